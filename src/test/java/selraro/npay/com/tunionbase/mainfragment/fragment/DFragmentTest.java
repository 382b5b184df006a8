package selraro.npay.com.tunionbase.mainfragment.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fenroren.selraro.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import selraro.npay.com.tunionbase.activity.activity.AddShopActivity;
import selraro.npay.com.tunionbase.activity.activity.DianPuTestBase;
import selraro.npay.com.tunionbase.activity.activity.LeiMuSelectActivity;
import selraro.npay.com.tunionbase.activity.activity.MapAvtivity;
import selraro.npay.com.tunionbase.activity.activity.StoreManagementActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.mainactivity.MyActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * 工作 50: 店铺 tab — 切换店铺; 没有店铺的老板添加第一家店 (类目、地图选址、门牌号).
 */
public class DFragmentTest extends DianPuTestBase {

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

        main.titletext.performClick();
        assertEquals(View.VISIBLE, shop.sc.getVisibility());
        shop.lin.getChildAt(1).performClick();
        assertEquals("2002", BaseApplication.shopID);
        assertEquals("江边小馆", main.titletext.getText().toString());

        // 列表最后一行打开付费开店
        main.titletext.performClick();
        click(shop.lin, "+ 添加店铺");
        assertEquals(AddShopActivity.class.getName(), shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());

        // 店铺页的功能格子: 商品管理
        ((View) find(shop.rightLin, "商品管理").getParent()).performClick();
        waitForStarted(main, StoreManagementActivity.class);
    }

    @Test
    public void bossWithoutShopAddsFirstShop() {
        BaseApplication.userID = "1002";
        BaseApplication.shopID = "";
        BaseApplication.shopName = "";
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        DFragment shop = openShopTab();
        Activity main = shop.getActivity();
        waitFor(() -> shop.linNodianpu.getVisibility() == View.VISIBLE);

        click(shop.addBtn);
        assertEquals("请输入店铺名", ShadowToast.getTextOfLatestToast());
        shop.shopName.setText("河西小馆");

        click(shop.selectShopLeimu);
        ShadowActivity.IntentForResult leimu = shadowOf(main).getNextStartedActivityForResult();
        LeiMuSelectActivity pick = start(LeiMuSelectActivity.class, leimu.intent);
        android.view.ViewGroup second = (android.view.ViewGroup) pick.findViewById(R.id.lin_2);
        waitFor(() -> second.getChildCount() == 2);
        second.getChildAt(0).performClick();
        pick.tv_right.performClick();
        shadowOf(main).receiveResult(leimu.intent, Activity.RESULT_OK, result(pick));
        assertEquals("美食>中餐", shop.shop_leimu.getText().toString());

        click(shop.selectShopAddress);
        ShadowActivity.IntentForResult map = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MapAvtivity.class.getName(), map.intent.getComponent().getClassName());
        MapAvtivity place = start(MapAvtivity.class, map.intent);
        place.tv_right.performClick();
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
        assertEquals("请输入详细门牌号", ShadowToast.getTextOfLatestToast());
        shop.address_tv.setText("2楼");
        Object before = shop.shopBeanBean;
        click(shop.addBtn);
        // 添加成功后重新载入店铺列表
        waitFor(() -> shop.shopBeanBean != before);
    }

}
