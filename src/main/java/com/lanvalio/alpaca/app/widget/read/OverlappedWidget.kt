package com.lanvalio.alpaca.app.widget.read

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas

import com.lanvalio.comment.app.model.book.Chapters

/** Flip style 1: the sheet slides off to the left over the next page, casting a shadow. */
class OverlappedWidget(context: Context, bookId: Long, chaptersList: List<Chapters>?, listener: OnReadStateChangeListener)
    : BaseReadView(context, bookId, chaptersList, listener) {

    override fun drawTurn(canvas: Canvas, top: Bitmap, under: Bitmap, d: Float) {
        canvas.drawBitmap(under, 0f, 0f, null)
        drawEdgeShadow(canvas, width - d)
        canvas.drawBitmap(top, -d, 0f, null)
    }
}
