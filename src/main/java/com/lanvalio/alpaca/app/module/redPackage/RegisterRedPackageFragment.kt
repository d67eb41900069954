/*
 * A dialog fragment with no presenter: initView inflates the layout, and initData fills in the
 * amount and wires the close and open buttons, so it needs that view to exist. The open button
 * checks the login state first. When the user is signed in, it calls openNewBag, bound to the
 * fragment's lifecycle. On success the cached user is marked as having taken the packet and the
 * event named in the class comment is posted.
 */
package com.lanvalio.alpaca.app.module.redPackage

import android.annotation.SuppressLint
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lanvalio.alpaca.app.R
import com.lanvalio.alpaca.app.utils.ActivitySkipUtils
import com.lanvalio.comment.app.framework.base.BaseMVPDialogFragment
import com.lanvalio.comment.app.framework.mvp.BasePresenter
import com.lanvalio.comment.app.framework.mvp.IView
import com.lanvalio.comment.app.framework.utils.rx.bindToLifecycle
import com.lanvalio.comment.app.framework.utils.rx.clicksThrottle
import com.lanvalio.comment.app.net.http.HttpSubscriber
import com.lanvalio.comment.app.net.http.provider.APIService
import com.lanvalio.comment.app.net.manager.UserManager
import org.simple.eventbus.EventBus

/**
 * 新手红包: shows [money]. "开" opens the login with isGetRedPack when signed out (the login then opens the
 * packet); signed in, it opens the packet at once. Either way success posts "get_red_pack_success", on
 * which the book city closes this dialog and shows the wallet.
 */
@Route(path = "/redPackage/redPackage")
class RegisterRedPackageFragment : BaseMVPDialogFragment<BasePresenter<IView>>(), IView {

    @Autowired
    @JvmField
    var money: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set in onCreate, before the dialog is built from it, or it is not
        // applied.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.MLBottomDialogDark)
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?): View? =
            inflater.inflate(R.layout.fragment_register_red_package_layout, container, false)

    override fun createPresenter(): BasePresenter<IView>? = null

    @SuppressLint("CheckResult")
    override fun initData() {
        // This runs only after initView has returned a view; a null view fails the non-null
        // assertion here.
        val root = view!!
        root.findViewById<TextView>(R.id.redPackageMoney).text = money.toString()
        root.findViewById<View>(R.id.redPackageClose).clicksThrottle().subscribe { dismiss() }
        root.findViewById<View>(R.id.redPackageOpen).clicksThrottle().subscribe { openRedPackage() }
        // Full width and centred. When the fragment is not shown as a dialog there is no dialog,
        // so nothing is sized.
        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.CENTER)
        }
    }

    private fun openRedPackage() {
        // Signed out, only the login is opened, with isGetRedPack true so that the login flow
        // opens the packet; this dialog stays up meanwhile.
        if (!UserManager.isLogin()) {
            ActivitySkipUtils.skipThreeLogin(true)
            return
        }
        ARouter.getInstance().navigation(APIService::class.java).openNewBag().bindToLifecycle(this)
                .subscribe(object : HttpSubscriber<String>(true) {
                    override fun onNext(t: String) {
                        // Stored as taken, so the book city's entry hides on its next resume.
                        UserManager.self?.blockingGet()?.let { it.newBagSign = 1; UserManager.refreshUserInfo(it, false) }
                        EventBus.getDefault().post(1, "get_red_pack_success")
                    }
                })
    }
}
