/*
 * Shows a paged list of records for the shop whose id arrives in the "shopId" intent extra.
 * onRefresh runs on each resume and on pull-to-refresh; it clears the adapter and requests page 0.
 * onLoadMore requests the next page when the adapter's footer is reached. Each FirstAsync
 * remembers the generation it was created in and the page it asked for, and AfterTask adds its
 * rows only if no refresh has happened since.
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

import selraro.npay.com.tunionbase.activity.adapter.PaiHaoListAdapter;
import selraro.npay.com.tunionbase.activity.bean.PaiHaoListBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;

public class PaiHaoListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {
    LayoutInflater layoutInflater;
    PaiHaoListAdapter paiHaoAdapter;
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    @BindView(R.id.no_date_lin)
    LinearLayout noDateLin;

    @Override
    public int setLayout() {
        return R.layout.activity_paihao_list;
    }

    @Override
    public void initView() {
        titletext.setText("排号记录");
        tv_left.setVisibility(View.VISIBLE);
        layoutInflater = LayoutInflater.from(this);
        setRecyclerView();
    }

    private void setRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(paiHaoAdapter = new PaiHaoListAdapter(context));
        recyclerView.setRefreshListener(this);
        recyclerView.setRefreshListener(this);
        // setMore registers this activity as the load-more listener, so reaching the footer calls
        // onLoadMore. setNoMore sets the footer layout for the no-more state.
        paiHaoAdapter.setMore(R.layout.easy_recycle_view_more, this);
        paiHaoAdapter.setNoMore(R.layout.easy_recycle_view_nomore);
    }

    /**
     * page is the last page requested. generation counts refreshes and serves as the token that
     * lets stale replies be dropped.
     */
    int page = 0;
    int generation = 0;

    @Override
    public void onRefresh() {
        page = 0;
        // Example: a load-more for page 2 starts with gen 3. A refresh then makes generation 4 and
        // clears the list, so when page 2 answers, its gen 3 fails the check in AfterTask and its
        // rows are discarded instead of landing in the new list.
        generation++;
        paiHaoAdapter.clear();
        // THREAD_POOL_EXECUTOR lets this request run alongside an older one still in flight,
        // instead of waiting behind it on AsyncTask's default serial executor. The generation
        // check decides which reply counts.
        new FirstAsync(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "" + page);
    }

    @Override
    public void onLoadMore() {
        // page is advanced before the request is sent, whether or not the previous page has
        // answered.
        page++;
        new FirstAsync(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "" + page);
    }

    @Override
    protected void onResume() {
        super.onResume();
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
        /**
         * Captured when the task is constructed inside onRefresh or onLoadMore, not when it runs,
         * so it records the generation at request time.
         */
        final int gen = generation;
        String reqPage;

        public FirstAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("shop_id", getIntent().getStringExtra("shopId"));
            httpArgs.put("shopId", getIntent().getStringExtra("shopId"));
            httpArgs.put("page", "" + params[0]);
            // Saved for AfterTask, which needs to know whether this reply was for page 0.
            reqPage = params[0];
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=TakeNumbers/GetShopNumbersRecord",
                    httpArgs, context);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (gen == generation && !result.equals("")) {
                PaiHaoListBean paiHaoListBean = JsonUtils.parseObject(context, result, PaiHaoListBean.class);
                if (paiHaoListBean != null) {
                    // Only an empty first page shows the placeholder. An empty later page adds
                    // nothing and keeps the rows already loaded.
                    if ("0".equals(reqPage) && paiHaoListBean.getData().size() <= 0) {
                        noDateLin.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        noDateLin.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        L.e("list个数--" + paiHaoListBean.getData().size());
                        paiHaoAdapter.addAll(paiHaoListBean.getData());
                    }
                } else L.e("数据为空");
            }
        }
    }
}
