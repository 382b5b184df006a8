/*
 * Connects ItemTouchHelper to an adapter that implements ItemTouchAdapter. Each step of a drag is
 * forwarded to the adapter as a from and a to position, and the end of the gesture is reported to
 * an optional OnDragListener. The adapter owns the data and must update it and notify inside
 * onMove.
 */
package selraro.npay.com.tunionbase.mainfragment.helper;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * 拖动排序的回调：网格可向四个方向拖，列表只能上下拖；不支持滑动删除，拖动只由长按或把手触发。
 * 松手后通知 OnDragListener.onFinishDrag()，由调用方保存新顺序。
 */
public class MyItemTouchCallback extends ItemTouchHelper.Callback {

    private final ItemTouchAdapter itemTouchAdapter;
    private OnDragListener onDragListener;

    /**
     * itemTouchAdapter is final and has no null check, so a null one fails on the first move.
     */
    public MyItemTouchCallback(ItemTouchAdapter itemTouchAdapter) {
        this.itemTouchAdapter = itemTouchAdapter;
    }

    /**
     * Returns this so the call can be chained onto the constructor.
     */
    public MyItemTouchCallback setOnDragListener(OnDragListener onDragListener) {
        this.onDragListener = onDragListener;
        return this;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags;
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        } else {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        }
        // The swipe flags are 0, so no swipe gesture is recognized.
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // With false, ItemTouchHelper never starts a drag by itself; the owner must call its
        // startDrag, for example from a long press or a handle.
        return false;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Positions are read from the holders at every step, and returning true tells
        // ItemTouchHelper the move was applied, so dragging continues from the new spot.
        itemTouchAdapter.onMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        itemTouchAdapter.onSwiped(viewHolder.getAdapterPosition());
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // super resets the dragged view before the listener is told the drag has ended.
        super.clearView(recyclerView, viewHolder);
        //松手，拖动结束
        if (onDragListener != null) {
            onDragListener.onFinishDrag();
        }
    }

    public interface ItemTouchAdapter {
        void onMove(int fromPosition, int toPosition);

        void onSwiped(int position);
    }

    public interface OnDragListener {
        void onFinishDrag();
    }
}
