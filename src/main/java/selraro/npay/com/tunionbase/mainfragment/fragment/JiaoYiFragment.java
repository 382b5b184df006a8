/*
 * Shows a merchant's transaction rows for a chosen date range and shop selection, with three
 * totals above the list. Each refresh reads the range from MyTimePickerViewAdapter's static fields
 * and the shops from ChooseShopsActivity's static fields, updates the header labels, resets the
 * page to 0 and starts a FirstAsync request; load-more asks for the next page instead. Each
 * FirstAsync posts a signed request with the page, the shop ids and a range in Unix seconds. Its
 * AfterTask drops stale answers, fills the totals divided by 100, and appends rows whose code is
 * not yet listed.
 */
package selraro.npay.com.tunionbase.mainfragment.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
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

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import selraro.npay.com.tunionbase.activity.activity.ChooseShopsActivity;
import selraro.npay.com.tunionbase.activity.activity.MyTimePickerActivity;
import selraro.npay.com.tunionbase.activity.activity.ZhangDanMingXiActivity;
import selraro.npay.com.tunionbase.activity.adapter.MyTimePickerViewAdapter;
import selraro.npay.com.tunionbase.activity.adapter.ZhangdanxiangqingAdapter;
import selraro.npay.com.tunionbase.activity.bean.ZhangDanXiangQingBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.utils.DateUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.StringUtils;

/**
 * Acts as both the pull-to-refresh listener and the load-more listener; setRecyclerView registers
 * it for both.
 */
public class JiaoYiFragment extends Fragment implements SwipeRefreshLayout
        .OnRefreshListener,
        RecyclerArrayAdapter.OnLoadMoreListener
{

    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.lin4)
    LinearLayout lin4;
    /**
     * The new shop choice is not read here: onResume runs onRefresh when the fragment returns, and
     * getNewData then reads ChooseShopsActivity.selectIds and shopSelectidList.
     */
    @OnClick(R.id.lin4)
    void chooseShops()
    {
        startActivity(new Intent(getActivity(), ChooseShopsActivity.class));
    }
    @BindView(R.id.tv7)
    TextView tv7;
    @BindView(R.id.time_1)
    TextView time1;

    @BindView(R.id.selectBtn)
    RelativeLayout selectBtn;
    /**
     * As with the shop picker, the chosen range is read from MyTimePickerViewAdapter's static
     * fields by the refresh that onResume runs on return.
     */
    @OnClick(R.id.selectBtn)
    void time1Click()
    {
        startActivity(new Intent(getActivity(),MyTimePickerActivity.class));
    }

    EasyRecyclerView recyclerView;
    ZhangdanxiangqingAdapter adapter;
    View view;
    /**
     * Zero-based page number sent as "page". Load-more raises it, refresh resets it, and an empty
     * later page steps it back.
     */
    int page=0;
    /**
     * Counts refreshes, so that answers to requests made before the latest refresh are dropped.
     */
    int requestGen=0;
    LayoutInflater layoutInflater;
    /**
     * Sent as "shopids" by gotoDaoChu; the shown code assigns it only here.
     */
    String shopIdsAll="-1";
    /**
     * Start and end day as yyyy-MM-dd strings, set by getNewData and read by gotoDaoChu and
     * doInTask.
     */
    String time1_tmp="";
    String time2_tmp="";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view=inflater.inflate(R.layout.activity_zhangdan_xiangqing,container,false);
        ButterKnife.bind(this,view);
        layoutInflater=LayoutInflater.from(getActivity());
        return view;
    }

    /**
     * The start is the local midnight of the start day in seconds. The end adds 86399 seconds to
     * the end day's midnight so that the whole end day is included: for a midnight of T seconds,
     * the end is T+86399, that day's last second.
     */
    public void gotoDaoChu()
    {
        Intent in=new Intent(getActivity(),ZhangDanMingXiActivity.class);
        in.putExtra("time1",""+getShijiangchuo(time1_tmp)/1000);
        in.putExtra("time2",""+(getShijiangchuo(time2_tmp)/1000+86399));
        in.putExtra("shopids",shopIdsAll);
        startActivity(in);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before initTime: initTime refreshes, and the reply handler needs adapter and
        // recyclerView to exist already.
        setRecyclerView();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager
                .VERTICAL,false));
        initTime();
    }

    /**
     * The default range runs from six days ago through today, seven days inclusive. onResume
     * refreshes again right after this. If the first answer arrives after the second refresh, the
     * requestGen check drops it.
     */
    public void initTime()
    {
        MyTimePickerViewAdapter.currentSelectFirst = DateUtils.getDateAfterDays(-6);
        MyTimePickerViewAdapter.currentSelectLast = DateUtils.currentDate();
        onRefresh();
    }


    @Override
    public void onResume() {
        super.onResume();
        onRefresh();
    }

    /**
     * Three cases for the range. With only a first day, the range is that single day. With both
     * days set, it runs first to last. With no first day, only the label changes, and time1_tmp
     * and time2_tmp keep their earlier values.
     */
    public void getNewData()
    {
        if(!MyTimePickerViewAdapter.currentSelectFirst.isEmpty()&&MyTimePickerViewAdapter
                .currentSelectLast.isEmpty())
        {
            time1_tmp= MyTimePickerViewAdapter.currentSelectFirst;
            time2_tmp= MyTimePickerViewAdapter.currentSelectFirst;
            time1.setText(DateUtils.getTime(getShijiangchuo(time1_tmp),new SimpleDateFormat
                    ("MM/dd"))+"-"+
                    DateUtils.getTime
                            (getShijiangchuo(time2_tmp),new SimpleDateFormat("MM/dd")));
        }
        else if(!MyTimePickerViewAdapter.currentSelectFirst.isEmpty()&&!MyTimePickerViewAdapter
                .currentSelectLast.isEmpty())
        {
            time1_tmp= MyTimePickerViewAdapter.currentSelectFirst;
            time2_tmp= MyTimePickerViewAdapter.currentSelectLast;
            time1.setText(DateUtils.getTime(getShijiangchuo(time1_tmp),new SimpleDateFormat
                    ("MM/dd"))+"-"+
                    DateUtils.getTime
                            (getShijiangchuo(time2_tmp),new SimpleDateFormat("MM/dd")));
        }
        else
        {
            time1.setText("近7天");
        }
        // Applied after the branches above, so the default seven-day range always shows the fixed
        // label rather than MM/dd-MM/dd.
        if(MyTimePickerViewAdapter.currentSelectFirst.equals(DateUtils.getDateAfterDays(-6))&&MyTimePickerViewAdapter
                .currentSelectLast.equals(DateUtils.currentDate()))
        {
            time1.setText("近7天");
            time1_tmp= MyTimePickerViewAdapter.currentSelectFirst;
            time2_tmp= MyTimePickerViewAdapter.currentSelectLast;
        }

        // A selectIds of "-1" is treated as all shops. Otherwise, one shop shows its map key and
        // several shops show their count.
        if(ChooseShopsActivity.selectIds.equals("-1"))
            tv7.setText("全部店铺");
        else
            if(ChooseShopsActivity.shopSelectidList.size()==1)
            {
                // The map has exactly one entry here, so the loop only fetches that entry's key,
                // and break stops after it.
                for ( Map.Entry<String, String> entry : ChooseShopsActivity.shopSelectidList.entrySet())
                {
                    tv7.setText(entry.getKey());
                    break;
                }
            }
            else
                tv7.setText(ChooseShopsActivity.shopSelectidList.size()+"个店铺");
    }

    // Adds only the indents of the page that are not already in the list
    private void setData(ZhangDanXiangQingBean bean)
    {
        // Each new item is compared by code against the existing rows, so the cost is page size
        // times existing rows.
        List<ZhangDanXiangQingBean.DataBean.IndentsBean> newItems=new ArrayList<>();
        for (ZhangDanXiangQingBean.DataBean.IndentsBean item2 : bean.getData().getIndents())
        {
            boolean haveThisData=false;
            for (ZhangDanXiangQingBean.DataBean.IndentsBean item : adapter.getAllData())
            {
                if(item.getCode().equals(item2.getCode()))
                {
                    haveThisData=true;
                    break;
                }
            }
            if(!haveThisData)
                newItems.add(item2);
        }
        // The filtered rows are added in one call. Rows within the same page are not compared with
        // each other.
        adapter.addAll(newItems);
    }

    private void setRecyclerView()
    {
        recyclerView = (EasyRecyclerView) this.view.findViewById(R.id.recyclerView);
        // adapter is assigned only here, so it stays null until onViewCreated runs.
        recyclerView.setAdapterWithProgress(adapter = new ZhangdanxiangqingAdapter(getContext(),
                getActivity()));
        View vi= LayoutInflater.from(getActivity()).inflate(R.layout
                .easy_recycle_view_empty_jiaoyimingxi,null);
        recyclerView.setEmptyView(vi);
        // A pull gesture calls onRefresh.
        recyclerView.setRefreshListener(this);
        // Scrolling to the "more" footer calls onLoadMore.
        adapter.setMore(R.layout.easy_recycle_view_more, this);
        adapter.setNoMore(R.layout.easy_recycle_view_nomore);
        // Tapping the error footer calls resumeMore, which retries loading the next page.
        adapter.setError(R.layout.easy_recycle_view_error).setOnClickListener(new View
                .OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                adapter.resumeMore();
            }
        });
    }


    /**
     * The order matters. getNewData must update time1_tmp and time2_tmp first. page and requestGen
     * must change before FirstAsync is built, because its field initializers copy both at
     * construction.
     */
    @Override
    public void onRefresh() {
        getNewData();
        page=0;
        requestGen++;
        new FirstAsync(getActivity()).execute();
    }

    /**
     * The new task copies the raised page. requestGen is unchanged, so a refresh before the reply
     * makes this answer stale.
     */
    @Override
    public void onLoadMore() {
        page++;
        new FirstAsync(getActivity()).execute();
    }



    /**
     * Parses yyyy-MM-dd in the default time zone and returns the epoch milliseconds of that day's
     * local midnight. Any parse failure logs and returns 0, so the request would then send start 0
     * and end 86399.
     */
    private long getShijiangchuo(String datee)
    {
        try
        {
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            Date d = df.parse(datee);
            Calendar cal_time = Calendar.getInstance();
            cal_time.setTime(d);
            return cal_time.getTimeInMillis();
        }
        catch (Exception e)
        {
            L.e("出错出错出错出错");
            return 0;
        }
    }


    /**
     * Runs one list request. pageNo and gen are copies taken at construction, so later changes to
     * page or requestGen do not affect this task.
     */
    class FirstAsync extends BaseAsyncTask
    {
        String shopIds;
        int pageNo=page;
        int gen=requestGen;
        public FirstAsync(Activity activity)
        {
            super(activity);
            dialogIsOpen=false;
            // Shop ids and page are fixed when the task is created, but the time range is read
            // only when doInTask runs.
            shopIds=ChooseShopsActivity.selectIds;
        }

        @Override
        public String doInTask(String[] params) {
            synchronized (this) {
                String sign = "";
                String result;
                // The sign is computed from the four arguments added so far and then appended
                // last, so it is not part of its own input. A LinkedHashMap keeps the insertion
                // order.
                LinkedHashMap httpArgs = HttpsUtils.getNewHashMap();
                httpArgs.put("page", pageNo+"");
                httpArgs.put("shop_ids", shopIds+"");
                httpArgs.put("start_time",getShijiangchuo(time1_tmp)/1000+"");
                // Like gotoDaoChu, the end covers the end day through its last second.
                httpArgs.put("end_time",(getShijiangchuo(time2_tmp)/1000+86399)+"");
                sign = MD5Utils.getVerify(httpArgs);
                httpArgs.put("sign", sign);
                result = HttpsUtils.postAsyn("?r=merchant/indent", httpArgs, JiaoYiFragment.this.getActivity());
                L.e(result);
                return result;
            }
        }

        @Override
        public void AfterTask(String result)
        {
            // An answer to a request made before the latest refresh is dropped.
            if(gen!=requestGen)
                return;
            ZhangDanXiangQingBean bean=JsonUtils.parseObject
            (JiaoYiFragment.this.getActivity(),result,ZhangDanXiangQingBean.class);
            if(bean!=null)
            {
                // Only a first-page answer clears the list, so a refresh replaces the rows while
                // later pages are appended.
                if(pageNo==0)
                    adapter.clear();
                try
                {
                    // The value is divided by 100 before formatting, e.g. 12345 becomes 123.45.
                    // Any exception, such as missing data or an unparsable value, shows 0.00
                    // instead.
                    tv2.setText(StringUtils.formatDecimal(Double.parseDouble
                            (""+bean.getData().getPrice())/100.0));
                }
                catch (Exception e)
                {
                    tv2.setText("0.00");
                }
                try
                {
                    tv3.setText(StringUtils.formatDecimal(Double.parseDouble
                            (""+bean.getData().getFee())/100.0));
                }
                catch (Exception e)
                {
                    tv3.setText("0.00");
                }
                try
                {
                    tv4.setText(StringUtils.formatDecimal(Double.parseDouble
                            (""+bean.getData().getArrival())/100.0));
                }
                catch (Exception e)
                {
                    tv4.setText("0.00");
                }

                setData(bean);
            }
            else
                thereIsNodata();
        }

        /**
         * For a later page, this steps page back so the next load-more asks for the same page
         * again, and pauses the "more" footer. For the first page, it stops the refresh spinner.
         * Stale answers change nothing.
         */
        @Override
        public void thereIsNodata()
        {
            if(gen==requestGen)
            {
                if(pageNo>0)
                {
                    page--;
                    adapter.pauseMore();
                }
                else
                    recyclerView.setRefreshing(false);
            }
        }
    }
}
