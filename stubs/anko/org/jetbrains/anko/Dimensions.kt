// Stand-in for Anko commons' dip(): dp to whole pixels, on the receivers the app uses
// (Context, also a nullable one such as Fragment.activity; View; support Fragment).
package org.jetbrains.anko

import android.content.Context
import android.content.res.Resources
import android.support.v4.app.Fragment
import android.view.View

private fun Context?.density(): Float = (this?.resources ?: Resources.getSystem()).displayMetrics.density

fun Context?.dip(value: Int): Int = (value * density()).toInt()

fun Context?.dip(value: Float): Int = (value * density()).toInt()

fun View.dip(value: Int): Int = context.dip(value)

fun Fragment.dip(value: Int): Int = activity.dip(value)
