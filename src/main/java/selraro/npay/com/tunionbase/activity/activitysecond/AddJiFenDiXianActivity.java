/*
 * Edits the payPrice and payScore pair of the score/shopupdate record, with chongzhi as payPrice
 * and song as payScore, while carrying consume and score unchanged from the intent extras.
 * initView sets the title, the delete button's visibility and the prefilled fields. sure validates
 * the input and starts TianjiaAsync, and dele_btn asks for confirmation before DeleAsync posts
 * zeros for the pair. Both tasks sign their arguments with MD5Utils.getVerify before posting, and
 * a non-null parsed reply sends a message to T and finishes the activity.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.app.Activity;
import android.support.annotation.NonNull;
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

public class AddJiFenDiXianActivity extends BaseActivity {


    @BindView(R.id.chongzhi_ed)
    EditText chongzhi_ed;
    @BindView(R.id.song_ed)
    EditText song_ed;
    @BindView(R.id.sure_btn)
    TextView sure_btn;
    @BindView(R.id.dele_btn)
    TextView dele_btn;


    /**
     * A chongzhi of "0.009" or a song of "-1" is rejected here. Empty or non-numeric text throws
     * in parseDouble and lands in the catch, which reports the same message.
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
     * DeleAsync starts only from the positive button of the confirmation dialog.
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
                        new DeleAsync(AddJiFenDiXianActivity.this).execute();
                    }
                }).show();
    }


    @Override
    public int setLayout() {
        return R.layout.activity_add_jifen_dixian;
    }

    @Override
    public void initView() {
        tv_left.setVisibility(View.VISIBLE);
        titletext.setText(getIntent().getStringExtra("title"));
        // The delete button appears only when isEdit was passed as true.
        if (getIntent().getBooleanExtra("isEdit", false)) {
            dele_btn.setVisibility(View.VISIBLE);
        }

        // No decimal-trimming watcher is attached on this screen, so prefilled or typed chongzhi
        // text keeps every digit it has when posted.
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
     * Zeroes payScore and payPrice and sends consume and score from the intent, so this screen
     * clears only its own pair and leaves the other two values as they were.
     */
    class DeleAsync extends BaseAsyncTask {

        public DeleAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("shopId", BaseApplication.shopID);
            httpArgs.put("consume", getIntent().getStringExtra("consume"));
            httpArgs.put("score", getIntent().getStringExtra("score"));
            httpArgs.put("payScore", "0");
            httpArgs.put("payPrice", "0");
            httpArgs.put("open", "0");

            // The signature is taken before sign is added, so it covers only the six arguments
            // above, in insertion order.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=score/shopupdate", httpArgs, getApplicationContext());
            return result;
        }

        @Override
        public void AfterTask(String result) {
            // An empty reply or one that parses to null leaves the activity open; only a non-null
            // NoDataBean shows the message and finishes.
            if (!result.equals("")) {
                NoDataBean noDataBean = JsonUtils.parseObject(AddJiFenDiXianActivity.this.context, result,
                        NoDataBean.class);
                if (noDataBean != null) {
                    T.showShort(AddJiFenDiXianActivity.this.context, "删除成功");
                    finish();
                } else {
                    L.e("数据为空");
                }

            }
        }

    }

    /**
     * song_ed feeds payScore and chongzhi_ed feeds payPrice, while consume and score pass through
     * from the intent unchanged.
     */
    class TianjiaAsync extends BaseAsyncTask {

        public TianjiaAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("shopId", BaseApplication.shopID);
            httpArgs.put("consume", getIntent().getStringExtra("consume"));
            httpArgs.put("score", getIntent().getStringExtra("score"));
            httpArgs.put("payScore", song_ed.getText().toString());
            httpArgs.put("payPrice", chongzhi_ed.getText().toString());
            httpArgs.put("open", "0");

            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=score/shopupdate", httpArgs, getApplicationContext());
            return result;
        }

        @Override
        public void AfterTask(String result) {
            if (!result.equals("")) {
                NoDataBean noDataBean = JsonUtils.parseObject(AddJiFenDiXianActivity.this.context, result,
                        NoDataBean.class);
                if (noDataBean != null) {
                    // The success text is the title2 extra, chosen by the launching screen.
                    T.showShort(AddJiFenDiXianActivity.this.context, getIntent().getStringExtra("title2"));
                    finish();
                } else {
                    L.e("数据为空");
                }

            }
        }

    }


}
