/*
 * Lets the user pick a coupon from a list fetched from the server, then forwards it to
 * FaSongXiangQingActivity inside the QunFaBean that the caller passed in. initView reads that bean
 * from the "bean" extra and sets up the list. Each onResume starts FirstAsync, which posts a
 * signed request and, when the response parses, replaces the list contents. The title-bar right
 * button checks that some item is marked clicked, stamps the bean with type "youhuiquan" and the
 * chosen coupon, and starts the next screen with it.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.fenroren.selraro.R;

import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.activity.adapter.XuanZeYouHuiQuanActivityAdapter;
import selraro.npay.com.tunionbase.activity.bean.QunFaBean;
import selraro.npay.com.tunionbase.activity.bean.YouHuiQuanBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.SPUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;

public class XuanZeYouHuiQuanActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {
    /**
     * Assigned inside setRecyclerView; both the confirm handler and FirstAsync.AfterTask read it.
     */
    XuanZeYouHuiQuanActivityAdapter adapter;
    @BindView(R.id.sure_btn)
    Button sure_btn;
    /**
     * Comes from the caller's "bean" extra and is changed in place (type and coupon) before being
     * passed on.
     */
    QunFaBean qunFaBean;

    @OnClick(R.id.sure_btn)
    void fasongbtn(){

    }

    @Override
    public int setLayout() {
        return R.layout.activity_xuanzeyouhuiquan;
    }

    @Override
    public void initView() {
        titletext.setText("选择优惠券");

        tv_left.setVisibility(View.VISIBLE);
        tv_right.setText("确定");
        tv_right.setTextColor(getResources().getColor(R.color.tab_yellow));
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setCompoundDrawables(null,null,null,null);
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This first pass only tests whether anything is selected, so an empty or
                // unselected list shows the toast and stays on this screen.
                Boolean haveClick=false;
                for (YouHuiQuanBean.DataBean dataBean:adapter.getAllData()){
                    if (dataBean.getClicked()){
                        haveClick=true;
                        break;
                    }
                }
                if (!haveClick){
                    T.showLong(context,"请选择优惠券");
                }else {
                    Intent in=new Intent(XuanZeYouHuiQuanActivity.this, FaSongXiangQingActivity.class);
                    qunFaBean.setType("youhuiquan");
                    // Each match overwrites the coupon, so if two items are marked clicked, the
                    // later one in adapter order is sent.
                    for (YouHuiQuanBean.DataBean dataBean:adapter.getAllData()){
                        if (dataBean.getClicked()){
                            qunFaBean.setYouHuiQuanBean(dataBean);
                        }
                    }
                    // The same qunFaBean object is reused, so pressing confirm again overwrites
                    // its type and coupon before sending it again.
                    in.putExtra("bean",qunFaBean);
                    startActivity(in);
                }
            }
        });
        // The listener above reads qunFaBean only when clicked, so assigning it after the listener
        // is set up still works.
        qunFaBean = (QunFaBean) getIntent().getSerializableExtra("bean");
        setRecyclerView();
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

    private EasyRecyclerView recyclerView;

    private void setRecyclerView() {
        recyclerView = (EasyRecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is created and assigned inline; setAdapterWithProgress shows the library's
        // progress view until data is added.
        recyclerView.setAdapterWithProgress(adapter = new XuanZeYouHuiQuanActivityAdapter(this));
        // Tapping the error layout calls resumeMore on the adapter.
        adapter.setError(R.layout.easy_recycle_view_error).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.resumeMore();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new task runs on every resume, so returning from the next screen reloads the list, and
        // AfterTask's clear drops the items that carried the earlier selection.
        new FirstAsync(this).execute();
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    class FirstAsync extends BaseAsyncTask {

        public FirstAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            // The request carries bossId (the stored "user_id", or an empty string when none is
            // stored) and overTime "0". The sign is computed over these and is put in only
            // afterwards, so it is not part of its own input.
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("bossId", SPUtils.getString(XuanZeYouHuiQuanActivity.this.context, "user_id", ""));
            httpArgs.put("overTime","0");
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            // Runs in the task's doInTask step and returns the raw response string, which is
            // passed on to AfterTask.
            String result = HttpsUtils.postAsyn("?r=merchant/CouponList", httpArgs, getApplicationContext());
            L.e(result);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            // If parsing yields null, the list is left as it was.
            YouHuiQuanBean bean= JsonUtils.parseObject(XuanZeYouHuiQuanActivity.this.context,result,YouHuiQuanBean.class);
            if (bean!=null){
                // Clearing before addAll replaces the list instead of appending a duplicate copy
                // on each resume.
                adapter.clear();
                adapter.addAll(bean.getData());
            }
        }
    }
}
