/*
 * Filters the goods already loaded in StoreManagementActivity.bean by name as the user types, and
 * saves edits to one of those goods. Text changes on search_ed are debounced and delivered on the
 * main thread, where getList scans every category and hands the matches to the adapter. A result
 * with request code 666 and result code 123 is copied into the activity's fields by
 * onActivityResult, then checked by checkData and posted to MenuEdit by EditGoodsAsync. On a
 * parsed reply, AfterTask writes the same values into the matching item of the shared bean,
 * refreshes the list and resets the form fields.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;
import com.fenroren.selraro.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import selraro.npay.com.tunionbase.activity.adapter.GoodsSearchRecycleViewAdapter;
import selraro.npay.com.tunionbase.activity.adapter.YiWanChengAdapter;
import selraro.npay.com.tunionbase.activity.bean.GoodsItemGuiGeBean;
import selraro.npay.com.tunionbase.activity.bean.GoodsItemYaoQiuBean;
import selraro.npay.com.tunionbase.activity.bean.StoreManagementServiceBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseBean;
import selraro.npay.com.tunionbase.mybaseapp.utils.EmojiUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.KeyBoardUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;
import selraro.npay.com.tunionbase.mybaseapp.utils.Utils;

public class StoreManagerSearchActivity extends BaseActivity {

    @BindView(R.id.search_ed)
    EditText search_ed;

    /**
     * Set to false by the first event of any kind, so only an empty first event is skipped; an
     * empty event later (the user clears the box) runs getList with "", which every name contains,
     * so all goods are listed.
     */
    Boolean isFirst = true;
    /**
     * Kept so onDestroy can unsubscribe and stop debounced events from reaching a finished
     * activity.
     */
    private Subscription textChangeSubscription;

    YiWanChengAdapter adapter;
    @Override
    public int setLayout() {
        return R.layout.activity_store_manager_search;
    }
    /**
     * Looked up with findViewById in initView rather than bound like search_ed.
     */
    RecyclerView recyclerView;
    GoodsSearchRecycleViewAdapter goodsSearchRecycleViewAdapter;
    @OnClick(R.id.quxiaoBtn)
    void quxiaoBtn(){
        KeyBoardUtils.closeKeybord(search_ed,this);
        finish();
    }
    @Override
    public void initView() {

        // Hides the inherited top_view; this screen uses its own search field and cancel button
        // instead.
        top_view.setVisibility(View.GONE);

        recyclerView = (RecyclerView) findViewById(R.id.goods_recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        goodsSearchRecycleViewAdapter = new GoodsSearchRecycleViewAdapter(this, this);
        // Starts with an empty list, so nothing is shown until the first real text event.
        goodsSearchRecycleViewAdapter.setDataBean(new ArrayList<StoreManagementServiceBean.DataBean.GoodsItemListBean>());
        recyclerView.setAdapter(goodsSearchRecycleViewAdapter);
        // debounce emits only after input pauses for 500 ms, so typing "abc" quickly gives one
        // filter pass for "abc" instead of three; debounce delivers on RxJava's timer thread,
        // hence observeOn the main thread before touching the adapter.
        textChangeSubscription = RxTextView.textChangeEvents(search_ed).debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TextViewTextChangeEvent>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(TextViewTextChangeEvent textViewTextChangeEvent) {
                        // the first event is emitted on subscription, not by typing
                        if(isFirst && textViewTextChangeEvent.text().length() == 0){
                            isFirst = false;
                        }else {
                            isFirst = false;
                            // Uses the EditText's current text and replaces the adapter's whole
                            // list on every event.
                            goodsSearchRecycleViewAdapter.setDataBean(getList(search_ed.getText().toString()));
                            goodsSearchRecycleViewAdapter.notifyDataSetChanged();
                        }
                    }
                });

    }

    /**
     * Returns every goods item, across all categories of the shared StoreManagementActivity.bean,
     * whose name contains name as a case-sensitive substring, in category order then list order.
     * Example: with names "Green tea" and "Tea cake", "tea" matches only "Green tea". The list
     * holds references to the shared bean's items, not copies, so changes AfterTask makes to that
     * bean are seen through it.
     */
    private List<StoreManagementServiceBean.DataBean.GoodsItemListBean> getList(String name){
        List<StoreManagementServiceBean.DataBean.GoodsItemListBean> listBeans = new ArrayList<>();
        for (StoreManagementServiceBean.DataBean bean1:StoreManagementActivity.bean.getData()){
            for (StoreManagementServiceBean.DataBean.GoodsItemListBean bean2:bean1.getGoodsItemList()){
                if(bean2.getGoods_name().contains(name)){
                    listBeans.add(bean2);
                }
            }
        }
        return listBeans;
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
     * Edit form state: filled from the result Intent in onActivityResult, read by checkData and
     * EditGoodsAsync, and partly reset to these initial values after a successful save.
     */
    String goods_item_name = "";
    String miaoshu = "";
    String formatRequire = "";
    String goods_item_price = "";
    String vipInfo = "";
    String takeoutPrice ="";
    String tiaoma = "";
    String zuiDiFenShu = "";
    String shiduan = "";
    ImageView goods_item_img;
    int fenleiid = -1;
    String goods_fenshu = "-1";
    /**
     * Read but not written in this class: its value is sent as menuId and compared with goods_id
     * in AfterTask.
     */
    public static String menuid = "";
    String isShowAll = "0";
    String shangpingleixing = "1";
    String displayStandard = "1";
    String goodsItem_imgurl = "";
    String isVip = "0";

    String maxId = "0";

    String vipPrice = "-1";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // isVip and vipPrice are reset before the request-code check, so any returning result
        // clears them; the other fields keep their values until a save succeeds.
        isVip = "0";

        vipPrice = "-1";
        // Only this pair of request and result codes carries an edit to save; any other result
        // changes nothing else.
        if (requestCode == 666) {
            if (resultCode == 123) {
                goods_item_name = data.getStringExtra("goods_name");
                goods_item_price = data.getStringExtra("goods_price");
                vipInfo = data.getStringExtra("vipInfo");
                // Falls back to 0 when the extra is absent; AfterTask compares it with each
                // category's fenlei_id to find the item.
                fenleiid = data.getIntExtra("fenleiid", 0);
                goodsItem_imgurl = data.getStringExtra("goodsItem_imgurl");
                L.e("分类::" + fenleiid);
                String fenshu = data.getStringExtra("fenshu");
                goods_fenshu = fenshu;
                isVip = data.getStringExtra("vip");
                vipPrice = data.getStringExtra("vipPrice");
                maxId = data.getStringExtra("maxId");
                formatRequire = data.getStringExtra("formatRequire");
                miaoshu = data.getStringExtra("miaoshu");
                isShowAll = data.getStringExtra("isShowAll");
                displayStandard = data.getStringExtra("displayStandard");
                shangpingleixing = data.getStringExtra("shangpingleixing");
                takeoutPrice = data.getStringExtra("takeoutPrice");
                tiaoma = data.getStringExtra("tiaoma");
                zuiDiFenShu = data.getStringExtra("zuiDiFenShu");
                shiduan = data.getStringExtra("shiduan");
                L.e("77777777--"+formatRequire);
                // The spec JSON and takeout flag are passed as arguments rather than stored in
                // fields; EditGoodsAsync keeps its own copies for AfterTask.
                checkData(menuid, data.getStringExtra("guiGeBeanJson"), data.getStringExtra("takeout"));
            }
        }
    }

    /**
     * Starts the save only when name and price are non-empty, the price passes Utils.isNumber, and
     * none of name, price or image URL contains emoji; each failed check shows its own toast and
     * sends nothing. An empty field is reported before a bad price.
     */
    private void checkData(String id, String json, String takeout) {
        if (!goods_item_name.equals("") && !goods_item_price.equals("")) {
            if (!Utils.isNumber(goods_item_price)) {
                T.showLong(getApplicationContext(), "价钱请输入数字");
            } else if (EmojiUtils.containsEmoji(goods_item_name) || EmojiUtils.containsEmoji(goods_item_price) || EmojiUtils.containsEmoji(goodsItem_imgurl)) {
                T.showLong(getApplicationContext(), "请不要使用表情");
            } else {
                new StoreManagerSearchActivity.EditGoodsAsync(this).execute(id, json, takeout);
            }
        } else {
            T.showLong(getApplicationContext(), "请填写完整");
        }
    }


    /**
     * doInTask builds, signs and posts the edit; AfterTask applies it to the shared data. Params
     * arrive as id, spec JSON and takeout, in that order, and are kept in fields because AfterTask
     * needs them again.
     */
    class EditGoodsAsync extends BaseAsyncTask {
        String goodsid = "";
        String json = "";
        String takeout = "";


        public EditGoodsAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String[] params) {
            goodsid = params[0];
            json = params[1];
            takeout = params[2];

            // A LinkedHashMap keeps the arguments in insertion order for the signature and the
            // post.
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("menuId", params[0]);
            httpArgs.put("menuName", goods_item_name);
            httpArgs.put("menuImg", goodsItem_imgurl);
            httpArgs.put("menuPrice", goods_item_price);
            httpArgs.put("vipInfo", vipInfo);
            httpArgs.put("takeoutPrice", takeoutPrice);
            httpArgs.put("capacity", goods_fenshu);
            httpArgs.put("descript", miaoshu);//描述
            httpArgs.put("isShowAll", isShowAll);//是否显示全部
            httpArgs.put("needWeight", shangpingleixing);
            httpArgs.put("takeout", takeout);
            httpArgs.put("displayStandard", displayStandard);

            GoodsItemGuiGeBean goodsItemGuiGeBean = JsonUtils.parseObjectNative(StoreManagerSearchActivity.this.context, json, GoodsItemGuiGeBean.class);
            // Specs are sent only when the parsed guige list has more than one entry: two options
            // send the JSON, a single option sends an empty formatInfo.
            if(goodsItemGuiGeBean.getGuige().size()>1){
                httpArgs.put("formatInfo", json);//规格,json格式
            }else{
                httpArgs.put("formatInfo", "");
            }
            // A null formatRequire sends an empty value; otherwise it is parsed and sent only when
            // its require list is non-empty.
            if(formatRequire==null){
                httpArgs.put("formatRequire", "");//要求
            }else{
                try{
                    GoodsItemYaoQiuBean goodsItemYaoQiuBean = JSON.parseObject(formatRequire,  GoodsItemYaoQiuBean.class);
                    if(goodsItemYaoQiuBean.getRequire().size()>0){
                        httpArgs.put("formatRequire", formatRequire);
                    }else{
                        httpArgs.put("formatRequire", "");//要求
                    }
                }catch (Exception e){
                    L.e(Log.getStackTraceString(e));
                }
            }
            httpArgs.put("vip", isVip);//是否为会员价
            httpArgs.put("vipPrice", vipPrice);//会员价价格,-1代表不是会员价
            httpArgs.put("shopId", BaseApplication.shopID);
            httpArgs.put("code", tiaoma);
            httpArgs.put("minNum", zuiDiFenShu);
            // shiduan is split on '-' and ':' is removed, so "09:30-21:00" becomes beginTime 0930
            // and endTime 2100; an empty or null shiduan, or one without '-', throws and falls
            // back to 0000 and 2400.
            try {
                httpArgs.put("beginTime", shiduan.split("-")[0].replace(":", ""));
                httpArgs.put("endTime", shiduan.split("-")[1].replace(":", ""));
            }catch (Exception e){
                httpArgs.put("beginTime", "0000");
                httpArgs.put("endTime", "2400");
            }
            // sign is put after getVerify runs, so it is not among the signed values.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=merchant/MenuEdit", httpArgs, getApplicationContext());
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e("编辑商品");
            L.e(result);
            // An empty reply is dropped; any non-null parse result triggers the local update
            // without inspecting the reply's contents.
            if (!result.equals("")) {
                BaseBean beann = JsonUtils.parseObject(StoreManagerSearchActivity.this.context, result, BaseBean.class);
                if (beann != null) {


                    // Finds the item by category (fenleiid, compared after Integer.parseInt of
                    // fenlei_id) and then by goods id, and overwrites it with exactly what was
                    // sent, so the search list, which holds the same objects, shows the edit
                    // without reloading.
                    for (StoreManagementServiceBean.DataBean bean_ : StoreManagementActivity.bean.getData()) {
                        if (Integer.parseInt(bean_.getFenlei_id()) == fenleiid) {
                            for (StoreManagementServiceBean.DataBean.GoodsItemListBean bean__ : bean_.getGoodsItemList()) {
                                if (bean__.getGoods_id().equals(goodsid)) {

                                    bean__.setGoods_imgurl(goodsItem_imgurl);
                                    bean__.setGoods_price(goods_item_price);
                                    bean__.setVipInfo(vipInfo);
                                    bean__.setTakeoutPrice(takeoutPrice);
                                    bean__.setGoods_capacity(goods_fenshu);
                                    bean__.setGoods_name(goods_item_name);
                                    bean__.setGoods_guige(json);
                                    bean__.setGoods_require(formatRequire);
                                    bean__.setVip(isVip);
                                    bean__.setVipPrice(vipPrice);
                                    bean__.setGoods_isShowAll(isShowAll);
                                    bean__.setMax_itemid(maxId);
                                    bean__.setNeed_weight(shangpingleixing);
                                    bean__.setGoods_descript(miaoshu);
                                    bean__.setGoods_displayStandard(displayStandard);
                                    bean__.setTakeout(takeout);
                                    bean__.setCode(tiaoma);
                                    bean__.setMinNum(zuiDiFenShu);
                                    // Same time split and fallback as in doInTask, so the stored
                                    // item matches the request.
                                    try {
                                        bean__.setBeginTime(shiduan.split("-")[0].replace(":", ""));
                                        bean__.setEndTime(shiduan.split("-")[1].replace(":", ""));
                                    }catch (Exception e){
                                        bean__.setBeginTime("0000");
                                        bean__.setEndTime("2400");
                                    }
                                    // Runs once per matched item, inside the loop.
                                    goodsSearchRecycleViewAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                    // Restores the initial values so the next edit starts from defaults;
                    // isShowAll, shangpingleixing, isVip and vipPrice are not reset here.
                    goods_item_name = "";
                    goods_item_price = "";
                    vipInfo = "";
                    takeoutPrice ="";
                    goods_item_img = null;
                    goodsItem_imgurl = "";
                    fenleiid = -1;
                    goods_fenshu = "-1";
                    maxId = "0";
                    formatRequire = "";
                    miaoshu = "";
                    displayStandard = "1";
                    tiaoma = "";
                    zuiDiFenShu = "";
                    shiduan = "";

                } else {
                    L.e("数据为空");
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Ends the debounced stream so a pending timer cannot update the adapter after
        // destruction.
        if (textChangeSubscription != null) {
            textChangeSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
