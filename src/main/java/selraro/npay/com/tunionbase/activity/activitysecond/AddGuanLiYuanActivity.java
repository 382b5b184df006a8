/*
 * Two-step form for adding an administrator. The get_vertify button sends an SMS code request
 * through VerifyAsync. If the request succeeds, it starts a Timer that counts down on the button
 * label through MyHandler. The "下一步" button validates name, phone, password and code, then
 * VerifyVerifyAsync checks the code with the server. If the code is accepted, it opens
 * GuanLiChooseShopsActivity with the entered values. The fields timer and time, together with the
 * button's clickable state, are the shared state that canClick reads to decide when the code
 * button may be tapped again.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
import selraro.npay.com.tunionbase.mybaseapp.utils.StringUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;
import selraro.npay.com.tunionbase.mybaseapp.utils.Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.Validator;

public class AddGuanLiYuanActivity extends BaseActivity {
    @BindView(R.id.name)
    EditText nameEdit;
    @BindView(R.id.phone)
    EditText phoneEdit;
    @BindView(R.id.pass)
    EditText pass;
    @BindView(R.id.pass_second)
    EditText passSecond;
    @BindView(R.id.yuangong_leixing)
    TextView yuangong_leixing;
    @BindView(R.id.yanzhengma)
    EditText yanzhengma;
    @BindView(R.id.get_vertify)
    TextView getVertify;
    @BindView(R.id.lll)
    LinearLayout lll;
    String id = "", name = "", phone = "", role = "0", valid = "";

    @Override
    public int setLayout() {
        return R.layout.activity_add_guanliyuan;
    }

    @Override
    public void initView() {
        titletext.setText("添加管理员");
        tv_left.setVisibility(View.VISIBLE);
        lll.setVisibility(View.VISIBLE);
        tv_right.setText("下一步");
        tv_right.setTextColor(getResources().getColor(R.color.tab_yellow));
        // The checks run in a fixed order, and only the first failure is toasted. The phone is
        // checked here with Utils.isMobileNO, whereas getvertify and canClick use
        // Validator.isMobile.
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (nameEdit.getText().toString().equals("")) {
                    T.showLong(context, "请输入姓名");
                } else if (!Utils.isMobileNO(phoneEdit.getText().toString())) {
                    T.showLong(context, "手机号不正确");
                } else if (StringUtils.isEmpty(pass.getText().toString()) || StringUtils.isEmpty(passSecond.getText().toString())) {
                    T.showLong(context, "请输入密码");
                } else if (StringUtils.isEmpty(yanzhengma.getText().toString())) {
                    T.showLong(context, "请输入验证码");
                } else if (pass.getText().toString().length() != 6) {
                    T.showLong(context, "密码长度不正确");
                } else if (!pass.getText().toString().equals(passSecond.getText().toString())) {
                    T.showLong(context, "两次密码不一样");
                } else {
                    // The phone and the code become params[0] and params[1] of
                    // VerifyVerifyAsync.doInTask.
                    new VerifyVerifyAsync(AddGuanLiYuanActivity.this).execute(phoneEdit.getText().toString(), yanzhengma.getText().toString());
                }
            }
        });
    }

    @OnClick(R.id.get_vertify)
    void getvertify() {
        if (Validator.isMobile(phoneEdit.getText().toString())) {
            // "0" is sent to the server as the "type" argument of the code request.
            new VerifyAsync(this).execute("0");
        } else {
            T.showShort(getApplicationContext(), "手机号不正确");
        }
    }

    class VerifyAsync extends BaseAsyncTask {

        public VerifyAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
            // The constructor runs on the tapping thread before execute, so the button is disabled
            // before the request starts. Every outcome below calls canClick() to decide whether it
            // comes back.
            getVertify.setTextColor(getResources().getColor(R.color.tab_yellow));
            getVertify.setClickable(false);
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("mobile", phoneEdit.getText().toString());
            httpArgs.put("type", params[0]);
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=user/RegVerify", httpArgs, getApplicationContext());
            L.e(result);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            LoginVerfityBean loginVerfityBean = JsonUtils.parseObject(AddGuanLiYuanActivity.this.context, result, LoginVerfityBean.class);
            if (loginVerfityBean != null) {
                T.showLong(getApplicationContext(), "验证码已发送");
                // The countdown starts before canClick(). Because timer is then non-null,
                // canClick() leaves the button disabled until the countdown ends.
                getingVertify();
                canClick();
            } else {
                // On a failed parse, timer is still null and time is still 60, so canClick()
                // re-enables the button when the phone is valid.
                canClick();
            }
        }

        @Override
        public void thereIsNodata() throws Exception {
            // The no-data and no-network paths also call canClick(), so the button is not left
            // disabled after an error.
            super.thereIsNodata();
            canClick();
        }

        @Override
        public void thereIsNoNetWork() {
            super.thereIsNoNetWork();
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
            httpArgs.put("mobile", params[0]);
            httpArgs.put("valid", params[1]);
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=user/verifyCode", httpArgs, getApplicationContext());
            L.e(result);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            BaseBean loginVerfityBean = JsonUtils.parseObject(AddGuanLiYuanActivity.this.context, result, BaseBean.class);
            // Only a non-null parse moves to the next screen, which receives the password as
            // "mima" and the yuangong_leixing label as "guanliyuanmingcheng". Otherwise the form
            // stays as it is.
            if (loginVerfityBean != null) {
                Intent in = new Intent(AddGuanLiYuanActivity.this.context, GuanLiChooseShopsActivity.class);
                in.putExtra("guanliyuanmingcheng", yuangong_leixing.getText().toString());
                in.putExtra("name", nameEdit.getText().toString());
                in.putExtra("phone", phoneEdit.getText().toString());
                in.putExtra("yanzhengma", yanzhengma.getText().toString());
                in.putExtra("mima", pass.getText().toString());
                startActivity(in);
            }
        }
    }

    /**
     * Re-enables the button only when the phone is valid, time is at its idle value of 60 and no
     * countdown timer is running. An invalid phone keeps it disabled.
     */
    void canClick() {
        if (Validator.isMobile(phoneEdit.getText().toString())) {
            if (time == 60 && timer == null) {
                getVertify.setClickable(true);
                getVertify.setTextColor(getResources().getColor(R.color.tab_yellow));
            }
        } else {
            getVertify.setClickable(false);
            getVertify.setTextColor(getResources().getColor(R.color.tab_yellow));
        }
    }

    Timer timer;
    int time = 60;
    /**
     * Each timer tick shows the current time and then decrements it. The label therefore reads 60秒
     * down to 1秒. On the 60th tick time reaches 0, the timer is cancelled, the label is restored
     * and time is reset to 60.
     */
    MyHandler handler = new MyHandler(this) {
        @Override
        public void handleMessageOverride(Message msg) {
            getVertify.setText(time + "秒");
            getVertify.setTextColor(getResources().getColor(R.color.tab_yellow));
            time--;
            if (time <= 0) {
                timer.cancel();
                // Both timer = null and time = 60 must be set before canClick(), since canClick()
                // only re-enables the button when both hold.
                timer = null;
                getVertify.setText("获取验证码");
                time = 60;
                canClick();
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Stops further ticks once the screen is destroyed. The field itself is not cleared here.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    public void getingVertify() {
        // The first tick fires immediately (delay 0) and then once every 1000 ms. This is why
        // "60秒" appears right after the code is sent.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(1);
            }
        }, 0, 1000);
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
}
