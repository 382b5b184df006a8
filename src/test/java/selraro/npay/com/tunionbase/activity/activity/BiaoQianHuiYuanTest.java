/*
 * Exercises customer tags and member levels through their settings screens, edit screens and the
 * list screens they open. Each test edits through one activity instance, then opens a new instance
 * to confirm the values were saved. It also checks other screens that use the same thresholds:
 * customer details, the tagged customer list and the customer filter. Rows are found by their
 * visible labels, so the label and threshold texts in the assertions must match what the loaded
 * data renders.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.content.Intent;
import android.widget.TextView;

import com.fenroren.selraro.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class BiaoQianHuiYuanTest extends KeHuTestBase {

    // 客户标签: 设置高质客户的门槛 (负数按 0), 点标签看这个标签的客户 (按新门槛和各人的消费、最近来店算出)
    @Test
    public void defineTagsAndListTaggedCustomers() {
        BianQianSettingActivity tags = start(BianQianSettingActivity.class, intent(BianQianSettingActivity.class));
        // The list starts with three tags; the two checks show amount thresholds in 元 with two
        // decimals and day thresholds as whole days.
        waitFor(() -> tags.lin.getChildCount() == 3);
        assertTrue(find(tags.lin, "累计购买金额 > 1000.00元") != null);
        assertTrue(find(tags.lin, "持续30天未消费") != null);

        click(row(tags.lin, "高质客户").findViewById(R.id.tv2)); //编辑
        Intent toEdit = waitForStarted(tags, BianQianSettingSecondActivity.class);
        // Editing 高质客户 passes type "0" and tag id "21" to the edit screen.
        assertEquals("0", toEdit.getStringExtra("type"));
        assertEquals("21", toEdit.getStringExtra("id"));
        BianQianSettingSecondActivity edit = start(BianQianSettingSecondActivity.class, toEdit);
        assertEquals("1000.00", edit.leiji_ed.getText().toString());
        edit.leiji_ed.setText("-5");
        edit.bishu_ed.setText("12");
        click(edit.sure_btn);
        // A negative amount is replaced by 0 in the field when saving, before the success toast
        // appears.
        assertEquals("0", edit.leiji_ed.getText().toString());
        waitForToast("设置成功");
        assertTrue(edit.isFinishing());
        // The first settings instance is still alive and is reused to open the second tag's
        // editor.
        click(row(tags.lin, "沉默客户").findViewById(R.id.tv2));
        BianQianSettingSecondActivity silent = start(BianQianSettingSecondActivity.class, waitForStarted(tags, BianQianSettingSecondActivity.class));
        silent.tianshu_ed.setText("100");
        click(silent.sure_btn);
        waitForToast("设置成功");
        BianQianSettingActivity reopened = start(BianQianSettingActivity.class, intent(BianQianSettingActivity.class)); //再打开: 是保存过的
        waitFor(() -> reopened.lin.getChildCount() == 3 && find(reopened.lin, "持续100天未消费") != null);
        // After saving 0, the amount line reads "未设置" and the count threshold reads "> 12笔".
        assertTrue(find(row(reopened.lin, "高质客户"), "累计购买金额:未设置") != null);
        assertTrue(find(row(reopened.lin, "高质客户"), "累计成交笔数 > 12笔") != null);
        // The tag's customer count falls to 0 because the one customer who qualified has exactly
        // 12 orders, and the rule is strictly greater than 12.
        assertEquals("0", ((TextView) row(reopened.lin, "高质客户").findViewById(R.id.tv7)).getText().toString()); //赵敏 12 笔, 不再大于 12
        Intent toZhaoMin = intent(CoumsterDetailsActivity.class);
        toZhaoMin.putExtra("guestId", "6001");
        CoumsterDetailsActivity zhaoMin = start(CoumsterDetailsActivity.class, toZhaoMin); //她的详情里也没有高质客户了, 常客还在
        waitForText(zhaoMin.findViewById(R.id.sc), "常客");
        // The details screen also applies the new threshold: the 常客 tag is still shown and 高质客户 is
        // gone.
        assertNull(find(zhaoMin.findViewById(R.id.sc), "高质客户"));

        // Tapping the row itself, not its tv2 button, opens the tagged customer list.
        click(row(tags.lin, "沉默客户"));
        Intent toList = waitForStarted(tags, ShuaiXuanJieGuoActivity.class);
        assertEquals("12", toList.getStringExtra("biaoqianId"));
        // The default passed here is true, so the assertion also fails if needShuaiXuan is missing
        // from the intent.
        assertFalse(toList.getBooleanExtra("needShuaiXuan", true));
        ShuaiXuanJieGuoActivity list = start(ShuaiXuanJieGuoActivity.class, toList);
        assertEquals("沉默客户", list.titletext_tmp.getText().toString());
        waitForText(list.getWindow().getDecorView(), "微信用户小周");
        // With the silent threshold raised to 100 days, a customer last seen 75 days ago no longer
        // counts, which leaves exactly one entry.
        assertEquals(1, list.adapter.getAllData().size()); //只列这个标签的客户: 钱多多 75 天前来过, 不算了
    }

    // 会员级别: 看各级门槛, 添加会员卡 (名称必填, 折扣 8.5), 看某一级的会员
    @Test
    public void defineMemberLevels() {
        HuiYuanActivity levels = start(HuiYuanActivity.class, intent(HuiYuanActivity.class));
        // There are three existing levels. A discount renders as for example "8.8折", and a level
        // without one renders as "无折扣".
        waitFor(() -> levels.lin.getChildCount() == 3);
        assertTrue(find(row(levels.lin, "金卡会员"), "累计购买金额 > 3000.00元") != null);
        assertTrue(find(row(levels.lin, "金卡会员"), "8.8折") != null);
        assertTrue(find(row(levels.lin, "普通会员"), "无折扣") != null);

        click(levels.tv_right);
        Intent toAdd = waitForStarted(levels, HuiYuanSeetingActivity.class);
        // Add mode passes type "1", while the later edit of 银卡会员 passes "3".
        assertEquals("1", toAdd.getStringExtra("type"));
        HuiYuanSeetingActivity add = start(HuiYuanSeetingActivity.class, toAdd);
        add.zhekou.setText("8.5");
        click(add.sureBtn);
        // The name is required: a discount alone gives the "请填入名称" toast.
        waitForToast("请填入名称");
        add.mingcheng.setText("钻石会员");
        add.leiji.setText("5000");
        click(add.sureBtn);
        // A discount of 8.5 is uploaded as 8.5 × 10 = 85, held in discount_str as "85.0".
        assertEquals("85.0", add.discount_str); //折扣按 8.5 x 10 上传
        waitForToast("添加成功");
        assertTrue(add.isFinishing());

        click(row(levels.lin, "银卡会员").findViewById(R.id.tv2));
        Intent toEdit = waitForStarted(levels, HuiYuanSeetingActivity.class);
        assertEquals("3", toEdit.getStringExtra("type"));
        HuiYuanSeetingActivity edit = start(HuiYuanSeetingActivity.class, toEdit);
        // The threshold is loaded in 分 and shown in 元 with two decimals, so 1000.00.
        assertEquals("1000.00", edit.leiji.getText().toString()); //分转元
        edit.zhekou.setText("9.2");
        edit.leiji.setText("1200");
        click(edit.sureBtn);
        waitForToast("设置成功");
        HuiYuanActivity reopened = start(HuiYuanActivity.class, intent(HuiYuanActivity.class)); //再打开: 新加的和改过的
        // Four levels after reopening: the three original ones plus 钻石会员.
        waitFor(() -> reopened.lin.getChildCount() == 4);
        assertTrue(find(row(reopened.lin, "钻石会员"), "8.5折") != null);
        assertTrue(find(row(reopened.lin, "钻石会员"), "累计购买金额 > 5000.00元") != null);
        assertTrue(find(row(reopened.lin, "银卡会员"), "9.2折") != null);
        assertTrue(find(row(reopened.lin, "银卡会员"), "累计购买金额 > 1200.00元") != null);
        ShaiXuanKeHuActivity filter = start(ShaiXuanKeHuActivity.class, intent(ShaiXuanKeHuActivity.class)); //筛选客户时也可选新的等级
        // The customer filter screen lists the new level as well.
        waitForText(filter.findViewById(R.id.li), "钻石会员");

        click(row(levels.lin, "金卡会员"));
        Intent toMembers = waitForStarted(levels, ShuaiXuanListActivity.class);
        // Tapping 金卡会员 passes huiyuanId "3", and the member list holds only that level's members.
        assertEquals("3", toMembers.getStringExtra("huiyuanId"));
        ShuaiXuanListActivity members = start(ShuaiXuanListActivity.class, toMembers);
        waitForText(members.getWindow().getDecorView(), "赵敏 13900000001");
        assertEquals(1, members.adapter.getAllData().size()); //只列这一级的会员
    }
}
