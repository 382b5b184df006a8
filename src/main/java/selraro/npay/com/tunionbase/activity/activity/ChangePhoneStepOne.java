/*
 * Confirms a phone-number change with a verification code for the number passed in the
 * "BUNDLE_PHONE" extra. Tapping the get-code text disables it, starts a one-second Timer whose
 * ticks go through handler to count the label down, and posts a request to "?r=user/verify".
 * Tapping next checks that a code was typed and posts it with the number to
 * "?r=merchant/ChangeMobile". On response code 2000 it opens ChangePhoneStepTwo and finishes this
 * screen.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenroren.selraro.R;

import java.util.LinkedHashMap;
import java.util.Timer;
import java.util.TimerTask;

import selraro.npay.com.tunionbase.activity.bean.NoDataBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.MyHandler;
import selraro.npay.com.tunionbase.mybaseapp.utils.StringUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;
import selraro.npay.com.tunionbase.mybaseapp.utils.Utils;

/**
 * 更换手机号
 */

public class ChangePhoneStepOne extends BaseActivity {
    @BindView(R.id.huoquyanzhengma_tv)
    TextView huoquyanzhengmaTv;
    @BindView(R.id.shuruyanzhengma_et)
    EditText shuruyanzhengmaEt;
    @BindView(R.id.xiayibu_bt)
    TextView xiayibuBt;
    /**
     * Phone number from the starting intent; both requests send it as "mobile".
     */
    String phone_tmp = "";
    String vertify_tmp = "";

    /**
     * Set by getingVertify; cancelled by the handler when the countdown ends, or by onDestroy.
     */
    Timer timer;
    @Override
    protected void onDestroy() {
        // Stops the ticks and drops queued messages so no countdown update reaches the views after
        // the activity is destroyed.
        if (timer != null) {
            timer.cancel();
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public int setLayout() {
        return R.layout.activity_change_phone_step_one;
    }

    @Override
    public void initView() {
        titletext.setText("修改手机号码");
        tv_left.setVisibility(View.VISIBLE);
        phone_tmp = getIntent().getStringExtra("BUNDLE_PHONE");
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

    @OnClick({R.id.shuruyanzhengma_et, R.id.huoquyanzhengma_tv, R.id.xiayibu_bt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.huoquyanzhengma_tv:
                // The text stays unclickable until the countdown ends, whatever the request's
                // outcome.
                huoquyanzhengmaTv.setClickable(false);
                getingVertify();
                // "0" is sent as the request's "type" argument.
                new VerifyAsync(this).execute("0");
                break;
            case R.id.xiayibu_bt:
                if (checkData()) {
                    new YanzhengAsync(this).execute();
                }
                break;
        }
    }

    /**
     * Only checks that the code field is non-empty, showing a toast otherwise.
     */
    protected boolean checkData() {
        boolean result=true;
        if(StringUtils.isEmpty(shuruyanzhengmaEt.getText().toString())){
            T.showShort(getApplicationContext(),"请输入验证码");
            result=false;
        }
        return result;
    }

    class YanzhengAsync extends BaseAsyncTask {

        public YanzhengAsync(Activity activity) {
            super(activity);
            this.dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {

            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("mobile", phone_tmp);
            httpArgs.put("valid", shuruyanzhengmaEt.getText().toString());
            // The sign is computed before it is put into the map, so it covers the other arguments
            // but not itself.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign",sign);

            String result = HttpsUtils.postAsyn("?r=merchant/ChangeMobile", httpArgs, getApplicationContext());
            L.e(result);
            return result;
        }

        @Override
        public void AfterTask(String result) {


            // A null parse or any code other than 2000 leaves the user on this screen with no
            // message from here.
            NoDataBean noDataBean = JsonUtils.parseObject(context, result, NoDataBean.class);

            if (noDataBean != null) {

                if (noDataBean.getCode() == 2000) {
                    Utils.startActivity(context, ChangePhoneStepTwo.class);
                    finish();
                }

            }

        }
    }

    class VerifyAsync extends BaseAsyncTask {

        public VerifyAsync(Activity activity) {
            super(activity);
            this.dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {

            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("mobile", phone_tmp);
            httpArgs.put("type", params[0]);
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign",sign);

            String result = HttpsUtils.postAsyn("?r=user/verify", httpArgs, getApplicationContext());
            L.e(result);
            return result;
        }

        @Override
        public void AfterTask(String result) {


            NoDataBean noDataBean = JsonUtils.parseObject(context, result, NoDataBean.class);

            if (noDataBean != null) {

                if (noDataBean.getCode() == 2000) {
                    T.showLong(getApplicationContext(), "验证码已发送");
                }

            }

        }
    }

    /**
     * Runs once per Timer tick: it shows the current count, then decrements. Starting from 60, the
     * labels 60秒 down to 2秒 stay on screen. The tick that shows 1秒 drops time to 0, which cancels
     * the timer, restores the label, re-enables the text and resets time to 60 for the next run.
     */
    MyHandler handler = new MyHandler(this) {
        @Override
        public void handleMessageOverride(Message msg) {
            huoquyanzhengmaTv.setText(time + "秒");
            time--;
            if (time <= 0) {
                timer.cancel();
                huoquyanzhengmaTv.setText("获取验证码");
                huoquyanzhengmaTv.setClickable(true);
                time = 60;
            }
        }
    };

    int time = 60;

    public void getingVertify() {
        // A new Timer each run; its first tick fires at once and then every 1000 ms. Each tick
        // sends an empty message, so the label is changed on the handler's thread rather than the
        // Timer's.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(1);
            }
        }, 0, 1000);

    }

}
