/*
 * Lists item log records for the item id passed in the starting Intent, using the same
 * "erp/itemlog" endpoint but with type "4". initView sets up the EasyRecyclerView, adapter, empty
 * view and load-more views, then calls onRefresh for the first page. onRefresh and onLoadMore
 * share the page field and each start a FirstAsync, which builds signed arguments in the
 * background. The task hands the parsed RuKuJiLuBean to setData on completion, and on a failed
 * parse it calls thereIsNodata to step page back and pause load-more.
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

import selraro.npay.com.tunionbase.activity.adapter.JiYiAdapter;
import selraro.npay.com.tunionbase.activity.bean.RuKuJiLuBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;

public class JiYiJiLuActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {
    EasyRecyclerView recyclerView;
    JiYiAdapter adapter;
    /**
     * Zero-based page index. FirstAsync copies it when created, so a later load-more does not
     * change what a pending task sends.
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
        titletext.setText("记溢记录");
        tv_left.setVisibility(View.VISIBLE);
        setRecyclerView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The first load goes through onRefresh, so it resets page and clears the adapter exactly
        // as a pull-to-refresh does.
        onRefresh();
    }

    private void setRecyclerView() {
        recyclerView = (EasyRecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setAdapterWithProgress(adapter = new JiYiAdapter(JiYiJiLuActivity.this));
        View vi = LayoutInflater.from(this).inflate(R.layout.easy_recycle_view_empty, null);
        recyclerView.setEmptyView(vi);
        recyclerView.setRefreshListener(this);
        adapter.setMore(R.layout.easy_recycle_view_more, this);
        adapter.setNoMore(R.layout.easy_recycle_view_nomore);
        // A tap on the error view resumes load-more. Since thereIsNodata already lowered page, the
        // next load repeats the request that failed instead of skipping it.
        adapter.setError(R.layout.easy_recycle_view_error).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.resumeMore();
            }
        });
    }

    /**
     * Takes the reply's logs as one block: one matching code, even a single one, discards all of
     * them. For example, shown codes {X, Y} and reply {Z, X} add no rows. Otherwise the whole list
     * is appended in reply order.
     */
    private void setData(RuKuJiLuBean bean) {
        for (RuKuJiLuBean.DataBean.LogsBean bb : bean.getData().getLogs()) {
            for (RuKuJiLuBean.DataBean.LogsBean b : adapter.getAllData()) {
                if (bb.getCode().equals(b.getCode())) {
                    // An empty list is added rather than nothing, so the adapter still gets a
                    // result for this load.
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
            // The page must be 0 before the task is created, because the task copies it then.
            page = 0;
            // Clearing before the request means setData compares page 0 only against an empty
            // list, so none of its rows count as duplicates.
            adapter.clear();
            new FirstAsync(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception e) {
            L.e(Log.getStackTraceString(e));
        }
    }

    @Override
    public void onLoadMore() {
        // A pending task keeps the page it copied, so quick successive loads each request their
        // own page number.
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
            // This reads the Intent of the activity that owns the task, which is the same Intent
            // the list was opened with.
            httpArgs.put("itemId", getIntent().getStringExtra("id"));
            httpArgs.put("type", "4");
            httpArgs.put("page", requestPage + "");
            // The signature covers only the four arguments put above; sign is added to the map
            // after it is computed.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=erp/itemlog", httpArgs, context);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            // An empty string reply is skipped entirely. Neither setData nor thereIsNodata runs,
            // so page stays advanced.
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
            // For example, a failed load of page 2 sets page back to 1, so the next onLoadMore
            // asks for page 2 again.
            page--;
            adapter.pauseMore();
        }
    }
}
