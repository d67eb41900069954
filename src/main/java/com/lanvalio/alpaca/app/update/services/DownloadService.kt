/*
 * Each intent is handled on the IntentService worker thread, so downloads queue one after another
 * instead of overlapping. onHandleIntent checks the action and both extras and then calls
 * download. On an IOException it deletes the partial file and reports -1. Only a completed
 * download sets the SP flag and may start the installer. download streams the HTTP body to the
 * file in 8 KB chunks and posts every new whole percentage.
 */
package com.lanvalio.alpaca.app.update.services

import android.app.IntentService
import android.content.Intent
import com.blankj.utilcode.util.SPUtils
import com.lanvalio.alpaca.app.update.utils.AppInfo
import okhttp3.OkHttpClient
import okhttp3.Request
import org.simple.eventbus.EventBus
import timber.log.Timber
import java.io.File
import java.io.IOException

/**
 * 下载新版本apk: downloads EXTRA_URL to EXTRA_APK_PATH, posting the percentage with tag
 * "app_update_progress" (-1 when the download fails). When done it marks SP "apk_downloaded" and, if
 * EXTRA_INSTALL (the user asked for it), opens the installer.
 */
class DownloadService : IntentService("DownloadService") {

    override fun onHandleIntent(intent: Intent?) {
        if (intent == null || intent.action != ACTION_DOWNLOAD) return
        // A missing url or path ends the request with no progress event.
        val url = intent.getStringExtra(EXTRA_URL) ?: return
        val apkFile = File(intent.getStringExtra(EXTRA_APK_PATH) ?: return)
        try {
            download(url, apkFile)
        } catch (e: IOException) {
            Timber.e(e)
            // The partial file is removed so it cannot later pass for a downloaded apk.
            apkFile.delete()
            EventBus.getDefault().post(-1, TAG_PROGRESS)
            return
        }
        SPUtils.getInstance().put("apk_downloaded", true)
        if (intent.getBooleanExtra(EXTRA_INSTALL, false)) {
            startActivity(AppInfo.createInstallApkIntent(this, apkFile))
        }
    }

    private fun download(url: String, apkFile: File) {
        OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { response ->
            val body = response.body()
            // A non-2xx status or a missing body becomes an IOException, which takes
            // onHandleIntent's failure path.
            if (!response.isSuccessful || body == null) throw IOException("HTTP ${response.code()}")
            val total = body.contentLength()
            apkFile.parentFile?.mkdirs()
            var done = 0L
            var lastProgress = -1
            body.byteStream().use { input ->
                apkFile.outputStream().use { output ->
                    val buffer = ByteArray(8192)
                    while (true) {
                        val read = input.read(buffer)
                        if (read < 0) break
                        output.write(buffer, 0, read)
                        done += read
                        // Whole percent of bytes written: 8192 of 20000 gives 40. With an unknown
                        // length (-1) it stays 0, so only 0 and the final 100 get posted.
                        val progress = if (total > 0) (done * 100 / total).toInt() else 0
                        // Posts only when the value changes, so there are at most 101 posts inside
                        // the loop.
                        if (progress != lastProgress) {
                            lastProgress = progress
                            EventBus.getDefault().post(progress, TAG_PROGRESS)
                        }
                    }
                }
            }
            // Ensures a final 100 even when the length was unknown, since listeners treat 100 as
            // finished.
            if (lastProgress != 100) EventBus.getDefault().post(100, TAG_PROGRESS)
        }
    }

    companion object {
        const val ACTION_DOWNLOAD = "com.ixnonix.receivers.action.FOO"
        const val EXTRA_URL = "com.ixnonix.receivers.extra.PARAM1"
        const val EXTRA_APK_PATH = "com.ixnonix.receivers.extra.PARAM2"
        const val EXTRA_INSTALL = "com.ixnonix.receivers.extra.PARAM3"
        private const val TAG_PROGRESS = "app_update_progress"
    }
}
