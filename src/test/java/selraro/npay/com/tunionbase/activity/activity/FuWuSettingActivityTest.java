/*
 * Follows the service-prompt flow from the shop list to the settings screen of shop 2002 and on to
 * its text editor. The editor is started from the intent that the settings screen launched for a
 * result, and the second edit is handed back with receiveResult. Reopening the settings for both
 * shops shows the saved prompt for 2002 only.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import selraro.npay.com.tunionbase.activity.activitysecond.DingDanTestBase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * 服务设置: 工作台 服务 的设置 -> 选店铺 -> 等待提示 (先空着保存, 再写一句)
 */
public class FuWuSettingActivityTest extends DingDanTestBase {

    @Test
    public void changeServicePrompt() {
        FuWuChooseShopsActivity shops = start(FuWuChooseShopsActivity.class, intent(FuWuChooseShopsActivity.class));
        waitFor(() -> shops.lin.getChildCount() == 2);
        click(shops.lin, "江边小馆");
        Intent toSetting = waitForStarted(shops, FuWuSettingActivity.class);
        // Picking 江边小馆 passes its shop id, 2002.
        assertEquals("2002", toSetting.getStringExtra("shopid"));

        FuWuSettingActivity setting = start(FuWuSettingActivity.class, toSetting);
        waitForText(setting.tv1, "1分钟");
        assertEquals("江边小馆", setting.titletext.getText().toString());
        assertEquals("马上为您服务,请稍等", setting.tv2.getText().toString());

        setting.lin2.performClick();
        ShadowActivity.IntentForResult toEdit = shadowOf(setting).getNextStartedActivityForResult();
        FuWuSettingEditActivity edit = start(FuWuSettingEditActivity.class, toEdit.intent);
        edit.shop_show_setting_intro_edit.setText("");
        edit.tv_right.performClick();
        // Saving an empty text returns the existing prompt as content, not an empty string.
        assertEquals("马上为您服务,请稍等", shadowOf(edit).getResultIntent().getStringExtra("content"));

        edit = start(FuWuSettingEditActivity.class, toEdit.intent);
        edit.shop_show_setting_intro_edit.setText("请稍候,服务员马上到");
        edit.tv_right.performClick();
        // The editor's own result code and intent are passed on, so the settings screen handles
        // them as a real return.
        shadowOf(setting).receiveResult(toEdit.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertEquals("请稍候,服务员马上到", setting.tv2.getText().toString());

        //保存了: 再打开这家店的设置是新提示, 另一家店 (湖畔小馆) 的不变
        settle();
        // settle above lets the save finish, so the reopened screen must load the new prompt.
        FuWuSettingActivity again = start(FuWuSettingActivity.class, toSetting);
        waitForText(again.tv2, "请稍候,服务员马上到");
        // The copied intent changes only shopid, to 2001, which shows that the saved prompt
        // belongs to one shop.
        FuWuSettingActivity other = start(FuWuSettingActivity.class, new Intent(toSetting).putExtra("shopid", "2001"));
        waitForText(other.tv1, "1分钟");
        assertEquals("马上为您服务,请稍等", other.tv2.getText().toString());
    }
}
