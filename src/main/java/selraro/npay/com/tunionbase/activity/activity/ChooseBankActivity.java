/*
 * Lets the user pick one bank from the bundled bankname.json file and returns the choice to the
 * caller. initView parses the file into BankNameBean and has addView inflate one checkable row per
 * entry. Clicking a row clears every row, checks the clicked one, and records that bank's name and
 * number. The confirm button returns both values as the choosBank and choosBankNo extras with
 * RESULT_OK, or shows a toast if nothing has been picked yet. list, choosBank and choosBankNo hold
 * the selection state that the rows and the confirm button share.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.fenroren.selraro.R;

import java.util.ArrayList;
import java.util.List;

import selraro.npay.com.tunionbase.activity.bean.BankNameBean;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.utils.BankUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;

public class ChooseBankActivity extends BaseActivity {
    @BindView(R.id.lin)
    LinearLayout lin;
    LayoutInflater layoutInflater;
    /**
     * Holds every row in file order so that clear() can uncheck all of them.
     */
    List<CheckedTextView> list = new ArrayList<>();
    /**
     * An empty string means nothing is chosen yet; each row click overwrites both values.
     */
    String choosBank = "";
    String choosBankNo = "";

    @Override
    public int setLayout() {
        return R.layout.activity_choose_bank;
    }

    @Override
    public void initView() {
        titletext.setText("选择银行");
        tv_left.setVisibility(View.VISIBLE);
        tv_right.setText("确定");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both values must be non-empty, so an entry whose bank number is empty cannot be
                // confirmed even when its row is checked.
                if (choosBank.equals("") || choosBankNo.equals("")) {
                    T.showLong(context, "请选择银行");
                } else {
                    Intent in = new Intent();
                    in.putExtra("choosBank", choosBank);
                    in.putExtra("choosBankNo", choosBankNo);
                    setResult(Activity.RESULT_OK, in);
                    finish();
                }
            }
        });
        // The inflater must be set before the loop below, because addView uses it for every row.
        layoutInflater = LayoutInflater.from(context);
        String br = BankUtils.readLocalJson(context, "bankname.json");
        BankNameBean bn = JsonUtils.parseObjectNative(context, br, BankNameBean.class);
        // One row is added per entry in the order the file lists them, and the rows are appended
        // to lin.
        for (final BankNameBean.DataBean bb : bn.getData()) {
            addView(bb);
        }
    }

    private void addView(final BankNameBean.DataBean bean) {
        View vi = layoutInflater.inflate(R.layout.choose_bank_item, null);
        CheckedTextView checkedTextView = (CheckedTextView) vi.findViewById(R.id.checktv_1);
        checkedTextView.setText(bean.getBankUnionName());
        checkedTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing first makes the choice single, so at most one row is checked after any
                // click.
                clear();
                ((CheckedTextView) v).setChecked(true);
                choosBank = bean.getBankUnionName();
                choosBankNo = bean.getBankUnionNo();
            }
        });
        list.add(checkedTextView);
        lin.addView(vi);
    }

    /**
     * Unchecks every row in list but leaves choosBank and choosBankNo unchanged; the caller sets
     * them right after.
     */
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
