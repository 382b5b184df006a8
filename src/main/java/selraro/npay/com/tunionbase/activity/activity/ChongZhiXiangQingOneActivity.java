/*
 * A read-only detail screen filled from three intent extras in initView; it has no click handlers
 * and makes no requests.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;

/**
 * describe：营销短信充值记录详情（金额、时间、订单号由记录行传入）
 */
public class ChongZhiXiangQingOneActivity extends BaseActivity {
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv6)
    TextView tv6;

    @Override
    public int setLayout() {
        return R.layout.activity_chongzhi_xiangqing_one;
    }

    @Override
    public void initView() {
        titletext.setText("详情");
        tv_left.setVisibility(View.VISIBLE);
        // Prefixes the price extra with a yuan sign and a space, so "12.00" shows as "¥ 12.00".
        // The other two extras are shown unchanged.
        tv2.setText("¥ " + getIntent().getStringExtra("price"));
        tv4.setText(getIntent().getStringExtra("time"));
        tv6.setText(getIntent().getStringExtra("code"));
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
