package com.lanvalio.comment.app.framework.mvp;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lanvalio.comment.app.adapter.item.RcvAdapterItem;
import com.lanvalio.comment.app.adapter.util.OnRcvScrollListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages a list into dataList for an IListView. The base view calls start() once: initRecyclerView(),
 * then loadData(true). Pages count from 1; currentPage holds the page the next requestData fetches
 * and advances after each page delivered. Pull-to-refresh (or, with no refresh layout, reaching the
 * bottom) loads the next page while checkLoadMore allows it. With nothing listed, the loading, empty
 * or error view of the IListView takes the rows' place, below the header.
 */
public abstract class ListPresenter<T> extends BasePresenter<IListView> {
    private static final int TYPE_HEADER = -1001, TYPE_FOOTER = -1002, TYPE_LOADING = -1003, TYPE_EMPTY = -1004, TYPE_ERROR = -1005;

    private final IListView iListView;
    private final List<T> dataList = new ArrayList<>();
    private int currentPage = 1;
    private int pageLimit = 20;
    private boolean clearList;
    private boolean loading;
    private boolean hasMore;
    private Wrapper adapterWrapper;
    private SmartRefreshLayout refreshLayout;
    private View emptyView, errorView, loadingView;

    public ListPresenter(IListView iListView) {
        super(iListView);
        this.iListView = iListView;
    }

    public IListView getIListView() {
        return iListView;
    }

    public List<T> getDataList() {
        return dataList;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getPageLimit() {
        return pageLimit;
    }

    public void setPageLimit(int pageLimit) {
        this.pageLimit = pageLimit;
    }

    public boolean getClearList() {
        return clearList;
    }

    /** When set, the next page delivered replaces the rows instead of being appended. */
    public void setClearList(boolean clearList) {
        this.clearList = clearList;
    }

    public RecyclerView.Adapter<?> getAdapterWrapper() {
        return adapterWrapper;
    }

    public abstract RecyclerView.Adapter<? extends RcvAdapterItem<T>> createAdapter();

    public abstract void requestData(boolean pullToRefresh);

    /** Called once by the base view, after the view hierarchy and the presenter exist. */
    public void start() {
        initRecyclerView();
        loadData(true);
    }

    /** Subclasses call super first, then add decorations or change pageLimit. */
    public void initRecyclerView() {
        RecyclerView recyclerView = iListView.getRecyclerView();
        recyclerView.setLayoutManager(iListView.getLayoutManager());
        adapterWrapper = new Wrapper(createAdapter(), iListView.getHeaderView(), iListView.getFooterView());
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) recyclerView.getLayoutManager();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return adapterWrapper.getItemViewType(position) <= TYPE_HEADER ? grid.getSpanCount() : 1;
                }
            });
        }
        recyclerView.setAdapter(adapterWrapper);
        emptyView = iListView.getEmptyView();
        errorView = iListView.getErrorView();
        if (errorView != null) errorView.setOnClickListener(v -> loadData(true));
        loadingView = iListView.getLoadingView();
        refreshLayout = iListView.getRefreshLayout();
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(layout -> loadData(true));
            refreshLayout.setOnLoadMoreListener(layout -> loadData(false));
        } else {
            recyclerView.addOnScrollListener(new OnRcvScrollListener(0) {
                @Override
                public void onBottom() {
                    if (hasMore && !loading) loadData(false);
                }
            });
        }
    }

    /** true: from page 1, replacing the rows when it arrives; false: the next page. */
    public void loadData(boolean pullToRefresh) {
        if (pullToRefresh) {
            currentPage = 1;
            clearList = true;
            if (dataList.isEmpty() && loadingView != null) adapterWrapper.setState(loadingView);
        }
        loading = true;
        requestData(pullToRefresh);
    }

    /** Whether another page may follow newData. */
    public boolean checkLoadMore(List<Object> newData) {
        return newData != null && newData.size() >= pageLimit;
    }

    /** null means no new data: the rows stay and the load ends. */
    @SuppressWarnings("unchecked")
    public void onDataSuccess(List<T> newData) {
        if (newData != null) {
            if (clearList) dataList.clear();
            clearList = false;
            dataList.addAll(newData);
            currentPage++;
            hasMore = checkLoadMore((List<Object>) (List<?>) newData);
            if (refreshLayout != null) refreshLayout.setEnableLoadMore(hasMore);
        }
        endLoad(dataList.isEmpty() ? emptyView : null);
    }

    /** Shows the error view in place of the (empty) rows. */
    public void showError() {
        endLoad(errorView);
    }

    private void endLoad(View state) {
        loading = false;
        adapterWrapper.setState(state);
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Header, then the inner adapter's rows (or the state view while there are none), then footer.
     * Row changes inside the inner adapter are passed on shifted by the header.
     */
    private class Wrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final RecyclerView.Adapter inner;
        private final View header, footer;
        private View state;

        Wrapper(RecyclerView.Adapter<?> inner, View header, View footer) {
            this.inner = inner;
            this.header = header;
            this.footer = footer;
            inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    // Rows removed by the subclass down to none show the empty view.
                    if (state == null && !loading && dataList.isEmpty()) state = emptyView;
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyItemRangeChanged(positionStart + headerCount(), itemCount);
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                    notifyItemRangeChanged(positionStart + headerCount(), itemCount, payload);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    notifyDataSetChanged();
                }
            });
        }

        void setState(View state) {
            this.state = state;
            notifyDataSetChanged();
        }

        private int headerCount() {
            return header == null ? 0 : 1;
        }

        private int middleCount() {
            int rows = inner.getItemCount();
            return rows > 0 || state == null ? rows : 1;
        }

        @Override
        public int getItemCount() {
            return headerCount() + middleCount() + (footer == null ? 0 : 1);
        }

        @Override
        public int getItemViewType(int position) {
            if (position < headerCount()) return TYPE_HEADER;
            position -= headerCount();
            if (position >= middleCount()) return TYPE_FOOTER;
            if (inner.getItemCount() > 0) return inner.getItemViewType(position);
            return state == loadingView ? TYPE_LOADING : state == emptyView ? TYPE_EMPTY : TYPE_ERROR;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = viewType == TYPE_HEADER ? header : viewType == TYPE_FOOTER ? footer
                    : viewType == TYPE_LOADING ? loadingView : viewType == TYPE_EMPTY ? emptyView
                    : viewType == TYPE_ERROR ? errorView : null;
            if (view == null) return inner.onCreateViewHolder(parent, viewType);
            if (view.getLayoutParams() == null) {
                int height = viewType == TYPE_HEADER || viewType == TYPE_FOOTER ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT;
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            }
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder.getItemViewType() > TYPE_HEADER) inner.onBindViewHolder(holder, position - headerCount());
        }
    }
}
