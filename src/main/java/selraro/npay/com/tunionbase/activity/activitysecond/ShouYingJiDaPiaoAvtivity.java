/*
 * Lets the user view and change the external label printer settings for one shop. `initView`
 * starts `ShowAsync`, which queries the current settings and fills the copy count, the goods label
 * and the goods JSON. Two pickers, started with request codes 66 and 77, replace those values
 * through `onActivityResult`. The confirm button starts `SetAsync`, which posts the current values
 * and closes the screen once the reply parses. The fields `fenshu`, `goodsStr` and `goodsJson` are
 * the state that the query, the pickers and the save all read and write.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenroren.selraro.R;

import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.activity.activity.ChooseFenShuActivity;
import selraro.npay.com.tunionbase.activity.activity.DeviceChooseGoodActivity;
import selraro.npay.com.tunionbase.activity.bean.ShouYinJiDaPiaoBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseBean;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;

public class ShouYingJiDaPiaoAvtivity extends BaseActivity {
    @Override
    public int setLayout() {
        return R.layout.activity_shouyinji_dapiao;
    }

    @BindView(R.id.device_count)
    TextView device_count;
    @BindView(R.id.device_fenlei)
    TextView device_fenlei;

    /**
     * Opens the goods picker with the current `goodsJson` so it can start from the saved
     * selection; its answer comes back in `onActivityResult` under request code 66.
     */
    @OnClick(R.id.device_fenlei)
    void device_fenlei() {
        Intent in = new Intent(context, DeviceChooseGoodActivity.class);
        in.putExtra("printer_goods", goodsJson);
        startActivityForResult(in, 66);
    }

    /**
     * Opens the copy-count picker with the current `fenshu`; its answer comes back under request
     * code 77.
     */
    @OnClick(R.id.device_count)
    void device_count() {
        Intent in = new Intent(context, ChooseFenShuActivity.class);
        in.putExtra("fenshu", fenshu);
        startActivityForResult(in, 77);
    }

    /**
     * Copy count kept as text, "1" until the query or the picker replaces it; the two goods
     * strings start empty, which is also what the "all goods" choice stores.
     */
    String fenshu = "1";
    String goodsJson = "";
    String goodsStr = "";


    /**
     * Each tap starts a new save task with whatever the labels and goods fields hold at that
     * moment.
     */
    @OnClick(R.id.btn_sure)
    void btn_sure() {
        new SetAsync(this).execute();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        L.e("返回了");
        // Choosing "all" is stored as two empty strings rather than a list, so the save then sends
        // empty `printerClass` and `printerGoods`.
        if (requestCode == 66 && resultCode == RESULT_OK) {
            if (data.getBooleanExtra("isAll", false)) {
                goodsStr = "";
                goodsJson = "";
            } else {
                goodsStr = data.getStringExtra("goodsStr");
                goodsJson = data.getStringExtra("goodsJson");
            }

            L.e("返回值:" + goodsStr);
            L.e("返回值:" + goodsJson);
            // With the "all" choice this sets the label to empty text.
            device_fenlei.setText(goodsStr);
        }
        // The count is written to both `fenshu` and the label because the save reads the label,
        // not the field.
        if (requestCode == 77 && resultCode == RESULT_OK) {
            fenshu = data.getStringExtra("fenshu");
            device_count.setText(fenshu);

        }

    }


    @Override
    public void initView() {

        titletext.setText("外置不干胶打印机设置");
        tv_left.setVisibility(View.VISIBLE);
        //显示网络接口调用
        new ShowAsync(this).execute();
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

    class ShowAsync extends BaseAsyncTask {
        public ShowAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String[] params) {
            // The map keeps insertion order; `shopId` comes from the application and `code` from
            // the launching intent, and the signature is computed over these arguments before
            // `sign` itself is added.
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("shopId", BaseApplication.shopID);
            httpArgs.put("code", getIntent().getStringExtra("code"));
            String sign = MD5Utils.getVerify(httpArgs);
            L.e(sign);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=merchant/cashregisterconfigquery", httpArgs, ShouYingJiDaPiaoAvtivity.this.context);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e("--------------------------------------");
            L.e(result);
            // An empty reply leaves the defaults shown.
            if (result.equals("")) {

            } else {
                //取得基本信息
                ShouYinJiDaPiaoBean bean = JsonUtils.parseObject(ShouYingJiDaPiaoAvtivity.this.context, result, ShouYinJiDaPiaoBean.class);
                if (bean != null) {
                    // Loading the goods strings here means a save without opening either picker
                    // sends back the stored values unchanged.
                    fenshu = bean.getData().getPrinterTimes();
                    device_count.setText(bean.getData().getPrinterTimes());
                    device_fenlei.setText(bean.getData().getPrinterClass());


                    goodsStr = bean.getData().getPrinterClass();
                    goodsJson = bean.getData().getPrinterGoods();


                } else {
                    L.e("数据为空");
                }
            }
        }
    }

    class SetAsync extends BaseAsyncTask {
        public SetAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("shopId", BaseApplication.shopID);
            httpArgs.put("code", getIntent().getStringExtra("code"));
            // The count is taken from the label text, which `onActivityResult` and `ShowAsync`
            // keep equal to `fenshu`.
            httpArgs.put("printerTimes", device_count.getText().toString());
            httpArgs.put("printerClass", goodsStr);
            httpArgs.put("printerGoods", goodsJson);
            String sign = MD5Utils.getVerify(httpArgs);

            L.e(sign);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=merchant/cashregisterconfig", httpArgs, ShouYingJiDaPiaoAvtivity.this.context);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e("--------------------------------------");
            L.e(result);
            if (result.equals("")) {

            } else {
                //取得基本信息
                BaseBean bean = JsonUtils.parseObject(ShouYingJiDaPiaoAvtivity.this.context, result, BaseBean.class);
                if (bean != null) {

                    T.showShort(ShouYingJiDaPiaoAvtivity.this, "设置成功");
                    finish();

                } else {
                    L.e("数据为空");
                }
            }
        }
    }
}
