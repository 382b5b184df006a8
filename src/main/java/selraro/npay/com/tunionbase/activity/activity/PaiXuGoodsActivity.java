/*
 * Lets the user reorder the goods of one store menu by dragging, then sends the new order to the
 * server. The data bean comes in through the intent extra "bean" and feeds a RecyclerView adapter.
 * An ItemTouchHelper performs the drags, and the adapter's drag-start callback triggers them.
 * Tapping the right title button builds a JSON array of goods ids with 1-based positions in the
 * adapter's current order and posts it through PaiXuAsync. On a parsed reply the activity returns
 * the bean with RESULT_OK and finishes.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import butterknife.BindView;

import com.fenroren.selraro.R;

import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.activity.adapter.PaiXuGoodsRecycleViewAdapter;
import selraro.npay.com.tunionbase.activity.bean.StoreManagementServiceBean;
import selraro.npay.com.tunionbase.mainfragment.helper.MyItemTouchCallback;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseBean;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;

/**
 * @说明: 菜谱拖拽排序
 */

public class PaiXuGoodsActivity extends BaseActivity implements MyItemTouchCallback.OnDragListener {
    @BindView(R.id.goods_recycleView)
    RecyclerView goods_recycleView;
    PaiXuGoodsRecycleViewAdapter paiXuGoodsRecycleViewAdapter;
    /**
     * Kept as a field because the adapter's drag-start callback calls startDrag on it later.
     */
    private ItemTouchHelper itemTouchHelper;
    /**
     * This holds the same object passed in through the intent and handed back in the result on
     * success.
     */
    StoreManagementServiceBean.DataBean bean;

    @Override
    public int setLayout() {
        return R.layout.activity_paixu_goods;
    }

    @Override
    public void initView() {
        setTitle("排序");
        tv_left.setVisibility(View.VISIBLE);
        // If the extra is absent, this is null and the adapter is built with null.
        bean= (StoreManagementServiceBean.DataBean) getIntent().getSerializableExtra("bean");
        goods_recycleView.setLayoutManager(new LinearLayoutManager(this));
        paiXuGoodsRecycleViewAdapter = new PaiXuGoodsRecycleViewAdapter(this,bean);
        goods_recycleView.setAdapter(paiXuGoodsRecycleViewAdapter);

        // setOnDragListener returns the callback itself, which is why it can be passed straight to
        // ItemTouchHelper. Its onFinishDrag is empty here.
        itemTouchHelper = new ItemTouchHelper(new MyItemTouchCallback(paiXuGoodsRecycleViewAdapter).setOnDragListener(this));
        itemTouchHelper.attachToRecyclerView(goods_recycleView);
        // Drags are started explicitly from the adapter's callback, so the adapter decides which
        // touch on a row begins a drag.
        paiXuGoodsRecycleViewAdapter.setmDragStartListener(new PaiXuGoodsRecycleViewAdapter.OnDragStartListener() {
            @Override
            public void onDragStarted(RecyclerView.ViewHolder viewHolder) {
                itemTouchHelper.startDrag(viewHolder);
            }
        });
        tv_right.setText("确定");
        tv_right.setTextColor(getResources().getColor(R.color.tab_yellow));
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds the request body by hand from the adapter's current list. For ids 12 then
                // 7 it yields
                // {"data":[{"menuId":12,"menuQueue":"1"},{"menuId":7,"menuQueue":"2"}]}, with
                // menuId unquoted and menuQueue a quoted string. An empty list gives {"data":[]}.
                StringBuilder sb = new StringBuilder();
                sb.append("{\"data\":[");
                for (int i=0;i<paiXuGoodsRecycleViewAdapter.getDataBean().getGoodsItemList().size();i++){
                    // Only the last element omits the trailing comma, which keeps the array valid
                    // JSON.
                    if (i==paiXuGoodsRecycleViewAdapter.getDataBean().getGoodsItemList().size()-1){
                        sb.append("{\"menuId\":"+paiXuGoodsRecycleViewAdapter.getDataBean().getGoodsItemList().get(i).getGoods_id()+"" +
                                ",\"menuQueue\":\""+(i+1)+"\"}");
                    }else {
                        sb.append("{\"menuId\":"+paiXuGoodsRecycleViewAdapter.getDataBean().getGoodsItemList().get(i).getGoods_id()+"" +
                                ",\"menuQueue\":\""+(i+1)+"\"},");
                    }
                }
                sb.append("]}");
                L.e(sb.toString());
                // The JSON string becomes params[0] of doInTask.
                new PaiXuAsync(PaiXuGoodsActivity.this).execute(sb.toString());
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
     * Nothing is sent when a drag ends; the order reaches the server only when the confirm button
     * is tapped.
     */
    @Override
    public void onFinishDrag() {

    }
    /**
     * An inner class that sends the reordered list and handles the reply, using the enclosing
     * activity's context and bean.
     */
    class PaiXuAsync extends BaseAsyncTask {

        public PaiXuAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String... params) {
            String result = null;
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("menuQ",params[0]);
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            result = HttpsUtils.postAsyn("?r=merchant/MenuQueue",httpArgs, getApplicationContext());
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (!result.equals("")) {
                BaseBean beann= JsonUtils.parseObject(PaiXuGoodsActivity.this.context, result, BaseBean.class);
                // Any reply that parses to a BaseBean counts as success. Its fields are not
                // inspected.
                if (beann!=null){
                    T.showShort(PaiXuGoodsActivity.this.context,"排序成功");
                    Intent in=new Intent();
                    // The result carries the bean field received at start, under the same "bean"
                    // key.
                    in.putExtra("bean",bean);
                    setResult(Activity.RESULT_OK, in); //系统常量， 表示处理成功
                    finish();
                }else{
                    L.e("数据为空");
                }
            }
        }
    }
}
