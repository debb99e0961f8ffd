/*
 * Checks start-up end to end. The launcher intent names SplashActivity, which runs inside
 * DiypApplication. That application is the one Embrace.app() returns, and the splash asks for
 * permissions with request code 7, the code SplashActivityTest replies with.
 */
package com.player.diyp2020.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.elrevik.diypi.ui.SplashActivity;
import com.elrevik.invasion.Embrace;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
  @Test
  public void launcherOpensSplashInsideTheAppsApplication() {
    Application app = RuntimeEnvironment.getApplication();
    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

    SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
    assertSame(DiypApplication.class, splash.getApplication().getClass());
    assertSame(splash.getApplication(), Embrace.app());
    assertEquals(7, shadowOf(splash).getLastRequestedPermission().requestCode);
  }
}
