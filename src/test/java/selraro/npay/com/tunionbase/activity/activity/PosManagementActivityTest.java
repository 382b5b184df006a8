/*
 * Covers PosManagementActivity. In order, the tests list devices, add one, generate a network code
 * and then rename and unbind a device. The list is reloaded with pause and resume after each
 * change. The last test calls the static getLianWangMa directly to check how special characters
 * are escaped in the code string.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import selraro.npay.com.tunionbase.activity.activitysecond.SheBeiTestBase;

import com.fenroren.selraro.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 工作 61: HPOS — 设备列表, 添加设备, 生成联网码.
 */
public class PosManagementActivityTest extends SheBeiTestBase {

    /**
     * The add step and the network code step run on the same list screen, one after the other.
     */
    @Test
    public void addHposAndMakeNetworkCode() {
        ActivityController<PosManagementActivity> c = Robolectric.buildActivity(PosManagementActivity.class, intent(PosManagementActivity.class)).setup();
        PosManagementActivity pos = c.get();
        // Each device adds two child views to lin. The default two devices, H001 and H002, give 4,
        // and only 2 remain once H002 is unbound.
        waitFor(() -> pos.lin.getChildCount() == 4);
        assertNotNull(find(pos.lin, "编号: H001"));
        assertNotNull(find(pos.lin, "吧台HPOS"));

        click(pos.tv_right);
        AddPosActivity add = start(AddPosActivity.class, waitForStarted(pos, AddPosActivity.class));
        add.ed_0.setText("收银台HPOS");
        click(add.sure_btn);
        // A name alone is refused, and ed_1 and ed_2 must also be filled in.
        assertEquals("输入不完整", ShadowToast.getTextOfLatestToast());
        add.ed_1.setText("H003");
        add.ed_2.setText("888888");
        click(add.sure_btn);
        waitForToast("添加成功");
        assertTrue(add.isFinishing());
        // Returning from the add screen is copied with pause and resume so that the list reloads
        // in onResume.
        c.pause().resume(); // 回到列表: 新设备在列表里
        waitFor(() -> find(pos.lin, "编号: H003") != null);
        assertNotNull(find(pos.lin, "收银台HPOS"));

        // sure_btn on the list screen opens the network code generator.
        click(pos.sure_btn);
        ShengChengLianWangMaActivity sc = start(ShengChengLianWangMaActivity.class, waitForStarted(pos, ShengChengLianWangMaActivity.class));
        click(sc.sure_btn);
        // Submitting with no Wi-Fi name gives this toast before anything else is checked.
        assertEquals("请选择WI-FI名称", ShadowToast.getTextOfLatestToast());
        // Location permission is granted first, and the choose_wifi_btn tap is then expected to
        // start ChooseWiFiListActivity for a result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        click(sc.findViewById(R.id.choose_wifi_btn));
        // The pending request is popped so that its intent can be matched by receiveResult.
        ShadowActivity.IntentForResult wifiList = shadowOf(sc).getNextStartedActivityForResult();
        assertEquals(ChooseWiFiListActivity.class.getName(), wifiList.intent.getComponent().getClassName());
        // WI-FI 列表里选了一个
        shadowOf(sc).receiveResult(wifiList.intent, Activity.RESULT_OK, new Intent().putExtra("wifiname", "HuPan;5G"));
        // The input field keeps the raw name, and escaping happens only when the code string is
        // built.
        assertEquals("HuPan;5G", sc.ed_1.getText().toString());
        sc.ed_2.setText("12345678");
        click(sc.sure_btn);

        LianWangMaActivity code = start(LianWangMaActivity.class, waitForStarted(sc, LianWangMaActivity.class));
        assertEquals("WI-FI: HuPan;5G", ((TextView) code.findViewById(R.id.wifi_name_tv)).getText().toString());
        // The QR code is drawn into a bitmap, so the image view must hold a BitmapDrawable.
        assertTrue(((ImageView) code.findViewById(R.id.img)).getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void renameAndUnbindShowInList() {
        ActivityController<PosManagementActivity> c = Robolectric.buildActivity(PosManagementActivity.class, intent(PosManagementActivity.class)).setup();
        PosManagementActivity pos = c.get();
        waitFor(() -> pos.lin.getChildCount() == 4);
        // dele_btn on a device row opens HposSettingActivity, which handles both rename and
        // unbind.
        click(row(pos.lin, "编号: H002").findViewById(R.id.dele_btn));
        HposSettingActivity rename = start(HposSettingActivity.class, waitForStarted(pos, HposSettingActivity.class));
        rename.ed_1.setText("后厨HPOS");
        click(rename.sure_btn);
        waitForToast("设置成功");
        c.pause().resume(); // 改名后列表里是新名字
        waitFor(() -> find(pos.lin, "后厨HPOS") != null);
        // The old name must be gone, so the row was replaced and not duplicated.
        assertNull(find(pos.lin, "吧台HPOS"));

        click(row(pos.lin, "编号: H002").findViewById(R.id.dele_btn));
        HposSettingActivity unbind = start(HposSettingActivity.class, waitForStarted(pos, HposSettingActivity.class));
        click(unbind.jiebang_btn);
        // The unbind needs the dialog's positive button, and the screen finishes once it succeeds.
        dialogClick(DialogAction.POSITIVE);
        waitFor(unbind::isFinishing);
        c.pause().resume(); // 解绑后只剩 H001
        waitFor(() -> pos.lin.getChildCount() == 2);
        assertNotNull(find(pos.lin, "编号: H001"));
    }

    @Test
    public void networkCodeEscapesSpecialCharacters() {
        // 联网码用通用的 WI-FI 二维码格式, 名称和密码里的 ; , : \ " 要转义, 否则 HPOS 读错
        assertEquals("WIFI:T:WPA;S:HuPan\\;5G;P:a\\:b\\,c\\\\d;;", LianWangMaActivity.getLianWangMa("HuPan;5G", "a:b,c\\d"));
    }
}
