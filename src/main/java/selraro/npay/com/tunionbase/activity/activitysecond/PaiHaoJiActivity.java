/*
 * Lists the items returned by the GetShopTV request for the current shop, and opens
 * AddPaiHaoJiActivity to add or edit one. Each time the screen resumes, flush runs FirstAsync,
 * which posts the shop id and then either shows the lin3 placeholder or fills shopownerGroup
 * through addShoponerItem. The title bar's right button starts a QR scan. onActivityResult accepts
 * only codes containing "paihaoji" and opens AddPaiHaoJiActivity with type "1". Each row's edit
 * button opens the same screen with type "2", the row's name and its id.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.fenroren.selraro.R;

import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.activity.bean.PaiHaoJiListBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;

import zxing.surpoot.android.CaptureActivity;

public class PaiHaoJiActivity extends BaseActivity {
    @BindView(R.id.shopowner_group)
    LinearLayout shopownerGroup;
    @BindView(R.id.lin3)
    LinearLayout lin3;
    @BindView(R.id.sc)
    ScrollView sc;
    LayoutInflater layoutInflater;
    /**
     * bean holds the last parsed reply. addShoponerItem iterates its data list, so bean must be
     * set before that call.
     */
    PaiHaoJiListBean bean;

    @Override
    public int setLayout() {
        return R.layout.activity_paihaoji;
    }

    @Override
    public void initView() {
        titletext.setText("排号机管理");
        tv_left.setVisibility(View.VISIBLE);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("添加");
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scanning goes through the library's IntentIntegrator but uses the app's own
                // CaptureActivity, and the result comes back in onActivityResult.
                IntentIntegrator integrator = new IntentIntegrator(PaiHaoJiActivity.this);
                integrator.setCaptureActivity(CaptureActivity.class);
                integrator.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES);
                integrator.setPrompt("请对准二维码");// 底部的提示文字，设为""可以置空
                integrator.setCameraId(0);// 前置或者后置摄像头
                integrator.setBeepEnabled(false);// 扫描成功的「哔哔」声，默认开启
                integrator.setBarcodeImageEnabled(false);// 是否保留扫码成功时候的截图
                integrator.setOrientationLocked(false);// 扫码时候拍照以后屏幕是否会旋转
                integrator.initiateScan();
            }
        });
        // Created once here and reused by addShoponerItem for every row.
        layoutInflater = LayoutInflater.from(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // parseActivityResult returns null for request codes that are not the scanner's, and
            // getContents is null when the scan was cancelled, so both are checked before use.
            IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            if (result != null && result.getContents() != null) {
                String erweima = result.getContents();
                // Only codes containing the marker "paihaoji" are accepted. Anything else shows a
                // short message and opens nothing.
                if (!erweima.contains("paihaoji")) {
                    selraro.npay.com.tunionbase.mybaseapp.utils.T.showShort(context, "非排号机二维码");
                } else {
                    Intent in = new Intent(context, AddPaiHaoJiActivity.class);
                    in.putExtra("type", "1");
                    in.putExtra("name", "");
                    // Both markers are removed from the code to give the tv_mac value; for
                    // example, "paihaojiAB12" becomes "AB12". Type "1" and an empty name set this
                    // scan start apart from a row edit, which passes "2", a name and an id.
                    in.putExtra("tv_mac", erweima.replace("jiaohaoji", "").replace("paihaoji", ""));
                    startActivity(in);
                }
            }
        } catch (Exception e) {
            // Any exception from parsing or starting the activity is caught and passed to L.e as a
            // stack-trace string, so a bad scan result does not crash the screen.
            L.e(Log.getStackTraceString(e));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means the list shows changes made in AddPaiHaoJiActivity once
        // the user comes back.
        flush();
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

    void flush() {
        new FirstAsync(this).execute();
    }

    class FirstAsync extends BaseAsyncTask {

        public FirstAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String[] params) {
            // The shop id is sent under both shopId and shop_id. The sign is computed over the
            // arguments before it is added, so it never covers itself, and any parameter added
            // after the sign line would not be signed.
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("shopId", BaseApplication.shopID);
            httpArgs.put("shop_id", BaseApplication.shopID);
            httpArgs.put("type", "0");

            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);

            String result = HttpsUtils.postAsyn("?r=TakeNumbers/GetShopTV",
                    httpArgs, getApplicationContext());
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            // An empty result skips all view changes, leaving the previous list or placeholder on
            // screen. A null parse result is only logged.
            if (!result.equals("")) {
                bean = JsonUtils.parseObject(context, result, PaiHaoJiListBean.class);
                if (bean != null) {
                    // Empty data shows lin3 and hides the scroll view. Otherwise the rows are
                    // rebuilt.
                    if (bean.getData().size() == 0) {
                        sc.setVisibility(View.GONE);
                        lin3.setVisibility(View.VISIBLE);
                    } else {
                        sc.setVisibility(View.VISIBLE);
                        lin3.setVisibility(View.GONE);
                        addShoponerItem();
                    }
                } else L.e("数据为空");
            }
        }

        @Override
        public void thereIsNodata() throws Exception {
            // After the base no-data handling runs, the same placeholder state as an empty list is
            // shown.
            super.thereIsNodata();
            sc.setVisibility(View.GONE);
            lin3.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 动态加载排号机列表项
     */
    private void addShoponerItem() {
        // Old rows are removed first, so each refresh replaces the list instead of appending
        // duplicates.
        shopownerGroup.removeAllViews();
        for (final PaiHaoJiListBean.DataBean bb : bean.getData()) {
            // The row is inflated with a null parent, so layout_ attributes on its root are
            // ignored and addView gives it shopownerGroup's default layout parameters.
            View vi = layoutInflater.inflate(R.layout.paihaoji_item, null);
            TextView tv_name = (TextView) vi.findViewById(R.id.tv_name);
            TextView editBtn = (TextView) vi.findViewById(R.id.edit_btn);
            tv_name.setText(bb.getTv_name());
            // bb is final, so each listener keeps its own row's data. The numeric id is turned
            // into a String extra by concatenating it with "".
            editBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent in = new Intent(context, AddPaiHaoJiActivity.class);
                    in.putExtra("type", "2");
                    in.putExtra("name", bb.getTv_name());
                    in.putExtra("id", "" + bb.getId());
                    startActivity(in);
                }
            });
            shopownerGroup.addView(vi);
        }
    }
}
