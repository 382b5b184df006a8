/*
 * Shows the result of a merchant certification check. An extra in the launching intent decides
 * whether the success block or the failure block with its message is shown, and a retry button
 * sends the user back to the first certification step.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;

public class ShengHeZhuangTaiActivity extends BaseActivity {

    @BindView(R.id.success_ll)
    LinearLayout successLl;
    @BindView(R.id.fail_ll)
    LinearLayout failLl;
    @BindView(R.id.fail_tv)
    TextView fail_tv;
    @BindView(R.id.chongxinrenzheng_btn)
    TextView chongxinrenzhengBtn;
    /**
     * Starts ShengHeFirstActivity and finishes this screen, so pressing back from the first step
     * does not return to this old result.
     */
    @OnClick(R.id.chongxinrenzheng_btn)
    void chongxinrenzheng_btn(){
        Intent in=new Intent(context,ShengHeFirstActivity.class);
        startActivity(in);
        finish();
    }
    @Override
    public int setLayout() {
        return R.layout.activity_shenghe_zhuangtai;
    }

    @Override
    public void initView() {
        titletext.setText("商户认证");
        tv_left.setVisibility(View.VISIBLE);
        // The intent must carry a "zizhirenzheng" extra, or the equals() call throws. "0" shows
        // successLl; any other value shows failLl with the "wxinfo" extra as its text.
        if(getIntent().getStringExtra("zizhirenzheng").equals("0")){
            successLl.setVisibility(View.VISIBLE);
        }else{
            failLl.setVisibility(View.VISIBLE);
            fail_tv.setText(getIntent().getStringExtra("wxinfo"));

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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and the retry click handler to this activity's views.
        ButterKnife.bind(this);
    }

}
