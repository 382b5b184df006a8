/*
 * Runs the main screen. Four tab fragments share one container and are switched by showing one and
 * hiding the rest. After start it opens the push connection and loads a role layout from the
 * server; that layout renames tabs, fills or empties each fragment, marks tabs whose top bar must
 * hide, and may replace tab 1 with a GongZuoTaiFragment. A local "orderNumber" broadcast starts a
 * shop list request and then one pending-reservation request per shop, whose results keep a static
 * set of shop ids that drives a red dot on tab 0. Shop choosers on tabs 1 and 2 open from the
 * title and close on every tab switch.
 */
package selraro.npay.com.tunionbase.mybaseapp.mainactivity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.flyco.tablayout.utils.UnreadMsgUtils;
import com.flyco.tablayout.widget.MsgView;
import com.fenroren.selraro.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;

import selraro.npay.com.tunionbase.activity.bean.DianDanYiDian;
import selraro.npay.com.tunionbase.activity.bean.RoleLayoutBean;
import selraro.npay.com.tunionbase.activity.bean.ShopBean;
import selraro.npay.com.tunionbase.activity.bean.TabEntity;
import selraro.npay.com.tunionbase.activity.bean.YuYueDaiChuLiBean;
import selraro.npay.com.tunionbase.fragment.FuWuFragment;
import selraro.npay.com.tunionbase.fragment.HouDianDanFragment;
import selraro.npay.com.tunionbase.mainfragment.fragment.AFragmentSecond;
import selraro.npay.com.tunionbase.mainfragment.fragment.DFragment;
import selraro.npay.com.tunionbase.mainfragment.fragment.GongZuoTaiFragment;
import selraro.npay.com.tunionbase.mainfragment.fragment.KongZhiTaiFragment;
import selraro.npay.com.tunionbase.mainfragment.fragment.ZhangHuFragment;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.RouteUtils;

/**
 * 主界面: 底部4个tab (功能 控制台 店铺 我的), 布局由后台的角色布局决定
 */
public class MyActivity extends BaseActivity {

    //底部tab的位置
    public static final int FRAGMENT0 = 0;  //功能
    /**
     * These indexes are also the positions in titles, fragments, tabEmpty and the tab bar, and the
     * suffix of each fragment tag "tab"+i, so they must stay 0 to 3.
     */
    public static final int FRAGMENT1 = 1;  //控制台(或工作台)
    public static final int FRAGMENT2 = 2;  //店铺
    public static final int FRAGMENT3 = 3;  //我的

    //当前登录会员的guestId, 收银时带上
    public static String guestId = "";
    //开台时默认要点的菜
    public static List<DianDanYiDian> dianDanYiDians = new ArrayList<>();
    //有待处理预约的店铺id
    public static HashSet<String> yuYueRedPointHashSet = new HashSet<>();

    //当前选中的tab
    public int whichPosition = FRAGMENT0;
    public CommonTabLayout tabLayout;
    //选择店铺时盖住底部tab的view
    public View tabspace;
    //底部tab上边的线
    public View split_line;
    //标题右边的下拉箭头
    public ImageView xiala_view;

    /**
     * Default titles: setRoleLayout overwrites an entry when the server sends a non-empty cname,
     * and selectTab reads them for tabs 0 and 3.
     */
    private String[] titles = {"功能", "控制台", "店铺", "我的"};
    /**
     * Slot i holds the fragment tagged "tab"+i; slot 1 starts as a KongZhiTaiFragment and can be
     * replaced by a GongZuoTaiFragment.
     */
    private Fragment[] fragments = new Fragment[4];
    //没有权限的tab显示空布局并隐藏顶部
    private boolean[] tabEmpty = new boolean[4];
    /**
     * Stays null when initView leaves early for login, which is why onDestroy checks it.
     */
    private YuYueReceiver yuYueReceiver;

    @Override
    public int setLayout() {
        return R.layout.activity_my;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent() calls see this intent's extras instead of the launch
        // intent's.
        setIntent(intent);
        //登录失效
        if (intent.getBooleanExtra("needLogin", false)) {
            gotoLogin(true);
        }
    }

    /**
     * 工作台的页面用 getActivity().startActivityForResult 选店铺 (753), 结果交给店内和服务页
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every HouDianDanFragment or FuWuFragment in the manager gets every result, so each one
        // must check requestCode itself.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HouDianDanFragment || fragment instanceof FuWuFragment) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void initView() {
        // Going to login finishes the activity, and returning here skips building the tabs, the
        // fragments and the receiver, so later code must expect them to be missing.
        if (getIntent().getBooleanExtra("needLogin", false)) {
            gotoLogin(true);
            return;
        }
        tv_left.setVisibility(View.GONE);
        tabLayout = (CommonTabLayout) findViewById(R.id.tabLayout);
        tabspace = findViewById(R.id.tabspace);
        split_line = findViewById(R.id.split_line);
        //下拉箭头放在标题右边
        xiala_view = new ImageView(this);
        xiala_view.setImageResource(android.R.drawable.arrow_down_float);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.RIGHT_OF, R.id.titletext);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        top_view_title.addView(xiala_view, params);

        // Tab entries start from the default titles; setRoleLayout renames them later through
        // getTitleView.
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        for (String title : titles) {
            tabEntities.add(new TabEntity(title, 0, 0));
        }
        tabLayout.setTabData(tabEntities);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                selectTab(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        //页面重建时用FragmentManager里已有的fragment
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // After a recreation the manager already holds the fragments under their tags, and reusing
        // them keeps a second set from being added on top in the same container.
        for (int i = 0; i < fragments.length; i++) {
            fragments[i] = fm.findFragmentByTag("tab" + i);
            if (fragments[i] == null) {
                fragments[i] = newFragment(i);
                ft.add(R.id.fragment_container, fragments[i], "tab" + i);
            }
        }
        // The commit runs later, not at once, which is why setRoleLayout calls
        // executePendingTransactions before using the fragments. The transaction in selectTab is
        // committed after this one, so the adds take effect before the show and hide.
        ft.commitAllowingStateLoss();
        // whichPosition is FRAGMENT0 on a new instance, so the first tab is shown.
        selectTab(whichPosition);

        //预约的推送
        yuYueReceiver = new YuYueReceiver();
        // LocalBroadcastManager delivers only broadcasts sent inside this process, here those with
        // action "orderNumber".
        LocalBroadcastManager.getInstance(this).registerReceiver(yuYueReceiver, new IntentFilter("orderNumber"));
    }

    private Fragment newFragment(int position) {
        // Any position other than 0, 1 and 2 yields a ZhangHuFragment.
        switch (position) {
            case FRAGMENT0:
                return new AFragmentSecond();
            case FRAGMENT1:
                return new KongZhiTaiFragment();
            case FRAGMENT2:
                return new DFragment();
            default:
                return new ZhangHuFragment();
        }
    }

    /**
     * 切换tab: 只显示选中的fragment, 控制台和店铺的标题是店铺名,点标题选择店铺
     */
    public void selectTab(int position) {
        // Closes any open chooser on every tab before switching, so the previous tab is not left
        // with its chooser open.
        closeChooseShop();
        whichPosition = position;
        // Keeps the tab bar in step when the switch comes from code, as it does in initView.
        tabLayout.setCurrentTab(position);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i == position) {
                ft.show(fragments[i]);
            } else {
                ft.hide(fragments[i]);
            }
        }
        ft.commitAllowingStateLoss();
        // Tabs the role layout marked as hidden also hide the top bar.
        top_view.setVisibility(tabEmpty[position] ? View.GONE : View.VISIBLE);
        if (position == FRAGMENT1) {
            // The title follows the fragment actually in slot 1 and reads the static shopname of
            // that class.
            titletext.setText(fragments[FRAGMENT1] instanceof GongZuoTaiFragment ? GongZuoTaiFragment.shopname : KongZhiTaiFragment.shopname);
            xiala_view.setVisibility(View.VISIBLE);
        } else if (position == FRAGMENT2) {
            titletext.setText(BaseApplication.shopName);
            xiala_view.setVisibility(View.VISIBLE);
        } else {
            titletext.setText(titles[position]);
            xiala_view.setVisibility(View.GONE);
        }
    }

    /**
     * 打开或关闭当前tab的店铺选择
     */
    private void chooseShop() {
        // Toggles the chooser of the current tab; a tab whose fragment is none of these three
        // types gets nothing.
        Fragment fragment = fragments[whichPosition];
        if (fragment instanceof KongZhiTaiFragment) {
            KongZhiTaiFragment f = (KongZhiTaiFragment) fragment;
            if (f.chooseShopIsOpen) f.closeChooseShop(true);
            else f.openChooseShop();
        } else if (fragment instanceof GongZuoTaiFragment) {
            GongZuoTaiFragment f = (GongZuoTaiFragment) fragment;
            if (f.chooseShopIsOpen) f.closeChooseShop(true);
            else f.openChooseShop();
        } else if (fragment instanceof DFragment) {
            DFragment f = (DFragment) fragment;
            if (f.chooseShopIsOpen) f.closeChooseShop(true);
            else f.openChooseShop();
        }
    }

    private void closeChooseShop() {
        // Every slot is checked, not only the current one, and only fragments whose chooser is
        // open get closeChooseShop.
        for (Fragment fragment : fragments) {
            if (fragment instanceof KongZhiTaiFragment && ((KongZhiTaiFragment) fragment).chooseShopIsOpen) {
                ((KongZhiTaiFragment) fragment).closeChooseShop(true);
            } else if (fragment instanceof GongZuoTaiFragment && ((GongZuoTaiFragment) fragment).chooseShopIsOpen) {
                ((GongZuoTaiFragment) fragment).closeChooseShop(true);
            } else if (fragment instanceof DFragment && ((DFragment) fragment).chooseShopIsOpen) {
                ((DFragment) fragment).closeChooseShop(true);
            }
        }
    }

    @Override
    public void setClick() {
        // The finish() in gotoLogin makes isFinishing() true, and in that case initView returned
        // before creating xiala_view, so setting up the listener is skipped.
        if (isFinishing()) {
            return;
        }
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title text and the arrow share one listener, and it acts only on tabs 1 and
                // 2.
                if (whichPosition == FRAGMENT1 || whichPosition == FRAGMENT2) {
                    chooseShop();
                }
            }
        };
        titletext.setOnClickListener(listener);
        xiala_view.setOnClickListener(listener);
    }

    @Override
    public void requestOnce() {
        // Same guard: no push connection and no role layout request once the activity is
        // finishing.
        if (isFinishing()) {
            return;
        }
        //开始接收推送
        ((BaseApplication) getApplication()).socketInitNew();
        // The layout is applied later, in RoleLayoutAsync.AfterTask, not here.
        new RoleLayoutAsync(this).execute();
    }

    @Override
    public void refreshAlways() {

    }

    @Override
    public void requestAlways() {

    }

    /**
     * 跳转到登录界面并关闭主界面
     *
     * @param isLogOut 为true时登录界面清除保存的登录信息
     */
    public void gotoLogin(boolean isLogOut) {
        Bundle bu = new Bundle();
        // The "type" extra is added only when isLogOut is true; with false the bundle stays empty.
        if (isLogOut) {
            bu.putString("type", "gotologin");
        }
        Intent in = RouteUtils.gotoLoginActivityIntent(this, bu);
        // CLEAR_TASK together with NEW_TASK removes this and every other activity of the task, so
        // Back from login cannot return here.
        in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(in);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unregistering pairs with the registration in initView and keeps the manager from holding
        // this activity after it is destroyed.
        if (yuYueReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(yuYueReceiver);
        }
        super.onDestroy();
    }

    /**
     * 把后台的角色布局交给各个tab
     */
    private void setRoleLayout(RoleLayoutBean bean) {
        // Runs the adds committed in initView now, so each fragment is attached before its methods
        // are called below.
        getSupportFragmentManager().executePendingTransactions();
        List<RoleLayoutBean.DataBean> tabs = bean.getData();
        // Entries beyond four are ignored, and with fewer entries the remaining tabs keep their
        // defaults: with three entries, tab 3 keeps its title and tabEmpty[3] stays false.
        for (int i = 0; i < tabs.size() && i < fragments.length; i++) {
            RoleLayoutBean.DataBean tab = tabs.get(i);
            // A null group list becomes an empty list, so the fragments never receive null.
            List<RoleLayoutBean.GroupsBean> groups = tab.getGroups() == null
                    ? new ArrayList<RoleLayoutBean.GroupsBean>() : tab.getGroups();
            // Only a show value of exactly 1 shows the tab; any other value empties it.
            boolean show = tab.getShow() == 1;
            // A null or empty cname keeps the current title in both titles and the tab bar.
            if (tab.getCname() != null && !tab.getCname().isEmpty()) {
                titles[i] = tab.getCname();
                tabLayout.getTitleView(i).setText(tab.getCname());
            }
            if (i == FRAGMENT0) {
                tabEmpty[i] = !show;
                if (show) {
                    ((AFragmentSecond) fragments[i]).hiddenEmpty();
                    ((AFragmentSecond) fragments[i]).startLayout(groups);
                } else {
                    ((AFragmentSecond) fragments[i]).showEmpty();
                }
            } else if (i == FRAGMENT1) {
                //控制台的权限是静态的, 其他界面也用checkRole判断
                KongZhiTaiFragment kongZhiTai = fragments[i] instanceof KongZhiTaiFragment
                        ? (KongZhiTaiFragment) fragments[i] : new KongZhiTaiFragment();
                // When slot 1 is not a KongZhiTaiFragment, the groups go to a new instance that is
                // never added to the manager. Tab 1 never sets tabEmpty, so its top bar does not
                // depend on show.
                kongZhiTai.setGroupsBeanList(groups);
                //img为gongzuotai时第二个tab是工作台
                if ("gongzuotai".equals(tab.getImg()) && !(fragments[i] instanceof GongZuoTaiFragment)) {
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    ft.remove(fragments[i]);
                    fragments[i] = new GongZuoTaiFragment();
                    // Reusing the tag "tab1" makes initView find the GongZuoTaiFragment on
                    // recreation instead of creating a new KongZhiTaiFragment.
                    ft.add(R.id.fragment_container, fragments[i], "tab" + i);
                    // Stays hidden unless tab 1 is selected, so it does not cover the current tab;
                    // if tab 1 is selected, its title is refreshed on the next selectTab, not
                    // here.
                    if (whichPosition != i) {
                        ft.hide(fragments[i]);
                    }
                    ft.commitAllowingStateLoss();
                }
            } else if (i == FRAGMENT2) {
                tabEmpty[i] = !show;
                if (show) {
                    ((DFragment) fragments[i]).hiddenEmpty();
                    ((DFragment) fragments[i]).setGroupsBeanList(groups);
                } else {
                    ((DFragment) fragments[i]).showEmpty();
                }
            } else {
                // Tab 3 also fetches fresh data right after its layout is built.
                tabEmpty[i] = !show;
                if (show) {
                    ((ZhangHuFragment) fragments[i]).hiddenEmpty();
                    ((ZhangHuFragment) fragments[i]).startLayout(groups);
                    ((ZhangHuFragment) fragments[i]).getNewData();
                } else {
                    ((ZhangHuFragment) fragments[i]).showEmpty();
                }
            }
        }
        // Titles for tabs 0 and 3 may have just changed; tabs 1 and 2 show shop names and are left
        // alone.
        if (whichPosition == FRAGMENT0 || whichPosition == FRAGMENT3) {
            titletext.setText(titles[whichPosition]);
        }
    }

    /**
     * 获取角色布局
     */
    class RoleLayoutAsync extends BaseAsyncTask {

        public RoleLayoutAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("bossId", BaseApplication.userID);
            httpArgs.put("managerId", BaseApplication.managerID);
            httpArgs.put("rightVersion", "12");
            // The sign is computed over the arguments before "sign" itself is added, so it does
            // not cover its own value, and every argument must be put before this line.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=right/getrightlayout", httpArgs, getApplicationContext());
            L.e(result);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            RoleLayoutBean bean = JsonUtils.parseObject(context, result, RoleLayoutBean.class);
            // A failed parse or missing data leaves all tabs as they are and only logs.
            if (bean != null && bean.getData() != null) {
                setRoleLayout(bean);
            } else {
                L.e("数据为空");
            }
        }
    }

    /**
     * 收到预约推送后查询每个店铺的待处理预约
     */
    class YuYueReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each broadcast starts a new chain of requests, and the intent's extras are not read.
            new YuYueShopAsync(MyActivity.this).execute();
        }
    }

    class YuYueShopAsync extends BaseAsyncTask {

        public YuYueShopAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("bossId", BaseApplication.userID);
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            return HttpsUtils.postAsyn("?r=merchant/ShopList", httpArgs, getApplicationContext());
        }

        @Override
        public void AfterTask(String result) {
            ShopBean shopBean = JsonUtils.parseObject(context, result, ShopBean.class);
            if (shopBean != null) {
                for (ShopBean.DataBean shop : shopBean.getData()) {
                    // THREAD_POOL_EXECUTOR lets the per-shop requests run in parallel instead of
                    // waiting in AsyncTask's default serial queue, and each task gets its shop id
                    // as params[0].
                    new YuYueAsync(MyActivity.this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, shop.getShopId());
                }
            }
        }
    }

    class YuYueAsync extends BaseAsyncTask {
        /**
         * Set in doInTask so that AfterTask can tell which shop the result belongs to.
         */
        String shopId;

        public YuYueAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            shopId = params[0];
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("status", "1");
            httpArgs.put("shopId", shopId);
            httpArgs.put("orderDate", "");
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            return HttpsUtils.postAsyn("?r=TakeNumbers/GetShopOrderList", httpArgs, getApplicationContext());
        }

        @Override
        public void AfterTask(String result) {
            YuYueDaiChuLiBean bean = JsonUtils.parseObject(context, result, YuYueDaiChuLiBean.class);
            // A failed parse changes nothing, so the shop keeps its previous state in the set.
            if (bean == null) {
                return;
            }
            // The set holds each shop at most once, and the dot shows while any shop has pending
            // entries. With shops A and B, where A has two and B none, the set is {A} and the dot
            // is visible; when A later returns none, the set is empty and the dot hides.
            if (bean.getData().size() > 0) {
                yuYueRedPointHashSet.add(shopId);
            } else {
                yuYueRedPointHashSet.remove(shopId);
            }
            //功能页预约条目上的红点
            MsgView msgView = ((AFragmentSecond) fragments[FRAGMENT0]).getMsgView();
            if (msgView != null) {
                if (yuYueRedPointHashSet.size() > 0) {
                    msgView.setVisibility(View.VISIBLE);
                    // With a count of 0, UnreadMsgUtils draws a plain dot without a number.
                    UnreadMsgUtils.show(msgView, 0);
                } else {
                    msgView.setVisibility(View.GONE);
                }
            }
        }
    }
}
