package com.lanvalio.alpaca.app.widget

import android.content.Context
import android.support.v4.app.DialogFragment
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import org.simple.eventbus.EventBus

/**
 * The chapter-end ad page, turned like a book page: a swipe to the left goes on reading (closes the bound
 * dialog), a swipe to the right also goes back one page in the reader ("reading_back_last_page").
 * Taps still reach the ad inside.
 */
class ArActSlidLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
    : FrameLayout(context, attrs) {

    private var host: DialogFragment? = null
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f

    fun bindHost(host: DialogFragment) {
        this.host = host
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = Math.abs(ev.x - downX)
                return dx > touchSlop && dx > Math.abs(ev.y - downY)
            }
        }
        return false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
            }
            MotionEvent.ACTION_UP -> {
                val dx = event.x - downX
                if (Math.abs(dx) > touchSlop) {
                    if (dx > 0) EventBus.getDefault().post(1, "reading_back_last_page")
                    host?.dismiss()
                }
            }
        }
        return true
    }
}
