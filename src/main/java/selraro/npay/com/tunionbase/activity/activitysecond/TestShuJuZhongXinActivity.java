/*
 * A test screen reads four typed values when its confirm button is pressed. Three of them are
 * written into static fields on BaseApplication and the fourth into ShuJuZhongXinSecondActivity.
 * The button then turns needDeviceToken off and opens SelectRiQiActivity with two boolean extras
 * set to true. The remaining BaseActivity hooks are left empty.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.activity.activity.SelectRiQiActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;

public class TestShuJuZhongXinActivity extends BaseActivity {
    @BindView(R.id.boseid_ed)
    TextView boseid_ed;
    @BindView(R.id.managerid_ed)
    TextView managerid_ed;
    @BindView(R.id.role_ed)
    TextView role_ed;
    @BindView(R.id.shoid_ed)
    TextView shoid_ed;

    @OnClick(R.id.sure_btn)
    void sure() {
        // Values are copied exactly as typed, with no checks, so an empty field stores an empty
        // string.
        BaseApplication.userID = boseid_ed.getText().toString();
        BaseApplication.managerID = managerid_ed.getText().toString();
        BaseApplication.role = role_ed.getText().toString();

        BaseApplication.needDeviceToken = false;
        // This field is static, so the shop id stays visible to later ShuJuZhongXinSecondActivity
        // code in the same process until it is set again.
        ShuJuZhongXinSecondActivity.shopId = shoid_ed.getText().toString();

        Intent in = new Intent(context, SelectRiQiActivity.class);
        // Both flags go to SelectRiQiActivity as boolean extras under these keys.
        in.putExtra("canOneClick", true);
        in.putExtra("goToJieDuanBaoGao", true);
        startActivity(in);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_test_shujuzhongxin;
    }

    @Override
    public void initView() {
        titletext.setText("数据中心测试");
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
