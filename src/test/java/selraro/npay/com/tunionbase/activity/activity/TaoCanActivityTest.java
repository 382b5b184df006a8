package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.widget.TextView;

import com.fenroren.selraro.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * 工作 49: 套餐 — 上下架, 新建套餐 (选回锅肉和柠檬茶, 价格不能高于菜总价).
 */
public class TaoCanActivityTest extends DianPuTestBase {

    @Test
    public void toggleShelfAndAddSetMealOfTwoDishes() {
        TaoCanActivity list = start(TaoCanActivity.class, intent(TaoCanActivity.class));
        waitFor(() -> list.goods_recycleView.getAdapter() != null);
        TextView shelf = (TextView) row(list.goods_recycleView, 0).findViewById(R.id.shangjia_btn);
        assertEquals("下架", shelf.getText().toString());
        shelf.performClick();
        assertEquals("上架", ((TextView) row(list.goods_recycleView, 0).findViewById(R.id.shangjia_btn)).getText().toString());

        list.tv_right.performClick();
        TaoCanAddActivity add = start(TaoCanAddActivity.class, waitForStarted(list, TaoCanAddActivity.class));
        add.tv_right.performClick();
        assertEquals("请输入套餐名称", ShadowToast.getTextOfLatestToast());
        add.taocan_name_tv.setText("双人套餐");
        add.taocai_price.setText("60");
        add.tv_right.performClick();
        assertEquals("请选择套餐商品", ShadowToast.getTextOfLatestToast());

        add.findViewById(R.id.add_goods_btn).performClick();
        TaoCanChooseGoodsActivity choose = start(TaoCanChooseGoodsActivity.class, shadowOf(add).peekNextStartedActivity());
        waitFor(() -> choose.caiping_recycleView.getAdapter() != null);
        row(choose.caiping_recycleView, 1).findViewById(R.id.jia_btn).performClick(); // 回锅肉
        row(choose.caiping_recycleView, 5).findViewById(R.id.jia_btn).performClick(); // 柠檬茶
        choose.tv_right.performClick();
        reply(add, TaoCanChooseGoodsActivity.class, 444, Activity.RESULT_OK, result(choose));
        assertEquals(3, add.item_lin.getChildCount()); // 两道菜和合计
        assertEquals("¥ 50.00", ((TextView) add.item_lin.getChildAt(2).findViewById(R.id.tv2)).getText().toString());

        add.tv_right.performClick();
        assertEquals("菜总价需要大于价格", ShadowToast.getTextOfLatestToast());
        add.taocai_price.setText("45");
        add.tv_right.performClick();
        waitForToast("添加成功");
        waitFor(add::isFinishing);
    }
}
