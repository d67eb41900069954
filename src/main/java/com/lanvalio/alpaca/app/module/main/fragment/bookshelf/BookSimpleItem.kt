/*
 * Binds one book-shelf row: cover, name, earnable amount, an edit-mode select icon and a recommend
 * tag. handleData stores the model and position that the click handler set up in setViews reads
 * later. In edit mode a tap goes to the presenter's selection callback; otherwise it opens the
 * online reader.
 */
package com.lanvalio.alpaca.app.module.main.fragment.bookshelf

import android.view.View
import com.lanvalio.alpaca.app.R
import com.lanvalio.alpaca.app.utils.ActivitySkipUtils
import com.lanvalio.alpaca.app.widget.LayoutContainerItem
import com.lanvalio.comment.app.framework.utils.rx.clicksThrottle
import com.lanvalio.comment.app.model.book.BookSimpleModel
import com.lanvalio.comment.app.net.imageloader.loadImage
import kotlinx.android.synthetic.main.item_book_simple_layout.*
import org.jetbrains.anko.dip

class BookSimpleItem(val itemSelectListener:((BookSimpleModel, Int) -> Unit))
    : LayoutContainerItem<BookSimpleModel>() {

    override fun getLayoutResId(): Int
        = R.layout.item_book_simple_layout
    /**
     * Both stay null until the first handleData call, which is why the click handler checks them.
     */
    var itemModel: BookSimpleModel? = null
    var position: Int? = null

    override fun setViews() {
        super.setViews()
        // In edit mode a tap toggles selection, and only once a position is bound. Otherwise it
        // opens the reader, at the first chapter for a book not read yet.
        rootView.clicksThrottle().subscribe {
            if (itemModel != null && itemModel!!.isEdit){
                if (position != null){
                    itemSelectListener.invoke(itemModel!!,position!!)
                }
            }else{
                itemModel?.let {
                    ActivitySkipUtils.skipBookReadingOnline(it.id, it.chapterNumber ?: 1)
                }
            }
        }
    }

    override fun handleData(model: BookSimpleModel, position: Int) {
        itemModel = model
        this.position = position

        // Requests the cover at 88 by 125 dp, converted to pixels for this context.
        ivBookCover.loadImage(model.coverImage, ivBookCover.context.dip(88), ivBookCover.context.dip(125))
        tvBookName.text = model.bookName
        // money is turned into an Int before it is formatted into the label.
        tvBookMoney.text = "可赚 %s 元".format(model.money.toInt())
        if (model.isEdit){
            ivBookSelect.visibility = View.VISIBLE
            // The icon's selected state follows isSelected, which itemSelectListener flips before
            // calling notifyItemChanged.
            ivBookSelect.isSelected = model.isSelected
        }else{
            ivBookSelect.visibility = View.GONE
        }
        //为推荐小说
        if (model.isSystem == 1){
            // The tag is shown only when isSystem equals 1; any other value hides it.
            recommendTag.visibility = View.VISIBLE
        }else{
            recommendTag.visibility = View.GONE
        }
    }

}
