/*
 * Lets a user enter the chongzhi and song amounts and post them as consume and score to the
 * score/shopupdate endpoint, or post zeros in their place to delete them. initView sets the title,
 * the delete button's visibility and both fields from intent extras. sure validates the input and
 * starts TianjiaAsync, while dele_btn asks for confirmation before starting DeleAsync. Both tasks
 * build a signed LinkedHashMap whose payScore and payPrice come unchanged from the intent, so this
 * screen only rewrites consume and score. When the reply parses to a non-null NoDataBean, a
 * message goes to T and the activity finishes.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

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

import selraro.npay.com.tunionbase.activity.bean.NoDataBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;

public class AddJiFenActivity extends BaseActivity {


    @BindView(R.id.chongzhi_ed)
    EditText chongzhi_ed;
    @BindView(R.id.song_ed)
    EditText song_ed;
    @BindView(R.id.sure_btn)
    TextView sure_btn;
    @BindView(R.id.dele_btn)
    TextView dele_btn;


    /**
     * Rejects the form when chongzhi is below 0.01 or song is zero or negative; for example, a
     * chongzhi of "0.005" or a song of "0" both stop here. Blank or non-numeric text makes
     * parseDouble throw, and the catch reports the same message, so TianjiaAsync starts only with
     * two parseable numbers.
     */
    @OnClick(R.id.sure_btn)
    void sure() {
        try {
            if (Double.parseDouble(chongzhi_ed.getText().toString()) < 0.01 || Double.parseDouble(song_ed.getText().toString()) <= 0) {
                T.showLong(context, "请输入内容不合法");
                return;
            }
        } catch (Exception e) {
            T.showLong(context, "请输入内容不合法");
            return;
        }
        new TianjiaAsync(this).execute();
    }

    /**
     * Deletion runs only from the positive button of this confirmation dialog; the negative button
     * just dismisses it and sends nothing.
     */
    @OnClick(R.id.dele_btn)
    void dele_btn() {
        new MaterialDialog.Builder(context)
                .content("请确认删除")
                .positiveText("删除")
                .positiveColor(getResources().getColor(R.color.tab_yellow))
                .negativeText("取消")
                .negativeColor(getResources().getColor(R.color.ziti_2))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        new DeleAsync(AddJiFenActivity.this).execute();
                    }
                }).show();
    }


    @Override
    public int setLayout() {
        return R.layout.activity_add_jifen;
    }

    @Override
    public void initView() {
        tv_left.setVisibility(View.VISIBLE);
        titletext.setText(getIntent().getStringExtra("title"));
        // The delete button stays hidden unless the launcher passed isEdit as true; when the extra
        // is absent, the default false applies.
        if (getIntent().getBooleanExtra("isEdit", false)) {
            dele_btn.setVisibility(View.VISIBLE);
        }

        // The watcher is attached before the fields are filled below, so a prefilled chong value
        // is trimmed the same way as typed text.
        chongzhi_ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keep at most two digits after the decimal point
                String temp = s.toString();
                int posDot = temp.indexOf(".");
                // A dot at index 0 gives posDot 0, so text such as ".123" is not trimmed.
                if (posDot > 0) {
                    if (temp.length() - posDot - 1 > 2) {
                        // Removes the third decimal digit, not the last one. Editing inside
                        // afterTextChanged calls this method again, so extra digits are removed
                        // one pass at a time: "1.2345" becomes "1.235", then "1.23".
                        s.delete(posDot + 3, posDot + 4);
                    }
                }

            }
        });


        try {
            chongzhi_ed.setText(getIntent().getStringExtra("chong"));
            song_ed.setText(getIntent().getStringExtra("song"));
        } catch (Exception e) {

        }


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
     * Sends consume, score and open as "0" while passing payScore and payPrice through from the
     * intent, so only this screen's pair is cleared.
     */
    class DeleAsync extends BaseAsyncTask {

        public DeleAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("shopId", BaseApplication.shopID);
            httpArgs.put("consume", "0");
            httpArgs.put("score", "0");
            httpArgs.put("open", "0");
            httpArgs.put("payScore", getIntent().getStringExtra("payScore"));
            httpArgs.put("payPrice", getIntent().getStringExtra("payPrice"));

            // The signature is computed before sign is added, so it covers exactly the six
            // arguments put above, and the LinkedHashMap keeps them in that insertion order.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=score/shopupdate", httpArgs, getApplicationContext());
            return result;
        }

        @Override
        public void AfterTask(String result) {
            // An empty reply does nothing and leaves the screen open; a reply that parses to null
            // is passed to L.e and also leaves the screen open.
            if (!result.equals("")) {
                NoDataBean noDataBean = JsonUtils.parseObject(AddJiFenActivity.this.context, result,
                        NoDataBean.class);
                if (noDataBean != null) {
                    T.showShort(AddJiFenActivity.this.context, "删除成功");
                    finish();
                } else {
                    L.e("数据为空");
                }

            }
        }

    }

    /**
     * Posts the two field texts exactly as typed as consume and score, with the same pass-through
     * payScore and payPrice and the same signing order as DeleAsync.
     */
    class TianjiaAsync extends BaseAsyncTask {

        public TianjiaAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("shopId", BaseApplication.shopID);
            httpArgs.put("consume", chongzhi_ed.getText().toString());
            httpArgs.put("score", song_ed.getText().toString());
            httpArgs.put("open", "0");
            httpArgs.put("payScore", getIntent().getStringExtra("payScore"));
            httpArgs.put("payPrice", getIntent().getStringExtra("payPrice"));

            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=score/shopupdate", httpArgs, getApplicationContext());
            return result;
        }

        @Override
        public void AfterTask(String result) {
            if (!result.equals("")) {
                NoDataBean noDataBean = JsonUtils.parseObject(AddJiFenActivity.this.context, result,
                        NoDataBean.class);
                if (noDataBean != null) {
                    // The success message comes from the title2 extra rather than fixed text, so
                    // the launching screen chooses it.
                    T.showShort(AddJiFenActivity.this.context, getIntent().getStringExtra("title2"));
                    finish();
                } else {
                    L.e("数据为空");
                }

            }
        }

    }


}
