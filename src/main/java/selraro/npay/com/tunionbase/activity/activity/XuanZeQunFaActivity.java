/*
 * Lists message templates from "?r=merchant/msglist" page by page in an EasyRecyclerView and
 * forwards the checked template, inside the incoming QunFaBean, to FaSongXiangQingActivity.
 * onResume and pull-to-refresh call onRefresh, which resets page to 0, while load-more increments
 * it; each FirstAsync captures page when it is created, so only a page-0 response clears the
 * adapter before appending. A failed parse calls thereIsNodata, which steps page back and pauses
 * load-more. Which template is checked is kept on each MsgListBean and read through getClicked.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.fenroren.selraro.R;

import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.activity.adapter.XuanZeQunFaActivityAdapter;
import selraro.npay.com.tunionbase.activity.bean.QunFaBean;
import selraro.npay.com.tunionbase.activity.bean.YiJianQunFaBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.SPUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;

/**
 * 选择群发模板界面
 */

public class XuanZeQunFaActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {


    private EasyRecyclerView recyclerView;

    @BindView(R.id.sure_btn)
    Button sure_btn;
    XuanZeQunFaActivityAdapter adapter;
    QunFaBean qunFaBean;

    @Override
    public int setLayout() {
        return R.layout.activity_xuanzeyouhuiquan;
    }

    @OnClick(R.id.sure_btn)
    void fasongbtn() {


    }

    @Override
    public void initView() {
        titletext.setText("选择消息");
        tv_left.setVisibility(View.VISIBLE);
        tv_right.setText("确定");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setCompoundDrawables(null, null, null, null);
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断是否选择了
                Boolean haveClick = false;
                // Any item with getClicked true enables confirmation; otherwise the user is asked
                // to pick a template.
                for (YiJianQunFaBean.DataBean.MsgListBean dataBean : adapter.getAllData()) {
                    if (dataBean.getClicked()) {
                        haveClick = true;
                        break;
                    }

                }

                if (!haveClick) {
                    T.showLong(context, "请选择消息模板");

                } else {
                    Intent in = new Intent(XuanZeQunFaActivity.this, FaSongXiangQingActivity.class);
                    qunFaBean.setType("qunfa");
                    // Each checked item replaces the QunfaB, so if several were checked the last
                    // one in adapter order is the one forwarded.
                    for (YiJianQunFaBean.DataBean.MsgListBean dataBean : adapter.getAllData()) {
                        if (dataBean.getClicked()) {
                            qunFaBean.setQunfaB(new QunFaBean.QunfaB());
                            qunFaBean.getQunfaB().setMsg_context(dataBean.getMsg_context());
                            qunFaBean.getQunfaB().setMsg_title(dataBean.getMsg_title());
                        }


                    }
                    in.putExtra("bean", qunFaBean);
                    startActivity(in);
                }

            }
        });
        qunFaBean = (QunFaBean) getIntent().getSerializableExtra("bean");
        setRecyclerView();

    }
    private void setRecyclerView() {
        recyclerView = (EasyRecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter field is assigned inside this call; setMore and setError below rely on it
        // being set already.
        recyclerView.setAdapterWithProgress(adapter = new XuanZeQunFaActivityAdapter(this));

        recyclerView.setRefreshListener(this);
        // Reaching the end of the list shows the "more" footer and calls onLoadMore; after
        // pauseMore, a tap on the error footer calls resumeMore to retry.
        adapter.setMore(R.layout.easy_recycle_view_more, this);
        adapter.setNoMore(R.layout.easy_recycle_view_nomore);
        adapter.setError(R.layout.easy_recycle_view_error).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.resumeMore();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        onRefresh();

    }

    @Override
    public void refreshAlways() {

    }

    @Override
    public void setClick() {

    }

    @Override
    public void requestAlways() {

    }

    @Override
    public void requestOnce() {

    }
    @Override
    public void onRefresh() {
        // Page 0 is the first page, and its response clears the list in AfterTask.
        page = 0;
        new FirstAsync(XuanZeQunFaActivity.this).execute();
    }

    @Override
    public void onLoadMore() {
        // page is advanced before the task is built, so the task's reqPage is the new page: with
        // pages 0 and 1 loaded, this requests page 2.
        page++;
        new FirstAsync(XuanZeQunFaActivity.this).execute();
    }

    int page = 0;

    class FirstAsync extends BaseAsyncTask {

        /**
         * Copied from page on the UI thread when the task is created, so later changes to page do
         * not alter which page this task requests or whether it clears the list.
         */
        final int reqPage;

        public FirstAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
            reqPage = page;

        }

        @Override
        public String doInTask(String[] params) {
            synchronized (this) {
                LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();

                httpArgs.put("bossId", SPUtils.getString(context, "user_id", ""));

                httpArgs.put("page", "" + reqPage);
                String sign = MD5Utils.getVerify(httpArgs);
                httpArgs.put("sign", sign);
                String result = HttpsUtils.postAsyn("?r=merchant/msglist", httpArgs, getApplicationContext());

                L.e(result);
                return result;
            }

        }

        @Override
        public void AfterTask(String result) {
            YiJianQunFaBean bean = JsonUtils.parseObject(context, result, YiJianQunFaBean.class);
            if (bean != null) {
                // The page is the one captured when the request was created.
                if (reqPage == 0)
                    adapter.clear();
                recyclerView.setVisibility(View.VISIBLE);
                adapter.addAll(bean.getData().getMsg_list());
            } else {
                thereIsNodata();
            }
        }

        @Override
        public void thereIsNodata() {
            // Steps page back so the next load-more asks for the same page again: a failed request
            // for page 2 leaves page at 1, and the next onLoadMore requests 2 again.
            page--;
            adapter.pauseMore();
        }
    }

}
