/*
 * Shows a shop's list of tables. On every resume it posts the shop ID with a signature, rebuilds
 * the list with one inflated row per returned entry, and switches between the scroll view and an
 * empty placeholder. Each row is handed to DianDanMaViewHolder, which can call popView to open a
 * bottom popup. The popup can close itself, request a WeChat QR code for that table, or start a
 * barcode scan whose result comes back through onActivityResult to the stored holder. A QR reply
 * saying the account isn't authorized opens a dialog leading to GongZhongHaoActivity, and any
 * other reply reloads the list.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.Gravity;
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
import com.fenroren.selraro.R;

import java.util.LinkedHashMap;

import razerdp.basepopup.QuickPopupBuilder;
import razerdp.basepopup.QuickPopupConfig;
import razerdp.widget.QuickPopup;

import selraro.npay.com.tunionbase.activity.activitysecond.GongZhongHaoActivity;
import selraro.npay.com.tunionbase.activity.bean.DeviceListBean;
import selraro.npay.com.tunionbase.activity.holder.DianDanMaViewHolder;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;

import zxing.surpoot.android.CaptureActivity;

public class DianDanMaActivity extends BaseActivity {

    /**
     * Sent as the "role" extra when opening the add screen; nothing in this class changes it from
     * "1".
     */
    String type = "1";
    /**
     * onActivityResult forwards results here only when this is not null; this class never assigns
     * it.
     */
    public DianDanMaViewHolder dianDanMaViewHolder=null;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.sc)
    ScrollView sc;
    @BindView(R.id.lin3)
    LinearLayout lin3;
    DeviceListBean deviceListBean;
    @BindView(R.id.linear_group_view)
    LinearLayout linearGroupView;
    LayoutInflater layoutInflater;
    @Override
    public int setLayout() {
        return R.layout.activity_cash_management;
    }

    /**
     * Sets the header so its right button opens EditDianDanMaActivity in add mode (isEdit false),
     * and fills the empty-state image and text that lin3 shows when the list is empty.
     */
    @Override
    public void initView() {
        tv_left.setVisibility(View.VISIBLE);
        tv_right.setText("添加");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in=new Intent(DianDanMaActivity.this,EditDianDanMaActivity.class);
                in.putExtra("role",type);
                in.putExtra("isEdit",false);
                startActivity(in);
            }
        });
        titletext.setText("桌台管理");
        img.setImageResource(R.mipmap.zhuotai);
        tv.setText("尚未添加桌台");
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
     * A scan started from the popup returns here; it reaches the row holder only if one is stored,
     * otherwise only super handles it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (dianDanMaViewHolder != null)
            dianDanMaViewHolder.onActivityResult(requestCode,resultCode,data);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloading on each resume also refreshes the list after returning from the add screen or
        // the authorization screen, as well as on first display.
        flushList();
    }

    public void flushList()
    {
        new HuoquShouyinmaAsync(this).execute();
    }
    class HuoquShouyinmaAsync extends BaseAsyncTask {

        public HuoquShouyinmaAsync(Activity activity) {
            super(activity);
            // Clears the base task's dialogIsOpen flag for list loading; WXQRcodeAsync leaves it
            // at its default.
            dialogIsOpen=false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String,String> httpArgs= HttpsUtils.getNewHashMap();
            httpArgs.put("shopId", BaseApplication.shopID);
            // The signature is computed over the arguments before "sign" itself is added, so it
            // does not cover its own value.
            String sign=MD5Utils.getVerify(httpArgs);
            L.e(sign);
            httpArgs.put("sign",sign);
            String result=HttpsUtils.postAsyn("?r=Merchant/GetPointList", httpArgs, getApplicationContext());
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e("--------------------------------------");
            L.e(result);
            // An empty reply leaves the current rows and visibility untouched.
            if (!result.equals(""))
            {


                deviceListBean=JsonUtils.parseObject(DianDanMaActivity.this.context, result, DeviceListBean.class);
                if (deviceListBean!=null)
                {
                    // Clearing first keeps repeated resumes from stacking duplicate rows.
                    linearGroupView.removeAllViews();
                    // With zero entries the scroll view is hidden and the placeholder shown; with,
                    // say, three entries the scroll view is shown and three rows are appended in
                    // the order the server returned them.
                    if (deviceListBean.getData().size()==0)
                    {
                        sc.setVisibility(View.GONE);
                        lin3.setVisibility(View.VISIBLE);
                    }
                    else {
                        sc.setVisibility(View.VISIBLE);
                        lin3.setVisibility(View.GONE);
                    }
                    for (DeviceListBean.DataBean b:deviceListBean.getData()){
                        addItemView(b);
                    }


                }
                else {
                    L.e("数据为空");
                }

            }
        }

        /**
         * When the base task reports no data, only visibility changes: the placeholder is shown,
         * but rows already in linearGroupView are not removed here.
         */
        @Override
        public void thereIsNodata() throws Exception {
            super.thereIsNodata();
            sc.setVisibility(View.GONE);
            lin3.setVisibility(View.VISIBLE);
        }


    }
    /**
     * Inflates one row without a parent and passes the activity, row view and entry to a new
     * holder, which does the binding; the holder object is not kept by this method.
     */
    private void addItemView(DeviceListBean.DataBean db)
    {
        layoutInflater=LayoutInflater.from(this);
        View vi=layoutInflater.inflate(R.layout.activity_diandanma_list_item, null);
        new DianDanMaViewHolder(this,vi,db);
        linearGroupView.addView(vi);
    }

    QuickPopup quickPopup;

    /**
     * vi is the anchor the popup is shown against; when canWXQRcode is false, the second button
     * shows a toast instead of requesting a QR code.
     */
    public void popView(View vi,DeviceListBean.DataBean db,Boolean canWXQRcode)
    {
        // Transparent background, bottom gravity. Each button first dismisses the popup through
        // the quickPopup field, which is assigned below once show returns, before any click can
        // happen.
        QuickPopupConfig quickPopupConfig = new QuickPopupConfig().backgroundColor(0).gravity(Gravity.BOTTOM).autoLocated(true).
                withClick(R.id.btn1, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        quickPopup.dismiss();
                    }
                })
                .withClick(R.id.btn2, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        quickPopup.dismiss();
                        if (canWXQRcode!=true)
                            T.showShort(context,"一个桌台只能能绑定一个公众号点单码");
                        else
                            new WXQRcodeAsync(DianDanMaActivity.this).execute(db.getPoint_key());
                    }
                })
                .withClick(R.id.btn3, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        quickPopup.dismiss();
                        // Starts a scan with the custom capture screen, accepting all code types;
                        // the result is delivered to onActivityResult of this activity.
                        IntentIntegrator integrator = new IntentIntegrator(DianDanMaActivity.this);
                        integrator.setCaptureActivity(CaptureActivity.class); // 设置自定义的扫描activity
                        integrator.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES);
                        integrator.setPrompt("请对准二维码"); //底部的提示文字，设为""可以置空
                        integrator.setCameraId(0); //前置或者后置摄像头
                        integrator.setBeepEnabled(false); //扫描成功的「哔哔」声，默认开启
                        integrator.setBarcodeImageEnabled(false);
                        integrator.setOrientationLocked(false);
                        integrator.initiateScan();

                    }
                });
        quickPopup = QuickPopupBuilder.with(this)
                .contentView(R.layout.activity_erweima_shengcheng)
                .config(quickPopupConfig)
                .show(vi);
    }
    /**
     * Requests a WeChat QR code for one table, then either asks for authorization or reloads the
     * list.
     */
    class WXQRcodeAsync extends BaseAsyncTask {

        public WXQRcodeAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String,String> httpArgs= HttpsUtils.getNewHashMap();
            // params[0] must be supplied; popView always passes the entry's point key.
            httpArgs.put("pointKey",params[0]);
            String sign=MD5Utils.getVerify(httpArgs);
            L.e(sign);
            httpArgs.put("sign",sign);
            // Unlike the list task, this passes the activity itself rather than the application
            // context.
            String result=HttpsUtils.postAsyn("?r=wxopen/getqrcode", httpArgs, DianDanMaActivity.this);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            // Tests the raw reply text, not parsed JSON. A reply containing "2002" or "尚未"
            // anywhere opens the authorization dialog, and any other text falls through to a
            // reload.
            if (result.contains("2002")||result.contains("尚未"))
            {
                final MaterialDialog materialDialog=new MaterialDialog.Builder(DianDanMaActivity.this.context).
                        cancelable(false).canceledOnTouchOutside(true).
                        content("微信公众号尚未授权")
                        .positiveText("去授权").positiveColor(getResources().getColor(R.color.tab_yellow))
                        .negativeText("取消").negativeColor(getResources().getColor(R.color.ziti_2))
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // Opens the authorization screen; coming back triggers onResume,
                                // which reloads the list.
                                Intent in=new Intent(DianDanMaActivity.this,GongZhongHaoActivity.class);
                                startActivity(in);
                            }
                        })
                        .build();
                materialDialog.show();
            }
            else
            {
                // Every other reply, including errors that lack those markers, only refreshes the
                // list.
                flushList();
            }
        }


    }
}
