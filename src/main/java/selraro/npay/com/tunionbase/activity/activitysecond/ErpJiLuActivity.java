/*
 * Shows a paged, pull-to-refresh list of item log records for the shops in the "shopIds" extra,
 * limited to a day range and one of two record types. onRefresh resets page to 0, redraws the
 * range label and starts FirstAsync, which posts the page, shop ids, range in epoch seconds and
 * type, signs the map, and feeds the parsed logs to the adapter; onLoadMore does the same for the
 * next page. The date picker (request 666) and the type chooser (request 111) both end in
 * onRefresh. The search icon, caiwuBtn and daochuBtn pass the current range, shops and type on to
 * ErpJiLuSearchActivity, ShuJuZhongXinRuKuBaoBiaoActivity and ZhangDanMingXiActivity.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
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
import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.activity.activity.SelectRiQiActivity;
import selraro.npay.com.tunionbase.activity.activity.ZhangDanMingXiActivity;
import selraro.npay.com.tunionbase.activity.adapter.ErpJiLuAdapter;
import selraro.npay.com.tunionbase.activity.baseactivity.ChooseBaseActivity;
import selraro.npay.com.tunionbase.activity.bean.RuKuJiLuBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.utils.DateUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;

public class ErpJiLuActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {


   /**
    * Static, so the value is shared by every instance and outlives this screen; it holds "1" for
    * the first record type or "8" for the second, is sent as the request type, is forwarded to the
    * search screen, and is mapped to an export type in gotoDaoChu.
    */
   public static String type="1";
    /**
     * Zero-based page index sent with each request; when it is 0, AfterTask clears the adapter
     * before adding the results.
     */
    int page=0;

    /**
     * Start and end days as yyyy-MM-dd strings, the format getShijiangchuo parses; an unparseable
     * value becomes epoch 0 in the request.
     */
    String currentSelectFirst="";
    String currentSelectLast="";

    EasyRecyclerView recyclerView;
    ErpJiLuAdapter adapter;
    LayoutInflater layoutInflater;

    @Override
    public int setLayout() {
        return R.layout.activity_erp_jilu;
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
    public void initView() {

        // Reset on every creation because the static field may still hold "8" from an earlier
        // instance.
        type="1";
        titletext.setText(getIntent().getStringExtra("showShopName")+"记录");
        titletext.setText("记录");
        tv_left.setVisibility(View.VISIBLE);
        bian.setVisibility(View.GONE);
        layoutInflater = LayoutInflater.from(context);

        ImageView img_right= (ImageView) findViewById(R.id.img_right);
        img_right.setVisibility(View.VISIBLE);
        img_right.setImageResource(R.mipmap.search);
        img_right.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent inn=new Intent(ErpJiLuActivity.this,ErpJiLuSearchActivity.class);
                inn.putExtra("shopIds",getIntent().getStringExtra("shopIds"));
                inn.putExtra("currentSelectFirst",currentSelectFirst);
                inn.putExtra("currentSelectLast",currentSelectLast);
                inn.putExtra("type",type);

                startActivity(inn);
            }
        });
        // setRecyclerView assigns both recyclerView and adapter, so it must run before the layout
        // manager is set and before onRefresh, whose task writes into the adapter.
        setRecyclerView();
        recyclerView.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));
        // initTime fills both days before onRefresh, since getNewData and the request read them.
        initTime();

        onRefresh();

    }

    @Override
    public void setClick() {

    }

    @BindView(R.id.time_1)
    TextView time1;

    public void initTime(){
        // Days passed in as "riqi1" and "riqi2" take priority; otherwise both ends are
        // DateUtils.currentDate(), so the range is a single day.
        if (getIntent().getStringExtra("riqi1")!=null){
            currentSelectFirst=getIntent().getStringExtra("riqi1");
            currentSelectLast=getIntent().getStringExtra("riqi2");
        }else{
            currentSelectFirst= DateUtils.currentDate();
            currentSelectLast= DateUtils.currentDate();
        }
    }

    public void getNewData(){

        // With only the first day set, the label shows that day from 0:00 to 24:00; with both set,
        // from the first day 0:00 to the last day 24:00; with an empty first day the label is left
        // as it is. Each day is reformatted as MM/dd by way of epoch milliseconds.
        if ((!currentSelectFirst.isEmpty())&&currentSelectLast.isEmpty())
            time1.setText(DateUtils.getTime(getShijiangchuo(currentSelectFirst),new SimpleDateFormat("MM/dd"))+" 0:00 -"+DateUtils.getTime(getShijiangchuo(currentSelectFirst),new SimpleDateFormat("MM/dd"))+" 24:00");
        else if (!currentSelectFirst.isEmpty()&&(!currentSelectLast.isEmpty()))
            time1.setText(DateUtils.getTime(getShijiangchuo(currentSelectFirst),new SimpleDateFormat("MM/dd"))+" 0:00 -"+DateUtils.getTime(getShijiangchuo(currentSelectLast),new SimpleDateFormat("MM/dd"))+" 24:00");
    }

    @OnClick(R.id.selectBtn)
    void time1Click(){
        Intent in=new Intent(context,SelectRiQiActivity.class);
        in.putExtra("canOneClick",true);
        startActivityForResult(in,666
        );
    }


    @OnClick(R.id.lin4)
    void lin4(){
        Intent in=new Intent(this,ChooseBaseActivity.class);
        in.putExtra("type_1_name","入库记录");
        in.putExtra("type_2_name","盘点记录");
        in.putExtra("titlename","类型");
        // The chooser is told which option is current: index 0 when tv7 shows the first label,
        // otherwise 1.
        if (tv7.getText().toString().equals("入库记录")){
            in.putExtra("type",0);
        }else{
            in.putExtra("type",1);
        }
        startActivityForResult(in,111);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A date pick replaces both ends of the range and reloads from page 0.
        if (requestCode==666&&resultCode==RESULT_OK){
            currentSelectFirst=data.getStringExtra("riqi1");
            currentSelectLast=data.getStringExtra("riqi2");
            onRefresh();
        }
        if (requestCode==111&&resultCode==RESULT_OK){
            // An "istype" of "0" or empty selects the first label and type "1"; any other value
            // selects the second label and type "8". Each branch reloads from page 0, so the list
            // matches the new type.
            if (data.getStringExtra("istype").equals("0")||data.getStringExtra("istype").equals("")){
                tv7.setText("入库记录");
                type="1";
                onRefresh();
            }else{
                tv7.setText("盘点记录");
                type="8";
                onRefresh();
            }
        }
    }

    @BindView(R.id.lin)
    LinearLayout lin;

    @BindView(R.id.tv7)
    TextView tv7; @OnClick(R.id.caiwuBtn)
    void caiwuBtn(){
        Intent inn = new Intent(context,ShuJuZhongXinRuKuBaoBiaoActivity.class);

        inn.putExtra("riqi1",currentSelectFirst);
        inn.putExtra("riqi2",currentSelectLast);
        inn.putExtra("selectIds",getIntent().getStringExtra("shopIds"));
        inn.putExtra("showShopName",getIntent().getStringExtra("showShopName"));

        startActivity(inn);

    }

    @OnClick(R.id.daochuBtn)
    void daochuBtn(){
        gotoDaoChu();
    }

    @BindView(R.id.lin4)
    LinearLayout lin4;
    @BindView(R.id.selectBtn)
    RelativeLayout selectBtn;

    public void gotoDaoChu(){

        Intent in=new Intent(this,ZhangDanMingXiActivity.class);

        // Export times are epoch seconds with the same bounds as the list request: midnight of the
        // first day through midnight of the last day plus 86399.
        in.putExtra("time1",""+getShijiangchuo(currentSelectFirst)/1000);
        in.putExtra("time2",""+((getShijiangchuo(currentSelectLast)/1000)+86399));
        in.putExtra("selectIds",getIntent().getStringExtra("shopIds"));


        // Type "1" maps to "erpruku"; any other value maps to "erppandian" (onActivityResult only
        // ever sets "8").
        if (type.equals("1")){
            in.putExtra("type","erpruku");
        }else{
            in.putExtra("type","erppandian");
        }

        in.putExtra("isErp",true);

        startActivity(in);
    }

    @Override
    public void onRefresh() {
        // Resetting page first makes AfterTask clear the adapter, so a refresh replaces the list
        // instead of appending to it.
        page=0 ;
        getNewData();
        new FirstAsync(this).execute();

    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the task starts, and doInTask reads page when it builds the
        // request, so these results are appended after the current items.
        page++;
        new FirstAsync(this).execute();

    }


    class FirstAsync extends BaseAsyncTask {

        public FirstAsync(Activity activity) {
            super(activity);
            dialogIsOpen=false;
        }

        @Override
        public String doInTask(String... params) {
            synchronized (this) {

                LinkedHashMap httpArgs = HttpsUtils.getNewHashMap();

                httpArgs.put("page", page + "");
                httpArgs.put("shopId", getIntent().getStringExtra("shopIds"));
                // startTime is the first day's local midnight divided down to seconds; endTime
                // adds 86399 to the last day's value, e.g. a day parsed to 1,700,000,000,000 ms
                // gives 1,700,000,000 and 1,700,086,399.
                httpArgs.put("startTime", (getShijiangchuo(currentSelectFirst)/1000) + "");
                // end of the last selected day, in seconds
                httpArgs.put("endTime", ((getShijiangchuo(currentSelectLast)/1000)+86399) + "");
                httpArgs.put("type", type);
                // The sign is computed from the map as filled so far and then added, so every
                // parameter must be put before this call to be part of the signed input.
                String sign=MD5Utils.getVerify(httpArgs);
                httpArgs.put("sign",sign);

                String result = HttpsUtils.postAsyn("?r=erp/itemlog", httpArgs,context);

                L.e(result);
                return result;
            }
        }

        @Override
        public void AfterTask(String result) {

            RuKuJiLuBean bean= JsonUtils.parseObject(context, result, RuKuJiLuBean.class);

            if (bean!=null) {
                // Page 0 replaces the list and later pages append; a null bean leaves both the
                // list and page unchanged.
                if (page==0){
                    adapter.clear();
                }

                adapter.addAll(bean.getData().getLogs());

            }

        }
    }


    /**
     * Parses a yyyy-MM-dd date to epoch milliseconds; 0 if it can't be parsed.
     */
    private   long getShijiangchuo(String datee) {
        long time=0l;
        try {
            // A fresh formatter on each call means the UI thread and the background task never
            // share one; parsing uses the default time zone, so the result is local midnight of
            // that day.
            DateFormat df =   new SimpleDateFormat("yyyy-MM-dd");
            Date date = null;
            date = df.parse(datee);
            Calendar cal=Calendar.getInstance();
            cal.setTime(date);

            time=cal.getTimeInMillis();
        } catch (Exception e) {
            L.e("出错出错出错出错");

        }
        return time;
    }




    private void setRecyclerView() {
        recyclerView = (EasyRecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setAdapterWithProgress(adapter = new ErpJiLuAdapter(this,this));
        recyclerView.setEmptyView( LayoutInflater.from(context).inflate(R.layout.easy_recycle_view_empty,null));
        // Pull-to-refresh calls onRefresh, and setMore registers this activity so the load-more
        // footer calls onLoadMore.
        recyclerView.setRefreshListener(this);
        adapter.setMore(R.layout.easy_recycle_view_more, this);
        adapter.setNoMore(R.layout.easy_recycle_view_nomore);
    }

}
