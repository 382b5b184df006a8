/*
 * Searches the same item log records by keyword, within the range, shops and type handed over by
 * the list screen. Text typed in search_ed is debounced and triggers onRefresh, which clears the
 * list when the text is empty and otherwise starts FirstAsync for page 0; onLoadMore fetches later
 * pages the same way. Each returned log is stamped with the current search word before it goes
 * into the adapter. The range can be changed through the date picker (request 666), and the
 * text-change subscription is released in onDestroy.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.app.Activity;
import android.content.Intent;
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
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.concurrent.TimeUnit;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import selraro.npay.com.tunionbase.activity.activity.SelectRiQiActivity;
import selraro.npay.com.tunionbase.activity.adapter.ErpJiLuAdapter;
import selraro.npay.com.tunionbase.activity.bean.RuKuJiLuBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.utils.DateUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;

public class ErpJiLuSearchActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {


    /**
     * Zero-based page index: AfterTask clears the adapter only when it is 0, and thereIsNodata
     * steps it back by one.
     */
    private   int page=0;


    EasyRecyclerView recyclerView;
    ErpJiLuAdapter adapter;
    @OnClick(R.id.quxiaoBtn)
    void quxiaoBtn(){
        finish();
    }

    @Override
    public int setLayout() {
        return R.layout.activity_erp_search;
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

    @Override
    public void initView() {

        top_view.setVisibility(View.GONE);
        // The range comes from the caller's extras, and the label is drawn before the list is set
        // up.
        currentSelectFirst=getIntent().getStringExtra("currentSelectFirst");
        currentSelectLast=getIntent().getStringExtra("currentSelectLast");
        getNewData();
        setRecyclerView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        // search once typing has paused for a second; the initial event is skipped
        searchSubscription = RxTextView.textChangeEvents(search_ed)
        .debounce(1000,TimeUnit.MILLISECONDS)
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
                           // Only an empty first event is skipped; every later event, including
                           // one that clears the text, goes to onRefresh, which empties the list
                           // when the text is empty.
                           if (isFirst && textViewTextChangeEvent.text().length() == 0){
                               isFirst=false;
                           }else{
                               isFirst=false;
                               onRefresh();
                           }
                       }
                   });
    // The list starts empty, and nothing is requested until a non-empty search text arrives.
    adapter.clear();
    }

    @BindView(R.id.time_1)
    TextView time1;
    @OnClick(R.id.time_1)
    void time_1(){

        Intent in=new Intent(context,SelectRiQiActivity.class);
        in.putExtra("canOneClick",true);
        startActivityForResult(in,666
        );
    }

    /**
     * yyyy-MM-dd day strings, parsed by getShijiangchuo for both the request and the label.
     */
    String currentSelectFirst="";
    String currentSelectLast="";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A new range redraws the label and, through onRefresh, reruns the current search from
        // page 0; if the text is empty it only clears the list.
        if (requestCode==666&&resultCode==RESULT_OK){
            currentSelectFirst=data.getStringExtra("riqi1");
            currentSelectLast=data.getStringExtra("riqi2");
            getNewData();
            onRefresh();

        }
    }

    public void getNewData(){
        // Same cases as the list screen's label but without the 0:00 and 24:00 times: a single day
        // shows that day at both ends, and a range shows its first and last day.
        if ((!currentSelectFirst.isEmpty())&&currentSelectLast.isEmpty())
            time1.setText(DateUtils.getTime(getShijiangchuo(currentSelectFirst),new SimpleDateFormat("MM/dd"))+" -"+DateUtils.getTime(getShijiangchuo(currentSelectFirst),new SimpleDateFormat("MM/dd")));
        else if (!currentSelectFirst.isEmpty()&&(!currentSelectLast.isEmpty()))
            time1.setText(DateUtils.getTime(getShijiangchuo(currentSelectFirst),new SimpleDateFormat("MM/dd"))+" -"+DateUtils.getTime(getShijiangchuo(currentSelectLast),new SimpleDateFormat("MM/dd")));

        }

    @BindView(R.id.search_ed)
    EditText search_ed;


    class FirstAsync extends BaseAsyncTask {

        public FirstAsync(Activity activity) {
            super(activity);
            dialogIsOpen=false;
        }

        @Override
        public String doInTask(String... params) {


                // Built like the list screen's request, with the added "search" text and the type
                // taken from the "type" extra; the text and the days are read when the task runs.
                LinkedHashMap httpArgs = HttpsUtils.getNewHashMap();

                httpArgs.put("page", page + "");
                httpArgs.put("shopId", getIntent().getStringExtra("shopIds"));
                httpArgs.put("startTime", (getShijiangchuo(currentSelectFirst)/1000) + "");
                httpArgs.put("endTime", ((getShijiangchuo(currentSelectLast)/1000)+86399) + "");
                httpArgs.put("type",getIntent().getStringExtra("type"));
                httpArgs.put("search", search_ed.getText().toString());
                // The sign covers every parameter above, including search, so any new parameter
                // must be put before this line.
                String sign=MD5Utils.getVerify(httpArgs);
                httpArgs.put("sign",sign);

                String result=HttpsUtils.postAsyn("?r=erp/itemlog",httpArgs,context);
                L.e(result);
                return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            // An empty reply changes neither page nor list; a reply that does not parse to a bean
            // goes to thereIsNodata.
            if (!result.equals("")) {
                RuKuJiLuBean bean = JsonUtils.parseObject(context, result, RuKuJiLuBean.class);

                if (bean != null) {

                    if (page == 0) {
                        adapter.clear();
                    }
                    // Each log is given the text in the field at the moment the reply is handled,
                    // for the adapter to use.
                    for (RuKuJiLuBean.DataBean.LogsBean log:bean.getData().getLogs()){
                        log.setSearchWord(search_ed.getText().toString());
                    }

                    adapter.addAll(bean.getData().getLogs());

                }else{
                    L.e("数据为空");
                    thereIsNodata();
                }
            }
        }

        @Override
        public void thereIsNodata() {
            // Steps page back so a retry asks for the same page again, and pauses load-more so the
            // footer stops requesting.
            page--;
            adapter.pauseMore();
        }
    }


    private void setRecyclerView() {
        recyclerView = (EasyRecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setAdapterWithProgress(adapter = new ErpJiLuAdapter(this,this));
        View vi= LayoutInflater.from(this).inflate(R.layout.easy_recycle_view_empty,null);
        recyclerView.setEmptyView(vi);
        recyclerView.setRefreshListener(this);
        adapter.setMore(R.layout.easy_recycle_view_more, this);
        adapter.setNoMore(R.layout.easy_recycle_view_nomore);
        // Tapping the error footer calls resumeMore, which lets load-more reach onLoadMore again.
        adapter.setError(R.layout.easy_recycle_view_error).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                adapter.resumeMore();
            }
        });
    }

    /**
     * True until the first text event has been handled.
     */
    Boolean isFirst=true;
    @Override
    public void onRefresh() {
        // Any exception while resetting or starting the search is caught here, and its stack trace
        // string is passed on instead of propagating.
        try{
            page=0 ;
            getNewData();
            // Empty text clears the list, and no request is sent for an empty search.
            if (search_ed.getText().toString().isEmpty()){
                adapter.clear();
            }else{
                new FirstAsync(this).execute();
            }
        }catch (Exception e){
            L.e(Log.getStackTraceString(e));
        }
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request; if the reply does not parse, thereIsNodata
        // steps it back.
        page++;
        new FirstAsync(this).execute();
    }

    /**
     * Parses yyyy-MM-dd to local midnight in epoch milliseconds; a null or unparseable string
     * gives 0, which makes startTime 0 and endTime 86399.
     */
    private   long getShijiangchuo(String datee) {
        long time = 0l;
        try {
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            Date date = null;
            date = df.parse(datee);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);

            time = cal.getTimeInMillis();
        } catch (Exception e) {
            L.e("出错出错出错出错");

        }
        return time;
    }

    @Override
    public void setClick() {

    }

    /**
     * Held so the debounced text-change stream can be ended in onDestroy.
     */
    private Subscription searchSubscription;

    @Override
    protected void onDestroy() {
        // Unsubscribing before super.onDestroy() keeps a pending debounced event from calling
        // onRefresh on a destroyed screen.
        if (searchSubscription != null && !searchSubscription.isUnsubscribed()) {
            searchSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
