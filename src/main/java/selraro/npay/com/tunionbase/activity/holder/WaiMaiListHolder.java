package selraro.npay.com.tunionbase.activity.holder;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.fenroren.selraro.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.activity.activitysecond.ErpActivity;
import selraro.npay.com.tunionbase.activity.activitysecond.TuiKuangActivity;
import selraro.npay.com.tunionbase.activity.activitysecond.WaiMaiDeatilsActivity;
import selraro.npay.com.tunionbase.activity.activitysecond.WaiMaiFaHuoActivity;
import selraro.npay.com.tunionbase.activity.activitysecond.WaiMaiListActivity;
import selraro.npay.com.tunionbase.activity.bean.DingDanBean;
import selraro.npay.com.tunionbase.activity.bean.IndentInfoBean;
import selraro.npay.com.tunionbase.activity.bean.WaiMaiBean;
import selraro.npay.com.tunionbase.mainfragment.bean.BFragmentBean;
import selraro.npay.com.tunionbase.mainfragment.fragment.KongZhiTaiFragment;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseBean;
import selraro.npay.com.tunionbase.mybaseapp.utils.DateUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.StringUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;

/**
 * 外卖管理列表 holder
 */

public class WaiMaiListHolder extends BaseViewHolder<WaiMaiBean.DataBean.ListBean> {


    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.daijiedan_tv1)
    TextView daijiedanTv1;
    @BindView(R.id.daijiedan_tv2)
    TextView daijiedanTv2;
    @BindView(R.id.daijiedan_lin)
    RelativeLayout daijiedanLin;
    @BindView(R.id.daifahuo_tv1)
    TextView daifahuoTv1;
    @BindView(R.id.daifahuo_tv2)
    TextView daifahuoTv2;
    @BindView(R.id.daifahuo_tv3)
    TextView daifahuoTv3;
    @BindView(R.id.daifahuo_lin)
    RelativeLayout daifahuoLin;
    @BindView(R.id.wancheng_tv1)
    TextView wanchengTv1;
    @BindView(R.id.wancheng_tv2)
    TextView wanchengTv2;
    @BindView(R.id.wancheng_lin)
    RelativeLayout wanchengLin;

    @BindView(R.id.dianhua_btn)
    TextView dianhuaBtn;
    @BindView(R.id.jujue_btn)
    TextView jujueBtn;
    @BindView(R.id.jiedan_btn)
    TextView jiedanBtn;
    @BindView(R.id.fahuo_btn)
    TextView fahuoBtn;
    @BindView(R.id.btn_lin)
    LinearLayout btnLin;
    @BindView(R.id.wancheng_btn)
    TextView wanchengBtn;

    @BindView(R.id.tuikuang_btn)
    TextView tuikuangBtn;

    String jindu = "1";
    MaterialDialog materialDialog = null;
    WaiMaiListActivity ac;

    public WaiMaiListHolder(ViewGroup parent, WaiMaiListActivity ac) {
        super(parent, R.layout.waimai_list_item);
        ButterKnife.bind(this, itemView);
        this.ac = ac;
    }


    @Override
    public void setData(final WaiMaiBean.DataBean.ListBean itemBean) {

        jindu = itemBean.getJindu(); //状态
        //屏蔽按钮
        btnLin.setVisibility(View.VISIBLE);
        // Holders are recycled, so every button and both live-update tags are reset before the
        // switch. Without this, a row would keep the buttons or tag left over from the order it
        // showed before.
        dianhuaBtn.setVisibility(View.GONE);
        jujueBtn.setVisibility(View.GONE);
        jiedanBtn.setVisibility(View.GONE);
        tuikuangBtn.setVisibility(View.GONE);
        fahuoBtn.setVisibility(View.GONE);
        wanchengBtn.setVisibility(View.GONE);
        tv4.setVisibility(View.VISIBLE);

        //清除对应实时更新的控件
        daijiedanTv2.setTag(null);
        daifahuoTv3.setTag(null);

        switch (jindu) {
            case "1":
                daijiedanLin.setVisibility(View.VISIBLE);
                daifahuoLin.setVisibility(View.GONE);
                wanchengLin.setVisibility(View.GONE);
                dianhuaBtn.setVisibility(View.VISIBLE);
                jujueBtn.setVisibility(View.VISIBLE);
                jiedanBtn.setVisibility(View.VISIBLE);
                tuikuangBtn.setVisibility(View.GONE);
                //设置实时更新控件
                daijiedanTv2.setTag(itemBean.getCreateTime() + ";" + itemBean.getMotId());
                // The two live-update lists never both hold views. Binding a status-1 row adds its
                // countdown view and empties listTv2. A status-2 row does the reverse, and any
                // other status empties both.
                ac.listTv.add(daijiedanTv2);
                ac.listTv2.clear();

                break;

            case "2":
                daijiedanLin.setVisibility(View.GONE);
                daifahuoLin.setVisibility(View.VISIBLE);
                wanchengLin.setVisibility(View.GONE);
                dianhuaBtn.setVisibility(View.VISIBLE);
                tuikuangBtn.setVisibility(View.VISIBLE);
                fahuoBtn.setVisibility(View.VISIBLE);
                daifahuoTv3.setVisibility(View.VISIBLE);
                //设置实时更新控件
                daifahuoTv3.setTag(itemBean.getCreateTime() + ";" + itemBean.getMotId());
                ac.listTv2.add(daifahuoTv3);
                ac.listTv.clear();
                break;

            case "3":
                daijiedanLin.setVisibility(View.GONE);
                daifahuoLin.setVisibility(View.VISIBLE);
                wanchengLin.setVisibility(View.GONE);
                dianhuaBtn.setVisibility(View.VISIBLE);
                tuikuangBtn.setVisibility(View.VISIBLE);
                wanchengBtn.setVisibility(View.VISIBLE);
                daifahuoTv3.setVisibility(View.INVISIBLE);
                ac.listTv.clear();
                ac.listTv2.clear();

                break;

            case "4":
            case "5":
            case "6":
                daijiedanLin.setVisibility(View.GONE);
                daifahuoLin.setVisibility(View.GONE);
                wanchengLin.setVisibility(View.VISIBLE);
                btnLin.setVisibility(View.GONE);
                tv4.setVisibility(View.INVISIBLE);
                ac.listTv.clear();
                ac.listTv2.clear();
                break;

            default:
                daijiedanLin.setVisibility(View.GONE);
                daifahuoLin.setVisibility(View.GONE);
                wanchengLin.setVisibility(View.VISIBLE);
                btnLin.setVisibility(View.GONE);
                tv4.setVisibility(View.INVISIBLE);
                ac.listTv.clear();
                ac.listTv2.clear();
                break;
        }
        //计算时间
        Long startTime =Long.parseLong(itemBean.getCreateTime()) * 1000;//后台返回的单位是秒--换算成毫秒
        Long sysTime = System.currentTimeMillis();
        // Ten-minute accept window minus the time already passed. For an order created 4 minutes
        // ago: 600000 - 240000 = 360000 ms, so 360 s is shown. This runs for every status, but the
        // countdown is only visible for status 1.
        Long leftTime = 10 * 60 * 1000 - (sysTime - startTime);

        // The words "超时" double as the timeout flag. The phone, accept and reject handlers test
        // this view's text for them, so the literal must match those checks.
        if (leftTime <= 0) {
            daijiedanTv2.setText("超时");
        } else {
            long sec = leftTime / 1000;
            // While createTime is not in the future, sec is at most 600, so it fits in an int.
            sec = Integer.parseInt("" + sec);
            String shengyushijian = DateUtils.secToTime2((int) sec);
            daijiedanTv2.setText(shengyushijian);
        }
        daifahuoTv2.setText(itemBean.getDo_code());//取货码

        long r = Long.parseLong(itemBean.getCreateTime()) * 1000;//后台返回的单位是秒--换算成毫秒
        r = System.currentTimeMillis() - r;
        // Time since the order was placed, in seconds. For example, 90 s ago gives "准备中: "
        // followed by secToTime2(90).
        daifahuoTv3.setText("准备中: " + DateUtils.secToTime2(Integer.parseInt("" + r / 1000)));


        wanchengTv1.setText(DateUtils.getDate(itemBean.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));//下单时间

        if (itemBean.getJindu().equals("4")) {//已完成
            wanchengTv2.setText("已完成");
        } else if (itemBean.getJindu().equals("5")) {

            wanchengTv2.setText("拒绝");

            // A timed-out auto flag overrides the refused text. A null auto value throws here.
            if (itemBean.getAuto().equals("1")) {//【1:超时】
                wanchengTv2.setText("已超时");
            }
        } else if (itemBean.getJindu().equals("6")) {

            wanchengTv2.setText("已退款");

            if (itemBean.getAuto().equals("1")) {//【1:超时】
                wanchengTv2.setText("已超时");
            }
        } else {
            // For statuses other than 4, 5 and 6, the text changes only once expire_time has
            // passed. If expire_time is missing or non-numeric, the text is left as it was.
            try{
                long currTime = System.currentTimeMillis();
                long expTime = Long.parseLong(itemBean.getExpire_time()) * 1000;
                if((currTime - expTime) >= 0){
                    wanchengTv2.setText("已超时");
                }
            }catch (Exception e){}
        }

        try {
            if(itemBean.getMenuList().size() > 0){
                tv1.setText(itemBean.getMenuList().get(0).getMenuName()+" 等" +"商品");
            }
        }catch (Exception e){

        }

        // Totals the portions across all dishes, for example 2 + 3 = 5. If an entry throws partway
        // through, num keeps the partial sum and no error is shown.
        int num = 0;
        double money = 0;
        try {
            for (WaiMaiBean.DataBean.ListBean.MenuListBean e : itemBean.getMenuList()) {
                num += e.getMenuFenshu();
                money += e.getMenuFenshu() * e.getMenuPrice();//订单的所有食品*订单价格
            }
        }catch (Exception e){

        }
        tv2.setText("共" + num + "件" + "   " + StringUtils.formatDecimal(itemBean.getPrice() + "") + "元");

        tv3.setText(itemBean.getAddress());//地址

        // Distance is divided by 1000 and shown with "km", so it is taken as metres. For example,
        // "1530" becomes 1.53 before formatting.
        tv4.setText(ErpActivity.baoLiuYouXiaoShuZi((StringUtils.formatDecimal(Double.valueOf(Double.parseDouble(itemBean.getDistance()) / 1000)) )) +"km");

        dianhuaBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //创建意图对象 拨号
                if (jindu.equals("1") && daijiedanTv2.getText().toString().contains("超时")) {
                    T.showLong(getContext(), "订单已超时,无法操作");
                } else {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + itemBean.getMobile());
                    intent.setData(data);
                    ac.startActivity(intent);
                }
            }
        });

        jiedanBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (jindu.equals("1") && daijiedanTv2.getText().toString().contains("超时")) {
                    T.showLong(getContext(), "订单已超时,无法操作");
                } else {
                    // Accepting moves the order to jindu "2". Completing sends "4", and on success
                    // the row is removed by motId.
                    new UpDateJinduAsync(ac).execute(new String[]{itemBean.getMotId(), "2"});
                }
            }
        });

        fahuoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent in = new Intent(ac, WaiMaiFaHuoActivity.class);
                in.putExtra("motId", itemBean.getMotId());

                // The shipping screen and the details screen both use request code 789, so their
                // results cannot be told apart by the code alone.
                ac.startActivityForResult(in, 789);
            }
        });

        wanchengBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                new UpDateJinduAsync(ac).execute(new String[]{itemBean.getMotId(), "4"});
            }
        });

        jujueBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (jindu.equals("1") && daijiedanTv2.getText().toString().contains("超时")) {
                    T.showLong(getContext(), "订单已超时,无法操作");
                } else {
                    jujue(itemBean.getMotId());
                }
            }
        });
        tuikuangBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                new TuiKuanAsync(ac).execute(new String[]{itemBean.getIndentId()});
            }
        });

        // Must stay after the switch. Statuses 2 and 3 make the refund button visible, and this
        // check hides it again for any role without "tuikuan", whatever the order status.
        if (!KongZhiTaiFragment.checkRole("tuikuan")) {
            tuikuangBtn.setVisibility(View.GONE);
        }

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent in = new Intent(getContext(), WaiMaiDeatilsActivity.class);
                in.putExtra("title", "订单详情");

                in.putExtra("menu_order_belong", "");
                in.putExtra("pointKey", itemBean.getPointKey());

                in.putExtra("indentId", itemBean.getIndentId());
                in.putExtra("jindu", jindu);
                in.putExtra("motId", itemBean.getMotId());

                ac.startActivityForResult(in, 789);
            }
        });
    }

    /**
     * 拒绝
     *
     * @param id
     */
    private void jujue(final String id) {
        if (materialDialog != null) {
            materialDialog.dismiss();
        }
        // The dialog cannot be cancelled by back or by tapping outside. Only its buttons close it.
        new MaterialDialog.Builder(getContext())
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .content("确认此订单拒绝?")
                .positiveText("确定")
                .positiveColor(ac.getResources().getColor(R.color.tab_yellow))
                .negativeText("取消")
                .negativeColor(ac.getResources().getColor(R.color.ziti_2))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        //拒绝接口
                        new JuJueAsync(ac).execute(new String[]{id});
                    }
                })
                .build()
                .show();
    }

    //拒绝接口;参数:motId:外卖订单id

    /**
     * params[0] --- motId 订单id
     */
    class JuJueAsync extends BaseAsyncTask {
        String motId = "";

        public JuJueAsync(Activity activity) {
            super(activity);
            this.dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {

            // motId is kept so AfterTask can remove the matching row.
            motId = params[0];

            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("motId", params[0]);
            // The sign covers exactly the entries put before it, in insertion order. Any parameter
            // added after this line is not signed.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=takeout/refuse", httpArgs, WaiMaiListHolder.this.getContext());
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            // An empty result means no response and is ignored. Any response that parses as
            // BaseBean counts as success, because no status field is checked here.
            if (!result.equals("")) {
                BaseBean bean = JsonUtils.parseObject(WaiMaiListHolder.this.getContext(), result, BaseBean.class);
                if (bean != null) {
                    T.showShort(WaiMaiListHolder.this.getContext(), "已拒绝");
                    ac.remove(motId);
                } else {
                    L.e("数据为空");
                }
            }
        }
    }

    //修改进度接口;参数:motId:外卖订单id,jindu:修改后的进度

    /**
     * params[0] --- motId 订单id, params[1] --- jindu 修改后的进度
     */
    class UpDateJinduAsync extends BaseAsyncTask {
        String motId = "";

        public UpDateJinduAsync(Activity activity) {
            super(activity);
            this.dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            motId = params[0];
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("motId", params[0]);
            httpArgs.put("jindu", params[1]);
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=takeout/updatejindu", httpArgs, WaiMaiListHolder.this.getContext());
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (!result.equals("")) {
                BaseBean bean = JsonUtils.parseObject(WaiMaiListHolder.this.getContext(), result, BaseBean.class);
                if (bean != null) {
                    ac.remove(motId);
                } else {
                    L.e("数据为空");
                }
            }
        }
    }

    //订单详情里面的退款: 获取总计和实收, refundData主要判断退款

    /**
     * params[0] --- indentId
     */
    class TuiKuanAsync extends BaseAsyncTask {

        String indentId;

        public TuiKuanAsync(Activity activity) {
            super(activity);
            this.dialogIsOpen = false;
            indentId = "";
        }

        @Override
        public String doInTask(String[] params) {
            synchronized (this) {
                indentId = params[0];
                LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
                httpArgs.put("indentId", params[0]);
                String sign = MD5Utils.getVerify(httpArgs);
                httpArgs.put("sign", sign);
                String result = HttpsUtils.postAsyn("?r=merchantAdd/IndentInfo", httpArgs, ac);
                L.e(result);
                return result;
            }
        }

        @Override
        public void AfterTask(String result) {

            // Unlike the other tasks, the result is not checked for empty before parsing.
            IndentInfoBean beann = JsonUtils.parseObject(ac, result, IndentInfoBean.class);
            if (beann != null) {
                BFragmentBean.DataBean bean = new BFragmentBean.DataBean();
                bean.setMessage(beann.getData().getMessage());
                bean.setRole("" + beann.getData().getRole());
                bean.setCname(beann.getData().getCname());
                bean.setOrderTime(beann.getData().getOrderTime());
                bean.setTakeout(beann.getData().getTakeout());
                bean.setTakeoutInfo(beann.getData().getTakeoutInfo());

                // The message field holds the order as a JSON string. Only this parsed DingDanBean
                // drives the refund screen.
                DingDanBean dingDanBean = JsonUtils.parseObjectNative(ac, bean.getMessage(), DingDanBean.class);
                IndentInfoBean.DataBean.RefundDataBean refundDataBean = beann.getData().getRefundData();
                // A refund may be asked for only once. A positive refund price with pay_status
                // "10" or "11" stops here. If the price is missing or unparseable, the refund is
                // allowed to go ahead.
                if (refundDataBean != null) {
                    try {
                        double tuikuan = Double.parseDouble(refundDataBean.getPrice());//退款
                        if (tuikuan > 0) {
                            if (refundDataBean.getPay_status().equals("10")) {
                                T.showShort(ac, "只可申请一次退款");
                                return;
                            } else if (refundDataBean.getPay_status().equals("11")) {
                                T.showShort(ac, "只可申请一次退款");
                                return;
                            }
                        }
                    } catch (Exception e) {
                    }
                }

                // Refundable amount is actually_pay plus diyong, for example 18.5 + 1.5 = 20.0. If
                // either fails to parse, total_price is used instead, and that parse is not
                // guarded.
                Double s = 0.0;
                try {
                    s = Double.parseDouble(dingDanBean.getActually_pay()) + Double.parseDouble(dingDanBean.getDiyong());
                } catch (Exception e) {
                    s = Double.parseDouble(dingDanBean.getTotal_price());
                }
                ArrayList<String> zhifufangshi = new ArrayList<String>();

                String shishoujinge = StringUtils.formatDecimal("" + s);

                if (dingDanBean.getTypeName() != null) {
                    if (dingDanBean.getTypeName().contains("储值卡")) {
                        // Each entry is "name:amount:attr". A stored-value card always gets attr
                        // 4, whatever zhifu_attr says.
                        zhifufangshi.add(dingDanBean.getTypeName() + ":" + shishoujinge + ":4");
                    } else
                        zhifufangshi.add(dingDanBean.getTypeName() + ":" + shishoujinge + ":" + dingDanBean.getZhifu_attr());

                    //下单时用多种支付方式,按子订单给出金额
                    if (dingDanBean.getSubIndents().size() > 0) {
                        zhifufangshi.clear();
                        for (DingDanBean.SubIndentsBean subIndentsBean : dingDanBean.getSubIndents()) {
                            if (subIndentsBean.getType_name().contains("储值卡")) {
                                zhifufangshi.add(subIndentsBean.getType_name() + ":" + StringUtils.formatDecimal(subIndentsBean.getPrice()) + ":4");
                            } else
                                zhifufangshi.add(subIndentsBean.getType_name() + ":" + StringUtils.formatDecimal(subIndentsBean.getPrice()) + ":" + subIndentsBean.getZhifu_attr());
                        }
                    }
                }

                //其他支付方式
                if ("2".equals(dingDanBean.getZhifu_attr())) {
                    zhifufangshi.clear();
                    zhifufangshi.add("HPOS支付" + ":" + shishoujinge + ":2");
                } else if ("3".equals(dingDanBean.getZhifu_attr())) {
                    zhifufangshi.clear();
                    zhifufangshi.add("现金支付" + ":" + shishoujinge + ":3");
                }

                Intent in = new Intent(ac, TuiKuangActivity.class);
                in.putExtra("code", dingDanBean.getCode());
                // This is the combined refundable amount, even when the list holds per-sub-order
                // amounts.
                in.putExtra("ketuikuangjine", shishoujinge);
                in.putExtra("zhifufangshiList", zhifufangshi);
                in.putExtra("indentId", indentId);

                ac.startActivity(in);


            }


        }
    }


}
