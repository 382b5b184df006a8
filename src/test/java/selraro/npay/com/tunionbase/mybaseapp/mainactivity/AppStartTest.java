/*
 * Walks the app from its launcher screen. WelcomeActivity sends the user to LoginActivity or
 * straight to MyActivity, depending on the saved user_id, user_role and managerId and on the
 * server's replies. LoginActivity checks the phone number, shows the server's error and saves
 * user_id on success. Logging out from the account tab clears that value again. Tests that
 * override a server reply through StandInServer.answers must clear it afterwards. print writes
 * each screen's visible text to standard output, which is what makes this class usable as a start
 * command.
 */
package selraro.npay.com.tunionbase.mybaseapp.mainactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static selraro.npay.com.tunionbase.TestSupport.*;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fenroren.selraro.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import selraro.npay.com.tunionbase.activity.activity.LoginActivity;
import selraro.npay.com.tunionbase.mainfragment.fragment.ZhangHuFragment;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.utils.SPUtils;
import standin.StandInServer;

/**
 * 从启动图标开始: 欢迎页 → 登录 → 主界面 (jobs 1 and 2). With -Dtest=AppStartTest it is also the README's start
 * command: it prints what each screen it reaches shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Before
    public void setUp() {
        startServer();
    }

    private static void print(String screen, android.app.Activity activity) {
        // shown collects the visible text under the window's root view.
        System.out.println("== " + screen + "\n" + shown(activity.getWindow().getDecorView()));
    }

    /** 没有保存的登录 → 登录页; 保存了 user_id → 免登录 → 主界面 */
    @Test
    public void welcomeRoutesBySavedSession() {
        WelcomeActivity welcome = start(WelcomeActivity.class, new Intent());
        print("WelcomeActivity", welcome);
        // waitForStarted returns the intent the welcome screen fired, and startFor opens
        // LoginActivity with it so its title can be read.
        assertEquals("登录", text(startFor(LoginActivity.class, waitForStarted(welcome, LoginActivity.class)), R.id.titletext));

        // With a saved user_id and role "1", the welcome screen skips the login and goes to the
        // main screen.
        SPUtils.put(RuntimeEnvironment.getApplication(), "user_id", "1001");
        SPUtils.put(RuntimeEnvironment.getApplication(), "user_role", "1");
        welcome = start(WelcomeActivity.class, new Intent());
        waitForStarted(welcome, MyActivity.class);

        // With role "2" and a managerId, the welcome screen first asks the server for the
        // manager's shops and keeps the shop name in the static BaseApplication.shopName.
        SPUtils.put(RuntimeEnvironment.getApplication(), "user_role", "2"); //店长: 免登录后取他管的店
        SPUtils.put(RuntimeEnvironment.getApplication(), "managerId", "3001");
        welcome = start(WelcomeActivity.class, new Intent());
        waitForStarted(welcome, MyActivity.class);
        assertEquals("湖畔小馆", BaseApplication.shopName);
    }

    /** 店长免登录时服务器取他的店回了错误 → 登录页, 不停在欢迎页 */
    @Test
    public void welcomeGoesToLoginWhenShopsFail() {
        SPUtils.put(RuntimeEnvironment.getApplication(), "user_id", "1001");
        SPUtils.put(RuntimeEnvironment.getApplication(), "user_role", "2");
        SPUtils.put(RuntimeEnvironment.getApplication(), "managerId", "3001");
        // An error code on the shop lookup must still end on the login screen. The finally block
        // removes the override even if the wait fails, so later tests get the normal replies.
        StandInServer.answers.put("merchantAdd/getshops", "{\"code\":2001,\"msg\":{\"dialog\":\"系统繁忙\"},\"data\":\"\"}");
        try {
            WelcomeActivity welcome = start(WelcomeActivity.class, new Intent());
            waitForStarted(welcome, LoginActivity.class);
        } finally {
            StandInServer.answers.clear();
        }
    }

    /** 版本检查回了错误码 → 显示服务器的提示, 照常进登录页 */
    @Test
    public void welcomeRoutesWhenVersionCheckFails() {
        StandInServer.answers.put("user/test", "{\"code\":5000,\"msg\":{\"dialog\":\"系统繁忙\"},\"data\":\"\"}");
        WelcomeActivity welcome = start(WelcomeActivity.class, new Intent());
        waitForToast("系统繁忙");
        assertEquals("登录", text(startFor(LoginActivity.class, waitForStarted(welcome, LoginActivity.class)), R.id.titletext));
    }

    /** 空手机号被拦下, 错误密码显示服务器的提示, 正确的手机号和密码进入主界面, 再从"我的"退出登录 */
    @Test
    public void loginThenLogOut() {
        Intent in = intent(LoginActivity.class);
        LoginActivity login = start(LoginActivity.class, in);
        print("LoginActivity", login);
        assertEquals("登录", text(login, R.id.titletext));
        // With the phone field still empty, the app refuses the login itself with a toast.
        click(login, R.id.login_btn_zhanghao);
        waitForToast("手机号不正确");

        type(login, R.id.login_phone_zhanghao, "13800000001");
        type(login, R.id.login_vertify_zhanghao, "654321");
        click(login, R.id.login_btn_zhanghao);
        waitForToast("账号或密码错误");
        // After a wrong password, no activity is started, so the login screen stays.
        assertNull(shadowOf(login).getNextStartedActivity());

        type(login, R.id.login_vertify_zhanghao, "123456");
        click(login, R.id.login_btn_zhanghao);
        waitForStarted(login, MyActivity.class);
        assertEquals("1001", SPUtils.getString(login, "user_id", ""));

        MyActivity main = start(MyActivity.class, new Intent());
        waitFor(() -> main.getSupportFragmentManager().getFragments().size() > 0);
        // The loop visits FRAGMENT0 to FRAGMENT3 in ascending order, which relies on these
        // constants being consecutive. Each tab is waited for until it shows text, then printed.
        for (int tab = MyActivity.FRAGMENT0; tab <= MyActivity.FRAGMENT3; tab++) {
            main.selectTab(tab);
            waitFor(() -> shown(main.getWindow().getDecorView()).length() > 0);
            print("MyActivity tab " + tab, main);
        }
        // The account fragment is found among the main screen's fragments. If it is missing,
        // account stays null and the click below throws.
        ZhangHuFragment account = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ZhangHuFragment) {
                account = (ZhangHuFragment) f;
            }
        }
        account.getView().findViewById(R.id.logout_btn).performClick();
        // Logging out first asks for confirmation in a MaterialDialog; only its positive button
        // goes on to the login screen.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        Intent next = waitForStarted(main, LoginActivity.class);
        startFor(LoginActivity.class, next);
        // The logout cleared the saved user_id, so a fresh launch of the welcome screen routes to
        // the login again.
        assertEquals("", SPUtils.getString(main, "user_id", ""));
        WelcomeActivity welcome = start(WelcomeActivity.class, new Intent());
        login = startFor(LoginActivity.class, waitForStarted(welcome, LoginActivity.class));
        assertEquals("登录", text(login, R.id.titletext));
    }
}
