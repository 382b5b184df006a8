/*
 * Screen for choosing between two record types and returning the choice on confirm. type starts
 * from the int extra "type", which defaults to 0. Each row click clears both rows and checks
 * itself. Confirm puts type into the result under "isfendan" as a string and finishes.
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

public class ChooseMoneyRecordsActivity extends BaseActivity {

    @BindView(R.id.checktv_1)
    CheckedTextView checktv_1;
    @BindView(R.id.checktv_2)
    CheckedTextView checktv_2;
    /**
     * Both rows, used by clear(); they are added in initView.
     */
    List<CheckedTextView> list = new ArrayList<>();
    int type = 0;

    /**
     * The first row is 0 and the second is 1, matching the switch in initView.
     */
    @OnClick(R.id.checktv_1)
    void setChecktv_1() {
        clear();
        checktv_1.setChecked(true);
        type = 0;
    }


    @OnClick(R.id.checktv_2)
    void setChecktv_2() {
        clear();
        checktv_2.setChecked(true);
        type = 1;
    }

    @Override
    public int setLayout() {
        return R.layout.activity_choose_money_records;
    }

    @Override
    public void initView() {
        titletext.setText("记录类型");
        tv_left.setVisibility(View.VISIBLE);
        tv_right.setText("确定");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent();
                // The result is a string such as "0" or "1" under "isfendan", while the input was
                // read as an int under "type".
                in.putExtra("isfendan", "" + type);
                setResult(RESULT_OK, in);
                finish();
            }
        });
        list.add(checktv_1);
        list.add(checktv_2);
        // A missing extra gives 0 and checks the first row. Any other number checks neither row
        // but is still returned on confirm.
        type = getIntent().getIntExtra("type", 0);
        switch (type) {
            case 0:
                checktv_1.setChecked(true);
                break;
            case 1:
                checktv_2.setChecked(true);
                break;
        }
    }

    /**
     * Unchecks both rows so the clicked one ends up the only one checked.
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
