/*
 * Shows a table's ordered dishes grouped by customer and lets staff return (退菜) some or all
 * portions of a dish with a reason, undo a full return, or go on to checkout. initView reads the
 * table bean from the intent and starts FirstAsync. Its response is grouped by customer mobile in
 * hebingBean and turned into rows by addViewHeBin, which also totals count and allMoney. A row's
 * return button opens changePriceDialog, which keeps the quantity and reason in shared fields and,
 * on confirm, calls back to post DeleCaiPingAsync. That task, like CheXiaoAsync, reloads the list
 * through FirstAsync once the response parses.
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

import java.util.ArrayList;
import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.activity.activitysecond.DaZheZengSongActivity;
import selraro.npay.com.tunionbase.activity.activitysecond.DianDanCaiPinBeiZhuActivity;
import selraro.npay.com.tunionbase.activity.bean.CaiPingBean;
import selraro.npay.com.tunionbase.activity.bean.CaiPingBeanSecond;
import selraro.npay.com.tunionbase.activity.bean.DaiChuLiBean;
import selraro.npay.com.tunionbase.activity.bean.DingDanXiangQingBean;
import selraro.npay.com.tunionbase.activity.bean.DingDanXiangQingBeanSecond;
import selraro.npay.com.tunionbase.activity.bean.ShengHebaoCunBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseBean;
import selraro.npay.com.tunionbase.mybaseapp.utils.EmojiUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.StringUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;

public class XiangQingActivity extends BaseActivity {

    @BindView(R.id.lin)
    LinearLayout lin;
    @BindView(R.id.fenshu)
    TextView fenshu;

    LayoutInflater layoutInflater;

    /**
     * Total portions still on the order, summed by addViewHeBin from each row's current
     * menuFenshu; fully returned rows (menuFenshu 0) add nothing, and FirstAsync resets it to 0
     * before each rebuild.
     */
    int count = 0;
    /**
     * Running price total built alongside count from DaZheZengSongActivity.checkGaiJia on list
     * price times portions; FirstAsync resets it to 0 before each rebuild.
     */
    Double allMoney = 0d;

    /**
     * Quantity to return chosen in the dialog; changePriceDialog resets it to 1, and the plus and
     * minus buttons keep it between 1 and the row's current portions.
     */
    Integer jianquShuLiang = 1;
    /**
     * Return reason built when the dialog is confirmed, from the typed text plus the selected tags
     * joined by ';'; it is sent as menuPriceRemarkDel.
     */
    String tuiCaiBeiZhu = "";

    @BindView(R.id.tvtvtv)
    TextView tvtvtv;
    @BindView(R.id.jiezhangBtn)
    TextView jiezhangBtn;
    @BindView(R.id.button_lin)
    LinearLayout button_lin;
    /**
     * Portion count sent as menuFenshu on a return; set in the return button's click before the
     * dialog opens and read later in the dialog's sure callback, so each new click overwrites it.
     */
    int fenshuNum = 0;

    /**
     * Table record passed in under the intent extra "bean"; its point key drives FirstAsync, and
     * its ids feed checkout.
     */
    DaiChuLiBean.DataBean bean;

    @Override
    public int setLayout() {
        return R.layout.activity_xiangqing;
    }

    @Override
    public void initView() {
        titletext.setText("退菜");
        tv_left.setVisibility(View.VISIBLE);
        layoutInflater = LayoutInflater.from(context);

        // The cast expects the launching screen to have put a DaiChuLiBean.DataBean under "bean";
        // if the extra is missing, bean is null and the next line throws.
        bean = (DaiChuLiBean.DataBean) getIntent().getSerializableExtra("bean");
        // The header shows table number then people count, e.g. table "A3" with 4 people shows
        // "A3/4人".
        tvtvtv.setText(bean.getZhuohao() + "/" + bean.getPeople_num() + "人");

        // Rows appear only after this task's AfterTask runs.
        new FirstAsync(this).execute();

        // INVISIBLE rather than GONE, so the bar keeps its space in the layout.
        button_lin.setVisibility(View.INVISIBLE);
        // Checkout re-fetches the table info first; the params go in the order
        // JieZhangAsync.doInTask reads them: point id, point key, shop id, table number, people
        // count.
        jiezhangBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进入收钱，传所有的参数，人数
                new JieZhangAsync(XiangQingActivity.this).execute(bean.getPoint_id(), bean.getPoint_key(), bean.getShop_id(), bean.getZhuohao(), bean.getPeople_num());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes this screen when an activity launched with request code 741 returns RESULT_OK;
        // any other result is ignored.
        if (requestCode == 741 && resultCode == Activity.RESULT_OK) {
            finish();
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

    /**
     * Merges the response entries into one group per customer mobile, in first-seen order. Each
     * entry's menu_list is a JSON string parsed into a CaiPingBean, and entries that parse to null
     * are skipped. Example: entries for mobiles X, Y, X give two groups, X holding two
     * CaiPingBeans and Y holding one.
     */
    private ArrayList<CaiPingBeanSecond> hebingBean(DingDanXiangQingBean bean) {
        ArrayList<CaiPingBeanSecond> caiPingBeanSecondArrayList = new ArrayList<>();
        for (DingDanXiangQingBean.DataBean bb : bean.getData()) {
            CaiPingBean caiPingBean = JsonUtils.parseObjectNative(context, bb.getMenu_list(), CaiPingBean.class);
            if (caiPingBean != null) {
                for (CaiPingBean.MenuListBean item : caiPingBean.getMenuList()) {
                    // Stamps each dish with its entry's menuOrderId, because the return and undo
                    // requests need the order id per dish, not per group.
                    item.setMenuOrderId(bb.getMenuOrderId());
                }
                Boolean bo = false;

                // Group mobiles are unique, so at most one group matches and gets this entry
                // appended.
                for (CaiPingBeanSecond caiPingBeanSecond : caiPingBeanSecondArrayList) {
                    if (caiPingBeanSecond.getMobile().equals(bb.getMobile())) {
                        bo = true;
                        caiPingBeanSecond.getCaiPingBeanList().add(caiPingBean);
                    }
                }

                if (!bo) {
                    // The first entry for a mobile starts a new group, carrying the mobile and
                    // name used for the row header.
                    CaiPingBeanSecond caiPingBeanSecond = new CaiPingBeanSecond();
                    caiPingBeanSecond.setCaiPingBeanList(new ArrayList<CaiPingBean>());
                    caiPingBeanSecond.setMobile(bb.getMobile());
                    caiPingBeanSecond.setHuoomname(bb.getHuoomname());
                    caiPingBeanSecond.getCaiPingBeanList().add(caiPingBean);
                    caiPingBeanSecondArrayList.add(caiPingBeanSecond);
                }
            }
        }
        L.e(JSON.toJSONString(caiPingBeanSecondArrayList));
        return caiPingBeanSecondArrayList;
    }

    @Override
    public void setClick() {

    }


    /**
     * Adds one row per dish in a customer group to lin and updates count and allMoney. Each row
     * takes one of three states from menuFenshu and oldFenshu: fully returned (current 0), partly
     * returned (old differs from current), or untouched. The return button's listener finds its
     * dish again through the list index stored as the button's tag.
     */
    private void addViewHeBin(CaiPingBeanSecond bb) {
        View vi = layoutInflater.inflate(R.layout.item_xiangqing_1, null);
        TextView tv = vi.findViewById(R.id.tv);
        // An 11-character mobile is shown as it is; any other length falls back to the customer
        // name.
        if (bb.getMobile().length() == 11) {
            tv.setText("客户: " + bb.getMobile());
        } else {
            tv.setText("客户: " + bb.getHuoomname());
        }
        for (CaiPingBean caiPingBean : bb.getCaiPingBeanList()) {
            for (int i = 0; i < caiPingBean.getMenuList().size(); i++) {
                // A dish with no previous count and a current count of "0" has no history to show,
                // so it gets no row.
                if (caiPingBean.getMenuList().get(i).getOldFenshu() == null && caiPingBean.getMenuList().get(i).getMenuFenshu().equals("0")) {
                    continue;
                }

                // A thin divider goes before every row whose index in its menu list is not 0.
                if (i != 0 && i < caiPingBean.getMenuList().size()) {
                    vi = layoutInflater.inflate(R.layout.huise_lin_padding, null);
                    lin.addView(vi);
                }
                vi = layoutInflater.inflate(R.layout.item_xiangqing_5, null);
                TextView tv1 = vi.findViewById(R.id.tv1);
                TextView tv2 = vi.findViewById(R.id.tv2);
                TextView tv3 = vi.findViewById(R.id.tv3);
                TextView tv_del = vi.findViewById(R.id.tv_del);
                TextView tuicai_tv = vi.findViewById(R.id.tuicai_tv);
                LinearLayout tuidan_lin = vi.findViewById(R.id.tuidan_lin);
                TextView tuidan_tv2 = vi.findViewById(R.id.tuidan_tv2);
                LinearLayout shangchu_line = vi.findViewById(R.id.shangchu_line);
                tuicai_tv.setVisibility(View.VISIBLE);
                // The struck-through old count starts hidden and is shown only for partly returned
                // dishes below.
                tv_del.setVisibility(View.GONE);
                tv_del.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                tv_del.getPaint().setAntiAlias(true);//抗锯齿
                // The requirement line appears only when menuRequire is non-null and non-empty.
                if (caiPingBean.getMenuList().get(i).getMenuRequire() == null ||
                        "".equals(caiPingBean.getMenuList().get(i).getMenuRequire())) {
                    tv3.setVisibility(View.GONE);
                } else {
                    tv3.setText(caiPingBean.getMenuList().get(i).getMenuRequire());
                    tv3.setVisibility(View.VISIBLE);
                }
                tv1.setText(caiPingBean.getMenuList().get(i).getMenuName());
                if (caiPingBean.getMenuList().get(i).getWeight() != null && !caiPingBean.getMenuList().get(i).getWeight().isEmpty()) {
                    String s1 = StringUtils.formatDecimalThree("" + Double.parseDouble(caiPingBean.getMenuList().get(i).getWeight()) / 1000.00) + "kg";//重量
                    tv1.setText(caiPingBean.getMenuList().get(i).getMenuName());
                }
                tv2.setText("x " + caiPingBean.getMenuList().get(i).getMenuFenshu());
                // The list index stored as the tag is how the click listener finds this dish
                // again, and it is also sent as menuKey.
                tuicai_tv.setTag(i);
                try {
                    // Fully returned dish: greyed out and struck through, shows the old count and
                    // the return remark, and hides the button; it adds nothing to count or
                    // allMoney.
                    if (Integer.parseInt(caiPingBean.getMenuList().get(i).getMenuFenshu()) == 0) {
                        tv1.setTextColor(getResources().getColor(R.color.ziti_1));
                        tv2.setTextColor(getResources().getColor(R.color.ziti_1));
                        shangchu_line.setVisibility(View.VISIBLE);
                        tv2.setText("x " + caiPingBean.getMenuList().get(i).getOldFenshu());
                        //查找是否有退菜 的价格说明
                        tuidan_lin.setVisibility(View.VISIBLE);
                        tuidan_tv2.setText(caiPingBean.getMenuList().get(i).getMenuPriceRemarkDel());
                        tuicai_tv.setText("撤销");
                        tuicai_tv.setSelected(false);
                        tuicai_tv.setVisibility(View.GONE);
                    } else if (caiPingBean.getMenuList().get(i).getOldFenshu() != null && Integer.parseInt(caiPingBean.getMenuList().get(i).getMenuFenshu()) != Integer.parseInt(caiPingBean.getMenuList().get(i).getOldFenshu())) {
                        // 商品数量减少，但不是0，需要对其也进行退菜
                        //查找是否有退菜 的价格说明
                        tv_del.setVisibility(View.VISIBLE);
                        // Partly returned dish (e.g. old 3, now 2): the old count shows struck
                        // through beside "x 2", the button stays active for a further return, and
                        // only the current 2 portions count toward the totals.
                        tv_del.setText("x " + caiPingBean.getMenuList().get(i).getOldFenshu());
                        tuicai_tv.setText("退");
                        tuicai_tv.setSelected(true);
                        tuicai_tv.setVisibility(View.VISIBLE);
                        tuidan_lin.setVisibility(View.VISIBLE);
                        tuidan_tv2.setText(caiPingBean.getMenuList().get(i).getMenuPriceRemarkDel());

                        // Totals use the current portions; checkGaiJia gets the dish and its list
                        // price times portions, e.g. 12.5 × 2 = 25.0, and its result is what is
                        // added to allMoney.
                        count += Integer.parseInt(caiPingBean.getMenuList().get(i).getMenuFenshu());
                        allMoney += DaZheZengSongActivity.checkGaiJia(caiPingBean.getMenuList().get(i), caiPingBean.getMenuList().get(i).getMenuPrice() * Integer.parseInt(caiPingBean.getMenuList().get(i).getMenuFenshu()));//,需要改价感知
                    } else {
                        //没有退菜 的价格说明
                        tuicai_tv.setText("退");
                        // Untouched dish: the button is active and all current portions are
                        // counted.
                        tuicai_tv.setSelected(true);

                        count += Integer.parseInt(caiPingBean.getMenuList().get(i).getMenuFenshu());
                        allMoney += DaZheZengSongActivity.checkGaiJia(caiPingBean.getMenuList().get(i), caiPingBean.getMenuList().get(i).getMenuPrice() * Integer.parseInt(caiPingBean.getMenuList().get(i).getMenuFenshu()));//,需要改价感知
                    }
                    // On click: a current count of 0 undoes the return; a dish with a gift or
                    // discount is refused; otherwise the return dialog opens.
                    tuicai_tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A zero current count means the dish was fully returned, so the click
                            // undoes it through CheXiaoAsync, sending "0" as menuFenshu and the
                            // old count as newFenshu.
                            if (Integer.parseInt(caiPingBean.getMenuList().get((Integer) v.getTag()).getMenuFenshu()) == 0) {
                                ///// 撤回操作///
                                XiangQingActivity.this.count += Integer.parseInt(caiPingBean.getMenuList().get((Integer) v.getTag()).getMenuFenshu());
                                new CheXiaoAsync(XiangQingActivity.this).execute(
                                        caiPingBean.getMenuList().get((Integer) v.getTag()).getMenuOrderId(),
                                        caiPingBean.getMenuList().get((Integer) v.getTag()).getMenuId() + "",
                                        caiPingBean.getMenuList().get((Integer) v.getTag()).getMenuGuige(),
                                        "0",
                                        caiPingBean.getMenuList().get((Integer) v.getTag()).getMenuRequire(),
                                        caiPingBean.getMenuList().get((Integer) v.getTag()).getOldFenshu() + "",
                                        caiPingBean.getMenuList().get((Integer) v.getTag()).getIsMenuset(),
                                        caiPingBean.getMenuList().get((Integer) v.getTag()).getWeight()
                                );
                            } else if (!DaZheZengSongActivity.haveGaiJia(caiPingBean.getMenuList().get((Integer) v.getTag()).getMenuPriceDiscount(),
                                    caiPingBean.getMenuList().get((Integer) v.getTag()).getMenuPriceChange(),"0.01").isEmpty()) {

                                // haveGaiJia gave a non-empty value for the dish's discount and
                                // changed price, so the return is blocked until that gift or
                                // discount is undone.
                                T.showShort(XiangQingActivity.this.context, "请撤销此商品（赠送/优惠）再退菜");
                            } else {
                                try {
                                    // The count sent prefers a non-zero oldFenshu and falls back
                                    // to the current count when oldFenshu is null, zero or not a
                                    // number; e.g. old 3 and current 2 sends 3.
                                    if (caiPingBean.getMenuList().get((Integer) v.getTag()).getOldFenshu() != null && Integer.parseInt(caiPingBean.getMenuList().get((Integer) v.getTag()).getOldFenshu()) != 0) {
                                        fenshuNum = Integer.parseInt(caiPingBean.getMenuList().get((Integer) v.getTag()).getOldFenshu());
                                    } else {
                                        fenshuNum = Integer.parseInt(caiPingBean.getMenuList().get((Integer) v.getTag()).getMenuFenshu());
                                    }
                                } catch (Exception e) {
                                    fenshuNum = Integer.parseInt(caiPingBean.getMenuList().get((Integer) v.getTag()).getMenuFenshu());
                                }
                                // The dialog's upper limit is the current count, so no more than
                                // the remaining portions can be returned.
                                changePriceDialog(caiPingBean.getMenuList().get((Integer) v.getTag()).getMenuName(),
                                        Integer.parseInt(caiPingBean.getMenuList().get((Integer) v.getTag()).getMenuFenshu()),
                                        new DialogListener() {
                                            @Override
                                            public void sure() {
                                                tv1.setTextColor(getResources().getColor(R.color.ziti_1));
                                                tv2.setTextColor(getResources().getColor(R.color.ziti_1));
                                                shangchu_line.setVisibility(View.VISIBLE);
                                                // Subtracting and re-adding the same count leaves
                                                // count minus jianquShuLiang, e.g. 10 − 2 + 2 − 1 =
                                                // 9; FirstAsync later recomputes it from the server
                                                // data.
                                                XiangQingActivity.this.count = XiangQingActivity.this.count - Integer.parseInt(caiPingBean.getMenuList().get((Integer) v.getTag()).getMenuFenshu()) + Integer.parseInt(caiPingBean.getMenuList().get((Integer) v.getTag()).getMenuFenshu()) - jianquShuLiang;
                                                // newFenshu is the current count minus the chosen
                                                // quantity, e.g. current 2 returning 1 sends 1; the
                                                // reason and the row's list index go last as
                                                // menuPriceRemarkDel and menuKey.
                                                new DeleCaiPingAsync(XiangQingActivity.this).execute(
                                                        caiPingBean.getMenuList().get((Integer) v.getTag()).getMenuOrderId(),
                                                        caiPingBean.getMenuList().get((Integer) v.getTag()).getMenuId() + "",
                                                        caiPingBean.getMenuList().get((Integer) v.getTag()).getMenuGuige(),
                                                        fenshuNum + "",
                                                        caiPingBean.getMenuList().get((Integer) v.getTag()).getMenuRequire(),
                                                        (Integer.parseInt(caiPingBean.getMenuList().get((Integer) v.getTag()).getMenuFenshu()) - jianquShuLiang) + "",
                                                        caiPingBean.getMenuList().get((Integer) v.getTag()).getIsMenuset(),
                                                        caiPingBean.getMenuList().get((Integer) v.getTag()).getWeight(),
                                                        tuiCaiBeiZhu,
                                                        v.getTag() + ""
                                                );
                                            }
                                        });
                            }
                        }
                    });
                } catch (Exception e) {
                    // If a parse in the branches above throws, the dish is still counted at plain
                    // list price times portions, without checkGaiJia.
                    L.e(Log.getStackTraceString(e));
                    count += Integer.parseInt(caiPingBean.getMenuList().get(i).getMenuFenshu());
                    double menuPrice = caiPingBean.getMenuList().get(i).getMenuPrice();
                    allMoney += Integer.parseInt(caiPingBean.getMenuList().get(i).getMenuFenshu()) * menuPrice;
                }
                lin.addView(vi);
                // After the last index of a menu list, a grey line closes that block.
                if (i == caiPingBean.getMenuList().size() - 1) {
                    vi = layoutInflater.inflate(R.layout.line_huise, null);
                    lin.addView(vi);
                }
            }
        }
    }

    /**
     * Dismissed by changePriceDialog's buttons; it holds only the most recently shown dialog.
     */
    MaterialDialog materialDialog;


    /**
     * Shows the return dialog for one dish. It resets the shared quantity and reason, wires the
     * quantity, confirm, close and edit buttons, and shows a dialog that ignores touches outside
     * it. It then starts BiaoQianAsync to fill in the reason tags. dialogListener.sure runs only
     * after a valid reason has been built.
     */
    private void changePriceDialog(String caipingStr, int shuliangNum, DialogListener dialogListener) {
        jianquShuLiang = 1;
        tuiCaiBeiZhu = "";
        View vi = layoutInflater.inflate(R.layout.dialog_tuicai, null);
        TextView title_tv = vi.findViewById(R.id.title_tv);
        ImageView jian_btn = vi.findViewById(R.id.jian_btn);
        ImageView jia_btn = vi.findViewById(R.id.jia_btn);
        TextView shuliang = vi.findViewById(R.id.shuliang);
        ImageView dele_btn = vi.findViewById(R.id.dele_btn);
        TextView sure_btn = vi.findViewById(R.id.sure_btn);
        FlowLayout fl_biaoqian = vi.findViewById(R.id.fl_biaoqian);
        FlowLayout fl_yixuan = vi.findViewById(R.id.fl_yixuan);
        EditText ed1 = vi.findViewById(R.id.ed1);
        TextView edit_btn = vi.findViewById(R.id.edit_btn);
        title_tv.setText(caipingStr);
        shuliang.setText(jianquShuLiang + "");
        jian_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jianquShuLiang--;
                // Lower bound 1: a return covers at least one portion.
                if (jianquShuLiang <= 1) {
                    jianquShuLiang = 1;
                }
                shuliang.setText(jianquShuLiang + "");
            }
        });
        jia_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jianquShuLiang++;
                // The upper bound is shuliangNum; e.g. with 2 portions, pressing plus at 2 stays
                // at 2.
                if (jianquShuLiang >= shuliangNum) {
                    jianquShuLiang = shuliangNum;
                }
                shuliang.setText(jianquShuLiang + "");

            }
        });
        sure_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Typed text comes first, then each selected chip's text joined with ';', e.g.
                // typed "cold" plus chips "late" and "wrong" gives "cold;late;wrong".
                tuiCaiBeiZhu = ed1.getText().toString();
                for (int i = 0; i < fl_yixuan.getChildCount(); i++) {
                    TextView tv1 = fl_yixuan.getChildAt(i).findViewById(R.id.tv1);
                    if (!tv1.getText().toString().isEmpty()) {
                        if (tuiCaiBeiZhu.isEmpty()) {
                            tuiCaiBeiZhu = tv1.getText().toString();
                        } else if (!tv1.getText().toString().isEmpty()) {
                            tuiCaiBeiZhu = tuiCaiBeiZhu + ";" + tv1.getText().toString();
                        }
                    }
                }
                // An empty reason or one containing emoji is rejected with a toast, and the dialog
                // stays open.
                if (tuiCaiBeiZhu.isEmpty()) {
                    T.showShort(context, "退单原因不能为空");
                } else if (EmojiUtils.containsEmoji(tuiCaiBeiZhu)) {
                    T.showShort(getApplicationContext(), "不要使用表情");
                } else {
                    // The callback runs before the dismiss, so it reads the final jianquShuLiang
                    // and tuiCaiBeiZhu.
                    dialogListener.sure();
                    materialDialog.dismiss();
                }


            }
        });
        dele_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing resets quantity and reason, so nothing from this dialog carries into the
                // next one.
                jianquShuLiang = 1;
                tuiCaiBeiZhu = "";
                materialDialog.dismiss();
            }
        });
        edit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Editing the reason tags leaves the dialog, so the pending return is dropped; the
                // editor gets this screen's shopId extra and the "TuiCai" action.
                materialDialog.dismiss();
                Intent in = new Intent(XiangQingActivity.this, DianDanCaiPinBeiZhuActivity.class);
                in.putExtra("shopId", getIntent().getStringExtra("shopId"));
                in.putExtra("action", "TuiCai");
                startActivity(in);
            }
        });
        materialDialog = new MaterialDialog.Builder(context)
                .canceledOnTouchOutside(false)
                .customView(vi, false)
                .show();
        // Tags load after the dialog is shown, into the two flow layouts captured here.
        new BiaoQianAsync(this,fl_biaoqian,fl_yixuan).execute();
    }

    /**
     * Adds a selected-reason chip to fl_yixuan; the chip's delete button removes it and reloads
     * the tag list, so the removed tag loses its highlight.
     */
    private void addCaiBeiZhu(boolean beiZhuOrDaZhe, FlowLayout fl_biaoqian,
                              FlowLayout fl_yixuan,String beishus){
        View vii = layoutInflater.inflate(R.layout.beizhu_item2, null);
        TextView tv = vii.findViewById(R.id.tv1);
        ImageView dele_btn = vii.findViewById(R.id.dele_btn);
        tv.setText(beishus);
        dele_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fl_yixuan.removeView(vii);
                new BiaoQianAsync(XiangQingActivity.this,fl_biaoqian,fl_yixuan).execute();
            }
        });
        fl_yixuan.addView(vii);
    }


    /**
     * Fetches the table's dish details by point key; AfterTask rebuilds the whole list from
     * scratch.
     */
    class FirstAsync extends BaseAsyncTask {
        public FirstAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("pointKey", bean.getPoint_key());
            httpArgs.put("type", "4");//退菜明细
            // The sign is computed over the arguments added so far and then appended, so every
            // argument must be put before this line.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=red/getPointInfo", httpArgs, context);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            // An empty response leaves the current rows and totals as they are.
            if (result.equals("")) {
                return;
            }
            DingDanXiangQingBean bean = JsonUtils.parseObject(context, result, DingDanXiangQingBean.class);
            if (bean != null) {
                // Clearing views and totals first keeps a reload, such as after a return or undo,
                // from doubling rows or counts.
                lin.removeAllViews();
                allMoney = 0d;
                count = 0;
                for (CaiPingBeanSecond item : hebingBean(bean)) {
                    addViewHeBin(item);
                }
                // E.g. untouched dishes of 2 and 3 portions plus one fully returned dish show "共 5
                // 份".
                fenshu.setText("共 " + count + " 份");
            } else {
                L.e("数据为空");
            }
        }
    }

    /**
     * Undoes a full return of one dish; params are order id, dish id, spec, count "0",
     * requirement, old count, set flag and weight, in that order.
     */
    class CheXiaoAsync extends BaseAsyncTask {
        public CheXiaoAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("menuOrderId", params[0]);//订单（客单）id
            httpArgs.put("menuId", params[1]);//菜品id
            httpArgs.put("menuGuige", params[2]);//规格
            httpArgs.put("menuFenshu", params[3]);//份数（撤回时份数设置为0
            httpArgs.put("menuRequire", params[4]);//要求
            httpArgs.put("newFenshu", params[5]);//旧份数，用于判断（未修改情况无此字段
            httpArgs.put("isMenuset", params[6]);//是否是套餐(1=套餐 0=不是套餐
            httpArgs.put("weight", params[7]);//称重的商品的重量
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=red/CaipinReset", httpArgs, context);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            BaseBean bean = JsonUtils.parseObject(context, result, BaseBean.class);
            // Any response that parses reloads the list, so the row states come from the server
            // again.
            if (bean != null) {
                new FirstAsync(XiangQingActivity.this).execute();
            }
        }
    }

    /**
     * Returns some portions of one dish, using the ten params built in the row's dialog callback;
     * the last two are the return reason and the row's list index.
     */
    class DeleCaiPingAsync extends BaseAsyncTask {
        public DeleCaiPingAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("menuOrderId", params[0]);//订单（客单）id
            httpArgs.put("menuId", params[1]);//菜品id
            httpArgs.put("menuGuige", params[2]);//规格
            httpArgs.put("menuFenshu", params[3]);//判断数量大于0的（取old_fenshu字段
            httpArgs.put("menuRequire", params[4]);//要求
            httpArgs.put("newFenshu", params[5]);//减去退菜的就数量 旧份数，用于判断（未修改情况无此字段
            httpArgs.put("isMenuset", params[6]);//是否是套餐(1=套餐 0=不是套餐
            httpArgs.put("weight", params[7]);//称重的商品的重量
            httpArgs.put("menuPriceRemarkDel", params[8]);//退的菜品的退菜说明
            httpArgs.put("menuKey", params[9]);//判断是哪一条数据
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=red/CaipinDel", httpArgs, context);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            BaseBean bean = JsonUtils.parseObject(context, result, BaseBean.class);
            if (bean != null) {
                // The reload resets count and allMoney, replacing the local change made in the
                // dialog callback.
                new FirstAsync(XiangQingActivity.this).execute();
            }
        }
    }

    /**
     * Checkout: checks the table through the point info request, then opens ShouQianFirstActivity
     * with a table bean that holds only the id, key and shop.
     */
    class JieZhangAsync extends BaseAsyncTask {
        /**
         * These fields carry the request params from doInTask, which runs first, to AfterTask,
         * which builds the intent.
         */
        private String point_id = "";
        private String point_key = "";
        private String shop_id = "";
        private String point_name = "";
        private String renshu = "";

        public JieZhangAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            point_id = params[0];
            point_key = params[1];
            shop_id = params[2];
            // The table number is passed on as the point name.
            point_name = params[3];
            renshu = params[4];
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("pointId", point_id);
            httpArgs.put("shopId", shop_id);
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=miniapps/GetPointInfo", httpArgs, XiangQingActivity.this);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (result.equals("")) {
                return;
            }
            DingDanXiangQingBeanSecond dingDanXiangQingBeanSecond = JsonUtils.parseObject(XiangQingActivity.this, result, DingDanXiangQingBeanSecond.class);
            // The parsed response serves only as a success check; its contents are not passed on.
            if (dingDanXiangQingBeanSecond != null) {
                DaiChuLiBean.DataBean b = new DaiChuLiBean.DataBean();
                b.setPoint_id(point_id);
                b.setPoint_key(point_key);
                b.setShop_id(shop_id);
                Intent intent = new Intent(XiangQingActivity.this, ShouQianFirstActivity.class);
                intent.putExtra("bean", b);
                intent.putExtra("pointName", point_name);
                intent.putExtra("renshu", renshu);
                startActivity(intent);
            } else {
                L.e("数据为空");
            }
        }
    }

    /**
     * Loads the shop's preset return-reason tags into fl_biaoqian and highlights those already
     * chosen in fl_yixuan.
     */
    class BiaoQianAsync extends BaseAsyncTask {
        FlowLayout fl_biaoqian;
        FlowLayout fl_yixuan;
        public BiaoQianAsync(Activity activity,FlowLayout fl_biaoqian,FlowLayout fl_yixuan) {
            super(activity);
            dialogIsOpen = false;
            this.fl_biaoqian=fl_biaoqian;
            this.fl_yixuan=fl_yixuan;
        }

        @Override
        public String doInTask(String[] params) {

            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("action", "TuiCai");
            // shopId comes from this screen's launching intent, the same extra handed to the tag
            // editor.
            httpArgs.put("shopIdCash", getIntent().getStringExtra("shopId"));
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);

            String result = HttpsUtils.postAsyn("?r=userh/getcash", httpArgs, getApplicationContext());
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (result.equals("")) {
                return;
            }
            ShengHebaoCunBean shengHebaoCunBean = JsonUtils.parseObject(XiangQingActivity.this, result, ShengHebaoCunBean.class);
            if (shengHebaoCunBean != null) {
                // Each reload clears the tag chips first, so they are not duplicated.
                fl_biaoqian.removeAllViews();
                // Tags arrive as one ';'-separated string, e.g. "late;wrong;;cold" gives three
                // chips, with the empty piece skipped.
                String[] strs = shengHebaoCunBean.getData().getDt().split(";");
                for (String s : strs) {
                    if (!s.isEmpty()) {
                        View vii = layoutInflater.inflate(R.layout.beizhu_item3, null);
                        TextView tv = vii.findViewById(R.id.tv1);
                        tv.setText(s);
                        // Clicking a tag highlights it and adds it to the selected list through
                        // addCaiBeiZhu.
                        vii.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tv.setBackground(getResources().getDrawable(R.drawable.btn_3));
                                tv.setTextColor(getResources().getColor(R.color.tab_yellow));
                                addCaiBeiZhu(true,fl_biaoqian,fl_yixuan,s);
                            }
                        });
                        // A tag whose text matches a chip already selected starts highlighted;
                        // this is how removing a chip and reloading clears its highlight.
                        for (int i = 0; i < fl_yixuan.getChildCount(); i++) {
                            TextView tt = fl_yixuan.getChildAt(i).findViewById(R.id.tv1);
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

    /**
     * Callback from changePriceDialog, run once the reason passes the empty and emoji checks.
     */
    interface DialogListener {
        void sure();
    }
}
