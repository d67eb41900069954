package com.lanvalio.comment.app.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.lanvalio.alpaca.app.R

/**
 * The state of a list whose load failed; the one who shows it wires a tap to reload.
 */
class ListErrorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    init {
        gravity = Gravity.CENTER
        addView(TextView(context).also { it.setText(R.string.framework_list_error) })
    }
}
