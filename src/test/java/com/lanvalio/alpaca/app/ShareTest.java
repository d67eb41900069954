/*
 * Opens the share screen from book 1001's details and clicks each of the five platform entries in
 * order, expecting each share to fail with a toast while the screen stays open. The error lines in
 * the log then give the platform names asked for, whose order must match the clicks. Cancel
 * finishes the screen.
 */
package com.lanvalio.alpaca.app;

import android.util.Log;
import android.view.View;

import com.lanvalio.alpaca.app.module.bookdetail.BookDetailActivity;
import com.lanvalio.alpaca.app.module.share.ShareActivity;
import com.lanvalio.alpaca.app.utils.ActivitySkipUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ShareTest extends AppTest {
    @Test
    public void bookIsSharedToEachOfFivePlatforms() {
        ActivitySkipUtils.INSTANCE.skipBookDetail(1001L);
        BookDetailActivity detail = follow(BookDetailActivity.class);
        // The details must load first, since the share screen builds its URL from the book.
        waitFor("the book", () -> detail.getBookInfo() != null);
        view(detail, R.id.ivShare).performClick();
        ShareActivity a = follow(ShareActivity.class);
        assertTrue(a.shareData.getShareUrl().endsWith("/share/book/1001"));
        View grid = view(a, R.id.recyclerView);
        assertEquals("微信\n朋友圈\nQQ\nQQ空间\n微博\n", texts(grid));
        for (String platform : new String[]{"微信", "朋友圈", "QQ", "QQ空间", "微博"}) {
            // Clearing the toasts makes each expect see only the toast from this click.
            ShadowToast.reset();
            click(grid, platform);
            expect("分享失败", () -> String.valueOf(ShadowToast.getTextOfLatestToast()));
        }
        assertFalse(a.isFinishing());
        // The stand-in names the platform it was asked for in its error, which the screen logs.
        List<String> asked = new ArrayList<>();
        // One matcher is reset onto each error-level log message; the word before ": client app"
        // is captured, and other levels are skipped.
        Matcher m = Pattern.compile("(\\w+): client app").matcher("");
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.type == Log.ERROR && m.reset(item.msg).find()) asked.add(m.group(1));
        }
        assertEquals("[WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA]", asked.toString());
        view(a, R.id.tvCancel).performClick();
        assertTrue(a.isFinishing());
    }
}
