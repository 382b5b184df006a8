package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sunmi.peripheral.printer.ReceiptPrinter;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import selraro.npay.com.tunionbase.TestSupport;
import selraro.npay.com.tunionbase.activity.bean.DaiChuLiBean;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.mainactivity.MyActivity;
import standin.StandInServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * 收银测试共用: 替身服务器, 已登录的老板 (张老板, 店铺 2001), 等待异步请求, 找界面上的行.
 * 桌台 A3 的账单见 stubs/server/data/miniapps/GetPointInfo.json (合计 74.50).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ShouQianTestBase {

    @BeforeClass
    public static void startServer() {
        StandInServer.start();
    }

    @Before
    public void login() {
        BaseApplication.userID = "1001";
        BaseApplication.managerID = "";
        BaseApplication.role = "1";
        BaseApplication.shopID = "2001";
        BaseApplication.shopName = "湖畔小馆";
        MyActivity.guestId = "5000";
        DianDanActivity.noVipPriceHash.clear();
        ShadowToast.reset();
    }

    /** 推送连接 (HPOS 与组合支付的测试会建立) 测完断开 */
    @After
    public void closeSocket() {
        if (BaseApplication.socketUtilNew != null) {
            BaseApplication.socketUtilNew.logOutSocket();
        }
    }

    static void waitFor(Callable<Boolean> done) {
        TestSupport.waitFor(done);
    }

    /** 等 ms 毫秒 (主线程消息照常处理), 如等输入框的防抖过去 */
    static void pause(long ms) {
        long end = System.currentTimeMillis() + ms;
        waitFor(() -> System.currentTimeMillis() >= end);
    }

    static void waitForToast(String text) {
        TestSupport.waitForToast(text);
    }

    /** 等到界面启动了下一个界面, 返回它的 Intent */
    static Intent waitForStarted(Activity activity, Class<?> next) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            found[0] = shadowOf(activity).getNextStartedActivity();
            return found[0] != null;
        });
        if (!next.getName().equals(found[0].getComponent().getClassName())) {
            fail("启动的是 " + found[0].getComponent().getClassName());
        }
        return found[0];
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        if (activity.isFinishing()) {
            fail(screen.getSimpleName() + " 打开后就关闭了");
        }
        return activity;
    }

    /** 结账入口: 控制台桌台 A3 (4人) 的"结账", 像 KongZhiTaiFragment 那样打开收银第一个界面并等账单出来 */
    static ShouQianFirstActivity openBill() {
        DaiChuLiBean.DataBean b = new DaiChuLiBean.DataBean();
        b.setPoint_id("301");
        b.setPoint_key("pk301");
        b.setShop_id("2001");
        Intent in = new Intent(RuntimeEnvironment.getApplication(), ShouQianFirstActivity.class);
        in.putExtra("bean", b);
        in.putExtra("pointName", "A3");
        in.putExtra("renshu", "4");
        ShouQianFirstActivity first = start(ShouQianFirstActivity.class, in);
        waitFor(() -> first.lin.getChildCount() > 0);
        return first;
    }

    /** 在 parent 里找显示 text 的那一行 (行本身是 parent 的直接子视图) */
    static View row(ViewGroup parent, String text) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (hasText(parent.getChildAt(i), text)) {
                return parent.getChildAt(i);
            }
        }
        fail("没有 " + text);
        return null;
    }

    static boolean hasText(View v, String text) {
        return find(v, text) != null;
    }

    /** v 或它里面显示 text 的 TextView, 没有则 null */
    static TextView find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** 打印机替身上已打出的小票 */
    static String receipt() {
        assertNotNull("打印机未连接", BaseApplication.sunmiPrinterService);
        return ((ReceiptPrinter) BaseApplication.sunmiPrinterService).getReceipt();
    }
}
