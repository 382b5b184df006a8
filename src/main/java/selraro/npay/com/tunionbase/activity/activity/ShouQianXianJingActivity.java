/*
 * Handles cash payment on top of ShouQianZiDingYiActivity. It compares the amount the cashier
 * types against payMoney and shows either the shortfall or the change. The pay button is enabled
 * only when the typed amount covers what is owed. initView fills the input with the amount due and
 * offers up to four rounded-up quick amounts. startPay reads the shortfall label to decide whether
 * to proceed, so the text handler and startPay share state through tv11.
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
import selraro.npay.com.tunionbase.mybaseapp.utils.T;

public class ShouQianXianJingActivity extends ShouQianZiDingYiActivity {

    @BindView(R.id.price_shishou_ed)
    EditText price_shishou_ed;
    @BindView(R.id.tv11)
    TextView tv11;
    @BindView(R.id.tv22)
    TextView tv22;

    @BindView(R.id.btn1)
    TextView btn1;
    @BindView(R.id.btn2)
    TextView btn2;
    @BindView(R.id.btn3)
    TextView btn3;
    @BindView(R.id.btn4)
    TextView btn4;

    /**
     * Runs after every edit, including the setText calls in initView and btn(), so the labels and
     * button state always reflect the current text.
     */
    @OnTextChanged(value = R.id.price_shishou_ed, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void price_shishou_ed(Editable editable) {

        // This helper runs on the Editable before parsing, so the parse below sees the text after
        // any edits it makes.
        EditTextUtils.noBigerThen100000(editable);
        try {
            Double shishou = Double.parseDouble(editable.toString());
            Double yingshou = Double.parseDouble(payMoney);
            // Equal amounts fall into the change branch. For example, with payMoney "50", typing
            // 30 shows "还差" 20 with the button disabled, while typing 50 shows change 0 with the
            // button enabled.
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

    /**
     * A quick-amount button copies its own text into the input, and the cursor moves to the end.
     * The text watcher then recomputes the change.
     */
    @OnClick({R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4})
    void btn(TextView tv) {
        price_shishou_ed.setText(tv.getText().toString());
        price_shishou_ed.setSelection(price_shishou_ed.length());
    }

    @Override
    public int setLayout() {
        return R.layout.activity_shouqian_xianjing;
    }

    @Override
    public void initView() {
        super.initView();

        // The input starts at the exact amount due, so the screen opens in the zero-change state.
        price_shishou_ed.setText(StringUtils.formatDecimal(payMoney));
        price_shishou_ed.setSelection(price_shishou_ed.length());

        try {
            Double yingshou = Math.ceil(Double.parseDouble(payMoney));
            btn1.setText(ErpActivity.baoLiuYouXiaoShuZi(StringUtils.formatDecimal("" + yingshou)));
        } catch (Exception e) {
        }

        try {
            // Rounds up to the next multiple of ten. For example, 23.5 gives ceil(2.35) × 10 = 30.
            Double yingshou = Math.ceil(Double.parseDouble(payMoney) / 10) * 10;
            btn2.setText(ErpActivity.baoLiuYouXiaoShuZi(StringUtils.formatDecimal("" + yingshou)));
        } catch (Exception e) {
        }

        try {
            // For 23.5, ceil(0.235) × 100 − 50 = 50, which exceeds 23.5, so btn3 shows 50. For 70,
            // the value 50 does not exceed 70, so btn3 falls back to 100.
            Double yingshou = Math.ceil(Double.parseDouble(payMoney) / 100) * 100 - 50;
            if (yingshou > Double.parseDouble(payMoney)) {//向上取整百再减50后仍大于应收，则使用该值
                btn3.setText(ErpActivity.baoLiuYouXiaoShuZi(StringUtils.formatDecimal("" + yingshou)));
            } else {
                yingshou = Math.ceil(Double.parseDouble(payMoney) / 100) * 100;
                btn3.setText(ErpActivity.baoLiuYouXiaoShuZi(StringUtils.formatDecimal("" + yingshou)));
            }
        } catch (Exception e) {
        }

        try {
            // Rounds up to the next hundred. For example, 23.5 gives 100. If payMoney cannot be
            // parsed, the buttons keep their layout text.
            Double yingshou = Math.ceil(Double.parseDouble(payMoney) / 100) * 100;
            btn4.setText(ErpActivity.baoLiuYouXiaoShuZi(StringUtils.formatDecimal("" + yingshou)));
        } catch (Exception e) {
        }

        // Duplicates are hidden only between neighbours. For 70, btn3 and btn4 both become 100, so
        // btn4 is hidden. A hidden button still takes part in the next comparison.
        if (StringUtils.formatDecimal(btn1.getText().toString()).equals(price_shishou_ed.getText().toString())) {
            btn1.setVisibility(View.GONE);
        }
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

    @Override
    public void startPay() {

        // tv11 contains "差" only in the shortfall or unparsable state set by the text handler, so
        // payment goes ahead only when the typed amount is at least payMoney.
        if (tv11.getText().toString().contains("差")) {
            T.showLong(this, "金额不正确");
            // On rejection the button's firstClick flag is set back to false, and the superclass
            // payment flow is not entered.
            xianjingzhifu_btn.firstClick = false;
        } else {
            super.startPay();
        }
    }

}
