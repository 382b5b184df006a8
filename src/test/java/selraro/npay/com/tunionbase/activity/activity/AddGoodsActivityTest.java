/*
 * Drives a complete add-dish flow through Robolectric. The store screen opens AddGoodsActivity,
 * which opens child screens for more spec settings, a description and requirements. Each child's
 * result is handed back with reply before the parent continues. The requirement screen opens its
 * own tag editor, so its result is passed up two levels. After saving, the test checks the stored
 * goods list, the form posted to merchant/MenuAdd, a freshly opened store screen and the sold-out
 * screen, so the saved dish has to be readable by later activity instances.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenroren.selraro.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * 工作 46: 添加一道菜 — 两个规格, 描述, 口味要求, 保存到分类里.
 */
public class AddGoodsActivityTest extends DianPuTestBase {

    @Test
    public void addDishWithTwoSpecsDescriptionAndRequirement() {
        StoreManagementActivity store = start(StoreManagementActivity.class, intent(StoreManagementActivity.class));
        // The add button is pressed only once the list adapter exists, that is, after the first
        // goods load has finished.
        waitFor(() -> store.goodsRecycleView.getAdapter() != null);
        store.addGoodsBtn.performClick();
        AddGoodsActivity add = start(AddGoodsActivity.class, shadowOf(store).peekNextStartedActivity());

        add.goods_name.setText("水煮鱼");
        add.findViewById(R.id.btn_sure).performClick();
        // Saving with only a name and no spec filled is refused with a toast, and the add screen
        // stays usable for the steps below.
        assertEquals("请填写完整", ShadowToast.getTextOfLatestToast());
        // This first spec, priced 48.5, is the one checked at the end: as "48.5" in the stored
        // bean and as "¥48.50" after a reload.
        spec(add.goods_item_list.get(0), "大份", "48.5");
        click(add.goods_item_list.get(0), "更多设置"); // 条码
        // peekNextStartedActivity is read right after the click, so it returns the intent started
        // by that click.
        AddGoodsGuiGeMoreActivity more = start(AddGoodsGuiGeMoreActivity.class, shadowOf(add).peekNextStartedActivity());
        more.tiaoma_ed.setText("6901234567892");
        more.tv_left.performClick();
        reply(add, AddGoodsGuiGeMoreActivity.class, 555, Activity.RESULT_OK, result(more));
        add.addguige_lin.performClick();
        spec(add.goods_item_list.get(1), "小份", "38");

        // 描述
        add.goods_miaoshu_btn.performClick();
        GoosMiaoShuActivity desc = start(GoosMiaoShuActivity.class, shadowOf(add).peekNextStartedActivity());
        desc.miaoshu_ed.setText("现杀草鱼");
        desc.tv_right.performClick();
        reply(add, GoosMiaoShuActivity.class, 456, Activity.RESULT_OK, result(desc));

        // 口味要求: 辣度 / 微辣
        add.yaoqiu_btn.performClick();
        YaoQiuAvtivity req = start(YaoQiuAvtivity.class, shadowOf(add).peekNextStartedActivity());
        View row = req.lin.getChildAt(0);
        ((EditText) row.findViewById(R.id.yaoqiu_name)).setText("辣度");
        row.findViewById(R.id.add_btnn).performClick();
        YaoQiuBiaoQianEditActivity tag = start(YaoQiuBiaoQianEditActivity.class, shadowOf(req).peekNextStartedActivity());
        tag.shop_show_setting_edit.setText("微辣");
        tag.tv_right.performClick();
        reply(req, YaoQiuBiaoQianEditActivity.class, 456, Activity.RESULT_OK, result(tag));
        // An extra empty requirement row makes saving fail with "请添加要求名称". The screen must stay
        // open and keep the filled row; the empty row is then removed through a confirm dialog
        // before saving again.
        click(req.add_yaoqiu); //多了一行空的要求: 保存时提示, 不关闭, 填好的要求还在
        click(req.tv_right);
        assertEquals("请添加要求名称", ShadowToast.getTextOfLatestToast());
        assertFalse(req.isFinishing());
        click(req.lin.getChildAt(1).findViewById(R.id.dele_btn));
        clickInDialog("确定");
        req.tv_right.performClick();
        reply(add, YaoQiuAvtivity.class, 753, Activity.RESULT_OK, result(req));
        // The add screen shows the requirement name, not the tag chosen under it.
        assertEquals("辣度", add.yaoqiu.getText().toString());

        add.findViewById(R.id.btn_sure).performClick();
        // The store screen gets result code 123 rather than RESULT_OK, and its list is then
        // expected to grow to four items.
        reply(store, AddGoodsActivity.class, 777, 123, result(add));
        waitFor(() -> store.goodsRecycleView.getAdapter().getItemCount() == 4);
        // The new dish is index 3 in the first category of the static
        // StoreManagementActivity.bean, so that category already held three goods.
        assertEquals("水煮鱼", StoreManagementActivity.bean.getData().get(0).getGoodsItemList().get(3).getGoods_name());
        assertEquals("48.5", StoreManagementActivity.bean.getData().get(0).getGoodsItemList().get(3).getGoods_price());
        assertEquals("6901234567892", StandInServer.lastForm("merchant/MenuAdd").get("code"));
        // A new instance loads the goods again, so the two-decimal price is checked on reloaded
        // data.
        StoreManagementActivity again = start(StoreManagementActivity.class, intent(StoreManagementActivity.class)); //再打开: 规格价两位小数, 如别的菜
        waitFor(() -> again.goodsRecycleView.getAdapter() != null && again.goodsRecycleView.getAdapter().getItemCount() == 4);
        assertNotNull(find(row(again.goodsRecycleView, 3), "¥48.50"));

        // 沽清: 新菜的两个规格各一行, 各自可以沽清
        row(store.goodsRecycleView, 3).findViewById(R.id.guqing_btn).performClick();
        GuQingFirstActivity sold = start(GuQingFirstActivity.class, waitForStarted(store, GuQingFirstActivity.class));
        // The two rows are one per spec. The second row's button still reads 沽清, so that spec can
        // be sold out on its own.
        waitFor(() -> sold.lin.getChildCount() == 2);
        assertEquals("沽清", ((TextView) sold.lin.getChildAt(1).findViewById(R.id.guqing_btn)).getText().toString());
    }

    /**
     * Fills a spec row's name and price by view id. The row comes from goods_item_list, whose
     * second entry exists only after addguige_lin is clicked.
     */
    private static void spec(View row, String name, String price) {
        ((EditText) row.findViewById(R.id.guige_name)).setText(name);
        ((EditText) row.findViewById(R.id.guige_price)).setText(price);
    }
}
