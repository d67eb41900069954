/*
 * Loads a book's details and a paged list of related recommendations for the detail screen. It
 * reports each result to the view as an MVPMessage code. requestData drives both requests: on
 * pull-to-refresh it also fetches the book info (code 1), and every call fetches recommendations.
 * Those recommendations go to ListPresenter's onDataSuccess, which feeds the dataList shown by the
 * adapter. addBookShelf posts code 2 with the book id, and the scroll listener posts 3 or 4 to
 * hide or show the title. Every request is bound to owner's lifecycle and needs api to be injected
 * first.
 */
package com.lanvalio.alpaca.app.module.bookdetail

import android.support.v7.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.lanvalio.alpaca.app.R
import com.lanvalio.alpaca.app.manager.BookShelfManager
import com.lanvalio.alpaca.app.module.main.fragment.bookcity.BookShelfTypeItem
import com.lanvalio.comment.app.adapter.CommonRcvAdapter
import com.lanvalio.comment.app.adapter.item.AdapterItem
import com.lanvalio.comment.app.adapter.item.RcvAdapterItem
import com.lanvalio.comment.app.adapter.itemDecoration.HorizontalDividerItemDecoration
import com.lanvalio.comment.app.adapter.util.OnRcvScrollListener
import com.lanvalio.comment.app.framework.mvp.IListView
import com.lanvalio.comment.app.framework.mvp.ListPresenter
import com.lanvalio.comment.app.framework.mvp.MVPMessage
import com.lanvalio.comment.app.framework.utils.rx.bindToLifecycle
import com.lanvalio.comment.app.model.base.ChannelBookListModel
import com.lanvalio.comment.app.model.book.BookSimpleModel
import com.lanvalio.comment.app.model.http.RelateRecomBooksResponse
import com.lanvalio.comment.app.net.http.HttpSubscriber
import com.lanvalio.comment.app.net.http.provider.APIService

import org.jetbrains.anko.dip

class BookDetailActivityPresenter(iListView: IListView,var bookId:Long) : ListPresenter<ChannelBookListModel>(iListView) {

    @Autowired
    lateinit var api: APIService

    override fun initRecyclerView() {
        super.initRecyclerView()
        // Sets the page size that requestData sends as getPageLimit(), so each recommendation
        // request asks for 4.
        setPageLimit(4)
        iListView.recyclerView.run {
            addItemDecoration(HorizontalDividerItemDecoration
                    .Builder(context)
                    .let {
                        it.sizeResId(R.dimen.dp_1)
                            it.colorResId(R.color.color_F6F6F6)
                            it
                    }
                    .build())
            addOnScrollListener(object : OnRcvScrollListener(3){
                override fun onScrolled(distanceX: Int, distanceY: Int) {
                    super.onScrolled(distanceX, distanceY)
                    // hide the title near the top, show it once scrolled past 45dp
                    if (distanceY<dip(45)){
                        // Both branches assert that rootView is non-null, so a scroll after the
                        // view is gone throws.
                        MVPMessage.obtain(this@BookDetailActivityPresenter.rootView!!,3).handleMessageToTarget()
                    }else{
                        MVPMessage.obtain(this@BookDetailActivityPresenter.rootView!!,4).handleMessageToTarget()
                    }
                }
            })
        }
    }

    /**
     * Assigned only in createAdapter, so reading it before the base class creates the adapter
     * throws.
     */
    lateinit var adapter: CommonRcvAdapter<ChannelBookListModel>
    override fun createAdapter(): RecyclerView.Adapter<out RcvAdapterItem<ChannelBookListModel>> {
        adapter = object : CommonRcvAdapter<ChannelBookListModel>(dataList) {
            // Every row uses BookShelfTypeItem, whatever type value it is given.
            override fun createItem(type: Any): AdapterItem<ChannelBookListModel> = BookShelfTypeItem()
        }
        return adapter
    }

    /**
     * Returns false for every page, whether newData is empty, null or full.
     */
    override fun checkLoadMore(newData: MutableList<Any>?): Boolean =false

    private fun getBookInfo(){
        api.getBookInfo(bookId)
                .bindToLifecycle(owner)
                .subscribe(object : HttpSubscriber<BookSimpleModel>() {
                    override fun onNext(bookSimple: BookSimpleModel) {
                        // Caches the book only if the shelf manager has no entry for this id. An
                        // existing entry is left untouched rather than replaced by the fresh
                        // response.
                        if (BookShelfManager.inBookShelf(bookId)==null){
                            BookShelfManager.putBookShelf(bookSimple)
                        }
                        MVPMessage.obtain(rootView!!,1,bookSimple).handleMessageToTarget()

                    }
                })

    }

    fun addBookShelf(){
        api.addBookShelf(bookId)
                .bindToLifecycle(owner)
                .subscribe(object : HttpSubscriber<BookSimpleModel>(true) {
                    override fun onNext(bookSimple: BookSimpleModel) {
                        // Overwrites the response's flag before caching, so the stored copy and
                        // the view both see the book as on the shelf.
                        bookSimple.inShelf=1
                        BookShelfManager.putBookShelf(bookSimple)
                        // Sends the id from the response. The activity treats -1 as a failed add
                        // and any other value as success.
                        MVPMessage.obtain(rootView!!,2,bookSimple.id).handleMessageToTarget()

                    }
                })
    }

    override fun requestData(pullToRefresh: Boolean) {
        // Book info is fetched only on refresh. Loading a later page requests recommendations
        // alone.
        if (pullToRefresh){
            getBookInfo()
        }
        // Asks for the current page of books related to bookId, with the page size from
        // getPageLimit(). For example, with a limit of 4, each page requests 4 books.
        api.relateRecomBooks(RelateRecomBooksResponse<Long>(bookId,
                1,getCurrentPage(),getPageLimit()))
                .bindToLifecycle(owner)
                .map {
                    val tempList = mutableListOf<ChannelBookListModel>()
                    // The whole response becomes one "相关推荐" section of type 4, so each
                    // page yields a single-element list.
                    tempList.add(ChannelBookListModel(title = "相关推荐",type = 4,bookList = it ))
                    tempList
                }
                .subscribe(object : HttpSubscriber<MutableList<ChannelBookListModel>>(){
                    override fun onNext(t: MutableList<ChannelBookListModel>) {
                        // Always passes a one-element list holding the single "相关推荐" section built
                        // by the map above.
                        onDataSuccess(t)
                    }

                })
    }




}
