// Stand-in for razerdp.widget.QuickPopup (BasePopup; the served build is AndroidX-only). A full-window
// PopupWindow: the config's mask colour behind, the content placed against the anchor; a tap on the mask
// dismisses it.
package razerdp.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import android.util.SparseArray;

/**
 * Extends the platform PopupWindow directly, unlike BasePopup, where QuickPopup extends the
 * library's own BasePopupWindow.
 */
public class QuickPopup extends PopupWindow {
    private final FrameLayout mask;
    private final View content;
    private final int gravity;
    private final boolean autoLocated;

    public QuickPopup(Context context, int layoutId, int maskColor, int gravity, boolean autoLocated,
                      SparseArray<View.OnClickListener> clicks) {
        super(new FrameLayout(context), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mask = (FrameLayout) getContentView();
        mask.setBackgroundDrawable(new ColorDrawable(maskColor));
        mask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        content = LayoutInflater.from(context).inflate(layoutId, mask, false);
        content.setClickable(true); // 点内容不关闭
        mask.addView(content);
        for (int i = 0; i < clicks.size(); i++) {
            View view = content.findViewById(clicks.keyAt(i));
            if (view != null) view.setOnClickListener(clicks.valueAt(i));
        }
        this.gravity = gravity;
        this.autoLocated = autoLocated;
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
    }

    public void showPopupWindow(View anchor) {
        View root = anchor.getRootView();
        int width = root.getWidth(), height = root.getHeight();
        ViewGroup.LayoutParams lp = content.getLayoutParams();
        content.measure(View.MeasureSpec.makeMeasureSpec(width,
                        lp.width == ViewGroup.LayoutParams.MATCH_PARENT ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
        int w = content.getMeasuredWidth(), h = content.getMeasuredHeight();
        int[] loc = new int[2];
        anchor.getLocationInWindow(loc);
        int below = loc[1] + anchor.getHeight();
        int above = loc[1] - h;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(lp.width, lp.height);
        int vertical = gravity & Gravity.VERTICAL_GRAVITY_MASK;
        // Here only TOP or BOTTOM place the content against the anchor; a horizontal part of the
        // gravity is ignored and the content is centred on the anchor. BasePopup also aligns it to
        // the left or right of the anchor.
        if (vertical == Gravity.BOTTOM || vertical == Gravity.TOP) {
            int y = vertical == Gravity.BOTTOM ? below : above;
            if (autoLocated && vertical == Gravity.BOTTOM && below + h > height && above >= 0) y = above;
            if (autoLocated && vertical == Gravity.TOP && above < 0 && below + h <= height) y = below;
            params.topMargin = Math.max(0, y);
            params.leftMargin = Math.max(0, Math.min(width - w, loc[0] + (anchor.getWidth() - w) / 2));
        } else {
            params.gravity = Gravity.CENTER;
        }
        content.setLayoutParams(params);
        showAtLocation(anchor, Gravity.NO_GRAVITY, 0, 0);
    }
}
