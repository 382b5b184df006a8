/*
 * Shows a paged, refreshable list of order rows for the signed-in boss and the workbench shop,
 * fetched from the red/pending endpoint, and loads the first page as soon as its view exists.
 * onRefresh and onLoadMore start FirstAsync tasks on the shared thread pool. Each task posts a
 * signed request for the current page and adds the rows whose ids are not yet shown. The tasks
 * share a generation counter that discards replies from before the latest refresh. While the view
 * exists, a receiver on the host activity refreshes the list on each daichulimessage broadcast,
 * and each refresh then broadcasts flushRedPoint.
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
import android.support.v7.widget.OrientationHelper;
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
import selraro.npay.com.tunionbase.activity.adapter.YiWanChengAdapter;
import selraro.npay.com.tunionbase.activity.bean.DaiChuLiBean;
import selraro.npay.com.tunionbase.mainfragment.fragment.GongZuoTaiFragment;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;

/**
 * 已完成
 */
public class YiWanChengFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {
    View view;
    YiWanChengAdapter adapter;
    EasyRecyclerView recyclerView;
    /**
     * Zero-based page index. Refresh sets it to 0, load-more adds 1, and a failed reply subtracts
     * 1.
     */
    private int page = 0;
    /**
     * Load-more leaves this counter unchanged, so its task carries the generation of the last
     * refresh.
     */
    private int requestGen = 0; // bumped by each refresh; replies to earlier requests are dropped

    @BindView(R.id.tv7)
    public TextView tv7;

    // 筛选订单
    @BindView(R.id.selectBtn)
    RelativeLayout selectBtn;

    /**
     * Starts the order-filter screen and waits for no result.
     */
    @OnClick(R.id.selectBtn)
    void selectBtn() {
        Intent in = new Intent(getActivity(), ChooseDingDanActivity.class);
        startActivity(in);
    }

    // 选择门店
    @BindView(R.id.lin4)
    LinearLayout lin4;

    @OnClick(R.id.lin4)
    void chooseShops() {
        Intent in = new Intent(getActivity(), ChooseShopsActivity.class);
        in.putExtra("needResult", "needResult");
        // Because the activity starts it, result code 753 is delivered to the activity's
        // onActivityResult, not to this fragment.
        getActivity().startActivityForResult(in, 753);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = inflater.inflate(R.layout.activity_yiwancheng, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setRecyclerView();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), OrientationHelper.VERTICAL, false));
        // setRecyclerView must come first because onRefresh clears the adapter it creates. The
        // receiver is registered before the first load, so any later daichulimessage broadcast
        // reloads the list.
        registerReceiverDaiChuLi();
        // Loads page 0 at once instead of waiting for a swipe.
        onRefresh();
    }

    /**
     * Same wiring as a plain list, with its own empty layout: progress until data arrives, then
     * the more, no-more and error footers, with this fragment handling refresh and load-more.
     */
    private void setRecyclerView() {
        recyclerView = (EasyRecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setAdapterWithProgress(adapter = new YiWanChengAdapter(getActivity()));
        View vi = LayoutInflater.from(getActivity()).inflate(R.layout.easy_recycle_view_empty_3, null);
        recyclerView.setEmptyView(vi);
        recyclerView.setRefreshListener(this);
        adapter.setMore(R.layout.easy_recycle_view_more, this);
        adapter.setNoMore(R.layout.easy_recycle_view_nomore);
        adapter.setError(R.layout.easy_recycle_view_error).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resuming calls onLoadMore for the page that thereIsNodata stepped back from. A
                // failed page 3 becomes 2, and the tap asks for 3 again.
                adapter.resumeMore();
            }
        });
    }

    /**
     * 设置数据，若有重复项则不添加
     */
    private void setData(DaiChuLiBean bean) {
        // Each incoming item whose id is already shown is skipped. A null id on an incoming
        // item throws on equals.
        List<DaiChuLiBean.DataBean> fresh = new ArrayList<>();
        // Only the adapter's rows are checked, so duplicates inside one reply all pass. Shown {5},
        // incoming {5,6,6} gives {6,6}.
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
            // Reset and bump happen before the task is built, so it captures the new generation.
            // The list is cleared before the reply can arrive, so the old rows do not hide the new
            // ones as duplicates.
            page = 0;
            requestGen++;
            adapter.clear();

            // Runs on the shared thread pool rather than the serial default executor, so a refresh
            // and a load-more can be in flight together and finish in either order; the reply of
            // the one started before this refresh is dropped.
            new FirstAsync(getActivity()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            //刷新后通知刷新角标
            Intent in = new Intent();
            // Sent right after the task starts, not when it finishes, so receivers hear of the
            // refresh before the new rows are in.
            in.setAction("flushRedPoint");
            getContext().sendBroadcast(in);
        } catch (Exception e) {
            L.e(Log.getStackTraceString(e));
        }
    }

    @Override
    public void onLoadMore() {
        // Read later by doInTask on the pool thread. After a refresh, the first load-more asks for
        // page 1.
        page = page + 1;
        new FirstAsync(getActivity()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters the receiver instance created for this view from the same activity.
        // Unregistering one that is not registered throws.
        unregisterReceiverDaiChuLi();
    }

    /**
     * 注册广播---待处理
     */
    NewMessageReceiverDaiChuLi newMessageReceiverDaiChuLi;

    /**
     * Each call makes a new receiver and overwrites the field, so each call must be matched by one
     * unregister before the next.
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

    class FirstAsync extends BaseAsyncTask {
        /**
         * Taken from requestGen when the task is built on the UI thread.
         */
        final int gen = requestGen;

        public FirstAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("bossId", BaseApplication.userID);
            httpArgs.put("type", "56");
            httpArgs.put("page", page + "");

            httpArgs.put("shopIds", GongZuoTaiFragment.shopId);

            // The sign is computed from the arguments already in the map, so any argument added
            // after this line is not covered.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=red/pending", httpArgs, YiWanChengFragment.this.getActivity());
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            // Replies from tasks started before the latest refresh are ignored, whichever finishes
            // first on the pool.
            if (gen != requestGen) {
                return;
            }
            // A failed request or an unparsable one leaves the list unchanged, steps page back so
            // a retry asks for the same page, and shows the error footer.
            if (!(result.equals(""))) {
                DaiChuLiBean bean = JsonUtils.parseObject(YiWanChengFragment.this.getActivity(), result, DaiChuLiBean.class);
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
            // Reverses the load-more increment. When a refresh fails, page goes from 0 to -1, and
            // the next load-more requests page 0.
            page = page - 1;
            adapter.pauseMore();
        }
    }
}
