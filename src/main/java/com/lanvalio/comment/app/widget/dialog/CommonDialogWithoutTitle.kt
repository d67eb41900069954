/*
 * Shows a message-only dialog with a positive and a negative button and hands the tapped dialog to
 * the matching method of the caller's callback; nothing is returned or kept.
 */
package com.lanvalio.comment.app.widget.dialog

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

/**
 * A confirm dialog without a title. The dialog closes after either callback has run.
 */
object CommonDialogWithoutTitle {
    interface DialogCallback {
        fun okCallback(dialog: DialogInterface?)
        fun cancelCallback(dialog: DialogInterface?)
    }

    @JvmStatic
    fun showConfirm(context: Context, content: String, ok: String, cancel: String, callback: DialogCallback) {
        AlertDialog.Builder(context).setMessage(content)
            .setPositiveButton(ok) { dialog, _ -> callback.okCallback(dialog) }
            .setNegativeButton(cancel) { dialog, _ -> callback.cancelCallback(dialog) }
            .show()
    }
}
