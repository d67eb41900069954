/*
 * Kotlin extensions that point an MLImageView at a network URL or a drawable resource through
 * Fresco.
 */
package com.lanvalio.comment.app.net.imageloader

import android.net.Uri
import android.support.annotation.DrawableRes
import com.facebook.common.util.UriUtil
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.lanvalio.comment.app.widget.MLImageView

/** Loads url into the view, decoded at width x height pixels when both are known (> 0). */
fun MLImageView.loadImage(url: String?, width: Int, height: Int) {
    // A null or empty URL clears the view instead of being parsed, so no earlier image stays
    // shown.
    if (url.isNullOrEmpty()) {
        setImageURI(null as Uri?, null)
        return
    }
    val request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
    // For example, 200 x 300 decodes a large image near that size, while 0 for either side loads
    // it at full size.
    if (width > 0 && height > 0) request.setResizeOptions(ResizeOptions(width, height))
    // Passing the old controller lets Fresco reuse it rather than start fresh.
    controller = Fresco.newDraweeControllerBuilder()
        .setImageRequest(request.build())
        .setOldController(controller)
        .build()
}

fun MLImageView.loadResImage(@DrawableRes resId: Int) {
    setImageURI(UriUtil.getUriForResourceId(resId), null)
}
