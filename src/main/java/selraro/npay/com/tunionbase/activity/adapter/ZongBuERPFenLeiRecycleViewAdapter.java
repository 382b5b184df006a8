/*
 * Shows the category list held in erpBean.getData() and switches behaviour on the static isEdit
 * flag. In edit mode each row shows a delete button and its name opens AddERPFenLeiActivity for
 * renaming, with request code 777. Otherwise the row at whickPositionIsCheck is highlighted, and
 * tapping a row moves the highlight and calls activity.changeGoodsList(). Deletion goes through a
 * confirmation dialog, then DeleAsync, which posts the removal and on a parsed response drops the
 * row locally and resets the selection to the first row. Both flags are static, so every instance
 * of this adapter shares them.
 */
package selraro.npay.com.tunionbase.activity.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fenroren.selraro.R;

import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.activity.activitysecond.AddERPFenLeiActivity;
import selraro.npay.com.tunionbase.activity.activitysecond.ZongBuErpActivity;
import selraro.npay.com.tunionbase.activity.bean.ERPBean;
import selraro.npay.com.tunionbase.activity.holder.FenLeiRecycleViewHolder;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseBean;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;

public class ZongBuERPFenLeiRecycleViewAdapter extends RecyclerView.Adapter<FenLeiRecycleViewHolder> {

    ZongBuErpActivity activity;
    ERPBean erpBean;

    public void setErpBean(ERPBean erpBean) {
        this.erpBean = erpBean;
    }

    public ERPBean getErpBean() {
        return erpBean;
    }

    public FenLeiRecycleViewHolder getHolder() {
        return holder;
    }

    /**
     * Holds the holder created most recently by onCreateViewHolder, not the one for any particular
     * row. getHolder() returns it.
     */
    FenLeiRecycleViewHolder holder;
    /**
     * Static and read on every bind, so the activity must call a notify method after changing it
     * for visible rows to switch mode.
     */
    public static boolean isEdit = false;
    /**
     * Index of the highlighted category, shared by all instances. It starts at 0 and is reset to 0
     * after a successful delete. It is also set to the tapped row before the edit screen is
     * launched.
     */
    public static int whickPositionIsCheck = 0;// 第一个默认选中


    public ZongBuERPFenLeiRecycleViewAdapter(ZongBuErpActivity activity, ERPBean erpBean) {
        this.activity = activity;
        this.erpBean = erpBean;
    }


    @Override
    public FenLeiRecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        holder = new FenLeiRecycleViewHolder(LayoutInflater.from(activity).inflate(R.layout.activity_store_management_fenlei_item, parent, false));
        return holder;
    }

    @Override
    public int getItemCount() {
        return erpBean.getData().size();
    }

    @Override
    public void onBindViewHolder(final FenLeiRecycleViewHolder holder, final int position) {
        // The data lookup uses getAdapterPosition(), but the highlight check below compares the
        // position parameter.
        final ERPBean.DataBean bean = erpBean.getData().get(holder.getAdapterPosition());
        holder.fenleiName.setText(bean.getClassName());
        if (isEdit) {//编辑状态
            holder.leftIcon.setVisibility(View.INVISIBLE);
            holder.deleBtn.setVisibility(View.VISIBLE);
            holder.fenleiName.setTextColor(activity.getResources().getColor(R.color.ziti_2));
            holder.fenleiLine.setVisibility(View.INVISIBLE);
            holder.deleBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the positive "删除" button triggers the server call; cancelling leaves
                    // the list untouched.
                    new MaterialDialog.Builder(activity).content("请确认删除")
                            .positiveText("删除").positiveColor(activity.getResources().getColor(R.color.tab_yellow))
                            .negativeText("取消").negativeColor(activity.getResources().getColor(R.color.ziti_2))
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    // The row index and category id are passed as strings, and
                                    // doInTask parses the index back to an int.
                                    new DeleAsync(activity).execute(holder.getAdapterPosition() + "", bean.getCid() + "");
                                }
                            }).show();

                }
            });
            holder.fenleiName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    whickPositionIsCheck = holder.getAdapterPosition();

                    Intent in = new Intent(activity, AddERPFenLeiActivity.class);
                    in.putExtra("title", "编辑分类");
                    in.putExtra("hint", "输入分类名称(限10字)");
                    in.putExtra("text", bean.getClassName());
                    // Request code 777 is how the activity tells a rename result apart from the
                    // goods editor's result, which uses 888.
                    activity.startActivityForResult(in, 777);
                }
            });
        } else {//非编辑状态,点击会改变商品列表
            // GONE rather than INVISIBLE, so in this mode the icon and button take no space in the
            // row.
            holder.leftIcon.setVisibility(View.GONE);
            holder.deleBtn.setVisibility(View.GONE);
            // Recycled holders always get every colour set in both branches; otherwise a reused
            // row could keep an old highlight.
            if (whickPositionIsCheck == position) {//选中
                holder.fenleiName.setTextColor(activity.getResources().getColor(R.color.tab_yellow));
                holder.fenleiLine.setVisibility(View.INVISIBLE);
                holder.fenleiItem.setBackgroundColor(activity.getResources().getColor(R.color.back));
            } else {//非选中
                holder.fenleiName.setTextColor(activity.getResources().getColor(R.color.ziti_2));
                holder.fenleiLine.setVisibility(View.INVISIBLE);
                holder.fenleiItem.setBackgroundColor(Color.WHITE);
            }

            holder.fenleiName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The old index is captured before it is overwritten so that the previously
                    // highlighted row is redrawn as unselected. The following
                    // notifyDataSetChanged() then redraws every row anyway. The activity reloads
                    // the goods afterwards, by which time the new index is already stored.
                    int i = whickPositionIsCheck;
                    //改变之前的选中状态
                    notifyItemChanged(i);
                    whickPositionIsCheck = holder.getAdapterPosition();
                    //改变现在的选中状态
                    notifyItemChanged(holder.getAdapterPosition());

                    notifyDataSetChanged();
                    activity.changeGoodsList();
                }
            });
        }
    }

    //删除分类
    class DeleAsync extends BaseAsyncTask {
        /**
         * Carries the row index from doInTask to AfterTask, because AfterTask only receives the
         * response string.
         */
        int positon = 0;

        public DeleAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String[] params) {
            // params[0] must be a decimal integer string; anything else throws
            // NumberFormatException.
            positon = Integer.parseInt(params[0]);
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("erpClassId", params[1]);
            // The sign is computed over the arguments before "sign" itself is added, so it is not
            // part of its own input.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=erp/itemclassremove", httpArgs, ZongBuERPFenLeiRecycleViewAdapter.this.activity);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            // An empty response does nothing, and the row stays in the list.
            if (result.equals("")) {

            } else {
                BaseBean bean = JsonUtils.parseObject(ZongBuERPFenLeiRecycleViewAdapter.this.activity, result, BaseBean.class);
                // Any response that parses to a BaseBean counts as success; no status field in it
                // is checked here. The view is told about the removal and the item is then taken
                // out of the data list at the same index.
                if (bean != null) {
                    L.e("positon--" + positon);
                    whickPositionIsCheck = 0;
                    notifyItemRemoved(positon);
                    erpBean.getData().remove(positon);
                } else {
                    L.e("数据为空");
                }
            }
        }
    }

}
