/*
 * Drives the welfare tab of the main screen through its list of sections. The first test checks
 * the layout: a grid section of four entries and a linear section of three tasks. It then taps a
 * grid entry while signed out, goes through phone sign-in, and checks that another entry opens a
 * web page carrying the new token. The second test empties the server's welfare data and waits for
 * the empty view.
 */
package com.lanvalio.alpaca.app;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.lanvalio.alpaca.app.module.login.LoginSpeedyPhoneActivity;
import com.lanvalio.alpaca.app.module.login.LoginSpeedyWxActivity;
import com.lanvalio.comment.app.net.manager.UserManager;

import org.junit.Test;

import static com.lanvalio.alpaca.app.BookShelfTest.main;
import static com.lanvalio.alpaca.app.BookShelfTest.rows;
import static com.lanvalio.alpaca.app.BookShelfTest.web;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The welfare tab. */
public class WelfareTest extends AppTest {
    @Test
    public void groupsItemsByTypeAndOpensTheirPageAfterLogin() {
        // The number passed to rows is the count of sections expected here: two in this test and
        // one in the empty case below.
        RecyclerView list = rows(main(2).getMWelfareFragment().getView(), 2);
        // Each section row holds its own inner RecyclerView under the same id, so the id is looked
        // up inside the row and not in the activity.
        RecyclerView grid = list.getChildAt(0).findViewById(R.id.welfareListRecyclerView);
        RecyclerView tasks = list.getChildAt(1).findViewById(R.id.welfareListRecyclerView);
        assertEquals(4, grid.getAdapter().getItemCount());
        assertTrue(grid.getLayoutManager() instanceof GridLayoutManager);
        assertEquals(3, tasks.getAdapter().getItemCount());
        assertFalse(tasks.getLayoutManager() instanceof GridLayoutManager);
        // Only a prefix is compared: the four grid titles, then the first task; later task texts
        // are not checked.
        assertTrue(texts(list).startsWith("每日签到\n阅读领金币\n邀请好友\n提现中心\n新手任务：完成首次阅读\n"));

        // Tapping while signed out leads to the WeChat login screen, and its phone button switches
        // to the phone sign-in screen.
        grid.getChildAt(1).performClick();
        follow(LoginSpeedyWxActivity.class).findViewById(R.id.loginPhone).performClick();
        signIn(follow(LoginSpeedyPhoneActivity.class), "13800000006");
        grid.getChildAt(2).performClick();
        // The expected address is built from the token stored by the sign-in above, so it only
        // matches once that sign-in has completed.
        assertEquals("\n" + server.url() + "web/welfare/invite.html?token=" + UserManager.INSTANCE.getToken(), web());
    }

    @Test
    public void noWelfareShowsTheEmptyView() {
        // Runs before the tab is built, so the first load already finds no welfare data.
        server.withdrawWelfare();
        RecyclerView list = rows(main(2).getMWelfareFragment().getView(), 1);
        // The empty text appears only after the load answers, which is why this polls instead of
        // asserting at once.
        waitFor("empty view", () -> texts(list).equals("暂无数据\n"));
    }
}
