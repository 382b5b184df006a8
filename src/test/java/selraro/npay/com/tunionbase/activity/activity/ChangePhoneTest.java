package selraro.npay.com.tunionbase.activity.activity;

import android.content.Intent;

import com.fenroren.selraro.R;

import org.junit.Test;

import standin.StandInServer;

import static org.junit.Assert.assertTrue;

public class ChangePhoneTest extends WoDeTestBase {

    // 任务 82: 验证原手机号 → 绑定新手机号 (短信验证码); 设置 6 位登录密码
    @Test
    public void changePhoneThenSetPassword() {
        Intent in = intent(ChangePhoneStepOne.class);  //我的 → 手机 (Utils.startActivity 带 BUNDLE_PHONE)
        in.putExtra("BUNDLE_PHONE", "13800000001");
        ChangePhoneStepOne one = start(ChangePhoneStepOne.class, in);
        click(one, "下一步");
        waitForToast("请输入验证码");
        click(one, "获取验证码");
        waitForToast("验证码已发送");
        type(one, R.id.shuruyanzhengma_et, StandInServer.smsCode("13800000001"));
        click(one, "下一步");
        ChangePhoneStepTwo two = start(ChangePhoneStepTwo.class, waitForStarted(one, ChangePhoneStepTwo.class));
        assertTrue(requested("merchant/ChangeMobile") && one.isFinishing());

        type(two, R.id.shoujihao_et, "1390000");
        click(two, "获取验证码");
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
        waitForToast("两次密码不一样");
        type(pwd, R.id.login_phone_second, "246810");
        pwd.findViewById(R.id.login_btn).performClick();
        waitForToast("设置成功");
        assertTrue(requested("merchant/setPwd") && pwd.isFinishing());
    }
}
