/*
 * Shows the end-of-book screen for one book id, with a header, a three-column list of related
 * books loaded by the presenter, and an add-to-shelf button. A tap on the button calls the
 * presenter, whose reply comes back as message 4 in handleMessage. On success that method marks
 * the cached book and posts it on the EventBus under "add_shelf_success". This activity also
 * receives that event in addBookShelfSuccess, and only that method hides the button. The presenter
 * copies bookId when it is created, so later changes to the field never reach it.
 */
package com.lanvalio.alpaca.app.module.reading

import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.lanvalio.alpaca.app.R
import com.lanvalio.alpaca.app.manager.BookShelfManager
import com.lanvalio.alpaca.app.utils.ActivitySkipUtils
import com.lanvalio.alpaca.app.widget.BookLastPageHeadView
import com.lanvalio.comment.app.framework.base.BaseMVPActivity
import com.lanvalio.comment.app.framework.mvp.IListView
import com.lanvalio.comment.app.framework.mvp.MVPMessage
import com.lanvalio.comment.app.framework.utils.LayoutManagerUtil
import com.lanvalio.comment.app.framework.utils.rx.clicksThrottle
import com.lanvalio.comment.app.model.base.OptionDataModel
import com.lanvalio.comment.app.model.book.BookSimpleModel
import com.lanvalio.comment.app.widget.ListEmptyView
import com.lanvalio.comment.app.widget.ListErrorView

import kotlin.jvm.JvmField

import kotlinx.android.synthetic.main.activity_book_lastpage_layout.*

import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

@Route(path = "/reading/bookLastPage")
class BookLastPageActivity : BaseMVPActivity<BookLastPageActivityPresenter>(), IListView {
    /**
     * The generated injector fills this from the "bookId" extra; without the extra it stays 0.
     */
    @JvmField
    @Autowired
    var bookId: Long = 0

    var headView: BookLastPageHeadView? = null
    var bookInfo: BookSimpleModel? = null

    override fun initData(savedInstanceState: Bundle?) {
        // When BookShelfManager returns null, the button keeps its layout state and the header
        // gets no book.
        bookInfo = BookShelfManager.inBookShelf(bookId)
        bookInfo?.run {
            updateBookInfo(this)
            headView?.bookInfo = this
        }
        icBack.clicksThrottle().subscribe {
            finish()
        }
        addShelf.clicksThrottle().subscribe {
            presenter?.addBookShelf()
        }
        ivShare.clicksThrottle().subscribe {
            // A tap shares only when the book has a shareMsgVO; otherwise it does nothing.
            bookInfo?.shareMsgVO?.run {
                ActivitySkipUtils.skipShare(this, OptionDataModel(1, 0L))
            }

        }
    }

    private fun updateBookInfo(bookInfo: BookSimpleModel) {
        // inShelf 0 means the book is not on the shelf; any other value hides the button. Text and
        // enabled state are reset here because addBookShelfSuccess disables and relabels the
        // button.
        if (bookInfo.inShelf == 0) {
            addShelf.text = "加入书架"
            addShelf.isEnabled = true
            addShelf.visibility = View.VISIBLE
        } else {
            addShelf.visibility = View.GONE
        }
    }

    /**
     * The presenter gets bookId's value at this moment.
     */
    override fun createPresenter() = BookLastPageActivityPresenter(this, bookId)

    override fun getLayoutResId() = R.layout.activity_book_lastpage_layout

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        // Three books per row, matching the presenter's page of six as two rows.
        return LayoutManagerUtil.getGridLayoutManager(this, 3)
    }

    override fun getRecyclerView(): RecyclerView {
        return findViewById(R.id.recyclerView)
    }

    override fun getEmptyView(): View? {
        return ListEmptyView(this)
    }

    override fun getErrorView(): View? {
        return ListErrorView(this)
    }

    override fun getHeaderView(): View? {
        // The list asks for its header before initData, which then gives it the book.
        headView = BookLastPageHeadView(this)
        headView?.bookInfo = bookInfo
        return headView
    }

    override fun handleMessage(message: MVPMessage) {
        super<IListView>.handleMessage(message)
        if (message.what == 4) {
            // obj is the book id sent by the presenter, and -1 is treated as failure; the cast
            // throws if obj is not a Long.
            if (message.obj as Long != -1L) {
                bookInfo?.inShelf = 1
                showMessage("成功加入书架")

                // The button changes only through this event, which addBookShelfSuccess here
                // receives along with any other subscriber to the tag.
                EventBus.getDefault().post(bookInfo,"add_shelf_success")
            } else {
                showMessage("添加书架失败")
            }
        }

    }
    @Subscriber(tag = "add_shelf_success")
    fun addBookShelfSuccess(bookInfo: BookSimpleModel) {
        // Other screens may post this tag for other books, so only events for this bookId change
        // the button. When the book was added from this screen, both this message and the one in
        // handleMessage are shown.
        if (bookInfo.id == bookId){
            showMessage("添加书架成功")
            addShelf.isEnabled = false
            addShelf.text = "已加入书架"
            addShelf.visibility = View.GONE
        }
    }
}
