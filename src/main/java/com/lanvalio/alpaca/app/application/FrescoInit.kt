/*
 * Startup hook that builds a Fresco config caching under the app cache directory with a new
 * OkHttpClient, attaches a memory-trimmable registry, and initializes BigImageViewer with a Fresco
 * image loader. The registry is kept in a public field so the application's onTrimMemory can send
 * trim events to it.
 */
package com.lanvalio.alpaca.app.application

import android.app.Application

import com.github.piasy.biv.BigImageViewer
import com.github.piasy.biv.loader.fresco.FrescoImageLoader
import com.lanvalio.comment.app.framework.application.IAppInit
import com.lanvalio.comment.app.net.imageloader.FrescoConfig
import com.lanvalio.comment.app.net.imageloader.MyMemoryTrimmableRegistry

import java.io.File

import okhttp3.OkHttpClient

import timber.log.Timber

class FrescoInit: IAppInit {
    var mTrimmableRegistry: MyMemoryTrimmableRegistry?=null
    override fun init(application: Application) {
        val imagePath: File= application.cacheDir

        Timber.i("initFresco CacheDir:%s",imagePath)

        val configBuilder = FrescoConfig.getConfigBuilder(application, imagePath,OkHttpClient())

        mTrimmableRegistry = MyMemoryTrimmableRegistry()
        configBuilder.setMemoryTrimmableRegistry(mTrimmableRegistry)
        val imageLoader = FrescoImageLoader.with(application, configBuilder.build())
        BigImageViewer.initialize(imageLoader)
    }
}
