package selraro.npay.com.tunionbase.activity.activity;

import android.content.Intent;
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
import com.alibaba.fastjson.JSON;
import com.nex3z.flowlayout.FlowLayout;
import com.fenroren.selraro.R;

import java.text.DecimalFormat;
import java.util.List;
import selraro.npay.com.tunionbase.activity.activitysecond.DianDanCaiPinBeiZhuActivity;
import selraro.npay.com.tunionbase.activity.bean.DianDanYiDian;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.utils.EditTextUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.EmojiUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.StringUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;

public class DianDanSecondActivity extends BaseActivity {

    @BindView(R.id.sure_btn)
    TextView sure_btn;

    /**
     * Shared by every instance of this activity and never cleared here, so edits saved on one
     * visit are carried into the next call to baoCun.
     */
    static List<DianDanYiDian> dianDanYiDiansTmp=null;//这里放已点的列表
    //materialdialog
    MaterialDialog materialDialog;
    //折扣数
    String zheKouNum = "100";
    //加价数
    double jiaPrice = 0.0;
    //降价数
    double jianPrice = 0.0;
    //菜品备注
    String caiBeiZhu = "";
    //Dialog样式 0赠送  1折扣  2降价  3加价
    int actionType = 0;

    LayoutInflater layoutInflater;

    /**
     * Adds one removable tag view to fl_yixuan. beiZhuOrDaZhe chooses which task reloads
     * fl_biaoqian after a tag is removed.
     */
    private void addCaiBeiZhu(boolean beiZhuOrDaZhe, FlowLayout fl_biaoqian, FlowLayout fl_yixuan, String beishus) {

        //在已选中的里面添加
        View vii = layoutInflater.inflate(R.layout.beizhu_item2, null);
        final TextView tv = (TextView) vii.findViewById(R.id.tv1);
        ImageView dele_btn = (ImageView) vii.findViewById(R.id.dele_btn);
        tv.setText(beishus);

        dele_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is removed first so the reload sees the updated fl_yixuan.
                fl_yixuan.removeView(vii);
                //刷新未选列表
                if (beiZhuOrDaZhe) {
                    new BiaoQianAsync(DianDanSecondActivity.this, fl_biaoqian, fl_yixuan).execute();
                } else {
                    new DaZheBiaoQianAsync(DianDanSecondActivity.this, fl_biaoqian, fl_yixuan).execute();
                }
            }
        });

        fl_yixuan.addView(vii);
    }

    /**
     * 另一个弹出Dialog
     */
    private void changePriceDialog(String caipingStr, final String price, DialogListener dialogListener) {
        //初始化
        zheKouNum = "100";
        jiaPrice = 0.0;
        jianPrice = 0.0;
        caiBeiZhu = "";

        final View vi = layoutInflater.inflate(R.layout.dialog_zengsong_dazhe, null);
        TextView title_tv = (TextView) vi.findViewById(R.id.title_tv);
        ImageView dele_btn = (ImageView) vi.findViewById(R.id.dele_btn);
        TextView sure_btn = (TextView) vi.findViewById(R.id.sure_btn);

        final FlowLayout fl_biaoqian = (FlowLayout) vi.findViewById(R.id.fl_biaoqian);
        final FlowLayout fl_yixuan = (FlowLayout) vi.findViewById(R.id.fl_yixuan);

        final EditText ed1 = (EditText) vi.findViewById(R.id.ed1);
        TextView edit_btn = (TextView) vi.findViewById(R.id.edit_btn);

        final TextView zengsong_btn = (TextView) vi.findViewById(R.id.zengsong_btn);
        final TextView zhekou_btn = (TextView) vi.findViewById(R.id.zhekou_btn);
        final TextView jian_btn = (TextView) vi.findViewById(R.id.jian_btn);
        final TextView jia_btn = (TextView) vi.findViewById(R.id.jia_btn);

        final TextView tv3 = (TextView) vi.findViewById(R.id.tv3);
        final TextView ed4 = (TextView) vi.findViewById(R.id.ed4);
        final TextView tv5 = (TextView) vi.findViewById(R.id.tv5);
        final TextView tv6 = (TextView) vi.findViewById(R.id.tv6);

        final LinearLayout lin1 = (LinearLayout) vi.findViewById(R.id.lin1);
        final LinearLayout lin2 = (LinearLayout) vi.findViewById(R.id.lin2);

        //菜品名
        title_tv.setText(caipingStr);

        sure_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Discount mode rejects 0 and 10, even though the watcher allows 10 as its upper
                // limit.
                if (actionType == 1) {//折扣 不能为0或10
                    try {
                        if (Double.parseDouble(ed4.getText().toString()) == 0) {
                            T.showShort(context, "优惠内容不合法");
                            return;
                        } else if (Double.parseDouble(ed4.getText().toString()) == 10) {
                            T.showShort(context, "优惠内容不合法");
                            return;
                        }
                    } catch (Exception e) {
                        T.showShort(context, "优惠内容不合法");
                        return;
                    }
                }

                // Every mode except gift needs a parsable value above 0.
                if (!(actionType == 0)) {//不能等于赠送 确保金额大于0
                    try {
                        if (Double.parseDouble(ed4.getText().toString()) <= 0) {
                            T.showShort(context, "优惠内容不合法");
                            return;
                        }
                    } catch (Exception e) {
                        T.showShort(context, "优惠内容不合法");
                        return;
                    }
                }

                ///////备注的拼接

                if (caiBeiZhu.isEmpty()) {
                    caiBeiZhu = ed1.getText().toString();
                } else if (!ed1.getText().toString().isEmpty()) {
                    caiBeiZhu += ";" + ed1.getText().toString();
                }

                for (int i = 0;i < fl_yixuan.getChildCount();i ++) {
                    TextView tv1 = (TextView) fl_yixuan.getChildAt(i).findViewById(R.id.tv1);
                    if ( !tv1.getText().toString().isEmpty() ) {
                        if (caiBeiZhu.isEmpty()) {
                            caiBeiZhu = tv1.getText().toString();
                        } else if (!tv1.getText().toString().isEmpty()) {
                            caiBeiZhu += ";" + tv1.getText().toString();
                        }
                    }
                }

                // An empty reason blocks confirmation in every mode, including gift.
                if (caiBeiZhu.isEmpty()) {
                    T.showShort(context, "原因不能为空");
                } else {
                    if (EmojiUtils.containsEmoji(caiBeiZhu)) {
                        T.showShort(getApplicationContext(), "不要使用表情");
                    } else {
                        // The listener runs before dismiss and can read the values this dialog
                        // left in the fields.
                        dialogListener.sure();
                        materialDialog.dismiss();
                    }
                }
            }
        });

        dele_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                caiBeiZhu = "";
                materialDialog.dismiss();
            }
        });

        edit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //编辑标签
                materialDialog.dismiss();
                Intent in = new Intent(DianDanSecondActivity.this, DianDanCaiPinBeiZhuActivity.class);
                in.putExtra("shopId", getIntent().getStringExtra("shopId"));
                in.putExtra("action", "DaZhe");
                startActivity(in);
            }
        });

        zengsong_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                zengsong_btn.setSelected(true);
                zhekou_btn.setSelected(false);
                jian_btn.setSelected(false);
                jia_btn.setSelected(false);

                zengsong_btn.setTextColor(getResources().getColor(R.color.tab_yellow));
                zhekou_btn.setTextColor(getResources().getColor(R.color.ziti_1));
                jian_btn.setTextColor(getResources().getColor(R.color.ziti_1));
                jia_btn.setTextColor(getResources().getColor(R.color.ziti_1));

                lin1.setVisibility(View.GONE);
                lin2.setVisibility(View.GONE);
                actionType = 0;

                tv6.setText(price);
            }
        });

        zhekou_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                zengsong_btn.setSelected(false);
                zhekou_btn.setSelected(true);
                jian_btn.setSelected(false);
                jia_btn.setSelected(false);

                zengsong_btn.setTextColor(getResources().getColor(R.color.ziti_1));
                zhekou_btn.setTextColor(getResources().getColor(R.color.tab_yellow));
                jian_btn.setTextColor(getResources().getColor(R.color.ziti_1));
                jia_btn.setTextColor(getResources().getColor(R.color.ziti_1));

                lin1.setVisibility(View.VISIBLE);
                lin2.setVisibility(View.VISIBLE);
                tv3.setText("折");
                tv5.setText("折后金额");
                ed4.setHint("输入折扣(0-10)");
                // The tab is marked selected before the field is cleared, so the watcher runs for
                // "" under this tab's rules and resets tv6 to the price.
                ed4.setText("");
                tv6.setText("0.0");
                actionType = 1;

                tv6.setText(price);
            }
        });

        jian_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                zengsong_btn.setSelected(false);
                zhekou_btn.setSelected(false);
                jian_btn.setSelected(true);
                jia_btn.setSelected(false);

                zengsong_btn.setTextColor(getResources().getColor(R.color.ziti_1));
                zhekou_btn.setTextColor(getResources().getColor(R.color.ziti_1));
                jian_btn.setTextColor(getResources().getColor(R.color.tab_yellow));
                jia_btn.setTextColor(getResources().getColor(R.color.ziti_1));

                lin1.setVisibility(View.VISIBLE);
                lin2.setVisibility(View.VISIBLE);
                tv3.setText("减");
                tv5.setText("减价后金额");
                ed4.setHint("输入减价金额");
                ed4.setText("");
                tv6.setText("0.0");
                actionType = 2;

                tv6.setText(price);
            }
        });

        jia_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                zengsong_btn.setSelected(false);
                zhekou_btn.setSelected(false);
                jian_btn.setSelected(false);
                jia_btn.setSelected(true);

                zengsong_btn.setTextColor(getResources().getColor(R.color.ziti_1));
                zhekou_btn.setTextColor(getResources().getColor(R.color.ziti_1));
                jian_btn.setTextColor(getResources().getColor(R.color.ziti_1));
                jia_btn.setTextColor(getResources().getColor(R.color.tab_yellow));

                lin1.setVisibility(View.VISIBLE);
                lin2.setVisibility(View.VISIBLE);
                tv3.setText("加");
                tv5.setText("加价后金额");
                ed4.setHint("输入加价金额");
                ed4.setText("");
                tv6.setText("0.0");
                actionType = 3;

                tv6.setText(price);
            }
        });

        //编辑框
        ed4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (zhekou_btn.isSelected()) {

                    try {
                        // Discount input above 10 is replaced by "10"; this edit also re-enters
                        // the watcher.
                        if (Double.parseDouble(s.toString()) > 10) {
                            s.clear();
                            s.append("10");
                        }
                    } catch (Exception e) {
                        tv6.setText(price);
                    }

                    // Keeps at most two decimals. Changing s re-enters this watcher, so each pass
                    // deletes one extra digit: "1.2345" becomes "1.235", then "1.23". A leading
                    // dot (posDot 0) is not trimmed.
                    String temp = s.toString();
                    int posDot = temp.indexOf(".");
                    if (posDot > 0) {
                        if (temp.length() - posDot - 1 > 2) {
                            s.delete(posDot + 3, posDot + 4);
                        }
                    }
                    try {
                        DecimalFormat df = new DecimalFormat("#0.0");
                        // Stored as tenths times ten, e.g. 8.5 becomes "85.0"; the default "100"
                        // means no discount.
                        zheKouNum = df.format(Double.valueOf(s.toString()) * 10);
                        // Discounted price is price times input over ten, e.g. price 20 with input
                        // 8.5 gives 17.0.
                        double zheKouPrice = Double.parseDouble(price) * (Double.parseDouble(s.toString()) / 10);
                        tv6.setText(StringUtils.formatDecimal(zheKouPrice + ""));
                    } catch (Exception e) {
                        tv6.setText(price);
                    }
                }

                if (jian_btn.isSelected()) {

                    try {
                        // A reduction larger than the price is replaced by the price itself, so
                        // the shown result never goes below 0.
                        if (Double.parseDouble(s.toString()) > Double.parseDouble(price)) {
                            s.clear();
                            s.append(price);
                        } else {
                            String temp = s.toString();
                            int posDot = temp.indexOf(".");
                            if (posDot > 0) {
                                if (temp.length() - posDot - 1 > 2) {
                                    s.delete(posDot + 3, posDot + 4);
                                }
                            }
                        }
                    } catch (Exception e) {
                        tv6.setText(price);
                    }

                    try {
                        jianPrice = Double.parseDouble(s.toString());
                        // This local shadows the field: the field keeps the reduction amount, the
                        // local holds the reduced price.
                        double jianPrice = Double.parseDouble(price) - DianDanSecondActivity.this.jianPrice;
                        tv6.setText(StringUtils.formatDecimal(jianPrice + ""));
                    } catch (Exception e) {
                        tv6.setText(price);
                    }
                }

                if (jia_btn.isSelected()) {
                    try {
                        EditTextUtils.noBigerThen100000(s);

                        String s_temp = s.toString();

                        int posDot = s_temp.indexOf(".");

                        //最多保留两位小数
                        if (posDot > 0) {
                            if (s_temp.length() - posDot - 1 > 2) {
                                s.delete(posDot + 3, posDot + 4);
                            }
                        }

                        try {
                            jiaPrice = Double.parseDouble(s.toString());
                            // This local shadows the field: the field keeps the increase amount,
                            // the local holds the raised price.
                            double jiaPrice = Double.parseDouble(price) + DianDanSecondActivity.this.jiaPrice;
                            tv6.setText(StringUtils.formatDecimal(jiaPrice + ""));
                        } catch (Exception e) {
                            tv6.setText(price);
                        }

                    } catch (Exception e) {
                        tv6.setText(price);
                    }
                }
            }
        });

        // Touching outside does not close the dialog, so it ends through its own buttons.
        materialDialog = new MaterialDialog.Builder(context)
                .canceledOnTouchOutside(false)
                .customView(vi, false)
                .show();

        //初始化
        zengsong_btn.setSelected(true);
        zhekou_btn.setSelected(false);
        jian_btn.setSelected(false);
        jia_btn.setSelected(false);

        zengsong_btn.setTextColor(getResources().getColor(R.color.tab_yellow));
        zhekou_btn.setTextColor(getResources().getColor(R.color.ziti_1));
        jian_btn.setTextColor(getResources().getColor(R.color.ziti_1));
        jia_btn.setTextColor(getResources().getColor(R.color.ziti_1));

        lin1.setVisibility(View.GONE);
        lin2.setVisibility(View.GONE);
        actionType = 0;

        // The dialog opens in gift mode, showing the unchanged price.
        tv6.setText(price);

        //折扣标签
        new DaZheBiaoQianAsync(this, fl_biaoqian, fl_yixuan).execute();

    }

    /**
     * Callback used when the dialog input passes all checks.
     */
    interface DialogListener {
        void sure();
    }


    //把点单修改过后的数据 包括，备注，折数，改价 ...，添加到列表里面去
    private List<DianDanYiDian> baoCun() {

        // Parsed again from the Intent extra on every call, so each call works on new objects
        // rather than the stored ones.
        List<DianDanYiDian> dianDanYiDians = JSON.parseArray(getIntent().getStringExtra("dianDanYiDian"), DianDanYiDian.class);//从Intent传递过来的数据

        //如果是第一次添加，则获取点单菜单列表，之后是添加在这个列表里面的
        if (dianDanYiDiansTmp == null) {
            dianDanYiDiansTmp = dianDanYiDians;
        } else {//不是第一次添加，获取到已存在的点单菜单列表，对比找出相同的项，赋值
            for (DianDanYiDian item1 :  dianDanYiDians) {
                for (DianDanYiDian item2 :  dianDanYiDiansTmp) {
                    // Items are matched only by equal toString output; a match copies remark,
                    // discount, price change and price remark from the earlier list. Items with no
                    // match keep the values parsed from the Intent.
                    if ( item1.toString().equals(item2.toString()) ){
                        item1.setBeizhuStr(item2.getBeizhuStr());
                        item1.setMenuPriceDiscount(item2.getMenuPriceDiscount());
                        item1.setMenuPriceChange(item2.getMenuPriceChange());
                        item1.setMenuPriceRemark(item2.getMenuPriceRemark());
                    }
                }
            }
            // The stored list is replaced by the freshly parsed one, so items missing from the new
            // Intent data are dropped from the stored list.
            dianDanYiDiansTmp = dianDanYiDians;//还回去到已添加的列表
        }

        return dianDanYiDiansTmp;
    }

}
