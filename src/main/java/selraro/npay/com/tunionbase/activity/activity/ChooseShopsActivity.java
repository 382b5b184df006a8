/*
 * Shows one checkable row per shop fetched from the server for the logged-in boss, plus a title
 * row that checks or clears every shop, and turns the checked set into a comma-separated id
 * string. The static shopSelectidList (shop name to shop id) and selectIds outlive the screen.
 * initView moves the previous selection into shopSelectidList_tmp and clears the statics, then
 * GetShopIdAsync loads the list and addItemView re-checks each row whose id was selected before.
 * Confirming stores the id string in selectIds and, when the needResult extra asks for it, also
 * returns it with a display label.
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

public class ChooseShopsActivity extends BaseActivity {
    /**
     * Static and keyed by shop name with the shop id as value; rows add and remove entries by
     * name, and getString reads only the values.
     */
    public static Map<String,String> shopSelectidList=new HashMap<>();
    public Map<String,String> shopSelectidList_tmp=new HashMap<>();
    /**
     * "-1" stands for every shop; initView resets it to "-1" each time it runs, and only the
     * confirm button sets it otherwise.
     */
    public static String selectIds="-1";
    public String selectIds_tmp="-1";
    @BindView(R.id.checktv_title)
    CheckedTextView checktvTitle;
    @BindView(R.id.lin)
    LinearLayout lin;
    ShopBean shopBeanBean;
    LayoutInflater layoutInflater;
    List<CheckedTextView> checkedTextViewLists=new ArrayList<>();
    /**
     * True only after the title row checks everything; getString then returns "-1" without reading
     * the map.
     */
    Boolean allSelect=false;
    @OnClick(R.id.checktv_title)
    void ChecktvTitle(){

        try{
            // Before the shop list has loaded, shopBeanBean is null, so this line throws and the
            // catch shows the same prompt; either way nothing is toggled.
            if (shopBeanBean.getData()==null){
                T.showShort(context,"请先设置店铺");
                return;
            }
        }catch (Exception e){
            T.showShort(context,"请先设置店铺");
            return;
        }

        checktvTitle.toggle();
        // Checking fills the map with every loaded shop, whatever the rows showed before;
        // unchecking empties it.
        if (checktvTitle.isChecked()){
            for (CheckedTextView ctv:checkedTextViewLists) {
                ctv.setChecked(true);
            }
            for (int i = 0; i <shopBeanBean.getData() .size() ; i++) {
                shopSelectidList.put(shopBeanBean.getData().get(i).getShopName(),shopBeanBean.getData().get(i).getShopId());
            }
            allSelect=true;
        }else{
            for (CheckedTextView ctv:checkedTextViewLists) {
                ctv.setChecked(false);
            }
            shopSelectidList.clear();
            allSelect=false;
        }
    }
    @OnClick(R.id.tv_left)
    @Override
    public void finshActivity() {
        finish();
    }
    String getString(){
        String s="";
        if (allSelect){
           return "-1";
        }else {
            // Ids are parsed from the map values, so a non-numeric id throws
            // NumberFormatException; an empty map gives an empty array and s stays "".
            int [] data=new int[shopSelectidList.size()];
            int count=0;
            for (Map.Entry<String,String> entry: shopSelectidList.entrySet()) {
                data[count]=Integer.parseInt(entry.getValue());
                count++;
            }
            // Sorted ascending, then joined: {"A":"12","B":"3"} gives "3,12".
            sort(data);
            for (int a : data) {
                if (s.equals("")){
                    s=s+a;
                }else {
                    s=s+","+a;
                }

            }

        }
        return s;
    }
    /**
     * Ascending bubble sort done in place: each outer pass moves the largest remaining value to
     * the end, and arrays of length 0 or 1 skip both loops.
     */
    public static void sort(int[] data) {
        for (int i = 0; i < data.length - 1; i++) {
            for (int j = 0; j < data.length - i - 1; j++) {
                if (data[j] > data[j + 1]) {
                    int temp = data[j];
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
        try{
            KeyBoardUtils.closeKeybord(close_ed, context);
        }catch (Exception e){
            L.e("没找到editText");
        }

        // The copy must be taken before clearing: addItemView compares against the copy to restore
        // earlier checks, and it rebuilds the cleared map from the matches.
        shopSelectidList_tmp=new HashMap<>(shopSelectidList);
        shopSelectidList.clear();
        selectIds_tmp=selectIds;
        selectIds="-1";

        titletext.setText("选择店铺");
        // A "title" extra replaces the default heading.
        if (getIntent().getStringExtra("title")!=null){
            titletext.setText(getIntent().getStringExtra("title"));
        }
        tv_left.setVisibility(View.VISIBLE);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("确定");
        tv_right.setTextColor(getResources().getColor(R.color.tab_yellow));
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                L.e("selectids:"+getString());
                selectIds=getString();
                // An empty string means no row is checked, so the prompt is shown and the screen
                // stays open.
                if (StringUtils.isEmpty(getString())){
                    T.showShort(context,"请选择店铺");
                }else {
                    String needResult=getIntent().getStringExtra("needResult");
                    L.e(needResult);
                    // Only when the caller passes needResult="needResult" are the ids and
                    // getShop's label put in the result; otherwise an empty OK result is returned
                    // and the choice stays in the static selectIds.
                    if (needResult!=null&&needResult.equals("needResult")){
                        Intent in=new Intent();
                        in.putExtra("selectIds",selectIds);
                        in.putExtra("showShopName",getShop());
                        setResult(RESULT_OK,in);
                        finshActivity();
                    }else {
                        setResult(RESULT_OK,new Intent());
                        finish();
                    }

                }
            }
        });
        new GetShopIdAsync(ChooseShopsActivity.this).execute();
    }
    /**
     * Inflates one row, registers it in checkedTextViewLists so the title row can check it, and
     * appends it to lin.
     */
    private void addItemView(final String name, final String id, Boolean fa) {
        layoutInflater = LayoutInflater.from(ChooseShopsActivity.this);
        View vi=layoutInflater.inflate(R.layout.choose_fenlei_item,null);
        final CheckedTextView ctv=vi.findViewById(R.id.checktv_title);
        checkedTextViewLists.add(ctv);
        ctv.setText(name);
        ctv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unchecking any single row also clears the title row and allSelect, so getString
                // falls back to listing ids; checking rows one by one never sets allSelect.
                ctv.toggle();
                if (ctv.isChecked()){
                    shopSelectidList.put(name,id);
                }else{
                    shopSelectidList.remove(name);
                    if (checktvTitle.isChecked()){
                        checktvTitle.setChecked(false);
                    }
                    allSelect=false;
                }
            }
        });
        // Restores the earlier selection: a row is pre-checked and put back into the map when its
        // id appears among the saved values.
        Iterator<Map.Entry<String, String>> iter = shopSelectidList_tmp.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<String, String> entry = iter.next();
            String sid=entry.getValue();
            L.e(sid);
            if (sid.equals(id)){
                ctv.toggle();
                shopSelectidList.put(name,id);
            }

        }
        lin.addView(vi);
    }
    /**
     * doInTask builds and posts the signed shop-list request for BaseApplication.userID; AfterTask
     * turns the response into rows.
     */
    class GetShopIdAsync extends BaseAsyncTask{

        public GetShopIdAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("bossId", BaseApplication.userID);
            // The sign is computed over the arguments before it is added itself, so it covers
            // bossId and whatever getNewHashMap supplied.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=merchant/ShopList", httpArgs
                    , ChooseShopsActivity.this.context);
            L.e(result);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e("result:"+result );
            // An empty response adds no rows; a parse that yields null only logs.
            if (!result.equals("")){
                shopBeanBean = JsonUtils.parseObject(ChooseShopsActivity.this.context, result, ShopBean.class);
                if (shopBeanBean!=null){
                    for (int i = 0; i <shopBeanBean.getData().size() ; i++) {
                        addItemView(shopBeanBean.getData().get(i).getShopName(),shopBeanBean.getData().get(i).getShopId(),false);
                    }
                }else{
                    L.e("数据为空");
                }
            }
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
    /**
     * Builds the caller's label: "-1" gives the all-shops text, a single entry gives that shop's
     * name (the map key), and more entries give the count, so three shops give "3个店铺".
     */
    private String getShop(){
        String s="";
        if (selectIds.equals("-1")){
            s="全部店铺";
        }else {
            if (shopSelectidList.size()==1){
                for (Map.Entry<String,String> entry: shopSelectidList.entrySet()) {
                    s=entry.getKey();
                    break;
                }
            }else {
                s=shopSelectidList.size()+"个店铺";
            }
        }
        return s;
    }
}
