/*
 * Lets the user edit a product description and hand it back to the calling screen. The text
 * arrives in the "miaoshu" extra and is shown in an input that drops '&' and '+'. Pressing the
 * right-hand "确定" button returns it under the same key with RESULT_OK. Leaving by the left button
 * or the back key first asks for confirmation, then finishes without setting a result.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.InputFilter;
import android.text.LoginFilter;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;

public class GoosMiaoShuActivity extends BaseActivity {

    @BindView(R.id.miaoshu_ed)
    EditText miaoshu_ed;


    /**
     * Bound to tv_left; it replaces the base close behaviour with a confirmation dialog, and only
     * the dialog's positive button actually finishes.
     */
    @Override
    @OnClick(R.id.tv_left)
    public void finshActivity() {
        new MaterialDialog.Builder(context)
                .title("提示")
                .content("本次商品描述还没有保存,是否退出?")
                .positiveText("确定").positiveColor(getResources().getColor(R.color.tab_yellow))
                .negativeText("取消").negativeColor(getResources().getColor(R.color.ziti_2))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                        // No setResult is called, so the caller receives RESULT_CANCELED and keeps
                        // its previous description.
                        finish();
                    }
                })
                .show();
    }

    @Override
    public int setLayout() {
        return R.layout.activity_goods_miaoshu;
    }

    @Override
    public void initView() {


        /* 自定义过滤器 */
        MyInputFilter myInputFilter = new MyInputFilter();
        // setFilters replaces any filters declared on the view, so this one is the only input
        // filter the field keeps.
        miaoshu_ed.setFilters(new InputFilter[]{myInputFilter});

        // Prefills from the caller; a missing extra gives null, which leaves the field empty.
        miaoshu_ed.setText(getIntent().getStringExtra("miaoshu"));
        titletext.setText("添加商品描述");
        // A non-empty "title" extra overrides the default heading; null or "" keeps the default.
        String title = getIntent().getStringExtra("title");
        if (title != null && !title.isEmpty()) {
            titletext.setText(title);
        }
        tv_left.setVisibility(View.VISIBLE);
        tv_right.setText("确定");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent();
                // Uses the same key as the incoming extra, so the caller reads the edited text
                // back the way it passed it in.
                in.putExtra("miaoshu", miaoshu_ed.getText().toString());
                setResult(RESULT_OK, in);
                finish();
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


    /**
     * Intercepts only the ACTION_DOWN of the back key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            new MaterialDialog.Builder(context)
                    .title("提示")
                    .content("本次商品描述还没有保存,是否退出?")
                    .positiveText("确定").positiveColor(getResources().getColor(R.color.tab_yellow))
                    .negativeText("取消").negativeColor(getResources().getColor(R.color.ziti_2))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                            finish();
                        }
                    })
                    .show();
            // Returning true consumes the key, so the activity stays open until the dialog is
            // answered; every other key falls through to the default handling.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * LoginFilter runs each typed or pasted character through isAllowed and removes the ones it
     * rejects. Overriding isAllowed here replaces the gmail-style username rule, so every
     * character except '&' and '+' is accepted.
     */
    class MyInputFilter extends LoginFilter.UsernameFilterGMail {

        public MyInputFilter() {
            super();
        }

        /**
         * 是否允许录入此字符//&+
         */
        @Override
        public boolean isAllowed(char c) {
            return '&' != c && '+' != c;
        }
    }
}
