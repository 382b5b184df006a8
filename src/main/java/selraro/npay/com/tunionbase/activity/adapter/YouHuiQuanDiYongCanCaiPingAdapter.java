/*
 * Reuses the set-meal dish adapter as it is for picking dishes a voucher can pay for. The
 * constructor only passes the context and the shared dish list to the parent, which does all the
 * work.
 */
package selraro.npay.com.tunionbase.activity.adapter;

import android.content.Context;

import java.util.List;

import selraro.npay.com.tunionbase.activity.bean.CaiDanBean;

/**
 * 优惠券抵用商品选择的菜品列表：行、加减和已选列表与套餐选菜相同
 */
public class YouHuiQuanDiYongCanCaiPingAdapter extends TaoCanCaiPingAdapter {

    public YouHuiQuanDiYongCanCaiPingAdapter(Context context, List<CaiDanBean.Classify.CaiDanItemBean> caiDanItemBeanList) {
        super(context, caiDanItemBeanList);
    }
}
