/*
 * Reports whether a window has FLAG_FULLSCREEN set, with shortcuts for activities and both kinds
 * of DialogFragment.
 */
package com.lanvalio.comment.app.framework.utils

import android.app.Activity
import android.support.v4.app.DialogFragment
import android.view.Window
import android.view.WindowManager

/**
 * Returns null rather than false when there is no dialog or window.
 */
fun DialogFragment.isFullScreen() = dialog?.window?.isFullScreen
fun android.app.DialogFragment.isFullScreen() = dialog?.window?.isFullScreen
fun Activity.isFullScreen() = window?.isFullScreen
/**
 * True exactly when FLAG_FULLSCREEN is set.
 */
val Window.isFullScreen get() = (attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN
