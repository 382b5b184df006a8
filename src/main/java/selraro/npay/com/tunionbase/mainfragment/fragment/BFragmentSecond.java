/*
 * Shows a paged, sortable customer list in an EasyRecyclerView and loads it from the
 * merchant/NewConsumerList endpoint. Two drop-down panels each offer two sort choices, giving four
 * sort codes stored in type; each choice resets the sort bar through initpaixu, highlights the
 * chosen option and calls onRefresh. onRefresh and onLoadMore each start a FirstAsync task, which
 * captures the page number and refresh generation when built and posts the request. On return,
 * page 0 replaces the list and its count header, and later pages append. The fields page,
 * requestGen and type are shared between the fragment and its tasks, and comparing generations
 * drops answers from a superseded refresh.
 */
package selraro.npay.com.tunionbase.mainfragment.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.fenroren.selraro.R;

import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.activity.activity.CoumsterDetailsActivity;
import selraro.npay.com.tunionbase.activity.activity.KeHuActivity;
import selraro.npay.com.tunionbase.activity.bean.ShuaiXuanJieGuoBean;
import selraro.npay.com.tunionbase.mainfragment.adapter.BFragmentSecondAdapter;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.NetUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;

/**
 * Serves as both the pull-to-refresh listener and the load-more listener for its own list;
 * setRecyclerView registers it for both.
 */
public class BFragmentSecond extends Fragment implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {
    @BindView(R.id.shuaixuan)
    LinearLayout shuaixuan;
    @BindView(R.id.shijianpaixu)
    TextView shijianpaixu;
    /**
     * Panel of time sort options. After any click handler below runs, at most one of the two
     * panels is visible.
     */
    @BindView(R.id.paixu_shijian)
    public FrameLayout paixu_shijian;
    @BindView(R.id.jiangxu_tv)
    TextView jiangxu_tv;
    @BindView(R.id.shengxu_tv)
    TextView shengxu_tv;
    @BindView(R.id.jiangxu_tv_lin)
    LinearLayout jiangxu_tv_lin;
    @BindView(R.id.shengxu_tv_lin)
    LinearLayout shengxu_tv_lin;
    @BindView(R.id.jiangxu_tv_xiaofei_lin)
    LinearLayout jiangxu_tv_xiaofei_lin;
    @BindView(R.id.shengxu_tv_xiaofei_lin)
    LinearLayout shengxu_tv_xiaofei_lin;
    @BindView(R.id.xiaofeipaixu)
    TextView xiaofeipaixu;
    @BindView(R.id.paixu_xiaofei)
    public FrameLayout paixu_xiaofei;
    @BindView(R.id.jiangxu_tv_xiaofei)
    TextView jiangxu_tv_xiaofei;
    @BindView(R.id.shengxu_tv_xiaofei)
    TextView shengxu_tv_xiaofei;
    @BindView(R.id.viewspace_shijian)
    View viewspace_shijian;
    @BindView(R.id.viewspace_xiaofei)
    View viewspace_xiaofei;

    /**
     * Tapping the space beside an open panel closes both panels and reloads page 0 with the
     * current type, even when no new sort was picked.
     */
    @OnClick(R.id.viewspace_shijian)
    void hideshijian() {
        paixu_shijian.setVisibility(View.GONE);
        paixu_xiaofei.setVisibility(View.GONE);
        onRefresh();
    }

    @OnClick(R.id.viewspace_xiaofei)
    void hidexiaofei() {
        paixu_shijian.setVisibility(View.GONE);
        paixu_xiaofei.setVisibility(View.GONE);
        onRefresh();
    }

    /**
     * The host activity must be a KeHuActivity; any other host makes this cast throw
     * ClassCastException.
     */
    @OnClick(R.id.shuaixuan)
    void shuaixuan() {
        ((KeHuActivity) getActivity()).showDrawLayout();
    }

    /**
     * Opening one panel closes the other. No request is made until an option is picked or the
     * panel is dismissed.
     */
    @OnClick(R.id.shijianpaixu)
    void shijianpaixu() {
        paixu_xiaofei.setVisibility(View.GONE);
        paixu_shijian.setVisibility(View.VISIBLE);

    }

    @OnClick(R.id.xiaofeipaixu)
    void xiaofeipaixu() {
        paixu_shijian.setVisibility(View.GONE);
        paixu_xiaofei.setVisibility(View.VISIBLE);

    }

    @OnClick(R.id.jiangxu_tv_lin)
    void shijian_jiangxu() {
        // Sort code 3. initpaixu must run first: it hides both panels and greys every label, and
        // only then are the chosen option, its header and its arrow recoloured.
        type = "3";
        initpaixu();
        jiangxu_tv.setTextColor(getResources().getColor(R.color.tab_yellow));
        Drawable drawable = getResources().getDrawable(R.mipmap.sanjiao_2);
        // setCompoundDrawables draws with the drawable's own bounds, so without setBounds the
        // arrow would have zero size and not appear.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        shijianpaixu.setCompoundDrawables(null, null, drawable, null);
        shijianpaixu.setTextColor(getResources().getColor(R.color.tab_yellow));
        shijianpaixu.setText("时间降序");
        xiaofeipaixu.setText("消费排序");
        onRefresh();

    }

    @OnClick(R.id.shengxu_tv_lin)
    void shengxu() {
        // Same steps as the descending time option, with code 4 and the ascending label.
        type = "4";
        initpaixu();
        shengxu_tv.setTextColor(getResources().getColor(R.color.tab_yellow));
        Drawable drawable = getResources().getDrawable(R.mipmap.sanjiao_2);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        shijianpaixu.setCompoundDrawables(null, null, drawable, null);
        shijianpaixu.setTextColor(getResources().getColor(R.color.tab_yellow));
        shijianpaixu.setText("时间升序");
        xiaofeipaixu.setText("消费排序");
        onRefresh();
    }

    @OnClick(R.id.jiangxu_tv_xiaofei_lin)
    void jiangxuxiaofei() {
        // Codes 1 and 2 sort by consumption: the highlight and arrow move to the consumption
        // header, and the time header keeps its neutral label.
        type = "1";
        initpaixu();
        jiangxu_tv_xiaofei.setTextColor(getResources().getColor(R.color.tab_yellow));
        Drawable drawable = getResources().getDrawable(R.mipmap.sanjiao_2);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        xiaofeipaixu.setCompoundDrawables(null, null, drawable, null);
        xiaofeipaixu.setTextColor(getResources().getColor(R.color.tab_yellow));
        shijianpaixu.setText("时间排序");
        xiaofeipaixu.setText("消费降序");
        onRefresh();

    }

    @OnClick(R.id.shengxu_tv_xiaofei_lin)
    void shengxuxiaofei() {
        type = "2";
        initpaixu();
        shengxu_tv_xiaofei.setTextColor(getResources().getColor(R.color.tab_yellow));
        Drawable drawable = getResources().getDrawable(R.mipmap.sanjiao_2);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        xiaofeipaixu.setCompoundDrawables(null, null, drawable, null);
        xiaofeipaixu.setTextColor(getResources().getColor(R.color.tab_yellow));
        shijianpaixu.setText("时间排序");
        xiaofeipaixu.setText("消费升序");
        onRefresh();


    }


    LayoutInflater layoutInflater;

    /**
     * Returns the sort bar to its neutral look: both panels hidden, default header texts, all four
     * option labels in ziti_2, both headers in huise_ziti and the sanjiao_1 arrow on each. It
     * leaves type unchanged, so each caller sets type itself.
     */
    public void initpaixu() {
        paixu_shijian.setVisibility(View.GONE);
        paixu_xiaofei.setVisibility(View.GONE);
        shijianpaixu.setText("时间排序");
        xiaofeipaixu.setText("消费排序");
        jiangxu_tv.setTextColor(getResources().getColor(R.color.ziti_2));
        shengxu_tv.setTextColor(getResources().getColor(R.color.ziti_2));
        jiangxu_tv_xiaofei.setTextColor(getResources().getColor(R.color.ziti_2));
        shengxu_tv_xiaofei.setTextColor(getResources().getColor(R.color.ziti_2));
        shijianpaixu.setTextColor(getResources().getColor(R.color.huise_ziti));
        xiaofeipaixu.setTextColor(getResources().getColor(R.color.huise_ziti));
        Drawable drawable = getResources().getDrawable(R.mipmap.sanjiao_1);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        shijianpaixu.setCompoundDrawables(null, null, drawable, null);
        // A single Drawable instance with one set of bounds serves both headers.
        xiaofeipaixu.setCompoundDrawables(null, null, drawable, null);


    }

    /**
     * Refreshes unless the static flag CoumsterDetailsActivity.inEdit is set. In that case it only
     * clears the flag, so exactly one call is skipped and the next one refreshes.
     */
    public void getNewData() {

        if (!CoumsterDetailsActivity.inEdit) {
            onRefresh();
        } else {
            CoumsterDetailsActivity.inEdit = false;
        }
    }

    private EasyRecyclerView recyclerView;

    BFragmentSecondAdapter adapter;
    String type = "3";//3时间降序，4时间升序，1消费降序，2消费升序，
    /**
     * Last requested page, where 0 is the first. onRefresh resets it, onLoadMore raises it, and
     * thereIsNodata lowers it again after a failed later page.
     */
    int page = 0;
    /**
     * Counts refreshes, so that answers to requests made before the latest refresh are dropped.
     */
    int requestGen = 0;
    /**
     * Root view inflated in onCreateView; setRecyclerView looks up the list inside it.
     */
    View view;
    int count = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        view = inflater.inflate(R.layout.fragment_b_second, container, false);
        ButterKnife.bind(this, view);

        // Kept so AfterTask can inflate the count header later.
        layoutInflater = LayoutInflater.from(getActivity());
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list is set up as soon as the view exists; onResume, which follows, then loads the
        // first page.
        setRecyclerView();

    }


    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads page 0 with the current sort code.
        onRefresh();
    }

    private void setRecyclerView() {
        recyclerView = (EasyRecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is stored in the field that the tasks read and fill.
        recyclerView.setAdapterWithProgress(adapter = new BFragmentSecondAdapter(this.getActivity()));
        recyclerView.setRefreshListener(this);
        // Reaching the more footer calls onLoadMore on this fragment. setNoMore and setError set
        // the footers shown for an exhausted list and for a failed page.
        adapter.setMore(R.layout.easy_recycle_view_more, this);
        adapter.setNoMore(R.layout.easy_recycle_view_nomore);
        adapter.setError(R.layout.easy_recycle_view_error).setOnClickListener(new View.OnClickListener() {//点击重新加载
            @Override
            public void onClick(View v) {
                // resumeMore lets the adapter ask for more again after pauseMore in thereIsNodata,
                // so the retry requests the page that was stepped back.
                adapter.resumeMore();
            }
        });

        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Details open only when a network connection exists; otherwise a long toast is
                // shown. The tapped item's guestId goes in the extra "guestId".
                if (NetUtils.isConnected(getContext())) {
                    Intent in = new Intent(getContext(), CoumsterDetailsActivity.class);
                    in.putExtra("guestId", adapter.getItem(position).getGuestId());
                    startActivity(in);
                } else {
                    T.showLong(getActivity(), "网络连接错误,请检查网络");
                }

            }
        });
    }

    @Override
    public void onRefresh() {
        count++;
        // Page must be 0 before the task is created. The task takes page when it is created and
        // reads type when it runs.
        page = 0;
        // Raising the generation before the task is built makes every task still in flight stale,
        // including load-more tasks. Example: requestGen goes from 2 to 3, so this task holds 3,
        // and an earlier page 1 task still holding 2 has its answer ignored.
        requestGen++;
        new FirstAsync(getActivity()).execute();
    }

    @Override
    public void onLoadMore() {
        // Raised before the task is built so the task captures the next page. requestGen stays the
        // same, so that page joins the current list. Example: after a refresh, page is 0, the
        // first load-more asks for page 1, and if that fails thereIsNodata sets page back to 0.
        page++;
        new FirstAsync(getActivity()).execute();
    }

    /**
     * Each instance makes one request, and a new instance is built for every refresh or load-more.
     */
    class FirstAsync extends BaseAsyncTask {//异步加载
        /**
         * These initialisers run when the task is built, fixing this request's page and generation
         * even if the fragment's fields change before the task ends.
         */
        int pageNo = page;
        int gen = requestGen;

        public FirstAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            Log.e("zxc", "进线程");
            synchronized (this) {
                Log.e("zxc", "锁住");
                // Request body kept in insertion order: user and manager ids from BaseApplication,
                // the sort code type holds at this moment, the page and a bookmark.
                LinkedHashMap httpArgs = HttpsUtils.getNewHashMap();
                httpArgs.put("bossId", BaseApplication.userID);
                httpArgs.put("managerId", BaseApplication.managerID);
                httpArgs.put("type", "" + type);
                httpArgs.put("page", "" + pageNo);
                // Later pages continue from the bookMark of the last listed item; page 0, or an
                // empty list, sends "0". Example: with 20 items shown and pageNo 1, the 20th
                // item's bookMark is sent.
                if (adapter.getAllData().size() > 0 && pageNo != 0) {
                    httpArgs.put("bookMark", adapter.getAllData().get(adapter.getAllData().size() - 1).getBookMark());
                } else {
                    httpArgs.put("bookMark", "0");
                }
                // The sign is computed from the entries put so far and added last, so any
                // parameter put after this line is not part of it.
                String sign = MD5Utils.getVerify(httpArgs);
                httpArgs.put("sign", sign);
                // The raw response text is returned for AfterTask to parse.
                String list = HttpsUtils.postAsyn("?r=merchant/NewConsumerList", httpArgs, getActivity());
                L.e(list);
                Log.e("zxc", "出来");
                return list;

            }
        }


        @Override
        public void AfterTask(String result) {
            L.e(result);
            // An answer to a request made before the latest refresh is dropped.
            if (gen != requestGen) {
                return;
            }
            // A failed request keeps the current items. A failed next page steps page back so a
            // retry asks for the same page, and shows the error footer.
            if (!result.equals("")) {
                final ShuaiXuanJieGuoBean bean = JsonUtils.parseObject(getActivity(), result, ShuaiXuanJieGuoBean.class);

                if (bean != null) {
                    // On the first page, old items and the count header are cleared and a new
                    // header is built, so a refresh replaces the list rather than adding to it.
                    if (pageNo == 0) {
                        try {
                            adapter.clear();
                            adapter.removeAllHeader();
                        } catch (Exception e) {
                            L.e("adapter是null哦");
                        }

                        RecyclerArrayAdapter.ItemView headView = new RecyclerArrayAdapter.ItemView() {
                            @Override
                            public View onCreateView(ViewGroup parent) {
                                // The header text joins the guest count and the count of guests
                                // without a phone number from the parsed answer. bean is final so
                                // that this callback can read it.
                                View vi = layoutInflater.inflate(R.layout.kehunum_item, null);
                                ((TextView) vi.findViewById(R.id.kehu_num)).setText("" + bean.getData().getGuestNum() + "位客户," + bean.getData().getNotavailable() + "位客户未获取手机号");
                                return vi;
                            }

                            // Nothing to rebind here, because the text is fixed when the header
                            // view is created.
                            @Override
                            public void onBindView(View headerView) {

                            }
                        };
                        adapter.addHeader(headView);
                    }
                    // Page 0 fills the emptied list under the new header; later pages append after
                    // the last item.
                    adapter.addAll(bean.getData().getGuestList());
                } else {
                    L.e("数据为空");
                    // An answer that fails to parse is handled the same way as missing data.
                    thereIsNodata();
                }
            }


        }

        @Override
        public void thereIsNodata() {
            // This is the same generation check as in AfterTask, so a stale failure neither moves
            // page nor touches the list.
            if (gen == requestGen) {
                if (pageNo > 0) {
                    page--;
                    adapter.pauseMore();
                } else {
                    // A failed first page only stops the refresh spinner, and the items already
                    // shown stay.
                    recyclerView.setRefreshing(false);
                }
            }
        }
    }
}
