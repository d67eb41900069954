package com.lanvalio.alpaca.app.utils

import android.app.Activity
import android.os.Build
import android.provider.Settings
import com.blankj.utilcode.util.Utils
import com.lanvalio.alpaca.app.manager.SettingManager

/**
 * 屏幕亮度. The system value is on 0..255, the reader's seek bar on 0..100; both conversions round, so a
 * percentage written and read back is unchanged.
 */
object ScreenUtils {

    /** 系统亮度 0..255 */
    fun getScreenBrightnessInt255(): Int =
            Settings.System.getInt(Utils.getApp().contentResolver, Settings.System.SCREEN_BRIGHTNESS, 255)

    /** 系统亮度 0..100 */
    fun getScreenBrightness(): Int = Math.round(getScreenBrightnessInt255() * 100 / 255f)

    /**
     * Sets the brightness from a 0..100 value: on the activity's window always, and in the system setting
     * when the app may write it (WRITE_SETTINGS), which the reader's brightness observer then reports back.
     */
    fun saveScreenBrightnessInt100(percent: Int, activity: Activity) {
        val value = Math.round(percent.coerceIn(0, 100) * 255 / 100f)
        val lp = activity.window.attributes
        lp.screenBrightness = value / 255f
        activity.window.attributes = lp
        if (Build.VERSION.SDK_INT < 23 || Settings.System.canWrite(activity)) {
            Settings.System.putInt(activity.contentResolver, Settings.System.SCREEN_BRIGHTNESS, value)
        }
        SettingManager.saveReadBrightness(percent.coerceIn(0, 100))
    }
}
