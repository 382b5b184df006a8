/*
 * Places an order before paying: startPay sets the inherited needZhenDan flag and runs
 * XiaDanAsync. XiaDanAsync posts the order to menuOrderInsert, built from the launching Intent's
 * extras, static text from DianDanSecondActivity and the inherited dingDanXiangQingBeanSecond. On
 * code 2000 the second element of the returned data array is passed to the inherited FirstAsync,
 * and other numeric codes close the screen. paySuccexx prints doPayBean, broadcasts "flush" and
 * navigates away.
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

public class ZuHePaySecondDianDanActivity extends ZuHePaySecondActivity {

    @Override
    public void startPay() {
        needZhenDan = true;

        // The order is placed asynchronously and this method returns at once, so the flow
        // continues in XiaDanAsync.AfterTask.
        new XiaDanAsync(this).execute();
    }


    @Override
    public void paySuccexx() {
        //打印
        daYin(doPayBean);

        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("flush"));
        // With isWaiMai true, MyActivity is opened and this screen is not finished. Otherwise
        // DianDanActivity reopens for the same shopId and this screen closes.
        if(getIntent().getBooleanExtra("isWaiMai",false)) {
            Intent in = new Intent(context, MyActivity.class);
            startActivity(in);
        } else {

            Intent in = new Intent(this, DianDanActivity.class);
            in.putExtra("shopId", getIntent().getStringExtra("shopId"));
            startActivity(in);
            finish();
        }
    }


    class XiaDanAsync extends BaseAsyncTask {
        public XiaDanAsync(Activity PActivity) {
            super(PActivity);
        }

        @Override
        public String doInTask(String... strings) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("shopId", getIntent().getStringExtra("shopId"));
            // Prefixing "" turns a missing guestId extra into the text "null" instead of a null
            // value.
            httpArgs.put("guestId", "" + getIntent().getStringExtra("guestId"));
            httpArgs.put("allMoney", "" + StringUtils.formatDecimal(getIntent().getDoubleExtra("allMoneyFirst", 0)));
            httpArgs.put("fenshu", getIntent().getStringExtra("fenshu"));
            httpArgs.put("pointId", getIntent().getStringExtra("pointId"));
            // Both values are static fields of DianDanSecondActivity, so they carry whatever was
            // last stored there.
            httpArgs.put("beizhu", DianDanSecondActivity.beizhuStr);
            httpArgs.put("haopai", DianDanSecondActivity.haopaiStr);
            httpArgs.put("peopleNum", getIntent().getStringExtra("renshu"));
            httpArgs.put("pendingOrder", "0");
            // dingDanXiangQingBeanSecond is dereferenced without a check, so it must be loaded
            // before the task runs.
            httpArgs.put("menuList", DianDanActivity.getMenuList(dingDanXiangQingBeanSecond.getData().getOldData()));
            httpArgs.put("isTakeOut",getIntent().getStringExtra("isTakeOut"));
            // sign is computed from the map as it stands, so every other parameter has to be put
            // in first.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=miniapps/menuOrderInsert", httpArgs, ZuHePaySecondDianDanActivity.this.context);
            return result;

        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (!result.equals("")) {
                try {
                    JsonUtils.parseObject(ZuHePaySecondDianDanActivity.this.context, result, BaseBean.class);
                    LinkedHashMap<String, Object> jsonMap = JSON.parseObject(result, new TypeReference<LinkedHashMap<String, Object>>() {
                    });
                    // Example: a code of "2000" matches this string test. "+2000" fails it, but
                    // the next branch accepts it because Integer.parseInt reads it as 2000. Both
                    // branches start FirstAsync with element 1 of data.
                    if (jsonMap.get("code").toString().equals("2000")) {
                        JSONArray jsonArray = JSON.parseArray(jsonMap.get("data").toString());
                        new ZuHePaySecondDianDanActivity.FirstAsync(ZuHePaySecondDianDanActivity.this).execute(jsonArray.get(1).toString());

                    } else if (Integer.parseInt(jsonMap.get("code").toString()) == 2000) {
                        JSONArray jsonArray = JSON.parseArray(jsonMap.get("data").toString());
                        new ZuHePaySecondDianDanActivity.FirstAsync(ZuHePaySecondDianDanActivity.this).execute(jsonArray.get(1).toString());
                    } else {
                        // Any other numeric code closes the screen, and for 2002 the message's
                        // dialog text is first passed to T.showLong.
                        BaseBean baseBean = JsonUtils.parseObjectNative(ZuHePaySecondDianDanActivity.this, result, BaseBean.class);
                        if (baseBean.getCode() == 2002) {
                            selraro.npay.com.tunionbase.mybaseapp.utils.T.showLong(ZuHePaySecondDianDanActivity.this.context, baseBean.getMsg().getDialog());
                        }
                        finish();
                    }
                } catch (Exception e) {
                    // A non-numeric code, a data array shorter than two, or any other parse
                    // failure ends here: the stack trace goes to L.e and the screen stays open.
                    L.e(Log.getStackTraceString(e));
                }
            }
        }

    }


}
