/*
 * Binds one catalogue row: handleData keeps the chapter and shows its name, selected when it is
 * the one being read, and a throttled click forwards the most recently bound chapter to the
 * callback.
 */
package com.lanvalio.alpaca.app.module.catalogue

import android.widget.TextView
import com.lanvalio.alpaca.app.R
import com.lanvalio.alpaca.app.widget.LayoutContainerItem
import com.lanvalio.comment.app.framework.utils.rx.clicksThrottle
import com.lanvalio.comment.app.model.book.Chapters

class BookCatalogueItem(private val itemClickListener: (Chapters) -> Unit) : LayoutContainerItem<Chapters>() {
    /**
     * Null until the first handleData, so a click before binding does nothing.
     */
    var itemModel: Chapters? = null
    override fun setViews() {
        super.setViews()
        // Subscribed once, and itemModel is read at click time, so a recycled row reports its
        // current chapter.
        rootView.clicksThrottle().subscribe {
            itemModel?.let(itemClickListener)
        }

    }

    override fun getLayoutResId(): Int = R.layout.item_book_catalogue_layout

    override fun handleData(model: Chapters, position: Int) {
        itemModel = model
        containerView.apply {
            val tvName = this.findViewById<TextView>(R.id.tvName)
            tvName.text = model.chapterName
            tvName.isSelected = model.isReading
        }
    }

}
