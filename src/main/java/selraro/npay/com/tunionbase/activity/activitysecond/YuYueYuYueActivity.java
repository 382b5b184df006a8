/*
 * Collects a reservation form (name, a choice between two options, phone, party size, time, table
 * and remarks) and posts it to the server. The time picker stores the chosen moment on tv1 as
 * display text plus a seconds value in its tag. The table button gets the chosen table's name and
 * id from a chooser screen started with request code 666. Remarks are kept in beizhuStr as one
 * semicolon-joined string, built in a dialog from server-supplied tags and typed text and shown as
 * removable chips. Submitting checks the fields in order, then a background task signs the
 * parameters and closes the screen once the reply parses.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jzxiang.pickerview2.TimePickerDialog;
import com.jzxiang.pickerview2.data.Type;
import com.jzxiang.pickerview2.listener.OnDateSetListener;
import com.nex3z.flowlayout.FlowLayout;
import com.fenroren.selraro.R;

import java.util.Date;
import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.activity.bean.ShengHebaoCunBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseBean;
import selraro.npay.com.tunionbase.mybaseapp.utils.DateUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.EmojiUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;

public class YuYueYuYueActivity extends BaseActivity {
    @BindView(R.id.ed1)
    EditText ed1;
    @BindView(R.id.ct1)
    CheckedTextView ct1;
    @BindView(R.id.ct2)
    CheckedTextView ct2;
    @BindView(R.id.ed2)
    EditText ed2;
    @BindView(R.id.ed3)
    EditText ed3;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.sure_btn)
    TextView sureBtn;
    @BindView(R.id.yuYueZhuoTaiBtn)
    TextView yuYueZhuoTaiBtn;


    /**
     * Checks the party size and then the time before opening the table chooser. The chooser
     * receives the raw count, a title such as "4人," followed by the time as month, day, hour and
     * minute, the seconds value, and the shop id this screen was started with.
     */
    @OnClick(R.id.yuYueZhuoTaiBtn)
    void yuYueZhuoTaiBtn(){
        if(  ed3.getText().toString().isEmpty()){
            T.showShort(context,"请输入人数");
            return;
        }else {
            try {
                // parseInt throws on text such as "abc" or a count beyond int range, and the catch
                // reports that the same way as an empty field.
                if(Integer.parseInt(ed3.getText().toString())<= 0){
                    T.showShort(context,"预约人不能小于1");
                    return;
                }

            }catch (Exception e){
                T.showShort(context,"请输入人数");
                return;
            }

        }
        if(tv1.getText().toString().isEmpty()){
            T.showShort(context,"请选择预约时间");
        }else {
            Intent inn=new Intent(this,YuYueChooseZhuoTaiActivity.class);
            inn.putExtra("point_peoplenum",ed3.getText().toString());
            // tv1's tag is the seconds value stored by the picker callback together with its text.
            inn.putExtra("title",ed3.getText().toString()+"人,"+ DateUtils.getDate(tv1.getTag().toString(),"MM月dd日 HH:mm"));
            inn.putExtra("time",tv1.getTag().toString());
            inn.putExtra("shopId",getIntent().getStringExtra("shopId"));
            startActivityForResult(inn,666);
        }


    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply from the chooser updates the button. The table name becomes its
        // text and the id its tag, which YuYueAsync later sends as pointId.
        if(requestCode==666&&resultCode==Activity.RESULT_OK){
            yuYueZhuoTaiBtn.setText(data.getStringExtra("pointName"));
            yuYueZhuoTaiBtn.setTag(data.getStringExtra("pointId"));
        }
    }

    @Override
    public int setLayout() {
        return R.layout.activity_yuyue_yuyue;
    }

    @Override
    public void initView() {
        titletext.setText("预约");
        tv_left.setVisibility(View.VISIBLE);
        // ct1 and ct2 work as a pair: checking one unchecks the other. Clicking the checked one
        // toggles it off, so both can end up unchecked.
        ct1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ct1.toggle();
                if(ct1.isChecked()){
                    ct2.setChecked(false);
                }
            }
        });
        ct2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ct2.toggle();
                if(ct2.isChecked()){
                    ct1.setChecked(false);
                }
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
    @OnClick(R.id.tv1)
    void tv1(){
        // Sets the earliest selectable time. If the current minute is past 30, the time moves
        // forward by (60 − minute) minutes. For example, 14:45 becomes 15:00, but 14:45:20 becomes
        // 15:00:20 because seconds are kept. At 14:20 the minimum stays at the current time.
        Long nowTime=System.currentTimeMillis();
        Long ll=nowTime;
        Date d=new Date(nowTime);
        if(d.getMinutes()>30){
            Integer l=(60-d.getMinutes())*60*1000;
            ll=nowTime+l;
        }
        new TimePickerDialog.Builder()
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {

                        // The text shows yyyy-MM-dd HH:mm. The tag is millseconds/1000, which
                        // autoboxes to a Long, and sure_btn casts it back to that type.
                        String start= DateUtils.getDate(new Date(millseconds),"yyyy-MM-dd HH:mm");
                        tv1.setText(start);
                        tv1.setTag(millseconds/1000);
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
                .build()
                .show(getSupportFragmentManager(), "all");
    }
    /**
     * Checks name, phone, party size, time and table in that order. It shows the message for the
     * first failing check and sends nothing.
     */
    @OnClick(R.id.sure_btn)
    void sure_btn(){
        if(ed1.getText().toString().length()<=0){
            T.showShort(context,"请输入姓名");
            return;
        }
        // Only the length is checked, so any text of 11 or more characters passes.
        if(ed2.getText().toString().length()<11){
            T.showShort(context,"请输入手机号");
            return;
        }
        if(ed3.getText().toString().isEmpty()){
            T.showShort(context,"请输入人数");
            return;
        }else {
            try {
                if(Integer.parseInt(ed3.getText().toString())<=0){
                    T.showShort(context,"预约人不能小于1");
                    return;
                }

            }catch (Exception e){
                T.showShort(context,"请输入人数");
                return;
            }

        }
        if(tv1.getText().toString().isEmpty()){
            T.showShort(context,"请选择预约时间");
        }else if(yuYueZhuoTaiBtn.getText().toString().isEmpty()){
            T.showShort(context,"请选择预约桌台");
        }else {
            try{
                // If the tag is not a Long, the cast throws and the user is told to choose a time.
                // The seconds value is passed to the task as a decimal string.
                Long l = (Long) tv1.getTag();
                new YuYueAsync(this).execute(l+"");
            }catch (Exception e){
                T.showShort(context,"请选择时间");
            }


        }

    }
    /**
     * Sends the reservation. doInTask reads the form values directly from the activity's views and
     * fields.
     */
    class YuYueAsync extends BaseAsyncTask{

        public YuYueAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String[] params) {
            final LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("shopId",getIntent().getStringExtra("shopId"));
            httpArgs.put("username",ed1.getText().toString());
            // "1" is sent when ct1 is checked and "2" otherwise, which includes the case where
            // neither option is checked.
            if(ct1.isChecked()){
                httpArgs.put("sex","1");
            }else {
                httpArgs.put("sex","2");
            }
            httpArgs.put("mobile",ed2.getText().toString());
            httpArgs.put("comepeople",ed3.getText().toString());
            httpArgs.put("orderTime",params[0]);
            httpArgs.put("address","");
            httpArgs.put("is_msg","0");
            httpArgs.put("remark",beizhuStr);
            httpArgs.put("pointId",yuYueZhuoTaiBtn.getTag().toString());
            // The sign covers every parameter put so far and is then added as its own entry. Any
            // parameter added after this point would not be covered by it.
            final String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result= HttpsUtils.postAsyn("?r=TakeNumbers/OrderNumber",httpArgs,YuYueYuYueActivity.this.context);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            // An empty reply does nothing. A reply that parses to a non-null BaseBean closes the
            // screen. A failed parse is only logged.
            if(!result.equals("")) {
                BaseBean baseBean = JsonUtils.parseObject(YuYueYuYueActivity.this.context,result,BaseBean.class);
                if (baseBean!=null){
                    finish();
                }else {
                    L.e("数据为空");
                }
            }
        }
    }
    /**
     * Holds the remark dialog currently showing, so its buttons can dismiss it. It is replaced
     * each time the dialog opens.
     */
    MaterialDialog materialDialog;
    @OnClick(R.id.beizhu_tv)
    void beizhuTv(){
        dialogCaiBeiZhuSecond();
    }
    /**
     * The semicolon-joined remarks sent as "remark". Each confirmed dialog adds to it, and chip
     * deletion rewrites it.
     */
    String beizhuStr="";
    @BindView(R.id.fl_beizhu)
    FlowLayout fl_beizhu;
    /**
     * Builds the remark dialog. fl_biaoqian lists the tags fetched from the server, and fl_yixuan
     * holds the chips selected in this dialog. The edit button closes the dialog and opens another
     * screen with the shop id and action "YuYue".
     */
    private  void  dialogCaiBeiZhuSecond(){
        View vi= LayoutInflater.from(this).inflate(R.layout.dialog_caiping_beizhu,null);
        TextView title_tv= vi.findViewById(R.id.title_tv);
        TextView sure_btn= vi.findViewById(R.id.sure_btn);
        TextView edit_btn= vi.findViewById(R.id.edit_btn);
        ImageView dele_btn=vi.findViewById(R.id.dele_btn);
        FlowLayout fl_biaoqian= vi.findViewById(R.id.fl_biaoqian);
        FlowLayout fl_yixuan=vi.findViewById(R.id.fl_yixuan);
        EditText ed1=vi.findViewById(R.id.ed1);
        title_tv.setText("备注");
        dele_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                materialDialog.dismiss();
            }
        });
        edit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                materialDialog.dismiss();
                Intent in=new Intent(YuYueYuYueActivity.this,DianDanCaiPinBeiZhuActivity.class);
                in.putExtra("shopId",getIntent().getStringExtra("shopId"));
                in.putExtra("action","YuYue");
                startActivity(in);
            }
        });
        sure_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming appends the typed text and then each selected chip's text, joined
                // with ';'. For example, beizhuStr "a", typed "b" and chip "c" give "a;b;c". The
                // previous value is saved so the emoji check can restore it.
                final String oldBeizhuStr=beizhuStr;
                if(beizhuStr.isEmpty()){
                    beizhuStr=ed1.getText().toString();
                }else if(!ed1.getText().toString().isEmpty()){
                    beizhuStr+=";"+ed1.getText().toString();
                }
                for(int i=0;i<fl_yixuan.getChildCount();i++) {
                    TextView tv1 = fl_yixuan.getChildAt(i).findViewById(R.id.tv1);
                    if(!tv1.getText().toString().isEmpty()){
                        if(beizhuStr.isEmpty()){
                            beizhuStr=tv1.getText().toString();
                        }else if(!tv1.getText().toString().isEmpty()){
                            beizhuStr+=";"+tv1.getText().toString();
                        }
                    }

                }
                // If an emoji is found, beizhuStr is rolled back and the dialog stays open.
                // Otherwise the chips are redrawn and the dialog closes.
                if(EmojiUtils.containsEmoji(beizhuStr)){
                    beizhuStr=oldBeizhuStr;
                    T.showShort(getApplicationContext(), "不要使用表情");
                }else {
                    addBeiZhu();
                    materialDialog.dismiss();
                }

            }
        });

        // Touching outside does not close the dialog, so only its buttons do. The tag request
        // starts after the dialog is shown and fills fl_biaoqian when the reply arrives.
        materialDialog=new MaterialDialog.Builder(context).canceledOnTouchOutside(false).customView(vi, false).show();
        new BiaoQianAsync(this,fl_biaoqian,fl_yixuan).execute();
    }
    /**
     * Rebuilds fl_beizhu from scratch by splitting beizhuStr on ';'. Empty pieces, such as those
     * produced by ";;", get no chip. Each chip's delete handler keeps this call's strs array and
     * that chip's index.
     */
    private void addBeiZhu(){
        fl_beizhu.removeAllViews();
        String[] strs = beizhuStr.split(";");
        for (int i = 0; i < strs.length; i++) {
            final String  s=strs[i];
            final int idx=i;
            if(!s.isEmpty()){
                View vii=LayoutInflater.from(this).inflate(R.layout.beizhu_item,null);
                TextView tv=vii.findViewById(R.id.tv1);
                ImageView dele_btn=vii.findViewById(R.id.dele_btn);
                tv.setText(s);
                dele_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes the entry together with its separator. For "a;b;c", deleting b
                        // gives "a;c". Empty pieces are dropped.
                        StringBuilder sb=new StringBuilder();
                        for(int j=0;j<strs.length;j++){
                            if(j!=idx&&!strs[j].isEmpty()){
                                if(sb.length()>0){
                                    sb.append(";");
                                }
                                sb.append(strs[j]);
                            }
                        }
                        beizhuStr=sb.toString();
                        // Redrawing replaces every chip, so the new handlers hold indexes into the
                        // rewritten string.
                        addBeiZhu();
                    }
                });
                fl_beizhu.addView(vii);
            }

        }
    }

    /**
     * 添加备注 已选
     */
    private void addCaiBeiZhu(final FlowLayout fl_biaoqian,final  FlowLayout fl_yixuan,final String beishus){
        // Each tag click adds another chip to fl_yixuan, even for a tag already listed. Deleting a
        // chip removes it and fetches the tag list again, so highlights are recomputed from the
        // chips that remain.
        final  View vii=LayoutInflater.from(this).inflate(R.layout.beizhu_item2,null);
        TextView tv=vii.findViewById(R.id.tv1);
        ImageView dele_btn=vii.findViewById(R.id.dele_btn);
        tv.setText(beishus);
        dele_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fl_yixuan.removeView(vii);
                new BiaoQianAsync(YuYueYuYueActivity.this,fl_biaoqian,fl_yixuan).execute();
            }
        });
        fl_yixuan.addView(vii);
    }
    class BiaoQianAsync extends BaseAsyncTask {
        FlowLayout fl_biaoqian,fl_yixuan;
        public BiaoQianAsync(Activity activity,FlowLayout fl_biaoqian,FlowLayout fl_yixuan) {
            super(activity);
            this.dialogIsOpen=false;
            this.fl_biaoqian=fl_biaoqian;
            this.fl_yixuan=fl_yixuan;
        }

        @Override
        public String doInTask(String[] params) {
            final LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            // Asks for the tag list with action "YuYue" and the shop id, and signs the request the
            // same way as YuYueAsync.
            String action="YuYue";
            httpArgs.put("action", action);
            httpArgs.put("shopIdCash", getIntent().getStringExtra("shopId"));
            final String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=userh/getcash", httpArgs, getApplicationContext());
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (!result.equals("")) {
                ShengHebaoCunBean shengHebaoCunBean=JsonUtils.parseObject(YuYueYuYueActivity.this, result, ShengHebaoCunBean.class);
                if(shengHebaoCunBean!=null){
                    // Clearing first means a fetch after a chip deletion replaces the tags instead
                    // of adding to them. It also redraws the tag the deleted chip came from.
                    fl_biaoqian.removeAllViews();
                    // dt is a semicolon-joined tag list. Each non-empty piece becomes a tag that
                    // highlights itself and adds a selected chip when clicked.
                    String [] strs=shengHebaoCunBean.getData().getDt().split(";");
                    for (int i = 0; i < strs.length; i++) {
                        final String s=strs[i];
                        if(!s.isEmpty()){
                            View vii=LayoutInflater.from(YuYueYuYueActivity.this).inflate(R.layout.beizhu_item3,null);
                            final TextView tv=vii.findViewById(R.id.tv1);
                            tv.setText(s);
                            vii.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    tv.setBackground(getResources().getDrawable(R.drawable.btn_3));
                                    tv.setTextColor(getResources().getColor(R.color.tab_yellow));
                                    addCaiBeiZhu(fl_biaoqian,fl_yixuan,s);
                                }
                            });
                            // A tag is highlighted when a selected chip holds its text.
                            for(int i1=0;i1<fl_yixuan.getChildCount();i1++) {
                                TextView tt=fl_yixuan.getChildAt(i1).findViewById(R.id.tv1);
                                if(tt.getText().toString().equals(s)){
                                    tv.setBackground(getResources().getDrawable(R.drawable.btn_3));
                                    tv.setTextColor(getResources().getColor(R.color.tab_yellow));
                                }

                            }
                            fl_biaoqian.addView(vii);

                         }



                    }


                }






            }

        }
    }
}
