/*
 * Asks for a WIFI name and returns it to the calling activity. The right title-bar button checks
 * the EditText. When the text is not empty, the activity finishes with RESULT_OK and the text
 * under the "wifiname" extra. initView also focuses the field and sets the window to show the soft
 * keyboard on entry.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.BindView;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.utils.KeyBoardUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;

public class WifiQitaActivity extends BaseActivity {

    @BindView(R.id.name)
    EditText nameEdit;

    @Override
    public int setLayout() {
        return R.layout.activity_wifi_qitar;
    }

    @Override
    public void initView() {

        titletext.setText("WIFI");
        tv_left.setVisibility(View.VISIBLE);
        tv_right.setText("确定");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only an exactly empty string is rejected; the text is not trimmed, so a name
                // made only of spaces is returned as typed.
                if (nameEdit.getText().toString().equals("")) {

                    T.showLong(context, "请输入WIFI名称");
                } else {

                    Intent in = new Intent();
                    in.putExtra("wifiname", nameEdit.getText().toString());
                    // The caller treats this as a successful
                    // result.
                    setResult(RESULT_OK, in);

                    // The keyboard is closed before finish(), so it is dismissed while this
                    // activity is still in front.
                    KeyBoardUtils.closeKeybord(close_ed, context);
                    finish();

                }
            }
        });

        // The field is made focusable and focused so that the always-visible soft input mode set
        // below applies to it.
        nameEdit.setFocusable(true);
        nameEdit.setFocusableInTouchMode(true);
        nameEdit.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE); // 设置以上，开始软键盘会显示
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
