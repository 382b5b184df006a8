/*
 * Lets the user pick one table for a booking. On start it posts the shop and booking date to the
 * order-number list endpoint, keeps the tables whose role is "1", sorts them into four capacity
 * groups and shows a checkable row for each grouped table with its booked times. The group
 * matching the party-size extra comes first and the other groups follow in wrap-around order.
 * Confirming runs sure, then suresure, then sureYuYue, and each step may stop at a yes/no dialog.
 * The end result is either a status-change request to the server or the chosen table handed back
 * to the caller, with ctt, list and the capacity lists as the state these steps share.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nex3z.flowlayout.FlowLayout;
import com.fenroren.selraro.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import selraro.npay.com.tunionbase.activity.bean.YuYueZhuoTaiListBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseBean;
import selraro.npay.com.tunionbase.mybaseapp.utils.DateUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;

public class YuYueChooseZhuoTaiActivity extends BaseActivity {

    @BindView(R.id.linlin)
    LinearLayout linlin;
    @BindView(R.id.sure_btn)
    TextView sureBtn;
    /**
     * Every row's check view, in display order; the click handler in addItem unchecks all of them
     * before checking one, so taps leave at most one checked.
     */
    ArrayList<CheckedTextView> checkedTextViewArrayList = new ArrayList<>();
    /**
     * The row chosen in sure(); suresure and sureYuYue read its tag (the point key) and its text,
     * so they must only run after sure() has set it.
     */
    CheckedTextView ctt = null;
    LayoutInflater layoutInflater;
    @OnClick(R.id.sure_btn)
    void sure() {
        // Reset first so a choice from an earlier tap is not reused; the loop keeps the last
        // checked view it finds.
        ctt = null;
        Boolean haveChekced = false;
        for (CheckedTextView ct : checkedTextViewArrayList) {
            if (ct.isChecked()) {
                ctt = ct;
                haveChekced = true;
            }
        }
        if (haveChekced) {
            // Party size from the caller's intent extra; it must be a decimal integer string,
            // otherwise parseInt throws.
            Integer point_peoplenum = Integer.parseInt(getIntent().getStringExtra("point_peoplenum"));
            // Capacity code of the chosen table, found by matching the row tag against each
            // point_key; it stays "0" if no table matches.
            String number = "0";
            for (YuYueZhuoTaiListBean.DataBean.PointsBean bb : list) {
                if (bb.getPoint_key().equals(ctt.getTag().toString())) {
                    number = bb.getNumber_type();
                }
            }

            // Each party-size range expects one code: 0-2 → "1", 3-4 → "2", 5-8 → "3", above 8 →
            // "4". A mismatch asks for confirmation first, e.g. 4 people on a table with code "3"
            // opens the dialog showing 5-8人. Negative sizes skip the check.
            if (point_peoplenum >= 0 && point_peoplenum <= 2) {
                if (number.equals("1")) {
                    suresure();
                } else {
                    sureDialog(number);
                }
            } else if (point_peoplenum >= 3 && point_peoplenum <= 4) {
                if (number.equals("2")) {
                    suresure();
                } else {
                    sureDialog(number);
                }
            } else if (point_peoplenum >= 5 && point_peoplenum <= 8) {
                if (number.equals("3")) {
                    suresure();
                } else {
                    sureDialog(number);
                }
            } else if (point_peoplenum > 8) {
                if (number.equals("4")) {
                    suresure();
                } else {
                    sureDialog(number);
                }
            } else {
                suresure();
            }
        } else {
            // With no row checked, a short toast asks the user to choose a table and nothing else
            // happens.
            T.showShort(context, "请选择桌台");
        }
    }

    private void sureDialog(String number) {

        // Maps the capacity code to the same label addItem shows; any other code, such as the "0"
        // default, leaves the label empty.
        String str = "";
        if ((number.equals("1")))
            str = "1-2人";
        if ((number.equals("2")))
            str = "3-4人";
        if ((number.equals("3")))
            str = "5-8人";
        if ((number.equals("4")))
            str = "8人以上";

        // The dialog cannot be cancelled, so the user must answer; only the positive button goes
        // on to suresure.
        new MaterialDialog.Builder(this)
                .content("你选择的是" + str + "位,确定预约?")
                .cancelable(false)
                .negativeText("取消")
                .positiveColor(getResources().getColor(R.color.tab_yellow))
                .positiveText("确定")
                .negativeColor(getResources().getColor(R.color.ziti_2))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        suresure();
                    }
                })
                .show();
    }

    /**
     * Loads the tables for the shop and booking date and builds the rows once the response
     * arrives.
     */
    class ListAsync extends BaseAsyncTask {

        public ListAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("shopId", getIntent().getStringExtra("shopId"));
            // The time extra is reformatted as yyyyMMdd, so only the day is sent.
            httpArgs.put("date", DateUtils.getDate(getIntent().getStringExtra("time"), "yyyyMMdd"));
            // The signature is computed over the arguments gathered so far and added afterwards,
            // so sign itself is not signed; any argument put after this line would fall outside
            // the signature.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=takeNumbers/orderNumberList", httpArgs, context);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            // An empty response is ignored, so no rows are built.
            if (!result.equals("")) {
                YuYueZhuoTaiListBean bean = JsonUtils.parseObject(context, result,
                        YuYueZhuoTaiListBean.class);
                if (bean != null) {


                    // Clears earlier rows before new ones are added.
                    linlin.removeAllViews();

                    // Fills list and the four capacity lists that the loops below read.
                    setData(bean.getData());

                    Integer point_peoplenum = Integer.parseInt(getIntent().getStringExtra("point_peoplenum"));

                    // The four blocks cover disjoint ranges, so at most one runs; it lists the
                    // matching group first and then the rest in wrap-around order, e.g. for 5-8
                    // people: 5-8, 8+, 1-2, 3-4.
                    if (point_peoplenum >= 0 && point_peoplenum <= 2) {

                        for (YuYueZhuoTaiListBean.DataBean.PointsBean item : list0) {
                            addItem(item, item.getPoint_name(), item.getPoint_key(), "1-2人");
                        }
                        for (YuYueZhuoTaiListBean.DataBean.PointsBean item : list1) {
                            addItem(item, item.getPoint_name(), item.getPoint_key(), "3-4人");
                        }
                        for (YuYueZhuoTaiListBean.DataBean.PointsBean item : list2) {
                            addItem(item, item.getPoint_name(), item.getPoint_key(), "5-8人");
                        }
                        for (YuYueZhuoTaiListBean.DataBean.PointsBean item : list3) {
                            addItem(item, item.getPoint_name(), item.getPoint_key(), "8人以上");
                        }
                    }

                    if (point_peoplenum >= 3 && point_peoplenum <= 4) {

                        for (YuYueZhuoTaiListBean.DataBean.PointsBean item : list1) {
                            addItem(item, item.getPoint_name(), item.getPoint_key(), "3-4人");
                        }
                        for (YuYueZhuoTaiListBean.DataBean.PointsBean item : list2) {
                            addItem(item, item.getPoint_name(), item.getPoint_key(), "5-8人");
                        }
                        for (YuYueZhuoTaiListBean.DataBean.PointsBean item : list3) {
                            addItem(item, item.getPoint_name(), item.getPoint_key(), "8人以上");
                        }
                        for (YuYueZhuoTaiListBean.DataBean.PointsBean item : list0) {
                            addItem(item, item.getPoint_name(), item.getPoint_key(), "1-2人");
                        }
                    }

                    if (point_peoplenum >= 5 && point_peoplenum <= 8) {

                        for (YuYueZhuoTaiListBean.DataBean.PointsBean item : list2) {
                            addItem(item, item.getPoint_name(), item.getPoint_key(), "5-8人");
                        }
                        for (YuYueZhuoTaiListBean.DataBean.PointsBean item : list3) {
                            addItem(item, item.getPoint_name(), item.getPoint_key(), "8人以上");
                        }
                        for (YuYueZhuoTaiListBean.DataBean.PointsBean item : list0) {
                            addItem(item, item.getPoint_name(), item.getPoint_key(), "1-2人");
                        }
                        for (YuYueZhuoTaiListBean.DataBean.PointsBean item : list1) {
                            addItem(item, item.getPoint_name(), item.getPoint_key(), "3-4人");
                        }
                    }

                    if (point_peoplenum > 8) {
                        for (YuYueZhuoTaiListBean.DataBean.PointsBean item : list3) {
                            addItem(item, item.getPoint_name(), item.getPoint_key(), "8人以上");
                        }
                        for (YuYueZhuoTaiListBean.DataBean.PointsBean item : list0) {
                            addItem(item, item.getPoint_name(), item.getPoint_key(), "1-2人");
                        }
                        for (YuYueZhuoTaiListBean.DataBean.PointsBean item : list1) {
                            addItem(item, item.getPoint_name(), item.getPoint_key(), "3-4人");
                        }
                        for (YuYueZhuoTaiListBean.DataBean.PointsBean item : list2) {
                            addItem(item, item.getPoint_name(), item.getPoint_key(), "5-8人");
                        }
                    }


                } else {
                    L.e("数据为空");
                }
            }
        }
    }

    private void suresure() {
        for (YuYueZhuoTaiListBean.DataBean.PointsBean pointsBean : list) {
            if (ctt.getTag().toString().equals(pointsBean.getPoint_key())) {
                for (YuYueZhuoTaiListBean.DataBean.PointsBean.OrdersBean order : pointsBean.getOrders()) {
                    // Orders are matched on the raw order_time_int string against the time extra,
                    // so only an exact match to the requested time triggers the warning.
                    if (order.getOrder_time_int().equals(getIntent().getStringExtra("time"))) {


                        // The positive button books anyway through sureYuYue; the negative one
                        // stops the booking.
                        new MaterialDialog.Builder(this)
                                .content(pointsBean.getPoint_name() + "桌台的" + DateUtils.getDate(getIntent().getStringExtra("time"), "HH:mm") + "已有预约，确定继续预约?")
                                .cancelable(false)
                                .negativeText("取消")
                                .positiveColor(getResources().getColor(R.color.tab_yellow))
                                .positiveText("确定")
                                .negativeColor(getResources().getColor(R.color.ziti_2))
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        sureYuYue();
                                    }
                                })
                                .show();

                        // Returning here skips the call at the end, so sureYuYue runs once, either
                        // from the dialog or directly.
                        return;
                    }

                }
            }
        }
        sureYuYue();

    }

    /**
     * The mapper extra picks the outcome: true sends a status change for the existing order id
     * with status "3", an empty reason and the table key; false returns the row to the caller with
     * RESULT_OK and closes.
     */
    private void sureYuYue() {


        if (getIntent().getBooleanExtra("mapper", false)) {
            new ChangeStatusAsync(this).execute(getIntent().getStringExtra("id"), "3", "", ctt.getTag().toString());
        } else {
            Intent inn = new Intent();
            // The row text includes the full-width space and capacity label added in addItem, not
            // just the table name.
            inn.putExtra("pointName", ctt.getText().toString());
            inn.putExtra("pointId", ctt.getTag().toString());
            setResult(RESULT_OK, inn);
            finish();
        }
    }

    @Override
    public int setLayout() {
        return R.layout.activity_choose_ruzuo;
    }

    @Override
    public void initView() {
        sureBtn.setText("确定");
        titletext.setText(getIntent().getStringExtra("title"));
        tv_left.setVisibility(View.VISIBLE);

        layoutInflater = LayoutInflater.from(context);
        initArrList();
        // Rows appear only after AfterTask runs, so sure() finds nothing checked until then.
        new ListAsync(this).execute();

    }

    private void initArrList() {
        checkedTextViewArrayList.clear();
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

    /**
     * Tables with role "1" from the latest load; sure and suresure look up the chosen row here by
     * point key.
     */
    List<YuYueZhuoTaiListBean.DataBean.PointsBean> list;
    /**
     * Tables grouped by capacity code "1" to "4" as list0 to list3; setData only appends to them.
     */
    List<YuYueZhuoTaiListBean.DataBean.PointsBean> list0 = new ArrayList<>();
    List<YuYueZhuoTaiListBean.DataBean.PointsBean> list1 = new ArrayList<>();
    List<YuYueZhuoTaiListBean.DataBean.PointsBean> list2 = new ArrayList<>();
    List<YuYueZhuoTaiListBean.DataBean.PointsBean> list3 = new ArrayList<>();

    /**
     * Tables whose role is not "1" are dropped, and a code outside "1"-"4" keeps a table in list
     * but puts it in no group, so it gets no row.
     */
    void setData(YuYueZhuoTaiListBean.DataBean bean) {
        list = new ArrayList<>();
        for (YuYueZhuoTaiListBean.DataBean.PointsBean b : bean.getPoints()) {
            if (b.getRole().equals("1")) {
                list.add(b);
            }
        }
        for (YuYueZhuoTaiListBean.DataBean.PointsBean b : list) {
            if (b.getNumber_type().equals("1")) {
                list0.add(b);
            }
            if (b.getNumber_type().equals("2")) {
                list1.add(b);
            }
            if (b.getNumber_type().equals("3")) {
                list2.add(b);
            }
            if (b.getNumber_type().equals("4")) {
                list3.add(b);
            }
        }
    }

    /**
     * Builds one row: a check view labelled with the name and capacity and tagged with the point
     * key that sure and suresure match on, plus one chip per existing order time. The booked-time
     * area is shown only when the table has orders.
     */
    private void addItem(YuYueZhuoTaiListBean.DataBean.PointsBean item, String name, String point_key, String tpye) {
        final View vi = layoutInflater.inflate(R.layout.activity_choose_ruzuo_item, null);

        final CheckedTextView ct = (CheckedTextView) vi.findViewById(R.id.ct);
        FlowLayout fl = (FlowLayout) vi.findViewById(R.id.fl);
        ct.setText(name + "　" + tpye);
        ct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (CheckedTextView view : checkedTextViewArrayList) {
                    view.setChecked(false);
                }
                // All views, this one included, are unchecked first, so the toggle always leaves
                // this row checked; tapping a checked row does not clear it.
                ct.toggle();
            }
        });
        ct.setTag(point_key);

        for (YuYueZhuoTaiListBean.DataBean.PointsBean.OrdersBean order : item.getOrders()) {
            // Each order time is shown as HH:mm.
            fl.addView(addItemItem(DateUtils.getDate(order.getOrder_time_int(), "HH:mm")));
        }
        if (item.getOrders().size() != 0) {
            vi.findViewById(R.id.yuYueTimeLin).setVisibility(View.VISIBLE);
        }
        checkedTextViewArrayList.add(ct);
        linlin.addView(vi);
    }

    /**
     * Inflates one time chip showing the given text.
     */
    private View addItemItem(String str) {
        View vi = layoutInflater.inflate(R.layout.tuyue_item, null);
        TextView tv = (TextView) vi.findViewById(R.id.tv1);
        tv.setText(str);
        return vi;
    }

    /**
     * Sends the order status change; params are id, status, reason and point id in that order, as
     * sureYuYue passes them.
     */
    class ChangeStatusAsync extends BaseAsyncTask {

        public ChangeStatusAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("id", params[0]);
            httpArgs.put("status", params[1]);
            httpArgs.put("shopId", getIntent().getStringExtra("shopId"));
            httpArgs.put("reason", params[2]);

            httpArgs.put("pointId", params[3]);

            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=TakeNumbers/OperateOrderStatus", httpArgs, YuYueChooseZhuoTaiActivity.this);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (!result.equals("")) {
                BaseBean baseBean = JsonUtils.parseObject(YuYueChooseZhuoTaiActivity.this, result,
                        BaseBean.class);
                // Any response that parses into a BaseBean closes the screen; no status field is
                // checked here.
                if (baseBean != null)
                    finshActivity();
                else {
                    L.e("数据为空");
                }
            }
        }
    }

}
