/*
 * Loads the user's reading history one page at a time for ReadHistoryActivity. The adapter is
 * built around the inherited dataList, so each item it holds is drawn as a BookHistoryItem.
 * requestData asks the API for page currentPage with pageLimit items and passes the result to
 * onDataSuccess. A failed request shows the error view only when nothing has loaded yet. api is a
 * lateinit field filled through ARouter by the matching Autowired class, so that injection must
 * run before requestData, or Kotlin throws UninitializedPropertyAccessException.
 */
package com.lanvalio.alpaca.app.module.history

import android.support.v7.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.lanvalio.alpaca.app.R
import com.lanvalio.comment.app.adapter.CommonRcvAdapter
import com.lanvalio.comment.app.adapter.item.AdapterItem
import com.lanvalio.comment.app.adapter.item.RcvAdapterItem
import com.lanvalio.comment.app.adapter.itemDecoration.HorizontalDividerItemDecoration
import com.lanvalio.comment.app.framework.mvp.IListView
import com.lanvalio.comment.app.framework.mvp.ListPresenter
import com.lanvalio.comment.app.framework.utils.rx.bindToLifecycle
import com.lanvalio.comment.app.model.book.BookHistoryModel
import com.lanvalio.comment.app.model.http.ListParams
import com.lanvalio.comment.app.net.http.HttpSubscriber
import com.lanvalio.comment.app.net.http.provider.APIService

/**
 * 阅读历史list presenter
 */
class ReadHistoryActivityPresenter(iListView: IListView) : ListPresenter<BookHistoryModel>(iListView) {

    @Autowired
    lateinit var api: APIService

    lateinit var adapter: CommonRcvAdapter<BookHistoryModel>

    override fun initRecyclerView() {
        super.initRecyclerView()
        val recyclerView = iListView.recyclerView
        val context = recyclerView.context
        // The divider is 1 dp thick, in color F6F6F6.
        val decoration = HorizontalDividerItemDecoration.Builder(context).sizeResId(R.dimen.dp_1).colorResId(R.color.color_F6F6F6).build()
        recyclerView.addItemDecoration(decoration)
    }

    override fun createAdapter(): RecyclerView.Adapter<RcvAdapterItem<BookHistoryModel>> {
        // The adapter wraps dataList itself, so rows the base presenter adds to that list reach
        // the adapter. Every view type gets a BookHistoryItem.
        adapter = object : CommonRcvAdapter<BookHistoryModel>(dataList) {
            override fun createItem(type: Any): AdapterItem<BookHistoryModel> = BookHistoryItem()
        }
        return adapter
    }

    override fun requestData(pullToRefresh: Boolean) {
        // bindToLifecycle(owner) ties the request to the screen's lifecycle.
        api.bookViewRecords(ListParams(currentPage, pageLimit)).bindToLifecycle(owner).subscribe(object : HttpSubscriber<List<BookHistoryModel>>(false) {
            override fun onNext(t: List<BookHistoryModel>) {
                this@ReadHistoryActivityPresenter.onDataSuccess(t)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                // If page 1 fails with an empty list, the error view is shown. If a later page
                // fails with, say, 20 rows already loaded, onDataSuccess(null) is called and those
                // rows stay on screen.
                if (dataList.isEmpty()) {
                    this@ReadHistoryActivityPresenter.showError()
                } else {
                    this@ReadHistoryActivityPresenter.onDataSuccess(null)
                }
            }
        })
    }

}
