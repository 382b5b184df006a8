/*
 * Shows the details of one refund. The caller passes a BFragmentBean.DataBean under the "bean"
 * extra, and its message text is parsed as JSON into a BFragmentTuiKuanBean. initView writes the
 * shop name, the formatted refund fee with a yuan sign, a fixed text and the formatted refund time
 * into tv2, tv4, tv6 and tv8. The other four TextViews are bound but are not written here.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mainfragment.bean.BFragmentBean;
import selraro.npay.com.tunionbase.mainfragment.bean.BFragmentTuiKuanBean;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.utils.DateUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.StringUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;

public class TuiKuanXiangQingActivity extends BaseActivity {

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

    @Override
    public int setLayout() {
        return R.layout.activity_tuikuangxiangqing;
    }

    @Override
    public void initView() {
        titletext.setText("详情");
        tv_left.setVisibility(View.VISIBLE);

        try {


            // A missing extra leaves bb null, so getMessage throws, and an extra of another class
            // fails the cast; either way control reaches the catch below.
            BFragmentBean.DataBean bb = (BFragmentBean.DataBean) getIntent().getSerializableExtra("bean");

            // If parsing yields null instead of throwing, the getShopName call below throws and
            // takes the same path to the catch.
            BFragmentTuiKuanBean bFragmentTuiKuanBean = JsonUtils.parseObjectNative(context, bb.getMessage(), BFragmentTuiKuanBean.class);

            tv2.setText(bFragmentTuiKuanBean.getShopName());

            // Concatenating with "" turns whatever getRefundFee returns into text before
            // formatDecimal sees it.
            tv4.setText("¥ " + StringUtils.formatDecimal("" + bFragmentTuiKuanBean.getRefundFee()));
            tv6.setText("原支付方式退回");

            // The refund time gets the same string conversion and is then formatted by
            // DateUtils.getDate with a year-to-second pattern.
            tv8.setText(DateUtils.getDate("" + bFragmentTuiKuanBean.getRefundTime(), "yyyy-MM-dd HH:mm:ss"));


        } catch (Exception e) {
            // Any failure while reading, parsing or formatting ends here, and finish() follows the
            // T and L calls, so the screen closes instead of staying open with partly filled
            // details.
            T.showLong(context, "发生错误");
            L.e(Log.getStackTraceString(e));
            finish();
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
