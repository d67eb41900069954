/*
 * Checks the reading-preference screen reached from the splash on first start, from the mine tab,
 * and when saving fails. The chosen gender is kept in ConfigConstant: the tests expect 0 before
 * any choice, 1 after tvMan and 2 after tvWoman. The choice also decides where main opens: after a
 * choice the city tab is selected, and its pager shows page 1 for the woman choice and page 0 for
 * the man choice.
 */
package com.lanvalio.alpaca.app;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.lanvalio.alpaca.app.module.interest.ReadingPreferencesSettingActivity;
import com.lanvalio.alpaca.app.module.main.activity.MainActivity;
import com.lanvalio.alpaca.app.module.splash.SplashActivity;
import com.lanvalio.alpaca.app.utils.ActivitySkipUtils;
import com.lanvalio.alpaca.app.utils.ConfigConstant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;

public class PreferencesTest extends AppTest {
    @Test
    public void firstStartChoosesFemaleThenCityTab() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        ReadingPreferencesSettingActivity pref = follow(ReadingPreferencesSettingActivity.class);
        // Reached from the splash there is no back arrow.
        assertEquals(View.GONE, pref.findViewById(R.id.ivBack).getVisibility());
        pref.findViewById(R.id.btnGoReading).performClick();
        // Pressing go without a choice only shows a toast.
        assertEquals("请选择阅读偏好", ShadowToast.getTextOfLatestToast());
        idle(600);
        pref.findViewById(R.id.tvWoman).performClick();
        pref.findViewById(R.id.btnGoReading).performClick();
        MainActivity main = follow(MainActivity.class);
        assertTrue(pref.isFinishing());
        assertTrue(main.findViewById(R.id.btnTwo).isSelected());
        assertEquals(1, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
        ConfigConstant.INSTANCE.setGender(0); // the server keeps the choice for the next start
        // With the local gender cleared, the splash still reaches main and the gender comes back
        // as 2, so it was read back from the server.
        Robolectric.buildActivity(SplashActivity.class).setup();
        follow(MainActivity.class);
        assertEquals(2, ConfigConstant.INSTANCE.getGender());
    }

    @Test
    public void fromMineSwitchesHomeTab() {
        ConfigConstant.INSTANCE.setGender(2);
        ActivitySkipUtils.INSTANCE.skipMain(3);
        MainActivity main = follow(MainActivity.class);
        main.findViewById(R.id.flPreferences).performClick();
        ReadingPreferencesSettingActivity pref = follow(ReadingPreferencesSettingActivity.class);
        // Reached from the mine tab the back arrow shows and the saved gender is preselected.
        assertEquals(View.VISIBLE, pref.findViewById(R.id.ivBack).getVisibility());
        assertTrue(pref.findViewById(R.id.tvWoman).isSelected());
        pref.findViewById(R.id.tvMan).performClick();
        pref.findViewById(R.id.btnGoReading).performClick();
        // Saving finishes the screen and switches main's home tab to match the new choice.
        waitFor("finish", pref::isFinishing);
        assertEquals(1, ConfigConstant.INSTANCE.getGender());
        assertTrue(main.findViewById(R.id.btnTwo).isSelected());
        assertEquals(0, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void fromSplashBackTwiceExits() {
        // Opened as from the splash, back behaves like main's: the first press warns, the second
        // finishes.
        ActivitySkipUtils.INSTANCE.skipReadPerferceSetting(true);
        ReadingPreferencesSettingActivity pref = follow(ReadingPreferencesSettingActivity.class);
        pref.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(pref.isFinishing());
        pref.onBackPressed();
        assertTrue(pref.isFinishing());
    }

    @Test
    public void failedSaveStaysForRetry() {
        // The save request fails while the server is down.
        server.setDown(true);
        ActivitySkipUtils.INSTANCE.skipReadPerferceSetting(true);
        ReadingPreferencesSettingActivity pref = follow(ReadingPreferencesSettingActivity.class);
        pref.findViewById(R.id.tvMan).performClick();
        pref.findViewById(R.id.btnGoReading).performClick();
        waitFor("error", () -> "服务维护中，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        // On failure the latest dialog is closed, the screen stays open and the gender stays 0, so
        // the user can try again.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(pref.isFinishing());
        assertEquals(0, ConfigConstant.INSTANCE.getGender());
    }
}
