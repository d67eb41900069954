/*
 * Binds one book-city shortcut tile, showing a name and image from the model. On a throttled click
 * it opens a screen chosen by the model's id and passes along the channelType given at
 * construction.
 */
package com.lanvalio.alpaca.app.module.main.fragment.bookcity

import android.widget.ImageView
import android.widget.TextView

import com.lanvalio.alpaca.app.R
import com.lanvalio.alpaca.app.utils.ActivitySkipUtils
import com.lanvalio.alpaca.app.widget.LayoutContainerItem
import com.lanvalio.comment.app.framework.utils.rx.clicksThrottle
import com.lanvalio.comment.app.model.channel.ClassTypeModel

/**
 * 书城class_type
 */
class ClassTypeModelItem(val channelType: Int) : LayoutContainerItem<ClassTypeModel>() {

    /**
     * Set by handleData and read when the tile is clicked.
     */
    private var itemModel: ClassTypeModel? = null

    fun getItemModel(): ClassTypeModel? {
        return itemModel
    }

    fun setItemModel(itemModel: ClassTypeModel?) {
        this.itemModel = itemModel
    }

    override fun getLayoutResId(): Int = R.layout.item_class_type_model_layout

    override fun setViews() {
        super.setViews()

        this.rootView.clicksThrottle().subscribe {
            itemModel?.run {
                // The model's id is matched against view id constants: finished and new books open
                // the classify book list with types 3 and 4, ranking and category open the
                // one-level screen with 2 and 1, and any other id does nothing.
                when (id) {
                    R.id.classEndId -> {
                        //经典完本
                        ActivitySkipUtils.skipClassifyBookList(title = "经典完本", channelType = channelType, type = 3)
                    }
                    R.id.classNewBookId -> {
                        //新书抢先
                        ActivitySkipUtils.skipClassifyBookList(title = "新书抢先", channelType = channelType, type = 4)
                    }
                    R.id.classRankingId -> {
                        //排行榜
                        ActivitySkipUtils.skipClassifyOneLevel(2, channelType)
                    }
                    R.id.classSortId -> {
                        //分类
                        ActivitySkipUtils.skipClassifyOneLevel(1, channelType)
                    }
                }
            }
        }
    }

    override fun handleData(model: ClassTypeModel, position: Int) {
        this.itemModel = model
        containerView.findViewById<TextView>(R.id.tvName).text = model.name
        containerView.findViewById<ImageView>(R.id.ivImage).setImageResource(model.imageId)

    }
}
