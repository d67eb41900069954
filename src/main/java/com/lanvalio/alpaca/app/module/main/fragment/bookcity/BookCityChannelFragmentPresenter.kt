/*
 * Loads the channel's recommended book lists page by page for the list view and shows each entry
 * as a BookShelfTypeItem. The api field is lateinit, so it has to be injected before requestData
 * runs. A pull-to-refresh first tells the fragment to refresh its banner and then requests a page.
 */
package com.lanvalio.alpaca.app.module.main.fragment.bookcity

import android.support.v7.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.lanvalio.comment.app.adapter.CommonRcvAdapter
import com.lanvalio.comment.app.adapter.item.AdapterItem
import com.lanvalio.comment.app.adapter.item.RcvAdapterItem
import com.lanvalio.comment.app.framework.mvp.IListView
import com.lanvalio.comment.app.framework.mvp.ListPresenter
import com.lanvalio.comment.app.framework.mvp.MVPMessage
import com.lanvalio.comment.app.framework.utils.rx.bindToLifecycle
import com.lanvalio.comment.app.model.base.ChannelBookListModel
import com.lanvalio.comment.app.model.http.RecommendClassifieResponse
import com.lanvalio.comment.app.net.http.HttpSubscriber
import com.lanvalio.comment.app.net.http.provider.APIService

class BookCityChannelFragmentPresenter constructor(iListView: IListView, val channelType: Int) : ListPresenter<ChannelBookListModel>(iListView) {
    lateinit var adapter: CommonRcvAdapter<ChannelBookListModel>
    @Autowired
    lateinit var api: APIService

    override fun initRecyclerView() {
        super.initRecyclerView()
        // Sets the page size that is sent as pageLimit with each request.
        setPageLimit(5)
    }


    override fun createAdapter(): RecyclerView.Adapter<RcvAdapterItem<ChannelBookListModel>> {
        adapter = object : CommonRcvAdapter<ChannelBookListModel>(dataList) {
            // The view type is ignored, so every row is a BookShelfTypeItem.
            override fun createItem(type: Any): AdapterItem<ChannelBookListModel> {
                return BookShelfTypeItem()
            }
        }
        return adapter
    }

    override fun requestData(pullToRefresh: Boolean) {

        if (pullToRefresh) {
            // Message 1 makes the fragment refresh its banner. This throws if rootView is null.
            MVPMessage.obtain(rootView!!, 1).handleMessageToTarget()
        }
        // Asks for the current page of this channel, and the subscription is bound to the owner's
        // lifecycle.
        api.recommendClassifies(RecommendClassifieResponse(channelType, currentPage, pageLimit)).bindToLifecycle(owner).subscribe(object : HttpSubscriber<List<ChannelBookListModel>>() {
            override fun onNext(t: List<ChannelBookListModel>) {
                onDataSuccess(t)
            }

            override fun onError(e: Throwable) {
                // The error view appears only when nothing is loaded yet. Otherwise the rows
                // already shown stay, and onDataSuccess gets null instead of a page.
                if (dataList.isEmpty()) {
                    showError()
                } else {
                    onDataSuccess(null)
                }
            }
        })
    }
}
