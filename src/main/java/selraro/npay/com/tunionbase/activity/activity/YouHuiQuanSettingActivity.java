/*
 * Creates, updates or deletes one coupon of three kinds, told apart by youHuiQuanLeiXing matching
 * MANJIAN, ZHEKOU or DIYONG. initView reads isEdit and the coupon values from the launching
 * intent, fills the form and attaches input watchers. Each row's click handler opens a chooser
 * with its own request code, and onActivityResult writes the answer back into the shared String
 * fields and labels. sure_btn validates the form in a fixed order, then starts EditAsync or
 * AddAsync, which read those same fields and views to build a signed request. DeleAsync is started
 * only from the confirm dialog.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.fenroren.selraro.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.activity.activitysecond.YouHuiQuanDiYongGoodsEditActivity;
import selraro.npay.com.tunionbase.activity.baseactivity.ChooseBaseActivity;
import selraro.npay.com.tunionbase.activity.bean.LoginVerfityBean;
import selraro.npay.com.tunionbase.activity.bean.YouHuiQuanGoodsBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.utils.DateUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.EditTextUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.SPUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.StringUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;

/**
 * 优惠券设置
 */

public class YouHuiQuanSettingActivity extends BaseActivity {
    /**
     * lin_1, lin_2 and lin_3 are hidden, and lin_4 is shown, only for the DIYONG kind, in both add
     * and edit mode.
     */
    @BindView(R.id.lin_1)
    LinearLayout lin_1;
    @BindView(R.id.lin_2)
    LinearLayout lin_2;
    @BindView(R.id.lin_3)
    LinearLayout lin_3;

    /**
     * Sent as end_time with start_time "0" when shixiantype is "1". initView reads a coupon as
     * shixiantype "1" only when starttime is "0" and endtime equals this same value.
     */
    private final String CHANGQIYOUXIAO = "4294967295";
    /**
     * The kind constants are compared with youHuiQuanLeiXing by equals, so the intent extra has to
     * carry one of these exact strings. In initView's title logic, any other value falls into the
     * MANJIAN branch.
     */
    private final String MANJIAN = "满减券";
    private final String ZHEKOU = "折扣券";
    private final String DIYONG = "抵用券";

    @BindView(R.id.ed_name)
    EditText ed_name;
    /**
     * The request builders send ed_1 as condition. They send ed_4 as offset_amount for MANJIAN, or
     * as the discount for ZHEKOU.
     */
    @BindView(R.id.ed_1)
    EditText ed_1;
    @BindView(R.id.ed_4)
    EditText ed_4;
    @BindView(R.id.ed_44)
    TextView ed_44;

    @BindView(R.id.shop_tv)
    TextView shop_tv;

    @BindView(R.id.shixian_tv)
    TextView shixian_tv;
    @BindView(R.id.time_lin)
    LinearLayout time_lin;
    @BindView(R.id.start_tv)
    TextView start_tv;
    @BindView(R.id.end_tv)
    TextView end_tv;

    @BindView(R.id.wanshang_xinxi_tv)
    TextView wanshang_xinxi_tv;


    @BindView(R.id.duixiang_tv)
    TextView duixiang_tv;

    @BindView(R.id.zhangshu_ed)
    EditText zhangshu_ed;
    @BindView(R.id.meiren_zhangshu_tv)
    TextView meiren_zhangshu_tv;

    @BindView(R.id.sure_btn)
    TextView sure_btn;

    @BindView(R.id.dele_btn)
    TextView dele_btn;
    @BindView(R.id.zhangshu_yilingqu_tv)
    TextView zhangshu_yilingqu_tv;

    @BindView(R.id.lin_4)
    LinearLayout lin_4;

    /**
     * Set from the "isEdit" extra in initView. It decides whether the intent's coupon values are
     * loaded, and whether sure_btn starts EditAsync or AddAsync.
     */
    Boolean isEdit = false;


    /**
     * This default is overwritten in initView by the "youHuiQuanLeiXing" extra before any check
     * reads it.
     */
    String youHuiQuanLeiXing = "满减券";

    /**
     * Sent as bc_id by EditAsync and DeleAsync, and filled only in edit mode.
     */
    String id = "";
    String xiaofeijinge = "";
    String jianqujinge = "";
    String zhekouNum = "0";
    /**
     * Holds comma-separated shop ids. initView shows "" or "-1" as all shops, and the DIYONG goods
     * result rebuilds this value from the chosen goods.
     */
    String selectIds = "-1";
    String showShopName = "全部店铺";
    /**
     * "1" means no time window and "2" means a start and end picked with showTimePicker. Only the
     * chooser result and initView change it.
     */
    String shixiantype = "1";
    String starttime = "";
    String endtime = "";
    /**
     * "1" is sent as new_customer 1, and any other value as 0.
     */
    String duixiang = "2";
    /**
     * The per-person limit sent as max_take_num; the total count is read from zhangshu_ed instead.
     * yilinqu is the count already taken and acts as a lower bound for that total.
     */
    String zhangshu = "1";
    String yilinqu = "0";
    /**
     * JSON array text returned by the goods editor. It is sent as menuIds and parsed in
     * onActivityResult to derive selectIds.
     */
    String diYongMenuIds = "";

    //适用店铺
    @OnClick(R.id.shop_tv)
    void shop_tv() {
        // Request code 753 is matched in onActivityResult, which takes selectIds and showShopName
        // from the result.
        Intent in = new Intent(YouHuiQuanSettingActivity.this, ChooseShopsThirdActivity.class);
        in.putExtra("title", "适用店铺");
        in.putExtra("selectIds", selectIds);//-1代表全部
        startActivityForResult(in, 753);
    }

    //抵用菜品
    @OnClick(R.id.diyong_tv)
    void diyong_tv() {
        // The goods editor is handed the current diYongMenuIds. Its answer under 654 replaces both
        // diYongMenuIds and selectIds.
        Intent in = new Intent(YouHuiQuanSettingActivity.this, YouHuiQuanDiYongGoodsEditActivity.class);
        in.putExtra("selectIds", "-1");
        in.putExtra("menu_ids", diYongMenuIds);
        startActivityForResult(in, 654);
    }

    //设置时限
    @OnClick(R.id.shixian_tv)
    void shixian_tv() {
        // ChooseBaseActivity gets two option labels and a preselected index, where 0 marks the
        // first option. Its answer under 789 carries an istype extra, in which "0" or "" means the
        // first option.
        Intent in = new Intent(YouHuiQuanSettingActivity.this, ChooseBaseActivity.class);
        in.putExtra("type_1_name", "长期有效");
        in.putExtra("type_2_name", "限时有效");
        in.putExtra("titlename", "优惠券有效期");
        if (shixiantype.equals("1")) {
            in.putExtra("type", 0);
        } else {
            in.putExtra("type", 1);
        }
        startActivityForResult(in, 789);
    }

    //完善会员信息
    @OnClick(R.id.wanshang_xinxi_tv)
    void wanshang_xinxi_tv() {
        // The preselected index comes from the label text rather than a field. This choice is kept
        // only in wanshang_xinxi_tv, and the request builders read it back from there.
        Intent in = new Intent(YouHuiQuanSettingActivity.this, ChooseBaseActivity.class);
        in.putExtra("type_1_name", "需要");
        in.putExtra("type_2_name", "不需要");
        in.putExtra("titlename", "完善会员信息");
        if (wanshang_xinxi_tv.getText().toString().equals("需要")) {
            in.putExtra("type", 0);
        } else {
            in.putExtra("type", 1);
        }
        startActivityForResult(in, 999);
    }

    //领取对象
    @OnClick(R.id.duixiang_tv)
    void duixiang_tv() {
        // duixiang "1" preselects the first option. The answer under 785 sets duixiang back to "1"
        // or "2".
        Intent in = new Intent(YouHuiQuanSettingActivity.this, ChooseBaseActivity.class);
        in.putExtra("type_1_name", "新用户");
        in.putExtra("type_2_name", "所有用户");
        in.putExtra("titlename", "领取对象");
        if (duixiang.equals("1")) {
            in.putExtra("type", 0);
        } else {
            in.putExtra("type", 1);
        }
        startActivityForResult(in, 785);
    }

    //每人领取张数
    @OnClick(R.id.meiren_zhangshu_tv)
    void meiren_zhangshu_tv() {
        // The current per-person limit is passed in, and the chosen value comes back under 755 as
        // the zhangshu extra.
        Intent in = new Intent(YouHuiQuanSettingActivity.this, ChooseYouHuiQuanRenShuActivity.class);
        in.putExtra("title", "每人限领张数");
        in.putExtra("zhangshu", zhangshu);
        startActivityForResult(in, 755);
    }

    //开始时间
    @OnClick(R.id.start_tv)
    void start_tv() {
        // Both date labels share showTimePicker, which writes the picked time into the given
        // TextView as text.
        showTimePicker(start_tv);
    }

    //结束时间
    @OnClick(R.id.end_tv)
    void end_tv() {
        showTimePicker(end_tv);
    }

    //确定按钮
    @OnClick(R.id.sure_btn)
    void sure_btn() {
        // Checks run in order, and the first failure shows a toast and returns, so one tap shows
        // at most one message. The order is: name, then ed_1 for ZHEKOU and MANJIAN, then ed_4
        // when it is empty.
        if (ed_name.getText().toString().isEmpty()) {
            T.showLong(context, "请输入优惠券名称");
            return;
        } else if ((youHuiQuanLeiXing.equals(ZHEKOU) || youHuiQuanLeiXing.equals(MANJIAN)) && ed_1.getText().toString().isEmpty()) {
            T.showLong(context, "请输入金额");
            return;
        } else if (ed_4.getText().toString().isEmpty()) {
            if (youHuiQuanLeiXing.equals(ZHEKOU)) {
                T.showLong(context, "请输入折扣");
                return;
            } else if (youHuiQuanLeiXing.equals(MANJIAN)) {
                T.showLong(context, "请输入金额");
                return;
            }
        }
        // For MANJIAN the threshold in ed_1 must not be below the reduction in ed_4. For example,
        // ed_1 "50" with ed_4 "80" is rejected, while "80" with "80" passes. A non-number in
        // either field lands in the catch.
        if (youHuiQuanLeiXing.equals(MANJIAN)) {
            try {
                if (Double.parseDouble(ed_1.getText().toString()) < Double.parseDouble(ed_4.getText().toString())) {
                    T.showLong(context, "优惠券不合法");
                    return;
                }
            } catch (Exception e) {
                T.showLong(context, "请输入金额");
                return;
            }
        }

        // A DIYONG coupon needs at least one good. An empty JSON array "[]" has length 2 and is
        // rejected. An empty selectIds is also rejected; the goods result produces one when no
        // goods come back.
        if (youHuiQuanLeiXing.equals(DIYONG)) {
            if (selectIds.isEmpty()) {
                T.showLong(context, "请选择抵用的菜品");
                return;
            } else if (diYongMenuIds.length() <= 2) {
                T.showLong(context, "请选择抵用的菜品");
                return;
            }
        }
        // For ZHEKOU and MANJIAN, a value of zero or below, or text that does not parse, stops
        // here.
        if (youHuiQuanLeiXing.equals(ZHEKOU) || youHuiQuanLeiXing.equals(MANJIAN)) {
            try {
                if (Double.parseDouble(ed_4.getText().toString()) <= 0) {
                    T.showLong(context, "请填入大于0的数");
                    return;
                }
            } catch (Exception e) {
                T.showLong(context, "请填入大于0的数");
                return;
            }
        }
        // Only for shixiantype "2": both labels must be set, and start must be strictly earlier
        // than end. getShijiangchuo returns 0 on a parse failure, so two unparsable labels compare
        // equal and are rejected.
        if (shixiantype.equals("2")) {
            if (start_tv.getText().toString().length() <= 0) {
                T.showLong(context, "请选择开始日期");
                return;
            }
            if (end_tv.getText().toString().length() <= 0) {
                T.showLong(context, "请选择结束日期");
                return;
            }
            if (getShijiangchuo(start_tv.getText().toString()) >= getShijiangchuo(end_tv.getText().toString())) {
                T.showLong(context, "开始日期要小于结束日期");
                return;
            }
        }
        // The total must parse and be above 0. zhangshu_ed's watcher already strips any decimal
        // point while typing.
        try {
            if (Double.parseDouble(zhangshu_ed.getText().toString()) <= 0) {
                T.showLong(context, "请填入大于0的总张数");
                return;
            }
        } catch (Exception e) {
            T.showLong(context, "请填入大于0的总张数");
            return;
        }
        try {
            // The already-taken count is a lower bound only when it is neither "0" nor "". With
            // yilinqu "8", a total of "5" is rejected and "8" passes.
            if (!yilinqu.equals("0") && !yilinqu.equals("") && Double.parseDouble(zhangshu_ed.getText().toString()) < Double.parseDouble(yilinqu)) {
                T.showLong(context, "总张数需要大于等于已领取张数");
                return;
            }
        } catch (Exception e) {
            T.showLong(context, "总张数需要大于等于已领取人数");
            return;
        }
        if (isEdit) {
            new EditAsync(this).execute();
        } else {
            new AddAsync(this).execute();
        }
    }

    //编辑优惠券
    class EditAsync extends BaseAsyncTask {

        public EditAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String[] params) {
            // Builds the update request from the current fields and views. It differs from
            // AddAsync only in sending bc_id instead of bossId, and in the endpoint.
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("bc_id", id);
            httpArgs.put("coupon_name", ed_name.getText().toString());

            // A long-lived coupon sends start 0 and end CHANGQIYOUXIAO. A timed one sends the
            // label times in seconds, dividing getShijiangchuo's milliseconds by 1000.
            if (shixiantype.equals("1")) {
                httpArgs.put("start_time", "0");
                httpArgs.put("end_time", CHANGQIYOUXIAO);
            } else {
                //此处需要日期转时间戳
                httpArgs.put("start_time", "" + getShijiangchuo(start_tv.getText().toString()) / 1000);
                httpArgs.put("end_time", "" + getShijiangchuo(end_tv.getText().toString()) / 1000);
            }

            httpArgs.put("condition", ed_1.getText().toString());
            // The three kind constants differ, so at most one kind block runs. ZHEKOU scales the
            // entered value by 10 and sends it as a double string, so "8.5" becomes "85.0".
            // MANJIAN sends ed_4 unchanged, and DIYONG zeroes both amounts and adds menuIds.
            if (youHuiQuanLeiXing.equals(ZHEKOU)) {//折扣券
                httpArgs.put("offset_amount", "0");
                httpArgs.put("discount", "" + (Double.parseDouble(ed_4.getText().toString()) * 10));//此处传 实际折扣*10;
            }
            if (youHuiQuanLeiXing.equals(MANJIAN)) {//满减券
                httpArgs.put("offset_amount", ed_4.getText().toString());
                httpArgs.put("discount", "0");
            }
            if (youHuiQuanLeiXing.equals(DIYONG)) {//抵用券
                httpArgs.put("offset_amount", "0");
                httpArgs.put("discount", "0");
                httpArgs.put("menuIds", diYongMenuIds);
            }
            if (duixiang.equals("1")) {//新用户
                httpArgs.put("new_customer", "1");
            } else {
                httpArgs.put("new_customer", "0");
            }
            httpArgs.put("total_num", "" + zhangshu_ed.getText().toString());//券的总张数
            httpArgs.put("max_take_num", "" + zhangshu);//每人限领张数
            httpArgs.put("shop_ids", "" + selectIds);
            if (wanshang_xinxi_tv.getText().toString().equals("需要")) {
                httpArgs.put("needInfo", "1");
            } else {
                httpArgs.put("needInfo", "0");
            }
            // The signature is computed before sign is inserted, so it covers every other field
            // but not itself. Any field put after this point would be sent outside the signature.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=merchant/CouponEdit", httpArgs, getApplicationContext());
            L.e(result);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            // The screen closes only when parseObject returns a non-null bean; otherwise it stays
            // open with the form as entered.
            LoginVerfityBean loginVerfityBean = JsonUtils.parseObject(context, result, LoginVerfityBean.class);
            if (loginVerfityBean != null) {
                T.showLong(context, "设置成功");
                finish();
            }
        }
    }


    //添加优惠券
    class AddAsync extends BaseAsyncTask {

        public AddAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String[] params) {
            // Same request as EditAsync, except the owner id is read from the stored "user_id"
            // preference as bossId and no coupon id is sent.
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("bossId", SPUtils.getString(context, "user_id", ""));
            httpArgs.put("coupon_name", ed_name.getText().toString());

            if (shixiantype.equals("1")) {
                httpArgs.put("start_time", "0");
                httpArgs.put("end_time", CHANGQIYOUXIAO);
            } else {
                //此处需要日期转时间戳
                httpArgs.put("start_time", "" + getShijiangchuo(start_tv.getText().toString()) / 1000);
                httpArgs.put("end_time", "" + getShijiangchuo(end_tv.getText().toString()) / 1000);
            }

            httpArgs.put("condition", ed_1.getText().toString());
            if (youHuiQuanLeiXing.equals(ZHEKOU)) {//折扣券
                httpArgs.put("offset_amount", "0");
                httpArgs.put("discount", "" + (Double.parseDouble(ed_4.getText().toString()) * 10));//此处传 实际折扣*10;
            }
            if (youHuiQuanLeiXing.equals(MANJIAN)) {//满减券
                httpArgs.put("offset_amount", ed_4.getText().toString());
                httpArgs.put("discount", "0");
            }
            if (youHuiQuanLeiXing.equals(DIYONG)) {//抵用券
                httpArgs.put("offset_amount", "0");
                httpArgs.put("discount", "0");
                httpArgs.put("menuIds", diYongMenuIds);
            }
            if (duixiang.equals("1")) {//新用户
                httpArgs.put("new_customer", "1");
            } else {
                httpArgs.put("new_customer", "0");
            }
            httpArgs.put("total_num", "" + zhangshu_ed.getText().toString());//券的总张数
            httpArgs.put("max_take_num", "" + zhangshu);//每人限领张数
            httpArgs.put("shop_ids", "" + selectIds);
            if (wanshang_xinxi_tv.getText().toString().equals("需要")) {
                httpArgs.put("needInfo", "1");
            } else {
                httpArgs.put("needInfo", "0");
            }
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            // Posts to the add endpoint with the same signing order as the edit request.
            String result = HttpsUtils.postAsyn("?r=merchant/CouponAdd", httpArgs, getApplicationContext());
            L.e(result);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            LoginVerfityBean loginVerfityBean = JsonUtils.parseObject(context, result, LoginVerfityBean.class);
            if (loginVerfityBean != null) {
                T.showLong(context, "添加成功");
                finish();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        // Only the key-down event of BACK is consumed here. Every other key goes to the
        // superclass, and its result is returned.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            Intent in = new Intent();
            // Both the back key and the title back button report OK with an
            // empty intent.
            setResult(RESULT_OK, in);
            finish();
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    //删除优惠券
    @OnClick(R.id.dele_btn)
    void dele_btn() {
        // Deletion goes through a confirm dialog first. dele_btn is made invisible in add mode,
        // where id is still empty.
        showDialog();
    }

    @Override
    public int setLayout() {
        return R.layout.activity_youhuiquan_setting;
    }

    @Override
    public void initView() {

        tv_left.setVisibility(View.VISIBLE);
        // The branches below depend on isEdit and youHuiQuanLeiXing, so both are read first.
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        youHuiQuanLeiXing = getIntent().getStringExtra("youHuiQuanLeiXing");
        // Add mode keeps the field defaults and only sets the title, the amount label and the
        // visible rows per kind.
        if (!isEdit) {
            dele_btn.setVisibility(View.INVISIBLE);
            zhangshu_yilingqu_tv.setVisibility(View.INVISIBLE);
            if (youHuiQuanLeiXing.equals(ZHEKOU)) {//折扣券
                titletext.setText("添加折扣券");
                ed_44.setText("折扣");
            } else if (youHuiQuanLeiXing.equals(DIYONG)) {//抵用券
                titletext.setText("添加抵用券");
                lin_1.setVisibility(View.GONE);
                lin_2.setVisibility(View.GONE);
                lin_3.setVisibility(View.GONE);
                lin_4.setVisibility(View.VISIBLE);
            } else {//满减券
                titletext.setText("添加满减券");
            }
        } else {
            // Edit mode copies the coupon's values from intent extras into the shared fields.
            // Later requests and onActivityResult read and overwrite these fields.
            id = getIntent().getStringExtra("id");
            xiaofeijinge = getIntent().getStringExtra("condition_money");
            jianqujinge = getIntent().getStringExtra("offset_amount");
            zhekouNum = getIntent().getStringExtra("zhekouNum");
            starttime = getIntent().getStringExtra("starttime");
            endtime = getIntent().getStringExtra("endtime");
            selectIds = getIntent().getStringExtra("selectIds");
            showShopName = getIntent().getStringExtra("showShopName");
            duixiang = getIntent().getStringExtra("duixiang");
            zhangshu = getIntent().getStringExtra("zhangshu");
            yilinqu = getIntent().getStringExtra("yilinqu");

            diYongMenuIds = getIntent().getStringExtra("menu_ids");

            if (youHuiQuanLeiXing.equals(ZHEKOU)) {//折扣券
                titletext.setText("设置折扣券");
                ed_44.setText("折扣");
            } else if (youHuiQuanLeiXing.equals(DIYONG)) {//抵用券
                titletext.setText("设置抵用券");
                lin_1.setVisibility(View.GONE);
                lin_2.setVisibility(View.GONE);
                lin_3.setVisibility(View.GONE);
                lin_4.setVisibility(View.VISIBLE);
            } else {//满减券
                titletext.setText("设置满减券");
            }

            dele_btn.setVisibility(View.VISIBLE);
            ed_name.setText(getIntent().getStringExtra("name"));
            ed_1.setText(StringUtils.formatDecimal(xiaofeijinge));

            if (youHuiQuanLeiXing.equals(ZHEKOU)) {//折扣券
                // zhekouNum is parsed as a double and reformatted by formatDecimalTwo before it is
                // shown in ed_4.
                ed_4.setText(StringUtils.formatDecimalTwo(Double.parseDouble(zhekouNum) + ""));
            }
            if (youHuiQuanLeiXing.equals(MANJIAN)) {
                ed_4.setText(StringUtils.formatDecimal(jianqujinge));
            }
            // A selectIds of "" or "-1" shows all shops. Several comma-separated ids show their
            // count, so "4,9" gives 2 with the shop suffix. A single id shows showShopName.
            if (selectIds.isEmpty() || selectIds.equals("-1")) {
                shop_tv.setText("全部店铺");
            } else {
                if (selectIds.split(",").length > 1) {
                    shop_tv.setText(selectIds.split(",").length + "个店铺");
                } else {
                    shop_tv.setText(showShopName);
                }
            }
            // Times arrive in seconds. Start "0" with end "4294967295" is read as long-lived; any
            // other pair is turned back into label text by getStrTime.
            if (starttime.equals("0") && endtime.equals("4294967295")) {
                shixian_tv.setText("长期有效");
                shixiantype = "1";
                time_lin.setVisibility(View.GONE);
            } else {
                shixian_tv.setText("限时有效");
                shixiantype = "2";
                time_lin.setVisibility(View.VISIBLE);
                start_tv.setText(getStrTime(starttime));
                end_tv.setText(getStrTime(endtime));
            }

            if (duixiang.equals("1")) {//1新用户
                duixiang_tv.setText("新用户");
            } else {
                duixiang_tv.setText("所有人");
            }

            // The taken-count label appears only when yilinqu is neither "0" nor "".
            if (yilinqu.equals("0") || yilinqu.equals("")) {
                zhangshu_yilingqu_tv.setVisibility(View.INVISIBLE);
            } else {
                zhangshu_yilingqu_tv.setVisibility(View.VISIBLE);
                zhangshu_yilingqu_tv.setText("(已领取" + yilinqu + "张)");
            }
            zhangshu_ed.setText(getIntent().getStringExtra("zongzhangshu"));
            // A total of "0" is shown as an empty field, which sure_btn rejects until a positive
            // total is entered.
            if (zhangshu_ed.getText().toString().equals("0")) {
                zhangshu_ed.setText("");
            }
            // A stored per-person limit of "0" is shown as "1", and later sent as "1".
            if (zhangshu.equals("0")) {
                zhangshu = "1";
            }
            meiren_zhangshu_tv.setText(zhangshu + "张");

            // needInfo "0" selects the second label, and any other value selects the first.
            if (getIntent().getStringExtra("needInfo").equals("0")) {
                wanshang_xinxi_tv.setText("不需要");
            } else {
                wanshang_xinxi_tv.setText("需要");
            }
        }

        // ed_1 uses the shared textWatcher, which caps the value through noBigerThen100000 and
        // keeps at most two decimals.
        ed_1.addTextChangedListener(textWatcher);

        ed_4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // For ZHEKOU the value is capped at 10 and limited to one decimal. Clearing and
                // appending re-runs this watcher on "10", which then passes unchanged. With
                // "8.55", posDot is 1 and 4 - 1 - 1 = 2 exceeds 1, so the character at index 3 is
                // deleted, giving "8.5".
                if (youHuiQuanLeiXing.equals(ZHEKOU)) {//折扣
                    try {
                        if (Double.parseDouble(s.toString()) > 10) {
                            s.clear();
                            s.append("10");
                        }

                    } catch (Exception e) {
                    }


                    String temp = s.toString();
                    int posDot = temp.indexOf(".");
                    // A posDot of -1 means no dot and 0 means a leading dot; both return without
                    // trimming.
                    if (posDot <= 0) return;
                    if (temp.length() - posDot - 1 > 1) {
                        s.delete(posDot + 2, posDot + 3);
                        return;
                    }
                } else {
                    // Other kinds get the same two-decimal limit as textWatcher. "12.345" has its
                    // dot at index 2 and three digits after it, so index 5 is deleted, giving
                    // "12.34".
                    EditTextUtils.noBigerThen100000(s);
                    String temp = s.toString();
                    int posDot = temp.indexOf(".");
                    if (posDot <= 0) return;
                    if (temp.length() - posDot - 1 > 2) {
                        s.delete(posDot + 3, posDot + 4);
                        return;
                    }
                }
            }
        });

        zhangshu_ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {


                    // Values above 10000000 are replaced with "10000000.00". The append re-runs
                    // this watcher, and its dot handling removes one character per pass until
                    // "10000000" remains.
                    if (Double.parseDouble(s.toString()) > 10000000) {
                        s.clear();
                        s.append("10000000.00");
                    }

                } catch (Exception e) {
                    L.e("解析错了");
                }


                //总张数不允许小数，有小数点时删去最后一个字符
                int posDot = s.toString().indexOf(".");
                // Only the last character is deleted, which removes a dot just typed. A pasted
                // "12.5" loses the "5", and the re-run on "12." removes the dot, leaving "12".
                if (posDot <= 0) return;
                s.delete(s.length() - 1, s.length());


            }
        });

        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent();
                setResult(RESULT_OK, in);
                finish();
            }
        });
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each block checks its request code and RESULT_OK, so a cancelled chooser leaves the form
        // as it was. Switching the time mode clears both date labels either way, so a new window
        // has to be picked.
        if (requestCode == 789 && resultCode == RESULT_OK) {//到期时间
            if (data.getStringExtra("istype").equals("0") || data.getStringExtra("istype").equals("")) {
                shixian_tv.setText("长期有效");
                shixiantype = "1";
                time_lin.setVisibility(View.GONE);
                start_tv.setText("");
                end_tv.setText("");
            } else {
                shixian_tv.setText("限时有效");
                shixiantype = "2";
                time_lin.setVisibility(View.VISIBLE);
                start_tv.setText("");
                end_tv.setText("");
            }
        }
        if (requestCode == 999 && resultCode == RESULT_OK) {//完善会员信息
            // Here "0" or "" picks the first label. The label alone carries this choice until a
            // request reads it.
            if (data.getStringExtra("istype").equals("0") || data.getStringExtra("istype").equals("")) {

                wanshang_xinxi_tv.setText("需要");
            } else {

                wanshang_xinxi_tv.setText("不需要");
            }
        }


        // The shop label shows showShopName as returned, without the count logic initView uses.
        if (requestCode == 753 && resultCode == RESULT_OK) {//适用店铺
            selectIds = data.getStringExtra("selectIds");
            showShopName = data.getStringExtra("showShopName");
            shop_tv.setText(showShopName);
        }

        if (requestCode == 785 && resultCode == RESULT_OK) {//领取对象
            if (data.getStringExtra("istype").equals("0") || data.getStringExtra("istype").equals("")) {

                duixiang_tv.setText("新用户");
                duixiang = "1";
            } else {
                duixiang_tv.setText("所有人");
                duixiang = "2";
            }
        }

        // The returned zhangshu replaces the per-person limit later sent as max_take_num.
        if (requestCode == 755 && resultCode == RESULT_OK) {//每人领取张数
            zhangshu = data.getStringExtra("zhangshu");
            meiren_zhangshu_tv.setText(zhangshu + "张");
        }

        if (requestCode == 654 && resultCode == RESULT_OK) {//抵用菜单
            diYongMenuIds = data.getStringExtra("diYongMenuIds");

            // The goods JSON array is parsed with fastjson, and the distinct shop ids are joined
            // with commas into selectIds. HashSet order is not fixed, so goods from shops 3, 3 and
            // 7 give "3,7" or "7,3". An empty array leaves selectIds empty.
            ArrayList<YouHuiQuanGoodsBean> list = (ArrayList<YouHuiQuanGoodsBean>) JSON.parseArray(diYongMenuIds, YouHuiQuanGoodsBean.class);
            HashSet<String> hashSet = new HashSet<>();
            for (YouHuiQuanGoodsBean youHuiQuanGoodsBean : list) {
                hashSet.add(youHuiQuanGoodsBean.getShopId());
            }
            selectIds = "";
            for (String shopId : hashSet) {
                if (selectIds.equals("")) {
                    selectIds = "" + shopId;
                } else {
                    selectIds = selectIds + "," + shopId;
                }
            }
        }
    }


    //将时间转换为时间戳
    private long getShijiangchuo(String datee) {
        // Parses label text in the "yyyy.MM.dd HH:mm" pattern in the device's default time zone.
        // It returns epoch milliseconds, or 0 when parsing fails, and callers divide by 1000 for
        // the server's seconds.
        long shijianchuo = 0;
        try {
            DateFormat df = new SimpleDateFormat("yyyy.MM.dd HH:mm");
            Date date = df.parse(datee);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            shijianchuo = cal.getTimeInMillis();
        } catch (Exception e) {
            L.e("出错出错出错出错--" + e.getMessage());
        }
        return shijianchuo;
    }

    //将时间戳转换为时间
    private String getStrTime(String cc_time) {
        // The inverse of getShijiangchuo for server values: seconds are multiplied by 1000 and
        // formatted with the same pattern, so a value round-trips to the minute.
        String re_StrTime = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        long lcc_time = Long.valueOf(cc_time);
        re_StrTime = sdf.format(new Date(lcc_time * 1000L));
        return re_StrTime;
    }



    private void showDialog() {
        // Only the positive button has a callback, and it starts DeleAsync; the negative button
        // attaches none.
        new MaterialDialog.Builder(context)
                .title("确认删除")
                .content("已发出和已领取的优惠券，仍然有效")
                .positiveText("删除").positiveColor(getResources().getColor(R.color.tab_yellow))
                .negativeText("取消")
                .negativeColor(getResources().getColor(R.color.ziti_2))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        new DeleAsync(YouHuiQuanSettingActivity.this).execute();
                    }

                })
                .show();
    }

    class DeleAsync extends BaseAsyncTask {

        public DeleAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String[] params) {
            // Deletion sends only the signed coupon id. On a non-null parsed reply, the screen
            // closes like the other tasks.
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("bc_id", id);
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=merchant/CouponDel", httpArgs, getApplicationContext());
            L.e(result);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            LoginVerfityBean loginVerfityBean = JsonUtils.parseObject(context, result, LoginVerfityBean.class);
            if (loginVerfityBean != null) {
                T.showLong(context, "设置成功");
                finish();
            }
        }
    }

    /*** 显示选择日期**/
    private void showTimePicker(final TextView tv) {
        // The earliest selectable time is now, or the next full hour once past the half hour. At
        // 45 minutes, (60 - 45) * 60 * 1000 = 900000 ms is added. Seconds are kept, so that
        // minimum lands a few seconds past the hour.
        Long nowTime = System.currentTimeMillis();
        Long ll = nowTime;
        Date d = new Date(nowTime);
        if (d.getMinutes() > 30) {//如果超过30分钟，则最早可选时间推到下一个整点
            Integer l = (60 - d.getMinutes()) * 60 * 1000;
            ll = nowTime + l;
        }

        TimePickerDialog mDialogAll = new TimePickerDialog.Builder()
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        // The picked time is stored as label text in the same pattern
                        // getShijiangchuo parses, so sure_btn and the tasks can convert it back.
                        String start = DateUtils.getDate(new Date(millseconds), "yyyy.MM.dd HH:mm");
                        tv.setText(start);
                        tv.setTag(millseconds);
                    }
                })
                .setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId("")
                .setYearText("年")
                .setMonthText("月")
                .setDayText("日")
                .setHourText("时")
                .setMinuteText("分")
                .setMinMillseconds(ll)
                .setCyclic(false)
                .setType(Type.ALL)
                .setThemeColor(getResources().getColor(R.color.tab_yellow))
                .setWheelItemTextSize(12)
                .build();
        mDialogAll.show(getSupportFragmentManager(), "all");
    }


    /**
     * Attached to ed_1 only. ed_4 repeats this logic inside its non-ZHEKOU branch.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            EditTextUtils.noBigerThen100000(s);
            String temp = s.toString();
            int posDot = temp.indexOf(".");
            // With no dot, or a dot at index 0, it returns early. Otherwise one character past the
            // second decimal is deleted per pass.
            if (posDot <= 0) return;
            if (temp.length() - posDot - 1 > 2) {
                s.delete(posDot + 3, posDot + 4);
                return;
            }
        }
    };
}
