/*
 * Shows the shop's featured goods and opens JingXuanChooseGoodActivity to add more. ListAsync
 * loads the list on every onResume, so after the chooser adds goods and finishes, this list is
 * fetched again. Three steps share the loaded bean: panDuanSize chooses between the list and the
 * empty view lin3, a new adapter displays it, and the add button passes it to the chooser, which
 * reads it to see what is already featured.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.fenroren.selraro.R;

import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.activity.adapter.JingXuanGoodsRecycleViewAdapter;
import selraro.npay.com.tunionbase.activity.bean.JingXuanListBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;

public class JingXuanGoodsActivity extends BaseActivity {
    @BindView(R.id.goods_recycleView)
    RecyclerView goods_recycleView;
    JingXuanGoodsRecycleViewAdapter jingXuanGoodsRecycleViewAdapter;
    /**
     * The latest parsed list; it is null until the first load succeeds, and null again whenever
     * JsonUtils.parseObject returns null.
     */
    JingXuanListBean bean;
    @BindView(R.id.lin3)
    LinearLayout lin3;
    @Override
    public int setLayout() {
        return R.layout.activity_jingxuan_goods;
    }

    @Override
    public void initView() {
        titletext.setText("精选商品");
        tv_left.setVisibility(View.VISIBLE);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("添加");
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The chooser reads bean.getData() as soon as it starts, so it is not opened until
                // a list has loaded.
                if (null == bean) {
                    T.showShort(context,"请求数据中..");
                } else {
                    Intent intent = new Intent(JingXuanGoodsActivity.this, JingXuanChooseGoodActivity.class);
                    // Sent as a Serializable extra; the chooser reads it back with
                    // getSerializableExtra.
                    intent.putExtra("bean", bean);
                    startActivity(intent);
                }
            }
        });
        goods_recycleView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first show and on each return, so the list is reloaded every time.
        new ListAsync(this).execute();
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
     * bean must not be null here, and ListAsync only calls this after checking that. For example,
     * zero items shows lin3 and hides the list; any other count does the reverse.
     */
    public void panDuanSize(){
        if (bean.getData().size() == 0){
            lin3.setVisibility(View.VISIBLE);
            goods_recycleView.setVisibility(View.GONE);
        }else {
            lin3.setVisibility(View.GONE);
            goods_recycleView.setVisibility(View.VISIBLE);
        }
    }

    class ListAsync extends BaseAsyncTask {
        public ListAsync(Activity context) {
            super(context);
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("shopId", BaseApplication.shopID);
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=merchantAdd/FeaturedList", httpArgs, context);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            if (!result.equals("")) {
                bean = JsonUtils.parseObject(context, result, JingXuanListBean.class);
                if (bean != null) {
                    //菜数量不同隐藏显示
                    panDuanSize();
                    // A new adapter is built on each load rather than updating the old one.
                    jingXuanGoodsRecycleViewAdapter = new JingXuanGoodsRecycleViewAdapter(JingXuanGoodsActivity.this, bean);
                    goods_recycleView.setAdapter(jingXuanGoodsRecycleViewAdapter);
                } else {
                    L.e("数据为空");
                }
            }
        }
    }

}
