package com.lanvalio.alpaca.app.widget.read

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint

import com.lanvalio.comment.app.model.book.Chapters

/**
 * Flip style 0: the sheet folds back along a vertical line like paper, its back showing the print
 * mirrored and faint.
 */
class PageWidget(context: Context, bookId: Long, chaptersList: List<Chapters>?, listener: OnReadStateChangeListener)
    : BaseReadView(context, bookId, chaptersList, listener) {

    private val backPaint = Paint().apply { alpha = 50 }

    override fun drawTurn(canvas: Canvas, top: Bitmap, under: Bitmap, d: Float) {
        val h = height.toFloat()
        // The right edge, lifted, has moved 2d to the left; the fold lies halfway, d from the right.
        val fold = width - d
        canvas.drawBitmap(under, 0f, 0f, null)
        drawEdgeShadow(canvas, fold)
        canvas.save()
        canvas.clipRect(0f, 0f, fold, h)
        canvas.drawBitmap(top, 0f, 0f, null)
        canvas.restore()
        canvas.save()
        canvas.clipRect(Math.max(0f, fold - d), 0f, fold, h)
        canvas.drawColor(bgColor)
        canvas.scale(-1f, 1f, fold, 0f)
        canvas.drawBitmap(top, 0f, 0f, backPaint)
        canvas.restore()
    }
}
