/*
 * Lets a merchant mark a menu item, or one of its specs, as sold out ("沽清") and sends that setting
 * to the server. There are two modes: by duration, with the hour count returned from
 * ChooseGuQingTimeActivity (request 123), and by portion count, with a restore time picked on a
 * wheel. The mode is chosen through ChooseBaseActivity (request 789) and is held only as the text
 * of leixing_tv. The confirm button, onActivityResult and SetAsync all compare that text with
 * type_1_name to decide which rows to show and which parameters to send. SetAsync closes the
 * screen once a reply parses.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jzxiang.pickerview2.TimePickerDialog;
import com.jzxiang.pickerview2.data.Type;
import com.jzxiang.pickerview2.listener.OnDateSetListener;
import com.fenroren.selraro.R;

import java.util.Date;
import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.activity.baseactivity.ChooseBaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseBean;
import selraro.npay.com.tunionbase.mybaseapp.utils.DateUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;

public class GuQingActivity extends BaseActivity {

    @BindView(R.id.checktv_title)
    TextView checktv_title;

    @BindView(R.id.shijian_tv)
    TextView shijian_tv;

    @BindView(R.id.shijian_btn)
    LinearLayout shijian_btn;

    @BindView(R.id.guqing_btn)
    TextView guqing_btn;

    @BindView(R.id.checktv_title_2)
    TextView checktv_title_2;

    @BindView(R.id.leixing_btn)
    LinearLayout leixing_btn;

    @BindView(R.id.leixing_tv)
    TextView leixing_tv;

    @BindView(R.id.huifushijian_btn)
    LinearLayout huifushijian_btn;

    @BindView(R.id.huifushijian_tv)
    TextView huifushijian_tv;

    @BindView(R.id.fenshu_btn)
    LinearLayout fenshu_btn;

    @BindView(R.id.fenshu_tv)
    TextView fenshu_tv;


    /**
     * These strings also serve as the mode flag: leixing_tv showing type_1_name means duration
     * mode, and any other text means portion mode.
     */
    String type_1_name = "按时长沽清";
    String type_2_name = "按份数沽清";


    /**
     * Zero means no duration has been chosen yet; in duration mode the confirm button refuses to
     * submit while it is 0.
     */
    int hour = 0;//沽清小时数

    @Override
    public int setLayout() {
        return R.layout.activity_guqing;
    }


    /**
     * Opens an hours/minutes wheel for the restore time. The earliest selectable moment is now, or
     * the next full hour once the minute is past 30. For example, at 14:45:20 the gap is
     * (60-45)*60*1000 = 900000 ms, giving 15:00:20. The chosen instant is shown as HH:mm and its
     * milliseconds are kept as the view's tag.
     */
    @OnClick(R.id.huifushijian_btn)
    void huifushijian_btn() {
        Long nowTime = System.currentTimeMillis();


        Long ll = nowTime;
        Date d = new Date(nowTime);
        if (d.getMinutes() > 30) {
            Integer l = (60 - d.getMinutes()) * 60 * 1000;
            ll = nowTime + l;
        }

        TimePickerDialog mDialogAll = new TimePickerDialog.Builder()
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        String start = DateUtils.getDate(new Date(millseconds), "HH:mm");
                        huifushijian_tv.setText(start);
                        // The tag keeps the full timestamp, but SetAsync sends only the displayed
                        // HH:mm text.
                        huifushijian_tv.setTag(millseconds);
                    }
                })
                .setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId("")
                .setHourText("时")
                .setMinuteText("分")
                .setMinMillseconds(ll)
                .setCyclic(false)
                .setType(Type.HOURS_MINS)
                .setThemeColor(getResources().getColor(R.color.tab_yellow))
                .setWheelItemTextSize(12)
                .build();
        mDialogAll.show(getSupportFragmentManager(), "all");

    }

    /**
     * Opens the mode chooser only when the "isChengZhong" extra is false or absent; otherwise the
     * mode cannot be changed. The mode currently shown is passed as type 0 (duration) or 1
     * (portions) so the chooser can preselect it.
     */
    @OnClick(R.id.leixing_btn)
    void leixing_btn() {
        if (!getIntent().getBooleanExtra("isChengZhong", false)) {
            Intent in = new Intent(GuQingActivity.this, ChooseBaseActivity.class);
            in.putExtra("type_1_name", type_1_name);
            in.putExtra("type_2_name", type_2_name);
            in.putExtra("type_1_nameTmp", "例如：沽清4小时后自动恢复");
            in.putExtra("type_2_nameTmp", "例如：售完3份后自动沽清，24:00恢复");
            in.putExtra("titlename", "选择沽清类型");
            if (leixing_tv.getText().toString().equals(type_1_name)) {
                in.putExtra("type", 0);
            } else {
                in.putExtra("type", 1);
            }
            startActivityForResult(in, 789);
        }
    }

    @Override
    public void initView() {

        titletext.setText("沽清");
        tv_left.setVisibility(View.VISIBLE);

        shijian_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent(GuQingActivity.this, ChooseGuQingTimeActivity.class);
                startActivityForResult(in, 123);
            }
        });

        tv_right.setText("确定");
        tv_right.setTextColor(getResources().getColor(R.color.tab_yellow));
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the current mode before any request. Duration mode needs a non-zero hour.
                // Portion mode needs fenshu_tv to parse as a non-zero integer; empty or
                // non-numeric text lands in the catch and gets its own message.
                if (leixing_tv.getText().toString().equals(type_1_name)) {
                    if (hour == 0) {
                        T.showShort(context, "请选择时长");
                        return;
                    }

                } else {
                    try {
                        if (Integer.parseInt(fenshu_tv.getText().toString()) == 0) {
                            T.showShort(context, "请输入份数");
                            return;
                        }
                    } catch (Exception e) {
                        T.showShort(context, "请输入");
                        return;
                    }
                }
                // Each valid tap starts a new SetAsync; the screen closes only when a reply
                // parses.
                new SetAsync(GuQingActivity.this).execute();
            }
        });

        // Both branches show the menu name. The spec name is added as the second title only when
        // "itemId" is not ""; a missing extra (null) also takes this branch, because
        // "".equals(null) is false.
        if (!"".equals(getIntent().getStringExtra("itemId"))) {
            checktv_title.setText(getIntent().getStringExtra("menuName"));
            checktv_title_2.setText(getIntent().getStringExtra("itemName"));
        } else {
            checktv_title.setText(getIntent().getStringExtra("menuName"));
        }
        // The screen starts in duration layout, with only the hour row visible, until the chooser
        // returns portion mode.
        huifushijian_btn.setVisibility(View.GONE);
        fenshu_btn.setVisibility(View.GONE);
        shijian_btn.setVisibility(View.VISIBLE);


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 123 && resultCode == RESULT_OK) {
            // If the picker returns no "hour" extra, the default of 1 is used.
            hour = data.getIntExtra("hour", 1);
            shijian_tv.setText(hour + "小时");
        }
        if (requestCode == 789 && resultCode == RESULT_OK) {
            // "0" or "" selects duration mode and hides the restore-time and portion rows; any
            // other value selects portion mode and swaps the visibility. Values already entered in
            // either mode are kept when switching.
            if (data.getStringExtra("istype").equals("0") || data.getStringExtra("istype").equals("")) {
                leixing_tv.setText(type_1_name);
                huifushijian_btn.setVisibility(View.GONE);
                fenshu_btn.setVisibility(View.GONE);
                shijian_btn.setVisibility(View.VISIBLE);

            } else {
                leixing_tv.setText(type_2_name);
                huifushijian_btn.setVisibility(View.VISIBLE);
                fenshu_btn.setVisibility(View.VISIBLE);
                shijian_btn.setVisibility(View.GONE);


            }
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
     * 取消沽清
     */
    class QuXiaoAsync extends BaseAsyncTask {

        public QuXiaoAsync(Activity context) {
            super(context);
        }

        /**
         * Reads the estimate id from arg0[0], so execute must be given at least one argument; the
         * reply is only parsed and logged, and the screen stays open.
         */
        @Override
        public String doInTask(String[] arg0) {
            String result = "";

            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();


            httpArgs.put("estimateId", arg0[0]);

            // The signature is computed before "sign" is put, so it covers only the parameters
            // added so far.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            result = HttpsUtils.postAsyn("?r=merchantAdd/CancleEstimate",
                    httpArgs, getApplicationContext());
            return result;
        }

        @SuppressWarnings("static-access")
        @Override
        public void AfterTask(String str) {
            L.e(str);
            // An empty reply is skipped; a non-empty reply that fails to parse into BaseBean is
            // only logged.
            if (!str.equals("")) {
                BaseBean baseInfo = JsonUtils.parseObject(GuQingActivity.this.context, str,
                        BaseBean.class);
                if (baseInfo == null) {
                    L.e("数据为空");
                }
            }
        }
    }


    /**
     * Sends the sold-out setting, built from the launching intent's ids and names plus the values
     * of the current mode.
     */
    class SetAsync extends BaseAsyncTask {

        public SetAsync(Activity context) {
            super(context);
        }

        @Override
        public String doInTask(String[] arg0) {
            String result = "";

            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();


            httpArgs.put("estimateId", getIntent().getStringExtra("estId"));
            httpArgs.put("menuId", getIntent().getStringExtra("menuId"));
            httpArgs.put("menuName", getIntent().getStringExtra("menuName"));
            httpArgs.put("guigeId", getIntent().getStringExtra("itemId"));
            httpArgs.put("guigeName", getIntent().getStringExtra("itemName"));
            // In duration mode, 4 hours sends period "4". Portion mode sends period "0", the
            // capacity as typed, and the restore time with its colon removed, so "15:00" becomes
            // "1500". If no time was picked, whatever text huifushijian_tv currently shows is
            // sent.
            if (leixing_tv.getText().toString().equals(type_1_name)) {
                httpArgs.put("period", hour + "");
            } else {
                httpArgs.put("period", "0");
                httpArgs.put("capacity", fenshu_tv.getText().toString());
                httpArgs.put("time", huifushijian_tv.getText().toString().replace(":", ""));
            }


            // The signature is added last, after the mode-specific fields, so it covers them too.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            result = HttpsUtils.postAsyn("?r=merchantAdd/SetEstimate",
                    httpArgs, getApplicationContext());
            return result;
        }

        @SuppressWarnings("static-access")
        @Override
        public void AfterTask(String str) {
            L.e(str);
            if (!str.equals("")) {
                BaseBean baseInfo = JsonUtils.parseObject(GuQingActivity.this.context, str,
                        BaseBean.class);
                if (baseInfo == null) {
                    L.e("数据为空");
                } else {
                    // Closes only when the reply parses into a BaseBean; a null parse or an empty
                    // reply leaves the screen open so the user can try again.
                    finish();
                }
            }
        }
    }

    /**
     * Turns an absolute time in seconds, given as a string, into the remaining duration via
     * DateUtils.secToTime; for example, s = now + 90 formats 90 seconds. Any exception, such as
     * non-numeric s, makes it return "".
     */
    private String getTime(String s) {
        String miao = "";
        try {

            Integer nowTime = Integer.parseInt(System.currentTimeMillis() / 1000 + "");
            Integer toTime = Integer.parseInt(s);
            miao = DateUtils.secToTime(toTime - nowTime);

        } catch (Exception e) {


        }
        return miao;
    }
}
