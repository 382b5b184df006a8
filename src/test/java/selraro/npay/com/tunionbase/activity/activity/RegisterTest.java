/*
 * Covers merchant registration with the first shop, and the password reset, through the static
 * TestSupport helpers rather than a base class. setUp starts StandInServer and grants the
 * permissions the screens check before each test. Every screen is opened as a fresh instance.
 * Results from the category and map pickers are handed back with receiveResult, using the intent
 * taken from getNextStartedActivityForResult. After registering, the test logs in again and checks
 * that each main tab and the shop page show only the new merchant's data.
 */
package selraro.npay.com.tunionbase.activity.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static selraro.npay.com.tunionbase.TestSupport.*;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.fenroren.selraro.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.mainactivity.MyActivity;
import standin.StandInServer;

/** 注册商户并建第一家店, 忘记密码 */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @Before
    public void setUp() {
        // The server has to be running before any screen opens, because the screens load from it.
        startServer();
        // Granting these permissions up front makes permission checks in the location, camera and
        // storage screens pass without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** 短信验证码 → 注册 → 完善信息 (类目, 地址, 门牌号) → 回到登录页进主界面, 再登录也进主界面 */
    @Test
    public void registerThenFirstShop() {
        RegisterActivity register = open(RegisterActivity.class, new Intent());
        type(register, R.id.login_phone, "13900000009");
        click(register, R.id.get_vertify);
        waitForToast("验证码已发送");
        // After a code is sent, the button stays unclickable during the countdown.
        assertTrue(!register.findViewById(R.id.get_vertify).isClickable()); //倒计时中不能再点
        // StandInServer gives back the code it issued for this phone number.
        type(register, R.id.login_vertify, StandInServer.smsCode("13900000009"));
        // reg_phone and reg_phone_second take the password, and the same 112233 is used later on
        // the login screen.
        type(register, R.id.reg_phone, "112233");
        type(register, R.id.reg_phone_second, "112233");
        type(register, R.id.shanghumingcheng_tv, "新店集团");
        type(register, R.id.lianxiren_tv, "陈");
        type(register, R.id.qudaoma_ed, "A01");
        click(register, R.id.login_btn);
        // A one-character contact name is rejected, and the same form then passes with three
        // characters.
        waitForToast("联系人需要两个字以上");
        type(register, R.id.lianxiren_tv, "陈先生");
        click(register, R.id.login_btn);
        waitForStarted(register, AddShopRegisterActivity.class);

        // A fresh instance with an empty intent stands for the screen that registration started.
        AddShopRegisterActivity shop = open(AddShopRegisterActivity.class, new Intent());
        type(shop, R.id.shop_name, "新店一号");
        click(shop, R.id.add_btn);
        // A name alone is not enough, and the shop needs a category.
        waitForToast("请选择类目");

        click(shop, R.id.select_shop_leimu);
        Intent pick = shadowOf(shop).getNextStartedActivityForResult().intent;
        LeiMuSelectActivity leimu = open(LeiMuSelectActivity.class, pick);
        LinearLayout second = (LinearLayout) leimu.findViewById(R.id.lin_2);
        // The second-level list has two entries, and index 1 gives the category path 美食>快餐.
        waitFor(() -> second.getChildCount() == 2);
        second.getChildAt(1).performClick();
        leimu.tv_right.performClick();
        assertTrue(leimu.isFinishing());
        // The picker has already finished, so its result intent is handed back to the shop screen
        // by hand.
        shadowOf(shop).receiveResult(pick, Activity.RESULT_OK, shadowOf(leimu).getResultIntent());
        assertEquals("美食>快餐", ((android.widget.TextView) shop.findViewById(R.id.shop_leimu)).getText().toString());

        click(shop, R.id.select_shop_address);
        Intent map = shadowOf(shop).getNextStartedActivityForResult().intent;
        assertEquals(MapAvtivity.class.getName(), map.getComponent().getClassName());
        // The map result carries address, lat, long, province and city extras, with the
        // coordinates as strings.
        Intent place = new Intent().putExtra("address", "滨江路8号").putExtra("lat", "30.2")
                .putExtra("long", "120.1").putExtra("province", "浙江省").putExtra("city", "杭州市");
        shadowOf(shop).receiveResult(map, Activity.RESULT_OK, place);
        // address_tv takes the door number that goes with the picked address.
        type(shop, R.id.address_tv, "1楼");
        click(shop, R.id.add_btn);
        Intent back = waitForStarted(shop, LoginActivity.class);
        // Finishing the first shop returns to login with a flag to go on to the main screen.
        assertTrue(back.getBooleanExtra("gotomyactivity", false));

        LoginActivity login = open(LoginActivity.class, new Intent()); //再登录: 有店了, 进主界面
        type(login, R.id.login_phone_zhanghao, "13900000009");
        type(login, R.id.login_vertify_zhanghao, "112233");
        click(login, R.id.login_btn_zhanghao);
        waitForStarted(login, MyActivity.class);

        // 控制台: 新老板只有自己的新店 (没有别的老板的店), 新店还没有桌台
        MyActivity main = Robolectric.buildActivity(MyActivity.class).setup().get();
        // Each tab's fragment is looked up by the tag "tab" plus its constant.
        main.selectTab(MyActivity.FRAGMENT1);
        View board = main.getSupportFragmentManager().findFragmentByTag("tab" + MyActivity.FRAGMENT1).getView();
        LinearLayout shops = (LinearLayout) board.findViewById(R.id.lin);
        // The list has one shop and the no-data panel is visible, because the new shop has no
        // tables yet.
        waitFor(() -> shops.getChildCount() == 1 && board.findViewById(R.id.no_date_lin).getVisibility() == View.VISIBLE);
        assertNotNull(find(shops, "新店一号"));
        assertNull(find(shops, "湖畔小馆"));
        assertEquals("新店一号", main.titletext.getText().toString());

        // 店铺 tab 的店铺列表 (merchant/ShopList) 也只有新店一号和"添加店铺"
        main.selectTab(MyActivity.FRAGMENT2);
        View shopTab = main.getSupportFragmentManager().findFragmentByTag("tab" + MyActivity.FRAGMENT2).getView();
        LinearLayout ownShops = (LinearLayout) shopTab.findViewById(R.id.lin);
        // The two children are the new shop and the add-shop entry.
        waitFor(() -> ownShops.getChildCount() == 2);
        assertNotNull(find(ownShops, "新店一号"));
        assertNull(find(ownShops, "湖畔小馆"));

        // 功能 tab 的客户数 (merchant/NewIndex) 是新老板自己的: 还没有客户
        main.selectTab(MyActivity.FRAGMENT0);
        View home = main.getSupportFragmentManager().findFragmentByTag("tab" + MyActivity.FRAGMENT0).getView();
        waitForText(home, "0位");

        // 我的 (merchant/MyInfo): 他自己的手机号和名字, 商户号还没申请, 登录密码已设置
        main.selectTab(MyActivity.FRAGMENT3);
        View mine = main.getSupportFragmentManager().findFragmentByTag("tab" + MyActivity.FRAGMENT3).getView();
        waitForText(mine, "13900000009");
        assertNotNull(find(mine, "陈先生"));
        // The merchant number has not been applied for, so it shows 未获取 and not 已获取.
        assertNotNull(find(mine, "未获取"));
        assertNull(find(mine, "已获取"));

        // 商户主页 (merchant/BusinessShow): 他自己的商户名称
        ShopShowActivity show = open(ShopShowActivity.class, new Intent());
        waitFor(() -> "新店集团".equals(show.shop_show_setting_name_tv.getText().toString()));
    }

    /** 验证码 + 新密码, 再用新密码登录 */
    @Test
    public void resetForgottenPassword() {
        ForgetPasswordThird forget = open(ForgetPasswordThird.class, new Intent());
        type(forget, R.id.login_phone, "13800000003");
        click(forget, R.id.get_vertify);
        waitForToast("验证码已发送");
        type(forget, R.id.login_vertify, StandInServer.smsCode("13800000003"));
        type(forget, R.id.reg_phone, "999888");
        // The confirmation differs from the password by its last digit, which brings up the
        // mismatch toast.
        type(forget, R.id.reg_phone_second, "999887");
        click(forget, R.id.login_btn);
        waitForToast("两次密码不一样");
        type(forget, R.id.reg_phone_second, "999888");
        click(forget, R.id.login_btn);
        waitForToast("修改成功");
        // A successful reset closes the screen.
        assertTrue(forget.isFinishing());

        LoginActivity login = open(LoginActivity.class, new Intent());
        type(login, R.id.login_phone_zhanghao, "13800000003");
        type(login, R.id.login_vertify_zhanghao, "999888");
        click(login, R.id.login_btn_zhanghao);
        waitForToast("登录成功");
        // A successful login sets BaseApplication.userID.
        assertNotNull(BaseApplication.userID);
    }
}
