/*
 * Lists one category of raw materials using the holder and row layout of
 * ERPGuanLianCaiPingAdapter, with every row shown as an item. Tapping a row opens a quantity
 * dialog. That dialog first rejects materials whose `rawId` already appears in the host intent's
 * `erpGuanLianBean` links. Otherwise it returns `rawId` and the typed value as the host's result
 * and finishes the host.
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
import android.widget.TextView;

import com.fenroren.selraro.R;

import java.util.List;

import selraro.npay.com.tunionbase.activity.bean.ERPBean;
import selraro.npay.com.tunionbase.activity.bean.ERPGuanLianBean;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;

/**
 * 关联生产原材料的选择列表: 一个分类的原材料。点一个原材料, 输入每生产1(单位)半成品消耗的数量,
 * 结果(rawId, value)交回 ERPGuanLianYuanCaiLiaoActivity。已关联的原材料不再添加。
 */
public class ERPGuanLianCaiPingYuanCaiLiaoAdapter extends RecyclerView.Adapter<ERPGuanLianCaiPingAdapter.FenLeiRecycleViewHolder> {
    Activity activity;
    List<ERPBean.DataBean.ItemsBean> itemsBeanList;
    /**
     * Only the quantity dialog is stored here, so that the confirm click can dismiss it.
     */
    Dialog dialog = null;

    public ERPGuanLianCaiPingYuanCaiLiaoAdapter(Activity activity, List<ERPBean.DataBean.ItemsBean> itemsBeanList) {
        this.activity = activity;
        this.itemsBeanList = itemsBeanList;
    }

    @Override
    public ERPGuanLianCaiPingAdapter.FenLeiRecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ERPGuanLianCaiPingAdapter.FenLeiRecycleViewHolder(LayoutInflater.from(activity).inflate(R.layout.erp_guanlian_caiping_item, parent, false));
    }

    @Override
    public int getItemCount() {
        return itemsBeanList.size();
    }

    @Override
    public void onBindViewHolder(ERPGuanLianCaiPingAdapter.FenLeiRecycleViewHolder holder, int position) {
        final ERPBean.DataBean.ItemsBean itemsBean = itemsBeanList.get(position);
        // The title view is hidden for every row, because this list has no title rows.
        holder.item_title.setVisibility(View.GONE);
        holder.item_name.setText(itemsBean.getItemName());
        // The price view is reused to show the material's unit.
        holder.item_pirce.setText(itemsBean.getUnit());
        holder.item_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shuLiangDialog(itemsBean);
            }
        });
    }

    private void shuLiangDialog(final ERPBean.DataBean.ItemsBean itemsBean) {
        Intent intent = activity.getIntent();
        ERPGuanLianBean erpGuanLianBean = (ERPGuanLianBean) intent.getSerializableExtra("erpGuanLianBean");
        if (erpGuanLianBean != null && erpGuanLianBean.getData() != null && erpGuanLianBean.getData().getErp_menus() != null) {
            for (ERPGuanLianBean.DataBean.ErpMenusBean erpMenusBean : erpGuanLianBean.getData().getErp_menus()) {
                // Matching is on raw id alone, so the same material cannot be added twice under
                // any quantity.
                if (itemsBean.getItemId().equals(erpMenusBean.getRawId())) {
                    T.showShort(activity, "该原材料已关联");
                    return;
                }
            }
        }
        // The label combines "每生产1" with the host's `danwei` and `itemName` extras, so those
        // extras must be set by the launching screen.
        View vi = LayoutInflater.from(activity).inflate(R.layout.dialog_erp_shuliang, null);
        final EditText ed1 = (EditText) vi.findViewById(R.id.ed1);
        ((TextView) vi.findViewById(R.id.tv22)).setText("每生产1" + intent.getStringExtra("danwei") + intent.getStringExtra("itemName"));
        ((TextView) vi.findViewById(R.id.tv3)).setText("消耗:" + itemsBean.getItemName());
        ((TextView) vi.findViewById(R.id.tv4)).setText(itemsBean.getUnit());
        vi.findViewById(R.id.sure_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String value = ed1.getText().toString();
                try {
                    // "", text, 0 or negative values show the prompt and keep the dialog open.
                    if (Double.parseDouble(value) <= 0) {
                        T.showShort(activity, "请输入消耗");
                        return;
                    }
                } catch (Exception e) {
                    T.showShort(activity, "请输入消耗");
                    return;
                }
                dialog.dismiss();
                Intent in = new Intent();
                // The value is returned as the typed string, without reformatting.
                in.putExtra("rawId", itemsBean.getItemId());
                in.putExtra("value", value);
                activity.setResult(Activity.RESULT_OK, in);
                activity.finish();
            }
        });
        dialog = new Dialog(activity, R.style.Dialog);
        dialog.setContentView(vi);
        dialog.show();
    }
}
