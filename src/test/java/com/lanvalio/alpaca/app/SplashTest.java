/*
 * Checks where the splash screen leads under the stub backend. With no saved gender it opens the
 * reading preference screen; with one saved it opens the main screen, even when the server is
 * down. Leaving it during its delay opens nothing. Each test builds the splash with Robolectric
 * and then waits through follow for the next started activity.
 */
package com.lanvalio.alpaca.app;

import com.lanvalio.alpaca.app.module.interest.ReadingPreferencesSettingActivity;
import com.lanvalio.alpaca.app.module.main.activity.MainActivity;
import com.lanvalio.alpaca.app.module.splash.SplashActivity;
import com.lanvalio.alpaca.app.utils.ConfigConstant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class SplashTest extends AppTest {
    @Test
    public void firstStartOpensReadingPreferences() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        follow(ReadingPreferencesSettingActivity.class);
    }

    @Test
    public void savedGenderOpensMain() {
        ConfigConstant.INSTANCE.setGender(2);
        Robolectric.buildActivity(SplashActivity.class).setup();
        follow(MainActivity.class);
    }

    @Test
    public void splashLeftDuringItsDelayOpensNothing() {
        ConfigConstant.INSTANCE.setGender(2);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Waits until the delay's disposable exists, so back is pressed while the delay runs, not
        // before it starts.
        waitFor("the delay", () -> splash.get().getSkipDisposable() != null);
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        long t = System.currentTimeMillis();
        // Runs the main looper for over 3.5 s of real time, so the check below sees any start a
        // still-pending delay would make.
        waitFor("the delay's end", () -> System.currentTimeMillis() > t + 3500);
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void serverDownStillOpensMain() {
        server.setDown(true); // version and channel requests both fail
        Robolectric.buildActivity(SplashActivity.class).setup();
        follow(MainActivity.class);
    }
}
