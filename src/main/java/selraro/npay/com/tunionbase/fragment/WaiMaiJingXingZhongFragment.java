/*
 * Keeps a paged, pull-to-refresh pending-order list with two differences in flow: nothing loads
 * until onRefresh is called, and each accepted reply also updates the order count on tab 0 of the
 * parent WaiMaiFragment. onRefresh shows GongZuoTaiFragment.shopname in tv7, resets page, bumps
 * requestGen and clears the list; onLoadMore advances page. Both start a FirstAsync whose gen
 * stamp lets stale replies be ignored. Tasks start with plain execute, so they queue one after
 * another instead of running in parallel. No broadcast receiver is registered and no broadcast is
 * sent.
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
import selraro.npay.com.tunionbase.activity.adapter.JingXingZhongAdapter;
import selraro.npay.com.tunionbase.activity.bean.DaiChuLiBean;
import selraro.npay.com.tunionbase.mainfragment.fragment.GongZuoTaiFragment;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;

/**
 * Same pending-order list as JingXingZhongFragment, as page 0 of WaiMaiFragment (工作台 外送). The
 * shop is GongZuoTaiFragment.shopId, and tab 0 of WaiMaiFragment shows the order count.
 */
public class WaiMaiJingXingZhongFragment  extends Fragment implements SwipeRefreshLayout.OnRefreshListener,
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
        // The Activity, not this fragment, receives the result for request code 753.
        getActivity().startActivityForResult(in,753);
    }
    View view;
    EasyRecyclerView recyclerView;
    JingXingZhongAdapter adapter;
    private int page = 0;
    private int requestGen = 0; // bumped by each refresh; replies to earlier requests are dropped
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout must still contain tv7, lin4, selectBtn and recyclerView, since the bindings
        // and setRecyclerView require them.
        view = inflater.inflate(R.layout.activity_waimai_jingxingzhong,container,false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setRecyclerView();
        // Unlike JingXingZhongFragment, no first load starts here; the list stays empty until
        // onRefresh runs, for example from a pull.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    private void setRecyclerView() {
        recyclerView = (EasyRecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setAdapterWithProgress(adapter = new JingXingZhongAdapter(getActivity()));
        View vi  = LayoutInflater.from(getActivity()).inflate(R.layout.easy_recycle_view_empty,null);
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
     * Rows whose id is already listed are skipped; the rest of the incoming page is added.
     */
    private void setData(DaiChuLiBean bean) {
        // Same id-based merge. Example: listed ids 7 and 8, incoming ids 8 and 9, so only row 9 is
        // added; the tab count is then taken from the raw page however many rows were skipped.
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
            // 工作台选中的店铺
            tv7.setText(GongZuoTaiFragment.shopname);
            page = 0;
            // requestGen is bumped before the task is built, so this task's gen is current and
            // replies to older tasks are dropped.
            requestGen++;
            adapter.clear();
            // Plain execute runs tasks one at a time, so a task started later waits for earlier
            // ones to finish.
            new FirstAsync(getActivity()).execute();
        }catch (Exception e){
            L.e(Log.getStackTraceString(e));
        }
    }

    @Override
    public void onLoadMore() {
        // Example: after a refresh page is 0, so the first load-more asks for page 1; if it fails,
        // thereIsNodata sets page back to 0.
        page++;
        new FirstAsync(getActivity()).execute();
    }
    class FirstAsync extends BaseAsyncTask {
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
            try {
                // 工作台选中的店铺, "-1" 为全部店铺
                httpArgs.put("shopIds",GongZuoTaiFragment.shopId);
            }catch (Exception e){
                httpArgs.put("shopIds","-1");
            }
            // Signed after shopIds is set, so the fallback value is covered by the signature as
            // well.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=red/pending", httpArgs, getActivity());
            return result;
        }

        @Override
        public void AfterTask(String result) {
            // Logged before the stale check, so superseded replies still show in the log.
            L.e(result);
            if (gen != requestGen) {
                return;
            }
            // An empty reply skips everything below, including thereIsNodata, so page keeps its
            // increment.
            if(!result.equals("")){
                DaiChuLiBean bean = JsonUtils.parseObject(getActivity(),result,DaiChuLiBean.class);
                if(bean!=null){
                    setData(bean);
                    // Any failure here, such as a parent that is not a WaiMaiFragment, is
                    // swallowed; the rows stay added and the tab text is left unchanged.
                    try {
                        // A non-empty page sets the count from its first row's countnum, so 5
                        // gives "进行中(5)". An empty page sets "进行中(0)" only if the list is also
                        // empty, so reaching the end of a non-empty list keeps the last count.
                        if(bean.getData().size()>0){
                            ((WaiMaiFragment)getParentFragment()).setTabText(0,"进行中("+bean.getData().get(0).getCountnum()+")");
                        }else if(adapter.getAllData().size()==0){
                            ((WaiMaiFragment)getParentFragment()).setTabText(0,"进行中(0)");
                        }

                    }catch (Exception e){

                    }
                }else{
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
            // Undoes onLoadMore's step so that tapping the error footer retries the same page.
            page--;
            adapter.pauseMore();
        }

    }

}
