// Stand-in for com.flyco.tablayout.utils.UnreadMsgUtils (FlycoTabLayout; the served build is AndroidX-only).
package com.flyco.tablayout.utils;

import android.view.View;
import android.view.ViewGroup;

import com.flyco.tablayout.widget.MsgView;

public class UnreadMsgUtils {
    /** 显示未读数：0 及以下只显示一个小红点，超过 99 显示 99+ */
    public static void show(MsgView msgView, int num) {
        if (msgView == null) return;
        float density = msgView.getResources().getDisplayMetrics().density;
        ViewGroup.LayoutParams lp = msgView.getLayoutParams();
        msgView.setVisibility(View.VISIBLE);
        if (num <= 0) {
            msgView.setText("");
            msgView.setPadding(0, 0, 0, 0);
            if (lp != null) {
                lp.width = lp.height = (int) (8 * density);
            }
        } else {
            msgView.setText(num > 99 ? "99+" : String.valueOf(num));
            int pad = (int) (4 * density);
            msgView.setPadding(pad, 0, pad, 0);
            msgView.setMinWidth((int) (18 * density));
            if (lp != null) {
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                lp.height = (int) (18 * density);
            }
        }
        if (lp != null) msgView.setLayoutParams(lp);
    }
}
