/*
 * Lets the user pick a cash-register carousel interval from six choices (5, 10, 15, 20, 25 or 30
 * seconds), with the current value taken from the "second" intent extra. Each choice's click
 * handler unchecks all six, checks its own and stores its value. Tapping the right-hand title
 * button returns that value as a string extra "second" with RESULT_OK and closes the screen.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckedTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenroren.selraro.R;

import java.util.ArrayList;
import java.util.List;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;

public class ChooseShouYinJiLunBoTimeActivity extends BaseActivity {
    @BindView(R.id.checktv_1)
    CheckedTextView checktv_1;
    @BindView(R.id.checktv_2)
    CheckedTextView checktv_2;
    @BindView(R.id.checktv_3)
    CheckedTextView checktv_3;
    @BindView(R.id.checktv_4)
    CheckedTextView checktv_4;
    @BindView(R.id.checktv_5)
    CheckedTextView checktv_5;
    @BindView(R.id.checktv_6)
    CheckedTextView checktv_6;
    /**
     * The chosen interval in seconds. It is replaced by the intent value in initView and returned
     * unchanged on confirm.
     */
    int second = 5;

    @OnClick(R.id.checktv_1)
    void setChecktv_1() {
        // clear() depends on list, which initView fills, so the single-choice behaviour needs
        // initView to have run first.
        clear();
        checktv_1.setChecked(true);
        second = 5;
    }

    @OnClick(R.id.checktv_2)
    void setChecktv_2() {
        clear();
        checktv_2.setChecked(true);
        second = 10;
    }

    @OnClick(R.id.checktv_3)
    void setChecktv_3() {
        clear();
        checktv_3.setChecked(true);
        second = 15;
    }

    @OnClick(R.id.checktv_4)
    void setChecktv_4() {
        clear();
        checktv_4.setChecked(true);
        second = 20;
    }

    @OnClick(R.id.checktv_5)
    void setChecktv_5() {
        clear();
        checktv_5.setChecked(true);
        second = 25;
    }

    @OnClick(R.id.checktv_6)
    void setChecktv_6() {
        clear();
        checktv_6.setChecked(true);
        second = 30;
    }

    List<CheckedTextView> list = new ArrayList<>();

    @Override
    public int setLayout() {
        return R.layout.activity_choose_shouyinji_lunbo_time;
    }

    @Override
    public void initView() {
        titletext.setText("收银机轮播时间间隔");
        tv_left.setVisibility(View.VISIBLE);
        tv_right.setText("确定");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent();
                // The value goes back as a string. For example, tapping checktv_3 and then
                // confirming returns "15".
                in.putExtra("second", second + "");
                setResult(Activity.RESULT_OK, in);
                finish();
            }
        });

        list.add(checktv_1);
        list.add(checktv_2);
        list.add(checktv_3);
        list.add(checktv_4);
        list.add(checktv_5);
        list.add(checktv_6);

        // parseInt throws if the extra is missing or is not a whole number. A value outside the
        // six choices, such as "12", leaves every box unchecked, and if the user confirms without
        // tapping one, "12" is returned.
        second = Integer.parseInt(getIntent().getStringExtra("second"));

        switch (second) {
            case 5:
                checktv_1.setChecked(true);
                break;
            case 10:
                checktv_2.setChecked(true);
                break;
            case 15:
                checktv_3.setChecked(true);
                break;
            case 20:
                checktv_4.setChecked(true);
                break;
            case 25:
                checktv_5.setChecked(true);
                break;
            case 30:
                checktv_6.setChecked(true);
                break;
        }

    }


    private void clear() {
        for (CheckedTextView view : list) {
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
