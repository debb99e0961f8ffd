/*
 * Tests SplashActivity's handling of its permission result with request code 7. When every
 * permission is granted, it starts an activity in the app's own package and finishes. Any denial
 * shows a non-cancelable dialog: the positive button checks again, and the negative button
 * finishes without starting anything.
 */
package com.elrevik.diypi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.player.diyp2020.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

// The permission names and the main activity's class are hidden: they come out empty.
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
  private final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
  private final String[] perms = {"", ""};
  /**
   * getNextStartedActivity removes the intent it returns. Taking the one started during setup here
   * means later checks see only what the result handling starts.
   */
  private final Intent permissionRequest = shadowOf(splash).getNextStartedActivity();

  private void assertMainActivityStarted() {
    assertEquals(splash.getPackageName(), shadowOf(splash).getNextStartedActivity().getComponent().getPackageName());
    assertTrue(splash.isFinishing());
  }

  private AlertDialog denied() {
    // Grants the first permission and denies the second (0 and -1, Android's granted and denied
    // codes); one denial is enough to bring up the dialog.
    splash.onRequestPermissionsResult(7, perms, new int[]{0, -1});
    return ShadowAlertDialog.getLatestAlertDialog();
  }

  private void click(AlertDialog dialog, int button) {
    dialog.getButton(button).performClick();
    // The dialog's button handling runs through the main looper, so the looper is idled before
    // anything is asserted.
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void allGrantedStartsTheMainActivityAndFinishes() {
    assertFalse(splash.isFinishing());
    splash.onRequestPermissionsResult(7, perms, new int[]{0, 0});
    assertMainActivityStarted();
  }

  @Test
  public void deniedShowsADialogThatOkChecksAgain() {
    AlertDialog dialog = denied();
    assertFalse(shadowOf(dialog).isCancelable());
    assertTrue(shadowOf(dialog).getMessage().toString().endsWith(splash.getString(R.string.app_name)));

    // The permission is granted before OK is pressed, so the repeated check passes and the main
    // activity starts.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("");
    click(dialog, AlertDialog.BUTTON_POSITIVE);
    assertMainActivityStarted();
  }

  @Test
  public void cancelFinishes() {
    click(denied(), AlertDialog.BUTTON_NEGATIVE);
    assertNull(shadowOf(splash).getNextStartedActivity());
    assertTrue(splash.isFinishing());
  }
}
