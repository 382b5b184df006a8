/*
 * Covers the delivery-platform screens: shop binding, dish linking, order-accept settings, and the
 * order list with detail, refund, reprint and date change. Two helpers drive the date picker.
 * wheels walks the dialog's view tree depth first and collects its NumberPickers in layout order.
 * turn sets a wheel's value and then calls its change listener with the old and new values,
 * because NumberPicker.setValue does not notify listeners. The tests reopen screens to confirm
 * each change was kept.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fenroren.selraro.R;
import com.jzxiang.pickerview.TimePickerDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import standin.StandInServer;

import selraro.npay.com.tunionbase.activity.activity.WebViewActivity;
import selraro.npay.com.tunionbase.activity.baseactivity.ChooseBaseActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * 美团: 绑定店铺后关联菜品, 美团订单/详情/退款/重新打印, 换日期
 */
public class MeiTuanTest extends DingDanTestBase {

    /** 日期弹框里的滚轮 (年, 月, 日) */
    static void wheels(View v, List<NumberPicker> out) {
        // Only ViewGroups are searched further; a NumberPicker is collected and its children are
        // not visited.
        if (v instanceof NumberPicker) {
            out.add((NumberPicker) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                wheels(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** 像手指那样把滚轮转到 value */
    static void turn(NumberPicker wheel, int value) {
        int old = wheel.getValue();
        wheel.setValue(value);
        // The shadow exposes the listener the picker dialog installed, so calling it lets the
        // dialog see the new value.
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, value);
    }

    // 店铺 "美团外卖" (已绑定) -> 解除绑定去网页; 关联商品: 解除一个关联, 再去关联一个未关联的菜 (先取消一次)
    @Test
    public void mapDishes() {
        MeiTuanWaiMaiActivity meiTuan = start(MeiTuanWaiMaiActivity.class, intent(MeiTuanWaiMaiActivity.class));
        // A bound shop hides the empty layout and shows the bound-shop layout.
        waitFor(() -> meiTuan.no_date_lin.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, meiTuan.lin.getVisibility());
        click(meiTuan.jiechu_btn);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // Confirming the unbind opens a web page whose url carries the shop ID.
        assertEquals("http://meituan.example/unauth?shopId=2001", waitForStarted(meiTuan, WebViewActivity.class).getStringExtra("url"));
        click(meiTuan.guanlian_btn);
        Intent toGoods = waitForStarted(meiTuan, MeiTuanChooseGoodActivity.class);

        MeiTuanChooseGoodActivity goods = start(MeiTuanChooseGoodActivity.class, toGoods);
        // Two platform dishes start unlinked.
        waitForText(goods.weiguanlian_tv, "2个菜品未关联");
        RecyclerView rv = goods.goodsRecycleView;
        View hongShaoRou = WaiMaiTest.row(rv, 0);
        assertEquals("宫保鸡丁", ((TextView) hongShaoRou.findViewById(R.id.item_name2)).getText().toString()); //美团的红烧肉关联着点单的 101
        hongShaoRou.findViewById(R.id.shangchu_guanlian).performClick();
        // Removing the link makes that row's link button visible at once.
        assertEquals(View.VISIBLE, WaiMaiTest.row(rv, 0).findViewById(R.id.guanlian_btn).getVisibility());

        WaiMaiTest.row(rv, 1).findViewById(R.id.guanlian_btn).performClick();
        Intent toHuoom = waitForStarted(goods, MeiTuanHuoomGuanLianChoosGoodsActivity.class);
        // The platform dish's SKU ID and name are passed on to the local-dish picker.
        assertEquals("s12", toHuoom.getStringExtra("dishSkuId"));
        assertEquals("宫保鸡丁(大份)", toHuoom.getStringExtra("meiTuanName"));

        MeiTuanHuoomGuanLianChoosGoodsActivity huoom = start(MeiTuanHuoomGuanLianChoosGoodsActivity.class, toHuoom);
        waitFor(() -> huoom.dianDanCaiPingAdapter != null);
        View dish = WaiMaiTest.row(huoom.caiping_recycleView, 1);
        dish.findViewById(R.id.item_lin).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        assertEquals(false, huoom.isFinishing());
        dish.findViewById(R.id.item_lin).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitForToast("关联成功");
        assertEquals(true, huoom.isFinishing());
        // The linked local dish name is kept so the reopened list can be compared with it.
        String linked = ((TextView) dish.findViewById(R.id.item_name)).getText().toString();

        // 重开关联商品: 红烧肉已解除, 宫保鸡丁(大份) 关联着刚选的菜
        MeiTuanChooseGoodActivity reopened = start(MeiTuanChooseGoodActivity.class, toGoods);
        // Still two unlinked: 2 + 1 removed − 1 added = 2.
        waitForText(reopened.weiguanlian_tv, "2个菜品未关联");
        assertEquals(View.VISIBLE, WaiMaiTest.row(reopened.goodsRecycleView, 0).findViewById(R.id.guanlian_btn).getVisibility());
        assertEquals(linked, ((TextView) WaiMaiTest.row(reopened.goodsRecycleView, 1).findViewById(R.id.item_name2)).getText().toString());

        // 接单设置选自动接单, 重开美团外卖, 接单设置里选着的是自动接单
        click(meiTuan.jieduan_btn);
        // The chooser's result is delivered by hand with istype 1. The wait then confirms that the
        // config form reached meituan/confirmconfig.
        shadowOf(meiTuan).receiveResult(waitForStarted(meiTuan, ChooseBaseActivity.class), Activity.RESULT_OK, new Intent().putExtra("istype", "1"));
        waitFor(() -> StandInServer.lastForm("meituan/confirmconfig") != null);
        MeiTuanWaiMaiActivity again = start(MeiTuanWaiMaiActivity.class, intent(MeiTuanWaiMaiActivity.class));
        settle();
        click(again.jieduan_btn);
        // On reopening, the saved choice is passed to the chooser as the int extra type, 1.
        assertEquals(1, waitForStarted(again, ChooseBaseActivity.class).getIntExtra("type", 0));
    }

    // 控制台 "外卖" -> 美团外卖 -> 今天的订单列表, 重新打印, 看详情, 已取消的单看退款; 换到两天前只列那天的单
    @Test
    public void viewOrders() {
        MeiTuanWaiMaiXiangQingActivity orders = start(MeiTuanWaiMaiXiangQingActivity.class,
                intent(MeiTuanWaiMaiXiangQingActivity.class).putExtra("shopId", "2001").putExtra("shopName", "湖畔小馆"));
        // Today's list holds two orders.
        waitFor(() -> orders.adapter.getAllData().size() == 2);
        RecyclerView rv = list(orders);
        WaiMaiTest.row(rv, 0).findViewById(R.id.again_btn).performClick();
        // Reprinting sends the order to the receipt printer and reports it with a toast.
        waitForToast("已发送至收银发票机");

        WaiMaiTest.row(rv, 0).performClick();
        MeiTuanDingdanDeatilsActivity detail = start(MeiTuanDingdanDeatilsActivity.class,
                waitForStarted(orders, MeiTuanDingdanDeatilsActivity.class));
        assertEquals("#12", detail.tv1.getText().toString());
        assertEquals("已完成", detail.tvstatus.getText().toString());
        assertEquals("湖畔路8号3栋201", detail.shouhuodizhi_3.getText().toString());
        assertEquals("¥1.00", detail.canhe_tv.getText().toString());
        assertEquals("¥45.00", detail.tv5.getText().toString()); //43 + 配送费 5 - 满减 3
        // A completed order hides the refund row.
        assertEquals(View.GONE, detail.tuikuang_rere.getVisibility());

        WaiMaiTest.row(rv, 1).performClick();
        MeiTuanDingdanDeatilsActivity cancelled = start(MeiTuanDingdanDeatilsActivity.class,
                waitForStarted(orders, MeiTuanDingdanDeatilsActivity.class));
        assertEquals("已取消", cancelled.tvstatus.getText().toString());
        assertEquals("¥38.00", cancelled.tvtuikuang.getText().toString());
        cancelled.tuikuang_rere.performClick();
        Intent toRefund = waitForStarted(cancelled, MeiTuanDingdanTuiKuangDeatilsActivity.class);
        // The refund screen gets the amount as plain text without the currency sign.
        assertEquals("38.00", toRefund.getStringExtra("total"));
        start(MeiTuanDingdanTuiKuangDeatilsActivity.class, toRefund);

        click(orders.findViewById(R.id.selectBtn));
        waitFor(() -> orders.getSupportFragmentManager().findFragmentByTag("all") != null);
        // The date dialog is found through its fragment tag, all.
        TimePickerDialog picker = (TimePickerDialog) orders.getSupportFragmentManager().findFragmentByTag("all");
        List<NumberPicker> ymd = new ArrayList<>();
        wheels(picker.getDialog().getWindow().getDecorView(), ymd);
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -2);
        turn(ymd.get(0), day.get(Calendar.YEAR));
        // Calendar months start at 0, so 1 is added to match the month wheel.
        turn(ymd.get(1), day.get(Calendar.MONTH) + 1);
        turn(ymd.get(2), day.get(Calendar.DAY_OF_MONTH));
        click(find(picker.getDialog().getWindow().getDecorView(), "确定"));
        waitFor(() -> orders.adapter.getAllData().size() == 1); //今天的 #12, #13 走了
        assertEquals("27000000003", orders.adapter.getAllData().get(0).getOrderId());
        assertEquals("8", orders.adapter.getAllData().get(0).getDaySeq());

        // 下拉刷新失败: 转圈停下, 那天的单还在
        StandInServer.answers.put("meituan/orders", "{\"code\":2001,\"msg\":{\"dialog\":\"系统繁忙\"},\"data\":\"\"}");
        SwipeRefreshLayout pull = (SwipeRefreshLayout) rv.getParent();
        pull.setRefreshing(true);
        // The layout is marked as refreshing and onRefresh is called directly, in place of a pull
        // gesture.
        orders.onRefresh();
        settle();
        assertFalse(pull.isRefreshing());
        // A failed refresh stops the spinner but keeps the earlier day's single order in the
        // adapter.
        assertEquals(1, orders.adapter.getAllData().size());
    }
}
