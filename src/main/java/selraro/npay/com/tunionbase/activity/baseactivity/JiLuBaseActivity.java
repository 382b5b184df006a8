/*
 * Holds the state for a screen with two switchable lists and leaves the actual loading to the
 * empty hooks onRefreshOne, onMoreOne, onRefreshTwo and onMoreTwo, which a subclass overrides. The
 * state is the active list (chooseWhich), a page counter, an id cursor and a date range. Picking a
 * list type or a date range starts another activity for a result, and onActivityResult then calls
 * getNew. getNew redraws the range label and calls onRefresh. The date range lives in static
 * fields of MyTimePickerViewAdapter: initView resets them and getNew reads them.
 */
package selraro.npay.com.tunionbase.activity.baseactivity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.fenroren.selraro.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import selraro.npay.com.tunionbase.activity.activity.MyTimePickerActivity;
import selraro.npay.com.tunionbase.activity.adapter.MyTimePickerViewAdapter;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.utils.DateUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.NetUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;

public class JiLuBaseActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {
    @BindView(R.id.recyclerView)
    public EasyRecyclerView recyclerView;                   //recyclerView
    @BindView(R.id.tv7)
    TextView tv7;                                           //title选择
    @BindView(R.id.selectBtn)
    RelativeLayout selectBtn;                               //日期选择按钮
    @BindView(R.id.time_1)
    TextView time1;
    @BindView(R.id.lin4)
    LinearLayout lin4;
    /**
     * Set to true before each refresh hook and to false before each load-more hook, so a hook can
     * tell which kind of call it is in.
     */
    Boolean isReflush = true;
    String type_1_name = "收入记录";
    String type_2_name = "提现记录";
    /**
     * Empty hook that initView runs before filling tv7. An override can call setType_1_name or
     * setType_2_name here, so the new names show on first display and are also sent to
     * ChooseBaseActivity.
     */
    public void setTypeName(){
    }
    public void setType_1_name(String str) {
        type_1_name = str;
    }

    public void setType_2_name(String str) {
        type_2_name = str;
    }

    /**
     * Internal keys compared against chooseWhich. As final String constants they can serve as case
     * labels in the switches of onRefresh and onLoadMore.
     */
    final String type_1 = "000";
    final String type_2 = "111";
    /**
     * Set only to type_1 or type_2 in this class, starting with type_1.
     */
    String chooseWhich = type_1;

    /**
     * 打开类型选择
     */
    @OnClick(R.id.lin4)
    void lin4() {
        if (NetUtils.isConnected(context)) {
            Intent in = new Intent(this, ChooseBaseActivity.class);
            in.putExtra("type_1_name", type_1_name);
            in.putExtra("type_2_name", type_2_name);
            // ChooseBaseActivity receives the current choice as index 0 for type_1, and 1 for any
            // other value.
            if (chooseWhich.equals(type_1)) {
                in.putExtra("type", 0);
            } else {
                in.putExtra("type", 1);
            }
            startActivityForResult(in, 678);
        } else {
            T.showLong(context, "网络连接错误,请检查网络");
        }
    }

    /*
        日程选择按钮
     */
    @OnClick(R.id.selectBtn)
    void time1Click() {
        if (NetUtils.isConnected(context)) {
            Intent in = new Intent(this, MyTimePickerActivity.class);
            // Request code 486 matches the date branch of onActivityResult. The chosen dates are
            // not read from the result Intent but from MyTimePickerViewAdapter's static fields
            // when getNew runs.
            startActivityForResult(in, 486);
        } else {
            T.showLong(context, "网络连接错误,请检查网络");
        }
    }

    /**
     * 选择类型和选择时间的回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 678 && resultCode == RESULT_OK) {       //选择类型
            // An istype of "0" or an empty string selects type_1, and any other value selects
            // type_2. getNew follows in both cases, so paging is reset and the list reloads.
            if (data.getStringExtra("istype").equals("0") || data.getStringExtra("istype").equals("")) {
                tv7.setText(type_1_name);
                chooseWhich = type_1;
            } else {
                tv7.setText(type_2_name);
                chooseWhich = type_2;
            }
            getNew();
        }

        // Nothing is read from data here, because getNew picks up the new range from the static
        // fields.
        if (requestCode == 486 && resultCode == RESULT_OK) {       //选择时间
            getNew();
        }
    }

    @Override
    public int setLayout() {
        return R.layout.activity_jilu_base;
    }

    @Override
    public void refreshAlways() {

    }

    @Override
    public void requestOnce() {

    }

    @Override
    public void requestAlways() {

    }

    /**
     * 初始化方法
     */
    @Override
    public void initView() {

        bian.setVisibility(View.GONE);
        titletext.setText("记录");
        tv_left.setVisibility(View.VISIBLE);

        setTypeName();
        tv7.setText(type_1_name);
        chooseWhich = type_1;
        // Every run of initView overwrites a range left in the shared static fields by an earlier
        // screen, so the list always opens on the default range.
        MyTimePickerViewAdapter.currentSelectFirst = DateUtils.getDateAfterDays(-6);      //获得七天范围的起始日期
        MyTimePickerViewAdapter.currentSelectLast = DateUtils.currentDate();                 //获得今天的时间

        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        getNew();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void setClick() {

    }

    /**
     * 根据所选日期更新时间显示并刷新
     */
    private void getNew() {
        // There are three cases. If only the start is set, both temp values and both halves of the
        // label come from the start date. If both are set, each half goes through getShijiangchuo
        // and then DateUtils.getTime with the pattern MM/dd. Otherwise the fields are copied
        // unchanged and the label shows 近7天.
        if (!MyTimePickerViewAdapter.currentSelectFirst.isEmpty() && MyTimePickerViewAdapter.currentSelectLast.isEmpty()) {
            time1_tmp = MyTimePickerViewAdapter.currentSelectFirst;
            time2_tmp = MyTimePickerViewAdapter.currentSelectFirst;          //设置两个临时的变量
            time1.setText(DateUtils.getTime(getShijiangchuo(time1_tmp), new SimpleDateFormat("MM/dd")) + "-" + DateUtils.getTime(getShijiangchuo(time2_tmp), new SimpleDateFormat("MM/dd")));
        } else if (!MyTimePickerViewAdapter.currentSelectFirst.isEmpty() && !MyTimePickerViewAdapter.currentSelectLast.isEmpty()) {
            time1_tmp = MyTimePickerViewAdapter.currentSelectFirst;
            time2_tmp = MyTimePickerViewAdapter.currentSelectLast;          //设置两个临时的变量
            time1.setText(DateUtils.getTime(getShijiangchuo(time1_tmp), new SimpleDateFormat("MM/dd")) + "-" + DateUtils.getTime(getShijiangchuo(time2_tmp), new SimpleDateFormat("MM/dd")));
        } else {
            time1_tmp = MyTimePickerViewAdapter.currentSelectFirst;
            time2_tmp = MyTimePickerViewAdapter.currentSelectLast;          //设置两个临时的变量
            time1.setText("近7天");
        }

        // The default range is recomputed the same way as in initView. If the current range equals
        // it, the label becomes 近7天. A range that was the default on an earlier day no longer
        // matches.
        if (MyTimePickerViewAdapter.currentSelectFirst.equals(DateUtils.getDateAfterDays(-6)) && MyTimePickerViewAdapter.currentSelectLast.equals(DateUtils.currentDate())) {
            time1.setText("近7天");
            time1_tmp = MyTimePickerViewAdapter.currentSelectFirst;
            time2_tmp = MyTimePickerViewAdapter.currentSelectLast;          //设置两个临时的变量
        }

        onRefresh();
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        // Paging is reset before dispatch, so each refresh hook starts at page 0 with indentId
        // "0". If chooseWhich held any other value, no hook would run.
        initShuju();
        switch (chooseWhich) {
            case type_1:
                isReflush = true;
                onRefreshOne();
                break;
            case type_2:
                isReflush = true;
                onRefreshTwo();
                break;
        }
    }

    public void onRefreshOne() {

    }

    public void onMoreOne() {

    }

    public void onRefreshTwo() {

    }


    public void onMoreTwo() {

    }

    /**
     * It is 0 after each refresh and goes up by one on each load-more, so the first load-more
     * after a refresh sees 1.
     */
    public int page = 0;
    /**
     * These hold the start and end date strings last copied by getNew, and are public so subclass
     * hooks can read them. Both are empty until getNew first runs.
     */
    public String time1_tmp = "";
    public String time2_tmp = "";

    /**
     * 初始化数据
     */
    void initShuju() {
        page = 0;
        indentId = "0";
    }


    public String indentId = "0";//订单id用于加载更多

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        // The counter is raised before the hook runs, so the hook sees the page it should fetch.
        page++;

        switch (chooseWhich) {
            case type_1:
                isReflush = false;
                onMoreOne();
                break;
            case type_2:
                isReflush = false;
                onMoreTwo();
                break;
        }
    }

    /**
     * Parses a yyyy-MM-dd string in the default time zone and returns local midnight of that day
     * as epoch milliseconds; the Calendar step keeps the same instant. Any exception, including on
     * malformed or null input, yields 0, and getNew passes that 0 on to DateUtils.getTime.
     */
    public long getShijiangchuo(String datee) {
        long statusUpdateTime;
        try {
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            Date date = df.parse(datee);

            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            statusUpdateTime = cal.getTimeInMillis();
        } catch (Exception e) {
            statusUpdateTime = 0;
            L.e("出错出错出错出错");
        }
        return statusUpdateTime;
    }

}
