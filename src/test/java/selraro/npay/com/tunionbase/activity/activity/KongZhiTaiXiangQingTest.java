/*
 * Tests the table order-detail screens. The first removes rice from a table waiting to be cooked,
 * adds cola with an order note, and then cooks from the console board, checking the kitchen
 * receipt. The second voids two portions of a dish with a required reason, then checks the order,
 * the bill and the operation log. table builds the start intent from a table name, a point ID and
 * a party size. Helpers from KongZhiTaiTestBase and DianDanTest handle the dialogs, the menu, the
 * board and the receipt text.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fenroren.selraro.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import selraro.npay.com.tunionbase.mainfragment.fragment.KongZhiTaiFragment;
import selraro.npay.com.tunionbase.mainfragment.fragment.KongZhiTaiTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class KongZhiTaiXiangQingTest extends KongZhiTaiTestBase {

    // 查看: 待起菜的菜品, 去掉一份米饭, 重新拉到的起菜详情少了它; 加菜 (可乐, 整单备注) 回来也看得到, 起菜的小票按它
    @Test
    public void dishesWaitingRemoveAndAdd() {
        // C4 has point ID 306 and 2 guests; the add-dish intent later carries pointId 306 and the
        // board shows "2人".
        QiCaiXiangQingActivity wait = start(QiCaiXiangQingActivity.class, table(QiCaiXiangQingActivity.class, "C4", "306", "2"));
        waitFor(() -> "共 2 份".equals(wait.fenshu.getText().toString()));
        assertEquals("¥ 30.00", wait.totle_money.getText().toString());
        rowButton(wait.lin, "米饭", R.id.tuicai_tv);
        // Confirms the removal in the dialog that the row button opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.sure_btn).performClick();
        // Waits for both the qicai/doqicai request and the reloaded count. The total then drops
        // from 30.00 to 28.00.
        waitFor(() -> requested("qicai/doqicai") && "共 1 份".equals(wait.fenshu.getText().toString()));
        assertEquals("¥ 28.00", wait.totle_money.getText().toString());

        wait.tv_right.performClick();
        Intent add = waitForStarted(wait, DianDanActivity.class);
        assertTrue(add.getBooleanExtra("isJiaCaiSecond", false));
        assertEquals("306", add.getStringExtra("pointId"));
        // The add-dish intent opens the menu, one cola is added, and ordering leads to the confirm
        // screen.
        DianDanActivity menu = DianDanTest.openMenu(add);
        DianDanTest.plus(menu, "可乐");
        DianDanSecondActivity confirm = DianDanTest.order(menu);
        confirm.beizhu_tv.performClick();
        Dialog remark = ShadowDialog.getLatestDialog();
        ((EditText) remark.findViewById(R.id.ed1)).setText("少盐");
        remark.findViewById(R.id.sure_btn).performClick();
        confirm.sure_btn.performClick();
        // The returning intent is delivered to the existing detail through onNewIntent instead of
        // starting a second one. Adding the 5.00 cola gives 28.00 + 5.00 = 33.00 over 2 portions.
        wait.onNewIntent(waitForStarted(confirm, QiCaiXiangQingActivity.class)); //起菜详情只有一个, 回到它
        waitFor(() -> "共 2 份".equals(wait.fenshu.getText().toString()));
        assertEquals("¥ 33.00", wait.totle_money.getText().toString());
        assertTrue(find(wait.lin, "可乐  ¥ 5.00") != null);

        //控制台: C4 待起菜, 金额是加菜后的; 起菜: 厨房小票的菜、整单备注和总金额是这一单现在的, 之后 C4 已下单
        KongZhiTaiFragment board = openBoard();
        assertEquals("待起菜 ¥33.00 2人", cellText(board, "C4"));
        tapTable(board, "C4");
        clickInDialog("起菜");
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitForToast("起菜成功");
        // The receipt is produced asynchronously, so the test polls until its total reads 33.00.
        waitFor(() -> receipt().contains("总金额:33.00"));
        assertTrue(receipt(), receipt().contains("C4(2人)") && receipt().contains("整单备注:少盐") && receipt().contains("可乐"));
        assertFalse(receipt(), receipt().contains("米饭")); //去掉的米饭不起
        assertEquals("已下单 ¥33.00 2人", cellText(openBoard(), "C4"));
    }

    /** 控制台桌台格子的状态和金额 */
    static String cellText(KongZhiTaiFragment board, String table) {
        // Finds the table's cell in the board's list by its name and joins the status with the
        // money text, for example "待起菜" + " " + "¥33.00 2人".
        android.view.View cell = row((android.view.ViewGroup) board.getView().findViewById(R.id.recyclerView), table);
        return ((android.widget.TextView) cell.findViewById(R.id.tv1)).getText() + " " + ((android.widget.TextView) cell.findViewById(R.id.money_tv)).getText();
    }

    // 退菜: 选份数, 不写原因不行, 写了原因提交, 订单和账单都少了退掉的菜
    @Test
    public void voidDishWithReason() {
        XiangQingActivity detail = start(XiangQingActivity.class, table(XiangQingActivity.class, "A3", "301", "4"));
        waitFor(() -> "共 6 份".equals(detail.fenshu.getText().toString()));
        assertTrue(find(detail.lin, "上错菜") != null); //已退的可乐, 账单上也是
        rowButton(detail.lin, "宫保鸡丁", R.id.tuicai_tv);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.jia_btn).performClick();
        dialog.findViewById(R.id.jia_btn).performClick(); //最多 2 份
        assertEquals("2", ((android.widget.TextView) dialog.findViewById(R.id.shuliang)).getText().toString());
        dialog.findViewById(R.id.sure_btn).performClick();
        // An empty reason blocks the submit. The same dialog stays open and is reused with a
        // reason filled in.
        waitForToast("退单原因不能为空");
        ((EditText) dialog.findViewById(R.id.ed1)).setText("客人不要了");
        dialog.findViewById(R.id.sure_btn).performClick();
        waitFor(() -> requested("red/CaipinDel"));
        assertTrue(!dialog.isShowing());
        // The reloaded order goes from 6 portions to 4 after the 2 voided portions.
        waitFor(() -> "共 4 份".equals(detail.fenshu.getText().toString())); //重新拉到的订单里退掉了
        assertTrue(find(detail.lin, "客人不要了") != null);

        // The two voided portions come to 56.00, 28.00 each, which is why 74.50 drops to 18.50.
        detail.jiezhangBtn.performClick(); //账单少了退掉的 2 份宫保鸡丁: 74.50 - 56.00
        ShouQianFirstActivity bill = start(ShouQianFirstActivity.class, waitForStarted(detail, ShouQianFirstActivity.class));
        // The bill rows load asynchronously; the price is read only after at least one row exists.
        waitFor(() -> bill.lin.getChildCount() > 0);
        assertEquals("¥ 18.50", bill.price.getText().toString());

        //操作详情: A3 自己的记录里有这次退菜
        CaoZuoXiangQingActivity log = start(CaoZuoXiangQingActivity.class, table(CaoZuoXiangQingActivity.class, "A3", "301", "4"));
        waitFor(() -> find(log.getWindow().getDecorView(), "客人不要了") != null);
        // The log must not contain a "整单备注:少辣" entry, so only A3's own operations are listed.
        assertTrue(find(log.getWindow().getDecorView(), "整单备注:少辣") == null);
    }
}
