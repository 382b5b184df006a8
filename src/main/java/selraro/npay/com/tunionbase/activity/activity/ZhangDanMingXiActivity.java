/*
 * Collects an email address typed twice and asks the server to mail an export to it. initView
 * copies the time range and shop ids from the launching intent into fields. The send button checks
 * that the two address fields match, then picks a background task from intent flags. Each task
 * builds an ordered argument map, signs it with MD5Utils.getVerify, and posts it to a merchant
 * mail endpoint. On a reply that parses, it shows a toast, hides the keyboard and closes the
 * screen.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenroren.selraro.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseBean;
import selraro.npay.com.tunionbase.mybaseapp.utils.DateUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.KeyBoardUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;

public class ZhangDanMingXiActivity extends BaseActivity {

    @OnClick(R.id.tv_left)
    void finishfinish() {
        // Hides the keyboard attached to youxiang1 first, then closes the screen.
        KeyBoardUtils.closeKeybord(youxiang1, context);
        finish();
    }

    @OnClick(R.id.add_btn)
    void fasong() {
        // An empty first field stops here with a short toast and nothing is sent. Any mismatch
        // between the two fields does the same, so an empty second field is rejected when the
        // first is filled.
        if (youxiang1.getText().toString().equals("")) {
            T.showShort(context, "邮箱不正确");
        } else if (!youxiang1.getText().toString().equals(youxiang2.getText().toString())) {
            T.showShort(context, "邮箱不正确");
        } else {
            // Flags are tested in this order, so isErp wins when several are set. The "type" extra
            // becomes params[0], which ErpAsync sends as content.
            if (getIntent().getBooleanExtra("isErp", false)) {
                new ErpAsync(this).execute(getIntent().getStringExtra("type"));
            }
            else if(getIntent().getBooleanExtra("isErpPanDian", false)){
                new ErpPanDianAsync(this).execute();
            }
            else if (getIntent().getBooleanExtra("isCaiWu", false)) {

            } else {
                // With none of the flags set, the plain mail request in FirstAsync is sent.
                new FirstAsync(this).execute();
            }
        }
    }

    @BindView(R.id.youxiang_1)
    EditText youxiang1;

    @BindView(R.id.youxiang_2)
    EditText youxiang2;

    @BindView(R.id.add_btn)
    TextView addBtn;

    @Override
    public int setLayout() {
        return R.layout.activity_zhangdanmingxi;
    }

    @Override
    public void initView() {
        titletext.setText("导出");
        tv_left.setVisibility(View.VISIBLE);
        try {
            // getStringExtra returns null for a missing key, so an absent extra replaces the
            // empty-string default with null.
            begin = getIntent().getStringExtra("time1");
            end = getIntent().getStringExtra("time2");
            shopids = getIntent().getStringExtra("selectIds");
        } catch (Exception e) {
        }
    }

    /**
     * These hold the range and shops exactly as the caller passed them. ErpAsync and FirstAsync
     * send them; ErpPanDianAsync does not.
     */
    String begin = "", end = "", shopids = "";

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
     * Sends the ERP mail for the range and shops read in initView. Content comes from the first
     * execute argument, so execute must be given at least one string.
     */
    class ErpAsync extends BaseAsyncTask {
        public ErpAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("shopId", shopids);
            httpArgs.put("begin", begin);
            httpArgs.put("end", end);
            httpArgs.put("email", youxiang1.getText().toString());
            httpArgs.put("content", params[0]);
            // The sign is computed over the five entries already in the map and added only
            // afterwards, so it never covers itself. A new argument must be put before this line
            // to be part of getVerify's input.
            String sign = MD5Utils.getVerify(httpArgs);
            L.e(sign);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=merchant/sendmailerp", httpArgs, getApplicationContext());
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            // An empty reply is dropped without feedback. A non-empty one counts as success
            // whenever it parses as BaseBean; no field of the bean is checked.
            if (!result.equals("")) {
                BaseBean bean = JsonUtils.parseObject(context, result, BaseBean.class);
                if (bean != null) {
                    T.showShort(context, "发送成功");
                    KeyBoardUtils.closeKeybord(youxiang1, context);
                    finish();
                } else {
                    L.e("数据为空");
                }
            }
        }
    }

    /**
     * Parses a yyyy-MM-dd string and returns epoch milliseconds at local midnight of that day. Any
     * parse failure is logged and returns 0.
     */
    private long getShijiangchuo(String datee) {
        try {
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            Date date = df.parse(datee);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            long d = cal.getTimeInMillis();
            return d;
        } catch (Exception e) {
            L.e("出错出错出错出错");
        }
        return 0;
    }

    /**
     * Sends an ERP mail for today only, with fixed content erpkucun. The shop comes from the
     * intent's shopId extra, not from the fields filled in initView.
     */
    class ErpPanDianAsync extends BaseAsyncTask {
        public ErpPanDianAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("shopId", getIntent().getStringExtra("shopId"));
            httpArgs.put("begin", (getShijiangchuo(DateUtils.currentDate()) / 1000) + "");
            // The end is the last second of the same day: midnight in seconds plus 86399. For
            // example, 1700000000 gives 1700086399. A parse failure makes the range 0 to 86399.
            httpArgs.put("end", ((getShijiangchuo(DateUtils.currentDate()) / 1000) + 24 * 60 * 60 - 1) + "");
            httpArgs.put("email", youxiang1.getText().toString());
            httpArgs.put("content", "erpkucun");
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=merchant/sendmailerp", httpArgs, getApplicationContext());
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (!result.equals("")) {
                BaseBean bean = JsonUtils.parseObject(context, result, BaseBean.class);
                if (bean != null) {
                    T.showShort(context, "发送成功");
                    KeyBoardUtils.closeKeybord(youxiang1, context);
                    finish();
                } else {
                    L.e("数据为空");
                }
            }
        }
    }

    /**
     * Sends the plain mail with the user id from BaseApplication plus the intent's range and
     * shops. Unlike the ERP tasks, it sends no content argument and posts to sendmail.
     */
    class FirstAsync extends BaseAsyncTask {
        public FirstAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("bossId", BaseApplication.userID);
            httpArgs.put("shopId", shopids);
            httpArgs.put("begin", begin);
            httpArgs.put("end", end);
            httpArgs.put("email", youxiang1.getText().toString());
            String sign = MD5Utils.getVerify(httpArgs);
            L.e(sign);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=merchant/sendmail", httpArgs, getApplicationContext());
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (!result.equals("")) {
                BaseBean bean = JsonUtils.parseObject(context, result, BaseBean.class);
                if (bean != null) {
                    T.showShort(context, "发送成功");
                    KeyBoardUtils.closeKeybord(youxiang1, context);
                    finish();
                } else {
                    L.e("数据为空");
                }
            }
        }
    }

}
