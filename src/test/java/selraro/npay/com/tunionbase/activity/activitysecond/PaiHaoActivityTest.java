package selraro.npay.com.tunionbase.activity.activitysecond;

import android.content.Intent;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * 工作 65: 排号 — 取号并打印号票, 叫号, 安排入座, 历史记录.
 */
public class PaiHaoActivityTest extends SheBeiTestBase {

    @Test
    public void takeTicketCallAndSeat() {
        PaiHaoActivity queue = start(PaiHaoActivity.class, intent(PaiHaoActivity.class));
        waitFor(() -> queue.paiHaoAdapter.getAllData().size() == 2);
        assertEquals("湖畔小馆", queue.titletext.getText().toString());
        assertEquals("等待(2)", queue.d1.getText().toString());

        click(queue.quhaoBtn);
        QuHaoActivity quHao = start(QuHaoActivity.class, waitForStarted(queue, QuHaoActivity.class));
        click(quHao.quhaoBtn);
        assertEquals("请输入人数", ShadowToast.getTextOfLatestToast());
        int printed = receipt().length();
        click(quHao.tv1);
        click(quHao.tv0);
        click(quHao.quhaoBtn);
        waitForToast("取号成功");
        String ticket = receipt().substring(printed);
        assertTrue(ticket, ticket.contains("湖畔小馆"));
        assertTrue(ticket, ticket.contains("B007"));
        assertTrue(ticket, ticket.contains("10人"));
        assertTrue(ticket, ticket.contains("等待桌数:0"));

        waitFor(() -> find(queue.recyclerView, "A004　2人") != null);
        click(find(queue.recyclerView, "叫号"));
        click(find(queue.recyclerView, "入座"));
        Intent seatIn = waitForStarted(queue, ChooseRuZuoActivity.class);
        assertEquals("801", seatIn.getStringExtra("record_id"));
        ChooseRuZuoActivity seat = start(ChooseRuZuoActivity.class, seatIn);
        waitFor(() -> seat.linlin.getChildCount() == 3);
        click(seat.sureBtn);
        assertEquals("请选择桌台", ShadowToast.getTextOfLatestToast());
        // 2 人选了 5-8 人的桌, 要确认
        click(find(seat.linlin, "B1　5-8人"));
        click(seat.sureBtn);
        assertEquals("你选择的是5-8人位,确定入座?", dialogClick(DialogAction.POSITIVE).getContentView().getText().toString());
        waitForToast("入座成功");

        click(queue.lishiBtn);
        PaiHaoListActivity history = start(PaiHaoListActivity.class, waitForStarted(queue, PaiHaoListActivity.class));
        waitFor(() -> find(history.getWindow().getDecorView(), "已入座(A1)") != null);
        assertNotNull(find(history.getWindow().getDecorView(), "已过号"));
        click(queue.q2); // 3-4人 的队列只有它的号
        waitFor(() -> find(queue.recyclerView, "B003　4人") != null && queue.paiHaoAdapter.getAllData().size() == 1);
    }

    @Test
    public void ticketShowsWaitOfItsTableSize() {
        // 号票上的等待桌数取人数所在的桌型: 1-2 人第一档 (2 桌在等), 5-8 人第三档 (0 桌)
        QuHaoActivity quHao = start(QuHaoActivity.class, intent(QuHaoActivity.class).putExtra("shopId", "2001").putExtra("shopname", "湖畔小馆"));
        int printed = receipt().length();
        click(quHao.tv2);
        click(quHao.quhaoBtn);
        waitForToast("取号成功");
        assertTrue(receipt().substring(printed).contains("等待桌数:2"));
        ShadowToast.reset();
        printed = receipt().length();
        click(quHao.tv6);
        click(quHao.quhaoBtn);
        waitForToast("取号成功");
        assertTrue(receipt().substring(printed).contains("等待桌数:0"));
    }
}
