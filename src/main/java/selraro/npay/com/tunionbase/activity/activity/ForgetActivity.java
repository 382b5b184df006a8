/*
 * Runs the first step of password recovery. The user enters a mobile number and requests a
 * verification code, type "0" from get_vertify or type "1" from phone_call_btn, then enters the
 * code and has it checked. Each request and the check run in BaseAsyncTask subclasses that post
 * signed parameters through HttpsUtils and handle the reply in AfterTask. A successful code
 * request starts a countdown, driven by a Timer and MyHandler, that keeps both request buttons
 * disabled. The shared time field, where 60 means idle, tells canClick whether those buttons may
 * be re-enabled. Once the server accepts the code, verifySuccess passes the number and code on to
 * ForgetSecondActivity.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.fenroren.selraro.R;

import java.util.LinkedHashMap;
import java.util.Timer;
import java.util.TimerTask;

import selraro.npay.com.tunionbase.activity.bean.LoginVerfityBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseBean;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.MyHandler;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;
import selraro.npay.com.tunionbase.mybaseapp.utils.Validator;

public class ForgetActivity extends BaseActivity {

    @BindView(R.id.login_phone)
    public EditText loginPhone;
    @BindView(R.id.get_vertify)
    TextView getVertify;
    @BindView(R.id.login_vertify)
    public EditText loginVertify;
    @BindView(R.id.login_btn)
    TextView loginBtn;
    @BindView(R.id.base_image)
    ImageView base_image;
    @BindView(R.id.phone_call_btn)
    TextView phoneCallBtn;

    @OnClick(R.id.phone_call_btn)
    void phone_call_btn() {
        // The number is validated on the client first so no request is sent for a malformed one.
        // The task type, "1" here and "0" in getvertify, is the only difference between the two
        // buttons.
        if (Validator.isMobile(loginPhone.getText().toString())) {
            new VerifyAsync(this).execute("1");
        } else {
            T.showShort(getApplicationContext(), "手机号不正确");
        }
    }

    @OnClick(R.id.get_vertify)
    void getvertify() {
        if (Validator.isMobile(loginPhone.getText().toString())) {
            new VerifyAsync(this).execute("0");
        } else {
            T.showShort(getApplicationContext(), "手机号不正确");
        }
    }

    @OnTextChanged(value = R.id.login_phone, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void LoginPhone(Editable editable) {
        // Both text fields feed the same canClick, so button states are recomputed after every
        // edit to either one.
        canClick();
    }

    @OnTextChanged(value = R.id.login_vertify, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void loginbtn(Editable editable) {
        canClick();
    }

    @Override
    public int setLayout() {
        return R.layout.activity_forget;
    }

    @OnClick(R.id.login_btn)
    void login() {
        if (!Validator.isMobile(loginPhone.getText().toString())) {
            T.showShort(getApplicationContext(), "手机号不正确");
        } else {
            // Only emptiness is checked here; whether the code is correct is decided by the server
            // in VerifyVerifyAsync.
            if (loginVertify.getText().toString().equals("")) {
                T.showShort(getApplicationContext(), "请输入验证码");
            } else {
                new VerifyVerifyAsync(this).execute();
            }
        }
    }

    Timer timer;
    /**
     * Seconds left on the countdown; the value 60 doubles as the "no countdown running" marker
     * that canClick checks.
     */
    int time = 60;
    MyHandler handler = new MyHandler(this) {
        @Override
        public void handleMessageOverride(Message msg) {
            // The text is shown before the decrement. The first tick shows "60秒", and the tick at
            // about 59 seconds shows "1秒" and drops time to 0, which ends the countdown, so 60
            // ticks cover roughly 59 seconds.
            getVertify.setText(time + "秒");
            time--;
            if (time <= 0) {
                timer.cancel();
                getVertify.setText("获取验证码");
                getVertify.setClickable(true);
                phoneCallBtn.setClickable(true);
                getVertify.setBackgroundResource(R.drawable.orange_zhijiao_shixin);
                phoneCallBtn.setTextColor(getResources().getColor(R.color.tab_yellow));
                // Reset to 60 before canClick runs, so canClick sees the idle value and may enable
                // the request buttons again.
                time = 60;
                canClick();
            }
        }
    };

    public void getingVertify() {
        timer = new Timer();
        // The first tick comes at delay 0, then one every 1000 ms. The TimerTask runs on the
        // Timer's own thread, so it only sends a message and leaves the view changes to the
        // handler.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(1);
            }
        }, 0, 1000);
    }

    @Override
    public void initView() {
        titletext.setText("忘记密码");
        tv_left.setVisibility(View.VISIBLE);
        // Everything starts disabled and grey until canClick sees a valid number or a typed code.
        getVertify.setClickable(false);
        phoneCallBtn.setClickable(false);
        getVertify.setBackgroundResource(R.drawable.huise_zhijiao_huidi_bian_2);
        phoneCallBtn.setTextColor(getResources().getColor(R.color.login_vertify));
        loginBtn.setClickable(false);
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

    void canClick() {
        if (Validator.isMobile(loginPhone.getText().toString())) {
            // While a countdown runs, time is below 60, so a valid number alone does not re-enable
            // the request buttons.
            if (time == 60) {
                getVertify.setBackgroundResource(R.drawable.orange_zhijiao_shixin);
                getVertify.setClickable(true);
                phoneCallBtn.setClickable(true);
                phoneCallBtn.setTextColor(getResources().getColor(R.color.tab_yellow));
            }
            // Runs on every edit while the number is valid, moving focus to the code field.
            loginVertify.requestFocus();
        } else {
            getVertify.setBackgroundResource(R.drawable.huise_zhijiao_huidi_bian_2);
            getVertify.setClickable(false);
            phoneCallBtn.setClickable(false);
            phoneCallBtn.setTextColor(getResources().getColor(R.color.login_vertify));
        }
        // The confirm button depends only on the code field being non-empty, independent of the
        // phone check above.
        if (loginVertify.getText().toString().length() > 0) {
            loginBtn.setBackgroundResource(R.drawable.orange_zhijiao_shixin);
            loginBtn.setClickable(true);
        } else {
            loginBtn.setBackgroundResource(R.drawable.huise_zhijiao_huidi_bian_2);
            loginBtn.setClickable(false);
        }
    }

    class VerifyAsync extends BaseAsyncTask {

        /**
         * Both request buttons are disabled as soon as the task is created on the UI thread, so
         * the same request cannot be started again while one is in flight.
         */
        public VerifyAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
            getVertify.setClickable(false);
            phoneCallBtn.setClickable(false);
            getVertify.setBackgroundResource(R.drawable.huise_zhijiao_huidi_bian_2);
            phoneCallBtn.setTextColor(getResources().getColor(R.color.login_vertify));
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("mobile", loginPhone.getText().toString());
            httpArgs.put("type", params[0]);
            // The sign is computed over mobile and type before it is itself added, so it is not
            // part of its own input.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=user/verify", httpArgs, getApplicationContext());
            L.e(result);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            LoginVerfityBean loginVerfityBean = JsonUtils.parseObject(ForgetActivity.this.context, result, LoginVerfityBean.class);
            // A null parse result counts as failure: canClick then restores the buttons from the
            // current input instead of starting the countdown.
            if (loginVerfityBean != null) {
                getVertify.setClickable(false);
                phoneCallBtn.setClickable(false);
                getVertify.setBackgroundResource(R.drawable.huise_zhijiao_huidi_bian_2);
                phoneCallBtn.setTextColor(getResources().getColor(R.color.login_vertify));
                T.showLong(getApplicationContext(), "验证码已发送");
                // The countdown starts only after the server has replied, so a failed send never
                // locks the buttons for a minute.
                getingVertify();
            } else {
                canClick();
            }
        }

        @Override
        public void thereIsNodata() throws Exception {
            super.thereIsNodata();
            // Re-enables the buttons first; canClick then greys them again if the number is no
            // longer valid.
            getVertify.setClickable(true);
            phoneCallBtn.setClickable(true);
            getVertify.setBackgroundResource(R.drawable.orange_zhijiao_shixin);
            phoneCallBtn.setTextColor(getResources().getColor(R.color.tab_yellow));
            canClick();
        }

        @Override
        public void thereIsNoNetWork() {
            super.thereIsNoNetWork();
            getVertify.setClickable(true);
            phoneCallBtn.setClickable(true);
            getVertify.setBackgroundResource(R.drawable.orange_zhijiao_shixin);
            phoneCallBtn.setTextColor(getResources().getColor(R.color.tab_yellow));
            canClick();
        }
    }

    class VerifyVerifyAsync extends BaseAsyncTask {

        public VerifyVerifyAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("mobile", loginPhone.getText().toString());
            httpArgs.put("valid", loginVertify.getText().toString());
            // Signed the same way as the code request, over mobile and valid only.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=user/verifyCode", httpArgs, getApplicationContext());
            L.e(result);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            BaseBean loginVerfityBean = JsonUtils.parseObject(ForgetActivity.this.context, result, BaseBean.class);
            if (loginVerfityBean != null) {
                verifySuccess();
            } else {
                canClick();
            }
        }
    }

    protected void verifySuccess() {
        Intent in = new Intent(ForgetActivity.this, ForgetSecondActivity.class);
        // ForgetSecondActivity receives the phone number as "phone" and the accepted code as
        // "vertify".
        in.putExtra("phone", loginPhone.getText().toString());
        in.putExtra("vertify", loginVertify.getText().toString());
        startActivity(in);
    }

    @Override
    protected void onDestroy() {
        // Cancelled before super.onDestroy so no further ticks are scheduled after the views are
        // torn down.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
