/*
 * Single-choice screen for a count from 1 to 5 across five CheckedTextViews, where checktv_N
 * stands for N. The "fenshu" extra picks the option checked at start. Each option handler clears
 * all five through clear() and checks only itself. Confirm returns the chosen number as a string
 * in the same extra.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.content.Intent;
import android.view.View;
import android.widget.CheckedTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenroren.selraro.R;

import java.util.ArrayList;
import java.util.List;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;

public class ChooseFenShuActivity extends BaseActivity {
    @BindView(R.id.checktv_1)
    CheckedTextView checktv_1;

    @OnClick(R.id.checktv_1)
    void setChecktv_1() {
        clear();
        checktv_1.setChecked(true);
        // Example: opened with "3", tapping this option unchecks checktv_3, checks checktv_1 and
        // sets type to 1, so confirm returns "1".
        type = 1;
    }
    @BindView(R.id.checktv_2)
    CheckedTextView checktv_2;

    @OnClick(R.id.checktv_2)
    void setChecktv_2() {
        clear();
        checktv_2.setChecked(true);
        type = 2;
    }
    @BindView(R.id.checktv_3)
    CheckedTextView checktv_3;

    @OnClick(R.id.checktv_3)
    void setChecktv_3() {
        clear();
        checktv_3.setChecked(true);
        type = 3;
    }
    @BindView(R.id.checktv_4)
    CheckedTextView checktv_4;

    @OnClick(R.id.checktv_4)
    void setChecktv_4() {
        clear();
        checktv_4.setChecked(true);
        type = 4;
    }
    @BindView(R.id.checktv_5)
    CheckedTextView checktv_5;

    @OnClick(R.id.checktv_5)
    void setChecktv_5() {
        clear();
        checktv_5.setChecked(true);
        type = 5;
    }

    /**
     * All five options in display order. It is filled in initView and clear() walks it, so the
     * option handlers rely on initView having run.
     */
    List<CheckedTextView> list = new ArrayList<>();
    /**
     * Overwritten in initView by the parsed extra, so this default lasts only until then.
     */
    int type = 1;
    @Override
    public int setLayout() {
        return R.layout.activity_choose_fenshu;
    }

    @Override
    public void initView() {
        titletext.setText("小票打印份数");
        tv_left.setVisibility(View.VISIBLE);
        tv_right.setText("确定");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent();
                // Sent as a decimal string, the same form initView parses when the screen is
                // opened.
                in.putExtra("fenshu", type + "");
                setResult(RESULT_OK, in);
                finish();
            }
        });
        list.add(checktv_1);
        list.add(checktv_2);
        list.add(checktv_3);
        list.add(checktv_4);
        list.add(checktv_5);
        // Requires a decimal integer string, since parseInt throws NumberFormatException on
        // anything else. A value outside 1 to 5 checks nothing, yet it is returned as is unless an
        // option is tapped.
        type = Integer.parseInt(getIntent().getStringExtra("fenshu"));
        switch (type) {
            case 1:
                checktv_1.setChecked(true);
                break;
            case 2:
                checktv_2.setChecked(true);
                break;
            case 3:
                checktv_3.setChecked(true);
                break;
            case 4:
                checktv_4.setChecked(true);
                break;
            case 5:
                checktv_5.setChecked(true);
                break;
        }

    }
    private void clear(){
        for(CheckedTextView view:list){
            view.setChecked(false);
        }
    }
    @Override
    public void setClick() {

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
}
