/*
 * Shows the customers matched by a set of filter values and lets the merchant sort them and pass a
 * chosen subset on to three follow-up screens. Filter values arrive as intent extras in initView
 * or onNewIntent. FirstAsync posts them to SearchFlag, keeps the parsed result in bean, joins
 * every matched guest ID into stringBuilder and then calls onRefresh. onRefresh rebuilds the
 * adapter and starts PaiXuAsync, which posts those IDs with the current sort type and page to
 * FilterSorting and appends the converted rows; onLoadMore requests later pages. The sort menus
 * change type and labels before calling onRefresh, and lin1 to lin3 build a QunFaBean from bean
 * and the rows' click flags.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.fenroren.selraro.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.activity.adapter.ShuaiXuanActivityAdapter;
import selraro.npay.com.tunionbase.activity.bean.QunFaBean;
import selraro.npay.com.tunionbase.activity.bean.ShuaiXuanJieGuoBean;
import selraro.npay.com.tunionbase.activity.bean.ShuaiXuanJieGuoPaiXuBean;
import selraro.npay.com.tunionbase.mainfragment.fragment.ShuaiXuanFragment;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;

/**
 * Serves as both the pull-to-refresh listener and the load-more listener of the EasyRecyclerView
 * that setRecyclerView configures.
 */
public class ShuaiXuanJieGuoActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {

    private EasyRecyclerView recyclerView;
    /**
     * Replaced by a new instance on every onRefresh; PaiXuAsync compares its captured adapter
     * against this field to discard results meant for an earlier instance.
     */
    ShuaiXuanActivityAdapter adapter;
    DrawerLayout drawer_layout;
    LayoutInflater layoutInflater;
    /**
     * Last parsed SearchFlag response; it stays null until the first query parses, which chehce
     * uses as its readiness test, and it also feeds the header counts and chuliBean.
     */
    ShuaiXuanJieGuoBean bean;
    /**
     * Rebuilt by chuliBean on each lin1 to lin3 click and passed to the next screen as the "bean"
     * extra.
     */
    QunFaBean qunFaBean;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv_left_tmp)
    TextView tv_left_tmp;


    @BindView(R.id.lin1)
    LinearLayout lin1;
    @BindView(R.id.lin2)
    LinearLayout lin2;
    @BindView(R.id.lin3)
    LinearLayout lin3;
    @BindView(R.id.lin4)
    LinearLayout lin4;

    @OnClick(R.id.tv_left_tmp)
    void tv_left_tmp() {
        finish();
    }

    @OnClick(R.id.shuaixuan)
    void shuaixuan() {
        showDrawLayout();
    }


    @OnClick(R.id.lin1)
    void lin1() {
        // lin1, lin2 and lin3 share one sequence: data must be loaded, the selection is recomputed
        // from the current rows, and an empty selection shows a toast instead of opening the next
        // screen.
        if (chehce()) {
            chuliBean();
            if (qunFaBean.getGuestIdList().size() <= 0) {
                selraro.npay.com.tunionbase.mybaseapp.utils.T.showLong(context, "请先选择发送客户");
            } else {
                Intent in = new Intent(this, XuanZeQunFaActivity.class);
                in.putExtra("bean", qunFaBean);
                startActivity(in);
            }
        }

    }

    @OnClick(R.id.lin2)
    void lin2() {
        if (chehce()) {
            chuliBean();
            if (qunFaBean.getGuestIdList().size() <= 0) {
                selraro.npay.com.tunionbase.mybaseapp.utils.T.showLong(context, "请先选择发送客户");
            } else {
                Intent in = new Intent(this, XuanZeYouHuiQuanActivity.class);
                in.putExtra("bean", qunFaBean);
                startActivity(in);
            }
        }
    }

    /**
     * 判断是否获取到数据
     */
    private boolean chehce() {
        // Returns true only when bean is set and bean.getData() can be called without throwing;
        // both failure paths show the same loading toast, so a click before FirstAsync finishes
        // has no other effect.
        boolean z = false;
        try {
            if (bean == null) {
                selraro.npay.com.tunionbase.mybaseapp.utils.T.showShort(context, "获取数据中...");
            } else {
                // Called only for the exception it throws when getData() is null; the returned
                // list is not used here.
                bean.getData().getGuestIds();
                z = true;
            }
        } catch (Exception e) {
            selraro.npay.com.tunionbase.mybaseapp.utils.T.showShort(context, "获取数据中...");
        }

        return z;
    }

    @OnClick(R.id.lin3)
    void lin3() {
        if (chehce()) {
            chuliBean();
            if (qunFaBean.getGuestIdList().size() <= 0) {
                selraro.npay.com.tunionbase.mybaseapp.utils.T.showLong(context, "请先选择发送客户");
            } else {
                Intent in = new Intent(this, XuanZeHuiYuanActivity.class);
                in.putExtra("bean", qunFaBean);
                startActivity(in);
            }
        }
    }

    /**
     * Must run after chehce returns true, because it reads bean.getData() and adapter without
     * checks. It starts from every ID in getGuestIds() and removes each one whose loaded row has
     * getClick() false, so IDs with no loaded row stay selected. Example: IDs [a, b, c] with rows
     * a (clicked) and b (not clicked) give [a, c]; c stays because no page containing it has been
     * loaded yet.
     */
    private void chuliBean() {
        qunFaBean = new QunFaBean();
        qunFaBean.setGuestIdList(new ArrayList<>());
        qunFaBean.getGuestIdList().addAll(bean.getData().getGuestIds());
        for (String s : bean.getData().getGuestIds()) {
            for (ShuaiXuanJieGuoBean.DataBean.GuestListBean gb : adapter.getAllData()) {
                if (gb.getClick() == false) {
                    if (s.equals(gb.getGuestId())) {
                        qunFaBean.getGuestIdList().remove(s);
                    }
                }
            }
        }
    }

    /**
     * Taps on either sort panel and on the overlay zhexiubu all do the same thing: hide all three
     * and reload from page 0 with the unchanged type.
     */
    @OnClick(R.id.paixu_xiaofei)
    void paixuxiaofei() {
        zhexiubu.setVisibility(View.GONE);
        paixu_shijian.setVisibility(View.GONE);
        paixu_xiaofei.setVisibility(View.GONE);
        onRefresh();
    }

    @OnClick(R.id.paixu_shijian)
    void paixushijian() {
        zhexiubu.setVisibility(View.GONE);
        paixu_shijian.setVisibility(View.GONE);
        paixu_xiaofei.setVisibility(View.GONE);
        onRefresh();
    }

    @OnClick(R.id.zhexiubu)
    void zhexiubu() {
        zhexiubu.setVisibility(View.GONE);
        paixu_shijian.setVisibility(View.GONE);
        paixu_xiaofei.setVisibility(View.GONE);
        onRefresh();
    }

    @BindView(R.id.paixu_shijian)
    FrameLayout paixu_shijian;
    @BindView(R.id.paixu_xiaofei)
    FrameLayout paixu_xiaofei;

    /**
     * Dimming overlay shown behind an open sort panel; tapping it dismisses the panel and reloads.
     */
    @BindView(R.id.zhexiubu)
    View zhexiubu;


    /**
     * Opens the time panel and hides the consumption panel, so at most one panel is visible;
     * nothing reloads until an option or the overlay is tapped.
     */
    @OnClick(R.id.shijianpaixu)
    void shijianpaixu() {
        paixu_xiaofei.setVisibility(View.GONE);
        paixu_shijian.setVisibility(View.VISIBLE);
        zhexiubu.setVisibility(View.VISIBLE);
    }

    @BindView(R.id.jiangxu_tv)
    TextView jiangxu_tv;
    @BindView(R.id.shengxu_tv)
    TextView shengxu_tv;
    @BindView(R.id.jiangxu_tv_xiaofei)
    TextView jiangxu_tv_xiaofei;
    @BindView(R.id.shengxu_tv_xiaofei)
    TextView shengxu_tv_xiaofei;


    /**
     * All four sort options follow the same order: hide the overlay, set type, let initpaixu reset
     * both menus to the unselected look, then highlight the chosen option and its header, and
     * reload from page 0. The highlighting must come after initpaixu, which would otherwise
     * overwrite it.
     */
    @OnClick(R.id.shengxu)
    void shengxu() {
        zhexiubu.setVisibility(View.GONE);
        type = "4";
        initpaixu();
        shengxu_tv.setTextColor(getResources().getColor(R.color.tab_yellow));
        Drawable drawable = getResources().getDrawable(R.mipmap.sanjiao_2);
        // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set
        // to its minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        shijianpaixu.setCompoundDrawables(null, null, drawable, null);
        shijianpaixu.setTextColor(getResources().getColor(R.color.tab_yellow));
        shijianpaixu.setText("时间升序");
        xiaofeipaixu.setText("消费排序");
        onRefresh();

    }

    @OnClick(R.id.shijian_jiangxu)
    void shijian_jiangxu() {
        zhexiubu.setVisibility(View.GONE);
        type = "3";
        initpaixu();
        jiangxu_tv.setTextColor(getResources().getColor(R.color.tab_yellow));
        Drawable drawable = getResources().getDrawable(R.mipmap.sanjiao_2);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        shijianpaixu.setCompoundDrawables(null, null, drawable, null);
        shijianpaixu.setTextColor(getResources().getColor(R.color.tab_yellow));
        shijianpaixu.setText("时间降序");
        xiaofeipaixu.setText("消费排序");
        onRefresh();
    }

    @BindView(R.id.xiaofeipaixu)
    TextView xiaofeipaixu;

    /**
     * Mirror of shijianpaixu: shows the consumption panel and the overlay and hides the time
     * panel.
     */
    @OnClick(R.id.xiaofeipaixu)
    void xiaofeipaixu() {
        paixu_shijian.setVisibility(View.GONE);
        paixu_xiaofei.setVisibility(View.VISIBLE);
        zhexiubu.setVisibility(View.VISIBLE);
    }


    /**
     * Same sequence as shengxu, but the highlight goes to the consumption header, while the time
     * header keeps the neutral label and look that initpaixu gave it.
     */
    @OnClick(R.id.jiangxuxiaofei)
    void jiangxuxiaofei() {
        zhexiubu.setVisibility(View.GONE);
        type = "1";
        initpaixu();
        jiangxu_tv_xiaofei.setTextColor(getResources().getColor(R.color.tab_yellow));
        Drawable drawable = getResources().getDrawable(R.mipmap.sanjiao_2);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        xiaofeipaixu.setCompoundDrawables(null, null, drawable, null);
        xiaofeipaixu.setTextColor(getResources().getColor(R.color.tab_yellow));
        shijianpaixu.setText("时间排序");
        xiaofeipaixu.setText("消费降序");
        onRefresh();


    }

    @OnClick(R.id.shengxuxiaofei)
    void shengxuxiaofei() {
        zhexiubu.setVisibility(View.GONE);
        type = "2";
        initpaixu();
        shengxu_tv_xiaofei.setTextColor(getResources().getColor(R.color.tab_yellow));
        Drawable drawable = getResources().getDrawable(R.mipmap.sanjiao_2);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        xiaofeipaixu.setCompoundDrawables(null, null, drawable, null);
        xiaofeipaixu.setTextColor(getResources().getColor(R.color.tab_yellow));
        shijianpaixu.setText("时间排序");
        xiaofeipaixu.setText("消费升序");
        onRefresh();

    }

    /**
     * Returns both sort headers and all four option texts to the neutral colours, labels and
     * sanjiao_1 icon and closes both panels; one drawable instance is shared by the two headers.
     */
    private void initpaixu() {
        paixu_shijian.setVisibility(View.GONE);
        paixu_xiaofei.setVisibility(View.GONE);
        jiangxu_tv.setTextColor(getResources().getColor(R.color.ziti_2));
        shengxu_tv.setTextColor(getResources().getColor(R.color.ziti_2));
        jiangxu_tv_xiaofei.setTextColor(getResources().getColor(R.color.ziti_2));
        shengxu_tv_xiaofei.setTextColor(getResources().getColor(R.color.ziti_2));
        shijianpaixu.setText("时间排序");
        xiaofeipaixu.setText("消费排序");
        shijianpaixu.setTextColor(getResources().getColor(R.color.huise_ziti));
        xiaofeipaixu.setTextColor(getResources().getColor(R.color.huise_ziti));
        Drawable drawable = getResources().getDrawable(R.mipmap.sanjiao_1);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        shijianpaixu.setCompoundDrawables(null, null, drawable, null);
        xiaofeipaixu.setCompoundDrawables(null, null, drawable, null);

    }


    @BindView(R.id.shijianpaixu)
    TextView shijianpaixu;


    @BindView(R.id.titletext_tmp)
    TextView titletext_tmp;
    @BindView(R.id.shuaixuan)
    LinearLayout shuaixuan;

    /**
     * Sent unchanged in every PaiXuAsync request; it starts at time descending and is not reset by
     * onNewIntent.
     */
    String type = "3";//1表示 消费降序，2表示消费升序，3表示时间降序，4表示时间升序
    /**
     * Zero-based page index shared by both tasks: onRefresh and onNewIntent reset it to 0,
     * onLoadMore raises it before requesting, and thereIsNodata lowers it again.
     */
    int page = 0;
    /**
     * These five filter values come from intent extras; each is null when its extra is absent, and
     * all are passed to SearchFlag as read.
     */
    String biaoqianId = "";
    String huiyuanId = "";
    String dianpiId = "";
    String zuidijia = "";
    String zuigaojia = "";
    /**
     * Comma-joined guest IDs from the last SearchFlag result; null means no result yet, and
     * onRefresh does nothing until it is set.
     */
    StringBuilder stringBuilder = null;

    @Override
    public int setLayout() {
        return R.layout.activity_shuaixuanjieguo;
    }

    /**
     * Sets up the title and top bar, the optional filter drawer, the filter values from the
     * launching intent and the filter fragment, then starts the first query. The list itself is
     * not built here; it appears when FirstAsync calls onRefresh.
     */
    @Override
    public void initView() {
        titletext_tmp.setText("筛选结果");
        layoutInflater = LayoutInflater.from(context);

        top_view.setVisibility(View.GONE);

        drawer_layout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        // needShuaiXuan defaults to true; a caller passing false gets a fixed list: the title
        // comes from the title extra, the filter button and tv1 to tv4 are hidden and the drawer
        // is locked closed.
        if (getIntent().getBooleanExtra("needShuaiXuan", true)) {
            shuaixuan.setVisibility(View.VISIBLE);

        } else {

            titletext_tmp.setText(getIntent().getStringExtra("title"));
            shuaixuan.setVisibility(View.GONE);
            drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            tv1.setVisibility(View.GONE);
            tv2.setVisibility(View.GONE);
            tv3.setVisibility(View.GONE);
            tv4.setVisibility(View.GONE);
        }

        tv_left.setVisibility(View.VISIBLE);
        bian.setVisibility(View.GONE);

        biaoqianId = getIntent().getStringExtra("biaoqianId");

        huiyuanId = getIntent().getStringExtra("huiyuanId");

        dianpiId = getIntent().getStringExtra("dianpiId");

        zuidijia = getIntent().getStringExtra("zuidijia");

        zuigaojia = getIntent().getStringExtra("zuigaojia");

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // 创建一个Fragment
        ShuaiXuanFragment shuaiXuanFragment = new ShuaiXuanFragment();
        // The fragment receives the same five values read above before it is added to the R.id.li
        // container.
        shuaiXuanFragment.setBiaoqianId_tmp(biaoqianId);
        shuaiXuanFragment.setHuiyuanId_tmp(huiyuanId);
        shuaiXuanFragment.setDianpiId_tmp(dianpiId);
        shuaiXuanFragment.setZuidijia_tmp(zuidijia);
        shuaiXuanFragment.setZuigaojia_tmp(zuigaojia);
        shuaiXuanFragment.setHowMuchItemShow(2);
        transaction.add(R.id.li, shuaiXuanFragment);
        transaction.commit();
        new FirstAsync(this).execute();

    }

    /**
     * 打开或关闭抽屉
     */
    public void showDrawLayout() {
        // The drawer opens from the right edge; the shuaixuan button toggles it through this
        // method.
        if (drawer_layout.isDrawerOpen(Gravity.RIGHT)) {
            drawer_layout.closeDrawer(Gravity.RIGHT);
        } else {
            drawer_layout.openDrawer(Gravity.RIGHT);
        }

    }

    /**
     * Accepts a new set of filter extras on an existing instance: stores them, restarts paging,
     * closes the drawer and queries again. type and the sort labels are kept, and stringBuilder
     * keeps the old IDs until the new result replaces them, so a sort change made in between still
     * sorts the old matches.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        biaoqianId = intent.getStringExtra("biaoqianId");

        huiyuanId = intent.getStringExtra("huiyuanId");

        dianpiId = intent.getStringExtra("dianpiId");

        zuidijia = intent.getStringExtra("zuidijia");

        zuigaojia = intent.getStringExtra("zuigaojia");
        page = 0;
        // Any exception from closing the drawer is ignored so that the new query still starts.
        try {
            drawer_layout.closeDrawer(Gravity.RIGHT);
        } catch (Exception e) {

        }

        new FirstAsync(this).execute();

    }

    /**
     * Creates a new adapter on each call, and onRefresh calls it on every refresh; the load-more,
     * no-more and error footers and the count header are attached to that new adapter.
     */
    private void setRecyclerView() {
        recyclerView = (EasyRecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapterWithProgress(adapter = new ShuaiXuanActivityAdapter(this));
        recyclerView.setRefreshListener(this);
        adapter.setMore(R.layout.easy_recycle_view_more, this);
        adapter.setNoMore(R.layout.easy_recycle_view_nomore);
        // Tapping the error footer calls resumeMore, which retries loading after thereIsNodata has
        // paused it.
        adapter.setError(R.layout.easy_recycle_view_error).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.resumeMore();
            }
        });

        RecyclerArrayAdapter.ItemView headView = new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                // The header text is built when the header view is created, from bean as it is at
                // that moment; if bean or its data is missing, the catch shows zero counts.
                // Example: getGuestNum 12 and getNotavailable 3 give 12位客户,3位客户未获取手机号.
                View vi = layoutInflater.inflate(R.layout.kehunum_item, null);
                try {
                    ((TextView) vi.findViewById(R.id.kehu_num)).setText(bean.getData().getGuestNum() + "位客户," + bean.getData().getNotavailable() + "位客户未获取手机号");
                } catch (Exception e) {
                    ((TextView) vi.findViewById(R.id.kehu_num)).setText("0位客户,0位客户未获取手机号");
                }
                return vi;
            }

            @Override
            public void onBindView(View headerView) {

            }
        };
        adapter.addHeader(headView);
    }

    /**
     * Reached from pull-to-refresh, from every sort choice and panel dismissal, and from
     * FirstAsync once IDs exist.
     */
    @Override
    public void onRefresh() {
        if (stringBuilder == null) {
            // The first query has not produced the guest IDs yet; it calls onRefresh when it does.
            return;
        }
        page = 0;
        // On the first call the adapter is still null, so clear() throws and the catch only logs;
        // setRecyclerView then creates the adapter. Later calls empty the old adapter and drop its
        // header before replacing it.
        try {
            adapter.clear();
            adapter.removeAllHeader();
        } catch (Exception e) {
            L.e("adapter是null哦");
        }
        setRecyclerView();
        // This task captures the adapter just created, so any task still running for the old
        // adapter has its rows discarded.
        new PaiXuAsync(this).execute();
    }

    @Override
    public void onLoadMore() {
        // page is raised before the request; if the response cannot be parsed, thereIsNodata
        // lowers it again so the next attempt asks for the same page.
        page++;
        new PaiXuAsync(this).execute();
    }

    /**
     * These BaseActivity hooks have no work here; loading is driven by initView, onNewIntent and
     * the list listeners.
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
     * 获取数据
     */
    class FirstAsync extends BaseAsyncTask {

        public FirstAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        /**
         * Builds the SearchFlag request from the five filter values and the current page. The map
         * keeps insertion order, and the sign is computed over the entries already present, so any
         * new parameter must be put before getVerify to be part of it.
         */
        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("bossId", BaseApplication.userID);
            httpArgs.put("flagSearch", biaoqianId);
            httpArgs.put("shopSearch", dianpiId);
            httpArgs.put("vipSearch", huiyuanId);
            httpArgs.put("minMoney", zuidijia);
            httpArgs.put("maxMoney", zuigaojia);
            httpArgs.put("page", "" + page);
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=merchant/SearchFlag", httpArgs, context);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            // An empty response changes nothing: bean and stringBuilder keep their previous values
            // and no refresh happens.
            if (!result.equals("")) {
                bean = JsonUtils.parseObject(context, result, ShuaiXuanJieGuoBean.class);
                if (bean != null) {
                    // Joins getGuestIdsAll with commas and no trailing separator, so [7, 9, 12]
                    // becomes "7,9,12"; an empty list gives an empty string, which still lets
                    // onRefresh run. chuliBean, by contrast, selects from getGuestIds.
                    stringBuilder = new StringBuilder();
                    for (int i = 0; i < bean.getData().getGuestIdsAll().size(); i++) {
                        if (i == 0) {
                            stringBuilder.append(bean.getData().getGuestIdsAll().get(i));
                        } else {
                            stringBuilder.append(",");
                            stringBuilder.append(bean.getData().getGuestIdsAll().get(i));
                        }
                    }

                    // This call builds the list for the first time; onRefresh calls made from the
                    // UI before it return early.
                    onRefresh();
                } else {
                    L.e("数据为空");
                }
            }

        }
    }

    /**
     * Fetches one page of the matched guests in the current sort order and converts each entry
     * into the row type the adapter holds.
     */
    class PaiXuAsync extends BaseAsyncTask {

        /**
         * Initialised when the task is constructed, so it holds the adapter that was current then:
         * the one onRefresh just built, or the one onLoadMore extends.
         */
        private final ShuaiXuanActivityAdapter target = adapter;

        public PaiXuAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("bossId", BaseApplication.userID);
            // stringBuilder is non-null here because onRefresh returns early without it, and
            // onLoadMore only fires from an adapter that onRefresh created afterwards.
            httpArgs.put("guestIdsStr", stringBuilder.toString());
            httpArgs.put("type", type);
            httpArgs.put("page", "" + page);
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=merchant/FilterSorting", httpArgs, context);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (!result.equals("")) {
                ShuaiXuanJieGuoPaiXuBean bean = JsonUtils.parseObject(context, result, ShuaiXuanJieGuoPaiXuBean.class);
                if (bean != null) {
                    // The sort response has its own bean type; each entry is copied field by field
                    // into a GuestListBean so that the adapter, chuliBean and the header all work
                    // with one type.
                    ShuaiXuanJieGuoBean bb = new ShuaiXuanJieGuoBean();
                    bb.setData(new ShuaiXuanJieGuoBean.DataBean());
                    bb.getData().setGuestList(new ArrayList<>());
                    for (ShuaiXuanJieGuoPaiXuBean.DataBean db : bean.getData()) {
                        ShuaiXuanJieGuoBean.DataBean.GuestListBean b = new ShuaiXuanJieGuoBean.DataBean.GuestListBean();
                        b.setGuestId(db.getGuestId());
                        b.setHuoomName(db.getHuoomName());
                        b.setName(db.getName());
                        b.setMobile(db.getMobile());
                        b.setTotal_consumer(db.getTotal_consumer());
                        b.setTotal_times(db.getTotal_times());
                        b.setBalance(db.getBalance());
                        b.setCoupon(db.getCoupon());
                        b.setFirst_consumer(db.getFirst_consumer());
                        b.setUpdate_consumer(db.getUpdate_consumer());
                        b.setRemark(db.getRemark());
                        b.setFlag_ids(new ArrayList<>());
                        b.setShop_ids(new ArrayList<>());
                        // Flag and shop IDs are turned into text with "" + before they are stored
                        // in the row's own flag and shop entries.
                        for (ShuaiXuanJieGuoPaiXuBean.DataBean.FlagIdsBean flagIdsBean : db.getFlag_ids()) {
                            ShuaiXuanJieGuoBean.DataBean.GuestListBean.FlagIdsBean f = new ShuaiXuanJieGuoBean.DataBean.GuestListBean.FlagIdsBean();
                            f.setFlag_id("" + flagIdsBean.getFlag_id());
                            f.setFlag_name(flagIdsBean.getFlag_name());
                            b.getFlag_ids().add(f);
                        }
                        for (ShuaiXuanJieGuoPaiXuBean.DataBean.ShopIdsBean shopIdsBean : db.getShop_ids()) {
                            ShuaiXuanJieGuoBean.DataBean.GuestListBean.ShopIdsBean s = new ShuaiXuanJieGuoBean.DataBean.GuestListBean.ShopIdsBean();
                            s.setShop_id("" + shopIdsBean.getShop_id());
                            s.setShop_name(shopIdsBean.getShop_name());
                            b.getShop_ids().add(s);
                        }
                        bb.getData().getGuestList().add(b);
                    }
                    // Rows are appended, so pages from onLoadMore follow the earlier ones. Rows for
                    // an adapter that has since been replaced are dropped.
                    if (target == adapter) {
                        adapter.addAll(bb.getData().getGuestList());
                    }
                } else {
                    L.e("数据为空");
                    // A response that cannot be parsed is handled the same way as an empty page.
                    thereIsNodata();
                }
            }
        }

        @Override
        public void thereIsNodata() {
            // Steps page back and pauses load-more only while this task's adapter is still
            // current; otherwise a newer refresh owns page and the list, and both are left alone.
            if (target == adapter) {
                page--;
                adapter.pauseMore();
            }
        }
    }
}
