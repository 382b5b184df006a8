/*
 * Shows one waiting order per row, with creation time, seat and headcount, shop name, a read
 * marker and how long it has waited. The accept and refuse buttons each ask for confirmation in a
 * dialog and then start a background task. That task posts the order's point key, with a
 * signature, to the server, and on a parsed reply it makes the hosting fragment reload the list.
 * The activity and fragment passed to the constructor are kept for these tasks.
 */
package selraro.npay.com.tunionbase.activity.holder;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.fenroren.selraro.R;

import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.activity.bean.DaiChuLiBean;
import selraro.npay.com.tunionbase.fragment.HouDianDanFragment;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.utils.DateUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;

/**
 * setData reads from the bean only and keeps no row state, so a reused holder shows just the last
 * bean bound to it.
 */
public class DaiChuLiViewHolder extends BaseViewHolder<DaiChuLiBean.DataBean> {
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.shopname)
    TextView shopname;
    @BindView(R.id.time_1)
    TextView time1;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.jujue_btn)
    TextView jujueBtn;
    @BindView(R.id.jiedan_btn)
    TextView jiedanBtn;
    @BindView(R.id.zhuohao)
    TextView zhuohao;
    /**
     * Kept so the tasks can reload the list after the server answers. AfterTask casts it to
     * HouDianDanFragment, so any other fragment type throws ClassCastException there.
     */
    Fragment fragment;
    /**
     * Passed on to each task's base constructor.
     */
    Activity activity;

    public DaiChuLiViewHolder(ViewGroup parent, Activity activity, Fragment fragment) {
        super(parent, R.layout.item_daichuli);
        this.activity = activity;
        this.fragment = fragment;
        // Binding runs after super has inflated item_daichuli into itemView, because ButterKnife
        // looks up the ids in that view.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(final DaiChuLiBean.DataBean bean) {
        time.setText(DateUtils.getDate(bean.getCreate_time(), "MM/dd HH:mm"));
        // Seat and headcount share this view, so seat 3 with 4 people shows as "3/4人".
        price.setText(bean.getZhuohao()+"/"+bean.getPeople_num()+"人");
        shopname.setText(bean.getShopname());
        // An is_read of exactly "0" shows the red-dot icon. Any other value, including null, shows
        // the plain icon.
        if ("0".equals(bean.getIs_read())) {
            img.setImageResource(R.mipmap.dianneidingda_hongdian);
        } else {
            img.setImageResource(R.mipmap.dianneidingda);
        }
        // create_time is in seconds, so it is scaled to milliseconds before subtracting. For an
        // order created 90 s ago, l = 90000 and 90 goes to secToTime. A non-numeric create_time
        // throws and is caught, and the label is cleared.
        try {
            Long l = System.currentTimeMillis() - Long.parseLong(bean.getCreate_time()) * 1000;
            time1.setText("已等待: " + DateUtils.secToTime(Integer.parseInt("" + l / 1000)));
        } catch (Exception e) {
            time1.setText("");
            L.e(Log.getStackTraceString(e));
        }

        // Accepting happens only when the dialog's positive button is pressed. Cancel just closes
        // the dialog and sends nothing.
        jiedanBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MaterialDialog.Builder(getContext())
                        .content("确认接单?")
                        .positiveText("接单")
                        .positiveColor(getContext().getResources().getColor(R.color.tab_yellow))
                        .negativeText("取消")
                        .negativeColor(getContext().getResources().getColor(R.color.ziti_2))
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // The task gets the point key as its only parameter, which
                                // doInTask reads as params[0].
                                new JieDanAsync(activity).execute(bean.getPoint_key());
                            }
                        })
                        .show();
            }
        });
        // Built like the accept dialog above, with other text and the refuse task.
        jujueBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MaterialDialog.Builder(getContext())
                        .content("确认拒绝?")
                        .positiveText("拒绝")
                        .positiveColor(getContext().getResources().getColor(R.color.tab_yellow))
                        .negativeText("取消")
                        .negativeColor(getContext().getResources().getColor(R.color.ziti_2))
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                new JuJueAsync(activity).execute(bean.getPoint_key());
                            }
                        })
                        .show();
            }
        });
    }

    /**
     * Sends a refusal for one order. It takes the point key as its first parameter and, once the
     * server answers, reloads the list without a toast.
     */
    class JuJueAsync extends BaseAsyncTask {
        public JuJueAsync(Activity activity) {
            super(activity);
            // Clears the base task's dialogIsOpen flag before the task is run.
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            // The signature is worked out over the arguments that are in the map at this point,
            // and only then added, so "sign" is never part of its own input. A LinkedHashMap keeps
            // the order in which keys are put.
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("pointKey", params[0]);
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=red/RefuseMenuOrder", httpArgs, DaiChuLiViewHolder.this.getContext());
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            // An empty reply skips parsing and refreshing, and the list stays as it was.
            if (!result.equals("")) {
                DaiChuLiBean bean = JsonUtils.parseObject(DaiChuLiViewHolder.this.getContext(), result, DaiChuLiBean.class);
                // Any reply that parses into a bean counts as success, and its contents are not
                // checked.
                if (bean != null) {
                    ((HouDianDanFragment) DaiChuLiViewHolder.this.fragment).onRefresh();
                } else {
                    L.e("数据为空");
                }
            }
        }
    }

    /**
     * Same request flow as JuJueAsync, but posts to the accept route and shows a short toast
     * before the refresh.
     */
    class JieDanAsync extends BaseAsyncTask {
        public JieDanAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("pointKey", params[0]);
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            // Only the route differs from the refuse request; the arguments and signing are the
            // same.
            String result = HttpsUtils.postAsyn("?r=red/ChangeMenuOrder", httpArgs, DaiChuLiViewHolder.this.getContext());
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (!result.equals("")) {
                DaiChuLiBean bean = JsonUtils.parseObject(DaiChuLiViewHolder.this.getContext(), result, DaiChuLiBean.class);
                // The toast comes before onRefresh, so it shows even while the list is reloading.
                if (bean != null) {
                    T.showShort(DaiChuLiViewHolder.this.getContext(), "接单成功");
                    ((HouDianDanFragment) DaiChuLiViewHolder.this.fragment).onRefresh();
                } else {
                    L.e("数据为空");
                }
            }
        }
    }
}
