/*
 * Draws a line of size px below each row except the one at the last adapter position.
 * getItemOffsets reserves the same height so the line sits in its own gap. Builder collects size,
 * colour and side insets, all 0 until set, and build hands them to the private constructor.
 * colorResId and color write the same field, so the later call wins.
 */
package com.lanvalio.comment.app.adapter.itemDecoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.support.annotation.ColorInt
import android.support.annotation.ColorRes
import android.support.annotation.DimenRes
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.View

/**
 * A line of the given size and colour below every row but the last, inset by the margins.
 */
class HorizontalDividerItemDecoration private constructor(
    private val size: Int, color: Int, private val marginLeft: Int, private val marginRight: Int
) : RecyclerView.ItemDecoration() {
    private val paint = Paint().also { it.color = color }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Only the bottom edge is offset, so the row at the final adapter position gets no gap and
        // no trailing line.
        if (parent.getChildAdapterPosition(view) < state.itemCount - 1) outRect.set(0, 0, 0, size)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // The horizontal span is the same for every row. For example, width 1080, no padding and
        // margins 32 and 16 span x 32 to 1064.
        val left = (parent.paddingLeft + marginLeft).toFloat()
        val right = (parent.width - parent.paddingRight - marginRight).toFloat()
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (parent.getChildAdapterPosition(child) >= state.itemCount - 1) continue
            // The line begins after the bottom margin and adds translationY so it follows a row
            // moved by an animation. For example, bottom 200, margin 8 and size 2 fill y 208 to
            // 210.
            val top = child.bottom + (child.layoutParams as RecyclerView.LayoutParams).bottomMargin + child.translationY
            c.drawRect(left, top, right, top + size, paint)
        }
    }

    class Builder(private val context: Context) {
        private var size = 0
        private var color = 0
        private var marginLeft = 0
        private var marginRight = 0

        fun sizeResId(@DimenRes sizeId: Int) = apply { size = context.resources.getDimensionPixelSize(sizeId) }

        fun colorResId(@ColorRes colorId: Int) = apply { color = ContextCompat.getColor(context, colorId) }

        fun color(@ColorInt color: Int) = apply { this.color = color }

        /** Insets in pixels. */
        fun margin(left: Int, right: Int) = apply { marginLeft = left; marginRight = right }

        fun build() = HorizontalDividerItemDecoration(size, color, marginLeft, marginRight)
    }
}
