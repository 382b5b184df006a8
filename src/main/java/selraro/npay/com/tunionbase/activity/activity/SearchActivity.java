/*
 * Runs a live customer search: a one-second pause in typing starts a first-page request, and
 * scrolling the list asks for further pages. Each request is a background task that captures the
 * page and a search generation when it is created, signs its parameters and posts them. A result
 * from an older generation is dropped. A first-page result rebuilds the list with a header of
 * customer counts, later pages append, and a failed parse rolls the page back and pauses loading.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.fenroren.selraro.R;

import java.util.LinkedHashMap;
import java.util.concurrent.TimeUnit;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import selraro.npay.com.tunionbase.activity.adapter.SearchActivityAdapter;
import selraro.npay.com.tunionbase.activity.bean.ShuaiXuanJieGuoBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.KeyBoardUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;

public class SearchActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {


    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @OnClick(R.id.tv_cancel)
    void cancel()
    {
        KeyBoardUtils.closeKeybord(edSearch, context);
        finish();
    }
    @Override
    public int setLayout() {
        return R.layout.activity_activity_search_;
    }

    @BindView(R.id.ed_search)
    EditText edSearch;
    @Override
    public void initView() {
        top_view.setVisibility(View.GONE);
        bian.setVisibility(View.GONE);
        // Search again once typing has paused; the first event is the initial empty text
        textChangeSubscription = RxTextView.textChangeEvents(edSearch)
                .debounce(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TextViewTextChangeEvent>() {
                    @Override
                    public void onCompleted() {

                    }

                    // An error ends the stream with nothing logged, after which typing no longer
                    // triggers searches.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(TextViewTextChangeEvent onTextChangeEvent) {
                        L.e("onNext");
                        // Example: if the user types "ab" within a second of opening, the debounce
                        // drops the initial empty event, so "ab" is the first event and searches
                        // at once; clearing the box later sends an empty search.
                        if(isFirstisFirst&&onTextChangeEvent.text().length()==0)
                        {isFirstisFirst=false;}
                        else
                        {isFirstisFirst=false;onRefresh();}

                    }
                });
        layoutInflater=LayoutInflater.from(context);
        edSearch.requestFocus();
        KeyBoardUtils.openKeybord(edSearch, context);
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

    SearchActivityAdapter adapter;

    LayoutInflater layoutInflater;
    /**
     * The page last requested: reset to 0 by onRefresh, raised by onLoadMore and lowered again by
     * thereIsNodata.
     */
    int page=0;
    // Each search text gets a new generation; responses from an older one are ignored.
    int searchGen=0;

    @Override
    public void onRefresh() {
        // A new search restarts at page 0 and bumps the generation, so any request still running
        // for the old text is ignored when it returns.
        page = 0;
        searchGen++;
        new FirstAsync(SearchActivity.this).execute();
    }

    @Override
    public void onLoadMore() {
        // Load-more keeps the generation, so its result is accepted unless a new search starts
        // before it returns.
        page++;
            new FirstAsync(SearchActivity.this).execute();
    }

    class FirstAsync extends BaseAsyncTask {

        /**
         * page and searchGen are copied when the task is built, so later changes to the shared
         * fields don't alter this request or how its result is judged.
         */
        final int taskPage;
        final int taskGen;

        public FirstAsync(Activity activity) {
            super(activity);
            dialogIsOpen=false;
            taskPage = page;
            taskGen = searchGen;
        }

        @Override
        public String doInTask(String[] params) {
            synchronized (this) {
                LinkedHashMap httpArgs = HttpsUtils.getNewHashMap();
                httpArgs.put("bossId", BaseApplication.userID);
                httpArgs.put("name_mobile", edSearch.getText().toString());
                httpArgs.put("page", taskPage + "");
                // The signature is computed over the arguments before sign itself is added, so
                // every argument must be put in first.
                String sign = MD5Utils.getVerify(httpArgs);
                httpArgs.put("sign", sign);
                String result = HttpsUtils.postAsyn("?r=merchant/SearchGuestName", httpArgs, context);
                return result;
            }

        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            // Example: a search for "a" (gen 3) is still running when "ab" starts gen 4; gen 3's
            // response is dropped here so it can't overwrite the "ab" list.
            if (taskGen != searchGen) {
                return;
            }
            // An empty result string changes nothing, and page is not rolled back for it.
            if (!result.equals("")) {
                ShuaiXuanJieGuoBean bean = JsonUtils.parseObject(context, result, ShuaiXuanJieGuoBean.class);
                if (bean != null) {

                    if(taskPage==0) {
                        // Before the first search the adapter is still null, so clearing throws
                        // and is only logged; setRecyclerView builds a fresh adapter either way.
                        try {
                            adapter.clear();
                            adapter.removeAllHeader();
                        } catch (Exception e) {
                            L.e("adapter是null哦");
                        }
                        setRecyclerView();
                        RecyclerArrayAdapter.ItemView headView = new RecyclerArrayAdapter.ItemView() {
                            @Override
                            public View onCreateView(ViewGroup parent) {
                                View vi = layoutInflater.inflate(R.layout.kehunum_item, null);
                                TextView tv = (TextView) vi.findViewById(R.id.kehu_num);
                                tv.setText(bean.getData().getGuestNum()+"位客户,"+bean.getData().getNotavailable()+"位客户未获取手机号");
                                return vi;
                            }

                            @Override
                            public void onBindView(View headerView) {

                            }
                        };
                        adapter.addHeader(headView);
                        adapter.addAll(bean.getData().getGuestList());
                    }
                    else {
                        adapter.addAll(bean.getData().getGuestList());
                    }
                } else {
                    L.e("数据为空");
                    thereIsNodata();
                }
            }
        }

        @Override
        public void thereIsNodata() {
            // A stale response, or one arriving before any list exists, must not move the page of
            // the current search.
            if (taskGen != searchGen || adapter == null) {
                return;
            }
            // The next load-more then asks for the same page again: a failed page 2 sets page to
            // 1, and onLoadMore requests 2.
            page--;
            adapter.pauseMore();
        }
    }

    /**
     * The first text-change event sets this false without searching if it is still the initial
     * empty text, and every later event refreshes.
     */
    Boolean isFirstisFirst=true;
    private Subscription textChangeSubscription;
    private EasyRecyclerView recyclerView;
    /**
     * Called on every first-page result, so each search replaces the adapter and its load-more,
     * no-more, error and item-click settings.
     */
    private void setRecyclerView() {
        recyclerView = (EasyRecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter=new SearchActivityAdapter(this);
        recyclerView.setAdapterWithProgress(adapter);
        recyclerView.setRefreshListener(SearchActivity.this);
        adapter.setMore(R.layout.easy_recycle_view_more, this);
        adapter.setNoMore(R.layout.easy_recycle_view_nomore);
        // Tapping the error view resumes load-more, which calls onLoadMore again.
        adapter.setError(R.layout.easy_recycle_view_error).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.resumeMore();
            }
        });
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent in=new Intent(context,CoumsterDetailsActivity.class);
                in.putExtra("guestId",adapter.getItem(position).getGuestId());
                startActivity(in);
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Unsubscribing stops a pending debounced event from calling onRefresh after the activity
        // is gone; the subscription is null only if initView never ran.
        if (textChangeSubscription != null) {
            textChangeSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
