/*
 * Walks through the tender settings: listing tenders, adding a custom one, adding and removing
 * coupons for 美团券, and opening its edit screen. The list and tender screens are built with
 * ActivityController rather than start, because the test calls pause().resume() on them so they
 * fetch their lists again after a child screen saves. Server calls are checked with requested.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.fenroren.selraro.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import selraro.npay.com.tunionbase.activity.activitysecond.ShouYinFangShiFirstActivity;
import selraro.npay.com.tunionbase.activity.activitysecond.ShouYinFangShiYouHuiQuanActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ShouYingFangShiTest extends WoDeTestBase {

    // 收银方式设置 → 添加自定义收银方式 → 美团券的优惠券 (代金券实付不能大于抵用) → 移除一张;
    // 回到列表时重新取的列表里有新加的收银方式和优惠券, 没有移除的
    @Test
    public void tendersAndTheirCoupons() {
        ActivityController<ShouYingFangShiActivity> lc = Robolectric.buildActivity(ShouYingFangShiActivity.class, intent(ShouYingFangShiActivity.class)).setup();
        ShouYingFangShiActivity list = lc.get();
        waitForText(list, "美团券");
        waitForText(list, "现金");
        assertNull("扫码点单不在收银方式里", findShown(list.getWindow().getDecorView(), "扫码点单"));

        click(list, "添加收银方式");
        ShouYingFangShiAddActivity add = start(ShouYingFangShiAddActivity.class, waitForStarted(list, ShouYingFangShiAddActivity.class));
        // An empty name is refused with a toast before any request is sent.
        click(add, "确定");
        waitForToast("请输入收银方式");
        ((EditText) add.findViewById(R.id.shouyingfangshi_name)).setText("会员卡");
        click(add, "确定");
        waitFor(add::isFinishing);
        assertTrue(requested("merchantAdd/AddPayType"));
        // Pausing and resuming the list stands for coming back from the add screen, which reloads
        // the list so 会员卡 appears.
        lc.pause().resume();
        waitForText(list, "会员卡");

        click(list, "美团券");
        Intent in = waitForStarted(list, ShouYinFangShiFirstActivity.class);
        // Tapping 美团券 passes its id, 101, to the tender screen.
        assertEquals("101", in.getStringExtra("id"));
        ActivityController<ShouYinFangShiFirstActivity> tc = Robolectric.buildActivity(ShouYinFangShiFirstActivity.class, in).setup();
        ShouYinFangShiFirstActivity tender = tc.get();
        waitForText(tender, "17元代20元");
        waitForText(tender, "9折");

        click(tender, "添加优惠券");
        ShouYinFangShiYouHuiQuanActivity coupon = start(ShouYinFangShiYouHuiQuanActivity.class,
                waitForStarted(tender, ShouYinFangShiYouHuiQuanActivity.class));
        ((EditText) coupon.findViewById(R.id.ed1)).setText("30");
        ((EditText) coupon.findViewById(R.id.ed2)).setText("20");
        // Paying 30 for 20 of value is refused. The next attempt, 15 for 20, is accepted and
        // listed as 15元代20元.
        click(coupon, "确定");
        waitForToast("实付金额需要大于抵用金额");
        ((EditText) coupon.findViewById(R.id.ed1)).setText("15");
        click(coupon, "确定");
        waitForToast("添加成功");
        assertTrue(requested("zhifuattr/couponadd") && coupon.isFinishing());
        tc.pause().resume();
        waitForText(tender, "15元代20元");

        click(tender, "添加优惠券");  //折扣券只填了小数点
        ShouYinFangShiYouHuiQuanActivity discount = start(ShouYinFangShiYouHuiQuanActivity.class,
                waitForStarted(tender, ShouYinFangShiYouHuiQuanActivity.class));
        click(discount, R.id.tv1);
        // Answers the type chooser opened by tv1 with istype 1, which switches the form to the
        // discount field ed3.
        shadowOf(discount).receiveResult(shadowOf(discount).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("istype", "1"));
        ((EditText) discount.findViewById(R.id.ed3)).setText(".");
        // A lone decimal point does not count as an amount.
        click(discount, "确定");
        waitForToast("请输入金额");

        click(tender, "移除");  //第一张 17元代20元
        clickInDialog("确定");
        waitForToast("删除成功");
        assertTrue(requested("zhifuattr/couponremove"));
        // The removal shows up without a pause and resume, and the other coupon stays listed.
        waitFor(() -> find(tender.getWindow().getDecorView(), "17元代20元") == null);
        assertNotNull(find(tender.getWindow().getDecorView(), "15元代20元"));

        click(tender, R.id.setting_btn);  //改名保存后回到这一收银方式
        ShouYingFangShiAddActivity edit = start(ShouYingFangShiAddActivity.class, waitForStarted(tender, ShouYingFangShiAddActivity.class));
        // The edit screen opens with the current name filled in, so confirming right away finishes
        // it.
        assertEquals("美团券", text(edit, R.id.shouyingfangshi_name));
        click(edit, "确定");
        waitFor(edit::isFinishing);
    }
}
