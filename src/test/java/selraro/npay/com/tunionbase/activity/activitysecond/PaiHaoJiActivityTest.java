/*
 * Tests the screens for queue-number devices (PaiHaoJiActivity, AddPaiHaoJiActivity) and
 * call-number screens (JiaoHaoJiActivity, AddJiaoHaoJiActivity) from the same shop state. A queue
 * device is bound by scanning a code, a new one gets an id from the server, and one is unbound. A
 * call screen is renamed, and each list is cycled through pause/resume and checked to reflect the
 * change.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.content.Intent;

import com.afollestad.materialdialogs.DialogAction;
import com.fenroren.selraro.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * 工作 63: 排号机和叫号机 — 扫码绑定排号机, 解绑排号机, 给叫号机改名; 列表跟着变.
 */
public class PaiHaoJiActivityTest extends SheBeiTestBase {

    @Test
    public void bindQueueScreenAndRenameCallScreen() {
        ActivityController<PaiHaoJiActivity> c = Robolectric.buildActivity(PaiHaoJiActivity.class, intent(PaiHaoJiActivity.class)).setup();
        PaiHaoJiActivity list = c.get();
        // Two queue devices are bound at the start; the list grows to 3 after binding and returns
        // to 2 after unbinding.
        waitFor(() -> list.shopownerGroup.getChildCount() == 2);

        click(list.tv_right);
        // A code with the call-screen prefix is rejected with a toast and opens nothing.
        scan(list, "jiaohaojiCC01");
        assertEquals("非排号机二维码", ShadowToast.getTextOfLatestToast());
        click(list.tv_right);
        scan(list, "paihaojiAB12");
        Intent in = waitForStarted(list, AddPaiHaoJiActivity.class);
        // Scanning paihaojiAB12 passes only AB12 as tv_mac, so the device prefix is dropped before
        // the add screen opens.
        assertEquals("AB12", in.getStringExtra("tv_mac"));
        AddPaiHaoJiActivity add = start(AddPaiHaoJiActivity.class, in);
        // Saving with an empty name is blocked by a toast and the screen stays open.
        click(add.findViewById(R.id.sure_btn));
        assertEquals("请输入名称", ShadowToast.getTextOfLatestToast());
        add.name.setText("门口排号机2");
        click(add.findViewById(R.id.sure_btn));
        waitFor(add::isFinishing);
        c.pause().resume(); // 回到列表: 新排号机在列表里, 有它自己的 id
        waitFor(() -> list.shopownerGroup.getChildCount() == 3);
        click(row(list.shopownerGroup, "门口排号机2").findViewById(R.id.edit_btn));
        Intent newIn = waitForStarted(list, AddPaiHaoJiActivity.class);
        // Editing the new device passes the id the server gave it, which shows the list was
        // reloaded and not just appended.
        assertEquals("76", newIn.getStringExtra("id"));
        click(row(list.shopownerGroup, "等位区排号机").findViewById(R.id.edit_btn));
        AddPaiHaoJiActivity unbind = start(AddPaiHaoJiActivity.class, waitForStarted(list, AddPaiHaoJiActivity.class));
        click(unbind.dele_btn);
        // Unbinding goes through a confirmation dialog; the positive button ends the edit screen.
        dialogClick(DialogAction.POSITIVE);
        waitFor(unbind::isFinishing);
        c.pause().resume(); // 解绑的那台不在了
        waitFor(() -> list.shopownerGroup.getChildCount() == 2 && find(list.shopownerGroup, "等位区排号机") == null);

        // 叫号机 (从店铺页进来时带着店铺)
        ActivityController<JiaoHaoJiActivity> tc = Robolectric.buildActivity(JiaoHaoJiActivity.class, intent(JiaoHaoJiActivity.class).putExtra("shopId", "2001")).setup();
        JiaoHaoJiActivity tvs = tc.get();
        waitFor(() -> tvs.shopownerGroup.getChildCount() == 2);
        // The first row is checked by position, which pins the order the server returns.
        assertEquals("取餐叫号屏", ((android.widget.TextView) tvs.shopownerGroup.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        click(row(tvs.shopownerGroup, "大厅屏").findViewById(R.id.edit_btn));
        Intent editIn = waitForStarted(tvs, AddJiaoHaoJiActivity.class);
        assertEquals("72", editIn.getStringExtra("id"));
        AddJiaoHaoJiActivity edit = start(AddJiaoHaoJiActivity.class, editIn);
        // The edit screen opens with the current name filled in from the list row.
        assertEquals("大厅屏", edit.name.getText().toString());
        edit.name.setText("大厅叫号屏");
        click(edit.findViewById(R.id.sure_btn));
        waitFor(edit::isFinishing);
        tc.pause().resume(); // 改名后列表里是新名字
        waitFor(() -> find(tvs.shopownerGroup, "大厅叫号屏") != null);
        assertNull(find(tvs.shopownerGroup, "大厅屏"));
    }
}
