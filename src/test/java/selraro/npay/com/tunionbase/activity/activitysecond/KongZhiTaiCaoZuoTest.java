/*
 * Tests table operations reached from the console board. They move dishes or a whole table,
 * discount and gift dishes before checkout, switch the shop between pay-later and pay-first, and
 * edit remark tags. Each flow drives its screens through intents. It then reopens the board, the
 * bill, the operation log and the in-progress workbench list, to check that they agree on dishes,
 * amounts and guest counts.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fenroren.selraro.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import selraro.npay.com.tunionbase.activity.activity.CaoZuoXiangQingActivity;
import selraro.npay.com.tunionbase.activity.activity.EditTextActivity;
import selraro.npay.com.tunionbase.activity.activity.KongZhiTaiYiTaiActivity;
import selraro.npay.com.tunionbase.activity.activity.ShouQianFirstActivity;
import selraro.npay.com.tunionbase.mainfragment.fragment.KongZhiTaiFragment;
import selraro.npay.com.tunionbase.mainfragment.fragment.KongZhiTaiTestBase;
import selraro.npay.com.tunionbase.mybaseapp.mainactivity.MyActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class KongZhiTaiCaoZuoTest extends KongZhiTaiTestBase {

    /** 控制台上名为 name 的桌台格子 */
    static View cell(KongZhiTaiFragment board, String name) {
        // The board fragment must already have a view; the cell is the row inside its recyclerView
        // that holds the table name.
        return row((ViewGroup) board.getView().findViewById(R.id.recyclerView), name);
    }

    // 移桌: 不选菜不能下一步, 选部分菜, 选目标桌台 (不选不行), 移完回主界面, 控制台和账单上选的菜在新桌台, 其余的留下; 再整桌移走
    @Test
    public void moveDishesToAnotherTable() {
        // Builds the pick intent for table C3 (id 305, 4 guests), then adds its name, shop, point
        // key and a progress value of 0 as extra fields.
        Intent in = table(YiZhuoChooseGoodsActivity.class, "C3", "305", "4").putExtra("point_name", "C3").putExtra("shop_id", "2001")
                .putExtra("point_key", "pk305").putExtra("jindu", "0");
        YiZhuoChooseGoodsActivity pick = start(YiZhuoChooseGoodsActivity.class, in);
        waitFor(() -> pick.lin.getChildCount() > 0);
        pick.tv_right.performClick();
        waitForToast("请选择移桌菜品");
        rowButton(pick.lin, "宫保鸡丁", R.id.jia_btn);
        rowButton(pick.lin, "酸梅汤", R.id.jia_btn);
        pick.tv_right.performClick();
        Intent next = waitForStarted(pick, KongZhiTaiYiTaiActivity.class);
        // The chosen dishes go on as a JSON string in strArr, keyed by item ID; the string is the
        // failure message, so a failing check prints it.
        assertTrue(next.getStringExtra("strArr"), next.getStringExtra("strArr").contains("\"50002\":{"));
        // Only part of the order is chosen, so isZhenDan (whole order) is false; the default of
        // true makes a missing extra fail.
        assertEquals(false, next.getBooleanExtra("isZhenDan", true));

        KongZhiTaiYiTaiActivity move = start(KongZhiTaiYiTaiActivity.class, next);
        View grid = move.findViewById(R.id.recyclerView);
        waitFor(() -> find(grid, "A1") != null);
        move.tv_right.performClick();
        waitForToast("请选择桌号");
        click(grid, "A1");
        move.tv_right.performClick();
        waitForToast("移桌成功");
        waitForStarted(move, MyActivity.class);
        // A partial move calls miniapps/menuOrderMove; the whole-table move later calls
        // miniapps/MovePoint.
        assertTrue(requested("miniapps/menuOrderMove"));

        //控制台: 选的 1 份宫保鸡丁和酸梅汤到了 A1 (28.00 + 12.50, 空桌带上 C3 的人数), C3 留下 1 份宫保鸡丁和米饭; A1 结账看得到移来的菜
        KongZhiTaiFragment board = openBoard();
        // C3 began at 74.50 (two kung pao at 28.00, rice 6.00, plum drink 12.50); moving 28.00 +
        // 12.50 = 40.50 leaves 34.00.
        assertNotNull(find(cell(board, "C3"), "¥34.00 4人"));
        assertNotNull(find(cell(board, "A1"), "¥40.50 4人"));
        //两桌的操作详情各记一笔: A1 移入 (1 份宫保鸡丁), C3 移出
        tapTable(board, "A1");
        clickInDialog("详情");
        CaoZuoXiangQingActivity inLog = start(CaoZuoXiangQingActivity.class, waitForStarted(board.getActivity(), CaoZuoXiangQingActivity.class));
        waitFor(() -> find(inLog.getWindow().getDecorView(), "移入") != null);
        assertNotNull(find(inLog.getWindow().getDecorView(), "A1/4人"));
        assertNotNull(find(inLog.getWindow().getDecorView(), "x 1"));
        // The whole-order remark stays with the source table, so only the move-out log shows it.
        assertNull(find(inLog.getWindow().getDecorView(), "整单备注:少辣"));
        tapTable(board, "C3");
        clickInDialog("详情");
        CaoZuoXiangQingActivity outLog = start(CaoZuoXiangQingActivity.class, waitForStarted(board.getActivity(), CaoZuoXiangQingActivity.class));
        waitFor(() -> find(outLog.getWindow().getDecorView(), "移出") != null);
        assertNotNull(find(outLog.getWindow().getDecorView(), "整单备注:少辣"));
        tapTable(board, "A1");
        clickInDialog("结账");
        ShouQianFirstActivity bill = start(ShouQianFirstActivity.class, waitForStarted(board.getActivity(), ShouQianFirstActivity.class));
        // A1's bill is exactly the moved dishes, 40.50, and lists no rice.
        waitFor(() -> "¥ 40.50".equals(text(bill, R.id.price)));
        assertNotNull(find(bill.findViewById(R.id.lin), "宫保鸡丁"));
        assertNotNull(find(bill.findViewById(R.id.lin), "酸梅汤"));
        assertNull(find(bill.findViewById(R.id.lin), "米饭"));
        // Reopens the pick screen with the same C3 intent to see what stayed behind.
        YiZhuoChooseGoodsActivity left = start(YiZhuoChooseGoodsActivity.class, in);
        waitFor(() -> find(left.lin, "米饭 x3") != null);
        assertNotNull(find(left.lin, "宫保鸡丁 x1"));
        assertNull(find(left.lin, "酸梅汤 x1"));
        //每份都手点上算整桌移; 回来用减号少选一份米饭, 再下一步就不是整桌了
        rowButton(left.lin, "宫保鸡丁", R.id.jia_btn);
        for (int i = 0; i < 3; i++) {
            rowButton(left.lin, "米饭", R.id.jia_btn);
        }
        left.tv_right.performClick();
        // Picking the one kung pao and all three rice by hand covers every portion, so isZhenDan
        // is true without the all button.
        assertEquals(true, waitForStarted(left, KongZhiTaiYiTaiActivity.class).getBooleanExtra("isZhenDan", false));
        rowButton(left.lin, "米饭", R.id.jian_btn);
        left.tv_right.performClick();
        assertEquals(false, waitForStarted(left, KongZhiTaiYiTaiActivity.class).getBooleanExtra("isZhenDan", true));

        //C1 顾客自助下的单 (¥32.00 2人) 接下, 它的菜到了 C1 的账单; 整桌移 (全部): A1 -> 已有订单的 C1, A1 空了, C1 是两单合起来的金额, C1 的移桌菜单里有这些菜
        KongZhiTaiFragment accept = openBoard();
        tapTable(accept, "C1");
        // Accepting the self-service order puts its 32.00 and 2 guests onto C1.
        clickInDialog("接单");
        waitForToast("接单成功");
        KongZhiTaiFragment again = openBoard();
        assertNotNull(find(cell(again, "C1"), "¥32.00 2人"));
        tapTable(again, "A1");
        clickInDialog("移");
        YiZhuoChooseGoodsActivity all = start(YiZhuoChooseGoodsActivity.class, waitForStarted(again.getActivity(), YiZhuoChooseGoodsActivity.class));
        waitFor(() -> find(all.lin, "酸梅汤 x1") != null);
        // The all button selects every dish, making this a whole-table move.
        all.allBtn.performClick();
        all.tv_right.performClick();
        KongZhiTaiYiTaiActivity whole = start(KongZhiTaiYiTaiActivity.class, waitForStarted(all, KongZhiTaiYiTaiActivity.class));
        View grid2 = whole.findViewById(R.id.recyclerView);
        waitFor(() -> find(grid2, "C1") != null);
        click(grid2, "C1");
        // Clearing old toasts makes the wait below match only this move's success toast.
        ShadowToast.reset();
        whole.tv_right.performClick();
        waitForToast("移桌成功");
        waitForStarted(whole, MyActivity.class);
        assertTrue(requested("miniapps/MovePoint"));
        KongZhiTaiFragment after = openBoard();
        assertNotNull(find(cell(after, "A1"), "空闲"));
        assertNotNull(find(cell(after, "C1"), "¥72.50 6人")); //A1 移来时带的 4 人加上 C1 的 2 人
        YiZhuoChooseGoodsActivity c1 = start(YiZhuoChooseGoodsActivity.class, table(YiZhuoChooseGoodsActivity.class, "C1", "303", "2"));
        waitFor(() -> find(c1.lin, "酸梅汤 x1") != null);
        assertNotNull(find(c1.lin, "米饭 x2")); //接下的自助单的菜
        tapTable(after, "C1");
        clickInDialog("结账");
        ShouQianFirstActivity c1Bill = start(ShouQianFirstActivity.class, waitForStarted(after.getActivity(), ShouQianFirstActivity.class));
        // 72.50 = A1's 40.50 plus C1's accepted 32.00, matching the board cell.
        waitFor(() -> "¥ 72.50".equals(text(c1Bill, R.id.price)));
        //工作台 进行中 跟着桌台: C1 合起来的一单 (6 人), C3 剩下的, A1 整桌移走后不再列出
        View going = inProgress();
        waitFor(() -> listedIn(going, "C1/6人") != null);
        assertNotNull(listedIn(going, "合计: ¥ 72.50"));
        assertNotNull(listedIn(going, "合计: ¥ 34.00"));
        // A1 moved out entirely, so no in-progress entry remains for it.
        assertNull(listedIn(going, "A1/4人"));
    }

    // 赠送/优惠: 打折要填原因, 宫保鸡丁打 8.5 折, 米饭赠送, 酸梅汤减价 2.50, 重新拉到的订单和账单都按优惠后的算
    @Test
    public void discountDishThenCheckout() {
        DaZheZengSongActivity give = start(DaZheZengSongActivity.class, table(DaZheZengSongActivity.class, "C3", "305", "4"));
        waitFor(() -> find(give.lin, "米饭 x3") != null);
        // The starting total is 56.00 kung pao + 6.00 rice + 12.50 plum drink = 74.50.
        assertEquals("¥ 74.50", give.totle_money.getText().toString());
        rowButton(give.lin, "宫保鸡丁", R.id.tuicai_tv);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // zhekou_btn selects rate mode; ed4 then takes 8.5, which the total below applies as 0.85.
        dialog.findViewById(R.id.zhekou_btn).performClick();
        ((TextView) dialog.findViewById(R.id.ed4)).setText("8.5");
        dialog.findViewById(R.id.sure_btn).performClick();
        // The reason field ed1 is required; without it the dialog refuses to apply the discount.
        waitForToast("原因不能为空");
        ((EditText) dialog.findViewById(R.id.ed1)).setText("老顾客");
        dialog.findViewById(R.id.sure_btn).performClick();
        waitFor(() -> "¥ 66.10".equals(give.totle_money.getText().toString())); // 56 × 0.85 + 6 + 12.50
        rowButton(give.lin, "米饭", R.id.tuicai_tv);
        dialog = ShadowDialog.getLatestDialog(); //默认赠送
        ((EditText) dialog.findViewById(R.id.ed1)).setText("老顾客");
        dialog.findViewById(R.id.sure_btn).performClick();
        // Gifting the rice removes its 6.00: 66.10 − 6.00 = 60.10.
        waitFor(() -> "¥ 60.10".equals(give.totle_money.getText().toString()));
        assertTrue(find(give.lin, "(8.50折)老顾客") != null);
        rowButton(give.lin, "酸梅汤", R.id.tuicai_tv);
        dialog = ShadowDialog.getLatestDialog();
        // jian_btn selects amount-off mode; 2.5 off gives 60.10 − 2.50 = 57.60.
        dialog.findViewById(R.id.jian_btn).performClick();
        ((TextView) dialog.findViewById(R.id.ed4)).setText("2.5");
        ((EditText) dialog.findViewById(R.id.ed1)).setText("久等");
        dialog.findViewById(R.id.sure_btn).performClick();
        waitFor(() -> "¥ 57.60".equals(give.totle_money.getText().toString()));
        assertTrue(find(give.lin, "(-2.50元)久等") != null);

        give.jiezhangBtn.performClick();
        Intent in = waitForStarted(give, ShouQianFirstActivity.class);
        // The checkout intent carries the table name on to the bill.
        assertEquals("C3", in.getStringExtra("pointName"));
        ShouQianFirstActivity bill = start(ShouQianFirstActivity.class, in);
        waitFor(() -> "¥ 57.60".equals(text(bill, R.id.price)));
        assertNotNull(find(cell(openBoard(), "C3"), "¥57.60 4人")); //控制台的金额也按优惠后的
        waitFor(() -> listedIn(inProgress(), "合计: ¥ 57.60") != null); //工作台 进行中 的 C3 也是
    }

    // 整店: 经营方式从后付款切换为先付款
    @Test
    public void switchShopToPayFirst() {
        JingYingFangShiActivity mode = start(JingYingFangShiActivity.class, new Intent());
        // The shop starts in pay-later mode: the second option view is visible and the first is
        // gone.
        waitFor(() -> mode.jingyingfangshi_2.getVisibility() == View.VISIBLE && mode.jingyingfangshi_1.getVisibility() == View.GONE);
        // The first press of the right button enters switch mode, which changes the title. The
        // second press saves the chosen option and restores the title.
        mode.tv_right.performClick();
        assertEquals("切换经营方式", mode.titletext.getText().toString());
        mode.jingyingfangshi_1.performClick();
        mode.tv_right.performClick();
        waitForToast("设置成功");
        assertEquals("经营方式", mode.titletext.getText().toString());
        JingYingFangShiActivity again = start(JingYingFangShiActivity.class, new Intent()); //再打开是先付款
        waitFor(() -> again.jingyingfangshi_1.getVisibility() == View.VISIBLE && again.jingyingfangshi_2.getVisibility() == View.GONE);
        //空闲的 A1 先付款了; 已入座的 A3 还能点单, 改为空闲后随整店先付款; 有单的 C3 还是后付款, 还能结账; 待接单的 C1 拒绝后空出来, 随整店先付款
        KongZhiTaiFragment board = openBoard();
        assertNotNull(find(cell(board, "A1"), "先付款"));
        assertNotNull(find(cell(board, "A3"), "已入座"));
        tapTable(board, "A3");
        // A seated table still offers ordering after the switch.
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "点单"));
        clickInDialog("改为空闲");
        waitForToast("修改成功");
        board = openBoard();
        assertNotNull(find(cell(board, "A3"), "先付款"));
        tapTable(board, "C3");
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "结账"));
        tapTable(board, "C1");
        clickInDialog("拒绝");
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitForToast("已拒绝");
        assertNotNull(find(cell(openBoard(), "C1"), "先付款"));
    }

    // 整单备注的快捷标签: 看, 加 (空的不行), 删
    @Test
    public void editRemarkTags() {
        Intent in = intent(DianDanCaiPinBeiZhuActivity.class)
                .putExtra("shopId", "2001").putExtra("action", "BeiZhu");
        DianDanCaiPinBeiZhuActivity tags = start(DianDanCaiPinBeiZhuActivity.class, in);
        // Three tags come back from the server.
        waitFor(() -> tags.fl_biaoqian.getChildCount() == 3);
        tags.tv_right.performClick();
        Intent editIn = waitForStarted(tags, EditTextActivity.class);
        EditTextActivity edit = start(EditTextActivity.class, editIn);
        edit.tv_right.performClick();
        waitForToast("请输入内容");
        ((EditText) edit.findViewById(R.id.ed_1)).setText("不要葱");
        edit.tv_right.performClick();
        assertTrue(edit.isFinishing());
        // The edit screen's result is delivered by hand. The new tag shows at once, and the save
        // request to userh/setcash is awaited afterwards.
        shadowOf(tags).receiveResult(editIn, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        assertEquals(4, tags.fl_biaoqian.getChildCount());
        waitFor(() -> requested("userh/setcash"));

        // The tag text sits in a container that also holds its delete button, so its parent is
        // used to reach dele_btn.
        View shengri = (View) find(tags.fl_biaoqian, "生日").getParent();
        shengri.findViewById(R.id.dele_btn).performClick();
        assertEquals(3, tags.fl_biaoqian.getChildCount());
        // Deleting the preset tag leaves three, one of them the tag just added.
        assertTrue(find(tags.fl_biaoqian, "不要葱") != null);
    }
}
