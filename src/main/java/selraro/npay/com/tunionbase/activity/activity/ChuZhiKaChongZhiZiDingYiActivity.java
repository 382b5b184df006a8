/*
 * Shows a custom top-up amount taken from the launching Intent. One tap of the pay button places a
 * recharge order and then pays it, using two chained background requests. FirstAsync posts the
 * order built from the guestId, shopId, chong and song extras. Its AfterTask hands the returned
 * indentId to SecondAsync, which posts the payment. Only after that second response parses does
 * paySuccexx open ChuZhiKaChongZhiActivity for the same shop, and every value the flow sends comes
 * from Intent extras.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.fenroren.selraro.R;

import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.activity.bean.ChuZhiKaZhongZhiXiaDanBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseBean;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.StringUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;
import selraro.npay.com.tunionbase.mybaseapp.views.OnceClickTextView;

public class ChuZhiKaChongZhiZiDingYiActivity extends BaseActivity {
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.xianjingzhifu_btn)
    OnceClickTextView xianjingzhifu_btn;
    @BindView(R.id.tvtvtv11)
    TextView tvtvtv11;

    @Override
    public int setLayout() {
        return R.layout.activity_shouqian_zidingyi;
    }

    @Override
    public void initView() {
        xianjingzhifu_btn.setOnOnceClick(new OnceClickTextView.OnOnceClickListener() {
            @Override
            public void onOnceClick(View v) {
                startPay();
            }
        });
        // The heading keeps only the text before the first colon: a title "A:B" shows "A" here
        // while tvtvtv11 below shows "A:B", and a title with no colon is shown whole.
        titletext.setText(getIntent().getStringExtra("title").split(":")[0]);
        tvtvtv11.setText(getIntent().getStringExtra("title"));
        tv_left.setText("取消");
        tv_left.setCompoundDrawables(null,null,null,null);
        tv_left.setVisibility(View.VISIBLE);
        // The chong extra is formatted only for display; FirstAsync sends the raw string as price.
        price.setText("¥"+StringUtils.formatDecimal(getIntent().getStringExtra("chong")));
    }

    /**
     * Each call builds a new FirstAsync, so each call sends a new order request.
     */
    public void startPay() {
        new FirstAsync(this).execute();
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


    class FirstAsync extends BaseAsyncTask {
        public FirstAsync(Activity context) {
            super(context);
        }

        @Override
        public String doInTask(String[] arg) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("guestId", getIntent().getStringExtra("guestId"));
            httpArgs.put("shopId", getIntent().getStringExtra("shopId"));
            httpArgs.put("price", getIntent().getStringExtra("chong"));
            httpArgs.put("return", getIntent().getStringExtra("song"));
            // The sign is computed from the four fields before it is put into the map, so it is
            // not part of its own input; a field added after this line would be sent unsigned.
            String sign = MD5Utils.getVerify(httpArgs);//获取签名
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=miniapps/rechargemoney", httpArgs, ChuZhiKaChongZhiZiDingYiActivity.this.context);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            // An empty response ends the flow with no toast; only a non-empty response that fails
            // to parse shows the error.
            if (!result.equals("")) {
                ChuZhiKaZhongZhiXiaDanBean bean = JsonUtils.parseObject(ChuZhiKaChongZhiZiDingYiActivity.this.context, result, ChuZhiKaZhongZhiXiaDanBean.class);
                if (bean != null) {
                    // The order id is the only value passed on; SecondAsync reads it as arg[0].
                    new SecondAsync(ChuZhiKaChongZhiZiDingYiActivity.this).execute(bean.getData().getIndentId());
                } else {
                    T.showShort(ChuZhiKaChongZhiZiDingYiActivity.this.context, "支付出现错误");
                    L.e("数据为空");
                }
            }

        }
    }

    class SecondAsync extends BaseAsyncTask {
        public SecondAsync(Activity context) {
            super(context);
        }

        @Override
        public String doInTask(String[] arg) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("zhifuAttr", getIntent().getStringExtra("zhifu_attr"));
            httpArgs.put("indentId", arg[0]);
            // zacId and zacNum are sent, and included in the sign, only when the launching Intent
            // carries zacId; otherwise the request holds just zhifuAttr and indentId.
            if (getIntent().getStringExtra("zacId") != null) {
                httpArgs.put("zacId", getIntent().getStringExtra("zacId"));
                httpArgs.put("zacNum", getIntent().getStringExtra("zacNum"));
            }
            String sign = MD5Utils.getVerify(httpArgs);//获取签名
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=miniapps/dopayrecharge", httpArgs, ChuZhiKaChongZhiZiDingYiActivity.this.context);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (!result.equals("")) {
                BaseBean bean = JsonUtils.parseObject(ChuZhiKaChongZhiZiDingYiActivity.this.context, result, BaseBean.class);
                if (bean != null) {
                    // The success toast reuses the full title extra as its text.
                    T.showShort(ChuZhiKaChongZhiZiDingYiActivity.this.context, getIntent().getStringExtra("title"));
                    paySuccexx();
                } else {
                    L.e("数据为空");
                }
            }
        }
    }

    /**
     * This opens the top-up screen with needFinish and the same shopId, but it does not finish
     * this activity.
     */
    public void paySuccexx() {
        Intent in = new Intent(context, ChuZhiKaChongZhiActivity.class);
        in.putExtra("needFinish", true);
        in.putExtra("shopId", getIntent().getStringExtra("shopId"));
        startActivity(in);
    }

}
