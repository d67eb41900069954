// Stand-in for SmartRefreshLayout 1.x ClassicsHeader: shows the pull/refresh texts (static, set by the
// app) and optionally the time of the last refresh.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalClassics;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ClassicsHeader extends InternalClassics<ClassicsHeader> implements RefreshHeader {
    public static String REFRESH_HEADER_PULLDOWN = "下拉可以刷新";
    public static String REFRESH_HEADER_REFRESHING = "正在刷新...";
    public static String REFRESH_HEADER_LOADING = "正在加载...";
    public static String REFRESH_HEADER_RELEASE = "释放立即刷新";
    public static String REFRESH_HEADER_FINISH = "刷新完成";
    public static String REFRESH_HEADER_FAILED = "刷新失败";

    private final TextView mLastTimeText;
    private boolean mEnableLastTime = true;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLastTimeText = new TextView(context);
        mLastTimeText.setTextSize(12);
        mLastTimeText.setTextColor(0xff999999);
        mLastTimeText.setVisibility(GONE);
        addView(mLastTimeText);
        mTitleText.setText(REFRESH_HEADER_PULLDOWN);
    }

    /** Shows (true) or hides the "last refreshed" line; it appears after the first finished refresh. */
    public ClassicsHeader setEnableLastTime(boolean enable) {
        mEnableLastTime = enable;
        mLastTimeText.setVisibility(enable && mLastTimeText.length() > 0 ? View.VISIBLE : View.GONE);
        return this;
    }

    @Override
    public void onStateChanged(RefreshState state) {
        switch (state) {
            case None:
            case PullDownToRefresh:
                mTitleText.setText(REFRESH_HEADER_PULLDOWN);
                break;
            case ReleaseToRefresh:
                mTitleText.setText(REFRESH_HEADER_RELEASE);
                break;
            case Refreshing:
                mTitleText.setText(REFRESH_HEADER_REFRESHING);
                break;
            case Loading:
                mTitleText.setText(REFRESH_HEADER_LOADING);
                break;
            default:
                break;
        }
    }

    @Override
    public void onFinish(boolean success) {
        mTitleText.setText(success ? REFRESH_HEADER_FINISH : REFRESH_HEADER_FAILED);
        if (success) {
            // The time is kept only in this view; the library's header also saves it and shows it
            // again in headers created later.
            mLastTimeText.setText("上次更新 " + new SimpleDateFormat("M-d HH:mm", Locale.CHINA).format(new Date()));
            setEnableLastTime(mEnableLastTime);
        }
    }
}
