/*
 * Lets the user pick, from one shop's menu, the goods a coupon may be used against, and hands the
 * picks back to the caller as the activity result. Startup runs two signed requests in parallel
 * for a guest id and a point id; once both are set, flush loads the menu, builds the classify list
 * on the left and a flat item list with title rows on the right, and restores earlier picks passed
 * in the launching intent. The items adapter owns the list of picked entries, which the cart
 * panel, the counter bar and the result builder all read and change. The left list and the right
 * list drive each other's scroll position and highlight through the move and fenleiClick flags.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.flyco.tablayout.utils.UnreadMsgUtils;
import com.flyco.tablayout.widget.MsgView;
import com.fenroren.selraro.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import selraro.npay.com.tunionbase.activity.adapter.TaoCanFenLeiAdapter;
import selraro.npay.com.tunionbase.activity.adapter.YouHuiQuanDiYongCanCaiPingAdapter;
import selraro.npay.com.tunionbase.activity.bean.CaiDanBean;
import selraro.npay.com.tunionbase.activity.bean.CaiPingBean;
import selraro.npay.com.tunionbase.activity.bean.DianDanBean;
import selraro.npay.com.tunionbase.activity.bean.DianDanMenuBean;
import selraro.npay.com.tunionbase.activity.bean.DianDanYiDian;
import selraro.npay.com.tunionbase.activity.bean.DingDanXiangQingBeanSecond;
import selraro.npay.com.tunionbase.activity.bean.GusetIdBean;
import selraro.npay.com.tunionbase.activity.bean.PointIdBean;
import selraro.npay.com.tunionbase.activity.bean.YouHuiQuanGoodsBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.StringUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;

public class YouHuiQuanDiYongChooseGoodsActivity extends BaseActivity {
    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.fenlei_recycleView)
    RecyclerView fenlei_recycleView;
    @BindView(R.id.caiping_recycleView)
    RecyclerView caiping_recycleView;
    @BindView(R.id.xiadan_btn)
    TextView xiadan_btn;
    @BindView(R.id.gouwuche_re)
    LinearLayout gouwuche_re;
    @BindView(R.id.fenshu_tv)
    TextView fenshu_tv;
    @BindView(R.id.message_point_2)
    MsgView message_point;
    @BindView(R.id.zhexiubu)
    View zhexiubu;
    @BindView(R.id.yixuan_lin)
    LinearLayout yixuan_lin;
    @BindView(R.id.yixuan_lin_lin)
    ScrollView yixuan_lin_lin;
    /**
     * Left-hand classify list; its perClick call returns the classify name that the title bar then
     * shows.
     */
    TaoCanFenLeiAdapter dianDanFenLeiAdapter;
    YouHuiQuanDiYongCanCaiPingAdapter dianDanCaiPingAdapter;
    /**
     * Menu tree built by chuLiBean from the last menu response; the classify counters, the cart
     * panel and initData all read it.
     */
    CaiDanBean caiDanBean;
    FlushReceiver flushReceiver;
    /**
     * Earlier picks from the launching intent; setYiDian turns those with this shop's id back into
     * picked entries.
     */
    ArrayList<YouHuiQuanGoodsBean> youHuiQuanGoodsBeans;
    /*打开是否需要清空的标志*/
    boolean isQingKong = false;
    LayoutInflater layoutInflater;
    /**
     * Target row in the flat item list, counting title rows; the scroll listener reads it when
     * move is set.
     */
    int caiping_position = 0;
    /**
     * Starts true, so the first onScrolled after the listener is set goes through the alignment
     * branch and not the classify sync; set again only when a target row lies below the visible
     * range.
     */
    boolean move = true;
    /**
     * True for 500 ms after a classify click, so scroll events caused by that jump do not move the
     * classify highlight to a different entry.
     */
    boolean fenleiClick = false;
    /**
     * Total portions last counted by flushButtonBar; the clear button sets it back to 0.
     */
    int count = 0;
    /**
     * Stays empty until GuestIdAsync stores a value; xiadan_btn refuses to return a result while
     * it is empty.
     */
    String guestId = "";
    String pointId = "";



    /**
     * Sends the picks back to the caller; the left title button and the back key both call it.
     */
    void xiadan_btn() {
        try {
            // An empty guestId means the setup requests have not finished, so a toast is shown and
            // the activity stays open.
            if (guestId.equals("")) {
                T.showShort(context, "数据获取中,请稍等");
            } else {
                L.e("菜品--"+getMenuList(initData().getData().getOldData()));
                Intent in=new Intent();
                // initData rebuilds the result from the current picks on each call, so the logged
                // menu list and the returned extra are built separately but from the same state.
                in.putExtra("oldData",initData());
                in.putExtra("shopId",getIntent().getStringExtra("shopId"));
                in.putExtra("shopName",getIntent().getStringExtra("shopName"));
                setResult(RESULT_OK, in);
                finish();
            }
        } catch (Exception e) {
            L.e(Log.getStackTraceString(e));
        }
    }

    @OnClick(R.id.gouwuche_re)
    void gouwuche() {
        showYiXuan();
    }

    /**
     * Tapping the dim overlay hides the cart panel and the overlay together, as every close path
     * here does.
     */
    @OnClick(R.id.zhexiubu)
    void zhexiubu() {
        yixuan_lin_lin.setVisibility(View.GONE);
        zhexiubu.setVisibility(View.GONE);
    }

    /*清空*/
    @OnClick(R.id.qingkong_btn)
    void qingkong_btn() {
        // The flag makes the next menu load skip setYiDian, so the reload drops the picks and the
        // earlier picks from the intent are not restored.
        isQingKong = true;
        flush();
        yixuan_lin_lin.setVisibility(View.GONE);
        zhexiubu.setVisibility(View.GONE);
        fenshu_tv.setText("0个");
        count=0;
    }

    /**
     * Rebuilds the cart panel from scratch: one inflated row for each picked entry with a portion
     * count above zero, then shows the overlay and the panel.
     */
    private void showYiXuan() {
        if (dianDanCaiPingAdapter == null) {
            return;
        }
        yixuan_lin.removeAllViews();
        for (DianDanYiDian dianDanYiDian : dianDanCaiPingAdapter.getDianDanYiDians()) {
            // Entries at zero stay in the list until flushButtonBar removes them, so they are
            // filtered out here.
            if (dianDanYiDian.getFenshu() > 0) {
                View vi = layoutInflater.inflate(R.layout.youhuiquan_diyong_goods_yixuan_item, null);
                TextView tv1 = vi.findViewById(R.id.tv1);
                TextView tv2 = vi.findViewById(R.id.tv2);
                TextView price_tv = vi.findViewById(R.id.price_tv);
                TextView jian_btn = vi.findViewById(R.id.jian_btn);
                // The listener captures this row's entry and view, so each minus button only
                // changes its own entry.
                jian_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row hides itself at zero portions instead of forcing a rebuild of
                        // the whole panel; flushButtonBar later removes the zero entry from the
                        // list.
                        dianDanYiDian.setFenshu(dianDanYiDian.getFenshu() - 1);
                        if (dianDanYiDian.getFenshu() <= 0) {
                            vi.setVisibility(View.GONE);
                        }
                        /*还需要将当前商品的数量改变*/
                        /*菜品*/
                        for (int i = 0; i < dianDanCaiPingAdapter.getCaiDanItemBeanList().size(); i++) {
                            // Every non-title row with the same menu id is decremented, clamped at
                            // zero, and redrawn, so all copies of an item in the right list show
                            // the same count.
                            CaiDanBean.Classify.CaiDanItemBean caiDanItemBean = dianDanCaiPingAdapter.getCaiDanItemBeanList().get(i);
                            if (!caiDanItemBean.getIstitle() && caiDanItemBean.getId().equals(dianDanYiDian.getId())) {
                                caiDanItemBean.setShuliang(caiDanItemBean.getShuliang() - 1);
                                if (caiDanItemBean.getShuliang() < 0) {
                                    caiDanItemBean.setShuliang(0);
                                }
                                dianDanCaiPingAdapter.notifyItemChanged(i);
                            }
                        }
                        /*分类*/
                        for (int i = 0; i < caiDanBean.getClassifyList().size(); i++) {
                            // The classify badge is matched by the entry's classifyId and also
                            // clamped at zero; for example a badge of 1 goes to 0, and a further
                            // decrement stays at 0.
                            if (caiDanBean.getClassifyList().get(i).getId().equals(dianDanYiDian.getClassifyId())) {
                                caiDanBean.getClassifyList().get(i).setFenshu(caiDanBean.getClassifyList().get(i).getFenshu() - 1);
                                if (caiDanBean.getClassifyList().get(i).getFenshu() < 0) {
                                    caiDanBean.getClassifyList().get(i).setFenshu(0);
                                }
                                dianDanFenLeiAdapter.notifyItemChanged(i);
                            }
                        }

                        /*还需要flush 整个数据*/
                        price_tv.setText("¥"+StringUtils.formatDecimal(Double.parseDouble(dianDanYiDian.getPrice())));
                        // Same price rule as the totals: the plain unit price, replaced by the
                        // format_info item price when that is set. The label shows the unit price,
                        // not price times portions.
                        if ((dianDanYiDian.getFormat_info() == null && (dianDanYiDian.getFormat_require() == null || dianDanYiDian.getFormat_require().size() == 0))) {

                        } else {
                            if (dianDanYiDian.getFormat_info() != null) {
                                price_tv.setText("¥"+StringUtils.formatDecimal(Double.parseDouble(dianDanYiDian.getFormat_info().getItemPrice())));
                            }
                        }
                        // Recounts portions, drops zero entries and hides the panel when the count
                        // reaches zero.
                        flushButtonBar();
                    }
                });
                tv1.setText(dianDanYiDian.getName());
                price_tv.setText("¥"+StringUtils.formatDecimal(Double.parseDouble(dianDanYiDian.getPrice())));
                // The second line shows only when a format or requirements exist; a format "Large"
                // with features "Hot" and "No ice" gives "Large/Hot/No ice".
                if ((dianDanYiDian.getFormat_info() == null && (dianDanYiDian.getFormat_require() == null || dianDanYiDian.getFormat_require().size() == 0))) {
                    tv2.setVisibility(View.GONE);
                } else {
                    String str = "";
                    if (dianDanYiDian.getFormat_info() != null) {
                        str += dianDanYiDian.getFormat_info().getItemName();
                        price_tv.setText("¥"+StringUtils.formatDecimal(Double.parseDouble(dianDanYiDian.getFormat_info().getItemPrice())));
                    }
                    if (dianDanYiDian.getFormat_require() != null && dianDanYiDian.getFormat_require().size() > 0) {
                        for (CaiDanBean.Classify.CaiDanItemBean.FormatRequireBean.RequireBean.ListBean listBean : dianDanYiDian.getFormat_require()) {
                            if ("".equals(str)) {
                                str = listBean.getFeatureName();
                            } else {
                                str += ("/" + listBean.getFeatureName());
                            }
                        }
                    }
                    tv2.setText(str);
                }
                yixuan_lin.addView(vi);

            }
        }

        // The overlay and panel show even when no row was added, for example when nothing is
        // picked.
        zhexiubu.setVisibility(View.VISIBLE);
        yixuan_lin_lin.setVisibility(View.VISIBLE);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_youhuiquan_diyong_choose_goods;
    }

    @Override
    public void initView() {
        // May be null when the caller passed no earlier picks; setYiDian checks for that.
        youHuiQuanGoodsBeans = (ArrayList<YouHuiQuanGoodsBean>) getIntent().getSerializableExtra("youHuiQuanGoodsBeans");
        layoutInflater = LayoutInflater.from(this);
        titletext.setText("选择支持抵用商品");
        tv_left.setVisibility(View.VISIBLE);
        // The left title button returns the picks, as the back key does, so leaving this screen
        // always goes through xiadan_btn.
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                xiadan_btn();
            }
        });
        registerReceiver();
        // The first flush finds both ids empty, so it starts the id requests rather than the menu
        // request.
        flush();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean onKeyDown;
        // A back press returns the selection through xiadan_btn instead of closing without a
        // result. Every other key goes to the default handling.
        if ((keyCode != KeyEvent.KEYCODE_BACK) || (event.getAction() != KeyEvent.ACTION_DOWN)) {
            onKeyDown = super.onKeyDown(keyCode, event);
        } else {
            xiadan_btn();
            onKeyDown = true;
        }
        return onKeyDown;
    }

    /**
     * Entry point for every (re)load: initView, the clear button, the local "flush" broadcast and
     * check all call it.
     */
    void flush() {
        initRecycleView();
        // If either id is missing both id requests run again, even the one already known; each
        // calls check when it ends, and the later of the two to finish calls flush again, which
        // then fetches the menu.
        if (guestId.equals("") || pointId.equals("")) {
            /*允许并发*/
            new GuestIdAsync(YouHuiQuanDiYongChooseGoodsActivity.this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            // Both tasks go to the thread pool executor so they run side by side; the default
            // serial executor would run them one after the other.
            new PointIdAsync(YouHuiQuanDiYongChooseGoodsActivity.this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            // With both ids known the menu request runs on the default executor.
            new FirstAsync(YouHuiQuanDiYongChooseGoodsActivity.this).execute();
        }

    }

    /**
     * Runs on each flush, so the layout managers are replaced and the scroll position resets on
     * every reload.
     */
    private void initRecycleView() {
        fenlei_recycleView.setHasFixedSize(true);
        fenlei_recycleView.setLayoutManager(new LinearLayoutManager(context));
        caiping_recycleView.setHasFixedSize(true);
        caiping_recycleView.setLayoutManager(new LinearLayoutManager(context));

        // flush can run many times; clearing first keeps one listener and stops the handler from
        // running once per past reload.
        caiping_recycleView.clearOnScrollListeners();
        caiping_recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (move) {
                    move = false;
                    // Offset of the target among the attached children, for example target 20 with
                    // first visible 17 gives child 3; scrolling by that child's top brings it to
                    // the top of the list.
                    int n = caiping_position - ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    if (0 <= n && n < recyclerView.getChildCount()) {
                        int top = recyclerView.getChildAt(n).getTop();
                        recyclerView.scrollBy(0, top);
                    }
                } else if (!fenleiClick) {
                    // The title bar shows only after the first row scrolls out of full view; at
                    // the very top the first title row is visible itself.
                    if (((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition() > 0) {
                        title_tv.setVisibility(View.VISIBLE);
                    } else {
                        title_tv.setVisibility(View.INVISIBLE);
                    }

                    // The first visible row's parent classify picks the highlighted classify, so
                    // the left list follows the right list while the user scrolls.
                    CaiDanBean.Classify.CaiDanItemBean caiDanItemBean = dianDanCaiPingAdapter.getCaiDanItemBeanList().get(((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition());
                    for (int i = 0; i < dianDanFenLeiAdapter.getCaiDanBean().getClassifyList().size(); i++) {
                        if (caiDanItemBean.getClassifyId_parent() != null)
                            if ((caiDanItemBean.getClassifyId_parent().equals(dianDanFenLeiAdapter.getCaiDanBean().getClassifyList().get(i).getId()))) {
                                String fenleiname = dianDanFenLeiAdapter.perClick(i);
                                title_tv.setText(fenleiname);
                            }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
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

    /*设置已选商品*/
    private void setYiDian() {
        // Called before the items adapter is attached, so the restored counts appear on first
        // draw; the classify badges are not raised here.
        if (youHuiQuanGoodsBeans != null) {
            for (YouHuiQuanGoodsBean youHuiQuanGoodsBean : youHuiQuanGoodsBeans) {
                /*相同店铺*/
                if (youHuiQuanGoodsBean.getShopId().equals(getIntent().getStringExtra("shopId"))) {
                    /*匹配到相同的菜品*/
                    for (CaiDanBean.Classify.CaiDanItemBean caiDanItemBean : dianDanCaiPingAdapter.getCaiDanItemBeanList()) {
                        // Each matching row in the flat list gives its own entry, so an item
                        // listed under more than one classify yields one entry per row.
                        if (youHuiQuanGoodsBean.getMenuId().equals(caiDanItemBean.getId())) {
                            /*如果没有规格信息*/
                            if (youHuiQuanGoodsBean.getGuigeId().equals("") || youHuiQuanGoodsBean.getGuigeId().equals("0")) {
                                // A pick without a format marks the row as 1 and adds an entry
                                // with 1 portion and no format_info.
                                caiDanItemBean.setShuliang(1);
                                DianDanYiDian dianDanYiDian = new DianDanYiDian();
                                dianDanYiDian.setClassifyId(caiDanItemBean.getClassifyId());
                                dianDanYiDian.setId(caiDanItemBean.getId());
                                dianDanYiDian.setName(caiDanItemBean.getName());
                                dianDanYiDian.setImg(caiDanItemBean.getImg());
                                dianDanYiDian.setPrice(caiDanItemBean.getPrice());
                                dianDanYiDian.setCapacity(caiDanItemBean.getCapacity());
                                dianDanYiDian.setVip(caiDanItemBean.getVip());
                                dianDanYiDian.setVip_price(caiDanItemBean.getVip_price());
                                dianDanYiDian.setDescript(caiDanItemBean.getDescript());
                                dianDanYiDian.setShouqing(caiDanItemBean.getShouqing());
                                dianDanYiDian.setNum(caiDanItemBean.getNum());
                                dianDanYiDian.setFenshu(1);
                                dianDanYiDian.setFormat_info(null);
                                dianDanCaiPingAdapter.getDianDanYiDians().add(dianDanYiDian);
                            } else {
                                // With a format id, the entry takes the format_info item whose
                                // itemId equals it; no entry is added when none matches, and the
                                // row's shuliang is not set in this branch.
                                if (caiDanItemBean.getFormat_info() != null && caiDanItemBean.getFormat_info().size() > 0) {
                                    for (CaiDanBean.Classify.CaiDanItemBean.FormatInfoBean formatInfoBean : caiDanItemBean.getFormat_info()) {
                                        if (formatInfoBean.getItemId().equals(youHuiQuanGoodsBean.getGuigeId())) {
                                            DianDanYiDian dianDanYiDian = new DianDanYiDian();
                                            dianDanYiDian.setClassifyId(caiDanItemBean.getClassifyId());
                                            dianDanYiDian.setId(caiDanItemBean.getId());
                                            dianDanYiDian.setName(caiDanItemBean.getName());
                                            dianDanYiDian.setImg(caiDanItemBean.getImg());
                                            dianDanYiDian.setPrice(caiDanItemBean.getPrice());
                                            dianDanYiDian.setCapacity(caiDanItemBean.getCapacity());
                                            dianDanYiDian.setVip(caiDanItemBean.getVip());
                                            dianDanYiDian.setVip_price(caiDanItemBean.getVip_price());
                                            dianDanYiDian.setDescript(caiDanItemBean.getDescript());
                                            dianDanYiDian.setShouqing(caiDanItemBean.getShouqing());
                                            dianDanYiDian.setNum(caiDanItemBean.getNum());
                                            dianDanYiDian.setFenshu(1);
                                            dianDanYiDian.setFormat_info(formatInfoBean);
                                            dianDanCaiPingAdapter.getDianDanYiDians().add(dianDanYiDian);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Turns the menu response into the CaiDanBean tree: classifies in response order, each with a
     * title row followed by its items from the menu map looked up by classify id.
     */
    private CaiDanBean chuLiBean(DianDanBean dianDanBean) {
        HashMap<String, List<DianDanMenuBean>> listHashMap = parseJsonString(dianDanBean.getData().getMenu());
        CaiDanBean caiDanBean = new CaiDanBean();
        caiDanBean.setClassifyList(new ArrayList<CaiDanBean.Classify>());
        for (DianDanBean.DataBean.ClassifyBean fenleiItem : dianDanBean.getData().getClassify()) {
            // The classify with this fixed name is left out of both lists.
            if (!fenleiItem.getName().equals("精选商品")) {
                CaiDanBean.Classify classify = new CaiDanBean.Classify();
                classify.setId(fenleiItem.getId());
                classify.setIs_required(fenleiItem.getIs_required());
                classify.setIsvip_price(fenleiItem.getIsvip_price());
                classify.setMenuCount(fenleiItem.getMenuCount());
                classify.setName(fenleiItem.getName());
                // The item list comes from the menu map by classify id; chuLiItemBean iterates it,
                // so a classify with no key in the map throws there.
                classify.setCaiDanItemBeanList(chuLiItemBean(classify.getName(), classify.getId(), listHashMap.get(classify.getId())));
                caiDanBean.getClassifyList().add(classify);
            }
        }
        return caiDanBean;
    }

    /**
     * The returned list always starts with one title row holding the classify name, so a classify
     * with three items yields four rows; this is why position sums in the click handler count one
     * extra row per classify.
     */
    private ArrayList<CaiDanBean.Classify.CaiDanItemBean> chuLiItemBean(String classifyName, String classifyId, List<DianDanMenuBean> dianDanMenuBeanList) {
        ArrayList<CaiDanBean.Classify.CaiDanItemBean> caiDanItemBeanList = new ArrayList<>();
        CaiDanBean.Classify.CaiDanItemBean caiDanItemBeanTitle = new CaiDanBean.Classify.CaiDanItemBean();
        caiDanItemBeanTitle.setIstitle(true);
        caiDanItemBeanTitle.setTitle(classifyName);
        caiDanItemBeanList.add(caiDanItemBeanTitle);
        for (DianDanMenuBean dianDanMenuBean : dianDanMenuBeanList) {
            // The title row copies each item's classify_id in turn, so it ends with the last
            // item's value and keeps none when the classify has no items.
            caiDanItemBeanTitle.setClassifyId(dianDanMenuBean.getClassify_id());
            CaiDanBean.Classify.CaiDanItemBean caiDanItemBean = new CaiDanBean.Classify.CaiDanItemBean();
            caiDanItemBean.setClassifyId(dianDanMenuBean.getClassify_id());
            caiDanItemBean.setId(dianDanMenuBean.getId());
            caiDanItemBean.setName(dianDanMenuBean.getName());
            caiDanItemBean.setImg(dianDanMenuBean.getImg());
            caiDanItemBean.setPrice(dianDanMenuBean.getPrice());
            caiDanItemBean.setCapacity(dianDanMenuBean.getCapacity());
            caiDanItemBean.setVip(dianDanMenuBean.getVip());
            caiDanItemBean.setVip_price(dianDanMenuBean.getVip_price());
            caiDanItemBean.setDescript(dianDanMenuBean.getDescript());
            caiDanItemBean.setShouqing(dianDanMenuBean.getShouqing());
            caiDanItemBean.setNum(dianDanMenuBean.getNum());
            // format_info is a JSON array string and format_require a JSON object string inside
            // each menu record, parsed here into beans.
            List<CaiDanBean.Classify.CaiDanItemBean.FormatInfoBean> formatInfoBeanList = JSON.parseArray(dianDanMenuBean.getFormat_info(), CaiDanBean.Classify.CaiDanItemBean.FormatInfoBean.class);
            CaiDanBean.Classify.CaiDanItemBean.FormatRequireBean formatRequireBean = JSON.parseObject(dianDanMenuBean.getFormat_require(), CaiDanBean.Classify.CaiDanItemBean.FormatRequireBean.class);
            caiDanItemBean.setFormat_info(formatInfoBeanList);
            caiDanItemBean.setFormat_require(formatRequireBean);
            // The parent id is the classify this row is listed under, which can differ from the
            // item's own classify_id; the scroll sync and the duplicate pairing use the parent id.
            caiDanItemBean.setClassifyId_parent(classifyId);
            caiDanItemBean.setNeed_weight(dianDanMenuBean.getNeed_weight());
            caiDanItemBeanList.add(caiDanItemBean);
        }
        return caiDanItemBeanList;
    }

    /**
     * Expects a JSON object whose keys are classify ids and whose values are arrays of menu
     * records; each value is re-serialized with toString and parsed as a list.
     */
    private HashMap<String, List<DianDanMenuBean>> parseJsonString(String json) {
        HashMap<String, List<DianDanMenuBean>> listHashMap = new HashMap<>();
        LinkedHashMap<String, Object> jsonMap = JSON.parseObject(json, new TypeReference<LinkedHashMap<String, Object>>() {
        });
        for (Map.Entry<String, Object> entry : jsonMap.entrySet()) {
            // A null value in the object would throw on toString; an empty array gives an empty
            // list.
            List<DianDanMenuBean> listItem = JSON.parseArray(entry.getValue().toString(), DianDanMenuBean.class);
            listHashMap.put(entry.getKey(), listItem);
        }
        return listHashMap;
    }

    /*需要加入title占位*/
    private void scrollerToPosition(int pos) {
        // Stored for the scroll listener, which needs it when the target is below the visible
        // range.
        caiping_position = pos;
        int fir = ((LinearLayoutManager) caiping_recycleView.getLayoutManager()).findFirstVisibleItemPosition();
        int end = ((LinearLayoutManager) caiping_recycleView.getLayoutManager()).findLastVisibleItemPosition();
        // Three cases: at or above the first visible row, scrollToPosition already puts it on top;
        // inside the visible range, scroll by the row's top; below it, scroll until it is visible
        // and let onScrolled finish the alignment.
        if (caiping_position <= fir) {
            /*点击的位置在第一个之前，可见***/
            caiping_recycleView.scrollToPosition(caiping_position);
        } else if (caiping_position <= end) {
            /*点击在可见的范围之内,只在第一个和最后一个之间
             * 最后一个可见～内容的个数
             * 默认0 ~1 ~2
             * */
            int top = caiping_recycleView.getChildAt(caiping_position - fir).getTop();
            // Example: first visible 5, target 8, so child 3 is measured and the list scrolls by
            // its top to bring row 8 to the top.
            caiping_recycleView.scrollBy(0, top);
        } else {
            caiping_recycleView.scrollToPosition(caiping_position);
            /*若移动点到的大于你可见的，就先正常滚动到指定位置，然后再利用onScrolled 来滚动到指定位置*/
            move = true;
        }
    }

    /*下方计算金额－－－／／－－－－／／－－－／／－－－－／／－－－*/
    private void flushButtonBar() {
        // Recounts portions over all picked entries, updates the badge, the counter text and the
        // order button, and prunes entries at zero.
        Double zongjia = 0d;
        count = 0;
        ArrayList<DianDanYiDian> emptyList = new ArrayList<>();
        for (DianDanYiDian dianDanYiDian : dianDanCaiPingAdapter.getDianDanYiDians()) {
            // Zero entries are collected and removed after the loop, since removing them while
            // iterating the list would throw a ConcurrentModificationException.
            if (dianDanYiDian.getFenshu() <= 0) {
                emptyList.add(dianDanYiDian);
            } else {
                Double jiaqian = 0d;
                // Price per entry uses format_info's item price when present; for example 2
                // portions at a format price of 12.5 give 25.0.
                jiaqian = Double.parseDouble(dianDanYiDian.getPrice()) * dianDanYiDian.getFenshu();
                if ((dianDanYiDian.getFormat_info() == null && (dianDanYiDian.getFormat_require() == null || dianDanYiDian.getFormat_require().size() == 0))) {

                } else {
                    if (dianDanYiDian.getFormat_info() != null) {
                        jiaqian = Double.parseDouble(dianDanYiDian.getFormat_info().getItemPrice()) * dianDanYiDian.getFenshu();
                    }
                }
                count += dianDanYiDian.getFenshu();
                zongjia += jiaqian;
            }

        }
        // After this the picked list holds only entries with at least one portion, which initData
        // relies on for its line totals.
        dianDanCaiPingAdapter.getDianDanYiDians().removeAll(emptyList);
        // With nothing picked the badge and the cart panel are hidden, so an open panel closes
        // when its last row is removed.
        if (count <= 0) {
            message_point.setVisibility(View.INVISIBLE);
            /*数量为0***/
            yixuan_lin_lin.setVisibility(View.GONE);
            zhexiubu.setVisibility(View.GONE);
        } else {
            message_point.setVisibility(View.VISIBLE);
            UnreadMsgUtils.show(message_point, count);

        }

        // Count of portions, not of distinct items: two entries with 2 and 1 portions show "3个".
        fenshu_tv.setText(count + "个");
        if (count > 0) {
            xiadan_btn.setBackgroundResource(R.drawable.btn_1);
        } else {
            xiadan_btn.setBackgroundResource(R.drawable.btn_111);

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unRegisterReceiver();
    }

    /**
     * Listens only on the local broadcast manager for the action "flush"; any such broadcast
     * reloads the menu.
     */
    private void registerReceiver() {
        flushReceiver = new FlushReceiver();
        LocalBroadcastManager.getInstance(this).registerReceiver(flushReceiver, new IntentFilter("flush"));
    }

    private void unRegisterReceiver() {
        // Exceptions from unregistering are ignored, so onDestroy finishes even if registration
        // never happened.
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(flushReceiver);
        } catch (Exception e) {

        }
    }

    /**
     * Builds the result bean: the sum for classifies whose isvip_price is "2", the total over all
     * picks, a label naming those classifies, and one oldData record per picked entry.
     */
    private DingDanXiangQingBeanSecond initData() {
        DingDanXiangQingBeanSecond dingDanXiangQingBeanSecond = new DingDanXiangQingBeanSecond();
        try {
            DingDanXiangQingBeanSecond.DataBean dataBean = new DingDanXiangQingBeanSecond.DataBean();
            /*********************享受vip*********************/
            /*不享受会员价的金额*/
            Double noVip = 0d;
            // For each classify with isvip_price "2", entries are matched by classify id and then
            // by an item id in that classify's list, and each matching entry adds its price times
            // its portions.
            for (CaiDanBean.Classify classify : caiDanBean.getClassifyList()) {
                if (classify.getIsvip_price().equals("2")) {
                    for (DianDanYiDian dianDanYiDian : dianDanCaiPingAdapter.getDianDanYiDians()) {
                        if (classify.getId().equals(dianDanYiDian.getClassifyId())) {
                            for (CaiDanBean.Classify.CaiDanItemBean caiDanItemBean : classify.getCaiDanItemBeanList()) {
                                if (caiDanItemBean.getId() != null && caiDanItemBean.getId().equals(dianDanYiDian.getId())) {
                                    if (dianDanYiDian.getFenshu() > 0) {
                                        Double jiaqian = 0d;
                                        jiaqian = Double.parseDouble(dianDanYiDian.getPrice()) * dianDanYiDian.getFenshu();
                                        if ((dianDanYiDian.getFormat_info() == null && (dianDanYiDian.getFormat_require() == null || dianDanYiDian.getFormat_require().size() == 0))) {

                                        } else {
                                            if (dianDanYiDian.getFormat_info() != null) {
                                                jiaqian = Double.parseDouble(dianDanYiDian.getFormat_info().getItemPrice()) * dianDanYiDian.getFenshu();
                                            }
                                        }
                                        noVip += jiaqian;
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // If any step throws, the catch below returns the bean without data, and the caller's
            // getData() call then fails inside its own try block.
            dataBean.setNoVipPrice(noVip);
            dataBean.setAllMoney(zongjia(dianDanCaiPingAdapter.getDianDanYiDians()));
            // Names of those classifies joined with commas, with the fixed suffix added only when
            // at least one exists; otherwise the label stays empty.
            String s = "";
            for (CaiDanBean.Classify classify : caiDanBean.getClassifyList()) {
                if (classify.getIsvip_price().equals("2")) {
                    if (s.isEmpty()) {
                        s = classify.getName();
                    } else {
                        s = s + "," + classify.getName();
                    }
                }
            }
            if (!s.isEmpty()) {
                s = s + "分类不参与";
            }
            dataBean.setNoVipFont(s);
            dataBean.setOldData(new ArrayList<DingDanXiangQingBeanSecond.DataBean.OldDataBean>());
            for (DianDanYiDian dianDanYiDian : dianDanCaiPingAdapter.getDianDanYiDians()) {
                DingDanXiangQingBeanSecond.DataBean.OldDataBean oldDataBean = new DingDanXiangQingBeanSecond.DataBean.OldDataBean();
                // These fields are filled with "-1" because the picks have no order, guest or room
                // yet.
                oldDataBean.setMenuOrderId("-1");
                oldDataBean.setMobile("-1");
                oldDataBean.setHuoomname("-1");
                oldDataBean.setGuestId("-1");
                Double jiaqian = 0d;
                jiaqian = Double.parseDouble(dianDanYiDian.getPrice()) * dianDanYiDian.getFenshu();
                if ((dianDanYiDian.getFormat_info() == null && (dianDanYiDian.getFormat_require() == null || dianDanYiDian.getFormat_require().size() == 0))) {

                } else {
                    if (dianDanYiDian.getFormat_info() != null) {
                        jiaqian = Double.parseDouble(dianDanYiDian.getFormat_info().getItemPrice()) * dianDanYiDian.getFenshu();
                    }
                }
                // Line total as a string built from a Double, so 2 portions at 12.5 give "25.0".
                oldDataBean.setTotal_price(jiaqian + "");
                CaiPingBean caiPingBean = new CaiPingBean();
                caiPingBean.setMenuList(new ArrayList<CaiPingBean.MenuListBean>());
                CaiPingBean.MenuListBean menuListBean = new CaiPingBean.MenuListBean();
                menuListBean.setMenuName(dianDanYiDian.getName());
                // Menu ids must parse as integers; a non-numeric id throws and ends the whole
                // build through the catch.
                menuListBean.setMenuId(Integer.parseInt(dianDanYiDian.getId()));
                menuListBean.setMenuFenshu(dianDanYiDian.getFenshu() + "");
                menuListBean.setMenuCaifenlei(dianDanYiDian.getClassifyId());
                // With a format the record carries its name, its price and a spec key
                // "menuId_itemId", for example "17_3"; without one the spec key is "0" and the
                // requirement text starts empty.
                if (dianDanYiDian.getFormat_info() != null) {
                    menuListBean.setMenuRequire(dianDanYiDian.getFormat_info().getItemName());
                    menuListBean.setMenuPrice(Double.parseDouble(dianDanYiDian.getFormat_info().getItemPrice()));
                    menuListBean.setMenuGuige(dianDanYiDian.getId() + "_" + dianDanYiDian.getFormat_info().getItemId());
                } else {
                    menuListBean.setMenuPrice(Double.parseDouble(dianDanYiDian.getPrice()));
                    menuListBean.setMenuGuige("0");
                    menuListBean.setMenuRequire("");
                }
                // Feature names are added after the format name with "/" between them, the same
                // text the cart row shows.
                if (dianDanYiDian.getFormat_require() != null) {
                    for (CaiDanBean.Classify.CaiDanItemBean.FormatRequireBean.RequireBean.ListBean listBean : dianDanYiDian.getFormat_require()) {
                        if (menuListBean.getMenuRequire().isEmpty()) {
                            menuListBean.setMenuRequire(menuListBean.getMenuRequire() + listBean.getFeatureName());
                        } else {
                            menuListBean.setMenuRequire(menuListBean.getMenuRequire() + "/" + listBean.getFeatureName());
                        }
                    }
                }
                caiPingBean.getMenuList().add(menuListBean);
                oldDataBean.setMenu_list(JSON.toJSONString(caiPingBean));
                dataBean.getOldData().add(oldDataBean);
            }
            dingDanXiangQingBeanSecond.setData(dataBean);
        } catch (Exception e) {

        }
        // Returns a bean in both cases; callers cannot tell a failed build from an empty one
        // except by its data being absent.
        return dingDanXiangQingBeanSecond;
    }

    /**
     * Same per-entry price rule as flushButtonBar, skipping entries with zero or fewer portions;
     * an empty list gives 0.0.
     */
    private Double zongjia(List<DianDanYiDian> dianDanYiDians) {
        Double zongjia = 0d;
        for (DianDanYiDian dianDanYiDian : dianDanYiDians) {
            if (dianDanYiDian.getFenshu() <= 0) {

            } else {
                Double jiaqian = 0d;
                jiaqian = Double.parseDouble(dianDanYiDian.getPrice()) * dianDanYiDian.getFenshu();
                if ((dianDanYiDian.getFormat_info() == null && (dianDanYiDian.getFormat_require() == null || dianDanYiDian.getFormat_require().size() == 0))) {

                } else {
                    if (dianDanYiDian.getFormat_info() != null) {
                        jiaqian = Double.parseDouble(dianDanYiDian.getFormat_info().getItemPrice()) * dianDanYiDian.getFenshu();
                    }
                }
                zongjia += jiaqian;
            }

        }
        return zongjia;
    }

    /**
     * Each id task calls this when it finishes; only the call that finds both ids set reloads,
     * which then goes on to fetch the menu.
     */
    private void check() {
        if (!pointId.equals("") && !guestId.equals("")) {
            flush();
        }
    }

    /**
     * Any local "flush" broadcast reloads the menu with the current ids; isQingKong is read at
     * that reload as well.
     */
    class FlushReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            flush();
        }
    }

    /**
     * Fetches the shop's menu and, on the UI thread, rebuilds both lists, their listeners and the
     * counter bar.
     */
    class FirstAsync extends BaseAsyncTask {
        //task异步请求
        public FirstAsync(Activity context) {
            super(context);
            dialogIsOpen = false;
        }

        /**
         * The sign is computed over shopId, u and pointId before "sign" itself is put in the map,
         * so it covers exactly those three values.
         */
        @Override
        public String doInTask(String[] param) {
            LinkedHashMap<String, String> httpArgs = null;
            httpArgs = HttpsUtils.getNewHashMap();
            // Both guestId and pointId are read at run time; flush only starts this task once both
            // are set.
            httpArgs.put("shopId", getIntent().getStringExtra("shopId"));
            httpArgs.put("u", guestId);
            httpArgs.put("pointId", pointId);
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            return HttpsUtils.postAsyn("?r=menuset/getmenu", httpArgs, YouHuiQuanDiYongChooseGoodsActivity.this);
        }

        @Override
        public void AfterTask(String result) {
            //主要跟新ui,根据接口类型跟新ui
            L.e(result);
            // An empty response leaves the previous lists and adapters in place.
            if (!result.equals("")) {
                DianDanBean dianDanBean = JsonUtils.parseObject(YouHuiQuanDiYongChooseGoodsActivity.this, result, DianDanBean.class);
                caiDanBean = chuLiBean(dianDanBean);
                // A new classify adapter is created on every load, so badge counts start from the
                // fresh tree.
                fenlei_recycleView.setAdapter(dianDanFenLeiAdapter = new TaoCanFenLeiAdapter(context, caiDanBean));
                dianDanFenLeiAdapter.setOnItemClickListener(new TaoCanFenLeiAdapter.ItemClickListener() {
                    @Override
                    public void onItemClickListener(int position) {
                        // The flag is set before scrolling and cleared 500 ms later, so the scroll
                        // listener does not override the clicked classify's highlight during the
                        // jump.
                        fenleiClick = true;
                        String fenleiname = dianDanFenLeiAdapter.perClick(position);
                        title_tv.setText(fenleiname);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                fenleiClick = false;
                            }
                        }, 500);
                        // Target row is the number of rows in all earlier classifies plus one; for
                        // example earlier classifies of 4 and 6 rows give 11, the first item under
                        // the clicked title.
                        int totleNum = 0;
                        for (int i = 0; i < position; i++) {
                            totleNum += caiDanBean.getClassifyList().get(i).getCaiDanItemBeanList().size();
                        }
                        totleNum += 1;/*算上title*/
                        scrollerToPosition(totleNum);
                    }
                });
                // Flattens every classify's rows, titles included, into the single list shown on
                // the right; the first classify's name seeds the title bar.
                List<CaiDanBean.Classify.CaiDanItemBean> caiDanItemBeanList = new ArrayList<>();
                for (int i = 0; i < caiDanBean.getClassifyList().size(); i++) {
                    if (i == 0) {
                        title_tv.setText(caiDanBean.getClassifyList().get(i).getName());
                    }
                    caiDanItemBeanList.addAll(caiDanBean.getClassifyList().get(i).getCaiDanItemBeanList());
                }
                // Each row under parent "0" is paired with a row of the same id under another
                // parent; each stores the other's index through setPosition. An id with several
                // matches keeps the last one.
                for (int j = 0; j < caiDanItemBeanList.size(); j++) {
                    if (caiDanItemBeanList.get(j).getClassifyId_parent() != null) {
                        if (caiDanItemBeanList.get(j).getClassifyId_parent().equals("0")) {
                            for (int i = 0; i < caiDanItemBeanList.size(); i++) {
                                if (caiDanItemBeanList.get(i).getClassifyId_parent() != null) {
                                    if (!caiDanItemBeanList.get(i).getClassifyId_parent().equals("0")) {
                                        if (caiDanItemBeanList.get(j).getId().equals(caiDanItemBeanList.get(i).getId())) {
                                            caiDanItemBeanList.get(j).setPosition(i);
                                            caiDanItemBeanList.get(i).setPosition(j);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // The picked list is cleared after the adapter is created, so a reload starts with
                // no picks before setYiDian restores any.
                dianDanCaiPingAdapter = new YouHuiQuanDiYongCanCaiPingAdapter(context, caiDanItemBeanList);
                /*清空*/
                dianDanCaiPingAdapter.getDianDanYiDians().clear();
                // After the clear button the earlier picks are not restored.
                if (!isQingKong) {
                    setYiDian();
                }
                // Attached after setYiDian so the restored counts show on the first bind.
                caiping_recycleView.setAdapter(dianDanCaiPingAdapter);
                dianDanCaiPingAdapter.setOnItemClickListener(new YouHuiQuanDiYongCanCaiPingAdapter.ItemClickListener() {
                    @Override
                    public void onItemJiaListener(CaiDanBean.Classify.CaiDanItemBean caiDanItemBean) {
                        for (int i = 0; i < caiDanBean.getClassifyList().size(); i++) {
                            if (caiDanBean.getClassifyList().get(i).getId().equals(caiDanItemBean.getClassifyId())) {
                                caiDanBean.getClassifyList().get(i).setFenshu(caiDanBean.getClassifyList().get(i).getFenshu() + 1);
                                dianDanFenLeiAdapter.notifyItemChanged(i);
                            }
                        }
                    }

                    @Override
                    public void onItemJianListener(CaiDanBean.Classify.CaiDanItemBean caiDanItemBean) {
                        for (int i = 0; i < caiDanBean.getClassifyList().size(); i++) {
                            if (caiDanBean.getClassifyList().get(i).getId().equals(caiDanItemBean.getClassifyId())) {
                                caiDanBean.getClassifyList().get(i).setFenshu(caiDanBean.getClassifyList().get(i).getFenshu() - 1);
                                if (caiDanBean.getClassifyList().get(i).getFenshu() <= 0) {
                                    caiDanBean.getClassifyList().get(i).setFenshu(0);
                                }
                                dianDanFenLeiAdapter.notifyItemChanged(i);
                            }
                        }
                    }

                    @Override
                    public void needShowGouWuChe() {
                        showYiXuan();
                    }

                    @Override
                    public void needFlushButtonBar() {
                        flushButtonBar();
                    }
                });
                // Sets the badge, counter text and button for the restored picks, or hides them
                // when there are none.
                flushButtonBar();

            }

        }


    }

    /**
     * Asks the server for a point id for this shop; on success stores it and calls check, on an
     * empty or unparsable response logs and leaves pointId empty.
     */
    class PointIdAsync extends BaseAsyncTask {
        //task异步请求
        public PointIdAsync(Activity context) {
            super(context);
            dialogIsOpen = false;
        }

        /**
         * Signed over shopId alone, with the sign added last.
         */
        @Override
        public String doInTask(String[] param) {
            LinkedHashMap<String, String> httpArgs = null;
            httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("shopId", getIntent().getStringExtra("shopId"));
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            return HttpsUtils.postAsyn("?r=miniapps/CreatePoint", httpArgs, YouHuiQuanDiYongChooseGoodsActivity.this.context);
        }

        @Override
        public void AfterTask(String result) {
            //主要跟新ui,根据接口类型跟新ui
            L.e(result);
            if (!result.equals("")) {
                PointIdBean pointIdBean = JsonUtils.parseObject(YouHuiQuanDiYongChooseGoodsActivity.this.context, result, PointIdBean.class);
                if (pointIdBean != null) {
                    // Assumes the parsed bean has data; check then reloads only if guestId is also
                    // set.
                    pointId = pointIdBean.getData().getPointId();
                    check();
                } else {
                    L.e("数据为空");
                }
            }

        }


    }

    /**
     * Registers this device with the value from StringUtils.getUniId and receives a guest id; on
     * success stores it and calls check.
     */
    class GuestIdAsync extends BaseAsyncTask {
        //task异步请求
        public GuestIdAsync(Activity context) {
            super(context);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] param) {
            LinkedHashMap<String, String> httpArgs = null;
            httpArgs = HttpsUtils.getNewHashMap();
            // The token is concatenated to an empty string, so it is sent as a string whatever
            // type getUniId returns.
            httpArgs.put("appToken", "" + StringUtils.getUniId());
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            return HttpsUtils.postAsyn("?r=miniapps/setAppInfo", httpArgs, YouHuiQuanDiYongChooseGoodsActivity.this.context);
        }

        @Override
        public void AfterTask(String result) {
            //主要跟新ui,根据接口类型跟新ui
            L.e(result);
            if (!result.equals("")) {
                GusetIdBean gusetIdBean = JsonUtils.parseObject(YouHuiQuanDiYongChooseGoodsActivity.this.context, result, GusetIdBean.class);
                if (gusetIdBean != null) {
                    // Once set, guestId lets xiadan_btn return a result and, with pointId, lets
                    // check start the menu load.
                    guestId = gusetIdBean.getData().getGuestId();
                    check();
                } else {
                    L.e("数据为空");
                }
            }

        }


    }

    /**
     * Merges the per-record JSON strings into one: each "{"menuList":[...]}" is stripped of its
     * wrapper and the inner items are joined with commas, so two records give
     * {"menuList":[{a},{b}]}.
     */
    public String getMenuList(List<DingDanXiangQingBeanSecond.DataBean.OldDataBean> oldDataBeanList) {
        String menu_list="";
        for (DingDanXiangQingBeanSecond.DataBean.OldDataBean oldDataBean : oldDataBeanList) {
            if (menu_list.equals("")) {
                // The first record opens the wrapper; later ones add only a comma and their items.
                menu_list += "{\"menuList\":[" + oldDataBean.getMenu_list().replace("{\"menuList\":[", "").replace("]}", "");
            } else {
                menu_list += ("," + oldDataBean.getMenu_list().replace("{\"menuList\":[", "").replace("]}", ""));
            }
        }
        // With no records nothing opened the wrapper, so the result is just "]}".
        menu_list += "]}";
        return menu_list;
    }
}
