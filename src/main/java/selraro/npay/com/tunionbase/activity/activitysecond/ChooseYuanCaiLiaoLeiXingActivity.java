/*
 * Lets the user pick one of three fixed unit-type strings and returns it to the caller under the
 * "role" extra. initView groups the three bound checked text views into list and checks in advance
 * the one that matches the incoming "role" extra. A click handler calls clear() on all three
 * views, checks its own view and sets role to its string. The right title button returns role with
 * RESULT_OK and finishes.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.content.Intent;
import android.view.View;
import android.widget.CheckedTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenroren.selraro.R;

import java.util.ArrayList;
import java.util.List;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;

public class ChooseYuanCaiLiaoLeiXingActivity extends BaseActivity {


    List<CheckedTextView> list = new ArrayList<>();
    @BindView(R.id.checktv_1)
    CheckedTextView checktv_1;
    @BindView(R.id.checktv_2)
    CheckedTextView checktv_2;
    @BindView(R.id.checktv_3)
    CheckedTextView checktv_3;
    String role = "1";
    @Override
    public int setLayout() {
        return R.layout.activity_choose_yuancailiao_leixing;
    }

    @Override
    public void initView() {
        titletext.setText("单位类型");
        tv_left.setVisibility(View.VISIBLE);
        tv_right.setText("确定");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent();
                in.putExtra("role", role);
                setResult(RESULT_OK, in);
                finish();
            }
        });

        // The views are added here, after binding has filled the fields, so clear() can reach all
        // three of them.
        list.add(checktv_1);
        list.add(checktv_2);
        list.add(checktv_3);

        // The incoming value replaces the default "1". A value that matches none of the three
        // cases leaves every view unchecked, and that value is returned unchanged if the user
        // confirms without choosing.
        role = getIntent().getStringExtra("role");
        switch (role) {
            case "计数":
                checktv_1.setChecked(true);
                break;
            case "计重":
                checktv_2.setChecked(true);
                break;
            case "计量":
                checktv_3.setChecked(true);
                break;
        }


    }

    @OnClick(R.id.checktv_1)
    void setChecktv_1() {

        clear();
        checktv_1.setChecked(true);
        role = "计数";
    }

    @OnClick(R.id.checktv_2)
    void setChecktv_2() {

        clear();
        checktv_2.setChecked(true);
        role = "计重";
    }

    @OnClick(R.id.checktv_3)
    void setChecktv_3() {

        clear();
        checktv_3.setChecked(true);
        role = "计量";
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
