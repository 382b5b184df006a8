/*
 * Tests the cloud-printer screens: the printer list, a two-step add flow with region, split-print
 * and type choosers, and the dish-to-printer assignment opened from the store banner about dishes
 * without an ordering printer. Each chooser is started from the intent its parent fired. Its
 * result goes back with shadowOf(parent).receiveResult, and the parent field is checked right
 * after. Changes are confirmed through fresh activity instances or, in the last test, by pausing
 * and resuming one controller, which must make the list reload.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckedTextView;

import com.afollestad.materialdialogs.DialogAction;
import com.fenroren.selraro.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import selraro.npay.com.tunionbase.activity.activitysecond.ChooseDaPiaoPiaoJiActivity;
import selraro.npay.com.tunionbase.activity.activitysecond.ChooseDaYinQuYuActivity;
import selraro.npay.com.tunionbase.activity.activitysecond.DeviceChooseGood2Activity;
import selraro.npay.com.tunionbase.activity.activitysecond.SheBeiTestBase;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 工作 60: 云打印 — 打票机列表, 分两步添加打票机; 商品管理横幅 → 给未设置的菜品选打票机 (可选两台).
 */
public class DeviceManagementActivityTest extends SheBeiTestBase {

    @Test
    public void addPrinterInTwoSteps() {
        DeviceManagementActivity list = start(DeviceManagementActivity.class, intent(DeviceManagementActivity.class));
        // Each printer takes two child views, since adding one printer raises the count from 6 to
        // 8, so the list starts with three printers.
        waitFor(() -> list.lin.getChildCount() == 6);
        assertNotNull(find(list.lin, "小票打印菜品:回锅肉"));
        assertNotNull(find(list.lin, "只打印分类:热菜|饮品"));
        assertNotNull(find(list.lin, "设备类型: 收银打票机"));
        // 918510002 prints only by category, and its edit screen shows the same two categories.
        click(row(list.lin, "设备编号: 918510002"), "设置"); // 只打印分类的打票机, 设置里也是那两个分类
        assertEquals("热菜|饮品", start(AddDeviceAvtivity.class, waitForStarted(list, AddDeviceAvtivity.class)).device_fenlei.getText().toString());

        click(list.tv_right);
        AddDeviceAvtivity step1 = start(AddDeviceAvtivity.class, waitForStarted(list, AddDeviceAvtivity.class));
        // Step one does not show the split-print option.
        assertNull(findShown(step1.getWindow().getDecorView(), "分单打印"));
        step1.bianhao_ed.setText("91851");
        step1.key_ed.setText("xY12z");
        click(step1.btn_sure);
        // A five-digit serial is rejected with "设备编号错误".
        assertEquals("设备编号错误", ShadowToast.getTextOfLatestToast());

        step1.bianhao_ed.setText("918510009");
        click(step1.btn_sure);
        Intent next = waitForStarted(step1, AddDeviceAvtivity.class);
        // Step two is the same activity opened again with type "2", and it carries the serial
        // over.
        assertEquals("2", next.getStringExtra("type"));
        AddDeviceAvtivity step2 = start(AddDeviceAvtivity.class, next);
        assertEquals("918510009", step2.bianhao_ed.getText().toString());
        step2.name_ed.setText("二号后厨");
        click(step2.device_quyu); //只打印大厅的单
        Intent toRegions = waitForStarted(step2, ChooseDaYinQuYuActivity.class);
        ChooseDaYinQuYuActivity regions = start(ChooseDaYinQuYuActivity.class, toRegions);
        waitForText(regions, "全部区域");
        click(regions, "大厅");
        click(regions.tv_right);
        // Passing the launching intent back makes the result arrive under the request code step
        // two used.
        shadowOf(step2).receiveResult(toRegions, shadowOf(regions).getResultCode(), shadowOf(regions).getResultIntent());
        assertEquals("大厅", step2.device_quyu.getText().toString());
        click(step2.device_fendan); // 分单打印: 只分商品
        Intent toFenDan = waitForStarted(step2, ChooseFenDanLeiXingActivity.class);
        ChooseFenDanLeiXingActivity fenDan = start(ChooseFenDanLeiXingActivity.class, toFenDan);
        // checktv_2 is the "只分商品" option, as the next assertion shows.
        click(fenDan.checktv_2);
        click(fenDan.tv_right);
        shadowOf(step2).receiveResult(toFenDan, shadowOf(fenDan).getResultCode(), shadowOf(fenDan).getResultIntent());
        assertEquals("只分商品", step2.device_fendan.getText().toString());
        // Recording starts here so the requested checks below see the calls made by this save.
        recordRequests();
        click(step2.btn_sure);
        waitForToast("添加成功");
        assertTrue(step2.isFinishing() && requested("merchant/PrinterSnAdd") && requested("region/relateprinter"));
        // The add form sends printer_all as "2" for this printer.
        assertEquals("2", StandInServer.lastForm("merchant/PrinterSnAdd").get("printer_all"));
        settle();

        // 再进列表: 新打票机只打大厅的单; 后厨 (301) 改成全部区域, 再打开也是全部区域
        DeviceManagementActivity again = start(DeviceManagementActivity.class, intent(DeviceManagementActivity.class));
        waitFor(() -> again.lin.getChildCount() == 8);
        click(row(again.lin, "设备编号: 918510009"), "设置");
        assertEquals("大厅", start(AddDeviceAvtivity.class, waitForStarted(again, AddDeviceAvtivity.class)).device_quyu.getText().toString());
        click(row(again.lin, "设备编号: 918510001"), "设置");
        AddDeviceAvtivity kitchen = start(AddDeviceAvtivity.class, waitForStarted(again, AddDeviceAvtivity.class));
        // The kitchen printer also starts with 大厅; choosing 大厅 again in the chooser results in
        // 全部区域.
        assertEquals("大厅", kitchen.device_quyu.getText().toString());
        click(kitchen.device_quyu);
        Intent toAll = waitForStarted(kitchen, ChooseDaYinQuYuActivity.class);
        ChooseDaYinQuYuActivity all = start(ChooseDaYinQuYuActivity.class, toAll);
        waitForText(all, "全部区域");
        click(all, "大厅");
        click(all.tv_right);
        shadowOf(kitchen).receiveResult(toAll, shadowOf(all).getResultCode(), shadowOf(all).getResultIntent());
        assertEquals("全部区域", kitchen.device_quyu.getText().toString());
        // Switching the kitchen printer to the cashier type (checktv_1) takes away the only
        // ordering printer 回锅肉 had.
        click(kitchen.dapiaoji_leixing); //后厨也改成收银打票机: 它不再出回锅肉
        Intent toType = waitForStarted(kitchen, ChooseDaPiaoJiTypeActivity.class);
        ChooseDaPiaoJiTypeActivity type = start(ChooseDaPiaoJiTypeActivity.class, toType);
        click(type.checktv_1);
        click(type.tv_right);
        shadowOf(kitchen).receiveResult(toType, shadowOf(type).getResultCode(), shadowOf(type).getResultIntent());
        click(kitchen.btn_sure);
        waitForToast("设置成功");
        settle();
        DeviceManagementActivity third = start(DeviceManagementActivity.class, intent(DeviceManagementActivity.class));
        waitFor(() -> third.lin.getChildCount() == 8);
        click(row(third.lin, "设备编号: 918510001"), "设置");
        assertEquals("全部区域", start(AddDeviceAvtivity.class, waitForStarted(third, AddDeviceAvtivity.class)).device_quyu.getText().toString());
        StoreManagementActivity store = start(StoreManagementActivity.class, intent(StoreManagementActivity.class)); //商品管理: 回锅肉也没有打票机出票了
        // The banner count goes from 3 to 4 because 回锅肉 now has no ordering printer.
        waitFor(() -> "有4个菜品未设置点单打印机出票".equals(store.weishezhidapiao_tv.getText().toString()));
        click(store.weishezhidapiao_btn);
        DeviceChooseGood2Activity goods = start(DeviceChooseGood2Activity.class, waitForStarted(store, DeviceChooseGood2Activity.class));
        waitFor(() -> find(goods.getWindow().getDecorView(), "回锅肉") != null);
    }

    @Test
    public void chooseDishesThenPrinter() {
        // 商品管理的横幅: 还没有点单打票机出票的菜, 点开把它们整个传给选菜界面
        StoreManagementActivity store = start(StoreManagementActivity.class, intent(StoreManagementActivity.class));
        waitFor(() -> store.weishezhidapiao_btn.getVisibility() == View.VISIBLE);
        // Three dishes start without an ordering printer.
        assertEquals("有3个菜品未设置点单打印机出票", store.weishezhidapiao_tv.getText().toString());
        click(store.weishezhidapiao_btn);
        DeviceChooseGood2Activity goods = start(DeviceChooseGood2Activity.class, waitForStarted(store, DeviceChooseGood2Activity.class));
        click(goods.tv_right);
        // Confirming with no dish selected gives "请选择菜品".
        assertEquals("请选择菜品", ShadowToast.getTextOfLatestToast());

        waitFor(() -> find(goods.getWindow().getDecorView(), "麻婆豆腐") != null);
        click(find(goods.getWindow().getDecorView(), "鱼香肉丝"));
        click(find(goods.getWindow().getDecorView(), "麻婆豆腐"));
        // 一个分类的菜都选了, 分类也跟着选中
        waitFor(() -> ((CheckedTextView) find(goods.getWindow().getDecorView(), "热菜")).isChecked());
        click(goods.tv_right);
        Intent in = waitForStarted(goods, ChooseDaPiaoPiaoJiActivity.class);
        // The chosen dish names are joined with "|" in goodsStr.
        assertEquals("鱼香肉丝|麻婆豆腐", in.getStringExtra("goodsStr"));

        ChooseDaPiaoPiaoJiActivity printers = start(ChooseDaPiaoPiaoJiActivity.class, in);
        waitFor(() -> find(printers.getWindow().getDecorView(), "后厨") != null);
        click(printers.tv_right);
        assertEquals("请选择", ShadowToast.getTextOfLatestToast());
        // 两台打票机: 未命名的 (918510002) 还没有菜品, 后厨的已有回锅肉 (501)
        click(((android.view.View) find(printers.getWindow().getDecorView(), "未命名").getParent()));
        click(((android.view.View) find(printers.getWindow().getDecorView(), "后厨").getParent()));
        click(printers.tv_right);
        // The screen closes only after both printers have been set.
        waitFor(printers::isFinishing); // 两台都设置好才关闭
        assertEquals(Activity.RESULT_OK, shadowOf(printers).getResultCode());
        // The posted ids are 502 and 503 plus 501, the 回锅肉 already on the kitchen printer, so
        // existing dishes are kept.
        assertEquals("502,503,501", StandInServer.lastForm("merchant/printergoods").get("printerGoodsAdd"));
        settle();

        // 再进商品管理: 只剩柠檬茶没有打票机; 打票机列表里各台列着自己的菜
        StoreManagementActivity again = start(StoreManagementActivity.class, intent(StoreManagementActivity.class));
        // Only one dish remains without a printer.
        waitFor(() -> "有1个菜品未设置点单打印机出票".equals(again.weishezhidapiao_tv.getText().toString()));
        DeviceManagementActivity list = start(DeviceManagementActivity.class, intent(DeviceManagementActivity.class));
        waitFor(() -> list.lin.getChildCount() == 6);
        assertNotNull(find(row(list.lin, "设备编号: 918510002"), "小票打印菜品:鱼香肉丝|麻婆豆腐"));
        // The kitchen printer lists the new dishes before 回锅肉.
        assertNotNull(find(row(list.lin, "设备编号: 918510001"), "小票打印菜品:鱼香肉丝|麻婆豆腐|回锅肉"));
    }

    @Test
    public void addedRenamedAndUnboundPrinterShowInList() {
        // The controller is kept so the same list instance can be paused and resumed.
        ActivityController<DeviceManagementActivity> c = Robolectric.buildActivity(DeviceManagementActivity.class, intent(DeviceManagementActivity.class)).setup();
        DeviceManagementActivity list = c.get();
        waitFor(() -> list.lin.getChildCount() == 6);
        click(list.tv_right);
        AddDeviceAvtivity step1 = start(AddDeviceAvtivity.class, waitForStarted(list, AddDeviceAvtivity.class));
        step1.bianhao_ed.setText("918510009");
        step1.key_ed.setText("xY12z");
        click(step1.btn_sure);
        AddDeviceAvtivity step2 = start(AddDeviceAvtivity.class, waitForStarted(step1, AddDeviceAvtivity.class));
        step2.name_ed.setText("二号后厨");
        click(step2.btn_sure);
        waitForToast("添加成功");

        // Pause then resume reloads the list; the new printer appears with id 305.
        c.pause().resume(); // 回到列表: 新打票机在列表里, 有它自己的 id
        waitFor(() -> list.lin.getChildCount() == 8);
        click(row(list.lin, "设备编号: 918510009").findViewById(R.id.edit_btn));
        Intent editIn = waitForStarted(list, AddDeviceAvtivity.class);
        assertEquals("二号后厨", editIn.getStringExtra("tag"));
        // Editing passes the current name as tag, along with the printer id.
        assertEquals("305", editIn.getStringExtra("printerId"));
        AddDeviceAvtivity edit = start(AddDeviceAvtivity.class, editIn);
        edit.name_ed.setText("三号后厨");
        click(edit.btn_sure);
        waitForToast("设置成功");

        c.pause().resume(); // 改名后列表里是新名字
        waitFor(() -> find(list.lin, "三号后厨") != null);
        assertNull(find(list.lin, "二号后厨"));
        click(row(list.lin, "设备编号: 918510009").findViewById(R.id.dele_btn));
        // Confirms the unbind dialog with its positive button.
        dialogClick(DialogAction.POSITIVE);
        waitForToast("解绑成功");
        // Back to six children: the unbound printer's two views are gone and the others remain.
        waitFor(() -> list.lin.getChildCount() == 6); // 解绑后它不在了, 别的打票机还在
        assertNull(find(list.lin, "设备编号: 918510009"));
        assertNotNull(find(list.lin, "设备编号: 918510002"));
    }
}
