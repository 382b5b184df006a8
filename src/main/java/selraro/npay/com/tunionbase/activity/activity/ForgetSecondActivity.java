/*
 * Second step of a password reset: it takes the phone number and verification value from the
 * launching Intent and checks that the new password is six characters and typed the same twice. It
 * then posts the reset from a background task and returns to the login screen once the reply
 * parses. initView must fill phone before the button is used, because ForgetAsync reads that field
 * when it builds the request. sure validates the input and starts the task, doInTask builds and
 * signs the request, and AfterTask decides whether to navigate.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenroren.selraro.R;

import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseBean;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.KeyBoardUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.RouteUtils;

public class ForgetSecondActivity extends BaseActivity {


    @BindView(R.id.login_phone)
    EditText loginPhone;
    @BindView(R.id.login_phone_second)
    EditText loginPhoneSecond;
    @BindView(R.id.login_btn)
    TextView loginBtn;
    /**
     * Overwritten in initView by the "phone" extra, which is null if the launching Intent did not
     * carry it; that value is sent as "mobile".
     */
    String phone = "";

    String vertify = "";

    @Override
    public int setLayout() {
        return R.layout.activity_forget_second;
    }

    /**
     * Only the first field's length is checked, because the second must equal it to pass. For
     * example, "12345" fails the length check, while "123456" against "123465" passes the length
     * check and fails the match.
     */
    @OnClick(R.id.login_btn)
    void sure() {
        if (loginPhone.getText().toString().length() != 6) {
            selraro.npay.com.tunionbase.mybaseapp.utils.T.showShort(context, "密码长度不正确");
            return;
        }
        if (!loginPhone.getText().toString().equals(loginPhoneSecond.getText().toString())) {
            selraro.npay.com.tunionbase.mybaseapp.utils.T.showShort(context, "两次密码不一样");
            return;
        }
        // Hides the soft keyboard through close_ed, a field inherited from BaseActivity, before
        // the request starts.
        KeyBoardUtils.closeKeybord(close_ed, context);
        new ForgetAsync(ForgetSecondActivity.this).execute();
    }


    @Override
    public void initView() {
        titletext.setText("设置密码");
        tv_left.setVisibility(View.VISIBLE);
        phone = getIntent().getStringExtra("phone");
        vertify = getIntent().getStringExtra("vertify");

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

    class ForgetAsync extends BaseAsyncTask {

        public ForgetAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            // Entries go into a LinkedHashMap in a fixed order (mobile, pwd, oemId). The signature
            // is computed from the map as it stands, before "sign" itself is added.
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("mobile", phone);
            // The password is read straight from the EditText when the task runs, so it is the
            // text that passed validation in sure.
            httpArgs.put("pwd", loginPhone.getText().toString());
            httpArgs.put("oemId", "0");
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=merchant/ResetPwd", httpArgs, getApplicationContext());
            L.e(result);

            return result;
        }

        @Override
        public void AfterTask(String result) {
            // Navigation depends only on the reply parsing into a non-null BaseBean. No field of
            // the parsed object is read here.
            BaseBean jsonMsg = JsonUtils.parseObject(context, result, BaseBean.class);
            if (jsonMsg != null) {
                forgetSuccess();
            }
        }
    }

    /**
     * Ends the reset flow by routing to the login activity through RouteUtils.
     */
    private void forgetSuccess() {
        RouteUtils.gotoLoginActivity(this);
    }
}
