/*
 * Bottom share sheet reached by the "/share/share" route: the generated injector fills shareData
 * from the intent extras, initData shows the presenter's platform list in a five-column grid, and
 * a tapped platform is matched by id in itemClick and handed to UMShareUtil.shareWeb with the four
 * shareData fields. Results come back through the UMShareListener built inside shareUtil, where
 * only a successful share closes the sheet. The Cancel text, rootViewLayout and a successful share
 * all leave through the overridden finish, so each exit plays the same bottom_exit animation.
 */
package com.lanvalio.alpaca.app.module.share

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.lanvalio.alpaca.app.R
import com.lanvalio.alpaca.app.utils.UMShareUtil
import com.lanvalio.comment.app.adapter.CommonRcvAdapter
import com.lanvalio.comment.app.adapter.item.AdapterItem
import com.lanvalio.comment.app.adapter.itemDecoration.HorizontalDividerItemDecoration
import com.lanvalio.comment.app.framework.base.BaseMVPActivity
import com.lanvalio.comment.app.framework.mvp.IView
import com.lanvalio.comment.app.framework.mvp.MVPMessage
import com.lanvalio.comment.app.framework.utils.LayoutManagerUtil
import com.lanvalio.comment.app.framework.utils.rx.clicksThrottle
import com.lanvalio.comment.app.model.base.MenuActionModel
import com.lanvalio.comment.app.model.base.OptionDataModel
import com.lanvalio.comment.app.model.base.ShareDataModel
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.utils.DeviceConfig
import kotlin.jvm.JvmField
import kotlinx.android.synthetic.main.activity_share_layout.*
import timber.log.Timber

/**
 * ************************************************
 * @Description : 分享
 * *************************************************
 */
@Route(path = "/share/share")
class ShareActivity : BaseMVPActivity<ShareActivityPresenter>(), IView {

    @Autowired
    @JvmField
    var shareData: ShareDataModel? = null

    @Autowired
    @JvmField
    var optionData: OptionDataModel? = null

    /**
     * Built lazily on the first platform tap, so the listener exists only once a share is started.
     * Cancel and error only show a message and keep the sheet open so another platform can be
     * picked.
     */
    private val shareUtil by lazy {
        UMShareUtil(this, object : UMShareListener {
            override fun onResult(platform: SHARE_MEDIA) {
                showMessage(R.string.share_success)
                finish()
            }

            override fun onStart(platform: SHARE_MEDIA) {
            }

            override fun onCancel(platform: SHARE_MEDIA) {
                showMessage(R.string.share_cancel)
            }

            override fun onError(platform: SHARE_MEDIA, t: Throwable?) {
                Timber.e(t)
                showMessage(R.string.share_failed)
            }
        })
    }

    override fun handleMessage(message: MVPMessage) {
        super.handleMessage(message)
    }

    /**
     * The status bar is made translucent on top of whatever the base class sets up.
     */
    override fun initStatusBar() {
        super.initStatusBar()
        QMUIStatusBarHelper.translucent(this)
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Transparent 12dp dividers act purely as spacing between the grid rows.
        recyclerView.addItemDecoration(
                HorizontalDividerItemDecoration.Builder(this)
                        .sizeResId(R.dimen.dp_12)
                        .color(android.R.color.transparent)
                        .build()
        )

        recyclerView.layoutManager = LayoutManagerUtil.getGridLayoutManager(DeviceConfig.context, 5)
        // The list comes from a getter that re-reads the resource arrays on every access; if
        // presenter is null the adapter gets null. Each created cell routes its taps back to
        // itemClick.
        recyclerView.adapter = object : CommonRcvAdapter<MenuActionModel>(presenter?.sharePlateFormModelList) {
            override fun createItem(type: Any): AdapterItem<MenuActionModel> = ShareActionItem(::itemClick)
        }

        tvCancel.clicksThrottle()
                .subscribe {
                    finish()
                }

        rootViewLayout.clicksThrottle()
                .subscribe {
                    finish()
                }
    }

    /**
     * model.id holds the R.id values read from shareIdsArray; an id with no branch here does
     * nothing. When shareData is null, every field passed to shareWeb is null as well.
     */
    fun itemClick(model: MenuActionModel) {
        when (model.id) {
            R.id.shareQQ -> shareUtil.shareWeb(SHARE_MEDIA.QQ, shareData?.shareTitle, shareData?.shareContent, shareData?.shareImg, shareData?.shareUrl)
            R.id.shareQZone -> shareUtil.shareWeb(SHARE_MEDIA.QZONE, shareData?.shareTitle, shareData?.shareContent, shareData?.shareImg, shareData?.shareUrl)
            R.id.shareSina -> shareUtil.shareWeb(SHARE_MEDIA.SINA, shareData?.shareTitle, shareData?.shareContent, shareData?.shareImg, shareData?.shareUrl)
            R.id.shareWeChat -> shareUtil.shareWeb(SHARE_MEDIA.WEIXIN, shareData?.shareTitle, shareData?.shareContent, shareData?.shareImg, shareData?.shareUrl)
            R.id.shareWeChatCircle -> shareUtil.shareWeb(SHARE_MEDIA.WEIXIN_CIRCLE, shareData?.shareTitle, shareData?.shareContent, shareData?.shareImg, shareData?.shareUrl)
        }
    }

    override fun createPresenter(): ShareActivityPresenter? = ShareActivityPresenter(this)

    /**
     * Must run after super.finish: 0 gives the screen underneath no enter animation while this one
     * leaves with bottom_exit.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.bottom_exit)
    }

    override fun getLayoutResId(): Int = R.layout.activity_share_layout
}
