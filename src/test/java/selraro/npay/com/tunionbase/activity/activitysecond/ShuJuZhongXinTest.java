/*
 * Drives the data-centre screens end to end under Robolectric. It clicks through the shop and date
 * pickers, starting each activity from the Intent the previous one launched, and checks the data
 * each report pushes into its chart WebView as a javascript:putData(...) URL. chartData,
 * followsOnly and bar read that pushed data and the WebView's link handling, and periodReport
 * chains the date picker into the period report. The static
 * ShuJuZhongXinRiYueBaoActivity.tongjishijianType carries the chosen daily cut between screens, so
 * todayAndDailyReports resets it by hand to make screens read the cut from the server.
 * StandInServer.lastForm shows which form fields a request sent.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.andexert.calendarlistview.library.DayPickerView;
import com.andexert.calendarlistview.library.SimpleMonthAdapter;
import com.fenroren.selraro.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import java.util.Calendar;

import standin.StandInServer;

import selraro.npay.com.tunionbase.activity.activity.ChooseShopsFourActivity;
import selraro.npay.com.tunionbase.activity.activity.JiaoYiActivity;
import selraro.npay.com.tunionbase.activity.activity.SelectRiQiActivity;
import selraro.npay.com.tunionbase.mybaseapp.utils.DateUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ShuJuZhongXinTest extends BaoBiaoTestBase {

    /** 功能页 "数据中心", 等店铺列表出来 (标题是第一家店) */
    static ShuJuZhongXinSecondActivity openCentre() {
        ShuJuZhongXinSecondActivity home = start(ShuJuZhongXinSecondActivity.class,
                intent(ShuJuZhongXinSecondActivity.class));
        // The title shows the first shop's name only once the shop list has answered, so callers
        // can click menu items straight away.
        waitFor(() -> "湖畔小馆".equals(home.titletext.getText().toString()));
        return home;
    }

    /** 在日历上点 daysAgo 天前那一天 */
    static void tapDay(Activity riqi, int daysAgo) {
        Calendar c = Calendar.getInstance();
        // Calendar.add rolls across month and year ends, so daysAgo 7 on the 3rd of a month lands
        // on a day in the previous month.
        c.add(Calendar.DAY_OF_MONTH, -daysAgo);
        SimpleMonthAdapter months = (SimpleMonthAdapter) ((DayPickerView) riqi.findViewById(R.id.pickerView)).getAdapter();
        // Calls the adapter's onDayClick directly, so the day need not be laid out on screen. In
        // financeReport the first call (7 days ago) becomes riqi1 and the second (1 day ago)
        // becomes riqi2.
        months.onDayClick(new SimpleMonthAdapter.CalendarDay(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)));
    }

    /** 图表网页加载完后, 等界面把数据交给网页的 putData, 返回那次调用 */
    public static String chartData(Activity screen) {
        WebView web = (WebView) screen.findViewById(R.id.webView);
        ShadowWebView shadow = shadowOf(web);
        // Reports a fully loaded page to the activity's WebChromeClient, which is what leads to
        // the putData load the next line waits for.
        shadow.getWebChromeClient().onProgressChanged(web, 100);
        // String.valueOf turns a null last URL into "null", so the condition stays false until
        // something is loaded instead of throwing.
        waitFor(() -> String.valueOf(shadow.getLastLoadedUrl()).startsWith("javascript:putData("));
        // Returns the whole javascript: URL with its arguments, so callers search it with contains
        // or slice it with bar.
        return shadow.getLastLoadedUrl();
    }

    /** 图表页里点的链接: 图表主机的在页里打开, 别的主机的不打开 */
    static void followsOnly(Activity screen, String host) {
        WebView web = (WebView) screen.findViewById(R.id.webView);
        // A chart-host link is meant to load in this WebView. The second link, on another host,
        // must not load: the assertion checks the last loaded URL, so loading it would fail the
        // test.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://" + host + "/index.php?r=reset/echarts");
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://other.example/");
        assertEquals("http://" + host + "/index.php?r=reset/echarts", shadowOf(web).getLastLoadedUrl());
    }

    // 数据中心 → 财务对账: 选店铺 (一个没选是可查的错), 选日期, 图表拿到数据, 转到交易记录
    @Test
    public void financeReport() {
        ShuJuZhongXinSecondActivity home = openCentre();
        home.findViewById(R.id.lin5).performClick();
        ChooseShopsFourActivity shops = startFor(ChooseShopsFourActivity.class, waitForStarted(home, ChooseShopsFourActivity.class));
        waitForText(screen(shops), "江边小馆");
        // Confirming with no shop ticked must raise the toast and leave the chooser open, which is
        // why the same button is pressed again after ticking.
        shops.tv_right.performClick();
        waitForToast("请选择店铺");
        tap(screen(shops), "湖畔小馆");
        tap(screen(shops), "江边小馆");
        shops.tv_right.performClick();
        Intent in = waitForStarted(shops, SelectRiQiActivity.class);
        // With every shop ticked, the chooser sends "-1" as the id list and "全部店铺" as the name
        // instead of listing both ids.
        assertEquals("-1", in.getStringExtra("selectIds"));
        assertEquals("全部店铺", in.getStringExtra("showShopName"));

        SelectRiQiActivity riqi = startFor(SelectRiQiActivity.class, in);
        riqi.tv_right.performClick();
        waitForToast("请选择日期");
        // Seven days ago, then yesterday, gives riqi1 = getDateAfterDays(-7) and riqi2 =
        // getDateAfterDays(-1), as checked below.
        tapDay(riqi, 7);
        tapDay(riqi, 1);
        riqi.tv_right.performClick();
        Intent report = waitForStarted(riqi, ShuJuZhongXinCaiWuDuiZhangActivity.class);
        assertEquals(DateUtils.getDateAfterDays(-7), report.getStringExtra("riqi1"));
        assertEquals(DateUtils.getDateAfterDays(-1), report.getStringExtra("riqi2"));

        ShuJuZhongXinCaiWuDuiZhangActivity caiWu = startFor(ShuJuZhongXinCaiWuDuiZhangActivity.class, report);
        assertEquals("全部店铺", caiWu.titletext.getText().toString());
        String data = chartData(caiWu);  //两家店这 7 天只有前天湖畔小馆的一笔现金单 ¥45.00, 由交易记录的单算出
        assertTrue(data, data.contains("45.00"));
        WebView web = (WebView) caiWu.findViewById(R.id.webView);
        ((ShuJuZhongXinCaiWuDuiZhangActivity.JsToAndroid) shadowOf(web).getJavascriptInterface("toJiaoYi")).toJiaoYi();
        Intent jiaoYi = waitForStarted(caiWu, JiaoYiActivity.class);
        assertEquals("-1", jiaoYi.getStringExtra("selectIds"));
        JiaoYiActivity records = start(JiaoYiActivity.class, jiaoYi);  //交易明细的合计和报表一致
        // Polls until the a0 view exists and reads 45.00, because the total appears only after the
        // records have loaded.
        waitFor(() -> records.findViewById(R.id.a0) != null && "45.00".equals(((TextView) records.findViewById(R.id.a0)).getText().toString()));
    }

    /** 数据中心 "阶段报告": 在日历上点 from 天前到 to 天前 (同一天只点一下), 返回报告交给图表的数据 */
    static String periodReport(ShuJuZhongXinSecondActivity home, int from, int to) {
        // lin3 leads to the period report only through the date picker's confirm button.
        home.findViewById(R.id.lin3).performClick();
        SelectRiQiActivity riqi = startFor(SelectRiQiActivity.class, waitForStarted(home, SelectRiQiActivity.class));
        tapDay(riqi, from);
        // With from == to, a single tap is meant to give a one-day range whose two ends are equal,
        // as dateRangeRules checks.
        if (to != from) {
            tapDay(riqi, to);
        }
        riqi.tv_right.performClick();
        ShuJuZhongXinJieDuanBaoGaoActivity report = startFor(ShuJuZhongXinJieDuanBaoGaoActivity.class, waitForStarted(riqi, ShuJuZhongXinJieDuanBaoGaoActivity.class));
        String data = chartData(report);
        // Also checks that the report's WebView follows only links on the chart host.
        followsOnly(report, "charts.example");
        return data;
    }

    // 阶段报告是所选日期里湖畔小馆的单之和 (前天 12:00 的现金单 ¥45.00), 只选一天就只有那天
    @Test
    public void periodReportAddsUpDays() {
        ShuJuZhongXinSecondActivity home = openCentre();
        // Seven days ago to yesterday covers the single 45.00 order from two days ago, so price is
        // 45.00 and bishu is 1.
        String week = periodReport(home, 7, 1);
        assertTrue(week, week.contains("\"price\":\"45.00\"") && week.contains("\"bishu\":\"1\""));
        String day = periodReport(home, 2, 2);
        assertTrue(day, bar(day, 12) == 45.00 && day.contains("{\"name\":\"现金\",\"value\":45.00}"));  //12:00 的营业额和现金收款
        // Three days ago has no order, so the totals read 0.00 and 45.00 appears nowhere.
        String other = periodReport(home, 3, 3);
        assertTrue(other, other.contains("\"price\":\"0.00\"") && !other.contains("45.00"));
    }

    // 日期规则: 最多选 31 天; 阶段报告 (只点一天) 两端是同一天
    @Test
    public void dateRangeRules() {
        // Opens the picker directly with the extras a period report uses; with canOneClick a
        // single tapped day can be confirmed.
        Intent in = new Intent().putExtra("canOneClick", true).putExtra("goToJieDuanBaoGao", true);
        SelectRiQiActivity riqi = startFor(SelectRiQiActivity.class, in);
        tapDay(riqi, 40);
        // Forty days ago to two days ago spans 39 days, which is over the 31-day limit, so
        // confirming only shows the toast.
        tapDay(riqi, 2);
        riqi.tv_right.performClick();
        waitForToast("最多可选31天");
        // A later single tap on three days ago is what confirms, so riqi1 and riqi2 both equal
        // getDateAfterDays(-3).
        tapDay(riqi, 3);
        riqi.tv_right.performClick();
        Intent report = waitForStarted(riqi, ShuJuZhongXinJieDuanBaoGaoActivity.class);
        assertEquals(DateUtils.getDateAfterDays(-3), report.getStringExtra("riqi1"));
        assertEquals(DateUtils.getDateAfterDays(-3), report.getStringExtra("riqi2"));
    }

    // 今日数据 (控制台 "今日"), 日报列表, 改统计时间, 看一天的详情
    @Test
    public void todayAndDailyReports() {
        ShuJuZhongXinJingRiShuJuActivity today = startFor(ShuJuZhongXinJingRiShuJuActivity.class, new Intent().putExtra("shopId", "2001"));
        String data = chartData(today);  //湖畔小馆今天的 6 笔单, 退过 12 元; 扫码 731 (99 + A3 那单除去储值卡 10 元的 632)
        assertTrue(data, data.contains("1637.00") && data.contains("12.00") && data.contains("731.00"));
        // Before any cut is chosen, the footer reads the natural-day period.
        assertEquals("统计时段:按自然日 (0:00-24:00)", ((TextView) today.findViewById(R.id.caiWuTv)).getText().toString());
        followsOnly(today, "charts.example");

        ShuJuZhongXinSecondActivity home = openCentre();
        home.findViewById(R.id.lin1).performClick();
        ShuJuZhongXinRiYueBaoActivity list = startFor(ShuJuZhongXinRiYueBaoActivity.class, waitForStarted(home, ShuJuZhongXinRiYueBaoActivity.class));
        waitForText(list.recyclerView, "(折前1637.00)");  //日报的每一天也由那天的单算出 (没有折扣: 储值卡付的 10 元不是折扣)
        assertNotNull(find(list.recyclerView, "¥1637.00"));

        // Waits for the label to settle on the natural-day text, the starting state that the
        // switch below is compared against.
        waitFor(() -> "统计时间:按自然日 (0:00-24:00)".equals(list.tongJiShiJianTv.getText().toString()));
        list.tongJiShiJianTv.performClick();
        Intent choose = waitForStarted(list, ChooseTongJiShiJianActivity.class);
        ChooseTongJiShiJianActivity time = startFor(ChooseTongJiShiJianActivity.class, choose);
        tap(screen(time), "按日切点 (3:00-次日3:00)");
        time.tv_right.performClick();
        // Hands the chooser's result to the list by hand. The list then shows the 3:00 cut and
        // sets the static tongjishijianType to "3".
        shadowOf(list).receiveResult(choose, Activity.RESULT_OK, shadowOf(time).getResultIntent());
        assertEquals("统计时间:按日切点 (3:00-次日3:00)", list.tongJiShiJianTv.getText().toString());
        assertEquals("3", ShuJuZhongXinRiYueBaoActivity.tongjishijianType);

        // Under the 3:00 cut, the day two days ago still shows 45.00 because its order at 12:00
        // stays on that day.
        waitForText(list.recyclerView, "(折前45.00)");
        tap(list.recyclerView, "(折前45.00)"); //前天那行的详情是前天的数
        Intent day = waitForStarted(list, ShuJuZhongXinRiYueBaoXiangQingActivity.class);
        assertEquals(DateUtils.getDateAfterDays(-2), day.getStringExtra("date"));
        ShuJuZhongXinRiYueBaoXiangQingActivity detail = startFor(ShuJuZhongXinRiYueBaoXiangQingActivity.class, day);
        assertTrue(chartData(detail).contains("45.00"));
        followsOnly(detail, "charts.example");

        // 日切点记在服务器上: 重新打开的日报和今日数据都读回它, 报表按它发 dailyCut
        waitFor(() -> StandInServer.lastForm("merchant/dailycutconfig") != null);
        settle();
        // Clearing the static to "0" means the reopened list can show the 3:00 cut only by reading
        // it back from the server.
        ShuJuZhongXinRiYueBaoActivity.tongjishijianType = "0";
        home.findViewById(R.id.lin1).performClick();
        ShuJuZhongXinRiYueBaoActivity again = startFor(ShuJuZhongXinRiYueBaoActivity.class, waitForStarted(home, ShuJuZhongXinRiYueBaoActivity.class));
        waitFor(() -> "统计时间:按日切点 (3:00-次日3:00)".equals(again.tongJiShiJianTv.getText().toString()));
        // Cleared again so the today screen has to fetch the cut itself rather than reuse the
        // list's value.
        ShuJuZhongXinRiYueBaoActivity.tongjishijianType = "0";
        ShuJuZhongXinJingRiShuJuActivity today2 = startFor(ShuJuZhongXinJingRiShuJuActivity.class, new Intent().putExtra("shopId", "2001"));
        String cut = chartData(today2);  //3:00 起算一天: 今天 0:10-1:00 的 6 笔算在昨天
        assertTrue(((TextView) today2.findViewById(R.id.caiWuTv)).getText().toString().contains("按日切点"));
        // The records request behind the today screen carries dailyCut=3.
        assertEquals("3", StandInServer.lastForm("merchantAdd/getrecords").get("dailyCut"));
        assertTrue(cut, !cut.contains("1637.00"));
        waitForText(again.recyclerView, "(折前1637.00)");
        tap(again.recyclerView, "(折前1637.00)");  //日报里它们是昨天那一行, 昨天的详情也是它们
        Intent yesterday = waitForStarted(again, ShuJuZhongXinRiYueBaoXiangQingActivity.class);
        // The row tapped is yesterday's, so the detail intent carries getDateAfterDays(-1).
        assertEquals(DateUtils.getDateAfterDays(-1), yesterday.getStringExtra("date"));
        assertTrue(chartData(startFor(ShuJuZhongXinRiYueBaoXiangQingActivity.class, yesterday)).contains("1637.00"));

        // 重开的应用还没读日切点 (自己的是空的), 阶段报告发 dailyCut= 时用记下的 3:00: 昨天是这 6 笔
        ShuJuZhongXinRiYueBaoActivity.tongjishijianType = "";
        String restarted = periodReport(home, 1, 1);
        // The period request sends an empty dailyCut, yet yesterday's total is 1637.00, so the
        // 3:00 cut held on the server is what gets applied.
        assertEquals("", StandInServer.lastForm("merchantAdd/getrecords").get("dailyCut"));
        assertTrue(restarted, restarted.contains("\"price\":\"1637.00\""));
    }

    /** 报表交给图表的时段图 (putData 的第三个参数) 第 hour 点那根柱子 */
    public static double bar(String putData, int hour) {
        String bars = putData.split("','")[2].replaceAll("\\\\u005[bd]|[\\[\\]]", "");
        // For a list "0,...,45.00,..." and hour 12, index 12 is the 13th value, the 12:00 bar. It
        // throws if the list has fewer than hour + 1 values.
        return Double.parseDouble(bars.split(",")[hour]);
    }
}
