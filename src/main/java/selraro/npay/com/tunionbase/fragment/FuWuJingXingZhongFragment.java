/*
 * Shows a paged list of service records fetched from "?r=recording/ServicePending" with type "3",
 * with pull-to-refresh and load-more footers. onRefresh resets the cursor, increments requestGen,
 * clears the adapter and starts a FirstAsync. onLoadMore starts another FirstAsync from the
 * current pageStartId cursor. Each task captures requestGen when it is created and ignores its
 * reply if a refresh has happened since, so late pages from an older list are not appended.
 * setData appends a page, moves the cursor forward and reports the total to tab 1 of the parent
 * FuWuFragment.
 */
package selraro.npay.com.tunionbase.fragment;

import android.app.Activity;
import android.content.Intent;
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
import selraro.npay.com.tunionbase.activity.adapter.FuWuJingXingZhongAdapter;
import selraro.npay.com.tunionbase.activity.bean.FuWuDaiChuLiBean;
import selraro.npay.com.tunionbase.mainfragment.fragment.GongZuoTaiFragment;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;

public class FuWuJingXingZhongFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {
    View view;
    @BindView(R.id.lin4)
    LinearLayout lin4;

    /**
     * Asks the host activity for a result with code 753, the code FuWuFragment.onActivityResult
     * checks for.
     */
    @OnClick(R.id.lin4)
    void chooseShops() {
        Intent in = new Intent(getActivity(), ChooseShopsActivity.class);
        in.putExtra("needResult", "needResult");
        getActivity().startActivityForResult(in, 753);
    }

    FuWuJingXingZhongAdapter adapter;

    EasyRecyclerView recyclerView;

    @BindView(R.id.tv7)
    public TextView tv7;

    @BindView(R.id.selectBtn)
    RelativeLayout selectBtn;

    @OnClick(R.id.selectBtn)
    void selectBtn() {
        Intent in = new Intent(getActivity(), ChooseDingDanActivity.class);
        startActivity(in);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = inflater.inflate(R.layout.activity_jingxingzhong, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Has to run first, because it assigns recyclerView and adapter, which the next line and
        // onRefresh use.
        setRecyclerView();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        onRefresh();
    }

    /**
     * Finds the recycler in the inflated view and attaches an adapter with a progress view, an
     * empty view, and more, no-more and error footers. This fragment receives both the refresh and
     * the load-more callbacks.
     */
    private void setRecyclerView() {
        recyclerView = (EasyRecyclerView) this.view.findViewById(R.id.recyclerView);
        recyclerView.setAdapterWithProgress(adapter = new FuWuJingXingZhongAdapter(getActivity(), getActivity()));
        View vi = LayoutInflater.from(getActivity()).inflate(R.layout.easy_recycle_view_empty, null);
        recyclerView.setEmptyView(vi);
        recyclerView.setRefreshListener(this);
        adapter.setMore(R.layout.easy_recycle_view_more, this);
        adapter.setNoMore(R.layout.easy_recycle_view_nomore);
        adapter.setError(R.layout.easy_recycle_view_error).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the error footer resumes the load-more footer so paging can carry on.
                adapter.resumeMore();

            }
        });


    }

    private int page = 0;
    /**
     * The cursor sent as pageStartId. "0" asks for the first page; after that it holds the service
     * id of the last item received.
     */
    private String pageStartId = "0";
    private int requestGen = 0; // bumped by each refresh; replies to earlier requests are dropped

    class FirstAsync extends BaseAsyncTask {
        /**
         * Set when the task is built on the calling thread, so a task from onRefresh sees the
         * value already incremented.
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
            httpArgs.put("type", "3");
            httpArgs.put("pageStartId", "" + pageStartId);
            httpArgs.put("shopIds", GongZuoTaiFragment.shopId);
            String sign = MD5Utils.getVerify(httpArgs);
            // The signature covers every argument added so far, so "sign" has to be added last.
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=recording/ServicePending", httpArgs, FuWuJingXingZhongFragment.this.getActivity());
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            // Example: a load-more task is built with gen 2, then the user refreshes and
            // requestGen becomes 3. That task's reply is dropped here instead of being added to
            // the new list.
            if (gen != requestGen) {
                return;
            }
            // A failed request or one that does not parse shows the error footer.
            if (!result.equals("")) {
                FuWuDaiChuLiBean bean = JsonUtils.parseObject(getActivity(), result, FuWuDaiChuLiBean.class);
                if (bean != null) {
                    setData(bean);
                    try{
                        // The count comes from the first item's countnum. If the page is empty and
                        // nothing is shown, the tab reads 0. If the page is empty but items are
                        // shown, the tab is left unchanged. An exception, such as a parent that is
                        // not a FuWuFragment, is swallowed.
                        if(bean.getData().size()>0){
                            ((FuWuFragment)(getParentFragment())).setTabText(1,"进行中("+bean.getData().get(0).getCountnum()+")");
                        }else if(adapter.getAllData().size()==0){
                            ((FuWuFragment)(getParentFragment())).setTabText(1,"进行中(0)");
                        }
                    }catch (Exception e){

                    }

                } else {
                    L.e("数据为空");
                    // A null parse result pauses the load-more footer.
                    thereIsNodata();
                }
            }
        }

        @Override
        public void thereIsNodata() {
            // The same generation check, so a stale task cannot pause the footer of a newer list.
            if (gen != requestGen) {
                return;
            }
            adapter.pauseMore();
        }
    }

    /**
     * If any item on the incoming page matches a service id already shown, the whole page is
     * discarded and the cursor does not move. Example: ids 10, 11 and 12 are shown and the page
     * holds 12 and 13, so nothing is added. This stops a page returned twice from the same cursor
     * from being appended twice.
     */
    private void setData(FuWuDaiChuLiBean bean) {
        // skip the page if any of its items is already shown
        boolean isChooseCanSet = true;
        A:
        for (FuWuDaiChuLiBean.DataBean bb : bean.getData()) {
            for (FuWuDaiChuLiBean.DataBean b : adapter.getAllData()) {
                if (bb.getService_id().equals(b.getService_id())) {
                    isChooseCanSet = false;
                    break A;
                }
            }
        }

        if (isChooseCanSet) {

        } else {
            return;
        }
        // An empty page leaves the cursor where it was.
        if (bean.getData().size() > 0) {
            pageStartId = bean.getData().get(bean.getData().size() - 1).getService_id();
        }
        adapter.addAll(bean.getData());
    }


    @Override
    public void onRefresh() {
        try {
            // The cursor is reset and the generation incremented before the task is built, so the
            // new task asks for the first page and any reply still in flight is ignored.
            page = 0;
            pageStartId = "0";
            requestGen++;
            adapter.clear();
            // The thread-pool executor lets this run alongside other AsyncTasks instead of queuing
            // it behind them on the serial default.
            new FirstAsync(getActivity()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            Intent in = new Intent();
            in.setAction("flushRedPoint");
            getContext().sendBroadcast(in);
        } catch (Exception e) {
            // A failure here, for example a missing context, is only logged.
            L.e(Log.getStackTraceString(e));
        }
    }

    @Override
    public void onLoadMore() {
        page++;
        new FirstAsync(getActivity()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    }
}
