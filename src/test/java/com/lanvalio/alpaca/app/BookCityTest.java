/*
 * Drives the book city tab through MainActivity with the helpers imported from BookShelfTest.
 * Channel pages are reached through the tab adapter's fragments. Rows are reached by scrolling the
 * RecyclerView until the layout manager has built them. Taps land on real views, so the requested
 * activities and the opened web pages can be checked.
 */
package com.lanvalio.alpaca.app;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvalio.alpaca.app.module.bookdetail.BookDetailActivity;
import com.lanvalio.alpaca.app.module.classify.activity.ClassifyBookListActivity;
import com.lanvalio.alpaca.app.module.classify.activity.ClassifyOneLevelActivity;
import com.lanvalio.alpaca.app.module.login.LoginSpeedyPhoneActivity;
import com.lanvalio.alpaca.app.module.login.LoginSpeedyWxActivity;
import com.lanvalio.alpaca.app.module.main.activity.MainActivity;
import com.lanvalio.alpaca.app.module.main.fragment.bookcity.BookCityFragment;
import com.lanvalio.alpaca.app.module.search.activity.SearchActivity;
import com.lanvalio.alpaca.app.utils.ActivitySkipUtils;
import com.lanvalio.alpaca.app.utils.ConfigConstant;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static com.lanvalio.alpaca.app.BookShelfTest.main;
import static com.lanvalio.alpaca.app.BookShelfTest.rows;
import static com.lanvalio.alpaca.app.BookShelfTest.started;
import static com.lanvalio.alpaca.app.BookShelfTest.web;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The book city tab, its channel pages (paging, refresh) and the new-user red packet. */
public class BookCityTest extends AppTest {
    /**
     * A tab's fragment has no view until the pager creates its page, so this waits instead of
     * reading it at once.
     */
    static View channel(MainActivity main, int index) {
        waitFor("channel page " + index, () -> main.getMBookCityFragment().getTabAdapter().getItem(index).getView() != null);
        return main.getMBookCityFragment().getTabAdapter().getItem(index).getView();
    }

    static View row(RecyclerView list, int position) {
        // findViewByPosition only returns rows that are laid out, so the list scrolls there first.
        list.scrollToPosition(position);
        waitFor("row " + position, () -> list.getLayoutManager().findViewByPosition(position) != null);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** Taps the banner's first page. */
    static void tapBanner(View header) {
        ViewGroup banner = header.findViewById(R.id.bannerView);
        // isShown is true only once the banner and every ancestor are visible; the first child of
        // its first child is then taken as the first page.
        waitFor("banner", banner::isShown);
        ((ViewGroup) banner.getChildAt(0)).getChildAt(0).performClick();
    }

    static View redPacket(BookCityFragment city) {
        // Both the dialog and its view are checked, since the fragment can exist before its view
        // is created.
        waitFor("red packet", () -> city.getRedPackDialog() != null && city.getRedPackDialog().getView() != null);
        return city.getRedPackDialog().getView();
    }

    @Test
    public void opensOnSavedGenderChannelAndOffersSearch() {
        // Gender 2 is saved before MainActivity starts, and the pager is expected to open on index
        // 1 for it.
        ConfigConstant.INSTANCE.setGender(2);
        MainActivity main = main(1);
        assertEquals(1, ((ViewPager) view(main, R.id.viewPager)).getCurrentItem());
        RecyclerView list = rows(channel(main, 1), 6);
        // texts() joins visible text views with newlines, so this checks a section title followed
        // directly by its first book's title.
        assertTrue(texts(list).contains("主编力荐\n凤栖梧桐"));
        View header = row(list, 0);
        ((ViewGroup) header.findViewById(R.id.bookSortList)).getChildAt(0).performClick();
        assertEquals(2, started(ClassifyOneLevelActivity.class).getIntExtra("channelType", 0));
        tapBanner(header);
        // The page's title text is empty, so web() gives "\n" followed by the loaded URL.
        assertEquals("\n" + server.url() + "web/activity/spring-reading.html", web());

        view(main, R.id.ivSearch).performClick();
        started(SearchActivity.class);
    }

    @Test
    public void channelPageShowsBannerCategoriesAndSectionsWithCountdownAndMore() {
        MainActivity main = main(1);
        RecyclerView list = rows(channel(main, 0), 6);
        View header = row(list, 0);
        assertTrue(texts(header).contains("分类\n排行榜\n新书抢先\n经典完本"));
        tapBanner(header);
        assertEquals("\n" + server.url() + "web/activity/reading-week.html", web());
        ((ViewGroup) header.findViewById(R.id.bookSortList)).getChildAt(1).performClick();
        Intent ranking = started(ClassifyOneLevelActivity.class);
        // The second category (index 1) on channel 0 asks for cateType 2 and channelType 1.
        assertEquals(2, ranking.getIntExtra("cateType", 0));
        assertEquals(1, ranking.getIntExtra("channelType", 0));

        View limited = row(list, 2);
        TextView time = limited.findViewById(R.id.typeTime);
        assertTrue(texts(limited).startsWith("限时免费\n"));
        String shown = time.getText().toString();
        // The countdown shows two digits each for hours, minutes and seconds, e.g. 05:59:58, and
        // must change within the wait.
        assertTrue(shown, shown.matches("\\d\\d:\\d\\d:\\d\\d"));
        waitFor("countdown tick", () -> !time.getText().toString().equals(shown));
        assertFalse(limited.findViewById(R.id.hasMore).isShown());
        // Row 5 counts down to an end time from the server: hours 00 to 05, so under six hours
        // left, but not already at zero.
        String ends = texts(row(list, 5).findViewById(R.id.typeTime)); // this section sends its end time too
        assertTrue(ends, ends.matches("0[0-5]:\\d\\d:\\d\\d\n") && !ends.startsWith("00:00:00"));

        View popular = row(list, 3);
        popular.findViewById(R.id.hasMore).performClick();
        Intent more = started(ClassifyBookListActivity.class);
        // The section's more link carries its classify id and title to the book list.
        assertEquals(103, more.getLongExtra("classifyId", 0));
        assertEquals("热门连载", more.getStringExtra("classifyName"));
        ((ViewGroup) popular.findViewById(R.id.bookSortList)).getChildAt(0).performClick();
        assertEquals(1001, started(BookDetailActivity.class).getLongExtra("bookId", 0));
    }

    @Test
    public void channelPagesOnScrollAndRefreshesFromFirstPage() {
        View page = channel(main(1), 0);
        RecyclerView list = rows(page, 6);
        // Scrolling far past the end loads the next page, which adds one section as row 6, for 7
        // rows in all.
        list.scrollBy(0, 100_000);
        rows(list, 7);
        assertTrue(texts(row(list, 6)).startsWith("猜你喜欢"));
        // idleFor moves the looper clock a second on, running the timed footer animation at once
        // rather than in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the footer folds away
        ((SmartRefreshLayout) page.findViewById(R.id.refreshView)).autoRefresh();
        // A refresh starts again from the first page, so the list drops back to 6 rows.
        rows(list, 6);
    }

    @Test
    public void newUserRedPacketOpensAfterLoginAndShowsWallet() {
        // With this flag false, the book city shows the red packet dialog that the next steps wait
        // for.
        ConfigConstant.INSTANCE.setHaveRegisterRedPackge(false);
        MainActivity main = main(1);
        View dialog = redPacket(main.getMBookCityFragment());
        assertEquals("5", ((TextView) dialog.findViewById(R.id.redPackageMoney)).getText().toString());
        dialog.findViewById(R.id.redPackageOpen).performClick();
        // Opening the packet while signed out leads to LoginSpeedyWxActivity, whose loginPhone
        // entry opens the phone login.
        LoginSpeedyWxActivity wx = follow(LoginSpeedyWxActivity.class);
        wx.findViewById(R.id.loginPhone).performClick();
        signIn(follow(LoginSpeedyPhoneActivity.class), "13800000002");

        // After sign-in the app goes straight on to the wallet page, titled 我的钱包, with a token in
        // the URL.
        assertTrue(web().startsWith("我的钱包\nhttps://www.app-host.example/static/views/app/wallet/my-wallet.html?token="));
        assertNull(main.getMBookCityFragment().getRedPackDialog());
        assertTrue(wx.isFinishing());
        view(main, R.id.btnFour).performClick();
        // The 5 from the bag appears as 5.00元 on the fourth tab.
        waitFor("bag money in the wallet", () -> texts(view(main, R.id.userMoney)).equals("5.00元\n"));
    }

    @Test
    public void closedRedPacketStaysReachableFromItsEntry() {
        ConfigConstant.INSTANCE.setHaveRegisterRedPackge(false);
        BookCityFragment city = main(1).getMBookCityFragment();
        redPacket(city).findViewById(R.id.redPackageClose).performClick();
        // The closed dialog is kept so that a newly made one can be told from it by identity.
        Object closed = city.getRedPackDialog();
        View entry = city.getView().findViewById(R.id.adAnimalLayout);
        waitFor("red packet entry", entry::isShown);
        entry.performClick();
        waitFor("red packet again", () -> city.getRedPackDialog() != closed);
        redPacket(city);
    }

    @Test
    public void signedInUserOpensRedPacketAtOnceAndItsEntryHides() {
        // The user signs in before MainActivity exists, so opening the packet needs no login.
        signIn(null, "13800000003");
        ConfigConstant.INSTANCE.setHaveRegisterRedPackge(false);
        ActivitySkipUtils.INSTANCE.skipMain(1);
        // Built by hand from the requested intent, instead of through follow, to keep the
        // controller for pause and resume.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, started(MainActivity.class)).setup();
        BookCityFragment city = main.get().getMBookCityFragment();
        View entry = city.getView().findViewById(R.id.adAnimalLayout);
        waitFor("red packet entry", entry::isShown);
        redPacket(city).findViewById(R.id.redPackageOpen).performClick();
        assertTrue(web().startsWith("我的钱包\n"));
        main.pause().resume(); // back from the wallet page
        // On resume, the entry hides for a user who has opened the packet.
        waitFor("entry hidden", () -> !entry.isShown());
    }
}
