/*
 * Shows two summary lines for the shop's score rules: earning (consume, score) and redemption
 * (payScore, payPrice). Each time the screen resumes, a background task fetches the same signed
 * score/shopinfo data and refreshes both texts. Click handlers on the two rows are attached only
 * after a successful parse, so taps before the first reply do nothing. The earning row opens
 * JiFenActivity with the redemption pair, and the redemption row opens JiFenDiXianActivity with
 * the earning pair.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenroren.selraro.R;

import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.activity.bean.JiFenBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.StringUtils;

public class JiFenFirstActivity extends BaseActivity {

    /**
     * Earning-rule text, blank when consume and score are both "0".
     */
    @BindView(R.id.jifen_guize)
    TextView jifen_guize;
    /**
     * Redemption-rule text, blank when payPrice and payScore are both "0".
     */
    @BindView(R.id.jifen_dixian)
    TextView jifen_dixian;
    @BindView(R.id.jifen_guize_lin)
    LinearLayout jifen_guize_lin;
    @BindView(R.id.jifen_dixian_lin)
    LinearLayout jifen_dixian_lin;

    /**
     * The click listeners read this field when tapped, not when created, so they always pass the
     * values from the latest successful reply.
     */
    JiFenBean bean;
    @Override
    public int setLayout() {
        return R.layout.activity_jifen_first;
    }

    @Override
    public void initView() {
        tv_left.setVisibility(View.VISIBLE);
        titletext.setText("积分");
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

    /**
     * Rerunning on every resume picks up changes saved on the detail screens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        new FirstAsync(this).execute();
    }

    @Override
    public void requestAlways() {

    }

    class FirstAsync extends BaseAsyncTask {
        public FirstAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            // shopId is added before signing and sign after, matching the other shopinfo request.
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("shopId", BaseApplication.shopID);
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=score/shopinfo", httpArgs, getApplicationContext());
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e("--------------------------------------");
            L.e(result);
            // An empty reply changes nothing on screen and leaves any earlier listeners in place.
            if (!result.equals("")) {
                JiFenBean parsed = JsonUtils.parseObject(context, result, JiFenBean.class);
                if (parsed != null) {
                    // Assigned only for a non-null parse, so a failed parse keeps the previous
                    // values for the listeners.
                    bean = parsed;
                    if(bean.getData().getConsume().equals("0")&&bean.getData().getScore().equals("0")){
                        jifen_guize.setText("");
                    }else{
                        // For example, consume "10" and score "1" give the prefix, the formatted
                        // 10, the middle text, 1 and the suffix.
                        jifen_guize.setText("每消费"+StringUtils.formatDecimal(bean.getData().getConsume())+"元,奖励"+bean.getData().getScore()+"积分");
                    }
                    if(bean.getData().getPayPrice().equals("0")&&bean.getData().getPayScore().equals("0")){
                        jifen_dixian.setText("");
                    }else{
                        jifen_dixian.setText(bean.getData().getPayScore()+"积分抵用"+StringUtils.formatDecimal(bean.getData().getPayPrice())+"元");
                    }


                    // Listeners are reattached on each successful reply, replacing the earlier
                    // ones.
                    jifen_guize_lin.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent in= new Intent(JiFenFirstActivity.this,JiFenActivity.class);
                            in.putExtra("payScore",bean.getData().getPayScore());
                            in.putExtra("payPrice",bean.getData().getPayPrice());
                            startActivity(in);
                        }
                    });
                    jifen_dixian_lin.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent in= new Intent(JiFenFirstActivity.this,JiFenDiXianActivity.class);
                            in.putExtra("consume",bean.getData().getConsume());
                            in.putExtra("score",bean.getData().getScore());
                            startActivity(in);
                        }
                    });
                }else{
                    L.e("数据为空");
                }

            }
        }
    }
}
