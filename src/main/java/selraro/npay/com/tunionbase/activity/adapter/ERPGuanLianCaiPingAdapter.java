/*
 * A RecyclerView adapter over a flat list in which title rows and item rows share one layout.
 * Tapping an item opens a spec picker when `format_info` is non-empty; otherwise it goes straight
 * to the quantity dialog. `shuLiangDialog` checks the chosen item and spec against the
 * `erpGuanLianBean` extra of the host activity's intent. A positive quantity then triggers the
 * listener, sets the host's result extras and finishes the host. `setOnItemClickListener` must
 * have been called before a quantity is confirmed.
 */
package selraro.npay.com.tunionbase.activity.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenroren.selraro.R;
import com.nex3z.flowlayout.FlowLayout;

import java.util.List;

import selraro.npay.com.tunionbase.activity.bean.CaiDanBean;
import selraro.npay.com.tunionbase.activity.bean.ERPGuanLianBean;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;

/**
 * 关联商品的选择列表: 分类标题行和商品行。点一个商品(有规格时先选规格), 输入每份(称重商品每1kg)
 * 消耗的原材料数量, 选中的商品作为结果交回 ERPGuanLianGoodsActivity (extras 与它的 onActivityResult 对应)。
 */
public class ERPGuanLianCaiPingAdapter extends RecyclerView.Adapter<ERPGuanLianCaiPingAdapter.FenLeiRecycleViewHolder> {
    Activity activity;
    List<CaiDanBean.Classify.CaiDanItemBean> caiDanItemBeanList;
    LayoutInflater layoutInflater;
    /**
     * Holds whichever dialog is currently open; the spec dialog dismisses itself through this
     * field before the quantity dialog replaces it.
     */
    Dialog dialog = null;
    /**
     * Called in the confirm click, just before the host is finished.
     */
    ItemClickListener itemClickListener;

    public ERPGuanLianCaiPingAdapter(Activity activity, List<CaiDanBean.Classify.CaiDanItemBean> caiDanItemBeanList) {
        this.activity = activity;
        this.caiDanItemBeanList = caiDanItemBeanList;
        layoutInflater = LayoutInflater.from(activity);
    }

    public List<CaiDanBean.Classify.CaiDanItemBean> getCaiDanItemBeanList() {
        return caiDanItemBeanList;
    }

    @Override
    public FenLeiRecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FenLeiRecycleViewHolder(layoutInflater.inflate(R.layout.erp_guanlian_caiping_item, parent, false));
    }

    @Override
    public int getItemCount() {
        return caiDanItemBeanList.size();
    }

    @Override
    public void onBindViewHolder(FenLeiRecycleViewHolder holder, int position) {
        final CaiDanBean.Classify.CaiDanItemBean caiDanItemBean = caiDanItemBeanList.get(position);
        // Holders are recycled, so both branches set the visibility of both the title and the item
        // area.
        if (caiDanItemBean.getIstitle()) {
            holder.item_title.setText(caiDanItemBean.getTitle());
            holder.item_title.setVisibility(View.VISIBLE);
            holder.item_lin.setVisibility(View.GONE);
            return;
        }
        holder.item_title.setVisibility(View.GONE);
        holder.item_lin.setVisibility(View.VISIBLE);
        holder.item_name.setText(caiDanItemBean.getName());
        // A `need_weight` of "1" adds the per-kilogram suffix to the price.
        holder.item_pirce.setText("¥" + caiDanItemBean.getPrice() + ("1".equals(caiDanItemBean.getNeed_weight()) ? "元/kg" : ""));
        holder.item_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty spec list skips the picker and passes a null spec.
                if (caiDanItemBean.getFormat_info() != null && caiDanItemBean.getFormat_info().size() > 0) {
                    guiGeDialog(caiDanItemBean);
                } else {
                    shuLiangDialog(caiDanItemBean, null);
                }
            }
        });
    }

    /**
     * 选择规格dialog, 点一个规格就去输入消耗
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
                    // Dismissing first matters because `shuLiangDialog` reassigns `dialog`, which
                    // would otherwise leave this one unreachable.
                    dialog.dismiss();
                    shuLiangDialog(caiDanItemBean, formatInfoBean);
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
     * 输入消耗dialog; 已关联的商品规格不再添加
     */
    private void shuLiangDialog(final CaiDanBean.Classify.CaiDanItemBean caiDanItemBean, CaiDanBean.Classify.CaiDanItemBean.FormatInfoBean guige) {
        // With no spec, both values are "", so the duplicate check matches only links that also
        // have an empty `guigeId`.
        final String guigeId = guige == null ? "" : guige.getItemId();
        final String guigeName = guige == null ? "" : guige.getItemName();
        final Intent intent = activity.getIntent();
        ERPGuanLianBean erpGuanLianBean = (ERPGuanLianBean) intent.getSerializableExtra("erpGuanLianBean");
        if (erpGuanLianBean != null && erpGuanLianBean.getData() != null && erpGuanLianBean.getData().getErp_menus() != null) {
            for (ERPGuanLianBean.DataBean.ErpMenusBean erpMenusBean : erpGuanLianBean.getData().getErp_menus()) {
                // A link counts as a duplicate only when menu id and spec id are both equal.
                // Example: if menu 12 with spec 3 is linked, menu 12 with spec 5 still passes.
                if (caiDanItemBean.getId().equals(erpMenusBean.getMenuId()) && guigeId.equals(erpMenusBean.getGuigeId())) {
                    T.showShort(activity, "该商品已关联");
                    return;
                }
            }
        }
        View vi = layoutInflater.inflate(R.layout.dialog_erp_shuliang, null);
        // The label reads "每1kg" or "每1份" by `need_weight`, followed by the name and any spec in
        // brackets; the unit and raw-material name come from the host intent.
        final EditText ed1 = (EditText) vi.findViewById(R.id.ed1);
        ((TextView) vi.findViewById(R.id.tv22)).setText(("1".equals(caiDanItemBean.getNeed_weight()) ? "每1kg" : "每1份")
                + caiDanItemBean.getName() + (guigeName.isEmpty() ? "" : "(" + guigeName + ")"));
        ((TextView) vi.findViewById(R.id.tv3)).setText("消耗:" + intent.getStringExtra("itemName"));
        ((TextView) vi.findViewById(R.id.tv4)).setText(intent.getStringExtra("danwei"));
        vi.findViewById(R.id.sure_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String value = ed1.getText().toString();
                try {
                    // "", "abc", "0" or "-1" show the prompt and keep the dialog open. Only a
                    // value that parses above 0 proceeds.
                    if (Double.parseDouble(value) <= 0) {
                        T.showShort(activity, "请输入消耗");
                        return;
                    }
                } catch (Exception e) {
                    T.showShort(activity, "请输入消耗");
                    return;
                }
                dialog.dismiss();
                // The listener runs before the host finishes; a null listener would throw here.
                itemClickListener.onItemJiaListener(caiDanItemBean);
                Intent in = new Intent();
                in.putExtra("menuId", caiDanItemBean.getId());
                in.putExtra("menuName", caiDanItemBean.getName());
                in.putExtra("guigeId", guigeId);
                in.putExtra("guigeName", guigeName);
                // The typed text is sent unchanged, both as `value` and as `showPrice`, with the
                // host's `danwei` extra as `showUnit`.
                in.putExtra("value", value);
                in.putExtra("showUnit", intent.getStringExtra("danwei"));
                in.putExtra("showPrice", value);
                activity.setResult(Activity.RESULT_OK, in);
                activity.finish();
            }
        });
        dialog = new Dialog(activity, R.style.Dialog);
        dialog.setContentView(vi);
        dialog.show();
    }

    public static class FenLeiRecycleViewHolder extends RecyclerView.ViewHolder {
        public TextView item_title;
        public View item_lin;
        public TextView item_name;
        public TextView item_pirce;

        public FenLeiRecycleViewHolder(View itemView) {
            super(itemView);
            item_title = (TextView) itemView.findViewById(R.id.item_title);
            item_lin = itemView.findViewById(R.id.item_lin);
            item_name = (TextView) itemView.findViewById(R.id.item_name);
            item_pirce = (TextView) itemView.findViewById(R.id.item_pirce);
        }
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    public interface ItemClickListener {
        void onItemJiaListener(CaiDanBean.Classify.CaiDanItemBean caiDanItemBean);
    }
}
