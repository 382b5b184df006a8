/*
 * Shows a paged list of detail records for the guest whose guestId arrives in the launching
 * Intent. The list is filtered by a date range and a shop selection that live in static fields of
 * MyTimePickerViewAdapter and ChooseShopsSecondActivity. initView resets both to the last seven
 * days and all shops; getNewData then refreshes the two header labels and calls onRefresh, which
 * clears the list and starts FirstAsync from page 0. Returning from either picker with RESULT_OK
 * runs getNewData again, and reaching the footer runs onLoadMore for the next page. requestSeq
 * lets a refresh discard results from tasks started before it.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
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
import java.util.Map;

import selraro.npay.com.tunionbase.activity.adapter.KeHuAdapterOne;
import selraro.npay.com.tunionbase.activity.adapter.MyTimePickerViewAdapter;
import selraro.npay.com.tunionbase.activity.bean.JiLuKeHuBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.utils.DateUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;

public class   JiLuKeHuActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {

    @BindView(R.id.lin4)
    LinearLayout lin4;
    @BindView(R.id.tv7)
    TextView tv7;
    @BindView(R.id.time_1)
    TextView time1;
    @BindView(R.id.selectBtn)
    RelativeLayout selectBtn;
    KeHuAdapterOne adapter;
    EasyRecyclerView recyclerView;

    /**
     * page counts load-more steps since the last refresh, and pageStartId is the indent of the
     * last record added; onRefresh resets them to 0 and "0".
     */
    int page = 0;
    /**
     * Dates are in yyyy-MM-dd form, as getShijiangchuo parses them; getNewData copies them from
     * the picker's static fields.
     */
    String time1_tmp = "";
    String time2_tmp = "";
    String pageStartId = "0";
    /**
     * Incremented on every refresh; a task started under an older value ignores its result.
     */
    int requestSeq = 0;


    @OnClick(R.id.lin4)
    void chooseShops() {
        Intent in = new Intent(context, ChooseShopsSecondActivity.class);
        // Only the request code is used on return; the selection itself is read from
        // ChooseShopsSecondActivity's static fields, not from the result Intent.
        startActivityForResult(in, 789);
    }

    @OnClick(R.id.selectBtn)
    void time1Click() {
        Intent in = new Intent(context, MyTimePickerActivity.class);
        startActivityForResult(in, 456);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both pickers lead to the same reload; a cancelled picker or any other request code
        // leaves the list as it is.
        if (requestCode == 456 && resultCode == RESULT_OK) {
            getNewData();
        }
        if (requestCode == 789 && resultCode == RESULT_OK) {
            getNewData();
        }
    }

    @Override
    public int setLayout() {
        return R.layout.activity_jilu_kehu;
    }

    @Override
    public void initView() {
        titletext.setText("明细");
        bian.setVisibility(View.GONE);
        tv_left.setVisibility(View.VISIBLE);
        // setRecyclerView must run first because it assigns recyclerView.
        setRecyclerView();
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // The default dates must be in place before getNewData reads them.
        initTime();
        // The shop selection is static, so a choice left by another screen would otherwise carry
        // over; "-1" is the value getNewData treats as all shops.
        ChooseShopsSecondActivity.selectIds = "-1";
        if (null != ChooseShopsSecondActivity.shopSelectidList) {
            ChooseShopsSecondActivity.shopSelectidList.clear();
        }
        getNewData();
    }


    @Override
    public void setClick() {

    }

    public void initTime() {
        // The default range is seven days counting today: six days back through today.
        MyTimePickerViewAdapter.currentSelectFirst = DateUtils.getDateAfterDays(-6);
        MyTimePickerViewAdapter.currentSelectLast = DateUtils.currentDate();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void getNewData() {
        // There are three cases. If only a first date is picked, the range runs from that date to
        // itself. If both are picked, the label shows them as MM/dd-MM/dd. Otherwise the raw
        // values are copied, possibly empty, and the label shows the seven-day text; empty dates
        // make getShijiangchuo return 0, so the request then spans second 0 to 86399.
        if (!MyTimePickerViewAdapter.currentSelectFirst.isEmpty() && MyTimePickerViewAdapter.currentSelectLast.isEmpty()) {
            time1_tmp = MyTimePickerViewAdapter.currentSelectFirst;
            time2_tmp = MyTimePickerViewAdapter.currentSelectFirst;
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

        // A range equal to the default seven days gets the seven-day label even though the branch
        // above set a date-range label.
        if (MyTimePickerViewAdapter.currentSelectFirst.equals(DateUtils.getDateAfterDays(-6)) && MyTimePickerViewAdapter.currentSelectLast.equals(DateUtils.currentDate())) {
            time1.setText("近7天");
            time1_tmp = MyTimePickerViewAdapter.currentSelectFirst;
            time2_tmp = MyTimePickerViewAdapter.currentSelectLast;
        }

        // The shop label is the all-shops text for "-1", the sole entry's key when the map holds
        // one shop, and otherwise the count followed by the shops suffix.
        if (ChooseShopsSecondActivity.selectIds.equals("-1")) {
            tv7.setText("全部店铺");
        } else if (ChooseShopsSecondActivity.shopSelectidList.size() == 1) {
            // The loop runs once because size is 1; it only reads the sole key.
            for (Map.Entry<String, String> entry : ChooseShopsSecondActivity.shopSelectidList.entrySet()) {
                tv7.setText(entry.getKey());
            }
        } else {
            tv7.setText(ChooseShopsSecondActivity.shopSelectidList.size() + "个店铺");
        }
        // Every label change ends in a full reload from page 0.
        onRefresh();
    }


    class FirstAsync extends BaseAsyncTask {

        /**
         * Both fields are set when the task object is built on the calling thread, so a later shop
         * change or refresh cannot alter them; page, pageStartId and the dates are read only when
         * doInTask runs.
         */
        String s = ChooseShopsSecondActivity.selectIds;
        int seq = requestSeq;

        public FirstAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            synchronized (this) {
                LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
                httpArgs.put("bossId", BaseApplication.userID);
                httpArgs.put("shopIds", s + "");
                // guestId comes from the launching Intent extra; the other filters come from
                // shared fields.
                httpArgs.put("guestId", getIntent().getStringExtra("guestId"));
                httpArgs.put("startTimeStamp", "" + getShijiangchuo(time1_tmp) / 1000);
                // The end is converted to seconds and moved to the last second of the end day by
                // adding 86399; an end date parsed to 1,000,000,000,000 ms is sent as
                // 1,000,086,399.
                httpArgs.put("endTimeStamp", "" + (getShijiangchuo(time2_tmp) / 1000 + 86399));
                httpArgs.put("page", "" + page);
                httpArgs.put("pageStartId", "" + pageStartId);
                // The signature is computed over all the other arguments before "sign" itself is
                // added.
                String sign = MD5Utils.getVerify(httpArgs);
                httpArgs.put("sign", sign);
                String result = HttpsUtils.postAsyn("?r=recording/GuestDetails", httpArgs, getApplicationContext());
                L.e(result);
                return result;
            }
        }

        @Override
        public void AfterTask(String result) {
            // A refresh since this task started has bumped requestSeq, so this result belongs to
            // an old list and is dropped.
            if (seq != requestSeq) {
                return;
            }
            JiLuKeHuBean bean = JsonUtils.parseObject(context, result, JiLuKeHuBean.class);
            if (bean != null) {
                setDataOne(bean);
            } else {
                thereIsNodata();
            }
        }

        @Override
        public void thereIsNodata() {
            // Undoes onLoadMore's page++ so a retry asks for the same page: a failed load of page
            // 2 sets page back to 1, and the next onLoadMore raises it to 2 again. After a failed
            // first load, page becomes -1 and the next load-more asks for page 0.
            if (seq == requestSeq) {
                page--;
                adapter.pauseMore();
            }
        }
    }


    /**
     * Drops the whole page if any record matches one already shown by indent, leaving pageStartId
     * as it was. Otherwise the last record's indent becomes the cursor for the next request and
     * all records are appended. An empty page adds nothing and keeps the cursor.
     */
    void setDataOne(JiLuKeHuBean bean) {
        boolean exist = false;
        forfirst:
        for (JiLuKeHuBean.DataBean bb : adapter.getAllData()) {
            for (JiLuKeHuBean.DataBean b : bean.getData()) {
                if (bb.getIndent().equals(b.getIndent())) {
                    exist = true;
                    break forfirst;
                }
            }
        }
        if (!exist) {
            if (bean.getData().size() >= 1) {
                pageStartId = bean.getData().get(bean.getData().size() - 1).getIndent();
            }
            adapter.addAll(bean.getData());
        }
    }


    private void setRecyclerView() {
        recyclerView = (EasyRecyclerView) findViewById(R.id.recyclerView);
        // The list and its footers report to this activity: swipe-down calls onRefresh, and
        // reaching the more footer calls onLoadMore.
        recyclerView.setAdapterWithProgress(adapter = new KeHuAdapterOne(this, this));
        View vi = LayoutInflater.from(context).inflate(R.layout.easy_recycle_view_empty, null);
        recyclerView.setEmptyView(vi);
        recyclerView.setRefreshListener(this);
        adapter.setMore(R.layout.easy_recycle_view_more, this);
        adapter.setNoMore(R.layout.easy_recycle_view_nomore);
        adapter.setError(R.layout.easy_recycle_view_error).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.resumeMore();
            }
        });
    }

    @Override
    public void onRefresh() {
        // requestSeq must change before the new task is built, since FirstAsync captures it at
        // construction.
        requestSeq++;
        adapter.clear();
        page = 0;
        pageStartId = "0";
        new FirstAsync(JiLuKeHuActivity.this).execute();
    }

    /**
     * page is advanced before the task is built, and thereIsNodata takes it back on failure.
     */
    @Override
    public void onLoadMore() {
        page++;
        new FirstAsync(JiLuKeHuActivity.this).execute();
    }

    /**
     * Base hooks that have no work on this screen.
     */
    @Override
    public void requestOnce() {

    }

    @Override
    public void refreshAlways() {

    }

    @Override
    public void requestAlways() {

    }

    /**
     * 返回时间戳
     */
    private long getShijiangchuo(String datee) {
        // Parses a yyyy-MM-dd string to local midnight in milliseconds, using the default time
        // zone. Any parse failure, an empty string included, is logged and yields 0.
        long date = 0;
        try {
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            Date d;
            d = df.parse(datee);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(d);
            date = calendar.getTimeInMillis();
        } catch (Exception e) {
            L.e("出错出错出错出错");
        }
        return date;
    }

}
