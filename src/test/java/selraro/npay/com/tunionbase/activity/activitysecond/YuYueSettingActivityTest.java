/*
 * Drives the booking settings screen for shop 2001 through its two sub-screens, days ahead and
 * daily hours, each opened for a result. Robolectric does not route results between activities, so
 * each sub-screen is started by hand from the recorded intent, and its result is handed back with
 * receiveResult. Reopening the screen for 2001 and for 2002 then checks that the saved day count
 * belongs to one shop only.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * 工作 68: 预约设置 — 可预约的日期 (未来几天) 和每天的时段.
 */
public class YuYueSettingActivityTest extends SheBeiTestBase {

    @Test
    public void setDaysAndHours() {
        YuYueSettingActivity setting = start(YuYueSettingActivity.class, intent(YuYueSettingActivity.class).putExtra("shopId", "2001"));
        waitFor(() -> "可预定未来7天".equals(setting.tv1.getText().toString()));
        assertEquals("10:00-22:00", setting.tv2.getText().toString());

        click(setting.lin1);
        ShadowActivity.IntentForResult days = shadowOf(setting).getNextStartedActivityForResult();
        // The test expects riqitype "2" to come out as checktv_3 being checked on the day screen.
        assertEquals("2", days.intent.getStringExtra("riqitype"));
        YuYueRiQiSettingActivity riQi = start(YuYueRiQiSettingActivity.class, days.intent);
        assertEquals(true, riQi.checktv_3.isChecked());
        riQi.ed.setText("");
        click(riQi.tv_right);
        // An empty day count is refused with a toast before anything is returned.
        assertEquals("请填写天数", ShadowToast.getTextOfLatestToast());
        riQi.ed.setText("400");
        // Typing 400 is expected to be capped to 365 in the field itself, before any confirm.
        assertEquals("365", riQi.ed.getText().toString());
        riQi.ed.setText("30");
        click(riQi.tv_right);
        // Hands the day screen's result code and intent back to the settings screen, which updates
        // tv1 from them.
        shadowOf(setting).receiveResult(days.intent, shadowOf(riQi).getResultCode(), shadowOf(riQi).getResultIntent());
        assertEquals("可预定未来30天", setting.tv1.getText().toString());

        click(setting.lin2);
        ShadowActivity.IntentForResult hours = shadowOf(setting).getNextStartedActivityForResult();
        YuYueShiJianDuanSettingActivity shiJian = start(YuYueShiJianDuanSettingActivity.class, hours.intent);
        assertEquals("22:00", shiJian.jieshu_time.getText().toString());
        click(shiJian.sure_btn);
        assertEquals(Activity.RESULT_OK, shadowOf(shiJian).getResultCode());
        // The hours screen is confirmed without changes, so the label must keep the 10:00-22:00
        // read at start.
        shadowOf(setting).receiveResult(hours.intent, Activity.RESULT_OK, shadowOf(shiJian).getResultIntent());
        assertEquals("10:00-22:00", setting.tv2.getText().toString());
        // Settles before reopening so the reloaded screens read the saved value.
        settle();

        // 再打开: 湖畔小馆是刚设的 30 天, 江边小馆还是 7 天
        YuYueSettingActivity again = start(YuYueSettingActivity.class, intent(YuYueSettingActivity.class).putExtra("shopId", "2001"));
        waitFor(() -> "可预定未来30天".equals(again.tv1.getText().toString()));
        YuYueSettingActivity other = start(YuYueSettingActivity.class, intent(YuYueSettingActivity.class).putExtra("shopId", "2002"));
        waitFor(() -> "可预定未来7天".equals(other.tv1.getText().toString()));
    }
}
