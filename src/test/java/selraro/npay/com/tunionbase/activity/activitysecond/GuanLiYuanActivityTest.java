/*
 * Walks an administrator from creation to deletion across the list, add, shop-picker,
 * permission-picker, edit and login screens. The add flow carries its state forward in intents:
 * the phone is checked with the SMS code the server sent to that number, and the chosen shop IDs
 * go to the permission screen as one comma-joined extra. After the save, the new record is opened
 * from its own row, and an existing record's role name is changed through a result handed back
 * with request code 66. The new account logs in with the chosen role and first shop; once deleted,
 * the same login fails.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.app.Activity;
import android.content.Intent;

import com.fenroren.selraro.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import selraro.npay.com.tunionbase.activity.activity.DianPuTestBase;
import selraro.npay.com.tunionbase.activity.activity.LoginActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.mainactivity.MyActivity;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * 工作 59: 管理员 — 添加管理员 (短信验证, 选两家店, 选权限), 编辑已有管理员的名称和能看的店, 删除; 列表和编辑页显示存下的;
 * 新管理员能登录, 删除后不能.
 */
public class GuanLiYuanActivityTest extends DianPuTestBase {

    @Test
    public void addAdministratorForTwoShopsAndEditShops() {
        GuanLiYuanActivity admins = start(GuanLiYuanActivity.class, intent(GuanLiYuanActivity.class));
        waitForText(admins.shopownerGroup, "财务");

        admins.tv_right.performClick();
        AddGuanLiYuanActivity add = start(AddGuanLiYuanActivity.class, waitForStarted(admins, AddGuanLiYuanActivity.class));
        add.yuangong_leixing.setText("收银主管");
        add.nameEdit.setText("周主管");
        add.phoneEdit.setText("13900000012");
        click(add.getVertify);
        waitForToast("验证码已发送");
        add.pass.setText("246810");
        add.passSecond.setText("246810");
        add.tv_right.performClick();
        // Both passwords are filled but the code field is still empty, so saving stops on the
        // missing-code toast; the code is then read from the server for that number.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        add.yanzhengma.setText(StandInServer.smsCode("13900000012"));
        add.tv_right.performClick();

        GuanLiChooseShopsActivity shops = start(GuanLiChooseShopsActivity.class, waitForStarted(add, GuanLiChooseShopsActivity.class));
        waitForText(shops.lin, "江边小馆");
        click(shops.lin, "湖畔小馆");
        click(shops.lin, "江边小馆");
        shops.tv_right.performClick();
        Intent in = waitForStarted(shops, GuanLiChooseRoleActivity.class);
        // Two shops were tapped, so the comma-separated shopids extra splits into exactly two IDs.
        assertEquals(2, in.getStringExtra("shopids").split(",").length);

        GuanLiChooseRoleActivity rights = start(GuanLiChooseRoleActivity.class, in);
        waitForText(rights.lin, "结账");
        rights.tv_right.performClick();
        assertEquals("权限", ShadowToast.getTextOfLatestToast()); // 一项都没选
        click(rights.lin, "结账");
        click(rights.lin, "退款");
        rights.tv_right.performClick();
        waitForStarted(rights, GuanLiYuanActivity.class); // 添加后回到管理员列表

        // 列表里有周主管, 编辑时是他自己的记录
        GuanLiYuanActivity list = start(GuanLiYuanActivity.class, intent(GuanLiYuanActivity.class));
        waitForText(list.shopownerGroup, "周主管 13900000012");
        click(row(list.shopownerGroup, "收银主管").findViewById(R.id.edit_btn));
        Intent zhou = waitForStarted(list, EditGuanLiYuanActivity.class);
        // The new row's edit button must not pass managerId 3101, so each row opens its own
        // record.
        assertNotEquals("3101", zhou.getStringExtra("managerId"));
        EditGuanLiYuanActivity zhouEdit = start(EditGuanLiYuanActivity.class, zhou);
        waitFor(() -> "周主管".equals(zhouEdit.name.getText().toString()));

        // 编辑财务赵会计: 管理员名称改为财务主管, 重新载入后还是新的
        click(row(admins.shopownerGroup, "财务").findViewById(R.id.edit_btn));
        EditGuanLiYuanActivity edit = start(EditGuanLiYuanActivity.class, waitForStarted(admins, EditGuanLiYuanActivity.class));
        waitFor(() -> "财务".equals(edit.yuangong_leixing.getText().toString()));
        click(edit.bianjiyuangongleixing_btn);
        EditGuanLiYuanNameActivity roleName = start(EditGuanLiYuanNameActivity.class, shadowOf(edit).peekNextStartedActivity());
        roleName.ed.setText("财务主管");
        roleName.tv_right.performClick();
        // Feeds the name screen's result to the edit screen with request code 66 and RESULT_OK, in
        // place of a real return.
        reply(edit, EditGuanLiYuanNameActivity.class, 66, Activity.RESULT_OK, result(roleName));
        waitFor(() -> "财务主管".equals(edit.yuangong_leixing.getText().toString()));
        click(edit.bianjiquanxian_btn);
        Intent pick = waitForStarted(edit, GuanLiChooseShopsActivity.class);
        // The shop picker opens with the saved shops already chosen, given as 2001,2002 in
        // selectShops.
        assertEquals("2001,2002", pick.getStringExtra("selectShops"));

        // 周主管用添加时的手机号和密码登录: 进主页, 是管理员, 店是选的第一家
        LoginActivity login = loginWith("13900000012", "246810");
        waitForStarted(login, MyActivity.class);
        // After this login the app holds role 4 and the first chosen shop, 2001, as global values.
        assertEquals("4", BaseApplication.role);
        assertEquals("2001", BaseApplication.shopID);
        login();

        // 删除周主管: 列表里只剩财务主管, 他不能再登录
        GuanLiYuanActivity after = start(GuanLiYuanActivity.class, intent(GuanLiYuanActivity.class));
        waitForText(after.shopownerGroup, "财务主管");
        click(row(after.shopownerGroup, "收银主管").findViewById(R.id.dele_btn));
        clickInDialog("删除");
        waitFor(() -> find(after.shopownerGroup, "收银主管") == null);
        // The other row still shows its holder's name and phone, since only its role label was
        // renamed.
        assertNotNull(find(after.shopownerGroup, "赵会计 13900000011"));
        loginWith("13900000012", "246810");
        // The credentials that worked before the deletion are now rejected.
        waitForToast("账号或密码错误");
    }
}
