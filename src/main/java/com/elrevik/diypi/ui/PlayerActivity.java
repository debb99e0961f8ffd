/*
 * Activity with no code of its own; the tests use it to host MediaPlayerPlugin.
 */
package com.elrevik.diypi.ui;

import android.app.Activity;

public class PlayerActivity extends Activity {
}
