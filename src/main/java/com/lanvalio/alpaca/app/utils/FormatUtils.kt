/*
 * Formats word counts, durations and amounts with Locale.US, so the decimal point does not change
 * with the device language.
 */
package com.lanvalio.alpaca.app.utils

import java.util.Locale

object FormatUtils {

    /** 字数: 9800 → "9800字", 123456 → "12.3万字" */
    fun formatWordCount(count: Long): String =
            if (count < 10000) "${count}字" else String.format(Locale.US, "%.1f万字", count / 10000.0)

    /** 秒 → "HH:mm:ss"; 3661 → "01:01:01", negative → "00:00:00" */
    fun secToTime(seconds: Int): String {
        val s = Math.max(seconds, 0)
        // Hours are not capped at 24: 90000 seconds gives "25:00:00".
        return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s % 3600 / 60, s % 60)
    }

    /** 两位小数金额: 15.5 → "15.50" */
    fun DecimalFormatTwo(value: Double): String = String.format(Locale.US, "%.2f", value)
}
