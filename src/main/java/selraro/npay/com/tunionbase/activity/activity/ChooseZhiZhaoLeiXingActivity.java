/*
 * A three-option picker that translates between string codes and an internal index. The caller's
 * "zhizhaoleixing" extra maps NATIONAL_LEGAL_MERGE, NATIONAL_LEGAL and INST_RGST_CTF to type 1, 2
 * or 3, which then checks checktv_1, checktv_2 or checktv_3. A click clears all entries in list,
 * checks one option and sets type. The right title button maps type back to the same string and
 * returns it under "zhizhaoleixing" with RESULT_OK.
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

///选择营业执照类型

public class ChooseZhiZhaoLeiXingActivity extends BaseActivity {
    @Override
    public int setLayout() {
        return R.layout.activity_choose_zhizhao_leixing;
    }

    List<CheckedTextView> list = new ArrayList<>();

    @BindView(R.id.checktv_1)
    CheckedTextView checktv_1;

    @OnClick(R.id.checktv_1)
    void setChecktv_1() {
        clear();
        checktv_1.setChecked(true);
        type = 1;
    }

    @OnClick(R.id.checktv_2)
    void setChecktv_2() {
        clear();
        checktv_2.setChecked(true);
        type = 2;
    }

    @BindView(R.id.checktv_2)
    CheckedTextView checktv_2;
    @BindView(R.id.checktv_3)
    CheckedTextView checktv_3;

    @OnClick(R.id.checktv_3)
    void setChecktv_3() {
        clear();
        checktv_3.setChecked(true);
        type = 3;
    }

    /**
     * The default index 1 is kept when the caller's code matches none of the three strings, so the
     * first option is then checked and returned.
     */
    int type = 1;

    @Override
    public void initView() {
        titletext.setText("营业执照类型");
        tv_left.setVisibility(View.VISIBLE);
        tv_right.setText("确定");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent();
                // This reverses the mapping in initView, and both switches must list the same
                // pairs; for example, index 2 returns "NATIONAL_LEGAL".
                switch (type) {
                    case 1:
                        in.putExtra("zhizhaoleixing", "NATIONAL_LEGAL_MERGE");
                        break;
                    case 2:
                        in.putExtra("zhizhaoleixing", "NATIONAL_LEGAL");
                        break;
                    case 3:

                        in.putExtra("zhizhaoleixing", "INST_RGST_CTF");
                        break;
                }
                setResult(Activity.RESULT_OK, in);
                finish();
            }
        });
        list.add(checktv_1);
        list.add(checktv_2);
        list.add(checktv_3);
        String zhizhaoleixing = getIntent().getStringExtra("zhizhaoleixing");
        // A switch on a String needs a non-null value, so the caller must pass this extra.
        switch (zhizhaoleixing) {
            case "NATIONAL_LEGAL_MERGE":
                type = 1;
                break;
            case "NATIONAL_LEGAL":
                type = 2;
                break;
            case "INST_RGST_CTF":
                type = 3;
                break;
        }
        // Checking by index, separately from the string switch, lets the default index 1 also
        // select an option.
        switch (type) {
            case 1:
                checktv_1.setChecked(true);
                break;
            case 2:
                checktv_2.setChecked(true);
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
