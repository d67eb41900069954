package com.lanvalio.alpaca.app.reading;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lanvalio.alpaca.app.AppTest;
import com.lanvalio.alpaca.app.R;
import com.lanvalio.alpaca.app.manager.SettingManager;
import com.lanvalio.alpaca.app.module.bookdetail.BookDetailActivity;
import com.lanvalio.alpaca.app.module.reading.BookReadingOnLineActivity;
import com.lanvalio.alpaca.app.utils.ActivitySkipUtils;
import com.lanvalio.alpaca.app.widget.read.BaseReadView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

import static org.robolectric.Shadows.shadowOf;

/** The reader measures text, so the pages need native graphics. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
abstract class ReaderTestBase extends AppTest {
    /** Like follow, keeping the controller so the screen can be destroyed as the system would. */
    static <T extends Activity> ActivityController<T> open(Class<T> type) {
        Intent[] next = new Intent[1];
        waitFor("start of " + type.getSimpleName(), () -> {
            Intent i = shadowOf(app()).getNextStartedActivity();
            if (i != null && i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) next[0] = i;
            return next[0] != null;
        });
        return Robolectric.buildActivity(type, next[0]).setup();
    }

    static BookDetailActivity detail(long bookId) {
        ActivitySkipUtils.INSTANCE.skipBookDetail(bookId);
        BookDetailActivity detail = follow(BookDetailActivity.class);
        waitFor("book info", () -> texts(detail.getWindow().getDecorView()).contains("共3章"));
        return detail;
    }

    /** Book detail, then its read button: the reader once its page is shown. */
    static ActivityController<BookReadingOnLineActivity> readFromDetail(long bookId) {
        detail(bookId).findViewById(R.id.goRead).performClick();
        return shown(open(BookReadingOnLineActivity.class));
    }

    static <T extends Activity> ActivityController<T> shown(ActivityController<T> reader) {
        waitFor("a page", () -> page(reader.get()) != null && page(reader.get()).isPrepared());
        return reader;
    }

    /** Turns forward until the saved position moves (the next chapter may have to arrive first) or, at the end, a screen opens. */
    static void next(Activity reader, long bookId) {
        String before = Arrays.toString(progress(bookId));
        tap(reader, 0.9f);
        waitFor("the next page", () -> !before.equals(Arrays.toString(progress(bookId)))
                || shadowOf(app()).peekNextStartedActivity() != null);
    }

    static int[] progress(long bookId) {
        return SettingManager.INSTANCE.getReadProgress(bookId);
    }

    static BaseReadView page(Activity reader) {
        ViewGroup frame = reader.findViewById(R.id.flReadWidget);
        return (BaseReadView) frame.getChildAt(0);
    }

    /** A tap at a fraction of the page's width (right third: next page, left: previous, middle: menus). */
    static void tap(Activity reader, float at) {
        swipe(page(reader), at, at);
    }

    static void swipe(View v, float from, float to) {
        long t = SystemClock.uptimeMillis();
        float y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, v.getWidth() * from, y, 0));
        if (from != to) v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, v.getWidth() * to, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, v.getWidth() * to, y, 0));
        waitFor("the touch handled", () -> true);
    }
}
