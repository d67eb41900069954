/*
 * A vertical, centered placeholder for an empty list. The image stays hidden until setEmptyImage
 * gives it a drawable, and the text shows framework_list_empty until setEmptyText replaces it.
 */
package com.lanvalio.comment.app.widget

import android.content.Context
import android.support.annotation.DrawableRes
import android.support.annotation.StringRes
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.lanvalio.alpaca.app.R

/**
 * The state of a list with nothing in it: an optional image above a line of text.
 */
class ListEmptyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    /**
     * GONE rather than INVISIBLE, so with no image the text sits alone in the center with no blank
     * space above it.
     */
    private val image = ImageView(context).also { it.visibility = View.GONE }
    private val text = TextView(context).also { it.setText(R.string.framework_list_empty) }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        // The image is added first, so it sits above the text.
        addView(image)
        addView(text)
    }

    fun setEmptyImage(@DrawableRes resId: Int) {
        image.setImageResource(resId)
        image.visibility = View.VISIBLE
    }

    fun setEmptyText(@StringRes resId: Int) = text.setText(resId)
}
