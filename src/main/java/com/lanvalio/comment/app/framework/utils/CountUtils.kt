package com.lanvalio.comment.app.framework.utils

import android.content.Context
import android.util.Log
import com.blankj.utilcode.util.Utils
import com.umeng.analytics.MobclickAgent

/**
 * Event counts and error reports through Umeng analytics.
 */
object CountUtils {

    /** Also called from the uncaught-exception handler, so it never throws. */
    fun onError(msg: String?, e: Throwable? = null) {
        try {
            MobclickAgent.reportError(Utils.getApp(), if (e == null) msg.toString() else "$msg\n${Log.getStackTraceString(e)}")
        } catch (ignored: Throwable) {
        }
    }

    fun analysisClick(context: Context, eventId: String) = MobclickAgent.onEvent(context, eventId)
}
