/*
 * Lists a shop's set menus from a TaoCanListBean, showing the name, price, picture and a shelf
 * button, and lets each row be deleted, toggled or opened for editing. Delete and toggle each
 * start a signed POST in a BaseAsyncTask subclass and change the local list or bean at once,
 * without waiting for the reply. The reply is only parsed and logged if it parses to null.
 * Positions for notifications are looked up again with indexOf because the position captured at
 * bind time may be stale. For deletion the Activity passed in must be a TaoCanActivity, since the
 * dialog callback casts it.
 */
package selraro.npay.com.tunionbase.activity.adapter;

import android.app.Activity;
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

import selraro.npay.com.tunionbase.activity.activity.TaoCanActivity;
import selraro.npay.com.tunionbase.activity.activity.TaoCanAddActivity;
import selraro.npay.com.tunionbase.activity.bean.TaoCanListBean;
import selraro.npay.com.tunionbase.activity.holder.TaoCanRecycleViewHolder;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseBean;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;

public class TaoCanRecycleViewAdapter extends RecyclerView.Adapter<TaoCanRecycleViewHolder> {

    Activity ac;
    TaoCanListBean dataBean;

    public TaoCanListBean getDataBean() {
        return dataBean;
    }


    public TaoCanRecycleViewAdapter(Activity ac, TaoCanListBean dataBean) {
        this.ac = ac;
        this.dataBean = dataBean;
    }

    @Override
    public TaoCanRecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TaoCanRecycleViewHolder holder = new TaoCanRecycleViewHolder(LayoutInflater.from(ac).inflate(R.layout.activity_taocan_item, parent, false));
        return holder;
    }

    @Override
    public int getItemCount() {
        // The row count is the number of set menus in the wrapped data; getData() and its list
        // must be present.
        return dataBean.getData().getMenuSetList().size();
    }

    @Override
    public void onBindViewHolder(TaoCanRecycleViewHolder holder, final int position) {

        final TaoCanListBean.DataBean.MenuSetListBean bean = dataBean.getData().getMenuSetList().get(position);

        holder.itemName.setText(bean.getMenuSetName());

        // The price gets the yuan sign in front, so a price of 12.5 shows as ¥12.5.
        holder.itemPirce.setText("¥" + bean.getPrice());

        // The _150_150 marker is removed from the stored image path before it is joined to the
        // image host, so a/b_150_150.jpg becomes a/b.jpg.
        Uri uri = Uri.parse("http://images.example/" + bean.getImgUrl().replace("_150_150", ""));
        holder.itemImg.setImageURI(uri);

        // A shangjia value of "1" labels the button 下架 (take down) and any other value labels it
        // 上架 (put up), so the button offers the opposite of the current state.
        if (bean.getShangjia().equals("1")) {    // 下架
            holder.shangjia_btn.setText("下架");
        } else {
            holder.shangjia_btn.setText("上架");
        }

        // Deletion asks for confirmation first; only the dialog's positive button sends the
        // request and removes the row.
        holder.dele_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                new MaterialDialog.Builder(ac)
                        .content("请确认移除?")
                        .positiveText("移除")
                        .positiveColor(ac.getResources().getColor(R.color.tab_yellow))
                        .negativeText("取消")
                        .negativeColor(ac.getResources().getColor(R.color.ziti_2))
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                                // The request runs in the background while the row is removed
                                // locally at once; nothing shown here puts the row back if the
                                // request fails.
                                new DelAsync(ac).execute(bean.getMenuSetId());

                                // the bound position may be stale after earlier removals
                                int removedPosition = dataBean.getData().getMenuSetList().indexOf(bean);
                                dataBean.getData().getMenuSetList().remove(bean);

                                // An index of -1 means the bean was no longer in the list, so no
                                // removal is reported to the RecyclerView.
                                if (removedPosition >= 0) {
                                    notifyItemRemoved(removedPosition);
                                }

                                ((TaoCanActivity) ac).showOrGone();

                            }
                        }).show();


            }
        });

        holder.shangjia_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request sends the opposite of the current state, and the bean is flipped
                // locally at the same moment; with "1" it sends "0", and after the rebind the
                // button reads 上架.
                if (bean.getShangjia().equals("1")) {    // 下架
                    new ShangXiaJiaAsync(ac).execute(bean.getMenuSetId(), "0");
                    bean.setShangjia("0");
                } else {
                    new ShangXiaJiaAsync(ac).execute(bean.getMenuSetId(), "1");
                    bean.setShangjia("1");
                }
                // The row is redrawn at the bean's current index, not at the bound position.
                int changedPosition = dataBean.getData().getMenuSetList().indexOf(bean);
                if (changedPosition >= 0) {
                    notifyItemChanged(changedPosition);
                }
            }
        });

        holder.bianji_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Edit mode receives the whole bean under the key taocanBean, which putExtra
                // accepts only for a Serializable or Parcelable type.
                Intent in = new Intent(ac, TaoCanAddActivity.class);
                in.putExtra("isEdit", true);
                in.putExtra("taocanBean", bean);
                ac.startActivity(in);
            }
        });

    }

    /**
     * Puts shopId, menuSetId and shangjia into the map in that order, then a sign over them;
     * params[0] is the menu set id and params[1] is the new state.
     */
    class ShangXiaJiaAsync extends BaseAsyncTask {
        public ShangXiaJiaAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("shopId", BaseApplication.shopID);
            httpArgs.put("menuSetId", params[0]);
            httpArgs.put("shangjia", params[1]);

            // The sign is computed before it is added to the map, so it covers only the fields
            // already in it.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);

            String result = HttpsUtils.postAsyn("?r=menuset/onoffstore", httpArgs, ac);

            return result;
        }

        @Override
        public void AfterTask(String result) {
            // An empty result skips parsing. A result that parses to null is only logged, and
            // nothing else reacts to the reply.
            if (!result.equals("")) {
                BaseBean bean = JsonUtils.parseObject(ac, result, BaseBean.class);

                if (bean == null) L.e("数据为空");
            }
        }
    }

    /**
     * Builds the same signed request as the toggle task but with only shopId and menuSetId, and
     * posts it to the delete route.
     */
    class DelAsync extends BaseAsyncTask {
        public DelAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("shopId", BaseApplication.shopID);
            httpArgs.put("menuSetId", params[0]);

            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);

            String result = HttpsUtils.postAsyn("?r=menuset/deletemenuset", httpArgs, ac);

            return result;
        }

        @Override
        public void AfterTask(String result) {
            if (!result.equals("")) {
                BaseBean bean = JsonUtils.parseObject(ac, result, BaseBean.class);

                if (bean == null) L.e("数据为空");
            }
        }
    }
}
