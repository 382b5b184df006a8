/*
 * Binds each goods entry of one StoreManagementServiceBean.DataBean to a row showing name, price,
 * image, shangjia state and daily supply. Shangjia, delete and edit taps are forwarded to the
 * CallBackOperation with the bound position and goods id, but only while
 * GuoqiUtils.isGuoqi(context) is false. The guqing button opens GuQingFirstActivity directly.
 * setDataBean swaps the source without notifying, so the caller must refresh the list.
 */
package selraro.npay.com.tunionbase.activity.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.activity.activity.GuQingFirstActivity;
import selraro.npay.com.tunionbase.activity.bean.GoodsItemGuiGeBean;
import selraro.npay.com.tunionbase.activity.bean.StoreManagementServiceBean;
import selraro.npay.com.tunionbase.activity.holder.GoodsRecycleViewHolder;
import selraro.npay.com.tunionbase.mybaseapp.utils.GuoqiUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.StringUtils;

public class GoodsRecycleViewAdapter extends RecyclerView.Adapter<GoodsRecycleViewHolder> {
    Context context;
    StoreManagementServiceBean.DataBean dataBean;

    public void setDataBean(StoreManagementServiceBean.DataBean dataBean){
        this.dataBean=dataBean;
    }
    public GoodsRecycleViewAdapter(Context context, StoreManagementServiceBean.DataBean dataBean,
                                   CallBackOperation callBackOperation) {
        this.context = context;
        this.dataBean = dataBean;
        this.callBackOperation = callBackOperation;
    }

    @Override
    public GoodsRecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        GoodsRecycleViewHolder holder = new GoodsRecycleViewHolder(LayoutInflater.from(context).inflate(
                R.layout.activity_store_management_goods_item, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(GoodsRecycleViewHolder holder, final int position) {
        final StoreManagementServiceBean.DataBean.GoodsItemListBean bean = dataBean.getGoodsItemList().get(position);
        holder.itemName.setText(bean.getGoods_name());
        holder.itemPirce.setText("¥" + bean.getGoods_price());
        // A need_weight of "1" appends a per-kilogram unit. Every price path below repeats this
        // check, so the unit survives whichever price is finally shown.
        if(bean.getNeed_weight().equals("1")){
            holder.itemPirce.setText("¥" + bean.getGoods_price()+"元/千克");
        }
        //规格
        try {
            // Goods with more than one guige show the first guige's price instead of goods_price;
            // a list of two shows get(0)'s price, while a list of one or none falls back to
            // goods_price. If parsing or any getter throws, the catch swallows it and the text set
            // above stays.
            GoodsItemGuiGeBean goodsItemGuiGeBean = JsonUtils.parseObjectNative(context, bean.getGoods_guige(), GoodsItemGuiGeBean.class);
            if (goodsItemGuiGeBean.getGuige().size() > 1) {
                holder.itemPirce.setText("¥" + goodsItemGuiGeBean.getGuige().get(0).getItemPrice());
                if(bean.getNeed_weight().equals("1")) {
                    holder.itemPirce.setText("¥" + goodsItemGuiGeBean.getGuige().get(0).getItemPrice()+"元/千克");
                }
            } else {
                holder.itemPirce.setText("¥" + bean.getGoods_price());
                if(bean.getNeed_weight().equals("1")) {
                    holder.itemPirce.setText("¥" + bean.getGoods_price()+"元/千克");
                }
            }
        }
        catch (Exception e){
        }

        // Every "_150_150" is removed from the stored image path before the host is prefixed, so
        // the path without that marker is requested.
        Uri uri = Uri.parse("http://images.example/" + bean.getGoods_imgurl().replace("_150_150", ""));
        holder.itemImg.setImageURI(uri);

        // Each branch sets the button label, both text colours and zhexiuImg visibility, so a
        // recycled row carries nothing over. Shangjia "1" shows the 下架 label with ziti_2 text and
        // no zhexiuImg; any other value shows 上架 with ziti_1 text.
        if (StringUtils.equals(bean.getGoods_shangjia(), "1")) {
            holder.shangjiaBtn.setText("下架");
            holder.itemName.setTextColor(context.getResources().getColor(R.color.ziti_2));
            holder.itemPirce.setTextColor(context.getResources().getColor(R.color.ziti_2));
            holder.zhexiuImg.setVisibility(View.GONE);
        } else {
            holder.shangjiaBtn.setText("上架");
            holder.itemName.setTextColor(context.getResources().getColor(R.color.ziti_1));
            holder.itemPirce.setTextColor(context.getResources().getColor(R.color.ziti_1));
            holder.zhexiuImg.setVisibility(View.VISIBLE);
        }
        // A capacity of "-1" is shown as unlimited without a count; any other string is shown
        // as-is, followed by the portion suffix.
        if(bean.getGoods_capacity().equals("-1")){
            holder.itemFenshu.setText("日供应:不限");
        }
        else {
            holder.itemFenshu.setText("日供应:" + bean.getGoods_capacity()+"份");
        }
        holder.shangjiaBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!GuoqiUtils.isGuoqi(context)){
                    // The current shangjia value is passed unchanged. The callback decides the new
                    // state and must refresh the row itself, since nothing here changes the bean.
                    callBackOperation.shangjia(position, bean.getGoods_shangjia(),bean.getGoods_id());
                }
            }
        });
        holder.deleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!GuoqiUtils.isGuoqi(context)){
                    callBackOperation.dele(position,bean.getGoods_id());
                }
            }
        });
        holder.editBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!GuoqiUtils.isGuoqi(context)){
                    callBackOperation.edit(position,bean.getGoods_id());
                }
            }
        });
        holder.guqing_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other buttons, this one is not gated by isGuoqi. The isChengZhong
                // extra is only added for weighed goods, so otherwise the receiver finds it absent
                // rather than false.
                Intent in = new Intent(context,GuQingFirstActivity.class);
                in.putExtra("goodid",bean.getGoods_id());
                if(bean.getNeed_weight().equals("1")){
                    in.putExtra("isChengZhong",true);
                }
                context.startActivity(in);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataBean.getGoodsItemList().size();
    }

    /**
     * Set only through the constructor and used without a null check in every gated button
     * handler.
     */
    CallBackOperation callBackOperation;

    public interface CallBackOperation {
        void shangjia(int position, String status,String goodid);
        void dele(int position,String goodid);
        void edit(int position,String goodid);
    }
}
