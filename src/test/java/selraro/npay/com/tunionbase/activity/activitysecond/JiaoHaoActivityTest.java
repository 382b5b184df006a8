/*
 * Tests the order-calling screen against three pending orders. Calling one changes its state to
 * waiting for pickup. Completing one removes it from the adapter. Clearing asks for confirmation,
 * and only the positive button empties the list. The history screen lists completed orders with
 * the logged-in operator. A second test destroys the activity and checks that a row's preparing
 * timer stops with it.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.fenroren.selraro.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import selraro.npay.com.tunionbase.mainfragment.fragment.DFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * 工作 66: 叫号 — 待取餐的单子, 叫号, 完成, 清空 (列表跟着变), 叫号记录 (完成的单子在里面, 写着完成它的操作员).
 */
public class JiaoHaoActivityTest extends SheBeiTestBase {

    @Test
    public void callOrdersAndClear() {
        DFragment.haveJiaoHaoJiRole = true; // 店铺页读到叫号机权限, 进来先查有没有叫号机
        JiaoHaoActivity calls = start(JiaoHaoActivity.class, intent(JiaoHaoActivity.class));
        waitFor(() -> find(calls.recyclerView, "1025") != null);
        // The server returns three pending orders, checked through the adapter's data rather than
        // the views.
        assertEquals(3, calls.jiaoHaoAdapter.getAllData().size());
        assertNotNull(find(calls.recyclerView, "外卖"));
        assertNotNull(find(calls.recyclerView, "待取餐"));

        click(find(row(list(calls), 0), "叫号")); // 1023 准备中 → 叫过一次, 待取餐
        waitFor(() -> find(row(list(calls), 0), "待取餐") != null);
        click(find(row(list(calls), 1), "完成")); // 1024 取走了, 不在列表里
        waitFor(() -> calls.jiaoHaoAdapter.getAllData().size() == 2 && find(calls.recyclerView, "1024") == null);
        assertNotNull(find(calls.recyclerView, "1023"));
        // 清空要确认, 先点了取消
        click(calls.qingkong_btn);
        // The latest dialog is a MaterialDialog, so its content view holds the confirmation
        // prompt.
        assertEquals("请确认清空", ((com.afollestad.materialdialogs.MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());
        dialogClick(DialogAction.NEGATIVE);
        // Cancelling keeps both remaining orders.
        assertEquals(2, calls.jiaoHaoAdapter.getAllData().size());
        click(calls.qingkong_btn);
        dialogClick(DialogAction.POSITIVE);
        waitFor(() -> calls.jiaoHaoAdapter.getAllData().isEmpty() && calls.noDateLin.isShown());

        click(calls.lishiBtn);
        JiaoHaoListActivity done = start(JiaoHaoListActivity.class, waitForStarted(calls, JiaoHaoListActivity.class));
        waitFor(() -> find(done.getWindow().getDecorView(), "1020 外卖") != null);
        assertNotNull(find(row(list(done), 2), "1024 外带")); // 刚完成的那一单排在最后, 操作员是登录的张老板
        assertNotNull(find(row(list(done), 2), "操作员:张老板(0001)"));
        assertNotNull(find(row(list(done), 1), "操作员:张老板"));
        // The expected date is now minus 1200000 ms (20 minutes), formatted MM/dd.
        assertTrue(shown(done.getWindow().getDecorView()).contains("操作时间:" + new java.text.SimpleDateFormat("MM/dd").format(new java.util.Date(System.currentTimeMillis() - 1200000))));
    }

    // 关掉叫号: 准备中的时间不再走 (计时随界面停)
    @Test
    public void preparingTimeStopsWhenClosed() {
        DFragment.haveJiaoHaoJiRole = true;
        ActivityController<JiaoHaoActivity> c = Robolectric.buildActivity(JiaoHaoActivity.class, intent(JiaoHaoActivity.class)).setup();
        waitFor(() -> find(c.get().recyclerView, "1023") != null);
        // The preparing-time view tv3 is taken before destroy so it can still be checked once the
        // activity is gone.
        TextView preparing = row(list(c.get()), 0).findViewById(R.id.tv3);
        c.destroy();
        // Reuses the stopped-timer check from PaiHaoActivityTest on the kept view.
        PaiHaoActivityTest.assertStopped(preparing);
    }
}
