/*
 * Lets the user pick one of four options and returns the choice as the string extra "renshu", from
 * "1" to "4". initView fills list with all four views, reads the incoming "renshu", falls back to
 * "1" when it is missing or empty, and checks the matching view. Each click handler unchecks every
 * view in list, checks its own view and stores its digit in type. The right title button returns
 * type with RESULT_OK and closes the screen. list must be filled by initView before any click,
 * because clear unchecks only the views it holds.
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

public class ChooseRenShuActivity extends BaseActivity {
    @BindView(R.id.checktv_1)
    CheckedTextView checktv_1;
    @BindView(R.id.checktv_2)
    CheckedTextView checktv_2;
    @BindView(R.id.checktv_3)
    CheckedTextView checktv_3;
    @BindView(R.id.checktv_4)
    CheckedTextView checktv_4;
    /**
     * Current choice as a string, "1" to "4", matching checktv_1 to checktv_4. Sent back
     * unconverted under "renshu".
     */
    String type = "1";
    /**
     * All four option views in order, added in initView, so clear can uncheck every one of them.
     */
    List<CheckedTextView> list = new ArrayList<>();

    @OnClick(R.id.checktv_1)
    void setChecktv_1() {
        // Clearing all four views before checking one keeps the group exclusive. Clicking
        // checktv_1 after checktv_3 leaves only checktv_1 checked, with type "1".
        clear();
        checktv_1.setChecked(true);
        type = "1";
    }

    @OnClick(R.id.checktv_2)
    void setChecktv_2() {
        clear();
        checktv_2.setChecked(true);
        type = "2";
    }


    @OnClick(R.id.checktv_3)
    void setChecktv_3() {
        // Same pattern for the third view: uncheck all the views, check checktv_3 and record "3".
        clear();
        checktv_3.setChecked(true);
        type = "3";
    }

    @OnClick(R.id.checktv_4)
    void setChecktv_4() {
        // Fourth option: uncheck all the views, check checktv_4 and record "4".
        clear();
        checktv_4.setChecked(true);
        type = "4";
    }

    /**
     * The empty overrides load no data, so the screen's state comes only from the intent and the
     * clicks.
     */
    @Override
    public void refreshAlways() {

    }

    @Override
    public void requestOnce() {

    }

    @Override
    public int setLayout() {
        return R.layout.activity_choose_renshu;
    }

    @Override
    public void setClick() {
    }

    @Override
    public void requestAlways() {

    }

    @Override
    public void initView() {
        titletext.setText("桌台类型");
        tv_left.setVisibility(View.VISIBLE);
        tv_right.setText("确定");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent();
                // type is already a String, so it goes into the result as it is. A caller that
                // sent "3" and confirmed without clicking gets "3" back.
                in.putExtra("renshu", type);
                setResult(Activity.RESULT_OK, in);
                finish();
            }
        });

        list.add(checktv_1);
        list.add(checktv_2);
        list.add(checktv_3);
        list.add(checktv_4);
        type = getIntent().getStringExtra("renshu");
        // A null or empty extra becomes "1". A caller that sends nothing therefore sees the first
        // option checked, and gets "1" back if the user confirms.
        if (type == null || type.isEmpty())
            type = "1";

        // A switch on a String compares values with equals. A value outside "1" to "4" checks no
        // view, but type keeps that value and confirm returns it.
        switch (type) {
            case "1":
                checktv_1.setChecked(true);
                break;
            case "2":
                checktv_2.setChecked(true);

                break;
            case "3":
                checktv_3.setChecked(true);

                break;
            case "4":
                checktv_4.setChecked(true);

                break;
        }
    }

    /**
     * Only unchecks the views. Each click handler sets its own view checked right after calling
     * this.
     */
    private void clear() {
        for (CheckedTextView view : list) {
            view.setChecked(false);
        }
    }

}
