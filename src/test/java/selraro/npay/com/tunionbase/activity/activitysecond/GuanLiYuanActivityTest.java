package selraro.npay.com.tunionbase.activity.activitysecond;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import selraro.npay.com.tunionbase.activity.activity.DianPuTestBase;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;

/**
 * 工作 59: 管理员 — 添加管理员 (短信验证, 选两家店, 选权限), 编辑已有管理员能看的店.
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
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        add.yanzhengma.setText(StandInServer.smsCode("13900000012"));
        add.tv_right.performClick();

        GuanLiChooseShopsActivity shops = start(GuanLiChooseShopsActivity.class, waitForStarted(add, GuanLiChooseShopsActivity.class));
        waitForText(shops.lin, "江边小馆");
        click(shops.lin, "湖畔小馆");
        click(shops.lin, "江边小馆");
        shops.tv_right.performClick();
        Intent in = waitForStarted(shops, GuanLiChooseRoleActivity.class);
        assertEquals(2, in.getStringExtra("shopids").split(",").length);

        GuanLiChooseRoleActivity rights = start(GuanLiChooseRoleActivity.class, in);
        waitForText(rights.lin, "结账");
        rights.tv_right.performClick();
        assertEquals("权限", ShadowToast.getTextOfLatestToast()); // 一项都没选
        click(rights.lin, "结账");
        click(rights.lin, "退款");
        rights.tv_right.performClick();
        waitForStarted(rights, GuanLiYuanActivity.class); // 添加后回到管理员列表

        // 编辑财务赵会计
        click(row(admins.shopownerGroup, "财务").findViewById(com.fenroren.selraro.R.id.edit_btn));
        EditGuanLiYuanActivity edit = start(EditGuanLiYuanActivity.class, waitForStarted(admins, EditGuanLiYuanActivity.class));
        waitFor(() -> "财务".equals(edit.yuangong_leixing.getText().toString()));
        click(edit.bianjiquanxian_btn);
        Intent pick = waitForStarted(edit, GuanLiChooseShopsActivity.class);
        assertEquals("2001,2002", pick.getStringExtra("selectShops"));
    }
}
