/*
 * Customer filter screen that sets its title and hosts a ShuaiXuanFragment in the R.id.li
 * container, handing it the QunFaBean passed in the "bean" extra.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.activity.bean.QunFaBean;
import selraro.npay.com.tunionbase.mainfragment.fragment.ShuaiXuanFragment;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;

/**
 * 筛选客户页面，承载筛选Fragment
 */

public class ShaiXuanKeHuActivity extends BaseActivity {
    String youhuiquanId = "";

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
    public void initView() {
        titletext.setText("筛选客户");
        tv_left.setVisibility(View.VISIBLE);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        ShuaiXuanFragment shuaiXuanFragment = new ShuaiXuanFragment();
        // The bean is set on the fragment before the transaction commits, so it is in place when
        // the fragment attaches. A missing extra casts to null and null is passed on.
        shuaiXuanFragment.setQunFaBean((QunFaBean) getIntent().getSerializableExtra("bean"));
        transaction.replace(R.id.li, shuaiXuanFragment);
        transaction.commit();
    }

    @Override
    public int setLayout() {
        return R.layout.activity_shaixuankehu;
    }

}
