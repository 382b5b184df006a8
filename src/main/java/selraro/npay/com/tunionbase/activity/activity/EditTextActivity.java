/*
 * Reads type and text from the starting Intent in initView, chooses the title, hint and keyboard
 * for that type, and hooks the right title button to sure(). sure() checks the trimmed input
 * against the rules for the type; a failure shows a toast and leaves the screen open, while
 * success closes the keyboard and returns the text with RESULT_OK. The one type string decides
 * both the setup and which checks apply.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.utils.EmojiUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.KeyBoardUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;

/**
 * 单行文字编辑
 * type: 1 店铺名称 2 联系电话 3 标签 4 配送费(元) 5 起送价(元) 6 配送距离(km)
 * 进入时带 "text"，确定后把编辑结果放在 "text" 里返回
 */
public class EditTextActivity extends BaseActivity {
    @BindView(R.id.ed_1)
    EditText ed_1;
    @BindView(R.id.btn_cancel)
    RelativeLayout btn_cancel;
    /**
     * Never null after initView: a missing extra becomes the empty string, which matches no type,
     * so no title, hint or input type is set for it.
     */
    String type = "";

    @Override
    public int setLayout() {
        return R.layout.activity_edit_text;
    }

    @Override
    public void initView() {
        type = getIntent().getStringExtra("type");
        if (type == null) {
            type = "";
        }
        String[] titles = {"店铺名称", "联系电话", "标签", "配送费", "起送价", "配送距离"};
        String[] hints = {"请输入店铺名称", "请输入联系电话", "请输入标签", "请输入配送费(元)", "请输入起送价(元)", "请输入配送距离(km)"};
        // indexOf turns the one-character type into an array index, e.g. "4" gives 3 and so the
        // title 配送费; the length check is needed because "" and "12" would both give 0.
        int i = "123456".indexOf(type);
        if (type.length() == 1 && i >= 0) {
            titletext.setText(titles[i]);
            ed_1.setHint(hints[i]);
        }
        // Type 2 gets the phone keyboard, types 4 to 6 a decimal number keyboard, and every other
        // type keeps the input type from the layout.
        if (type.equals("2")) {
            ed_1.setInputType(InputType.TYPE_CLASS_PHONE);
        } else if (isNumber()) {
            ed_1.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }
        ed_1.setText(getIntent().getStringExtra("text"));
        //清空输入
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ed_1.setText("");
            }
        });
        // Comes after setText so the cursor lands at the end of the prefilled text; selecting past
        // the text's length would throw.
        ed_1.setSelection(ed_1.getText().length());
        tv_left.setVisibility(View.VISIBLE);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("确定");
        tv_right.setTextColor(getResources().getColor(R.color.tab_yellow));
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sure();
            }
        });
    }

    //配送费 起送价 配送距离 只能填数字
    private boolean isNumber() {
        return type.equals("4") || type.equals("5") || type.equals("6");
    }

    void sure() {
        String text = ed_1.getText().toString().trim();
        if (text.equals("")) {
            T.showShort(context, "请输入内容");
            return;
        }
        if (EmojiUtils.containsEmoji(text)) {
            T.showShort(context, "请不要使用表情");
            return;
        }
        //标签之间用;分隔
        if (type.equals("3") && text.contains(";")) {
            T.showShort(context, "标签不能包含;");
            return;
        }
        // Numeric types accept any text Double.parseDouble reads that is not below zero, so "0"
        // and "2.5" pass while "-1" and "abc" both show the same toast.
        if (isNumber()) {
            try {
                if (Double.parseDouble(text) < 0) {
                    T.showShort(context, "请输入正确的数字");
                    return;
                }
            } catch (NumberFormatException e) {
                T.showShort(context, "请输入正确的数字");
                return;
            }
        }
        KeyBoardUtils.closeKeybord(close_ed, context);
        Intent in = new Intent();
        in.putExtra("text", text);
        setResult(RESULT_OK, in);
        finish();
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
