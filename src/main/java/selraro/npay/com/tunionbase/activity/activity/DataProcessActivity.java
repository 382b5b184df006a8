/*
 * Shows per-shop merchant statistics across five time ranges, with a shop picker. initView sets up
 * the title bar, five tab TextViews and five DateProcessFragment pages in a ViewPager, then starts
 * FirstAsync. FirstAsync posts bossId to merchant/NewIndex, fills select_lin with one row per
 * shop, preselects the first shop and calls getNewData. getNewData hides the picker and runs
 * JinriAsync, which posts the current shopid to merchant/dataInfo, parses a DataProcessBean, gives
 * it to every fragment and resets to the first tab. tabList and fragmentList share indexes 0 to 4,
 * and shopid is shared between picker rows and JinriAsync.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenroren.selraro.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import selraro.npay.com.tunionbase.activity.bean.DataProcessBean;
import selraro.npay.com.tunionbase.activity.fragment.DateProcessFragment;
import selraro.npay.com.tunionbase.mainfragment.bean.AFragmentSecondBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.mainactivity.MyFragmentPagerAdapter;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;

public class DataProcessActivity extends BaseActivity {
    @BindView(R.id.date_1)
    TextView date1;
    @BindView(R.id.date_2)
    TextView date2;
    @BindView(R.id.date_3)
    TextView date3;
    @BindView(R.id.date_4)
    TextView date4;
    @BindView(R.id.date_5)
    TextView date5;
    /**
     * Holds the five pages; index i is both the pager position and the type passed to setType in
     * initFragmentList.
     */
    List<Fragment> fragmentList;
    /**
     * Same order as fragmentList (date1 to date5 at 0 to 4), because setTabbarSelect uses one
     * index for both lists.
     */
    List<TextView> tabList;
    /**
     * Colour resource ids, resolved through getResources().getColor on each tab change.
     */
    int tabbarTextColor = R.color.dataprocess_date;
    int tabbarTextSelectColor = R.color.white;
    /**
     * Written onto tabs by index in initFragment, so it needs at least as many entries as tabList
     * (five).
     */
    String[] tabbarTitles = {"今日", "近7天", "近30天", "近90天", "近365天"};
    /**
     * Last index passed to setTabbarSelect.
     */
    int whichPosition = 0;
    /**
     * Empty until FirstAsync picks the first shop; a picker row click replaces it, and JinriAsync
     * sends it as shopId.
     */
    String shopid = "";
    String shopIdsAll = "-1";
    @BindView(R.id.select_lin)
    LinearLayout select_lin;
    @BindView(R.id.xiala_view)
    View xiala_view;
    /**
     * Stays null when no shop has loaded; showSc opens the picker only when it is non-null.
     */
    List<View> selectImgList = null;
    @BindView(R.id.sc)
    LinearLayout sc;
    @BindView(R.id.viewspace)
    View viewspace;
    LayoutInflater layoutInflater;
    AFragmentSecondBean bean;

    @Override
    public int setLayout() {
        return R.layout.activity_dataprocess;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The activity is closed instead of keeping its state
        finish();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initTopViewColor() {

    }

    @Override
    public void setClick() {

    }

    @Override
    public void initView() {
        titletext.setText("数据分析");
        // Tapping the title opens the shop picker through titleClick and showSc.
        titletext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                titleClick();
            }
        });
        xiala_view.setVisibility(View.VISIBLE);
        // FirstAsync inflates one select_item row per shop with this inflater, so it must be set
        // before that task is started below.
        layoutInflater = LayoutInflater.from(context);
        bian.setVisibility(View.GONE);
        tv_left.setVisibility(View.VISIBLE);
        tv_right.setVisibility(View.VISIBLE);
        // The right-hand button confirms the picked shop: getNewData closes the picker and reloads
        // data for the current shopid.
        tv_right.setText("确定");
        tv_right.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getNewData();
            }
        });
        titletext.setTextColor(getResources().getColor(R.color.white));
        tv_right.setTextColor(getResources().getColor(R.color.white));
        top_view.setBackgroundResource(R.color.black_back);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // A limit of 4 with five pages keeps every page attached, so switching tabs does not
        // recreate fragments.
        viewPager.setOffscreenPageLimit(4);
        // Must run before anything calls setTabbarSelect, since that method indexes tabList.
        initTextViewList();
        dateProcessFragment1 = new DateProcessFragment();
        dateProcessFragment2 = new DateProcessFragment();
        dateProcessFragment3 = new DateProcessFragment();
        dateProcessFragment4 = new DateProcessFragment();
        dateProcessFragment5 = new DateProcessFragment();
        fragmentList = new ArrayList<>();
        fragmentList.add(dateProcessFragment1);
        fragmentList.add(dateProcessFragment2);
        fragmentList.add(dateProcessFragment3);
        fragmentList.add(dateProcessFragment4);
        fragmentList.add(dateProcessFragment5);
        pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab highlight in step when the user swipes between pages.
                setTabbarSelect(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Statistics load only after this task finds a shop, because its AfterTask calls
        // getNewData.
        new FirstAsync(this).execute();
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
     * Called from the confirm button, the viewspace tap and FirstAsync, always for whatever shopid
     * holds at that moment.
     */
    public void getNewData() {
        hideSc();
        new JinriAsync(this).execute();
    }

    class JinriAsync extends BaseAsyncTask {
        public JinriAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String[] params) {
            // The sign is computed before it is put into the map, so the signature input covers
            // only shopId and whatever the base map already holds.
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("shopId", shopid);
            String sign = MD5Utils.getVerify(httpArgs);
            L.e(sign);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=merchant/dataInfo", httpArgs, getApplicationContext());
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e("--------------------------------------");
            L.e(result);
            // An empty response is ignored and the fragments keep their earlier data.
            if (!result.equals("")) {
                // A null parse result is only logged, so the current pages stay as they were.
                dataProcessBean = JsonUtils.parseObject(context, result, DataProcessBean.class);
                if (dataProcessBean != null) {
                    refulshFragments();
                } else {
                    L.e("这边为null");
                }
            }
        }

    }

    /**
     * Fragments receive the new bean first, so the setValue call reached through
     * setTabbarSelect(0) redraws with fresh data.
     */
    void refulshFragments() {
        initFragmentList();
        initFragment();
    }

    private DataProcessBean dataProcessBean;
    private DateProcessFragment dateProcessFragment1;
    private DateProcessFragment dateProcessFragment2;
    private DateProcessFragment dateProcessFragment3;
    private DateProcessFragment dateProcessFragment4;
    private DateProcessFragment dateProcessFragment5;

    private void initTextViewList() {
        date1.setOnClickListener(new DateClickListener(0));
        date2.setOnClickListener(new DateClickListener(1));
        date3.setOnClickListener(new DateClickListener(2));
        date4.setOnClickListener(new DateClickListener(3));
        date5.setOnClickListener(new DateClickListener(4));
        tabList = new ArrayList<>();
        tabList.add(date1);
        tabList.add(date2);
        tabList.add(date3);
        tabList.add(date4);
        tabList.add(date5);
    }

    /**
     * Captures a fixed tab index; tapping tab i runs setTabbarSelect(i), which also moves the
     * pager.
     */
    class DateClickListener implements View.OnClickListener {
        int position;

        public DateClickListener(int pPosition) {
            this.position = pPosition;
        }

        @Override
        public void onClick(View v) {
            setTabbarSelect(position);
        }
    }

    /**
     * Gives each fragment its index as type (0 for the first tab up to 4) and the same shared
     * bean; an exception ends the loop and is logged, so later fragments keep their old data.
     */
    private void initFragmentList() {
        try {
            for (int i = 0; i < fragmentList.size(); i++) {
                ((DateProcessFragment) fragmentList.get(i)).setType(i);
                ((DateProcessFragment) fragmentList.get(i)).setDataProcessBean(dataProcessBean);
            }
        } catch (Exception e) {
            L.e("出错啦啦" + e.getMessage());
        }
    }

    /**
     * Titles are reapplied on every refresh, then the selection returns to the first tab.
     */
    private void initFragment() {
        for (int i = 0; i < tabList.size(); i++) {
            tabList.get(i).setText(tabbarTitles[i]);
        }
        setTabbarSelect(0);
    }

    private static final String POSITION = "position";
    private ViewPager viewPager;
    private MyFragmentPagerAdapter pagerAdapter;

    /**
     * Resets every tab to the plain colour and transparent background, highlights the chosen one,
     * smooth-scrolls the pager and redraws that page. For example, position 2 turns date3 white on
     * white_yuanjiao_shixin and shows page 2. Position must lie between 0 and 4 for the tabList
     * lookups.
     */
    private void setTabbarSelect(int position) {
        whichPosition = position;
        for (int i = 0; i < tabList.size(); i++) {
            tabList.get(i).setTextColor(getResources().getColor(tabbarTextColor));
            tabList.get(i).setBackgroundResource(R.color.transparent);
        }
        tabList.get(position).setTextColor(getResources().getColor(tabbarTextSelectColor));
        tabList.get(position).setBackgroundResource(R.drawable.white_yuanjiao_shixin);
        viewPager.setCurrentItem(position, true);
        // Each case handles its own index in the same way: only a fragment that isVisible reports
        // as visible gets setValue.
        switch (position) {
            case 0:
                if (fragmentList.get(0).isVisible()) {
                    ((DateProcessFragment) fragmentList.get(0)).setValue();
                }
                break;
            case 1:
                if (fragmentList.get(1).isVisible()) {
                    ((DateProcessFragment) fragmentList.get(1)).setValue();
                }
                break;
            case 2:
                if (fragmentList.get(2).isVisible()) {
                    ((DateProcessFragment) fragmentList.get(2)).setValue();
                }
                break;
            case 3:
                if (fragmentList.get(3).isVisible()) {
                    ((DateProcessFragment) fragmentList.get(3)).setValue();
                }
                break;
            case 4:
                if (fragmentList.get(4).isVisible()) {
                    ((DateProcessFragment) fragmentList.get(4)).setValue();
                }
                break;
        }
    }

    /**
     * Tapping the space below the picker reloads data for the selected shop and closes the picker.
     */
    @OnClick(R.id.viewspace)
    void spaceClick() {
        getNewData();
        hideSc();
        tv_right.setVisibility(View.GONE);
    }

    @OnClick(R.id.xiala_view)
    void xialaView() {
        titleClick();
    }

    protected void titleClick() {
        showSc();
    }

    /**
     * The confirm button is always shown, but the list appears only once at least one shop has
     * loaded.
     */
    public void showSc() {
        tv_right.setVisibility(View.VISIBLE);
        if (selectImgList != null)
            sc.setVisibility(View.VISIBLE);
    }

    public void hideSc() {
        tv_right.setVisibility(View.GONE);
        sc.setVisibility(View.GONE);
    }

    /**
     * True until the shop list has been built; FirstAsync sets it back to true when the shop count
     * changes, which forces the picker to be rebuilt.
     */
    public Boolean isFrist = true;
    /**
     * Shop count from the last picker build, compared on the next response.
     */
    int shopSize = 0;

    class FirstAsync extends BaseAsyncTask {
        public FirstAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            // Signs a map holding bossId, taken from BaseApplication.userID.
            httpArgs.put("bossId", BaseApplication.userID);
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=merchant/NewIndex", httpArgs, context);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (!result.equals("")) {
                bean = JsonUtils.parseObject(context, result, AFragmentSecondBean.class);
                if (bean != null) {
                    // Example: on the first response isFrist is true, so the picker is built. A
                    // later response with 3 shops after 3 skips the rebuild; 4 shops after 3 sets
                    // isFrist and rebuilds it.
                    if (!isFrist && shopSize != bean.getData().getShoplist().size())
                        isFrist = true;
                    if (isFrist) {
                        shopSize = bean.getData().getShoplist().size();
                        // No shops gives a null list, which keeps showSc closed and leads to the
                        // no-shop title below.
                        selectImgList = shopSize > 0 ? new ArrayList<View>() : null;
                        select_lin.removeAllViews();
                        if (shopSize > 0) {
                            // The first shop is preselected for data and title, but its row image
                            // is not marked and its tag stays "-10".
                            shopid = bean.getData().getShoplist().get(0).getShop_id();
                            titletext.setText(bean.getData().getShoplist().get(0).getShop_name());
                            for (final AFragmentSecondBean.DataBean.ShoplistBean bb : bean.getData().getShoplist()) {
                                final View vi = layoutInflater.inflate(R.layout.select_item, null);
                                ((TextView) vi.findViewById(R.id.shop_name)).setText(bb.getShop_name());
                                final ImageView img = vi.findViewById(R.id.select_img);
                                // "-10" marks an unselected row; a selected row's image tag holds
                                // its shop_id.
                                img.setTag("-10");
                                selectImgList.add(img);
                                vi.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Clears every row's image and tag, then marks this row
                                        // and stores its shop. No request is sent until the user
                                        // confirms or taps viewspace.
                                        for (View vi : selectImgList) {
                                            ((ImageView) vi).setImageResource(R.mipmap.weixuanzhong_2);
                                            vi.setTag("-10");
                                        }
                                        img.setImageResource(R.mipmap.xuanzhong_2);
                                        img.setTag(bb.getShop_id());
                                        shopid = bb.getShop_id();
                                        titletext.setText(bb.getShop_name());
                                        tv_right.setVisibility(View.VISIBLE);
                                    }
                                });
                                select_lin.addView(vi);
                            }
                            // Loads statistics for the preselected first shop once the picker is
                            // built.
                            getNewData();
                        }
                        // Cleared even when there are no shops, so the next response rebuilds only
                        // if the count differs.
                        isFrist = false;
                    }
                    // Null means no shops arrived, so the title shows the no-shop text instead of
                    // a shop name.
                    if (selectImgList == null) {
                        titletext.setText("未设置店铺");
                    }
                } else {
                    L.e("数据为空");
                }
            }
        }

    }


}
