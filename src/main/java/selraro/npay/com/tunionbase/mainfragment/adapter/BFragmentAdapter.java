/*
 * Shows a list of message items in a RecyclerView, where each item carries a role code and a JSON
 * message body. Items enter through the addAll methods, which first drop incoming entries whose
 * message id is already present and then redraw the whole list. For each row, onBindViewHolder
 * hides every section, parses the JSON into the bean type for the item's role and fills one
 * section. Both click targets of a row call startActivity, which picks a detail screen by the same
 * role code and passes the item under the extra key "bean".
 */
package selraro.npay.com.tunionbase.mainfragment.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenroren.selraro.R;

import java.util.Iterator;
import java.util.List;

import selraro.npay.com.tunionbase.activity.activity.NoticeDeatilsActivity;
import selraro.npay.com.tunionbase.activity.activity.TuiKuanXiangQingActivity;
import selraro.npay.com.tunionbase.activity.activity.WebViewActivity;
import selraro.npay.com.tunionbase.mainfragment.bean.BFragmentBean;
import selraro.npay.com.tunionbase.mainfragment.holder.BFragmentViewHolder;
import selraro.npay.com.tunionbase.mybaseapp.utils.DateUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.StringUtils;

public class BFragmentAdapter extends RecyclerView.Adapter<BFragmentViewHolder> {
    /**
     * Used for JSON parsing and for starting detail screens; row inflation uses the parent's
     * context instead.
     */
    Context context;
    /**
     * Stored as passed in, not copied, so the caller's list, getB() and this adapter share one
     * list that addAll changes in place.
     */
    List<BFragmentBean.DataBean> items;

    public BFragmentAdapter(Context context, List<BFragmentBean.DataBean> items) {

        this.context = context;
        this.items = items;
    }

    /**
     * Appends only the entries whose message id is new, then redraws all rows, so items already
     * shown keep their positions.
     */
    public void addAll(List<BFragmentBean.DataBean> bb) {
        items.addAll(checkMessageId(bb));
        notifyDataSetChanged();
    }

    /**
     * Inserts the filtered entries at index i; for example, 0 puts a refreshed batch ahead of
     * older items. i must lie between 0 and items.size(), or List.addAll throws, and that
     * exception is not caught here.
     */
    public void addAll(int i, List<BFragmentBean.DataBean> bb) {
        L.e("这里刷新了");
        items.addAll(i, checkMessageId(bb));
        L.e("b的个数" + items.size());
        notifyDataSetChanged();
    }

    /**
     * Filters bb in place and returns the same list. For each existing item, every incoming entry
     * with an equal message id is removed through the iterator. Example: items with ids A, B and
     * bb with B, C leaves bb as C. Duplicates inside bb itself are kept, since bb is compared only
     * against items. Any exception, such as a null id on an existing item or a list that rejects
     * removal, ends the loop and returns bb as filtered so far.
     */
    List<BFragmentBean.DataBean> checkMessageId(List<BFragmentBean.DataBean> bb) {//选择去除重复的处理

        try {
            for (selraro.npay.com.tunionbase.mainfragment.bean.BFragmentBean.DataBean i : items) {
                for (Iterator<BFragmentBean.DataBean> it = bb.iterator(); it.hasNext(); ) {
                    selraro.npay.com.tunionbase.mainfragment.bean.BFragmentBean.DataBean ii = it.next();

                    if (i.getMessage_id().equals(ii.getMessage_id())) {
                        it.remove();
                        L.e("删除重复的messageId");
                    }

                }
            }
        } catch (Exception e) {

            L.e("出错啦,这边");
        }
        return bb;
    }


    /**
     * Returns the live backing list, not a copy, so a caller that changes it must notify the
     * adapter itself.
     */
    public List<BFragmentBean.DataBean> getB() {
        return items;
    }

    @Override
    public BFragmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type inflates the same layout; the role-specific sections inside it are
        // switched on in onBindViewHolder.
        View itemLayout = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_b_item_item, parent, false);
        return new BFragmentViewHolder(itemLayout);
    }

    @Override
    public void onBindViewHolder(BFragmentViewHolder holder, int position) {
        // Holders are recycled, so all six sections are hidden before a role branch shows one;
        // without this, a row could keep a section from an earlier item. A role that matches no
        // branch leaves a row whose sections are all hidden.
        final BFragmentBean.DataBean bean = items.get(position);

        //先隐藏全部

        holder.no_in.setVisibility(View.GONE);
        holder.mo_in.setVisibility(View.GONE);
        holder.sys_in.setVisibility(View.GONE);
        holder.time.setVisibility(View.GONE);
        holder.chongzhiIn.setVisibility(View.GONE);
        holder.tuikuan_in.setVisibility(View.GONE);
        //下面负责打开


        //订单提醒
        if (bean.getRole().equals("1")) {
            // Roles 1 and 6 share the no_in section, so each branch sets its own title and label
            // text; a recycled holder would otherwise show the other role's labels.
            holder.noTitle.setText("订单提醒");
            holder.tv.setText("桌号");
            holder.time.setVisibility(View.VISIBLE);
            holder.no_in.setVisibility(View.VISIBLE);

            L.e("json--" + bean.getMessage());
            // The message field holds JSON that is parsed on every bind into the bean class for
            // this role.
            selraro.npay.com.tunionbase.mainfragment.bean.BFragmentNoticeBean bFragmentNoticeBean = JsonUtils.parseObjectNative(
                    getContext(),
                    bean.getMessage(),
                    selraro.npay.com.tunionbase.mainfragment.bean.BFragmentNoticeBean.class);
            holder.time.setText(bFragmentNoticeBean.getUpdate_time());

            // An empty remark is shown as 无 so the field does not appear blank.
            holder.no_remark.setText(bFragmentNoticeBean.getRemark().equals("") ? "无" : bFragmentNoticeBean.getRemark());

            holder.noDate.setText(bFragmentNoticeBean.getUpdate_time());
            // The total price goes through StringUtils.formatDecimal before the ¥ prefix is added.
            holder.noPrice.setText("¥ " + StringUtils.formatDecimal(bFragmentNoticeBean.getTotal_price()));
            holder.noStoreName.setText(bFragmentNoticeBean.getShop_name());
            holder.noZhuohao.setText(bFragmentNoticeBean.getZhuohao());
            holder.noPaynum.setText(bFragmentNoticeBean.getDo_code() + "");
            holder.noPaytime.setText(bFragmentNoticeBean.getUpdate_time());

            holder.ckickBtnNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(bean);

                }
            });
            holder.clickNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(bean);

                }
            });
        }
        //提现成功
        if (bean.getRole().equals("3")) {

            // Roles 3 and 31 fill mo_in the same way and differ only in the arrival-time label;
            // role 2 reuses mo_in with other labels.
            holder.time.setVisibility(View.VISIBLE);
            holder.mo_in.setVisibility(View.VISIBLE);

            selraro.npay.com.tunionbase.mainfragment.bean.BFragmentMoneyBean bFragmentMoneyBean = JsonUtils.parseObjectNative(
                    getContext(),
                    bean.getMessage(),
                    selraro.npay.com.tunionbase.mainfragment.bean.BFragmentMoneyBean.class);
            holder.tixianyinhang.setText("提现银行");
            holder.tixianshijian.setText("提现时间");
            holder.yujidaozhangshijian.setText("到账时间");
            // Set visible here because the role 2 branch hides arrivaltime, and a recycled holder
            // would otherwise keep it hidden.
            holder.arrivaltime.setVisibility(View.VISIBLE);

            // The withdrawal time feeds three views: the row header with seconds, and the date and
            // cash-time fields without them.
            holder.time.setText(DateUtils.getDate(bFragmentMoneyBean.getTixianTime(), "yyyy-MM-dd HH:mm:ss"));
            holder.title.setText(bFragmentMoneyBean.getTitle());
            holder.date.setText(DateUtils.getDate(bFragmentMoneyBean.getTixianTime(), "yyyy-MM-dd HH:mm"));
            holder.price.setText("¥ " + bFragmentMoneyBean.getPrice());
            holder.bankName.setText(bFragmentMoneyBean.getBackName());
            holder.cashtime.setText(DateUtils.getDate(bFragmentMoneyBean.getTixianTime(), "yyyy-MM-dd HH:mm"));

            // parseInt only tests the value. If it is an int, such as 1500000000, it is formatted
            // as a date. A non-numeric, empty or null value, or one above 2147483647, throws, and
            // the fixed next-working-day text is shown instead. A failure inside DateUtils.getDate
            // also falls through to that text.
            try {
                Integer.parseInt(bFragmentMoneyBean.getDaozhangTime());
                holder.arrivaltime.setText(DateUtils.getDate(bFragmentMoneyBean.getDaozhangTime(), "yyyy-MM-dd HH:mm"));

            } catch (Exception e) {
                holder.arrivaltime.setText("预计下个工作日到账");
            }

            holder.clickBtnMo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(bean);

                }
            });
            holder.clickMo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(bean);

                }
            });


        }
        // Role 2 uses the money section for a transaction, so the three labels get transaction
        // wording and the third shows the store name.
        if (bean.getRole().equals("2")) {

            holder.time.setVisibility(View.VISIBLE);
            holder.mo_in.setVisibility(View.VISIBLE);
            selraro.npay.com.tunionbase.mainfragment.bean.BFragmentShiShiBean bFragmentShiShiBean = JsonUtils.parseObjectNative(
                    getContext(),
                    bean.getMessage(),
                    selraro.npay.com.tunionbase.mainfragment.bean.BFragmentShiShiBean.class);


            holder.tixianyinhang.setText("交易时间");
            holder.tixianshijian.setText("交易类型");
            holder.yujidaozhangshijian.setText(bFragmentShiShiBean.getStorename());

            holder.time.setText(DateUtils.getDate(bFragmentShiShiBean.getTime(), "yyyy-MM-dd HH:mm:ss"));
            holder.title.setText(bFragmentShiShiBean.getTitle());
            holder.date.setText(bFragmentShiShiBean.getData());
            holder.price.setText("¥ " + bFragmentShiShiBean.getPrice());
            holder.bankName.setText(bFragmentShiShiBean.getTralingtime());
            holder.cashtime.setText((bFragmentShiShiBean.getType()));
            // Hidden because this role has no arrival time, while roles 3 and 31 make it visible
            // on shared holders.
            holder.arrivaltime.setVisibility(View.GONE);

            holder.clickBtnMo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(bean);

                }
            });
            holder.clickMo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(bean);

                }
            });
        }

        //系统消息
        if (bean.getRole().equals("0")) {

            // Roles 0 and 4 bind the system-message section in the same way, and both open
            // WebViewActivity on click.
            holder.time.setVisibility(View.VISIBLE);
            holder.sys_in.setVisibility(View.VISIBLE);

            selraro.npay.com.tunionbase.mainfragment.bean.BFragmentSysBean bFragmentSysBean = JsonUtils.parseObjectNative(
                    getContext(),
                    bean.getMessage(),
                    selraro.npay.com.tunionbase.mainfragment.bean.BFragmentSysBean.class);

            holder.time.setText(bFragmentSysBean.getTime());
            holder.sysTv1.setText(bFragmentSysBean.getTitle());
            holder.sysTv2.setText(bFragmentSysBean.getData());

            L.e(bFragmentSysBean.getImg_url());
            holder.stsImg1.setImageURI(bFragmentSysBean.getImg_url());
            holder.sysTv3.setText(bFragmentSysBean.getContent());

            holder.clickBtnSys.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(bean);

                }
            });
            holder.clckSys.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(bean);

                }
            });
        }

        // Binding is the same as for role 0; startActivity also treats the two codes alike.
        if (bean.getRole().equals("4")) {

            holder.time.setVisibility(View.VISIBLE);
            holder.sys_in.setVisibility(View.VISIBLE);

            selraro.npay.com.tunionbase.mainfragment.bean.BFragmentSysBean bFragmentSysBean = JsonUtils.parseObjectNative(
                    getContext(),
                    bean.getMessage(),
                    selraro.npay.com.tunionbase.mainfragment.bean.BFragmentSysBean.class);

            holder.time.setText(bFragmentSysBean.getTime());

            holder.sysTv1.setText(bFragmentSysBean.getTitle());
            holder.sysTv2.setText(bFragmentSysBean.getData());
            L.e(bFragmentSysBean.getImg_url());

            holder.stsImg1.setImageURI(bFragmentSysBean.getImg_url());
            holder.sysTv3.setText(bFragmentSysBean.getContent());

            holder.clickBtnSys.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(bean);

                }
            });
            holder.clckSys.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(bean);

                }
            });
        }

        //提现到账通知
        if (bean.getRole().equals("31")) {

            // Same as role 3 except for the label 预计到账时间; only an int-valued arrival time is
            // formatted.
            holder.time.setVisibility(View.VISIBLE);
            holder.mo_in.setVisibility(View.VISIBLE);

            selraro.npay.com.tunionbase.mainfragment.bean.BFragmentMoneyBean bFragmentMoneyBean = JsonUtils. parseObjectNative(
                    getContext(),
                    bean.getMessage(),
                    selraro.npay.com.tunionbase.mainfragment.bean.BFragmentMoneyBean.class);
            holder.tixianyinhang.setText("提现银行");
            holder.tixianshijian.setText("提现时间");
            holder.yujidaozhangshijian.setText("预计到账时间");
            holder.arrivaltime.setVisibility(View.VISIBLE);

            holder.time.setText(DateUtils.getDate(bFragmentMoneyBean.getTixianTime(), "yyyy-MM-dd HH:mm:ss"));
            holder.title.setText(bFragmentMoneyBean.getTitle());
            holder.date.setText(DateUtils.getDate(bFragmentMoneyBean.getTixianTime(), "yyyy-MM-dd HH:mm"));
            holder.price.setText("¥ " + bFragmentMoneyBean.getPrice());
            holder.bankName.setText(bFragmentMoneyBean.getBackName());
            holder.cashtime.setText(DateUtils.getDate(bFragmentMoneyBean.getTixianTime(), "yyyy-MM-dd HH:mm"));

            //设置到账的时间  如果不符合需要的时间格式 则用下面的固定文字
            try {
                Integer.parseInt(bFragmentMoneyBean.getDaozhangTime());
                holder.arrivaltime.setText(DateUtils.getDate(bFragmentMoneyBean.getDaozhangTime(), "yyyy-MM-dd HH:mm"));

            } catch (Exception e) {
                holder.arrivaltime.setText("预计下个工作日到账");
            }

            holder.clickBtnMo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(bean);

                }
            });
            holder.clickMo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(bean);

                }
            });
        }

        //充值到账通知
        if (bean.getRole().equals("5")) {

            // Role 5 fills the top-up section; the pay time appears with seconds in the header and
            // without them in the two date fields.
            holder.time.setVisibility(View.VISIBLE);
            holder.chongzhiIn.setVisibility(View.VISIBLE);


            selraro.npay.com.tunionbase.mainfragment.bean.BFragmentChongzhiBean bFragmentChongzhiBean = JsonUtils.parseObjectNative(
                    getContext(),
                    bean.getMessage(),
                    selraro.npay.com.tunionbase.mainfragment.bean.BFragmentChongzhiBean.class);

            holder.time.setText(DateUtils.getDate(bFragmentChongzhiBean.getPaytime(), "yyyy-MM-dd HH:mm:ss"));
            holder.chongzhiDate.setText(DateUtils.getDate(bFragmentChongzhiBean.getPaytime(), "yyyy-MM-dd HH:mm"));
            // The amounts are shown as given, without the formatDecimal step used for orders and
            // refunds.
            holder.chongzhiPrice.setText(bFragmentChongzhiBean.getShifu());
            holder.chongzhiShopname.setText(bFragmentChongzhiBean.getShopName());
            holder.chongzhiHuodong.setText((bFragmentChongzhiBean.getChongzhi()));
            holder.chongzhiDaozhang.setText(bFragmentChongzhiBean.getDaozhang());
            holder.chongzhiTime.setText(DateUtils.getDate(bFragmentChongzhiBean.getPaytime(), "yyyy-MM-dd HH:mm"));

            holder.chongzhiClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(bean);

                }
            });

            holder.clickBtnChongzhi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(bean);

                }
            });
        }


        //桌台提醒
        if (bean.getRole().equals("6")) {
            // Uses the same no_in section as role 1 but with its own bean class and labels; the
            // price is turned into a string before formatDecimal.
            holder.noTitle.setText("收银提醒");
            holder.tv.setText("收银点");
            holder.time.setVisibility(View.VISIBLE);
            holder.no_in.setVisibility(View.VISIBLE);


            selraro.npay.com.tunionbase.mainfragment.bean.BFragmentTableBean bFragmentTableBean = JsonUtils. parseObjectNative(
                    getContext(),
                    bean.getMessage(),
                    selraro.npay.com.tunionbase.mainfragment.bean.BFragmentTableBean.class);
            holder.time.setText(bFragmentTableBean.getUpdate_time());

            holder.no_remark.setText(bFragmentTableBean.getRemark().equals("") ? "无" : bFragmentTableBean.getRemark());

            holder.noDate.setText(bFragmentTableBean.getUpdate_time());
            holder.noPrice.setText("¥ " + StringUtils.formatDecimal(bFragmentTableBean.getTotal_price() + ""));
            holder.noStoreName.setText(bFragmentTableBean.getShop_name());
            holder.noZhuohao.setText(bFragmentTableBean.getZhuohao());
            holder.noPaynum.setText(bFragmentTableBean.getDo_code() + "");
            holder.noPaytime.setText(bFragmentTableBean.getUpdate_time());

            holder.ckickBtnNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(bean);

                }
            });
            holder.clickNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(bean);

                }
            });
        }

        //退款通知
        if (bean.getRole().equals("8")) {
            // Role 8 takes its header time from the list item's create_time rather than from the
            // parsed message.
            holder.time.setVisibility(View.VISIBLE);
            holder.time.setText(bean.getCreate_time());
            holder.tuikuan_in.setVisibility(View.VISIBLE);
            selraro.npay.com.tunionbase.mainfragment.bean.BFragmentTuiKuanBean bFragmentTuiKuanBean = JsonUtils. parseObjectNative(getContext(), bean.getMessage(), selraro.npay.com.tunionbase.mainfragment.bean.BFragmentTuiKuanBean.class);
            holder.tuikuan_tv_00.setText(bFragmentTuiKuanBean.getTitle());
            holder.tuikuan_tv_2.setText(bFragmentTuiKuanBean.getShopName());
            // The refund method text is fixed and is not read from the message.
            holder.tuikuan_tv_4.setText(	"原支付方式退回");
            holder.tuikuan_tv_0.setText("¥ " + StringUtils.formatDecimal(bFragmentTuiKuanBean.getRefundFee() + ""));
            // The refund time is appended to an empty string so DateUtils.getDate receives a
            // string, and the same formatted value is shown in two views.
            holder.tuikuan_tv_6.setText(DateUtils.getDate(bFragmentTuiKuanBean.getRefundTime() + "", "yyyy-MM-dd HH:mm:ss"));
            holder.tuikuan_date.setText(DateUtils.getDate(bFragmentTuiKuanBean.getRefundTime() + "", "yyyy-MM-dd HH:mm:ss"));

            holder. click_btn_tuikuan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(bean);

                }
            });
            holder. tuikuan_click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(bean);

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows the backing list, which addAll changes before notifying.
        return items.size();
    }

    /**
     * Chooses the detail screen by role: 0 and 4 go to WebViewActivity, 8 goes to
     * TuiKuanXiangQingActivity, and every other code goes to NoticeDeatilsActivity. The whole list
     * item is passed under the key "bean". No FLAG_ACTIVITY_NEW_TASK is set, so on Android the
     * stored context needs to be an Activity for startActivity to succeed.
     */
    private void startActivity(selraro.npay.com.tunionbase.mainfragment.bean.BFragmentBean.DataBean be) {
        L.e("打开消息详情");
        if (be.getRole().equals("0") || be.getRole().equals("4")) {
            Intent in = new Intent(getContext(), WebViewActivity.class);
            in.putExtra("bean", be);
            getContext().startActivity(in);
        }
        
        else if(be.getRole().equals("8")){
        	 Intent in = new Intent(getContext(), TuiKuanXiangQingActivity.class);
             in.putExtra("bean", be);
             L.e(be.toString());
             getContext().startActivity(in);
        }else{        
        	 Intent in = new Intent(getContext(), NoticeDeatilsActivity.class);
             in.putExtra("bean", be);
             L.e(be.toString());
             getContext().startActivity(in);
        }
    }

    private Context getContext() {
        return context;
    }
}
