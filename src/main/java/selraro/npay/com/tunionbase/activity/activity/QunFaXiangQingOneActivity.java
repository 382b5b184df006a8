/*
 * Shows the details of one sent message record, looked up by the "id" intent extra. initView sets
 * the title and back button and starts FirshAsync, which posts the id as smsId to
 * recording/massInfo. When the reply parses, the task fills the phone number, send time, a fixed
 * count of one recipient, the cost and the message body. Fields tv1, tv3, tv5 and tv7 are bound
 * but never written here.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenroren.selraro.R;

import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.activity.bean.QJiLuQunFaXiangQingBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.utils.DateUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.StringUtils;
import selraro.npay.com.tunionbase.mybaseapp.views.LastInputEditText;

/**
 * describe：群发记录详情1
 */
public class QunFaXiangQingOneActivity extends BaseActivity {

    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.tv6)
    TextView tv6;
    @BindView(R.id.tv7)
    TextView tv7;
    @BindView(R.id.tv8)
    TextView tv8;
    /**
     * Holds the message body shown from the record's content.
     */
    @BindView(R.id.ed_2)
    LastInputEditText ed2;

    @Override
    public int setLayout() {
        return R.layout.activity_qunfa_xiangqing_one;
    }

    @Override
    public void initView() {
        titletext.setText("详情");
        tv_left.setVisibility(View.VISIBLE);
        // The request starts as soon as the view is set up; the fields stay blank until the reply
        // arrives and parses.
        new FirshAsync(this).execute();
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields to this activity once the base onCreate has finished.
        ButterKnife.bind(this);
    }

    /**
     * describe：首次请求
     */
    class FirshAsync extends BaseAsyncTask {
        public FirshAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            // The record id passed by the caller is sent as smsId; this request carries no bossId
            // and no sign entry.
            httpArgs.put("smsId", getIntent().getStringExtra("id"));

            String result = HttpsUtils.postAsyn("?r=recording/massInfo", httpArgs, context);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            // An empty reply is skipped, and so is one that does not parse, leaving all fields
            // blank.
            if (!result.equals("")) {
                QJiLuQunFaXiangQingBean bean = JsonUtils.parseObject(context, result, QJiLuQunFaXiangQingBean.class);
                if (bean != null) {
                    tv2.setText(bean.getData().getMobile());
                    // create_time is formatted with the date-and-time pattern, for example 2 March
                    // at 09:05:07 shows as year-03-02 09:05:07.
                    tv4.setText(DateUtils.getDate(bean.getData().getCreate_time(), "yyyy-MM-dd HH:mm:ss"));
                    // The recipient count is fixed at one; sms_num from the reply is not used
                    // here.
                    tv6.setText("1位");
                    // sms_money is turned into a string, formatted by StringUtils.formatDecimal,
                    // and shown after a ¥ sign.
                    tv8.setText("¥" + StringUtils.formatDecimal(bean.getData().getSms_money() + ""));
                    ed2.setText(bean.getData().getContent());
                }
            }
        }
    }
}
