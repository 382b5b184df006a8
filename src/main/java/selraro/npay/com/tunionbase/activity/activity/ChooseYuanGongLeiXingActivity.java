/*
 * A two-option picker that returns a role code to the calling screen. The caller's current code in
 * the "role" extra checks checktv_2 for "1" or checktv_1 for "0". Clicking an option clears both
 * entries in list, checks that option and sets role to "0" for checktv_1 or "1" for checktv_2. The
 * right title button returns role under the same "role" key with RESULT_OK and finishes.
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

///选择员工类型

public class ChooseYuanGongLeiXingActivity extends BaseActivity {
    @Override
    public int setLayout() {
        return R.layout.activity_choose_yuangong_leixing;
    }

    List<CheckedTextView> list = new ArrayList<>();
    /**
     * initView overwrites this with the caller's value, so the default only lasts until then.
     */
    String role="1";
    @BindView(R.id.checktv_1)
    CheckedTextView checktv_1;
    @OnClick(R.id.checktv_1)
    void setChecktv_1(){
        clear();
        checktv_1.setChecked(true);
        role="0";
    }

    @OnClick(R.id.checktv_2)
    void setChecktv_2(){
        clear();
        checktv_2.setChecked(true);
        role="1";
    }
    @BindView(R.id.checktv_2)
    CheckedTextView checktv_2;
    @Override
    public void initView() {
        titletext.setText("员工类型");
        tv_left.setVisibility(View.VISIBLE);
        tv_right.setText("确定");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent();
                in.putExtra("role", role);
                setResult(Activity.RESULT_OK, in);
                finish();
            }
        });
        // The list must be filled before any click, because clear only unchecks the views it
        // holds.
        list.add(checktv_1);
        list.add(checktv_2);
        role=getIntent().getStringExtra("role");
        // Any value other than "0" or "1" leaves both options unchecked. In that case role keeps
        // the passed value, and it is returned as is unless an option is clicked first.
        switch (role) {
            case "1":
                checktv_2.setChecked(true);
                break;
            case "0":
                checktv_1.setChecked(true);
                break;
        }

    }

    private void clear(){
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
