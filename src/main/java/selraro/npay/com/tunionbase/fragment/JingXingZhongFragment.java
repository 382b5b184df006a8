/*
 * Shows a paged, pull-to-refresh list of pending orders fetched from "?r=red/pending" for the
 * current boss and the shop chosen on GongZuoTaiFragment. onViewCreated builds the list, registers
 * a broadcast receiver and starts the first load. onRefresh resets page and clears the list,
 * onLoadMore advances page, and both start a FirstAsync task whose reply setData merges in. page
 * and requestGen are shared between the fragment and its tasks: page picks the slice doInTask asks
 * for, and the gen stamp each task takes when it is built lets AfterTask and thereIsNodata ignore
 * replies that a later refresh made stale.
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

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import selraro.npay.com.tunionbase.activity.activity.ChooseDingDanActivity;
import selraro.npay.com.tunionbase.activity.activity.ChooseShopsActivity;
import selraro.npay.com.tunionbase.activity.adapter.JingXingZhongAdapter;
import selraro.npay.com.tunionbase.activity.bean.DaiChuLiBean;
import selraro.npay.com.tunionbase.mainfragment.fragment.GongZuoTaiFragment;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;

public class JingXingZhongFragment  extends Fragment implements SwipeRefreshLayout.OnRefreshListener,
    RecyclerArrayAdapter.OnLoadMoreListener{
    @BindView(R.id.tv7)
    public  TextView tv7;
    @BindView(R.id.lin4)
    LinearLayout lin4;
    @BindView(R.id.selectBtn)
    RelativeLayout selectBtn;
    @OnClick(R.id.selectBtn)
    void  selectBtn(){
        Intent in = new Intent(getActivity(),ChooseDingDanActivity.class);
        startActivity(in);
    }
    @OnClick(R.id.lin4)
    void chooseShops(){
        Intent in = new Intent(getActivity(), ChooseShopsActivity.class);
        in.putExtra("needResult", "needResult");
        // Started through the host Activity, so the result for request code 753 goes to that
        // Activity's onActivityResult, not to this fragment's.
        getActivity().startActivityForResult(in,753);
    }
    View view;
    EasyRecyclerView recyclerView;
    JingXingZhongAdapter adapter;
    /**
     * Zero-based page index sent to the server: a refresh sets it to 0, each load-more adds 1, and
     * a failed load takes 1 back.
     */
    private int page = 0;
    private int requestGen = 0; // bumped by each refresh; replies to earlier requests are dropped
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = inflater.inflate(R.layout.activity_jingxingzhong,container,false);
        // view is kept in the field because setRecyclerView looks up the list inside it after this
        // method returns.
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter must exist before onRefresh clears it, so setRecyclerView runs first; the
        // receiver registered here is removed again in onDestroyView.
        setRecyclerView();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayout.VERTICAL,false));
        registerReceiverDaiChuLi();
        onRefresh();
    }

    private void setRecyclerView() {
        recyclerView = (EasyRecyclerView) view.findViewById(R.id.recyclerView);
        // The adapter is also kept in the field, where setData, onRefresh and the task callbacks
        // use it.
        recyclerView.setAdapterWithProgress(adapter = new JingXingZhongAdapter(getActivity()));
        View vi  = LayoutInflater.from(getActivity()).inflate(R.layout.easy_recycle_view_empty_2,null);
        recyclerView.setEmptyView(vi);
        recyclerView.setRefreshListener(this);
        // Scrolling to the load-more footer calls onLoadMore on this fragment.
        adapter.setMore(R.layout.easy_recycle_view_more, this);
        adapter.setNoMore(R.layout.easy_recycle_view_nomore);
        // thereIsNodata calls pauseMore; tapping this error footer calls resumeMore so loading
        // resumes for the page that was stepped back.
        adapter.setError(R.layout.easy_recycle_view_error).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.resumeMore();
            }
        });
    }

    /**
     * Incoming rows whose id is already listed are skipped; the rest are appended.
     */
    private void setData(DaiChuLiBean bean) {
        // Each incoming row is compared by id with every listed row. Example: listed ids 1 and 2,
        // incoming ids 2 and 3, so only row 3 is appended. Ids repeated within one incoming page
        // are not compared with each other, so both copies are kept.
        List<DaiChuLiBean.DataBean> fresh = new ArrayList<>();
        outer:
        for(DaiChuLiBean.DataBean bb : bean.getData()){
            for(DaiChuLiBean.DataBean b : adapter.getAllData()){
                if(bb.getId().equals(b.getId())){
                    continue outer;
                }
            }
            fresh.add(bb);
        }
        adapter.addAll(fresh);
    }

    @Override
    public void onRefresh() {
        try {
            // Order matters: page and requestGen change before the task is built, so the new
            // task's gen matches and any task already running becomes stale.
            page = 0;
            requestGen++;
            adapter.clear();
            // THREAD_POOL_EXECUTOR lets this request run alongside an older one instead of queuing
            // behind it; the gen check decides whose reply is used.
            new FirstAsync(getActivity()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            Intent in = new Intent();
            in.setAction("flushRedPoint");
            // Sent on every refresh, including one triggered by the "daichulimessage" receiver.
            getContext().sendBroadcast(in);
        }catch (Exception e){
            // Any exception is logged and swallowed; steps already done, such as the clear, are
            // not undone.
            L.e(Log.getStackTraceString(e));
        }
    }

    @Override
    public void onLoadMore() {
        // doInTask reads page when it runs, not when the task is created. A refresh in between
        // resets the page it asks for, and its reply is then dropped.
        page++;
        new FirstAsync(getActivity()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
    class FirstAsync extends BaseAsyncTask {
        /**
         * Read from the outer field when the task object is built. Example: after two refreshes
         * requestGen is 2, so a load-more task made then carries 2; if a third refresh runs before
         * it replies, requestGen is 3 and the reply is ignored.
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
            httpArgs.put("type","4");
            httpArgs.put("page",page+"");
            httpArgs.put("shopIds",GongZuoTaiFragment.shopId);
            // The sign is computed over bossId, type, page and shopIds and only then added, so it
            // never covers itself; any new argument has to be put before this line to be signed.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=red/pending", httpArgs, getActivity());
            return result;
        }

        @Override
        public void AfterTask(String result) {
            // Logged before the stale check, so dropped replies still appear in the log.
            L.e(result);
            if (gen != requestGen) {
                return;
            }
            // A failed request or one that does not parse leaves the list as it is, steps page
            // back so a retry asks for the same page, and shows the error footer.
            if(!result.equals("")){
                // Reached only for a non-empty reply; with an empty one neither setData nor
                // thereIsNodata runs, so page keeps its increment.
                DaiChuLiBean bean = JsonUtils.parseObject(getActivity(),result,DaiChuLiBean.class);
                if(bean!=null){
                    setData(bean);

                }else{
                    L.e("数据为空");
                    thereIsNodata();
                }
            }
        }

        @Override
        public void thereIsNodata() {
            // Same stale check as AfterTask, so a late failure from a superseded request cannot
            // move page or pause loading in the current list.
            if (gen != requestGen) {
                return;
            }
            // Undoes onLoadMore's step so the retry asks for the same page. Example: a failed
            // first load takes page from 0 to -1, and the next load-more asks for 0 again.
            page--;
            adapter.pauseMore();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering needs the same instance that registerReceiverDaiChuLi created.
        unregisterReceiverDaiChuLi();
    }

    NewMessageReceiverDaiChuLi newMessageReceiverDaiChuLi;
    void registerReceiverDaiChuLi() {
        newMessageReceiverDaiChuLi = new NewMessageReceiverDaiChuLi();
        IntentFilter dynamic_filter = new IntentFilter();
        dynamic_filter.addAction("daichulimessage");
        // Registered on the host Activity, so it delivers broadcasts from onViewCreated until
        // onDestroyView.
        getActivity().registerReceiver(newMessageReceiverDaiChuLi, dynamic_filter);
    }

    void unregisterReceiverDaiChuLi() {
        getActivity().unregisterReceiver(newMessageReceiverDaiChuLi);
    }

    class NewMessageReceiverDaiChuLi extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                L.e("刷新消息");
                // A dynamically registered receiver runs on the main thread, where onRefresh can
                // touch the adapter; any exception is logged and the broadcast is otherwise
                // ignored.
                onRefresh();
            }catch (Exception e){
                L.e("刷新消息失败");
            }
        }
    }
}
