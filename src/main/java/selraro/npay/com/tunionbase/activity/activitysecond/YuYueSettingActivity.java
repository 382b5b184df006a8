/*
 * Loads the shop's booking settings in initView and maps the server's order_status, all_day and
 * order_day to a mode string 0, 1 or 2 plus a day count, and order_start and order_end to the time
 * window. lin1 and lin2 open the date and time sub-screens with request codes 666 and 777.
 * onActivityResult updates the matching label from the returned extras. Once settingsLoaded is
 * set, it then starts ChangeSettingAsync, which reads the shared fields riqitype, riqitypeTianShu,
 * start and end when it runs.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenroren.selraro.R;

import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.activity.bean.YuYueSettingBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseBean;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;

/**
 * Shows and edits the shop's booking settings: the date mode in tv1 and the time window in tv2. It
 * loads them on start and, once loaded, posts all of them back after every return from a sub-screen.
 */
public class YuYueSettingActivity extends BaseActivity {

    @BindView(R.id.lin1)
    LinearLayout lin1;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.lin2)
    LinearLayout lin2;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.baocun_btn)
    TextView baocunBtn;

    @OnClick(R.id.lin1)
    void lin1() {
        Intent in = new Intent(YuYueSettingActivity.this, YuYueRiQiSettingActivity.class);
        // riqitype is sent as a String and the sub-screen parses it with Integer.parseInt, so it
        // must always hold a numeric value such as the default "0".
        in.putExtra("riqitype", riqitype);
        in.putExtra("riqitypeTianShu", riqitypeTianShu);
        startActivityForResult(in, 666);
    }

    @OnClick(R.id.lin2)
    void lin2() {
        Intent in = new Intent(YuYueSettingActivity.this, YuYueShiJianDuanSettingActivity.class);
        in.putExtra("shopId", getIntent().getStringExtra("shopId"));
        // start and end are still "" if the load has not finished or has failed.
        in.putExtra("start", start);
        in.putExtra("end", end);
        startActivityForResult(in, 777);
    }


    @Override
    public int setLayout() {
        return R.layout.activity_yuyue_setting;
    }

    @Override
    public void setClick() {

    }

    @Override
    public void initView() {
        titletext.setText("预约设置");
        tv_left.setVisibility(View.VISIBLE);
        new FirstAsync(this).execute();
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
     * The time window is filled by FirstAsync or by the 777 result. ChangeSettingAsync reads these
     * fields in the background when it runs, not when it is created.
     */
    String start = "";
    String end = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled return keeps the previous values.
        if (requestCode == 777 && resultCode == RESULT_OK) {
            // Example: "09:00" and "18:00" show as "09:00-18:00", while equal values show the
            // all-day label.
            start = data.getStringExtra("start");
            end = data.getStringExtra("end");
            if (start.equals(end)) {
                tv2.setText("全天");
            } else {
                tv2.setText(start + "-" + end);
            }
        }
        if (requestCode == 666 && resultCode == RESULT_OK) {
            riqitype = data.getStringExtra("riqitype");
            riqitypeTianShu = data.getStringExtra("riqitypeTianShu");
            // Mode 2's label embeds the returned count, so "30" reads as the next 30 days.
            if (riqitype.equals("0")) {
                tv1.setText("关闭预约");
            } else if (riqitype.equals("1")) {
                tv1.setText("所有日期都可以预定");
            } else {
                tv1.setText("可预定未来" + riqitypeTianShu + "天");
            }
        }
        //发送
        if (!settingsLoaded) {
            // Until the server settings have loaded, nothing is posted, so the field defaults
            // cannot overwrite the shop's stored settings.
            return;
        }

        if (riqitype.equals("0")) {
            // Runs after every result once the settings have loaded, including a cancelled one,
            // and posts the current settings.
            // Arguments are orderStatus, allDay and orderDay. Mode 0 sends 0, 1, 0.
            new ChangeSettingAsync(this).execute("0", "1", "0");
        }
        // Mode 1 opens booking on all days, which is sent as 1, 1, 0.
        if (riqitype.equals("1")) {
            new ChangeSettingAsync(this).execute("1", "1", "0");
        }
        // Mode 2 sends 1, 0 and the day count, for example "30". A riqitype outside these three
        // values posts nothing.
        if (riqitype.equals("2")) {
            new ChangeSettingAsync(this).execute("1", "0", riqitypeTianShu);
        }

    }

    String riqitype = "0";
    String riqitypeTianShu = "";
    /**
     * Set only after a successful parse in FirstAsync, and it is never reset.
     */
    boolean settingsLoaded = false;

    class FirstAsync extends BaseAsyncTask {

        public FirstAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            String result = "";
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            // The signature covers only shopId, which is why "sign" is added after it.
            httpArgs.put("shopId", getIntent().getStringExtra("shopId"));
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            result = HttpsUtils.postAsyn("?r=TakeNumbers/GetShopOrderSet", httpArgs, YuYueSettingActivity.this.context);
            return result;
        }


        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (!result.equals("")) {
                YuYueSettingBean yuYueSettingBean = JsonUtils.parseObject(YuYueSettingActivity.this.context, result, YuYueSettingBean.class);
                if (yuYueSettingBean != null) {
                    // If a combination matches no branch, for example status "1", all_day "1" and
                    // order_day "5", riqitype and tv1 keep their previous values. The time window
                    // is still taken and settingsLoaded is still set.
                    if (yuYueSettingBean.getData().getOrder_status().equals("0")) {
                        riqitype = "0";
                        riqitypeTianShu = "";
                        tv1.setText("关闭预约");
                    } else if (yuYueSettingBean.getData().getOrder_status().equals("1") && yuYueSettingBean.getData().getAll_day().equals("1") && yuYueSettingBean.getData().getOrder_day().equals("0")) {
                        riqitype = "1";
                        riqitypeTianShu = "";
                        tv1.setText("所有日期都可以预定");
                    } else if (yuYueSettingBean.getData().getOrder_status().equals("1") && yuYueSettingBean.getData().getAll_day().equals("0") && !yuYueSettingBean.getData().getOrder_day().equals("0")) {
                        riqitype = "2";
                        riqitypeTianShu = yuYueSettingBean.getData().getOrder_day();
                        tv1.setText("可预定未来" + riqitypeTianShu + "天");
                    }
                    start = yuYueSettingBean.getData().getOrder_start();
                    end = yuYueSettingBean.getData().getOrder_end();
                    // From here on, every sub-screen return posts the settings, including a
                    // cancelled one.
                    settingsLoaded = true;
                    //判断开始时间和结束时间是否一样
                    if (start.equals(end)) {
                        tv2.setText("全天");
                    } else {
                        tv2.setText(start + "-" + end);
                    }
                } else {
                    L.e("数据为空");
                }
            }
        }


    }

    class ChangeSettingAsync extends BaseAsyncTask {

        public ChangeSettingAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            String result = "";
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("shopId", getIntent().getStringExtra("shopId"));
            httpArgs.put("orderStatus", params[0]);
            httpArgs.put("allDay", params[1]);
            httpArgs.put("orderDay", params[2]);
            // The window comes from the fields at run time, so a value changed after execute() but
            // before this point is what gets sent.
            httpArgs.put("orderStart", start);
            httpArgs.put("orderEnd", end);
            // All seven arguments are in the map before the signature is made, and "sign" is
            // appended last.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            result = HttpsUtils.postAsyn("?r=TakeNumbers/SetShopOrder", httpArgs, YuYueSettingActivity.this.context);
            return result;
        }


        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (!result.equals("")) {
                // The reply is only parsed so a failure can be logged. Nothing is shown to the
                // user and nothing is retried.
                BaseBean yuYueSettingBean = JsonUtils.parseObject(YuYueSettingActivity.this.context, result, BaseBean.class);
                if (yuYueSettingBean == null) {
                    L.e("数据为空");
                }
            }
        }


    }
}
