/*
 * Builds one checkable row per classify entry of the DevicesBean passed in and pre-checks rows
 * whose ids appear in the comma-separated "fenlei" extra. It keeps a header checkbox, the
 * fenleiList map and the allSelect flag in step as the header or rows are tapped. Tapping the
 * header checks or clears every row; tapping a row updates the map and sets allSelect from whether
 * all rows are now checked. On confirm, getString turns that state into the returned extra.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenroren.selraro.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import selraro.npay.com.tunionbase.activity.bean.DevicesBean;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;

/**
 * Multi-select of print categories. The extra "fenlei" returns "" when all are selected, otherwise
 * the selected ids joined by commas. Confirming with none selected is refused, since "" would mean
 * all.
 */
public class ChooseFenLeiActivity extends BaseActivity {
    @BindView(R.id.checktv_title)
    CheckedTextView checktvTitle;

    @OnClick(R.id.checktv_title)
    void ChecktvTitle() {
        // Toggles first, then branches on the new state: checked selects every row and id,
        // unchecked clears them all.
        checktvTitle.toggle();
        if (checktvTitle.isChecked()) {
            for (CheckedTextView ctv : checkedTextViewLists) {
                ctv.setChecked(true);
            }
            // keep the selected ids in sync with the now fully checked list
            if (bean != null) {
                for (DevicesBean.DataBean.ClassifyIdsBean c : bean.getData().getClassify_ids()) {
                    fenleiList.put(c.getClassify_id(), c.getClassify_id());
                }
            }
            allSelect = true;
        } else {
            for (CheckedTextView ctv : checkedTextViewLists) {
                ctv.setChecked(false);
            }
            fenleiList.clear();
            allSelect = false;
        }
    }

    @BindView(R.id.lin)
    LinearLayout lin;
    /**
     * Used as a set of selected ids, with key and value both the id, so adding the same id twice
     * keeps one entry.
     */
    Map<String, String> fenleiList = new HashMap<>();
    LayoutInflater layoutInflater;
    List<CheckedTextView> checkedTextViewLists = new ArrayList<>();
    String[] strs;
    DevicesBean bean;
    /**
     * Starts true and is cleared by addItemView for any row loaded unchecked, so after loading it
     * stays true only when every row was pre-checked.
     */
    Boolean allSelect = true;
    String fenleiStrs = "";

    String getString() {
        String s = "";
        if (allSelect) {
            return "";
        } else {
            // HashMap order is unspecified, so ids "3" and "7" may be joined as "3,7" or as "7,3".
            for (Map.Entry<String, String> entry : fenleiList.entrySet()) {
                L.e("----"+entry.getKey());
                if (s.equals("")) {
                    s=entry.getKey();
                }else {
                    s+=","+entry.getKey();
                }
            }
        }

        return s;
    }

    @Override
    public int setLayout() {
        return R.layout.activity_choose_fenlei;
    }

    @Override
    public void initView() {
        titletext.setText("小票打印分类");
        tv_left.setVisibility(View.VISIBLE);
        tv_right.setText("确定");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!allSelect && fenleiList.isEmpty()) {
                    T.showShort(context, "请选择分类");
                    return;
                }
                Intent in = new Intent();
                in.putExtra("fenlei", getString());
                setResult(RESULT_OK, in);
                finish();
            }
        });
        bean = (DevicesBean) getIntent().getSerializableExtra("bean");
        fenleiStrs = getIntent().getStringExtra("fenlei");
        try {
            // A null extra makes split throw; the exception is swallowed and strs stays null.
            strs = fenleiStrs.split(",");
        } catch (Exception e) {
        }
        Boolean fa = false;
        for (DevicesBean.DataBean.ClassifyIdsBean c : bean.getData().getClassify_ids()) {
            fa = false;
            try {
                // When strs is null this loop throws NullPointerException, which is caught below,
                // so fa stays false and the row starts unchecked.
                for (String s : strs) {
                    if (s.equals(c.getClassify_id())) {
                        fa = true;
                        break;
                    }
                }
            } catch (Exception e) {
            }
            // Example: ids A, B and C with the extra "A,C" leave A and C checked, B unchecked and
            // allSelect false, so confirm returns A and C joined.
            addItemView(c.getName(), c.getClassify_id(), fa);
        }
        try {
            // With no previous choice, every id is put in the map and the header click toggles all
            // rows. allSelect is then forced true, whichever way the toggle went.
            if (fenleiStrs == null || fenleiStrs.equals("")) {
                for (DevicesBean.DataBean.ClassifyIdsBean c : bean.getData().getClassify_ids()) {
                    fenleiList.put(c.getClassify_id(), c.getClassify_id());
                }
                checktvTitle.performClick();
                allSelect = true;
            }
        } catch (Exception e) {
        }

    }

    private void addItemView(String name, final String id, Boolean fa) {
        // Inflated with a null parent and added to lin at the end. The lookup of
        // R.id.checktv_title runs inside the new row, so it finds the row's own view, not the
        // header that uses the same id.
        layoutInflater = LayoutInflater.from(this);
        final View vi = layoutInflater.inflate(R.layout.choose_fenlei_item, null);
        final CheckedTextView ctv = (CheckedTextView) vi.findViewById(R.id.checktv_title);
        checkedTextViewLists.add(ctv);
        ctv.setText(name);
        ctv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ctv.toggle();
                if (ctv.isChecked()) {
                    fenleiList.put(id, id);
                    Boolean bo = true;
                    // The loop variable shadows the captured ctv and walks every row; a single
                    // unchecked row keeps allSelect false.
                    for (CheckedTextView ctv : checkedTextViewLists) {
                        if (!ctv.isChecked()) {
                            bo = false;
                            break;
                        }
                    }
                    if (bo) {
                        checktvTitle.setChecked(true);
                        allSelect = true;
                    } else {
                        allSelect = false;
                    }
                } else {
                    fenleiList.remove(id);
                    // Unchecking any row also clears the header and allSelect, so confirm returns
                    // the explicit list of ids.
                    if (checktvTitle.isChecked()) {
                        checktvTitle.setChecked(false);
                    }
                    allSelect = false;

                }
            }
        });
        // Sets the initial state only; setChecked does not run the click listener, so the header
        // is not updated here.
        if (fa) {
            ctv.setChecked(true);
            fenleiList.put(id, id);
        } else {
            ctv.setChecked(false);
            fenleiList.remove(id);
            allSelect = false;
        }
        lin.addView(vi);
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
