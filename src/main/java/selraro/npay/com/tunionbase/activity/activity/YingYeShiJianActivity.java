/*
 * Lets the user pick an opening and a closing time and returns both to the caller as this
 * activity's result. Each time field opens a 24-hour time picker starting at 06:00 and writes the
 * chosen time as HH:mm text. The title bar's right button then checks both fields and finishes
 * with them as the kaishi and jieshu extras. initView can prefill both fields and the title from
 * the starting intent.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.StringUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;

public class YingYeShiJianActivity extends BaseActivity {
  @BindView(R.id.keishi_time)
  TextView keishi_time;
  @BindView(R.id.jieshu_time)
  TextView jieshu_time;
  @BindView(R.id.sure_btn)
  TextView sure_btn;

  void setSure_btn(){
    // Both fields must be non-empty; otherwise a short toast asks for a time and the screen stays
    // open.
    if(StringUtils.isEmpty(keishi_time.getText().toString())||StringUtils.isEmpty(jieshu_time.getText().toString())){
      T.showShort(context,"请选择时间");
    }else {
      Intent in=new Intent();
      in.putExtra("kaishi",keishi_time.getText().toString());
      in.putExtra("jieshu",jieshu_time.getText().toString());
      setResult(RESULT_OK,in);
      finish();
    }
  }
  @OnClick(R.id.keishi_time) void kaishishijian(){
    TimePickerDialog timePickerDialog = new TimePickerDialog(this,
        new TimePickerDialog.OnTimeSetListener() {

          @Override
          public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            String mHour = "";
            // Hours below 10 get a leading zero, so 0 gives 00 and 9 gives 09, while 14 stays 14.
            if (hourOfDay < 10) {
              mHour = "0" + hourOfDay;
            } else if (hourOfDay == 0) {
              mHour = "00";
            } else {
              mHour = hourOfDay + "";
            }
            String mMinute = "";
            // Minutes are padded the same way: 5 gives 05, so 7:05 is written as 07:05.
            if (minute < 10) {
              mMinute = "0" + minute;
            } else if (minute == 0) {
              mMinute = "00";
            } else {
              mMinute = minute + "";
            }
            L.e("成功" + mHour + "haha" + mMinute);
            keishi_time.setText(mHour + ":" + mMinute);
          }
        }, 6, 0, true);
    timePickerDialog.show();
  }

  @OnClick(R.id.jieshu_time) void jieshushijian(){
    TimePickerDialog timePickerDialog = new TimePickerDialog(this,
        new TimePickerDialog.OnTimeSetListener() {

          @Override
          public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            String mHour = "";
            // Only hours 1 to 9 are padded here, which lets the branch below handle midnight on
            // its own.
            if (hourOfDay < 10&&hourOfDay>0) {
              mHour = "0" + hourOfDay;
            }else if(hourOfDay==0&&minute==0){
              // Midnight as closing time is shown as 24:00
              mHour = "24";
            } else {
              mHour = hourOfDay + "";
            }
            String mMinute = "";
            if (minute < 10) {
              mMinute = "0" + minute;
            } else if (minute == 0) {
              mMinute = "00";
            } else {
              mMinute = minute + "";
            }
            L.e("成功" + mHour + "haha" + mMinute);
            jieshu_time.setText(mHour + ":" + mMinute);
          }
        }, 6, 0, true);
    timePickerDialog.show();
  }

  @Override public void setClick() {

  }

  @Override public void requestOnce() {

  }

  @Override public void refreshAlways() {

  }

  @Override public void requestAlways() {

  }

  @Override public int setLayout() {
    return R.layout.activity_yingyeshijian;
  }
  /**
   * Filled from the start and end extras and used only to prefill the two fields.
   */
  String start = "";
  String end = "";

  @Override public void initView() {
    titletext.setText("营业时间");
    if (getIntent().getStringExtra("title")!=null){
      titletext.setText(getIntent().getStringExtra("title"));
    }
    tv_left.setVisibility(View.VISIBLE);
    // Any exception while reading the extras or setting the text leaves both fields empty instead.
    try {
      start = getIntent().getStringExtra("start");
      end = getIntent().getStringExtra("end");
      keishi_time.setText(start);
      jieshu_time.setText(end);
    }catch (Exception e){
      keishi_time.setText("");
      jieshu_time.setText("");
    }
    tv_right.setVisibility(View.VISIBLE);
    tv_right.setText("确定");
    tv_right.setTextColor(getResources().getColor(R.color.tab_yellow));
    tv_right.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        setSure_btn();
      }
    });
    // Confirmation goes through the title bar button set up above, so the layout's own button is
    // hidden.
    sure_btn.setVisibility(View.GONE);
  }

}
