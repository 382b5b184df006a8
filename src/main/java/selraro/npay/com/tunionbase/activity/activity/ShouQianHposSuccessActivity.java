/*
 * Shows the successful-HPOS-payment page with the paid amount and a return button whose
 * destination depends on the starting intent. If the "isChuZhiKa" extra is true, it opens
 * ChuZhiKaChongZhiActivity and passes along "shopId" plus a "needFinish" flag. Otherwise it sends
 * the local "flush" broadcast and opens MyActivity. In both cases this page itself is not finished
 * here.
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
import selraro.npay.com.tunionbase.mybaseapp.mainactivity.MyActivity;

public class ShouQianHposSuccessActivity extends BaseActivity {

    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.fanhui_btn)
    TextView fanhui_btn;

    @OnClick(R.id.fanhui_btn)
    void fanhui_btn() {
        // The extra defaults to false, so callers that never set it take the else branch.
        if (getIntent().getBooleanExtra("isChuZhiKa", false)) {
            Intent in = new Intent(context, ChuZhiKaChongZhiActivity.class);
            // needFinish is set to true and shopId is copied from this page's own intent, so the
            // next page receives the same shop. A missing shopId passes on as null.
            in.putExtra("needFinish", true);
            in.putExtra("shopId", getIntent().getStringExtra("shopId"));
            startActivity(in);
        } else {
            // Only this branch broadcasts "flush", so local receivers are notified when returning
            // to MyActivity but not when continuing to the card page.
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("flush"));
            Intent in = new Intent(this, MyActivity.class);
            startActivity(in);
        }
    }

    @Override
    public int setLayout() {
        return R.layout.activity_shouqian_hpos_success;
    }

    @Override
    public void initView() {
        titletext.setText("HPOS支付");
        tv_left.setVisibility(View.GONE);
        // A missing "payMoney" extra yields the text "¥ null".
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
