/*
 * Two rule tests on customer screens. The first checks that the filter screen's select-all and
 * reset put comma-joined IDs, or empty strings, into the extras sent to
 * ShuaiXuanXiangQingActivity. The second checks that two quick load-more calls on the recharge
 * records still leave each record shown only once.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fenroren.selraro.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** 各个界面依赖的规则 */
public class KeHuGuiZeTest extends KeHuTestBase {

    // 筛选: 全选只选真实的标签 (补位的空格不算), 多选用逗号连接; 重置后什么都不限
    @Test
    public void filterSelectAllSendsRealIdsOnly() {
        ShaiXuanKeHuActivity screen = start(ShaiXuanKeHuActivity.class, intent(ShaiXuanKeHuActivity.class));
        View panel = screen.findViewById(R.id.li);
        waitForText(panel, "常客"); //3 个标签, 每行 3 个
        TextView all = (TextView) panel.findViewById(R.id.biaoqian_quanxuan);
        click(all);
        assertEquals("取消", all.getText().toString());
        click(panel.findViewById(R.id.huiyuan_quanxuan)); //3 个会员等级
        click(panel.findViewById(R.id.btn_sure));
        Intent sent = waitForStarted(screen, ShuaiXuanXiangQingActivity.class);
        // The three tag IDs are joined by commas with no trailing comma, and the padding cells add
        // nothing.
        assertEquals("11,12,13", sent.getStringExtra("biaoqianId"));
        assertEquals("1,2,3", sent.getStringExtra("huiyuanId"));

        click(panel.findViewById(R.id.btn_cancel)); //重置
        click(panel.findViewById(R.id.btn_sure));
        sent = waitForStarted(screen, ShuaiXuanXiangQingActivity.class);
        // After reset, both extras are empty strings, not null.
        assertEquals("", sent.getStringExtra("biaoqianId"));
        assertEquals("", sent.getStringExtra("huiyuanId"));
    }

    // 记录翻页: 再次收到已显示的记录时整页丢弃, 列表不会重复
    @Test
    public void recordPagesDoNotRepeat() {
        JiLuChongZhiActivity records = start(JiLuChongZhiActivity.class, intent(JiLuChongZhiActivity.class));
        RecyclerView rows = list(records);
        waitForText(rows, "+2000.00");
        // The two load-more calls are made back to back, so the second can arrive with records
        // already shown.
        records.onLoadMore();
        records.onLoadMore();
        settle(); //两次请求都已回来
        int shown = 0;
        // Child views are counted directly. The 2000dp-tall screen from the base config lets every
        // row be laid out as a child.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (find(rows.getChildAt(i), "充值成功") != null) shown++;
        }
        assertEquals(2, shown);
    }
}
