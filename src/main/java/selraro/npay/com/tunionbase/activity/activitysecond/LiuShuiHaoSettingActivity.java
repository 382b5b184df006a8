/*
 * Edits the serial number settings and hands them back to the caller. The type is picked in
 * ChooseBaseActivity from two options. For the consecutive type, a start value in ed2 is shown and
 * returned padded to at least three digits. initView fills the screen from the type and type2
 * extras, and sure_btn returns the same keys with RESULT_OK. The type is identified by its display
 * text, which the tv1, onActivityResult and initView checks compare against.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.activity.baseactivity.ChooseBaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;

public class LiuShuiHaoSettingActivity extends BaseActivity {


    @BindView(R.id.lin1)
    LinearLayout lin1;
    @BindView(R.id.lin2)
    LinearLayout lin2;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.ed2)
    EditText ed2;
    LayoutInflater layoutInflater;

    @OnClick(R.id.tv1)
    void tv1(){
        Intent in=new Intent(LiuShuiHaoSettingActivity.this, ChooseBaseActivity.class);
        in.putExtra("type_1_name","连续数字");
        in.putExtra("type_2_name","随机4位数字");
        in.putExtra("titlename","流水号类型");
        // Passes 0 or 1 so the chooser knows which option is current. Any text other than the
        // first option counts as 1.
        if(tv1.getText().toString().equals("连续数字")){
            in.putExtra("type",0);
        }else{
            in.putExtra("type",1);
        }

        startActivityForResult(in,111);
    }

    @OnClick(R.id.sure_btn)
    void sure_btn(){
        Intent in=new Intent();
        in.putExtra("type",tv1.getText().toString());

        // Pads to three digits: 7 becomes 007, 42 becomes 042, and 1234 is kept. The checks are
        // not chained with else, so a padded value also passes the length >= 3 test and is put
        // again unchanged. An empty field puts no type2.
        String str=ed2.getText().toString();
        if(str.length()==1){
            str="00"+str;
            in.putExtra("type2",str);
        }
        if(str.length()==2){
            str="0"+str;
            in.putExtra("type2",str);
        }
        if(str.length()>=3){
            in.putExtra("type2",str);
        }
        setResult(RESULT_OK,in);
        finish();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==111&&resultCode==RESULT_OK){
            // An istype of 0 or empty selects the consecutive type and shows lin2. Any other value
            // selects the random type and hides lin2.
            if(data.getStringExtra("istype").equals("0")||data.getStringExtra("istype").equals("")){
                tv1.setText("连续数字");
                lin2.setVisibility(View.VISIBLE);
            }else{
                tv1.setText("随机4位数字");
                lin2.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int setLayout() {
        return R.layout.activity_liushuihao_setting;
    }

    @Override
    public void initView() {
        titletext.setText("流水号设置");
        tv_left.setVisibility(View.VISIBLE);
        tv1.setText(getIntent().getStringExtra("type"));
        // Same three-digit padding as sure_btn, applied to the incoming type2 before it is shown.
        if(tv1.getText().toString().equals("连续数字")){
            String str=getIntent().getStringExtra("type2");
            if(str.length()==1){
                str="00"+str;
                ed2.setText(str);
            }
            if(str.length()==2){
                str="0"+str;
                ed2.setText(str);
            }
            if(str.length()>=3){
                ed2.setText(str);
            }
            lin2.setVisibility(View.VISIBLE);
        }else{
            lin2.setVisibility(View.GONE);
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

}
