/*
 * Feeds notification broadcasts to the app the way the JPush service delivers them, then checks
 * that a received one is kept as unread by the app's NotificationManager and listed in
 * MessageActivity, and that opening one starts the screen it points to. The JSON extra carries
 * msgType and info: in these tests type 2 carries a book id for BookDetailActivity and type 1 a
 * URL for GeneralWebActivity.
 */
package com.lanvalio.alpaca.app;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanvalio.alpaca.app.manager.NotificationManager;
import com.lanvalio.alpaca.app.module.bookdetail.BookDetailActivity;
import com.lanvalio.alpaca.app.module.interest.ReadingPreferencesSettingActivity;
import com.lanvalio.alpaca.app.module.main.activity.MainActivity;
import com.lanvalio.alpaca.app.module.message.MessageActivity;
import com.lanvalio.alpaca.app.module.splash.SplashActivity;
import com.lanvalio.alpaca.app.module.webh5.GeneralWebActivity;
import com.lanvalio.alpaca.app.utils.ActivitySkipUtils;

import org.junit.Test;

import cn.jpush.android.api.JPushInterface;

import static com.lanvalio.alpaca.app.BookShelfTest.main;
import static com.lanvalio.alpaca.app.BookShelfTest.rows;
import static com.lanvalio.alpaca.app.BookShelfTest.started;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class PushTest extends AppTest {
    /** Delivers a notification to the app as the push service does. */
    private static void push(String action, String msgType, String info) {
        // The package and the category both name the app, so the broadcast reaches only the app's
        // own receiver.
        app().sendBroadcast(new Intent(action).setPackage(app().getPackageName()).addCategory(app().getPackageName())
                .putExtra(JPushInterface.EXTRA_TITLE, "限时免费").putExtra(JPushInterface.EXTRA_ALERT, "好书今日免费读")
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"msgType\":\"" + msgType + "\",\"info\":\"" + info + "\"}"));
        // Broadcasts are delivered on the main looper; idling it runs the receiver before push
        // returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void receivedPushIsListedAndOpensItsBook() {
        signIn(null, "13800000005");
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "2", "1001");
        MainActivity main = main(3);
        // An unread notification shows the mark over the fourth tab.
        assertEquals(View.VISIBLE, main.findViewById(R.id.tvMarkFour).getVisibility());
        main.findViewById(R.id.ivMessage).performClick();
        MessageActivity messages = follow(MessageActivity.class);
        RecyclerView list = rows(messages.getWindow().getDecorView(), 1);
        // A row shows the title, one more non-empty line, then the alert text.
        assertTrue(texts(list).matches("限时免费\n.+\n好书今日免费读\n"));
        list.getChildAt(0).performClick();
        // The default of 0 makes a missing book id fail the assertion.
        assertEquals(1001L, started(BookDetailActivity.class).getLongExtra("bookId", 0));
        // Opening the message clears the unread state.
        waitFor("all read", () -> !NotificationManager.INSTANCE.hasUnReadNotification());
    }

    @Test
    public void openedPushLaunchesTheAppAndItsPage() {
        String url = "http://127.0.0.1/notice.html";
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "1", url);
        assertTrue(NotificationManager.INSTANCE.hasUnReadNotification());
        // Opening the notification starts the web page with its URL and the splash, and marks
        // everything read.
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "1", url);
        assertEquals(url, started(GeneralWebActivity.class).getStringExtra("url"));
        started(SplashActivity.class);
        assertFalse(NotificationManager.INSTANCE.hasUnReadNotification());
    }

    @Test
    public void openedInForegroundAddsMainOnCityTab() {
        // With a screen of the app already open, opening a book notification starts
        // BookDetailActivity and main on the city tab, position 1.
        ActivitySkipUtils.INSTANCE.skipReadPerferceSetting(false);
        follow(ReadingPreferencesSettingActivity.class);
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "2", "2001");
        assertEquals(2001L, started(BookDetailActivity.class).getLongExtra("bookId", 0));
        assertEquals(1, started(MainActivity.class).getIntExtra("currentPosition", 0));
    }
}
