/*
 * Shows the goods list of one StoreManagementServiceBean.DataBean as rows that the user can drag
 * to reorder or swipe away. onBindViewHolder fills each row with name, price, image and daily
 * capacity, and makes the row's handle view start a drag through OnDragStartListener. The
 * item-touch helper then calls onMove and onSwiped, which edit the shared goods list in place and
 * notify the RecyclerView, so the bean returned by getDataBean holds the on-screen order.
 */
package selraro.npay.com.tunionbase.activity.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.fenroren.selraro.R;

import java.util.Collections;

import selraro.npay.com.tunionbase.activity.bean.GoodsItemGuiGeBean;
import selraro.npay.com.tunionbase.activity.bean.StoreManagementServiceBean;
import selraro.npay.com.tunionbase.activity.holder.PaiXuGoodsRecycleViewHolder;
import selraro.npay.com.tunionbase.mainfragment.helper.MyItemTouchCallback;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;

public class PaiXuGoodsRecycleViewAdapter extends RecyclerView.Adapter<PaiXuGoodsRecycleViewHolder> implements MyItemTouchCallback.ItemTouchAdapter {


    Context context;
    StoreManagementServiceBean.DataBean dataBean;

    /**
     * Returns the same bean the adapter edits, so after drags and swipes its goods list is already
     * in the new order.
     */
    public StoreManagementServiceBean.DataBean getDataBean() {
        return dataBean;
    }

    /**
     * Must be called before any drag handle is pressed, since the touch listener calls it without
     * a null check.
     */
    public void setmDragStartListener(OnDragStartListener mDragStartListener) {
        this.mDragStartListener = mDragStartListener;
    }

    private OnDragStartListener mDragStartListener;

    public PaiXuGoodsRecycleViewAdapter(Context context, StoreManagementServiceBean.DataBean dataBean) {
        this.context = context;
        this.dataBean = dataBean;
    }

    @Override
    public PaiXuGoodsRecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PaiXuGoodsRecycleViewHolder p = new PaiXuGoodsRecycleViewHolder(LayoutInflater.from(context).inflate(R.layout.activity_paixu_goods_item, parent, false));
        return p;
    }

    @Override
    public int getItemCount() {
        return dataBean.getGoodsItemList().size();
    }

    @Override
    public void onBindViewHolder(final PaiXuGoodsRecycleViewHolder holder, final int position) {
        final StoreManagementServiceBean.DataBean.GoodsItemListBean bean = dataBean.getGoodsItemList().get(position);
        holder.itemName.setText(bean.getGoods_name());
        // Sets the base price first, so the row still shows it if parsing the guige JSON below
        // throws.
        holder.itemPirce.setText("¥" + bean.getGoods_price());

        try {
            GoodsItemGuiGeBean g = JsonUtils.parseObjectNative(context, bean.getGoods_guige(), GoodsItemGuiGeBean.class);
            // With more than one guige entry the first entry's price is shown; with one entry or
            // none the goods price is kept. A parse failure is only logged, leaving the price set
            // above.
            if (g.getGuige().size() > 1) {
                holder.itemPirce.setText("¥" + g.getGuige().get(0).getItemPrice());
            } else {
                holder.itemPirce.setText("¥" + bean.getGoods_price());
            }
        } catch (Exception e) {
            L.e(Log.getStackTraceString(e));
        }


        // Strips the thumbnail suffix from the stored image path before building the full URI,
        // e.g. "a_150_150.jpg" becomes "a.jpg".
        Uri uri = Uri.parse("http://static.example/" + bean.getGoods_imgurl().replace("_150_150", ""));
        holder.itemImg.setImageURI(uri);


        // A capacity of "-1" shows the unlimited label; any other value is shown between the label
        // and a unit suffix.
        if (bean.getGoods_capacity().equals("-1")) {
            holder.itemFenshu.setText("日供应:不限");
        } else {
            holder.itemFenshu.setText("日供应:" + bean.getGoods_capacity() + "份");
        }

        holder.img.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the press-down starts a drag; returning false leaves the touch unconsumed,
                // so the view's normal handling still runs.
                if (MotionEventCompat.getActionMasked(event) ==
                        MotionEvent.ACTION_DOWN) {
                    mDragStartListener.onDragStarted(holder);
                }
                return false;
            }
        });
    }


    @Override
    public void onMove(int fromPosition, int toPosition) {
        // Moves the item by swapping neighbours one step at a time, which shifts the items in
        // between; e.g. from 1 to 3 swaps (1,2) then (2,3), so old item 1 lands at 3 and old items
        // 2 and 3 move up to 1 and 2.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(dataBean.getGoodsItemList(), i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(dataBean.getGoodsItemList(), i, i - 1);
            }
        }
        L.e("from--" + fromPosition + "---to--" + toPosition);
        // 通知mData&View更新
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onSwiped(int position) {
        // Removes the item from the shared list before notifying, so the item count already
        // matches the removal animation.
        dataBean.getGoodsItemList().remove(position);
        notifyItemRemoved(position);
    }

    public interface OnDragStartListener {
        void onDragStarted(RecyclerView.ViewHolder viewHolder);
    }
}
