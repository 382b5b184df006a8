/*
 * Payment screen for an order that takes the amount due from the inherited payMoney, prefills the
 * received-amount field with it, and offers up to four rounded-up amounts on btn1 to btn4. Tapping
 * a suggestion copies its text into the field. Every edit of the field recomputes the shortfall or
 * the change against payMoney, and xianjingzhifu_btn is enabled only when the amount is covered.
 * startPay() refuses while tv11 shows a shortfall; otherwise it hands over to the inherited
 * startPay(), which submits the order.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.graphics.Color;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.activity.activitysecond.ErpActivity;
import selraro.npay.com.tunionbase.mybaseapp.utils.EditTextUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.StringUtils;

public class DianDanXianJingActivity extends DianDanZiDingYiActivity {
    @BindView(R.id.price_shishou_ed)
    EditText price_shishou_ed;
    @BindView(R.id.btn1)
    TextView btn1;
    @BindView(R.id.btn2)
    TextView btn2;
    @BindView(R.id.btn3)
    TextView btn3;
    @BindView(R.id.btn4)
    TextView btn4;
    @BindView(R.id.tv11)
    TextView tv11;
    @BindView(R.id.tv22)
    TextView tv22;

    @Override
    public int setLayout() {
        return R.layout.activity_shouqian_xianjing;
    }

    @Override
    public void initView() {
        super.initView();

        price_shishou_ed.setText(StringUtils.formatDecimal(payMoney));
        price_shishou_ed.setSelection(price_shishou_ed.length());

        // Each suggestion is computed in its own try, so a payMoney that does not parse leaves
        // that button with its layout text. For payMoney 123.4: btn1 = ceil(123.4) = 124, btn2 =
        // ceil(12.34)*10 = 130, btn3 = 200-50 = 150 and btn4 = 200.
        try {
            //个位向上取整
            Double yingshou = Math.ceil(Double.parseDouble(payMoney));
            btn1.setText(ErpActivity.baoLiuYouXiaoShuZi(StringUtils.formatDecimal("" + yingshou)));
        } catch (Exception e) {
        }

        try {
            //十位向上取整
            Double yingshou = Math.ceil(Double.parseDouble(payMoney) / 10) * 10;
            btn2.setText(ErpActivity.baoLiuYouXiaoShuZi(StringUtils.formatDecimal("" + yingshou)));
        } catch (Exception e) {
        }

        try {
            //百位向上-50
            Double yingshou = Math.ceil(Double.parseDouble(payMoney) / 100) * 100 - 50;
            // The half-hundred is offered only when it is above the amount due. For 160 the value
            // 150 fails this test, so btn3 falls back to 200.
            if (yingshou > Double.parseDouble(payMoney)) {
                btn3.setText(ErpActivity.baoLiuYouXiaoShuZi(StringUtils.formatDecimal("" + yingshou)));
            } else {
                //百位向上
                Double yingshou1 = Math.ceil(Double.parseDouble(payMoney) / 100) * 100;
                btn3.setText(ErpActivity.baoLiuYouXiaoShuZi(StringUtils.formatDecimal("" + yingshou1)));
            }
        } catch (Exception e) {
        }

        try {
            //百位向上
            Double yingshou = Math.ceil(Double.parseDouble(payMoney) / 100) * 100;
            btn4.setText(ErpActivity.baoLiuYouXiaoShuZi(StringUtils.formatDecimal("" + yingshou)));
        } catch (Exception e) {
        }

        // btn1 is hidden when its formatted text equals the prefilled field, since tapping it
        // would change nothing.
        if (StringUtils.formatDecimal(btn1.getText().toString()).equals(price_shishou_ed.getText().toString())) {
            btn1.setVisibility(View.GONE);

        }

        // Each button is compared only with its left neighbour, even when that neighbour is
        // already hidden. For 160, btn2 matches btn1 (both 160) and btn4 matches btn3 (both 200),
        // so btn2 and btn4 are hidden.
        if (btn1.getText().toString().equals(btn2.getText().toString())) {
            btn2.setVisibility(View.GONE);
        }

        if (btn2.getText().toString().equals(btn3.getText().toString())) {
            btn3.setVisibility(View.GONE);
        }

        if (btn3.getText().toString().equals(btn4.getText().toString())) {
            btn4.setVisibility(View.GONE);
        }

    }

    @OnClick({R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4})
    void btn(TextView tv) {
        // All four buttons share this handler. The setText triggers price_shishou_ed(), so the
        // change label and pay button update at once.
        price_shishou_ed.setText(tv.getText().toString());
        price_shishou_ed.setSelection(price_shishou_ed.length());
    }

    @OnTextChanged(value = R.id.price_shishou_ed, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void price_shishou_ed(Editable editable) {
        // Runs first, on the same Editable that is parsed below, so the checks see the field as
        // this helper leaves it.
        EditTextUtils.noBigerThen100000(price_shishou_ed, editable);
        // An amount that does not parse, such as an empty field, clears the amount label and
        // disables the pay button.
        try {
            Double shishou = Double.parseDouble(editable.toString());
            Double yingshou = Double.parseDouble(payMoney);
            // With payMoney 50, entering 45 shows a shortfall of 5 and disables the button.
            // Entering 60 shows change of 10 and enables it. Exactly 50 counts as covered, with
            // change 0.
            if (shishou < yingshou) {
                tv11.setText("还差(元)");
                tv22.setText(StringUtils.formatDecimal("" + (yingshou - shishou)));
                tv22.setTextColor(getResources().getColor(R.color.tab_yellow));
                xianjingzhifu_btn.setEnabled(false);
                xianjingzhifu_btn.setTextColor(getResources().getColor(R.color.ziti_1));
            } else {
                tv11.setText("找零(元)");
                tv22.setText(StringUtils.formatDecimal("" + (shishou - yingshou)));
                tv22.setTextColor(Color.parseColor("#16b333"));
                xianjingzhifu_btn.setEnabled(true);
                xianjingzhifu_btn.setTextColor(Color.parseColor("#16b333"));
            }
        } catch (Exception e) {
            tv11.setText("还差(元)");
            tv22.setText("");
            xianjingzhifu_btn.setEnabled(false);
            xianjingzhifu_btn.setTextColor(getResources().getColor(R.color.ziti_1));
        }
    }

    @Override
    public void startPay() {
        // The decision rests on tv11's text. Both the shortfall branch and the unparseable branch
        // of price_shishou_ed() set a label containing 差, while the change branch does not.
        if (tv11.getText().toString().contains("差")) {
            selraro.npay.com.tunionbase.mybaseapp.utils.T.showLong(this, "金额不正确");
            xianjingzhifu_btn.firstClick = false;
        } else {
            super.startPay();
        }

    }
}
