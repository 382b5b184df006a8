/*
 * Lets the user pick one of two options and returns the choice to the caller as the string extra
 * "redtype". initView labels the views, loads the incoming "redtype", parses it to an int and
 * checks the matching view. Each click handler unchecks every view in list, checks its own view
 * and records 1 or 2 in type. The right title button sends the current type back with RESULT_OK
 * and finishes. The click handlers depend on list having been filled in initView, because clear
 * only unchecks views it holds.
 */
package selraro.npay.com.tunionbase.activity.activity;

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

public class ChooseRedTypeActivity extends BaseActivity {
    @BindView(R.id.checktv_1)
    CheckedTextView checktv_1;
    @BindView(R.id.checktv_2)
    CheckedTextView checktv_2;
    /**
     * Holds every option view once initView has run. clear walks it so that a click leaves only
     * one view checked.
     */
    List<CheckedTextView> list = new ArrayList<>();
    /**
     * Current choice: 1 for checktv_1 and 2 for checktv_2. Starts at 1 but is replaced from the
     * intent in initView.
     */
    int type = 1;

    @OnClick(R.id.checktv_1)
    void setChecktv_1() {
        // Unchecking everything first makes the pair act like a radio group. Clicking checktv_1
        // while checktv_2 is checked leaves only checktv_1 checked, with type set to 1.
        clear();
        checktv_1.setChecked(true);
        type = 1;
    }

    @OnClick(R.id.checktv_2)
    void setChecktv_2() {
        clear();
        checktv_2.setChecked(true);
        type = 2;
    }

    /**
     * The empty lifecycle overrides load nothing, so the screen's state comes only from the intent
     * and the clicks.
     */
    @Override
    public void refreshAlways() {

    }

    @Override
    public void requestOnce() {

    }

    @Override
    public int setLayout() {
        return R.layout.activity_choose_isred;
    }

    @Override
    public void setClick() {

    }

    @Override
    public void initView() {
        titletext.setText("红包类型");
        tv_left.setVisibility(View.VISIBLE);
        tv_right.setText("确定");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent();
                // Prefixing "" turns the int into a String, so the caller reads it with
                // getStringExtra. For example, type 2 is sent as "2".
                in.putExtra("redtype", "" + type);
                setResult(Activity.RESULT_OK, in);
                finish();
            }
        });

        checktv_1.setText("固定金额");
        checktv_2.setText("随机金额");

        list.add(checktv_1);
        list.add(checktv_2);

        // The caller passes the value as a decimal string such as "2", and parseInt turns it into
        // the int that the switch below compares.
        type = Integer.parseInt(getIntent().getStringExtra("redtype"));

        // A value other than 1 or 2 checks neither view, while type keeps that value and returns
        // it unchanged if the user confirms without clicking.
        switch (type) {
            case 1:
                checktv_1.setChecked(true);
                break;
            case 2:
                checktv_2.setChecked(true);
                break;
        }
    }

    /**
     * Only unchecks the views; each caller checks its own view afterwards.
     */
    private void clear() {
        for (CheckedTextView view : list) {
            view.setChecked(false);
        }
    }

    @Override
    public void requestAlways() {
    }
}
