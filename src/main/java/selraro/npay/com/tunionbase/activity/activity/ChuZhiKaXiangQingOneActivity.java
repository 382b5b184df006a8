/*
 * Detail screen for one recharge record: it posts the caller's "id" extra as rechargeId and fills
 * text fields from the response. These fields are the shop name, the customer, the payment method
 * label, the amount, the recharge offer, the time, the code and the total credited. Unlike the
 * requests in ChuZhiKaSecondActivity, this request carries no sign.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.fenroren.selraro.R;

import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.activity.bean.JiLuChuZhiKaOneXiangQingBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.utils.DateUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.StringUtils;

public class ChuZhiKaXiangQingOneActivity extends BaseActivity {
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
    @Override
    public int setLayout() {
        return R.layout.activity_chuzhika_xiangqing_one;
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
            // The caller must supply the "id" extra, which is sent under the key rechargeId.
            httpArgs.put("rechargeId", getIntent().getStringExtra("id"));
            result = HttpsUtils.postAsyn("?r=recording/RechargeInfo", httpArgs, context);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (!result.equals("")) {


                JiLuChuZhiKaOneXiangQingBean bean = JsonUtils.parseObject(context, result, JiLuChuZhiKaOneXiangQingBean.class);

                if (bean != null) {
                    tv2.setText(bean.getData().getShop_name());
                        // A mobile value of exactly 11 characters is shown as is; anything else,
                        // such as an empty string, shows huoomname instead.
                        if(bean.getData().getMobile().length()==11){
                            tv4.setText(bean.getData().getMobile());
                        }else{
                            tv4.setText(bean.getData().getHuoomname());
                        }
                    // pay_method "1" is labelled Alipay, and every other value is labelled WeChat.
                    if(bean.getData().getPay_method().equals("1")){
                        tv5.setText("支付宝支付:");
                    }else{
                        tv5.setText("微信支付:");
                    }
                    tv6.setText("¥ "+bean.getData().getPrice());
                    // The offer text joins the raw price and return_price strings, e.g. price
                    // "100" and return_price "20" give "充100送20".
                    tv8.setText("充"+bean.getData().getPrice()+"送"+bean.getData().getReturn_price());
                    tv10.setText(DateUtils.getDate(bean.getData().getCreate_time(),"yyyy-MM-dd HH:mm:ss"));
                    tv12.setText(bean.getData().getCode());
                    try {
                      // The total credited is price plus return_price, e.g. 100 + 20 = 120,
                      // formatted by formatDecimal; if either value fails to parse, the exception
                      // is swallowed and tv14 keeps its layout text.
                      Double d =Double.parseDouble(bean.getData().getPrice())+Double.parseDouble(bean.getData().getReturn_price());
                        tv14.setText("¥"+StringUtils.formatDecimal(d+""));
                    } catch (Exception e) {

                    }

                }


            }
        }
    }

}
