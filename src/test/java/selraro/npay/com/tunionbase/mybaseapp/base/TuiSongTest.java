/*
 * Checks what BaseApplication does with a frontPay message pushed over its socket: it broadcasts
 * flushRedPoint, shows notification 111 and speaks the text. setUp logs in as 1001 and registers a
 * counter for the local broadcast before socketInitNew opens the connection, so no broadcast is
 * missed. It then waits until StandInSocket sees exactly one client. Each test pushes JSON through
 * push and reads the effects from the counter, the notification manager shadow and the last
 * ShadowTextToSpeech. tearDown unregisters the receiver and closes the sockets, so the next test
 * again starts from zero clients.
 */
package selraro.npay.com.tunionbase.mybaseapp.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static selraro.npay.com.tunionbase.TestSupport.*;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.speech.tts.TextToSpeech;
import android.support.v4.content.LocalBroadcastManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.concurrent.atomic.AtomicInteger;

import selraro.npay.com.tunionbase.mybaseapp.utils.SPUtils;
import standin.StandInSocket;

/**
 * 推送 (BaseApplication 的 socket 消息): frontPay 发给登录的账号 → flushRedPoint 广播 + 通知 + 语音播报;
 * yuyin1 = "0" 只通知不播报; 发给别的账号的消息丢掉.
 */
@RunWith(RobolectricTestRunner.class)
public class TuiSongTest {

    private BaseApplication app;
    /**
     * Counts flushRedPoint broadcasts; each accepted push should add exactly one.
     */
    private final AtomicInteger redPoints = new AtomicInteger();
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            redPoints.incrementAndGet();
        }
    };

    @Before
    public void setUp() {
        startServer();
        // Old connections are closed first, so a client count of 1 can only mean the connection
        // opened by this setUp.
        closeSockets();
        app = (BaseApplication) RuntimeEnvironment.getApplication();
        // The login id is set both in preferences and in the static field, matching the loginId
        // "1001" used in the accepted pushes.
        SPUtils.put(app, "user_id", "1001");
        BaseApplication.userID = "1001";
        BaseApplication.managerID = "";
        LocalBroadcastManager.getInstance(app).registerReceiver(receiver, new IntentFilter("flushRedPoint"));
        //MyActivity 启动时调用
        app.socketInitNew();
        waitFor(() -> StandInSocket.clientCount() == 1);
    }

    @After
    public void tearDown() {
        LocalBroadcastManager.getInstance(app).unregisterReceiver(receiver);
        closeSockets();
    }

    private String push(String loginId, String msg) {
        // loginId and msg are pasted into the JSON unescaped, so they must not contain quotes or
        // backslashes. The timestamp is in seconds.
        return StandInSocket.push("5", "{\"action\":\"frontPay\",\"loginId\":\"" + loginId + "\",\"msg\":\"" + msg
                + "\",\"timestamp\":\"" + System.currentTimeMillis() / 1000 + "\"}");
    }

    private Notification shownNotification() {
        // 111 is the notification id the app posts under; a later push replaces the earlier
        // notification.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(111);
    }

    //等到 Tts 建好 (通知后 1 秒), 再像设备上的语音引擎那样回调初始化成功
    private static ShadowTextToSpeech engineReady() {
        waitFor(() -> ShadowTextToSpeech.getLastTextToSpeechInstance() != null);
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // The spoken text is only read after this call, so the assertions see what the app speaks
        // once the engine reports that it is ready.
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return tts;
    }

    private static String text(Notification n) {
        // String.valueOf turns missing text into "null", so a notification without text fails the
        // equality check instead of throwing.
        return String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    @Test
    public void frontPaySpeaksAndFlushesRedPoint() {
        push("1001", "收款12.50元");
        // engineReady only returns once the TextToSpeech exists, which comes after the
        // notification, so the red-point count and the notification are already in place when they
        // are checked.
        assertEquals("收款12.50元", engineReady().getLastSpokenText());
        assertEquals(1, redPoints.get());
        assertEquals("收款12.50元", text(shownNotification()));
    }

    @Test
    public void otherLoginIdDroppedAndSilentSetting() {
        //语音关闭: 只通知不播报; 先到的别的账号的消息被丢掉 (同一线程按顺序处理)
        SPUtils.put(app, "yuyin1", "0");
        // The 2002 push goes first. Since messages are handled in order on one thread, the single
        // red point and single notification seen after the 1001 push show that the first message
        // was dropped.
        push("2002", "别人的收款");
        push("1001", "收款8元");
        ShadowTextToSpeech tts = engineReady();
        assertEquals(1, redPoints.get());
        assertEquals("收款8元", text(shownNotification()));
        assertNull(tts.getLastSpokenText());
    }
}
