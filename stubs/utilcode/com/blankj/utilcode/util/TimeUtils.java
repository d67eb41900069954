// Stand-in for AndroidUtilCode's TimeUtils: a time as a short Chinese phrase relative to now.
package com.blankj.utilcode.util;

import java.util.Calendar;

public final class TimeUtils {
    /** 刚刚 / n秒前 / n分钟前 / 今天HH:mm / 昨天HH:mm, else yyyy-MM-dd (also for times in the future). */
    public static String getFriendlyTimeSpanByNow(long millis) {
        long now = System.currentTimeMillis();
        long span = now - millis;
        if (span >= 0 && span < 1000) return "刚刚";
        if (span >= 0 && span < 60 * 1000L) return span / 1000 + "秒前";
        if (span >= 0 && span < 60 * 60 * 1000L) return span / (60 * 1000L) + "分钟前";
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(now);
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        long todayStart = today.getTimeInMillis();
        if (span >= 0 && millis >= todayStart) return String.format("今天%tR", millis);
        if (span >= 0 && millis >= todayStart - 24 * 60 * 60 * 1000L) return String.format("昨天%tR", millis);
        return String.format("%tF", millis);
    }
}
