/*
 * Shows two paged lists of records, one per tab, from the same "?r=recording/redRecord" endpoint;
 * the two differ only in the useStatus argument ("0" for the first tab, "1" for the second) and in
 * their adapter and bean types. A refresh builds a new adapter on the shared recyclerView and then
 * starts a fetch, while loading more only starts another fetch. Each task posts the date range,
 * page and cursor held by the base class. On success it passes the parsed bean to setDataOne or
 * setDataTwo, which append the records and advance the cursor. Both tabs read and write the same
 * page and indentId fields.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.fenroren.selraro.R;

import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.activity.adapter.HongBaoAdapterOne;
import selraro.npay.com.tunionbase.activity.adapter.HongBaoAdapterTwo;
import selraro.npay.com.tunionbase.activity.baseactivity.JiLuBaseActivity;
import selraro.npay.com.tunionbase.activity.bean.JiLuHongBaoOneBean;
import selraro.npay.com.tunionbase.activity.bean.JiLuHongBaoTwoBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;

public class JiLuHongBaoActivity extends JiLuBaseActivity {



    /**
     * Labels the two tabs: trigger records first, use records second.
     */
    @Override
    public void setTypeName() {
        super.setTypeName();
        setType_1_name("触发记录");
        setType_2_name("使用记录");
    }

    @Override
    public void onRefreshOne() {
        super.onRefreshOne();
        // The adapter is rebuilt before the fetch starts, so the task's AfterTask and
        // thereIsNodata act on the new hongBaoAdapterOne rather than the old one.
        setRecyclerViewOne();
        new FirshAsync(JiLuHongBaoActivity.this).execute();

    }

    @Override
    public void onRefreshTwo() {
        super.onRefreshTwo();
        setRecyclerViewTwo();
        new SecondAsync(JiLuHongBaoActivity.this).execute();

    }

    @Override
    public void onMoreOne() {
        super.onMoreOne();
        // Loading more keeps the current adapter and appends to it; unlike onRefreshOne, no new
        // adapter is created.
        new FirshAsync(JiLuHongBaoActivity.this).execute();
    }

    @Override
    public void onMoreTwo() {
        super.onMoreTwo();
        new SecondAsync(JiLuHongBaoActivity.this).execute();
    }

    /**
     * Each field holds the adapter most recently installed by setRecyclerViewOne or
     * setRecyclerViewTwo and stays null until that tab has been refreshed once, so the matching
     * refresh must run before setDataOne, setDataTwo or thereIsNodata touch it.
     */
    HongBaoAdapterOne hongBaoAdapterOne;
    HongBaoAdapterTwo hongBaoAdapterTwo;

    private void setRecyclerViewOne() {
        // Both tabs share one EasyRecyclerView, so installing this adapter replaces whatever the
        // other tab had shown.
        recyclerView = (EasyRecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setAdapterWithProgress(hongBaoAdapterOne = new HongBaoAdapterOne(context));
        View vi = LayoutInflater.from(context).inflate(R.layout.easy_recycle_view_empty, null);
        recyclerView.setEmptyView(vi);
        // Swipe-to-refresh and the load-more footer both report to this activity.
        recyclerView.setRefreshListener(this);
        hongBaoAdapterOne.setMore(R.layout.easy_recycle_view_more, this);
        hongBaoAdapterOne.setNoMore(R.layout.easy_recycle_view_nomore);
        // A tap on the error footer calls resumeMore, which lets the adapter ask for the next page
        // again after thereIsNodata paused it.
        hongBaoAdapterOne.setError(R.layout.easy_recycle_view_error).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hongBaoAdapterOne.resumeMore();
            }
        });

    }

    private void setRecyclerViewTwo() {
        recyclerView = (EasyRecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setAdapterWithProgress(hongBaoAdapterTwo = new HongBaoAdapterTwo(context));
        View vi = LayoutInflater.from(context).inflate(R.layout.easy_recycle_view_empty, null);
        recyclerView.setEmptyView(vi);
        recyclerView.setRefreshListener(this);
        hongBaoAdapterTwo.setMore(R.layout.easy_recycle_view_more, this);
        hongBaoAdapterTwo.setNoMore(R.layout.easy_recycle_view_nomore);
        hongBaoAdapterTwo.setError(R.layout.easy_recycle_view_error).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hongBaoAdapterTwo.resumeMore();
            }
        });
    }


    /**
     * 第一个异步加载
     */
    class FirshAsync extends BaseAsyncTask {

        public FirshAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("bossId", BaseApplication.userID);
            // Start and end are sent in seconds. The end adds 86399, one day less one second, so
            // the whole end day falls inside the range; for example, an end value of
            // 1,000,000,000,000 ms gives 1,000,000,000 s and is sent as 1,000,086,399.
            httpArgs.put("startTimeStamp", "" + getShijiangchuo(time1_tmp) / 1000);
            httpArgs.put("endTimeStamp", "" + (getShijiangchuo(time2_tmp) / 1000 + 86399));
            httpArgs.put("page", "" + page);
            // The cursor is the rg_id of the last record received, as set by setDataOne.
            httpArgs.put("pageStartId", indentId);
            // useStatus is the only argument that differs from SecondAsync.
            httpArgs.put("useStatus", "0");
            String result = HttpsUtils.postAsyn("?r=recording/redRecord", httpArgs, context);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            // An empty response leaves the list unchanged and shows the error footer.
            if (!result.equals("")) {
                // A response that does not parse into the bean counts as no data and undoes the
                // page step.
                JiLuHongBaoOneBean bean = JsonUtils.parseObject(context, result, JiLuHongBaoOneBean.class);
                if (bean != null) {
                    setDataOne(bean);
                } else {
                    thereIsNodata();
                }
            }
        }

        @Override
        public void thereIsNodata() {
            // Steps page back by one and pauses the adapter's load-more; resumeMore from the error
            // footer restarts it.
            page--;
            hongBaoAdapterOne.pauseMore();
        }
    }

    /**
     * 第二个异步加载
     */
    class SecondAsync extends BaseAsyncTask {

        public SecondAsync(Activity activity) {
            super(activity);
            dialogIsOpen=false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("bossId", BaseApplication.userID);
            httpArgs.put("startTimeStamp", "" + getShijiangchuo(time1_tmp) / 1000);
            httpArgs.put("endTimeStamp", "" + (getShijiangchuo(time2_tmp) / 1000 + 86399));
            httpArgs.put("page", "" + page);
            httpArgs.put("pageStartId", indentId);
            // Same request as FirshAsync except that useStatus is "1".
            httpArgs.put("useStatus", "1");
            String result = HttpsUtils.postAsyn("?r=recording/redRecord", httpArgs, context);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (!result.equals("")) {
                JiLuHongBaoTwoBean bean = JsonUtils.parseObject(context, result, JiLuHongBaoTwoBean.class);
                if (bean != null) {
                    setDataTwo(bean);
                } else {
                    thereIsNodata();
                }
            }
        }

        @Override
        public void thereIsNodata() {
            page--;
            hongBaoAdapterTwo.pauseMore();
        }
    }

    /**
     * Rejects the whole page if any of its records is already shown, matched by rg_id. For
     * example, with A and B shown, a response of C, B adds nothing, not even C, and leaves
     * indentId unchanged. Otherwise the last record's rg_id becomes the next cursor and all
     * records are appended. A rejected page neither steps page back nor pauses loading.
     */
    void setDataOne(JiLuHongBaoOneBean bean) {
        boolean exist = false;
        forfirst:
        for (JiLuHongBaoOneBean.DataBean bb : hongBaoAdapterOne.getAllData()) {
            for (JiLuHongBaoOneBean.DataBean b : bean.getData()) {
                if (bb.getRg_id().equals(b.getRg_id())) {
                    exist = true;
                    break forfirst;
                }
            }
        }
        if (!exist) {
            // An empty page leaves indentId as it was.
            if (bean.getData().size() >= 1) {
                indentId = bean.getData().get(bean.getData().size() - 1).getRg_id();
            }
            hongBaoAdapterOne.addAll(bean.getData());
        }
    }

    /**
     * Mirrors setDataOne for the second tab and writes the same indentId field, so the cursor
     * reflects whichever tab received data last.
     */
    void setDataTwo(JiLuHongBaoTwoBean bean) {
        boolean exist = false;
        forfirst:
        for (JiLuHongBaoTwoBean.DataBean bb : hongBaoAdapterTwo.getAllData()) {
            for (JiLuHongBaoTwoBean.DataBean b : bean.getData()) {
                if (bb.getRg_id().equals(b.getRg_id())) {
                    exist = true;
                    break forfirst;
                }
            }
        }
        if (!exist) {
            if (bean.getData().size() >= 1) {
                indentId = bean.getData().get(bean.getData().size() - 1).getRg_id();
            }
            hongBaoAdapterTwo.addAll(bean.getData());
        }
    }

}
