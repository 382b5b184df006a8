/*
 * Collects an email address and, once it passes validation, opens ShengHeFirstActivity carrying
 * it. initView titles the screen, shows the back view, labels the button and reads any cached bean
 * saved under "shenghebean". The remaining lifecycle hooks do nothing.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.activity.bean.ShengHeBean;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.SPUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;
import selraro.npay.com.tunionbase.mybaseapp.utils.Validator;
import selraro.npay.com.tunionbase.mybaseapp.views.LastInputEditText;

public class ShengHeActivity extends BaseActivity {
    @BindView(R.id.youxiang_ed)
    LastInputEditText youxiangEd;
    @BindView(R.id.login_btn)
    TextView loginBtn;

    @OnClick(R.id.login_btn)
    void login_btn() {
        if (!Validator.isEmail(youxiangEd.getText().toString().replace(" ", ""))) {
            T.showShort(context, "请输入邮箱地址");
        } else {
            Intent in = new Intent(context, ShengHeFirstActivity.class);
            // The next screen must read the extra key "youxiang" to get the address.
            in.putExtra("youxiang", youxiangEd.getText().toString().replace(" ", ""));
            startActivity(in);
        }
    }

    @Override
    public int setLayout() {
        return R.layout.activity_shenghe;
    }

    @Override
    public void initView() {
        titletext.setText("支付权限");
        tv_left.setVisibility(View.VISIBLE);
        loginBtn.setText("下一步");
        getInfo();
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

    private void getInfo() {
        try {
            String beanStr = SPUtils.getString(context, "shenghebean", "");
            // An empty string is the default returned from SPUtils, meaning nothing was saved, so
            // parsing is skipped.
            if (!"".equals(beanStr)) {
                ShengHeBean bean = JSON.parseObject(beanStr, ShengHeBean.class);

            }
        } catch (Exception e) {
            // Any read or parse failure is only logged with its stack trace, and the screen still
            // opens.
            L.e(Log.getStackTraceString(e));
        }

    }
}
