/*
 * Plugin contract: a name and version for registration, configs, init with a host of type T, and
 * calls by method name.
 */
package com.elrevik.invasion.plugin;

import android.app.Application;

import java.util.Map;

public interface EnhancePlugin<T> {
  String pluginName();
  int pluginVersion();
  boolean isCompatible();
  void onAppInit(Application app);
  Map<String, ?> getConfigs();
  void setConfigs(Map<String, ?> configs);
  T getHost();
  void init(T host);
  Object invoke(String method, Object... args);
  void invoke(MethodParam param);
}
