/*
 * Shows one group of cards that share a point_key, lets the user unbind a card or bind a new one
 * by scanning a code, and reloads the group from the server after each change. The group arrives
 * as a DianDanMaBean intent extra, and flush redraws lin from the bean field with a separator plus
 * a row for each card. Binding runs as a chain: the camera permission callback starts the ZXing
 * scanner, onActivityResult hands the scanned text to YanzhengAsync, that task starts
 * TianjiaShouyinmaAsync, and on code 2000 that one starts HuoquShouyinmaAsync. HuoquShouyinmaAsync
 * is also started by JieBangAsync; it refetches the full list, regroups it with bean2Bean, swaps
 * in the matching group and calls flush.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.fenroren.selraro.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import selraro.npay.com.tunionbase.activity.bean.CashManagementBean;
import selraro.npay.com.tunionbase.activity.bean.CashManagementOneBean;
import selraro.npay.com.tunionbase.activity.bean.DianDanMaBean;
import selraro.npay.com.tunionbase.activity.bean.NoDataBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;

import zxing.surpoot.android.CaptureActivity;

public class DianDanMaXiangQingActivity extends BaseActivity {

    /**
     * Request code passed with the camera permission request; doSomeThings starts the scanner only
     * when handed this value.
     */
    public static final int CASH_PERMISSION_CODE = 333;
    public static final int CASH_REQUERT_CODE = 123;

    /**
     * Role value that HuoquShouyinmaAsync keeps when filtering the fetched rows; rows with any
     * other role are dropped before grouping.
     */
    String type = "1";

    //点单码名字
    @BindView(R.id.diandanma_name)
    TextView diandanma_name;

    /**
     * Set in initView before flush runs, since addView inflates every row through it.
     */
    LayoutInflater layoutInflater;

    @BindView(R.id.lin)
    LinearLayout lin;

    //添加绑定
    @BindView(R.id.tianjia_btn)
     TextView tianjia_btn;

    /**
     * Group currently shown. It is replaced by the matching regrouped bean after each reload, and
     * its point_key identifies the group both for the add request and for that match.
     */
    DianDanMaBean bean;
    @Override
    public int setLayout() {
        return R.layout.activity_diandanmaxiangqing;
    }

    @Override
    public void initView() {
        titletext.setText("详情");
        tv_left.setVisibility(View.VISIBLE);

        layoutInflater = LayoutInflater.from(context);

        // The button only asks for the camera permission; scanning starts from doSomeThings once
        // it is called with CASH_PERMISSION_CODE.
        tianjia_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPermissionAndDoSomeThingsIfAgree(CASH_PERMISSION_CODE, Manifest.permission.CAMERA);
            }
        });

        // A missing extra leaves bean null so flush throws into the catch below; an extra of
        // another type fails this cast before the try.
        bean = (DianDanMaBean) getIntent().getSerializableExtra("bean");
        // Any exception from the first draw is caught and its stack trace handed to L.e, so the
        // screen stays open with whatever rows were added before the failure.
        try {
            flush();
        }catch (Exception e){

            L.e(Log.getStackTraceString(e));
        }
    }

    /**
     * Appends two children to lin for one card: a separator view, then the item row. bianhao is
     * shown as the number text and id is the value sent when unbinding; flush passes the card's
     * card_code and point_id.
     */
    private void addView(final DianDanMaBean.DataBean bean,String bianhao,final String id){


        
        
        // Inflated with a null parent, so layout params from the XML root are not applied before
        // addView.
        View vi = layoutInflater.inflate(R.layout.line_huise,null);
        lin.addView(vi);

        vi = layoutInflater.inflate(R.layout.activity_diandanma_item,null);
        //编号
        TextView bianhao_tv = (TextView) vi.findViewById(R.id.bianhao_tv);
        //解绑按钮
        TextView jiebang_btn = (TextView) vi.findViewById(R.id.jiebang_btn);

        jiebang_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog cannot be cancelled by tapping outside; only the positive button
                // starts JieBangAsync, with this row's id as its single parameter.
                String s = "确定解绑此点单码？";
                new MaterialDialog.Builder(DianDanMaXiangQingActivity.this)
                        .content(s)
                        .cancelable(false)
                        .negativeText("取消")
                        .positiveColor(getResources().getColor(R.color.tab_yellow))
                        .positiveText("确定")
                        .negativeColor(getResources().getColor(R.color.ziti_2))
                        .onPositive(new MaterialDialog.SingleButtonCallback() {

                            @Override
                            public void onClick(@NonNull MaterialDialog dialog,
                                                @NonNull DialogAction which) {

                                new JieBangAsync(DianDanMaXiangQingActivity.this).execute(id);
                            }
                        })
                        .show();
            }
        });


        //点击事件
        vi.setOnClickListener(new View.OnClickListener() {
            // Tapping the row opens ErWeiMaActivity with the card's url, card_code and point_name,
            // and its role under the key type.
            @Override
            public void onClick(View v) {
                Intent in = new Intent(context, ErWeiMaActivity.class);
                in.putExtra("url", bean.getCard_url());
                in.putExtra("card_code", bean.getCard_code());
                in.putExtra("point_name", bean.getPoint_name());
                in.putExtra("type", bean.getRole());
                context.startActivity(in);
            }
        });


        bianhao_tv.setText("编号: "+bianhao);
        //父布局
        lin.addView(vi);

    }


    @Override
    public void setClick() {

    }

    //刷新页面
    private void flush() {

        // Clearing first stops repeated calls after a reload from stacking old rows under the new
        // ones.
        lin.removeAllViews();
        diandanma_name.setText(bean.getPoint_name());


        // finish only asks for the activity to close; the method carries on, and the loop below
        // adds nothing for an empty list.
        if (bean.getData().size() == 0)
            finish();

        for (DianDanMaBean.DataBean b : bean.getData()) {

            addView(b, b.getCard_code(),b.getPoint_id());
        }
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
    public void doSomeThings(int requestCode) {
        // Base handling runs first; only CASH_PERMISSION_CODE additionally starts the scanner.
        super.doSomeThings(requestCode);

        //相机权限
        if (requestCode == CASH_PERMISSION_CODE) {

            startCapActivity();
        }
    }

    private void startCapActivity() {
        // Opens the ZXing scan screen through CaptureActivity for all barcode formats, camera 0,
        // no beep, no saved image and unlocked orientation; the result comes back through
        // onActivityResult.
        new IntentIntegrator(this).setCaptureActivity(CaptureActivity.class).setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES).setPrompt("请对准二维码").setCameraId(0).setBeepEnabled(false).setBarcodeImageEnabled(false).setOrientationLocked(false).initiateScan();
        // The add button is disabled for 2000 ms so quick repeated taps do not open several
        // scanners. The timer then cancels itself and re-enables the button through runOnUiThread,
        // because TimerTask.run executes on the Timer's own thread.
        tianjia_btn.setClickable(false);
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tianjia_btn.setClickable(true);
                    }
                });
            }
        }, 2000);

    }

    //相机返回
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        try {
            // parseActivityResult returns null for request codes that are not the scanner's, and a
            // cancelled scan gives null contents; both cases do nothing.
            IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            if (result != null) {
                if (result.getContents() != null) {
                    String erweima = result.getContents();
                    // The raw scanned text goes to YanzhengAsync, which later passes it on
                    // unchanged as strUrl for the add request.
                    new YanzhengAsync(this,erweima).execute();
                }
            }
        }catch (Exception e){
            L.e(Log.getStackTraceString(e));
        }
    }

    //按point_key分组转换数据
    private List<DianDanMaBean> bean2Bean(List<CashManagementBean.DataBean> list){

        // Builds one DianDanMaBean per distinct point_key in first-seen order. Example: rows keyed
        // A, B, A give groups [A, B], with A holding rows 1 and 3 and B holding row 2.
        List<DianDanMaBean> dianDanMaBeanList = new ArrayList<>();
        LinkedHashMap<String,String> linkedHashMap = new LinkedHashMap<>();

        for (CashManagementBean.DataBean bb :list){

            // The LinkedHashMap removes duplicate keys while keeping insertion order; each row
            // needs a non-null point_key, since equals is later called on it.
            linkedHashMap.put(bb.getPoint_key(),bb.getPoint_key());
        }

        Iterator<Map.Entry<String, String>> iter = linkedHashMap.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = iter.next();
            DianDanMaBean dianDanMaBean = new DianDanMaBean();
            dianDanMaBean.setData(new ArrayList<DianDanMaBean.DataBean>());
            dianDanMaBean.setPoint_key(entry.getValue().toString());
            dianDanMaBeanList.add(dianDanMaBean);
        }


        // Each group scans the whole list again, so the work grows with groups times rows; every
        // matching row becomes one card copying code, id, url, point_id, point_name and role.
        for (DianDanMaBean bean:dianDanMaBeanList){

            for (CashManagementBean.DataBean bb :list){

                if (bb.getPoint_key().equals(bean.getPoint_key())){

                    DianDanMaBean.DataBean card = new DianDanMaBean.DataBean();
                    card.setCard_code(bb.getCard_code());
                    card.setCard_id(bb.getCard_id());
                    card.setCard_url(bb.getCard_url());
                    card.setPoint_id(bb.getPoint_id());
                    card.setPoint_name(bb.getPoint_name());
                    card.setRole(bb.getRole());

                    bean.getData().add(card);

                    // Group-level fields come from the first matching row, and again from later
                    // ones while point_name is still null.
                    if (bean.getPoint_name() == null) {
                        bean.setPay_order(bb.getPay_order());
                        bean.setPoint_mobile(bb.getPoint_mobile());
                        bean.setPoint_name(bb.getPoint_name());
                        bean.setRole(bb.getRole());
                        bean.setPoint_id(bb.getPoint_id());

                    }
                }
            }
        }

        return dianDanMaBeanList;
    }


    /**
     * Refetches the full list for BaseApplication.shopID and rebuilds the current group from it.
     */
    class HuoquShouyinmaAsync extends BaseAsyncTask{

        public HuoquShouyinmaAsync(Activity activity) {
            super(activity);

            // dialogIsOpen is set false here, while the other tasks keep the base class value.
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {

            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("shopId", BaseApplication.shopID);
            //拼接参数
            String sign = MD5Utils.getVerify(httpArgs);
            L.e(sign);
            // sign was computed from the map before this put, so every other argument must be
            // added before getVerify is called.
            httpArgs.put("sign", sign);

            String result = HttpsUtils.postAsyn("?r=merchant/PointList", httpArgs, getApplicationContext());

            return result;
        }

        @Override
        public void AfterTask(String result) {

            L.e("--------------------------------------");
            L.e(result);
            // An empty response is ignored, leaving the screen as it was.
            if (!result.equals("")) {

                CashManagementBean cashManagementBean = JsonUtils.parseObject(context, result, CashManagementBean.class);

                if (cashManagementBean != null) {

//                    按类型筛选出的List
                    List<CashManagementBean.DataBean> dataBeanList = new ArrayList<>();
                    int count = 0;
                    for (CashManagementBean.DataBean db : cashManagementBean.getData()) {
                        // Only rows whose role equals type are kept. Example: with type "1", rows
                        // with roles "1", "2", "1" leave the first and third.
                        if (db.getRole().equals(type)){
                            dataBeanList.add(db);
                            count ++;
                        }
                    }

                    Boolean finsh = true;
//                    按point_key分组
                    List<DianDanMaBean> blist = bean2Bean(dataBeanList);
                    for (DianDanMaBean b :blist){
                        L.e(b.getPoint_key());
                        // The group whose point_key matches the one on screen replaces bean; finsh
                        // stays true only when no group matches.
                        if (b.getPoint_key().equals(bean.getPoint_key())){
                            bean = b;
                            finsh = false;
                        }
                    }

                    // When the shown group is absent from the new list the activity is asked to
                    // finish, and flush still runs in the same call.
                    if (finsh ) finish();

                    flush();

                } else {

                    L.e("数据为空");
                }
            }
        }
    }


    /**
     * 添加点单码 -- 异步
     */
    class TianjiaShouyinmaAsync extends BaseAsyncTask{

        public TianjiaShouyinmaAsync(Activity activity) {
            super(activity);
        }

        /**
         * Expects the scanned text as params[0]. bean here is the activity's field, and its
         * point_key is sent as pointId, with BaseApplication.userID as bossId.
         */
        @Override
        public String doInTask(String[] params) {

            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
//            strUrl:条形码地址
            httpArgs.put("strUrl", params[0]);
            //bossId:老板ID
            httpArgs.put("bossId", BaseApplication.userID);
            //pointId:点单码key
            httpArgs.put("pointId", bean.getPoint_key());
            //拼接参数
            String sign = MD5Utils.getVerify(httpArgs);
            L.e(sign);
            httpArgs.put("sign", sign);

            String result = HttpsUtils.postAsyn("?r=red/PointSecondary", httpArgs, getApplicationContext());

            return result;
        }

        @Override
        public void AfterTask(String result) {

            L.e("--------------------------------------");
            L.e(result);
            if (!result.equals("")) {

                // This local bean shadows the activity's bean field for the rest of AfterTask.
                CashManagementOneBean bean = JsonUtils.parseObject(context, result, CashManagementOneBean.class);

                // Only code 2000 shows the message and starts the reload; any other code ends here
                // with no feedback.
                if (bean != null) {
//2000添加成功

                    if (bean.getCode() == 2000){
                        T.showShort(context, "添加成功");
                        new HuoquShouyinmaAsync(DianDanMaXiangQingActivity.this).execute();
                    }

                } else {

                    L.e("数据为空");
                }
            }
        }
    }

    /**
     * 验证扫描的码 -- 异步
     */
    class YanzhengAsync extends BaseAsyncTask{
        /**
         * Scanned text, taken through the constructor because this task is executed with no
         * parameters.
         */
        String strUrl;
        public YanzhengAsync(Activity activity,String strUrl) {
            super(activity);

            this.strUrl = strUrl;
        }

        @Override
        public String doInTask(String[] params) {

            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
//            strUrl:条形码地址
            httpArgs.put("strUrl", strUrl);
            //拼接参数
            String sign = MD5Utils.getVerify(httpArgs);
            L.e(sign);
            httpArgs.put("sign", sign);

            String result = HttpsUtils.postAsyn("?r=merchant/ShortCodeVerify", httpArgs, getApplicationContext());

            return result;
        }

        @Override
        public void AfterTask(String result) {

            L.e("--------------------------------------");
            L.e(result);
            if (!result.equals("")) {

                NoDataBean noDataBean = JsonUtils.parseObject(context, result, NoDataBean.class);

                if (noDataBean != null) {

                    // Any response that parses moves on to the add step; its content is not
                    // checked here.
                    new TianjiaShouyinmaAsync(DianDanMaXiangQingActivity.this).execute(strUrl);
                } else {

                    L.e("数据为空");
                }
            }
        }
    }


    /**
     * 解绑点单码 -- 异步
     */
    class JieBangAsync extends BaseAsyncTask{

        public JieBangAsync(Activity activity) {
            super(activity);
        }

        /**
         * params[0] is the row's id passed from the unbind dialog.
         */
        @Override
        public String doInTask(String[] params) {

            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
//            pointId:点单码ID
            httpArgs.put("pointId", params[0]);
            //拼接参数
            String sign = MD5Utils.getVerify(httpArgs);
            L.e(sign);
            httpArgs.put("sign", sign);

            String result = HttpsUtils.postAsyn("?r=merchant/pointDel", httpArgs, context);

            return result;
        }

        @Override
        public void AfterTask(String result) {

            L.e("--------------------------------------");
            L.e(result);
            if (!result.equals("")) {

                // This local bean shadows the activity field. Any parsed response is treated as
                // success and starts a reload, which redraws the screen or closes it.
                NoDataBean bean = JsonUtils.parseObject(context, result, NoDataBean.class);

                if (bean != null) {

                    T.showShort(context, "解绑成功");

                    new HuoquShouyinmaAsync(DianDanMaXiangQingActivity.this).execute();

                } else {

                    L.e("数据为空");
                }
            }
        }
    }
}
