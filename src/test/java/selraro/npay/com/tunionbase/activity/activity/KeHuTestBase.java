/*
 * An abstract base for customer, member and marketing tests. It runs under Robolectric on a
 * 2000dp-tall screen so that every list row can be laid out. Before each test it writes the static
 * BaseApplication login fields and the saved user_id for boss 1001 at shop 2001, and it clears
 * toasts and debounce state.
 */
package selraro.npay.com.tunionbase.activity.activity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import selraro.npay.com.tunionbase.TestSupport;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.utils.SPUtils;

/**
 * 客户/会员/营销测试共用: 替身服务器, 已登录的老板 (bossId 1001, 店铺 2001 湖畔小馆), 等异步请求, 找界面上的字.
 * 客户 6001 赵敏 / 6002 钱多多 / 6003 (无手机号) 见 stubs/server/data/merchant/NewConsumerList.json.
 * 屏幕设得很高, 列表里的每一行都排得出来.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public abstract class KeHuTestBase extends TestSupport {

    @Before
    public void login() {
        // These are static fields that outlive a single test, so every test starts from the same
        // login. A test can still override one afterwards, as JiaoYiShuJuTest does with userID.
        BaseApplication.userID = "1001";
        BaseApplication.managerID = "";
        BaseApplication.role = "1";
        BaseApplication.shopID = "2001";
        BaseApplication.shopName = "湖畔小馆";
        SPUtils.put(RuntimeEnvironment.getApplication(), "user_id", "1001");
        // Clearing the toasts stops waitForToast and getTextOfLatestToast from matching a toast
        // left over from an earlier test.
        ShadowToast.reset();
        resetDebounce();
    }
}
