/*
 * Lets the user choose the start and end of a daily booking window as hour:minute text and returns
 * both to the screen that started it. initView() fills both fields and labels from the Intent
 * extras "start" and "end". Tapping either label opens a time-only picker whose callback formats
 * the chosen instant and writes it to the matching field and label. The confirm button checks that
 * both labels are non-empty, then returns them with RESULT_OK under the same two keys and closes.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jzxiang.pickerview2.TimePickerDialog;
import com.jzxiang.pickerview2.data.Type;
import com.jzxiang.pickerview2.listener.OnDateSetListener;
import com.fenroren.selraro.R;

import java.util.Date;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.utils.DateUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.StringUtils;

/**
 * 每日可预约时段设置
 */

public class YuYueShiJianDuanSettingActivity extends BaseActivity {
    @BindView(R.id.keishi_time)
    TextView keishi_time;
    @BindView(R.id.jieshu_time)
    TextView jieshu_time;
    @BindView(R.id.sure_btn)
    TextView sure_btn;

    /**
     * initView() replaces these defaults with the Intent extras, which are null when the caller
     * left them out; a TextView shows null as empty text, so the confirm check then asks for a
     * time.
     */
    String start = "";
    String end = "";
    /**
     * 10 × 365 days in milliseconds, 315,360,000,000, with no leap days; the leading 10L keeps the
     * product in long arithmetic.
     */
    long tenYears=10L*365*1000*60*60*24L;

    @OnClick(R.id.sure_btn)
    void setSure_btn(){
        // The check reads the labels rather than start and end, so times passed in through the
        // Intent count as chosen even if no picker was opened.
        if (StringUtils.isEmpty(keishi_time.getText().toString())||StringUtils.isEmpty(jieshu_time.getText().toString())){
            selraro.npay.com.tunionbase.mybaseapp.utils.T.showShort(context, "请选择时间");
        }else {
            Intent in = new Intent();
            in.putExtra("start", keishi_time.getText().toString());
            in.putExtra("end", jieshu_time.getText().toString());
            // The caller reads the result from the extras "start" and "end", e.g. "09:00" and
            // "24:00".
            setResult(RESULT_OK, in);
            finish();
        }

    }

    @OnClick(R.id.keishi_time)
    void kaishishijian() {
        TimePickerDialog mDialogAll = new TimePickerDialog.Builder()
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        // Only the time of day in millseconds is kept, because the pattern is
                        // HH:mm.
                        start = DateUtils.getDate(new Date(millseconds), "HH:mm");
                        keishi_time.setText(start);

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
                .setCyclic(false)
                .setType(Type.HOURS_MINS)
                .setThemeColor(getResources().getColor(R.color.tab_yellow))
                .setWheelItemTextSize(12)
                .build();
        // Both pickers are shown under the same fragment tag "all".
        mDialogAll.show(getSupportFragmentManager(), "all");

    }

    @OnClick(R.id.jieshu_time)
    void jieshushijian() {
        TimePickerDialog mDialogAll = new TimePickerDialog.Builder()
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        end = DateUtils.getDate(new Date(millseconds), "HH:mm");
                        // An HH:mm string splits into two parts, hour and minute.
                        String[] ss=end.split(":");
                        // An end at midnight is written as "24:00" so it reads as the end of the
                        // day; for example, 00:00 becomes "24:00", while 00:30 stays "00:30".
                        if (ss[0].equals("00")&&ss[1].equals("00")){
                            end="24:"+ss[1];
                        }
                        jieshu_time.setText(end);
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
                .setCyclic(false)
                .setType(Type.HOURS_MINS)
                .setThemeColor(getResources().getColor(R.color.tab_yellow))
                .setWheelItemTextSize(12)
                .build();
        mDialogAll.show(getSupportFragmentManager(), "all");

    }

    @Override
    public int setLayout() {
        return R.layout.activity_yuyue_shijianduan_setting;
    }

    @Override
    public void initView() {
        titletext.setText("每日可预约时段");
        tv_left.setVisibility(View.VISIBLE);
        start = getIntent().getStringExtra("start");
        end = getIntent().getStringExtra("end");
        keishi_time.setText(start);
        jieshu_time.setText(end);
    }

    @Override
    public void requestOnce() {

    }

    @Override
    public void setClick() {

    }

    @Override
    public void requestAlways() {

    }

    @Override
    public void refreshAlways() {

    }
}
