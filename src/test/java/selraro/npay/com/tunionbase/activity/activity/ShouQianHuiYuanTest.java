/*
 * Attaches a member and coupons to an open bill in one Robolectric test. The member login screen
 * is started from the bill's recorded intent, and its result is delivered back with receiveResult.
 * The bill then recomputes member prices and picks the best coupon, and the coupon list is
 * returned the same way. A number that is not yet a member is offered as a new member through a
 * dialog, and the customer list and details screens must then show that customer untagged as an
 * ordinary member.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fenroren.selraro.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import selraro.npay.com.tunionbase.activity.activitysecond.HuiYuanDengLuActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ShouQianHuiYuanTest extends ShouQianTestBase {

    // 账单上登录会员: 还不是会员的手机号问要不要添加, 添加后回到账单就是会员 (客户列表里有他); 按手机号搜出来点选会员, 自动用上最省的券, 再换成另一张券
    @Test
    public void attachMemberAndCoupon() {
        ShouQianFirstActivity first = openBill();
        first.youhui_btn.performClick(); //还没登录会员就选优惠
        // Choosing a discount before any member is attached is refused with this toast.
        waitForToast("金额出错");

        first.huiyuandenglu_btn.performClick();
        Intent toLogin = waitForStarted(first, HuiYuanDengLuActivity.class);
        HuiYuanDengLuActivity login = start(HuiYuanDengLuActivity.class, toLogin);
        EditText phone = (EditText) login.findViewById(R.id.shoujihao_ed);
        firstInputPassed(login);
        phone.setText("139");
        login.findViewById(R.id.sure_btn).performClick();
        // The three-digit number is refused with this toast.
        waitForToast("请输入会员手机号");
        phone.setText("13900000012"); //还不是会员的手机号: 确定后问要不要添加成为会员
        login.findViewById(R.id.sure_btn).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing());
        MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("13900000012还不是会员,是否添加成为会员?", ask.getContentView().getText().toString());
        ask.getActionButton(DialogAction.NEGATIVE).performClick();
        // Declining the offer keeps the login screen open, so pressing confirm again asks once
        // more.
        assertFalse(login.isFinishing());
        login.findViewById(R.id.sure_btn).performClick(); //这次添加: 新会员回到账单上就是会员
        // A new dialog instance is awaited so that the declined one is not clicked by mistake.
        waitFor(() -> ShadowDialog.getLatestDialog() != ask && ShadowDialog.getLatestDialog().isShowing());
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(login::isFinishing);
        // The bill only learns of the member through this delivered result.
        shadowOf(first).receiveResult(toLogin, Activity.RESULT_OK, shadowOf(login).getResultIntent());
        waitFor(() -> first.huiyuantuichu_btn.getVisibility() == View.VISIBLE);
        assertEquals("13900000012", first.huiyuandenglu_btn.getText().toString());
        // A new member has no extra discount: the rate shown is 10.0, which is the full price.
        assertEquals("普通会员再享10.0折", first.vip_price_2.getText().toString());
        click(first.huiyuantuichu_btn); //退出, 换一位会员

        click(first.huiyuandenglu_btn);
        toLogin = waitForStarted(first, HuiYuanDengLuActivity.class);
        login = start(HuiYuanDengLuActivity.class, toLogin);
        phone = (EditText) login.findViewById(R.id.shoujihao_ed);
        firstInputPassed(login);
        phone.setText("13900000001");
        LinearLayout found = (LinearLayout) login.findViewById(R.id.lin);
        // Typing the number runs the search without any button, and exactly one matching member is
        // listed.
        waitFor(() -> found.getChildCount() == 1); //只有这个手机号的会员
        row(found, "赵敏  13900000001").performClick();
        waitFor(login::isFinishing);
        // Picking from the search returns RESULT_OK directly, without the add-member dialog.
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        shadowOf(first).receiveResult(toLogin, Activity.RESULT_OK, shadowOf(login).getResultIntent());

        waitFor(() -> first.huiyuantuichu_btn.getVisibility() == View.VISIBLE);
        assertEquals("13900000001", first.huiyuandenglu_btn.getText().toString());
        // 会员价 宫保鸡丁 25: 50 + 6 + 12.5 = 68.50, 金卡 8.8 折 (酒水不打折) 56 × 0.88 + 12.5 = 61.78, 满50减10 不够 (49.28 < 50), 最省的是八八折
        assertEquals("¥ 68.50", first.vip_price_1.getText().toString());
        assertEquals("¥ 61.78", first.vip_price_4.getText().toString());
        assertEquals("满0.00打8.8折", first.vip_price_5.getText().toString());
        assertEquals("¥ 55.87", first.price.getText().toString()); // (61.78 - 12.50) × 0.88 + 12.50

        first.youhui_btn.performClick();
        Intent toList = waitForStarted(first, ShouQianYouHuiListActivity.class);
        ShouQianYouHuiListActivity list = start(ShouQianYouHuiListActivity.class, toList);
        waitFor(() -> list.lin.getChildCount() == 4);
        // 按省的钱排序: 八八折 (5.91), 红包 5; 用不了的满50减10 和过期券排后面; 换成红包
        assertTrue(hasText(list.lin.getChildAt(2), "满50减10"));
        assertTrue(hasText(list.lin.getChildAt(3), "过期券"));
        list.lin.getChildAt(1).findViewById(R.id.lin_btn).performClick();
        // Picking a coupon finishes the list at once, so no wait is needed before its result is
        // read.
        assertTrue(list.isFinishing());
        shadowOf(first).receiveResult(toList, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        assertEquals("满5.00减5.00", first.vip_price_5.getText().toString());
        assertEquals("¥ 56.78", first.price.getText().toString()); // 61.78 - 5

        KeHuActivity kehu = start(KeHuActivity.class, intent(KeHuActivity.class)); //账单上添加的会员在客户列表里: 没有标签, 普通会员
        RecyclerView customers = list(kehu);
        // The customer list loads asynchronously, so the new number is awaited before its row is
        // looked up.
        waitForText(customers, "13900000012");
        assertNull(find(row(customers, "13900000012"), "高质客户"));
        click(row(customers, "13900000012"));
        CoumsterDetailsActivity details = start(CoumsterDetailsActivity.class, waitForStarted(kehu, CoumsterDetailsActivity.class));
        waitForText(details.findViewById(R.id.sc), "13900000012");
        assertEquals("普通会员", details.tv_huiyuan.getText().toString());
        // The tag is missing in the details as well as in the list row.
        assertNull(find(details.linlin1, "高质客户"));
    }
}
