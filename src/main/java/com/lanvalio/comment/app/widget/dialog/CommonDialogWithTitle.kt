/*
 * Shows a two-button AlertDialog and reports through DialogCallback which button was pressed.
 */
package com.lanvalio.comment.app.widget.dialog

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

/**
 * A confirm dialog with a title. The dialog closes after either callback has run.
 */
object CommonDialogWithTitle {
    interface DialogCallback {
        fun okCallback(dialog: DialogInterface?)
        fun cancelCallback(dialog: DialogInterface?)
    }

    @JvmStatic
    fun showConfirm(context: Context, title: String, content: String, ok: String, cancel: String, callback: DialogCallback) {
        // Nothing is returned or kept, so the caller cannot close the dialog itself. A back press
        // or outside tap cancels it without calling either callback, and the context must be able
        // to show a window, such as an Activity.
        AlertDialog.Builder(context).setTitle(title).setMessage(content)
            .setPositiveButton(ok) { dialog, _ -> callback.okCallback(dialog) }
            .setNegativeButton(cancel) { dialog, _ -> callback.cancelCallback(dialog) }
            .show()
    }
}
