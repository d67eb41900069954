/*
 * Checks the app-update flow: setAppVersion publishes a version name with a forced flag (1 forced,
 * 0 not), the splash or main compares it with the installed version, shows an update dialog,
 * starts DownloadService, and finally asks the system to install the package. download plays the
 * system's part by building the service from the intent the app started, and assertInstall waits
 * for the install intent. For a version that isn't forced, the network type set with network
 * decides whether the package downloads without asking on Wi-Fi or asks first on mobile data.
 */
package com.lanvalio.alpaca.app;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ProgressBar;

import java.lang.reflect.Field;
import java.util.Map;

import com.blankj.utilcode.util.SPUtils;
import com.lanvalio.alpaca.app.module.main.activity.MainActivity;
import com.lanvalio.alpaca.app.module.splash.SplashActivity;
import com.lanvalio.alpaca.app.update.services.DownloadService;
import com.lanvalio.alpaca.app.utils.ConfigConstant;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowNotificationManager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class UpdateTest extends AppTest {
    /** FileProvider keeps its roots (this run's directories) in a static cache: forget them as a process end would. */
    @Before
    public void freshFileProvider() throws Exception {
        // getDeclaredField fails with NoSuchFieldException if FileProvider has no field of that
        // name, and then every test here fails at setup.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Runs the download the app asked for, as the system runs the service. */
    private static void download() {
        // getNextStartedService takes the intent off the queue; if no service was started it is
        // null and the next line fails.
        Intent service = shadowOf(app()).getNextStartedService();
        assertEquals(DownloadService.class.getName(), service.getComponent().getClassName());
        // startCommand is given flags 0 and start id 1.
        Robolectric.buildService(DownloadService.class, service).create().startCommand(0, 1);
        // The apk_downloaded flag in SPUtils is how the test sees that the download finished.
        waitFor("download", () -> SPUtils.getInstance().getBoolean("apk_downloaded", false));
    }

    private static void assertInstall() {
        // The one-element array lets the lambda keep the intent it takes off the queue.
        Intent[] i = new Intent[1];
        waitFor("install", () -> (i[0] = shadowOf(app()).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, i[0].getAction());
        assertEquals("application/vnd.android.package-archive", i[0].getType());
    }

    private static void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network is reported as connected and available, of the given type, with subtype 0.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** A new version (not forced) is published; the app starts on that network and reaches its main page. */
    private static void newVersionAtMain(int networkType) {
        network(networkType);
        // A saved gender makes the splash go to main, not to reading preferences.
        ConfigConstant.INSTANCE.setGender(1);
        server.setAppVersion("1.0.2", 0);
        Robolectric.buildActivity(SplashActivity.class).setup();
        follow(MainActivity.class);
    }

    @Test
    public void forcedUpdateKeepsSplashAndInstalls() {
        server.setAppVersion("1.0.2", 1);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ProgressBar bar = splash.findViewById(R.id.pbUpdate);
        waitFor("force update", () -> bar.getVisibility() == View.VISIBLE);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("发现新版本 v1.0.2"));
        // A forced update offers no later button.
        assertEquals(View.GONE, dialog.findViewById(R.id.updateLater).getVisibility());
        dialog.findViewById(R.id.updateConfirm).performClick();
        download();
        assertInstall();
        // After the download the splash's bar is full, and even after 3.5 real seconds the splash
        // neither starts another screen nor finishes.
        assertEquals(100, bar.getProgress());
        long t = System.currentTimeMillis();
        waitFor("splash timer", () -> System.currentTimeMillis() > t + 3500);
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertFalse(splash.isFinishing());
    }

    @Test
    public void wifiDownloadsSilentlyThenOffersInstall() {
        newVersionAtMain(ConnectivityManager.TYPE_WIFI);
        // On Wi-Fi no dialog is shown before the download, and no install starts on its own after
        // it.
        assertNull(ShadowDialog.getLatestDialog());
        download();
        assertNull(shadowOf(app()).getNextStartedActivity());
        // The next start of main offers the downloaded package with the tip shown; confirming
        // starts the install.
        Robolectric.buildActivity(MainActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.updateTip).getVisibility());
        dialog.findViewById(R.id.updateConfirm).performClick();
        assertInstall();
    }

    @Test
    public void mobileDataAsksBeforeDownload() {
        newVersionAtMain(ConnectivityManager.TYPE_MOBILE);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.updateConfirm).performClick();
        // On mobile data the first confirm brings a second dialog about mobile data; confirming
        // that one starts the download.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("手机流量"));
        ShadowDialog.getLatestDialog().findViewById(R.id.updateConfirm).performClick();
        download();
        assertInstall();
        ShadowNotificationManager bar = shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE));
        // Exactly one notification is posted, titled as a finished download.
        waitFor("done notification", () -> bar.size() == 1 && "新版本下载完成".equals(shadowOf(bar.getAllNotifications().get(0)).getContentTitle()));
    }

    @Test
    public void versionsCompareAsNumbersWithTheInstalledOne() {
        // Versions compare part by part as numbers: against installed 1.0.9, 1.0.2 is older (2 <
        // 9) and shows nothing, while 1.0.10 is newer (10 > 9) even though it sorts before 1.0.9
        // as text.
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).versionName = "1.0.9";
        ConfigConstant.INSTANCE.setGender(1);
        server.setAppVersion("1.0.2", 1);
        Robolectric.buildActivity(SplashActivity.class).setup();
        follow(MainActivity.class);
        assertNull(ShadowDialog.getLatestDialog());
        server.setAppVersion("1.0.10", 1);
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitFor("force update", () -> ShadowDialog.getLatestDialog() != null);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("发现新版本 v1.0.10"));
    }

    @Test
    public void confirmedOnWifiAfterTheMobileOfferDownloads() {
        newVersionAtMain(ConnectivityManager.TYPE_MOBILE);
        // Once the network is Wi-Fi, one confirm starts the download with no mobile-data question.
        network(ConnectivityManager.TYPE_WIFI);
        ShadowDialog.getLatestDialog().findViewById(R.id.updateConfirm).performClick();
        download();
        assertInstall();
    }
}
