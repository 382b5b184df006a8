/*
 * Second step of composing a group message. It receives a QunFaBean from the previous screen and
 * lets the user type the message body. A counter shows how many of 50 characters remain. On
 * confirm, the code sets the bean's type, content and a fixed title, then passes the bean to
 * FaSongXiangQingActivity.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.activity.bean.QunFaBean;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.utils.KeyBoardUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.StringUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;

/**
 * 群发设置第二页
 */
public class QunFaSecondActivity extends BaseActivity {
    @BindView(R.id.ed_2)
    EditText ed_2;
    @BindView(R.id.sure_btn)
    TextView sure_btn;
    /**
     * Read from the "bean" extra in initView; sure_btn dereferences it, so the starting intent
     * must carry that extra.
     */
    QunFaBean qunFaBean;
    String type = "";
    @BindView(R.id.qunfa_zishu)
    TextView qunfa_zishu;
    /**
     * The number shown in qunfa_zishu. It is recomputed as 50 minus the text length after each
     * edit.
     */
    int textCount = 50;

    @OnClick(R.id.sure_btn)
    void sure_btn() {
        // Only a completely empty field is rejected; any other text, including spaces alone, goes
        // through.
        if (ed_2.getText().toString().equals("")) {
            T.showLong(context, "请输入完整");
        } else {
            KeyBoardUtils.closeKeybord(ed_2, context);
            qunFaBean.setType("qunfa");
            // A new QunfaB replaces any the bean already carried, so only the content and title
            // set below are passed on.
            qunFaBean.setQunfaB(new QunFaBean.QunfaB());
            qunFaBean.getQunfaB().setMsg_context(ed_2.getText().toString());
            qunFaBean.getQunfaB().setMsg_title("发消息");
            Intent in = new Intent(this, FaSongXiangQingActivity.class);
            in.putExtra("bean", qunFaBean);
            startActivity(in);
        }
    }


    @Override
    public int setLayout() {
        return R.layout.activity_qunfa_setting_second;
    }


    @Override
    public void initView() {
        tv_left.setVisibility(View.VISIBLE);
        titletext.setText("新建消息");
        qunFaBean = (QunFaBean) getIntent().getSerializableExtra("bean");
        qunfa_zishu.setText("" + textCount);
        ed_2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtils.isEmpty(ed_2.getText().toString())) {
                    textCount = 50 - 0;
                } else {
                    textCount = 50 - Integer.valueOf(ed_2.getText().toString().length());
                }
                qunfa_zishu.setText("" + textCount);
            }
        });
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
