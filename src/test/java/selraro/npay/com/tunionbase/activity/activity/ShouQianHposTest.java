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
        StandInServer.answers.put(action, "{\"code\":2001,\"msg\":{\"dialog\":\"系统繁忙\"},\"data\":\"\"}");
    }

    /** 打开等付款的界面, 它的 30 秒计时 (timer, 在计时线程上) 一排上就到点, 像等过了 30 秒 */
    static <T extends Activity> T startTimedOut(Class<T> screen, Intent in) {
        ActivityController<T> c = Robolectric.buildActivity(screen, in);
        ReflectionHelpers.setField(c.get(), "timer", new Timer() {
            @Override
            public void schedule(TimerTask task, long delay) {
                super.schedule(task, 0);
            }
        });
        return c.setup().get();
    }

    static boolean sentToTerminal(int from, String... parts) {
        for (String xml : StandInSocket.received.subList(from, StandInSocket.received.size())) {
            boolean all = true;
            for (String p : parts) {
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

        int sent = StandInSocket.received.size();
        ShouQianHposDengDaiActivity waiting = start(ShouQianHposDengDaiActivity.class, toWait);
        assertEquals("¥74.50", waiting.price.getText().toString());
        waitFor(() -> sentToTerminal(sent, "\"action\":\"pay\"", "\"price\":\"74.50\"", "<device><![CDATA[H001]]>"));
        //终端先发扫码消息 (类型 4): 界面只回确认, 不拿它付款
        StandInSocket.push("4", "{\"action\":\"barcode\",\"menu_order_id\":\"50001\",\"result\":\"134567890123456789\",\"device\":\"H001\"}");
        waitFor(() -> sentToTerminal(sent, "<xml><status><![CDATA[1]]></status></xml>"));
        //终端扫到顾客的付款码
        StandInSocket.push("5", "{\"action\":\"barcode\",\"menu_order_id\":\"50001\",\"result\":\"134567890123456789\",\"device\":\"H001\"}");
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
        assertEquals("74.50", waitForStarted(waiting, ShouQianHposFailedActivity.class).getStringExtra("payMoney"));
        assertTrue(ShadowToast.showedToast("数据获取中"));
    }
}
