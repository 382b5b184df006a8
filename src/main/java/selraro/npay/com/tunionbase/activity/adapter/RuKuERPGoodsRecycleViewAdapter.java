/*
 * Lists the items of one ERPBean.DataBean category, one row per item with its name and, when its
 * isProduce value is "1", a leading icon. Tapping a row opens ERPRuKuActivity with the item's
 * name, id, unit and cost, a formatted cost-per-unit string, and fixed title and type extras.
 */
package selraro.npay.com.tunionbase.activity.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.activity.activitysecond.ERPRuKuActivity;
import selraro.npay.com.tunionbase.activity.bean.ERPBean;
import selraro.npay.com.tunionbase.activity.holder.RuKuErpGoodsRecycleViewHolder;

public class RuKuERPGoodsRecycleViewAdapter extends RecyclerView.Adapter<RuKuErpGoodsRecycleViewHolder> {

    LayoutInflater layoutInflater;
    Activity activity;

    public RuKuERPGoodsRecycleViewAdapter(Activity activity, ERPBean.DataBean itemsBean) {
        this.activity = activity;
        this.itemsBean = itemsBean;
        layoutInflater = LayoutInflater.from(activity);
    }

    ERPBean.DataBean itemsBean;

    @Override
    public RuKuErpGoodsRecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RuKuErpGoodsRecycleViewHolder p = new RuKuErpGoodsRecycleViewHolder(LayoutInflater.from(activity).inflate(R.layout.activity_erp_goods_ruku_item, parent, false));
        return p;
    }

    @Override
    public int getItemCount() {
        return itemsBean.getItems().size();
    }

    @Override
    public void onBindViewHolder(RuKuErpGoodsRecycleViewHolder holder, int position) {
        final ERPBean.DataBean.ItemsBean bean = itemsBean.getItems().get(position);
        if (bean.getIsProduce().equals("1")) {
            Drawable drawable = activity.getResources().getDrawable(R.drawable.ic_ban);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size here; without this the bounds stay zero and the icon does not appear.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.itemName.setCompoundDrawables(drawable, null, null, null);
        } else {
            // Clears the icon because a recycled holder may still carry it from an earlier item.
            holder.itemName.setCompoundDrawables(null, null, null, null);
        }
        holder.itemName.setText(bean.getItemName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(activity, ERPRuKuActivity.class);
                in.putExtra("title", "入库");
                in.putExtra("type", "1");
                in.putExtra("itemName", bean.getItemName());
                // E.g. a cost of 12.5 and a unit of "kg" give "(¥ 12.5/kg)".
                in.putExtra("itemName2", "(¥ " + bean.getCost() + "/" + bean.getUnit() + ")");
                in.putExtra("id", bean.getItemId());
                in.putExtra("danwei", bean.getUnit());
                in.putExtra("chenBean", bean.getCost());
                activity.startActivity(in);
            }
        });
    }
}
