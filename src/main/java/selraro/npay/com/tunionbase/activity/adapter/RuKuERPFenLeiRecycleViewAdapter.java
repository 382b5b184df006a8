/*
 * Lists ERP categories from ERPBean's data in one of two modes chosen by the static isEdit flag.
 * In normal mode, tapping a name makes that row the selected one, stored in the static
 * whickPositionIsCheck, highlights it and calls the activity's changeGoodsList. In edit mode each
 * row shows a delete button, which after a confirming dialog runs DeleAsync to post a signed
 * removal request and drop the row, and a name tap opens AddERPFenLeiActivity for a result. Both
 * statics keep their values across adapter instances.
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
import selraro.npay.com.tunionbase.activity.activitysecond.RuKuErpActivity;
import selraro.npay.com.tunionbase.activity.bean.ERPBean;
import selraro.npay.com.tunionbase.activity.holder.FenLeiRecycleViewHolder;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseBean;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;

public class RuKuERPFenLeiRecycleViewAdapter extends RecyclerView.Adapter<FenLeiRecycleViewHolder> {

    ERPBean erpBean;
    RuKuErpActivity activity;
    /**
     * Index of the selected row; static, so it outlives any one adapter, and it is reset to 0
     * after a successful delete.
     */
    public static int whickPositionIsCheck = 0;
    /**
     * Chooses which mode onBindViewHolder draws; a change takes effect only when the rows are
     * rebound.
     */
    public static boolean isEdit = false;

    public void setErpBean(ERPBean erpBean) {
        this.erpBean = erpBean;
    }

    public ERPBean getErpBean() {
        return erpBean;
    }

    /**
     * Last holder made by onCreateViewHolder; each call overwrites it, so getHolder returns the
     * most recently created row's holder, not any particular row's.
     */
    FenLeiRecycleViewHolder holder;

    public FenLeiRecycleViewHolder getHolder() {
        return holder;
    }

    public RuKuERPFenLeiRecycleViewAdapter(RuKuErpActivity activity, ERPBean erpBean) {
        this.activity = activity;
        this.erpBean = erpBean;
    }

    @Override
    public FenLeiRecycleViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        holder = new FenLeiRecycleViewHolder(LayoutInflater.from(activity).inflate(R.layout.activity_store_management_fenlei_item, parent, false));
        return holder;
    }

    @Override
    public int getItemCount() {
        return erpBean.getData().size();
    }

    @Override
    public void onBindViewHolder(final FenLeiRecycleViewHolder holder, final int position) {
        // Looks the item up by the holder's current adapter position rather than by the position
        // argument.
        final ERPBean.DataBean bean = erpBean.getData().get(holder.getAdapterPosition());
        holder.fenleiName.setText(bean.getClassName());

        if (isEdit) {
            holder.leftIcon.setVisibility(View.VISIBLE);
            holder.deleBtn.setVisibility(View.VISIBLE);
            holder.fenleiName.setTextColor(activity.getResources().getColor(R.color.ziti_2));
            holder.fenleiLine.setVisibility(View.INVISIBLE);
            holder.deleBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new MaterialDialog.Builder(activity)
                            .content("请确认删除")
                            .positiveText("删除")
                            .positiveColor(activity.getResources().getColor(R.color.tab_yellow))
                            .negativeText("取消")
                            .negativeColor(activity.getResources().getColor(R.color.ziti_2))
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    // Passes the row's current position and category id as
                                    // strings; DeleAsync parses the position back with
                                    // Integer.parseInt.
                                    new DeleAsync(activity).execute(
                                            "" + holder.getAdapterPosition(),
                                            "" + bean.getCid()
                                    );
                                }
                            }).show();
                }
            });
            holder.fenleiName.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View v) {
                    // Records the tapped row in the shared index before launching the editor with
                    // request code 777, which the activity's result handling receives.
                    whickPositionIsCheck = holder.getAdapterPosition();
                    Intent in = new Intent(activity, AddERPFenLeiActivity.class);

                    in.putExtra("title", "编辑分类");
                    in.putExtra("hint", "输入分类名称(限10字)");
                    in.putExtra("text", bean.getClassName());

                    activity.startActivityForResult(in, 777);
                }
            });
        } else {
            holder.leftIcon.setVisibility(View.GONE);
            holder.deleBtn.setVisibility(View.GONE);
            // The highlight follows the bound position; e.g. with the index reset to 0 after a
            // delete, row 0 is drawn highlighted and all other rows white.
            if (whickPositionIsCheck == position) {
                holder.fenleiName.setTextColor(activity.getResources().getColor(R.color.tab_yellow));
                holder.fenleiLine.setVisibility(View.INVISIBLE);
                holder.fenleiItem.setBackgroundColor(activity.getResources().getColor(R.color.back));
            } else {
                holder.fenleiName.setTextColor(activity.getResources().getColor(R.color.ziti_2));
                holder.fenleiLine.setVisibility(View.INVISIBLE);
                holder.fenleiItem.setBackgroundColor(Color.WHITE);
            }
            holder.fenleiName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Saves the old index so that both rows get rebound; e.g. moving the selection
                    // from row 2 to row 5 redraws row 2 in white and row 5 highlighted.
                    // notifyDataSetChanged then redraws every row, and changeGoodsList runs only
                    // after the index holds the new row.
                    int i = whickPositionIsCheck;
                    notifyItemChanged(i);
                    whickPositionIsCheck = holder.getAdapterPosition();
                    notifyItemChanged(holder.getAdapterPosition());
                    notifyDataSetChanged();
                    activity.changeGoodsList();
                }
            });
        }
    }

    /**
     * Deletes one category on the server: doInTask builds and posts the request from the position
     * and category id, and AfterTask updates the list from the reply string.
     */
    class DeleAsync extends BaseAsyncTask {

        public DeleAsync(Activity activity) {
            super(activity);
        }
        /**
         * Row index parsed in doInTask and kept for AfterTask.
         */
        int positon = 0;
        @Override
        public String doInTask(String[] params) {
            positon = Integer.parseInt(params[0]);
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("erpClassId", params[1]);

            // The sign is computed over the arguments before it is added, so it does not cover
            // itself.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=erp/itemclassremove",
                    httpArgs, activity);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            // An empty reply leaves the list unchanged, and a reply that does not parse to a
            // BaseBean is only logged.
            if (!result.equals("")) {
                BaseBean bean = JsonUtils.parseObject(activity, result, BaseBean.class);
                if (bean != null) {
                    L.e("positon--"+positon);
                    // Resets the selection to the first row, then removes the deleted row from
                    // both the view and the data list.
                    whickPositionIsCheck = 0;
                    notifyItemRemoved(positon);
                    erpBean.getData().remove(positon);
                }else{
                    L.e("数据为空");
                }
            }
        }
    }
}
