/*
 * Shows the amount paid by HPOS and offers a single way back. initView fills the title and the "¥
 * "-prefixed amount from the payMoney extra and hides the left title button. The back button
 * broadcasts a local "flush", then opens MyActivity when isWaiMai is true or DianDanActivity for
 * the passed shopId otherwise. The remaining lifecycle hooks are left empty.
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

public class DianDanHposSuccessActivity extends BaseActivity{
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.fanhui_btn)
    TextView fanhui_btn;
    /**
     * Only the DianDanActivity branch calls finish, so in the isWaiMai case this screen stays in
     * the back stack under MyActivity.
     */
    @OnClick(R.id.fanhui_btn) void fanhui_btn (){
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("flush"));
        if(getIntent().getBooleanExtra("isWaiMai",false)){
            Intent in = new Intent(context, MyActivity.class);
            startActivity(in);
        }else{
        Intent in = new Intent(this, DianDanActivity.class);
        in.putExtra("shopId",getIntent().getStringExtra("shopId"));
        startActivity(in);
        finish();
        }
    }

    @Override
    public int setLayout() {
        return R.layout.activity_shouqian_hpos_success;
    }

    @Override
    public void initView() {
        titletext.setText("HPOS支付");
        // Hiding the left title button leaves this back button as the screen's only way out.
        tv_left.setVisibility(View.GONE);
        // The amount is read with getStringExtra, so it shows only if the sender put payMoney as a
        // String.
        price.setText("¥ "+getIntent().getStringExtra("payMoney"));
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
