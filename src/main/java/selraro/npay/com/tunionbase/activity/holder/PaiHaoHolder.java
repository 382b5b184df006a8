/*
 * Binds one queue entry into a list row and lets staff act on it. setData fills the row from the
 * bean and adds its wait-time view to listTv. A TimerTask started in the constructor posts to
 * handler every second, and the handler recomputes the wait for every view in listTv from the
 * creation time stored in its tag. The call and pass buttons send the record id and shop id
 * through JiaoHaoAsync and GuoHaoAsync, which make the screen reload through flushData once the
 * server answers. The seat button opens ChooseRuZuoActivity. The holder must be built with a
 * PaiHaoActivity, since its timer, shopId and flushData are reached by casting ac.
 */
package selraro.npay.com.tunionbase.activity.holder;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.flyco.tablayout.utils.UnreadMsgUtils;
import com.flyco.tablayout.widget.MsgView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.fenroren.selraro.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.TimerTask;

import selraro.npay.com.tunionbase.activity.activitysecond.ChooseRuZuoActivity;
import selraro.npay.com.tunionbase.activity.activitysecond.PaiHaoActivity;
import selraro.npay.com.tunionbase.activity.bean.PaiHaoBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseBean;
import selraro.npay.com.tunionbase.mybaseapp.utils.DateUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;

public class PaiHaoHolder extends BaseViewHolder<PaiHaoBean.DataBean.ListBean> {

    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.tv6)
    TextView tv6;
    @BindView(R.id.tv7)
    TextView tv7;
    @BindView(R.id.tv8)
    TextView tv8;
    @BindView(R.id.item)
    LinearLayout item;
    @BindView(R.id.message_point)
    MsgView messagePoint;
    /**
     * Wait-time views that each tick refreshes. setData adds this row's tv5 on every bind, so a
     * rebound holder can list the same view more than once; a repeat only rewrites the same text.
     */
    List<TextView> listTv = new ArrayList<>();
    // Refreshes the waiting time of every tracked view on each timer tick
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Null entries are skipped. A view whose tag is missing or not numeric throws, and the
            // empty catch keeps that view's old text and moves on to the next one.
            for (TextView tv : listTv) {
                if (tv != null) {
                    try {
                        // An empty tag means no creation time is known, so the text is left alone.
                        if (!"".equals(tv.getTag().toString())) {
                            // The tag holds create_time in seconds as a string; times 1000 gives
                            // milliseconds to subtract from now. Example: an entry created 90 s
                            // ago gives l = 90000, so secToTime2 receives 90.
                            Long l = System.currentTimeMillis() - Long.parseLong(tv.getTag().toString()) * 1000;
                            tv.setText("等待 " + DateUtils.secToTime2(Integer.parseInt(l / 1000 + "")));
                        }
                    } catch (Exception e) {

                    }
                }
            }
        }
    };

    /**
     * Host screen. Every cast to PaiHaoActivity in this class depends on it being one.
     */
    Activity ac;

    /**
     * Each holder schedules its own repeating task on the screen's shared timer, so the number of
     * tasks follows the holders created, not the rows on screen.
     */
    public PaiHaoHolder(ViewGroup parent, Activity ac) {
        super(parent, R.layout.activity_paihao_item);
        ButterKnife.bind(this, itemView);
        this.ac = ac;
        // The TimerTask runs on the screen's timer thread, so it only posts a message and the
        // handler updates the views on the thread that built the holder. The first tick comes
        // after 1 s, then one every 1 s, until the screen cancels its timer at destroy.
        ((PaiHaoActivity) ac).timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // handleMessage never checks the what value, so any message to this handler
                // triggers a refresh.
                handler.sendEmptyMessage(1);
            }
        }, 1000, 1000);
    }

    @Override
    public void setData(final PaiHaoBean.DataBean.ListBean bean) {
        // Prefix, number and party size, separated by a full-width space. The seat button later
        // reuses this text as its title.
        tv1.setText(bean.getCode_first() + bean.getCode_number() + "　" + bean.getCome_people_number() + "人");

        tv2.setText(bean.getVip_level_name());
        // Levels 0 to 2 each get their own background. Level 3 and every other value, including
        // negatives, share the default colour.
        switch (bean.getVip_level()) {
            case 0:
                tv2.setBackgroundColor(Color.parseColor("#C9C9C9"));
                break;
            case 1:
                tv2.setBackgroundColor(Color.parseColor("#ECC76E"));
                break;
            case 2:
                tv2.setBackgroundColor(Color.parseColor("#262A32"));
                break;
            case 3:
                tv2.setBackgroundColor(Color.parseColor("#003494"));
                break;
            default:
                tv2.setBackgroundColor(Color.parseColor("#003494"));
                break;
        }

        // An empty username shows a fixed operator label instead. equals is called on the field,
        // so a null username or mobile would throw.
        if (bean.getUsername().equals("")) {
            tv3.setText("操作员取号");
        } else {
            tv3.setText(bean.getUsername());
        }
        // An empty mobile or the literal 9999 hides tv4 with GONE. The else branch must set
        // VISIBLE again, because a recycled holder keeps the previous row's visibility.
        if (bean.getMobile().equals("") || bean.getMobile().equals("9999")) {
            tv4.setVisibility(View.GONE);
        } else {
            tv4.setVisibility(View.VISIBLE);
            tv4.setText(bean.getMobile());
        }

        // The same elapsed-time arithmetic as the handler, done here so the row is right before
        // the first tick a second later. create_time must be a numeric string or setData throws.
        Long l = System.currentTimeMillis() - Long.parseLong(bean.getCreate_time()) * 1000;
        tv5.setText("等待 " + DateUtils.secToTime2(Integer.parseInt(l / 1000 + "")));
        // Storing create_time in the tag is what lets the handler recompute this view later
        // without the bean.
        tv5.setTag(bean.getCreate_time());
        listTv.add(tv5);
        // call_number must parse as an integer. Zero or below hides the badge with INVISIBLE,
        // which keeps its space; otherwise UnreadMsgUtils shows the count on it.
        if (Integer.parseInt(bean.getCall_number()) <= 0) {
            messagePoint.setVisibility(View.INVISIBLE);
        } else {
            messagePoint.setVisibility(View.VISIBLE);
            UnreadMsgUtils.show(messagePoint, Integer.parseInt(bean.getCall_number()));
        }


        tv6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls the entry at once, with no confirmation. The bean id becomes params[0] in
                // doInTask.
                new JiaoHaoAsync(ac).execute(bean.getId());
            }
        });

        tv7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing needs confirmation in a dialog that cannot be cancelled by back or
                // outside touch. Only the positive button has a callback, and it starts
                // GuoHaoAsync.
                new MaterialDialog.Builder(ac).content(bean.getCode_first() + bean.getCode_number() + "确定过号").cancelable(false).negativeText("取消")
                        .positiveColor(ac.getResources().getColor(R.color.tab_yellow)).positiveText("确定")
                        .negativeColor(ac.getResources().getColor(R.color.ziti_2))
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                new GuoHaoAsync(ac).execute(bean.getId());
                            }
                        }).show();
            }
        });

        tv8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the record id, shop id, tv1's current text and party size to the
                // seat-choosing screen.
                Intent in = new Intent(ac, ChooseRuZuoActivity.class);
                in.putExtra("record_id", bean.getId());
                in.putExtra("shopId", ((PaiHaoActivity) ac).shopId);
                in.putExtra("title", tv1.getText().toString());
                in.putExtra("point_peoplenum", bean.getCome_people_number());

                getContext().startActivity(in);
            }
        });
    }

    /**
     * Posts the call request for one record; execute it with the record id as its only argument.
     */
    class JiaoHaoAsync extends BaseAsyncTask {
        public JiaoHaoAsync(Activity activity) {
            super(activity);
            this.dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {

            // The map keeps insertion order. The sign is computed before it is put, so getVerify
            // sees only the fields above it. shopId and shop_id carry the same value.
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("record_id", params[0]);
            httpArgs.put("shopId", ((PaiHaoActivity) ac).shopId);
            httpArgs.put("shop_id", ((PaiHaoActivity) ac).shopId);
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=TakeNumbers/CallNumer", httpArgs, getContext());
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            // An empty reply does nothing. Any reply that parses into a BaseBean makes the screen
            // reload its list; the reply's fields are not checked.
            if (!result.equals("")) {
                BaseBean baseBean = JsonUtils.parseObject(getContext(), result, BaseBean.class);
                if (baseBean != null) {
                    ((PaiHaoActivity) ac).flushData();
                } else {
                    L.e("数据为空");
                }
            }
        }
    }

    /**
     * Same request and reply handling as JiaoHaoAsync, but sent to the pass-number route, and
     * started only from the confirmation dialog.
     */
    class GuoHaoAsync extends BaseAsyncTask {
        public GuoHaoAsync(Activity activity) {
            super(activity);
            this.dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {

            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("record_id", params[0]);
            httpArgs.put("shopId", ((PaiHaoActivity) ac).shopId);
            httpArgs.put("shop_id", ((PaiHaoActivity) ac).shopId);
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=TakeNumbers/PassNumber", httpArgs, getContext());
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (!result.equals("")) {
                BaseBean baseBean = JsonUtils.parseObject(getContext(), result, BaseBean.class);
                if (baseBean != null) {
                    ((PaiHaoActivity) ac).flushData();
                } else {
                    L.e("数据为空");
                }
            }
        }
    }
}
