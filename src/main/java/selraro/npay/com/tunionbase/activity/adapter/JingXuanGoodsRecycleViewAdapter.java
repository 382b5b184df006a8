/*
 * Shows a list of goods and lets each row be removed through a server call. Each bind fills name,
 * image and price; the price is the list price, or the first spec's price when the parsed format
 * info has more than one spec, with "元/kg" added when need_weight is "1". Tapping a row's button
 * starts a DelAsync task that posts the item id with the shop id and a sign. Only when the reply
 * parses does the item leave the shared data list; the list is then redrawn and the activity's
 * panDuanSize is called.
 */
package selraro.npay.com.tunionbase.activity.adapter;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenroren.selraro.R;

import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.activity.activity.JingXuanGoodsActivity;
import selraro.npay.com.tunionbase.activity.bean.GoodsItemGuiGeBean;
import selraro.npay.com.tunionbase.activity.bean.JingXuanListBean;
import selraro.npay.com.tunionbase.activity.holder.JingXuanGoodsRecycleViewHolder;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseBean;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;

public class JingXuanGoodsRecycleViewAdapter extends RecyclerView.Adapter<JingXuanGoodsRecycleViewHolder> {

    /**
     * Activity that inflates the rows, runs the tasks and gets the panDuanSize call after a
     * removal.
     */
    JingXuanGoodsActivity ac;
    /**
     * Backing data: getData() gives the rows and the count, and DelAsync removes from that same
     * list, so the shown rows follow it.
     */
    JingXuanListBean dataBean;
    public JingXuanGoodsRecycleViewAdapter(JingXuanGoodsActivity ac,JingXuanListBean dataBean) {
        this.ac=ac;
        this.dataBean=dataBean;
    }

    @Override
    public JingXuanGoodsRecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final JingXuanGoodsRecycleViewHolder holder = new JingXuanGoodsRecycleViewHolder(LayoutInflater.from(ac).inflate(R.layout.activity_jingxuan_goods_item, parent, false));
        return holder;
    }

    @Override
    public int getItemCount() {
        return dataBean.getData().size();
    }

    @Override
    public void onBindViewHolder(final JingXuanGoodsRecycleViewHolder holder, int position) {
        final JingXuanListBean.DataBean bean=dataBean.getData().get(position);
        holder.itemName.setText(bean.getName());
        holder.itemPirce.setText("¥"+bean.getPrice());
        // need_weight "1" marks goods priced per kg, so the suffix goes on the price.
        if (bean.getNeed_weight().equals("1")) {
            holder.itemPirce.setText("¥" + bean.getPrice()+"元/kg");
        }
        // The list price is already set above, so if format_info fails to parse or anything here
        // throws, the row keeps that price and the exception is only logged.
        try {
            GoodsItemGuiGeBean goodsItemGuiGeBean=JsonUtils.parseObjectNative(ac,bean.getFormat_info(),GoodsItemGuiGeBean.class);
            // With two or more specs, the first spec's price is shown; for example, specs priced 5
            // and 8 show "¥5". With zero or one spec, the list price is kept.
            if (goodsItemGuiGeBean.getGuige().size()>1){
                holder.itemPirce.setText("¥"+goodsItemGuiGeBean.getGuige().get(0).getItemPrice());
                if (bean.getNeed_weight().equals("1")) {
                    holder.itemPirce.setText("¥" + goodsItemGuiGeBean.getGuige().get(0).getItemPrice()+"元/kg");
                }
            }else {
                holder.itemPirce.setText("¥"+bean.getPrice());
                if (bean.getNeed_weight().equals("1")) {
                    holder.itemPirce.setText("¥" + bean.getPrice()+"元/kg");
                }
            }
        } catch (Exception e) {
            L.e(Log.getStackTraceString(e));

        }

        // The "_150_150" marker is removed from the image path before it is joined to the fixed
        // image host.
        Uri uri=Uri.parse("http://img.example/"+bean.getImg().replace("_150_150",""));
        holder.itemImg.setImageURI(uri);

        holder.add_goods_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item leaves the list and the list is redrawn only in AfterTask, after the
                // server has answered.
                DelAsync task = new DelAsync(ac);
                // The bean is kept rather than the position, so the removal finds the right item
                // even if positions shift before the reply comes.
                task.delBean = bean;
                task.execute(bean.getId());
            }
        });
    }
    /**
     * Background task that removes one goods item on the server; its only string parameter is the
     * item id.
     */
    class DelAsync extends BaseAsyncTask {
        JingXuanListBean.DataBean delBean;
        public DelAsync(Activity ac) {
            super(ac);
        }

        @Override
        public String doInTask(String[] paramss) {
            LinkedHashMap<String,String> origMap= HttpsUtils.getNewHashMap();
            origMap.put("shopId", BaseApplication.shopID);
            origMap.put("menuId",paramss[0]);
            // The sign is computed from the map as filled so far, so it is added last and is not
            // part of its own input; the LinkedHashMap keeps the keys in insertion order.
            String sign=MD5Utils.getVerify(origMap);
            origMap.put("sign",sign);
            String result= HttpsUtils.postAsyn("?r=merchantAdd/FeatureRemove",origMap,ac);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            // An empty reply leaves the list unchanged. Any non-null parsed BaseBean counts as
            // success, and its fields are not checked.
            if (!result.equals("")){
                BaseBean bean=JsonUtils.parseObject(ac,result,BaseBean.class);
                if (bean!=null){
                    // Removes the item from the shared list by equality, redraws every row, then
                    // calls the activity's panDuanSize.
                    dataBean.getData().remove(delBean);
                    notifyDataSetChanged();
                    ac.panDuanSize();
                }else {
                    L.e("数据为空");
                }
            }
        }
    }
}
