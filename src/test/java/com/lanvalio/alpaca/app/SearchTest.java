/*
 * Checks the search screen: results for a key, the recommendation list when nothing matches, the
 * key history (newest first, at most ten), and retrying after a failed request. The history is
 * read by clearing the field, which brings the history view back in place of the results. @Config
 * gives a 2000dp-tall screen, room to lay out every row the tests read.
 */
package com.lanvalio.alpaca.app;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.lanvalio.alpaca.app.manager.SearchKeyHistoryManager;
import com.lanvalio.alpaca.app.module.bookdetail.BookDetailActivity;
import com.lanvalio.alpaca.app.module.search.activity.SearchActivity;
import com.lanvalio.alpaca.app.utils.ActivitySkipUtils;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@Config(qualifiers = "h2000dp")
public class SearchTest extends AppTest {
    private SearchActivity open() {
        ActivitySkipUtils.INSTANCE.skipSearch();
        return follow(SearchActivity.class);
    }

    /** Types the key and presses the keyboard's search key. */
    private static void search(SearchActivity a, String key) {
        EditText edit = view(a, R.id.searchEdit);
        edit.setText(key);
        // onEditorAction with the search action runs the same path as the keyboard's search key.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static String history(SearchActivity a) {
        ((EditText) view(a, R.id.searchEdit)).setText("");
        waitFor("history", () -> view(a, R.id.searchHistoryLayout).isShown());
        return texts(view(a, R.id.searchHistoryLayout));
    }

    @Test
    public void searchKeepsHistoryAndRecommendsWhenNothingMatches() {
        SearchActivity a = open();
        View results = view(a, R.id.searchContainer);
        // A fresh install has no history.
        assertEquals("", history(a));
        // Searching with an empty field only shows a toast.
        view(a, R.id.searchButton).performClick();
        expect("请输入搜索内容", () -> String.valueOf(ShadowToast.getTextOfLatestToast()));
        search(a, "医");
        // The key matches two titles.
        expect("[都市最强医仙, 灵犀医女]", () -> textsOf(results, R.id.tvBookTitle));
        search(a, "无此书");
        // With no match, eight recommended books are listed under a heading saying nothing was
        // found.
        expect("[都市最强医仙, 凤栖梧桐, 青云剑途, 春风不及你, 大明锦衣行, 灵犀医女, 星海拓荒者, 她的星光]",
                () -> textsOf(results, R.id.tvBookTitle));
        assertTrue(texts(results).startsWith("没有找到相关书籍，为你推荐以下好书\n"));
        // Both keys are kept, newest first.
        assertEquals("无此书\n医\n", history(a));
        // Tapping a history key puts it back in the field and searches again.
        click(view(a, R.id.searchHistoryLayout), "医");
        expect("[都市最强医仙, 灵犀医女]", () -> textsOf(results, R.id.tvBookTitle));
        assertEquals("医", ((EditText) view(a, R.id.searchEdit)).getText().toString());
        click(results, "灵犀医女");
        // 2004 is the id the server gives that title.
        assertEquals(2004L, follow(BookDetailActivity.class).getIntent().getLongExtra("bookId", 0));
        history(a);
        // The delete button empties the history.
        view(a, R.id.searchDelete).performClick();
        expect("", () -> texts(view(a, R.id.searchHistoryLayout)));
    }

    @Test
    public void failedSearchIsRetried() {
        server.setDown(true);
        SearchActivity a = open();
        search(a, "星");
        View results = view(a, R.id.searchContainer);
        expect("网络异常，点击重试\n", () -> texts(results));
        server.setDown(false);
        click(results, "网络异常，点击重试");
        expect("[星海拓荒者, 她的星光]", () -> textsOf(results, R.id.tvBookTitle));
    }

    @Test
    public void historyShowsTheLastTenNewestFirst() {
        for (int i = 1; i <= 12; i++) SearchKeyHistoryManager.INSTANCE.putSearchKey("k" + i);
        // Twelve keys are stored, but only the newest ten show, newest first; k1 and k2 are
        // dropped.
        assertEquals("k12\nk11\nk10\nk9\nk8\nk7\nk6\nk5\nk4\nk3\n", history(open()));
    }

    @Test
    public void shorterKeyIsSavedBesideALongerOne() {
        SearchActivity a = open();
        search(a, "星海");
        search(a, "星");
        // A key that is a prefix of an earlier one is saved as its own entry, placed first.
        assertEquals("星\n星海\n", history(a));
    }
}
