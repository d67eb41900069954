/*
 * Binds one book to the type-1 shelf layout: cover, title, trimmed description, author and a flow
 * of coloured tag chips. handleData stores the model in itemModel and fills the views. The click
 * handler set up in setViews reads itemModel at click time, so a tap opens the detail page of
 * whichever book was bound last.
 */
package com.lanvalio.alpaca.app.module.main.fragment.bookcity

import android.graphics.Color
import android.widget.TextView
import com.lanvalio.alpaca.app.R
import com.lanvalio.alpaca.app.utils.ActivitySkipUtils
import com.lanvalio.alpaca.app.widget.LayoutContainerItem
import com.lanvalio.comment.app.framework.utils.rx.clicksThrottle
import com.lanvalio.comment.app.model.book.BookSimpleModel
import com.lanvalio.comment.app.model.book.BookTag
import com.lanvalio.comment.app.net.imageloader.loadImage
import com.lanvalio.comment.app.widget.MLImageView
import com.qingfeng.flowlayout_ibrary.TagAdapter
import com.qingfeng.flowlayout_ibrary.TagFlowLayout
import org.jetbrains.anko.dip

class BookShelfShowType1Item : LayoutContainerItem<BookSimpleModel>() {
    override fun getLayoutResId() = R.layout.item_book_shelf_type1_layout
    /**
     * Null until handleData first runs, so a click before any bind does nothing.
     */
    var itemModel: BookSimpleModel? = null
    override fun setViews() {
        super.setViews()
        rootView.clicksThrottle().subscribe({
            itemModel?.let { ActivitySkipUtils.skipBookDetail(it.id) }
        })
    }

    /**
     * Reused across binds: handleData clears it and refills it from model.tags each time, so null
     * tags give an empty chip list.
     */
    val tags = mutableListOf<BookTag>()
    override fun handleData(model: BookSimpleModel, position: Int) {
        itemModel = model
        containerView.findViewById<MLImageView>(R.id.ivBookCover).run { loadImage(model.coverImage, dip(86), dip(116)) }
        containerView.findViewById<TextView>(R.id.tvBookTitle).text = model.bookName
        containerView.findViewById<TextView>(R.id.tvBookDes).text = model.bookDesc?.trim()
        containerView.findViewById<TextView>(R.id.tvBookAuthor).text = model.author

        tags.clear()
        model.tags?.let { tags.addAll(it) }
        containerView.findViewById<TagFlowLayout>(R.id.tagBookFlowLayout).adapter = object : TagAdapter<BookTag>(tags) {
            override fun getView(parent: TagFlowLayout?, position: Int, t: BookTag?) = TextView(rootView.context).apply {
                // Each tag's color must be a hex string without the leading '#', e.g. FF5500
                // becomes #FF5500. A null tag or a malformed color throws.
                setTextColor(Color.parseColor("#${t!!.color}"))
                text = t.text
                textSize = 11f
                setPadding(dip(2), 2, dip(2), 2)
                setBackgroundResource(R.drawable.shap_tag_fram)

            }

        }


    }
}
