/*
 * Checks MainActivity: switching among its four tab fragments, the shelf's edit and remove flow,
 * the two-press exit, which fragment shows after the activity is recreated, and the settings
 * prompt when notifications are off. MainActivity is started either through ActivitySkipUtils,
 * then picked up with follow, or directly through Robolectric's ActivityController. Fragment and
 * view changes are awaited with waitFor rather than asserted at once.
 */
package com.lanvalio.alpaca.app;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanvalio.alpaca.app.module.main.activity.MainActivity;
import com.lanvalio.alpaca.app.utils.ActivitySkipUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class MainTest extends AppTest {
    @Test
    public void tabsRemoveButtonAndDoubleBack() {
        // Tab 0 is the shelf; with nothing unread, the mark over the fourth tab is hidden.
        ActivitySkipUtils.INSTANCE.skipMain(0);
        MainActivity main = follow(MainActivity.class);
        assertEquals(View.GONE, main.findViewById(R.id.tvMarkFour).getVisibility());
        // Each wait checks both that the new tab's fragment shows and that the previous one is
        // hidden, so a fragment left visible under another fails the wait.
        main.findViewById(R.id.btnFour).performClick();
        waitFor("mine tab", () -> main.getMMineFragment().isVisible() && !main.getMBookShelfFragment().isVisible());
        main.findViewById(R.id.btnThree).performClick();
        waitFor("welfare tab", () -> main.getMWelfareFragment().isVisible() && !main.getMMineFragment().isVisible());
        main.findViewById(R.id.btnTwo).performClick();
        waitFor("city tab", () -> main.getMBookCityFragment().isVisible() && !main.getMWelfareFragment().isVisible());
        main.findViewById(R.id.btnOne).performClick();
        waitFor("shelf tab", () -> main.getMBookShelfFragment().isVisible() && !main.getMBookCityFragment().isVisible());
        // Only the current tab's button is selected.
        assertTrue(main.findViewById(R.id.btnOne).isSelected() && !main.findViewById(R.id.btnTwo).isSelected());

        View remove = main.findViewById(R.id.removeBook);
        assertEquals(View.GONE, remove.getVisibility());
        RecyclerView shelf = main.findViewById(R.id.recyclerView);
        waitFor("shelf", () -> shelf.getChildCount() > 0);
        // Edit mode shows the remove button but keeps it disabled until a row on the shelf is
        // clicked.
        main.findViewById(R.id.tvEdit).performClick();
        waitFor("remove button", () -> remove.getVisibility() == View.VISIBLE);
        assertFalse(remove.isEnabled());
        shelf.getChildAt(0).performClick();
        waitFor("remove enabled", remove::isEnabled);
        remove.performClick();
        // The remove confirmation is a fragment found by this tag.
        waitFor("remove dialog", () -> main.getSupportFragmentManager().findFragmentByTag("/bookShelf/bookShelfRemove") != null);

        // The first back press only warns with a toast and leaves the activity open; the second
        // one finishes it.
        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void recreatedMainShowsOnlyItsTab() {
        // setup takes the activity through create, start and resume.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.btnFour).performClick();
        waitFor("mine tab", () -> controller.get().getMMineFragment().isVisible());
        // recreate rebuilds the activity as a configuration change would; afterwards exactly one
        // fragment may be visible, and it is the shelf, not the mine tab chosen before.
        MainActivity main = controller.recreate().get();
        waitFor("one tab shown", () -> main.getSupportFragmentManager().getFragments().stream().filter(Fragment::isVisible).count() == 1
                && main.getMBookShelfFragment().isVisible());
    }

    @Test
    public void notificationsOffPromptsForSettings() {
        // Notifications are turned off before main opens, so its startup check shows the prompt.
        shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        ActivitySkipUtils.INSTANCE.skipMain(0);
        follow(MainActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("需要开启通知权限，请前往设置打开"));
        // The dialog's settings button is expected to start the system's app details page and
        // close the dialog.
        click(dialog.getWindow().getDecorView(), "去设置");
        Intent settings = shadowOf(app()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The data is a package URI naming the app's own package, which selects whose details page
        // opens.
        assertEquals("package:com.lanvalio.alpaca.app", settings.getDataString());
        assertFalse(dialog.isShowing());
    }
}
