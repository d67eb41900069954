// Stand-in for AndroidUtilCode's ActivityUtils: finishes every live activity of the app.
package com.blankj.utilcode.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public final class ActivityUtils {
    public static void finishAllActivities() {
        List<Activity> live = new ArrayList<>(Utils.ACTIVITIES);
        for (int i = live.size() - 1; i >= 0; i--) {
            if (!live.get(i).isFinishing()) live.get(i).finish();
        }
    }
}
