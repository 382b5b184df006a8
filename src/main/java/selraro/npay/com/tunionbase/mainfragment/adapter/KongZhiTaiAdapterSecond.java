/*
 * Backs a RecyclerView of table cells and is the ItemTouchAdapter that MyItemTouchCallback drives.
 * Each bound cell gets a status word from getStatusStr, then an amount and head count chosen by
 * that status, then an idle or busy color scheme. One list is the only data store: addAllData
 * appends to it, getAllData hands out that same instance, and onMove reorders it in place, so
 * callers read the dragged order straight from getAllData().
 */
package selraro.npay.com.tunionbase.mainfragment.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenroren.selraro.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import selraro.npay.com.tunionbase.activity.bean.DeviceListBean;
import selraro.npay.com.tunionbase.mainfragment.helper.MyItemTouchCallback;
import selraro.npay.com.tunionbase.mybaseapp.utils.StringUtils;

/**
 * 控制台桌台格子：每格显示桌名、状态和金额/人数，可拖动换位（顺序变化直接改 getAllData() 的列表）。
 */
public class KongZhiTaiAdapterSecond extends RecyclerView.Adapter<KongZhiTaiAdapterSecond.ViewHolder> implements MyItemTouchCallback.ItemTouchAdapter {

    /**
     * Final and never replaced, so a reference taken from getAllData keeps tracking later adds and
     * moves.
     */
    private final List<DeviceListBean.DataBean> list = new ArrayList<>();

    public List<DeviceListBean.DataBean> getAllData() {
        return list;
    }

    /**
     * Appends without clearing and without notifying, so a caller that wants to replace the data
     * must clear getAllData() first and then notify the adapter itself.
     */
    public void addAllData(List<DeviceListBean.DataBean> data) {
        list.addAll(data);
    }

    /**
     * 状态文字，判断顺序与控制台点击弹框的顺序一致
     */
    public static String getStatusStr(DeviceListBean.DataBean bean) {
        // A pay_order of "0" short-circuits every later check, so such a table shows only 呼叫服务 or
        // 先付款, even if it is seated or has ordered.
        if ("0".equals(bean.getPay_order())) {
            return bean.getHas_service() == 1 ? "呼叫服务" : "先付款";
        }
        // Later checks win only when all earlier ones fail: pay_order "1", jindu "2", has_service
        // 0, point_status "1" and qicai_status "1" yield 已下单, because point_status is tested
        // before qicai_status.
        if ("3".equals(bean.getJindu())) {
            return "待接单";
        } else if (bean.getHas_service() == 1) {
            return "呼叫服务";
        } else if ("1".equals(bean.getPoint_status())) {
            return "已下单";
        } else if ("1".equals(bean.getQicai_status())) {
            return "待起菜";
        } else if ("1".equals(bean.getPeople_point_status())) {
            return "已入座";
        } else if ("2".equals(bean.getPeople_point_status())) {
            return "用餐中";
        }
        return "空闲";
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.kongzhitai_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DeviceListBean.DataBean bean = list.get(position);
        String status = getStatusStr(bean);
        holder.tv_name.setText(bean.getPoint_name());
        holder.tv_status.setText(status);
        String money = "";
        // Only 已下单 and 待起菜 carry an amount, and 待起菜 with a null getAllmoneyQicai() shows none.
        if ("已下单".equals(status)) {
            money = "¥" + StringUtils.formatDecimal(bean.getAllmoney() + "");
        } else if ("待起菜".equals(status) && bean.getAllmoneyQicai() != null) {
            money = "¥" + StringUtils.formatDecimal(bean.getAllmoneyQicai());
        }
        // The head count is added for any non-idle status when present and not "0": 已入座 with "4"
        // builds " 4人", and the trim below turns it into "4人".
        if (bean.getPoint_peoplenum() != null && !"0".equals(bean.getPoint_peoplenum()) && !"空闲".equals(status)) {
            money = money + " " + bean.getPoint_peoplenum() + "人";
        }
        holder.tv_money.setText(money.trim());
        boolean kongXian = "空闲".equals(status);
        // Background and all three text colors are set on every bind because holders are reused
        // and would otherwise keep the previous table's scheme.
        holder.itemView.setBackgroundResource(kongXian ? R.drawable.kongzhitai_white_2 : R.drawable.kongzhitai_yellow_2);
        int color = holder.itemView.getResources().getColor(kongXian ? R.color.ziti_2 : R.color.white);
        holder.tv_name.setTextColor(color);
        holder.tv_status.setTextColor(color);
        holder.tv_money.setTextColor(color);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onMove(int fromPosition, int toPosition) {
        // Moving by adjacent swaps shifts everything between the two positions by one: from 1 to 3
        // in [A,B,C,D] swaps (1,2) and then (2,3), giving [A,C,D,B], which is exactly the shift
        // that notifyItemMoved reports.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(list, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(list, i, i - 1);
            }
        }
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onSwiped(int position) {
        list.remove(position);
        notifyItemRemoved(position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_status;
        TextView tv_money;

        ViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.name_tv);
            tv_status = (TextView) itemView.findViewById(R.id.tv1);
            tv_money = (TextView) itemView.findViewById(R.id.money_tv);
        }
    }
}
