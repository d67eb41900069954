/*
 * Shows one welfare section as a nested RecyclerView whose layout depends on the section model's
 * type: type 1 is a two-column grid with transparent 10dp spacing in both directions, and type 2
 * is a single-column list with vertical spacing only. Each bind first strips every decoration left
 * by an earlier bind, then sets the layout manager and decorations, attaches the shared adapter
 * and replaces the list contents with the model's welfares. The adapter picks a row style for each
 * welfare from that welfare's own type.
 */
package com.lanvalio.alpaca.app.module.main.fragment.welfare

import android.support.v7.widget.RecyclerView
import com.lanvalio.alpaca.app.R
import com.lanvalio.alpaca.app.widget.LayoutContainerItem
import com.lanvalio.comment.app.adapter.CommonRcvAdapter
import com.lanvalio.comment.app.adapter.item.AdapterItem
import com.lanvalio.comment.app.adapter.itemDecoration.HorizontalDividerItemDecoration
import com.lanvalio.comment.app.adapter.itemDecoration.VerticalDividerItemDecoration
import com.lanvalio.comment.app.framework.utils.LayoutManagerUtil
import com.lanvalio.comment.app.model.base.WelfareModel
import com.lanvalio.comment.app.model.base.WelfareShowModel
import kotlinx.android.synthetic.main.item_welfare_list_show_layout.*

//福利列表
class WelfareListShowItem: LayoutContainerItem<WelfareShowModel>() {

    // The adapter below is built with this exact list instance, so handleData changes its contents
    // in place; assigning a new list here would not reach the adapter.
    var dataList: MutableList<WelfareModel>  = ArrayList<WelfareModel>()

    private val welfareListAdapter = object : CommonRcvAdapter<WelfareModel>(dataList) {

        // Row type 1 maps to WelfareItemStyle1 and 2 to WelfareItemStyle2; any other value,
        // including the 0 used for a null item, falls back to WelfareItemStyle1.
        override fun createItem(type: Any): AdapterItem<WelfareModel> {
            return if (type == 1) {
                WelfareItemStyle1()
            } else if (type == 2) {
                WelfareItemStyle2()
            } else {
                WelfareItemStyle1()
            }
        }

        override fun getItemType(t: WelfareModel?): Any {
            // A null item yields 0, which createItem turns into the first style.
            return t?.type ?: 0
        }
    }

    override fun getLayoutResId() = R.layout.item_welfare_list_show_layout

    override fun handleData(model: WelfareShowModel, position: Int) {
        // A recycled row would otherwise keep the previous bind's dividers and gain more on each
        // bind; removal runs from the highest index down so the remaining indices stay valid, e.g.
        // with two decorations index 1 is removed, then 0.
        val itemDecorationCount = welfareListRecyclerView.itemDecorationCount
        if (itemDecorationCount > 0){
            for (i in welfareListRecyclerView.itemDecorationCount - 1 downTo 0){
                welfareListRecyclerView.removeItemDecorationAt(i)
            }
        }


        // A section type other than 1 or 2 keeps whatever layout manager the view already has and
        // gets no decorations.
        when(model.type){
            1 ->{
                //宫格列表
                welfareListRecyclerView.layoutManager = LayoutManagerUtil.getGridLayoutManager(rootView.context, 2)
                welfareListRecyclerView.addItemDecoration(
                    VerticalDividerItemDecoration.Builder(rootView.context)
                        .sizeResId(R.dimen.dp_10)
                        .colorResId(R.color.transparent)
                        .build()
                )
                welfareListRecyclerView.addItemDecoration(
                    HorizontalDividerItemDecoration.Builder(rootView.context)
                        .sizeResId(R.dimen.dp_10)
                        .colorResId(R.color.transparent)
                        .build()
                )
            }
            2 ->{
                //列表
                welfareListRecyclerView.layoutManager = LayoutManagerUtil.getLinearLayoutManager(rootView.context)
                welfareListRecyclerView.addItemDecoration(
                    VerticalDividerItemDecoration.Builder(rootView.context)
                        .sizeResId(R.dimen.dp_10)
                        .colorResId(R.color.transparent)
                        .build()
                )
            }
        }
        welfareListRecyclerView.adapter = welfareListAdapter

        // Clearing before adding replaces the previous section's items instead of appending to
        // them.
        dataList.clear()
        dataList.addAll(model.welfares)
    }

}
