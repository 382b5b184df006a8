/*
 * Shows the details of one coupon or balance payment record. initView sets the title, shows the
 * left title-bar view and starts FirshAsync. FirshAsync posts the record id from the launching
 * intent to the recording/CouponUseInfo endpoint. AfterTask parses the reply into
 * JiLUYouHuiQuanXiangQingTowBean and writes its data into the even-numbered text views and tv88.
 * An empty reply or a null bean leaves every view as the layout set it.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.fenroren.selraro.R;

import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.activity.bean.JiLUYouHuiQuanXiangQingTowBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.utils.DateUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.StringUtils;

/**
 * 优惠券消费及余额消费详情
 */
public class YouHuiQuanXiangQingTwoActivity extends BaseActivity {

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
    @BindView(R.id.tv9)
    TextView tv9;
    @BindView(R.id.tv10)
    TextView tv10;
    @BindView(R.id.tv11)
    TextView tv11;
    @BindView(R.id.tv12)
    TextView tv12;
    @BindView(R.id.tv13)
    TextView tv13;
    @BindView(R.id.tv14)
    TextView tv14;
    @BindView(R.id.tv15)
    TextView tv15;
    @BindView(R.id.tv16)
    TextView tv16;
    @BindView(R.id.tv17)
    TextView tv17;
    @BindView(R.id.tv18)
    TextView tv18;
    @BindView(R.id.tv19)
    TextView tv19;
    @BindView(R.id.tv20)
    TextView tv20;
    @BindView(R.id.tv21)
    TextView tv21;
    @BindView(R.id.tv22)
    TextView tv22;
    @BindView(R.id.tv77)
    TextView tv77;
    @BindView(R.id.tv88)
    TextView tv88;

    @Override
    public int setLayout() {
        return R.layout.activity_youhuiquan_xiangqing_two;
    }

    @Override
    public void initView() {
        titletext.setText("详情");
        tv_left.setVisibility(View.VISIBLE);

        // requestOnce and the refresh hooks are empty, so this is the only place the record is
        // loaded.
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

    class FirshAsync extends BaseAsyncTask {

        /**
         * Clears the inherited dialogIsOpen flag before the task is executed.
         */
        public FirshAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;

        }

        @Override
        public String doInTask(String[] args) {
            LinkedHashMap<String, String> pars = HttpsUtils.getNewHashMap();
            // getIntent() resolves to the outer activity, so the id is the extra the launching
            // intent carried.
            pars.put("id", getIntent().getStringExtra("id"));
            String json = HttpsUtils.postAsyn("?r=recording/CouponUseInfo", pars, YouHuiQuanXiangQingTwoActivity.this.context);
            return json;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            // An empty reply skips parsing entirely, so no view is written.
            if (!result.equals("")) {
                JiLUYouHuiQuanXiangQingTowBean bean = JsonUtils.parseObject(YouHuiQuanXiangQingTwoActivity.this.context, result, JiLUYouHuiQuanXiangQingTowBean.class);
                if (bean != null) {
                    tv2.setText(bean.getData().getShop_name());
                    // An eleven-character mobile value is shown as is. Any other length shows the
                    // member name instead.
                    if(bean.getData().getMobile().length()==11){
                        tv4.setText(bean.getData().getMobile());
                    }else{
                        tv4.setText(bean.getData().getHuoomname());
                    }

                    tv6.setText("¥ " + bean.getData().getTotal_price());
                    // Builds the threshold text from man and youhui, e.g. man 100 and youhui 10
                    // give "满100减10".
                    tv8.setText("满" + bean.getData().getMan() + "减" + bean.getData().getYouhui());
                    // Only the exact string "1" labels the second amount as 支付宝, and every other
                    // value, e.g. "2", labels it 微信. The diyong part comes first in both cases, so
                    // diyong 5 and actually_pay 20 with method "1" give "余额: ¥ 5 | 支付宝:¥ 20".
                    if (bean.getData().getPay_method().equals("1")) {
                        tv10.setText("余额: ¥ " + bean.getData().getDiyong() + " | 支付宝:¥ " + bean.getData().getActually_pay());
                    } else {
                        tv10.setText("余额: ¥ " + bean.getData().getDiyong() + " | 微信:¥ " + bean.getData().getActually_pay());
                    }

                    tv12.setText("¥ " + bean.getData().getActually_pay());
                    // create_time is handed to DateUtils.getDate with a full date-and-seconds
                    // pattern.
                    tv14.setText(DateUtils.getDate(bean.getData().getCreate_time(), "yyyy-MM-dd HH:mm:ss"));
                    tv16.setText(bean.getData().getCode());
                    tv18.setText(bean.getData().getZhuohao());
                    tv20.setText(bean.getData().getRemark());
                    tv22.setText(bean.getData().getDo_code());

                    // The discount is parsed as a double. Values at or below 0 or at or above 100,
                    // e.g. "0" or "100", show "无折扣", while "85" shows formatDecimalTwo("85")
                    // followed by "折". A value that does not parse throws NumberFormatException,
                    // which the catch absorbs, and tv88 keeps its previous text.
                    try{
                        if(Double.parseDouble(bean.getData().getDiscount())<=0
                                ||Double.parseDouble(bean.getData().getDiscount())>=100){
                            tv88.setText("无折扣");
                        }else{
                            tv88.setText(StringUtils.formatDecimalTwo(bean.getData().getDiscount())+"折");
                        }
                    }catch (Exception e){

                    }

                }

            }

        }
    }
}
