/*
 * Password setup screen. The button handler checks that the first field holds exactly six
 * characters and that both fields match, then runs ForgetAsync. That task posts the new password
 * with a signature to the merchant/setPwd path in the background, and once a non-null BaseBean
 * parses from the reply it closes the screen.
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
import selraro.npay.com.tunionbase.mybaseapp.utils.T;

/**
 * 设置密码
 */

public class SettingPasswordActivity extends BaseActivity {
    @BindView(R.id.login_phone)
    EditText loginPhone;
    @BindView(R.id.login_phone_second)
    EditText loginPhoneSecond;
    @BindView(R.id.login_btn)
    TextView loginBtn;
    String phone = "";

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

    @Override
    public void initView() {
        titletext.setText("设置密码");
        tv_left.setVisibility(View.VISIBLE);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_forget_second;
    }

    @OnClick(R.id.login_btn)
    void sure(){
        // Length is checked before equality, so a password of the wrong length is reported as a
        // length error even when the two fields also differ.
        if (loginPhone.getText().toString().length() != 6) {
            T.showShort(context, "密码长度不正确");
        } else if (!loginPhone.getText().toString().equals(loginPhoneSecond.getText().toString())) {
            T.showShort(context, "两次密码不一样");
        } else {
            KeyBoardUtils.closeKeybord(close_ed, context);
            new ForgetAsync(this).execute();
        }
    }

    class ForgetAsync extends BaseAsyncTask {

        public ForgetAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] prames) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("password", loginPhone.getText().toString());
            // The signature is computed over the map before "sign" is added. It covers the
            // password and whatever HttpsUtils.getNewHashMap already put in, but not the sign
            // entry itself.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=merchant/setPwd", httpArgs, getApplicationContext());
            L.e(result);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            // A null bean leaves the screen open; only a non-null parse counts as success here.
            BaseBean bean = JsonUtils.parseObject(context, result, BaseBean.class);
            if (bean != null) {
                T.showShort(context, "设置成功");
                finish();
            }
        }
    }

}
