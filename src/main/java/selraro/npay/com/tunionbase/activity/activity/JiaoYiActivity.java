/*
 * Shows a paged list of transaction records for a chosen date range and shop selection, with a
 * header of totals per payment kind. Each onResume calls onRefresh. That calls getNewData to read
 * the shop choice stored statically on ChooseShopsActivity, resets page to 0 and starts a
 * FirstAsync request, while load-more adds 1 to page and starts another. FirstAsync posts a signed
 * request, and AfterTask parses the reply into bean and builds jiaoYiBeanList from the extra
 * payment types. It then clears the list on page 0, appends rows whose codes are new, and for
 * non-guests adds the totals header once. Guest mode, set by an intent extra, hides lin and
 * requests the guest's whole history instead of the date range.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.content.Intent;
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
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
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

import selraro.npay.com.tunionbase.activity.activitysecond.ShuJuZhongXinCaiWuDuiZhangActivity;
import selraro.npay.com.tunionbase.activity.adapter.ZhangdanxiangqingAdapter;
import selraro.npay.com.tunionbase.activity.bean.JiaoYiBean;
import selraro.npay.com.tunionbase.activity.bean.ZhangDanXiangQingBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.utils.DateUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.StringUtils;

/**
 * 交易记录
 */
public class JiaoYiActivity extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {
    ZhangDanXiangQingBean bean;
    ZhangdanxiangqingAdapter adapter;
    EasyRecyclerView recyclerView;
    /**
     * Zero-based page sent to the server; onRefresh resets it to 0, onLoadMore adds 1, and
     * thereIsNodata takes 1 back.
     */
    int page = 0; //当前页
    /**
     * Sent as shop_ids; "-1" is the all-shops value that getNewData labels 全部店铺, otherwise it
     * holds the selectIds string copied from ChooseShopsActivity.
     */
    String shopIdsAll = "-1";
    /**
     * Both dates are yyyy-MM-dd strings, the form getShijiangchuo parses; they come from the
     * intent, from today's date, or from the date picker result.
     */
    String currentSelectFirst = "";//上一个界面传过来的
    String currentSelectLast = "";
    String payType = "0";
    Boolean isGuest = false;//是否是客户进入
    //顶部数据显示
    TextView totalPriceText = null;
    TextView qrPriceText = null;
    TextView bankPriceText = null;
    TextView diyongPriceText = null;
    TextView cashPriceText = null;

    TextView refundPriceText = null;

    TextView refundCountText = null;
    //临时布局
    LinearLayout linlinlin = null;
    LayoutInflater layoutInflater;

    /**
     * Extra payment types for the header grid, rebuilt by chuliBean on each reply that has data
     * and laid out two per row by setHeadData.
     */
    List<JiaoYiBean> jiaoYiBeanList = new ArrayList<>();

    @OnClick(R.id.lin4)
    void chooseShops() {
        Intent in = new Intent(context, ChooseShopsActivity.class);
        startActivity(in);
    }

    @BindView(R.id.tv7)
    TextView tv7;


    @OnClick(R.id.selectBtn)
    void time1Click() {
        // Request code 666 is the one onActivityResult checks; the picker's result only replaces
        // the dates, and the next onResume refresh uses them.
        Intent in = new Intent(context, SelectRiQiActivity.class);
        in.putExtra("canOneClick", true);
        startActivityForResult(in, 666);
    }


    @OnClick(R.id.caiwuBtn)
    void caiwuBtn() {
        // Hands the current range, shop ids and the shop label shown in tv7 to
        // ShuJuZhongXinCaiWuDuiZhangActivity.
        Intent inn = new Intent(context, ShuJuZhongXinCaiWuDuiZhangActivity.class);
        inn.putExtra("riqi1", currentSelectFirst);
        inn.putExtra("riqi2", currentSelectLast);
        inn.putExtra("selectIds", shopIdsAll);
        inn.putExtra("showShopName", tv7.getText().toString());
        startActivity(inn);
    }


    @OnClick(R.id.daochuBtn)
    void daochuBtn() {
        gotoDaoChu();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 666 matches time1Click. Other results keep the old dates.
        if (requestCode == 666) {
            if (resultCode == RESULT_OK) {
                currentSelectFirst = data.getStringExtra("riqi1");
                currentSelectLast = data.getStringExtra("riqi2");
            }
        }
    }

    public void gotoDaoChu() {
        // Times are Unix seconds: time1 is midnight starting the first day, and time2 adds 86399
        // (3600 * 24 - 1) to midnight of the last day, giving that day's last second; e.g. a
        // last-day midnight of 1000000 gives 1086399.
        Intent in = new Intent(this, ZhangDanMingXiActivity.class);
        in.putExtra("time1", "" + getShijiangchuo(currentSelectFirst) / 1000);
        in.putExtra("time2", "" + (getShijiangchuo(currentSelectLast) / 1000 + 3600 * 24 - 1));
        in.putExtra("selectIds", shopIdsAll);
        startActivity(in);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_zhangdan_xiangqing;
    }

    @Override
    public void initView() {
        // Resets the static selection before any extra is read, so a choice left from an earlier
        // screen is not reused unless selectIds is passed in.
        ChooseShopsActivity.selectIds = "-1";
        titletext.setText("交易记录");
        tv_left.setVisibility(View.VISIBLE);
        bian.setVisibility(View.GONE);
        findViewById(R.id.heji_lin).setVisibility(View.GONE); //合计在列表头里
        layoutInflater = LayoutInflater.from(context);
        // isGuest must be read before setRecyclerView, which picks the empty view from it.
        isGuest = getIntent().getBooleanExtra("isGuest", false);
        setRecyclerView();
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        initTime();
        // An incoming selectIds replaces the static selection: each non-empty id is put under the
        // passed shop name as key, and "-1" leaves the map empty so getNewData shows all shops.
        if (getIntent().getStringExtra("selectIds") != null) {
            ChooseShopsActivity.selectIds = getIntent().getStringExtra("selectIds");
            ChooseShopsActivity.shopSelectidList.clear();
            if (ChooseShopsActivity.selectIds.equals("-1")) {
                ChooseShopsActivity.shopSelectidList.clear();
            } else {
                String[] ss = ChooseShopsActivity.selectIds.split(",");
                for (String s : ss) {
                    if (!s.isEmpty()) {
                        ChooseShopsActivity.shopSelectidList.put(getIntent().getStringExtra("showShopName"), s);
                    }
                }
            }
        }
        if (isGuest) {
            titletext.setText("消费记录");
            lin.setVisibility(View.GONE);
        }
    }

    @Override
    public void setClick() {

    }

    @BindView(R.id.time_1)
    TextView time1;
    @BindView(R.id.lin)
    LinearLayout lin;
    @BindView(R.id.lin4)
    LinearLayout lin4;
    @BindView(R.id.selectBtn)
    RelativeLayout selectBtn;


    public void initTime() {
        // When riqi1 is passed, riqi2 is taken as given too; otherwise both ends are today, giving
        // a one-day range.
        if (getIntent().getStringExtra("riqi1") != null) {
            currentSelectFirst = getIntent().getStringExtra("riqi1");
            currentSelectLast = getIntent().getStringExtra("riqi2");
        } else {
            currentSelectFirst = DateUtils.currentDate();
            currentSelectLast = DateUtils.currentDate();
        }
    }

    /**
     * 选择门店后要进行刷新
     */
    public void getNewData() {
        // The label shows a single day when only the first date is set and a first-to-last range
        // when both are; with an empty first date it is left unchanged.
        if (!currentSelectFirst.isEmpty() && currentSelectLast.isEmpty()) {
            time1.setText(DateUtils.getTime(getShijiangchuo(currentSelectFirst), new SimpleDateFormat("MM/dd"))
                    + " 0:00 -" + DateUtils.getTime(getShijiangchuo(currentSelectFirst), new SimpleDateFormat("MM/dd")) + " 24:00");
        } else if (!currentSelectFirst.isEmpty() && !currentSelectLast.isEmpty()) {
            time1.setText(DateUtils.getTime(getShijiangchuo(currentSelectFirst), new SimpleDateFormat("MM/dd"))
                    + " 0:00 -" + DateUtils.getTime(getShijiangchuo(currentSelectLast), new SimpleDateFormat("MM/dd")) + " 24:00");
        }
        //先拿选中门店的selectIds
        if (ChooseShopsActivity.selectIds.equals("-1") || ChooseShopsActivity.shopSelectidList.size() == 0) {
            tv7.setText("全部店铺");
            shopIdsAll = "-1";
        } else {
            if (ChooseShopsActivity.shopSelectidList.size() == 1) {
                for (Map.Entry<String, String> entry : ChooseShopsActivity.shopSelectidList.entrySet()) {
                    tv7.setText(entry.getKey());
                }
                shopIdsAll = ChooseShopsActivity.selectIds;
            } else {
                tv7.setText(ChooseShopsActivity.shopSelectidList.size() + "个店铺");
                shopIdsAll = ChooseShopsActivity.selectIds;
            }

        }
    }


    private void addHeadView() {
        // The header is added only once; onBindView runs whenever the adapter binds it, so
        // setHeadData fills it from the bean and jiaoYiBeanList current at that time.
        if (adapter.getHeaderCount() <= 0) {
            adapter.addHeader(new RecyclerArrayAdapter.ItemView() {
                @Override
                public View onCreateView(ViewGroup parent) {
                    View headView = layoutInflater.inflate(R.layout.activity_zhangdan_xiangqing_head_view, null);
                    return headView;
                }

                @Override
                public void onBindView(View headerView) {
                    totalPriceText = (TextView) headerView.findViewById(R.id.a0);
                    qrPriceText = (TextView) headerView.findViewById(R.id.a1);
                    bankPriceText = (TextView) headerView.findViewById(R.id.a2);
                    diyongPriceText = (TextView) headerView.findViewById(R.id.a3);
                    cashPriceText = (TextView) headerView.findViewById(R.id.a4);
                    refundPriceText = (TextView) headerView.findViewById(R.id.a5);
                    refundCountText = (TextView) headerView.findViewById(R.id.a6);
                    linlinlin = (LinearLayout) headerView.findViewById(R.id.linlinlin);
                    setHeadData();
                }
            });
        }
    }

    private void setHeadData() {
        // Prices arrive in cents and are divided by 100 before formatting, e.g. 12345 becomes
        // 123.45; each field has its own try, so a missing or unparsable part is logged without
        // stopping the rest.
        try {
            totalPriceText.setText(StringUtils.formatDecimal(Double.parseDouble("" + bean.getData().getPrice()) / 100));
        } catch (Exception e) {
            L.e(Log.getStackTraceString(e));
        }
        try {
            // The QR figure is the sum of the hpos and qrcode prices, so both must parse for it to
            // be set.
            qrPriceText.setText(StringUtils.formatDecimal(
                    (Double.parseDouble(bean.getData().getHpos().getPrice()) +
                            Double.parseDouble(bean.getData().getQrcode().getPrice())) / 100 + ""));
        } catch (Exception e) {
            L.e(Log.getStackTraceString(e));
        }
        try {
            bankPriceText.setText(StringUtils.formatDecimal(Double.parseDouble("" +
                    bean.getData().getBank().getPrice()) / 100));
        } catch (Exception e) {
            L.e(Log.getStackTraceString(e));
        }
        try {
            diyongPriceText.setText(StringUtils.formatDecimal(Double.parseDouble("" +
                    bean.getData().getDiyong().getPrice()) / 100));
        } catch (Exception e) {
            L.e(Log.getStackTraceString(e));
        }
        try {
            cashPriceText.setText(StringUtils.formatDecimal(Double.parseDouble("" +
                    bean.getData().getCash().getPrice()) / 100));
        } catch (Exception e) {
            L.e(Log.getStackTraceString(e));
        }
        try {
            refundPriceText.setText(StringUtils.formatDecimal(Double.parseDouble("" +
                    bean.getData().getRefund().getPrice()) / 100));
        } catch (Exception e) {
            L.e(Log.getStackTraceString(e));
        }
        try {
            refundCountText.setText(bean.getData().getRefund().getBishu());
        } catch (Exception e) {
            L.e(Log.getStackTraceString(e));
        }
        linlinlin.removeAllViews();
        L.e(jiaoYiBeanList.toString());
        // Lays out types two per row: for 3 items i=0 adds (0,1), then i=2 is the last index and
        // adds (2,null); for 2 items the break after (0,1) ends the loop; for 0 items nothing is
        // added.
        for (int i = 0; i <= jiaoYiBeanList.size(); i = i + 2) {
            if (i + 1 < jiaoYiBeanList.size()) {
                addOther(jiaoYiBeanList.get(i), jiaoYiBeanList.get(i + 1));
                if (i + 1 == jiaoYiBeanList.size() - 1) {
                    break;
                }
            }
            if (i == jiaoYiBeanList.size() - 1) {
                addOther(jiaoYiBeanList.get(i), null);
            }
        }
    }


    private void setData(ZhangDanXiangQingBean qingBean) {
        // Keeps only indents whose code is not already in the adapter, so rows do not repeat
        // across pages; incoming items are compared with the adapter's data, not with each other.
        List<ZhangDanXiangQingBean.DataBean.IndentsBean> newList = new ArrayList<>();
        for (ZhangDanXiangQingBean.DataBean.IndentsBean ii : qingBean.getData().getIndents()) {
            boolean found = false;
            for (ZhangDanXiangQingBean.DataBean.IndentsBean i : adapter.getAllData()) {
                if (i.getCode().equals(ii.getCode())) {

                    // An incoming code already in the list is skipped; the other rows are kept.
                    found = true;
                    break;
                }
            }
            if (!found) {
                newList.add(ii);
            }
        }
        adapter.addAll(newList);
    }

    /**
     * 设置RECYCLEVIEW
     */
    private void setRecyclerView() {
        recyclerView = (EasyRecyclerView) findViewById(R.id.recyclerView);
        adapter = new ZhangdanxiangqingAdapter(this, this);

        recyclerView.setAdapterWithProgress(adapter);
        //客户界面与普通界面使用不同的空布局
        View vi = null;
        if (isGuest) {
            vi = LayoutInflater.from(context).inflate(R.layout.easy_recycle_view_empty44, null);
        } else {
            vi = LayoutInflater.from(context).inflate(R.layout.easy_recycle_view_empty_jiaoyimingxi, null);
        }
        recyclerView.setEmptyView(vi);
        recyclerView.setRefreshListener(this);
        // Load-more calls back to onLoadMore; tapping the error view calls resumeMore to try
        // again.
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
        // Refreshing on every resume picks up a shop choice made in ChooseShopsActivity, which
        // chooseShops opens without waiting for a result.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        getNewData();
        page = 0;
        new FirstAsync(JiaoYiActivity.this).execute();
    }


    @Override
    public void onLoadMore() {
        page = page + 1;
        new FirstAsync(JiaoYiActivity.this).execute();
    }

    /**
     * Parses a yyyy-MM-dd string as midnight in the default time zone and returns epoch
     * milliseconds; a null or unparsable string is logged and yields 0.
     */
    private long getShijiangchuo(String datee) {
        long shijianchuo = 0;
        try {
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            Date date = df.parse(datee);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            shijianchuo = cal.getTimeInMillis();// 获取毫秒数
        } catch (Exception e) {
            L.e("出错出错出错出错");
        }
        return shijianchuo;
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

    class FirstAsync extends BaseAsyncTask {
        /**
         * The shop ids and the page are copied when the task is constructed, so onRefresh must
         * call getNewData first.
         */
        String s = shopIdsAll;
        int pageNo = page;

        public FirstAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            synchronized (this) {
                LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
                // payType is always "0" here, since nothing in this class assigns it.
                httpArgs.put("page", "" + pageNo);
                httpArgs.put("shop_ids", "" + s);
                httpArgs.put("payType", "" + payType);
                // Non-guests send the chosen range in Unix seconds, ending at the last second of
                // the last day; guests send 0 to now with their guestId, and the dates are
                // ignored.
                if (!isGuest) {
                    httpArgs.put("start_time", "" + getShijiangchuo(currentSelectFirst) / 1000);
                    httpArgs.put("end_time", "" + (getShijiangchuo(currentSelectLast) / 1000 + 3600 * 24 - 1));
                } else {
                    httpArgs.put("start_time", "" + 0);
                    httpArgs.put("end_time", "" + System.currentTimeMillis() / 1000);
                    httpArgs.put("guestId", getIntent().getStringExtra("guestId"));
                }
                // The sign is computed over the arguments before it is added itself, so every
                // other argument must be put before this line.
                String sign = MD5Utils.getVerify(httpArgs);
                httpArgs.put("sign", sign);
                String result = HttpsUtils.postAsyn("?r=merchant/indent", httpArgs, context);
                L.e(result);
                return result;
            }
        }

        @Override
        public void AfterTask(String result) {
            // Rewrites an empty info array as an empty object before parsing; the match is
            // literal, so a reply with other spacing is left as is.
            String s = result.replace("\"info\": []", "\"info\": {}");
            bean = JsonUtils.parseObject(context, s, ZhangDanXiangQingBean.class);
            if (bean != null && bean.getData() != null) {
                chuliBean(s);
                // Only the first page clears old rows, and only after a reply with data arrives,
                // so the previous list stays on screen while loading.
                if (pageNo == 0) {
                    adapter.clear();
                }
                setData(bean);
                if (!isGuest) {
                    addHeadView();
                }

            } else {
                thereIsNodata();
            }
        }

        @Override
        public void thereIsNodata() {
            // Takes back the page step so the next load-more asks for the same page again;
            // pauseMore stops loading until the error view is tapped.
            page = page - 1;
            adapter.pauseMore();
        }

    }

    /**
     * 遍历数据等信息
     */
    private void chuliBean(String result) {
        // Needs bean parsed from the same reply first, since the type list comes from
        // bean.getData().getTypes().
        jiaoYiBeanList.clear();
        // The reply is parsed twice: first the top level as a string map to get data as JSON text,
        // then data as a map from each type name to that type's JSON text.
        LinkedHashMap<String, String> jsonMapa = JSON.parseObject(JSON.parseObject(result,
                new TypeReference<LinkedHashMap<String, String>>() {
                }).get("data").toString(),
                new TypeReference<LinkedHashMap<String, String>>() {
                });
        // hpos, qrcode, diyong, bank, recharge and cash are skipped; any other listed type present
        // in data becomes a JiaoYiBean, in the order getTypes gives.
        for (String typeItem : bean.getData().getTypes()) {
            if (typeItem.equals("hpos")) {
                continue;
            } else if (typeItem.equals("qrcode")) {
                continue;
            } else if (typeItem.equals("diyong")) {
                continue;
            } else if (typeItem.equals("bank")) {
                continue;
            } else if (typeItem.equals("recharge")) {
                continue;
            } else if (typeItem.equals("cash")) {
                continue;
            }
            L.e(typeItem);
            if (jsonMapa.get(typeItem) != null) {
                JiaoYiBean jiaoyiBean = JSON.parseObject(jsonMapa.get(typeItem), JiaoYiBean.class);
                L.e(jiaoyiBean.toString());
                jiaoYiBeanList.add(jiaoyiBean);
            }
        }

    }


    /**
     * 很多种支付方式,其他交易信息
     */
    private void addOther(JiaoYiBean bean1, JiaoYiBean bean2) {
        // Each call inflates one row with two cells; a null bean2 makes the right cell INVISIBLE,
        // which keeps its space so the left cell keeps its width, and the row is dropped if
        // linlinlin is not yet bound.
        View vi = layoutInflater.inflate(R.layout.activity_jiaoyi_item, null);
        TextView tv1 = (TextView) vi.findViewById(R.id.tv1);
        TextView tv2 = (TextView) vi.findViewById(R.id.tv2);
        TextView tv3 = (TextView) vi.findViewById(R.id.tv3);
        TextView tv4 = (TextView) vi.findViewById(R.id.tv4);
        LinearLayout lin2 = (LinearLayout) vi.findViewById(R.id.lin2);
        tv1.setText(bean1.getTypeName());
        tv2.setText(StringUtils.formatDecimal(Double.parseDouble("" + bean1.getPrice()) / 100));
        if (bean2 == null) {
            lin2.setVisibility(View.INVISIBLE);
        } else {
            lin2.setVisibility(View.VISIBLE);
            tv3.setText(bean2.getTypeName());
            tv4.setText(StringUtils.formatDecimal(Double.parseDouble("" + bean2.getPrice()) / 100));
        }
        if (linlinlin != null) {
            linlinlin.addView(vi);
        }
    }


}
