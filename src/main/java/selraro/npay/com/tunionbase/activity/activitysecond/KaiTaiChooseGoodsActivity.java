/*
 * Loads a shop's menu, shows its categories in one list and its items in a second list, lets the
 * user pick items, and returns the picks to the caller as JSON. initView reads any picks passed
 * in, registers a local "flush" receiver and calls flush. flush fetches the guest and point ids
 * first if either is still empty, then runs FirstAsync, which turns the menu response into a flat
 * item list with a title row per category and builds both adapters. Item adapter callbacks keep
 * the per-category counters and the bottom bar in step. The confirm button writes the adapter's
 * picked list into the result.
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
import selraro.npay.com.tunionbase.activity.bean.DianDanBean;
import selraro.npay.com.tunionbase.activity.bean.DianDanMenuBean;
import selraro.npay.com.tunionbase.activity.bean.DianDanYiDian;
import selraro.npay.com.tunionbase.activity.bean.DingDanXiangQingBeanSecond;
import selraro.npay.com.tunionbase.activity.bean.GusetIdBean;
import selraro.npay.com.tunionbase.activity.bean.PointIdBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.StringUtils;

/**
 * Screen state lives in the fields below and is rebuilt on every flush; the picked list itself is
 * owned by dianDanCaiPingAdapter, which is null until the first menu load finishes.
 */
public class KaiTaiChooseGoodsActivity extends BaseActivity {

    @BindView(R.id.fenlei_recycleView)
    RecyclerView fenlei_recycleView;

    @BindView(R.id.caiping_recycleView)
    RecyclerView caiping_recycleView;

    @BindView(R.id.zhexiubu)
    View zhexiubu;
    LayoutInflater layoutInflater;

    @BindView(R.id.fenshu_tv)
    TextView fenshu_tv;

    @BindView(R.id.xiadan_btn)
    TextView xiadan_btn;

    @BindView(R.id.yixuan_lin_lin)
    ScrollView yixuan_lin_lin;
    @BindView(R.id.yixuan_lin)
    LinearLayout yixuan_lin;

    /**
     * Picks handed in by the caller; may be null when the extra is absent, in which case setYiDian
     * marks nothing.
     */
    ArrayList<DianDanYiDian> dianDanYiDianArr;

    CaiDanBean caiDanBean;
    TaoCanFenLeiAdapter dianDanFenLeiAdapter;
    YouHuiQuanDiYongCanCaiPingAdapter dianDanCaiPingAdapter;

    /**
     * Set by the clear button and never reset here, so every later reload skips setYiDian and
     * starts with no picks.
     */
    boolean isQingKong = false;

    @BindView(R.id.title_tv)
    TextView title_tv;

    int caiping_position = 0;//要滚动到的菜品位置
    /**
     * Starts true, so the first scroll event after the list fills tries to align row 0 and then
     * clears the flag.
     */
    boolean move = true;//是否要根据位置来移动recycleView

    boolean fenleiClick = false;//是否因为分类点击而导致recycleView滚动
    @BindView(R.id.message_point_2)
    MsgView message_point;

    @BindView(R.id.gouwuche_re)
    LinearLayout gouwuche_re;

    /**
     * Total number of copies across all picks, recomputed from scratch by flushButtonBar.
     */
    int count = 0;
    FlushReceiver flushReceiver;

    @Override
    public int setLayout() {
        return R.layout.activity_youhuiquan_diyong_choose_goods;
    }

    @Override
    public void initView() {
        // The cast needs the extra to have been put as an ArrayList of DianDanYiDian; a missing
        // extra yields null.
        dianDanYiDianArr = (ArrayList<DianDanYiDian>) getIntent().getSerializableExtra("dianDanYiDianArr");

        layoutInflater = LayoutInflater.from(this);
        titletext.setText("选择关联商品");
        tv_left.setVisibility(View.VISIBLE);
        tv_right.setText("确定");
        tv_right.setTextColor(getResources().getColor(R.color.tab_yellow));
        tv_right.setVisibility(View.VISIBLE);
        // The title bar's right button does the same as the order button: returns the current
        // picks and closes.
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                xiadan_btn();
            }
        });
        // Registered before the first load so that a "flush" broadcast can reload the menu at any
        // time after this point.
        registerReceiver();
        flush();

    }

    /**
     * Re-runs list setup on every call; with both ids known it goes straight to the menu request,
     * otherwise the two id requests run in parallel and check() calls flush again once both have
     * arrived.
     */
    void flush(){
        initRecycleView();
        if(guestId.equals("")||pointId.equals("")){
            // Both id tasks go on the thread pool executor so they run at the same time rather
            // than one after the other.
            new GuestIdAsync(this)
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            new PointIdAsync(this)
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }else{
            new FirstAsync(this).execute();
        }
    }
    /**
     * An empty string means "not fetched yet"; once set, the ids last for the activity's lifetime,
     * so later flush calls skip the id requests.
     */
    String guestId="";
    String pointId="";
    class GuestIdAsync extends BaseAsyncTask{

        public GuestIdAsync(Activity activity) {
            super(activity);
            // Clears dialogIsOpen, a flag inherited from BaseAsyncTask.
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String... params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("appToken", ""+StringUtils.getUniId());
            // The signature is computed over the arguments before "sign" itself is added, so it
            // covers only appToken.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=miniapps/setAppInfo", httpArgs, KaiTaiChooseGoodsActivity.this.context);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            // An empty response leaves guestId empty and never calls check(), so the menu is not
            // loaded on this pass.
            if (!result.equals("")) {
                GusetIdBean gusetIdBean = JsonUtils.parseObject(KaiTaiChooseGoodsActivity.this.context, result, GusetIdBean.class);
                if (gusetIdBean != null) {
                    guestId = gusetIdBean.getData().getGuestId();
                    check();
                } else {
                    L.e("数据为空");
                }
            }
        }
    }
    /**
     * Same pattern as GuestIdAsync, but requests a point id for the shopId passed in the launching
     * intent.
     */
    class PointIdAsync extends BaseAsyncTask{

        public PointIdAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String... params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("shopId", KaiTaiChooseGoodsActivity.this.getIntent().getStringExtra("shopId"));
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=miniapps/CreatePoint", httpArgs, KaiTaiChooseGoodsActivity.this.context);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (!result.equals("")) {
                PointIdBean pointIdBean = JsonUtils.parseObject(KaiTaiChooseGoodsActivity.this.context, result, PointIdBean.class);
                if (pointIdBean != null) {
                    pointId = pointIdBean.getData().getPointId();
                    // Whichever id task finishes second is the one whose check() call sees both
                    // ids set and triggers the menu load.
                    check();
                } else {
                    L.e("数据为空");
                }
            }
        }
    }
    /**
     * Example: the guest id arrives first while pointId is still "", so nothing happens; when the
     * point id arrives, both are set and flush runs FirstAsync.
     */
    private void check(){
        if(!pointId.equals("")&&!guestId.equals("")){
            flush();
        }
    }
    /**
     * Called on every flush, so the layout managers are replaced each time.
     */
    private void initRecycleView() {

        fenlei_recycleView.setHasFixedSize(true);
        fenlei_recycleView.setLayoutManager(new LinearLayoutManager(context));
        caiping_recycleView.setHasFixedSize(true);
        caiping_recycleView.setLayoutManager(new LinearLayoutManager(context));
        // Removing old listeners first keeps repeated flush calls from stacking several scroll
        // listeners on the item list.
        caiping_recycleView.clearOnScrollListeners();
        caiping_recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 移动我们想要的位置

                if (move) {
                    move = false;
                    int n = caiping_position - ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    if (n >= 0 && n < recyclerView.getChildCount()) {
                        recyclerView.scrollBy(0, recyclerView.getChildAt(n).getTop());
                    }
                }else{
                    // While a category tap is being handled (the 500 ms window), syncing is
                    // skipped so the tapped category stays selected during the jump.
                    if(!fenleiClick){
                        // The floating title is shown only once the first fully visible row is
                        // past index 0, that is, once the list has left its very top.
                        if(((LinearLayoutManager)recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition()>0){
                            title_tv.setVisibility(View.VISIBLE);
                        }else{
                            title_tv.setVisibility(View.INVISIBLE);
                        }
                        // Finds the category of the first visible row by matching its
                        // classifyId_parent against each category id. Title rows never get
                        // classifyId_parent, so the selection does not change while a title row is
                        // first.
                        CaiDanBean.Classify.CaiDanItemBean caiDanItemBean=dianDanCaiPingAdapter.getCaiDanItemBeanList().get(((LinearLayoutManager)recyclerView.getLayoutManager()).findFirstVisibleItemPosition());
                        for(int i=0;i<dianDanFenLeiAdapter.getCaiDanBean().getClassifyList().size();i++){
                            if(caiDanItemBean.getClassifyId_parent()!=null&&caiDanItemBean.getClassifyId_parent().equals(dianDanFenLeiAdapter.getCaiDanBean().getClassifyList().get(i).getId())){
                                String fenleiname=dianDanFenLeiAdapter.perClick(i);
                                title_tv.setText(fenleiname);
                            }
                        }
                    }
                }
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

    /**
     * Fetches the menu with the shop, guest and point ids, then builds both adapters and their
     * callbacks from the response.
     */
    class FirstAsync extends BaseAsyncTask {

        public FirstAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String... params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("shopId", KaiTaiChooseGoodsActivity.this.getIntent().getStringExtra("shopId"));
            httpArgs.put("u", guestId);
            httpArgs.put("pointId", pointId);
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=menuset/getmenu", httpArgs, KaiTaiChooseGoodsActivity.this);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (!result.equals("")) {
                DianDanBean dianDanBean = JsonUtils.parseObject(KaiTaiChooseGoodsActivity.this, result, DianDanBean.class);
                if (dianDanBean == null) {
                    L.e("数据为空");
                    return;
                }
                // Converts the raw response into categories that each hold a title row followed by
                // their items.
                caiDanBean = chuLiBean(dianDanBean);

                fenlei_recycleView.setAdapter(dianDanFenLeiAdapter = new TaoCanFenLeiAdapter(KaiTaiChooseGoodsActivity.this.context, caiDanBean));
                dianDanFenLeiAdapter.setOnItemClickListener(new TaoCanFenLeiAdapter.ItemClickListener() {
                    @Override
                    public void onItemClickListener(int position) {
                        // fenleiClick suppresses the scroll listener's category syncing until the
                        // delayed runnable clears it 500 ms later.
                        fenleiClick=true;
                        int totleNum = 0;
                        String fenleiname=dianDanFenLeiAdapter.perClick(position);
                        title_tv.setText(fenleiname);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                fenleiClick=false;
                            }
                        },500);
                        // Counts the rows of all earlier categories, title rows included, and adds
                        // one to skip the tapped category's own title. Example: earlier categories
                        // with 4 and 6 rows and a tap on position 2 give 10 + 1 = 11, the first
                        // item under the third title.
                        for (int i = 0; i < position; i++) {
                            totleNum += caiDanBean.getClassifyList().get(i).getCaiDanItemBeanList().size();
                        }
                        totleNum++;
                        scrollerToPosition(totleNum);



                    }
                });
                // Flattens the categories in order into one list of title rows and items, and
                // shows the first category's name in the floating title.
                List<CaiDanBean.Classify.CaiDanItemBean> caiDanItemBeanList = new ArrayList<>();
                for (int i = 0; i < caiDanBean.getClassifyList().size(); i++) {
                    if(i==0){
                        title_tv.setText(caiDanBean.getClassifyList().get(i).getName());
                    }
                    caiDanItemBeanList.addAll(caiDanBean.getClassifyList().get(i).getCaiDanItemBeanList());
                }
                // Rows whose classifyId_parent is "0" are paired by id with the same item under
                // another category, and each row stores the other's flat index. Example: id X at
                // index 2 under category "0" and at index 15 under "7" gives row 2 position 15 and
                // row 15 position 2.
                for(int j=0;j<caiDanItemBeanList.size();j++){
                    if(caiDanItemBeanList.get(j).getClassifyId_parent()!=null&&caiDanItemBeanList.get(j).getClassifyId_parent().equals("0")){
                        for(int i=0;i<caiDanItemBeanList.size();i++){
                            if(caiDanItemBeanList.get(i).getClassifyId_parent()!=null&&!caiDanItemBeanList.get(i).getClassifyId_parent().equals("0")){
                                if(caiDanItemBeanList.get(j).getId().equals(caiDanItemBeanList.get(i).getId())){
                                    caiDanItemBeanList.get(j).setPosition(i);
                                    caiDanItemBeanList.get(i).setPosition(j);
                                }
                            }

                        }
                    }

                }
                dianDanCaiPingAdapter = new YouHuiQuanDiYongCanCaiPingAdapter(KaiTaiChooseGoodsActivity.this.context, caiDanItemBeanList);
                // Empties the adapter's picked list, which setYiDian then refills unless the clear
                // button has been used.
                dianDanCaiPingAdapter.getDianDanYiDians().clear();
                if (!isQingKong) {
                    setYiDian();
                }
                caiping_recycleView.setAdapter(dianDanCaiPingAdapter);
                dianDanCaiPingAdapter.setOnItemClickListener(new YouHuiQuanDiYongCanCaiPingAdapter.ItemClickListener() {
                    // Adding an item raises the counter of every category whose id equals the
                    // item's classifyId and redraws that category row.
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
                                // Counters are held at zero, so extra removals cannot make them
                                // negative.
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
                // Draws the bottom bar once so that restored picks show in the count and badge
                // right away.
                flushButtonBar();

            }
        }
    }
    // 将传入的已点商品标记到菜品列表中
    private void setYiDian() {
        if (dianDanYiDianArr != null) {
            for (DianDanYiDian dianDanYiDian : dianDanYiDianArr) {
                boolean added = false;
                for (CaiDanBean.Classify.CaiDanItemBean caiDanItemBean : dianDanCaiPingAdapter.getCaiDanItemBeanList()) {
                    if (dianDanYiDian.getId().equals(caiDanItemBean.getId())) {
                        caiDanItemBean.setShuliang(1);
                        if (!added) {
                            dianDanCaiPingAdapter.getDianDanYiDians().add(dianDanYiDian);
                            added = true;
                        }
                    }
                }
            }
        }

    }


    /**
     * Builds categories in server order, with each category's items taken from the menu map under
     * that category's id.
     */
    private CaiDanBean chuLiBean(DianDanBean dianDanBean) {
        HashMap<String, List<DianDanMenuBean>> listHashMap = parseJsonString(dianDanBean.getData().getMenu());
        CaiDanBean caiDanBean = new CaiDanBean();
        caiDanBean.setClassifyList(new ArrayList<CaiDanBean.Classify>());
        for (DianDanBean.DataBean.ClassifyBean fenleiItem : dianDanBean.getData().getClassify()) {
            //手动移除菜单中的精选商品
            if (fenleiItem.getName().equals("精选商品")) {
                continue;
            }
            CaiDanBean.Classify classify = new CaiDanBean.Classify();
            classify.setId(fenleiItem.getId());
            classify.setIs_required(fenleiItem.getIs_required());
            classify.setIsvip_price(fenleiItem.getIsvip_price());
            classify.setMenuCount(fenleiItem.getMenuCount());
            classify.setName(fenleiItem.getName());
            classify.setCaiDanItemBeanList(chuLiItemBean(classify.getName(), classify.getId(), listHashMap.get(classify.getId())));
            caiDanBean.getClassifyList().add(classify);
        }
        return caiDanBean;
    }

    /**
     * Produces one title row followed by one row per menu entry. The title row's classifyId is
     * overwritten for each entry, so it ends up with the last entry's classify_id, or stays unset
     * when the list is empty.
     */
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

            // format_info is parsed as a JSON array string and format_require as a JSON object
            // string, both with fastjson.
            List<CaiDanBean.Classify.CaiDanItemBean.FormatInfoBean> formatInfoBeanList = JSON.parseArray(dianDanMenuBean.getFormat_info(), CaiDanBean.Classify.CaiDanItemBean.FormatInfoBean.class);
            CaiDanBean.Classify.CaiDanItemBean.FormatRequireBean formatRequireBean = JSON.parseObject(dianDanMenuBean.getFormat_require(), CaiDanBean.Classify.CaiDanItemBean.FormatRequireBean.class);
            caiDanItemBean.setFormat_info(formatInfoBeanList);
            caiDanItemBean.setFormat_require(formatRequireBean);
            // classifyId_parent records which category this row was listed under, which is
            // separate from the item's own classify_id from the server; the scroll syncing and the
            // pairing loop match on it.
            caiDanItemBean.setClassifyId_parent(classifyId);
            caiDanItemBean.setNeed_weight(dianDanMenuBean.getNeed_weight());
            caiDanItemBeanList.add(caiDanItemBean);
        }

        return caiDanItemBeanList;
    }

    /**
     * The menu field is a JSON object keyed by category id whose values are arrays; each value is
     * turned back into text with toString and parsed into a list of menu entries.
     */
    private HashMap<String, List<DianDanMenuBean>> parseJsonString(String json) {
        HashMap<String, List<DianDanMenuBean>> listHashMap = new HashMap<>();
        LinkedHashMap<String, Object> jsonMap = JSON.parseObject(
                json,
                new TypeReference<LinkedHashMap<String, Object>>() {
                });

        for (Map.Entry<String, Object> entry : jsonMap.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            List<DianDanMenuBean> listItem = JSON.parseArray(value.toString(), DianDanMenuBean.class);
            listHashMap.put(key, listItem);
        }
        return listHashMap;
    }

    @OnClick(R.id.gouwuche_re)
    void gouwuche() {
        showYiXuan();
    }

    /**
     * Tapping the dimming overlay hides it together with the picked-items panel.
     */
    @OnClick(R.id.zhexiubu)
    void zhexiubu() {
        yixuan_lin_lin.setVisibility(View.GONE);
        zhexiubu.setVisibility(View.GONE);
    }

    /**
     * Reloads the menu without restoring picks. The counter and the text are reset here at once
     * because the reload finishes later on its own task.
     */
    @OnClick(R.id.qingkong_btn)
    void qingkong_btn() {
        isQingKong = true;
        flush();
        yixuan_lin_lin.setVisibility(View.GONE);
        zhexiubu.setVisibility(View.GONE);
        fenshu_tv.setText("0个");
        count=0;
    }

    /**
     * Rebuilds the picked-items panel from scratch on each call, showing only picks whose count is
     * above zero; it does nothing before the first menu load.
     */
    private void showYiXuan() {
        if (dianDanCaiPingAdapter == null) {
            return;
        }
        yixuan_lin.removeAllViews();
        for (DianDanYiDian dianDanYiDian : dianDanCaiPingAdapter.getDianDanYiDians()) {
            if (dianDanYiDian.getFenshu() > 0) {
                View vi = layoutInflater.inflate(R.layout.youhuiquan_diyong_goods_yixuan_item, null);
                TextView tv1 = (TextView) vi.findViewById(R.id.tv1);
                TextView tv2 = (TextView) vi.findViewById(R.id.tv2);
                TextView price_tv=(TextView) vi.findViewById(R.id.price_tv);
                TextView jian_btn=(TextView) vi.findViewById(R.id.jian_btn);
                jian_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A row that reaches zero is only hidden here; the pick itself is removed
                        // from the adapter's list by the flushButtonBar call at the end of this
                        // handler.
                        dianDanYiDian.setFenshu(dianDanYiDian.getFenshu()-1);
                        if(dianDanYiDian.getFenshu()<=0){
                            vi.setVisibility(View.GONE);
                        }
                        // Lowers the quantity, clamped at 0, on every non-title row with the same
                        // id, so an item listed in several categories stays in step.
                        for(int i=0;i<dianDanCaiPingAdapter.getCaiDanItemBeanList().size();i++){
                            CaiDanBean.Classify.CaiDanItemBean caiDanItemBean=dianDanCaiPingAdapter.getCaiDanItemBeanList().get(i);
                            if(!caiDanItemBean.getIstitle()){
                               if(caiDanItemBean.getId().equals(dianDanYiDian.getId())){
                                   caiDanItemBean.setShuliang(caiDanItemBean.getShuliang()-1);
                                   if(caiDanItemBean.getShuliang()<0){
                                       caiDanItemBean.setShuliang(0);
                                   }
                                   dianDanCaiPingAdapter.notifyItemChanged(i);
                               }
                            }
                        }
                        for(int i=0;i<caiDanBean.getClassifyList().size();i++){
                            if(caiDanBean.getClassifyList().get(i).getId().equals(dianDanYiDian.getClassifyId())){
                                caiDanBean.getClassifyList().get(i).setFenshu(caiDanBean.getClassifyList().get(i).getFenshu()-1);
                                if(caiDanBean.getClassifyList().get(i).getFenshu()<0){
                                    caiDanBean.getClassifyList().get(i).setFenshu(0);
                                }
                                dianDanFenLeiAdapter.notifyItemChanged(i);
                            }
                        }
                        // Shows the unit price, not the price times the count. The base price is
                        // replaced by the spec item's price when format_info is present.
                        price_tv.setText("¥"+ StringUtils.formatDecimal(Double.parseDouble(dianDanYiDian.getPrice())));

                        if((dianDanYiDian.getFormat_info() != null||((dianDanYiDian.getFormat_require()!=null)&&dianDanYiDian.getFormat_require().size() != 0))){
                            if(dianDanYiDian.getFormat_info() != null){
                                price_tv.setText("¥"+StringUtils.formatDecimal(Double.parseDouble(dianDanYiDian.getFormat_info().getItemPrice())));
                            }
                        }
                        flushButtonBar();
                    }
                });

                tv1.setText(dianDanYiDian.getName());
                price_tv.setText("¥"+StringUtils.formatDecimal(Double.parseDouble(dianDanYiDian.getPrice())));
                // Without a spec and without requirements the second line is hidden. Otherwise it
                // shows the spec item name followed by the feature names joined with "/". Example:
                // spec "Large" and features "A" and "B" give "Large/A/B", while with no spec the
                // text is just "A/B".
                if (dianDanYiDian.getFormat_info() == null && (dianDanYiDian.getFormat_require() == null||dianDanYiDian.getFormat_require().size() == 0)) {
                    tv2.setVisibility(View.GONE);
                } else {
                    String s = "";
                    if (dianDanYiDian.getFormat_info() != null) {
                        s = s + dianDanYiDian.getFormat_info().getItemName();
                        price_tv.setText("¥"+StringUtils.formatDecimal(Double.parseDouble(dianDanYiDian.getFormat_info().getItemPrice())));
                    }
                    if (dianDanYiDian.getFormat_require()!=null&&dianDanYiDian.getFormat_require().size() > 0) {
                        for (CaiDanBean.Classify.CaiDanItemBean.FormatRequireBean.RequireBean.ListBean listBean : dianDanYiDian.getFormat_require()) {
                            if ("".equals(s)) {
                                s = listBean.getFeatureName();
                            } else {
                                s = s +"/"+ listBean.getFeatureName();
                            }
                        }

                    }
                    tv2.setText(s);
                }
                yixuan_lin.addView(vi);

            }
        }
        zhexiubu.setVisibility(View.VISIBLE);
        yixuan_lin_lin.setVisibility(View.VISIBLE);
    }
    /**
     * Returns the picks as a JSON string in the "dianDanYiDians" extra with RESULT_OK. If the menu
     * has not loaded, the adapter is null, the exception is caught and logged, and the screen
     * stays open.
     */
    void  xiadan_btn(){
        try{
            L.e("菜品--"+JSON.toJSONString(dianDanCaiPingAdapter.getDianDanYiDians()));
            Intent intent = new Intent();
            intent.putExtra("dianDanYiDians", JSON.toJSONString(dianDanCaiPingAdapter.getDianDanYiDians()));
            setResult(Activity.RESULT_OK, intent);
            finish();
        }catch (Exception e){
            L.e(Log.getStackTraceString(e));
        }

    }

    /**
     * Jumps the item list so that a given flat index sits at the top. Example for the visible
     * case: first visible 3 and target 7 means child 4's top is scrolled by.
     */
    private void scrollerToPosition(int position) {
        caiping_position = position;
        int fir = ((LinearLayoutManager) caiping_recycleView.getLayoutManager()).findFirstVisibleItemPosition();
        int end = ((LinearLayoutManager) caiping_recycleView.getLayoutManager()).findLastVisibleItemPosition();
        if (caiping_position <= fir) {
            //第一种可能:跳转位置在第一个可见项之前，直接使用scrollToPosition
            caiping_recycleView.scrollToPosition(caiping_position);
        } else if (caiping_position <= end) {
            //第二种可能:跳转位置在第一个可见位置之后,且是已经显示在当前页面的Item
            //跳转位置在RecyclerView可见范围内，那么获取要跳转位置的top,并使用scrollBy滑动到指定位置
            int top = caiping_recycleView.getChildAt(caiping_position - fir).getTop();
            caiping_recycleView.scrollBy(0, top);
        } else {
            //第三种情况:要跳转的位置，在最后一个可见项之后,

            //先让recyclerView滑动到即将可见位置，记录跳转位置，然后在滚动监听里按第二种情况滚动到指定位置。
            caiping_recycleView.scrollToPosition(caiping_position);
            //这里这个变量是用在RecyclerView滚动监听里面的
            move = true;
        }
    }

    /**
     * Recounts the picks. Each pick adds its count, and its line price is price times count, or
     * the spec item's price times count when format_info is set. Example: price "12.5" and count 2
     * give 25. Picks with a count of zero or less are gathered and removed after the loop, not
     * inside it.
     */
    private void flushButtonBar() {
        Double zongjia = 0d;
        count = 0;
        List<DianDanYiDian> emptyList = new ArrayList<>();
        for (DianDanYiDian dianDanYiDian : dianDanCaiPingAdapter.getDianDanYiDians()) {
            if(dianDanYiDian.getFenshu()<=0){
               emptyList.add(dianDanYiDian);
                continue;
            }
            Double jiaqian = 0d;
            jiaqian = Double.parseDouble(dianDanYiDian.getPrice()) * dianDanYiDian.getFenshu();
            if (dianDanYiDian.getFormat_info() != null || ((dianDanYiDian.getFormat_require()!=null)&&dianDanYiDian.getFormat_require().size() != 0)) {
                if (dianDanYiDian.getFormat_info() != null) {
                    jiaqian = Double.parseDouble(dianDanYiDian.getFormat_info().getItemPrice()) * dianDanYiDian.getFenshu();
                }
            }

            count += dianDanYiDian.getFenshu();
            zongjia += jiaqian;

        }
        dianDanCaiPingAdapter.getDianDanYiDians().removeAll(emptyList);
        // With nothing picked, the badge is hidden and the picked panel and overlay are closed;
        // otherwise the badge shows the count.
        if (count <= 0) {
            message_point.setVisibility(View.INVISIBLE);
            yixuan_lin_lin.setVisibility(View.GONE);
            zhexiubu.setVisibility(View.GONE);
        } else {
            message_point.setVisibility(View.VISIBLE);
            UnreadMsgUtils.show(message_point, count);
        }
        fenshu_tv.setText(count + "个");
        // The order button's background switches between two drawables depending on whether
        // anything is picked.
        if (count > 0) {
            xiadan_btn.setBackgroundResource(R.drawable.btn_1);
        } else {
            xiadan_btn.setBackgroundResource(R.drawable.btn_111);
        }
    }
    /**
     * Any local broadcast with action "flush" reloads the menu through flush.
     */
    class FlushReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            flush();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered here so the local broadcast manager stops delivering to this screen after
        // it is destroyed; exceptions from unregistering are ignored.
        unRegisterReceiver();
    }

    private void registerReceiver() {
        flushReceiver = new FlushReceiver();
        LocalBroadcastManager.getInstance(this).registerReceiver(flushReceiver, new IntentFilter("flush"));
    }

    private void unRegisterReceiver() {
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(flushReceiver);
        } catch (Exception e) {

        }
    }
    /**
     * Joins the menu_list JSON of each entry into one {"menuList":[...]} string by removing each
     * entry's wrapper and comma-joining the inner items. Example: {"menuList":[a]} and
     * {"menuList":[b]} give {"menuList":[a,b]}. An empty list gives just "]}".
     */
    public String getMenuList(List<DingDanXiangQingBeanSecond.DataBean.OldDataBean> list ){
        String s="";
        for (DingDanXiangQingBeanSecond.DataBean.OldDataBean oldDataBean : list){
            if(s.equals("")){
                s = s + "{\"menuList\":["+oldDataBean.getMenu_list().replace("{\"menuList\":[","").replace("]}","");
            }else{
                s = s + ","+oldDataBean.getMenu_list().replace("{\"menuList\":[","").replace("]}","");
            }
        }
        s = s + "]}";
        return s;
    }



}
