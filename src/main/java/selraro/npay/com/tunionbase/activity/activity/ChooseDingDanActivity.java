/*
 * Screen with one checkable option that flips on each tap. The confirm button in the title bar
 * only finishes the activity, so the option's state is not passed back to the caller.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.view.View;
import android.widget.CheckedTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;

public class ChooseDingDanActivity extends BaseActivity{
    @BindView(R.id.checktv_1)
    CheckedTextView checktv_1;

    @OnClick(R.id.checktv_1)
    void setChecktv_1() {
        // toggle() inverts the current state, so two taps bring the option back to where it
        // started.
        checktv_1.toggle();
    }
    @Override
    public int setLayout() {
        return R.layout.activity_choose_dingdan;
    }

    @Override
    public void initView() {
        titletext.setText("订单选择");
        tv_left.setVisibility(View.VISIBLE);
        tv_right.setText("确定");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing without setResult leaves the caller with RESULT_CANCELED and no data
                // Intent.
                finish();
            }
        });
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
