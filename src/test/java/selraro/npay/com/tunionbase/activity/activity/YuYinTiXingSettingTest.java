/*
 * Checks that switching off front-pay speech is kept and affects pushes. The test flips switch 1
 * in the reminder settings and confirms the choice survives a restart of the screen. It then
 * reconnects the app's socket and pushes one front-pay and one after-pay message. Both show as a
 * notification, but only the after-pay text is spoken.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.support.v7.widget.SwitchCompat;

import com.fenroren.selraro.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.time.Duration;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.utils.SPUtils;
import standin.StandInSocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class YuYinTiXingSettingTest extends WoDeTestBase {

    /**
     * Builds the push JSON for login 1001 with a timestamp in seconds. msg is pasted in without
     * escaping, so it must not contain quotes.
     */
    static void push(String action, String msg) {
        StandInSocket.push("5", "{\"action\":\"" + action + "\",\"loginId\":\"1001\",\"msg\":\"" + msg
                + "\",\"timestamp\":\"" + System.currentTimeMillis() / 1000 + "\"}");
    }

    // 提醒设置关掉先付款的语音, 推送来了只显示通知不播报; 后付款照常播报
    @Test
    public void switchOffSpeechForFrontPay() {
        YuYinTiXingSettingActivity set = start(YuYinTiXingSettingActivity.class, intent(YuYinTiXingSettingActivity.class));
        SwitchCompat frontPay = set.findViewById(R.id.switch_btn_1);
        // Both switches start on, and the test waits for the loaded settings before flipping
        // switch 1.
        waitFor(() -> frontPay.isChecked() && ((SwitchCompat) set.findViewById(R.id.switch_btn_3)).isChecked());
        frontPay.performClick();
        // Turning it off stores "0" under yuyin1, which a new settings screen reads back as off.
        waitFor(() -> "0".equals(SPUtils.getString(set, "yuyin1", "")));
        set.finish();
        YuYinTiXingSettingActivity again = start(YuYinTiXingSettingActivity.class, intent(YuYinTiXingSettingActivity.class));
        assertFalse(((SwitchCompat) again.findViewById(R.id.switch_btn_1)).isChecked());

        Context app = RuntimeEnvironment.getApplication();
        // Earlier connections are closed before the app reconnects, and the wait for one client
        // makes sure the pushes reach exactly that connection.
        closeSockets();
        ((BaseApplication) app).socketInitNew();
        waitFor(() -> StandInSocket.clientCount() == 1);
        push("frontPay", "3号桌已付款68元");
        push("afterPay", "5号桌结账120元");
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        //两条推送都显示成通知 (同一个通知 id, 后一条替换前一条)
        waitFor(() -> shadowOf(nm).getAllNotifications().size() == 1 && "5号桌结账120元".equals(
                shadowOf(nm).getAllNotifications().get(0).extras.getString(Notification.EXTRA_TEXT)));
        // Two seconds of main-looper time are run so delayed work after the pushes can happen
        // before the speech engine is checked.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);  //语音引擎准备好了
        // Only the after-pay text was spoken, because front-pay speech is off.
        assertEquals("[5号桌结账120元]", shadowOf(tts).getSpokenTextList().toString());
    }
}
