/*
 * Shows one reading-history row: handleData binds a BookHistoryModel to the cover, title and
 * progress views and keeps the model, and the click listener set up once in setViews reads that
 * stored model to open online reading, so a recycled view always opens the book it currently
 * shows.
 */
package com.lanvalio.alpaca.app.module.history

import com.lanvalio.alpaca.app.R
import com.lanvalio.alpaca.app.utils.ActivitySkipUtils
import com.lanvalio.alpaca.app.widget.LayoutContainerItem
import com.lanvalio.comment.app.framework.utils.rx.clicksThrottle
import com.lanvalio.comment.app.model.book.BookHistoryModel
import com.lanvalio.comment.app.net.imageloader.loadImage
import kotlinx.android.synthetic.main.item_history_book_layout.*
import org.jetbrains.anko.dip

/**
 * 阅读记录item
 */
class BookHistoryItem : LayoutContainerItem<BookHistoryModel>() {
    /**
     * Stays null until handleData first runs, so a click before any binding does nothing.
     */
    var itemModel: BookHistoryModel? = null

    override fun setViews() {
        super.setViews()
        rootView.clicksThrottle().subscribe {
            if (itemModel != null) {
                // With no chapterVO the reader opens at sortNum 1; for example, a book with no
                // chapter record starts at chapter 1.
                ActivitySkipUtils.skipBookReadingOnline(itemModel!!.bookId, itemModel!!.chapterVO?.sortNum ?: 1)
            }
        }
    }

    override fun getLayoutResId(): Int = R.layout.item_history_book_layout

    override fun handleData(model: BookHistoryModel, position: Int) {
        model.let {
            itemModel = it
            // 36 by 50 dp are converted to pixels for this device before the image is requested.
            ivBookCover.loadImage(it.coverImage, ivBookCover.context.dip(36), ivBookCover.context.dip(50))
            tvBookName.text = it.bookName
            if (it.chapterVO != null) {
                val progress = String.format("已读到 %s", it.chapterVO!!.chapterName)
                tvBookProgressInfo.text = progress
            } else {
                // Cleared so that a recycled row does not keep the previous book's progress text.
                tvBookProgressInfo.text = ""
            }
        }
    }
}
