/*
 * Shows a two-column category picker and returns the choice to the caller. The first column holds
 * top-level categories fetched from the server, and the second holds the sub-categories of the
 * chosen one. initView() sets up the title bar and starts FirstAsync, whose AfterTask fills lin1
 * through addLiemuItem1. Selecting a first-level item, or loading the first one, fills lin2
 * through addLiemuItem2. Clicks write the selection into selectleimu_1/id1 and selectleimu_2/id2,
 * which the confirm button returns with RESULT_OK.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenroren.selraro.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import selraro.npay.com.tunionbase.activity.bean.ShengHeJingYingLeiMuBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;

public class ShengHeJingYingLeiMuActivity extends BaseActivity {
    @BindView(R.id.lin_1)
    LinearLayout lin1;
    @BindView(R.id.lin_2)
    LinearLayout lin2;
    ShengHeJingYingLeiMuBean bean;
    /**
     * These three lists hold the name, row layout and marker view of every first-level item, in
     * lin1 order, so a click can reset all of them before highlighting its own.
     */
    List<TextView> leimuTextViewList=new ArrayList<>();
    List<LinearLayout> leimuLinList=new ArrayList<>();
    List<View> leimuViewList=new ArrayList<>();
    /**
     * Second-level names and rows, used the same way when a sub-category is clicked.
     */
    List<TextView> leimuTextViewList2=new ArrayList<>();
    List<LinearLayout> leimuLinList2=new ArrayList<>();
    LayoutInflater layoutInflater;
    /**
     * An empty string means nothing is chosen yet; confirm shows a toast and stays open while
     * either name is empty.
     */
    String selectleimu_1="";
    String selectleimu_2="";
    String id1="";
    String id2="";
    @Override
    public int setLayout() {
        return R.layout.activity_kaihuyinhangshengshi_select;
    }

    @Override
    public void initView() {
        titletext.setText("选择类目");
        tv_left.setVisibility(View.VISIBLE);
        tv_right.setText("确定");
        tv_right.setVisibility(View.VISIBLE);
        // On confirm the result carries both names joined with '>' (for names A and B, "A>B"),
        // plus each name and id as separate extras.
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectleimu_1.equals("") || selectleimu_2.equals("")){
                    T.showShort(context,"请选择类目");
                    return;
                }

                Intent in=new Intent();
                in.putExtra("kaihuyinghangshengshi", selectleimu_1 +">"+ selectleimu_2);
                in.putExtra("name1", selectleimu_1);
                in.putExtra("name2", selectleimu_2);
                in.putExtra("id1", id1);
                in.putExtra("id2", id2);
                setResult(RESULT_OK,in);
                finish();
            }
        });
        layoutInflater = LayoutInflater.from(context);
        // The fetch starts only after layoutInflater is set, because AfterTask inflates rows with
        // it.
        new FirstAsync(ShengHeJingYingLeiMuActivity.this).execute();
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







    class FirstAsync extends BaseAsyncTask{

        public FirstAsync(Activity activity) {
            super(activity);
            dialogIsOpen=false;
        }

        @Override
        public String doInTask(String[] params) {
            // sign is computed over the arguments before it is itself added, so it covers
            // management_type and whatever getNewHashMap supplies but not the sign key.
            LinkedHashMap<String,String> httpArgs= HttpsUtils.getNewHashMap();
            // management_type comes from the jingyingleixing extra of the launching Intent.
            httpArgs.put("management_type",getIntent().getStringExtra("jingyingleixing"));
            String sign= MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign",sign);
            String result=HttpsUtils.postAsyn("?r=userh/getcategory",httpArgs,getApplicationContext());
            L.e(result);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            // A null parse result leaves both columns unchanged. Otherwise both are emptied and
            // rebuilt from the list, and the index is passed so the first item is selected on
            // load.
            bean =JsonUtils.parseObject(context,result, ShengHeJingYingLeiMuBean.class);
            if (bean!=null){
                lin1.removeAllViews();
                lin2.removeAllViews();
                for (int i=0;i<bean.getData().getList().size();i++){
                    addLiemuItem1(bean.getData().getList().get(i),i);
                }
            }
        }
    }


    private void addLiemuItem1(final ShengHeJingYingLeiMuBean.DataBean.ListBean bean, int i){
        // Inflated with no parent, so the row is attached only by lin1.addView at the end.
        final View vi=layoutInflater.inflate(R.layout.selet_leimu_item_1,null);
        final TextView leimu_name=vi.findViewById(R.id.leimu_name);
        final LinearLayout leimu_lin=vi.findViewById(R.id.leimu_lin);
        final View viewview=vi.findViewById(R.id.viewview);
        leimu_name.setText(bean.getSortName());
        leimuTextViewList.add(leimu_name);
        leimuLinList.add(leimu_lin);
        leimuViewList.add(viewview);
        vi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing a first-level category clears the sub-category choice, so confirm needs
                // a new second-level click; id1 is also set from getSortName.
                selectleimu_1=bean.getSortName();
                id1=bean.getSortName();
                selectleimu_2="";
                id2="";
                for (TextView tv:leimuTextViewList){
                    tv.setTextColor(getResources().getColor(R.color.ziti_1));
                }
                for (View view:leimuViewList){
                    view.setVisibility(View.INVISIBLE);
                }
                for (LinearLayout layout: leimuLinList){
                    layout.setBackgroundResource(R.drawable.click_effect_back);
                }
                leimu_name.setTextColor(getResources().getColor(R.color.tab_yellow));
                leimu_lin.setBackgroundColor(0xffffffff);
                viewview.setVisibility(View.VISIBLE);
                lin2.removeAllViews();
                for (int i=0;i<bean.getSubSorts().size();i++){
                    addLiemuItem2(bean.getSubSorts().get(i));
                }

            }
        });
        // Index 0 is selected without a click, with the same highlight and lin2 fill as onClick.
        // The other rows are not reset because none have been added yet.
        if (i==0){
            selectleimu_1=bean.getSortName();
            id1=bean.getSortName();
            leimu_name.setTextColor(getResources().getColor(R.color.tab_yellow));
            leimu_lin.setBackgroundColor(0xffffffff);
            viewview.setVisibility(View.VISIBLE);
            lin2.removeAllViews();
            for (int ii=0;ii<bean.getSubSorts().size();ii++){
                addLiemuItem2(bean.getSubSorts().get(ii));
            }
        }
        lin1.addView(vi);
    }

    private void addLiemuItem2(final ShengHeJingYingLeiMuBean.DataBean.ListBean.SubSortsBean bean){
        final View vi=layoutInflater.inflate(R.layout.selet_leimu_item_2,null);
        final TextView leimu_name=vi.findViewById(R.id.leimu_name);
        final LinearLayout leimu_lin=vi.findViewById(R.id.leimu_lin);
        leimu_name.setText(bean.getSubSortName());
        leimuTextViewList2.add(leimu_name);
        leimuLinList2.add(leimu_lin);
        vi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records the sub-category name and its industry id, then resets every
                // second-level name to ziti_2 before marking this one, so only the clicked name
                // keeps tab_yellow.
                selectleimu_2=bean.getSubSortName();
                id2=bean.getIndustryId();
                for (TextView tv:leimuTextViewList2){
                    tv.setTextColor(getResources().getColor(R.color.ziti_2));
                }
                leimu_name.setTextColor(getResources().getColor(R.color.tab_yellow));
            }
        });
        lin2.addView(vi);
    }


}
