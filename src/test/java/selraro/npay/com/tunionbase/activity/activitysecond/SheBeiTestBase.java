/*
 * Shared base for the device, queue and booking tests. Before each test it sets the static
 * BaseApplication session to boss 1001 in shop 2001, 湖畔小馆, and clears toasts. It also adds two
 * helpers on top of TestSupport: one answers a pending scan request, the other presses a button in
 * the latest MaterialDialog.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.zxing.integration.android.IntentIntegrator;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import selraro.npay.com.tunionbase.TestSupport;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * 设备/排号/预约测试共用: 替身服务器, 已登录的老板 (bossId 1001, 店铺 2001 湖畔小馆), 等异步请求, 找界面上的字.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SheBeiTestBase extends TestSupport {

    /**
     * JUnit runs this before every test in each subclass, because the session lives in static
     * fields that carry over from one test to the next.
     */
    @Before
    public void login() {
        BaseApplication.userID = "1001";
        BaseApplication.managerID = "";
        BaseApplication.role = "1";
        BaseApplication.shopID = "2001";
        BaseApplication.shopName = "湖畔小馆";
        // Clears earlier toasts so getTextOfLatestToast only sees this test's toasts.
        ShadowToast.reset();
    }

    /** 扫码: 点"添加"后扫码界面回来的结果 */
    public static void scan(Activity activity, String code) {
        // getNextStartedActivityForResult removes the launch from the started queue, so each scan
        // call needs a new click on 添加 before it.
        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        // Checks that the screen really started the zxing scanner with IntentIntegrator's request
        // code, so the result reaches the right handler.
        assertEquals(IntentIntegrator.REQUEST_CODE, capture.requestCode);
        // SCAN_RESULT is the extra key zxing uses for the decoded text.
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", code));
    }

    /** 点最新 MaterialDialog 的按钮 */
    public static MaterialDialog dialogClick(DialogAction which) {
        Dialog d = ShadowDialog.getLatestDialog();
        // fail throws, so the cast below is only reached when the newest dialog is a
        // MaterialDialog.
        if (!(d instanceof MaterialDialog)) {
            fail("没有对话框");
        }
        click(((MaterialDialog) d).getActionButton(which));
        // Returned so callers can read the dialog's content text after the click.
        return (MaterialDialog) d;
    }
}
