/*
 * Checks the points settings page and its two editors, one for the earning rule and one for
 * points-to-cash. The first page reads both settings. Opening either editor passes the other
 * setting along as an extra, so it is saved back unchanged. Each list allows one entry of a kind,
 * so adding is refused and the existing entry is edited instead. Both saved values show when the
 * first page is reopened.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.content.Intent;

import com.fenroren.selraro.R;

import org.junit.Test;

import selraro.npay.com.tunionbase.activity.activity.KeHuTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class JiFenTest extends KeHuTestBase {

    // 积分规则和积分抵现: 每种只能有一条, 修改规则 (金额不合法时提示), 修改抵现
    @Test
    public void setPointsRules() {
        JiFenFirstActivity first = start(JiFenFirstActivity.class, intent(JiFenFirstActivity.class));
        waitFor(() -> "每消费1.00元,奖励1积分".equals(first.jifen_guize.getText().toString()));
        assertEquals("100积分抵用1.00元", first.jifen_dixian.getText().toString());

        click(first.jifen_guize_lin);
        Intent toRules = waitForStarted(first, JiFenActivity.class);
        assertEquals("100", toRules.getStringExtra("payScore")); //改规则时抵现设置原样带回
        JiFenActivity rules = start(JiFenActivity.class, toRules);
        // Exactly one rule exists, which is why the add button below is refused.
        waitFor(() -> rules.linearGroupView.getChildCount() == 1);
        click(rules.tv_right);
        waitForToast("同种积分规则只能添加一种");
        click(rules.linearGroupView.findViewById(R.id.edit_btn));
        AddJiFenActivity edit = start(AddJiFenActivity.class, waitForStarted(rules, AddJiFenActivity.class));
        assertEquals("设置积分规则", edit.titletext.getText().toString());
        // A spend amount of 0 is rejected by the editor; 10 spent for 5 points then saves.
        edit.chongzhi_ed.setText("0");
        click(edit.sure_btn);
        waitForToast("请输入内容不合法");
        edit.chongzhi_ed.setText("10");
        edit.song_ed.setText("5");
        click(edit.sure_btn);
        waitForToast("设置成功");
        // A successful save makes the editor finish itself.
        assertTrue(edit.isFinishing());

        JiFenFirstActivity back = start(JiFenFirstActivity.class, intent(JiFenFirstActivity.class)); //回到积分设置: 是改过的规则
        // The summary prints the spend with two decimals, so 10 shows as 10.00.
        waitFor(() -> "每消费10.00元,奖励5积分".equals(back.jifen_guize.getText().toString()));
        click(back.jifen_dixian_lin);
        Intent toCash = waitForStarted(back, JiFenDiXianActivity.class);
        assertEquals("10", toCash.getStringExtra("consume")); //改抵现时积分规则原样带回
        JiFenDiXianActivity cash = start(JiFenDiXianActivity.class, toCash);
        waitFor(() -> cash.linearGroupView.getChildCount() == 1);
        assertTrue(find(cash.linearGroupView, "100积分抵用1.00元") != null);
        click(cash.linearGroupView.findViewById(R.id.edit_btn));
        AddJiFenDiXianActivity editCash = start(AddJiFenDiXianActivity.class, waitForStarted(cash, AddJiFenDiXianActivity.class));
        // Changing the points from 100 to 50 while the cash stays 1.00 gives the text expected on
        // reopening.
        editCash.song_ed.setText("50");
        click(editCash.sure_btn);
        waitForToast("设置成功");
        JiFenFirstActivity again = start(JiFenFirstActivity.class, intent(JiFenFirstActivity.class)); //再打开: 两样都是保存过的
        waitFor(() -> "50积分抵用1.00元".equals(again.jifen_dixian.getText().toString()));
        assertEquals("每消费10.00元,奖励5积分", again.jifen_guize.getText().toString());
    }
}
