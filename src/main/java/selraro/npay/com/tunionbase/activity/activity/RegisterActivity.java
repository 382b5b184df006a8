/*
 * Drives a registration screen where the user enters a mobile number, requests a verification
 * code, types a six-character password twice and fills in merchant name, contact name and channel
 * code before submitting. Each text change calls canClick and canLogin, which enable or grey out
 * the code button and the submit button. A Timer ticks into handler once a second to run a
 * countdown on the shared time field, and canClick uses time == 60 to tell whether a countdown is
 * running. VerifyAsync requests the code and starts the countdown on a parsed reply. RegisterAsync
 * posts the signed form, stores the returned account data and opens AddShopRegisterActivity.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.fenroren.selraro.R;

import java.util.LinkedHashMap;
import java.util.Timer;
import java.util.TimerTask;

import selraro.npay.com.tunionbase.activity.bean.LoginBean;
import selraro.npay.com.tunionbase.activity.bean.LoginVerfityBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.KeyBoardUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.MyHandler;
import selraro.npay.com.tunionbase.mybaseapp.utils.RouteUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.SPUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.Validator;
import selraro.npay.com.tunionbase.mybaseapp.utils.VersionUtils;
import selraro.npay.com.tunionbase.mybaseapp.views.LastInputEditText;

public class RegisterActivity extends BaseActivity {


    @BindView(R.id.login_phone)
    public EditText loginPhone;
    @BindView(R.id.login_vertify)
    public EditText loginVertify;

    @BindView(R.id.get_vertify)
    TextView getVertify;
    @BindView(R.id.login_btn)
    TextView loginBtn;
    @BindView(R.id.base_image)
    ImageView base_image;
    @BindView(R.id.reg_phone)
    EditText regPhone;

    @BindView(R.id.reg_phone_second)
    EditText regPhoneSecond;

    @BindView(R.id.register_lin)
    LinearLayout register_lin;

    @BindView(R.id.qudaoma_ed)
    LastInputEditText qudaoma_ed;//渠道码

    @BindView(R.id.shanghumingcheng_tv)
    EditText shanghumingcheng_tv;//商户名称

    @BindView(R.id.lianxiren_tv)
    EditText lianxiren_tv;//联系人名称


    /**
     * Created anew by each getingVertify call and null until the first one, which is why onDestroy
     * and the registration failure branch check it before cancelling.
     */
    Timer timer;
    /**
     * Countdown seconds; 60 means no countdown is running, and canClick relies on that value, so
     * every path that stops the timer also resets it to 60.
     */
    int time = 60;
    /**
     * Runs once per timer tick: shows the current value, then decrements it. Example: the first
     * tick shows "60秒" and leaves 59; the sixtieth shows "1秒" and reaches 0, so the timer is
     * cancelled, the label is restored, time returns to 60 and both buttons are re-evaluated.
     */
    MyHandler handler = new MyHandler(RegisterActivity.this) {

        @Override
        public void handleMessageOverride(Message msg) {
            getVertify.setText(time + "秒");
            getVertify.setTextColor(getResources().getColor(R.color.ziti_1));
            time--;
            if (time == 0) {
                timer.cancel();
                getVertify.setText("获取验证码");
                time = 60;
                canClick();
                canLogin();
            }
        }
    };



    /**
     * The literal "0" becomes params[0] in VerifyAsync and is sent as the "type" field of the code
     * request.
     */
    @OnClick(R.id.get_vertify)
    void getvertify() {
        if (Validator.isMobile(loginPhone.getText().toString())) {
            new VerifyAsync(this).execute("0");
        } else {
            selraro.npay.com.tunionbase.mybaseapp.utils.T.showShort(getApplicationContext(), "手机号不正确");
        }
    }

    @OnTextChanged(value = R.id.login_phone, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void LoginPhone(Editable ch) {
        canClick();
        canLogin();
    }

    @OnTextChanged(value = R.id.login_vertify, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void loginbtn(Editable ch) {
        canClick();
        canLogin();
    }

    @OnTextChanged(value = R.id.reg_phone, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void reg_phone(Editable ch) {
        canLogin();
    }

    @OnTextChanged(value = R.id.reg_phone_second, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void reg_phone_second(Editable ch) {
        canLogin();
    }

    /**
     * Submit is enabled only when all four checks pass: the number is a mobile number, the code is
     * exactly 4 characters, and the password is exactly 6 characters and equals the confirmation.
     * For example, code "123" or password "12345" keeps it grey. Merchant, contact and channel
     * fields are checked only in login.
     */
    void canLogin() {
        if (Validator.isMobile(loginPhone.getText().toString()) &&
                loginVertify.getText().toString().length() == 4) {

            if (regPhone.getText().toString().length()==6&&regPhone.getText().toString().equals(regPhoneSecond.getText().toString())) {
                loginBtn.setBackgroundResource(R.drawable.orange_zhijiao_shixin);
                loginBtn.setClickable(true);
            } else {
                loginBtn.setBackgroundResource(R.drawable.huise_zhijiao_huidi_bian_2);
                loginBtn.setClickable(false);
            }
        } else {
            loginBtn.setBackgroundResource(R.drawable.huise_zhijiao_huidi_bian_2);
            loginBtn.setClickable(false);
        }
    }

    @Override
    public int setLayout() {
        return R.layout.activity_register;
    }



    /**
     * Re-checks in a fixed order and shows the message for the first failed check only. The code
     * is checked here only for being non-empty, and the contact name must have at least two
     * characters ("A" is rejected, "AB" passes). Only when every check passes does it call
     * verifySuccess.
     */
    @OnClick(R.id.login_btn)
    void login() {

        if (!Validator.isMobile(loginPhone.getText().toString())) {
            selraro.npay.com.tunionbase.mybaseapp.utils.T.showShort(getApplicationContext(), "手机号不正确");

        } else if (loginVertify.getText().toString().equals("")) {
            selraro.npay.com.tunionbase.mybaseapp.utils.T.showShort(getApplicationContext(), "请输入验证码");

        } else if (regPhone.getText().toString().length()!=6) {
            selraro.npay.com.tunionbase.mybaseapp.utils.T.showShort(context,"密码长度不正确");
        } else if (!regPhone.getText().toString().equals(regPhoneSecond.getText().toString())) {
            selraro.npay.com.tunionbase.mybaseapp.utils.T.showShort(context,"两次密码不一样");
        } else if (shanghumingcheng_tv.getText().toString().equals("")) {
            selraro.npay.com.tunionbase.mybaseapp.utils.T.showShort(context,"请输入商户名称");
        } else if (lianxiren_tv.getText().toString().equals("")) {
            selraro.npay.com.tunionbase.mybaseapp.utils.T.showShort(context,"请输入联系人名称");
        } else if (lianxiren_tv.getText().toString().length()<=1) {
            selraro.npay.com.tunionbase.mybaseapp.utils.T.showShort(context,"联系人需要两个字以上");
        }

        else if (qudaoma_ed.getText().toString().equals("")) {
            selraro.npay.com.tunionbase.mybaseapp.utils.T.showShort(context,"请输入渠道码");

        }


        else {
            verifySuccess();
        }


    }


    /**
     * The first tick fires with no delay and later ones every 1000 ms on the Timer's own thread.
     * The task only sends a message, so the view updates happen in handler rather than on that
     * thread.
     */
    public void getingVertify() {


        timer = new Timer();

        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                handler.sendEmptyMessage(1);
            }

        }, 0, 1000);
    }

    /**
     * Sets the initial enabled/greyed state of both buttons to match the fields as first shown.
     */
    @Override
    public void initView() {
        titletext.setText("注册");
        tv_left.setVisibility(View.VISIBLE);
        loginBtn.setText("注册");
        register_lin.setVisibility(View.VISIBLE);

        canClick();
        canLogin();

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
     * While a countdown runs (time is not 60), a valid number leaves the code button as it is, so
     * typing cannot re-enable it mid-countdown. An invalid number always disables it. When the
     * button is enabled, focus moves to the code field.
     */
    void canClick() {
        if (Validator.isMobile(loginPhone.getText().toString())) {
            if (time == 60) {
                getVertify.setClickable(true);
                getVertify.setTextColor(getResources().getColor(R.color.tab_yellow));
            loginVertify.requestFocus();
            }
        } else {
            getVertify.setClickable(false);
            getVertify.setTextColor(getResources().getColor(R.color.ziti_1));
        }
    }

    /**
     * Sends the full registration form. On a parsed reply it saves the session and moves on;
     * otherwise it stops the countdown so a new code can be requested.
     */
    class RegisterAsync extends BaseAsyncTask {

        public RegisterAsync(Activity ma) {
            super(ma);
        }

        @Override
        public String doInTask(String[] params) {

            // Entries go into a LinkedHashMap, which keeps insertion order; the request is built
            // from the fields as they read at the moment the task runs.
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();

            httpArgs.put("valid", loginVertify.getText().toString());
            httpArgs.put("mobile", loginPhone.getText().toString());
            if ("0".equals("0")) {
                httpArgs.put("token", loginPhone.getText().toString());
            } else {
                httpArgs.put("token", loginPhone.getText().toString() + "0");
            }
            httpArgs.put("vertify", loginVertify.getText().toString());
            httpArgs.put("password", regPhone.getText().toString());
            httpArgs.put("saleCode", qudaoma_ed.getText().toString());
            httpArgs.put("iosToken", "android");
            httpArgs.put("versionCode", VersionUtils.getVersionCode(RegisterActivity.this.context) + "");
            // Spaces are stripped from the merchant and contact names before sending, so "A B" is
            // sent as "AB".
            httpArgs.put("jituan", shanghumingcheng_tv.getText().toString().replace(" ", "") + "");
            httpArgs.put("cname", lianxiren_tv.getText().toString().replace(" ", "") + "");
            httpArgs.put("oemId", "0" + "");


            // The signature is computed over every entry put so far and added last. A field put
            // after this line would be sent but not covered by the signature.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=merchant/QuickRegister", httpArgs, RegisterActivity.this.getApplicationContext());
            L.e("" + result);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            // A null parse result is treated as failure. On success, getData() is dereferenced
            // without a null check.
            LoginBean loginBean = JsonUtils.parseObject(RegisterActivity.this.context, result, LoginBean.class);
            if (loginBean != null) {
                selraro.npay.com.tunionbase.mybaseapp.utils.T.showShort(getApplicationContext(), "注册成功");

                SPUtils.put(getApplicationContext(), "user_id", loginBean.getData().getBossId() + "");
                if ("0".equals("0")) {
                    SPUtils.put(getApplicationContext(), "UserPhone", loginPhone.getText().toString());
                } else {
                    SPUtils.put(getApplicationContext(), "UserPhone", loginPhone.getText().toString() + "0");

                }

                SPUtils.put(getApplicationContext(), "user_role", "1");
                SPUtils.put(getApplicationContext(), "managerId", "");
                SPUtils.put(getApplicationContext(), "guoqi", "1");
                SPUtils.put(getApplicationContext(), "UserImg", loginBean.getData().getPhoto());
                // An absent or empty saas_mch_id list throws here, and that stored key is then
                // cleared.
                try {
                    // Only the first element of the returned list is stored.
                    SPUtils.put(getApplicationContext(), "saas_mch_id", loginBean.getData().getSaas_mch_id().get(0) + "");
                } catch (Exception e) {
                    SPUtils.put(getApplicationContext(), "saas_mch_id", "");
                }
                SPUtils.put(getApplicationContext(), "UserName", loginBean.getData().getCname() + "");
                SPUtils.put(getApplicationContext(), "isbank", loginBean.getData().getOemId() + "");


                // Reloads the in-memory session values from what was just stored, so they match
                // the preferences; managerID ends up empty.
                BaseApplication.userID = SPUtils.getString(getApplicationContext(), "user_id", "");
                BaseApplication.managerID = SPUtils.getString(getApplicationContext(), "managerId", "");
                BaseApplication.role = SPUtils.getString(getApplicationContext(), "user_role", "");

                registSuccess();

            } else {
                // Registration failed, so the countdown is stopped and reset, letting canClick
                // re-enable the code button for a valid number.
                if (timer != null) {
                    timer.cancel();
                }

                getVertify.setText("获取验证码");
                time = 60;
                canClick();
                canLogin();
            }

        }

        /**
         * After the base handling, the buttons are re-evaluated from the current field contents.
         */
        @Override
        public void thereIsNodata() throws Exception {
            super.thereIsNodata();
            canClick();
            canLogin();
        }

        @Override
        public void thereIsNoNetWork() {
            super.thereIsNoNetWork();
            canClick();
            canLogin();
        }
    }

    /**
     * The constructor greys out and disables the code button before the request starts, so
     * repeated taps cannot send a second request while one is pending.
     */
    class VerifyAsync extends BaseAsyncTask {

        public VerifyAsync(Activity ma) {
            super(ma);
            dialogIsOpen = false;
            getVertify.setTextColor(getResources().getColor(R.color.ziti_1));
            getVertify.setClickable(false);
        }

        @Override
        public String doInTask(String[] params) {

            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();

            httpArgs.put("mobile", loginPhone.getText().toString());
            // Carries the "0" passed from getvertify.
            httpArgs.put("type", params[0]);

            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=user/RegVerify", httpArgs, RegisterActivity.this.getApplicationContext());
            L.e(result);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            LoginVerfityBean loginVerfityBean = JsonUtils.parseObject(RegisterActivity.this.context, result, LoginVerfityBean.class);
            if (loginVerfityBean != null) {
                selraro.npay.com.tunionbase.mybaseapp.utils.T.showLong(getApplicationContext(), "验证码已发送");
                // The first tick is queued asynchronously, so time may still be 60 when canClick
                // runs next and could re-enable the button. The two lines after it disable the
                // button again explicitly.
                getingVertify();
                canClick();
                canLogin();
                getVertify.setClickable(false);
                getVertify.setTextColor(getResources().getColor(R.color.ziti_1));


            } else {
                // No countdown was started, so time is still 60 and canClick can re-enable the
                // code button for a valid number.
                canClick();
                canLogin();
            }
        }

        @Override
        public void thereIsNodata() throws Exception {
            super.thereIsNodata();
            canClick();
            canLogin();
        }

        @Override
        public void thereIsNoNetWork() {
            super.thereIsNoNetWork();
            canClick();
            canLogin();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops further ticks so handler is not driven after the activity is destroyed.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    /**
     * 输入校验通过之后提交注册
     */
    protected void verifySuccess() {
        // close_ed and context are inherited fields.
        KeyBoardUtils.closeKeybord(close_ed, context);
        new RegisterAsync(this).execute();
    }

    /**
     * 注册成功之后
     */
    protected void registSuccess() {

        Intent in = new Intent(this, AddShopRegisterActivity.class);
        startActivity(in);
        // Finishing removes this screen from the back stack, so Back from AddShopRegisterActivity
        // does not return to the filled-in form.
        finish();

    }

    /**
     * 跳转到登录页面
     */
    protected void registSuccessAndHaveAShop() {

        Bundle bu = new Bundle();
        bu.putBoolean("gotomyactivity", true);
        RouteUtils.gotoLoginActivity(this, bu);

    }
}
