/*
 * A three-option picker that returns an integer code as a string. initView parses the
 * "jingyingleixing" and "zhanghuleixing" extras as integers; a jingyingleixing of 2 hides linlin,
 * and the zhanghuleixing code pre-checks an option. A click clears all three entries in list, then
 * maps checktv_1 to 2, checktv_2 to 1 and checktv_3 to 3. The right title button returns type
 * under "zhanghuleixing" with RESULT_OK.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenroren.selraro.R;

import java.util.ArrayList;
import java.util.List;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;

///选择账户类型
public class ChooseZhangHuLeiXingActivity extends BaseActivity {
    @Override
    public int setLayout() {
        return R.layout.activity_choose_zhanghuleixing;
    }

    List<CheckedTextView> list = new ArrayList<>();
    @BindView(R.id.checktv_1)
    CheckedTextView checktv_1;
    @OnClick(R.id.checktv_1)
    void setChecktv_1(){
        clear();
        checktv_1.setChecked(true);
        // The first option maps to code 2, not 1. This mapping must stay in step with the switch
        // in initView.
        type=2;
    }

    @OnClick(R.id.checktv_2)
    void setChecktv_2(){
        clear();
        checktv_2.setChecked(true);
        type=1;
    }
    @BindView(R.id.checktv_2)
    CheckedTextView checktv_2;
    @BindView(R.id.checktv_3)
    CheckedTextView checktv_3;
    @OnClick(R.id.checktv_3)
    void setChecktv_3(){
        clear();
        checktv_3.setChecked(true);
        type=3;
    }
    @BindView(R.id.linlin)
    LinearLayout linlin;
    /**
     * Holds the selected code. Any value outside 1 to 3 checks no option but is still returned as
     * is.
     */
    int type=0;

    @Override
    public void initView() {
        titletext.setText("账户类型");
        tv_left.setVisibility(View.VISIBLE);
        tv_right.setText("确定");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent();
                in.putExtra("zhanghuleixing", "" + type);
                setResult(Activity.RESULT_OK, in);
                finish();
            }
        });
        list.add(checktv_1);
        list.add(checktv_2);
        list.add(checktv_3);

        // Both extras go through Integer.parseInt, so the caller must pass numeric strings.
        if (Integer.parseInt(getIntent().getStringExtra("jingyingleixing")) == 2) {
            linlin.setVisibility(View.GONE);

        }
        type=Integer.parseInt(getIntent().getStringExtra("zhanghuleixing"));
        // For example, a passed "1" checks checktv_2, and pressing the right button with no other
        // click returns "1".
        switch (type){
            case 1:
                checktv_2.setChecked(true);
                break;
            case 2:
                checktv_1.setChecked(true);

                break;
            case 3:
                checktv_3.setChecked(true);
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
