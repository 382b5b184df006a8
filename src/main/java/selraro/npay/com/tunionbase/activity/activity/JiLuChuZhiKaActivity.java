/*
 * Fills the two tabs of JiLuBaseActivity, labelled 充值记录 and 消费记录, with paged lists from the
 * recording/RechargeRecord and recording/RechargeReduce endpoints, filtered by the selected date
 * range. Refreshing a tab binds a new adapter to the single shared RecyclerView and starts that
 * tab's task, while loading more only starts the task and appends to the existing adapter. The
 * tasks build their requests from the inherited page, indentId, time1_tmp and time2_tmp. Their
 * results go through setDataOne and setDataTwo, which reject a batch whose keys overlap rows
 * already listed and otherwise append it and advance indentId.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.fenroren.selraro.R;

import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.activity.adapter.ChuZhiKaAdapterOne;
import selraro.npay.com.tunionbase.activity.adapter.ChuZhiKaAdapterTwo;
import selraro.npay.com.tunionbase.activity.baseactivity.JiLuBaseActivity;
import selraro.npay.com.tunionbase.activity.bean.JiLuChuZhiKaOneBean;
import selraro.npay.com.tunionbase.activity.bean.JiLuChuZhiKaTwoBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;

public class JiLuChuZhiKaActivity extends JiLuBaseActivity {
    /**
     * Rebuilt on each refresh of the matching tab, which empties the list without an explicit
     * clear.
     */
    ChuZhiKaAdapterOne chuZhiKaAdapterOne;
    ChuZhiKaAdapterTwo chuZhiKaAdapterTwo;

    @Override
    public void setTypeName() {
        super.setTypeName();
        setType_1_name("充值记录");
        setType_2_name("消费记录");
    }

    @Override
    public void onRefreshOne() {
        super.onRefreshOne();
        setRecyclerViewOne();
        new FirshAsync(this).execute();
    }

    @Override
    public void onRefreshTwo() {
        super.onRefreshTwo();
        setRecyclerViewTwo();
        new SecondAsync(this).execute();
    }

    @Override
    public void onMoreOne() {
        super.onMoreOne();
        new FirshAsync(this).execute();
    }

    @Override
    public void onMoreTwo() {
        super.onMoreTwo();
        new SecondAsync(this).execute();
    }

    private void setRecyclerViewOne(){
        // Both tabs use the same R.id.recyclerView, so binding one tab's adapter replaces the
        // other's on screen; this receives the refresh and load-more callbacks.
        recyclerView = (EasyRecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setAdapterWithProgress(chuZhiKaAdapterOne = new ChuZhiKaAdapterOne(context));

        View vi = LayoutInflater.from(context).inflate(R.layout.easy_recycle_view_empty,null);
        recyclerView.setEmptyView(vi);
        recyclerView.setRefreshListener(this);
        chuZhiKaAdapterOne.setMore(R.layout.easy_recycle_view_more, this);
        chuZhiKaAdapterOne.setNoMore(R.layout.easy_recycle_view_nomore);
        // The error footer's click resumes load-more and so repeats the request that previously
        // failed to parse.
        chuZhiKaAdapterOne.setError(R.layout.easy_recycle_view_error).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chuZhiKaAdapterOne.resumeMore();
            }
        });
    }

    private void setRecyclerViewTwo(){
        recyclerView = (EasyRecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setAdapterWithProgress(chuZhiKaAdapterTwo = new ChuZhiKaAdapterTwo(context));

        View vi = LayoutInflater.from(context).inflate(R.layout.easy_recycle_view_empty,null);
        recyclerView.setEmptyView(vi);
        recyclerView.setRefreshListener(this);
        chuZhiKaAdapterTwo.setMore(R.layout.easy_recycle_view_more, this);
        chuZhiKaAdapterTwo.setNoMore(R.layout.easy_recycle_view_nomore);
        chuZhiKaAdapterTwo.setError(R.layout.easy_recycle_view_error).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chuZhiKaAdapterTwo.resumeMore();
            }
        });
    }
    /**
     * Rows are matched on recharge_id; if even one incoming row is already listed, none of the
     * batch is added.
     */
    void setDataOne(JiLuChuZhiKaOneBean bean){
        boolean isContinue = true;
        for(JiLuChuZhiKaOneBean.DataBean bb : chuZhiKaAdapterOne.getAllData()){
            for( JiLuChuZhiKaOneBean.DataBean b : bean.getData()){
                if(bb.getRecharge_id().equals(b.getRecharge_id())){
                    isContinue = false;
                    break;
                }
            }
            if(!isContinue){
                break;
            }
        }
        if(!isContinue)return;
        // For a batch ending with recharge_id "57", the next request sends pageStartId "57"; an
        // empty batch leaves the old cursor.
        if(bean.getData().size()>=1)
        indentId =  bean.getData().get(bean.getData().size()-1).getRecharge_id();
        chuZhiKaAdapterOne.addAll(bean.getData());
    }
    /**
     * The spending list is matched on id instead; the same all-or-nothing rule applies to the
     * batch.
     */
    void setDataTwo(JiLuChuZhiKaTwoBean bean){
        boolean isContinue = true;
        for(JiLuChuZhiKaTwoBean.DataBean bb : chuZhiKaAdapterTwo.getAllData()){
            for( JiLuChuZhiKaTwoBean.DataBean b : bean.getData()){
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
        // indentId is shared with the other tab, so this overwrites any cursor set by setDataOne.
        if(bean.getData().size()>=1)
            indentId =  bean.getData().get(bean.getData().size()-1).getId();
        chuZhiKaAdapterTwo.addAll(bean.getData());
    }

    class SecondAsync extends BaseAsyncTask {
        public SecondAsync(Activity activity) {
            super(activity);
            this.dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("bossId", BaseApplication.userID);
            httpArgs.put("startTimeStamp", "" + getShijiangchuo(time1_tmp) / 1000);
            // Start-of-day seconds plus 86399 covers up to the final second of the end day, for
            // example 2,000,000 s becomes 2,086,399.
            httpArgs.put("endTimeStamp", "" + (getShijiangchuo(time2_tmp) / 1000 + 86399));
            httpArgs.put("page", "" + page);
            httpArgs.put("pageStartId", indentId);
            String result = HttpsUtils.postAsyn("?r=recording/RechargeReduce",
                    httpArgs,
                    context);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            // An empty response or one that fails to parse into a bean shows the error footer.
            if (!result.equals("")) {
                JiLuChuZhiKaTwoBean bean = JsonUtils.parseObject(JiLuChuZhiKaActivity.this.context, result, JiLuChuZhiKaTwoBean.class);
                if (bean != null) {
                    setDataTwo(bean);
                } else {
                    thereIsNodata();
                }
            }
        }

        @Override
        public void thereIsNodata() {
            // Undoes the page increment from onMoreTwo, so a failed page is asked for again, then
            // pauses load-more on the spending adapter.
            page--;
            chuZhiKaAdapterTwo.pauseMore();
        }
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
            httpArgs.put("startTimeStamp", ""+getShijiangchuo(time1_tmp)/1000);
            httpArgs.put("endTimeStamp",""+(getShijiangchuo(time2_tmp)/1000 + 86399));
            httpArgs.put("page",""+page);
            httpArgs.put("pageStartId",indentId);
            // Besides the endpoint, this request differs from SecondAsync only in which adapter
            // and bean the result feeds.
            String result = HttpsUtils.postAsyn( "?r=recording/RechargeRecord",
                    httpArgs,
                    context);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            // Logs the raw response body before the empty check.
            L.e(result);
            if(!result.equals("")) {
                // A null bean here, meaning a failed parse, goes to thereIsNodata.
                JiLuChuZhiKaOneBean bean = JsonUtils.parseObject(JiLuChuZhiKaActivity.this.context,result, JiLuChuZhiKaOneBean.class);
                if(bean!=null){
                    setDataOne(bean);
                } else {
                    thereIsNodata();
                }
            }
        }

        @Override
        public void thereIsNodata() {
            // Rolls page back by one and pauses load-more on the recharge-list adapter, showing
            // its error footer.
            page--;
            chuZhiKaAdapterOne.pauseMore();
        }
    }
}
