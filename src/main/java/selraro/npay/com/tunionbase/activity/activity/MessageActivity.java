/*
 * Shows the user's message list in a RecyclerView inside a pull-to-refresh layout, paging by
 * message id. requestOnce marks messages read via HaveReadAsync, which then broadcasts
 * "flushRedPoint". On its first call it also builds the adapter and loads the first page.
 * Pull-down sets upOrDown to 0, while load-more and any "newMessage" broadcast set it to 1, and
 * both run FirstAsync. That task snapshots the direction, sends the id of the top or bottom
 * message as the anchor and hands the parsed list to the main-thread handler with the direction in
 * arg1. The handler reverses the list, prepends or appends it, stops the refresh animations and
 * scrolls. The receiver is registered in initView and unregistered in onDestroy.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.fenroren.selraro.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import selraro.npay.com.tunionbase.mainfragment.adapter.BFragmentAdapter;
import selraro.npay.com.tunionbase.mainfragment.bean.BFragmentBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseBean;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;

public class MessageActivity extends BaseActivity {

    @BindView(R.id.recyclerview)
    RecyclerView rv;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refreshLayout;

    BFragmentAdapter adapter;
    View view;

    /**
     * Shared paging direction: 1 anchors on the bottom item and appends results, 0 anchors on the
     * top item and prepends them. FirstAsync copies it when constructed.
     */
    public int upOrDown = 1;
    boolean isFirst = true;
    @Override
    public int setLayout() {
        return R.layout.activity_message;
    }

    @Override
    public void initView() {
        titletext.setText("消息");

        tv_left.setVisibility(View.VISIBLE);

        tv_right.setText("");
        tv_right.setVisibility(View.VISIBLE);
        Drawable drawable = getResources().getDrawable(
                R.mipmap.settingsetting);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable
                .getMinimumHeight());
        tv_right.setCompoundDrawables(drawable, null, null, null);
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MessageActivity.this,TuiSongActivity.class));
            }
        });

        //注册广播接收器
        registerReceiver();
    }

    @Override
    public void setClick() {

    }

    /**
     * Guards adapter setup so it happens once; setRecyclerView must run before getNewdata because
     * FirstAsync reads the adapter's list.
     */
    private Boolean isFirstCreate = true;

    @Override
    public void requestOnce() {


        //标记已读
        new HaveReadAsync(this).execute();

        if (isFirstCreate) {
            setRecyclerView();
            getNewdata();
            isFirstCreate = false;
        }
    }

    @Override
    public void refreshAlways() {

    }

    @Override
    public void requestAlways() {

    }

    /**
     * Created on the main thread when the activity is constructed, so handleMessage runs there and
     * may touch the adapter and views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            List<BFragmentBean.DataBean> bean_tmp = (List<BFragmentBean.DataBean>) msg.obj;
            int upOrDown = msg.arg1;
            L.e("刷新界面");
            //在这里要改一个顺序。把他变成由新到旧的顺序
            List<BFragmentBean.DataBean> bb = new ArrayList<>();
            // Reverses the server order, e.g. [a, b, c] becomes [c, b, a].
            if (bean_tmp.size() > 0) {
                for (int i = bean_tmp.size() - 1; i >= 0; i--) {
                    bb.add(bean_tmp.get(i));
                }
            }
            bean_tmp = bb;
            if (isFirst) {
                isFirst = false;
            }

            // Direction 1 skips an empty page; direction 0 calls addAll(0, ...) even with an empty
            // list.
            if (upOrDown == 1) {
                if (bean_tmp.size()>0){
                    adapter.addAll(bean_tmp);
                }
            } else {
                adapter.addAll(0,bean_tmp);
            }

            // Both finish calls run whichever gesture started the load, stopping the header and
            // footer animations.
            refreshLayout.finishLoadmore();
            refreshLayout.finishRefreshing();
            //判断大小 然后跳到底部
            if (upOrDown == 1) {
                gotoButtom();
            }else {
                // After prepending, position n is the item that used to be on top: with three new
                // items, position 3 keeps the old first message in view.
                rv.scrollToPosition(bean_tmp.size());
            }

            bean_tmp = null;
        }
    };

    public void setRecyclerView() {
        // The adapter starts with an empty list that later pages are added into.
        rv.setLayoutManager(new LinearLayoutManager(rv.getContext()));
        List<BFragmentBean.DataBean> items = new ArrayList<>();

        adapter = new BFragmentAdapter(context, items);
        rv.setAdapter(adapter);
        SinaRefreshView headerView = new SinaRefreshView(context);
        refreshLayout.setHeaderView(headerView);
        refreshLayout.setOnRefreshListener(new TwinklingRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                L.e("刷新");
                refush();

            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                L.e("更多");

                more();
            }
        });
    }

    /**
     * 下拉刷新
     */
    void refush() {
        upOrDown = 0;
        getNewdata();
    }

    //上拉加载更多
    void more() {
        //调用异步 加载一次数据
        upOrDown = 1;
        getNewdata();
    }

    public void gotoButtom() {
        L.e("滚到底部");
        // Scrolls to the last index of the adapter's backing list.
        rv.scrollToPosition(adapter.getB().size() - 1);
    }

    public void getNewdata() {
        new FirstAsync(this).execute();
    }

    @Override
    protected void onDestroy() {
        // unregisterReceiver throws if the receiver is not registered, so the exception is logged
        // and destruction continues.
        try {
            unregisterReceiver();
        } catch (Exception e) {
            L.e("解绑出错");
        }

        super.onDestroy();
    }

    NewMessageReceiver newMessageReceiver;

    /**
     * Every "newMessage" broadcast triggers a load in direction 1, fetching messages after the
     * current bottom item.
     */
    class NewMessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                more();
            } catch (Exception e) {
                L.e("刷新消息失败");
            }
        }
    }

    void registerReceiver() {
        newMessageReceiver = new NewMessageReceiver();
        IntentFilter dynamic_filter = new IntentFilter();
        // The sender must use this exact action string for the list to update.
        dynamic_filter.addAction("newMessage");
        registerReceiver(newMessageReceiver, dynamic_filter);
    }

    void unregisterReceiver() {
        unregisterReceiver(newMessageReceiver);
    }

    //标记已读 并通知刷新红点
    class HaveReadAsync extends BaseAsyncTask {

        public HaveReadAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            // The read flag is keyed by bossId, which carries BaseApplication.userID.
            httpArgs.put("bossId", BaseApplication.userID);

            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);

            String result = HttpsUtils.postAsyn("?r=merchant/IsRead", httpArgs, MessageActivity.this.context);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (!result.equals("")) {
                //解析数据
                BaseBean bean = JsonUtils.parseObject(MessageActivity.this.context, result, BaseBean.class);
                if (bean != null) {
                    //刷新
                    Intent in = new Intent();
                    // The red-point refresh is broadcast only when the reply parses into a
                    // BaseBean.
                    in.setAction("flushRedPoint");
                    MessageActivity.this.context.sendBroadcast(in);
                }
            }
        }

        @Override
        public void thereIsNodata() {

        }

        @Override
        public void thereIsNoNetWork() {
            super.thereIsNoNetWork();
        }
    }

    class FirstAsync extends BaseAsyncTask {

        /**
         * Snapshot taken at construction, so a later gesture changing the activity's upOrDown does
         * not alter this request's anchor or the handler's branch.
         */
        final int upOrDown = MessageActivity.this.upOrDown;

        public FirstAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {

            // The lock is this task object, and getNewdata creates a new task on every call.
            synchronized (this) {
                LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
                httpArgs.put("userId", BaseApplication.userID);
                try {
                    // With no items yet, no messageId is sent, so the first load carries only
                    // userId, upOrDown and managerId.
                    if (adapter.getB() != null && adapter.getB().size() > 0) {
                        if (upOrDown == 1) {
                            //传入的是底部消息的id
                            httpArgs.put("messageId", adapter.getB().get(adapter.getB().size() - 1).getMessage_id());
                            L.e("取得的messageid---" + adapter.getB().get(adapter.getB().size() - 1).getMessage_id());
                        } else {
                            //传入的是最上面的消息id
                            httpArgs.put("messageId", adapter.getB().get(0).getMessage_id());
                            L.e("取得的messageid---" + adapter.getB().get(0).getMessage_id());
                        }
                    }
                } catch (Exception e) {
                    // Also catches an adapter that is still null.
                    L.e("adapter为空了");
                }
                // Direction is sent as the text "0" or "1".
                httpArgs.put("upOrDown", upOrDown + "");
                httpArgs.put("managerId", BaseApplication.managerID);
                // The sign covers every parameter added so far, including the optional messageId.
                String sign = MD5Utils.getVerify(httpArgs);
                httpArgs.put("sign", sign);

                String result = HttpsUtils.postAsyn("?r=merchant/MessageList", httpArgs, MessageActivity.this.context);
                return result;
            }
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (!result.equals("")) {
                //解析数据
                BFragmentBean bean = JsonUtils.parseObject(MessageActivity.this.context, result, BFragmentBean.class);
                if (bean != null) {
                    //单纯的传递
                    handler.obtainMessage(0, upOrDown, 0, bean.getData()).sendToTarget();
                } else {
                    L.e("数据为空");
                }
            }
        }

        @Override
        public void thereIsNodata() {

        }

        @Override
        public void thereIsNoNetWork() {
            super.thereIsNoNetWork();
        }
    }
}
