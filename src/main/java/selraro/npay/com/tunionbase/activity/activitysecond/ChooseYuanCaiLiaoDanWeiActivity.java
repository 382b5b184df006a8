/*
 * Offers four count units as a single choice and returns the one picked in the "danwei" result
 * extra. initView registers the four boxes with list, then pre-checks the box that matches the
 * incoming "danwei" extra. Each of the four click handlers clears all boxes, checks its own and
 * stores its unit in danwei. The confirm button finishes with RESULT_OK and that value, whether or
 * not the user tapped anything.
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
 * 用来选择单位，像份这样的
 */
public class ChooseYuanCaiLiaoDanWeiActivity extends BaseActivity {
    @BindView(R.id.checktv_1)
    CheckedTextView checktv_1;
    @BindView(R.id.checktv_2)
    CheckedTextView checktv_2;
    @BindView(R.id.checktv_3)
    CheckedTextView checktv_3;
    @BindView(R.id.checktv_4)
    CheckedTextView checktv_4;
    /**
     * Holds all four boxes so clear can uncheck them in one pass. Adding a fifth box without
     * listing it here would let two boxes stay checked at once.
     */
    List<CheckedTextView> list = new ArrayList<>();
    String danwei = "";

    @Override
    public int setLayout() {
        return R.layout.activity_choose_yuancailiao_danwei;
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
        list.add(checktv_3);
        list.add(checktv_4);


        // Box order maps to units: the first box is 份, the second 个, the third 瓶 and the fourth 只.
        // A value outside these four leaves every box unchecked, but it stays in danwei and is
        // returned on confirm.
        danwei = getIntent().getStringExtra("danwei");
        switch (danwei){
            case "份":
                checktv_1.setChecked(true);
                break;
            case "个":
                checktv_2.setChecked(true);
                break;
            case "瓶":
                checktv_3.setChecked(true);
                break;
            case "只":
                checktv_4.setChecked(true);
                break;
        }
    }

    /**
     * Each handler follows the same order: clear, then check its own box, then set danwei. The
     * value returned on confirm therefore always matches the last box tapped.
     */
    @OnClick({R.id.checktv_1})
         void setChecktv_1(){
        clear();
        checktv_1.setChecked(true);
        danwei = "份";
    }
    @OnClick({R.id.checktv_2})
         void setChecktv_2(){
        clear();
        checktv_2.setChecked(true);
        danwei = "个";
    }
    @OnClick({R.id.checktv_3})
         void setChecktv_3(){
        clear();
        checktv_3.setChecked(true);
        danwei = "瓶";
    }
    @OnClick({R.id.checktv_4})
         void setChecktv_4(){
        clear();
        checktv_4.setChecked(true);
        danwei = "只";
    }

    /**
     * Unchecks every box in list. It is called before each new check so that only one box stays
     * checked.
     */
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
