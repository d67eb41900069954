package com.lanvalio.alpaca.app.update.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.support.v4.content.FileProvider
import java.io.File

object AppInfo {

    /**
     * 安装apk: a new task, since the context may be the Application; from Android 7 the file goes through
     * the app's FileProvider ("<package>.fileprovider").
     */
    fun createInstallApkIntent(context: Context, file: File): Intent {
        val intent = Intent(Intent.ACTION_VIEW).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val uri = if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
        } else {
            Uri.fromFile(file)
        }
        return intent.setDataAndType(uri, "application/vnd.android.package-archive")
    }
}
