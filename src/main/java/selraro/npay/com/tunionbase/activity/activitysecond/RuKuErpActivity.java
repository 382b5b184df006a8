/*
 * Stock-in screen: the left list shows ERP categories and the right list shows the goods of the
 * selected category. Each onResume calls flush, which posts a signed erp/itemlist request. Its
 * AfterTask drops the first category, then creates the category adapter on the first load or
 * updates it on later loads. It then calls changeGoodsList, which builds the goods adapter for the
 * category at the static index RuKuERPFenLeiRecycleViewAdapter.whickPositionIsCheck. That index
 * and the adapter's static isEdit flag are shared across instances, so onDestroy resets both. The
 * search icon opens RuKuErpSearchActivity.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.fenroren.selraro.R;

import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.activity.adapter.RuKuERPFenLeiRecycleViewAdapter;
import selraro.npay.com.tunionbase.activity.adapter.RuKuERPGoodsRecycleViewAdapter;
import selraro.npay.com.tunionbase.activity.bean.ERPBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;

public class RuKuErpActivity extends BaseActivity {
    @BindView(R.id.fenlei_recycleView)
    RecyclerView fenleiRecycleView;
    @BindView(R.id.left_frame)
    View leftFrame;
    @BindView(R.id.right_frame)
    View rightFrame;
    @BindView(R.id.goods_recycleView)
    RecyclerView goodsRecycleView;
    RuKuERPFenLeiRecycleViewAdapter fenLeiRecycleViewAdapter;
    RuKuERPGoodsRecycleViewAdapter goodsRecycleViewAdapter;
    /**
     * Null until the first usable response; that null check decides whether the category adapter
     * is created or updated.
     */
    public ERPBean bean;

    @Override
    public int setLayout() {
        return R.layout.activity_ruku_erp;
    }

    @Override
    public void initView() {
        titletext.setText("入库");
        tv_left.setVisibility(View.VISIBLE);
        // Only the category list is marked fixed-size; the goods list gets a new adapter on each
        // load.
        fenleiRecycleView.setHasFixedSize(true);
        fenleiRecycleView.setLayoutManager(new LinearLayoutManager(this));
        goodsRecycleView.setLayoutManager(new LinearLayoutManager(this));

        // The search icon is looked up directly rather than bound, since the binding class covers
        // only the four fields above.
        ImageView img_right = (ImageView) findViewById(R.id.img_right);
        img_right.setVisibility(View.VISIBLE);
        img_right.setImageResource(R.mipmap.search);

        img_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent inn = new Intent(RuKuErpActivity.this, RuKuErpSearchActivity.class);
                startActivity(inn);
            }
        });

    }

    /**
     * Called from onResume, so coming back from the search screen reloads the lists.
     */
    private void flush() {
        new FirstAsync(this).execute();
    }


    @Override
    public void setClick() {

    }

    @Override
    public void requestOnce() {

    }

    /**
     * Left empty; loading runs through onResume and flush instead.
     */
    @Override
    public void refreshAlways() {


    }

    @Override
    public void requestAlways() {

    }

    class FirstAsync extends BaseAsyncTask {
        public FirstAsync(Activity context) {
            super(context);
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("shopId", BaseApplication.shopID);
            // The signature covers only shopId and is added after being computed.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=erp/itemlist", httpArgs, getApplicationContext());
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (!result.equals("")) {
                ERPBean newBean = JsonUtils.parseObject(context, result, ERPBean.class);
                // A response with no data keeps the previous bean and adapters.
                if (newBean != null && newBean.getData() != null) {
                    try {
                        // Drops the first category of every response. A failure here is ignored,
                        // so an empty list still reaches the adapter code.
                        newBean.getData().remove(0);
                    } catch (Exception e) {

                    }
                    if (bean != null) {//当就bean不为空时，就用新的bean刷新原来的adapter
                        bean = newBean;
                        fenLeiRecycleViewAdapter.setErpBean(bean);
                        fenLeiRecycleViewAdapter.notifyDataSetChanged();
                    } else {
                        bean = newBean;
                        fenLeiRecycleViewAdapter = new RuKuERPFenLeiRecycleViewAdapter(RuKuErpActivity.this, bean);
                        // The adapter is also given the bean through setErpBean, on top of the
                        // constructor argument.
                        fenLeiRecycleViewAdapter.setErpBean(bean);
                        fenleiRecycleView.setAdapter(fenLeiRecycleViewAdapter);
                    }
                    // Runs on both the first-load and the update path, so the goods list always
                    // follows the newest bean.
                    changeGoodsList();
                } else {
                    L.e("数据为空");
                }
            }
        }
    }

    public void changeGoodsList() {//改变右侧的物品列表
        if (bean.getData().size() > 0) {//当物品列表长度大于0时，才加载adapter
            // Uses the category selected in the left adapter. For example, with index 2 this shows
            // the third category left after the first one was dropped. A new goods adapter is
            // built on each call.
            goodsRecycleViewAdapter = new RuKuERPGoodsRecycleViewAdapter(RuKuErpActivity.this, bean.getData().get(RuKuERPFenLeiRecycleViewAdapter.whickPositionIsCheck));
            goodsRecycleView.setAdapter(goodsRecycleViewAdapter);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first start as well as on every return, so the lists are fetched each time
        // the screen becomes visible.
        flush();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Static fields outlive this activity, so they are reset here; the next time the screen
        // opens, it starts at the first category with isEdit off.
        RuKuERPFenLeiRecycleViewAdapter.isEdit = false;
        RuKuERPFenLeiRecycleViewAdapter.whickPositionIsCheck = 0;
    }
}
