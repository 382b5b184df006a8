/*
 * Covers stored-value recharges paid through an HPOS terminal. tenders() connects the push socket
 * and opens the tender screen for member 6001 with 200 paid and 30 bonus. Each test then picks a
 * terminal, checks what was sent to it over StandInSocket, and plays the terminal's side by
 * pushing a barcode message. The message count is taken before the waiting screen starts, so only
 * messages from this payment are matched. Helpers from ShouQianHposTest are used for the
 * failed-order and timeout cases.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.fenroren.selraro.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.TimerTask;

import standin.StandInServer;
import standin.StandInSocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ChuZhiKaHposTest extends ShouQianTestBase {

    //给 6001 充 200 送 30 的收款方式界面, 终端已连上推送
    private static ChuZhiKaChongZhiSecondActivity tenders() {
        // Connects the socket before the screen starts, then passes shop 2001, guest 6001, chong
        // 200 and song 30.
        ShouQianHposTest.connectSocket();
        Intent in = intent(ChuZhiKaChongZhiSecondActivity.class);
        in.putExtra("shopId", "2001");
        in.putExtra("guestId", "6001");
        in.putExtra("chong", "200");
        in.putExtra("song", "30");
        return start(ChuZhiKaChongZhiSecondActivity.class, in);
    }

    // 储值卡充值 200 用 HPOS 收款: 选在线终端, 金额推给终端, 终端扫到付款码, 网关 (hpos.php) 付款成功
    @Test
    public void rechargeThroughHpos() {
        ChuZhiKaChongZhiSecondActivity tenders = tenders();
        // The HPOS row is tapped only after the tender rows, wifibean and padLoginBean have all
        // loaded.
        waitFor(() -> tenders.linlin.getChildCount() > 0 && tenders.wifibean != null && tenders.padLoginBean != null);
        row(tenders.linlin, "HPOS").performClick();
        LinearLayout lin = (LinearLayout) ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView().findViewById(R.id.lin);
        // Choosing the offline terminal only shows "HPOS离线" and leaves the dialog open, so the
        // online one can be chosen next.
        row(lin, "吧台HPOS(离线)").performClick();
        waitForToast("HPOS离线");
        row(lin, "前台HPOS").performClick();

        // The count taken here is passed to sentToTerminal so that earlier socket messages are not
        // matched.
        int sent = StandInSocket.received.size();
        ChuZhiKaHposDengDaiActivity waiting = start(ChuZhiKaHposDengDaiActivity.class,
                waitForStarted(tenders, ChuZhiKaHposDengDaiActivity.class));
        // The message to terminal H001 must carry order 80001 and the amount 200.00.
        waitFor(() -> ShouQianHposTest.sentToTerminal(sent, "\"indent_id\":\"80001\"", "\"price\":\"200.00\"", "[H001]"));
        //终端扫到顾客的付款码
        StandInSocket.push("5", "{\"action\":\"barcode\",\"result\":\"134567890123456789\",\"device\":\"H001\"}");
        Intent done = waitForStarted(waiting, ShouQianHposSuccessActivity.class);
        assertEquals("200", done.getStringExtra("payMoney"));
        // The success screen gets the paid amount "200" and the isChuZhiKa flag.
        assertTrue(done.getBooleanExtra("isChuZhiKa", false));

        //网关收到付款 (像真网关通知服务器) 就记下充值: 储值余额 300 + 200 + 30, 交易记录里是 HPOS 的这笔充值
        CoumsterDetailsActivity details = start(CoumsterDetailsActivity.class, intent(CoumsterDetailsActivity.class).putExtra("guestId", "6001"));
        waitForText(details.findViewById(R.id.sc), "13900000001");
        // 300 + 200 + 30 = 530.00 once the payment has been recorded.
        assertEquals("530.00", details.tv3.getText().toString());
        JiaoYiActivity jy = start(JiaoYiActivity.class, intent(JiaoYiActivity.class));
        waitFor(() -> jy.adapter.getAllData().size() > 0);
        assertTrue(JiaoYiShuJuTest.listed(jy, "¥ 200.00") != null);
        assertTrue(find(row(list(jy), "¥ 200.00"), "HPOS") != null);
    }

    // 充值 200 组合收款: 现金 150 + HPOS 50, 终端扫到付款码, 网关只收 HPOS 的 50, 记下充值
    @Test
    public void rechargeSplitWithHpos() {
        ChuZhiKaChongZhiSecondActivity tenders = tenders();
        waitFor(() -> tenders.linlin.getChildCount() > 0);
        row(tenders.linlin, "组合支付").performClick();
        ZuHePayFirstChuZhiKaActivity first = start(ZuHePayFirstChuZhiKaActivity.class, waitForStarted(tenders, ZuHePayFirstChuZhiKaActivity.class));
        waitFor(() -> first.linlin.getChildCount() > 0);
        find(first.linlin, "现金").performClick();
        find(first.linlin, "HPOS").performClick();
        first.sureBtn.performClick();
        // The split dialog lists the two chosen tenders; setting the first (cash) to 150 leaves 50
        // for HPOS.
        LinearLayout parts = (LinearLayout) ShadowDialog.getLatestDialog().findViewById(R.id.lin);
        ((EditText) parts.getChildAt(0).findViewById(R.id.price_ed)).setText("150");
        ShadowDialog.getLatestDialog().findViewById(R.id.queren_btn).performClick();
        clickInDialog("前台HPOS");

        int sent = StandInSocket.received.size();
        ZuHePaySecondChuZhiKaActivity pay = start(ZuHePaySecondChuZhiKaActivity.class, waitForStarted(first, ZuHePaySecondChuZhiKaActivity.class));
        // Only the HPOS share, 50.00, is sent to the terminal.
        waitFor(() -> ShouQianHposTest.sentToTerminal(sent, "\"price\":\"50.00\"", "[H001]"));
        StandInSocket.push("5", "{\"action\":\"barcode\",\"result\":\"134567890123456789\",\"device\":\"H001\"}");
        waitForStarted(pay, ChuZhiKaChongZhiActivity.class);
        // hpos.php/pay is charged 50.00, while the recharge order still records the full 200.
        assertEquals("50.00", StandInServer.lastForm("hpos.php/pay").get("total_fee"));
        assertEquals("200", StandInServer.lastForm("miniapps/rechargemoney").get("price"));

        //收完 (indentdone) 会员的储值余额加上了充的和送的: 300 + 200 + 30
        CoumsterDetailsActivity details = start(CoumsterDetailsActivity.class, intent(CoumsterDetailsActivity.class).putExtra("guestId", "6001"));
        waitForText(details.findViewById(R.id.sc), "13900000001");
        assertEquals("530.00", details.tv3.getText().toString());
    }

    // 充值单 (rechargemoney) 没下成: 取消只提示"数据获取中" (还没有单可撤销), 30 秒没付款转到支付失败
    @Test
    public void orderFailedThenCancel() {
        ChuZhiKaChongZhiSecondActivity tenders = tenders();
        waitFor(() -> tenders.linlin.getChildCount() > 0 && tenders.wifibean != null && tenders.padLoginBean != null);
        row(tenders.linlin, "HPOS").performClick();
        clickInDialog("前台HPOS");
        ShouQianHposTest.orderFails("miniapps/rechargemoney");
        // orderFails is set before the waiting screen starts, so the rechargemoney call fails and
        // no order exists to reverse.
        ChuZhiKaHposDengDaiActivity waiting = ShouQianHposTest.startTimedOut(ChuZhiKaHposDengDaiActivity.class,
                waitForStarted(tenders, ChuZhiKaHposDengDaiActivity.class));
        waiting.tv_left.performClick();
        // Cancelling with no order only shows "数据获取中"; the failed screen still follows, flagged as
        // a card recharge.
        assertEquals("数据获取中", ShadowToast.getTextOfLatestToast());
        assertTrue(waitForStarted(waiting, ShouQianHposFailedActivity.class).getBooleanExtra("isChuZhiKa", false));
    }

    // 充值单已下, 终端 30 秒没扫码: 撤销这一单, 撤销的回复来了只转一次支付失败
    @Test
    public void timeoutReversesOnce() {
        ChuZhiKaChongZhiSecondActivity tenders = tenders();
        waitFor(() -> tenders.linlin.getChildCount() > 0 && tenders.wifibean != null && tenders.padLoginBean != null);
        row(tenders.linlin, "HPOS").performClick();
        clickInDialog("前台HPOS");
        int sent = StandInSocket.received.size();
        // Holds the timeout task so the test can fire it directly instead of waiting 30 seconds.
        TimerTask[] timeout = new TimerTask[1];
        ChuZhiKaHposDengDaiActivity waiting = ShouQianHposTest.startHeldTimer(ChuZhiKaHposDengDaiActivity.class,
                waitForStarted(tenders, ChuZhiKaHposDengDaiActivity.class), timeout);
        waitFor(() -> ShouQianHposTest.sentToTerminal(sent, "\"indent_id\":\"80001\""));
        // Fired only after order 80001 was sent, so the reverse request carries that id.
        timeout[0].run();
        settle();
        assertEquals("80001", StandInServer.lastForm("hpos.php/reverse").get("indent_id"));
        // The failed screen is started exactly once, even though the reverse reply also arrives.
        assertEquals(1, ShouQianHposTest.timesStarted(waiting, ShouQianHposFailedActivity.class));
    }
}
