/*
 * Header for a book's last page: it shows a finished or waiting-for-updates message with a
 * matching icon, chosen by the book's isFinish flag, and opens a list of similar books when the
 * more view is tapped. Every constructor inflates the same layout and wires the throttled click,
 * and the click reads bookInfo only when it fires, so bookInfo can be set at any time after
 * construction.
 */
package com.lanvalio.alpaca.app.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import com.lanvalio.alpaca.app.R
import com.lanvalio.alpaca.app.utils.ActivitySkipUtils
import com.lanvalio.comment.app.framework.utils.rx.clicksThrottle
import com.lanvalio.comment.app.model.book.BookSimpleModel

import kotlinx.android.synthetic.main.view_book_last_page_head_layout.view.*

class BookLastPageHeadView : LinearLayout {
    var bookInfo: BookSimpleModel? = null
        set(value) {
            // Only isFinish == 1 shows the finished state; 0, any other number, or a null bookInfo
            // shows the waiting text and icon.
            if (value?.isFinish != 1) {
                tvFinish.setText(R.string.read_finish_wait)
                tvFinishAlert.setText(R.string.read_finish_wait_alert)
                tvFinish.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.icon_read_finish_waiting,0,0)

            } else {
                tvFinish.setText(R.string.read_finish)
                tvFinishAlert.setText(R.string.read_finish_alert)
                tvFinish.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.icon_reading_finish_end,0,0)
            }
            // The field is stored after the views are updated, and the click handler reads it
            // later.
            field = value
        }

    constructor(context: Context?) : super(context) {
        View.inflate(context, R.layout.view_book_last_page_head_layout, this)
        tvMore.clicksThrottle()
                .subscribe { _ ->
                    if (bookInfo != null) {
                        // Taps are ignored while bookInfo is null; otherwise the book's id goes in
                        // the last argument, with a fixed title and nulls for the other arguments.
                        ActivitySkipUtils.skipClassifyBookList(null,"同类型热门好书",null,null,bookInfo!!.id)
                    }
                }
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        View.inflate(context, R.layout.view_book_last_page_head_layout, this)
        tvMore.clicksThrottle()
                .subscribe { _ ->
                    if (bookInfo != null) {
                        ActivitySkipUtils.skipClassifyBookList(null,"同类型热门好书",null,null,bookInfo!!.id)
                    }
                }

    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        View.inflate(context, R.layout.view_book_last_page_head_layout, this)
        tvMore.clicksThrottle()
                .subscribe { _ ->
                    if (bookInfo != null) {
                        ActivitySkipUtils.skipClassifyBookList(null,"同类型热门好书",null,null,bookInfo!!.id)

                    }
                }

    }
}
