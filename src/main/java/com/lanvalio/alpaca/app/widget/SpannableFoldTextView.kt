package com.lanvalio.alpaca.app.widget

import android.content.Context
import android.graphics.Color
import android.support.v7.widget.AppCompatTextView
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.StaticLayout
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import com.lanvalio.alpaca.app.R

/**
 * A text that folds to [FOLD_LINES] lines ending in "…展开" when it is longer; a tap expands it (with
 * "收起" at the end when [isShowTipAfterExpand]) and a second tap folds it again.
 */
class SpannableFoldTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
    : AppCompatTextView(context, attrs) {

    /** true: the whole text is shown */
    var isExpand = false
        set(value) {
            field = value
            fold()
        }

    /** show the "收起" tip at the end of the expanded text */
    var isShowTipAfterExpand = false

    /** told after each layout whether the text is long enough to fold */
    var showExpandListener: ShowExpandStateListener? = null

    /** told the new state after each tap on a foldable text */
    var expandListener: ExpandStateListener? = null

    private var fullText: CharSequence? = null
    private var foldable = false
    private var updating = false

    init {
        setOnClickListener {
            if (foldable) {
                isExpand = !isExpand
                expandListener?.isExpand(isExpand)
            }
        }
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        if (!updating) fullText = text
        super.setText(text, type)
        if (!updating) fold()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w != oldw) post { fold() }
    }

    private fun fold() {
        val full = fullText ?: return
        val width = width - compoundPaddingLeft - compoundPaddingRight
        if (width <= 0) return
        @Suppress("DEPRECATION")
        val layout = StaticLayout(full, paint, width, Layout.Alignment.ALIGN_NORMAL,
                lineSpacingMultiplier, lineSpacingExtra, includeFontPadding)
        foldable = layout.lineCount > FOLD_LINES
        val shown: CharSequence = when {
            !foldable -> full
            isExpand -> if (isShowTipAfterExpand) tip(SpannableStringBuilder(full).append(" "), R.string.fold_collapse) else full
            else -> {
                // Leaves room on the last folded line for "…展开".
                val end = Math.max(0, layout.getLineEnd(FOLD_LINES - 1) - 4)
                tip(SpannableStringBuilder(full.subSequence(0, end).trimEnd()).append("…"), R.string.fold_expand)
            }
        }
        updating = true
        setText(shown)
        updating = false
        showExpandListener?.showExpand(foldable)
    }

    private fun tip(text: SpannableStringBuilder, tipRes: Int): SpannableStringBuilder {
        val start = text.length
        text.append(context.getString(tipRes))
        text.setSpan(ForegroundColorSpan(TIP_COLOR), start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return text
    }

    interface ShowExpandStateListener {
        fun showExpand(expandState: Boolean)
    }

    interface ExpandStateListener {
        fun isExpand(expandState: Boolean)
    }

    companion object {
        private const val FOLD_LINES = 3
        private val TIP_COLOR = Color.parseColor("#D16710")
    }
}
