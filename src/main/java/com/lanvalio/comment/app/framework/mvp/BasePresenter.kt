package com.lanvalio.comment.app.framework.mvp

import android.arch.lifecycle.LifecycleOwner
import com.alibaba.android.arouter.launcher.ARouter
import org.simple.eventbus.EventBus

/**
 * rootView and owner are the view until the view is destroyed. The constructor injects the
 * presenter's @Autowired fields (such as api) and registers it on the event bus when
 * useEventBus() is true.
 */
open class BasePresenter<V : IView>(view: V) {
    var rootView: V? = view
    var owner: LifecycleOwner? = view as? LifecycleOwner

    init {
        ARouter.getInstance().inject(this)
        if (useEventBus()) EventBus.getDefault().register(this)
    }

    open fun useEventBus(): Boolean = false

    /** Called by the base view classes when the view is destroyed. */
    open fun detachView() {
        if (useEventBus()) EventBus.getDefault().unregister(this)
        rootView = null
        owner = null
    }
}
