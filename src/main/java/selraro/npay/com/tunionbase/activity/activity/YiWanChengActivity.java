/*
 * Shows finished items for the current boss, loaded page by page from the server and filtered by
 * shop ids the user picks on another screen. Each refresh or load-more starts a background task
 * that signs and posts the page request. AfterTask then parses the reply and appends it to the
 * adapter after an id check. The page counter and the selected shop ids are shared between the
 * activity and its tasks. onResume, the shop chooser result and pull-to-refresh all restart from
 * page 0.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.fenroren.selraro.R;

import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.activity.adapter.YiWanChengAdapter;
import selraro.npay.com.tunionbase.activity.bean.DaiChuLiBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;

public class YiWanChengActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener{
    @BindView(R.id.tv7)
    TextView tv7;
    @BindView(R.id.selectBtn)
    RelativeLayout selectBtn;

    @OnClick(R.id.selectBtn)    void selectBtn(){
        Intent in=new Intent(context,ChooseDingDanActivity.class);
        startActivity(in);
    }
    @BindView(R.id.lin4)
    LinearLayout lin4;

    @Override
    public void setClick() {

    }

    @Override
    public void requestOnce() {

    }

    @Override
    public void refreshAlways() {

    }

    @OnClick(R.id.lin4) void chooseShops(){
        Intent in=new Intent(context,ChooseShopsActivity.class);
        in.putExtra("needResult","needResult");
        // 753 is the request code onActivityResult checks; results with any other code are
        // ignored.
        startActivityForResult(in,753);
    }
    /**
     * Sent as shopIds on every request, and stays -1 until the shop chooser returns a selection.
     */
    private String selectIds="-1";
    @Override
    public void requestAlways() {

    }
    @Override
    public int setLayout() {
        return R.layout.activity_yiwancheng;
    }
    @Override
    public void initView() {
        titletext.setText("已完成");
        tv_left.setVisibility(View.VISIBLE);
        bian.setVisibility(View.GONE);
        setRecyclerView();
        recyclerView.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 0 each time the screen comes back. Since onActivityResult runs before
        // onResume, a returned shop selection starts two refreshes, and setData's id check keeps
        // the second reply from adding the same rows again.
        onRefresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==753&&resultCode==RESULT_OK){
            L.e("进来了"+data.getStringExtra("showShopName"));
            L.e("进来了"+data.getStringExtra("selectIds"));
            selectIds=data.getStringExtra("selectIds");
            tv7.setText(data.getStringExtra("showShopName"));
            onRefresh();
        }
    }

    private int page=0;
    EasyRecyclerView recyclerView;
    YiWanChengAdapter adapter;

    private void setRecyclerView() {
        recyclerView = (EasyRecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setAdapterWithProgress(adapter = new YiWanChengAdapter(context));
        View vi= LayoutInflater.from(context).inflate(R.layout.easy_recycle_view_empty,null);
        recyclerView.setEmptyView(vi);
        recyclerView.setRefreshListener(this);
        adapter.setMore(R.layout.easy_recycle_view_more, this);
        adapter.setNoMore(R.layout.easy_recycle_view_nomore);
        // Tapping the error footer lets the adapter ask for more again; because a failed page was
        // rolled back, the retry requests the same page.
        adapter.setError(R.layout.easy_recycle_view_error).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                adapter.resumeMore();
            }
        });
    }

    // Adds the page only if none of its items are already shown
    private void setData(DaiChuLiBean bean){
        // Example: shown ids {1,2} and a reply with ids {3,2} drop the whole reply, id 3 included,
        // since one match is enough to return.
        for(DaiChuLiBean.DataBean bb:bean.getData()){
            for(DaiChuLiBean.DataBean b:adapter.getAllData()){
                if(bb.getId().equals(b.getId())){
                    return;
                }
            }
        }
        adapter.addAll(bean.getData());
    }

    @Override
    public void onRefresh() {
        page=0;
        adapter.clear();
        new FirstAsync(this).execute();
    }

    @Override
    public void onLoadMore() {
        // Incremented before the task starts. The task copies page when it is created and builds
        // the request from that copy.
        page++;
        new FirstAsync(this).execute();
    }
    class FirstAsync extends BaseAsyncTask {

        /**
         * Copied on the UI thread when the task is built, so a later refresh or load-more cannot
         * change which page this task asks for.
         */
        private final int reqPage=page;

        public FirstAsync(final Activity activity) {
            super(activity);
            dialogIsOpen=false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("bossId", BaseApplication.userID);
            httpArgs.put("type","6");
            httpArgs.put("page",""+reqPage);
            httpArgs.put("shopIds",selectIds);
            // Computed from the map before sign is put in it, so any new request argument has to
            // be put above this line to be passed to getVerify.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=red/pending",httpArgs,context);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            // An empty or unparsable response leaves the list as it was left by onRefresh or the
            // earlier pages, and shows the error footer.
            if(!result.equals("")){
                DaiChuLiBean bean= JsonUtils.parseObject(context,result,DaiChuLiBean.class);
                if(bean!=null){
                    setData(bean);
                    return;
                }else{
                    L.e("数据为空");
                }
            }
            // Rolls back a failed load-more only if no newer request has moved the counter: page 2
            // failing while page is still 2 sets it to 1, but if a refresh has reset page to 0 it
            // stays 0.
            if(page==reqPage&&page>0){
                page--;
            }
            adapter.pauseMore();
        }
    }
}
