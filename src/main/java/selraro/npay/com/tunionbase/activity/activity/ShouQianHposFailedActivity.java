/*
 * Shows the failed-HPOS-payment page with the amount passed in and a single return button. The
 * amount comes from the "payMoney" extra of the starting intent. The return button notifies local
 * listeners through a "flush" broadcast and then closes this page.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;

public class ShouQianHposFailedActivity extends BaseActivity {

    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.fanhui_btn)
    TextView fanhui_btn;

    @OnClick(R.id.fanhui_btn)
    void fanhui_btn() {
        // The broadcast is sent before finish() so listeners registered for "flush" are told while
        // this page still exists. It is a local broadcast, so it reaches only receivers in this
        // app process.
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("flush"));
        finish();
    }

    @Override
    public int setLayout() {
        return R.layout.activity_shouqian_hpos_failed;
    }

    @Override
    public void initView() {
        titletext.setText("HPOS支付");
        tv_left.setVisibility(View.GONE);
        // If the caller omitted "payMoney", getStringExtra returns null and the concatenation
        // shows "¥ null".
        price.setText("¥ " + getIntent().getStringExtra("payMoney"));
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
