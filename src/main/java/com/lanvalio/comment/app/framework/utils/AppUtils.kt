/*
 * Finds this process's name by matching its pid among the running app processes, then compares it
 * with the package name to detect the main process.
 */
package com.lanvalio.comment.app.framework.utils

import android.app.ActivityManager
import android.content.Context

object AppUtils {


    fun isMainProcess(context: Context): Boolean {
        return context.packageName == getCurProcessName(context)
    }

    fun getCurProcessName(context: Context): String? {
        val pid = android.os.Process.myPid()
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        // Yields null if the manager, the list or a match is missing, so isMainProcess returns
        // false.
        return manager?.runningAppProcesses?.firstOrNull { pid == it.pid }?.processName
    }
}
