package selraro.npay.com.tunionbase.activity.activitysecond;

import android.Manifest;

import com.fenroren.selraro.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 工作 62: 收银机 — 扫码绑定新收银机, 设置已绑定的收银机 (名称, 轮播).
 */
public class ShouYinJiActivityTest extends SheBeiTestBase {

    @Test
    public void bindByScanAndEdit() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ShouYinJiActivity list = start(ShouYinJiActivity.class, intent(ShouYinJiActivity.class));
        waitFor(() -> list.linearGroupView.getChildCount() == 2);

        click(list.tv_right);
        scan(list, "http://example.com/menu");
        assertEquals("非收银机二维码", ShadowToast.getTextOfLatestToast());
        click(list.tv_right);
        scan(list, "SN10009,C10009,huoom");
        ShouYinJiEditActivity add = start(ShouYinJiEditActivity.class, waitForStarted(list, ShouYinJiEditActivity.class));
        assertEquals("添加收银机", add.titletext.getText().toString());
        click(add.baocun_btn);
        assertEquals("请输入名称", ShadowToast.getTextOfLatestToast());
        add.ed1.setText("3号收银机");
        click(add.baocun_btn);
        waitForToast("添加成功");
        assertTrue(add.isFinishing());

        click(row(list.linearGroupView, "1号收银机").findViewById(R.id.edit_btn));
        ShouYingJiSettingChooseActivity choose = start(ShouYingJiSettingChooseActivity.class,
                waitForStarted(list, ShouYingJiSettingChooseActivity.class));
        click(choose.findViewById(R.id.lin1));
        ShouYinJiEditActivity edit = start(ShouYinJiEditActivity.class, waitForStarted(choose, ShouYinJiEditActivity.class));
        assertEquals("1号收银机", edit.ed1.getText().toString());
        assertEquals("10秒", edit.lunboshijian_tv.getText().toString());
        assertFalse(edit.shouYinJiImageListBeans.get(0).getAdd());
        edit.ed1.setText("前台收银机");
        click(edit.baocun_btn);
        waitForToast("修改成功");
        assertTrue(edit.isFinishing());
    }
}
