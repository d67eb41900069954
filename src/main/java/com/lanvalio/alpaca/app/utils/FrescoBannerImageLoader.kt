/*
 * Supplies banner page images. createImageView builds one fixed-size, center-cropped view with 7dp
 * rounded corners, and displayImage later loads the page's item into it at the width and height
 * given to the constructor.
 */
package com.lanvalio.alpaca.app.utils

import android.content.Context
import android.support.v4.content.ContextCompat
import android.view.ViewGroup
import android.widget.ImageView

import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.RoundingParams
import com.lanvalio.alpaca.app.R
import com.lanvalio.comment.app.model.base.BannerModel
import com.lanvalio.comment.app.net.imageloader.loadImage
import com.lanvalio.comment.app.widget.MLImageView
import com.youth.banner.loader.ImageLoader

import org.jetbrains.anko.dip

class FrescoBannerImageLoader(val width: Int, val height: Int) : ImageLoader() {
    override fun createImageView(context: Context): ImageView {
        val imageView = MLImageView(context)
        imageView.layoutParams = ViewGroup.LayoutParams(width, height)
        //使用Fresco加载，使用特定的ImageView
        imageView.hierarchy.actualImageScaleType = ScalingUtils.ScaleType.CENTER_CROP
        //设置圆角和边框
        imageView.hierarchy.roundingParams = (RoundingParams.fromCornersRadius(context.dip(7f).toFloat())
            .setBorder(ContextCompat.getColor(context, R.color.transparent), context.dip(0.5f).toFloat()))
        return imageView
    }

    /**
     * Only acts on views made by createImageView. A String is loaded as the image path and a
     * BannerModel through its image field; any other item type leaves the view unchanged.
     */
    override fun displayImage(context: Context?, path: Any?, imageView: ImageView?) {
        if (imageView is MLImageView) {
            when (path) {
                is String -> imageView.loadImage(path, width, height)
                is BannerModel -> imageView.loadImage(path.image, width, height)
            }
        }
    }
}
