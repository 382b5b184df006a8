/*
 * Drives drag-to-reorder for a RecyclerView through ItemTouchHelper. The allowed drag directions
 * come from getDragFlags, which subclasses override. Each move is handed to the adapter by adapter
 * position. View holders that implement ItemTouchHelperViewHolder are told when a drag starts and
 * when it ends. Swiping is switched off and no swipe directions are set.
 */
package selraro.npay.com.tunionbase.mybaseapp.views.upanddownrecycleview.helper;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * 列表上下拖动排序, 移动交给 ItemTouchHelperAdapter
 */
public class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {

    /**
     * Receives every move; set once in the constructor.
     */
    protected final ItemTouchHelperAdapter mAdapter;

    public SimpleItemTouchHelperCallback(ItemTouchHelperAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    //可以拖动的方向
    protected int getDragFlags() {
        return ItemTouchHelper.UP | ItemTouchHelper.DOWN;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Swipe flags 0, together with isItemViewSwipeEnabled returning false, means no swipe
        // gesture starts.
        return makeMovementFlags(getDragFlags(), 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Returning true tells ItemTouchHelper the item now sits at the target position, so the
        // drag carries on from there.
        mAdapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // Not triggered while swiping stays disabled and no swipe directions are given.
        mAdapter.onItemDismiss(viewHolder.getAdapterPosition());
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // IDLE is also reported when a drag ends, with no holder; that end is handled in clearView
        // instead.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder instanceof ItemTouchHelperViewHolder) {
            ((ItemTouchHelperViewHolder) viewHolder).onItemSelected();
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // clearView runs once the drop has settled, after which the holder restores its normal
        // look.
        super.clearView(recyclerView, viewHolder);
        if (viewHolder instanceof ItemTouchHelperViewHolder) {
            ((ItemTouchHelperViewHolder) viewHolder).onItemClear();
        }
    }
}
