/*
 * Shows one book-city channel as a refreshable list whose header is a ChannelHeaderLayout with an
 * auto-playing banner. The channelType set by ARouter injection is passed both to the presenter
 * and to the header. Scroll events pause and resume the banner through two flags, and message 1
 * from the presenter refreshes the banner on pull-to-refresh.
 */
package com.lanvalio.alpaca.app.module.main.fragment.bookcity

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.lanvalio.alpaca.app.R
import com.lanvalio.alpaca.app.widget.ChannelHeaderLayout
import com.lanvalio.comment.app.adapter.util.OnRcvScrollListener
import com.lanvalio.comment.app.framework.base.BaseMVPFragment
import com.lanvalio.comment.app.framework.mvp.IListView
import com.lanvalio.comment.app.framework.mvp.MVPMessage
import com.lanvalio.comment.app.framework.utils.LayoutManagerUtil
import com.lanvalio.comment.app.widget.ListEmptyView
import com.lanvalio.comment.app.widget.ListErrorView
import com.lanvalio.comment.app.widget.ListLoadingView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import kotlinx.android.synthetic.main.fragment_book_city_channel_layout.*

@Route(path = "/city/bookCityChannel")
class BookCityChannelFragment : BaseMVPFragment<BookCityChannelFragmentPresenter>(), IListView {

    var channelHeaderLayout: ChannelHeaderLayout? = null
    // True once the banner has been stopped here, so repeated scroll events skip calls that would
    // not change the banner's state.
    private var isStopAutoPlay = false
    @Autowired
    @JvmField
    var channelType = 1
    // False while the scroll check finds the banner out of view, which keeps startBannerAutoPlay
    // from resuming it.
    private var bannerCanShow = true

    override fun initView(inflater: LayoutInflater, container: ViewGroup?): View? {
        return inflater.inflate(R.layout.fragment_book_city_channel_layout, container, false)
    }

    override fun initData() {
        recyclerView.addOnScrollListener(object : OnRcvScrollListener(0) {
            override fun onScrolled(dx: Int, dy: Int) {
                super.onScrolled(dx, dy)
                // Pause the banner while it is scrolled out of sight
                channelHeaderLayout?.let {
                    val bannerHeight = it.getBannerHeight()
                    // A height of zero or less returns from onScrolled at once, leaving both flags
                    // as they are.
                    if (bannerHeight <= 0) return
                    // With a banner 300 high, a dy of 320 sets bannerCanShow false and stops play;
                    // a later dy of 100 sets it true and resumes play.
                    if (dy >= bannerHeight) {
                        bannerCanShow = false
                        stopBannerAutoPlay()
                    } else {
                        bannerCanShow = true
                        startBannerAutoPlay()
                    }
                }
            }
        })
    }

    override fun createPresenter(): BookCityChannelFragmentPresenter? {
        // The presenter gets channelType as it stands at this call, so the injected value is used
        // only if injection has already run; otherwise 1 is passed.
        return BookCityChannelFragmentPresenter(this, channelType)
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        return LayoutManagerUtil.getLinearLayoutManager(activity!!)
    }

    override fun getRecyclerView(): RecyclerView {
        // Throws if the fragment has no view yet.
        return view!!.findViewById(R.id.recyclerView)
    }

    override fun getRefreshLayout(): SmartRefreshLayout? {
        return refreshView
    }

    override fun getLoadingView(): View? {
        return ListLoadingView(activity!!)
    }

    override fun getEmptyView(): View? {
        return ListEmptyView(activity!!)
    }

    override fun getErrorView(): View? {
        return ListErrorView(activity!!)
    }

    override fun getHeaderView(): View? {
        // Each call builds a new header and replaces the stored reference that the banner methods
        // act on.
        channelHeaderLayout = ChannelHeaderLayout(activity!!)
        channelHeaderLayout?.channelType = channelType
        return channelHeaderLayout
    }

    fun startBannerAutoPlay() {
        // Resumes only after a stop made here and only while the banner counts as visible, so it
        // does nothing while the banner is already playing.
        if (channelHeaderLayout == null || !isStopAutoPlay || !bannerCanShow) return
        isStopAutoPlay = false
        channelHeaderLayout?.startAutoPlay()
    }

    fun stopBannerAutoPlay() {
        // Does nothing if the header is missing or play was already stopped here.
        if (channelHeaderLayout == null || isStopAutoPlay) return
        isStopAutoPlay = true
        channelHeaderLayout?.stopAutoPlay()
    }


    override fun handleMessage(message: MVPMessage) {
        super.handleMessage(message)
        when (message.what) {
            1 -> {
                // The presenter sends message 1 at the start of each pull-to-refresh.
                channelHeaderLayout?.refreshBanner()
            }
        }
    }
}
