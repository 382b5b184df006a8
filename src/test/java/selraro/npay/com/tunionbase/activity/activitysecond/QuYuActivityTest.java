/*
 * Tests region management across QuYuActivity, AddQuYuActivity and ChooseZhuoTaisActivity for the
 * shop the base class logs in. A new region is added, tables are linked to the hall, one table is
 * removed from it, the freed table is linked to the new region, and that region is renamed and
 * deleted. The table picker returns the full selection, tables already in the region included, as
 * a selectIds list. That list goes back to QuYuActivity through reply with request code 666. A new
 * regions.bean reference marks that the screen has reloaded after saving.
 */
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
 * 工作 57: 区域 — 添加区域 (回到列表看得到), 给大厅再关联 A3 C1, 从大厅移除 A1, 新区域关联移出的 A1, 改名再删除.
 */
public class QuYuActivityTest extends DianPuTestBase {

    @Test
    public void addRegionAndRegroupTables() {
        ActivityController<QuYuActivity> back = Robolectric.buildActivity(QuYuActivity.class, intent(QuYuActivity.class)).setup();
        QuYuActivity regions = back.get();
        // This shop has two regions; 临江 belongs to another shop and must not appear.
        waitFor(() -> regions.lin.getChildCount() == 2);
        assertNull(find(regions.lin, "临江")); // 江边小馆的区域

        regions.tv_right.performClick();
        AddQuYuActivity add = start(AddQuYuActivity.class, waitForStarted(regions, AddQuYuActivity.class));
        click(add.sure_btn);
        // An empty name is rejected by toast before any request is sent.
        assertEquals("请输入名称", ShadowToast.getTextOfLatestToast());
        add.quyuName.setText("露台");
        click(add.sure_btn);
        waitForToast("添加成功");
        back.pause().resume(); // 回到区域列表: 新区域在里面, 还没有桌台
        waitFor(() -> regions.lin.getChildCount() == 3);
        // A new region's table container has no children, so zero tables.
        assertEquals(0, ((android.view.ViewGroup) row(regions.lin, "露台").findViewById(R.id.item_lin)).getChildCount());

        View hall = row(regions.lin, "大厅");
        assertEquals("A1 A2", tables(regions, "大厅"));
        click(hall.findViewById(R.id.guanlian_btn));
        ChooseZhuoTaisActivity choose = start(ChooseZhuoTaisActivity.class, shadowOf(regions).peekNextStartedActivity());
        // peekNextStartedActivity reads the picker intent without removing it from the started
        // queue.
        waitFor(() -> choose.lin.getChildCount() == 8); // 已关联的 A1 A2, 未分区的 A3 C1 C2 C3 C4 D1
        click(choose.lin, "A3");
        click(choose.lin, "C1");
        choose.tv_right.performClick();
        android.content.Intent picked = result(choose);
        // The result lists the preselected A1 and A2 plus the newly picked A3 and C1, so the
        // region's whole table set is saved, not only the additions.
        assertEquals(Arrays.asList("pk299", "pk300", "pk301", "pk303"), picked.getStringArrayListExtra("selectIds"));
        // The bean reference is recorded before reply; waiting for a different object is what
        // shows the reload finished.
        Object before = regions.bean;
        reply(regions, ChooseZhuoTaisActivity.class, 666, Activity.RESULT_OK, picked);
        waitFor(() -> regions.bean != before); // 保存后重新载入: 大厅有了新桌台
        assertEquals("A1 A2 A3 C1", tables(regions, "大厅"));

        Object again = regions.bean; //点之前记下: 点击时处理的主线程消息里可能已有重新载入的结果
        click(row(regions.lin, "大厅"), "移除"); // 移除 A1
        // Removing a table needs a confirmation in a dialog.
        clickInDialog("确定");
        waitFor(() -> regions.bean != again);
        assertEquals("A2 A3 C1", tables(regions, "大厅"));

        // 露台关联桌台: 可选的是未分区的, A1 移出后回到其中, A3 C1 已在大厅
        click(row(regions.lin, "露台").findViewById(R.id.guanlian_btn));
        ChooseZhuoTaisActivity choose2 = start(ChooseZhuoTaisActivity.class, shadowOf(regions).peekNextStartedActivity());
        // The count goes from 8 to 5: the four other unassigned tables (C2 C3 C4 D1) plus A1, now
        // that A3 and C1 belong to the hall.
        waitFor(() -> choose2.lin.getChildCount() == 5);
        assertNull(find(choose2.lin, "A3"));
        assertNull(find(choose2.lin, "C1"));
        click(choose2.lin, "A1");
        choose2.tv_right.performClick();
        Object third = regions.bean;
        reply(regions, ChooseZhuoTaisActivity.class, 666, Activity.RESULT_OK, result(choose2));
        waitFor(() -> regions.bean != third);
        assertEquals("A1", tables(regions, "露台"));

        // 露台改名, 再删除; 每次回到列表都看得到
        click(row(regions.lin, "露台").findViewById(R.id.edit_btn));
        AddQuYuActivity edit = start(AddQuYuActivity.class, waitForStarted(regions, AddQuYuActivity.class));
        assertEquals("露台", edit.quyuName.getText().toString());
        edit.quyuName.setText("露台区");
        click(edit.sure_btn);
        // Editing and adding use the same AddQuYuActivity; the rename shows the 编辑成功 toast instead
        // of 添加成功.
        waitForToast("编辑成功");
        back.pause().resume();
        waitForText(regions.lin, "露台区");
        assertNull(find(regions.lin, "露台"));
        // The rename keeps the region's table link, so A1 is still listed under the new name.
        assertEquals("A1", tables(regions, "露台区"));

        click(row(regions.lin, "露台区").findViewById(R.id.edit_btn));
        AddQuYuActivity del = start(AddQuYuActivity.class, waitForStarted(regions, AddQuYuActivity.class));
        click(del.dele_btn);
        // Deleting asks for a confirmation, and the 删除 button in that dialog confirms it.
        clickInDialog("删除");
        waitForToast("删除成功");
        back.pause().resume();
        waitFor(() -> regions.lin.getChildCount() == 2 && find(regions.lin, "露台区") == null);
        assertEquals("A2 A3 C1", tables(regions, "大厅"));
        click(row(regions.lin, "大厅").findViewById(R.id.guanlian_btn)); // 删掉的露台区的 A1 又可选了
        ChooseZhuoTaisActivity choose3 = start(ChooseZhuoTaisActivity.class, shadowOf(regions).peekNextStartedActivity());
        // Back to 8 choices: deleting the region put A1 back among the unassigned tables,
        // alongside A2 A3 C1 from the hall and C2 C3 C4 D1.
        waitFor(() -> choose3.lin.getChildCount() == 8);
        assertNotNull(find(choose3.lin, "A1"));
    }

    /** 区域那一行列出的桌台名 */
    private static String tables(QuYuActivity regions, String region) {
        // The row's visible text loses its 移除 labels and their line breaks, gets trimmed, and has
        // its remaining line breaks turned into spaces, so two tables read "A1 A2".
        return shown(row(regions.lin, region).findViewById(R.id.item_lin)).replace("移除\n", "").trim().replace('\n', ' ');
    }
}
