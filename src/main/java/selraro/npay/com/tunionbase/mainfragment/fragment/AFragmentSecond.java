/*
 * Builds a scrolling menu of feature rows from a list of role groups, opens the matching screen
 * when a row is tapped, and fills two rows with counts fetched from the server. onCreateView fills
 * two lookup tables keyed by a row's image key, and addRoleLin uses them to pick each row's icon
 * and target activity while recording every added row in hashMapView. Once startLayout has built
 * the rows it starts FirstAsync, which posts a signed request and writes the returned counts into
 * rows it finds in hashMapView. So startLayout must run after onCreateView and before any badge or
 * count lookup.
 */
package selraro.npay.com.tunionbase.mainfragment.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.widget.MsgView;
import com.fenroren.selraro.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import selraro.npay.com.tunionbase.activity.activity.AddKeHuActivity;
import selraro.npay.com.tunionbase.activity.activity.BianQianSettingActivity;
import selraro.npay.com.tunionbase.activity.activity.ChuZhiKaSecondActivity;
import selraro.npay.com.tunionbase.activity.activity.HongBaoActivity;
import selraro.npay.com.tunionbase.activity.activity.HuiYuanActivity;
import selraro.npay.com.tunionbase.activity.activity.KeHuActivity;
import selraro.npay.com.tunionbase.activity.activity.QunFaActivity;
import selraro.npay.com.tunionbase.activity.activity.ShopShowActivity;
import selraro.npay.com.tunionbase.activity.activity.YouHuiQuanActivity;
import selraro.npay.com.tunionbase.activity.activitysecond.JiaoHaoActivity;
import selraro.npay.com.tunionbase.activity.activitysecond.PaiHaoActivity;
import selraro.npay.com.tunionbase.activity.activitysecond.ShuJuZhongXinSecondActivity;
import selraro.npay.com.tunionbase.activity.activitysecond.YuYueActivity;
import selraro.npay.com.tunionbase.activity.bean.RoleLayoutBean;
import selraro.npay.com.tunionbase.mainfragment.bean.AFragmentSecondBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.mainactivity.MyActivity;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.NetUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;

public class AFragmentSecond extends Fragment {

    @BindView(R.id.linlinlin)
    LinearLayout linlinlin;
    @BindView(R.id.scrollView)
    ScrollView scrollView;

    @BindView(R.id.emptyLin)
    LinearLayout emptyLin;


    /**
     * Set from the fragment context in onCreateView; every row and separator is inflated through
     * it, so startLayout cannot run before that.
     */
    LayoutInflater layoutInflater;

    /**
     * The three maps share one key set, the image key of a row: the first gives the activity to
     * open, the second the icon drawable, the third the row view once it has been added.
     */
    private HashMap<String, Class> hashMapActivity = new HashMap<String, Class>();
    private HashMap<String, Integer> hashMapImg = new HashMap<String, Integer>();
    private HashMap<String, View> hashMapView = new HashMap<String, View>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_a_second, container, false);
        ButterKnife.bind(this, view);

        layoutInflater = LayoutInflater.from(getContext());

        initHash();

        //刷新头顶的订单消息
        Intent inn = new Intent("orderNumber");
        // The intent carries only the action and no extras, and it goes through
        // LocalBroadcastManager, so only receivers registered in this app process get it.
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(inn);

        return view;
    }

    /**
     * Hides the scroll view and shows the empty placeholder; the host's top_view is hidden only
     * when the host reports FRAGMENT0 as its current position. The cast requires the host activity
     * to be a MyActivity.
     */
    public void showEmpty(){
        if (((MyActivity)getActivity()).whichPosition == MyActivity.FRAGMENT0)
            ((MyActivity)getActivity()).top_view.setVisibility(View.GONE);

        scrollView.setVisibility(View.GONE);
        emptyLin.setVisibility(View.VISIBLE);
    }

    /**
     * The reverse of showEmpty, with the same position check and the same requirement on the host.
     */
    public void hiddenEmpty(){
        if (((MyActivity)getActivity()).whichPosition == MyActivity.FRAGMENT0)
            ((MyActivity)getActivity()).top_view.setVisibility(View.VISIBLE);

        scrollView.setVisibility(View.VISIBLE);
        emptyLin.setVisibility(View.GONE);
    }

    /**
     * Starts a new FirstAsync on each call; the counts land only in rows that startLayout has
     * already added.
     */
    public void getNewData() {
        new FirstAsync(getActivity()).execute();
    }


    /**
     * Returns the badge view of the "yuyue" row, or null when that row was never added; the failed
     * lookup then throws, and the empty catch turns that into the null result.
     */
    public MsgView getMsgView() {
        MsgView msgView =null;
        try {
             msgView = hashMapView.get("yuyue").findViewById(R.id.role_message_point);
        }catch (Exception e){

        }
        return msgView;
    }

    /**
     * Same lookup as getMsgView, for the row's imgView, again giving null when the "yuyue" row is
     * absent.
     */
    public ImageView getImgView(){
        ImageView imageView = null;
        try {
            imageView = hashMapView.get("yuyue").findViewById(R.id.imgView);
        }catch (Exception e){

        }
        return imageView;
    }

    /**
     * A row's getImg value must be one of these keys: addRoleLin unboxes the icon from hashMapImg,
     * which throws for an unknown key, and hashMapActivity supplies the screen the row's click
     * opens.
     */
    private void initHash() {
        hashMapActivity.put("shujuzhongxin", ShuJuZhongXinSecondActivity.class);
        hashMapActivity.put("paihao", PaiHaoActivity.class);
        hashMapActivity.put("yuyue", YuYueActivity.class);
        hashMapActivity.put("jiaohao", JiaoHaoActivity.class);
        hashMapActivity.put("kehu", KeHuActivity.class);
        hashMapActivity.put("tianjiakehu", AddKeHuActivity.class);
        hashMapActivity.put("kehubiaoqian", BianQianSettingActivity.class);
        hashMapActivity.put("huiyuanjibie", HuiYuanActivity.class);
        hashMapActivity.put("qunfa", QunFaActivity.class);
        hashMapActivity.put("chuzhika", ChuZhiKaSecondActivity.class);
        hashMapActivity.put("youhuiquan", YouHuiQuanActivity.class);
        hashMapActivity.put("hongbao", HongBaoActivity.class);
        hashMapActivity.put("shanghuzhuye", ShopShowActivity.class);

        hashMapImg.put("shujuzhongxin", R.drawable.ic_f_1);
        hashMapImg.put("paihao", R.drawable.ic_f_2);
        hashMapImg.put("jiaohao", R.drawable.ic_jiaojiao);
        hashMapImg.put("yuyue", R.drawable.ic_f_3);
        hashMapImg.put("kehu", R.drawable.ic_f_4);
        hashMapImg.put("tianjiakehu", R.drawable.ic_f_5);
        hashMapImg.put("kehubiaoqian", R.drawable.ic_f_6);
        hashMapImg.put("huiyuanjibie", R.drawable.ic_f_7);
        hashMapImg.put("qunfa", R.drawable.ic_f_8);
        hashMapImg.put("chuzhika", R.drawable.ic_f_9);
        hashMapImg.put("youhuiquan", R.drawable.ic_f_10);
        hashMapImg.put("hongbao", R.drawable.ic_f_11);
        hashMapImg.put("shanghuzhuye", R.drawable.ic_f_12);
    }

    /**
     * @param groupsBeanList 布置页面
     */
    public void startLayout(List<RoleLayoutBean.GroupsBean> groupsBeanList) {
        // Groups and items whose show is not 1 are skipped. For a first group with three shown
        // items the container receives: plain line, item, margin line, item, margin line, item,
        // plain line; each later group is first preceded by an addRoleView separator because the
        // container is no longer empty.
        for (RoleLayoutBean.GroupsBean groupsBean : groupsBeanList) {
            if (groupsBean.getShow() == 1) {
                //如果不是第一个viewgroup就添加分隔线和头顶
                if (linlinlin.getChildCount() != 0) {
                    addRoleView();
                }
                addRoleLine(false);
                // Shown items are collected first so the loop below knows which one is last and
                // adds no margin line after it.
                List<RoleLayoutBean.ListBean> tabBeanList = new ArrayList<RoleLayoutBean.ListBean>();
                for (RoleLayoutBean.ListBean listBean : groupsBean.getList()) {
                    if (listBean.getShow() == 1) {
                        tabBeanList.add(listBean);
                    }
                }
                for (int i = 0; i < tabBeanList.size(); i++) {
                    addRoleLin(tabBeanList.get(i));
                    if (i != tabBeanList.size() - 1)
                        addRoleLine(true);
                }
                addRoleLine(false);
            }
        }
        //最后底下补上分隔线
        addRoleView();

        // The request starts only after all rows exist, so AfterTask can find the "kehu" and
        // "kehubiaoqian" rows in hashMapView.
        getNewData();
    }

    /**
     * @param itemBean 填充数据或者内容
     */
    private void addRoleLin(final RoleLayoutBean.ListBean itemBean) {
        View roleView = layoutInflater.inflate(R.layout.role_layout, null);
        ImageView role_left_icon = roleView.findViewById(R.id.role_left_icon);
        TextView role_tv2 = roleView.findViewById(R.id.role_tv2);

        role_left_icon.setImageResource(hashMapImg.get(itemBean.getImg()));
        role_tv2.setText(itemBean.getCname());

        roleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
//判断网络可用性
                if (NetUtils.isConnected(getContext())) {
                    startActivity(new Intent(getActivity(), hashMapActivity.get(itemBean.getImg())));
                } else {
                    T.showLong(getActivity(), "网络连接错误,请检查网络");
                }
            }
        });

        // Registering the row under its image key lets getMsgView, getImgView and FirstAsync find
        // it later; a second item with the same key replaces the earlier entry.
        hashMapView.put(itemBean.getImg(), roleView);
        linlinlin.addView(roleView);
    }

    /**
     * 填充条目之间的分隔线
     */
    private void addRoleView() {
        // Uses the line_view layout, unlike the two layouts addRoleLine chooses between, and is
        // placed between groups and once after the last group.
        View view = layoutInflater.inflate(R.layout.line_view, null);
        linlinlin.addView(view);
    }

    //填充条目之间的分隔线 加上边距
    private void addRoleLine(Boolean needMargin) {
        // true gives the line with margins used between items of one group; false gives the plain
        // line at the top and bottom of a group.
        if (needMargin) {
            View line = layoutInflater.inflate(R.layout.line_huise_margin, null);
            linlinlin.addView(line);
        } else {
            View line = layoutInflater.inflate(R.layout.line_huise, null);
            linlinlin.addView(line);
        }
    }

    //    获取最新数据统计
    class FirstAsync extends BaseAsyncTask {
        public FirstAsync(Activity activity) {
            super(activity);
            // Clears the inherited dialogIsOpen flag before the task runs.
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {

            // The signature is computed over the map as it stands, the entries from getNewHashMap
            // plus bossId, and only then added, so sign never covers itself; any argument put
            // after this point would lie outside the signature.
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("bossId", BaseApplication.userID);
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);

            // The path is relative and passed with the activity; the returned string goes on to
            // AfterTask as its result.
            String result = HttpsUtils.postAsyn("?r=merchant/NewIndex", httpArgs, getActivity());
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            // An empty response is ignored, so the rows keep whatever counts they showed before.
            if (!result.equals("")) {
                AFragmentSecondBean bean = JsonUtils.parseObject(getActivity(), result, AFragmentSecondBean.class);
                if (bean != null) {
                    // The customer row is written before the tag row, so if the tag row is missing
                    // or the data is incomplete, the empty catch stops there and any count already
                    // set stays; a guestBossNum of 12 shows as "12位".
                    try {
                        //添加数字到客户条目上
                        View kehuRow = hashMapView.get("kehu");
                        if (kehuRow != null) {
                            TextView kehuView = kehuRow.findViewById(R.id.role_tv3);
                            kehuView.setText(bean.getData().getGuestBossNum() + "位");
                        }
                        //添加标签页条目的数字
                        TextView biaoqian = hashMapView.get("kehubiaoqian").findViewById(R.id.role_tv3);
                        biaoqian.setText(bean.getData().getFlagNum());

                    }catch (Exception e){

                    }
                } else {
                    // A response that parsing turns into null is only logged.
                    L.e("数据为空");
                }
            }
        }
    }
}
