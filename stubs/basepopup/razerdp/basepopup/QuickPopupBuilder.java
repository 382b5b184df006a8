// Stand-in for razerdp.basepopup.QuickPopupBuilder (BasePopup; the served build is AndroidX-only).
package razerdp.basepopup;

import android.content.Context;
import android.view.View;

import razerdp.widget.QuickPopup;

public class QuickPopupBuilder {
    private final Context context;
    private int contentViewId;
    private QuickPopupConfig config = new QuickPopupConfig();

    private QuickPopupBuilder(Context context) {
        this.context = context;
    }

    public static QuickPopupBuilder with(Context context) {
        return new QuickPopupBuilder(context);
    }

    public QuickPopupBuilder contentView(int layoutId) {
        contentViewId = layoutId;
        return this;
    }

    public QuickPopupBuilder config(QuickPopupConfig config) {
        this.config = config;
        return this;
    }

    public QuickPopup show(View anchor) {
        QuickPopup popup = new QuickPopup(context, contentViewId, config.backgroundColor, config.gravity,
                config.autoLocated, config.clicks);
        popup.showPopupWindow(anchor);
        return popup;
    }
}
