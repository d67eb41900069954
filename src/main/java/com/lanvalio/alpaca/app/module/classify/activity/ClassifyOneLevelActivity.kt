/*
 * Shows a two-tab screen with one tab per channel: a pager plus a custom tab strip placed into the
 * center container. initData turns the routed channelType into the starting tab. It then builds
 * the strip bound to the pager and creates the adapter with one channel fragment per title, and
 * both fragments share cateType. Tab titles, tab count and fragment order all come from titleList,
 * so the list indices and the channel numbers 1 and 2 must stay in step.
 */
package com.lanvalio.alpaca.app.module.classify.activity

import android.content.Context
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.lanvalio.alpaca.app.R
import com.lanvalio.alpaca.app.utils.FragmentUtils
import com.lanvalio.comment.app.adapter.TabAdapter
import com.lanvalio.comment.app.framework.base.BaseMVPActivity
import com.lanvalio.comment.app.framework.mvp.BasePresenter
import com.lanvalio.comment.app.framework.mvp.IView
import com.lanvalio.comment.app.framework.utils.StatusBarUtils
import com.lanvalio.comment.app.framework.utils.rx.clicksThrottle
import io.reactivex.functions.Consumer
import kotlin.jvm.JvmField
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView
import org.jetbrains.anko.dip

@Route(path = "/classify/classifyOneLevel")
class ClassifyOneLevelActivity : BaseMVPActivity<BasePresenter<IView>>(), IView {

    /**
     * Index 0 pairs with channel 1 and index 1 with channel 2 in initFragmentList. getCount and
     * getTitleView also read this list.
     */
    val titleList: List<String> = mutableListOf("男频", "女频")

    /**
     * Set in initFragmentList. Tab clicks call pauseOtherFragments on it with the tapped index.
     */
    var tabAdapter: TabAdapter? = null

    var currentPosition = 0

    /**
     * 1：男频 2：女频
     */
    @Autowired
    @JvmField
    var channelType: Int = 1

    /**
     * Passed unchanged to both channel fragments. The starting tab does not depend on it.
     */
    @Autowired
    @JvmField
    var cateType: Int = 1

    override fun getLayoutResId(): Int
        = R.layout.activity_classify_one_level_layout

    override fun createPresenter(): BasePresenter<IView>? {
        return null
    }

    override fun initData(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.ivBack).clicksThrottle().subscribe(Consumer {
            finish()
        })

        // Maps channel 1 to tab 0 and channel 2 to tab 1. Any other value leaves currentPosition
        // at its default 0, which opens the first tab.
        when (channelType) {
            1 -> currentPosition = 0
            2 -> currentPosition = 1
        }

        // The tab strip is bound to the pager before the pager has an adapter. The start page is
        // set afterwards in initFragmentList.
        addMagicIndicator()
        initFragmentList()
    }

    override fun initStatusBar() {
        StatusBarUtils.setStatusBarLightMode(this)
    }

    private fun addMagicIndicator() {
        val magicIndicator = MagicIndicator(this)
        val commonNavigator = CommonNavigator(this)
        commonNavigator.isSkimOver = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                val commonPagerTitleView = CommonPagerTitleView(context)
                val textView = TextView(context)
                textView.setPadding(dip(20), dip(10), dip(20), dip(0))
                commonPagerTitleView.setContentView(textView)

                // 选中时文字加粗
                commonPagerTitleView.onPagerTitleChangeListener = object : CommonPagerTitleView.OnPagerTitleChangeListener {
                    override fun onSelected(index: Int, totalCount: Int) {
                        // Selected and deselected titles differ only in color and fake bold. The
                        // size stays 17 in both states, so a title's width does not change on
                        // selection.
                        textView.setTextColor(ContextCompat.getColor(context!!, R.color.color_000000_light))
                        textView.textSize = 17f
                        val textPaint = textView.paint
                        textPaint.isFakeBoldText = true
                    }

                    override fun onDeselected(index: Int, totalCount: Int) {
                        textView.setTextColor(ContextCompat.getColor(context!!, R.color.color_979FAC))
                        textView.textSize = 17f
                        val textPaint = textView.paint
                        textPaint.isFakeBoldText = false
                    }

                    // With these left empty, title styles switch at once on selection and do not
                    // change gradually while swiping.
                    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {

                    }

                    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {

                    }
                }
                textView.text = titleList[index]
                // Taps within 500 ms are throttled. A tap calls pauseOtherFragments with this
                // index before switching the pager to it.
                commonPagerTitleView.clicksThrottle(500L).subscribe(Consumer {
                    tabAdapter?.pauseOtherFragments(index)
                    findViewById<ViewPager>(R.id.viewPager).currentItem = index
                })
                return commonPagerTitleView
            }

            override fun getIndicator(context: Context?): IPagerIndicator? {
                return LinePagerIndicator(context).apply {
                    // MODE_EXACTLY draws the line at exactly lineWidth (15 dp), whatever the title
                    // width.
                    mode = LinePagerIndicator.MODE_EXACTLY
                    lineHeight = this@ClassifyOneLevelActivity.dip(2).toFloat()
                    lineWidth = this@ClassifyOneLevelActivity.dip(15).toFloat()
                    roundRadius = this@ClassifyOneLevelActivity.dip(0).toFloat()
                    // Different start and end interpolators let the line's two ends move at
                    // different rates during a swipe.
                    startInterpolator = AccelerateInterpolator()
                    endInterpolator = DecelerateInterpolator(2.0f)
                    setColors(ContextCompat.getColor(this@ClassifyOneLevelActivity, android.R.color.black))
                }
            }

            override fun getCount(): Int {
                return titleList.size
            }
        }
        magicIndicator.navigator = commonNavigator
        ViewPagerHelper.bind(magicIndicator, findViewById(R.id.viewPager))
        // The strip is created in code, so it is only visible once it is added to centerView.
        findViewById<FrameLayout>(R.id.centerView).addView(magicIndicator)
    }

    private fun initFragmentList() {
        tabAdapter = TabAdapter(supportFragmentManager)
        // The channel numbers 1 and 2 here match the tab order and the channelType mapping in
        // initData.
        tabAdapter?.addFragment(FragmentUtils.getClassifyChannelFragment(1, cateType), titleList[0])
        tabAdapter?.addFragment(FragmentUtils.getClassifyChannelFragment(2, cateType), titleList[1])
        findViewById<ViewPager>(R.id.viewPager).adapter = tabAdapter
        // Must follow the adapter assignment so the page exists. For example, channelType 2 gives
        // currentPosition 1 and opens the second tab.
        findViewById<ViewPager>(R.id.viewPager).currentItem = currentPosition
    }

}
