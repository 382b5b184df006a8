/*
 * Shows a two-pane goods picker: a category list on the left and one flat list of title rows and
 * goods on the right, filled from a menu request. initView calls flush, which first fetches
 * guestId and pointId in parallel; each reply calls check, and once both are set flush runs again
 * and FirstAsync fetches the menu. The reply is reshaped by parseJsonString, chuLiBean and
 * chuLiItemBean into categories that each hold a title row followed by their goods. Tapping a
 * category scrolls the goods list to it, and scrolling the goods list selects the matching
 * category, coordinated through move, caiping_position and fenleiClick. The right title button
 * returns RESULT_OK and closes.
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
import com.alibaba.fastjson.TypeReference;
import com.fenroren.selraro.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import selraro.npay.com.tunionbase.activity.adapter.ERPGuanLainFenLeiAdapter;
import selraro.npay.com.tunionbase.activity.adapter.ERPGuanLianCaiPingAdapter;
import selraro.npay.com.tunionbase.activity.bean.CaiDanBean;
import selraro.npay.com.tunionbase.activity.bean.CaiDanBean.Classify;
import selraro.npay.com.tunionbase.activity.bean.DianDanBean;
import selraro.npay.com.tunionbase.activity.bean.DianDanMenuBean;
import selraro.npay.com.tunionbase.activity.bean.GusetIdBean;
import selraro.npay.com.tunionbase.activity.bean.PointIdBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.StringUtils;

public class ERPGuanLianChoosGoodsActivity extends BaseActivity {

    @BindView(R.id.fenlei_recycleView)
    RecyclerView fenlei_recycleView;
    @BindView(R.id.caiping_recycleView)
    RecyclerView caiping_recycleView;

    ERPGuanLainFenLeiAdapter dianDanFenLeiAdapter;
    ERPGuanLianCaiPingAdapter dianDanCaiPingAdapter;

    /**
     * Target index in the goods list, set by scrollerToPosition and read by the scroll listener
     * when a scroll has to be finished in a second step.
     */
    int caiping_position = 0;
    /**
     * Set to true only when scrollerToPosition scrolled down to a target below the visible rows;
     * the next onScrolled then pins the target to the top and resets this flag.
     */
    boolean move = true;//是否可以执行滑动动画

    @BindView(R.id.title_tv)
    TextView title_tv;
    /**
     * True for 500 ms after a category tap, so the scroll it causes does not reselect a category
     * from the list position and override the tap.
     */
    boolean fenleiClick = false;

    LayoutInflater layoutInflater;

    /**
     * An empty string means the id has not been fetched yet; flush and check test these to choose
     * between the id requests and the menu request.
     */
    String guestId = "";
    String pointId = "";

    /**
     * Hands an empty RESULT_OK intent back to the caller and closes; any exception is only logged.
     */
    void xiadan_btn() {
        try {
            Intent in = new Intent();
            setResult(Activity.RESULT_OK, in);
            finish();
        } catch (Exception e) {
            L.e(Log.getStackTraceString(e));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Also closes this screen when a result for request code 890 comes back OK.
        if (requestCode == 890 && resultCode == RESULT_OK)
            finish();

    }

    @Override
    public int setLayout() {
        return R.layout.activity_guanlian_choose_goods;
    }

    @Override
    public void initView() {
        layoutInflater = LayoutInflater.from(this);
        titletext.setText("选择商品");
        tv_left.setVisibility(View.VISIBLE);
        tv_right.setVisibility(View.GONE);
        tv_right.setText("确定");
        tv_right.setTextColor(getResources().getColor(R.color.tab_yellow));

        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                xiadan_btn();
            }
        });
        // Starts loading; in the normal path flush runs twice, here and again from check once both
        // ids have arrived.
        flush();
    }

    /**
     * Resets both lists' layout managers and the scroll listener, then loads the ids if either is
     * missing, or else the menu.
     */
    void flush() {

        initRecycleView();
        if (guestId.equals("") || pointId.equals("")) {
            // Both id requests run on the thread pool so they can run at the same time; whichever
            // finishes last sees both ids set in check and triggers the menu load. Both are
            // requested even if only one id is empty.
            new GuestIdAsync(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            new PointIdAsync(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            new FirstAsync(this).execute();
        }


    }

    private void initRecycleView() {
        fenlei_recycleView.setHasFixedSize(true);
        fenlei_recycleView.setLayoutManager(new LinearLayoutManager(context));


        caiping_recycleView.setHasFixedSize(true);
        caiping_recycleView.setLayoutManager(new LinearLayoutManager(context));
        // Repeated flush calls would otherwise stack one more listener on each pass.
        caiping_recycleView.clearOnScrollListeners();
        caiping_recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (move) {
                    move = false;
                    // Offset of the target from the first visible row, used as a child index; e.g.
                    // target 12 with row 9 first visible gives child 3.
                    int n = caiping_position - ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    // The target may not be laid out yet, so the pin scroll only happens if it is
                    // among the current children.
                    if (0 <= n && n < recyclerView.getChildCount()) {
                        //获取要置顶的项顶部离RecyclerView顶部的距离
                        int top = recyclerView.getChildAt(n).getTop();
                        //最后的移动
                        recyclerView.scrollBy(0, top);
                    }
                } else {
                    // Ordinary scrolling: keeps the category list in step with the goods at the
                    // top, unless a category tap is still in progress.
                    if (!fenleiClick) {

                        // Shows the floating title once row 0 is no longer the first fully visible
                        // row, and hides it again at the top of the list.
                        if (((LinearLayoutManager) (recyclerView.getLayoutManager())).findFirstCompletelyVisibleItemPosition() > 0) {
                            title_tv.setVisibility(View.VISIBLE);
                        } else {
                            title_tv.setVisibility(View.INVISIBLE);
                        }
                        // Looks up the first visible row and selects every category whose id
                        // equals that row's classifyId_parent; rows without a parent id are
                        // skipped, and chuLiItemBean sets no parent id on title rows.
                        CaiDanBean.Classify.CaiDanItemBean caiDanItemBean = dianDanCaiPingAdapter.getCaiDanItemBeanList().get(((LinearLayoutManager) (recyclerView.getLayoutManager())).findFirstVisibleItemPosition());
                        for (int i = 0; i < dianDanFenLeiAdapter.getCaiDanBean().getClassifyList().size(); i++) {
                            if (caiDanItemBean.getClassifyId_parent() != null) {
                                if (caiDanItemBean.getClassifyId_parent().equals(dianDanFenLeiAdapter.getCaiDanBean().getClassifyList().get(i).getId())) {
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
     * Category tree built from the menu reply, shared by the category tap handler and the
     * plus-item listener.
     */
    CaiDanBean caiDanBean;

    /**
     * BaseActivity hooks left empty; loading is started from initView instead.
     */
    @Override
    public void requestOnce() {

    }

    @Override
    public void refreshAlways() {

    }


    @Override
    public void requestAlways() {

    }

    @Override
    public void setClick() {

    }

    /**
     * Posts the shopId from the launching intent to the CreatePoint endpoint and stores the
     * returned pointId.
     */
    class PointIdAsync extends BaseAsyncTask {
        public PointIdAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            final LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("shopId", getIntent().getStringExtra("shopId"));
            // The sign is computed over the arguments before it is added, so it is not part of its
            // own input.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=miniapps/CreatePoint", httpArgs, ERPGuanLianChoosGoodsActivity.this.context);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            // An empty reply is ignored with no retry, so pointId stays empty and check never
            // starts the menu load.
            if (!result.equals("")) {

                PointIdBean pointIdBean = JsonUtils.parseObject(ERPGuanLianChoosGoodsActivity.this.context, result, PointIdBean.class);
                if (pointIdBean != null) {

                    pointId = pointIdBean.getData().getPointId();
                    check();
                } else {
                    L.e("数据为空");
                }
            }
        }
    }

    /**
     * Posts an appToken from StringUtils.getUniId() to the setAppInfo endpoint and stores the
     * returned guestId.
     */
    class GuestIdAsync extends BaseAsyncTask {
        public GuestIdAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            final LinkedHashMap httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("appToken", StringUtils.getUniId() + "");
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);

            String result = HttpsUtils.postAsyn("?r=miniapps/setAppInfo", httpArgs, ERPGuanLianChoosGoodsActivity.this.context);

            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (!result.equals("")) {

                GusetIdBean gusetIdBean = JsonUtils.parseObject(ERPGuanLianChoosGoodsActivity.this.context, result, GusetIdBean.class);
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
     * Fetches the menu for the shop, sending guestId as "u" together with pointId, then builds
     * both adapters from the reply.
     */
    class FirstAsync extends BaseAsyncTask {
        public FirstAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            final LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("shopId", getIntent().getStringExtra("shopId"));
            httpArgs.put("u", guestId);
            httpArgs.put("pointId", pointId);
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=menuset/getmenu", httpArgs, ERPGuanLianChoosGoodsActivity.this);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (!result.equals("")) {
                DianDanBean dianDanBean = JsonUtils.parseObject(ERPGuanLianChoosGoodsActivity.this, result, DianDanBean.class);
                caiDanBean = chuLiBean(dianDanBean);
                // The field is assigned inline, so dianDanFenLeiAdapter stays unset until the menu
                // has loaded.
                fenlei_recycleView.setAdapter(dianDanFenLeiAdapter = new ERPGuanLainFenLeiAdapter(context, caiDanBean));
                dianDanFenLeiAdapter.setOnItemClickListener(new ERPGuanLainFenLeiAdapter.ItemClickListener() {

                    @Override
                    public void onItemClickListener(int position) {
                        int totleNum = 0;
                        // Blocks the scroll listener's category sync while the tapped category is
                        // applied.
                        fenleiClick = true;
                        String fenleiname = dianDanFenLeiAdapter.perClick(position);
                        title_tv.setText(fenleiname);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                fenleiClick = false;
                            }
                        }, 500);
                        // Each category's list includes its title row, so the sum of earlier list
                        // sizes is the index of this category's title row, and +1 is its first
                        // goods row; e.g. sizes 3 and 4 with position 1 gives 3 + 1 = 4.
                        for (int i = 0; i < position; i++) {

                            totleNum += caiDanBean.getClassifyList().get(i).getCaiDanItemBeanList().size();
                        }
                        totleNum += 1;
                        scrollerToPosition(totleNum);
                    }
                });
                // Flattens all categories into the single list shown on the right, and shows the
                // first category's name as the initial title.
                List<CaiDanBean.Classify.CaiDanItemBean> caiDanItemBeanList = new ArrayList<>();
                int i;
                for (i = 0; i < caiDanBean.getClassifyList().size(); i++) {
                    if (i == 0) {
                        title_tv.setText(caiDanBean.getClassifyList().get(i).getName());
                    }
                    caiDanItemBeanList.addAll(caiDanBean.getClassifyList().get(i).getCaiDanItemBeanList());

                }

                // For each row whose parent category id is "0", finds the row with the same id
                // under another category and stores each one's index in the other; e.g. id "7" at
                // index 2 under "0" and at index 9 elsewhere gives positions 9 and 2. This is a
                // nested scan over the whole list.
                for (int j = 0; j < caiDanItemBeanList.size(); j++) {
                    if (caiDanItemBeanList.get(j).getClassifyId_parent() != null) {
                        if (caiDanItemBeanList.get(j).getClassifyId_parent().equals("0")) {
                            for (i = 0; i < caiDanItemBeanList.size(); i++) {
                                if (caiDanItemBeanList.get(i).getClassifyId_parent() != null) {
                                    if (!caiDanItemBeanList.get(i).getClassifyId_parent().equals("0"))

                                        if (caiDanItemBeanList.get(j).getId().equals(caiDanItemBeanList.get(i).getId())) {
                                            caiDanItemBeanList.get(j).setPosition(i);
                                            caiDanItemBeanList.get(i).setPosition(j);
                                        }
                                }
                            }
                        }
                    }
                }

                // The goods adapter is likewise assigned inline to its field.
                caiping_recycleView.setAdapter(dianDanCaiPingAdapter = new ERPGuanLianCaiPingAdapter(ERPGuanLianChoosGoodsActivity.this, caiDanItemBeanList));
                dianDanCaiPingAdapter.setOnItemClickListener(new ERPGuanLianCaiPingAdapter.ItemClickListener() {
                    @Override
                    public void onItemJiaListener(CaiDanBean.Classify.CaiDanItemBean caiDanItemBean) {
                        for (int i = 0; i < caiDanBean.getClassifyList().size(); i++) {
                            if (caiDanBean.getClassifyList().get(i).getId().equals(caiDanItemBean.getClassifyId())) {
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
     * Scrolls the goods list so that the row at position is at the top, in one of three ways
     * depending on where it lies relative to the visible rows.
     */
    private void scrollerToPosition(int position) {
        caiping_position = position;
        int fir = ((LinearLayoutManager) caiping_recycleView.getLayoutManager()).findFirstVisibleItemPosition();
        int end = ((LinearLayoutManager) caiping_recycleView.getLayoutManager()).findLastVisibleItemPosition();
        if (caiping_position <= fir) {
            // The target is at or above the first visible row; scrollToPosition puts it at the
            // top.
            caiping_recycleView.scrollToPosition(caiping_position);
        } else if (caiping_position <= end) {
            // The target is on screen: scrolls by its child's top offset, found by its distance
            // from the first visible row.
            int top = caiping_recycleView.getChildAt(caiping_position - fir).getTop();
            caiping_recycleView.scrollBy(0, top);
        } else {
            // The target is below the screen; scrollToPosition only brings it to the bottom edge,
            // so move lets onScrolled finish the scroll.
            caiping_recycleView.scrollToPosition(caiping_position);
            move = true;
        }
    }

    /**
     * Called after each id reply; starts the menu load only once both ids are non-empty.
     */
    private void check() {
        if (!pointId.equals("") && !guestId.equals(""))
            flush();
    }

    /**
     * Builds one Classify for each category in the reply, except the one named "精选商品", and
     * attaches its goods from the map keyed by category id.
     */
    private CaiDanBean chuLiBean(DianDanBean dianDanBean) {
        HashMap<String, List<DianDanMenuBean>> listHashMap = parseJsonString(dianDanBean.getData().getMenu());
        CaiDanBean caiDanBean = new CaiDanBean();
        caiDanBean.setClassifyList(new ArrayList<Classify>());

        for (DianDanBean.DataBean.ClassifyBean fenleiItem : dianDanBean.getData().getClassify()) {
            if (!fenleiItem.getName().equals("精选商品")) {
                Classify classify = new Classify();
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

    /**
     * Builds a category's rows: one title row carrying the category name, followed by one row for
     * each menu entry.
     */
    private ArrayList<Classify.CaiDanItemBean> chuLiItemBean(String classifyName, String classifyId, List<DianDanMenuBean> dianDanMenuBeanList) {
        ArrayList<Classify.CaiDanItemBean> caiDanItemBeanList = new ArrayList<>();
        Classify.CaiDanItemBean caiDanItemBeanTitle = new Classify.CaiDanItemBean();
        caiDanItemBeanTitle.setIstitle(true);
        caiDanItemBeanTitle.setTitle(classifyName);
        caiDanItemBeanList.add(caiDanItemBeanTitle);
        for (DianDanMenuBean dianDanMenuBean : dianDanMenuBeanList) {
            // The title row gets the classify_id of each entry in turn, so it ends up with the
            // last entry's value and keeps none if the list is empty.
            caiDanItemBeanTitle.setClassifyId(dianDanMenuBean.getClassify_id());
            Classify.CaiDanItemBean caiDanItemBean = new Classify.CaiDanItemBean();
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
            // format_info and format_require arrive as JSON strings and are parsed here into a
            // list and an object.
            List<Classify.CaiDanItemBean.FormatInfoBean> formatInfoBeanList = JSON.parseArray(dianDanMenuBean.getFormat_info(), Classify.CaiDanItemBean.FormatInfoBean.class);
            Classify.CaiDanItemBean.FormatRequireBean formatRequireBean = JSON.parseObject(dianDanMenuBean.getFormat_require(), Classify.CaiDanItemBean.FormatRequireBean.class);
            caiDanItemBean.setFormat_info(formatInfoBeanList);
            caiDanItemBean.setFormat_require(formatRequireBean);
            // The parent id is the owning category's id; the scroll listener matches on it to
            // select the category.
            caiDanItemBean.setClassifyId_parent(classifyId);
            caiDanItemBean.setNeed_weight(dianDanMenuBean.getNeed_weight());
            caiDanItemBeanList.add(caiDanItemBean);
        }
        return caiDanItemBeanList;
    }

    /**
     * The menu field is a JSON object whose keys are mapped to arrays of menu entries; each value
     * is turned back into text and parsed as a DianDanMenuBean list.
     */
    private HashMap<String, List<DianDanMenuBean>> parseJsonString(String json) {
        HashMap<String, List<DianDanMenuBean>> listHashMap = new HashMap<>();
        LinkedHashMap<String, Object> jsonMap;
        jsonMap = JSON.parseObject(json, new TypeReference<LinkedHashMap<String, Object>>() {
        });

        for (Map.Entry<String, Object> entry : jsonMap.entrySet()) {
            List<DianDanMenuBean> listItem = JSON.parseArray(entry.getValue().toString(), DianDanMenuBean.class);
            listHashMap.put(entry.getKey(), listItem);
        }
        return listHashMap;
    }


}
