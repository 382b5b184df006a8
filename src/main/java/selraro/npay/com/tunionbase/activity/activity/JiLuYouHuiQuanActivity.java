/*
 * Shows two tabs of coupon records for the current user and the date range kept by the base
 * activity. Tab one lists sent records from recording/CouponRecord through FirshAsync, setDataOne
 * and youHuiQuanAdapterOne. Tab two lists use records from recording/GuestUsed through
 * SecondAsync, setDataTwo and youHuiQuanAdapterTwo. A refresh on either tab rebuilds that tab's
 * adapter in the shared recyclerView before starting its task, and a load-more only starts the
 * task. Both tabs read and write the inherited page and indentId fields.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.fenroren.selraro.R;

import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.activity.adapter.YouHuiQuanAdapterOne;
import selraro.npay.com.tunionbase.activity.adapter.YouHuiQuanAdapterTwo;
import selraro.npay.com.tunionbase.activity.baseactivity.JiLuBaseActivity;
import selraro.npay.com.tunionbase.activity.bean.JiLuYouHuiQuanOneBean;
import selraro.npay.com.tunionbase.activity.bean.JiLuYouHuiQuanTwoBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;


public class JiLuYouHuiQuanActivity extends JiLuBaseActivity {

    YouHuiQuanAdapterOne youHuiQuanAdapterOne;
    YouHuiQuanAdapterTwo youHuiQuanAdapterTwo;

    @Override
    public void setTypeName() {
        super.setTypeName();
        setType_1_name("发送记录");
        setType_2_name("使用记录");

    }

    @Override
    public void onRefreshOne() {
        // Rebuilding the adapter first matters because setDataOne and thereIsNodata use
        // youHuiQuanAdapterOne when the task returns.
        super.onRefreshOne();
        setRecyclerViewOne();
        new FirshAsync(JiLuYouHuiQuanActivity.this).execute();
    }

    @Override
    public void onRefreshTwo() {
        super.onRefreshTwo();
        // Installs the second adapter in the same recyclerView, so it replaces whichever tab's
        // list was shown before.
        setRecyclerViewTwo();
        new SecondAsync(JiLuYouHuiQuanActivity.this).execute();
    }

    @Override
    public void onMoreOne() {
        super.onMoreOne();
        new FirshAsync(JiLuYouHuiQuanActivity.this).execute();
    }

    @Override
    public void onMoreTwo() {
        super.onMoreTwo();
        new SecondAsync(JiLuYouHuiQuanActivity.this).execute();
    }

    private void setRecyclerViewOne() {
        recyclerView = (EasyRecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setAdapterWithProgress(youHuiQuanAdapterOne = new YouHuiQuanAdapterOne(context));
        View vi = LayoutInflater.from(context).inflate(R.layout.easy_recycle_view_empty, null);
        recyclerView.setEmptyView(vi);
        recyclerView.setRefreshListener(this);
        youHuiQuanAdapterOne.setMore(R.layout.easy_recycle_view_more, this);
        youHuiQuanAdapterOne.setNoMore(R.layout.easy_recycle_view_nomore);
        // A click on the error footer calls resumeMore, which retries the load-more that
        // thereIsNodata paused.
        youHuiQuanAdapterOne.setError(R.layout.easy_recycle_view_error).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        youHuiQuanAdapterOne.resumeMore();
                    }
                });
    }

    private void setRecyclerViewTwo() {
        recyclerView = (EasyRecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setAdapterWithProgress(youHuiQuanAdapterTwo = new YouHuiQuanAdapterTwo(context));
        View vi = LayoutInflater.from(context).inflate(R.layout.easy_recycle_view_empty, null);
        recyclerView.setEmptyView(vi);
        recyclerView.setRefreshListener(this);
        youHuiQuanAdapterTwo.setMore(R.layout.easy_recycle_view_more, this);
        youHuiQuanAdapterTwo.setNoMore(R.layout.easy_recycle_view_nomore);
        // Works like tab one's error footer, but acts on the second adapter.
        youHuiQuanAdapterTwo.setError(R.layout.easy_recycle_view_error).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        youHuiQuanAdapterTwo.resumeMore();
                    }
                });
    }


    /**
     * Ignores the whole page if any incoming sms_id is already in the adapter, checking every old
     * row against every new one. For example, stored ids 3 and 4 and a reply of 4 and 5 add
     * nothing, and indentId does not move.
     */
    void setDataOne(JiLuYouHuiQuanOneBean bean) {
        //防止重复的数据
        for (JiLuYouHuiQuanOneBean.DataBean bb : youHuiQuanAdapterOne.getAllData()) {
            for (JiLuYouHuiQuanOneBean.DataBean b : bean.getData()) {
                if (bb.getSms_id().equals(b.getSms_id())) {
                    return;
                }
            }
        }

        // The last row's sms_id becomes the pageStartId of the next FirshAsync request. An empty
        // page leaves indentId as it was.
        if (bean.getData().size() >= 1) {
            indentId = bean.getData().get(bean.getData().size() - 1).getSms_id();
        }
        youHuiQuanAdapterOne.addAll(bean.getData());
    }


    /**
     * Same duplicate rule as setDataOne, but it matches on getId. A reply that repeats any stored
     * id is dropped whole.
     */
    void setDataTwo(JiLuYouHuiQuanTwoBean bean) {
        //防止重复的数据
        for (JiLuYouHuiQuanTwoBean.DataBean bb : youHuiQuanAdapterTwo.getAllData()) {
            for (JiLuYouHuiQuanTwoBean.DataBean b : bean.getData()) {
                if (bb.getId().equals(b.getId())) {
                    return;
                }
            }
        }

        if (bean.getData().size() >= 1) {
            // Writes the same indentId that setDataOne uses, so the cursor always holds the last
            // id from whichever tab loaded most recently.
            indentId = bean.getData().get(bean.getData().size() - 1).getId();
        }
        youHuiQuanAdapterTwo.addAll(bean.getData());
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
            // Dividing by 1000 turns the value into seconds, and adding 86399 puts the end bound
            // one second short of a day later. A time2_tmp of 1000000000000 gives 1000086399.
            httpArgs.put("endTimeStamp", "" + (getShijiangchuo(time2_tmp) / 1000 + 86399));
            httpArgs.put("page", "" + page);
            httpArgs.put("pageStartId", indentId);
            String result = HttpsUtils.postAsyn("?r=recording/CouponRecord", httpArgs, context);
            return result;
        }

        @Override
        public void AfterTask(String result) {

            L.e(result);
            // An empty response skips parsing, and a null bean from a failed parse shows the error
            // footer.
            if (!result.equals("")) {
                JiLuYouHuiQuanOneBean bean = JsonUtils.parseObject(context, result, JiLuYouHuiQuanOneBean.class);
                if (bean != null) {
                    setDataOne(bean);
                } else {
                    thereIsNodata();
                }
            }

        }

        @Override
        public void thereIsNodata() {
            // Steps page back by one and pauses tab one's load-more, so its error footer shows.
            page--;
            youHuiQuanAdapterOne.pauseMore();
        }
    }


    class SecondAsync extends BaseAsyncTask {

        public SecondAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("bossId", BaseApplication.userID);
            httpArgs.put("startTimeStamp", "" + getShijiangchuo(time1_tmp) / 1000);
            // Sends the same range and paging fields as FirshAsync, so both tabs read page and
            // indentId from the same fields.
            httpArgs.put("endTimeStamp", "" + (getShijiangchuo(time2_tmp) / 1000 + 86399));
            httpArgs.put("page", "" + page);
            httpArgs.put("pageStartId", indentId);
            String result = HttpsUtils.postAsyn("?r=recording/GuestUsed", httpArgs, context);
            return result;
        }

        @Override
        public void AfterTask(String result) {

            L.e(result);
            // An empty reply is left unparsed and changes nothing. A null bean from a failed parse
            // goes to thereIsNodata.
            if (!result.equals("")) {
                JiLuYouHuiQuanTwoBean bean = JsonUtils.parseObject(context, result, JiLuYouHuiQuanTwoBean.class);
                if (bean != null) {
                    setDataTwo(bean);
                } else {
                    thereIsNodata();
                }
            }

        }

        @Override
        public void thereIsNodata() {
            // Steps page back by one and pauses load-more on the second adapter only.
            page--;
            youHuiQuanAdapterTwo.pauseMore();
        }
    }

}
