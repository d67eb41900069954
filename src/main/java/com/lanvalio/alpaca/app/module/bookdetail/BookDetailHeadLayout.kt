/*
 * Header view for the book detail screen, filled by refreshBookInfo from a BookSimpleModel. Every
 * constructor inflates the header layout and subscribes a throttled click on the catalogue frame.
 * That click reads bookId and bookInfo, so it does nothing until refreshBookInfo has stored them.
 * refreshBookInfo writes the cover, title, author, a summary line, the foldable description, the
 * tag flow and the chapter count. It keeps the tags in one list that both the flow adapter and
 * getTags read.
 */
package com.lanvalio.alpaca.app.module.bookdetail

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.lanvalio.alpaca.app.R
import com.lanvalio.alpaca.app.utils.ActivitySkipUtils
import com.lanvalio.alpaca.app.utils.FormatUtils
import com.lanvalio.alpaca.app.widget.SpannableFoldTextView
import com.lanvalio.comment.app.framework.utils.rx.clicksThrottle
import com.lanvalio.comment.app.model.book.BookSimpleModel
import com.lanvalio.comment.app.model.book.BookTag
import com.lanvalio.comment.app.net.imageloader.loadImage
import com.lanvalio.comment.app.utils.TextViewUtils
import com.lanvalio.comment.app.widget.MLImageView
import com.qingfeng.flowlayout_ibrary.TagAdapter
import com.qingfeng.flowlayout_ibrary.TagFlowLayout

import org.jetbrains.anko.dip

import timber.log.Timber

class BookDetailHeadLayout : FrameLayout {
    /**
     * Zero means no book has been loaded yet, and the catalogue click checks for it.
     */
    var bookId: Long = 0
    var bookInfo: BookSimpleModel? = null


    constructor(context: Context?) : super(context) {
        inflate(context, R.layout.layout_book_detail_header_view, this)
        findViewById<FrameLayout>(R.id.flCatalogue).clicksThrottle().subscribe {
            // Clicks before refreshBookInfo are ignored; after it, the catalogue opens with the
            // stored id and the chapter count of the last model given.
            if (bookId != 0L && bookInfo != null) {
                ActivitySkipUtils.skipBookCatalogue(bookId, bookInfo?.chapterCount!!)
            }
        }
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.layout_book_detail_header_view, this)
        findViewById<FrameLayout>(R.id.flCatalogue).clicksThrottle().subscribe {
            if (bookId != 0L && bookInfo != null) {
                ActivitySkipUtils.skipBookCatalogue(bookId, bookInfo?.chapterCount!!)
            }
        }
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.layout_book_detail_header_view, this)
        findViewById<FrameLayout>(R.id.flCatalogue).clicksThrottle().subscribe {
            if (bookId != 0L && bookInfo != null) {
                ActivitySkipUtils.skipBookCatalogue(bookId, bookInfo?.chapterCount!!)
            }
        }
    }


    fun refreshBookInfo(bookInfo: BookSimpleModel) {
        bookId = bookInfo.id
        this.bookInfo = bookInfo
        // 图书的封面,名称 ,作者, 字数
        findViewById<MLImageView>(R.id.ivBookCover).loadImage(bookInfo.coverImage, context.dip(86), context.dip(116))
        findViewById<TextView>(R.id.tvBookTitle).text = bookInfo.bookName
        findViewById<TextView>(R.id.tvBookAuthor).text = bookInfo.author
        // If money is a fractional number, toInt drops the fraction, so 12.9 is shown as 12.
        val moneyStr = String.format("可赚%s元", bookInfo.money.toInt())
        // A null word count is formatted as 0; the word count, reading time and earnings parts are
        // joined by commas.
        val textsAll = String.format("共计%s,%s,%s", FormatUtils.formatWordCount(bookInfo.wordCount ?: 0), String.format("约%s小时读完", bookInfo.time), moneyStr)
        // moneyStr appears verbatim inside textsAll, so that part of the line gets the highlight
        // colour.
        findViewById<TextView>(R.id.tvBookWordCounts).text = TextViewUtils.highlightText(moneyStr, textsAll, "#D16710")
        findViewById<SpannableFoldTextView>(R.id.bookDetail).run {
            // Each refresh starts the description collapsed.
            isExpand = false
            isShowTipAfterExpand
            // Both listeners follow the same rule: the slipKey image is visible while the state is
            // true and gone otherwise.
            showExpandListener = object : SpannableFoldTextView.ShowExpandStateListener {
                override fun showExpand(expandState: Boolean) {
                    Timber.i("show:%s", expandState)
                    if (expandState) {
                        this@BookDetailHeadLayout.findViewById<ImageView>(R.id.slipKey).visibility = View.VISIBLE
                    } else {
                        this@BookDetailHeadLayout.findViewById<ImageView>(R.id.slipKey).visibility = View.GONE
                    }
                }
            }
            text = bookInfo.bookDesc
            expandListener = object : SpannableFoldTextView.ExpandStateListener {
                override fun isExpand(expandState: Boolean) {
                    Timber.i("expand:%s", expandState)
                    if (expandState) {
                        this@BookDetailHeadLayout.findViewById<ImageView>(R.id.slipKey).visibility = View.VISIBLE
                    } else {
                        this@BookDetailHeadLayout.findViewById<ImageView>(R.id.slipKey).visibility = View.GONE
                    }
                }
            }
        }
        // Clearing first stops repeated refreshes from piling up tags; a null tag list leaves the
        // list empty.
        mutableTags.clear()
        bookInfo.tags?.run {
            mutableTags.addAll(this)
        }
        findViewById<TagFlowLayout>(R.id.tagBookFlowLayout).adapter = object : TagAdapter<BookTag>(mutableTags) {
            override fun getView(parent: TagFlowLayout?, position: Int, t: BookTag?): View {
                val tv = TextView(rootView.context)
                // Tag colours are stored without the leading hash, so one is added; a string that
                // parseColor cannot read makes it throw.
                tv.setTextColor(Color.parseColor("#${t!!.color}"))
                tv.text = t.text
                tv.textSize = 11f
                // Horizontal padding is 2 dp; vertical padding is 2 raw pixels.
                tv.setPadding(tv.dip(2), 2, tv.dip(2), 2)
                tv.setBackgroundResource(R.drawable.shap_tag_fram)
                return tv
            }
        }
        findViewById<TextView>(R.id.tvChapterCount).text = String.format("共%s章", bookInfo.chapterCount)
    }

    /**
     * The flow adapter and getTags share this list, so it is refilled in place rather than
     * replaced.
     */
    private val mutableTags = mutableListOf<BookTag>()

    /**
     * Returns the live list, so its contents change on the next refreshBookInfo.
     */
    fun getTags(): List<BookTag> {
        return mutableTags
    }
}
