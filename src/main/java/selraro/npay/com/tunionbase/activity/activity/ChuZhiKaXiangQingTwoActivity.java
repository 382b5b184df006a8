/*
 * Detail screen for one spending record: it posts the caller's "id" extra to the ReduceInfo
 * endpoint and fills text fields from the response. The fields are the shop, the customer, the
 * total, the offer applied, the split between balance and Alipay or WeChat, the amount actually
 * paid, the time, several record fields and the discount. The offer and discount texts are derived
 * from the response values and fall back to "无" or "无折扣".
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.fenroren.selraro.R;

import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.activity.bean.JiLuChuZhiKaTwoXiangQingBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.utils.DateUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.StringUtils;

public class ChuZhiKaXiangQingTwoActivity extends BaseActivity {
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
        return R.layout.activity_chuzhika_xiangqing_two;
    }

    @Override
    public void initView() {
        titletext.setText("详情");
        tv_left.setVisibility(View.VISIBLE);
        // The request runs once, from initView, so the screen does not reload on resume.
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

        public FirshAsync(Activity activity) {
            super(activity);
            this.dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            String result;
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("id", getIntent().getStringExtra("id"));
            result = HttpsUtils.postAsyn("?r=recording/ReduceInfo", httpArgs, context);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (!result.equals("")) {


                JiLuChuZhiKaTwoXiangQingBean bean = JsonUtils.parseObject(context, result, JiLuChuZhiKaTwoXiangQingBean.class);

                if (bean != null) {
                    tv2.setText(bean.getData().getShop_name());
                    // A mobile value of exactly 11 characters is shown; anything else shows
                    // huoomname.
                    if(bean.getData().getMobile().length()==11){
                        tv4.setText(bean.getData().getMobile());
                    }else{
                        tv4.setText(bean.getData().getHuoomname());
                    }

                    tv6.setText("¥ "+bean.getData().getTotal_price());
                    // The values are compared as strings: when man equals youhui only the amount
                    // is shown, otherwise e.g. man "100" and youhui "10" give "满100减10"; "10" and
                    // "10.00" count as different.
                    if(bean.getData().getMan().equals(bean.getData().getYouhui())){
                        tv8.setText("¥ "+bean.getData().getYouhui());
                    }else {
                        tv8.setText("满" + bean.getData().getMan() + "减" + bean.getData().getYouhui());
                    }
                    // Overrides the offer text with "无" when youhui parses to zero; a parse
                    // failure leaves the text set above.
                    try {
                        if(Double.parseDouble(bean.getData().getYouhui())==0){
                            tv8.setText("无");
                        }
                    } catch (Exception e) {

                    }

                    // pay_method "1" labels the non-balance part Alipay, and every other value
                    // labels it WeChat; diyong is shown as the balance part.
                    if(bean.getData().getPay_method().equals("1")){
                        tv10.setText("余额: ¥ "+bean.getData().getDiyong()+" | 支付宝:¥ "+bean.getData().getActually_pay() );
                    }else{
                        tv10.setText("余额: ¥ "+bean.getData().getDiyong()+" | 微信:¥ "+bean.getData().getActually_pay());
                    }
                    tv12.setText("¥ "+bean.getData().getActually_pay());
                    tv14.setText(DateUtils.getDate(bean.getData().getCreate_time(),"yyyy-MM-dd HH:mm:ss"));
                    tv16.setText(bean.getData().getCode());
                    tv18.setText(bean.getData().getZhuohao());
                    tv20.setText(bean.getData().getRemark());
                    tv22.setText(bean.getData().getDo_code());
                    try {
                        // Discounts of 0 or less, or 100 or more, show "无折扣"; e.g. "85" lies
                        // inside the range, so it is passed to formatDecimalTwo and followed by
                        // "折". A parse failure leaves tv88 unchanged.
                        if(Double.parseDouble(bean.getData().getDiscount())<=0||Double.parseDouble(bean.getData().getDiscount())>=100){
                            tv88.setText("无折扣");
                        }else{
                            tv88.setText(StringUtils.formatDecimalTwo(bean.getData().getDiscount())+"折");
                        }

                    } catch (Exception e) {

                    }

                }


            }
        }
    }

}
