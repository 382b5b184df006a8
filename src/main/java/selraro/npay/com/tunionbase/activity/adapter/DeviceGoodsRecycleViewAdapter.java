/*
 * Renders the goods of one category (dataBean.getGoodsItemList()) as rows with a name, a price, an
 * image and a check button. Each row's checked state lives in its goods bean rather than in the
 * view, so the button can be restored when a recycled row is bound again, and the caller can read
 * the selection back from the same dataBean. setDataBean only swaps the reference; the caller must
 * refresh the list itself.
 */
package selraro.npay.com.tunionbase.activity.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.activity.bean.GoodsItemGuiGeBean;
import selraro.npay.com.tunionbase.activity.bean.StoreManagementServiceBean;
import selraro.npay.com.tunionbase.activity.holder.DeviceGoodsRecycleViewHolder;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.StringUtils;

public class DeviceGoodsRecycleViewAdapter extends RecyclerView.Adapter<DeviceGoodsRecycleViewHolder>{
    Context ac;

    /**
     * Public and shared: the check buttons write their selection into this bean's goods items, and
     * getItemCount reads its list size.
     */
    public StoreManagementServiceBean.DataBean dataBean;

    public void setDataBean(StoreManagementServiceBean.DataBean data){
        this.dataBean = data;
    }

    public DeviceGoodsRecycleViewAdapter(Activity ac, StoreManagementServiceBean.DataBean dataBean){
        this.ac = ac;
        this.dataBean = dataBean;
    }

    @Override
    public DeviceGoodsRecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DeviceGoodsRecycleViewHolder holder = new DeviceGoodsRecycleViewHolder(LayoutInflater.from(ac).inflate(R.layout.activity_jingxuanxuan_goods_item, parent, false));
        return holder;
    }

    @Override
    public int getItemCount() {
        return dataBean.getGoodsItemList().size();
    }

    @Override
    public void onBindViewHolder(final DeviceGoodsRecycleViewHolder holder, final int position) {
        // The goods bean is final because the click listener below writes the check state back
        // into it.
        final StoreManagementServiceBean.DataBean.GoodsItemListBean bean = dataBean.getGoodsItemList().get(position);

        holder.itemName.setText(bean.getGoods_name());
        // The base price is shown first so that it stays on screen if the spec parse below throws.
        holder.itemPirce.setText("¥"+bean.getGoods_price());
        holder.itemImg.setVisibility(View.GONE);

        //多规格时显示第一个规格的价格
        try{
            // When the spec JSON lists more than one spec, the first spec's price replaces the
            // base price; for example, specs priced 12 and 15 show "¥12". With one spec the base
            // price is shown. A null spec list or a parse failure is caught and leaves the text
            // from the line above.
            GoodsItemGuiGeBean goodsItemGuiGeBean = JsonUtils.parseObjectNative(ac, bean.getGoods_guige(), GoodsItemGuiGeBean.class);
            if(goodsItemGuiGeBean.getGuige().size() > 1){
                holder.itemPirce.setText("¥"+goodsItemGuiGeBean.getGuige().get(0).getItemPrice());
            }else{
                holder.itemPirce.setText("¥"+bean.getGoods_price());
            }
        }catch (Exception e){

        }

        //图片
        Uri uri = Uri.parse("http://img.example/" + bean.getGoods_imgurl().replace("_150_150",""));
        // The "_150_150" marker is removed from the stored image name before it is appended to the
        // fixed image host.
        holder.itemImg.setImageURI(uri);

        // A shelf flag of "1" gives ziti_2 text with the zhexiuImg badge hidden; any other value,
        // null included, gives ziti_1 text with the badge shown.
        if(StringUtils.equals(bean.getGoods_shangjia(),"1")){
            holder.itemName.setTextColor(ac.getResources().getColor(R.color.ziti_2));
            holder.itemPirce.setTextColor(ac.getResources().getColor(R.color.ziti_2));
            holder.zhexiuImg.setVisibility(View.GONE);
        }else{
            holder.itemName.setTextColor(ac.getResources().getColor(R.color.ziti_1));
            holder.itemPirce.setTextColor(ac.getResources().getColor(R.color.ziti_1));
            holder.zhexiuImg.setVisibility(View.VISIBLE);
        }

        //设置选择按钮
        holder.checktv_btn.setEnabled(true);
        holder.checktv_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // The button is set from the bean on every bind, since a recycled holder may still show
        // another row's state.
        if( bean.getCheck()){
            holder.checktv_btn.setChecked(true);
        }else{
            holder.checktv_btn.setChecked(false);
        }

        // This listener replaces the empty one set above. It toggles the button itself, then
        // copies the new state into the bean so that the selection survives recycling.
        holder.checktv_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.checktv_btn.toggle();
                if(holder.checktv_btn.isChecked()){
                    bean.setCheck(true);
                }else{
                    bean.setCheck(false);
                }
            }
        });
    }
}
