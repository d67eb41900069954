/*
 * Shows one share platform as a grid cell: handleData keeps the bound model and draws its icon
 * above its name, and a throttled tap on the cell hands that same model back through the itemClick
 * callback given by the host screen.
 */
package com.lanvalio.alpaca.app.module.share

import com.lanvalio.alpaca.app.R
import com.lanvalio.alpaca.app.widget.LayoutContainerItem
import com.lanvalio.comment.app.framework.utils.rx.clicksThrottle
import com.lanvalio.comment.app.model.base.MenuActionModel
import kotlinx.android.synthetic.main.item_share_action_layout.*

class ShareActionItem(val itemClick: (item: MenuActionModel) -> Unit) :
        LayoutContainerItem<MenuActionModel>() {

    // Set only in handleData, so a tap that arrives before the first bind would throw because the
    // lateinit is still uninitialized.
    lateinit var optionItem: MenuActionModel

    override fun setViews() {
        super.setViews()
        rootView.clicksThrottle()
                .subscribe {
                    itemClick.invoke(optionItem)
                }
    }

    // Zero in a side slot means no drawable there, so only the top icon is drawn; a null isSelect
    // counts as unselected.
    override fun handleData(model: MenuActionModel, position: Int) {
        optionItem = model
        tvActionItem.setCompoundDrawablesWithIntrinsicBounds(0, model.imageId, 0, 0)
        tvActionItem.isSelected = model.isSelect ?: false
        tvActionItem.text = model.name
    }

    override fun getLayoutResId(): Int {
        return R.layout.item_share_action_layout
    }
}
