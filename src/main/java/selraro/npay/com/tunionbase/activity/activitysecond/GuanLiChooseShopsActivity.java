/*
 * Lets the user pick which shops a manager may view, then passes the chosen ids on to the
 * role-picking screen. initView fetches the boss's shop list with GetShopIdAsync. When the caller
 * supplies a comma-separated selectShops extra, it keeps those ids so addItemView can pre-check
 * the matching rows. Clicks keep each row's Boolean tag and the name-to-id map shopSelectidList in
 * step. The next button turns the map into a sorted id string with getString. With preselected
 * shops it first asks the server for the manager's rights for that selection through
 * GetRolesAsync; otherwise it forwards the creation details straight to GuanLiChooseRoleActivity.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenroren.selraro.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import selraro.npay.com.tunionbase.activity.bean.GuanLiYuanRolesBean;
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

public class GuanLiChooseShopsActivity extends BaseActivity{
    @BindView(R.id.lin)
    LinearLayout lin;
    /**
     * Maps shop name to shop id for every checked row; because it is keyed by name, each name
     * holds at most one id.
     */
    public Map<String, String> shopSelectidList = new HashMap<>();
    /**
     * Comma-joined id string built when the next button is pressed; GetRolesAsync reads it when
     * building its intent.
     */
    public String selectIds="";
    List<View> viewLists=new ArrayList<>();
    ShopBean shopBeanBean;
    LayoutInflater layoutInflater;
    /**
     * Ids from the selectShops extra; null when that extra is absent, which also decides which
     * branch the next button takes.
     */
    public  String[] shopSelectidList_tmp;
    @Override
    public int setLayout() {
        return R.layout.activity_choose_shops_guanli;
    }

    @Override
    public void initView() {
        titletext.setText("选择可查看店铺");
        tv_left.setVisibility(View.VISIBLE);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("下一步");
        tv_right.setTextColor(getResources().getColor(R.color.tab_yellow));
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                L.e("selectids:"+getString());
                selectIds=getString();
                // Empty only when no row is checked, since getString returns "" for an empty map.
                if (StringUtils.isEmpty(selectIds)){
                    T.showShort(context,"请选择店铺");
                }else {

                    if (shopSelectidList_tmp!=null){


                      //传入过已选店铺时，按所选店铺重新请求权限
                            new GetRolesAsync(GuanLiChooseShopsActivity.this).execute(getIntent().getStringExtra("mangerId"), selectIds);

                    }else {
                        // No preselection: forward the details collected on earlier screens along
                        // with the ids; selectIds and shopids carry the same string.
                        Intent in=new Intent(context,GuanLiChooseRoleActivity.class);
                        in.putExtra("selectIds",selectIds);
                        in.putExtra("guanliyuanmingcheng",getIntent().getStringExtra("guanliyuanmingcheng"));
                        in.putExtra("name",getIntent().getStringExtra("name"));
                        in.putExtra("phone",getIntent().getStringExtra("phone"));
                        in.putExtra("yanzhengma",getIntent().getStringExtra("yanzhengma"));
                        in.putExtra("mima",getIntent().getStringExtra("mima"));
                        in.putExtra("shopids", selectIds);
                        startActivity(in);
                    }

                }
            }
        });
        try {
            // Any failure while closing the keyboard is only logged, so setup carries on.
            KeyBoardUtils.closeKeybord(close_ed,context);//先关闭可能的键盘
        }catch (Exception e){
            L.e("没找到editText");
        }

         layoutInflater = LayoutInflater.from(this);

        // Rows are built in GetShopIdAsync.AfterTask, which reads shopSelectidList_tmp, so
        // preselection depends on that array being set before the shop list arrives.
        new GetShopIdAsync(this).execute();


            try {
                // With selectShops "3,12" this gives {"3","12"}; when the extra is missing,
                // getStringExtra returns null, split throws, the exception is swallowed and the
                // array stays null.
                shopSelectidList_tmp = getIntent().getStringExtra("selectShops").split(",");
            }catch (Exception e){

            }

    }

    /**
     * Inflates one checkable shop row, appends it to viewLists and lin, and pre-checks it when its
     * id appears in shopSelectidList_tmp. beizhu must not be null; an empty one leaves tv2 as the
     * layout defines it.
     */
    private void addItemView(String name,String id,String beizhu) {
        View vi = layoutInflater.inflate(R.layout.choose_left_chcekbox, null);
        TextView tv1=(TextView)vi.findViewById(R.id.tv1);
        TextView tv2=(TextView)vi.findViewById(R.id.tv2);
        viewLists.add(vi);
        tv1.setText(name);
        if (!beizhu.isEmpty()){
            tv2.setText(beizhu);
            tv2.setVisibility(View.VISIBLE);
        }
        vi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Flip first, then read the new tag, so the map follows the row's visible state.
                viewToggle(vi);
                if ((Boolean) vi.getTag()){
                    shopSelectidList.put(name,id);
                }else {
                    shopSelectidList.remove(name);
                }
            }
        });
        // The tag must hold a Boolean before viewToggle or the click handler casts it; rows start
        // unchecked.
        vi.setTag(false);
        if (shopSelectidList_tmp!=null){
            for ( String s:shopSelectidList_tmp){
                // Ids are matched as exact strings, so " 3" would not match "3".
                if (s.equals(id)){
                    viewToggle(vi);
                    shopSelectidList.put(name,id);

                }
            }
        }

        lin.addView(vi);

    }

    /**
     * Flips a row between checked and unchecked, swapping its image and storing the new state as
     * the tag.
     */
    private void viewToggle(View vi) {
        if ((Boolean) vi.getTag()){
            ImageView img=(ImageView)vi.findViewById(R.id.img);
            img.setImageResource(R.mipmap.weixuanzhong);
            vi.setTag(false);
        }else {
            ImageView img=(ImageView)vi.findViewById(R.id.img);
            img.setImageResource(R.mipmap.xuanzhong);
            vi.setTag(true);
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
    class GetShopIdAsync extends BaseAsyncTask{


        public GetShopIdAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String[] params) {
            // The sign is computed over the arguments before it is added, so it does not cover
            // itself; besides the base arguments only bossId is sent.
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("bossId", BaseApplication.userID);
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign",sign);
            String result= HttpsUtils.postAsyn("?r=merchant/ShopList",httpArgs,context);
            L.e(result);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e("result:"+result);
            // An empty result builds no rows.
            if (!result.equals("")){
                shopBeanBean = JsonUtils.parseObject(context,result, ShopBean.class);
                if (shopBeanBean!=null){
                    // Layout order for three shops: header, plain line, row, margin line, row,
                    // margin line, row, plain line; margin lines go only between rows.
                    addRoleView();
                    addRoleLine(false);
                    for (int i=0;i<shopBeanBean.getData().size();i++){
                        addItemView(shopBeanBean.getData().get(i).getShopName(),shopBeanBean.getData().get(i).getShopId(),"");
                        if (i!=shopBeanBean.getData().size()-1){
                            addRoleLine(true);
                        }
                    }
                    addRoleLine(false);
                }else L.e("数据为空");
            }
        }
    }
    /**
     * Turns the selected ids into an ascending comma-joined string. Map order is not fixed, so the
     * ids are sorted for a stable result: values "12" and "3" give "3,12", and an empty map gives
     * "". Each id must parse as an int or Integer.parseInt throws NumberFormatException.
     */
    String getString(){
        String s="";
       int[] data = new int[shopSelectidList.size()];
        int count=0;
        for (Map.Entry<String, String> entry : shopSelectidList.entrySet()) {

            data[count]= Integer.parseInt(entry.getValue());
            count++;

        }
        sort(data);
        for (int x:data
             ) {
            if (s.equals("")){
                s+=x;
            }else {
                s+=","+x;
            }
        }


         return s;
    }

    /**
     * In-place ascending bubble sort; after pass i the last i+1 slots hold the largest values, so
     * the inner bound shrinks. Arrays of length 0 or 1 skip the loops.
     */
    public void sort(int a[]){
        for(int i=0;i<a.length-1;i++){
            for(int j=0;j<a.length-i-1;j++){
                if(a[j]>a[j+1]){
                    int tmp = a[j];
                    a[j]=a[j+1];
                    a[j+1]=tmp;
                }
            }
        }
    }

    private void addRoleView() {
        View view = layoutInflater.inflate(R.layout.line_view, null);
        lin.addView(view);
    }
    /**
     * true adds the inset separator used between rows, and false adds the full-width one used at
     * the list's edges.
     */
    private void addRoleLine(Boolean needMargin) {
        if (needMargin){
            View line = layoutInflater.inflate(R.layout.line_huise_margin, null);
            lin.addView(line);
        }else {
            View line = layoutInflater.inflate(R.layout.line_huise, null);
            lin.addView(line);

        }

    }





    /**
     * Fetches the rights already chosen for a manager for the selected shops, then opens
     * GuanLiChooseRoleActivity with them preselected.
     */
    class GetRolesAsync extends BaseAsyncTask {

        public GetRolesAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            // params[0] is the manager id and params[1] the comma-joined shop ids, in the order
            // the next button passes them.
            httpArgs.put("manageId",params[0]);
            httpArgs.put("shopId", params[1]);
            httpArgs.put("rightVersion","12");
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=right/getrightselect", httpArgs, context);
            L.e(result);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e("result:" + result);
            if (!result.equals("")) {
             GuanLiYuanRolesBean guanLiYuanRolesBean = JsonUtils.parseObject(context, result, GuanLiYuanRolesBean.class);
                if (guanLiYuanRolesBean != null) {
                    // Unlike the creation path, this intent carries mangerId and selectRoles in
                    // place of the contact details.
                    Intent in=new Intent(context,GuanLiChooseRoleActivity.class);
                    in.putExtra("selectIds",selectIds);
                    in.putExtra("mangerId",getIntent().getStringExtra("mangerId"));
                    in.putExtra("selectRoles",guanLiYuanRolesBean.getData().getRightStr());
                    startActivity(in);
                } else L.e("数据为空");
            }
        }
    }
}
