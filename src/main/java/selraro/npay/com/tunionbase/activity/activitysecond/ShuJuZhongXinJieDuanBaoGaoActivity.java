/*
 * Shows a report for a date range and a chosen shop. A WebView loads a chart page while AllAsync
 * posts the shop id, the range and the day-cut setting to the server. check() pushes the parsed
 * figures into the page only once the page has fully loaded and data has arrived. GetShopIdAsync
 * fills a drop-down shop panel, and tapping a row stores that shop in
 * ShuJuZhongXinSecondActivity's static fields and fetches again. The range comes from the
 * launching intent or from SelectRiQiActivity. onResume relabels it and reruns both requests.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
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
import butterknife.OnClick;

import com.fenroren.selraro.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.activity.activity.SelectRiQiActivity;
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
import selraro.npay.com.tunionbase.mybaseapp.utils.StatusBarUtil;

public class ShuJuZhongXinJieDuanBaoGaoActivity extends BaseActivity {

  /**
   * Arrow beside the title; it turns 180 degrees when the shop panel opens and turns back when it
   * closes.
   */
  @BindView(R.id.xiala_view)
  ImageView xiala_view;
  /**
   * Backdrop behind the shop panel; the title tap checks its visibility to decide between opening
   * and closing.
   */
  @BindView(R.id.beijing)
  FrameLayout beijing;
  LayoutInflater layoutInflater;
  /**
   * Holds one row per shop; GetShopIdAsync rebuilds it and each row's tv1 is restyled on
   * selection.
   */
  @BindView(R.id.lin)
  LinearLayout lin;
  @BindView(R.id.sc)
  ScrollView sc;
  @BindView(R.id.tv1)
  TextView tv1;

  /**
   * Opens date selection with request code 666, the code onActivityResult matches; initView hides
   * this button.
   */
  @OnClick(R.id.selectBtn)
  void time1Click() {
    Intent in = new Intent(context, SelectRiQiActivity.class);
    in.putExtra("canOneClick", true);
    startActivityForResult(in, 666);
  }

  @Override
  public int setLayout() {
    return R.layout.activity_shujuzhongxin_riyuebao_xiangqing;
  }

  @Override
  public void initView() {
    top_view.setBackgroundColor(Color.parseColor("#f4f4f4"));

    StatusBarUtil.setColorNoTranslucent(this, Color.parseColor("#f4f4f4"));
    // LIGHT_STATUS_BAR asks for dark status-bar icons so they stay visible on the light grey bar.
    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

    ((TextView) findViewById(R.id.caiWuTv)).setText("统计时段:" + getRiQieName());
    findViewById(R.id.caiWuTv).setVisibility(View.VISIBLE);
    bian.setVisibility(View.GONE);
    selectBtn.setVisibility(View.GONE);


    layoutInflater = LayoutInflater.from(this);
    // Placeholder title, replaced by the shop name when the shop list arrives.
    titletext.setText("获取中");
    tv_left.setVisibility(View.VISIBLE);
    xiala_view.setVisibility(View.VISIBLE);
    titletext.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (beijing.getVisibility() == View.VISIBLE) {
          closeChooseShop(true);
        } else {
          openChooseShop();
        }
      }
    });
    WebSettings webSettings = webView.getSettings();
    // JavaScript must be on for the later javascript:putData call in check to run.
    webSettings.setJavaScriptEnabled(true);

    // Overview mode plus a wide viewport scale the chart page to the screen width.
    webSettings.setLoadWithOverviewMode(true);
    webSettings.setUseWideViewPort(true);

    webView.loadUrl("http://charts.example/index.php?r=reset/echarts1&type=2");

    webView.setWebChromeClient(new WebChromeClient() {
      @Override
      public void onProgressChanged(WebView view, int newProgress) {
        // At 100 the page is done: the bar is hidden, webIsFinish is set, and check pushes any
        // data that arrived before the page.
        if (newProgress == 100) {
          bar.setVisibility(View.INVISIBLE);
          webIsFinish = true;
          check();
        } else {
          // The bar is shown again when a new load reports progress after it was hidden.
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
        // Returns true for every URL, so links to the chart host load in this same WebView and
        // links to any other host do nothing.
        Uri uri = Uri.parse(url);
        if ("charts.example".equals(uri.getHost())) {
          view.loadUrl(url);   //使用当前WebView处理跳转
        }
        return true;   //true表示此事件在此处被处理，不需要再广播
      }
    });

    // getNewData and AllAsync call isEmpty on both values, so they must not be null by onResume;
    // onActivityResult may replace them.
    currentSelectFirst = getIntent().getStringExtra("riqi1");
    currentSelectLast = getIntent().getStringExtra("riqi2");
    //上个界面传来的数据
  }

  /**
   * Called both when the page finishes and when AllAsync parses data, so whichever comes last does
   * the push. Nulling the bean makes each fetch push once, and webIsFinish stays true, so later
   * fetches push at once.
   */
  private void check() {
    if (shuJuZhongXinBean != null && webIsFinish) {
      // putData receives six quoted strings in the order data1, data0, data2, data3, data4, data5.
      webView.loadUrl("javascript:putData('" + escapeJs(shuJuZhongXinBean.getData().getData1()) + "','"
          + escapeJs(shuJuZhongXinBean.getData().getData0()) + "','" + escapeJs(shuJuZhongXinBean.getData().getData2()) + "','" +
          escapeJs(shuJuZhongXinBean.getData().getData3()) + "','" + escapeJs(shuJuZhongXinBean.getData().getData4()) + "','" + escapeJs(shuJuZhongXinBean.getData().getData5()) + "')");
      shuJuZhongXinBean = null;
    }
  }

  // 转义为单引号 JavaScript 字符串字面量
  private static String escapeJs(Object value) {
    // Backslashes are doubled first so the backslashes added for quotes and line breaks are not
    // doubled again; for example it's becomes it\'s. A null value becomes the text null.
    return String.valueOf(value).replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
  }

  private void addItemView(final String name, final String id) {
    // The row is inflated with no parent; lin.addView attaches it.
    View vi = layoutInflater.inflate(R.layout.choose_shop_item_2, null);
    vi.setBackgroundColor(Color.parseColor("#f4f4f4"));
    TextView tv1 = (TextView) vi.findViewById(R.id.tv1);
    tv1.setText(name);
    vi.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Closes the panel, makes this shop current through the static fields, restyles the rows,
        // sets the title and fetches the report again.
        closeChooseShop(true);

        ShuJuZhongXinSecondActivity.shopId = id;
        ShuJuZhongXinSecondActivity.shopname = name;
		/*
		变颜色
		 */
        for (int i = 0; i < lin.getChildCount(); i++) {
          TextView tv = (TextView) lin.getChildAt(i).findViewById(R.id.tv1);
          tv.setTextColor(getResources().getColor(R.color.ziti_2));
          // 获取TextPaint
          TextPaint tp = tv.getPaint();
          tp.setFakeBoldText(false);
        }
        TextView tv = (TextView) v.findViewById(R.id.tv1);
        tv.setTextColor(getResources().getColor(R.color.tab_yellow));
        // 获取TextPaint
        TextPaint tp = tv.getPaint();
        // 加粗的字体
        tp.setFakeBoldText(true);
        titletext.setText(name);

        new AllAsync(ShuJuZhongXinJieDuanBaoGaoActivity.this).execute();
      }
    });
    lin.addView(vi);
  }

  /**
   * Set once the page reaches full progress and never cleared.
   */
  boolean webIsFinish = false;

  public void openChooseShop() {
    // Shows the panel and backdrop, lets a backdrop tap close them, then turns the arrow and
    // slides the panel down.
    sc.setVisibility(View.VISIBLE);
    beijing.setVisibility(View.VISIBLE);
    beijing.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        closeChooseShop(true);
      }
    });
    startPropertyAnim();
    startYiDong();
  }

  /**
   * With needAnim false only the backdrop is hidden and neither the arrow nor the panel moves.
   */
  public void closeChooseShop(Boolean needAnim) {
    beijing.setVisibility(View.GONE);
    if (needAnim) {
      endPropertyAnim();
      endYiDong();
    }
  }

  private void startPropertyAnim() {
    ObjectAnimator anim = ObjectAnimator.ofFloat(xiala_view, "rotation", 0, 180);
    anim.setDuration(200);
    anim.start();
  }

  private void endPropertyAnim() {
    ObjectAnimator anim = ObjectAnimator.ofFloat(xiala_view, "rotation", 180, 0);
    anim.setDuration(200);
    anim.start();
  }

  private void startYiDong() {
    // Slides from one panel height above its place down to its place; before the first layout
    // getHeight is 0, so no slide shows.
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
   * Empty strings stand for no date chosen, which getNewData labels as yesterday.
   */
  String currentSelectFirst = "";
  String currentSelectLast = "";


  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only a successful result for request 666 updates the range; onResume runs after this and
    // reloads with it.
    if (requestCode == 666 && resultCode == Activity.RESULT_OK) {
      currentSelectFirst = data.getStringExtra("riqi1");
      currentSelectLast = data.getStringExtra("riqi2");
    }

  }

  @BindView(R.id.selectBtn)
  LinearLayout selectBtn;


  @Override
  protected void onResume() {
    super.onResume();
    // Relabels the range, rebuilds the shop list and fetches the report, so every return to this
    // screen reloads.
    getNewData();
    new GetShopIdAsync(this).execute();
    new AllAsync(this).execute();
  }

  public void getNewData() {
    // A start date alone is shown on both sides of the dash. Both dates show start-end in MM/dd.
    // Neither date shows the yesterday label.
    if (!currentSelectFirst.isEmpty() && currentSelectLast.isEmpty()) {
      tv1.setText(DateUtils.getTime(getShijiangchuo(currentSelectFirst), new SimpleDateFormat("MM/dd")) + "-" + DateUtils.getTime(getShijiangchuo(currentSelectFirst), new SimpleDateFormat("MM/dd")));
    } else if (!currentSelectFirst.isEmpty() && !currentSelectLast.isEmpty()) {
      tv1.setText(DateUtils.getTime(getShijiangchuo(currentSelectFirst), new SimpleDateFormat("MM/dd")) + "-" + DateUtils.getTime(getShijiangchuo(currentSelectLast), new SimpleDateFormat("MM/dd")));
    } else {
      tv1.setText("昨天");
    }

    // A range from six days ago to today, seven days counting today, gets the last-7-days label
    // instead.
    if (currentSelectFirst.equals(DateUtils.getDateAfterDays(-6)) && currentSelectLast.equals(DateUtils.currentDate())) {
      tv1.setText("近7天");
    }
    if (currentSelectFirst.equals(DateUtils.getDateAfterDays(-1)) && currentSelectLast.equals(DateUtils.getDateAfterDays(-1))) {
      tv1.setText("昨天");
    }
    // The report suffix is appended after whichever label was chosen.
    tv1.setText(tv1.getText().toString() + "(报告)");
  }

  /**
   * Parses yyyy-MM-dd as local midnight and returns epoch milliseconds; any parse failure,
   * including an empty string, is logged and returns 0.
   */
  private long getShijiangchuo(String datee) {
    long ti = 0;
    try {
      DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
      Date date = df.parse(datee);
      Calendar cal = Calendar.getInstance();
      cal.setTime(date);
      ti = cal.getTimeInMillis();
    } catch (Exception e) {
      L.e("出错出错出错出错");
    }

    return ti;
  }

  /**
   * Maps the static day-cut setting to a label. "0" is the natural day, "1" to "23" run from that
   * hour to the same hour the next day, and any other value falls back to the natural day.
   */
  private String getRiQieName() {
    String s = "";
    switch (ShuJuZhongXinRiYueBaoActivity.tongjishijianType) {
      case "0":
        s = "按自然日 (0:00-24:00)";
        break;
      case "1":
        s = "按日切点 (1:00-次日1:00)";
        break;
      case "2":
        s = "按日切点 (2:00-次日2:00)";
        break;
      case "3":
        s = "按日切点 (3:00-次日3:00)";
        break;
      case "4":
        s = "按日切点 (4:00-次日4:00)";
        break;
      case "5":
        s = "按日切点 (5:00-次日5:00)";
        break;
      case "6":
        s = "按日切点 (6:00-次日6:00)";
        break;
      case "7":
        s = "按日切点 (7:00-次日7:00)";
        break;
      case "8":
        s = "按日切点 (8:00-次日8:00)";
        break;
      case "9":
        s = "按日切点 (9:00-次日9:00)";
        break;
      case "10":
        s = "按日切点 (10:00-次日10:00)";
        break;
      case "11":
        s = "按日切点 (11:00-次日11:00)";
        break;
      case "12":
        s = "按日切点 (12:00-次日12:00)";
        break;
      case "13":
        s = "按日切点 (13:00-次日13:00)";
        break;
      case "14":
        s = "按日切点 (14:00-次日14:00)";
        break;
      case "15":
        s = "按日切点 (15:00-次日15:00)";
        break;
      case "16":
        s = "按日切点 (16:00-次日16:00)";
        break;
      case "17":
        s = "按日切点 (17:00-次日17:00)";
        break;
      case "18":
        s = "按日切点 (18:00-次日18:00)";
        break;
      case "19":
        s = "按日切点 (19:00-次日19:00)";
        break;
      case "20":
        s = "按日切点 (20:00-次日20:00)";
        break;
      case "21":
        s = "按日切点 (21:00-次日21:00)";
        break;
      case "22":
        s = "按日切点 (22:00-次日22:00)";
        break;
      case "23":
        s = "按日切点 (23:00-次日23:00)";
        break;
      default:
        s = "按自然日 (0:00-24:00)";
        break;
    }
    return s;
  }

  class AllAsync extends BaseAsyncTask {

    @Override
    public String doInTask(String[] params) {
      synchronized (this) {
        LinkedHashMap httpArgs = HttpsUtils.getNewHashMap();
        httpArgs.put("shopId", ShuJuZhongXinSecondActivity.shopId);
        // Times are sent in seconds, milliseconds divided by 1000, so 86400000 becomes 86400. An
        // empty end reuses the start, giving a one-day range, and an unparsable start sends 0.
        httpArgs.put("startTime", getShijiangchuo(currentSelectFirst) / 1000 + "");
        httpArgs.put("endTime", getShijiangchuo(currentSelectLast.isEmpty() ? currentSelectFirst : currentSelectLast) / 1000 + "");
        httpArgs.put("dailyCut", ShuJuZhongXinRiYueBaoActivity.tongjishijianType);

        // The sign is computed before it is added, so the sign value itself is not part of the
        // data it covers.
        String sign = MD5Utils.getVerify(httpArgs);
        httpArgs.put("sign", sign);
        String result = HttpsUtils.postAsyn("?r=merchantAdd/getrecords", httpArgs, ShuJuZhongXinJieDuanBaoGaoActivity.this.context);
        L.e(result);
        return result;
      }
    }

    public AllAsync(Activity activity) {
      super(activity);
      dialogIsOpen = true;
    }

    @Override
    public void AfterTask(String result) {
      // An empty response is ignored; a parsed result waits in shuJuZhongXinBean until check can
      // push it.
      if (!result.equals("")) {
        shuJuZhongXinBean = JsonUtils.parseObjectNotReplaceNull(ShuJuZhongXinJieDuanBaoGaoActivity.this.context, result, ShuJuZhongXinBean.class);
        if (shuJuZhongXinBean != null) {
          check();
        } else {
          L.e("数据为空");
        }
      }
    }
  }

  /**
   * Latest parsed report, held until check pushes it and then set back to null.
   */
  ShuJuZhongXinBean shuJuZhongXinBean;

  class GetShopIdAsync extends BaseAsyncTask {

    @Override
    public String doInTask(String[] params) {
      // Asks for the shop list of the current BaseApplication.userID, signed the same way as
      // AllAsync.
      LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
      httpArgs.put("bossId", BaseApplication.userID);
      String sign = MD5Utils.getVerify(httpArgs);
      httpArgs.put("sign", sign);
      String result = HttpsUtils.postAsyn("?r=merchant/ShopList", httpArgs, ShuJuZhongXinJieDuanBaoGaoActivity.this.context);
      L.e(result);
      return result;
    }

    public GetShopIdAsync(Activity activity) {
      super(activity);
      dialogIsOpen = false;
    }

    @Override
    public void AfterTask(String result) {
      L.e("result:" + result);
      if (!result.equals("")) {
        ShopBean shopBeanBean = JsonUtils.parseObject(ShuJuZhongXinJieDuanBaoGaoActivity.this.context, result, ShopBean.class);
        if (shopBeanBean != null) {
          // Rows are cleared first so each onResume replaces the list instead of appending a copy.
          // The title takes the stored shop name only when at least one shop is returned.
          lin.removeAllViews();
          for (int i = 0; i < shopBeanBean.getData().size(); i++) {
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

  @BindView(R.id.webView)
  WebView webView;
  @BindView(R.id.myProgressBar)
  ProgressBar bar;
}
