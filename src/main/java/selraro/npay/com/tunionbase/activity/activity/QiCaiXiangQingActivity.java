/*
 * Shows the dishes already sent for one table, lets staff take portions off a dish or undo that,
 * and posts the changed list back to the server. On start and on each new intent it fetches the
 * table's menu list and a guest id at the same time. The menu list is parsed into caiPingBean and
 * drawn row by row into lin, while count and allMoney are rebuilt from zero. A removal or undo
 * edits menuFenshu and oldFenshu on that shared list, shifts count and allMoney by the row's
 * difference, and posts the whole list through QiCaiAsync. When that request returns, the screen
 * fetches and redraws everything again. guestId starts empty and is only filled when its own
 * request returns, so a removal sent before then carries the empty value.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.util.Log;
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

import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.activity.activitysecond.DaZheZengSongActivity;
import selraro.npay.com.tunionbase.activity.activitysecond.DianDanCaiPinBeiZhuActivity;
import selraro.npay.com.tunionbase.activity.bean.CaiPingBean;
import selraro.npay.com.tunionbase.activity.bean.DaiChuLiBean;
import selraro.npay.com.tunionbase.activity.bean.GusetIdBean;
import selraro.npay.com.tunionbase.activity.bean.QiCaiBean;
import selraro.npay.com.tunionbase.activity.bean.ShengHebaoCunBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseBean;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.StringUtils;

public class QiCaiXiangQingActivity extends BaseActivity {

    @BindView(R.id.lin)
    LinearLayout lin;
    LayoutInflater layoutInflater;
    @BindView(R.id.fenshu)
    TextView fenshu;
    @BindView(R.id.totle_money)
    TextView totle_money;
    @BindView(R.id.tvtvtv)
    TextView tvtvtv;
    /**
     * Total portions over rows that are not fully removed; rebuilt by addViewHeBin after
     * FirstAsync zeroes it, and adjusted in place by each removal or undo.
     */
    int count = 0;
    /**
     * Sum of rowMoney over the rows counted in count, built and adjusted the same way as count.
     */
    Double allMoney = 0d;
    /**
     * Table record taken from the intent extra "bean"; supplies the shop, point, key and people
     * count for the requests.
     */
    DaiChuLiBean.DataBean bean = null;
    MaterialDialog materialDialog;

    @Override
    public int setLayout() {
        return R.layout.activity_qicai_xiangqing;
    }

    /**
     * Current parsed menu list, replaced on each FirstAsync result; row click handlers find their
     * row through an index stored in the view tag.
     */
    CaiPingBean caiPingBean;

    @Override
    public void initView() {
        titletext.setText("起菜详情");
        tv_left.setVisibility(View.VISIBLE);
        layoutInflater = LayoutInflater.from(context);
        // The caller must pass a DataBean under "bean", because the next line uses it straight
        // away.
        bean = (DaiChuLiBean.DataBean) getIntent().getSerializableExtra("bean");
        tvtvtv.setText(bean.getZhuohao() + "/" + bean.getPeople_num() + "人");
        // The two requests run independently, and neither waits for the other.
        new FirstAsync(this).execute();
        new GuestIdAsync(this).execute();
        tv_right.setText("加菜");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Hands the current list to the ordering screen in add-dish mode; before the first
                // fetch returns, caiPingBean has not been set yet.
                Intent in = new Intent(QiCaiXiangQingActivity.this, DianDanActivity.class);
                in.putExtra("shopId", bean.getShop_id());
                in.putExtra("pointId", bean.getPoint_id());
                in.putExtra("pointName", bean.getZhuohao());
                in.putExtra("pointPeoplenum", bean.getPeople_num());
                in.putExtra("isJiaCai", true);
                in.putExtra("isJiaCaiSecond", true);
                in.putExtra("caiPingBean", caiPingBean);
                startActivity(in);
            }
        });
    }


    @Override
    public void setClick() {

    }

    /**
     * Cleared each time the removal dialog opens and when its close button is pressed.
     */
    String tuiCaiBeiZhu = "";

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent is not stored with setIntent, so bean and the shopId read by
        // BiaoQianAsync still come from the first intent.
        new FirstAsync(this).execute();
        new GuestIdAsync(this).execute();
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
     * Draws one view per dish and adds each counted portion and amount into count and allMoney, so
     * the caller must zero both first. A row is in one of three states. If menuFenshu is 0, it was
     * fully removed: it is shown greyed with its old count and left out of the totals. If
     * menuFenshu is not 0 and differs from a non-null oldFenshu, it was partly removed. Any other
     * row is a normal row offering removal.
     */
    private void addViewHeBin() {
        for (int i = 0; i < caiPingBean.getMenuList().size(); i++) {
            if (i != 0 && i < caiPingBean.getMenuList().size()) {
                // A spacer goes before every row except the first.
                View vi = layoutInflater.inflate(R.layout.huise_lin_padding, null);
                lin.addView(vi);
            }
            View vi = layoutInflater.inflate(R.layout.item_xiangqing_5, null);
            TextView tv1 = vi.findViewById(R.id.tv1);
            TextView tv2 = vi.findViewById(R.id.tv2);
            TextView tv3 = vi.findViewById(R.id.tv3);
            TextView tv_del = vi.findViewById(R.id.tv_del);
            TextView tuicai_tv = vi.findViewById(R.id.tuicai_tv);
            LinearLayout shangchu_line = (LinearLayout) vi.findViewById(R.id.shangchu_line);
            tuicai_tv.setVisibility(View.VISIBLE);
            // tv_del starts hidden, but it is given a strike-through so the old count looks
            // crossed out when it is shown.
            tv_del.setVisibility(View.GONE);
            tv_del.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
            tv_del.getPaint().setAntiAlias(true);//抗锯齿
            // The requirement line is shown only when the text is neither null nor empty.
            if (caiPingBean.getMenuList().get(i).getMenuRequire() == null || "".equals(caiPingBean.getMenuList().get(i).getMenuRequire())) {
                tv3.setVisibility(View.GONE);
            } else {
                tv3.setText(caiPingBean.getMenuList().get(i).getMenuRequire());
                tv3.setVisibility(View.VISIBLE);
            }
            tv1.setText(caiPingBean.getMenuList().get(i).getMenuName() + "  ¥ " + (StringUtils.formatDecimal(caiPingBean.getMenuList().get(i).getMenuPrice() + "")));
            if (caiPingBean.getMenuList().get(i).getWeight() != null && !caiPingBean.getMenuList().get(i).getWeight().isEmpty()) {
                // weight is given in grams, shown in kg
                String weight = (StringUtils.formatDecimalThree((Double.parseDouble(caiPingBean.getMenuList().get(i).getWeight()) / 1000) + "")) + "kg";
                // Overwrites the text set just above, so a weighed dish shows its price and then
                // its weight.
                tv1.setText(caiPingBean.getMenuList().get(i).getMenuName() + "  ¥ " + (StringUtils.formatDecimal(caiPingBean.getMenuList().get(i).getMenuPrice() + ""))+" "+weight);
            }
            tv2.setText("x " + caiPingBean.getMenuList().get(i).getMenuFenshu());
            // The loop variable cannot be captured by the anonymous listener because it changes,
            // so the row index travels in the tag instead.
            tuicai_tv.setTag(i);
            // A menuFenshu or oldFenshu that is not numeric throws here. That row then gets no
            // click handler and no share of the totals, but it is still added to lin below.
            try {
                // Fully removed row: it shows the count from before removal, keeps the undo label,
                // and adds nothing to the totals.
                if (Integer.parseInt(caiPingBean.getMenuList().get(i).getMenuFenshu()) == 0) {
                    tv1.setTextColor(getResources().getColor(R.color.ziti_1));
                    tv2.setTextColor(getResources().getColor(R.color.ziti_1));
                    shangchu_line.setVisibility(View.VISIBLE);
                    tv2.setText("x " + caiPingBean.getMenuList().get(i).getOldFenshu());
                    tuicai_tv.setText("撤销");
                    tuicai_tv.setSelected(false);
                } else if (caiPingBean.getMenuList().get(i).getOldFenshu() != null && Integer.parseInt(caiPingBean.getMenuList().get(i).getMenuFenshu()) != Integer.parseInt(caiPingBean.getMenuList().get(i).getOldFenshu())) {
                    tv_del.setVisibility(View.VISIBLE);
                    tv_del.setText("x " + caiPingBean.getMenuList().get(i).getOldFenshu());
                    tuicai_tv.setText("撤销");
                    tuicai_tv.setSelected(false);
                    count += Integer.parseInt(caiPingBean.getMenuList().get(i).getMenuFenshu());
                    // The amount is the item and its price times portions, passed through
                    // checkGaiJia; this matches rowMoney, so later differences add up.
                    allMoney += DaZheZengSongActivity.checkGaiJia(caiPingBean.getMenuList().get(i), caiPingBean.getMenuList().get(i).getMenuPrice() * Integer.parseInt(caiPingBean.getMenuList().get(i).getMenuFenshu()));
                } else {
                    tuicai_tv.setText("移除");
                    tuicai_tv.setSelected(true);
                    count += Integer.parseInt(caiPingBean.getMenuList().get(i).getMenuFenshu());
                    allMoney += DaZheZengSongActivity.checkGaiJia(caiPingBean.getMenuList().get(i), caiPingBean.getMenuList().get(i).getMenuPrice() * Integer.parseInt(caiPingBean.getMenuList().get(i).getMenuFenshu()));
                }
                tuicai_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both the first and the last branch undo a removal by putting oldFenshu
                        // back. The middle branch opens the quantity dialog for a row that has no
                        // removal yet.
                        if (Integer.parseInt(caiPingBean.getMenuList().get((Integer) v.getTag()).getMenuFenshu()) == 0) {
                            // The row amount is read before menuFenshu changes, so the total can
                            // move by the exact difference. Example: old "3" and fenshu "0" give
                            // qian 0, count grows by 3, and allMoney gains the amount for 3
                            // portions.
                            double qian = rowMoney((int) v.getTag());
                            count = count + Integer.parseInt(caiPingBean.getMenuList().get((int) v.getTag()).getOldFenshu()) - Integer.parseInt(caiPingBean.getMenuList().get((int) v.getTag()).getMenuFenshu());
                            caiPingBean.getMenuList().get((int) v.getTag()).setMenuFenshu(caiPingBean.getMenuList().get((int) v.getTag()).getOldFenshu());
                            caiPingBean.getMenuList().get((int) v.getTag()).setOldFenshu(null);
                            allMoney = allMoney - qian + rowMoney((int) v.getTag());
                            L.e(JSON.toJSONString(caiPingBean));
                            // The update is sent with the locally adjusted totals; its reply
                            // triggers a fresh fetch that redraws the list.
                            new QiCaiAsync(QiCaiXiangQingActivity.this).execute();
                        } else if (caiPingBean.getMenuList().get((Integer) v.getTag()).getOldFenshu() == null && !"".equals(caiPingBean.getMenuList().get((Integer) v.getTag()).getOldFenshu())) {
                            // No removal yet: ask how many portions to take off. The previous
                            // count goes into oldFenshu so it can be undone. Example: 3 portions,
                            // remove 2 gives oldFenshu "3", fenshu "1", allMoney minus that row's share
                            // and count minus 2.
                            changePriceDialog(caiPingBean.getMenuList().get((Integer) v.getTag()).getMenuName(), Integer.parseInt(caiPingBean.getMenuList().get((int) v.getTag()).getMenuFenshu()), new DialogListener() {
                                @Override
                                public void sure() {
                                    // jianquShuLiang is read when the button is pressed, so it
                                    // holds whatever the stepper last showed.
                                    int i = Integer.parseInt(caiPingBean.getMenuList().get((int) v.getTag()).getMenuFenshu()) - jianquShuLiang;
                                    double qian = rowMoney((int) v.getTag());
                                    caiPingBean.getMenuList().get((int) v.getTag()).setOldFenshu(caiPingBean.getMenuList().get((int) v.getTag()).getMenuFenshu());
                                    caiPingBean.getMenuList().get((int) v.getTag()).setMenuFenshu(i + "");
                                    allMoney = allMoney - qian + rowMoney((int) v.getTag());
                                    count = count - jianquShuLiang;
                                    L.e(JSON.toJSONString(caiPingBean));
                                    new QiCaiAsync(QiCaiXiangQingActivity.this).execute();
                                }
                            });
                        } else {
                            // Undo of a partial removal. Example: old "3" and fenshu "1" make
                            // count grow by 2 and allMoney move from the 1-portion amount to the
                            // 3-portion amount.
                            double qian = rowMoney((int) v.getTag());
                            count = count + Integer.parseInt(caiPingBean.getMenuList().get((int) v.getTag()).getOldFenshu()) - Integer.parseInt(caiPingBean.getMenuList().get((int) v.getTag()).getMenuFenshu());
                            caiPingBean.getMenuList().get((int) v.getTag()).setMenuFenshu(caiPingBean.getMenuList().get((int) v.getTag()).getOldFenshu());
                            caiPingBean.getMenuList().get((int) v.getTag()).setOldFenshu(null);
                            allMoney = allMoney - qian + rowMoney((int) v.getTag());
                            L.e(JSON.toJSONString(caiPingBean));
                            new QiCaiAsync(QiCaiXiangQingActivity.this).execute();
                        }
                    }
                });
            } catch (Exception e) {
                L.e(Log.getStackTraceString(e));
            }
            lin.addView(vi);
            // A grey line closes the list after the last row.
            if (i == caiPingBean.getMenuList().size() - 1) {
                vi = layoutInflater.inflate(R.layout.line_huise, null);
                lin.addView(vi);
            }
        }

    }


    /**
     * Returns 0 for a row with zero portions, otherwise checkGaiJia of the item and its price
     * times portions. Callers read it before and after changing menuFenshu and apply the
     * difference. It throws if menuFenshu is not numeric.
     */
    private double rowMoney(int index) {
        int fen = Integer.parseInt(caiPingBean.getMenuList().get(index).getMenuFenshu());
        return fen == 0 ? 0 : DaZheZengSongActivity.checkGaiJia(caiPingBean.getMenuList().get(index), caiPingBean.getMenuList().get(index).getMenuPrice() * fen);
    }

    /**
     * Posts the table's full edited menu list as JSON, with the current totals and order details,
     * to the start-dish endpoint.
     */
    class QiCaiAsync extends BaseAsyncTask {
        public QiCaiAsync(Activity activity) {
            super(activity);

        }


        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("shopId", bean.getShop_id());
            // This is the empty string until GuestIdAsync has stored a value.
            httpArgs.put("guestId", guestId);
            httpArgs.put("allMoney", allMoney + "");
            httpArgs.put("fenshu", count + "");
            httpArgs.put("pointId", bean.getPoint_id());
            httpArgs.put("pointKey", bean.getPoint_key());
            // The remark and number come from static fields on DianDanSecondActivity, so they are
            // whatever that screen last left there.
            httpArgs.put("beizhu", DianDanSecondActivity.beizhuStr);
            httpArgs.put("haopai", DianDanSecondActivity.haopaiStr);
            httpArgs.put("peopleNum", bean.getPeople_num());
            httpArgs.put("pendingOrder", "1");
            httpArgs.put("menuList", JSON.toJSONString(caiPingBean));
            // The sign covers every entry put before this line; an entry added after it would go
            // out without being covered.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=qicai/doqicai", httpArgs, context);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            // A parsed or unparsed reply both lead to a refetch, but an empty reply does nothing,
            // so the counters on screen stay as last drawn.
            if (!result.equals("")) {
                BaseBean baseBean = JsonUtils.parseObject(QiCaiXiangQingActivity.this, result, BaseBean.class);
                if (baseBean != null) {
                    new FirstAsync(QiCaiXiangQingActivity.this).execute();
                } else {
                    new FirstAsync(QiCaiXiangQingActivity.this).execute();
                }
            }
        }
    }

    /**
     * Adds a chosen remark tag to the selected area. Its delete button removes the tag and reloads
     * the tag list, so that tag's highlight is worked out again from the tags still selected.
     */
    private void addCaiBeiZhu(boolean beiZhuOrDaZhe, FlowLayout fl_biaoqian, FlowLayout fl_yixuan, String beishus) {

        View vii = layoutInflater.inflate(R.layout.beizhu_item2, null);
        TextView tv = (TextView) vii.findViewById(R.id.tv1);
        ImageView dele_btn = (ImageView) vii.findViewById(R.id.dele_btn);
        tv.setText(beishus);
        dele_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fl_yixuan.removeView(vii);
                new BiaoQianAsync(QiCaiXiangQingActivity.this, fl_biaoqian, fl_yixuan).execute();
            }
        });
        fl_yixuan.addView(vii);
    }

    /**
     * Number of portions to remove; shared by the dialog's stepper and the sure callback, and
     * reset to 1 each time the dialog opens.
     */
    Integer jianquShuLiang = 1;

    /**
     * Builds and shows the removal dialog, with a stepper that runs from 1 up to shuliangNum and
     * the remark tags loaded from the server. Confirm runs dialogListener and then dismisses.
     */
    private void changePriceDialog(String caipingStr, int shuliangNum, DialogListener dialogListener) {
        jianquShuLiang = 1;
        tuiCaiBeiZhu = "";
        View vi = layoutInflater.inflate(R.layout.dialog_tuicai, null);
        TextView title_tv = (TextView) vi.findViewById(R.id.title_tv);
        ImageView jian_btn = vi.findViewById(R.id.jian_btn);
        ImageView jia_btn = vi.findViewById(R.id.jia_btn);
        TextView shuliang = (TextView) vi.findViewById(R.id.shuliang);
        ImageView dele_btn = vi.findViewById(R.id.dele_btn);
        TextView sure_btn = vi.findViewById(R.id.sure_btn);
        FlowLayout fl_biaoqian = (FlowLayout) vi.findViewById(R.id.fl_biaoqian);
        FlowLayout fl_yixuan = (FlowLayout) vi.findViewById(R.id.fl_yixuan);
        EditText ed1 = (EditText) vi.findViewById(R.id.ed1);
        TextView edit_btn = (TextView) vi.findViewById(R.id.edit_btn);
        ed1.setHint("");
        vi.findViewById(R.id.sc).setVisibility(View.GONE);
        title_tv.setText(caipingStr + "　x" + shuliangNum);
        shuliang.setText("" + jianquShuLiang);
        jian_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stepper never goes below 1. Example: from 1, a press on minus gives 0, which
                // is raised back to 1.
                jianquShuLiang = jianquShuLiang - 1;
                if (jianquShuLiang <= 1) {
                    jianquShuLiang = 1;
                }
                shuliang.setText("" + jianquShuLiang);
            }
        });
        jia_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stepper never goes above the row's count. Example: with 3 portions, presses
                // go 1, 2, 3, 3; with 1 portion it stays at 1.
                jianquShuLiang = jianquShuLiang + 1;
                if (jianquShuLiang >= shuliangNum) {
                    jianquShuLiang = shuliangNum;
                }
                shuliang.setText("" + jianquShuLiang);
            }
        });
        sure_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismissing and reads jianquShuLiang as the stepper left
                // it.
                dialogListener.sure();
                materialDialog.dismiss();
            }
        });
        dele_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing resets the count and remark and does not call the listener, so the row
                // is left unchanged.
                jianquShuLiang = 1;
                tuiCaiBeiZhu = "";
                materialDialog.dismiss();
            }
        });
        edit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the tag editor opens, and no removal is applied on this
                // path.
                materialDialog.dismiss();
                L.e("商店--" + bean.getShop_id());
                Intent in = new Intent(QiCaiXiangQingActivity.this, DianDanCaiPinBeiZhuActivity.class);
                in.putExtra("shopId", bean.getShop_id());
                in.putExtra("action", "TuiCai");
                startActivity(in);
            }
        });
        // The dialog is kept in a field so the button handlers above can dismiss it; touching
        // outside does not close it.
        materialDialog = new MaterialDialog.Builder(context).canceledOnTouchOutside(false).customView(vi, false).show();
        // Tags load after the dialog is shown and fill fl_biaoqian when the reply comes back.
        new BiaoQianAsync(this, fl_biaoqian, fl_yixuan).execute();
    }

    interface DialogListener {
        void sure();
    }

    /**
     * Fetches the semicolon-separated remark tags for the "TuiCai" action and rebuilds the tag
     * area, highlighting tags that are already selected.
     */
    class BiaoQianAsync extends BaseAsyncTask {
        FlowLayout fl_biaoqian;
        FlowLayout fl_yixuan;


        public BiaoQianAsync(Activity activity, FlowLayout fl_biaoqian, FlowLayout fl_yixuan) {
            super(activity);
            dialogIsOpen = false;
            this.fl_biaoqian = fl_biaoqian;
            this.fl_yixuan = fl_yixuan;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("action", "TuiCai");
            // The shop id comes from this activity's intent extra "shopId", not from bean.
            httpArgs.put("shopIdCash", getIntent().getStringExtra("shopId"));
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=userh/getcash", httpArgs, getApplicationContext());
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (!result.equals("")) {
                ShengHebaoCunBean shengHebaoCunBean = JsonUtils.parseObject(QiCaiXiangQingActivity.this, result, ShengHebaoCunBean.class);
                if (shengHebaoCunBean != null) {
                    // The old tags are cleared first so that repeated loads do not stack
                    // duplicates.
                    fl_biaoqian.removeAllViews();
                    // Empty pieces are skipped. Example: "a;;b;" yields only a and b.
                    String[] strs = shengHebaoCunBean.getData().getDt().split(";");
                    for (String s : strs) {
                        if (!s.isEmpty()) {
                            View vii = layoutInflater.inflate(R.layout.beizhu_item3, null);
                            TextView tv = (TextView) vii.findViewById(R.id.tv1);
                            tv.setText(s);
                            // Each click adds another selected tag, so clicking the same tag twice
                            // adds it twice.
                            vii.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    tv.setBackground(getResources().getDrawable(R.drawable.btn_3));
                                    tv.setTextColor(getResources().getColor(R.color.tab_yellow));
                                    addCaiBeiZhu(true, fl_biaoqian, fl_yixuan, s);
                                }
                            });
                            // highlight tags that are already selected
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


    /**
     * Fetches the menu list for bean's point and rebuilds the rows, totals and table header from
     * the reply.
     */
    class FirstAsync extends BaseAsyncTask {
        public FirstAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }


        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("pointId", bean.getPoint_id());
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=qicai/getmenulist", httpArgs, context);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (!result.equals("")) {
                // This local bean hides the activity's bean field; the table name and people count
                // shown below come from this reply.
                QiCaiBean bean = JsonUtils.parseObject(QiCaiXiangQingActivity.this.context, result, QiCaiBean.class);
                if (bean != null) {
                    // addViewHeBin only appends and adds to the totals, so the views and counters
                    // are reset first.
                    lin.removeAllViews();
                    allMoney = 0d;
                    count = 0;
                    // The menu list arrives as a JSON string inside the reply and is parsed a
                    // second time into CaiPingBean.
                    caiPingBean = JsonUtils.parseObjectNative(context, bean.getData().getMenuListStr(), CaiPingBean.class);
                    addViewHeBin();
                    fenshu.setText("共 " + count + " 份");
                    totle_money.setText("¥ " + StringUtils.formatDecimal(allMoney));
                    // The header is refreshed from the server values, replacing the text set from
                    // the intent in initView.
                    tvtvtv.setText(bean.getData().getZhuohao() + "/" + bean.getData().getPeopleNum() + "人");
                } else {
                    L.e("数据为空");
                }
            }
        }
    }

    /**
     * Posts this device's id from StringUtils.getUniId and stores the guestId it gets back for
     * QiCaiAsync.
     */
    class GuestIdAsync extends BaseAsyncTask {
        public GuestIdAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }


        @Override
        public String doInTask(String[] params) {
            LinkedHashMap httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("appToken", "" + StringUtils.getUniId());
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=miniapps/setAppInfo", httpArgs, context);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (!result.equals("")) {
                GusetIdBean gusetIdBean = JsonUtils.parseObject(QiCaiXiangQingActivity.this.context, result, GusetIdBean.class);
                if (gusetIdBean != null) {
                    // Overwrites guestId only when the reply parses; otherwise it keeps its
                    // earlier value.
                    guestId = gusetIdBean.getData().getGuestId();
                } else {
                    L.e("数据为空");
                }
            }
        }
    }

    /**
     * Starts empty and is set only by GuestIdAsync.
     */
    String guestId = "";


}
