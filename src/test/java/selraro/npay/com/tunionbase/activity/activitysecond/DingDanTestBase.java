/*
 * Before each test, writes a logged-in boss into BaseApplication's static fields: user 1001, role
 * 1, shop 2001 and its name. It also clears recorded toasts and resets the click debounce.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import selraro.npay.com.tunionbase.TestSupport;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;

/**
 * 订单/服务/外卖测试共用: 替身服务器, 已登录的老板 (bossId 1001, 店铺 2001 湖畔小馆), 等异步请求, 找界面上的字.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class DingDanTestBase extends TestSupport {

    @Before
    public void login() {
        BaseApplication.userID = "1001";
        BaseApplication.managerID = "";
        BaseApplication.role = "1";
        BaseApplication.shopID = "2001";
        BaseApplication.shopName = "湖畔小馆";
        // Toasts left by an earlier test would otherwise answer getTextOfLatestToast here.
        ShadowToast.reset();
        resetDebounce();
    }
}
