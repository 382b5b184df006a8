/*
 * Builds an account screen from a server-supplied role layout and fills its rows with data fetched
 * in the background. startLayout walks the visible groups and items, inflates one row per item
 * into linlinlin, and records each row in the static hashMapView under its img key. getNewData
 * then attaches click handlers and starts four tasks; each task posts a signed request and writes
 * its part of the response into the rows it finds in hashMapView or into the two CountView fields.
 * Rows missing from the layout are skipped by null checks or swallowed exceptions, so any subset
 * of items can be shown. showEmpty and hiddenEmpty switch between the content and an empty
 * placeholder.
 */
package selraro.npay.com.tunionbase.mainfragment.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fenroren.selraro.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import selraro.npay.com.tunionbase.activity.activity.ChangePhoneStepOne;
import selraro.npay.com.tunionbase.activity.activity.GetMoneyActivity;
import selraro.npay.com.tunionbase.activity.activity.JiaoYiActivity;
import selraro.npay.com.tunionbase.activity.activity.SettingPasswordActivity;
import selraro.npay.com.tunionbase.activity.activity.ShengHeFirstActivity;
import selraro.npay.com.tunionbase.activity.activity.ShengHeZhuangTaiActivity;
import selraro.npay.com.tunionbase.activity.activity.ShouYingFangShiActivity;
import selraro.npay.com.tunionbase.activity.activity.YuYinTiXingSettingActivity;
import selraro.npay.com.tunionbase.activity.activitysecond.GuanLiYuanActivity;
import selraro.npay.com.tunionbase.activity.activitysecond.ZongBuErpActivity;
import selraro.npay.com.tunionbase.activity.bean.FaSongHuiYuanBean;
import selraro.npay.com.tunionbase.activity.bean.PocketMoneyBean;
import selraro.npay.com.tunionbase.activity.bean.RoleLayoutBean;
import selraro.npay.com.tunionbase.activity.bean.ShopownerInfoBean;
import selraro.npay.com.tunionbase.activity.bean.UserCenterBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.mainactivity.MyActivity;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;
import selraro.npay.com.tunionbase.mybaseapp.utils.Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.VersionUtils;
import selraro.npay.com.tunionbase.mybaseapp.views.CountView;

public class ZhangHuFragment extends Fragment
{
    /**
     * Bound by ButterKnife.bind in onCreateView and null before it, so showEmpty and hiddenEmpty
     * must only run once the view exists.
     */
    @BindView(R.id.scrollview)
    ScrollView scrollview;
    @BindView(R.id.emptyLin)
    LinearLayout emptyLin;
    @BindView(R.id.logout_btn)
    Button logout_btn;
    /**
     * Row key to left-icon drawable, filled by initHash. addRoleLin unboxes the lookup to an int,
     * so an item whose img key is missing here throws NullPointerException while the row is built.
     */
    private HashMap<String, Integer> hashMapImg = new HashMap<>();

    /**
     * Casts the host to MyActivity, so the fragment must be attached to one. The host's top_view
     * is hidden only when its whichPosition equals FRAGMENT3; otherwise only this fragment's views
     * change.
     */
    public void showEmpty()
    {
        if (((MyActivity) getActivity()).whichPosition == MyActivity.FRAGMENT3) {
            ((MyActivity) getActivity()).top_view.setVisibility(View.GONE);
        }

        scrollview.setVisibility(View.GONE);
        emptyLin.setVisibility(View.VISIBLE);
    }

    /**
     * Mirror of showEmpty: restores top_view under the same FRAGMENT3 check, then shows the scroll
     * content again.
     */
    public void hiddenEmpty()
    {
        if (((MyActivity) getActivity()).whichPosition == MyActivity.FRAGMENT3) {
            ((MyActivity) getActivity()).top_view.setVisibility(View.VISIBLE);
        }

        scrollview.setVisibility(View.VISIBLE);
        emptyLin.setVisibility(View.GONE);
    }

    @OnClick(R.id.logout_btn)
    void logoutBtn()
    {
        // The dialog cannot be dismissed by back or an outside tap, so the user must pick a
        // button; only the positive button has a callback.
        new MaterialDialog.Builder(getActivity())
                .title("提示")
                .content("确定退出登录么?")
                .cancelable(false)
                .negativeText("取消")
                .positiveColor(getResources().getColor(R.color.tab_yellow))
                .positiveText("确定")
                .negativeColor(getResources().getColor(R.color.ziti_2))
                .onPositive(new MaterialDialog.SingleButtonCallback()
                {
                    @Override
                    public void onClick(
                            @NonNull MaterialDialog dialog, @NonNull DialogAction which)
                    {
                        // The socket session is closed before the host switches to login.
                        BaseApplication.socketUtilNew.logOutSocket();
                        ((MyActivity) getActivity()).gotoLogin(true);
                    }
                }).show();
    }

    /**
     * Root of the inflated layout, kept after onCreateView returns it.
     */
    View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        view = inflater.inflate(R.layout.fragment_d_second, container, false);
        // Binding must come before any @BindView field is used. The inflater captured next is
        // reused by every row-building helper.
        ButterKnife.bind(this, view);
        layoutInflater = LayoutInflater.from(getContext());
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Fills hashMapImg before any row is built. On a later view creation the same keys are put
        // again and overwritten, so the map does not grow.
        initHash();
    }

    @Override
    public void onResume()
    {
        // Runs on every resume, so values changed in the screens opened from this one are reloaded
        // on return. If startLayout has not run yet, hashMapView is empty and every row update is
        // skipped.
        getNewData();
        super.onResume();
    }

    @Override
    public void onDestroyView()
    {
        // hashMapView is static. Clearing it keeps rows of a destroyed view hierarchy from being
        // reused. Until startLayout runs again, getNewData finds no rows.
        hashMapView.clear();
        super.onDestroyView();
    }

    /**
     * Set only by YonghuzhongxinAsync and null until its first response parses. The keyixianjine
     * and shouji click handlers read it.
     */
    UserCenterBean userCenterBean;

    /**
     * Listeners are re-attached first so they work on rows built since the last call. Each task
     * then posts its own request and fills its own rows when it finishes.
     */
    public void getNewData()
    {
        initClick();
        new GetInfoAsync(getActivity()).execute();
        new HuiYuanXiangQingAsync(getActivity()).execute();
        new YonghuzhongxinAsync(getActivity()).execute();
        new ShopownerAsync(getActivity()).execute();

        // If no guanyuhumeng row exists, get returns null. The exception is swallowed, so no
        // version text is set. Clearing the compound drawables shows the row's text without icons.
        try {
            ((TextView) hashMapView.get("guanyuhumeng").findViewById(R.id.role_tv3)).setText(VersionUtils.getVersion(getContext()));
            ((TextView) hashMapView.get("guanyuhumeng").findViewById(R.id.role_tv3)).setCompoundDrawables(null, null, null, null);
        } catch (Exception e) {

        }
    }

    /**
     * Each listener is attached only if its row was built. Calling this again replaces the earlier
     * listener rather than adding another.
     */
    private void initClick()
    {

        if (hashMapView.get("keyixianjine") != null)
            hashMapView.get("keyixianjine").setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {

                    // s is the not-yet-loaded marker. It stays "" when userCenterBean or its data
                    // is null, because the exception is swallowed. With back name "ABC" and "6789"
                    // returned by Utils.getLastFourBankNum, s becomes "ABC (6789)" and is passed
                    // as the "bankname" extra.
                    String s = "";
                    try {
                        s = userCenterBean.getData().getBackName() + " (" + Utils.getLastFourBankNum(userCenterBean.getData().getBackNum()) + ")";
                    } catch (Exception e) {

                    }

                    if (s.equals("")) {
                        T.showLong(getContext(), "获取数据中...");
                    } else {
                        Intent in = new Intent(getContext(), GetMoneyActivity.class);
                        in.putExtra("bankname", s);
                        startActivity(in);
                    }
                }
            });

        if (hashMapView.get("yingxiaoduanxin") != null)
            hashMapView.get("yingxiaoduanxin").setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if ("0".equals("0")) {
                        Intent in = new Intent();
                        // Implicit intent resolved by action name only. If no activity declares
                        // this action, startActivity throws ActivityNotFoundException.
                        in.setAction("chongzhiactivity");
                        startActivity(in);
                    } else {
                        T.showLong(getContext(), "请联系服务商");
                    }
                }
            });

        if (hashMapView.get("jiaoyijilu") != null)
            hashMapView.get("jiaoyijilu").setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Intent in = new Intent(getContext(), JiaoYiActivity.class);
                    startActivity(in);
                }
            });

        if (hashMapView.get("shouyinfangshishezhi") != null)
            hashMapView.get("shouyinfangshishezhi").setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Intent in = new Intent(getContext(), ShouYingFangShiActivity.class);
                    startActivity(in);
                }
            });
        if (hashMapView.get("yuancailiaoku") != null)
            hashMapView.get("yuancailiaoku").setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Intent in = new Intent(getContext(), ZongBuErpActivity.class);
                    startActivity(in);
                }
            });
        if (hashMapView.get("guanliyuan") != null)
            hashMapView.get("guanliyuan").setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Intent in = new Intent(getContext(), GuanLiYuanActivity.class);
                    startActivity(in);
                }
            });

        if (hashMapView.get("shouji") != null)
            hashMapView.get("shouji").setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Only userCenterBean is checked for null. Its getData() result is used as is
                    // to read the mobile number for the next screen.
                    if (userCenterBean != null) {
                        Bundle bu = new Bundle();
                        bu.putString("BUNDLE_PHONE", userCenterBean.getData().getMobile());
                        Utils.startActivity(getContext(), ChangePhoneStepOne.class, bu);
                    } else {
                        T.showShort(getContext(), "未获取到您的信息");
                    }
                }
            });

        if (hashMapView.get("tixingshezhi") != null)
            hashMapView.get("tixingshezhi").setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Intent in = new Intent(getContext(), YuYinTiXingSettingActivity.class);
                    startActivity(in);
                }
            });

        if (hashMapView.get("mima") != null)
            hashMapView.get("mima").setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Utils.startActivity(getContext(), SettingPasswordActivity.class);
                }
            });
        if (hashMapView.get("guanyuhumeng") != null)
            hashMapView.get("guanyuhumeng").setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {

                }
            });
    }

    /**
     * Keys must match the getImg() values of the role layout items. They are the same keys used
     * for hashMapView and initClick.
     */
    private void initHash()
    {
        hashMapImg.put("keyixianjine", R.drawable.ic_ff_1);
        hashMapImg.put("yingxiaoduanxin", R.drawable.ic_ff_2);
        hashMapImg.put("jiaoyijilu", R.drawable.ic_ff_3);
        hashMapImg.put("shouyinfangshishezhi", R.drawable.ic_ff_4);
        hashMapImg.put("shanghuhaoshenqing", R.drawable.ic_ff_5);
        hashMapImg.put("guanliyuan", R.drawable.ic_ff_6);
        hashMapImg.put("shanghumingcheng", R.drawable.ic_ff_7);
        hashMapImg.put("xingming", R.drawable.ic_ff_8);
        hashMapImg.put("shouji", R.drawable.ic_ff_9);
        hashMapImg.put("tixingshezhi", R.drawable.ic_ff_10);
        hashMapImg.put("mima", R.drawable.ic_ff_11);
        hashMapImg.put("guanyuhumeng", R.drawable.ic_ff_12);
        hashMapImg.put("yuancailiaoku", R.drawable.ic_zongbu_yuanliao);
    }

    /**
     * Taken from the fragment's context in onCreateView. All rows are inflated through it.
     */
    LayoutInflater layoutInflater;
    /**
     * Container that startLayout fills. It is never cleared here, so each startLayout call appends
     * to what is already present.
     */
    @BindView(R.id.linlinlin)
    LinearLayout linlinlin;

    /**
     * Only groups and items with show == 1 are used. Example: one visible group with items A then
     * keyixianjine gives these children: line_huise, A row, line_huise_margin, the role_layout_2
     * balance row, line_huise_margin, the keyixianjine row, line_huise, and finally line_view.
     * getNewData runs at the end so the new rows get listeners and data at once.
     */
    public void startLayout(List<RoleLayoutBean.GroupsBean> groupsBeanList)
    {

        for (RoleLayoutBean.GroupsBean groupsBean : groupsBeanList) {
            if (groupsBean.getShow() == 1) {

                // A line_view separator goes between groups, never before the first group.
                if (linlinlin.getChildCount() != 0) {
                    addRoleView();
                }
                addRoleLine(false);
                // Visible items are collected first so the last visible item is known. The margin
                // line is then added only between items, never after the last one.
                List<RoleLayoutBean.ListBean> tabBeanList = new ArrayList<>();
                for (RoleLayoutBean.ListBean listBean : groupsBean.getList()) {
                    if (listBean.getShow() == 1) {
                        tabBeanList.add(listBean);
                    }
                }
                for (int i = 0; i < tabBeanList.size(); i++) {
                    // The balance summary row goes directly above the keyixianjine row. Its
                    // CountView is kept for GetInfoAsync.
                    if (tabBeanList.get(i).getImg().equals("keyixianjine")) {
                        keTiXianJingETv = addRoleLin2(true);
                        addRoleLine(true);
                    }
                    if (tabBeanList.get(i).getImg().equals("yingxiaoduanxin")) {
                        yinXiaoDuanXinShuTv = addRoleLin2(false);//营销短信
                        addRoleLine(true);
                    }
                    // Every visible item, the two special ones included, also gets a regular row
                    // registered in hashMapView.
                    addRoleLin(tabBeanList.get(i));

                    if (i != tabBeanList.size() - 1) {
                        addRoleLine(true);
                    }
                }
                addRoleLine(false);
            }
        }
        // The line_view is added once after the last group, even when no group is visible.
        addRoleView();
        getNewData();
    }

    /**
     * Inflating with a null parent means the root's layout_* attributes are not applied. If a
     * later item has the same img key, its row replaces this one in hashMapView, and only the
     * newest row gets updates and listeners.
     */
    private void addRoleLin(RoleLayoutBean.ListBean itemBean)
    {
        @SuppressLint("InflateParams")
        View roleView = layoutInflater.inflate(R.layout.role_layout, null);
        ImageView role_left_icon = roleView.findViewById(R.id.role_left_icon);
        TextView role_tv2 = roleView.findViewById(R.id.role_tv2);
        role_left_icon.setImageResource(hashMapImg.get(itemBean.getImg()));
        role_tv2.setText(itemBean.getCname());
        hashMapView.put(itemBean.getImg(), roleView);
        linlinlin.addView(roleView);
    }

    /**
     * Inflates the line_view separator placed between groups and after the last one.
     */
    private void addRoleView()
    {
        @SuppressLint("InflateParams")
        View view = layoutInflater.inflate(R.layout.line_view, null);
        linlinlin.addView(view);
    }

    /**
     * true selects line_huise_margin, used between items; false selects line_huise, used at group
     * edges. The Boolean is unboxed, so null throws.
     */
    private void addRoleLine(Boolean needMargin)
    {
        if (needMargin) {
            @SuppressLint("InflateParams")
            View line = layoutInflater.inflate(R.layout.line_huise_margin, null);
            linlinlin.addView(line);
        } else {
            @SuppressLint("InflateParams")
            View line = layoutInflater.inflate(R.layout.line_huise, null);
            linlinlin.addView(line);
        }
    }

    /**
     * The summary row is not registered in hashMapView. Only its returned CountView can reach it,
     * so the caller must keep the result. The isTiXian flag picks the label.
     */
    private CountView addRoleLin2(Boolean isTiXian)
    {
        @SuppressLint("InflateParams")
        View roleView = layoutInflater.inflate(R.layout.role_layout_2, null);
        TextView role_tv1 = roleView.findViewById(R.id.role_tv1);
        CountView role_tv2 = roleView.findViewById(R.id.role_tv2);
        if (isTiXian) {
            role_tv1.setText("可提现金额");
        } else {
            role_tv1.setText("剩余营销短信");
        }

        linlinlin.addView(roleView);
        return role_tv2;
    }

    /**
     * Static, so the map outlives this fragment instance and is shared by every instance. Entries
     * are cleared when the fragment's view is destroyed.
     */
    public static HashMap<String, View> hashMapView = new HashMap<>();

    /**
     * Fetches the shop-manager profile used for the phone, name and password rows when the user is
     * not laoban.
     */
    class ShopownerAsync extends BaseAsyncTask
    {

        public ShopownerAsync(Activity activity)
        {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params)
        {

            // Insertion order of the LinkedHashMap is kept. The sign is computed over the
            // arguments before "sign" is added, so it does not cover itself.
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("userId", BaseApplication.userID);
            httpArgs.put("managerId", BaseApplication.managerID);

            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=merchant/DianZhangInfoV0503", httpArgs, getContext());

            return result;
        }

        @Override
        public void AfterTask(String result)
        {
            L.e(result);
            // An empty response skips all updates and leaves the rows as they were.
            if (!result.equals("")) {
                ShopownerInfoBean bean = JsonUtils.parseObject(getContext(), result, ShopownerInfoBean.class);
                if (bean != null) {
                    // Split by role: this task fills shouji and xingming only for non-laoban
                    // users, and YonghuzhongxinAsync fills them only for laoban users.
                    if (!BaseApplication.isLaoBan()) {
                        if (hashMapView.get("shouji") != null)
                            ((TextView) hashMapView.get("shouji").findViewById(R.id.role_tv3)).setText(bean.getData().getManagerMobile());
                        if (hashMapView.get("xingming") != null) {
                            ((TextView) hashMapView.get("xingming").findViewById(R.id.role_tv3)).setText(bean.getData().getManagerName());
                            ((TextView) hashMapView.get("xingming").findViewById(R.id.role_tv3)).setCompoundDrawables(null, null, null, null);
                        }
                        if (bean.getData().getHasPwd() == 0) {
                            ((TextView) hashMapView.get("mima").findViewById(R.id.role_tv3)).setText("点击设置");
                        } else {
                            ((TextView) hashMapView.get("mima").findViewById(R.id.role_tv3)).setText("已设置");
                        }
                    }
                } else {
                    L.e("数据为空");
                }
            }
        }
    }

    /**
     * Fetches the user-center data, stores it in the shared userCenterBean, and fills the rows
     * that depend on it.
     */
    class YonghuzhongxinAsync extends BaseAsyncTask
    {

        public YonghuzhongxinAsync(Activity activity)
        {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params)
        {

            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("userId", BaseApplication.userID);

            String sign = MD5Utils.getVerify(httpArgs);
            L.e(sign);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=merchant/MyInfo", httpArgs, getContext());

            return result;
        }

        @Override
        public void AfterTask(String result)
        {
            L.e("--------------------------------------");
            L.e(result);
            if (!result.equals("")) {
                // Overwrites the shared field even when parsing yields null, so click handlers
                // then see no data until a later refresh succeeds.
                userCenterBean = JsonUtils.parseObject(getContext(), result, UserCenterBean.class);
                if (userCenterBean != null) {
                    if (BaseApplication.isLaoBan()) {
                        if (hashMapView.get("shouji") != null)
                            ((TextView) hashMapView.get("shouji").findViewById(R.id.role_tv3)).setText(userCenterBean.getData().getMobile());
                        if (hashMapView.get("xingming") != null) {
                            ((TextView) hashMapView.get("xingming").findViewById(R.id.role_tv3)).setText(userCenterBean.getData().getUserName());
                            ((TextView) hashMapView.get("xingming").findViewById(R.id.role_tv3)).setCompoundDrawables(null, null, null, null);
                        }
                    }

                    // Written for both roles. For a non-laoban user ShopownerAsync also writes
                    // this row, and whichever task finishes last sets the text.
                    if (hashMapView.get("mima") != null) {
                        if (userCenterBean.getData().getHasPwd() == 0) {
                            ((TextView) hashMapView.get("mima").findViewById(R.id.role_tv3)).setText("点击设置");
                        } else {
                            ((TextView) hashMapView.get("mima").findViewById(R.id.role_tv3)).setText("已设置");
                        }
                    }
                    // The row may be absent from the layout. The exception is swallowed and
                    // nothing is changed.
                    try {
                        ((TextView) hashMapView.get("shanghumingcheng").findViewById(R.id.role_tv3)).setText(userCenterBean.getData().getJituan());
                        ((TextView) hashMapView.get("shanghumingcheng").findViewById(R.id.role_tv3)).setCompoundDrawables(null, null, null, null);
                    } catch (Exception e1) {

                    }
                    try {

                        // "0" or "4" open the status screen with extra "0"; "1" opens the first
                        // application step; "2" opens the status screen with extra "1" plus
                        // wxinfo; any other value shows the final state with a click that does
                        // nothing. A null status throws here and is caught, leaving the row
                        // untouched.
                        if (userCenterBean.getData().getZizhirenzheng().equals("0") ||
                                userCenterBean.getData().getZizhirenzheng().equals("4")) {
                            ((TextView) hashMapView.get("shanghuhaoshenqing").findViewById(R.id.role_tv3)).setText("审核中");

                            // initClick never sets this row's listener, so this task is the only
                            // place its click behaviour is set, on every refresh.
                            hashMapView.get("shanghuhaoshenqing").setOnClickListener(new View.OnClickListener()
                            {
                                @Override
                                public void onClick(View v)
                                {
                                    Intent in = new Intent(getContext(), ShengHeZhuangTaiActivity.class);
                                    in.putExtra("zizhirenzheng", "0");
                                    startActivity(in);
                                }
                            });
                        } else if (userCenterBean.getData().getZizhirenzheng().equals("1")) {
                            ((TextView) hashMapView.get("shanghuhaoshenqing").findViewById(R.id.role_tv3)).setText("未获取");
                            //下一步
                            hashMapView.get("shanghuhaoshenqing").setOnClickListener(new View.OnClickListener()
                            {
                                @Override
                                public void onClick(View v)
                                {
                                    Intent in = new Intent(getContext(), ShengHeFirstActivity.class);
                                    startActivity(in);
                                }
                            });
                        } else if (userCenterBean.getData().getZizhirenzheng().equals("2")) {
                            ((TextView) hashMapView.get("shanghuhaoshenqing").findViewById(R.id.role_tv3)).setText("未通过");
                            hashMapView.get("shanghuhaoshenqing").setOnClickListener(new View.OnClickListener()
                            {
                                @Override
                                public void onClick(View v)
                                {
                                    Intent in = new Intent(getContext(), ShengHeZhuangTaiActivity.class);
                                    in.putExtra("zizhirenzheng", "1");
                                    // String concatenation turns a null wxinfo into the text
                                    // "null".
                                    in.putExtra("wxinfo", "" + userCenterBean.getData().getWxinfo());
                                    startActivity(in);
                                }
                            });
                        } else {
                            ((TextView) hashMapView.get("shanghuhaoshenqing").findViewById(R.id.role_tv3)).setText("已获取");
                            ((TextView) hashMapView.get("shanghuhaoshenqing").findViewById(R.id.role_tv3)).setCompoundDrawables(null, null, null, null);
                            hashMapView.get("shanghuhaoshenqing").setOnClickListener(new View.OnClickListener()
                            {
                                @Override
                                public void onClick(View v)
                                {

                                }
                            });
                        }

                    } catch (Exception e) {

                    }

                } else {
                    L.e("数据为空");
                }
            }
        }
    }

    /**
     * Set by startLayout only when the matching item is visible. They stay null otherwise, and the
     * tasks then skip their update.
     */
    CountView keTiXianJingETv = null;
    CountView yinXiaoDuanXinShuTv = null;

    /**
     * Fetches the account balance for the keyixianjine summary row.
     */
    class GetInfoAsync extends BaseAsyncTask
    {
        public GetInfoAsync(Activity activity)
        {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params)
        {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            // The fixed "0" is sent as year_month. The boss id is the logged-in user id.
            httpArgs.put("year_month", "0");
            httpArgs.put("bossid", BaseApplication.userID);

            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=merchant/UserInfo", httpArgs, getContext());
            L.e("-------------GetInfoAsync-result:" + result);
            return result;
        }

        @Override
        public void AfterTask(String result)
        {
            L.e(result);
            if (!result.equals("")) {
                PocketMoneyBean pocketMoneyBean = JsonUtils.parseObject(getContext(), result, PocketMoneyBean.class);
                if (pocketMoneyBean != null) {
                    if (keTiXianJingETv != null) {
                        // The value is turned into a String and then parsed, so any numeric type
                        // from the bean works. Example: balance 12.5 animates the counter from 0
                        // up to 12.5.
                        keTiXianJingETv.showNumberWithAnimation(0, Float.parseFloat("" + pocketMoneyBean.getData().getBalance()), false);
                    }
                } else {
                    L.e("数据为空");
                }
            }
        }

    }

    /**
     * Fetches the remaining marketing SMS amount for the yingxiaoduanxin summary row.
     */
    class HuiYuanXiangQingAsync extends BaseAsyncTask
    {
        public HuiYuanXiangQingAsync(Activity activity)
        {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params)
        {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("bossId", BaseApplication.userID);
            httpArgs.put("num", "1");

            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=merchant/sendmsgmoney", httpArgs, getContext());
            return result;
        }

        @Override
        public void AfterTask(String result)
        {
            L.e(result);
            if (!result.equals("")) {
                FaSongHuiYuanBean bean = JsonUtils.parseObject(getContext(), result, FaSongHuiYuanBean.class);
                if (bean != null) {
                    // the marketing SMS row only exists when the role layout shows it
                    if (yinXiaoDuanXinShuTv != null) {
                        try {
                            // A positive value is animated after dividing by 10. Example: rest
                            // "250" animates from 0 up to 25.0. Zero or a negative value shows
                            // "0", and a null or non-numeric value lands in the catch and shows
                            // "--".
                            if (Double.parseDouble(bean.getData().getRest()) > 0) {
                                yinXiaoDuanXinShuTv.showNumberWithAnimation(0, Float.parseFloat("" + bean.getData().getRest()) / 10, false, true);
                            } else {
                                yinXiaoDuanXinShuTv.setText("0");
                            }
                        } catch (Exception e) {
                            yinXiaoDuanXinShuTv.setText("--");
                        }
                    }
                } else {
                    L.e("数据为空");
                }
            }
        }

    }
}
