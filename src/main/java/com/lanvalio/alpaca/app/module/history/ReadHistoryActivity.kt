/*
 * Gives the reading-history screen its views, while loading, paging and refreshing come from the
 * presenter and the base list classes. The activity hands itself to ReadHistoryActivityPresenter
 * as the IListView, then returns on request its recycler view, linear layout manager, refresh
 * layout, and the empty and error views that the base class shows instead of rows. Its own only
 * action is the back button.
 */
package com.lanvalio.alpaca.app.module.history

import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.lanvalio.alpaca.app.R
import com.lanvalio.comment.app.framework.base.BaseMVPActivity
import com.lanvalio.comment.app.framework.mvp.IListView
import com.lanvalio.comment.app.framework.utils.LayoutManagerUtil
import com.lanvalio.comment.app.framework.utils.rx.clicksThrottle
import com.lanvalio.comment.app.widget.ListEmptyView
import com.lanvalio.comment.app.widget.ListErrorView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import kotlinx.android.synthetic.main.activity_history_list_layout.*

/**
 * 阅读历史Activity
 */
@Route(path = "/history/readHistory")
class ReadHistoryActivity : BaseMVPActivity<ReadHistoryActivityPresenter>(), IListView {
    override fun initData(savedInstanceState: Bundle?) {
        // Throttled clicks keep a quick double tap on back from calling finish twice.
        ivBack.clicksThrottle().subscribe { finish() }
    }

    override fun createPresenter(): ReadHistoryActivityPresenter? = ReadHistoryActivityPresenter(this)

    override fun getLayoutManager(): RecyclerView.LayoutManager = LayoutManagerUtil.getLinearLayoutManager(this)

    // The list is looked up by id here, unlike the refresh layout, which comes from the synthetic
    // view binding.
    override fun getRecyclerView(): RecyclerView = findViewById(R.id.recyclerView)

    override fun getRefreshLayout(): SmartRefreshLayout? = refreshView

    override fun getEmptyView(): View? {
        // A new empty view is built on each call, with the history icon and text in place of the
        // defaults.
        val emptyView = ListEmptyView(this)
        emptyView.run {
            setEmptyImage(R.drawable.icon_no_history)
            setEmptyText(R.string.no_history)
        }
        return emptyView
    }

    // The error view is left at its default look.
    override fun getErrorView(): View? = ListErrorView(this)

    override fun getLayoutResId(): Int = R.layout.activity_history_list_layout

}
