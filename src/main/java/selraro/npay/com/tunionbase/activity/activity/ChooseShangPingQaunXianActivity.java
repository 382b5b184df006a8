/*
 * Lets the user pick between two views and returns the choice as the string extra "isShowAll",
 * where checktv_1 means "1" and checktv_2 means "0". initView fills list, loads the incoming
 * "isShowAll" and checks the matching view. Each click handler unchecks every view in list, checks
 * its own view and records its code. The right title button returns the current code with
 * RESULT_OK and finishes. Clicks depend on list having been filled in initView.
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

public class ChooseShangPingQaunXianActivity extends BaseActivity {
    @BindView(R.id.checktv_1)
    CheckedTextView checktv_1;
    @BindView(R.id.checktv_2)
    CheckedTextView checktv_2;
    /**
     * Current choice: "1" for checktv_1 and "0" for checktv_2. The default "1" is replaced by the
     * caller's value in initView.
     */
    String isShowAll = "1";
    List<CheckedTextView> list = new ArrayList<>();

    @OnClick(R.id.checktv_1)
    void setChecktv_1() {
        // Unchecking all the views first gives radio-group behaviour. Clicking checktv_1 after
        // checktv_2 leaves only checktv_1 checked, with isShowAll "1".
        clear();
        checktv_1.setChecked(true);
        isShowAll = "1";
    }

    @OnClick(R.id.checktv_2)
    void setChecktv_2() {
        clear();
        checktv_2.setChecked(true);
        // The second view records "0", so a caller reading the result sees "0" for this option.
        isShowAll = "0";
    }

    @Override
    public void refreshAlways() {

    }

    /**
     * Nothing is requested or refreshed, so the screen's state comes only from the intent and the
     * user's clicks.
     */
    @Override
    public void requestOnce() {

    }

    @Override
    public int setLayout() {
        return R.layout.activity_choose_shangpingquanxian;
    }

    @Override
    public void setClick() {
    }

    @Override
    public void requestAlways() {

    }

    @Override
    public void initView() {
        titletext.setText("商品查看权限");
        tv_left.setVisibility(View.VISIBLE);
        tv_right.setText("确定");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent();
                // The result uses the same key as the incoming extra, so the caller sends and
                // reads the value the same way.
                in.putExtra("isShowAll", isShowAll);
                setResult(Activity.RESULT_OK, in);
                finish();
            }
        });

        list.add(checktv_1);
        list.add(checktv_2);
        // Replaces the default with the caller's value. That value picks the initially checked
        // view and comes back unchanged if the user confirms without clicking.
        isShowAll = getIntent().getStringExtra("isShowAll");

        // Only "1" and "0" match. Any other string checks neither view until the user clicks one.
        switch (isShowAll) {
            case "1":
                checktv_1.setChecked(true);
                break;
            case "0":
                checktv_2.setChecked(true);
                break;
        }
    }


    /**
     * Only unchecks the views. Each click handler checks its own view right after calling this.
     */
    private void clear() {
        for (CheckedTextView view : list) {
            view.setChecked(false);
        }
    }
}
