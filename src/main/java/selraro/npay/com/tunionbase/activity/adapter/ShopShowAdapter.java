/*
 * Shows a list of shop records as cards, each with the shop's name, average spend, address, phone
 * and opening hours. Binding reads the shop's link_copy links. Each of the four buttons is shown
 * only when its link is non-empty, and it carries that link as its view tag. A click copies the
 * tag to the clipboard through fuzhi and then shows a one-button confirmation dialog. A tap on the
 * row opens ShopShowDianpuSetting with the shop's id and name, then sends a local
 * SHOP_SHOW_EDIT_FLAG broadcast.
 */
package selraro.npay.com.tunionbase.activity.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.ClipboardManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fenroren.selraro.R;

import java.util.List;

import selraro.npay.com.tunionbase.activity.activity.ShopShowDianpuSetting;
import selraro.npay.com.tunionbase.activity.bean.ShopShowBean;
import selraro.npay.com.tunionbase.activity.holder.ShopShowItemViewHolder;
import selraro.npay.com.tunionbase.mybaseapp.utils.Utils;

public class ShopShowAdapter extends RecyclerView.Adapter<ShopShowItemViewHolder> {

    /**
     * Backing data, read by position on each bind; a null list gives a count of zero rather than
     * failing.
     */
    List<ShopShowBean.DataBean.ShopsInfoBean> shopsInfoBeanList;
    /**
     * Used for the dialogs, the clipboard service, colour lookup and starting the settings screen.
     */
    Context context;

    public ShopShowAdapter(Context context, List<ShopShowBean.DataBean.ShopsInfoBean> shopsInfoBeanList) {
        this.context = context;
        this.shopsInfoBeanList = shopsInfoBeanList;
    }


    @Override
    public ShopShowItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent with attachToRoot false, so the parent's layout params apply
        // while the RecyclerView attaches the item itself.
        View itemLayout = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.activity_shop_show_item, parent, false);
        return new ShopShowItemViewHolder(itemLayout);
    }

    @Override
    public void onBindViewHolder(final ShopShowItemViewHolder holder, final int position) {

        // Held as final so the row click listener below sends the id and name of the shop bound at
        // this position.
        final ShopShowBean.DataBean.ShopsInfoBean shopsInfoBean = shopsInfoBeanList.get(position);
        holder.shopItemName.setText(shopsInfoBean.getShop_name());
        // The label is prepended in code; an amount of 50, for example, shows as the cost label
        // followed by ¥ 50.
        holder.shopItemCost.setText("人均消费：¥ " + shopsInfoBean.getPer_capita_consumption());
        holder.shopItemLocation.setText(shopsInfoBean.getAddress());
        holder.shopItemPhone.setText(shopsInfoBean.getContact_mobile());
        // Hours appear as start and end joined by a hyphen, so a start of 09:00 and an end of
        // 22:00 show as 09:00-22:00 after the label.
        holder.shopItemTime.setText("营业时间：" + shopsInfoBean.getStart_time() + "-" + shopsInfoBean.getEnd_time());
        // Each button is either shown and tagged, or hidden. Holders are recycled, so the hiding
        // branch is needed, or a button left visible by an earlier shop would stay on screen. A
        // hidden button keeps its old tag but cannot be tapped while GONE.
        if (!shopsInfoBean.getLink_copy().getOrderHref().isEmpty()){
            holder.btn1.setVisibility(View.VISIBLE);
            holder.btn1.setTag(shopsInfoBean.getLink_copy().getOrderHref());
        }else{
            holder.btn1.setVisibility(View.GONE);
        }
        if (!shopsInfoBean.getLink_copy().getGuestHref().isEmpty()){
            holder.btn2.setVisibility(View.VISIBLE);
            holder.btn2.setTag(shopsInfoBean.getLink_copy().getGuestHref());
        }else{
            holder.btn2.setVisibility(View.GONE);
        }
        if (!shopsInfoBean.getLink_copy().getYuyueHref().isEmpty()){
            holder.btn3.setVisibility(View.VISIBLE);
            holder.btn3.setTag(shopsInfoBean.getLink_copy().getYuyueHref());
        }else{
            holder.btn3.setVisibility(View.GONE);
        }
        if (!shopsInfoBean.getLink_copy().getPaihaoHref().isEmpty()){
            holder.btn4.setVisibility(View.VISIBLE);
            holder.btn4.setTag(shopsInfoBean.getLink_copy().getPaihaoHref());
        }else{
            holder.btn4.setVisibility(View.GONE);
        }


        // The handler reads the link from the view's tag rather than from shopsInfoBean, so it
        // copies whatever value the bind above stored on this button.
        holder.btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view ) {
                fuzhi(view.getTag().toString());
                // The dialog tells the user the ordering link was copied and can be set in a
                // public-account custom menu. Its positive callback is empty.
                new MaterialDialog.Builder(context)
                        .content("点单链接已复制,可在公众号自定义菜单中配置")
                        .positiveText("确认")
                        .positiveColor(context.getResources().getColor(R.color.tab_yellow))
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                            }
                        }).show();

            }
        });

        // Same copy-then-confirm flow as the first button; only the dialog text differs, here
        // naming the member link.
        holder.btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fuzhi(view.getTag().toString());
                new MaterialDialog.Builder(context)
                        .content("会员链接已复制,可在公众号自定义菜单中配置")
                        .positiveText("确认")
                        .positiveColor(context.getResources().getColor(R.color.tab_yellow))
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                            }
                        }).show();

            }
        });

        // Same flow again, with the dialog naming the booking link.
        holder.btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fuzhi(view.getTag().toString());
                new MaterialDialog.Builder(context)
                        .content("预约链接已复制,可在公众号自定义菜单中配置")
                        .positiveText("确认")
                        .positiveColor(context.getResources().getColor(R.color.tab_yellow))
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                            }
                        }).show();

            }
        });

        // Same flow again, with the dialog naming the queue-number link.
        holder.btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fuzhi(view.getTag().toString());
                new MaterialDialog.Builder(context)
                        .content("排号链接已复制,可在公众号自定义菜单中配置")
                        .positiveText("确认")
                        .positiveColor(context.getResources().getColor(R.color.tab_yellow))
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                            }
                        }).show();

            }
        });

        // The settings screen receives the shop under the keys SHOP_SHOW_DIANPU_ID and
        // SHOP_SHOW_DIANPU_NAME. The broadcast goes out after the start request, and because it
        // uses LocalBroadcastManager only receivers registered in this app process get it.
        holder.re.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("SHOP_SHOW_DIANPU_ID", shopsInfoBean.getShop_id());
                bundle.putString("SHOP_SHOW_DIANPU_NAME", shopsInfoBean.getShop_name());
                Utils.startActivity(context, ShopShowDianpuSetting.class, bundle);
                Intent intent = new Intent();
                intent.setAction("SHOP_SHOW_EDIT_FLAG");
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return shopsInfoBeanList == null ? 0 : shopsInfoBeanList.size();
    }

    /**
     * Puts the given text on the system clipboard through the text-only
     * android.text.ClipboardManager, replacing its previous content.
     */
    private void fuzhi(String dizhi) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(dizhi);
    }

}
