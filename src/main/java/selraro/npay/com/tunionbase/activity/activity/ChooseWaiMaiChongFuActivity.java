/*
 * Shows a weekly repeat picker. Seven checkable rows, one per weekday character, are built into
 * lin and pre-checked from the incoming "text" extra. On confirm, the checked characters are
 * joined with "/" and returned as the "text" result. checkedTextViewLists is the shared state:
 * addItemView appends to it in the order rows are created, and the confirm listener reads it in
 * that same order, so the result follows row order, not click order.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenroren.selraro.R;

import java.util.ArrayList;
import java.util.List;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.KeyBoardUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;

public class ChooseWaiMaiChongFuActivity extends BaseActivity {

    @OnClick(R.id.tv_left)
    @Override
    public void finshActivity() {
        finish();
    }

    @Override
    public int setLayout() {
        return R.layout.activity_choose_youhuiquan_renshu;
    }

    @Override
    public void initView() {
        try {
            // If closing the keyboard throws, the error is only logged, so the rest of initView
            // still builds the screen.
            KeyBoardUtils.closeKeybord(close_ed,
                    context);
        } catch (Exception e) {
            L.e("没找到editText");
        }
        // The caller's previous selection; the contains checks below use it to decide which rows
        // start checked.
        text = getIntent().getStringExtra("text");
        titletext.setText("重复");
        tv_left.setVisibility(View.VISIBLE);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("确定");
        tv_right.setTextColor(getResources().getColor(R.color.tab_yellow));
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StringBuilder stringBuilder = new StringBuilder();
                for (CheckedTextView ctv : checkedTextViewLists) {
                    if (ctv.isChecked()) {
                        // The separator goes only before entries after the first. Example: with
                        // rows 一 and 三 checked, the loop yields "一" and then "一/三".
                        if (stringBuilder.toString().isEmpty()) {
                            stringBuilder.append(ctv.getTag().toString());
                        } else {
                            stringBuilder.append("/");
                            stringBuilder.append(ctv.getTag().toString());
                        }
                    }
                }
                // If nothing is checked, a toast is shown and the activity stays open with no
                // result set.
                if (stringBuilder.toString().isEmpty()) {
                    T.showShort(context, "请选择日期");
                } else {
                    Intent in = new Intent();
                    in.putExtra("text", stringBuilder.toString());
                    setResult(RESULT_OK, in);
                    finshActivity();
                }
            }
        });

        // Because the test is a plain contains, a previous result such as "一/三" reopens with
        // exactly those two rows checked. The round trip works because the tag, not the "每周"
        // label, is what gets returned.
        addItemView("一", text.contains("一"));
        addItemView("二", text.contains("二"));
        addItemView("三", text.contains("三"));
        addItemView("四", text.contains("四"));
        addItemView("五", text.contains("五"));
        addItemView("六", text.contains("六"));
        addItemView("日", text.contains("日"));
    }

    @BindView(R.id.lin)
    LinearLayout lin;
    /**
     * Reassigned from this activity on every addItemView call.
     */
    LayoutInflater layoutInflater;
    public String text = "";
    /**
     * Holds rows in creation order; the confirm listener iterates this list to build the result.
     */
    List<CheckedTextView> checkedTextViewLists=new ArrayList<>();

    /**
     * i is the weekday character, used both as the label suffix and as the row's tag. check sets
     * the row's starting state.
     */
    private void addItemView(String i, Boolean check) {
        layoutInflater = LayoutInflater.from(this);
        View vi = layoutInflater.inflate(R.layout.choose_fenlei_item, null);
        final CheckedTextView ctv = (CheckedTextView) vi.findViewById(R.id.checktv_title);

        // The row is registered before it is added to lin, so the confirm loop sees every row that
        // is displayed.
        checkedTextViewLists.add(ctv);
        ctv.setText("每周" + i);
        ctv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap only toggles this row; the rows do not affect each other, so any number
                // can be checked.
                ctv.toggle();
            }
        });
        ctv.setChecked(check);
        // The tag stores the bare character, which is what the confirm loop concatenates.
        ctv.setTag(i);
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
