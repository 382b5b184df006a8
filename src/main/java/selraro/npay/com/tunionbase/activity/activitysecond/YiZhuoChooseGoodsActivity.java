/*
 * Lets staff choose which dishes, and how many portions of each, to move from the table passed in
 * the "bean" extra, then continues to KongZhiTaiYiTaiActivity. initView reads that bean, shows the
 * table and head count, and starts FirstAsync, which fetches the table's orders. hebingBean groups
 * those orders by mobile, and addViewHeBin inflates one row per dish, with plus and minus buttons
 * that edit a quantity from 0 up to the ordered count. Each row is stored in viewList with a tag
 * made of its menuOrderId and dish index, and allFenShu sums the ordered portions. The next button
 * reads every row back into a nested JSON string and forwards it on the activity's own intent,
 * together with a whole-order flag taken from allBtn.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.app.Activity;
import android.graphics.Paint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.fenroren.selraro.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import selraro.npay.com.tunionbase.activity.activity.KongZhiTaiYiTaiActivity;
import selraro.npay.com.tunionbase.activity.bean.CaiPingBean;
import selraro.npay.com.tunionbase.activity.bean.CaiPingBeanSecond;
import selraro.npay.com.tunionbase.activity.bean.DaiChuLiBean;
import selraro.npay.com.tunionbase.activity.bean.DingDanXiangQingBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.StringUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;

public class YiZhuoChooseGoodsActivity extends BaseActivity {


    /**
     * Table data from the "bean" extra; it supplies the header text and the pointKey for
     * FirstAsync, so initView must set it before the task starts.
     */
    DaiChuLiBean.DataBean bean;
    @BindView(R.id.lin)
    LinearLayout lin;
    @BindView(R.id.allBtn)
    LinearLayout allBtn;
    @BindView(R.id.tvtvtv)
    TextView tvtvtv;


    LayoutInflater layoutInflater;
    /**
     * Every dish row added by addViewHeBin, tagged "menuOrderId,index"; the next button reads
     * these rows and allBtn resets them to 0.
     */
    ArrayList<View> viewList = new ArrayList<>();
    /**
     * Sum of ordered portions over all rendered rows; the next button compares the hand-picked
     * total with it to detect that the whole order was chosen.
     */
    int allFenShu = 0;

    /**
     * Selecting the whole order resets every row to 0, because moving everything is signalled by
     * the flag rather than by quantities; deselecting leaves the rows untouched.
     */
    @OnClick(R.id.allBtn)
    void allBtn() {
        if (allBtn.isSelected()) {
            allBtn.setSelected(false);
            allImg.setImageResource(R.mipmap.weixuanzhong);
        } else {
            allBtn.setSelected(true);
            allImg.setImageResource(R.mipmap.xuanzhong);
            for (View view : viewList) {
                TextView shuliang_tv = view.findViewById(R.id.shuliang_tv);
                shuliang_tv.setText("0");
            }
        }
    }


    @BindView(R.id.allImg)
    ImageView allImg;

    @Override
    public int setLayout() {
        return R.layout.activity_yizhuo_choose_goods;
    }

    @Override
    public void initView() {
        titletext.setText("选择商品");
        tv_left.setVisibility(View.VISIBLE);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("下一步");
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StringBuilder strArr = new StringBuilder();
                //赋值全部的类别，菜品
                int allFenShu = 0;
                // Groups picked quantities by menuOrderId, the tag part before the comma, as
                // comma-joined "index":qty pairs; rows left at 0 are skipped.
                HashMap<String, String> hash = new HashMap<>();
                for (View view : YiZhuoChooseGoodsActivity.this.viewList) {
                    TextView shuliang_tv = (TextView) view.findViewById(R.id.shuliang_tv);
                    if (Integer.parseInt(shuliang_tv.getText().toString()) != 0) {
                        if (hash.get(view.getTag().toString().split(",")[0]) == null) {
                            hash.put(view.getTag().toString().split(",")[0], "\"" + view.getTag().toString().split(",")[1] + "\":" + shuliang_tv.getText().toString());
                        } else {
                            hash.put(view.getTag().toString().split(",")[0], hash.get(view.getTag().toString().split(",")[0]) + ",\"" + view.getTag().toString().split(",")[1] + "\":" + shuliang_tv.getText().toString());
                        }
                        allFenShu += Integer.parseInt(shuliang_tv.getText().toString());
                    }
                }
                // For example, rows tagged A,0 with 2, A,2 with 1 and B,1 with 3 become
                // {"A":{"0":2,"2":1},"B":{"1":3}} once wrapped; the order of the ids follows
                // HashMap iteration.
                for (Map.Entry<String, String> stringStringEntry : hash.entrySet()) {
                    if (strArr.length() == 0) {
                        strArr.append("\"" + stringStringEntry.getKey() + "\":{" + stringStringEntry.getValue() + "}");
                    } else {
                        strArr.append(",");
                        strArr.append("\"" + stringStringEntry.getKey() + "\":{" + stringStringEntry.getValue() + "}");
                    }
                }
                // An empty pick is accepted only when the whole-order button is on; in that case
                // strArr stays empty and the extra becomes {}.
                if (!allBtn.isSelected() && strArr.length() == 0) {
                    T.showShort(YiZhuoChooseGoodsActivity.this, "请选择移桌菜品");
                } else {
                    // Picking every portion by hand counts as the whole order, so isZhenDan is
                    // sent as true; for example, with an ordered total of 5, picking 2 and 3 gives
                    // 5.
                    if (YiZhuoChooseGoodsActivity.this.allFenShu == allFenShu) {
                        allBtn.setSelected(true);
                    }
                    L.e(strArr.toString());
                    // The activity's own intent is reused, so the incoming "bean" extra travels on
                    // to KongZhiTaiYiTaiActivity together with the new extras.
                    getIntent().putExtra("strArr", "{" + strArr.toString() + "}");
                    getIntent().putExtra("isZhenDan", allBtn.isSelected());
                    getIntent().setClass(YiZhuoChooseGoodsActivity.this, KongZhiTaiYiTaiActivity.class);
                    startActivity(getIntent());
                }
            }
        });
        // The inflater is set before FirstAsync starts because AfterTask uses it, through
        // addViewHeBin, to build the rows.
        layoutInflater = LayoutInflater.from(context);
        bean = (DaiChuLiBean.DataBean) getIntent().getSerializableExtra("bean");
        // For example, zhuohao A3 with people_num 4 shows A3/4人.
        tvtvtv.setText(bean.getZhuohao() + "/" + bean.getPeople_num() + "人");
        new FirstAsync(this).execute();
        allBtn.setSelected(false);
    }


    /**
     * Turns the fetched orders into groups keyed by mobile, each holding the parsed dish lists of
     * that customer's orders.
     */
    private ArrayList<CaiPingBeanSecond> hebingBean(DingDanXiangQingBean bean) {
        ArrayList<CaiPingBeanSecond> caiPingBeanSecondArrayList = new ArrayList<CaiPingBeanSecond>();
        for (DingDanXiangQingBean.DataBean bb : bean.getData()) {
            // menu_list holds a JSON string, and an order whose string does not parse is skipped.
            CaiPingBean caiPingBean = JsonUtils.parseObjectNative(context, bb.getMenu_list(), CaiPingBean.class);
            if (caiPingBean == null)
                continue;
            for (CaiPingBean.MenuListBean item : caiPingBean.getMenuList()) {
                // Each dish is stamped with its order id so that the row tags can tell which order
                // a picked dish came from.
                item.setMenuOrderId(bb.getMenuOrderId());
            }
            Boolean bo = false;
            // An existing group with the same mobile receives the order; otherwise a new group
            // carrying that mobile and huoomname is started, so groups are unique by mobile.
            for (CaiPingBeanSecond caiPingBeanSecond : caiPingBeanSecondArrayList) {
                if (caiPingBeanSecond.getMobile().equals(bb.getMobile())) {
                    bo = true;
                    caiPingBeanSecond.getCaiPingBeanList().add(caiPingBean);
                }
            }
            if (!bo) {
                CaiPingBeanSecond caiPingBeanSecond = new CaiPingBeanSecond();
                caiPingBeanSecond.setCaiPingBeanList(new ArrayList<>());
                caiPingBeanSecond.setMobile(bb.getMobile());
                caiPingBeanSecond.setHuoomname(bb.getHuoomname());
                caiPingBeanSecond.getCaiPingBeanList().add(caiPingBean);
                caiPingBeanSecondArrayList.add(caiPingBeanSecond);
            }
        }
        L.e(JSON.toJSONString(caiPingBeanSecondArrayList));
        return caiPingBeanSecondArrayList;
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

    class FirstAsync extends BaseAsyncTask {
        public FirstAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("pointKey", YiZhuoChooseGoodsActivity.this.bean.getPoint_key());
            httpArgs.put("type", "4");
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=red/getPointInfo", httpArgs, YiZhuoChooseGoodsActivity.this.context);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            // An empty result leaves any previous rows in place, while a parsed reply clears lin
            // and rebuilds the rows group by group.
            if (!result.equals("")) {
                DingDanXiangQingBean bean = JsonUtils.parseObject(YiZhuoChooseGoodsActivity.this.context, result, DingDanXiangQingBean.class);
                if (bean != null) {
                    lin.removeAllViews();
                    for (CaiPingBeanSecond item : hebingBean(bean)) {
                        addViewHeBin(item);
                    }

                } else {
                    L.e("数据为空");
                }
            }
        }
    }

    //合并项动态view
    private void addViewHeBin(CaiPingBeanSecond bb) {
        // Adds a row for each dish of each order in the group and adds the dish's portions to
        // allFenShu.
        for (CaiPingBean caiPingBean : bb.getCaiPingBeanList()) {
            for (int i = 0; i < caiPingBean.getMenuList().size(); i++) {
                final CaiPingBean.MenuListBean itemBean = caiPingBean.getMenuList().get(i);
                // Dishes with zero ordered portions get no row, so they cannot be picked and add
                // nothing to allFenShu.
                if (Integer.parseInt(itemBean.getMenuFenshu()) == 0)
                    continue;
                View vi;
                // A grey padding row is added before every dish row, and another is added after
                // the last index of each menu list.
                if (i < caiPingBean.getMenuList().size()) {
                    vi = layoutInflater.inflate(R.layout.huise_lin_padding, null);
                    lin.addView(vi);
                }
                vi = layoutInflater.inflate(R.layout.item_xiangqing_6, null);
                final TextView tv1 = vi.findViewById(R.id.tv1);
                TextView tv2 = vi.findViewById(R.id.tv2);
                TextView tv3 = vi.findViewById(R.id.tv3);
                final TextView tv_del = vi.findViewById(R.id.tv_del);

                //优惠
                final LinearLayout tuidan_lin = vi.findViewById(R.id.tuidan_lin);
                TextView tuidan_tv1 = vi.findViewById(R.id.tuidan_tv1);
                TextView tuidan_tv2 = vi.findViewById(R.id.tuidan_tv2);
                final TextView shuliang_tv = vi.findViewById(R.id.shuliang_tv);


                tv_del.setVisibility(View.GONE);
                // setFlags replaces all paint flags with strike-through, so anti-aliasing is set
                // again on the next line.
                tv_del.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                tv_del.getPaint().setAntiAlias(true);
                if (itemBean.getMenuRequire() != null && !"".equals(itemBean.getMenuRequire())) {
                    tv3.setText(itemBean.getMenuRequire());
                    tv3.setVisibility(View.VISIBLE);
                }
                tv1.setText(itemBean.getMenuName() + " x" + itemBean.getMenuFenshu());
                allFenShu += Integer.parseInt(itemBean.getMenuFenshu());
                // When a weight is present, the label shows it in kg instead of the portion count;
                // for example, a weight of 1500 becomes 1.5 before three-decimal formatting.
                if (itemBean.getWeight() != null && !itemBean.getWeight().isEmpty()) {
                    String weight = StringUtils.formatDecimalThree(Double.parseDouble(itemBean.getWeight()) / 1000f + "") + "kg";
                    tv1.setText(itemBean.getMenuName() + " " + weight);
                }
                // The line total is unit price times portions; for example, 12.5 with 2 portions
                // gives 25 before formatting.
                tv2.setText("\u00a5 " + StringUtils.formatDecimal(itemBean.getMenuPrice() * Integer.parseInt(itemBean.getMenuFenshu()) + ""));
                try {
                    String price = StringUtils.formatDecimal(itemBean.getMenuPrice() * Integer.parseInt(itemBean.getMenuFenshu()));
                    String priceNew = DaZheZengSongActivity.haveGaiJia(itemBean.getMenuPriceDiscount(), itemBean.getMenuPriceChange(), price);
                    // A non-empty result means a discount or price change applies: the list total
                    // is struck through in tv_del, the adjusted total goes to tv2, and the
                    // discount panel shows its name, amount and remark.
                    if (!priceNew.isEmpty()) {
                        tv_del.setVisibility(View.VISIBLE);
                        tv_del.setText("¥" + price);
                        tv2.setText("¥" + DaZheZengSongActivity.haveGaiJia(itemBean.getMenuPriceDiscount(), itemBean.getMenuPriceChange(), price));

                        tuidan_lin.setVisibility(View.VISIBLE);
                        tuidan_tv1.setText(DaZheZengSongActivity.haveGaiJiaName(itemBean.getMenuPriceDiscount(), itemBean.getMenuPriceChange()));
                        tuidan_tv2.setText(DaZheZengSongActivity.haveGaiJiaNum(itemBean.getMenuPriceDiscount(), itemBean.getMenuPriceChange()) + itemBean.getMenuPriceRemark());

                    }
                } catch (Exception e) {
                    // A failure here only logs the stack trace and leaves the row showing the
                    // plain price.
                    L.e(Log.getStackTraceString(e));
                }
                vi.findViewById(R.id.jia_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String price = StringUtils.formatDecimal(itemBean.getMenuPrice() * Integer.parseInt(itemBean.getMenuFenshu()));
                        // Dishes with a discount or price change cannot be picked; the toast asks
                        // the user to remove the discount first.
                        if (DaZheZengSongActivity.haveGaiJia(itemBean.getMenuPriceDiscount(), itemBean.getMenuPriceChange(), price).isEmpty()) {
                            shuliang_tv.setText(String.valueOf(Integer.parseInt(shuliang_tv.getText().toString()) + 1));
                            // The count is capped at the ordered portions; for example, at 3 of 3
                            // a tap gives 4, which is set back to 3.
                            if (Integer.parseInt(shuliang_tv.getText().toString()) > Integer.parseInt(itemBean.getMenuFenshu())) {
                                shuliang_tv.setText(itemBean.getMenuFenshu());
                            }
                            // Any manual change clears the whole-order selection, since the pick
                            // is now partial.
                            allBtn.setSelected(false);
                            allImg.setImageResource(R.mipmap.weixuanzhong);
                        } else {
                            T.showShort(YiZhuoChooseGoodsActivity.this, "请先取消优惠");
                        }
                    }
                });
                vi.findViewById(R.id.jian_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shuliang_tv.setText(String.valueOf(Integer.parseInt(shuliang_tv.getText().toString()) - 1));
                        // The count never goes below 0; a tap at 0 gives -1, which is reset to 0.
                        if (Integer.parseInt(shuliang_tv.getText().toString()) < 0) {
                            shuliang_tv.setText("0");
                        }
                        allBtn.setSelected(false);
                        allImg.setImageResource(R.mipmap.weixuanzhong);
                    }
                });
                // The tag is the only link between a row and its dish; the next button splits it
                // at the comma to recover the order id and the index.
                vi.setTag(itemBean.getMenuOrderId() + "," + i);
                viewList.add(vi);
                lin.addView(vi);

                if (i == caiPingBean.getMenuList().size() - 1) {
                    vi = layoutInflater.inflate(R.layout.huise_lin_padding, null);
                    lin.addView(vi);
                }

            }
        }
    }
}
