/*
 * Lets the user pick a two-level category and returns it to the caller. FirstAsync loads the
 * category tree for the stored user_id. Its AfterTask fills the left column lin1 with first-level
 * rows and the right column lin2 with the children of the first row. Tapping a first-level row
 * selects it, clears any second-level choice and rebuilds lin2. Tapping a second-level row records
 * its name and id. The confirm button needs both levels and returns "first>second" and both ids
 * with RESULT_OK.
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

import selraro.npay.com.tunionbase.activity.bean.LieMuBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.SPUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;

public class LeiMuSelectActivity extends BaseActivity {

    @BindView(R.id.lin_1)
    LinearLayout lin1;
    @BindView(R.id.lin_2)
    LinearLayout lin2;

    LayoutInflater layoutInflater;

    /**
     * These lists let the click handlers reset every row's highlight. Rows are only ever appended,
     * so the second-level lists also hold rows already removed from lin2.
     */
    List<TextView> leimuTextViewList = new ArrayList<>();
    List<LinearLayout> leimuLinList = new ArrayList<>();
    List<View> leimuViewList = new ArrayList<>();
    List<TextView> leimuTextViewList2 = new ArrayList<>();
    List<LinearLayout> leimuLinList2 = new ArrayList<>();

    /**
     * An empty string means that level is not chosen, and the confirm button refuses until both
     * are set.
     */
    String selectleimu_1 = "";
    String selectleimu_2 = "";

    String id1 = "";
    String id2 = "";

    LieMuBean bean;

    @Override
    public int setLayout() {
        return R.layout.activity_leimu_select;
    }


    @Override
    public void requestOnce() {

    }

    @Override
    public void initView() {
        titletext.setText("选择类目");
        tv_left.setVisibility(View.VISIBLE);
        tv_right.setText("确定");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(selectleimu_1.equals("") || selectleimu_2.equals("")){
                    T.showShort(context,"请选择类目");
                }else {
                    Intent in = new Intent();
                    // For example, first level "Drinks" and second level "Tea" give the extra
                    // "Drinks>Tea".
                    in.putExtra("leimu",selectleimu_1+">"+selectleimu_2);
                    in.putExtra("id1",id1);
                    in.putExtra("id2",id2);
                    setResult(RESULT_OK, in);

                    finish();
                }
            }
        });
        layoutInflater = LayoutInflater.from(context);

        new FirstAsync(LeiMuSelectActivity.this).execute();
    }

    @Override
    public void refreshAlways() {

    }

    @Override
    public void requestAlways() {

    }

    @Override
    public void setClick() {

    }

    /**
     * i is the row's index in the loaded data. Row 0 is selected as it is built, so its children
     * fill lin2 without a tap.
     */
    private void addLiemuItem1(final LieMuBean.DataBean bean, int i){
        View vi = layoutInflater.inflate(R.layout.selet_leimu_item_1,null);
        final TextView leimu_name = (TextView) vi.findViewById(R.id.leimu_name);
        final LinearLayout leimu_lin = (LinearLayout) vi.findViewById(R.id.leimu_lin);
        final View viewview = vi.findViewById(R.id.viewview);

        leimu_name.setText(bean.getFirst_name());

        leimuTextViewList.add(leimu_name);
        leimuLinList.add(leimu_lin);
        leimuViewList.add(viewview);

        vi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectleimu_1 = bean.getFirst_name();
                id1 = bean.getFirst_id();
                // The second-level choice is cleared because it belonged to the previously
                // selected parent; the user must pick again under the new one.
                selectleimu_2 = "";
                id2 = "";
                for(TextView tv:leimuTextViewList){
                    tv.setTextColor(getResources().getColor(R.color.ziti_1));
                }
                for(View view:leimuViewList){
                    view.setVisibility(View.INVISIBLE);
                }
                for(LinearLayout layout:leimuLinList){
                    layout.setBackgroundResource(R.drawable.click_effect_back);
                }
                leimu_name.setTextColor(getResources().getColor(R.color.tab_yellow));
                leimu_lin.setBackgroundColor(Color.WHITE);
                viewview.setVisibility(View.VISIBLE);

                // The right column is rebuilt from this parent's second_data, so it shows only
                // this parent's children.
                lin2.removeAllViews();
                for(int i =0;i<bean.getSecond_data().size();i++){
                    addLiemuItem2(bean.getSecond_data().get(i));
                }
            }
        });
        // The auto-select sets only the first level, so confirm still needs a tap on a
        // second-level row.
        if(i == 0){
            selectleimu_1 = bean.getFirst_name();
            id1 = bean.getFirst_id();
            leimu_name.setTextColor(getResources().getColor(R.color.tab_yellow));
            leimu_lin.setBackgroundColor(Color.WHITE);
            viewview.setVisibility(View.VISIBLE);
            lin2.removeAllViews();
            for(int j = 0;j<bean.getSecond_data().size();j++){
                addLiemuItem2(bean.getSecond_data().get(j));
            }
        }
        lin1.addView(vi);
    }

    private void addLiemuItem2(final LieMuBean.DataBean.SecondDataBean bean){
        View vi = layoutInflater.inflate(R.layout.selet_leimu_item_2,null);
        final TextView leimu_name = (TextView) vi.findViewById(R.id.leimu_name);
        final LinearLayout leimu_lin = (LinearLayout) vi.findViewById(R.id.leimu_lin);

        leimu_name.setText(bean.getSort_second_name());

        leimuTextViewList2.add(leimu_name);
        leimuLinList2.add(leimu_lin);

        vi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectleimu_2 = bean.getSort_second_name();
                id2 = bean.getSort_second_id();

                // Only text colours are reset here, to ziti_2; the background of leimu_lin is not
                // changed for second-level rows.
                for(TextView tv:leimuTextViewList2){
                    tv.setTextColor(getResources().getColor(R.color.ziti_2));
                }

                leimu_name.setTextColor(getResources().getColor(R.color.tab_yellow));
            }
        });

        lin2.addView(vi);

    }

    /**
     * 请求数据
     */
    class FirstAsync extends BaseAsyncTask {


        public FirstAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String... strings) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();


            // bossId is the user_id in shared preferences, or "" if none is stored; the sign is
            // added after it and covers it.
            httpArgs.put("bossId", SPUtils.getString(context, "user_id", ""));
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);

            String result = HttpsUtils.postAsyn("?r=merchant/sortList", httpArgs, getApplicationContext());
            L.e(result);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            // If parsing fails and bean is null, both columns keep what they showed before.
            bean = JsonUtils.parseObject(context, result, LieMuBean.class);
            if (bean != null) {
                // Both columns are cleared before rebuilding; lin2 is filled again while row 0 is
                // being added.
                lin1.removeAllViews();
                lin2.removeAllViews();
                for (int i = 0; i < bean.getData().size(); i++)
                    addLiemuItem1(bean.getData().get(i), i);
            }

        }

    }
}
