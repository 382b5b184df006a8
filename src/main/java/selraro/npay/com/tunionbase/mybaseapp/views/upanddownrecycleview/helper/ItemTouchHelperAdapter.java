/*
 * Callbacks an adapter implements so item touch handling can remove an item by position or swap
 * the data at two positions.
 */
package selraro.npay.com.tunionbase.mybaseapp.views.upanddownrecycleview.helper;

public interface ItemTouchHelperAdapter {
    //当Item被移走的时候调用.
    void onItemDismiss(int position);
    //当Item移动的时候,交换fromPosition和toPosition里面的数据.
    void onItemMove(int fromPosition, int toPosition);
}
