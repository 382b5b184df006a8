/*
 * Creates a dish order with the server and then continues an HPOS-terminal payment for it.
 * startPay sets the inherited needZhenDan flag and launches XiaDanAsync, which posts a signed
 * order with pendingOrder "0". Unlike the other order screens, it takes the total from the
 * "allMoneyFirst" Intent extra and also sends isTakeOut. On server code 2000, the second element
 * of the returned data array goes to FirstAsync. paySuccess opens the success screen and then
 * prints. paySuccexx returns either to MyActivity or to DianDanActivity, depending on the isWaiMai
 * extra.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.TypeReference;

import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseBean;
import selraro.npay.com.tunionbase.mybaseapp.mainactivity.MyActivity;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.StringUtils;

public class DianDanHPOSActivity extends ShouQianHposDengDaiActivity {
    @Override
    public void startPay() {
         // needZhenDan is set to true before the order task starts, so it is already set by the
         // time the inherited payment flow runs.
         needZhenDan = true;
        new XiaDanAsync(this).execute();
    }

    @Override
    public void paySuccess() {
        // cancelAll runs before navigation, so whatever the superclass has pending is stopped
        // before the success screen opens.
        cancelAll();
        L.e("支付成功");
        Intent in = new Intent(this, DianDanHposSuccessActivity.class);
        // payMoney, isWaiMai and shopId are copied to the success screen, which reuses them for
        // its own display and for its back-button routing.
        in.putExtra("payMoney", payMoney);
        in.putExtra("isWaiMai",getIntent().getBooleanExtra("isWaiMai",false));
        in.putExtra("shopId",getIntent().getStringExtra("shopId"));
        startActivity(in);
        finish();
        // daYin is called after startActivity and finish. finish only schedules the activity to
        // close, so the printing still runs from this instance.
        daYin();
    }

    @Override
    public void paySuccexx() {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("flush"));
        // For the isWaiMai case, MyActivity opens and this activity is not finished. Only the
        // other branch calls finish.
        if(getIntent().getBooleanExtra("isWaiMai",false)){
            Intent in = new Intent(context, MyActivity.class);
            startActivity(in);
        }else{
        Intent in = new Intent(this, DianDanActivity.class);
        in.putExtra("shopId",getIntent().getStringExtra("shopId"));
        startActivity(in);
        finish();
        }
    }
    //下单
    class XiaDanAsync extends BaseAsyncTask {

        public XiaDanAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String... params) {
            LinkedHashMap<String,String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("shopId", getIntent().getStringExtra("shopId"));
            httpArgs.put("guestId", "" + getIntent().getStringExtra("guestId"));
            // The total is read as a double extra that defaults to 0, so a missing extra sends 0
            // formatted by StringUtils.formatDecimal. The bean's total is not used here.
            httpArgs.put("allMoney", "" + StringUtils.formatDecimal(getIntent().getDoubleExtra("allMoneyFirst",0)));
            httpArgs.put("fenshu", getIntent().getStringExtra("fenshu"));
            httpArgs.put("pointId", getIntent().getStringExtra("pointId"));
            httpArgs.put("beizhu", DianDanSecondActivity.beizhuStr);
            httpArgs.put("haopai", DianDanSecondActivity.haopaiStr);
            httpArgs.put("peopleNum", getIntent().getStringExtra("renshu"));
            httpArgs.put("pendingOrder", "0");
            //餐桌菜品数组
            String menuList = DianDanActivity.getMenuList(dingDanXiangQingBeanSecond.getData().getOldData());
            httpArgs.put("menuList",menuList);
            // isTakeOut is put before the signature is computed, so it is covered by the signature
            // like the other parameters.
            httpArgs.put("isTakeOut",getIntent().getStringExtra("isTakeOut"));
            // The signature is computed after every other parameter and added last, so it never
            // covers itself.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign",sign);
            String result = HttpsUtils.postAsyn("?r=miniapps/menuOrderInsert",httpArgs,context);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (!result.equals("")) {
                try {
                    JsonUtils.parseObject(context, result, BaseBean.class);
                    LinkedHashMap<String, Object> jsonMap = JSON.parseObject(result, new TypeReference<LinkedHashMap<String, Object>>() {
                    });
                    // Code 2000 is accepted either as the exact text or as an integer, so "02000"
                    // passes the second test. A non-numeric code throws into the catch block.
                    if (jsonMap.get("code").toString().equals("2000")) {
                        JSONArray jsonArray = JSON.parseArray(jsonMap.get("data").toString());
                        // data must be a JSON array with at least two elements, and element 1 is
                        // what FirstAsync receives.
                        new FirstAsync(DianDanHPOSActivity.this).execute(jsonArray.get(1).toString());
                    } else if (Integer.parseInt(jsonMap.get("code").toString()) == 2000) {
                        JSONArray jsonArray = JSON.parseArray(jsonMap.get("data").toString());
                        new FirstAsync(DianDanHPOSActivity.this).execute(jsonArray.get(1).toString());
                    } else {
                        BaseBean baseBean = JsonUtils.parseObjectNative(DianDanHPOSActivity.this, result, BaseBean.class);
                        // Only 2002 shows the server's dialog text. Every other non-2000 code just
                        // closes the screen.
                        if (baseBean.getCode() == 2002) {
                            selraro.npay.com.tunionbase.mybaseapp.utils.T.showLong(DianDanHPOSActivity.this.context, baseBean.getMsg().getDialog());
                        }
                        DianDanHPOSActivity.this.finish();
                    }
                } catch (Exception e) {
                    // Failures are only logged, and the screen stays open.
                    L.e(Log.getStackTraceString(e));
                }
            }
        }
    }
}
