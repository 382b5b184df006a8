/*
 * Animates a displayed number from a start value to an end value. Each showNumberWithAnimation
 * call stores the formatting flags and starts an ObjectAnimator on the "number" property, which
 * calls setNumber on every frame. setNumber formats the value in one of three ways chosen by those
 * flags.
 */
package selraro.npay.com.tunionbase.mybaseapp.views;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

public class CountView extends TextView {

    public CountView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    int duration = 1000;

    Boolean noPoint = false;
    Boolean quzheng = false;

    /**
     * @param noPoint 没有小数点 ，保留2位
     */
    public void showNumberWithAnimation(float start, float end, Boolean noPoint) {
        this.noPoint = noPoint;
        this.quzheng = false;
        // The property name "number" is resolved by reflection to getNumber and setNumber, so
        // renaming those methods makes the animation update nothing.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "number", start, end);
        animator.setDuration(duration);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
    }

    /**
     * @param noPoint 没有小数点 ，保留2位
     * @param quzheng 是去掉小数点 做整数
     */
    public void showNumberWithAnimation(float start, float end, Boolean noPoint, Boolean quzheng) {
        this.noPoint = noPoint;
        this.quzheng = quzheng;
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "number", start, end);
        animator.setDuration(duration);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
    }

    float number; // 当前的数字

    public float getNumber() {
        return number;
    }

    public void setNumber(float number) {
        this.number = number;
        // noPoint is checked first and wins over quzheng; for 3.7, noPoint truncates to "3",
        // quzheng rounds to "4", and otherwise "3.70" is shown, with the default locale's decimal
        // separator.
        if (noPoint) {
            setText("" + (int) number);
        } else if (quzheng) {
            setText(String.format("%1$01.0f", number));
        } else {
            setText(String.format("%1$01.2f", number));
        }
    }

}
