/*
 * Binds one book to the type-2 shelf layout with a cover, a name and a single class line. A click
 * opens the detail page of the book saved by the latest handleData.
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

class BookShelfShowType2Item : LayoutContainerItem<BookSimpleModel>() {
    override fun getLayoutResId() = R.layout.item_book_shelf_type2_layout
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
        containerView.findViewById<TextView>(R.id.tvBookClass).text = model.author
        // The class line ends up as the text of the first tag whose type is 2. The let lambda's
        // assignment yields Unit, so the elvis branch runs only when no such tag exists or tags is
        // null, and then it clears the line. The author text set just above is replaced in every
        // case.
        val tag = model.tags?.firstOrNull { it.type == 2 }
        tag?.let { containerView.findViewById<TextView>(R.id.tvBookClass).text = tag.text }
                ?: let { containerView.findViewById<TextView>(R.id.tvBookClass).text = "" }
    }
}
