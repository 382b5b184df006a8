/*
 * Lets the user change a text tag on one device or unbind it, using the device code ("bianhao")
 * and "shop_id" passed in the launching intent. The confirm button checks the typed text, then
 * runs SettingNameAsync, which posts the tag to merchant/edithpos. The unbind button shows a
 * confirmation dialog, and only its positive button runs JieBangAsync, which posts to
 * merchant/removehpos. Both tasks build a signed parameter map in doInTask and close the activity
 * in AfterTask once the reply parses as a BaseBean. The current tag arrives as the "tag" extra and
 * is shown only as the field's hint.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fenroren.selraro.R;

import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseBean;
import selraro.npay.com.tunionbase.mybaseapp.utils.EmojiUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;

public class HposSettingActivity extends BaseActivity {
    @BindView(R.id.ed_1)
    TextView ed_1;
    @BindView(R.id.sure_btn)
    TextView sure_btn;
@OnClick(R.id.sure_btn)
    void surebtn() {
    // Checks run in order: empty text shows "输入不完整" and stops, text with emoji shows a warning and
    // stops, and only text that passes both is sent to the server.
    if (ed_1.getText().toString().equals("")) {
        T.showShort(getApplicationContext(), "输入不完整");
    } else {
if (EmojiUtils.containsEmoji(ed_1.getText().toString())){
    T.showShort(getApplicationContext(), "不要使用表情");
}else {
    // The typed text becomes param[0] in doInTask, where it is sent as "tag".
    new SettingNameAsync(this).execute(ed_1.getText().toString());
}

    }
}
    @BindView(R.id.jiebang_btn)
    TextView jiebang_btn;
    @OnClick(R.id.jiebang_btn)
    void jiebang_btn() {
    jiebang();
    }
    @Override
    public int setLayout() {
        return R.layout.activity_hpos_setting;
    }

    @Override
    public void setClick() {

    }

    @Override
    public void initView() {
        titletext.setText("设置");
        tv_left.setVisibility(View.VISIBLE);
        ed_1.setHint(getIntent().getStringExtra("tag"));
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

    class SettingNameAsync extends BaseAsyncTask {
        public SettingNameAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String[] param) {
            LinkedHashMap<String, String> myNewArgs = HttpsUtils.getNewHashMap();
            // The same "bianhao" extra is the device code that the unbind dialog passes to
            // JieBangAsync.
            myNewArgs.put("device_code", getIntent().getStringExtra("bianhao"));
            myNewArgs.put("shop_id", getIntent().getStringExtra("shop_id"));
            myNewArgs.put("tag", param[0]);
            // The signature is computed before "sign" is added, so it covers only device_code,
            // shop_id and tag and not itself.
            String pk_str = MD5Utils.getVerify(myNewArgs);
            myNewArgs.put("sign", pk_str);
            String url = "?r=merchant/edithpos";
            String results = HttpsUtils.postAsyn(url, myNewArgs, getApplicationContext());

            return results;
        }

        @Override
        public void AfterTask(String result) {
            // 处理返回结果.
            if (!result.equals("")) {

                BaseBean bean = JsonUtils.parseObject(context, result, BaseBean.class);
                // Any reply that parses to a non-null BaseBean counts as success; a null parse
                // only logs and keeps the screen open.
                if (bean != null) {
                    T.showShort(getApplicationContext(), "设置成功");
finish();
                } else {
                    L.e("数据为空");
                }
            }

        }
    }
    private void jiebang() {
        // Because cancelable(false) is set, the dialog closes only through its buttons, and the
        // negative button takes no action.
        new MaterialDialog.Builder(HposSettingActivity.this)
                .content("确定解绑此HPOS")
                .cancelable(false)
                .negativeText("取消")
                .positiveColor(getResources().getColor(R.color.tab_yellow))
                .positiveText("确定")
                .negativeColor(getResources().getColor(R.color.ziti_2))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        new JieBangAsync(HposSettingActivity.this).execute(getIntent().getStringExtra("bianhao"));
                    }
                })
                .show();
    }
    class JieBangAsync extends BaseAsyncTask {
        public JieBangAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String[] param) {
            LinkedHashMap<String, String> myNewArgs = HttpsUtils.getNewHashMap();
            // The shop id comes from BaseApplication.shopID here, while the rename task reads it
            // from the "shop_id" intent extra.
            myNewArgs.put("shop_id", BaseApplication.shopID);
            myNewArgs.put("device_code", param[0]);
            String pk_str = MD5Utils.getVerify(myNewArgs);
            myNewArgs.put("sign", pk_str);
            String url = "?r=merchant/removehpos";
            String results = HttpsUtils.postAsyn(url, myNewArgs, getApplicationContext());

            return results;
        }

        @Override
        public void AfterTask(String result) {
            // 处理返回结果.
            L.e(result);
            // The raw result is logged before this check, so empty replies still appear in the
            // log.
            if (!result.equals("")) {
                BaseBean bean = JsonUtils.parseObject(context, result, BaseBean.class);
                if (bean != null) {
                    // A successful unbind closes the screen without a toast, unlike the rename
                    // path.
                    finish();
                } else {
                    L.e("数据为空");
                }

            }


        }
    }
}
