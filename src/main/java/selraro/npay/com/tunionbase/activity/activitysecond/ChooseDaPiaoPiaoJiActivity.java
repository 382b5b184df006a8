/*
 * Lets the user pick ticket printers (printer_type "1") from the shop's printer list, then sends
 * each chosen printer a combined list of goods ids. initView parses the caller's "goodsJson" extra
 * and starts SheBeiListAsync, whose AfterTask inflates one checkable row per printer. Tapping a
 * row adds the printer to, or removes it from, the parallel selection lists. Confirming starts one
 * TianjiaSheBeiAsync per selected index, and each one posts to merchant/printergoods. Each
 * response that parses increments finishCount, and check() ends the activity with RESULT_OK once
 * the count matches the number of selected printers.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.fenroren.selraro.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import selraro.npay.com.tunionbase.activity.bean.DeviceCaiPingListBean;
import selraro.npay.com.tunionbase.activity.bean.DevicesBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseBean;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;

public class ChooseDaPiaoPiaoJiActivity extends BaseActivity {

    /**
     * Each inflated printer row is kept here so clear() can reach every row's check mark.
     */
    List<View> list = new ArrayList<>();
    LayoutInflater layoutInflater = null;
    /**
     * These are the goods the caller passed in. They are sent to every selected printer, ahead of
     * that printer's own goods.
     */
    List<DeviceCaiPingListBean> deviceCaiPingListBeans1;
    /**
     * Each entry holds the goods already on one selected printer, parsed from getPrinter_goods().
     * An entry can be null, and goodsJson2strs checks for that.
     */
    List<List<DeviceCaiPingListBean>> deviceCaiPingListBeans2 = new ArrayList<>();
    @BindView(R.id.linlin)
    LinearLayout linlin;
    /**
     * printerIds, printerSns and deviceCaiPingListBeans2 grow and shrink together, so index i in
     * each refers to the same printer. TianjiaSheBeiAsync reads all three by that index.
     */
    ArrayList<String> printerIds = new ArrayList<>();
    ArrayList<String> printerSns = new ArrayList<>();
    /**
     * Counts posts whose response parsed. check() compares it with printerIds.size().
     */
    int finishCount = 0;


    @Override
    public int setLayout() {
        return R.layout.activity_choose_da_piao_piao;
    }

    @Override
    public void initView() {
        layoutInflater = LayoutInflater.from(this);
        titletext.setText("选择出票打票机");
        tv_left.setVisibility(View.VISIBLE);
        tv_right.setText("确定");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Testing printerSns alone is enough because the three lists change together.
               if(printerSns.isEmpty()){
                   T.showShort(context,"请选择");
               }else {
                   // The counter is reset before the posts start, so a second confirm counts its
                   // responses from zero.
                   finishCount=0;
                   for (int i = 0; i < printerIds.size(); i++) {
                       // The index travels as a string because task params are String[]. The task
                       // reads all three lists at that index when it runs in the background.
                       new TianjiaSheBeiAsync(ChooseDaPiaoPiaoJiActivity.this).execute(i+"");
                   }
               }
            }
        });

        // fastjson turns the caller's goodsJson extra into beans. Only getId() is used from them
        // later.
        deviceCaiPingListBeans1 = JSON.parseArray(getIntent().getStringExtra("goodsJson"), DeviceCaiPingListBean.class);

        new SheBeiListAsync(this).execute();

    }

    /**
     * Joins the ids of the caller's goods and then printer i's existing goods into one
     * comma-separated string. For example, caller ids 3 and 5 plus printer goods 7 give "3,5,7".
     * Duplicate ids are kept.
     */
    private String goodsJson2strs(int i) {
        List<DeviceCaiPingListBean> arr = new ArrayList<>();
        arr.addAll(deviceCaiPingListBeans1);
        if (deviceCaiPingListBeans2.get(i) != null) arr.addAll(deviceCaiPingListBeans2.get(i));
        StringBuilder sb = new StringBuilder();
        for (DeviceCaiPingListBean deviceCaiPingListBean : arr) {
            // An empty builder marks the first id, so the string has no leading comma.
            if (sb.toString().isEmpty()) {
                sb.append(deviceCaiPingListBean.getId());
            } else {
                sb.append("," + deviceCaiPingListBean.getId());
            }
        }

        return sb.toString();
    }

    /**
     * Runs after each counted response. With two printers, the first success leaves finishCount at
     * 1 of 2 and nothing happens; the second reaches 2 and finishes the activity.
     */
    private void check() {
        if (finishCount == printerIds.size()) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Only the row check marks are reset here; printerIds, printerSns and deviceCaiPingListBeans2
     * keep their entries.
     */
    private void clear() {
        for (View view : list) {
            ((CheckedTextView) view.findViewById(R.id.checktv)).setChecked(false);
        }
    }

    /**
     * The base-class hooks below are left empty; all setup happens in initView.
     */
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

    /**
     * Posts the goods list for one selected printer, chosen by the index in params[0].
     */
    class TianjiaSheBeiAsync extends BaseAsyncTask {

        public TianjiaSheBeiAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("printerSn", printerSns.get(Integer.parseInt(params[0])));
            httpArgs.put("printerId", printerIds.get(Integer.parseInt(params[0])));
            httpArgs.put("printerGoodsAdd", goodsJson2strs(Integer.parseInt(params[0])));
            // The sign is computed before it is put into the map, so it covers only the three
            // printer arguments.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=merchant/printergoods", httpArgs, ChooseDaPiaoPiaoJiActivity.this.getApplicationContext());
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e("--------------------------------------");
            L.e(result);
            // An empty result is skipped without counting, so finishCount cannot reach the total
            // and the activity stays open.
            if (!result.equals("")) {
                BaseBean bean = JsonUtils.parseObject(context, result, BaseBean.class);
                if (bean != null) {
                    // Only responses that JsonUtils could parse into a BaseBean are counted toward
                    // finishing.
                    finishCount++;
                    check();
                } else {
                    L.e("数据为空");
                }
            }
        }
    }

    /**
     * Fetches the printers for BaseApplication.shopID and builds one selectable row for each
     * ticket printer.
     */
    class SheBeiListAsync extends BaseAsyncTask {

        public SheBeiListAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("shopId", BaseApplication.shopID);
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=merchant/PrinterList", httpArgs, ChooseDaPiaoPiaoJiActivity.this.getApplicationContext());
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (!result.equals("")) {
                DevicesBean bean = JsonUtils.parseObject(context, result, DevicesBean.class);
                if (bean != null) {

                    // getData() is read without a null check, so a bean without data fails here.
                    if (bean.getData().getPrinter_info().size() > 0) {
                        for (final DevicesBean.DataBean.PrinterInfoBean a : bean.getData().getPrinter_info()) {
                            // Rows are built only for printer_type "1"; printers of any other type
                            // are left out of the list.
                            if (a.getPrinter_type().equals("1")) {
                                // The row is inflated with no parent, and linlin.addView()
                                // attaches it at the end of this block.
                                final View vi = layoutInflater.inflate(R.layout.activity_choose_da_piao_piao_item, null);

                                list.add(vi);
                                // A printer with an empty tag is shown under a placeholder name,
                                // with its serial number on the second line.
                                if (a.getTag().isEmpty()) {
                                    ((TextView) vi.findViewById(R.id.tv1)).setText("未命名");
                                } else {
                                    ((TextView) vi.findViewById(R.id.tv1)).setText(a.getTag());
                                }
                                ((TextView) vi.findViewById(R.id.tv2)).setText("编号:" + a.getPrinter_sn());
                                vi.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The row's current check state decides the action.
                                        // Unchecking removes the printer's id and sn by value,
                                        // re-parses its goods, and removes the first equal list;
                                        // checking appends all three to the end of their lists.
                                        if (((CheckedTextView) vi.findViewById(R.id.checktv)).isChecked()) {
                                            printerIds.remove(a.getPrinterId());
                                            printerSns.remove(a.getPrinter_sn());
                                            List<DeviceCaiPingListBean> deviceCaiPingListBeansItem=JSON.parseArray(a.getPrinter_goods(),DeviceCaiPingListBean.class);
                                            deviceCaiPingListBeans2.remove(deviceCaiPingListBeansItem);
                                            ((CheckedTextView) vi.findViewById(R.id.checktv)).setChecked(false);
                                        }else {
                                            printerIds.add(a.getPrinterId());
                                            printerSns.add(a.getPrinter_sn());
                                            List<DeviceCaiPingListBean> deviceCaiPingListBeansItem=JSON.parseArray(a.getPrinter_goods(),DeviceCaiPingListBean.class);
                                            deviceCaiPingListBeans2.add(deviceCaiPingListBeansItem);
                                            ((CheckedTextView) vi.findViewById(R.id.checktv)).setChecked(true);
                                        }

                                    }
                                });
                                linlin.addView(vi);
                            }

                        }

                    }


                } else {
                    L.e("数据为空");
                }
            }

        }
    }
}
