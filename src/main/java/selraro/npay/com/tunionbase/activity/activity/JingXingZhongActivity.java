/*
 * Shows a paged, pull-to-refresh list loaded from the red/pending endpoint, optionally narrowed to
 * shops picked in another screen. onRefresh and onLoadMore both run FirstAsync, which posts the
 * current page and selectIds values and passes the parsed result to setData, or to loadFailed when
 * nothing usable comes back. onRefresh sets page to 0 and empties the adapter first. It runs on
 * every onResume and after a shop choice returns, so the list is rebuilt each time the screen
 * shows. When a later page fails, page is rolled back so that the same page is requested again.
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

import java.util.ArrayList;
import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.activity.adapter.JingXingZhongAdapter;
import selraro.npay.com.tunionbase.activity.bean.DaiChuLiBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;

public class JingXingZhongActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {

    /**
     * Created in setRecyclerView; it also drives load-more through setMore, pauseMore and
     * resumeMore.
     */
    JingXingZhongAdapter adapter;
    /**
     * Looked up by hand in setRecyclerView rather than bound, so it stays null until initView
     * runs.
     */
    EasyRecyclerView recyclerView;
    @BindView(R.id.selectBtn)
    RelativeLayout selectBtn;
    @BindView(R.id.tv7)
    TextView tv7;
    @BindView(R.id.lin4)
    LinearLayout lin4;

    /**
     * Sent as shopIds on every request; it stays "-1" until ChooseShopsActivity returns a
     * selection.
     */
    private String selectIds = "-1";
    /**
     * Zero-based index of the page being requested: onRefresh resets it, onLoadMore raises it and
     * loadFailed takes it back.
     */
    private int page = 0;

    @OnClick(R.id.selectBtn)
    void selectBtn() {
        Intent in = new Intent(context, ChooseDingDanActivity.class);
        startActivity(in);
    }

    @OnClick(R.id.lin4)
    void chooseShops() {
        Intent in = new Intent(context, ChooseShopsActivity.class);
        in.putExtra("needResult", "needResult");
        // The same request code, 753, is matched in onActivityResult to pick up the chosen shops.
        startActivityForResult(in, 753);
    }


    @Override
    public int setLayout() {
        return R.layout.activity_jingxingzhong;
    }

    @Override
    public void initView() {
        titletext.setText("进行中");
        tv_left.setVisibility(View.VISIBLE);
        bian.setVisibility(View.GONE);
        // Must come before the next line, because recyclerView is only assigned inside
        // setRecyclerView.
        setRecyclerView();
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 753 && resultCode == RESULT_OK) {
            L.e("进来了" + data.getStringExtra("showShopName"));
            L.e("进来了" + data.getStringExtra("selectIds"));
            // selectIds is updated before onRefresh, so the reload already filters by the new
            // shops; the shop name only changes the label.
            selectIds = data.getStringExtra("selectIds");
            tv7.setText(data.getStringExtra("showShopName"));
            onRefresh();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs when the screen first opens and after every return to it, so each visit
        // starts again from page 0.
        onRefresh();
    }

    private void setRecyclerView() {
        recyclerView = (EasyRecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setAdapterWithProgress(adapter = new JingXingZhongAdapter(context));
        View vi = LayoutInflater.from(context).inflate(R.layout.easy_recycle_view_empty, null);
        recyclerView.setEmptyView(vi);
        recyclerView.setRefreshListener(this);
        // Reaching the more footer calls onLoadMore on this activity to fetch the next page.
        adapter.setMore(R.layout.easy_recycle_view_more, this);
        adapter.setNoMore(R.layout.easy_recycle_view_nomore);
        adapter.setError(R.layout.easy_recycle_view_error).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resumes the paused load-more, so the page that just failed is requested again.
                adapter.resumeMore();
            }
        });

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

    @Override
    public void onRefresh() {
        // Page and adapter are reset before the request, so setData starts from an empty list and
        // its id check sees no old rows.
        page = 0;
        adapter.clear();
        new FirstAsync(this).execute();

    }

    @Override
    public void onLoadMore() {
        // Example: after pages 0 and 1 have loaded, page becomes 2 before the task reads it; if
        // that load fails, loadFailed sets it back to 1.
        page++;
        new FirstAsync(this).execute();
    }

    class FirstAsync extends BaseAsyncTask {
        public FirstAsync(Activity context) {
            super(context);
            // Turns off the inherited dialogIsOpen flag for list loads; the other tasks shown keep
            // the base class value.
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("bossId", BaseApplication.userID);
            // type stays fixed at "4"; only page and shopIds change between requests.
            httpArgs.put("type", "4");
            httpArgs.put("page", "" + page);
            httpArgs.put("shopIds", selectIds);

            // The sign is computed over the parameters already in the map and is then added
            // itself, so a parameter put after this line is not part of what getVerify saw.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=red/pending", httpArgs, context);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            // An empty result leaves both the list and page as they are.
            if (!result.equals("")) {
                DaiChuLiBean bean = JsonUtils.parseObject(context, result, DaiChuLiBean.class);
                if (bean != null) {
                    setData(bean);
                } else {
                    L.e("数据为空");
                    loadFailed();
                }
            }
        }

        @Override
        public void thereIsNodata() {
            // A failed request never reaches AfterTask.
            loadFailed();
        }

    }

    private void loadFailed() {
        // Only later pages are rolled back; a failed refresh leaves page at 0 and the list empty.
        if (page > 0) {
            page--;
            // pauseMore stops the load-more footer, and the error view's click listener resumes
            // it.
            adapter.pauseMore();
        }
    }

    private void setData(DaiChuLiBean bean) {
        // Items whose id is already in the adapter are skipped; the rest of the page is added.
        ArrayList<DaiChuLiBean.DataBean> newItems = new ArrayList<DaiChuLiBean.DataBean>();
        for (DaiChuLiBean.DataBean bb : bean.getData()) {
            boolean b2 = false;
            for (DaiChuLiBean.DataBean b : adapter.getAllData()) {
                // Example: the adapter holds ids 1 and 2 and the page brings 2 and 3, so only 3 is
                // added; getId must not return null here.
                if (bb.getId().equals(b.getId())) {
                    b2 = true;
                    break;
                }
            }
            if (!b2) {
                newItems.add(bb);
            }
        }
        adapter.addAll(newItems);
    }
}
