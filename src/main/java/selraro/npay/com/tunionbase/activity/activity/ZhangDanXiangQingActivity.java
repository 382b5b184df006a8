/*
 * Shows a paged list of transactions for a date range and set of shops, with totals above it. The
 * range defaults to the last seven days and is replaced by dates left in static fields of
 * MyTimePickerViewAdapter. The shop label and ids come from static fields of ChooseShopsActivity.
 * Each onResume re-reads both and reloads from page 0. Pull-to-refresh and load-more each create a
 * FirstAsync that captures the page and shop ids, posts a signed request, fills the totals and
 * appends rows. The title-bar button opens ZhangDanMingXiActivity with the range in seconds.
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

import selraro.npay.com.tunionbase.activity.adapter.MyTimePickerViewAdapter;
import selraro.npay.com.tunionbase.activity.adapter.ZhangdanxiangqingAdapter;
import selraro.npay.com.tunionbase.activity.bean.ZhangDanXiangQingBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.utils.DateUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.StringUtils;

public class ZhangDanXiangQingActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {

    ZhangdanxiangqingAdapter adapter;
    /**
     * Holds the last page requested. onRefresh resets it to 0, and onLoadMore advances it before a
     * task is created.
     */
    int page = 0;
    /**
     * Sent unchanged as the shopids extra of the export intent.
     */
    String shopIdsAll = "-1";

    @BindView(R.id.time_1)
    TextView time1;

    /**
     * Range ends as yyyy-MM-dd strings. Every request and the export intent convert them with
     * getShijiangchuo.
     */
    String time1_tmp = "", time2_tmp = "";

    @OnClick(R.id.time_1)
    void time1Click() {
        startActivity(new Intent(context, MyTimePickerActivity.class));
    }

    @BindView(R.id.tv2)
    TextView tv2;

    @BindView(R.id.tv3)
    TextView tv3;

    @BindView(R.id.tv4)
    TextView tv4;

    @BindView(R.id.tv5)
    TextView tv5;

    @BindView(R.id.lin4)
    LinearLayout lin4;

    @BindView(R.id.tv7)
    TextView tv7;

    @BindView(R.id.selectBtn)
    RelativeLayout selectBtn;

    @OnClick(R.id.selectBtn)
    void chooseShops() {
        startActivity(new Intent(context, ChooseShopsActivity.class));
    }

    @Override
    public int setLayout() {
        return R.layout.activity_zhangdan_xiangqing;
    }

    @Override
    public void initView() {
        titletext.setText("交易明细");
        bian.setVisibility(View.GONE);
        tv_left.setVisibility(View.VISIBLE);
        tv_right.setText("导出");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(context, ZhangDanMingXiActivity.class);
                // The start is midnight of the first day in seconds. The end adds 86399 so the
                // last day counts whole, for example 1700000000 becomes 1700086399.
                in.putExtra("time1", (getShijiangchuo(time1_tmp) / 1000) + "");
                in.putExtra("time2", ((getShijiangchuo(time2_tmp) / 1000) + 24 * 60 * 60 - 1) + "");
                in.putExtra("shopids", shopIdsAll);
                startActivity(in);
            }
        });
        // setRecyclerView assigns recyclerView, so it must run before the layout manager is set on
        // it.
        setRecyclerView();
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        initTime();
    }

    public void initTime() {
        // 6 * 24 * 3600 * 1000 is 518400000 ms, which still fits in an int. Six days ago through
        // today gives a seven-day range.
        time1_tmp = DateUtils.getTime(DateUtils.getCurrentTimeInLong() - 6 * 24 * 3600 * 1000, new SimpleDateFormat("yyyy-MM-dd"));
        time2_tmp = DateUtils.getCurrentTimeInString(new SimpleDateFormat("yyyy-MM-dd"));
        time1.setText(DateUtils.getTime(DateUtils.getCurrentTimeInLong() - 6 * 24 * 3600 * 1000, new SimpleDateFormat("MM/dd")) + "-" + DateUtils.getTime(DateUtils.getCurrentTimeInLong(), new SimpleDateFormat("MM/dd")));
    }

    @Override
    protected void onResume() {
        super.onResume();
        getNewData();
    }

    public void getNewData() {
        // A first date with no last date gives a one-day range. With no first date, the range
        // already in time1_tmp and time2_tmp is kept and only the label changes.
        if (!MyTimePickerViewAdapter.currentSelectFirst.isEmpty() && MyTimePickerViewAdapter.currentSelectLast.isEmpty()) {
            time1_tmp = MyTimePickerViewAdapter.currentSelectFirst;
            time2_tmp = MyTimePickerViewAdapter.currentSelectFirst;
            time1.setText(DateUtils.getTime(getShijiangchuo(time1_tmp), new SimpleDateFormat("MM/dd")) + "-" + DateUtils.getTime(getShijiangchuo(time2_tmp), new SimpleDateFormat("MM/dd")));
        } else if (!MyTimePickerViewAdapter.currentSelectFirst.isEmpty() && !MyTimePickerViewAdapter.currentSelectLast.isEmpty()) {
            time1_tmp = MyTimePickerViewAdapter.currentSelectFirst;
            time2_tmp = MyTimePickerViewAdapter.currentSelectLast;
            time1.setText(DateUtils.getTime(getShijiangchuo(time1_tmp), new SimpleDateFormat("MM/dd")) + "-" + DateUtils.getTime(getShijiangchuo(time2_tmp), new SimpleDateFormat("MM/dd")));
        } else {
            time1.setText("近7天");
        }

        // A selectIds of "-1" gets its own fixed label. Otherwise the label is the single entry's
        // key or a count of shops.
        if (ChooseShopsActivity.selectIds.equals("-1")) {
            tv7.setText("全部店铺");
        } else if (ChooseShopsActivity.shopSelectidList.size() == 1) {
            // The map has exactly one entry here, so the loop sets the label once to its key.
            for (Map.Entry<String, String> entry : ChooseShopsActivity.shopSelectidList.entrySet()) {
                tv7.setText(entry.getKey());
            }
        } else {
            tv7.setText(ChooseShopsActivity.shopSelectidList.size() + "个店铺");
        }
        // Each resume reloads page 0 with the range and shops selected at that moment.
        onRefresh();
    }

    EasyRecyclerView recyclerView;

    /**
     * The adapter drives the empty, load-more, no-more and error views. Tapping the error view
     * calls resumeMore to retry loading more.
     */
    private void setRecyclerView() {
        recyclerView = (EasyRecyclerView) findViewById(R.id.recyclerView);
        adapter = new ZhangdanxiangqingAdapter(this, this);
        recyclerView.setAdapterWithProgress(adapter);
        View vi = LayoutInflater.from(context).inflate(R.layout.easy_recycle_view_empty_jiaoyimingxi, null);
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
        // Resetting before the task is created matters because FirstAsync copies page when it is
        // built. A page-0 reply then clears the list.
        page = 0;
        new FirstAsync(this).execute();
    }

    @Override
    public void onLoadMore() {
        // Page is advanced before the task is created, and the task captures it.
        page++;
        new FirstAsync(this).execute();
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

    private long getShijiangchuo(String datee) {
        try {
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            Date date = df.parse(datee);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            long d = cal.getTimeInMillis();
            return d;
        } catch (Exception e) {
            L.e("出错出错出错出错");
        }
        return 0;
    }

    class FirstAsync extends BaseAsyncTask {
        /**
         * The shop ids and page are captured when the task is created, so a later change in the
         * chooser or the paging does not alter this request.
         */
        String selectedShopIds = ChooseShopsActivity.selectIds;
        int requestPage = page;

        public FirstAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            synchronized (this) {
                LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
                httpArgs.put("page", requestPage + "");
                httpArgs.put("shop_ids", selectedShopIds + "");
                // Midnight of the first day through 86399 seconds past midnight of the last day. A
                // date that fails to parse contributes 0.
                httpArgs.put("start_time", (getShijiangchuo(time1_tmp) / 1000) + "");
                httpArgs.put("end_time", ((getShijiangchuo(time2_tmp) / 1000) + 24 * 60 * 60 - 1) + "");

                // The sign covers the four arguments above and is added afterwards.
                String sign = MD5Utils.getVerify(httpArgs);
                httpArgs.put("sign", sign);
                String result = HttpsUtils.postAsyn("?r=merchant/indent", httpArgs, getApplicationContext());
                L.e(result);
                return result;
            }
        }

        @Override
        public void AfterTask(String result) {
            // A null bean is treated as failure, whatever page was requested.
            ZhangDanXiangQingBean bean = JsonUtils.parseObject(context, result, ZhangDanXiangQingBean.class);
            if (bean != null) {
                // The page is the one captured when the request was sent.
                if (requestPage == 0) {
                    adapter.clear();
                }
                try {
                    // Amounts are divided by 100.0 before formatting, so 12345 is formatted from
                    // 123.45. Any exception, including a null data object, shows 0.00.
                    tv2.setText(StringUtils.formatDecimal(Double.parseDouble(bean.getData().getPrice() + "") / 100.0));
                } catch (Exception e) {
                    tv2.setText("0.00");
                }

                try {
                    tv3.setText(StringUtils.formatDecimal(Double.parseDouble(bean.getData().getFee() + "") / 100.0));
                } catch (Exception e) {
                    tv3.setText("0.00");
                }

                try {
                    tv4.setText(StringUtils.formatDecimal(Double.parseDouble(bean.getData().getArrival() + "") / 100.0));
                } catch (Exception e) {
                    tv4.setText("0.00");
                }

                try {
                    tv5.setText(bean.getData().getBishu() + "");
                } catch (Exception e) {
                    tv5.setText("0.00");
                }

                // Rows are appended, so later pages extend the list that page 0 started.
                adapter.addAll(bean.getData().getIndents());
            } else {
                // On failure, a load-more page is handed back only when no newer load has moved
                // page past it, so the next load asks for it again. For example, requestPage 2
                // with page still 2 sets page to 1.
                if (requestPage > 0 && page == requestPage) {
                    page--;
                }
                // Stops the refresh indicator and pauses load-more; the success path calls neither
                // here.
                recyclerView.setRefreshing(false);
                adapter.pauseMore();
            }
        }
    }
}
