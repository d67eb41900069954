/*
 * Builds the share platform menu for ShareActivity from three parallel resource arrays of ids,
 * icons and names; the view passed in must be an Activity because its resources are reached by
 * casting rootView.
 */
package com.lanvalio.alpaca.app.module.share

import android.app.Activity
import com.lanvalio.alpaca.app.R
import com.lanvalio.comment.app.framework.mvp.BasePresenter
import com.lanvalio.comment.app.framework.mvp.IView
import com.lanvalio.comment.app.model.base.MenuActionModel

class ShareActivityPresenter(iView: IView) : BasePresenter<IView>(iView) {

    /**
     * Rebuilt on every read. Entry i pairs the i-th id, icon and name, so the name array must have
     * at least as many entries as shareIdsArray or the index overflows; a missing id or icon
     * resolves to 0.
     */
    val sharePlateFormModelList: List<MenuActionModel>
        get() {
            val list = ArrayList<MenuActionModel>()

            val shareIdsArray = (rootView as Activity).resources.obtainTypedArray(R.array.shareIdsArray)
            val shareAllActionImage = (rootView as Activity).resources.obtainTypedArray(R.array.shareAllActionImage)
            val shareAllActionNames = (rootView as Activity).resources.getStringArray(R.array.shareAllActionNames)

            for (i in 0 until shareIdsArray.length()) {
                val actionModel = MenuActionModel(shareIdsArray.getResourceId(i, 0), shareAllActionImage.getResourceId(i, 0), shareAllActionNames[i])
                list.add(actionModel)
            }

            // Both TypedArrays are recycled once the list is built; the string array needs no
            // recycling.
            shareIdsArray.recycle()
            shareAllActionImage.recycle()

            return list
        }
}
