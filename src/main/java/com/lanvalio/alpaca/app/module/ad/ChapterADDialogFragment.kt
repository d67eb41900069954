/*
 * Shows one native template ad from an ad SDK inside a full-screen dialog and closes the dialog
 * when the ad is closed. During setup, `refreshAd` starts a request for one ad. The SDK answers
 * through this class's listener methods. `onADLoaded` puts the new ad view into the `adRootView`
 * container, renders it, and attaches `mediaListener` when the ad is a video. The `isFinish` flag,
 * cleared in `onResume` and set in `onDestroy`, is what makes `onADLoaded` ignore ads that arrive
 * after the fragment is gone. Almost every other callback only writes to the log.
 */
package com.lanvalio.alpaca.app.module.ad

import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.lanvalio.alpaca.app.R
import com.lanvalio.alpaca.app.manager.SettingManager
import com.lanvalio.alpaca.app.manager.ThemeManager
import com.lanvalio.alpaca.app.widget.ArActSlidLayout
import com.lanvalio.comment.app.framework.base.BaseMVPDialogFragment
import com.lanvalio.comment.app.framework.mvp.BasePresenter
import com.lanvalio.comment.app.framework.mvp.IView
import com.lanvalio.comment.app.framework.utils.StatusBarUtils
import com.qq.e.ads.cfg.VideoOption
import com.qq.e.ads.nativ.ADSize
import com.qq.e.ads.nativ.NativeExpressAD
import com.qq.e.ads.nativ.NativeExpressADView
import com.qq.e.ads.nativ.NativeExpressMediaListener
import com.qq.e.comm.pi.AdData
import com.qq.e.comm.util.AdError
import timber.log.Timber

/**
 * Registers the dialog with ARouter under this path, so other code can open it by route.
 */
@Route(path = "/ad/chapterAD")
class ChapterADDialogFragment :
        BaseMVPDialogFragment<BasePresenter<IView>>(),
        IView,
        NativeExpressAD.NativeExpressADListener {
    /**
     * The dialog has no presenter; all its logic lives in the fragment itself.
     */
    override fun createPresenter(): BasePresenter<IView>? {
        return null
    }

    /**
     * Built anew on each `refreshAd` call and kept so the load request stays referenced.
     */
    var nativeExpressAD: NativeExpressAD? = null
    /**
     * The ad view currently shown. It is destroyed both when a newer ad replaces it and in
     * `onDestroy`.
     */
    var nativeExpressADView: NativeExpressADView? = null
    public var isFinish = false //销毁后置为true，之后的广告回调不再处理

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The look comes from the theme.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.MLBottomDialogDark)
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?): View? {
        return inflater.inflate(R.layout.fragment_ad_dialog_layout, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Clears the flag so that ads loaded after the fragment comes back are shown again.
        isFinish = false
    }

    override fun initData() {


        // The load is only started here. The ad arrives later in `onADLoaded`, which looks up
        // `adRootView` through `requireView`, so the view from `initView` must already exist.
        refreshAd()
        requireView().findViewById<ArActSlidLayout>(R.id.adRootView).bindHost(this)

        ThemeManager.setReaderTheme(SettingManager.readTheme, requireView().findViewById<ArActSlidLayout>(R.id.adRootView))

        // Stretches the dialog window to match the parent in both directions, centres it and makes
        // the status bar translucent, so the ad container covers the screen.
        dialog?.window?.let {
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            it.setGravity(Gravity.CENTER)
            StatusBarUtils.setTranslucent(this, it)
        }
    }

    private fun refreshAd() {
        // 初始化模板广告并拉取一条
        //无声视频播放器
        nativeExpressAD = NativeExpressAD(
                activity,
                ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT),
                "YOUR_APP_ID",
                "YOUR_PLACEMENT_ID",
                this)
        // The video options are set before `loadAD` is called.
        nativeExpressAD?.setVideoOption(
                VideoOption.Builder()
                        .setAutoPlayPolicy(0)
                        .setAutoPlayMuted(true)

                        .build())

        // Asks for exactly one ad. The result comes back through `onADLoaded` or `onNoAD`.
        nativeExpressAD?.loadAD(1)
    }


    /**
     * Attached in `onADLoaded` only when the ad's pattern type is 2. Each callback just logs, and
     * some also log the player state via `getVideoInfo`.
     */
    private val mediaListener = object : NativeExpressMediaListener {
        /**
         * 视频初始化
         */
        override fun onVideoInit(nativeExpressADView: NativeExpressADView) {
            Timber.i("onVideoInit: ${getVideoInfo(nativeExpressADView.boundData.getProperty(AdData.VideoPlayer::class.java))}")
        }

        /**
         * 视频加载
         */
        override fun onVideoLoading(nativeExpressADView: NativeExpressADView) {
            Timber.i("onVideoLoading")
        }

        /**
         * 视频可以播放
         */
        override fun onVideoReady(nativeExpressADView: NativeExpressADView, l: Long) {
            Timber.i("onVideoReady")
        }

        /**
         * 视频开始播放
         */
        override fun onVideoStart(nativeExpressADView: NativeExpressADView) {
            Timber.i("onVideoStart: ${getVideoInfo(nativeExpressADView.boundData.getProperty(AdData.VideoPlayer::class.java))}")
        }

        /**
         * 视频暂停播放
         */

        override fun onVideoPause(nativeExpressADView: NativeExpressADView) {
            Timber.i("onVideoPause: ${getVideoInfo(nativeExpressADView.boundData.getProperty(AdData.VideoPlayer::class.java))}")
        }

        /**
         * 视频播放完成
         */
        override fun onVideoComplete(nativeExpressADView: NativeExpressADView) {
            Timber.i("onVideoComplete: ${getVideoInfo(nativeExpressADView.boundData.getProperty(AdData.VideoPlayer::class.java))}")
        }

        /**
         * 视频播放异常
         */
        override fun onVideoError(nativeExpressADView: NativeExpressADView, adError: AdError) {
            Timber.i("onVideoError")
        }

        /**
         * 视频开始进入全屏状态
         */
        override fun onVideoPageOpen(nativeExpressADView: NativeExpressADView) {
            Timber.i("onVideoPageOpen")
        }

        /**
         * 视频退出全屏状态
         */
        override fun onVideoPageClose(nativeExpressADView: NativeExpressADView) {
            Timber.i("onVideoPageClose")
        }
    }

    /**
     * Builds a one-line summary for logging, for example "title:T,desc:D,patternType:2, video
     * info: {state:…}". Returns null when the view has no bound data.
     */
    private fun getAdInfo(nativeExpressADView: NativeExpressADView): String? {
        val adData = nativeExpressADView.boundData
        if (adData != null) {
            val infos = StringBuilder()
            infos.append("title:")
            infos.append(adData.title)
            infos.append(",")
            infos.append("desc:")
            infos.append(adData.desc)
            infos.append(",")
            infos.append("patternType:")
            infos.append(adData.adPatternType)
            // 2 为视频类广告
            if (adData.adPatternType == 2) {
                infos.apply {
                    append(", video info: ")
                    append(getVideoInfo(
                            adData.getProperty(AdData.VideoPlayer::class.java)))
                }
            }
            return infos.toString()
        }
        return null
    }

    /**
     * Formats the player's state, duration and current position as a brace-wrapped string, or
     * returns null when there is no player.
     */
    private fun getVideoInfo(videoPlayer: AdData.VideoPlayer?): String? {
        if (videoPlayer != null) {
            return "{state:${videoPlayer.videoState},duration:${videoPlayer.duration},position:${videoPlayer.currentPosition}}"
        }
        return null
    }

    /**
     * Only logs. The dialog stays open and the container is not changed.
     */
    override fun onNoAD(adError: AdError) {
        Timber.i(String.format("onNoAD, error code: %d, error msg: %s",
                adError.errorCode,
                adError.errorMsg))
    }

    override fun onADLoaded(adList: MutableList<NativeExpressADView>?) {
        Timber.i("onADLoaded: ${adList?.size}")

        // Ads arriving after `onDestroy` are dropped here, so no view is added to a destroyed
        // fragment.
        if (!isFinish) {
            // Frees the previous ad view before the container gets its replacement.
            nativeExpressADView?.destroy()

            // The container may have been hidden by `onADClosed`, so it is made visible again
            // first.
            if (requireView().findViewById<ArActSlidLayout>(R.id.adRootView).visibility != View.VISIBLE) {

                requireView().findViewById<ArActSlidLayout>(R.id.adRootView).visibility = View.VISIBLE
            }

            if (requireView().findViewById<ArActSlidLayout>(R.id.adRootView).childCount > 0) {

                requireView().findViewById<ArActSlidLayout>(R.id.adRootView).removeAllViews()
            }

            // Only the first ad is used, which matches the single-ad request in `refreshAd`.
            nativeExpressADView = adList?.get(0)
            Timber.i("onADLoaded, video info: " + getAdInfo(nativeExpressADView!!)!!)
            // Pattern type 2 is the same video check used in `getAdInfo`. Other ads get no media
            // listener.
            if (nativeExpressADView!!.boundData.adPatternType == 2) {
                nativeExpressADView!!.setMediaListener(mediaListener)
            }


            // A wrap-content view with centre gravity keeps the ad centred inside the full-screen
            // container.
            val params = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT)

            params.gravity = Gravity.CENTER
            nativeExpressADView?.layoutParams = params


            requireView().findViewById<ArActSlidLayout>(R.id.adRootView).addView(nativeExpressADView)

            // Rendering starts only after the view is in the container. Success or failure arrives
            // in `onRenderSuccess` or `onRenderFail`, and both only log.
            nativeExpressADView?.render()
        }
    }

    override fun onRenderFail(p0: NativeExpressADView?) {
        Timber.e("onRenderFail")


    }

    override fun onADExposure(p0: NativeExpressADView?) {
        Timber.e("onADExposure")

    }

    override fun onADClicked(p0: NativeExpressADView?) {
        Timber.e("onADClicked")

    }

    override fun onADClosed(p0: NativeExpressADView?) {
        // Clears and hides the container only when it holds a view. `dismiss` then runs in every
        // case, so closing the ad always closes the dialog.
        if (requireView().findViewById<ArActSlidLayout>(R.id.adRootView) != null) {
            if (requireView().findViewById<ArActSlidLayout>(R.id.adRootView).childCount > 0) {
                requireView().findViewById<ArActSlidLayout>(R.id.adRootView).removeAllViews()
                requireView().findViewById<ArActSlidLayout>(R.id.adRootView).visibility = View.GONE
            }
        }
        dismiss()
    }

    override fun onADLeftApplication(p0: NativeExpressADView?) {
        Timber.e("onADLeftApplication")

    }

    override fun onADOpenOverlay(p0: NativeExpressADView?) {
        Timber.e("onADOpenOverlay")

    }

    override fun onRenderSuccess(p0: NativeExpressADView?) {
        Timber.e("onRenderSuccess")
    }

    override fun onADCloseOverlay(p0: NativeExpressADView?) {
        Timber.e("onADCloseOverlay")

    }

    override fun onDestroy() {
        super.onDestroy()
        // Set before the view is destroyed, so any `onADLoaded` that comes later is ignored.
        isFinish = true
        nativeExpressADView?.destroy()
    }
}
