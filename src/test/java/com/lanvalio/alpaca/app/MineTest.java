/*
 * Signs in a user, opens main on tab 3 with BookShelfTest.main, and checks the user text, the
 * screen each entry starts, sign-out, and the URL the web page loads. BookShelfTest.started and
 * BookShelfTest.web read back what each click started; web returns the page's title and URL joined
 * by a newline, as the assertions compare them.
 */
package com.lanvalio.alpaca.app;

import android.content.DialogInterface;
import android.view.View;

import com.lanvalio.alpaca.app.module.history.ReadHistoryActivity;
import com.lanvalio.alpaca.app.module.interest.ReadingPreferencesSettingActivity;
import com.lanvalio.alpaca.app.module.login.LoginSpeedyWxActivity;
import com.lanvalio.alpaca.app.module.main.activity.MainActivity;
import com.lanvalio.alpaca.app.module.message.MessageActivity;
import com.lanvalio.alpaca.app.module.webh5.GeneralWebActivity;
import com.lanvalio.comment.app.net.manager.UserManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import static com.lanvalio.alpaca.app.BookShelfTest.main;
import static com.lanvalio.alpaca.app.BookShelfTest.started;
import static com.lanvalio.alpaca.app.BookShelfTest.web;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The mine tab and the in-app web page it opens. */
public class MineTest extends AppTest {
    @Test
    public void showsUserAndBalanceOpensEntriesAndSignsOut() {
        // Each test signs in with its own phone number.
        signIn(null, "13800000004");
        MainActivity main = main(3);
        View mine = main.getMMineFragment().getView();
        // The wallet row shows a balance of 0.00 for this user.
        waitFor("balance", () -> texts(mine).contains("我的钱包\n0.00元\n"));
        assertTrue(texts(mine).startsWith("书友"));
        view(main, R.id.flRecord).performClick();
        started(ReadHistoryActivity.class);
        view(main, R.id.flPreferences).performClick();
        // Opened from the mine tab, isFromSplash is false; the default of true means a missing
        // extra fails the assertion.
        assertFalse(started(ReadingPreferencesSettingActivity.class).getBooleanExtra("isFromSplash", true));
        view(main, R.id.ivMessage).performClick();
        started(MessageActivity.class);
        view(main, R.id.flFriends).performClick();
        assertTrue(web().startsWith("我的好友\n"));

        view(main, R.id.flSignOut).performClick();
        // Sign-out asks for confirmation; the positive button confirms it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After sign-out the header shows the login prompt, the sign-out entry hides, and tapping
        // the name opens the login choices.
        waitFor("signed out", () -> texts(mine).startsWith("点击登录\n"));
        assertFalse(UserManager.INSTANCE.isLogin());
        assertFalse(view(main, R.id.flSignOut).isShown());
        view(main, R.id.userName).performClick();
        started(LoginSpeedyWxActivity.class);
    }

    @Test
    public void webPageAddsTheTokenUnlessTheUrlIsComplete() {
        signIn(null, "13800000005");
        MainActivity main = main(3);
        view(main, R.id.flProblem).performClick();
        GeneralWebActivity help = follow(GeneralWebActivity.class);
        assertEquals("常见问题\n", texts(view(help, R.id.webTitle)));
        // The page's URL gets ?token= followed by the current user token.
        assertEquals("http://www.app-host.example/static/views/app/about/help_center.html?token=" + UserManager.INSTANCE.getToken(),
                org.robolectric.Shadows.shadowOf((android.webkit.WebView) view(help, R.id.webView)).getLastLoadedUrl());
        // The title bar's back button finishes the web screen.
        view(help, R.id.webTitleBack).performClick();
        assertTrue(help.isFinishing());

        view(main, R.id.flMoney).performClick();
        // The wallet URL is expected exactly as given, with no token added.
        assertEquals("我的钱包\nhttps://www.app-host.example/static/views/app/wallet/my-wallet.html", web());
    }
}
