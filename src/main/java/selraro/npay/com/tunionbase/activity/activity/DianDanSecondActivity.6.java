package selraro.npay.com.tunionbase.activity.activity;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nex3z.flowlayout.FlowLayout;
import com.fenroren.selraro.R;
import selraro.npay.com.tunionbase.activity.activitysecond.DianDanCaiPinBeiZhuActivity;
import selraro.npay.com.tunionbase.activity.bean.CaiPingBean;
import selraro.npay.com.tunionbase.activity.bean.CaiPingBeanSecond;
import selraro.npay.com.tunionbase.activity.bean.DingDanXiangQingBeanSecond;
import selraro.npay.com.tunionbase.activity.bean.HuiYuanLoginBean;
import selraro.npay.com.tunionbase.mainfragment.fragment.KongZhiTaiFragment;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.utils.DaYinUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.DateUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.EmojiUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.StringUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;

public class DianDanSecondActivity extends BaseActivity {


    @BindView(R.id.sure_btn)
    TextView sure_btn;

    @BindView(R.id.lin)
    LinearLayout lin;
    LayoutInflater layoutInflater;
    @BindView(R.id.fl_beizhu)
    FlowLayout fl_beizhu;
    @BindView(R.id.beizhu_tv)
    TextView beizhu_tv;
    /**
     * These are static, so they are shared by every instance and outlive this activity. The remark
     * and plate text carry over until something resets them.
     */
    public static String beizhuStr = "";
    public static String haopaiStr = "";

    DingDanXiangQingBeanSecond dingDanXiangQingBeanSecond;

    private double changePrice = 0.00;
    private double changePrice_tmp_tmp = 0.00;
    private double changePrice_tmp = 0.00;
    private boolean vipIsLogin = false;
    private int changePriceType = 0;
    private int changePriceType_tmp = 0;
    String zheKouNum = "100";
    double jiaPrice = 0;
    double jianPrice = 0;
    String caiBeiZhu = "";
    HuiYuanLoginBean huiYuanLoginBean;
    int actionType = 0;

    private void dianDanDaYin(String querenma) {
        try {


            String str1s[] = new String[]{"名称", "单价", "数量", "金额"};
            int str2s[] = new int[]{4, 2, 2, 2};
            int str3s[] = new int[]{0, 0, 0, 0};
            String divide1 = "================================\n";
            String divide2 = "--------------------------------\n";

            BaseApplication.sunmiPrinterService.setAlignment(1, null);
            BaseApplication.sunmiPrinterService.printTextWithFont(getIntent().getStringExtra("shopName"), "", 60, null);
            BaseApplication.sunmiPrinterService.lineWrap(1, null);
            BaseApplication.sunmiPrinterService.setAlignment(0, null);
            StringBuilder sb = new StringBuilder();
            // getStringExtra returns null for a missing extra. A missing "renshu" or "isTakeOut"
            // throws here, the catch below swallows it, and the ticket stops part-way.
            if (!getIntent().getStringExtra("renshu").isEmpty()) {
                sb.append("(" + getIntent().getStringExtra("renshu") + "人)");
            }
            if (getIntent().getStringExtra("isTakeOut").equals("1")) {
                sb.append("(外带)");
            }
            BaseApplication.sunmiPrinterService.printTextWithFont(getIntent().getStringExtra("pointName") + sb.toString(), "", 60, null);

            BaseApplication.sunmiPrinterService.lineWrap(1, null);
            BaseApplication.sunmiPrinterService.printColumnsString(str1s, str2s, str3s, null);
            BaseApplication.sunmiPrinterService.printText(divide1, null);

            // The merged list is built twice. The first pass prints item lines, and the second
            // pass prints the discount lines after all items.
            for (CaiPingBeanSecond caiPingBeanSecond : DaYinUtils.hebingBean(context, dingDanXiangQingBeanSecond)
                    ) {
                DaYinUtils.addViewHeBin2(caiPingBeanSecond, true, null);
            }
            for (CaiPingBeanSecond caiPingBeanSecond : DaYinUtils.hebingBean(context, dingDanXiangQingBeanSecond)
                    ) {

                DaYinUtils.addViewHeBinZheKou(caiPingBeanSecond, true);
            }


            BaseApplication.sunmiPrinterService.printText("整单备注:" + beizhuStr, null);
            BaseApplication.sunmiPrinterService.lineWrap(1, null);
            BaseApplication.sunmiPrinterService.printText(divide1, null);
            BaseApplication.sunmiPrinterService.printText("金额:" + StringUtils.formatDecimal(dingDanXiangQingBeanSecond.getData().getAllMoney() + ""), null);
            BaseApplication.sunmiPrinterService.lineWrap(1, null);
            // This stamps the time of printing, not a time stored with the order.
            BaseApplication.sunmiPrinterService.printText("下单时间:" + DateUtils.getDate(System.currentTimeMillis() + "", "yyyy-MM-dd HH:mm"), null);
            BaseApplication.sunmiPrinterService.lineWrap(2, null);
            // The plate section prints only when a plate value was set.
            if (!haopaiStr.isEmpty()) {
                BaseApplication.sunmiPrinterService.printText(divide2, null);
                BaseApplication.sunmiPrinterService.lineWrap(1, null);
                BaseApplication.sunmiPrinterService.printTextWithFont("号牌:" + haopaiStr, "", 60, null);
            }
            BaseApplication.sunmiPrinterService.lineWrap(4, null);
        } catch (Exception e) {
            L.e(Log.getStackTraceString(e));
        }
    }


    private void dialogCaiBeiZhu(final View parent, final CaiPingBean.MenuListBean menuListBean) {

        View vi = layoutInflater.inflate(R.layout.dialog_kongzhitai, null);
        View view1 = addView((LinearLayout) vi.findViewById(R.id.lin), "添加备注");
        view1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss first, because the next dialog overwrites the single materialDialog
                // field.
                materialDialog.dismiss();
                dialogCaiBeiZhuSecond(parent, menuListBean, false);
            }
        });

        if (KongZhiTaiFragment.checkRole("zengsongdazhe") && getIntent().getStringExtra("pointId") == null) {
            // && binds tighter than ||, so the offer button appears when both fields are empty or
            // hold the neutral pair "100"/"0". Any other pair shows the cancel button instead.
            if (menuListBean.getMenuPriceDiscount().isEmpty() && menuListBean.getMenuPriceChange().isEmpty() || (menuListBean.getMenuPriceDiscount().equals("100") && menuListBean.getMenuPriceChange().equals("0"))) {
                View view2 = addView((LinearLayout) vi.findViewById(R.id.lin), "赠送/优惠");
                view2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        materialDialog.dismiss();

                        // The shown price is unit price times portions, e.g. 12.5 × 2 = 25.
                        // parseInt throws NumberFormatException if the portion count is not an
                        // integer.
                        changePriceDialog(menuListBean.getMenuName(), StringUtils.formatDecimal((menuListBean.getMenuPrice() * Integer.parseInt(menuListBean.getMenuFenshu()))),new DialogListener(){
                            @Override
                            public void sure() {

                                // actionType picks how the dish is repriced. 0 sets discount "0"
                                // (free), 1 uses zheKouNum as the discount, 2 stores jianPrice
                                // negated as the change, and 3 stores jiaPrice as a positive
                                // change. Cases 2 and 3 keep discount "100".
                                if(actionType==0){
                                    menuListBean.setMenuPriceDiscount("0");
                                    menuListBean.setMenuPriceChange("0");
                                }

                                if(actionType==1){
                                    menuListBean.setMenuPriceDiscount(zheKouNum);
                                    menuListBean.setMenuPriceChange("0");
                                }
                                if(actionType==2){
                                    menuListBean.setMenuPriceDiscount("100");
                                    menuListBean.setMenuPriceChange("-"+StringUtils.formatDecimal(jianPrice));
                                }
                                if(actionType==3){
                                    menuListBean.setMenuPriceDiscount("100");
                                    menuListBean.setMenuPriceChange(""+StringUtils.formatDecimal(jiaPrice));
                                }
                                menuListBean.setMenuPriceRemark(caiBeiZhu);

                                // Clear the list before initData2 so it is rebuilt rather than
                                // appended to.
                                lin.removeAllViews();

                                initData2(menuListBean);

                                // A member-bound order has every order-level price-change field
                                // zeroed. The member login task is then re-run with the stored
                                // mobile number, so it runs again after this dish changes.
                                if (vipIsLogin) {
                                    changePriceType = 0;
                                    changePriceType_tmp = 0;
                                    changePrice = 0.00;
                                    changePrice_tmp_tmp = 0.00;
                                    changePrice_tmp = 0.00;
                                    new HuiYuanLoginAsync(DianDanSecondActivity.this).execute(huiYuanLoginBean.getData().getMobile(),"");
                                }

                            }
                        });



                    }
                });

            } else {
                View view2 = addView((LinearLayout) vi.findViewById(R.id.lin), "取消优惠");

                view2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        materialDialog.dismiss();
                        // Restores the neutral "100"/"0" pair and drops the remark set with the
                        // offer.
                        menuListBean.setMenuPriceDiscount("100");
                        menuListBean.setMenuPriceChange("0");
                        menuListBean.setMenuPriceRemark("");
                        lin.removeAllViews();

                        initData2(menuListBean);
                        if (vipIsLogin) {
                            changePriceType = 0;
                            changePriceType_tmp = 0;
                            changePrice = 0.00;
                            changePrice_tmp_tmp = 0.00;
                            changePrice_tmp = 0.00;
                            new HuiYuanLoginAsync(DianDanSecondActivity.this).execute(huiYuanLoginBean.getData().getMobile(), "");
                        }

                    }
                });
            }
        }


        // Kept in the field so the option handlers can dismiss it.
        materialDialog = new MaterialDialog.Builder(this).
                backgroundColor(Color.parseColor("#F7F7F7")).
                title(menuListBean.getMenuName()).customView(vi, false).titleGravity(GravityEnum.CENTER).
                show();

    }


    /**
     * Confirm callback for the price-change dialog. The implementation above applies actionType
     * and the entered amounts.
     */
    interface DialogListener {
        void sure();
    }


    /**
     * The lin parameter shadows the field, so the row goes into the dialog's list. The caller
     * attaches the click handler to the returned view.
     */
    private View addView(LinearLayout lin, String title) {
        View v = layoutInflater.inflate(R.layout.dialog_kongzhitai_item, null);
        TextView tv = (TextView) v.findViewById(R.id.tvtv);

        tv.setText(title);

        lin.addView(v);
        return v;
    }

    /**
     * isZhengDan true edits the whole-order remark beizhuStr, and false edits this dish's remark.
     * A null Boolean throws on unboxing.
     */
    private void dialogCaiBeiZhuSecond(final View parent, final CaiPingBean.MenuListBean menuListBean, final Boolean isZhengDan) {

        final View vi = layoutInflater.inflate(R.layout.dialog_caiping_beizhu, null);

        TextView title_tv = (TextView) vi.findViewById(R.id.title_tv);
        // This local shadows the activity's sure_btn field.
        TextView sure_btn = (TextView) vi.findViewById(R.id.sure_btn);
        TextView edit_btn = (TextView) vi.findViewById(R.id.edit_btn);
        ImageView dele_btn = (ImageView) vi.findViewById(R.id.dele_btn);
        FlowLayout fl_biaoqian = (FlowLayout) vi.findViewById(R.id.fl_biaoqian);
        final FlowLayout fl_yixuan = (FlowLayout) vi.findViewById(R.id.fl_yixuan);
        final EditText ed1 = (EditText) vi.findViewById(R.id.ed1);

        if (isZhengDan) {
            title_tv.setText("备注");
        } else {
            title_tv.setText(menuListBean.getMenuName());
        }


        dele_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                materialDialog.dismiss();
            }
        });
        edit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                materialDialog.dismiss();
                Intent in = new Intent(DianDanSecondActivity.this, DianDanCaiPinBeiZhuActivity.class);
                in.putExtra("shopId", getIntent().getStringExtra("shopId"));
                in.putExtra("action", "BeiZhu");
                startActivity(in);
            }
        });
        sure_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isZhengDan) {

                    // A separator is added only between non-empty parts, so no leading ";"
                    // appears. Typed text comes before the selected tags.
                    if (beizhuStr.isEmpty()) {
                        beizhuStr = ed1.getText().toString();
                    } else {
                        if (!ed1.getText().toString().isEmpty()) {
                            beizhuStr = beizhuStr + ";" + ed1.getText().toString();
                        }
                    }

                    for (int i = 0; i < fl_yixuan.getChildCount(); i++) {
                        TextView tv1 = (TextView) fl_yixuan.getChildAt(i).findViewById(R.id.tv1);

                        if (!tv1.getText().toString().isEmpty()) {

                            if (beizhuStr.isEmpty()) {
                                beizhuStr = tv1.getText().toString();
                            } else {
                                if (!tv1.getText().toString().isEmpty()) {
                                    beizhuStr = beizhuStr + ";" + tv1.getText().toString();
                                }
                            }

                        }
                    }

                    // Checked after the new text is appended. On emoji the dialog stays open and
                    // addBeiZhu is skipped.
                    if (EmojiUtils.containsEmoji(beizhuStr)) {
                        T.showShort(getApplicationContext(), "不要使用表情");
                        return;
                    }

                    addBeiZhu();

                } else {


                    if (menuListBean.getBeizhuStr().isEmpty()) {
                        menuListBean.setBeizhuStr(ed1.getText().toString());
                    } else {
                        if (!ed1.getText().toString().isEmpty()) {
                            menuListBean.setBeizhuStr(menuListBean.getBeizhuStr() + ";" + ed1.getText().toString());
                        }
                    }

                    for (int i = 0; i < fl_yixuan.getChildCount(); i++) {
                        TextView tv1 = (TextView) fl_yixuan.getChildAt(i).findViewById(R.id.tv1);

                        if (!tv1.getText().toString().isEmpty()) {

                            if (menuListBean.getBeizhuStr().isEmpty()) {
                                menuListBean.setBeizhuStr(tv1.getText().toString());
                            } else {
                                if (!tv1.getText().toString().isEmpty()) {
                                    menuListBean.setBeizhuStr(menuListBean.getBeizhuStr() + ";" + tv1.getText().toString());
                                }
                            }

                        }
                    }

                    // The dish's whole remark is cleared here, entries saved earlier included. The
                    // early return keeps the dialog open.
                    if (EmojiUtils.containsEmoji(menuListBean.getBeizhuStr())) {
                        menuListBean.setBeizhuStr("");
                        T.showShort(getApplicationContext(), "不要使用表情");
                        return;
                    }

                    addCaiBeiZhu(parent, menuListBean);

                }

                // Reached only when no emoji was found.
                materialDialog.dismiss();

            }
        });

        materialDialog = new MaterialDialog.Builder(context).
                canceledOnTouchOutside(false).customView(vi, false).
                show();

        // Started after show(), so the two tag rows fill in while the dialog is already visible.
        new  BiaoQianAsync(DianDanSecondActivity.this,fl_biaoqian,fl_yixuan).execute();

    }

    /**
     * Rebuilds the chip row inside parent from the stored remark. The row is hidden when empty,
     * then the order list is refreshed.
     */
    private void addCaiBeiZhu(final View parent, final CaiPingBean.MenuListBean menuListBean) {
        FlowLayout fl = (FlowLayout) parent.findViewById(R.id.fl);
        fl.removeAllViews();
        String str[] = menuListBean.getBeizhuStr().split(";");
        for (final String s : str) {
            if (!s.isEmpty()) {
                View vii = layoutInflater.inflate(R.layout.beizhu_item2, null);
                TextView tv = (TextView) vii.findViewById(R.id.tv1);
                ImageView dele_btn = (ImageView) vii.findViewById(R.id.dele_btn);
                tv.setText(s);
                dele_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Removes s together with its trailing separator, then any bare remaining
                        // s, then collapses doubled separators. For example, "a;b;c" with s = "b"
                        // becomes "a;c", and "a;b" becomes "a;", whose empty tail split() drops.
                        // Every occurrence is replaced, including text inside another entry.
                        menuListBean.setBeizhuStr(menuListBean.getBeizhuStr().replace(s + ";", "").replace(s, "").replace(";;",";"));

                        addCaiBeiZhu(parent, menuListBean);
                    }
                });
                fl.addView(vii);
            }
        }

        if (fl.getChildCount() == 0) {
            fl.setVisibility(View.GONE);
        } else {
            fl.setVisibility(View.VISIBLE);
        }

        addDingDanXiangQingBeanSecond(menuListBean);

    }

    /**
     * Exceptions from the rebuild are logged and swallowed.
     */
    private void addDingDanXiangQingBeanSecond(final CaiPingBean.MenuListBean menuListBean) {
        try {

            lin.removeAllViews();

            initData2(menuListBean);
        } catch (Exception e) {
            L.e(Log.getStackTraceString(e));
        }
    }

    private void addBeiZhu() {
        fl_beizhu.removeAllViews();
        // Empty pieces from leading, trailing or doubled separators produce no chip.
        String str[] = beizhuStr.split(";");
        for (final String s : str) {
            if (!s.isEmpty()) {
                View vii = layoutInflater.inflate(R.layout.beizhu_item, null);
                TextView tv = (TextView) vii.findViewById(R.id.tv1);
                ImageView dele_btn = (ImageView) vii.findViewById(R.id.dele_btn);
                tv.setText(s);
                dele_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Same removal as the per-dish chips. For example, "x;y;z" without "y"
                        // becomes "x;z". The list is then rebuilt from the new string.
                        beizhuStr = beizhuStr.replace(s + ";", "").replace(s, "").replace(";;",";");

                        addBeiZhu();
                    }
                });
                fl_beizhu.addView(vii);
            }
        }

        // The label reads "添加备注" once any remark chip exists, and "整单备注" otherwise.
        if (fl_beizhu.getChildCount() > 0) {
            beizhu_tv.setText("添加备注");
        } else {
            beizhu_tv.setText("整单备注");
        }

    }

    MaterialDialog materialDialog;

}
