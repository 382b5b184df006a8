/*
 * Lets a user pick goods shop by shop and hands the whole selection back to the caller. initView
 * restores any earlier selection from the menu_ids extra and starts GetShopIdAsync, which loads
 * the boss's shops and adds one row per allowed shop. Tapping a row's label opens
 * YouHuiQuanDiYongChooseGoodsActivity for that shop, and onActivityResult replaces that shop's
 * goods in youHuiQuanGoodsBeans with the returned picks. flushDianPu rewrites every row's count
 * after each change, and the left title button returns the list as JSON.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.fenroren.selraro.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import selraro.npay.com.tunionbase.activity.bean.DingDanXiangQingBeanSecond;
import selraro.npay.com.tunionbase.activity.bean.MeunListBean;
import selraro.npay.com.tunionbase.activity.bean.ShopBean;
import selraro.npay.com.tunionbase.activity.bean.YouHuiQuanGoodsBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.KeyBoardUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.StringUtils;

public class YouHuiQuanDiYongGoodsEditActivity extends BaseActivity {

    /**
     * "-1" lists every shop; any other value lists the shops whose ids it holds, comma-separated.
     */
    public String selectIds = "-1";
    @BindView(R.id.lin)
    LinearLayout lin;
    /**
     * The shared selection: each entry is one picked item tagged with its shop id, rows count
     * against it, and the back button returns it.
     */
    ArrayList<YouHuiQuanGoodsBean> youHuiQuanGoodsBeans = new ArrayList<>();
    ShopBean shopBeanBean;

    @Override
    public int setLayout() {
        return R.layout.activity_youhuiquan_diyong_goods_edit;
    }

    @Override
    public void initView() {

        // Any failure while closing the keyboard is only logged, so setup continues.
        try {
            KeyBoardUtils.closeKeybord(close_ed, context);
        } catch (Exception e) {
            L.e("没找到editText");
        }


        // Replaces the "-1" default with the caller's extra, which AfterTask then uses to filter
        // shops.
        selectIds = getIntent().getStringExtra("selectIds");

        titletext.setText("选择支持抵用商品");
        tv_left.setVisibility(View.VISIBLE);
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns the current selection as a JSON array under diYongMenuIds, including
                // preselected goods that were never touched.
                Intent in = new Intent();
                in.putExtra("diYongMenuIds", JSON.toJSONString(youHuiQuanGoodsBeans));
                setResult(RESULT_OK, in);
                finish();
            }
        });

        String menu_ids = getIntent().getStringExtra("menu_ids");
        // A missing or empty menu_ids extra leaves the selection empty; otherwise it is parsed as
        // a JSON array of goods and becomes the starting selection.
        if (menu_ids != null && menu_ids.length() > 0) {
            youHuiQuanGoodsBeans.addAll(JSON.parseArray(menu_ids, YouHuiQuanGoodsBean.class));
        }

        // Rows exist only after this task finishes, so flushDianPu is called from AfterTask rather
        // than here.
        new GetShopIdAsync(this).execute();
    }


    private void addItemView(final String name, final String id) {
        layoutInflater = LayoutInflater.from(this);

        View vi = layoutInflater.inflate(R.layout.choose_youhuiquan_diyong_goods_edit, null);
        TextView tv1 = vi.findViewById(R.id.tv1);
        TextView tv2 = vi.findViewById(R.id.tv2);

        tv1.setText(name);

        // The whole current selection travels with the shop id and name, and 444 is the request
        // code that onActivityResult checks for.
        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(context, YouHuiQuanDiYongChooseGoodsActivity.class);
                in.putExtra("shopId", id);
                in.putExtra("shopName", name);
                in.putExtra("youHuiQuanGoodsBeans", youHuiQuanGoodsBeans);
                startActivityForResult(in, 444);
            }
        });

        // the shop id tag is matched against the goods in flushDianPu
        vi.setTag(id);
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

    LayoutInflater layoutInflater;


    class GetShopIdAsync extends BaseAsyncTask {

        public GetShopIdAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String[] params) {
            // The sign is computed over the map before it is added, so it covers bossId and any
            // entries getNewHashMap supplied, but not itself.
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("bossId", BaseApplication.userID);
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);

            String result = HttpsUtils.postAsyn("?r=merchant/ShopList", httpArgs,
                    context);
            L.e(result);
            return result;
        }

        @Override
        public void AfterTask(String result) {

            L.e("result:" + result);

            // An empty response adds no rows, and a parse that yields null only logs.
            if (!result.equals("")) {
                shopBeanBean = JsonUtils.parseObject(context,
                        result, ShopBean.class);
                if (shopBeanBean != null) {
                    for (int i = 0; i < shopBeanBean.getData().size(); i++) {
                        // A shop is listed when its id is one of the ids in selectIds.
                        if (selectIds.equals("-1") || Arrays.asList(selectIds.split(",")).contains(shopBeanBean.getData().get(i).getShopId())) {
                            addItemView(shopBeanBean.getData().get(i).getShopName(), shopBeanBean.getData().get(i).getShopId());
                        }
                    }
                    // Run once after all rows exist so counts from the preselected menu_ids show
                    // at once.
                    flushDianPu();
                } else {
                    L.e("数据为空");
                }

            }

        }
    }

    /**
     * For each row, counts the selected goods whose shop id equals the row's tag and writes "N个"
     * into tv2, or clears tv2 when there are none. Example: goods from shops 5, 5 and 7 give row 5
     * "2个", row 7 "1个" and any other row an empty label. It recounts the whole list per row, so it
     * can follow any change to the selection.
     */
    private void flushDianPu() {


        for (int i = 0; i < lin.getChildCount(); i++) {
            int count = 0;
            for (YouHuiQuanGoodsBean youHuiQuanGoodsBean : youHuiQuanGoodsBeans) {
                if (youHuiQuanGoodsBean.getShopId().equals(lin.getChildAt(i).getTag().toString())) {
                    count++;
                }
            }


            if (count > 0) {
                ((TextView) lin.getChildAt(i).findViewById(R.id.tv2)).setText(count + "个");
            } else {
                ((TextView) lin.getChildAt(i).findViewById(R.id.tv2)).setText("");
            }
        }

    }


    /*
     * 获取到选中菜品的json数据
     * */
    public String getMenuList(List<DingDanXiangQingBeanSecond.DataBean.OldDataBean> list) {
        // Merges each entry's menu_list JSON by stripping its {"menuList":[ prefix and ]} suffix
        // and joining the bodies with commas inside one wrapper. Example: {"menuList":[a]} and
        // {"menuList":[b]} become {"menuList":[a,b]}. An empty list yields just ]}.
        String str = "";
        for (DingDanXiangQingBeanSecond.DataBean.OldDataBean oldDataBean : list) {
            if (str.equals("")) {
                str += "{\"menuList\":[" + oldDataBean.getMenu_list().replace("{\"menuList\":[", "").replace("]}", "");
            } else {
                str += "," + oldDataBean.getMenu_list().replace("{\"menuList\":[", "").replace("]}", "");
            }
        }

        str += "]}";

        return str;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the picker started with 444 and finished with RESULT_OK are handled;
        // anything else leaves the selection untouched.
        if (resultCode == RESULT_OK && requestCode == 444) {

            try {
                DingDanXiangQingBeanSecond dingDanXiangQingBeanSecond = (DingDanXiangQingBeanSecond) data.getSerializableExtra("oldData");
                String str = getMenuList(dingDanXiangQingBeanSecond.getData().getOldData());
                MeunListBean meunListBean_tmp = JSON.parseObject(str, MeunListBean.class);


                // This shop's old goods are collected first and removed after the loop, since
                // removing them while iterating the same list would throw
                // ConcurrentModificationException.
                ArrayList<YouHuiQuanGoodsBean> youHuiQuanGoodsBeansTmp = new ArrayList<>();
                for (YouHuiQuanGoodsBean huiQuanGoodsBean : youHuiQuanGoodsBeans) {
                    if (huiQuanGoodsBean.getShopId().equals(data.getStringExtra("shopId"))) {
                        youHuiQuanGoodsBeansTmp.add(huiQuanGoodsBean);
                    }
                }
                youHuiQuanGoodsBeans.removeAll(youHuiQuanGoodsBeansTmp);


                // Each returned menu item becomes one new entry tagged with the shop id and name
                // that the picker sent back.
                for (MeunListBean.MenuListBean menuListBean : meunListBean_tmp.getMenuList()) {
                    YouHuiQuanGoodsBean youHuiQuanGoodsBean = new YouHuiQuanGoodsBean();
                    youHuiQuanGoodsBean.setShopId(data.getStringExtra("shopId"));
                    youHuiQuanGoodsBean.setShopName(data.getStringExtra("shopName"));
                    youHuiQuanGoodsBean.setMenuId(menuListBean.getMenuId() + "");

                    // The part after the first underscore becomes guigeId: "12_34" gives "34",
                    // "12_34_56" also gives "34", and "12" with no underscore gives an empty
                    // string.
                    String[] strs = menuListBean.getMenuGuige().split("_");

                    if(strs.length >= 2){

                        youHuiQuanGoodsBean.setGuigeId(strs[1]);
                    }else{
                        youHuiQuanGoodsBean.setGuigeId("");
                    }


                    youHuiQuanGoodsBean.setMenuName(menuListBean.getMenuName());
                    youHuiQuanGoodsBean.setMenuRequire(menuListBean.getMenuRequire());
                    youHuiQuanGoodsBean.setMenuPrice(StringUtils.formatDecimal(menuListBean.getMenuPrice()));

                    youHuiQuanGoodsBeans.add(youHuiQuanGoodsBean);
                }
                flushDianPu();

            } catch (Exception e) {
                // Any failure while reading or parsing the result still removes this shop's goods,
                // so the shop ends up with no selection rather than a stale one.
                ArrayList<YouHuiQuanGoodsBean> youHuiQuanGoodsBeansTmp = new ArrayList<>();
                for (YouHuiQuanGoodsBean huiQuanGoodsBean : youHuiQuanGoodsBeans) {
                    if (huiQuanGoodsBean.getShopId().equals(data.getStringExtra("shopId"))) {
                        youHuiQuanGoodsBeansTmp.add(huiQuanGoodsBean);
                    }
                }
                youHuiQuanGoodsBeans.removeAll(youHuiQuanGoodsBeansTmp);

                flushDianPu();

                L.e("出现错误了");
            }

        }
    }


}
