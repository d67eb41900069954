/*
 * Supplies the message list by paging stored notifications out of NotificationManager and handing
 * each page straight to the base list presenter. The adapter reads the base presenter's dataList
 * and renders every entry with MessageItem.
 */
package com.lanvalio.alpaca.app.module.message

import android.support.v7.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.lanvalio.alpaca.app.manager.NotificationManager
import com.lanvalio.comment.app.adapter.CommonRcvAdapter
import com.lanvalio.comment.app.adapter.item.AdapterItem
import com.lanvalio.comment.app.adapter.item.RcvAdapterItem
import com.lanvalio.comment.app.framework.mvp.IListView
import com.lanvalio.comment.app.framework.mvp.ListPresenter
import com.lanvalio.comment.app.model.base.NotificationModel
import com.lanvalio.comment.app.net.http.provider.APIService

class MessageActivityPresenter(iListView: IListView) : ListPresenter<NotificationModel>(iListView) {
    @Autowired
    lateinit var api: APIService
    lateinit var adapter : CommonRcvAdapter<NotificationModel>

    /**
     * The created adapter is also kept in the adapter field; reading that field before this method
     * has run throws, since it is lateinit.
     */
    override fun createAdapter(): RecyclerView.Adapter<RcvAdapterItem<NotificationModel>> {
        return object : CommonRcvAdapter<NotificationModel>(dataList) {
            override fun createItem(type: Any): AdapterItem<NotificationModel> {
                return MessageItem()
            }
        }.also {
            adapter = it
        }
    }

    override fun requestData(pullToRefresh: Boolean) {
        // Pages are counted from 1, so the row offset is (page - 1) * limit: page 1 starts at 0,
        // and page 3 with a limit of 20 starts at 40.
        val limitStart = ((currentPage - 1) * pageLimit).toLong()
        val list = NotificationManager.getNotificationList(limitStart, pageLimit.toLong())
        // The page is delivered synchronously, and pullToRefresh is not read here.
        onDataSuccess(list)
    }
}
