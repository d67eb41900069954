/*
 * Lets the user choose between two reading preferences, sent to the server as type 1 or 2 and
 * stored in ConfigConstant.gender once the server accepts it. initData sets the starting selection
 * from the stored value and wires throttled click handlers. The confirm button calls
 * saveReadingPreference, which shows a loading dialog and posts the choice through api. Two
 * seconds after a successful save, it hides the dialog, goes to the main screen or posts EventBus
 * events, and finishes. isFromSplash, filled from the launch intent by the generated injector,
 * decides back-arrow visibility, back-press handling and what happens after a save.
 */
package com.lanvalio.alpaca.app.module.interest

import android.os.Bundle
import android.support.annotation.StringRes
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ActivityUtils
import com.lanvalio.alpaca.app.R
import com.lanvalio.alpaca.app.utils.ActivitySkipUtils
import com.lanvalio.alpaca.app.utils.ConfigConstant
import com.lanvalio.comment.app.framework.base.BaseMVPActivity
import com.lanvalio.comment.app.framework.mvp.BasePresenter
import com.lanvalio.comment.app.framework.mvp.IView
import com.lanvalio.comment.app.framework.mvp.MVPMessage
import com.lanvalio.comment.app.framework.utils.rx.bindToLifecycle
import com.lanvalio.comment.app.framework.utils.rx.clicksThrottle
import com.lanvalio.comment.app.framework.utils.rx.toIoAndMain
import com.lanvalio.comment.app.model.http.ChannelSettingResponse
import com.lanvalio.comment.app.net.http.HttpSubscriber
import com.lanvalio.comment.app.net.http.provider.APIService
import com.lanvalio.comment.app.widget.dialog.LoadingDialog2
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.activity_interest_selector_layout.*
import kotlin.jvm.JvmField
import org.simple.eventbus.EventBus
import java.util.concurrent.TimeUnit

@Route(path = "/preferences/readingPreferences")
class ReadingPreferencesSettingActivity : BaseMVPActivity<BasePresenter<IView>>(), IView {
    /**
     * Set from the "isFromSplash" intent extra and false when the extra is absent.
     */
    @JvmField
    @Autowired
    var isFromSplash = false
    /**
     * Dialog currently shown, or null when none is shown; only showLoading sets it and hideLoading
     * clears it.
     */
    var loadingDialog: LoadingDialog2?=null
    /**
     * Assigned by the generated injector; it must be set before saveReadingPreference runs, or the
     * lateinit access throws.
     */
    @Autowired
    lateinit var api: APIService

    /**
     * There is no presenter, so this screen calls the API directly.
     */
    override fun createPresenter(): BasePresenter<IView>? {
        return null
    }

    override fun handleMessage(message: MVPMessage) {
        super<IView>.handleMessage(message)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_interest_selector_layout
    }

    override fun showMessage(@StringRes messageId: Int) {
        super<IView>.showMessage(messageId)
    }

    override fun showMessage(message: String) {
        super<IView>.showMessage(message)
    }


    override fun initData(savedInstanceState: Bundle?) {
        if (isFromSplash) {
            ivBack.visibility=View.GONE
        }else{
            ivBack.visibility=View.VISIBLE
        }

        ivBack.clicksThrottle().subscribe(Consumer {
            finish()
        })

        // A stored 1 selects tvMan and a stored 2 selects tvWoman. Any other value leaves both
        // unselected.
        tvMan.isSelected = ConfigConstant.gender==1
        tvWoman.isSelected = ConfigConstant.gender==2
        // The two handlers each clear the other view, so at most one option is ever selected.
        tvMan.clicksThrottle().subscribe(Consumer {
            tvWoman.isSelected = false
            tvMan.isSelected = true

        })

        tvWoman.clicksThrottle().subscribe(Consumer {
            tvWoman.isSelected = true
            tvMan.isSelected = false

        })
        btnGoReading.clicksThrottle().subscribe(Consumer {
            val isMan = tvMan.isSelected
            val isWoman = tvWoman.isSelected
            // If nothing is selected, only a prompt appears. Otherwise tvMan is checked first and
            // maps to 1, and tvWoman maps to 2.
            if (!isMan && !isWoman) {
                showMessage("请选择阅读偏好")
                return@Consumer
            } else {
                if (isMan) {
                    saveReadingPreference(1)
                } else if (isWoman) {
                    saveReadingPreference(2)
                }
            }

        })


    }

    /**
     * Time in milliseconds of the back press that last showed the exit hint, or 0 if none has.
     */
    var lastBackTime=0L
    override fun onBackPressed() {
        if(isFromSplash) {
            var currentTime = System.currentTimeMillis()
            // For example, a press at 10000 shows the hint and stores 10000. A press at 11500
            // gives 1500, which is not above 2000, so every activity is finished.
            if (currentTime - lastBackTime > 2000) {
                showMessage(getString(R.string.app_exit))
                lastBackTime = currentTime
            } else {
                ActivityUtils.finishAllActivities()
            }
        }else{
            super.onBackPressed()
        }
    }

    private fun saveReadingPreference(type: Int) {
        showLoading()
        api.channelSetting(ChannelSettingResponse(type))
            .bindToLifecycle(this)
            .subscribe(object : HttpSubscriber<String>(true) {
                override fun onNext(t: String) {
                    // The stored preference changes only after the server succeeds. On error it
                    // keeps its old value.
                    ConfigConstant.gender=type
                    if (isFromSplash) {
                        showMessage("设置阅读偏好成功")
                    }else{
                        showMessage("修改阅读偏好成功")
                    }
                    // The loading dialog stays up for two seconds after the success message, then
                    // the screen moves on and finishes.
                    Observable.timer(2,TimeUnit.SECONDS).toIoAndMain().subscribe {
                        hideLoading()

                        if(isFromSplash){
                            ActivitySkipUtils.skipMain(1)
                        }else{
                            EventBus.getDefault().post(1,"exchange_home_tab")
                            EventBus.getDefault().post(type,"setting_read_preferences")
                        }
                        finish()
                    }
                }

                // On failure the dialog is dismissed and the user stays on this screen to try
                // again.
                override fun onError(error: Throwable) {
                    super.onError(error)
                    hideLoading()
                }
            })

    }


    private fun showLoading() {
        // Dismissing first keeps repeated saves from leaving an earlier dialog showing with no
        // reference to it.
        hideLoading()
        loadingDialog = LoadingDialog2(this)
        loadingDialog?.setLoadingInfo("正在保存阅读偏好....")
        loadingDialog?.show()
    }

    private fun hideLoading() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }
}
