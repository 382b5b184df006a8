/*
 * Shows a daily or monthly report chart for a chosen shop in a WebView, picking both the chart
 * page and the data endpoint by the "type" intent extra ("ribao" or anything else). Two separate
 * events must both happen before the chart gets data: the page finishes loading (webIsFinish) and
 * AllAsync returns a parsed bean (shuJuZhongXinBean). check() runs after each of these and calls
 * the page's JavaScript putData only once both hold. GetShopIdAsync fills a drop-down shop panel
 * that the title toggles. Picking a shop writes the static shopId and shopname of
 * ShuJuZhongXinSecondActivity, which AllAsync reads, and then fetches the report again.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.fenroren.selraro.R;

import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.activity.bean.ShopBean;
import selraro.npay.com.tunionbase.activity.bean.ShuJuZhongXinBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.StatusBarUtil;

public class ShuJuZhongXinRiYueBaoXiangQingActivity extends BaseActivity {

    LayoutInflater layoutInflater;
    @BindView(R.id.xiala_view)
    ImageView xiala_view;

    @BindView(R.id.beijing)
    FrameLayout beijing;
    @BindView(R.id.lin)
    LinearLayout lin;
    @BindView(R.id.sc)
    ScrollView sc;
    @BindView(R.id.tv1)
    TextView tv1;//标题
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.myProgressBar)
    ProgressBar bar;

    @BindView(R.id.week_tv)
    TextView week_tv;

    /**
     * Holds the latest parsed report until check() has pushed it into the page. It is then set
     * back to null so the same data is not sent twice.
     */
    ShuJuZhongXinBean shuJuZhongXinBean;

    @Override
    public int setLayout() {
        return R.layout.activity_shujuzhongxin_riyuebao_xiangqing;
    }

    //统计时间类型
    private String getRiQieName() {
        // Maps the shared tongjishijianType code, "0" to "23", to a label for the day window it
        // counts. For example, "7" gives the 7:00 to next-day 7:00 window, while "0" and any
        // unknown code fall back to the midnight-to-midnight label.
        String result = "";
        switch (ShuJuZhongXinRiYueBaoActivity.tongjishijianType) {
            case "0":
                result = "按自然日 (0:00-24:00)";
                break;
            case "1":
                result = "按日切点 (1:00-次日1:00)";
                break;
            case "2":
                result = "按日切点 (2:00-次日2:00)";
                break;
            case "3":
                result = "按日切点 (3:00-次日3:00)";
                break;
            case "4":
                result = "按日切点 (4:00-次日4:00)";
                break;
            case "5":
                result = "按日切点 (5:00-次日5:00)";
                break;
            case "6":
                result = "按日切点 (6:00-次日6:00)";
                break;
            case "7":
                result = "按日切点 (7:00-次日7:00)";
                break;
            case "8":
                result = "按日切点 (8:00-次日8:00)";
                break;
            case "9":
                result = "按日切点 (9:00-次日9:00)";
                break;
            case "10":
                result = "按日切点 (10:00-次日10:00)";
                break;
            case "11":
                result = "按日切点 (11:00-次日11:00)";
                break;
            case "12":
                result = "按日切点 (12:00-次日12:00)";
                break;
            case "13":
                result = "按日切点 (13:00-次日13:00)";
                break;
            case "14":
                result = "按日切点 (14:00-次日14:00)";
                break;
            case "15":
                result = "按日切点 (15:00-次日15:00)";
                break;
            case "16":
                result = "按日切点 (16:00-次日16:00)";
                break;
            case "17":
                result = "按日切点 (17:00-次日17:00)";
                break;
            case "18":
                result = "按日切点 (18:00-次日18:00)";
                break;
            case "19":
                result = "按日切点 (19:00-次日19:00)";
                break;
            case "20":
                result = "按日切点 (20:00-次日20:00)";
                break;
            case "21":
                result = "按日切点 (21:00-次日21:00)";
                break;
            case "22":
                result = "按日切点 (22:00-次日22:00)";
                break;
            case "23":
                result = "按日切点 (23:00-次日23:00)";
                break;
            default:
                result = "按自然日 (0:00-24:00)";
                break;
        }
        return result;
    }

    @Override
    public void initView() {
        // The status bar takes the same light colour as the top bar, and the light-status-bar flag
        // turns its icons dark so they stay visible on it.
        top_view.setBackgroundColor(Color.parseColor("#f4f4f4"));
        StatusBarUtil.setColorNoTranslucent(this, Color.parseColor("#f4f4f4"));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        bian.setVisibility(View.GONE);

        tv1.setText(getIntent().getStringExtra("title"));
        week_tv.setText(getIntent().getStringExtra("week"));
        ((TextView) findViewById(R.id.caiWuTv)).setText("统计时段:" + getRiQieName());
        findViewById(R.id.caiWuTv).setVisibility(View.VISIBLE);

        layoutInflater = LayoutInflater.from(ShuJuZhongXinRiYueBaoXiangQingActivity.this);
        // This placeholder title stays until GetShopIdAsync receives a shop list with at least one
        // entry.
        titletext.setText("获取中");
        tv_left.setVisibility(View.VISIBLE);
        xiala_view.setVisibility(View.VISIBLE);
        // Tapping the title toggles the shop panel, using the dim background's visibility as the
        // open or closed state.
        titletext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (beijing.getVisibility() == View.VISIBLE) {
                    closeChooseShop(true);
                } else {
                    openChooseShop();
                }
            }
        });

        WebSettings webSettings = webView.getSettings();
        // JavaScript must be enabled for the putData call that check() makes later.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        // The page address differs only in its type query value: 0 for "ribao" and 1 for anything
        // else, matching the endpoint choice in AllAsync.
        if (getIntent().getStringExtra("type").equals("ribao")) {
            webView.loadUrl("http://charts.example/index.php?r=reset/echarts1&type=0");
        } else {
            webView.loadUrl("http://charts.example/index.php?r=reset/echarts1&type=1");
        }
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the page counts as loaded, and check() pushes any data that arrived
                // earlier. Repeated 100 callbacks do nothing more once the bean has been cleared.
                if (newProgress == 100) {
                    bar.setVisibility(View.INVISIBLE);
                    webIsFinish = true;
                    check();
                } else {
                    // The bar is shown again if a later load restarts progress after it was
                    // hidden.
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
                // Every navigation is taken over because true is returned in both cases: links on
                // the chart host load in this same WebView, and all others are dropped.
                if ("charts.example".equals(uri.getHost())) {
                    view.loadUrl(url);
                }
                return true;
            }
        });

    }

    /**
     * This flag is set once and never reset. After the first load, any later AllAsync result, such
     * as one after switching shops, goes straight into the page.
     */
    boolean webIsFinish = false;

    /**
     * Whichever of page load and data arrives second triggers the push. The values are passed in
     * the order data1, data0, data2, data3, data4, data5, which is the order the page's putData
     * receives them.
     */
    private void check() {
        if (shuJuZhongXinBean != null) {
            if (webIsFinish) {
                webView.loadUrl("javascript:putData('" + jsString(shuJuZhongXinBean.getData().getData1()) + "','" + jsString(shuJuZhongXinBean.getData().getData0()) + "','" + jsString(shuJuZhongXinBean.getData().getData2()) + "','" + jsString(shuJuZhongXinBean.getData().getData3()) + "','" + jsString(shuJuZhongXinBean.getData().getData4()) + "','" + jsString(shuJuZhongXinBean.getData().getData5()) + "')");
                shuJuZhongXinBean = null;
            }
        }
    }

    private static String jsString(Object value) {
        String s = String.valueOf(value);
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == '.' || c == '-' || c == '_') {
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

    /**
     * Adds one shop row to the panel. Clicking the row closes the panel, stores that shop as the
     * shared current shop, restyles the rows and fetches the report again.
     */
    private void addItemView(final String name, final String id) {
        View vi = layoutInflater.inflate(R.layout.choose_shop_item_2, null);
        vi.setBackgroundColor(Color.parseColor("#f4f4f4"));
        TextView tv1 = (TextView) vi.findViewById(R.id.tv1);
        tv1.setText(name);
        vi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeChooseShop(true);
                ShuJuZhongXinSecondActivity.shopId = id;
                ShuJuZhongXinSecondActivity.shopname = name;
                // Every row is first reset to the normal colour and weight, so only the clicked
                // row ends up yellow and bold.
                for (int i = 0; i < lin.getChildCount(); i++) {
                    TextView tv = (TextView) lin.getChildAt(i).findViewById(R.id.tv1);
                    tv.setTextColor(getResources().getColor(R.color.ziti_2));
                    TextPaint tp = tv.getPaint();
                    tp.setFakeBoldText(false);
                }
                TextView tv = (TextView) view.findViewById(R.id.tv1);
                tv.setTextColor(getResources().getColor(R.color.tab_yellow));
                TextPaint tp = tv.getPaint();
                tp.setFakeBoldText(true);
                titletext.setText(name);

                // The report is fetched again with the new shopId, and its result reaches the page
                // through check().
                new AllAsync(ShuJuZhongXinRiYueBaoXiangQingActivity.this).execute();
            }
        });
        lin.addView(vi);
    }

    @Override
    public void setClick() {
    }

    @Override
    public void requestOnce() {
    }

    @Override
    public void requestAlways() {
    }

    @Override
    public void refreshAlways() {
    }

    /**
     * The panel is made visible and slides down from one panel height above, while the arrow turns
     * 180 degrees. Tapping the dim background closes it again.
     */
    public void openChooseShop() {
        sc.setVisibility(View.VISIBLE);
        beijing.setVisibility(View.VISIBLE);
        beijing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeChooseShop(true);
            }
        });
        startPropertyAnim();
        startYiDong();
    }

    public void closeChooseShop(Boolean needAnim) {
        // The background hides at once. The panel stays visible but slides up out of view when
        // needAnim is true.
        beijing.setVisibility(View.GONE);
        if (needAnim) {
            endPropertyAnim();
            endYiDong();
        }
    }

    private void startPropertyAnim() {
        ObjectAnimator anim =
                ObjectAnimator.ofFloat(xiala_view, "rotation", 0, 180);
        anim.setDuration(200);
        anim.start();
    }

    private void endPropertyAnim() {
        ObjectAnimator anim =
                ObjectAnimator.ofFloat(xiala_view, "rotation", 180, 0);
        anim.setDuration(200);
        anim.start();
    }

    private void startYiDong() {
        // The offset comes from the panel's current height, so if the panel has not been laid out
        // yet (height 0), the slide covers no distance.
        ObjectAnimator animator = ObjectAnimator.ofFloat(sc, "translationY", -sc.getHeight(), 0);
        animator.setDuration(200);
        animator.start();
    }

    private void endYiDong() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(sc, "translationY", 0, -sc.getHeight());
        animator.setDuration(200);
        animator.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both tasks start on every resume, so the shop list is rebuilt and the report fetched
        // again each time the screen comes back.
        new GetShopIdAsync(this).execute();
        new AllAsync(this).execute();
    }

    class GetShopIdAsync extends BaseAsyncTask {

        public GetShopIdAsync(Activity context) {
            super(context);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            // MD5Utils.getVerify builds the signature over the arguments before the sign entry is
            // added, so sign is not part of its own input.
            httpArgs.put("bossId", BaseApplication.userID);
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=merchant/ShopList", httpArgs, ShuJuZhongXinRiYueBaoXiangQingActivity.this.context);
            L.e(result);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e("result:" + result);
            // An empty response is ignored, and a parse that returns null is only logged, leaving
            // the previous rows in place.
            if (!result.equals("")) {
                ShopBean shopBeanBean = JsonUtils.parseObject(ShuJuZhongXinRiYueBaoXiangQingActivity.this.context, result, ShopBean.class);
                if (shopBeanBean != null) {
                    // The panel is cleared before rows are added, so repeated resumes do not stack
                    // duplicate rows.
                    lin.removeAllViews();
                    for (int i = 0; i < shopBeanBean.getData().size(); i++) {
                        // The title is set only when the list has at least one shop, and it shows
                        // the stored current shop name rather than the first entry's name.
                        if (i == 0) {
                            titletext.setText(ShuJuZhongXinSecondActivity.shopname);
                        }
                        addItemView(shopBeanBean.getData().get(i).getShopName(), shopBeanBean.getData().get(i).getShopId());
                    }
                } else {
                    L.e("数据为空");
                }
            }
        }
    }

    class AllAsync extends BaseAsyncTask {

        public AllAsync(Activity activity) {
            super(activity);
            dialogIsOpen = true;
        }

        @Override
        public String doInTask(String[] params) {
            synchronized (this) {
                LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
                httpArgs.put("shopId", ShuJuZhongXinSecondActivity.shopId);
                // The same date extra is sent under both the date and month keys, and the type
                // extra picks which endpoint gets it.
                httpArgs.put("date", getIntent().getStringExtra("date"));
                httpArgs.put("month", getIntent().getStringExtra("date"));
                String sign = MD5Utils.getVerify(httpArgs);
                httpArgs.put("sign", sign);
                String result;
                if (getIntent().getStringExtra("type").equals("ribao")) {
                    result = HttpsUtils.postAsyn("?r=merchantAdd/getrecordsdaily", httpArgs, ShuJuZhongXinRiYueBaoXiangQingActivity.this.context);
                } else {
                    result = HttpsUtils.postAsyn("?r=merchantAdd/getrecordsmonth", httpArgs, ShuJuZhongXinRiYueBaoXiangQingActivity.this.context);
                }
                L.e(result);
                return result;
            }
        }

        @Override
        public void AfterTask(String result) {
            if (!result.equals("")) {
                // If the page has already finished loading, check() pushes the data at once;
                // otherwise the bean waits for onProgressChanged to reach 100.
                shuJuZhongXinBean = JsonUtils.parseObjectNotReplaceNull(ShuJuZhongXinRiYueBaoXiangQingActivity.this.context, result, ShuJuZhongXinBean.class);
                if (shuJuZhongXinBean != null) {
                    check();
                } else {
                    L.e("数据为空");
                }
            }
        }
    }
}
