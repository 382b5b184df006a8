/*
 * Lists message templates in an EasyRecyclerView with pull-to-refresh and load-more. onResume,
 * onRefresh and onLoadMore each start a FirstAsync task, which posts the user id and page to
 * merchant/msglist with a sign. The task parses the reply into YiJianQunFaBean and feeds its list
 * to QunFaAdapterSecond. Each task copies page and refreshCount when it is created, so a reply
 * from before the latest refresh is dropped, and a page-0 reply clears the adapter first. The lin
 * view is the empty state, shown in place of the list when the first page has no entries.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.fenroren.selraro.R;

import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.activity.adapter.QunFaAdapterSecond;
import selraro.npay.com.tunionbase.activity.bean.YiJianQunFaBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.SPUtils;

/**
 * 消息模板
 */
public class QunFaActivity extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {
    EasyRecyclerView recyclerView;
    QunFaAdapterSecond adapter;
    /**
     * Zero-based page index. Refresh resets it to 0 and each load-more adds 1. Each request
     * takes a copy of this field when it is created.
     */
    int page = 0;
    /**
     * Incremented by every onRefresh and copied by each task. If a load-more task starts when the
     * count is 3 and the user then refreshes, the count becomes 4, and the load-more reply sees 3
     * != 4 and returns without touching the adapter.
     */
    int refreshCount = 0;
    LinearLayout lin;

    @Override
    public int setLayout() {
        return R.layout.activity_qunfa;
    }


    @Override
    public void initView() {
        lin = (LinearLayout) findViewById(R.id.lin);

        titletext.setText("消息模板");

        tv_left.setVisibility(View.VISIBLE);
        tv_right.setText("添加");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(context, QunFaSettingActivity.class);
                in.putExtra("type", "1");
                startActivity(in);
            }
        });

        setRecyclerView();
        // Set after setRecyclerView because recyclerView is only assigned there.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to this screen reloads from page 0, so a template added in
        // QunFaSettingActivity shows up on return.
        onRefresh();
    }

    private void setRecyclerView() {
        recyclerView = (EasyRecyclerView) findViewById(R.id.recyclerView);
        adapter = new QunFaAdapterSecond(this);
        recyclerView.setAdapterWithProgress(adapter);
        View vi = LayoutInflater.from(context).inflate(R.layout.easy_recycle_view_empty, null);
        recyclerView.setEmptyView(vi);
        recyclerView.setRefreshListener(this);
        // Registers this activity as the load-more listener, so scrolling to the footer calls
        // onLoadMore.
        adapter.setMore(R.layout.easy_recycle_view_more, this);
        adapter.setNoMore(R.layout.easy_recycle_view_nomore);
        // Tapping the error footer resumes load-more and retries the page that failed.
        adapter.setError(R.layout.easy_recycle_view_error).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.resumeMore();
            }
        });

    }

    @Override
    public void onRefresh() {
        // Page must be reset before the task is created, because the task reads page in its
        // constructor.
        page = 0;
        refreshCount++;
        new FirstAsync(this).execute();
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request starts. If a refresh runs meanwhile, the pending
        // response is ignored.
        page++;
        new FirstAsync(this).execute();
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

        /**
         * Copies of page and refreshCount taken at construction; later changes to the fields do
         * not affect this task.
         */
        int taskPage;
        int taskRefresh;

        public FirstAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
            taskPage = page;
            taskRefresh = refreshCount;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap httpArgs = HttpsUtils.getNewHashMap();
            // The user id comes from SharedPreferences under "user_id", with an empty-string
            // default.
            httpArgs.put("bossId", SPUtils.getString(context, "user_id", ""));
            httpArgs.put("page", "" + taskPage);
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=merchant/msglist", httpArgs, getApplicationContext());
            L.e(result);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            if (taskRefresh != refreshCount) {
                return;
            }
            YiJianQunFaBean bean = JsonUtils.parseObject(context, result, YiJianQunFaBean.class);
            if (bean != null) {
                // Only the first page clears the adapter; later pages append to what is already
                // shown.
                if (taskPage == 0) {
                    adapter.clear();
                }
                if (bean.getData().getMsg_list().size() > 0) {
                    lin.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    adapter.addAll(bean.getData().getMsg_list());
                } else {
                    // An empty page beyond the first leaves the current list visible, and only an
                    // empty first page switches to the empty-state view.
                    if (taskPage == 0) {
                        lin.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                    adapter.addAll(bean.getData().getMsg_list());
                }
            } else {
                // On a parse failure the page counter steps back, so the next load-more asks for
                // the same page. Pausing load-more shows the error footer, whose click resumes
                // loading.
                page--;
                adapter.pauseMore();
            }
        }

        @Override
        public void thereIsNodata() throws Exception {
            super.thereIsNodata();
            lin.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }
}
