/*
 * Walks the customer-service flow from category to ticket to records. The confirm dialog reports a
 * daily limit of three submissions with two left. Cancelling must send no Shop/SubmitBossQuestion
 * request, while submitting sends it and finishes the second screen. The record list then holds
 * three tickets, one of them numbered with the date two days back.
 */
package selraro.npay.com.tunionbase.activity.activity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class KeFuTest extends WoDeTestBase {

    // 联系客服 → 选问题分类 → 提交工单 (先取消一次) → 客服记录
    @Test
    public void submitTicketAndSeeRecords() {
        KeFuActivity kefu = start(KeFuActivity.class, intent(KeFuActivity.class));
        waitForText(kefu, "收款没有到账");
        click(kefu, "设备问题");
        KeFuSecondActivity second = start(KeFuSecondActivity.class, waitForStarted(kefu, KeFuSecondActivity.class));
        assertEquals("设备问题", second.titletext.getText().toString());
        click(second, "打印机不出小票");
        waitForText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "每日提交工单次数最多3次,剩余2次");
        clickInDialog("取消");
        assertFalse(requested("Shop/SubmitBossQuestion"));
        click(second, "打印机不出小票");
        clickInDialog("提交");
        waitForToast("已提交");
        assertTrue(requested("Shop/SubmitBossQuestion") && second.isFinishing());

        kefu.tv_right.performClick();
        KeFuListActivity list = start(KeFuListActivity.class, waitForStarted(kefu, KeFuListActivity.class));
        // BASIC_ISO_DATE formats as yyyyMMdd, which matches the ticket number layout of GD, then
        // the date, then 001.
        waitForText(list, "工单号: GD" + java.time.LocalDate.now().minusDays(2).format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE) + "001"); //前天的工单
        waitForText(list, "未解决");
        waitForText(list, "已解决");
        waitFor(() -> list.recyclerview.getAdapter().getItemCount() == 3);  //刚提交的工单也在 (两张旧的之前)
    }
}
