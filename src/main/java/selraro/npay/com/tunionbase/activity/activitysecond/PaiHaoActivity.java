/*
 * Shows today's queue numbers for a shop across four queue tabs, and lets the user switch shops
 * from a drop-down list. Every reload goes through flushData. If no shop is known yet, it first
 * fetches the owner's shop list, makes the first shop current and calls flushData again. Otherwise
 * it posts the shop id and the selected tab, then fills the tab counters and the list from the
 * reply. Reloads come from onResume, swipe-to-refresh, tab taps, shop picks and a local broadcast,
 * and a sequence counter keeps older replies off the screen.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.AsyncTask;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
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

import java.util.LinkedHashMap;
import java.util.Timer;

import selraro.npay.com.tunionbase.activity.adapter.PaiHaoAdapter;
import selraro.npay.com.tunionbase.activity.bean.PaiHaoBean;
import selraro.npay.com.tunionbase.activity.bean.ShopBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.StatusBarUtil;

/**
 * Implements the refresh listener so that pulling the list down reloads the current shop and tab
 * through flushData.
 */
public class PaiHaoActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    /**
     * Created in setRecyclerView during initView, then cleared and refilled by each queue reply
     * that is not dropped as stale.
     */
    PaiHaoAdapter paiHaoAdapter;
    // The rows tick on this one timer, cancelled with the screen
    public Timer timer = new Timer();

    /**
     * Selected queue tab, from 1 to 4. The four tab handlers set it, FirstAsync sends it as
     * number_type, and selectView uses it to pick the highlighted tab. Any other value leaves
     * every tab unhighlighted.
     */
    int type = 1;

    /**
     * Per-tab views numbered 1 to 4 in tab order. The t views are only recoloured, k and d receive
     * the free and waiting counts from each reply, and v is shown only under the selected tab.
     */
    @BindView(R.id.q1)
    LinearLayout q1;

    @BindView(R.id.q2)
    LinearLayout q2;

    @BindView(R.id.q3)
    LinearLayout q3;

    @BindView(R.id.q4)
    LinearLayout q4;

    @BindView(R.id.t1)
    TextView t1;

    @BindView(R.id.t2)
    TextView t2;

    @BindView(R.id.t3)
    TextView t3;

    @BindView(R.id.t4)
    TextView t4;

    @BindView(R.id.k1)
    TextView k1;

    @BindView(R.id.k2)
    TextView k2;

    @BindView(R.id.k3)
    TextView k3;

    @BindView(R.id.k4)
    TextView k4;

    @BindView(R.id.d1)
    TextView d1;

    @BindView(R.id.d2)
    TextView d2;

    @BindView(R.id.d3)
    TextView d3;

    @BindView(R.id.d4)
    TextView d4;


    @BindView(R.id.v1)
    View v1;

    @BindView(R.id.v2)
    View v2;

    @BindView(R.id.v3)
    View v3;

    @BindView(R.id.v4)
    View v4;

    /**
     * Made visible in initView; it is rotated to 180 degrees when the shop chooser opens and back
     * to 0 when it closes.
     */
    @BindView(R.id.xiala_view)
    ImageView xiala_view;

    @BindView(R.id.quhao_btn)
    TextView quhaoBtn;

    @BindView(R.id.lishi_btn)
    TextView lishiBtn;


    /**
     * Passes the current shop's id and name to the take-number screen; both are still empty if the
     * shop list has not loaded yet.
     */
    @OnClick(R.id.quhao_btn)
    void setQuhaoBtn() {
        Intent in = new Intent(this, QuHaoActivity.class);
        in.putExtra("shopId", shopId);
        in.putExtra("shopname", shopname);
        startActivity(in);
    }


    /**
     * Only the shop id is passed to the history screen, not the name.
     */
    @OnClick(R.id.lishi_btn)
    void lishi_btn() {
        Intent in = new Intent(this, PaiHaoListActivity.class);
        in.putExtra("shopId", shopId);
        startActivity(in);
    }

    /**
     * Each tab handler stores its type before calling selectView and flushData, because both read
     * the field.
     */
    @OnClick(R.id.q1)
    void q1() {
        type = 1;
        selectView();
        flushData();
    }

    @OnClick(R.id.q2)
    void q2() {
        type = 2;
        selectView();
        flushData();
    }

    @OnClick(R.id.q3)
    void q3() {
        type = 3;
        selectView();
        flushData();
    }

    @OnClick(R.id.q4)
    void q4() {
        type = 4;
        selectView();
        flushData();
    }

    @Override
    public void onRefresh() {
        flushData();
    }

    @Override
    public int setLayout() {
        return R.layout.activity_paihao;
    }

    /**
     * Tapping the title opens the shop chooser, and the title later shows the chosen shop's name.
     * The inflater must be set here before any shop list reply reaches addItemView. The receiver
     * registered here is released in onDestroy. No data is requested here; the first load comes
     * from onResume.
     */
    @Override
    public void initView() {
        StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.white));
        top_view.setBackgroundColor(Color.WHITE);
        titletext.setText("排号");
        xiala_view.setVisibility(View.VISIBLE);
        tv_left.setVisibility(View.VISIBLE);
        titletext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openChooseShop();
            }
        });
        layoutInflater = LayoutInflater.from(this);
        setRecyclerView();
        registerReceiverDaiChuLi();
    }

    private void setRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(paiHaoAdapter = new PaiHaoAdapter(this, context));
        recyclerView.setRefreshListener(this);
    }

    /**
     * Chooses the request by whether a shop is known. Queue requests run on the AsyncTask thread
     * pool, so several can overlap and finish out of order, which is why FirstAsync carries a
     * sequence number. Once the shop list arrives, its reply sets shopId and calls flushData
     * again, and that call takes the first branch.
     */
    public void flushData() {
        if(!shopId.equals("")){
            new FirstAsync(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }else{
            new GetShopIdAsync(this).execute();
        }

    }

    /**
     * Reloads each time the screen returns to the foreground, so coming back from the take-number
     * or history screen shows fresh counts.
     */
    @Override
    protected void onResume() {
        super.onResume();
        flushData();
    }

    /**
     * Left empty: loading on this screen is driven by onResume, the click handlers, the refresh
     * listener and the broadcast receiver.
     */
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
     * Set in initView and used by addItemView to inflate one row per shop.
     */
    LayoutInflater layoutInflater;

    /**
     * Incremented for each queue request; only the newest one may update the screen.
     */
    int queueRequestSeq = 0;


    /**
     * Loads the shops of the logged-in owner, rebuilds the chooser rows and makes the first shop
     * current.
     */
    class GetShopIdAsync extends BaseAsyncTask {

        public GetShopIdAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            // The sign is computed over the arguments already present and added afterwards, so any
            // argument added after it would be outside the signature; FirstAsync follows the same
            // order.
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("bossId", BaseApplication.userID);
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=merchant/ShopList", httpArgs, PaiHaoActivity.this.context);
            L.e(result);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e("result:" + result);
            // An empty reply changes nothing and leaves shopId empty, so the next flushData asks
            // for the shop list again.
            if (!result.equals("")) {
                ShopBean shopBeanBean = JsonUtils.parseObject(PaiHaoActivity.this.context, result, ShopBean.class);
                if (shopBeanBean != null) {
                    // Old rows are removed first so repeated loads do not duplicate the chooser
                    // list.
                    lin.removeAllViews();
                    for (int i = 0; i < shopBeanBean.getData().size(); i++) {
                        // Only index 0 becomes current. flushData now sees a non-empty shopId and
                        // starts the queue request, while the loop keeps adding one row per shop.
                        // An empty data list selects no shop and adds no rows.
                        if(i == 0){
                            shopId = shopBeanBean.getData().get(i).getShopId();
                            shopname = shopBeanBean.getData().get(i).getShopName();
                            titletext.setText(shopname);
                            flushData();
                        }
                        addItemView(shopBeanBean.getData().get(i).getShopName(), shopBeanBean.getData().get(i).getShopId());
                    }
                } else {
                    L.e("数据为空");
                }
            }
        }
    }

    class FirstAsync extends BaseAsyncTask {

        /**
         * Taken in the constructor, so the order in which tasks are created, not the order in
         * which they finish, decides which reply is shown. Example: tapping tab 2 and then tab 3
         * gives seq 1 and seq 2. If the reply for seq 1 arrives last, queueRequestSeq is already
         * 2, so that reply is ignored.
         */
        final int seq;

        public FirstAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
            seq = ++queueRequestSeq;
        }

        @Override
        public String doInTask(String[] params) {
            // shopId and type are read when the background step runs, not when the task is
            // created. shop_id and shopId both carry the same value.
            LinkedHashMap httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("shop_id", shopId);
            httpArgs.put("shopId", shopId);
            httpArgs.put("number_type", type + "");
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);

            String result = HttpsUtils.postAsyn("?r=TakeNumbers/GetTodayNumbersRecord", httpArgs, PaiHaoActivity.this.context);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            // Stale replies are dropped before any counter, list or empty view is touched.
            if (seq != queueRequestSeq) {
                return;
            }
            if (!result.equals("")) {
                PaiHaoBean paiHaoBean = JsonUtils.parseObject(PaiHaoActivity.this.context, result, PaiHaoBean.class);
                if (paiHaoBean != null) {
                    // Count entries 0 to 3 feed tabs 1 to 4 whatever tab is selected. Each lookup
                    // has its own catch, so a short or missing count list shows 0 only where data
                    // is absent. For example, with two entries, k3, k4, d3 and d4 read 0 while
                    // tabs 1 and 2 show real numbers.
                    try {
                        k1.setText("空(" + paiHaoBean.getData().getCount().get(0).getLeisure() + ")");
                    } catch (Exception e) {
                        k1.setText("空(" + 0 + ")");
                    }
                    try {
                        k2.setText("空(" + paiHaoBean.getData().getCount().get(1).getLeisure() + ")");
                    } catch (Exception e) {
                        k2.setText("空(" + 0 + ")");
                    }
                    try {
                        k3.setText("空(" + paiHaoBean.getData().getCount().get(2).getLeisure() + ")");
                    } catch (Exception e) {
                        k3.setText("空(" + 0 + ")");
                    }
                    try {
                        k4.setText("空(" + paiHaoBean.getData().getCount().get(3).getLeisure() + ")");
                    } catch (Exception e) {
                        k4.setText("空(" + 0 + ")");
                    }
                    try {
                        d1.setText("等待(" + paiHaoBean.getData().getCount().get(0).getWait_number() + ")");
                    } catch (Exception e) {
                        d1.setText("等待(" + 0 + ")");
                    }
                    try {
                        d2.setText("等待(" + paiHaoBean.getData().getCount().get(1).getWait_number() + ")");
                    } catch (Exception e) {
                        d2.setText("等待(" + 0 + ")");
                    }
                    try {
                        d3.setText("等待(" + paiHaoBean.getData().getCount().get(2).getWait_number() + ")");
                    } catch (Exception e) {
                        d3.setText("等待(" + 0 + ")");
                    }
                    try {
                        d4.setText("等待(" + paiHaoBean.getData().getCount().get(3).getWait_number() + ")");
                    } catch (Exception e) {
                        d4.setText("等待(" + 0 + ")");
                    }

                    // The adapter is cleared before the size check, so an empty list removes the
                    // previous rows and switches to the no-data layout instead of the list.
                    paiHaoAdapter.clear();
                    if (paiHaoBean.getData().getList().size() <= 0) {
                        noDateLin.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        noDateLin.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        L.e("list个数--" + paiHaoBean.getData().getList().size());
                        paiHaoAdapter.addAll(paiHaoBean.getData().getList());
                    }


                } else {
                    L.e("数据为空");
                }
            }
        }
    }

    ///////////////////////////////////////////////第一个页面透明层和Listview
    @BindView(R.id.lin)
    LinearLayout lin;

    /**
     * Empty until a shop is chosen. flushData uses this to choose between loading the shop list
     * and loading the queue.
     */
    public String shopId = "";
    public String shopname = "";
    //透明背景
    @BindView(R.id.beijing)
    FrameLayout beijing;

    @BindView(R.id.sc)
    ScrollView sc;

    /**
     * Builds one chooser row and captures its name and id. A tap closes the chooser, makes that
     * shop current and reloads. It then resets every row to normal colour and weight before
     * colouring and bolding the tapped row, so at most one row is marked at a time.
     */
    private void addItemView(final String name, final String id) {
        View vi = layoutInflater.inflate(R.layout.choose_shop_item_2, null);
        vi.setBackgroundResource(R.color.common_back);
        TextView tv1 = (TextView) vi.findViewById(R.id.tv1);
        tv1.setText(name);
        vi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeChooseShop(true);
                shopId = id;
                shopname = name;
                flushData();
                for (int i = 0; i < lin.getChildCount(); i++) {
                    TextView tv = (TextView) lin.getChildAt(i).findViewById(R.id.tv1);
                    tv.setTextColor(getResources().getColor(R.color.ziti_2));
                    TextPaint tp = tv.getPaint();
                    tp.setFakeBoldText(false);
                }
                TextView tv = (TextView) v.findViewById(R.id.tv1);
                tv.setTextColor(getResources().getColor(R.color.tab_yellow));
                TextPaint tp = tv.getPaint();
                tp.setFakeBoldText(true);
                titletext.setText(name);
            }
        });
        lin.addView(vi);

    }

    public Boolean chooseShopIsOpen = false;

    /**
     * Shows the list and the backdrop, whose tap closes the chooser again, then slides the list
     * down from above and turns the arrow. All three animations run for 200 ms.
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
        //动画
        startPropertyAnim();
        startYiDong();
        chooseShopIsOpen = true;
    }

    /**
     * Hides only the backdrop. The list itself stays visible and is moved out of view by
     * endYiDong, so with needAnim false it stays where it is. Every caller in this class passes
     * true.
     */
    public void closeChooseShop(Boolean needAnim) {
        beijing.setVisibility(View.GONE);
        if (needAnim) {
            endPropertyAnim();
            endYiDong();
        }
        chooseShopIsOpen = false;
    }

    private void startPropertyAnim() {
        ObjectAnimator anim = ObjectAnimator.ofFloat(xiala_view, "rotation", 0f, 180f);
        anim.setDuration(200);
        anim.start();
    }

    private void endPropertyAnim() {
        ObjectAnimator anim = ObjectAnimator.ofFloat(xiala_view, "rotation", 180f, 0f);
        anim.setDuration(200);
        anim.start();
    }

    private void startYiDong() {
        // The height is read when the animation starts. For example, a 600 px list moves from -600
        // to 0, so it appears to drop in from above.
        ObjectAnimator animator = ObjectAnimator.ofFloat(sc, "translationY", -sc.getHeight(), 0);
        animator.setDuration(200);
        animator.start();
    }

    private void endYiDong() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(sc, "translationY", 0, -sc.getHeight());
        animator.setDuration(200);
        animator.start();
    }

    /**
     * Resets all four tabs to the normal colour and hides every marker, then highlights the label,
     * both counters and the marker of the tab matching type.
     */
    private void selectView() {
        t1.setTextColor(getResources().getColor(R.color.ziti_2));
        t2.setTextColor(getResources().getColor(R.color.ziti_2));
        t3.setTextColor(getResources().getColor(R.color.ziti_2));
        t4.setTextColor(getResources().getColor(R.color.ziti_2));
        k1.setTextColor(getResources().getColor(R.color.ziti_2));
        k2.setTextColor(getResources().getColor(R.color.ziti_2));
        k3.setTextColor(getResources().getColor(R.color.ziti_2));
        k4.setTextColor(getResources().getColor(R.color.ziti_2));
        d1.setTextColor(getResources().getColor(R.color.ziti_2));
        d2.setTextColor(getResources().getColor(R.color.ziti_2));
        d3.setTextColor(getResources().getColor(R.color.ziti_2));
        d4.setTextColor(getResources().getColor(R.color.ziti_2));
        v1.setVisibility(View.GONE);
        v2.setVisibility(View.GONE);
        v3.setVisibility(View.GONE);
        v4.setVisibility(View.GONE);
        switch (type) {
            case 1:
                t1.setTextColor(getResources().getColor(R.color.tab_yellow));
                k1.setTextColor(getResources().getColor(R.color.tab_yellow));
                d1.setTextColor(getResources().getColor(R.color.tab_yellow));
                v1.setVisibility(View.VISIBLE);
                break;
            case 2:
                t2.setTextColor(getResources().getColor(R.color.tab_yellow));
                k2.setTextColor(getResources().getColor(R.color.tab_yellow));
                d2.setTextColor(getResources().getColor(R.color.tab_yellow));
                v2.setVisibility(View.VISIBLE);
                break;
            case 3:
                t3.setTextColor(getResources().getColor(R.color.tab_yellow));
                k3.setTextColor(getResources().getColor(R.color.tab_yellow));
                d3.setTextColor(getResources().getColor(R.color.tab_yellow));
                v3.setVisibility(View.VISIBLE);
                break;
            case 4:
                t4.setTextColor(getResources().getColor(R.color.tab_yellow));
                k4.setTextColor(getResources().getColor(R.color.tab_yellow));
                d4.setTextColor(getResources().getColor(R.color.tab_yellow));
                v4.setVisibility(View.VISIBLE);
                break;
        }
    }


    @BindView(R.id.no_date_lin)
    LinearLayout noDateLin;


    /**
     * Besides stopping the shared timer, this releases the receiver registered in initView so
     * broadcasts stop reaching this activity.
     */
    @Override
    protected void onDestroy() {
        timer.cancel();
        super.onDestroy();
        unregisterReceiverDaiChuLi();
    }

    NewMessageReceiverDaiChuLi newMessageReceiverDaiChuLi;

    /**
     * Registered through LocalBroadcastManager for the flushRedPoint action, so only broadcasts
     * sent through that manager inside this app process can trigger a reload.
     */
    void registerReceiverDaiChuLi() {
        newMessageReceiverDaiChuLi = new NewMessageReceiverDaiChuLi();
        LocalBroadcastManager.getInstance(this).registerReceiver(newMessageReceiverDaiChuLi, new IntentFilter("flushRedPoint"));
    }

    void unregisterReceiverDaiChuLi() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(newMessageReceiverDaiChuLi);
    }

    class NewMessageReceiverDaiChuLi extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                L.e("刷新消息");
                flushData();
            } catch (Exception e) {
                L.e("刷新消息失败");
            }
        }
    }
}
