/*
 * Shows one pending FuWuDaiChuLiBean entry as a list row with its time, zhuohao text, shop name
 * and a read/unread icon, and lets the user accept the entry. Tapping the button opens a
 * confirmation dialog. Confirming runs JieDanAsync, which posts the entry's point key to
 * GotoService; if the reply parses, it chains WanChengAsync, which posts the same key to
 * DoneService. When that second reply parses, the holder calls onRefresh on the fragment it was
 * given. Both tasks use the activity and fragment passed to the constructor.
 */
package selraro.npay.com.tunionbase.activity.holder;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.fenroren.selraro.R;

import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.activity.bean.DaiChuLiBean;
import selraro.npay.com.tunionbase.activity.bean.FuWuDaiChuLiBean;
import selraro.npay.com.tunionbase.fragment.FuWuFragment;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.utils.DateUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;

public class FuWuDaiChuLiViewHolder extends BaseViewHolder<FuWuDaiChuLiBean.DataBean> {

    @BindView(R.id.textView13)
    TextView textView13;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.zhuohao)
    TextView zhuohao;
    @BindView(R.id.shopname)
    TextView shopname;
    @BindView(R.id.jiedan_btn)
    TextView jiedanBtn;
    @BindView(R.id.linlin1)
    LinearLayout linlin1;
    @BindView(R.id.img)
    ImageView img;

    /**
     * The activity is handed to both network tasks. The fragment is cast to FuWuFragment after a
     * completed request, so callers must pass a FuWuFragment there.
     */
    Activity activity;
    Fragment fragment;

    /**
     * This inflates item_fuwu_daichuli into parent. ButterKnife.bind must come after super,
     * because itemView only exists once super has run.
     */
    public FuWuDaiChuLiViewHolder(ViewGroup parent, Activity activity, Fragment fragment) {
        super(parent, R.layout.item_fuwu_daichuli);
        this.activity = activity;
        this.fragment = fragment;
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(final FuWuDaiChuLiBean.DataBean bean) {
        // The zhuohao colour is set again on every bind, together with the row's text.
        zhuohao.setTextColor(getContext().getResources().getColor(R.color.tab_yellow));
        time.setText(DateUtils.getDate(bean.getCreate_time(), "MM/dd HH:mm"));
        shopname.setText(bean.getShopName());
        zhuohao.setText(bean.getZhuohao());
        // Only an is_read value of exactly "0" selects the red-dot icon. Any other value,
        // including null, selects the plain icon.
        if ("0".equals(bean.getIs_read())) {
            img.setImageResource(R.mipmap.hujiaofuwu_hongdian);
        } else {
            img.setImageResource(R.mipmap.hujiaofuwu);
        }
        // A new listener is attached on each bind, so a recycled row acts on the bean it currently
        // shows. The bean is final so the inner classes can capture it.
        jiedanBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //接单
                new MaterialDialog.Builder(getContext())
                        .content("确定去服务?").positiveText("去服务").positiveColor(getContext().getResources().getColor(R.color.tab_yellow))
                        .negativeText("取消").negativeColor(getContext().getResources().getColor(R.color.ziti_2))
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(
                                    @NonNull MaterialDialog dialog,
                                    @NonNull DialogAction which) {
                                // The request is sent only on the positive button; cancelling or
                                // dismissing the dialog sends nothing.
                                new JieDanAsync(activity).execute(bean.getPoint_key());
                            }
                        }).show();

            }
        });
    }

    /**
     * This is the first request of the accept flow. It remembers the point key so that AfterTask
     * can pass the same key to WanChengAsync.
     */
    class JieDanAsync extends BaseAsyncTask {
        private String pointKey = "";

        public JieDanAsync(Activity activity) {
            super(activity);
            this.dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            // The key is stored before the request so the follow-up task reuses exactly this
            // value.
            pointKey = params[0];
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("pointKey", params[0]);
            // The signature covers pointKey only, because it is computed before sign is added. Any
            // parameter added after this line would not be part of the signature.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=recording/GotoService", httpArgs,
                    getContext());
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            // An empty reply ends the flow here: no second request is sent and the list is not
            // refreshed.
            if (!result.equals("")) {
                DaiChuLiBean bean = JsonUtils.parseObject(getContext(), result,
                        DaiChuLiBean.class);
                if (bean != null) {

                    // Chaining here means one confirmation sends GotoService and then DoneService
                    // for the same key.
                    new WanChengAsync(activity).execute(pointKey);

                } else {
                    L.e("数据为空");
                }
            }
        }
    }

    /**
     * This is the second request of the flow. It signs and posts the key to DoneService the same
     * way JieDanAsync posts to GotoService.
     */
    class WanChengAsync extends BaseAsyncTask {
        public WanChengAsync(Activity activity) {
            super(activity);
            this.dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("pointKey", params[0]);
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=recording/DoneService", httpArgs,
                    getContext());
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (!result.equals("")) {
                DaiChuLiBean bean = JsonUtils.parseObject(getContext(), result,
                        DaiChuLiBean.class);
                // Only a reply that parses into a DaiChuLiBean refreshes the fragment. Otherwise
                // the list stays as it is and the problem is only logged.
                if (bean != null) {
                    ((FuWuFragment) fragment).onRefresh();
                } else {
                    L.e("数据为空");
                }
            }
        }
    }
}
