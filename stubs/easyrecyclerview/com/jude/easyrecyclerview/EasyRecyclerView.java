// Stand-in for com.jude.easyrecyclerview.EasyRecyclerView (the EasyRecyclerView library is not on Maven Central).
// Only the members the app calls: a RecyclerView inside a SwipeRefreshLayout, with a progress view shown
// until the first data arrives and an empty view shown while the adapter has no rows.
package com.jude.easyrecyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class EasyRecyclerView extends FrameLayout {
    private final SwipeRefreshLayout refreshLayout;
    private final RecyclerView recyclerView;
    private final ProgressBar progressView;
    private final FrameLayout emptyContainer;
    private RecyclerView.Adapter adapter;

    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            update();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            update();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            update();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            update();
        }
    };

    public EasyRecyclerView(Context context) {
        this(context, null);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 空视图垫在列表下面：列表没有行时是透明的，空视图露出来，仍可下拉刷新
        emptyContainer = new FrameLayout(context);
        emptyContainer.setVisibility(GONE);
        addView(emptyContainer, new LayoutParams(-1, -1));
        recyclerView = new RecyclerView(context);
        refreshLayout = new SwipeRefreshLayout(context);
        refreshLayout.setEnabled(false);
        refreshLayout.addView(recyclerView, new ViewGroup.LayoutParams(-1, -1));
        addView(refreshLayout, new LayoutParams(-1, -1));
        progressView = new ProgressBar(context);
        progressView.setVisibility(GONE);
        addView(progressView, new LayoutParams(-2, -2, Gravity.CENTER));
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        recyclerView.setLayoutManager(manager);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        attach(adapter);
        update();
    }

    /** 数据到来前显示进度圈 */
    public void setAdapterWithProgress(RecyclerView.Adapter adapter) {
        attach(adapter);
        if (rowCount() == 0) {
            emptyContainer.setVisibility(GONE);
            progressView.setVisibility(VISIBLE);
        } else {
            update();
        }
    }

    private void attach(RecyclerView.Adapter newAdapter) {
        if (adapter != null) adapter.unregisterAdapterDataObserver(observer);
        adapter = newAdapter;
        recyclerView.setAdapter(newAdapter);
        newAdapter.registerAdapterDataObserver(observer);
    }

    public void setEmptyView(View emptyView) {
        emptyContainer.removeAllViews();
        if (emptyView.getParent() != null) ((ViewGroup) emptyView.getParent()).removeView(emptyView);
        emptyContainer.addView(emptyView, new LayoutParams(-1, -1));
        if (adapter != null && progressView.getVisibility() != VISIBLE) update();
    }

    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        refreshLayout.setEnabled(true);
        refreshLayout.setOnRefreshListener(listener);
    }

    public void setRefreshing(boolean refreshing) {
        refreshLayout.setRefreshing(refreshing);
    }

    // 头部和数据行的数目，不算加载更多的尾部
    private int rowCount() {
        if (adapter instanceof RecyclerArrayAdapter) {
            RecyclerArrayAdapter a = (RecyclerArrayAdapter) adapter;
            return a.getHeaderCount() + a.getAllData().size();
        }
        return adapter == null ? 0 : adapter.getItemCount();
    }

    private void update() {
        refreshLayout.setRefreshing(false);
        progressView.setVisibility(GONE);
        emptyContainer.setVisibility(rowCount() == 0 ? VISIBLE : GONE);
    }
}
