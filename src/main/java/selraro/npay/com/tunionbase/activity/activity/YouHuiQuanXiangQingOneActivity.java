/*
 * Shows the details of one coupon record. initView sets the title and starts FirshAsync, which
 * posts the "id" extra as smsId. FirshAsync parses the response into
 * JiLUYouHuiQuanXiangQingOneBean and fills the text views. A mobile value of "0" hides the phone
 * row. The exact start and end pair "0" and "4294967295" shows long-term validity text, and any
 * other pair is shown as two dates that getStrTime converts from epoch seconds.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.fenroren.selraro.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.activity.bean.JiLUYouHuiQuanXiangQingOneBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.utils.DateUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.StringUtils;

public class YouHuiQuanXiangQingOneActivity extends BaseActivity {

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
    @BindView(R.id.tv11)
    TextView tv11;
    @BindView(R.id.tv22)
    TextView tv22;
    @BindView(R.id.tv33)
    TextView tv33;
    @BindView(R.id.tv44)
    TextView tv44;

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
    public void setClick() {

    }

    @Override
    public int setLayout() {
        return R.layout.activity_youhuiquan_xiangqing_one;
    }

    @Override
    public void initView() {
        titletext.setText("详情");
        tv_left.setVisibility(View.VISIBLE);

        new FirshAsync(this).execute();
    }

    class FirshAsync extends BaseAsyncTask {
        public FirshAsync(Activity activity) {
            super(activity);
            // dialogIsOpen is set to false before the task runs, and this class never reads it.
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> postHashMap = HttpsUtils.getNewHashMap();
            // The server looks up the record by smsId, whose value comes from the "id" extra that
            // the caller passes in.
            postHashMap.put("smsId", getIntent().getStringExtra("id"));
            String url = "?r=recording/couponInfo";
            String result = HttpsUtils.postAsyn(url, postHashMap, context);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            // An empty result leaves every view at its layout default.
            if (!result.equals("")) {
                JiLUYouHuiQuanXiangQingOneBean jiLUYouHuiQuanXiangQingBean = JsonUtils.parseObject(context, result, JiLUYouHuiQuanXiangQingOneBean.class);
                if (jiLUYouHuiQuanXiangQingBean != null) {
                    //手机号
                    if (jiLUYouHuiQuanXiangQingBean.getData().getMobile().equals("0")) {
                        tv1.setVisibility(View.GONE);
                        tv2.setVisibility(View.GONE);
                    } else {
                        tv2.setText(jiLUYouHuiQuanXiangQingBean.getData().getMobile());
                    }
                    tv4.setText(DateUtils.getDate(jiLUYouHuiQuanXiangQingBean.getData().getCreate_time(), "yyyy-MM-dd HH:mm:ss"));
                    tv6.setText(jiLUYouHuiQuanXiangQingBean.getData().getSms_num() + "位");
                    // The money is shown exactly as the string sent by the server, with no
                    // formatting, unlike tv11 and tv33.
                    tv8.setText("¥" + jiLUYouHuiQuanXiangQingBean.getData().getSms_money());

                    // Double.valueOf throws NumberFormatException on non-numeric text, which would
                    // stop the rest of the fields from being filled.
                    tv11.setText("¥ " + StringUtils.formatDecimal(Double.valueOf(jiLUYouHuiQuanXiangQingBean.getData().getOffset_amount())));


                    String startTimes = jiLUYouHuiQuanXiangQingBean.getData().getStart_time();
                    String endTime = jiLUYouHuiQuanXiangQingBean.getData().getEnd_time();
                    // Only this exact pair of strings selects the long-term text. For example,
                    // start "0" with any other end value shows two dates instead.
                    if (startTimes.equals("0") && endTime.equals("4294967295")) {
                        tv22.setText("长期有效");
                        tv44.setText("");
                        // tv44 is cleared and hidden because there is no end date to show.
                        tv44.setVisibility(View.GONE);
                    } else {
                        tv22.setText("期限" + getStrTime(startTimes));
                        tv44.setText("至" + getStrTime(endTime));
                        // tv44 is made visible again here because a view, once hidden, does not
                        // come back on its own.
                        tv44.setVisibility(View.VISIBLE);
                    }
                    //使用条件
                    tv33.setText("满" + StringUtils.formatDecimal(Double.valueOf(jiLUYouHuiQuanXiangQingBean.getData().getCondition_money())) + "元使用");

                }
            }

        }
    }


    /**
     * The server sends seconds, which are multiplied by 1000 to get milliseconds. For example,
     * "86400" becomes 86,400,000 ms, formatted in the default time zone as 1970-01-02 in UTC.
     * Long.valueOf throws on non-numeric input. A new SimpleDateFormat is created on each call, so
     * no formatter is shared between calls.
     */
    private static String getStrTime(String cc_time) {
        String re_StrTime = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        long lcc_time = Long.valueOf(cc_time);
        re_StrTime = sdf.format(new Date(lcc_time * 1000L));
        return re_StrTime;
    }
}
