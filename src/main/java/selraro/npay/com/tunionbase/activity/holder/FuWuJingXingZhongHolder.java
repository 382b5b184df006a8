/*
 * Shows one in-progress FuWuDaiChuLiBean entry as a list row and lets the user mark it done. It
 * reuses item_fuwu_daichuli and relabels the button "完成". Confirming the dialog runs
 * WanChengAsync, which posts the entry's point key with an MD5 signature to DoneService. When the
 * reply parses into a DaiChuLiBean, the holder calls onRefresh on its activity, so that activity
 * must be a FuWuActivity.
 */
package selraro.npay.com.tunionbase.activity.holder;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.fenroren.selraro.R;

import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.activity.activity.FuWuActivity;
import selraro.npay.com.tunionbase.activity.bean.DaiChuLiBean;
import selraro.npay.com.tunionbase.activity.bean.FuWuDaiChuLiBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.utils.DateUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;

public class FuWuJingXingZhongHolder extends BaseViewHolder<FuWuDaiChuLiBean.DataBean> {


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
    /**
     * This activity is passed to the task's base class and later cast to FuWuActivity to refresh
     * the list.
     */
    Activity activity;

    /**
     * ButterKnife.bind must follow super, because only then does itemView hold the inflated
     * layout.
     */
    public FuWuJingXingZhongHolder(ViewGroup parent,Activity context) {
        super(parent, R.layout.item_fuwu_daichuli);
        activity=context;
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(final FuWuDaiChuLiBean.DataBean bean) {
        // This holder uses update_time nowhere and sets no icon or zhuohao colour. It fills only
        // the time, shop name and zhuohao text.
        time.setText(DateUtils.getDate(bean.getCreate_time(), "MM/dd HH:mm" ));
        shopname.setText(bean.getShopName());
        zhuohao.setText(bean.getZhuohao());
        // The shared layout's button text is replaced on every bind, so this row shows "完成" rather
        // than the layout's own label.
        jiedanBtn.setText("完成");
        jiedanBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MaterialDialog.Builder(getContext())
                        .content("确认完成?").positiveText("完成").positiveColor(getContext().getResources().getColor(R.color.tab_yellow))
                        .negativeText("取消").negativeColor(getContext().getResources().getColor(R.color.ziti_2))
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(
                                    @NonNull MaterialDialog dialog,
                                    @NonNull DialogAction which) {
                                // Only the positive button sends the request; cancelling leaves
                                // the server and the list unchanged.
                                new WanChengAsync(activity).execute(bean.getPoint_key());
                            }
                        }).show();

            }
        });
    }

    /**
     * This task posts the key to DoneService. On a parseable reply it refreshes the hosting
     * activity rather than a fragment.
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
            // The signature is computed over pointKey alone, before sign itself is put into the
            // map.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=recording/DoneService", httpArgs,
                    getContext());
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            // An empty reply is dropped without a refresh. A reply that does not parse is only
            // logged.
            if (!result.equals("")) {
                DaiChuLiBean bean = JsonUtils.parseObject(getContext(), result,
                        DaiChuLiBean.class);
                if (bean != null) {
                    ((FuWuActivity)activity).onRefresh();
                } else {
                    L.e("数据为空");
                }
            }
        }
    }
}
