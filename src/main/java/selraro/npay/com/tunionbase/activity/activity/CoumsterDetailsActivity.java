/*
 * Shows one customer's details, lets the merchant edit name, sex, birthday and remark, and opens
 * follow-up screens for that customer. On each resume outside edit mode, FirstAsync posts the
 * guestId to the detail endpoint and rebuilds the whole screen from the reply; it also sets
 * havaPhone, which gates the messaging, coupon, membership and top-up actions. The "编辑" / "完成"
 * title button and the pencil icon switch the views into edit mode, and the next tap posts the
 * fields through EditAsync. Only a parsed reply switches the views back. The static inEdit flag is
 * shared by the click handlers, onResume and EditAsync, so a reload never overwrites unsaved
 * edits.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.lcodecore.tkrefreshlayout.utils.DensityUtil;
import com.fenroren.selraro.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import selraro.npay.com.tunionbase.activity.activitysecond.JiFenListActivity;
import selraro.npay.com.tunionbase.activity.baseactivity.ChooseBaseActivity;
import selraro.npay.com.tunionbase.activity.bean.CoumsterDetailsBean;
import selraro.npay.com.tunionbase.activity.bean.QunFaBean;
import selraro.npay.com.tunionbase.activity.bean.ShopBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseBean;
import selraro.npay.com.tunionbase.mybaseapp.utils.DateUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;

public class CoumsterDetailsActivity extends BaseActivity {
    @BindView(R.id.nokehu_tv)
    TextView nokehu_tv;
    @BindView(R.id.frame)
    FrameLayout frame;
    @BindView(R.id.sc)
    ScrollView sc;
    @BindView(R.id.lin1)
    LinearLayout lin1;
    @BindView(R.id.lin2)
    LinearLayout lin2;
    @BindView(R.id.lin3)
    LinearLayout lin3;
    @BindView(R.id.lin4)
    LinearLayout lin4;
    @BindView(R.id.lin_img_1)
    ImageView lin_img_1;
    @BindView(R.id.lin_img_2)
    ImageView lin_img_2;
    @BindView(R.id.lin_img_3)
    ImageView lin_img_3;
    @BindView(R.id.lin_tv_1)
    TextView lin_tv_1;
    @BindView(R.id.lin_tv_2)
    TextView lin_tv_2;
    @BindView(R.id.lin_tv_3)
    TextView lin_tv_3;
    @BindView(R.id.gerenxiangqing_bianji)
    ImageView gerenxiangqing_bianji;
    @BindView(R.id.addbiaoqian)
    TextView addbiaoqian;
    @BindView(R.id.zhexiubu)
    View zhexiubu;
    @BindView(R.id.linlin1)
    LinearLayout linlin1;
    @BindView(R.id.linlin2)
    LinearLayout linlin2;
    @BindView(R.id.linlin3)
    LinearLayout linlin3;
    @BindView(R.id.tv_huiyuan)
    TextView tv_huiyuan;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.ed_name)
    EditText edName;
    @BindView(R.id.xingbie_tv)
    TextView xingbie_tv;
    @BindView(R.id.chushengriqi_tv)
    TextView chushengriqi_tv;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_score)
    TextView tv_score;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.tv6)
    TextView tv6;
    @BindView(R.id.ed_beizhu)
    EditText edBeizhu;
    /**
     * Static, so it outlives this instance; initView resets it, and onResume skips the reload
     * while it is true, so coming back from the sex or birthday picker keeps the typed values.
     */
    public static Boolean inEdit = false;
    /**
     * Read from the launching intent in initView; it is the key for every request and for every
     * screen opened from here.
     */
    String guestId = "";
    /**
     * Last detail reply. It stays null until FirstAsync parses one, which is why the top-up path
     * checks it before reading the balance.
     */
    CoumsterDetailsBean bean;
    LayoutInflater layoutInflater;
    QunFaBean qunFaBean;
    /**
     * Holds the per-label "jianhao" views added by FirstAsync. Edit mode shows them and leaving
     * edit mode hides them, and the list is cleared on each reload so rebuilt labels are not
     * tracked twice.
     */
    List<View> editList = new ArrayList<>();
    /**
     * Starts true and is set by FirstAsync: false when the mobile number is not 11 characters,
     * which disables the gated actions and greys their icons.
     */
    Boolean havaPhone = true;

    /**
     * Each of the three gated launchers wraps this single customer's id in a new one-element
     * QunFaBean, so the target screens receive the same bean shape they would get for a group of
     * customers.
     */
    @OnClick(R.id.btn_royu)
    void qunfa() {
        if (havaPhone) {
            qunFaBean = new QunFaBean();
            qunFaBean.setGuestIdList(new ArrayList<String>());
            qunFaBean.getGuestIdList().add(guestId);
            Intent in = new Intent(this, QunFaSecondActivity.class);
            in.putExtra("bean", qunFaBean);
            startActivity(in);
        }
    }

    @OnClick(R.id.btn_5)
    void youhuiquan() {
        if (havaPhone) {
            qunFaBean = new QunFaBean();
            qunFaBean.setGuestIdList(new ArrayList<String>());
            qunFaBean.getGuestIdList().add(guestId);
            Intent in = new Intent(this, XuanZeYouHuiQuanActivity.class);
            in.putExtra("bean", qunFaBean);
            startActivity(in);
        }
    }

    @OnClick(R.id.btn_8)
    void huiyuan() {
        if (havaPhone) {
            qunFaBean = new QunFaBean();
            qunFaBean.setGuestIdList(new ArrayList<String>());
            qunFaBean.getGuestIdList().add(guestId);
            Intent in = new Intent(this, XuanZeHuiYuanActivity.class);
            in.putExtra("bean", qunFaBean);
            startActivity(in);
        }
    }

    @OnClick(R.id.xiaofeijilu_btn)
    void xiaofeijilu_btn() {
        Intent in = new Intent(this, JiaoYiActivity.class);
        in.putExtra("isGuest", true);
        in.putExtra("guestId", guestId);
        startActivity(in);
    }

    @OnClick(R.id.jifenjilu_btn)
    void jifenjilu_btn() {
        Intent in = new Intent(this, JiFenListActivity.class);
        in.putExtra("guestId", guestId);
        startActivity(in);
    }

    @OnClick(R.id.chuzhi_btn)
    void chuzhikachongzhi() {
        // Needs bean as well as havaPhone, because both the one-shop and the picked-shop paths
        // read the balance from the loaded detail.
        if (havaPhone && bean != null) {
            new GetShopIdAsync(this).execute();
        }
    }

    /**
     * Kept in a field so a second shop list can close the previous dialog, and so a row's click
     * handler can close the dialog it sits in.
     */
    MaterialDialog materialDialog = null;

    /**
     * Builds a shop picker with one tappable row per shop in the list; GetShopIdAsync calls it
     * only when there are two or more shops.
     */
    private void dialog(ShopBean bean) {
        if (materialDialog != null) {
            materialDialog.dismiss();
        }
        View vi = layoutInflater.inflate(R.layout.dialog_kongzhitai, null);
        for (ShopBean.DataBean sp : bean.getData()) {
            addView((LinearLayout) vi.findViewById(R.id.lin), sp.getShopName(), sp.getShopId());
        }
        materialDialog = new MaterialDialog.Builder(this)
                .backgroundColor(Color.parseColor("#F7F7F7"))
                .title("选择充值店铺")
                .customView(vi, true)
                .titleGravity(GravityEnum.CENTER)
                .cancelable(true)
                .canceledOnTouchOutside(true)
                .show();
    }

    /**
     * Inflates one row showing the shop name. The click handler captures shopId, closes the
     * picker, then opens the top-up screen with this customer's id, displayed phone, that shop and
     * the loaded balance.
     */
    private View addView(LinearLayout lin, String shopName, final String shopId) {
        View v = layoutInflater.inflate(R.layout.dialog_kongzhitai_item, null);
        TextView tv = (TextView) v.findViewById(R.id.tvtv);
        tv.setText(shopName);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (materialDialog != null) {
                    materialDialog.dismiss();
                }
                Intent in = new Intent(CoumsterDetailsActivity.this, ChuZhiKaChongZhiActivity.class);
                in.putExtra("guestId", guestId);
                in.putExtra("phone", tvPhone.getText().toString());
                in.putExtra("shopId", shopId);
                // bean here is the activity's detail bean, not the ShopBean parameter of dialog,
                // so this reads the customer's balance.
                in.putExtra("balance", bean.getData().getBalance());
                startActivity(in);
            }
        });
        lin.addView(v);
        return v;
    }

    @OnClick(R.id.chushengriqi_tv)
    void setChushengriqi_tv() {
        Long nowTime = System.currentTimeMillis();
        Date d = new Date(nowTime);
        // Past the half hour, the upper limit is pushed to the next hour: at 14:45:10 it adds
        // (60-45)*60*1000 = 900000 ms, giving 15:00:10. At 14:20 the limit stays at the current
        // time.
        if (d.getMinutes() > 30) {
            Integer l = (60 - d.getMinutes()) * 60 * 1000;
            nowTime += l;
        }
        TimePickerDialog mDialogAll = new TimePickerDialog.Builder()
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        String start = DateUtils.getDate(new Date(millseconds), "yyyy-MM-dd");
                        chushengriqi_tv.setText(start);
                        // EditAsync sends the text, not this tag, so the tag only keeps the exact
                        // picked millis.
                        chushengriqi_tv.setTag(millseconds);
                    }
                }).setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId("")
                .setYearText("年")
                .setMonthText("月")
                .setDayText("日")
                .setMinMillseconds(1*1L)
                .setMaxMillseconds(nowTime)
                .setCyclic(false)
                .setType(Type.YEAR_MONTH_DAY)
                .setThemeColor(getResources().getColor(R.color.tab_yellow))
                .setWheelItemTextSize(12)
                .build();
        mDialogAll.show(getSupportFragmentManager(), "all");
    }

    @OnClick(R.id.xingbie_tv)
    void xingbie_tv() {
        Intent in = new Intent(this, ChooseBaseActivity.class);
        in.putExtra("type_1_name", "男");
        in.putExtra("type_2_name", "女");
        in.putExtra("titlename", "性别");
        if (xingbie_tv.getText().toString().equals("女")) {
            in.putExtra("type", 1);
        } else {
            in.putExtra("type", 0);
        }
        startActivityForResult(in, 111);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed answer to the sex picker is handled. "0" or an empty istype maps to "男"
        // and any other value maps to "女", so an unexpected value still picks option 1.
        if (requestCode == 111 && resultCode == RESULT_OK) {
            if (data.getStringExtra("istype").equals("0") || data.getStringExtra("istype").equals("")) {
                xingbie_tv.setText("男");
            } else {
                xingbie_tv.setText("女");
            }
        }
    }

    @Override
    public int setLayout() {
        return R.layout.activity_coumsterdetails;
    }

    @Override
    public void initView() {
        // Clears a true value left in the static flag by an earlier instance, so the first
        // onResume loads the details.
        inEdit = false;
        titletext.setText("客户详情");
        tv_left.setVisibility(View.VISIBLE);
        layoutInflater = LayoutInflater.from(this);
        guestId = getIntent().getStringExtra("guestId");
        tv_right.setText("编辑");
        tv_right.setVisibility(View.VISIBLE);
        // The button's own text serves as the state. "编辑" enters edit mode; any other text ("完成")
        // leaves edit mode and submits.
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tv_right.getText().toString().equals("编辑")) {
                    inEdit = true;
                    tv_right.setText("完成");
                    tv_right.setVisibility(View.VISIBLE);
                    edName.setEnabled(true);
                    edName.setHint("未设置");
                    edBeizhu.setEnabled(true);
                    addbiaoqian.setVisibility(View.GONE);
                    // The scroll view's bottom margin is dropped and the frame below it is hidden
                    // during editing; EditAsync restores a 50dp margin and shows the frame again
                    // after saving.
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) sc.getLayoutParams();
                    layoutParams.setMargins(0, 0, 0, 0);
                    sc.setLayoutParams(layoutParams);
                    frame.setVisibility(View.GONE);
                    for (View vv : editList) {
                        vv.setVisibility(View.VISIBLE);
                    }
                    xingbie_tv.setEnabled(true);
                    chushengriqi_tv.setEnabled(true);
                    xingbie_tv.setHint("未设置");
                    chushengriqi_tv.setHint("未设置");
                    // The right arrow marks the birthday as tappable while editing; setBounds is
                    // required because setCompoundDrawables does not size the drawable itself.
                    Drawable drawable = getResources().getDrawable(R.mipmap.jiantou_right);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    chushengriqi_tv.setCompoundDrawables(null, null, drawable, null);
                } else {
                    // The flag is cleared before the request returns, but the views stay editable
                    // until EditAsync gets a parsed reply. On an empty or unparsable reply the
                    // button still reads "完成", so tapping it again resubmits.
                    inEdit = false;
                    new EditAsync(CoumsterDetailsActivity.this).execute();
                }
            }
        });
        gerenxiangqing_bianji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pencil only enters edit mode; it does nothing while editing, so saving
                // always goes through the title button.
                if (!inEdit) {
                    inEdit = true;
                    tv_right.setText("完成");
                    tv_right.setVisibility(View.VISIBLE);
                    edName.setEnabled(true);
                    edName.setHint("未设置");
                    edBeizhu.setEnabled(true);
                    addbiaoqian.setVisibility(View.GONE);
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) sc.getLayoutParams();
                    layoutParams.setMargins(0, 0, 0, 0);
                    sc.setLayoutParams(layoutParams);
                    frame.setVisibility(View.GONE);
                    for (View vv : editList) {
                        vv.setVisibility(View.VISIBLE);
                    }
                    xingbie_tv.setEnabled(true);
                    chushengriqi_tv.setEnabled(true);
                    xingbie_tv.setHint("未设置");
                    chushengriqi_tv.setHint("未设置");
                    Drawable drawable = getResources().getDrawable(R.mipmap.jiantou_right);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    chushengriqi_tv.setCompoundDrawables(null, null, drawable, null);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This also runs after returning from any screen opened here, so balances and labels
        // changed there are reloaded. The only exception is edit mode.
        if (!inEdit) {
            new FirstAsync(this).execute();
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
     * Posts the edited fields to the edit endpoint and, once a reply parses, puts every view back
     * into the read-only layout.
     */
    class EditAsync extends BaseAsyncTask {
        public EditAsync(Activity activity) {
            super(activity);
            // Set after super() so the base task's dialogIsOpen value is replaced for this
            // request.
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("bossId", BaseApplication.userID);
            httpArgs.put("guestId", guestId);
            httpArgs.put("guestName", edName.getText().toString());
            httpArgs.put("remark", edBeizhu.getText().toString());
            // The sex codes mirror the ones FirstAsync reads: "女" sends 2, "男" sends 1, and any
            // other text, such as an empty label, sends 0.
            if (xingbie_tv.getText().equals("女")) {
                httpArgs.put("sex", "2");
            } else if (xingbie_tv.getText().equals("男")) {
                httpArgs.put("sex", "1");
            } else {
                httpArgs.put("sex", "0");
            }
            // The birthday is sent exactly as shown, in yyyy-MM-dd form after a pick or as the
            // server's own string when left untouched.
            httpArgs.put("birthday", chushengriqi_tv.getText().toString());
            // The signature is computed from the arguments gathered so far and then added as
            // "sign", so it does not cover itself. Any field added after this line would not be
            // signed.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=merchant/GuestEdit", httpArgs, context);
            L.e(result);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            // An empty reply leaves the screen in its editable state; only a reply that JsonUtils
            // parses into a BaseBean ends editing.
            if (!result.equals("")) {
                BaseBean bean = JsonUtils.parseObject(context, result, BaseBean.class);
                if (bean != null) {
                    inEdit = false;
                    tv_right.setText("编辑");
                    tv_right.setVisibility(View.VISIBLE);
                    edName.setEnabled(false);
                    edName.setHint("未设置");
                    edBeizhu.setEnabled(false);
                    addbiaoqian.setVisibility(View.GONE);
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) sc.getLayoutParams();
                    // 50dp of bottom margin is restored as the frame becomes visible again,
                    // matching the margin the edit branches set to zero.
                    layoutParams.setMargins(0, 0, 0, DensityUtil.dp2px(context, 50));
                    sc.setLayoutParams(layoutParams);
                    frame.setVisibility(View.VISIBLE);
                    for (View vv : editList) {
                        vv.setVisibility(View.GONE);
                    }
                    xingbie_tv.setEnabled(false);
                    chushengriqi_tv.setEnabled(false);
                    // The read-only hints read "未添加" while the editing hints read "未设置", and the
                    // arrow is removed so the birthday no longer looks tappable.
                    xingbie_tv.setHint("未添加");
                    chushengriqi_tv.setHint("未添加");
                    chushengriqi_tv.setCompoundDrawables(null, null, null, null);
                } else {
                    L.e("数据为空");
                }
            }
        }

        @Override
        public void thereIsNodata() throws Exception {
            // Keeps the base behaviour and then shows an error toast asking the user to retry.
            super.thereIsNodata();
            T.showLong(context, "出现错误,请重试");
        }
    }

    /**
     * Loads this customer's details and rebuilds every field, label and shop row from the reply.
     * It runs on each resume outside edit mode.
     */
    class FirstAsync extends BaseAsyncTask {
        public FirstAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("bossId", BaseApplication.userID);
            httpArgs.put("guestId", guestId);
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=merchant/GuestDetail", httpArgs, context);
            L.e(result);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (!result.equals("")) {
                bean = JsonUtils.parseObject(context, result, CoumsterDetailsBean.class);
                if (bean != null) {
                    // The three containers and editList are emptied first, because each resume
                    // rebuilds them and would otherwise stack duplicate rows.
                    linlin1.removeAllViews();
                    linlin2.removeAllViews();
                    linlin3.removeAllViews();
                    editList.clear();
                    tvId.setText("ID:" + bean.getData().getHuoomName());
                    edName.setText(bean.getData().getName());
                    edName.setHint("未设置");
                    // Only "1" and "2" set the label. Any other code leaves whatever text the
                    // label already had, including a value left from an earlier load.
                    if (bean.getData().getSex().equals("1")) {
                        xingbie_tv.setText("男");
                    } else if (bean.getData().getSex().equals("2")) {
                        xingbie_tv.setText("女");
                    }
                    chushengriqi_tv.setText(bean.getData().getBirthday());
                    // Exactly 11 characters counts as having a phone. Anything else, such as an
                    // empty string, turns the gated actions off and swaps in the greyed icons.
                    if (bean.getData().getMobile().length() == 11) {
                        tvPhone.setText(bean.getData().getMobile());
                        havaPhone = true;
                    } else {
                        havaPhone = false;
                        lin_tv_1.setTextColor(getResources().getColor(R.color.ziti_1));
                        lin_tv_2.setTextColor(getResources().getColor(R.color.ziti_1));
                        lin_tv_3.setTextColor(getResources().getColor(R.color.ziti_1));
                        lin_img_1.setImageResource(R.mipmap.fasong_1_1);
                        lin_img_2.setImageResource(R.mipmap.fasong_2_2);
                        lin_img_3.setImageResource(R.mipmap.fasong_3_3);
                    }
                    // Concatenating with "" turns these values into text, so setText is not handed
                    // a number that it would read as a resource id.
                    tv1.setText("" + bean.getData().getTotal_consumer());
                    tv2.setText("" + bean.getData().getTotal_times());
                    tv3.setText("" + bean.getData().getBalance());
                    tv4.setText(bean.getData().getCoupon());
                    tv5.setText("首次更新:" + bean.getData().getFirst_consumer());
                    tv6.setText("最近更新:" + bean.getData().getUpdate_consumer());
                    tv_huiyuan.setText(bean.getData().getVipName());
                    edBeizhu.setText(bean.getData().getRemark());
                    // The labels alternate between two columns: with three labels, indices 0 and 2
                    // go to linlin1 and index 1 goes to linlin2.
                    for (int i = 0; i < bean.getData().getFlag_ids().size(); i++) {
                        View vi = layoutInflater.inflate(R.layout.kehubiaoqian_item, null);
                        ((TextView) vi.findViewById(R.id.tv_name)).setText(bean.getData().getFlag_ids().get(i).getFlag_name());
                        // The minus view is tracked so edit mode can show it, but its click only
                        // shows a toast that says the label cannot be changed.
                        editList.add(vi.findViewById(R.id.jianhao));
                        vi.findViewById(R.id.jianhao).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                T.showShort(context, "系统标签，不可修改");
                            }
                        });
                        if (i % 2 == 0) {
                            linlin1.addView(vi);
                        } else {
                            linlin2.addView(vi);
                        }
                    }
                    // A null shop list throws here and the catch shows the same empty-state text
                    // as an empty list, so both cases display nokehu_tv.
                    try {
                        if (bean.getData().getShop_ids().size() <= 0) {
                            nokehu_tv.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        nokehu_tv.setVisibility(View.VISIBLE);
                    }
                    // The null check lets the row loop run only when a list exists; each shop
                    // becomes one row in linlin3.
                    if (bean.getData().getShop_ids() != null) {
                        for (int i = 0; i < bean.getData().getShop_ids().size(); i++) {
                            View vi = layoutInflater.inflate(R.layout.kehubiaoqian_item_2, null);
                            ((TextView) vi.findViewById(R.id.tv_name)).setText(bean.getData().getShop_ids().get(i).getShop_name());
                            linlin3.addView(vi);
                        }
                    }
                    tv_score.setText(bean.getData().getScore());
                } else {
                    L.e("数据为空");
                }
            }
        }
    }

    /**
     * Fetches the merchant's shop list to decide where a top-up goes. It is started only from the
     * top-up button, after both havaPhone and bean have been checked.
     */
    class GetShopIdAsync extends BaseAsyncTask {
        public GetShopIdAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("bossId", BaseApplication.userID);
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=merchant/ShopList", httpArgs, context);
            L.e(result);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e("result:" + result);
            if (!result.equals("")) {
                ShopBean shopBeanBean = JsonUtils.parseObject(context, result, ShopBean.class);
                if (shopBeanBean != null) {
                    // With exactly one shop, the picker is skipped and that shop's id is used at
                    // once. Two or more shops open the dialog, and zero shows a toast asking the
                    // user to set up a shop first.
                    if (shopBeanBean.getData().size() == 1) {
                        Intent in = new Intent(CoumsterDetailsActivity.this, ChuZhiKaChongZhiActivity.class);
                        in.putExtra("guestId", guestId);
                        in.putExtra("phone", tvPhone.getText().toString());
                        in.putExtra("shopId", shopBeanBean.getData().get(0).getShopId());
                        // Reads the balance from the outer detail bean, which the top-up button
                        // required to be non-null before starting this task.
                        in.putExtra("balance", bean.getData().getBalance());
                        startActivity(in);
                    } else if (shopBeanBean.getData().size() > 1) {
                        dialog(shopBeanBean);
                    } else {
                        T.showShort(context, "请先设置店铺");
                    }
                } else {
                    // A reply that does not parse is only logged; no top-up screen or dialog is
                    // opened.
                    L.e("数据为空");
                }
            }
        }
    }
}
