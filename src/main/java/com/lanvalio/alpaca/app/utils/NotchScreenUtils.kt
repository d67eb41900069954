package com.lanvalio.alpaca.app.utils

import android.app.Activity
import android.os.Build

object NotchScreenUtils {

    /**
     * 是否刘海屏. Asked before the activity has content, so it reads the display's cutout (API 29+);
     * older systems count as having no notch.
     */
    fun hasNotchScreen(activity: Activity): Boolean =
            Build.VERSION.SDK_INT >= 29 && activity.windowManager.defaultDisplay.cutout != null
}
