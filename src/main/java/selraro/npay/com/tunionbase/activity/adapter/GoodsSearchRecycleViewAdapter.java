/*
 * Shows goods search results as editable rows and lets the user list, unlist, delete or edit each
 * item, or open GuQingFirstActivity for it. The list comes from setDataBean, and each bind reads
 * one GoodsItemListBean for the name, price, image, listing state and daily capacity. The shelf
 * and delete buttons confirm in a MaterialDialog and start one of the inner async tasks with the
 * goods id. They then change the local data at once and call notifyDataSetChanged without waiting
 * for the server reply. The edit button finds the item's category in the static data held by
 * StoreManagementActivity before starting AddGoodsActivity for a result.
 */
package selraro.npay.com.tunionbase.activity.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fenroren.selraro.R;

import java.util.LinkedHashMap;
import java.util.List;

import selraro.npay.com.tunionbase.activity.activity.AddGoodsActivity;
import selraro.npay.com.tunionbase.activity.activity.GuQingFirstActivity;
import selraro.npay.com.tunionbase.activity.activity.StoreManagementActivity;
import selraro.npay.com.tunionbase.activity.activity.StoreManagerSearchActivity;
import selraro.npay.com.tunionbase.activity.bean.GoodsItemGuiGeBean;
import selraro.npay.com.tunionbase.activity.bean.StoreManagementServiceBean;
import selraro.npay.com.tunionbase.activity.holder.GoodsRecycleViewHolder;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseBean;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.StringUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;

public class GoodsSearchRecycleViewAdapter extends RecyclerView.Adapter<GoodsRecycleViewHolder> {
    Context context;
    /**
     * Used to start the edit screen for a result and handed to every async task; context is used
     * for inflation, resources, dialogs and JSON parsing.
     */
    Activity activity;
    /**
     * Held by reference, so deleting a row removes the item from the same list object the caller
     * passed in.
     */
    List<StoreManagementServiceBean.DataBean.GoodsItemListBean> goodsItemList;

    public void setDataBean(List<StoreManagementServiceBean.DataBean.GoodsItemListBean> goodsItemList) {
        // Only stores the reference; the caller must call notifyDataSetChanged for a new list to
        // appear.
        this.goodsItemList = goodsItemList;
    }

    public GoodsSearchRecycleViewAdapter(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    @Override
    public GoodsRecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the RecyclerView's layout params
        // and leaves attaching to the RecyclerView.
        GoodsRecycleViewHolder holder = new GoodsRecycleViewHolder(LayoutInflater.from(context).inflate(R.layout.activity_store_management_goods_item, parent, false));
        return holder;
    }

    @Override
    public int getItemCount() {
        // goodsItemList must already be set through setDataBean, otherwise this throws.
        return goodsItemList.size();
    }

    @Override
    public void onBindViewHolder(GoodsRecycleViewHolder holder, final int position) {
        // The listeners below capture this bean and this bind-time position; every change they
        // make calls notifyDataSetChanged, so rows are rebound with fresh values.
        final StoreManagementServiceBean.DataBean.GoodsItemListBean bean = goodsItemList.get(position);

        holder.itemName.setText(bean.getGoods_name());
        holder.itemPirce.setText("¥" + bean.getGoods_price());
        // need_weight "1" marks goods sold by weight, which appends a per-kilogram unit to the
        // price.
        if (bean.getNeed_weight().equals("1")) {
            holder.itemPirce.setText("¥" + bean.getGoods_price() + "元/千克");
        }
        try {
            // The goods_guige JSON is parsed into spec entries; with more than one spec, the first
            // spec's itemPrice replaces the base price, e.g. specs priced 12 and 15 on a weighed
            // item give "¥12元/千克". Any parse or access exception is swallowed and leaves the price
            // set above.
            GoodsItemGuiGeBean goodsItemGuiGeBean = JsonUtils.parseObjectNative(context, bean.getGoods_guige(), GoodsItemGuiGeBean.class);
            if (goodsItemGuiGeBean.getGuige().size() > 1) {
                holder.itemPirce.setText("¥" + goodsItemGuiGeBean.getGuige().get(0).getItemPrice());
                if (bean.getNeed_weight().equals("1")) {
                    holder.itemPirce.setText("¥" + goodsItemGuiGeBean.getGuige().get(0).getItemPrice() + "元/千克");
                }
            } else {
                holder.itemPirce.setText("¥" + bean.getGoods_price());
                if (bean.getNeed_weight().equals("1")) {
                    holder.itemPirce.setText("¥" + bean.getGoods_price() + "元/千克");
                }
            }
        } catch (Exception e) {

        }
        // The "_150_150" marker is stripped from the stored image path before it is joined to the
        // asset host, so "a_150_150.jpg" loads as "a.jpg".
        Uri uri = Uri.parse("http://assets.example/" + bean.getGoods_imgurl().replace("_150_150", ""));
        holder.itemImg.setImageURI(uri);
        // goods_shangjia "1" means currently listed: the button offers 下架, the text uses ziti_2
        // and zhexiuImg is hidden. Any other value offers 上架, uses ziti_1 and shows zhexiuImg.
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
        // goods_capacity "-1" means no daily limit; other values print as a portion count, e.g.
        // "20" shows 日供应:20份.
        if (bean.getGoods_capacity().equals("-1")) {
            holder.itemFenshu.setText("日供应:不限");
        } else {
            holder.itemFenshu.setText("日供应:" + bean.getGoods_capacity() + "份");
        }

        holder.shangjiaBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String shangjia;
                // The label is chosen at click time from the bean, so it reflects any toggle made
                // since the row was bound.
                if (bean.getGoods_shangjia().equals("1")) {
                    shangjia = "下架";
                } else {
                    shangjia = "上架";
                }
                new MaterialDialog.Builder(context)
                        .title(shangjia + "?")
                        .content("确定" + shangjia + "?")
                        .positiveText("确定").positiveColor(context.getResources().getColor(R.color.tab_yellow))
                        .negativeText("取消").negativeColor(context.getResources().getColor(R.color.ziti_2))
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // The local flag is flipped right after the request starts, before
                                // the server answers; the task's AfterTask only logs and toasts,
                                // so it never restores the old flag.
                                if (bean.getGoods_shangjia().equals("1")) {
                                    new xiajiaAsync(activity).execute(bean.getGoods_id());
                                    bean.setGoods_shangjia("0");
                                    notifyDataSetChanged();
                                } else {
                                    new shangjiaAsync(activity).execute(bean.getGoods_id());
                                    bean.setGoods_shangjia("1");
                                    notifyDataSetChanged();
                                }
                            }
                        })
                        .show();
            }
        });
        holder.deleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MaterialDialog.Builder(context)
                        .content("请确认删除")
                        .positiveText("删除").positiveColor(context.getResources().getColor(R.color.tab_yellow))
                        .negativeText("取消").negativeColor(context.getResources().getColor(R.color.ziti_2))
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // This bean is removed from the shared list and the whole list is
                                // redrawn at once; the delete task's result only produces a toast.
                                new deleAsync(activity).execute(bean.getGoods_id());
                                goodsItemList.remove(bean);
                                notifyDataSetChanged();
                            }
                        })
                        .show();
            }
        });
        holder.editBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The goods id reaches the next screen through a static field on
                // StoreManagerSearchActivity, not through the intent.
                StoreManagerSearchActivity.menuid = bean.getGoods_id();
                // find the category that contains this goods item
                int fenLeiListPosition = 0;
                // Scans every category without breaking out, so if the id appears in several
                // categories the last one wins; if none matches, the index stays 0.
                for (int i = 0; i < StoreManagementActivity.bean.getData().size(); i++) {
                    StoreManagementServiceBean.DataBean dataItem = StoreManagementActivity.bean.getData().get(i);
                    for (StoreManagementServiceBean.DataBean.GoodsItemListBean goodsItem : dataItem.getGoodsItemList()) {
                        if (goodsItem.getGoods_id().equals(bean.getGoods_id())) {
                            fenLeiListPosition = i;
                        }
                    }
                }
                Intent in = new Intent(activity, AddGoodsActivity.class);
                in.putExtra("tianjia", true);
                in.putExtra("position", fenLeiListPosition);
                // itemposition is this row's index in the search results, not its index within the
                // category found above.
                in.putExtra("itemposition", position);
                // Request code 666 identifies this edit result when it returns to the activity's
                // onActivityResult.
                activity.startActivityForResult(in, 666);
            }
        });
        holder.guqing_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(context, GuQingFirstActivity.class);
                in.putExtra("goodid", bean.getGoods_id());
                // isChengZhong is put only for weighed goods; for other goods the extra is absent.
                if (bean.getNeed_weight().equals("1")) {
                    in.putExtra("isChengZhong", true);
                }
                context.startActivity(in);
            }
        });


    }

    /**
     * Deletes one goods item on the server; params[0] is the goods id passed to execute.
     */
    class deleAsync extends BaseAsyncTask {

        public deleAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("menuId", params[0]);
            // Unlike the shelf tasks, deletion also sends the shop id held in BaseApplication.
            httpArgs.put("shopId", BaseApplication.shopID);
            // The sign is computed over the arguments gathered so far and added last, so it is not
            // part of its own input.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=merchant/MenuDel", httpArgs, activity);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e("删除商品");
            L.e(result);
            // An empty response is skipped; any response that parses into a non-null BaseBean
            // counts as success, since its fields are not checked.
            if (!result.equals("")) {

                BaseBean beann = JsonUtils.parseObject(context, result, BaseBean.class);
                if (beann != null) {
                    T.showShort(activity, "删除成功");
                } else {
                    L.e("数据为空");
                }
            }
        }
    }

    /**
     * Lists a goods item on the server. The request has the same shape as deletion, but only
     * menuId is signed.
     */
    class shangjiaAsync extends BaseAsyncTask {

        public shangjiaAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("menuId", params[0]);
            // The signature covers menuId alone, because no shop id is added here.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=merchant/MenuUp", httpArgs, activity);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e("上架");
            L.e(result);
            // Same handling as the delete task: only a non-null parsed BaseBean shows the success
            // toast.
            if (!result.equals("")) {

                BaseBean beann = JsonUtils.parseObject(context, result, BaseBean.class);
                if (beann != null) {
                    T.showShort(activity, "上架成功");
                } else {
                    L.e("数据为空");
                }
            }
        }
    }

    /**
     * Unlists a goods item; it pairs with shangjiaAsync and differs only in endpoint and messages.
     */
    class xiajiaAsync extends BaseAsyncTask {

        public xiajiaAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("menuId", params[0]);
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            // Same signed menuId-only payload as listing, sent to the unlist endpoint.
            String result = HttpsUtils.postAsyn("?r=merchant/MenuCancle", httpArgs, activity);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e("下架");
            L.e(result);
            if (!result.equals("")) {

                BaseBean beann = JsonUtils.parseObject(context, result, BaseBean.class);
                if (beann != null) {
                    T.showShort(activity, "下架成功");
                } else {
                    L.e("数据为空");
                }
            }
        }
    }
}
