/*
 * Lists the stock-in log of one item in a pull-to-refresh list that loads more pages on scroll. A
 * refresh resets page to 0 and clears the adapter, while load-more increments page. Both start a
 * FirstAsync that captures the page at creation, posts the shop id, the intent's id extra, type 1
 * and that page to erp/itemlog, and passes the parsed reply to setData. setData appends a page
 * only if none of its log codes is already shown, and a reply that fails to parse rolls page back
 * and pauses loading more.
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

import selraro.npay.com.tunionbase.activity.adapter.RuKuAdapter;
import selraro.npay.com.tunionbase.activity.bean.RuKuJiLuBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;

public class RuKuJiLuActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {


    RuKuAdapter adapter;
    EasyRecyclerView recyclerView;
    /**
     * Zero-based page of the latest requested load, changed by onRefresh, onLoadMore and
     * thereIsNodata.
     */
    private int page = 0;

    @Override
    public int setLayout() {
        return R.layout.activity_ruku_jilu;
    }

    @Override
    public void initView() {
        titletext.setText("入库记录");
        tv_left.setVisibility(View.VISIBLE);


        setRecyclerView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // Triggers the first load through the same path as a pull-to-refresh.
        onRefresh();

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

    private void setRecyclerView() {
        recyclerView = (EasyRecyclerView) findViewById(R.id.recyclerView);
        adapter = new RuKuAdapter(this);
        recyclerView.setAdapterWithProgress(adapter);

        View vi = LayoutInflater.from(this).inflate(R.layout.easy_recycle_view_empty, null);
        recyclerView.setEmptyView(vi);

        recyclerView.setRefreshListener(this);
        // Reaching the more footer calls onLoadMore, and a click on the error footer calls
        // resumeMore to retry.
        adapter.setMore(R.layout.easy_recycle_view_more, this);
        adapter.setNoMore(R.layout.easy_recycle_view_nomore);
        adapter.setError(R.layout.easy_recycle_view_error)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        adapter.resumeMore();
                    }
                });
    }

    /**
     * Compares log codes pairwise. For example, if a new page holds codes A and B and the list
     * already shows B, nothing from that page is added, not even A. An empty list is still passed
     * to addAll, so addAll is called for every load.
     */
    private void setData(RuKuJiLuBean bean) {
        // 已存在相同记录时不再追加
        for (RuKuJiLuBean.DataBean.LogsBean bb : bean.getData().getLogs()) {
            for (RuKuJiLuBean.DataBean.LogsBean b : adapter.getAllData()) {
                if (bb.getCode().equals(b.getCode())) {
                    adapter.addAll(new ArrayList<RuKuJiLuBean.DataBean.LogsBean>());
                    return;
                }
            }
        }
        adapter.addAll(bean.getData().getLogs());
    }

    @Override
    public void onRefresh() {
        try {
            // The page and the adapter are reset before the request so that paging and the
            // duplicate check restart from an empty list.
            page = 0;
            adapter.clear();
            // The thread pool lets this load run alongside another one instead of queuing behind
            // it on the default serial executor.
            new FirstAsync(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception e) {
            L.e(Log.getStackTraceString(e));
        }
    }

    @Override
    public void onLoadMore() {
        // For example, after a refresh (page 0) the first load-more requests page 1.
        page++;
        new FirstAsync(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


    class FirstAsync extends BaseAsyncTask {
        private final int requestPage;

        public FirstAsync(Activity activity) {
            super(activity);
            this.dialogIsOpen = false;
            // The page is captured here, so a later change to page does not alter what this task
            // requests.
            requestPage = page;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> hashMap = HttpsUtils.getNewHashMap();
            hashMap.put("shopId", BaseApplication.shopID);
            // itemId comes from the starting intent's id extra. sign is computed over the map
            // before it is added, so it stays the last entry.
            hashMap.put("itemId", getIntent().getStringExtra("id"));
            hashMap.put("type", "1");
            hashMap.put("page", requestPage + "");
            String sign = MD5Utils.getVerify(hashMap);
            hashMap.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=erp/itemlog", hashMap, RuKuJiLuActivity.this.context);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            // An empty reply adds nothing and leaves page unchanged.
            if (!result.equals("")) {
                RuKuJiLuBean bean = JsonUtils.parseObject(RuKuJiLuActivity.this.context, result, RuKuJiLuBean.class);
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
            // Rolls page back so the next load-more asks for the same page again; for example, a
            // failed page 2 leaves page at 1. pauseMore stops further loading until resumeMore is
            // called.
            page--;
            adapter.pauseMore();
        }
    }

}
