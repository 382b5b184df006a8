/*
 * Robolectric tests run the queue-number flow from start to finish for shop 2001: taking tickets
 * in QuHaoActivity, calling, passing and seating them in PaiHaoActivity, freeing the table on the
 * board, and reading PaiHaoListActivity's history. Both tests begin from the same shop data. The
 * 1-2 person queue holds A004 and A005, the 3-4 person queue holds one ticket, and the 5-8 person
 * queue is empty. Each next screen is opened by clicking in the current one and starting the
 * Intent it launched. The controller is cycled through pause/resume to bring the queue list up to
 * date, and each printed ticket is read as the new tail of receipt().
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.fenroren.selraro.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import selraro.npay.com.tunionbase.mainfragment.fragment.KongZhiTaiTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 工作 65: 排号 — 取号并打印号票 (人数定桌型, 号码是那一桌型的下一个, 等待桌数是那一桌型前面还在等的), 新号排进它的队列,
 * 各桌型的等待数按队列算, 叫号 (叫号次数), 过号, 安排入座 (桌台名; 控制台上那桌已入座), 历史记录 (操作员).
 */
public class PaiHaoActivityTest extends SheBeiTestBase {

    /**
     * One long scenario, because each step depends on the queue state the step before it left
     * behind.
     */
    @Test
    public void takeTicketCallAndSeat() {
        ActivityController<PaiHaoActivity> c = Robolectric.buildActivity(PaiHaoActivity.class, intent(PaiHaoActivity.class)).setup();
        PaiHaoActivity queue = c.get();
        // The default tab is 1-2 people, so its two rows are A004 and A005, matching 等待(2) below.
        waitFor(() -> queue.paiHaoAdapter.getAllData().size() == 2);
        assertEquals("湖畔小馆", queue.titletext.getText().toString());
        assertEquals("等待(2)", queue.d1.getText().toString());
        assertEquals("等待(1)", queue.d2.getText().toString());
        assertEquals("等待(0)", queue.d3.getText().toString());

        // With no headcount chosen, the take-number button only raises a toast and takes no
        // ticket.
        click(queue.quhaoBtn);
        QuHaoActivity quHao = start(QuHaoActivity.class, waitForStarted(queue, QuHaoActivity.class));
        click(quHao.quhaoBtn);
        assertEquals("请输入人数", ShadowToast.getTextOfLatestToast());
        // receipt() is read as one growing text, so its length is saved here and
        // substring(printed) later holds only the new ticket.
        int printed = receipt().length();
        // tv2 selects 2 people, which falls in the 1-2 band, so the ticket is A006 and A004 and
        // A005 wait ahead of it (等待桌数:2).
        click(quHao.tv2);
        click(quHao.quhaoBtn);
        waitForToast("取号成功");
        // 2 人是 1-2 人桌型 (A), 号码接着 A005
        String ticket = receipt().substring(printed);
        assertTrue(ticket, ticket.contains("湖畔小馆"));
        assertTrue(ticket, ticket.contains("A006"));
        assertTrue(ticket, ticket.contains("2人"));
        assertTrue(ticket, ticket.contains("等待桌数:2"));

        c.pause().resume(); // 回到排号: 新号排在 1-2 人的队尾
        // The new ticket goes to the tail, at row 2 after A004 and A005, and the 1-2 count rises
        // to 3.
        waitFor(() -> queue.paiHaoAdapter.getAllData().size() == 3 && find(row(list(queue), 2), "A006　2人") != null);
        assertEquals("等待(3)", queue.d1.getText().toString());
        // Before any call the call-count badge is hidden; the first 叫号 shows it with text "1".
        assertEquals(View.INVISIBLE, row(list(queue), 2).findViewById(R.id.message_point).getVisibility());
        click(find(row(list(queue), 2), "叫号")); // 叫过一次: 号旁的数是 1
        waitFor(() -> row(list(queue), 2).findViewById(R.id.message_point).getVisibility() == View.VISIBLE);
        assertEquals("1", ((TextView) row(list(queue), 2).findViewById(R.id.message_point)).getText().toString());
        // A005 过号要确认
        click(find(row(list(queue), 1), "过号"));
        // dialogClick confirms the pass dialog and returns it, so its content text can be checked
        // after the click.
        assertEquals("A005确定过号", dialogClick(DialogAction.POSITIVE).getContentView().getText().toString());
        waitFor(() -> queue.paiHaoAdapter.getAllData().size() == 2 && find(queue.recyclerView, "A005　1人") == null);
        // Passing A005 drops the 1-2 count from 3 to 2, leaving A004 and A006.
        assertEquals("等待(2)", queue.d1.getText().toString());

        click(find(row(list(queue), 0), "入座"));
        Intent seatIn = waitForStarted(queue, ChooseRuZuoActivity.class);
        // Row 0 is now A004, and its record id travels to the seat picker as record_id.
        assertEquals("801", seatIn.getStringExtra("record_id"));
        ChooseRuZuoActivity seat = start(ChooseRuZuoActivity.class, seatIn);
        // Three tables can be chosen at this point; B1 drops out of the list once it is taken.
        waitFor(() -> seat.linlin.getChildCount() == 3);
        click(seat.sureBtn);
        assertEquals("请选择桌台", ShadowToast.getTextOfLatestToast());
        // 2 人选了 5-8 人的桌, 要确认
        click(find(seat.linlin, "B1　5-8人"));
        click(seat.sureBtn);
        // Seating a 2-person party at a 5-8 table needs a confirmation that names the band, so the
        // positive button is pressed.
        assertEquals("你选择的是5-8人位,确定入座?", dialogClick(DialogAction.POSITIVE).getContentView().getText().toString());
        waitForToast("入座成功");
        c.pause().resume(); // 入座的 A004 不再排队, 只剩刚取的号
        waitFor(() -> queue.paiHaoAdapter.getAllData().size() == 1 && find(queue.recyclerView, "A006　2人") != null);
        assertEquals("等待(1)", queue.d1.getText().toString());
        // 控制台上 B1 已入座, 带着 A004 的人数
        View b1 = KongZhiTaiCaoZuoTest.cell(KongZhiTaiTestBase.openBoard(), "B1");
        assertNotNull(find(b1, "已入座"));
        assertNotNull(find(b1, "2人"));

        // 过号和入座的不再等: 下一张 1-2 人的号票前面只有 A006
        click(queue.quhaoBtn);
        QuHaoActivity next = start(QuHaoActivity.class, waitForStarted(queue, QuHaoActivity.class));
        // The printed length is saved again and the toast is reset, so waitForToast cannot match
        // the earlier 取号成功.
        printed = receipt().length();
        ShadowToast.reset();
        click(next.tv2);
        click(next.quhaoBtn);
        waitForToast("取号成功");
        ticket = receipt().substring(printed);
        assertTrue(ticket, ticket.contains("A007"));
        // Only A006 is still waiting in the 1-2 band, because A004 was seated and A005 passed, so
        // the wait is 1 rather than 3.
        assertTrue(ticket, ticket.contains("等待桌数:1"));
        // 下一个入座不再给 B1; 控制台上改为空闲, 它又空了
        click(find(row(list(queue), 0), "入座"));
        ChooseRuZuoActivity nextSeat = start(ChooseRuZuoActivity.class, waitForStarted(queue, ChooseRuZuoActivity.class));
        // The seat picker now has two tables because B1 is occupied; it is freed on the board
        // right after.
        waitFor(() -> nextSeat.linlin.getChildCount() == 2);
        assertNull(find(nextSeat.linlin, "B1　5-8人"));
        KongZhiTaiTestBase.tapTable(KongZhiTaiTestBase.openBoard(), "B1");
        clickInDialog("改为空闲");
        waitForToast("修改成功");
        assertNotNull(find(KongZhiTaiCaoZuoTest.cell(KongZhiTaiTestBase.openBoard(), "B1"), "空闲"));

        // 历史: 这次运行里处理过的号写着桌台和操作员 (登录的张老板)
        click(queue.lishiBtn);
        PaiHaoListActivity history = start(PaiHaoListActivity.class, waitForStarted(queue, PaiHaoListActivity.class));
        // History holds eight entries, each showing status plus table or operator.
        waitFor(() -> history.paiHaoAdapter.getAllData().size() == 8);
        // Number and headcount are joined by a full-width space, as the rows display them.
        assertTrue(shownRow(list(history), "A001　2人").contains("已入座(A1)"));
        assertTrue(shownRow(list(history), "A004　2人").contains("已入座(B1)"));
        assertTrue(shownRow(list(history), "A004　2人").contains("张老板"));
        assertTrue(shownRow(list(history), "A005　1人").contains("已过号"));
        assertTrue(shownRow(list(history), "A005　1人").contains("张老板"));
        // A006 was called once and is still waiting, so it shows as calling while A007 waits to be
        // called.
        assertTrue(shownRow(list(history), "A006　2人").contains("叫号中"));
        assertTrue(shownRow(list(history), "A007　2人").contains("等待叫号"));
        settle(); // 先前那个 tab 的请求答完, 免得晚到的盖了这一个
        click(queue.q2); // 3-4人 的队列只有它的号
        waitFor(() -> find(queue.recyclerView, "B003　4人") != null && queue.paiHaoAdapter.getAllData().size() == 1);

        // 关掉排号: 行上的等待时间不再走 (计时随界面停)
        TextView waited = row(list(queue), 0).findViewById(R.id.tv5);
        c.destroy();
        assertStopped(waited);
    }

    /** 界面关掉后 (模拟的和真的时钟都) 过了 2 秒, tv 上的时间没有再变 */
    static void assertStopped(TextView tv) {
        // Runs pending messages first, so the text saved next is final and not one update behind.
        shadowOf(Looper.getMainLooper()).idle();
        String shown = tv.getText().toString();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        long t = System.currentTimeMillis() + 2100;
        waitFor(() -> System.currentTimeMillis() > t);
        assertEquals(shown, tv.getText().toString());
    }

    /**
     * Fresh tickets in each band show how many tickets wait ahead in that band only, and that
     * numbers count up per band.
     */
    @Test
    public void ticketShowsWaitOfItsTableSize() {
        // 号票上的等待桌数是人数所在桌型前面在等的: 1-2 人第一档 (2 桌, 再取一张是 3 桌), 5-8 人第三档 (0 桌);
        // 号码按桌型各自往下排, 今天还没有 5-8 人的号就从 C001 开始
        QuHaoActivity quHao = start(QuHaoActivity.class, intent(QuHaoActivity.class).putExtra("shopId", "2001").putExtra("shopname", "湖畔小馆"));
        int printed = receipt().length();
        click(quHao.tv2);
        click(quHao.quhaoBtn);
        waitForToast("取号成功");
        assertTrue(receipt().substring(printed).contains("A006"));
        assertTrue(receipt().substring(printed).contains("等待桌数:2"));
        ShadowToast.reset();
        printed = receipt().length();
        click(quHao.tv2);
        click(quHao.quhaoBtn);
        waitForToast("取号成功");
        assertTrue(receipt().substring(printed).contains("A007"));
        // A006 from a moment earlier now waits in the 1-2 band too, so the wait goes from 2 to 3
        // and the number from A006 to A007.
        assertTrue(receipt().substring(printed).contains("等待桌数:3"));
        ShadowToast.reset();
        printed = receipt().length();
        // tv6 selects 6 people, which falls in the 5-8 band, and it starts at C001 with nothing
        // ahead.
        click(quHao.tv6);
        click(quHao.quhaoBtn);
        waitForToast("取号成功");
        assertTrue(receipt().substring(printed).contains("C001"));
        assertTrue(receipt().substring(printed).contains("等待桌数:0"));

        // 5-8 人的队列里是刚取的 C001, 各档的等待数跟着变; 它有自己的记录号
        PaiHaoActivity queue = start(PaiHaoActivity.class, intent(PaiHaoActivity.class));
        // The 1-2 tab now has four rows (A004, A005, A006, A007), and the 5-8 count is 1.
        waitFor(() -> queue.paiHaoAdapter.getAllData().size() == 4);
        assertEquals("等待(4)", queue.d1.getText().toString());
        assertEquals("等待(1)", queue.d3.getText().toString());
        settle();
        click(queue.q3);
        waitFor(() -> queue.paiHaoAdapter.getAllData().size() == 1 && find(queue.recyclerView, "C001　6人") != null);
        assertNull(find(queue.recyclerView, "A006　2人"));
        click(find(row(list(queue), 0), "入座"));
        // C001 carries its own record id into the seat picker, not the id of A006 or A007.
        assertEquals("806", waitForStarted(queue, ChooseRuZuoActivity.class).getStringExtra("record_id"));
    }

    /** 列表里显示 number 的那一行看得见的文字 */
    private static String shownRow(RecyclerView rv, String number) {
        // Scans every adapter position in order and returns the first row whose visible text
        // contains number; no match throws AssertionError, so a missing row fails the test.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            String shown = shown(row(rv, i));
            if (shown.contains(number)) {
                return shown;
            }
        }
        throw new AssertionError("没有 " + number);
    }
}
