/*
 * Generic one-line text editor screen. The title, hint and starting text come from the intent
 * extras "title", "hint" and "text". The right-hand "确定" button returns the entered text to the
 * caller under "text" with RESULT_OK and closes the screen. Leaving by any other path sets no
 * result here.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;

public class AddERPFenLeiActivity extends BaseActivity {

    @Override
    public int setLayout() {
        return R.layout.activity_erp_edit_text;
    }

    @BindView(R.id.ed)
    EditText ed;

    @Override
    public void initView() {
        titletext.setText(getIntent().getStringExtra("title"));
        tv_left.setVisibility(View.VISIBLE);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("确定");
        tv_right.setTextColor(getResources().getColor(R.color.tab_yellow));
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty field shows a toast and keeps the screen open. Whitespace counts as
                // content because only length is checked.
                if (ed.getText().toString().length()<=0){
                    T.showShort(context,"请输入内容");
                }else {
                    Intent in = new Intent();
                    in.putExtra("text",ed.getText().toString());
                    // The caller reads the value from the "text" extra of the result Intent.
                    setResult(RESULT_OK,in);
                    finish();
                }
            }
        });
        // The hint and starting text are set after the listener is attached. A caller that omits
        // "text" starts with the field filled from a missing extra.
        ed.setHint(getIntent().getStringExtra("hint"));
        ed.setText(getIntent().getStringExtra("text"));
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
