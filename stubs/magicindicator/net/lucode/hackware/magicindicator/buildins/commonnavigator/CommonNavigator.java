// Stand-in for MagicIndicator's CommonNavigator: a horizontally scrolling row of the adapter's title
// views with its indicator over them; page events select/deselect the titles and move the indicator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

public class CommonNavigator extends FrameLayout implements IPagerNavigator {
    private CommonNavigatorAdapter mAdapter;
    private boolean mSkimOver;
    private boolean mAttached;
    private HorizontalScrollView mScrollView;
    private IPagerIndicator mIndicator;
    private final List<View> mTitleViews = new ArrayList<>();
    private int mSelected;
    private int mLastSelected;
    private float mLastScrollPosition;

    public CommonNavigator(Context context) {
        super(context);
    }

    public CommonNavigatorAdapter getAdapter() {
        return mAdapter;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        mAdapter = adapter;
        if (mAttached) init();
    }

    /** When skimming over, only the titles of the old and the new page get leave/enter calls. */
    public boolean isSkimOver() {
        return mSkimOver;
    }

    public void setSkimOver(boolean skimOver) {
        mSkimOver = skimOver;
    }

    @Override
    public void onAttachToMagicIndicator() {
        mAttached = true;
        init();
    }

    private void init() {
        removeAllViews();
        mTitleViews.clear();
        mIndicator = null;
        if (mAdapter == null) return;
        Context context = getContext();
        mScrollView = new HorizontalScrollView(context);
        mScrollView.setHorizontalScrollBarEnabled(false);
        FrameLayout container = new FrameLayout(context);
        LinearLayout titles = new LinearLayout(context);
        for (int i = 0; i < mAdapter.getCount(); i++) {
            View title = (View) mAdapter.getTitleView(context, i);
            titles.addView(title, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            mTitleViews.add(title);
        }
        container.addView(titles, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        mIndicator = mAdapter.getIndicator(context);
        if (mIndicator instanceof View) {
            // The indicator is added after the title row, so it is drawn over the titles.
            // MagicIndicator's CommonNavigator keeps its indicator beneath the titles unless
            // setIndicatorOnTop(true) is called.
            container.addView((View) mIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        mScrollView.addView(container, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(mScrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The indicator gets the title views themselves, right after they are added and before any
        // layout. MagicIndicator's CommonNavigator instead hands it a list of PositionData bounds
        // that it measures in onLayout.
        if (mIndicator != null) mIndicator.onPositionDataProvide(mTitleViews);
        if (mSelected >= mTitleViews.size()) mSelected = 0;
        mLastSelected = mSelected;
        mLastScrollPosition = mSelected;
        select(mSelected);
    }

    private void select(int index) {
        int count = mTitleViews.size();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = (IPagerTitleView) mTitleViews.get(i);
            if (i == index) title.onSelected(i, count);
            else title.onDeselected(i, count);
        }
    }

    private void leaveOrEnter(int index, float percent, boolean leftToRight, boolean enter) {
        if (mSkimOver && index != mSelected && index != mLastSelected) return;
        IPagerTitleView title = (IPagerTitleView) mTitleViews.get(index);
        if (enter) title.onEnter(index, mTitleViews.size(), percent, leftToRight);
        else title.onLeave(index, mTitleViews.size(), percent, leftToRight);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mIndicator != null) mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        float scrollPosition = position + positionOffset;
        boolean leftToRight = scrollPosition >= mLastScrollPosition;
        mLastScrollPosition = scrollPosition;
        if (position + 1 >= mTitleViews.size() || positionOffset == 0f) return;
        if (leftToRight) {
            leaveOrEnter(position, positionOffset, true, false);
            leaveOrEnter(position + 1, positionOffset, true, true);
        } else {
            leaveOrEnter(position + 1, 1 - positionOffset, false, false);
            leaveOrEnter(position, 1 - positionOffset, false, true);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (position < 0 || position >= mTitleViews.size()) return;
        mLastSelected = mSelected;
        mSelected = position;
        select(position);
        if (mIndicator != null) mIndicator.onPageSelected(position);
        View title = mTitleViews.get(position);
        mScrollView.smoothScrollTo(title.getLeft() + title.getWidth() / 2 - mScrollView.getWidth() / 2, 0);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mIndicator != null) mIndicator.onPageScrollStateChanged(state);
    }
}
