/*
 * Manages the shop's link to the Meituan takeaway service. On every resume it asks the server
 * whether any store is linked and switches between the unlinked layout, which shows an authorise
 * button in the title bar, and the linked layout with unbind, goods-linking and order-accepting
 * controls. Authorise and unbind both fetch a URL and open it in WebViewActivity. The accept mode,
 * manual or automatic, lives only in jieduan_btn's tag: GetSettingAsync fills it from the server,
 * the ChooseBaseActivity result overwrites it, and SettingAsync reads it to save it. Every request
 * sends shopId plus a sign computed over the parameters put before it.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.fenroren.selraro.R;

import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.activity.activity.WebViewActivity;
import selraro.npay.com.tunionbase.activity.baseactivity.ChooseBaseActivity;
import selraro.npay.com.tunionbase.activity.bean.MeiTauneWaiMaiJieDanBean;
import selraro.npay.com.tunionbase.activity.bean.MeiTuanWaiMaiBangDingBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseBean;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;

public class MeiTuanWaiMaiActivity extends BaseActivity {
    @BindView(R.id.lin)
    LinearLayout lin;
    @BindView(R.id.no_date_lin)
    LinearLayout no_date_lin;
    @BindView(R.id.jiechu_btn)
    TextView jiechu_btn;
    @BindView(R.id.guanlian_btn)
    TextView guanlian_btn;
    @BindView(R.id.jieduan_btn)
    TextView jieduan_btn;

    @Override
    public int setLayout() {
        return R.layout.activity_meituanwaimai;
    }

    @Override
    public void initView() {

        tv_left.setVisibility(View.VISIBLE);
        titletext.setText("美团外卖");


        tv_right.setText("授权");
        // Authorise button, made visible only while the server reports no linked store.
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new GetUrlAsync(MeiTuanWaiMaiActivity.this).execute();
            }
        });
        jieduan_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the shared two-choice screen with the current mode preselected: type 0 for
                // manual, 1 for automatic.
                Intent in = new Intent(MeiTuanWaiMaiActivity.this, ChooseBaseActivity.class);
                in.putExtra("titlename", "接单设置");
                in.putExtra("type_1_name", "手动接单");
                in.putExtra("type_2_name", "自动接单");
                // Relies on the tag being set: initView sets it to manual, and GetSettingAsync
                // later replaces it with the server value.
                if (jieduan_btn.getTag().toString().equals("手动接单")) {
                    in.putExtra("type", 0);
                } else {
                    in.putExtra("type", 1);
                }
                startActivityForResult(in, 111);
            }
        });
        // Manual is the default until GetSettingAsync returns, so a failed or empty query leaves
        // the button on manual.
        jieduan_btn.setTag("手动接单");
        new GetSettingAsync(this).execute();

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed result for the accept-mode request is handled; a cancelled choice
        // leaves both the tag and the server setting unchanged.
        if (requestCode == 111 && resultCode == RESULT_OK) {
            // istype "0" or empty means manual; any other value means automatic, matching the type
            // 0 and 1 sent when the choice screen was opened.
            if (data.getStringExtra("istype").equals("0") || data.getStringExtra("istype").equals("")) {
                jieduan_btn.setTag("手动接单");
            } else {
                jieduan_btn.setTag("自动接单");
            }
            // Saved right after the tag changes, since SettingAsync takes the value to send from
            // the tag.
            new SettingAsync(this).execute();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the authorise or unbind web page, so the
        // layout follows the server's current link state.
        flush();
    }

    private void flush() {
        new FirstAsync(this).execute();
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

    @OnClick(R.id.jiechu_btn)
    void jiechu_btn() {
        // Unbinding starts only after the positive button is pressed; cancelable(false) keeps back
        // and outside taps from dismissing the dialog.
        new MaterialDialog.Builder(MeiTuanWaiMaiActivity.this)
                .content("确定解除授权？")
                .cancelable(false)
                .negativeText("取消")
                .positiveColor(getResources().getColor(R.color.tab_yellow))
                .positiveText("确定")
                .negativeColor(getResources().getColor(R.color.ziti_2))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        new JieBangAsync(MeiTuanWaiMaiActivity.this).execute();
                    }
                })
                .show();
    }

    /**
     * 获取授权链接
     */
    class GetUrlAsync extends BaseAsyncTask {

        public GetUrlAsync(Activity activity) {
            super(activity);
            // dialogIsOpen is cleared here and in the other two link tasks, while the two setting
            // tasks leave the base default.
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("shopId", BaseApplication.shopID);
            // sign covers only the parameters added so far, so it must be computed after every
            // other argument and before sign itself is put.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=meituan/storemap", httpArgs, getApplicationContext());
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e("--------------------------------------");
            L.e(result);
            // An empty result is ignored without logging.
            if (!result.equals("")) {
                // BaseBean parsing acts only as a gate here; a null return leads to logging only.
                BaseBean bean = JsonUtils.parseObject(MeiTuanWaiMaiActivity.this.context, result, BaseBean.class);
                if (bean != null) {

                    // The URL is read from the raw JSON under data.url, not from the bean; a reply
                    // whose data object is absent throws here instead of opening the page.
                    String url = JSON.parseObject(result).getJSONObject("data").getString("url");
                    L.e("url--" + url);
                    Intent in = new Intent(MeiTuanWaiMaiActivity.this, WebViewActivity.class);
                    in.putExtra("title", "美团外卖授权");
                    in.putExtra("url", url);
                    startActivity(in);
                } else {
                    L.e("数据为空");
                }
            }
        }
    }

    /**
     * 判断当前页面显示样式
     */
    class FirstAsync extends BaseAsyncTask {

        public FirstAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("shopId", BaseApplication.shopID);
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=meituan/storelist", httpArgs, getApplicationContext());
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (!result.equals("")) {
                MeiTuanWaiMaiBangDingBean bean = JsonUtils.parseObject(MeiTuanWaiMaiActivity.this.context, result, MeiTuanWaiMaiBangDingBean.class);
                if (bean != null) {
                    // An empty store list means no link, so the authorise button and the empty
                    // layout are shown; one or more stores means linked and the button is hidden.
                    if (bean.getData().size() <= 0) {
                        tv_right.setVisibility(View.VISIBLE);
                        no_date_lin.setVisibility(View.VISIBLE);
                        lin.setVisibility(View.GONE);
                    } else {
                        tv_right.setVisibility(View.GONE);
                        no_date_lin.setVisibility(View.GONE);
                        lin.setVisibility(View.VISIBLE);
                    }
                } else {
                    L.e("数据为空");
                }
            }
        }
    }

    @OnClick(R.id.guanlian_btn)
    void guanlian_btn() {
        // Goods linking opens a separate screen; nothing here waits for its result.
        Intent in = new Intent(MeiTuanWaiMaiActivity.this, MeiTuanChooseGoodActivity.class);
        startActivity(in);
    }

    /**
     * 解绑
     */
    class JieBangAsync extends BaseAsyncTask {

        public JieBangAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("shopId", BaseApplication.shopID);
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            // Same request shape as the authorise call, differing only in endpoint; the reply is
            // also expected to carry data.url.
            String result = HttpsUtils.postAsyn("?r=meituan/storeunmap", httpArgs, getApplicationContext());
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (!result.equals("")) {
                BaseBean bean = JsonUtils.parseObject(MeiTuanWaiMaiActivity.this.context, result, BaseBean.class);
                if (bean != null) {
                    // Unbinding is finished in a web page opened from the returned URL; the layout
                    // is refreshed by flush when this activity resumes.
                    String url = JSON.parseObject(result).getJSONObject("data").getString("url");
                    L.e("url--" + url);
                    Intent in = new Intent(MeiTuanWaiMaiActivity.this, WebViewActivity.class);
                    in.putExtra("title", "美团外卖解绑");
                    in.putExtra("url", url);
                    startActivity(in);
                } else {
                    L.e("数据为空");
                }
            }
        }
    }

    /**
     * 获取接单设置
     */
    class GetSettingAsync extends BaseAsyncTask {

        public GetSettingAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("shopId", BaseApplication.shopID);
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            // Uses the activity context, where the three link tasks pass the application context.
            String result = HttpsUtils.postAsyn("?r=meituan/confirmquery", httpArgs, MeiTuanWaiMaiActivity.this.context);
            L.e(result);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            if (!result.equals("")) {
                MeiTauneWaiMaiJieDanBean bean = JsonUtils.parseObject(MeiTuanWaiMaiActivity.this.context, result, MeiTauneWaiMaiJieDanBean.class);
                if (bean != null) {
                    // autoConfirm "0" is manual; any other value is automatic.
                    if (bean.getData().getAutoConfirm().equals("0")) {
                        jieduan_btn.setTag("手动接单");
                    } else {
                        jieduan_btn.setTag("自动接单");
                    }

                } else {
                    L.e("数据为空");
                }
            }
        }
    }

    /**
     * 接单设置
     */
    class SettingAsync extends BaseAsyncTask {

        public SettingAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("shopId", BaseApplication.shopID);
            // Reverse of the mapping used when reading: manual sends "0", anything else "1".
            // autoConfirm is added before signing so it is covered by sign.
            if (jieduan_btn.getTag().toString().equals("手动接单")) {
                httpArgs.put("autoConfirm", "0");
            } else {
                httpArgs.put("autoConfirm", "1");
            }
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=meituan/confirmconfig", httpArgs, MeiTuanWaiMaiActivity.this.context);
            L.e(result);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            if (!result.equals("")) {
                BaseBean bean = JsonUtils.parseObject(MeiTuanWaiMaiActivity.this.context, result, BaseBean.class);
                // Only logs on failure; the tag keeps the newly chosen mode whatever the server
                // replies.
                if (bean == null) {
                    L.e("数据为空");
                }
            }
        }
    }

}
