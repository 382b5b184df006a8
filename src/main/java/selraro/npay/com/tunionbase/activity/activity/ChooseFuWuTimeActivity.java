/*
 * Lets the user pick a wait time from six fixed choices of 30, 60, 120, 180, 240 or 300 seconds
 * and returns it to the calling screen. initView reads the current value from the "second" extra
 * and checks the matching view. Each click handler unchecks all six through clear(), checks its
 * own view and stores its seconds in second. The confirm button sends second back as a string, so
 * whatever second holds at that moment is the result.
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

/**
 * 服务等待时间
 */
public class ChooseFuWuTimeActivity extends BaseActivity {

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
      * Seconds for the current choice. The 30 default is overwritten in initView by the parsed
      * extra.
      */
     int second=30;

    /**
     * The six options in order from checktv_1 to checktv_6, filled in initView. clear() walks this
     * list to uncheck them all.
     */
    List<CheckedTextView> list=new ArrayList<>();
    @Override
    public int setLayout() {
        return R.layout.activity_choose_fuwu_time;
    }

    @OnClick(R.id.checktv_1)
    void setChecktv_1() {
        clear();
        checktv_1.setChecked(true);
        second=30;
    }

    @OnClick(R.id.checktv_2)
    void setChecktv_2() {
        clear();
        checktv_2.setChecked(true);

        second=60;
    }

    @OnClick(R.id.checktv_3)
    void setChecktv_3() {
        clear();
        checktv_3.setChecked(true);
        second=120;
    }

    @OnClick(R.id.checktv_4)
    void setChecktv_4() {
        clear();
        checktv_4.setChecked(true);
        second=180;
    }

    @OnClick(R.id.checktv_5)
    void setChecktv_5() {
        clear();
        checktv_5.setChecked(true);
        second=240;
    }

    @OnClick(R.id.checktv_6)
    void setChecktv_6() {
        clear();
        checktv_6.setChecked(true);
        second=300;
    }



    @Override
    public void initView() {
        titletext.setText("服务等待时间");
        tv_left.setVisibility(View.VISIBLE);
        tv_right.setText("确定");
        tv_right.setVisibility(View.VISIBLE);
        // Returns second as a decimal string under "second" with result RESULT_OK. For
        // example, picking checktv_3 returns "120".
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in=new Intent();
                in.putExtra("second",""+second);
                setResult(RESULT_OK,in);
                finish();
            }
        });

        list.add(checktv_1);
        list.add(checktv_2);
        list.add(checktv_3);
        list.add(checktv_4);
        list.add(checktv_5);
        list.add(checktv_6);

        // Integer.parseInt throws if the "second" extra is missing or not a number. A number other
        // than the six handled below, such as 90, checks no view, yet confirming without a click
        // returns "90" unchanged.
        second=Integer.parseInt(getIntent().getStringExtra("second"));;
        switch (second) {
            case 30:
                checktv_1.setChecked(true);
                break;
            case 60:
                checktv_2.setChecked(true);
                break;
            case 120:
                checktv_3.setChecked(true);
                break;
            case 180:
                checktv_4.setChecked(true);
                break;
            case 240:
                checktv_5.setChecked(true);
                break;
            case 300:
                checktv_6.setChecked(true);
                break;
        }
    }

    /**
     * Relies on list having been filled by initView. Before that it has nothing to uncheck.
     */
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
