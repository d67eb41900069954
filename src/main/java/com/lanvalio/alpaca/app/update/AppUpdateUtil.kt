/*
 * Compares a server version with the installed versionName and carries the APK update through a
 * dialog, a download and the installer. compareVersion, or compareVersionFromJson reading cached
 * JSON from SPUtils, must run first, because it sets version and apkPath, which update and
 * downloadFile depend on. UpdateDialog's confirm callbacks lead into update, which installs an
 * existing file or starts DownloadService. The instance registers on EventBus in init and forwards
 * progress posted under "app_update_progress" to an UpdateNotification. The "apk_downloaded"
 * preference is cleared at each download start and decides whether an existing file counts as
 * finished.
 */
package com.lanvalio.alpaca.app.update

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.widget.Toast
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
import com.google.gson.Gson
import com.lanvalio.alpaca.app.update.services.DownloadService
import com.lanvalio.alpaca.app.update.utils.AppInfo
import com.lanvalio.alpaca.app.update.view.UpdateDialog
import com.lanvalio.alpaca.app.update.view.UpdateNotification
import com.lanvalio.comment.app.framework.utils.FileDirUtils
import com.lanvalio.comment.app.model.base.VersionModel
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber
import java.io.File

class AppUpdateUtil(var context: Context) {
    private var updateDialog: UpdateDialog? = null

    /**
     * The installed versionName, used for numeric comparison and in the APK file name.
     */
    private var localVersionNumber: String? = null//本地版本号

    private var netVersionNumber: String? = null //网络版本号

    /**
     * Named after the installed version in init, then after the newer server version once
     * compareVersion finds one.
     */
    private var apkName: String = ""

    private var apkPath: String = ""

    /**
     * 是否已经下载
     */
    private var fileDownload = false

    /**
     * Set true when a download starts and reset only when update finds the file present; it stops
     * update from starting a second download.
     */
    var isDownloading = false
    var version: VersionModel? = null

    //更新通知
    private var updateNotification: UpdateNotification? = null

    /**
     * Registers on EventBus so setUpdateProgress receives download progress.
     */
    init {
        apkName = ""

        updateDialog = UpdateDialog(context, { version -> btnConfirmClick(version) }, { alertConfirmClick() })
        EventBus.getDefault().register(this)

        localVersionNumber = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        // For example, versionName "2.3.1" gives "reward_2.3.1.apk".
        apkName = "reward_$localVersionNumber.apk"
        apkPath = FileDirUtils.getApkFile(apkName).path
        val file = File(apkPath)
        //如果已经下载
        fileDownload = SPUtils.getInstance().getBoolean("apk_downloaded", false)

        // Any file named after the installed version is deleted every time an instance is built.
        if (file.exists()) {
            file.delete()
        }
    }

    /**
     * 点击确认按钮后的逻辑
     * 1.是强制更新，直接更新
     * 2.如果没有apk文件，判断网络状况显示提示框
     * 3.有apk文件，直接安装
     */
    private fun btnConfirmClick(version: VersionModel?) {
        // A forced update skips the network check. Otherwise an existing file or Wi-Fi goes
        // straight to update. Any other network shows an alert, whose confirm also calls update.
        if (version != null && version.isImpose == 1) {
            update()
        } else {
            if (File(apkPath).exists()) {
                update()
            } else {
                if (NetworkUtils.getNetworkType() != NetworkUtils.NetworkType.NETWORK_WIFI) {
                    updateDialog?.showAlertDialog()
                } else {
                    update()
                }
            }
        }
    }

    /**
     * 提示框确认按钮的逻辑，提示框的存在只可能不是强制更新
     */
    private fun alertConfirmClick() {
        update()
    }


    /**
     * 将版本升级从json中读取
     */
    fun compareVersionFromJson(isSplash: Boolean) {
        val json = SPUtils.getInstance().getString("version_model")
        // Nothing happens when no JSON is cached under "version_model".
        if (!TextUtils.isEmpty(json)) {
            val versionModel = Gson().fromJson(json, VersionModel::class.java)
            compareVersion(versionModel, isSplash)
        }
    }


    fun compareVersion(version: VersionModel?, isSplash: Boolean) {
        // Stored even when null, so a later downloadFile returns early.
        this.version = version
        if (version == null) {
            return
        }

        netVersionNumber = version.version

        updateDialog?.initLayoutContent(version)


        // Without both version strings nothing is shown, although the dialog content is already
        // filled in.
        if (localVersionNumber == null || netVersionNumber == null) return

        // Continues only when the server version is newer; for example, local "1.0.9" against
        // "1.0.10" gives -1.
        if (compareVersionNumber(localVersionNumber!!, netVersionNumber!!) < 0) {
            apkName = "reward_$netVersionNumber.apk"

            apkPath = FileDirUtils.getApkFile(apkName).path

            //文件存在但未下载完成则删除
            if (File(apkPath).exists() && !fileDownload){
                File(apkPath).delete()
            }

            if (File(apkPath).exists()) {//如果已经下载成功
                updateDialog?.setDownloadedTipVisibility(true)
            } else {
                updateDialog?.setDownloadedTipVisibility(false)
            }

            // A forced update posts "splash_force_update" and shows the dialog even on the splash
            // screen. A non-forced update shows nothing on splash. Elsewhere, an existing file
            // shows the dialog, Wi-Fi downloads silently with no dialog, and any other network
            // shows the dialog.
            if (version.isImpose == 1) {
                EventBus.getDefault().post(true, "splash_force_update")
                updateDialog?.showUpdateDialog(true)
            } else if (!isSplash) {
                if (File(apkPath).exists()) {
                    updateDialog?.showUpdateDialog(false)
                } else {
                    if (NetworkUtils.getNetworkType() == NetworkUtils.NetworkType.NETWORK_WIFI) {
                        // Set before downloadFile, so no notification is created and EXTRA_INSTALL
                        // is passed as false.
                        silence = true
                        downloadFile()
                    } else {
                        silence = false
                        updateDialog?.showUpdateDialog(false)
                    }
                }
            }
        }
    }

    /**
     * Compares dotted versions part by part as numbers, so 1.0.10 is newer than 1.0.9; a missing
     * part counts as 0.
     */
    private fun compareVersionNumber(a: String, b: String): Int {
        val x = a.split(".")
        val y = b.split(".")
        for (i in 0 until maxOf(x.size, y.size)) {
            // Non-numeric parts also count as 0. For example, "1.2" against "1.2-beta" compares 2
            // with 0 and returns positive.
            val c = (x.getOrNull(i)?.toIntOrNull() ?: 0).compareTo(y.getOrNull(i)?.toIntOrNull() ?: 0)
            if (c != 0) return c
        }
        return 0
    }

    /**
     * 是否静默更新
     */
    var silence = false

    /**
     * 传输进度
     */
    @Subscriber(tag = "app_update_progress")
    fun setUpdateProgress(progress: Int) {
        // Progress is shown only for non-forced, non-silent downloads. If no notification was
        // created, the safe call skips it.
        if ((version == null || version?.isImpose != 1) && !silence) {
            updateNotification?.notifyProgress(progress)
        }
    }


    /**
     * 更新
     */
    private fun update(): Unit {
        // A file at apkPath is taken as complete and handed to the installer intent.
        if (File(apkPath).exists()) {
            isDownloading = false
            context.startActivity(AppInfo.createInstallApkIntent(context, File(apkPath)))
        } else {
            // A repeated tap during a download shows a toast instead of sending another service
            // request.
            if (isDownloading) {
                Toast.makeText(context, "正在下载中，请耐心等待", Toast.LENGTH_SHORT).show()
                return
            }
            downloadFile()
        }
    }

    /**
     * 下载文件
     */
    private fun downloadFile() {
        if (version == null) {
            return
        }

        // Cleared before each download starts, so an interrupted download leaves the flag false.
        SPUtils.getInstance().put("apk_downloaded", false)

        isDownloading = true
        // Uses the same condition as setUpdateProgress, so a notification exists only when
        // progress will be shown.
        if ((version == null || version?.isImpose != 1) && !silence) {
            updateNotification = UpdateNotification(context)
        }

        val url: String? = version?.downUrl
        val intent = Intent(context, DownloadService::class.java)
        intent.action = DownloadService.ACTION_DOWNLOAD
        intent.putExtra(DownloadService.EXTRA_URL, url)
        intent.putExtra(DownloadService.EXTRA_APK_PATH, apkPath)
        // A silent Wi-Fi download passes false; a download the user asked for passes true.
        intent.putExtra(DownloadService.EXTRA_INSTALL, !silence)
        context.startService(intent)
    }


}
