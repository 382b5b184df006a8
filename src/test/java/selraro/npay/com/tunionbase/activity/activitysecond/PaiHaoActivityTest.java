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

        queue.quhaoBtn.performClick();
        QuHaoActivity quHao = start(QuHaoActivity.class, waitForStarted(queue, QuHaoActivity.class));
        quHao.quhaoBtn.performClick();
        assertEquals("请输入人数", ShadowToast.getTextOfLatestToast());
        int printed = receipt().length();
        quHao.tv1.performClick();
        quHao.tv0.performClick();
        quHao.quhaoBtn.performClick();
        waitForToast("取号成功");
        String ticket = receipt().substring(printed);
        assertTrue(ticket, ticket.contains("湖畔小馆"));
        assertTrue(ticket, ticket.contains("B007"));
        assertTrue(ticket, ticket.contains("10人"));
        assertTrue(ticket, ticket.contains("等待桌数:0"));

        waitFor(() -> find(queue.recyclerView, "A004　2人") != null);
        find(queue.recyclerView, "叫号").performClick();
        find(queue.recyclerView, "入座").performClick();
        Intent seatIn = waitForStarted(queue, ChooseRuZuoActivity.class);
        assertEquals("801", seatIn.getStringExtra("record_id"));
        ChooseRuZuoActivity seat = start(ChooseRuZuoActivity.class, seatIn);
        waitFor(() -> seat.linlin.getChildCount() == 3);
        seat.sureBtn.performClick();
        assertEquals("请选择桌台", ShadowToast.getTextOfLatestToast());
        // 2 人选了 5-8 人的桌, 要确认
        find(seat.linlin, "B1　5-8人").performClick();
        seat.sureBtn.performClick();
        assertEquals("你选择的是5-8人位,确定入座?", dialogClick(DialogAction.POSITIVE).getContentView().getText().toString());
        waitForToast("入座成功");

        queue.lishiBtn.performClick();
        PaiHaoListActivity history = start(PaiHaoListActivity.class, waitForStarted(queue, PaiHaoListActivity.class));
        waitFor(() -> find(history.getWindow().getDecorView(), "已入座(A1)") != null);
        assertNotNull(find(history.getWindow().getDecorView(), "已过号"));
    }

    @Test
    public void ticketShowsWaitOfItsTableSize() {
        // 号票上的等待桌数取人数所在的桌型: 1-2 人第一档 (2 桌在等), 5-8 人第三档 (0 桌)
        QuHaoActivity quHao = start(QuHaoActivity.class, intent(QuHaoActivity.class).putExtra("shopId", "2001").putExtra("shopname", "湖畔小馆"));
        int printed = receipt().length();
        quHao.tv2.performClick();
        quHao.quhaoBtn.performClick();
        waitForToast("取号成功");
        assertTrue(receipt().substring(printed).contains("等待桌数:2"));
        ShadowToast.reset();
        printed = receipt().length();
        quHao.tv6.performClick();
        quHao.quhaoBtn.performClick();
        waitForToast("取号成功");
        assertTrue(receipt().substring(printed).contains("等待桌数:0"));
    }
}
