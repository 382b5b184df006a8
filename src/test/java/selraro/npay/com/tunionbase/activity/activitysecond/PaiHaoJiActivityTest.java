package selraro.npay.com.tunionbase.activity.activitysecond;

import android.content.Intent;

import com.fenroren.selraro.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 工作 63: 排号机和叫号机 — 扫码绑定排号机, 给叫号机改名.
 */
public class PaiHaoJiActivityTest extends SheBeiTestBase {

    @Test
    public void bindQueueScreenAndRenameCallScreen() {
        PaiHaoJiActivity list = start(PaiHaoJiActivity.class, intent(PaiHaoJiActivity.class));
        waitFor(() -> list.shopownerGroup.getChildCount() == 2);

        click(list.tv_right);
        scan(list, "jiaohaojiCC01");
        assertEquals("非排号机二维码", ShadowToast.getTextOfLatestToast());
        click(list.tv_right);
        scan(list, "paihaojiAB12");
        Intent in = waitForStarted(list, AddPaiHaoJiActivity.class);
        assertEquals("AB12", in.getStringExtra("tv_mac"));
        AddPaiHaoJiActivity add = start(AddPaiHaoJiActivity.class, in);
        click(add.findViewById(R.id.sure_btn));
        assertEquals("请输入名称", ShadowToast.getTextOfLatestToast());
        add.name.setText("门口排号机2");
        click(add.findViewById(R.id.sure_btn));
        waitFor(add::isFinishing);

        // 叫号机 (从店铺页进来时带着店铺)
        JiaoHaoJiActivity tvs = start(JiaoHaoJiActivity.class, intent(JiaoHaoJiActivity.class).putExtra("shopId", "2001"));
        waitFor(() -> tvs.shopownerGroup.getChildCount() == 2);
        assertEquals("取餐叫号屏", ((android.widget.TextView) tvs.shopownerGroup.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        click(row(tvs.shopownerGroup, "大厅屏").findViewById(R.id.edit_btn));
        Intent editIn = waitForStarted(tvs, AddJiaoHaoJiActivity.class);
        assertEquals("72", editIn.getStringExtra("id"));
        AddJiaoHaoJiActivity edit = start(AddJiaoHaoJiActivity.class, editIn);
        assertEquals("大厅屏", edit.name.getText().toString());
        edit.name.setText("大厅叫号屏");
        click(edit.findViewById(R.id.sure_btn));
        waitFor(edit::isFinishing);
        assertTrue(edit.isFinishing());
    }
}
