/*
 * Binds one reservation record into a list row and wires its four actions: dialling the guest,
 * cancelling the reservation, seating it, and editing its remark. Every action goes through a
 * nested BaseAsyncTask that builds a LinkedHashMap of form fields, adds a sign made by MD5Utils,
 * posts it with HttpsUtils, and parses the reply in AfterTask. Seating chains two requests:
 * ListAsync fetches the shop's points and, when the reserved point passes its status checks,
 * starts RuZuoAsync; otherwise it offers YuYueChooseRuZuoActivity. The remark dialog keeps its
 * state in the holder's materialDialog and beizhuStr fields. BiaoQianAsync and addCaiBeiZhu share
 * two FlowLayouts between them: the shop's tags and the chosen chips.
 */
package selraro.npay.com.tunionbase.activity.holder;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.NonNull;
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
import selraro.npay.com.tunionbase.activity.activitysecond.YuYueChooseRuZuoActivity;
import selraro.npay.com.tunionbase.activity.bean.DeviceListBean;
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

/**
 * The host Activity must be a YuYueActivity, because the handlers and tasks cast ac to it to read
 * shopId or call q2, and any other Activity throws ClassCastException there.
 */
public class YuYueYiYuYueHolder extends BaseViewHolder<YuYueDaiChuLiBean.DataBean> {

    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.tv6)
    TextView tv6;
    @BindView(R.id.tv7)
    TextView tv7;
    @BindView(R.id.beiZhuBtn)
    TextView beiZhuBtn;
    @BindView(R.id.item)
    LinearLayout item;

    /**
     * Stays null until the remark dialog is first opened; the close, edit and sure buttons inside
     * that dialog read this field to dismiss it. Opening another remark dialog from this holder
     * replaces it.
     */
    MaterialDialog materialDialog;
    /**
     * Collects the remark text while the sure button runs. It is reset when the dialog opens and
     * again when the emoji check rejects the text.
     */
    String beizhuStr = "";

    Activity ac;

    /**
     * Binds the ButterKnife fields against itemView straight after the super constructor inflates
     * the row layout, so every field is set before setData runs.
     */
    public YuYueYiYuYueHolder(ViewGroup parent, Activity ac) {
        super(parent, R.layout.activity_yuyue_yiyuyue_item);
        ButterKnife.bind(this, itemView);
        this.ac = ac;
    }

    @Override
    public void setData(YuYueDaiChuLiBean.DataBean bean) {
        // Builds the headline as count + "人," + order date. With 4 guests and point A3 it reads
        // "4人,<order date>(A3)"; the bracketed point is appended only when pointName is non-null
        // and non-empty.
        tv1.setText(bean.getCome_people() + "人," + bean.getOrder_date());
        if (bean.getPointName() != null && !bean.getPointName().isEmpty())

        {
            tv1.setText(tv1.getText().toString() + "(" + bean.getPointName() + ")");
        }
        tv2.setText(bean.getVip_level_name());
        // Levels "0" to "3" each pick a background colour, and any other string falls to the
        // default, which repeats the "3" colour. The switch needs a non-null level, since
        // switching on a null String throws.
        switch (bean.getVip_level()) {
            case "0":
                tv2.setBackgroundColor(Color.parseColor("#C9C9C9"));
                break;
            case "1":
                tv2.setBackgroundColor(Color.parseColor("#ECC76E"));
                break;
            case "2":
                tv2.setBackgroundColor(Color.parseColor("#262A32"));
                break;
            case "3":
                tv2.setBackgroundColor(Color.parseColor("#003494"));
                break;
            default:
                tv2.setBackgroundColor(Color.parseColor("#003494"));
                break;
        }
        String s = bean.getUsername();
        // A sex of exactly "2" adds 女士, and every other value adds 先生. The mobile number then
        // follows after one space.
        if (bean.getSex().equals("2")) {
            s += "(女士)";
        } else {
            s += "(先生)";
        }
        s += " " + bean.getMobile();
        tv3.setText(s);
        tv4.setText("备注:" + bean.getRemark());

        // The listeners are set again on every setData call, so each anonymous class captures the
        // bean of the current binding rather than one from a recycled row.
        tv5.setOnClickListener(new View.OnClickListener() {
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
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // ACTION_DIAL only opens the dialer with "tel:" plus the number
                                // filled in, so the user still has to place the call.
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                Uri data = Uri.parse("tel:" + bean.getMobile());
                                intent.setData(data);
                                ac.startActivity(intent);
                            }
                        })
                        .show();

            }
        });


        tv6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MaterialDialog.Builder(ac)
                        .content("确定取消预约")
                        .cancelable(false)
                        .negativeText("取消")
                        .positiveColor(ac.getResources().getColor(R.color.tab_yellow))
                        .positiveText("确定")
                        .negativeColor(ac.getResources().getColor(R.color.ziti_2))
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // Status "0" is the only status this holder sends. It becomes
                                // params[1] and the "status" field in ChangeStatusAsync.
                                new ChangeStatusAsync(ac).execute(bean.getId(), "0");
                            }
                        })
                        .show();
            }
        });

        tv7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes four values, in the order ListAsync.doInTask reads them: order id, the
                // headline text without the point suffix, guest count, and point name.
                new ListAsync(ac).execute(bean.getId(), bean.getCome_people() + "人," + bean.getOrder_date(),
                        bean.getCome_people(), bean.getPointName());
            }
        });

        beiZhuBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogCaiBeiZhuSecond(bean);
            }
        });
    }

    private void dialogCaiBeiZhuSecond(YuYueDaiChuLiBean.DataBean bean) {
        // This field holds the remark being built, and ChangeBeiZhuAsync receives a copy as a task
        // parameter. It starts empty on each open so earlier text is not carried over.
        beizhuStr = "";
        View vi = LayoutInflater.from(ac).inflate(R.layout.dialog_caiping_beizhu, null);
        TextView title_tv = vi.findViewById(R.id.title_tv);
        TextView sure_btn = vi.findViewById(R.id.sure_btn);
        TextView edit_btn = vi.findViewById(R.id.edit_btn);
        ImageView dele_btn = vi.findViewById(R.id.dele_btn);
        FlowLayout fl_biaoqian = vi.findViewById(R.id.fl_biaoqian);
        FlowLayout fl_yixuan = vi.findViewById(R.id.fl_yixuan);
        EditText ed1 = vi.findViewById(R.id.ed1);
        title_tv.setText("备注");

        // Closes the dialog without saving; anything typed or picked is dropped.
        dele_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                materialDialog.dismiss();
            }
        });

        edit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                materialDialog.dismiss();
                Intent in = new Intent(ac, DianDanCaiPinBeiZhuActivity.class);
                // Forwards the host's shopId and the fixed action "YuYue", the same action value
                // BiaoQianAsync posts when it loads tags.
                in.putExtra("shopId",((YuYueActivity)ac).shopId);
                in.putExtra("action", "YuYue");
                ac.startActivity(in);
            }
        });

        // Joins the typed text first and then each chosen chip, with ";" between them. For typed
        // "no ice" and chips "A" and "B" the result is "no ice;A;B". With an empty text box the
        // first chip starts the string, so the result is "A;B".
        sure_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (beizhuStr.isEmpty()) {
                    beizhuStr = ed1.getText().toString();
                } else {
                    if (!ed1.getText().toString().isEmpty()) {
                        beizhuStr = beizhuStr + ";" + ed1.getText().toString();
                    }
                }

                // Chip text is read back from the views each time, so chips added or deleted since
                // the dialog opened are all counted.
                for (int i = 0; i < fl_yixuan.getChildCount(); i++) {
                    TextView tv1 = fl_yixuan.getChildAt(i).findViewById(R.id.tv1);
                    if (!tv1.getText().toString().isEmpty()) {
                        if (beizhuStr.isEmpty()) {
                            beizhuStr = tv1.getText().toString();
                        } else {
                            if (!tv1.getText().toString().isEmpty()) {
                                beizhuStr = beizhuStr + ";" + tv1.getText().toString();
                            }
                        }
                    }
                }
                // When the combined text contains an emoji, nothing is sent, the buffer is cleared
                // and the dialog stays open. Otherwise the bean is updated locally before the
                // request, so the row shows the new remark even before the reply.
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
        // The dialog is built and shown only after all listeners are attached.
        // canceledOnTouchOutside(false) keeps stray taps from closing it with edits half done.
        materialDialog = new MaterialDialog.Builder(ac).canceledOnTouchOutside(false).customView(vi, false).show();
        // The tag list is fetched every time the dialog opens. Its highlighting compares against
        // whatever chips fl_yixuan holds when AfterTask runs.
        new BiaoQianAsync(ac, fl_biaoqian, fl_yixuan).execute();
        // Splits the stored remark back into chips on ";". For "a;;b" the split gives "a", "" and
        // "b", and the empty piece is skipped, so only two chips are added.
        String[] ss = bean.getRemark().split(";");
        for (String s : ss) {
            if (!s.isEmpty()) {
                addCaiBeiZhu(fl_biaoqian, fl_yixuan, s);
            }
        }
    }

    /**
     * Adds one removable chip to fl_yixuan. Its text is later read through the R.id.tv1 child,
     * both by the sure button and by the highlighting in BiaoQianAsync.
     */
    private void addCaiBeiZhu(FlowLayout fl_biaoqian, FlowLayout fl_yixuan, String beishus) {
        View vii = LayoutInflater.from(ac).inflate(R.layout.beizhu_item2, null);
        TextView tv = vii.findViewById(R.id.tv1);
        ImageView dele_btn = vii.findViewById(R.id.dele_btn);
        tv.setText(beishus);

        dele_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After the chip is removed, the tag list is fetched and rebuilt, so the matching
                // tag loses its highlight. The highlight comes only from the chip comparison in
                // AfterTask.
                fl_yixuan.removeView(vii);
                new BiaoQianAsync(ac, fl_biaoqian, fl_yixuan).execute();
            }
        });
        fl_yixuan.addView(vii);
    }

    /**
     * Sends order id and remark, in the order the sure button passes them. A parsed reply triggers
     * the activity's q2.
     */
    class ChangeBeiZhuAsync extends BaseAsyncTask {

        public ChangeBeiZhuAsync(Activity activity) {
            super(activity);
            // Clears the inherited dialogIsOpen flag; ChangeStatusAsync alone leaves it as the
            // base constructor sets it.
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("orderId", params[0]);
            httpArgs.put("remark", params[1]);
            // The sign is computed from the map before the "sign" entry is put, so it is derived
            // only from the fields added above it.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            // The remark comes from the task parameters, as it stood when the task was started.
            String result = HttpsUtils.postAsyn("?r=takeNumbers/orderNumberUpdate", httpArgs, ac);
            return result;
        }


        @Override
        public void AfterTask(String result) {
            L.e(result);
            // An empty result string skips parsing. A null parse result is ignored without further
            // action.
            if (!result.equals("")) {
                BaseBean shengHebaoCunBean = JsonUtils.parseObject(ac, result, BaseBean.class);
                if (shengHebaoCunBean != null) {
                    ((YuYueActivity) ac).q2();
                }
            }
        }
    }

    /**
     * Holds both FlowLayouts so AfterTask can rebuild the tag list and check it against the chips
     * already chosen.
     */
    class BiaoQianAsync extends BaseAsyncTask {

        FlowLayout fl_biaoqian, fl_yixuan;

        public BiaoQianAsync(Activity activity, FlowLayout fl_biaoqian, FlowLayout fl_yixuan) {
            super(activity);
            dialogIsOpen = false;
            this.fl_biaoqian = fl_biaoqian;
            this.fl_yixuan = fl_yixuan;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("action", "YuYue");
            httpArgs.put("shopIdCash", ((YuYueActivity) ac).shopId);
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=userh/getcash", httpArgs, ac);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (!result.equals("")) {
                ShengHebaoCunBean shengHebaoCunBean = JsonUtils.parseObject(ac, result, ShengHebaoCunBean.class);
                if (shengHebaoCunBean != null) {
                    // Clears the old tags first, so repeated fetches (on open and after each chip
                    // delete) do not stack duplicates.
                    fl_biaoqian.removeAllViews();
                    // The tags come as one ";"-separated string in data.dt, and empty pieces
                    // between separators produce no tag.
                    String[] strs = shengHebaoCunBean.getData().getDt().split(";");
                    for (String s : strs) {
                        if (!s.isEmpty()) {
                            View vii = LayoutInflater.from(ac).inflate(R.layout.beizhu_item3, null);
                            TextView tv = vii.findViewById(R.id.tv1);
                            tv.setText(s);
                            // A tap highlights the tag and appends a chip. Nothing checks for an
                            // existing chip with the same text, so two taps add two chips and the
                            // remark gets that text twice.
                            vii.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    tv.setBackground(ac.getResources().getDrawable(R.drawable.btn_3));
                                    tv.setTextColor(ac.getResources().getColor(R.color.tab_yellow));
                                    addCaiBeiZhu(fl_biaoqian, fl_yixuan, s);
                                }
                            });
                            // A tag is highlighted when any chosen chip has exactly the same text;
                            // the match is case- and whitespace-sensitive.
                            for (int i = 0; i < fl_yixuan.getChildCount(); i++) {
                                TextView tt = fl_yixuan.getChildAt(i).findViewById(R.id.tv1);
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
     * Sends order id, shopId, the status from params[1] and an empty reason. It passes the
     * holder's own context to HttpsUtils and JsonUtils, while the other tasks pass ac.
     */
    class ChangeStatusAsync extends BaseAsyncTask {

        public ChangeStatusAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("id", params[0]);
            httpArgs.put("shopId",((YuYueActivity)ac).shopId);
            httpArgs.put("status", params[1]);
            httpArgs.put("reason", "");
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=TakeNumbers/OperateOrderStatus", httpArgs, YuYueYiYuYueHolder.this.getContext());
            return result;
        }


        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (!result.equals("")) {
                BaseBean baseBean = JsonUtils.parseObject(YuYueYiYuYueHolder.this.getContext(), result, BaseBean.class);
                // Only a successful parse leads on to the activity's q2. A failed parse passes
                // "数据为空" to L.e and leaves the list as it is.
                if (baseBean != null) {
                    ((YuYueActivity) ac).q2();
                } else {
                    L.e("数据为空");
                }
            }
        }
    }

    /**
     * Seats the order at the point key chosen by ListAsync, sent as seat_number together with the
     * order id and shopId.
     */
    class RuZuoAsync extends BaseAsyncTask {

        public RuZuoAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("id", params[0]);
            httpArgs.put("seat_number", params[1]);
            httpArgs.put("shopId", ((YuYueActivity) ac).shopId);
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=TakeNumbers/SeatOrderNumber", httpArgs, ac);
            return result;
        }


        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (!result.equals("")) {
                BaseBean baseBean = JsonUtils.parseObject(ac, result, BaseBean.class);
                if (baseBean != null) {
                    T.showShort(ac, "入座成功");
                } else {
                    L.e("数据为空");
                }
            }
        }
    }

    /**
     * doInTask copies its parameters into these fields because AfterTask receives only the result
     * string, yet the fallback dialog needs id, title and guest count.
     */
    class ListAsync extends BaseAsyncTask {
        String id = "";
        String title = "";
        String come_people = "";
        String pointName = "";

        public ListAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            id = params[0];
            title = params[1];
            come_people = params[2];
            pointName = params[3];
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("shopId", ((YuYueActivity) ac).shopId);
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=Merchant/GetPointList", httpArgs, ac);
            return result;
        }


        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (!result.equals("")) {
                DeviceListBean bean = JsonUtils.parseObject(ac, result, DeviceListBean.class);
                if (bean != null) {
                    // Walks the points in reply order, and the first point that matches starts
                    // RuZuoAsync; the return stops both the loop and the fallback dialog, so at
                    // most one seat request is sent.
                    for (DeviceListBean.DataBean b : bean.getData()) {
                        // A point qualifies only if its name equals the reserved pointName and
                        // every status field passes. A null or unmatched pointName therefore
                        // always ends in the fallback dialog.
                        if (b.getPeople_point_status().equals("1") == false &&
                                b.getPeople_point_status().equals("2") == false &&
                                b.getRole().equals("1") &&
                                b.getPay_order().equals("1") &&
                                !"3".equals(b.getJindu()) &&
                                b.getHas_service() != 1 &&
                                !"1".equals(b.getPoint_status()) &&
                                !"1".equals(b.getQicai_status()) &&
                                b.getPeople_point_status().equals("1") == false &&
                                b.getPeople_point_status().equals("2") == false
                                && pointName != null && pointName.equals(b.getPoint_name())
                        ) {
                            new RuZuoAsync(ac).execute(id,b.getPoint_key());
                            return;
                        }
                    }
                    // The message names the reserved point and says it is not idle. Its confirm
                    // button, "选择其他桌台", leads to choosing another table.
                    new MaterialDialog.Builder(ac)
                            .content(pointName + "处于非空闲状态，不可入座")
                            .cancelable(false)
                            .negativeText("取消")
                            .positiveColor(ac.getResources().getColor(R.color.tab_yellow))
                            .positiveText("选择其他桌台")
                            .negativeColor(ac.getResources().getColor(R.color.ziti_2))
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    // Passes the order id, shopId, headline title and guest count
                                    // (as point_peoplenum) so the chooser can seat the same order
                                    // elsewhere. It is started from the holder's context, not from
                                    // ac.
                                    Intent in = new Intent(ac, YuYueChooseRuZuoActivity.class);
                                    in.putExtra("id", id);
                                    in.putExtra("shopId", ((YuYueActivity) ac).shopId);
                                    in.putExtra("title", title);
                                    in.putExtra("point_peoplenum", come_people);
                                    YuYueYiYuYueHolder.this.getContext().startActivity(in);
                                }
                            })
                            .show();
                } else {
                    L.e("数据为空");
                }
            }
        }
    }

}
