/*
 * A bottom-sheet confirmation dialog, reachable through its router path, for removing books from
 * the shelf. Confirming posts the integer 1 on the event bus under the tag "remove_shelf_sure" and
 * closes; cancelling only closes. initData reads view!!, so it must run only after the view from
 * initView exists.
 */
package com.lanvalio.alpaca.app.module.main.fragment.bookshelf

import android.annotation.SuppressLint
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.facade.annotation.Route
import com.lanvalio.alpaca.app.R
import com.lanvalio.comment.app.framework.base.BaseMVPDialogFragment
import com.lanvalio.comment.app.framework.mvp.BasePresenter
import com.lanvalio.comment.app.framework.mvp.IView
import com.lanvalio.comment.app.framework.utils.rx.clicksThrottle
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import org.simple.eventbus.EventBus

@Route(path = "/bookShelf/bookShelfRemove")
class RemoveBookShelfFragment : BaseMVPDialogFragment<BasePresenter<IView>>(), IView {

    @SuppressLint("CheckResult")
    override fun initData() {

        val tvSure = view!!.findViewById<QMUIRoundButton>(R.id.tvSure)
        tvSure.clicksThrottle().subscribe {
            //删除时的操作事件
            EventBus.getDefault().post(1, "remove_shelf_sure")
            dismiss()
        }

        val tvCancel = view!!.findViewById<QMUIRoundButton>(R.id.tvCancel)
        tvCancel.clicksThrottle().subscribe {
            dismiss()
        }

        //设置自己的 window 属性
        dialog?.window?.apply {
            // Full width, content height and bottom gravity make the dialog sit as a bottom sheet.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
        }

        dialog?.setCanceledOnTouchOutside(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must be called before the dialog is created, so it belongs in onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.MLBottomDialogDark)
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?): View? {
        return inflater.inflate(R.layout.fragment_dialog_remove_book_shelf, container, false)
    }

    override fun createPresenter(): BasePresenter<IView>? {
        // No presenter is needed.
        return null
    }
}
