package selraro.npay.com.tunionbase;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

import standin.StandInServer;

/** 测试共用: 替身服务器, 等待异步请求 (HttpsUtils 在后台线程), 像用户一样填写和点击. */
public final class TestSupport {

    private TestSupport() {
    }

    public static void startServer() {
        StandInServer.start();
        ShadowToast.reset();
    }

    /** 最多等 10 秒, 期间处理主线程消息, 直到条件成立 */
    public static void waitFor(Callable<Boolean> done) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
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

    /** 等到 activity 启动了 next 界面, 返回那个 Intent */
    public static Intent waitForStarted(Activity activity, Class<?> next) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent in = shadowOf(activity).getNextStartedActivity();
            if (in != null && in.getComponent() != null
                    && next.getName().equals(in.getComponent().getClassName())) {
                found[0] = in;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** 按调用方给的 Intent 打开界面 */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 界面上看得见的文字, 一行一个 */
    public static String shown(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() == 0 && view instanceof EditText) {
                text = ((EditText) view).getHint();
            }
            if (text != null && text.length() > 0) {
                sb.append(text).append('\n');
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }
}
