/*
 * Application whose onCreate gives Embrace two Elms in turn. EmbraceTest expects a later Elm to be
 * chained after the first.
 */
package com.player.diyp2020.impl;

import android.app.Application;

import com.elrevik.invasion.Embrace;

public class DiypApplication extends Application {
  @Override
  public void onCreate() {
    super.onCreate();
    Embrace.init(this, new MainElm());
    Embrace.init(this, new OtherElm());
  }
}
