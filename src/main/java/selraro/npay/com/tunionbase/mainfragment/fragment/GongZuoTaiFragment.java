/*
 * Shows three pages in a ViewPager kept in step with a CommonTabLayout, plus a drop-down shop list
 * that slides down over them. After the view is created, it builds the pages and wires the pager
 * and tabs. It then fetches the shop list in the background, filling lin with one row per shop,
 * and registers a receiver for "flushRedPoint" broadcasts. Picking a row sets the public static
 * shopId and shopname, tells each page to flush, and sets the title of the host activity. Much of
 * the code casts getActivity() to MyActivity and uses its tabLayout, tabspace, split_line,
 * xiala_view and titletext, so the fragment must be hosted there. RedPointAsync sends shopId and
 * spreads the returned counts over badges on several tab bars.
 */
package selraro.npay.com.tunionbase.mainfragment.fragment;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextPaint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.fenroren.selraro.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import selraro.npay.com.tunionbase.activity.bean.RedPointBean;
import selraro.npay.com.tunionbase.activity.bean.ShopBean;
import selraro.npay.com.tunionbase.activity.bean.TabEntity;
import selraro.npay.com.tunionbase.fragment.FuWuFragment;
import selraro.npay.com.tunionbase.fragment.HouDianDanFragment;
import selraro.npay.com.tunionbase.fragment.WaiMaiFragment;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.mainactivity.MyActivity;
import selraro.npay.com.tunionbase.mybaseapp.mainactivity.MyFragmentPagerAdapter;
import selraro.npay.com.tunionbase.mybaseapp.utils.DensityUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.SPUtils;

/**
 * 工作台界面fragment（店内、服务、外送）
 */

public class GongZuoTaiFragment extends Fragment {
    View view;
    /**
     * Set in onCreateView and used by addItemView, so shop rows can only be added after the view
     * exists.
     */
    LayoutInflater layoutInflater;
    @BindView(R.id.lin)
    LinearLayout lin;
    @BindView(R.id.sc)
    ScrollView sc;
    @BindView(R.id.tabLayout)
    CommonTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Tab order matches fragmentList order: index 0 is HouDianDanFragment, 1 is FuWuFragment and 2
     * is WaiMaiFragment, so a tab index is also a page index.
     */
    private String[] titles = {"店内", "服务", "外送"};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    List<Fragment> fragmentList;
    /**
     * "-1" is also the id of the first shop row added by GetShopIdAsync, so the default is the
     * same as picking that row. Being static, the value is shared by all instances and outlives
     * this fragment.
     */
    public static String shopId = "-1";
    public static String shopname = "全部店铺";

    int chooseposition = 0;
    /**
     * Set true by openChooseShop and false by closeChooseShop, so callers can tell which one to
     * call next.
     */
    public Boolean chooseShopIsOpen = false;

    @BindView(R.id.beijing)
    FrameLayout beijing;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_gongzuotai, container, false);
        // Fills the @BindView fields, so it must run before anything touches lin, sc, tabLayout,
        // viewPager or beijing.
        ButterKnife.bind(this, view);
        layoutInflater = LayoutInflater.from(getContext());
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // fragmentList must exist before initViewPager passes it to the adapter.
        initFragmentList();
        initViewPager();
        // Started after binding because its AfterTask writes rows into lin.
        new GetShopIdAsync(getActivity()).execute();

        // Paired with the unregister in onDestroyView.
        registerReceiverDaiChuLi();

        flushRedPiont();
    }

    /**
     * fragment集合
     */
    private void initFragmentList() {
        fragmentList = new ArrayList<>();
        // 店内
        HouDianDanFragment houDianDanFragment = new HouDianDanFragment();
        fragmentList.add(houDianDanFragment);

        // 服务
        FuWuFragment fuWuFragment = new FuWuFragment();
        fragmentList.add(fuWuFragment);

        // 外送
        WaiMaiFragment waiMaiFragment = new WaiMaiFragment();
        fragmentList.add(waiMaiFragment);

    }

    private void initViewPager() {
        // With three pages, a limit of 3 keeps every page alive once created, so the flush calls
        // and the casts of fragmentList entries reach live pages.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(new MyFragmentPagerAdapter(getActivity().getSupportFragmentManager(), fragmentList));

        for (int i = 0; i < titles.length; i++) {
            mTabEntities.add(new TabEntity(titles[i], 0, 0));
        }
        tabLayout.setTabData(mTabEntities);
        for (int i = 0; i < titles.length; i++) {
            // A 1dp stroke in a transparent colour leaves each badge without a visible outline.
            tabLayout.getMsgView(i).setStrokeWidth(DensityUtils.dp2px(getContext(), 1));
            tabLayout.getMsgView(i).setStrokeColor(getResources().getColor(R.color.transparent));
        }
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab clicks move the pager and page changes move the tab, so either control keeps
                // both in step.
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
                flushRedPiont();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The starting page comes from the activity intent's "position" extra and defaults to 0.
        // ViewPager clamps values beyond the last page.
        viewPager.setCurrentItem(getActivity().getIntent().getIntExtra("position", 0));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Badges are refreshed on resume, on every page change and on each "flushRedPoint"
        // broadcast.
        flushRedPiont();
    }

    /**
     * Adds one shop row. A click makes that shop current, clears old badges, refreshes the three
     * pages, and highlights only this row.
     */
    private void addItemView(final String name, final String id) {
        // Inflated with no parent, so lin.addView gives the row default layout params.
        View vi = layoutInflater.inflate(R.layout.choose_shop_item_2, null);
        vi.setBackgroundResource(R.color.common_back);
        TextView tv1 = (TextView) vi.findViewById(R.id.tv1);
        tv1.setText(name);
        vi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list closes first so it slides away while the pages reload for the new shop.
                closeChooseShop(true);
                shopId = id;
                shopname = name;
                // Clears the badges on this fragment's first two tabs and on tab 1 of the
                // activity, because their counts belonged to the previous shop.
                tabLayout.hideMsg(0);
                tabLayout.hideMsg(1);
                ((MyActivity)getActivity()).tabLayout.hideMsg(1);
                // Each page's flush has its own try, so one failing page does not stop the others;
                // errors are only logged.
                try {
                    ((HouDianDanFragment)(fragmentList.get(0))).flush();
                }catch (Exception e){
                    L.e(Log.getStackTraceString(e));
                }
                try {
                    ((FuWuFragment)(fragmentList.get(1))).flush();
                }catch (Exception e){
                    L.e(Log.getStackTraceString(e));
                }
                try {
                    ((WaiMaiFragment)(fragmentList.get(2))).flush();
                }catch (Exception e){
                    L.e(Log.getStackTraceString(e));
                }

                // Every row goes back to white and not bold, then the clicked row turns yellow and
                // bold, so one row is highlighted at a time. Every child of lin comes from
                // addItemView, so each has a tv1.
                for(int i=0;i<lin.getChildCount();i++){
                    TextView tv = (TextView) lin.getChildAt(i).findViewById(R.id.tv1);
                    tv.setTextColor(getResources().getColor(R.color.white));
                    TextPaint tp = tv.getPaint();
                    tp.setFakeBoldText(false);
                }
                TextView tv = (TextView) v.findViewById(R.id.tv1);
                tv.setTextColor(getResources().getColor(R.color.tab_yellow));
                TextPaint tp = tv.getPaint();
                tp.setFakeBoldText(true);
                ((MyActivity)getActivity()).titletext.setText(name);
            }
        });
        lin.addView(vi);

    }

    /**
     * Shows the list, plus a backdrop and the activity's tabspace that both close it when tapped.
     * It then rotates the arrow from 0 to 180 degrees and slides the list in, each over 200 ms.
     */
    public void openChooseShop() {

        sc.setVisibility(View.VISIBLE);
        beijing.setVisibility(View.VISIBLE);
        beijing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeChooseShop(true);
            }
        });
        View view = ((MyActivity)getActivity()).tabspace;
        view.setVisibility(View.VISIBLE);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeChooseShop(true);
            }
        });
        ((MyActivity)getActivity()).split_line.setBackgroundResource(R.color.transparent_black3);
        startPropertyAnim();
        startYiDong();
        chooseShopIsOpen = true;
    }

    /**
     * The backdrop and tabspace hide at once and split_line gets its normal colour back. sc keeps
     * its visibility and leaves the screen only through the slide-up when needAnim is true.
     */
    public void closeChooseShop(Boolean needAnim) {
        beijing.setVisibility(View.GONE);
        View view = ((MyActivity)getActivity()).tabspace;
        view.setVisibility(View.GONE);
        ((MyActivity)getActivity()).split_line.setBackgroundResource(R.color.bian_3);
        if (needAnim) {
            endPropertyAnim();
            endYiDong();
        }
        chooseShopIsOpen = false;
    }


    private void startPropertyAnim() {
        ObjectAnimator anim = ObjectAnimator.ofFloat(((MyActivity)getActivity()).xiala_view, "rotation", 0f, 180f);
        anim.setDuration(200);
        anim.start();
    }

    private void endPropertyAnim() {
        ObjectAnimator anim = ObjectAnimator.ofFloat(((MyActivity)getActivity()).xiala_view, "rotation", 180f, 0f);
        anim.setDuration(200);
        anim.start();
    }

    private void startYiDong() {
        // The list starts one full height above its rest position. For example, with a height of
        // 600 px it moves from -600 to 0. A height of 0 before layout gives no movement.
        ObjectAnimator animator = ObjectAnimator.ofFloat(sc, "translationY",
                -sc.getHeight(), 0);
        animator.setDuration(200);
        animator.start();
    }

    private void endYiDong() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(sc, "translationY",
                0, -sc.getHeight());
        animator.setDuration(200);
        animator.start();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the registration made in onViewCreated; the receiver is registered on the
        // activity, which outlives this view.
        unregisterReceiverDaiChuLi();
    }

    /**
     * 注册广播接收者
     */
    void registerReceiverDaiChuLi() {
        // 实例化广播接收者
        newMessageReceiverDaiChuLi = new NewMessageReceiverDaiChuLi();
        // The receiver catches only the "flushRedPoint" action.
        IntentFilter dynamic_filter = new IntentFilter();
        // 这里填写要捕捉的广播Action
        dynamic_filter.addAction("flushRedPoint");
        // 注册广播接收者
        getActivity().registerReceiver(newMessageReceiverDaiChuLi, dynamic_filter);
    }

    /**
     * 取消注册广播接收者
     */
    void unregisterReceiverDaiChuLi() {
        getActivity().unregisterReceiver(newMessageReceiverDaiChuLi);
    }

    /**
     * Created by registerReceiverDaiChuLi; unregisterReceiverDaiChuLi passes this same instance
     * back to the activity.
     */
    NewMessageReceiverDaiChuLi newMessageReceiverDaiChuLi;

    /**
     * 刷新小红点的广播接收者
     */
    class NewMessageReceiverDaiChuLi extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any failure during the refresh is caught and logged, so a broadcast cannot crash the
            // app.
            try {
                L.e("刷新消息");
                flushRedPiont();
            } catch (Exception e) {
                L.e("刷新消息失败");
            }
        }
    }


    /**
     * 刷新小红点（当前不做处理）
     */
    public void flushRedPiont() {

    }

    /**
     * 显示小红点
     */
    private void showRedPoing(CommonTabLayout tabLayout, int which, String... numStr) {
        // Adds up every count string, shows the sum on the given tab, and hides the badge when the
        // sum is 0 or less. For example, "2" and "3" show 5, while "0" and "0" hide it. A null or
        // non-numeric string throws, which leaves the badge unchanged and skips setMsgMargin.
        try {
            int allNum = 0;
            for (String str : numStr) {
                allNum = allNum + Integer.parseInt(str);
            }
            if (allNum > 0) {
                tabLayout.getMsgView(which).setVisibility(View.VISIBLE);
                tabLayout.showMsg(which, allNum);
            } else {
                tabLayout.getMsgView(which).setVisibility(View.GONE);
            }
            tabLayout.setMsgMargin(which, -5, 5);
        } catch (Exception e) {
            L.e(Log.getStackTraceString(e));
        }
    }

    /**
     * 获取小红点
     */
    class RedPointAsync extends BaseAsyncTask {

        public RedPointAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("bossId", BaseApplication.userID);
            httpArgs.put("shopIds", shopId);
            // The sign is computed from bossId and shopIds before it is added, so it does not
            // cover itself.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=red/redPoint", httpArgs, getActivity());
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            // An empty result counts as failure and is skipped without parsing; a null bean is
            // only logged.
            if (!result.equals("")) {
                RedPointBean bean = JsonUtils.parseObject(getActivity(), result, RedPointBean.class);
                if (bean != null) {
                    // 各个界面的小红点显示
                    showRedPoing(((MyActivity) getActivity()).tabLayout, 1, bean.getData().getPending(), bean.getData().getProcessing(), bean.getData().getService());
                    showRedPoing(tabLayout, 0, bean.getData().getPending(), bean.getData().getProcessing());
                    showRedPoing(tabLayout, 1, bean.getData().getService());
                    showRedPoing(((HouDianDanFragment) (fragmentList.get(0))).tabLayout, 0, bean.getData().getPending());
                    showRedPoing(((HouDianDanFragment) (fragmentList.get(0))).tabLayout, 1, bean.getData().getProcessing());
                    showRedPoing(((FuWuFragment) (fragmentList.get(1))).tabLayout, 0, bean.getData().getService());

                    // 保存小红点总数并发送广播
                    int allNum = 0;
                    // The stored total also counts xiaoxi: with xiaoxi 5 the example above gives
                    // 12. A non-numeric field throws here with no catch.
                    allNum = allNum + Integer.parseInt(bean.getData().getPending()) + Integer.parseInt(bean.getData().getXiaoxi())
                            + Integer.parseInt(bean.getData().getProcessing())
                            + Integer.parseInt(bean.getData().getService());

                    // The total is stored as a string under "MSGNUN", then announced with a
                    // "haveNewMessageSecond" broadcast whose "type" extra is "thisisold".
                    SPUtils.put(getContext(), "MSGNUN", "" + allNum);
                    Intent in = new Intent();
                    in.setAction("haveNewMessageSecond");
                    in.putExtra("type", "thisisold");
                    getContext().sendBroadcast(in);
                } else {
                    L.e("数据为空");
                }
            }
        }
    }

    /**
     * 获取店铺信息
     */
    class GetShopIdAsync extends BaseAsyncTask {

        public GetShopIdAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            // Only bossId is sent here, so the server returns every shop for that user.
            httpArgs.put("bossId", BaseApplication.userID);
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=merchant/ShopList", httpArgs, getContext());
            L.e(result);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e("result:" + result);
            if (!result.equals("")) {
                ShopBean shopBeanBean = JsonUtils.parseObject(getContext(), result, ShopBean.class);
                if (shopBeanBean != null) {
                    // Clearing first stops repeated runs from duplicating rows. The all-shops row
                    // with id "-1" always comes first, then one row per shop in the order
                    // returned.
                    lin.removeAllViews();
                    addItemView("全部店铺", "-1");
                    for (int i = 0; i < shopBeanBean.getData().size(); i++) {
                        addItemView(shopBeanBean.getData().get(i).getShopName(), shopBeanBean.getData().get(i).getShopId());
                    }
                } else {
                    L.e("数据为空");
                }
            }
        }
    }


}
