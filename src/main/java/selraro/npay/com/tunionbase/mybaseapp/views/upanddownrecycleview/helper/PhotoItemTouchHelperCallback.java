/*
 * Widens the drag directions of the list callback to all four, for reordering items laid out in a
 * grid; moves still go to the same adapter.
 */
package selraro.npay.com.tunionbase.mybaseapp.views.upanddownrecycleview.helper;

import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * 图片网格拖动排序, 上下左右都可以拖
 */
public class PhotoItemTouchHelperCallback extends SimpleItemTouchHelperCallback {

    public PhotoItemTouchHelperCallback(ItemTouchHelperAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getDragFlags() {
        return ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
    }
}
