/*
 * Tests the classify screens: the one-level screen's channel tabs with their label and book lists,
 * its error-and-retry view, and the book list screen opened with each kind of request. Book lists
 * are read through textsOf on tvBookTitle, and expect polls until the text matches, because pages
 * load after the screen starts.
 */
package com.lanvalio.alpaca.app;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.lanvalio.alpaca.app.module.bookdetail.BookDetailActivity;
import com.lanvalio.alpaca.app.module.classify.activity.ClassifyBookListActivity;
import com.lanvalio.alpaca.app.module.classify.activity.ClassifyOneLevelActivity;
import com.lanvalio.alpaca.app.utils.ActivitySkipUtils;

import org.junit.Test;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** A tall screen, so that every row of a list is laid out. */
@Config(qualifiers = "h2000dp")
public class ClassifyTest extends AppTest {
    /** The page of the given tab of the one-level screen. */
    private static View page(ClassifyOneLevelActivity a, int tab) {
        // The tab adapter's fragment view, which is null until the pager has created that page.
        return a.getTabAdapter().getItem(tab).getView();
    }

    @Test
    public void rankingTabsStartAtTheAskedChannel() {
        // With these arguments the pager must start on index 1, the second channel tab.
        ActivitySkipUtils.INSTANCE.skipClassifyOneLevel(2, 2);
        ClassifyOneLevelActivity a = follow(ClassifyOneLevelActivity.class);
        ViewPager pager = view(a, R.id.viewPager);
        assertEquals(1, pager.getCurrentItem());
        expect("[凤栖梧桐, 春风不及你, 灵犀医女, 她的星光]", () -> textsOf(page(a, 1), R.id.tvBookTitle));
        // On this page classifyList holds three ranking labels.
        assertEquals("人气榜\n字数榜\n更新榜\n", texts(page(a, 1).findViewById(R.id.classifyList)));
        // Tapping the other channel label in centerView moves the pager to index 0, where the
        // other channel's books load.
        click(view(a, R.id.centerView), "男频");
        assertEquals(0, pager.getCurrentItem());
        expect("[都市最强医仙, 青云剑途, 大明锦衣行, 星海拓荒者]", () -> textsOf(page(a, 0), R.id.tvBookTitle));
    }

    @Test
    public void categoryRowOpensItsBooks() {
        ActivitySkipUtils.INSTANCE.skipClassifyOneLevel(1, 1);
        ClassifyOneLevelActivity a = follow(ClassifyOneLevelActivity.class);
        View male = page(a, 0);
        // At start one book is listed; picking 都市 replaces it with that category's book.
        expect("[青云剑途]", () -> textsOf(male, R.id.tvBookTitle));
        assertEquals("玄幻\n都市\n历史\n科幻\n", texts(male.findViewById(R.id.classifyList)));
        click(male, "都市");
        expect("[都市最强医仙]", () -> textsOf(male, R.id.tvBookTitle));
        click(male, "都市最强医仙");
        // The book row opens the detail page with bookId 1002.
        assertEquals(1002L, follow(BookDetailActivity.class).getIntent().getLongExtra("bookId", 0));
    }

    @Test
    public void categoriesComeBackAfterAnErrorAndRetry() {
        server.setDown(true);
        ActivitySkipUtils.INSTANCE.skipClassifyOneLevel(1, 1);
        ClassifyOneLevelActivity a = follow(ClassifyOneLevelActivity.class);
        View male = page(a, 0), error = male.findViewById(R.id.netError);
        // With the server down the page shows netError; tapping it after the server is back
        // reloads both lists.
        waitFor("the error view", error::isShown);
        server.setDown(false);
        error.performClick();
        expect("[青云剑途]", () -> textsOf(male, R.id.tvBookTitle));
        assertEquals("玄幻\n都市\n历史\n科幻\n", texts(male.findViewById(R.id.classifyList)));
        assertFalse(error.isShown());
    }

    @Test
    public void bookListTakesEachRequestKind() {
        // Each call asks for a ClassifyBookList with another set of arguments, and expectList
        // follows that request before the next call, so the screens are checked one at a time.
        ActivitySkipUtils.INSTANCE.skipClassifyBookList(104L, "完本精选", null, null, null);
        expectList("完本精选", "[都市最强医仙, 大明锦衣行]");
        ActivitySkipUtils.INSTANCE.skipClassifyBookList(null, "同类型热门好书", null, null, 1001L);
        expectList("同类型热门好书", "[都市最强医仙, 大明锦衣行, 星海拓荒者]");
        ActivitySkipUtils.INSTANCE.skipClassifyBookList(null, "经典完本", 1, 3, null);
        expectList("经典完本", "[都市最强医仙, 大明锦衣行]");
        ActivitySkipUtils.INSTANCE.skipClassifyBookList(null, "新书抢先", 2, 4, null);
        expectList("新书抢先", "[她的星光, 春风不及你, 灵犀医女, 凤栖梧桐]");
    }

    private static void expectList(String title, String books) {
        ClassifyBookListActivity a = follow(ClassifyBookListActivity.class);
        // trim drops the newline that texts() adds.
        assertEquals(title, texts(view(a, R.id.tvTitle)).trim());
        // Book titles anywhere under the fragment root, polled until they match.
        expect(books, () -> textsOf(view(a, R.id.flFragmentRoot), R.id.tvBookTitle));
    }
}
