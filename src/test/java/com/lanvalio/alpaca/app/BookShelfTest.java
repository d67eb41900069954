/*
 * Drives the shelf tab through MainActivity against the test server. Tests reach the screen
 * through main, wait on list sizes through rows, and read requests through started or web; the
 * other screen tests import these too. Selection and removal go through edit mode and a confirm
 * DialogFragment, and the shelf is checked again in a fresh MainActivity to see what the server
 * kept.
 */
package com.lanvalio.alpaca.app;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.lanvalio.alpaca.app.module.login.LoginSpeedyPhoneActivity;
import com.lanvalio.alpaca.app.module.login.LoginSpeedyWxActivity;
import com.lanvalio.alpaca.app.module.main.activity.MainActivity;
import com.lanvalio.alpaca.app.module.reading.BookReadingOnLineActivity;
import com.lanvalio.alpaca.app.module.webh5.GeneralWebActivity;
import com.lanvalio.alpaca.app.utils.ActivitySkipUtils;
import com.lanvalio.comment.app.widget.dialog.LoadingDialog2;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shelf tab, its marquee, removing books; the shelf's empty and error views. */
public class BookShelfTest extends AppTest {
    /**
     * skipMain asks for MainActivity on that tab, and follow then starts it as the system would.
     */
    static MainActivity main(int tab) {
        ActivitySkipUtils.INSTANCE.skipMain(tab);
        return follow(MainActivity.class);
    }

    /** The list under root once it shows that many rows (or state views). */
    static RecyclerView rows(View root, int count) {
        RecyclerView list = root.findViewById(R.id.recyclerView);
        // A matching item count is not enough on its own: the list must also have laid out
        // children before rows are read or tapped.
        waitFor(count + " rows", () -> list.getAdapter().getItemCount() == count && list.getChildCount() > 0);
        return list;
    }

    /** The web page the app opened last: its title and the url it loaded. */
    static String web() {
        GeneralWebActivity web = follow(GeneralWebActivity.class);
        // This is the title text, a newline and the URL: an empty title gives "\n" followed by the
        // URL.
        return texts(view(web, R.id.webTitle)) + shadowOf((WebView) view(web, R.id.webView)).getLastLoadedUrl();
    }

    /** Waits until the app asks for that activity, without starting it; returns the request. */
    static Intent started(Class<?> screen) {
        Intent[] next = new Intent[1];
        // Each poll takes one request off the queue, so any requests for other screens ahead of
        // the wanted one are passed over and lost.
        waitFor(screen.getSimpleName(), () -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null
                && next[0].getComponent().getClassName().equals(screen.getName()));
        return next[0];
    }

    @Test
    public void firstRunFillsShelfAndMarqueeOpensWalletAfterLogin() {
        MainActivity main = main(0);
        // The decor view covers the whole window, so the shelf's list is found wherever it sits;
        // the first run fills 4 rows.
        RecyclerView list = rows(main.getWindow().getDecorView(), 4);
        // The flag is only true after a successful first fill; the error test checks that it stays
        // false on failure.
        assertTrue(SPUtils.getInstance().getBoolean("has_init_shelf", false));
        assertTrue(texts(list).contains("推荐\n青云剑途\n可赚 3 元"));
        list.getChildAt(0).performClick();
        Intent read = started(BookReadingOnLineActivity.class);
        assertEquals(2002, read.getLongExtra("bookId", 0));
        // The first row opens the reader at chapter 1 of book 2002.
        assertEquals(1, read.getIntExtra("chapterNumber", 0));
        ViewGroup marquee = view(main, R.id.marqueeView);
        waitFor("marquee", marquee::isShown);
        String line = ((TextView) marquee.getChildAt(0)).getText().toString();
        // Each marquee line says how many minutes ago a masked user withdrew 30.0元.
        assertTrue(line, line.matches("\\d+分钟前，王\\*\\*提现了30.0元"));

        marquee.getChildAt(0).performClick();
        follow(LoginSpeedyWxActivity.class).findViewById(R.id.loginPhone).performClick();
        signIn(follow(LoginSpeedyPhoneActivity.class), "13800000001");
        // The same line, tapped again while signed in, opens the wallet page instead of the login.
        marquee.getChildAt(0).performClick();
        assertTrue(web().startsWith("\nhttps://www.app-host.example/static/views/app/wallet/my-wallet.html?token="));
    }

    @Test
    public void removesSelectedBooksAfterConfirming() {
        MainActivity main = main(0);
        RecyclerView list = rows(main.getWindow().getDecorView(), 4);
        TextView edit = view(main, R.id.tvEdit), title = view(main, R.id.tvTitle);
        View remove = view(main, R.id.removeBook);
        edit.performClick();
        waitFor("remove button", remove::isShown);
        // Edit mode starts with nothing chosen: the title prompts, and remove stays disabled until
        // a row is picked.
        assertEquals("请选择图书", title.getText().toString());
        assertFalse(remove.isEnabled());
        String first = texts(list.getChildAt(0));
        list.getChildAt(0).performClick();
        waitFor("selection", remove::isEnabled);
        // The title counts the selection, here 1 book.
        assertEquals("已选择1本", title.getText().toString());

        remove.performClick();
        // The confirm dialog is a DialogFragment found by its tag; its tvSure confirms.
        waitFor("confirm dialog", () -> main.getSupportFragmentManager().findFragmentByTag("/bookShelf/bookShelfRemove") != null);
        ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("/bookShelf/bookShelfRemove"))
                .getView().findViewById(R.id.tvSure).performClick();
        rows(list, 3);
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog2);
        assertFalse(texts(list).contains(first));
        // After removal the screen leaves edit mode: the title and the button text return, and
        // remove hides.
        assertEquals("书架", title.getText().toString());
        assertEquals("编辑", edit.getText().toString());
        assertFalse(remove.isShown());
        // A fresh MainActivity loads the shelf again, so 3 rows there show that the removal
        // reached the server.
        rows(main(0).getWindow().getDecorView(), 3); // the server's shelf too
    }

    @Test
    public void emptiedShelfShowsEmptyViewLeadingToBookCity() {
        MainActivity main = main(0);
        RecyclerView list = rows(main.getWindow().getDecorView(), 4);
        view(main, R.id.tvEdit).performClick();
        // All four rows are selected, so removal empties the shelf.
        for (int i = 0; i < 4; i++) list.getChildAt(i).performClick();
        View remove = view(main, R.id.removeBook);
        waitFor("selection", remove::isEnabled);
        remove.performClick();
        waitFor("confirm dialog", () -> main.getSupportFragmentManager().findFragmentByTag("/bookShelf/bookShelfRemove") != null);
        ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("/bookShelf/bookShelfRemove"))
                .getView().findViewById(R.id.tvSure).performClick();
        // With no books the list shows a single empty-state row, and the edit button hides.
        waitFor("empty view", () -> texts(list).contains("书架空空如也，快去挑几本好书吧"));
        assertFalse(view(main, R.id.tvEdit).isShown());

        list.getChildAt(0).findViewById(R.id.tvFindBook).performClick();
        // Its button switches to the second tab, the book city.
        waitFor("book city tab", () -> view(main, R.id.btnTwo).isSelected() && main.getMBookCityFragment().isVisible());
    }

    @Test
    public void failedFirstSetupShowsErrorViewAndRetriesOnTap() {
        server.setDown(true);
        MainActivity main = main(0);
        // With the server down, the list holds a single error row.
        RecyclerView list = rows(main.getWindow().getDecorView(), 1);
        waitFor("error view", () -> texts(list).equals("网络异常，点击重试\n"));
        assertFalse(SPUtils.getInstance().getBoolean("has_init_shelf", false));
        assertFalse(view(main, R.id.alertLayout).isShown());

        server.setDown(false);
        // Tapping the error row retries the first fill, which now gives 4 rows and sets the flag.
        list.getChildAt(0).performClick();
        rows(list, 4);
        assertTrue(SPUtils.getInstance().getBoolean("has_init_shelf", false));
    }

    @Test
    public void shelfFollowsTheSignedInReader() {
        MainActivity main = main(0);
        RecyclerView list = rows(main.getWindow().getDecorView(), 4);
        signIn(null, "13800000008");
        // A newly signed-in reader with no books gets an own, empty shelf in place of the 4 books.
        waitFor("the reader's own, empty shelf", () -> texts(list).contains("书架空空如也"));
        view(main, R.id.btnFour).performClick();
        waitFor("sign-out entry", () -> main.findViewById(R.id.flSignOut) != null && main.findViewById(R.id.flSignOut).isShown());
        view(main, R.id.flSignOut).performClick();
        // Confirming sign-out through the alert dialog's positive button brings back the 4-row
        // shelf.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        rows(list, 4);
    }
}
