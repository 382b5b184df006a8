package selraro.npay.com.tunionbase.activity.activity;

import android.content.Intent;
import android.widget.EditText;

import com.fenroren.selraro.R;

import org.junit.Test;

import selraro.npay.com.tunionbase.activity.activitysecond.ShouYinFangShiFirstActivity;
import selraro.npay.com.tunionbase.activity.activitysecond.ShouYinFangShiYouHuiQuanActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ShouYingFangShiTest extends WoDeTestBase {

    // 任务 81: 收银方式设置 → 添加自定义收银方式 → 美团券的优惠券 (代金券实付不能大于抵用) → 移除一张
    @Test
    public void tendersAndTheirCoupons() {
        ShouYingFangShiActivity list = start(ShouYingFangShiActivity.class, intent(ShouYingFangShiActivity.class));
        waitForText(list, "美团券");
        waitForText(list, "现金");
        assertNull("扫码点单不在收银方式里", findShown(list.getWindow().getDecorView(), "扫码点单"));

        click(list, "添加收银方式");
        ShouYingFangShiAddActivity add = start(ShouYingFangShiAddActivity.class, waitForStarted(list, ShouYingFangShiAddActivity.class));
        click(add, "确定");
        waitForToast("请输入收银方式");
        ((EditText) add.findViewById(R.id.shouyingfangshi_name)).setText("会员卡");
        click(add, "确定");
        waitFor(add::isFinishing);
        assertTrue(requested("merchantAdd/AddPayType"));

        click(list, "美团券");
        Intent in = waitForStarted(list, ShouYinFangShiFirstActivity.class);
        assertEquals("101", in.getStringExtra("id"));
        ShouYinFangShiFirstActivity tender = start(ShouYinFangShiFirstActivity.class, in);
        waitForText(tender, "17元代20元");
        waitForText(tender, "9折");

        click(tender, "添加优惠券");
        ShouYinFangShiYouHuiQuanActivity coupon = start(ShouYinFangShiYouHuiQuanActivity.class,
                waitForStarted(tender, ShouYinFangShiYouHuiQuanActivity.class));
        ((EditText) coupon.findViewById(R.id.ed1)).setText("30");
        ((EditText) coupon.findViewById(R.id.ed2)).setText("20");
        click(coupon, "确定");
        waitForToast("实付金额需要大于抵用金额");
        ((EditText) coupon.findViewById(R.id.ed1)).setText("17");
        click(coupon, "确定");
        waitForToast("添加成功");
        assertTrue(requested("zhifuattr/couponadd") && coupon.isFinishing());

        click(tender, "移除");  //第一张 17元代20元
        clickInDialog("确定");
        waitForToast("删除成功");
        assertTrue(requested("zhifuattr/couponremove"));

        click(tender, R.id.setting_btn);  //改名保存后回到这一收银方式
        ShouYingFangShiAddActivity edit = start(ShouYingFangShiAddActivity.class, waitForStarted(tender, ShouYingFangShiAddActivity.class));
        assertEquals("美团券", text(edit, R.id.shouyingfangshi_name));
        click(edit, "确定");
        waitFor(edit::isFinishing);
    }
}
