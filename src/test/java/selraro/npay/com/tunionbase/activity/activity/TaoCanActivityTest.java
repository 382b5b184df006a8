/*
 * Drives the set-meal screens through one long test: it flips the first row's shelf button, builds
 * a new set meal from two dishes through the add screen and the goods chooser, then reopens the
 * list to check what was kept, edits one entry and removes another. The chooser's result goes back
 * to the add screen under request code 444. The list is started again after every save, so each
 * assertion reads a fresh load, not the screen that made the change. The private line helper turns
 * a row into its name plus either its price or its shelf label, so two rows fit in one comparison.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.fenroren.selraro.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * 工作 49: 套餐 — 上下架, 新建套餐 (选回锅肉和柠檬茶, 价格不能高于菜总价), 编辑和删除; 再进时都还在.
 */
public class TaoCanActivityTest extends DianPuTestBase {

    @Test
    public void toggleShelfAndAddSetMealOfTwoDishes() {
        TaoCanActivity list = start(TaoCanActivity.class, intent(TaoCanActivity.class));
        waitFor(() -> list.goods_recycleView.getAdapter() != null);
        // Row 0 starts on the shelf with its button reading 下架, and one click turns the label to
        // 上架, which is how an off-shelf row is recognised later.
        TextView shelf = (TextView) row(list.goods_recycleView, 0).findViewById(R.id.shangjia_btn);
        assertEquals("下架", shelf.getText().toString());
        shelf.performClick();
        assertEquals("上架", ((TextView) row(list.goods_recycleView, 0).findViewById(R.id.shangjia_btn)).getText().toString());

        list.tv_right.performClick();
        TaoCanAddActivity add = start(TaoCanAddActivity.class, waitForStarted(list, TaoCanAddActivity.class));
        add.tv_right.performClick();
        // The first save has no name and no goods, so the name check fires first; once name and
        // price are set, the goods check fires.
        assertEquals("请输入套餐名称", ShadowToast.getTextOfLatestToast());
        add.taocan_name_tv.setText("双人套餐");
        add.taocai_price.setText("60");
        add.tv_right.performClick();
        assertEquals("请选择套餐商品", ShadowToast.getTextOfLatestToast());

        add.findViewById(R.id.add_goods_btn).performClick();
        TaoCanChooseGoodsActivity choose = start(TaoCanChooseGoodsActivity.class, shadowOf(add).peekNextStartedActivity());
        click(choose, R.id.gouwuche_re); //菜单还没到就点购物车
        waitFor(() -> choose.caiping_recycleView.getAdapter() != null);
        // Rows 1 and 5 of the loaded menu are the two dishes, so reordering the menu data changes
        // which dishes these indices pick.
        row(choose.caiping_recycleView, 1).findViewById(R.id.jia_btn).performClick(); // 回锅肉
        row(choose.caiping_recycleView, 5).findViewById(R.id.jia_btn).performClick(); // 柠檬茶
        choose.tv_right.performClick();
        reply(add, TaoCanChooseGoodsActivity.class, 444, Activity.RESULT_OK, result(choose));
        assertEquals(3, add.item_lin.getChildCount()); // 两道菜和合计
        // Child 2 is the total row: the two dishes come to ¥ 50.00. A price of 60 therefore fails
        // the rule that the dish total exceed the set price, and 45 passes.
        assertEquals("¥ 50.00", ((TextView) add.item_lin.getChildAt(2).findViewById(R.id.tv2)).getText().toString());

        add.tv_right.performClick();
        assertEquals("菜总价需要大于价格", ShadowToast.getTextOfLatestToast());
        add.taocai_price.setText("45");
        add.tv_right.performClick();
        waitForToast("添加成功");
        waitFor(add::isFinishing);
        settle();

        // 再进套餐: 单人午餐已下架, 新的双人套餐 ¥45.00; 把它改名改价, 删除单人午餐
        TaoCanActivity again = start(TaoCanActivity.class, intent(TaoCanActivity.class));
        waitFor(() -> again.goods_recycleView.getAdapter() != null);
        // The first row is the meal taken off the shelf earlier, so it shows 上架 in place of a
        // price; the new meal shows its saved price of 45.
        assertEquals("单人午餐 上架 | 双人套餐 ¥45.00", line(again, 0) + " | " + line(again, 1));
        row(again.goods_recycleView, 1).findViewById(R.id.bianji_btn).performClick();
        TaoCanAddActivity edit = start(TaoCanAddActivity.class, waitForStarted(again, TaoCanAddActivity.class));
        edit.taocan_name_tv.setText("双人午市套餐");
        edit.taocai_price.setText("40");
        edit.tv_right.performClick();
        waitForToast("编辑成功");
        // After the edit, row 0 is still the off-shelf single lunch, and that is the row removed
        // through the dialog's 移除 button.
        row(again.goods_recycleView, 0).findViewById(R.id.dele_btn).performClick();
        clickInDialog("移除");
        settle();
        TaoCanActivity third = start(TaoCanActivity.class, intent(TaoCanActivity.class));
        waitFor(() -> third.goods_recycleView.getAdapter() != null);
        // Exactly one row is left: the edited meal with its new name and price 40.
        assertEquals(1, third.goods_recycleView.getAdapter().getItemCount());
        assertEquals("双人午市套餐 ¥40.00", line(third, 0));
    }

    /** 第 position 行的名称和价格 (已下架的是按钮上的 上架) */
    private static String line(TaoCanActivity list, int position) {
        View row = row(list.goods_recycleView, position);
        TextView shelf = (TextView) row.findViewById(R.id.shangjia_btn);
        return ((TextView) row.findViewById(R.id.item_name)).getText() + " "
                + ("上架".equals(shelf.getText().toString()) ? "上架" : ((TextView) row.findViewById(R.id.item_pirce)).getText());
    }
}
