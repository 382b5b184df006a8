/*
 * Runs the second step of changing the user's phone number. It checks a mobile number, asks the
 * server to send a code to it, runs a countdown on the request button, then submits the number and
 * the code. Clicks reach onClick, which validates the input and starts VerifyAsync or
 * XiugaishoujiAsync. When VerifyAsync gets code 2000, it starts a Timer whose ticks are posted to
 * handler, which updates the label and counts time down; at zero it cancels the timer, re-enables
 * the button and resets time. The submit task finishes the activity on code 2000. onDestroy
 * cancels the timer and drops any queued ticks.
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
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.MyHandler;
import selraro.npay.com.tunionbase.mybaseapp.utils.StringUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;
import selraro.npay.com.tunionbase.mybaseapp.utils.Utils;

public class ChangePhoneStepTwo extends BaseActivity {
    @BindView(R.id.xiugaishouji_fuhao_tv)
    View xiugaishoujiFuhaoTv;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.shoujihao_et)
    EditText shoujihaoEt;
    @BindView(R.id.login_vertify)
    EditText loginVertify;
    @BindView(R.id.get_vertify)
    TextView getVertify;
    @BindView(R.id.xiugai_queding)
    TextView xiugaiQueding;
    /**
     * A new Timer is created for each accepted code request; onDestroy cancels only the one held
     * here.
     */
    Timer timer;
    /**
     * Holds the number as it was when the code was requested; VerifyAsync sends this value, not
     * the current field text.
     */
    String phone_tmp = "";
    String vertify_tmp = "";
    /**
     * Holds the seconds left. Each tick shows the value and then decrements it, so the label runs
     * from 60秒 down to 1秒; on the tick that brings it to 0, the label resets and time goes back to
     * 60.
     */
    int time = 60;
    /**
     * Each message counts as one tick whatever its content; the timer sends what = 1 once per
     * second.
     */
    MyHandler handler = new MyHandler(this) {
        @Override
        public void handleMessageOverride(Message msg) {
            getVertify.setText(time + "秒");
            time--;
            if (time <= 0) {
                timer.cancel();
                getVertify.setText("获取验证码");
                getVertify.setClickable(true);
                time = 60;
            }
        }
    };

    public void getingVertify() {
        // The task is scheduled with a delay of 0 and a period of 1000 ms, so the first tick,
        // showing 60秒, comes at once and the reset comes about 59 seconds later.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The TimerTask runs on the Timer's own thread, so it only posts a message and
                // leaves the view updates to handler.
                handler.sendEmptyMessage(1);
            }
        }, 0, 1000);
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        // Passing null removes every pending message, so a tick already queued before the cancel
        // cannot update a destroyed view.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public int setLayout() {
        return R.layout.activity_change_phone_step_two;
    }

    @Override
    public void initView() {
        titletext.setText("修改手机号码");
        tv_left.setVisibility(View.VISIBLE);
        tv2.setTextColor(getResources().getColor(R.color.tab_yellow));
        tv1.setTextColor(getResources().getColor(R.color.huise_ziti));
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
     * Shows a toast and returns false whenever Utils.isMobileNO rejects the current text.
     */
    private boolean checkMobile() {
        if (!Utils.isMobileNO(shoujihaoEt.getText().toString())) {
            T.showShort(getApplicationContext(), "请输入正确的手机号");
            return false;
        } else {
            return true;
        }
    }

    /**
     * The mobile number is checked first, so when both inputs are wrong only the number's toast
     * appears.
     */
    private boolean checkData() {
        if (checkMobile()) {
            if (StringUtils.isEmpty(loginVertify.getText().toString())) {
                T.showShort(getApplicationContext(), "请输入验证码");
                return false;
            }
            return true;
        } else {
            return false;
        }
    }

    @OnClick({R.id.get_vertify, R.id.xiugai_queding})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.get_vertify:
                if (checkMobile()) {
                    // The number is captured before the request starts, so later edits to the
                    // field do not change what VerifyAsync sends.
                    phone_tmp = shoujihaoEt.getText().toString();
                    // Clickability is given back by the countdown's last tick, or at once if the
                    // send request is not accepted.
                    getVertify.setClickable(false);
                    new VerifyAsync(this).execute();
                }
                break;
            case R.id.xiugai_queding:
                if (checkData()) {
                    new XiugaishoujiAsync(this).execute();
                }
                break;
        }
    }

    /**
     * Sends the user id, the new mobile number and the code. The number is read from the field at
     * send time. Only response code 2000 is acted on, with a toast and finish().
     */
    class XiugaishoujiAsync extends BaseAsyncTask {

        public XiugaishoujiAsync(Activity activity) {
            super(activity);
            // Set after super so that it overrides whatever value the base constructor left.
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs =
                    HttpsUtils.getNewHashMap();
            httpArgs.put("userId",BaseApplication.userID);
            httpArgs.put("newMobile",shoujihaoEt.getText().toString());
            httpArgs.put("valid",loginVertify.getText().toString());

            // The sign is computed before "sign" is put into the map, so it covers only the three
            // request values, in insertion order.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=merchant/ChangePwd", httpArgs,
                    getApplicationContext());
            L.e(result);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            NoDataBean noDataBean = JsonUtils.parseObject(ChangePhoneStepTwo.this.context, result,NoDataBean.class);
            // When parsing returns null or the code is anything other than 2000, the screen stays
            // as it is.
            if(noDataBean!=null){
                if (noDataBean.getCode() == 2000) {
                    T.showLong(getApplicationContext(),"修改成功");
                    finish();
                }
            }

        }
    }

    /**
     * Asks the server to send a code to phone_tmp. Every outcome either starts the countdown or
     * makes the button clickable again.
     */
    class VerifyAsync extends BaseAsyncTask {

        public VerifyAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs =
                    HttpsUtils.getNewHashMap();
            httpArgs.put("mobile",phone_tmp);

            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=user/MobileVerify", httpArgs,
                    getApplicationContext());
            L.e(result);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            NoDataBean noDataBean = JsonUtils.parseObject(ChangePhoneStepTwo.this.context, result,NoDataBean.class);
            if(noDataBean!=null){
                if (noDataBean.getCode() == 2000) {
                    // The countdown starts only after the server accepts the request, and the
                    // return skips the re-enable below, which leaves that job to the countdown.
                    getingVertify();
                    T.showLong(getApplicationContext(),"验证码已发送");
                    return;
                }
            }
            // This runs when parsing returns null or the code is not 2000, so the user can ask
            // again straight away.
            getVertify.setClickable(true);

        }

        @Override
        public void thereIsNodata() throws Exception {
            super.thereIsNodata();
            getVertify.setClickable(true);
        }
    }
}
