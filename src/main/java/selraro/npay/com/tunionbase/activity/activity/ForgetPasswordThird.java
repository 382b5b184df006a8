/*
 * Runs a password-reset screen: the user enters a phone number, requests a verification code,
 * enters that code, types a six-character new password twice, and submits. Text watchers call
 * canClick and canLogin after every edit to enable or grey out the code button and the submit
 * button. A code request runs VerifyAsync, and on success a one-second Timer posts to handler for
 * a countdown kept in the shared time field. Submitting runs VerifyVerifyAsync to check the code;
 * only if that parses does verifySuccess start ForgetAsync, which sends the new password and
 * closes the screen.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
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
import selraro.npay.com.tunionbase.mybaseapp.utils.KeyBoardUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.MyHandler;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;
import selraro.npay.com.tunionbase.mybaseapp.utils.Validator;

public class ForgetPasswordThird extends BaseActivity {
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
    /**
     * regPhone holds the new password: login() requires its length to be 6, and ForgetAsync sends
     * it as pwd. regPhoneSecond must match it exactly.
     */
    @BindView(R.id.reg_phone)
    EditText regPhone;
    @BindView(R.id.reg_phone_second)
    EditText regPhoneSecond;
    Timer timer;
    /**
     * Seconds left in the countdown. The value 60 doubles as the idle marker that canClick checks
     * before re-enabling getVertify.
     */
    int time = 60;
    /**
     * Each message shows the current count, then decrements it. Trace: the first tick shows 60 and
     * leaves 59. The sixtieth tick shows 1 and drops time to 0, then in the same call cancels the
     * timer, restores the label and resets time to 60. So the count visibly runs from 60 down to 2
     * over about 59 seconds.
     */
    MyHandler handler =new MyHandler(this){
        @Override
        public void handleMessageOverride(Message msg) {
            getVertify.setText(time+"秒");
            getVertify.setTextColor(getResources().getColor(R.color.ziti_1));
            getVertify.setClickable(false);
            time--;
            if(time<=0){
                timer.cancel();
                getVertify.setText("获取验证码");
                // Resetting to 60 before canClick is what allows canClick to make the code button
                // clickable again.
                time=60;
                canClick();
                canLogin();
            }
        }
    };

    @OnClick(R.id.get_vertify)
    void getvertify() {
        if(Validator.isMobile(loginPhone.getText().toString())){
            // The "0" becomes the type argument that VerifyAsync.doInTask sends with the mobile
            // number.
            new VerifyAsync(this).execute("0");
        }
        else{
            T.showShort(getApplicationContext(),"手机号不正确");
        }
    }

    @Override
    public int setLayout() {
        return R.layout.activity_forget_third;
    }

    @OnClick(R.id.login_btn)
    void login() {

        // Checks run in this order and only the first failure is shown. The code is only checked
        // for being non-empty here, but canLogin keeps the button unclickable unless the code has
        // exactly 4 characters.
        if(!Validator.isMobile(loginPhone.getText().toString())){
            T.showShort(getApplicationContext(),"手机号不正确");
        }
        else if(loginVertify.getText().toString().equals("")){
            T.showShort(getApplicationContext(),"请输入验证码");
        }  else if(regPhone.getText().toString().length()!=6){
            T.showShort(context, "密码长度不正确");
        }
        else if(!regPhone.getText().toString().equals(regPhoneSecond.getText().toString())){
            T.showShort(context, "两次密码不一样");
        }

        else{
            // The code is checked on the server first. The reset request itself starts only from
            // verifySuccess, once that check parses.
            new VerifyVerifyAsync(this).execute();


        }

    }
    public void getingVertify(){

        // Cancelling any earlier timer keeps two tasks from posting ticks at once, which would
        // decrement time twice per second.
        if(timer!=null){
            timer.cancel();
        }
        timer = new Timer();
        // Delay 0 and period 1000 ms, so the first tick is immediate. The task runs on the Timer's
        // own thread and only posts a message, leaving all view changes to handler.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(1);
            }
        },0,1000);

    }

    @Override
    public void initView() {
        titletext.setText("重置密码");
        tv_left.setVisibility(View.VISIBLE);
        // Runs both checks once so the buttons start in the state that matches the empty fields.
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

    @OnTextChanged(value = R.id.login_phone, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void LoginPhone(Editable s){
        canClick();
        canLogin();
    }
    void canClick(){
        // Outside a countdown (time equal to 60), a valid number enables the code button; during a
        // countdown it stays disabled. A valid number also moves focus to the code field on every
        // call.
        if(Validator.isMobile(loginPhone.getText().toString())){
            if(time==60){
                getVertify.setClickable(true);
                getVertify.setTextColor(getResources().getColor(R.color.tab_yellow));
            }
            loginVertify.requestFocus();
        }
        else{
            getVertify.setClickable(false);
            getVertify.setTextColor(getResources().getColor(R.color.ziti_1));
        }
    }
    @OnTextChanged(value = R.id.login_vertify, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void loginbtn(Editable s){
        canClick();
        canLogin();
    }

    @OnTextChanged(value = R.id.reg_phone, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void reg_phone(Editable s){
        // Only canLogin runs here. Calling canClick would pull focus to the code field while the
        // password is being typed.
        canLogin();
    }

    @OnTextChanged(value = R.id.reg_phone_second, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void reg_phone_second(Editable s){
        canLogin();
    }

    void canLogin(){
        // Example: a valid phone, code "1234" and "123456" in both password fields enable submit.
        // A 3-character code, or two different 6-character passwords, leave it grey and
        // unclickable.
        if(Validator.isMobile(loginPhone.getText().toString())&&loginVertify.getText().toString().length()==4){
            if(regPhone.getText().toString().length()==6&&regPhone.getText().toString().equals(regPhoneSecond.getText().toString())){
                loginBtn.setBackgroundResource(R.drawable.orange_zhijiao_shixin);
                loginBtn.setClickable(true);
            }
            else{
                loginBtn.setBackgroundResource(R.drawable.huise_zhijiao_huidi_bian_2);
                loginBtn.setClickable(false);
            }
        }
        else{
            loginBtn.setBackgroundResource(R.drawable.huise_zhijiao_huidi_bian_2);
            loginBtn.setClickable(false);
        }
    }

    class VerifyAsync extends BaseAsyncTask {


        /**
         * Runs when the task is created, greying and disabling the code button right away so
         * further taps don't start another request while this one is pending.
         */
        public VerifyAsync(Activity context) {
            super(context);
            dialogIsOpen = false;
            getVertify.setTextColor(getResources().getColor(R.color.ziti_1));
            getVertify.setClickable(false);
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("mobile", loginPhone.getText().toString());
            httpArgs.put("type",params[0]);
            // The signature is computed over mobile and type before sign is added, so sign is not
            // part of its own input.
            String  sign =  MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=user/verify", httpArgs, getApplicationContext());
            L.e(result);
            return result;
        }


        @Override
        public void AfterTask(String result)  {
            LoginVerfityBean loginVerfityBean = JsonUtils.parseObject(context, result, LoginVerfityBean.class);
            // A non-null parse counts as sent and starts the countdown. Otherwise any timer is
            // stopped and the label and time are reset so the user can ask again.
            if(loginVerfityBean!=null){
                T.showLong(getApplicationContext(),"验证码已发送");
                getingVertify();
                canClick();
                canLogin();

            }
            else{
                if(timer!=null){
                    timer.cancel();
                }
                getVertify.setText("获取验证码");
                time=60;
                canClick();
                canLogin();
            }
        }

        /**
         * The constructor disabled the code button. With time still at 60, these calls re-enable
         * it when the request ends with no data or no network.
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
    class VerifyVerifyAsync extends BaseAsyncTask {


        public VerifyVerifyAsync(Activity context) {
            super(context);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("mobile", loginPhone.getText().toString());
            // valid carries the code the user typed. Sign is again computed over the arguments
            // before it is added.
            httpArgs.put("valid",loginVertify.getText().toString());
            String  sign =  MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=user/verifyCode", httpArgs, getApplicationContext());
            L.e(result);
            return result;
        }


        @Override
        public void AfterTask(String result)  {

            BaseBean loginVerfityBean = JsonUtils.parseObject(context, result, BaseBean.class);
            // On a null parse no reset is sent, and the two checks re-apply the button states from
            // the current fields.
            if(loginVerfityBean!=null){
                verifySuccess();

            }
            else{

                canClick();
                canLogin();
            }
        }
    }
    /**
     * Hook between the code check and the reset request; it runs only after VerifyVerifyAsync
     * parses a reply.
     */
    protected void verifySuccess(){
        new ForgetAsync(this).execute();
    }

    @Override
    protected void onDestroy() {
        // Stops the TimerTask so it no longer posts ticks to handler after the activity is
        // destroyed.
        if(timer!=null){
            timer.cancel();
        }
        super.onDestroy();
    }
    class ForgetAsync extends BaseAsyncTask {


        public ForgetAsync(Activity context) {
            super(context);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("mobile", loginPhone.getText().toString());
            httpArgs.put("pwd",regPhone.getText().toString());
            // pwd is regPhone's text as typed, and oemId is the fixed string "0". Both are covered
            // by sign along with mobile.
            httpArgs.put("oemId","0");
            String  sign =  MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=merchant/ResetPwd", httpArgs, getApplicationContext());
            L.e(result);
            return result;
        }


        @Override
        public void AfterTask(String result)  {

            BaseBean loginVerfityBean = JsonUtils.parseObject(context, result, BaseBean.class);
            // On success it shows a toast, hides the keyboard via close_ed and finishes the
            // activity. A null parse makes no UI change here.
            if(loginVerfityBean!=null){
                T.showShort(context, "修改成功");
                KeyBoardUtils.closeKeybord(close_ed, context);
                finish();
            }
        }
    }

}
