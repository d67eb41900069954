package com.lanvalio.comment.app.utils

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan

object TextViewUtils {

    /** textsAll with the first occurrence of highlight drawn in colorHex (such as "#D16710"). */
    fun highlightText(highlight: String, textsAll: String, colorHex: String): CharSequence {
        val start = textsAll.indexOf(highlight)
        if (start < 0 || highlight.isEmpty()) return textsAll
        return SpannableString(textsAll).apply {
            setSpan(ForegroundColorSpan(Color.parseColor(colorHex)), start, start + highlight.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}
