/*
 * Adds a customer record for the logged-in boss. initView starts FirstAsync, which asks
 * merchant/GuestShow for a huoomname and shows it in id_tv after an "ID:" prefix. Sex comes from
 * ChooseBaseActivity through request 111 and the birthday from a date-only TimePickerDialog. The
 * confirm button checks the mobile field and then runs AddAsync, which strips the prefix back off
 * id_tv and posts all fields to merchant/GuestAdd. A parsed reply opens AddSuccessActivity with
 * the phone number and the returned guest id.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.fenroren.selraro.R;

import java.util.Date;
import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.activity.baseactivity.ChooseBaseActivity;
import selraro.npay.com.tunionbase.activity.bean.AddKeHuBean;
import selraro.npay.com.tunionbase.activity.bean.AddKeHuSuccessBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.utils.DateUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;

public class AddKeHuActivity extends BaseActivity {
    @BindView(R.id.id_tv)
    TextView id_tv;
    @BindView(R.id.ed_1)
    EditText ed_1;
    @BindView(R.id.ed_2)
    EditText ed_2;
    @BindView(R.id.beizhu)
    EditText beizhu;
    @BindView(R.id.xingbie_tv)
    TextView xingbie_tv;
    @BindView(R.id.chushengriqi_tv)
    TextView chushengriqi_tv;

    @OnClick(R.id.chushengriqi_tv)
    void setChushengriqi_tv() {
        Long nowTime = System.currentTimeMillis();
        Long ll = nowTime;
        Date d = new Date(nowTime);
        // Past the half hour, the upper bound moves forward to roughly the next full hour. At
        // 14:45:20, 15 minutes are added, giving 15:00:20; at 14:20 the bound stays at now.
        if (d.getMinutes() > 30) {
            ll = nowTime + ((60 - d.getMinutes()) * 60 * 1000);
        }
        TimePickerDialog mDialogAll = new TimePickerDialog.Builder()
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        // The text set here in yyyy-MM-dd form is what AddAsync sends as
                        // "birthday".
                        String start = DateUtils.getDate(new Date(millseconds), "yyyy-MM-dd");
                        chushengriqi_tv.setText(start);
                        chushengriqi_tv.setTag(millseconds);
                    }
                })
                .setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId("")
                .setYearText("年")
                .setMonthText("月")
                .setDayText("日")
                .setMinMillseconds(1)
                .setMaxMillseconds(ll)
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
        // Preselects the current choice: type 1 when "女" is showing, and 0 otherwise, including
        // before any choice was made.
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
        if (requestCode == 111 && resultCode == RESULT_OK) {
            // An "istype" of "0" or an empty string maps to "男"; any other value maps to "女".
            if (data.getStringExtra("istype").equals("0") || data.getStringExtra("istype").equals("")) {
                xingbie_tv.setText("男");
            } else {
                xingbie_tv.setText("女");
            }
        }
    }

    @Override
    public int setLayout() {
        return R.layout.activity_add_kehu;
    }

    @OnClick(R.id.sure_btn)
    void surebtn() {
        // Only empty input and input longer than 11 characters are rejected; a shorter number such
        // as "138" passes straight to AddAsync.
        if (ed_2.getText().toString().equals("")) {
            T.showLong(context, "请输入手机号");
        } else if (ed_2.getText().toString().length() > 11) {
            T.showLong(context, "请输入手机号");
        } else {
            new AddAsync(this).execute();
        }

    }

    @Override
    public void initView() {
        titletext.setText("添加客户");
        tv_left.setVisibility(View.VISIBLE);
        new FirstAsync(this).execute();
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
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("bossId", BaseApplication.userID);

            String sign = MD5Utils.getVerify(httpArgs);// MD5签名加密信息
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=merchant/GuestShow", httpArgs, AddKeHuActivity.this.context);

            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            // An empty reply is skipped; a reply that fails to parse leaves id_tv with its layout
            // text.
            if (!result.equals("")) {
                AddKeHuBean bean = JsonUtils.parseObject(AddKeHuActivity.this.context, result, AddKeHuBean.class);
                if (bean != null) {
                    id_tv.setText("ID:" + bean.getData().getHuoomname());
                } else {
                    L.e("数据为空");
                }
            }
        }
    }

    class AddAsync extends BaseAsyncTask {
        public AddAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("bossId", BaseApplication.userID);
            // Depends on FirstAsync having already filled id_tv; removing "ID:" recovers the raw
            // huoomname it received.
            httpArgs.put("huoomname", id_tv.getText().toString().replace("ID:", ""));
            httpArgs.put("name", ed_1.getText().toString());//客户名字
            httpArgs.put("mobile", ed_2.getText().toString());//电话号码
            httpArgs.put("remark", beizhu.getText().toString());//备注
            // The sex code follows the text showing: "女" sends 2 and "男" sends 1. Any other text,
            // such as before a choice is made, sends 0.
            if (xingbie_tv.getText().equals("女")) {
                httpArgs.put("sex", "2");//性别 1表示男 2 表示女
            } else if (xingbie_tv.getText().equals("男")) {
                httpArgs.put("sex", "1");//性别 1表示男 2 表示女
            } else {
                httpArgs.put("sex", "0");//性别 1表示男 2 表示女
            }

            // Sent as displayed, so an untouched birthday field sends its layout text.
            httpArgs.put("birthday", chushengriqi_tv.getText().toString());
            String sign = MD5Utils.getVerify(httpArgs);// MD5签名加密信息
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=merchant/GuestAdd", httpArgs, AddKeHuActivity.this.context);

            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (!result.equals("")) {
                AddKeHuSuccessBean bean = JsonUtils.parseObject(AddKeHuActivity.this.context, result, AddKeHuSuccessBean.class);
                if (bean != null) {
                    L.e("进来了");
                    // This screen is not finished here, so going back from AddSuccessActivity
                    // returns to the filled form.
                    Intent in = new Intent(AddKeHuActivity.this.context, AddSuccessActivity.class);
                    in.putExtra("phone", ed_2.getText().toString());
                    in.putExtra("gid", bean.getData().getGuestId());
                    startActivity(in);
                } else {
                    L.e("数据为空");
                }
            }
        }
    }
}
