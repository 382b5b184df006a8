/*
 * Shows and edits two service settings of one shop, a countdown in seconds and a content text; the
 * shop comes from the "shopname" and "shopid" extras. initView starts SettingAsync, which loads
 * the current values into second, content and the two labels, and only after that makes the two
 * rows clickable. Each row opens an editor screen for a result. When an editor returns,
 * onActivityResult updates the stored value and its label and saves both settings at once with
 * SureAsync, so every change is saved immediately. The fields second and content carry the values
 * between loading, editing and saving.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenroren.selraro.R;

import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.activity.bean.FuWuSettingBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseBean;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;

public class FuWuSettingActivity extends BaseActivity {

    LayoutInflater layoutInflater;
    @BindView(R.id.lin1)
    LinearLayout lin1;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.lin2)
    LinearLayout lin2;
    @BindView(R.id.tv2)
    TextView tv2;

    /**
     * Countdown in seconds, kept as a string. It is passed to the time chooser and sent as
     * "countdown"; "30" applies until the load replaces it.
     */
    String second = "30";
    /**
     * Mirrors tv2's text. SureAsync sends tv2's text, so this field and the label are kept equal
     * on load and on each edit result.
     */
    String content = "";


    @Override
    public int setLayout() {
        return R.layout.activity_fuwu_setting;
    }

    @Override
    public void initView() {
        titletext.setText(getIntent().getStringExtra("shopname"));
        tv_left.setVisibility(View.VISIBLE);
        new SettingAsync(FuWuSettingActivity.this).execute();

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 789 is the request code that lin1's click uses. For example, "120" becomes the
        // two-minute label. A value outside the six cases leaves tv1 unchanged, but second still
        // holds it and it is saved.
        if (requestCode == 789 && resultCode == RESULT_OK) {
            second = data.getStringExtra("second");
            switch (second) {
                case "30":
                    tv1.setText("30秒");
                    break;
                case "60":
                    tv1.setText("1分钟");
                    break;
                case "120":
                    tv1.setText("2分钟");
                    break;
                case "180":
                    tv1.setText("3分钟");
                    break;
                case "240":
                    tv1.setText("4分钟");
                    break;
                case "300":
                    tv1.setText("5分钟");
                    break;
            }
            new SureAsync(FuWuSettingActivity.this).execute();
        }
        // 456 is the request code that lin2's click uses. The label is set before SureAsync
        // starts, because the save reads the content from tv2.
        if (requestCode == 456 && resultCode == RESULT_OK) {
            content = data.getStringExtra("content");
            tv2.setText(content);
            new SureAsync(FuWuSettingActivity.this).execute();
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


    class SettingAsync extends BaseAsyncTask {

        public SettingAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("bossId", BaseApplication.userID);
            // The shop id is read from the Intent each time a request is built, not stored in a
            // field.
            httpArgs.put("shopId", getIntent().getStringExtra("shopid"));

            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=recording/shopServiceShow", httpArgs, context);
            L.e(result);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e("result:" + result);
            if (!result.equals("")) {
                FuWuSettingBean bean = JsonUtils.parseObject(context, result, FuWuSettingBean.class);
                if (bean != null) {
                    tv2.setText(bean.getData().getService_content());
                    // The integer countdown becomes a string through concatenation, so 60 becomes
                    // "60", the same form that onActivityResult switches on.
                    second = bean.getData().getCountdown() + "";
                    content = bean.getData().getService_content();
                    // Maps seconds to a display label. A countdown outside these six values leaves
                    // tv1 with its layout text.
                    switch (bean.getData().getCountdown()) {
                        case 30:
                            tv1.setText("30秒");
                            break;
                        case 60:
                            tv1.setText("1分钟");
                            break;
                        case 120:
                            tv1.setText("2分钟");
                            break;
                        case 180:
                            tv1.setText("3分钟");
                            break;
                        case 240:
                            tv1.setText("4分钟");
                            break;
                        case 300:
                            tv1.setText("5分钟");
                            break;
                    }
                    // The rows get listeners only after a successful load, so tapping them before
                    // the data arrives does nothing. Each click passes the current value, so the
                    // editor opens showing what is displayed.
                    lin1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent in = new Intent(FuWuSettingActivity.this, ChooseFuWuTimeActivity.class);
                            in.putExtra("second", second);
                            startActivityForResult(in, 789);

                        }
                    });

                    lin2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            Intent in = new Intent(FuWuSettingActivity.this, FuWuSettingEditActivity.class);
                            in.putExtra("content", content);
                            startActivityForResult(in, 456);

                        }
                    });


                } else {
                    L.e("数据为空");
                }

            }

        }

    }


    class SureAsync extends BaseAsyncTask {

        public SureAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("bossId", BaseApplication.userID);
            httpArgs.put("shopId", getIntent().getStringExtra("shopid"));
            // Sends the last value chosen or loaded. Before the load finishes this is the default
            // "30".
            httpArgs.put("countdown", second);
            // The content comes from the label rather than from the content field; both hold the
            // same text after a load or an edit.
            httpArgs.put("content", tv2.getText().toString());
            // The signature covers bossId, shopId, countdown and content in that order, and is
            // computed before "sign" is added.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=recording/shopServiceSet", httpArgs, context);
            L.e(result);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            if (!result.equals("")) {
                BaseBean bean = JsonUtils.parseObject(context, result, BaseBean.class);
                // Any reply that parses into a BaseBean shows the success toast; no field of it is
                // checked.
                if (bean != null) {
                    selraro.npay.com.tunionbase.mybaseapp.utils.T.showShort(context, "设置成功");
                } else {
                    L.e("数据为空");
                }

            }

        }

    }
}
