/*
 * Draws a blinking "|" cursor on a text view. A main-thread Handler fires every 800 ms,
 * invalidates the view and reschedules itself. onDraw draws the cursor only on odd values of a
 * draw counter. Field initializers run before constructor bodies, so the handler already exists
 * when each constructor posts its first message, and the attach and detach hooks restart and stop
 * that chain.
 */
package selraro.npay.com.tunionbase.mybaseapp.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.fenroren.selraro.R;

public class CursorTextView extends android.support.v7.widget.AppCompatTextView {

    Paint cursorPaint = new Paint();
    /**
     * Parity of this counter decides whether the cursor is drawn; it grows on every onDraw,
     * including redraws not caused by the timer, so extra redraws shift the blink phase.
     */
    Long count = 0l;

    public CursorTextView(Context context) {
        super(context);
        cursorPaint.setAntiAlias(true);
        cursorPaint.setColor(getResources().getColor(R.color.tab_yellow));
        handler.sendEmptyMessageDelayed(1, 800 );
    }

    public CursorTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        cursorPaint.setAntiAlias(true);
        cursorPaint.setColor(getResources().getColor(R.color.tab_yellow));
        handler.sendEmptyMessageDelayed(1, 800 );
    }

    public CursorTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        cursorPaint.setAntiAlias(true);
        cursorPaint.setColor(getResources().getColor(R.color.tab_yellow));
        handler.sendEmptyMessageDelayed(1, 800 );
    }

    public Boolean needCursor = true;

    @Override
    protected void onDraw(Canvas canvas) {
        if (needCursor) {
            Float xx = 0f;
            Paint paint = getPaint();
            paint.setTextSize(getTextSize());
            cursorPaint.setTextSize(getTextSize()+ 6);
            // Odd counts draw the cursor and even counts skip it, so each 800 ms invalidation
            // alternates visible and hidden.
            if (count %2 == 1) {
                Paint.FontMetricsInt fontMetricsInt = cursorPaint.getFontMetricsInt();
                // Offset from the vertical centre to the baseline: half the glyph height minus its
                // descent, so the cursor glyph sits centred in the view height.
                int dy = (fontMetricsInt.bottom - fontMetricsInt.top) / 2 - fontMetricsInt.bottom;
                int baseLine = getHeight() / 2 + dy ;
                // After subtracting 5, the value is matched against 17, 1 and 16, which are
                // Gravity.CENTER, CENTER_HORIZONTAL and CENTER_VERTICAL.
                int gra = getGravity() - 5 ;
                if (gra == 17 || gra  == 1 || gra ==16) {//居中
                    // For centred gravity the cursor goes at the right edge, 4 px inside the right
                    // padding, not after the text.
                    xx = Float.parseFloat("" + (getWidth() - 4 - getPaddingRight()));
                }else{
                    // Otherwise it goes just after the measured text width plus left padding,
                    // pulled back 4 px.
                    xx = paint.measureText(getText().toString()) + getPaddingLeft() - 4;
                }
                canvas.drawText("|", xx, baseLine, cursorPaint);
            }
            count++;
        }
        // The text is drawn after the cursor, so the text paints over any overlap.
        super.onDraw(canvas);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing first keeps only one timer chain alive, since the constructor has already
        // posted a message.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 800 );
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeMessages(1);
        super.onDetachedFromWindow();
    }

    /**
     * 0.8秒 回调  画一下
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // postInvalidate leads to onDraw, which advances the counter and so flips the cursor
            // between shown and hidden.
            postInvalidate();
            // Reschedules itself without end; only removeMessages in onDetachedFromWindow or
            // onAttachedToWindow stops this chain.
            sendEmptyMessageDelayed(1, 800 );
        }
    };
}
