/*
 * Asks the user for one of three coupon types shown as mutually exclusive check rows, then opens
 * YouHuiQuanSettingActivity in create mode with the chosen type label and closes itself. Each
 * row's click handler unchecks every row in list, checks its own row, and records its index in
 * type. initView fills list and checks the row that matches type.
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

public class ChooseYouHuiQuanLeiXingActivity extends BaseActivity {

    /**
     * clear() is called first, so the row checked next is the only checked row. The same applies
     * to the other two handlers.
     */
    @OnClick(R.id.checktv_1)
    void setChecktv_1() {
        clear();
        checktv_1.setChecked(true);
        // type records the choice as an index: 0, 1 or 2 for the first, second or third row.
        type = 0;
    }

    @OnClick(R.id.checktv_2)
    void setChecktv_2() {
        clear();
        checktv_2.setChecked(true);
        type = 1;
    }

    @OnClick(R.id.checktv_3)
    void setChecktv_3() {
        clear();
        checktv_3.setChecked(true);
        type = 2;
    }

    @Override
    public int setLayout() {
        return R.layout.activity_choose_base_3;
    }

    @Override
    public void initView() {
        titletext.setText("添加优惠券");
        tv_left.setVisibility(View.VISIBLE);
        tv_right.setText("下一步");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(context, YouHuiQuanSettingActivity.class);
                in.putExtra("isEdit", false);
                // The label is chosen from the checked state, not from type. If neither of the
                // first two rows is checked, the third label is sent.
                if (checktv_1.isChecked()) {
                    in.putExtra("youHuiQuanLeiXing", "折扣券");
                } else if (checktv_2.isChecked()) {
                    in.putExtra("youHuiQuanLeiXing", "满减券");
                } else {
                    in.putExtra("youHuiQuanLeiXing", "抵用券");
                }
                startActivity(in);
                // This screen finishes after starting the next one, so going back from the
                // settings screen skips the type chooser.
                finish();
            }
        });
        checktv_1.setText("折扣券");
        checktv_2.setText("满减券");
        checktv_3.setText("抵用券");
        // list must be filled before any click, because clear() only unchecks the rows it holds.
        list.add(checktv_1);
        list.add(checktv_2);
        list.add(checktv_3);
        // type starts at 0, so the first row is checked when the screen opens.
        switch (type) {
            case 0:
                checktv_1.setChecked(true);
                break;
            case 1:
                checktv_2.setChecked(true);
                break;
            case 2:
                checktv_3.setChecked(true);
                break;
            default:
                break;
        }
    }

    @BindView(R.id.checktv_1)
    CheckedTextView checktv_1;
    @BindView(R.id.checktv_2)
    CheckedTextView checktv_2;
    @BindView(R.id.checktv_3)
    CheckedTextView checktv_3;
    List<CheckedTextView> list = new ArrayList<>();
    /**
     * Index of the selected row, 0 to 2. Any other value leaves all rows unchecked in initView.
     */
    int type = 0;

    /**
     * Unchecks every row in list. With an empty list it does nothing.
     */
    private void clear() {
        for (CheckedTextView ctv : list) {
            ctv.setChecked(false);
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
