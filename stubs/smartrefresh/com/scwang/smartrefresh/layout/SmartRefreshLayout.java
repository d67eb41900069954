// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout): a layout around one content
// view. Pulling the content down past the header starts a refresh, pulling it up at the bottom (or
// scrolling the content to its end) starts a load-more; the listeners run and the finish calls
// close the header/footer again.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final long FINISH_DELAY_MS = 300;
    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    private final RefreshHeader mHeader;
    private final RefreshFooter mFooter;
    private final int mTouchSlop;
    private int[] mPrimaryColors;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = true;
    private boolean mNoMoreData;
    private RefreshState mState = RefreshState.None;
    /** How far the content is moved: positive shows the header, negative the footer. */
    private int mOffset;
    private float mDownY;
    private boolean mDragging;
    private boolean mDragDown;
    private View mWatchedContent;

    private final Runnable mReset = new Runnable() {
        @Override
        public void run() {
            moveTo(0);
            setState(RefreshState.None);
        }
    };

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeader = sHeaderCreator != null ? sHeaderCreator.createRefreshHeader(context, this) : new ClassicsHeader(context);
        mFooter = sFooterCreator != null ? sFooterCreator.createRefreshFooter(context, this) : new ClassicsFooter(context);
        // Added first, so the content (added later, e.g. from XML) is drawn over them.
        addView(mHeader.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mFooter.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Colours set while the header was being created belong to the header; the footer's creator sets its own.
        if (mPrimaryColors != null) mHeader.setPrimaryColors(mPrimaryColors);
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeader.getView() && child != mFooter.getView()) return child;
        }
        return null;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (mHeader != null && mFooter != null) watchContentScroll();
    }

    /** Scrolling the content to its end starts a load-more, as reaching the footer does. */
    private void watchContentScroll() {
        View content = content();
        if (content == null || content == mWatchedContent) return;
        mWatchedContent = content;
        content.setOnScrollChangeListener(new OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int x, int y, int oldX, int oldY) {
                if (mState == RefreshState.None && mEnableLoadMore && !mNoMoreData && mLoadMoreListener != null
                        && v.canScrollVertically(-1) && !v.canScrollVertically(1)) {
                    startLoadMore();
                }
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = content();
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (content != null) {
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) width = content.getMeasuredWidth();
            if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) height = content.getMeasuredHeight();
        }
        int childWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int childHeight = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        mHeader.getView().measure(childWidth, childHeight);
        mFooter.getView().measure(childWidth, childHeight);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        View content = content();
        if (content != null) content.layout(0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());
        View header = mHeader.getView();
        int headerTop = mHeader.getSpinnerStyle() == SpinnerStyle.FixedBehind ? 0 : -header.getMeasuredHeight();
        header.layout(0, headerTop, width, headerTop + header.getMeasuredHeight());
        View footer = mFooter.getView();
        int footerTop = mFooter.getSpinnerStyle() == SpinnerStyle.FixedBehind ? height - footer.getMeasuredHeight() : height;
        footer.layout(0, footerTop, width, footerTop + footer.getMeasuredHeight());
        moveTo(mOffset);
    }

    /**
     * Jumps straight to the new offset; the library animates the content, header and footer toward
     * it instead of setting the translation at once.
     */
    private void moveTo(int offset) {
        mOffset = offset;
        View content = content();
        if (content != null) content.setTranslationY(offset);
        if (mHeader.getSpinnerStyle() != SpinnerStyle.FixedBehind) mHeader.getView().setTranslationY(Math.max(offset, 0));
        if (mFooter.getSpinnerStyle() != SpinnerStyle.FixedBehind) mFooter.getView().setTranslationY(Math.min(offset, 0));
    }

    private void setState(RefreshState state) {
        mState = state;
        mHeader.onStateChanged(state);
        mFooter.onStateChanged(state);
    }

    private boolean track(MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = e.getY();
                mDragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dy = e.getY() - mDownY;
                if (!mDragging && mState == RefreshState.None && Math.abs(dy) > mTouchSlop) {
                    View content = content();
                    mDragDown = dy > 0;
                    mDragging = mDragDown
                            ? mEnableRefresh && (content == null || !content.canScrollVertically(-1))
                            : mEnableLoadMore && (content == null || !content.canScrollVertically(1));
                }
                if (mDragging) {
                    // The drag distance is simply halved; the library instead damps it with a
                    // curve that flattens out as the pull gets longer.
                    int offset = mDragDown ? Math.max(0, (int) (dy / 2)) : Math.min(0, (int) (dy / 2));
                    moveTo(offset);
                    if (mDragDown) {
                        setState(offset >= mHeader.getView().getHeight() ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                    } else {
                        setState(-offset >= mFooter.getView().getHeight() ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
                    }
                }
                return mDragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!mDragging) return false;
                mDragging = false;
                if (mState == RefreshState.ReleaseToRefresh) {
                    startRefresh();
                } else if (mState == RefreshState.ReleaseToLoad && !mNoMoreData) {
                    startLoadMore();
                } else {
                    mReset.run();
                }
                return true;
            default:
                return mDragging;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return track(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return track(e) || e.getActionMasked() == MotionEvent.ACTION_DOWN;
    }

    private void startRefresh() {
        moveTo(mHeader.getView().getHeight());
        setState(RefreshState.Refreshing);
        // With no listener this stub ends the refresh at once; the library keeps the header open
        // for a few seconds before closing it by itself.
        if (mRefreshListener != null) mRefreshListener.onRefresh(this);
        else finishRefresh();
    }

    private void startLoadMore() {
        moveTo(-mFooter.getView().getHeight());
        setState(RefreshState.Loading);
        if (mLoadMoreListener != null) mLoadMoreListener.onLoadMore(this);
        else finishLoadMore();
    }

    private void finish(RefreshInternal view, RefreshState finished, boolean success) {
        view.onFinish(success);
        mState = finished;
        removeCallbacks(mReset);
        // The finished text always stays for this fixed time; in the library the header's or
        // footer's onFinish returns how long to keep it shown.
        postDelayed(mReset, FINISH_DELAY_MS);
    }

    @Override
    public boolean autoRefresh() {
        if (mState != RefreshState.None || !mEnableRefresh) return false;
        startRefresh();
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        if (mState == RefreshState.Refreshing) finish(mHeader, RefreshState.RefreshFinish, success);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        if (mState == RefreshState.Loading) finish(mFooter, RefreshState.LoadFinish, success);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        setNoMoreData(true);
        return finishLoadMore();
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        mFooter.setNoMoreData(noMoreData);
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setPrimaryColorsId(int... colorIds) {
        int[] colors = new int[colorIds.length];
        for (int i = 0; i < colorIds.length; i++) colors[i] = ContextCompat.getColor(getContext(), colorIds[i]);
        return setPrimaryColors(colors);
    }

    public RefreshLayout setPrimaryColors(int... colors) {
        mPrimaryColors = colors;
        if (mHeader != null) mHeader.setPrimaryColors(colors);
        if (mFooter != null) mFooter.setPrimaryColors(colors);
        return this;
    }
}
