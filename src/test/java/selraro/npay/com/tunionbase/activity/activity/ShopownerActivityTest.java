/*
 * Adds a clerk with an SMS code and widens a manager's rights in one Robolectric test, then
 * reopens the staff list to check, rename and delete entries. Each screen is started by hand from
 * the intent the previous one recorded. Child results such as the chosen role are delivered with
 * reply. The test ends by logging in with the new clerk's phone and password.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.content.Intent;

import com.fenroren.selraro.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import selraro.npay.com.tunionbase.activity.activitysecond.GuanLiChooseRoleActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.mainactivity.MyActivity;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * 工作 58: 员工 — 用短信验证码添加店员, 给店长改权限; 再进员工管理时新店员在列表里, 改名和删除都显示出来;
 * 新店员能登录.
 */
public class ShopownerActivityTest extends DianPuTestBase {

    @Test
    public void addClerkWithSmsCodeAndEditManagerRights() {
        ShopownerActivity staff = start(ShopownerActivity.class, intent(ShopownerActivity.class));
        // The list loads asynchronously, and two rows means both existing staff are shown.
        waitFor(() -> staff.shopownerGroup.getChildCount() == 2);
        assertEquals("店员", ((android.widget.TextView) row(staff.shopownerGroup, "小王").findViewById(R.id.dianyuanleixing)).getText().toString());

        staff.tv_right.performClick();
        AddShopownerActivity add = start(AddShopownerActivity.class, waitForStarted(staff, AddShopownerActivity.class));
        add.nameEdit.setText("小陈");
        add.phoneEdit.setText("13900000007");
        click(add.leixing_btn);
        // The role picker's result is delivered under request code 456 with role "1", which the
        // form shows as the clerk type.
        reply(add, ChooseYuanGongLeiXingActivity.class, 456, Activity.RESULT_OK, new Intent().putExtra("role", "1"));
        assertEquals("店员", add.yuangong_leixing.getText().toString());
        click(add.getVertify);
        waitForToast("验证码已发送");
        // The code is read from StandInServer for this phone number, so it must match the number
        // typed above.
        add.yanzhengma.setText(StandInServer.smsCode("13900000007"));
        add.pass.setText("135790");
        add.passSecond.setText("135791");
        click(add.sureBtn);
        // The mismatch toast is checked without waiting, so the password comparison happens
        // synchronously on the click.
        assertEquals("两次密码不一样", ShadowToast.getTextOfLatestToast());
        add.passSecond.setText("135790");
        click(add.sureBtn);
        waitFor(add::isFinishing);

        // 店长的权限: 原有点单、结账, 再加退款
        click(row(staff.shopownerGroup, "李店长").findViewById(R.id.edit_btn));
        AddShopownerActivity edit = start(AddShopownerActivity.class, waitForStarted(staff, AddShopownerActivity.class));
        assertEquals("店长", edit.yuangong_leixing.getText().toString());
        click(edit.bianjiquanxian_btn);
        Intent in = waitForStarted(edit, GuanLiChooseRoleActivity.class);
        // The existing rights reach the role picker as one comma-separated string.
        assertEquals("diandan,jiezhang", in.getStringExtra("selectRoles"));
        GuanLiChooseRoleActivity rights = start(GuanLiChooseRoleActivity.class, in);
        waitFor(() -> rights.roleList.size() == 2);
        click(rights.findViewById(R.id.lin), "退款");
        // Clicking a right that was not selected adds it, taking the list from 2 to 3.
        assertEquals(3, rights.roleList.size());
        rights.tv_right.performClick();
        waitFor(rights::isFinishing);

        // 再进员工管理: 小陈在列表里; 改名陈晨, 删除小王
        ShopownerActivity again = start(ShopownerActivity.class, intent(ShopownerActivity.class));
        // A new instance loads the list again, and three rows now include the new clerk.
        waitFor(() -> again.shopownerGroup.getChildCount() == 3);
        assertEquals("店员", ((android.widget.TextView) row(again.shopownerGroup, "小陈").findViewById(R.id.dianyuanleixing)).getText().toString());
        click(row(again.shopownerGroup, "小陈").findViewById(R.id.edit_btn));
        AddShopownerActivity chen = start(AddShopownerActivity.class, waitForStarted(again, AddShopownerActivity.class));
        chen.nameEdit.setText("陈晨");
        click(chen.sureBtn);
        waitFor(chen::isFinishing);
        ShopownerActivity renamed = start(ShopownerActivity.class, intent(ShopownerActivity.class));
        waitForText(renamed.shopownerGroup, "陈晨");
        click(row(renamed.shopownerGroup, "小王").findViewById(R.id.dele_btn));
        clickInDialog("删除");
        // Deletion is confirmed in a dialog, and the row count drops back to 2 on the same
        // instance.
        waitFor(() -> renamed.shopownerGroup.getChildCount() == 2);
        assertNull(find(renamed.shopownerGroup, "小王"));
        assertNotNull(find(renamed.shopownerGroup, "陈晨"));
        assertNotNull(find(renamed.shopownerGroup, "李店长"));

        // 新店员用添加时的手机号和密码登录: 进主页, 是湖畔小馆的店员
        LoginActivity login = loginWith("13900000007", "135790");
        waitForStarted(login, MyActivity.class);
        // Login stores the account's role and shop in static fields of BaseApplication.
        assertEquals("3", BaseApplication.role);
        assertEquals("2001", BaseApplication.shopID);
    }
}
