/*
 * Binds one book to the same layout as the type-2 item, showing the cover, name and author. A
 * click opens the detail page of the book stored by the latest handleData.
 */
package com.lanvalio.alpaca.app.module.main.fragment.bookcity

import android.widget.TextView
import com.lanvalio.alpaca.app.R
import com.lanvalio.alpaca.app.utils.ActivitySkipUtils
import com.lanvalio.alpaca.app.widget.LayoutContainerItem
import com.lanvalio.comment.app.framework.utils.rx.clicksThrottle
import com.lanvalio.comment.app.model.book.BookSimpleModel
import com.lanvalio.comment.app.net.imageloader.loadImage
import com.lanvalio.comment.app.widget.MLImageView
import org.jetbrains.anko.dip

class BookShelfShowType4Item : LayoutContainerItem<BookSimpleModel>() {
    override fun getLayoutResId() = R.layout.item_book_shelf_type2_layout
    /**
     * Null until the first bind, so clicks before then are ignored.
     */
    var itemModel: BookSimpleModel? = null
    override fun setViews() {
        super.setViews()
        rootView.clicksThrottle().subscribe({
            itemModel?.let { ActivitySkipUtils.skipBookDetail(it.id) }
        })
    }

    override fun handleData(model: BookSimpleModel, position: Int) {
        itemModel = model
        containerView.findViewById<MLImageView>(R.id.ivBookCover).run { loadImage(model.coverImage, dip(80), dip(110)) }
        containerView.findViewById<TextView>(R.id.tvBookName).text = model.bookName
        // Unlike the type-2 item, no tag lookup follows, so the class line keeps the author.
        containerView.findViewById<TextView>(R.id.tvBookClass).text = model.author

    }
}
