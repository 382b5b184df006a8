/*
 * Displays the details of one notification passed in the 'bean' intent extra. Its role code picks
 * a layout section, which is filled from the JSON string in the notification's message field.
 * Recharge, withdrawal and real-time transaction messages are each parsed into their own bean type
 * and shown as label/value rows. The reprint button asks for confirmation, then posts the
 * notification's message id with BaseApplication.userID as bossId, signed over those fields. Two
 * further tasks read pointKey and related extras, one to fetch menu orders grouped by customer and
 * one to request a printed ticket.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.fenroren.selraro.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.activity.bean.CaiPingBean;
import selraro.npay.com.tunionbase.activity.bean.CaiPingBeanSecond;
import selraro.npay.com.tunionbase.activity.bean.DingDanXiangQingBean;
import selraro.npay.com.tunionbase.mainfragment.bean.BFragmentBean;
import selraro.npay.com.tunionbase.mainfragment.bean.BFragmentChongzhiBean;
import selraro.npay.com.tunionbase.mainfragment.bean.BFragmentMoneyBean;
import selraro.npay.com.tunionbase.mainfragment.bean.BFragmentShiShiBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseBean;
import selraro.npay.com.tunionbase.mybaseapp.utils.DateUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.StringUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;

/**
 * titletext, tv_left and context are not declared here and come from BaseActivity. This activity
 * does its work in initView and the reprint click handler.
 */
public class NoticeDeatilsActivity extends BaseActivity {
    /**
     * itemNotice, itemMoney and item_chongzhi are alternative sections: each of chongzhi, tixian,
     * tixian2 and shishi makes exactly one of them visible and hides the other two.
     */
    @BindView(R.id.item_notice)
    LinearLayout itemNotice;
    @BindView(R.id.textView_bbb)
    TextView textView_bbb;
    @BindView(R.id.item_money)
    LinearLayout itemMoney;
    @BindView(R.id.allprice_caidan)
    FrameLayout allprice_caidan;
    @BindView(R.id.allprice)
    TextView allprice;
    @BindView(R.id.item_chongzhi)
    LinearLayout item_chongzhi;
    /**
     * lin_1 to lin_4 and lin_22 are hidden by each of chongzhi, tixian, tixian2 and shishi, so
     * none of those rows appear in the recharge, withdrawal or real-time views.
     */
    @BindView(R.id.lin_1)
    LinearLayout lin_1;
    @BindView(R.id.lin_11)
    LinearLayout lin_11;
    @BindView(R.id.tvtv11)
    TextView tvtv11;
    @BindView(R.id.lin_2)
    LinearLayout lin_2;
    @BindView(R.id.lin_22)
    LinearLayout lin_22;
    @BindView(R.id.tvtv22)
    TextView tvtv22;
    @BindView(R.id.lin_3)
    RelativeLayout lin_3;
    @BindView(R.id.rere11)
    RelativeLayout rere11;
    @BindView(R.id.rere22)
    RelativeLayout rere22;
    @BindView(R.id.chongzhi_tv_1)
    TextView chongzhiTv1;
    @BindView(R.id.lin_4)
    LinearLayout lin_4;
    @BindView(R.id.chongzhi_tv_7)
    TextView chongzhiTv7;
    @BindView(R.id.chongzhitextView3)
    TextView chongzhitextView3;
    @BindView(R.id.chongzhi_tv_77)
    TextView chongzhiTv77;
    @BindView(R.id.chongzhi_tv_88)
    TextView chongzhiTv88;
    @BindView(R.id.chongzhi_tv_2)
    TextView chongzhiTv2;

    @BindView(R.id.heji)
            TextView heji;

    @BindView(R.id.imageView3)
    ImageView imageView3;
    @BindView(R.id.view_caidan)
    View view_caidan;
    @BindView(R.id.details_tv_youhui)
    TextView details_tv_youhui;
    @BindView(R.id.details_tv_youhui_tv)
    TextView details_tv_youhui_tv;
    @BindView(R.id.huiseline_111)
    View huiseline_111;
    @BindView(R.id.lin_caidan)
    LinearLayout lin_caidan;
    @BindView(R.id.line_caidan)
    View line_caidan;
    @BindView(R.id.line_caidan2)
    View line_caidan2;
    @BindView(R.id.chongzhi_tv_10)
    TextView chongzhiTv10;
    @BindView(R.id.chongzhi_tv_6)
    TextView chongzhiTv6;
    @BindView(R.id.chongzhi_tv_100)
            TextView chongzhi_tv_100;
    @BindView(R.id.details_tv_100)
    TextView details_tv_100;
    @BindView(R.id.details_tv_9999)
    TextView details_tv_9999;
    @BindView(R.id.chongzhi_tv_9)
    TextView chongzhiTv9;
    @BindView(R.id.chongzhi_tv_8)
    TextView chongzhiTv8;
    @BindView(R.id.chongzhi_tv_5)
    TextView chongzhiTv5;
    @BindView(R.id.chongzhi_textView5)
    TextView chongzhiTextView5;
    @BindView(R.id.textView5)
    TextView textView5;
    @BindView(R.id.totle_money)
    TextView totleMoney;
    @BindView(R.id.details_tv_1)
    TextView detailsTv1;
    @BindView(R.id.details_tv_2)
    TextView detailsTv2;
    @BindView(R.id.details_tv_4)
    TextView detailsTv4;
    @BindView(R.id.details_tv_5)
    TextView detailsTv5;
    @BindView(R.id.details_tv_6)
    TextView detailsTv6;
    @BindView(R.id.details_tv_7)
    TextView detailsTv7;
    @BindView(R.id.details_tv_77)
    TextView detailsTv77;
    @BindView(R.id.details_tv_8)
    TextView detailsTv8;
    @BindView(R.id.details_tv_88)
    TextView detailsTv88;
    @BindView(R.id.details_tv_9)
    TextView detailsTv9;
    /**
     * Inside itemMoney, Mo1 holds the title and the rest pair up as label/value: Mo2 with Mo7, Mo4
     * with Mo8, Mo5 with Mo9, Mo6 with Mo10.
     */
    @BindView(R.id.details_tv_mo_1)
    TextView detailsTvMo1;
    @BindView(R.id.details_tv_mo_2)
    TextView detailsTvMo2;
    @BindView(R.id.details_tv_mo_4)
    TextView detailsTvMo4;
    @BindView(R.id.details_tv_mo_5)
    TextView detailsTvMo5;
    @BindView(R.id.details_tv_mo_6)
    TextView detailsTvMo6;
    @BindView(R.id.details_tv_mo_7)
    TextView detailsTvMo7;
    @BindView(R.id.details_tv_mo_8)
    TextView detailsTvMo8;
    @BindView(R.id.details_tv_mo_9)
    TextView detailsTvMo9;
    @BindView(R.id.details_tv_mo_10)
    TextView detailsTvMo10;
    @BindView(R.id.details_tv_10)
    TextView detailsTv10;

    @BindView(R.id.details_tv_youhui_zhekou)
    TextView details_tv_youhui_zhekou;
    @BindView(R.id.details_tv_youhui_zhekou_tv)
    TextView details_tv_youhui_zhekou_tv;
    @BindView(R.id.totle_price_tv)
    TextView totle_price_tv;
    @BindView(R.id.renshu_tv)
    TextView renshu_tv;
    @BindView(R.id.item_num)
    TextView itemNum;//人数
    @BindView(R.id.line_1)
    View line1;
    @BindView(R.id.line_line)
    LinearLayout line_line;
    @BindView(R.id.beizhu)
    TextView beizhu;

    @BindView(R.id.lin_5)
    LinearLayout lin_5;
    @BindView(R.id.lin_renshu)
    LinearLayout lin_renshu;
    @BindView(R.id.chongzhi_tv_4)
    TextView chongzhiTv4;


    @BindView(R.id.again_btn)
    TextView againBtn;
    /**
     * Amount written into allprice by CaiDanAsync through StringUtils.formatDecimal; it starts at
     * 0.0.
     */
    private Double mon = 0.0;
    /**
     * Notification item read from the 'bean' extra in initView; its role picks the section and its
     * message id is sent by FirstAsync, so initView must run before a reprint.
     */
    BFragmentBean.DataBean bean;
    /**
     * Order detail parsed by CaiDanAsync from the getPointInfo response; it stays null until that
     * task gets a parseable result.
     */
    DingDanXiangQingBean dingDanXiangQingBean;
    @BindView(R.id.zhifufangshi_aaa)
    LinearLayout zhifufangshi_aaa;
    @BindView(R.id.zhifufangshi_bbb)
    LinearLayout zhifufangshi_bbb;
    @BindView(R.id.zhifufangshi_aa_bb)
    LinearLayout zhifufangshi_aa_bb;


    /**
     * Confirms before reprinting; the dialog cannot be dismissed by back or an outside touch, so
     * only 确定 or 取消 closes it.
     */
    @OnClick(R.id.again_btn)
    void again(){
        L.e("我被点击了了了了");
        new MaterialDialog.Builder(this)
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .content("确定重新打印?")
                .positiveText("确定")
                .positiveColor(getResources().getColor(R.color.tab_yellow))
                .negativeText("取消")
                .negativeColor(getResources().getColor(R.color.ziti_2))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Only the positive button reaches here; each confirmation starts a fresh
                        // FirstAsync.
                        new FirstAsync(NoticeDeatilsActivity.this).execute();
                    }
                })
                .build().show();

    }

    /**
     * Reprint request for the current notification: doInTask builds and posts the signed form and
     * returns the raw response, which AfterTask then receives.
     */
    class FirstAsync extends BaseAsyncTask {
        public FirstAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String[] params) {
            // A LinkedHashMap keeps insertion order, and sign is computed from the entries put so
            // far. It therefore covers bossId and messageId, and must be added last.
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();

            //身份验证
            httpArgs.put("bossId", BaseApplication.userID);
            httpArgs.put("messageId",bean.getMessage_id());
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=merchant/PrinterOnceMore", httpArgs, context);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);

            // An empty response skips parsing; the parsed BaseBean is kept only in a local, so
            // nothing on screen changes after a reprint.
            if (!result.equals("")) {
                BaseBean bean = JsonUtils.parseObject(context, result, BaseBean.class);
            }
        }
    }

    @Override
    public int setLayout() {
        return R.layout.activity_notice_details;
    }

    @Override
    public void initView() {
        tv_left.setVisibility(View.VISIBLE);
        // Precondition: the caller passes a BFragmentBean.DataBean under 'bean'; without it bean
        // is null and getRole() below throws.
        bean = (BFragmentBean.DataBean) getIntent().getSerializableExtra("bean");
        L.e(JSON.toJSONString(bean));
        // Roles '3' and '31' both show withdrawal details and differ only in the arrival-time
        // label; a role matching no case leaves the layout as inflated, with just the back button
        // made visible.
        switch (bean.getRole()) {
            case "1"://下单
                xiaDan();
                break;
            case "2"://实时
                shishi();
                break;
            case "3"://提现
                tixian();
                break;
            case "31"://提现
                tixian2();
                break;
            case "5"://充值
                chongzhi();
                break;
            case "6":
                zhuopai();
                break;

        }
    }

    private void zhuopai() {

    }

    /**
     * Shows item_chongzhi, parses bean.getMessage() into a BFragmentChongzhiBean and fills
     * label/value rows for shop, pay method, amount paid, recharge offer, credited amount, user,
     * time and order number.
     */
    private void chongzhi() {
        titletext.setText("客户充值详情");
        item_chongzhi.setVisibility(View.VISIBLE);
        itemNotice.setVisibility(View.GONE);
        itemMoney.setVisibility(View.GONE);
        lin_1.setVisibility(View.GONE);
        lin_2.setVisibility(View.GONE);
        lin_3.setVisibility(View.GONE);
        lin_4.setVisibility(View.GONE);
        lin_22.setVisibility(View.GONE);
        BFragmentChongzhiBean bFragmentChongzhiBean = JsonUtils.parseObjectNative(context, bean.getMessage(), BFragmentChongzhiBean.class);
        chongzhiTv1.setText(bFragmentChongzhiBean.getShopName());

        chongzhiTextView5.setText(bFragmentChongzhiBean.getPaymethod());

        chongzhiTv77.setText("¥" + bFragmentChongzhiBean.getShifu());

        chongzhitextView3.setText("充值活动:");
        chongzhiTv88.setText(bFragmentChongzhiBean.getChongzhi());
        chongzhiTv2.setText("客户到账:");
        chongzhiTv7.setText("¥" + bFragmentChongzhiBean.getDaozhang());

        chongzhiTv4.setText("充值用户:");
        // Values of at most 11 characters are shown as is. Longer ones go through
        // StringUtils.formatPhone, so an 11-digit mobile stays unchanged while a 12-character
        // value is reformatted.
        if (bFragmentChongzhiBean.getUsermobile().length() <= 11) {
            chongzhiTv8.setText(bFragmentChongzhiBean.getUsermobile());
        } else {
            chongzhiTv8.setText(StringUtils.formatPhone(bFragmentChongzhiBean.getUsermobile()));
        }
        chongzhiTv5.setText("充值时间:");
        // paytime is passed to DateUtils.getDate with the pattern yyyy-MM-dd HH:mm to produce the
        // displayed time.
        chongzhiTv9.setText(DateUtils.getDate(bFragmentChongzhiBean.getPaytime(), "yyyy-MM-dd HH:mm"));
        // These two rows are made visible only in the recharge view, to carry the order number.
        chongzhiTv6.setVisibility(View.VISIBLE);
        chongzhiTv10.setVisibility(View.VISIBLE);
        chongzhiTv6.setText("订单号:");
        chongzhiTv10.setText(bFragmentChongzhiBean.getPaycode());

    }

    /**
     * Withdrawal view for role '3': itemMoney rows show title, amount, bank, request time and
     * arrival time from a BFragmentMoneyBean parsed from the message.
     */
    private void tixian() {
        titletext.setText("提现详情");
        item_chongzhi.setVisibility(View.GONE);
        itemNotice.setVisibility(View.GONE);
        itemMoney.setVisibility(View.VISIBLE);
        lin_1.setVisibility(View.GONE);
        lin_2.setVisibility(View.GONE);
        lin_3.setVisibility(View.GONE);
        lin_4.setVisibility(View.GONE);
        lin_22.setVisibility(View.GONE);
        BFragmentMoneyBean bFragmentNoticeBean = JsonUtils.parseObjectNative(context, bean.getMessage(), BFragmentMoneyBean.class);
        //交易信息
        detailsTvMo1.setText(bFragmentNoticeBean.getTitle());
        detailsTvMo2.setText("提现金额");
        detailsTvMo7.setText("¥ " + bFragmentNoticeBean.getPrice());
        detailsTvMo4.setText("提现银行");
        detailsTvMo8.setText(bFragmentNoticeBean.getBackName());
        detailsTvMo5.setText("提现时间");
        detailsTvMo9.setText(DateUtils.getDate(bFragmentNoticeBean.getTixianTime(), "yyyy-MM-dd HH:mm"));
        detailsTvMo6.setText("到账时间");
        try {
            // parseInt is only a check; its result is discarded. If getDaozhangTime() is not an
            // int string, the catch shows the next-working-day text instead of a formatted time.
            // Empty text, null, a non-numeric value or a number beyond int range (such as a
            // 13-digit millisecond value) all fall into the catch.
            Integer.parseInt(bFragmentNoticeBean.getDaozhangTime());
            detailsTvMo10.setText(DateUtils.getDate(bFragmentNoticeBean.getDaozhangTime(), "yyyy-MM-dd HH:mm"));
        } catch (Exception e) {
            detailsTvMo10.setText("预计下个工作日到账");
        }

    }

    /**
     * Same as tixian apart from the arrival label, which reads 预计到账时间 for role '31'.
     */
    private void tixian2() {
        titletext.setText("提现详情");
        itemNotice.setVisibility(View.GONE);
        item_chongzhi.setVisibility(View.GONE);
        itemMoney.setVisibility(View.VISIBLE);
        lin_1.setVisibility(View.GONE);
        lin_2.setVisibility(View.GONE);
        lin_3.setVisibility(View.GONE);
        lin_4.setVisibility(View.GONE);
        lin_22.setVisibility(View.GONE);
        BFragmentMoneyBean bFragmentNoticeBean = JsonUtils.parseObjectNative(context, bean.getMessage(), BFragmentMoneyBean.class);
        //交易信息
        detailsTvMo1.setText(bFragmentNoticeBean.getTitle());
        detailsTvMo2.setText("提现金额");
        detailsTvMo7.setText("¥ " + bFragmentNoticeBean.getPrice());
        detailsTvMo4.setText("提现银行");
        detailsTvMo8.setText(bFragmentNoticeBean.getBackName());
        detailsTvMo5.setText("提现时间");
        detailsTvMo9.setText(DateUtils.getDate(bFragmentNoticeBean.getTixianTime(), "yyyy-MM-dd HH:mm"));
        detailsTvMo6.setText("预计到账时间");
        try {
            // Same int check as in tixian: a value that fails to parse shows 预计下个工作日到账.
            Integer.parseInt(bFragmentNoticeBean.getDaozhangTime());
            detailsTvMo10.setText(DateUtils.getDate(bFragmentNoticeBean.getDaozhangTime(), "yyyy-MM-dd HH:mm"));
        } catch (Exception e) {
            detailsTvMo10.setText("预计下个工作日到账");
        }

    }

    /**
     * Real-time transaction view for role '2': reuses the itemMoney rows for amount, trade time,
     * type and order number from a BFragmentShiShiBean. The trade time is shown as the raw string,
     * not passed through DateUtils.
     */
    private void shishi() {
        titletext.setText("实时交易详情");
        itemNotice.setVisibility(View.GONE);
        itemMoney.setVisibility(View.VISIBLE);
        item_chongzhi.setVisibility(View.GONE);
        lin_1.setVisibility(View.GONE);
        lin_2.setVisibility(View.GONE);
        lin_3.setVisibility(View.GONE);
        lin_4.setVisibility(View.GONE);
        lin_22.setVisibility(View.GONE);
        BFragmentShiShiBean bFragmentNoticeBean = JsonUtils.parseObjectNative(context, bean.getMessage(), BFragmentShiShiBean.class);
        //交易信息
        detailsTvMo1.setText(bFragmentNoticeBean.getTitle());
        detailsTvMo2.setText("收款金额");
        detailsTvMo7.setText("¥ " + bFragmentNoticeBean.getPrice());
        detailsTvMo4.setText("交易时间");
        detailsTvMo8.setText(bFragmentNoticeBean.getTralingtime());
        detailsTvMo5.setText("交易类型");
        detailsTvMo9.setText(bFragmentNoticeBean.getType());
        detailsTvMo6.setText("交易单号");
        detailsTvMo10.setText(bFragmentNoticeBean.getOrdernum());

    }

    void xiaDan() {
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
     * Groups order entries by customer mobile. Each entry's menu_list JSON is parsed to a
     * CaiPingBean, and every menu item is stamped with that entry's menuOrderId. Each bean is
     * appended to the group with a matching mobile, or starts a new group carrying the entry's
     * mobile and huoomname. Example: entries A(m1), B(m2), C(m1) give two groups in first-seen
     * order, m1 with [A, C] and m2 with [B]. Entries whose menu_list parses to null are skipped.
     */
    private ArrayList<CaiPingBeanSecond> hebingBean(DingDanXiangQingBean bean) {
        ArrayList<CaiPingBeanSecond> caiPingBeanSecondArrayList = new ArrayList<>();
        for (DingDanXiangQingBean.DataBean bb : bean.getData()) {
            CaiPingBean caiPingBean = JsonUtils.parseObjectNative(context, bb.getMenu_list(), CaiPingBean.class);
            if (caiPingBean != null) {
                for (CaiPingBean.MenuListBean item : caiPingBean.getMenuList()) {
                    item.setMenuOrderId(bb.getMenuOrderId());
                }
                Boolean bo = false;//是否有此人了
                // The loop does not break on a match, but a group is created only when none
                // matches, so each mobile ends up with exactly one group.
                for (CaiPingBeanSecond caiPingBeanSecond : caiPingBeanSecondArrayList) {
                    if (caiPingBeanSecond.getMobile().equals(bb.getMobile())) {
                        bo = true;
                        caiPingBeanSecond.getCaiPingBeanList().add(caiPingBean);
                    }
                }
                if (!bo) {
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

    /**
     * Fetches order detail (type 56) for the pointKey and menu_order_belong extras. It reveals the
     * menu section when grouping yields at least one customer, then writes the total from mon.
     */
    class CaiDanAsync extends BaseAsyncTask {
        public CaiDanAsync(Activity activity) {
            super(activity);
            // Clears the inherited dialogIsOpen flag in the constructor, before the task runs;
            // FirstAsync leaves the base value unchanged.
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();

            httpArgs.put("pointKey", getIntent().getStringExtra("pointKey"));
            // Appending "" turns a missing extra into the string "null" rather than a null value;
            // XiaoPiaotAsync puts the same extra without this.
            httpArgs.put("menuOrderBelong", getIntent().getStringExtra("menu_order_belong") + "");
            httpArgs.put("type", "56");
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=red/getPointInfo", httpArgs, context);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);

            if (!result.equals("")) {
                dingDanXiangQingBean = JsonUtils.parseObject(context, result, DingDanXiangQingBean.class);
                if (dingDanXiangQingBean != null) {
                    //详细信息
                    if (hebingBean(dingDanXiangQingBean).size() > 0) {
                        lin_caidan.setVisibility(View.VISIBLE);
                        view_caidan.setVisibility(View.VISIBLE);
                        line_caidan.setVisibility(View.VISIBLE);
                        line_caidan2.setVisibility(View.VISIBLE);
                        allprice_caidan.setVisibility(View.VISIBLE);
                    }
                    for (CaiPingBeanSecond second : hebingBean(dingDanXiangQingBean)) {
                    }
                    // The total text is 合计: ¥ followed by mon as formatted by
                    // StringUtils.formatDecimal.
                    allprice.setText("合计: ¥ " + StringUtils.formatDecimal("" + mon));


                } else {
                    L.e("数据为空");
                }
            }
        }
    }

    /**
     * Ticket request: posts pointKey, indentId and menu_order_belong to red/PrinterDone. When the
     * response parses to a BaseBean, it shows a short toast saying the ticket was sent to the
     * cashier printer.
     */
    class XiaoPiaotAsync extends BaseAsyncTask {
        public XiaoPiaotAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            //下小票
            httpArgs.put("pointKey", getIntent().getStringExtra("pointKey"));
            httpArgs.put("indentId", getIntent().getStringExtra("indentId"));
            httpArgs.put("menuOrderBelong", getIntent().getStringExtra("menu_order_belong"));
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=red/PrinterDone", httpArgs, context);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (!result.equals("")) {
                BaseBean bean = JsonUtils.parseObject(context, result, BaseBean.class);
                // A null bean here means the non-empty response did not parse; that case is only
                // logged and shows no toast.
                if (bean != null) {
                    T.showShort(context, "已发送至收银打票机");
                } else {
                    L.e("数据为空");
                }
            }
        }
    }

}
