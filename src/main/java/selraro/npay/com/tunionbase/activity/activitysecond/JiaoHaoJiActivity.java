/*
 * Shows the entries the server returns for the shop whose id arrives in the launching intent, and
 * lets the user add or edit them through AddJiaoHaoJiActivity. Each onResume calls flush, which
 * runs FirstAsync: it signs and posts the shop id, then AfterTask parses the reply into the shared
 * bean field and either shows the empty panel or rebuilds the rows through addShoponerItem. The
 * title-bar right button starts a barcode scan. onActivityResult accepts only contents holding the
 * "jiaohaoji" marker and opens the add screen. Each row's edit button opens the same screen with
 * that row's name and id.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.fenroren.selraro.R;

import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.activity.bean.PaiHaoJiListBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;

import zxing.surpoot.android.CaptureActivity;

/**
 * description  叫号机列表
 */

public class JiaoHaoJiActivity extends BaseActivity {
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.lin3)
    LinearLayout lin3;
    @BindView(R.id.shopowner_group)
    LinearLayout shopownerGroup;
    @BindView(R.id.sc)
    ScrollView sc;
    @BindView(R.id.img)
    ImageView img;
    LayoutInflater layoutInflater;
    /**
     * Holds the last parsed server reply; AfterTask sets it and addShoponerItem reads its data
     * list, so it must be set before rows are built.
     */
    PaiHaoJiListBean bean;

    @Override
    public int setLayout() {
        return R.layout.activity_paihaoji;
    }

    @Override
    public void initView() {
        tv.setText("尚未添加叫号机");
        titletext.setText("叫号机管理");
        tv_left.setVisibility(View.VISIBLE);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("添加");
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The scanner opens on camera 0 for any barcode format, with no beep, no saved
                // barcode image and unlocked orientation; its result comes back through
                // onActivityResult.
                IntentIntegrator intentIntegrator = new IntentIntegrator(JiaoHaoJiActivity.this)
                        .setCaptureActivity(CaptureActivity.class)
                        .setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES)
                        .setPrompt("请对准二维码")
                        .setCameraId(0)
                        .setBeepEnabled(false)
                        .setBarcodeImageEnabled(false)
                        .setOrientationLocked(false);
                intentIntegrator.initiateScan();
            }
        });
        layoutInflater = LayoutInflater.from(this);
        img.setImageResource(R.mipmap.jiaohaoji_empty);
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any exception while reading the scan result is only logged, so a bad result leaves the
        // screen unchanged.
        try {
            IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            if (result != null) {
                // Null contents, as from a cancelled scan, fall through here and do nothing.
                if (result.getContents() == null) {
                } else {
                    String erweima = result.getContents();
                    if (!erweima.contains("jiaohaoji")) {
                        T.showShort(context, "非叫号机二维码");
                    } else {
                        Intent in = new Intent(context, AddJiaoHaoJiActivity.class);
                        in.putExtra("shopId", getIntent().getStringExtra("shopId"));
                        // Type "1" with an empty name is sent on the scan path; the row edit path
                        // below sends type "2" with the row's name and id instead.
                        in.putExtra("type", "1");
                        in.putExtra("name", "");
                        // Both markers are removed from the scanned text, so "jiaohaojiAB12"
                        // becomes "AB12", and that remainder is passed on as tv_mac.
                        in.putExtra("tv_mac", erweima.replace("jiaohaoji", "").replace("paihaoji", ""));
                        startActivity(in);
                    }
                }
            }
        } catch (Exception e) {
            L.e(Log.getStackTraceString(e));
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means the list is fetched again after returning from the add
        // or edit screen.
        flush();
    }

    void flush() {
        new FirstAsync(this).execute();
    }

    class FirstAsync extends BaseAsyncTask {
        public FirstAsync(Activity activity) {
            super(activity);
        }


        @Override
        public String doInTask(String[] params) {

            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            // The same shop id is sent under both shopId and shop_id.
            httpArgs.put("shopId", getIntent().getStringExtra("shopId"));
            httpArgs.put("shop_id", getIntent().getStringExtra("shopId"));
            httpArgs.put("type", "1");
            // The signature is computed over the arguments before sign itself is added, so sign is
            // not part of its own input; putting sign earlier would change the value.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);

            String result =
                    HttpsUtils.postAsyn("?r=TakeNumbers/GetShopTV",
                            httpArgs,
                            getApplicationContext());

            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            // An empty reply string leaves the current views untouched.
            if (!result.equals("")) {

                bean = JsonUtils.parseObject(context, result, PaiHaoJiListBean.class);

                if(bean!=null){
                    if(bean.getData().size()==0){
                        sc.setVisibility(View.GONE);
                        lin3.setVisibility(View.VISIBLE);
                    }else{
                        sc.setVisibility(View.VISIBLE);
                        lin3.setVisibility(View.GONE);
                        addShoponerItem();
                    }
                }else{
                    L.e("数据为空");
                }

            }
        }

        @Override
        public void thereIsNodata() throws Exception {
            // Besides the base handling, shows the empty panel and hides the scroll list when the
            // task reports no data.
            super.thereIsNodata();
            sc.setVisibility(View.GONE);
            lin3.setVisibility(View.VISIBLE);
        }
    }

    private void addShoponerItem() {
        // Existing rows are cleared first; otherwise each resume would append another copy of the
        // list.
        shopownerGroup.removeAllViews();

        // Each row's listener captures its own bb, so the edit button sends that row's name and
        // id, the id turned into a string by concatenation.
        for(final PaiHaoJiListBean.DataBean bb:bean.getData()){
            View vi= layoutInflater.inflate(R.layout.paihaoji_item, null);
            TextView tv_name= (TextView) vi.findViewById(R.id.tv_name);
            TextView editBtn=(TextView)vi.findViewById(R.id.edit_btn);
            tv_name.setText(bb.getTv_name());

            editBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent in = new Intent(context, AddJiaoHaoJiActivity.class);
                    in.putExtra("shopId", getIntent().getStringExtra("shopId"));
                    in.putExtra("type", "2");
                    in.putExtra("name", bb.getTv_name());
                    in.putExtra("id", bb.getId()+"");
                    startActivity(in);
                }
            });


         shopownerGroup.addView(vi);
        }
    }



}
