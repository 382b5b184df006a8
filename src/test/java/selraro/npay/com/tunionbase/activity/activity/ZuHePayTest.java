/*
 * Tests combined payment, where one bill is split over several tenders. Each test picks tenders on
 * ZuHePayFirstActivity and fills the split dialog, whose last field takes the remainder. It then
 * follows ZuHePaySecondActivity to the result: a terminal barcode push and gateway form, the
 * member's balance and points, or a timeout. ShouQianPayTest and ShouQianHposTest supply the bill,
 * terminal and failure steps, so these tests rely on their shared setup.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.fenroren.selraro.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import selraro.npay.com.tunionbase.activity.activitysecond.DingdanDeatilsActivity;
import selraro.npay.com.tunionbase.activity.activitysecond.HuiYuanDengLuActivity;
import selraro.npay.com.tunionbase.mybaseapp.mainactivity.MyActivity;
import standin.StandInServer;
import standin.StandInSocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ZuHePayTest extends ShouQianTestBase {

    // 组合支付: 勾选现金和 HPOS, 分摊 74.50 (50 + 24.50), 终端 H001 扫到付款码, 网关只收 HPOS 的 24.50, 收完打小票
    @Test
    public void splitBillAcrossTenders() {
        ShouQianSecondActivity second = ShouQianPayTest.tenders(openBill());
        row(second.linlin, "组合支付").performClick();
        ZuHePayFirstActivity first = start(ZuHePayFirstActivity.class, waitForStarted(second, ZuHePayFirstActivity.class));
        // The tender list and the bean both load asynchronously; picking tenders before both
        // arrive could miss rows.
        waitFor(() -> first.linlin.getChildCount() > 0 && first.bean != null);
        find(first.linlin, "现金").performClick();
        first.sureBtn.performClick();
        // A single tender is refused, so a second one is added before confirming again.
        waitForToast("请选择2个或2个以上");
        find(first.linlin, "HPOS").performClick();
        first.sureBtn.performClick();

        Dialog split = ShadowDialog.getLatestDialog();
        LinearLayout parts = (LinearLayout) split.findViewById(R.id.lin);
        EditText cash = (EditText) parts.getChildAt(0).findViewById(R.id.price_ed);
        EditText hpos = (EditText) parts.getChildAt(1).findViewById(R.id.price_ed);
        // The bill is 74.50, so 50 in cash leaves 24.50 in the last field. Changing it to 30 makes
        // the parts sum 80, and confirmation fails with 金额不正确.
        cash.setText("50");
        assertEquals("24.50", hpos.getText().toString()); //剩下的自动填到最后一项
        hpos.setText("30");
        split.findViewById(R.id.queren_btn).performClick();
        waitForToast("金额不正确");
        hpos.setText("24.50");
        split.findViewById(R.id.queren_btn).performClick();
        // The HPOS share is routed to the front terminal by choosing that option in the dialog.
        clickInDialog("前台HPOS");

        // The number of socket messages received so far is noted, so only later messages are
        // searched for the 24.50 order sent to H001.
        int sent = StandInSocket.received.size();
        ZuHePaySecondActivity pay = start(ZuHePaySecondActivity.class, waitForStarted(first, ZuHePaySecondActivity.class));
        assertEquals("现金:50.00 | HPOS:24.50", pay.zuhe_tv.getText().toString());
        waitFor(() -> ShouQianHposTest.sentToTerminal(sent, "\"price\":\"24.50\"", "[H001]"));
        //终端扫到顾客的付款码
        StandInSocket.push("5", "{\"action\":\"barcode\",\"menu_order_id\":\"50001\",\"result\":\"134567890123456789\",\"device\":\"H001\"}");
        waitForStarted(pay, MyActivity.class);
        // The gateway form carries only the HPOS share, 24.50, not the whole bill.
        assertEquals("24.50", StandInServer.lastForm("hpos.php/pay").get("total_fee"));
        String r = receipt();
        assertTrue(r, r.contains("组合支付:74.50元") && r.contains("|-现金:50.00元") && r.contains("|-HPOS:24.50元"));
        //交易记录里这一单的详情列出各部分
        JiaoYiActivity jy = start(JiaoYiActivity.class, intent(JiaoYiActivity.class));
        // Both the adapter data and the C3收银 entry must be present before the row is clicked.
        waitFor(() -> jy.adapter.getAllData().size() > 0 && JiaoYiShuJuTest.listed(jy, "C3收银") != null);
        click(row(list(jy), "C3收银"));
        waitForText(startFor(DingdanDeatilsActivity.class, waitForStarted(jy, DingdanDeatilsActivity.class)), "现金 50.00|HPOS 24.50");
    }

    // 会员的组合支付: 现金 20 + 储值卡 30.87 (跳过验证) + 积分 5; 收完会员的储值余额扣掉储值卡那一份, 积分扣掉积分那一份
    @Test
    public void splitWithMemberCard() {
        ShouQianFirstActivity bill = openBill();
        bill.huiyuandenglu_btn.performClick();
        shadowOf(bill).receiveResult(waitForStarted(bill, HuiYuanDengLuActivity.class), Activity.RESULT_OK,
                new Intent().putExtra("phone", "13900000001"));
        // After member login the bill shows 55.87, which the three parts below add up to: 20 +
        // 30.87 + 5.00.
        waitFor(() -> "¥ 55.87".equals(bill.price.getText().toString()));
        ShouQianSecondActivity second = ShouQianPayTest.tenders(bill);
        row(second.linlin, "组合支付").performClick();
        ZuHePayFirstActivity first = start(ZuHePayFirstActivity.class, waitForStarted(second, ZuHePayFirstActivity.class));
        waitFor(() -> first.linlin.getChildCount() > 0 && first.bean != null);
        find(first.linlin, "现金").performClick();
        find(first.linlin, "储值卡").performClick();
        waitFor(() -> find(first.linlin, "积分(6.40)") != null); //会员 640 积分, 每 100 积分抵 1 元
        find(first.linlin, "积分(6.40)").performClick();
        first.sureBtn.performClick();
        // Paying by stored-value card brings up a verification dialog, and tiaoguo_btn1 skips it.
        ShadowDialog.getLatestDialog().findViewById(R.id.tiaoguo_btn1).performClick();

        Dialog split = ShadowDialog.getLatestDialog();
        LinearLayout parts = (LinearLayout) split.findViewById(R.id.lin);
        ((EditText) parts.getChildAt(0).findViewById(R.id.price_ed)).setText("20");
        ((EditText) parts.getChildAt(1).findViewById(R.id.price_ed)).setText("30.87");
        // The last field is filled with the remainder: 55.87 − 20 − 30.87 = 5.00.
        assertEquals("5.00", ((EditText) parts.getChildAt(2).findViewById(R.id.price_ed)).getText().toString());
        split.findViewById(R.id.queren_btn).performClick();
        ZuHePaySecondActivity pay = start(ZuHePaySecondActivity.class, waitForStarted(first, ZuHePaySecondActivity.class));
        assertEquals("现金:20.00 | 储值卡:30.87 | 积分(6.40):5.00", pay.zuhe_tv.getText().toString());
        payParts(pay);

        CoumsterDetailsActivity details = start(CoumsterDetailsActivity.class, intent(CoumsterDetailsActivity.class).putExtra("guestId", "6001"));
        waitForText(details.findViewById(R.id.sc), "13900000001");
        // The member's stored balance fell by the card share: 269.13 + 30.87 puts it at 300.00
        // before payment.
        assertEquals("269.13", details.tv3.getText().toString());
        assertEquals("140", details.tv_score.getText().toString()); //积分那一份 5.00 按店的每元 100 积分扣掉

        //交易记录的储值卡合计加上了储值卡那一份 (原有一笔抵用 10.00)
        JiaoYiActivity jy = start(JiaoYiActivity.class, intent(JiaoYiActivity.class));
        waitFor(() -> "40.87".equals(JiaoYiShuJuTest.total(jy, R.id.a3)));
    }

    // 组合支付 (现金 50 + HPOS) 下单 (DoPay) 报错, 终端没扫码: 30 秒到了提示"数据获取中", 界面显示支付失败
    @Test
    public void hposPartTimesOut() {
        ShouQianSecondActivity second = ShouQianPayTest.tenders(openBill());
        row(second.linlin, "组合支付").performClick();
        ZuHePayFirstActivity first = start(ZuHePayFirstActivity.class, waitForStarted(second, ZuHePayFirstActivity.class));
        waitFor(() -> first.linlin.getChildCount() > 0 && first.bean != null);
        find(first.linlin, "现金").performClick();
        find(first.linlin, "HPOS").performClick();
        first.sureBtn.performClick();
        ((EditText) ((LinearLayout) ShadowDialog.getLatestDialog().findViewById(R.id.lin)).getChildAt(0).findViewById(R.id.price_ed)).setText("50");
        ShadowDialog.getLatestDialog().findViewById(R.id.queren_btn).performClick();
        clickInDialog("前台HPOS");
        // The DoPay order call is made to fail before the payment screen starts, so the terminal
        // never gets an order to scan.
        ShouQianHposTest.orderFails("miniapps/DoPay");
        ZuHePaySecondActivity pay = ShouQianHposTest.startTimedOut(ZuHePaySecondActivity.class, waitForStarted(first, ZuHePaySecondActivity.class));
        waitForText(pay, "支付失败");
        // Both the failure text and the 数据获取中 toast are required, showing the timeout path ran.
        assertTrue(ShadowToast.showedToast("数据获取中"));
    }
}

