/*
 * Shows a paged list of score records for the guestId passed in the launching intent. A refresh
 * resets to page 0, bumps a generation counter, clears the adapter and fetches, and the adapter's
 * load-more callback fetches the next page. Each task captures the page and generation when it is
 * built. When its reply arrives, a reply from an outdated generation is dropped. Otherwise the
 * page's items are appended, or the no-data view is shown when page 0 is empty.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.app.Activity;
import android.os.AsyncTask;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.fenroren.selraro.R;

import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.activity.adapter.JiFenListAdapter;
import selraro.npay.com.tunionbase.activity.bean.JiFenListBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;

public class JiFenListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {


    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    @BindView(R.id.no_date_lin)
    LinearLayout noDateLin;
    /**
     * Zero-based index of the most recently requested page.
     */
    int page = 0;
    /**
     * Generation counter; each refresh increments it so replies to earlier refreshes can be
     * recognised and discarded.
     */
    int refreshCount = 0;
    JiFenListAdapter jiFenListAdapter;
    LayoutInflater layoutInflater;
    @Override
    public int setLayout() {
        return R.layout.activity_jifen_list;
    }

    @Override
    public void initView() {
        titletext.setText("积分记录");
        tv_left.setVisibility(View.VISIBLE);
        layoutInflater = LayoutInflater.from(this);
        setRecyclerView();
    }
    private void setRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(jiFenListAdapter = new JiFenListAdapter(context));
        recyclerView.setRefreshListener(this);
        recyclerView.setRefreshListener(this);
        // Registers this activity as the load-more listener with a footer layout, plus a separate
        // footer for when no more pages remain.
        jiFenListAdapter.setMore(R.layout.easy_recycle_view_more, this);
        jiFenListAdapter.setNoMore(R.layout.easy_recycle_view_nomore);

    }
    @Override
    public void onRefresh() {
        page = 0;
        refreshCount++;
        jiFenListAdapter.clear();
        // The thread-pool executor lets this request run alongside a load-more still in flight,
        // instead of queuing behind it on AsyncTask's default serial executor.
        new FirstAsync(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "" + page);

    }

    @Override
    public void onLoadMore() {
        // Incremented before the request, so after a refresh the first load-more asks for page 1.
        page++;
        new FirstAsync(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "" + page);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the screen reloads from the first page.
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


    class FirstAsync extends BaseAsyncTask {
        int requestPage;
        int requestRefresh;

        public FirstAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
            // Snapshots taken on the UI thread in the constructor, before execution, so they match
            // the state at the time of the request.
            requestPage = page;
            requestRefresh = refreshCount;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("guestId",getIntent().getStringExtra("guestId"));
            httpArgs.put("page", params[0] + "");
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=merchant/guestscore", httpArgs, context);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            // For example, a generation-1 task still running when a resume starts generation 2
            // returns with requestRefresh 1, which is not 2, and its items are not added.
            if (requestRefresh != refreshCount) {
                return;
            }
            if (!result.equals("")) {
                JiFenListBean jiFenListBean = JsonUtils.parseObject(context, result, JiFenListBean.class);
                if (jiFenListBean != null) {
                    // Only an empty first page shows the no-data view; an empty later page appends
                    // nothing and leaves the list visible.
                    if (requestPage == 0 && jiFenListBean.getData().getList().size() <= 0) {
                        noDateLin.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        noDateLin.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        L.e("list个数--" + jiFenListBean.getData().getList().size());
                        jiFenListAdapter.addAll(jiFenListBean.getData().getList());
                    }
                }else{
                    L.e("数据为空");
                }
            }
        }
    }
}
