package com.lanvalio.comment.app.framework.base

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.lanvalio.comment.app.framework.mvp.BasePresenter
import com.lanvalio.comment.app.framework.mvp.ListPresenter
import org.simple.eventbus.EventBus

/**
 * onCreate: layout, status bar, ARouter injection of the routed fields, event-bus registration,
 * then the presenter (built from the injected fields; a list presenter starts loading), then
 * initData. Every activity is registered, so its @Subscriber methods receive their events.
 */
abstract class BaseMVPActivity<P : BasePresenter<*>> : AppCompatActivity() {
    var presenter: P? = null

    abstract fun getLayoutResId(): Int

    abstract fun createPresenter(): P?

    abstract fun initData(savedInstanceState: Bundle?)

    open fun initStatusBar() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutResId())
        initStatusBar()
        ARouter.getInstance().inject(this)
        EventBus.getDefault().register(this)
        presenter = createPresenter()
        (presenter as? ListPresenter<*>)?.start()
        initData(savedInstanceState)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        presenter?.detachView()
        super.onDestroy()
    }
}
