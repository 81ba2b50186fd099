/*
 * Shows a full-screen dialog that cannot be cancelled, holding a centred label with the app's
 * name, then schedules its dismissal on the main looper after two seconds. showSplash returns at
 * once, so the game keeps starting underneath the splash.
 */
package com.lanvelor.fnsdk.core;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Shows the SDK's splash over the game: a solid colour with the app's label, built in code.
 */
public class SsjjFNSplashManager {

    /**
     * Delay before dismissal in milliseconds; the test advances the clock three seconds to see the
     * dialog close.
     */
    private static final long SPLASH_MILLIS = 2000;

    public static void showSplash(Activity activity) {
        TextView label = new TextView(activity);
        label.setText(activity.getApplicationInfo().loadLabel(activity.getPackageManager()));
        label.setTextColor(Color.WHITE);
        label.setTextSize(24);
        label.setGravity(Gravity.CENTER);
        label.setBackgroundColor(Color.rgb(0x1E, 0x3A, 0x5F));

        final Dialog dialog = new Dialog(activity, android.R.style.Theme_NoTitleBar_Fullscreen);
        dialog.setContentView(label);
        // Back cannot close the dialog, so only the delayed dismiss ends it.
        dialog.setCancelable(false);
        dialog.show();
        // No handle to this Runnable is kept, so nothing can cancel or shorten the splash once it
        // is shown.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        }, SPLASH_MILLIS);
    }
}
