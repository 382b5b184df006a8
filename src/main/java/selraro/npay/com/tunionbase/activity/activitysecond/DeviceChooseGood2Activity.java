/*
 * Lets the user pick goods from a menu passed in the launching Intent and hands the choice to
 * ChooseDaPiaoPiaoJiActivity. initView sets up the title bar and then calls initData, which
 * flattens the menu into one list of category header rows and good rows and gives that list to the
 * adapter. The all button sets every row in the adapter's list to the button's new state, and
 * flushAllBtn works the button's state back out from the rows. The right-hand button keeps only
 * checked good rows, encodes them two ways and starts the next screen with request 66. An OK
 * result from that screen closes this one too.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckedTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenroren.selraro.R;

import java.util.ArrayList;
import java.util.List;

import selraro.npay.com.tunionbase.activity.adapter.DeviceGoodsRecycleViewAdapterSecond;
import selraro.npay.com.tunionbase.activity.bean.DeviceChooseGoodBean;
import selraro.npay.com.tunionbase.activity.bean.WeiSheZhiBean;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;

public class DeviceChooseGood2Activity extends BaseActivity {
    @BindView(R.id.goods_recycleView)
    RecyclerView goodsRecycleView;


    /**
     * Flat list shared with the adapter: each category header row is followed by the good rows of
     * that category.
     */
    List<DeviceChooseGoodBean> deviceChooseGoodBeans = new ArrayList<>();

    DeviceGoodsRecycleViewAdapterSecond deviceGoodsRecycleViewAdapterSecond;

    @BindView(R.id.all_btn)
    CheckedTextView all_btn;

    @OnClick(R.id.all_btn)
    void allBtn() {
        // The toggle comes first so the loop copies the button's new state, and header rows get it
        // as well as goods.
        all_btn.toggle();
        for (DeviceChooseGoodBean itemBean :
                deviceGoodsRecycleViewAdapterSecond.getDeviceChooseGoodBeans()) {
            itemBean.setCheck(all_btn.isChecked());
        }

        deviceGoodsRecycleViewAdapterSecond.notifyDataSetChanged();
    }

    /**
     * The button ends up checked only when every row in the adapter's list is checked. The first
     * unchecked row unchecks it and stops the scan, and an empty list leaves it checked.
     */
    public void flushAllBtn() {
        for (DeviceChooseGoodBean itemBean :
                deviceGoodsRecycleViewAdapterSecond.getDeviceChooseGoodBeans()) {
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
        titletext.setText("未设置点单打票机菜品");
        tv_left.setVisibility(View.VISIBLE);
        tv_left.setCompoundDrawables(null, null, null, null);
        tv_left.setText("取消");

        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("下一步");
        tv_right.setTextColor(getResources().getColor(R.color.tab_yellow));
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<DeviceChooseGoodBean> deviceChooseGoodBeans_tmp = new ArrayList<>();

                for (DeviceChooseGoodBean itemBean : deviceChooseGoodBeans) {
                    // Header rows are skipped even when they are checked, so only goods are passed
                    // on.
                    if (!itemBean.isIsfenlei()&&itemBean.isCheck()) {
                        deviceChooseGoodBeans_tmp.add(itemBean);
                    }
                }

                // With no checked good, a toast is shown and no screen is started.
                if (deviceChooseGoodBeans_tmp.size()<=0) {
                    selraro.npay.com.tunionbase.mybaseapp.utils.T.showShort(context,"请选择菜品");
                } else {

                    StringBuilder sb = new StringBuilder();

                    // Joins the names with '|', so goods A and B give "A|B".
                    for (DeviceChooseGoodBean itemBean : deviceChooseGoodBeans_tmp) {
                        if (sb.toString().isEmpty()) {
                            sb.append(itemBean.getGoodName());
                        } else {
                            sb.append("|"+itemBean.getGoodName());
                        }
                    }

                    StringBuilder sb2 = new StringBuilder();

                    sb2.append("[");

                    for (DeviceChooseGoodBean itemBean : deviceChooseGoodBeans_tmp) {
                        // A length of 1 means only "[" is present, so the first object gets no
                        // leading comma. For good A with id 1 and good B with id 2, the result is
                        // [{"name":"A","id":"1"},{"name":"B","id":"2"}].
                        if (sb2.toString().length()<=1) {
                            sb2.append("{\"name\":"+"\""+itemBean.getGoodName()+"\",\"id\":"+"\""+itemBean.getGoodId()+"\"}");
                        } else {
                            sb2.append(",{\"name\":"+"\""+itemBean.getGoodName()+"\",\"id\":"+"\""+itemBean.getGoodId()+"\"}");
                        }
                    }

                    sb2.append("]");

                    Intent in = new Intent(DeviceChooseGood2Activity.this, ChooseDaPiaoPiaoJiActivity.class);
                    in.putExtra("goodsStr", sb.toString());
                    in.putExtra("goodsJson", sb2.toString());
                    // Request code 66 is matched in onActivityResult below.
                    startActivityForResult(in, 66);
                }
            }
        });
        initData();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Closes this screen only when the next screen returned OK for request 66. A cancel
        // returns here with the selection still in place.
        if (requestCode == 66 && resultCode == RESULT_OK) {
            finish();
        }
    }

    /**
     * Builds the rows. For a menu whose category X holds goods a and b, the list becomes [X header
     * with size 2, a, b]; each good row carries X's id, and every row starts unchecked. The
     * launching Intent must carry a WeiSheZhiBean under "bean", and it is read without a null
     * check.
     */
    private void initData() {

        //获取WeiSheZhiBean
        WeiSheZhiBean weiSheZhiBean = (WeiSheZhiBean) getIntent().getSerializableExtra("bean");

        for (WeiSheZhiBean.DataBean.MenuDataBean beanitem : weiSheZhiBean.getData().getMenuData()) {
            DeviceChooseGoodBean deviceChooseGoodBean = new DeviceChooseGoodBean();
            deviceChooseGoodBean.setIsfenlei(true);
            deviceChooseGoodBean.setFenleiid(beanitem.getFenlei_id());
            deviceChooseGoodBean.setFenleiName(beanitem.getFenlei_name());
            deviceChooseGoodBean.setCheck(false);
            deviceChooseGoodBean.setSize(beanitem.getGoodsItemList().size());

            deviceChooseGoodBeans.add(deviceChooseGoodBean);

            for (WeiSheZhiBean.DataBean.MenuDataBean.GoodsItemListBean goodItem : beanitem.getGoodsItemList()) {
                DeviceChooseGoodBean deviceChooseGoodBean2 = new DeviceChooseGoodBean();
                deviceChooseGoodBean2.setIsfenlei(false);
                deviceChooseGoodBean2.setGoodId(goodItem.getGoods_id());
                deviceChooseGoodBean2.setGoodName(goodItem.getGoods_name());
                deviceChooseGoodBean2.setCheck(false);
                deviceChooseGoodBean2.setFenleiid(beanitem.getFenlei_id());

                deviceChooseGoodBeans.add(deviceChooseGoodBean2);
            }
        }


        // The adapter is created only here, after the list is filled, so allBtn and flushAllBtn
        // depend on initData having run first.
        goodsRecycleView.setHasFixedSize(true);
        goodsRecycleView.setLayoutManager(new LinearLayoutManager(context));
        deviceGoodsRecycleViewAdapterSecond = new DeviceGoodsRecycleViewAdapterSecond(this, deviceChooseGoodBeans);
        goodsRecycleView.setAdapter(deviceGoodsRecycleViewAdapterSecond);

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

    DeviceChooseGoodBean fenleiBean=null;
}
