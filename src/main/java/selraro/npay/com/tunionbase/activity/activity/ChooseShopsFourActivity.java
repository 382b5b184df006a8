/*
 * Lists the boss's shops as checkable rows, with a title row that toggles them all, then sends the
 * chosen ids on to SelectRiQiActivity as the next step. Selection lives in this instance only:
 * shopSelectidList maps shop id to name and starts empty, because AfterTask unchecks every row and
 * clears the map once the rows are built. Row clicks and the title row keep allSelect, the title
 * check and the map in step. The next-step button turns them into an id string and a label through
 * getString and getShop, and forwards a report flag chosen from the extras this screen was started
 * with.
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

public class ChooseShopsFourActivity extends BaseActivity {
    /**
     * Keyed by shop id with the shop name as value, so shops sharing a name keep separate entries.
     */
    public Map<String,String> shopSelectidList=new HashMap<>();

    /**
     * Stays "-1" until the next-step button stores getString's result; getShop tests it, so it
     * must be set before getShop runs.
     */
    public String selectIds="-1";
    @BindView(R.id.checktv_title)
    CheckedTextView checktvTitle;
    @BindView(R.id.lin)
    LinearLayout lin;
    ShopBean shopBeanBean;
    LayoutInflater layoutInflater;
    List<CheckedTextView> checkedTextViewLists=new ArrayList<>();
    /**
     * Set true only through ChecktvTitle; while it is true, getString returns "-1" whatever the
     * map holds.
     */
    Boolean allSelect=false;
    @OnClick(R.id.checktv_title)
    void ChecktvTitle(){

        try{
            // shopBeanBean stays null until the list loads, so this throws and is caught, showing
            // the same prompt and leaving every check unchanged.
            if (shopBeanBean.getData()==null){
                T.showShort(context,"请先设置店铺");
                return;
            }
        }catch (Exception e){
            T.showShort(context,"请先设置店铺");
            return;
        }

        checktvTitle.toggle();
        if (checktvTitle.isChecked()){
            for (CheckedTextView ctv:checkedTextViewLists) {
                ctv.setChecked(true);
            }
            // Selecting all puts every loaded shop, so the map matches the full list even if some
            // rows were already checked.
            for (int i = 0; i <shopBeanBean.getData() .size() ; i++) {
                shopSelectidList.put(shopBeanBean.getData().get(i).getShopId(),shopBeanBean.getData().get(i).getShopName());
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
    /**
     * "-1" when allSelect, "" when nothing is chosen, otherwise ids ascending: {"12":"A","3":"B"}
     * gives "3,12". A non-numeric id throws NumberFormatException.
     */
    String getString(){
        String s="";
        if (allSelect){
            return "-1";
        }else {
            int [] data=new int[shopSelectidList.size()];
            int count=0;
            for (Map.Entry<String,String> entry: shopSelectidList.entrySet()) {
                // Here the ids are the map keys; each is parsed before sorting, so the joined
                // string follows numeric order, not the map's iteration order.
                data[count]=Integer.parseInt(entry.getKey());
                count++;
            }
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
     * Ascending bubble sort done in place: after pass i, the last i+1 slots hold the largest
     * values; lengths 0 and 1 skip the loops.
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



        // Default heading, replaced when a "title" extra is present.
        titletext.setText("选择店铺");
        if (getIntent().getStringExtra("title")!=null){
            titletext.setText(getIntent().getStringExtra("title"));
        }
        tv_left.setVisibility(View.VISIBLE);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("下一步");
        tv_right.setTextColor(getResources().getColor(R.color.tab_yellow));
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectIds=getString();
                // No row checked gives "", which keeps the user here with a prompt.
                if (StringUtils.isEmpty(getString())){
                    T.showShort(context,"请选择店铺");
                }else {
                    Intent in=new Intent(context,SelectRiQiActivity.class);
                    in.putExtra("canOneClick",true);
                    // Exactly one destination flag is forwarded: goToRuKuBaoBiao wins over
                    // goToCaiWuDuiZhang, and with neither extra set goToDuoDianBaoGao is used.
                    if (getIntent().getBooleanExtra("goToRuKuBaoBiao",false)){
                        in.putExtra("goToRuKuBaoBiao",true);
                    }else if (getIntent().getBooleanExtra("goToCaiWuDuiZhang",false)){
                        in.putExtra("goToCaiWuDuiZhang",true);
                    }else {
                        in.putExtra("goToDuoDianBaoGao",true);
                    }

                    // selectIds was assigned above, before getShop runs; getShop relies on this
                    // when it tests for "-1".
                    in.putExtra("selectIds",selectIds);
                    in.putExtra("showShopName",getShop());
                    startActivity(in);
                    finish();
                }
            }
        });
        new GetShopIdAsync(ChooseShopsFourActivity.this).execute();
    }
    private void addItemView(final String name, final String id) {
        layoutInflater = LayoutInflater.from(ChooseShopsFourActivity.this);
        View vi=layoutInflater.inflate(R.layout.choose_fenlei_item,null);
        final CheckedTextView ctv=vi.findViewById(R.id.checktv_title);
        checkedTextViewLists.add(ctv);
        ctv.setText(name);
        ctv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ctv.toggle();
                if (ctv.isChecked()){
                    shopSelectidList.put(id,name);
                    // After a row is checked, every row is scanned; if none is left unchecked,
                    // ChecktvTitle is called. The title row is unchecked at that point, since any
                    // unchecked row clears it, so the toggle inside turns it on, fills the map
                    // with every shop and sets allSelect, and getString returns "-1".
                    Boolean all=true;
                    for (CheckedTextView ctv:checkedTextViewLists) {
                        if (!ctv.isChecked()){
                            all=false;
                        }
                    }
                    if (all){
                        ChecktvTitle();
                    }else {
                        // Some rows are still unchecked, so the title and allSelect stay off and
                        // getString lists individual ids.
                        checktvTitle.setChecked(false);
                        allSelect=false;
                    }
                }else{
                    // Removing by id keeps same-named shops apart; unchecking also turns off the
                    // title row and allSelect.
                    shopSelectidList.remove(id);
                    if (checktvTitle.isChecked()){
                        checktvTitle.setChecked(false);
                    }
                    allSelect=false;
                }
            }
        });

        lin.addView(vi);
    }
    /**
     * doInTask posts the signed bossId request for the shop list; AfterTask builds one row per
     * returned shop.
     */
    class GetShopIdAsync extends BaseAsyncTask {

        public GetShopIdAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("bossId", BaseApplication.userID);
            // The sign is computed from the arguments before it is added to them.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=merchant/ShopList", httpArgs
                    , ChooseShopsFourActivity.this.context);
            L.e(result);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e("result:"+result );
            // An empty response adds no rows; a null parse result only logs.
            if (!result.equals("")){
                shopBeanBean = JsonUtils.parseObject(ChooseShopsFourActivity.this.context, result, ShopBean.class);
                if (shopBeanBean!=null){
                    for (int i = 0; i <shopBeanBean.getData().size() ; i++) {
                        addItemView(shopBeanBean.getData().get(i).getShopName(),shopBeanBean.getData().get(i).getShopId());
                    }
                    // Reset once all rows are built, so the screen always opens with no shop
                    // selected and an empty map.
                    for (CheckedTextView ctv:checkedTextViewLists) {
                        ctv.setChecked(false);
                    }
                    shopSelectidList.clear();
                    allSelect=false;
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
     * Builds the label: "-1" gives the all-shops text, a single entry gives its value (the shop
     * name), and otherwise the count, so two ids give "2个店铺".
     */
    private String getShop(){
        String s="";
        if (selectIds.equals("-1")){
            s="全部店铺";
        }else {
            if (shopSelectidList.size()==1){
                for (Map.Entry<String,String> entry: shopSelectidList.entrySet()) {
                    s=entry.getValue();
                    break;
                }
            }else {
                s=shopSelectidList.size()+"个店铺";
            }
        }
        return s;
    }
}
