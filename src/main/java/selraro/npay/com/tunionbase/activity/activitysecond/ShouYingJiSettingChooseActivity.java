/*
 * Offers two setting screens for a cash register. Each row re-targets the intent this activity was
 * started with and launches it, so extras such as `code` reach the edit screen or the label
 * printer screen unchanged.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.view.View;

import butterknife.OnClick;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;

public class ShouYingJiSettingChooseActivity extends BaseActivity {
    @Override
    public int setLayout() {
        return R.layout.activity_shouyinji_choose_setting;
    }


    @OnClick(R.id.lin1)
    void tv1() {
        // This changes this activity's own intent object, so a later `getIntent()` here points at
        // whichever screen was opened last.
        getIntent().setClass(this, ShouYinJiEditActivity.class);
        startActivity(getIntent());
    }

    @OnClick(R.id.lin2)
    void tv2() {
        getIntent().setClass(this, ShouYingJiDaPiaoAvtivity.class);
        startActivity(getIntent());
    }

    @Override
    public void initView() {

        titletext.setText("设置收银机");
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
