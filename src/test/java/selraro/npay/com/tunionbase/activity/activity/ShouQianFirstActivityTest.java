/*
 * Checks out a table bill in Robolectric. The first pay screen shows the bill, a price-change
 * dialog applies a discount and rounding, a pre-bill receipt is printed, and the adjusted amount
 * is carried to the tender screen and paid by a combined tender. A second test checks the limits
 * of reducing and raising the price. Both tests rely on the bill from openBill, where 12.50 of the
 * 74.50 total is drinks that the discount and the reduction here leave untouched.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fenroren.selraro.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ShouQianFirstActivityTest extends ShouQianTestBase {

    // 结账 — 账单, 改价 (8折) 再抹零, 预结单打印, 进入选择收银方式
    @Test
    public void checkOutTableBill() {
        ShouQianFirstActivity first = openBill();
        assertEquals("¥ 74.50", first.price.getText().toString());
        assertTrue(hasText(first.lin, "宫保鸡丁"));
        assertTrue(hasText(first.lin, "x3"));
        assertTrue(hasText(first.lin, "上错菜")); //已退的可乐
        assertFalse(first.findViewById(R.id.qicai_btn).isShown()); //起菜是点单的

        first.chang_price_btn.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView shifu = (TextView) dialog.findViewById(R.id.shifu_tv);
        TextView input = (TextView) dialog.findViewById(R.id.change_price_ed);
        assertEquals("74.00", shifu.getText().toString()); //打开时默认抹零
        dialog.findViewById(R.id.zhekou_btn).performClick();
        dialog.findViewById(R.id.moling_btn_second).performClick();
        // Rounding needs a discount value first; pressing it on an empty field only shows the
        // toast.
        waitForToast("请先输入改价内容"); //还没输入折扣就抹零
        input.setText("8");
        assertEquals("62.10", shifu.getText().toString()); //酒水 12.50 不打折: 62 × 0.8 + 12.50
        dialog.findViewById(R.id.moling_btn_second).performClick();
        // Rounding drops the part below a whole yuan, just as 74.50 became 74.00 when the dialog
        // opened.
        assertEquals("62.00", shifu.getText().toString());
        dialog.findViewById(R.id.queren_btn).performClick();
        waitFor(() -> !dialog.isShowing());
        assertEquals("¥ 62.00", first.price.getText().toString());
        // The original price is shown alongside once a change is confirmed.
        assertEquals(View.VISIBLE, first.price_before.getVisibility());
        first.chang_price_btn.performClick(); //再打开改价, 不确认就关掉: 8折和抹零都还在
        ShadowDialog.getLatestDialog().dismiss();
        settle();

        first.tv_right.performClick(); //预结单打印
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        String r = receipt();
        assertTrue(r, r.contains("预结单") && r.contains("C3(4人)") && r.contains("宫保鸡丁"));
        // 小票上的折扣是实付与总金额之比: 62.10 / 74.50
        assertTrue(r, r.contains("改价方式:8.34折") && r.contains("-0.10") && r.matches("(?s).*顾客实付:\\s+62.00.*"));

        first.sure_btn.performClick();
        Intent next = waitForStarted(first, ShouQianSecondActivity.class);
        // The price is passed before rounding, as 62.1, with separate flags for the change and the
        // rounding; the tender screen's payMoney is the rounded 62.00.
        assertEquals(62.1, next.getDoubleExtra("changePrice", 0), 0.001);
        assertTrue(next.getBooleanExtra("haveChange", false) && next.getBooleanExtra("isMoLingSecond", false));
        // "2" is the type value that this discount change sends.
        assertEquals("2", next.getStringExtra("changePriceType"));
        ShouQianSecondActivity second = start(ShouQianSecondActivity.class, next);
        assertEquals("62.00", second.payMoney);

        //组合支付 现金 40 + 银行卡 22: 这一单按抹零后的 62.00 记, 抹掉的 0.10 记作抹零 (历史订单和小票一样)
        waitFor(() -> second.linlin.getChildCount() > 0);
        row(second.linlin, "组合支付").performClick();
        ZuHePayFirstActivity zuhe = start(ZuHePayFirstActivity.class, waitForStarted(second, ZuHePayFirstActivity.class));
        waitFor(() -> zuhe.linlin.getChildCount() > 0 && zuhe.bean != null);
        find(zuhe.linlin, "现金").performClick();
        find(zuhe.linlin, "银行卡").performClick();
        zuhe.sureBtn.performClick();
        Dialog split = ShadowDialog.getLatestDialog();
        LinearLayout parts = (LinearLayout) split.findViewById(R.id.lin);
        ((EditText) parts.getChildAt(0).findViewById(R.id.price_ed)).setText("40");
        // Only the cash part is typed, as 40; the card part is expected to receive the remaining
        // 22.00 of 62.00.
        split.findViewById(R.id.queren_btn).performClick();
        ZuHePaySecondActivity pay = start(ZuHePaySecondActivity.class, waitForStarted(zuhe, ZuHePaySecondActivity.class));
        assertEquals("现金:40.00 | 银行卡:22.00", pay.zuhe_tv.getText().toString());
        payParts(pay);
        String paid = receipt();
        assertTrue(paid, paid.contains("组合支付:62.00元"));
        LiShiJiLuActivity history = start(LiShiJiLuActivity.class, intent(LiShiJiLuActivity.class).putExtra("shopId", "2001").putExtra("shopName", "湖畔小馆"));
        // The history list has three orders, with this checkout first.
        waitFor(() -> history.adapter.getAllData().size() == 3);
        View c3 = row(list(history), 0);
        // The history row shows the same 8.34 discount and 0.10 rounding as the receipt.
        assertTrue(shown(c3), find(c3, "合计: ¥ 62.00") != null && find(c3, "(改价:8.34折|抹零0.10)") != null);
    }

    // 改价规则: 减价不会减到 0 以下 (不参加优惠的酒水 12.50 照收), 加价加在账单上
    @Test
    public void priceChangeStaysAtZeroOrAbove() {
        ShouQianFirstActivity first = openBill();
        first.chang_price_btn.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView shifu = (TextView) dialog.findViewById(R.id.shifu_tv);
        TextView input = (TextView) dialog.findViewById(R.id.change_price_ed);
        dialog.findViewById(R.id.jian_btn).performClick();
        input.setText("80");
        // A reduction of 80 takes the 62.00 of discountable food to zero instead of -18.00, which
        // leaves only the 12.50 of drinks.
        assertEquals("12.50", shifu.getText().toString());
        dialog.findViewById(R.id.jia_btn).performClick();
        input.setText("5.5");
        // A raise of 5.5 is added to the whole bill: 74.50 + 5.50 = 80.00.
        assertEquals("80.00", shifu.getText().toString());
    }
}
