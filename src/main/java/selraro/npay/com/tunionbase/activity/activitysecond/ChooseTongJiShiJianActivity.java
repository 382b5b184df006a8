/*
 * Shows a single-choice list of statistics time windows and returns the one picked to the caller.
 * The list holds the natural day plus one cut-over window for each hour from 1 to 23. initView
 * adds each row through addItemView and then pre-checks the row whose type matches the incoming
 * "type" extra. Tapping a row unchecks all rows and checks that one. The confirm button returns
 * the checked row's type and name with RESULT_OK and finishes.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.content.Intent;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.fenroren.selraro.R;

import java.util.ArrayList;
import java.util.List;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;

/**
 * 用来选择统计时间
 */
public class ChooseTongJiShiJianActivity extends BaseActivity {
    @BindView(R.id.groupLin)
    LinearLayout groupLin;
    /**
     * One entry per row, in the order rows were added. The confirm handler, clear and the
     * pre-check loop all scan this list, so every row must be added through addItemView.
     */
    List<TongJiShiJianBean> tongJiShiJianBeans = new ArrayList<>();

    @Override
    public int setLayout() {
        return R.layout.activity_choose_tongjishijian;
    }

    @Override
    public void initView() {
        titletext.setText("选择统计时间");
        tv_left.setVisibility(View.VISIBLE);
        tv_right.setText("确定");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent();
                // The loop has no break. Row clicks leave at most one row checked, so at most one
                // type and name pair is written. If no row is checked, the result is still
                // RESULT_OK but carries no extras.
                for(TongJiShiJianBean tongJiShiJianBean:tongJiShiJianBeans){
                    if(tongJiShiJianBean.getCt().isChecked()){
                        in.putExtra("type",tongJiShiJianBean.getType());
                        in.putExtra("name",tongJiShiJianBean.getName());
                    }
                }
                setResult(RESULT_OK, in);
                finish();
            }
        });

        // Type codes are strings. "0" is the midnight-to-midnight day; any other code is the
        // cut-over hour, so "8" means 8:00 to 8:00 the next day.
        addItemView("按自然日 (0:00-24:00)","0");
        addItemView("按日切点 (1:00-次日1:00)","1");
        addItemView("按日切点 (2:00-次日2:00)","2");
        addItemView("按日切点 (3:00-次日3:00)","3");
        addItemView("按日切点 (4:00-次日4:00)","4");
        addItemView("按日切点 (5:00-次日5:00)","5");
        addItemView("按日切点 (6:00-次日6:00)","6");
        addItemView("按日切点 (7:00-次日7:00)","7");
        addItemView("按日切点 (8:00-次日8:00)","8");
        addItemView("按日切点 (9:00-次日9:00)","9");
        addItemView("按日切点 (10:00-次日10:00)","10");
        addItemView("按日切点 (11:00-次日11:00)","11");
        addItemView("按日切点 (12:00-次日12:00)","12");
        addItemView("按日切点 (13:00-次日13:00)","13");
        addItemView("按日切点 (14:00-次日14:00)","14");
        addItemView("按日切点 (15:00-次日15:00)","15");
        addItemView("按日切点 (16:00-次日16:00)","16");
        addItemView("按日切点 (17:00-次日17:00)","17");
        addItemView("按日切点 (18:00-次日18:00)","18");
        addItemView("按日切点 (19:00-次日19:00)","19");
        addItemView("按日切点 (20:00-次日20:00)","20");
        addItemView("按日切点 (21:00-次日21:00)","21");
        addItemView("按日切点 (22:00-次日22:00)","22");
        addItemView("按日切点 (23:00-次日23:00)","23");

        // This must run after the addItemView calls, because it matches against
        // tongJiShiJianBeans. For example, "3" checks the fourth row, and a value that matches no
        // row leaves every row unchecked.
        for(TongJiShiJianBean tongJiShiJianBean:tongJiShiJianBeans){
            if(getIntent().getStringExtra("type").equals(tongJiShiJianBean.getType())){
                tongJiShiJianBean.getCt().setChecked(true);
            }
        }

    }



    /**
     * The click listener goes on the whole inflated row, not only on ct, so a tap anywhere on the
     * row selects it.
     */
    private void addItemView(String name,String typeTmp){
        View vi = getLayoutInflater().inflate(R.layout.activity_choose_tongjishijian_item,null);
        final CheckedTextView ct = (CheckedTextView) vi.findViewById(R.id.checktv_1);
        ct.setText(name);
        vi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unchecking everything first keeps the list single-choice. Tapping a row that is
                // already checked leaves it checked.
                clear();
                ct.setChecked(true);
            }
        });
        tongJiShiJianBeans.add(new TongJiShiJianBean(name,typeTmp,ct));
        groupLin.addView(vi);
    }

    private void clear(){
        for(TongJiShiJianBean tongJiShiJianBean:tongJiShiJianBeans){
            tongJiShiJianBean.getCt().setChecked(false);
        }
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

    @Override
    public void requestOnce() {

    }



    /**
     * Keeps a row's label and type next to its CheckedTextView, so the checked state can be read
     * back without searching groupLin.
     */
    private class TongJiShiJianBean{
        String name;
        String type;
        CheckedTextView ct;

        public TongJiShiJianBean(String name, String type, CheckedTextView ct) {
            this.name = name;
            this.type = type;
            this.ct = ct;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public CheckedTextView getCt() {
            return ct;
        }

        public void setCt(CheckedTextView ct) {
            this.ct = ct;
        }
    }
}
