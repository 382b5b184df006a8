/*
 * Shows one list of records, fetched page by page from the recording/sendToAll endpoint for the
 * current user and the date range kept by the base activity. A refresh builds a new adapter and
 * starts FirshAsync. A load-more starts another FirshAsync on the same adapter. The task posts
 * page, pageStartId (indentId) and the time range, then AfterTask parses the reply and passes it
 * to setDataOne, which appends rows and moves indentId forward. The second tab has a blank name,
 * and its hooks only call the superclass.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.fenroren.selraro.R;

import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.activity.adapter.QunFaAdapterOne;
import selraro.npay.com.tunionbase.activity.baseactivity.JiLuBaseActivity;
import selraro.npay.com.tunionbase.activity.bean.JiLuQuanFaOneBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;


public class JiLuQunFaActivity extends JiLuBaseActivity {

    QunFaAdapterOne qunFaAdapterOne;

    @Override
    public void setTypeName() {
        super.setTypeName();
        setType_1_name("全部消息");
        setType_2_name("");

    }

    @Override
    public void onRefreshOne() {
        super.onRefreshOne();
        // The adapter must exist before the task finishes, because AfterTask and thereIsNodata
        // both use qunFaAdapterOne. The new adapter also drops rows loaded for the previous range.
        setRecyclerViewOne();
        new FirshAsync(JiLuQunFaActivity.this).execute();
    }

    @Override
    public void onRefreshTwo() {
        super.onRefreshTwo();

    }

    @Override
    public void onMoreOne() {
        super.onMoreOne();
        new FirshAsync(JiLuQunFaActivity.this).execute();
    }

    @Override
    public void onMoreTwo() {
        super.onMoreTwo();

    }

    private void setRecyclerViewOne() {
        recyclerView = (EasyRecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setAdapterWithProgress(qunFaAdapterOne = new QunFaAdapterOne(context));
        View vi = LayoutInflater.from(context).inflate(R.layout.easy_recycle_view_empty, null);
        recyclerView.setEmptyView(vi);
        recyclerView.setRefreshListener(this);
        qunFaAdapterOne.setMore(R.layout.easy_recycle_view_more, this);
        qunFaAdapterOne.setNoMore(R.layout.easy_recycle_view_nomore);
        // The error footer's click calls resumeMore, which restarts the load-more that
        // thereIsNodata paused.
        qunFaAdapterOne.setError(R.layout.easy_recycle_view_error).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        qunFaAdapterOne.resumeMore();
                    }
                });
    }

    /**
     * Drops the whole page if any incoming sms_id already appears in the adapter, comparing every
     * old row with every new one; indentId then stays unchanged too. For example, if the adapter
     * holds ids 5 and 6 and the reply holds 6 and 7, the method returns and 7 is never added.
     */
    void setDataOne(JiLuQuanFaOneBean bean) {
        //防止重复的数据
        for (JiLuQuanFaOneBean.DataBean bb : qunFaAdapterOne.getAllData()) {
            for (JiLuQuanFaOneBean.DataBean b : bean.getData()) {
                if (bb.getSms_id().equals(b.getSms_id())) {
                    return;
                }
            }
        }

        // Only a non-empty page moves the cursor, so an empty reply keeps the old pageStartId. A
        // page with ids 9, 8, 7 sets indentId to 7.
        if (bean.getData().size() >= 1) {
            indentId = bean.getData().get(bean.getData().size() - 1).getSms_id();
        }
        qunFaAdapterOne.addAll(bean.getData());
    }

    class FirshAsync extends BaseAsyncTask {

        public FirshAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("bossId", BaseApplication.userID);
            httpArgs.put("startTimeStamp", "" + getShijiangchuo(time1_tmp) / 1000);
            // Both bounds are divided by 1000, and the end bound then gets 86399 added, one second
            // short of a day. A time2_tmp of 1000000000000 gives 1000086399.
            httpArgs.put("endTimeStamp", "" + (getShijiangchuo(time2_tmp) / 1000 + 86399));
            httpArgs.put("page", "" + page);
            httpArgs.put("pageStartId", indentId);
            String result = HttpsUtils.postAsyn("?r=recording/sendToAll", httpArgs, context);
            return result;
        }

        @Override
        public void AfterTask(String result) {

            L.e(result);
            // An empty response skips parsing, and a bean that fails to parse shows the error
            // footer. In both cases the list is left unchanged.
            if (!result.equals("")) {
                JiLuQuanFaOneBean bean = JsonUtils.parseObject(context, result, JiLuQuanFaOneBean.class);
                if (bean != null) {
                    setDataOne(bean);
                } else {
                    thereIsNodata();
                }
            }

        }

        @Override
        public void thereIsNodata() {
            // Steps page back by one and pauses load-more, which brings up the error footer whose
            // click resumes loading.
            page--;
            qunFaAdapterOne.pauseMore();
        }
    }


}
