// Stand-in for the customised UltimateRecyclerView fork (com.marshalchen.ultimaterecyclerview):
// a RecyclerView inside a SwipeRefreshLayout (pull to refresh), asking for more rows when the list
// is scrolled to its end (load more), with an empty view shown over it on request.
package com.marshalchen.ultimaterecyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class UltimateRecyclerView extends FrameLayout {

    public interface OnLoadMoreListener {
        void loadMore(int itemsCount, int maxLastVisiblePosition);
    }

    public RecyclerView mRecyclerView;
    public SwipeRefreshLayout mSwipeRefreshLayout;
    private TextView mEmptyView;
    private UltimateViewAdapter mAdapter;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean loadMoreEnabled;
    private boolean isLoadingMore;
    private int previousTotal;

    public UltimateRecyclerView(Context context) {
        super(context);
        initViews();
    }

    public UltimateRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public UltimateRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        mSwipeRefreshLayout = new SwipeRefreshLayout(getContext());
        mSwipeRefreshLayout.setEnabled(false);
        mRecyclerView = new RecyclerView(getContext());
        mSwipeRefreshLayout.addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mSwipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mEmptyView = new TextView(getContext());
        mEmptyView.setGravity(Gravity.CENTER);
        mEmptyView.setText(getResources().getIdentifier("urv_empty", "string", getContext().getPackageName()));
        mEmptyView.setVisibility(GONE);
        addView(mEmptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                checkLoadMore();
            }
        });
    }

    /**
     * Asks the listener for more once the last row of a list that has rows shows (not while the
     * first page is still on its way); asks again only after the row count has grown, or after
     * load more is re-enabled.
     */
    private void checkLoadMore() {
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        if (!loadMoreEnabled || onLoadMoreListener == null || mAdapter == null || layoutManager == null) {
            return;
        }
        int total = layoutManager.getItemCount();
        if (isLoadingMore && total > previousTotal) {
            isLoadingMore = false;
        }
        View last = layoutManager.getChildAt(layoutManager.getChildCount() - 1);
        int lastVisible = last == null ? RecyclerView.NO_POSITION : layoutManager.getPosition(last);
        if (!isLoadingMore && mAdapter.getAdapterItemCount() > 0 && lastVisible >= total - 1) {
            isLoadingMore = true;
            previousTotal = total;
            onLoadMoreListener.loadMore(mAdapter.getAdapterItemCount(), lastVisible);
        }
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return mRecyclerView.getLayoutManager();
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
    }

    public void setHasFixedSize(boolean hasFixedSize) {
        mRecyclerView.setHasFixedSize(hasFixedSize);
    }

    public void setDefaultOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        mSwipeRefreshLayout.setEnabled(true);
        mSwipeRefreshLayout.setOnRefreshListener(listener);
    }

    public void setRefreshing(boolean refreshing) {
        mSwipeRefreshLayout.setRefreshing(refreshing);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    public void setAdapter(UltimateViewAdapter adapter) {
        mAdapter = adapter;
        mRecyclerView.setAdapter(adapter);
        adapter.setLoadMoreEnabled(loadMoreEnabled);
    }

    public void enableLoadmore() {
        loadMoreEnabled = true;
        if (mAdapter != null) {
            mAdapter.setLoadMoreEnabled(true);
        }
    }

    public void reenableLoadmore() {
        isLoadingMore = false;
        enableLoadmore();
    }

    public void disableLoadmore() {
        loadMoreEnabled = false;
        isLoadingMore = false;
        if (mAdapter != null) {
            mAdapter.setLoadMoreEnabled(false);
        }
    }

    public void showEmptyView() {
        mEmptyView.setVisibility(VISIBLE);
    }

    public void hideEmptyView() {
        mEmptyView.setVisibility(GONE);
    }

    /**
     * The custom empty layout; none is set here (the built-in empty text has no custom views).
     */
    public View getEmptyView() {
        // Always null in this stub, even while showEmptyView shows the built-in text, unlike the
        // library, which returns the empty view it inflated.
        return null;
    }

    /**
     * The header view becomes the adapter's first row.
     */
    public void setNormalHeader(View header) {
        if (mAdapter != null) {
            mAdapter.setCustomHeaderView(header);
        }
    }

    public void addOnScrollListener(RecyclerView.OnScrollListener listener) {
        mRecyclerView.addOnScrollListener(listener);
    }

    public void scrollVerticallyToPosition(int position) {
        mRecyclerView.scrollToPosition(position);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        mRecyclerView.addItemDecoration(decoration);
    }
}
