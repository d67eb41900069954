/*
 * Shows a book's detail screen: a RecyclerView with a header and a footer filled from the loaded
 * book, plus back, share, add-to-shelf and read buttons. The presenter sends results back through
 * handleMessage. Code 1 carries the loaded book, 2 carries the shelf-add result id, and 3 and 4
 * hide or show the title. A successful shelf add is posted on the EventBus tag
 * "add_shelf_success", and this activity also subscribes to that tag. The presenter gets bookId as
 * a value when it is created, so later changes to bookId do not reach it.
 */
package com.lanvalio.alpaca.app.module.bookdetail

import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.lanvalio.alpaca.app.R
import com.lanvalio.alpaca.app.utils.ActivitySkipUtils
import com.lanvalio.comment.app.framework.base.BaseMVPActivity
import com.lanvalio.comment.app.framework.mvp.IListView
import com.lanvalio.comment.app.framework.mvp.MVPMessage
import com.lanvalio.comment.app.framework.utils.LayoutManagerUtil
import com.lanvalio.comment.app.framework.utils.rx.clicksThrottle
import com.lanvalio.comment.app.model.base.OptionDataModel
import com.lanvalio.comment.app.model.book.BookSimpleModel

import kotlin.jvm.JvmField

import kotlinx.android.synthetic.main.activity_book_detail_layout.*

import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

@Route(path= "/book/bookDetail")
class BookDetailActivity : BaseMVPActivity<BookDetailActivityPresenter>(),IListView {
    override fun createPresenter(): BookDetailActivityPresenter? =BookDetailActivityPresenter(this,bookId)

    @JvmField
    @Autowired
    var  bookId: Long =0


    /**
     * Kept so that refreshBookInfo can fill them. They stay null until the base class asks for the
     * header and footer views.
     */
    var headerLayout: BookDetailHeadLayout?=null
    var footerLayout: BookDetailFootLayout?=null

    override fun initData(savedInstanceState: Bundle?) {
        ivBack.clicksThrottle().subscribe {
            finish()
        }
        ivShare.clicksThrottle().subscribe {
            // Sharing needs loaded book info. Until message 1 arrives, or when there is no share
            // data, a tap does nothing.
            bookInfo?.shareMsgVO?.also {
                ActivitySkipUtils.skipShare(it, OptionDataModel(1, 0L))
            }
        }
        addShelf.clicksThrottle().subscribe {
            presenter?.addBookShelf()
        }
        goRead.clicksThrottle().subscribe {
            // Opens the reader with bookId straight away, without waiting for the book info to
            // load.
            ActivitySkipUtils.skipBookReadingOnline(bookId, 1)
        }
    }



    override fun getLayoutResId():Int = R.layout.activity_book_detail_layout

    override fun getLayoutManager(): RecyclerView.LayoutManager = LayoutManagerUtil.getLinearLayoutManager(this)

    override fun getRecyclerView(): RecyclerView  =bookDetailRecyclerView

    override fun getHeaderView(): View = BookDetailHeadLayout(this).also {
        this.headerLayout=it
    }

    override fun getFooterView(): View? =BookDetailFootLayout(this).also {
        this.footerLayout=it
    }

    override fun handleMessage(message: MVPMessage) {
        super.handleMessage(message)
        when(message.what){
            1->{
                // The cast throws if obj is not a BookSimpleModel. refreshBookInfo runs only when
                // the cast value is non-null.
                bookInfo=message.obj as BookSimpleModel
                bookInfo?.also {
                    refreshBookInfo()
                }
                headerLayout?.isFocusable=true
                headerLayout?.requestFocus()
            }
            2-> {
                // -1 marks a failed shelf add
                val id = message.obj as Long
                if (id != -1L) {
                    showMessage("成功加入书架")
                    bookInfo?.apply {
                        inShelf = 1
                    }
                    // Every subscriber to this tag receives the updated model, including
                    // addBookShelfSuccess in this class.
                    EventBus.getDefault().post(bookInfo, "add_shelf_success")
                } else {
                    showMessage("添加书架失败")
                }
            }
            3->{
                 tvTitle.visibility = View.GONE
            }
            4->{
                tvTitle.visibility = View.VISIBLE
            }
            else->{

            }
        }
    }

    @Subscriber(tag = "add_shelf_success")
    fun addBookShelfSuccess(bookInfo: BookSimpleModel){
        // Only reacts to posts about this screen's book, so other open detail screens ignore adds
        // for different books.
        if (bookInfo.id==bookId){
            showMessage("添加书架成功")
            addShelf.isEnabled=false
            addShelf.text="已加入书架"
        }

    }

    /**
     * Set only by message 1. The non-null assertions in refreshBookInfo rely on it being called
     * only after that assignment succeeds.
     */
    var bookInfo: BookSimpleModel?=null

    private fun refreshBookInfo(){
        headerLayout?.refreshBookInfo(bookInfo!!)
        footerLayout?.setCopyRightInfo(bookInfo!!.copyRight)
        tvTitle.text=bookInfo!!.bookName
        // inShelf equal to 1 disables the button so the same book cannot be added again. Any other
        // value re-enables it.
        if (bookInfo?.inShelf==1){
            addShelf.isEnabled=false
            addShelf.text="已加入书架"
        }else{
            addShelf.isEnabled=true
            addShelf.text="加入书架"
        }

    }
}
