/*
 * Draws one category row with its name, using bold text and the selected state when the model is
 * selected. handleData stores the model and position of the latest bind, and the throttled click
 * on the row passes that pair to the itemClick callback. Taps before the first bind are ignored.
 */
package com.lanvalio.alpaca.app.module.classify.fragment

import android.graphics.Typeface

import com.lanvalio.alpaca.app.R
import com.lanvalio.alpaca.app.widget.LayoutContainerItem
import com.lanvalio.comment.app.framework.utils.rx.clicksThrottle
import com.lanvalio.comment.app.model.base.ClassifyModel
import kotlinx.android.synthetic.main.item_classify_two_level_layout.*

class ClassifyTwoLevelItem (var itemClick: (ClassifyModel, Int) -> Unit): LayoutContainerItem<ClassifyModel>() {
    // Overwritten on each bind, so a click always reports the most recent model and position.
    var itemModel: ClassifyModel? = null
    var position: Int? = null

    override fun setViews() {
        super.setViews()
        // The subscription is made once in setViews and reads the fields at click time, so
        // recycled rows report their current data.
        rootView.clicksThrottle().subscribe {
            if (itemModel != null && position != null) {
                itemClick.invoke(itemModel!!, position!!)
            }
        }
    }
    override fun handleData(model: ClassifyModel, position: Int) {
        itemModel = model
        this.position = position
        tvName.text = model.name
        // Both branches set the typeface, since the view may be reused from a row with the other
        // state.
        if (model.isSelected){
            tvName.typeface = Typeface.DEFAULT_BOLD
        }else{
            tvName.typeface = Typeface.DEFAULT
        }
        tvName.isSelected = model.isSelected
    }

    override fun getLayoutResId(): Int {
        return R.layout.item_classify_two_level_layout
    }
}
