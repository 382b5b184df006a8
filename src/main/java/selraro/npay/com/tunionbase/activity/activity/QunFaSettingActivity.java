/*
 * Lets the user create, edit or delete one message template made of a title (ed_1) and content
 * (ed_2). The intent extra "type" chooses the mode: "1" opens an empty form for a new template,
 * and any other value fills the form from the "title" and "con" extras for editing the template
 * named by "msg_id". The confirm button starts AddAsync or EditAsync. The delete button asks for
 * confirmation and then starts DeleAsync. Each task posts a signed request and closes the screen
 * once the reply parses. A counter under the content shows how many of 50 characters are left.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fenroren.selraro.R;

import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.activity.bean.LoginVerfityBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.KeyBoardUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.SPUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.StringUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;

/**
 * describe：消息设置
 */
public class QunFaSettingActivity extends BaseActivity {
    /**
     * Shown only in edit mode; initView sets it INVISIBLE for new templates, so it still takes up
     * its layout space.
     */
    @BindView(R.id.dele_btn)
    TextView dele_btn;
    @BindView(R.id.sure_btn)
    TextView sure_btn;
    @BindView(R.id.ed_1)
    EditText ed_1;
    @BindView(R.id.ed_2)
    EditText ed_2;
    @BindView(R.id.qunfa_zishu)
    TextView qunfa_zishu;
    /**
     * Both values come from the intent in initView; sure_btn tests type again to pick between
     * adding and editing, and msg_id is sent by the edit and delete requests.
     */
    String type = "", msg_id;
    /**
     * Characters left out of 50, recomputed from ed_2's length and shown in qunfa_zishu.
     */
    int textCount = 50;

    @OnClick(R.id.sure_btn)
    void sure_btn() {
        // Both fields must be non-empty; a field holding only spaces passes this check.
        if (ed_1.getText().toString().equals("") || ed_2.getText().toString().equals("")) {

            T.showLong(context, "请输入完整");
        } else {
            // Hides the soft keyboard through ed_2 before the request starts.
            KeyBoardUtils.closeKeybord(ed_2, context);
            // The same "1" test as initView, so the request matches the mode the form was opened
            // in.
            if (type.equals("1")) {
                new AddAsync(this).execute();
            } else {
                new EditAsync(this).execute();
            }
        }
    }

    @OnClick(R.id.dele_btn)
    void dele_btn() {
        showDialog();
    }

    @Override
    public int setLayout() {
        return R.layout.activity_qunfa_setting;
    }

    @Override
    public void initView() {
        tv_left.setVisibility(View.VISIBLE);
        type = getIntent().getStringExtra("type");
        msg_id = getIntent().getStringExtra("msg_id");
        // Compares the "type" extra with "1", so the intent must carry that extra.
        if (type.equals("1")) {
            titletext.setText("新建消息");
            dele_btn.setVisibility(View.INVISIBLE);
            qunfa_zishu.setText(textCount + "");
        } else {
            titletext.setText("消息设置");
            dele_btn.setVisibility(View.VISIBLE);
            // Prefills the form from the "title" and "con" extras passed by the caller.
            ed_1.setText(getIntent().getStringExtra("title"));
            ed_2.setText(getIntent().getStringExtra("con"));

            if (StringUtils.isEmpty(ed_2.getText().toString())) {
                textCount = 50;
            } else {
                // The same formula as the text watcher, run once for the prefilled text; for
                // example 12 characters of content show 38, and 53 characters show -3.
                textCount = 50 - Integer.valueOf(ed_2.getText().toString().length());
            }
            qunfa_zishu.setText(textCount + "");
        }
    }

    @Override
    public void setClick() {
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
                    textCount = 50;
                } else {
                    textCount = 50 - Integer.valueOf(ed_2.getText().toString().length());
                }
                qunfa_zishu.setText(textCount + "");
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

    /**
     * Confirmation step for deletion; the request is only sent from the positive button.
     */
    public void showDialog() {
        new MaterialDialog.Builder(context)
                .content("确认删除消息?")
                .positiveText("删除")
                .positiveColor(getResources().getColor(R.color.tab_yellow))
                .negativeText("取消")
                .negativeColor(getResources().getColor(R.color.ziti_2))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The cancel button has no callback, so it only closes the dialog and
                        // leaves the template in place.
                        new DeleAsync(QunFaSettingActivity.this).execute();
                    }
                })
                .show();

    }

    /**
     * describe：新增
     */
    class AddAsync extends BaseAsyncTask {
        /**
         * dialogIsOpen is set here, in the constructor, so the value is in place before execute
         * runs; the edit and delete tasks set it the same way.
         */
        public AddAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();

            // Identifies the owner by the "user_id" saved in SPUtils, or sends an empty string if
            // none is saved.
            httpArgs.put("bossId", SPUtils.getString(context, "user_id", ""));
            httpArgs.put("msg_title", ed_1.getText().toString());
            httpArgs.put("msg_context", ed_2.getText().toString());

            // The signature is computed before "sign" is put in the map, so it covers only bossId,
            // msg_title and msg_context.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);

            String result = HttpsUtils.postAsyn("?r=merchant/addmsgtemplate", httpArgs,
                    getApplicationContext());
            L.e(result);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            LoginVerfityBean loginVerfityBean = JsonUtils
                    .parseObject(context, result, LoginVerfityBean.class);
            // Success is judged only by the reply parsing into LoginVerfityBean; if the result is
            // null the screen stays open with the user's input intact.
            if (loginVerfityBean != null) {
                T.showLong(context, "添加成功");
                finish();
            }
        }
    }

    /**
     * describe：编辑
     */
    class EditAsync extends BaseAsyncTask {
        public EditAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();

            httpArgs.put("bossId", SPUtils.getString(context, "user_id", ""));
            // Unlike AddAsync, the edit request names the template through msg_id; otherwise it
            // carries the same fields.
            httpArgs.put("msg_id", msg_id);
            httpArgs.put("msg_title", ed_1.getText().toString());
            httpArgs.put("msg_context", ed_2.getText().toString());

            // Signed over bossId, msg_id, title and content, in that insertion order, before sign
            // itself is added.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);

            String result = HttpsUtils.postAsyn("?r=merchant/editmsgtemplate", httpArgs,
                    getApplicationContext());
            L.e(result);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            LoginVerfityBean loginVerfityBean = JsonUtils
                    .parseObject(context, result, LoginVerfityBean.class);
            if (loginVerfityBean != null) {
                T.showLong(context, "设置成功");
                finish();
            }
        }
    }

    /**
     * describe：删除
     */
    class DeleAsync extends BaseAsyncTask {
        public DeleAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();

            httpArgs.put("bossId", SPUtils.getString(context, "user_id", ""));
            // Deletion sends only the owner and template id, with no title or content.
            httpArgs.put("msg_id", msg_id);

            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);

            String result = HttpsUtils.postAsyn("?r=merchant/deletemsgtemplate", httpArgs,
                    getApplicationContext());
            L.e(result);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            LoginVerfityBean loginVerfityBean = JsonUtils
                    .parseObject(context, result, LoginVerfityBean.class);
            // On a null parse nothing is shown and the screen stays open, so the user can try
            // again.
            if (loginVerfityBean != null) {
                T.showLong(context, "删除成功");
                finish();
            }
        }
    }
}
