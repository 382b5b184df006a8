/*
 * Shows or hides the soft keyboard for a given EditText through the system InputMethodManager.
 */
package selraro.npay.com.tunionbase.mybaseapp.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 打开或关闭软键盘
 */
public class KeyBoardUtils {

    /**
     * 打卡软键盘
     */
    public static void openKeybord(EditText mEditText, Context mContext) {
        // The view takes focus first because the input method is shown for the focused view.
        mEditText.requestFocus();
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mEditText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * 关闭软键盘
     */
    public static void closeKeybord(EditText mEditText, Context mContext) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides by window token, so the keyboard closes for the whole window holding the EditText.
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }
}
