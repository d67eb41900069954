/*
 * Shows one book row in a list: its cover, title, description, author and a flow of coloured tags.
 * Tapping the row opens that book's detail screen. setViews wires the tap handler once, and
 * handleData runs on every bind and stores the model in itemModel, so a tap always opens the most
 * recently bound book. The tags list is reused across binds, and each bind gives the flow layout a
 * new adapter over it.
 */
package com.lanvalio.alpaca.app.module.classify.fragment

import android.graphics.Color
import android.view.View
import android.widget.TextView

import com.lanvalio.alpaca.app.R
import com.lanvalio.alpaca.app.utils.ActivitySkipUtils
import com.lanvalio.alpaca.app.widget.LayoutContainerItem
import com.lanvalio.comment.app.framework.utils.rx.clicksThrottle
import com.lanvalio.comment.app.model.book.BookSimpleModel
import com.lanvalio.comment.app.model.book.BookTag
import com.lanvalio.comment.app.net.imageloader.loadImage
import com.qingfeng.flowlayout_ibrary.TagAdapter
import com.qingfeng.flowlayout_ibrary.TagFlowLayout

import kotlinx.android.synthetic.main.item_classify_book_list_layout.*

import org.jetbrains.anko.dip

class ClassifyBookItem : LayoutContainerItem<BookSimpleModel>() {
    val tags = mutableListOf<BookTag>()
    var itemModel: BookSimpleModel? = null
    override fun setViews() {
        super.setViews()
        rootView.clicksThrottle().subscribe {
            // itemModel stays null until handleData has run, so a tap before the first bind does
            // nothing.
            itemModel?.let {
                ActivitySkipUtils.skipBookDetail(it.id)
            }
        }
    }

    override fun handleData(model: BookSimpleModel, position: Int) {
        itemModel = model
        // The cover is requested at 64 by 88 dp, converted to this device's pixels.
        ivBookCover.loadImage(model.coverImage, ivBookCover.context.dip(64), ivBookCover.context.dip(88))
        tvBookTitle.text = model.bookName
        tvBookDes.text = model.bookDesc
        tvBookAuthor.text = model.author
        // Clearing first keeps the previous book's tags out of the reused list; a null tags field
        // leaves the list empty.
        tags.clear()
        model.tags?.let { tags.addAll(it) }
        tagBookFlowLayout.adapter = object : TagAdapter<BookTag>(tags) {
            override fun getView(parent: TagFlowLayout?, position: Int, t: BookTag?): View {
                return TextView(rootView.context).apply {
                    // The colour is stored without a leading hash, so one is added before parsing:
                    // ff6600 becomes #ff6600. Each tag is expected to be non-null here.
                    setTextColor(Color.parseColor(String.format("#%s", t!!.color)))
                    text = t.text
                    textSize = 11f
                    // Left and right padding is 2 dp, while top and bottom padding is 2 raw
                    // pixels.
                    setPadding(dip(2), 2, dip(2), 2)
                    setBackgroundResource(R.drawable.shap_tag_fram)
                }
            }
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.item_classify_book_list_layout
    }
}
