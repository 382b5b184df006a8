/*
 * Screen for building a network code from a WiFi name and password. The choose button requires
 * WiFi to be enabled, asks the base class for coarse location permission with request code 777,
 * and then opens ChooseWiFiListActivity for request code 666. The returned name fills ed_1 and the
 * wifiname field. The confirm button checks that ed_1 and ed_2 are both non-empty, then starts
 * LianWangMaActivity with the name and the typed password.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;

/**
 * 功  能:
 * <p>
 * 生成连网码界面
 * </p>
 * -----------------------------------------------------------------
 */
public class ShengChengLianWangMaActivity extends BaseActivity {

    @BindView(R.id.ed_1)
    TextView ed_1;
    @BindView(R.id.ed_2)
    TextView ed_2;
    @BindView(R.id.sure_btn)
    TextView sure_btn;

    WifiManager mWifiManager;
    /**
     * Set together with ed_1 from the list result; the confirm button sends this field, not the
     * ed_1 text.
     */
    String wifiname = "";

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

    @Override
    public void initView() {
        titletext.setText("生成联网码");
        tv_left.setVisibility(View.VISIBLE);
        mWifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_shengcheng_lianwangma;
    }

    @OnClick(R.id.choose_wifi_btn)
    void choose_wifi_btn() {
        // Any exception from the WiFi state query is handled as if WiFi were off, and its stack
        // trace is logged.
        try {
            if (mWifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLED) {
                getPermissionAndDoSomeThingsIfAgree(777, Manifest.permission.ACCESS_COARSE_LOCATION);
            } else {
                T.showLong(context, "请打开wifi");
            }
        } catch (Exception e) {
            T.showLong(context, "请打开wifi");
            L.e(Log.getStackTraceString(e));
        }
    }

    /**
     * Reached from the base class's permission handling. Whatever requestCode arrives, it opens
     * the WiFi list for request code 666.
     */
    @Override
    public void doSomeThings(int requestCode) {
        super.doSomeThings(requestCode);
        Intent in = new Intent(context, ChooseWiFiListActivity.class);
        startActivityForResult(in, 666);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK reply to request 777 also opens the WiFi list, the same step doSomeThings
        // takes.
        if (requestCode == 777 && resultCode == RESULT_OK) {
            Intent in = new Intent(context, ChooseWiFiListActivity.class);
            startActivityForResult(in, 666);
        }
        if (requestCode == 666 && resultCode == RESULT_OK) {
            ed_1.setText(data.getStringExtra("wifiname"));
            wifiname = data.getStringExtra("wifiname");
        }

    }

    @OnClick(R.id.sure_btn)
    void surebtn() {
        if (ed_1.getText().toString().equals("")) {
            T.showShort(getApplicationContext(), "请选择WI-FI名称");
        } else if (ed_2.getText().toString().equals("")) {
            T.showShort(getApplicationContext(), "请输入WI-FI密码");
        } else {
            Intent in = new Intent(this, LianWangMaActivity.class);
            in.putExtra("wifiname", wifiname);
            in.putExtra("wifimima", ed_2.getText().toString());
            startActivity(in);
        }
    }
}
