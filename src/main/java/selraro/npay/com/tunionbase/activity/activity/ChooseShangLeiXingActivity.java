/*
 * Lets the user pick between two views and returns the choice as the string extra
 * "shangpingleixing", where checktv_1 means "1" and checktv_2 means "0". initView fills list,
 * replaces the default with the incoming extra and checks the view that matches it. Each click
 * handler unchecks every view in list, checks its own view and records its code. The right title
 * button returns the current code with RESULT_OK and finishes. Clicks rely on list being filled in
 * initView for clear to uncheck anything.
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

public class ChooseShangLeiXingActivity extends BaseActivity {
    @BindView(R.id.checktv_1)
    CheckedTextView checktv_1;
    @BindView(R.id.checktv_2)
    CheckedTextView checktv_2;
    /**
     * Current code. It is "1" for checktv_1 and "0" for checktv_2, so the first view maps to "1",
     * not "0". The default is replaced in initView.
     */
    String shangpingleixing = "0";
    List<CheckedTextView> list = new ArrayList<>();

    @OnClick(R.id.checktv_1)
    void setChecktv_1() {
        // Clearing first keeps the two views exclusive. Clicking checktv_1 while checktv_2 is
        // checked leaves only checktv_1 checked, with the code "1".
        clear();
        checktv_1.setChecked(true);
        shangpingleixing = "1";
    }

    @OnClick(R.id.checktv_2)
    void setChecktv_2() {
        clear();
        checktv_2.setChecked(true);
        // The second view stores "0", the reverse of its position in the layout order.
        shangpingleixing = "0";
    }

    @Override
    public void refreshAlways() {

    }

    /**
     * No request or refresh work is done here, so the screen shows only what the intent and the
     * clicks set.
     */
    @Override
    public void requestOnce() {

    }

    @Override
    public int setLayout() {
        return R.layout.activity_choose_shangpingleixing;
    }

    @Override
    public void setClick() {
    }

    @Override
    public void requestAlways() {

    }

    @Override
    public void initView() {
        titletext.setText("商品类型");
        tv_left.setVisibility(View.VISIBLE);
        tv_right.setText("确定");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent();
                // The code returns under the same key it arrived with, so a caller can send a
                // value and read the updated one back the same way.
                in.putExtra("shangpingleixing", shangpingleixing);
                setResult(Activity.RESULT_OK, in);
                finish();
            }
        });

        list.add(checktv_1);
        list.add(checktv_2);
        // The caller's value replaces the default. It decides which view starts checked and is
        // returned unchanged if the user confirms without clicking.
        shangpingleixing = getIntent().getStringExtra("shangpingleixing");

        // Only "1" and "0" check a view. Any other string leaves both views unchecked until the
        // user clicks one.
        switch (shangpingleixing) {
            case "1":
                checktv_1.setChecked(true);
                break;
            case "0":
                checktv_2.setChecked(true);
                break;
        }
    }


    /**
     * Only unchecks the views. The click handlers check their own view immediately afterwards.
     */
    private void clear() {
        for (CheckedTextView view : list) {
            view.setChecked(false);
        }
    }
}
