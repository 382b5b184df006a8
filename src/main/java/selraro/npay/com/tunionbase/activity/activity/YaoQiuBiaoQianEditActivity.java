/*
 * Lets the user enter the text of one requirement option. initView focuses the field and opens the
 * keyboard. The delete control empties the field. Save rejects an empty field with a toast;
 * otherwise it closes the keyboard, returns the text under "name" with RESULT_OK and finishes.
 * YaoQiuAvtivity reads that result for request code 456.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.utils.KeyBoardUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;

//添加标签
public class YaoQiuBiaoQianEditActivity extends BaseActivity {

    @BindView(R.id.shop_show_setting_edit)
    EditText shop_show_setting_edit;
    @BindView(R.id.shop_setting_edit_delete)
    RelativeLayout shop_setting_edit_delete;

    @OnClick(R.id.shop_setting_edit_delete)
    public void delete() {
        // Only clears the text; the screen stays open.
        shop_show_setting_edit.setText("");
    }
    @Override
    public int setLayout() {
        return R.layout.activity_yaoqiu_biaoqian_edit;
    }

    @Override
    public void initView() {
        tv_left.setVisibility(View.VISIBLE);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("保存");
        titletext.setText("添加要求选项");
        // The field takes focus before the keyboard is opened, so typed input goes into it.
        shop_show_setting_edit.requestFocus();
        KeyBoardUtils.openKeybord(shop_show_setting_edit,context);
    }

    @Override
    public void setClick() {
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The check compares against "" with no trimming, so text made only of spaces is
                // accepted.
                if(shop_show_setting_edit.getText().toString().equals("")){
                    T.showLong(context,"请输入要求名称");
                }else{
                    KeyBoardUtils.closeKeybord(close_ed,context);
                    Intent in=new Intent();
                    // The text is sent back unchanged and becomes the tag's label in the calling
                    // screen.
                    in.putExtra("name",shop_show_setting_edit.getText().toString());
                    setResult(RESULT_OK,in);
                    finish();
                }
            }
        });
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
