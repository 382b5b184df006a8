/*
 * Shows a paged list of records for the shop whose id came in the launching intent, with
 * pull-to-refresh and load-more. onRefresh resets page to 0, bumps refreshGen, clears the adapter
 * and starts FirstAsync. onLoadMore increments page and starts another task whose rows are
 * appended. Each FirstAsync copies page and refreshGen when built, posts the signed page request
 * on the thread pool, and in AfterTask drops replies from an older refresh. onResume calls
 * onRefresh, so the list reloads from page 0 each time the screen comes back.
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

import selraro.npay.com.tunionbase.activity.adapter.JiaoHaoListAdapter;
import selraro.npay.com.tunionbase.activity.bean.JiaoHaoListBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;

/**
 * description  叫号记录
 */

public class JiaoHaoListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    JiaoHaoListAdapter jiaoHaoListAdapter;
    LayoutInflater layoutInflater;
    @BindView(R.id.no_date_lin)
    LinearLayout noDateLin;

    /**
     * Zero-based page index sent to the server; onRefresh resets it and onLoadMore advances it
     * before starting a task.
     */
    int page=0;

    /**
     * Incremented on each refresh so that responses to earlier requests are ignored.
     */
    int refreshGen=0;

    @Override
    public int setLayout() {
        return R.layout.activity_jiaohao_list;
    }

    @Override
    public void initView() {
        titletext.setText("叫号记录");
        tv_left.setVisibility(View.VISIBLE);
        layoutInflater= LayoutInflater.from(this);
        setRecyclerView();
    }

    private void setRecyclerView(){
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(jiaoHaoListAdapter = new JiaoHaoListAdapter(context));
        recyclerView.setRefreshListener(this);
        recyclerView.setRefreshListener(this);

        // The more footer calls back onLoadMore when the list end is reached; the no-more layout
        // is registered for when loading stops.
        jiaoHaoListAdapter.setMore(R.layout.easy_recycle_view_more, this);//加载更多
        jiaoHaoListAdapter.setNoMore(R.layout.easy_recycle_view_nomore);//没有更多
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
    public void onRefresh() {
        page=0;
        refreshGen++;
        // Clearing before the new request keeps page 0 rows from being appended to the old ones.
        jiaoHaoListAdapter.clear();
        // The thread pool executor lets this task run alongside others rather than queue behind
        // them on the default serial executor.
        new FirstAsync(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, page + "");
    }

    @Override
    public void onLoadMore() {
        page++;
        new FirstAsync(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, page + "");
    }


    @Override
    public void requestAlways() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        onRefresh();
    }
    class FirstAsync extends BaseAsyncTask {
        /**
         * Field initializers run when the task is constructed, so reqPage and gen hold the values
         * set just before the execute call, not later changes.
         */
        final int reqPage = page;
        final int gen = refreshGen;

        public FirstAsync(Activity activity) {
            super(activity);
            dialogIsOpen=false;
        }


        @Override
        public String doInTask(String[] params) {

            LinkedHashMap httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("shopId", getIntent().getStringExtra("shopId"));
            httpArgs.put("page", ""+params[0]);
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);

            String result =
                    HttpsUtils.postAsyn("?r=takeNumbers/docodedone",
                            httpArgs,
                            context);

            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            // Example: a refresh starts a task with gen 1, a second refresh raises refreshGen to
            // 2, and the first reply then arrives with gen 1 and is dropped. Load-more tasks keep
            // the current gen, so their replies are kept.
            if (gen != refreshGen) {
                return;
            }
            if (!result.equals("")) {

                JiaoHaoListBean jiaoHaoListBean = JsonUtils.parseObject(context, result, JiaoHaoListBean.class);
                if(jiaoHaoListBean!=null){
                    // The empty panel appears only when page 0 has no rows; an empty later page
                    // keeps the list visible and appends nothing.
                    if(reqPage==0&&jiaoHaoListBean.getData().getDone().size()<=0){
                        noDateLin.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }else{
                        noDateLin.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        L.e("list个数--"+jiaoHaoListBean.getData().getDone().size());
                        jiaoHaoListAdapter.addAll(jiaoHaoListBean.getData().getDone());
                    }

                }else{
                    L.e("数据为空");
                }

            }
        }

    }

}
