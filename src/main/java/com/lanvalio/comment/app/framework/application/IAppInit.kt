package com.lanvalio.comment.app.framework.application

import android.app.Application

/**
 * One step of the application start; the application runs its list in order.
 */
interface IAppInit {
    fun init(application: Application)
}
