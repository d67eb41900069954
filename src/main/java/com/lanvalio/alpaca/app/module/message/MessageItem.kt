/*
 * Binds one notification row and opens its target on tap. handleData stores the model in itemModel
 * and fills the image, relative time, title and content from the model's extrasInfo. The click
 * handler installed in setViews reads itemModel when a tap happens, so a recycled row opens the
 * notification it currently shows. A msgType of "1" opens a web page with info, and "2" opens a
 * book detail with info read as a book id; any other type, or a null info, does nothing.
 */
package com.lanvalio.alpaca.app.module.message

import com.blankj.utilcode.util.TimeUtils
import com.lanvalio.alpaca.app.R
import com.lanvalio.alpaca.app.utils.ActivitySkipUtils
import com.lanvalio.alpaca.app.widget.LayoutContainerItem
import com.lanvalio.comment.app.framework.utils.rx.clicksThrottle
import com.lanvalio.comment.app.model.base.NotificationModel
import com.lanvalio.comment.app.net.imageloader.loadImage
import kotlinx.android.synthetic.main.item_message_layout.*
import org.jetbrains.anko.dip

class MessageItem : LayoutContainerItem<NotificationModel>() {
    override fun getLayoutResId() = R.layout.item_message_layout
    /**
     * Null until the first handleData call, so a tap before binding is ignored.
     */
    var  itemModel : NotificationModel? = null
    override fun setViews() {
        super.setViews()
        // Taps are throttled, so a quick double tap does not open the target twice.
        rootView.clicksThrottle().subscribe {
            if (itemModel != null && itemModel?.extrasInfo != null) {
                when(itemModel?.extrasInfo!!.msgType) {
                    //跳转落地页
                    "1" -> {
                        if (itemModel?.extrasInfo!!.info != null) {
                            ActivitySkipUtils.skipGeneralWeb(itemModel?.extrasInfo!!.info!!)
                        }
                    }
                    //跳转书籍详情
                    "2" -> {
                        if (itemModel?.extrasInfo!!.info != null) {
                            // info must be a decimal number here, since toLong throws
                            // NumberFormatException on any other text.
                            ActivitySkipUtils.skipBookDetail(itemModel?.extrasInfo!!.info!!.toLong())
                        }
                    }
                }
            }
        }
    }

    override fun handleData(model: NotificationModel, position: Int) {
        // Stored before the views are filled, so the click handler always sees the model of the
        // latest bind.
        itemModel = model
        // When extrasInfo is null, the views are emptied, so a recycled row shows nothing of its
        // previous notification. The image is requested at 40dp by 40dp.
        model.extrasInfo?.let { item ->
            ivMessageHead.loadImage(item.image, ivMessageHead.context.dip(40), ivMessageHead.context.dip(40))
            tvMessageTime.setText(TimeUtils.getFriendlyTimeSpanByNow(item.time))
            tvMessageTitle.setText(item.title)
            tvMessageContent.setText(item.content)
        } ?: run {
            ivMessageHead.loadImage(null, 0, 0)
            tvMessageTime.text = ""
            tvMessageTitle.text = ""
            tvMessageContent.text = ""
        }
    }

}
