/*
 * Loads the shop's Meituan menu through a signed POST each time the screen resumes, and shows it
 * as a category list beside a list of the selected category's dish SKUs. On the first successful
 * load, chuliBean regroups the server's dishes by category name into the field bean, both lists
 * are wired up, and the first category is selected. Later loads do not rebuild bean; they only
 * copy each SKU's hmname onto the matching grouped item by dishSkuId and refresh the goods list.
 * After either path, the SKUs whose hmname is empty are counted and the count is shown in
 * weiguanlian_tv. Clicking a category marks it as clicked and swaps in a new goods adapter for
 * that category.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.fenroren.selraro.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.activity.adapter.MeiTuanFenLeiRecycleViewAdapter;
import selraro.npay.com.tunionbase.activity.adapter.MeiTuanXuanGoodsRecycleViewAdapter;
import selraro.npay.com.tunionbase.activity.bean.MeiTuanFenLeiGoodsBean;
import selraro.npay.com.tunionbase.activity.bean.MeiTuanGoodsBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseBean;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;

public class MeiTuanChooseGoodActivity extends BaseActivity {
    @BindView(R.id.fenlei_recycleView)
    RecyclerView fenleiRecycleView;
    MeiTuanFenLeiRecycleViewAdapter fenLeiRecycleViewAdapter;
    /**
     * Grouped model built once by chuliBean. Once it is non-null, later loads take the merge
     * branch. Both adapters read their items from it.
     */
    MeiTuanFenLeiGoodsBean bean;

    /**
     * Index of the selected category, written by the category click listener.
     */
    int fenLeiListPosition = 0;

    /**
     * Replaced by a new adapter on each category click, and null until the first click.
     */
    MeiTuanXuanGoodsRecycleViewAdapter goodsRecycleViewAdapter;
    @BindView(R.id.goods_recycleView)
    RecyclerView goodsRecycleView;
    @BindView(R.id.weiguanlian_tv)
    TextView weiguanlian_tv;

    @Override
    public int setLayout() {
        return R.layout.activity_meituan_choose_good;
    }

    @Override
    public void initView() {
        titletext.setText("关联商品");
        tv_left.setVisibility(View.VISIBLE);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume brings bindings changed on another screen back into this list
        // through the merge branch.
        flush();
    }

    public void flush() {
        new FirstAsync(this).execute();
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
     * Fetches the Meituan menu for BaseApplication.shopID, then either builds the grouped model or
     * merges into it.
     */
    class FirstAsync extends BaseAsyncTask {
        public FirstAsync(Activity context) {
            super(context);
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> map = HttpsUtils.getNewHashMap();
            map.put("shopId", BaseApplication.shopID);
            // The sign is computed over the map before "sign" is added, so it covers only the
            // entries already put, here just shopId.
            String sign = MD5Utils.getVerify(map);
            map.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=meituan/menuget", map,
                    getApplicationContext());
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);

            // An empty response skips everything below, so the lists and the unbound count keep
            // their previous state.
            if (!result.equals("")) {

                MeiTuanGoodsBean goodsBeans = JsonUtils.parseObject(MeiTuanChooseGoodActivity.this.context, result, MeiTuanGoodsBean.class);

                if (goodsBeans != null) {

                    // First successful load: build the grouped model, then the layout managers and
                    // the category adapter, in that order.
                    if (bean == null) {

                        chuliBean(goodsBeans);

                        fenleiRecycleView.setHasFixedSize(true);
                        fenleiRecycleView.setLayoutManager(new LinearLayoutManager(MeiTuanChooseGoodActivity.this.context));
                        goodsRecycleView.setLayoutManager(new LinearLayoutManager(MeiTuanChooseGoodActivity.this));
                        setfenLeiRecycleViewAdapter();
                        // Selecting index 0 runs the click listener, which marks the first
                        // category and fills the goods list right away; this needs the adapter and
                        // listener set on the line before.
                        fenLeiRecycleViewAdapter.performClick(0);
                    } else {
                        //已经有bean了就每次查看是否有未绑定的菜品

                        for (MeiTuanGoodsBean.DataBean.MeituanResultBean.DataBean2 dataBean2 : goodsBeans.getData().getMeituanResult().getData()) {
                            // Only hmname is updated here. SKUs or categories that are new on the
                            // server are not added to bean. Every server SKU is compared with
                            // every grouped item, so 3 SKUs against 3 items makes 9 comparisons.
                            for (MeiTuanGoodsBean.DataBean.MeituanResultBean.DataBean2.WaiMaiDishSkuBasesBean waiMaiDishSkuBasesBean : dataBean2.getWaiMaiDishSkuBases()) {
                                for (MeiTuanFenLeiGoodsBean.DataBean dataBean : bean.getData()) {
                                    for (MeiTuanFenLeiGoodsBean.DataBean.GoodsItemListBean goodsItemListBean : dataBean.getGoodsItemList()) {
                                        if (waiMaiDishSkuBasesBean.getDishSkuId().equals(goodsItemListBean.getDishSkuId())) {
                                            goodsItemListBean.setHmname(waiMaiDishSkuBasesBean.getHmname());
                                        }
                                    }
                                }
                            }
                        }
                        // Notifying the existing adapter keeps the category that is shown now,
                        // rather than jumping back to the first one.
                        if (goodsRecycleViewAdapter != null) {
                            goodsRecycleViewAdapter.notifyDataSetChanged();
                        }
                    }

                    // Counts items with an empty hmname across all categories. For example, hmname
                    // values "", "A" and "" give 2 and the text "2个菜品未关联". getHmname must return
                    // non-null for isEmpty to work.
                    int count = 0;
                    for (MeiTuanFenLeiGoodsBean.DataBean dataBean : bean.getData()) {
                        for (MeiTuanFenLeiGoodsBean.DataBean.GoodsItemListBean goodsItemListBean : dataBean.getGoodsItemList()) {
                            if (goodsItemListBean.getHmname().isEmpty()) {
                                count++;
                            }
                        }
                    }
                    weiguanlian_tv.setText(count + "个菜品未关联");

                } else {
                    L.e("数据为空");

                }
            }
        }
    }

    class AddAsync extends BaseAsyncTask {
        public AddAsync(Activity context) {
            super(context);
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> map = HttpsUtils.getNewHashMap();
            map.put("shopId", BaseApplication.shopID);
            map.put("menuIdsStr", params[0]);
            String sign = MD5Utils.getVerify(map);
            map.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=merchantAdd/FeaturedAdd", map,
                    MeiTuanChooseGoodActivity.this.context);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            if (!result.equals("")) {
                BaseBean bean = JsonUtils.parseObject(MeiTuanChooseGoodActivity.this.context, result, BaseBean.class);
                if (bean != null) {
                    finish();
                } else {
                    L.e("数据为空");
                }
            }
        }
    }

    private void setfenLeiRecycleViewAdapter() {

        // The category adapter gets the whole grouped bean; it shares the same DataBean objects
        // whose click flags are changed in invalidateFenLeiRecycleViewAdapter.
        fenLeiRecycleViewAdapter = new MeiTuanFenLeiRecycleViewAdapter(MeiTuanChooseGoodActivity.this, bean);
        fenleiRecycleView.setAdapter(fenLeiRecycleViewAdapter);
        fenLeiRecycleViewAdapter.setOnItemClickListener(new MeiTuanFenLeiRecycleViewAdapter.ItemClickListener() {
            @Override
            public void onItemClickListener(int position) {
                // The flags are re-marked first, then the goods list is rebuilt for the same
                // position.
                fenLeiListPosition = position;
                invalidateFenLeiRecycleViewAdapter(position);
                setGoodsRecycleViewAdapter(position);
            }
        });

    }


    private void setGoodsRecycleViewAdapter(int position) {


        // A position at or past the category count is ignored, and the previous goods adapter
        // stays in place.
        if (bean.getData().size() > position) {

            // The adapter gets a single category's DataBean, so switching categories always needs
            // a new adapter.
            goodsRecycleViewAdapter = new MeiTuanXuanGoodsRecycleViewAdapter(MeiTuanChooseGoodActivity.this, bean.getData().get(position));
            goodsRecycleView.setAdapter(goodsRecycleViewAdapter);

        }
    }

    private void invalidateFenLeiRecycleViewAdapter(int position) {
        //这里就是先标记所有的false之后再标记这里的true ,然后notifDataSetChange
        for (MeiTuanFenLeiGoodsBean.DataBean dataBean : bean.getData()) {
            // Every flag is cleared first, so at most one category is marked clicked.
            dataBean.setFenlei_isClick(false);
        }
        try {
            // An out-of-range position throws here. The return then skips notifyDataSetChanged, so
            // the flags are all false but the list is not redrawn.
            bean.getData().get(position).setFenlei_isClick(true);
        } catch (Exception e) {
            L.e("这里数组是空的");
            return;
        }
        fenLeiRecycleViewAdapter.notifyDataSetChanged();

    }

    private void chuliBean(MeiTuanGoodsBean goodsBeans) {


        // Discards any earlier grouping; this runs only while bean is null.
        bean = new MeiTuanFenLeiGoodsBean();
        bean.setData(new ArrayList<>());
        for (MeiTuanGoodsBean.DataBean.MeituanResultBean.DataBean2 dataBean2 : goodsBeans.getData().getMeituanResult().getData()) {

            boolean havaGotFenLei = false;

            // Linear search for a category with the same name. Dishes in the same category are
            // merged into one entry. For example, dish A in "x", dish B in "y" and dish C in "x"
            // give two categories: "x" holds A's SKUs and then C's, and "y" holds B's.
            for (MeiTuanFenLeiGoodsBean.DataBean dataBean1 : bean.getData()) {
                //分类有没有出现过
                if (dataBean1.getCategoryName().equals(dataBean2.getCategoryName())) {
                    //这个分类已经出现过
                    havaGotFenLei = true;

                    for (MeiTuanGoodsBean.DataBean.MeituanResultBean.DataBean2.WaiMaiDishSkuBasesBean waiMaiDishSkuBasesBean : dataBean2.getWaiMaiDishSkuBases()) {

                        // Each SKU becomes its own item and carries its parent dish's dishId.
                        MeiTuanFenLeiGoodsBean.DataBean.GoodsItemListBean listBean = new MeiTuanFenLeiGoodsBean.DataBean.GoodsItemListBean();
                        listBean.setDishId(dataBean2.getDishId());
                        listBean.setDishSkuId(waiMaiDishSkuBasesBean.getDishSkuId());
                        listBean.setDishSkuName(waiMaiDishSkuBasesBean.getDishSkuName());
                        listBean.seteDishSkuCode(waiMaiDishSkuBasesBean.geteDishSkuCode());
                        listBean.setSpec(waiMaiDishSkuBasesBean.getSpec());
                        listBean.setHmname(waiMaiDishSkuBasesBean.getHmname());
                        dataBean1.getGoodsItemList().add(listBean);
                    }
                }
            }

            //这个分类没有出现过
            if (!havaGotFenLei) {

                // A first-seen category is appended, so categories keep the server's
                // first-appearance order and start unclicked.
                MeiTuanFenLeiGoodsBean.DataBean dataBean = new MeiTuanFenLeiGoodsBean.DataBean();
                dataBean.setCategoryName(dataBean2.getCategoryName());
                dataBean.setFenlei_isClick(false);
                dataBean.setGoodsItemList(new ArrayList<>());
                //分类没有出现过就再添加好这第一分类并且装商品
                for (MeiTuanGoodsBean.DataBean.MeituanResultBean.DataBean2.WaiMaiDishSkuBasesBean waiMaiDishSkuBasesBean : dataBean2.getWaiMaiDishSkuBases()) {

                    MeiTuanFenLeiGoodsBean.DataBean.GoodsItemListBean listBean = new MeiTuanFenLeiGoodsBean.DataBean.GoodsItemListBean();
                    listBean.setDishId(dataBean2.getDishId());
                    listBean.setDishSkuId(waiMaiDishSkuBasesBean.getDishSkuId());
                    listBean.setDishSkuName(waiMaiDishSkuBasesBean.getDishSkuName());
                    listBean.seteDishSkuCode(waiMaiDishSkuBasesBean.geteDishSkuCode());
                    listBean.setSpec(waiMaiDishSkuBasesBean.getSpec());
                    listBean.setHmname(waiMaiDishSkuBasesBean.getHmname());
                    dataBean.getGoodsItemList().add(listBean);
                }

                bean.getData().add(dataBean);
            }
        }

        // Logs the grouped model as JSON.
        L.e("解析后--" + JSON.toJSONString(bean));
    }
}
