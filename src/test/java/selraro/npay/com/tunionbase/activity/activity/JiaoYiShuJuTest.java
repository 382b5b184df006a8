package selraro.npay.com.tunionbase.activity.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.fenroren.selraro.R;

import org.junit.Test;

import selraro.npay.com.tunionbase.activity.activitysecond.BaoBiaoTestBase;
import selraro.npay.com.tunionbase.activity.activitysecond.DingdanDeatilsActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class JiaoYiShuJuTest extends BaoBiaoTestBase {

    // job 71: 交易记录 (我的 "交易记录"): 合计, 每笔订单, 导出到邮箱 (没填邮箱是可查的错)
    @Test
    public void transactionsAndExport() {
        JiaoYiActivity jy = start(JiaoYiActivity.class, intent(JiaoYiActivity.class));
        waitForText(screen(jy), "1288.00"); //合计 (分转元)
        assertNotNull(find(screen(jy), "842.00")); //HPOS + 扫码
        assertNotNull(find(screen(jy), "美团外卖"));
        assertNotNull(find(screen(jy), "136.00"));
        jy.recyclerView.getRecyclerView().scrollToPosition(jy.adapter.getItemCount() - 1);
        waitForText(screen(jy), "A3收银");
        assertNotNull(find(screen(jy), "¥ 642.00"));
        click(screen(jy), "B1收银"); //退过 12 元的现金单
        waitForText(startFor(DingdanDeatilsActivity.class, waitForStarted(jy, DingdanDeatilsActivity.class)), "¥12.00(退款成功)");
        assertEquals("全部店铺", jy.tv7.getText().toString());

        jy.findViewById(R.id.daochuBtn).performClick();
        Intent in = waitForStarted(jy, ZhangDanMingXiActivity.class);
        assertEquals("-1", in.getStringExtra("selectIds"));
        assertEquals(86399, Long.parseLong(in.getStringExtra("time2")) - Long.parseLong(in.getStringExtra("time1")));
        ZhangDanMingXiActivity mail = startFor(ZhangDanMingXiActivity.class, in);
        mail.addBtn.performClick();
        waitForToast("邮箱不正确");
        mail.youxiang1.setText("boss@example.com");
        mail.youxiang2.setText("boss@example.com");
        mail.addBtn.performClick();
        waitForToast("发送成功");
        assertTrue(mail.isFinishing());
    }

    // job 72: 旧的数据分析页: 第一家店的今日数字和饼图, 换到近7天
    @Test
    public void dataAnalysis() {
        DataProcessActivity dp = start(DataProcessActivity.class, intent(DataProcessActivity.class));
        waitFor(() -> "湖畔小馆".equals(dp.titletext.getText().toString()));
        Fragment today = dp.fragmentList.get(0);
        waitFor(() -> today.getView() != null && "42".equals(((TextView) today.getView().findViewById(R.id.dingdanshu)).getText().toString()));
        assertEquals("12笔", ((TextView) today.getView().findViewById(R.id.xingguke_value_tv)).getText().toString());
        assertEquals("¥980.0", ((TextView) today.getView().findViewById(R.id.xinxiaofei_value_tv)).getText().toString());

        dp.date2.performClick();
        Fragment week = dp.fragmentList.get(1);
        waitFor(() -> "276".equals(((TextView) week.getView().findViewById(R.id.dingdanshu)).getText().toString()));
    }
}
