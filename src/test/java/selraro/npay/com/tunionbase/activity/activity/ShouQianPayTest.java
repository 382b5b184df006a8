/*
 * Drives the checkout of table C3 through the cashier screens, then checks that each payment shows
 * up in the other places the app lists it: the receipt, the table board, transactions, order
 * details, history, daily figures and member records. Every test starts at openBill, moves to the
 * tender list with tenders, picks one tender row by its label and pays on that tender's screen. A
 * payment counts as done when the screen returns to MyActivity, and only then is the receipt read.
 * Later screens are opened anew from their own intents, so each assertion there reads freshly
 * loaded data.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.fenroren.selraro.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

import selraro.npay.com.tunionbase.activity.activitysecond.DingdanDeatilsActivity;
import selraro.npay.com.tunionbase.activity.activitysecond.DingdanDeatilsActivityTest;
import selraro.npay.com.tunionbase.activity.activitysecond.HuiYuanDengLuActivity;
import selraro.npay.com.tunionbase.activity.activitysecond.ShuJuZhongXinJingRiShuJuActivity;
import selraro.npay.com.tunionbase.activity.activitysecond.ShuJuZhongXinRiYueBaoActivity;
import selraro.npay.com.tunionbase.activity.activitysecond.ShuJuZhongXinSecondActivity;
import selraro.npay.com.tunionbase.activity.activitysecond.ShuJuZhongXinTest;
import selraro.npay.com.tunionbase.activity.baseactivity.ChooseBaseActivity;
import selraro.npay.com.tunionbase.fragment.YiWanChengFragment;
import selraro.npay.com.tunionbase.mainfragment.fragment.KongZhiTaiFragment;
import selraro.npay.com.tunionbase.mainfragment.fragment.KongZhiTaiTestBase;
import selraro.npay.com.tunionbase.mybaseapp.mainactivity.MyActivity;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static selraro.npay.com.tunionbase.mainfragment.fragment.KongZhiTaiTestBase.listedIn;

public class ShouQianPayTest extends ShouQianTestBase {

    /**
     * Presses the confirm button on the bill screen and builds the tender screen from the intent
     * the bill screen launched. It then waits until linlin has at least one child, meaning the
     * tender rows are filled in, because callers look rows up by label right away.
     */
    static ShouQianSecondActivity tenders(ShouQianFirstActivity first) {
        first.sure_btn.performClick();
        ShouQianSecondActivity second = start(ShouQianSecondActivity.class, waitForStarted(first, ShouQianSecondActivity.class));
        waitFor(() -> second.linlin.getChildCount() > 0);
        return second;
    }

    // 现金收款, 实收不够时不让收, 够了算找零, 收完打这一单 (C3) 的小票回主界面
    @Test
    public void payCashWithChange() {
        ShouQianSecondActivity second = tenders(openBill());
        assertEquals(View.GONE, row(second.linlin, "储值卡").getVisibility()); //没登录会员
        row(second.linlin, "现金").performClick();
        ShouQianXianJingActivity cash = start(ShouQianXianJingActivity.class, waitForStarted(second, ShouQianXianJingActivity.class));
        assertEquals("¥74.50", cash.price.getText().toString());
        assertEquals("75", cash.btn1.getText().toString());
        assertEquals("80", cash.btn2.getText().toString());
        assertEquals("100", cash.btn3.getText().toString());
        assertEquals(View.GONE, cash.btn4.getVisibility()); //也是100

        // Tendering 50 against 74.50 leaves 74.50 - 50 = 24.50 owed, so the label switches to the
        // shortfall and paying is refused with a toast.
        cash.price_shishou_ed.setText("50");
        assertEquals("还差(元)", cash.tv11.getText().toString());
        assertEquals("24.50", cash.tv22.getText().toString());
        cash.xianjingzhifu_btn.performClick();
        waitForToast("金额不正确");

        // Picking the 100 quick amount gives 100 - 74.50 = 25.50 change, which lets payment go
        // through.
        cash.btn3.performClick();
        assertEquals("找零(元)", cash.tv11.getText().toString());
        assertEquals("25.50", cash.tv22.getText().toString());
        cash.xianjingzhifu_btn.performClick();
        // Returning to MyActivity marks the payment as finished, so the receipt is read only after
        // this wait.
        waitForStarted(cash, MyActivity.class);
        String r = receipt(); //小票抬头是付的这一单的桌台和人数, 订单号是今天的
        assertTrue(r, r.contains("结账单") && r.contains("8866") && r.contains("C3(4人)") && r.contains("宫保鸡丁"));
        // The order number is today's date in yyyyMMdd followed by 0001, so the check is built
        // from the current date rather than a fixed string.
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        assertTrue(r, r.contains("实收金额:74.50元") && r.contains("|-现金:74.50元") && r.contains("订单号:" + today + "0001"));

        //付完的桌台空出来, 不再有这张账单
        KongZhiTaiFragment board = KongZhiTaiTestBase.openBoard();
        // Finds the C3 card on the board by its label. A paid table must show as idle, with no
        // ordered badge and no bill amount.
        View c3 = row((ViewGroup) board.getView().findViewById(R.id.recyclerView), "C3");
        assertTrue(find(c3, "空闲") != null && find(c3, "已下单") == null && find(c3, "74.50") == null);

        //付的这一单进了交易记录 (打开是它的菜), 湖畔小馆今日的 1637.00 加上了它
        JiaoYiActivity jy = start(JiaoYiActivity.class, intent(JiaoYiActivity.class));
        // The transaction adapter fills in asynchronously, so the test waits for rows before
        // searching them.
        waitFor(() -> jy.adapter.getAllData().size() > 0);
        assertTrue(JiaoYiShuJuTest.listed(jy, "C3收银") != null);
        View paid = row(list(jy), "C3收银");
        assertTrue(find(paid, "¥ 74.50") != null && find(paid, "现金") != null);
        click(paid);
        DingdanDeatilsActivity detail = startFor(DingdanDeatilsActivity.class, waitForStarted(jy, DingdanDeatilsActivity.class));
        waitForText(detail, "宫保鸡丁");
        assertNotNull(find(detail.getWindow().getDecorView(), "酸梅汤")); //C3 加的那单 (50002) 的菜也在
        assertEquals("张老板", text(detail, R.id.caozuoyuan_tv)); //操作员是付款的张老板
        // The reprinted receipt must carry C3's dishes and not 红烧肉, so it cannot be mixing in
        // another table's order.
        String again = DingdanDeatilsActivityTest.reprint(detail); //重新打印的是 C3 的菜
        assertTrue(again, again.contains("C3(4人)") && again.contains("宫保鸡丁") && !again.contains("红烧肉"));
        LiShiJiLuActivity history = start(LiShiJiLuActivity.class, intent(LiShiJiLuActivity.class).putExtra("shopId", "2001").putExtra("shopName", "湖畔小馆"));
        // History for shop 2001 must now hold three orders, and the C3 order paid just now is in
        // the first row.
        waitFor(() -> history.adapter.getAllData().size() == 3); //工作台的历史订单也有它
        assertTrue(find(row(list(history), 0), "C3/4人") != null);
        ShuJuZhongXinJingRiShuJuActivity figures = startFor(ShuJuZhongXinJingRiShuJuActivity.class, new Intent().putExtra("shopId", "2001"));
        WebView web = (WebView) figures.findViewById(R.id.webView);
        // Reports full progress to the page's chrome client; after that the screen loads its
        // figures, and they appear in the last loaded URL.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        // 1711.50 is today's earlier 1637.00 plus the 74.50 just paid.
        waitFor(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).contains("1711.50"));
        double bars = 0; //时段图的 24 根柱子加起来也是 1711.50: 刚付的 C3 在它付款的钟点
        for (int hour = 0; hour < 24; hour++) {
            // ShuJuZhongXinTest.bar reads one hour's bar value out of the loaded URL.
            bars += ShuJuZhongXinTest.bar(shadowOf(web).getLastLoadedUrl(), hour);
        }
        // The 0.001 tolerance absorbs rounding from adding up 24 decimal values as doubles.
        assertEquals(1711.50, bars, 0.001);
        //退款界面列的也是 C3 的菜
        assertNotNull(find(DingdanDeatilsActivityTest.refundInCash(detail, "宫保鸡丁").getWindow().getDecorView(), "宫保鸡丁"));
        View done = KongZhiTaiTestBase.shopPage(YiWanChengFragment.class); //工作台 店内 已完成 列出付完的 C3
        waitFor(() -> listedIn(done, "C3/4人") != null);
    }

    // 会员用储值卡付, 先用短信验证码验证会员; 积分不够抵时积分不能选
    @Test
    public void payByCardAfterSmsCheck() {
        ShouQianFirstActivity first = openBill();
        first.huiyuandenglu_btn.performClick(); //会员登录界面返回会员手机号
        // Delivers the member login result by hand, as if that phone had been picked. The bill
        // then reprices at member rates, which is why the next wait looks for 55.87.
        shadowOf(first).receiveResult(waitForStarted(first, HuiYuanDengLuActivity.class), Activity.RESULT_OK,
                new Intent().putExtra("phone", "13900000001"));
        waitFor(() -> "¥ 55.87".equals(first.price.getText().toString()));
        ShouQianSecondActivity second = tenders(first);
        assertEquals("储值卡余额: 300.00", second.chuzhika_tv_tv.getText().toString());
        // 640 points at 100 points per yuan are worth 6.40, too little for the bill, so the points
        // row is marked as short.
        assertEquals("积分: 640 (可抵用6.40元)", second.jifen_tv.getText().toString());
        assertTrue(hasText(second.linlin, "积分(积分不足)")); // 6.40 < 55.87

        row(second.linlin, "储值卡").performClick();
        Dialog check = ShadowDialog.getLatestDialog();
        // Confirming before any code has been requested is refused.
        check.findViewById(R.id.queren_btn).performClick();
        waitForToast("请先获取验证码");
        // Saves whatever code is already stored for this phone, so the wait below can tell a
        // freshly sent code from an old one.
        String old = StandInServer.smsCode("13900000001");
        check.findViewById(R.id.btn2).performClick();
        check.findViewById(R.id.yanzheng_btn).performClick();
        // Sending the code is asynchronous. Polling until the stored code differs from the saved
        // one makes sure the code typed next is the new one.
        waitFor(() -> StandInServer.smsCode("13900000001") != null && !StandInServer.smsCode("13900000001").equals(old));
        String code = StandInServer.smsCode("13900000001");
        ((EditText) check.findViewById(R.id.erweima_ed)).setText(code);
        assertEquals(code.substring(0, 1), ((TextView) check.findViewById(R.id.num1)).getText().toString()); //四个格子从第一位起
        check.findViewById(R.id.queren_btn).performClick();

        Intent toPay = waitForStarted(second, ShouQianZiDingYiActivity.class);
        // The card tender opens ShouQianZiDingYiActivity with zhifu_attr 4; later the points
        // tender opens the same screen with 7.
        assertEquals("4", toPay.getStringExtra("zhifu_attr"));
        ShouQianZiDingYiActivity card = start(ShouQianZiDingYiActivity.class, toPay);
        assertEquals("¥55.87", card.price.getText().toString());
        card.xianjingzhifu_btn.performClick();
        waitForStarted(card, MyActivity.class);
        String r = receipt();
        // The 8.8折 cut applies only to the part that is not drinks: 68.50 - 12.50 = 56.00, and
        // 56.00 × 0.12 = 6.72.
        assertTrue(r, r.contains("会员优惠:8.8折") && r.contains("-6.72") && r.contains("|-储值卡:55.87元"));
        assertTrue(r, Pattern.compile("宫保鸡丁 +25\\.00 +2 +50\\.00").matcher(r).find()); // 会员价 25 × 2
        // 300.00 - 55.87 = 244.13 left on the card.
        assertTrue(r, r.contains("储值卡余额:244.13(消费后)"));
        JiLuChuZhiKaActivity records = start(JiLuChuZhiKaActivity.class, intent(JiLuChuZhiKaActivity.class)); //储值卡的消费记录里有这笔, 详情是它的
        click(records.findViewById(R.id.lin4));
        // Answers the chooser opened from lin4 with istype 1; after that, the records list shows
        // the - 55.87 entry.
        shadowOf(records).receiveResult(waitForStarted(records, ChooseBaseActivity.class), Activity.RESULT_OK, new Intent().putExtra("istype", "1"));
        waitForText(list(records), "- 55.87");
        click(list(records), "- 55.87");
        ChuZhiKaXiangQingTwoActivity spent = start(ChuZhiKaXiangQingTwoActivity.class, waitForStarted(records, ChuZhiKaXiangQingTwoActivity.class));
        waitFor(() -> "余额: ¥ 55.87 | 微信:¥ 0.00".equals(spent.tv10.getText().toString()));
        // The spend detail keeps the pre-discount 68.50 next to the phone and the table.
        assertEquals("13900000001 ¥ 68.50 C3", spent.tv4.getText() + " " + spent.tv6.getText() + " " + spent.tv18.getText());
        ShuJuZhongXinSecondActivity centre = start(ShuJuZhongXinSecondActivity.class, intent(ShuJuZhongXinSecondActivity.class));
        waitFor(() -> "湖畔小馆".equals(centre.titletext.getText().toString()));
        centre.findViewById(R.id.lin1).performClick();
        ShuJuZhongXinRiYueBaoActivity daily = startFor(ShuJuZhongXinRiYueBaoActivity.class, waitForStarted(centre, ShuJuZhongXinRiYueBaoActivity.class));
        waitForText(daily, "(折前1705.50)"); //日报: 折前是会员价的账单 68.50, 折后是打折后付的 55.87
        // Worked figures: 1637.00 + 68.50 = 1705.50 before the discount, and 1637.00 + 55.87 =
        // 1692.87 after it.
        assertNotNull(find(daily.getWindow().getDecorView(), "¥1692.87"));

        //空出来的 C3 再点一单 (米饭), 结账时这位会员的储值卡余额是扣过的, 客户详情里也是
        DianDanActivity menu = DianDanTest.openMenu(new Intent().putExtra("pointId", "305").putExtra("pointName", "C3"));
        // Opening the menu shows a dialog; the test picks its tv3 option and confirms before
        // adding dishes.
        Dialog people = ShadowDialog.getLatestDialog();
        people.findViewById(R.id.tv3).performClick();
        people.findViewById(R.id.sure_btn).performClick();
        DianDanTest.plus(menu, "米饭");
        DianDanSecondActivity confirm = DianDanTest.order(menu);
        confirm.sure_btn.performClick();
        waitForStarted(confirm, MyActivity.class);
        ShouQianFirstActivity next = openBill();
        // The new C3 bill lists only the rice, so the paid order no longer feeds into it.
        assertTrue(find(next.lin, "米饭") != null && find(next.lin, "宫保鸡丁") == null);
        next.huiyuandenglu_btn.performClick();
        shadowOf(next).receiveResult(waitForStarted(next, HuiYuanDengLuActivity.class), Activity.RESULT_OK,
                new Intent().putExtra("phone", "13900000001"));
        waitFor(() -> next.huiyuantuichu_btn.getVisibility() == View.VISIBLE);
        ShouQianSecondActivity again = tenders(next);
        // The balance already reflects the earlier 55.87 card payment.
        assertEquals("储值卡余额: 244.13", again.chuzhika_tv_tv.getText().toString());

        //米饭用积分付 (每 100 积分抵 1 元): 积分按店的比例扣掉, 交易记录里这一单记在积分下
        row(again.linlin, "积分").performClick();
        Intent toPoints = waitForStarted(again, ShouQianZiDingYiActivity.class);
        assertEquals("7", toPoints.getStringExtra("zhifu_attr"));
        ShouQianZiDingYiActivity points = start(ShouQianZiDingYiActivity.class, toPoints);
        // Drops the leading ¥ so the bare amount can be used both for the points arithmetic and to
        // find the transaction row.
        String paid = points.price.getText().toString().substring(1);
        points.xianjingzhifu_btn.performClick();
        waitForStarted(points, MyActivity.class);
        // Points spent are the amount × 100, rounded. For example, 2.00 paid would leave 640 - 200
        // = 440.
        String left = String.valueOf(640 - Math.round(Double.parseDouble(paid) * 100));
        assertTrue(receipt(), receipt().contains("积分余额" + left + "(消费后)")); //小票上是付后剩下的积分
        CoumsterDetailsActivity details = start(CoumsterDetailsActivity.class, intent(CoumsterDetailsActivity.class).putExtra("guestId", "6001"));
        waitForText(details.findViewById(R.id.sc), "13900000001");
        // The card balance stays at 244.13 because this order was paid with points, not from the
        // card.
        assertEquals("244.13", details.tv3.getText().toString());
        assertEquals(left, details.tv_score.getText().toString());
        JiaoYiActivity jy = start(JiaoYiActivity.class, intent(JiaoYiActivity.class));
        waitFor(() -> jy.adapter.getAllData().size() > 0);
        assertTrue(JiaoYiShuJuTest.listed(jy, "¥ " + paid) != null);
        assertTrue(find(row(list(jy), "¥ " + paid), "积分") != null);
        click(row(list(jy), "¥ " + paid)); //现金退这一单的米饭: 退款详情写的是现金支付
        DingdanDeatilsActivity order = startFor(DingdanDeatilsActivity.class, waitForStarted(jy, DingdanDeatilsActivity.class));
        waitForText(order, "米饭");
        assertEquals("现金支付 " + paid, text(DingdanDeatilsActivityTest.refundInCash(order, "米饭"), R.id.tv11));
    }

    // 收银方式带券: 20元代金券最多用到不超过应收 (3 张 60.00), 剩下 14.50 选其他方式
    @Test
    public void voucherCoversPartOfBill() {
        ShouQianSecondActivity second = tenders(openBill());
        row(second.linlin, "美团券").performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        find(dialog.findViewById(R.id.lin), "美团券:20元代金券").performClick();
        for (int i = 0; i < 3; i++) {
            // Three taps give three 20-yuan vouchers, 3 × 20 = 60.00, which is still under the
            // 74.50 bill.
            dialog.findViewById(R.id.jia_btn).performClick();
        }
        assertEquals("3", ((TextView) dialog.findViewById(R.id.shuliang)).getText().toString());
        assertEquals("60.00", ((TextView) dialog.findViewById(R.id.tv3)).getText().toString());
        assertEquals("9.00计入优惠", ((TextView) dialog.findViewById(R.id.tv4)).getText().toString());
        dialog.findViewById(R.id.queren_btn).performClick();
        // The unpaid remainder moves on to ShouQianThirdActivity, and the intent carries the
        // chosen voucher's zacId.
        Intent rest = waitForStarted(second, ShouQianThirdActivity.class);
        assertEquals("9001", rest.getStringExtra("zacId"));
        ShouQianThirdActivity third = start(ShouQianThirdActivity.class, rest);
        // 74.50 - 60.00 = 14.50 left for another tender.
        assertEquals("14.50", ((TextView) third.findViewById(R.id.biaoti_tv2)).getText().toString());
        assertEquals(View.GONE, third.findViewById(R.id.chongzhi_btn).getVisibility()); //没登录会员, 没有储值卡可充值
    }
}
