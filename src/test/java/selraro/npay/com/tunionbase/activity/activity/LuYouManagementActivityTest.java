/*
 * Binds a router from LuYouManagementActivity. The test checks the loaded list, shows that
 * AddLuYouActivity rejects an empty MAC, adds one, and confirms on return that the list holds both
 * the new and the earlier entries.
 */
package selraro.npay.com.tunionbase.activity.activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import selraro.npay.com.tunionbase.activity.activitysecond.SheBeiTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * 工作 64: 路由 (路由接口 Global.luyouaddress, 经替身服务器) — 路由列表, 绑定新路由 (列表里就有它).
 */
public class LuYouManagementActivityTest extends SheBeiTestBase {

    @Test
    public void bindRouter() {
        ActivityController<LuYouManagementActivity> c = Robolectric.buildActivity(LuYouManagementActivity.class, intent(LuYouManagementActivity.class)).setup();
        LuYouManagementActivity list = c.get();
        // Each router adds two child views to lin, so 4 means two routers, and one more brings the
        // count to 6 below.
        waitFor(() -> list.lin.getChildCount() == 4);
        assertNotNull(find(list.lin, "MAC: A4:5E:60:44:55:66"));

        click(list.tv_right);
        AddLuYouActivity add = start(AddLuYouActivity.class, waitForStarted(list, AddLuYouActivity.class));
        // With the MAC field empty, the screen shows a toast instead of submitting.
        click(add.sure_btn);
        assertEquals("输入不完整", ShadowToast.getTextOfLatestToast());
        add.ed_1.setText("A4:5E:60:77:88:99");
        click(add.sure_btn);
        waitForToast("添加成功");
        assertTrue(add.isFinishing());

        // 回到列表: 新路由在店铺的列表里
        c.pause().resume();
        waitFor(() -> list.lin.getChildCount() == 6);
        assertNotNull(find(list.lin, "MAC: A4:5E:60:77:88:99"));
        // An entry that was already there survives the reload, so the list is rebuilt rather than
        // added to.
        assertNotNull(find(list.lin, "MAC: A4:5E:60:11:22:33"));
    }
}
