/*
 * Loads a book's chapter list into a recycler list and marks the chapter being read. requestData
 * picks one of three sources: when bookTotal is 0 it pages through the API using orderType;
 * otherwise it uses the chapter list cached on the book shelf, or fetches all bookTotal chapters
 * in one request and caches them there. The chapter number saved in SPUtils under
 * SettingManager.getChapterKey(bookId) sets each row's isReading flag and the first scroll
 * position, and is read again whenever a "reading_progress_change" event arrives. Tapping a row
 * saves progress, then either opens the online reader or posts the chapter back on
 * "reading_exchange_chapter", and finishes the activity.
 */
package com.lanvalio.alpaca.app.module.catalogue

import android.app.Activity
import android.support.v7.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.blankj.utilcode.util.SPUtils
import com.lanvalio.alpaca.app.R
import com.lanvalio.alpaca.app.manager.BookShelfManager
import com.lanvalio.alpaca.app.manager.SettingManager
import com.lanvalio.alpaca.app.utils.ActivitySkipUtils
import com.lanvalio.comment.app.adapter.CommonRcvAdapter
import com.lanvalio.comment.app.adapter.item.AdapterItem
import com.lanvalio.comment.app.adapter.item.RcvAdapterItem
import com.lanvalio.comment.app.adapter.itemDecoration.HorizontalDividerItemDecoration
import com.lanvalio.comment.app.framework.mvp.IListView
import com.lanvalio.comment.app.framework.mvp.ListPresenter
import com.lanvalio.comment.app.framework.utils.rx.bindToLifecycle
import com.lanvalio.comment.app.framework.utils.rx.toIoAndMain
import com.lanvalio.comment.app.model.book.Chapters
import com.lanvalio.comment.app.model.http.ChapterListResponse
import com.lanvalio.comment.app.net.http.HttpSubscriber
import com.lanvalio.comment.app.net.http.provider.APIService
import io.reactivex.Observable
import org.jetbrains.anko.dip
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber
import timber.log.Timber
import java.util.concurrent.TimeUnit

class BookCatalogueActivityPresenter(iListView: IListView,
                                     val bookId: Long,
                                     val bookTotal: Int,
                                     val fromReading: Boolean) : ListPresenter<Chapters>(iListView) {
    /**
     * Set by the ARouter Autowired injector for this class; being lateinit, reading it before
     * injection throws.
     */
    @Autowired
    lateinit var api: APIService
    /**
     * Sent only with the paged request (bookTotal == 0); the full-list request leaves it out.
     */
    var orderType: Int? = null
    lateinit var adapter: CommonRcvAdapter<Chapters>
    /**
     * Saved sortNum of the chapter being read, or -1 when none is stored.
     */
    var currentIndex = 0

    /**
     * Turns on EventBus for this presenter, which readProgressChange relies on.
     */
    override fun useEventBus(): Boolean = true

    /**
     * Adds a 1dp divider inset 16dp on each side.
     */
    override fun initRecyclerView() {
        super.initRecyclerView()
        iListView.recyclerView.context.let {
            iListView.recyclerView.addItemDecoration(HorizontalDividerItemDecoration.Builder(it)
                    .sizeResId(R.dimen.dp_1)
                    .margin(it.dip(16), it.dip(16))
                    .colorResId(R.color.color_F6F8FB).build())
        }
        // Pull-to-refresh is off; refreshLayout may be null, hence the safe call.
        iListView.refreshLayout?.setEnableRefresh(false)
    }

    /**
     * More pages are asked for only in paged mode; with a known bookTotal the whole list arrives
     * at once, from the shelf or one request.
     */
    override fun checkLoadMore(newData: MutableList<out Any>?): Boolean {
        return bookTotal == 0
    }

    /**
     * Every row uses the same item type, so createItem ignores type.
     */
    override fun createAdapter(): RecyclerView.Adapter<RcvAdapterItem<Chapters>> {
        adapter = object : CommonRcvAdapter<Chapters>(dataList) {
            override fun createItem(type: Any): AdapterItem<Chapters> {
                // The bound reference routes each row tap to itemClickListener.
                return BookCatalogueItem(::itemClickListener)
            }
        }
        return adapter
    }

    /**
     * Records the tapped chapter's sortNum with two zeros as the read progress before leaving the
     * catalogue.
     */
    fun itemClickListener(model: Chapters) {
        SettingManager.saveReadProgress(bookId, model.sortNum, 0, 0)
        if (!fromReading) {
            ActivitySkipUtils.skipBookReadingOnline(bookId, model.sortNum)
        } else {
            // bookId is set on the chapter before posting so the receiver knows which book it
            // belongs to.
            model.bookId = bookId
            EventBus.getDefault().post(model, "reading_exchange_chapter")
        }
        (rootView as Activity).finish()
    }


    /**
     * Paged API when bookTotal is 0; otherwise shelf cache first, then a single full request.
     */
    override fun requestData(pullToRefresh: Boolean) {
        if (bookTotal == 0) {
            api.getBookChapterList(ChapterListResponse(bookId, currentPage, pageLimit, orderType))
                    .map {
                        // Read inside map so each page is marked with the current saved chapter.
                        currentIndex = SPUtils.getInstance()
                                .getInt(SettingManager.getChapterKey(bookId), -1)
                        // Only a positive saved number marks rows; -1 or 0 leaves the flags as
                        // received.
                        if (currentIndex > 0) {
                            it.forEach { item -> item.isReading = currentIndex == item.sortNum }
                        }
                        it
                    }
                    .bindToLifecycle(owner).subscribe(object : HttpSubscriber<List<Chapters>>() {
                        override fun onNext(t: List<Chapters>) = onDataSuccess(t)
                    })
        } else {
            // A missing book or an empty cached list falls through to the network branch.
            val model = BookShelfManager.inBookShelf(bookId)
            if (model?.chapterList.orEmpty().isNotEmpty()) {
                currentIndex = SPUtils.getInstance().getInt(SettingManager.getChapterKey(bookId), -1)
                model?.chapterList.orEmpty().forEach { item -> item.isReading = currentIndex == item.sortNum }
                // model is non-null here, since a null model gives an empty list and fails the
                // check above.
                onDataSuccess(model?.chapterList!!)
                // Scroll to the chapter being read after the list has been filled
                Observable.timer(500, TimeUnit.MILLISECONDS).toIoAndMain()
                        .subscribe {
                            // The saved chapter number is used as the list position: -1 scrolls to
                            // 0, 12 scrolls to position 12.
                            iListView.recyclerView.scrollToPosition(if (currentIndex < 0) 0 else currentIndex)
                        }
            } else {
                // Requests bookTotal items as a single page, without orderType.
                api.getBookChapterList(ChapterListResponse(bookId, currentPage, bookTotal))
                        .map {
                            currentIndex = SPUtils.getInstance().getInt(SettingManager.getChapterKey(bookId), -1)
                            if (currentIndex > 0) {
                                it.forEach { item -> item.isReading = currentIndex == item.sortNum }
                            }
                            // Caches the fetched list on the shelf, so a later open takes the
                            // shelf branch.
                            Timber.i("saveState=%s", BookShelfManager.updateBookChapterList(bookId, it).toString())
                            it
                        }
                        .bindToLifecycle(owner)
                        .subscribe(object : HttpSubscriber<List<Chapters>>() {
                            override fun onNext(t: List<Chapters>) {
                                onDataSuccess(t)
                                // Same delayed scroll as the shelf branch, run once the page has
                                // been handed to onDataSuccess.
                                Observable.timer(500, TimeUnit.MILLISECONDS).toIoAndMain()
                                        .subscribe {
                                            iListView.recyclerView.scrollToPosition(if (currentIndex < 0) 0 else currentIndex)
                                        }
                            }
                        })
            }
        }
    }

    /**
     * Called by EventBus for the "reading_progress_change" tag; code is not read.
     */
    @Suppress("unused")
    @Subscriber(tag = "reading_progress_change")
    fun readProgressChange(code: Int) {
        // This local shadows the field, so the field keeps its earlier value.
        val currentIndex = SPUtils.getInstance().getInt(SettingManager.getChapterKey(bookId), -1)
        // 0 clears every flag; any other value marks only the row with that sortNum, so -1 marks
        // none unless a sortNum is -1.
        if (currentIndex == 0) {
            dataList.forEach {
                it.isReading = false
            }
        } else {
            dataList.forEach {
                it.isReading = it.sortNum == currentIndex
            }
        }
        adapterWrapper.notifyDataSetChanged()
    }
}
