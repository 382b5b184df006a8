/*
 * Puts the current dish order on hold. sure reads the serialized order bean from the Intent and
 * starts GuaDanAsync, which posts the same signed order request as a normal order but with
 * pendingOrder "1" and the inherited pointId. When the server answers with code 2000, a local
 * "flush" broadcast is sent and the screen closes. Any other code closes it too, showing the
 * server's dialog text only for 2002.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.activity.bean.DingDanXiangQingBeanSecond;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseBean;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;

public class DianDanGuaDanActivity extends KongZhiTaiYiTaiActivity {
    /**
     * This field is filled only when sure runs, so GuaDanAsync depends on sure having set it
     * first.
     */
    DingDanXiangQingBeanSecond dingDanXiangQingBeanSecond;
    @Override
    public void initView() {
        // The superclass sets up its views first, and then the title, right-hand button and label
        // texts are replaced for the hold screen.
        super.initView();
        titletext.setText("挂单");
        tv_right.setText("确定");
        tv1.setText("下单至:");
    }

    @Override
    public void sure() {
        // The bean arrives as a Serializable extra. If it is missing, the field stays null and
        // reading the total in doInTask fails.
        dingDanXiangQingBeanSecond = (DingDanXiangQingBeanSecond) getIntent().getSerializableExtra("dingDanXiangQingBeanSecond");
        new GuaDanAsync(this).execute();
    }

    //挂单
    class GuaDanAsync extends BaseAsyncTask {

        public GuaDanAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String... params) {
            LinkedHashMap<String,String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("shopId", getIntent().getStringExtra("shopId"));
            httpArgs.put("guestId", "" + getIntent().getStringExtra("guestId"));
            httpArgs.put("allMoney", "" + dingDanXiangQingBeanSecond.getData().getAllMoney());
            httpArgs.put("fenshu", getIntent().getStringExtra("fenshu"));
            // pointId here comes from an inherited field, not from an Intent extra as in the
            // normal order screens.
            httpArgs.put("pointId", pointId);
            httpArgs.put("beizhu", DianDanSecondActivity.beizhuStr);
            httpArgs.put("haopai", DianDanSecondActivity.haopaiStr);
            httpArgs.put("peopleNum", getIntent().getStringExtra("renshu"));
            // "1" is the only difference in the request from a normal order, and it marks the
            // order as held.
            httpArgs.put("pendingOrder", "1");
            //餐桌菜品数组
            String menuList = DianDanActivity.getMenuList(dingDanXiangQingBeanSecond.getData().getOldData());
            httpArgs.put("menuList",menuList);
            // The signature covers every parameter put above and is added last, so anything put
            // after it would be sent unsigned.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign",sign);
            String result = HttpsUtils.postAsyn("?r=miniapps/menuOrderInsert",httpArgs,context);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            // An empty response leaves the screen open, with nothing shown.
            if (!result.equals("")) {
                try {
                    JsonUtils.parseObject(context, result, BaseBean.class);
                    LinkedHashMap<String, Object> jsonMap = JSON.parseObject(result, new TypeReference<LinkedHashMap<String, Object>>() {
                    });
                    // Both branches act the same: "2000" as text passes the first test, and a
                    // value like "02000" passes the integer test. A non-numeric code throws into
                    // the catch block.
                    if (jsonMap.get("code").toString().equals("2000")) {
                        // On success, no follow-up request is made. Listeners for "flush" are
                        // told, and the screen closes.
                        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("flush"));
                        DianDanGuaDanActivity.this.finish();
                    } else if (Integer.parseInt(jsonMap.get("code").toString()) == 2000) {
                        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("flush"));
                        DianDanGuaDanActivity.this.finish();
                    } else {
                         BaseBean baseBean = JsonUtils.parseObjectNative(DianDanGuaDanActivity.this, result, BaseBean.class);
                        // Only 2002 shows the server's dialog text, but the screen closes for
                        // every non-2000 code.
                        if (baseBean.getCode() == 2002) {
                            selraro.npay.com.tunionbase.mybaseapp.utils.T.showLong(DianDanGuaDanActivity.this.context, baseBean.getMsg().getDialog());
                        }
                        DianDanGuaDanActivity.this.finish();
                    }
                } catch (Exception e) {
                    // Exceptions are only logged, so the screen stays open.
                    L.e(Log.getStackTraceString(e));
                }
            }
        }
    }
}
