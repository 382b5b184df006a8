/*
 * Hooks a view holder implements for the start and the end of its selection.
 */
package selraro.npay.com.tunionbase.mybaseapp.views.upanddownrecycleview.helper;

public interface ItemTouchHelperViewHolder {
    void onItemSelected();
    void onItemClear();
}
