/*
 * Order variant of ShouQianZiDingYiActivity and the parent of DianDanXianJingActivity. startPay()
 * sets needZhenDan and submits the order through XiaDanAsync. Only when the server answers with
 * code 2000 does it start the inherited FirstAsync with the second element of the returned data
 * array. The request matches DianDanYingHangKaActivity's but takes the total from the
 * allMoneyFirst extra and adds isTakeOut. paySuccexx() broadcasts the refresh, then opens
 * MyActivity when the isWaiMai extra is true, or otherwise reopens DianDanActivity for the shop.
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

public class DianDanZiDingYiActivity extends ShouQianZiDingYiActivity {

    @Override
    public void startPay() {
        // Set on every call, before the order request is even sent.
        needZhenDan = true;
        new XiaDanAsync(this).execute();
    }

    @Override
    public void paySuccexx() {
        L.e("自定义支付");

        //刷新下单界面
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("flush"));

        // With isWaiMai true, this screen stays open underneath MyActivity. Otherwise it finishes
        // after opening DianDanActivity with the same shopId.
        if (getIntent().getBooleanExtra("isWaiMai", false)) {
            Intent in = new Intent(context, MyActivity.class);
            startActivity(in);
        } else {
            Intent in = new Intent(this, selraro.npay.com.tunionbase.activity.activity.DianDanActivity.class);
            in.putExtra("shopId", getIntent().getStringExtra("shopId"));
            startActivity(in);
            finish();
        }
    }

    class XiaDanAsync extends BaseAsyncTask {

        public XiaDanAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String... params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("shopId", getIntent().getStringExtra("shopId"));//商店id
            httpArgs.put("guestId", "" + getIntent().getStringExtra("guestId"));//会员id
            // getIntent() here is the outer activity's intent. A missing allMoneyFirst extra
            // defaults to 0, so the order is sent with formatDecimal(0.0) as its total.
            httpArgs.put("allMoney", "" + StringUtils.formatDecimal(Double.valueOf(getIntent().getDoubleExtra("allMoneyFirst", 0))));

            httpArgs.put("fenshu", getIntent().getStringExtra("fenshu"));//份数
            httpArgs.put("pointId", getIntent().getStringExtra("pointId"));
            httpArgs.put("beizhu", DianDanSecondActivity.beizhuStr);//备注
            httpArgs.put("haopai", DianDanSecondActivity.haopaiStr);//号牌
            httpArgs.put("peopleNum", getIntent().getStringExtra("renshu"));//人数
            httpArgs.put("pendingOrder", "0");
            httpArgs.put("menuList", selraro.npay.com.tunionbase.activity.activity.DianDanActivity.getMenuList(dingDanXiangQingBeanSecond.getData().getOldData()));//菜单列表
            // Sent as given: unlike guestId it has no empty-string prefix, so a missing extra
            // stays null.
            httpArgs.put("isTakeOut", getIntent().getStringExtra("isTakeOut"));//外卖

            // Signed after every field, including isTakeOut, is in place; a field put after this
            // line would not be covered by the sign.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=miniapps/menuOrderInsert", httpArgs, context);
            return result;
        }


        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (!result.equals("")) {
                try {
                    BaseBean baseBean = JsonUtils.parseObject(context, result, BaseBean.class);
                    LinkedHashMap<String, Object> jsonMap = JSON.parseObject(result, new TypeReference<LinkedHashMap<String, Object>>() {
                    });
                    // Code 2000 is accepted as exact text or, failing that, as a parsed integer.
                    // data's element at index 1 is then passed on, so data needs at least two
                    // elements.
                    if (jsonMap.get("code").toString().equals("2000")) {
                        JSONArray jsonArray = JSON.parseArray(jsonMap.get("data").toString());
                        new DianDanZiDingYiActivity.FirstAsync(DianDanZiDingYiActivity.this).execute(jsonArray.get(1).toString());
                    } else {
                        if (Integer.parseInt(jsonMap.get("code").toString()) == 2000) {
                            JSONArray jsonArray = JSON.parseArray(jsonMap.get("data").toString());
                            new DianDanZiDingYiActivity.FirstAsync(DianDanZiDingYiActivity.this).execute(jsonArray.get(1).toString());
                        } else {
                            // Any other code ends this screen, showing the dialog text first only
                            // for 2002. A parse or index error is only logged and leaves the
                            // screen open.
                            baseBean = JsonUtils.parseObjectNative(DianDanZiDingYiActivity.this, result, BaseBean.class);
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
