/*
 * Builds named directories for temp files, apks and book caches under the app's cache storage.
 * Every public getter goes through getDiskCacheDir, which picks a cache root and creates the
 * subdirectory on each call.
 */
package com.lanvalio.comment.app.framework.utils

import android.os.Environment

import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.Utils

import java.io.File

import timber.log.Timber

object FileDirUtils {
    private const val APK_DIR = "apk"
    private const val BOOK_CACHE = "bookCache"
    private const val PATH_EPUB_CACHE = "epub"
    private const val PATH_CHM_CACHE = "chm"
    private const val PATH_SUFFIX_ZIP = ""
    private const val APP_ROOT_FILE_NAME = "/alpacaStory"
    private const val TEMP = "temp"
    private const val APK_NAME = "alpaca_%s.apk"

    fun getTempDir(): File = getDiskCacheDir(TEMP)
    fun getApkDir(): File = getDiskCacheDir(APK_DIR)
    /**
     * The version fills the APK_NAME pattern, so "1.2" gives "alpaca_1.2.apk".
     */
    fun getApkName(version: String): String {
        return String.format(APK_NAME, version)
    }

    fun getApkFile(version: String): File {
        return File(getApkDir(), getApkName(version))
    }

    fun getBookCacheDir(): File = getDiskCacheDir(BOOK_CACHE)

    fun getEpubCacheDir(): File = getDiskCacheDir(PATH_EPUB_CACHE)

    fun getCHMCacheDir(): File = getDiskCacheDir(PATH_CHM_CACHE)

    /**
     * The external cache is used when storage is mounted or not removable; otherwise the failure
     * goes to CountUtils.onError and the internal cache is used.
     */
    private fun getDiskCacheDir(uniqueName: String): File {
        //1.判断sd卡是否可用（是否已挂载）
        val cachePath = (if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState() || !Environment.isExternalStorageRemovable()) {
            Utils.getApp().externalCacheDir.path
        } else {
            CountUtils.onError("外部存储不可用")
            Utils.getApp().cacheDir.path
        })
        // The directory is created if it is missing before the File is returned.
        return File(cachePath, uniqueName).apply {
            FileUtils.createOrExistsDir(this)
        }
    }

    /**
     * 从最外侧存储的外侧
     */
    private fun getDiskSaveDir(uniqueName: String): File {
        val externalPath = Environment.getExternalStorageDirectory().absolutePath + APP_ROOT_FILE_NAME


        return File(externalPath, uniqueName).apply {
            Timber.i("file-----%s", absolutePath)
            FileUtils.createOrExistsDir(this)
        }
    }
}
