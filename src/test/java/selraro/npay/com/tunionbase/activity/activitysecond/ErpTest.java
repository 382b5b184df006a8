/*
 * Drives the shop's inventory screens and the central raw-material library. Covered are stock by
 * category, stock alerts, stock-in with cost worked out from quantity and unit, and stock counts.
 * It also covers the record list with its report and mail export, dish and recipe links to raw
 * materials, and per-item logs. Screens are chained by taking the Intent each one fires via
 * waitForStarted and starting the next with start or startFor. Picker screens are not run; their
 * result Intent is fed back with receiveResult. Most checks reopen a screen, so they read data
 * fetched again after the change. The selected category is static and carries across tests, so a
 * test that moves it taps 肉类 again.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fenroren.selraro.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

import selraro.npay.com.tunionbase.activity.activity.SelectRiQiActivity;
import selraro.npay.com.tunionbase.activity.activity.ZhangDanMingXiActivity;
import selraro.npay.com.tunionbase.activity.baseactivity.ChooseBaseActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ErpTest extends BaoBiaoTestBase {

    /** 店铺页 "库存" 打开库存, 等第一个分类 (肉类) 的原材料出来 */
    static ErpActivity openErp() {
        // The later tests expect 肉类 to be the selected category, so the helper waits for its first
        // item, 猪肉.
        ErpActivity erp = start(ErpActivity.class, intent(ErpActivity.class));
        waitForText(erp.goodsRecycleView, "猪肉");
        return erp;
    }

    /** 原材料行的 "设置" 弹出的菜单里点 option */
    static Intent itemMenu(ErpActivity erp, String item, String option, Class<?> next) {
        // btn0 is the row's settings button. Its popup is searched by text for option, and the
        // Intent the choice fires is returned for the caller to inspect or start.
        row(erp.goodsRecycleView, item).findViewById(R.id.btn0).performClick();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), option);
        return waitForStarted(erp, next);
    }

    // 按分类看库存, 库存预警设置 (开着预警却没填数是可查的错); 牛肉 (各店都有) 设预警 9 kg, 店里 8 kg 的牛肉进了库存预警,
    // 原料库里的牛肉是同一条记录
    @Test
    public void stockAlert() {
        ErpActivity erp = openErp();
        // Before any change one item is already under its alert; giving 牛肉 an alert later raises
        // the count to 2.
        assertEquals("库存预警(1)", erp.yujing_btn.getText().toString());
        assertNotNull(find(erp.goodsRecycleView, "库存: 3.5 kg"));
        // Switching category reloads the goods list. Switching back puts 肉类 in place again for the
        // rest of the test and for later tests.
        tap(erp.fenleiRecycleView, "饮料");
        waitForText(erp.goodsRecycleView, "可乐");
        tap(erp.fenleiRecycleView, "肉类");
        waitForText(erp.goodsRecycleView, "猪肉");
        // The row's full shown text is used to find the beef row. The alert screen receives cid 11
        // and shows its category as 肉类.
        Intent in = itemMenu(erp, waitForText(erp.goodsRecycleView, "牛肉").getText().toString(), "库存预警", ErpYuJingSettingActivity.class);
        assertEquals("11", in.getStringExtra("cid"));
        ErpYuJingSettingActivity set = startFor(ErpYuJingSettingActivity.class, in);
        // No alert is set yet, so the alert field starts empty.
        assertEquals("", set.ed4.getText().toString());
        assertEquals("肉类", set.tv33.getText().toString());
        // Turning the alert on with an empty field is refused; entering 9 then saves and closes
        // the screen.
        set.switch_btn_1.setChecked(true);
        set.findViewById(R.id.sure_btn).performClick();
        waitForToast("请输入库存预警");
        set.ed4.setText("9");
        set.findViewById(R.id.sure_btn).performClick();
        waitForToast("设置成功");
        assertTrue(set.isFinishing());

        // A fresh ErpActivity fetches again: 8 kg of beef is under the new 9 kg alert, so the
        // count goes from 1 to 2.
        ErpActivity again = openErp();
        waitFor(() -> "库存预警(2)".equals(again.yujing_btn.getText().toString()));
        again.yujing_btn.performClick();
        ErpYuJingActivity yj = startFor(ErpYuJingActivity.class, waitForStarted(again, ErpYuJingActivity.class));
        waitForText(yj.goodsRecycleView, "牛肉");
        // Pork was already under its alert and stays on the alert list.
        assertNotNull(find(yj.goodsRecycleView, "猪肉"));

        ZongBuErpActivity zb = start(ZongBuErpActivity.class, intent(ZongBuErpActivity.class));
        // The library screen uses the same static selected category, so 肉类 is tapped explicitly.
        tap(zb.fenleiRecycleView, waitForText(zb.fenleiRecycleView, "肉类").getText().toString());  //原料库选中的分类也是静态的
        row(zb.goodsRecycleView, waitForRow(zb.goodsRecycleView, "牛肉").getText().toString()).findViewById(R.id.btn0).performClick();
        // The library record for beef carries the alert just set, sent as 9000 for 9 kg, which is
        // a factor of 1000.
        assertEquals("9000", waitForStarted(zb, AddYuanCaiLiaoActivity.class).getStringExtra("alert"));
    }

    // 入库, 成本按数量和单位算出
    @Test
    public void stockIn() {
        ErpActivity erp = openErp();
        // btn1 starts stock-in: an item is picked on RuKuErpActivity, then the form opens for it.
        erp.findViewById(R.id.btn1).performClick();
        RuKuErpActivity ruKu = startFor(RuKuErpActivity.class, waitForStarted(erp, RuKuErpActivity.class));
        tap(ruKu.goodsRecycleView, "猪肉");
        ERPRuKuActivity form = startFor(ERPRuKuActivity.class, waitForStarted(ruKu, ERPRuKuActivity.class));
        // The form shows pork's unit cost, 26 per kg.
        assertEquals("(¥ 26/kg)", form.tv11.getText().toString());
        form.findViewById(R.id.sure_btn).performClick();
        // Saving with no quantity is refused first.
        waitForToast("请输入入库数量");
        // The cost field follows the quantity: 2.5 kg × 26 = 65.
        form.ed1.setText("2.5");
        assertEquals("65", form.ed2.getText().toString());
        form.ed3.setText("早市");
        form.findViewById(R.id.sure_btn).performClick();
        waitForToast("入库成功");
        // After saving, the form starts a new ErpActivity, and its list is read from that Intent.
        ErpActivity after = startFor(ErpActivity.class, waitForStarted(form, ErpActivity.class));
        waitForText(after.goodsRecycleView, "库存: 6 kg");  //3.5 kg 加上入库的 2.5 kg
        assertEquals("库存预警(0)", after.yujing_btn.getText().toString());  //6 kg 不低于预警 5 kg, 猪肉离开库存预警
        tap(screen(after), "记录");  //入库记录里有这一笔
        ErpJiLuActivity jl = startFor(ErpJiLuActivity.class, waitForStarted(after, ErpJiLuActivity.class));
        waitForText(screen(jl), "入库: 猪肉 2.5kg");
        assertNotNull(find(screen(jl), "备注: 早市"));
        // The report chart keeps the day's sum as a quoted two-decimal string, so the match
        // includes the quotes.
        jl.findViewById(R.id.caiwuBtn).performClick();  //入库报表读同一份记录: 猪肉今天 130 + 65 元
        String chart = ShuJuZhongXinTest.chartData(startFor(ShuJuZhongXinRuKuBaoBiaoActivity.class, waitForStarted(jl, ShuJuZhongXinRuKuBaoBiaoActivity.class)));
        assertTrue(chart, chart.contains("\"value\":\"195.00\""));
    }

    // 入库成本: 换成克后单价跟着换算, 克不能有小数
    @Test
    public void stockInCostInGrams() {
        // Starts the form directly with the extras it reads, skipping the item picker: pork, 26
        // per kg, id 301.
        Intent in = new Intent().putExtra("title", "入库").putExtra("type", "1").putExtra("itemName", "猪肉")
                .putExtra("danwei", "kg").putExtra("chenBean", "26").putExtra("id", "301");
        ERPRuKuActivity form = startFor(ERPRuKuActivity.class, in);
        // tv2 opens the unit picker; feeding back g switches the form to grams.
        form.tv2.performClick();
        shadowOf(form).receiveResult(waitForStarted(form, ChooseYuanCaiLiaoDanWei2Activity.class), Activity.RESULT_OK,
                new Intent().putExtra("danwei", "g"));
        // Grams take no decimal point, so typing 500.5 leaves 5005. The cost is then 5005 × 26 /
        // 1000 = 130.13.
        form.ed1.setText("500.5");
        assertEquals("5005", form.ed1.getText().toString());
        assertEquals("130.13", form.ed2.getText().toString());
        // 500 g × 26 / 1000 = 13, shown with no decimals.
        form.ed1.setText("500");
        assertEquals("13", form.ed2.getText().toString());
    }

    // 盘点, 没改数量是可查的错, 选一个备注标签后提交
    @Test
    public void stockCount() {
        ErpActivity erp = openErp();
        // btn2 opens the stock count screen, which lists every item with its current quantity.
        erp.findViewById(R.id.btn2).performClick();
        ErpPanDianActivity pd = startFor(ErpPanDianActivity.class, waitForStarted(erp, ErpPanDianActivity.class));
        View row = row(pd.viewLin, waitForText(pd.viewLin, "牛肉").getText().toString());
        // Beef stands at 8 kg, and the count dialog starts with 8 in its field.
        assertEquals("8 kg", ((TextView) row.findViewById(R.id.tv3)).getText().toString());
        row.findViewById(R.id.tv4).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        EditText ed0 = (EditText) d.findViewById(R.id.ed0);
        assertEquals("8", ed0.getText().toString());
        // An unchanged quantity is refused and the dialog stays open, so tags can still be picked.
        d.findViewById(R.id.sure_btn).performClick();
        waitForToast("库存数量未发生变化");
        android.view.ViewGroup tags = (android.view.ViewGroup) d.findViewById(R.id.fl_biaoqian);
        // Tags load asynchronously. Tapping the first one moves it into the selected group, which
        // then has one child.
        waitFor(() -> tags.getChildCount() > 0);
        tags.getChildAt(0).performClick();
        assertEquals(1, ((android.view.ViewGroup) d.findViewById(R.id.fl_yixuan)).getChildCount());
        ed0.setText("7.5");
        d.findViewById(R.id.sure_btn).performClick();
        // A changed quantity is accepted and closes the dialog.
        assertFalse(d.isShowing());
        waitFor(() -> "7.5 kg".equals(((TextView) row(pd.viewLin, "牛肉").findViewById(R.id.tv3)).getText().toString()));  //列表重新取回的库存是盘点的数
        // The record list opens from the original ErpActivity. Feeding istype 1 back from
        // ChooseBaseActivity switches it to count records.
        tap(screen(erp), "记录");  //盘点记录里有这一笔
        ErpJiLuActivity jl = startFor(ErpJiLuActivity.class, waitForStarted(erp, ErpJiLuActivity.class));
        jl.findViewById(R.id.lin4).performClick();
        shadowOf(jl).receiveResult(waitForStarted(jl, ChooseBaseActivity.class), Activity.RESULT_OK, new Intent().putExtra("istype", "1"));
        waitForText(screen(jl), "盘点内容: 8kg 改为 7.5kg");
    }

    // 库存记录, 导出到邮箱 (两次邮箱不一致是可查的错)
    @Test
    public void stockLogExport() {
        ErpActivity erp = openErp();
        tap(screen(erp), "记录"); // 行里的 "设置" 也叫 btn0
        ErpJiLuActivity jl = startFor(ErpJiLuActivity.class, waitForStarted(erp, ErpJiLuActivity.class));
        // Record numbers come from code(): RK plus the record's date plus a sequence. 259200
        // seconds is three days, so that number belongs to the beef entry from three days ago.
        waitForText(screen(jl), "入库编号:" + code("RK", 0, "002"));  //今天的入库
        assertNotNull(find(screen(jl), "原材料成本: 130元(现结)"));
        assertNull(find(screen(jl), "入库编号:" + code("RK", 259200, "001")));  //三天前的牛肉不在今天里
        jl.findViewById(R.id.caiwuBtn).performClick();  //入库报表与入库记录的成本一致
        assertTrue(ShuJuZhongXinTest.chartData(startFor(ShuJuZhongXinRuKuBaoBiaoActivity.class, waitForStarted(jl, ShuJuZhongXinRuKuBaoBiaoActivity.class))).contains("130.00"));
        // The export Intent carries the isErp flag and the erpruku type that the mail screen is
        // started with.
        jl.findViewById(R.id.daochuBtn).performClick();
        Intent in = waitForStarted(jl, ZhangDanMingXiActivity.class);
        assertTrue(in.getBooleanExtra("isErp", false));
        assertEquals("erpruku", in.getStringExtra("type"));
        ZhangDanMingXiActivity mail = startFor(ZhangDanMingXiActivity.class, in);
        EditText y1 = (EditText) mail.findViewById(R.id.youxiang_1);
        EditText y2 = (EditText) mail.findViewById(R.id.youxiang_2);
        y1.setText("boss@example.com");
        // A mismatched second address is refused; matching addresses send and finish the screen.
        y2.setText("bos@example.com");
        mail.findViewById(R.id.add_btn).performClick();
        waitForToast("邮箱不正确");
        y2.setText("boss@example.com");
        mail.findViewById(R.id.add_btn).performClick();
        waitForToast("发送成功");
        assertTrue(mail.isFinishing());
        // Switching to count records drops the stock-in entries from the screen.
        jl.findViewById(R.id.lin4).performClick();
        shadowOf(jl).receiveResult(waitForStarted(jl, ChooseBaseActivity.class), Activity.RESULT_OK, new Intent().putExtra("istype", "1"));
        waitForText(screen(jl), "盘点内容: 26瓶 改为 24瓶");
        assertNull(find(screen(jl), "原材料成本: 130元(现结)"));  //盘点记录里没有入库

        // istype 0 switches back to stock-in records before the date is changed.
        jl.findViewById(R.id.lin4).performClick();  //回到入库记录, 改看三天前那一天
        shadowOf(jl).receiveResult(waitForStarted(jl, ChooseBaseActivity.class), Activity.RESULT_OK, new Intent().putExtra("istype", "0"));
        jl.findViewById(R.id.selectBtn).performClick();
        // The picker's Intent is kept so its result can be replayed into jl under the same
        // request.
        Intent pick = waitForStarted(jl, SelectRiQiActivity.class);
        SelectRiQiActivity riqi = startFor(SelectRiQiActivity.class, pick);
        // Day 3 is picked to line up with the three-day-old record built by code with 259200
        // seconds.
        ShuJuZhongXinTest.tapDay(riqi, 3);
        riqi.tv_right.performClick();
        // The picker's own result Intent is delivered to jl as if the picker had returned
        // normally.
        shadowOf(jl).receiveResult(pick, Activity.RESULT_OK, shadowOf(riqi).getResultIntent());
        waitForText(screen(jl), "入库编号:" + code("RK", 259200, "001"));
        assertNull(find(screen(jl), "入库编号:" + code("RK", 0, "002")));
        jl.findViewById(R.id.caiwuBtn).performClick();  //那天的入库报表只有牛肉
        String chart = ShuJuZhongXinTest.chartData(startFor(ShuJuZhongXinRuKuBaoBiaoActivity.class, waitForStarted(jl, ShuJuZhongXinRuKuBaoBiaoActivity.class)));
        // That day's report holds only beef's 204.00 and no pork.
        assertTrue(chart, chart.contains("\"value\":\"204.00\"") && !chart.contains("猪肉"));
    }

    /** 等列表 (整个摊开, 不只是一屏) 里出现 text */
    static TextView waitForRow(android.support.v7.widget.RecyclerView rv, String text) {
        // The one-element array lets the lambda hand its match back out.
        TextView[] found = new TextView[1];
        waitFor(() -> {
            // Each try measures and lays out rv at 480 × 20000 so every row is created, not only
            // one screen, and then searches it.
            rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 480, 20000);
            return (found[0] = find(rv, text)) != null;
        });
        return found[0];
    }

    /** 某个记录的编号: 前缀 + 那条记录 (secondsAgo 秒前) 的日期 + 序号 */
    static String code(String prefix, long secondsAgo, String seq) {
        // For example, RK, 0 and 002 give RK plus today's yyyyMMdd plus 002. secondsAgo is
        // multiplied by 1000 because currentTimeMillis counts milliseconds, and the date uses the
        // default time zone.
        return prefix + new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date(System.currentTimeMillis() - secondsAgo * 1000)) + seq;
    }

    // 菜品关联原材料: 已关联的不能再加, 有规格先选规格, 再填消耗
    @Test
    public void linkDishToItem() {
        ErpActivity erp = openErp();
        // Pork's link list already holds 回锅肉 before anything is added.
        Intent in = itemMenu(erp, "猪肉", "关联商品", ERPGuanLianGoodsActivity.class);
        ERPGuanLianGoodsActivity links = startFor(ERPGuanLianGoodsActivity.class, in);
        waitForText(links.item_lin, "每1份回锅肉");
        links.guanlian_btn.performClick();
        Intent chooseIn = waitForStarted(links, ERPGuanLianChoosGoodsActivity.class);
        ERPGuanLianChoosGoodsActivity choose = startFor(ERPGuanLianChoosGoodsActivity.class, chooseIn);
        // An already linked dish is refused with a toast and no dialog.
        tap(choose.caiping_recycleView, "回锅肉");
        waitForToast("该商品已关联");
        // 鱼香肉丝 has sizes, so a size choice comes before the consumption dialog, whose title then
        // names 大份.
        tap(choose.caiping_recycleView, "鱼香肉丝");
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "大份");
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("每1份鱼香肉丝(大份)", ((TextView) d.findViewById(R.id.tv22)).getText().toString());
        // An empty consumption is refused; 0.15 is accepted and the picker finishes with a result.
        d.findViewById(R.id.sure_btn).performClick();
        waitForToast("请输入消耗");
        ((EditText) d.findViewById(R.id.ed1)).setText("0.15");
        d.findViewById(R.id.sure_btn).performClick();
        assertTrue(choose.isFinishing());
        // The result carries dish 502, size 1 and pork's kg unit. Fed back to the link list, it is
        // saved and the list is fetched again.
        Intent result = shadowOf(choose).getResultIntent();
        assertEquals("502", result.getStringExtra("menuId"));
        assertEquals("1", result.getStringExtra("guigeId")); // 鱼香肉丝的大份 (商品管理里它的规格号)
        assertEquals("kg", result.getStringExtra("showUnit"));
        shadowOf(links).receiveResult(chooseIn, Activity.RESULT_OK, result);
        waitForToast("添加成功");
        waitForText(links.item_lin, "每1份鱼香肉丝 (大份)");  //重新取回的关联里有它
        assertNotNull(find(links.item_lin, "每1份回锅肉"));
        // A freshly opened shop list counts pork's links: 2.
        assertTrue(shown(row(openErp().goodsRecycleView, "猪肉")).contains("已关联 2 个商品"));  //库存里数的是它的关联

        // The same Intent with id 302 and 牛肉 opens beef's links, which must not include pork's.
        ERPGuanLianGoodsActivity beef = startFor(ERPGuanLianGoodsActivity.class, new Intent(in).putExtra("id", "302").putExtra("itemName", "牛肉"));
        settle();
        assertNull(find(beef.item_lin, "每1份回锅肉"));  //牛肉只列它自己的关联

        // 改和移除按菜和规格找那一条 (没有规格的配没有规格的): 鱼香肉丝 (大份) 改消耗, 回锅肉移除, 重开读回
        row(links.item_lin, "每1份鱼香肉丝 (大份)").findViewById(R.id.bianji_btn).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.ed1)).setText("0.25");
        edit.findViewById(R.id.sure_btn).performClick();
        waitFor(() -> StandInServer.lastForm("erp/relatemenuedit") != null);
        settle();
        // Removal is confirmed in a MaterialDialog by its positive button, and the test waits for
        // the remove request.
        row(links.item_lin, "每1份回锅肉").findViewById(R.id.yichu_btn).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> StandInServer.lastForm("erp/relatemenuremove") != null);
        settle();
        // Reopening with the first Intent reads back 0.25kg and no 回锅肉, and the shop count falls
        // to 1.
        ERPGuanLianGoodsActivity again = startFor(ERPGuanLianGoodsActivity.class, in);
        waitForText(again.item_lin, "每1份鱼香肉丝 (大份)");
        assertTrue(shown(row(again.item_lin, "每1份鱼香肉丝 (大份)")).contains("0.25kg"));
        assertNull(find(again.item_lin, "每1份回锅肉"));
        assertTrue(shown(row(openErp().goodsRecycleView, "猪肉")).contains("已关联 1 个商品"));
    }

    // 原料库新增原材料 (没填名称是可查的错)
    @Test
    public void addRawMaterial() {
        ZongBuErpActivity zb = start(ZongBuErpActivity.class, intent(ZongBuErpActivity.class));
        waitForText(zb.goodsRecycleView, "猪肉");
        assertNotNull(find(zb.fenleiRecycleView, "肉类"));  //原料库的分类里没有门店的库存预警
        assertEquals(null, find(zb.fenleiRecycleView, "库存预警"));
        // The new-category screen is not run: its result text 蛋奶 is fed back and must show in the
        // category list.
        zb.addFenleiBtn.performClick();  //新分类出现在分类列表里
        shadowOf(zb).receiveResult(waitForStarted(zb, AddERPFenLeiActivity.class), Activity.RESULT_OK, new Intent().putExtra("text", "蛋奶"));
        waitForRow(zb.fenleiRecycleView, "蛋奶");
        zb.tv_right.performClick();
        AddYuanCaiLiaoActivity add = startFor(AddYuanCaiLiaoActivity.class, waitForStarted(zb, AddYuanCaiLiaoActivity.class));
        // The toasts show the order of checks: name first, category last, after type, unit and
        // cost are filled.
        add.findViewById(R.id.sure_btn).performClick();
        waitForToast("请输入名称");
        add.ed2.setText("鸡蛋");
        add.findViewById(R.id.tv333).performClick();
        // 计数 uses ChooseYuanCaiLiaoDanWeiActivity for 个. The 计重 item below goes through
        // ChooseYuanCaiLiaoDanWei2Activity for kg.
        shadowOf(add).receiveResult(waitForStarted(add, ChooseYuanCaiLiaoLeiXingActivity.class), Activity.RESULT_OK,
                new Intent().putExtra("role", "计数"));
        add.findViewById(R.id.tv3).performClick();
        shadowOf(add).receiveResult(waitForStarted(add, ChooseYuanCaiLiaoDanWeiActivity.class), Activity.RESULT_OK,
                new Intent().putExtra("danwei", "个"));
        add.chengBenEd.setText("0.8");
        add.findViewById(R.id.sure_btn).performClick();
        waitForToast("请选择分类");
        add.findViewById(R.id.tv33).performClick();
        // Category cid 12 (主食) is fed back, the last field the form reported missing, so the save
        // now succeeds.
        shadowOf(add).receiveResult(waitForStarted(add, ChooseYuanCaiLiaoFenLeiActivity.class), Activity.RESULT_OK,
                new Intent().putExtra("cid", "12").putExtra("cname", "主食"));
        add.findViewById(R.id.sure_btn).performClick();
        waitForToast("添加成功");
        assertTrue(add.isFinishing());

        ErpActivity shop = openErp();  //加给全部店铺的原材料也在门店的库存里
        tap(shop.fenleiRecycleView, "主食");
        waitForRow(shop.goodsRecycleView, "鸡蛋");
        tap(shop.fenleiRecycleView, "肉类");  //选中的分类是静态的: 还原给之后的测试

        ZongBuErpActivity again = start(ZongBuErpActivity.class, intent(ZongBuErpActivity.class));  //重新打开原料库: 鸡蛋在主食里
        tap(again.fenleiRecycleView, "主食");
        waitForRow(again.goodsRecycleView, "鸡蛋");
        again.tv_right.performClick();  //再加面粉, 开着库存预警: 跟进的请求要落在面粉自己身上
        AddYuanCaiLiaoActivity flour = startFor(AddYuanCaiLiaoActivity.class, waitForStarted(again, AddYuanCaiLiaoActivity.class));
        flour.ed2.setText("面粉");
        flour.findViewById(R.id.tv333).performClick();
        shadowOf(flour).receiveResult(waitForStarted(flour, ChooseYuanCaiLiaoLeiXingActivity.class), Activity.RESULT_OK,
                new Intent().putExtra("role", "计重"));
        flour.findViewById(R.id.tv3).performClick();
        shadowOf(flour).receiveResult(waitForStarted(flour, ChooseYuanCaiLiaoDanWei2Activity.class), Activity.RESULT_OK,
                new Intent().putExtra("danwei", "kg"));
        flour.chengBenEd.setText("4");
        flour.findViewById(R.id.tv33).performClick();
        shadowOf(flour).receiveResult(waitForStarted(flour, ChooseYuanCaiLiaoFenLeiActivity.class), Activity.RESULT_OK,
                new Intent().putExtra("cid", "12").putExtra("cname", "主食"));
        // The alert is on at 5 kg; it must be stored on 面粉 and later shows as 5000.
        flour.switch_btn_1.setChecked(true);
        flour.ed4.setText("5");
        flour.findViewById(R.id.sure_btn).performClick();
        waitForToast("添加成功");
        ZongBuErpActivity list = start(ZongBuErpActivity.class, intent(ZongBuErpActivity.class));
        tap(list.fenleiRecycleView, "主食");
        // The edit Intents of both rows are compared: flour's alert is 5000, egg's is 0, and their
        // ids differ.
        row(list.goodsRecycleView, waitForRow(list.goodsRecycleView, "面粉").getText().toString()).findViewById(R.id.btn0).performClick();
        Intent flourEdit = waitForStarted(list, AddYuanCaiLiaoActivity.class);
        row(list.goodsRecycleView, "鸡蛋").findViewById(R.id.btn0).performClick();
        Intent eggEdit = waitForStarted(list, AddYuanCaiLiaoActivity.class);
        assertEquals("5000", flourEdit.getStringExtra("alert"));  //预警记在面粉上, 不在鸡蛋上
        assertEquals("0", eggEdit.getStringExtra("alert"));
        assertFalse(flourEdit.getStringExtra("id").equals(eggEdit.getStringExtra("id")));
    }

    // 半成品的生产配方 (关联原材料) 和入库记录
    @Test
    public void recipeAndLogs() {
        // Opens the recipe of semi-finished item 312 measured in L, without going through the
        // inventory list.
        Intent in = new Intent().putExtra("id", "312").putExtra("danwei", "L").putExtra("itemName", "卤汁");
        ERPGuanLianYuanCaiLiaoActivity recipe = startFor(ERPGuanLianYuanCaiLiaoActivity.class, in);
        waitForText(recipe.item_lin, "每生产1L卤汁");
        recipe.guanlian_btn.performClick();
        Intent chooseIn = waitForStarted(recipe, ERPGuanLianChoosYuanCaiLiaoActivity.class);
        ERPGuanLianChoosYuanCaiLiaoActivity choose = startFor(ERPGuanLianChoosYuanCaiLiaoActivity.class, chooseIn);
        // 猪肉 is already in the recipe and is refused.
        tap(choose.caiping_recycleView, "猪肉");
        waitForToast("该原材料已关联");
        // 牛肉 opens a quantity dialog; 0.2 is entered and confirmed.
        tap(choose.caiping_recycleView, "牛肉");
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.ed1)).setText("0.2");
        d.findViewById(R.id.sure_btn).performClick();
        // The picker's result names raw item 302. Fed back, the recipe saves and is fetched again
        // with the new line.
        Intent result = shadowOf(choose).getResultIntent();
        assertEquals("302", result.getStringExtra("rawId"));
        shadowOf(recipe).receiveResult(chooseIn, Activity.RESULT_OK, result);
        waitForToast("添加成功");
        waitForText(recipe.item_lin, "消耗: 牛肉 0.2kg");  //重新取回的配方里有它
        // Item 311's recipe must not show 312's ingredients.
        ERPGuanLianYuanCaiLiaoActivity rice = startFor(ERPGuanLianYuanCaiLiaoActivity.class, new Intent().putExtra("id", "311").putExtra("danwei", "kg").putExtra("itemName", "大米"));
        settle();
        assertNull(find(rice.item_lin, "消耗: 猪肉 0.5kg"));  //大米的配方里没有卤汁的原材料

        // Each log screen gets only an item id and must list just that item's entries of its own
        // kind: stock-in, loss, overage or production.
        RuKuJiLuActivity log = startFor(RuKuJiLuActivity.class, new Intent().putExtra("id", "301"));
        waitForText(screen(log), "入库编号:" + code("RK", 0, "002"));
        assertNull(find(screen(log), "入库编号:" + code("RK", 0, "001")));  //猪肉的记录里没有可乐
        JiSunJiLuActivity loss = startFor(JiSunJiLuActivity.class, new Intent().putExtra("id", "301"));
        waitForText(screen(loss), "备注:切配损耗");
        assertNull(find(screen(loss), "备注:早市进货"));  //损耗记录里没有入库
        // Item 311 has an overage of +0.5kg with its note.
        JiYiJiLuActivity over = startFor(JiYiJiLuActivity.class, new Intent().putExtra("id", "311"));
        waitForText(screen(over), "备注:称重多出");
        assertNotNull(find(screen(over), "+0.5kg"));
        // Item 301 has a loss but no overage, so the overage log must not show the loss note.
        JiYiJiLuActivity noOver = startFor(JiYiJiLuActivity.class, new Intent().putExtra("id", "301"));
        settle();
        assertNull(find(screen(noOver), "备注:切配损耗"));  //猪肉的记溢记录里没有它的记损
        // Production is logged for 312 in L; 311's production log must stay free of its overage
        // note.
        ShengChangJiLuActivity made = startFor(ShengChangJiLuActivity.class, new Intent().putExtra("id", "312"));
        waitForText(screen(made), "生产:2L");
        ShengChangJiLuActivity notMade = startFor(ShengChangJiLuActivity.class, new Intent().putExtra("id", "311"));
        settle();
        assertNull(find(screen(notMade), "备注:称重多出"));  //大米的生产记录里没有记溢
    }
}
