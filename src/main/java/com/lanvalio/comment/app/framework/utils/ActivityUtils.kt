/*
 * Checks whether an activity class is the base activity of one of the app's running tasks,
 * resolving it through the package manager first.
 */
package com.lanvalio.comment.app.framework.utils

import android.app.ActivityManager
import android.content.Context
import android.content.Intent

import com.blankj.utilcode.util.Utils

object ActivityUtils {

    fun isActivityStart(activity: Class<*>): Boolean {
        val intent = Intent(Utils.getApp(), activity)
        val componentName = intent.resolveActivity(Utils.getApp().packageManager)
        if (componentName != null) {
            val activityManager = Utils.getApp().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // At most 20 tasks are scanned, and only each task's base activity is compared, not
            // the activities above it.
            val runningTaskInfos = activityManager.getRunningTasks(20)
            for (taskInfo in runningTaskInfos) {
                if (taskInfo.baseActivity == componentName) {
                    return true
                }
            }
        }
        return false
    }


}
