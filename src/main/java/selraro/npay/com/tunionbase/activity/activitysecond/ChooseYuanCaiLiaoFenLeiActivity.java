/*
 * Shows the categories from an ERPBean passed in the intent as a single-choice list and returns
 * the chosen id and name to the caller. initView reads the bean and the current "cid" and "cname"
 * extras, then builds one row per category with addView. A click on a row unchecks every row
 * through clear(), checks the clicked row and stores its id and name. The right title button puts
 * cid and cname into a result intent with RESULT_OK and finishes, so confirming without a click
 * returns the values that came in.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.fenroren.selraro.R;

import java.util.ArrayList;
import java.util.List;

import selraro.npay.com.tunionbase.activity.bean.ERPBean;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;

public class ChooseYuanCaiLiaoFenLeiActivity extends BaseActivity {


    @BindView(R.id.lin)
    LinearLayout lin;
    /**
     * Holds the checked text view of every row built so far, so clear() can uncheck them all
     * before one is checked, which keeps the selection single.
     */
    List<CheckedTextView> list = new ArrayList<>();
    LayoutInflater layoutInflater;

    ERPBean erpBean;
    String cid = "";
    String cname = "";
    @Override
    public int setLayout() {
        return R.layout.activity_choose_yuancailiao_fenlei;
    }

    @Override
    public void initView() {
        layoutInflater = LayoutInflater.from(this);
        erpBean = (ERPBean) getIntent().getSerializableExtra("erpBean");
        titletext.setText("选择分类");
        tv_left.setVisibility(View.VISIBLE);
        tv_right.setText("确定");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent();
                in.putExtra("cid", cid);
                in.putExtra("cname", cname);
                setResult(RESULT_OK, in);
                finish();
            }
        });


        // cid must be read before any row is built, because addView compares each category id with
        // it to check the matching row in advance.
        cid = getIntent().getStringExtra("cid");
        cname = getIntent().getStringExtra("cname");

        for (final ERPBean.DataBean dataBean : erpBean.getData()) {
            // Entries with cid 0 get no row, so they can't be picked.
            if (dataBean.getCid() == 0) {

            } else {
                addView(dataBean);
            }
        }
    }

    private void addView(final ERPBean.DataBean itemsBean) {
        View vi = layoutInflater.inflate(R.layout.activity_choose_yuancailiao_fenlei_item, null);
        final CheckedTextView checkedTextView = (CheckedTextView) vi.findViewById(R.id.checktv_1);
        checkedTextView.setText(itemsBean.getClassName());
        checkedTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clear();
                checkedTextView.setChecked(true);
                cid = itemsBean.getCid() + "";
                cname = itemsBean.getClassName();
            }
        });
        // The comparison is done on text: a category with id 12 starts checked only when the
        // incoming "cid" extra is exactly "12".
        if((itemsBean.getCid() + "").equals(cid)){
            checkedTextView.setChecked(true);
        }
        list.add(checkedTextView);
        lin.addView(vi);
    }

    private void clear() {
        for (CheckedTextView view : list) {
            view.setChecked(false);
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
