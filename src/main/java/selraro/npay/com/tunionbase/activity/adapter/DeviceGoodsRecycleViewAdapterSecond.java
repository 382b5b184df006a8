/*
 * Renders a flat list that mixes category rows (isIsfenlei true) with goods rows; rows are tied to
 * their category through a shared fenleiid. Check state lives in the beans, and each tap runs a
 * cascade. Checking or unchecking a category applies the same state to every row with its
 * fenleiid. Checking a goods row checks its category only once every goods row in that category is
 * checked, and unchecking a goods row unchecks its category. After each tap the host activity is
 * asked to refresh its own button, and the host reads the final selection from
 * getDeviceChooseGoodBeans.
 */
package selraro.npay.com.tunionbase.activity.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenroren.selraro.R;

import java.util.List;

import selraro.npay.com.tunionbase.activity.activity.DeviceChooseGoodActivity;
import selraro.npay.com.tunionbase.activity.activitysecond.DeviceChooseGood2Activity;
import selraro.npay.com.tunionbase.activity.bean.DeviceChooseGoodBean;
import selraro.npay.com.tunionbase.activity.holder.DeviceGoodsRecycleViewHolderSecond;

public class DeviceGoodsRecycleViewAdapterSecond extends RecyclerView.Adapter<DeviceGoodsRecycleViewHolderSecond> {
    Context ac;
    List<DeviceChooseGoodBean> deviceChooseGoodBeans ;


    /**
     * Returns the same list that the adapter mutates, so it always reflects the current check
     * states.
     */
    public List<DeviceChooseGoodBean> getDeviceChooseGoodBeans(){
        return deviceChooseGoodBeans;
    }

    public DeviceGoodsRecycleViewAdapterSecond(Context ac, List<DeviceChooseGoodBean> deviceChooseGoodBeans){
        this.ac = ac;
        this.deviceChooseGoodBeans = deviceChooseGoodBeans;
    }

    @Override
    public DeviceGoodsRecycleViewHolderSecond onCreateViewHolder(ViewGroup parent, int viewType) {
        DeviceGoodsRecycleViewHolderSecond holder = new DeviceGoodsRecycleViewHolderSecond(LayoutInflater.from(ac).inflate(R.layout.device_goods_item_second, parent, false));
        return holder;
    }

    @Override
    public int getItemCount() {
        return deviceChooseGoodBeans.size();
    }

    @Override
    public void onBindViewHolder(final DeviceGoodsRecycleViewHolderSecond holder, final int position) {
        final DeviceChooseGoodBean bean = deviceChooseGoodBeans.get(position);


        // Only the layout that matches the row kind is visible; both buttons still get listeners
        // below, but only the visible one can be tapped.
        if(bean.isIsfenlei()){
            holder.first_lin.setVisibility(View.VISIBLE);
            holder.second_lin.setVisibility(View.GONE);
            holder.first_btn.setText(bean.getFenleiName());
            if(bean.isCheck()){
                holder.first_btn.setChecked(true);
            }else{
                holder.first_btn.setChecked(false);
            }
        }else{
            holder.first_lin.setVisibility(View.GONE);
            holder.second_lin.setVisibility(View.VISIBLE);
            holder.second_btn.setText(bean.getGoodName());
            if(bean.isCheck()){
                holder.second_btn.setChecked(true);
            }else{
                holder.second_btn.setChecked(false);
            }
        }


        // The button is toggled by hand and then read back, so the bean and the cascade follow the
        // state the user now sees.
        holder.first_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.first_btn.toggle();
                if(holder.first_btn.isChecked()){
                    bean.setCheck(true);
                    fenleiXuanZhong(bean.getFenleiid(),true);
                    flushAllBtn();
                }else{
                    bean.setCheck(false);
                    fenleiXuanZhong(bean.getFenleiid(),false);
                    flushAllBtn();
                }
            }
        });


        holder.second_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.second_btn.toggle();
                if(holder.second_btn.isChecked()){
                    bean.setCheck(true);
                    goodXuanZhong(bean.getFenleiid());
                    flushAllBtn();
                }else{
                    bean.setCheck(false);
                    goodWeiXuanZhong(bean.getFenleiid());
                    flushAllBtn();
                }
            }
        });
    }

    //分类选中状态改变，同分类的全部条目跟着改变
    private void fenleiXuanZhong(String fenleiId,boolean isCheck){
        for(DeviceChooseGoodBean itemBean: deviceChooseGoodBeans){
            if(itemBean.getFenleiid().equals(fenleiId)){
                itemBean.setCheck(isCheck);
            }
        }
        notifyDataSetChanged();
    }

    //有商品被选中的，同分类商品全部选中时才选中分类
    private void goodXuanZhong(String fenleiId){

        // Stops at the first unchecked goods row in the category and unchecks the category row.
        // For example, with A and B checked and C unchecked, the category stays unchecked; once C
        // is checked, the loop finishes and the category is checked.
        for(DeviceChooseGoodBean itemBean: deviceChooseGoodBeans){

            //商品
            if(!itemBean.isIsfenlei() && itemBean.getFenleiid().equals(fenleiId)){
                if(itemBean.isCheck()){
                    continue;
                }
                for(DeviceChooseGoodBean bean: deviceChooseGoodBeans){
                    if(bean.isIsfenlei() && bean.getFenleiid().equals(fenleiId)){
                        bean.setCheck(false);
                        notifyDataSetChanged();
                        return;
                    }
                }
            }
        }

        // This is reached only when every goods row in the category is checked; without a matching
        // category row, nothing changes and there is no redraw.
        for(DeviceChooseGoodBean itemBean: deviceChooseGoodBeans){
            //分类
            if(itemBean.isIsfenlei() && itemBean.getFenleiid().equals(fenleiId)){
                itemBean.setCheck(true);
                notifyDataSetChanged();
                return;
            }
        }

    }

    //商品未被选中
    private void goodWeiXuanZhong(String fenleiId){

        // Unchecking any single goods row unchecks its category; the other goods rows keep their
        // states.
        for(DeviceChooseGoodBean itemBean: deviceChooseGoodBeans){
            //分类
            if(itemBean.isIsfenlei() && itemBean.getFenleiid().equals(fenleiId)){
                itemBean.setCheck(false);
                notifyDataSetChanged();
                return;
            }
        }
    }

    //刷新全部商品按钮
    private void flushAllBtn(){

        // The refresh reaches the host only when the context is one of these two activities; any
        // other context is silently skipped.
        if(ac instanceof DeviceChooseGoodActivity){
            DeviceChooseGoodActivity activity = (DeviceChooseGoodActivity)ac;
            activity.flushAllBtn();
        }

        if(ac instanceof DeviceChooseGood2Activity){
            DeviceChooseGood2Activity activity = (DeviceChooseGood2Activity)ac;
            activity.flushAllBtn();
        }

    }
}
