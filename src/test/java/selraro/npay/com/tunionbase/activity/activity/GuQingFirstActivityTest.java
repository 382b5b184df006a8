/*
 * Checks selling out dishes. From store management the second goods row opens the sold-out page
 * for dish 502: its big portion is sold out for two hours and its small portion, sold out by
 * count, is cancelled. Dish 501 has no portions; it is sold out for an hour and then cancelled.
 * The duration picker's result is returned with reply, and the page is reopened from the same
 * intent after each change. assertLeft parses the countdown shown for a timed sell-out.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.fenroren.selraro.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 工作 47: 沽清 — 鱼香肉丝的大份按时长沽清, 取消小份的按份数沽清; 再进沽清页两样都显示出来. 回锅肉整道菜沽清再取消.
 */
public class GuQingFirstActivityTest extends DianPuTestBase {

    @Test
    public void soldOutBigPortionForTwoHoursAndCancelSmall() {
        StoreManagementActivity store = start(StoreManagementActivity.class, intent(StoreManagementActivity.class));
        waitFor(() -> store.goodsRecycleView.getAdapter() != null);
        // Row index 1 is the dish with id 502.
        row(store.goodsRecycleView, 1).findViewById(R.id.guqing_btn).performClick();
        Intent in = waitForStarted(store, GuQingFirstActivity.class);
        assertEquals("502", in.getStringExtra("goodid"));

        GuQingFirstActivity first = start(GuQingFirstActivity.class, in);
        waitFor(() -> first.lin.getChildCount() == 2);
        TextView small = (TextView) first.lin.getChildAt(1).findViewById(R.id.shijian_tv);
        // The small portion starts sold out by count, shown as selling out after 5 more portions.
        assertEquals("售完5份后沽清", small.getText().toString());

        first.lin.getChildAt(0).findViewById(R.id.guqing_btn).performClick();
        GuQingActivity set = start(GuQingActivity.class, waitForStarted(first, GuQingActivity.class));
        assertEquals("大份", set.checktv_title_2.getText().toString());
        // Confirming before any duration is chosen must stop with a toast.
        set.tv_right.performClick();
        assertEquals("请选择时长", ShadowToast.getTextOfLatestToast());
        set.shijian_btn.performClick();
        // reply returns hour 2 under request code 123, as if it had been chosen in the picker.
        reply(set, ChooseGuQingTimeActivity.class, 123, Activity.RESULT_OK, new Intent().putExtra("hour", 2));
        assertEquals("2小时", set.shijian_tv.getText().toString());
        set.tv_right.performClick();
        waitFor(set::isFinishing);

        // 回到沽清页: 大份显示剩余时间 (近 2 小时), 按钮是取消
        GuQingFirstActivity back = start(GuQingFirstActivity.class, in);
        waitFor(() -> back.lin.getChildCount() == 2);
        // The page was reopened right after saving, so the countdown must be just under two hours.
        assertLeft(2, text(back.lin.getChildAt(0), R.id.shijian_tv));
        assertEquals("取消", text(back.lin.getChildAt(0), R.id.guqing_btn));

        // 取消小份后列表重新载入, 小份又可以沽清
        android.view.View old = back.lin.getChildAt(1);
        // The old row view is kept so that the wait can tell the list was rebuilt and not just
        // relabelled.
        old.findViewById(R.id.guqing_btn).performClick();
        waitFor(() -> back.lin.getChildCount() == 2 && back.lin.getChildAt(1) != old);
        assertEquals("沽清", text(back.lin.getChildAt(1), R.id.guqing_btn));
        assertEquals("取消", text(back.lin.getChildAt(0), R.id.guqing_btn));

        // 回锅肉没有规格: 整道菜沽清 1 小时, 再取消
        Intent pork = new Intent(in).putExtra("goodid", "501");
        // The same intent with goodid 501 is used. This page shows single title, button and time
        // fields instead of rows.
        GuQingFirstActivity whole = start(GuQingFirstActivity.class, pork);
        waitFor(() -> "回锅肉".equals(whole.checktv_title.getText().toString()));
        assertEquals("沽清", whole.guqing_btn.getText().toString());
        whole.guqing_btn.performClick();
        GuQingActivity hour = start(GuQingActivity.class, waitForStarted(whole, GuQingActivity.class));
        hour.shijian_btn.performClick();
        reply(hour, ChooseGuQingTimeActivity.class, 123, Activity.RESULT_OK, new Intent().putExtra("hour", 1));
        hour.tv_right.performClick();
        waitFor(hour::isFinishing);
        GuQingFirstActivity sold = start(GuQingFirstActivity.class, pork);
        waitFor(() -> "取消".equals(sold.guqing_btn.getText().toString()));
        // The one-hour sell-out is checked the same way as the two-hour portion.
        assertLeft(1, sold.shijian_tv.getText().toString());
        sold.guqing_btn.performClick();
        waitFor(() -> "沽清".equals(sold.guqing_btn.getText().toString()));
    }

    /** "沽清剩余时间 01:59:58": 剩下的是设的小时数 (差一分钟以内) */
    private static void assertLeft(int hours, String shown) {
        Matcher m = Pattern.compile("沽清剩余时间 (\\d\\d):(\\d\\d):(\\d\\d)").matcher(shown);
        assertTrue(shown, m.matches());
        // Example: 01:59:58 gives 1*3600 + 59*60 + 58 = 7198 seconds.
        int left = Integer.parseInt(m.group(1)) * 3600 + Integer.parseInt(m.group(2)) * 60 + Integer.parseInt(m.group(3));
        // For 2 hours the accepted range is 7141 to 7200 seconds, so up to a minute may pass
        // between saving and reading.
        assertTrue(shown, left > hours * 3600 - 60 && left <= hours * 3600);
    }

    private static String text(android.view.View row, int id) {
        // Reads a TextView by id within one row view.
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
