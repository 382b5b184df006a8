/*
 * Shows ten checkable rows for the counts 1 to 10 and returns the chosen count to the calling
 * screen. The current count arrives in the "zhangshu" extra and pre-checks the matching row.
 * Tapping a row clears every row in checkedTextViewLists, checks that row and stores its number in
 * zhangshu. The right title button returns zhangshu under the same key with RESULT_OK, while the
 * left one only finishes.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenroren.selraro.R;

import java.util.ArrayList;
import java.util.List;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.utils.KeyBoardUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;

/**
 * 选择优惠券人数
 */

public class ChooseYouHuiQuanRenShuActivity extends BaseActivity {
    @BindView(R.id.lin)
    LinearLayout lin;
    LayoutInflater layoutInflater;
    public String zhangshu = "1";

    @Override
    @OnClick(R.id.tv_left)
    public void finshActivity() {
        finish();
    }

    @Override
    public int setLayout() {
        return R.layout.activity_choose_youhuiquan_renshu;
    }

    @Override
    public void requestOnce() {

    }

    @Override
    public void refreshAlways() {

    }

    @Override
    public void requestAlways() {

    }

    @Override
    public void initView() {
        try {
            // A failure to hide the keyboard is only logged, so setup can continue.
            KeyBoardUtils.closeKeybord(close_ed, context);
        } catch (Exception e) {
            L.e("没找到editText");
        }
        // This is read before the rows are built, since addItemView compares each row number with
        // it. For example, an extra of "3" leaves only the "3张" row checked.
        zhangshu = getIntent().getStringExtra("zhangshu");
        titletext.setText("选择优惠券张数");
        if (getIntent().getStringExtra("title") != null) {
            titletext.setText(getIntent().getStringExtra("title"));
        }
        tv_left.setVisibility(View.VISIBLE);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("确定");
        tv_right.setTextColor(getResources().getColor(R.color.tab_yellow));
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent();
                in.putExtra("zhangshu", zhangshu);
                setResult(Activity.RESULT_OK, in);
                finshActivity();
            }
        });
        for (int i = 1; i <= 10; i++) {
            addItemView(i);
        }
    }

    /**
     * 动态添加Textview
     *
     * @param i
     */
    private final void addItemView(final int i) {
        layoutInflater = LayoutInflater.from(this);
        final View vi = layoutInflater.inflate(R.layout.choose_fenlei_item, null);
        final CheckedTextView ctv = (CheckedTextView) vi.findViewById(R.id.checktv_title);
        checkedTextViewLists.add(ctv);
        ctv.setText(i + "张");
        ctv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (CheckedTextView view : checkedTextViewLists) {
                    view.setChecked(false);
                }
                // Every row was just unchecked, so toggle always checks the tapped row rather than
                // flipping it off. Tapping row 4 sets zhangshu to "4".
                ctv.toggle();
                zhangshu = i + "";
            }
        });
        // This is an exact string match, so a passed value such as "03" checks no row.
        if (zhangshu.equals(i + "")) {
            ctv.toggle();//设置选中
        }
        lin.addView(vi);
    }

    /**
     * All row listeners share this list, and each one clears every entry before checking its own
     * row.
     */
    List<CheckedTextView> checkedTextViewLists = new ArrayList<>();


    @Override
    public void setClick() {

    }
}
