/*
 * Order variant of ShouQianYingHangKaActivity: startPay() first submits the order and starts the
 * inherited payment step only once the server accepts it. XiaDanAsync builds a signed request from
 * intent extras, the inherited dingDanXiangQingBeanSecond, and the static beizhuStr and haopaiStr
 * of DianDanSecondActivity. On code 2000 it passes the second element of the returned data array
 * to the inherited FirstAsync. After payment succeeds, paySuccexx() tells the ordering screen to
 * refresh and reopens DianDanActivity for the same shop.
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

public class DianDanYingHangKaActivity extends ShouQianYingHangKaActivity {
    @Override
    public void startPay() {
        new XiaDanAsync(this).execute();
    }

    @Override
    public void paySuccexx() {
        //刷新下单界面
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("flush"));

        Intent in = new Intent(this, selraro.npay.com.tunionbase.activity.activity.DianDanActivity.class);
        in.putExtra("shopId", getIntent().getStringExtra("shopId"));
        startActivity(in);
        finish();
    }

    class XiaDanAsync extends BaseAsyncTask {

        public XiaDanAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String... params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("shopId", getIntent().getStringExtra("shopId"));//商店id
            // The empty-string prefix turns a missing guestId extra into the text "null" rather
            // than a null value.
            httpArgs.put("guestId", "" + getIntent().getStringExtra("guestId"));//会员id
            httpArgs.put("allMoney", "" + dingDanXiangQingBeanSecond.getData().getAllMoney());//订单总金额
            httpArgs.put("fenshu", getIntent().getStringExtra("fenshu"));//份数
            httpArgs.put("pointId", getIntent().getStringExtra("pointId"));
            httpArgs.put("beizhu", DianDanSecondActivity.beizhuStr);//备注
            httpArgs.put("haopai", DianDanSecondActivity.haopaiStr);//号牌
            httpArgs.put("peopleNum", getIntent().getStringExtra("renshu"));//人数
            httpArgs.put("pendingOrder", "0");
            httpArgs.put("menuList", selraro.npay.com.tunionbase.activity.activity.DianDanActivity.getMenuList(dingDanXiangQingBeanSecond.getData().getOldData()));//菜单列表
            // The sign is computed over every argument above and only then added, so it never
            // covers itself. The LinkedHashMap hands the arguments to getVerify in insertion
            // order.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=miniapps/menuOrderInsert", httpArgs, context);
            return result;
        }


        @Override
        public void AfterTask(String result) {
            L.e(result);
            // An empty result does nothing and leaves the screen open.
            if (!result.equals("")) {
                try {
                    BaseBean baseBean = JsonUtils.parseObject(context, result, BaseBean.class);
                    LinkedHashMap<String, Object> jsonMap = JSON.parseObject(result, new TypeReference<LinkedHashMap<String, Object>>() {
                    });
                    // Success is checked twice, first as the exact text 2000 and then as an
                    // integer, so a code such as "02000" also counts. data must parse as a JSON
                    // array with at least two elements; a shorter array throws, and the exception
                    // is only logged.
                    if (jsonMap.get("code").toString().equals("2000")) {
                        JSONArray jsonArray = JSON.parseArray(jsonMap.get("data").toString());
                        new FirstAsync(DianDanYingHangKaActivity.this).execute(jsonArray.get(1).toString());
                    } else {
                        if (Integer.parseInt(jsonMap.get("code").toString()) == 2000) {
                            JSONArray jsonArray = JSON.parseArray(jsonMap.get("data").toString());
                            new FirstAsync(DianDanYingHangKaActivity.this).execute(jsonArray.get(1).toString());
                        } else {
                            // Any other code finishes this screen, and code 2002 first shows the
                            // message's dialog text.
                            baseBean = JsonUtils.parseObjectNative(DianDanYingHangKaActivity.this, result, BaseBean.class);
                            if (baseBean.getCode() == 2002) {
                                selraro.npay.com.tunionbase.mybaseapp.utils.T.showLong(context, baseBean.getMsg().getDialog());
                            }
                            finish();
                        }
                    }
                } catch (Exception e) {
                    L.e(Log.getStackTraceString(e));
                }
            }
        }

    }
}
