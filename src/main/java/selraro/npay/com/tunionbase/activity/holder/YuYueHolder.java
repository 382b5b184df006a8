/*
 * Binds one pending reservation into a list row and wires the row's actions: calling the guest,
 * rejecting with an optional reason, opening table choice, and editing the remark through a tag
 * dialog. setData fills the texts and attaches click listeners that capture the bound bean. The
 * remark dialog keeps its dialog and its built string in the holder fields materialDialog and
 * beizhuStr, which its buttons share. Three inner BaseAsyncTask subclasses post signed requests:
 * one loads the shop's tags into the dialog, one changes the order status and one saves the
 * remark, and the last two call the host's q1() when the reply parses. The Activity passed in must
 * be a YuYueActivity, because shopId and q1() are reached through casts to it.
 */
package selraro.npay.com.tunionbase.activity.holder;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.nex3z.flowlayout.FlowLayout;
import com.fenroren.selraro.R;

import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.activity.activitysecond.DianDanCaiPinBeiZhuActivity;
import selraro.npay.com.tunionbase.activity.activitysecond.YuYueActivity;
import selraro.npay.com.tunionbase.activity.activitysecond.YuYueChooseZhuoTaiActivity;
import selraro.npay.com.tunionbase.activity.bean.ShengHebaoCunBean;
import selraro.npay.com.tunionbase.activity.bean.YuYueDaiChuLiBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseBean;
import selraro.npay.com.tunionbase.mybaseapp.utils.EmojiUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;

public class YuYueHolder extends BaseViewHolder<YuYueDaiChuLiBean.DataBean> {
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.beiZhuBtn)
    TextView beiZhuBtn;
    @BindView(R.id.tv6)
    TextView tv6;
    @BindView(R.id.tv7)
    TextView tv7;
    @BindView(R.id.tv8)
    TextView tv8;
    @BindView(R.id.item)
    LinearLayout item;
    /**
     * Host activity, set once in the constructor and used for dialogs, inflation, intents and
     * every cast to YuYueActivity.
     */
    Activity ac;

    public YuYueHolder(ViewGroup parent, Activity ac) {
        super(parent, R.layout.activity_yuyue_item);
        // Binding must follow super(), which inflates activity_yuyue_item into itemView, so that
        // the @BindView fields resolve against that view.
        ButterKnife.bind(this, itemView);
        this.ac = ac;
    }

    @Override
    public void setData(YuYueDaiChuLiBean.DataBean bean) {
        // Title is the party size followed by the order date, so 4 guests give "4人," and then the
        // date. The next check appends the point name in parentheses only when it is non-null and
        // non-empty.
        tv1.setText(bean.getCome_people() + "人," + bean.getOrder_date());
        if (bean.getPointName() != null && !bean.getPointName().isEmpty()) {
            tv1.setText(tv1.getText().toString() + "(" + bean.getPointName() + ")");
        }
        tv2.setText(bean.getCreate_date());
        tv3.setText(bean.getVip_level_name());
        // getVip_level() must not be null, because a switch on a null String throws. Any value
        // other than "0" to "3" gets the same background as "3".
        switch (bean.getVip_level()) {
            case "0":
                tv3.setBackgroundColor(Color.parseColor("#C9C9C9"));
                break;
            case "1":
                tv3.setBackgroundColor(Color.parseColor("#ECC76E"));
                break;
            case "2":
                tv3.setBackgroundColor(Color.parseColor("#262A32"));
                break;
            case "3":
                tv3.setBackgroundColor(Color.parseColor("#003494"));
                break;
            default:
                tv3.setBackgroundColor(Color.parseColor("#003494"));
        }
        String s = bean.getUsername();
        // getSex() must be non-null. "2" appends 女士, "1" appends 先生, and any other value adds no
        // suffix before the space and the mobile number.
        if (bean.getSex().equals("2")) {
            s += "(女士)";
        } else if (bean.getSex().equals("1")) {
            s += "(先生)";
        }
        s += (" " + bean.getMobile());
        tv4.setText(s);
        tv5.setText("备注:" + bean.getRemark());

        // setData runs again when the holder is reused, so each bind replaces these listeners and
        // every closure acts on the bean of the latest bind.
        tv6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MaterialDialog.Builder(ac)
                        .content("确定拨打电话")
                        .cancelable(false)
                        .negativeText("取消")
                        .positiveColor(ac.getResources().getColor(R.color.tab_yellow))
                        .positiveText("确定")
                        .negativeColor(ac.getResources().getColor(R.color.ziti_2))
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull final MaterialDialog dialog, @NonNull DialogAction which) {
                                // ACTION_DIAL only opens the dialer with the number filled in; the
                                // user still has to place the call.
                                Intent intent = new Intent(
                                        Intent.ACTION_DIAL);
                                Uri data = Uri.parse("tel:"
                                        + bean.getMobile());
                                intent.setData(data);
                                ac.startActivity(intent);
                            }
                        })
                        .show();
            }
        });

        tv7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title reuses tv1's current text, so it includes the point name whenever
                // setData appended one.
                MaterialDialog m = new MaterialDialog.Builder(ac)
                        .title(tv1.getText().toString())
                        .titleColorRes(R.color.ziti_2)
                        .backgroundColorRes(R.color.white)
                        .cancelable(false)
                        .input("拒绝原因,12字内(选填)", "", new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                            }
                        })
                        .negativeText("取消")
                        .negativeColor(ac.getResources().getColor(R.color.ziti_2))
                        .positiveColor(ac.getResources().getColor(R.color.tab_yellow))
                        .positiveText("拒绝")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // The input is read when the positive button is pressed. Text
                                // longer than 12 characters only shows a toast; otherwise status
                                // "2" is sent with the reason, which may be empty.
                                String inStr = dialog.getInputEditText().getText().toString();
                                if (inStr.length() > 12) {
                                    T.showShort(getContext(), "请输入12字以内");
                                } else {
                                    // The argument order is id, status, reason, which matches
                                    // params[0], params[1] and params[2] in
                                    // ChangeStatusAsync.doInTask.
                                    new ChangeStatusAsync(ac).execute(bean.getId(), "2", inStr);
                                }
                            }
                        }).build();
                // The filter has to be set after build() and before show(), because the input
                // EditText only exists once the dialog is built. It stops typing beyond 12
                // characters.
                m.getInputEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
                m.show();

            }
        });

        tv8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent inn = new Intent(ac, YuYueChooseZhuoTaiActivity.class);
                // Unlike tv1, the title extra here leaves out the point name.
                inn.putExtra("point_peoplenum", bean.getCome_people());
                inn.putExtra("title", bean.getCome_people() + "人," + bean.getOrder_date());
                inn.putExtra("time", bean.getOrder_time_int());
                inn.putExtra("id", bean.getId());
                inn.putExtra("mapper", true);
                inn.putExtra("shopId", ((YuYueActivity) ac).shopId);
                ac.startActivity(inn);
            }
        });

        beiZhuBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogCaiBeiZhuSecond(bean);
            }
        });
    }


    /**
     * The remark dialog that is currently showing. It is reassigned each time the dialog opens,
     * and the close, edit and confirm buttons all dismiss whatever it holds.
     */
    MaterialDialog materialDialog;

    /**
     * The remark assembled by the confirm button, shared between that button's clicks.
     */
    String beizhuStr = "";

    // 预约备注编辑对话框
    private void dialogCaiBeiZhuSecond(YuYueDaiChuLiBean.DataBean bean) {
        // Cleared on every opening, so confirm builds the remark from empty.
        beizhuStr = "";
        View vi = LayoutInflater.from(ac).inflate(R.layout.dialog_caiping_beizhu, null);
        final TextView title_tv = (TextView) vi.findViewById(R.id.title_tv);
        final TextView sure_btn = (TextView) vi.findViewById(R.id.sure_btn);
        final TextView edit_btn = (TextView) vi.findViewById(R.id.edit_btn);
        final ImageView dele_btn = (ImageView) vi.findViewById(R.id.dele_btn);
        final FlowLayout fl_biaoqian = (FlowLayout) vi.findViewById(R.id.fl_biaoqian);
        final FlowLayout fl_yixuan = (FlowLayout) vi.findViewById(R.id.fl_yixuan);
        final EditText ed1 = (EditText) vi.findViewById(R.id.ed1);

        title_tv.setText("备注");

        dele_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                materialDialog.dismiss();
            }
        });

        edit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the tag-editing screen opens. That screen gets the same
                // shopId and the same "YuYue" action that BiaoQianAsync sends when it loads tags.
                materialDialog.dismiss();
                Intent in = new Intent(ac, DianDanCaiPinBeiZhuActivity.class);
                in.putExtra("shopId", ((YuYueActivity) ac).shopId);
                in.putExtra("action", "YuYue");
                ac.startActivity(in);
            }
        });

        sure_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Typed text comes first, then each selected chip, joined with ";". For example,
                // typing 靠窗 with chips 生日 and 安静 gives "靠窗;生日;安静"; with nothing typed the result
                // is "生日;安静".
                if (beizhuStr.isEmpty()) {
                    beizhuStr = ed1.getText().toString();
                } else {
                    if (!ed1.getText().toString().isEmpty()) {
                        beizhuStr += (";" + ed1.getText().toString());
                    }
                }
                // Each child of fl_yixuan is a beizhu_item2 chip whose tv1 holds the tag text.
                // Chips are appended in display order, and empty ones are skipped.
                for (int i = 0; i < fl_yixuan.getChildCount(); i++) {
                    View v1 = fl_yixuan.getChildAt(i);
                    TextView tv1 = (TextView) v1.findViewById(R.id.tv1);
                    if (!tv1.getText().toString().isEmpty()) {
                        if (beizhuStr.isEmpty()) {
                            beizhuStr = tv1.getText().toString();
                        } else {
                            if (!tv1.getText().toString().isEmpty()) {
                                beizhuStr += (";" + tv1.getText().toString());
                            }
                        }
                    }
                }
                // If the text contains an emoji, the string is cleared so the next tap rebuilds it
                // from scratch, and the dialog stays open. Otherwise the bean is updated before
                // the request is sent, so reopening the dialog preselects the new tags.
                if (EmojiUtils.containsEmoji(beizhuStr)) {
                    beizhuStr = "";
                    T.showShort(ac, "不要使用表情");
                } else {
                    bean.setRemark(beizhuStr);
                    new ChangeBeiZhuAsync(ac).execute(bean.getId(), beizhuStr);
                    materialDialog.dismiss();
                }

            }
        });

        // The dialog is assigned before the tag load and the preselection, since the button
        // listeners dismiss it through this field.
        materialDialog = new MaterialDialog.Builder(ac).canceledOnTouchOutside(false).customView(vi, false).show();

        // The tag load starts before the existing remark chips are added. Its highlighting
        // compares against whatever fl_yixuan holds when the result is handled.
        new BiaoQianAsync(ac, fl_biaoqian, fl_yixuan).execute();

        //初始化已选中的标签
        String[] ss = bean.getRemark().split(";");
        // getRemark() must be non-null. Splitting on ";" can produce empty pieces, from an empty
        // remark or from ";;", and those are skipped so no blank chips appear.
        for (String s : ss
                ) {
            if (!s.isEmpty()) {
                addCaiBeiZhu(fl_biaoqian, fl_yixuan, s);
            }
        }
    }

    /**
     * Adds a removable chip with the given text to the selected-tags layout. Its delete button
     * needs both layouts so it can reload the tag list.
     */
    private void addCaiBeiZhu(final FlowLayout fl_biaoqian, final FlowLayout fl_yixuan, final String beishus) {
        final View vii = LayoutInflater.from(ac).inflate(R.layout.beizhu_item2, null);
        final TextView tv = (TextView) vii.findViewById(R.id.tv1);
        final ImageView dele_btn = (ImageView) vii.findViewById(R.id.dele_btn);
        tv.setText(beishus);
        dele_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fl_yixuan.removeView(vii);
                // Tag views are only ever highlighted, never reset. Rebuilding the whole tag list
                // after a removal is what clears the highlight of the removed tag.
                new BiaoQianAsync(ac, fl_biaoqian, fl_yixuan).execute();
            }
        });

        fl_yixuan.addView(vii);
    }

    /**
     * Loads the shop's reservation tags and fills fl_biaoqian with them, highlighting the ones
     * already present as chips in fl_yixuan.
     */
    class BiaoQianAsync extends BaseAsyncTask {
        FlowLayout fl_biaoqian;
        FlowLayout fl_yixuan;

        public BiaoQianAsync(Activity activity, FlowLayout fl_biaoqian, FlowLayout fl_yixuan) {
            super(activity);
            dialogIsOpen = false;
            this.fl_biaoqian = fl_biaoqian;
            this.fl_yixuan = fl_yixuan;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils
                    .getNewHashMap();
            httpArgs.put("action", "YuYue");
            httpArgs.put("shopIdCash", ((YuYueActivity) ac).shopId);
            // The signature is computed over the arguments before "sign" itself is inserted, so it
            // does not cover that entry.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils
                    .postAsyn("?r=userh/getcash", httpArgs, ac);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            // An empty reply leaves the current tag list untouched.
            if (result.equals("")) {
                return;
            } else {
                ShengHebaoCunBean shengHebaoCunBean = JsonUtils.parseObject(ac, result, ShengHebaoCunBean.class);
                if (shengHebaoCunBean != null) {
                    // The old tags are cleared first, so a repeat load after a chip is removed
                    // replaces the list instead of appending to it.
                    fl_biaoqian.removeAllViews();
                    // The tags arrive as one ";"-separated string in data.dt. Empty segments are
                    // skipped.
                    String[] strs = shengHebaoCunBean.getData().getDt().split(";");
                    for (final String s : strs
                            ) {
                        if (!s.isEmpty()) {
                            final View vii = LayoutInflater.from(ac).inflate(R.layout.beizhu_item3, null);
                            final TextView tv = (TextView) vii.findViewById(R.id.tv1);
                            tv.setText(s);
                            // Tapping a tag highlights it and adds a matching chip to the selected
                            // layout.
                            vii.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    tv.setBackground(ac.getResources().getDrawable(R.drawable.btn_3));
                                    tv.setTextColor(ac.getResources().getColor(R.color.tab_yellow));
                                    addCaiBeiZhu(fl_biaoqian, fl_yixuan, s);
                                }
                            });
                            // Preselection: a tag is highlighted when any current chip has exactly
                            // the same text.
                            for (int i = 0; i < fl_yixuan.getChildCount(); i++) {
                                View v1 = fl_yixuan.getChildAt(i);
                                final TextView tt = (TextView) v1.findViewById(R.id.tv1);
                                if (tt.getText().toString().equals(s)) {
                                    tv.setBackground(ac.getResources().getDrawable(R.drawable.btn_3));
                                    tv.setTextColor(ac.getResources().getColor(R.color.tab_yellow));
                                }
                            }
                            fl_biaoqian.addView(vii);
                        }
                    }
                }
            }
        }
    }

    /**
     * Changes a reservation's status on the server. Its params are id, status and reason, and
     * shopId is added from the host activity.
     */
    class ChangeStatusAsync extends BaseAsyncTask {
        public ChangeStatusAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils
                    .getNewHashMap();
            httpArgs.put("id", params[0]);
            httpArgs.put("status", params[1]);
            httpArgs.put("shopId", ((YuYueActivity) ac).shopId);
            httpArgs.put("reason", params[2]);
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils
                    .postAsyn("?r=TakeNumbers/OperateOrderStatus", httpArgs, YuYueHolder.this.getContext());
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (result.equals("")) {
                return;
            } else {
                BaseBean baseBean = JsonUtils.parseObject(YuYueHolder.this.getContext(), result, BaseBean.class);
                // Only a reply that parses to a BaseBean leads to the host's q1(). A parse failure
                // is only logged.
                if (baseBean != null) {
                    ((YuYueActivity) ac).q1();
                } else {
                    L.e("数据为空");
                }
            }
        }
    }

    /**
     * Saves an edited remark. Its params are the order id and the remark string, and no shopId is
     * sent.
     */
    class ChangeBeiZhuAsync extends BaseAsyncTask {
        public ChangeBeiZhuAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils
                    .getNewHashMap();
            httpArgs.put("orderId", params[0]);
            httpArgs.put("remark", params[1]);
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils
                    .postAsyn("?r=takeNumbers/orderNumberUpdate", httpArgs, ac);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (result.equals("")) {
                return;
            } else {
                BaseBean shengHebaoCunBean = JsonUtils.parseObject(ac, result, BaseBean.class);
                // On a parsed reply the host's q1() is called, as after a status change.
                if (shengHebaoCunBean != null) {
                    ((YuYueActivity) ac).q1();
                }
            }
        }
    }
}
