/*
 * Shows a shop's booking orders in two tabs, plus a strip of dates with order counts, filled by
 * background HTTP tasks whose results update the views. onRefresh is the hub: without a shopId it
 * loads the shop list for BaseApplication.userID and picks the first shop, and that response calls
 * onRefresh again. With a shopId, onRefresh starts the per-date count task and the order-list task
 * for the current tab. A slide-down panel lists the shops for switching, and a local broadcast
 * triggers a full reload. The scroll position of the single list survives reloads through
 * lastPosition and lastOffset, and red marks follow the static set in MyActivity.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.fenroren.selraro.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.activity.adapter.YueYueAdapter;
import selraro.npay.com.tunionbase.activity.adapter.YueYueYiYuYueAdapter;
import selraro.npay.com.tunionbase.activity.bean.ShopBean;
import selraro.npay.com.tunionbase.activity.bean.YuYueDaiChuLiBean;
import selraro.npay.com.tunionbase.activity.bean.YuYueTotalBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.mainactivity.MyActivity;
import selraro.npay.com.tunionbase.mybaseapp.utils.DateUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;

public class YuYueActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    @BindView(R.id.lishi_btn)
    TextView lishiBtn;
    @BindView(R.id.quhao_btn)
    TextView quhaoBtn;
    @BindView(R.id.q1)
    LinearLayout q1;
    @BindView(R.id.q2)
    LinearLayout q2;
    /**
     * Selected tab, set only by q1 and q2. Value 1 lists status 1 orders with no date and hides
     * the date strip. Value 2 lists status 3 orders for orderDate and shows the strip.
     */
    int type = 1;
    public String shopId = "";
    public String shopname = "";
    /**
     * Both adapters live for the whole activity. Switching tabs swaps which one the shared
     * recyclerView shows, and FirstAsync fills the one that matches type.
     */
    YueYueAdapter yueYueAdapter = new YueYueAdapter(this, context);
    YueYueYiYuYueAdapter yueYueYiYuYueAdapter = new YueYueYiYuYueAdapter(this, context);
    @BindView(R.id.redPointImg)
    ImageView redPointImg;
    @OnClick(R.id.quhao_btn)
    void setQuhaoBtn(){
        // Each of the three buttons opens its screen with the current shopId, which stays empty
        // until GetShopIdAsync has finished.
        Intent in = new Intent(this, YuYueYuYueActivity.class);
        in.putExtra("shopId", shopId);
        startActivity(in);
    }

    @OnClick(R.id.lishi_btn)
    void lishi_btn() {
        Intent in = new Intent(this, YuYueListActivity.class);
        in.putExtra("shopId", shopId);
        startActivity(in);
    }

    @OnClick(R.id.setting_btn)
    void setting_btn() {
        Intent in = new Intent(this, YuYueSettingActivity.class);
        in.putExtra("shopId", shopId);
        startActivity(in);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_yuyue;
    }

    @Override
    public void initView() {
        titletext.setText("预约");
        xiala_view.setVisibility(View.VISIBLE);
        tv_left.setVisibility(View.VISIBLE);
        // Tapping the title only opens the shop panel; the panel is closed by tapping the overlay
        // or by choosing a shop.
        titletext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openChooseShop();
            }
        });
        // layoutInflater must be set before any addItemView or addView call, because both inflate
        // with it.
        layoutInflater = LayoutInflater.from(this);
        setRecyclerView();
        // Registered here and unregistered in onDestroy, so broadcasts are handled for the
        // activity's whole lifetime, including while it is paused.
        registerReceiverDaiChuLi();
    }

    /**
     * Shows the first tab's adapter. On each scroll state change, the top row's position and
     * offset are stored so scrollToPosition can restore them after a reload.
     */
    private void setRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(yueYueAdapter);
        recyclerView.setRefreshListener(this);
        recyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (recyclerView.getLayoutManager() != null) {
                    getPositionAndOffset();
                }
            }
        });
    }

    /**
     * Same as setRecyclerView but with the second tab's adapter. Both tabs share lastPosition and
     * lastOffset, so after a switch the reloaded list returns to the same row index.
     */
    private void setRecyclerView2() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(yueYueYiYuYueAdapter);
        recyclerView.setRefreshListener(this);
        recyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (recyclerView.getLayoutManager() != null) {
                    getPositionAndOffset();
                }
            }
        });
    }

    /**
     * Drops a shop from the shared red-mark set and hides the activity's redPointImg once the set
     * is empty. Any exception is swallowed.
     */
    private void removeYuYueShopId(String shopId) {
        try {
            MyActivity.yuYueRedPointHashSet.remove(shopId);
            if (MyActivity.yuYueRedPointHashSet.size() == 0) {
                redPointImg.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns whether the shop has a red mark. As a side effect it hides the activity's
     * redPointImg when the set is empty, so rebuilding the shop list also refreshes that
     * indicator.
     */
    private Boolean isGotYuYueShopId(String shopId) {
        if (MyActivity.yuYueRedPointHashSet.size() == 0) {
            redPointImg.setVisibility(View.GONE);
        }
        return MyActivity.yuYueRedPointHashSet.contains(shopId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the foreground. On the first resume shopId is still empty, so
        // onRefresh fetches the shop list instead of orders.
        onRefresh();
        new YuYueRiqiAsync(YuYueActivity.this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{});
    }

    //获取订单列表
    class FirstAsync extends BaseAsyncTask {
        /**
         * Captures the tab when the task is created. If the tab changes before the response
         * arrives, AfterTask drops the result so it cannot fill the wrong adapter. Only the tab is
         * checked, not the shop.
         */
        int reqType = type;

        public FirstAsync(Activity context) {
            super(context);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            //查数据
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            // params[0] is the status and params[1] the date, exactly as onRefresh passes them:
            // {"1", ""} or {"3", orderDate}.
            httpArgs.put("status", params[0]);
            httpArgs.put("shopId", shopId);
            httpArgs.put("orderDate", params[1]);
            // The sign is computed over the other arguments and only then added, so it is not part
            // of its own input.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=TakeNumbers/GetShopOrderList", httpArgs, YuYueActivity.this.context);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (reqType != type) {
                return;
            }
            // An empty result string leaves the views unchanged.
            if (!result.equals("")) {
                YuYueDaiChuLiBean yuYueDaiChuLiBean = JsonUtils.parseObject(YuYueActivity.this.context, result, YuYueDaiChuLiBean.class);
                if (yuYueDaiChuLiBean != null) {
                    // With no orders, the empty-state view replaces the list; the adapter keeps
                    // its old items, hidden.
                    if (yuYueDaiChuLiBean.getData().size() <= 0) {
                        noDateLin.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        noDateLin.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        // Reads the current type, which equals reqType after the check above.
                        if (type == 1) {
                            yueYueAdapter.clear();
                            yueYueAdapter.addAll(yuYueDaiChuLiBean.getData());
                        } else {
                            yueYueYiYuYueAdapter.clear();
                            yueYueYiYuYueAdapter.addAll(yuYueDaiChuLiBean.getData());
                        }
                        // Restores the row recorded by the scroll listener. For example, position
                        // 12 with offset -40 puts row 12 forty pixels above the list's top edge.
                        scrollToPosition();
                    }
                } else {
                    L.e("数据为空");
                }
            }
        }
    }

    @Override
    public void setClick() {

    }


    @OnClick(R.id.q1)
    public void q1() {
        // type is set first so that setRecyclerView, selectView and onRefresh all see the new tab.
        type = 1;
        setRecyclerView();
        selectView();
        onRefresh();
    }

    @OnClick(R.id.q2)
    public void q2() {
        type = 2;
        setRecyclerView2();
        selectView();
        onRefresh();
    }

    private void getPositionAndOffset() {
        // Reads the first attached child, which need not be adapter row 0. Its top is negative
        // when it is partly scrolled off screen.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getRecyclerView().getLayoutManager();
        //获取可视的第一个view
        View topView = layoutManager.getChildAt(0);
        if (topView != null) {
            //获取与该view的顶部的偏移量
            lastOffset = topView.getTop();
            //得到该View的数组位置
            lastPosition = layoutManager.getPosition(topView);
        }
    }

    //让RecyclerView滚动到指定位置
    private void scrollToPosition() {
        // getPosition can return -1 for a view without a position; the lastPosition >= 0 check
        // skips restoring in that case.
        if ((recyclerView.getRecyclerView().getLayoutManager() != null) && (lastPosition >= 0)) {
            ((LinearLayoutManager) recyclerView.getRecyclerView().getLayoutManager()).scrollToPositionWithOffset(lastPosition, lastOffset);
        }
    }

    @Override
    public void refreshAlways() {
    }

    @Override
    public void requestAlways() {
    }

    @Override
    public void requestOnce() {

    }

    @BindView(R.id.beijing)
    FrameLayout beijing;
    @BindView(R.id.lin)
    LinearLayout lin;
    LayoutInflater layoutInflater;

    private void flushShopList() {
        // shopBeanBean must be non-null here. Each rebuilt row recomputes its red mark from the
        // shared set.
        lin.removeAllViews();
        for (int i = 0; i < shopBeanBean.getData().size(); i++) {
            addItemView(shopBeanBean.getData().get(i).getShopName(), shopBeanBean.getData().get(i).getShopId());
        }
    }

    private void addItemView(String name, String id) {
        View vi = layoutInflater.inflate(R.layout.choose_shop_item_2, null);
        vi.setBackgroundResource(R.color.common_back);
        TextView tv1 = (TextView) vi.findViewById(R.id.tv1);
        // This local redPointImg is the row's own mark. this.redPointImg further down is the
        // activity's mark.
        ImageView redPointImg = (ImageView) vi.findViewById(R.id.redPointImg);
        tv1.setText(name);
        vi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The panel closes with animation first. shopId and shopname are set before
                // onRefresh so the new requests use the chosen shop.
                closeChooseShop(true);
                YuYueActivity.this.shopId = id;
                YuYueActivity.this.shopname = name;
                YuYueActivity.this.onRefresh();
                // Every row is reset to the plain colour and normal weight first, then only the
                // tapped row is highlighted. setFakeBoldText changes each TextView's paint
                // directly.
                for (int i = 0; i < lin.getChildCount(); i++) {
                    TextView tv = (TextView) lin.getChildAt(i).findViewById(R.id.tv1);
                    tv.setTextColor(YuYueActivity.this.getResources().getColor(R.color.ziti_2));
                    TextPaint tp = tv.getPaint();
                    tp.setFakeBoldText(false);
                }
                TextView tv = (TextView) v.findViewById(R.id.tv1);
                tv.setTextColor(YuYueActivity.this.getResources().getColor(R.color.tab_yellow));
                TextPaint tp = tv.getPaint();
                tp.setFakeBoldText(true);
                titletext.setText(name);
                // Reloads the per-date counts for the newly chosen shop.
                new YuYueRiqiAsync(YuYueActivity.this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{});
            }
        });
        // A marked shop shows the mark on its row and on the activity's redPointImg. An unmarked
        // row never hides that indicator here; only isGotYuYueShopId hides it, when the set is
        // empty.
        if (isGotYuYueShopId(id)) {
            redPointImg.setVisibility(View.VISIBLE);
            this.redPointImg.setVisibility(View.VISIBLE);
        }
        lin.addView(vi);
    }

    @BindView(R.id.sc)
    ScrollView sc;

    public void openChooseShop() {
        // The panel becomes visible and slides down from one panel height above its place. The
        // overlay behind it closes the panel on tap.
        sc.setVisibility(View.VISIBLE);
        beijing.setVisibility(View.VISIBLE);
        beijing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeChooseShop(true);
            }
        });
        // Both animations last 200 ms and mirror endPropertyAnim and endYiDong, which
        // closeChooseShop runs.
        startPropertyAnim();
        startYiDong();
        chooseShopIsOpen = true;
    }

    /**
     * When needAnim is true, the arrow and the panel animate back. When false, only the overlay
     * is hidden. sc stays VISIBLE in both cases and is hidden only by being moved up by its own
     * height.
     */
    public void closeChooseShop(Boolean needAnim) {
        beijing.setVisibility(View.GONE);
        if (needAnim) {
            endPropertyAnim();
            endYiDong();
        }
        chooseShopIsOpen = false;
    }

    public Boolean chooseShopIsOpen = false;

    @BindView(R.id.xiala_view)
    ImageView xiala_view;

    private void startPropertyAnim() {
        // Always animates from 0 to 180 degrees, whatever the arrow's current angle.
        ObjectAnimator anim = ObjectAnimator.ofFloat(xiala_view, "rotation", 0f, 180f);
        anim.setDuration(200);
        anim.start();
    }

    private void endPropertyAnim() {
        ObjectAnimator anim = ObjectAnimator.ofFloat(xiala_view, "rotation", 180f, 0f);
        anim.setDuration(200);
        anim.start();
    }

    /* 开始移动 */
    private void startYiDong() {
        // sc.getHeight() is read at call time, so the slide distance equals the panel's current
        // laid-out height. A translationY of 0 is its layout position.
        ObjectAnimator animator = ObjectAnimator.ofFloat(sc,
                "translationY", -sc.getHeight(), 0);
        animator.setDuration(200);
        animator.start();
    }

    /* 结束移动 */
    private void endYiDong() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(sc,
                "translationY", 0, -sc.getHeight());
        animator.setDuration(200);
        animator.start();
    }

    @BindView(R.id.no_date_lin)
    LinearLayout noDateLin;

    class GetShopIdAsync extends BaseAsyncTask {
        public GetShopIdAsync(Activity context) {
            super(context);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            //查数据
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            // The shop list is requested by BaseApplication.userID, not by any shop.
            httpArgs.put("bossId", BaseApplication.userID);
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=merchant/ShopList", httpArgs, YuYueActivity.this.context);
            L.e(result);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e("result:" + result);
            if (!result.equals("")) {
                shopBeanBean = JsonUtils.parseObject(YuYueActivity.this.context, result, ShopBean.class);
                if (shopBeanBean != null) {
                    // The first shop becomes the current one, so the onRefresh call below now
                    // takes the shopId branch.
                    if (shopBeanBean.getData().size() > 0) {
                        shopId = shopBeanBean.getData().get(0).getShopId();
                        shopname = shopBeanBean.getData().get(0).getShopName();
                        titletext.setText(shopname);
                        onRefresh();
                        new YuYueRiqiAsync(YuYueActivity.this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{});
                        // This row is removed right away by flushShopList, which clears lin and
                        // adds one row per shop. The panel therefore ends with each shop exactly
                        // once.
                        addItemView(shopBeanBean.getData().get(0).getShopName(), shopBeanBean.getData().get(0).getShopId());
                    }
                    // Also runs for an empty list. The panel is then left empty and shopId stays
                    // empty, so the next onRefresh asks for the shop list again.
                    flushShopList();
                } else {
                    L.e("数据为空");
                }
            }
        }
    }

    //选择shop
    ShopBean shopBeanBean = null;

    @BindView(R.id.v1)
    View v1;
    @BindView(R.id.v2)
    View v2;
    @BindView(R.id.t1)
    TextView t1;
    @BindView(R.id.t2)
    TextView t2;

    //选中view，切换显示
    private void selectView() {
        // Both tabs are reset first, so exactly one is highlighted for type 1 or 2, and none for
        // any other value.
        t1.setTextColor(getResources().getColor(R.color.ziti_2));
        t2.setTextColor(getResources().getColor(R.color.ziti_2));
        v1.setVisibility(View.GONE);
        v2.setVisibility(View.GONE);
        switch (type) {
            case 1:
                t1.setTextColor(getResources().getColor(R.color.tab_yellow));
                v1.setVisibility(View.VISIBLE);
                break;
            case 2:
                t2.setTextColor(getResources().getColor(R.color.tab_yellow));
                v2.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver that initView registered.
        unregisterReceiverDaiChuLi();
    }

    // 刷新订单
    NewMessageReceiverDaiChuLi newMessageReceiverDaiChuLi;

    void registerReceiverDaiChuLi() {
        newMessageReceiverDaiChuLi = new NewMessageReceiverDaiChuLi();
        // Listens only for the app-local action orderNumberAll.
        LocalBroadcastManager.getInstance(this).registerReceiver(newMessageReceiverDaiChuLi, new IntentFilter("orderNumberAll"));
    }

    void unregisterReceiverDaiChuLi() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(newMessageReceiverDaiChuLi);
    }

    class NewMessageReceiverDaiChuLi extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // flushShopList rebuilds the red marks. Before the shop list has loaded,
                // shopBeanBean is null, so this call throws and the catch also skips the rest of
                // the reload.
                flushShopList();
                L.e("刷新消息");
                onRefresh();
                new YuYueRiqiAsync(YuYueActivity.this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{});
            } catch (Exception e) {
                L.e("刷新消息失败");
            }
        }
    }


    private void getOneYearList() {
        // Builds one date item per entry of findDates: today plus the next 90 days, 91 items in
        // all, with the first one preselected.
        ArrayList<Date> d = this.findDates(new Date());
        for (int i = 0; i < d.size(); i++) {
            addView(d.get(i), i);
        }
    }

    @BindView(R.id.linlin)
    LinearLayout linlin;
    /**
     * Holds the same views as linlin, in the same order, so counts and selection can be updated
     * without walking the layout.
     */
    ArrayList<View> dateViewList = new ArrayList<>();
    /**
     * Maps a yyyy-MM-dd date string to that date's order count. The whole map is replaced on each
     * count response.
     */
    HashMap<String, String> yuyueHash = new HashMap<>();
    /**
     * Shared by findDates and then by addView; each calls setTime before reading it.
     */
    Calendar cStart = Calendar.getInstance();
    /**
     * Month, 1 to 12, of the last date item added. The starting value of -1 makes the first item
     * always show its month header.
     */
    int month = -1;

    class YuYueRiqiAsync extends BaseAsyncTask {
        public YuYueRiqiAsync(Activity context) {
            super(context);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            //查数据
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            // Counts are always requested for status 3, the status the second tab lists, whichever
            // tab is shown.
            httpArgs.put("status", "3");
            httpArgs.put("shopId", shopId);
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=TakeNumbers/GetTotalShopOrder", httpArgs, YuYueActivity.this.context);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (!result.equals("")) {
                YuYueTotalBean yuYueTotalBean = JsonUtils.parseObject(YuYueActivity.this.context, result, YuYueTotalBean.class);
                if (yuYueTotalBean != null) {
                    // A fresh map, so dates missing from this response lose their old count.
                    yuyueHash = new HashMap<String, String>();
                    for (YuYueTotalBean.DataBean bean : yuYueTotalBean.getData()) {
                        yuyueHash.put(bean.getOrder_date(), bean.getOrderCount());
                    }
                    // The date strip is built once, on the first count response. Later responses
                    // only relabel the existing items.
                    if (linlin.getChildCount() != 0) {
                        for (View vv : dateViewList) {
                            TextView tv2 = (TextView) vv.findViewById(R.id.tv2);
                            // Each item's tag holds its Date, set in addView. A count of 4 for
                            // that date shows "(4)", while a missing or zero count shows nothing.
                            if (yuyueHash.get(DateUtils.getDate((Date) vv.getTag(), "yyyy-MM-dd")) != null) {
                                tv2.setText("(" + yuyueHash.get(DateUtils.getDate((Date) vv.getTag(), "yyyy-MM-dd")) + ")");
                            } else {
                                tv2.setText("(0)");
                            }
                            if (tv2.getText().toString().equals("(0)")) {
                                tv2.setText("");
                            }
                        }
                    } else {
                        // The strip is built only after the counts arrive, so addView can label
                        // each date straight from yuyueHash.
                        getOneYearList();
                    }
                } else {
                    L.e("数据为空");
                }
            }
        }
    }

    /**
     * Written by getPositionAndOffset and read by scrollToPosition. Shared by both tabs and kept
     * across shop changes.
     */
    int lastPosition = 0;   //记录最后一个Position
    int lastOffset = 0;   //记录最后一个偏移量


    private void addView(Date date, int i) {
        View vi = layoutInflater.inflate(R.layout.activity_yuyue_riqi_item, null);
        LinearLayout lin = (LinearLayout) vi.findViewById(R.id.lin);
        TextView tv0 = (TextView) vi.findViewById(R.id.tv0);
        TextView tv1 = (TextView) vi.findViewById(R.id.tv1);
        TextView tv2 = (TextView) vi.findViewById(R.id.tv2);

        cStart.setTime(date);
        // Calendar.MONTH counts from 0, so January gives 0 + 1 = 1. A header appears only when the
        // month differs from the previous item's; for example, 31 January followed by 1 February
        // puts a header on the February item.
        int nowMonth = cStart.get(Calendar.MONTH) + 1;
        if (nowMonth != month) {
            month = nowMonth;
            tv0.setVisibility(View.VISIBLE);
            tv0.setText(nowMonth + "月");
        }
        tv1.setText(cStart.get(Calendar.DAY_OF_MONTH) + "");

        if (yuyueHash.get(DateUtils.getDate(date, "yyyy-MM-dd")) != null) {
            tv2.setText("(" + yuyueHash.get(DateUtils.getDate(date, "yyyy-MM-dd")) + ")");
        } else {
            tv2.setText("");
        }
        if (tv2.getText().toString().equals("(0)")) {
            tv2.setText("");
        }
        vi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every item is reset to white first, then only the tapped one is highlighted, so
                // one date is selected at a time.
                for (View vv : dateViewList) {
                    LinearLayout lin = (LinearLayout) vv.findViewById(R.id.lin);
                    TextView tv1 = (TextView) vv.findViewById(R.id.tv1);
                    TextView tv2 = (TextView) vv.findViewById(R.id.tv2);
                    lin.setBackgroundResource(R.color.white);
                    tv1.setTextColor(YuYueActivity.this.getResources().getColor(R.color.ziti_1));
                    tv2.setTextColor(YuYueActivity.this.getResources().getColor(R.color.ziti_1));
                }
                LinearLayout lin = (LinearLayout) v.findViewById(R.id.lin);
                TextView tv1 = (TextView) v.findViewById(R.id.tv1);
                TextView tv2 = (TextView) v.findViewById(R.id.tv2);
                lin.setBackgroundResource(R.drawable.btn_9);
                tv1.setTextColor(YuYueActivity.this.getResources().getColor(R.color.white));
                tv2.setTextColor(YuYueActivity.this.getResources().getColor(R.color.white));
                // orderDate is the date the second tab's list request sends; onRefresh reloads
                // with it.
                YuYueActivity.this.orderDate = DateUtils.getDate(date, "yyyy-MM-dd");
                onRefresh();
            }
        });
        vi.setTag(date);
        // The first item, today, starts selected and sets orderDate, so the second tab has a date
        // before any tap.
        if (i == 0) {
            lin.setBackgroundResource(R.drawable.btn_9);
            tv1.setTextColor(getResources().getColor(R.color.white));
            tv2.setTextColor(getResources().getColor(R.color.white));
            orderDate = DateUtils.getDate(date, "yyyy-MM-dd");
        }
        dateViewList.add(vi);
        linlin.addView(vi);
    }

    /**
     * Adds 90 one-day steps to the start date and returns dStart plus 90 later dates.
     * Calendar.getTime returns a new Date on each call, so the list entries are separate objects.
     * cStart is left on the last date.
     */
    private ArrayList<Date> findDates(Date dStart) {
        cStart.setTime(dStart);
        ArrayList<Date> dateList = new ArrayList<Date>();
        dateList.add(dStart);
        for (int i = 0; i < 90; i++) {
            cStart.add(Calendar.DAY_OF_MONTH, 1);
            Date nextDate = cStart.getTime();
            dateList.add(nextDate);
        }
        return dateList;
    }

    /**
     * Empty until the date strip is built, so a second-tab request sent before then carries an
     * empty date.
     */
    String orderDate = "";

    @Override
    public void onRefresh() {
        // An empty shopId means no shop is chosen yet, so the shop list is fetched instead; its
        // response sets shopId and calls onRefresh again.
        if (!shopId.equals("")) {
            new YuYueRiqiAsync(YuYueActivity.this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{});
            // The date counts are started first in both branches. The two branches differ only in
            // strip visibility and in the status and date passed to FirstAsync.
            if (type == 1) {
                linlin.setVisibility(View.GONE);
                new FirstAsync(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{"1", ""});
            } else {
                linlin.setVisibility(View.VISIBLE);
                new FirstAsync(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{"3", orderDate});
            }
        } else {
            new GetShopIdAsync(this).execute();
        }
    }
}
