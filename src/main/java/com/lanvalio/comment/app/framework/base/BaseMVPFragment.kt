package com.lanvalio.comment.app.framework.base

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.lanvalio.comment.app.framework.mvp.BasePresenter
import com.lanvalio.comment.app.framework.mvp.ListPresenter
import org.simple.eventbus.EventBus

/**
 * onCreate injects the routed arguments and registers on the event bus when useEventBus() is
 * true. Each time the view is created the presenter is built (a list presenter starts loading)
 * and initData runs; the presenter is detached with the view.
 */
abstract class BaseMVPFragment<P : BasePresenter<*>> : Fragment() {
    @JvmField
    var presenter: P? = null

    fun getPresenter(): P? = presenter

    /** The view from initView; throws before onCreateView has returned or after onDestroyView. */
    fun requireView(): View = view ?: throw IllegalStateException("Fragment $this has no view")

    abstract fun initView(inflater: LayoutInflater, container: ViewGroup?): View?

    abstract fun initData()

    abstract fun createPresenter(): P?

    open fun useEventBus(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        if (useEventBus()) EventBus.getDefault().register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        initView(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter = createPresenter()
        (presenter as? ListPresenter<*>)?.start()
        initData()
    }

    override fun onDestroyView() {
        presenter?.detachView()
        super.onDestroyView()
    }

    override fun onDestroy() {
        if (useEventBus()) EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
