/*
 * Loads the shop's table list from the server, keeps only the tables that pass setData's status
 * checks, and shows them as rows that allow one choice at a time, with the party-size group first.
 * ListAsync posts the shopId, setData filters the reply and sorts it into four size groups, and
 * AfterTask asks addItem to build one row per table in an order set by the party size. When the
 * user taps the confirm button, sure() finds the checked row and checks whether its size group
 * matches the party size. It posts the seating request through RuZuoAsync straight away, or after
 * a confirmation dialog if the groups differ. The intent extras title, shopId, point_peoplenum and
 * record_id are read at several points, so all of them must be present.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.app.Activity;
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
import com.fenroren.selraro.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import selraro.npay.com.tunionbase.activity.bean.DeviceListBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseBean;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;

public class ChooseRuZuoActivity extends BaseActivity {

    @BindView(R.id.linlin)
    LinearLayout linlin;
    @BindView(R.id.sure_btn)
    TextView sureBtn;
    /**
     * Holds every row made by addItem, in display order. sure() scans it for the checked row, and
     * each row's click handler unchecks all of them first, so at most one stays checked.
     */
    ArrayList<CheckedTextView> checkedTextViewArrayList = new ArrayList<>();
    LayoutInflater layoutInflater;
    /**
     * Holds the row that sure() found checked. The dialog's positive callback reads it later, so
     * it must still point to the same row when the user confirms.
     */
    CheckedTextView ctt = null;
    /**
     * Size groups filled by setData from number_people: list0 is "1" (1-2 people), list1 is "2"
     * (3-4), list2 is "3" (5-8) and list3 is "4" (over 8). A table with any other value joins no
     * group and gets no row.
     */
    List<DeviceListBean.DataBean> list0 = new ArrayList<>();
    List<DeviceListBean.DataBean> list1 = new ArrayList<>();
    List<DeviceListBean.DataBean> list2 = new ArrayList<>();
    List<DeviceListBean.DataBean> list3 = new ArrayList<>();
    /**
     * Filtered tables from the latest setData call. It stays null until the first list reply has
     * been parsed, and sure() looks up the chosen table's size group here.
     */
    List<DeviceListBean.DataBean> list;


    @OnClick(R.id.sure_btn)
    void sure() {
        ctt = null;
        // If more than one row were checked, the last one in the list would win. The click handler
        // prevents that case.
        Boolean haveChekced = false;
        for (CheckedTextView ct : checkedTextViewArrayList) {
            if (ct.isChecked()) {
                ctt = ct;
                haveChekced = true;
            }
        }
        if (haveChekced) {
            // Party size from the intent. parseInt throws if the extra is missing or is not a
            // whole number.
            Integer point_peoplenum = Integer.parseInt(getIntent().getStringExtra("point_peoplenum"));
            // The tag is the table's point_key, so this finds the chosen table's size code. If no
            // table matches, "0" is kept, which fails every range below, and the dialog then shows
            // an empty range label.
            String number = "0";
            for (DeviceListBean.DataBean bb : list) {
                if (bb.getPoint_key().equals(ctt.getTag().toString())) {
                    number = bb.getNumber_people();
                }
            }
            // Each party-size range expects one size code: 0-2 expects "1", 3-4 "2", 5-8 "3" and
            // over 8 "4". For example, a party of 6 at a table coded "2" falls in 5-8 and expects
            // "3", so the dialog opens with "3-4人". A negative party size matches no range and
            // goes straight to the request.
            if (point_peoplenum >= 0 && point_peoplenum <= 2) {
                if (!number.equals("1")) {
                    sureDialog(number);
                    return;
                }
            }

            if (point_peoplenum >= 3 && point_peoplenum <= 4) {
                if (!number.equals("2")) {
                    sureDialog(number);
                    return;
                }
            }

            if (point_peoplenum >= 5 && point_peoplenum <= 8) {
                if (!number.equals("3")) {
                    sureDialog(number);
                    return;
                }
            }
            if (point_peoplenum > 8) {
                if (!number.equals("4")) {
                    sureDialog(number);
                    return;
                }
            }

            // Sends the chosen point_key, which RuZuoAsync posts as seat_number.
            new RuZuoAsync(this).execute(ctt.getTag().toString());
        } else {
            // No row is checked, so a short toast asks the user to pick a table and nothing is
            // sent.
            T.showShort(context, "请选择桌台");
        }
    }

    /**
     * Turns the size code into its range label for the question text. The dialog cannot be
     * dismissed by tapping outside it. Only the positive button sends the request; the negative
     * button just closes the dialog.
     */
    private void sureDialog(String number) {
        String str = "";
        if (number.equals("1")) {
            str = "1-2人";
        }
        if (number.equals("2")) {
            str = "3-4人";
        }
        if (number.equals("3")) {
            str = "5-8人";
        }
        if (number.equals("4")) {
            str = "8人以上";
        }
        new MaterialDialog.Builder(this)
                .content("你选择的是" + str + "位,确定入座?")
                .cancelable(false)
                .negativeText("取消")
                .positiveColor(getResources().getColor(R.color.tab_yellow))
                .positiveText("确定")
                .negativeColor(getResources().getColor(R.color.ziti_2))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Uses ctt as set by the sure() call that opened this dialog.
                        new RuZuoAsync(ChooseRuZuoActivity.this).execute(ctt.getTag().toString());
                    }
                })
                .show();
    }

    @Override
    public int setLayout() {
        return R.layout.activity_choose_ruzuo;
    }

    @Override
    public void initView() {
        titletext.setText(getIntent().getStringExtra("title"));
        tv_left.setVisibility(View.VISIBLE);
        layoutInflater = LayoutInflater.from(context);
        initArrList();
        // The rows are built later, in ListAsync.AfterTask, once the reply arrives.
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
     * A table is kept when role and pay_order are "1", jindu is not "3", has_service is not 1,
     * point_status and qicai_status are not "1", and people_point_status is neither "1" nor "2".
     * The equals calls on role, pay_order and people_point_status run on the field itself and
     * throw if it is null. The other checks put the constant first, so they accept null.
     */
    void setData(DeviceListBean bean) {
        list = new ArrayList<>();
        for (DeviceListBean.DataBean b : bean.getData()) {
            if (b.getRole().equals("1") && b.getPay_order().equals("1")
                    && !"3".equals(b.getJindu())
                    && b.getHas_service() != 1
                    && !"1".equals(b.getPoint_status())
                    && !"1".equals(b.getQicai_status())
                    && !b.getPeople_point_status().equals("1")
                    && !b.getPeople_point_status().equals("2")
                    ) {
                list.add(b);
            }
        }

        // list is created fresh on every call, but the four groups only grow: rows added by
        // earlier calls stay in them.
        for (DeviceListBean.DataBean b : list) {
            if (b.getNumber_people().equals("1")) {
                list0.add(b);
            }
            if (b.getNumber_people().equals("2")) {
                list1.add(b);
            }
            if (b.getNumber_people().equals("3")) {
                list2.add(b);
            }
            if (b.getNumber_people().equals("4")) {
                list3.add(b);
            }
        }


    }


    class ListAsync extends BaseAsyncTask {

        public ListAsync(Activity activity) {
            super(activity);
            // Sets dialogIsOpen to false for this task's base class.
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            String result;
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("shopId", getIntent().getStringExtra("shopId"));
            // The signature is worked out over shopId alone, before sign is added to the same map,
            // so it never covers itself.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            result = HttpsUtils.postAsyn("?r=Merchant/GetPointList", httpArgs, context);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            // An empty reply does nothing and leaves the current rows in place.
            if (!result.equals("")) {
                DeviceListBean bean = JsonUtils.parseObject(context, result, DeviceListBean.class);
                if (bean != null) {
                    // Clears the old rows before new ones are added. checkedTextViewArrayList is
                    // not cleared here.
                    linlin.removeAllViews();
                    setData(bean);
                    Integer point_peoplenum = Integer.parseInt(getIntent().getStringExtra("point_peoplenum"));
                    // Order: the party's own group first, then the larger groups from smallest up,
                    // then the smaller groups. For example, a party of 5 gives 5-8, 8人以上, 1-2,
                    // then 3-4.
                    if (point_peoplenum >= 0 && point_peoplenum <= 2) {
                        for (DeviceListBean.DataBean item : list0) {
                            addItem(item.getPoint_name(), item.getPoint_key(), "1-2人");
                        }
                        for (DeviceListBean.DataBean item : list1) {
                            addItem(item.getPoint_name(), item.getPoint_key(), "3-4人");
                        }
                        for (DeviceListBean.DataBean item : list2) {
                            addItem(item.getPoint_name(), item.getPoint_key(), "5-8人");
                        }
                        for (DeviceListBean.DataBean item : list3) {
                            addItem(item.getPoint_name(), item.getPoint_key(), "8人以上");
                        }
                    }
                    if (point_peoplenum >= 3 && point_peoplenum <= 4) {
                        for (DeviceListBean.DataBean item : list1) {
                            addItem(item.getPoint_name(), item.getPoint_key(), "3-4人");
                        }
                        for (DeviceListBean.DataBean item : list2) {
                            addItem(item.getPoint_name(), item.getPoint_key(), "5-8人");
                        }
                        for (DeviceListBean.DataBean item : list3) {
                            addItem(item.getPoint_name(), item.getPoint_key(), "8人以上");
                        }
                        for (DeviceListBean.DataBean item : list0) {
                            addItem(item.getPoint_name(), item.getPoint_key(), "1-2人");
                        }
                    }
                    if (point_peoplenum >= 5 && point_peoplenum <= 8) {
                        for (DeviceListBean.DataBean item : list2) {
                            addItem(item.getPoint_name(), item.getPoint_key(), "5-8人");
                        }
                        for (DeviceListBean.DataBean item : list3) {
                            addItem(item.getPoint_name(), item.getPoint_key(), "8人以上");
                        }
                        for (DeviceListBean.DataBean item : list0) {
                            addItem(item.getPoint_name(), item.getPoint_key(), "1-2人");
                        }
                        for (DeviceListBean.DataBean item : list1) {
                            addItem(item.getPoint_name(), item.getPoint_key(), "3-4人");
                        }
                    }
                    if (point_peoplenum > 8) {
                        for (DeviceListBean.DataBean item : list3) {
                            addItem(item.getPoint_name(), item.getPoint_key(), "8人以上");
                        }
                        for (DeviceListBean.DataBean item : list0) {
                            addItem(item.getPoint_name(), item.getPoint_key(), "1-2人");
                        }
                        for (DeviceListBean.DataBean item : list1) {
                            addItem(item.getPoint_name(), item.getPoint_key(), "3-4人");
                        }
                        for (DeviceListBean.DataBean item : list2) {
                            addItem(item.getPoint_name(), item.getPoint_key(), "5-8人");
                        }
                    }



                } else {
                    L.e("数据为空");
                }
            }
        }
    }


    /**
     * Builds one row, labelled with the name, a full-width space and the range text. The tag holds
     * point_key, which sure() later reads back.
     */
    private void addItem(String name, String point_key, String tpye) {
        View vi = layoutInflater.inflate(R.layout.activity_choose_ruzuo_item, null);
        final CheckedTextView ct = (CheckedTextView) vi.findViewById(R.id.ct);
        ct.setText(name + "　" + tpye);
        ct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every row is unchecked first, this one included, so the toggle always leaves
                // this row checked. Tapping a row that is already checked keeps it checked.
                for (CheckedTextView view : checkedTextViewArrayList) {
                    view.setChecked(false);
                }
                ct.toggle();
            }
        });
        ct.setTag(point_key);
        // The row is registered here so that sure() and the other rows' click handlers can reach
        // it.
        checkedTextViewArrayList.add(ct);
        linlin.addView(vi);
    }

    class RuZuoAsync extends BaseAsyncTask {

        public RuZuoAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            String result;
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            // params[0] is the point_key passed in by sure() or by the dialog callback.
            httpArgs.put("record_id", getIntent().getStringExtra("record_id"));
            httpArgs.put("seat_number", params[0]);
            // The same shopId extra is sent under two keys, shopId and shop_id, and both are
            // covered by the signature.
            httpArgs.put("shopId", getIntent().getStringExtra("shopId"));
            httpArgs.put("shop_id", getIntent().getStringExtra("shopId"));

            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            result = HttpsUtils.postAsyn("?r=TakeNumbers/SeatNumbers", httpArgs, context);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (!result.equals("")) {
                BaseBean baseBean = JsonUtils.parseObject(context, result, BaseBean.class);

                // Any reply that JsonUtils parses into a non-null BaseBean counts as success: a
                // toast is shown and the activity closes.
                if (baseBean != null) {
                    T.showShort(context, "入座成功");
                    finish();

                } else {
                    L.e("数据为空");
                }
            }
        }
    }


}
