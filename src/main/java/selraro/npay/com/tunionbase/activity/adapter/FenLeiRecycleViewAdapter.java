/*
 * Binds each entry of the bean's data list to a row and switches every row between two modes
 * through isEdit. In edit mode a row shows a drag handle and a delete button; a row tap goes to
 * the rename listener and the delete button goes to the delete listener. Otherwise the handle and
 * button are hidden, the entry whose getFenlei_isClick() is true is highlighted, and a tap goes to
 * the click listener. Pressing the handle passes the holder to the drag-start listener given at
 * construction. setBean and setIsEdit only swap state, so the caller must refresh the adapter
 * afterwards.
 */
package selraro.npay.com.tunionbase.activity.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.activity.bean.StoreManagementServiceBean;
import selraro.npay.com.tunionbase.activity.holder.FenLeiRecycleViewHolder;

public class FenLeiRecycleViewAdapter extends RecyclerView.Adapter<FenLeiRecycleViewHolder> {
    Context context;
    StoreManagementServiceBean storeManagementBean;
    private OnDragStartListener mDragStartListener;// 拖拽开始的监听
    /**
     * Read on every bind and false by default, so rows show no handle or delete button until
     * setIsEdit(true) is followed by a refresh.
     */
    boolean isEdit=false;
    public interface OnDragStartListener {
        void onDragStarted(RecyclerView.ViewHolder viewHolder);
    }
    public FenLeiRecycleViewAdapter(Context context, StoreManagementServiceBean storeManagementBean, OnDragStartListener dragStartListener) {
        this.context = context;
        this.storeManagementBean = storeManagementBean;
        this.mDragStartListener = dragStartListener;
    }

    @Override
    public FenLeiRecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FenLeiRecycleViewHolder holder = new FenLeiRecycleViewHolder(LayoutInflater.from(context).inflate(
                R.layout.activity_store_management_fenlei_item, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final FenLeiRecycleViewHolder holder, final int position) {
        final StoreManagementServiceBean.DataBean bean = storeManagementBean.getData().get(position);
        holder.fenleiName.setText(bean.getFenlei_name());
        // An entry with fenlei_require "1" gets the suffix appended to the plain name already set
        // above; a null getFenlei_require() would throw here.
        if(bean.getFenlei_require().equals("1")){
            holder.fenleiName.setText(bean.getFenlei_name()+"(必点)");
        }
        holder.fenleiLine.setText(bean.getFenlei_name());
        if(isEdit){
            holder.leftIcon.setVisibility(View.VISIBLE);
            holder.fenleiName.setTextColor(context.getResources().getColor(R.color.ziti_2));
            holder.fenleiLine.setVisibility(View.INVISIBLE);
            holder.deleBtn.setVisibility(View.VISIBLE);
            // Each handler captures the position from this bind, not the holder's current index,
            // so the list must be rebound after items move for listeners to receive the right
            // index.
            holder.deleBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(itemDeleListener!=null){
                        itemDeleListener.onItemDeleListener(position);
                    }
                }
            });
            holder.fenleiItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(itemChangeNameListener!=null){
                        itemChangeNameListener.onItemChangeNameListener(position);
                    }
                }
            });
        }
        else{
            holder.leftIcon.setVisibility(View.GONE);
            holder.deleBtn.setVisibility(View.GONE);
            // Both branches set text colour, line visibility and background, so a recycled row
            // never keeps another entry's highlight: tab_yellow on the back colour when clicked,
            // ziti_2 on white otherwise.
            if(bean.getFenlei_isClick()){
                holder.fenleiName.setTextColor(context.getResources().getColor(R.color.tab_yellow));
                holder.fenleiLine.setVisibility(View.INVISIBLE);
                holder.fenleiItem.setBackgroundColor(context.getResources().getColor(R.color.back));
            }
            else{
                holder.fenleiName.setTextColor(context.getResources().getColor(R.color.ziti_2));
                holder.fenleiLine.setVisibility(View.INVISIBLE);
                holder.fenleiItem.setBackgroundColor(Color.WHITE);
            }
            holder.fenleiItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(itemClickListener!=null){
                        itemClickListener.onItemClickListener(position);
                    }
                }
            });
        }

        //触摸view,请求拖动
        holder.leftIcon.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Dragging starts on the first touch-down rather than after a long press, and
                // returning false leaves the event unconsumed. In normal mode the handle is GONE,
                // so this only fires in edit mode.
                if (MotionEventCompat.getActionMasked(motionEvent) ==
                        MotionEvent.ACTION_DOWN) {
                    mDragStartListener.onDragStarted(holder);
                }
                return false;
            }
        });
    }
    @Override
    public int getItemCount() {
        // The count follows the bean's list directly, so a replaced or changed list only shows
        // after the adapter is notified.
        return storeManagementBean.getData().size();
    }

    public void setBean(StoreManagementServiceBean bean){
        this.storeManagementBean=bean;
    }
    public void setIsEdit(boolean isEdit){
        this.isEdit=isEdit;
    }
    public boolean getIsEdit(){
        return this.isEdit;
    }

    ItemChangeNameListener itemChangeNameListener;
    public void setOnItemChangeNameListener(ItemChangeNameListener listener){
        this.itemChangeNameListener=listener;
    }
    public interface ItemChangeNameListener {
        void onItemChangeNameListener(int pos);
    }
    ItemClickListener itemClickListener;
    public void setOnItemClickListener(ItemClickListener listener){
        this.itemClickListener=listener;
    }
    public interface ItemClickListener {
        void onItemClickListener(int pos);
    }
    ItemDeleListener itemDeleListener;
    public void setOnItemDeleListener(ItemDeleListener listener){
        this.itemDeleListener=listener;
    }
    public interface ItemDeleListener {
        void onItemDeleListener(int pos);
    }

    //外部调用，模拟点击第i项
    public void performClick(int i){
        // An index at or past the list size is ignored; with 3 entries, performClick(3) does
        // nothing. A click listener must be set before calling, since it is invoked without a null
        // check.
        if(storeManagementBean.getData().size()>i){
            itemClickListener.onItemClickListener(i);
        }
    }

}
