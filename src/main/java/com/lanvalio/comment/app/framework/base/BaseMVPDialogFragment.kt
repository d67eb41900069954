package com.lanvalio.comment.app.framework.base

import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.lanvalio.comment.app.framework.mvp.BasePresenter

/**
 * The layout comes from initView; initData runs once both the view and the dialog holding it
 * exist, so it may configure dialog?.window.
 */
abstract class BaseMVPDialogFragment<P : BasePresenter<*>> : DialogFragment() {
    var presenter: P? = null

    /** The view from initView; throws before onCreateView has returned or after onDestroyView. */
    fun requireView(): View = view ?: throw IllegalStateException("Fragment $this has no view")

    abstract fun initView(inflater: LayoutInflater, container: ViewGroup?): View?

    abstract fun initData()

    abstract fun createPresenter(): P?

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        initView(inflater, container)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        presenter = createPresenter()
        initData()
    }

    override fun onDestroy() {
        presenter?.detachView()
        super.onDestroy()
    }
}
