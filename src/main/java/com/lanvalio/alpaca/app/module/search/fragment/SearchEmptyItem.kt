/*
 * Row shown above recommended books when a search finds nothing. It inflates
 * item_search_empty_layout and binds no data from its model.
 */
package com.lanvalio.alpaca.app.module.search.fragment

import com.lanvalio.alpaca.app.R
import com.lanvalio.alpaca.app.widget.LayoutContainerItem
import com.lanvalio.comment.app.model.base.SearchEmptyModel

class SearchEmptyItem : LayoutContainerItem<SearchEmptyModel>() {
    override fun getLayoutResId(): Int = R.layout.item_search_empty_layout

    override fun handleData(model: SearchEmptyModel, position: Int) {
    }
}
