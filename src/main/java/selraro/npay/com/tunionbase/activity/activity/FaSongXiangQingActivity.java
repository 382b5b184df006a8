/*
 * Shows a send-details screen for one of three kinds, chosen by qunFaBean.getType(): "youhuiquan",
 * "huiyuan" or "qunfa". initView reads the QunFaBean from the starting Intent. On each resume,
 * onResume rebuilds the preview card, joins the guest ids into stringBuilder, starts the matching
 * fetch task and binds commitBtn to the matching send task. The fetch tasks fill the cost text
 * views, store a bracketed prefix in biaoqian and put prefix plus message into ed_2; for
 * "youhuiquan" and "huiyuan" they also attach a TextWatcher that guards the prefix. The send tasks
 * remove biaoqian from ed_2's text, sign the parameters with MD5Utils.getVerify, post them, and
 * open MyActivity on a parsed reply.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenroren.selraro.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.activity.bean.FaSongHuiYuanBean;
import selraro.npay.com.tunionbase.activity.bean.FaSongXiangQingYouHuiQuanBean;
import selraro.npay.com.tunionbase.activity.bean.QunFaBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseBean;
import selraro.npay.com.tunionbase.mybaseapp.mainactivity.MyActivity;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.StringUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;

public class FaSongXiangQingActivity extends BaseActivity {
    @BindView(R.id.lin)
    LinearLayout lin;
    @BindView(R.id.lin_0)
    LinearLayout lin_0;
    @BindView(R.id.lin_5)
    LinearLayout lin_5;
    @BindView(R.id.send_total_cust)
    TextView send_total_cust;
    @BindView(R.id.send_title_tx)
    TextView send_title_tx;
    @BindView(R.id.ed_2)
    EditText ed_2;
    @BindView(R.id.bencixiaofei_tv)
    TextView bencixiaofei_tv;
    @BindView(R.id.kexiaofei_tv)
    TextView kexiaofei_tv;
    @BindView(R.id.switch_btn_1)
    SwitchCompat switch_btn_1;
    @BindView(R.id.chongzhi)
    TextView chongzhi;
    @BindView(R.id.duanxin_btn_lin)
    LinearLayout duanxin_btn_lin;
    @BindView(R.id.need_duanxin_lin)
    LinearLayout need_duanxin_lin;
    @BindView(R.id.commit_btn)
    TextView commitBtn;
    QunFaBean qunFaBean;
    /**
     * Comma-joined guest ids, rebuilt in every onResume branch and read later by the commit
     * listeners, so it always matches the current guest list.
     */
    StringBuilder stringBuilder;
    LayoutInflater layoutInflater;
    /**
     * Reply of the coupon detail fetch; stays null until YouHuiQuanXiangQingAsync parses a reply,
     * and the coupon commit listener refuses to send while it is null because
     * YouHuiQuanFaSongAsync reads its price.
     */
    FaSongXiangQingYouHuiQuanBean bean;
    /**
     * Bracketed prefix built from the server's yanqiantitle; starts empty and is set by either
     * fetch task. Send tasks remove it from ed_2's text, and the watchers use its length as the
     * protected range.
     */
    String biaoqian = "";
    /**
     * Held so a later fetch can detach the previous watcher before adding a new one; without this,
     * each resume would stack another watcher on ed_2.
     */
    TextWatcher biaoqianWatcher;
    /**
     * Opens whatever activity answers the implicit action "chongzhiactivity" when the chongzhi
     * view is tapped.
     */
    @OnClick(R.id.chongzhi)
    void chongzhi(){
        if("0".equals("0")){
            Intent in=new Intent();
            in.setAction("chongzhiactivity");
            startActivity(in);
        }else{
            T.showLong(context,"请联系服务商");
        }
    }
    @Override
    public int setLayout() {
        return R.layout.activity_send_details;
    }

    /**
     * Precondition: the starting Intent must carry a QunFaBean under "bean"; the size call on the
     * guest list dereferences it right away.
     */
    @Override
    public void initView() {
        titletext.setText("发送详情");
        tv_left.setVisibility(View.VISIBLE);
        layoutInflater=LayoutInflater.from(this);
        qunFaBean= (QunFaBean) getIntent().getSerializableExtra("bean");
        L.e("数量--"+qunFaBean.getGuestIdList().size());
        // The listener is registered before setChecked(true) so that any state change made there
        // also goes through it. Checked shows lin_5 and need_duanxin_lin with the "on" track;
        // unchecked hides both. The send tasks read the same state into notSendMsg.
        switch_btn_1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    switch_btn_1.setTrackResource(R.drawable.switch_btn);
                    lin_5.setVisibility(View.VISIBLE);
                    need_duanxin_lin.setVisibility(View.VISIBLE);
                }else {
                    switch_btn_1.setTrackResource(R.drawable.switch_btn_off);
                    lin_5.setVisibility(View.GONE);
                    need_duanxin_lin.setVisibility(View.GONE);
                }
            }
        });
        switch_btn_1.setTrackResource(R.drawable.switch_btn);
        switch_btn_1.setChecked(true);
        // For "qunfa" the duanxin_btn_lin row is hidden, so the switch stays at the checked state
        // set just above.
        if(qunFaBean.getType().equals("qunfa")){
            duanxin_btn_lin.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on every return to the foreground, so both containers are cleared first; otherwise each
     * resume would append another preview card. The fetch task and the commit listener are also
     * replaced each time. A type other than the three known strings leaves commitBtn without a
     * listener.
     */
    @Override
    protected void onResume() {
        super.onResume();
        lin.removeAllViews();
        lin_0.removeAllViews();
        if(qunFaBean.getType().equals("youhuiquan")){
            View vi=layoutInflater.inflate(R.layout.youhui_item,null);
            TextView tv1=vi.findViewById(R.id.tv1);
            TextView tv2=vi.findViewById(R.id.tv2);
            TextView tv3=vi.findViewById(R.id.tv3);
            TextView tv4=vi.findViewById(R.id.tv4);
            TextView tv5=vi.findViewById(R.id.tv5);
            TextView tv6=vi.findViewById(R.id.tv6);
            TextView tv7=vi.findViewById(R.id.tv7);
            TextView setting_btn=vi.findViewById(R.id.setting_btn);
            TextView fasong_btn=vi.findViewById(R.id.fasong_btn);
            TextView fenxiang_btn=vi.findViewById(R.id.fenxiang_btn);
            vi.findViewById(R.id.viii).setVisibility(View.GONE);
            fasong_btn.setVisibility(View.INVISIBLE);
            setting_btn.setVisibility(View.INVISIBLE);
            fenxiang_btn.setVisibility(View.INVISIBLE);
            // An empty coupon name falls back to a fixed label instead of leaving tv1 blank.
            if(qunFaBean.getYouHuiQuanBean().getCoupon_name().isEmpty()){
                tv1.setText("未命名");
            }else{
                tv1.setText(qunFaBean.getYouHuiQuanBean().getCoupon_name());
            }
            // Empty or "0" discount selects the threshold-and-offset wording from condition_money
            // and offset_amount. Any other value is parsed with Double.parseDouble, so it must be
            // numeric or this throws.
            if(qunFaBean.getYouHuiQuanBean().getDiscount().isEmpty()||qunFaBean.getYouHuiQuanBean().getDiscount().equals("0")){ //满减
                tv2.setText("满减券¥"+ StringUtils.formatDecimal(qunFaBean.getYouHuiQuanBean().getOffset_amount()));
                tv4.setText("满"+StringUtils.formatDecimal(qunFaBean.getYouHuiQuanBean().getCondition_money())+"减¥"+StringUtils.formatDecimal(qunFaBean.getYouHuiQuanBean().getOffset_amount()));
            }else{ //折扣
                tv2.setText("折扣券 "+StringUtils.formatDecimalTwo(Double.parseDouble(qunFaBean.getYouHuiQuanBean().getDiscount())+"")+"折");
                tv4.setText("满"+StringUtils.formatDecimal(qunFaBean.getYouHuiQuanBean().getCondition_money())+"可用");
            }
            // A non-empty menu_ids overrides the tv2 text chosen above and hides tv4, whichever
            // discount branch ran.
            if(qunFaBean.getYouHuiQuanBean().getMenu_ids().length()>0){
                tv2.setText("抵用券");
                tv4.setVisibility(View.GONE);
            }
            String startTime=qunFaBean.getYouHuiQuanBean().getStart_time();
            String endTime=qunFaBean.getYouHuiQuanBean().getEnd_time();
            // Only the exact pair "0" and "4294967295" gets the fixed label. Any other pair goes
            // through getStrTime, which needs both strings to be numeric seconds.
            if(startTime.equals("0")&&endTime.equals("4294967295")){
                tv3.setText("长期有效");
            }else{
                tv3.setText(getStrTime(startTime)+"-"+getStrTime(endTime));
            }
            // Empty or "-1" shop_ids means the all-shops label. "3,7,9" splits into 3 parts and
            // shows a count. A single id shows getShop_names() instead.
            if(qunFaBean.getYouHuiQuanBean().getShop_ids().isEmpty()||qunFaBean.getYouHuiQuanBean().getShop_ids().equals("-1")){
                tv5.setText("适用店铺:全部店铺");
            }else{
                if(qunFaBean.getYouHuiQuanBean().getShop_ids().split(",").length>1){
                    tv5.setText("适用店铺:"+qunFaBean.getYouHuiQuanBean().getShop_ids().split(",").length+"个店铺");
                }else{
                    tv5.setText("适用店铺:"+qunFaBean.getYouHuiQuanBean().getShop_names());
                }

            }
            if(qunFaBean.getYouHuiQuanBean().getNew_customer().equals("1")){
                tv6.setText("新用户可领取");
            }else{
                tv6.setText("所有人可领取");
            }
            // A max_take_num of "0" is shown as a limit of one take; any other value is shown as
            // given.
            if(qunFaBean.getYouHuiQuanBean().getMax_take_num().equals("0")){
                tv7.setText("限领取1次");
            }else{
                tv7.setText("限领取"+qunFaBean.getYouHuiQuanBean().getMax_take_num()+"次");
            }
            lin.addView(vi);
            stringBuilder=new StringBuilder();
            // Joins ids with commas and no trailing separator: [12, 34, 56] gives "12,34,56", and
            // an empty list gives "". The same loop appears in all three branches.
            for (int i=0;i<qunFaBean.getGuestIdList().size();i++){
                if (i==0){
                    stringBuilder.append(qunFaBean.getGuestIdList().get(i));
                }else{
                    stringBuilder.append(",");
                    stringBuilder.append(qunFaBean.getGuestIdList().get(i));
                }
            }
            // Sends bc_id and the joined ids; its reply sets bean, the guest count, the cost views
            // and ed_2.
            new YouHuiQuanXiangQingAsync(FaSongXiangQingActivity.this).execute(qunFaBean.getYouHuiQuanBean().getBc_id(),stringBuilder.toString());
            commitBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An empty ed_2 blocks sending. With a null bean a tap does nothing, since the
                    // detail fetch has not delivered yet.
                    if (ed_2.getText().toString().equals("")){
                        T.showShort(context,"请输入内容");
                    }else if (bean != null){
                        new YouHuiQuanFaSongAsync(FaSongXiangQingActivity.this).execute(qunFaBean.getYouHuiQuanBean().getBc_id(),stringBuilder.toString());
                    }
                }
            });
        }else if(qunFaBean.getType().equals("huiyuan")){
            // For "huiyuan" the card goes into lin_0 through addView, and lin is hidden. The guest
            // count is shown locally because HuiYuanXiangQingAsync does not set send_total_cust.
            send_title_tx.setText("所发会员卡");
            lin.setVisibility(View.GONE);
            addView(qunFaBean.getHuiYuanBean().getI(),qunFaBean.getHuiYuanBean());
            // Sends only the guest count as "num"; the reply fills the cost views and the message
            // template.
            new HuiYuanXiangQingAsync(FaSongXiangQingActivity.this).execute(qunFaBean.getGuestIdList().size()+"");
            send_total_cust.setText(qunFaBean.getGuestIdList().size()+"");
            stringBuilder=new StringBuilder();
            for (int i=0;i<qunFaBean.getGuestIdList().size();i++){
                if (i==0){
                    stringBuilder.append(qunFaBean.getGuestIdList().get(i));
                }else{
                    stringBuilder.append(",");
                    stringBuilder.append(qunFaBean.getGuestIdList().get(i));
                }
            }
            commitBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ed_2.getText().toString().equals("")){
                        T.showShort(context,"请输入内容");
                    }else{
                        // Posts the vip level, not a coupon id, together with the joined guest
                        // ids.
                        new HuiYuanFaSongAsync(FaSongXiangQingActivity.this).execute(qunFaBean.getHuiYuanBean().getVip_level(),stringBuilder.toString());
                    }
                }
            });
        }else if(qunFaBean.getType().equals("qunfa")){
            // The fetch is started before ed_2 is preset below. When its reply arrives it
            // overwrites ed_2 with biaoqian plus the same msg_context, and no prefix watcher is
            // attached in this branch.
            new HuiYuanXiangQingAsync(FaSongXiangQingActivity.this).execute(qunFaBean.getGuestIdList().size()+"");
            View vi=layoutInflater.inflate(R.layout.qunfa_item,null);
            TextView tv_1=vi.findViewById(R.id.tv_1);
            tv_1.setText(qunFaBean.getQunfaB().getMsg_title());
            TextView tv_2=vi.findViewById(R.id.tv_2);
            tv_2.setText(qunFaBean.getQunfaB().getMsg_context());
            // The card is inflated and filled but then hidden with lin, so for "qunfa" only the
            // count and ed_2 are visible.
            vi.findViewById(R.id.lll).setVisibility(View.GONE);
            send_total_cust.setText(qunFaBean.getGuestIdList().size()+"");
            lin.addView(vi);
            send_title_tx.setVisibility(View.GONE);
            lin.setVisibility(View.GONE);
            ed_2.setText(qunFaBean.getQunfaB().getMsg_context());
            stringBuilder=new StringBuilder();
            for (int i=0;i<qunFaBean.getGuestIdList().size();i++){
                if (i==0){
                    stringBuilder.append(qunFaBean.getGuestIdList().get(i));
                }else{
                    stringBuilder.append(",");
                    stringBuilder.append(qunFaBean.getGuestIdList().get(i));
                }
            }
            // There is no empty-text check here, unlike the other two kinds; msgTitle is taken
            // from the QunFaBean, not from the screen.
            commitBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sends the edited text in ed_2. QunfaFaSongAsync
                    // strips the prefix and trims it.
                    new QunfaFaSongAsync(FaSongXiangQingActivity.this).execute(ed_2.getText().toString(),stringBuilder.toString(),qunFaBean.getQunfaB().getMsg_title());
                }
            });
        }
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
     * A level i below 1 uses the huiyuan_2 layout with a fixed registration label; any other i
     * uses huiyuan_1 with three purchase thresholds. selectBtn is hidden in both, but it still
     * gets the vip level as its tag.
     */
    private void addView(int i, QunFaBean.HuiYuanBean bean){
        if(i<1){
            View   vi=layoutInflater.inflate(R.layout.huiyuan_2,null);
            TextView tv1=vi.findViewById(R.id.tv1);
            TextView tv2=vi.findViewById(R.id.tv2);
            TextView  tv4=vi.findViewById(R.id.tv4);
            TextView  tv5=vi.findViewById(R.id.tv5);
            TextView  tv6=vi.findViewById(R.id.tv6);
            TextView  tv11=vi.findViewById(R.id.tv11);
            vi.findViewById(R.id.viii).setVisibility(View.GONE);
            ImageView selectBtn=vi.findViewById(R.id.selectBtn);
            tv2.setVisibility(View.GONE);
            tv4.setVisibility(View.GONE);
            tv6.setVisibility(View.GONE);
            selectBtn.setVisibility(View.GONE);
            selectBtn.setTag(bean.getVip_level());
            // A discount at or below 0, or at or above 100, is shown as a no-discount label.
            // Everything strictly between is formatted by formatDecimalTwo. The string must parse
            // as a double.
            if((Double.parseDouble(bean.getDiscount())<=0)||(Double.parseDouble(bean.getDiscount())>=100)){
                tv11.setText("无折扣");
            }else{
                tv11.setText(StringUtils.formatDecimalTwo(bean.getDiscount())+"折");
            }
            tv1.setText(bean.getVip_name());
            tv5.setText("新注册");
            lin_0.addView(vi);
        }else{
            View   vi=layoutInflater.inflate(R.layout.huiyuan_1,null);
            TextView tv1=vi.findViewById(R.id.tv1);
            TextView tv2=vi.findViewById(R.id.tv2);
            TextView  tv4=vi.findViewById(R.id.tv4);
            TextView  tv5=vi.findViewById(R.id.tv5);
            TextView  tv6=vi.findViewById(R.id.tv6);
            TextView  tv66=vi.findViewById(R.id.tv66);
            TextView  tv11=vi.findViewById(R.id.tv11);
            tv66.setVisibility(View.GONE);
            vi.findViewById(R.id.viii).setVisibility(View.GONE);
            ImageView selectBtn=vi.findViewById(R.id.selectBtn);
            LinearLayout kehu_num_lin=vi.findViewById(R.id.kehu_num_lin);
            tv2.setVisibility(View.GONE);
            kehu_num_lin.setVisibility(View.GONE);
            selectBtn.setVisibility(View.GONE);
            selectBtn.setTag(bean.getVip_level());
            if((Double.parseDouble(bean.getDiscount())<=0)||(Double.parseDouble(bean.getDiscount())>=100)){
                tv11.setText("无折扣");
            }else{
                tv11.setText(StringUtils.formatDecimalTwo(bean.getDiscount())+"折");
            }
            tv1.setText(bean.getVip_name());
            // Each threshold is compared as a string. "0" shows the not-set label. Otherwise leiji
            // and danci are divided by 100 before formatting, so "15000" becomes 150.0. bishu is
            // shown unchanged as a count.
            if(bean.getLeiji().equals("0")){
                tv4.setText("累计购买金额"+":未设置");
            }else{
                tv4.setText("累计购买金额"+">"+StringUtils.formatDecimal(Double.parseDouble(bean.getLeiji())/100)+"元");
            }
            if(bean.getDanci().equals("0")){
                tv5.setText("单次购买金额"+":未设置");
            }else{
                tv5.setText("单次购买金额"+">"+StringUtils.formatDecimal(Double.parseDouble(bean.getDanci())/100)+"元");
            }
            if(bean.getBishu().equals("0")){
                tv6.setText("累计成交笔数"+":未设置");
            }else{
                tv6.setText("累计成交笔数"+">"+bean.getBishu()+"笔");
            }
            lin_0.addView(vi);
        }
    }

    /**
     * Detail fetch for "youhuiquan": posts bossId, bc_id and guestIdsStr to merchant/CouponAllot.
     * On a parsed reply it fills the count and cost views, sets ed_2 and installs the prefix
     * watcher.
     */
    class YouHuiQuanXiangQingAsync extends BaseAsyncTask {
        public YouHuiQuanXiangQingAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;

        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("bossId", BaseApplication.userID);
            httpArgs.put("bc_id", params[0]);
            httpArgs.put("guestIdsStr", params[1]);
            // The signature is computed over every parameter added so far and only then put into
            // the map. Anything put after this line would be sent but not covered by sign.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=merchant/CouponAllot", httpArgs, context);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            // An empty result string leaves the screen unchanged; a reply that does not parse into
            // the bean is only logged.
            if (!result.equals("")) {
                bean = JsonUtils.parseObject(context, result, FaSongXiangQingYouHuiQuanBean.class);

                if (bean != null) {
                    send_total_cust.setText(bean.getData().getGuest_num()+"");
                    // Scales by 10 and rounds to a whole number with Formatter's half-up rounding,
                    // so a price of 1.25 gives 12.5 and prints "13". The rest value is a string
                    // and is parsed first.
                    bencixiaofei_tv.setText(String.format("%1$01.0f",bean.getData().getPrice()*10));
                    kexiaofei_tv.setText(String.format("%1$01.0f",Double.parseDouble(bean.getData().getRest())*10));
                    biaoqian="【"+bean.getData().getYanqiantitle()+"】";
                    // The text is set before the new watcher is attached, so this programmatic
                    // setText is not checked by it.
                    ed_2.setText(biaoqian+bean.getData().getMsg());
                    if (biaoqianWatcher != null) {
                        ed_2.removeTextChangedListener(biaoqianWatcher);
                    }
                    // beforeTextChanged keeps the old text in s1 and the edit start in start;
                    // onTextChanged keeps the new text in s2. afterTextChanged restores s1 when an
                    // edit starts inside the prefix after index 0. At index 0 it restores s1 only
                    // when the first character was deleted or the whole text was cleared.
                    biaoqianWatcher = new TextWatcher() {
                        private String s1;
                        private String s2;
                        private int start=-1;
                        @Override
                        public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
                            s1 = s.toString();
                            this.start = i;
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                            s2=s.toString();
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // With biaoqian of length 6, typing at index 3 is reverted, typing at
                            // index 6 or later is kept, and inserting at index 0 is also kept.
                            // s.replace notifies this same watcher again, which overwrites s1, s2
                            // and start during the nested call.
                            if (!s1.equals(s2)){
                                if (start != 0&&start!=-1&&start<biaoqian.length()) {
                                    //如果是后面的输入，直接恢复正常值
                                    s.replace(0, s2.length(), s1);
                                }
                                if (start == 0){
                                    // Catches a single-character delete at index 0: for old text
                                    // "【A】hi", new text "A】hi" equals s1 minus its first
                                    // character, so the old text is written back.
                                    if (s1.substring(1, s1.length()).equals(s2)){
                                        s.replace(0, s2.length(), s1);
                                    }
                                    if (s2.equals("")){
                                        s.replace(0, s2.length(), s1);
                                    }
                                }
                            }
                        }
                    };
                    ed_2.addTextChangedListener(biaoqianWatcher);
                } else {
                    L.e("数据为空");
                }
            }
        }
    }
    /**
     * Send task for "youhuiquan": posts to merchant/DoSend with the price from bean, the edited
     * message without the prefix and notSendMsg. It relies on bean being non-null, which the
     * commit listener checks.
     */
    class YouHuiQuanFaSongAsync extends BaseAsyncTask {
        public YouHuiQuanFaSongAsync(Activity activity) {
            super(activity);
            dialogIsOpen = true;

        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("bossId", BaseApplication.userID);
            httpArgs.put("bc_id", params[0]);
            httpArgs.put("guestIdsStr", params[1]);
            httpArgs.put("price",bean.getData().getPrice()+"");
            // String.replace removes every occurrence of biaoqian, not just the leading one, so
            // the prefix is sent to the server neither at the start nor anywhere else in the text.
            httpArgs.put("msg",ed_2.getText().toString().replace(biaoqian,""));
            // A checked switch maps to notSendMsg "0" and an unchecked one to "1".
            if(switch_btn_1.isChecked()){
                httpArgs.put("notSendMsg","0");
            }else{
                httpArgs.put("notSendMsg","1");
            }
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=merchant/DoSend", httpArgs, context);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (!result.equals("")) {
                // This local bean shadows the activity field, so the coupon detail reply kept in
                // the field is not replaced by the send reply.
                BaseBean bean=JsonUtils.parseObject(context,result,BaseBean.class);
                if (bean != null) {
                    T.showLong(context,"发送成功");
                    // Any reply that parses as BaseBean counts as success here, and MyActivity is
                    // started by explicit class.
                    Intent in=new Intent(context, MyActivity.class);
                    startActivity(in);
                } else {
                    L.e("数据为空");
                }
            }
        }
    }
    /**
     * Detail fetch shared by "huiyuan" and "qunfa": posts bossId and num to merchant/sendmsgmoney.
     * The type decides whether the reply's msg template is filled in with a watcher, or whether
     * qunfa's own msg_context is used with the prefix and no watcher.
     */
    class HuiYuanXiangQingAsync extends BaseAsyncTask {
        public HuiYuanXiangQingAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;

        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("bossId", BaseApplication.userID);
            httpArgs.put("num", params[0]);
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=merchant/sendmsgmoney", httpArgs, context);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (!result.equals("")) {
                FaSongHuiYuanBean bean=JsonUtils.parseObject(context,result,FaSongHuiYuanBean.class);

                if (bean != null) {
                    // Divides by 10 where the coupon fetch multiplies, then rounds half-up to a
                    // whole number: a price of 125 gives 12.5 and prints "13".
                    bencixiaofei_tv.setText(String.format("%1$01.0f",bean.getData().getPrice()/10));
                    kexiaofei_tv.setText(String.format("%1$01.0f",Double.parseDouble(bean.getData().getRest())/10));
                    biaoqian="【"+bean.getData().getYanqiantitle()+"】";
                    if(qunFaBean.getType().equals("huiyuan")){
                        String zhekou;
                        // Uses the same no-discount range as addView, but puts "10" into the
                        // template in that case instead of a label.
                        if((Double.parseDouble(qunFaBean.getHuiYuanBean().getDiscount())<=0)||(Double.parseDouble(qunFaBean.getHuiYuanBean().getDiscount())>=100)){
                            zhekou="10";
                        }else{
                            zhekou=StringUtils.formatDecimalTwo(qunFaBean.getHuiYuanBean().getDiscount());
                        }
                        // "{0}" in the server template is replaced by the vip name and "{1}" by
                        // the discount text, then the prefix is put in front.
                        ed_2.setText(biaoqian+bean.getData().getMsg().replace("{0}",qunFaBean.getHuiYuanBean().getVip_name()).replace("{1}",zhekou));
                        if (biaoqianWatcher != null) {
                            ed_2.removeTextChangedListener(biaoqianWatcher);
                        }
                        biaoqianWatcher = new TextWatcher() {
                            private String s1;
                            private String s2;
                            private int start=-1;
                            @Override
                            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
                                s1 = s.toString();
                                this.start = i;
                            }

                            @Override
                            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                                s2=s.toString();
                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                if (!s1.equals(s2)){
                                    if (start != 0&&start!=-1&&start<biaoqian.length()) {
                                        //如果是后面的输入，直接恢复正常值
                                        s.replace(0, s2.length(), s1);
                                    }
                                    if (start == 0){
                                        if (s1.substring(1, s1.length()).equals(s2)){
                                            s.replace(0, s2.length(), s1);
                                        }
                                        if (s2.equals("")){
                                            s.replace(0, s2.length(), s1);
                                        }
                                    }
                                }
                            }
                        };
                        ed_2.addTextChangedListener(biaoqianWatcher);
                    }else{
                        ed_2.setText(biaoqian+qunFaBean.getQunfaB().getMsg_context());

                    }

                } else {
                    L.e("数据为空");
                }
            }
        }
    }
    /**
     * Send task for "huiyuan": posts level, guestIds, the message without biaoqian and notSendMsg
     * to merchant/sendvip, then opens MyActivity on a parsed reply.
     */
    class HuiYuanFaSongAsync extends BaseAsyncTask {
        public HuiYuanFaSongAsync(Activity activity) {
            super(activity);
            dialogIsOpen = true;

        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("bossId", BaseApplication.userID);
            httpArgs.put("level", params[0]);
            httpArgs.put("guestIds", params[1]);
            httpArgs.put("msg",ed_2.getText().toString().replace(biaoqian,""));
            if(switch_btn_1.isChecked()){
                httpArgs.put("notSendMsg","0");
            }else{
                httpArgs.put("notSendMsg","1");
            }
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=merchant/sendvip", httpArgs, context);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (!result.equals("")) {
                BaseBean bean=JsonUtils.parseObject(context,result,BaseBean.class);

                if (bean != null) {
                    T.showLong(context,"发送成功");
                    Intent in=new Intent(context, MyActivity.class);
                    startActivity(in);
                } else {
                    L.e("数据为空");
                }
            }
        }
    }
    /**
     * Send task for "qunfa": params are the raw ed_2 text, the joined guest ids and the title. The
     * prefix is removed and the result trimmed here rather than in the caller. This class leaves
     * dialogIsOpen at whatever BaseAsyncTask sets.
     */
    class QunfaFaSongAsync extends BaseAsyncTask {
        public QunfaFaSongAsync(Activity activity) {
            super(activity);

        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("bossId", BaseApplication.userID);
            httpArgs.put("msg", params[0].replace(biaoqian,"").trim());
            httpArgs.put("guest_ids", params[1]);
            httpArgs.put("msgTitle", params[2]);
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=merchant/sendtoall", httpArgs, context);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (!result.equals("")) {
                BaseBean bean=JsonUtils.parseObject(context,result,BaseBean.class);
                if (bean != null) {
                    T.showLong(context,"发送成功");
                    Intent in=new Intent(context, MyActivity.class);
                    startActivity(in);
                } else {
                    L.e("数据为空");
                }
            }
        }
    }
    /**
     * Treats the input as whole seconds since the epoch and multiplies by 1000 to get
     * milliseconds. It formats in the device's default time zone, so "0" prints 1970.01.01 00:00
     * only on a UTC device. A non-numeric string throws NumberFormatException from Long.valueOf.
     */
    private static String getStrTime(String cc_time) {
        String re_StrTime = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        long lcc_time = Long.valueOf(cc_time);
        re_StrTime = sdf.format(new Date(lcc_time * 1000L));
        return re_StrTime;
    }

}
