/*
 * Single-choice screen for a printer type code. It is started with the current code as a
 * "printer_type" string extra and returns the chosen code the same way with RESULT_OK. The rows
 * map to codes in this order: checktv_1 to 2, checktv_2 to 1, checktv_3 to 3. initView checks the
 * row that matches the incoming code. Each row click clears all rows, checks its own row and
 * stores its code.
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

public class ChooseDaPiaoJiTypeActivity extends BaseActivity {
    @BindView(R.id.checktv_1)
    CheckedTextView checktv_1;

    @BindView(R.id.checktv_2)
    CheckedTextView checktv_2;

    @BindView(R.id.checktv_3)
    CheckedTextView checktv_3;

    List<CheckedTextView> list = new ArrayList<>();
    /**
     * Stays 0 until initView reads the extra, and after that always holds the last code set by the
     * extra or a click.
     */
    int printer_type = 0;

    @OnClick(R.id.checktv_1)
    void setChecktv_1() {
        clear();
        checktv_1.setChecked(true);
        printer_type = 2;
    }

    @OnClick(R.id.checktv_2)
    void setChecktv_2() {
        clear();
        checktv_2.setChecked(true);
        printer_type = 1;
    }

    @OnClick(R.id.checktv_3)
    void setChecktv_3() {
        clear();
        checktv_3.setChecked(true);
        printer_type = 3;
    }


    @Override
    public int setLayout() {
        return R.layout.activity_choose_isdapiaoji;
    }

    @Override
    public void initView() {
        titletext.setText("打票机类型");
        tv_left.setVisibility(View.VISIBLE);
        tv_right.setText("确定");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent();
                // The code goes back as a decimal string, so picking checktv_1 returns "2".
                in.putExtra("printer_type", printer_type + "");
                setResult(Activity.RESULT_OK, in);
                finish();
            }
        });

        // All three rows must be in list before any click, so that clear() can uncheck each of
        // them.
        list.add(checktv_1);
        list.add(checktv_2);
        list.add(checktv_3);

        // The extra must be a decimal integer string; a missing or non-numeric value makes
        // parseInt throw.
        printer_type = Integer.parseInt(getIntent().getStringExtra("printer_type"));

        checktv_1.setText("收银打票机");
        checktv_2.setText("点单打票机");
        checktv_3.setText("排号打票机");
        // A code other than 1, 2 or 3 leaves every row unchecked, and confirming without a click
        // returns that code unchanged, so an incoming "0" comes back as "0".
        switch (printer_type) {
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
