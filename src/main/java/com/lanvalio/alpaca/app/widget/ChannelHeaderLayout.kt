/*
 * Channel page header with an auto-playing image banner above a horizontal row of category
 * entries. Each constructor inflates the layout, sets vertical orientation, then calls initBanner,
 * initSortList and refreshBanner in that order, since initBanner injects the api that
 * refreshBanner uses. The banner stays hidden behind a same-sized placeholder image until the
 * request for channelType returns a list. That list is kept in bannerList, where the click
 * listener looks up the tapped entry.
 */
package com.lanvalio.alpaca.app.widget

import android.content.Context
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ScreenUtils
import com.lanvalio.alpaca.app.R
import com.lanvalio.alpaca.app.module.main.fragment.bookcity.ClassTypeModelItem
import com.lanvalio.alpaca.app.utils.ActivitySkipUtils
import com.lanvalio.alpaca.app.utils.FrescoBannerImageLoader
import com.lanvalio.comment.app.adapter.CommonRcvAdapter
import com.lanvalio.comment.app.adapter.item.AdapterItem
import com.lanvalio.comment.app.adapter.itemDecoration.VerticalDividerItemDecoration
import com.lanvalio.comment.app.framework.utils.LayoutManagerUtil
import com.lanvalio.comment.app.model.base.BannerModel
import com.lanvalio.comment.app.model.channel.ClassTypeModel
import com.lanvalio.comment.app.net.http.HttpSubscriber
import com.lanvalio.comment.app.net.http.provider.APIService

import io.reactivex.disposables.Disposable

import kotlinx.android.synthetic.main.header_channel_banner_layout.view.*

import org.jetbrains.anko.dip

class ChannelHeaderLayout : LinearLayout {
    /**
     * Constructors load banners with the default 1 before a caller can change this, so after a
     * change refreshBanner must be called again; category items take the value current when they
     * are created.
     */
    var channelType: Int = 1
    /**
     * Holds the running banner request so a later refresh can cancel it.
     */
    var bannerDisposable: Disposable? = null
    var bannerList: MutableList<BannerModel>? = null
    /**
     * Filled by the ARouter inject in initBanner; reading it earlier throws because it is
     * lateinit.
     */
    @Autowired
    lateinit var api: APIService
    val typeList:MutableList<ClassTypeModel> = arrayListOf()
    lateinit var typeListAdapter: CommonRcvAdapter<ClassTypeModel>
    constructor(context: Context?) : super(context) {
        View.inflate(context, R.layout.header_channel_banner_layout, this)
        orientation = VERTICAL
        initBanner()
        initSortList()
        refreshBanner()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        View.inflate(context, R.layout.header_channel_banner_layout, this)
        orientation = VERTICAL
        initBanner()
        initSortList()
        refreshBanner()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        View.inflate(context, R.layout.header_channel_banner_layout, this)
        orientation = VERTICAL
        initBanner()
        initSortList()
        refreshBanner()
    }

    private fun initBanner() {
        ARouter.getInstance().inject(this)
        val screenWidth = ScreenUtils.getScreenWidth()
        // Example: a 1080 px screen at density 3 gives 1080 - 96 = 984 px wide and (984 *
        // 0.41).toInt() = 403 px high.
        val bannerWidth = screenWidth - (context.dip(32))
        val bannerHeight = (bannerWidth * 0.41).toInt()
        bannerView.layoutParams = LinearLayout.LayoutParams(bannerWidth,bannerHeight)
        bannerView.visibility = View.GONE
        ivPlaceImage.layoutParams = LinearLayout.LayoutParams(bannerWidth,bannerHeight)
        ivPlaceImage.visibility = View.VISIBLE
        bannerView.setImageLoader(FrescoBannerImageLoader(bannerWidth,bannerHeight))
        bannerView.setBannerStyle(1)
        bannerView.setIndicatorGravity(6)
        bannerView.setDelayTime(5000)
        bannerView.setOnBannerListener { position ->
            if (bannerList != null && bannerList!!.size > position) {
                val bannerModel = bannerList!![position]
                // Types 0 and 1 read typeInfo as a web target or a book id, 2 and 3 open the
                // classify page with 1 or 2 plus the current channelType, and any other type does
                // nothing.
                when (bannerModel.bannerType) {
                    0 -> {
                        //app内web
                        ActivitySkipUtils.skipGeneralWeb(bannerModel.typeInfo)
                    }
                    1 -> {
                        //书籍id
                        ActivitySkipUtils.skipBookDetail(bannerModel.typeInfo.toLong())
                    }
                    2 ->{
                        ActivitySkipUtils.skipClassifyOneLevel(1,channelType)

                    }
                    3 ->{
                        ActivitySkipUtils.skipClassifyOneLevel(2,channelType)
                    }
                }
            }
        }
    }

    private fun initSortList(){
        typeListAdapter = object : CommonRcvAdapter<ClassTypeModel>(typeList) {
            override fun createItem(type: Any): AdapterItem<ClassTypeModel> {
                return ClassTypeModelItem(channelType)
            }
        }
        bookSortList.layoutManager = LayoutManagerUtil.getLinearLayoutManager(context,false,false)
        bookSortList.adapter = typeListAdapter
        bookSortList.addItemDecoration(VerticalDividerItemDecoration.Builder(context)
                .sizeResId(R.dimen.dp_29)
                .color(ContextCompat.getColor(context, R.color.transparent))
                .build())


        // The three arrays are matched by index and the count comes from the id array, so the
        // title array must be at least as long; missing ids read as -1 and missing icons as 0.
        val typeIDs = resources.obtainTypedArray(R.array.channel_title_id_array)
        val typeTitles = resources.getStringArray(R.array.channel_title_class_array)
        val typeIcons = resources.obtainTypedArray(R.array.channel_title_image_array)
        typeList.clear()
        for (index in 0 until typeIDs.length()) {
            typeList.add(ClassTypeModel(typeIDs.getResourceId(index, -1), typeTitles[index], typeIcons.getResourceId(index, 0)))
        }
        // Typed arrays are recycled once all entries have been copied into typeList.
        typeIDs.recycle()
        typeIcons.recycle()
        typeListAdapter.notifyDataSetChanged()
    }

    fun refreshBanner() {
        // Any earlier request is disposed so an older response cannot overwrite a newer one.
        bannerDisposable?.dispose()
        bannerDisposable = null
        api.bannerInfos(channelType)
                .subscribe(object : HttpSubscriber<MutableList<BannerModel>>(false) {
                    override fun onNext(t: MutableList<BannerModel>) {
                        bannerList = t
                        // If onNext never comes, the placeholder stays visible and the banner
                        // stays hidden.
                        ivPlaceImage.visibility = View.GONE
                        bannerView.setImages(bannerList)
                        bannerView.visibility = View.VISIBLE
                        bannerView.start()
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        bannerDisposable = d
                    }
                })
    }

    fun getBannerHeight(): Int {
        // This is the laid-out height, so it is 0 before the first layout pass.
        return bannerView.height
    }

    fun startAutoPlay() {
        bannerView.startAutoPlay()
    }

    fun stopAutoPlay() {
        bannerView.stopAutoPlay()
    }
}
