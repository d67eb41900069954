package com.lanvalio.alpaca.app.reading;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanvalio.alpaca.app.R;
import com.lanvalio.alpaca.app.manager.CacheManager;
import com.lanvalio.alpaca.app.module.classify.activity.ClassifyBookListActivity;
import com.lanvalio.alpaca.app.module.history.ReadHistoryActivity;
import com.lanvalio.alpaca.app.module.reading.BookLastPageActivity;
import com.lanvalio.alpaca.app.module.reading.BookReadingOnLineActivity;
import com.lanvalio.alpaca.app.module.share.ShareActivity;
import com.lanvalio.alpaca.app.utils.ActivitySkipUtils;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ReadingTest extends ReaderTestBase {
    /** The back arrow of the reader's menu, shown by a tap in the middle. */
    static void leave(BookReadingOnLineActivity reader) {
        tap(reader, 0.5f);
        reader.findViewById(R.id.ivBack).performClick();
    }

    /** First page from the detail screen, a right tap turns it, the place survives a reopen, the end opens the end page. */
    @Test
    public void readTurnLeaveResumeAndFinish() {
        ActivityController<BookReadingOnLineActivity> reader = readFromDetail(1001L);
        assertArrayEquals(new int[]{1, 0}, Arrays.copyOf(progress(1001L), 2));
        next(reader.get(), 1001L);
        int[] second = progress(1001L);
        assertEquals(1, second[0]);
        assertTrue(second[1] > 0);

        leave(reader.get());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ActivityController<BookReadingOnLineActivity> left = reader;
        waitFor("the reader to close", () -> left.get().isFinishing());
        reader.pause().stop().destroy();

        reader = readFromDetail(1001L);
        assertArrayEquals(second, progress(1001L));
        while (shadowOf(app()).peekNextStartedActivity() == null) next(reader.get(), 1001L);
        BookLastPageActivity end = follow(BookLastPageActivity.class);
        assertTrue(texts(end.getWindow().getDecorView()).contains("未完待续"));
    }

    /** A finished book's end page: its header, related books, more of the kind, shelf and share. */
    @Test
    public void finishedBookEndPage() {
        BookReadingOnLineActivity reader = readFromDetail(1002L).get();
        while (shadowOf(app()).peekNextStartedActivity() == null) next(reader, 1002L);
        BookLastPageActivity end = follow(BookLastPageActivity.class);
        waitFor("related books", () -> texts(end.getWindow().getDecorView()).contains("大明锦衣行"));
        assertTrue(texts(end.getWindow().getDecorView()).contains("全书完"));
        end.findViewById(R.id.tvMore).performClick();
        follow(ClassifyBookListActivity.class);
        end.findViewById(R.id.ivShare).performClick();
        follow(ShareActivity.class);
        end.findViewById(R.id.addShelf).performClick();
        waitFor("the shelf", () -> end.findViewById(R.id.addShelf).getVisibility() == View.GONE);
        assertTrue(texts(detail(1002L).getWindow().getDecorView()).contains("已加入书架"));
    }

    /** The stand-in never fills an ad: the page between chapters stays until the reader swipes it away. */
    @Test
    public void chapterEndPageWithoutAdIsSwipedAway() {
        BookReadingOnLineActivity reader = readFromDetail(1002L).get();
        waitFor("chapter 2 fetched ahead", () -> CacheManager.INSTANCE.getChapterFile(1002L, 2) != null);
        next(reader, 1002L);
        waitFor("the ad page", () -> reader.getSupportFragmentManager().findFragmentByTag("/ad/chapterAD") != null);
        DialogFragment ad = (DialogFragment) reader.getSupportFragmentManager().findFragmentByTag("/ad/chapterAD");
        waitFor("the ad's answer", () -> true);
        assertTrue(ad.getDialog().isShowing());
        assertTrue(texts(ad.getView()).contains("左右滑动继续阅读"));
        swipe(ad.getView(), 0.8f, 0.2f);
        assertNull(ad.getDialog());
        assertEquals(2, progress(1002L)[0]);
    }

    /** Leaving a book that is not on the shelf offers it; yes adds it on the server and closes the reader. */
    @Test
    public void leavingOffersTheShelf() {
        ActivityController<BookReadingOnLineActivity> reader = readFromDetail(1003L);
        leave(reader.get());
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("喜欢这本书就加入书架吧", shadowOf(prompt).getMessage().toString());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the reader to close", () -> reader.get().isFinishing());
        assertTrue(texts(detail(1003L).getWindow().getDecorView()).contains("已加入书架"));
    }

    /** Time read is sent when the page changes, also into the last chapter; the history then continues there. */
    @Test
    public void readTimeReachesHistoryWhichContinuesReading() {
        BookReadingOnLineActivity reader = readFromDetail(1002L).get();
        next(reader, 1002L);
        long from = System.currentTimeMillis();
        waitFor("4 s of reading", () -> System.currentTimeMillis() - from > 4000);
        next(reader, 1002L);
        waitFor("the read time sent", () -> server.readSecondsOf("") >= 4);

        ActivitySkipUtils.INSTANCE.skipReadHistory();
        ReadHistoryActivity history = follow(ReadHistoryActivity.class);
        waitFor("the record", () -> texts(history.getWindow().getDecorView()).contains("已读到 第三章 名片"));
        RecyclerView list = history.findViewById(R.id.recyclerView);
        list.getChildAt(0).performClick();
        BookReadingOnLineActivity again = shown(open(BookReadingOnLineActivity.class)).get();
        assertEquals(3, again.getIntent().getIntExtra("chapterNumber", 0));
        assertEquals(3, progress(1002L)[0]);
    }

    /** The server refuses a chapter whose signature does not match: the reader says so and stops loading. */
    @Test
    public void refusedChapterIsReported() {
        server.setSignSalt("rotated");
        detail(1001L).findViewById(R.id.goRead).performClick();
        BookReadingOnLineActivity reader = open(BookReadingOnLineActivity.class).get();
        waitFor("the refusal", () -> ShadowToast.showedToast("签名校验失败"));
        waitFor("loading to stop", () -> reader.getLoadingDialog() == null);
        assertFalse(page(reader).isPrepared());
    }
}
