/*
 * Shows a merchant's money records in one swipe-to-refresh, load-more list that switches between
 * income records and clearing records. The mode is held in chooseWhich. lin4 opens a chooser for a
 * result, onActivityResult stores the answer, and onResume then calls getNew. getNew reads the
 * date range kept in MyTimePickerViewAdapter's static fields, updates the range label and calls
 * onRefresh. onRefresh resets the paging state and starts ShouRuAsync or QingSuanAsync, while
 * onLoadMore starts the same task for the next page. Each task's AfterTask parses the reply,
 * builds a fresh adapter when isReflush is true, and appends the page through setDataOne or
 * setDataTwo.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.fenroren.selraro.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import selraro.npay.com.tunionbase.activity.adapter.MoneyRecordsOneRecycleViewAdapter;
import selraro.npay.com.tunionbase.activity.adapter.MoneyRecordsThreeRecycleViewAdapterBank;
import selraro.npay.com.tunionbase.activity.adapter.MyTimePickerViewAdapter;
import selraro.npay.com.tunionbase.activity.bean.MoneyRecordsBankBean;
import selraro.npay.com.tunionbase.activity.bean.MoneyRecordsOneBeanBank;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.utils.DateUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.NetUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.SPUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;

/**
 * The activity itself is registered as the swipe-refresh listener and the load-more listener of
 * each adapter built in setRecyclerViewOne and setRecyclerViewTwo.
 */
public class MoneyRecordsActivityShangHaiBank extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;

    @BindView(R.id.tv7)
    TextView tv7;
    @BindView(R.id.selectBtn)
    RelativeLayout selectBtn;
    @BindView(R.id.time_1)
    TextView time1;

    @BindView(R.id.lin4)
    LinearLayout lin4;
    /**
     * True while the running task is a refresh, in which case AfterTask replaces the adapter and
     * thereIsNodata leaves page alone. onRefresh sets it true and onLoadMore sets it false, just
     * before each task starts.
     */
    Boolean isReflush = true;
    /**
     * Both are constant variables, so they can serve as case labels in the switches of onRefresh
     * and onLoadMore. chooseWhich must equal one of them, or neither switch starts a task.
     */
    final String type_1 = "收入", type_2 = "cash";
    String chooseWhich = "收入";
    /**
     * Page number sent only by the clearing request. onLoadMore raises it, initShuju resets it to
     * 0, and thereIsNodata lowers it after a failed load-more so that a retry asks for the same
     * page. Example: page is 2, a load-more raises it to 3, the reply parses to null, and page
     * goes back to 2.
     */
    int page = 0;

    String time1_tmp = "", time2_tmp = "";

    String page_time = "" + DateUtils.getCurrentTimeInSecond(),
            // 下拉刷新时为0，上拉加载更多时为最后一条数据的indentId
            indentId = "0";

    /**
     * Opens the record-type chooser with request code 678, passing isfendan "0" while income is
     * shown and "1" otherwise. Without a network connection it only shows a toast.
     */
    @OnClick(R.id.lin4)
    void lin4() {
        if (NetUtils.isConnected(context)) {
            Intent in = new Intent(this, ChooseMoneyRecordsActivityShangHaiBank.class);
            if (chooseWhich.equals(type_1)) {
                in.putExtra("isfendan", "0");
            } else {
                in.putExtra("isfendan", "1");
            }
            startActivityForResult(in, 678);
        } else {
            T.showLong(context, "网络连接错误,请检查网络");
        }
    }

    @OnClick(R.id.selectBtn)
    void time1Click() {
        // Started with startActivity, not for a result. The picked range comes back through
        // MyTimePickerViewAdapter's static fields, which getNew reads in onResume. initView hides
        // selectBtn.
        if (NetUtils.isConnected(context)) {
            startActivity(new Intent(this, MyTimePickerActivity.class));
        } else {
            T.showLong(context, "网络连接错误,请检查网络");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        L.e("onActivityResult");
        // Android delivers this before onResume, so the mode set here is the one that getNew's
        // refresh uses. An isfendan of "0" or empty selects income, and any other value selects
        // clearing records. Other request codes and a cancelled chooser leave the mode unchanged.
        if (requestCode == 678 && resultCode == RESULT_OK) {
            if (data.getStringExtra("isfendan").equals("0") || data.getStringExtra("isfendan").equals("")) {
                tv7.setText("收入记录");
                chooseWhich = type_1;
            } else {
                tv7.setText("清算记录");
                chooseWhich = type_2;
            }
        }
    }

    @Override
    public int setLayout() {
        return R.layout.activity_money_records;
    }

    @Override
    public void initView() {
        bian.setVisibility(View.GONE);
        titletext.setText("记录");
        tv_left.setVisibility(View.VISIBLE);
        tv7.setText("收入记录");
        selectBtn.setVisibility(View.GONE);
        chooseWhich = type_1;

        // The default range is the DateUtils value for six days back through the current date.
        // getNew compares against this same pair to decide whether to show the 近7天 label.
        MyTimePickerViewAdapter.currentSelectFirst = DateUtils.getDateAfterDays(-6);
        MyTimePickerViewAdapter.currentSelectLast = DateUtils.currentDate();

        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    }

    /**
     * There are three cases on the static range. A first date with no last date shows that one day
     * at both ends, as MM/dd-MM/dd. Two dates show first-last. A missing first date shows 近7天. The
     * check after the branches then switches the label to 近7天 whenever the range equals the
     * default pair from initView. Every path ends by refreshing the list.
     */
    void getNew() {
        if (!MyTimePickerViewAdapter.currentSelectFirst.isEmpty() && MyTimePickerViewAdapter.currentSelectLast.isEmpty()) {
            time1_tmp = MyTimePickerViewAdapter.currentSelectFirst;
            time2_tmp = MyTimePickerViewAdapter.currentSelectFirst;
            // Each end is turned into epoch milliseconds by getShijiangchuo and then formatted
            // back as MM/dd. A date that fails to parse is passed on as 0.
            time1.setText(DateUtils.getTime(getShijiangchuo(time1_tmp), new SimpleDateFormat("MM/dd")) + "-" + DateUtils.getTime(getShijiangchuo(time2_tmp), new SimpleDateFormat("MM/dd")));
        } else if (!MyTimePickerViewAdapter.currentSelectFirst.isEmpty() && !MyTimePickerViewAdapter.currentSelectLast.isEmpty()) {
            time1_tmp = MyTimePickerViewAdapter.currentSelectFirst;
            time2_tmp = MyTimePickerViewAdapter.currentSelectLast;
            time1.setText(DateUtils.getTime(getShijiangchuo(time1_tmp), new SimpleDateFormat("MM/dd")) + "-" + DateUtils.getTime(getShijiangchuo(time2_tmp), new SimpleDateFormat("MM/dd")));
        } else {
            time1_tmp = MyTimePickerViewAdapter.currentSelectFirst;
            time2_tmp = MyTimePickerViewAdapter.currentSelectLast;
            time1.setText("近7天");
        }
        if (MyTimePickerViewAdapter.currentSelectFirst.equals(DateUtils.getDateAfterDays(-6)) && MyTimePickerViewAdapter.currentSelectLast.equals(DateUtils.currentDate())) {
            time1.setText("近7天");

            time1_tmp = MyTimePickerViewAdapter.currentSelectFirst;
            time2_tmp = MyTimePickerViewAdapter.currentSelectLast;
        }
        onRefresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        L.e("onResume");
        // Runs on the first start and on every return to this screen, including returns from the
        // chooser and the date picker. Each of those reloads the list from its first page.
        getNew();
    }

    @Override
    public void requestOnce() {

    }

    @Override
    public void setClick() {

    }

    @Override
    public void onRefresh() {
        // initShuju has to run before the task starts, because doInTask reads page and indentId
        // from this activity when it builds its request.
        initShuju();
        switch (chooseWhich) {
            case type_1:
                isReflush = true;
                new ShouRuAsync(this).execute();
                break;
            case type_2:
                isReflush = true;
                new QingSuanAsync(this).execute();
                break;
        }
    }

    /**
     * Puts the paging cursors back to their first-page values: page 0 for clearing records and
     * indentId "0" for income.
     */
    void initShuju() {
        page = 0;
        indentId = "0";
        page_time = "" + DateUtils.getCurrentTimeInSecond();
    }

    @Override
    public void onLoadMore() {
        // page is raised in both modes, although only the clearing request sends it. Income paging
        // moves by the indentId that setDataOne stored.
        page++;
        switch (chooseWhich) {
            case type_1:
                isReflush = false;
                new ShouRuAsync(this).execute();
                break;
            case type_2:
                isReflush = false;
                new QingSuanAsync(this).execute();
                break;
        }
    }

    @Override
    public void requestAlways() {

    }

    @Override
    public void refreshAlways() {

    }

    MoneyRecordsOneBeanBank moneyRecordsOneBean;

    /**
     * If any record of the new page has an indentId that is already in the list, the method
     * returns without adding anything and without moving the cursor. Otherwise it stores the last
     * record's indentId as the cursor for the next load-more and appends the whole page. After a
     * refresh the adapter is new and empty, so nothing can match.
     */
    void setDataOne() {
        for (MoneyRecordsOneBeanBank.DataBean bb :
                adapterOne.getAllData()) {
            for (MoneyRecordsOneBeanBank.DataBean b :
                    moneyRecordsOneBean.getData()) {
                if (bb.getIndentId().equals(b.getIndentId())) {
                    return;
                }
            }
        }
        // An empty page keeps the previous cursor.
        if (moneyRecordsOneBean.getData().size() >= 1) {
            //上一页的最后一条数据的id
            indentId = moneyRecordsOneBean.getData().get(moneyRecordsOneBean.getData().size() - 1).getIndentId();
        }
        adapterOne.addAll(moneyRecordsOneBean.getData());
    }

    MoneyRecordsThreeRecycleViewAdapterBank adapterTwo;
    MoneyRecordsOneRecycleViewAdapter adapterOne;
    MoneyRecordsBankBean moneyRecordsThreeBean;

    /**
     * A record of the page that is already shown (same mch_id, date and amount) is skipped; the
     * rest of the page is appended. All records of one merchant share its mch_id, so the mch_id
     * alone does not tell them apart.
     */
    void setDataTwo() {
        // Records not already shown are gathered here and appended in the order of the reply.
        List<MoneyRecordsBankBean.DataBean.LiquidationBean> fresh = new ArrayList<>();
        outer:
        for (MoneyRecordsBankBean.DataBean.LiquidationBean b :
                moneyRecordsThreeBean.getData().getLiquidation()) {
            for (MoneyRecordsBankBean.DataBean.LiquidationBean bb :
                    adapterTwo.getAllData()) {
                if (bb.getMch_id().equals(b.getMch_id()) && bb.getDate().equals(b.getDate())
                        && bb.getLiquidation_value().equals(b.getLiquidation_value())) {
                    // continue outer skips only this record and moves on to the next record of the
                    // page.
                    continue outer;
                }
            }
            fresh.add(b);
        }
        if (moneyRecordsThreeBean.getData().getLiquidation().size() >= 1) {
        }
        adapterTwo.addAll(fresh);
    }

    //清算记录
    class QingSuanAsync extends BaseAsyncTask {
        /**
         * Sets the base task's dialogIsOpen flag to false for this request.
         */
        public QingSuanAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] data) {
            L.e("-----------------------doInTask:" + chooseWhich);
            // The request sends page and saas_mch_id with an empty managerId. The sign is computed
            // by MD5Utils over the map after every other field is in, so a field added after that
            // call would not be covered by it.
            LinkedHashMap<String, String> map = HttpsUtils.getNewHashMap();

            map.put("bossId", BaseApplication.userID);
            map.put("managerId", "");
            map.put("page", "" + page);
            map.put("saas_mch_id", SPUtils.getString(context, "saas_mch_id", ""));
            String sign = MD5Utils.getVerify(map);
            map.put("sign", sign);
            String back = HttpsUtils.postAsyn("?r=merchant/QingsuanRecord", map, getApplicationContext());
            return back;
        }

        @Override
        public void thereIsNodata() {
            // On a refresh nothing is changed here, so the list shown before the refresh stays on
            // screen.
            if (!isReflush) {
                page--;
                adapterTwo.pauseMore();
            }
        }

        @Override
        public void AfterTask(String content) {
            L.e("-----------------------AfterTask:" + chooseWhich);
            moneyRecordsThreeBean = JsonUtils.parseObject(context, content, MoneyRecordsBankBean.class);
            // A null parse result leaves the list as it is; on a load-more it shows the error
            // footer.
            if (moneyRecordsThreeBean != null) {
                // A refresh builds a new, empty adapter before setDataTwo runs, so the page
                // replaces the old list instead of being appended to it.
                if (isReflush) {
                    setRecyclerViewTwo();
                }
                setDataTwo();
            } else {
                thereIsNodata();
            }
        }

        @Override
        public void thereIsNoNetWork() {

        }
    }

    //收入记录
    class ShouRuAsync extends BaseAsyncTask {
        public ShouRuAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] data) {
            L.e("-----------------------doInTask:" + chooseWhich);
            LinkedHashMap<String, String> map = HttpsUtils.getNewHashMap();

            map.put("bossId", BaseApplication.userID);
            map.put("managerId", BaseApplication.managerID);

            // indentId is the cursor left by setDataOne, or "0" after a refresh, and upOrDown is
            // always "0". page is not sent.
            map.put("indentId", indentId + "");
            map.put("upOrDown", "0");
            String sign = MD5Utils.getVerify(map);
            map.put("sign", sign);
            String back = HttpsUtils.postAsyn("?r=merchant/IncomeRecord", map, getApplicationContext());

            L.e(back);

            return back;
        }

        @Override
        public void thereIsNodata() {
            if (!isReflush) {
                page--;
                adapterOne.pauseMore();
            }
        }

        @Override
        public void AfterTask(String content) {
            L.e("-----------------------AfterTask:" + chooseWhich);
            moneyRecordsOneBean = JsonUtils.parseObject(context, content, MoneyRecordsOneBeanBank.class);
            if (moneyRecordsOneBean != null) {
                // As in the clearing task, a refresh rebuilds the adapter before the page is
                // added.
                if (isReflush) {
                    setRecyclerViewOne();
                }
                setDataOne();
            } else {
                thereIsNodata();
            }
        }

        @Override
        public void thereIsNoNetWork() {

        }
    }

    /**
     * Builds a new income adapter, installs it with its progress view, and hooks this activity up
     * as the refresh and load-more listener. Clicking the error footer resumes loading, which asks
     * for the next page again. This runs on every successful refresh, so the old adapter and its
     * rows are dropped.
     */
    private void setRecyclerViewOne() {
        adapterOne = new MoneyRecordsOneRecycleViewAdapter(context);
        adapterOne.clear();
        recyclerView.setAdapterWithProgress(adapterOne);
        recyclerView.setRefreshListener(this);
        adapterOne.setMore(R.layout.easy_recycle_view_more, this);
        adapterOne.setNoMore(R.layout.easy_recycle_view_nomore);
        adapterOne.setError(R.layout.easy_recycle_view_error).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapterOne.resumeMore();
            }
        });
    }

    /**
     * Same wiring as setRecyclerViewOne, here for the clearing-record adapter.
     */
    private void setRecyclerViewTwo() {
        adapterTwo = new MoneyRecordsThreeRecycleViewAdapterBank(context);
        adapterTwo.clear();
        recyclerView.setAdapterWithProgress(adapterTwo);
        recyclerView.setRefreshListener(this);
        adapterTwo.setMore(R.layout.easy_recycle_view_more, this);
        adapterTwo.setNoMore(R.layout.easy_recycle_view_nomore);
        adapterTwo.setError(R.layout.easy_recycle_view_error).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapterTwo.resumeMore();
            }
        });
    }

    /**
     * Parses a yyyy-MM-dd string as local midnight and returns it in epoch milliseconds. On a
     * parse failure it logs and returns 0.
     */
    private long getShijiangchuo(String datee) {
        Date date;
        Calendar cal;
        long time = 0;
        try {
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            date = df.parse(datee);
            cal = Calendar.getInstance();
            cal.setTime(date);// 设置时间为xxxx-xx-xx 00:00:00:000
            time = cal.getTimeInMillis();
        } catch (Exception e) {
            L.e("出错出错出错出错");
        }
        return time;
    }
}
