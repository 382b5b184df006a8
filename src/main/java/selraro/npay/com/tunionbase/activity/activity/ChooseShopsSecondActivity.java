/*
 * Lets the user pick shops from a list fetched from the server, and keeps the choice in static
 * fields so that it outlives this screen. initView first copies the static selection, then starts
 * GetShopIdAsync. Its AfterTask inflates one checkable row per shop through addItemView and
 * pre-checks the rows whose id is in that copy. Row taps and the header toggle edit
 * shopSelectidList and allSelect. The right button turns this state into an id string with
 * getString, stores it in selectIds and finishes, optionally returning the ids and a display
 * label. The back button writes the copy back, which discards the edits.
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

public class ChooseShopsSecondActivity extends BaseActivity {
    @BindView(R.id.checktv_title)
    CheckedTextView checktvTitle;
    LayoutInflater layoutInflater;
    @BindView(R.id.lin)
    LinearLayout lin;
    ShopBean shopBeanBean;
    /**
     * Maps shop name to shop id, and is shared by every instance through the static field. Two
     * shops with the same name end up as a single entry.
     */
    public static Map<String, String> shopSelectidList = new HashMap<>();
    /**
     * "-1" stands for all shops here, in getString and in getShop.
     */
    public static String selectIds = "-1";
    /**
     * Snapshot of the static selection, taken in initView and written back by finshActivity.
     */
    public Map<String, String> shopSelectidList_tmp = new HashMap<>();
    public String selectIds_tmp = "-1";
    List<CheckedTextView> checkedTextViewLists = new ArrayList<>();
    /**
     * Set true only when the header is toggled on. Unchecking any row sets it false again.
     */
    Boolean allSelect = false;

    @OnClick(R.id.checktv_title)
    void ChecktvTitle() {
        // Before the shop list has loaded, shopBeanBean is null and getData throws. The catch
        // turns that into the same toast as a null list.
        try {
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
            // Fills the map from the server data itself, not from the row views, so every fetched
            // shop is recorded.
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
        // Putting the snapshot map and id string back undoes every change made on this screen.
        shopSelectidList = shopSelectidList_tmp;
        selectIds = selectIds_tmp;
        finish();
    }

    /**
     * Returns "-1" when allSelect is set. Otherwise it returns the ids sorted in ascending numeric
     * order and joined by commas; for example, {A:"12", B:"3", C:"7"} gives "3,7,12". An empty map
     * gives "", which the confirm handler treats as no selection. A non-numeric id makes
     * Integer.parseInt throw NumberFormatException.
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
     * Bubble sort in place, ascending. Pass i carries the largest remaining value to index
     * length-1-i. Arrays of length 0 or 1 skip both loops.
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
        // The copy is a separate map, so later puts and removes on the static map leave the
        // snapshot unchanged.
        shopSelectidList_tmp = new HashMap<>(shopSelectidList);
        selectIds_tmp = selectIds;

        titletext.setText("选择店铺");
        tv_left.setVisibility(View.VISIBLE);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("确定");
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                L.e("selectids:" +  getString());
                selectIds = getString();
                if (StringUtils.isEmpty(getString())) {
                    T.showShort(context, "请选择店铺");
                } else {
                    // Only when the caller passes the extra "needResult" with that same value are
                    // the ids and the shop label put into the result. Otherwise an empty intent is
                    // returned, and callers read the static fields instead.
                    String needResult = getIntent().getStringExtra("needResult");
                    L.e(needResult);
                    if (needResult != null && needResult.equals("needResult")) {
                        Intent in = new Intent();
                        in.putExtra("selectIds", selectIds);
                        in.putExtra("showShopName", getShop());
                        setResult(RESULT_OK, in);
                        finish();
                    } else {
                        setResult(RESULT_OK, new Intent());
                        finish();
                    }
                }
            }
        });
        // The list request starts last, after the click handlers are set. Rows appear only when
        // AfterTask runs.
        new GetShopIdAsync(this).execute();

    }

    /**
     * Inflates one row and registers it in checkedTextViewLists, so the header toggle can flip it
     * later. The row's click handler keeps shopSelectidList in step with its checked state.
     */
    private void addItemView(final String name, final String id, final Boolean fa) {
        layoutInflater = LayoutInflater.from(ChooseShopsSecondActivity.this);
        View vi = layoutInflater.inflate(R.layout.choose_fenlei_item, null);
        final CheckedTextView ctv = (CheckedTextView) vi.findViewById(R.id.checktv_title);
        checkedTextViewLists.add(ctv);
        ctv.setText(name);
        ctv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ctv.toggle();
                // Checking a row never sets allSelect, even when every row ends up checked.
                // Unchecking a row clears the header and allSelect, so getString then lists
                // explicit ids.
                if (ctv.isChecked()) {
                    shopSelectidList.put(name, id);
                } else {
                    shopSelectidList.remove(name);
                    if (checktvTitle.isChecked()) {
                        checktvTitle.setChecked(false);
                    }
                    allSelect = false;
                }
            }
        });
        // Pre-checks the row if its id is one of the snapshot's values. This toggle changes only
        // the view, because the static map already holds those entries.
        for (Iterator<Map.Entry<String, String>> iter = shopSelectidList_tmp.entrySet().iterator(); iter.hasNext(); ) {
                Map.Entry<String, String> entry = iter.next();
                String sid = entry.getValue();
                L.e(sid);
                if (sid.equals(id)) {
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
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap() ;
            httpArgs.put("bossId", BaseApplication.userID);
            // The sign is computed before the "sign" key is added, so it covers only the other
            // arguments.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=merchant/ShopList", httpArgs, ChooseShopsSecondActivity.this.context);
            L.e(result);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e("result:" + result);
            // An empty response adds no rows. Otherwise rows are added in server order.
            if (!result.equals("")) {
                shopBeanBean = JsonUtils.parseObject(ChooseShopsSecondActivity.this.context, result, ShopBean.class);
                if (shopBeanBean != null) {
                    for (int i = 0; i < shopBeanBean.getData().size(); i++) {
                        addItemView(shopBeanBean.getData().get(i).getShopName(), shopBeanBean.getData().get(i).getShopId(), false);
                    }
                } else {
                    L.e("数据为空");
                }
            }
        }
    }

    /**
     * Builds the label: the all-shops text when selectIds is "-1", the shop's name for a single
     * entry, and otherwise the entry count followed by a suffix (3 entries give "3" plus the
     * suffix, 0 gives "0" plus the suffix).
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
