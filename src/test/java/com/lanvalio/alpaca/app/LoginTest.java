/*
 * Drives the login screens end to end: each test opens the screen of login choices, moves to the
 * phone screen, asks for a code for PHONE, and signs in with the code that server.lastCodeFor
 * reports. The helpers chain in order: choice opens the choice screen, askCode reaches the phone
 * screen and requests a code, and login submits it. Countdown timers are moved by hand: askCode
 * routes RxJava's computation scheduler to the TestScheduler field, and realClock undoes that
 * after each test. Results are read from toasts, from which screens are finishing and from the
 * user that UserManager holds.
 */
package com.lanvalio.alpaca.app;

import android.content.pm.PackageInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvalio.alpaca.app.module.webh5.GeneralWebActivity;
import com.lanvalio.alpaca.app.module.login.LoginSpeedyPhoneActivity;
import com.lanvalio.alpaca.app.module.login.LoginSpeedyWxActivity;
import com.lanvalio.alpaca.app.utils.ActivitySkipUtils;
import com.lanvalio.comment.app.net.manager.UserManager;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTest {
    /**
     * Eleven digits, as askCode types it; the field is expected to show it grouped three, four,
     * four.
     */
    private static final String PHONE = "13812345678";
    /** The clock of timers and countdowns, moved by the test. */
    private final TestScheduler clock = new TestScheduler();

    @After
    public void realClock() {
        // RxJavaPlugins.reset clears every hook, so the computation handler installed by askCode
        // does not carry into later tests.
        RxJavaPlugins.reset();
    }

    private static String toast() {
        // String.valueOf turns a missing toast into the text "null", so expect always compares a
        // plain string.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /** From the choice of login ways to the phone screen, then a code asked for the phone. */
    private LoginSpeedyPhoneActivity askCode(LoginSpeedyWxActivity wx) {
        // Installed before the first click, so any computation scheduler RxJava hands out after
        // this point is the test clock.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        view(wx, R.id.loginPhone).performClick();
        LoginSpeedyPhoneActivity a = follow(LoginSpeedyPhoneActivity.class);
        ((EditText) view(a, R.id.etPhoneNumber)).setText(PHONE);
        // The field formats while typing: 13812345678 reads back as 138 1234 5678.
        assertEquals("138 1234 5678", ((EditText) view(a, R.id.etPhoneNumber)).getText().toString());
        view(a, R.id.getPhoneCode).performClick();
        // The code arrives asynchronously, so the helper returns only once the server holds one
        // for PHONE.
        waitFor("the SMS code", () -> server.lastCodeFor(PHONE) != null);
        return a;
    }

    private static void login(LoginSpeedyPhoneActivity a, String code) {
        ((EditText) view(a, R.id.etPhoneCode)).setText(code);
        view(a, R.id.btnLogin).performClick();
    }

    private static LoginSpeedyWxActivity choice(boolean redPack) {
        // redPack is passed through to the choice screen; only redPacketIsOpenedOnlyOnce passes
        // true.
        ActivitySkipUtils.INSTANCE.skipThreeLogin(redPack);
        return follow(LoginSpeedyWxActivity.class);
    }

    @Test
    public void phoneLoginCountsDownThenSignsIn() {
        LoginSpeedyWxActivity wx = choice(false);
        LoginSpeedyPhoneActivity a = askCode(wx);
        // The countdown begins at 60 seconds and the button stays disabled while it runs.
        TextView getCode = countdownStarted(a);
        // After 59 of the 60 seconds one second is left; the 60th second restores the label and
        // re-enables the button.
        clock.advanceTimeBy(59, TimeUnit.SECONDS);
        expect("1秒后重新获取", () -> getCode.getText().toString());
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        expect("获取验证码", () -> getCode.getText().toString());
        assertTrue(getCode.isEnabled());
        login(a, server.lastCodeFor(PHONE));
        // A successful login closes the phone screen and the choice screen under it.
        waitFor("both login screens to close", () -> a.isFinishing() && wx.isFinishing());
        assertEquals(PHONE, UserManager.INSTANCE.getSelf().blockingGet().phone);
    }

    private TextView countdownStarted(LoginSpeedyPhoneActivity a) {
        TextView getCode = view(a, R.id.getPhoneCode);
        expect("60秒后重新获取", () -> {
            // triggerActions runs only tasks due at the current test time without moving the
            // clock, so the first tick shows 60 before any time passes.
            clock.triggerActions();
            return getCode.getText().toString();
        });
        assertFalse(getCode.isEnabled());
        return getCode;
    }

    @Test
    public void editedNumberStopsTheCountdownAndIsChecked() {
        LoginSpeedyPhoneActivity a = askCode(choice(false));
        TextView getCode = countdownStarted(a);
        ((EditText) view(a, R.id.etPhoneNumber)).setText("2381234567");
        clock.advanceTimeBy(5, TimeUnit.SECONDS);
        expect("获取验证码", () -> getCode.getText().toString());
        assertTrue(getCode.isEnabled());
        getCode.performClick();
        expect("输入的手机号格式有误", LoginTest::toast);
        ((EditText) view(a, R.id.etPhoneNumber)).setText(PHONE);
        // With a valid number but no code, login is refused with a prompt for the code.
        view(a, R.id.btnLogin).performClick();
        expect("请输入验证码", LoginTest::toast);
    }

    @Test
    public void wrongCodeIsRefused() {
        LoginSpeedyPhoneActivity a = askCode(choice(false));
        String code = server.lastCodeFor(PHONE);
        // Only the first digit changes: a code starting with 1 gets a 2, any other gets a 1, so
        // 482913 becomes 182913 and the sent code never matches.
        login(a, code.startsWith("1") ? "2" + code.substring(1) : "1" + code.substring(1));
        expect("验证码错误", LoginTest::toast);
        assertFalse(a.isFinishing());
        assertFalse(UserManager.INSTANCE.isLogin());
    }

    @Test
    public void redPacketIsOpenedOnlyOnce() {
        LoginSpeedyPhoneActivity a = askCode(choice(true));
        login(a, server.lastCodeFor(PHONE));
        // newBagSign equal to 1 on the signed-in user marks the new-user red packet as received.
        waitFor("the red packet", () -> a.isFinishing() && UserManager.INSTANCE.getSelf().blockingGet().newBagSign == 1);
        UserManager.INSTANCE.logout();
        // The same number signs in again: the server refuses a second packet with a toast, yet the
        // phone screen still closes.
        LoginSpeedyPhoneActivity again = askCode(choice(true));
        login(again, server.lastCodeFor(PHONE));
        expect("你已领取过新手红包", LoginTest::toast);
        waitFor("the screen to close", again::isFinishing);
    }

    @Test
    public void platformLoginWithoutTheirApps() {
        LoginSpeedyWxActivity wx = choice(false);
        view(wx, R.id.loginQQ).performClick();
        expect("请先安装QQ客户端", LoginTest::toast);
        view(wx, R.id.loginSina).performClick();
        expect("请先安装微博客户端", LoginTest::toast);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Only the package com.tencent.mm is installed, so the QQ and Sina clicks stop at the
        // missing-client check while the Wx click gets past it and fails with a login error.
        shadowOf(app().getPackageManager()).installPackage(weChat);
        view(wx, R.id.loginWx).performClick();
        expect("登录异常", LoginTest::toast);
        // After the failed Wx login the latest dialog is closed and the choice screen stays open.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(wx.isFinishing());
        // The protocol link opens the general web screen.
        view(wx, R.id.loginProtocol).performClick();
        follow(GeneralWebActivity.class);
    }
}
