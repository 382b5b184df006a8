/*
 * Base for the profile, certification, settings and message tests. Before each test it records a
 * signed-in boss, clears earlier toasts and starts recording requests, so every test begins from
 * the same state.
 */
package selraro.npay.com.tunionbase.activity.activity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import selraro.npay.com.tunionbase.TestSupport;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.utils.SPUtils;

/**
 * 我的/认证/设置/消息测试共用: 替身服务器, 已登录的老板 张老板 (bossId 1001; 王老板 1002 见 login(…)),
 * 等异步请求, 找和点界面上的字. 数据见 stubs/server/data 下 merchant/MyInfo 等.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class WoDeTestBase extends TestSupport {

    @Before
    public void loginBoss() {
        login("1001", "13800000001");
        ShadowToast.reset();
        recordRequests();
    }

    /** 像 LoginActivity 那样记下登录的老板 */
    public static void login(String bossId, String mobile) {
        BaseApplication.userID = bossId;
        BaseApplication.managerID = "";
        BaseApplication.role = "1";
        BaseApplication.shopID = "2001";
        BaseApplication.shopName = "湖畔小馆";
        SPUtils.put(RuntimeEnvironment.getApplication(), "user_id", bossId);
        SPUtils.put(RuntimeEnvironment.getApplication(), "UserPhone", mobile);
    }
}
