// Stand-in for Umeng share's utils.DeviceConfig: the application context the SDK works with. It is set
// by UMShareAPI.get and, before that, taken from the running application.
package com.umeng.socialize.utils;

import android.content.Context;

public class DeviceConfig {
    public static Context context = currentApplication();

    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
