package selraro.npay.com.tunionbase.activity.activitysecond;

import android.app.Activity;
import android.view.View;

import com.fenroren.selraro.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import selraro.npay.com.tunionbase.activity.activity.DianPuTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * 工作 57: 区域 — 添加区域 (回到列表看得到), 给大厅再关联 A3, 从大厅移除 A2, 新区域改名再删除.
 */
public class QuYuActivityTest extends DianPuTestBase {

    @Test
    public void addRegionAndRegroupTables() {
        ActivityController<QuYuActivity> back = Robolectric.buildActivity(QuYuActivity.class, intent(QuYuActivity.class)).setup();
        QuYuActivity regions = back.get();
        waitFor(() -> regions.lin.getChildCount() == 2);
        assertNull(find(regions.lin, "临江")); // 江边小馆的区域

        regions.tv_right.performClick();
        AddQuYuActivity add = start(AddQuYuActivity.class, waitForStarted(regions, AddQuYuActivity.class));
        click(add.sure_btn);
        assertEquals("请输入名称", ShadowToast.getTextOfLatestToast());
        add.quyuName.setText("露台");
        click(add.sure_btn);
        waitForToast("添加成功");
        back.pause().resume(); // 回到区域列表: 新区域在里面, 还没有桌台
        waitFor(() -> regions.lin.getChildCount() == 3);
        assertEquals(0, ((android.view.ViewGroup) row(regions.lin, "露台").findViewById(R.id.item_lin)).getChildCount());

        View hall = row(regions.lin, "大厅");
        assertEquals(2, ((android.view.ViewGroup) hall.findViewById(R.id.item_lin)).getChildCount());
        click(hall.findViewById(R.id.guanlian_btn));
        ChooseZhuoTaisActivity choose = start(ChooseZhuoTaisActivity.class, shadowOf(regions).peekNextStartedActivity());
        waitFor(() -> choose.lin.getChildCount() == 3); // 已关联的 A1 A2, 未分区的 A3
        click(choose.lin, "A3");
        choose.tv_right.performClick();
        android.content.Intent picked = result(choose);
        assertEquals(Arrays.asList("pk299", "pk300", "pk301"), picked.getStringArrayListExtra("selectIds"));
        Object before = regions.bean;
        reply(regions, ChooseZhuoTaisActivity.class, 666, Activity.RESULT_OK, picked);
        waitFor(() -> regions.bean != before); // 保存后重新载入

        click(row(regions.lin, "大厅"), "移除");
        clickInDialog("确定");
        Object again = regions.bean;
        waitFor(() -> regions.bean != again);

        // 露台改名, 再删除; 每次回到列表都看得到
        click(row(regions.lin, "露台").findViewById(R.id.edit_btn));
        AddQuYuActivity edit = start(AddQuYuActivity.class, waitForStarted(regions, AddQuYuActivity.class));
        assertEquals("露台", edit.quyuName.getText().toString());
        edit.quyuName.setText("露台区");
        click(edit.sure_btn);
        waitForToast("编辑成功");
        back.pause().resume();
        waitForText(regions.lin, "露台区");
        assertNull(find(regions.lin, "露台"));

        click(row(regions.lin, "露台区").findViewById(R.id.edit_btn));
        AddQuYuActivity del = start(AddQuYuActivity.class, waitForStarted(regions, AddQuYuActivity.class));
        click(del.dele_btn);
        clickInDialog("删除");
        waitForToast("删除成功");
        back.pause().resume();
        waitFor(() -> regions.lin.getChildCount() == 2 && find(regions.lin, "露台区") == null);
        assertNotNull(find(regions.lin, "大厅"));
    }
}
