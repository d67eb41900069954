package com.lanvalio.comment.app.framework.utils.rx

import android.view.View

/**
 * The same as view.clicksThrottle(windowDuration), for callers without the view as receiver. Kept
 * in its own file: beside the extension both would compile to one static method.
 */
fun clicksThrottle(view: View, windowDuration: Long = 500) = view.clicksThrottle(windowDuration)
