/*
 * Window and display helpers, callable from Java as static methods.
 */
package com.lorrizo.helper.utils

import android.app.Activity
import android.content.Context
import android.graphics.Color
import androidx.core.view.WindowCompat

object ScreenUtils {
    /**
     * Lets the content draw behind a transparent status bar with dark icons.
     */
    @JvmStatic
    fun setImmersiveStatusBar(activity: Activity) {
        val window = activity.window
        // With this set, content lays out under the status bar and has to handle its insets
        // itself.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        // true asks for dark status-bar icons; ?. skips this when no controller is returned.
        WindowCompat.getInsetsController(window, window.decorView)?.isAppearanceLightStatusBars = true
    }

    /**
     * Gives the width in pixels from the current display metrics.
     */
    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels
}
