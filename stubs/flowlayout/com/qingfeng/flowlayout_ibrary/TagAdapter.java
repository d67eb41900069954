// Stand-in for the FlowLayout library's TagAdapter: the tags of a TagFlowLayout and their click listener.
package com.qingfeng.flowlayout_ibrary;

import android.view.View;

import java.util.List;

public abstract class TagAdapter<T> {
    private final List<T> mData;
    private OnTagClickListener mOnTagClickListener;

    public TagAdapter(List<T> data) {
        mData = data;
    }

    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    public abstract View getView(TagFlowLayout parent, int position, T t);

    public OnTagClickListener getOnTagClickListener() {
        return mOnTagClickListener;
    }

    /** May be set after the adapter is given to the layout; taps look it up when they happen. */
    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    public interface OnTagClickListener {
        boolean onTagClick(TagFlowLayout parent, View view, int position);
    }
}
