/*
 * A form screen for a top-up offer with two amounts: how much is topped up and how much is given
 * back. Only the exact type "2" opens edit mode; any other value, or no extra at all, is treated
 * as add. The confirm tap runs SaveAsync, which builds and signs the request in the background and
 * closes the screen once the reply parses.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.fenroren.selraro.R;

import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseBean;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;

/**
 * describe：储值卡充值活动(充多少送多少)
 * type "1" 添加(带 shopid)，type "2" 编辑(带 fvid、原充值金额 input1、原赠送金额 input2)
 */
public class AddActiveActivity extends BaseActivity {
    @BindView(R.id.ed_chongzhi)
    EditText ed_chongzhi;
    @BindView(R.id.ed_fanli)
    EditText ed_fanli;
    @BindView(R.id.btn_sure)
    TextView btn_sure;

    /**
     * Read once in initView. doInTask and AfterTask check it again to choose the endpoint and the
     * message.
     */
    String type;

    @Override
    public int setLayout() {
        return R.layout.activity_add_active;
    }

    @Override
    public void initView() {
        tv_left.setVisibility(View.VISIBLE);
        type = getIntent().getStringExtra("type");
        if ("2".equals(type)) {
            titletext.setText("编辑活动");
            ed_chongzhi.setText(getIntent().getStringExtra("input1"));
            ed_fanli.setText(getIntent().getStringExtra("input2"));
        } else {
            titletext.setText("添加活动");
        }
    }

    @Override
    public void setClick() {
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only blankness after trimming is checked; the trimmed text is sent as it is.
                if (ed_chongzhi.getText().toString().trim().equals("")) {
                    T.showShort(context, "请输入充值金额");
                } else if (ed_fanli.getText().toString().trim().equals("")) {
                    T.showShort(context, "请输入赠送金额");
                } else {
                    new SaveAsync(AddActiveActivity.this).execute();
                }
            }
        });
    }

    class SaveAsync extends BaseAsyncTask {
        public SaveAsync(Activity activity) {
            super(activity);
            this.dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            // The LinkedHashMap keeps insertion order: the id first, then recharge and
            // return_money, with sign added last.
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            String action;
            if ("2".equals(type)) {
                // The intent extras are read here, when the request is built, rather than in
                // initView.
                httpArgs.put("fvId", getIntent().getStringExtra("fvid"));
                action = "?r=merchant/FavourableEdit";
            } else {
                httpArgs.put("shopId", getIntent().getStringExtra("shopid"));
                action = "?r=merchant/FavourableAdd";
            }
            httpArgs.put("recharge", ed_chongzhi.getText().toString().trim());
            httpArgs.put("return_money", ed_fanli.getText().toString().trim());
            // The signature is computed before sign is put into the map, so it covers only the
            // three fields above.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            return HttpsUtils.postAsyn(action, httpArgs, getApplicationContext());
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            // Success means a non-null parse result. Otherwise no message is shown here and the
            // screen stays open for another try.
            BaseBean bean = JsonUtils.parseObject(context, result, BaseBean.class);
            if (bean != null) {
                T.showShort(context, "2".equals(type) ? "修改成功" : "添加成功");
                finish();
            }
        }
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
