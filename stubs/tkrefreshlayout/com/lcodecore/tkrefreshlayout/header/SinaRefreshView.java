// Stand-in for com.lcodecore.tkrefreshlayout.header.SinaRefreshView (TwinklingRefreshLayout is not on Maven
// Central). A text header that tells the user to pull, to release, or that it is refreshing.
package com.lcodecore.tkrefreshlayout.header;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class SinaRefreshView extends TextView {

    public SinaRefreshView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.GRAY);
        onPulling(0);
    }

    /** fraction 为下拉距离与触发距离之比 */
    public void onPulling(float fraction) {
        setText(fraction >= 1 ? "释放刷新" : "下拉刷新");
    }

    public void startAnim() {
        setText("正在刷新...");
    }
}
