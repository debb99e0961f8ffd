package com.elrevik.invasion.plugin;

import android.app.Activity;
import android.os.Bundle;

import n.NPStringFog;

public interface ActivityEnhancePlugin<T extends Activity> extends EnhancePlugin<T> {
  String CREATE  = NPStringFog.decode(new byte[]{}, "", -1.7982147E09F);
  String RESUME  = NPStringFog.decode(new byte[]{}, "", false);
  String PAUSE   = NPStringFog.decode(new byte[]{}, "", 5.538719E08F);
  String START   = NPStringFog.decode(new byte[]{}, "", 1.895521516E09);
  String STOP    = NPStringFog.decode(new byte[]{}, "", true, false);
  String DESTROY = NPStringFog.decode(new byte[]{}, "", false, false);

  Class<T> getHostClass();
  void onCreated(T t, Bundle savedInstanceState);
  void onResumed(T t);
  void onPaused(T t);
  void onStarted(T t);
  void onStopped(T t);
  void onDestroyed(T t);
  void setHostClass(Class<T> t);
}
