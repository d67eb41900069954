/*
 * Renders one WelfareModel as a half-width card with a title and a cover image. A tap opens the
 * model's url in the general web page, or the login flow when no user is logged in.
 */
package com.lanvalio.alpaca.app.module.main.fragment.welfare

import android.widget.TextView
import com.blankj.utilcode.util.ScreenUtils
import com.lanvalio.alpaca.app.R
import com.lanvalio.alpaca.app.utils.ActivitySkipUtils
import com.lanvalio.alpaca.app.widget.LayoutContainerItem
import com.lanvalio.comment.app.framework.utils.rx.clicksThrottle
import com.lanvalio.comment.app.model.base.WelfareModel
import com.lanvalio.comment.app.net.imageloader.loadImage
import com.lanvalio.comment.app.net.manager.UserManager
import kotlinx.android.synthetic.main.item_welfare_style1_layout.*
import org.jetbrains.anko.dip

class WelfareItemStyle1: LayoutContainerItem<WelfareModel>(){

    var itemModel: WelfareModel? = null

    override fun setViews() {
        super.setViews()

        // The handler reads itemModel when the tap happens, so a reused item opens the model that
        // handleData bound most recently.
        rootView.clicksThrottle().subscribe {
            if(!UserManager.isLogin()) {
                ActivitySkipUtils.skipThreeLogin(false)
                return@subscribe
            }
            itemModel?.let {
                ActivitySkipUtils.skipGeneralWeb(it.url)
            }
        }
    }

    override fun handleData(model: WelfareModel, position: Int) {
        itemModel = model

        containerView.findViewById<TextView>(R.id.tvTitle).text = model.title

        val screenWidth = ScreenUtils.getScreenWidth()

        // Two cards share the screen width minus 42dp. On a 1080px screen at density 3, that is
        // (1080 − 126) / 2 = 477px wide, and 477 / 1.67 gives a height of 285px.
        val imgWid = (screenWidth - ivImage.context.dip(42)) / 2

        ivImage.layoutParams.width = imgWid

        //长宽比 167:100
        ivImage.layoutParams.height = (imgWid / 1.67).toInt()

        ivImage.loadImage(model.coverImg, ivImage.width, ivImage.height)

    }

    override fun getLayoutResId(): Int = R.layout.item_welfare_style1_layout
}
