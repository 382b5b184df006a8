/*
 * Text view that forwards only its first click to an OnOnceClickListener. It registers itself as
 * its own click listener, and a public flag, once set, blocks any further forwarding. Setting that
 * flag back to false re-arms it, and a later setOnClickListener call replaces the gate entirely.
 */
package selraro.npay.com.tunionbase.mybaseapp.views;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

public class OnceClickTextView extends TextView implements OnClickListener{
    public OnceClickTextView(Context context) {
        super(context);
        setOnClickListener(this);
    }

    public OnceClickTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);

    }

    public OnceClickTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickListener(this);

    }

    public OnceClickTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setOnClickListener(this);

    }

    /**
     * 默认是有了点击事假  就没有引答了
     */
    public Boolean firstClick = false;

    @Override
    public void onClick(View v) {
        // The flag is set even when no listener is registered yet, so a click made before
        // setOnOnceClick is used up and lost.
        if(!firstClick) {
            firstClick = true;
            if (onOnceClick != null){
                onOnceClick.onOnceClick(v);
            }
        }
    }

    /**
     * Stays null until setOnOnceClick is called; replacing the listener after the first click has
     * no effect unless firstClick is reset.
     */
    OnOnceClickListener onOnceClick = null;
    public interface OnOnceClickListener{
        void onOnceClick(View v);
    }
    public void setOnOnceClick(OnOnceClickListener onOnceClick){
        this.onOnceClick = onOnceClick;
    }
}
