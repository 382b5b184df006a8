/*
 * Lets the user edit a short text of at most 30 characters, shows how many characters are left,
 * and returns the text to the calling screen. The text is seeded from the launching intent's
 * "content" extra. initView fills the field, opens the keyboard and attaches a watcher that
 * recounts after each edit. setClick wires the save button, which closes the keyboard and finishes
 * with RESULT_OK and the text in "content".
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.utils.KeyBoardUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.StringUtils;

public class FuWuSettingEditActivity extends BaseActivity {
    @BindView(R.id.shop_show_setting_intro_edit)
    EditText shop_show_setting_intro_edit;
    @BindView(R.id.qunfa_zishu)
    TextView qunfa_zishu;
    @BindView(R.id.shop_show_setting_intro_re)
    FrameLayout shop_show_setting_intro_re;
    /**
     * Characters still allowed out of 30. It is recomputed after every edit and set to 0 when an
     * edit would go past the limit.
     */
    int textCount = 30;
    /**
     * Text as it stood just before the latest change, kept so an edit that overflows can be
     * undone.
     */
    String tmp  = "";
    @Override
    public int setLayout() {
        return R.layout.activity_fuwu_setting_edit;
    }

    @Override
    public void initView() {
        tv_left.setVisibility(View.VISIBLE);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("保存");
        titletext.setText("服务等待提示");
        shop_show_setting_intro_edit.setText(getIntent().getStringExtra("content"));
        shop_show_setting_intro_re.setVisibility(View.VISIBLE);
        shop_show_setting_intro_edit.requestFocus();
        KeyBoardUtils.openKeybord(shop_show_setting_intro_edit,context);
        // Remaining count for the seeded text: a 12-character extra shows 18.
        qunfa_zishu.setText(textCount-shop_show_setting_intro_edit.getText().toString().length()+"");
        shop_show_setting_intro_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Saves the current text before the edit lands so afterTextChanged can put it
                // back.
                tmp = shop_show_setting_intro_edit.getText().toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(StringUtils.isEmpty(shop_show_setting_intro_edit.getText().toString())){
                    textCount = 30;
                }else{
                    // For example, 32 characters gives -2, which sends control into the rollback
                    // below.
                    textCount = 30-Integer.valueOf(shop_show_setting_intro_edit.getText().toString().length());
                }
                // Over the limit: restore the text from before this change
                if(textCount<0){
                    // setText runs this watcher again on the restored text, and that nested pass
                    // updates qunfa_zishu.
                    shop_show_setting_intro_edit.setText(tmp);
                    textCount = 0;
                    return;
                }else {
                    qunfa_zishu.setText(textCount+"");
                }


            }
        });
    }

    @Override
    public void setClick() {
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyBoardUtils.closeKeybord(shop_show_setting_intro_edit,context);
                Intent in = new Intent();
                // An empty field saves a fixed default prompt instead of an empty string.
                if(shop_show_setting_intro_edit.getText().toString().equals("")){
                    in.putExtra("content","马上为您服务,请稍等");
                }else {
                    in.putExtra("content", shop_show_setting_intro_edit.getText().toString());
                }
                // The caller reads the result from the "content" extra of this intent.
                setResult(RESULT_OK,in);
                finish();
            }
        });
    }

    /**
     * This screen loads nothing, so the three request hooks that BaseActivity requires are left
     * empty.
     */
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
