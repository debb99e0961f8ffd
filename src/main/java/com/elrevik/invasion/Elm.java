/*
 * Chained plugin source: it gives the plugins for an Application and a Planet, and it takes a next
 * link.
 */
package com.elrevik.invasion;

import android.app.Application;

import com.elrevik.invasion.plugin.EnhancePlugin;

import java.util.List;

public interface Elm {
    void setNext(Elm next);
    List<EnhancePlugin<?>> plugins(Application app);
    Planet planet();
}
