// Stand-in for AndroidUtilCode's AppUtils: is an app in the foreground, and launching an app.
package com.blankj.utilcode.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import java.util.List;

public final class AppUtils {
    /** For this app: one of its activities is started; for another: its process is in the foreground. */
    public static boolean isAppForeground(String packageName) {
        Application app = Utils.getApp();
        if (app.getPackageName().equals(packageName)) return Utils.sStartedCount > 0;
        List<ActivityManager.RunningAppProcessInfo> processes =
                ((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses();
        if (processes == null) return false;
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && process.processName.equals(packageName)) return true;
        }
        return false;
    }

    /** Starts the app's launcher activity in a new task; does nothing if it has none. */
    public static void launchApp(String packageName) {
        Application app = Utils.getApp();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) return;
        app.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
