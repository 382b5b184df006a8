package selraro.npay.com.tunionbase.activity.activitysecond;

import android.app.Activity;
import android.view.View;

import com.fenroren.selraro.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import selraro.npay.com.tunionbase.activity.activity.DianPuTestBase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * 工作 57: 区域 — 添加区域, 给大厅再关联 A3, 从大厅移除 A2.
 */
public class QuYuActivityTest extends DianPuTestBase {

    @Test
    public void addRegionAndRegroupTables() {
        QuYuActivity regions = start(QuYuActivity.class, intent(QuYuActivity.class));
        waitFor(() -> regions.lin.getChildCount() == 2);
        View hall = row(regions.lin, "大厅");
        assertEquals(2, ((android.view.ViewGroup) hall.findViewById(R.id.item_lin)).getChildCount());

        regions.tv_right.performClick();
        AddQuYuActivity add = start(AddQuYuActivity.class, waitForStarted(regions, AddQuYuActivity.class));
        click(add.sure_btn);
        assertEquals("请输入名称", ShadowToast.getTextOfLatestToast());
        add.quyuName.setText("露台");
        click(add.sure_btn);
        waitForToast("添加成功");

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
    }
}
