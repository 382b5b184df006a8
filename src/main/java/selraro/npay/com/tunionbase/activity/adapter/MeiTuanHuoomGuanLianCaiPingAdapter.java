/*
 * A RecyclerView adapter with the same title/item list as ERPGuanLianCaiPingAdapter that links one
 * external dish to a chosen product or set meal. Tapping an item goes through the spec picker, if
 * there are specs, to a confirmation dialog. GuanLianAsync then posts `?r=meituan/menumap` using
 * the host intent's `shopId`, `dishId` and `dishSkuId` extras. On a parsed response it shows a
 * message, calls the listener and finishes the host with RESULT_OK and no data.
 */
package selraro.npay.com.tunionbase.activity.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.fenroren.selraro.R;
import com.nex3z.flowlayout.FlowLayout;

import java.util.LinkedHashMap;
import java.util.List;

import selraro.npay.com.tunionbase.activity.bean.CaiDanBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseBean;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;

/**
 * 美团菜品关联本店商品: 分类标题行和商品行。点一个商品(有规格时先选规格), 确认后把美团菜品
 * (extras dishId, dishSkuId, meiTuanName) 关联到这个商品/套餐 (meituan/menumap), 成功后关闭界面。
 */
public class MeiTuanHuoomGuanLianCaiPingAdapter extends RecyclerView.Adapter<ERPGuanLianCaiPingAdapter.FenLeiRecycleViewHolder> {
    Activity activity;
    List<CaiDanBean.Classify.CaiDanItemBean> caiDanItemBeanList;
    LayoutInflater layoutInflater;
    /**
     * Holds the spec dialog so that a spec tap can dismiss it before confirmation.
     */
    Dialog dialog = null;
    ItemClickListener itemClickListener;

    public MeiTuanHuoomGuanLianCaiPingAdapter(Activity activity, List<CaiDanBean.Classify.CaiDanItemBean> caiDanItemBeanList) {
        this.activity = activity;
        this.caiDanItemBeanList = caiDanItemBeanList;
        layoutInflater = LayoutInflater.from(activity);
    }

    public List<CaiDanBean.Classify.CaiDanItemBean> getCaiDanItemBeanList() {
        return caiDanItemBeanList;
    }

    @Override
    public ERPGuanLianCaiPingAdapter.FenLeiRecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ERPGuanLianCaiPingAdapter.FenLeiRecycleViewHolder(layoutInflater.inflate(R.layout.erp_guanlian_caiping_item, parent, false));
    }

    @Override
    public int getItemCount() {
        return caiDanItemBeanList.size();
    }

    @Override
    public void onBindViewHolder(ERPGuanLianCaiPingAdapter.FenLeiRecycleViewHolder holder, int position) {
        final CaiDanBean.Classify.CaiDanItemBean caiDanItemBean = caiDanItemBeanList.get(position);
        // Title rows hide the item area; both visibilities are set because holders are recycled.
        if (caiDanItemBean.getIstitle()) {
            holder.item_title.setText(caiDanItemBean.getTitle());
            holder.item_title.setVisibility(View.VISIBLE);
            holder.item_lin.setVisibility(View.GONE);
            return;
        }
        holder.item_title.setVisibility(View.GONE);
        holder.item_lin.setVisibility(View.VISIBLE);
        holder.item_name.setText(caiDanItemBean.getName());
        // Unlike the ERP list, no per-kilogram suffix is added here.
        holder.item_pirce.setText("¥" + caiDanItemBean.getPrice());
        holder.item_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (caiDanItemBean.getFormat_info() != null && caiDanItemBean.getFormat_info().size() > 0) {
                    guiGeDialog(caiDanItemBean);
                } else {
                    queRen(caiDanItemBean, null);
                }
            }
        });
    }

    /**
     * 选择规格dialog, 点一个规格就去确认关联
     */
    private void guiGeDialog(final CaiDanBean.Classify.CaiDanItemBean caiDanItemBean) {
        View vi = layoutInflater.inflate(R.layout.dialog_diandancaiping, null);
        ((TextView) vi.findViewById(R.id.title_tv)).setText(caiDanItemBean.getName());
        vi.findViewById(R.id.sure_btn).setVisibility(View.GONE);
        View vii = layoutInflater.inflate(R.layout.dialog_diandancaiping_item, null);
        ((TextView) vii.findViewById(R.id.tv)).setText("规格");
        FlowLayout fl1 = (FlowLayout) vii.findViewById(R.id.fl1);
        for (final CaiDanBean.Classify.CaiDanItemBean.FormatInfoBean formatInfoBean : caiDanItemBean.getFormat_info()) {
            View viii = layoutInflater.inflate(R.layout.dialog_diandancaiping_item_item, null);
            TextView tv = (TextView) viii.findViewById(R.id.tv);
            tv.setText(formatInfoBean.getItemName());
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The spec dialog closes before the confirmation dialog opens.
                    dialog.dismiss();
                    queRen(caiDanItemBean, formatInfoBean);
                }
            });
            fl1.addView(viii);
        }
        ((LinearLayout) vi.findViewById(R.id.lin)).addView(vii);
        dialog = new Dialog(activity, R.style.Dialog);
        dialog.setContentView(vi);
        dialog.show();
    }

    /**
     * 确认关联; 套餐的id带"-"前缀, 关联时 menuId 为"0", menusetId 为套餐id, 并带上套餐快照
     */
    private void queRen(final CaiDanBean.Classify.CaiDanItemBean caiDanItemBean, CaiDanBean.Classify.CaiDanItemBean.FormatInfoBean guige) {
        // An id starting with "-" marks a set meal.
        final boolean isTaoCan = caiDanItemBean.getId().startsWith("-");
        final String guigeId = guige == null ? "" : guige.getItemId();
        // The confirmation text shows the name with the spec in brackets when a spec was picked.
        String name = caiDanItemBean.getName() + (guige == null ? "" : "(" + guige.getItemName() + ")");
        new MaterialDialog.Builder(activity)
                .content("确定将美团商品 " + activity.getIntent().getStringExtra("meiTuanName") + " 关联为 " + name + "?")
                .positiveText("确定")
                .positiveColor(activity.getResources().getColor(R.color.tab_yellow))
                .negativeText("取消")
                .negativeColor(activity.getResources().getColor(R.color.ziti_2))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog d, @NonNull DialogAction which) {
                        // Argument order matches `strings[0..3]` in `doInTask`. Example: id "-25"
                        // sends menuId "0", menusetId "25" and the `getMeunList` JSON (or "" when
                        // null). Id "25" sends menuId "25", menusetId "" and menusetInfo "".
                        new GuanLianAsync(activity, caiDanItemBean).execute(
                                isTaoCan ? "0" : caiDanItemBean.getId(),
                                guigeId,
                                isTaoCan ? caiDanItemBean.getId().substring(1) : "",
                                isTaoCan && caiDanItemBean.getMeunList() != null ? JSON.toJSONString(caiDanItemBean.getMeunList()) : "");
                    }
                })
                .show();
    }

    class GuanLianAsync extends BaseAsyncTask {
        /**
         * Kept so that the listener receives the item that was linked once the request succeeds.
         */
        CaiDanBean.Classify.CaiDanItemBean caiDanItemBean;

        public GuanLianAsync(Activity activity, CaiDanBean.Classify.CaiDanItemBean caiDanItemBean) {
            super(activity);
            this.caiDanItemBean = caiDanItemBean;
        }

        @Override
        public String doInTask(String[] strings) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            // These values come from the host activity's intent, so that screen must supply
            // `shopId`, `dishId` and `dishSkuId`.
            httpArgs.put("shopId", activity.getIntent().getStringExtra("shopId"));
            httpArgs.put("menuId", strings[0]);
            httpArgs.put("guigeId", strings[1]);
            httpArgs.put("menusetId", strings[2]);
            httpArgs.put("dishId", activity.getIntent().getStringExtra("dishId"));
            // The server key is `skuId`, while the intent extra is named `dishSkuId`.
            httpArgs.put("skuId", activity.getIntent().getStringExtra("dishSkuId"));
            httpArgs.put("menusetInfo", strings[3]);
            // The sign covers every argument above, so any new argument must be added before this
            // line.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            return HttpsUtils.postAsyn("?r=meituan/menumap", httpArgs, activity);
        }

        @Override
        public void AfterTask(String result) {
            BaseBean baseBean = JsonUtils.parseObject(activity, result, BaseBean.class);
            // Any response that parses into a BaseBean is treated as success.
            if (baseBean != null) {
                T.showShort(activity, "关联成功");
                // Requires `setOnItemClickListener` to have been called; it runs before the host
                // closes.
                itemClickListener.onItemJiaListener(caiDanItemBean);
                // No result data is attached; the caller only sees RESULT_OK.
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }
        }
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    public interface ItemClickListener {
        void onItemJiaListener(CaiDanBean.Classify.CaiDanItemBean caiDanItemBean);
    }
}
