/*
 * Shop picker whose selection lives per instance and starts from a comma-separated "selectIds"
 * intent extra. initView reads that extra and an optional title, then starts GetShopIdAsync. Its
 * AfterTask adds one row per shop, pre-checks and records the ids listed in the extra, and selects
 * every shop when the extra is "-1" or empty. Row taps and the header keep shopSelectidList and
 * allSelect in step, and checking the last unchecked row switches to select-all. Confirm returns
 * the ids and a label as the activity result; back finishes without setting one.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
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
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import selraro.npay.com.tunionbase.activity.bean.ShopBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.KeyBoardUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.StringUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;

public class ChooseShopsThirdActivity extends BaseActivity {
    @BindView(R.id.checktv_title)
    CheckedTextView checktvTitle;
    LayoutInflater layoutInflater;
    @BindView(R.id.lin)
    LinearLayout lin;
    ShopBean shopBeanBean;
    /**
     * Instance state only, so nothing carries over to the next launch except through the intent
     * extra.
     */
    public Map<String, String> shopSelectidList = new HashMap<>();
    public String selectIds = "-1";
    List<CheckedTextView> checkedTextViewLists = new ArrayList<>();
    Boolean allSelect = false;

    /**
     * Also called from code: by a row click once all rows are checked, and by AfterTask for a "-1"
     * or empty extra.
     */
    @OnClick(R.id.checktv_title)
    void ChecktvTitle() {
        try {
            // Before the shop list has loaded, shopBeanBean is null and getData throws. The catch
            // turns that into the same toast as a null list.
            if (shopBeanBean.getData() == null) {
                T.showShort(context, "请先设置店铺");
                return;
            }
        } catch (Exception e) {
            T.showShort(context, "请先设置店铺");
            return;
        }
        checktvTitle.toggle();
        if (checktvTitle.isChecked()) {
            for (CheckedTextView ctv : checkedTextViewLists) {
                ctv.setChecked(true);
            }
            for (int i = 0; i < shopBeanBean.getData().size(); i++) {
                shopSelectidList.put(shopBeanBean.getData().get(i).getShopName(), shopBeanBean.getData().get(i).getShopId());
            }
            allSelect = true;
        } else {
            for (CheckedTextView ctv : checkedTextViewLists) {
                ctv.setChecked(false);
            }
            shopSelectidList.clear();
            allSelect = false;
        }

    }

    @Override
    @OnClick(R.id.tv_left)
    public void finshActivity() {
        // Finishes without setting a result unless the confirm handler has already set one.
        finish();
    }

    /**
     * Returns "-1" when allSelect is set. Otherwise it returns the ids in ascending numeric order
     * joined by commas; for example, {A:"12", B:"3"} gives "3,12". An empty map gives "", which
     * blocks confirm.
     */
    String getString() {
        String s = "";
        if (allSelect) {
            s = "-1";
        } else {
            int[] data = new int[shopSelectidList.size()];
            int count = 0;
            for (Map.Entry<String, String> entry : shopSelectidList.entrySet()) {
                data[count] = Integer.parseInt(entry.getValue());
                count += 1;
            }
            sort(data);
            for (int shopId : data) {
                if (s.equals("")) {
                    s += shopId;
                }else {
                    s += "," + shopId;
                }
            }
        }
        return s;
    }

    /**
     * Bubble sort in place, ascending. Each outer pass fixes the largest remaining value at the
     * end of the unsorted part.
     */
    public static void sort(int[] data) {
        for (int i = 0; i < data.length - 1; i++) {
            for (int j = 0; j < data.length - i - 1; j++) {
                if (data[j] > data[j + 1]) {
                    int temp;
                    temp = data[j];
                    data[j] = data[j + 1];
                    data[j + 1] = temp;
                }
            }
        }
    }

    @Override
    public int setLayout() {
        return R.layout.activity_choose_shops;
    }

    @Override
    public void initView() {
        try {
            KeyBoardUtils.closeKeybord(close_ed, context);
        } catch (Exception e) {
            L.e("没找到editText");
        }

        // The caller must supply this extra, because addItemView splits it and AfterTask compares
        // it.
        selectIds = getIntent().getStringExtra("selectIds");
        titletext.setText("选择店铺");
        // A non-null "title" extra replaces the default heading.
        if (getIntent().getStringExtra("title") != null) {
            titletext.setText(getIntent().getStringExtra("title"));
        }

        tv_left.setVisibility(View.VISIBLE);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("确定");
        tv_right.setTextColor(getResources().getColor(R.color.tab_yellow));
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectIds = getString();
                if (StringUtils.isEmpty(getString())) {
                    T.showShort(context, "请选择店铺");
                } else {
                    Intent in = new Intent();
                    in.putExtra("selectIds",selectIds);
                    in.putExtra("showShopName",getShop());
                    setResult(RESULT_OK,in);
                    // setResult runs before finishing, so the caller receives the ids and the
                    // label.
                    finshActivity();
                }
            }
        });
        new GetShopIdAsync(this).execute();

    }

    private void addItemView(final String name, final String id) {
        layoutInflater = LayoutInflater.from(ChooseShopsThirdActivity.this);
        View vi = layoutInflater.inflate(R.layout.choose_fenlei_item, null);
        final CheckedTextView ctv = (CheckedTextView) vi.findViewById(R.id.checktv_title);
        checkedTextViewLists.add(ctv);
        ctv.setText(name);
        ctv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ctv.toggle();
                if (ctv.isChecked()) {
                    shopSelectidList.put(name, id);
                    // once every item is checked, switch to "select all"
                    Boolean all = true;
                    for (CheckedTextView checkedTextView : checkedTextViewLists) {
                        if (!checkedTextView.isChecked()) {
                            all = false;
                        }
                    }
                    if (all) {
                        ChecktvTitle();
                    } else {
                        checktvTitle.setChecked(false);
                        allSelect = false;
                    }
                } else {
                    shopSelectidList.remove(name);
                    if (checktvTitle.isChecked()) {
                        checktvTitle.setChecked(false);
                    }
                    allSelect = false;
                }
            }
        });
        // Each comma-separated id in the extra that equals this row's id is recorded and checked.
        // An extra of "-1" matches no row.
        String[] ids = selectIds.split(",");
        for (String s : ids) {
            if (s.equals(id)) {
                shopSelectidList.put(name, id);
                ctv.toggle();
            }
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

    class GetShopIdAsync extends BaseAsyncTask {


        public GetShopIdAsync(Activity context) {
            super(context);
        }

        @Override
        public String doInTask(String... params) {
            // The sign is computed before the "sign" key is added, so it covers only the other
            // arguments.
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("bossId", BaseApplication.userID);
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=merchant/ShopList", httpArgs, ChooseShopsThirdActivity.this.context);
            L.e(result);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e("result:" + result);
            if (!result.equals("")) {
                shopBeanBean = JsonUtils.parseObject(ChooseShopsThirdActivity.this.context, result, ShopBean.class);
                if (shopBeanBean != null) {
                    // The null check on getData lets a response without data add no rows instead
                    // of throwing.
                    for (int i = 0; shopBeanBean.getData() != null && i < shopBeanBean.getData().size(); i++) {
                        addItemView(shopBeanBean.getData().get(i).getShopName(), shopBeanBean.getData().get(i).getShopId());
                    }
                    // Runs after all rows exist, so the toggle reaches every row in
                    // checkedTextViewLists.
                    if(selectIds.equals("-1") || selectIds.isEmpty()){
                        ChecktvTitle();
                    }
                } else {
                    L.e("数据为空");
                }
            }
        }
    }

    /**
     * Builds the label: the all-shops text for "-1", the shop's name for a single entry, and
     * otherwise the entry count followed by a suffix (for example, 4 entries give "4" plus the
     * suffix).
     */
    private String getShop() {
        String s = "";
        if (selectIds.equals("-1")) {
            s = "全部店铺";
        } else {
            if (shopSelectidList.size() == 1) {
                Iterator<Map.Entry<String, String>> iterator;
                for (iterator = shopSelectidList.entrySet().iterator(); iterator.hasNext(); ) {
                    Map.Entry<String, String> entry = iterator.next();
                    s = entry.getKey();
                    break;
                }
            } else {
                s = shopSelectidList.size() + "个店铺";
            }
        }
        return s;
    }
}
