/*
 * Walks a merchant through changing the bound phone in two SMS-verified steps and then setting a
 * login password. The results are checked where they show up: the account tab of MyActivity and a
 * fresh login. The login at the start fixes user 1002, and the final login with the new phone and
 * password must give back the same id. The helper row reads from the static
 * ZhangHuFragment.hashMapView, so it sees the rows of whichever account tab filled that map.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fenroren.selraro.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import selraro.npay.com.tunionbase.mainfragment.fragment.ZhangHuFragment;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.mainactivity.MyActivity;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ChangePhoneTest extends WoDeTestBase {

    // 验证原手机号 → 绑定新手机号 (短信验证码); 设置 6 位登录密码 (王老板还没有密码);
    // 我的 显示新手机号和 已设置, 新手机号和新密码能登录
    @Test
    public void changePhoneThenSetPassword() {
        login("1002", "13800000003");
        // Step one receives the current phone through the BUNDLE_PHONE extra.
        Intent in = intent(ChangePhoneStepOne.class);  //我的 → 手机 (Utils.startActivity 带 BUNDLE_PHONE)
        in.putExtra("BUNDLE_PHONE", "13800000003");
        ChangePhoneStepOne one = start(ChangePhoneStepOne.class, in);
        click(one, "下一步");
        waitForToast("请输入验证码");
        click(one, "获取验证码");
        waitForToast("验证码已发送");
        // The code is read back from StandInServer for the phone it was sent to, so it must be
        // requested before it is typed.
        type(one, R.id.shuruyanzhengma_et, StandInServer.smsCode("13800000003"));
        click(one, "下一步");
        ChangePhoneStepTwo two = start(ChangePhoneStepTwo.class, waitForStarted(one, ChangePhoneStepTwo.class));
        // Passing step one calls merchant/ChangeMobile and closes that screen.
        assertTrue(requested("merchant/ChangeMobile") && one.isFinishing());

        type(two, R.id.shoujihao_et, "1390000");
        click(two, "获取验证码");
        // A seven-digit number is rejected with a toast when requesting a code.
        waitForToast("请输入正确的手机号");
        type(two, R.id.shoujihao_et, "13900000009");
        click(two, "获取验证码");
        waitForToast("验证码已发送");
        type(two, R.id.login_vertify, StandInServer.smsCode("13900000009"));
        click(two, "确定");
        waitForToast("修改成功");
        assertTrue(two.isFinishing());

        SettingPasswordActivity pwd = start(SettingPasswordActivity.class, intent(SettingPasswordActivity.class));
        type(pwd, R.id.login_phone, "246810");
        type(pwd, R.id.login_phone_second, "246811");
        pwd.findViewById(R.id.login_btn).performClick();
        // Two different entries are refused with "两次密码不一样"; the second entry is then corrected and
        // saved.
        waitForToast("两次密码不一样");
        type(pwd, R.id.login_phone_second, "246810");
        pwd.findViewById(R.id.login_btn).performClick();
        waitForToast("设置成功");
        assertTrue(requested("merchant/setPwd") && pwd.isFinishing());

        MyActivity main = Robolectric.buildActivity(MyActivity.class).setup().get();
        main.selectTab(MyActivity.FRAGMENT3);
        View tab = main.getSupportFragmentManager().findFragmentByTag("tab" + MyActivity.FRAGMENT3).getView();
        waitForText(tab, "商户号申请");
        // Both values are polled because the tab fills them in after its data loads; shouji and
        // mima are the keys used in hashMapView.
        waitFor(() -> "13900000009".equals(row("shouji")) && "已设置".equals(row("mima")));
        settle();
        View sms = find(tab, "剩余营销短信");
        // Walks up from the label until an ancestor contains role_tv2, the value view for that
        // row.
        while (sms.findViewById(R.id.role_tv2) == null) {
            sms = (View) sms.getParent();
        }
        assertEquals("0", ((TextView) sms.findViewById(R.id.role_tv2)).getText().toString());  //王老板没有营销短信

        LoginActivity login = open(LoginActivity.class, new Intent());
        type(login, R.id.login_phone_zhanghao, "13900000009");
        type(login, R.id.login_vertify_zhanghao, "246810");
        click(login, R.id.login_btn_zhanghao);
        waitForToast("登录成功");
        // Logging in with the new phone and password gives user id 1002, the same account as at
        // the start.
        assertEquals("1002", BaseApplication.userID);
    }

    /** 我的 里这一行 (role_layout) 右边的值 */
    static String row(String key) {
        // Returns null when no row is registered under the key, so waitFor keeps polling instead
        // of throwing.
        View row = ZhangHuFragment.hashMapView.get(key);
        return row == null ? null : ((TextView) row.findViewById(R.id.role_tv3)).getText().toString();
    }
}
