/*
 * Builds a list of twelve hour options, 1 to 12, inflated into lin, and returns the checked hour
 * to the caller. initView sets up the title bar, adds the rows through addItemView and checks the
 * first row. Each row's click listener unchecks every row in checkedTextViewLists and then checks
 * itself. On confirm, the tag of the checked row is sent back as the "hour" extra.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.fenroren.selraro.R;

import java.util.ArrayList;
import java.util.List;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.utils.KeyBoardUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;

/**
 * 选择时间
 */
public class ChooseGuQingTimeActivity extends BaseActivity {


    @BindView(R.id.lin)
    LinearLayout lin;

    /**
     * Reassigned on every addItemView call.
     */
    LayoutInflater layoutInflater;

    @Override
    public int setLayout() {
        return R.layout.activity_choose_guqing_time;
    }

    /**
     * Rows in the order they were added, so index 0 is the 1-hour option. Only addItemView adds to
     * this list.
     */
    List<CheckedTextView> checkedTextViewLists = new ArrayList<>();

    @Override
    public void initView() {
        // Any exception while closing the keyboard is logged, and setup continues.
        try {
            KeyBoardUtils.closeKeybord(close_ed, context);
        } catch (Exception e) {
            L.e("没找到editText");
        }

        titletext.setText("选择时间");
        tv_left.setVisibility(View.VISIBLE);
        tv_left.setCompoundDrawables(null,null,null,null);
        tv_left.setText("取消");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("确定");
        tv_right.setTextColor(getResources().getColor(R.color.tab_yellow));
        // Returns the checked view's tag as an Integer "hour" extra with result RESULT_OK. If
        // none is checked, the screen stays open.
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loop does not stop after finish(). The row listeners leave at most one row
                // checked, so at most one result is set.
                for (CheckedTextView ct : checkedTextViewLists) {
                    if (ct.isChecked()) {
                        Integer i = (Integer) ct.getTag();
                        Intent in = new Intent();
                        in.putExtra("hour", i);
                        setResult(RESULT_OK, in);
                        finish();
                    }
                }

            }
        });

        for (int i = 1; i <= 12; i++) {
            addItemView(i);

        }
        // Checking index 0 after the loop makes 1 hour the default, so confirming without a click
        // returns hour 1.
        checkedTextViewLists.get(0).setChecked(true);
    }


    private void addItemView(Integer hour) {
        layoutInflater = LayoutInflater.from(this);
        // The row is inflated with a null parent and attached below with lin.addView, so it gets
        // lin's default layout params instead of the layout attributes on its XML root.
        View vi = layoutInflater.inflate(R.layout.choose_fenlei_item, null);
        final CheckedTextView ctv = (CheckedTextView) vi.findViewById(R.id.checktv_title);
        checkedTextViewLists.add(ctv);
        ctv.setText(hour + "小时");
        // The tag stores the hour as an Integer, which the confirm listener casts back. For hour 5
        // the tag is 5.
        ctv.setTag(hour);
        ctv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (CheckedTextView view : checkedTextViewLists) {
                    view.setChecked(false);
                }
                ctv.setChecked(true);
            }
        });


        lin.addView(vi);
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
