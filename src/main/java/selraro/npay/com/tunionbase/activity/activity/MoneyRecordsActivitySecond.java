/*
 * Shows a paged list of either income records or cash-withdrawal records for a date range,
 * switching between two adapters and two request tasks on one EasyRecyclerView. Each onResume
 * calls getNew, which copies the range from MyTimePickerViewAdapter's static fields into time1_tmp
 * and time2_tmp and then calls onRefresh. onRefresh resets the paging cursors and starts
 * ShouRuAsync or TixianAsync according to chooseWhich. A task's AfterTask rebuilds the adapter
 * when isReflush is true and then appends the parsed rows, while onLoadMore advances page with
 * isReflush false. The cursor fields page, indentId and page_time are shared between these methods
 * and the inner tasks, which read them when building each request.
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
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.activity.adapter.MoneyRecordsOneRecycleViewAdapter;
import selraro.npay.com.tunionbase.activity.adapter.MoneyRecordsThreeRecycleViewAdapter;
import selraro.npay.com.tunionbase.activity.adapter.MyTimePickerViewAdapter;
import selraro.npay.com.tunionbase.activity.bean.MoneyRecordsOneBeanBank;
import selraro.npay.com.tunionbase.activity.bean.MoneyRecordsThreeBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.utils.DateUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.NetUtils;

/**
 * Acts as its own pull-to-refresh and load-more listener, and every adapter built here registers
 * this instance.
 */
public class MoneyRecordsActivitySecond extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    @BindView(R.id.lin4)
    LinearLayout lin4;
    @BindView(R.id.selectBtn)
    RelativeLayout selectBtn;
    @BindView(R.id.tv7)
    TextView tv7;
    MoneyRecordsOneRecycleViewAdapter adapterOne;
    MoneyRecordsThreeRecycleViewAdapter adapterTwo;


    /**
     * True for a refresh, where the adapter is recreated and the list starts empty; false for
     * load-more, where rows are appended and a failed page is rolled back.
     */
    Boolean isReflush = true;

    /**
     * These are the values chooseWhich is matched against in the switch statements; type_1 is only
     * compared locally, while on the withdrawal path chooseWhich is sent as the request's type
     * field.
     */
    final String type_1 = "收入";
    final String type_2 = "cash";
    String chooseWhich = type_1;//默认收入
    /**
     * Only TixianAsync sends page; income paging uses the indentId cursor instead.
     */
    int page = 0;//页码



    /**
     * Day strings in yyyy-MM-dd form, the pattern getShijiangchuo parses.
     */
    String time1_tmp = "", time2_tmp = "";//请求参数的起止日期


    MoneyRecordsOneBeanBank moneyRecordsOneBean;

    MoneyRecordsThreeBean moneyRecordsThreeBean;

    /**
     * Withdrawal cursor: it starts as the current time in seconds, is reset by initShuju, and is
     * replaced by the server's lastCashTime after each non-empty withdrawal page.
     */
    String page_time = DateUtils.getCurrentTimeInSecond() + "";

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
        chooseWhich = type_1;

        // This second pair of assignments overrides the first, so the screen opens on withdrawal
        // records with tv7 showing that label.
        tv7.setText("提现记录");
        chooseWhich = type_2;

        // The default range runs from six days ago through today, seven days counting both ends;
        // getNew recognises exactly this pair and shows the 近7天 label.
        MyTimePickerViewAdapter.currentSelectFirst = DateUtils.getDateAfterDays(-6);
        MyTimePickerViewAdapter.currentSelectLast = DateUtils.currentDate();


        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

    }

    @Override
    public void setClick() {

    }

    /**
     * Opens the picker only when online; the chosen range is read back from
     * MyTimePickerViewAdapter's static fields when onResume calls getNew.
     */
    @OnClick(R.id.selectBtn)
    void time1Click() {
        if (NetUtils.isConnected(context))
            startActivity(new Intent(this, MyTimePickerActivity.class));
        else
            selraro.npay.com.tunionbase.mybaseapp.utils.T.showLong(context, "网络连接错误,请检查网络");

    }

    /**
     * Passes the current mode as isfendan ("0" for income, "1" for withdrawal) and waits on
     * request code 678, which onActivityResult handles.
     */
    @OnClick(R.id.lin4)
    void lin4() {
        if (NetUtils.isConnected(context)) {

            Intent in = new Intent(this, ChooseMoneyRecordsActivity.class);

            if (chooseWhich.equals(type_1))
                in.putExtra("isfendan", "0");
            else
                in.putExtra("isfendan", "1");
            startActivityForResult(in, 678);
        } else
            selraro.npay.com.tunionbase.mybaseapp.utils.T.showLong(context, "网络连接错误,请检查网络");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        L.e("onActivityResult");
        // This runs before onResume, so the refresh triggered there
        // already uses the new chooseWhich.
        if (requestCode == 678 && resultCode == RESULT_OK) {
            // An empty isfendan is treated like "0" and selects income; any other value selects
            // withdrawals.
            if (data.getStringExtra("isfendan").equals("0") || data.getStringExtra("isfendan").equals("")) {
                tv7.setText("收入记录");
                chooseWhich = type_1;
            } else {
                tv7.setText("提现记录");
                chooseWhich = type_2;
            }
        }
    }

    @BindView(R.id.time_1)
    TextView time1;


    /**
     * There are three cases. A first day with no last day gives a one-day range, with both ends
     * equal to the first day. Both days set gives first..last, shown as MM/dd-MM/dd. Otherwise the
     * values are copied as they are and the label reads 近7天. Afterwards, the default
     * six-days-ago-to-today pair gets the 近7天 label whichever branch ran.
     */
    void getNew() {
        if (!MyTimePickerViewAdapter.currentSelectFirst.isEmpty() && MyTimePickerViewAdapter.currentSelectLast.isEmpty()) {
            time1_tmp = MyTimePickerViewAdapter.currentSelectFirst;
            time2_tmp = MyTimePickerViewAdapter.currentSelectFirst;
            time1.setText(DateUtils.getTime(getShijiangchuo(time1_tmp), new SimpleDateFormat("MM/dd")) + "-"
                    + DateUtils.getTime(getShijiangchuo(time2_tmp), new SimpleDateFormat("MM/dd")));

        } else if (!MyTimePickerViewAdapter.currentSelectFirst.isEmpty() && !MyTimePickerViewAdapter.currentSelectLast.isEmpty()) {
            time1_tmp = MyTimePickerViewAdapter.currentSelectFirst;
            time2_tmp = MyTimePickerViewAdapter.currentSelectLast;
            time1.setText(DateUtils.getTime(getShijiangchuo(time1_tmp), new SimpleDateFormat("MM/dd")) + "-"
                    + DateUtils.getTime(getShijiangchuo(time2_tmp), new SimpleDateFormat("MM/dd")));
        } else {

            time1_tmp = MyTimePickerViewAdapter.currentSelectFirst;
            time2_tmp = MyTimePickerViewAdapter.currentSelectLast;
            time1.setText("近7天");
        }

        if (MyTimePickerViewAdapter.currentSelectFirst.equals(DateUtils.getDateAfterDays(-6))) {
            if (MyTimePickerViewAdapter.currentSelectLast.equals(DateUtils.currentDate())) {
                time1.setText("近7天");
                time1_tmp = MyTimePickerViewAdapter.currentSelectFirst;
                time2_tmp = MyTimePickerViewAdapter.currentSelectLast;
            }
        }
        // Refetches from the first page, so every resume, including a return from a child screen,
        // reloads the list.
        onRefresh();

    }

    @Override
    protected void onResume() {
        super.onResume();
        L.e("onResume");
        getNew();
    }

    @Override
    public void onRefresh() {
        // Cursors are reset before the task is created, so doInTask reads page 0, indentId "0" and
        // a fresh page_time.
        initShuju();


        // If chooseWhich matches neither constant, no request is sent.
        switch (chooseWhich) {
            case type_1:
                isReflush = true;
                new ShouRuAsync(this).execute();
                break;
            case type_2:
                isReflush = true;
                new TixianAsync(this).execute();
                break;
        }

    }

    String indentId = "0";

    void initShuju() {
        page = 0;
        indentId = "0";
        page_time = DateUtils.getCurrentTimeInSecond() + "";
    }

    @Override
    public void onLoadMore() {
        // page is incremented before the request and decremented again in thereIsNodata if the
        // page fails to parse.
        page++;
        switch (chooseWhich) {
            case type_1:
                isReflush = false;
                new ShouRuAsync(this).execute();
                break;
            case type_2:
                isReflush = false;
                new TixianAsync(this).execute();
                break;
        }
    }

    @Override
    public void refreshAlways() {

    }

    @Override
    public void requestAlways() {

    }

    @Override
    public void requestOnce() {

    }

    class ShouRuAsync extends BaseAsyncTask {
        {
            dialogIsOpen = false;
        }

        public ShouRuAsync(Activity activity) {
            super(activity);
        }


        @Override
        public String doInTask(String[] params) {
            L.e("-----------------------doInTask:" + chooseWhich);
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("bossId", BaseApplication.userID);//用户ID
            httpArgs.put("managerId", BaseApplication.managerID);
            // Income paging sends the indentId of the last row already shown, or "0" for the first
            // page.
            httpArgs.put("indentId", indentId + "");//最后一个indentID，否则为0
            httpArgs.put("upOrDown", "0");
            // startTime is midnight of time1_tmp in seconds. endTime adds 86399 to midnight of
            // time2_tmp, giving 23:59:59 of that day. For example, a midnight of 1,000,000,000 ms
            // gives 1000000 as a start and 1086399 as an end.
            httpArgs.put("startTime", getShijiangchuo(time1_tmp) / 1000 + "");
            httpArgs.put("endTime", getShijiangchuo(time2_tmp) / 1000 + 86399 + "");


            // The signature is computed over the map before sign itself is added, so every other
            // parameter has to be put in first.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);

            String result = HttpsUtils.postAsyn("?r=merchant/IncomeRecord", httpArgs, getApplicationContext());
            L.e(result);
            return result;
        }

        @Override
        public void thereIsNodata() {
            // Only load-more is rolled back: page returns to its previous value and the footer is
            // paused; its error view calls resumeMore when tapped. A failed refresh leaves the
            // list untouched.
            if (!isReflush) {
                page--;
                adapterOne.pauseMore();
            }
        }

        @Override
        public void AfterTask(String result) {
            L.e("-----------------------AfterTask:" + chooseWhich);

            // A null parse result takes the no-data path.
            moneyRecordsOneBean = JsonUtils.parseObject(context, result, MoneyRecordsOneBeanBank.class);
            if (moneyRecordsOneBean != null) {
                // A refresh recreates the adapter, dropping earlier rows, before the new page is
                // added.
                if (isReflush) setRecyclerViewOne();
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
     * If any incoming row has an indentId already in the adapter, the whole page is dropped, so
     * the same page is never appended twice. Otherwise the last row's indentId becomes the cursor
     * for the next request. An empty page adds nothing and keeps the old cursor.
     */
    void setDataOne() {
        for (MoneyRecordsOneBeanBank.DataBean bb : adapterOne.getAllData()) {//用自己已有的，
            for (MoneyRecordsOneBeanBank.DataBean b : moneyRecordsOneBean.getData()) {

                if (bb.getIndentId().equals(b.getIndentId()))
                    return;
            }
        }

        if (moneyRecordsOneBean.getData().size() >= 1) {
            indentId = moneyRecordsOneBean.getData().get(moneyRecordsOneBean.getData().size() - 1).getIndentId();
        }
        adapterOne.addAll(moneyRecordsOneBean.getData());
    }

    /**
     * Uses the same duplicate guard as setDataOne, with rows matched on time plus account_before;
     * the next cursor is the server's lastCashTime rather than a row field.
     */
    void setDataTwo() {
        for (MoneyRecordsThreeBean.DataBean.ResultBean bb : adapterTwo.getAllData()) {//用自己已有的，
            for (MoneyRecordsThreeBean.DataBean.ResultBean b : moneyRecordsThreeBean.getData().getResult()) {

                if (bb.getTime().equals(b.getTime()) && bb.getAccount_before().equals(b.getAccount_before()))
                    return;
            }
        }

        if (moneyRecordsThreeBean.getData().getResult().size() >= 1) {

            page_time = moneyRecordsThreeBean.getData().getLastCashTime();
            L.e("--------page_time:" + page_time);
        }
        adapterTwo.addAll(moneyRecordsThreeBean.getData().getResult());
    }

    /**
     * Builds a fresh adapter on each refresh and attaches it with the refresh listener. It adds a
     * load-more footer bound to onLoadMore, a no-more footer, and an error footer whose tap
     * resumes loading.
     */
    private void setRecyclerViewOne() {
        adapterOne = new MoneyRecordsOneRecycleViewAdapter(context);
        adapterOne.clear();
        recyclerView.setAdapterWithProgress(adapterOne);
        recyclerView.setRefreshListener(MoneyRecordsActivitySecond.this);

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
     * Mirrors setRecyclerViewOne for withdrawal rows.
     */
    private void setRecyclerViewTwo() {
        adapterTwo = new MoneyRecordsThreeRecycleViewAdapter(context);
        adapterTwo.clear();
        recyclerView.setAdapterWithProgress(adapterTwo);
        recyclerView.setRefreshListener(MoneyRecordsActivitySecond.this);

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
     * Parses a yyyy-MM-dd string in the default time zone and returns midnight of that day in
     * milliseconds. A parse failure is logged and yields 0, so the request then sends startTime 0
     * and endTime 86399.
     */
    private long getShijiangchuo(String datee)//时间戳
    {
        DateFormat df;
        Date date = null;
        Calendar cal = null;
        try {
            df = new SimpleDateFormat("yyyy-MM-dd");
            date = df.parse(datee);
            cal = Calendar.getInstance();
            cal.setTime(date);
            return cal.getTimeInMillis();
        } catch (Exception e) {
            L.e("出错出错出错出错");
            return 0;
        }
    }


    class TixianAsync extends BaseAsyncTask {
        {
            dialogIsOpen = false;
        }

        public TixianAsync(Activity activity) {
            super(activity);
        }


        @Override
        public String doInTask(String[] params) {
            L.e("-----------------------doInTask:" + chooseWhich);
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("bossId", BaseApplication.userID);//用户ID
            httpArgs.put("type", chooseWhich);
            // Withdrawal paging sends both the page number and the lastCashTime cursor.
            httpArgs.put("page", page + "");
            httpArgs.put("lastCashTime", page_time + "");
            httpArgs.put("startTime", getShijiangchuo(time1_tmp) / 1000 + "");
            httpArgs.put("endTime", getShijiangchuo(time2_tmp) / 1000 + 86399 + "");
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);

            String result = HttpsUtils.postAsyn("?r=weixin/Tixianrecord", httpArgs, getApplicationContext());
            return result;
        }

        @Override
        public void thereIsNodata() {
            if (!isReflush) {
                page--;
                adapterTwo.pauseMore();
            }
        }

        @Override
        public void AfterTask(String result) {
            L.e("-----------------------AfterTask:" + chooseWhich);
            // Follows the same flow as ShouRuAsync.AfterTask, using adapterTwo and setDataTwo.
            moneyRecordsThreeBean = JsonUtils.parseObject(context, result, MoneyRecordsThreeBean.class);
            if (moneyRecordsThreeBean != null) {
                if (isReflush) setRecyclerViewTwo();
                setDataTwo();
            } else {
                thereIsNodata();
            }
        }

        @Override
        public void thereIsNoNetWork() {

        }

    }


}
