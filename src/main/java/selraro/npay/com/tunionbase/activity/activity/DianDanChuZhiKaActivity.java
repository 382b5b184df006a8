/*
 * Places a dine-in order with the server before payment continues, then reopens the order list
 * once payment completes. startPay launches XiaDanAsync, which builds a signed parameter map from
 * the launching Intent's extras, the inherited dingDanXiangQingBeanSecond bean and static text
 * held by DianDanSecondActivity, and posts it with pendingOrder "0". When the server answers with
 * code 2000, the second element of the returned data array is passed to FirstAsync. Any other code
 * closes the screen. paySuccexx broadcasts a local "flush" and returns to DianDanActivity for the
 * same shop.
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
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;

public class DianDanChuZhiKaActivity extends ShouQianChuZhiKaActivity {
    @Override
    public void startPay() {
        // Starting payment here means creating the order first. The payment step only goes on from
        // AfterTask, through FirstAsync, after the server accepts the order.
        new XiaDanAsync(this).execute();
    }

    @Override
    public void paySuccexx() {
        // The local "flush" broadcast reaches only receivers in this app process that listen for
        // that exact action.
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("flush"));
        Intent in = new Intent(this, DianDanActivity.class);
        // The shopId extra is passed on unchanged, so DianDanActivity opens on the same shop this
        // screen was started with.
        in.putExtra("shopId",getIntent().getStringExtra("shopId"));
        startActivity(in);
        finish();
    }

    //下单
    class XiaDanAsync extends BaseAsyncTask {

        public XiaDanAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String... params) {
            // The map keeps insertion order, so parameters are signed and sent in the order of
            // these puts.
            LinkedHashMap<String,String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("shopId", getIntent().getStringExtra("shopId"));
            // Concatenating with "" turns a missing guestId extra into the text "null" rather than
            // a null value.
            httpArgs.put("guestId", "" + getIntent().getStringExtra("guestId"));
            // dingDanXiangQingBeanSecond and its data must already be set before startPay runs,
            // because the total and the menu list are both read from it.
            httpArgs.put("allMoney", "" + dingDanXiangQingBeanSecond.getData().getAllMoney());
            httpArgs.put("fenshu", getIntent().getStringExtra("fenshu"));
            httpArgs.put("pointId", getIntent().getStringExtra("pointId"));
            // The remark and number-plate values come from static fields of DianDanSecondActivity,
            // so they hold whatever that class last stored there.
            httpArgs.put("beizhu", DianDanSecondActivity.beizhuStr);
            httpArgs.put("haopai", DianDanSecondActivity.haopaiStr);
            httpArgs.put("peopleNum", getIntent().getStringExtra("renshu"));
            // "0" marks a normal order here, while DianDanGuaDanActivity sends "1" to the same
            // endpoint.
            httpArgs.put("pendingOrder", "0");
            //餐桌菜品数组
            String menuList = DianDanActivity.getMenuList(dingDanXiangQingBeanSecond.getData().getOldData());
            httpArgs.put("menuList",menuList);
            // The signature is computed over every parameter put so far and is added last, so it
            // never covers itself. Any parameter added after this line would go out unsigned.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign",sign);
            String result = HttpsUtils.postAsyn("?r=miniapps/menuOrderInsert",httpArgs,context);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            // An empty response is ignored, and the screen stays open.
            if (!result.equals("")) {
                try {
                    JsonUtils.parseObject(context, result, BaseBean.class);
                    LinkedHashMap<String, Object> jsonMap = JSON.parseObject(result, new TypeReference<LinkedHashMap<String, Object>>() {
                    });
                    // The code is compared first as text, then as an integer. For example, "02000"
                    // fails the text test but parses to 2000 and passes. A non-numeric code makes
                    // parseInt throw, and the catch block handles it.
                    if (jsonMap.get("code").toString().equals("2000")) {
                        // data must be a JSON array with at least two elements. Index 1 is what
                        // FirstAsync receives; a shorter array throws into the catch block.
                        JSONArray jsonArray = JSON.parseArray(jsonMap.get("data").toString());
                        new FirstAsync(DianDanChuZhiKaActivity.this).execute(jsonArray.get(1).toString());
                    } else if (Integer.parseInt(jsonMap.get("code").toString()) == 2000) {
                        JSONArray jsonArray = JSON.parseArray(jsonMap.get("data").toString());
                        new FirstAsync(DianDanChuZhiKaActivity.this).execute(jsonArray.get(1).toString());
                    } else {
                        BaseBean baseBean = JsonUtils.parseObjectNative(DianDanChuZhiKaActivity.this, result, BaseBean.class);
                        // Only code 2002 shows the server's dialog text. Every other non-2000 code
                        // just closes the screen.
                        if (baseBean.getCode() == 2002) {
                            selraro.npay.com.tunionbase.mybaseapp.utils.T.showLong(DianDanChuZhiKaActivity.this.context, baseBean.getMsg().getDialog());
                        }
                        DianDanChuZhiKaActivity.this.finish();
                    }
                } catch (Exception e) {
                    // Parse failures are only logged, so the activity stays open with no message
                    // to the user.
                    L.e(Log.getStackTraceString(e));
                }
            }
        }
    }
}
