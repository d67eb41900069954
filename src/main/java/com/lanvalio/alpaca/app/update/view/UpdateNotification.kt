/*
 * The constructor builds one builder, after first creating a low-importance channel on Android 8
 * and later. Every notifyProgress call reuses that builder under one fixed id, so each call
 * replaces the same notification. Settings made on the builder carry over between calls.
 */
package com.lanvalio.alpaca.app.update.view

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.support.v4.app.NotificationCompat

/**
 * 下载进度通知: one notification updated with each percentage; 100 shows it finished, a negative value
 * that it failed.
 */
class UpdateNotification(context: Context) {
    private val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    private val builder: NotificationCompat.Builder

    init {
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(
                    NotificationChannel(CHANNEL_ID, "应用更新", NotificationManager.IMPORTANCE_LOW))
        }
        // Only the first post alerts; later updates replace it silently. Ongoing keeps it from
        // being swiped away during the download.
        builder = NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle("正在下载新版本")
                .setOnlyAlertOnce(true)
                .setOngoing(true)
    }

    fun notifyProgress(progress: Int) {
        when {
            progress < 0 -> builder.setContentTitle("新版本下载失败").setContentText(null)
                    .setProgress(0, 0, false).setOngoing(false).setAutoCancel(true)
            // Any value from 100 up counts as finished. Finished and failed both end the ongoing
            // state and cancel on tap.
            progress >= 100 -> builder.setSmallIcon(android.R.drawable.stat_sys_download_done)
                    .setContentTitle("新版本下载完成").setContentText("100%")
                    .setProgress(0, 0, false).setOngoing(false).setAutoCancel(true)
            else -> builder.setContentText("$progress%").setProgress(100, progress, false)
        }
        manager.notify(NOTIFICATION_ID, builder.build())
    }

    companion object {
        private const val CHANNEL_ID = "app_update"
        private const val NOTIFICATION_ID = 1001
    }
}
