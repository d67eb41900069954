/*
 * Reserves size px to the right of each item except the last adapter position. It fills that gap
 * with a rectangle of the given colour, from the child's top to its bottom. Builder holds size and
 * colour, both 0 until set; build creates the decoration.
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
 * A gap of the given size and colour to the right of every item but the last.
 */
class VerticalDividerItemDecoration private constructor(private val size: Int, color: Int) : RecyclerView.ItemDecoration() {
    private val paint = Paint().also { it.color = color }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Only the right edge is offset, so nothing trails the final item.
        if (parent.getChildAdapterPosition(view) < state.itemCount - 1) outRect.set(0, 0, size, 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (parent.getChildAdapterPosition(child) >= state.itemCount - 1) continue
            // The gap starts after the right margin and follows translationX, so it moves with an
            // animated item. For example, right 300, margin 4 and size 10 fill x 304 to 314.
            val left = child.right + (child.layoutParams as RecyclerView.LayoutParams).rightMargin + child.translationX
            c.drawRect(left, child.top.toFloat(), left + size, child.bottom.toFloat(), paint)
        }
    }

    class Builder(private val context: Context) {
        private var size = 0
        private var color = 0

        fun sizeResId(@DimenRes sizeId: Int) = apply { size = context.resources.getDimensionPixelSize(sizeId) }

        fun colorResId(@ColorRes colorId: Int) = apply { color = ContextCompat.getColor(context, colorId) }

        fun color(@ColorInt color: Int) = apply { this.color = color }

        fun build() = VerticalDividerItemDecoration(size, color)
    }
}
