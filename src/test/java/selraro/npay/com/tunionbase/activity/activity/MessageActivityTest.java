/*
 * Exercises MessageActivity. The first test opens the list, which must also mark messages read,
 * then follows withdrawal and refund details and the settings button. The other two tests check
 * that a system message starts only one screen, and that a reused row's label resets when a role 6
 * message is followed by a role 1 message. The first two tests use StandInServer's default five
 * messages. The last one replaces the merchant/MessageList answer before the screen starts.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.fenroren.selraro.R;

import org.junit.Test;

import selraro.npay.com.tunionbase.mainfragment.adapter.BFragmentAdapter;
import selraro.npay.com.tunionbase.mainfragment.holder.BFragmentViewHolder;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MessageActivityTest extends WoDeTestBase {

    // 消息中心 (已读) → 提现详情 (取消一次再重新打印) → 退款详情 → 消息设置
    @Test
    public void readMessages() {
        MessageActivity msg = start(MessageActivity.class, intent(MessageActivity.class));
        RecyclerView rv = msg.findViewById(R.id.recyclerview);
        // Five items in the adapter and at least one row laid out; the row lookups need attached
        // child views, not only adapter data.
        waitFor(() -> rv.getAdapter().getItemCount() == 5 && rv.getChildCount() > 0);
        // Merely opening the screen must send merchant/IsRead.
        assertTrue(requested("merchant/IsRead"));
        rv.scrollToPosition(0);  //新到旧: 最新的提现在最上面, 打开时滚到了底部
        waitForText(rv, "提现成功");
        waitForText(rv, "¥ 500.00");
        waitForText(rv, "招商银行(5678)");
        assertEquals(null, findShown(row(rv, "实时到账"), ": "));  //实时到账的第三行只有店名, 不留冒号

        click(row(rv, "提现成功"), "查看详情");
        Intent in = waitForStarted(msg, NoticeDeatilsActivity.class);
        NoticeDeatilsActivity detail = start(NoticeDeatilsActivity.class, in);
        assertEquals("提现详情", detail.titletext.getText().toString());
        assertEquals("¥ 500.00", text(detail, R.id.details_tv_mo_7));
        click(detail, "重新打印");
        // Cancelling the confirm dialog must not send merchant/PrinterOnceMore. Only the second
        // try, which is confirmed, sends it.
        clickInDialog("取消");
        assertFalse(requested("merchant/PrinterOnceMore"));
        click(detail, "重新打印");
        clickInDialog("确定");
        waitFor(() -> requested("merchant/PrinterOnceMore"));

        // Scrolling to position 3 binds the refund row so that row(rv, "退款成功") can find it among
        // the attached children.
        rv.scrollToPosition(3);
        waitForText(rv, "退款成功");
        click(row(rv, "退款成功"), "查看详情");
        TuiKuanXiangQingActivity refund = start(TuiKuanXiangQingActivity.class, waitForStarted(msg, TuiKuanXiangQingActivity.class));
        assertEquals("湖畔小馆", text(refund, R.id.tv2));
        assertEquals("¥ 38.00", text(refund, R.id.tv4));

        msg.tv_right.performClick();
        start(TuiSongActivity.class, waitForStarted(msg, TuiSongActivity.class));
    }

    // 系统消息的查看详情只打开网页这一屏, 不再叠一个消息详情
    @Test
    public void systemMessageOpensOneScreen() {
        MessageActivity msg = start(MessageActivity.class, intent(MessageActivity.class));
        RecyclerView rv = msg.findViewById(R.id.recyclerview);
        waitFor(() -> rv.getAdapter().getItemCount() == 5 && rv.getChildCount() > 0);
        // Position 4, the last of the five, holds the system message.
        rv.scrollToPosition(4);
        waitForText(rv, "系统升级通知");
        click(row(rv, "系统升级通知"), "查看详情");
        waitForStarted(msg, WebViewActivity.class);
        // waitForStarted has already taken the WebViewActivity intent, so null here means no
        // second activity was started after it.
        assertNull(shadowOf(msg).getNextStartedActivity());
    }

    // 收银提醒用过的行再显示订单提醒: 写回 "桌号", 不留 "收银点"
    @Test
    public void orderReminderAfterCashierReminder() {
        // fastjson's toJSONString on a String gives a quoted JSON string with its inner quotes
        // escaped, so each message field holds JSON text rather than a nested object.
        String order = JSON.toJSONString("{\"update_time\":\"2024-05-01 12:00\",\"remark\":\"\",\"total_price\":\"88\",\"shop_name\":\"湖畔小馆\",\"zhuohao\":\"A1\",\"do_code\":\"12\"}");
        // Both messages carry the same payload and differ only in role, 6 and 1, so only the role
        // can change what the row shows.
        StandInServer.answers.put("merchant/MessageList", "[{\"message_id\":\"7102\",\"role\":\"6\",\"message\":" + order
                + "},{\"message_id\":\"7101\",\"role\":\"1\",\"message\":" + order + "}]");
        MessageActivity msg = start(MessageActivity.class, intent(MessageActivity.class));
        BFragmentAdapter adapter = (BFragmentAdapter) ((RecyclerView) msg.findViewById(R.id.recyclerview)).getAdapter();
        waitFor(() -> adapter.getItemCount() == 2);
        // The adapter's order is not assumed. six is the index of the role 6 message, 0 or 1, and
        // 1 - six is the role 1 message.
        int six = "6".equals(adapter.getB().get(0).getRole()) ? 0 : 1;
        // A single holder bound twice mimics a recycled row. The second bind must overwrite what
        // the first one wrote into tv.
        BFragmentViewHolder holder = adapter.createViewHolder(msg.findViewById(R.id.recyclerview), 0);
        adapter.bindViewHolder(holder, six);
        adapter.bindViewHolder(holder, 1 - six);
        assertEquals("桌号", ((TextView) holder.itemView.findViewById(R.id.tv)).getText().toString());
    }
}
