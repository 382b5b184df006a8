/*
 * Shows a paged, pull-to-refresh list of item log records for the item whose id comes in the
 * starting Intent. The records come from the "erp/itemlog" endpoint with type "3". initView wires
 * the EasyRecyclerView and its adapter, then starts the first refresh. Refresh and load-more both
 * change the shared page counter and launch a FirstAsync task, which posts a signed request off
 * the main thread. AfterTask parses the reply into RuKuJiLuBean and passes it to setData, or rolls
 * the page back when parsing yields nothing.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.app.Activity;
import android.os.AsyncTask;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.fenroren.selraro.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.activity.adapter.JiSunAdapter;
import selraro.npay.com.tunionbase.activity.bean.RuKuJiLuBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;

public class JiSunJiLuActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {
    EasyRecyclerView recyclerView;
    JiSunAdapter adapter;
    /**
     * Zero-based page index. The task reads it when it is created, not when it runs in the
     * background.
     */
    private int page = 0;

    @Override
    public int setLayout() {
        return R.layout.activity_ruku_jilu;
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
    public void initView() {
        titletext.setText("记损记录");
        tv_left.setVisibility(View.VISIBLE);
        // This must run before onRefresh below, because onRefresh clears the adapter that
        // setRecyclerView creates.
        setRecyclerView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        onRefresh();
    }

    private void setRecyclerView() {
        recyclerView = (EasyRecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setAdapterWithProgress(adapter = new JiSunAdapter(JiSunJiLuActivity.this));
        View vi = LayoutInflater.from(this).inflate(R.layout.easy_recycle_view_empty, null);
        recyclerView.setEmptyView(vi);
        recyclerView.setRefreshListener(this);
        adapter.setMore(R.layout.easy_recycle_view_more, this);
        adapter.setNoMore(R.layout.easy_recycle_view_nomore);
        // Tapping the error view resumes load-more after thereIsNodata paused it; because page was
        // rolled back, the next load asks for the failed page again.
        adapter.setError(R.layout.easy_recycle_view_error).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.resumeMore();
            }
        });
    }

    /**
     * Appends one page of logs unless any incoming code already exists in the adapter; then the
     * whole page is dropped and an empty list is added instead. For example, existing codes {A, B}
     * and incoming {C, B} add nothing, not even C. The check compares every incoming log against
     * every shown one.
     */
    private void setData(RuKuJiLuBean bean) {
        for (RuKuJiLuBean.DataBean.LogsBean bb : bean.getData().getLogs()) {
            for (RuKuJiLuBean.DataBean.LogsBean b : adapter.getAllData()) {
                if (bb.getCode().equals(b.getCode())) {
                    adapter.addAll(new ArrayList());
                    return;
                }
            }
        }
        adapter.addAll(bean.getData().getLogs());
    }

    @Override
    public void onRefresh() {
        try {
            page = 0;
            // Clearing first means page 0's rows are never checked against rows left from before
            // the refresh.
            adapter.clear();
            new FirstAsync(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception e) {
            L.e(Log.getStackTraceString(e));
        }
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the task is built, so the constructor copies the new value;
        // thereIsNodata undoes this if the reply cannot be parsed.
        page += 1;
        new FirstAsync(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    class FirstAsync extends BaseAsyncTask {
        private final int requestPage;

        public FirstAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
            requestPage = page;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("shopId", BaseApplication.shopID);
            // This is null if the starting Intent carried no "id" extra.
            httpArgs.put("itemId", getIntent().getStringExtra("id"));
            httpArgs.put("type", "3");
            httpArgs.put("page", requestPage + "");
            // The signature is taken over the map once shopId, itemId, type and page are in it and
            // before sign itself is put, so any argument added after this line would not be
            // covered.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=erp/itemlog", httpArgs, context);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            // An empty reply is ignored entirely: page keeps its advanced value and load-more
            // stays active.
            if (!result.equals("")) {
                RuKuJiLuBean bean = JsonUtils.parseObject(context, result, RuKuJiLuBean.class);
                if (bean != null) {
                    setData(bean);
                } else {
                    L.e("数据为空");
                    thereIsNodata();
                }
            }
        }

        @Override
        public void thereIsNodata() {
            // This undoes the onLoadMore increment, so page 3 failing leaves page at 2 and the
            // next load asks for 3 again.
            page--;
            adapter.pauseMore();
        }
    }
}
