/*
 * Shows a searchable, paged list of past orders for a date range. The range comes from the
 * launching intent or from a date picker. Each page is fetched from the "red/HistoryIndent"
 * endpoint, filtered by the search box text, and converted into the adapter's item type. Only
 * items whose id is not already shown are appended. onRefresh resets page to 0, bumps requestId
 * and clears the list before starting a task, while onLoadMore only advances page. Refresh is
 * triggered by a settled search text change, a picked date range, or a local "flushRedPoint"
 * broadcast.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.fenroren.selraro.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.concurrent.TimeUnit;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import selraro.npay.com.tunionbase.activity.adapter.YiWanChengAdapter;
import selraro.npay.com.tunionbase.activity.bean.DaiChuLiBean;
import selraro.npay.com.tunionbase.activity.bean.HistoryIndentBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.utils.DateUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;

public class LiShiSearchActivity extends BaseActivity  implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {
    YiWanChengAdapter adapter;
    EasyRecyclerView recyclerView;
    /**
     * Zero-based page index sent to the server; read by the task in the background when it runs,
     * not captured when it is created.
     */
    private int page = 0;

    /**
     * Range bounds as yyyy-MM-dd strings; the first sets start_time and the header label, the last
     * sets end_time.
     */
    String  currentSelectFirst = "";
    String  currentSelectLast = "";


    @BindView(R.id.time_1)
    TextView time1;
    @BindView(R.id.search_ed)
    EditText search_ed;
    /**
     * Lets the very first text event be skipped when the box is empty; after that, every settled
     * change, including clearing the box, refreshes.
     */
    Boolean isFirst  = true;
    Subscription searchSubscription;
    /**
     * Generation counter bumped by each refresh; tasks compare against it so responses from an
     * older refresh are discarded.
     */
    private int requestId = 0;

    @OnClick(R.id.quxiaoBtn)
    void quxiaoBtn()
    {   finish(); }

    @OnClick(R.id.time_1)
    void  time_1()
    {
        Intent  in = new Intent(context, SelectRiQiActivity.class);
        in.putExtra("canOneClick",true);
        in.putExtra("onlyOneClick",true);
        // Request code 666 is the one handled in onActivityResult; the extras configure the
        // picker.
        startActivityForResult(in, 666);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode)
        {
            case 666:
                if (resultCode == Activity.RESULT_OK)
                {
                    // A cancelled picker leaves the current range untouched, since only RESULT_OK
                    // reaches here.
                    currentSelectFirst = data.getStringExtra("riqi1");
                    currentSelectLast = data.getStringExtra("riqi2");
                    getNewData();
                    onRefresh();
                }
                break;
        }
    }

    @Override
    public int setLayout() {
        return R.layout.activity_lishijilu_search;
    }

    @Override
    public void initView() {
        top_view.setVisibility(View.GONE);
        // A missing extra yields null, which fails parsing in getShijiangchuo and falls back to
        // timestamp 0.
        currentSelectFirst = getIntent().getStringExtra("currentSelectFirst");
        currentSelectLast= getIntent().getStringExtra("currentSelectLast");
        getNewData();
        setRecyclerView();
        // Must come after setRecyclerView, which is where recyclerView is assigned.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        registerReceiverDaiChuLi();


        // debounce waits until the text has been unchanged for one second, so typing a word
        // triggers a single search. debounce emits on a background scheduler, so observeOn moves
        // delivery back to the main thread before onRefresh touches the adapter.
        searchSubscription = RxTextView.textChangeEvents(search_ed)
                .debounce(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TextViewTextChangeEvent>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(TextViewTextChangeEvent textViewTextChangeEvent) {
                        if(isFirst)
                        {
                            isFirst = false;
                            if (textViewTextChangeEvent.text().length() == 0) {
                                return;
                            }
                        }
                        onRefresh();
                    }

                });
    }



    @Override
    protected void onResume() {
        super.onResume();
    }


    public void getNewData()
    {
       // Header shows only the start date, formatted with the MM/dd pattern.
       time1.setText(DateUtils.getTime(getShijiangchuo(currentSelectFirst),new SimpleDateFormat("MM/dd")));

    }

    //把yyyy-MM-dd解析为毫秒时间戳，失败时返回0
    private long  getShijiangchuo(String datee)
    {
        // Parsing uses the device's default time zone, so a valid date gives local midnight of
        // that day in milliseconds.
        long timestamp = 0L;
        try {
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            Date date = df.parse(datee);

            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            timestamp = cal.getTimeInMillis();
        }catch (Exception e)
        {
            L.e("出错出错出错出错");
        }
        return timestamp;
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

    private void setRecyclerView() {
        // setAdapterWithProgress shows a progress view until the adapter first receives data.
        recyclerView = (EasyRecyclerView) findViewById(R.id.recyclerView);
        //设置adapter
        recyclerView.setAdapterWithProgress(adapter = new YiWanChengAdapter(this,this));
        View emptyView = LayoutInflater.from(this).inflate(R.layout.easy_recycle_view_empty, null);
        recyclerView.setEmptyView(emptyView);
        //下拉监听
        recyclerView.setRefreshListener(this);
        //load more
        adapter.setMore(R.layout.easy_recycle_view_more, this);
        adapter.setNoMore(R.layout.easy_recycle_view_nomore);
        // Tapping the error footer calls resumeMore, which asks for the page again; thereIsNodata
        // has already rolled page back.
        adapter.setError(R.layout.easy_recycle_view_error).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.resumeMore();
            }
        });
        // Adding an empty list ends the initial progress state, so the list starts out showing the
        // empty view.
        adapter.addAll(new ArrayList<DaiChuLiBean.DataBean>());
    }

    /**
     * Copies each server record field by field into the list-item type. is_read and jindu are
     * turned into strings. update_time is parsed as an int, so a non-numeric value throws a
     * NumberFormatException.
     */
    private DaiChuLiBean zhuanHuanBean(HistoryIndentBean bean) {
        {
            DaiChuLiBean daiChuLiBean=new DaiChuLiBean();
            daiChuLiBean.setData(new ArrayList<DaiChuLiBean.DataBean>());
            DaiChuLiBean.DataBean bb;
            for (HistoryIndentBean.DataBean.IndentsBean item : bean.getData().getIndents()) {
                bb = new DaiChuLiBean.DataBean();
                bb.setId(item.getId());
                bb.setPoint_id(item.getPoint_id());
                bb.setPoint_key(item.getPoint_key());
                bb.setPeople_num(item.getPeople_num());
                bb.setMenu_order_belong(item.getMenu_order_belong());
                bb.setShopname(item.getShop_name());
                bb.setIs_read("" + item.getIs_read());
                bb.setJindu("" + item.getJindu());
                bb.setUpdate_time(Integer.parseInt(item.getUpdate_time()));
                bb.setCreate_time(item.getCreate_time());
                bb.setAllmoney(item.getAllmoney());
                bb.setZhuohao(item.getZhuohao());
                bb.setIndent_id(item.getIndent_id());
                bb.setActionType(item.getActionType());
                bb.setHas_tuidan(item.getHas_tuidan());
                bb.setBefore_actually(item.getBefore_actually());
                bb.setMolin(item.getMolin());
                bb.setActually_pay(item.getActually_pay());
                bb.setDiyong(item.getDiyong());
                bb.setPaymoney(item.getPaymoney());

                bb.setTakeout(item.getTakeout());

                bb.setMotId(item.getMotId());
                bb.setMotJindu(item.getMotJindu());
                bb.setMenuFree(item.getMenuFree());
                bb.setMenuDiscount(item.getMenuDiscount());
                bb.setNo_vip_price(item.getNo_vip_price());
                // Every item carries the search text as it is when the response is converted, not
                // when the request was sent.
                bb.setSearchWord(search_ed.getText().toString());
                daiChuLiBean.getData().add(bb);
            }
            return daiChuLiBean;
        }
    }


    /**
     * Removes items whose id already appears in the adapter, for example when a refresh and a
     * load-more overlap. If the adapter holds ids 1 and 2 and the page returns 2 and 3, only 3 is
     * added. Duplicates within one page are not checked against each other.
     */
    private void setData(DaiChuLiBean bean)
    {
        //去除重复
        ArrayList<DaiChuLiBean.DataBean> newItems = new ArrayList<DaiChuLiBean.DataBean>();
        for (DaiChuLiBean.DataBean bb : bean.getData()) {
            boolean exists = false;
            for (DaiChuLiBean.DataBean b : adapter.getAllData()) {
                if (bb.getId().equals(b.getId())) {
                    exists = true;
                    break;
                }
            }
            if (!exists) {
                newItems.add(bb);
            }
        }
        adapter.addAll(newItems);
    }


    @Override
    public void onRefresh() {
        try {
            getNewData();
            // requestId is incremented before the task is built, so the new task captures the new
            // value and any task already in flight becomes stale.
            page = 0;
            requestId++;
            adapter.clear();
            new FirstAsync(this).execute();
        } catch (Exception e) {
            L.e(Log.getStackTraceString(e));
        }
    }

    @Override
    public void onLoadMore() {
        // A failed load is undone in thereIsNodata, which decrements page again.
        page++;
        new FirstAsync(this).execute();
    }

    class FirstAsync extends BaseAsyncTask {
        private final int myRequestId;

        public FirstAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
            // Snapshot of the generation this task belongs to, checked in AfterTask.
            myRequestId = requestId;
        }

        @Override
        public String doInTask(String[] params) {

            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("bossId", BaseApplication.userID);
            // Server times are in seconds; start is local midnight of the first day.
            httpArgs.put("start_time",""+getShijiangchuo(currentSelectFirst)/1000);
            // Adding 86399 seconds to the last day's midnight makes the range inclusive up to
            // 23:59:59 of that day. For midnight T, the end is T+86399, one second before the next
            // midnight. If parsing fails, T is 0 and the end becomes 86399.
            httpArgs.put("end_time",""+(((getShijiangchuo(currentSelectLast)/1000)+86399)));
            httpArgs.put("payType", "0");
            httpArgs.put("page", "" + page);
            httpArgs.put("shop_ids", getIntent().getStringExtra("shopId"));
            httpArgs.put("search", search_ed.getText().toString());

            // The signature is computed before "sign" is put into the map, so it covers only the
            // other arguments.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);


            String result = HttpsUtils.postAsyn("?r=red/HistoryIndent", httpArgs, context);

            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            // A response from a refresh that has since been superseded is dropped without touching
            // the list.
            if (myRequestId != requestId) {
                return;
            }
            // An empty response changes nothing, so the list and its footer stay as they were.
            if(result.equals(""))
            {

            }else
            {
                HistoryIndentBean bean = JsonUtils.parseObject(context, result, HistoryIndentBean.class);
                if (bean != null) {
                    setData(zhuanHuanBean(bean));
                } else {
                    L.e("数据为空");
                }
            }


        }

        @Override
        public void thereIsNodata() {
            // A failed page load never reaches AfterTask. It is rolled back so the error footer
            // retries the same page.
            if (page > 0) {
                page--;
                adapter.pauseMore();
            }
        }


    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering and unsubscribing here stops late broadcasts or debounced text events from
        // calling onRefresh on a destroyed activity.
        unregisterReceiverDaiChuLi();
        if (searchSubscription != null) {
            searchSubscription.unsubscribe();
        }
    }




    //收到刷新广播后重新加载列表
    NewMessageReceiverDaiChuLi newMessageReceiverDaiChuLi;

    /**
     * Registered once from initView and paired with the unregister in onDestroy.
     * LocalBroadcastManager only delivers broadcasts sent within this app process.
     */
    void registerReceiverDaiChuLi() {
        newMessageReceiverDaiChuLi = new NewMessageReceiverDaiChuLi();

        LocalBroadcastManager.getInstance(this).registerReceiver(newMessageReceiverDaiChuLi, new IntentFilter("flushRedPoint"));
    }

    void unregisterReceiverDaiChuLi() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(newMessageReceiverDaiChuLi);
    }

    class NewMessageReceiverDaiChuLi extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Any exception from the refresh is logged and swallowed, so a failed reload does not
            // escape onReceive.
            try {
                L.e("刷新消息");
                onRefresh();

            } catch (Exception e) {
                L.e("刷新消息失败");
            }
        }
    }


}
