/*
 * Offers two volume units as a single choice and hands the selection back through the "danwei"
 * result extra. The incoming "danwei" extra both seeds the state and decides which box starts
 * checked. Tapping a box clears both boxes, checks that one and sets danwei to "ml" or "L".
 * Confirming finishes with RESULT_OK and the current danwei.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.content.Intent;
import android.view.View;
import android.widget.CheckedTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenroren.selraro.R;

import java.util.ArrayList;
import java.util.List;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;

/**
 * 用来选择单位，像L/ml这样的
 */
public class ChooseYuanCaiLiaoDanWei3Activity extends BaseActivity {
    @BindView(R.id.checktv_1)
    CheckedTextView checktv_1;
    @BindView(R.id.checktv_2)
    CheckedTextView checktv_2;
    /**
     * The boxes that clear resets. Both are added in initView, before either click handler can
     * run.
     */
    List<CheckedTextView> list = new ArrayList<>();
    String danwei = "";

    @Override
    public int setLayout() {
        return R.layout.activity_choose_yuancailiao_danwei3;
    }

    @Override
    public void initView() {
        titletext.setText("选择单位");
        tv_left.setVisibility(View.VISIBLE);
        tv_right.setText("确定");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent();
                in.putExtra("danwei",danwei);
                setResult(RESULT_OK, in);
                finish();
            }
        });

        list.add(checktv_1);
        list.add(checktv_2);


        // The match is case-sensitive: "ml" checks the first box and "L" the second. A value such
        // as "mL" checks neither, yet it is returned as it came if the user confirms without
        // tapping.
        danwei = getIntent().getStringExtra("danwei");
        switch (danwei){
            case "ml":
                checktv_1.setChecked(true);
                break;
            case "L":
                checktv_2.setChecked(true);
                break;
        }
    }

    /**
     * Package-private so the binding class can call it. The order matters: clear runs before the
     * box is checked, or the new check would be undone.
     */
    @OnClick({R.id.checktv_1})
         void setChecktv_1(){
        clear();
        checktv_1.setChecked(true);
        danwei = "ml";
    }
    @OnClick({R.id.checktv_2})
         void setChecktv_2(){
        clear();
        checktv_2.setChecked(true);
        danwei = "L";
    }

    private void clear(){
        for(CheckedTextView vi:list){
            vi.setChecked(false);
        }
    }

    @Override
    public void setClick() {

    }

    @Override
    public void requestAlways() {

    }

    @Override
    public void refreshAlways() {

    }

    @Override
    public void requestOnce() {

    }
}
