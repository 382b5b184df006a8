/*
 * Lets the user type province, city, address and coordinates, checks them when the right title
 * button is tapped, and returns them to the caller with RESULT_OK. sure() validates the fields,
 * wraps the address and position in an AMap Tip, appends it to tips and passes its index to
 * setOnItemClick, which puts the values into the result Intent and finishes the screen. Province
 * and city in the result are read again from the text fields, not from the Tip.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.help.Tip;
import com.fenroren.selraro.R;

import java.util.ArrayList;
import java.util.List;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.utils.KeyBoardUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;

/**
 * 选择店铺地址
 * 高德地图(地图显示和地点搜索)是在线服务, 这里不用地图: 由用户填写省、市、地址和经纬度,
 * 确定后按地图选点的格式返回 address lat long province city
 */
public class MapAvtivity extends BaseActivity {
    @BindView(R.id.map_province)
    EditText mapProvince;
    @BindView(R.id.map_city)
    EditText mapCity;
    @BindView(R.id.map_address)
    EditText mapAddress;
    @BindView(R.id.map_lat)
    EditText mapLat;
    @BindView(R.id.map_long)
    EditText mapLong;
    //选过的地点, MapAddressAdapter 点击某一行时按位置取
    List<Tip> tips = new ArrayList<>();

    @Override
    public int setLayout() {
        return R.layout.activity_map;
    }

    @Override
    public void initView() {
        titletext.setText("选择地址");
        tv_left.setVisibility(View.VISIBLE);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("确定");
        tv_right.setTextColor(getResources().getColor(R.color.tab_yellow));
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sure();
            }
        });
    }

    void sure() {
        // All three text fields are trimmed before the check, so input of only spaces counts as
        // empty.
        if (text(mapProvince).equals("") || text(mapCity).equals("") || text(mapAddress).equals("")) {
            T.showShort(context, "请填写省、市和地址");
            return;
        }
        double lat, lng;
        try {
            // Both coordinates must parse, and a failure in either shows the same toast.
            lat = Double.parseDouble(text(mapLat));
            lng = Double.parseDouble(text(mapLong));
        } catch (NumberFormatException e) {
            T.showShort(context, "请填写经纬度");
            return;
        }
        // The bounds are inclusive: latitude -90 to 90 and longitude -180 to 180, so 90 passes and
        // 91 is rejected.
        if (lat < -90 || lat > 90 || lng < -180 || lng > 180) {
            T.showShort(context, "经纬度不正确");
            return;
        }
        Tip tip = new Tip();
        tip.setName(text(mapAddress));
        // District joins province and city with no separator; it is not read back into the result.
        tip.setDistrict(text(mapProvince) + text(mapCity));
        tip.setPostion(new LatLonPoint(lat, lng));
        tips.add(tip);
        // tips.size() - 1 is the index of the Tip just added.
        setOnItemClick(tips.size() - 1);
    }

    //选中一个地点, 返回给上一页
    public void setOnItemClick(int position) {
        Tip tip = tips.get(position);
        KeyBoardUtils.closeKeybord(close_ed, context);
        Intent in = new Intent();
        in.putExtra("address", tip.getName());
        // Coordinates are returned as strings from String.valueOf(double), so a latitude typed as
        // 31.20 comes back as 31.2.
        in.putExtra("lat", String.valueOf(tip.getPoint().getLatitude()));
        in.putExtra("long", String.valueOf(tip.getPoint().getLongitude()));
        in.putExtra("province", text(mapProvince));
        in.putExtra("city", text(mapCity));
        setResult(RESULT_OK, in);
        finish();
    }

    private String text(EditText ed) {
        return ed.getText().toString().trim();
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
