package com.lanvalio.comment.app.framework.utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.StaggeredGridLayoutManager;

/**
 * Factories for RecyclerView layout managers. Each call builds a new instance, because a layout
 * manager can be attached to only one RecyclerView at a time, so don't cache and share the result.
 */
public class LayoutManagerUtil {

    /**
     * 新建一个线性垂直RecyclerView.默认layoutManager
     *
     * @param context 非空
     * @return LayoutManager
     */
    @NonNull
    public static LinearLayoutManager getLinearLayoutManager(Context context) {
        // Defaults to vertical and not reversed.
        return getLinearLayoutManager(context, true, false);
    }

    /**
     * 新建一个线性RecyclerView.建议在不确定方向时使用
     *
     * @param context       非空
     * @param isVertical    true , 垂直
     * @param reverseLayout 布局方向倒转
     * @return LayoutManager
     */
    @NonNull
    public static LinearLayoutManager getLinearLayoutManager(Context context, boolean isVertical, boolean reverseLayout) {
        // reverseLayout applies in either orientation and lays items out from the end instead of
        // the start.
        if (isVertical)
            return new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, reverseLayout);
        else
            return new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, reverseLayout);
    }

    /**
     * 新建一个网格垂直RecyclerView.默认layoutManager
     *
     * @param context   非空
     * @param spanCount 网格数量
     * @return LayoutManager
     */
    @NonNull
    public static GridLayoutManager getGridLayoutManager(Context context, int spanCount) {
        // Defaults to vertical and not reversed. spanCount is passed through unchecked, and
        // GridLayoutManager rejects values below 1.
        return getGridLayoutManager(context, spanCount, true, false);
    }

    /**
     * 新建一个网格RecyclerView.
     *
     * @param context       非空
     * @param spanCount     网格数量
     * @param isVertical    true , 垂直. 默认true
     * @param reverseLayout 布局方向倒转. 默认false
     * @return LayoutManager
     */
    @NonNull
    public static GridLayoutManager getGridLayoutManager(Context context, int spanCount, boolean isVertical, boolean reverseLayout) {
        if (isVertical)
            return new GridLayoutManager(context, spanCount, GridLayoutManager.VERTICAL, reverseLayout);
        else
            return new GridLayoutManager(context, spanCount, GridLayoutManager.HORIZONTAL, reverseLayout);
    }

    /**
     * 新建一个响应式瀑布垂直RecyclerView.默认layoutManager
     *
     * @param spanCount 网格数量
     * @return LayoutManager
     */
    @NonNull
    public static StaggeredGridLayoutManager getStaggeredGridLayoutManager(int spanCount) {
        // Defaults to vertical. Unlike the other factories, this one needs no Context and has no
        // reverse option.
        return getStaggeredGridLayoutManager(spanCount, true);
    }

    /**
     * 新建一个响应式瀑布RecyclerView.
     *
     * @param spanCount  网格数量
     * @param isVertical true , 垂直.默认true
     * @return LayoutManager
     */
    @NonNull
    public static StaggeredGridLayoutManager getStaggeredGridLayoutManager(int spanCount, boolean isVertical) {
        if (isVertical)
            return new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL);
        else
            return new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.HORIZONTAL);
    }

}
