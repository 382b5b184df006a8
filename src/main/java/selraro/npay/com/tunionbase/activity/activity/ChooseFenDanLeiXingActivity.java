/*
 * Single-choice screen over three CheckedTextViews. It reads an integer code from the
 * "fendanleixing" extra, checks the matching option, and on confirm returns the chosen code as a
 * string in the same extra. Each option handler unchecks all three through clear() before checking
 * itself, so at most one option stays checked. Codes map checktv_1 to 1, checktv_2 to 2 and
 * checktv_3 to 0.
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

public class ChooseFenDanLeiXingActivity extends BaseActivity {
    @BindView(R.id.checktv_1)
    CheckedTextView checktv_1;

    @OnClick(R.id.checktv_1)
    void setChecktv_1() {
        clear();
        checktv_1.setChecked(true);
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
        // checktv_3 stands for code 0, which is also the field's starting value.
        type = 0;
    }


    /**
     * Holds the three options for clear(). It is filled in initView, so clear() unchecks nothing
     * before then.
     */
    List<CheckedTextView> list = new ArrayList<>();
    int type = 0;
    @Override
    public int setLayout() {
        return R.layout.activity_choose_fendan_leixing;
    }

    @Override
    public void initView() {
        titletext.setText("分单打印");
        tv_left.setVisibility(View.VISIBLE);
        tv_right.setText("确定");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent();
                // Example: opened with "2", then tapping checktv_3 sets type to 0, so "0" is
                // returned.
                in.putExtra("fendanleixing", type + "");
                setResult(RESULT_OK, in);
                finish();
            }
        });
        list.add(checktv_1);
        list.add(checktv_2);
        list.add(checktv_3);
        // The extra must be a decimal integer string, since parseInt throws NumberFormatException
        // otherwise. A value outside 0 to 2 checks no option, but it stays in type and is returned
        // unchanged if no option is tapped.
        type = Integer.parseInt(getIntent().getStringExtra("fendanleixing"));
        switch (type) {
            case 0:
                checktv_3.setChecked(true);
                break;
            case 1:
                checktv_1.setChecked(true);
                break;
            case 2:
                checktv_2.setChecked(true);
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
