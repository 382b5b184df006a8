/*
 * Walks the shop settings screen through three edits: name, address and category. Each child
 * screen is driven by hand, and its result is handed back with reply. After every reply the test
 * keeps the current bean and waits until it is replaced, which shows the save-and-reload round
 * trip finished before the next edit starts. A fresh settings screen at the end confirms that all
 * three values come from storage and not from the first screen's views.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.fenroren.selraro.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * 工作 51: 店铺资料 — 改店名, 改地址 (地图选点和门牌号), 改类目, 每次改完都保存并重新载入, 载入的是存下的; 再进来还是新的.
 */
public class DianPuSettingActivityTest extends DianPuTestBase {

    @Test
    public void renameShopAndMoveAddress() {
        DianPuSettingActivity set = start(DianPuSettingActivity.class, intent(DianPuSettingActivity.class));
        waitFor(() -> set.bean != null);
        assertEquals("湖畔小馆", set.ed1.getText().toString());
        assertEquals("美食>中餐", set.shop_leimu.getText().toString());
        assertEquals("09:00--22:00", set.xuanzeshijian.getText().toString());

        // 店名: 清空后不能保存
        click(set.ed1);
        // peekNextStartedActivity leaves the intent queued, so reply can later take it as the
        // for-result launch with request code 66.
        Intent in = shadowOf(set).peekNextStartedActivity();
        assertEquals("1", in.getStringExtra("type"));
        EditTextActivity name = start(EditTextActivity.class, in);
        assertEquals("湖畔小馆", name.ed_1.getText().toString());
        // The cancel button empties the field, so the first save attempt gets the empty-content
        // toast.
        click(name.btn_cancel);
        name.tv_right.performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        name.ed_1.setText("湖畔小馆西湖店");
        name.tv_right.performClick();
        // The view shows the new name at once from the result. Only a replaced bean proves that
        // the save and the reload both completed, which is why the old reference is kept here.
        Object loaded = set.bean;
        reply(set, EditTextActivity.class, 66, Activity.RESULT_OK, result(name));
        assertEquals("湖畔小馆西湖店", set.ed1.getText().toString());
        waitFor(() -> set.bean != loaded);
        assertEquals("湖畔小馆西湖店", set.ed1.getText().toString()); // 重新载入的是存下的店名

        // 地址
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        click(set.selectShopAddress);
        // The address screen starts with the stored floor "1楼". The map result returns to it under
        // request code 222, and then the floor is changed to "2楼" before saving.
        EditShopAddressActivity address = start(EditShopAddressActivity.class, shadowOf(set).peekNextStartedActivity());
        assertEquals("1楼", address.addressTv.getText().toString());
        click(address.dizhi);
        MapAvtivity map = start(MapAvtivity.class, shadowOf(address).peekNextStartedActivity());
        map.mapProvince.setText("浙江省");
        map.mapCity.setText("杭州市");
        map.mapAddress.setText("西湖区南山路8号");
        map.mapLat.setText("30.25");
        map.mapLong.setText("120.16");
        map.tv_right.performClick();
        reply(address, MapAvtivity.class, 222, Activity.RESULT_OK, result(map));
        address.addressTv.setText("2楼");
        click(address.addBtn);
        Object renamed = set.bean;
        // Request code 666 carries the address back. The settings row joins the map address and
        // the floor with a single space.
        reply(set, EditShopAddressActivity.class, 666, Activity.RESULT_OK, result(address));
        assertEquals("西湖区南山路8号 2楼", set.dizhi.getText().toString());
        // findShown returning null means no other visible view shows the floor text on its own.
        assertNull(findShown(set.getWindow().getDecorView(), "2楼")); // 门牌号只在地址行里
        waitFor(() -> set.bean != renamed);
        // The form of the second save must still hold the name from the first edit, so the address
        // save does not send the name loaded at startup.
        assertEquals("湖畔小馆西湖店", StandInServer.lastForm("merchant/ShopEditV0503").get("shopName")); // 第二次保存带着新店名

        // 类目: 美食>快餐
        click(set, R.id.select_shop_leimu);
        LeiMuSelectActivity leimu = start(LeiMuSelectActivity.class, shadowOf(set).peekNextStartedActivity());
        waitForText(leimu, "快餐");
        click(leimu, "快餐");
        leimu.tv_right.performClick();
        Object moved = set.bean;
        // The category result uses request code 111. The new category text is checked only after
        // reopening the screen.
        reply(set, LeiMuSelectActivity.class, 111, Activity.RESULT_OK, result(leimu));
        waitFor(() -> set.bean != moved);

        // 再进店铺设置: 新店名和新地址
        DianPuSettingActivity again = start(DianPuSettingActivity.class, intent(DianPuSettingActivity.class));
        // A new instance loads its data again, so matching values here show that all three edits
        // were stored.
        waitFor(() -> again.bean != null);
        assertEquals("湖畔小馆西湖店", again.ed1.getText().toString());
        assertEquals("西湖区南山路8号 2楼", again.dizhi.getText().toString());
        assertEquals("美食>快餐", again.shop_leimu.getText().toString());
    }
}
