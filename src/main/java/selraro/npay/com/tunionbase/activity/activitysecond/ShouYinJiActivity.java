/*
 * Lists the cash registers bound to the current shop and lets the user add, edit or unbind them.
 * Each onResume posts shopId with an MD5 sign to the cashregisterlist endpoint, then rebuilds the
 * scrolling list or shows the lin3 empty view. The add button asks for camera permission and then
 * starts a zxing scan. A scanned text whose third comma-separated field is "huoom" opens
 * ShouYinJiEditActivity. Each row's unbind button asks for confirmation in a dialog, posts that
 * row's sn, and reloads the list on success.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.fenroren.selraro.R;

import java.util.LinkedHashMap;
import java.util.Timer;
import java.util.TimerTask;

import selraro.npay.com.tunionbase.activity.bean.NoDataBean;
import selraro.npay.com.tunionbase.activity.bean.ShouYingJiListBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;

import zxing.surpoot.android.CaptureActivity;

public class ShouYinJiActivity extends BaseActivity {

    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.lin3)
    LinearLayout lin3;
    /**
     * Reassigned on every addItemView call rather than created once.
     */
    LayoutInflater layoutInflater;
    @BindView(R.id.linear_group_view)
    LinearLayout linearGroupView;
    /**
     * Holds the most recent parsed list response; it is replaced on each reload.
     */
    ShouYingJiListBean shouYingJiListBean;
    @BindView(R.id.sc)
    ScrollView sc;

    /**
     * Starts the scan only for the same 333 that initView passes when requesting the camera
     * permission; any other action falls through to the base behaviour.
     */
    @Override
    public void doSomeThings(int action) {
        super.doSomeThings(action);
        // 333 is the request code used when asking for the camera permission
        if (action == 333) {
            startCapActivity();
        }
    }

    /**
     * Scans with the bundled CaptureActivity for any barcode format, using camera 0, no beep and
     * no saved image; the result comes back through onActivityResult.
     */
    private void startCapActivity() {
        IntentIntegrator integrator = new IntentIntegrator(this);
        integrator.setCaptureActivity(CaptureActivity.class)
                .setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES)
                .setPrompt("请对准二维码")
                .setCameraId(0)
                .setBeepEnabled(false)
                .setBarcodeImageEnabled(false)
                .setOrientationLocked(false)
                .initiateScan();
        // Blocks repeated taps on the add button so a second scan cannot be started while the
        // first is opening.
        tv_right.setClickable(false);
        final Timer timer = new Timer();
        // The task runs once after 2000 ms on the Timer's own thread, so the button is only
        // touched through runOnUiThread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Cancelling inside the task ends the Timer thread after its single run.
                timer.cancel();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tv_right.setClickable(true);
                    }
                });
            }
        }, 2000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Returns null for request codes that do not belong to the scanner, so unrelated
            // results are ignored.
            IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            if (result != null) {
                // Contents are null when the scan was cancelled, and then nothing happens.
                if (result.getContents() != null) {
                    String erweima = result.getContents();
                    try {
                        // Needs at least three comma-separated fields, for example "a,b,huoom"
                        // gives index 2 "huoom" and opens the edit screen. Input like "a,b" or
                        // "a,b," splits to two elements and throws, which the inner catch turns
                        // into the same toast as a mismatch.
                        if (erweima.split(",")[2].equals("huoom")) {
                            Intent in = new Intent(ShouYinJiActivity.this, ShouYinJiEditActivity.class);
                            in.putExtra("url", erweima);
                            // isEdit false tells the edit screen this is a new binding, whereas
                            // rows open the settings screen with true.
                            in.putExtra("isEdit", false);
                            startActivity(in);
                        } else {
                            selraro.npay.com.tunionbase.mybaseapp.utils.T.showShort(context, "非收银机二维码");
                        }
                    } catch (Exception e) {
                        selraro.npay.com.tunionbase.mybaseapp.utils.T.showShort(context, "非收银机二维码");
                    }
                }
            }

        } catch (Exception e) {
            L.e(Log.getStackTraceString(e));
        }
    }

    @Override
    public int setLayout() {
        return R.layout.activity_cash_management;
    }

    @Override
    public void initView() {
        titletext.setText("收银机管理");
        tv_left.setVisibility(View.VISIBLE);
        tv_right.setText("添加");
        tv_right.setVisibility(View.VISIBLE);
        // Rather than scanning directly, the click only requests the camera permission; the scan
        // starts from doSomeThings with 333.
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPermissionAndDoSomeThingsIfAgree(333, Manifest.permission.CAMERA);
            }
        });
    }

    @Override
    public void setClick() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume shows changes made on the edit or settings screens once the
        // user comes back.
        new HuoquShouyinmaAsync(this).execute();
    }

    class HuoquShouyinmaAsync extends BaseAsyncTask {

        public HuoquShouyinmaAsync(Activity activity) {
            super(activity);
            // Sets the inherited dialogIsOpen flag to false; JieBangAsync leaves it at the base
            // default.
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("shopId", BaseApplication.shopID);
            // The sign is computed over the map while it holds only shopId, so "sign" is never
            // part of its own input.
            String sign = MD5Utils.getVerify(httpArgs);
            L.e(sign);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=merchant/cashregisterlist", httpArgs, getApplicationContext());
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e("--------------------------------------");
            L.e(result);
            // An empty string result leaves the current list and visibility unchanged.
            if (!result.equals("")) {
                shouYingJiListBean = JsonUtils.parseObject(context, result, ShouYingJiListBean.class);
                if (shouYingJiListBean != null) {
                    // Clearing first is required because onResume reloads repeatedly; without it
                    // rows would be appended again each time.
                    linearGroupView.removeAllViews();
                    for (ShouYingJiListBean.DataBean.ListBean db : shouYingJiListBean.getData().getList()) {
                        addItemView(db);
                    }
                    // An empty list switches to the lin3 view, so the scroll area never shows with
                    // no rows.
                    if (shouYingJiListBean.getData().getList().size() == 0) {
                        sc.setVisibility(View.GONE);
                        lin3.setVisibility(View.VISIBLE);
                    } else {
                        sc.setVisibility(View.VISIBLE);
                        lin3.setVisibility(View.GONE);
                    }
                } else {
                    L.e("数据为空");
                }
            }
        }

        @Override
        public void thereIsNodata() throws Exception {
            super.thereIsNodata();
            sc.setVisibility(View.GONE);
            lin3.setVisibility(View.VISIBLE);
        }


    }


    private void addItemView(ShouYingJiListBean.DataBean.ListBean db) {
        // Inflated without a parent, so the row's root layout params come from addView rather than
        // from the XML.
        layoutInflater = LayoutInflater.from(this);
        View vi = layoutInflater.inflate(R.layout.activity_shouyingji_item, null);
        TextView bianhao_tv = (TextView) vi.findViewById(R.id.bianhao_tv);
        TextView shouyingma_tv = (TextView) vi.findViewById(R.id.shouyingma_tv);
        TextView edit_btn = (TextView) vi.findViewById(R.id.edit_btn);
        TextView jiebang_btn = (TextView) vi.findViewById(R.id.jiebang_btn);
        bianhao_tv.setText(db.getTag());
        shouyingma_tv.setText("SN号: " + db.getSn());
        // db is captured by the listeners, so each row's buttons act on that row's own register
        // data.
        edit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes sn, tag, adTime, adImgs and code with isEdit true, so the settings screen
                // edits an existing register.
                Intent in = new Intent(ShouYinJiActivity.this, ShouYingJiSettingChooseActivity.class);
                in.putExtra("sn", db.getSn());
                in.putExtra("tag", db.getTag());
                in.putExtra("adTime", db.getAdTime());
                in.putExtra("adImgs", db.getAdImgs());
                in.putExtra("code", db.getCode());
                in.putExtra("isEdit", true);
                startActivity(in);
            }
        });
        jiebang_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Not cancelable, so only the two buttons close the dialog, and only the positive
                // one starts the unbind.
                new MaterialDialog.Builder(ShouYinJiActivity.this).content("确定解绑此收银机？")
                        .cancelable(false)
                        .negativeText("取消")
                        .positiveColor(getResources().getColor(R.color.tab_yellow))
                        .positiveText("确定")
                        .negativeColor(getResources().getColor(R.color.ziti_2))
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // The sn becomes params[0] in JieBangAsync.doInTask.
                                new JieBangAsync(ShouYinJiActivity.this).execute(db.getSn());
                            }
                        })
                        .show();
            }
        });
        linearGroupView.addView(vi);
    }

    class JieBangAsync extends BaseAsyncTask {
        public JieBangAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            // The LinkedHashMap keeps insertion order, so the sign covers shopId then sn, and
            // "sign" is added only after it is computed.
            httpArgs.put("shopId", BaseApplication.shopID);
            httpArgs.put("sn", params[0]);
            String sign = MD5Utils.getVerify(httpArgs);
            L.e(sign);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=merchant/cashregisterunbind", httpArgs, context);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (!result.equals("")) {
                NoDataBean bean = JsonUtils.parseObject(context, result, NoDataBean.class);
                // Any response that parses to a NoDataBean counts as success: the toast appears
                // and the list is fetched again.
                if (bean != null) {
                    selraro.npay.com.tunionbase.mybaseapp.utils.T.showShort(context, "解绑成功");
                    // Reloads through a new task because an AsyncTask-style instance can run only
                    // once.
                    new HuoquShouyinmaAsync(ShouYinJiActivity.this).execute();
                } else {
                    L.e("数据为空");
                }
            }
        }

    }


    class YanzhengAsync extends BaseAsyncTask {
        /**
         * Holds the full scanned text; only its first field is sent, but the edit screen gets the
         * whole string.
         */
        String strUrl;

        public YanzhengAsync(Activity activity, String strUrl) {
            super(activity);
            this.strUrl = strUrl;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            // Sends only the part before the first comma, for example "x,y,huoom" sends "x".
            httpArgs.put("strUrl", strUrl.split(",")[0]);
            String sign = MD5Utils.getVerify(httpArgs);
            L.e(sign);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=merchant/cashregisterquey", httpArgs, getApplicationContext());
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e("--------------------------------------");
            L.e(result);
            if (!result.equals("")) {
                NoDataBean noDataBean = JsonUtils.parseObject(context, result, NoDataBean.class);
                // On a parsed response this opens the edit screen with isEdit false, the same way
                // the direct scan path does.
                if (noDataBean != null) {
                    Intent in = new Intent(ShouYinJiActivity.this, ShouYinJiEditActivity.class);
                    in.putExtra("url", strUrl);
                    in.putExtra("isEdit", false);
                    startActivity(in);
                } else {
                    L.e("数据为空");
                }
            }
        }
    }

    /**
     * No periodic refresh is used; loading happens only in onResume.
     */
    @Override
    public void refreshAlways() {
    }

    @Override
    public void requestOnce() {

    }

    @Override
    public void requestAlways() {

    }
}
