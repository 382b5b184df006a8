/*
 * Shows a paged list of production log entries for one item, named by the intent extra "id", with
 * pull-to-refresh and load-more. initView builds the list and calls onRefresh, which resets page
 * to 0, clears the adapter and starts FirstAsync. onLoadMore increments page and starts another
 * FirstAsync. Each task copies the page number when it is created and posts a signed request. On
 * success it hands the parsed bean to setData, which appends the entries or ends paging when they
 * repeat. On a parse failure, thereIsNodata undoes the page increment and pauses loading.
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

import selraro.npay.com.tunionbase.activity.adapter.ShengChangAdapter;
import selraro.npay.com.tunionbase.activity.bean.RuKuJiLuBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;

public class ShengChangJiLuActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {
    EasyRecyclerView recyclerView;
    ShengChangAdapter adapter;
    /**
     * Zero-based index of the last requested page. onRefresh sets it to 0, onLoadMore adds one,
     * and thereIsNodata subtracts one.
     */
    private int page = 0;

    @Override
    public int setLayout() {
        return R.layout.activity_ruku_jilu;
    }

    @Override
    public void initView() {
        titletext.setText("生产记录");
        tv_left.setVisibility(View.VISIBLE);
        // Must run first, because the next line and onRefresh both use recyclerView and adapter,
        // which are assigned only here.
        setRecyclerView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The first page is loaded through the same path as a pull-to-refresh.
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
        adapter = new ShengChangAdapter(this);
        recyclerView.setAdapterWithProgress(adapter);
        View vi = LayoutInflater.from(this).inflate(R.layout.easy_recycle_view_empty, null);
        recyclerView.setEmptyView(vi);
        recyclerView.setRefreshListener(this);
        // Registers this activity as the load-more listener, so scrolling to the footer calls
        // onLoadMore.
        adapter.setMore(R.layout.easy_recycle_view_more, this);
        adapter.setNoMore(R.layout.easy_recycle_view_nomore);
        adapter.setError(R.layout.easy_recycle_view_error)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Resumes the paused load-more footer, so tapping the error view lets
                        // paging continue after a failed page.
                        adapter.resumeMore();
                    }
                });
    }

    private void setData(RuKuJiLuBean bean) {
        // a page that repeats an already shown entry ends the list
        for (RuKuJiLuBean.DataBean.LogsBean bb : bean.getData().getLogs()) {
            for (RuKuJiLuBean.DataBean.LogsBean b : adapter.getAllData()) {
                if (bb.getCode().equals(b.getCode())) {
                    // Example: if codes A and B are shown and the new page holds B and C, nothing
                    // is added, not even C. An empty addAll is how the adapter is told that no
                    // more pages follow.
                    adapter.addAll(new ArrayList<RuKuJiLuBean.DataBean.LogsBean>());
                    return;
                }
            }
        }
        // The whole page is appended only when none of its codes matched a shown entry.
        adapter.addAll(bean.getData().getLogs());
    }

    @Override
    public void onRefresh() {
        try {
            // page is reset before the task is constructed, because the constructor copies page
            // into requestPage.
            page = 0;
            adapter.clear();
            // Runs on the thread pool rather than the serial default executor, so a refresh is not
            // queued behind another task.
            new FirstAsync(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception e) {
            L.e(Log.getStackTraceString(e));
        }
    }

    @Override
    public void onLoadMore() {
        // Incremented before construction, so the new task requests the next page.
        page++;
        new FirstAsync(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    class FirstAsync extends BaseAsyncTask {
        /**
         * Snapshot of page taken at construction, so a later refresh or load-more changing page
         * does not alter this request.
         */
        private final int requestPage;

        public FirstAsync(Activity activity) {
            super(activity);
            this.dialogIsOpen = false;
            requestPage = page;
        }

        @Override
        public String doInTask(String[] param) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("shopId", BaseApplication.shopID);
            httpArgs.put("itemId", getIntent().getStringExtra("id"));
            httpArgs.put("type", "6");
            // The page number is sent as a decimal string, for example page 2 becomes "2".
            httpArgs.put("page", "" + requestPage);
            // The sign is computed over the arguments added so far and is then appended as its own
            // argument, so it must come after every other put.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String json = HttpsUtils.postAsyn("?r=erp/itemlog", httpArgs, context);
            return json;
        }

        @Override
        public void AfterTask(String json) {
            L.e(json);
            // A failed request or one that does not parse adds nothing, steps page back so a
            // retry asks for the same page, and shows the error footer.
            if (!json.equals("")) {
                RuKuJiLuBean baseBean = JsonUtils.parseObject(context, json, RuKuJiLuBean.class);
                if (baseBean != null) {
                    setData(baseBean);
                } else {
                    L.e("数据为空");
                    thereIsNodata();
                }
            }
        }

        @Override
        public void thereIsNodata() {
            // Example: if loading page 2 fails to parse, page drops back to 1, so the next
            // onLoadMore again asks for page 2.
            page--;
            adapter.pauseMore();
        }
    }
}
