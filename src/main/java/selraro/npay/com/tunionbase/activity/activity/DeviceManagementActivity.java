/*
 * Shows the current shop's printers as a list of cards and lets the user add, edit, replace or
 * delete them. Each call to refreshAlways starts SheBeiListAsync, which posts the shop id with an
 * MD5 sign to PrinterList and parses the reply into bean and fenleiList. It then either shows the
 * empty layout lin3 or clears lin and builds one card per printer through addItemView. Each card's
 * buttons open AddDeviceAvtivity with a type extra ("1" edit, "3" replace; the title bar's add
 * button uses "0") plus the whole bean and fenleiList. The delete button runs DeleAsync, which
 * reloads the list when its reply parses.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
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

public class DeviceManagementActivity extends BaseActivity {


    @BindView(R.id.lin)
    LinearLayout lin;
    @BindView(R.id.lin3)
    LinearLayout lin3;
    @BindView(R.id.sc)
    ScrollView sc;
    /**
     * Last parsed PrinterList reply. It is null before the first reply is parsed, and every button
     * passes it whole to AddDeviceAvtivity.
     */
    DevicesBean bean;
    LayoutInflater layoutInflater;
    /**
     * Copy of the reply's classify_ids list. getfenleiStr reads it to turn id strings into names,
     * and it is sent to AddDeviceAvtivity as the full set of choices.
     */
    ArrayList<DevicesBean.DataBean.ClassifyIdsBean> fenleiList;

    @Override
    public int setLayout() {
        return R.layout.activity_device_management;
    }

    @Override
    public void initView() {
        titletext.setText("打票机管理");
        tv_left.setVisibility(View.VISIBLE);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("添加");
        // The add button sends type "0" with an empty printer_goods. bean and fenleiList are
        // whatever the last list load left in them, so they are null if no load has finished yet.
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(context, AddDeviceAvtivity.class);
                in.putExtra("type", "0");
                in.putExtra("bean", bean);
                in.putExtra("fenleiList", fenleiList);//全部分类
                in.putExtra("printer_goods", "");
                startActivity(in);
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
        //设备列表
        new SheBeiListAsync(DeviceManagementActivity.this).execute();
    }

    /**
     * Inflates one printer card, fills its text from the raw string fields, wires its delete, edit
     * and replace buttons, and appends it to lin. tag, printer_type, fendan, fenlei and quYulist
     * must be non-null because they are compared, split or iterated directly; printer_goods may be
     * null or empty.
     */
    private void addItemView(String bianhao, String key, String cishu, String
            fendan, String fenlei, String printer_type, String printer_goods, String tag,
                             List<DevicesBean.DataBean.PrinterInfoBean.RegionsBean> quYulist, String printerId) {
        layoutInflater = LayoutInflater.from(this);
        View vi = layoutInflater.inflate(R.layout.activity_device_management_item, null);
        TextView bianhao_tv = (TextView) vi.findViewById(R.id.bianhao_tv);
        TextView dele = (TextView) vi.findViewById(R.id.dele_btn);
        TextView edit_btn = (TextView) vi.findViewById(R.id.edit_btn);
        TextView cishuu = (TextView) vi.findViewById(R.id.cishu);
        TextView fendan_tv = (TextView) vi.findViewById(R.id.fendan_tv);
        TextView fenlei_tv = (TextView) vi.findViewById(R.id.fenlei_tv);
        TextView tv1 = (TextView) vi.findViewById(R.id.tv1);
        // This lin3 is the card's own row and, inside this method, hides the activity's
        // empty-state lin3 field.
        LinearLayout lin3 = (LinearLayout) vi.findViewById(R.id.lin3);
        LinearLayout lin4 = (LinearLayout) vi.findViewById(R.id.lin4);
        TextView tv0 = (TextView) vi.findViewById(R.id.tv0);
        TextView tihuan_btn = (TextView) vi.findViewById(R.id.tihuan_btn);

        if (tag.isEmpty()) {
            tv0.setText("未命名");
        } else {
            tv0.setText(tag);
        }
        // Type "1" keeps rows lin3 and lin4 visible. "2" and every other value hide both rows and
        // differ only in the label.
        if (printer_type.equals("1")) {
            tv1.setText("设备类型: 点单打票机");
        } else if (printer_type.equals("2")) {
            tv1.setText("设备类型: 收银打票机");
            lin3.setVisibility(View.GONE);
            lin4.setVisibility(View.GONE);
        } else {
            tv1.setText("设备类型: 排号打票机");
            lin3.setVisibility(View.GONE);
            lin4.setVisibility(View.GONE);
        }
        cishuu.setText("订单打印次数: " + cishu);
        bianhao_tv.setText("设备编号: " + bianhao);
        // Any fendan value other than "1" or "0" falls through to the third label.
        if (fendan.equals("1")) {
            fendan_tv.setText("小票分单打印:不分单");
        } else if (fendan.equals("0")) {
            fendan_tv.setText("小票分单打印:既分商品也分数量");
        } else {
            fendan_tv.setText("小票分单打印:只分商品");
        }
        // The line is first set from the fenlei ids and is replaced below only when printer_goods
        // yields at least one name.
        String fenlei_str = getfenleiStr(fenlei);
        fenlei_tv.setText("只打印分类:" + fenlei_str);
        // printer_goods is a JSON array parsed with fastjson, and the item names are joined with
        // "|". For example, two items named A and B give A|B.
        if (printer_goods != null && !"".equals(printer_goods)) {
            List<DeviceCaiPingListBean> deviceCaiPingListBeans = JSON.parseArray(printer_goods, DeviceCaiPingListBean.class);
            StringBuilder builder = new StringBuilder();
            for (DeviceCaiPingListBean deviceCaiPingListBean : deviceCaiPingListBeans) {
                // An empty builder marks the first name, so no leading separator is written.
                if (builder.toString().isEmpty()) {
                    builder.append(deviceCaiPingListBean.getName());
                } else {
                    builder.append("|" + deviceCaiPingListBean.getName());
                }
            }
            if (!builder.toString().isEmpty()) {
                fenlei_tv.setText("小票打印菜品:" + builder.toString());
            }
        }
        // Region ids and names are collected at matching indexes for the edit and replace screens.
        ArrayList<String> selectIds = new ArrayList<>();
        ArrayList<String> selectNames = new ArrayList<>();
        for (DevicesBean.DataBean.PrinterInfoBean.RegionsBean regionsBean : quYulist) {
            selectIds.add(regionsBean.getRegion_id());
            selectNames.add(regionsBean.getRegion_name());
        }
        // Deleting needs confirmation. Only the positive button starts DeleAsync, passing sn, key
        // and printer id in the order doInTask reads them as params[0], [1] and [2].
        dele.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MaterialDialog.Builder(context)
                        .content("请确认删除")
                        .positiveText("删除").positiveColor(getResources().getColor(R.color.tab_yellow))
                        .negativeText("取消").negativeColor(getResources().getColor(R.color.ziti_2))
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                new DeleAsync(DeviceManagementActivity.this).execute(bianhao, key, printerId);
                            }
                        })
                        .show();
            }
        });
        // The edit and replace buttons send identical extras, so the type value ("1" or "3") is
        // the only difference between them.
        edit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(context, AddDeviceAvtivity.class);
                in.putExtra("type", "1");
                in.putExtra("bean", bean);
                in.putExtra("fenleiList", fenleiList);//全部分类
                in.putExtra("printer_goods", printer_goods);
                in.putExtra("bianhao", bianhao);
                in.putExtra("cishu", cishu);
                in.putExtra("fendan", fendan);
                in.putExtra("fenlei", fenlei);
                in.putExtra("printer_type", printer_type);
                in.putExtra("key", key);
                in.putExtra("tag", tag);
                in.putStringArrayListExtra("selectIds", selectIds);
                in.putStringArrayListExtra("selectNames", selectNames);
                in.putExtra("printerId", printerId);
                startActivity(in);
            }
        });

        tihuan_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(context, AddDeviceAvtivity.class);
                in.putExtra("type", "3");
                in.putExtra("bean", bean);
                in.putExtra("fenleiList", fenleiList);//全部分类
                in.putExtra("printer_goods", printer_goods);
                in.putExtra("bianhao", bianhao);
                in.putExtra("cishu", cishu);
                in.putExtra("fendan", fendan);
                in.putExtra("fenlei", fenlei);
                in.putExtra("printer_type", printer_type);
                in.putExtra("key", key);
                in.putExtra("tag", tag);
                in.putStringArrayListExtra("selectIds", selectIds);
                in.putStringArrayListExtra("selectNames", selectNames);
                in.putExtra("printerId", printerId);
                startActivity(in);
            }
        });
        // A spacer of dimen_24_dip height is added before every card, including the first.
        View vii = new View(context);
        vii.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(R.dimen.dimen_24_dip)));
        lin.addView(vii);
        lin.addView(vi);
    }

    @Override
    public void requestAlways() {

    }

    //设备列表
    class SheBeiListAsync extends BaseAsyncTask {
        public SheBeiListAsync(Activity activity) {

            super(activity);
        }

        @Override
        public String doInTask(String... params) {
            String result;
            // The sign is computed over the map before "sign" itself is put, so it covers only
            // shopId and whatever getNewHashMap pre-filled.
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("shopId", BaseApplication.shopID);
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            result = HttpsUtils.postAsyn("?r=merchant/PrinterList", httpArgs, getApplicationContext());
            return result;
        }

        @Override
        public void AfterTask(String s) {
            L.e(s);
            // An empty reply is ignored, which leaves the previous cards on screen.
            if (!s.equals("")) {
                bean = JsonUtils.parseObject(context,s, DevicesBean.class);
                if (bean != null) {
                    ArrayList<DevicesBean.DataBean.ClassifyIdsBean> arr = new ArrayList<>();
                    // fenleiList is rebuilt before any card is added because getfenleiStr reads it
                    // while addItemView runs.
                    arr.addAll(bean.getData().getClassify_ids());
                    fenleiList = arr;
                    // An empty printer_info swaps the scroll area for the empty layout lin3.
                    // Otherwise the old cards are removed and one card is added per printer.
                    if (bean.getData().getPrinter_info().size() == 0) {
                        //printer_info为空
                        sc.setVisibility(View.GONE);
                        lin3.setVisibility(View.VISIBLE);
                    } else {
                        sc.setVisibility(View.VISIBLE);
                        lin3.setVisibility(View.GONE);
                        lin.removeAllViews();
                        if (bean.getData().getPrinter_info().size() > 0) {
                            for (DevicesBean.DataBean.PrinterInfoBean printerInfo : bean.getData().getPrinter_info()) {
                                addItemView(printerInfo.getPrinter_sn(), printerInfo.getPrinter_key(), printerInfo.getPrinter_times(),
                                        printerInfo.getPrinter_all(), printerInfo.getPrinter_class(), printerInfo.getPrinter_type(),
                                        printerInfo.getPrinter_goods(), printerInfo.getTag(), printerInfo.getRegions(), printerInfo.getPrinterId());
                            }
                        }
                    }
                } else {
                    L.e("数据为空");
                }
            }
        }

        @Override
        public void thereIsNodata() throws Exception {
            super.thereIsNodata();
            //无数据时显示空页面
            sc.setVisibility(View.GONE);
            lin3.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Turns a comma-separated id string into names joined by "|", in fenleiList order rather than
     * the order of the ids. For example, "5,2" with fenleiList ids 2 then 5 gives name2|name5. Ids
     * not in fenleiList are skipped, an id listed twice is named twice, and an empty input gives
     * the all-classes label.
     */
    private String getfenleiStr(String fenlei) {
        String fenlei_str = "";
        if (fenlei.equals("")) {
            fenlei_str = "全部分类";
        } else {
            String[] strs = fenlei.split(",");
            for (DevicesBean.DataBean.ClassifyIdsBean f : fenleiList) {
                for (String s : strs) {
                    if (f.getClassify_id().equals(s)) {
                        if (fenlei_str.equals("")) {
                            fenlei_str = f.getName();
                        } else {
                            fenlei_str = fenlei_str + "|" + f.getName();
                        }
                    }
                }
            }
        }
        return fenlei_str;
    }


    /**
     * Posts PrinterCancle with sn, key and printer id from params[0..2]. On any parsed reply it
     * shows a short toast and starts a fresh SheBeiListAsync so the removed card disappears.
     */
    class DeleAsync extends BaseAsyncTask {

        public DeleAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String... params) {
            String result;
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("shopId", BaseApplication.shopID);
            httpArgs.put("printer_sn", params[0]);
            httpArgs.put("key", params[1]);
            httpArgs.put("printer_id", params[2]);
            // As in the list request, the sign is taken before "sign" is added to the map.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);

            result = HttpsUtils.postAsyn("?r=merchant/PrinterCancle", httpArgs, getApplicationContext());
            return result;
        }

        @Override
        public void AfterTask(String s) {
            L.e(s);
            if (!s.equals("")) {
                // This local bean hides the activity's field. Only whether the parse returned
                // non-null decides the outcome.
                BaseBean bean = JsonUtils.parseObject(context,s, BaseBean.class);
                if (bean != null) {
                    T.showShort(getApplicationContext(), "解绑成功");
                    new SheBeiListAsync(DeviceManagementActivity.this).execute();
                } else {
                    L.e("数据为空");
                }
            }
        }
    }
}
