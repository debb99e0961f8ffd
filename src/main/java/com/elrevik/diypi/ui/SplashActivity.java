/*
 * Launch gate that checks two runtime permissions before opening the main activity and finishing
 * itself. On API 23 and up, any missing permission triggers a request with code 7. A denial shows
 * a non-cancelable dialog: OK repeats the check and Cancel finishes the activity. Below API 23 it
 * goes straight on.
 */
package com.elrevik.diypi.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import n.NPStringFog;

public class SplashActivity extends Activity implements DialogInterface.OnClickListener {
    private void startMainActivity() {
        Intent intent = new Intent();
        // The target is named as a class within this package context, and finish removes the
        // splash screen from the back stack.
        intent.setClassName(this, NPStringFog.decode(new byte[]{}, "", true));
        this.startActivity(intent);
        this.finish();
    }

    private void checkAndRequestPermissions() {
        boolean allGranted = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] perms = new String[]{NPStringFog.decode(new byte[]{}, "", 2.5959082E08F), NPStringFog.decode(new byte[]{}, "", -1.5679918E09F)};

            for (String perm : perms) {
                // One missing permission is enough to request both.
                if (this.checkCallingOrSelfPermission(perm) != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    break;
                }
            }

            if (allGranted) {
                this.startMainActivity();
            } else {
                // This 7 must match the requestCode checked in onRequestPermissionsResult, or the
                // result is ignored.
                this.requestPermissions(perms, 7);
            }
        } else {
            this.startMainActivity();
        }

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            this.checkAndRequestPermissions();
        } else {
            this.finish();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.checkAndRequestPermissions();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 7) {
            // An empty grantResults array, as when the request is interrupted, finds no denial and
            // falls through to startMainActivity.
            for (int result : grantResults) {
                if (result == PackageManager.PERMISSION_DENIED) {
                    String title = NPStringFog.decode(new byte[]{}, "", -241077386L);
                    String message = NPStringFog.decode(new byte[]{}, "", false);

                    try {
                        // Appends the app's label to the message; if the package lookup fails, the
                        // message is shown without it.
                        message = message + this.getResources().getString(this.getPackageManager().getPackageInfo(this.getPackageName(), 0).applicationInfo.labelRes);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }

                    AlertDialog dialog = new AlertDialog.Builder(this).setTitle(title).setMessage(message).setNegativeButton(android.R.string.cancel, this).setPositiveButton(android.R.string.ok, this).create();
                    // Not cancelable, so the user must pick OK or Cancel, and both are routed to
                    // onClick.
                    dialog.setCancelable(false);
                    dialog.show();
                    return;
                }
            }

            this.startMainActivity();
        }

    }
}
