/*
 * Tests the order-detail screen and the refund flow that starts from it. Covered are viewing and
 * reprinting, part refunds in cash, refunds priced at what was actually paid, and split refunds
 * over two payment methods. An order is entered either directly through openOrder or from the
 * JiaoYiActivity transaction list through refundFromRecords. Each screen's fired Intent is passed
 * on with waitForStarted and start. Outcomes are checked by reopening the order or list, so each
 * check reads what the earlier request left behind. refundLabel and assertRefunded read a list
 * row's refund label for this.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.fenroren.selraro.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import selraro.npay.com.tunionbase.activity.activity.JiaoYiActivity;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * 订单详情: 查看, 重新打印, 电子发票; 退款, 退过的单再打开, 两种方式付的单原路分开退
 */
public class DingdanDeatilsActivityTest extends DingDanTestBase {

    /**
     * Opens order 70001 with the extras the detail screen reads. It returns only after the shop
     * name reaches detailsTv1, which shows the detail request has loaded. The refund tests call it
     * again to reopen the same order.
     */
    static DingdanDeatilsActivity openOrder() {
        DingdanDeatilsActivity order = start(DingdanDeatilsActivity.class, intent(DingdanDeatilsActivity.class)
                .putExtra("title", "订单详情").putExtra("indentId", "70001")
                .putExtra("pointKey", "pk1").putExtra("menu_order_belong", "1"));
        waitForText(order.detailsTv1, "湖畔小馆");
        return order;
    }

    static TextView menuItem(Dialog dialog, int id) {
        return (TextView) dialog.findViewById(id);
    }

    /** 右上角 "···" 重新打印: 这次打出的小票 */
    public static String reprint(DingdanDeatilsActivity order) {
        // The reprint menu needs the loaded order bean, so the menu is not opened before it
        // exists.
        waitFor(() -> order.dingDanXiangQingBeanSecond != null);
        // receipt() holds all printed text so far, and its length before printing lets the
        // substring keep only this print. For example, 120 characters before and 300 after returns
        // the last 180.
        int before = receipt().length();
        order.tv_right.performClick();
        menuItem(ShadowDialog.getLatestDialog(), R.id.tv1).performClick();
        return receipt().substring(before);
    }

    /** 订单详情 "退款" -> 现金退一份 dish (退款界面要有这道菜); 再打开这一单, 点退款那一行: 退款详情 */
    public static TuiKuangDeatilsActivity refundInCash(DingdanDeatilsActivity order, String dish) {
        // The caller must pick a dish the refund screen lists. Cash mode plus one jia_btn tap
        // refunds one portion of it. The order is then reopened from its own Intent, so the detail
        // reloads with the refund row.
        click(order.tuikuang_btn);
        TuiKuangActivity refund = start(TuiKuangActivity.class, waitForStarted(order, TuiKuangActivity.class));
        waitFor(() -> refund.caiPingBeanSecondArrayList.size() > 0);
        click(refund.xianjingTuikuangBtn);
        click(row(refund.groupLin, dish).findViewById(R.id.jia_btn));
        click(refund.findViewById(R.id.sure_btn));
        waitForToast("退款成功");
        DingdanDeatilsActivity again = start(DingdanDeatilsActivity.class, order.getIntent());
        // Matching only the suffix keeps this helper independent of the dish price.
        waitFor(() -> again.tuikuang_tv.getText().toString().endsWith("(退款成功)"));
        click(again.tuikuang_rere);
        return start(TuiKuangDeatilsActivity.class, waitForStarted(again, TuiKuangDeatilsActivity.class));
    }

    // 历史订单的一单 -> 订单详情, 右上角 "···" 重新打印小票, 再打印电子发票
    @Test
    public void viewReprintAndInvoice() {
        DingdanDeatilsActivity order = openOrder();
        assertEquals("¥80.00", order.totlePriceTv.getText().toString());
        assertEquals("合计: ¥80.00", order.heji_tv.getText().toString());
        assertEquals("少辣", order.beizhu.getText().toString());
        assertNotNull(find(order.cai_lin, "红烧肉"));

        // haveDianZiFaPiao must be set before the menu offers the invoice entry that is checked
        // below.
        waitFor(() -> order.haveDianZiFaPiao);
        String receipt = reprint(order);
        // The substring holds only this reprint, so the paid amount and the gift line must come
        // from this print alone.
        assertTrue(receipt, receipt.contains("实收金额:80.00元"));
        assertTrue(receipt, receipt.contains("红烧肉") && receipt.contains("[赠送]老顾客"));

        // A second tv_right tap reopens the menu; the invoice item's label is checked before it is
        // tapped.
        order.tv_right.performClick();
        TextView faPiao = menuItem(ShadowDialog.getLatestDialog(), R.id.tv2);
        assertEquals("打印发票", faPiao.getText().toString());
        faPiao.performClick();
        waitForToast("已打印电子发票");
    }

    // 订单详情 "退款" -> 退款金额先填 0, 再退 30 元
    @Test
    public void refundPart() {
        DingdanDeatilsActivity order = openOrder();
        // No refund has been made yet, so the refund row is hidden.
        assertEquals(View.GONE, order.tuikuang_rere.getVisibility()); //还没退过款
        click(order.tuikuang_btn);
        Intent toRefund = waitForStarted(order, TuiKuangActivity.class);
        // The refund screen is offered the full 80.00, and the first payment entry is a
        // colon-joined string of method and amount.
        assertEquals("80.00", toRefund.getStringExtra("ketuikuangjine"));
        assertEquals("微信支付:80.00:0", toRefund.getStringArrayListExtra("zhifufangshiList").get(0));

        TuiKuangActivity refund = start(TuiKuangActivity.class, toRefund);
        waitFor(() -> refund.caiPingBeanSecondArrayList.size() == 1);
        TextView amount = (TextView) refund.findViewById(R.id.cashier_pay_text);
        // A zero amount must be refused with a toast while the refund screen stays open.
        amount.setText("0");
        click(refund.findViewById(R.id.sure_btn));
        waitForToast("请输入金额");
        assertTrue(!refund.isFinishing());

        // Cash mode plus one portion of 红烧肉 replaces the typed 0 with its 38.00 price.
        click(refund.xianjingTuikuangBtn); //现金退一份红烧肉
        click(row(refund.groupLin, "红烧肉").findViewById(R.id.jia_btn));
        assertEquals("38.00", amount.getText().toString());
        click(refund.findViewById(R.id.sure_btn));
        waitForToast("退款成功");
        assertTrue(refund.isFinishing());

        // 再打开这一单: 详情里有这次退款, 不再提供整单退款; 退款详情是现金退的红烧肉
        DingdanDeatilsActivity again = openOrder();
        // After the refund the detail shows the refund row and hides tuikuang_btn, so this order
        // cannot be refunded again from here.
        waitForText(again.tuikuang_tv, "¥38.00(退款成功)");
        assertEquals(View.VISIBLE, again.tuikuang_rere.getVisibility());
        assertEquals(View.GONE, again.tuikuang_btn.getVisibility());
        click(again.tuikuang_rere);
        TuiKuangDeatilsActivity details = start(TuiKuangDeatilsActivity.class, waitForStarted(again, TuiKuangDeatilsActivity.class));
        assertEquals("现金支付 38.00", details.tv11.getText().toString());
        assertNotNull(find(details.groupLin, "红烧肉"));
    }

    // 退款界面按份选菜, 按实付的价退: 会员价 30 买的红烧肉退 30, 赠送的可乐不退钱
    @Test
    public void refundItemsAtPricePaid() {
        // Replaces the order-info answer with two dishes. 红烧肉 has a list price of 38 and a member
        // price of 30. The gifted 可乐 has its discount and changed price both at 0.
        StandInServer.answers.put("miniapps/getIndentInfo", JSON.toJSONString("{'menuList': ["
                + "{'menuId': 101, 'menuName': '红烧肉', 'menuFenshu': '2', 'menuRequire': '', 'menuPrice': 38.0, 'menuCaifenlei': '11', 'menuPriceVip': '30'},"
                + "{'menuId': 103, 'menuName': '可乐', 'menuFenshu': '1', 'menuRequire': '', 'menuPrice': 5.0, 'menuCaifenlei': '13', 'menuPriceDiscount': '0', 'menuPriceChange': '0'}]}"));
        DingdanDeatilsActivity order = openOrder();
        click(order.tuikuang_btn);
        TuiKuangActivity refund = start(TuiKuangActivity.class, waitForStarted(order, TuiKuangActivity.class));
        waitFor(() -> refund.caiPingBeanSecondArrayList.size() > 0);
        TextView amount = (TextView) refund.findViewById(R.id.cashier_pay_text);
        // One portion of 红烧肉 refunds at the member price it was paid at: 30.00, not 38.00.
        click(row(refund.groupLin, "红烧肉").findViewById(R.id.jia_btn));
        assertEquals("30.00", amount.getText().toString());
        // 可乐 was paid at 0, so adding it leaves the total at 30.00.
        click(row(refund.groupLin, "可乐").findViewById(R.id.jia_btn));
        assertEquals("30.00", amount.getText().toString());
    }

    /** 交易记录里那一单的退款标签 */
    static String refundLabel(JiaoYiActivity records, String row) {
        // Returns the tv44 text of the first laid-out child that contains row. It returns null
        // when the list is empty or nothing matches. An empty string therefore means the row
        // exists with no refund label.
        RecyclerView rv = list(records);
        if (rv.getAdapter() == null || rv.getAdapter().getItemCount() == 0) {
            return null;
        }
        // The loop below reads only attached children, so the whole list must be laid out before
        // it runs.
        row(rv, 0); //整个列表排出来
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (find(rv.getChildAt(i), row) != null) {
                return ((TextView) rv.getChildAt(i).findViewById(R.id.tv44)).getText().toString();
            }
        }
        return null;
    }

    // 从 我的 › 交易记录: 退 A5 那一单 (HPOS 200 元) 30 元; 交易记录那一行和它的详情有这次退款, 别的单 (A1) 没有
    @Test
    public void refundAnotherOrderFromRecords() {
        // setup() brings the activity to resumed. The controller is kept so the test can later
        // pause and resume it, as when coming back to the list.
        ActivityController<JiaoYiActivity> records = Robolectric.buildActivity(JiaoYiActivity.class, intent(JiaoYiActivity.class)).setup();
        JiaoYiActivity jy = records.get();
        // A5 was paid 200 and gets a 30 refund, which goes straight through with no split dialog.
        refundFromRecords(jy, "A5收银", "30");
        waitForToast("退款成功");

        // 回到交易记录: A5 那一行标着退款, 再打开它, 详情里有这次退款
        records.pause().resume();
        assertRefunded(jy, "A5收银", "30.00");

        // A1 那一单没有退款, 仍可退款
        DingdanDeatilsActivity a1 = openOrder();
        assertEquals(View.GONE, a1.tuikuang_rere.getVisibility());
        assertEquals(View.VISIBLE, a1.tuikuang_btn.getVisibility());
    }

    // 从 我的 › 交易记录: A3 那一单是 微信 632 + 储值卡 10 付的, 原路退 40 元: 微信 30, 储值卡 10;
    // 交易记录那一行和它的详情记着这 40 元
    @Test
    public void refundSplitPayment() {
        ActivityController<JiaoYiActivity> records = Robolectric.buildActivity(JiaoYiActivity.class, intent(JiaoYiActivity.class)).setup();
        JiaoYiActivity jy = records.get();
        // A3 was paid by two methods, so submitting 40 opens refund.dialog to split the amount.
        TuiKuangActivity refund = refundFromRecords(jy, "A3收银", "40");

        // 分开退的对话框: 微信一行填 30, 最后一行 (储值卡) 自动是余下的 10
        LinearLayout ways = (LinearLayout) refund.dialog.findViewById(R.id.lin);
        // There is one row per payment method, with the stored-value card last.
        assertEquals(2, ways.getChildCount());
        assertEquals("储值卡", ((TextView) ways.getChildAt(1).findViewById(R.id.tv)).getText().toString());
        ((TextView) ways.getChildAt(0).findViewById(R.id.price_ed)).setText("30");
        // Typing 30 in the first row fills the last row with the remainder, 40 - 30 = 10, shown as
        // 10.00.
        assertEquals("10.00", ((TextView) ways.getChildAt(1).findViewById(R.id.price_ed)).getText().toString());
        click(refund.dialog.findViewById(R.id.queren_btn));
        waitForToast("退款成功");

        records.pause().resume();
        assertRefunded(jy, "A3收银", "40.00");
    }

    // 交易记录里还没退款的那一行 -> 详情 -> 退款, 填上金额确认
    // 分开退的金额带角: 微信 30.4 + 储值卡 9.2 正好是退款的 39.6, 能退
    @Test
    public void refundSplitPaymentWithDimes() {
        JiaoYiActivity jy = Robolectric.buildActivity(JiaoYiActivity.class, intent(JiaoYiActivity.class)).setup().get();
        TuiKuangActivity refund = refundFromRecords(jy, "A3收银", "39.6");
        LinearLayout ways = (LinearLayout) refund.dialog.findViewById(R.id.lin);
        ((TextView) ways.getChildAt(0).findViewById(R.id.price_ed)).setText("30.4");
        // 39.6 - 30.4 = 9.2, shown with two decimals as 9.20. The two parts add up exactly, so
        // confirm is accepted.
        assertEquals("9.20", ((TextView) ways.getChildAt(1).findViewById(R.id.price_ed)).getText().toString());
        click(refund.dialog.findViewById(R.id.queren_btn));
        waitForToast("退款成功");
    }

    private TuiKuangActivity refundFromRecords(JiaoYiActivity jy, String rowText, String amount) {
        // "" means the row is listed but not refunded; null would mean not found. So this wait
        // also covers the list still loading.
        waitFor(() -> "".equals(refundLabel(jy, rowText)));
        // Opens rowText's order, checks it has no refund yet, and submits amount. The caller
        // checks what follows: a toast or the split dialog.
        click(row(list(jy), rowText));
        DingdanDeatilsActivity order = start(DingdanDeatilsActivity.class, waitForStarted(jy, DingdanDeatilsActivity.class));
        waitForText(order.detailsTv1, "湖畔小馆");
        assertEquals(View.GONE, order.tuikuang_rere.getVisibility());
        click(order.tuikuang_btn);
        TuiKuangActivity refund = start(TuiKuangActivity.class, waitForStarted(order, TuiKuangActivity.class));
        waitFor(() -> refund.caiPingBeanSecondArrayList.size() > 0);
        ((TextView) refund.findViewById(R.id.cashier_pay_text)).setText(amount);
        click(refund.findViewById(R.id.sure_btn));
        return refund;
    }

    // 交易记录那一行标着退款, 再打开它, 详情里有这次退款, 不能再退
    private void assertRefunded(JiaoYiActivity jy, String rowText, String amount) {
        // The expected label is 退款(¥amount), for example 退款(¥30.00), so amount must be given with
        // the two decimals the list shows.
        waitFor(() -> ("退款(¥" + amount + ")").equals(refundLabel(jy, rowText)));
        click(row(list(jy), rowText));
        DingdanDeatilsActivity again = start(DingdanDeatilsActivity.class, waitForStarted(jy, DingdanDeatilsActivity.class));
        // The reopened detail must show the same amount with the success suffix and no longer
        // offer tuikuang_btn.
        waitForText(again.tuikuang_tv, "¥" + amount + "(退款成功)");
        assertEquals(View.GONE, again.tuikuang_btn.getVisibility());
    }
}
