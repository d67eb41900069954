package com.lanvalio.comment.app.framework.mvp;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The list screen a ListPresenter drives. ListPresenter calls each getter once. Inside an
 * implementer a bare recyclerView means getRecyclerView() itself, so return the layout's view.
 */
public interface IListView extends IView {

    RecyclerView.LayoutManager getLayoutManager();

    RecyclerView getRecyclerView();

    /** Null when the list has no pull-to-refresh; load-more then starts at the bottom of the list. */
    default SmartRefreshLayout getRefreshLayout() {
        return null;
    }

    /** Shown in place of the rows when a load ends with nothing listed. */
    default View getEmptyView() {
        return null;
    }

    /** Shown in place of the rows when a load fails with nothing listed; a tap reloads. */
    default View getErrorView() {
        return null;
    }

    /** Shown in place of the rows while the first page loads. */
    default View getLoadingView() {
        return null;
    }

    default View getHeaderView() {
        return null;
    }

    default View getFooterView() {
        return null;
    }
}
