/*
 * Draws a span's text in textColor over a rounded bgColor rectangle, inset 3 px from the line's
 * top and bottom. Both getSize and draw add 20 px to the text width, 10 on each side, and the text
 * starts at x + 10.
 */
package com.lanvalio.alpaca.app.utils

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan

class RoundBackgroundColorSpan(val bgColor: Int, val textColor: Int) : ReplacementSpan() {
    override fun draw(
        canvas: Canvas?,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,/*左边起点*/
        top: Int,/*对应行的高度，包括行高的顶部*/
        y: Int,/*baseline*/
        bottom: Int,/*对应行的高度，包括行高的底部*/
        paint: Paint?
    ) {
        // The paint's own color is saved here and restored at the end, so text after the span is
        // not drawn in textColor.
        val color = paint?.color
        paint?.color = bgColor
        canvas?.drawRoundRect(
            RectF(
                x,
                top.toFloat() + 3,
                (paint?.measureText(text, start, end) ?: 0f).toInt() + 20 + x,
                bottom.toFloat() - 3
            ), 4f, 4f, paint
        )
        paint?.color = textColor
        canvas?.drawText(text!!, start, end, x + 10, y.toFloat(), paint)
        paint?.color = color ?: 0
    }

    override fun getSize(
        paint: Paint?,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        // For example, text measuring 50.7 px is cut to 50 and reports 70. fm is left untouched,
        // so the line height does not change.
        return (paint?.measureText(text, start, end) ?: 0f).toInt() + 20
    }
}
