/*
 * Runs one long scenario on LiShiJiLuActivity opened for shop 2001. It checks today's two order
 * rows and opens each row's detail screen, then searches by amount, switches to an earlier day and
 * finally switches shop. The date picker and the shop chooser are started from their intents, and
 * their results are handed back by hand: pause the history screen, call receiveResult with the
 * same intent, then resume it. The date and shop steps depend on the history screen's adapter and
 * RecyclerView, which stay the same objects throughout.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.andexert.calendarlistview.library.DayPickerView;
import com.andexert.calendarlistview.library.SimpleMonthAdapter;
import com.fenroren.selraro.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Calendar;

import selraro.npay.com.tunionbase.activity.activitysecond.DingDanTestBase;
import selraro.npay.com.tunionbase.activity.activitysecond.DingdanDeatilsActivity;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * 历史订单: 控制台 "历史订单" -> 当天的订单, 已拒绝的单看详情, 已完成的单看订单详情;
 * 按桌号或金额搜索, 换一天看那天的订单
 */
public class LiShiJiLuActivityTest extends DingDanTestBase {

    /** 在日历上点 daysAgo 天前那一天 */
    static void tapDay(SelectRiQiActivity riqi, int daysAgo) {
        // The base is the current date and time. Adding a negative DAY_OF_MONTH lets Calendar roll
        // back across month and year ends, so two days before March 1 lands in late February.
        Calendar day = Calendar.getInstance();
        // The zero-based Calendar.MONTH value is passed to CalendarDay as is, and onDayClick on
        // the picker's adapter stands in for a tap on that day.
        day.add(Calendar.DAY_OF_MONTH, -daysAgo);
        ((SimpleMonthAdapter) ((DayPickerView) riqi.findViewById(R.id.pickerView)).getAdapter())
                .onDayClick(new SimpleMonthAdapter.CalendarDay(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH)));
    }

    /**
     * The steps depend on one another: the search and the date change reuse the list and screen
     * loaded in the first part.
     */
    @Test
    public void lookUpHistory() {
        // setup() takes the activity through create, start and resume. The shop id is put as a
        // string extra, and the last step expects it to change from 2001 to 2002.
        ActivityController<LiShiJiLuActivity> screen = Robolectric.buildActivity(LiShiJiLuActivity.class, intent(LiShiJiLuActivity.class)
                .putExtra("shopId", "2001").putExtra("shopName", "湖畔小馆")).setup();
        LiShiJiLuActivity history = screen.get();
        assertEquals("历史订单", history.titletext.getText().toString());
        // The rows arrive asynchronously, so the test waits for both before it reads any view.
        waitFor(() -> history.adapter.getAllData().size() == 2);
        RecyclerView rv = list(history);
        View first = row(rv, 0);
        // Row 0 is the completed order. textView13 joins the table and the party size, as in
        // "A1/2人".
        assertEquals("A1/2人", ((TextView) first.findViewById(R.id.textView13)).getText().toString());
        assertEquals("已完成", ((TextView) first.findViewById(R.id.zhuohao)).getText().toString());
        assertEquals("已拒绝", ((TextView) row(rv, 1).findViewById(R.id.zhuohao)).getText().toString());
        // The refused row's price view shows this marker rather than an amount.
        assertEquals("(有退单)", ((TextView) row(rv, 1).findViewById(R.id.price)).getText().toString());

        row(rv, 1).performClick();
        // Tapping a refused row opens XiangQingThirdActivity, not the order detail screen that
        // completed rows open.
        XiangQingThirdActivity refused = startFor(XiangQingThirdActivity.class, waitForStarted(history, XiangQingThirdActivity.class));
        // The detail total 46.50 is the same amount the search below uses to find this order, row
        // B3.
        waitForText(refused.detailsTv7, "¥46.50");
        assertNotNull(find(refused.cai_lin, "退单"));

        row(rv, 0).performClick();
        // Only the extra on the started intent is checked, and DingdanDeatilsActivity itself is
        // never run.
        assertEquals("70001", waitForStarted(history, DingdanDeatilsActivity.class).getStringExtra("indentId"));

        // 搜索金额 46.50: 只有 B3 那一单, 80.00 的 A1 不在
        click(history.findViewById(R.id.img_right));
        LiShiSearchActivity search = start(LiShiSearchActivity.class, waitForStarted(history, LiShiSearchActivity.class));
        waitFor(() -> !search.isFirst); //输入框的第一次变化 (空) 不搜索: 等它过去再输入
        search.search_ed.setText("46.50");
        waitFor(() -> search.adapter.getAllData().size() > 0); //停止输入 1 秒后才搜索
        assertEquals(1, search.adapter.getAllData().size());
        assertEquals("B3", search.adapter.getAllData().get(0).getZhuohao());

        // 换成两天前: 今天的两单走了, 只有那天的 A2
        click(history.findViewById(R.id.selectBtn));
        // This intent is kept because receiveResult matches the result to the request made with
        // this same intent.
        Intent toDay = waitForStarted(history, SelectRiQiActivity.class);
        SelectRiQiActivity riqi = startFor(SelectRiQiActivity.class, toDay);
        tapDay(riqi, 2);
        // The pause, receiveResult, resume order matches the platform, which delivers
        // onActivityResult while the caller is paused and before onResume.
        screen.pause();
        shadowOf(history).receiveResult(toDay, shadowOf(riqi).getResultCode(), shadowOf(riqi).getResultIntent());
        screen.resume();
        // One row is left, because the reload for the chosen day replaces today's list.
        waitFor(() -> history.adapter.getAllData().size() == 1);
        assertEquals("A2/2人", ((TextView) row(rv, 0).findViewById(R.id.textView13)).getText().toString());

        // 选店铺 江边小馆: 标签和查询都换成它 (别的测试在选店铺页留下的勾选不带过来)
        ChooseShopsActivity.shopSelectidList.clear();
        // The lin4 view on the history screen opens the shop chooser.
        click(history.findViewById(R.id.lin4));
        Intent toShops = waitForStarted(history, ChooseShopsActivity.class);
        ChooseShopsActivity shops = startFor(ChooseShopsActivity.class, toShops);
        // The shop list loads asynchronously, so the test waits for the name before clicking it.
        waitForText(shops.getWindow().getDecorView(), "江边小馆");
        click(shops.getWindow().getDecorView(), "江边小馆");
        // tv_right confirms the choice and sets the result that is handed back below.
        shops.tv_right.performClick();
        screen.pause();
        shadowOf(history).receiveResult(toShops, shadowOf(shops).getResultCode(), shadowOf(shops).getResultIntent());
        screen.resume();
        // The check reads the shop_ids field of the latest red/HistoryIndent form StandInServer
        // received, so it proves the new query ran with shop 2002 and not only that the label
        // changed.
        waitFor(() -> "2002".equals(StandInServer.lastForm("red/HistoryIndent").get("shop_ids")));
        assertEquals("江边小馆", history.tv7.getText().toString());
    }
}
