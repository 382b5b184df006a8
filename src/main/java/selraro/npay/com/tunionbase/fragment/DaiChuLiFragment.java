/*
 * Shows a paged, pull-to-refresh list of pending records for the shops in
 * GongZuoTaiFragment.shopId. onRefresh resets the page, raises requestGen, clears the adapter and
 * starts a FirstAsync, and onLoadMore raises the page and starts another. Each task copies
 * requestGen when it is built and drops its result if a refresh has happened since, so an old page
 * never lands in a fresh list. A receiver for "daichulimessage", live from onViewCreated to
 * onDestroyView, forces a refresh.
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
import selraro.npay.com.tunionbase.activity.adapter.DaiChuLiAdapter;
import selraro.npay.com.tunionbase.activity.bean.DaiChuLiBean;
import selraro.npay.com.tunionbase.mainfragment.fragment.GongZuoTaiFragment;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;

public class DaiChuLiFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {

    @BindView(R.id.lin4)
    LinearLayout lin4;
    @BindView(R.id.selectBtn)
    RelativeLayout selectBtn;
    @BindView(R.id.tv7)
    public TextView tv7;

    View view;
    EasyRecyclerView recyclerView;
    DaiChuLiAdapter adapter;

    /**
     * A refresh sets it to 0 and load-more raises it before the request, while a failed parse
     * lowers it again; after a failed refresh it sits at -1, so the next load-more asks for page
     * 0.
     */
    private int page = 0; // 向服务器请求的页码
    /**
     * Example: a refresh makes it 1 and starts task A with gen 1; a second refresh makes it 2 and
     * starts task B; when A finishes, 1 != 2, so its rows are dropped.
     */
    private int requestGen = 0; // 每次下拉刷新递增，用于丢弃之前的请求结果
    NewMessageReceiverDaiChuLi newMessageReceiverDaiChuLi;

    /**
     * The field is overwritten on each call, so each registration must be matched by the
     * unregister in onDestroyView.
     */
    void registerReceiverDaiChuLi() {
        newMessageReceiverDaiChuLi = new NewMessageReceiverDaiChuLi();
        IntentFilter dynamic_filter = new IntentFilter();
        dynamic_filter.addAction("daichulimessage");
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
                onRefresh();
            } catch (Exception e) {
                L.e("刷新消息失败");
            }
        }
    }

    @OnClick(R.id.selectBtn)
    void selectBtn() {
        Intent in = new Intent(getActivity(), ChooseDingDanActivity.class);
        startActivity(in);
    }

    @OnClick(R.id.lin4)
    void chooseShops() {
        Intent in = new Intent(getActivity(), ChooseShopsActivity.class);
        in.putExtra("needResult", "needResult");
        // Started from the host activity, so the result for request code 753 reaches the
        // activity's onActivityResult, not this fragment.
        getActivity().startActivityForResult(in, 753);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = inflater.inflate(R.layout.activity_daichuli, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setRecyclerView must run before onRefresh and before the receiver is registered, because
        // both paths call methods on adapter.
        setRecyclerView();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        registerReceiverDaiChuLi();
        onRefresh();
    }

    private void setRecyclerView() {
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setAdapterWithProgress(adapter = new DaiChuLiAdapter(getActivity(), getActivity(), getParentFragment()));

        //设置没有数据时的界面
        View vi = LayoutInflater.from(getActivity()).inflate(R.layout.easy_recycle_view_empty_1, null);
        recyclerView.setEmptyView(vi);

        //设置下拉刷新监听
        recyclerView.setRefreshListener(this);

        adapter.setMore(R.layout.easy_recycle_view_more, this);
        adapter.setNoMore(R.layout.easy_recycle_view_nomore);
        // pauseMore shows this error footer; tapping it calls resumeMore so the next page is
        // requested again.
        adapter.setError(R.layout.easy_recycle_view_error).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.resumeMore();
            }
        });
    }

    /**
     * Adds only incoming rows whose id is not already in the adapter, comparing each against every
     * shown row with equals; with shown ids 1, 2, 3 and a page of 3, 4, only 4 is added.
     */
    private void setData(final DaiChuLiBean bean) {
        List<DaiChuLiBean.DataBean> fresh = new ArrayList<>();
        outer:
        for (DaiChuLiBean.DataBean bb : bean.getData()) {
            for (DaiChuLiBean.DataBean b : adapter.getAllData()) {
                if (bb.getId().equals(b.getId())) {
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
            page = 0;
            // Raised before the task is built, so the new FirstAsync captures the new generation
            // and any task still running is ignored when it finishes.
            requestGen++;
            adapter.clear();
            new FirstAsync(getActivity()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            //通知活动里面的红点
            Intent in = new Intent();
            in.setAction("flushRedPoint");
            getContext().sendBroadcast(in);
        } catch (Exception e) {
            L.e(Log.getStackTraceString(e));
        }
    }

    @Override
    public void onLoadMore() {
        page++;
        new FirstAsync(getActivity()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unregisterReceiverDaiChuLi();
    }

    class FirstAsync extends BaseAsyncTask {
        final int gen = requestGen;

        public FirstAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;

        }

        @Override
        public String doInTask(String[] params) {

            LinkedHashMap httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("bossId", BaseApplication.userID);
            httpArgs.put("type", "3");
            httpArgs.put("page", page + "");
            // shopIds is read from the static GongZuoTaiFragment.shopId when doInTask runs, not
            // when the task was created.
            httpArgs.put("shopIds", GongZuoTaiFragment.shopId);

            // The sign is computed over bossId, type, page and shopIds before sign itself is put
            // into the map, so it never covers its own value; moving the put above this line would
            // change the input.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);

            String result = HttpsUtils.postAsyn("?r=red/pending", httpArgs, getActivity());

            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (gen != requestGen) {
                return;
            }
            // An empty result is ignored outright: no rows are added and page is not rolled back.
            if (!result.equals("")) {

                DaiChuLiBean bean = JsonUtils.parseObject(getActivity(), result, DaiChuLiBean.class);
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
            // Undoes the increment from onLoadMore, so resumeMore asks for the same page again.
            page--;
            adapter.pauseMore();
        }
    }

}
