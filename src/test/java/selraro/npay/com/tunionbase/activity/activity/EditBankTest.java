/*
 * Covers changing the settlement bank card and choosing the settlement method. The card field
 * groups the number and recognises the bank, a bank can instead be picked from a list, and saving
 * posts merchant/ChangeBank. The new card is then checked through the My tab's withdraw button.
 * The settlement chooser is checked for its fee text and for posting paychannel/changeliquidation.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.fenroren.selraro.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import selraro.npay.com.tunionbase.mybaseapp.mainactivity.MyActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class EditBankTest extends WoDeTestBase {

    // 修改结算银行卡 (卡号认出银行, 或从列表选) ; 选结算方式
    @Test
    public void editCardAndChooseSettlement() {
        EditBankActivity edit = start(EditBankActivity.class, intent(EditBankActivity.class));
        EditText card = edit.findViewById(R.id.yinghang_kahao);
        // Waits until the stored card's bank name is shown, so the load has finished before the
        // field is changed.
        waitFor(() -> "招商银行".equals(text(edit, R.id.yinghang_mingzi)));
        card.setText("");
        click(edit, "确定");
        waitForToast("请输入正确的银行卡号");

        card.setText("6222021202001234567");
        // Nineteen digits come out as four groups of four and a final group of three, and the
        // number is recognised as 中国工商银行.
        assertEquals("6222 0212 0200 1234 567", card.getText().toString());
        assertEquals("中国工商银行", text(edit, R.id.yinghang_mingzi));

        click(edit, "选择银行");
        Intent pick = waitForStarted(edit, ChooseBankActivity.class);
        ChooseBankActivity banks = start(ChooseBankActivity.class, pick);
        banks.tv_right.performClick();
        waitForToast("请选择银行");
        click(banks, "中国建设银行");
        banks.tv_right.performClick();
        // The list's choice goes back to the edit screen through the intent the edit screen
        // launched, and it replaces the recognised bank.
        ShengHeTest.returnResult(edit, pick, banks);
        assertEquals("中国建设银行", text(edit, R.id.yinghang_mingzi));
        click(edit, "确定");
        waitForToast("修改成功");
        assertTrue(requested("merchant/ChangeBank") && edit.isFinishing());

        // 我的 → 提现: 到账的是新卡 (选的银行, 卡号末四位)
        ActivityController<MyActivity> c = Robolectric.buildActivity(MyActivity.class).setup();
        c.get().selectTab(MyActivity.FRAGMENT3);
        View tab = c.get().getSupportFragmentManager().findFragmentByTag("tab" + MyActivity.FRAGMENT3).getView();
        waitForText(tab, "商户号申请");
        c.pause().resume();
        waitForText(tab, "13800000001");
        click(tab, "提现");
        // The withdraw screen gets the chosen bank with the last four digits of
        // 6222021202001234567, that is 4567.
        assertEquals("中国建设银行 (4567)", waitForStarted(c.get(), GetMoneyActivity.class).getStringExtra("bankname"));

        Intent in = intent(ChooseJieSuanActivity.class);
        in.putExtra("type", "0");
        ChooseJieSuanActivity jieSuan = start(ChooseJieSuanActivity.class, in);
        waitForText(jieSuan, "费率: 0.38%");
        waitForText(jieSuan, "费率: 0.38% + 0.10% + 2.00");  //D+0: 费率 + 服务费 + 每笔
        click(jieSuan, "D+0 实时结算");
        // Clicking the D+0 option sets type to "2", which differs from the "0" passed in.
        assertEquals("2", jieSuan.type);
        jieSuan.tv_right.performClick();
        waitFor(jieSuan::isFinishing);
        assertTrue(requested("paychannel/changeliquidation"));
    }
}
