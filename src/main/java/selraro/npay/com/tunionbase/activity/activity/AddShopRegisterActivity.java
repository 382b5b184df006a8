/*
 * Collects the details needed to register a shop: its name, a two-level category, a map location
 * and house number, and one of three business modes. It then posts them as a signed request. The
 * category and the location come back from other screens through onActivityResult, using request
 * codes 111 and 222. Those results fill string fields that addbtn checks before it starts
 * TianjiaShangpuAsync. After a non-null parsed reply, the screen sends the user to the login
 * screen. Leaving this screen by the title's left button or the back key runs logOut, which clears
 * the session but keeps four push-related preferences.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenroren.selraro.R;

import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.activity.bean.AddShopBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.utils.EmojiUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.KeyBoardUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.RouteUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.SPUtils;
import selraro.npay.com.tunionbase.mybaseapp.views.LastInputEditText;

public class AddShopRegisterActivity extends BaseActivity {
    @BindView(R.id.shop_name)
    LastInputEditText shopName;
    @BindView(R.id.select_shop_leimu)
    LinearLayout selectShopLeimu;
    @BindView(R.id.dizhi)
    TextView dizhi;
    @BindView(R.id.shop_leimu)
    TextView shop_leimu;
    @BindView(R.id.select_shop_address)
    LinearLayout selectShopAddress;
    @BindView(R.id.add_btn)
    TextView addBtn;
    @BindView(R.id.address_tv)
    LastInputEditText address_tv;
    @BindView(R.id.jingyingfangshi_1)
    LinearLayout jingyingfangshi_1;
    @BindView(R.id.jingyingfangshi_2)
    LinearLayout jingyingfangshi_2;
    @BindView(R.id.jingyingfangshi_img_1)
    ImageView jingyingfangshi_img_1;
    @BindView(R.id.jingyingfangshi_img_2)
    ImageView jingyingfangshi_img_2;
    @BindView(R.id.jingyingfangshi_3)
    LinearLayout jingyingfangshi_3;
    @BindView(R.id.jingyingfangshi_img_3)
    ImageView jingyingfangshi_img_3;

    /**
     * Selection state, filled by the click handlers and onActivityResult. The business mode starts
     * as "1", the same value jingyingfangshi_2 sets. The other fields start empty, and addbtn
     * treats an empty value as not chosen yet.
     */
    String jingyingfangshi = "1";
    String leimuid_1 = "";
    String leimuid_2 = "";
    String lat = "";
    String longg = "";
    String province = "";
    String city = "";
    String address = "";

    /**
     * The three mode rows work as one radio group. Each sets its own value ("0", "1" or "-1") and
     * shows the selected image only on its own icon, so exactly one icon looks selected after any
     * tap.
     */
    @OnClick(R.id.jingyingfangshi_1)
    void jingyingfangshi_1() {
        jingyingfangshi = "0";
        jingyingfangshi_img_1.setImageResource(R.mipmap.xuanzhong_2);
        jingyingfangshi_img_2.setImageResource(R.mipmap.weixuanzhong_2);
        jingyingfangshi_img_3.setImageResource(R.mipmap.weixuanzhong_2);
    }

    @OnClick(R.id.jingyingfangshi_2)
    void jingyingfangshi_2() {
        jingyingfangshi = "1";
        jingyingfangshi_img_1.setImageResource(R.mipmap.weixuanzhong_2);
        jingyingfangshi_img_2.setImageResource(R.mipmap.xuanzhong_2);
        jingyingfangshi_img_3.setImageResource(R.mipmap.weixuanzhong_2);
    }

    @OnClick(R.id.jingyingfangshi_3)
    void jingyingfangshi_3() {
        jingyingfangshi = "-1";
        jingyingfangshi_img_1.setImageResource(R.mipmap.weixuanzhong_2);
        jingyingfangshi_img_2.setImageResource(R.mipmap.weixuanzhong_2);
        jingyingfangshi_img_3.setImageResource(R.mipmap.xuanzhong_2);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_add_shop;
    }

    @Override
    public void setClick() {

    }

    /**
     * Asks for coarse location with code 777. doSomeThings matches that code and opens the map
     * screen.
     */
    @OnClick(R.id.select_shop_address)
    void selectShopAddress() {
        getPermissionAndDoSomeThingsIfAgree(777, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Starts MapAvtivity with request code 222, whose result onActivityResult reads into the
     * location fields.
     */
    @Override
    public void doSomeThings(int requestCode) {
        super.doSomeThings(requestCode);
        if (requestCode == 777) {
            startActivityForResult(new Intent(context, MapAvtivity.class), 222);
        }
    }

    /**
     * The category screen's result comes back under request code 111 and fills leimuid_1,
     * leimuid_2 and the category label.
     */
    @OnClick(R.id.select_shop_leimu)
    void selectShopLiemu() {
        startActivityForResult(new Intent(context, LeiMuSelectActivity.class), 111);
    }

    /**
     * The checks run in order, and only the first failure shows a short toast. Whitespace is
     * removed before testing for blanks, so a name of only spaces counts as empty. Location needs
     * all four of city, province, lat and longg set. The name and an empty string become params[0]
     * and params[1] of the task.
     */
    @OnClick(R.id.add_btn)
    void addbtn() {
        if (shopName.getText().toString().replace(" ", "").equals("")) {
            selraro.npay.com.tunionbase.mybaseapp.utils.T.showShort(getApplicationContext(), "请输入店铺名");
        } else if (EmojiUtils.containsEmoji(shopName.getText().toString())) {
            selraro.npay.com.tunionbase.mybaseapp.utils.T.showShort(getApplicationContext(), "请不要使用表情");
        } else if (leimuid_1.equals("")) {
            selraro.npay.com.tunionbase.mybaseapp.utils.T.showShort(getApplicationContext(), "请选择类目");
        } else if (city.equals("") || province.equals("") || lat.equals("") || longg.equals("")) {
            selraro.npay.com.tunionbase.mybaseapp.utils.T.showShort(getApplicationContext(), "请选择店铺地址");
        } else if (address_tv.getText().toString().replace(" ", "").equals("")) {
            selraro.npay.com.tunionbase.mybaseapp.utils.T.showShort(getApplicationContext(), "请输入详细门牌号");
        } else {
            // The keyboard is closed before the request starts, through the base class's close_ed
            // view.
            KeyBoardUtils.closeKeybord(close_ed, context);
            new TianjiaShangpuAsync(this).execute(shopName.getText().toString(), "");
        }
    }

    /**
     * The title's left button logs out and finishes, the same as the back key in onKeyDown.
     */
    @Override
    public void initView() {
        titletext.setText("完善信息");
        tv_left.setVisibility(View.VISIBLE);
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyBoardUtils.closeKeybord(shopName, context);
                logOut();
                finish();
            }
        });
        addBtn.setText("确定");
    }

    /**
     * Only the back key's down event is consumed here. Every other key goes to the default
     * handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            logOut();
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void requestAlways() {

    }

    @Override
    public void refreshAlways() {

    }

    @Override
    public void requestOnce() {

    }

    /**
     * Sends the registration in the background and hands the raw reply string to AfterTask.
     */
    class TianjiaShangpuAsync extends BaseAsyncTask {

        public TianjiaShangpuAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String... params) {
            // The arguments go into an ordered map, and the signature is computed over all of them
            // before "sign" itself is added. Any argument added after the signature step would not
            // be covered by it.
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("bossId", BaseApplication.userID);
            // Spaces are removed from the name, province, city, address and house number. Latitude
            // and longitude are sent as received. The opening hours are fixed at 0:00 to 24:00.
            httpArgs.put("shopName", params[0].replace(" ",""));
            httpArgs.put("shopImg", "");
            httpArgs.put("province", province.replace(" ",""));
            httpArgs.put("city", city.replace(" ",""));
            httpArgs.put("longitude", longg);
            httpArgs.put("latitude", lat);
            httpArgs.put("address", address.replace(" ",""));
            httpArgs.put("house_num", address_tv.getText().toString().replace(" ",""));
            httpArgs.put("sort_first", leimuid_1);
            httpArgs.put("sort_second", leimuid_2);
            httpArgs.put("start_time", "0:00");
            httpArgs.put("end_time", "24:00");
            httpArgs.put("out_trade_no", params[1]);
            // "-1" marks retail: no pay order, retail flag set
            if (jingyingfangshi.equals("-1")) {
                httpArgs.put("pay_order", "0");
                httpArgs.put("is_retail", "1");
            } else {
                httpArgs.put("pay_order", jingyingfangshi);
                httpArgs.put("is_retail", "0");
            }
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String res = HttpsUtils.postAsyn("?r=merchant/ShopAddV0503", httpArgs, AddShopRegisterActivity.this.context);
            return res;
        }

        /**
         * An empty reply is only logged. If the reply parses to a bean, a bundle with
         * gotomyactivity set to true goes to the login route and this screen finishes. If parsing
         * gives null, only a log line is written.
         */
        @Override
        public void AfterTask(String result) {
            L.e("--------------------------------------");
            L.e(result);
            if (!result.equals("")) {
                AddShopBean shopBean = JsonUtils.parseObject(AddShopRegisterActivity.this.context, result, AddShopBean.class);
                if (shopBean != null) {
                    if ("0".equals("0")) {
                        Bundle bu = new Bundle();
                        bu.putBoolean("gotomyactivity", true);
                        RouteUtils.gotoLoginActivity(AddShopRegisterActivity.this, bu);
                        finish();
                    } else {
                        finish();
                    }
                } else {
                    L.e("数据为空");
                }
            }
        }
    }

    /**
     * Reads four preference values and clears all preferences, then writes those four back, so
     * they are the only keys that survive. A missing key comes back as an empty string. Then
     * app-level data, the static shopId and shopName of ShuJuZhongXinChooseShopActivity, and the
     * socket session are cleared.
     */
    private void logOut() {
        String tuisong = SPUtils.getString(getApplicationContext(), "tuisong", "");
        String tuisongshengying = SPUtils.getString(getApplicationContext(), "tuisongshengyin", "");
        String tuisongzhendong = SPUtils.getString(getApplicationContext(), "tuisongzhendong", "");
        String tuisongyuyin = SPUtils.getString(getApplicationContext(), "tuisongyuyin", "");
        SPUtils.clear(getApplicationContext());
        SPUtils.put(getApplicationContext(), "tuisong", tuisong);
        SPUtils.put(getApplicationContext(), "tuisongshengyin", tuisongshengying);
        SPUtils.put(getApplicationContext(), "tuisongzhendong", tuisongzhendong);
        SPUtils.put(getApplicationContext(), "tuisongyuyin", tuisongyuyin);
        BaseApplication.clearData();
        ShuJuZhongXinChooseShopActivity.shopId = "";
        ShuJuZhongXinChooseShopActivity.shopName = "";
        BaseApplication.socketUtilNew.logOutSocket();
    }


    /**
     * The two request codes are checked separately, and a result is used only with RESULT_OK. The
     * map screen's "address" extra goes both to the dizhi label and to the address field sent by
     * the task.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 111 && resultCode == RESULT_OK) {
            shop_leimu.setText(data.getStringExtra("leimu"));
            leimuid_1 = data.getStringExtra("id1");
            leimuid_2 = data.getStringExtra("id2");
        }
        if (requestCode == 222 && resultCode == RESULT_OK) {
            dizhi.setText(data.getStringExtra("address"));
            lat = data.getStringExtra("lat");
            longg = data.getStringExtra("long");
            province = data.getStringExtra("province");
            city = data.getStringExtra("city");
            address = data.getStringExtra("address");
        }
    }
}
