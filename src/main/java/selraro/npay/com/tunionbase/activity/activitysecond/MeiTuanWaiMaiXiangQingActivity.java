/*
 * Shows a paged list of order rows for one shop on one day, loaded from the server. The date
 * starts as today and can be changed with a date picker capped at the current time. The page and
 * date fields are shared state: the refresh paths (onResume, pull-to-refresh, picking a date) set
 * page to 0, load-more increments it, and FirstAsync reads both when it builds the request. The
 * response either replaces the rows (page 0) or appends them, and a failed response rolls the page
 * back or stops the refresh.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.app.Activity;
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
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.fenroren.selraro.R;

import java.util.Date;
import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.activity.adapter.MeiTuanWaiMaiListAdapter;
import selraro.npay.com.tunionbase.activity.bean.MeiTuanWaiMaiBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.utils.DateUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;

public class MeiTuanWaiMaiXiangQingActivity extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {

    @BindView(R.id.selectBtn)
    RelativeLayout selectBtn;
    @BindView(R.id.tv7)
    TextView tv7;
    @BindView(R.id.lin4)
    LinearLayout lin4;
    @BindView(R.id.time_1)
    TextView time1;
    @BindView(R.id.lin)
    LinearLayout lin;
    /**
     * The page is zero-based, and the date is an eight-digit year-month-day string sent as is with
     * each request.
     */
    MeiTuanWaiMaiListAdapter adapter;
    EasyRecyclerView recyclerView;
    int page = 0;
    String date = "";

    @OnClick(R.id.selectBtn)
    void time1Click() {
        // The picker's maximum is the current time, so only today or earlier days can be chosen.
        new TimePickerDialog.Builder()
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        date = DateUtils.getDate(new Date(millseconds), "yyyyMMdd");
                        time1.setText(date);
                        // The page is reset before the request so AfterTask clears the previous
                        // day's rows instead of appending to them.
                        page = 0;
                        new FirstAsync(MeiTuanWaiMaiXiangQingActivity.this).execute();
                    }
                }).setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId("")
                .setYearText("年")
                .setMonthText("月")
                .setDayText("日")
                .setCyclic(false)
                .setMaxMillseconds(System.currentTimeMillis())
                .setType(Type.YEAR_MONTH_DAY)
                .setThemeColor(getResources().getColor(R.color.tab_yellow))
                .setWheelItemTextSize(12)
                .build()
                .show(getSupportFragmentManager(), "all");
    }

    /**
     * 设置布局文件
     */
    @Override
    public int setLayout() {
        return R.layout.activity_meituanwaimai_xiangqing;
    }

    LayoutInflater layoutInflater;

    /**
     * 控件初始化
     */
    @Override
    public void initView() {
        tv_left.setVisibility(View.VISIBLE);
        bian.setVisibility(View.GONE);
        layoutInflater = LayoutInflater.from(context);
        // This must run before setLayoutManager because setRecyclerView is what assigns
        // recyclerView.
        setRecyclerView();
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));


        tv7.setText(getIntent().getStringExtra("shopName"));
        titletext.setText("美团外卖");
        // Setting a default date here means the first request, fired from onResume, already
        // carries a date.
        date = DateUtils.getDate(new Date(), "yyyyMMdd");
        time1.setText(date);
    }

    /**
     * 控件的点击事件
     */
    @Override
    public void setClick() {

    }

    /**
     * The list view is looked up directly rather than bound. It gets a progress-aware adapter, an
     * empty view, the refresh listener, and footers for loading more, for no more rows and for
     * errors.
     */
    private void setRecyclerView() {
        recyclerView = (EasyRecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setAdapterWithProgress(adapter = new MeiTuanWaiMaiListAdapter(this, this));
        View vi = LayoutInflater.from(context).inflate(R.layout.easy_recycle_view_empty, null);
        recyclerView.setEmptyView(vi);
        recyclerView.setRefreshListener(this);
        adapter.setMore(R.layout.easy_recycle_view_more, this);
        adapter.setNoMore(R.layout.easy_recycle_view_nomore);
        //Error
        adapter.setError(R.layout.easy_recycle_view_error).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on the error footer clears the paused state that thereIsNodata sets with
                // pauseMore, so the next page can be requested again.
                adapter.resumeMore();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the foreground reloads page 0 for the current date, including the first
        // display after initView.
        onRefresh();
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        page = 0;
        new FirstAsync(this).execute();
    }

    /**
     * 上拉加载更多
     */
    @Override
    public void onLoadMore() {
        // The page is bumped before the task starts, so doInTask requests the next page;
        // thereIsNodata undoes this if the load fails.
        page++;
        new FirstAsync(this).execute();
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

    class FirstAsync extends BaseAsyncTask {

        public FirstAsync(Activity activity) {
            super(activity);
            this.dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            synchronized (this) {
                // The arguments keep insertion order, and the sign is computed over shopId, page
                // and date before it is itself added, so it does not cover itself.
                LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
                httpArgs.put("shopId", getIntent().getStringExtra("shopId"));
                httpArgs.put("page", page + "");
                httpArgs.put("date", date);
                String sign = MD5Utils.getVerify(httpArgs);
                httpArgs.put("sign", sign);
                // The reply string is logged and passed to AfterTask for parsing.
                String result = HttpsUtils.postAsyn("?r=meituan/orders", httpArgs,
                        MeiTuanWaiMaiXiangQingActivity.this.context);
                L.e(result);
                return result;
            }
        }

        @Override
        public void AfterTask(String result) {
            MeiTuanWaiMaiBean bean = JsonUtils.parseObject(MeiTuanWaiMaiXiangQingActivity.this.context, result,
                    MeiTuanWaiMaiBean.class);
            // A null parse result is treated the same as an empty or failed response.
            if (bean != null) {
                // Refreshes replace the list and later pages append to it. For example, page 0
                // clears and then adds its rows, while page 2 adds after the rows of pages 0 and
                // 1.
                if (page == 0) {
                    adapter.clear();
                }
                adapter.addAll(bean.getData().getList());
            } else {
                thereIsNodata();
            }
        }

        @Override
        public void thereIsNodata() {
            // A failed next page steps back and shows the error footer; a failed refresh stops the
            // refresh and keeps the rows it had.
            if (page > 0) {
                // For example, a failed load of page 3 leaves page at 2, so a retry asks for page
                // 3 again.
                page--;
                adapter.pauseMore();
            } else {
                recyclerView.setRefreshing(false);
            }
        }
    }
}
