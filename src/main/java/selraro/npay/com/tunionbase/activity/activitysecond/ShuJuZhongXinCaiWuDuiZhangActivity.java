/*
 * Shows a financial reconciliation report as a web page and feeds it figures fetched from the
 * server for a chosen date range. `initView` sets up the WebView, loads the page and reads the
 * starting range from the intent. Each `onResume` refreshes the range label and starts `AllAsync`.
 * Page completion and data arrival both call `check`, which pushes six values into the page's
 * `putData` function once both are ready. A JavaScript bridge lets the page open the transaction
 * list for the same shops and range. The range fields, `webIsFinish` and `shuJuZhongXinBean` are
 * the state these paths share.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenroren.selraro.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.activity.activity.JiaoYiActivity;
import selraro.npay.com.tunionbase.activity.activity.SelectRiQiActivity;
import selraro.npay.com.tunionbase.activity.bean.ShuJuZhongXinBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.utils.DateUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.StatusBarUtil;

public class ShuJuZhongXinCaiWuDuiZhangActivity extends BaseActivity {
    @Override
    public int setLayout() {
        return R.layout.activity_shujuzhongxin_riyuebao_xiangqing;
    }

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.lin)
    LinearLayout lin;
    /**
     * Set once the page reports 100% progress; `check` needs it together with fetched data.
     */
    boolean webIsFinish = false;
    @BindView(R.id.tv1)
    TextView tv1;


    /**
     * Opens the date picker with single-day selection allowed; the chosen range arrives under
     * request code 666 and is applied on the following `onResume`.
     */
    @OnClick(R.id.time1)
    void time1Click() {
        Intent in = new Intent(context, SelectRiQiActivity.class);
        in.putExtra("canOneClick", true);
        startActivityForResult(in, 666);
    }

    @BindView(R.id.myProgressBar)
    ProgressBar bar;

    @BindView(R.id.sc)
    ScrollView sc;

    @BindView(R.id.selectBtn)
    LinearLayout selectBtn;

    LayoutInflater layoutInflater;

    @Override
    public void initView() {
        top_view.setBackgroundColor(Color.parseColor("#f4f4f4"));
        StatusBarUtil.setColorNoTranslucent(this, Color.parseColor("#f4f4f4"));

        // The light status bar flag makes status icons dark so they stay visible on the light grey
        // bar.
        getWindow().getDecorView().setSystemUiVisibility(  View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        findViewById(R.id.caiWuTv).setVisibility(View.VISIBLE);
        bian.setVisibility(View.GONE);
        selectBtn.setVisibility(View.GONE);

        layoutInflater = LayoutInflater.from(this);
        tv_left.setVisibility(View.VISIBLE);
        titletext.setText(getIntent().getStringExtra("showShopName"));
        titletext.setCompoundDrawables(null, null, null, null);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webView.loadUrl("http://as.merchant.example/index.php?r=reset/finance&type=2");

        // At 100% the bar hides and `check` runs; any lower value re-shows the bar if it was
        // hidden, so a later navigation shows progress again.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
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

        // Returning true for every URL keeps all navigation inside this WebView: links on the
        // report's own host are loaded here and every other link is ignored.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                if ("as.merchant.example".equals(uri.getHost())) {
                    view.loadUrl(url);
                }
                return true;
            }
        });
        // The page reaches the bridge as the object `toJiaoYi`.
        webView.addJavascriptInterface(new JsToAndroid(), "toJiaoYi");

        // The range from the caller seeds the fields that `getNewData` and `AllAsync` read on the
        // first `onResume`.
        currentSelectFirst = getIntent().getStringExtra("riqi1");
        currentSelectLast = getIntent().getStringExtra("riqi2");

    }

    /**
     * Runs from both the page-load callback and the fetch callback, so whichever finishes second
     * sends the data. Clearing the bean afterwards means each fetch is pushed at most once, and a
     * later page reload waits for the next fetch.
     */
    private void check() {
        //检查数据和WEB是否加载完成
        if (shuJuZhongXinBean != null && webIsFinish) {
            webView.loadUrl("javascript:putData('" + jsString(shuJuZhongXinBean.getData().getData1()) + "','" + jsString(shuJuZhongXinBean.getData().getData0()) + "','" + jsString(shuJuZhongXinBean.getData().getData2()) + "','" + jsString(shuJuZhongXinBean.getData().getData3()) + "','" + jsString(shuJuZhongXinBean.getData().getData4()) + "','" + jsString(shuJuZhongXinBean.getData().getData5()) + "')");
            shuJuZhongXinBean = null;
        }

    }

    private static String jsString(Object value) {
        String s = String.valueOf(value);
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == '.' || c == '-' || c == ',' || c == ':') {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.toString();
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

    String currentSelectFirst = "";
    String currentSelectLast = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the range is stored here; `onResume`, which follows the result, redraws the label
        // and fetches again.
        if (requestCode == 666 && resultCode == RESULT_OK) {
            currentSelectFirst = data.getStringExtra("riqi1");
            currentSelectLast = data.getStringExtra("riqi2");
        }

    }

    /**
     * The label and the data are refreshed on every resume, including the return from the date
     * picker.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getNewData();
        new AllAsync(this).execute();
    }

    /**
     * Builds the range label. With only a start date, that day is shown as both ends; with both
     * dates, their `MM/dd` forms are joined; with neither, the fixed "yesterday" text is used. The
     * two checks that follow override this for the seven-days-to-today range and for
     * yesterday-only, and the report suffix is appended last.
     */
    public void getNewData() {

        //直接设置指定的时间
        if (!currentSelectFirst.isEmpty() && currentSelectLast.isEmpty()) {
            tv1.setText(DateUtils.getTime(getShijiangchuo(currentSelectFirst), new SimpleDateFormat("MM/dd")) + "-" + DateUtils.getTime(getShijiangchuo(currentSelectFirst), new SimpleDateFormat("MM/dd")));
        } else if (!currentSelectFirst.isEmpty() && !currentSelectLast.isEmpty()) {
            tv1.setText(DateUtils.getTime(getShijiangchuo(currentSelectFirst), new SimpleDateFormat("MM/dd")) + "-" + DateUtils.getTime(getShijiangchuo(currentSelectLast), new SimpleDateFormat("MM/dd")));
        } else {
            tv1.setText("昨天");
        }
        if (currentSelectFirst.equals(DateUtils.getDateAfterDays(-6)) && currentSelectLast.equals(DateUtils.currentDate())) {
            tv1.setText("近7天");
        }
        if (currentSelectFirst.equals(DateUtils.getDateAfterDays(-1)) && currentSelectLast.equals(DateUtils.getDateAfterDays(-1))) {
            tv1.setText("昨天");
        }

        tv1.setText(tv1.getText().toString() + "(报告)");

    }


    class AllAsync extends BaseAsyncTask {

        @Override
        public String doInTask(String[] params) {
            // The request is built inside the lock, so the dates used are read while it is held.
            synchronized (this) {
                LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
                httpArgs.put("shopId", getIntent().getStringExtra("selectIds"));
                // Dates are sent as seconds: the midnight millisecond value from `getShijiangchuo`
                // divided by 1000. With no end date the start date is sent as both ends, so a
                // single day gives equal start and end times.
                httpArgs.put("startTime", (getShijiangchuo(currentSelectFirst) / 1000) + "");
                httpArgs.put("endTime", (getShijiangchuo(currentSelectLast.isEmpty() ? currentSelectFirst : currentSelectLast) / 1000) + "");
                httpArgs.put("dailyCut", "0");
                String sign = MD5Utils.getVerify(httpArgs);
                httpArgs.put("sign", sign);
                String result = HttpsUtils.postAsyn("?r=merchantAdd/getrecords", httpArgs, ShuJuZhongXinCaiWuDuiZhangActivity.this.context);
                L.e(result);
                return result;
            }
        }

        public AllAsync(Activity activity) {
            super(activity);
            // Set before the task runs, so it is in place for the base task.
            dialogIsOpen = true;
        }

        @Override
        public void AfterTask(String result) {
            if (result.equals("")) {

            } else {
                // The reply is kept in the shared field so `check` can hand it to the page once
                // loading is done.
                shuJuZhongXinBean = JsonUtils.parseObjectNotReplaceNull(ShuJuZhongXinCaiWuDuiZhangActivity.this.context, result, ShuJuZhongXinBean.class);
                if (shuJuZhongXinBean != null) {
                    check();
                } else {
                    L.e("数据为空");
                }

            }
        }
    }

    /**
     * Parses a `yyyy-MM-dd` string in the default time zone and returns local midnight in
     * milliseconds. Any parse failure, including an empty string, logs and returns 0.
     */
    private long getShijiangchuo(String datee) {
        long time;
        try {
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            Date date = df.parse(datee);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            time = cal.getTimeInMillis();
        } catch (Exception e) {
            L.e("出错出错出错出错");
            time = 0;
        }
        return time;
    }

    ShuJuZhongXinBean shuJuZhongXinBean;


    /**
     * Bridge methods run on a thread the WebView owns, not the UI thread. This one only starts the
     * transaction list with the current range and the caller's shop ids and name.
     */
    public class JsToAndroid {

        @JavascriptInterface
        public void toJiaoYi() {
            Intent in = new Intent(ShuJuZhongXinCaiWuDuiZhangActivity.this, JiaoYiActivity.class);
            in.putExtra("riqi1", currentSelectFirst);
            in.putExtra("riqi2", currentSelectLast);
            in.putExtra("selectIds", getIntent().getStringExtra("selectIds"));
            in.putExtra("showShopName", getIntent().getStringExtra("showShopName"));
            startActivity(in);
        }

    }
}
