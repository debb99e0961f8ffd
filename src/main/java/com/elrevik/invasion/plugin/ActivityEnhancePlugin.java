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
  void onCreated(T host, Bundle savedInstanceState);
  void onResumed(T host);
  void onPaused(T host);
  void onStarted(T host);
  void onStopped(T host);
  void onDestroyed(T host);
  void setHostClass(Class<T> hostClass);
}
