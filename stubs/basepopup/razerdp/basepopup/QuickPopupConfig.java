// Stand-in for razerdp.basepopup.QuickPopupConfig (BasePopup). The served io.github.razerdp:BasePopup:3.1.8
// is built on AndroidX, whose appcompat/fragment classes and resources clash with this app's support library.
// Only the members the app calls: mask colour, gravity against the anchor, auto flip, and click listeners.
package razerdp.basepopup;

import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;

public class QuickPopupConfig {
    int backgroundColor = 0x99000000;
    int gravity = Gravity.CENTER;
    boolean autoLocated;
    final SparseArray<View.OnClickListener> clicks = new SparseArray<>();

    /** 弹窗后面整屏遮罩的颜色，0 为不遮 */
    public QuickPopupConfig backgroundColor(int color) {
        backgroundColor = color;
        return this;
    }

    /** 相对锚点的位置：BOTTOM 在锚点下面，TOP 在上面，其余在屏幕中间 */
    public QuickPopupConfig gravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    /** 放不下时翻到锚点另一边 */
    public QuickPopupConfig autoLocated(boolean autoLocated) {
        this.autoLocated = autoLocated;
        return this;
    }

    public QuickPopupConfig withClick(int viewId, View.OnClickListener listener) {
        clicks.put(viewId, listener);
        return this;
    }
}
