/*
 * Shows one takeout order and lets the merchant act on it according to its progress value `jindu`,
 * which comes only from the launching intent. On every resume, FirstAsync posts the `indentId`
 * extra to `?r=merchantAdd/IndentInfo` and stores the order, delivery info and refund data in
 * fields. `xiaDan` then rebuilds every view from those fields. The two buttons either run
 * CaoZuoAsync (refuse or progress change) or open the delivery or refund screen. Every successful
 * state change ends in `caoZuoWanCheng`, which returns `motId` with RESULT_OK and closes the
 * screen. The countdown runnable shares `handler` with `xiaDan` and `onDestroy`, which both remove
 * it before it could be posted twice or outlive the views.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fenroren.selraro.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.activity.bean.DingDanBean;
import selraro.npay.com.tunionbase.activity.bean.IndentInfoBean;
import selraro.npay.com.tunionbase.mainfragment.fragment.KongZhiTaiFragment;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseBean;
import selraro.npay.com.tunionbase.mybaseapp.utils.DateUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.StringUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;

/**
 * 外卖订单详情: 收货地址, 商品, 金额, 按进度显示操作按钮 (拒绝/接单, 退款/发货, 退款/完成).
 * 由外卖列表 (请求码789) 和订单列表打开; 订单状态改变后把 motId 返回给外卖列表.
 */
public class WaiMaiDeatilsActivity extends BaseActivity {
    @BindView(R.id.details_tv_1) TextView detailsTv1;
    @BindView(R.id.details_tv_2) TextView detailsTv2;
    @BindView(R.id.details_tv_7) TextView detailsTv7;
    @BindView(R.id.details_tv_youhui_zhekou) TextView detailsTvYouhuiZhekou;
    @BindView(R.id.details_tv_youhui_zhekou_tv) TextView detailsTvYouhuiZhekouTv;
    @BindView(R.id.details_tv_youhui) TextView detailsTvYouhui;
    @BindView(R.id.details_tv_youhui_tv) TextView detailsTvYouhuiTv;
    @BindView(R.id.rere11) RelativeLayout rere11;
    @BindView(R.id.rere22) RelativeLayout rere22;
    @BindView(R.id.rere33) RelativeLayout rere33;
    @BindView(R.id.tuikuang_rere) RelativeLayout tuikuang_rere;
    @BindView(R.id.gaijiafangshi_tv) TextView gaijiafangshi_tv;
    @BindView(R.id.tuikuang_tv) TextView tuikuang_tv;
    @BindView(R.id.totle_price_tv) TextView totlePriceTv;
    @BindView(R.id.textView_bbb) TextView textViewBbb;
    @BindView(R.id.zhifufangshi_bbb) LinearLayout zhifufangshiBbb;
    @BindView(R.id.details_tv_6) TextView detailsTv6;
    @BindView(R.id.details_tv_10) TextView detailsTv10;
    @BindView(R.id.details_tv_999) TextView detailsTv999;
    @BindView(R.id.details_tv_9999) TextView detailsTv9999;
    @BindView(R.id.renshu_tv) TextView renshuTv;
    @BindView(R.id.lin_renshu) LinearLayout linRenshu;
    @BindView(R.id.haopai_tv) TextView haopai_tv;
    @BindView(R.id.youhuihoujine_tv) TextView youhuihoujine_tv;
    @BindView(R.id.xiugaihoujine_tv) TextView xiugaihoujine_tv;
    @BindView(R.id.cai_lin) LinearLayout cai_lin;
    @BindView(R.id.heji_tv) TextView heji_tv;
    @BindView(R.id.zuo_btn) TextView zuo_btn;
    @BindView(R.id.you_btn) TextView you_btn;
    @BindView(R.id.sc) ScrollView sc;
    @BindView(R.id.huiyuan_re) RelativeLayout huiyuan_re;
    @BindView(R.id.chuzhika_re) RelativeLayout chuzhika_re;
    @BindView(R.id.huiyuan_tv) TextView huiyuan_tv;
    @BindView(R.id.chuzhika_tv) TextView chuzhika_tv;
    @BindView(R.id.shouhuodizhi_1) TextView shouhuodizhi_1;
    @BindView(R.id.shouhuodizhi_2) TextView shouhuodizhi_2;
    @BindView(R.id.shouhuodizhi_3) TextView shouhuodizhi_3;
    @BindView(R.id.daijiedan_lin) RelativeLayout daijiedan_lin;
    @BindView(R.id.daijiedan_tv1) TextView daijiedan_tv1;
    @BindView(R.id.daijiedan_tv2) TextView daijiedan_tv2;
    @BindView(R.id.details_tv_1_fr) FrameLayout details_tv_1_fr;
    @BindView(R.id.jujue_tv) TextView jujue_tv;
    @BindView(R.id.peisongfei_tv) TextView peisongfei_tv;

    /**
     * Holds one of "1" to "6", which `xiaDan` uses as an index into its status array and as the
     * button switch key. Defaulting to "" instead of null keeps the many `jindu.equals(...)` calls
     * from throwing when the extra is absent.
     */
    String jindu = "";//进度 1 待接单 2 待发货 3 配送中 4 已完成 5 拒绝 6 已退款
    /**
     * The order key sent by CaoZuoAsync and handed back to the caller in `caoZuoWanCheng`; it is
     * read from the intent without a null default.
     */
    String motId = "";
    DingDanBean dingDanBean;
    IndentInfoBean.DataBean.RefundDataBean refundDataBean;
    /**
     * Starts as an empty fastjson object, so `getLongValue`, `getDoubleValue` and `getString`
     * return 0 or null rather than throwing before any delivery info has been loaded.
     */
    JSONObject takeoutInfo = new JSONObject();
    LayoutInflater layoutInflater;
    //待接单倒计时, 每秒刷新
    Handler handler = new Handler();
    Runnable daoJiShi = new Runnable() {
        @Override
        public void run() {
            // The accept window is 600000 ms, counted from `createTime`, which is taken as seconds
            // and multiplied by 1000. Example: an order created 240 s ago gives l = 600000 −
            // 240000 = 360000, so `secToTime2(360)` is shown. The runnable re-posts itself every
            // 1000 ms until l reaches 0 or below, then writes "超时" and stops re-posting.
            long l = 600000 - (System.currentTimeMillis() - takeoutInfo.getLongValue("createTime") * 1000);
            if (l <= 0) {
                daijiedan_tv2.setText("超时");
            } else {
                daijiedan_tv2.setText(DateUtils.secToTime2((int) (l / 1000)));
                handler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * 左边按钮: 待接单时拒绝, 待发货/配送中时退款
     */
    @OnClick(R.id.zuo_btn)
    void zuo_btn() {
        // In state "1" the buttons treat the "超时" text written by `daoJiShi` as the timeout flag,
        // so no action is sent once the countdown has run out.
        if (jindu.equals("1")) {
            if (daijiedan_tv2.getText().toString().contains("超时")) {
                T.showLong(this, "订单已超时,无法操作");
                return;
            }
            new MaterialDialog.Builder(this)
                    .content("确认此订单拒绝?")
                    .positiveText("确定")
                    .positiveColor(getResources().getColor(R.color.tab_yellow))
                    .negativeText("取消")
                    .negativeColor(getResources().getColor(R.color.ziti_2))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // The empty second argument makes CaoZuoAsync leave out the `jindu`
                            // key, which is how a refusal differs from a progress update.
                            new CaoZuoAsync(WaiMaiDeatilsActivity.this).execute("?r=takeout/refuse", "");
                        }
                    })
                    .show();
        } else {
            // Reached for any state other than "1". `xiaDan` shows this button only for "2" and
            // "3", and only with the "tuikuan" role there.
            tuiKuan();
        }
    }

    /**
     * 右边按钮: 待接单时接单, 待发货时去发货, 配送中时完成
     */
    @OnClick(R.id.you_btn)
    void you_btn() {
        if (jindu.equals("1")) {
            if (daijiedan_tv2.getText().toString().contains("超时")) {
                T.showLong(this, "订单已超时,无法操作");
                return;
            }
            // Accepting moves the order from "1" to "2" on the server. Success closes this screen
            // rather than reloading it.
            new CaoZuoAsync(this).execute("?r=takeout/updatejindu", "2");
        } else if (jindu.equals("2")) {
            Intent in = new Intent(this, WaiMaiFaHuoActivity.class);
            in.putExtra("motId", motId);
            // Request code 789 is matched in `onActivityResult`, so a delivery confirmed there
            // also closes this screen.
            startActivityForResult(in, 789);
        } else {
            // Reached when `jindu` is "3" (the button is hidden for other states) and marks the
            // order "4".
            new CaoZuoAsync(this).execute("?r=takeout/updatejindu", "4");
        }
    }

    @Override
    public int setLayout() {
        return R.layout.activity_waimai_details;
    }

    @Override
    public void initView() {
        tv_left.setVisibility(View.VISIBLE);
        titletext.setText(getIntent().getStringExtra("title"));
        layoutInflater = LayoutInflater.from(this);
        // The null check matters because `jindu` is compared with `equals` throughout.
        jindu = getIntent().getStringExtra("jindu") == null ? "" : getIntent().getStringExtra("jindu");
        motId = getIntent().getStringExtra("motId");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume also refreshes the refund row after returning from
        // TuiKuangActivity or TuiKuangDeatilsActivity. `xiaDan` clears the dish list and the
        // countdown itself because of this repetition.
        new FirstAsync(this).execute();
        // Resets the scroll position to the top whenever the screen comes back.
        sc.fullScroll(ScrollView.FOCUS_UP);
    }

    @Override
    protected void onDestroy() {
        // Removing the runnable stops it from touching `daijiedan_tv2` after the activity is gone.
        handler.removeCallbacks(daoJiShi);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //已发货: 交给外卖列表移除这一单
        if (requestCode == 789 && resultCode == RESULT_OK) {
            // Any other request code or a cancelled result leaves this screen open.
            caoZuoWanCheng();
        }
    }

    /**
     * Shared exit for CaoZuoAsync success and a confirmed delivery, so the caller always receives
     * the same `motId` extra.
     */
    private void caoZuoWanCheng() {
        Intent in = new Intent();
        in.putExtra("motId", motId);
        setResult(RESULT_OK, in);
        finish();
    }

    private void xiaDan() {
        detailsTv1.setText(dingDanBean.getShop_name());
        // Index 0 is empty so that "1" to "6" map directly. A non-numeric or out-of-range `jindu`,
        // such as "" or "7", throws inside the try and leaves the status blank.
        String[] jinduStr = {"", "待接单", "待发货", "配送中", "已完成", "已拒绝", "已退款"};
        try {
            detailsTv2.setText(jinduStr[Integer.parseInt(jindu)]);
        } catch (Exception e) {
            detailsTv2.setText("");
        }
        //超时自动拒绝/退款的单
        jujue_tv.setVisibility(jindu.equals("5") || jindu.equals("6") ? View.VISIBLE : View.GONE);
        // The extra line appears only for states "5" and "6". It shows "订单已超时" when takeoutInfo
        // `auto` is "1", and otherwise the same status text as `detailsTv2`.
        jujue_tv.setText("1".equals(takeoutInfo.getString("auto")) ? "订单已超时" : detailsTv2.getText());

        //收货人 电话 地址
        shouhuodizhi_1.setText(takeoutInfo.getString("name"));
        shouhuodizhi_2.setText(takeoutInfo.getString("mobile"));
        shouhuodizhi_3.setText(takeoutInfo.getString("address"));
        // A missing `peisongfei` reads as 0, so the fee line still shows a formatted zero.
        peisongfei_tv.setText("¥" + StringUtils.formatDecimal(takeoutInfo.getDoubleValue("peisongfei")));

        // Cleared on every rebind because `xiaDan` runs after each resume. Without this, each
        // reload would add another runnable posting every second.
        handler.removeCallbacks(daoJiShi);
        if (jindu.equals("1")) {
            daijiedan_lin.setVisibility(View.VISIBLE);
            daijiedan_tv1.setText("剩余接单时间");
            // Called directly so the remaining time appears at once; the runnable then schedules
            // its own later runs.
            daoJiShi.run();
        } else {
            daijiedan_lin.setVisibility(View.GONE);
        }

        //金额: 应收 = 实付 + 抵用
        Double s;
        try {
            // Example: `actually_pay` "18.5" plus `diyong` "1.5" gives 20. If either value fails
            // to parse, `total_price` alone is used.
            s = Double.parseDouble(dingDanBean.getActually_pay()) + Double.parseDouble(dingDanBean.getDiyong());
        } catch (Exception e) {
            s = Double.parseDouble(dingDanBean.getTotal_price());
        }
        // This displayed text is what `tuiKuan` later reads back, after stripping "¥", as the
        // refundable amount.
        totlePriceTv.setText("¥" + StringUtils.formatDecimal("" + s));
        detailsTv7.setText("¥" + StringUtils.formatDecimal(dingDanBean.getTotal_price()));
        heji_tv.setText("合计: ¥" + StringUtils.formatDecimal(dingDanBean.getTotal_price()));
        try {
            double discount = Double.parseDouble(dingDanBean.getDiscount());
            // Discounts of 0 or below, or 100 or above, count as none. A parse failure here or in
            // `youhui` hides the whole `rere11` row.
            detailsTvYouhuiZhekouTv.setText(discount <= 0 || discount >= 100 ? "无折扣" : StringUtils.formatDecimalTwo(dingDanBean.getDiscount()) + "折");
            detailsTvYouhuiTv.setText(Double.parseDouble(dingDanBean.getYouhui()) > 0
                    ? "满" + dingDanBean.getMan() + "减" + dingDanBean.getYouhui() : "无优惠");
            rere11.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            rere11.setVisibility(View.GONE);
        }
        // Both after-discount and after-edit lines repeat the receivable total, and the two
        // price-change rows are always hidden here.
        youhuihoujine_tv.setText(totlePriceTv.getText());
        xiugaihoujine_tv.setText(totlePriceTv.getText());
        gaijiafangshi_tv.setText("");
        rere22.setVisibility(View.GONE);
        rere33.setVisibility(View.GONE);

        //支付方式
        textViewBbb.setText(dingDanBean.getTypeName() != null ? dingDanBean.getTypeName()
                : "0".equals(dingDanBean.getPay_method()) ? "微信" : "支付宝");
        // `huiYuan` is only a non-null, non-empty check. These rows are made visible here but
        // never hidden again in this method.
        if (huiYuan(dingDanBean.getGuestName())) {
            huiyuan_re.setVisibility(View.VISIBLE);
            huiyuan_tv.setText(dingDanBean.getGuestName());
        }
        if (huiYuan(dingDanBean.getAfter())) {
            chuzhika_re.setVisibility(View.VISIBLE);
            chuzhika_tv.setText("¥" + StringUtils.formatDecimal(dingDanBean.getAfter()) + "(消费后)");
        }
        linRenshu.setVisibility(huiYuan(dingDanBean.getPeopleNum()) ? View.VISIBLE : View.GONE);
        renshuTv.setText(dingDanBean.getPeopleNum() + "人");

        detailsTv6.setText(dingDanBean.getDo_code());//取货码
        detailsTv10.setText(dingDanBean.getUpdate_time());
        detailsTv999.setText(dingDanBean.getRemark() == null || dingDanBean.getRemark().isEmpty() ? "无" : dingDanBean.getRemark());
        detailsTv9999.setText(dingDanBean.getCode());

        //商品
        cai_lin.removeAllViews();
        // Non-empty `haopai` values from all logs are joined with commas, e.g. "A1" and "B2" give
        // "A1,B2", or "无" if none. The value is collected before the null-menu check, so logs
        // without dishes still contribute.
        String haoPai = "";
        for (DingDanBean.LogsBean bb : dingDanBean.getLogs()) {
            if (bb.getHaopai() != null && !bb.getHaopai().isEmpty()) {
                haoPai = haoPai.isEmpty() ? bb.getHaopai() : haoPai + "," + bb.getHaopai();
            }
            if (bb.getMenuList() == null || bb.getMenuList().getMenuList() == null) {
                continue;
            }
            // Each dish gets one inflated row. Its price is `menuFenshu` parsed as a number times
            // `menuPrice`, e.g. "2" × 12.5 gives ¥25.
            for (DingDanBean.LogsBean.MenuListBeanX.MenuListBean item : bb.getMenuList().getMenuList()) {
                View vii = layoutInflater.inflate(R.layout.dingdan_item_3, null);
                ((TextView) vii.findViewById(R.id.tv1)).setText(item.getMenuName());
                ((TextView) vii.findViewById(R.id.tv2)).setText(item.getMenuRequire());
                ((TextView) vii.findViewById(R.id.tv3)).setText("x" + item.getMenuFenshu());
                ((TextView) vii.findViewById(R.id.price)).setText("¥" + StringUtils.formatDecimal(
                        Double.parseDouble(item.getMenuFenshu()) * item.getMenuPrice()));
                cai_lin.addView(vii);
            }
        }
        haopai_tv.setText(haoPai.isEmpty() ? "无" : haoPai);

        //退款
        try {
            // The refund row appears only when a refund record exists and its price parses to more
            // than 0. Any parse problem hides it instead.
            if (refundDataBean != null && Double.parseDouble(refundDataBean.getPrice()) > 0) {
                tuikuang_rere.setVisibility(View.VISIBLE);
                tuikuang_tv.setText("¥" + refundDataBean.getPrice());
                tuikuang_rere.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent in = new Intent(context, TuiKuangDeatilsActivity.class);
                        in.putExtra("refundData", refundDataBean);
                        in.putExtra("shopName", dingDanBean.getShop_name());
                        // The order id is forwarded from this activity's own intent, not from the
                        // loaded order.
                        in.putExtra("indentId", getIntent().getStringExtra("indentId"));
                        startActivity(in);
                    }
                });
            } else {
                tuikuang_rere.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            tuikuang_rere.setVisibility(View.GONE);
        }

        //按钮
        zuo_btn.setVisibility(View.VISIBLE);
        you_btn.setVisibility(View.VISIBLE);
        // States "4", "5", "6" and any unknown value hide both buttons.
        switch (jindu) {
            case "1":
                zuo_btn.setText("拒绝");
                you_btn.setText("接单");
                break;
            case "2":
                zuo_btn.setText("退款");
                you_btn.setText("发货");
                break;
            case "3":
                zuo_btn.setText("退款");
                you_btn.setText("完成");
                break;
            default:
                zuo_btn.setVisibility(View.GONE);
                you_btn.setVisibility(View.GONE);
                break;
        }
        // Outside state "1", the left button is a refund, so it also needs the "tuikuan" role.
        // Refusing in state "1" does not.
        if (!jindu.equals("1") && !KongZhiTaiFragment.checkRole("tuikuan")) {
            zuo_btn.setVisibility(View.GONE);
        }
    }

    private boolean huiYuan(String str) {
        return str != null && !str.isEmpty();
    }

    /**
     * 退款: 只可申请一次; 按支付方式列出可退金额 (名称:金额:支付属性)
     */
    private void tuiKuan() {
        // Guards a tap made before the first load has produced an order.
        if (dingDanBean == null) {
            return;
        }
        try {
            // A positive refund price with `pay_status` "10" or "11" blocks a second refund. If
            // parsing fails, the block is skipped and the refund screen still opens.
            if (refundDataBean != null && Double.parseDouble(refundDataBean.getPrice()) > 0
                    && (refundDataBean.getPay_status().equals("10") || refundDataBean.getPay_status().equals("11"))) {
                T.showShort(this, "只可申请一次退款");
                return;
            }
        } catch (Exception e) {
        }
        // Each list entry has the form name:amount:attr. With no `typeName`, the list stays empty
        // unless `zhifu_attr` is "2" or "3".
        String shishoujinge = totlePriceTv.getText().toString().replace("¥", "");
        ArrayList<String> zhifufangshi = new ArrayList<>();
        if (dingDanBean.getTypeName() != null) {
            // Any payment name containing "储值卡" gets attr "4" regardless of its own `zhifu_attr`.
            zhifufangshi.add(dingDanBean.getTypeName() + ":" + shishoujinge + ":"
                    + (dingDanBean.getTypeName().contains("储值卡") ? "4" : dingDanBean.getZhifu_attr()));
            // Split payments replace the single entry with one entry per sub-indent, each using
            // its own price. Example: two subs give two entries.
            if (dingDanBean.getSubIndents() != null && dingDanBean.getSubIndents().size() > 0) {
                zhifufangshi.clear();
                for (DingDanBean.SubIndentsBean sub : dingDanBean.getSubIndents()) {
                    zhifufangshi.add(sub.getType_name() + ":" + StringUtils.formatDecimal(sub.getPrice()) + ":"
                            + (sub.getType_name().contains("储值卡") ? "4" : sub.getZhifu_attr()));
                }
            }
        }
        // `zhifu_attr` "2" or "3" overrides all of the above with a single entry for the full
        // amount.
        if ("2".equals(dingDanBean.getZhifu_attr())) {
            zhifufangshi.clear();
            zhifufangshi.add("HPOS支付:" + shishoujinge + ":2");
        } else if ("3".equals(dingDanBean.getZhifu_attr())) {
            zhifufangshi.clear();
            zhifufangshi.add("现金支付:" + shishoujinge + ":3");
        }
        Intent in = new Intent(this, TuiKuangActivity.class);
        in.putExtra("code", dingDanBean.getCode());
        in.putExtra("ketuikuangjine", shishoujinge);
        in.putExtra("zhifufangshiList", zhifufangshi);
        in.putExtra("indentId", getIntent().getStringExtra("indentId"));
        startActivity(in);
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

    class FirstAsync extends BaseAsyncTask {

        public FirstAsync(Activity activity) {
            super(activity);
            // Loads without the progress dialog, since this request repeats on every resume.
            this.dialogIsOpen = false;
        }

        @Override
        public String doInTask(String... params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("indentId", getIntent().getStringExtra("indentId"));
            // The sign is computed over the arguments before `sign` itself is added, so this order
            // must stay.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=merchantAdd/IndentInfo", httpArgs, context);
            L.e(result);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            IndentInfoBean bean = JsonUtils.parseObject(context, result, IndentInfoBean.class);
            if (bean != null) {
                //message 是订单本身的json, takeoutInfo 是外卖的收货信息
                dingDanBean = JsonUtils.parseObjectNative(context, bean.getData().getMessage(), DingDanBean.class);
                // An empty `takeoutInfo` keeps the previously loaded object, while
                // `refundDataBean` below is always overwritten.
                if (bean.getData().getTakeoutInfo() != null && !bean.getData().getTakeoutInfo().isEmpty()) {
                    takeoutInfo = JSON.parseObject(bean.getData().getTakeoutInfo());
                }
                refundDataBean = bean.getData().getRefundData();
                // A failed order parse leaves the views as they were, and `tuiKuan` then returns
                // early.
                if (dingDanBean != null) {
                    xiaDan();
                }
            }
        }
    }

    /**
     * params[0] --- 接口, params[1] --- 修改后的进度 (拒绝时为空)
     */
    class CaoZuoAsync extends BaseAsyncTask {

        public CaoZuoAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String... params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("motId", motId);
            // Only the accept and finish calls send `jindu`; the refuse call passes "".
            if (!params[1].isEmpty()) {
                httpArgs.put("jindu", params[1]);
            }
            // As in FirstAsync, `sign` covers only the keys added before it.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            return HttpsUtils.postAsyn(params[0], httpArgs, context);
        }

        @Override
        public void AfterTask(String result) {
            BaseBean bean = JsonUtils.parseObject(context, result, BaseBean.class);
            // Any response that parses into a BaseBean counts as success and closes the screen.
            if (bean != null) {
                caoZuoWanCheng();
            }
        }
    }
}
