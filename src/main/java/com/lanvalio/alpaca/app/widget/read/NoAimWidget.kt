package com.lanvalio.alpaca.app.widget.read

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas

import com.lanvalio.comment.app.model.book.Chapters

/** Flip style 2: no animation; the page changes at once (when dragged, past halfway). */
class NoAimWidget(context: Context, bookId: Long, chaptersList: List<Chapters>?, listener: OnReadStateChangeListener)
    : BaseReadView(context, bookId, chaptersList, listener) {

    override val turnDuration = 0

    override fun drawTurn(canvas: Canvas, top: Bitmap, under: Bitmap, d: Float) {
        canvas.drawBitmap(if (d * 2 < width) top else under, 0f, 0f, null)
    }
}
