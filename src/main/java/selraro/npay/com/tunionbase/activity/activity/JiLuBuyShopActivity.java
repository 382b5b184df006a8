/*
 * Shows one paged, pull-to-refresh list of records fetched from the recording/RechargeAppRecord
 * endpoint with type 1. initView builds the list and then starts a refresh. A refresh resets the
 * page counter, the pageStartId cursor and the isFirst flag, while reaching the list end only
 * advances the page. Both paths run FirshAsync, whose completion clears the list when the request
 * came from a refresh and appends rows through setDataOne, which also moves the cursor to the last
 * received id.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.fenroren.selraro.R;

import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.activity.adapter.BuyShopAdapter;
import selraro.npay.com.tunionbase.activity.bean.JiLuChongZhiOneBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.utils.DateUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;

public class JiLuBuyShopActivity extends BaseActivity  implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {
    /**
     * Created in setRecyclerViewOne; FirshAsync.AfterTask and setDataOne write into it, so it has
     * to exist before the first request finishes.
     */
    BuyShopAdapter buyShopAdapter;
    /**
     * Starts at 1, but onRefresh sets it to 0 before the first request, so the first page sent is
     * 0.
     */
    int page =1;
    /**
     * Read by AfterTask to decide whether the incoming page replaces the list (refresh) or extends
     * it (load more).
     */
    Boolean isFirst = true;
    /**
     * Cursor sent as pageStartId: "0" after a refresh, otherwise the id of the last row appended.
     */
    public String indentId ="0";
    @Override
    public int setLayout() {
        return R.layout.activity_buyshop_jilu;
    }

    @Override
    public void initView() {
        titletext.setText("记录");
        tv_left.setVisibility(View.VISIBLE);
        bian.setVisibility(View.GONE);
        // The list must be wired before onRefresh, because the refresh's completion adds rows to
        // buyShopAdapter.
        setRecyclerViewOne();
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


    private void setRecyclerViewOne(){
        EasyRecyclerView recyclerView = (EasyRecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapterWithProgress(buyShopAdapter = new BuyShopAdapter(context));

        View vi = LayoutInflater.from(context).inflate(R.layout.easy_recycle_view_empty,null);
        recyclerView.setEmptyView(vi);
        recyclerView.setRefreshListener(this);
        buyShopAdapter.setMore(R.layout.easy_recycle_view_more, this);
        buyShopAdapter.setNoMore(R.layout.easy_recycle_view_nomore);
        // Tapping the error footer resumes load-more, so onLoadMore increments page again; after
        // thereIsNodata stepped page from 2 back to 1, the retry asks for page 2 once more.
        buyShopAdapter.setError(R.layout.easy_recycle_view_error).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buyShopAdapter.resumeMore();
            }
        });
    }

    /**
     * Drops the whole batch if any incoming id already appears in the list, for example a repeated
     * response to the same page; the flag lets the outer loop stop at the first match.
     */
    void setDataOne(JiLuChongZhiOneBean bean){
        boolean isContinue = true;
        for(JiLuChongZhiOneBean.DataBean bb : buyShopAdapter.getAllData()){
            for( JiLuChongZhiOneBean.DataBean b : bean.getData()){
                if(bb.getId().equals(b.getId())){
                    isContinue = false;
                    break;
                }
            }
           if(!isContinue){
               break;
           }
        }
        if(!isContinue)return;
        // An empty batch leaves indentId unchanged, so the next request sends the same cursor.
        if(bean.getData().size()>=1)
            indentId =  bean.getData().get(bean.getData().size()-1).getId();
        buyShopAdapter.addAll(bean.getData());
    }
    @Override
    public void onRefresh() {
        page = 0;
        isFirst = true ;
        indentId = "0";
        new FirshAsync(this).execute();
    }

    @Override
    public void onLoadMore() {
        page++;
        isFirst = false ;
        new FirshAsync(this).execute();
    }
    class FirshAsync extends BaseAsyncTask {
        public FirshAsync(Activity activity) {
            super(activity);
            this.dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String,String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("bossId", BaseApplication.userID);
            httpArgs.put("startTimeStamp", "0");
            // Integer division turns the millisecond clock reading into whole seconds, so
            // 1,234,567 ms is sent as 1234.
            httpArgs.put("endTimeStamp",""+DateUtils.getCurrentTimeInLong()/1000);
            httpArgs.put("page",""+page);
            httpArgs.put("type",""+1);
            httpArgs.put("pageStartId",indentId);
            String result = HttpsUtils.postAsyn( "?r=recording/RechargeAppRecord",
                    httpArgs,
                    context);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if(!result.equals("")) {
                JiLuChongZhiOneBean bean = JsonUtils.parseObject(JiLuBuyShopActivity.this.context,result, JiLuChongZhiOneBean.class);
                if(bean!=null){
                    // Clearing happens only after a non-null parse, so a failed refresh keeps the
                    // rows already shown.
                    if(isFirst){
                        buyShopAdapter.clear();
                    }
                    setDataOne(bean);
                } else {
                    thereIsNodata();
                }
            }
        }

        @Override
        public void thereIsNodata() {
            // Steps page back so the next load-more asks for the same page again, then pauses
            // load-more on the adapter.
            page--;
            buyShopAdapter.pauseMore();
        }
    }
}
