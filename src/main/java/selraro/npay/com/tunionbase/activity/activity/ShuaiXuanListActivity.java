/*
 * Shows a paged list of customers that match filter values passed in the launching Intent, and
 * opens a customer's detail screen when a row is tapped. onRefresh resets the shared page counter
 * to 0, and onLoadMore advances it. Both start a FirstAsync task, which posts the filters and page
 * number and then either rebuilds the list under a customer-count header (page 0) or appends rows.
 * onResume calls onRefresh, so the list reloads from page 0 whenever the screen comes back into
 * view.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.fenroren.selraro.R;

import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.activity.adapter.ShuaiXuanListActivityAdapter;
import selraro.npay.com.tunionbase.activity.bean.ShuaiXuanJieGuoBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;

public class ShuaiXuanListActivity extends
    BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
    RecyclerArrayAdapter.OnLoadMoreListener{

    ShuaiXuanListActivityAdapter adapter;
    ShuaiXuanJieGuoBean bean;
    LayoutInflater layoutInflater;
    private EasyRecyclerView recyclerView;
    /**
     * The page number shared by refresh, load-more and the request task; 0 is the first page.
     */
    int page=0;
    String biaoqianId="";
    String huiyuanId="";
    String dianpiId="";
    String zuidijia="";
    String zuigaojia="";
    StringBuilder stringBuilder=null;

    @Override
    public int setLayout() {
        return R.layout.activity_shuaixuanlist;
    }

    @Override
    public void initView() {
        layoutInflater= LayoutInflater.from(context);

        // equals is called on the title extra directly, so that extra must be present. An empty
        // title falls back to a fixed default heading.
        if(!getIntent().getStringExtra("title").equals("")){
            titletext.setText(getIntent().getStringExtra("title"));
        }else {
            titletext.setText("筛选结果");
        }
        tv_left.setVisibility(View.VISIBLE);
        bian.setVisibility(View.GONE);

        // The five filter extras are sent as the request's search fields; getStringExtra leaves a
        // field null when its extra is absent.
        biaoqianId=   getIntent().getStringExtra("biaoqianId");
        huiyuanId=   getIntent().getStringExtra("huiyuanId");
        dianpiId=   getIntent().getStringExtra("dianpiId");
        zuidijia=   getIntent().getStringExtra("zuidijia");
        zuigaojia=   getIntent().getStringExtra("zuigaojia");

        setRecyclerView();
    }
    @Override
    protected void onResume() {
        super.onResume();
        onRefresh();
    }

    @Override
    public void setClick() {

    }

    private void setRecyclerView() {
        recyclerView = (EasyRecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // setAdapterWithProgress shows a progress view until the adapter first gets data. setMore
        // makes this activity the load-more listener, so reaching the end of the list calls
        // onLoadMore.
        recyclerView.setAdapterWithProgress(adapter = new ShuaiXuanListActivityAdapter(this));
        recyclerView.setRefreshListener(this);
        adapter.setMore(R.layout.easy_recycle_view_more, this);
        adapter.setNoMore(R.layout.easy_recycle_view_nomore);
        /** 自定义错误视图 */
        adapter.setError(R.layout.easy_recycle_view_error)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // resumeMore lets the adapter ask for more again, which reaches
                        // onLoadMore. For example, if page 1 fails, thereIsNodata sets page to 0,
                        // and the retry raises it back to 1.
                        adapter.resumeMore();
                    }
                });

        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                Intent in=new Intent(context,CoumsterDetailsActivity.class);
                in.putExtra("guestId",adapter.getItem(i).getGuestId());
                startActivity(in);
            }
        });

    }

    @Override
    public void onRefresh() {
        page = 0;
        new FirstAsync(this).execute();
    }

    @Override
    public void requestOnce() {

    }

    @Override
    public void onLoadMore() {
        page++;
        new FirstAsync(this).execute();
    }
    @Override
    public void refreshAlways() {

    }

    @Override
    public void requestAlways() {

    }

    class FirstAsync extends BaseAsyncTask {
        /**
         * Captured when the task is created, so AfterTask chooses between rebuilding and appending
         * by the page this task was started for, even if a later refresh or load-more changes the
         * shared field first.
         */
        private final int requestPage = page;
        public FirstAsync(Activity context) {
            super(context);
            this.dialogIsOpen = false;
        }
        @Override
        public String doInTask(String... params) {
            // The sign is computed from the insertion-ordered map before it is added, so it is not
            // part of its own input and must be the last entry put.
            LinkedHashMap linkedHashMap = HttpsUtils.getNewHashMap();
            linkedHashMap.put("bossId",BaseApplication.userID);
            linkedHashMap.put("flagSearch",biaoqianId);
            linkedHashMap.put("shopSearch",dianpiId);
            linkedHashMap.put("vipSearch",huiyuanId);
            linkedHashMap.put("minMoney",zuidijia);
            linkedHashMap.put("maxMoney",zuigaojia);
            linkedHashMap.put("page",page+"");
          String sign =  MD5Utils.getVerify(linkedHashMap);
            linkedHashMap.put("sign",sign);
            String result = HttpsUtils.postAsyn("?r=merchant/SearchFlag",linkedHashMap,context);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            // A failed request or one that does not parse leaves the list as it is, steps page
            // back so a retry asks for the same page, and shows the error footer.
            if(!result.equals("")){
                bean= JsonUtils.parseObject(context, result,ShuaiXuanJieGuoBean.class);
                if(bean!=null){
                    // Page 0 means a refresh, so the old rows and header are removed first, which
                    // keeps headers from stacking. If clearing throws, the catch only logs and the
                    // new header is still added.
                    if(requestPage==0){
                        //刷新
                        try{
                            adapter.clear();

                            adapter.removeAllHeader();

                        }catch (Exception e){
                            L.e("adapter是null哦");
                        }

                        RecyclerArrayAdapter.ItemView headView = new RecyclerArrayAdapter.ItemView() {
                            @Override
                            public View onCreateView(ViewGroup parent) {
                                View vi=layoutInflater.inflate(R.layout.kehunum_item,null);
                              TextView textView =  (TextView) vi.findViewById(R.id.kehu_num);
                                // The header text reads the shared bean field when the view is
                                // built, not a copy taken here.
                                textView.setText(bean.getData().getGuestNum()+"位客户,"+bean.getData().getNotavailable()+"位客户未获取手机号");
                                return vi;
                            }

                            @Override
                            public void onBindView(View headerView) {

                            }
                        };

                        adapter.addHeader(headView);

                    }

                    stringBuilder = new StringBuilder();
                    adapter.addAll(bean.getData().getGuestList());

                }else {
                    L.e("数据为空");
                    thereIsNodata();
                }
            }
        }

        @Override
        public void thereIsNodata() {
            // Undoes the page step and pauses load-more, so no more pages are requested until
            // resumeMore runs.
            page--;
            adapter.pauseMore();
        }
    }

}
