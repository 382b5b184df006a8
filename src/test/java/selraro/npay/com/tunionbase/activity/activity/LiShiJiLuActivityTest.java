package selraro.npay.com.tunionbase.activity.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fenroren.selraro.R;

import org.junit.Test;

import selraro.npay.com.tunionbase.activity.activitysecond.DingDanTestBase;
import selraro.npay.com.tunionbase.activity.activitysecond.DingdanDeatilsActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * 历史订单 (job 22): 控制台 "历史订单" -> 当天的订单, 已拒绝的单看详情, 已完成的单看订单详情
 */
public class LiShiJiLuActivityTest extends DingDanTestBase {

    // job 22
    @Test
    public void lookUpHistory() {
        LiShiJiLuActivity history = start(LiShiJiLuActivity.class, intent(LiShiJiLuActivity.class)
                .putExtra("shopId", "2001").putExtra("shopName", "湖畔小馆"));
        assertEquals("历史订单", history.titletext.getText().toString());
        waitFor(() -> history.adapter.getAllData().size() == 2);
        RecyclerView rv = list(history);
        View first = row(rv, 0);
        assertEquals("A1/2人", ((TextView) first.findViewById(R.id.textView13)).getText().toString());
        assertEquals("已完成", ((TextView) first.findViewById(R.id.zhuohao)).getText().toString());
        assertEquals("已拒绝", ((TextView) row(rv, 1).findViewById(R.id.zhuohao)).getText().toString());
        assertEquals("(有退单)", ((TextView) row(rv, 1).findViewById(R.id.price)).getText().toString());

        row(rv, 1).performClick();
        XiangQingThirdActivity refused = startFor(XiangQingThirdActivity.class, waitForStarted(history, XiangQingThirdActivity.class));
        waitForText(refused.detailsTv7, "¥46.50");
        assertNotNull(find(refused.cai_lin, "退单"));

        row(rv, 0).performClick();
        assertEquals("70001", waitForStarted(history, DingdanDeatilsActivity.class).getStringExtra("indentId"));
    }
}
