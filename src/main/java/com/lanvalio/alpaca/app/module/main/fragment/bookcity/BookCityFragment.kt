/*
 * Builds a two-tab book-city screen. A MagicIndicator title bar, built in addMagicIndicator, is
 * bound to viewPager, and the pager's TabAdapter holds one channel fragment per entry of
 * titleList. initData wires the search and red-packet buttons, picks the starting tab from
 * ConfigConstant.gender, and asks the presenter for red-packet info if none has been received yet.
 * The presenter answers through handleMessage, which replaces any open red-packet dialog.
 * Event-bus subscribers switch tabs when the reading preference changes, and close the dialog and
 * open the wallet page once a red packet is claimed.
 */
package com.lanvalio.alpaca.app.module.main.fragment.bookcity

import android.content.Context
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.lanvalio.alpaca.app.R
import com.lanvalio.alpaca.app.module.redPackage.RegisterRedPackageFragment
import com.lanvalio.alpaca.app.utils.ActivitySkipUtils
import com.lanvalio.alpaca.app.utils.ConfigConstant
import com.lanvalio.alpaca.app.utils.FragmentUtils
import com.lanvalio.comment.app.adapter.TabAdapter
import com.lanvalio.comment.app.framework.base.BaseMVPFragment
import com.lanvalio.comment.app.framework.mvp.IView
import com.lanvalio.comment.app.framework.mvp.MVPMessage
import com.lanvalio.comment.app.framework.utils.rx.clicksThrottle
import com.lanvalio.comment.app.framework.utils.rx.toIoAndMain
import com.lanvalio.comment.app.model.base.RedBagInfoModel
import com.lanvalio.comment.app.net.manager.UserManager

import kotlinx.android.synthetic.main.fragment_book_city_layout.*

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

import org.jetbrains.anko.dip
import org.simple.eventbus.Subscriber

import timber.log.Timber

/**
 * 书城
 */
@Route(path = "/home/bookCity")
class BookCityFragment : BaseMVPFragment<BookCityFragmentPresenter>(), IView {
    /**
     * Created in initFragmentList, so it stays null until initData has run; title clicks reach it
     * through a safe call.
     */
    var tabAdapter: TabAdapter? = null
    /**
     * Order matters: index 0 and 1 are both the tab positions and the channels passed as 1 and 2
     * to getBookCityChannelFragment.
     */
    val titleList = mutableListOf("男频", "女频")
    /**
     * Page to show: 0 for gender or preference code 1, and 1 for code 2; any other code keeps the
     * previous value.
     */
    var currentPosition = 0
    override fun initView(inflater: LayoutInflater, container: ViewGroup?): View? {
        return inflater.inflate(R.layout.fragment_book_city_layout, container, false)
    }

    override fun initData() {
        ivSearch.clicksThrottle().subscribe {
            ActivitySkipUtils.skipSearch()
        }
        adAnimalLayout.clicksThrottle().subscribe {
            presenter?.getRedPackInfo()
        }
        // The title bar is bound to viewPager here, before initFragmentList gives the pager its
        // adapter and starting page.
        addMagicIndicator()
        // currentPosition must be set before initFragmentList, which reads it as the first page; a
        // gender other than 1 or 2 keeps page 0.
        when (ConfigConstant.gender) {
            1 -> //男频
                currentPosition = 0
            2 -> //女频
                currentPosition = 1
        }
        initFragmentList()

        // The automatic fetch is skipped once the presenter has set this flag after a successful
        // response; tapping adAnimalLayout still fetches.
        if (!ConfigConstant.haveRegisterRedPackge) {
            presenter?.getRedPackInfo()
        }
    }

    override fun onResume() {
        super.onResume()
        // The red-packet entry is re-evaluated on each resume and shown unless newBagSign is
        // exactly 1, so a null userInfo also shows it; the error argument t is ignored.
        UserManager.self?.toIoAndMain()?.subscribe { userInfo, t ->
            if (userInfo?.newBagSign != 1) {
                adAnimalLayout.visibility = View.VISIBLE
            } else {
                adAnimalLayout.visibility = View.GONE
            }
        }
    }


    override fun createPresenter(): BookCityFragmentPresenter? = BookCityFragmentPresenter(this)


    private fun addMagicIndicator() {
        val magicIndicator = MagicIndicator(activity)
        val commonNavigator = CommonNavigator(activity)
        commonNavigator.isSkimOver = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = titleList.size

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                val commonPagerTitleView = CommonPagerTitleView(context)
                val titleText = TextView(context)
                titleText.setPadding(dip(20), dip(10),
                        dip(20), dip(0))
                commonPagerTitleView.setContentView(titleText)
                // Only selection changes restyle the title: both states use size 17 and differ
                // only in color and fake bold.
                commonPagerTitleView.setOnPagerTitleChangeListener(object : CommonPagerTitleView.OnPagerTitleChangeListener {
                    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
                    }

                    override fun onLeave(index: Int, totalCount: Int, leftPercent: Float, leftToRight: Boolean) {
                    }

                    override fun onDeselected(index: Int, totalCount: Int) {
                        titleText.setTextColor(ContextCompat.getColor(context!!, R.color.color_979FAC))
                        titleText.textSize = 17f
                        titleText.paint.isFakeBoldText=false
                    }

                    override fun onSelected(index: Int, totalCount: Int) {
                        titleText.setTextColor(ContextCompat.getColor(context!!, R.color.color_000000_light))
                        titleText.textSize = 17f
                        titleText.paint.isFakeBoldText=true
                    }
                })

                titleText.text = titleList[index]

                // A tap pauses the other tabs' fragments through the adapter before switching
                // page; if the adapter is still null, only the page changes.
                commonPagerTitleView.clicksThrottle(500).subscribe {
                    tabAdapter?.pauseOtherFragments(index)
                    viewPager.currentItem = index
                }
                return commonPagerTitleView
            }

            override fun getIndicator(context: Context?): IPagerIndicator? {
                val indicator = LinePagerIndicator(context)
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY)
                indicator.setLineHeight(activity.dip(2))
                indicator.setLineWidth(activity.dip(15))
                indicator.setRoundRadius(activity.dip(2))
                indicator.startInterpolator = AccelerateInterpolator()
                indicator.endInterpolator = DecelerateInterpolator(2.0f)
                indicator.setColors(ContextCompat.getColor(activity!!,
                        android.R.color.black))
                return indicator
            }

        }
        magicIndicator.navigator = commonNavigator
        // Links pager scroll and page-selection events to the indicator so the titles and line
        // track the current page.
        ViewPagerHelper.bind(magicIndicator, viewPager)
        centerView.addView(magicIndicator)
    }


    /**
     * At most one dialog is kept; both handleMessage and getRedPackSuccess dismiss it and clear
     * the reference before replacing or leaving it.
     */
    var redPackDialog: RegisterRedPackageFragment? = null

    override fun handleMessage(message: MVPMessage) {
        super.handleMessage(message)
        // Message 3 is what BookCityFragmentPresenter.getRedPackInfo posts, carrying the
        // RedBagInfoModel it received.
        if (message.what == 3) {
            redPackDialog?.dismiss()
            redPackDialog = null
            val data = message.obj as RedBagInfoModel
            // A null money string counts as 0; otherwise the string is parsed, so "25" gives the
            // dialog 25.
            val money = if (data.money != null) Integer.parseInt(data.money!!) else 0
            redPackDialog = FragmentUtils.getRedPackge(money)
            redPackDialog?.show(childFragmentManager, "/redPackage/redPackage")
        }
    }


    /**
     * 设置男频，女频adapter
     */
    private fun initFragmentList() {
        // A new adapter is built on each call, registering channel 1 under the first title and
        // channel 2 under the second.
        tabAdapter = TabAdapter(childFragmentManager)
        tabAdapter?.addFragment(FragmentUtils.getBookCityChannelFragment(1), titleList[0])
        tabAdapter?.addFragment(FragmentUtils.getBookCityChannelFragment(2), titleList[1])
        viewPager.adapter = tabAdapter//给ViewPager设置适配器
        viewPager.currentItem = currentPosition//设置选中的页面
    }

    @Subscriber(tag = "setting_read_preferences")
    fun setReadPreferences(code: Int) {
        when (code) {
            1 -> //男频
                currentPosition = 0
            2 -> //女频
                currentPosition = 1
        }
        viewPager.currentItem = currentPosition
    }


    @Subscriber(tag = "get_red_pack_success")
    fun getRedPackSuccess(code: Int) {
        redPackDialog?.dismiss()
        redPackDialog = null
        Timber.e("领取红包成功")
        val url = "https://www.app-host.example/static/views/app/wallet/my-wallet.html"
        ActivitySkipUtils.skipGeneralWeb(url, "我的钱包")
    }

    override fun useEventBus(): Boolean = true

}
