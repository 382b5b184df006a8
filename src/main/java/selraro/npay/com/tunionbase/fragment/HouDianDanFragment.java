/*
 * Hosts three tabs joined to a ViewPager of DaiChuLiFragment, JingXingZhongFragment and
 * YiWanChengFragment, in that order. Picking a tab moves the pager. A page change syncs the tab,
 * refreshes that page's fragment and broadcasts "flushRedPoint". onResume and a 753 activity
 * result refresh all three lists. The titles, the fragment list and the index casts in
 * setTabbarSelect, flush and onRefresh all assume the same order.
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
import selraro.npay.com.tunionbase.mybaseapp.utils.DensityUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;

public class HouDianDanFragment extends Fragment {

	/**
	 * Index i labels fragmentList.get(i); the tab loops run over this array's length.
	 */
	private String[] titles = {"待处理", "进行中", "已完成"};
	@BindView(R.id.tabLayout)
	public CommonTabLayout tabLayout;
	List<Fragment> fragmentList;
	private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
	View view;
	public String showShopName="全部店铺";


	public void setTabText(int positon, String str) {
		try {
			// Failures are logged rather than thrown, for example when tabLayout is not bound yet
			// or the position is past the last tab.
			tabLayout.getTitleView(positon).setText(str);
		} catch (Exception e) {
			L.e(Log.getStackTraceString(e));
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_houdiandan, container, false);
		this.view = view;
		ButterKnife.bind(this, view);
		return view;
	}

	@BindView(R.id.viewPager)
	ViewPager viewPager;
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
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
		// With three pages a limit of 3 keeps every page alive, so refreshing by index reaches
		// fragments that still exist.
		viewPager.setOffscreenPageLimit(3);
		viewPager.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(), fragmentList));

		mTabEntities.clear();
		for (int i = 0; i < titles.length; i++) {
			mTabEntities.add(new TabEntity(titles[i], 0, 0));
		}
		tabLayout.setTabData(mTabEntities);
		for (int i = 0; i < titles.length; i++) {
			// getMsgView only works after setTabData has created the tabs, which is why this loop
			// follows it.
			tabLayout.getMsgView(i).setStrokeWidth(DensityUtils.dp2px(getContext(), 1f));
			tabLayout.getMsgView(i).setStrokeColor(getResources().getColor(R.color.transparent));
		}

		tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
			@Override
			public void onTabSelect(int position) {
				// This only moves the pager; the refresh and broadcast happen in onPageSelected.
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
				// Keeps the tab bar in step when the user swipes instead of tapping a tab.
				tabLayout.setCurrentTab(position);
				setTabbarSelect(position);
				Intent in =new Intent();
				in.setAction("flushRedPoint");
				getContext().sendBroadcast(in);
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		// Opens on the page given by the host activity's "position" extra. A value of 1 or 2 fires
		// onPageSelected, which syncs the tab and refreshes that page. 0 fires nothing because the
		// pager is already there.
		viewPager.setCurrentItem(getActivity().getIntent().getIntExtra("position", 0));
	}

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

    /**
     * Unlike onRefresh, nothing is caught here, so calling it before onViewCreated fills
     * fragmentList, or while a child cannot refresh, throws to the caller.
     */
    public void flush(){
        ((DaiChuLiFragment) fragmentList.get(0)).onRefresh();
        ((JingXingZhongFragment) fragmentList.get(1)).onRefresh();
        ((YiWanChengFragment) fragmentList.get(2)).onRefresh();
    }

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 753 is the request code chooseShops uses for ChooseShopsActivity. On RESULT_OK the
		// chosen shop name is stored and every list reloads.
		if (requestCode == 753 && resultCode == Activity.RESULT_OK) {
			L.e("进来了"+data.getStringExtra("showShopName"));
			L.e("进来了"+data.getStringExtra("selectIds"));
			showShopName=data.getStringExtra("showShopName");

			onRefresh();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// onViewCreated runs before the first onResume, so fragmentList exists here. The child
		// fragments may not have views yet, which is why onRefresh guards each call.
		onRefresh();
	}

	public void onRefresh(){
		L.e("刷新....这里这里");
		// Each child is refreshed in its own try, so one failing, such as a child whose view is
		// not created, does not stop the others or the broadcast.
		try {
			((DaiChuLiFragment) fragmentList.get(0)).onRefresh();
		}catch (Exception e){
			L.e("刷新一下待处理进行中已完成1"+Log.getStackTraceString(e));
		}
		try {
			((JingXingZhongFragment) fragmentList.get(1)).onRefresh();
		}catch (Exception e){
			L.e("刷新一下待处理进行中已完成2"+Log.getStackTraceString(e));
		}
		try {
			((YiWanChengFragment) fragmentList.get(2)).onRefresh();
		}catch (Exception e){
			L.e("刷新一下待处理进行中已完成3"+Log.getStackTraceString(e));
		}
		try {
			Intent in=new Intent();
			in.setAction("flushRedPoint");
			getContext().sendBroadcast(in);

		}catch (Exception e){
			L.e("刷新redPoint"+Log.getStackTraceString(e));
		}
	}
}
