package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.concurrent.Callable;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.utils.SPUtils;
import standin.StandInServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * 我的/认证/设置/消息测试共用: 替身服务器, 已登录的老板 张老板 (bossId 1001; 王老板 1002 见 login(…)),
 * 等异步请求, 找和点界面上的字. 数据见 stubs/server/data 下 merchant/MyInfo 等.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class WoDeTestBase {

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
    public void loginBoss() {
        login("1001", "13800000001");
        ShadowToast.reset();
        requests.reset();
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

    public static boolean requested(String action) {
        synchronized (requests) {
            return requests.toString().contains(" " + action + "\n");
        }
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

    /** 等到界面启动了 next, 返回它的 Intent */
    public static Intent waitForStarted(Activity activity, Class<?> next) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            found[0] = shadowOf(activity).getNextStartedActivity();
            return found[0] != null && next.getName().equals(found[0].getComponent().getClassName());
        });
        return found[0];
    }

    /** 等到 root 里出现显示 text 的 TextView, 返回它 */
    public static TextView waitForText(View root, String text) {
        TextView[] found = new TextView[1];
        waitFor(() -> (found[0] = find(root, text)) != null);
        return found[0];
    }

    public static TextView waitForText(Activity a, String text) {
        return waitForText(a.getWindow().getDecorView(), text);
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

    public static void click(Activity a, String text) {
        click(a.getWindow().getDecorView(), text);
    }

    /** 最新弹框里点 text */
    public static void clickInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("没有弹框", dialog);
        click(dialog.getWindow().getDecorView(), text);
    }

    /** v 或它里面显示 text 的可见 TextView, 没有则 null */
    public static TextView find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text) && v.isShown()) {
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

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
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
