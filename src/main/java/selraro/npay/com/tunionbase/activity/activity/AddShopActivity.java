/*
 * Collects a new shop's name, category, map location, house number and business mode, checks them,
 * and posts them as a signed request to create the shop. Category and location come back from two
 * picker screens through onActivityResult, which fills the string fields that addbtn validates and
 * TianjiaShangpuAsync reads when it builds the request. Opening the map goes through the base
 * class permission helper, which calls doSomeThings with the same request code once location
 * access is granted. When the server replies, the screen either opens a purchase screen for the
 * new shop and waits for its result, or returns RESULT_OK to its caller at once.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenroren.selraro.R;
import com.fenroren.selraro.wxapi.BuyShopActivity;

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
import selraro.npay.com.tunionbase.mybaseapp.utils.T;
import selraro.npay.com.tunionbase.mybaseapp.views.LastInputEditText;

public class AddShopActivity extends BaseActivity {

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
     * The three mode options act as one choice: each handler stores its code in jingyingfangshi
     * and marks only its own image as selected, so the stored code and the images stay in step.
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

    /**
     * Mode code sent with the request; "1" is used if no option is tapped. The other fields start
     * empty and are filled only by onActivityResult, and addbtn treats an empty leimuid_1,
     * province, city, lat or longg as not yet chosen.
     */
    String jingyingfangshi = "1";
    String leimuid_1 = "";
    String leimuid_2 = "";
    String lat = "";
    String longg = "";
    String province = "";
    String city = "";
    String address = "";

    @OnClick(R.id.select_shop_address)
    void selectShopAddress() {
        // Request 777 is matched in doSomeThings, which opens the map only after the location
        // permission is granted.
        getPermissionAndDoSomeThingsIfAgree(777, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Override
    public void doSomeThings(int requestCode) {
        super.doSomeThings(requestCode);
        if (requestCode == 777) {
            // Request 222 is handled in onActivityResult, which stores the picked address and
            // coordinates.
            startActivityForResult(new Intent(context, MapAvtivity.class), 222);
        }
    }

    @OnClick(R.id.select_shop_leimu)
    void selectShopLiemu() {
        // Request 111 returns the category label and two ids in onActivityResult.
        startActivityForResult(new Intent(context, LeiMuSelectActivity.class), 111);
    }

    @OnClick(R.id.add_btn)
    void addbtn() {
        // Checks run in order and stop at the first failure with a toast: name blank after
        // removing spaces, name containing emoji, no category, incomplete location, blank house
        // number. Only leimuid_1 is checked, so an empty second-level id still passes.
        if (shopName.getText().toString().replace(" ", "").equals("")) {
            T.showShort(getApplicationContext(), "请输入店铺名");
        } else if (EmojiUtils.containsEmoji(shopName.getText().toString())) {
            T.showShort(getApplicationContext(), "请不要使用表情");
        } else if (leimuid_1.equals("")) {
            T.showShort(getApplicationContext(), "请选择类目");
        } else if ((city.equals("") || province.equals("") || lat.equals("") || longg.equals(""))) {
            T.showShort(getApplicationContext(), "请选择店铺地址");
        } else if (address_tv.getText().toString().replace(" ", "").equals("")) {
            T.showShort(getApplicationContext(), "请输入详细门牌号");
        } else {
            KeyBoardUtils.closeKeybord(close_ed, context);
            // The second argument becomes out_trade_no in the request; it is empty here.
            new TianjiaShangpuAsync(this).execute(shopName.getText().toString(), "");
        }
    }

    @Override
    public int setLayout() {
        return R.layout.activity_add_shop;
    }

    @Override
    public void initView() {
        titletext.setText("添加店铺");
        tv_left.setVisibility(View.VISIBLE);
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyBoardUtils.closeKeybord(shopName, context);
                finish();
            }
        });
        if ("0".equals("0")) {
            tv_right.setText("记录");
            tv_right.setVisibility(View.VISIBLE);
            tv_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent in = new Intent(AddShopActivity.this, JiLuBuyShopActivity.class);
                    startActivity(in);
                }
            });
        }
    }

    @Override
    public void setClick() {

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

    // 提交添加店铺请求
    class TianjiaShangpuAsync extends BaseAsyncTask {

        public TianjiaShangpuAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String[] params) {
            // Builds an ordered parameter map straight from the activity's fields, with spaces
            // stripped from name, province, city, address and house number. Opening hours are
            // always sent as 0:00 to 24:00.
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("bossId", BaseApplication.userID);
            httpArgs.put("shopName", params[0].replace(" ", ""));
            httpArgs.put("shopImg", "");
            httpArgs.put("province", province.replace(" ", ""));
            httpArgs.put("city", city.replace(" ", ""));
            httpArgs.put("longitude", longg);
            httpArgs.put("latitude", lat);
            httpArgs.put("address", address.replace(" ", ""));
            httpArgs.put("house_num", address_tv.getText().toString().replace(" ", ""));
            httpArgs.put("sort_first", leimuid_1);
            httpArgs.put("sort_second", leimuid_2);
            httpArgs.put("start_time", "0:00");
            httpArgs.put("end_time", "24:00");
            httpArgs.put("out_trade_no", params[1]);
            // Mode mapping: "-1" is sent as pay_order "0" with is_retail "1"; any other code goes
            // as pay_order itself with is_retail "0". For example, the first option gives
            // pay_order "0", is_retail "0", and the default "1" gives pay_order "1", is_retail
            // "0".
            if (jingyingfangshi.equals("-1")){
                httpArgs.put("pay_order", "0");
                httpArgs.put("is_retail", "1");
            }else {
                httpArgs.put("pay_order", jingyingfangshi);
                httpArgs.put("is_retail", "0");
            }
            // The signature is computed over the map before "sign" is put in, so the sign field is
            // not part of what is signed, and a parameter must be added above this line to be
            // covered.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=merchant/ShopAddV0920", httpArgs, context);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e("--------------------------------------");
            L.e(result);
            // An empty reply is dropped with no feedback; a reply that does not parse into
            // AddShopBean is only logged.
            if (!result.equals("")) {
                AddShopBean shopBean = JsonUtils.parseObject(context, result, AddShopBean.class);
                if (shopBean != null) {
                    if ("0".equals("0")) {
                        // When the server marks the shop as needing payment ("1"), the new shop id
                        // goes to BuyShopActivity and this screen stays open until request 432
                        // reports success; otherwise the caller gets RESULT_OK right away.
                        if ("1".equals(shopBean.getData().getNeedpay())){
                            Intent in = new Intent(context, BuyShopActivity.class);
                            in.putExtra("shopid", shopBean.getData().getShopId());
                            startActivityForResult(in, 432);
                        }else {
                            setResult(RESULT_OK);
                            finish();
                        }

                    } else {
                        finish();
                    }

                } else {
                    L.e("数据为空");
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are matched by request code and only on RESULT_OK, so a cancelled picker leaves
        // earlier choices in place.
        if (requestCode == 111 && resultCode == RESULT_OK) {
            shop_leimu.setText(data.getStringExtra("leimu"));
            leimuid_1 = data.getStringExtra("id1");
            leimuid_2 = data.getStringExtra("id2");
        }

        if (requestCode == 222 && resultCode == RESULT_OK) {
            // The same address string is both shown and kept in address, which the request sends
            // next to the separate house number.
            dizhi.setText(data.getStringExtra("address"));
            lat = data.getStringExtra("lat");
            longg = data.getStringExtra("long");
            province = data.getStringExtra("province");
            city = data.getStringExtra("city");
            address = data.getStringExtra("address");
        }


        // Purchase finished: pass success on to this screen's caller too.
        if (requestCode == 432 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
