/*
 * Fills the two tabs of JiLuBaseActivity, labelled 充值记录 and 消费记录, with paged record lists from the
 * recording/RechargeAppRecord and recording/RechargeAppUsed endpoints, both limited to the chosen
 * start and end dates. A refresh on either tab rebuilds the shared RecyclerView with a fresh
 * adapter and starts that tab's task, while a load-more only starts the task against the current
 * adapter. Each task reads the inherited page, indentId and date fields. On completion it passes
 * the parsed bean to setDataOne or setDataTwo, which skip a batch overlapping rows already shown
 * and otherwise append it and move indentId to its last key.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.fenroren.selraro.R;

import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.activity.adapter.ChongZhiAdapterOne;
import selraro.npay.com.tunionbase.activity.adapter.ChongZhiAdapterTwo;
import selraro.npay.com.tunionbase.activity.baseactivity.JiLuBaseActivity;
import selraro.npay.com.tunionbase.activity.bean.JiLuChongZhiOneBean;
import selraro.npay.com.tunionbase.activity.bean.JiLuChongZhiTwoBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;

public class JiLuChongZhiActivity extends JiLuBaseActivity {
    /**
     * Both adapters are replaced with new instances on every refresh of their tab, so old rows are
     * discarded by replacement rather than by clear().
     */
    ChongZhiAdapterOne chongZhiAdapterOne;
    ChongZhiAdapterTwo chongZhiAdapterTwo;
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
        // Both setup methods bind the same R.id.recyclerView, so switching tabs swaps adapters on
        // one view; passing this registers the activity for its refresh and load-more callbacks.
        recyclerView = (EasyRecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setAdapterWithProgress(chongZhiAdapterOne = new ChongZhiAdapterOne(context));

        View vi = LayoutInflater.from(context).inflate(R.layout.easy_recycle_view_empty,null);
        recyclerView.setEmptyView(vi);
        recyclerView.setRefreshListener(this);
        chongZhiAdapterOne.setMore(R.layout.easy_recycle_view_more, this);
        chongZhiAdapterOne.setNoMore(R.layout.easy_recycle_view_nomore);
        // Retrying from the error footer resumes load-more, which re-requests the page that
        // thereIsNodata stepped back.
        chongZhiAdapterOne.setError(R.layout.easy_recycle_view_error).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chongZhiAdapterOne.resumeMore();
            }
        });
    }

    private void setRecyclerViewTwo(){
        recyclerView = (EasyRecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setAdapterWithProgress(chongZhiAdapterTwo = new ChongZhiAdapterTwo(context));

        View vi = LayoutInflater.from(context).inflate(R.layout.easy_recycle_view_empty,null);
        recyclerView.setEmptyView(vi);
        recyclerView.setRefreshListener(this);
        chongZhiAdapterTwo.setMore(R.layout.easy_recycle_view_more, this);
        chongZhiAdapterTwo.setNoMore(R.layout.easy_recycle_view_nomore);
        chongZhiAdapterTwo.setError(R.layout.easy_recycle_view_error).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chongZhiAdapterTwo.resumeMore();
            }
        });
    }
    /**
     * Compares every shown id with every incoming id; a single match rejects the whole batch, so a
     * repeated page is never appended twice.
     */
    void setDataOne(JiLuChongZhiOneBean bean){
        boolean isContinue = true;
        for(JiLuChongZhiOneBean.DataBean bb : chongZhiAdapterOne.getAllData()){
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
        // indentId is one inherited field used by both tabs, so it holds the last appended key of
        // whichever list was filled most recently.
        if(bean.getData().size()>=1)
        indentId =  bean.getData().get(bean.getData().size()-1).getId();
        chongZhiAdapterOne.addAll(bean.getData());
    }

    /**
     * Same overlap check as setDataOne, but rows are matched by sms_id, and that key also becomes
     * the cursor.
     */
    void setDataTwo(JiLuChongZhiTwoBean bean){
        boolean isContinue = true;
        for(JiLuChongZhiTwoBean.DataBean bb : chongZhiAdapterTwo.getAllData()){
            for( JiLuChongZhiTwoBean.DataBean b : bean.getData()){
                if(bb.getSms_id().equals(b.getSms_id())){
                    isContinue = false;
                    break;
                }
            }
            if(!isContinue){
                break;
            }
        }
        if(!isContinue)return;
        // With an empty batch nothing moves: indentId keeps its value and addAll receives no rows.
        if(bean.getData().size()>=1)
            indentId =  bean.getData().get(bean.getData().size()-1).getSms_id();
        chongZhiAdapterTwo.addAll(bean.getData());
    }
    class SecondAsync extends BaseAsyncTask {
        public SecondAsync(Activity activity) {
            super(activity);
            this.dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String,String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("bossId", BaseApplication.userID);
            // The start date's millisecond timestamp is cut to whole seconds by integer division.
            httpArgs.put("startTimeStamp", ""+getShijiangchuo(time1_tmp)/1000);
            // Adding 86399 seconds, one short of a full day, stretches the end to that day's last
            // second when the timestamp marks the start of a day: 1,000,000 s becomes 1,086,399.
            httpArgs.put("endTimeStamp",""+(getShijiangchuo(time2_tmp)/1000 + 86399));
            // page is the inherited counter that onMoreTwo and thereIsNodata move up and down.
            httpArgs.put("page",""+page);
            httpArgs.put("pageStartId",indentId);
            String result = HttpsUtils.postAsyn( "?r=recording/RechargeAppUsed",
                    httpArgs,
                    context);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            // An empty response or a failed parse leaves the list unchanged and shows the error
            // footer.
            if(!result.equals("")) {
                JiLuChongZhiTwoBean bean = JsonUtils.parseObject(JiLuChongZhiActivity.this.context,result, JiLuChongZhiTwoBean.class);
                if(bean!=null){
                    setDataTwo(bean);
                } else {
                    thereIsNodata();
                }
            }
        }

        @Override
        public void thereIsNodata() {
            // Steps the inherited page back so the next load-more asks for the same page, then
            // pauses load-more on the spending-list adapter.
            page--;
            chongZhiAdapterTwo.pauseMore();
        }
    }

    class  FirshAsync extends BaseAsyncTask {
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
            // Unlike SecondAsync, this task posts to the recharge-record endpoint and fills
            // chongZhiAdapterOne.
            String result = HttpsUtils.postAsyn( "?r=recording/RechargeAppRecord",
                    httpArgs,
                    context);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            // Logs the raw response before any check, including an empty one.
            L.e(result);
            if(!result.equals("")) {
                JiLuChongZhiOneBean bean = JsonUtils.parseObject(JiLuChongZhiActivity.this.context,result, JiLuChongZhiOneBean.class);
                if(bean!=null){
                    setDataOne(bean);
                } else {
                    thereIsNodata();
                }
            }
        }

        @Override
        public void thereIsNodata() {
            // Keeps paging consistent after a failed parse: page 3 falls back to 2, and the footer
            // retry raises it to 3 again.
            page--;
            chongZhiAdapterOne.pauseMore();
        }
    }
}
