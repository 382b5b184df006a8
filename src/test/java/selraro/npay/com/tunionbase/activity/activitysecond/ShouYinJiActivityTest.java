/*
 * Tests the cashier-device screens for one shop. A device is bound by scanning its code, the
 * sticker-printer copy count is set per device, and an existing device's name is edited. Then one
 * device is unbound. Child screens are started from the Intents their parents launched, and
 * results go back to the parent with receiveResult.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.Manifest;
import android.content.Intent;

import com.afollestad.materialdialogs.DialogAction;
import com.fenroren.selraro.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import selraro.npay.com.tunionbase.activity.activity.ChooseFenShuActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 工作 62: 收银机 — 扫码绑定新收银机, 设置已绑定的收银机 (名称, 轮播), 解绑; 列表跟着变.
 */
public class ShouYinJiActivityTest extends SheBeiTestBase {

    @Test
    public void bindByScanAndEdit() {
        // Camera permission is granted before the list starts, so tapping 添加 goes straight to the
        // scanner.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<ShouYinJiActivity> c = Robolectric.buildActivity(ShouYinJiActivity.class, intent(ShouYinJiActivity.class)).setup();
        ShouYinJiActivity list = c.get();
        waitFor(() -> list.linearGroupView.getChildCount() == 2);

        click(list.tv_right);
        // A plain URL is not accepted as a cashier code and gives a toast.
        scan(list, "http://example.com/menu");
        assertEquals("非收银机二维码", ShadowToast.getTextOfLatestToast());
        click(list.tv_right);
        // The comma-separated code is accepted; its first field shows up as the device's SN number
        // in the list.
        scan(list, "SN10009,C10009,huoom");
        ShouYinJiEditActivity add = start(ShouYinJiEditActivity.class, waitForStarted(list, ShouYinJiEditActivity.class));
        assertEquals("添加收银机", add.titletext.getText().toString());
        click(add.baocun_btn);
        assertEquals("请输入名称", ShadowToast.getTextOfLatestToast());
        add.ed1.setText("3号收银机");
        click(add.baocun_btn);
        waitForToast("添加成功");
        assertTrue(add.isFinishing());
        c.pause().resume(); // 回到列表: 新收银机在列表里
        waitFor(() -> list.linearGroupView.getChildCount() == 3);
        assertNotNull(find(row(list.linearGroupView, "3号收银机"), "SN号: SN10009"));

        // 2号的不干胶打印机设成 4 份: 再打开是 4 份, 新绑的 3号还是 1 份
        ShouYingJiDaPiaoAvtivity two = stickerPrinter(list, "2号收银机");
        // A device with no saved setting shows 1 copy.
        assertEquals("1", two.device_count.getText().toString());
        click(two.device_count);
        Intent toCount = waitForStarted(two, ChooseFenShuActivity.class);
        ChooseFenShuActivity count = start(ChooseFenShuActivity.class, toCount);
        click(count.findViewById(R.id.checktv_4));
        click(count.tv_right);
        // A screen started this way returns nothing to its parent by itself, so the picker's
        // result code and Intent are passed to the printer screen by hand.
        shadowOf(two).receiveResult(toCount, shadowOf(count).getResultCode(), shadowOf(count).getResultIntent());
        assertEquals("4", two.device_count.getText().toString());
        click(two.findViewById(R.id.btn_sure));
        waitForToast("设置成功");
        // The save request must finish before the screens are reopened, or they could read
        // settings from before the save.
        settle();
        // The count is stored per device: 3号 still shows 1 while 2号 shows 4 when reopened.
        assertEquals("1", stickerPrinter(list, "3号收银机").device_count.getText().toString());
        assertEquals("4", stickerPrinter(list, "2号收银机").device_count.getText().toString());

        click(row(list.linearGroupView, "1号收银机").findViewById(R.id.edit_btn));
        ShouYingJiSettingChooseActivity choose = start(ShouYingJiSettingChooseActivity.class,
                waitForStarted(list, ShouYingJiSettingChooseActivity.class));
        // lin1 opens the general settings editor; lin2, used in stickerPrinter, opens the sticker
        // printer.
        click(choose.findViewById(R.id.lin1));
        ShouYinJiEditActivity edit = start(ShouYinJiEditActivity.class, waitForStarted(choose, ShouYinJiEditActivity.class));
        assertEquals("1号收银机", edit.ed1.getText().toString());
        assertEquals("10秒", edit.lunboshijian_tv.getText().toString());
        // The first entry in the carousel image list is not marked as the add entry.
        assertFalse(edit.shouYinJiImageListBeans.get(0).getAdd());
        edit.ed1.setText("前台收银机");
        click(edit.baocun_btn);
        waitForToast("修改成功");
        assertTrue(edit.isFinishing());
        c.pause().resume(); // 改名后列表里是新名字
        waitFor(() -> find(list.linearGroupView, "前台收银机") != null);
        assertNull(find(list.linearGroupView, "1号收银机"));

        click(row(list.linearGroupView, "前台收银机").findViewById(R.id.jiebang_btn));
        dialogClick(DialogAction.POSITIVE);
        waitForToast("解绑成功");
        // Unbinding refreshes the list with no pause/resume, so the test just waits for the row
        // count to fall from 3 to 2.
        waitFor(() -> list.linearGroupView.getChildCount() == 2); // 解绑的那台不在了
        assertNull(find(list.linearGroupView, "前台收银机"));
    }

    /** 列表里这台收银机的 设置 → 外置不干胶打印机, 等它读完设置 */
    private static ShouYingJiDaPiaoAvtivity stickerPrinter(ShouYinJiActivity list, String name) {
        // Goes through the settings chooser each time, so every call opens a fresh printer screen
        // that loads that device's saved count.
        click(row(list.linearGroupView, name).findViewById(R.id.edit_btn));
        ShouYingJiSettingChooseActivity choose = start(ShouYingJiSettingChooseActivity.class, waitForStarted(list, ShouYingJiSettingChooseActivity.class));
        click(choose.findViewById(R.id.lin2));
        ShouYingJiDaPiaoAvtivity printer = start(ShouYingJiDaPiaoAvtivity.class, waitForStarted(choose, ShouYingJiDaPiaoAvtivity.class));
        waitFor(() -> !printer.device_count.getText().toString().isEmpty());  //份数由这台收银机的设置填上
        return printer;
    }
}
