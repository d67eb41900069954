/*
 * Exercises the book detail and catalogue screens for book 1001, which has three chapters. The
 * first test checks the detail texts, adds the book to the shelf, and opens sharing. Two catalogue
 * tests follow. Opened from the detail screen, the catalogue marks the saved chapter, reverses on
 * its toggle, and starts a reader at the tapped chapter. Opened from inside a reader, it changes
 * that reader's chapter without starting any activity. The rows helper gives the three chapter
 * names in on-screen order for both.
 */
package com.lanvalio.alpaca.app.reading;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanvalio.alpaca.app.R;
import com.lanvalio.alpaca.app.manager.SettingManager;
import com.lanvalio.alpaca.app.module.bookdetail.BookDetailActivity;
import com.lanvalio.alpaca.app.module.catalogue.BookCatalogueActivity;
import com.lanvalio.alpaca.app.module.reading.BookReadingOnLineActivity;
import com.lanvalio.alpaca.app.module.share.ShareActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * detail, readFromDetail, open, shown, tap and progress come from ReaderTestBase.
 */
public class BookDetailTest extends ReaderTestBase {
    @Test
    public void detailShowsTheBookAddsItAndShares() {
        BookDetailActivity detail = detail(1001L);
        String seen = texts(detail.getWindow().getDecorView());
        // The assertion message is the missing text itself, so a failure names what was not found.
        for (String s : new String[]{"青云剑途", "林墨白", "共3章", "相关推荐", "都市最强医仙"}) assertTrue(s, seen.contains(s));
        TextView add = detail.findViewById(R.id.addShelf);
        add.performClick();
        // The label changes only after the shelf request answers, so it is polled.
        waitFor("the shelf", () -> "已加入书架".equals(add.getText().toString()));
        // Once added, the button stays disabled, so a second tap does nothing.
        assertFalse(add.isEnabled());
        detail.findViewById(R.id.ivShare).performClick();
        follow(ShareActivity.class);
    }

    /** From the detail screen: the chapter being read is marked, the toggle reverses, a tap opens the reader there. */
    @Test
    public void catalogueMarksSortsAndOpensTheReader() {
        // Progress is chapter, then two position fields; saving chapter 2 here is what the
        // catalogue should mark.
        SettingManager.INSTANCE.saveReadProgress(1001L, 2, 0, 0);
        detail(1001L).findViewById(R.id.flCatalogue).performClick();
        BookCatalogueActivity catalogue = follow(BookCatalogueActivity.class);
        List<TextView> rows = rows(catalogue);
        assertEquals("第一章 山门初入", rows.get(0).getText().toString());
        // Row 1 is chapter 2, the saved one, and only it is selected.
        assertTrue(rows.get(1).isSelected() && !rows.get(0).isSelected());

        TextView sort = catalogue.findViewById(R.id.bookSort);
        sort.performClick();
        assertEquals("正序", sort.getText().toString());
        // The toggle rebuilds the list in reverse, so rows are fetched again instead of reusing
        // the earlier list; the first row then becomes chapter 3.
        waitFor("reversed", () -> rows(catalogue).get(0).getText().toString().startsWith("第三章"));
        rows(catalogue).get(0).performClick();
        // Tapping a row from the detail flow closes the catalogue and starts a reader.
        assertTrue(catalogue.isFinishing());
        // open picks up the reader's start intent and builds it, and shown waits until its page is
        // prepared.
        BookReadingOnLineActivity reader = shown(open(BookReadingOnLineActivity.class)).get();
        assertEquals(3, reader.getIntent().getIntExtra("chapterNumber", 0));
        // Once the page is shown, the reader has saved chapter 3 with a non-zero third field.
        assertTrue(progress(1001L)[0] == 3 && progress(1001L)[2] > 0);
    }

    /** Inside the reader the catalogue switches the open reader's chapter instead of opening another. */
    @Test
    public void catalogueSwitchesTheReadersChapter() {
        BookReadingOnLineActivity reader = readFromDetail(1001L).get();
        // A tap in the middle brings up the menus, which holds the chapter button.
        tap(reader, 0.5f);
        reader.findViewById(R.id.ivChapterButton).performClick();
        BookCatalogueActivity catalogue = follow(BookCatalogueActivity.class);
        List<TextView> rows = rows(catalogue);
        // The reader opened at chapter 1, so the first row is marked.
        assertTrue(rows.get(0).isSelected());
        rows.get(2).performClick();
        waitFor("chapter 3 shown", () -> progress(1001L)[0] == 3 && progress(1001L)[2] > 0);
        // Switching chapters resets the second progress field to the chapter's start.
        assertEquals(0, progress(1001L)[1]);
        assertTrue(catalogue.isFinishing());
        // No activity was started: the chapter changed inside the open reader.
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    /** The chapter names top down, once the three chapters are listed. */
    static List<TextView> rows(Activity catalogue) {
        RecyclerView list = catalogue.findViewById(R.id.recyclerView);
        // Waits for exactly three attached rows; a book with any other chapter count would never
        // satisfy this wait.
        waitFor("the chapters", () -> list.getChildCount() == 3);
        List<View> kids = new ArrayList<>();
        for (int i = 0; i < 3; i++) kids.add(list.getChildAt(i));
        // Child index order need not follow screen order once the list is reversed or recycled, so
        // sorting by top gives top-down order.
        kids.sort(Comparator.comparingInt(View::getTop));
        List<TextView> names = new ArrayList<>();
        for (View v : kids) names.add(v.findViewById(R.id.tvName));
        return names;
    }
}
