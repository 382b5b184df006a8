/*
 * Keeps a date range as two yyyy-MM-dd strings, a zero-based page index and the selected shop ids
 * in the "shopId" intent extra, and FirstAsync turns these into a signed HistoryIndent request.
 * Each reply is converted from HistoryIndentBean indents into DaiChuLiBean rows and appended to
 * the YiWanChengAdapter, skipping ids already shown. onRefresh resets the page and clears the
 * list, onLoadMore advances the page, and thereIsNodata steps it back when a later page fails. The
 * date and shop pickers report back through onActivityResult.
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
import android.widget.ImageView;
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

/**
 * Shows the history orders of one shop, or of the shops picked in the chooser, for a selected
 * date range, page by page. It reloads from the
 * first page on resume and when a "flushRedPoint" local broadcast arrives.
 */
public class LiShiJiLuActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {
    /**
     * Zero-based page sent with each request; onRefresh sets it to 0, onLoadMore raises it before
     * fetching, and thereIsNodata lowers it again after a failed later page.
     */
    private int page = 0;

    EasyRecyclerView recyclerView;
    YiWanChengAdapter adapter;

    @BindView(R.id.lin4)
    LinearLayout lin4;

    /**
     * Opens the date picker under request code 666 with both single-click extras set to true;
     * onActivityResult reads riqi1 and riqi2 back from its result.
     */
    @OnClick(R.id.selectBtn)
    void time1Click(){
        Intent in = new Intent(context, SelectRiQiActivity.class);
        in.putExtra("canOneClick",true);
        in.putExtra("onlyOneClick",true);
        startActivityForResult(in,666);
    }

    @BindView(R.id.selectBtn)
    RelativeLayout selectBtn;

    @BindView(R.id.tv7)
    public TextView tv7;

    @BindView(R.id.time_1)
    TextView time1;

    /**
     * Opens the shop chooser under request code 753 with a needResult extra; the 753 branch of
     * onActivityResult reads selectIds and showShopName from its result.
     */
    @OnClick(R.id.lin4)
    void chooseShops(){
        Intent in = new Intent(this, ChooseShopsActivity.class);
        in.putExtra("needResult","needResult");
        startActivityForResult(in,753);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_yiwancheng;
    }

    @Override
    public void initView() {
        titletext.setText("历史订单");
        tv_left.setVisibility(View.VISIBLE);
        // The shop label starts from the launching intent's shopName, and choosing shops later
        // overwrites it.
        tv7.setText(getIntent().getStringExtra("shopName"));


        ImageView img_right = (ImageView) findViewById(R.id.img_right);
        img_right.setVisibility(View.VISIBLE);
        img_right.setImageResource(R.mipmap.search);

        img_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The search screen gets the current shop ids and the same range under two pairs
                // of keys, read at click time so later picker choices are carried over.
                Intent inn = new Intent(LiShiJiLuActivity.this, LiShiSearchActivity.class);
                inn.putExtra("shopId",getIntent().getStringExtra("shopId"));
                inn.putExtra("currentSelectFirst",currentSelectFirst);
                inn.putExtra("currentSelectLast",currentSelectLast);


                inn.putExtra("time1_tmp",currentSelectFirst);
                inn.putExtra("time2_tmp",currentSelectLast);

                startActivity(inn);
            }
        });

        // The range is set first so the first request has dates to send, and the adapter must
        // exist before onRefresh runs, since onResume and the broadcast receiver both clear it and
        // start a request.
        initTime();
        setRecyclerView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        registerReceiverDaiChuLi();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // onActivityResult only stores the new range or shops. Because onResume follows it, the
        // reload here is what fetches data for the newly picked dates or shops.
        onRefresh();
    }

    /**
     * Start and end of the selected range as yyyy-MM-dd strings, the only pattern getShijiangchuo
     * parses; anything else becomes 0 there.
     */
    String currentSelectFirst = "";
    String currentSelectLast = "";
    public void initTime(){
        currentSelectFirst = DateUtils.currentDate();
        currentSelectLast = DateUtils.currentDate();
    }

    /**
     * Updates only the label, showing the start date as MM/dd; onRefresh does the loading after
     * calling it.
     */
    public void getNewData(){
        time1.setText(DateUtils.getTime(getShijiangchuo(currentSelectFirst),new SimpleDateFormat("MM/dd")));
    }

    /**
     * Parses a yyyy-MM-dd string in the default time zone and returns that day's local midnight in
     * epoch milliseconds; a parse failure, a null string included, is logged and yields 0, so the
     * request would then start at epoch second 0.
     */
    private long getShijiangchuo(String datee){
        long shijianchuo = 0;
        try {
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            Date date = df.parse(datee);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            shijianchuo = cal.getTimeInMillis();
        } catch (Exception e) {
            L.e("出错出错出错出错");
        }

        return shijianchuo;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // RESULT_OK is required, so a cancelled picker keeps the previous range.
        if(requestCode == 666 && resultCode == RESULT_OK)
        {
            currentSelectFirst = data.getStringExtra("riqi1");
            currentSelectLast = data.getStringExtra("riqi2");


        }
        // The chosen shops replace the "shopId" extra, which the query and the search read.
        if (requestCode == 753 && resultCode == RESULT_OK) {
            getIntent().putExtra("shopId", data.getStringExtra("selectIds"));
            tv7.setText(data.getStringExtra("showShopName"));
        }
    }

    /**
     * These overridden BaseActivity hooks are left empty; loading here is driven by onResume,
     * pull-to-refresh, load-more and the broadcast instead.
     */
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

    /**
     * Wires the list: the progress adapter shows a progress view until data arrives,
     * pull-to-refresh calls onRefresh, the more footer calls onLoadMore, and tapping the error
     * footer calls resumeMore to retry loading more.
     */
    private void setRecyclerView() {
        recyclerView = (EasyRecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setAdapterWithProgress(adapter = new YiWanChengAdapter(this,this));

        // Inflated with no parent so it can be handed to the recycler view as its empty view.
        View vi = LayoutInflater.from(this).inflate(R.layout.easy_recycle_view_empty,null);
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


    /**
     * Copies each indent of the reply into a DaiChuLiBean row for YiWanChengAdapter; the result
     * always holds a non-null list, which is empty when the reply has no indents.
     */
    private DaiChuLiBean zhuanHuanBean(HistoryIndentBean bean){
        DaiChuLiBean daiChuLiBean = new DaiChuLiBean();
        daiChuLiBean.setData(new ArrayList<DaiChuLiBean.DataBean>());
        for (HistoryIndentBean.DataBean.IndentsBean item:bean.getData().getIndents()){
            DaiChuLiBean.DataBean bb = new DaiChuLiBean.DataBean();
            bb.setId(item.getId());
            bb.setPoint_id(item.getPoint_id());
            bb.setPoint_key(item.getPoint_key());
            bb.setPeople_num(item.getPeople_num());
            bb.setMenu_order_belong(item.getMenu_order_belong());
            bb.setShopname(item.getShop_name());
            // is_read and jindu become strings by concatenation, and update_time is parsed from a
            // string to int, so a non-numeric value throws NumberFormatException out of the
            // conversion.
            bb.setIs_read(""+item.getIs_read());
            bb.setJindu(""+item.getJindu());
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


            daiChuLiBean.getData().add(bb);
        }


        return daiChuLiBean;
    }


    private void setData(DaiChuLiBean bean) {
        // orders already in the list are skipped; the rest of the page is still added
        ArrayList<DaiChuLiBean.DataBean> newItems = new ArrayList<DaiChuLiBean.DataBean>();
        // Example: if the page brings ids 5 and 6 and the list already shows 6, only 5 is
        // appended. Each new row is compared with every shown row, so the cost grows with list
        // length times page size.
        for (DaiChuLiBean.DataBean bb:bean.getData()){
            boolean exists = false;
            for (DaiChuLiBean.DataBean b:adapter.getAllData()){
                if(bb.getId().equals(b.getId())){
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
        // The label is refreshed, the page reset and the list cleared before the request starts,
        // so the reply lands as page 0 in an empty list; an exception anywhere here is only
        // logged.
        try {
            getNewData();

            page = 0;
            adapter.clear();
            new FirstAsync(this).execute();
        } catch (Exception e) {
            L.e(Log.getStackTraceString(e));
        }
    }

    @Override
    public void onLoadMore() {
        // Advanced before the task starts because doInTask reads the field when it builds the
        // request.
        page += 1;
        new FirstAsync(this).execute();
    }

    class FirstAsync extends BaseAsyncTask {
        public FirstAsync(Activity activity) {
            super(activity);
            // Set after super(activity) so it replaces whatever the base constructor assigned.
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] str) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();

            httpArgs.put("bossId", BaseApplication.userID);

            // Seconds, not milliseconds: start is midnight of the first day and end is the last
            // second of the last day. Example: if the last day begins at second 1000, end_time is
            // 1000 + 86400 - 1 = 87399.
            httpArgs.put("start_time", ""+getShijiangchuo(currentSelectFirst)/1000);
            httpArgs.put("end_time", ""+ (getShijiangchuo(currentSelectLast)/1000+24*60*60-1));


            httpArgs.put("payType", "0");
            httpArgs.put("page", page + "");
            // The extra is read at request time, so shops picked in the chooser apply to the next
            // load.
            httpArgs.put("shop_ids",getIntent().getStringExtra("shopId"));


            // The signature covers every parameter put so far, so sign must be added last and
            // nothing may be added after it.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=red/HistoryIndent", httpArgs, context);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            // An empty reply adds nothing and an unparseable one is only logged; either way the
            // list keeps its current rows.
            if (!result.equals("")) {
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
                // Only later pages are stepped back; pauseMore then shows the error footer, whose
                // tap retries this same page.
                page -= 1;
                adapter.pauseMore();
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver added in initView so no broadcast reaches this activity after
        // it is destroyed.
        unregisterReceiverDaiChuLi();
    }

    /**
     * Held so the same instance can be passed to unregisterReceiver in onDestroy.
     */
    LiShiJiLuActivity.NewMessageReceiverDaiChuLi newMessageReceiverDaiChuLi;

    void registerReceiverDaiChuLi() {
        newMessageReceiverDaiChuLi = new LiShiJiLuActivity.NewMessageReceiverDaiChuLi();
        // Any flushRedPoint sent through LocalBroadcastManager triggers a full reload from page 0.
        LocalBroadcastManager.getInstance(this).
                registerReceiver(newMessageReceiverDaiChuLi, new IntentFilter("flushRedPoint"));
    }

    void unregisterReceiverDaiChuLi() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(newMessageReceiverDaiChuLi);
    }

    class NewMessageReceiverDaiChuLi extends BroadcastReceiver {


        @Override
        public void onReceive(Context context, Intent intent) {
            try {

                L.e("刷新消息");
                // LocalBroadcastManager delivers on the main thread, so onRefresh touches the
                // adapter on the UI thread here; failures are only logged.
                onRefresh();


            } catch (Exception e) {
                L.e("刷新消息失败");
            }
        }
    }

}
