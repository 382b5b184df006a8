/*
 * Loads a two-level list of top-level entries, each with its own city list, from the server and
 * lets the user pick one entry and one of its cities, then returns the pair to the calling
 * activity. initView assigns the inflater and starts FirstAsync, whose AfterTask adds one row per
 * entry to lin1 through addLiemuItem1. The first entry is preselected and its cities are put in
 * lin2 through addLiemuItem2. Clicking another entry clears the city choice and rebuilds lin2. The
 * confirm button only returns a result once both selections are non-empty.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenroren.selraro.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import selraro.npay.com.tunionbase.activity.bean.KaiHuYinHangShengShiSecondBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.SPUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;

/**
 * des:多级选择1
 */
public class KaiHuYinHangShengShiSelectSecondActivity extends BaseActivity{
    @BindView(R.id.lin_1)
    LinearLayout lin1;
    @BindView(R.id.lin_2)
    LinearLayout lin2;

    /**
     * Last parsed server response, assigned in AfterTask; it stays null if parsing fails, and then
     * no rows are built.
     */
    KaiHuYinHangShengShiSecondBean bean;
LayoutInflater layoutInflater;
    /**
     * These three lists hold one element per first-level row, added in the same order, so a click
     * can reset every row's look before highlighting its own.
     */
    List<TextView>leimuTextViewList=new ArrayList<TextView>();
    List<LinearLayout>leimuLinList=new ArrayList<LinearLayout>();
    List<View>leimuViewList=new ArrayList<View>();
    /**
     * Second-level counterparts, used to reset the text colour of city rows when one is clicked.
     */
    List<TextView>leimuTextViewList2=new ArrayList<TextView>();
    List<LinearLayout>leimuLinList2=new ArrayList<LinearLayout>();

    /**
     * Current selection state, where an empty string means nothing is chosen; id1 and id2 are
     * filled from the same getName() values as the names.
     */
    String selectleimu_1="";
    String selectleimu_2="";
   String  id1="";
    String id2="";
    @Override
    public int setLayout() {
        return R.layout.activity_kaihuyinhangshengshi_select;
    }

    @Override
    public void initView() {
        titletext.setText("选择银行城市");
        tv_left.setVisibility(View.VISIBLE);
        tv_right.setText("确定");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both levels must be chosen; picking a new first-level entry clears the second,
                // so the user has to pick a city again before confirming.
                if (!selectleimu_1.equals("")&&!selectleimu_2.equals("")){
                    Intent in=new Intent();
                    // Combined label, e.g. entry "A" and city "B" give "A>B".
                    in.putExtra("kaihuyinghangshengshi",selectleimu_1+">"+selectleimu_2);
                    in.putExtra("name1",selectleimu_1);
                    in.putExtra("name2",selectleimu_2);
                    in.putExtra("id1",id1);
                    in.putExtra("id2",id2);

                    // The caller gets RESULT_OK along with the five
                    // extras.
                    setResult(RESULT_OK,in);
                    finish();
                }else {
                    T.showShort(context,"请选择开户城市");
                }
            }
        });

        // The inflater must be set before the task's AfterTask builds rows, so it is assigned
        // before execute().
        layoutInflater = LayoutInflater.from(context);
        new FirstAsync(this).execute();

    }

    /**
     * Inflates one first-level row, registers its views in the shared lists, wires its click
     * handler, and when i is 0 applies the selection immediately so lin2 is filled on first load.
     */
    private void addLiemuItem1(final KaiHuYinHangShengShiSecondBean.DataBean.ListBean bean, final int i) {
        View vi= layoutInflater.inflate(R.layout.selet_leimu_item_1, null);
        final TextView leimu_name=(TextView)vi.findViewById(R.id.leimu_name);
        final LinearLayout leimu_lin=(LinearLayout)vi.findViewById(R.id.leimu_lin);
        final View viewview=vi.findViewById(R.id.viewview);

        leimu_name.setText(bean.getName());

        leimuTextViewList.add(leimu_name);
        leimuLinList.add(leimu_lin);
        leimuViewList.add(viewview);

        vi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                selectleimu_1=bean.getName();
                id1=bean.getName();

                // The cities about to be shown belong to this entry, so any city chosen under the
                // previous entry no longer applies.
                selectleimu_2="";
                id2="";

                // Every first-level row is reset to the unselected colour, divider and background
                // first, so only the clicked row ends up highlighted.
                for (TextView tv:leimuTextViewList){
                    tv.setTextColor(getResources().getColor(R.color.ziti_1));
                }
                for (View tv:leimuViewList){
                    tv.setVisibility(View.INVISIBLE);
                }
                for (LinearLayout tv:leimuLinList){
                    tv.setBackgroundResource(R.drawable.click_effect_back);
                }
                leimu_name.setTextColor(getResources().getColor(R.color.tab_yellow));
                leimu_lin.setBackgroundColor(Color.WHITE);
                viewview.setVisibility(View.VISIBLE);
                // lin2 is emptied before the new cities are added; without this, city lists of
                // earlier entries would pile up.
                lin2.removeAllViews();
                for (int i = 0; i< bean.getCity().size(); i++){
                    addLiemuItem2(bean.getCity().get(i));
                }

            }
        });
        // Same effect as a click, minus the reset loops, because no other row exists yet;
        // selectleimu_2 stays empty, so a city is still required.
        if (i==0){
            selectleimu_1=bean.getName();
             id1=bean.getName();
            leimu_name.setTextColor(getResources().getColor(R.color.tab_yellow));
            leimu_lin.setBackgroundColor(Color.WHITE);
            viewview.setVisibility(View.VISIBLE);
            lin2.removeAllViews();
            for (int ii = 0; ii< bean.getCity().size(); ii++){
                addLiemuItem2(bean.getCity().get(ii));
            }
        }
        lin1.addView(vi);
    }
    /**
     * Inflates one city row into lin2; choosing it sets the second-level name and id and changes
     * text colours only.
     */
    private void addLiemuItem2(final KaiHuYinHangShengShiSecondBean.DataBean.ListBean.CityBean bean)    {
        View vi= layoutInflater.inflate(R.layout.selet_leimu_item_2, null);
        final TextView leimu_name=(TextView)vi.findViewById(R.id.leimu_name);
        final LinearLayout leimu_lin=(LinearLayout)vi.findViewById(R.id.leimu_lin);

        leimu_name.setText(bean.getName());
        leimuTextViewList2.add(leimu_name);
        leimuLinList2.add(leimu_lin);

        vi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectleimu_2=bean.getName();
                id2=bean.getName();

                // All registered city rows go back to the normal colour, then the clicked one is
                // highlighted.
                for (TextView tv:leimuTextViewList2){
                    tv.setTextColor(getResources().getColor(R.color.ziti_2));
                }
                leimu_name.setTextColor(getResources().getColor(R.color.tab_yellow));

            }
        });
        lin2.addView(vi);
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
     * Requests the list with the stored user id and a signature, with the base task's dialogIsOpen
     * flag turned off.
     */
    class FirstAsync extends BaseAsyncTask{

        public FirstAsync(Activity act) {
            super(act);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String... code) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("bossId", SPUtils.getString(context,"user_id",""));
            // The signature is computed over the arguments before "sign" itself is added, so it
            // does not cover its own value.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String newUrl = "?r=userh/getprovince";
            String aa = HttpsUtils.postAsyn(newUrl, httpArgs, getApplicationContext());
            L.e(aa);
            return aa;
        }
        @Override
        public void AfterTask(String result) {
            bean= JsonUtils.parseObject(context,result,KaiHuYinHangShengShiSecondBean.class);

            if (bean!=null){
                lin1.removeAllViews();
                lin2.removeAllViews();
                // Rows are added in response order with their index, so the first entry in the
                // list becomes the default selection.
                for (int i=0;i<bean.getData().getList().size();i++){
                    addLiemuItem1(bean.getData().getList().get(i),i);
                }
            }
        }
    }
}
