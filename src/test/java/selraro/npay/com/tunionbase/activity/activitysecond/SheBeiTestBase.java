package selraro.npay.com.tunionbase.activity.activitysecond;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.zxing.integration.android.IntentIntegrator;
import com.sunmi.peripheral.printer.ReceiptPrinter;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * 设备/排号/预约测试共用: 替身服务器, 已登录的老板 (bossId 1001, 店铺 2001 湖畔小馆), 等异步请求, 找界面上的字.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SheBeiTestBase {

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
        ShadowToast.reset();
    }

    public static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    public static <T extends Activity> T start(Class<T> screen, Intent in) {
        T activity = Robolectric.buildActivity(screen, in).setup().get();
        if (activity.isFinishing()) {
            fail(screen.getSimpleName() + " 打开后就关闭了");
        }
        return activity;
    }

    /** 最多等 10 秒, 其间处理主线程消息 (时钟跟着走), 直到条件成立 */
    public static void waitFor(Callable<Boolean> done) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                if (done.call()) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("等待超时");
    }

    public static void waitForToast(String text) {
        waitFor(() -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    /** 等到界面打开了下一个界面, 返回它的 Intent */
    public static Intent waitForStarted(Activity activity, Class<?> next) {
        Intent[] found = new Intent[1];
        waitFor(() -> (found[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(next.getName(), found[0].getComponent().getClassName());
        return found[0];
    }

    /** 点一下, 再处理主线程消息 (ButterKnife 的点击要等消息处理后才接受下一次) */
    public static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 扫码: 点"添加"后扫码界面回来的结果 */
    public static void scan(Activity activity, String code) {
        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(IntentIntegrator.REQUEST_CODE, capture.requestCode);
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", code));
    }

    /** 点最新 MaterialDialog 的按钮 */
    public static MaterialDialog dialogClick(DialogAction which) {
        Dialog d = ShadowDialog.getLatestDialog();
        if (!(d instanceof MaterialDialog)) {
            fail("没有对话框");
        }
        click(((MaterialDialog) d).getActionButton(which));
        return (MaterialDialog) d;
    }

    /** v 或它里面显示 text 的 TextView, 没有则 null */
    public static TextView find(View v, String text) {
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

    /** parent 里显示 text 的那一行 (parent 的直接子视图) */
    public static View row(ViewGroup parent, String text) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (find(parent.getChildAt(i), text) != null) {
                return parent.getChildAt(i);
            }
        }
        fail("没有 " + text);
        return null;
    }

    /** 打印机替身打出的小票 */
    public static String receipt() {
        if (BaseApplication.sunmiPrinterService == null) {
            fail("打印机未连接");
        }
        return ((ReceiptPrinter) BaseApplication.sunmiPrinterService).getReceipt();
    }
}
