package selraro.npay.com.tunionbase.mainfragment.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sunmi.peripheral.printer.ReceiptPrinter;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.concurrent.Callable;

import selraro.npay.com.tunionbase.activity.activity.DianDanActivity;
import selraro.npay.com.tunionbase.activity.activity.DianDanSecondActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.mainactivity.MyActivity;
import standin.StandInServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * 控制台/点单测试共用: 替身服务器, 已登录的老板 (张老板, 店铺 2001 湖畔小馆), 等待异步请求, 点界面上的行.
 * 桌台见 stubs/server/data/Merchant/GetPointList.json, 菜单见 miniapps/GetMenu2.json.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class KongZhiTaiTestBase {

    /** 替身服务器打印的请求 ("[stand-in] POST 动作") */
    static final ByteArrayOutputStream requests = new ByteArrayOutputStream();

    @BeforeClass
    public static void startServer() {
        if (!(System.out instanceof Tee)) {
            System.setOut(new Tee(System.out));
        }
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
        DianDanSecondActivity.beizhuStr = "";
        DianDanSecondActivity.haopaiStr = "";
        DianDanActivity.noVipPriceHash.clear();
        ShadowToast.reset();
        requests.reset();
    }

    /** 替身服务器收到过这个动作的请求 */
    public static boolean requested(String action) {
        return requests.toString().contains(" " + action + "\n");
    }

    /** 最多等 10 秒, 期间不断处理主线程消息, 直到条件成立 */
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

    /** 等到界面启动了 next, 返回它的 Intent */
    public static Intent waitForStarted(Activity activity, Class<?> next) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            found[0] = shadowOf(activity).getNextStartedActivity();
            return found[0] != null && next.getName().equals(found[0].getComponent().getClassName());
        });
        return found[0];
    }

    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        if (activity.isFinishing()) {
            fail(screen.getSimpleName() + " 打开后就关闭了");
        }
        return activity;
    }

    /** 主界面, 控制台 tab, 等桌台格子出来 */
    public static KongZhiTaiFragment openBoard() {
        MyActivity main = Robolectric.buildActivity(MyActivity.class).setup().get();
        main.selectTab(MyActivity.FRAGMENT1);
        KongZhiTaiFragment board = (KongZhiTaiFragment) main.getSupportFragmentManager().findFragmentByTag("tab" + MyActivity.FRAGMENT1);
        waitFor(() -> board.kongZhiTaiAdapterSecond.getItemCount() == 9 && board.recyclerView.getChildCount() > 0);
        return board;
    }

    /** 像手指一样点一下桌台格子 (按下再抬起) */
    public static void tapTable(KongZhiTaiFragment board, String name) {
        RecyclerView rv = board.recyclerView;
        for (int i = 0; i < rv.getChildCount(); i++) {
            View cell = rv.getChildAt(i);
            if (find(cell, name) != null) {
                float x = cell.getLeft() + cell.getWidth() / 2f;
                float y = cell.getTop() + cell.getHeight() / 2f;
                long t = SystemClock.uptimeMillis();
                rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
                rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        fail("没有桌台 " + name);
    }

    /** 最新弹框里点 text 那一行 */
    public static void clickInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("没有弹框", dialog);
        click(dialog.getWindow().getDecorView(), text);
    }

    /** 点 root 里显示 text 的控件 (或接着点击事件的那一层父控件) */
    public static void click(View root, String text) {
        View v = find(root, text);
        if (v == null) {
            fail("没有 " + text);
        }
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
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

    /** 打印机替身上已打出的小票 */
    public static String receipt() {
        assertNotNull("打印机未连接", BaseApplication.sunmiPrinterService);
        return ((ReceiptPrinter) BaseApplication.sunmiPrinterService).getReceipt();
    }

    /** 标准输出照常输出, 同时记下替身服务器收到的请求 */
    static class Tee extends PrintStream {
        Tee(OutputStream out) {
            super(out, true);
        }

        @Override
        public void write(byte[] buf, int off, int len) {
            super.write(buf, off, len);
            synchronized (requests) {
                requests.write(buf, off, len);
            }
        }
    }
}
