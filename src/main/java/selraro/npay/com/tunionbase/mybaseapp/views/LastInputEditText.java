/*
 * An EditText that moves any bare cursor back to the end of the text whenever the selection
 * changes, so typing always appends.
 */
package selraro.npay.com.tunionbase.mybaseapp.views;

import android.content.Context;
import android.widget.EditText;
import android.util.AttributeSet;

/**
 * 光标始终在文字最后的EditText
 */
public class LastInputEditText extends EditText {

    public LastInputEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public LastInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LastInputEditText(Context context) {
        super(context);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        //光标首次获取焦点是在最后面，之后操作的都是最后面
        if (getText() != null && selStart == selEnd && selEnd != getText().length()) {
            setSelection(getText().length());
        }
    }
}
