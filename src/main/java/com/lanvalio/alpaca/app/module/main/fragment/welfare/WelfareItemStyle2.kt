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
import kotlinx.android.synthetic.main.item_welfare_style2_layout.*
import org.jetbrains.anko.dip

/**
 * Renders one WelfareModel as a full-width banner with a title and a cover image. Tapping it opens
 * the model's url in the general web page, or the login flow if no user is logged in.
 */
class WelfareItemStyle2: LayoutContainerItem<WelfareModel>(){

    var itemModel: WelfareModel? = null

    override fun setViews() {
        super.setViews()

        // itemModel is read when the tap happens, so after reuse the tap follows the last model
        // passed to handleData.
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

        // The banner spans the screen width minus 32dp. On a 1080px screen at density 3, that is
        // 1080 − 96 = 984px, and 984 / 3.43 gives a height of 286px.
        ivImage.layoutParams.width = screenWidth - ivImage.context.dip(32)

        //长宽比 343:100
        ivImage.layoutParams.height = (ivImage.layoutParams.width / 3.43).toInt()

        // The width is computed again from the screen rather than read from the view, so it
        // matches the layout width set above.
        ivImage.loadImage(model.coverImg, screenWidth - ivImage.context.dip(32), ivImage.height)
    }

    override fun getLayoutResId(): Int = R.layout.item_welfare_style2_layout
}
