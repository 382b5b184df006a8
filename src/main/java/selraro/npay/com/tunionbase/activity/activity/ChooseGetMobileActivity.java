/*
 * Shows a two-option screen titled for automatic retrieval of the consumer's phone number and
 * returns the choice to the caller. initView converts the incoming "isfendan" value, checks one
 * view and stores that view's own code in type. Later clicks call clear() to uncheck both views
 * and then overwrite type through setChecktv_1 or setChecktv_2. The confirm button returns type as
 * a string.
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
 * 自动获取消费者手机号
 *
 */
public class ChooseGetMobileActivity extends BaseActivity {

    @BindView(R.id.checktv_1)
    CheckedTextView checktv_1;
    @BindView(R.id.checktv_2)
    CheckedTextView checktv_2;

     /**
      * Clicking checktv_1 sets 0 and checktv_2 sets 1. initView first loads this from the
      * "isfendan" extra, which callers send inverted (0 checks checktv_2), and then sets it to the
      * option it checks.
      */
     int type=0;

    List<CheckedTextView> list=new ArrayList<>();
    @Override
    public int setLayout() {
        return R.layout.activity_choose_getmobile;
    }

    @OnClick(R.id.checktv_1)
    void setChecktv_1() {
        clear();
        checktv_1.setChecked(true);
        type=0;
    }

    @OnClick(R.id.checktv_2)
    void setChecktv_2() {
        clear();
        checktv_2.setChecked(true);

        type=1;
    }


    @Override
    public void initView() {
        titletext.setText("自动获取消费者手机号");
        tv_left.setVisibility(View.VISIBLE);
        tv_right.setText("确定");
        tv_right.setVisibility(View.VISIBLE);
        // Returns type as a string under the "isfendan" key with result RESULT_OK, even if
        // nothing was clicked.
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in=new Intent();
                in.putExtra("isfendan",""+type);
                setResult(RESULT_OK,in);
                finish();
            }
        });

        list.add(checktv_1);
        list.add(checktv_2);

        // An incoming 0 checks checktv_2 and sets type to 1, and an incoming 1 does the reverse,
        // so confirming at once returns the opposite digit: "0" comes back as "1". Any other
        // number checks nothing and is returned as is. A missing extra makes parseInt throw.
        type=Integer.parseInt(getIntent().getStringExtra("isfendan"));;
        switch (type) {
            case 0:
                checktv_2.setChecked(true);
                type=1;
                break;
            case 1:
                checktv_1.setChecked(true);
                type=0;
                break;
        }
    }

    /**
     * Unchecks both options. list is filled in initView, so a click before that would uncheck
     * nothing.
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
