/*
 * Lists the MeiTuan goods of a DataBean, one row per item, showing the SKU name, the spec and
 * either a link button or the linked name with a remove action. A row counts as linked when its
 * hmname is not empty. The link button opens MeiTuanHuoomGuanLianChoosGoodsActivity with the shop,
 * dish and SKU ids and a display name. The remove action posts to the menumap endpoint through
 * GuanLianAsync, clears hmname locally and redraws the list.
 */
package selraro.npay.com.tunionbase.activity.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenroren.selraro.R;

import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.activity.activitysecond.MeiTuanChooseGoodActivity;
import selraro.npay.com.tunionbase.activity.activitysecond.MeiTuanHuoomGuanLianChoosGoodsActivity;
import selraro.npay.com.tunionbase.activity.bean.MeiTuanFenLeiGoodsBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseBean;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;

/**
 * 删除关联的菜adapter
 */
public class MeiTuanXuanGoodsRecycleViewAdapter extends RecyclerView.Adapter<MeiTuanXuanGoodsRecycleViewAdapter.JingXuanXuanGoodsRecycleViewHolder> {
    /**
     * Used to inflate rows, to start the chooser screen and as the activity of each GuanLianAsync.
     */
    MeiTuanChooseGoodActivity activity;
    MeiTuanFenLeiGoodsBean.DataBean dataBean;
    /**
     * Replaces the data without notifying, so the caller has to refresh the list afterwards.
     */
    public void setDataBean(MeiTuanFenLeiGoodsBean.DataBean dataBean) {
        this.dataBean = dataBean;
    }
    public MeiTuanXuanGoodsRecycleViewAdapter(MeiTuanChooseGoodActivity activity, MeiTuanFenLeiGoodsBean.DataBean dataBean) {
        this.activity = activity;
        this.dataBean = dataBean;

    }

    @Override
    public JingXuanXuanGoodsRecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        JingXuanXuanGoodsRecycleViewHolder holder = new JingXuanXuanGoodsRecycleViewHolder(LayoutInflater.from(activity).inflate(R.layout.activity_meituanwaimai_goods_item, parent, false));
        return holder;
    }

    @Override
    public int getItemCount() {
        return dataBean.getGoodsItemList().size();
    }

    @Override
    public void onBindViewHolder(JingXuanXuanGoodsRecycleViewHolder holder, final int position) {
        final MeiTuanFenLeiGoodsBean.DataBean.GoodsItemListBean bean = dataBean.getGoodsItemList().get(position);
        holder.itemName.setText(bean.getDishSkuName());
        // An empty spec hides the spec line, and the text is still set so a recycled row shows no
        // old spec.
        if (bean.getSpec().isEmpty()) {
            holder.item_guige.setVisibility(View.GONE);
        }else {
            holder.item_guige.setVisibility(View.VISIBLE);
        }
        holder.item_guige.setText(bean.getSpec());
        if (bean.getHmname().isEmpty()) {
            holder.guanlian_lin.setVisibility(View.GONE);
            holder.guanlian_btn.setVisibility(View.VISIBLE);
            // Clears the linked name, since the holder may be recycled from a linked row.
            holder.item_name2.setText("");
        }else {
            holder.guanlian_lin.setVisibility(View.VISIBLE);
            holder.guanlian_btn.setVisibility(View.GONE);
            holder.item_name2.setText(bean.getHmname());
            holder.shangchu_guanlian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The arguments follow the index order read in doInTask: shopId, menuId "0",
                    // empty guigeId and menusetId, dishId, skuId and empty menusetInfo.
                    new GuanLianAsync(activity).execute(BaseApplication.shopID,"0", "", "", bean.getDishId(), bean.getDishSkuId(), "");
                    // The name is cleared before the request returns, so the row shows the link
                    // button again whatever the server answers.
                    bean.setHmname("");
                    notifyDataSetChanged();
                }
            });
        }
        holder.guanlian_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent(activity, MeiTuanHuoomGuanLianChoosGoodsActivity.class);
                in.putExtra("shopId", BaseApplication.shopID);
                in.putExtra("dishId", bean.getDishId());
                in.putExtra("dishSkuId", bean.getDishSkuId());
                if (bean.getSpec().isEmpty()) {
                    in.putExtra("meiTuanName", bean.getDishSkuName());
                }else {
                    // For example, the SKU name Rice with the spec Large is sent as Rice(Large).
                    in.putExtra("meiTuanName", bean.getDishSkuName() + "(" + bean.getSpec() + ")");
                }
                activity.startActivity(in);
            }
        });

    }

    class GuanLianAsync extends BaseAsyncTask {
        public GuanLianAsync(Activity activity) {
            super(activity);
            // Sets the dialogIsOpen flag of BaseAsyncTask to false for this task.
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] strings) {
            // Entries are kept in insertion order, and the sign is computed over the seven entries
            // before sign itself is added.
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            //商户ID
            httpArgs.put("shopId", strings[0]);
            //菜单实体ID
            httpArgs.put("menuId", strings[1]);
            //规格ID
            httpArgs.put("guigeId", strings[2]);
            //套菜ID
            httpArgs.put("menusetId", strings[3]);
            //菜品ID
            httpArgs.put("dishId", strings[4]);
            //口味ID多个,号分隔
            httpArgs.put("skuId", strings[5]);
            //套菜快照 contains 情况用
            httpArgs.put("menusetInfo", strings[6]);
            //签名
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);

            // The raw response string is what AfterTask receives.
            String result = HttpsUtils.postAsyn("?r=meituan/menumap", httpArgs, activity);
            return result;
        }

        @Override
        public void AfterTask(String s) {
            L.e(s);
            // An empty response is not parsed, and a failed parse is only logged with no change to
            // the list.
            if (!s.equals("")) {
                BaseBean baseBean = JsonUtils.parseObject(activity, s, BaseBean.class);
                if (baseBean == null) {
                    L.e("数据为空");
                }
            }
        }
    }

    class JingXuanXuanGoodsRecycleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_name)
        public TextView itemName;
        @BindView(R.id.item_guige)
        public TextView item_guige;
        @BindView(R.id.guanlian_btn)
        public TextView guanlian_btn;
        @BindView(R.id.guanlian_lin)
        public LinearLayout guanlian_lin;
        @BindView(R.id.item_name2)
        public TextView item_name2;
        @BindView(R.id.shangchu_guanlian)
        public TextView shangchu_guanlian;

        public JingXuanXuanGoodsRecycleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
