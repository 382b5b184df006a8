/*
 * A read-only detail screen: initView copies four intent extras into four text views and shows the
 * back control. It sets no click handlers and makes no requests.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;

/**
 * 购买店铺记录详情（项目、支付方式、金额、时间由记录行传入）
 */
public class BuyShopXiangQingActivity extends BaseActivity {
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv6)
    TextView tv6;
    @BindView(R.id.tv8)
    TextView tv8;

    @Override
    public int setLayout() {
        return R.layout.activity_buyshop_xiangqing;
    }

    @Override
    public void initView() {
        titletext.setText("详情");
        tv_left.setVisibility(View.VISIBLE);
        // The extras title, goumaifangshi, price and time fill tv2, tv4, tv6 and tv8 in that
        // order. A missing extra gives null, which setText shows as empty text.
        tv2.setText(getIntent().getStringExtra("title"));
        tv4.setText(getIntent().getStringExtra("goumaifangshi"));
        tv6.setText(getIntent().getStringExtra("price"));
        tv8.setText(getIntent().getStringExtra("time"));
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
