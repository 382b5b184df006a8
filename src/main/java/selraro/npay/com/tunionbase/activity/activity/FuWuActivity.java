/*
 * Shows two service-request fragments in a ViewPager under a CommonTabLayout and keeps the two in
 * step. Choosing a tab moves the pager, and swiping the pager selects the matching tab and
 * refreshes that page's fragment. initView sets up the title bar and makes the right-hand button
 * open the shop chooser. It then builds fragmentList before the pager, because the adapter is made
 * from that list. onRefresh reloads both fragments on every onResume and after a matching activity
 * result; that result also stores the chosen shop label in showShopName.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.fenroren.selraro.R;

import java.util.ArrayList;
import java.util.List;

import selraro.npay.com.tunionbase.activity.bean.TabEntity;
import selraro.npay.com.tunionbase.fragment.FuWuDaiChuLiFragment;
import selraro.npay.com.tunionbase.fragment.FuWuYiWanChengFragment;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.mainactivity.MyFragmentPagerAdapter;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;

public class FuWuActivity extends BaseActivity {


    @BindView(R.id.tabLayout)
    CommonTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    List<Fragment> fragmentList;
    /**
     * Tab titles are indexed the same way as fragmentList (0 is the pending list, 1 the answered
     * list), because tab positions and page positions are used interchangeably. The "(0)" count is
     * only the starting text; setTabText can replace it.
     */
    private String[] titles = {"待应答(0)", "已应答"};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    @Override
    public int setLayout() {
        return R.layout.activity_fuwu;
    }

    /**
     * Replaces one tab's title, for example to update its count. Any exception, such as a position
     * beyond the two tabs, is logged and swallowed.
     */
    public void setTabText(int positon, String str) {
        try {
            tabLayout.getTitleView(positon).setText(str);
        } catch (Exception e) {
            L.e(Log.getStackTraceString(e));
        }

    }

    /**
     * Starts as the all-shops label and is replaced by the showShopName extra in onActivityResult.
     */
    public String showShopName = "全部店铺";

    @Override
    public void initView() {
        titletext.setText("服务");
        tv_left.setVisibility(View.VISIBLE);
        bian.setVisibility(View.GONE);
        tv_right.setText("设置");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent(FuWuActivity.this, FuWuChooseShopsActivity.class);
                startActivity(in);

            }
        });
        // The order matters: initViewPager passes fragmentList to the adapter, so the list must
        // already exist.
        initFragmentList();
        initViewPager();

    }

    private void initFragmentList() {
        fragmentList = new ArrayList<>();
        FuWuDaiChuLiFragment daiChuLiFragment = new FuWuDaiChuLiFragment();
        fragmentList.add(daiChuLiFragment);
        FuWuYiWanChengFragment yiWanChengFragment = new FuWuYiWanChengFragment();
        fragmentList.add(yiWanChengFragment);


    }


    private void initViewPager() {
        // With only two pages, a limit of 3 keeps both fragments retained rather than destroying
        // the page that is off screen.
        viewPager.setOffscreenPageLimit(3);

        viewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList));

        for (int i = 0; i < titles.length; i++) {
            // Each tab is made from its title alone; both icon arguments are 0.
            mTabEntities.add(new TabEntity(titles[i], 0, 0));
        }
        tabLayout.setTabData(mTabEntities);


        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                tabLayout.setCurrentTab(i);
                // Each page selection, whether from a swipe or a tab, reloads the fragment that
                // has just come into view.
                setTabbarSelect(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // The starting page comes from the "position" extra and defaults to 0. Both listeners are
        // attached first, so a non-zero value also syncs the tab and refreshes that page.
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));


    }

    /**
     * The casts rely on the order set in initFragmentList. Any position other than 0 or 1 does
     * nothing.
     */
    private void setTabbarSelect(int positon) {
        switch (positon) {
            case 0:
                ((FuWuDaiChuLiFragment) fragmentList.get(0)).onRefresh();
                break;
            case 1:
                ((FuWuYiWanChengFragment) fragmentList.get(1)).onRefresh();
                break;

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to request code 753 with RESULT_OK. Of the two extras that are logged, only
        // showShopName is kept.
        if (requestCode == 753 && resultCode == RESULT_OK) {
            L.e("进来了" + data.getStringExtra("showShopName"));
            L.e("进来了" + data.getStringExtra("selectIds"));

            showShopName = data.getStringExtra("showShopName");
            onRefresh();
        }


    }


    @Override
    protected void onResume() {
        super.onResume();
        // Both lists are reloaded whenever the activity returns to the foreground, for instance
        // after the settings screens opened from tv_right close.
        onRefresh();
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

    /**
     * Each fragment is refreshed inside its own try block, so an exception from the first (for
     * example a NullPointerException) is logged and does not stop the second.
     */
    public void onRefresh() {
        try {
            ((FuWuDaiChuLiFragment) fragmentList.get(0)).onRefresh();
        } catch (Exception e) {
            L.e("刷新一下待处理进行中已完成1" + Log.getStackTraceString(e));
        }
        try {
            ((FuWuYiWanChengFragment) fragmentList.get(1)).onRefresh();
        } catch (Exception e) {
            L.e("刷新一下待处理进行中已完成3" + Log.getStackTraceString(e));
        }

    }


}
