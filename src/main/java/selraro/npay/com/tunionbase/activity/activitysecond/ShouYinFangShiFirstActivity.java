/*
 * Shows one payment method, identified by the intent extras "id" and "typeName", together with the
 * coupons attached to it. Every onResume calls flush, which runs ListAsync to post zhifuAttr=id.
 * On a successful parse, it rebuilds item_lin with one row per coupon. A row's delete button opens
 * a confirm dialog, and confirming runs DeleAsync with that coupon's zacId. A successful delete
 * shows a toast and flushes again. The settings button opens an edit screen for result 456, which
 * either closes this screen or replaces the name and id. The add button opens a coupon screen, and
 * its changes appear through the refresh in onResume.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fenroren.selraro.R;

import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.activity.activity.ShouYingFangShiAddActivity;
import selraro.npay.com.tunionbase.activity.bean.ShouYingFangSHiYouHuiListBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseBean;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;

public class ShouYinFangShiFirstActivity extends BaseActivity {
    @BindView(R.id.setting_btn)
    TextView setting_btn;
    @BindView(R.id.add_btn)
    TextView add_btn;
    @BindView(R.id.item_lin)
    LinearLayout item_lin;
    @BindView(R.id.name_tv)
    TextView name_tv;
    /**
     * The payment method id, sent as zhifuAttr and passed to both child screens. initView and
     * onActivityResult overwrite the initial "".
     */
    String id = "";

    @OnClick(R.id.setting_btn)
    void setting_btn() {
        Intent in = new Intent(context, ShouYingFangShiAddActivity.class);
        in.putExtra("type", "2");
        in.putExtra("typeName", name_tv.getText().toString());
        in.putExtra("id", id);
        // Request code 456 is the value onActivityResult checks to recognise this screen's result.
        startActivityForResult(in, 456);
    }

    @OnClick(R.id.add_btn)
    void add_btn() {
        // No result is requested here, because the list is reloaded in onResume when this screen
        // returns.
        Intent in = new Intent(context, ShouYinFangShiYouHuiQuanActivity.class);
        in.putExtra("zhifuAttr", id);
        in.putExtra("typeName", name_tv.getText().toString());
        startActivity(in);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result that is both from the settings screen and RESULT_OK is handled, so a
        // cancelled edit leaves the title, name and id as they were.
        if (requestCode == 456 && resultCode == RESULT_OK) {
            // When isDele is set, the payment method no longer applies, so this screen closes
            // instead of refreshing.
            if (data.getBooleanExtra("isDele", false)) {
                finish();
            } else {
                titletext.setText(data.getStringExtra("typeName"));
                name_tv.setText(data.getStringExtra("typeName"));
                // The returned id replaces the old one, so the next flush and any new child screen
                // use it.
                id = data.getStringExtra("id");
            }
        }
    }

    @Override
    public int setLayout() {
        return R.layout.activity_shouyingfangshi_first;
    }

    @Override
    public void initView() {
        titletext.setText(getIntent().getStringExtra("typeName"));
        name_tv.setText(getIntent().getStringExtra("typeName"));
        tv_left.setVisibility(View.VISIBLE);
        // flush reads id, so it has to be assigned here before the first onResume loads the list.
        id = getIntent().getStringExtra("id");
    }

    @Override
    public void setClick() {

    }

    @Override
    public void requestOnce() {

    }

    @Override
    public void refreshAlways() {

    }

    @Override
    public void requestAlways() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, which covers the first display and the return from either child
        // screen.
        flush();
    }

    private void flush() {
        // execute() uses AsyncTask's serial executor, so list and delete tasks from this screen
        // run one after another.
        new ListAsync(this).execute();
    }

    private void addYouHuiView(final ShouYingFangSHiYouHuiListBean.DataBean.ListBean listBean) {
        // Each call appends a new row to item_lin, so callers must clear item_lin first or rows
        // repeat.
        View vi = LayoutInflater.from(this).inflate(R.layout.activity_shouyinfangshi_item, null);
        TextView tv1 = (TextView) vi.findViewById(R.id.tv1);
        TextView dele_btn = (TextView) vi.findViewById(R.id.dele_btn);
        tv1.setText(listBean.getCouponName());
        dele_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the positive button starts the delete; the negative button just closes the
                // dialog.
                new MaterialDialog.Builder(ShouYinFangShiFirstActivity.this)
                        .content("确认移除" + listBean.getCouponName())
                        .positiveText("确定")
                        .positiveColor(getResources().getColor(R.color.tab_yellow))
                        .negativeText("取消")
                        .negativeColor(getResources().getColor(R.color.ziti_2))
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // zacId is passed as the first execute argument and read back as
                                // params[0] in DeleAsync.
                                new DeleAsync(ShouYinFangShiFirstActivity.this).execute(listBean.getZacId());
                            }
                        })
                        .show();
            }
        });
        item_lin.addView(vi);
    }

    class ListAsync extends BaseAsyncTask {
        public ListAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("zhifuAttr", id);

            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            // This request is signed over zhifuAttr alone; sign is appended after the hash is
            // taken.
            String json = HttpsUtils.postAsyn("?r=zhifuattr/couponlist", httpArgs, getApplicationContext());
            L.e(json);
            return json;
        }

        @Override
        public void AfterTask(String json) {
            ShouYingFangSHiYouHuiListBean shouYingFangSHiYouHuiListBean = JsonUtils.parseObject(context, json, ShouYingFangSHiYouHuiListBean.class);
            if (shouYingFangSHiYouHuiListBean != null) {
                // Rows are cleared only after a successful parse, so a failed fetch leaves the
                // previous list on screen.
                item_lin.removeAllViews();
                for (ShouYingFangSHiYouHuiListBean.DataBean.ListBean listBean : shouYingFangSHiYouHuiListBean.getData().getList()) {
                    addYouHuiView(listBean);
                }
            }
        }
    }

    class DeleAsync extends BaseAsyncTask {
        public DeleAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            // zacId comes from the dialog's execute call, which is why doInTask reads params[0].
            httpArgs.put("zacId", params[0]);
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String json = HttpsUtils.postAsyn("?r=zhifuattr/couponremove", httpArgs, getApplicationContext());
            L.e(json);
            return json;
        }

        @Override
        public void AfterTask(String json) {
            BaseBean baseBean = JsonUtils.parseObject(context, json, BaseBean.class);
            // On success the whole list is fetched again through flush rather than removing the
            // single row locally.
            if (baseBean != null) {
                T.showLong(context, "删除成功");
                flush();
            }
        }
    }
}
