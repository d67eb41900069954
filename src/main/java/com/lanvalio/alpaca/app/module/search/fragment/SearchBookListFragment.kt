/*
 * Shows search results for one keyword in a list fragment reached at the router path
 * /search/searchBookList. The generated injector fills searchKey from the fragment arguments, and
 * createPresenter copies whatever searchKey holds at that moment into the presenter's keyWord. The
 * presenter then loads pages into the RecyclerView, layout manager and error view that this
 * fragment supplies.
 */
package com.lanvalio.alpaca.app.module.search.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.support.v7.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.lanvalio.alpaca.app.R
import com.lanvalio.comment.app.framework.base.BaseMVPFragment
import com.lanvalio.comment.app.framework.mvp.IListView
import com.lanvalio.comment.app.framework.utils.LayoutManagerUtil
import com.lanvalio.comment.app.widget.ListErrorView

@Route(path = "/search/searchBookList")
class SearchBookListFragment : BaseMVPFragment<SearchBookListFragmentPresenter>(), IListView {

    /**
     * Filled from the fragment arguments under the key searchKey by the generated injector. It
     * stays null until that injection runs.
     */
    @Autowired
    @JvmField
    var searchKey: String? = null

    override fun initView(inflater: LayoutInflater, container: ViewGroup?): View? =
            inflater.inflate(R.layout.fragment_search_list_layout, container, false)

    override fun initData() {
    }

    override fun createPresenter(): SearchBookListFragmentPresenter? {
        return SearchBookListFragmentPresenter(this).also {
            it.keyWord = searchKey
        }
    }

    /**
     * Looks up the list in the layout inflated by initView, so the fragment's view must already
     * exist.
     */
    override fun getRecyclerView(): RecyclerView =
            view!!.findViewById(R.id.recyclerView)

    override fun getLayoutManager(): RecyclerView.LayoutManager =
            LayoutManagerUtil.getLinearLayoutManager(activity!!)


    override fun getErrorView(): View? = ListErrorView(activity!!)
}
