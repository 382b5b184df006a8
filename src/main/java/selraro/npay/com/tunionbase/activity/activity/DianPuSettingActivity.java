/*
 * Shop settings screen that loads the shop record from the server, shows its name, phone,
 * category, address, business hours and order-number mode, and opens sub-screens to edit each
 * value. FirstAsync fetches the record into bean and fills both the views and the cached fields
 * (category ids, coordinates, province, city, hours). Each edit screen returns through
 * onActivityResult, which stores the result, applies it in shopShowFinish and then posts the whole
 * form with XiugaiShangpuAsync, whose non-empty reply triggers a fresh FirstAsync load. The save
 * request reads partly from views and partly from cached fields, so both must be kept in step.
 * onResume separately fetches the service countdown into fuwushezhi_tv.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenroren.selraro.R;

import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.activity.activitysecond.KaiTaiSettingActivity;
import selraro.npay.com.tunionbase.activity.activitysecond.LiuShuiHaoSettingActivity;
import selraro.npay.com.tunionbase.activity.activitysecond.SaoMaDianDanSettingActivity;
import selraro.npay.com.tunionbase.activity.activitysecond.XiaoPianSettingActivity;
import selraro.npay.com.tunionbase.activity.bean.FuWuSettingBean;
import selraro.npay.com.tunionbase.activity.bean.NoDataBean;
import selraro.npay.com.tunionbase.activity.bean.ShopInfoBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.StringUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;

public class DianPuSettingActivity extends BaseActivity {
    @BindView(R.id.ed_1)
    TextView ed1;
    @BindView(R.id.select_shop_leimu)
    LinearLayout selectShopLeimu;
    @BindView(R.id.dizhi)
    TextView dizhi;
    @BindView(R.id.shop_leimu)
    TextView shop_leimu;
    @BindView(R.id.select_shop_address)
    LinearLayout selectShopAddress;
    @BindView(R.id.xuanzeshijian)
    TextView xuanzeshijian;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.liushuihao)
    TextView liushuihao;
    @BindView(R.id.saomadiandan)
    TextView saomadiandan;
    @BindView(R.id.fuwushezhi_tv)
    TextView fuwushezhi_tv;
    @BindView(R.id.address_tv)
    TextView address_tv;
    /**
     * Category ids sent as sort_first and sort_second on save; filled from the loaded record and
     * replaced by the category picker's result.
     */
    String leimuid_1 = "";
    String leimuid_2 = "";
    /**
     * Shop coordinates and region kept as strings, passed to the address editor and sent on save;
     * longg holds the longitude.
     */
    String lat = "";
    String longg = "";
    String province = "";
    String city = "";
    /**
     * Business hours start and end; these defaults apply only until the record loads, then they
     * are sent as start_time and end_time.
     */
    String kaishishijian = "0:00";
    String jieshushijian = "24:00";
    /**
     * Last activity result, stored by onActivityResult so the parameterless shopShowFinish can
     * read it.
     */
    int requestCode = 0;
    int resultCode = 0;
    Intent data = null;
    /**
     * Shop record from the last ShopShow load; null until the first reply arrives, which the click
     * handlers guard against.
     */
    ShopInfoBean bean;

    @OnClick(R.id.kaitaishezhi)
    void kaitaishezhi() {
        // Shop name and id come from the app-wide values; no result is expected back.
        Intent in = new Intent(context, KaiTaiSettingActivity.class);
        in.putExtra("shopName", BaseApplication.shopName);
        in.putExtra("shopId", BaseApplication.shopID);
        startActivity(in);
    }

    @OnClick(R.id.liushuihao)
    void liushuihao() {
        Intent in = new Intent(context, LiuShuiHaoSettingActivity.class);
        in.putExtra("shopname",BaseApplication.shopName);
        in.putExtra("shopid",BaseApplication.shopID);
        if (bean == null || bean.getData() == null) {
            T.showLong(context, "获取数据中,请稍等...");
            return;
        }
        // "-1" in doCodeConfig selects the random 4-digit mode; "001" is then offered as the
        // starting value if the user switches to consecutive numbers. Until the shop record has
        // loaded, the row only shows the waiting toast.
        if (bean.getData().getDoCodeConfig().equals("-1")) {
            in.putExtra("type", "随机4位数字");
            in.putExtra("type2", "001");
        } else {
            in.putExtra("type", "连续数字");
            in.putExtra("type2", bean.getData().getDoCodeConfig());
        }
        // Request code 999 routes the chosen mode back to shopShowFinish.
        startActivityForResult(in, 999);
    }

    @OnClick(R.id.ed_1)
    void ed1() {
        Intent in = new Intent(this, EditTextActivity.class);
        // Type "1" opens the text editor for the shop name, with the current text preloaded; its
        // result comes back under 66.
        in.putExtra("type", "1");
        in.putExtra("text", ed1.getText().toString());
        startActivityForResult(in, 66);
    }

    @OnClick(R.id.phone)
    void phone() {
        Intent in = new Intent(this, EditTextActivity.class);
        // Type "2" edits the contact phone; its result comes back under 77.
        in.putExtra("type", "2");
        in.putExtra("text", phone.getText().toString());
        startActivityForResult(in, 77);
    }

    @OnClick(R.id.xiaopiaoshezhi)
    void xiaopiaoshezhi() {
        Intent in = new Intent(this, XiaoPianSettingActivity.class);
        startActivity(in);
    }

    @OnClick(R.id.saomadiandan)
    void saomadiandan() {
        Intent in = new Intent(this, SaoMaDianDanSettingActivity.class);
        startActivity(in);
    }

    @OnClick(R.id.xuanzeshijian)
    void xuanzeshijian() {
        Intent in = new Intent(this, YingYeShiJianActivity.class);
        // Current hours are preloaded so the picker opens on them; its result comes back under
        // 789.
        in.putExtra("start", kaishishijian);
        in.putExtra("end", jieshushijian);
        startActivityForResult(in, 789);
    }

    @OnClick(R.id.select_shop_address)
    void selectShopAddress() {
        // A null bean throws on getData and the catch returns silently, while a loaded reply
        // without data shows the waiting toast.
        try {
            if (bean.getData() == null) {
                T.showLong(context, "获取数据中,请稍等...");
                return;
            }
        } catch (Exception e) {
            return;
        }
        // The editor receives the street address, the house-number text, the coordinates and the
        // region; its result comes back under 666.
        Intent in = new Intent(this, EditShopAddressActivity.class);
        in.putExtra("dizhi", bean.getData().getAddress());
        in.putExtra("address", address_tv.getText().toString());
        in.putExtra("lat", lat);
        in.putExtra("longg", longg);
        in.putExtra("province", province);
        in.putExtra("city", city);
        startActivityForResult(in, 666);
    }

    // 选择店铺类目
    @OnClick(R.id.select_shop_leimu)
    void selectShopLiemu() {
        // Same guard as the address row, but both the null-data case and the exception show the
        // waiting toast.
        try {
            if (bean.getData() == null) {
                T.showLong(context, "获取数据中,请稍等...");
                return;
            }
        } catch (Exception e) {
            T.showLong(context, "获取数据中,请稍等...");
            return;
        }
        Intent in = new Intent(context, LeiMuSelectActivity.class);
        // The picker's result under 111 carries the category label and both ids.
        startActivityForResult(in, 111);
    }

    // 服务设置
    @OnClick(R.id.fuwushezhi)
    void fuwushezhi() {
        Intent in = new Intent(context, FuWuSettingActivity.class);
        in.putExtra("shopname",BaseApplication.shopName);
        in.putExtra("shopid",BaseApplication.shopID);
        startActivity(in);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_dianpusetting;
    }

    @Override
    public void initView() {
        this.titletext.setText("店铺设置");
        this.tv_left.setVisibility(View.VISIBLE);
        // Loads the shop record with no progress dialog, since FirstAsync sets dialogIsOpen to
        // false.
        new FirstAsync(DianPuSettingActivity.this)
                .execute();

    }

    @Override
    public void setClick() {

    }

    protected String getShopId() {
        return BaseApplication.shopID;
    }

    protected String getShopName() {
        return BaseApplication.shopName;
    }

    @Override
    public void requestOnce() {

    }

    @Override
    public void refreshAlways() {

    }

    @Override
    public void requestAlways() {

    }

    /**
     * Applies the stored result by request code: 111 category, 666 address, 789 hours, 66 name, 77
     * phone, 999 order-number mode. A result that is not RESULT_OK changes nothing, and any
     * exception is logged and swallowed.
     */
    public void shopShowFinish() {
        try {
            if (requestCode == 111 && resultCode == RESULT_OK) {
                shop_leimu.setText(data.getStringExtra("leimu"));
                leimuid_1 = data.getStringExtra("id1");
                leimuid_2 = data.getStringExtra("id2");
            }
            if (requestCode == 666 && resultCode == RESULT_OK) {
                // The street address is written into bean because the save request reads it from
                // bean rather than from a view. Example: dizhi "X Road" and address "12" make the
                // row show "X Road 12".
                bean.getData().setAddress(data.getStringExtra("dizhi"));
                dizhi.setText(data.getStringExtra("dizhi") + " " + data.getStringExtra("address"));
                address_tv.setText(data.getStringExtra("address"));
                lat = data.getStringExtra("lat");
                // The result key is "long", while the field and the outgoing extra are named
                // longg.
                longg = data.getStringExtra("long");
                province = data.getStringExtra("province");
                city = data.getStringExtra("city");
            }
            if (requestCode == 789 && resultCode == RESULT_OK) {
                xuanzeshijian.setText(data.getStringExtra("kaishi") + "--" + data.getStringExtra("jieshu"));
                kaishishijian = data.getStringExtra("kaishi");
                jieshushijian = data.getStringExtra("jieshu");
            }

            if (requestCode == 66 && resultCode == RESULT_OK) {
                ed1.setText(data.getStringExtra("text"));
            }
            if (requestCode == 77 && resultCode == RESULT_OK) {
                phone.setText(data.getStringExtra("text"));
            }
            if (requestCode == 999 && resultCode == RESULT_OK) {
                // Consecutive mode shows the label, a space and the start value, such as "连续数字
                // 001"; the save task splits on that space to recover "001".
                if (data.getStringExtra("type").equals("连续数字")) {
                    liushuihao.setText(data.getStringExtra("type") + " " + data.getStringExtra("type2"));
                } else {
                    liushuihao.setText(data.getStringExtra("type"));
                }
            }

        } catch (Exception e) {
            L.e(Log.getStackTraceString(e));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // If bean is still null this throws and the catch only logs, so results arriving
            // before the first load are dropped.
            if (bean.getData() != null && data != null) {
                this.requestCode = requestCode;
                this.resultCode = resultCode;
                this.data = data;
                shopShowFinish();
                new XiugaiShangpuAsync(this).execute();
            }
        }catch (Exception e){
            L.e("报错了了了了来了");
        }
    }

    /**
     * Fetches the shop record from ShopShow and fills the form; it runs at start-up and again
     * after every save reply.
     */
    class FirstAsync extends BaseAsyncTask {

        public FirstAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("shopId", getShopId());
            // The signature covers the arguments put so far, so "sign" has to be added last.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=merchant/ShopShow", httpArgs, context);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (!result.equals("")) {
                bean = JsonUtils.parseObject(context, result, ShopInfoBean.class);
                if (bean != null && bean.getData() != null) {
                    ed1.setText(bean.getData().getShopName());
                    province = bean.getData().getProvince();
                    city = bean.getData().getCity();
                    longg = bean.getData().getShop_longitude();
                    lat = bean.getData().getShop_latitude();
                    leimuid_1 = bean.getData().getSort_first_id();
                    leimuid_2 = bean.getData().getSort_second_id();
                    phone.setText(bean.getData().getContact_mobile());
                    // The category label is set only when a first-level name exists; otherwise the
                    // layout's own text stays.
                    if (!StringUtils.isEmpty(bean.getData().getSort_first_name())) {
                        shop_leimu.setText(bean.getData().getSort_first_name() + ">" + bean.getData().getSort_second_name());
                    }
                    // dizhi shows the street address plus the house number, while address_tv holds
                    // only the house number, which the save sends as house_num.
                    dizhi.setText(bean.getData().getAddress() + " " + bean.getData().getHouse_num());
                    address_tv.setText(bean.getData().getHouse_num());
                    xuanzeshijian.setText(bean.getData().getStart_time() + "--" + bean.getData().getEnd_time());
                    kaishishijian = bean.getData().getStart_time();
                    jieshushijian = bean.getData().getEnd_time();
                    // "-1" means random mode; otherwise the value is zero-padded to three digits.
                    // "5" gives "连续数字 005", "12" gives "连续数字 012", and "123" or longer is shown
                    // unchanged. An empty value matches no branch and leaves the text as it was.
                    if (bean.getData().getDoCodeConfig().equals("-1")) {
                        liushuihao.setText("随机4位数字");
                    } else {
                        String str = bean.getData().getDoCodeConfig();
                        if (str.length() == 1) {
                            liushuihao.setText("连续数字 00" + str);
                        }
                        if (str.length() == 2) {
                            liushuihao.setText("连续数字 0" + str);
                        }
                        if (str.length() >= 3) {
                            liushuihao.setText("连续数字 " + str);
                        }
                    }
                }
            } else {
                L.e("数据为空");
            }
        }
    }

    /**
     * Posts the full form to ShopEditV0503, reading the name, house number, phone and order mode
     * from views and everything else from cached fields and bean.
     */
    class XiugaiShangpuAsync extends BaseAsyncTask {

        public XiugaiShangpuAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("shopId", getShopId());
            httpArgs.put("shopName", ed1.getText().toString().trim());
            httpArgs.put("province", province.trim());
            httpArgs.put("city", city.trim());
            httpArgs.put("longitude", longg);
            httpArgs.put("latitude", lat);
            httpArgs.put("address", bean.getData().getAddress().trim());
            httpArgs.put("house_num", address_tv.getText().toString().trim());
            httpArgs.put("sort_first", leimuid_1);
            httpArgs.put("sort_second", leimuid_2);
            httpArgs.put("start_time", kaishishijian);
            httpArgs.put("end_time", jieshushijian);
            httpArgs.put("relation_mobile", phone.getText().toString());
            // The mode is recovered from the row text: any text containing "连续" sends the part
            // after the first space, so "连续数字 005" sends "005"; anything else sends "-1".
            if (liushuihao.getText().toString().contains("连续")) {
                httpArgs.put("doCodeConfig", liushuihao.getText().toString().split(" ")[1]);
            } else {
                httpArgs.put("doCodeConfig", "-1");
            }
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign",sign);
            String result = HttpsUtils.postAsyn("?r=merchant/ShopEditV0503", httpArgs, context);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (!result.equals("")) {
                // The reply is parsed but not checked; any non-empty reply triggers a reload so
                // the views show what the server now holds.
                NoDataBean bean = JsonUtils.parseObject(context, result, NoDataBean.class);
                new FirstAsync(DianPuSettingActivity.this)
                        .execute();
            } else {
                L.e("数据为空");
            }
        }
    }

    /**
     * Fetches the service settings for the current boss and shop, and shows the countdown as a
     * label.
     */
    class SettingAsync extends BaseAsyncTask {

        public SettingAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("bossId", BaseApplication.userID);
            httpArgs.put("shopId", BaseApplication.shopID);
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign",sign);
            String result = HttpsUtils.postAsyn("?r=recording/shopServiceShow", httpArgs, context);
            L.e(result);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e("result:"+result);
            if (!result.equals("")) {
                FuWuSettingBean bean = JsonUtils.parseObject(context, result, FuWuSettingBean.class);
                if (bean != null) {
                    // Countdown seconds map to labels: 30 gives "30秒", 60 gives "1分钟", and so on
                    // up to 300, which gives "5分钟". Any other value leaves the label unchanged.
                    switch (bean.getData().getCountdown()){
                        case 30:
                            fuwushezhi_tv.setText("30秒");
                            break;
                        case 60:
                            fuwushezhi_tv.setText("1分钟");
                            break;
                        case 120:
                            fuwushezhi_tv.setText("2分钟");
                            break;
                        case 180:
                            fuwushezhi_tv.setText("3分钟");
                            break;
                        case 240:
                            fuwushezhi_tv.setText("4分钟");
                            break;
                        case 300:
                            fuwushezhi_tv.setText("5分钟");
                            break;
                    }
                } else {
                    L.e("数据为空");
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the label is fetched again each time the screen returns to the
        // front, for example after the service settings screen closes.
        new SettingAsync(this).execute();
    }
}
