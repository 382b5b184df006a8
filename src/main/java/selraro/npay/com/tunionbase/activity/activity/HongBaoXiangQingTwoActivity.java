/*
 * Shows the details of a payment that used a red packet. The record id arrives as the "id" Intent
 * extra. Opening the screen starts FirshAsync, which posts the id to the recording/RedUseInfo
 * endpoint off the UI thread. AfterTask parses the reply into JiLuHongBaoTwoXiangQingBean and
 * writes the even-numbered TextViews and tv88. These show shop name, customer, total, discount
 * amount, payment split, amount paid, time, codes, table, remark and a discount rate. The
 * odd-numbered and tv77 fields are bound but never written here.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.fenroren.selraro.R;

import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.activity.bean.JiLuHongBaoTwoXiangQingBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.utils.DateUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.StringUtils;

public class HongBaoXiangQingTwoActivity extends BaseActivity {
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
        return R.layout.activity_hongbao_xiangqing_two;
    }

    @Override
    public void initView() {
        titletext.setText("详情");
        tv_left.setVisibility(View.VISIBLE);
        // The request runs once, when the views are set up.
        new FirshAsync(this).execute();
    }

    class FirshAsync extends BaseAsyncTask {

        public FirshAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {

            LinkedHashMap<String, String> hashmapnew = HttpsUtils.getNewHashMap();
            // The record id must come in the "id" extra. It is sent as rgId.
            hashmapnew.put("rgId", getIntent().getStringExtra("id"));

            String result = HttpsUtils.postAsyn("?r=recording/RedUseInfo", hashmapnew, context);
            return result;

        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            // An empty response leaves the layout's own text in place. A null parse result is
            // skipped the same way.
            if (!result.equals("")) {
                JiLuHongBaoTwoXiangQingBean jsonobjext = JsonUtils.parseObject(context, result, JiLuHongBaoTwoXiangQingBean.class);
                if (jsonobjext != null) {
                    tv2.setText(jsonobjext.getData().getShop_name());
                    // The mobile is shown only when exactly eleven characters long; any other length
                    // shows huoomname.
                    if (jsonobjext.getData().getMobile().length()==11){
                        tv4.setText(jsonobjext.getData().getMobile());
                    }else {
                        tv4.setText(jsonobjext.getData().getHuoomname());
                    }
                    // Total price and youhui are both shown after a yuan sign, as sent.
                    tv6.setText("¥ " + jsonobjext.getData().getTotal_price());
                    tv8.setText("¥ " + jsonobjext.getData().getYouhui());
                    // Only pay_method "1" labels the online part as Alipay. Any other value labels
                    // it WeChat. Both forms list the balance part (diyong) first and then
                    // actually_pay.
                    if (jsonobjext.getData().getPay_method().equals("1")){
                        tv10.setText("余额: ¥ "+jsonobjext.getData().getDiyong()+" | 支付宝:¥ "+jsonobjext.getData().getActually_pay());
                    }else {
                        tv10.setText("余额: ¥ "+jsonobjext.getData().getDiyong()+" | 微信:¥ "+jsonobjext.getData().getActually_pay());
                    }
                    // actually_pay appears twice: in the split above and on its own here.
                    tv12.setText("¥ " + jsonobjext.getData().getActually_pay());

                    // create_time is formatted by DateUtils.getDate with a full date-and-time
                    // pattern.
                    tv14.setText(DateUtils.getDate(jsonobjext.getData().getCreate_time(),"yyyy-MM-dd HH:mm:ss"));
                    tv16.setText(jsonobjext.getData().getCode());
                    tv18.setText(jsonobjext.getData().getZhuohao());
                    tv20.setText(jsonobjext.getData().getRemark());
                    tv22.setText(jsonobjext.getData().getDo_code());
                    // Any parse or format failure is caught and ignored, so tv88 keeps its earlier
                    // text. This covers a non-numeric discount such as "abc".
                    try {
                        // Values of 0 or less and 100 or more both count as no discount. For
                        // example, "0" and "100" show "无折扣", while "85" goes to the else branch.
                        if (Double.parseDouble(jsonobjext.getData().getDiscount())<=0|| Double.parseDouble(jsonobjext.getData().getDiscount())>=100){
                            tv88.setText("无折扣");
                        }else {
                            // In range, the discount is formatted by StringUtils.formatDecimalTwo
                            // and shown with the 折 suffix.
                            String cc= StringUtils.formatDecimalTwo(jsonobjext.getData().getDiscount());
                            tv88.setText(cc+"折");
                        }
                    }catch (Exception e){

                    }

                }
            }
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
}
