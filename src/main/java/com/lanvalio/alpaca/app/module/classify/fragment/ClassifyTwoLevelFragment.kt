/*
 * Shows a two-level category screen: a RecyclerView of categories and a container that holds one
 * child book-list fragment per selected category. The presenter loads the categories and sends
 * MVPMessage codes back to handleMessage, where 1 swaps the child fragment, 2 shows the empty view
 * and 3 shows the error view. The child fragments are kept in childFragmentManager under a tag
 * built from channelType and the category id, so switching back reuses them instead of adding new
 * ones.
 */
package com.lanvalio.alpaca.app.module.classify.fragment

import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.lanvalio.alpaca.app.R
import com.lanvalio.alpaca.app.utils.FragmentUtils
import com.lanvalio.comment.app.framework.base.BaseMVPFragment
import com.lanvalio.comment.app.framework.mvp.IListView
import com.lanvalio.comment.app.framework.mvp.MVPMessage
import com.lanvalio.comment.app.framework.utils.LayoutManagerUtil
import com.lanvalio.comment.app.framework.utils.rx.clicksThrottle
import com.lanvalio.comment.app.model.base.ClassifyModel
import com.lanvalio.comment.app.widget.ListEmptyView
import com.lanvalio.comment.app.widget.ListErrorView
import com.scwang.smartrefresh.layout.SmartRefreshLayout

@Route(path = "/classify/classifyTwoLevel")
class ClassifyTwoLevelFragment : BaseMVPFragment<ClassifyTwoLevelFragmentPresenter>(),
        IListView {
    /**
     * These overrides, down to showMessage, only delegate to BaseMVPFragment and keep its
     * behaviour.
     */
    override fun getEmptyView(): View?{
        return super.getEmptyView()
    }

    override fun getErrorView(): View?{
        return super.getErrorView()
    }

    override fun getFooterView(): View?{
        return super.getFooterView()
    }

    override fun getHeaderView(): View?{
        return super.getHeaderView()
    }

    override fun getLoadingView(): View?{
        return super.getLoadingView()
    }

    override fun getRefreshLayout(): SmartRefreshLayout? {
        return super.getRefreshLayout()
    }

    override fun showMessage(msgResId: Int){
        super.showMessage(msgResId)
    }
    override fun showMessage(message: String){
        super.showMessage(message)
    }
    /**
     * Filled from the "channelType" argument and passed, with cateType, into the presenter and the
     * child fragment tag.
     */
    @Autowired
    @JvmField
    var channelType = 0

    @Autowired
    @JvmField
    var cateType = 0

    /**
     * Child fragment now shown in containerLayout; it is compared against on each switch so that
     * only the previous child is hidden.
     */
    var currentFragment: Fragment? = null

    override fun initView(inflater: LayoutInflater, container: ViewGroup?): View? =
            inflater.inflate(R.layout.fragment_classify_two_level_layout, container, false)

    override fun initData() {
        // Tapping the error view asks the presenter to load again, passing true.
        requireView().findViewById<ListErrorView>(R.id.netError).clicksThrottle()
                .subscribe{presenter?.loadData(true)}
    }

    /**
     * Uses the values that channelType and cateType hold when the presenter is created.
     */
    override fun createPresenter(): ClassifyTwoLevelFragmentPresenter? =
            ClassifyTwoLevelFragmentPresenter(this, cateType, channelType)

    override fun getLayoutManager(): RecyclerView.LayoutManager =
            LayoutManagerUtil.getLinearLayoutManager(activity)

    override fun getRecyclerView(): RecyclerView =
            requireView().findViewById(R.id.classifyList)

    override fun handleMessage(message: MVPMessage) {
        super.handleMessage(message)
        // 1 carries the chosen ClassifyModel, 2 means empty data and 3 means a failed load with no
        // data.
        when (message.what) {
            1 -> {
                val classifyModel = message.obj as ClassifyModel
                // A load after the empty or error page shows the lists again.
                requireView().findViewById<RecyclerView>(R.id.classifyList).visibility = View.VISIBLE
                requireView().findViewById<FrameLayout>(R.id.containerLayout).visibility = View.VISIBLE
                requireView().findViewById<ListErrorView>(R.id.netError).visibility = View.GONE
                requireView().findViewById<ListEmptyView>(R.id.dateEmpty).visibility = View.GONE
                // With channelType 2 and a category id 15 the tag is
                // "/classify/classifyBookListFragment/channelCode=2/cate/15", so every channel and
                // category pair maps to one child fragment.
                val tag = String.format("/classify/classifyBookListFragment/channelCode=%s/cate/%s",channelType, classifyModel.id)
                val fragmentManager = childFragmentManager
                var tabFragment: Fragment? = fragmentManager.findFragmentByTag(tag)
                val transaction = fragmentManager.beginTransaction()
                // The first visit adds a new child, and a later visit shows the stored one unless
                // it is already current.
                if (tabFragment == null){
                    tabFragment =  FragmentUtils.getClassifyBookListFragment( cateId = classifyModel.id, cateType = this.cateType)
                    transaction.add(R.id.containerLayout, tabFragment, tag)
                }else{
                    if(currentFragment != tabFragment){
                        transaction.show(tabFragment)
                    }
                }
                // The old child is hidden, not removed, so its state survives until it is shown
                // again.
                currentFragment?.let {
                    if (it != tabFragment) transaction.hide(it)
                }
                // The commit still goes through after the state is saved, but this change can then
                // be lost if the fragment is restored.
                transaction.commitAllowingStateLoss()
                this.currentFragment = tabFragment
            }
            2 -> {//显示空页面
                requireView().findViewById<RecyclerView>(R.id.classifyList).visibility = View.GONE
                requireView().findViewById<FrameLayout>(R.id.containerLayout).visibility = View.GONE
                requireView().findViewById<ListErrorView>(R.id.netError).visibility = View.GONE
                requireView().findViewById<ListEmptyView>(R.id.dateEmpty).visibility = View.VISIBLE
            }
            3 -> {//显示错误页面
                requireView().findViewById<RecyclerView>(R.id.classifyList).visibility = View.GONE
                requireView().findViewById<FrameLayout>(R.id.containerLayout).visibility = View.GONE
                requireView().findViewById<ListErrorView>(R.id.netError).visibility = View.VISIBLE
                requireView().findViewById<ListEmptyView>(R.id.dateEmpty).visibility = View.GONE
            }
        }
    }
}
