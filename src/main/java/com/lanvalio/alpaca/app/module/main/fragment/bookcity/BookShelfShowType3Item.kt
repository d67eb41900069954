/*
 * Binds one book to the type-3 layout, sized for two columns. setViews fixes the item width from
 * the screen width, and handleData fills the cover, title, author, tag chips and trimmed
 * description. The click handler reads itemModel at tap time, so it follows whichever book was
 * bound last. The tags list is shared across binds and rebuilt on each one.
 */
package com.lanvalio.alpaca.app.module.main.fragment.bookcity

import android.graphics.Color
import android.support.constraint.ConstraintLayout
import android.view.ViewGroup
import android.widget.TextView
import com.blankj.utilcode.util.ScreenUtils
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
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout
import org.jetbrains.anko.dip

class BookShelfShowType3Item : LayoutContainerItem<BookSimpleModel>() {
    override fun getLayoutResId() = R.layout.item_book_shelf_type3_layout
    var itemModel: BookSimpleModel? = null
    override fun setViews() {
        super.setViews()
        rootView.clicksThrottle().subscribe({
            itemModel?.let { ActivitySkipUtils.skipBookDetail(it.id) }
        })
        // Subtracts three 13dp gaps from the screen width and halves the rest. For example, a
        // 1080px screen at density 3 gives (1080 - 117) / 2 = 481px per item.
        itemWidth = (ScreenUtils.getScreenWidth() - rootView.dip(13 * 3)) / 2
        // The root gets new params with that width and wrap-content height. The description frame
        // keeps its own params and only has its width changed.
        containerView.findViewById<ConstraintLayout>(R.id.rootLayout).layoutParams = ViewGroup.LayoutParams(itemWidth!!, ViewGroup.LayoutParams.WRAP_CONTENT)
        containerView.findViewById<QMUIRoundFrameLayout>(R.id.flBookDes).layoutParams.width = itemWidth!!


    }

    var itemWidth: Int? = 0

    val tags = mutableListOf<BookTag>()
    override fun handleData(model: BookSimpleModel, position: Int) {
        itemModel = model
        containerView.findViewById<MLImageView>(R.id.ivBookCover).run { loadImage(model.coverImage, dip(64), dip(88)) }
        containerView.findViewById<TextView>(R.id.tvBookTitle).text = model.bookName
        containerView.findViewById<TextView>(R.id.tvBookAuthor).text = model.author
        tags.clear()
        model.tags?.let { tags.addAll(it) }
        containerView.findViewById<TagFlowLayout>(R.id.tagBookFlowLayout).adapter = object : TagAdapter<BookTag>(tags) {
            override fun getView(parent: TagFlowLayout?, position: Int, t: BookTag?) = TextView(rootView.context).apply {
                // Tag color must be hex without the '#'. A null tag or a malformed color throws.
                setTextColor(Color.parseColor("#${t!!.color}"))
                text = t.text
                textSize = 11f
                setPadding(dip(2), 2, dip(2), 2)
                setBackgroundResource(R.drawable.shap_tag_fram)

            }

        }

        containerView.findViewById<TextView>(R.id.tvBookDes).text = model.bookDesc?.trim()
    }
}
