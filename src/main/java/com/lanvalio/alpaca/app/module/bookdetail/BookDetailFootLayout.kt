package com.lanvalio.alpaca.app.module.bookdetail

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView

import com.lanvalio.alpaca.app.R

class BookDetailFootLayout : FrameLayout {
    constructor(context: Context?) : super(context) {
        inflate(context, R.layout.layout_book_detail_footer_view, this)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.layout_book_detail_footer_view, this)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.layout_book_detail_footer_view, this)
    }

    fun setCopyRightInfo(copyRightInfo: String?) {
        // A null or empty value leaves the text that the layout already shows unchanged.
        if (!copyRightInfo.isNullOrEmpty()) {
            val tvCopyRight: TextView = findViewById(R.id.tvCopyRight)
            tvCopyRight.text = copyRightInfo
        }
    }
}
