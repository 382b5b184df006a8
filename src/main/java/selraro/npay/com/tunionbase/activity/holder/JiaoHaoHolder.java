/*
 * Shows one called order with its code, its service type, a live preparing timer or a pick-up
 * state, a call-count badge and two status buttons. On each tick, the handler walks listTv and
 * recomputes the elapsed time from each view's tag, which holds the creation time in seconds. The
 * buttons run ChangeStatusAsync, which signs and posts the change; when the reply parses, it asks
 * the screen to reload. The Activity passed in must be a JiaoHaoActivity, because its timer,
 * shopId and flushData are used.
 */
package selraro.npay.com.tunionbase.activity.holder;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.utils.UnreadMsgUtils;
import com.flyco.tablayout.widget.MsgView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.fenroren.selraro.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.TimerTask;

import selraro.npay.com.tunionbase.activity.activitysecond.JiaoHaoActivity;
import selraro.npay.com.tunionbase.activity.bean.JiaoHaoBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseBean;
import selraro.npay.com.tunionbase.mybaseapp.utils.DateUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;

/**
 * Row for a called order. Each instance schedules its own one-second tick in the constructor, on
 * the screen's timer, which drives the elapsed-time refresh below.
 */
public class JiaoHaoHolder extends BaseViewHolder<JiaoHaoBean.DataBean.CalledBean> {

    @BindView(R.id.item)
    LinearLayout item;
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
    @BindView(R.id.message_point)
    MsgView messagePoint;
    List<TextView> listTv=new ArrayList<>();

    // Refreshes the elapsed "preparing" time of the tracked items every tick
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            for (TextView tv : listTv) {
                if (tv!=null){
                    try {
                        // When the tag is null, toString throws and the empty catch skips that
                        // view, so rows switched to the pick-up state are not overwritten.
                        if (!"".equals(tv.getTag().toString())) {
                            // The tag holds epoch seconds, so it is multiplied by 1000 before
                            // being subtracted from the current time in milliseconds. For example,
                            // a creation 125 s ago gives l of about 125000, and 125 is passed to
                            // secToTime2.
                            Long l=System.currentTimeMillis()-Long.parseLong(tv.getTag().toString())*1000;
                            tv.setText("准备中"+DateUtils.secToTime2(Integer.parseInt(""+l/1000)));
                        }
                    }catch (Exception ex){

                    }
                }
            }
        }
    };

    Activity ac;
    public JiaoHaoHolder(ViewGroup view,Activity a) {
        super(view, R.layout.activity_jiaohao_item);
        ButterKnife.bind(this, itemView);
        ac=a;

        // The Timer thread only posts message 1, and the views are updated in handleMessage on the
        // looper of the thread that built the holder. The first tick comes after 1 s, then one
        // every second, until the screen cancels its timer at destroy.
        ((JiaoHaoActivity) ac).timer.schedule(new TimerTask() {
            public void run() {
                handler.sendEmptyMessage(1);
            }
        }, 1000, 1000);
    }

    @Override
    public void setData(final JiaoHaoBean.DataBean.CalledBean bean) {
        tv1.setText(bean.getDoCode());

        // isTakeout "0" gives the dine-in label, and any other value gives the take-away label.
        // pointBar "2" is checked afterwards and overrides either one with the delivery label.
        if (bean.getIsTakeout().equals("0")) {
            tv2.setText("堂食");
        } else {
            tv2.setText("外带");
        }
        if (bean.getPointBar().equals("2")) {
            tv2.setText("外卖");
        }

        // A call count of "0" means the order is not called yet. The elapsed time is shown right
        // away instead of waiting for the first tick, and the creation time becomes the tag the
        // handler reads.
        if (bean.getCallTimes().equals("0")) {
            tv3.setTextColor(Color.parseColor("#333333"));

            Long l=System.currentTimeMillis()-Long.parseLong(bean.getCreateTime())*1000;
            tv3.setText("准备中"+DateUtils.secToTime2(Integer.parseInt(""+l/1000)));
            tv3.setTag(bean.getCreateTime());
            listTv.add(tv3);
        } else {
            tv3.setText("待取餐");
            tv3.setTextColor(Color.parseColor("#FCC038"));
            // Clearing the tag keeps the handler from overwriting the pick-up text if this
            // recycled tv3 is already in listTv.
            tv3.setTag(null);
        }

        // The badge shows the count only when it is positive; a count of zero or less hides the
        // badge with INVISIBLE, which keeps its space.
        if (Integer.parseInt(bean.getCallTimes())<=0){
            messagePoint.setVisibility(View.INVISIBLE);
        }else {
            messagePoint.setVisibility(View.VISIBLE);
            UnreadMsgUtils.show(messagePoint,Integer.parseInt(bean.getCallTimes()));
        }

        tv4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // tv4 sends status "1" and tv5 sends "2" for the same order id.
                new ChangeStatusAsync(ac).execute(bean.getId(), "1");
            }
        });

        tv5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ChangeStatusAsync(ac).execute(bean.getId(), "2");
            }
        });
    }

    /**
     * Posts a call-status change for one order to takeNumbers/docodechange and reloads the screen
     * when the reply parses.
     */
    class ChangeStatusAsync extends BaseAsyncTask {

        public ChangeStatusAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String ...params) {
            // The sign is computed over doCodeId, callStatus and shopId, in insertion order,
            // before the sign itself is added.
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("doCodeId", params[0]);
            httpArgs.put("callStatus", params[1]);
            httpArgs.put("shopId", ((JiaoHaoActivity)ac).shopId);
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=takeNumbers/docodechange", httpArgs, getContext());
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            // An empty reply does nothing. A reply that parses into a BaseBean triggers flushData;
            // otherwise only a log line is written.
            if (!result.equals("")) {
                BaseBean baseBean = JsonUtils.parseObject(getContext(), result, BaseBean.class);
                if (baseBean != null) {
                    ((JiaoHaoActivity)ac).flushData();
                }else{
                    L.e("数据为空");
                }
            }
        }
    }

}
