/*
 * Lets the user pick goods for a set meal from a shop menu and hands the picks back to the caller
 * as order data. On start it reads the existing set-meal entries and a minimum price from the
 * intent, then requests a guest id and a point id at the same time. Whichever reply arrives second
 * lets check() call flush() again, and that call loads the menu through FirstAsync. The menu JSON
 * becomes categories, each a title row followed by its items, shown as a category list beside one
 * flattened item list whose scroll position and highlighted category follow each other. The picked
 * lines live in the item adapter's list, and flushButtonBar, showYiXuan, xiadan_btn and initData
 * all read counts, totals and the returned data from it; a local "flush" broadcast reloads
 * everything.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.annotation.SuppressLint;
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
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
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

import selraro.npay.com.tunionbase.activity.adapter.TaoCanCaiPingAdapter;
import selraro.npay.com.tunionbase.activity.adapter.TaoCanFenLeiAdapter;
import selraro.npay.com.tunionbase.activity.bean.CaiDanBean;
import selraro.npay.com.tunionbase.activity.bean.CaiPingBean;
import selraro.npay.com.tunionbase.activity.bean.DianDanBean;
import selraro.npay.com.tunionbase.activity.bean.DianDanMenuBean;
import selraro.npay.com.tunionbase.activity.bean.DianDanYiDian;
import selraro.npay.com.tunionbase.activity.bean.DingDanXiangQingBeanSecond;
import selraro.npay.com.tunionbase.activity.bean.GusetIdBean;
import selraro.npay.com.tunionbase.activity.bean.MeunListBean;
import selraro.npay.com.tunionbase.activity.bean.PointIdBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.StringUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;

/**
 * 套餐选择商品
 */
@SuppressLint({"SetTextI18n", "UseSparseArrays"})
public class TaoCanChooseGoodsActivity extends BaseActivity {
    // Category list; its adapter is replaced on every menu load.
    @BindView(R.id.fenlei_recycleView)
    RecyclerView fenlei_recycleView;
    // Flattened item list holding every category's title row and item rows in category order.
    @BindView(R.id.caiping_recycleView)
    RecyclerView caiping_recycleView;
    // Badge showing the total number of portions; flushButtonBar hides it when the count is zero.
    @BindView(R.id.message_point_2)
    MsgView message_point;
    // Total price text, written by flushButtonBar.
    @BindView(R.id.zongjia_tv)
    TextView zongjia_tv;
    // Confirm button; flushButtonBar switches its background depending on whether anything is
    // picked.
    @BindView(R.id.xiadan_btn)
    TextView xiadan_btn;
    // Holds the rows of the picked-items panel, which showYiXuan rebuilds from scratch each time
    // it runs.
    @BindView(R.id.yixuan_lin)
    LinearLayout yixuan_lin;
    // Total portion count text; it is reset by hand when the selection is cleared.
    @BindView(R.id.fenshu_tv)
    TextView fenshu_tv;
    // Cart area; tapping it opens the picked-items panel.
    @BindView(R.id.gouwuche_re)
    LinearLayout gouwuche_re;
    // Scroll container of the picked-items panel; it is shown and hidden together with the overlay
    // zhexiubu.
    @BindView(R.id.yixuan_lin_lin)
    ScrollView yixuan_lin_lin;
    // Overlay shown behind the picked-items panel; tapping it closes both.
    @BindView(R.id.zhexiubu)
    View zhexiubu;
    // Floating category title over the item list, kept in step with scrolling and category clicks.
    @BindView(R.id.title_tv)
    TextView title_tv;

    // Null until the first FirstAsync result arrives; scroll and click code that uses it only runs
    // after a load.
    TaoCanFenLeiAdapter dianDanFenLeiAdapter;
    // Its picked-lines list is the single source for counts, totals and the result; showYiXuan
    // returns early while this is null.
    TaoCanCaiPingAdapter dianDanCaiPingAdapter;
    // Category model built by chuLiBean; each Classify carries a portion counter (fenshu) that the
    // plus and minus handlers adjust.
    CaiDanBean caiDanBean;
    LayoutInflater layoutInflater;
    // Existing set-meal entries passed in as "meunListBean"; xiadan_btn checks new picks against
    // them for duplicates.
    MeunListBean meunListBean = null;

    // Flat adapter index that scrollerToPosition last aimed at; onScrolled uses it to finish
    // alignment.
    int caiping_position = 0;//锁定位置
    // Starts true, so the first scroll callback after setup also tries to align position 0 to the
    // top.
    boolean move = true;//为true时在滚动回调中继续定位到caiping_position
    //点击分类,不是点击菜品，设置的值
    boolean fenleiClick = false;
    // Total portions across picked lines; recomputed by flushButtonBar and reset to 0 when the
    // selection is cleared.
    int count = 0;//份数
    // Stays empty until GuestIdAsync succeeds; flush() and xiadan_btn both treat an empty value as
    // not yet loaded.
    String guestId = "";
    // Stays empty until PointIdAsync succeeds; flush() requests ids again while this or guestId is
    // empty.
    String pointId = "";

    // Static, so every instance shares it; initView overwrites it from the "minPrice" extra,
    // defaulting to 0, which lets any price pass.
    public static double minPrice = 0;

    // Checks the picks and, if they pass, finishes with RESULT_OK and initData() under "oldData".
    // With no picks, or with the guest id still missing, it only shows a toast. When "isZiXuan" is
    // true, every picked line must reach minPrice and must not match the "optionBean" extra or any
    // meunListBean entry. Any exception is logged and swallowed, so the activity stays open.
    void xiadan_btn() {
        try{
            if (dianDanCaiPingAdapter.getDianDanYiDians().size() > 0) {
                if (guestId.equals("")) {
                    T.showShort(context, "数据获取中,请稍等");
                } else {
                    /**
                     * 当是自选套餐的时候
                     * 套餐菜品已经存在的不允许
                     */
                    if (getIntent().getBooleanExtra("isZiXuan", false)) {
                        // Each picked line gets a key made of id, name, spec text and portions
                        // joined together; for example id "12", name "Tea", spec "Large/Iced" and
                        // 2 portions give "12TeaLarge/Iced2". Because portions are part of the
                        // key, the same item with a different portion count is not treated as a
                        // duplicate.
                        for (DianDanYiDian dianDanYiDian : dianDanCaiPingAdapter.getDianDanYiDians()) {
                            // Uses the base price, not the spec price. For example, price "8.5"
                            // with 2 portions is 17.0, which fails when minPrice is 20.
                            if (Double.parseDouble(dianDanYiDian.getPrice()) * dianDanYiDian.getFenshu() < minPrice) {
                                T.showShort(context, "可选商品价格需大于原商品价格");
                                return;
                            }
                            //拼
                            String str = "";
                            if (dianDanYiDian.getFormat_info() != null){
                                str = dianDanYiDian.getFormat_info().getItemName();
                            }
                            if (dianDanYiDian.getFormat_require() != null) {
                                for (CaiDanBean.Classify.CaiDanItemBean.FormatRequireBean.RequireBean.ListBean listBean : dianDanYiDian.getFormat_require()) {
                                    if (str.isEmpty()) {
                                        str += listBean.getFeatureName();
                                    } else {
                                        str += "/" + listBean.getFeatureName();
                                    }
                                }
                            }
                            String id = dianDanYiDian.getId() + dianDanYiDian.getName() + str + dianDanYiDian.getFenshu();
                            //判断是否重复
                            MeunListBean.MenuListBean option = (MeunListBean.MenuListBean) getIntent().getSerializableExtra("optionBean");
                            if (option != null) {
                                String menuId = option.getMenuId() + option.getMenuName() + option.getMenuRequire() + option.getMenuFenshu();
                                if (menuId.equals(id)) {
                                    // An empty menuRequire gives a message without the
                                    // parenthesised spec.
                                    if (option.getMenuRequire().isEmpty()){
                                        T.showShort(context, "可选商品" + option.getMenuName() + "重复");
                                    }else{
                                        T.showShort(context, "可选商品" + option.getMenuName() + "(" + option.getMenuRequire() + ")重复");
                                    }
                                    return;
                                }
                            }
                        }
                        //判断套餐中是否重复
                        if (meunListBean != null && meunListBean.getMenuList() != null) {
                            for (MeunListBean.MenuListBean menuListBean : meunListBean.getMenuList()) {
                                String menuFenshu = menuListBean.getMenuId() + menuListBean.getMenuName() + menuListBean.getMenuRequire() + menuListBean.getMenuFenshu();
                                for (DianDanYiDian dianDanYiDian : dianDanCaiPingAdapter.getDianDanYiDians()) {
                                    if (Double.parseDouble(dianDanYiDian.getPrice()) * dianDanYiDian.getFenshu() < minPrice) {
                                        T.showShort(context, "可选商品价格需大于原商品价格");
                                        return;
                                    }
                                    //拼
                                    String str = "";
                                    if (dianDanYiDian.getFormat_info() != null){
                                        str = dianDanYiDian.getFormat_info().getItemName();
                                    }
                                    if (dianDanYiDian.getFormat_require() != null) {
                                        for (CaiDanBean.Classify.CaiDanItemBean.FormatRequireBean.RequireBean.ListBean listBean : dianDanYiDian.getFormat_require()) {
                                            if (str.isEmpty()) {
                                                str += listBean.getFeatureName();
                                            } else {
                                                str += "/" + listBean.getFeatureName();
                                            }
                                        }
                                    }
                                    String id = dianDanYiDian.getId() + dianDanYiDian.getName() + str + dianDanYiDian.getFenshu();
                                    if (menuFenshu.equals(id)) {
                                        if (menuListBean.getMenuRequire().isEmpty()){
                                            T.showShort(context, "可选商品" + menuListBean.getMenuName() + "重复");
                                        }else{
                                            T.showShort(context, "可选商品" + menuListBean.getMenuName() + "(" + menuListBean.getMenuRequire() + ")重复");
                                        }
                                        return;
                                    }
                                }
                            }
                        }
                    }
                    // Logs the combined menu JSON of the result; initData() runs once here and
                    // once more for the extra, building two separate result objects.
                    L.e("菜品--" + getMenuList(initData().getData().getOldData()));
                    Intent in = new Intent();
                    in.putExtra("oldData", initData());
                    setResult(RESULT_OK, in);
                    finish();
                }
            } else {
                T.showShort(context, "请选择菜品");
            }
        }catch (Exception e){
            L.e(Log.getStackTraceString(e));
        }
    }

    // A child result for request code 890 with RESULT_OK also closes this screen; other codes and
    // results are ignored.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 890:
                if (resultCode == RESULT_OK) {
                    finish();
                }
                break;
        }
    }
    // Opens the picked-items panel built from the current selection.
    @OnClick(R.id.gouwuche_re)
    void gouwuche() {
        showYiXuan();
    }
    // Tapping the overlay closes the panel without changing the selection.
    @OnClick(R.id.zhexiubu)
    void zhexiubu(){
        yixuan_lin_lin.setVisibility(View.GONE);
        zhexiubu.setVisibility(View.GONE);
    }
    // Clears the picks by reloading: flush() makes FirstAsync build new adapters and empty the
    // picked list, or requests the ids again if either is missing. The panel, counter text and
    // count are reset at once, before the reload finishes.
    @OnClick(R.id.qingkong_btn)
    void qingkong_btn(){
        flush();
        yixuan_lin_lin.setVisibility(View.GONE);
        zhexiubu.setVisibility(View.GONE);
        fenshu_tv.setText("共0份");
        count = 0;

    }
    // Inflates one row for each picked line with portions above zero, showing name, spec text,
    // line price and quantity. The plus and minus buttons change the shared picked-line object,
    // copy the change to matching item rows and category counters, and call flushButtonBar. The
    // overlay and panel are shown even when no row was added.
    private void showYiXuan(){
        if (dianDanCaiPingAdapter == null) {
            return;
        }
        yixuan_lin.removeAllViews();
        for (final DianDanYiDian dianDanYiDian : dianDanCaiPingAdapter.getDianDanYiDians()) {
            if (dianDanYiDian.getFenshu() > 0) {
                // Rows are inflated without a parent and attached later with addView.
                final View vi = layoutInflater.inflate(R.layout.diandan_yixuan_item, null);
                final TextView tv1 = (TextView) vi.findViewById(R.id.tv1);
                final TextView tv2 = (TextView) vi.findViewById(R.id.tv2);
                final TextView price_tv = (TextView) vi.findViewById(R.id.price_tv);

                ImageView jian_btn = vi.findViewById(R.id.jian_btn);
                final TextView shuliang_tv = vi.findViewById(R.id.shuliang_tv);
                LinearLayout jia_btn = vi.findViewById(R.id.jia_btn);

                jia_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A line whose sold-out flag equals "1" cannot be increased; the row and
                        // counters stay unchanged.
                        if (dianDanYiDian.getShouqing().equals("1")) {
                            T.showShort(context, "已售罄");
                        } else {
                            dianDanYiDian.setFenshu(dianDanYiDian.getFenshu() + 1);
                            shuliang_tv.setText(dianDanYiDian.getFenshu() + "");


                            // Updates every non-title row with the same item id, because the same
                            // item can appear in more than one category, and each copy shows the
                            // count.
                            for (int j = 0; j < dianDanCaiPingAdapter.getCaiDanItemBeanList().size(); j++) {
                                CaiDanBean.Classify.CaiDanItemBean caiDanItemBean = dianDanCaiPingAdapter.getCaiDanItemBeanList().get(j);
                                if (!caiDanItemBean.getIstitle() && caiDanItemBean.getId().equals(dianDanYiDian.getId())) {
                                    caiDanItemBean.setShuliang(caiDanItemBean.getShuliang() + 1);
                                    dianDanCaiPingAdapter.notifyItemChanged(j);
                                }
                            }

                            // Raises the counter of the category whose id equals the line's
                            // classifyId, so the category list badge follows the panel.
                            for (int i = 0; i < caiDanBean.getClassifyList().size(); i++) {
                                if (caiDanBean.getClassifyList().get(i).getId().equals(dianDanYiDian.getClassifyId())) {
                                    caiDanBean.getClassifyList().get(i).setFenshu(caiDanBean.getClassifyList().get(i).getFenshu() + 1);
                                    dianDanFenLeiAdapter.notifyItemChanged(i);
                                }
                            }
                            // Line price is unit price × portions; a non-null format_info replaces
                            // it with spec price × portions. For example, price "10", spec price
                            // "12" and 3 portions show ¥36. A non-empty format_require alone keeps
                            // the base price.
                            price_tv.setText("¥" + StringUtils.formatDecimal(Double.parseDouble(dianDanYiDian.getPrice())*dianDanYiDian.getFenshu()));
                            if (dianDanYiDian.getFormat_info() != null
                                    || (dianDanYiDian.getFormat_require() != null && dianDanYiDian.getFormat_require().size() != 0)) {
                                if (dianDanYiDian.getFormat_info() != null) {
                                    price_tv.setText("¥" + StringUtils.formatDecimal(Double.parseDouble(dianDanYiDian.getFormat_info().getItemPrice())*dianDanYiDian.getFenshu()));
                                }
                            }
                            // Recomputes totals and drops zero-portion lines from the adapter
                            // list; this row's closure still holds the line object.
                            flushButtonBar();
                        }
                    }
                });

                jian_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // At zero the row is only hidden, not removed; flushButtonBar then removes
                        // the line from the picked list.
                        dianDanYiDian.setFenshu(dianDanYiDian.getFenshu() - 1);
                        if (dianDanYiDian.getFenshu() <= 0) {
                            vi.setVisibility(View.GONE);
                        } else {
                            shuliang_tv.setText(dianDanYiDian.getFenshu() + "");
                        }
                        for (int j = 0; j < dianDanCaiPingAdapter.getCaiDanItemBeanList().size(); j++) {
                            CaiDanBean.Classify.CaiDanItemBean caiDanItemBean = dianDanCaiPingAdapter.getCaiDanItemBeanList().get(j);
                            if (!caiDanItemBean.getIstitle() && caiDanItemBean.getId().equals(dianDanYiDian.getId())) {
                                caiDanItemBean.setShuliang(caiDanItemBean.getShuliang() - 1);
                                // Item row counts are clamped at zero so repeated minus taps
                                // cannot make them negative.
                                if (caiDanItemBean.getShuliang() < 0) {
                                    caiDanItemBean.setShuliang(0);
                                }
                                dianDanCaiPingAdapter.notifyItemChanged(j);
                            }
                        }

                        for (int i = 0; i < caiDanBean.getClassifyList().size(); i++) {
                            if (caiDanBean.getClassifyList().get(i).getId().equals(dianDanYiDian.getClassifyId())) {
                                caiDanBean.getClassifyList().get(i).setFenshu(caiDanBean.getClassifyList().get(i).getFenshu() - 1);
                                // Category counters are clamped at zero in the same way.
                                if (caiDanBean.getClassifyList().get(i).getFenshu() < 0) {
                                    caiDanBean.getClassifyList().get(i).setFenshu(0);
                                }
                                dianDanFenLeiAdapter.notifyItemChanged(i);
                            }
                        }

                        price_tv.setText("¥" + StringUtils.formatDecimal(Double.parseDouble(dianDanYiDian.getPrice())*dianDanYiDian.getFenshu()));
                        if (dianDanYiDian.getFormat_info() != null
                                || (dianDanYiDian.getFormat_require() != null && dianDanYiDian.getFormat_require().size() != 0)) {
                            if (dianDanYiDian.getFormat_info() != null) {
                                price_tv.setText("¥" + StringUtils.formatDecimal(Double.parseDouble(dianDanYiDian.getFormat_info().getItemPrice())*dianDanYiDian.getFenshu()));
                            }
                        }
                        flushButtonBar();
                    }
                });


                tv1.setText(dianDanYiDian.getName());
                // Initial price uses the same rule as the handlers: base price × portions,
                // replaced by spec price when format_info exists.
                price_tv.setText("¥" + StringUtils.formatDecimal(Double.parseDouble(dianDanYiDian.getPrice())*dianDanYiDian.getFenshu()));
                shuliang_tv.setText(dianDanYiDian.getFenshu() + "");
                if (dianDanYiDian.getFormat_info() != null
                        || (dianDanYiDian.getFormat_require() != null && dianDanYiDian.getFormat_require().size() != 0)) {
                    // Subtitle is the format item name followed by required feature names joined
                    // with "/", for example "Large/Iced"; it is hidden when the line has neither.
                    String str = "";
                    if (dianDanYiDian.getFormat_info() != null) {
                        str += dianDanYiDian.getFormat_info().getItemName();
                        price_tv.setText("¥" + StringUtils.formatDecimal(Double.parseDouble(dianDanYiDian.getFormat_info().getItemPrice())*dianDanYiDian.getFenshu()));
                    }
                    if (dianDanYiDian.getFormat_require() != null && dianDanYiDian.getFormat_require().size() > 0) {
                        for (CaiDanBean.Classify.CaiDanItemBean.FormatRequireBean.RequireBean.ListBean listBean : dianDanYiDian.getFormat_require()) {
                            if ("".equals(str)) {
                                str = listBean.getFeatureName();
                            } else {
                                str += "/" + listBean.getFeatureName();
                            }
                        }
                    }
                    tv2.setText(str);
                } else {
                    tv2.setVisibility(View.GONE);
                }

                yixuan_lin.addView(vi);
            }
        }
        // The overlay and panel are shown together; zhexiubu and qingkong_btn close both.
        zhexiubu.setVisibility(View.VISIBLE);
        yixuan_lin_lin.setVisibility(View.VISIBLE);
    }
    @Override
    public int setLayout() {
        // Layout resource that holds every view bound above.
        return R.layout.activity_taocan_choose_goods;
    }

    @Override
    public void initView() {
        if(getIntent().getSerializableExtra("meunListBean")!= null){
            meunListBean = (MeunListBean) getIntent().getSerializableExtra("meunListBean");
        }
        // A missing extra gives 0.0, so the minimum price check never fails.
        minPrice = getIntent().getDoubleExtra("minPrice",0.0);
        layoutInflater = LayoutInflater.from(this);
        titletext.setText("添加套餐商品");
        tv_left.setVisibility(View.VISIBLE);
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent();
                setResult(RESULT_CANCELED, in);
                finish();
            }
        });
        tv_right.setText("确定");
        tv_right.setTextColor(getResources().getColor(R.color.tab_yellow));
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                xiadan_btn();
            }
        });
        // Must run before any "flush" broadcast is expected; onDestroy unregisters it.
        registerReceiver();//注册广播接收器
        flush();
    }

    // Loads the ids or the menu, whichever comes next. If either id is empty, both id requests
    // start on the thread pool, even if one id is already known, and their completions lead back
    // here through check(). With both ids present, FirstAsync fetches the menu.
    void flush(){
        initRecycleView();
        if (guestId.equals("") || pointId.equals("")) {
            new GuestIdAsync(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            new PointIdAsync(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            new FirstAsync(this).execute();
        }
    }

    @Override
    public void setClick() {

    }

    // Runs on every flush(), so it clears the old scroll listeners first; without that, each
    // reload would add another listener.
    private void initRecycleView() {
        //分类列表
        fenlei_recycleView.setHasFixedSize(true);
        fenlei_recycleView.setLayoutManager(new LinearLayoutManager(context));

        //菜品列表
        caiping_recycleView.setHasFixedSize(true);
        caiping_recycleView.setLayoutManager(new LinearLayoutManager(context));

        caiping_recycleView.clearOnScrollListeners();
        caiping_recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // After scrollerToPosition scrolls a target in from below, this first callback
                // moves the target row's top to the top of the list. For example, target 15 with
                // first visible 12 uses child 3 and scrolls by its top.
                if (move) {
                    move = false;
                    int n = caiping_position - ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    if (n >= 0 && n < recyclerView.getChildCount()) {
                        int top = recyclerView.getChildAt(n).getTop();
                        recyclerView.scrollBy(0, top);
                    }
                } else {
                    // Skipped for 500 ms after a category click. Otherwise it shows the floating
                    // title only once the first fully visible row is past index 0, and highlights
                    // the category of the first visible row.
                    if (!fenleiClick) {
                        //当前第一个可见的位置
                        if (((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition() > 0) {
                            title_tv.setVisibility(View.VISIBLE);
                        } else {
                            title_tv.setVisibility(View.INVISIBLE);
                        }
                        // Title rows have no classifyId_parent set, so while a title row is first
                        // visible nothing matches and the highlight stays as it was.
                        CaiDanBean.Classify.CaiDanItemBean caiDanItemBean = dianDanCaiPingAdapter.getCaiDanItemBeanList().get(((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition());
                        for (int i = 0; i < dianDanFenLeiAdapter.getCaiDanBean().getClassifyList().size(); i++) {
                            if (caiDanItemBean.getClassifyId_parent() != null && caiDanItemBean.getClassifyId_parent().equals(dianDanFenLeiAdapter.getCaiDanBean().getClassifyList().get(i).getId())) {
                                // perClick highlights category i and returns the name used for the
                                // floating title.
                                String fenleiname = dianDanFenLeiAdapter.perClick(i);
                                title_tv.setText(fenleiname);
                            }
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
    public void requestOnce() {

    }

    @Override
    public void requestAlways() {

    }

    @Override
    public void refreshAlways() {

    }

    // Groups the menu entries by category id, then builds one Classify for each category except
    // the one named "精选商品". Each Classify copies the category fields and gets its rows from
    // chuLiItemBean, using the entry list stored under its id.
    private CaiDanBean chuLiBean(DianDanBean dianDanBean) {
        HashMap<String, List<DianDanMenuBean>> listHashMap = parseJsonString(dianDanBean.getData().getMenu());
        CaiDanBean caiDanBean = new CaiDanBean();
        caiDanBean.setClassifyList(new ArrayList<CaiDanBean.Classify>());
        for (DianDanBean.DataBean.ClassifyBean fenleiItem : dianDanBean.getData().getClassify()) {
            if (!fenleiItem.getName().equals("精选商品")) {
                CaiDanBean.Classify classify = new CaiDanBean.Classify();
                classify.setId(fenleiItem.getId());
                classify.setIs_required(fenleiItem.getIs_required());
                classify.setIsvip_price(fenleiItem.getIsvip_price());
                classify.setMenuCount(fenleiItem.getMenuCount());
                classify.setName(fenleiItem.getName());
                classify.setCaiDanItemBeanList(chuLiItemBean(classify.getName(), classify.getId(), listHashMap.get(classify.getId())));
                caiDanBean.getClassifyList().add(classify);
            }
        }
        return caiDanBean;
    }

    // Returns a title row followed by one row for each menu entry, so a category with 3 entries
    // gives 4 rows; this row count is what the category click uses to find offsets. The title
    // row's classifyId is overwritten on each pass and ends as the last entry's value. Format info
    // is parsed from a JSON array string and format require from a JSON object string, and each
    // row records its category id as classifyId_parent.
    private ArrayList<CaiDanBean.Classify.CaiDanItemBean> chuLiItemBean(String classifyName, String classifyId, List<DianDanMenuBean> dianDanMenuBeanList) {
        ArrayList<CaiDanBean.Classify.CaiDanItemBean> caiDanItemBeanList = new ArrayList<>();
        CaiDanBean.Classify.CaiDanItemBean caiDanItemBeanTitle = new CaiDanBean.Classify.CaiDanItemBean();
        caiDanItemBeanTitle.setIstitle(true);
        caiDanItemBeanTitle.setTitle(classifyName);
        caiDanItemBeanList.add(caiDanItemBeanTitle);
        for (DianDanMenuBean dianDanMenuBean : dianDanMenuBeanList) {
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
            List<CaiDanBean.Classify.CaiDanItemBean.FormatInfoBean> formatInfoBeanList = JSON.parseArray(dianDanMenuBean.getFormat_info(), CaiDanBean.Classify.CaiDanItemBean.FormatInfoBean.class);
            CaiDanBean.Classify.CaiDanItemBean.FormatRequireBean formatRequireBean = JSON.parseObject(dianDanMenuBean.getFormat_require(), CaiDanBean.Classify.CaiDanItemBean.FormatRequireBean.class);
            caiDanItemBean.setFormat_info(formatInfoBeanList);
            caiDanItemBean.setFormat_require(formatRequireBean);
            caiDanItemBean.setClassifyId_parent(classifyId);
            caiDanItemBean.setNeed_weight(dianDanMenuBean.getNeed_weight());
            caiDanItemBeanList.add(caiDanItemBean);
        }
        return caiDanItemBeanList;
    }

    // The menu JSON is an object keyed by category id, each value a JSON array of entries; the
    // ordered map is only iterated once, so a plain HashMap is enough for the later lookups by id.
    private HashMap<String, List<DianDanMenuBean>> parseJsonString(String json) {
        HashMap<String, List<DianDanMenuBean>> listHashMap = new HashMap<>();
        LinkedHashMap<String, Object> jsonMap = JSON.parseObject(json, new TypeReference<LinkedHashMap<String, Object>>() {
        });

        for (Map.Entry<String, Object> entry : jsonMap.entrySet()) {
            List<DianDanMenuBean> listItem = JSON.parseArray(entry.getValue().toString(), DianDanMenuBean.class);
            listHashMap.put(entry.getKey(), listItem);
        }
        return listHashMap;
    }

    // Three cases, with rows 5 to 12 visible: target 3 uses scrollToPosition, which puts it at the
    // top; target 8 scrolls by child 3's top; target 20 is scrolled into view and move is set, so
    // onScrolled finishes lifting it to the top.
    private void scrollerToPosition(int position) {
        caiping_position = position;
        int fir = ((LinearLayoutManager) caiping_recycleView.getLayoutManager()).findFirstVisibleItemPosition();
        int end = ((LinearLayoutManager) caiping_recycleView.getLayoutManager()).findLastVisibleItemPosition();
        if (caiping_position <= fir) {
            caiping_recycleView.scrollToPosition(caiping_position);
        } else if (caiping_position <= end) {
            int top = caiping_recycleView.getChildAt(caiping_position - fir).getTop();
            caiping_recycleView.scrollBy(0, top);
        } else {
            caiping_recycleView.scrollToPosition(caiping_position);
            move = true;
        }
    }

    /**
     * 刷新买的菜品列表和数量总价
     */
    private void flushButtonBar() {
        // Sums portions and prices over the picked lines using base price × portions, or spec
        // price × portions when format_info exists. For example, 2 × "5" plus 1 line with spec
        // price "12" gives count 3 and ¥22.
        Double zongjia = 0.0;
        count = 0;
        // Zero-portion lines are collected first and removed after the loop, because removing them
        // during the for-each loop would throw ConcurrentModificationException.
        ArrayList<DianDanYiDian> emptyList = new ArrayList<>();
        for (DianDanYiDian dianDanYiDian : dianDanCaiPingAdapter.getDianDanYiDians()) {
            if (dianDanYiDian.getFenshu() <= 0) {
                emptyList.add(dianDanYiDian);
            } else {
                Double jiaqian = 0.0;
                jiaqian = Double.parseDouble(dianDanYiDian.getPrice())*dianDanYiDian.getFenshu();
                if (dianDanYiDian.getFormat_info() != null
                        || (dianDanYiDian.getFormat_require() != null && dianDanYiDian.getFormat_require().size() != 0)) {
                    if (dianDanYiDian.getFormat_info() != null) {
                        jiaqian = Double.parseDouble(dianDanYiDian.getFormat_info().getItemPrice())*dianDanYiDian.getFenshu();
                    }
                }

                count += dianDanYiDian.getFenshu();
                zongjia += jiaqian;
            }
        }
        dianDanCaiPingAdapter.getDianDanYiDians().removeAll(emptyList);
        zongjia_tv.setText("¥" + StringUtils.formatDecimal(zongjia));

        // With nothing picked, the badge, panel and overlay are hidden; fenshu_tv keeps its last
        // text in that case.
        if (count <= 0) {
            message_point.setVisibility(View.INVISIBLE);
            yixuan_lin_lin.setVisibility(View.GONE);
            zhexiubu.setVisibility(View.GONE);
        } else {
            message_point.setVisibility(View.VISIBLE);
            UnreadMsgUtils.show(message_point, count);
            fenshu_tv.setText("共" + count + "份");
        }

        if(count > 0 ){
            xiadan_btn.setBackgroundResource(R.drawable.btn_1);
        }else{
            xiadan_btn.setBackgroundResource(R.drawable.btn_111);
        }
    }


    // Requests the guest id, sending the app token and a signature. It turns off the base task's
    // dialog.
    class GuestIdAsync extends BaseAsyncTask {
        public GuestIdAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("appToken", "" + StringUtils.getUniId());
            // The signature covers the arguments added so far, so "sign" must be added after every
            // other argument.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=miniapps/setAppInfo", httpArgs, TaoCanChooseGoodsActivity.this.context);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            // An empty reply is ignored, as is one that parses to null, so guestId stays empty and
            // the menu does not load.
            if (!result.equals("")) {
                GusetIdBean gusetIdBean = JsonUtils.parseObject(TaoCanChooseGoodsActivity.this.context, result, GusetIdBean.class);
                if (gusetIdBean != null) {
                    // Sets guestId; check() starts the menu load only if pointId has already
                    // arrived.
                    guestId = gusetIdBean.getData().getGuestId();
                    check();
                } else {
                    L.e("数据为空");
                }
            }
        }
    }

    // Requests the point id for the "shopId" extra, signed the same way as GuestIdAsync.
    class PointIdAsync extends BaseAsyncTask {
        public PointIdAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("shopId", getIntent().getStringExtra("shopId"));
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=miniapps/CreatePoint", httpArgs, TaoCanChooseGoodsActivity.this.context);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (!result.equals("")) {
                PointIdBean pointIdBean = JsonUtils.parseObject(TaoCanChooseGoodsActivity.this.context, result, PointIdBean.class);
                if (pointIdBean != null) {
                    // Sets pointId and calls check(), so whichever id request finishes second
                    // starts the menu load.
                    pointId = pointIdBean.getData().getPointId();
                    check();
                } else {
                    L.e("数据为空");
                }
            }
        }
    }

    // Fetches the menu with the shop id, guestId sent as "u" and pointId, then builds the model,
    // both adapters and their listeners, and refreshes the bottom bar. It needs both ids to be
    // set, which flush() ensures before starting it.
    class FirstAsync extends BaseAsyncTask {

        public FirstAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {

            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("shopId", getIntent().getStringExtra("shopId"));
            httpArgs.put("u", guestId);
            httpArgs.put("pointId", pointId);
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=menuset/getmenu", httpArgs, TaoCanChooseGoodsActivity.this);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (!result.equals("")) {
                DianDanBean dianDanBean = JsonUtils.parseObject(TaoCanChooseGoodsActivity.this, result, DianDanBean.class);
                caiDanBean = chuLiBean(dianDanBean);
                fenlei_recycleView.setAdapter(dianDanFenLeiAdapter = new TaoCanFenLeiAdapter(TaoCanChooseGoodsActivity.this.context, caiDanBean));
                dianDanFenLeiAdapter.setOnItemClickListener(new TaoCanFenLeiAdapter.ItemClickListener() {
                    @Override
                    public void onItemClickListener(int position) {
                        // Flat index of a category's first item is the sum of the row counts of
                        // earlier categories plus 1 for the title row. For example, categories
                        // with 4 and 6 rows make a click on the third category scroll to index 11.
                        int toltle = 0;
                        fenleiClick = true;
                        String fenleiname = dianDanFenLeiAdapter.perClick(position);
                        title_tv.setText(fenleiname);
                        // Clears fenleiClick after 500 ms, so scroll-driven highlighting resumes
                        // once the scroll has settled.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                fenleiClick = false;
                            }
                        }, 500);
                        for (int i = 0; i < position; i++) {
                            toltle += caiDanBean.getClassifyList().get(i).getCaiDanItemBeanList().size();
                        }
                        toltle++;
                        scrollerToPosition(toltle);
                    }
                });
                // Concatenates every category's rows into the flat list, and the first category's
                // name becomes the initial floating title.
                List<CaiDanBean.Classify.CaiDanItemBean> caiDanItemBeanList = new ArrayList<>();
                for (int i = 0; i < caiDanBean.getClassifyList().size(); i++) {
                    if (i == 0) {
                        title_tv.setText(caiDanBean.getClassifyList().get(i).getName());
                    }
                    caiDanItemBeanList.addAll(caiDanBean.getClassifyList().get(i).getCaiDanItemBeanList());
                }
                // Each row whose parent category id is "0" is paired with a same-id row in another
                // category, and each stores the other's flat index in position; if there are
                // several matches, the last one wins.
                for (int j = 0; j < caiDanItemBeanList.size(); j++) {
                    if (caiDanItemBeanList.get(j).getClassifyId_parent() != null && caiDanItemBeanList.get(j).getClassifyId_parent().equals("0")) {
                        for (int i = 0; i < caiDanItemBeanList.size(); i++) {
                            if (caiDanItemBeanList.get(i).getClassifyId_parent() != null && !caiDanItemBeanList.get(i).getClassifyId_parent().equals("0")) {
                                if (caiDanItemBeanList.get(j).getId().equals(caiDanItemBeanList.get(i).getId())) {
                                    caiDanItemBeanList.get(j).setPosition(i);
                                    caiDanItemBeanList.get(i).setPosition(j);
                                }
                            }
                        }
                    }
                }
                caiping_recycleView.setAdapter(dianDanCaiPingAdapter = new TaoCanCaiPingAdapter(TaoCanChooseGoodsActivity.this.context, caiDanItemBeanList));
                // Starts each load with an empty picked list, which is how qingkong_btn clears the
                // selection.
                dianDanCaiPingAdapter.getDianDanYiDians().clear();
                dianDanCaiPingAdapter.setOnItemClickListener(new TaoCanCaiPingAdapter.ItemClickListener() {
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
                        // Lowers the category counter for the item list's minus button, clamped at
                        // zero.
                        for (int i = 0; i < caiDanBean.getClassifyList().size(); i++) {
                            if (caiDanBean.getClassifyList().get(i).getId().equals(caiDanItemBean.getClassifyId())) {
                                caiDanBean.getClassifyList().get(i).setFenshu(caiDanBean.getClassifyList().get(i).getFenshu() - 1);
                                if(caiDanBean.getClassifyList().get(i).getFenshu() <= 0){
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

                // Brings the badge, total and button background in line with the fresh, empty
                // selection.
                flushButtonBar();
            }
        }
    }

    // Called after each id reply; it does nothing until both ids are non-empty, then reloads
    // through flush(), which now goes to FirstAsync.
    private void check() {
        if (pointId.equals("") || guestId.equals("")) {
            return;
        }
        flush();
    }

    // Each menu_list is JSON shaped like {"menuList":[...]}; the wrapper is stripped from each one
    // and the inner parts are joined into a single object. For example, entries A and B give
    // {"menuList":[A,B]}, while an empty list gives only "]}".
    public String getMenuList(List<DingDanXiangQingBeanSecond.DataBean.OldDataBean> list) {
        String s = "";
        for (DingDanXiangQingBeanSecond.DataBean.OldDataBean oldDataBean : list) {
            if(s.equals("")){
                s += "{\"menuList\":["+oldDataBean.getMenu_list().replace("{\"menuList\":[","").replace("]}","");
            }else{
                s += "," + oldDataBean.getMenu_list().replace("{\"menuList\":[","").replace("]}","");
            }
        }
        s += "]}";
        return s;
    }

    // Builds the result: noVipPrice from lines in categories whose isvip_price is "2", allMoney
    // from zongjia(), noVipFont naming those categories, and one OldDataBean per picked line.
    private DingDanXiangQingBeanSecond initData() {
        DingDanXiangQingBeanSecond dingDanXiangQingBeanSecond = new DingDanXiangQingBeanSecond();
        DingDanXiangQingBeanSecond.DataBean dataBean = new DingDanXiangQingBeanSecond.DataBean();
        Double noVip = 0.0;
        for (CaiDanBean.Classify classify : caiDanBean.getClassifyList()) {
            if (classify.getIsvip_price().equals("2")) {
                // A line's price is added once for each row in that category with the same id, and
                // only when its portions are above zero.
                for (DianDanYiDian dianDanYiDian : dianDanCaiPingAdapter.getDianDanYiDians()) {
                    if (classify.getId().equals(dianDanYiDian.getClassifyId())) {
                        for (CaiDanBean.Classify.CaiDanItemBean caiDanItemBean : classify.getCaiDanItemBeanList()) {
                            if (caiDanItemBean.getId() != null && caiDanItemBean.getId().equals(dianDanYiDian.getId())) {
                                if (dianDanYiDian.getFenshu() > 0) {
                                    Double jiaqian = 0.0;
                                    jiaqian = Double.parseDouble(dianDanYiDian.getPrice())*dianDanYiDian.getFenshu();
                                    if (dianDanYiDian.getFormat_info() != null
                                            || (dianDanYiDian.getFormat_require() != null && dianDanYiDian.getFormat_require().size() != 0)) {
                                        if (dianDanYiDian.getFormat_info() != null) {
                                            jiaqian = Double.parseDouble(dianDanYiDian.getFormat_info().getItemPrice())*dianDanYiDian.getFenshu();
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
        dataBean.setNoVipPrice(noVip);
        dataBean.setAllMoney(zongjia(dianDanCaiPingAdapter.getDianDanYiDians()));


        String feilei = "";
        for (CaiDanBean.Classify classify : caiDanBean.getClassifyList()) {
            if (classify.getIsvip_price().equals("2")) {
                // Category names are joined with "," and then given a fixed suffix; with no such
                // category the font text stays empty.
                if (feilei.isEmpty()) {
                    feilei = classify.getName();
                } else {
                    feilei = feilei + "," + classify.getName();
                }
            }
        }
        if (!feilei.isEmpty()) {
            feilei = feilei + "分类不参与";
        }
        dataBean.setNoVipFont(feilei);
        List<DingDanXiangQingBeanSecond.DataBean.OldDataBean> oldDataBeanList = new ArrayList<>();
        dataBean.setOldData(oldDataBeanList);
        for (DianDanYiDian dianDanYiDian : dianDanCaiPingAdapter.getDianDanYiDians()) {
            DingDanXiangQingBeanSecond.DataBean.OldDataBean oldDataBean = new DingDanXiangQingBeanSecond.DataBean.OldDataBean();
            // Order-related fields are filled with "-1", since these lines do not yet belong to a
            // placed order.
            oldDataBean.setMenuOrderId("-1");
            oldDataBean.setMobile("-1");
            oldDataBean.setHuoomname("-1");
            oldDataBean.setGuestId("-1");
            Double jiaqian = 0.0;
            jiaqian = Double.parseDouble(dianDanYiDian.getPrice())*dianDanYiDian.getFenshu();
            if (dianDanYiDian.getFormat_info() != null
                    || (dianDanYiDian.getFormat_require() != null && dianDanYiDian.getFormat_require().size() != 0)) {
                if (dianDanYiDian.getFormat_info() != null) {
                    jiaqian = Double.parseDouble(dianDanYiDian.getFormat_info().getItemPrice())*dianDanYiDian.getFenshu();
                }
            }
            oldDataBean.setTotal_price(jiaqian + "");

            CaiPingBean caiPingBean = new CaiPingBean();
            caiPingBean.setMenuList(new ArrayList<CaiPingBean.MenuListBean>());

            CaiPingBean.MenuListBean menuListBean = new CaiPingBean.MenuListBean();
            menuListBean.setMenuName(dianDanYiDian.getName());
            // The item id must be numeric; otherwise the parse exception reaches xiadan_btn's
            // catch and nothing is returned.
            menuListBean.setMenuId(Integer.parseInt(dianDanYiDian.getId()));
            menuListBean.setMenuFenshu(dianDanYiDian.getFenshu() + "");
            menuListBean.setMenuCaifenlei(dianDanYiDian.getClassifyId());
            // With a format item, the spec name, spec price and a guige of the form id_itemId (for
            // example "12_3") are used; without one, the base price, guige "0" and an empty
            // require are used.
            if (dianDanYiDian.getFormat_info() != null) {
                menuListBean.setMenuRequire(dianDanYiDian.getFormat_info().getItemName());
                menuListBean.setMenuPrice(Double.parseDouble(dianDanYiDian.getFormat_info().getItemPrice()));
                menuListBean.setMenuGuige(dianDanYiDian.getId() + "_" + dianDanYiDian.getFormat_info().getItemId());
            } else {
                menuListBean.setMenuPrice(Double.parseDouble(dianDanYiDian.getPrice()));
                menuListBean.setMenuGuige("0");
                menuListBean.setMenuRequire("");
            }
            // Required feature names are appended to menuRequire with "/", giving the same spec
            // text xiadan_btn uses for duplicate keys.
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
            // Each line's menu_list is a single-entry {"menuList":[...]} JSON, the shape that
            // getMenuList unwraps and joins.
            oldDataBean.setMenu_list(JSON.toJSONString(caiPingBean));

            dataBean.getOldData().add(oldDataBean);

        }
        dingDanXiangQingBeanSecond.setData(dataBean);
        return dingDanXiangQingBeanSecond;
    }

    // Reloads the ids or the menu whenever a local "flush" broadcast arrives while registered.
    class FlushReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            flush();
        }
    }

    FlushReceiver flushReceiver;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unRegisterReceiver();//解除广播接收器
    }

    /**
     * 注册广播接收器
     */
    private void registerReceiver() {
        flushReceiver = new FlushReceiver();
        LocalBroadcastManager.getInstance(this).registerReceiver(flushReceiver, new IntentFilter("flush"));
    }

    /**
     * 注销广播接收器
     */
    private void unRegisterReceiver() {
        // Unregister failures are ignored.
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(flushReceiver);
        } catch (Exception e) {
        }

    }

    // Applies the same price rule as flushButtonBar to lines with positive portions, but leaves
    // the list unchanged; initData uses it for allMoney.
    private Double zongjia(List<DianDanYiDian> dianDanYiDians) {
        Double zongjia = 0.0;
        for (DianDanYiDian dianDanYiDian : dianDanYiDians) {
            if (dianDanYiDian.getFenshu() > 0) {
                Double jiaqian = 0.0;
                jiaqian = Double.parseDouble(dianDanYiDian.getPrice())*dianDanYiDian.getFenshu();
                if (dianDanYiDian.getFormat_info() != null
                        || (dianDanYiDian.getFormat_require() != null && dianDanYiDian.getFormat_require().size() != 0)) {
                    if (dianDanYiDian.getFormat_info() != null) {
                        jiaqian = Double.parseDouble(dianDanYiDian.getFormat_info().getItemPrice())*dianDanYiDian.getFenshu();
                    }
                }
                zongjia += jiaqian;
            }
        }
        return zongjia;
    }

}
