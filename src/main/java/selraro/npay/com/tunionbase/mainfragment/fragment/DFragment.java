/*
 * Shows a shop owner's feature grid, a drop-down shop chooser and, when the owner has no shop yet,
 * a form for creating one. After the view is bound, onViewCreated fills the two key-to-screen maps
 * and starts GetShopIdAsync, which loads the shop list and either reveals the form or fills the
 * chooser, picks the current shop in BaseApplication and fires PointId2Async. The grid is built
 * separately by addViews whenever the host passes a role layout to setGroupsBeanList, and its
 * cells look up icons and target screens in the maps from initHash. The form collects its category
 * and map address through onActivityResult, then TianjiaShangpuAsync posts it and reloads the
 * list.
 */
package selraro.npay.com.tunionbase.mainfragment.fragment;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenroren.selraro.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import selraro.npay.com.tunionbase.activity.activity.CashManagementActivity;
import selraro.npay.com.tunionbase.activity.activity.DeviceManagementActivity;
import selraro.npay.com.tunionbase.activity.activity.DianDanMaActivity;
import selraro.npay.com.tunionbase.activity.activity.DianPuSettingActivity;
import selraro.npay.com.tunionbase.activity.activity.JingXuanGoodsActivity;
import selraro.npay.com.tunionbase.activity.activity.LeiMuSelectActivity;
import selraro.npay.com.tunionbase.activity.activity.AddShopActivity;
import selraro.npay.com.tunionbase.activity.activity.MapAvtivity;
import selraro.npay.com.tunionbase.activity.activity.PosManagementActivity;
import selraro.npay.com.tunionbase.activity.activity.ShopownerActivity;
import selraro.npay.com.tunionbase.activity.activity.StoreManagementActivity;
import selraro.npay.com.tunionbase.activity.activity.TaoCanActivity;
import selraro.npay.com.tunionbase.activity.activitysecond.DianZiFaPiaoActivity;
import selraro.npay.com.tunionbase.activity.activitysecond.ErpActivity;
import selraro.npay.com.tunionbase.activity.activitysecond.GongZhongHaoActivity;
import selraro.npay.com.tunionbase.activity.activitysecond.JiFenFirstActivity;
import selraro.npay.com.tunionbase.activity.activitysecond.JiaoHaoJiActivity;
import selraro.npay.com.tunionbase.activity.activitysecond.JingYingFangShiActivity;
import selraro.npay.com.tunionbase.activity.activitysecond.MeiTuanWaiMaiActivity;
import selraro.npay.com.tunionbase.activity.activitysecond.PaiHaoJiActivity;
import selraro.npay.com.tunionbase.activity.activitysecond.QuYuActivity;
import selraro.npay.com.tunionbase.activity.activitysecond.ShouYinJiActivity;
import selraro.npay.com.tunionbase.activity.activitysecond.WaiMaiSettingActivity;
import selraro.npay.com.tunionbase.activity.bean.AddShopBean;
import selraro.npay.com.tunionbase.activity.bean.RoleLayoutBean;
import selraro.npay.com.tunionbase.activity.bean.ShopBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.mainactivity.MyActivity;
import selraro.npay.com.tunionbase.mybaseapp.utils.EmojiUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.KeyBoardUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.NetUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;

public class DFragment extends Fragment {

    /**
     * Shown by showEmpty and hidden by hiddenEmpty, always in the opposite state to rightLin; like
     * every bound field it is null until ButterKnife.bind runs in onCreateView.
     */
    @BindView(R.id.emptyLin)
    LinearLayout emptyLin;
    @BindView(R.id.add_btn)
    TextView addBtn;
    @BindView(R.id.shop_name)
    EditText shopName;
    @BindView(R.id.shop_leimu)
    TextView shop_leimu;
    @BindView(R.id.dizhi)
    TextView dizhi;
    @BindView(R.id.address_tv)
    EditText address_tv;
    /**
     * Root view inflated in onCreateView; the grid and chooser are built inside it.
     */
    View view;
    /**
     * Chooser rows: one per shop in server order, then a trailing add-shop row, so a child's index
     * equals its shop's index in the loaded list.
     */
    @BindView(R.id.lin)
    LinearLayout lin;
    /**
     * Scroll container of the chooser, slid in and out by changing translationY.
     */
    @BindView(R.id.sc)
    ScrollView sc;
    /**
     * Holds the add-shop form; visible only when the loaded shop list is empty, while haveDianpu
     * is visible otherwise.
     */
    @BindView(R.id.lin_nodianpu)
    LinearLayout linNodianpu;
    /**
     * Dim backdrop shown while the chooser is open; tapping it closes the chooser.
     */
    @BindView(R.id.beijing)
    FrameLayout beijing;
    @BindView(R.id.right_lin)
    LinearLayout rightLin;
    @BindView(R.id.have_dianpu)
    LinearLayout haveDianpu;
    List<TextView> shopListTextView = new ArrayList<>();
    List<LinearLayout> shopListLinearLayout = new ArrayList<>();
    List<View> shopListView = new ArrayList<>();
    @BindView(R.id.select_shop_address)
    LinearLayout selectShopAddress;
    @BindView(R.id.select_shop_leimu)
    LinearLayout selectShopLeimu;
    /**
     * Set to -1 by the 753 result as a request to select the newest shop once the list reloads;
     * GetShopIdAsync then replaces it with a real index.
     */
    int whicishopChoose = 0;
    /**
     * Last shop-list response parsed by GetShopIdAsync.
     */
    ShopBean shopBeanBean;
    /**
     * Set in onViewCreated and used by every method that inflates rows or cells, so those must run
     * after it.
     */
    LayoutInflater layoutInflater;
    /**
     * Static, so it keeps its value across instances; addViews clears it and addShopItem sets it
     * when a cell with img "jiaohaoji" is added.
     */
    public static Boolean haveJiaoHaoJiRole = false;
    public List<View> shopListItemView = new ArrayList<>();
    /**
     * Maps a cell's img key to the screen it opens; hashMapImg maps the same key to its icon
     * resource, and initHash fills both.
     */
    private HashMap<String, Class> hashMapActivity = new HashMap<>();
    private HashMap<String, Integer> hashMapImg = new HashMap<>();

    /**
     * Stays null until setGroupsBeanList is called; addViews does nothing while it is null.
     */
    public List<RoleLayoutBean.GroupsBean> groupsBeanList = null;

    /**
     * Rebuilds the grid at once, so it must be called after onViewCreated has bound the views and
     * filled the maps.
     */
    public void setGroupsBeanList(List<RoleLayoutBean.GroupsBean> groupsBeanList) {
        this.groupsBeanList = groupsBeanList;
        addViews();
    }

    /**
     * Hides the grid and shows the empty panel; the host's top bar is hidden only when the host
     * reports this fragment's tab as current. The cast means the host must be a MyActivity.
     */
    public void showEmpty() {
        if (((MyActivity) getActivity()).whichPosition == MyActivity.FRAGMENT2) {
            ((MyActivity) getActivity()).top_view.setVisibility(View.GONE);
        }
        rightLin.setVisibility(View.GONE);
        emptyLin.setVisibility(View.VISIBLE);
    }

    /**
     * Reverse of showEmpty: shows the grid, hides the empty panel, and restores the top bar under
     * the same tab check.
     */
    public void hiddenEmpty() {
        if (((MyActivity) getActivity()).whichPosition == MyActivity.FRAGMENT2) {
            ((MyActivity) getActivity()).top_view.setVisibility(View.VISIBLE);
        }
        rightLin.setVisibility(View.VISIBLE);
        emptyLin.setVisibility(View.GONE);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //加载布局
        view = inflater.inflate(R.layout.fragment_d_bank, container, false);
        //通过ButterKnife绑定控件
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        layoutInflater = LayoutInflater.from(getActivity());
        // Fills the lookup maps before any grid can be built or shop data arrive.
        initHash();
        getNewData();
        if (BaseApplication.isLaoBan()) {

        }

    }


    /**
     * Each call starts a fresh shop-list request; it runs on view creation, after a shop is added,
     * and after the 753 result.
     */
    public void getNewData() {
        new GetShopIdAsync(getActivity()).execute();
    }

    /**
     * Opening the map needs coarse location, so the request goes through the permission check with
     * code 777, which doSomeThings maps to the map screen.
     */
    @OnClick(R.id.select_shop_address)
    void selectShopAddress() {
        getPermissionAndDoSomeThingsIfAgree(777, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Latest request code, so onRequestPermissionsResult can ignore results for other codes.
     */
    int permissionRequestCode;

    /**
     * 检查权限,未全部授权时去申请,已授权时直接执行对应操作
     */
    public void getPermissionAndDoSomeThingsIfAgree(int requestCode, String... permission) {
        // Stores the code so the later result can be matched to this request.
        permissionRequestCode = requestCode;
        Boolean needPermission = false;
        // needPermission becomes true at the first permission not yet granted; the rest are not
        // checked.
        for (String temp : permission) {
            if (ContextCompat.checkSelfPermission(getActivity(), temp)
                    != PackageManager.PERMISSION_GRANTED) {
                needPermission = true;
                break;
            }
        }
        L.e("开始授权");
        //版本判断
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //已经拥有权限可以直接做事,没有权限就要去申请
            if (needPermission) {
                //请求权限
                //第二个参数是需要申请的权限
                ActivityCompat.requestPermissions(getActivity(), permission, requestCode);
            } else {
                //该权限已经有了
                L.e("已经授权");
                doSomeThings(requestCode);
            }
        } else {
            //低版本安装时已授权
            L.e("不用授权");
            doSomeThings(requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for any other code are ignored.
        if (requestCode == permissionRequestCode) {
            //请求权限成功,授权
            Boolean grant = false;
            // Each pass reads grantResults[0], so only the first permission's result decides; an
            // empty permissions array leaves grant false and shows the prompt.
            for (String temp : permissions) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    grant = true;
                    break;
                }
            }
            if (grant) {
                //允许
                L.e("同意授权");
                doSomeThings(requestCode);
            } else {
                L.e("拒绝授权");
                //没用同意权限
                Snackbar.make(addBtn, "需要权限", Snackbar.LENGTH_LONG)
                        .setAction("授权", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //跳转到应用详情
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.parse("package:" + getActivity().getPackageName());
                                intent.setData(uri);
                                startActivity(intent);
                            }
                        }).show();
            }
        }
    }

    /**
     * Only code 777 does anything; the map opens only with a network connection, and its result
     * returns under code 222.
     */
    public void doSomeThings(int requestCode) {

        if (requestCode == 777) {
            //打开地图选择店铺地址
            if (NetUtils.isConnected(getContext())) {
                startActivityForResult(new Intent(getActivity(), MapAvtivity.class), 222);
            } else {
                T.showLong(getActivity(), "网络连接错误,请检查网络");
            }
        }

    }

    @OnClick(R.id.select_shop_leimu)
    void selectShopLiemu() {
        // The category picker also needs a network; its result comes back as code 111.
        if (NetUtils.isConnected(getContext())) {

            startActivityForResult(new Intent(getActivity(), LeiMuSelectActivity.class), 111);
        } else {
            T.showLong(getActivity(), "网络连接错误,请检查网络");
        }

    }

    @OnClick(R.id.add_btn)
    void addbtn() {
        // Checks run in order and the first failure shows a toast and stops: name not blank (only
        // spaces are stripped), no emoji, category chosen, address picked, house number not blank.
        if (shopName.getText().toString().replace(" ", "").equals("")) {
            T.showShort(getActivity(), "请输入店铺名");
            return;
        }
        if (EmojiUtils.containsEmoji(shopName.getText().toString())) {
            T.showShort(getActivity(), "请不要使用表情");
            return;
        }
        // Empty until a 111 result supplies a first-level category id.
        if (leimuid_1.equals("")) {
            T.showShort(getActivity(), "请选择类目");
            return;
        }
        // All four are set together by the 222 result, so any empty one means no address has been
        // picked.
        if (city.equals("") || province.equals("") || lat.equals("") || longg.equals("")) {
            T.showShort(getActivity(), "请选择店铺地址");
            return;
        }
        if (address_tv.getText().toString().replace(" ", "").equals("")) {
            T.showShort(getActivity(), "请输入详细门牌号");
            return;
        }
        // The name goes unstripped, as doInTask removes spaces; the empty second argument becomes
        // out_trade_no.
        new TianjiaShangpuAsync(getActivity()).execute(shopName.getText().toString(), "");
    }


    /**
     * First- and second-level category ids from the picker; empty means not chosen.
     */
    String leimuid_1 = "";
    String leimuid_2 = "";

    /**
     * Location strings exactly as the map screen returns them; empty means not yet picked.
     */
    String lat = "";
    String longg = "";
    String province = "";
    String city = "";
    String address = "";

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        // Extras are read only for RESULT_OK, so a cancelled picker leaves the previous values in
        // place.
        if (requestCode == 111 && resultCode == Activity.RESULT_OK) {
            shop_leimu.setText(data.getStringExtra("leimu"));
            leimuid_1 = data.getStringExtra("id1");
            leimuid_2 = data.getStringExtra("id2");
        }
        // Fills the displayed address and the four location fields that addbtn checks and
        // TianjiaShangpuAsync sends.
        if (requestCode == 222 && resultCode == Activity.RESULT_OK) {
            dizhi.setText(data.getStringExtra("address"));
            lat = data.getStringExtra("lat");
            longg = data.getStringExtra("long");
            province = data.getStringExtra("province");
            city = data.getStringExtra("city");
            address = data.getStringExtra("address");
        }
        if (requestCode == 753 && resultCode == Activity.RESULT_OK) {
            // Posting through a Handler defers the reload until this callback has returned; -1
            // makes GetShopIdAsync select the newly added shop.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    whicishopChoose = -1;
                    getNewData();
                }
            });
        }
    }

    /**
     * 根据后台返回的角色列表生成布局
     */

    private void addViews() {
        // Without a layout from the server there is nothing to build.
        if (groupsBeanList == null) {
            L.e("未获取到布局文件");
            return;
        }
        // Cleared because the grid is rebuilt from scratch and the flag is set again only by cells
        // actually added.
        haveJiaoHaoJiRole = false;
        // Drops the previous grid so repeated calls do not stack rows.
        rightLin.removeAllViews();
        //先去掉隐藏的行
        List<RoleLayoutBean.GroupsBean> lineBeanList = new ArrayList<>();
        for (RoleLayoutBean.GroupsBean temp : groupsBeanList) {
            if (temp.getShow() == 1) {
                lineBeanList.add(temp);
            }
        }
        for (RoleLayoutBean.GroupsBean lineBean : lineBeanList) {
            List<RoleLayoutBean.ListBean> itemBeanList = new ArrayList<>();
            // Within a group, only items with show equal to 1 become cells.
            for (RoleLayoutBean.ListBean temp : lineBean.getList()) {
                if (temp.getShow() == 1) {
                    itemBeanList.add(temp);
                }
            }
            // A row is added before the item loop, so a visible group with no visible items still
            // adds one empty row.
            View view = addLinearLayout(rightLin);

            for (int i = 0; i < itemBeanList.size(); i++) {
                //每行4个,满了另起一行
                if (i > 0 && i % 4 == 0) {
                    view.findViewById(R.id.line).setVisibility(View.GONE);
                    view = addLinearLayout(rightLin);
                }
                addShopItem((LinearLayout) view.findViewById(R.id.item_lin), itemBeanList.get(i));
            }
        }
    }

    /**
     * Both maps get the same 20 img keys; any key the server sends must appear in hashMapImg,
     * because addShopItem unboxes its value for setImageResource.
     */
    private void initHash() {
        hashMapActivity.put("shangpinguanli", StoreManagementActivity.class);
        hashMapActivity.put("jingxuanguanli", JingXuanGoodsActivity.class);
        hashMapActivity.put("taocanguanli", TaoCanActivity.class);
        hashMapActivity.put("zhuotai", DianDanMaActivity.class);
        hashMapActivity.put("hpos", PosManagementActivity.class);
        hashMapActivity.put("yundayin", DeviceManagementActivity.class);
        hashMapActivity.put("shouyinma", CashManagementActivity.class);
        hashMapActivity.put("paihaoji", PaiHaoJiActivity.class);
        hashMapActivity.put("shouyinji", ShouYinJiActivity.class);
        hashMapActivity.put("jiaohaoji", JiaoHaoJiActivity.class);
        hashMapActivity.put("yuangongguanli", ShopownerActivity.class);
        hashMapActivity.put("dianpushezhi", DianPuSettingActivity.class);
        hashMapActivity.put("waimaishezhi", WaiMaiSettingActivity.class);
        hashMapActivity.put("erp", ErpActivity.class);
        hashMapActivity.put("region", QuYuActivity.class);
        hashMapActivity.put("jingyingfangshi", JingYingFangShiActivity.class);
        hashMapActivity.put("jifenshezhi", JiFenFirstActivity.class);
        hashMapActivity.put("dianzifapiao", DianZiFaPiaoActivity.class);
        hashMapActivity.put("meituanwaimai", MeiTuanWaiMaiActivity.class);
        hashMapActivity.put("gongzhonghaoshezhi", GongZhongHaoActivity.class);
        hashMapImg.put("shangpinguanli", R.mipmap.pp1);
        hashMapImg.put("jingxuanguanli", R.mipmap.pp2);
        hashMapImg.put("taocanguanli", R.mipmap.pp3);
        hashMapImg.put("zhuotai", R.mipmap.pp4);
        hashMapImg.put("hpos", R.mipmap.pp5);
        hashMapImg.put("yundayin", R.mipmap.pp6);
        hashMapImg.put("shouyinma", R.mipmap.pp7);
        hashMapImg.put("paihaoji", R.mipmap.pp8);
        hashMapImg.put("yuangongguanli", R.mipmap.pp9);
        hashMapImg.put("dianpushezhi", R.mipmap.pp10);
        hashMapImg.put("waimaishezhi", R.mipmap.pp11);
        hashMapImg.put("erp", R.mipmap.erp);
        hashMapImg.put("region", R.mipmap.quyu);
        hashMapImg.put("shouyinji", R.mipmap.shouyinji);
        hashMapImg.put("jiaohaoji", R.drawable.ic_jiaohaoji);
        hashMapImg.put("jingyingfangshi", R.mipmap.jingyingfangshi);
        hashMapImg.put("jifenshezhi", R.drawable.ic_b_jifen);
        hashMapImg.put("dianzifapiao", R.drawable.ic_dianzifapiao);
        hashMapImg.put("meituanwaimai", R.drawable.ic_meituan);

        hashMapImg.put("gongzhonghaoshezhi", R.mipmap.gongzhonghao);

    }

    /**
     * Inflates one row with no parent, appends it to the given container and returns it so the
     * caller can fill its item_lin and hide its divider.
     */
    private View addLinearLayout(LinearLayout linearLayout) {
        View item = layoutInflater.inflate(R.layout.dfragment_shop_item_lin, null);
        linearLayout.addView(item);
        return item;
    }

    private void addShopItem(LinearLayout linearLayout, RoleLayoutBean.ListBean itemBean) {
        L.e("布局--" + itemBean.getImg());
        // Records that the layout includes this role.
        if (itemBean.getImg().equals("jiaohaoji")) {
            haveJiaoHaoJiRole = true;
        }
        View view = layoutInflater.inflate(R.layout.dfragment_shop_item_item, null);
        // Zero width with weight 1 makes the cells in a row share its width evenly, so a last row
        // of two cells gets halves rather than quarters.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.weight = 1f;
        view.setLayoutParams(params);
        linearLayout.addView(view);
        LinearLayout roleView = (LinearLayout) view.findViewById(R.id.role_layout);
        ImageView role_icon = (ImageView) view.findViewById(R.id.role_icon);
        TextView role_tv1 = (TextView) view.findViewById(R.id.role_tv1);
        // Icon and label come from the item: the icon through the img key, the label from cname.
        role_icon.setImageResource(hashMapImg.get(itemBean.getImg()));
        role_tv1.setText(itemBean.getCname());

        roleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Network and shop id are read at tap time, not when the grid was built, so a
                // later shop switch changes the shopId this cell sends.
                if (NetUtils.isConnected(getContext())) {
                    Intent in = new Intent(getActivity(), hashMapActivity.get(itemBean.getImg()));
                    if (itemBean.getImg().equals("jiaohaoji")) {
                        in.putExtra("shopId", BaseApplication.shopID);
                    }
                    startActivity(in);
                } else {
                    T.showLong(getActivity(), "网络连接错误,请检查网络");
                }
            }
        });
    }


    /**
     * True between openChooseShop and closeChooseShop.
     */
    public Boolean chooseShopIsOpen = false;

    /**
     * Shows the list and backdrop, makes the host's tab-bar overlay visible, and has both overlays
     * close the chooser on tap; then darkens the split line, rotates the arrow and slides the list
     * into place.
     */
    public void openChooseShop() {
        sc.setVisibility(View.VISIBLE);
        beijing.setVisibility(View.VISIBLE);
        beijing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeChooseShop(true);
            }
        });
        ((MyActivity) getActivity()).tabspace.setVisibility(View.VISIBLE);
        ((MyActivity) getActivity()).tabspace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeChooseShop(true);
            }
        });
        ((MyActivity) getActivity()).split_line.setBackgroundResource(R.color.transparent_black3);
        startPropertyAnim();
        startYiDong();
        chooseShopIsOpen = true;
    }

    /**
     * Hides both overlays and restores the split line; sc is not hidden here, and it moves up out
     * of place only when needAnim is true, so with false it stays where it was.
     */
    public void closeChooseShop(Boolean needAnim) {
        beijing.setVisibility(View.GONE);
        ((MyActivity) getActivity()).tabspace.setVisibility(View.GONE);
        ((MyActivity) getActivity()).split_line.setBackgroundResource(R.color.bian_3);
        if (needAnim) {
            endPropertyAnim();
            endYiDong();

        }
        chooseShopIsOpen = false;
    }

    /**
     * 下拉箭头的旋转动画
     */
    private void startPropertyAnim() {
        // Turns the host's arrow from 0 to 180 degrees over 200 ms; endPropertyAnim turns it back.
        ObjectAnimator anim = ObjectAnimator.ofFloat(((MyActivity) getActivity()).xiala_view, "rotation", 0f, 180f);
        anim.setDuration(200);
        anim.start();
    }

    private void endPropertyAnim() {
        ObjectAnimator anim = ObjectAnimator.ofFloat(((MyActivity) getActivity()).xiala_view, "rotation", 180f, 0f);
        anim.setDuration(200);
        anim.start();
    }

    private void startYiDong() {
        // Slides from minus its own height down to rest: with a height of 600 px it starts 600 px
        // up and reaches 0 in 200 ms. An unmeasured view has height 0 and does not move.
        int distance = -sc.getHeight();
        ObjectAnimator animator = ObjectAnimator.ofFloat(sc, "translationY", distance, 0);
        animator.setDuration(200);
        animator.start();
    }

    private void endYiDong() {
        int distance = -sc.getHeight();
        // Mirror of startYiDong: moves the list up by its own height, from 0 to minus the height.
        ObjectAnimator animator = ObjectAnimator.ofFloat(sc, "translationY", 0, distance);
        animator.setDuration(200);
        animator.start();
    }


    /**
     * Builds one chooser row for a shop. Tapping it closes the chooser, makes that shop current in
     * BaseApplication, moves the highlight to this row, puts the name in the title and fires
     * PointId2Async.
     */
    private void addItemView(final String name, final String id) {
        View vi = layoutInflater.inflate(R.layout.choose_shop_item_2, null);
        vi.setBackgroundResource(R.color.common_back);
        TextView tv1 = (TextView) vi.findViewById(R.id.tv1);
        tv1.setText(name);
        vi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeChooseShop(true);
                BaseApplication.shopID = id;
                BaseApplication.shopName = name;
                // Resets every row, the add-shop row included since it uses the same layout, so
                // only the tapped row stays highlighted.
                for (int i = 0; i < lin.getChildCount(); i++) {
                    TextView tv = (TextView) lin.getChildAt(i).findViewById(R.id.tv1);
                    tv.setTextColor(getResources().getColor(R.color.ziti_2));
                    TextPaint tp = tv.getPaint();
                    tp.setFakeBoldText(false);
                }
                TextView tv = (TextView) v.findViewById(R.id.tv1);
                tv.setTextColor(getResources().getColor(R.color.tab_yellow));
                TextPaint tp = tv.getPaint();
                tp.setFakeBoldText(true);


                ((MyActivity) getActivity()).titletext.setText(name);

                // Runs on the thread pool rather than AsyncTask's default serial queue, so it need
                // not wait behind other tasks.
                new PointId2Async(getActivity()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            }
        });
        // Appended in order, which keeps each row's index equal to its shop's index in the list.
        lin.addView(vi);
    }

    /**
     * 新增店铺
     */

    class TianjiaShangpuAsync extends BaseAsyncTask {

        /**
         * Clears the base class's dialogIsOpen flag in the constructor, before the task runs.
         */
        public TianjiaShangpuAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] param) {
            // A LinkedHashMap keeps insertion order for the signing step; spaces are stripped from
            // the name, province, city, address and house number.
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("bossId", BaseApplication.userID);
            httpArgs.put("shopName", param[0].replace(" ", ""));
            httpArgs.put("shopImg", "");
            httpArgs.put("province", province.replace(" ", ""));
            httpArgs.put("city", city.replace(" ", ""));
            httpArgs.put("longitude", longg);
            httpArgs.put("latitude", lat);
            httpArgs.put("address", address.replace(" ", ""));
            httpArgs.put("house_num", address_tv.getText().toString().replace(" ", ""));
            httpArgs.put("sort_first", leimuid_1);
            httpArgs.put("sort_second", leimuid_2);
            // The new shop gets fixed hours from 0:00 to 24:00.
            httpArgs.put("start_time", "0:00");
            httpArgs.put("end_time", "24:00");
            httpArgs.put("out_trade_no", param[1]);
            // The signature covers every field added so far and is added last, so it is not part
            // of its own input.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=merchant/ShopAddV0503", httpArgs, getActivity());
            return result;
        }

        /**
         * An empty response does nothing. A parsed response closes the keyboard, logging any
         * failure, clears the cached lists and reloads the shop list without changing
         * whicishopChoose, so no row is selected by index.
         */
        @Override
        public void AfterTask(String result) {
            L.e("--------------------------------------");
            L.e(result);
            if (!result.equals("")) {
                AddShopBean shopBean = JsonUtils.parseObject(getActivity(), result, AddShopBean.class);
                if (shopBean != null) {
                    try {
                        KeyBoardUtils.closeKeybord(shopName, getActivity());
                    } catch (Exception e) {
                        L.e("关闭软键盘失败");
                        L.e(Log.getStackTraceString(e));
                    }
                    //清空缓存
                    shopListTextView.clear();
                    shopListLinearLayout.clear();
                    shopListView.clear();
                    shopListItemView.clear();
                    getNewData();

                } else {
                    L.e("数据为空");
                }
            }
        }
    }


    class PointId2Async extends BaseAsyncTask {

        /**
         * Clears the base class's dialogIsOpen flag here too, before the task runs.
         */
        public PointId2Async(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        /**
         * Posts the same signed shopId first to CreatePoint and then to CreatePoint2; the first
         * response is discarded and only the second is returned.
         */
        @Override
        public String doInTask(String[] param) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            // Reads the current shop when the task runs, so it follows the selection made just
            // before it starts.
            httpArgs.put("shopId", BaseApplication.shopID);
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            HttpsUtils.postAsyn("?r=miniapps/CreatePoint", httpArgs, getContext());
            String result = HttpsUtils.postAsyn("?r=miniapps/CreatePoint2", httpArgs, getContext());
            return result;
        }

        /**
         * The response is only logged.
         */
        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (!result.equals("")) {
            }
        }
    }

    class GetShopIdAsync extends BaseAsyncTask {

        /**
         * Clears the base class's dialogIsOpen flag in this task as well.
         */
        public GetShopIdAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        /**
         * Asks for every shop of the logged-in owner, signed the same way as the other requests.
         */
        @Override
        public String doInTask(String[] param) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("bossId", BaseApplication.userID);
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=merchant/ShopList", httpArgs, getContext());
            L.e(result);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e("result:" + result);


            // An empty response changes nothing on screen.
            if (!result.equals("")) {
                shopBeanBean = JsonUtils.parseObject(getActivity(), result, ShopBean.class);

                if (shopBeanBean != null) {


                    // With no shops the add-shop form replaces the chooser; otherwise the chooser
                    // is rebuilt from scratch.
                    if (shopBeanBean.getData().size() == 0) {
                        //空布局
                        linNodianpu.setVisibility(View.VISIBLE);
                        haveDianpu.setVisibility(View.GONE);

                    } else {
                        //布局
                        linNodianpu.setVisibility(View.GONE);
                        haveDianpu.setVisibility(View.VISIBLE);
                        lin.removeAllViews();

                        for (int i = 0; i < shopBeanBean.getData().size(); i++) {
                            // With no stored shop the first one matches and becomes current, and
                            // later ones are compared with its id; with a stored id only that shop
                            // matches. Shops A and B with nothing stored pick A; a stored id that
                            // matches no shop keeps it and leaves the title alone.
                            if (BaseApplication.shopID.equals("") || BaseApplication.shopID.equals(shopBeanBean.getData().get(i).getShopId())) {
                                //选中当前店铺,未选过时取第一个店铺
                                BaseApplication.shopID = shopBeanBean.getData().get(i).getShopId();
                                BaseApplication.shopName = shopBeanBean.getData().get(i).getShopName();

                                // The title changes only while this fragment's tab is showing.
                                if (((MyActivity) getActivity()).tabLayout.getCurrentTab() == MyActivity.FRAGMENT2)
                                    ((MyActivity) getActivity()).titletext.setText(BaseApplication.shopName);
                            }
                            addItemView(shopBeanBean.getData().get(i).getShopName(), shopBeanBean.getData().get(i).getShopId());
                        }
                        //最后一行: 添加店铺, 添加后回到这里 (753)
                        View add = layoutInflater.inflate(R.layout.choose_shop_item_2, null);
                        ((TextView) add.findViewById(R.id.tv1)).setText("+ 添加店铺");
                        // The add-shop row closes the chooser and opens the add screen; its result
                        // comes back as code 753.
                        add.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                closeChooseShop(true);
                                startActivityForResult(new Intent(getActivity(), AddShopActivity.class), 753);
                            }
                        });
                        // Added after every shop row, so its index equals the number of shops.
                        lin.addView(add);
                        // Runs once the list is built, for whichever shop is now current.
                        new PointId2Async(getActivity()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                    }
                    // -1 is set by the 753 result and is replaced here by the last index of the
                    // freshly loaded list. For example, 5 shops give 4. That row, the new shop, is
                    // then selected as a tap would. Any other value is left alone.
                    if (whicishopChoose == -1) {
                        whicishopChoose = shopBeanBean.getData().size() - 1;
                        lin.getChildAt(whicishopChoose).performClick();

                    }
                } else {
                    // Logged when the response cannot be parsed into a ShopBean.
                    L.e("数据为空");
                }
            }
        }
    }

}
