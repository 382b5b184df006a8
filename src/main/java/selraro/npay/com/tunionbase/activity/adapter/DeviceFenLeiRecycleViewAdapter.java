/*
 * Renders a category list from a StoreManagementServiceBean, one row per entry in getData(), and
 * marks the row whose isClick flag is set as selected. Taps are not handled here: each row reports
 * its bound position to an ItemClickListener, and the listener is expected to change the flags and
 * refresh the list. performClick lets the host select a row from code through the same listener.
 * setBean swaps the data source without notifying, so the caller must refresh after calling it.
 */
package selraro.npay.com.tunionbase.activity.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.activity.bean.StoreManagementServiceBean;
import selraro.npay.com.tunionbase.activity.holder.FenLeiRecycleViewHolder;

public class DeviceFenLeiRecycleViewAdapter extends RecyclerView.Adapter<FenLeiRecycleViewHolder>{
    Context context;
    /**
     * Row count and row contents are read from this bean on every call, so it must hold a non-null
     * data list.
     */
    StoreManagementServiceBean storeManagementBean;

    public DeviceFenLeiRecycleViewAdapter(Context context, StoreManagementServiceBean storeManagementServiceBean){
        this.context = context;
        this.storeManagementBean = storeManagementServiceBean;
    }

    @Override
    public FenLeiRecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FenLeiRecycleViewHolder holder = new FenLeiRecycleViewHolder(LayoutInflater.from(context).inflate(R.layout.activity_store_management_fenlei_item, parent, false));
        return holder;
    }

    @Override
    public int getItemCount() {
        return storeManagementBean.getData().size();
    }

    @Override
    public void onBindViewHolder(FenLeiRecycleViewHolder holder, final int position) {

        // The require flag is compared with "1" by calling equals on it, so a null flag throws
        // here; when it matches, the name is replaced by the name plus a fixed suffix.
        StoreManagementServiceBean.DataBean bean = storeManagementBean.getData().get(position);
        holder.fenleiName.setText(bean.getFenlei_name());

        if(bean.getFenlei_require().equals("1")){
            holder.fenleiName.setText(bean.getFenlei_name()+"(必点)");
        }
        // The line view gets the name but is made INVISIBLE in both branches below, so it keeps
        // its layout space without showing.
        holder.fenleiLine.setText(bean.getFenlei_name());
        holder.leftIcon.setVisibility(View.GONE);
        holder.deleBtn.setVisibility(View.GONE);

        // The selected row gets the tab_yellow text and back colours, and every other row gets
        // ziti_2 text on white; both branches set every property so that recycled rows do not keep
        // an old style.
        if(bean.getFenlei_isClick()){
            holder.fenleiName.setTextColor(context.getResources().getColor(R.color.tab_yellow));
            holder.fenleiLine.setVisibility(View.INVISIBLE);
            holder.fenleiItem.setBackgroundColor(context.getResources().getColor(R.color.back));
        }else {
            holder.fenleiName.setTextColor(context.getResources().getColor(R.color.ziti_2));
            holder.fenleiLine.setVisibility(View.INVISIBLE);
            holder.fenleiItem.setBackgroundColor(Color.WHITE);
        }

        // The position is captured when the row is bound; nothing happens on a tap until a
        // listener is set.
        holder.fenleiItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(itemClickListener != null){
                    itemClickListener.onItemClickListener(position);
                }
            }
        });
    }

    /**
     * Only the reference changes; call notifyDataSetChanged afterwards so that getItemCount and
     * the rows reflect the new bean.
     */
    public void setBean(StoreManagementServiceBean storeManagementServiceBean){
        this.storeManagementBean = storeManagementServiceBean;
    }

    public interface ItemClickListener{
        public void onItemClickListener(int position);
    }

    ItemClickListener itemClickListener;
    public void setOnItemClickListener(ItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    /**
     * Fires the listener only for an index below the data size; for example, with 3 categories, i
     * = 2 fires it and i = 3 is ignored. The listener must already be set.
     */
    public void performClick(int i) {
        if(storeManagementBean.getData().size() > i){
            itemClickListener.onItemClickListener(i);
        }
    }
}
