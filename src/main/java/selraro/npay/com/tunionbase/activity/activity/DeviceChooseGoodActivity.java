/*
 * Lets the user pick which goods a printer prints. It requests the shop's goods, flattens them
 * into one list where each group row is followed by its goods rows, pre-checks the goods already
 * saved for the printer, and shows the list in a RecyclerView. The confirm button returns the
 * checked goods to the caller as a pipe-joined name string, a JSON array and a select-all flag.
 * deviceChooseGoodBeans is shared by the loader, the adapter and the confirm handler. The adapter
 * exists only once loading has finished, so allBtn and flushAllBtn rely on that order.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckedTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.fenroren.selraro.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import selraro.npay.com.tunionbase.activity.adapter.DeviceGoodsRecycleViewAdapterSecond;
import selraro.npay.com.tunionbase.activity.bean.DeviceCaiPingListBean;
import selraro.npay.com.tunionbase.activity.bean.DeviceChooseGoodBean;
import selraro.npay.com.tunionbase.activity.bean.StoreManagementServiceBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;

public class DeviceChooseGoodActivity extends BaseActivity {

    @BindView(R.id.goods_recycleView)
    RecyclerView goodsRecycleView;
    /**
     * Flat list of group rows and goods rows in display order; filled by AfterTask, passed to the
     * adapter and read again by the confirm handler.
     */
    List<DeviceChooseGoodBean> deviceChooseGoodBeans = new ArrayList<>();
    @BindView(R.id.all_btn)
    CheckedTextView all_btn;
    DeviceGoodsRecycleViewAdapterSecond deviceGoodsRecycleViewAdapterSecond;
    /**
     * The group row most recently reached while saved selections are applied; the goods rows that
     * follow it are compared against its id.
     */
    DeviceChooseGoodBean fenleiBean = null;

    @OnClick(R.id.all_btn)
    void allBtn() {
        // Toggles first, then copies the new state to every row the adapter holds, group rows
        // included, so one tap checks or unchecks the whole list.
        all_btn.toggle();
        for (DeviceChooseGoodBean itemBean : deviceGoodsRecycleViewAdapterSecond.getDeviceChooseGoodBeans()) {
            itemBean.setCheck(all_btn.isChecked());
        }
        deviceGoodsRecycleViewAdapterSecond.notifyDataSetChanged();
    }

    /**
     * Recomputes the select-all box: it ends unchecked as soon as any row, group rows included, is
     * unchecked, and checked only when all rows are; an empty list leaves it checked.
     */
    public void flushAllBtn() {
        for (DeviceChooseGoodBean itemBean : deviceGoodsRecycleViewAdapterSecond.getDeviceChooseGoodBeans()) {
            if (!itemBean.isCheck()) {
                all_btn.setChecked(false);
                return;
            }
        }
        all_btn.setChecked(true);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_device_choose_goods;
    }

    @Override
    public void initView() {
        titletext.setText("打印商品设置");
        tv_left.setVisibility(View.VISIBLE);
        tv_left.setCompoundDrawables(null, null, null, null);
        tv_left.setText("取消");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("确定");
        tv_right.setTextColor(getResources().getColor(R.color.tab_yellow));
        // Confirm handler: gathers the checked goods and hands them back to the caller.
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<DeviceChooseGoodBean> deviceChooseGoodBeans_tmp = new ArrayList<>();
                for (DeviceChooseGoodBean itemBean : deviceChooseGoodBeans) {
                    // Group rows are skipped, so only checked goods rows are returned.
                    if (!itemBean.isIsfenlei()) {
                        if (itemBean.isCheck()) {
                            deviceChooseGoodBeans_tmp.add(itemBean);
                        }
                    }

                }
                // With nothing checked it shows a toast and stays open rather than returning an
                // empty result.
                if (deviceChooseGoodBeans_tmp.size() <= 0) {
                    selraro.npay.com.tunionbase.mybaseapp.utils.T.showShort(context, "请选择菜品");
                } else {
                    StringBuilder sb = new StringBuilder();
                    for (DeviceChooseGoodBean itemBean : deviceChooseGoodBeans_tmp) {
                        // The separator goes in only after the first name, so names A and B give
                        // "A|B".
                        if (sb.toString().isEmpty()) {
                            sb.append(itemBean.getGoodName());
                        } else {
                            sb.append("|" + itemBean.getGoodName());
                        }
                    }
                    StringBuilder goodsJson = new StringBuilder();
                    goodsJson.append("[");
                    for (DeviceChooseGoodBean itemBean : deviceChooseGoodBeans_tmp) {
                        // A length of 1 means only the opening bracket is present, so the first
                        // object gets no leading comma; goods A (id 1) and B (id 2) give
                        // [{"name":"A","id":"1"},{"name":"B","id":"2"}].
                        if (goodsJson.toString().length()<=1) {
                            goodsJson.append("{\"name\":\"" + itemBean.getGoodName() + "\",\"id\":\"" + itemBean.getGoodId() + "\"}");
                        } else {
                            goodsJson.append(",{\"name\":\"" + itemBean.getGoodName() + "\",\"id\":\"" + itemBean.getGoodId() + "\"}");
                        }
                    }
                    goodsJson.append("]");
                    Intent in = new Intent();
                    in.putExtra("goodsStr", sb.toString());
                    in.putExtra("goodsJson", goodsJson.toString());
                    // isAll is the select-all box's state as last set, not a recount of the rows.
                    in.putExtra("isAll", all_btn.isChecked());
                    // The caller receives goodsStr, goodsJson and isAll with RESULT_OK, and the
                    // activity closes.
                    setResult(Activity.RESULT_OK, in);
                    finish();
                }
            }
        });
        // Loading starts here; the list and its adapter are set up only in AfterTask.
        new FirstAsync(this).execute();
    }

    @Override
    public void requestOnce() {

    }

    @Override
    public void setClick() {


    }

    @Override
    public void requestAlways() {

    }

    @Override
    public void refreshAlways() {

    }


    /**
     * Fetches the shop's goods data and builds the selectable list from it.
     */
    class FirstAsync extends BaseAsyncTask {

        public FirstAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String[] params) {

            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("shopId", BaseApplication.shopID);

            // The signature is computed over the arguments gathered so far, before the sign entry
            // itself is added, so it does not cover its own value.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);

            String result = HttpsUtils.postAsyn("?r=merchant/IndexInfo", httpArgs, getApplicationContext());
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e("222");
            L.e(result);
            // An empty response leaves the list empty and creates no adapter.
            if (!result.equals("")) {
                StoreManagementServiceBean bean = JsonUtils.parseObject(context, result, StoreManagementServiceBean.class);
                if (bean != null) {
                    for (StoreManagementServiceBean.DataBean beanitem : bean.getData()) {
                        //数据源中的商品分类
                        DeviceChooseGoodBean deviceChooseGoodBean = new DeviceChooseGoodBean();
                        deviceChooseGoodBean.setIsfenlei(true);
                        deviceChooseGoodBean.setFenleiid(beanitem.getFenlei_id());
                        deviceChooseGoodBean.setFenleiName(beanitem.getFenlei_name());
                        deviceChooseGoodBean.setCheck(false);
                        // The group row stores how many goods it holds, which later decides
                        // whether it can start checked.
                        deviceChooseGoodBean.setSize(beanitem.getGoodsItemList().size());
                        deviceChooseGoodBeans.add(deviceChooseGoodBean);
                        //数据源中的商品分类的菜品
                        for (StoreManagementServiceBean.DataBean.GoodsItemListBean goodItem : beanitem.getGoodsItemList()) {
                            DeviceChooseGoodBean deviceChooseGoodBean2 = new DeviceChooseGoodBean();
                            deviceChooseGoodBean2.setIsfenlei(false);
                            deviceChooseGoodBean2.setGoodId(goodItem.getGoods_id());
                            deviceChooseGoodBean2.setGoodName(goodItem.getGoods_name());
                            deviceChooseGoodBean2.setCheck(false);
                            // Each goods row keeps its group's id so the pass below can match it
                            // to the group row above it.
                            deviceChooseGoodBean2.setFenleiid(beanitem.getFenlei_id());
                            deviceChooseGoodBeans.add(deviceChooseGoodBean2);
                        }
                    }

                    // The goods already assigned to the printer, as a JSON array whose ids are
                    // matched against goodId.
                    String printer_goods = getIntent().getStringExtra("printer_goods");//打印机已添加的商品
                    if (!printer_goods.isEmpty()) {//已添加的商品不为空
                        List<DeviceCaiPingListBean> deviceCaiPingListBeans = JSON.parseArray(printer_goods, DeviceCaiPingListBean.class);
                        // Single pass in list order. A goods row is checked if any saved id equals
                        // its goodId. A group row becomes fenleiBean and starts checked only if it
                        // has goods, and any following goods row of that group that stays
                        // unchecked clears it. For example, a group of two goods with only one
                        // saved ends unchecked, and a group with zero goods is never checked.
                        for (DeviceChooseGoodBean itemBean : deviceChooseGoodBeans) {
                            for (DeviceCaiPingListBean item : deviceCaiPingListBeans) {
                                if (!itemBean.isIsfenlei())
                                    if (item.getId().equals(itemBean.getGoodId()))
                                        itemBean.setCheck(true);
                            }
                            if (itemBean.isIsfenlei()) {
                                fenleiBean = itemBean;
                                if (fenleiBean.getSize() <= 0)
                                    fenleiBean.setCheck(false);
                                else
                                    fenleiBean.setCheck(true);
                            }
                            if (!itemBean.isIsfenlei()) {
                                if (itemBean.getFenleiid().equals(fenleiBean.getFenleiid())) {
                                    if (!itemBean.isCheck())
                                        fenleiBean.setCheck(false);
                                }
                            }

                        }
                    }

                    //创建默认的线性LayoutManager
                    goodsRecycleView.setHasFixedSize(true);
                    goodsRecycleView.setLayoutManager(new LinearLayoutManager(context));
                    // The adapter is created only here, after the list is complete, so allBtn and
                    // flushAllBtn depend on loading having finished.
                    deviceGoodsRecycleViewAdapterSecond = new DeviceGoodsRecycleViewAdapterSecond(DeviceChooseGoodActivity.this, deviceChooseGoodBeans);
                    goodsRecycleView.setAdapter(deviceGoodsRecycleViewAdapterSecond);

                } else {
                    L.e("数据为空");
                }

            }
        }
    }
}
