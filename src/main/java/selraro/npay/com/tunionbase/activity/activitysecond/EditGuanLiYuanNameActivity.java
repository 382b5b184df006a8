/*
 * Screen for editing one line of text and handing it back to the caller as an activity result. The
 * caller supplies the title, hint and starting text as intent extras. The right header button
 * returns the entered text under the "text" extra with RESULT_OK and closes the screen, while
 * tapping rela2 clears the field. The base class supplies the header views and the lifecycle
 * hooks, which are left empty here.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;

public class EditGuanLiYuanNameActivity extends BaseActivity {
    @BindView(R.id.rela)
    RelativeLayout rela;
    @BindView(R.id.rela2)
    RelativeLayout rela2;


    @BindView(R.id.ed)
    EditText ed;


    @Override
    public int setLayout() {
        return R.layout.activity_guanliyuan_edit_text;
    }

    @Override
    public void initView() {

        titletext.setText(getIntent().getStringExtra("title"));
        tv_left.setVisibility(View.VISIBLE);
        tv_left.setText("取消");
        // Clears any icon on the left header button so it shows only its text.
        tv_left.setCompoundDrawables(null, null, null, null);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("确定");
        tv_right.setTextColor(getResources().getColor(R.color.tab_yellow));
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty input is rejected with a toast and the screen stays open; the text is not
                // trimmed, so spaces alone count as content.
                if (ed.getText().toString().length() > 0) {

                    Intent in = new Intent();
                    in.putExtra("text", ed.getText().toString());
                    setResult(RESULT_OK, in);
                    finish();
                } else {
                    selraro.npay.com.tunionbase.mybaseapp.utils.T.showShort(context, "请输入内容");
                }
            }
        });

        ed.setHint(getIntent().getStringExtra("hint"));
        // The text is set after the hint; a missing "text" extra gives null, which the EditText
        // shows as empty, so the hint appears.
        ed.setText(getIntent().getStringExtra("text"));


    }

    @OnClick(R.id.rela2)
    void deleText() {
        ed.setText("");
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

    @Override
    protected void onResume() {
        super.onResume();
    }
}
