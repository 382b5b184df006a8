// Stand-in for com.github.mikephil.charting.charts.PieChart (MPAndroidChart v3.0.x is on JitPack only, not
// on Maven Central). Only the members the app calls: draws the slices on a Canvas with an optional hole,
// the values (as percentages if asked) on the slices, grows in with animateY, turns with a drag and
// highlights the tapped slice.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.List;

public class PieChart extends View {
    /**
     * The description and the legend are kept only so the app can configure them; onDraw draws
     * neither, whereas MPAndroidChart draws an enabled description text and legend on the chart.
     */
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final float density;
    private PieData data;
    private OnChartValueSelectedListener listener;
    private boolean usePercentValues;
    private boolean drawHole = true;
    private int holeColor = Color.WHITE;
    private float holeRadius = 50f;             // 半径的百分比
    private float transparentCircleRadius = 55f; // 半径的百分比
    private float rotationAngle = 270f;
    private boolean rotationEnabled = true;
    private boolean highlightPerTap = true;
    private int entryLabelColor = Color.WHITE;
    private float entryLabelTextSize = 13f;
    private float phase = 1f;                    // 动画进度，0 到 1
    private int highlighted = -1;
    private float touchAngle;
    private float downX, downY;
    private boolean dragged;

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    /** app 没有设中心文字，所以开关不画任何东西 */
    public void setDrawCenterText(boolean enabled) {
    }

    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTap = enabled;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    public void setEntryLabelColor(int color) {
        entryLabelColor = color;
    }

    public void setEntryLabelTextSize(float sp) {
        entryLabelTextSize = sp;
    }

    public void setData(PieData data) {
        this.data = data;
        highlighted = -1;
    }

    /** 传 null 取消选中 */
    public void highlightValues(Highlight[] highlights) {
        // Only the first Highlight counts, and its x is taken as the slice index; MPAndroidChart
        // highlights every Highlight in the array.
        highlighted = highlights == null || highlights.length == 0 ? -1 : (int) highlights[0].getX();
        invalidate();
    }

    public void animateY(int durationMillis, final Easing.EasingOption easing) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phase = easing.getInterpolation((Float) animation.getAnimatedValue());
                invalidate();
            }
        });
        animator.start();
    }

    private float total() {
        float total = 0;
        for (PieEntry e : data.getDataSet().getEntries()) total += Math.abs(e.getY());
        return total;
    }

    private float radius() {
        float shift = data == null ? 0 : data.getDataSet().getSelectionShift() * density;
        return Math.min(getWidth(), getHeight()) / 2f - shift;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // When data is null nothing is drawn here, whereas MPAndroidChart draws its no-data text
        // in that case.
        if (data == null || total() <= 0) return;
        PieDataSet set = data.getDataSet();
        List<PieEntry> entries = set.getEntries();
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = radius();
        float total = total();
        float gap = set.getSliceSpace() * density / r * (float) (180 / Math.PI);
        float start = rotationAngle;
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < entries.size(); i++) {
            float sweep = Math.abs(entries.get(i).getY()) / total * 360f * phase;
            float shift = i == highlighted ? set.getSelectionShift() * density : 0;
            double mid = Math.toRadians(start + sweep / 2);
            float dx = (float) Math.cos(mid) * shift, dy = (float) Math.sin(mid) * shift;
            oval.set(cx - r + dx, cy - r + dy, cx + r + dx, cy + r + dy);
            paint.setColor(set.getColor(i));
            canvas.drawArc(oval, start + gap / 2, Math.max(0, sweep - gap), true, paint);
            start += sweep;
        }
        if (drawHole) {
            paint.setColor(holeColor);
            paint.setAlpha(100);
            canvas.drawCircle(cx, cy, r * transparentCircleRadius / 100f, paint);
            paint.setColor(holeColor);
            canvas.drawCircle(cx, cy, r * holeRadius / 100f, paint);
        }
        // 数值和标签画在每片的中间
        float textRadius = drawHole ? r * (1 + holeRadius / 100f) / 2 : r * 0.7f;
        float scaled = getResources().getDisplayMetrics().scaledDensity;
        paint.setTextAlign(Paint.Align.CENTER);
        start = rotationAngle;
        for (int i = 0; i < entries.size(); i++) {
            PieEntry entry = entries.get(i);
            float sweep = Math.abs(entry.getY()) / total * 360f * phase;
            double mid = Math.toRadians(start + sweep / 2);
            float x = cx + (float) Math.cos(mid) * textRadius, y = cy + (float) Math.sin(mid) * textRadius;
            start += sweep;
            if (entry.getY() == 0) continue;
            float value = usePercentValues ? Math.abs(entry.getY()) / total * 100f : entry.getY();
            String text = data.getValueFormatter() != null ? data.getValueFormatter().getFormattedValue(value)
                    : String.valueOf(value);
            paint.setColor(data.getValueTextColor());
            paint.setTextSize(data.getValueTextSize() * scaled);
            canvas.drawText(text, x, y, paint);
            if (entry.getLabel() != null && entry.getLabel().length() > 0) {
                paint.setColor(entryLabelColor);
                paint.setTextSize(entryLabelTextSize * scaled);
                canvas.drawText(entry.getLabel(), x, y + paint.getTextSize(), paint);
            }
        }
    }

    private float angleOf(float x, float y) {
        return (float) Math.toDegrees(Math.atan2(y - getHeight() / 2f, x - getWidth() / 2f));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data == null) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                touchAngle = angleOf(downX, downY);
                dragged = false;
                getParent().requestDisallowInterceptTouchEvent(rotationEnabled);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.hypot(event.getX() - downX, event.getY() - downY) > 8 * density) dragged = true;
                if (rotationEnabled && dragged) {
                    float angle = angleOf(event.getX(), event.getY());
                    rotationAngle += angle - touchAngle;
                    touchAngle = angle;
                    invalidate();
                }
                return true;
            // Lifting the finger stops the turn at once; this stub has no drag deceleration, which
            // MPAndroidChart turns on by default so that the real chart keeps spinning after a
            // fling.
            case MotionEvent.ACTION_UP:
                if (!dragged && highlightPerTap) tap(event.getX(), event.getY());
                return true;
        }
        return super.onTouchEvent(event);
    }

    // 点中某片就选中它，再点同一片或点到饼外就取消
    private void tap(float x, float y) {
        float distance = (float) Math.hypot(x - getWidth() / 2f, y - getHeight() / 2f);
        float r = radius();
        int index = -1;
        if (distance <= r && (!drawHole || distance >= r * holeRadius / 100f)) {
            float angle = ((angleOf(x, y) - rotationAngle) % 360 + 360) % 360;
            List<PieEntry> entries = data.getDataSet().getEntries();
            float total = total(), start = 0;
            for (int i = 0; i < entries.size() && index < 0; i++) {
                start += Math.abs(entries.get(i).getY()) / total * 360f;
                if (angle < start) index = i;
            }
        }
        highlighted = index == highlighted ? -1 : index;
        invalidate();
        if (listener == null) return;
        if (highlighted < 0) listener.onNothingSelected();
        else listener.onValueSelected(data.getDataSet().getEntries().get(highlighted), new Highlight(highlighted, 0));
    }
}
