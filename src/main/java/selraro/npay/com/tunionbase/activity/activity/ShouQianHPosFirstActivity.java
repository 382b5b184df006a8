/*
 * Shows the first HPOS payment screen as a titled page whose left header button reads "Cancel" in
 * plain text. It does no requests or click wiring of its own, so every lifecycle hook other than
 * setLayout and initView is empty.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;

public class ShouQianHPosFirstActivity extends BaseActivity {

    @BindView(R.id.price)
    TextView price;

    @Override
    public int setLayout() {
        return R.layout.activity_shouqian_hpos_first;
    }

    @Override
    public void initView() {
        titletext.setText("HPOS支付");
        tv_left.setText("取消");
        // Passing nulls removes any icon the base header puts on tv_left, so only the text shows.
        tv_left.setCompoundDrawables(null, null, null, null);
        tv_left.setVisibility(View.VISIBLE);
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
