/*
 * Loads a shop's ERP item list and shows it as two linked lists, with categories on the left and
 * the chosen category's raw-material items on the right. initView sets up the title bar and calls
 * flush, which prepares both RecyclerViews and then runs FirstAsync. FirstAsync's doInTask posts a
 * signed request, and AfterTask parses the reply into the shared erpBean, prunes it, and fills
 * both lists. The category click listener reads that same erpBean, so the indexes it receives
 * match the pruned list. The screen closes with RESULT_OK through xiadan_btn, or when a child
 * screen opened with request code 890 returns RESULT_OK.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.fenroren.selraro.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.activity.adapter.ERPGuanLainFenLeiYuanCaiLiaoAdapter;
import selraro.npay.com.tunionbase.activity.adapter.ERPGuanLianCaiPingYuanCaiLiaoAdapter;
import selraro.npay.com.tunionbase.activity.bean.ERPBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;

public class ERPGuanLianChoosYuanCaiLiaoActivity extends BaseActivity {
    @BindView(R.id.fenlei_recycleView)
    RecyclerView fenlei_recycleView;
    @BindView(R.id.caiping_recycleView)
    RecyclerView caiping_recycleView;
    LayoutInflater layoutInflater;
    ERPGuanLainFenLeiYuanCaiLiaoAdapter dianDanFenLeiAdapter;
    ERPGuanLianCaiPingYuanCaiLiaoAdapter dianDanCaiPingAdapter;
    ERPBean erpBean;

    void xiadan_btn(){
        try {
            Intent in = new Intent();
            // The caller sees success; the intent carries no extras.
            setResult(RESULT_OK, in);
            finish();
        }catch (Exception e){
            L.e(Log.getStackTraceString(e));
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and RESULT_OK must match, so a cancelled child screen leaves this
        // one open.
        if(requestCode == 890 && resultCode == RESULT_OK){
            finish();
        }
    }
    @Override
    public int setLayout() {
        return R.layout.activity_guanlian_choose_yuancailiao_goods;
    }

    @Override
    public void initView() {
        layoutInflater = LayoutInflater.from(this);
        titletext.setText("关联生产原材料");
        tv_left.setVisibility(View.VISIBLE);
        tv_right.setVisibility(View.GONE);
        // The confirm button gets its text, colour and listener even though it starts hidden, so
        // making it visible is enough to enable closing with RESULT_OK.
        tv_right.setText("确定");
        tv_right.setTextColor(getResources().getColor(R.color.tab_yellow));
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                xiadan_btn();
            }
        });
        flush();
    }
    void flush(){
        initRecycleView();
        // The layout managers must be set before the task runs, because AfterTask attaches
        // adapters to these same views.
        new FirstAsync(this).execute();
    }
    private void initRecycleView() {
        fenlei_recycleView.setHasFixedSize(true);
        fenlei_recycleView.setLayoutManager(new LinearLayoutManager(context));
        caiping_recycleView.setHasFixedSize(true);
        caiping_recycleView.setLayoutManager(new LinearLayoutManager(context));
    }

    class FirstAsync extends BaseAsyncTask {

        public FirstAsync(Activity activity) {
            super(activity);
            // Turns off the base task's dialogIsOpen flag for this request.
            this.dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("shopId", BaseApplication.shopID);
            // The signature is computed over the map while it holds only the base arguments and
            // shopId, before sign itself is added, so the two puts cannot swap places.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=erp/itemlist", httpArgs,getApplicationContext());
            return result;
        }

        // ERP商品列表, 入参 shopId
        @Override
        public void AfterTask(String result) {
            L.e(result);

            // With an empty reply nothing is parsed, and both lists keep whatever adapters they
            // already had (none on first load).
            if (!result.equals("")) {

                    erpBean = JsonUtils.parseObject(context, result, ERPBean.class);
                    // The first category is dropped when the response holds any category.
                    if (erpBean.getData().size() > 0) {
                        erpBean.getData().remove(0);
                    }

                // 去掉自产商品 (isProduce 为 "1"), 再去掉因此变空的分类
                ArrayList<ERPBean.DataBean> tmpListBig = new ArrayList<ERPBean.DataBean>();
                for (ERPBean.DataBean dataBean1 :erpBean.getData()){
                    ArrayList<ERPBean.DataBean.ItemsBean> tmpList = new ArrayList<ERPBean.DataBean.ItemsBean>();
                    for (ERPBean.DataBean.ItemsBean itemsBean : dataBean1.getItems()){
                        // Matching items are only collected here and removed after the inner loop,
                        // because removing from a list while a for-each walks it throws
                        // ConcurrentModificationException. For example, items with isProduce "1"
                        // and "0" leave one item, while a category whose items are all "1" ends up
                        // empty.
                        if (itemsBean.getIsProduce().equals("1")){
                            tmpList.add(itemsBean);
                            }
                        }
                    dataBean1.getItems().removeAll(tmpList);
                    if (dataBean1.getItems().size()==0){
                        tmpListBig.add(dataBean1);
                    }
                    }
                erpBean.getData().removeAll(tmpListBig);

                if (erpBean.getData().size()>0){
                    erpBean.getData().get(0).setClick(true);
                }
                fenlei_recycleView.setAdapter(dianDanFenLeiAdapter = new ERPGuanLainFenLeiYuanCaiLiaoAdapter(context,erpBean));
                dianDanFenLeiAdapter.setOnItemClickListener(new ERPGuanLainFenLeiYuanCaiLiaoAdapter.ItemClickListener() {
                    @Override
                    public void onItemClickListener(int position) {
                        // Each click builds a new item adapter for the tapped category. The
                        // position indexes erpBean's pruned data, the same list the left adapter
                        // was given.
                        caiping_recycleView.setAdapter(dianDanCaiPingAdapter = new ERPGuanLianCaiPingYuanCaiLiaoAdapter(ERPGuanLianChoosYuanCaiLiaoActivity.this,erpBean.getData().get(position).getItems()));
                    }
                });
                // With no categories left after pruning, the right-hand list gets no adapter and
                // stays blank.
                if (erpBean.getData().size()>0){
                    caiping_recycleView.setAdapter(dianDanCaiPingAdapter = new ERPGuanLianCaiPingYuanCaiLiaoAdapter(ERPGuanLianChoosYuanCaiLiaoActivity.this,erpBean.getData().get(0).getItems()));
                }
            }
        }
    }

    /**
     * These BaseActivity hooks do nothing on this screen, so all loading starts from initView.
     */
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
}
