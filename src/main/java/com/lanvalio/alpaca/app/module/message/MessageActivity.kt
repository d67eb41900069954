/*
 * Message list screen: the activity supplies the views and layout pieces that the base MVP list
 * activity asks for, while MessageActivityPresenter loads the data. The back button finishes the
 * screen, throttled so rapid taps are treated as one. An empty result shows a no-message image and
 * text, and failures show the generic list error view. The header, footer, loading view and
 * message handling only defer to the base class.
 */
package com.lanvalio.alpaca.app.module.message

import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.lanvalio.alpaca.app.R
import com.lanvalio.comment.app.framework.base.BaseMVPActivity
import com.lanvalio.comment.app.framework.mvp.IListView
import com.lanvalio.comment.app.framework.mvp.MVPMessage
import com.lanvalio.comment.app.framework.utils.LayoutManagerUtil
import com.lanvalio.comment.app.framework.utils.rx.clicksThrottle
import com.lanvalio.comment.app.widget.ListEmptyView
import com.lanvalio.comment.app.widget.ListErrorView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.activity_message_list_layout.*

/**
 * 消息列表页面
 */
@Route(path = "/message/messageList")
class MessageActivity : BaseMVPActivity<MessageActivityPresenter>(), IListView {

    override fun getLayoutResId() = R.layout.activity_message_list_layout

    override fun initData(savedInstanceState: Bundle?) {
        // Each throttled tap on the back icon closes the activity.
        ivBack.clicksThrottle().subscribe (object: Consumer<Unit> {
            override fun accept(t: Unit) {
                finish()
            }
        })
    }

    override fun createPresenter(): MessageActivityPresenter? = MessageActivityPresenter(this)

    override fun getRecyclerView(): RecyclerView {
        // The layout must contain this id; with a missing view the platform-typed result fails at
        // runtime when returned as a non-null RecyclerView.
        return findViewById<RecyclerView>(R.id.recyclerView)
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        return LayoutManagerUtil.getLinearLayoutManager(this)
    }

    override fun getRefreshLayout(): SmartRefreshLayout? = findViewById<SmartRefreshLayout>(R.id.refreshView)

    // A new empty view is created on every call, with the message-specific image and text set on
    // it.
    override fun getEmptyView(): View? = ListEmptyView(this).apply {
        this.setEmptyImage(R.drawable.icon_no_message)
        this.setEmptyText(R.string.no_message)
    }

    override fun getErrorView(): View? = ListErrorView(this)

    // The remaining overrides only forward to the base implementation and change no behaviour.
    override fun getHeaderView(): View? {
        return super.getHeaderView()
    }

    override fun getFooterView(): View? {
        return super.getFooterView()
    }

    override fun getLoadingView(): View? {
        return super.getLoadingView()
    }

    override fun handleMessage(message: MVPMessage) {
        super.handleMessage(message)
    }

}
