/*
 * Lets the user pick a Wi-Fi network name. On every resume it reads the latest scan results, sorts
 * them by signal level from strongest down, drops blank and repeated SSIDs, and rebuilds the lin
 * list. Tapping a row returns its name as the "wifiname" result. The qita row opens
 * WifiQitaActivity with request code 789 and forwards that screen's "wifiname" result back to the
 * caller in the same way.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenroren.selraro.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.utils.KeyBoardUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;

public class ChooseWiFiListActivity extends BaseActivity {

    /**
     * Bound to the qita row. Request code 789 is matched in onActivityResult.
     */
    @OnClick(R.id.qita)
    void qita() {
        Intent in = new Intent(this, WifiQitaActivity.class);
        startActivityForResult(in, 789);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the qita screen is forwarded. In any other case this
        // activity stays open.
        if (requestCode == 789 && resultCode == RESULT_OK) {
            Intent in = new Intent();
            in.putExtra("wifiname", data.getStringExtra("wifiname"));
            setResult(RESULT_OK, in);
            finish();
        }
    }

    @Override
    public int setLayout() {
        return R.layout.activity_choose_wifi;
    }

    @Override
    public void initView() {
        try {
            KeyBoardUtils.closeKeybord(close_ed,
                    context);
        } catch (Exception e) {
            L.e("没找到editText");
        }
        layoutInflater = LayoutInflater.from(this);
        titletext.setText("选择WI-Fi");
        tv_left.setVisibility(View.VISIBLE);
    }

    public WifiManager wifiManager;

    @Override
    protected void onResume() {
        super.onResume();
        // Scanning runs in onResume rather than initView, so the list is refreshed each time the
        // user comes back to this screen.
        wifiManager = (WifiManager) this.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        ArrayList<ScanResult> list = (ArrayList<ScanResult>) wifiManager.getScanResults();
        // The list is sorted first so that the deduplication below keeps the strongest entry of
        // each name. Example: levels A -70, B -50, A -40 sort to A -40, B -50, A -70 and produce
        // the names [A, B].
        sortByLevel(list);
        Set<String> set = new HashSet<String>();
        ArrayList<String> newList = new ArrayList<String>();
        for (ScanResult cd : list) {
            // Entries with an empty SSID are skipped, so they never appear as rows.
            if (!"".equals(cd.SSID)) {
                // set.add returns false for a name already seen, which keeps only the first
                // occurrence in sorted order.
                if (set.add(cd.SSID)) {
                    newList.add(cd.SSID);
                }
            }
        }
        // Rows from an earlier resume are removed before the fresh list is added.
        lin.removeAllViews();
        for (String str : newList) {
            addItemView(str);
        }


    }

    /**
     * Sorts in place by descending level with pairwise swaps. For each position i, any later entry
     * with a higher level is swapped in, so position i ends up holding the maximum of the rest.
     */
    private void sortByLevel(ArrayList<ScanResult> list) {
        for (int i = 0; i < list.size(); i++) {
            for (int j = i + 1; j < list.size(); j++) {
                // A higher level means a stronger signal; a strictly-less comparison leaves equal
                // levels unswapped.
                if (list.get(i).level < list.get(j).level) {
                    ScanResult temp;
                    temp = list.get(i);
                    list.set(i, list.get(j));
                    list.set(j, temp);

                }
            }
        }
    }

    @BindView(R.id.lin)
    LinearLayout lin;
    LayoutInflater layoutInflater;

    /**
     * Relies on layoutInflater having been set in initView. The name is captured by the click
     * listener.
     */
    private void addItemView(final String name) {
        View vi = layoutInflater.inflate(R.layout.choose_wifi_item, null);
        final TextView tv1 = (TextView) vi.findViewById(R.id.tv1);
        tv1.setText(name);
        // The whole row is clickable, not only the text view.
        vi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent();
                in.putExtra("wifiname", name);
                setResult(RESULT_OK, in);
                finish();
            }
        });
        lin.addView(vi);
    }


    @BindView(R.id.qita)
    LinearLayout qita;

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
