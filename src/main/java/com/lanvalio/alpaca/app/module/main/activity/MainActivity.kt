/*
 * Hosts the four bottom tabs of the main screen in one container, adding each tab fragment the
 * first time it is chosen and after that only hiding and showing it. Button taps, event-bus
 * messages and the starting index all go through setFragment, which keeps currentPosition, the
 * selected button and the visible fragment in step. It also needs a second back press to exit and
 * asks for notification permission when notifications are off.
 */
package com.lanvalio.alpaca.app.module.main.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentTransaction
import android.support.v4.app.NotificationManagerCompat
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ActivityUtils
import com.lanvalio.alpaca.app.R
import com.lanvalio.alpaca.app.manager.NotificationManager
import com.lanvalio.alpaca.app.module.main.fragment.bookcity.BookCityFragment
import com.lanvalio.alpaca.app.module.main.fragment.bookshelf.BookShelfFragment
import com.lanvalio.alpaca.app.module.main.fragment.mine.MineFragment
import com.lanvalio.alpaca.app.module.main.fragment.welfare.WelfareFragment
import com.lanvalio.alpaca.app.update.AppUpdateUtil
import com.lanvalio.alpaca.app.utils.FragmentUtils
import com.lanvalio.comment.app.framework.base.BaseMVPActivity
import com.lanvalio.comment.app.framework.mvp.BasePresenter
import com.lanvalio.comment.app.framework.mvp.IView
import com.lanvalio.comment.app.framework.utils.StatusBarUtils
import com.lanvalio.comment.app.framework.utils.rx.clicksThrottle
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction
import kotlinx.android.synthetic.main.activity_main.*
import org.simple.eventbus.Subscriber

@Route(path = "/main/main")
class MainActivity : BaseMVPActivity<BasePresenter<IView>>(), IView {

    private val mFragmentManager: FragmentManager by lazy {
        supportFragmentManager
    }

    /**
     * Each tab fragment stays uninitialized until its tab is first chosen or it is found among the
     * restored fragments, so setFragment and hideAllFragment test isInitialized before touching
     * it.
     */
    lateinit var mBookShelfFragment: BookShelfFragment
    lateinit var mBookCityFragment: BookCityFragment
    lateinit var mWelfareFragment: WelfareFragment
    lateinit var mMineFragment: MineFragment

    /**
     * Tab index, where 0 is BookShelfFragment, 1 is BookCityFragment, 2 is WelfareFragment and 3
     * is MineFragment; it starts at 0, may be overwritten from the intent extra of the same name,
     * and changes on every switch.
     */
    @JvmField
    @Autowired
    var currentPosition = 0

    override fun getLayoutResId(): Int {
        return R.layout.activity_main
    }

    override fun createPresenter(): BasePresenter<IView>? {
        return null
    }


    /**
     * Restored fragments are put into the fields before setFragment runs, so that the first
     * transaction hides them and shows the chosen one instead of adding a second copy of it.
     */
    override fun initData(savedInstanceState: Bundle?) {

        // 对比版本变化
        AppUpdateUtil(this).compareVersionFromJson(false)

        // 书架
        btnOne.clicksThrottle().subscribe {
            // Each button passes the index that the when in setFragment maps to its fragment, so
            // button order and branch order must stay aligned.
            setFragment(0)
        }

        // 书城
        btnTwo.clicksThrottle().subscribe {
            setFragment(1)
        }

        // 福利
        btnThree.clicksThrottle().subscribe {
            setFragment(2)
        }

        // 我的
        btnFour.clicksThrottle().subscribe {
            setFragment(3)
        }

        // After a recreation the manager has restored the tab fragments: they are taken up again,
        // so they are hidden and shown like the ones this activity adds.
        mFragmentManager.fragments.forEach {
            when (it) {
                is BookShelfFragment -> mBookShelfFragment = it
                is BookCityFragment -> mBookCityFragment = it
                is WelfareFragment -> mWelfareFragment = it
                is MineFragment -> mMineFragment = it
            }
        }
        setFragment(currentPosition)
        removeBook.visibility = View.GONE
        removeBook.clicksThrottle().subscribe {
            FragmentUtils.getRemoveBookShelfFragment().show(
                supportFragmentManager,
                "/bookShelf/bookShelfRemove"
            )
        }


        checkNotifyPermission()

    }

    override fun onResume() {
        super.onResume()
        // This is checked on every resume, so the mark on the fourth tab is refreshed whenever the
        // user comes back to this screen.
        if (NotificationManager.hasUnReadNotification()) {
            tvMarkFour.visibility = View.VISIBLE
        } else {
            tvMarkFour.visibility = View.GONE
        }
    }

    override fun initStatusBar() {
        StatusBarUtils.setStatusBarLightMode(this)
    }


    /**
     * Every tab change takes this path: it records the index, updates the button selection, and
     * then in one transaction hides all known tabs and shows or adds the chosen one.
     */
    private fun setFragment(position: Int) {
        currentPosition = position
        resetBottomView(position)
        // commitAllowingStateLoss lets this run even after the state has been saved, such as when
        // a tab event arrives while the activity is stopped, but such a change may be lost on
        // restore.
        mFragmentManager.beginTransaction().apply {
            hideAllFragment(this)
            // An index outside 0..3 matches no branch, so all tabs end up hidden and no button is
            // selected; for example, changeTab(4) leaves the container blank while currentPosition
            // holds 4.
            when (position) {
                0 -> {
                    // The first visit creates and adds the fragment and later visits only show it,
                    // so the tab's view and state survive switching.
                    if (!::mBookShelfFragment.isInitialized) {
                        mBookShelfFragment = FragmentUtils.getBookShelfFragment()
                        add(R.id.container, mBookShelfFragment)
                    } else {
                        show(mBookShelfFragment)
                    }
                }
                1 -> {
                    if (!::mBookCityFragment.isInitialized) {
                        mBookCityFragment = FragmentUtils.getBookCityFragment()
                        add(R.id.container, mBookCityFragment)
                    } else {
                        show(mBookCityFragment)
                    }
                }
                2 -> {
                    if (!::mWelfareFragment.isInitialized) {
                        mWelfareFragment = FragmentUtils.getWelfareFragment()
                        add(R.id.container, mWelfareFragment)
                    } else {
                        show(mWelfareFragment)
                    }
                }
                3 -> {
                    if (!::mMineFragment.isInitialized) {
                        mMineFragment = FragmentUtils.getMineFragment()
                        add(R.id.container, mMineFragment)
                    } else {
                        show(mMineFragment)
                    }
                }
                else -> {

                }
            }
        }.commitAllowingStateLoss()
    }

    /**
     * This only queues hides on the caller's transaction, and only for fragments that are already
     * known; tabs that were never opened are skipped.
     */
    private fun hideAllFragment(ft: FragmentTransaction) {
        if (::mBookShelfFragment.isInitialized)
            ft.hide(mBookShelfFragment)
        if (::mBookCityFragment.isInitialized)
            ft.hide(mBookCityFragment)
        if (::mWelfareFragment.isInitialized)
            ft.hide(mWelfareFragment)
        if (::mMineFragment.isInitialized)
            ft.hide(mMineFragment)
    }

    private fun resetBottomView(position: Int) {
        btnOne.isSelected = position == 0
        btnTwo.isSelected = position == 1
        btnThree.isSelected = position == 2
        btnFour.isSelected = position == 3
    }

    /**
     * Time of the last back press that showed the exit hint; because it starts at 0, the first
     * press only shows the hint.
     */
    private var lastBackTime = 0L

    override fun onBackPressed() {
        val nowTime = System.currentTimeMillis()
        // Example: a press at 10000 ms records that time; a second press at 11500 ms differs by
        // 1500, which is not over 2000, so the app exits; a press at 12500 would show the hint
        // again.
        if (nowTime - lastBackTime > 2 * 1000) {//2s内再次选择back键有效
            showMessage(getString(R.string.app_exit))
            lastBackTime = nowTime
        } else {
            ActivityUtils.finishAllActivities()
        }
    }

    /**
     * A post under this tag with code 0 hides and disables the remove button, 1 shows it disabled,
     * and 2 shows it enabled; any other code leaves the button unchanged.
     */
    @Subscriber(tag = "remove_shelf_show")
    fun showRemoveShelfBtn(code:Int){
        when(code){
            0->{
                removeBook.visibility = View.GONE
                removeBook.isEnabled = false
            }
            1->{
                removeBook.visibility = View.VISIBLE
                removeBook.isEnabled = false
            }
            2->{
                removeBook.visibility = View.VISIBLE
                removeBook.isEnabled = true
            }
        }
    }


    /**
     * 检查消息通知开关是否打开
     */
    fun checkNotifyPermission() {
        val manager = NotificationManagerCompat.from(this)
        val isOpened = manager.areNotificationsEnabled()
        if (!isOpened) {
            // Neither the back key nor a touch outside closes this dialog, so the user must pick
            // one of its two actions.
            QMUIDialog.MessageDialogBuilder(this)
                    .setTitle(getString(R.string.notify_permission))
                    .setMessage(getString(R.string.prompt_users_need_to_obtain_permissions, getString(R.string.notify)))
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .addAction(0, R.string.go_to_set, QMUIDialogAction.ACTION_PROP_POSITIVE) { dialog, _ ->
                        dialog.dismiss()
                        val intent = Intent()
                        intent.apply {
                            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                            data = Uri.fromParts("package", packageName, null)
                        }
                        startActivity(intent)
                    }.addAction(0, R.string.cancel, QMUIDialogAction.ACTION_PROP_NEGATIVE) { dialog, _ ->
                        dialog.dismiss()
                    }.show()
        }

    }


    /**
     * Anyone can switch tabs by posting an index under this tag; it takes the same path and uses
     * the same 0..3 range as a button tap.
     */
    @Subscriber(tag = "exchange_home_tab")
    fun changeTab(index: Int) {
        setFragment(index)
    }


}
