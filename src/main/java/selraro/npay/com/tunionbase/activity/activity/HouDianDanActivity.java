/*
 * Hosts three order-list tabs (pending, in progress, completed), each a fragment inside a
 * ViewPager linked to a CommonTabLayout. initView builds the fragment list and then the pager.
 * Selecting a tab moves the pager. Selecting a page highlights its tab and refreshes that
 * fragment. All three fragments are refreshed on every onResume, and again when a request-753
 * result arrives carrying a new showShopName. Fragments are reached by position and cast to their
 * type, so fragmentList order, titles order and the cases in setTabbarSelect must stay in step.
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
import selraro.npay.com.tunionbase.fragment.DaiChuLiFragment;
import selraro.npay.com.tunionbase.fragment.JingXingZhongFragment;
import selraro.npay.com.tunionbase.fragment.YiWanChengFragment;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.mainactivity.MyFragmentPagerAdapter;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;

public class HouDianDanActivity extends BaseActivity {
    @BindView(R.id.tabLayout)
    CommonTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @Override
    public int setLayout() {
        return R.layout.activity_houdiandan;
    }

    /**
     * The order is fixed: 0 is DaiChuLiFragment, 1 is JingXingZhongFragment and 2 is
     * YiWanChengFragment. Indexes and casts elsewhere in this class depend on it.
     */
    List<Fragment> fragmentList;
    /**
     * The starting tab labels. The first two carry a count of zero that setTabText can replace.
     */
    private String[] titles = {
            "待处理(0)", "进行中(0)", "已完成",
    };
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    /**
     * The shop filter label, starting as all shops. It is replaced by the showShopName returned
     * with request code 753. It is public, so the fragments can read it.
     */
    public String showShopName = "全部店铺";

    /**
     * Any failure is logged rather than thrown. For example, a position with no tab or a call made
     * before the tab data is set is only logged.
     */
    public void setTabText(int positon, String title) {
        try {
            tabLayout.getTitleView(positon).setText(title);
        } catch (Exception e) {
            L.e(Log.getStackTraceString(e));
        }

    }
    @Override
    public void setClick() {

    }

    @Override
    public void initView() {
        titletext.setText("店内");
        tv_left.setVisibility(View.VISIBLE);
        // bian is hidden on this screen. It is assumed to come from the base activity.
        bian.setVisibility(View.GONE);
        // The fragment list must exist before initViewPager, because the adapter is built from it.
        initFragmentList();
        initViewPager();
    }

    private void initFragmentList() {
        fragmentList = new ArrayList<>();
        DaiChuLiFragment daiChuLiFragment = new DaiChuLiFragment();
        fragmentList.add(daiChuLiFragment);
        JingXingZhongFragment jingXingZhongFragment = new JingXingZhongFragment();
        fragmentList.add(jingXingZhongFragment);
        YiWanChengFragment yiWanChengFragment = new YiWanChengFragment();
        fragmentList.add(yiWanChengFragment);
    }

    private void initViewPager() {
        // With a limit of 3 and only three pages, every fragment stays retained as the user
        // swipes.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList));
        // One tab entity per title, with 0 passed for both icon values.
        for (int i = 0; i < titles.length; i++) {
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
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swiping keeps the tab bar in step and reloads the page that came into view.
                tabLayout.setCurrentTab(position);
                setTabbarSelect(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The start page comes from the "position" extra, which defaults to 0. Valid values are 0
        // to 2.
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));

    }

    /**
     * Positions outside 0 to 2 match no case and do nothing.
     */
    private void setTabbarSelect(int positon) {
        switch (positon) {
            case 0:

                ((DaiChuLiFragment) fragmentList.get(0)).onRefresh();
                break;
            case 1:

                ((JingXingZhongFragment) fragmentList.get(1)).onRefresh();
                break;
            case 2:

                ((YiWanChengFragment) fragmentList.get(2)).onRefresh();
                break;
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 753 with RESULT_OK is handled. The returned Intent is expected to carry
        // showShopName, which replaces the filter before all three lists reload.
        if (requestCode == 753 && resultCode == RESULT_OK) {
            L.e("进来了" + data.getStringExtra("showShopName"));
            L.e("进来了" + data.getStringExtra("selectIds"));
            //返回成功

            showShopName = data.getStringExtra("showShopName");
            onRefresh();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the foreground reloads all three lists, not just the visible one.
        onRefresh();
    }
    /**
     * Each fragment has its own try block, so a failed refresh (for example, a fragment not yet
     * ready) is logged and the remaining fragments are still refreshed.
     */
    public void onRefresh() {
        try {
            ((DaiChuLiFragment) fragmentList.get(0)).onRefresh();
        } catch (Exception e) {
            L.e("刷新一下待处理进行中已完成1" + Log.getStackTraceString(e));
        }
        try {
            ((JingXingZhongFragment) fragmentList.get(1)).onRefresh();
        } catch (Exception e) {
            L.e("刷新一下待处理进行中已完成2" + Log.getStackTraceString(e));
        }
        try {
            ((YiWanChengFragment) fragmentList.get(2)).onRefresh();
        } catch (Exception e) {
            L.e("刷新一下待处理进行中已完成3" + Log.getStackTraceString(e));
        }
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
