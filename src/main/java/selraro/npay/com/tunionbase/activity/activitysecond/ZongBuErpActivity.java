/*
 * Shows a two-pane raw-material list: categories on the left and the items of the checked category
 * on the right. The data is loaded by FirstAsync each time the screen resumes. Adding a category
 * comes back through onActivityResult. Adding, renaming or finishing an edit sends a signed POST,
 * and each success clears the search box and reloads. Search text is debounced and filters items
 * across all categories. Edit mode flips the adapter's static isEdit flag and animates the left
 * pane's width through a Timer that posts messages to handler. The adapter's static selection
 * index and edit flag are shared with this class and reset in onDestroy.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;
import com.fenroren.selraro.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import selraro.npay.com.tunionbase.activity.adapter.ZongBuERPFenLeiRecycleViewAdapter;
import selraro.npay.com.tunionbase.activity.adapter.ZongBuERPGoodsRecycleViewAdapter;
import selraro.npay.com.tunionbase.activity.bean.ERPBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseBean;
import selraro.npay.com.tunionbase.mybaseapp.utils.DensityUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.MyHandler;
import selraro.npay.com.tunionbase.mybaseapp.utils.NetUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;

public class ZongBuErpActivity extends BaseActivity {
    @BindView(R.id.right_frame)
    View rightFrame;
    @BindView(R.id.left_frame)
    View leftFrame;
    @BindView(R.id.zhexiubu)
    View zhexiubu;
    @BindView(R.id.edit_fenlei_btn)
    TextView editFenleiBtn;
    @BindView(R.id.fenlei_recycleView)
    RecyclerView fenleiRecycleView;
    @BindView(R.id.searchEdit)
    EditText searchEdit;
    @BindView(R.id.add_fenlei_btn)
    TextView addFenleiBtn;
    @BindView(R.id.goods_recycleView)
    RecyclerView goodsRecycleView;
    ZongBuERPFenLeiRecycleViewAdapter fenLeiRecycleViewAdapter;
    ZongBuERPGoodsRecycleViewAdapter goodsRecycleViewAdapter;
    /**
     * Data bound to the category adapter. It is null until the first successful load, and while it
     * is null add_goods_btn does nothing.
     */
    public ERPBean bean;
    /**
     * Latest parsed list response. The search branch of changeGoodsList reads this one, and it
     * returns early while it is null.
     */
    ERPBean beanResult;
    private Subscription textChangeSubscription;

    @OnClick(R.id.add_fenlei_btn)
    void add_fenlei_btn() {
        Intent in = new Intent(this, AddERPFenLeiActivity.class);
        in.putExtra("title", "添加分类");
        in.putExtra("hint", "输入分类名称(限10字)");
        in.putExtra("text", "");
        startActivityForResult(in, 666);
    }

    /**
     * Needs at least one category, because the cid is read from the entry at the adapter's static
     * whickPositionIsCheck index.
     */
    void add_goods_btn() {
        if (bean == null) {
            return;
        }
        if (bean.getData().size() <= 0) {
            T.showShort(context, "请先添加分类");
        } else {
            Intent in = new Intent(this, AddYuanCaiLiaoActivity.class);
            in.putExtra("cid", bean.getData().get(ZongBuERPFenLeiRecycleViewAdapter.whickPositionIsCheck).getCid() + "");
            in.putExtra("erpBean", bean);
            startActivity(in);
        }
    }

    @OnClick(R.id.edit_fenlei_btn)
    void editFenlei() {
        // Does nothing when offline, and refuses to toggle while the search box holds text, since
        // search hides the category pane.
        if (NetUtils.isConnected(this)) {
            if (!searchEdit.getText().toString().isEmpty()) {
                T.showShort(context, "需要清空搜索栏才可编辑");
                return;
            }
            // Before the first load fenLeiRecycleViewAdapter is still null, so
            // notifyDataSetChanged throws, and the catch shows the "set a category first" toast
            // instead of crashing.
            try {
                if (ZongBuERPFenLeiRecycleViewAdapter.isEdit) {
                    ZongBuERPFenLeiRecycleViewAdapter.isEdit = false;
                    fenLeiRecycleViewAdapter.notifyDataSetChanged();
                    editFenleiBtn.setText("编辑分类");
                    endAnimation();
                    zhexiubu.setVisibility(View.GONE);
                    searchEdit.setVisibility(View.GONE);
                    // Leaving edit mode sends queueInfo only when weizhijson is non-empty; with an
                    // empty value no request is made.
                    if (!weizhijson.isEmpty()) {
                        new EditFenLeiAsync(this).execute("0", "");
                    }
                } else {
                    ZongBuERPFenLeiRecycleViewAdapter.isEdit = true;
                    fenLeiRecycleViewAdapter.notifyDataSetChanged();
                    editFenleiBtn.setText("编辑完成");
                    startAnimation();
                    zhexiubu.setVisibility(View.VISIBLE);
                    searchEdit.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                T.showShort(context, "请先设置分类");
            }

        }
    }

    /**
     * Left-pane width in dp moves from 100 to 210 in steps of 10, one step per 3 ms tick. From 100
     * it takes 11 ticks to reach 210, or about 33 ms.
     */
    private Timer timerAnimation;
    private int timeInterval = 3;
    private int startAnimation = 100;
    private int endAnimation = 210;
    private int animationCount = startAnimation;

    /**
     * Cancels any running timer first, so an expand and a collapse never step the width at the
     * same time. The task only posts message 1, and handler changes the layout.
     */
    private void startAnimation() {
        if (timerAnimation != null) {
            timerAnimation.cancel();
        }
        timerAnimation = new Timer();
        timerAnimation.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(1);
            }
        }, timeInterval, timeInterval);
    }

    /**
     * Mirror of startAnimation that posts message 2 to shrink the pane back to 100 dp.
     */
    private void endAnimation() {
        if (timerAnimation != null) {
            timerAnimation.cancel();
        }
        timerAnimation = new Timer();
        timerAnimation.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(2);
            }
        }, timeInterval, timeInterval);
    }

    /**
     * Sent as queueInfo by EditFenLeiAsync. Its being non-empty decides whether finishing edit
     * mode sends a request.
     */
    String weizhijson = "";
    MyHandler handler = new MyHandler(this) {
        @Override
        public void handleMessageOverride(Message msg) {
            if (msg.what == 1) {
                // Grows by 10 dp per tick. When the width reaches or passes 210, the timer stops
                // and the width is clamped to exactly 210, so a step past the limit is never left
                // applied.
                animationCount = animationCount + 10;
                // 根据计算得到的每次变换的宽度，更改LinearLayout布局
                animationFramelayout(animationCount);
                if (animationCount >= endAnimation) {
                    timerAnimation.cancel();
                    animationCount = endAnimation;
                    animationFramelayout(animationCount);
                }
            }
            if (msg.what == 2) {
                // Shrinks by 10 dp per tick, clamped at 100 in the same way.
                animationCount = animationCount - 10;
                animationFramelayout(animationCount);
                if (animationCount <= startAnimation) {
                    timerAnimation.cancel();
                    animationCount = startAnimation;
                    animationFramelayout(animationCount);
                }
            }

        }
    };

    // 改变布局宽度
    private void animationFramelayout(float weight) {
        // Converts the dp value to pixels and replaces leftFrame's layout params, with full parent
        // height.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dp2px(ZongBuErpActivity.this, weight), ViewGroup.LayoutParams.MATCH_PARENT);
        leftFrame.setLayoutParams(params);// 应用
    }

    @Override
    public int setLayout() {
        return R.layout.activity_zongbu_erp;
    }

    @Override
    public void initView() {
        titletext.setText("原料库");
        tv_left.setVisibility(View.VISIBLE);
        tv_right.setText("添加");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                add_goods_btn();
            }
        });

        // Each list gets its own LinearLayoutManager; the goods adapter is attached later by
        // changeGoodsList.
        fenleiRecycleView.setHasFixedSize(true);
        fenleiRecycleView.setLayoutManager(new LinearLayoutManager(this));
        goodsRecycleView.setLayoutManager(new LinearLayoutManager(this));
        // The debounce waits until one second passes without a text change, so changeGoodsList
        // runs once per pause in typing and not once per key. observeOn returns the event to the
        // main thread because the handler touches views. onError is empty, so an error ends the
        // subscription without any notice.
        textChangeSubscription = RxTextView.textChangeEvents(searchEdit).debounce(1000, TimeUnit.MILLISECONDS)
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
                        changeGoodsList();
                    }
                });
    }

    private void flush() {
        // Reloads the full list. It is called from onResume and after each successful add or edit.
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
        // An empty query restores the normal view: the category pane is shown, with the items of
        // the checked category.
        if (searchEdit.getText().toString().isEmpty()) {
            if (bean != null && bean.getData().size() > 0) {
                leftFrame.setVisibility(View.VISIBLE);
                goodsRecycleViewAdapter = new ZongBuERPGoodsRecycleViewAdapter(this, bean.getData().get(ZongBuERPFenLeiRecycleViewAdapter.whickPositionIsCheck));
                goodsRecycleView.setAdapter(goodsRecycleViewAdapter);
            }
        } else {
            if (beanResult == null) {
                return;
            }
            leftFrame.setVisibility(View.GONE);
            // With a query, the category pane is hidden, and every item in every category of
            // beanResult whose name contains the query as a case-sensitive substring is collected
            // into one synthetic DataBean. For example, two matches in category A and one in B
            // give a three-item list.
            ERPBean.DataBean dataBean = new ERPBean.DataBean();
            dataBean.setItems(new ArrayList<>());
            for (ERPBean.DataBean datum : beanResult.getData()) {
                for (ERPBean.DataBean.ItemsBean item : datum.getItems()) {
                    if (item.getItemName().contains(searchEdit.getText().toString())) {
                        dataBean.getItems().add(item);
                    }
                }
            }
            goodsRecycleViewAdapter = new ZongBuERPGoodsRecycleViewAdapter(this, dataBean);
            goodsRecycleView.setAdapter(goodsRecycleViewAdapter);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 666 adds a category with the returned name. 777 renames the currently checked category,
        // using its cid and the returned text.
        if (requestCode == 666) {
            if (resultCode == RESULT_OK) {
                new AddFenLeiAsync(this).execute(data.getStringExtra("text"));
            }
        }
        if (requestCode == 777) {
            if (resultCode == RESULT_OK) {
                new EditFenLeiAsync(this).execute(bean.getData().get(ZongBuERPFenLeiRecycleViewAdapter.whickPositionIsCheck).getCid() + "", data.getStringExtra("text"));
            }
        }
    }

    class AddFenLeiAsync extends BaseAsyncTask {
        public AddFenLeiAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String[] params) {
            // The sign is computed over shopId "0" and the name before it is put into the map, so
            // it does not cover itself.
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("shopId", "0");
            httpArgs.put("erpClassName", params[0]);
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=erp/itemclassadd", httpArgs, ZongBuErpActivity.this);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            // An empty result is ignored. On a parsed response the search is cleared, which also
            // triggers the debounced list refresh, and the data is reloaded.
            if (!result.equals("")) {
                BaseBean bean = JsonUtils.parseObject(context, result, BaseBean.class);
                if (bean != null) {
                    searchEdit.setText("");
                    flush();
                } else {
                    L.e("数据为空");
                }
            }
        }
    }

    class EditFenLeiAsync extends BaseAsyncTask {
        public EditFenLeiAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String[] params) {
            // params[0] is the category id ("0" when only queueInfo is sent), and params[1] is the
            // new name. The sign covers all three fields.
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("erpClassId", params[0]);
            httpArgs.put("erpClassName", params[1]);
            httpArgs.put("queueInfo", weizhijson);
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=erp/itemclassedit", httpArgs, ZongBuErpActivity.this);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (!result.equals("")) {
                BaseBean bean = JsonUtils.parseObject(context, result, BaseBean.class);
                if (bean != null) {
                    searchEdit.setText("");
                    flush();
                } else {
                    L.e("数据为空");
                }
            }
        }
    }

    class FirstAsync extends BaseAsyncTask {
        public FirstAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("shopId", "0");
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            // Passes the application context, unlike the add and edit tasks, which pass the
            // activity.
            String result = HttpsUtils.postAsyn("?r=erp/itemlist", httpArgs, ZongBuErpActivity.this.getApplicationContext());
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (!result.equals("")) {
                beanResult = JsonUtils.parseObject(context, result, ERPBean.class);
                if (beanResult != null) {
                    // Later loads keep the existing adapter and swap its data, so the static
                    // selection index survives the refresh. The first load creates and attaches
                    // the adapter.
                    if (bean != null) {
                        bean = beanResult;
                        fenLeiRecycleViewAdapter.setErpBean(bean);
                        fenLeiRecycleViewAdapter.notifyDataSetChanged();
                    } else {
                        bean = beanResult;
                        fenLeiRecycleViewAdapter = new ZongBuERPFenLeiRecycleViewAdapter(ZongBuErpActivity.this, bean);
                        fenLeiRecycleViewAdapter.setErpBean(bean);
                        fenleiRecycleView.setAdapter(fenLeiRecycleViewAdapter);
                    }
                    // Refreshes the right pane so it follows the new data and any current query.
                    changeGoodsList();
                } else {
                    L.e("数据为空");
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up items added in AddYuanCaiLiaoActivity when returning
        // from it.
        flush();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a running animation timer so it does not keep posting to handler after the screen
        // is gone.
        if (timerAnimation != null) {
            timerAnimation.cancel();
        }
        if (textChangeSubscription != null) {
            textChangeSubscription.unsubscribe();
        }
        // The adapter's edit flag and selection are static, so they are reset here; the next
        // instance then starts out of edit mode on the first category.
        ZongBuERPFenLeiRecycleViewAdapter.isEdit = false;
        ZongBuERPFenLeiRecycleViewAdapter.whickPositionIsCheck = 0;
    }
}
