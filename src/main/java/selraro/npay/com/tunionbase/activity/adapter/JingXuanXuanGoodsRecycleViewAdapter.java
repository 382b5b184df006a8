/*
 * Lists a shop's goods for picking and keeps the picks in two static sets shared by every
 * instance. chooseGoods holds the ids the user ticks; rows whose id is in oldChooseGoods get a
 * disabled check box with a separate icon. Each bind fills name and price (list price or first
 * spec price, with a per-kg suffix for weighed goods), sets the text colour and zhexiuImg
 * visibility from goods_shangjia, and resets the check box from the sets because row views are
 * reused. Tapping a check box toggles it and adds or removes the id in chooseGoods.
 */
package selraro.npay.com.tunionbase.activity.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenroren.selraro.R;

import java.util.HashSet;

import selraro.npay.com.tunionbase.activity.bean.GoodsItemGuiGeBean;
import selraro.npay.com.tunionbase.activity.bean.StoreManagementServiceBean;
import selraro.npay.com.tunionbase.activity.holder.JingXuanXuanGoodsRecycleViewHolder;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.StringUtils;

public class JingXuanXuanGoodsRecycleViewAdapter extends RecyclerView.Adapter<JingXuanXuanGoodsRecycleViewHolder> {

    Context context;
    StoreManagementServiceBean.DataBean dataBean;
    /**
     * Ids the user has ticked. The set is static, so it is shared by all instances and kept after
     * an adapter is gone until some code clears it.
     */
    public static HashSet<String> chooseGoods = new HashSet<>();//选择好的商品
    /**
     * Ids whose check box bind shows disabled with the xuanzhong_notclick icon. Whether such a row
     * is ticked still comes from chooseGoods.
     */
    public static HashSet<String> oldChooseGoods = new HashSet<>();//已经选中的商品
    /**
     * Replaces only the backing data and sends no notify, so the caller has to refresh the list.
     */
    public void setDataBean(StoreManagementServiceBean.DataBean dataBean) {
        this.dataBean = dataBean;
    }
    public JingXuanXuanGoodsRecycleViewAdapter(Context context, StoreManagementServiceBean.DataBean dataBean) {
        this.context=context;
        this.dataBean=dataBean;
    }

    @Override
    public JingXuanXuanGoodsRecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final JingXuanXuanGoodsRecycleViewHolder holder = new JingXuanXuanGoodsRecycleViewHolder(LayoutInflater.from(context).inflate(R.layout.activity_jingxuanxuan_goods_item, parent, false));
        // The layout's own check mark drawable is saved in the view tag, so bind can put it back
        // after a disabled row swapped it out.
        holder.checktv_btn.setTag(holder.checktv_btn.getCheckMarkDrawable());
        return holder;
    }

    @Override
    public int getItemCount() {
        return dataBean.getGoodsItemList().size();
    }

    @Override
    public void onBindViewHolder(final JingXuanXuanGoodsRecycleViewHolder holder, int position) {
        final StoreManagementServiceBean.DataBean.GoodsItemListBean bean=dataBean.getGoodsItemList().get(position);
        holder.itemName.setText(bean.getGoods_name());
        holder.itemPirce.setText("¥"+bean.getGoods_price());
        //判断是否按重量称重
        if (bean.getNeed_weight().equals("1")) {
            holder.itemPirce.setText("¥" + bean.getGoods_price()+"元/kg");
        }
        //判断是否有多种规格
        try {
            // The list price set above stays if the spec JSON fails to parse. With more than one
            // spec, the first spec's price replaces it; for example, specs at 3 and 6 show "¥3".
            GoodsItemGuiGeBean goodsItemGuiGeBean= JsonUtils.parseObjectNative(context,bean.getGoods_guige(),GoodsItemGuiGeBean.class);
            if (goodsItemGuiGeBean.getGuige().size()>1){
                holder.itemPirce.setText("¥"+goodsItemGuiGeBean.getGuige().get(0).getItemPrice());
                //判断是否按重量称重
                if (bean.getNeed_weight().equals("1")) {
                    holder.itemPirce.setText("¥" + goodsItemGuiGeBean.getGuige().get(0).getItemPrice()+"元/kg");
                }
            }else {
                holder.itemPirce.setText("¥"+bean.getGoods_price());
                //判断是否按重量称重
                if (bean.getNeed_weight().equals("1")) {
                    holder.itemPirce.setText("¥" + bean.getGoods_price()+"元/kg");
                }
            }
        } catch (Exception e) {
            L.e(Log.getStackTraceString(e));

        }

        // The "_150_150" marker is stripped from the image path before it is joined to the fixed
        // image host.
        Uri uri=Uri.parse("http://img.example/"+bean.getGoods_imgurl().replace("_150_150",""));
        holder.itemImg.setImageURI(uri);
        //判断是否下架
        if (StringUtils.equals(bean.getGoods_shangjia(),"1")){
            holder.itemName.setTextColor(context.getResources().getColor(R.color.ziti_2));
            holder.itemPirce.setTextColor(context.getResources().getColor(R.color.ziti_2));
            holder.zhexiuImg.setVisibility(View.GONE);
        }else {
            holder.itemName.setTextColor(context.getResources().getColor(R.color.ziti_1));
            holder.itemPirce.setTextColor(context.getResources().getColor(R.color.ziti_1));
            holder.zhexiuImg.setVisibility(View.VISIBLE);
        }
        // A recycled view may still carry the disabled state and icon of an earlier row, so both
        // are reset before the checks below.
        holder.checktv_btn.setEnabled(true);
        holder.checktv_btn.setCheckMarkDrawable((Drawable) holder.checktv_btn.getTag());
        // The ticked state comes only from chooseGoods, so a row keeps its tick when it scrolls
        // off screen and back.
        holder.checktv_btn.setChecked(chooseGoods.contains(bean.getGoods_id()));
        // Linear scan of oldChooseGoods. A matching id disables the box and swaps its icon but
        // does not change whether it is ticked.
        for (String id:oldChooseGoods){
            if (id.equals(bean.getGoods_id())){
                holder.checktv_btn.setEnabled(false);
                holder.checktv_btn.setCheckMarkDrawable(R.mipmap.xuanzhong_notclick);
                break;
            }

        }

        holder.checktv_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The box is toggled here and the new state is then copied into chooseGoods. A
                // disabled box gets no clicks, so old picks stay as they are.
                holder.checktv_btn.toggle();
                if (holder.checktv_btn.isChecked()){
                    chooseGoods.add(bean.getGoods_id());
                }else {
                    chooseGoods.remove(bean.getGoods_id());
                }
            }
        });
    }
}
