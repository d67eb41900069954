/*
 * Builds the Fresco image pipeline settings. Images are fetched with the caller's OkHttp client
 * and cached on disk in an image_cache folder under dir. Downsampling is on, so requests carrying
 * ResizeOptions, as ImageLoader sets them, decode at reduced size. The caller builds the returned
 * builder and passes it to Fresco.
 */
package com.lanvalio.comment.app.net.imageloader

import android.content.Context
import com.facebook.cache.disk.DiskCacheConfig
import com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory
import com.facebook.imagepipeline.core.ImagePipelineConfig
import okhttp3.OkHttpClient
import java.io.File

object FrescoConfig {
    /** Image pipeline fetching over the given OkHttp client, with its disk cache under dir. */
    fun getConfigBuilder(context: Context, dir: File, okHttpClient: OkHttpClient): ImagePipelineConfig.Builder =
        OkHttpImagePipelineConfigFactory.newBuilder(context, okHttpClient)
            .setMainDiskCacheConfig(
                DiskCacheConfig.newBuilder(context).setBaseDirectoryPath(dir).setBaseDirectoryName("image_cache").build()
            )
            .setDownsampleEnabled(true)
}
