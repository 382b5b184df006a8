/*
 * Two-option picker screen. The caller supplies the option labels and an optional second label per
 * option through intent extras, plus the initially checked option as the int extra "type". Tapping
 * either row or either checkbox unchecks both through clear(), then checks one and records 0 or 1
 * in type. The right title button returns type as the string extra "istype" with RESULT_OK and
 * closes the screen.
 */
package selraro.npay.com.tunionbase.activity.baseactivity;

import android.content.Intent;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenroren.selraro.R;

import java.util.ArrayList;
import java.util.List;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;

public class ChooseBaseActivity extends BaseActivity {

    /**
     * Filled in initView; clear() unchecks exactly the views in this list.
     */
    List<CheckedTextView> list = new ArrayList<>();
    /**
     * 0 means the first option and 1 the second; this is the value returned on confirm.
     */
    int type = 0;
    @BindView(R.id.lin11)
    LinearLayout lin11;
    @BindView(R.id.lin22)
    LinearLayout lin22;
    @BindView(R.id.lin_line)
    LinearLayout lin_line;
    @BindView(R.id.tv11)
    TextView tv11;
    @BindView(R.id.tv12)
    TextView tv12;
    @BindView(R.id.tv21)
    TextView tv21;
    @BindView(R.id.tv22)
    TextView tv22;

    /**
     * The row and its checkbox have identical handlers, so a tap anywhere on an option selects it.
     */
    @OnClick(R.id.lin1)
    void lin1() {
        clear();
        checktv_1.setChecked(true);
        type = 0;
    }

    @OnClick(R.id.checktv_1)
    void setChecktv_1() {
        clear();
        checktv_1.setChecked(true);
        type = 0;
    }

    @OnClick(R.id.lin2)
    void lin2() {
        clear();
        checktv_2.setChecked(true);
        type = 1;
    }

    @OnClick(R.id.checktv_2)
    void setChecktv_2() {
        clear();
        checktv_2.setChecked(true);
        type = 1;
    }

    @BindView(R.id.checktv_1)
    CheckedTextView checktv_1;
    @BindView(R.id.checktv_2)
    CheckedTextView checktv_2;

    @BindView(R.id.lin1)
    LinearLayout lin1;
    @BindView(R.id.lin2)
    LinearLayout lin2;

    @Override
    public int setLayout() {
        return R.layout.activity_choose_base;
    }

    @Override
    public void initView() {

        titletext.setText("记录类型");
        // The default title is kept unless "titlename" is present and non-empty.
        if (getIntent().getStringExtra("titlename") == null || "".equals(getIntent().getStringExtra("titlename"))) {

        } else {
            titletext.setText(getIntent().getStringExtra("titlename"));
        }
        tv_left.setVisibility(View.VISIBLE);
        tv_right.setText("确定");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent();
                in.putExtra("istype", type + "");
                setResult(RESULT_OK, in);
                finish();
            }
        });


        // Without "type_1_nameTmp" only the single-line labels are used. In this branch
        // "type_2_name" must be present, since equals is called on it. An empty value hides the
        // second option and its divider.
        if (getIntent().getStringExtra("type_1_nameTmp") == null || getIntent().getStringExtra("type_1_nameTmp").equals("")) {
            checktv_1.setText(getIntent().getStringExtra("type_1_name"));
            checktv_2.setText(getIntent().getStringExtra("type_2_name"));
            if (getIntent().getStringExtra("type_2_name").equals("")) {
                lin_line.setVisibility(View.GONE);
                lin2.setVisibility(View.GONE);
            }
        } else {
            // With a second label, the lin11/lin22 blocks are shown, each pairing a name with its
            // extra text.
            lin11.setVisibility(View.VISIBLE);
            lin22.setVisibility(View.VISIBLE);
            tv11.setText(getIntent().getStringExtra("type_1_name"));
            tv12.setText(getIntent().getStringExtra("type_1_nameTmp"));
            tv21.setText(getIntent().getStringExtra("type_2_name"));
            tv22.setText(getIntent().getStringExtra("type_2_nameTmp"));
        }


        list.add(checktv_1);
        list.add(checktv_2);
        // The incoming value is an int extra, while the result is returned as a string. A value
        // other than 0 or 1 checks neither box, and confirming without a tap returns that value
        // unchanged, e.g. "2".
        type = getIntent().getIntExtra("type", 0);
        L.e("" + type);
        switch (type) {
            case 0:
                checktv_1.setChecked(true);
                break;
            case 1:
                checktv_2.setChecked(true);
                break;

            default:
                break;
        }

    }

    /**
     * Unchecks both options, so that exactly one is checked after each handler.
     */
    private void clear() {
        for (CheckedTextView checkedTextView : list) {
            checkedTextView.setChecked(false);
        }
    }

    /**
     * The remaining BaseActivity hooks are intentionally empty because this screen loads nothing.
     */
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
