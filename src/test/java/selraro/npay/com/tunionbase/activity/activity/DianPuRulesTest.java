/*
 * Checks three input rules with Robolectric: the text editor refuses a negative delivery fee and a
 * tag that contains a semicolon, and the map picker demands latitude and longitude and refuses
 * swapped values. It also checks that a clerk sees the staff list without add or edit controls.
 * Each test fills the views directly, presses the right-hand title button, and then reads either
 * the latest toast or the result intent the screen left behind.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.view.View;

import com.fenroren.selraro.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * 工作 45–59 依赖的规则: 文字编辑的数字和标签检查, 选址的经纬度范围, 店员不能管理员工.
 */
public class DianPuRulesTest extends DianPuTestBase {

    @Test
    public void deliveryFeeMustBeANonNegativeNumber() {
        // Type "4" is the delivery-fee mode, as the title assertion shows. The value "-2" must
        // leave the screen open with a toast, while "6.5" comes back unchanged in the "text"
        // extra.
        EditTextActivity fee = start(EditTextActivity.class, intent(EditTextActivity.class).putExtra("type", "4").putExtra("text", "5"));
        assertEquals("配送费", fee.titletext.getText().toString());
        fee.ed_1.setText("-2");
        fee.tv_right.performClick();
        assertEquals("请输入正确的数字", ShadowToast.getTextOfLatestToast());
        assertFalse(fee.isFinishing());
        fee.ed_1.setText("6.5");
        fee.tv_right.performClick();
        assertEquals("6.5", result(fee).getStringExtra("text"));

        // Type "3" is the tag mode. The semicolon in the input is what triggers the refusal.
        EditTextActivity tag = start(EditTextActivity.class, intent(EditTextActivity.class).putExtra("type", "3").putExtra("text", ""));
        tag.ed_1.setText("靠窗;安静");
        tag.tv_right.performClick();
        assertEquals("标签不能包含;", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mapPlaceNeedsLatitudeAndLongitudeInRange() {
        MapAvtivity map = start(MapAvtivity.class, intent(MapAvtivity.class));
        map.mapProvince.setText("浙江省");
        map.mapCity.setText("杭州市");
        map.mapAddress.setText("西湖区北山街12号");
        map.mapLat.setText("");
        map.tv_right.performClick();
        assertEquals("请填写经纬度", ShadowToast.getTextOfLatestToast());
        // With 120.15 as latitude the value is over the 90 limit, so the swapped pair is refused.
        // The same two numbers pass once each is in its proper field.
        map.mapLat.setText("120.15");
        map.mapLong.setText("30.26");
        map.tv_right.performClick();
        assertEquals("经纬度不正确", ShadowToast.getTextOfLatestToast()); // 纬度最大 90
        map.mapLat.setText("30.26");
        map.mapLong.setText("120.15");
        map.tv_right.performClick();
        assertEquals("30.26", result(map).getStringExtra("lat"));
        assertEquals("120.15", result(map).getStringExtra("long"));
        assertEquals("杭州市", result(map).getStringExtra("city"));
    }

    @Test
    public void clerkCannotAddOrEditStaff() {
        // Role "3" and a manager ID replace the boss login from the base class before the screen
        // is built, so the screen starts as a clerk.
        BaseApplication.role = "3";
        BaseApplication.managerID = "3002";
        ShopownerActivity staff = start(ShopownerActivity.class, intent(ShopownerActivity.class));
        // The staff list fills asynchronously. Waiting for two rows makes sure the first row
        // exists before its buttons are inspected.
        waitFor(() -> staff.shopownerGroup.getChildCount() == 2);
        assertEquals(View.GONE, staff.tv_right.getVisibility());
        View row = staff.shopownerGroup.getChildAt(0);
        assertEquals(View.INVISIBLE, row.findViewById(R.id.edit_btn).getVisibility());
        assertTrue(!row.findViewById(R.id.dele_btn).isEnabled());
    }
}
