/*
 * Shows a report screen that draws a chart web page for a date range and fills it with records
 * fetched from the server. initView sets up the WebView and reads the range from the intent;
 * onResume updates the range label and starts AllAsync, which posts the signed request. Page
 * loading and the network reply finish in either order, so both call check(). check() pushes the
 * data through the page's putData only when webIsFinish is true and shuJuZhongXinBean is non-null.
 * It then clears the bean, so each reply is sent to the page at most once.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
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

public class ShuJuZhongXinJieDuoDianBaoGaoActivity extends BaseActivity {


    LayoutInflater layoutInflater;

    @BindView(R.id.lin)
    LinearLayout lin;

    @BindView(R.id.sc)
    ScrollView sc;

    @BindView(R.id.tv1)
    TextView tv1;

    @BindView(R.id.webView)
    WebView webView;

    /**
     * Set once the page reports 100% progress; together with a non-null bean it lets check() run.
     */
    boolean webIsFinish = false;
    @BindView(R.id.myProgressBar)
    ProgressBar bar;

    @BindView(R.id.selectBtn)
    LinearLayout selectBtn;

    /**
     * Dates as yyyy-MM-dd strings, read first from the intent extras riqi1/riqi2 and then from the
     * picker result; an empty last date means a single day.
     */
    String currentSelectFirst = "";
    String currentSelectLast = "";

    /**
     * Holds the latest parsed reply until check() hands it to the page, then goes back to null.
     */
    ShuJuZhongXinBean shuJuZhongXinBean;

    @OnClick(R.id.selectBtn)
    void time1Click() {
        Intent in = new Intent(context, SelectRiQiActivity.class);

        in.putExtra("canOneClick", true);

        // Request code 666 is matched in onActivityResult to take the picked dates.
        startActivityForResult(in, 666);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_shujuzhongxin_riyuebao_xiangqing;
    }

    @Override
    public void initView() {
        top_view.setBackgroundColor(Color.parseColor("#f4f4f4"));
        StatusBarUtil.setColorNoTranslucent(ShuJuZhongXinJieDuoDianBaoGaoActivity.this, Color.parseColor("#f4f4f4"));
        //设置深色状态栏
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        ((TextView) (findViewById(R.id.caiWuTv))).setText("统计时段:" + getRiQieName());
        findViewById(R.id.caiWuTv).setVisibility(View.VISIBLE);


        bian.setVisibility(View.GONE);

        // The picker button is hidden, so the range normally comes only from the intent extras.
        selectBtn.setVisibility(View.GONE);
        layoutInflater = LayoutInflater.from(this);

        tv_left.setVisibility(View.VISIBLE);
        titletext.setText(getIntent().getStringExtra("showShopName"));
        titletext.setCompoundDrawables(null, null, null, null);
        //支持js
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);//全局缩放
        webSettings.setUseWideViewPort(true);//视图扩大

        // Loading starts here and the data waits in shuJuZhongXinBean; whichever of page and reply
        // finishes second triggers the push.
        webView.loadUrl("http://as.example/index.php?r=reset/echarts1&type=2");
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress can reach 100 more than once; check() is harmless on repeats because it
                // clears the bean after each push.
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
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //返回值是true的时候控制去WebView打开，为false调用系统浏览器或第三方浏览器去打开
                Uri uri = Uri.parse(url);
                if ("as.example".equals(uri.getHost())) {
                    view.loadUrl(url);
                }
                // Returning true stops the WebView from handling the link itself, so only links on
                // the chart page's own host are loaded again here; any other link is dropped.
                return true;
            }
        });


        currentSelectFirst = getIntent().getStringExtra("riqi1");
        currentSelectLast = getIntent().getStringExtra("riqi2");


    }


    /**
     * The JavaScript arguments go in the order data1, data0, data2, data3, data4, data5, which
     * must match the parameter order of the page's putData.
     */
    private void check() {
        if (shuJuZhongXinBean != null && webIsFinish) {
            webView.loadUrl("javascript:putData('" + jsString(shuJuZhongXinBean.getData().getData1()) + "','" + jsString(shuJuZhongXinBean.getData().getData0()) + "','" + jsString(shuJuZhongXinBean.getData().getData2()) + "',"
                    + "'" + jsString(shuJuZhongXinBean.getData().getData3()) + "','" + jsString(shuJuZhongXinBean.getData().getData4()) + "','" + jsString(shuJuZhongXinBean.getData().getData5()) + "')");
            // Clearing the bean stops a later 100% progress event from pushing the same data
            // again.
            shuJuZhongXinBean = null;
        }
    }

    private static String jsString(Object value) {
        String s = String.valueOf(value);
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || c == ' ' || c == '.' || c == ',' || c == '-' || c == '_') {
                sb.append(c);
            } else {
                String hex = Integer.toHexString(c);
                sb.append("\\u");
                for (int j = hex.length(); j < 4; j++) {
                    sb.append('0');
                }
                sb.append(hex);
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 666 && resultCode == RESULT_OK) {
            currentSelectFirst = data.getStringExtra("riqi1");
            currentSelectLast = data.getStringExtra("riqi2");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        getNewData();
        AllAsync allAsync = new AllAsync(this);
        allAsync.execute();
    }


    public void getNewData() {
        // With only a start date, both ends of the label show that start date; with neither date,
        // the label is "昨天".
        if (!currentSelectFirst.isEmpty() && currentSelectLast.isEmpty()) {
            //只有开始日期
            tv1.setText(DateUtils.getTime(getShijiangchuo(currentSelectFirst), new SimpleDateFormat("MM/dd")) + "-" + DateUtils.getTime(getShijiangchuo(currentSelectFirst), new SimpleDateFormat("MM/dd")));
        } else if (!currentSelectFirst.isEmpty() && !currentSelectLast.isEmpty()) {
            //都有
            tv1.setText(DateUtils.getTime(getShijiangchuo(currentSelectFirst), new SimpleDateFormat("MM/dd")) + "-" + DateUtils.getTime(getShijiangchuo(currentSelectLast), new SimpleDateFormat("MM/dd")));
        } else {
            tv1.setText("昨天");
        }

        // These two checks run after the branch above and overwrite its label: first for the range
        // from six days back to today, then for a range that is just yesterday.
        if (currentSelectFirst.equals(DateUtils.getDateAfterDays(-6)) && currentSelectLast.equals(DateUtils.currentDate())) {
            tv1.setText("近7天");
        }

        if (currentSelectFirst.equals(DateUtils.getDateAfterDays(-1)) && currentSelectLast.equals(DateUtils.getDateAfterDays(-1))) {
            tv1.setText("昨天");
        }

        // The suffix is added to whichever label was set last.
        tv1.setText(tv1.getText().toString() + "(报告)");
    }


    /*
    此方法用于日期字符串转时间戳
     */
    private long getShijiangchuo(String datee) {
        long shijiancc;

        try {
            // Parsed in the device's default time zone at midnight. A parse failure gives 0, so
            // the request then sends "0" as its time.
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            Date date = df.parse(datee);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            shijiancc = cal.getTimeInMillis();

        } catch (Exception e) {
            L.e("出错出错出错出错");
            shijiancc = 0;
        }

        return shijiancc;
    }

    private String getRiQieName() {
        String s1 = "";

        // Maps the static day-cut hour "0" to "23" to its label; any other value falls back to the
        // natural-day label.
        switch (ShuJuZhongXinRiYueBaoActivity.tongjishijianType) {
            case "0":
                s1 = "按自然日 (0:00-24:00)";
                break;
            case "1":
                s1 = "按日切点 (1:00-次日1:00)";
                break;
            case "2":
                s1 = "按日切点 (2:00-次日2:00)";
                break;
            case "3":
                s1 = "按日切点 (3:00-次日3:00)";
                break;
            case "4":
                s1 = "按日切点 (4:00-次日4:00)";
                break;
            case "5":
                s1 = "按日切点 (5:00-次日5:00)";
                break;
            case "6":
                s1 = "按日切点 (6:00-次日6:00)";
                break;
            case "7":
                s1 = "按日切点 (7:00-次日7:00)";
                break;
            case "8":
                s1 = "按日切点 (8:00-次日8:00)";
                break;
            case "9":
                s1 = "按日切点 (9:00-次日9:00)";
                break;
            case "10":
                s1 = "按日切点 (10:00-次日10:00)";
                break;
            case "11":
                s1 = "按日切点 (11:00-次日11:00)";
                break;
            case "12":
                s1 = "按日切点 (12:00-次日12:00)";
                break;
            case "13":
                s1 = "按日切点 (13:00-次日13:00)";
                break;
            case "14":
                s1 = "按日切点 (14:00-次日14:00)";
                break;
            case "15":
                s1 = "按日切点 (15:00-次日15:00)";
                break;
            case "16":
                s1 = "按日切点 (16:00-次日16:00)";
                break;
            case "17":
                s1 = "按日切点 (17:00-次日17:00)";
                break;
            case "18":
                s1 = "按日切点 (18:00-次日18:00)";
                break;
            case "19":
                s1 = "按日切点 (19:00-次日19:00)";
                break;
            case "20":
                s1 = "按日切点 (20:00-次日20:00)";
                break;
            case "21":
                s1 = "按日切点 (21:00-次日21:00)";
                break;
            case "22":
                s1 = "按日切点 (22:00-次日22:00)";
                break;
            case "23":
                s1 = "按日切点 (23:00-次日23:00)";
                break;
            default:
                s1 = "按自然日 (0:00-24:00)";
                break;
        }
        return s1;
    }

    class AllAsync extends BaseAsyncTask {

        public AllAsync(Activity activity) {
            super(activity);
            // Sets the base task's dialogIsOpen flag before it runs.
            dialogIsOpen = true;

        }

        @Override
        public String doInTask(String[] params) {
            synchronized (this) {
                LinkedHashMap httpArgs = HttpsUtils.getNewHashMap();

                httpArgs.put("shopId", getIntent().getStringExtra("selectIds"));
                httpArgs.put("startTime", (getShijiangchuo(currentSelectFirst) / 1000) + "");
                // With no last date, the end time is the start day, so the request covers that one
                // day. Both times are sent in seconds, i.e. millis / 1000.
                httpArgs.put("endTime", (getShijiangchuo(currentSelectLast.isEmpty() ? currentSelectFirst : currentSelectLast) / 1000) + "");
                httpArgs.put("dailyCut", ShuJuZhongXinRiYueBaoActivity.tongjishijianType);

                // The sign is computed over the other four arguments and is added only after, so
                // it is not part of its own input.
                String sign = MD5Utils.getVerify(httpArgs);

                httpArgs.put("sign", sign);
                String result = HttpsUtils.postAsyn("?r=merchantAdd/getrecords", httpArgs, ShuJuZhongXinJieDuoDianBaoGaoActivity.this.context);


                L.e(result);


                return result;
            }
        }

        @Override
        public void AfterTask(String result) {

            // An empty reply is skipped, so the old state stays and nothing is sent to the page.
            if (!result.equals("")) {
                shuJuZhongXinBean = JsonUtils.parseObjectNotReplaceNull(ShuJuZhongXinJieDuoDianBaoGaoActivity.this.context, result, ShuJuZhongXinBean.class);
                if (shuJuZhongXinBean != null) {
                    // If the page has not finished loading yet, this call does nothing; the later
                    // 100% progress event delivers the data instead.
                    check();
                } else {
                    L.e("数据为空");
                }
            }
        }
    }
}
