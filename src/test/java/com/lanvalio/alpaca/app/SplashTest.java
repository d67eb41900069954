package com.lanvalio.alpaca.app;

import com.lanvalio.alpaca.app.module.interest.ReadingPreferencesSettingActivity;
import com.lanvalio.alpaca.app.module.splash.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SplashTest extends AppTest {
    @Test
    public void firstStartOpensReadingPreferences() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        follow(ReadingPreferencesSettingActivity.class);
    }
}
