// Stand-in for com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter (the EasyRecyclerView library is not on
// Maven Central). Only the members the app calls: a list adapter with header views, a load-more footer
// (more / no-more / error views) and a row click listener. Positions given to callers are data positions.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface ItemView {
        View onCreateView(ViewGroup parent);

        void onBindView(View headerView);
    }

    private static final int TYPE_FOOTER = -1;
    private static final int TYPE_HEADER = -1000; // 头部 i 的类型是 TYPE_HEADER - i

    private static final int STATE_MORE = 0;    // 尾部显示时去加载下一页
    private static final int STATE_LOADING = 1; // 已在加载，等 addAll
    private static final int STATE_NO_MORE = 2;
    private static final int STATE_ERROR = 3;   // 加载出错，尾部显示出错视图

    private final Context context;
    private final List<T> objects = new ArrayList<>();
    private final List<ItemView> headers = new ArrayList<>();
    private OnItemClickListener itemClickListener;
    private OnLoadMoreListener loadMoreListener;
    private FrameLayout footer;
    private View moreView, noMoreView, errorView;
    private int state = STATE_MORE;

    public RecyclerArrayAdapter(Context context) {
        this.context = context;
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    public Context getContext() {
        return context;
    }

    // ---------------- 数据 ----------------

    public void addAll(Collection<? extends T> collection) {
        int start = getHeaderCount() + objects.size();
        int added = collection == null ? 0 : collection.size();
        boolean hadFooter = hasFooter();
        if (added > 0) objects.addAll(collection);
        // 加到空页说明没有更多了
        if (loadMoreListener != null) state = added > 0 ? STATE_MORE : STATE_NO_MORE;
        refreshFooter();
        if (added > 0) notifyItemRangeInserted(start, added + (hadFooter ? 0 : 1));
    }

    /** 返回数据的副本 */
    public List<T> getAllData() {
        return new ArrayList<>(objects);
    }

    public T getItem(int position) {
        return objects.get(position);
    }

    public void remove(int position) {
        boolean hadFooter = hasFooter();
        objects.remove(position);
        notifyItemRemoved(getHeaderCount() + position);
        if (hadFooter && !hasFooter()) notifyItemRemoved(getHeaderCount());
    }

    public void clear() {
        objects.clear();
        state = STATE_MORE;
        notifyDataSetChanged();
    }

    // ---------------- 头部 ----------------

    public void addHeader(ItemView view) {
        headers.add(view);
        notifyItemInserted(headers.size() - 1);
    }

    public void removeAllHeader() {
        int count = headers.size();
        headers.clear();
        notifyItemRangeRemoved(0, count);
    }

    public int getHeaderCount() {
        return headers.size();
    }

    // ---------------- 加载更多 ----------------

    public void setMore(int res, OnLoadMoreListener listener) {
        moreView = inflateFooter(res);
        boolean hadFooter = hasFooter();
        loadMoreListener = listener;
        refreshFooter();
        if (!hadFooter && hasFooter()) notifyItemInserted(getItemCount() - 1);
    }

    public void setNoMore(int res) {
        noMoreView = inflateFooter(res);
        refreshFooter();
    }

    /** 出错视图，pauseMore 后显示在尾部；交给调用方设点击 */
    public View setError(int res) {
        errorView = inflateFooter(res);
        refreshFooter();
        return errorView;
    }

    /** 加载出错：停止加载，尾部显示出错视图，直到 resumeMore */
    public void pauseMore() {
        state = STATE_ERROR;
        refreshFooter();
    }

    /** 从没有更多/出错回到可加载，尾部再显示时加载下一页 */
    public void resumeMore() {
        state = STATE_MORE;
        refreshFooter();
        if (hasFooter() && footer.getParent() != null) onFooterShown();
    }

    public void stopMore() {
        state = STATE_NO_MORE;
        refreshFooter();
    }

    private View inflateFooter(int res) {
        if (footer == null) {
            footer = new FrameLayout(context);
            footer.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        }
        return LayoutInflater.from(context).inflate(res, footer, false);
    }

    private boolean hasFooter() {
        return footer != null && loadMoreListener != null && !objects.isEmpty();
    }

    private void refreshFooter() {
        if (footer == null) return;
        View show = state == STATE_NO_MORE ? noMoreView : state == STATE_ERROR ? errorView : moreView;
        if (show != null && show.getParent() == footer) return;
        footer.removeAllViews();
        if (show != null) footer.addView(show);
    }

    private void onFooterShown() {
        if (state != STATE_MORE || loadMoreListener == null) return;
        state = STATE_LOADING;
        // 不在 RecyclerView 布局过程中回调，回调里会改数据
        footer.post(new Runnable() {
            @Override
            public void run() {
                loadMoreListener.onLoadMore();
            }
        });
    }

    // ---------------- 点击 ----------------

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    // ---------------- RecyclerView.Adapter ----------------

    @Override
    public int getItemCount() {
        return headers.size() + objects.size() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) return TYPE_HEADER - position;
        if (position >= headers.size() + objects.size()) return TYPE_FOOTER;
        return 0;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            if (footer.getParent() != null) ((ViewGroup) footer.getParent()).removeView(footer);
            return new BaseViewHolder(footer);
        }
        if (viewType <= TYPE_HEADER) {
            return new BaseViewHolder(headers.get(TYPE_HEADER - viewType).onCreateView(parent));
        }
        final BaseViewHolder holder = OnCreateViewHolder(parent, viewType);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition() - headers.size();
                if (itemClickListener != null && position >= 0 && position < objects.size()) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
        return holder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_FOOTER) {
            onFooterShown();
        } else if (type <= TYPE_HEADER) {
            headers.get(TYPE_HEADER - type).onBindView(holder.itemView);
        } else {
            holder.setData(objects.get(position - headers.size()));
        }
    }
}
