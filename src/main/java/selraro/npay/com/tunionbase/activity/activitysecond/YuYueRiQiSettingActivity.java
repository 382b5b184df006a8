/*
 * Lets the user pick one of three booking date modes (0, 1 or 2) through three check views, plus a
 * day count in ed that only mode 2 checks. The screen is started with both values as string extras
 * and restores the matching check. Confirming sends both back as string extras under RESULT_OK.
 * Each click handler unchecks every view in list before checking its own, so exactly one stays
 * checked. A text watcher keeps a numeric day count within 1 to 365.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenroren.selraro.R;

import java.util.ArrayList;
import java.util.List;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.utils.KeyBoardUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;

public class YuYueRiQiSettingActivity extends BaseActivity {


    @BindView(R.id.checktv_1)
    CheckedTextView checktv_1;
    @BindView(R.id.checktv_2)
    CheckedTextView checktv_2;
    @BindView(R.id.checktv_3)
    CheckedTextView checktv_3;


    /**
     * clear() walks list, which is only filled in initView, so these handlers depend on initView
     * having run first.
     */
    @OnClick(R.id.checktv_1)
    void setChecktv_1() {
        clear();
        checktv_1.setChecked(true);
        // checktv_1 maps to mode 0, checktv_2 to 1 and checktv_3 to 2, matching the switch in
        // initView and the codes the caller reads back.
        riqitype = 0;
    }

    @OnClick(R.id.checktv_2)
    void setChecktv_2() {
        clear();
        checktv_2.setChecked(true);
        riqitype = 1;
    }

    @OnClick(R.id.checktv_3)
    void setChecktv_3() {
        clear();
        checktv_3.setChecked(true);
        riqitype = 2;
    }


    @BindView(R.id.ed)
    EditText ed;


    @Override
    public int setLayout() {
        return R.layout.activity_yuyue_riqi_setting;
    }

    @Override
    public void setClick() {

    }

    /**
     * Holds the three check views so clear() can uncheck them together.
     */
    List<CheckedTextView> list = new ArrayList<>();

    int riqitype = 0;

    @Override
    public void initView() {
        titletext.setText("可预约日期设置");
        tv_left.setVisibility(View.VISIBLE);
        tv_left.setText("取消");
        tv_left.setCompoundDrawables(null, null, null, null);
        tv_right.setText("确定");
        tv_right.setTextColor(getResources().getColor(R.color.tab_yellow));
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only mode 2 validates the day count. Example: "" or "abc" throws and "0" fails
                // the check; both show a toast and keep the screen open.
                if (riqitype == 2) {
                    try {
                        Integer i = Integer.parseInt(ed.getText().toString());
                        if (i <= 0) {
                            T.showShort(context, "请填写天数");
                            return;
                        }
                    } catch (Exception e) {
                        T.showShort(context, "请填写天数");
                        return;
                    }

                }
                KeyBoardUtils.closeKeybord(close_ed, context);
                Intent in = new Intent();
                // Both values travel as strings. The day count is sent in every mode, but the
                // caller only shows and posts it for mode 2.
                in.putExtra("riqitype", riqitype + "");
                in.putExtra("riqitypeTianShu", ed.getText().toString() + "");
                // The caller checks RESULT_OK before reading the extras.
                setResult(RESULT_OK, in);
                finish();
            }
        });

        list.add(checktv_1);
        list.add(checktv_2);
        list.add(checktv_3);

        // Integer.parseInt throws if the extra is missing or not a number, so the caller must
        // always pass a numeric string.
        riqitype = Integer.parseInt(getIntent().getStringExtra("riqitype"));
        // The watcher is attached only after this call, so an out-of-range stored count such as
        // "500" is shown unclamped until the user edits it.
        ed.setText(getIntent().getStringExtra("riqitypeTianShu"));

        // A value outside 0 to 2 leaves every box unchecked, but riqitype keeps that value and is
        // returned on confirm.
        switch (riqitype) {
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


        ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Example: typing "500" sets "365" and "-5" sets "1". Each setText fires this
                    // method again, and the second pass finds the value in range and stops. Empty
                    // or non-numeric text throws and is left as typed.
                    Integer i = Integer.parseInt(ed.getText().toString());
                    if (i <= 0) {
                        ed.setText("1");
                    }
                    if (i > 365) {
                        ed.setText("365");
                    }
                } catch (Exception e) {

                }
            }
        });

    }


    private void clear() {
        for (CheckedTextView v : list) {
            v.setChecked(false);
        }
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
