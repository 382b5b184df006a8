/*
 * Walks the ordering screens through whole cashier flows under Robolectric. The flows cover a
 * table order that prints a kitchen ticket and is later paid from the console, an order held for
 * later, pay-first orders paid in cash, and counter takeout orders. openMenu, plus and order carry
 * the shared steps: open the menu with the shop extras, press a dish's "+" after scrolling to it,
 * and move on to the confirmation screen. Receipt text is read through receipt(), and a later
 * receipt is taken as the text after what was read before. Where one screen returns a result to
 * another, the test hands it back by hand.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fenroren.selraro.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import selraro.npay.com.tunionbase.activity.activitysecond.DingdanDeatilsActivity;
import selraro.npay.com.tunionbase.activity.activitysecond.SearchDianDanActivity;
import selraro.npay.com.tunionbase.mainfragment.fragment.KongZhiTaiFragment;
import selraro.npay.com.tunionbase.mainfragment.fragment.KongZhiTaiTestBase;
import selraro.npay.com.tunionbase.mybaseapp.mainactivity.MyActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DianDanTest extends KongZhiTaiTestBase {

    /** 像控制台那样打开点单 (extras 由调用者加), 等菜单出来 */
    static DianDanActivity openMenu(Intent in) {
        // setClass keeps the extras the caller already put on the Intent (table, takeout flag) and
        // adds the shop id and name every flow needs.
        in.setClass(RuntimeEnvironment.getApplication(), DianDanActivity.class);
        in.putExtra("shopId", "2001").putExtra("shopName", "湖畔小馆");
        DianDanActivity menu = start(DianDanActivity.class, in);
        // Waits until the adapter exists and rows are laid out, so plus can find dish rows.
        waitFor(() -> menu.dianDanCaiPingAdapter != null && menu.caiping_recycleView.getChildCount() > 0);
        return menu;
    }

    /** 菜品那一行的 "+" */
    static void plus(DianDanActivity menu, String dish) {
        RecyclerView rv = menu.caiping_recycleView;
        // Starts from the top each time, so a dish above the current scroll position is still
        // found.
        rv.scrollToPosition(0);
        // Ten passes, each scrolling half the list height; with a 1000-pixel list the last pass
        // looks at rows 4500 pixels down before giving up.
        for (int tries = 0; tries < 10; tries++) {
            // Lets the RecyclerView lay out the rows brought in by the last scroll before they are
            // searched.
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; i < rv.getChildCount(); i++) {
                View row = rv.getChildAt(i);
                if (find(row, dish) != null) {
                    row.findViewById(R.id.jia_btn).performClick();
                    return;
                }
            }
            rv.scrollBy(0, rv.getHeight() / 2); //往下翻
        }
        throw new AssertionError("菜单里没有 " + dish);
    }

    /** 点好菜, 下单, 打开确认界面 */
    static DianDanSecondActivity order(DianDanActivity menu) {
        // Lets the previous click's work finish on the main looper before the order button is
        // pressed.
        shadowOf(Looper.getMainLooper()).idle(); //两次点击之间
        menu.xiadan_btn.performClick();
        return start(DianDanSecondActivity.class, waitForStarted(menu, DianDanSecondActivity.class));
    }

    // 给空闲桌台 B1 点单: 先选人数 (空着不行), 点几样菜 (售罄的点不了, 一样是搜出来的), 关联号牌, 下单后厨房小票打出来, 回主界面; 控制台和账单上 B1 有这一单
    @Test
    public void tableOrderPrintsKitchenTicket() {
        DianDanActivity menu = openMenu(new Intent().putExtra("pointId", "302").putExtra("pointName", "B1"));
        Dialog people = ShadowDialog.getLatestDialog();
        ((EditText) people.findViewById(R.id.ed1)).setText("");
        people.findViewById(R.id.sure_btn).performClick();
        waitForToast("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u4eba\u6570");
        // tv3 picks a preset head count, and the button text afterwards ends in 3.
        people.findViewById(R.id.tv3).performClick();
        people.findViewById(R.id.sure_btn).performClick();
        assertEquals("\u4eba\u6570 : 3", menu.renshu_btn.getText().toString());

        // The sold-out dish only gives a toast and adds nothing to the order.
        plus(menu, "水煮鱼");
        waitForToast("已售罄");
        plus(menu, "宫保鸡丁");
        plus(menu, "米饭");
        plus(menu, "米饭");
        menu.tv_right.performClick(); //搜索 "smt" 找到酸梅汤, 加一份, 取消回来
        Intent searchIn = waitForStarted(menu, SearchDianDanActivity.class);
        SearchDianDanActivity search = start(SearchDianDanActivity.class, searchIn);
        RecyclerView found = search.findViewById(R.id.caiping_recycleView);
        ((EditText) search.findViewById(R.id.search_ed)).setText("smt");
        waitFor(() -> found.getChildCount() == 1);
        found.getChildAt(0).findViewById(R.id.jia_btn).performClick();
        search.findViewById(R.id.search_cancel_btn).performClick();
        // The search screen's result is handed back by hand, so the menu total includes the dish
        // added there.
        shadowOf(menu).receiveResult(searchIn, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        assertEquals("\u00a544.50", menu.zongjia_tv.getText().toString());

        DianDanSecondActivity confirm = order(menu);
        assertEquals("¥ 44.50", confirm.price.getText().toString());
        assertTrue(find(confirm.lin, "酸梅汤") != null);
        confirm.haopai_tv.performClick();
        confirm.materialDialog.getInputEditText().setText("12");
        confirm.materialDialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("12", confirm.haopai_str_tv.getText().toString());

        confirm.sure_btn.performClick();
        // Submitting a table order returns to the main screen.
        waitForStarted(confirm, MyActivity.class);
        // r is everything printed so far, i.e. the kitchen ticket for this order.
        String r = receipt();
        assertTrue(r, r.contains("B1(3人)") && r.contains("宫保鸡丁") && r.contains("酸梅汤") && r.contains("号牌:12") && r.contains("金额:44.50"));

        //控制台上 B1 已下单, 结账的账单就是这一单
        KongZhiTaiFragment board = openBoard();
        View b1 = row((ViewGroup) board.getView().findViewById(R.id.recyclerView), "B1");
        assertTrue(find(b1, "已下单") != null && find(b1, "¥44.50 3人") != null);
        // Tapping the table opens a dialog of actions, from which checkout is chosen.
        tapTable(board, "B1");
        clickInDialog("结账");
        ShouQianFirstActivity bill = start(ShouQianFirstActivity.class, waitForStarted(board.getActivity(), ShouQianFirstActivity.class));
        waitFor(() -> "¥ 44.50".equals(bill.price.getText().toString()));
        assertTrue(find(bill.lin, "宫保鸡丁") != null && find(bill.lin, "米饭") != null && find(bill.lin, "酸梅汤") != null);
        //操作详情是 B1 这一单的: 下单, 它的菜, 没有别的桌台的整单备注
        CaoZuoXiangQingActivity log = start(CaoZuoXiangQingActivity.class, table(CaoZuoXiangQingActivity.class, "B1", "302", "3"));
        waitFor(() -> find(log.getWindow().getDecorView(), "下单") != null);
        assertTrue(find(log.getWindow().getDecorView(), "酸梅汤") != null);
        // A whole-order note belonging to another table's order must not appear in B1's log.
        assertTrue(find(log.getWindow().getDecorView(), "整单备注:少辣") == null);

        //工作台 进行中 列出 B1 这一单
        View going = inProgress();
        waitFor(() -> listedIn(going, "B1/3人") != null);
        assertTrue(listedIn(going, "合计: ¥ 44.50") != null);

        //现金结账: 小票抬头是 B1 这一单自己的桌台、人数和订单号 (今天的第 7 单)
        bill.sure_btn.performClick();
        ShouQianSecondActivity tenders = start(ShouQianSecondActivity.class, waitForStarted(bill, ShouQianSecondActivity.class));
        waitFor(() -> find(tenders.linlin, "现金") != null);
        row(tenders.linlin, "现金").performClick();
        ShouQianXianJingActivity cash = start(ShouQianXianJingActivity.class, waitForStarted(tenders, ShouQianXianJingActivity.class));
        cash.price_shishou_ed.setText("50");
        cash.xianjingzhifu_btn.performClick();
        waitForStarted(cash, MyActivity.class);
        // Cuts off the kitchen ticket printed earlier, leaving only the payment receipt.
        String paid = receipt().substring(r.length());
        // The order number is checked on the last number printed, so it belongs to this payment.
        assertTrue(paid, paid.contains("B1(3人)") && orderNo(paid).endsWith("0007"));
        //付完 B1 空出来, 不再有这张账单; 工作台的历史订单有它
        login(); //老板 (上面看工作台的是店长)
        View freed = row((ViewGroup) openBoard().getView().findViewById(R.id.recyclerView), "B1");
        assertTrue(find(freed, "空闲") != null && find(freed, "44.50") == null);
        LiShiJiLuActivity history = start(LiShiJiLuActivity.class, intent(LiShiJiLuActivity.class).putExtra("shopId", "2001").putExtra("shopName", "湖畔小馆"));
        // History is loaded asynchronously; the paid B1 order must be the first of three entries.
        waitFor(() -> history.adapter.getAllData().size() == 3);
        assertTrue(find(row(list(history), 0), "B1/3人") != null);
    }

    /** 小票上 (最后一个) 的订单号 */
    static String orderNo(String receipt) {
        // The loop keeps the last match, so text holding several receipts yields the newest order
        // number.
        Matcher m = Pattern.compile("订单号:(\\d+)").matcher(receipt);
        String no = null;
        while (m.find()) {
            no = m.group(1);
        }
        // Fails with the receipt text as message when no order number was printed.
        assertNotNull(receipt, no);
        return no;
    }

    // 给 A2 点菜后不下单而是起菜 (先留着): 控制台上 A2 待起菜, 起菜详情里是这些菜
    @Test
    public void holdOrderForLater() {
        DianDanActivity menu = openMenu(new Intent().putExtra("pointId", "300").putExtra("pointName", "A2"));
        Dialog people = ShadowDialog.getLatestDialog();
        people.findViewById(R.id.tv3).performClick();
        people.findViewById(R.id.sure_btn).performClick();
        plus(menu, "米饭");
        plus(menu, "可乐");
        DianDanSecondActivity confirm = order(menu);
        // Holding instead of ordering also returns to the main screen.
        confirm.qicai_btn.performClick();
        waitForStarted(confirm, MyActivity.class);
        KongZhiTaiFragment board = openBoard();
        // Rice plus cola come to 7.00 and the table shows as waiting with 3 people.
        assertEquals("待起菜 ¥7.00 3人", KongZhiTaiXiangQingTest.cellText(board, "A2"));
        QiCaiXiangQingActivity wait = start(QiCaiXiangQingActivity.class, table(QiCaiXiangQingActivity.class, "A2", "300", "3"));
        // Two dishes, one portion each, give a count of 2.
        waitFor(() -> "共 2 份".equals(wait.fenshu.getText().toString()));
        assertEquals("¥ 7.00", wait.totle_money.getText().toString());
    }

    // 先付款点单: 点菜, 号牌和整单备注, 结算, 选现金, 实收不够不让付, 够了找零, 付完回到点单; 下一单不带上一单的整单备注和号牌
    @Test
    public void payFirstWithCash() {
        // No table extras, so this is a pay-first order not tied to a table.
        DianDanActivity menu = openMenu(new Intent());
        // Ordering with nothing selected is refused.
        menu.xiadan_btn.performClick();
        waitForToast("\u8bf7\u9009\u62e9\u83dc\u54c1");
        plus(menu, "宫保鸡丁");
        plus(menu, "可乐");
        plus(menu, "米饭");
        DianDanSecondActivity confirm = order(menu);
        assertEquals("¥ 35.00", confirm.price.getText().toString());
        confirm.haopai_tv.performClick();
        confirm.materialDialog.getInputEditText().setText("12");
        confirm.materialDialog.getActionButton(DialogAction.POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle(); //两次点击之间
        confirm.beizhu_tv.performClick();
        Dialog remark = ShadowDialog.getLatestDialog();
        ((EditText) remark.findViewById(R.id.ed1)).setText("打包");
        remark.findViewById(R.id.sure_btn).performClick();
        // The remark appears as a single tag on the confirmation screen.
        assertEquals(1, confirm.fl_beizhu.getChildCount());
        confirm.sure_btn.performClick();
        Intent in = waitForStarted(confirm, DianDanThirdActivity.class);
        // The total travels to the payment screen as a double extra.
        assertEquals(35.0, in.getDoubleExtra("allMoneyFirst", 0), 0.001);
        assertEquals("3", in.getStringExtra("fenshu")); //三样菜各一份

        DianDanThirdActivity pay = start(DianDanThirdActivity.class, in);
        waitFor(() -> find(pay.linlin, "现金") != null);
        click(pay.linlin, "现金");
        DianDanXianJingActivity cash = start(DianDanXianJingActivity.class, waitForStarted(pay, DianDanXianJingActivity.class));
        // 30 is short of 35, so the label shows the amount still owed and paying is refused.
        cash.price_shishou_ed.setText("30");
        assertEquals("还差(元)", cash.tv11.getText().toString());
        cash.xianjingzhifu_btn.performClick();
        waitForToast("金额不正确");
        // btn2 sets 40; 40 − 35 gives 5.00 change, and the label switches to change.
        cash.btn2.performClick(); // 40
        assertEquals("找零(元)", cash.tv11.getText().toString());
        assertEquals("5.00", cash.tv22.getText().toString());
        cash.xianjingzhifu_btn.performClick();
        // After payment the menu is started again with the shop id.
        Intent next = waitForStarted(cash, DianDanActivity.class);
        assertEquals("2001", next.getStringExtra("shopId"));
        // The pay-first flow must both insert the order and pay it.
        assertTrue(requested("miniapps/menuOrderInsert") && requested("miniapps/DoPay"));

        // 点单界面是 singleTask: 付完回到的是同一个点单界面 (已付那单的号牌是 12)
        menu.onNewIntent(next);
        plus(menu, "米饭");
        DianDanSecondActivity again = order(menu);
        assertEquals(0, again.fl_beizhu.getChildCount());
        assertEquals(View.GONE, again.haopai_str_tv.getVisibility());
        assertEquals("关联号牌", again.haopai_tv.getText().toString());

        //下一位顾客也付了: 他的单有自己的订单号和取餐号
        String first = receipt();
        again.sure_btn.performClick();
        DianDanThirdActivity pay2 = start(DianDanThirdActivity.class, waitForStarted(again, DianDanThirdActivity.class));
        waitFor(() -> find(pay2.linlin, "现金") != null);
        click(pay2.linlin, "现金");
        DianDanXianJingActivity cash2 = start(DianDanXianJingActivity.class, waitForStarted(pay2, DianDanXianJingActivity.class));
        // 2 is enough for a single rice, so this payment goes through.
        cash2.price_shishou_ed.setText("2");
        cash2.xianjingzhifu_btn.performClick();
        waitForStarted(cash2, DianDanActivity.class);
        String second = receipt().substring(first.length());
        // Consecutive pay-first orders get consecutive order numbers, 0007 then 0008, and
        // different pickup numbers.
        assertTrue(first, orderNo(first).endsWith("0007") && first.contains("8870"));
        assertTrue(second, orderNo(second).endsWith("0008") && second.contains("8871"));
    }

    // 先付款点单带整单备注, 付完的小票抬头是这一单自己的 (直接点单, 它的备注)
    @Test
    public void payFirstReceiptShowsOwnOrder() {
        DianDanActivity menu = openMenu(new Intent());
        plus(menu, "宫保鸡丁");
        DianDanSecondActivity confirm = order(menu);
        confirm.beizhu_tv.performClick();
        Dialog remark = ShadowDialog.getLatestDialog();
        ((EditText) remark.findViewById(R.id.ed1)).setText("不要香菜");
        remark.findViewById(R.id.sure_btn).performClick();
        confirm.sure_btn.performClick();
        DianDanThirdActivity pay = start(DianDanThirdActivity.class, waitForStarted(confirm, DianDanThirdActivity.class));
        waitFor(() -> find(pay.linlin, "现金") != null);
        click(pay.linlin, "现金");
        DianDanXianJingActivity cash = start(DianDanXianJingActivity.class, waitForStarted(pay, DianDanXianJingActivity.class));
        cash.price_shishou_ed.setText("30");
        cash.xianjingzhifu_btn.performClick();
        waitForStarted(cash, DianDanActivity.class);
        String r = receipt();
        assertTrue(r, r.contains("直接点单") && r.contains("整单备注:不要香菜") && r.contains("宫保鸡丁"));
        // Neither another table's name nor its note may leak into this receipt.
        assertFalse(r, r.contains("A3") || r.contains("少辣"));

        //交易记录里有它 (没有桌台, 只写 "收银"), 打开是它的菜
        JiaoYiActivity jy = start(JiaoYiActivity.class, intent(JiaoYiActivity.class));
        waitFor(() -> jy.adapter.getAllData().size() > 0);
        // A tableless order is listed under "收银".
        assertNotNull(JiaoYiShuJuTest.listed(jy, "收银"));
        click(row(list(jy), "收银"));
        waitForText(startFor(DingdanDeatilsActivity.class, waitForStarted(jy, DingdanDeatilsActivity.class)), "宫保鸡丁");
    }

    // 柜台建外卖单: 不分堂食外带, 点菜, 结算到选支付方式 (外卖桌台用 CreatePoint2)
    @Test
    public void takeoutOrderAtCounter() {
        // The takeout flag hides the dine-in/takeaway choice on the menu.
        DianDanActivity menu = openMenu(new Intent().putExtra("isWaiMai", true));
        assertEquals(View.GONE, menu.waidai_lin.getVisibility());
        plus(menu, "宫保鸡丁");
        plus(menu, "宫保鸡丁");
        DianDanSecondActivity confirm = order(menu);
        assertTrue(confirm.getIntent().getBooleanExtra("isWaiMai", false));
        confirm.sure_btn.performClick();
        Intent in = waitForStarted(confirm, DianDanThirdActivity.class);
        assertTrue(in.getBooleanExtra("isWaiMai", false));
        // Takeout orders are sent with isTakeOut "0".
        assertEquals("0", in.getStringExtra("isTakeOut"));
        DianDanThirdActivity pay = start(DianDanThirdActivity.class, in);
        // pointId is filled in asynchronously on the payment screen and must become 9002.
        waitFor(() -> "9002".equals(pay.pointId));
    }

    // 已选里长按 "+" 输入份数: 分类角标是这一类的总份数 (可乐改成 3 份, 加上酸梅汤 1 份)
    @Test
    public void typedCountKeepsCategoryBadgeTotal() {
        DianDanActivity menu = openMenu(new Intent().putExtra("isWaiMai", true));
        plus(menu, "可乐");
        plus(menu, "酸梅汤");
        // Opens the selected-items panel where the dish rows have their own "+".
        menu.gouwuche_re.performClick();
        // A long press on "+" opens a dialog for typing the portion count.
        row(menu.yixuan_lin, "可乐").findViewById(R.id.jia_btn).performLongClick();
        MaterialDialog count = (MaterialDialog) ShadowDialog.getLatestDialog();
        count.getInputEditText().setText("3");
        count.getActionButton(DialogAction.POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The category badge totals the whole category: cola set to 3 plus one plum drink gives 4.
        assertEquals("4", ((TextView) row(menu.fenlei_recycleView, "酒水").findViewById(R.id.message_point)).getText().toString());
    }

    // 柜台外卖单关联号牌, 付完的小票是这一单的 (它的号牌, 没有别的桌台和备注)
    @Test
    public void takeoutReceiptShowsOwnOrder() {
        DianDanActivity menu = openMenu(new Intent().putExtra("isWaiMai", true));
        plus(menu, "米饭");
        DianDanSecondActivity confirm = order(menu);
        confirm.haopai_tv.performClick();
        confirm.materialDialog.getInputEditText().setText("8");
        confirm.materialDialog.getActionButton(DialogAction.POSITIVE).performClick();
        confirm.sure_btn.performClick();
        DianDanThirdActivity pay = start(DianDanThirdActivity.class, waitForStarted(confirm, DianDanThirdActivity.class));
        // Waits for both the takeout point and the payment options before choosing cash.
        waitFor(() -> "9002".equals(pay.pointId) && find(pay.linlin, "现金") != null);
        click(pay.linlin, "现金");
        DianDanXianJingActivity cash = start(DianDanXianJingActivity.class, waitForStarted(pay, DianDanXianJingActivity.class));
        cash.price_shishou_ed.setText("2");
        cash.xianjingzhifu_btn.performClick();
        waitForStarted(cash, MyActivity.class);
        String r = receipt();
        assertTrue(r, r.contains("米饭") && r.contains("号牌:8"));
        // Another table's name and another order's note must be absent.
        assertFalse(r, r.contains("A3") || r.contains("少辣"));
    }
}
