/*
 * Hosts two child list pages in a ViewPager under a tab strip, keeps the selected tab and page in
 * step, and refreshes the child pages on demand. onViewCreated builds the child list first and
 * then wires the pager and tabs, so fragmentList exists before any selection or refresh reaches
 * it. The starting page comes from the host activity's "position" extra. Selecting a page,
 * resuming, or getting an OK result with code 753 refreshes child pages and sends the
 * "flushRedPoint" broadcast.
 */
package selraro.npay.com.tunionbase.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.fenroren.selraro.R;

import java.util.ArrayList;
import java.util.List;

import selraro.npay.com.tunionbase.activity.activity.FuWuChooseShopsActivity;
import selraro.npay.com.tunionbase.activity.bean.TabEntity;
import selraro.npay.com.tunionbase.mybaseapp.mainactivity.MyFragmentPagerAdapter;
import selraro.npay.com.tunionbase.mybaseapp.utils.DensityUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;

public class FuWuFragment extends Fragment {
    View view;
    List<Fragment> fragmentList;
    /**
     * initViewPager creates one tab per title, so this count has to match the two child fragments
     * added in initFragmentList.
     */
    private String[] titles = {"待应答", "已应答"};
    /**
     * Cleared before each rebuild in initViewPager, so re-creating the view does not duplicate the
     * tabs.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    @BindView(R.id.tabLayout)
    public CommonTabLayout tabLayout;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.setting_btn)
    ImageView setting_btn;

    @OnClick(R.id.setting_btn)
    void settingBtn() {
        Intent in = new Intent(getActivity(), FuWuChooseShopsActivity.class);
        startActivity(in);
    }

    /**
     * Replaced by the "showShopName" extra of an OK result with request code 753.
     */
    public  String showShopName="全部店铺";

    /**
     * Any exception, such as a call before the tabs exist or with an index beyond the two tabs, is
     * logged rather than thrown, so child pages can call this at any time.
     */
    public void  setTabText(int positon,String str){
        try {
            tabLayout.getTitleView(positon).setText(str);
        } catch (Exception e) {
            L.e(Log.getStackTraceString(e));
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_fuwu, container, false);
        // Binding has to happen here, because onViewCreated uses tabLayout and viewPager right
        // away.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list is built before the pager, because the adapter is given this list.
        initFragmentList();
        initViewPager();
    }

    /**
     * The casts in setTabbarSelect, flush and onRefresh depend on this order: the DaiChuLi page at
     * index 0 and the YiWanCheng page at index 1.
     */
    private void initFragmentList() {
        fragmentList = new ArrayList<>();
        fragmentList.add(new FuWuDaiChuLiFragment());
        fragmentList.add(new FuWuYiWanChengFragment());
    }

    private void initViewPager() {

        // A limit of 3 is more than the two pages, so neither child is destroyed while off-screen.
        viewPager.setOffscreenPageLimit(3);

        // The child fragment manager is used because the pages are nested inside this fragment.
        viewPager.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(), fragmentList));

        mTabEntities.clear();
        for (int i = 0; i < titles.length; i++) {
            mTabEntities.add(new TabEntity(titles[i], 0, 0));
        }
        tabLayout.setTabData(mTabEntities);
        // Gives each tab's badge a 1dp stroke, converted to pixels, in the transparent colour.
        for (int i = 0; i < titles.length; i++) {
            tabLayout.getMsgView(i).setStrokeWidth(DensityUtils.dp2px(getContext(), 1f));
            tabLayout.getMsgView(i).setStrokeColor(getResources().getColor(R.color.transparent));
        }
        // Tab clicks move the pager, and page changes move the tab back (below), which keeps both
        // in step. Reselecting a tab does nothing.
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
                tabLayout.setCurrentTab(position);
                // Refreshes only the page just selected, then broadcasts so the red-dot listeners
                // update.
                setTabbarSelect(position);
                Intent in=new Intent();
                in.setAction("flushRedPoint");
                getContext().sendBroadcast(in);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Runs after both listeners are attached, so a non-default start page goes through
        // onPageSelected. A missing extra means page 0.
        viewPager.setCurrentItem(getActivity().getIntent().getIntExtra("position", 0));

    }


    /**
     * Any position other than 0 or 1 does nothing.
     */
    private void setTabbarSelect(int positon){
        switch (positon){
            case 0:
                ((FuWuDaiChuLiFragment)  fragmentList.get(0)).onRefresh();
                break;
            case 1:
                ((FuWuYiWanChengFragment)  fragmentList.get(1)).onRefresh();
                break;
        }
    }


    /**
     * Needs fragmentList from onViewCreated. Unlike onRefresh, it catches nothing and sends no
     * broadcast.
     */
    public void flush() {
        ((FuWuDaiChuLiFragment)  fragmentList.get(0)).onRefresh();
        ((FuWuYiWanChengFragment)  fragmentList.get(1)).onRefresh();
    }




    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The "selectIds" extra is only logged. Only the shop label is kept before every child is
        // refreshed.
        if (requestCode == 753 && resultCode == Activity.RESULT_OK) {
            L.e("进来了" + data.getStringExtra("showShopName"));
            L.e("进来了" + data.getStringExtra("selectIds"));
            showShopName = data.getStringExtra("showShopName");
            onRefresh();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads both child lists each time this fragment comes back to the foreground.
        onRefresh();
    }

    /**
     * Each step has its own try block, so an exception from one child's refresh is logged and does
     * not skip the other child or the broadcast.
     */
    public void  onRefresh(){
        try{
            ((FuWuDaiChuLiFragment)fragmentList.get(0)).onRefresh();
        }catch (Exception e){
            L.e("刷新一下待处理进行中已完成1"+Log.getStackTraceString(e));
        }
        try{
            ((FuWuYiWanChengFragment)fragmentList.get(1)).onRefresh();
        }catch (Exception e){
            L.e("刷新一下待处理进行中已完成3"+Log.getStackTraceString(e));
        }

        try{
            Intent in=new Intent();
            in.setAction("flushRedPoint");
            getContext().sendBroadcast(in);
        } catch (Exception e) {
            L.e("刷新redPoint"+Log.getStackTraceString(e));
        }
    }


}
