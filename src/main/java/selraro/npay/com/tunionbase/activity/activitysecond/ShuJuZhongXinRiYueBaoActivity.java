/*
 * Shows a merchant's daily or monthly report list for one shop, with a dropdown shop chooser in
 * the title and a statistics-time (day cut point) setting. Each time the screen resumes it loads
 * the shop list into the dropdown, queries the saved cut point and reloads the report from page 0.
 * The selected shop id and name are static fields of ShuJuZhongXinSecondActivity that the list
 * request reads, and the cut point is kept in the static tongjishijianType. Every list request
 * records the refresh generation it was created in, and results from an older generation are
 * dropped.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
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
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.fenroren.selraro.R;

import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.activity.adapter.ShuJuZhongXinRiYueBaoAdapter;
import selraro.npay.com.tunionbase.activity.bean.RiQieBean;
import selraro.npay.com.tunionbase.activity.bean.ShopBean;
import selraro.npay.com.tunionbase.activity.bean.ShuJuZhongXinRiYueBaoBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseBean;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.StatusBarUtil;

/**类描述：数据中心
 */
public class ShuJuZhongXinRiYueBaoActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {


    /**
     * Dimmed backdrop behind the shop chooser; its visibility is the open/closed state that the
     * title click tests.
     */
    @BindView(R.id.beijing)
    FrameLayout beijing;
    /**
     * Scroll container for the shop rows; it is made visible on open but never set GONE, and is
     * hidden by sliding it up by its own height.
     */
    @BindView(R.id.sc)
    ScrollView sc;
    /**
     * Holds one inflated row per shop, rebuilt from scratch by GetShopIdAsync.
     */
    @BindView(R.id.lin)
    LinearLayout lin;
    /**
     * Arrow beside the title, rotated 0 to 180 degrees when the chooser opens and back when it
     * closes.
     */
    @BindView(R.id.xiala_view)
    ImageView xiala_view;
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    /**
     * Created in setRecyclerView, cleared on every refresh and appended to by FirstAsync.
     */
    ShuJuZhongXinRiYueBaoAdapter shuJuZhongXinRiYueBaoAdapter;
    @BindView(R.id.ri_tv)
    TextView ri_tv;
    @BindView(R.id.ri_vi)
    View ri_vi;
    @BindView(R.id.ribao_btn)
    LinearLayout ribao_btn;
    @BindView(R.id.yue_tv)
    TextView yue_tv;
    @BindView(R.id.yue_vi)
    View yue_vi;
    @BindView(R.id.yuebao_btn)
    LinearLayout yuebao_btn;
    @BindView(R.id.tongJiShiJianTv)
    TextView tongJiShiJianTv;



    @Override
    public int setLayout() {
        return R.layout.activity_shujuzhongxin_riyuebao;
    }

    @Override
    public void initView() {
        top_view.setBackgroundColor(getResources().getColor(R.color.common_back));
        StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.common_back));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        bian.setVisibility(View.GONE);
        // The launching intent is expected to carry a "type" extra; any value other than "ribao"
        // selects the monthly view below.
        type = getIntent().getStringExtra("type");
        layoutInflater = LayoutInflater.from(this);
        // Placeholder title, replaced by the stored shop name once the shop list arrives and has
        // at least one shop.
        titletext.setText("获取中");
        tv_left.setVisibility(View.VISIBLE);
        xiala_view.setVisibility(View.VISIBLE);
        // The title toggles the shop chooser, using the backdrop's visibility as the current
        // state.
        titletext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (beijing.getVisibility()==View.VISIBLE){
                    closeChooseShop(true);
                }else {
                    openChooseShop();
                }
            }
        });
        // The adapter must exist before onResume calls onRefresh, which clears it.
        setRecyclerView();
        // Normalises type to exactly "ribao" or "yuebao", the two values FirstAsync uses to pick
        // its endpoint and list.
        if (type.equals("ribao")) {
            type = "ribao";
            ri_tv.setTextColor(Color.parseColor("#D3A744"));
            ri_vi.setVisibility(View.VISIBLE);
            yue_tv.setTextColor(Color.parseColor("#C1C1C1"));
            yue_vi.setVisibility(View.INVISIBLE);
        } else {
            type = "yuebao";
            yue_tv.setTextColor(Color.parseColor("#D3A744"));
            yue_vi.setVisibility(View.VISIBLE);
            ri_tv.setTextColor(Color.parseColor("#C1C1C1"));
            ri_vi.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Cut-point code "0" to "23", shared statically; empty until GetRiQieAsync or the chooser sets
     * it, and getRiQieName maps empty to the natural-day label.
     */
    public static String tongjishijianType="";
    @OnClick(R.id.tongJiShiJianTv)
    void tongJiShiJianTv() {
        // Passes the current cut point to the chooser; its answer comes back in onActivityResult
        // under request code 777.
        Intent in=new Intent(context, ChooseTongJiShiJianActivity.class);
        in.putExtra("type",tongjishijianType);
        startActivityForResult(in,777);
    }

    @OnClick(R.id.ribao_btn)
    void ribao_btn() {
        // Switching tab sets type before onRefresh so the new FirstAsync reads it, and the
        // generation bump drops any reply still pending from the other tab.
        type = "ribao";
        ri_tv.setTextColor(Color.parseColor("#D3A744"));
        ri_vi.setVisibility(View.VISIBLE);
        yue_tv.setTextColor(Color.parseColor("#C1C1C1"));
        yue_vi.setVisibility(View.INVISIBLE);
        onRefresh();
    }

    @OnClick(R.id.yuebao_btn)
    void yuebao_btn() {
        type = "yuebao";
        yue_tv.setTextColor(Color.parseColor("#D3A744"));
        yue_vi.setVisibility(View.VISIBLE);
        ri_tv.setTextColor(Color.parseColor("#C1C1C1"));
        ri_vi.setVisibility(View.INVISIBLE);
        onRefresh();
    }
    /**
     * Turns the cut-point code into its display label, e.g. "8" gives 8:00 to 8:00 the next day;
     * "0", an empty string and any unknown code all give the natural-day 0:00-24:00 label.
     */
    private String getRiQieName(){
        String str="";
        switch (tongjishijianType){
            case "0":
                str="按自然日 (0:00-24:00)";
                break;
            case "1":
                str="按日切点 (1:00-次日1:00)";
                break;
            case "2":
                str="按日切点 (2:00-次日2:00)";
                break;
            case "3":
                str="按日切点 (3:00-次日3:00)";
                break;
            case "4":
                str="按日切点 (4:00-次日4:00)";
                break;
            case "5":
                str="按日切点 (5:00-次日5:00)";
                break;
            case "6":
                str="按日切点 (6:00-次日6:00)";
                break;
            case "7":
                str="按日切点 (7:00-次日7:00)";
                break;
            case "8":
                str="按日切点 (8:00-次日8:00)";
                break;
            case "9":
                str="按日切点 (9:00-次日9:00)";
                break;
            case "10":
                str="按日切点 (10:00-次日10:00)";
                break;
            case "11":
                str="按日切点 (11:00-次日11:00)";
                break;
            case "12":
                str="按日切点 (12:00-次日12:00)";
                break;
            case "13":
                str="按日切点 (13:00-次日13:00)";
                break;
            case "14":
                str="按日切点 (14:00-次日14:00)";
                break;
            case "15":
                str="按日切点 (15:00-次日15:00)";
                break;
            case "16":
                str="按日切点 (16:00-次日16:00)";
                break;
            case "17":
                str="按日切点 (17:00-次日17:00)";
                break;
            case "18":
                str="按日切点 (18:00-次日18:00)";
                break;
            case "19":
                str="按日切点 (19:00-次日19:00)";
                break;
            case "20":
                str="按日切点 (20:00-次日20:00)";
                break;
            case "21":
                str="按日切点 (21:00-次日21:00)";
                break;
            case "22":
                str="按日切点 (22:00-次日22:00)";
                break;
            case "23":
                str="按日切点 (23:00-次日23:00)";
                break;
            default:
                str="按自然日 (0:00-24:00)";
                break;
        }
        return str;
    }
    /**
     * Base-class hooks with no work here; all loading is started from onResume and the click
     * handlers.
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
     * Set in initView; addView depends on it being ready.
     */
    LayoutInflater layoutInflater;

    /**
     * Adds one shop row to the chooser; tapping it makes that shop the current one for every later
     * list request and reloads the list.
     */
    private void addView(String name, String id) {
        View vi = layoutInflater.inflate(R.layout.choose_shop_item_2, null);
        vi.setBackgroundResource(R.color.common_back);
        TextView tv1 = vi.findViewById(R.id.tv1);
        tv1.setText(name);
        vi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the chooser with its animations before switching shops.
                closeChooseShop(true);
                // Writes the shared static shop id and name that FirstAsync sends as shopId and
                // that the shop list uses as the title.
                ShuJuZhongXinSecondActivity.shopId=id;
                ShuJuZhongXinSecondActivity.shopname=name;
                // Resets every row to normal weight and colour first, so only the tapped row ends
                // up bold and highlighted.
                for (int i = 0; i < lin.getChildCount(); i++) {
                    TextView tv = lin.getChildAt(i).findViewById(R.id.tv1);
                    tv.setTextColor(getResources().getColor(R.color.ziti_2));
                    tv.getPaint().setFakeBoldText(false);
                }

                TextView tv = v.findViewById(R.id.tv1);
                tv.setTextColor(getResources().getColor(R.color.tab_yellow));
                TextPaint tp = tv.getPaint();
                tp.setFakeBoldText(true);
                titletext.setText(name);
                // Starts from page 0 for the newly chosen shop.
                onRefresh();
            }
        });
        lin.addView(vi);
    }

    public void openChooseShop() {
        sc.setVisibility(View.VISIBLE);
        beijing.setVisibility(View.VISIBLE);
        // Tapping the backdrop outside the list also closes the chooser.
        beijing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeChooseShop(true);
            }
        });
        startPropertyAnim();
        startYiDong();

    }

    /**
     * The backdrop hides at once; with needAnim false the arrow and list keep their open position.
     */
    public void closeChooseShop(Boolean needAnim) {
        beijing.setVisibility(View.GONE);
        if (needAnim) {
            endPropertyAnim();
            endYiDong();
        }

    }


    /**
     * 启动属性动画
     */
    private void startPropertyAnim() {
        // 用属性动画改变 对象的属性值.
        ObjectAnimator anim = ObjectAnimator.ofFloat(xiala_view, "rotation", 0f, 180);
        // All chooser animations use 200 ms so the arrow and the sliding list move together.
        anim.setDuration(200);
        anim.start();
    }

    /**
     * 关闭属性动画
     */
    private void endPropertyAnim() {
        // 用属性动画改变 对象的属性值.
        ObjectAnimator anim = ObjectAnimator.ofFloat(xiala_view, "rotation", 180, 0);
        anim.setDuration(200);
        anim.start();
    }

    /**
     * 平移动画
     */
    private void startYiDong() {
        // Slides the list in from one full height above its resting place; the height is read at
        // call time, so a height of 0 produces no visible movement.
        ObjectAnimator animator = ObjectAnimator.ofFloat(sc, "translationY", -sc.getHeight(), 0);
        animator.setDuration(200);
        animator.start();
    }

    private void endYiDong() {
        // Moves the list up by its own height, which is how it is hidden since it stays VISIBLE.
        ObjectAnimator animator = ObjectAnimator.ofFloat(sc, "translationY", 0, -sc.getHeight());
        animator.setDuration(200);
        animator.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to an OK result from the statistics-time chooser.
        if (requestCode==777&&resultCode==RESULT_OK){
            // Stores the new code, shows the chooser's label, then saves the code to the server;
            // onResume, which runs after this callback, reloads the list and re-reads the cut
            // point.
            tongjishijianType=data.getStringExtra("type");
            tongJiShiJianTv.setText("统计时间:"+data.getStringExtra("name"));
            new SetRiQieAsync(this).execute();
        }
    }

    /**
     * Current report kind, read on a background thread by FirstAsync when its request is built.
     */
    public String type = "ribao";

    private void setRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(shuJuZhongXinRiYueBaoAdapter = new ShuJuZhongXinRiYueBaoAdapter(context, this));
        recyclerView.setRefreshListener(this);
        recyclerView.setRefreshListener(this);
        // Registers this activity as the load-more listener and sets the footer layouts for
        // loading more and for no more data.
        shuJuZhongXinRiYueBaoAdapter.setMore(R.layout.easy_recycle_view_more, this);
        shuJuZhongXinRiYueBaoAdapter.setNoMore(R.layout.easy_recycle_view_nomore);
    }

    /**
     * Zero-based page index sent as a string; refreshCount is the generation number compared by
     * FirstAsync.
     */
    int page = 0;
    int refreshCount = 0;

    @Override
    public void onRefresh() {
        // Bumping refreshCount invalidates in-flight loads, e.g. a task created at 3 is ignored
        // once a refresh raises the count to 4.
        page = 0;
        refreshCount++;
        shuJuZhongXinRiYueBaoAdapter.clear();
        // Runs on the thread pool, so the load does not queue behind the tasks started with
        // execute() in onResume.
        new FirstAsync(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, page + "");
    }

    @Override
    public void onLoadMore() {
        // Keeps the current generation, so a load-more result is kept unless a refresh happens
        // before it returns.
        page = page + 1;
        new FirstAsync(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, page + "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, including after the statistics-time chooser, so the
        // shop list, cut point and report are all reloaded.
        new GetShopIdAsync(this).execute();
        new GetRiQieAsync(this).execute();
        onRefresh();
    }

    /**
     * Loads one page of daily or monthly report rows for the current shop and appends them to the
     * adapter.
     */
    class FirstAsync extends BaseAsyncTask {


        /**
         * Captured when the task is constructed on the UI thread, before any later refresh can
         * change refreshCount.
         */
        int forRefresh = refreshCount;
        /**
         * Snapshot of type, so AfterTask reads the same list kind that was requested even if the
         * tab changes meanwhile.
         */
        String reqType;

        public FirstAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("shopId", ShuJuZhongXinSecondActivity.shopId);

            httpArgs.put("page", "" + params[0]);
            // The signature is computed from the map as filled so far and added last; any
            // parameter put after this line is not part of the signed values.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result;
            reqType = type;
            if (reqType.equals("ribao")) {
                result = HttpsUtils.postAsyn("?r=merchantAdd/dailylist", httpArgs, context);
            } else {
                result = HttpsUtils.postAsyn("?r=merchantAdd/monthlist", httpArgs, context);
            }
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            // Drops results from a load started before the latest refresh, so an old shop or tab
            // never leaks rows into the new list.
            if (forRefresh != refreshCount) {
                return;
            }
            // An empty response is treated as a failed call and leaves the list unchanged.
            if (!result.equals("")) {
                ShuJuZhongXinRiYueBaoBean shuJuZhongXinRiYueBaoBean = JsonUtils.parseObject(context, result, ShuJuZhongXinRiYueBaoBean.class);
                if (shuJuZhongXinRiYueBaoBean != null) {
                    if (reqType.equals("ribao")) {
                        // Appends rather than replaces; onRefresh already cleared the adapter for
                        // page 0.
                        shuJuZhongXinRiYueBaoAdapter.addAll(shuJuZhongXinRiYueBaoBean.getData().getDailyList());
                    } else {
                        shuJuZhongXinRiYueBaoAdapter.addAll(shuJuZhongXinRiYueBaoBean.getData().getMonthList());
                    }
                } else {
                    L.e("数据为空");
                }
            }
        }
    }
    /**
     * Reads the saved cut point from the server with only the signature as input, then shows its
     * label.
     */
    class GetRiQieAsync extends BaseAsyncTask {

        public GetRiQieAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result;
            result = HttpsUtils.postAsyn("?r=merchant/dailycutquery", httpArgs, context);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (!result.equals("")) {
               RiQieBean riQieBean = JsonUtils.parseObject(context, result, RiQieBean.class);
                if (riQieBean != null) {
                    // Overwrites the static code, so the server's saved value replaces whatever
                    // was chosen locally.
                    tongjishijianType=riQieBean.getData().getDailyCut();
                    tongJiShiJianTv.setText("统计时间:"+getRiQieName());
                } else {
                    L.e("数据为空");
                }
            }
        }
    }
    /**
     * Saves the chosen cut point on the server; the reply is parsed only to log failure, since the
     * label was already updated in onActivityResult.
     */
    class SetRiQieAsync extends BaseAsyncTask {

        public SetRiQieAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("dailyCut", tongjishijianType);
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result;
            result = HttpsUtils.postAsyn("?r=merchant/dailycutconfig", httpArgs, context);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (!result.equals("")) {
                BaseBean shuJuZhongXinRiYueBaoBean = JsonUtils.parseObject(context, result, BaseBean.class);
                if (shuJuZhongXinRiYueBaoBean == null) {
                    L.e("数据为空");
                }
            }
        }
    }
    /**
     * Fetches the shops of the logged-in user (BaseApplication.userID) and rebuilds the chooser
     * rows from them.
     */
    class GetShopIdAsync extends BaseAsyncTask {

        public GetShopIdAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("bossId", BaseApplication.userID);
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result;
            result = HttpsUtils.postAsyn("?r=merchant/ShopList", httpArgs, context);
            L.e(result);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e("result:" + result);
            if (!result.equals("")) {

                ShopBean shopBeanBean = JsonUtils.parseObject(context, result, ShopBean.class);
                if (shopBeanBean != null) {
                    // Clears old rows so that repeated resumes do not stack duplicate shops.
                    lin.removeAllViews();
                    for (int i = 0; i < shopBeanBean.getData().size(); i++) {
                        // On the first shop only, i.e. when the list is non-empty, the title shows
                        // the stored shop name, which need not be that first shop; an empty list
                        // keeps the placeholder title.
                        if (i==0){
                            titletext.setText(ShuJuZhongXinSecondActivity.shopname);
                        }
                        addView(shopBeanBean.getData().get(i).getShopName(), shopBeanBean.getData().get(i).getShopId());
                    }


                } else {
                    L.e("数据为空");
                }
            }
        }
    }
}
