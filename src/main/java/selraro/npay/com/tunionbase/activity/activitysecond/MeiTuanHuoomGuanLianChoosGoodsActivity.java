/*
 * Loads a shop's menu from the server and shows it as a category list beside a flat dish list,
 * keeping the highlighted category and the dish scroll position in step. initView calls flush,
 * which, until both a guest id and a point id are held, starts GuestIdAsync and PointIdAsync side
 * by side; each stores its id and calls check, and whichever call finds both set runs flush again,
 * which then starts FirstAsync to fetch the menu. chuLiBean and its helpers turn the response into
 * a CaiDanBean. In it, every classify list starts with a title row, and FirstAsync flattens those
 * lists in order into the dish adapter. The fields caiping_position, move and fenleiClick are
 * shared by the category click handler, scrollerToPosition and the dish list's scroll listener.
 * xiadan_btn returns RESULT_OK to the caller and closes the screen.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.fenroren.selraro.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import selraro.npay.com.tunionbase.activity.adapter.MeiTuanHuoomGuanLainFenLeiAdapter;
import selraro.npay.com.tunionbase.activity.adapter.MeiTuanHuoomGuanLianCaiPingAdapter;
import selraro.npay.com.tunionbase.activity.bean.CaiDanBean;
import selraro.npay.com.tunionbase.activity.bean.DianDanBean;
import selraro.npay.com.tunionbase.activity.bean.DianDanMenuBean;
import selraro.npay.com.tunionbase.activity.bean.DianDanMenuBean2;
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

public class MeiTuanHuoomGuanLianChoosGoodsActivity  extends BaseActivity {
    MeiTuanHuoomGuanLainFenLeiAdapter dianDanFenLeiAdapter; // 分类 适配器
    MeiTuanHuoomGuanLianCaiPingAdapter dianDanCaiPingAdapter;//菜品 适配器
    /**
     * Menu model built by chuLiBean from the last GetMenu2 response; the category click handler
     * and the plus handler read its classify lists, whose order matches the flattened dish list.
     */
    CaiDanBean caiDanBean;

    /**
     * Written by scrollerToPosition and read by onScrolled while move is true, to pin that row to
     * the top of the dish list.
     */
    int caiping_position = 0;//要滚动到的菜品的角标
    /**
     * Starts true, so the first onScrolled after the list appears takes the pinning branch with
     * caiping_position 0 instead of syncing the header; scrollerToPosition sets it again when its
     * target lies below the visible rows, and onScrolled clears it on its next call.
     */
    boolean move = true;//菜品滚动时，滚动条用
    /**
     * Held true for 500 ms after a category tap so that onScrolled does not replace the tapped
     * category with whichever category sits at the top mid-scroll.
     */
    boolean fenleiClick = false; //判断是否是用户再点击分类时触发的滚动
    LayoutInflater layoutInflater;
    @BindView(R.id.fenlei_recycleView)
    RecyclerView fenlei_recycleView;//分类
    @BindView(R.id.caiping_recycleView)
    RecyclerView caiping_recycleView;//菜品
    @BindView(R.id.title_tv)
    TextView title_tv;
    @Override
    public int setLayout() {
        return R.layout.activity_guanlian_choose_goods;
    }

    @Override
    public void initView() {
        layoutInflater = LayoutInflater.from(this);
        titletext.setText("选择关联商品");
        tv_left.setVisibility(View.VISIBLE);
        // Hidden here although it gets text, colour and the xiadan_btn listener below; while GONE
        // it cannot be tapped.
        tv_right.setVisibility(View.GONE);
        tv_right.setText("确定");
        tv_right.setTextColor(getResources().getColor(R.color.tab_yellow));
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                xiadan_btn();
            }
        });
        flush();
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
     * Both start empty; flush treats an empty string as not yet fetched, and the id tasks fill
     * them in.
     */
    String guestId = "";
    String pointId = "";
    void flush(){
        initRecycleView();
        // Either id missing sends both requests again, even if one of them was already obtained.
        if(guestId.equals("")||pointId.equals("")){
            // Run on the thread pool so the two requests go out in parallel rather than queued on
            // AsyncTask's default serial executor.
            new GuestIdAsync(MeiTuanHuoomGuanLianChoosGoodsActivity.this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            new PointIdAsync(MeiTuanHuoomGuanLianChoosGoodsActivity.this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }else{
            // Only reached once both ids are non-empty, which in this file happens through check.
            new FirstAsync(MeiTuanHuoomGuanLianChoosGoodsActivity.this).execute();
        }
    }


    private void initRecycleView() {
        fenlei_recycleView.setHasFixedSize(true);
        fenlei_recycleView.setLayoutManager(new LinearLayoutManager(context));
        caiping_recycleView.setHasFixedSize(true);
        caiping_recycleView.setLayoutManager(new LinearLayoutManager(context));
        // flush can run more than once, so old listeners are removed first to leave exactly one on
        // the dish list.
        caiping_recycleView.clearOnScrollListeners();
        caiping_recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Second step of scrollerToPosition's far-target case: scrollToPosition only
                // brought the row into view, so here it is pinned to the top on the next scroll
                // callback.
                if (move) {
                    move = false;
                    // n is the target's index among the attached children; for example target 12
                    // with first visible 10 gives child 2, and scrolling by that child's top (say
                    // 300 px) lifts it to the top edge.
                    int n = caiping_position - ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    // If the target is not among the attached children nothing is moved, and move
                    // stays false either way.
                    if (0 <= n && n < recyclerView.getChildCount()) {
                        //获取要置顶的项顶部离RecyclerView顶部的距离
                        int top = recyclerView.getChildAt(n).getTop();
                        //最后的移动
                        recyclerView.scrollBy(0, top);
                    }
                } else {
                    if(!fenleiClick){
                        // A first completely visible index above 0 shows title_tv; 0, or -1 when
                        // no row is fully visible, hides it, so at the very top the first
                        // category's own title row stands in for the header.
                        int  top = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                            if (top>0){
                                title_tv.setVisibility(View.VISIBLE);
                            }else{
                                title_tv.setVisibility(View.INVISIBLE);
                            }

                            //获取顶部item所对应的商品信息
                            CaiDanBean.Classify.CaiDanItemBean caiDanItemBean = dianDanCaiPingAdapter.getCaiDanItemBeanList().get(((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition());
                            // Takes the row at the top of the list and highlights each category
                            // whose id equals that row's parent id; title rows are never given a
                            // parent id by chuLiItemBean or chuLiItemBean2, so when one is at the
                            // top the highlight stays as it was.
                            for (int i = 0; i < dianDanFenLeiAdapter.getCaiDanBean().getClassifyList().size(); i++) {
                                if (caiDanItemBean.getClassifyId_parent()==null){

                                }else{
                                    // perClick's returned string becomes the header text.
                                    if (caiDanItemBean.getClassifyId_parent().equals(dianDanFenLeiAdapter.getCaiDanBean().getClassifyList().get(i).getId())) {
                                        //取消所有标志，添加指定的火焰
                                        String fenleiname = dianDanFenLeiAdapter.perClick(i);
                                        title_tv.setText(fenleiname);
                                    }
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

    /**
     * Builds the display model: menu and menuset are JSON objects keyed by classify id, and each
     * kept classify takes its rows from one of the two maps.
     */
    private CaiDanBean chuLiBean(DianDanBean dianDanBean) {
        // A classify id with no key in the map gets null from get, and that null is passed on to
        // the item builder as is.
        HashMap<String, List<DianDanMenuBean>> listHashMap = parseJsonString(dianDanBean.getData().getMenu());
        HashMap<String, List<DianDanMenuBean2>> listHashMap2 = parseJsonString2(dianDanBean.getData().getMenuset());
        CaiDanBean caiDanBean = new CaiDanBean();
        caiDanBean.setClassifyList(new ArrayList<CaiDanBean.Classify>());
        for (DianDanBean.DataBean.ClassifyBean fenleiItem : dianDanBean.getData().getClassify()) {
            // Classifies whose name contains 精选 are dropped, so their rows never reach either list
            // and category indexes count only the kept ones.
            if (fenleiItem.getName().contains("精选")) {

            } else {
                // isMenuset "1" takes rows from menuset through chuLiItemBean2; any other value
                // uses the plain menu map through chuLiItemBean.
                if (fenleiItem.getIsMenuset().equals("1")) {

                    CaiDanBean.Classify classify = new CaiDanBean.Classify();
                    classify.setId(fenleiItem.getId());
                    classify.setIs_required(fenleiItem.getIs_required());
                    classify.setIsvip_price(fenleiItem.getIsvip_price());
                    classify.setMenuCount(fenleiItem.getMenuCount());
                    classify.setName(fenleiItem.getName());
                    classify.setCaiDanItemBeanList(chuLiItemBean2(classify.getName(), classify.getId(), listHashMap2.get(classify.getId())));
                    caiDanBean.getClassifyList().add(classify);
                } else {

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
        }


        return caiDanBean;
    }

    /**
     * Returns the classify's title row followed by one row per menu entry; the title row counts in
     * each list's size, which the category click handler relies on when it sums sizes.
     */
    private ArrayList<CaiDanBean.Classify.CaiDanItemBean> chuLiItemBean(String classifyName, String classifyId, List<DianDanMenuBean> dianDanMenuBeanList) {
        ArrayList<CaiDanBean.Classify.CaiDanItemBean> caiDanItemBeanList = new ArrayList<>();
        CaiDanBean.Classify.CaiDanItemBean caiDanItemBeanTitle = new CaiDanBean.Classify.CaiDanItemBean();
        caiDanItemBeanTitle.setIstitle(true);
        caiDanItemBeanTitle.setTitle(classifyName);
        caiDanItemBeanList.add(caiDanItemBeanTitle);
        for (DianDanMenuBean dianDanMenuBean : dianDanMenuBeanList) {
            // Rewritten on every pass, so the title row ends up with the last entry's classify_id;
            // with no entries it stays unset.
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
            caiDanItemBean.setNeed_weight(dianDanMenuBean.getNeed_weight());
            caiDanItemBean.setPinyin(dianDanMenuBean.getPinyin());
            // format_info, format_require and vipInfo arrive as JSON strings inside each entry and
            // are parsed into beans here.
            List<CaiDanBean.Classify.CaiDanItemBean.FormatInfoBean> formatInfoBeanList = JSON.parseArray(dianDanMenuBean.getFormat_info(), CaiDanBean.Classify.CaiDanItemBean.FormatInfoBean.class);
            CaiDanBean.Classify.CaiDanItemBean.FormatRequireBean formatRequireBean = JSON.parseObject(dianDanMenuBean.getFormat_require(), CaiDanBean.Classify.CaiDanItemBean.FormatRequireBean.class);
            caiDanItemBean.setFormat_info(formatInfoBeanList);
            caiDanItemBean.setFormat_require(formatRequireBean);
            // The parent id is the classify this row was listed under, which can differ from the
            // entry's own classify_id; the scroll listener matches categories on it and
            // FirstAsync's pairing loop tests it for "0".
            caiDanItemBean.setClassifyId_parent(classifyId);
            ArrayList<CaiDanBean.Classify.CaiDanItemBean.VipInfoBean> vipInfoBeans = (ArrayList) JSON.parseArray(dianDanMenuBean.getVipInfo(), CaiDanBean.Classify.CaiDanItemBean.VipInfoBean.class);
            caiDanItemBean.setVipInfo(vipInfoBeans);
            caiDanItemBeanList.add(caiDanItemBean);


        }
        return caiDanItemBeanList;
    }

    /**
     * Parses the object once as an ordered map, then turns each value back into text with toString
     * and parses that as a DianDanMenuBean array; the result is a plain HashMap, so key order is
     * dropped and lookups go only by classify id.
     */
    private HashMap<String, List<DianDanMenuBean>> parseJsonString(String json) {
        HashMap<String, List<DianDanMenuBean>> listHashMap = new HashMap<>();
        LinkedHashMap<String, Object> jsonMap = JSON.parseObject(json, new com.alibaba.fastjson.TypeReference<LinkedHashMap<String, Object>>() {
        });
        for (Map.Entry<String, Object> entry : jsonMap.entrySet()) {
            List<DianDanMenuBean> listItem = JSON.parseArray(entry.getValue().toString(), DianDanMenuBean.class);
            listHashMap.put(entry.getKey(), listItem);
        }
        return listHashMap;
    }

    /**
     * Same layout as chuLiItemBean, but for menu sets, whose fields differ in name and which may
     * carry a nested menu list.
     */
    private ArrayList<CaiDanBean.Classify.CaiDanItemBean> chuLiItemBean2(String classifyName, String classifyId, List<DianDanMenuBean2> dianDanMenuBeanList) {
        ArrayList<CaiDanBean.Classify.CaiDanItemBean> caiDanItemBeanList = new ArrayList<>();
        CaiDanBean.Classify.CaiDanItemBean caiDanItemBeanTitle = new CaiDanBean.Classify.CaiDanItemBean();
        caiDanItemBeanTitle.setIstitle(true);
        caiDanItemBeanTitle.setTitle(classifyName);
        caiDanItemBeanList.add(caiDanItemBeanTitle);
        for (DianDanMenuBean2 dianDanMenuBean : dianDanMenuBeanList) {
            caiDanItemBeanTitle.setClassifyId(dianDanMenuBean.getClassifyId());
            CaiDanBean.Classify.CaiDanItemBean caiDanItemBean = new CaiDanBean.Classify.CaiDanItemBean();
            caiDanItemBean.setClassifyId(dianDanMenuBean.getClassifyId());
            // Set ids carry a "-" prefix, so a set and a plain dish with the same raw id end up
            // with different ids; raw id 7 becomes "-7".
            caiDanItemBean.setId("-" + dianDanMenuBean.getId());
            caiDanItemBean.setName(dianDanMenuBean.getMenu_set_name());
            caiDanItemBean.setImg(dianDanMenuBean.getImg());
            caiDanItemBean.setPrice(dianDanMenuBean.getPrice());
            // Sets have no capacity field, so it is left blank.
            caiDanItemBean.setCapacity("");
            caiDanItemBean.setVip(dianDanMenuBean.getVip());
            caiDanItemBean.setVip_price(dianDanMenuBean.getVip_price());
            caiDanItemBean.setDescript(dianDanMenuBean.getDescript());
            caiDanItemBean.setShouqing(dianDanMenuBean.getShouqing());
            caiDanItemBean.setNum(dianDanMenuBean.getNum());
            caiDanItemBean.setNeed_weight(dianDanMenuBean.getNeed_weight());
            caiDanItemBean.setPinyin(dianDanMenuBean.getPinyin());
            List<CaiDanBean.Classify.CaiDanItemBean.FormatInfoBean> formatInfoBeanList = JSON.parseArray(dianDanMenuBean.getFormat_info(), CaiDanBean.Classify.CaiDanItemBean.FormatInfoBean.class);
            CaiDanBean.Classify.CaiDanItemBean.FormatRequireBean formatRequireBean = JSON.parseObject(dianDanMenuBean.getFormat_require(), CaiDanBean.Classify.CaiDanItemBean.FormatRequireBean.class);
            caiDanItemBean.setFormat_info(formatInfoBeanList);
            caiDanItemBean.setFormat_require(formatRequireBean);
            caiDanItemBean.setClassifyId_parent(classifyId);
            ArrayList<CaiDanBean.Classify.CaiDanItemBean.VipInfoBean> vipInfoBeans = (ArrayList) JSON.parseArray(dianDanMenuBean.getVipInfo(), CaiDanBean.Classify.CaiDanItemBean.VipInfoBean.class);
            caiDanItemBean.setVipInfo(vipInfoBeans);
            // menu_list is parsed only when present, so rows without it leave meunList unset.
            if (dianDanMenuBean.getMenu_list() != null) {
                MeunListBean meunListBean = JSON.parseObject(dianDanMenuBean.getMenu_list(), MeunListBean.class);
                caiDanItemBean.setMeunList(meunListBean);
            }
            caiDanItemBeanList.add(caiDanItemBean);


        }
        return caiDanItemBeanList;
    }

    private HashMap<String, List<DianDanMenuBean2>> parseJsonString2(String json) {
        HashMap<String, List<DianDanMenuBean2>> listHashMap = new HashMap<>();
        LinkedHashMap<String, Object> jsonMap = JSON.parseObject(json, new com.alibaba.fastjson.TypeReference<LinkedHashMap<String, Object>>() {
        });

        // Unlike parseJsonString, a bad entry is caught and logged; entries parsed before it stay
        // in the map, later ones are absent, and get returns null for their classify ids.
        try {
            for (Map.Entry<String, Object> entry : jsonMap.entrySet()) {
                List<DianDanMenuBean2> listItem = JSON.parseArray(entry.getValue().toString(), DianDanMenuBean2.class);
                listHashMap.put(entry.getKey(), listItem);
            }

        } catch (Exception e) {
            L.e(Log.getStackTraceString(e));
        }
        return listHashMap;
    }

    /**
     * Moves the dish list so the row at position sits at its top, choosing one of three routes by
     * where that row lies relative to the visible range.
     */
    private void scrollerToPosition(int position) {
        caiping_position = position;
        int fir = ((LinearLayoutManager) caiping_recycleView.getLayoutManager()).findFirstVisibleItemPosition();
        int end = ((LinearLayoutManager) caiping_recycleView.getLayoutManager()).findLastVisibleItemPosition();
        // A row at or above the first visible one is reached by scrollToPosition, which scrolls
        // the least needed and so leaves it at the top; a row on screen is child position minus
        // fir, e.g. position 8 with fir 5 is child 3.
        if (caiping_position <= fir) {
            //目标在第一个可见项之前，直接跳转
            caiping_recycleView.scrollToPosition(caiping_position);

        } else if (caiping_position <= end) {
            //目标在可见范围内，则使用scrollBy
            //获取要置顶的项顶部离RecyclerView顶部的距离
            int top = caiping_recycleView.getChildAt(caiping_position - fir).getTop();
            //最后的移动
            caiping_recycleView.scrollBy(0, top);
        } else {
            //目标在最后一个可见项之后，先跳转使其可见
            caiping_recycleView.scrollToPosition(caiping_position);
            //在移动中在配置滑动到顶部
            move = true;
        }
    }

    /**
     * Called by both id tasks after storing their id; only a call that finds both set reloads, and
     * through flush it repeats the recycler setup before fetching the menu.
     */
    private void check(){
        if(!pointId.equals("")&&!guestId.equals("")){
            flush();
        }
    }

    /**
     * Fetches the menu for the shop given by the shopId intent extra, using the stored guest and
     * point ids, then builds both adapters and wires their listeners.
     */
    class FirstAsync extends BaseAsyncTask {

        public FirstAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;//不显示正在加载。。。。。的dialog
        }

        @Override
        public String doInTask(String... params) {

            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("shopId", getIntent().getStringExtra("shopId"));
            httpArgs.put("u", guestId);
            httpArgs.put("pointId", pointId);
            // The sign is computed over the other arguments before it is added, so it never covers
            // itself; the two id tasks keep the same order.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=miniapps/GetMenu2", httpArgs, MeiTuanHuoomGuanLianChoosGoodsActivity.this);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            // An empty response does nothing, leaving both lists without adapters.
            if(!result.equals("")){
                DianDanBean dianDanBean = JsonUtils.parseObject(MeiTuanHuoomGuanLianChoosGoodsActivity.this,result,DianDanBean.class);
                if(dianDanBean==null){
                    L.e("数据为空");
                    return;
                }
                caiDanBean = chuLiBean(dianDanBean);
                fenlei_recycleView.setAdapter(dianDanFenLeiAdapter = new MeiTuanHuoomGuanLainFenLeiAdapter(context, caiDanBean));
                dianDanFenLeiAdapter.setOnItemClickListener(new MeiTuanHuoomGuanLainFenLeiAdapter.ItemClickListener() {
                    @Override
                    public void onItemClickListener(int position) {
                        fenleiClick = true;
                        //取消所有标志，添加指定的火焰
                        String fenleiname = dianDanFenLeiAdapter.perClick(position);
                        //设置悬浮信息
                        title_tv.setText(fenleiname);
                        // Clears fenleiClick after 500 ms; scrolling after that point updates the
                        // highlight from the top row again.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                fenleiClick = false;
                            }
                        }, 500);
                        //求出指定项对应的item的位置，不包括悬停item，所以后面加+1
                        int totleNum = 0;
                        // Row index of the tapped category: the list sizes of the categories
                        // before it, each including its title row, plus one to step past its own
                        // title row, which the header already shows. E.g. sizes 4 and 6 before
                        // position 2 give 10, so row 10 is its title and 11 its first dish.
                        for (int i = 0; i < position; i++) {
                            totleNum += caiDanBean.getClassifyList().get(i).getCaiDanItemBeanList().size();
                        }
                        totleNum += 1;

                        //移动到指定位置
                        scrollerToPosition(totleNum);
                    }
                });


                // Flattens the classify lists in order, so indexes here line up with the sums in
                // the click handler; the header starts with the first kept category's name.
                List<CaiDanBean.Classify.CaiDanItemBean> caiDanItemBeanList = new ArrayList<>();
                for (int i = 0; i < caiDanBean.getClassifyList().size(); i++) {
                    if (i == 0)
                        title_tv.setText(caiDanBean.getClassifyList().get(i).getName());
                    caiDanItemBeanList.addAll(caiDanBean.getClassifyList().get(i).getCaiDanItemBeanList());
                }
                // Links rows under a classify with parent id "0" to rows elsewhere that share the
                // same id, each storing the other's index with setPosition; with several matches
                // the last one found wins. The scan is quadratic in the row count.
                for (int j = 0; j < caiDanItemBeanList.size(); j++) {
                    if(caiDanItemBeanList.get(j).getClassifyId_parent()!=null) {
                        if (caiDanItemBeanList.get(j).getClassifyId_parent().equals("0")) {
                            for (int i = 0; i < caiDanItemBeanList.size(); i++) {
                                if(caiDanItemBeanList.get(i).getClassifyId_parent()!=null) {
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
                // The adapter gets the flattened list, so its positions are the ones
                // scrollerToPosition and onScrolled work with.
                caiping_recycleView.setAdapter(dianDanCaiPingAdapter = new MeiTuanHuoomGuanLianCaiPingAdapter(MeiTuanHuoomGuanLianChoosGoodsActivity.this, caiDanItemBeanList));
                dianDanCaiPingAdapter.setOnItemClickListener(new MeiTuanHuoomGuanLianCaiPingAdapter.ItemClickListener() {
                    @Override
                    public void onItemJiaListener(CaiDanBean.Classify.CaiDanItemBean caiDanItemBeanTitle) {
                        //点击加号
                        //设置分类的消息数
                        for (int i = 0; i < caiDanBean.getClassifyList().size(); i++) {
                            // Matches on the tapped row's classifyId from the menu data, not its
                            // parent id, bumps that category's count by one and redraws only its
                            // row; a classifyId matching no kept category changes nothing.
                            if (caiDanBean.getClassifyList().get(i).getId().equals(caiDanItemBeanTitle.getClassifyId())) {
                                caiDanBean.getClassifyList().get(i).setFenshu(caiDanBean.getClassifyList().get(i).getFenshu() + 1);
                                dianDanFenLeiAdapter.notifyItemChanged(i);
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Posts an appToken from StringUtils.getUniId to setAppInfo, stores the returned guest id and
     * calls check.
     */
    class GuestIdAsync extends BaseAsyncTask {

        public GuestIdAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;//不显示正在加载。。。。。的dialog
        }

        @Override
        public String doInTask(String... params) {
            LinkedHashMap httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("appToken", "" + StringUtils.getUniId());
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign",sign);
            String result = HttpsUtils.postAsyn("?r=miniapps/setAppInfo",httpArgs,context);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            // An empty reply or an unparsed one leaves guestId empty, so check never reloads and
            // the menu is not fetched.
            if(!result.equals("")){
                GusetIdBean gusetIdBean = JsonUtils.parseObject(context,result,GusetIdBean.class);
                if(gusetIdBean!=null) {
                    guestId = gusetIdBean.getData().getGuestId();
                    check();
                }else{
                    L.e("数据为空");
                }
            }
        }
    }

    /**
     * Posts the shopId extra to CreatePoint, stores the returned point id and calls check; as with
     * GuestIdAsync, an empty or unparsed reply leaves the menu unloaded.
     */
    class PointIdAsync extends BaseAsyncTask {

        public PointIdAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;//不显示正在加载。。。。。的dialog
        }

        @Override
        public String doInTask(String... params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("shopId", getIntent().getStringExtra("shopId"));
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=miniapps/CreatePoint", httpArgs, context);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if(!result.equals("")){
                PointIdBean pointIdBean = JsonUtils.parseObject(context,result,PointIdBean.class);
                if(pointIdBean!=null) {
                    pointId = pointIdBean.getData().getPointId();
                    check();
                }else{
                    L.e("数据为空");
                }
            }
        }
    }

    /**
     * Returns RESULT_OK with an empty Intent, so the caller gets nothing beyond the result code.
     */
    void xiadan_btn(){
        try {
            Intent in = new Intent();
            setResult(Activity.RESULT_OK,in);
            finish();

        } catch (Exception e) {
            L.e(Log.getStackTraceString(e));
        }
    }

    /**
     * A result for request code 890 with RESULT_OK also closes this screen; other codes and
     * results are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 890:
                if (resultCode == Activity.RESULT_OK) {
                    finish();
                }
                break;
        }
    }
}
