/*
 * Base for the report and stock tests. Before each test it sets a signed-in owner and shop on the
 * static BaseApplication fields and clears any wait dialog. Its helpers wait for a dialog or text
 * to appear before a test acts on it.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import selraro.npay.com.tunionbase.TestSupport;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;

/**
 * 报表和库存测试共用: 替身服务器, 已登录的老板 (张老板, 店铺 2001 湖畔小馆), 等待异步请求, 找界面上的字.
 * 库存数据见 stubs/server/data/erp/itemlist.json (第一组是库存预警).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BaoBiaoTestBase extends TestSupport {

    /**
     * The login fields are static, so each test sets them again instead of relying on what an
     * earlier test left.
     */
    @Before
    public void login() {
        BaseApplication.userID = "1001";
        BaseApplication.managerID = "";
        BaseApplication.role = "1";
        BaseApplication.shopID = "2001";
        BaseApplication.shopName = "湖畔小馆";
        clearWaitDialog();
    }

    /** 最新的对话框 (等它出现) */
    public static Dialog latestDialog() {
        // Both checks are needed: the latest dialog may exist but already be dismissed.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** 等 root 里出现 text, 再像用户那样点它 */
    public static void tap(View root, String text) {
        waitForText(root, text);
        click(root, text);
    }

    /** 界面的整个视图树 */
    public static View screen(Activity activity) {
        return activity.getWindow().getDecorView();
    }
}
