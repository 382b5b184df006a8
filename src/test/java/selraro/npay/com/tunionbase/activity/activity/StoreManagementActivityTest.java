/*
 * Exercises goods management: adding categories, delisting and deleting dishes, search, drag
 * sorting, and editing, deleting and renaming categories. Each test then checks that these changes
 * survive opening a new StoreManagementActivity and appear on other screens that list dishes.
 * Child screens are built from the intent the store screen launched, and their results are handed
 * back with reply, which is how the store screen learns of each change.
 * StoreManagementActivity.bean is static, so new category ids and names are read from it after a
 * reply. setMealPicker flattens the set-meal dish picker into one string, so a whole ordering can
 * be checked in one assertion.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.fenroren.selraro.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import selraro.npay.com.tunionbase.activity.activitysecond.DeviceChooseGood2Activity;
import selraro.npay.com.tunionbase.activity.adapter.PaiXuGoodsRecycleViewAdapter;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * 工作 45: 分类和商品 — 添加分类, 下架、删除商品, 搜索, 拖动排序; 新分类各有自己的 id, 再进商品管理时加的菜 (排在最后)、删的分类、改的分类名、
 * 下架和排好的顺序都还在, 未设置打票机的菜品里也是新分类名.
 */
public class StoreManagementActivityTest extends DianPuTestBase {

    @Test
    public void addCategoryDelistDeleteSearchAndSort() {
        StoreManagementActivity store = start(StoreManagementActivity.class, intent(StoreManagementActivity.class));
        waitFor(() -> store.goodsRecycleView.getAdapter() != null);
        // The shop starts with two categories, 热菜 and 饮品, and 回锅肉 is the first dish shown.
        assertEquals(2, store.fenleiRecycleView.getAdapter().getItemCount());
        assertEquals("回锅肉", ((TextView) row(store.goodsRecycleView, 0).findViewById(R.id.item_name)).getText().toString());

        // 添加分类: 名字空着时提示
        store.addFenleiBtn.performClick();
        // peekNextStartedActivity reads the launched intent without taking it off the queue.
        AddShopFenLeiActivity add = start(AddShopFenLeiActivity.class, shadowOf(store).peekNextStartedActivity());
        add.tv_right.performClick();
        // The empty name is caught on the add screen itself, so the toast is there at once and no
        // wait is needed.
        assertEquals("请输入分类名称", ShadowToast.getTextOfLatestToast());
        add.fenleiName.setText("凉菜");
        add.tv_right.performClick();
        // Once the result is replied, the list grows to three, and the new category sits at index
        // 2 of the static bean.
        reply(store, AddShopFenLeiActivity.class, 843, Activity.RESULT_OK, result(add));
        waitFor(() -> store.fenleiRecycleView.getAdapter().getItemCount() == 3);
        assertEquals("凉菜", StoreManagementActivity.bean.getData().get(2).getFenlei_name());

        // 回到热菜, 下架回锅肉, 删除鱼香肉丝
        row(store.fenleiRecycleView, 0).findViewById(R.id.fenlei_item).performClick();
        RecyclerView goods = store.goodsRecycleView;
        row(goods, 0).findViewById(R.id.shangjia_btn).performClick();
        clickInDialog("确定");
        waitForToast("下架成功");
        // The delisted dish's button flips to 上架.
        assertEquals("上架", ((TextView) row(goods, 0).findViewById(R.id.shangjia_btn)).getText().toString());
        row(goods, 1).findViewById(R.id.dele_btn).performClick();
        clickInDialog("删除");
        waitForToast("删除成功");
        // The three hot dishes minus the deleted one leave two.
        assertEquals(2, goods.getAdapter().getItemCount());

        // 搜索
        StoreManagerSearchActivity search = start(StoreManagerSearchActivity.class, intent(StoreManagerSearchActivity.class));
        waitFor(() -> !search.isFirst); // 打开后的第一次 (空的) 输入先过去
        search.search_ed.setText("柠檬");
        // Only one dish matches 柠檬.
        waitFor(() -> search.recyclerView.getAdapter() != null && search.recyclerView.getAdapter().getItemCount() == 1);

        // 排序: 麻婆豆腐拖到最前
        store.paixu_btn.performClick();
        PaiXuGoodsActivity sort = start(PaiXuGoodsActivity.class, shadowOf(store).peekNextStartedActivity());
        ((PaiXuGoodsRecycleViewAdapter) sort.goods_recycleView.getAdapter()).onMove(1, 0);
        sort.tv_right.performClick();
        waitFor(sort::isFinishing);
        reply(store, PaiXuGoodsActivity.class, 469, Activity.RESULT_OK, result(sort));
        assertEquals("麻婆豆腐", ((TextView) row(goods, 0).findViewById(R.id.item_name)).getText().toString());

        // 再进商品管理: 热菜、饮品、凉菜 (新分类在最后), 热菜里麻婆豆腐在回锅肉前
        StoreManagementActivity again = start(StoreManagementActivity.class, intent(StoreManagementActivity.class));
        waitFor(() -> again.goodsRecycleView.getAdapter() != null);
        assertEquals("热菜", name(again.fenleiRecycleView, 0));
        assertEquals("饮品", name(again.fenleiRecycleView, 1));
        assertEquals("凉菜", name(again.fenleiRecycleView, 2));
        // The deleted dish stays gone on the next visit, while the delisted 回锅肉 is still listed.
        assertEquals(2, again.goodsRecycleView.getAdapter().getItemCount());
        assertEquals("麻婆豆腐", dishName(again, 0));
        assertEquals("回锅肉", dishName(again, 1));

        // 编辑分类: 饮品拖到最前, 编辑完成; 再进时是饮品、热菜、凉菜
        click(again.editFenleiBtn);
        // The first click on editFenleiBtn enters edit mode, onItemMove moves 饮品 to the top, and
        // the second click saves the new order.
        again.onItemMove(1, 0);
        click(again.editFenleiBtn);
        waitForToast("修改成功");
        StoreManagementActivity third = start(StoreManagementActivity.class, intent(StoreManagementActivity.class));
        waitFor(() -> third.goodsRecycleView.getAdapter() != null);
        assertEquals("饮品", name(third.fenleiRecycleView, 0));
        assertEquals("热菜", name(third.fenleiRecycleView, 1));
        assertEquals("凉菜", name(third.fenleiRecycleView, 2));
        // 套餐的选菜界面也是这样 (删了的鱼香肉丝不在, 空的凉菜只有标题)
        assertEquals("饮品 柠檬茶 热菜 麻婆豆腐 回锅肉 凉菜", setMealPicker());
    }

    @Test
    public void newCategoriesKeepTheirOwnIdsOnTheNextVisit() {
        StoreManagementActivity store = start(StoreManagementActivity.class, intent(StoreManagementActivity.class));
        waitFor(() -> store.goodsRecycleView.getAdapter() != null);
        addCategory(store, "凉菜");
        waitFor(() -> store.fenleiRecycleView.getAdapter().getItemCount() == 3);
        addCategory(store, "汤品");
        waitFor(() -> store.fenleiRecycleView.getAdapter().getItemCount() == 4);
        // Captures 凉菜's id now, before it is deleted, both to check that 汤品 got a different id and
        // to match it against the delete request later.
        String cold = StoreManagementActivity.bean.getData().get(2).getFenlei_id();
        assertNotEquals(cold, StoreManagementActivity.bean.getData().get(3).getFenlei_id());

        // 汤品里加一道菜
        addDish(store, "番茄蛋汤", "18");
        // The list is on 汤品 at this point, so the new soup is its only dish.
        waitFor(() -> store.goodsRecycleView.getAdapter().getItemCount() == 1);

        // 热菜里加一道菜, 下架回锅肉; 编辑分类里删除凉菜
        row(store.fenleiRecycleView, 0).findViewById(R.id.fenlei_item).performClick();
        addDish(store, "蒜蓉西兰花", "26");
        // Back on 热菜: 回锅肉, 鱼香肉丝 and 麻婆豆腐 plus the new dish make 4.
        waitFor(() -> store.goodsRecycleView.getAdapter().getItemCount() == 4);
        row(store.goodsRecycleView, 0).findViewById(R.id.shangjia_btn).performClick();
        clickInDialog("确定");
        waitForToast("下架成功");
        click(store.editFenleiBtn);
        // In edit mode each category row has its own delete button; index 2 is 凉菜.
        row(store.fenleiRecycleView, 2).findViewById(R.id.dele_btn).performClick();
        clickInDialog("删除");
        waitForToast("删除成功");
        // StandInServer.lastForm returns the fields of the last merchant/CaipinDel call; its
        // classifyId must be the 凉菜 id captured above.
        assertEquals(cold, StandInServer.lastForm("merchant/CaipinDel").get("classifyId"));

        // 编辑分类里点饮品改名为茶饮 (名字清空时提示); 改完退出编辑
        row(store.fenleiRecycleView, 1).findViewById(R.id.fenlei_item).performClick();
        // Tapping a category in edit mode opens the rename screen with the name already filled in.
        AddShopFenLeiActivity rename = start(AddShopFenLeiActivity.class, shadowOf(store).peekNextStartedActivity());
        assertEquals("饮品", rename.fenleiName.getText().toString());
        rename.fenleiName.setText("");
        rename.tv_right.performClick();
        assertEquals("请输入分类名称", ShadowToast.getTextOfLatestToast());
        rename.fenleiName.setText("茶饮");
        rename.tv_right.performClick();
        reply(store, AddShopFenLeiActivity.class, 426, Activity.RESULT_OK, result(rename));
        waitForToast("修改成功");
        assertEquals("编辑分类", store.editFenleiBtn.getText().toString());

        // 再进商品管理: 热菜、茶饮、汤品, 回锅肉可以重新上架
        StoreManagementActivity again = start(StoreManagementActivity.class, intent(StoreManagementActivity.class));
        waitFor(() -> again.goodsRecycleView.getAdapter() != null);
        RecyclerView categories = again.fenleiRecycleView;
        // Three categories remain after 凉菜 was deleted.
        assertEquals(3, categories.getAdapter().getItemCount());
        assertEquals("热菜", name(categories, 0));
        assertEquals("茶饮", name(categories, 1));
        assertEquals("汤品", name(categories, 2));
        assertEquals("上架", ((TextView) row(again.goodsRecycleView, 0).findViewById(R.id.shangjia_btn)).getText().toString());
        assertEquals(4, again.goodsRecycleView.getAdapter().getItemCount());
        // A newly added dish comes last in its category.
        assertEquals("蒜蓉西兰花", dishName(again, 3));
        assertEquals("¥26.00", ((TextView) row(again.goodsRecycleView, 3).findViewById(R.id.item_pirce)).getText().toString()); // 价格照起始记录的样子
        row(categories, 2).findViewById(R.id.fenlei_item).performClick();
        assertEquals(1, again.goodsRecycleView.getAdapter().getItemCount());
        assertEquals("番茄蛋汤", dishName(again, 0));

        // 未设置打票机的菜品: 柠檬茶在茶饮下
        waitFor(() -> again.weishezhidapiao_btn.getVisibility() == View.VISIBLE);
        click(again.weishezhidapiao_btn);
        DeviceChooseGood2Activity unset = start(DeviceChooseGood2Activity.class, waitForStarted(again, DeviceChooseGood2Activity.class));
        waitFor(() -> find(unset.getWindow().getDecorView(), "柠檬茶") != null);
        assertNotNull(find(unset.getWindow().getDecorView(), "茶饮"));
        // The renamed category appears only under its new name.
        assertNull(find(unset.getWindow().getDecorView(), "饮品"));

        // 新建套餐时选菜 (menuset/getmenu): 也是改过的分类和菜
        assertEquals("热菜 回锅肉 鱼香肉丝 麻婆豆腐 蒜蓉西兰花 茶饮 柠檬茶 汤品 番茄蛋汤", setMealPicker());

        // 点单的菜单 (miniapps/GetMenu2) 也有新分类汤品和它的番茄蛋汤, 价格照样; 加进同名分类的菜也在
        DianDanActivity menu = DianDanTest.openMenu(new Intent());
        RecyclerView dishes = menu.caiping_recycleView;
        row(dishes, dishes.getAdapter().getItemCount() - 1); // 每行都排出来
        assertNotNull(find(dishes, "汤品"));
        // The soup keeps the price it was added with, 18, shown as ¥18.00.
        assertEquals("¥18.00", ((TextView) row((ViewGroup) dishes, "番茄蛋汤").findViewById(R.id.item_pirce)).getText().toString());
        assertNotNull(find(dishes, "蒜蓉西兰花"));  //加在 热菜 里的菜在点单的 热菜 下
    }

    /** 新建套餐里选菜界面上的分类和菜名, 依次以空格分开 */
    static String setMealPicker() {
        TaoCanAddActivity add = start(TaoCanAddActivity.class, intent(TaoCanAddActivity.class));
        add.findViewById(R.id.add_goods_btn).performClick();
        TaoCanChooseGoodsActivity choose = start(TaoCanChooseGoodsActivity.class, shadowOf(add).peekNextStartedActivity());
        waitFor(() -> choose.caiping_recycleView.getAdapter() != null);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < choose.caiping_recycleView.getAdapter().getItemCount(); i++) {
            View row = row(choose.caiping_recycleView, i);
            // A row is a dish when item_lin is visible; otherwise it is a category header and its
            // item_title is read instead. That is why an empty category contributes only its name.
            boolean dish = row.findViewById(R.id.item_lin).getVisibility() == View.VISIBLE;
            // Names are joined with single spaces, with none before the first.
            names.append(i == 0 ? "" : " ").append(((TextView) row.findViewById(dish ? R.id.item_name : R.id.item_title)).getText());
        }
        return names.toString();
    }

    /**
     * Fills the dish name, puts 份 and the price into the first spec row, confirms, and replies to
     * the store screen with result code 123 rather than RESULT_OK.
     */
    private static void addDish(StoreManagementActivity store, String name, String price) {
        click(store.addGoodsBtn);
        AddGoodsActivity dish = start(AddGoodsActivity.class, shadowOf(store).peekNextStartedActivity());
        dish.goods_name.setText(name);
        ((EditText) dish.goods_item_list.get(0).findViewById(R.id.guige_name)).setText("份");
        ((EditText) dish.goods_item_list.get(0).findViewById(R.id.guige_price)).setText(price);
        dish.findViewById(R.id.btn_sure).performClick();
        reply(store, AddGoodsActivity.class, 777, 123, result(dish));
    }

    /**
     * Reads item_name of the dish row at position, in whichever category the goods list is
     * currently showing.
     */
    private static String dishName(StoreManagementActivity store, int position) {
        return ((TextView) row(store.goodsRecycleView, position).findViewById(R.id.item_name)).getText().toString();
    }

    /**
     * Goes through the same steps as adding a category by hand, minus the empty-name check;
     * callers then wait for the new row count.
     */
    private static void addCategory(StoreManagementActivity store, String name) {
        click(store.addFenleiBtn);
        AddShopFenLeiActivity add = start(AddShopFenLeiActivity.class, shadowOf(store).peekNextStartedActivity());
        add.fenleiName.setText(name);
        add.tv_right.performClick();
        reply(store, AddShopFenLeiActivity.class, 843, Activity.RESULT_OK, result(add));
    }

    private static String name(RecyclerView categories, int position) {
        return ((TextView) row(categories, position).findViewById(R.id.fenlei_name)).getText().toString();
    }
}
