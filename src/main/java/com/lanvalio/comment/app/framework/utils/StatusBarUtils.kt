package com.lanvalio.comment.app.framework.utils

import android.app.Activity
import android.graphics.Color
import android.support.v4.app.Fragment
import android.view.View
import android.view.Window
import android.view.WindowManager

object StatusBarUtils {

    /** Dark status-bar icons, for screens with a light top bar. */
    fun setStatusBarLightMode(activity: Activity) {
        val decorView = activity.window.decorView
        decorView.systemUiVisibility = decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    /** Lets the window's content run under a transparent status bar. */
    fun setTranslucent(@Suppress("UNUSED_PARAMETER") fragment: Fragment, window: Window) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = Color.TRANSPARENT
    }
}
