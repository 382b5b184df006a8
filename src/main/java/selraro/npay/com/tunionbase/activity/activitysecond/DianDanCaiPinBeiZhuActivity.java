/*
 * Shows and edits a list of tags that the server stores as one ';'-separated string. Each onResume
 * runs BiaoQianAsync, which fetches that string into shengHebaoCunBean and calls flushFl to draw
 * one view per tag with a delete button. Adding a tag goes through EditTextActivity under request
 * 77. Both adding and deleting change the string in place, redraw the tags, then send the whole
 * string back with saveBiaoQianAsync. The action and shop ID for both requests come from this
 * screen's launching Intent.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.nex3z.flowlayout.FlowLayout;
import com.fenroren.selraro.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import selraro.npay.com.tunionbase.activity.activity.EditTextActivity;
import selraro.npay.com.tunionbase.activity.bean.ShengHebaoCunBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseBean;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;

public class DianDanCaiPinBeiZhuActivity extends BaseActivity {

    LayoutInflater layoutInflater;

    @BindView(R.id.fl_biaoqian)
    FlowLayout fl_biaoqian;

    @BindView(R.id.lin)
    RelativeLayout lin;

    @Override
    public int setLayout() {
        return R.layout.activity_diandan_caipin_beizhu;
    }

    @Override
    public void initView() {
        layoutInflater = LayoutInflater.from(this);
        titletext.setText("设置标签");
        tv_left.setVisibility(View.VISIBLE);

        tv_right.setText("添加");
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(DianDanCaiPinBeiZhuActivity.this, EditTextActivity.class);
                in.putExtra("type", "3");
                in.putExtra("text","");
                // Request code 77 is handled in onActivityResult, and the editor starts with empty
                // text.
                startActivityForResult(in, 77);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 77 && resultCode == RESULT_OK) {
            // Until a fetch has produced a bean, the new text is dropped with a toast and nothing
            // is saved.
            if (shengHebaoCunBean==null) {
                selraro.npay.com.tunionbase.mybaseapp.utils.T.showShort(context,"请求数据中");
            } else {
                // Adds a ';' only when tags already exist: "a;b" plus "c" becomes "a;b;c", while
                // an empty string simply becomes "c". Empty text is not appended to an existing
                // list.
                if (shengHebaoCunBean.getData().getDt().isEmpty()) {
                    shengHebaoCunBean.getData().setDt(data.getStringExtra("text"));
                } else if (!data.getStringExtra("text").isEmpty()) {
                    shengHebaoCunBean.getData().setDt(shengHebaoCunBean.getData().getDt()+";"+data.getStringExtra("text"));
                }
                flushFl();

                //请求
                new saveBiaoQianAsync(this).execute(shengHebaoCunBean.getData().getDt());
            }
        }
    }

    /**
     * Null until BiaoQianAsync assigns the parsed reply. It stays null if that parse gives null.
     */
    ShengHebaoCunBean shengHebaoCunBean;

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches again on each resume, so the tags are reloaded whenever the screen comes back
        // into view.
        new BiaoQianAsync(this).execute();
    }

    int count = 0;

    /**
     * Rebuilds all tag views from the string each time. Empty pieces, such as those in "a;;b" or
     * after a trailing ';', get no view. lin is shown only when no tag view was added.
     */
    private void flushFl() {
        fl_biaoqian.removeAllViews();
        String[] strs = shengHebaoCunBean.getData().getDt().split(";");

        for (String s : strs) {
            if (!s.isEmpty()) {
                View vii = layoutInflater.inflate(R.layout.beizhu_item4, null);
                TextView tv = (TextView) vii.findViewById(R.id.tv1);
                ImageView dele_btn = (ImageView) vii.findViewById(R.id.dele_btn);
                tv.setText(s);
                dele_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes one whole tag equal to s and keeps the other pieces. For
                        // example, deleting "b" from "a;b;c" gives "a;c", and deleting "c"
                        // gives "a;b".
                        shengHebaoCunBean.getData().setDt(removeTag(shengHebaoCunBean.getData().getDt(), s));
                        flushFl();
                        new saveBiaoQianAsync(DianDanCaiPinBeiZhuActivity.this).execute(shengHebaoCunBean.getData().getDt());
                    }
                });
                fl_biaoqian.addView(vii);
            }
        }
        if (fl_biaoqian.getChildCount() > 0) {
            lin.setVisibility(View.GONE);
        } else {
            lin.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Limit -1 keeps empty pieces, so the separators around them survive the join.
     * List.remove(Object) drops only the first equal piece, so removing "a" from "a;b;a" gives
     * "b;a".
     */
    private static String removeTag(String dt, String tag) {
        List<String> parts = new ArrayList<>(Arrays.asList(dt.split(";", -1)));
        parts.remove(tag);
        return TextUtils.join(";", parts);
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
     * Sends the current tag string to the server after each add or delete.
     */
    class saveBiaoQianAsync extends BaseAsyncTask {
        public saveBiaoQianAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("action", getIntent().getStringExtra("action"));
            // String.replace makes a single left-to-right pass: "a;;b" becomes "a;b", but ";;;"
            // becomes ";;".
            httpArgs.put("dt", params[0].replace(";;",";"));
            httpArgs.put("shopIdCash", getIntent().getStringExtra("shopId"));

            // The signature is computed over the other arguments before 'sign' itself is added, so
            // this order must be kept.
            String sign = MD5Utils.getVerify(httpArgs);

            httpArgs.put("sign", sign);

            String result = HttpsUtils.postAsyn("?r=userh/setcash", httpArgs, getApplicationContext());
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            // An empty reply is skipped without parsing.
            if (!result.equals("")) {
                BaseBean bean = JsonUtils.parseObject(DianDanCaiPinBeiZhuActivity.this, result, BaseBean.class);
            }
        }
    }


    class BiaoQianAsync extends BaseAsyncTask {
        public BiaoQianAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("action", getIntent().getStringExtra("action"));
            httpArgs.put("shopIdCash", getIntent().getStringExtra("shopId"));

            String sign = MD5Utils.getVerify(httpArgs);

            httpArgs.put("sign", sign);

            String result = HttpsUtils.postAsyn("?r=userh/getcash", httpArgs, getApplicationContext());
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (!result.equals("")) {
                // Assigned even when the parse gives null. onActivityResult then refuses to add
                // tags until a later fetch succeeds.
                shengHebaoCunBean = JsonUtils.parseObject(DianDanCaiPinBeiZhuActivity.this, result, ShengHebaoCunBean.class);

                if (shengHebaoCunBean != null) {
                    flushFl();
                }
            }
        }
    }


}
