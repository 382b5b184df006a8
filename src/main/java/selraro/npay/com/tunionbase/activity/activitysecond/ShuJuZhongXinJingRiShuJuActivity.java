/*
 * Shows today's statistics as a chart in a WebView page and feeds it data fetched from the server.
 * Each onResume starts GetRiQieAsync, which reads the day cut setting, stores it in the static
 * ShuJuZhongXinRiYueBaoActivity.tongjishijianType, refreshes the period label and then starts
 * AllAsync for the records. The page load and the records request finish in either order, so both
 * paths call check(). check() pushes the data only once webIsFinish is true and shuJuZhongXinBean
 * is set, so whichever finishes last does the injection.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.fenroren.selraro.R;

import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.activity.bean.RiQieBean;
import selraro.npay.com.tunionbase.activity.bean.ShuJuZhongXinBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.StatusBarUtil;

public class ShuJuZhongXinJingRiShuJuActivity extends BaseActivity {
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.myProgressBar)
    ProgressBar bar;
    LayoutInflater layoutInflater;
    Dialog dialog;
    /**
     * Set only when the page reports 100% progress; it stays true for the activity's life, so
     * later data fetches inject at once.
     */
    boolean webIsFinish = false;
    /**
     * Holds the latest parsed records until check() hands them to the page, then it is cleared to
     * null.
     */
    ShuJuZhongXinBean shuJuZhongXinBean;
    /**
     * Maps the shared cut value "0" to "23" to a label for that hour's 24-hour window, e.g. "8"
     * gives 8:00 to 8:00 the next day; any other string falls back to the natural-day label, the
     * same label as "0".
     */
    private String getRiQieName() {
        String riqiename;
        switch (ShuJuZhongXinRiYueBaoActivity.tongjishijianType) {
            case "0":
                riqiename = "按自然日 (0:00-24:00)";
                break;
            case "1":
                riqiename = "按日切点 (1:00-次日1:00)";
                break;
            case "2":
                riqiename = "按日切点 (2:00-次日2:00)";
                break;
            case "3":
                riqiename = "按日切点 (3:00-次日3:00)";
                break;
            case "4":
                riqiename = "按日切点 (4:00-次日4:00)";
                break;
            case "5":
                riqiename = "按日切点 (5:00-次日5:00)";
                break;
            case "6":
                riqiename = "按日切点 (6:00-次日6:00)";
                break;
            case "7":
                riqiename = "按日切点 (7:00-次日7:00)";
                break;
            case "8":
                riqiename = "按日切点 (8:00-次日8:00)";
                break;
            case "9":
                riqiename = "按日切点 (9:00-次日9:00)";
                break;
            case "10":
                riqiename = "按日切点 (10:00-次日10:00)";
                break;
            case "11":
                riqiename = "按日切点 (11:00-次日11:00)";
                break;
            case "12":
                riqiename = "按日切点 (12:00-次日12:00)";
                break;
            case "13":
                riqiename = "按日切点 (13:00-次日13:00)";
                break;
            case "14":
                riqiename = "按日切点 (14:00-次日14:00)";
                break;
            case "15":
                riqiename = "按日切点 (15:00-次日15:00)";
                break;
            case "16":
                riqiename = "按日切点 (16:00-次日16:00)";
                break;
            case "17":
                riqiename = "按日切点 (17:00-次日17:00)";
                break;
            case "18":
                riqiename = "按日切点 (18:00-次日18:00)";
                break;
            case "19":
                riqiename = "按日切点 (19:00-次日19:00)";
                break;
            case "20":
                riqiename = "按日切点 (20:00-次日20:00)";
                break;
            case "21":
                riqiename = "按日切点 (21:00-次日21:00)";
                break;
            case "22":
                riqiename = "按日切点 (22:00-次日22:00)";
                break;
            case "23":
                riqiename = "按日切点 (23:00-次日23:00)";
                break;
            default:
                riqiename = "按自然日 (0:00-24:00)";
                break;
        }
        return riqiename;
    }
    @Override
    public int setLayout(){
        return R.layout.activity_shujuzhongxin_jingrishuju;
    }
    @Override
    public void initView(){
        top_view.setBackgroundColor(Color.parseColor("#f4f4f4"));
        StatusBarUtil.setColorNoTranslucent(this, Color.parseColor("#f4f4f4"));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        bian.setVisibility(View.GONE);
        ((TextView)findViewById(R.id.caiWuTv)).setText("统计时段:" + getRiQieName());
        findViewById(R.id.caiWuTv).setVisibility(View.VISIBLE);
        layoutInflater = LayoutInflater.from(this);
        titletext.setText("今日数据");
        tv_left.setVisibility(View.VISIBLE);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        //适应屏幕
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        // Loading starts before the clients are attached below; progress reports from the
        // WebChromeClient drive webIsFinish.
        webView.loadUrl("http://charts.example/index.php?r=reset/echarts");
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress){
                // Progress can reach 100 more than once; after the first injection the bean is
                // null, so repeat calls to check() do nothing until new data arrives.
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
        webView.setWebViewClient(new WebViewClient(){
            // Always returns true, so the WebView never navigates on its own; only links on the
            // chart page's host are reloaded in place, and links to other hosts are dropped.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                if ("charts.example".equals(uri.getHost())) {
                    view.loadUrl(url);
                }
                return true;
            }

        });
    }
    private void check(){
        if(shuJuZhongXinBean != null && webIsFinish){
            // Argument order is data1, data0, then data2 to data5, then the in-progress value, and
            // putData on the page receives them in that order; each value goes through jsString so
            // it stays one quoted literal.
            webView.loadUrl("javascript:putData(" + jsString(shuJuZhongXinBean.getData().getData1()) + "," + jsString(shuJuZhongXinBean.getData().getData0()) + "," + jsString(shuJuZhongXinBean.getData().getData2()) + "," + jsString(shuJuZhongXinBean.getData().getData3()) + "," + jsString(shuJuZhongXinBean.getData().getData4()) + "," + jsString(shuJuZhongXinBean.getData().getData5()) + "," + jsString(shuJuZhongXinBean.getData().getDataDoing()) + ")");
            // Cleared so the same records are not pushed twice if progress hits 100 again.
            shuJuZhongXinBean = null;
        }
    }
    private static String jsString(Object value) {
        String s = String.valueOf(value);
        StringBuilder sb = new StringBuilder("'");
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (Character.isLetterOrDigit(c) || c == ' ' || c == '.' || c == '-' || c == ',' || c == ':') {
                sb.append(c);
            } else {
                String hex = Integer.toHexString(c);
                sb.append("\\u");
                // Pads to four hex digits; a char never exceeds 0xFFFF, so the result is never
                // longer than four.
                for (int p = hex.length(); p < 4; p++) {
                    sb.append('0');
                }
                sb.append(hex);
            }
        }
        return sb.append("'").toString();
    }
    /**
     * Builds a reminder dialog from dialog_tixing; touching outside does not close it, only the
     * sure button does. The dialog is kept in a field so the click listener can dismiss it.
     */
    private void tiXingDialog(){
        View vi = LayoutInflater.from(this).inflate(
                R.layout.dialog_tixing, null);
        View sure_btn = vi.findViewById(R.id.sure_btn);
        sure_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog = new Dialog(context, R.style.ChangePriceDialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(vi);
        dialog.show();
    }
    @Override
    public void setClick(){
    }
    @Override
    public void requestOnce(){
    }
    @Override
    public void refreshAlways(){
    }
    @Override
    public void requestAlways(){
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Refetches the cut setting on every resume, so the chart data follows any change made
        // elsewhere while this screen was hidden.
        new GetRiQieAsync(this).execute();
    }

    class AllAsync extends BaseAsyncTask {
        public AllAsync(Activity activity) {
            super(activity);
            this.dialogIsOpen = true;
        }
        @Override
        public String doInTask(String... params) {
            // Locks on this task instance while the request is built and sent.
            synchronized (this) {
                LinkedHashMap httpArgs = HttpsUtils.getNewHashMap();
                httpArgs.put("shopId", getIntent().getStringExtra("shopId"));
                // Start and end are both the current Unix time in seconds; the server works out
                // the day period from these and dailyCut.
                httpArgs.put("startTime", (System.currentTimeMillis() / 1000) + "");
                httpArgs.put("endTime", (System.currentTimeMillis() / 1000) + "");
                httpArgs.put("dailyCut", ShuJuZhongXinRiYueBaoActivity.tongjishijianType);
                // The signature is computed over the arguments before "sign" is added, so it does
                // not cover itself; adding fields after this line would leave them unsigned.
                String sign = MD5Utils.getVerify(httpArgs);
                httpArgs.put("sign", sign);
                String result = HttpsUtils.postAsyn("?r=merchantAdd/getrecords", httpArgs, context);
                L.e(result);
                return result;
            }
        }
        @Override
        public void AfterTask(String result) {
            // An empty response is ignored silently; a response that fails to parse is logged and
            // leaves the chart unchanged.
            if (!result.equals("")) {
                shuJuZhongXinBean = JsonUtils.parseObjectNotReplaceNull(context, result, ShuJuZhongXinBean.class);
                if (shuJuZhongXinBean != null) {
                    check();
                } else {
                    L.e("数据为空");
                }
            }
        }
    }

    class GetRiQieAsync extends BaseAsyncTask {
        public GetRiQieAsync(Activity activity) {
            super(activity);
            this.dialogIsOpen = false;
        }
        @Override
        public String doInTask(String... params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            // Signs only the base map from getNewHashMap, since this query sends no other fields.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=merchant/dailycutquery", httpArgs, context);
            return result;
        }
        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (!result.equals("")) {
                RiQieBean riQieBean = JsonUtils.parseObject(context, result, RiQieBean.class);
                if (riQieBean != null) {
                    // Writes the shared static value that getRiQieName() and AllAsync read, so it
                    // must be set before the label refresh and the records request below.
                    ShuJuZhongXinRiYueBaoActivity.tongjishijianType = riQieBean.getData().getDailyCut();
                    ((TextView) findViewById(R.id.caiWuTv)).setText("统计时段:" + getRiQieName());
                    // Chained here rather than from onResume so the records request always sends
                    // the cut value just received.
                    new AllAsync(ShuJuZhongXinJingRiShuJuActivity.this).execute();
                } else {
                    L.e("数据为空");
                }
            }
        }
    }
}
