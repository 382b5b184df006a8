/*
 * Shows the call list for one shop and lets the user switch shops, clear the list, or open the
 * history and add screens. flushData is the single entry point for loading. With no shop chosen,
 * it fetches the shop list, fills the drop-down and selects the first shop. Otherwise it loads
 * calls, and it first checks the GetShopTV list when DFragment.haveJiaoHaoJiRole is set. Resume,
 * pull-to-refresh, a shop pick, a cleared list and the local "callDocode" broadcast all lead into
 * flushData, so shopId must already hold the intended shop when it runs.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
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

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.fenroren.selraro.R;

import java.util.LinkedHashMap;
import java.util.Timer;

import selraro.npay.com.tunionbase.activity.adapter.JiaoHaoAdapter;
import selraro.npay.com.tunionbase.activity.bean.JiaoHaoBean;
import selraro.npay.com.tunionbase.activity.bean.PaiHaoJiListBean;
import selraro.npay.com.tunionbase.activity.bean.ShopBean;
import selraro.npay.com.tunionbase.mainfragment.fragment.DFragment;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseBean;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;

public class JiaoHaoActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Created in setRecyclerView and refilled only by FirstAsync, which clears it before adding
     * the fresh rows.
     */
    JiaoHaoAdapter jiaoHaoAdapter;
    // The rows tick on this one timer, cancelled with the screen
    public Timer timer = new Timer();
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    /**
     * Set in initView; addItemView depends on it, so shop rows can only be added after initView
     * has run.
     */
    LayoutInflater layoutInflater;
    @BindView(R.id.no_date_lin)
    LinearLayout noDateLin;
    @BindView(R.id.lishi_btn)
    TextView lishiBtn;
    /**
     * Passes the current shopId, which is still empty if the shop list has not loaded yet.
     */
    @OnClick(R.id.lishi_btn)
    void lishi_btn(){
        Intent in = new Intent(this,JiaoHaoListActivity.class);
        in.putExtra("shopId",shopId);
        startActivity(in);
    }
    @BindView(R.id.qingkong_btn)
    TextView qingkong_btn;
    /**
     * Only the positive button starts AllFinishAsync; cancelling or dismissing the dialog leaves
     * the calls untouched.
     */
    @OnClick(R.id.qingkong_btn)void qingkong_btn(){
        new MaterialDialog.Builder(context)
                .content("请确认清空")
                .positiveText("确认")
                .positiveColor(getResources().getColor(R.color.tab_yellow))
                .negativeText("取消")
                .negativeColor(getResources().getColor(R.color.ziti_2))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            new AllFinishAsync(JiaoHaoActivity.this).execute();
                    }
                }).show();
    }

    @Override
    public void onRefresh() {
        flushData();
    }

    @Override
    public int setLayout() {
        return R.layout.activity_jiaohao;
    }

    @BindView(R.id.beijing)
    FrameLayout beijing;
    @BindView(R.id.lin)
    LinearLayout lin;
    @BindView(R.id.sc)
    ScrollView sc;
    @BindView(R.id.xiala_view)
    ImageView xiala_view;
    /**
     * An empty value means no shop is chosen, so flushData fetches the shop list instead of calls.
     * It must never be null, because flushData calls equals on it.
     */
    public String shopId = "";
    public String shopname = "";
    /**
     * Set to true by openChooseShop and back to false by closeChooseShop.
     */
    public Boolean chooseShopIsOpen = false;
    @BindView(R.id.no_jiaohaoji_lin)
    LinearLayout no_jiaohaoji_lin;
    @BindView(R.id.add_jiaohaoji)
    LinearLayout add_jiaohaoji;

    @OnClick(R.id.add_jiaohaoji)
    void add_jiaohaoji(){
        Intent in = new Intent(this,JiaoHaoJiActivity.class);
        in.putExtra("shopId",shopId);
        startActivity(in);
    }

    @Override
    public void initView() {
        titletext.setText("叫号");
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
        // The adapter is kept in jiaoHaoAdapter so that FirstAsync can clear and refill it.
        recyclerView.setAdapter(jiaoHaoAdapter = new JiaoHaoAdapter(this, context));
        recyclerView.setRefreshListener(this);
    }

    /**
     * Chooses one of three requests based on the current state. Example: on first load shopId is
     * empty, so GetShopIdAsync runs, sets shopId to the first shop and calls back here, and this
     * time the call-list branch is taken.
     */
    public void flushData() {
        if (!shopId.equals("")) {
            if (DFragment.haveJiaoHaoJiRole){
                new JiaoHaoJiListAsync(this).execute();
            }else{
                // Runs on the thread pool rather than the default serial executor, so a new load
                // is not queued behind a slow earlier one. FirstAsync discards any reply for a
                // shop that is no longer selected.
                new FirstAsync(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        } else {
            new GetShopIdAsync(this).execute();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the screen comes back, for example after returning from the history or
        // add screens started here.
        flushData();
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
     * Adds one drop-down row. Tapping it closes the picker, switches shopId and shopname, reloads,
     * and marks this row and the title as the current selection.
     */
    private void addItemView(final String name, final String id) {
        View vi = layoutInflater.inflate(R.layout.choose_shop_item_2, null);
        vi.setBackgroundResource(R.color.common_back);
        final TextView tv1 = (TextView) vi.findViewById(R.id.tv1);
        tv1.setText(name);
        vi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeChooseShop(true);
                // shopId is assigned before flushData below, so the request built there uses the
                // newly picked shop.
                shopId = id;
                shopname = name;
                flushData();
                // reset every shop entry, then highlight the chosen one
                for (int i = 0; i < lin.getChildCount(); i++) {
                    final TextView tv = (TextView) lin.getChildAt(i).findViewById(R.id.tv1);
                    tv.setTextColor(getResources().getColor(R.color.ziti_2));
                    tv.getPaint().setFakeBoldText(false);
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

    /**
     * Shows the backdrop and the list, and a tap on the backdrop closes them again. The arrow
     * turns from 0 to 180 degrees while the list slides down into place from one list-height
     * above, both over 200 ms.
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
        startPropertyAnim();
        startYiDong();
        chooseShopIsOpen = true;
    }

    /**
     * Hides the backdrop at once. The list itself is never set GONE; with needAnim true it slides
     * up by its own height while the arrow turns back. With false, only the backdrop and the flag
     * change.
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
        ObjectAnimator anim = ObjectAnimator.ofFloat(xiala_view, "rotation",
                0F, 180F);
        anim.setDuration(200);
        anim.start();
    }


    private void endPropertyAnim() {
        ObjectAnimator anim = ObjectAnimator.ofFloat(xiala_view, "rotation",
                180F, 0F);
        anim.setDuration(200);
        anim.start();
    }


    /**
     * The height is read when the animation starts. Example: a 300 px list moves from translationY
     * -300 to 0.
     */
    private void startYiDong() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(
                sc,
                "translationY",
                new float[]{
                        -sc.getHeight(),
                        0
                }
        );
        animator.setDuration(200);
        animator.start();
    }

    private void endYiDong() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(
                sc,
                "translationY",
                new float[]{
                        0,
                        -sc.getHeight()
                }
        );
        animator.setDuration(200);
        animator.start();
    }

    /**
     * Loads the boss's shops, rebuilds the drop-down and selects the first shop.
     */
    class GetShopIdAsync extends BaseAsyncTask {
        public GetShopIdAsync(Activity act) {
            super(act);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("bossId", BaseApplication.userID);
            // The sign covers only the arguments already put, so every other argument must be
            // added before this line; the same order holds in each task below.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=merchant/ShopList", httpArgs, JiaoHaoActivity.this.context);
            L.e(result);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e("result:" + result);
            // An empty result leaves the drop-down and the selection unchanged, and a parse
            // failure is only logged.
            if (!result.equals("")) {
                ShopBean shopBeanBean = JsonUtils.parseObject(JiaoHaoActivity.this.context, result, ShopBean.class);
                if (shopBeanBean != null) {
                    // Old rows are removed first so that repeated loads do not list a shop twice.
                    lin.removeAllViews();
                    for (int i = 0; i < shopBeanBean.getData().size(); i++) {
                        // Only the first shop is selected, and flushData runs before that shop's
                        // row is added. If the list is empty, shopId stays empty and no calls are
                        // loaded.
                        if (i == 0) {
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

    /**
     * Reloads on each "callDocode" local broadcast. Any exception thrown by flushData is caught
     * and only logged.
     */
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

    NewMessageReceiverDaiChuLi newMessageReceiverDaiChuLi;

    @Override
    protected void onDestroy() {
        // Cancels the shared timer and then removes the receiver, so broadcasts no longer trigger
        // reloads for this screen.
        timer.cancel();
        super.onDestroy();
        unregisterReceiverDaiChuLi();
    }

    void registerReceiverDaiChuLi() {
        newMessageReceiverDaiChuLi = new NewMessageReceiverDaiChuLi();
        LocalBroadcastManager.getInstance(this).registerReceiver(newMessageReceiverDaiChuLi, new IntentFilter("callDocode"));
    }

    void unregisterReceiverDaiChuLi() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(newMessageReceiverDaiChuLi);
    }

    /**
     * Posts docodeclear for the current shop, and any reply that parses triggers a reload.
     */
    class AllFinishAsync extends BaseAsyncTask {
        public AllFinishAsync(Activity act) {
            super(act);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            // shopId is read when the background work runs, not when the dialog was confirmed, so
            // a shop switch in between changes which shop gets cleared.
            httpArgs.put("shopId", shopId);
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=takeNumbers/docodeclear", httpArgs, JiaoHaoActivity.this.context);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (!result.equals("")) {
                BaseBean baseBean = JsonUtils.parseObject(JiaoHaoActivity.this.context, result, BaseBean.class);
                if (baseBean != null) {
                    flushData();
                } else {
                    L.e("数据为空");
                }
            }
        }
    }

    /**
     * Checks the shop's GetShopTV list before loading calls. An empty list shows the add prompt
     * and hides both the call list and the no-data view; any entries start FirstAsync instead.
     * This task keeps the base dialogIsOpen setting, whereas the other tasks set it to false.
     */
    class JiaoHaoJiListAsync extends BaseAsyncTask {
        public JiaoHaoJiListAsync(Activity act) {
            super(act);
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("shopId", shopId);
            httpArgs.put("shop_id" ,shopId);
            httpArgs.put("type" ,"1");
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            // Uses the application context here, while the other tasks pass the activity's
            // context.
            String result = HttpsUtils.postAsyn("?r=TakeNumbers/GetShopTV", httpArgs, getApplicationContext());
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (!result.equals("")) {
                PaiHaoJiListBean bean = JsonUtils.parseObject(JiaoHaoActivity.this.context, result, PaiHaoJiListBean.class);
                if (bean != null) {
                    if (bean.getData().size()==0){
                        no_jiaohaoji_lin.setVisibility(View.VISIBLE);
                        noDateLin.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                        return;
                    }else{
                        new FirstAsync(JiaoHaoActivity.this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        return;
                    }

                } else {
                    L.e("数据为空");
                }
            }
        }

        @Override
        public void thereIsNodata() throws Exception {
            super.thereIsNodata();
        }
    }

    class FirstAsync extends BaseAsyncTask {
        /**
         * Captured on the UI thread when the task is built, so the reply can be matched to the
         * shop it was requested for.
         */
        private final String requestShopId = shopId;

        public FirstAsync(Activity act) {
            super(act);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("shopId", requestShopId);
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=takeNumbers/docodelist", httpArgs, JiaoHaoActivity.this.context);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            // Drops replies for a shop the user has since left. Example: picking shop A and then
            // shop B before A's reply arrives gives requestShopId "A" against shopId "B", so A's
            // calls are never shown.
            if (!requestShopId.equals(shopId)) {
                return;
            }
            if (!result.equals("")) {
                JiaoHaoBean jiaoHaoBean = JsonUtils.parseObject(JiaoHaoActivity.this.context, result, JiaoHaoBean.class);
                if (jiaoHaoBean != null) {
                    // The adapter is cleared before the size check, so an empty reply also removes
                    // the previous rows.
                    jiaoHaoAdapter.clear();
                    // Zero calls show the no-data view and hide both the list and the add prompt.
                    if (jiaoHaoBean.getData().getTotal().size() <= 0) {
                        no_jiaohaoji_lin.setVisibility(View.GONE);
                        noDateLin.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        return;
                    }
                    no_jiaohaoji_lin.setVisibility(View.GONE);
                    noDateLin.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);

                    jiaoHaoAdapter.addAll(jiaoHaoBean.getData().getTotal());
                } else {
                    L.e("数据为空");
                }
            }
        }
    }
}
