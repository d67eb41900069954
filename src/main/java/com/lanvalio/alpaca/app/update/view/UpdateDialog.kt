/*
 * One lazily built Dialog is reused for three states held in fields: the optional update, the
 * forced update and the mobile-data alert. The optional update has a later button and closes on
 * confirm. The forced update stays open and follows the download progress. initLayoutContent must
 * set the version before showUpdateDialog reads it. confirmClick checks isAlert first, then
 * isForce. It hands back either the version or the alert confirmation through the constructor
 * callbacks.
 */
package com.lanvalio.alpaca.app.update.view

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Build
import android.view.View
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.TextView
import com.lanvalio.alpaca.app.R
import com.lanvalio.comment.app.model.base.VersionModel
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

/**
 * 版本更新弹窗: version and notes, "以后再说" / "立即更新". A forced update has no later button, cannot be
 * cancelled and, once confirmed, shows the download progress. [showAlertDialog] reuses the window for the
 * mobile-data warning. Built from the Application context at the splash, the window is then an overlay.
 */
class UpdateDialog(private val context: Context,
                   private val onConfirm: (VersionModel?) -> Unit,
                   private val onAlertConfirm: () -> Unit) {
    private var version: VersionModel? = null
    private var isForce = false
    private var isAlert = false
    /**
     * Ensures a single event-bus registration, however often the forced confirm is tapped.
     */
    private var listening = false

    private val dialog by lazy {
        Dialog(context, R.style.UpdateDialogStyle).apply {
            setContentView(R.layout.dialog_update_layout)
            // A non-activity context has no window token, so the window must be an overlay type;
            // from API 26 that has to be TYPE_APPLICATION_OVERLAY.
            if (context !is Activity) {
                window?.setType(if (Build.VERSION.SDK_INT >= 26) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                else WindowManager.LayoutParams.TYPE_SYSTEM_ALERT)
            }
            findViewById<View>(R.id.updateLater).setOnClickListener { dismiss() }
            findViewById<View>(R.id.updateConfirm).setOnClickListener { confirmClick() }
        }
    }

    fun initLayoutContent(version: VersionModel) {
        this.version = version
    }

    /** true: the new version's apk is already downloaded */
    fun setDownloadedTipVisibility(visible: Boolean) {
        dialog.findViewById<View>(R.id.updateTip).visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun showUpdateDialog(isForce: Boolean) {
        this.isForce = isForce
        // Clears the alert state so that confirm goes back to update handling.
        isAlert = false
        dialog.findViewById<TextView>(R.id.updateVersion).text =
                context.getString(R.string.update_new_version, version?.version ?: "")
        dialog.findViewById<TextView>(R.id.updateContent).text = version?.content ?: ""
        dialog.findViewById<View>(R.id.updateLater).visibility = if (isForce) View.GONE else View.VISIBLE
        // A forced update ignores back presses and taps outside the dialog.
        dialog.setCancelable(!isForce)
        dialog.show()
    }

    /** 非WiFi网络下载提示 */
    fun showAlertDialog() {
        isAlert = true
        dialog.findViewById<View>(R.id.updateTip).visibility = View.GONE
        // Overwrites the notes in the shared view; the next showUpdateDialog writes them back from
        // version.
        dialog.findViewById<TextView>(R.id.updateContent).setText(R.string.update_mobile_data_alert)
        dialog.findViewById<View>(R.id.updateLater).visibility = View.VISIBLE
        dialog.setCancelable(true)
        dialog.show()
    }

    private fun confirmClick() {
        when {
            // The alert is checked first, so after showAlertDialog even a forced update's confirm
            // runs onAlertConfirm.
            isAlert -> {
                dialog.dismiss()
                onAlertConfirm()
            }
            isForce -> {
                if (!listening) {
                    listening = true
                    EventBus.getDefault().register(this)
                }
                // The dialog stays open to show progress. onConfirm runs on every tap; only the
                // button's enabled state holds back repeats.
                onConfirm(version)
            }
            else -> {
                dialog.dismiss()
                onConfirm(version)
            }
        }
    }

    /** 强制更新时的下载进度; the button is enabled again when the download ends or fails */
    @Subscriber(tag = "app_update_progress")
    fun setProgress(progress: Int) {
        dialog.findViewById<ProgressBar>(R.id.updateProgress).apply {
            visibility = View.VISIBLE
            this.progress = progress
        }
        // -1 (failed) or 100 enables the button again; 0..99, e.g. 40, keeps it disabled.
        dialog.findViewById<View>(R.id.updateConfirm).isEnabled = progress !in 0..99
    }
}
