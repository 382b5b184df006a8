/*
 * Shows a two-column picker where the user chooses a first-level entry and then one of its cities,
 * and hands both back to the calling activity. initView starts FirstAsync, which posts a signed
 * request for the list. Once the reply parses into an AddressBean, the left column lin1 gets one
 * row per entry and the first row is preselected. Clicking a left row restyles that column and
 * refills the right column lin2 with the entry's cities. Clicking a city returns the chosen pair
 * as the "province" and "city" extras with RESULT_OK and closes the screen.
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

import selraro.npay.com.tunionbase.activity.bean.AddressBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.SPUtils;

public class CitySelectActivity extends BaseActivity {


    @BindView(R.id.lin_1)
    LinearLayout lin1;
    @BindView(R.id.lin_2)
    LinearLayout lin2;
    LayoutInflater layoutInflater;

    /**
     * Set from each FirstAsync reply; the code treats null as nothing to show.
     */
    AddressBean bean;
    /**
     * The three first-level lists are parallel: each addLiemuItem1 call appends one name, one
     * click area and one underline, so a click can reset every row before highlighting its own.
     */
    List<TextView> leimuTextViewList = new ArrayList<>();//第一级类目
    List<LinearLayout> leimuLinList = new ArrayList<>();//第一级类目
    List<View> leimuViewList = new ArrayList<>();//第一级类目
    /**
     * City rows are appended here as addLiemuItem2 builds them, and a city click recolors every
     * view held in this list.
     */
    List<TextView> leimuTextViewList2 = new ArrayList<>();//第二级类目
    List<LinearLayout> leimuLinList2 = new ArrayList<>();//第二级类目
    /**
     * selectleimu_1 is always set before lin2 receives any cities, so whenever a city is clicked
     * the returned province is a first-level name.
     */
    String selectleimu_1 = "";//已选择的一级类目
    String selectleimu_2 = "";//已选择的二级类目


    @Override
    public int setLayout() {
        return R.layout.activity_leimu_select;
    }

    @Override
    public void initView() {

        titletext.setText("切换城市");
        tv_left.setVisibility(View.VISIBLE);

        // Both addLiemuItem methods need the inflater, so it is created before the request that
        // leads to them starts.
        layoutInflater = LayoutInflater.from(context);

        new FirstAsync(this).execute();//获取第一级类目

    }

    /**
     * The request, refresh and click hooks have no work here; loading begins only in initView.
     */
    @Override
    public void requestAlways() {

    }

    @Override
    public void refreshAlways() {

    }

    @Override
    public void requestOnce() {

    }

    @Override
    public void setClick() {

    }


    /**
     * Builds one first-level row for bean and appends it to lin1; i only decides whether the row
     * starts selected.
     */
    private void addLiemuItem1(final AddressBean.DataBean.CountryInfoBean bean, int i) {


        View vi = layoutInflater.inflate(R.layout.selet_leimu_item_1, null);


        final TextView leimu_name = (TextView) vi.findViewById(R.id.leimu_name);//类目名字
        final LinearLayout leimu_lin = (LinearLayout) vi.findViewById(R.id.leimu_lin);//点击区域
        final View viewview = vi.findViewById(R.id.viewview);//选中下面的线

        leimu_name.setText(bean.getName());//设置类目名字

        leimuTextViewList.add(leimu_name);
        leimuLinList.add(leimu_lin);
        leimuViewList.add(viewview);

        // The listener sits on the whole inflated row, not only on leimu_lin.
        vi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectleimu_1 = bean.getName();
                //设置左侧第一级类目样式
                for (TextView tv : leimuTextViewList) {
                    tv.setTextColor(getResources().getColor(R.color.ziti_1));
                }
                for (View view : leimuViewList) {
                    view.setVisibility(View.INVISIBLE);
                }
                for (LinearLayout layout : leimuLinList) {
                    layout.setBackgroundResource(R.drawable.click_effect_back);
                }
                leimu_name.setTextColor(getResources().getColor(R.color.tab_yellow));
                leimu_lin.setBackgroundColor(Color.WHITE);
                viewview.setVisibility(View.VISIBLE);

                //点击一级类目之后显示二级类目
                lin2.removeAllViews();
                // Clearing lin2 first replaces the previous entry's cities instead of stacking
                // them; an entry with no cities leaves the right column empty.
                for (int i = 0; i < bean.getCities().size(); i++) {
                    addLiemuItem2(bean.getCities().get(i));
                }


            }
        });
        // The row at index 0 is selected without a click: it gets the same styling and its cities
        // fill lin2 at once, so the right column is not empty after loading.
        if (i == 0) {
            //设置选中第一个
            selectleimu_1 = bean.getName();
            leimu_name.setTextColor(getResources().getColor(R.color.tab_yellow));
            leimu_lin.setBackgroundColor(Color.WHITE);
            viewview.setVisibility(View.VISIBLE);

            //添加第二级类目
            lin2.removeAllViews();
            for (int ii = 0; ii < bean.getCities().size(); ii++) {
                addLiemuItem2(bean.getCities().get(ii));
            }
        }
        lin1.addView(vi);
    }

    /**
     * Builds one city row that shows the string bean and appends it to lin2.
     */
    private void addLiemuItem2(final String bean) {
        View vi = layoutInflater.inflate(R.layout.selet_leimu_item_2, null);
        final TextView leimu_name = (TextView) vi.findViewById(R.id.leimu_name);//类目名字
        final LinearLayout leimu_lin = (LinearLayout) vi.findViewById(R.id.leimu_lin);//点击区域
        leimu_name.setText(bean);//设置类目名字

        leimuTextViewList2.add(leimu_name);
        leimuLinList2.add(leimu_lin);

        vi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectleimu_2 = bean;
                for (TextView tv : leimuTextViewList2) {
                    tv.setTextColor(getResources().getColor(R.color.ziti_2));
                }
                leimu_name.setTextColor(getResources().getColor(R.color.tab_yellow));


                // Example: after picking first-level entry A and then city B, the caller receives
                // province=A and city=B with RESULT_OK, and this screen finishes.
                Intent in = new Intent();
                in.putExtra("province", selectleimu_1);
                in.putExtra("city", selectleimu_2);
                setResult(RESULT_OK, in);
                finish();
            }
        });
        lin2.addView(vi);
    }


    /**
     * Fetches the first-level list and builds the picker from the reply.
     */
    class FirstAsync extends BaseAsyncTask {

        public FirstAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            // bossId comes from the stored "user_id", or "" if none is stored. The sign is
            // computed over the args built so far and added afterwards, so it does not cover
            // itself.
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("bossId", SPUtils.getString(context, "user_id", ""));
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=merchant/CountryList", httpArgs, getApplicationContext());
            L.e(result);

            return result;
        }

        @Override
        public void AfterTask(String result) {

            // A null bean leaves both columns as they were. Otherwise both columns are cleared
            // before rebuilding, so a repeated reply does not duplicate rows.
            bean = JsonUtils.parseObject(context, result, AddressBean.class);
            if (bean != null) {
                lin1.removeAllViews();
                lin2.removeAllViews();
                //添加第一级类目
                for (int i = 0; i < bean.getData().getCountryInfo().size(); i++) {
                    addLiemuItem1(bean.getData().getCountryInfo().get(i), i);
                }

            }


        }
    }

}
