/*
 * Shows the shop's cash codes and lets the user add new ones by scanning. Each onResume calls
 * flushList, which posts the shop id with a signature to the point list endpoint and rebuilds the
 * list from entries whose role matches type. The add button asks for camera permission; once
 * granted, the base class calls doSomeThings, which starts the scanner. The scan result comes back
 * through onActivityResult, is verified by a second task, and on success opens EditPointActivity.
 * Returning from that screen resumes this activity and reloads the list.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.fenroren.selraro.R;

import java.util.LinkedHashMap;
import java.util.Timer;
import java.util.TimerTask;

import selraro.npay.com.tunionbase.activity.bean.CashManagementBean;
import selraro.npay.com.tunionbase.activity.bean.NoDataBean;
import selraro.npay.com.tunionbase.activity.holder.CashManagementViewHolder;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;

import zxing.surpoot.android.CaptureActivity;

public class CashManagementActivity extends BaseActivity {

    /**
     * Role filter for listed entries and the role passed to EditPointActivity; initView sets it to
     * "2" before it is read.
     */
    String type = "1";
    String title = "添加收银码";
    /**
     * Last parsed list response, replaced on every reload.
     */
    CashManagementBean cashManagementBean;
    @BindView(R.id.sc)
    ScrollView sc;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.lin3)
    LinearLayout lin3;
    @BindView(R.id.linear_group_view)
    LinearLayout linearGroupView;
    LayoutInflater layoutInflater;
    public static final int CASH_REQUERT_CODE=0x7b;//123
    /**
     * Passed to getPermissionAndDoSomeThingsIfAgree and matched in doSomeThings to start the
     * scanner.
     */
    public static final int CASH_PERMISSION_CODE=0x14D;//333
    @Override
    public void doSomeThings(int requestCode) {
        super.doSomeThings(requestCode);
        if (requestCode==CASH_PERMISSION_CODE){
            startCapActivity();
        }
    }

    /**
     * Starts the scanner and locks the add button for 2000 ms so quick repeated taps do not start
     * several scans.
     */
    private void startCapActivity(){
        IntentIntegrator integrator = new IntentIntegrator(this);
        integrator.setCaptureActivity(CaptureActivity.class)
                .setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES)
                .setPrompt("请对准二维码")
                .setCameraId(0)
                .setBeepEnabled(false)
                .setBarcodeImageEnabled(false)
                .setOrientationLocked(false)
                .initiateScan();

        // block repeated taps on the add button for two seconds
        tv_right.setClickable(false);
        // The Timer fires once and cancels itself inside run, so its thread stops after
        // re-enabling the button.
        final Timer timer=new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                // TimerTask runs on the timer's own thread, so the view change has to be posted to
                // the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tv_right.setClickable(true);
                    }
                });
            }
        },2000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // ZXing returns null here when the request code is not its scan request, so results
            // meant for other requests are ignored.
            IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            if (result != null) {
                // Contents are null when the scan is cancelled, and then no verification request
                // is sent.
                if (result.getContents() != null) {
                    String erweima = result.getContents();
                    new YanzhengAsync(this,erweima).execute();
                }
            }
        }catch (Exception e){
            L.e(Log.getStackTraceString(e));
        }
    }

    @Override
    public int setLayout() {
        return R.layout.activity_cash_management;
    }

    @Override
    public void initView() {
        titletext.setText("收银码管理");
        tv_left.setVisibility(View.VISIBLE);
        // Because type is "2" at the check below, the first branch sets the labels and empty-state
        // image.
        type="2";
        tv_right.setText("添加");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The scan starts only after permission is granted, through doSomeThings.
                getPermissionAndDoSomeThingsIfAgree(CASH_PERMISSION_CODE, Manifest.permission.CAMERA);
            }
        });

        if (type.equals("2")){
            titletext.setText("收银码管理");
            title="添加收银码";
            img.setImageResource(R.mipmap.empty_shouyin);
            tv.setText("尚未添加收银码");

        }else {
            titletext.setText("点单码管理");
            title="添加点单码";
            img.setImageResource(R.mipmap.empty_diandan);
            tv.setText("尚未添加点单码");
        }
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

    /**
     * Reloads on every resume, including the return from EditPointActivity after a code is added.
     */
    @Override
    protected void onResume() {
        super.onResume();

        flushList();
    }

    public void flushList(){
        new HuoquShouyinmaAsync(this).execute();
    }

    /**
     * Sends the scanned text to the verify endpoint and, if the reply parses, opens the edit
     * screen in add mode.
     */
    class YanzhengAsync extends BaseAsyncTask {


        String strUrl;
        public YanzhengAsync(Activity activity,String strUrl) {
            super(activity);
            this.strUrl=strUrl;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("strUrl", strUrl);
            // The signature is computed over the arguments before sign itself is added, so sign is
            // not part of its own input.
            String sign = MD5Utils.getVerify(httpArgs);
            L.e(sign);
            httpArgs.put("sign",sign);
            String result = HttpsUtils.postAsyn("?r=merchant/ShortCodeVerify",
                    httpArgs,CashManagementActivity.this.getApplicationContext());

            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e("--------------------------------------");
            L.e(result);
            // An empty reply skips all handling; no screen opens and nothing is shown.
            if (!result.equals("")){
                NoDataBean noDataBean = JsonUtils.parseObject(CashManagementActivity.this.context, result, NoDataBean.class);
                if (noDataBean != null) {
                    // The edit screen receives the current role, the scanned text as url, and
                    // isEdit false to mark a new entry.
                    Intent in=new Intent(CashManagementActivity.this, EditPointActivity.class);
                    in.putExtra("role",type);
                    in.putExtra("url",strUrl);
                    in.putExtra("isEdit",false);
                    startActivity(in);
                }else {
                    L.e("数据为空");

                }

            }
        }
    }
    /**
     * Fetches the shop's code list without the task dialog and fills linearGroupView with entries
     * of the current role.
     */
    class HuoquShouyinmaAsync extends BaseAsyncTask {

        public HuoquShouyinmaAsync(Activity activity) {
            super(activity);
            this.dialogIsOpen=false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("shopId",BaseApplication.shopID);
            String sign = MD5Utils.getVerify(httpArgs);
            L.e(sign);
            httpArgs.put("sign",sign);
            String result = HttpsUtils.postAsyn("?r=merchant/PointList",
                    httpArgs,CashManagementActivity.this.getApplicationContext());

            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e("--------------------------------------");
            L.e(result);
            if (!result.equals("")){
                cashManagementBean = JsonUtils.parseObject(CashManagementActivity.this.context, result, CashManagementBean.class);
                if (cashManagementBean != null) {
                    int count=0;
                    // Clears earlier rows first, since this runs on every resume and would
                    // otherwise add the same items again.
                    CashManagementActivity.this.linearGroupView.removeAllViews();
                    // Only entries whose role equals type are shown; for example, with roles "1",
                    // "2", "2" two rows are added and count ends at 2.
                    for (CashManagementBean.DataBean db:cashManagementBean.getData()){
                        if (db.getRole().equals(CashManagementActivity.this.type)){
                            addItemView(db);
                            count++;

                        }
                    }

                    // With no matching entries, the scroll view is hidden and the empty-state
                    // layout (lin3) is shown instead.
                    if (count==0){
                        sc.setVisibility(View.GONE);
                        lin3.setVisibility(View.VISIBLE);
                    }else {
                        sc.setVisibility(View.VISIBLE);
                        lin3.setVisibility(View.GONE);
                    }

                }else {
                    L.e("数据为空");


                }

            }
        }

        /**
         * When the base task reports no data, the list switches to the same empty state used when
         * count is zero.
         */
        @Override
        public void thereIsNodata() throws Exception {
            super.thereIsNodata();
            sc.setVisibility(View.GONE);
            lin3.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Inflates one row and lets CashManagementViewHolder bind the entry to it; the holder instance
     * is not kept.
     */
    private void addItemView(CashManagementBean.DataBean db) {
        layoutInflater = LayoutInflater.from(this);
        // With a null parent the row's root layout_* attributes are not applied; addView then
        // gives it the container's default layout parameters.
        View vi = layoutInflater.inflate(R.layout.activity_cash_management_item, null);
        new CashManagementViewHolder(this,vi,db);
        linearGroupView.addView(vi);

    }
}
