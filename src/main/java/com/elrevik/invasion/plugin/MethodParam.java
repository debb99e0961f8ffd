/*
 * Holds no data; it serves only as the argument type of EnhancePlugin.invoke(MethodParam).
 */
package com.elrevik.invasion.plugin;

public class MethodParam {
}
