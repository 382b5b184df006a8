/*
 * Shows a stocktake screen that lists stock items by class, filters them by the search box, and
 * lets the user post a corrected stock count with remarks. FirstAsync reloads the list on every
 * resume and after each debounced search change. Its first group is treated as warning items:
 * their ids go into yujingList and the group is dropped before rows are built. A row's action cell
 * opens a dialog seeded with the current stock, where BiaoQianAsync loads tappable remark tags
 * that become removable chips. Confirm joins the typed remark and the chips with semicolons and
 * sends them through PanDianAsync, whose success triggers another reload.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;
import com.nex3z.flowlayout.FlowLayout;
import com.fenroren.selraro.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.concurrent.TimeUnit;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import selraro.npay.com.tunionbase.activity.activity.ZhangDanMingXiActivity;
import selraro.npay.com.tunionbase.activity.bean.ERPBean;
import selraro.npay.com.tunionbase.activity.bean.ShengHebaoCunBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseBean;
import selraro.npay.com.tunionbase.mybaseapp.utils.EmojiUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.StringUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;

public class ErpPanDianActivity extends BaseActivity {
    @BindView(R.id.viewLin)
    LinearLayout viewLin;
    @BindView(R.id.searchEdit)
    EditText searchEdit;
    /**
     * Latest parsed item list, replaced by each FirstAsync result, with its first group already
     * removed when that step succeeds.
     */
    public ERPBean bean;
    /**
     * The dialog buttons dismiss through this field at click time, not through the dialog they
     * were built with, so it must point at the dialog being shown.
     */
    MaterialDialog materialDialog;
    /**
     * Ids of the items in the first returned group; rows whose item id appears here get their
     * stock text drawn red.
     */
    ArrayList<String> yujingList = new ArrayList<>();
    /**
     * Remark sent with a stocktake; reset when a dialog opens and again at the start of each
     * confirm.
     */
    String beizhuStr = "";
    /**
     * Kept so onDestroy can stop the search stream.
     */
    private Subscription searchSubscription;

    @Override
    public int setLayout() {
        return R.layout.activity_erp_pandian;
    }

    @Override
    public void initView() {
        titletext.setText("盘点");
        tv_left.setVisibility(View.VISIBLE);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("导出");
        // The export button opens the statement screen with the shop id and an isErpPanDian flag
        // set.
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(ErpPanDianActivity.this, ZhangDanMingXiActivity.class);
                in.putExtra("shopId", BaseApplication.shopID);
                in.putExtra("isErpPanDian", true);
                startActivity(in);
            }
        });
        // debounce waits until the text has been unchanged for 1000 ms, so typing three characters
        // quickly causes one reload, not three. Debounced events arrive off the main thread, so
        // observeOn moves them back before flush touches views and starts a task.
        searchSubscription = RxTextView.textChangeEvents(searchEdit)
                .debounce(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TextViewTextChangeEvent>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(TextViewTextChangeEvent textViewTextChangeEvent) {
                        flush();
                    }
                });
    }

    /**
     * Reloads the whole item list from the server; rows are rebuilt in FirstAsync.AfterTask, not
     * here.
     */
    private void flush() {
        new FirstAsync(this).execute();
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
     * Case-sensitive substring match on the item name, read from the box at call time; an empty
     * box matches everything. For example, "ilk" matches "Milk" but "milk" does not.
     */
    private Boolean isInSearch(ERPBean.DataBean.ItemsBean item) {
        if (searchEdit.getText().toString().isEmpty()) {
            return true;
        } else {
            if (item.getItemName().contains(searchEdit.getText().toString())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Inflates one row showing the class name, item name, display stock with unit, and an action
     * cell that opens the stocktake dialog for this item; rows are appended in the order
     * FirstAsync walks the groups.
     */
    private void addView(String className, final ERPBean.DataBean.ItemsBean itemBean) {
        View vi = getLayoutInflater().inflate(R.layout.activity_erp_pandian_item, null);
        vi.setBackgroundColor(Color.WHITE);
        TextView tv1 = (TextView) vi.findViewById(R.id.tv1);
        TextView tv2 = (TextView) vi.findViewById(R.id.tv2);
        TextView tv3 = (TextView) vi.findViewById(R.id.tv3);
        TextView tv4 = (TextView) vi.findViewById(R.id.tv4);
        tv1.setTextColor(getResources().getColor(R.color.ziti_2));
        tv2.setTextColor(getResources().getColor(R.color.ziti_2));
        tv3.setTextColor(getResources().getColor(R.color.ziti_2));
        tv4.setTextColor(Color.parseColor("#1D73F4"));

        // Turns the stock text red when this item's id was in the warning group.
        for (String s : yujingList) {
            if (s.equals(itemBean.getItemId())) {
                tv3.setTextColor(Color.parseColor("#FF0000"));
            }
        }

        tv1.setText(className);
        tv2.setText(itemBean.getItemName());
        // Uses the same two ErpActivity helpers as the dialog's seed value and its unchanged
        // check, so the row and the dialog show the same number.
        tv3.setText(ErpActivity.baoLiuYouXiaoShuZi(ErpActivity.danwei2LOrKg(itemBean.getUnit(), itemBean.getStock()
        )) + " " + itemBean.getUnit());

        tv4.setText("操作");
        tv4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogPanDian(itemBean);
            }
        });

        viewLin.addView(vi);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the screen, including after the tag editor opened from the
        // dialog closes.
        flush();
    }

    @Override
    protected void onDestroy() {
        // Stops debounced search events after the activity is gone, so no reload is started
        // against destroyed views.
        if (searchSubscription != null && !searchSubscription.isUnsubscribed()) {
            searchSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * Builds and shows the stocktake dialog for one item, wiring close, edit-tags and confirm,
     * then loads the remark tags into it.
     */
    private void dialogPanDian(final ERPBean.DataBean.ItemsBean itemBean) {

        beizhuStr = "";
        View vi = LayoutInflater.from(this).inflate(R.layout.dialog_pandian_dialog, null);
        TextView title_tv = (TextView) vi.findViewById(R.id.title_tv);
        TextView sure_btn = (TextView) vi.findViewById(R.id.sure_btn);
        TextView edit_btn = (TextView) vi.findViewById(R.id.edit_btn);
        ImageView dele_btn = (ImageView) vi.findViewById(R.id.dele_btn);
        final FlowLayout fl_biaoqian = (FlowLayout) vi.findViewById(R.id.fl_biaoqian);
        final FlowLayout fl_yixuan = (FlowLayout) vi.findViewById(R.id.fl_yixuan);
        final EditText ed1 = (EditText) vi.findViewById(R.id.ed1);
        final TextView tvDanWei = (TextView) vi.findViewById(R.id.tvDanWei);
        final EditText ed0 = (EditText) vi.findViewById(R.id.ed0);
        title_tv.setText(itemBean.getItemName());
        tvDanWei.setText(itemBean.getUnit());
        // This seed is the value the confirm step compares against to detect an unchanged count.
        ed0.setText(ErpActivity.baoLiuYouXiaoShuZi(ErpActivity.danwei2LOrKg(itemBean.getUnit(), itemBean.getStock())));

        ed0.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String temp = s.toString();
                // 删除“.”后面超过2位后的数据
                int posDot = temp.indexOf(".");
                // A missing dot (-1) or a leading dot (0) leaves the text untouched.
                if (posDot <= 0) {
                    return;
                }
                if (temp.length() - posDot - 1 > 2) {// 如果超过2位，就截断超过的字符串
                    // Deletes the third decimal digit. Because the edit makes the listener run
                    // again, a pasted "1.23456" loses one digit per pass: "1.2356", "1.236", then
                    // "1.23".
                    s.delete(posDot + 2 + 1, posDot + 3 + 1);
                }
            }
        });

        dele_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the dialog without sending anything.
                materialDialog.dismiss();
            }
        });

        edit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the tag editor with the same "PanDian" action that BiaoQianAsync sends
                // when it loads tags.
                materialDialog.dismiss();
                Intent in = new Intent(ErpPanDianActivity.this, DianDanCaiPinBeiZhuActivity.class);
                in.putExtra("shopId", BaseApplication.shopID);
                in.putExtra("action", "PanDian");
                startActivity(in);
            }
        });

        sure_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The remark always starts as the text typed in ed1.
                beizhuStr = "";
                if (beizhuStr.isEmpty()) {
                    beizhuStr = ed1.getText().toString();
                } else {
                    if (!ed1.getText().toString().isEmpty())
                        beizhuStr = beizhuStr + ";" + ed1.getText().toString();
                }

                // Appends each non-empty chip with ";" separators. Typed "late" with chips "A" and
                // "B" gives "late;A;B"; with nothing typed it gives "A;B".
                for (int i = 0; i < fl_yixuan.getChildCount(); i++) {
                    TextView tv1 = (TextView) fl_yixuan.getChildAt(i).findViewById(R.id.tv1);
                    if (!tv1.getText().toString().isEmpty())

                        if (beizhuStr.isEmpty()) {
                            beizhuStr = tv1.getText().toString();
                        } else {
                            if (!tv1.getText().toString().isEmpty())
                                beizhuStr = beizhuStr + ";" + tv1.getText().toString();
                        }
                }

                // The three checks run in order (emoji, empty stock, unchanged stock), and each
                // failure shows a toast and keeps the dialog open.
                if (EmojiUtils.containsEmoji(beizhuStr)) {
                    T.showShort(getApplicationContext(), "不要使用表情");
                    return;
                }
                if (ed0.getText().toString().length() == 0) {
                    T.showShort(getApplicationContext(), "请输入库存");
                    return;
                }

                // Both sides go through StringUtils.formatDecimal, and the right side is derived
                // like the seeded value, so confirming the untouched seed is rejected.
                if (StringUtils.formatDecimal(ed0.getText().toString()).equals(StringUtils.formatDecimal(ErpActivity.baoLiuYouXiaoShuZi(
                        ErpActivity.danwei2LOrKg(itemBean.getUnit(), itemBean.getStock()))))) {
                    T.showShort(getApplicationContext(), "库存数量未发生变化");
                    return;
                }

                // Parameters go in the order PanDianAsync reads them: item id, unit, entered
                // amount, remark. The dialog closes right away, before the request finishes.
                new PanDianAsync(ErpPanDianActivity.this).execute(itemBean.getItemId(), itemBean.getUnit(), ed0.getText().toString(),
                        beizhuStr);
                materialDialog.dismiss();
            }
        });


        // Touching outside does not close the dialog; it closes through its buttons.
        materialDialog = new MaterialDialog.Builder(context)
                .canceledOnTouchOutside(false)
                .customView(vi, false).show();

        // Tags load after the dialog is shown. No chips exist yet, so no tag starts highlighted.
        new BiaoQianAsync(this, fl_biaoqian, fl_yixuan).execute();
    }

    //添加菜备注
    private void addCaiBeiZhu(final FlowLayout fl_biaoqian, final FlowLayout fl_yixuan, final String beishus) {
        final View vii = LayoutInflater.from(this).inflate(R.layout.beizhu_item2, null);
        TextView tv = (TextView) vii.findViewById(R.id.tv1);
        ImageView dele_btn = (ImageView) vii.findViewById(R.id.dele_btn);
        tv.setText(beishus);
        dele_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fl_yixuan.removeView(vii);
                //重新加载标签
                new BiaoQianAsync(ErpPanDianActivity.this, fl_biaoqian, fl_yixuan).execute();
            }
        });
        fl_yixuan.addView(vii);
    }

    /**
     * Sends one stocktake correction: params[0] item id, [1] unit, [2] amount in display units,
     * [3] remark.
     */
    class PanDianAsync extends BaseAsyncTask {

        public PanDianAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("itemId", params[0]);
            httpArgs.put("shopId", BaseApplication.shopID);
            // value is the amount converted back from display units by danwei2gOrml. showUnit and
            // showPrice carry the unit and amount exactly as entered. type is always 8 and price
            // is always empty.
            httpArgs.put("value", ErpActivity.danwei2gOrml(params[1], params[2]));
            httpArgs.put("type", 8 + "");
            httpArgs.put("price", "");
            httpArgs.put("beizhu", params[3]);
            httpArgs.put("showUnit", params[1]);
            httpArgs.put("showPrice", params[2]);
            // The signature covers the map as filled so far, so sign is added last, after every
            // other argument.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=erp/itemaction", httpArgs, ErpPanDianActivity.this);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            // An empty response is ignored. Any response that parses triggers a list reload; its
            // fields are not inspected.
            if (!result.equals("")) {
                BaseBean bean = JsonUtils.parseObject(ErpPanDianActivity.this.context, result, BaseBean.class);
                if (bean != null) {
                    flush();
                } else {
                    L.e("数据为空");
                }
            }
        }
    }

    //添加标签
    class BiaoQianAsync extends BaseAsyncTask {
        /**
         * The dialog's tag area and selected-chip area, which this task fills and reads.
         */
        FlowLayout fl_biaoqian, fl_yixuan;

        public BiaoQianAsync(Activity activity, FlowLayout fl_biaoqian, FlowLayout fl_yixuan) {
            super(activity);
            this.dialogIsOpen = false;
            this.fl_biaoqian = fl_biaoqian;
            this.fl_yixuan = fl_yixuan;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("action", "PanDian");
            httpArgs.put("shopIdCash", BaseApplication.shopID);
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=userh/getcash", httpArgs, ErpPanDianActivity.this.getApplicationContext
                    ());
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (!result.equals("")) {
                ShengHebaoCunBean shengHebaoCunBean = JsonUtils.parseObject(ErpPanDianActivity.this, result,
                        ShengHebaoCunBean.class);
                if (shengHebaoCunBean != null) {
                    // Rebuilds the tags from the ";"-separated dt string and skips empty pieces,
                    // so "A;;B" yields tags A and B.
                    fl_biaoqian.removeAllViews();
                    String[] strs = shengHebaoCunBean.getData().getDt().split(";");
                    for (final String s : strs) {
                        if (!s.isEmpty()) {
                            View vii = LayoutInflater.from(ErpPanDianActivity.this).inflate(R.layout.beizhu_item3, null);
                            final TextView tv = (TextView) vii.findViewById(R.id.tv1);
                            tv.setText(s);
                            vii.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Highlights the tapped tag and adds a chip without checking
                                    // whether one already exists.
                                    tv.setBackground(getResources().getDrawable(R.drawable.btn_3));
                                    tv.setTextColor(getResources().getColor(R.color.tab_yellow));
                                    //添加菜备注
                                    addCaiBeiZhu(fl_biaoqian, fl_yixuan, s);
                                }
                            });
                            // A tag is highlighted when a selected chip holds its text.
                            for (int i = 0; i < fl_yixuan.getChildCount(); i++) {
                                TextView tt = (TextView) fl_yixuan.getChildAt(i).findViewById(R.id.tv1);
                                if (tt.getText().toString().equals(s)) {
                                    tv.setBackground(getResources().getDrawable(R.drawable.btn_3));
                                    tv.setTextColor(getResources().getColor(R.color.tab_yellow));
                                }
                            }
                            fl_biaoqian.addView(vii);
                        }
                    }
                }
            }
        }
    }


    class FirstAsync extends BaseAsyncTask {

        public FirstAsync(Activity activity) {
            super(activity);
            this.dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("shopId", BaseApplication.shopID);
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=erp/itemlist", httpArgs, ErpPanDianActivity.this.getApplicationContext
                    ());
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (!result.equals("")) {
                // Replaces the shared bean that the rows below are built from.
                bean = JsonUtils.parseObject(ErpPanDianActivity.this.context, result, ERPBean.class);
                if (bean != null) {
                    // 第一组是预警物品，记下其编号后移除
                    try {
                        // For groups [warning, A, B], the warning group's ids are recorded and
                        // rows come only from A and B. If there is no first group, the exception
                        // is caught, all groups stay, and no row is red.
                        yujingList.clear();
                        for (ERPBean.DataBean.ItemsBean item : bean.getData().get(0).getItems()) {
                            yujingList.add(item.getItemId());
                        }
                        bean.getData().remove(0);
                    } catch (Exception e) {

                    }
                    // Clears old rows first, so each load replaces the list instead of appending
                    // to it.
                    viewLin.removeAllViews();
                    for (ERPBean.DataBean datum : bean.getData()) {
                        for (ERPBean.DataBean.ItemsBean item : datum.getItems()) {
                            // Filtering happens here on the client; each search change still
                            // fetches the full list.
                            if (isInSearch(item)) {
                                addView(datum.getClassName(), item);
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
