/*
 * Checks start-up and crash handling under Robolectric. The first test runs the start, then drives
 * the clipboard and login-state listeners through a MainActivity resume and a second onCreate. The
 * second test feeds two crashes to the default uncaught-exception handler and watches the toast,
 * the relaunch alarm, the finish and the process kill.
 */
package com.lanvalio.alpaca.app;

import android.app.AlarmManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.lanvalio.alpaca.app.module.main.activity.MainActivity;
import com.lanvalio.alpaca.app.module.splash.SplashActivity;
import com.lanvalio.alpaca.app.utils.ActivitySkipUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class AppStartTest extends AppTest {
    @Test
    public void startRunsEveryInitAndTheListeners() {
        assertTrue(Fresco.hasBeenInitialized());
        // Half a second of main-looper time, so any toast posted during start-up would already
        // show.
        idle(500);
        assertNull("a toast at start", ShadowToast.getTextOfLatestToast());
        assertNotNull(app().getSharedPreferences("jpush_stand_in", 0).getString("registration_id", null));
        ((ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", "邀请码：AB12CD 快来"));
        // Resuming MainActivity is what makes the clipboard listener read the copied text; its
        // pattern takes letters and digits only, so the words after the space are not part of the
        // code.
        ActivitySkipUtils.INSTANCE.skipMain(0);
        follow(MainActivity.class);
        assertEquals("AB12CD", SPUtils.getInstance().getString("invitation_code"));
        SPUtils.getInstance().put("userId", 10001L);
        // A second onCreate acts as the next start: with userId 10001 in SP, the alias must read
        // novel10001.
        app().onCreate(); // the next start, with a user still signed in
        assertEquals("novel10001", app().getSharedPreferences("jpush_stand_in", 0).getString("alias", null));
    }

    @Test
    public void crashRestartsOnceIn30s() {
        ActivitySkipUtils.INSTANCE.skipMain(0);
        MainActivity main = follow(MainActivity.class);
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        handler.uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        waitFor("toast", () -> "程序异常，2秒后重新启动".equals(ShadowToast.getTextOfLatestToast()));
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE));
        waitFor("relaunch", () -> alarms.peekNextScheduledAlarm() != null);
        waitFor("finish", main::isFinishing);
        waitFor("kill", () -> ShadowProcess.wasKilled(android.os.Process.myPid()));
        // Firing the alarm is what asks for SplashActivity; the clock then moves 10 s on before
        // the second crash.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        android.os.SystemClock.setCurrentTimeMillis(System.currentTimeMillis() + 10_000);
        assertEquals(SplashActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        // The killed flag stays set once raised, so it is cleared before the second crash is
        // checked.
        ShadowProcess.clearKilledProcesses();
        handler.uncaughtException(Thread.currentThread(), new IllegalStateException("again"));
        waitFor("second kill", () -> ShadowProcess.wasKilled(android.os.Process.myPid()));
        // 10 s after the first crash, another one still kills the process but leaves no relaunch
        // alarm pending.
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }
}
