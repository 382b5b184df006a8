/*
 * Shows a paged list of booking records for the shop whose id arrives in the "shopId" intent
 * extra. A refresh runs on every resume and on each swipe: it bumps a generation counter, resets
 * the page to 0, clears the adapter and starts a FirstAsync. A load-more raises the page and
 * starts another FirstAsync. Each task copies the page and generation when it is built. AfterTask
 * drops results from an older generation, shows the empty view only when page 0 comes back with no
 * rows, and otherwise appends the rows.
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

import selraro.npay.com.tunionbase.activity.adapter.YuYueListAdapter;
import selraro.npay.com.tunionbase.activity.bean.YuYueLiShiBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;

public class YuYueListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {

    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    YuYueListAdapter yuYueListAdapter;
    @BindView(R.id.no_date_lin)
    LinearLayout noDateLin;
    LayoutInflater layoutInflater;

    @Override
    public int setLayout() {
        return R.layout.activity_yuyue_list;
    }

    @Override
    public void setClick() {

    }

    @Override
    public void initView() {
        titletext.setText("预约记录");
        tv_left.setVisibility(View.VISIBLE);
        layoutInflater = LayoutInflater.from(this);
        setRecyclerView();
    }

    private void setRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is assigned inside the call so that the setMore, setNoMore and later clear
        // and addAll calls all use the same instance the view shows.
        recyclerView.setAdapter(yuYueListAdapter = new YuYueListAdapter(context));
        recyclerView.setRefreshListener(this);
        recyclerView.setRefreshListener(this);
        // Registers this activity as the load-more listener behind the given footer layout, which
        // is how onLoadMore gets called as the list scrolls to its end.
        yuYueListAdapter.setMore(R.layout.easy_recycle_view_more, this);
        yuYueListAdapter.setNoMore(R.layout.easy_recycle_view_nomore);
    }

    @Override
    public void onRefresh() {
        // Raising the generation before the new task is built means any task still running from
        // before carries an older value, so its page cannot land in the freshly cleared list.
        refreshGen++;
        page = 0;
        yuYueListAdapter.clear();
        // The thread-pool executor lets this request run alongside a load-more that is still in
        // flight instead of queueing behind it. The page goes out as a string and arrives as
        // params[0].
        new FirstAsync(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, page + "");
    }

    @Override
    public void onLoadMore() {
        // The page must rise before the task is constructed, because the constructor copies it.
        // Example: after a refresh at page 0, the first load-more sends page "1" and the task
        // records reqPage 1.
        page++;
        new FirstAsync(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, page + "");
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
        // Because of this call the list reloads from page 0 on first display and again on every
        // return to the screen.
        onRefresh();
    }

    /**
     * Shared by refresh and load-more. Each task keeps the page it sent, and AfterTask uses that.
     */
    int page = 0;
    /**
     * Counts refreshes. A task compares its copy with this value on completion to tell whether its
     * data still belongs to the current list.
     */
    int refreshGen = 0;

    class FirstAsync extends BaseAsyncTask {

        int reqPage;
        int reqGen;

        public FirstAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
            // These are snapshots taken at construction, so callers must update page and
            // refreshGen before creating the task, as onRefresh and onLoadMore do.
            reqPage = page;
            reqGen = refreshGen;
        }

        @Override
        public String doInTask(String[] params) {
            String result = "";
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("shopId", getIntent().getStringExtra("shopId"));
            httpArgs.put("page", "" + params[0]);
            // The signature is computed over shopId and page only, so "sign" has to be put in
            // after it is calculated.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            // An empty string here is treated as a failed request by AfterTask, which then changes
            // nothing.
            result = HttpsUtils.postAsyn("?r=TakeNumbers/GetAllOrderNumberRecord", httpArgs, YuYueListActivity.this.context);
            return result;
        }


        @Override
        public void AfterTask(String result) {
            L.e(result);
            // Example: a swipe and a resume in quick succession leave generations 1 and 2 in
            // flight, and only the task that recorded 2 may touch the views.
            if (reqGen != refreshGen) {
                return;
            }
            if (!result.equals("")) {
                YuYueLiShiBean yuYueLiShiBean = JsonUtils.parseObject(YuYueListActivity.this.context, result, YuYueLiShiBean.class);
                if (yuYueLiShiBean != null) {
                    // Only page 0 decides between the empty view and the list. A later page with
                    // zero rows still takes the append branch and just adds nothing.
                    if (reqPage == 0) {
                        if (yuYueLiShiBean.getData().size() <= 0) {
                            noDateLin.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        } else {
                            noDateLin.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            L.e("list个数--" + yuYueLiShiBean.getData().size());
                            yuYueListAdapter.addAll(yuYueLiShiBean.getData());
                        }
                    } else {
                        noDateLin.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        L.e("list个数--" + yuYueLiShiBean.getData().size());
                        yuYueListAdapter.addAll(yuYueLiShiBean.getData());
                    }
                } else {
                    L.e("数据为空");
                }
            }
        }


    }

}
