/*
 * Shows short toasts centred on screen; the resource overload looks up the text and hands it to
 * the text overload.
 */
package com.android.appfw;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import androidx.annotation.StringRes;

/** A short toast in the middle of the screen. */
public final class CenterToast {
    private CenterToast() {
    }

    public static void show(Context context, @StringRes int resId) {
        show(context, context.getString(resId));
    }

    public static void show(Context context, String text) {
        // The application context keeps the toast from holding the caller's context.
        Toast toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
