// Stand-in for com.flyco.tablayout.CommonTabLayout (FlycoTabLayout). The served AndroidX build
// (io.github.h07000223:flycoTabLayout:3.0.0) needs androidx fragment/appcompat/material on the class path,
// which clash with the support library this app is built on. Only the members the app calls: a row of
// tabs (icon above title) with an underline on the selected tab and a MsgView badge per tab.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.flyco.tablayout.utils.UnreadMsgUtils;
import com.flyco.tablayout.widget.MsgView;

import java.util.ArrayList;

public class CommonTabLayout extends LinearLayout {
    private static final int COLOR_SELECTED = 0xFFFF8C00;
    private static final int COLOR_UNSELECTED = 0xFF666666;

    private final ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    private final ArrayList<TextView> titleViews = new ArrayList<>();
    private final ArrayList<ImageView> iconViews = new ArrayList<>();
    private final ArrayList<MsgView> msgViews = new ArrayList<>();
    private final Paint indicatorPaint = new Paint();
    private OnTabSelectListener listener;
    private int currentTab;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        indicatorPaint.setColor(COLOR_SELECTED);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setTabData(ArrayList<CustomTabEntity> entities) {
        tabEntities.clear();
        tabEntities.addAll(entities);
        removeAllViews();
        titleViews.clear();
        iconViews.clear();
        msgViews.clear();
        for (int i = 0; i < entities.size(); i++) {
            final int position = i;
            RelativeLayout tab = new RelativeLayout(getContext());
            // 图标在上、标题在下，一起居中
            LinearLayout content = new LinearLayout(getContext());
            content.setOrientation(VERTICAL);
            content.setGravity(Gravity.CENTER_HORIZONTAL);
            content.setId(View.generateViewId());
            ImageView icon = new ImageView(getContext());
            content.addView(icon, new LayoutParams(dp(24), dp(24)));
            TextView title = new TextView(getContext());
            title.setText(entities.get(i).getTabTitle());
            title.setGravity(Gravity.CENTER);
            content.addView(title, new LayoutParams(-2, -2));
            RelativeLayout.LayoutParams contentLp = new RelativeLayout.LayoutParams(-2, -2);
            contentLp.addRule(RelativeLayout.CENTER_IN_PARENT);
            tab.addView(content, contentLp);

            MsgView msg = new MsgView(getContext());
            msg.setVisibility(GONE);
            RelativeLayout.LayoutParams msgLp = new RelativeLayout.LayoutParams(-2, -2);
            msgLp.addRule(RelativeLayout.RIGHT_OF, content.getId());
            msgLp.addRule(RelativeLayout.ALIGN_TOP, content.getId());
            tab.addView(msg, msgLp);

            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position == currentTab) {
                        if (listener != null) listener.onTabReselect(position);
                    } else {
                        setCurrentTab(position);
                        if (listener != null) listener.onTabSelect(position);
                    }
                }
            });
            addView(tab, new LayoutParams(0, -1, 1));
            titleViews.add(title);
            iconViews.add(icon);
            msgViews.add(msg);
        }
        if (currentTab >= entities.size()) currentTab = 0;
        updateTabs();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public void setCurrentTab(int position) {
        currentTab = position;
        updateTabs();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public TextView getTitleView(int position) {
        return titleViews.get(position);
    }

    public MsgView getMsgView(int position) {
        return msgViews.get(position);
    }

    public void showMsg(int position, int num) {
        UnreadMsgUtils.show(msgViews.get(position), num);
    }

    public void hideMsg(int position) {
        msgViews.get(position).setVisibility(GONE);
    }

    /** 红点相对 tab 内容右上角的偏移，单位 dp */
    public void setMsgMargin(int position, float leftPadding, float bottomPadding) {
        MsgView msg = msgViews.get(position);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) msg.getLayoutParams();
        lp.leftMargin = dp(leftPadding);
        lp.topMargin = -dp(bottomPadding);
        msg.setLayoutParams(lp);
    }

    private void updateTabs() {
        for (int i = 0; i < titleViews.size(); i++) {
            boolean selected = i == currentTab;
            titleViews.get(i).setTextColor(selected ? COLOR_SELECTED : COLOR_UNSELECTED);
            CustomTabEntity entity = tabEntities.get(i);
            int icon = selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon();
            ImageView iconView = iconViews.get(i);
            iconView.setVisibility(icon == 0 ? GONE : VISIBLE);
            if (icon != 0) iconView.setImageResource(icon);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 选中的 tab 底部画一条横线（有图标的 tab 不画）
        if (currentTab < getChildCount() && tabEntities.get(currentTab).getTabSelectedIcon() == 0) {
            View tab = getChildAt(currentTab);
            canvas.drawRect(tab.getLeft(), getHeight() - dp(2), tab.getRight(), getHeight(), indicatorPaint);
        }
    }
}
