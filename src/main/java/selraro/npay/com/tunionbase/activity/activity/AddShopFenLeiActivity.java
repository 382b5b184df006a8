/*
 * Edits one category: its name, whether it is required, whether discounts apply, and a sale time
 * period. Each setting is picked on another screen started for a result, and onActivityResult
 * turns the reply into a chooseWhich or chooseWhich2 code plus label text. initView either
 * restores the values passed in for editing or sets defaults, and the right title button returns
 * the name and the two codes to the caller.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.activity.baseactivity.ChooseBaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;
import selraro.npay.com.tunionbase.mybaseapp.views.LastInputEditText;

public class AddShopFenLeiActivity extends BaseActivity {
    @BindView(R.id.fenlei_name)
    LastInputEditText fenleiName;
    @BindView(R.id.shuxing)
    LinearLayout shuxing;
    @BindView(R.id.shuxing_tv)
    TextView shuxing_tv;
    @BindView(R.id.zhekou)
    LinearLayout zhekou;
    @BindView(R.id.zhekou_tv)
    TextView zhekou_tv;
    @BindView(R.id.shiduan)
    LinearLayout shiduan;
    @BindView(R.id.shiduan_tv)
    TextView shiduan_tv;

    /**
     * Codes used: chooseWhich holds "0" (not required) or "1" (required); chooseWhich2 holds "1"
     * (discount) or "2" (no discount). type_2 and type_3 share "1" but belong to different
     * settings.
     */
    final String type_1 = "0"; //非必点
    final String type_2 = "1";//必点
    final String type_3 = "1"; //打折
    final String type_4 = "2"; //不打折
    String type_1_name = "非必点分类";
    String type_2_name = "必点分类";
    String type_3_name = "享受折扣";
    String type_4_name = "不享受折扣";
    /**
     * Current codes for attribute and discount; both start at the first option, and initView sets
     * them again.
     */
    String chooseWhich = "0";
    String chooseWhich2 = "1";

    @OnClick(R.id.shuxing)
    void shuxing() {
        Intent in = new Intent(this, ChooseBaseActivity.class);
        in.putExtra("type_1_name", type_1_name);
        in.putExtra("type_2_name", type_2_name);
        in.putExtra("titlename", "分类属性");
        // The chooser gets the 0-based index of the current option, not the code: chooseWhich "0"
        // and chooseWhich2 "1" map to 0, any other code to 1.
        if (chooseWhich.equals("0")) {
            in.putExtra("type", 0);
        } else {
            in.putExtra("type", 1);
        }
        startActivityForResult(in, 678);
    }

    @OnClick(R.id.zhekou)
    void zhekou() {
        Intent in = new Intent(this, ChooseBaseActivity.class);
        in.putExtra("type_1_name", type_3_name);
        in.putExtra("type_2_name", type_4_name);
        in.putExtra("type_1_nameTmp", "包括享受会员卡折扣、优惠券、人为改价的打折");
        in.putExtra("type_2_nameTmp", "包括不享受会员卡折扣、优惠券、人为改价的打折");
        in.putExtra("titlename", "折扣设置");

        if (chooseWhich2.equals("1")) {
            in.putExtra("type", 0);
        } else {
            in.putExtra("type", 1);
        }
        startActivityForResult(in, 789);
    }

    @OnClick(R.id.shiduan)
    void shiduan() {
        Intent in = new Intent(this, YingYeShiJianActivity.class);
        in.putExtra("title", "售卖时间");
        // The label is split on "-" into start and end, e.g. "08:00-22:00" gives "08:00" and
        // "22:00"; text without "-" makes index 1 fail, and the catch falls back to the full day,
        // as for "全天".
        try{
            if (shiduan_tv.getText().toString().equals("全天")){
                in.putExtra("start", "00:00");
                in.putExtra("end", "24:00");
            }else{
                in.putExtra("start", shiduan_tv.getText().toString().split("-")[0]);
                in.putExtra("end", shiduan_tv.getText().toString().split("-")[1]);
            }
        }catch (Exception e){
            in.putExtra("start", "00:00");
            in.putExtra("end", "24:00");
        }

        startActivityForResult(in, 555);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_add_shop_fenlei;
    }

    @Override
    public void initView() {
        titletext.setText("添加分类");
        tv_left.setVisibility(View.VISIBLE);
        tv_right.setText("保存");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an exactly empty name is rejected; a name of spaces is saved as it is.
                if (fenleiName.getText().toString().equals("")) {
                    T.showLong(AddShopFenLeiActivity.this, "请输入分类名称");
                } else {
                    Intent in = new Intent();
                    in.putExtra("fenleiname", fenleiName.getText().toString());
                    in.putExtra("shuxing", "" + chooseWhich);
                    in.putExtra("zhekou", "" + chooseWhich2);
                    setResult(RESULT_OK, in);
                    finish();
                }
            }
        });
        // In edit mode the caller's name and codes are restored and the labels follow from them;
        // any attribute code other than "0" and any discount code other than "1" shows the second
        // option.
        if (getIntent().getBooleanExtra("isEdit", false)) {
            titletext.setText("编辑分类");
            fenleiName.setText(getIntent().getStringExtra("fenleiname"));
            chooseWhich = getIntent().getStringExtra("shuxing");
            chooseWhich2 = getIntent().getStringExtra("zhekou");
            if (chooseWhich.equals("0")) {
                shuxing_tv.setText(type_1_name);
            } else {
                shuxing_tv.setText(type_2_name);
            }

            if (chooseWhich2.equals("1")) {
                zhekou_tv.setText(type_3_name);
            } else {
                zhekou_tv.setText(type_4_name);
            }
        } else {
            shuxing_tv.setText(type_1_name);
            chooseWhich = "0";
            zhekou_tv.setText(type_3_name);
            chooseWhich2 = "1";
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 678 && resultCode == RESULT_OK) {
            // The chooser answers with "istype": "0" or an empty string means the first option,
            // anything else the second. For the discount picker, the second option sets
            // chooseWhich2 to "2".
            if (data.getStringExtra("istype").equals("0") || data.getStringExtra("istype").equals("")) {
                shuxing_tv.setText(type_1_name);
                chooseWhich = "0";
            } else {
                shuxing_tv.setText(type_2_name);
                chooseWhich = "1";
            }
        }
        if (requestCode == 789 && resultCode == RESULT_OK) {
            if (data.getStringExtra("istype").equals("0") || data.getStringExtra("istype").equals("")) {
                zhekou_tv.setText(type_3_name);
                chooseWhich2 = "1";
            } else {
                zhekou_tv.setText(type_4_name);
                chooseWhich2 = "2";
            }
        }


        // The label is stored as start and end joined by "-", the form shiduan() splits when the
        // time picker is reopened.
        if (requestCode == 555 && resultCode == RESULT_OK) {
            shiduan_tv.setText(data.getStringExtra("kaishi") + "-" + data.getStringExtra("jieshu"));
        }

    }
}
