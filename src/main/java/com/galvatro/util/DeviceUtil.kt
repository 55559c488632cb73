/*
 * Reads the screen size from an Activity's default display and converts pixels to dp, returning 0
 * when the needed context is missing.
 */
package com.galvatro.util

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics

class DeviceUtil {

    companion object {
        fun getScreenWidth(context: Context?): Int {
            // Only an Activity gives access to windowManager here, so any other context, or null,
            // yields 0.
            @Suppress("DEPRECATION")
            if (context is Activity) {
                val displayMetrics = DisplayMetrics()
                context.windowManager.defaultDisplay.getMetrics(displayMetrics)
                return displayMetrics.widthPixels
            }
            return 0
        }

        fun getScreenHeight(context: Context?): Int {
            @Suppress("DEPRECATION")
            if (context is Activity) {
                val displayMetrics = DisplayMetrics()
                context.windowManager.defaultDisplay.getMetrics(displayMetrics)
                return displayMetrics.heightPixels
            }
            return 0
        }

        fun pixelsToDp(context: Context?, pixels: Int): Float {
            context?.let {
                val r = context.resources
                // Dividing by density gives dp: 300 px at density 2.0 is 150 dp. The division is
                // done in Float, so fractions are kept.
                return pixels / r.displayMetrics.density
            }
            return 0F
        }

    }
}
