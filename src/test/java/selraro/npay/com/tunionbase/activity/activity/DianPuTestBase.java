/*
 * Shared base for the shop, goods, table and staff tests. Before each test it signs in a boss by
 * writing the static session fields, and it clears the toast, debounce and wait-dialog state. It
 * also offers helpers to return a child screen's result to its parent, to log in through the login
 * screen, and to read a finished child's result intent.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.content.Intent;

import com.fenroren.selraro.R;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import selraro.npay.com.tunionbase.TestSupport;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * 商品/店铺/桌台/员工测试共用: 已登录的老板 (张老板 bossId 1001, 店铺 2001 湖畔小馆), 子页面的返回.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class DianPuTestBase extends TestSupport {

    @Before
    public void login() {
        // The session lives in static BaseApplication fields, so each test resets them here. Tests
        // that need another role or user overwrite these values after this method runs.
        BaseApplication.userID = "1001";
        BaseApplication.managerID = "";
        BaseApplication.role = "1";
        BaseApplication.shopID = "2001";
        BaseApplication.shopName = "湖畔小馆";
        // Resetting the toasts makes getTextOfLatestToast see only toasts raised during the
        // current test.
        ShadowToast.reset();
        resetDebounce();
        clearWaitDialog();
    }

    /** 界面用 requestCode 打开了 next, 把 result 作为它的返回交回去 */
    public static void reply(Activity activity, Class<?> next, int requestCode, int resultCode, Intent result) {
        // Takes the oldest pending for-result launch and asserts its target class and request
        // code. The test fails if the screen opened something else first.
        ShadowActivity.IntentForResult opened = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(next.getName(), opened.intent.getComponent().getClassName());
        assertEquals(requestCode, opened.requestCode);
        // If the plain start list is not cleared, a later peekNextStartedActivity would return
        // this launch again instead of the next one.
        if (shadowOf(activity).peekNextStartedActivity() == opened.intent) {
            shadowOf(activity).getNextStartedActivity(); // 同一个 Intent 也记在普通的启动列表里
        }
        shadowOf(activity).receiveResult(opened.intent, resultCode, result);
    }

    /** 在登录页用手机号和密码登录 (之后等它打开的界面或提示) */
    public static LoginActivity loginWith(String mobile, String password) {
        // Opens the login screen with an empty intent, then types into the account and password
        // fields and taps the login button. The caller waits for what follows.
        LoginActivity login = open(LoginActivity.class, new Intent());
        type(login, R.id.login_phone_zhanghao, mobile);
        type(login, R.id.login_vertify_zhanghao, password);
        click(login, R.id.login_btn_zhanghao);
        return login;
    }

    /** 子页面结束时交回的结果 */
    public static Intent result(Activity child) {
        // This is the intent the child passed to setResult. Read it only after the child's confirm
        // action has run.
        return shadowOf(child).getResultIntent();
    }
}
