/*
 * Edit text that blocks the hardware Enter key through its editor-action callback. Each
 * constructor registers the view as its own listener, so calling setOnEditorActionListener
 * elsewhere replaces this behaviour.
 */
package selraro.npay.com.tunionbase.mybaseapp.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.TextView;

public class NoEnterEditText extends LastInputEditText implements TextView.OnEditorActionListener {

    public NoEnterEditText(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        setOnEditorActionListener(this);
    }

    public NoEnterEditText(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setOnEditorActionListener(this);
    }

    public NoEnterEditText(Context context) {

        super(context);
        setOnEditorActionListener(this);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId,
            KeyEvent event) {
        // soft keyboard action buttons deliver no key event
        if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            // Returning true consumes Enter; returning false for everything else leaves keyboard
            // action buttons to their default handling.
            return true;
        }
        return false;
    }
}
