/*
 * Data-center screen that shows charts in a WebView and feeds them summary data for a chosen shop
 * and date range. Each resume disables the date and shop controls and refreshes the date label and
 * shop name. It then either fetches the shop list to pick the first shop, or requests the summary
 * for the current shop directly. The summary is pushed into the page through a JavaScript putData
 * call only once both the page has loaded fully and the data bean is set. check() is called from
 * both sides, so either may finish first. The date range comes back from SelectRiQiActivity, and
 * the shop comes from static fields of ShuJuZhongXinChooseShopActivity.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenroren.selraro.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.activity.bean.ShopBean;
import selraro.npay.com.tunionbase.activity.bean.ShuJuZhongXinBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.utils.DateUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;

/**
 * 数据中心页面
 */
public class ShuJuZhongXinActivity extends BaseActivity {


    @Override
    public int setLayout() {
        return R.layout.activity_webview;
    }

    @BindView(R.id.time_1)
    TextView time1;

    @BindView(R.id.tv7)
    TextView tv7;

    /**
     * Both ends start at yesterday, so the first load shows a single day.
     */
    public void initTime() {
        currentSelectFirst = DateUtils.getDateAfterDays(-1);
        currentSelectLast = DateUtils.getDateAfterDays(-1);
    }

    /**
     * Builds the date label from the two range strings, then overrides it for two preset ranges.
     * It also pulls the shop name and id from ShuJuZhongXinChooseShopActivity's static fields.
     */
    public void getNewData() {

        // With only a start date, that date is shown on both sides of the dash, as a single-day
        // range in MM/dd form.
        if (!currentSelectFirst.isEmpty() && currentSelectLast.isEmpty()) {
            time1.setText(DateUtils.getTime(getShijiangchuo(currentSelectFirst), new SimpleDateFormat("MM/dd")) + "-" +
                    DateUtils.getTime(getShijiangchuo(currentSelectFirst), new SimpleDateFormat("MM/dd")));
        } else if (!currentSelectFirst.isEmpty() && !currentSelectLast.isEmpty()) {
            time1.setText(DateUtils.getTime(getShijiangchuo(currentSelectFirst), new SimpleDateFormat("MM/dd")) + "-" +
                    DateUtils.getTime(getShijiangchuo(currentSelectLast), new SimpleDateFormat("MM/dd")));
        } else {
            time1.setText("昨天");
        }

        // Start six days back through today counts seven days inclusively, which gets the
        // seven-day label instead of the dates.
        if (currentSelectFirst.equals(DateUtils.getDateAfterDays(-6)) && currentSelectLast.equals(DateUtils.currentDate())) {
            time1.setText("近7天");
        }

        // A range of exactly yesterday to yesterday shows the yesterday label rather than two
        // equal dates.
        if (currentSelectFirst.equals(DateUtils.getDateAfterDays(-1)) && currentSelectLast.equals(DateUtils.getDateAfterDays(-1))) {
            time1.setText("昨天");
        }

        tv7.setText(ShuJuZhongXinChooseShopActivity.shopName);

        // Overwrites any shop id chosen earlier, so an empty static id here makes flush fetch the
        // shop list again.
        shopIdsAll = ShuJuZhongXinChooseShopActivity.shopId;
    }

    /**
     * Range ends as yyyy-MM-dd strings, the form getShijiangchuo parses; an empty string means not
     * set.
     */
    String currentSelectFirst = "";
    String currentSelectLast = "";

    @OnClick(R.id.time_1)
    void time1Click() {
        Intent in = new Intent(context, SelectRiQiActivity.class);
        in.putExtra("canOneClick", true);
        // Request code 666 is matched in onActivityResult to read the chosen dates back.
        startActivityForResult(in, 666);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 根据上面发送过去的请求码来区别
        switch (requestCode) {
            case 666:
                // Only RESULT_OK replaces the range; backing out of the picker keeps the previous
                // dates. onResume follows, so the new range is fetched right away.
                if (resultCode == RESULT_OK) {
                    currentSelectFirst = data.getStringExtra("riqi1");
                    currentSelectLast = data.getStringExtra("riqi2");
                }
                break;
            default:
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every return to this screen, including from the date picker and the shop
        // chooser, so their choices are loaded without any other trigger.
        flush();
    }

    private void flush() {
        // The controls stay disabled until a request path finishes; GetShopIdAsync, AllAsync or
        // the progress dialog's dismiss listener turns them back on.
        lin4.setEnabled(false);
        selectBtn.setEnabled(false);
        getNewData();
        // Checked after getNewData, which has just refreshed shopIdsAll; an empty id means no shop
        // is known yet.
        if (shopIdsAll.equals("")) {
            new GetShopIdAsync(this).execute();
        } else {
            getDataThread();
        }
    }

    @OnClick(R.id.selectBtn)
    void chooseShops() {
        startActivity(new Intent(context, ShuJuZhongXinChooseShopActivity.class));
    }

    @BindView(R.id.webView)
    WebView webView;


    @BindView(R.id.lin4)
    LinearLayout lin4;

    @BindView(R.id.selectBtn)
    RelativeLayout selectBtn;

    @Override
    public void initView() {

        titletext.setText("数据中心");
        tv_left.setVisibility(View.VISIBLE);

        bian.setVisibility(View.GONE);

        initTime();

        final ProgressBar bar = (ProgressBar) findViewById(R.id.myProgressBar);
        WebSettings webSettings = webView.getSettings();

        // JavaScript must be on for the putData call that check() issues through a javascript:
        // URL.
        webSettings.setJavaScriptEnabled(true);
        // Together with the wide viewport, this fits the chart page to the screen width.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webView.loadUrl(
                "http://as.backend.example/index.php?r=reset/echarts");
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                // Reaching 100 marks the page ready and tries to push data that may already have
                // arrived; lower values show the bar and update it.
                if (newProgress == 100) {
                    bar.setVisibility(View.INVISIBLE);
                    webIsFinish = true;
                    check();
                } else {
                    if (View.INVISIBLE == bar.getVisibility()) {
                        bar.setVisibility(View.VISIBLE);
                    }
                    bar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });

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
     * Parses a yyyy-MM-dd string as local midnight and returns epoch milliseconds. Any parse
     * error, including an exception from a null input, is logged and yields 0.
     */
    private long getShijiangchuo(String datee) {
        long timeInMillis = 0;
        try {
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd");

            Date date = df.parse(datee);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            timeInMillis = cal.getTimeInMillis();
        } catch (Exception e) {
            L.e("出错出错出错出错");
        }
        return timeInMillis;
    }

    /**
     * Set once the page reports 100 percent progress. check() needs this together with a non-null
     * bean.
     */
    boolean webIsFinish = false;

    private void check() {
        // Fields go to putData in the order Data1, Data0, Data2, each wrapped in single quotes as
        // a string argument.
        if (shuJuZhongXinBean != null && webIsFinish) {
            webView.loadUrl("javascript:putData('" + shuJuZhongXinBean.getData().getData1() +
                    "','" + shuJuZhongXinBean.getData().getData0() +
                    "','" + shuJuZhongXinBean.getData().getData2() + "')");
            // Cleared after sending, so a later call to check, such as another 100 percent
            // progress event, does not push the same data twice.
            shuJuZhongXinBean = null;
        }
    }

    /**
     * Evaluates to 86399, one second short of a day in seconds.
     */
    private Long ONEDAY = 24 * 60 * 60 - 1L;

    /**
     * Day count used by dialgo as part of the progress denominator, three requests per day.
     */
    Long tianShu = 0L;

    private void getDataThread() {
        // The thread-pool executor lets this task run alongside other AsyncTasks instead of
        // queueing behind them. Both ends are sent in seconds; for a single-day range, startTime
        // and endTime are equal, each at local midnight.
        new AllAsync(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                (getShijiangchuo(currentSelectFirst) / 1000) + "", (getShijiangchuo(currentSelectLast) / 1000) + "");
    }


    /**
     * Id of the shop whose data is requested. Empty until getNewData or GetShopIdAsync fills it.
     */
    String shopIdsAll = "";

    /**
     * 获取门店列表
     */
    class GetShopIdAsync extends BaseAsyncTask {
        public GetShopIdAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] arr) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            // The shop list is requested for BaseApplication.userID, and the first shop returned
            // becomes the default.
            httpArgs.put("bossId", BaseApplication.userID);
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=merchant/ShopList", httpArgs, ShuJuZhongXinActivity.this.context);
            L.e(result);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            // An empty result or an empty list skips straight to re-enabling the controls.
            if (!result.equals("")) {
                ShopBean shopBeanBean = JsonUtils.parseObject(ShuJuZhongXinActivity.this.context, result, ShopBean.class);
                if (shopBeanBean != null && !shopBeanBean.getData().isEmpty()) {
                    shopIdsAll = shopBeanBean.getData().get(0).getShopId();
                    tv7.setText(shopBeanBean.getData().get(0).getShopName());
                    getDataThread();
                    // Returns without re-enabling the controls, because the AllAsync just started
                    // re-enables them when it finishes.
                    return;
                } else {
                    L.e("数据为空");
                }
            }
            lin4.setEnabled(true);
            selectBtn.setEnabled(true);
        }
    }

    /**
     * Count of finished per-day requests, shown as a percentage by dialgo.
     */
    int progress = 0;
    Dialog dialog;
    TextView dialog_wait_tv;


    /**
     * 请求所选时间段的汇总数据
     */
    class AllAsync extends BaseAsyncTask {
        public AllAsync(Activity activity) {
            super(activity);
            dialogIsOpen = true;
        }

        @Override
        public String doInTask(String[] arr) {
            synchronized (this) {
                LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
                // arr[0] and arr[1] are the start and end seconds passed by getDataThread.
                httpArgs.put("shopId", shopIdsAll + "");
                httpArgs.put("startTime", arr[0]);
                httpArgs.put("endTime", arr[1]);
                String sign = MD5Utils.getVerify(httpArgs);
                httpArgs.put("sign", sign);
                String result = HttpsUtils.postAsyn("?r=merchantAdd/getrecords", httpArgs, ShuJuZhongXinActivity.this.context);
                L.e(result);
                return result;
            }
        }

        @Override
        public void AfterTask(String result) {
            if (!result.equals("")) {
                // Stores the bean in the shared field. If the page has not loaded yet, the
                // WebChromeClient's 100 percent callback pushes it later through check().
                shuJuZhongXinBean = JsonUtils.parseObjectNotReplaceNull(ShuJuZhongXinActivity.this.context, result, ShuJuZhongXinBean.class);
                if (shuJuZhongXinBean != null) {
                    check();
                } else {
                    L.e("数据为空");
                }
            }
            // The controls are re-enabled whether or not data arrived, so the user can retry with
            // another range or shop.
            lin4.setEnabled(true);
            selectBtn.setEnabled(true);
        }
    }

    class FirstAsync extends BaseAsyncTask {
        /**
         * Its response is not parsed; completion only adds one to progress.
         */
        public FirstAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
            doNotCheckJson = true;
            doNotCheckEmpty = true;//不为空的判断
        }

        @Override
        public String doInTask(String[] arr) {
            synchronized (this) {
                LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
                httpArgs.put("shopId", shopIdsAll + "");
                httpArgs.put("startTime", arr[0]);
                // This endpoint gets the end as endTimeStamp, while AllAsync and ThirdAsync send
                // endTime.
                httpArgs.put("endTimeStamp", arr[1]);
                httpArgs.put("signOr", "0");
                String sign = MD5Utils.getVerify(httpArgs);
                httpArgs.put("sign", sign);
                String result = HttpsUtils.postAsyn("?r=merchantAdd/getCategoryrecord", httpArgs, ShuJuZhongXinActivity.this.context);
                L.e(result);
                return result;
            }
        }

        @Override
        public void AfterTask(String result) {
            // Each completion of this, SecondAsync or ThirdAsync adds one, so tianShu days take
            // tianShu * 3 completions to reach 100 percent.
            progress++;
            dialgo();
        }
    }

    class SecondAsync extends BaseAsyncTask {
        /**
         * Same request shape as FirstAsync, sent to a different endpoint; only its completion
         * counts toward progress.
         */
        public SecondAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
            doNotCheckJson = true;
            doNotCheckEmpty = true;//不为空的判断
        }

        @Override
        public String doInTask(String[] arr) {
            synchronized (this) {
                LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
                httpArgs.put("shopId", shopIdsAll + "");
                httpArgs.put("startTime", arr[0]);
                httpArgs.put("endTimeStamp", arr[1]);
                httpArgs.put("signOr", "0");
                String sign = MD5Utils.getVerify(httpArgs);
                httpArgs.put("sign", sign);
                String result = HttpsUtils.postAsyn("?r=merchantAdd/getBusinessrecord", httpArgs, ShuJuZhongXinActivity.this.context);
                L.e(result);
                return result;
            }
        }

        @Override
        public void AfterTask(String result) {
            progress++;
            dialgo();
        }
    }

    class ThirdAsync extends BaseAsyncTask {
        /**
         * Sends the first page, with payType and signOr both "0", using endTime like AllAsync.
         */
        public ThirdAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
            doNotCheckJson = true;
            doNotCheckEmpty = true;//不为空的判断
        }

        @Override
        public String doInTask(String[] arr) {
            synchronized (this) {
                LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
                httpArgs.put("page", "0");
                httpArgs.put("shopId", shopIdsAll + "");
                httpArgs.put("startTime", arr[0]);
                httpArgs.put("endTime", arr[1]);
                httpArgs.put("signOr", "0");
                httpArgs.put("payType", "0");
                String sign = MD5Utils.getVerify(httpArgs);
                httpArgs.put("sign", sign);
                String result = HttpsUtils.postAsyn("?r=merchantAdd/indentrecord", httpArgs, ShuJuZhongXinActivity.this.context);
                L.e(result);
                return result;
            }
        }

        @Override
        public void AfterTask(String result) {
            progress++;
            dialgo();
        }
    }

    /**
     * Creates the wait dialog on first use and then updates its percentage on every call.
     */
    private void dialgo() {
        if (dialog == null) {
            View vi = LayoutInflater.from(this).inflate(R.layout.dialog_ios_shujuzhongxin, null);
            dialog_wait_tv = (TextView) vi.findViewById(R.id.tv1);
            dialog = new Dialog(context, R.style.WaitDailog);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(vi);
            // Dismissing the dialog re-enables the date and shop controls.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    lin4.setEnabled(true);
                    selectBtn.setEnabled(true);
                }
            });
            dialog.show();
        }
        // Percentage of finished requests; for example, tianShu 2 and progress 3 give 3 / 6 * 100
        // = 50, shown as "50%". The int cast drops any fraction.
        int p = (int) ((Double.parseDouble(progress + "") / Double.parseDouble(tianShu * 3 + "")) * 100);
        dialog_wait_tv.setText(p + "%");
        // Reaching the full count of tianShu * 3 only logs a message here.
        if (progress >= tianShu * 3) {
            L.e("需要请求总接口");
        }
    }

    /**
     * Latest summary from AllAsync. It is non-null only between arrival and the moment check()
     * sends it to the page.
     */
    ShuJuZhongXinBean shuJuZhongXinBean;
}
