/*
 * Edits either the shop name or the shop introduction, chosen by the SETTING_TYPE extra: "0" for
 * the name, any other value for the introduction. initView fills the chosen field from
 * ShopShowActivity's static values, shows only its layout, focuses it and opens the keyboard. For
 * the introduction, a counter shows 60 minus the text length. The right title button posts the
 * text through ChangeShopNameAsync or ChangeShopIntroductionAsync. On code 2000 the task writes
 * the text into the matching static field and finishes, so the previous screen picks the new value
 * up in onResume.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenroren.selraro.R;

import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseBean;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.KeyBoardUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.StringUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;

public class ShopShowSettingEditActivity extends BaseActivity {

    @Override
    public int setLayout() {
        return R.layout.activity_shop_setting_edit;
    }

    @Override
    public void initView() {
        tv_left.setVisibility(View.VISIBLE);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("保存");
        // editType is read once here, and setClick's save handler uses it to choose which task to
        // run.
        editType = getIntent().getStringExtra("SETTING_TYPE");
        if (StringUtils.equals(editType, "0")) {
            titletext.setText("商户名称");
            shop_show_setting_edit.setText(ShopShowActivity.shopShopName);
            shop_show_setting_edit_rl.setVisibility(View.VISIBLE);
            shop_show_setting_edit.requestFocus();
            shop_show_setting_intro_re.setVisibility(View.GONE);
            KeyBoardUtils.openKeybord(shop_show_setting_edit,context);
        } else {
            titletext.setText("商户介绍");
            shop_show_setting_intro_edit.setText(ShopShowActivity.shopShopIntro);
            shop_show_setting_edit_rl.setVisibility(View.GONE);
            shop_show_setting_intro_re.setVisibility(View.VISIBLE);
            shop_show_setting_intro_edit.requestFocus();
            KeyBoardUtils.openKeybord(shop_show_setting_intro_edit,context);
            // The counter starts from the prefilled text, so an intro of 12 characters shows 48.
            textCount = 60 - shop_show_setting_intro_edit.getText().length();
            qunfa_zishu.setText(textCount+"");
            shop_show_setting_intro_edit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                    // Recomputed after every edit: empty text shows 60, and 25 characters show 35.
                    if (StringUtils.isEmpty(shop_show_setting_intro_edit.getText().toString())) {
                        textCount = 60;
                    } else {
                        textCount = 60 - Integer.valueOf(shop_show_setting_intro_edit.getText().toString().length());
                    }
                    qunfa_zishu.setText(textCount + "");
                }
            });
        }

    }

    @Override
    public void refreshAlways() {

    }

    @Override
    public void requestOnce() {

    }

    /**
     * Value of the SETTING_TYPE extra, set in initView.
     */
    private String editType;

    /**
     * Characters left out of 60, shown in qunfa_zishu.
     */
    int textCount = 60;

    @Override
    public void setClick() {
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //目前点击保存
                //修改商户名称
                if (StringUtils.equals(editType, "0")) {
                    // An empty name is refused with a toast. The introduction branch has no such
                    // check, so an empty introduction is posted.
                    if (StringUtils.isEmpty(shop_show_setting_edit.getText().toString())) {
                        T.showLong(context, "请输入商户名称");
                    } else {
                        // The keyboard is closed before the request starts.
                        KeyBoardUtils.closeKeybord(shop_show_setting_edit, context);
                        new ChangeShopNameAsync(ShopShowSettingEditActivity.this).execute();
                    }
                } else {
                    //修改商户描述
                    KeyBoardUtils.closeKeybord(shop_show_setting_intro_edit, context);
                    new ChangeShopIntroductionAsync(ShopShowSettingEditActivity.this).execute();
                }
            }
        });
    }

    @Override
    public void requestAlways() {

    }

    class ChangeShopNameAsync extends BaseAsyncTask {

        public ChangeShopNameAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String[] strings) {
            LinkedHashMap<String, String> map = HttpsUtils.getNewHashMap();
            // The name is read from the field when doInTask runs, not when save was clicked.
            map.put("jituanName", shop_show_setting_edit.getText().toString());
            String result = HttpsUtils.postAsyn("?r=merchant/JituanNameEdit", map, context);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            // Only code 2000 counts as success. A null result, a failed parse or any other code
            // leaves the screen open without a message.
            if (result != null) {
                BaseBean baseBean = JsonUtils.parseObject(context, result, BaseBean.class);
                if (baseBean != null) {
                    if (baseBean.getCode() == 2000) {
                        //数据修改成功,然后把该页面的信息修改正确,并同时关闭本页面
                        ShopShowActivity.shopShopName = shop_show_setting_edit.getText().toString();
                        finish();
                    }
                }
            }
        }
    }


    class ChangeShopIntroductionAsync extends BaseAsyncTask {

        public ChangeShopIntroductionAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String[] strings) {
            LinkedHashMap<String, String> map = HttpsUtils.getNewHashMap();
            // Posts the introduction text under jituanDescri. The success handling matches
            // ChangeShopNameAsync but updates shopShopIntro.
            map.put("jituanDescri", shop_show_setting_intro_edit.getText().toString());
            String result = HttpsUtils.postAsyn("?r=merchant/JituanDescriEdit", map, context);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (result != null) {
                BaseBean baseBean = JsonUtils.parseObject(context, result, BaseBean.class);
                if (baseBean != null) {
                    if (baseBean.getCode() == 2000) {
                        //数据修改成功,然后把该页面的信息修改正确,并同时关闭本页面
                        ShopShowActivity.shopShopIntro = shop_show_setting_intro_edit.getText().toString();
                        finish();
                    }
                }
            }
        }
    }

    @BindView(R.id.shop_show_setting_edit)
    EditText shop_show_setting_edit;
    @BindView(R.id.shop_show_setting_intro_edit)
    EditText shop_show_setting_intro_edit;
    @BindView(R.id.shop_show_setting_edit_rl)
    RelativeLayout shop_show_setting_edit_rl;
    /**
     * Row that clears the name field through delete().
     */
    @BindView(R.id.shop_setting_edit_delete)
    RelativeLayout shop_setting_edit_delete;
    /**
     * Shows the remaining-character count kept in textCount.
     */
    @BindView(R.id.qunfa_zishu)
    TextView qunfa_zishu;
    @BindView(R.id.shop_show_setting_intro_re)
    FrameLayout shop_show_setting_intro_re;
    @OnClick(R.id.shop_setting_edit_delete)
    public void delete(){
        shop_show_setting_edit.setText("");
    }
}
