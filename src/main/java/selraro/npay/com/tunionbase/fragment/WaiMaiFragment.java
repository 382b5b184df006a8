/*
 * Shows two child pages in a view pager with a matching tab strip and keeps the tab and page
 * selection in sync. Whenever a page is selected, that page is asked to refresh. On resume, or
 * when the fragment becomes visible while resumed, flush refreshes both pages and then broadcasts
 * a "flushRedPoint" intent. Each child page is refreshed through
 * SwipeRefreshLayout.OnRefreshListener, and any failure is logged rather than thrown.
 */
package selraro.npay.com.tunionbase.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.fenroren.selraro.R;

import java.util.ArrayList;
import java.util.List;

import selraro.npay.com.tunionbase.activity.bean.TabEntity;
import selraro.npay.com.tunionbase.mybaseapp.mainactivity.MyFragmentPagerAdapter;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;

/**
 * 工作台 外送: 进行中 / 已完成 两个页面
 */
public class WaiMaiFragment extends Fragment {

    /**
     * Tab titles. Index 0 and index 1 line up with the first and second pages added to
     * fragmentList.
     */
    private String[] titles = {"进行中", "已完成"};
    @BindView(R.id.tabLayout)
    public CommonTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Built in onViewCreated and null before that. flush uses that null to skip work.
     */
    List<Fragment> fragmentList;
    /**
     * This field outlives the view, so it is cleared before refilling. Otherwise a recreated view
     * would get duplicate tabs.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    /**
     * With two titles, only positions 0 and 1 have a title view. Another position, or a call
     * before the views are bound, throws, and the exception is logged.
     */
    public void setTabText(int positon, String str) {
        try {
            tabLayout.getTitleView(positon).setText(str);
        } catch (Exception e) {
            L.e(Log.getStackTraceString(e));
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife.bind fills tabLayout and viewPager from this view, so both fields are usable
        // only after onCreateView.
        View view = inflater.inflate(R.layout.activity_houdiandan, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new list on every view creation, with the page order matching titles: the in-progress
        // page is 0 and the completed page is 1.
        fragmentList = new ArrayList<>();
        fragmentList.add(new WaiMaiJingXingZhongFragment());
        fragmentList.add(new WaiMaiYiWanChengFragment());

        // A limit of 2 with only two pages keeps both pages alive, so neither is destroyed while
        // the other is shown.
        viewPager.setOffscreenPageLimit(2);
        // The child fragment manager ties the pages to this fragment's lifecycle.
        viewPager.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(), fragmentList));
        mTabEntities.clear();
        for (String title : titles) {
            mTabEntities.add(new TabEntity(title, 0, 0));
        }
        tabLayout.setTabData(mTabEntities);
        // A tab tap moves the pager. The pager's listener then syncs the tab and triggers the
        // refresh, so a tab tap refreshes only through that listener.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tabLayout.setCurrentTab(position);
                // Refreshes the newly shown page. For example, swiping from page 0 to page 1 calls
                // refresh(1).
                refresh(position);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes both pages and broadcasts each time the fragment resumes.
        flush();
    }

    /**
     * 切到外送时按当前店铺刷新
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The isResumed check keeps this from running before onResume. If the hint arrives
        // earlier, onResume performs the flush instead.
        if (isVisibleToUser && isResumed()) {
            flush();
        }
    }

    /**
     * Casts the page at position to SwipeRefreshLayout.OnRefreshListener and calls onRefresh. A
     * page that does not implement it, or an index outside 0 and 1, throws, and the exception is
     * logged and swallowed.
     */
    private void refresh(int position) {
        try {
            ((SwipeRefreshLayout.OnRefreshListener) fragmentList.get(position)).onRefresh();
        } catch (Exception e) {
            L.e(Log.getStackTraceString(e));
        }
    }

    /**
     * 切换店铺后刷新两个页面
     */
    public void flush() {
        // Before onViewCreated there are no pages to refresh.
        if (fragmentList == null) {
            return;
        }
        // Pages are refreshed in list order. A failure in one is logged inside refresh and does
        // not stop the next.
        for (int i = 0; i < fragmentList.size(); i++) {
            refresh(i);
        }
        // The "flushRedPoint" broadcast is sent after the refreshes, even when some of them
        // failed.
        Intent in = new Intent();
        in.setAction("flushRedPoint");
        getContext().sendBroadcast(in);
    }
}
