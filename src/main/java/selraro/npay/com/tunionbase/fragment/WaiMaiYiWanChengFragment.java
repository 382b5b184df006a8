/*
 * Shows a paged, refreshable list of order rows for the signed-in boss and the shop chosen on the
 * workbench, fetched from the red/pending endpoint. onRefresh and onLoadMore each start a
 * FirstAsync task, which posts a signed request for the current page and then appends the rows
 * whose ids are not yet shown. The fragment and its tasks share the page and requestGen fields.
 * Each task remembers the generation that was current when it was created, and it ignores its
 * reply once a later refresh has begun. The two header controls open the order-filter and
 * shop-chooser screens.
 */
package selraro.npay.com.tunionbase.fragment;

import android.app.Activity;
import android.content.Intent;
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
 * 外卖  已完成
 */
public class WaiMaiYiWanChengFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener,RecyclerArrayAdapter.OnLoadMoreListener{
    View view;
    YiWanChengAdapter adapter;
    EasyRecyclerView recyclerView;
    /**
     * Zero-based page index sent with each request. Refresh resets it to 0, each load-more adds 1,
     * and a failed reply takes 1 away again.
     */
    private int page=0;
    /**
     * A load-more does not change this counter, so its task shares the generation of the refresh
     * before it.
     */
    private int requestGen=0; // bumped by each refresh; replies to earlier requests are dropped

    /**
     * Rewritten with the workbench shop name on every refresh.
     */
    @BindView(R.id.tv7)
    public TextView tv7;

    @BindView(R.id.selectBtn)
    RelativeLayout selectBtn;//筛选订单
    /**
     * Opens the order-filter screen and expects no result, so nothing here reloads the list when
     * that screen closes.
     */
    @OnClick(R.id.selectBtn)
    void selectBtn(){
        Intent in=new Intent(getActivity(),ChooseDingDanActivity.class);
        startActivity(in);
    }

    @BindView(R.id.lin4)
    LinearLayout lin4;//选择门店
    @OnClick(R.id.lin4)
    void chooseShops(){
        Intent in=new Intent(getActivity(),ChooseShopsActivity.class);
        in.putExtra("needResult","needResult");
        // The request goes through the host activity, so the result with code 753 reaches the
        // activity's onActivityResult, not this fragment's.
        getActivity().startActivityForResult(in,753);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view=inflater.inflate(R.layout.activity_waimai_yiwancheng,container,false);
        // Binding has to follow inflation and finish before onViewCreated, so that tv7 is set when
        // onRefresh writes to it.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setRecyclerView creates the adapter, so it must run before anything uses adapter. No
        // request starts here; rows appear only after the list calls onRefresh or onLoadMore.
        setRecyclerView();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    /**
     * The progress view shows until data arrives and the empty view shows when the list stays
     * empty. The more, no-more and error footers sit at the bottom, and this fragment listens for
     * both refresh and load-more.
     */
    private void setRecyclerView(){
        recyclerView=(EasyRecyclerView)view.findViewById(R.id.recyclerView);
        recyclerView.setAdapterWithProgress(adapter=new YiWanChengAdapter(getActivity()));
        View vi= LayoutInflater.from(getActivity()).inflate(R.layout.easy_recycle_view_empty,null);
        recyclerView.setEmptyView(vi);
        recyclerView.setRefreshListener(this);
        adapter.setMore(R.layout.easy_recycle_view_more,this);
        adapter.setNoMore(R.layout.easy_recycle_view_nomore);
        adapter.setError(R.layout.easy_recycle_view_error).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resuming calls onLoadMore again, which re-requests the page that thereIsNodata
                // stepped back from. For example, page 2 fails, page becomes 1, the tap runs
                // onLoadMore and page 2 is asked for again.
                adapter.resumeMore();
            }
        });
    }

    /**
     * 设置数据，若有重复项则不添加
     */
    private void setData(DaiChuLiBean bean){
        // Only incoming items whose id already exists in the adapter are dropped. Ids are compared
        // with equals, so an incoming item with a null id throws here.
        List<DaiChuLiBean.DataBean> fresh=new ArrayList<>();
        // Incoming items are checked only against the adapter, not against each other. Shown ids
        // {1,2} and incoming ids {2,3,3} give fresh = {3,3}.
        outer:
        for (DaiChuLiBean.DataBean bb:bean.getData()){
            for (DaiChuLiBean.DataBean b:adapter.getAllData()){
                if(bb.getId().equals(b.getId())){
                    continue outer;
                }
            }
            fresh.add(bb);
        }
        // Adds the items whose id is not already shown.
        adapter.addAll(fresh);
    }

    @Override
    public void onRefresh() {
        try{
            // 工作台选中的店铺
            tv7.setText(GongZuoTaiFragment.shopname);

            // Order matters. The generation is bumped before the task is built, so the new task
            // captures it and every earlier reply is dropped. The adapter is cleared first, so the
            // new rows are not skipped as duplicates of the old ones.
            page=0;
            requestGen++;
            adapter.clear();
            new FirstAsync(getActivity()).execute();
        }catch (Exception e){
            L.e(Log.getStackTraceString(e));
        }

    }

    @Override
    public void onLoadMore() {
        // doInTask reads page when the task runs, not when it is created. From page 0 this asks
        // for page 1, and a failed reply sets it back to 0.
        page=page+1;
        new FirstAsync(getActivity()).execute();
    }

    class FirstAsync extends BaseAsyncTask {
        /**
         * Captured on the UI thread at construction and compared with requestGen in both
         * callbacks.
         */
        final int gen=requestGen;

        public FirstAsync(Activity activity) {
            super(activity);
            dialogIsOpen=false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap httpArgs= HttpsUtils.getNewHashMap();
            httpArgs.put("bossId", BaseApplication.userID);
            httpArgs.put("type","56");
            httpArgs.put("page",page+"");
            try{
                // 工作台选中的店铺, "-1" 为全部店铺
                httpArgs.put("shopIds",GongZuoTaiFragment.shopId);
            }catch (Exception e){
                httpArgs.put("shopIds","-1");
            }
            // The signature covers only what is already in the map, so every argument must be put
            // before this call.
            String sign=MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign",sign);
            // The returned string goes to AfterTask, where an empty string changes nothing.
            String result= HttpsUtils.postAsyn("?r=red/pending",httpArgs,WaiMaiYiWanChengFragment.this.getActivity());
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            // A reply from before the latest refresh is dropped so it cannot add rows to the newly
            // cleared list.
            if(gen!=requestGen){
                return;
            }
            // A failed request or a response that cannot be parsed keeps the current rows, steps
            // page back so a retry asks for the same page, and shows the error footer.
            if(!(result.equals(""))){
                DaiChuLiBean bean= JsonUtils.parseObject(WaiMaiYiWanChengFragment.this.getActivity(),result,DaiChuLiBean.class);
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
            if(gen!=requestGen){
                return;
            }
            // Undoes the increment from onLoadMore. After a failed refresh, page goes from 0 to
            // -1, so the next load-more asks for page 0 again.
            page=page-1;
            adapter.pauseMore();
        }
    }

}
