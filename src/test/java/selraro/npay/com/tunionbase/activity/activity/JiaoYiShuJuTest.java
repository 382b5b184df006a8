/*
 * Robolectric tests for the transaction-records screen, the older data-analysis and data-centre
 * screens, and a data centre opened by a boss with no shops. Each test starts an activity, follows
 * the intents it fires by taking them from waitForStarted and launching them with startFor, and
 * checks totals, rows and extras against one shared set of orders. Shop and date changes reach
 * JiaoYiActivity in two ways: by pausing and resuming its controller, or by handing it a recorded
 * activity result. For that reason the order of pause, receiveResult and resume matters.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.fenroren.selraro.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Date;

import selraro.npay.com.tunionbase.activity.activitysecond.BaoBiaoTestBase;
import selraro.npay.com.tunionbase.activity.activitysecond.ChuZhiKaDeatilsActivity;
import selraro.npay.com.tunionbase.activity.activitysecond.DingdanDeatilsActivity;
import selraro.npay.com.tunionbase.activity.activitysecond.GouMaiHuiYuanDeatilsActivity;
import selraro.npay.com.tunionbase.activity.activitysecond.ShuJuZhongXinTest;
import selraro.npay.com.tunionbase.activity.activitysecond.TestShuJuZhongXinActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.utils.DateUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class JiaoYiShuJuTest extends BaoBiaoTestBase {

    /** 把交易记录整个排出来 (不只是屏幕上的几行), 再找 text */
    static TextView listed(JiaoYiActivity jy, String text) {
        row(list(jy), 0);
        return find(list(jy), text);
    }

    /** 交易记录表头的一个合计 */
    static String total(JiaoYiActivity jy, int id) {
        TextView tv = (TextView) jy.findViewById(id);
        // Returns null instead of throwing when the header view is not in the current layout. That
        // lets waitFor lambdas poll it before the records have loaded.
        return tv == null ? null : tv.getText().toString();
    }

    // 交易记录 (我的 "交易记录"): 今天的合计, 每笔订单, 导出到邮箱 (没填邮箱是可查的错); 只看江边小馆, 换一天, 合计跟着留下的单;
    // 储值卡充值和购买会员的单打开各自的详情
    @Test
    public void transactionsAndExport() {
        ActivityController<JiaoYiActivity> records = Robolectric.buildActivity(JiaoYiActivity.class, intent(JiaoYiActivity.class)).setup();
        JiaoYiActivity jy = records.get();
        // Totals load asynchronously, so this polls. The literal comes first in equals, so a null
        // from total only means "not yet" and does not throw.
        waitFor(() -> "1695.00".equals(total(jy, R.id.a0))); //合计 (分转元): 两家店今天的 7 笔
        assertEquals("931.00", total(jy, R.id.a1)); //HPOS 200 + 扫码 731 (A3 那单 642 里储值卡付了 10)
        assertNotNull(find(screen(jy), "美团外卖"));
        assertNotNull(find(screen(jy), "136.00"));
        // Formatted in the default time zone as yyyyMMdd. It is used to build the expected order
        // numbers, which embed the current day followed by a four-digit sequence.
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());

        row(list(jy), 0); //整个列表排出来
        // This only finds the row because the whole list was laid out on the line before. A row
        // that was never bound would not be found.
        click(row(list(jy), "储值卡充值 250.00送50.00"));
        // startFor launches the detail screen with the exact intent the records screen fired, so
        // the detail reads the same extras the app passed.
        Activity recharge = startFor(ChuZhiKaDeatilsActivity.class, waitForStarted(jy, ChuZhiKaDeatilsActivity.class));
        assertEquals("客户充值详情", ((BaseActivity) recharge).titletext.getText().toString());
        assertNotNull(find(screen(recharge), "充250送50"));
        assertNotNull(find(screen(recharge), "13900000001"));
        assertNotNull(find(screen(recharge), "CZ" + today + "0001"));
        row(list(jy), 0);
        click(row(list(jy), "购买金卡会员"));
        Activity vip = startFor(GouMaiHuiYuanDeatilsActivity.class, waitForStarted(jy, GouMaiHuiYuanDeatilsActivity.class));
        waitForText(screen(vip), "¥99.00");
        assertNotNull(find(screen(vip), "金卡会员"));
        assertNotNull(find(screen(vip), "周先生"));
        assertNotNull(find(screen(vip), "V" + today + "0001"));

        // Scrolling to the last adapter position brings the A3 and B1 orders on screen. The
        // following click(screen(jy), …) searches only what is on screen.
        jy.recyclerView.getRecyclerView().scrollToPosition(jy.adapter.getItemCount() - 1);
        waitForText(screen(jy), "A3收银");
        assertNotNull(find(screen(jy), "¥ 642.00"));
        click(screen(jy), "B1收银"); //退过 12 元的现金单
        waitForText(startFor(DingdanDeatilsActivity.class, waitForStarted(jy, DingdanDeatilsActivity.class)), "¥12.00(退款成功)");
        // The shop label still reads all shops here, so no filter is active yet. The single-shop
        // totals checked later depend on this starting point.
        assertEquals("全部店铺", jy.tv7.getText().toString());

        jy.findViewById(R.id.daochuBtn).performClick();
        Intent in = waitForStarted(jy, ZhangDanMingXiActivity.class);
        assertEquals("-1", in.getStringExtra("selectIds"));
        // time1 and time2 are seconds, and one day is selected: 00:00:00 to 23:59:59 gives
        // 24×3600−1 = 86399.
        assertEquals(86399, Long.parseLong(in.getStringExtra("time2")) - Long.parseLong(in.getStringExtra("time1")));
        ZhangDanMingXiActivity mail = startFor(ZhangDanMingXiActivity.class, in);
        // Sending with both address fields empty only shows the invalid-address toast and leaves
        // the screen open. Only after both fields hold the same address does sending succeed and
        // finish the screen.
        mail.addBtn.performClick();
        waitForToast("邮箱不正确");
        mail.youxiang1.setText("boss@example.com");
        mail.youxiang2.setText("boss@example.com");
        mail.addBtn.performClick();
        waitForToast("发送成功");
        assertTrue(mail.isFinishing());

        // 只看江边小馆: 湖畔小馆的单走了, 合计是江边小馆那一笔现金
        click(jy.findViewById(R.id.lin4));
        ChooseShopsActivity shops = startFor(ChooseShopsActivity.class, waitForStarted(jy, ChooseShopsActivity.class));
        tap(screen(shops), "江边小馆");
        shops.tv_right.performClick();
        assertTrue(shops.isFinishing());
        // The pause/resume cycle is what makes the records screen reload after the shop choice.
        // The next wait depends on that reload.
        records.pause().resume();
        // listed lays out every row on each poll, so this checks the whole list and not just the
        // visible rows.
        waitFor(() -> listed(jy, "J1收银") != null && listed(jy, "A3收银") == null);
        assertEquals("江边小馆", jy.tv7.getText().toString());
        // Only the one cash order of the second shop remains, so the overall total is 58.00 and
        // the scan-payment total drops to 0.00.
        assertEquals("58.00", total(jy, R.id.a0));
        assertEquals("0.00", total(jy, R.id.a1));
        assertEquals(1, jy.adapter.getAllData().size());

        // 换成两天前: 今天那一笔也走了, 合计为 0
        click(jy.findViewById(R.id.selectBtn));
        Intent toDay = waitForStarted(jy, SelectRiQiActivity.class);
        SelectRiQiActivity riqi = startFor(SelectRiQiActivity.class, toDay);
        LiShiJiLuActivityTest.tapDay(riqi, 2);
        riqi.tv_right.performClick();
        // The activity is paused before receiveResult and resumed after it, the same order in
        // which the platform delivers onActivityResult before onResume. The resumed screen then
        // reloads for the chosen day.
        records.pause();
        shadowOf(jy).receiveResult(toDay, shadowOf(riqi).getResultCode(), shadowOf(riqi).getResultIntent());
        records.resume();
        // Both conditions are polled together: the list empties and the header total resets to
        // 0.00 in the same reload.
        waitFor(() -> jy.adapter.getAllData().size() == 0 && "0.00".equals(total(jy, R.id.a0)));
    }

    // 旧的数据分析页: 第一家店的今日数字 (由交易记录的单算出: 6 笔, 其中 1 笔购买会员 ¥99), 换到近7天; 换到江边小馆只有它的 1 笔
    @Test
    public void dataAnalysis() {
        DataProcessActivity dp = start(DataProcessActivity.class, intent(DataProcessActivity.class));
        waitFor(() -> "湖畔小馆".equals(dp.titletext.getText().toString()));
        // Index 0 of fragmentList is the today page. Index 1, read after date2 is clicked, is the
        // seven-day page.
        Fragment today = dp.fragmentList.get(0);
        // getView() is null until the fragment has been created, so it is checked before the count
        // is read.
        waitFor(() -> today.getView() != null && "6".equals(((TextView) today.getView().findViewById(R.id.dingdanshu)).getText().toString()));
        assertEquals("1笔", ((TextView) today.getView().findViewById(R.id.xingguke_value_tv)).getText().toString());
        assertEquals("¥99.0", ((TextView) today.getView().findViewById(R.id.xinxiaofei_value_tv)).getText().toString());
        assertEquals("10.0", ((TextView) today.getView().findViewById(R.id.yuezhifu_value_tv)).getText().toString());  //储值支付: 今天一笔扫码单里储值卡抵用的 10 元

        dp.date2.performClick();
        Fragment week = dp.fragmentList.get(1);
        waitFor(() -> "7".equals(((TextView) week.getView().findViewById(R.id.dingdanshu)).getText().toString()));

        // Tapping the title opens the shop picker. Choosing the second shop and confirming reloads
        // page 0, which then shows that shop's single order.
        dp.titletext.performClick();
        click(screen(dp), "江边小馆");
        dp.tv_right.performClick();
        waitFor(() -> "1".equals(((TextView) dp.fragmentList.get(0).getView().findViewById(R.id.dingdanshu)).getText().toString()));
        // The last form sent to merchant/dataInfo carried shopId 2002. This ties the displayed
        // count to the shop that was chosen.
        assertEquals("2002", standin.StandInServer.lastForm("merchant/dataInfo").get("shopId"));

        //旧的数据中心 (默认昨天, 没有单), 选前天: 两家店只有那笔现金单 45.00, 也由交易记录的单算出
        ShuJuZhongXinActivity centre = start(ShuJuZhongXinActivity.class, intent(ShuJuZhongXinActivity.class));
        // With the default day of yesterday, the chart data holds a price of 0.00.
        assertTrue(ShuJuZhongXinTest.chartData(centre).contains("\"price\":\"0.00\""));
        centre.findViewById(R.id.selectBtn).performClick(); //日期
        String day = DateUtils.getDateAfterDays(-2);
        // Instead of driving the date picker, the test hands the centre an OK result whose riqi1
        // and riqi2 are both two days back, a one-day range.
        shadowOf(centre).receiveResult(waitForStarted(centre, SelectRiQiActivity.class), Activity.RESULT_OK, new Intent().putExtra("riqi1", day).putExtra("riqi2", day));
        // onResume is called directly so the centre reloads with the range just received.
        centre.onResume();
        waitFor(() -> ShuJuZhongXinTest.chartData(centre).contains("\"price\":\"45.00\""));
        // The test variant of the data centre is only checked for its title.
        assertEquals("数据中心测试", start(TestShuJuZhongXinActivity.class, intent(TestShuJuZhongXinActivity.class)).titletext.getText().toString());
    }

    // 没有店的老板 (王老板) 打开数据中心: 店铺列表是空的, 日期和店铺按钮还能点
    @Test
    public void dataCentreForBossWithoutShop() {
        // Overrides the user ID before the activity starts, so the centre loads as boss 1002, who
        // has no shops.
        BaseApplication.userID = "1002";
        ShuJuZhongXinActivity centre = start(ShuJuZhongXinActivity.class, intent(ShuJuZhongXinActivity.class));
        // This wait is the only check. Both the date button and the shop button must become
        // enabled even though the shop list is empty.
        waitFor(() -> centre.selectBtn.isEnabled() && centre.lin4.isEnabled());
    }
}
