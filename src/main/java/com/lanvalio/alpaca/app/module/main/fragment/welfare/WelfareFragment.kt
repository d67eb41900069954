/*
 * List fragment at route /home/welfare that inflates the welfare layout and hands its list
 * framework the RecyclerView, refresh layout, layout manager and empty and error views it asks
 * for. Loading is left to WelfareFragmentPresenter, which gets this fragment as its IListView.
 * initData does nothing, so data only arrives through the presenter's requests.
 */
package com.lanvalio.alpaca.app.module.main.fragment.welfare

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.facade.annotation.Route
import com.lanvalio.alpaca.app.R
import com.lanvalio.comment.app.framework.base.BaseMVPFragment
import com.lanvalio.comment.app.framework.mvp.IListView
import com.lanvalio.comment.app.framework.utils.LayoutManagerUtil
import com.lanvalio.comment.app.widget.ListEmptyView
import com.lanvalio.comment.app.widget.ListErrorView
import com.scwang.smartrefresh.layout.SmartRefreshLayout

@Route(path = "/home/welfare")
class WelfareFragment : BaseMVPFragment<WelfareFragmentPresenter>(), IListView {

    override fun initView(inflater: LayoutInflater, container: ViewGroup?): View? {
        return inflater.inflate(R.layout.fragment_welfare_layout, container, false)
    }

    override fun createPresenter(): WelfareFragmentPresenter? {
        return WelfareFragmentPresenter(this)
    }

    override fun initData() {

    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        return LayoutManagerUtil.getLinearLayoutManager(requireActivity())
    }

    /**
     * view!! throws while the fragment has no view, that is before onCreateView returns or after
     * the view is destroyed. The same holds for getRefreshLayout.
     */
    override fun getRecyclerView(): RecyclerView = view!!.findViewById(R.id.recyclerView)

    override fun getRefreshLayout(): SmartRefreshLayout? = view!!.findViewById(R.id.refreshView)

    /**
     * Each call builds a new ListEmptyView, and getErrorView likewise builds a new ListErrorView.
     */
    override fun getEmptyView(): View? = ListEmptyView(requireActivity())

    override fun getErrorView(): View? = ListErrorView(requireActivity())
}
