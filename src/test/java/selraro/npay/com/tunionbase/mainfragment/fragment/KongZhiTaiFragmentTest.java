/*
 * Exercises the console board of shop 2001, a grid of table cells sorted by status whose tap
 * dialog offers actions that depend on that status. Each test opens the board with openBoard, taps
 * a cell with tapTable, picks a dialog action by its text, then waits for a request, a toast, a
 * pushed socket message or a reload. Outcomes are checked by reopening the board, which loads
 * fresh data, or through the order detail screen, the printed receipt or the workbench in-progress
 * list. In fireDishesPrintsTicket, inProgress switches the login to the manager, so it comes after
 * the board checks.
 */
package selraro.npay.com.tunionbase.mainfragment.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fenroren.selraro.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import selraro.npay.com.tunionbase.activity.activity.CaoZuoXiangQingActivity;
import selraro.npay.com.tunionbase.activity.activity.DianDanActivity;
import selraro.npay.com.tunionbase.activity.bean.DeviceListBean;
import selraro.npay.com.tunionbase.mybaseapp.mainactivity.MyActivity;
import standin.StandInSocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class KongZhiTaiFragmentTest extends KongZhiTaiTestBase {

    /**
     * Presses the positive button of the latest MaterialDialog, the confirm step several actions
     * show before they send anything.
     */
    static void confirm() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
    }

    // 桌台按状态排好 (待接单, 呼叫服务在前), 拖动排序后保存, 看操作详情, 改为空闲, 换店只见那家店的桌台
    @Test
    public void boardReorderDetailFreeSwitchShop() {
        KongZhiTaiFragment board = openBoard();
        // cells is read again after the drag, and the assertions expect the moved order in it.
        List<DeviceListBean.DataBean> cells = board.kongZhiTaiAdapterSecond.getAllData();
        // The pending order C1 sorts first and the service call C2 second.
        assertEquals("C1", cells.get(0).getPoint_name());
        assertEquals("C2", cells.get(1).getPoint_name());
        // Child 0 of the grid is C1's cell, labelled as waiting for acceptance.
        assertEquals("待接单", ((TextView) board.recyclerView.getChildAt(0).findViewById(R.id.tv1)).getText().toString());
        assertNotNull(find(board.recyclerView, "已下单"));
        assertNull(find(board.recyclerView, "J1")); //江边小馆的桌台不在湖畔小馆

        MyActivity main = (MyActivity) board.getActivity();
        board.kongZhiTaiAdapterSecond.onMove(1, 0); //把 C2 拖到最前, 松手
        // Releasing the drag after onMove is followed by the save request waited for below.
        board.onFinishDrag();
        assertEquals("C2", cells.get(0).getPoint_name());
        // Queue values follow positions: C2 moves from index 1 to 0, pushing C1 to index 1, so
        // C1's point_queue becomes "1".
        assertEquals("1", cells.get(1).getPoint_queue());
        waitFor(() -> requested("miniapps/PointQueue"));

        // All nine cells must be bound before tapping C3, which can lie further down the grid.
        waitFor(() -> board.recyclerView.getChildCount() == 9);
        tapTable(board, "C3");
        clickInDialog("详情");
        // The detail screen is started from the activity; its intent is taken and the screen is
        // run by hand.
        Intent in = waitForStarted(main, CaoZuoXiangQingActivity.class);
        CaoZuoXiangQingActivity detail = start(CaoZuoXiangQingActivity.class, in);
        // The detail loads asynchronously: wait for the portion count, then check the total, the
        // refund entry and C3's own note.
        waitFor(() -> find(detail.getWindow().getDecorView(), "共 6 份") != null);
        assertNotNull(find(detail.getWindow().getDecorView(), "¥ 74.50"));
        assertNotNull(find(detail.getWindow().getDecorView(), "退单"));
        assertNotNull(find(detail.getWindow().getDecorView(), "整单备注:少辣")); //C3 自己的操作记录

        tapTable(board, "A3"); //已入座
        clickInDialog("改为空闲");
        waitForToast("修改成功");
        // The board is reopened so A3's status comes from a fresh load; main is switched to the
        // new activity so later title taps hit the one that owns freed.
        KongZhiTaiFragment freed = openBoard();
        assertEquals("空闲", status(freed, "A3"));
        main = (MyActivity) freed.getActivity();

        // 换到江边小馆: 只有它自己的两张桌台, 湖畔小馆的桌台都不见了
        main.titletext.performClick();
        // chooseShopIsOpen confirms the title tap opened this board's dropdown.
        assertTrue(freed.chooseShopIsOpen);
        click(freed.lin, "江边小馆");
        assertEquals("江边小馆", main.titletext.getText().toString());
        // Here shopId is the board's own field, set by the choice.
        assertEquals("2002", freed.shopId);
        // Both the adapter count and the bound children must drop to two, so no cells of the other
        // shop are left.
        waitFor(() -> freed.kongZhiTaiAdapterSecond.getItemCount() == 2 && freed.recyclerView.getChildCount() == 2);
        assertNotNull(find(freed.recyclerView, "J1"));
        assertNotNull(find(freed.recyclerView, "J2"));
        assertNull(find(freed.recyclerView, "C3"));
        assertNull(find(freed.recyclerView, "A1"));
        assertEquals("已下单", status(freed, "J1")); //工作台进行中的 J1 那一单 (¥58.00 3人)
        assertEquals("¥58.00 3人", ((TextView) row(freed.recyclerView, "J1").findViewById(R.id.money_tv)).getText().toString());

        // 把 J2 拖到 J1 前面; 换到湖畔小馆再换回来, 顺序还在
        assertEquals("J1", freed.kongZhiTaiAdapterSecond.getAllData().get(0).getPoint_name());
        // Request recording restarts so the wait below needs a new PointQueue save, not the
        // earlier one for C2.
        recordRequests();
        freed.kongZhiTaiAdapterSecond.onMove(1, 0);
        freed.onFinishDrag();
        waitFor(() -> requested("miniapps/PointQueue"));
        main.titletext.performClick();
        click(freed.lin, "湖畔小馆");
        // Switching away loads nine cells; switching back must show the saved J2, J1 order again.
        waitFor(() -> freed.kongZhiTaiAdapterSecond.getItemCount() == 9);
        main.titletext.performClick();
        click(freed.lin, "江边小馆");
        waitFor(() -> freed.kongZhiTaiAdapterSecond.getItemCount() == 2);
        assertEquals("J2", freed.kongZhiTaiAdapterSecond.getAllData().get(0).getPoint_name());
        assertEquals("J1", freed.kongZhiTaiAdapterSecond.getAllData().get(1).getPoint_name());
    }

    /** 桌台格子上显示的状态 */
    static String status(KongZhiTaiFragment board, String table) {
        // Finds the cell by table name and reads its tv1 status label.
        return ((TextView) row(board.recyclerView, table).findViewById(R.id.tv1)).getText().toString();
    }

    // 顾客自助下的单: 拒绝要再确认 (先取消); 接单后服务器推来 "已接单", 桌台重新拉取, C1 已下单 (带这单的金额), 不再待接单
    @Test
    public void acceptAndRejectSelfOrder() {
        KongZhiTaiFragment board = openBoard();
        tapTable(board, "C1");
        clickInDialog("拒绝");
        // Rejecting asks for confirmation; cancelling must leave C1 pending so it can still be
        // accepted next.
        assertEquals("确定拒绝订单", ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        tapTable(board, "C1");
        clickInDialog("接单");
        waitForToast("接单成功");
        // The push only reaches the screen once it has a connected socket client, so the test
        // waits for one first.
        waitFor(() -> StandInSocket.clientCount() > 0);
        // The payload is a JSON string with the action; after it the board is expected to reload
        // on its own.
        StandInSocket.push("5", "{\"action\":\"pending2processing\"}");
        waitFor(() -> "已下单".equals(status(board, "C1")));
        assertEquals("¥32.00 2人", ((TextView) row(board.recyclerView, "C1").findViewById(R.id.money_tv)).getText().toString()); //接下的单的金额
        assertNotEquals("C1", board.kongZhiTaiAdapterSecond.getAllData().get(0).getPoint_name()); //不再排在待接单的前面
        //详情: 接下的单的菜 (宫保鸡丁 1 份, 米饭 2 份) 和 C1 自己的操作记录
        tapTable(board, "C1");
        clickInDialog("详情");
        CaoZuoXiangQingActivity detail = start(CaoZuoXiangQingActivity.class, waitForStarted(board.getActivity(), CaoZuoXiangQingActivity.class));
        waitFor(() -> find(detail.getWindow().getDecorView(), "共 3 份") != null);
        assertNotNull(find(detail.getWindow().getDecorView(), "¥ 32.00"));
        // The detail shows the accepted order's customer number, and C3's note must not appear, so
        // details are per table.
        assertNotNull(find(detail.getWindow().getDecorView(), "客户:13900000002"));
        assertNull(find(detail.getWindow().getDecorView(), "整单备注:少辣"));
    }

    // 拒绝顾客自助下的单: 确认后桌台重新拉取, C1 空闲
    @Test
    public void rejectSelfOrder() {
        KongZhiTaiFragment board = openBoard();
        assertEquals("待接单", status(board, "C1"));
        tapTable(board, "C1");
        clickInDialog("拒绝");
        // Unlike the test above, the reject is confirmed this time.
        confirm();
        waitForToast("已拒绝");
        waitFor(() -> "空闲".equals(status(board, "C1")));
    }

    // 呼叫服务的桌台: 去服务, 服务完成
    @Test
    public void serveCall() {
        KongZhiTaiFragment board = openBoard();
        tapTable(board, "C2");
        clickInDialog("去服务");
        waitFor(() -> requested("recording/DoneService"));
        // A successful serve shows no toast, so the latest toast, reset in login, stays null.
        assertNull(ShadowToast.getTextOfLatestToast());
        // A newly opened board must load C2 as free.
        assertEquals("空闲", status(openBoard(), "C2")); //不再呼叫服务
    }

    // 空闲桌台切换为先付款, 先付款的桌台切回后付款, 切完重新拉桌台
    @Test
    public void switchPayMode() {
        KongZhiTaiFragment board = openBoard();
        tapTable(board, "A1");
        clickInDialog("切换至先付款模式");
        waitFor(() -> requested("merchant/payorderupdate"));
        // Recording restarts between the two switches so the next wait needs a second
        // payorderupdate plus the board reload.
        recordRequests();
        tapTable(board, "D1");
        clickInDialog("切换至后付款模式");
        waitFor(() -> requested("merchant/payorderupdate") && requested("Merchant/GetPointList"));
        KongZhiTaiFragment again = openBoard();
        assertEquals("先付款", status(again, "A1"));
        // D1 went from pay-first back to pay-after and now reads as free.
        assertEquals("空闲", status(again, "D1"));
    }

    // 待起菜的桌台: 起菜 (要确认), 厨房小票打到打印机, 只有 C4 这一单有的 (它没有整单备注和号牌)
    @Test
    public void fireDishesPrintsTicket() {
        KongZhiTaiFragment board = openBoard();
        tapTable(board, "C4");
        clickInDialog("起菜");
        confirm();
        waitForToast("起菜成功");
        // The ticket reaches the printer asynchronously; wait until the total line appears, then
        // read it once.
        waitFor(() -> receipt().contains("总金额:30.00"));
        String r = receipt();
        // The dish line shows name, price, count and subtotal in fixed columns; r is the failure
        // message, so a mismatch prints the whole ticket.
        assertTrue(r, r.contains("湖畔小馆") && r.contains("C4(2人)") && r.contains("宫保鸡丁    28.00 1     28.00") && r.contains("米饭"));
        assertFalse(r, r.contains("少辣") || r.contains("号牌"));
        //起过的菜是 C4 的一单: 已下单 ¥30.00, 不再待起菜
        KongZhiTaiFragment again = openBoard();
        assertEquals("已下单", status(again, "C4"));
        assertEquals("¥30.00 2人", ((TextView) row(again.recyclerView, "C4").findViewById(R.id.money_tv)).getText().toString());
        // inProgress switches the static login to the manager and opens a new main activity, so it
        // must follow the board checks.
        View going = inProgress(); //工作台 进行中 也列出 C4 这一单
        waitFor(() -> listedIn(going, "C4/2人") != null);
        assertNotNull(listedIn(going, "合计: ¥ 30.00"));
    }

    // 入口: 外卖 -> 创建外卖单; 空闲桌台 -> 点单
    @Test
    public void takeoutAndTableOrderEntries() {
        KongZhiTaiFragment board = openBoard();
        board.waimai_btn.performClick();
        // The takeout button opens a dialog whose entry creates the takeout order.
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "云帆外卖"));
        clickInDialog("创建外卖单");
        Intent in = waitForStarted(board.getActivity(), DianDanActivity.class);
        // The order screen is told it is a takeout order for the current shop.
        assertTrue(in.getBooleanExtra("isWaiMai", false));
        assertEquals("2001", in.getStringExtra("shopId"));

        tapTable(board, "B1");
        clickInDialog("点单");
        in = waitForStarted(board.getActivity(), DianDanActivity.class);
        // For a table, the order screen gets the point id and name; the test expects B1 to be
        // point 302 in the board data.
        assertEquals("302", in.getStringExtra("pointId"));
        assertEquals("B1", in.getStringExtra("pointName"));
    }
}
