/*
 * Lets the user pick goods, one category at a time, to add to the shop's featured list, then sends
 * them in one request. initView empties the static selection sets in
 * JingXuanXuanGoodsRecycleViewAdapter, seeds oldChooseGoods with the ids in the passed bean and
 * starts FirstAsync. FirstAsync loads the shop's categories, builds the category list and selects
 * the first one. Each category click replaces the goods adapter with one for that category. The
 * confirm button joins every chosen id and posts them with AddAsync, which closes the screen once
 * the response parses.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.fenroren.selraro.R;

import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.activity.adapter.JingXuanFenLeiRecycleViewAdapter;
import selraro.npay.com.tunionbase.activity.adapter.JingXuanXuanGoodsRecycleViewAdapter;
import selraro.npay.com.tunionbase.activity.bean.JingXuanListBean;
import selraro.npay.com.tunionbase.activity.bean.StoreManagementServiceBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseBean;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;

public class JingXuanChooseGoodActivity extends BaseActivity {

    @BindView(R.id.fenlei_recycleView)
    RecyclerView fenleiRecycleView;
    @BindView(R.id.goods_recycleView)
    RecyclerView goodsRecycleView;
    /**
     * Filled by FirstAsync; bean.getData().get(position) feeds both the category row at that
     * position and its goods list, and each entry carries the fenlei_isClick mark.
     */
    StoreManagementServiceBean bean;
    JingXuanFenLeiRecycleViewAdapter fenLeiRecycleViewAdapter;
    JingXuanXuanGoodsRecycleViewAdapter goodsRecycleViewAdapter;
    int fenLeiListPosition = 0;
    JingXuanListBean jingXuanListBean;
    @Override
    public int setLayout() {
        return R.layout.activity_jingxuan_choose_good;
    }

    @Override
    public void initView() {
        titletext.setText("店铺");
        // The second setText replaces the first, so the title shows the shop name.
        titletext.setText(BaseApplication.shopName);
        tv_left.setVisibility(View.VISIBLE);
        tv_left.setCompoundDrawables(null, null, null, null);
        tv_left.setText("取消");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("确定");
        tv_right.setTextColor(getResources().getColor(R.color.tab_yellow));
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StringBuilder sb = new StringBuilder();
                // chooseGoods is static, so it keeps picks from every category even though each
                // category click builds a new goods adapter.
                for (String s : JingXuanXuanGoodsRecycleViewAdapter.chooseGoods) {
                    // Only the first id goes in without a comma; for example, picks "5" and "9"
                    // give "5,9".
                    if (sb.toString().isEmpty()) {
                        sb.append(s);
                    } else {
                        sb.append("," + s);
                    }
                }
                // If nothing is chosen, no request is sent and only a toast is shown.
                if (sb.toString().isEmpty()) {
                    T.showShort(context,"请选择菜品");
                } else {
                    new AddAsync(JingXuanChooseGoodActivity.this).execute(sb.toString());
                }

            }
        });
        // Both collections are static and outlive earlier visits, so they are emptied before this
        // screen fills them again.
        JingXuanXuanGoodsRecycleViewAdapter.chooseGoods.clear();
        JingXuanXuanGoodsRecycleViewAdapter.oldChooseGoods.clear();
        jingXuanListBean = (JingXuanListBean) getIntent().getSerializableExtra("bean");
        // The intent must carry a "bean" extra; JingXuanGoodsActivity only starts this screen
        // after its list has loaded. Its ids go into oldChooseGoods, a static field of the goods
        // adapter.
        for (JingXuanListBean.DataBean item : jingXuanListBean.getData()) {
            JingXuanXuanGoodsRecycleViewAdapter.oldChooseGoods.add(item.getId());
        }
        new FirstAsync(this).execute();
    }

    private void setfenLeiRecycleViewAdapter() {
        fenleiRecycleView.setAdapter(fenLeiRecycleViewAdapter = new JingXuanFenLeiRecycleViewAdapter(this, bean));
        fenLeiRecycleViewAdapter.setOnItemClickListener(new JingXuanFenLeiRecycleViewAdapter.ItemClickListener() {
            @Override
            public void onItemClickListener(int position) {
                fenLeiListPosition = position;
                // The clicked row is marked first, then the goods list is rebuilt for the same
                // position.
                invalidateFenLeiRecycleViewAdapter(position);
                setGoodsRecycleViewAdapter(position);
            }
        });
    }

    private void setGoodsRecycleViewAdapter(int position) {
        // A new adapter is made for each category; picks survive because they live in the static
        // chooseGoods.
        goodsRecycleViewAdapter = new JingXuanXuanGoodsRecycleViewAdapter(this, bean.getData().get(position));
        goodsRecycleView.setAdapter(goodsRecycleViewAdapter);
    }

    private void invalidateFenLeiRecycleViewAdapter(int position) {
        // All marks are cleared first, so only one category stays marked.
        for (StoreManagementServiceBean.DataBean dataBean : bean.getData()) {
            dataBean.setFenlei_isClick(false);
        }
        // A position outside the data stops here with a log and skips notifyDataSetChanged, so the
        // list is not redrawn.
        try {
            bean.getData().get(position).setFenlei_isClick(true);
        } catch (Exception e) {
            L.e("这里数组是空的");
            return;
        }
        fenLeiRecycleViewAdapter.notifyDataSetChanged();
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

    class AddAsync extends BaseAsyncTask {
        public AddAsync(Activity context) {
            super(context);
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("shopId", BaseApplication.shopID);
            // params[0] is the comma-joined id string built by the confirm button.
            httpArgs.put("menuIdsStr", params[0]);
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=merchantAdd/FeaturedAdd", httpArgs, context);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            if (!result.equals("")) {
                BaseBean bean = JsonUtils.parseObject(context, result, BaseBean.class);
                // Only a parsed response closes the screen; otherwise it stays open with the picks
                // kept.
                if (bean != null) {
                    JingXuanChooseGoodActivity.this.finish();

                } else {
                    L.e("数据为空");
                }
            }
        }
    }

    class FirstAsync extends BaseAsyncTask {
        public FirstAsync(Activity context) {
            super(context);
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("shopId", BaseApplication.shopID);
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            // Asks for the shop's index info, sending only shopId and its sign.
            String result = HttpsUtils.postAsyn("?r=merchant/IndexInfo", httpArgs, getApplicationContext());
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e("222");
            L.e(result);
            if (!result.equals("")) {
                bean = JsonUtils.parseObject(context, result, StoreManagementServiceBean.class);
                if (bean != null) {
                    // Every category starts unmarked; the click on row 0 below marks the first.
                    for (StoreManagementServiceBean.DataBean dataBean : bean.getData()) {
                        dataBean.setFenlei_isClick(false);
                    }
                    //分类列表
                    fenleiRecycleView.setHasFixedSize(true);
                    // Layout managers are set before any adapter, since a RecyclerView needs one
                    // to lay out rows.
                    fenleiRecycleView.setLayoutManager(new LinearLayoutManager(context));
                    //商品列表
                    goodsRecycleView.setLayoutManager(new LinearLayoutManager(JingXuanChooseGoodActivity.this));
                    setfenLeiRecycleViewAdapter();
                    // performClick needs the adapter and its item click listener, and the call
                    // above sets up both.
                    fenLeiRecycleViewAdapter.performClick(0);
                } else {
                    L.e("数据为空");
                }
            }
        }
    }
}
