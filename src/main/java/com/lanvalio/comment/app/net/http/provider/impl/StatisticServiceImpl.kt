/*
 * An empty StatisticsService provider; init ignores its context.
 */
package com.lanvalio.comment.app.net.http.provider.impl

import android.content.Context
import com.lanvalio.comment.app.net.http.provider.StatisticsService

class StatisticServiceImpl : StatisticsService {
    override fun init(context: Context?) {}
}
