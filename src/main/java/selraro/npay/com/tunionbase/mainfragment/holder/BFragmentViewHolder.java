/*
 * Holds typed references to every view in one list row layout, bound by ButterKnife.bind in the
 * constructor from the annotated ids. It has no data logic of its own: its fields are public, and
 * whatever fills a row sets text and visibility on them directly. The field names fall into
 * prefixed groups, such as no, chongzhi, sys, tuikuan and mo. Each group has FrameLayout
 * containers and a LinearLayout click target.
 */
package selraro.npay.com.tunionbase.mainfragment.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.fenroren.selraro.R;

/**
 * It extends the plain RecyclerView.ViewHolder, so whoever creates it must inflate the row and
 * pass the view in.
 */
public class BFragmentViewHolder  extends RecyclerView.ViewHolder {
    @BindView(R.id.time)
    public TextView time;
    @BindView(R.id.title)
    public TextView title;

    /**
     * 下面的布局
     */
    @BindView(R.id.no_store_name)
    public TextView noStoreName;
    @BindView(R.id.no_zhuohao)
    public TextView noZhuohao;
    @BindView(R.id.no_paytime)
    public TextView noPaytime;
    @BindView(R.id.no_pay_fangshi)
    public TextView no_pay_fangshi;

    @BindView(R.id.no_paynum)
    public TextView noPaynum;
    @BindView(R.id.no_price)
    public TextView noPrice;
    @BindView(R.id.no_title)
    public TextView noTitle;

    /**
     * vip的相关信息
     */
    @BindView(R.id.chongzhi_shopname)
    public TextView chongzhiShopname;
    @BindView(R.id.chongzhi_title)
    public TextView chongzhiTitle;
    @BindView(R.id.chongzhi_date)
    public TextView chongzhiDate;
    @BindView(R.id.chongzhi_daozhang)
    public TextView chongzhiDaozhang;
    @BindView(R.id.chongzhi_huodong)
    public TextView chongzhiHuodong;
    @BindView(R.id.chongzhi_pay_fangshi)
    public TextView chongzhi_pay_fangshi;
    @BindView(R.id.chongzhi_price)
    public TextView chongzhiPrice;
    @BindView(R.id.chongzhi_time)
    public TextView chongzhiTime;

    /**
     * 系统消息的title
     */
    @BindView(R.id.sts_img_1)
    public SimpleDraweeView stsImg1;
    @BindView(R.id.sys_tv_1)
    public TextView sysTv1;
    @BindView(R.id.sys_tv_2)
    public TextView sysTv2;
    @BindView(R.id.sys_tv_3)
    public TextView sysTv3;

    @BindView(R.id.tuikuan_tv_1)
    public TextView tuikuan_tv_1;

    @BindView(R.id.tuikuan_tv_2)
    public TextView tuikuan_tv_2;
    @BindView(R.id.tuikuan_tv_00)
    public TextView tuikuan_tv_00;
    @BindView(R.id.tuikuan_tv_0)
    public TextView tuikuan_tv_0;
    @BindView(R.id.tuikuan_tv_4)
    public TextView tuikuan_tv_4;
    @BindView(R.id.tuikuan_tv_6)
    public TextView tuikuan_tv_6;
    @BindView(R.id.yujidaozhangshijian)
    public TextView yujidaozhangshijian;

    @BindView(R.id.arrivaltime)
    public TextView arrivaltime;
    @BindView(R.id.tixianshijian)
    public TextView tixianshijian;
    @BindView(R.id.cashtime)
    public TextView cashtime;
    @BindView(R.id.no_remark)
    public TextView no_remark;
    @BindView(R.id.no_date)
    public TextView noDate;
    @BindView(R.id.price)
    public TextView price;
    @BindView(R.id.tuikuan_date)
    public TextView tuikuan_date;
    @BindView(R.id.tixianyinhang)
    public TextView tixianyinhang;
    @BindView(R.id.date)
    public TextView date;
    @BindView(R.id.bank_name)
    public TextView bankName;
    /**
     * Binding casts each found view to its field type and fails on a mismatch, so mo_in and the
     * other containers must be FrameLayouts in the layout.
     */
    @BindView(R.id.mo_in)
    public FrameLayout mo_in;
    @BindView(R.id.no_in)
    public FrameLayout no_in;

    @BindView(R.id.chongzhi_in)
    public FrameLayout chongzhiIn;
    @BindView(R.id.tuikuan_in)
    public FrameLayout tuikuan_in;
    @BindView(R.id.chongzhi_click)
    public FrameLayout chongzhiClick;
    @BindView(R.id.tuikuan_click)
    public FrameLayout tuikuan_click;
    @BindView(R.id.click_mo)
    public FrameLayout clickMo;
    @BindView(R.id.click_no)
    public FrameLayout clickNo;

    @BindView(R.id.sys_in)
    public FrameLayout sys_in;
    @BindView(R.id.tv)
    public TextView tv;

    @BindView(R.id.clck_sys)
    public FrameLayout clckSys;

    /**
     * These LinearLayouts are separate from the FrameLayout click fields above. Both sets are
     * bound here, and the holder attaches no listener to either.
     */
    @BindView(R.id.ckick_btn_no)
    public LinearLayout ckickBtnNo;
    @BindView(R.id.click_btn_sys)
    public LinearLayout clickBtnSys;
    @BindView(R.id.click_btn_chongzhi)
    public LinearLayout clickBtnChongzhi;
    @BindView(R.id.click_btn_mo)
    public LinearLayout clickBtnMo;
    @BindView(R.id.click_btn_tuikuan)
    public LinearLayout click_btn_tuikuan;

    /**
     * Binding runs once per holder. A recycled holder keeps the same references, so each position
     * must reset every field it changed.
     */
    public BFragmentViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

}
