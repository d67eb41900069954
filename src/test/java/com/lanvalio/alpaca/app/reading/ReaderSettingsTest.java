/*
 * Covers the reader's settings in two ways. On a dense screen, one test drives the menus and
 * checks the results in SettingManager and on screen: theme, night, a smaller font and lower
 * brightness. Destroying the reader must leave no observer on the system brightness setting. The
 * other test calls SettingManager directly: default progress, bookmark uniqueness, and night mode
 * overriding, then restoring, the day theme.
 */
package com.lanvalio.alpaca.app.reading;

import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.widget.SeekBar;

import com.lanvalio.alpaca.app.R;
import com.lanvalio.alpaca.app.manager.SettingManager;
import com.lanvalio.alpaca.app.manager.ThemeManager;
import com.lanvalio.alpaca.app.module.reading.BookReadingOnLineActivity;
import com.lanvalio.alpaca.app.utils.ScreenUtils;
import com.lanvalio.comment.app.model.book.BookMark;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ReaderSettingsTest extends ReaderTestBase {
    /** The reader's menus on a dense screen: theme, night, font steps and brightness, all kept. */
    @Config(qualifiers = "xxhdpi")
    @Test
    public void menusChangeThemeNightFontAndBrightness() {
        // The controller is kept so the reader can be destroyed at the end.
        ActivityController<BookReadingOnLineActivity> controller = readFromDetail(1001L);
        BookReadingOnLineActivity reader = controller.get();
        SettingManager s = SettingManager.INSTANCE;
        tap(reader, 0.5f);
        reader.findViewById(R.id.ivFountButton).performClick();
        RecyclerView themes = reader.findViewById(R.id.rvTheme);
        // Five theme entries; the fifth, at index 4, is night mode.
        waitFor("the themes", () -> themes.getChildCount() == 5);
        themes.getChildAt(2).performClick();
        waitFor("theme 2", () -> s.getReadTheme() == 2);
        // The root background is expected to be a plain ColorDrawable; any other drawable fails
        // this cast.
        int background = ((ColorDrawable) reader.findViewById(R.id.rlBookReadRoot).getBackground()).getColor();
        assertEquals(ThemeManager.INSTANCE.getThemeColor(2), background);
        themes.getChildAt(4).performClick();
        waitFor("night", () -> s.isNight());
        // In night mode getReadTheme reports the NIGHT constant, not the day theme chosen before.
        assertEquals(ThemeManager.NIGHT, s.getReadTheme());

        // Captured before the tap; the wait ends on any change, and the assert then requires a
        // decrease.
        int font = s.getReadFontSize();
        reader.findViewById(R.id.fountReduce).performClick();
        waitFor("a smaller font", () -> s.getReadFontSize() != font);
        assertTrue(s.getReadFontSize() < font);

        reader.findViewById(R.id.ivBrightnessButton).performClick();
        // Read after the brightness menu opens; one reduce step lowers it by 2, for example 100 to
        // 98, and the seek bar follows.
        int light = ScreenUtils.INSTANCE.getScreenBrightness();
        reader.findViewById(R.id.brightReduce).performClick();
        waitFor("less light", () -> ScreenUtils.INSTANCE.getScreenBrightness() == light - 2);
        assertEquals(light - 2, ((SeekBar) reader.findViewById(R.id.brightSeekBar)).getProgress());

        controller.pause().stop().destroy();
        Uri brightness = Settings.System.getUriFor("screen_brightness");
        // After a full destroy, nothing may still observe the system brightness setting.
        assertTrue(shadowOf(reader.getContentResolver()).getContentObservers(brightness).isEmpty());
    }

    /** SettingManager: progress defaults to chapter 1, a bookmark is kept once, night mode keeps the day theme. */
    @Test
    public void settingsStore() {
        SettingManager s = SettingManager.INSTANCE;
        assertFalse(s.hasReadingProgress(7L));
        // A book with no saved progress reads as chapter 1 with both other fields 0.
        assertArrayEquals(new int[]{1, 0, 0}, s.getReadProgress(7L));
        s.saveReadProgress(7L, 3, 10, 20);
        assertArrayEquals(new int[]{3, 10, 20}, s.getReadProgress(7L));
        s.removeReadProgress(7L);
        assertFalse(s.hasReadingProgress(7L));

        assertTrue(s.addBookMark("7", new BookMark(2, 10)));
        // A bookmark equal to a kept one (same two values) is refused; changing the second value,
        // as in the next call, makes it new.
        assertFalse(s.addBookMark("7", new BookMark(2, 10)));
        assertTrue(s.addBookMark("7", new BookMark(2, 30)));
        assertEquals(2, s.getBookMarks("7").size());
        s.clearBookMarks("7");
        // After clearing, the lookup gives null rather than an empty list.
        assertNull(s.getBookMarks("7"));

        s.saveReadTheme(3);
        s.setNight(true);
        assertEquals(ThemeManager.NIGHT, s.getReadTheme());
        s.setNight(false);
        // Turning night off brings back theme 3, which was saved before night mode was set.
        assertEquals(3, s.getReadTheme());
    }
}
