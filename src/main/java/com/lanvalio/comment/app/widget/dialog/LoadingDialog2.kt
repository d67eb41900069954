/*
 * Builds its whole layout in code: a centered vertical column with a spinner above one text view,
 * whose text setLoadingInfo can change at any time.
 */
package com.lanvalio.comment.app.widget.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * A modal spinner above one line of text.
 */
class LoadingDialog2(context: Context) : Dialog(context) {
    /**
     * Made with the dialog rather than in onCreate, so text set before the first show is kept.
     */
    private val info = TextView(context)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This has to come before setContentView, which the platform enforces.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setCanceledOnTouchOutside(false)
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            // 24 dp in pixels: at density 2.0 that is 48 px on each side.
            val padding = (24 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
            addView(ProgressBar(context))
            addView(info)
        })
    }

    fun setLoadingInfo(msg: String) {
        info.text = msg
    }
}
