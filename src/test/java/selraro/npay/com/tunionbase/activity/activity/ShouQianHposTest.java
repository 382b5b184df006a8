/*
 * Tests HPOS terminal payments from the tender screen in Robolectric: choosing an online terminal,
 * pushing the amount to it over the push socket, and reacting to the terminal's barcode messages.
 * StandInSocket records what the app sends and injects terminal messages, and StandInServer
 * records gateway forms, so the tests assert on both sides. The waiting screen's 30-second timer
 * is controlled by swapping its private timer field before setup. The swapped timer either fires
 * at once or holds the task for the test to run at a chosen moment.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.fenroren.selraro.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Timer;
import java.util.TimerTask;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import standin.StandInServer;
import standin.StandInSocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ShouQianHposTest extends ShouQianTestBase {

    /** 推送连接 (MyActivity 启动时建立的那条) */
    static void connectSocket() {
        //旧连接先断开: 它和新连接同时在替身上进出时, 连接数可能不增
        closeSockets();
        ((BaseApplication) RuntimeEnvironment.getApplication()).socketInitNew();
        waitFor(() -> StandInSocket.clientCount() == 1);
    }

    /** 下单的请求报错 (测试自己的回复) */
    static void orderFails(String action) {
        // The body, stored under the action name in StandInServer.answers, carries code 2001 and a
        // dialog message.
        StandInServer.answers.put(action, "{\"code\":2001,\"msg\":{\"dialog\":\"系统繁忙\"},\"data\":\"\"}");
    }

    /** 打开等付款的界面, 它的 30 秒计时 (timer, 在计时线程上) 一排上就到点, 像等过了 30 秒 */
    static <T extends Activity> T startTimedOut(Class<T> screen, Intent in) {
        ActivityController<T> c = Robolectric.buildActivity(screen, in);
        // The field is swapped after build and before setup, so any schedule call the screen makes
        // from then on uses this Timer.
        ReflectionHelpers.setField(c.get(), "timer", new Timer() {
            @Override
            public void schedule(TimerTask task, long delay) {
                // Only the two-argument schedule is overridden; its delay is replaced by 0, so the
                // task runs on the timer thread as soon as it is queued.
                super.schedule(task, 0);
            }
        });
        return c.setup().get();
    }

    /** 打开等付款的界面, 它的 30 秒计时 (timer) 不自己到点: 排上的任务放进 timeout[0], 由测试来跑 */
    static <T extends Activity> T startHeldTimer(Class<T> screen, Intent in, TimerTask[] timeout) {
        ActivityController<T> c = Robolectric.buildActivity(screen, in);
        ReflectionHelpers.setField(c.get(), "timer", new Timer() {
            @Override
            public void schedule(TimerTask task, long delay) {
                // The task is never run here, and if the screen schedules more than once, only the
                // last task is kept.
                timeout[0] = task;
            }
        });
        return c.setup().get();
    }

    /** activity 启动过几次 next (取走它记下的启动) */
    static int timesStarted(Activity activity, Class<?> next) {
        int n = 0;
        // getNextStartedActivity removes each intent it returns, so the loop drains the record,
        // and a second call counts only starts made after the first.
        for (Intent in; (in = shadowOf(activity).getNextStartedActivity()) != null; ) {
            n += next.getName().equals(in.getComponent().getClassName()) ? 1 : 0;
        }
        return n;
    }

    static boolean sentToTerminal(int from, String... parts) {
        // Only messages received at or after index from are checked, so a caller records the size
        // before the action under test.
        for (String xml : StandInSocket.received.subList(from, StandInSocket.received.size())) {
            boolean all = true;
            for (String p : parts) {
                // All parts must appear in the same message; parts spread over two messages do not
                // count.
                all &= xml.contains(p);
            }
            if (all) {
                return true;
            }
        }
        return false;
    }

    // 结账用 HPOS 收款: 选在线的终端 (离线的不能选), 金额推给终端 H001, 终端扫到付款码, 网关 (https) 收 74.50
    @Test
    public void collectThroughHpos() {
        ShouQianSecondActivity second = ShouQianPayTest.tenders(openBill());
        waitFor(() -> second.wifibean != null && second.padLoginBean != null);
        row(second.linlin, "HPOS").performClick();
        MaterialDialog devices = (MaterialDialog) ShadowDialog.getLatestDialog();
        LinearLayout lin = (LinearLayout) devices.getCustomView().findViewById(R.id.lin);
        row(lin, "吧台HPOS(离线)").performClick();
        waitForToast("HPOS离线");
        row(lin, "前台HPOS").performClick();
        Intent toWait = waitForStarted(second, ShouQianHposDengDaiActivity.class);
        assertEquals("H001", toWait.getStringExtra("hposDevice"));

        // The size is taken before the waiting screen starts, so the pay message it sends lies
        // after this index.
        int sent = StandInSocket.received.size();
        ShouQianHposDengDaiActivity waiting = start(ShouQianHposDengDaiActivity.class, toWait);
        assertEquals("¥74.50", waiting.price.getText().toString());
        waitFor(() -> sentToTerminal(sent, "\"action\":\"pay\"", "\"price\":\"74.50\"", "<device><![CDATA[H001]]>"));
        //终端先发扫码消息 (类型 4): 界面只回确认, 不拿它付款
        StandInSocket.push("4", "{\"action\":\"barcode\",\"menu_order_id\":\"50001\",\"result\":\"134567890123456789\",\"device\":\"H001\"}");
        waitFor(() -> sentToTerminal(sent, "<xml><status><![CDATA[1]]></status></xml>"));
        //终端扫到顾客的付款码
        StandInSocket.push("5", "{\"action\":\"barcode\",\"menu_order_id\":\"50001\",\"result\":\"134567890123456789\",\"device\":\"H001\"}");
        // Only the type-5 message leads to the gateway payment and the success screen.
        Intent done = waitForStarted(waiting, ShouQianHposSuccessActivity.class);
        assertEquals("74.50", StandInServer.lastForm("hpos.php/pay").get("total_fee"));
        String r = receipt();
        assertTrue(r, r.contains("|-HPOS:74.50元"));
        assertEquals("¥ 74.50", start(ShouQianHposSuccessActivity.class, done).price.getText().toString());
    }

    // 30 秒到了下单 (DoPay) 还没答, 终端也没扫码: 提示"数据获取中"并转到支付失败
    @Test
    public void timeoutBeforeOrder() {
        ShouQianSecondActivity second = ShouQianPayTest.tenders(openBill());
        waitFor(() -> second.wifibean != null && second.padLoginBean != null);
        row(second.linlin, "HPOS").performClick();
        clickInDialog("前台HPOS");
        ShouQianHposDengDaiActivity waiting = startTimedOut(ShouQianHposDengDaiActivity.class, waitForStarted(second, ShouQianHposDengDaiActivity.class));
        // With the timer firing at once, neither an order reply nor a scan has arrived, so the
        // failure screen gets the bill amount.
        assertEquals("74.50", waitForStarted(waiting, ShouQianHposFailedActivity.class).getStringExtra("payMoney"));
        assertTrue(ShadowToast.showedToast("数据获取中"));
    }

    // 终端扫了码, 付款的请求 30 秒还没答: 撤销这一单, 撤销的回复来了只转一次支付失败
    @Test
    public void timeoutWhilePaying() throws InterruptedException {
        ShouQianSecondActivity second = ShouQianPayTest.tenders(openBill());
        waitFor(() -> second.wifibean != null && second.padLoginBean != null);
        row(second.linlin, "HPOS").performClick();
        clickInDialog("前台HPOS");
        int sent = StandInSocket.received.size();
        TimerTask[] timeout = new TimerTask[1];
        ShouQianHposDengDaiActivity waiting = startHeldTimer(ShouQianHposDengDaiActivity.class,
                waitForStarted(second, ShouQianHposDengDaiActivity.class), timeout);
        waitFor(() -> sentToTerminal(sent, "\"action\":\"pay\""));
        StandInSocket.push("5", "{\"action\":\"barcode\",\"menu_order_id\":\"50001\",\"result\":\"134567890123456789\",\"device\":\"H001\"}");
        //网关收到了付款, 它的回复还没交给界面 (主线程不走) 就到了 30 秒
        for (int i = 0; i < 500 && StandInServer.lastForm("hpos.php/pay") == null; i++) {
            // Polls at most 500 times at 20 ms each, about 10 seconds, for the gateway to receive
            // the pay form.
            Thread.sleep(20);
        }
        // Running the held task now makes the timeout fire while the pay reply is still pending.
        timeout[0].run();
        settle();
        assertEquals("50001", StandInServer.lastForm("hpos.php/reverse").get("menu_order_id"));
        // Exactly one start of the failure screen is allowed after both the timeout and the
        // reversal reply have been handled.
        assertEquals(1, timesStarted(waiting, ShouQianHposFailedActivity.class));
    }
}
