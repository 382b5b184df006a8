/*
 * Shows a searchable list of stock-in goods. On start it posts the shop id to erp/itemlist in a
 * background task, parses the reply into beanResult and drops its first data group. Each debounced
 * edit of search_ed then scans the remaining groups and shows the items whose name contains the
 * typed text. The network task and the text stream share only beanResult and isFirst, so filtering
 * does nothing until the reply has been parsed. The text subscription lives from initView until
 * onDestroy.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;
import com.fenroren.selraro.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.concurrent.TimeUnit;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import selraro.npay.com.tunionbase.activity.adapter.RuKuERPGoodsRecycleViewAdapter;
import selraro.npay.com.tunionbase.activity.adapter.YiWanChengAdapter;
import selraro.npay.com.tunionbase.activity.bean.ERPBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.KeyBoardUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;

/**
 * 入库中的搜索
 */

public class RuKuErpSearchActivity extends BaseActivity {

    @BindView(R.id.search_ed)
    EditText search_ed;
    YiWanChengAdapter adapter;
    /**
     * Parsed erp/itemlist reply, filled by FirstAsync and read by every search; it stays null
     * until the reply arrives, or if parsing fails.
     */
    ERPBean beanResult;

    RecyclerView recyclerView;
    RuKuERPGoodsRecycleViewAdapter goodsRecycleViewAdapter;
    /**
     * True only until the first text event arrives, so that the initial empty event can be told
     * apart from later edits.
     */
    Boolean isFirst = true;
    /**
     * Kept so that onDestroy can stop the debounced text stream.
     */
    private Subscription textChangeSubscription;

    @Override
    public int setLayout() {
        return R.layout.activity_store_manager_search;
    }

    @Override
    public void initView() {
        top_view.setVisibility(View.GONE);
        recyclerView = (RecyclerView) findViewById(R.id.goods_recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        //RxBinding输入框搜索
        textChangeSubscription = RxTextView.textChangeEvents(search_ed)
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TextViewTextChangeEvent>() {
                    @Override
                    public void onCompleted() {

                    }

                    // An error ends the Rx stream, so typing after an error no longer filters
                    // anything.
                    @Override
                    public void onError(Throwable e) {

                    }

                    // Runs on the main thread because of observeOn, and only after 500 ms without
                    // further edits, so a quickly typed word triggers a single scan.
                    @Override
                    public void onNext(TextViewTextChangeEvent textViewTextChangeEvent) {
                        //第一次会默认加载数据
                        if (isFirst && textViewTextChangeEvent.text().length() == 0) {
                            // The event delivered on subscription carries the empty starting text
                            // and is skipped; any later event, even one with empty text, filters.
                            isFirst = false;
                        } else {
                            isFirst = false;
                            //判断数据是否加载成功
                            if (beanResult != null) {
                                // Builds one new DataBean holding matches from all remaining
                                // groups. For example, items "apple", "apple juice" and "banana"
                                // with the query "apple" give a list of the first two. The match
                                // is a case-sensitive substring test, so an empty query keeps
                                // every item.
                                ERPBean.DataBean filterBean = new ERPBean.DataBean();
                                filterBean.setItems(new ArrayList<ERPBean.DataBean.ItemsBean>());
                                //遍历全部数据
                                for (ERPBean.DataBean listBean : beanResult.getData()) {
                                    for (ERPBean.DataBean.ItemsBean item : listBean.getItems()) {
                                        //筛选商品名称包含输入内容的item
                                        if (item.getItemName().contains(search_ed.getText().toString())){
                                            filterBean.getItems().add(item);
                                        }
                                    }
                                }
                                //显示筛选结果
                                goodsRecycleViewAdapter = new RuKuERPGoodsRecycleViewAdapter(RuKuErpSearchActivity.this, filterBean);
                                // A fresh adapter is set for each search, replacing the previous
                                // results.
                                recyclerView.setAdapter(goodsRecycleViewAdapter);
                            }
                        }
                    }
                });

        // Starts the load. Until it finishes, beanResult is null and edits change nothing on
        // screen.
        new FirstAsync(this).execute();
    }

    @OnClick(R.id.quxiaoBtn)
    void quxiaoBtn() {
        // Hides the soft keyboard for search_ed, then closes the screen.
        KeyBoardUtils.closeKeybord(search_ed, this);
        finish();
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
        }

        @Override
        public String doInTask(String[] params) {
            // The MD5 verify value is computed over the map before sign is added, so sign is not
            // part of its own input and stays the last entry.
            LinkedHashMap<String, String> hashMap = HttpsUtils.getNewHashMap();
            hashMap.put("shopId", BaseApplication.shopID);
            String sign = MD5Utils.getVerify(hashMap);
            hashMap.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=erp/itemlist", hashMap, getApplicationContext());
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            // An empty reply leaves beanResult as it was, which is null after the first load.
            if (!result.equals("")) {
                beanResult = JsonUtils.parseObject(RuKuErpSearchActivity.this.context, result, ERPBean.class);
                if (beanResult != null) {
                    try {
                        // Drops the first data group from the search; for example, with three
                        // groups only the second and third are searched. An empty or missing data
                        // list throws here, and the exception is swallowed.
                        beanResult.getData().remove(0);
                    } catch (Exception e) {
                    }
                } else {
                    L.e("数据为空");
                }

            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing stops pending debounced events from touching views after the screen is
        // gone.
        if (textChangeSubscription != null) {
            textChangeSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
