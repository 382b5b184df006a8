/*
 * Loads the current shop's stock-warning items each time the screen resumes and shows them in a
 * list, or shows an empty layout when there are none. onResume calls flush, which runs FirstAsync.
 * Its doInTask posts the signed shop id to the item-list endpoint, and its AfterTask parses the
 * reply into the bean field and then calls changeGoodsList. The bean field is the only state
 * passed between the task and changeGoodsList, so changeGoodsList must only run after AfterTask
 * has assigned it.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.fenroren.selraro.R;

import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.activity.adapter.ERPGoodsYuJingRecycleViewAdapter;
import selraro.npay.com.tunionbase.activity.bean.ERPBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;

public class ErpYuJingActivity extends BaseActivity{

    @BindView(R.id.goods_recycleView)
    RecyclerView goodsRecycleView;
    /**
     * Not bound by the view binding; changeGoodsList creates a new adapter on each successful
     * load.
     */
    ERPGoodsYuJingRecycleViewAdapter goodsRecycleViewAdapter;
    @BindView(R.id.lin_empty)
    LinearLayout lin_empty;
    /**
     * Holds the last parsed reply. It stays null until the first FirstAsync finishes, and is
     * replaced on every reload.
     */
    public ERPBean bean;

    @Override
    public int setLayout() {
        return R.layout.activity_erp_yujing;
    }

    @Override
    public void initView() {
        titletext.setText("库存预警");
        tv_left.setVisibility(View.VISIBLE);
        // RecyclerView lays out no rows without a layout manager, so this is set here, before any
        // adapter is attached.
        goodsRecycleView.setLayoutManager(new LinearLayoutManager(this));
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

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the list whenever the user comes back to this
        // screen, not only when it is first created.
        flush();
    }

    /**
     * 网络请求
     */
    private void flush() {
        new FirstAsync(this).execute();
    }

    public void changeGoodsList()
    {
        // Only the first entry of data feeds the adapter. Each call replaces the previous adapter
        // rather than updating it.
        if(bean.getData().size()>0){
            goodsRecycleViewAdapter = new ERPGoodsYuJingRecycleViewAdapter(this,bean.getData().get(0));
            goodsRecycleView.setAdapter(goodsRecycleViewAdapter);
        }
    }
    class FirstAsync extends BaseAsyncTask {
        public FirstAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("shopId", BaseApplication.shopID);
            // The sign is computed over the arguments before "sign" itself is added, so the
            // signature never covers its own value.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=erp/itemlist", httpArgs, getApplicationContext());
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            // An empty reply skips every UI change, so whatever was shown before stays on screen.
            if (!result.equals("")) {
                bean = JsonUtils.parseObject(context,result, ERPBean.class);
                if (bean != null) {
                    //赋值
                    if(bean.getData().size()>0 && bean.getData().get(0).getItems().size()>0) {
                        // A reply counts as non-empty only if data has a first entry and that
                        // entry has at least one item. For example, data = [ {items: []} ] takes
                        // the empty-layout branch.
                        lin_empty.setVisibility(View.GONE);
                        goodsRecycleView.setVisibility(View.VISIBLE);
                        changeGoodsList();
                    }else{
                        lin_empty.setVisibility(View.VISIBLE);
                        goodsRecycleView.setVisibility(View.GONE);
                    }
                }else{
                    L.e("数据为空");
                }
            }
        }
    }
}
