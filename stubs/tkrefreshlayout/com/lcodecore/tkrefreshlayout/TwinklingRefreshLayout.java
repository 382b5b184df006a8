// Stand-in for com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout (not on Maven Central). Only the
// members the app calls: a FrameLayout around one scrolling child; pulling the child down at its top
// calls onRefresh, pulling it up at its bottom calls onLoadMore, and finishRefreshing/finishLoadmore
// slide it back.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.lcodecore.tkrefreshlayout.utils.DensityUtil;

/**
 * Tracks a vertical drag on the one child that is neither header nor footer. onInterceptTouchEvent
 * takes over once the drag passes touch slop at that child's top or bottom edge. onTouchEvent then
 * moves the child by half the finger distance, and release starts a refresh or load-more past 60
 * dp, ignoring touches until a finish call.
 */
public class TwinklingRefreshLayout extends FrameLayout {

    public abstract static class OnRefreshListener {
        public void onRefresh(TwinklingRefreshLayout refreshLayout) {
        }

        public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
        }
    }

    private final int touchSlop;
    private final int triggerDistance;
    private View header;
    private final TextView footer;
    private OnRefreshListener listener;
    private float downY;
    private float offset; // >0 下拉, <0 上拉
    private boolean busy;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = DensityUtil.dp2px(context, 60);
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        footer.setTextColor(Color.GRAY);
        footer.setText("正在加载...");
        footer.setVisibility(GONE);
        addView(footer, new LayoutParams(-1, triggerDistance, Gravity.BOTTOM));
        setHeaderView(new SinaRefreshView(context));
    }

    /**
     * Accepts only SinaRefreshView, where the library takes any IHeaderView.
     */
    public void setHeaderView(SinaRefreshView headerView) {
        if (header != null) removeView(header);
        header = headerView;
        header.setVisibility(GONE);
        addView(header, new LayoutParams(-1, triggerDistance, Gravity.TOP));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void finishRefreshing() {
        busy = false;
        // Jumps straight back to rest, where the library animates the return.
        moveTo(0);
    }

    public void finishLoadmore() {
        busy = false;
        moveTo(0);
    }

    // 要拉动的内容：除页头页脚外的那个子控件
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) return child;
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        if (busy || content == null) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && !content.canScrollVertically(-1)) return true;
                if (dy < -touchSlop && !content.canScrollVertically(1)) return true;
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (busy) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo((ev.getY() - downY) / 2);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void release() {
        if (listener != null && offset >= triggerDistance) {
            busy = true;
            moveTo(triggerDistance);
            if (header instanceof SinaRefreshView) ((SinaRefreshView) header).startAnim();
            listener.onRefresh(this);
        } else if (listener != null && offset <= -triggerDistance) {
            busy = true;
            moveTo(-triggerDistance);
            listener.onLoadMore(this);
        } else {
            moveTo(0);
        }
    }

    private void moveTo(float y) {
        offset = y;
        View content = content();
        if (content != null) content.setTranslationY(y);
        header.setVisibility(y > 0 ? VISIBLE : GONE);
        header.setTranslationY(y - triggerDistance);
        if (!busy && header instanceof SinaRefreshView) ((SinaRefreshView) header).onPulling(y / triggerDistance);
        footer.setVisibility(y < 0 ? VISIBLE : GONE);
        footer.setTranslationY(y + triggerDistance);
    }
}
