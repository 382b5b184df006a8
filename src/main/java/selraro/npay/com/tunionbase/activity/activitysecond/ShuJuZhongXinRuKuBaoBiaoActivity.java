/*
 * Shows a server-generated report page for the chosen shops and date range inside a WebView, and
 * feeds it the summary data fetched by AllAsync. Each onResume relabels the range through
 * getNewData and starts a new fetch. The page loading and the fetch finish in either order, so
 * both the progress callback and AfterTask call check(), and only the second one to finish sends
 * the data to the page's putData function. The range starts from the riqi1/riqi2 extras and can be
 * replaced by a date-picker result. The page calls back through the JsToAndroid bridge to open
 * ErpJiLuActivity with the same range and shops.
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

public class ShuJuZhongXinRuKuBaoBiaoActivity extends BaseActivity {
    /**
     * Shown while the page loads and hidden once progress reaches 100.
     */
    @BindView(R.id.myProgressBar)
    ProgressBar bar;

    @BindView(R.id.lin)
    LinearLayout lin;

    @BindView(R.id.sc)
    ScrollView sc;

    @BindView(R.id.tv1)
    TextView tv1;

    @BindView(R.id.webView)
    WebView webView;

    LayoutInflater layoutInflater;

    @BindView(R.id.selectBtn)
    LinearLayout selectBtn;

    /**
     * Latest parsed server response, waiting for check() to pass it to the page; null means
     * nothing is pending.
     */
    ShuJuZhongXinBean shuJuZhongXinBean;

    /**
     * Set once progress first reaches 100 and never reset here, so later fetches are sent to the
     * page as soon as they are parsed.
     */
    boolean webIsFinish = false;

    @Override
    public int setLayout() {
        return R.layout.activity_shujuzhongxin_riyuebao_xiangqing;
    }

    @Override
    public void initView() {
        top_view.setBackgroundColor(Color.parseColor("#f4f4f4"));
        StatusBarUtil.setColorNoTranslucent(this, Color.parseColor("#f4f4f4"));
        /* Android6.0以上状态栏图标变灰色 **/
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        findViewById(R.id.caiWuTv).setVisibility(View.VISIBLE);
        bian.setVisibility(View.GONE);
        // The date-picker button is hidden, so the range normally comes from the riqi1/riqi2
        // extras read at the end of initView.
        selectBtn.setVisibility(View.GONE);

        layoutInflater = LayoutInflater.from(this);
        tv_left.setVisibility(View.VISIBLE);
        // The same showShopName extra is passed on to ErpJiLuActivity by the JavaScript bridge.
        titletext.setText(getIntent().getStringExtra("showShopName"));
        titletext.setCompoundDrawables(null, null, null, null);
        //*** 支持javascript
        WebSettings webSettings = webView.getSettings();
        // JavaScript must be on for both the putData call in check() and the toJiaoYi bridge;
        // overview mode with a wide viewport fits the page to the screen width.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true); //让html里meta的viewport生效
        webView.loadUrl("http://erp.example/index.php?r=reset/erp&type=2");
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    //网页加载完成
                    bar.setVisibility(View.INVISIBLE);
                    webIsFinish = true;
                    check();
                } else {
                    // Shows the bar again if an earlier load hid it, for example when the page
                    // navigates inside the WebView.
                    if (View.INVISIBLE == bar.getVisibility()) {
                        bar.setVisibility(View.VISIBLE);
                    }
                    bar.setProgress(newProgress);

                }
                super.onProgressChanged(view, newProgress);
            }

        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                // Only links on the erp.example host are loaded in this WebView; because true is
                // returned for every URL, links to other hosts are not opened at all. A null host
                // simply fails the comparison.
                if ("erp.example".equals(uri.getHost())) {
                    view.loadUrl(url);
                }
                return true;
            }
        });
        //js添加android类
        webView.addJavascriptInterface(new JsToAndroid(), "toJiaoYi");

        // These replace the empty defaults declared further down and are the range used by the
        // first onResume.
        currentSelectFirst = getIntent().getStringExtra("riqi1");
        currentSelectLast = getIntent().getStringExtra("riqi2");
    }


    //判断网页加载完成是否
    private void check() {
        // Runs only when both the page and the data are ready. The data0 string is placed inside
        // single quotes in a javascript: URL, so a value abc becomes javascript:putData('abc').
        if (shuJuZhongXinBean != null && webIsFinish) {
            webView.loadUrl("javascript:putData('" + shuJuZhongXinBean.getData().getData0() + "')");
            // Clearing the bean stops the same response from being sent again if progress reaches
            // 100 a second time.
            shuJuZhongXinBean = null;
        }
    }

    @Override
    public void setClick() {
    }

    @OnClick(R.id.selectBtn)
    void time1Click() {
        Intent in = new Intent(context, SelectRiQiActivity.class);
        in.putExtra("canOneClick", true);
        // The chosen range comes back in onActivityResult under request code 666.
        startActivityForResult(in, 666);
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
     * Dates as yyyy-MM-dd strings, the pattern getShijiangchuo parses; an empty last date means a
     * single-day range.
     */
    String currentSelectFirst = "";
    String currentSelectLast = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick keeps the previous range. The new range takes effect in onResume, which
        // runs after this callback.
        if (requestCode == 666 && resultCode == RESULT_OK) {
            currentSelectFirst = data.getStringExtra("riqi1");
            currentSelectLast = data.getStringExtra("riqi2");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because this runs on every resume, returning from the picker or from ErpJiLuActivity
        // relabels the range and fetches again.
        getNewData();
        //发起请求获取汇总数据
        new AllAsync(this).execute();

    }

    public void getNewData() {
        // Label cases: a start date alone gives its MM/dd shown on both sides of the hyphen, two
        // dates give start MM/dd-end MM/dd, and no dates give the yesterday label.
        if (!currentSelectFirst.isEmpty() && currentSelectLast.isEmpty()) {
            tv1.setText(DateUtils.getTime(getShijiangchuo(currentSelectFirst), new SimpleDateFormat("MM/dd")) + "-" +
                    DateUtils.getTime(getShijiangchuo(currentSelectFirst), new SimpleDateFormat("MM/dd")));
        } else if (!currentSelectFirst.isEmpty() && !currentSelectLast.isEmpty()) {
            tv1.setText(DateUtils.getTime(getShijiangchuo(currentSelectFirst), new SimpleDateFormat("MM/dd")) + "-" +
                    DateUtils.getTime(getShijiangchuo(currentSelectLast), new SimpleDateFormat("MM/dd")));
        } else {
            tv1.setText("昨天");
        }

        // Overrides the label with the last-7-days text when the start equals the date six days
        // back and the end equals today, as DateUtils formats them.
        if (currentSelectFirst.equals(DateUtils.getDateAfterDays(-6)) && currentSelectLast.equals(DateUtils.currentDate())) {
            tv1.setText("近7天");
        }
        if (currentSelectFirst.equals(DateUtils.getDateAfterDays(-1)) && currentSelectLast.equals(DateUtils.getDateAfterDays(-1))) {
            tv1.setText("昨天");
        }
        // The report suffix is added to whichever label was chosen above.
        tv1.setText(tv1.getText().toString() + "(报告)");
    }

    //获取数据
    class AllAsync extends BaseAsyncTask {
        public AllAsync(Activity activity) {
            super(activity);
            this.dialogIsOpen = true;
        }

        @Override
        public String doInTask(String[] params) {
            synchronized (this) {
                LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
                // The shop ids arrive in the selectIds extra.
                httpArgs.put("shopId", getIntent().getStringExtra("selectIds"));
                // Times are sent as epoch seconds of local midnight, i.e. milliseconds divided by
                // 1000; an unparsable date gives 0. With no end date the start date is used, so a
                // single day sends equal start and end.
                httpArgs.put("startTime", getShijiangchuo(currentSelectFirst) / 1000 + "");
                httpArgs.put("endTime", getShijiangchuo(currentSelectLast.isEmpty() ? currentSelectFirst : currentSelectLast) / 1000 + "");
                httpArgs.put("dailyCut", "0");

                // The signature covers every argument put so far and is added last, so any new
                // argument must be put before this line.
                String sign = MD5Utils.getVerify(httpArgs);
                httpArgs.put("sign", sign);
                //调用请求连接与服务器交互
                String result = HttpsUtils.postAsyn("?r=merchantAdd/erpdata", httpArgs, context);
                L.e(result);
                return result;
            }

        }

        @Override
        public void AfterTask(String result) {
            // An empty response is ignored; if parsing fails the bean stays null and only a log
            // line is written.
            if (!result.equals("")) {
                shuJuZhongXinBean = JsonUtils.parseObjectNotReplaceNull(context, result, ShuJuZhongXinBean.class);
                if (shuJuZhongXinBean != null) {
                    // Sends the data now if the page has finished loading; otherwise the progress
                    // callback sends it later.
                    check();
                } else {
                    L.e("数据为空");
                }
            }
        }
    }

    /**
     * Parses a yyyy-MM-dd string in the default time zone and returns that day's local midnight in
     * epoch milliseconds. Any exception, such as an empty string, is logged and 0 is returned.
     */
    private long getShijiangchuo(String datee) {
        long shijianchuolong = 0;
        try {
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            Date date = df.parse(datee);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            shijianchuolong = cal.getTimeInMillis();
        } catch (Exception e) {
            L.e("出错出错出错出错");
        }
        return shijianchuolong;
    }

    /**
     * Methods here are called from the page's JavaScript, not from the activity.
     */
    public class JsToAndroid {
        @JavascriptInterface//安卓4.2以上需添加此注解，供js调用
        public void toJiaoYi() {
            // Passes on the current range and shops so the record screen shows the same selection;
            // note that the selectIds extra is sent under the key shopIds.
            Intent in = new Intent(ShuJuZhongXinRuKuBaoBiaoActivity.this, ErpJiLuActivity.class);
            in.putExtra("riqi1", currentSelectFirst);
            in.putExtra("riqi2", currentSelectLast);
            in.putExtra("shopIds", getIntent().getStringExtra("selectIds"));
            in.putExtra("showShopName", getIntent().getStringExtra("showShopName"));
            startActivity(in);
        }
    }

}
