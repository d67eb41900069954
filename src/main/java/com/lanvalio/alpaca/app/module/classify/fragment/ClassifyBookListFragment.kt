/*
 * Hosts a pull-to-refresh list of books for one routing entry point and leaves loading and paging
 * to its presenter. The routed fields must be filled before createPresenter runs, because they are
 * read only once there. Each 0 becomes null, which lets the presenter tell which values were
 * given. The base class asks this fragment for its layout, recycler view, refresh layout and its
 * empty, error and loading views. The presenter owns the data and the adapter.
 */
package com.lanvalio.alpaca.app.module.classify.fragment

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.lanvalio.alpaca.app.R
import com.lanvalio.comment.app.framework.base.BaseMVPFragment
import com.lanvalio.comment.app.framework.mvp.IListView
import com.lanvalio.comment.app.framework.utils.LayoutManagerUtil
import com.lanvalio.comment.app.framework.utils.rx.clicksThrottle
import com.lanvalio.comment.app.widget.ListEmptyView
import com.lanvalio.comment.app.widget.ListErrorView
import com.lanvalio.comment.app.widget.ListLoadingView
import com.scwang.smartrefresh.layout.SmartRefreshLayout

@Route(path = "/classify/classifyBookListFragment")
class ClassifyBookListFragment : BaseMVPFragment<ClassifyBookListFragmentPresenter>(), IListView {

    /**
     * For each routed field below, 0 means "not supplied"; createPresenter turns it into null.
     */
    @Autowired
    @JvmField
    var classifyId = 0L

    @Autowired
    @JvmField
    var cateId = 0L

    @Autowired
    @JvmField
    var cateType = 0

    @Autowired
    @JvmField
    var channelType = 0

    @Autowired
    @JvmField
    var bookId = 0L

    override fun initView(inflater: LayoutInflater, container: ViewGroup?): View? {
        return inflater.inflate(R.layout.fragment_classify_book_list_layout, container, false)
    }

    override fun createPresenter(): ClassifyBookListFragmentPresenter? {
        // Changes to the fields after this call never reach the presenter. For example, if only
        // cateType 2 and channelType 5 are routed, the presenter gets null, null, 2, 5, null.
        return ClassifyBookListFragmentPresenter(this,
                if (classifyId == 0L) null else classifyId,
                if (cateId == 0L) null else cateId,
                if (cateType == 0) null else cateType,
                if (channelType == 0) null else channelType,
                if (bookId == 0L) null else bookId
        )
    }

    override fun initData() {

    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        // activity!! requires the fragment to be attached when this is called.
        return LayoutManagerUtil.getLinearLayoutManager(activity!!)
    }

    override fun getRecyclerView(): RecyclerView {
        // view!! requires that the layout from initView is already the fragment's view.
        return view!!.findViewById(R.id.recyclerView)
    }

    override fun getRefreshLayout(): SmartRefreshLayout? {
        return view!!.findViewById(R.id.refreshView)
    }

    override fun getEmptyView(): View? {
        // Tapping the empty view reloads from the first page with loadData(true); if presenter is
        // null, the tap is ignored.
        return ListEmptyView(activity!!).apply {
            setEmptyText(R.string.no_books)
            clicksThrottle().subscribe {
                presenter?.loadData(true)
            }
        }
    }

    override fun getErrorView(): View? {
        return ListErrorView(activity!!)
    }

    override fun getLoadingView(): View? {
        return ListLoadingView(activity!!)
    }
}
