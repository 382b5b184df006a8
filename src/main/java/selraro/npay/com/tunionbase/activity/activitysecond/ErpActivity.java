/*
 * Loads the shop's ERP item list each time the screen resumes. It shows the list as categories,
 * with the goods of the selected category beside them. FirstAsync posts the shop id with an MD5
 * sign to erp/itemlist. Its result handler treats the first data entry as the warning group: it
 * puts that group's item count on yujing_btn, drops the entry and keeps the rest in bean. The
 * category adapter is created on the first load and updated on later ones, and changeGoodsList
 * shows the entry at the adapter's static whickPositionIsCheck. Those static adapter fields are
 * reset in onDestroy.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenroren.selraro.R;

import java.math.BigDecimal;
import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.activity.adapter.ERPFenLeiRecycleViewAdapter;
import selraro.npay.com.tunionbase.activity.adapter.ERPGoodsRecycleViewAdapter;
import selraro.npay.com.tunionbase.activity.bean.ERPBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.StringUtils;

public class ErpActivity extends BaseActivity {


    @BindView(R.id.fenlei_recycleView)
    RecyclerView fenleiRecycleView;
    @BindView(R.id.goods_recycleView)
    RecyclerView goodsRecycleView;
    @BindView(R.id.left_frame)
    View leftFrame;
    @BindView(R.id.right_frame)
    View rightFrame;
    @BindView(R.id.zhexiubu)
    View zhexiubu;
    @BindView(R.id.yujing_btn)
    TextView yujing_btn;
    ERPFenLeiRecycleViewAdapter fenLeiRecycleViewAdapter;
    ERPGoodsRecycleViewAdapter goodsRecycleViewAdapter;
    @BindView(R.id.dataView)
    LinearLayout dataView;
    @BindView(R.id.emptyView)
    TextView emptyView;

    /**
     * Null until the first successful load; AfterTask uses that null to decide whether to create
     * the category adapter or update the existing one.
     */
    public ERPBean bean;


    @OnClick(R.id.yujing_btn)
    void yujing_btn() {
        Intent in = new Intent(this, ErpYuJingActivity.class);
        startActivity(in);
    }

    @OnClick(R.id.btn0)
    void btn0() {
        Intent in = new Intent(this, ErpJiLuActivity.class);
        in.putExtra("shopIds", BaseApplication.shopID);
        in.putExtra("showShopName", BaseApplication.shopName);

        startActivity(in);
    }

    @OnClick(R.id.btn1)
    void btn1() {
        Intent in = new Intent(this, RuKuErpActivity.class);
        startActivity(in);
    }

    @OnClick(R.id.btn2)
    void btn2() {
        Intent in = new Intent(this, ErpPanDianActivity.class);
        startActivity(in);
    }


    @Override
    public int setLayout() {
        return R.layout.activity_erp;
    }

    @Override
    public void initView() {
        titletext.setText("ERP");
        tv_left.setVisibility(View.VISIBLE);
        // The category list's size does not depend on its contents, so the RecyclerView can skip a
        // relayout when its data changes.
        fenleiRecycleView.setHasFixedSize(true);
        fenleiRecycleView.setLayoutManager(new LinearLayoutManager(this));
        goodsRecycleView.setLayoutManager(new LinearLayoutManager(this));

    }

    private void flush() {
        new FirstAsync(this).execute();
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

    public void changeGoodsList() {
        // Builds a new goods adapter each call for the category at the shared whickPositionIsCheck
        // index, which must lie within the data list; an empty list shows emptyView instead.
        if (bean.getData().size() > 0) {

            goodsRecycleViewAdapter = new ERPGoodsRecycleViewAdapter(this, bean.getData().get(ERPFenLeiRecycleViewAdapter.whickPositionIsCheck));
            goodsRecycleView.setAdapter(goodsRecycleViewAdapter);
            emptyView.setVisibility(View.GONE);
            dataView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            dataView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than once means the list is fetched again whenever the user comes
        // back from a screen opened from this one.
        flush();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // These are static on the adapter, so without this reset the next ErpActivity would start
        // with the old isEdit flag and the old selected category.
        ERPFenLeiRecycleViewAdapter.isEdit = false;
        ERPFenLeiRecycleViewAdapter.whickPositionIsCheck = 0;
    }

    class FirstAsync extends BaseAsyncTask {

        public FirstAsync(Activity context) {
            super(context);
        }

        @Override
        public String doInTask(String[] params) {
            // The sign is computed over the map before "sign" itself is added, so it covers only
            // shopId and whatever the new map already holds.
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("shopId", BaseApplication.shopID);
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);

            String result = HttpsUtils.postAsyn("?r=erp/itemlist", httpArgs,
                    getApplicationContext());

            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);

            // An empty response skips all updates and leaves the previous display as it was.
            if (!result.equals("")) {
                ERPBean beanResult = JsonUtils.parseObject(ErpActivity.this.context, result, ERPBean.class);
                if (beanResult != null) {
                    // the first entry carries the stock warning items
                    try {
                        // If data is empty or the first entry has no items, the exception is
                        // swallowed, the label keeps its old text and nothing is removed; with 3
                        // entries and 5 warning items, the label shows 5 and 2 categories remain.
                        yujing_btn.setText("库存预警(" + beanResult.getData().get(0).getItems().size() + ")");
                        beanResult.getData().remove(0);
                    } catch (Exception e) {
                    }

                    // On later loads the existing adapter gets the new bean and is notified, so
                    // the category list is not rebuilt.
                    if (bean != null) {
                        bean = beanResult;
                        fenLeiRecycleViewAdapter.setErpBean(bean);
                        fenLeiRecycleViewAdapter.notifyDataSetChanged();
                    } else {
                        bean = beanResult;
                        fenLeiRecycleViewAdapter = new ERPFenLeiRecycleViewAdapter(ErpActivity.this, bean);
                        fenLeiRecycleViewAdapter.setErpBean(bean);
                        fenleiRecycleView.setAdapter(fenLeiRecycleViewAdapter);
                    }
                    changeGoodsList();
                } else {
                    L.e("数据为空");
                }
            }
        }
    }

    /**
     * For kg or L the quantity is divided by 1000 first, so "1500" with "kg" passes "1.5" to
     * formatDecimalThree; other units format the quantity directly. A non-numeric quantity with kg
     * or L throws NumberFormatException.
     */
    public static String danwei2LOrKg(String danwei, String shuliang) {
        return (danwei.equals("kg") || danwei.equals("L")) ? StringUtils.formatDecimalThree(("" + (Double.parseDouble(shuliang) / 1000))) : StringUtils.formatDecimalThree(shuliang);
    }

    /**
     * For kg or L every "." is removed from the three-decimal text; any other unit returns the
     * quantity exactly as given.
     */
    public static String danwei2gOrml(String danwei, String shuliang) {
        return (danwei.equals("kg") || danwei.equals("L")) ? StringUtils.formatDecimalThree(shuliang).replace(".", "") : shuliang;
    }

    // strips trailing zeros; returns "0.0" when the input is not a number
    public static String baoLiuYouXiaoShuZi(String shuju) {
        // Zero is forced to "0" whatever stripTrailingZeros gives for it; "2.500" becomes "2.5",
        // and "100" becomes 1E+2 internally but toPlainString prints "100".
        String tikcheng = "0.0";
        try {
            tikcheng = BigDecimal.valueOf(Double.parseDouble(shuju)).stripTrailingZeros().toPlainString();
            if (Double.parseDouble(shuju) == 0) {
                tikcheng = "0";
            }
        } catch (Exception e) {
        }
        return tikcheng;
    }
}
