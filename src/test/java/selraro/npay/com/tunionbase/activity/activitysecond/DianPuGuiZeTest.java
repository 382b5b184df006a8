/*
 * Walks the shop rules from one settings screen: scan ordering, receipts, table opening and serial
 * numbers. Each sub-screen is started from the intent the settings screen or its parent queued.
 * Choices are fed back with reply() under fixed request codes: 333 and 111 for chooser results,
 * 444 for goods and 999 for the serial result. settle() is called after saves whose replies arrive
 * late, and the scan and receipt screens are reopened to prove their changes were stored.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.app.Activity;
import android.content.Intent;

import com.fenroren.selraro.R;

import org.junit.Test;

import selraro.npay.com.tunionbase.activity.baseactivity.ChooseBaseActivity;
import selraro.npay.com.tunionbase.activity.activity.DianPuSettingActivity;
import selraro.npay.com.tunionbase.activity.activity.DianPuTestBase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * 工作 52: 点单和小票规则 — 扫码点单改为自动接单、不显示总计, 小票打印发票二维码 (再进时还是), 开台自动带上两样商品, 流水号改为连续数字.
 */
public class DianPuGuiZeTest extends DianPuTestBase {

    @Test
    public void autoConfirmOpenTableGoodsAndSerialNumbers() {
        DianPuSettingActivity set = start(DianPuSettingActivity.class, intent(DianPuSettingActivity.class));
        // The settings load asynchronously; the serial row must exist and show 随机4位数字 before
        // anything is clicked.
        waitFor(() -> set.findViewById(R.id.liushuihao) != null && "随机4位数字".equals(text(set, R.id.liushuihao)));

        // 扫码点单: 手动接单 -> 自动接单
        click(set.findViewById(R.id.saomadiandan));
        SaoMaDianDanSettingActivity scan = start(SaoMaDianDanSettingActivity.class, waitForStarted(set, SaoMaDianDanSettingActivity.class));
        waitFor(() -> "手动接单".equals(scan.tv4.getText().toString()));
        assertEquals("09:00-22:00", scan.tv1.getText().toString());
        click(scan.tv4);
        // Request code 333 with istype 1 turns accept mode into 自动接单.
        reply(scan, ChooseBaseActivity.class, 333, Activity.RESULT_OK, new Intent().putExtra("istype", "1"));
        assertEquals("自动接单", scan.tv4.getText().toString());
        settle(); //这次保存的回复晚到会把 tv2 改回"显示", 下次保存就读到它
        click(scan.tv2);
        // Code 111 with istype 1 sets the total display to 不显示, which the reopened screen must
        // still show.
        reply(scan, ChooseBaseActivity.class, 111, Activity.RESULT_OK, new Intent().putExtra("istype", "1"));
        settle();
        SaoMaDianDanSettingActivity scanAgain = start(SaoMaDianDanSettingActivity.class, intent(SaoMaDianDanSettingActivity.class));
        waitFor(() -> "自动接单 不显示 09:00-22:00".equals(scanAgain.tv4.getText() + " " + scanAgain.tv2.getText() + " " + scanAgain.tv1.getText()));

        // 小票: 收银小票打印发票二维码, 再进时还是打印
        XiaoPianSettingActivity receipt = start(XiaoPianSettingActivity.class, intent(XiaoPianSettingActivity.class));
        settle();
        // Started-for-result intents left by earlier screens are taken off one per call until none
        // remain. The later peek then sees only the chooser opened by lin1.
        while (shadowOf(receipt).getNextStartedActivityForResult() != null) {
            // 先前打开过的界面
        }
        click(receipt, R.id.lin1);
        waitFor(() -> shadowOf(receipt).peekNextStartedActivityForResult() != null);
        reply(receipt, ChooseBaseActivity.class, 111, Activity.RESULT_OK, new Intent().putExtra("istype", "1"));
        settle();
        assertEquals("打印", receipt.tv1.getText().toString());
        XiaoPianSettingActivity receiptAgain = start(XiaoPianSettingActivity.class, intent(XiaoPianSettingActivity.class));
        waitFor(() -> "打印".equals(receiptAgain.tv1.getText().toString()));

        // 开台: 按人数带回锅肉和柠檬茶
        click(set.findViewById(R.id.kaitaishezhi));
        KaiTaiSettingActivity open = start(KaiTaiSettingActivity.class, waitForStarted(set, KaiTaiSettingActivity.class));
        click(open.addBtn1);
        KaiTaiChooseGoodsActivity choose = start(KaiTaiChooseGoodsActivity.class, shadowOf(open).peekNextStartedActivity());
        click(choose, R.id.gouwuche_re); //菜单还没到就点购物车
        waitFor(() -> choose.caiping_recycleView.getAdapter() != null);
        // Rows 1 and 5 are the same two dishes as in the set-meal test.
        row(choose.caiping_recycleView, 1).findViewById(R.id.jia_btn).performClick();
        row(choose.caiping_recycleView, 5).findViewById(R.id.jia_btn).performClick();
        choose.tv_right.performClick();
        reply(open, KaiTaiChooseGoodsActivity.class, 444, Activity.RESULT_OK, result(choose));
        // Both chosen dishes appear as rows; removing row 1 leaves one.
        assertEquals(2, open.item_lin1.getChildCount());
        open.item_lin1.getChildAt(1).findViewById(R.id.yichu_btn).performClick();
        assertEquals(1, open.item_lin1.getChildCount());

        // 流水号: 随机 -> 连续数字, 从 7 开始
        click(set.findViewById(R.id.liushuihao));
        selraro.npay.com.tunionbase.activity.activitysecond.LiuShuiHaoSettingActivity serial =
                start(LiuShuiHaoSettingActivity.class, shadowOf(set).peekNextStartedActivity());
        click(serial.tv1);
        // istype 0 picks consecutive numbers. The start value 7 comes back through code 999 and is
        // shown zero-padded as 007.
        reply(serial, ChooseBaseActivity.class, 111, Activity.RESULT_OK, new Intent().putExtra("istype", "0"));
        serial.ed2.setText("7");
        click(serial.findViewById(R.id.sure_btn));
        reply(set, LiuShuiHaoSettingActivity.class, 999, Activity.RESULT_OK, result(serial));
        assertEquals("连续数字 007", text(set, R.id.liushuihao));
    }

}
