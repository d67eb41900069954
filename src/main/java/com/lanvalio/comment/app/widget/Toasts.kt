package com.lanvalio.comment.app.widget

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.support.annotation.StringRes
import android.widget.Toast

/** A short toast from any thread; it never throws. */
fun Context.safetyToast(@StringRes resId: Int) {
    val context = applicationContext
    Handler(Looper.getMainLooper()).post {
        try {
            Toast.makeText(context, resId, Toast.LENGTH_SHORT).show()
        } catch (ignored: Exception) {
        }
    }
}

/**
 * A long toast that shows even from a crashing thread (its own looper thread, since the crashed
 * thread's looper no longer runs); it never throws.
 */
fun safetyLongToast(context: Context, msg: String) {
    try {
        Thread {
            try {
                Looper.prepare()
                Toast.makeText(context.applicationContext, msg, Toast.LENGTH_LONG).show()
                Looper.loop()
            } catch (ignored: Throwable) {
            }
        }.apply { isDaemon = true }.start()
    } catch (ignored: Throwable) {
    }
}
