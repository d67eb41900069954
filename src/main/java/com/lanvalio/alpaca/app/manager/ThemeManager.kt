package com.lanvalio.alpaca.app.manager

import android.support.v4.content.ContextCompat
import android.view.View
import com.blankj.utilcode.util.Utils
import com.lanvalio.alpaca.app.R

/**
 * 阅读主题: 0..3 are the day themes and [NIGHT] the night theme, in the order of the reader's
 * theme_style_id_array / theme_style_image_array (night last).
 */
object ThemeManager {
    const val NIGHT = 4

    private val themeColors = intArrayOf(R.color.reader_theme_0, R.color.reader_theme_1,
            R.color.reader_theme_2, R.color.reader_theme_3, R.color.reader_theme_night)

    /** 主题背景色 (ARGB); an index outside 0..NIGHT falls back to theme 0 */
    fun getThemeColor(theme: Int): Int =
            ContextCompat.getColor(Utils.getApp(), themeColors[if (theme in 0..NIGHT) theme else 0])

    fun setReaderTheme(theme: Int, view: View) {
        view.setBackgroundColor(getThemeColor(theme))
    }
}
