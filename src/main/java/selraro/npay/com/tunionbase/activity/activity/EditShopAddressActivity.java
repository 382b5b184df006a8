/*
 * Collects a shop address and hands it back to the caller. Tapping the address row asks for coarse
 * location permission, and doSomeThings with code 777 then opens MapAvtivity under request code
 * 222. The map result fills the shown address and the lat, longg, province and city fields.
 * Confirm returns those values plus the typed house number through setResult and finishes.
 * initView prefills everything from the caller's extras.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.utils.KeyBoardUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;
import selraro.npay.com.tunionbase.mybaseapp.views.LastInputEditText;

//设置店铺地址
public class EditShopAddressActivity extends BaseActivity {
    @BindView(R.id.address_tv)
    LastInputEditText addressTv;
    @BindView(R.id.select_shop_address)
    LinearLayout selectShopAddress;
    @BindView(R.id.add_btn)
    TextView addBtn;
    @BindView(R.id.dizhi)
    TextView dizhi;
    /**
     * Coordinates and region from the map picker, kept as strings; confirm treats any of them
     * still empty as no address chosen.
     */
    String lat="";//纬度
    String longg="";//经度
    String province="";
    String city="";
    @Override
    public int setLayout() {
        return R.layout.activity_editshopaddress;
    }


    @OnClick(R.id.dizhi)
    void dizhi()
    {
        // Request code 777 is matched in doSomeThings, which starts the map picker.
        getPermissionAndDoSomeThingsIfAgree(777, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @OnClick(R.id.add_btn)
    void sure()
    {
        // The picked location is checked before the typed house number, so with both missing only
        // the choose-address toast appears.
        if(city.equals("")||province.equals("")||lat.equals("")||longg.equals("")){
            T.showShort(context, "请选择店铺地址");
        }else{
            if(addressTv.getText().toString().equals("")){
                T.showShort(context, "请输入详细门牌号");
            }else {
                // Hides the soft keyboard, passing close_ed from the base class, before the screen
                // closes.
                KeyBoardUtils.closeKeybord(close_ed, context);
                // The result intent names DianPuSettingActivity but only goes to setResult. It
                // therefore reaches whichever activity started this one for a result, with the
                // longitude under the key "long".
                Intent in =new Intent(this,DianPuSettingActivity.class);
                in.putExtra("dizhi",dizhi.getText().toString());
                in.putExtra("lat",lat);
                in.putExtra("long",longg);
                in.putExtra("province",province);
                in.putExtra("city",city);
                in.putExtra("address",addressTv.getText().toString());
                setResult(RESULT_OK,in);
                finish();
            }
        }
    }

    @Override
    public void doSomeThings(int requestCode) {
        super.doSomeThings(requestCode);
        switch (requestCode) {
            case 777:
                startActivityForResult(new Intent(context, MapAvtivity.class), 222);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //修改地址成功之后返回
        if (requestCode == 222 && resultCode == RESULT_OK) {
            // Request 222 is the map picker; a cancelled pick leaves the earlier address and
            // coordinates untouched.
            dizhi.setText(data.getStringExtra("address"));
            lat=data.getStringExtra("lat");
            longg=data.getStringExtra("long");
            province=data.getStringExtra("province");
            city=data.getStringExtra("city");
        }
    }
    @Override
    public void initView() {
        titletext.setText("店铺地址");
        tv_left.setVisibility(View.VISIBLE);
        dizhi.setText(getIntent().getStringExtra("dizhi"));
        addressTv.setText(getIntent().getStringExtra("address"));

        // When the caller supplies non-empty coordinates and region, confirm can pass without
        // another trip to the map.
        lat = getIntent().getStringExtra("lat");
         longg = getIntent().getStringExtra("longg");
         province = getIntent().getStringExtra("province");
         city = getIntent().getStringExtra("city");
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
}
