package com.lanvalio.comment.app.net.http.provider

import com.alibaba.android.arouter.facade.template.IProvider

/** Provider registered under /api/StatisticsService; the app makes no call on it. */
interface StatisticsService : IProvider
