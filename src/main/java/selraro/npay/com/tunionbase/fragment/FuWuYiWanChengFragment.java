/*
 * Shows a paged list of service records fetched with request type "6", with swipe-to-refresh and
 * load-more on an EasyRecyclerView. A refresh resets the pageStartId cursor, bumps requestGen,
 * clears the adapter and starts a FirstAsync. Load more starts another FirstAsync that reads
 * whatever cursor setData last stored. Each task remembers the generation it was created in, so
 * its reply is applied only if no refresh came after it. A "daichulimessage" broadcast, received
 * through a receiver registered on the hosting activity, triggers the same refresh; onDestroyView
 * unregisters it.
 */
package selraro.npay.com.tunionbase.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.fenroren.selraro.R;

import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.activity.activity.ChooseDingDanActivity;
import selraro.npay.com.tunionbase.activity.activity.ChooseShopsActivity;
import selraro.npay.com.tunionbase.activity.adapter.FuWuYiWanChengAdapter;
import selraro.npay.com.tunionbase.activity.bean.FuWuDaiChuLiBean;
import selraro.npay.com.tunionbase.mainfragment.fragment.GongZuoTaiFragment;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;

public class FuWuYiWanChengFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {
    View view;
    EasyRecyclerView recyclerView;
    FuWuYiWanChengAdapter adapter;

    private int page = 0;
    private int requestGen = 0; // bumped by each refresh; replies to earlier requests are dropped

    @BindView(R.id.lin4)
    LinearLayout lin4;
    @OnClick(R.id.lin4)
    void chooseShops(){
        Intent in=new Intent(getActivity(), ChooseShopsActivity.class);
        in.putExtra("needResult","needResult");
        // Started through the hosting activity, so the result with request code 753 is delivered
        // to the activity's onActivityResult; 753 is also the code
        // HouDianDanFragment.onActivityResult checks for.
        getActivity().startActivityForResult(in,753);
    }
    @BindView(R.id.selectBtn)
    RelativeLayout selectBtn;
    @OnClick(R.id.selectBtn)
    void selectBtn(){
        Intent in=new Intent(getActivity(), ChooseDingDanActivity.class);
        startActivity(in);
    }
    @BindView(R.id.tv7)
    public TextView tv7;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = inflater.inflate(R.layout.activity_yiwancheng, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Paging cursor sent to the server. "0" starts from the top after a refresh; after each
     * accepted page it holds the service_id of that page's last item. doInTask reads it on the
     * background thread when the task runs, not when the task is created.
     */
    private String pageStartId = "0";

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter must exist before onRefresh runs, because onRefresh calls adapter.clear().
        setRecyclerView();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The receiver is registered before the first load, so a broadcast arriving during that
        // load already triggers a refresh.
        registerReceiverDaiChuLi();
        onRefresh();

    }

    private void setRecyclerView() {
        recyclerView = (EasyRecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setAdapterWithProgress(adapter = new FuWuYiWanChengAdapter(getActivity()));
        View vi = LayoutInflater.from(getActivity()).inflate(R.layout.easy_recycle_view_empty_33, null);
        recyclerView.setEmptyView(vi);
        recyclerView.setRefreshListener(this);
        // Registers this fragment as the load-more listener, so reaching the "more" footer calls
        // onLoadMore.
        adapter.setMore(R.layout.easy_recycle_view_more, this);
        adapter.setNoMore(R.layout.easy_recycle_view_nomore);
        // Tapping the error footer shown after pauseMore calls resumeMore, which retries loading
        // more.
        adapter.setError(R.layout.easy_recycle_view_error).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        adapter.resumeMore();
                    }
                });

    }

    //给列表添加数据，若有已存在的条目则整页不添加
    private void setData(FuWuDaiChuLiBean bean) {
        // Every incoming id is compared with every id already shown. A single match drops the
        // whole page and leaves the cursor unchanged. For example, with 5,4,3 shown and a reply of
        // 3,2, id 3 matches and nothing is added.
        for (FuWuDaiChuLiBean.DataBean bb : bean.getData()) {
            for (FuWuDaiChuLiBean.DataBean b : adapter.getAllData()) {
                if (bb.getService_id().equals(b.getService_id())) {
                    return;
                }
            }
        }
        // An empty page leaves the cursor as it was. A page with ids 9,8,7 moves it to "7".
        if (bean.getData().size() > 0) pageStartId = bean.getData().get(bean.getData().size() - 1).getService_id();

        adapter.addAll(bean.getData());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unregisterReceiverDaiChuLi();
    }

    @Override
    public void onRefresh() {
        try {
            page = 0;
            pageStartId = "0";
            // The generation is bumped before the task is built, because the task copies
            // requestGen into gen when it is constructed.
            requestGen++;
            adapter.clear();
            // THREAD_POOL_EXECUTOR runs tasks in parallel rather than one after another, so a
            // refresh and a load more can be in flight together; the earlier one's reply is
            // dropped.
            new FirstAsync(getActivity()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            // Asks any "flushRedPoint" listener to update after every refresh. Exceptions here and
            // above, such as getContext() returning null once the fragment is detached, are only
            // logged.
            Intent in = new Intent();
            in.setAction("flushRedPoint");
            getContext().sendBroadcast(in);
        } catch (Exception e) {
            L.e(Log.getStackTraceString(e));
        }
    }

    @Override
    public void onLoadMore() {
        // requestGen is not bumped, so this reply is kept unless a refresh starts before it
        // returns.
        page++;
        new FirstAsync(getActivity()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    class FirstAsync extends BaseAsyncTask {
        /**
         * Snapshot of requestGen taken at construction. AfterTask and thereIsNodata compare it
         * with the current value to ignore replies that a later refresh has made stale.
         */
        final int gen = requestGen;

        public FirstAsync(Activity context) {
            super(context);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("bossId", BaseApplication.userID);
            httpArgs.put("type", "6");
            httpArgs.put("pageStartId", "" + pageStartId);
            // The shop filter comes from the static GongZuoTaiFragment.shopId at the moment the
            // request is sent.
            httpArgs.put("shopIds", GongZuoTaiFragment.shopId);

            // The signature is computed over the arguments before "sign" is added, so the
            // signature does not cover itself. The LinkedHashMap keeps insertion order, so
            // reordering the puts can change what is signed.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);

            String result = HttpsUtils.postAsyn("?r=recording/ServicePending", httpArgs, getActivity());
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (gen != requestGen) {
                return;
            }
            // A failed request or a body that doesn't parse shows the error footer.
            if (!result.equals("")) {
                FuWuDaiChuLiBean bean = JsonUtils.parseObject(getActivity(), result, FuWuDaiChuLiBean.class);
                // A reply that JsonUtils cannot turn into a bean goes to thereIsNodata, which
                // pauses load more. An empty string result changes nothing in the list.
                if (bean != null) {
                    setData(bean);
                } else {
                    L.e("数据为空");
                    thereIsNodata();
                }
            }
        }

        @Override
        public void thereIsNodata() {
            if (gen != requestGen) {
                return;
            }
            // Pausing stops further automatic load-more calls until resumeMore is called from the
            // error footer.
            adapter.pauseMore();
        }
    }
    NewMessageReceiverDaiChuLi newMessageReceiverDaiChuLi;
    //注册广播进行动态拦截
    void registerReceiverDaiChuLi(){
        // Registered on the hosting activity. onDestroyView must unregister this same instance, or
        // the activity keeps delivering to it.
        newMessageReceiverDaiChuLi=new NewMessageReceiverDaiChuLi();
        IntentFilter dynamic_filter = new IntentFilter();
        dynamic_filter.addAction("daichulimessage");
        getActivity().registerReceiver(newMessageReceiverDaiChuLi,dynamic_filter);
    }

    //取消广播
    void unregisterReceiverDaiChuLi(){
        // Unregistering an instance that is not registered throws IllegalArgumentException, so
        // this relies on registerReceiverDaiChuLi having run in onViewCreated.
        getActivity().unregisterReceiver(newMessageReceiverDaiChuLi);
    }

    class NewMessageReceiverDaiChuLi extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try{
                L.e("刷新消息");
                // onReceive runs on the main thread, so the refresh can touch the adapter
                // directly. Any exception is swallowed apart from the log line.
                onRefresh();
            }catch (Exception exp){
                L.e("刷新消息失败");

            }
        }
    }
}
