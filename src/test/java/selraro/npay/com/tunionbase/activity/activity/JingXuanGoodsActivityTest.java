/*
 * A test of the featured-dishes screens. The list starts with two items, and the chooser rejects
 * an empty confirm and disables a dish that is already featured. Two more dishes are added and one
 * featured item is removed. A fresh start of the list must then show the changed set with prices
 * taken from the dishes. The chooser's selection is read straight from the adapter's static
 * chooseGoods set of dish IDs.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.view.View;
import android.widget.TextView;

import com.fenroren.selraro.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/**
 * 工作 48: 精选商品 — 加两道菜为精选, 移除一道; 再进时是改过的精选.
 */
public class JingXuanGoodsActivityTest extends DianPuTestBase {

    @Test
    public void featureTwoDishesAndRemoveOne() {
        JingXuanGoodsActivity list = start(JingXuanGoodsActivity.class, intent(JingXuanGoodsActivity.class));
        waitFor(() -> list.goods_recycleView.getAdapter() != null);
        assertEquals(2, list.goods_recycleView.getAdapter().getItemCount());

        list.tv_right.performClick();
        JingXuanChooseGoodActivity choose = start(JingXuanChooseGoodActivity.class, waitForStarted(list, JingXuanChooseGoodActivity.class));
        waitFor(() -> choose.goodsRecycleView.getAdapter() != null);
        choose.tv_right.performClick();
        // Confirming with nothing chosen only shows a toast; the chooser stays open for the
        // selections below.
        assertEquals("请选择菜品", ShadowToast.getTextOfLatestToast());
        // 回锅肉已是精选, 不能再选
        assertEquals(false, row(choose.goodsRecycleView, 0).findViewById(R.id.checktv_btn).isEnabled());
        row(choose.goodsRecycleView, 1).findViewById(R.id.checktv_btn).performClick();
        row(choose.goodsRecycleView, 2).findViewById(R.id.checktv_btn).performClick();
        // The expected set is a HashSet, so the comparison ignores the order in which the two rows
        // were clicked.
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList("502", "503")), selraro.npay.com.tunionbase.activity.adapter.JingXuanXuanGoodsRecycleViewAdapter.chooseGoods);
        choose.tv_right.performClick();
        waitFor(choose::isFinishing);

        // 移除回锅肉
        View row = row(list.goods_recycleView, 0);
        row.findViewById(R.id.add_goods_btn).performClick();
        // Removal is asynchronous; the list reaches one item, and lin3 is hidden at that point.
        waitFor(() -> list.goods_recycleView.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, list.lin3.getVisibility());
        // settle lets pending requests finish before the second start, so the new screen reads the
        // saved featured set.
        settle();

        // 再进精选: 柠檬茶和加的两道菜 (价格照菜品的), 没有回锅肉
        JingXuanGoodsActivity again = start(JingXuanGoodsActivity.class, intent(JingXuanGoodsActivity.class));
        waitFor(() -> again.goods_recycleView.getAdapter() != null);
        assertEquals(3, again.goods_recycleView.getAdapter().getItemCount());
        assertEquals("柠檬茶 鱼香肉丝 麻婆豆腐 ¥22.00", name(again, 0) + " " + name(again, 1) + " " + name(again, 2) + " "
                + ((TextView) row(again.goods_recycleView, 2).findViewById(R.id.item_pirce)).getText());
    }

    /**
     * Returns the item_name text of the row at position; row is used so that row is laid out
     * before it is read.
     */
    private static String name(JingXuanGoodsActivity list, int position) {
        return ((TextView) row(list.goods_recycleView, position).findViewById(R.id.item_name)).getText().toString();
    }
}
