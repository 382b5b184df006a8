/*
 * Runs one end-to-end Robolectric scenario for buying SMS credits against StandInServer. It covers
 * a WeChat payment that the order check reports unpaid, and wallet payments that fail on a wrong
 * password and then on balance until the test overrides the server's answer. It ends with the
 * purchase and consumption records and their detail screens. Helpers and login data come from
 * KeHuTestBase.
 */
package com.fenroren.selraro.wxapi;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.fenroren.selraro.R;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import selraro.npay.com.tunionbase.activity.activity.ChongZhiXiangQingOneActivity;
import selraro.npay.com.tunionbase.activity.activity.JiLuChongZhiActivity;
import selraro.npay.com.tunionbase.activity.activity.KeHuTestBase;
import selraro.npay.com.tunionbase.activity.activity.QunFaXiangQingTwoActivity;
import selraro.npay.com.tunionbase.activity.baseactivity.ChooseBaseActivity;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each step waits for toasts, started intents or list text rather than sleeping, since requests
 * finish on background threads.
 */
public class ChongZhiTest extends KeHuTestBase {

    // 购买营销短信: 微信支付先下单, 回来查单没付; 钱包付被拒, 测试自己的付款回复下充值成功; 看购买和消费记录
    @Test
    public void buySmsCreditsAndSeeRecords() {
        // Built through the controller rather than start(), so the test can pause and resume this
        // screen later.
        ActivityController<ChongZhiActivity> c = Robolectric.buildActivity(ChongZhiActivity.class,
                intent(ChongZhiActivity.class).setAction("chongzhiactivity")).setup();
        ChongZhiActivity buy = c.get();
        assertFalse("打开后就关闭了 (微信 SDK 加载失败?)", buy.isFinishing());
        click(buy.chongzhi2000);
        click(buy.sureBtn); //默认微信支付: 先下单, 再交给微信
        Dialog wait = ShadowDialog.getLatestDialog();
        // The wait dialog closes once the order request is answered, so the payment response below
        // follows an existing order.
        waitFor(() -> !wait.isShowing());

        WXPayEntryActivity entry = start(WXPayEntryActivity.class, intent(WXPayEntryActivity.class));
        PayResp paid = new PayResp();
        paid.errCode = 0;
        // Hands a success code (0) to the payment callback directly; the entry screen finishes
        // after handling it.
        entry.onResp(paid);
        assertTrue(entry.isFinishing());
        // Pausing and resuming runs the screen's order check. The server reports the order unpaid,
        // so the client's success code alone does not complete the purchase.
        c.pause().resume();
        waitForToast("购买失败"); //替身查单: 没有付款

        click(buy.qianbao_choose_btn);
        click(buy.sureBtn);
        Dialog password = ShadowDialog.getLatestDialog();
        // The password dialog shows the chosen amount with two decimals.
        assertEquals("¥ 2000.00", find(password.getWindow().getDecorView(), "¥ 2000.00").getText().toString());
        // Recording starts here, so the check below sees only requests made after the wrong
        // password.
        recordRequests();
        ((EditText) password.findViewById(R.id.ed_password)).setText("999999"); //不是账号的密码: 不付款
        waitForToast("支付密码错误");
        // A wrong password stops before the order request is sent.
        assertFalse(requested("recharge/unifiedorderhm"));
        // A second attempt with the account's password reaches the server, which refuses for lack
        // of balance, and the screen stays open.
        click(buy.sureBtn);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.ed_password)).setText("123456");
        waitForToast("钱包余额不足");
        assertFalse(buy.isFinishing());

        StandInServer.answers.put("recharge/unifiedorderhm", "\"\""); //测试自己的回复: 付款成功
        // The finally block removes the override, so later steps and tests get the server's normal
        // answers.
        try {
            click(buy.sureBtn);
            ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.ed_password)).setText("123456");
            waitForToast("充值成功");
        } finally {
            StandInServer.answers.clear();
        }
        // A successful purchase closes the buy screen.
        assertTrue(buy.isFinishing());

        // A fresh screen is opened because the first one has finished.
        ChongZhiActivity again = start(ChongZhiActivity.class, intent(ChongZhiActivity.class));
        click(again.tv_right); //记录
        // The records screen is built from the intent the records button fired, so its extras
        // match.
        JiLuChongZhiActivity records = start(JiLuChongZhiActivity.class, waitForStarted(again, JiLuChongZhiActivity.class));
        RecyclerView rows = list(records);
        waitForText(rows, "+2000.00");
        // waitForText only proves that a row exists; this also checks order, with the wallet
        // purchase first and an older 1000.00 purchase second.
        waitFor(() -> find(rows.getChildAt(0), "+2000.00") != null && find(rows.getChildAt(1), "+1000.00") != null); //钱包付的这次在最前面
        click(row(rows, "+1000.00"));
        Intent toDetail = waitForStarted(records, ChongZhiXiangQingOneActivity.class);
        // The expected code puts a yyyyMMdd date between a prefix and a sequence suffix. The date
        // is taken from the current time minus a fixed number of seconds, so it moves with the day
        // the test runs.
        String code = "SMS" + new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date((System.currentTimeMillis() / 1000 - 435600) * 1000)) + "0001";
        assertEquals(code, toDetail.getStringExtra("code"));
        ChongZhiXiangQingOneActivity detail = start(ChongZhiXiangQingOneActivity.class, toDetail);
        assertTrue(find(detail.getWindow().getDecorView(), "¥ 1000.00") != null);
        assertTrue(find(detail.getWindow().getDecorView(), code) != null);

        click(records.findViewById(R.id.lin4)); //切到消费记录
        Intent choose = waitForStarted(records, ChooseBaseActivity.class);
        // The records screen asks for the record type through ChooseBaseActivity; the test answers
        // istype 1 via receiveResult instead of driving that screen.
        shadowOf(records).receiveResult(choose, Activity.RESULT_OK, new Intent().putExtra("istype", "1"));
        waitForText(rows, "群发:会员日");
        click(row(rows, "群发:会员日"));
        // Tapping a group-send consumption row opens its detail carrying that record's id.
        assertEquals("802", waitForStarted(records, QunFaXiangQingTwoActivity.class).getStringExtra("id"));
        assertTrue(find(rows, "发消息:13900000001") != null);
    }
}
