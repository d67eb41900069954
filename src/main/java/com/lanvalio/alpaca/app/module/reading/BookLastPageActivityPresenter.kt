/*
 * Loads and shows the related-book list for one book id and adds that book to the shelf on
 * request. ListPresenter drives the list: initRecyclerView configures the view, createAdapter
 * wraps dataList, and requestData fetches pageLimit books and passes them to onDataSuccess.
 * checkLoadMore returns false for every batch. addBookShelf caches the returned book and sends its
 * id to the view as message 4.
 */
package com.lanvalio.alpaca.app.module.reading

import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SimpleItemAnimator

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.lanvalio.alpaca.app.R
import com.lanvalio.alpaca.app.manager.BookShelfManager
import com.lanvalio.alpaca.app.module.main.fragment.bookshelf.BookSimpleItem
import com.lanvalio.comment.app.adapter.CommonRcvAdapter
import com.lanvalio.comment.app.adapter.item.AdapterItem
import com.lanvalio.comment.app.adapter.item.RcvAdapterItem
import com.lanvalio.comment.app.adapter.itemDecoration.HorizontalDividerItemDecoration
import com.lanvalio.comment.app.framework.mvp.IListView
import com.lanvalio.comment.app.framework.mvp.ListPresenter
import com.lanvalio.comment.app.framework.mvp.MVPMessage
import com.lanvalio.comment.app.framework.utils.rx.bindToLifecycle
import com.lanvalio.comment.app.model.book.BookSimpleModel
import com.lanvalio.comment.app.model.http.RelateRecomBooksResponse
import com.lanvalio.comment.app.net.http.HttpSubscriber
import com.lanvalio.comment.app.net.http.provider.APIService

class BookLastPageActivityPresenter(iListView: IListView, val bookId: Long) : ListPresenter<BookSimpleModel>(iListView) {
    lateinit var adapter: CommonRcvAdapter<BookSimpleModel>

    @Autowired
    lateinit var api: APIService

    override fun initRecyclerView() {
        super.initRecyclerView()
        val context = iListView.getRecyclerView().context
        // This turns off the cross-fade on item changes; the cast assumes the default animator,
        // which is a SimpleItemAnimator.
        iListView.getRecyclerView().itemAnimator.run {
            (this as SimpleItemAnimator).supportsChangeAnimations = false
        }
        iListView.getRecyclerView().addItemDecoration(HorizontalDividerItemDecoration.Builder(context)
                .sizeResId(R.dimen.dp_20)
                .colorResId(R.color.transparent)
                .build())
        // Six books fill two rows of the activity's three-column grid. The value is set after
        // super, so it replaces whatever the base set.
        pageLimit = 6

    }

    override fun createAdapter(): RecyclerView.Adapter<RcvAdapterItem<BookSimpleModel>> {
        adapter = object :CommonRcvAdapter<BookSimpleModel>(dataList) {
            override fun createItem(type: Any): AdapterItem<BookSimpleModel> {
                // Every row is a BookSimpleItem whatever the type, and taps go to
                // itemSelectListener.
                return BookSimpleItem(this@BookLastPageActivityPresenter::itemSelectListener)
            }
        }
        return adapter
    }

    override fun requestData(pullToRefresh: Boolean) {
        // pageLimit is read at call time, and bindToLifecycle ties the request to owner's
        // lifecycle.
        api.relateRecomBooks(RelateRecomBooksResponse(bookId,1,1,pageLimit)).bindToLifecycle(owner).subscribe(object :
            HttpSubscriber<List<BookSimpleModel>>() {
            override fun onNext(t: List<BookSimpleModel>) {
                onDataSuccess(t)
            }

            override fun onError(e: Throwable) {
                // With no items yet, the error view is shown. With items already listed, the base
                // handler reports the error, those items stay, and onDataSuccess gets null instead
                // of a list.
                if (dataList.isEmpty()){
                    showError()
                }else{
                    super.onError(e)
                    onDataSuccess(null)
                }
            }
        })
    }

    fun addBookShelf() {
        api.addBookShelf(bookId).bindToLifecycle(owner).subscribe(object :HttpSubscriber<BookSimpleModel>(true) {
            override fun onNext(t: BookSimpleModel) {
                // The reply is marked as on the shelf before it is cached, so BookShelfManager
                // stores inShelf 1.
                t.inShelf = 1
                BookShelfManager.putBookShelf(t)
                // rootView!! throws if the view is gone; the id sent here is what handleMessage
                // compares with -1.
                MVPMessage.obtain(rootView!!,4,t.id).handleMessageToTarget()
            }
        })
    }

    override fun checkLoadMore(newData: MutableList<*>?): Boolean {
        return false
    }

    fun itemSelectListener(model: BookSimpleModel, position: Int) {

    }
}
