/*
 * Shows one theme option in a container list. handleData stores the model and its position, and
 * sets the option's image and selected state. A throttled click on the root view passes the stored
 * model and position to itemClick. The click reads these fields when it fires, so it reports
 * whatever was bound last.
 */
package com.lanvalio.alpaca.app.module.reading

import android.widget.ImageView

import com.lanvalio.alpaca.app.R
import com.lanvalio.alpaca.app.widget.LayoutContainerItem
import com.lanvalio.comment.app.framework.utils.rx.clicksThrottle
import com.lanvalio.comment.app.model.base.MenuActionModel

class ThemeActionItem(val itemClick: (optionItem: MenuActionModel, position: Int) -> Unit) : LayoutContainerItem<MenuActionModel>() {

	lateinit var optionItem: MenuActionModel
	var position: Int = 0
	override fun setViews() {
		super.setViews()
		// The subscription is made once in setViews. A click before handleData has run hits the
		// uninitialized optionItem and throws.
		clicksThrottle(rootView).subscribe {
			itemClick.invoke(optionItem, position)
		}
	}

	override fun getLayoutResId(): Int
		= R.layout.item_theme_action_layout

	override fun handleData(model: MenuActionModel, position: Int) {
		optionItem = model
		this.position = position

		containerView.findViewById<ImageView>(R.id.ivThemeImage).setImageResource(model.imageId)
		// A null isSelect shows the option as unselected.
		containerView.findViewById<ImageView>(R.id.ivThemeImage).isSelected = model.isSelect ?: false
	}
}
