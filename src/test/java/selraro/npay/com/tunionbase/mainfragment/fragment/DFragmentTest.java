/*
 * Covers the shop tab for two users. An owner with two shops switches shops through the title
 * dropdown and opens goods management. The owner then adds a third shop: payment first fails on
 * wallet balance, then succeeds once the test puts its own answer for the recharge endpoint, and
 * results are carried back by hand from the buy screen to the add screen to the main activity. The
 * new shop's scan-order settings are changed and reloaded. A user with no shop fills the inline
 * add form, and each validation toast is checked in order.
 */
package selraro.npay.com.tunionbase.mainfragment.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenroren.selraro.R;
import com.fenroren.selraro.wxapi.BuyShopActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import selraro.npay.com.tunionbase.activity.activity.AddShopActivity;
import selraro.npay.com.tunionbase.activity.activity.DianPuTestBase;
import selraro.npay.com.tunionbase.activity.activity.LeiMuSelectActivity;
import selraro.npay.com.tunionbase.activity.activity.MapAvtivity;
import selraro.npay.com.tunionbase.activity.activity.StoreManagementActivity;
import selraro.npay.com.tunionbase.activity.activitysecond.SaoMaDianDanSettingActivity;
import selraro.npay.com.tunionbase.activity.baseactivity.ChooseBaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.mainactivity.MyActivity;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * 工作 50: 店铺 tab — 切换店铺; 没有店铺的老板添加第一家店 (类目、地图选址、门牌号).
 */
public class DFragmentTest extends DianPuTestBase {

    /**
     * Builds a fresh MyActivity, switches to FRAGMENT2 and returns the fragment found under "tab"
     * plus that constant; callers still wait for the shop list to load.
     */
    static DFragment openShopTab() {
        MyActivity main = Robolectric.buildActivity(MyActivity.class).setup().get();
        main.selectTab(MyActivity.FRAGMENT2);
        return (DFragment) main.getSupportFragmentManager().findFragmentByTag("tab" + MyActivity.FRAGMENT2);
    }

    @Test
    public void switchShopAndOpenGoods() {
        DFragment shop = openShopTab();
        MyActivity main = (MyActivity) shop.getActivity();
        waitFor(() -> shop.lin.getChildCount() == 3 && shop.rightLin.getChildCount() > 0); // 两家店和"添加店铺"
        assertEquals("湖畔小馆", main.titletext.getText().toString());

        // Tapping the title opens the dropdown held in sc; child 1 is the second shop, and
        // choosing it updates the static shop id and the title.
        main.titletext.performClick();
        assertEquals(View.VISIBLE, shop.sc.getVisibility());
        shop.lin.getChildAt(1).performClick();
        assertEquals("2002", BaseApplication.shopID);
        assertEquals("江边小馆", main.titletext.getText().toString());

        // 店铺页的功能格子: 商品管理
        ((View) find(shop.rightLin, "商品管理").getParent()).performClick();
        // The grid cell is the parent of the label found by text, so the click goes to the cell,
        // not the label.
        waitForStarted(main, StoreManagementActivity.class);

        // 列表最后一行添加店铺: 再开一家要付费, 钱包没付成就没有新店
        main.titletext.performClick();
        click(shop.lin, "+ 添加店铺");
        // The add screen is started for a result, so its intent is taken from the main activity's
        // record and the screen is started manually.
        ShadowActivity.IntentForResult toAdd = shadowOf(main).getNextStartedActivityForResult();
        AddShopActivity add = start(AddShopActivity.class, toAdd.intent);
        type(add, R.id.shop_name, "河西小馆");
        type(add, R.id.address_tv, "2楼");
        click(add, R.id.select_shop_leimu);
        // The category picker is not run; reply supplies its result with a display path and two
        // ids.
        reply(add, LeiMuSelectActivity.class, 111, Activity.RESULT_OK, new Intent().putExtra("leimu", "美食>中餐").putExtra("id1", "1").putExtra("id2", "2"));
        // Location permission is granted before the address tap so the flow can reach the map
        // picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        click(add, R.id.select_shop_address);
        reply(add, MapAvtivity.class, 222, Activity.RESULT_OK, new Intent().putExtra("province", "浙江省").putExtra("city", "杭州市")
                .putExtra("address", "文三路100号").putExtra("lat", "30.28").putExtra("long", "120.13"));
        click(add, R.id.add_btn);
        // The submit leads to BuyShopActivity; its intent is kept so the purchase result can be
        // routed back later.
        Intent toBuy = waitForStarted(add, BuyShopActivity.class);
        BuyShopActivity buy = start(BuyShopActivity.class, toBuy);
        click(buy, R.id.qianbao_choose_btn);
        click(buy, R.id.sure_btn);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.ed_password)).setText("123456");
        // Wallet payment needs the password typed into the latest dialog; this first attempt must
        // end with the insufficient-balance toast.
        waitForToast("钱包余额不足");
        // A failed payment must leave both screens open so the purchase can be retried.
        assertFalse(buy.isFinishing() || add.isFinishing());

        // 测试自己的回复: 付款成功, 之后的店铺列表有新店 (替身的规则加上它); 新店出现在下拉列表里并选中
        StandInServer.answers.put("recharge/rechargeshophm", "\"\"");
        // The answer added just above has to be removed even if a wait times out, or it would
        // change later tests; clear() drops every entry.
        try {
            click(buy, R.id.sure_btn);
            ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.ed_password)).setText("123456");
            waitForToast("购买成功");
            // Results go back in order: the purchase result to the add screen, then the add
            // screen's result to the main activity, which reloads the list.
            shadowOf(add).receiveResult(toBuy, shadowOf(buy).getResultCode(), result(buy));
            shadowOf(main).receiveResult(toAdd.intent, shadowOf(add).getResultCode(), result(add));
            // Four rows now: three shops plus the add entry.
            waitFor(() -> shop.lin.getChildCount() == 4);
        } finally {
            StandInServer.answers.clear();
        }
        assertNotNull(find(shop.lin, "河西小馆"));
        // The new shop is expected to get id 2003 and become the selected shop.
        assertEquals("2003", BaseApplication.shopID);
        assertEquals("河西小馆", main.titletext.getText().toString());

        // 新店的扫码点单设置 (merchant/autoconfirmconfig, scanconfig): 改成自动接单、不显示价格, 再进时还是这样
        SaoMaDianDanSettingActivity scan = start(SaoMaDianDanSettingActivity.class, intent(SaoMaDianDanSettingActivity.class));
        // No shopId extra is passed, so the screen works on the selected shop (2003), which starts
        // as manual accept.
        waitFor(() -> "手动接单".equals(text(scan, R.id.tv4)));
        click(scan, R.id.tv4);
        // Request code 333 answers the accept-mode choice and 111 below answers the price display;
        // istype "1" is chosen both times.
        reply(scan, ChooseBaseActivity.class, 333, Activity.RESULT_OK, new Intent().putExtra("istype", "1"));
        settle(); //这次保存的回复晚到会把 tv2 改回"显示", 下次保存就读到它
        click(scan, R.id.tv2);
        reply(scan, ChooseBaseActivity.class, 111, Activity.RESULT_OK, new Intent().putExtra("istype", "1"));
        settle();
        SaoMaDianDanSettingActivity scanAgain = start(SaoMaDianDanSettingActivity.class, intent(SaoMaDianDanSettingActivity.class));
        // A fresh screen must load both saved values, so they were stored and not only shown.
        waitFor(() -> "自动接单 不显示".equals(text(scanAgain, R.id.tv4) + " " + text(scanAgain, R.id.tv2)));
    }

    @Test
    public void bossWithoutShopAddsFirstShop() {
        // User 1002 with an empty shop id and name has no shop, so the tab shows the linNodianpu
        // form instead of the list.
        BaseApplication.userID = "1002";
        BaseApplication.shopID = "";
        BaseApplication.shopName = "";
        // Permission is granted before the tab opens so the later map tap is not stopped by a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        DFragment shop = openShopTab();
        Activity main = shop.getActivity();
        waitFor(() -> shop.linNodianpu.getVisibility() == View.VISIBLE);

        click(shop.addBtn);
        // With every field empty, the first check is the shop name.
        assertEquals("请输入店铺名", ShadowToast.getTextOfLatestToast());
        shop.shopName.setText("河西小馆");

        click(shop.selectShopLeimu);
        ShadowActivity.IntentForResult leimu = shadowOf(main).getNextStartedActivityForResult();
        LeiMuSelectActivity pick = start(LeiMuSelectActivity.class, leimu.intent);
        // lin_2 holds the second level of the category picker; the test waits for its two entries,
        // picks the first and confirms with tv_right.
        android.view.ViewGroup second = (android.view.ViewGroup) pick.findViewById(R.id.lin_2);
        waitFor(() -> second.getChildCount() == 2);
        second.getChildAt(0).performClick();
        pick.tv_right.performClick();
        shadowOf(main).receiveResult(leimu.intent, Activity.RESULT_OK, result(pick));
        // The fragment shows the path taken from the picker's result.
        assertEquals("美食>中餐", shop.shop_leimu.getText().toString());

        click(shop.selectShopAddress);
        ShadowActivity.IntentForResult map = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MapAvtivity.class.getName(), map.intent.getComponent().getClassName());
        MapAvtivity place = start(MapAvtivity.class, map.intent);
        place.tv_right.performClick();
        // The map screen refuses to return until province, city and address are filled.
        assertEquals("请填写省、市和地址", ShadowToast.getTextOfLatestToast());
        type(place, R.id.map_province, "浙江省");
        type(place, R.id.map_city, "杭州市");
        type(place, R.id.map_address, "西湖区文三路100号");
        type(place, R.id.map_lat, "30.28");
        type(place, R.id.map_long, "120.13");
        place.tv_right.performClick();
        shadowOf(main).receiveResult(map.intent, Activity.RESULT_OK, result(place));
        assertEquals("西湖区文三路100号", shop.dizhi.getText().toString());

        click(shop.addBtn);
        // With name, category and address set, the house number is the last field checked.
        assertEquals("请输入详细门牌号", ShadowToast.getTextOfLatestToast());
        shop.address_tv.setText("2楼");
        // The old list object is kept so the wait below can tell, by reference, that a new shop
        // list was loaded after the add.
        Object before = shop.shopBeanBean;
        click(shop.addBtn);
        // 添加成功后重新载入店铺列表
        waitFor(() -> shop.shopBeanBean != before);
    }

}
