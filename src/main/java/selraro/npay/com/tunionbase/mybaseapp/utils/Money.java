/*
 * Attaches a TextWatcher that rewrites a price field as the user types, keeping at most two
 * decimals and no leading zero before an integer part.
 */
package selraro.npay.com.tunionbase.mybaseapp.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 金额输入格式
 */
public class Money {

    /**
     * 价格输入框: 最多两位小数, "."开头补成"0.", 不允许"0"后再接整数
     */
    public static void setPricePoint(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = s.toString();
                String fixed = str;
                // For example, "1.234" is cut to "1.23", ".5" becomes "0.5", and "05" becomes "5",
                // while "0.5" stays.
                if (fixed.contains(".") && fixed.length() - 1 - fixed.indexOf(".") > 2) {
                    fixed = fixed.substring(0, fixed.indexOf(".") + 3);
                }
                if (fixed.startsWith(".")) {
                    fixed = "0" + fixed;
                }
                if (fixed.startsWith("0") && fixed.length() > 1 && fixed.charAt(1) != '.') {
                    fixed = fixed.substring(1);
                }
                if (!fixed.equals(str)) {
                    // setText fires this watcher again, and the rewritten text passes unchanged,
                    // so the loop ends; "005" loses one zero per pass to reach "5". The cursor is
                    // then moved to the end.
                    editText.setText(fixed);
                    editText.setSelection(fixed.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
}
