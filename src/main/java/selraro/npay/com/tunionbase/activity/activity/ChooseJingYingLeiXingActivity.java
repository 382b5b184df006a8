/*
 * Screen for picking one of two business types from two check rows, returning the pick to the
 * caller as a string extra. The int field type holds the pick and starts from the incoming extra.
 * Each click clears both rows through list and checks its own row, and confirm sends type back
 * with RESULT_OK.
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

public class ChooseJingYingLeiXingActivity extends BaseActivity {

    @BindView(R.id.checktv_1)
    CheckedTextView checktv_1;
    @BindView(R.id.checktv_2)
    CheckedTextView checktv_2;
    /**
     * Holds both rows so clear() can uncheck them; the rows are added in initView.
     */
    List<CheckedTextView> list = new ArrayList<>();
    int type = 0;

    /**
     * The first row stores 1 and the second stores 0, the reverse of row order; initView's switch
     * reads the incoming value with the same mapping.
     */
    @OnClick(R.id.checktv_1)
    void setChecktv_1() {
        clear();
        checktv_1.setChecked(true);
        type = 1;
    }


    @OnClick(R.id.checktv_2)
    void setChecktv_2() {
        clear();
        checktv_2.setChecked(true);
        type = 0;
    }

    @Override
    public int setLayout() {
        return R.layout.activity_choose_jingyingleixing;
    }

    @Override
    public void initView() {
        titletext.setText("经营类型");
        tv_left.setVisibility(View.VISIBLE);
        tv_right.setText("确定");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent();
                in.putExtra("jingyingleixing", "" + type);
                setResult(RESULT_OK, in);
                finish();
            }
        });
        list.add(checktv_1);
        list.add(checktv_2);
        // The extra must be a numeric string, because null or non-numeric text makes parseInt
        // throw. A number other than 0 or 1 checks neither row, and type keeps that number.
        type = Integer.parseInt(getIntent().getStringExtra("jingyingleixing"));
        switch (type) {
            case 0:
                checktv_2.setChecked(true);
                break;
            case 1:
                checktv_1.setChecked(true);
                break;
        }
    }

    /**
     * Unchecks every row in list before a click checks its own row, so exactly one row stays
     * checked.
     */
    private void clear() {
        for (CheckedTextView e : list
                ) {
            e.setChecked(false);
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
