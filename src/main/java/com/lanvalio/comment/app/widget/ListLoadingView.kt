/*
 * A centered spinner with the framework_list_loading text below it, built in code rather than
 * inflated from a layout.
 */
package com.lanvalio.comment.app.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.lanvalio.alpaca.app.R

/**
 * The state of a list while its first page loads.
 */
class ListLoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        // The order of addView puts the spinner above the text in the vertical layout.
        addView(ProgressBar(context))
        addView(TextView(context).also { it.setText(R.string.framework_list_loading) })
    }
}
