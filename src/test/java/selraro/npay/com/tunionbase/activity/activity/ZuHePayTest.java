package selraro.npay.com.tunionbase.activity.activity;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.fenroren.selraro.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import selraro.npay.com.tunionbase.mybaseapp.mainactivity.MyActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ZuHePayTest extends ShouQianTestBase {

    // job 21: 组合支付: 勾选现金和银行卡, 分摊 74.50 (50 + 24.50), 逐笔收完打小票
    @Test
    public void splitBillAcrossTenders() {
        ShouQianHposTest.connectSocket();
        ShouQianSecondActivity second = ShouQianPayTest.tenders(openBill());
        row(second.linlin, "组合支付").performClick();
        ZuHePayFirstActivity first = start(ZuHePayFirstActivity.class, waitForStarted(second, ZuHePayFirstActivity.class));
        waitFor(() -> first.linlin.getChildCount() > 0);
        find(first.linlin, "现金").performClick();
        first.sureBtn.performClick();
        waitForToast("请选择2个或2个以上");
        find(first.linlin, "银行卡").performClick();
        first.sureBtn.performClick();

        Dialog split = ShadowDialog.getLatestDialog();
        LinearLayout parts = (LinearLayout) split.findViewById(R.id.lin);
        EditText cash = (EditText) parts.getChildAt(0).findViewById(R.id.price_ed);
        EditText card = (EditText) parts.getChildAt(1).findViewById(R.id.price_ed);
        cash.setText("50");
        assertEquals("24.50", card.getText().toString()); //剩下的自动填到最后一项
        card.setText("30");
        split.findViewById(R.id.queren_btn).performClick();
        waitForToast("金额不正确");
        card.setText("24.50");
        split.findViewById(R.id.queren_btn).performClick();

        Intent toPay = waitForStarted(first, ZuHePaySecondActivity.class);
        ZuHePaySecondActivity pay = start(ZuHePaySecondActivity.class, toPay);
        assertEquals("现金:50.00 | 银行卡:24.50", pay.zuhe_tv.getText().toString());
        waitFor(() -> pay.zuHePayBean.getZuHePayItemBeanList().get(1).getNewIndent() != null); //子订单已建好
        pay.xianjingzhifu_btn.performClick();
        waitForStarted(pay, MyActivity.class);
        String r = receipt();
        assertTrue(r, r.contains("组合支付:74.50元") && r.contains("|-现金:50.00元") && r.contains("|-银行卡:24.50元"));
    }
}
