/*
 * Lists the shop's set menus. Each onResume starts ListAsync, which posts the shop id and a sign
 * to menuset/getlist, parses the reply into a TaoCanListBean and puts a new adapter on the
 * RecyclerView; showOrGone then hides the list when the set list is empty. The right title-bar
 * button opens TaoCanAddActivity, and returning from it runs onResume again, which reloads the
 * list.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.fenroren.selraro.R;

import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.activity.adapter.TaoCanRecycleViewAdapter;
import selraro.npay.com.tunionbase.activity.bean.TaoCanListBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;

public class TaoCanActivity extends BaseActivity {

    @Override
    public int setLayout() {
        return R.layout.activity_taocan;
    }

    TaoCanRecycleViewAdapter taoCanRecycleViewAdapter;

    @BindView(R.id.goods_recycleView)
    RecyclerView goods_recycleView;

    @Override
    public void initView() {
        titletext.setText("套餐管理");
        tv_left.setVisibility(View.VISIBLE);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("添加");
        // Starts TaoCanAddActivity without expecting a result; the refresh comes from onResume on
        // return.
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TaoCanActivity.this, TaoCanAddActivity.class);
                startActivity(intent);
            }
        });

        // Only the layout manager is set here; the adapter arrives with the first ListAsync reply,
        // so the list is empty until then.
        goods_recycleView.setLayoutManager(new LinearLayoutManager(this));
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
     * Last parsed list reply, replaced on every load.
     */
    TaoCanListBean bean;

    class ListAsync extends BaseAsyncTask {
        public ListAsync(Activity activity) {
            super(activity);

        }

        @Override
        public String doInTask(String[] params) {


            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();

            // The shop id is the only argument besides sign.
            httpArgs.put("shopId", BaseApplication.shopID);


            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=menuset/getlist", httpArgs, TaoCanActivity.this.context);

            return result;
        }

        @Override
        public void AfterTask(String result) {
            // An empty reply or a null parse leaves the previous adapter and visibility in place.
            if (!result.equals("")) {
                bean = JsonUtils.parseObject(TaoCanActivity.this.context, result, TaoCanListBean.class);
                if (bean != null) {

                    // A new adapter on each load replaces the list rather than updating the old
                    // adapter.
                    taoCanRecycleViewAdapter = new TaoCanRecycleViewAdapter(TaoCanActivity.this, bean);
                    goods_recycleView.setAdapter(taoCanRecycleViewAdapter);
                    showOrGone();
                } else {
                    L.e("数据为空");
                }
            }
        }
    }

    /**
     * Loading here means the list is fetched on first show and again whenever the activity returns
     * to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        new ListAsync(TaoCanActivity.this).execute();
    }

    /**
     * Reads the count through the adapter's bean: zero entries hides the RecyclerView, one or more
     * shows it.
     */
    public void showOrGone(){
        if(taoCanRecycleViewAdapter.getDataBean().getData().getMenuSetList().size()<=0){
            goods_recycleView.setVisibility(View.GONE);
        }else{
            goods_recycleView.setVisibility(View.VISIBLE);
        }
    }

}
