package selraro.npay.com.tunionbase.activity.activitysecond;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * 订单/服务/外卖测试共用: 替身服务器, 已登录的老板 (bossId 1001, 店铺 2001 湖畔小馆), 等异步请求, 找界面上的字.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class DingDanTestBase {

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
        //ButterKnife 的防连点开关靠主线程消息复位, 上一个测试结束时丢掉的消息会让它一直关着
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** 点一下, 再处理主线程消息 */
    public static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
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

    /** 最多等 10 秒, 其间处理主线程消息, 直到条件成立 */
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

    public static void waitForText(TextView tv, String text) {
        waitFor(() -> text.equals(tv.getText().toString()));
    }

    /** 等到界面打开了下一个界面, 返回它的 Intent */
    public static Intent waitForStarted(Activity activity, Class<?> next) {
        Intent[] found = new Intent[1];
        waitFor(() -> (found[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(next.getName(), found[0].getComponent().getClassName());
        return found[0];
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

    /** 点 root 里显示 text 的控件 (或接着点击的那一层父控件) */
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
}
