package selraro.npay.com.tunionbase.activity.activitysecond;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.utils.DialogsUtils;
import standin.StandInServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * 报表和库存测试共用: 替身服务器, 已登录的老板 (张老板, 店铺 2001 湖畔小馆), 等待异步请求, 找界面上的字.
 * 库存数据见 stubs/server/data/erp/itemlist.json (第一组是库存预警).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BaoBiaoTestBase {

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
        //上一个测试留下的等待框属于已经结束的环境
        ReflectionHelpers.setStaticField(DialogsUtils.class, "materialDialog", null);
    }

    /** 最多等 10 秒, 期间不断处理主线程消息, 直到条件成立 */
    public static void waitFor(Callable<Boolean> done) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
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

    /** 等到界面启动了下一个界面 (类名要对), 返回它的 Intent */
    public static Intent waitForStarted(Activity activity, Class<?> next) {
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

    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** 最新的对话框 (等它出现) */
    public static Dialog latestDialog() {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** v 里显示 text 的那个 TextView, 没有则 null */
    public static TextView find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** 等到 v 里出现 text, 返回那个 TextView */
    public static TextView waitForText(View v, String text) {
        waitFor(() -> find(v, text) != null);
        return find(v, text);
    }

    /** 像用户那样点 root 里显示 text 的地方: 点到接收点击的那一层 (文字本身或包着它的行) */
    public static void tap(View root, String text) {
        View v = waitForText(root, text);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** 界面的整个视图树 */
    public static View screen(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** v 里 text 所在的一行, 即 parent 的直接子视图 */
    public static View row(ViewGroup parent, String text) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (find(parent.getChildAt(i), text) != null) {
                return parent.getChildAt(i);
            }
        }
        fail("没有 " + text);
        return null;
    }
}
