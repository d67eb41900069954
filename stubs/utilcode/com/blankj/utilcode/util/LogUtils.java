// Stand-in for AndroidUtilCode's LogUtils: logs its arguments, tagged with the calling class.
package com.blankj.utilcode.util;

import android.util.Log;

public final class LogUtils {
    private static String tag() {
        String name = new Throwable().getStackTrace()[2].getClassName();
        return name.substring(name.lastIndexOf('.') + 1);
    }

    private static String text(Object... contents) {
        StringBuilder text = new StringBuilder();
        for (Object content : contents) text.append(text.length() > 0 ? " " : "").append(content);
        return text.toString();
    }

    public static void e(Object... contents) {
        Log.e(tag(), text(contents));
    }

    public static void i(Object... contents) {
        Log.i(tag(), text(contents));
    }
}
