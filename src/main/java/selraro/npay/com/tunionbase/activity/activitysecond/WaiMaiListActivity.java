/*
 * Shows a shop's takeout orders in four status tabs. Each tab sets a status filter and reloads the
 * list through a background request, whose result replaces or extends the adapter's rows. Reloads
 * start from tab clicks, resume, pull-to-refresh and a local "flushRedPoint" broadcast, and only
 * the completed tab pages further through load-more. A one-second timer posts to a handler that
 * rewrites countdown and elapsed-time labels kept in two public sets; when a countdown reaches
 * zero, the matching row is redrawn. Rows can also be dropped by order id when a child screen
 * returns with request 789 and RESULT_OK.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.fenroren.selraro.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Timer;
import java.util.TimerTask;

import selraro.npay.com.tunionbase.activity.adapter.WaiMaiListAdapter;
import selraro.npay.com.tunionbase.activity.bean.RedPointBean;
import selraro.npay.com.tunionbase.activity.bean.WaiMaiBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.utils.DateUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.StatusBarUtil;

public class WaiMaiListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener ,RecyclerArrayAdapter.OnLoadMoreListener{



    WaiMaiListAdapter adapter;
    LinearLayout lin_empty;
    TextView tv_empty;

    /**
     * Looked up by id in setRecyclerView rather than bound by ButterKnife like the tab views
     * below.
     */
    EasyRecyclerView recyclerView;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.vi1)
    View vi1;
    @BindView(R.id.btn1)
    LinearLayout btn1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.vi2)
    View vi2;
    @BindView(R.id.btn2)
    LinearLayout btn2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.vi3)
    View vi3;
    @BindView(R.id.btn3)
    LinearLayout btn3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.vi4)
    View vi4;
    @BindView(R.id.btn4)
    LinearLayout btn4;

    /**
     * Zero-based page index, sent to the server only for the completed tab. onRefresh resets it to
     * 0, onLoadMore raises it, and a failed or empty load lowers it again.
     */
    int page=0;
    /**
     * Started in initView and cancelled in onDestroy. Its thread only posts messages, so all label
     * work runs on the handler's thread.
     */
    Timer timer;
    String jindu="1";//进度 1 待接单 2 待发货 3 配送中 4,5,6 已完成

    /**
     * Every tab method follows the same order: set the empty text, reset all tabs, highlight its
     * own tab, set the filter, then refresh. The filter must be set before onRefresh because
     * FirstAsync reads it when it is created.
     */
    @OnClick(R.id.btn1)
    void btn1()
    {
        tv_empty.setText("暂无待接单");
        clearAllView();
        tv1.setTextColor(getResources().getColor(R.color.tab_yellow));
        vi1.setVisibility(View.VISIBLE);
        jindu="1";
        onRefresh();
    }


    @OnClick(R.id.btn2)
    void btn2()
    {
        tv_empty.setText("暂无待发货订单");
        clearAllView();
        tv2.setTextColor(getResources().getColor(R.color.tab_yellow));
        vi2.setVisibility(View.VISIBLE);
        jindu="2";

        onRefresh();
    }

    @OnClick(R.id.btn3)
    void btn3()
    {
        tv_empty.setText("暂无待送达订单");
        clearAllView();
        tv3.setTextColor(getResources().getColor(R.color.tab_yellow));
        vi3.setVisibility(View.VISIBLE);
        jindu="3";

        onRefresh();
    }
    @OnClick(R.id.btn4)
    void btn4()
    {
        tv_empty.setText("暂无已完成订单");
        clearAllView();
        tv4.setTextColor(getResources().getColor(R.color.tab_yellow));
        vi4.setVisibility(View.VISIBLE);
        // Asks for three statuses at once. This exact string is also what turns on paging in
        // FirstAsync and onLoadMore.
        jindu="4,5,6";
        onRefresh();
    }

    /**
     * Puts all four tabs back to the normal text color and hides their underlines; the caller then
     * highlights one tab.
     */
    private void clearAllView()
    {
        tv1.setTextColor(getResources().getColor(R.color.ziti_1));
        vi1.setVisibility(View.INVISIBLE);

        tv2.setTextColor(getResources().getColor(R.color.ziti_1));
        vi2.setVisibility(View.INVISIBLE);

        tv3.setTextColor(getResources().getColor(R.color.ziti_1));
        vi3.setVisibility(View.INVISIBLE);

        tv4.setTextColor(getResources().getColor(R.color.ziti_1));
        vi4.setVisibility(View.INVISIBLE);
    }



    @Override
    public int setLayout() {
        return R.layout.activity_waimai_list;
    }

    @Override
    public void initView() {
        StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.white));
        top_view.setBackgroundColor(0xffffffff);
        lin_empty=(LinearLayout)findViewById(R.id.lin_empty);
        tv_empty=(TextView)findViewById(R.id.tv_empty);
        titletext.setText("云桥外卖");
        tv_empty.setText("暂无待接单");
        tv_left.setVisibility(View.VISIBLE);
        setRecyclerView();
        recyclerView.setLayoutManager(new LinearLayoutManager(context , LinearLayoutManager.VERTICAL, false));

        registerReceiver();

        // First tick after one second, then one tick every second until cancelled.
        timer = new Timer();

        timer.schedule(new TimerTask() {

            @Override

            public void run() {

                // Runs on the timer's background thread, so it only sends message 1 and leaves the
                // view updates to the handler.
                handler.sendEmptyMessage(1);
            }

        },1000,1000);
    }

    /**
     * Each local "flushRedPoint" broadcast reloads the current tab. This must be paired with
     * unregisterReceiver in onDestroy.
     */
    void registerReceiver()
    {
        newMessageReceiver = new NewMessageReceiver();
        LocalBroadcastManager.getInstance(this).registerReceiver(newMessageReceiver, new IntentFilter("flushRedPoint"));
    }

    void unregisterReceiver()
    {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(newMessageReceiver);
    }

    /**
     * Reloads the current tab each time the screen returns to the foreground, including on first
     * start after initView.
     */
    @Override
    protected void onResume() {
        super.onResume();
        onRefresh();
    }

    /**
     * Installs progress, empty, load-more, no-more and error views. Tapping the error footer calls
     * resumeMore, which starts load-more again and so calls onLoadMore.
     */
    private void setRecyclerView()
    {
        recyclerView=(EasyRecyclerView)findViewById(R.id.recyclerView);

        adapter=new WaiMaiListAdapter(this,this);

        recyclerView.setAdapterWithProgress(adapter);
        View vi=   LayoutInflater.from(context).inflate(R.layout.easy_recycle_view_empty,null);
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

        // Page 0 makes AfterTask clear the adapter before adding the new rows.
        page = 0;

        lin_empty.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        new FirstAsync(this).execute();
    }

    /**
     * Countdown labels, whose tag is "<start epoch seconds>;<order id>". Labels with a null or
     * empty tag, or already showing 超时, are skipped on each tick.
     */
    public HashSet<TextView> listTv=new HashSet<>();
    /**
     * Elapsed-time labels; only the first ';' field of each tag, a start time in epoch seconds, is
     * read.
     */
    public HashSet<TextView> listTv2=new HashSet<>();

    // Ticks every second: updates order countdowns (10 minutes) and preparation timers
    private Handler   handler = new Handler()

    {

        @Override

        public void handleMessage(Message msg) {

            super.handleMessage(msg);

            for(TextView tv:listTv)
            {
                if(tv!=null)
                {
                    // A malformed tag throws inside this try and is ignored, so one bad label does
                    // not stop the rest of the tick.
                    try{
                        if (tv.getTag() == null || tv.getText().toString().equals("超时") || "".equals(tv.getTag().toString())) {
                            continue;
                        }else{
                            // Remaining ms is 600000 minus the time since the start. Example: a
                            // start 100 s ago leaves 500000 ms, shown as 500 s; a start 1000 s ago
                            // gives -400000, so the label switches to 超时.
                            Long l=600000-(System.currentTimeMillis()-Long.parseLong(tv.getTag().toString().split(";")[0])*1000);

                            if(l<=0)
                            {
                                tv.setText("超时");
                                // Redraws only the row with this order id. From the next tick on,
                                // the 超时 text makes the loop skip this label.
                                notifyItemChanged(tv.getTag().toString().split(";")[1]);
                            }
                            else{
                                tv.setText(DateUtils.secToTime2(Integer.parseInt(l/1000 + "")));
                            }
                        }
                    }catch(Exception ex){

                    }
                }
            }

            for(TextView tv:listTv2)
            {
                if(tv!=null)
                {
                    try{

                        if(tv.getTag()==null||"".equals(tv.getTag().toString())) {
                           continue;
                        }else{
                            // Time since the start. Example: a start 90 s ago gives 90000 ms,
                            // which is passed on as 90 seconds after the "准备中: " prefix.
                            Long l=System.currentTimeMillis()-Long.parseLong(tv.getTag().toString().split(";")[0])*1000;
                            tv.setText("准备中: "+DateUtils.secToTime2(Integer.parseInt(l/1000 + "")));
                        }
                    }catch(Exception ex){

                    }
                }
            }

        }

    };


    /**
     * Fetches one page of orders for the current tab and applies it to the adapter on completion.
     */
    class FirstAsync extends BaseAsyncTask {

        /**
         * The filter in force when the task was created. AfterTask drops the result if the user
         * has switched tabs since then.
         */
        final String reqJindu = jindu;

        public FirstAsync(Activity activity) {
            super(activity);

            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {

            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("shopId", getIntent().getStringExtra("shopId"));

            httpArgs.put("jindu",jindu);

            // Tabs other than completed send page -1 and get all their orders in one response;
            // onLoadMore stops paging for them.
            if(jindu.equals("4,5,6"))
            {
                httpArgs.put("page", page + "");
            }else{
                httpArgs.put("page", "-1");
            }

            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);



            return HttpsUtils.postAsyn("?r=takeout/list", httpArgs, getApplicationContext());
        }

        @Override
        public void AfterTask(String msg) {

            if (!reqJindu.equals(jindu)) {
                return;
            }

            final WaiMaiBean bean = JsonUtils.parseObject(WaiMaiListActivity.this.context, msg, WaiMaiBean.class);

            // A null bean steps page back so the next load-more asks for the same page again, and
            // pauses load-more so the error footer shows.
            if (bean != null) {

                // On the first page the new rows replace the old ones; later pages append to them.
                if (page == 0||page==-1) {
                    adapter.clear();
                }

                if(bean.getData().getList().size()>0)
                {
                    lin_empty.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);

                    ArrayList<WaiMaiBean.DataBean.ListBean> listBean=new ArrayList<>();
                    listBean.addAll(bean.getData().getList());
                    adapter.addAll(listBean);
                }
                else
                {
                    // An empty first page shows the empty panel. On a later page, adding the empty
                    // list is what ends paging in the adapter.
                    if(page==0||page==-1) // 显示空
                    {
                        lin_empty.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }

                    adapter.addAll(bean.getData().getList());
                }
            } else {
                page--;
                adapter.pauseMore();
            }

        }

        /**
         * When the base task reports no data, the empty panel replaces the list, the page steps
         * back and the error footer is shown.
         */
        @Override
        public void thereIsNodata() throws Exception {

            super.thereIsNodata();
            lin_empty.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            page--;
            adapter.pauseMore();
        }


    }

    /**
     * Only the completed tab pages, moving to the next page and fetching it. Other tabs already
     * hold every order, so load-more is stopped for them.
     */
    @Override
    public void onLoadMore() {
        if(jindu.equals("4,5,6"))
        {
            page++;

            lin_empty.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            new FirstAsync(this).execute();
        }
        else {
            adapter.stopMore();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The returned intent carries the handled order's id under the extra "motId".
        if (requestCode == 789 && resultCode == RESULT_OK) {
            remove(data.getStringExtra("motId"));
        }

    }

    /**
     * Scans the adapter's rows for the given order id and removes matches, then shows the empty
     * panel if no rows remain, or the list if some do. Exceptions, such as from a null id, are
     * swallowed.
     */
    public void  remove(String modId)
    {
        try{
            for(int i=0;i<adapter.getAllData().size();i++)
            {
                if(modId.equals(adapter.getAllData().get(i).getMotId()))
                {
                    adapter.remove(i);
                    adapter.getAllData().remove(i);
                }
            }

            if(adapter.getAllData().size()==0) // 显示空
            {
                lin_empty.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
            else {
                lin_empty.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }

        }catch(Exception ex){

        }
    }


    /**
     * Redraws each row whose order id matches, without changing the data; the countdown calls this
     * when a label times out.
     */
    public void  notifyItemChanged(String modId)
    {
        try{
            for(int i=0;i<adapter.getAllData().size();i++)
            {
                if(modId.equals(adapter.getAllData().get(i).getMotId()))
                {
                    adapter.notifyItemChanged(i);
                }

            }

        }catch(Exception ex){

        }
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


    /**
     * Stops the broadcast listener and the timer, and drops any tick already queued, so the
     * handler no longer touches this screen's views.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver();
        if (timer != null) {
            timer.cancel();
        }
        handler.removeMessages(1);
    }


    NewMessageReceiver newMessageReceiver;
    /**
     * A failure while refreshing is logged rather than thrown out of onReceive.
     */
    class NewMessageReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            try{
                onRefresh();
            }catch(Exception ex){
                L.e("刷新消息失败");
            }



        }
    }


    /**
     * Requests per-status order counts for this user and shop and writes them into the first three
     * tab labels; the completed tab gets no count.
     */
    class RedPointAsync extends BaseAsyncTask {


        public RedPointAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {

            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("bossId", BaseApplication.userID);
            httpArgs.put("shopIds",getIntent().getStringExtra("shopId"));
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);



            return HttpsUtils.postAsyn("?r=red/redPoint", httpArgs, WaiMaiListActivity.this);
        }

        @Override
        public void AfterTask(String msg) {

            L.e(msg);

            // An empty response leaves the tab labels as they are.
            if (!msg.equals("")) {

                RedPointBean bean = JsonUtils.parseObject(WaiMaiListActivity.this, msg, RedPointBean.class);

                if (bean != null) {
                    try{
                        // The parse only checks the value. A count that is not an integer, or a
                        // missing one, shows as 0.
                        int s=  Integer.parseInt(bean.getData().getTakeout1());
                        tv1.setText("待接单("+bean.getData().getTakeout1() +")");
                    }catch(Exception ex){
                        tv1.setText("待接单("+"0" +")");
                    }

                    try{
                        int s=  Integer.parseInt(bean.getData().getTakeout2());
                        tv2.setText("待发货("+bean.getData().getTakeout2() +")");
                    }catch(Exception ex){
                        tv2.setText("待发货("+"0" +")");
                    }

                    try{
                        int s=  Integer.parseInt(bean.getData().getTakeout3());
                        tv3.setText("待送达("+bean.getData().getTakeout3() +")");
                    }catch(Exception ex){
                        tv3.setText("待送达("+"0" +")");
                    }

                }else{
                    L.e("数据为空");
                }

            }

        }


    }
}
