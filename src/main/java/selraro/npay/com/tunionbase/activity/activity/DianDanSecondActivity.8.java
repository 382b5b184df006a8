package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.nex3z.flowlayout.FlowLayout;
import com.fenroren.selraro.R;
import java.util.LinkedHashMap;
import selraro.npay.com.tunionbase.activity.bean.CaiPingBean;
import selraro.npay.com.tunionbase.activity.bean.DingDanXiangQingBeanSecond;
import selraro.npay.com.tunionbase.activity.bean.ShengHebaoCunBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseBean;
import selraro.npay.com.tunionbase.mybaseapp.mainactivity.MyActivity;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;

// This file shows one part of the DianDanSecondActivity class: its order-confirmation
// async tasks (tags, bill/order submission, and the print-and-return flow). The members
// below are declared in other parts of the class:
//   private Double getQiCaiAllMoney(CaiPingBean caiPingBean)
//   private void dianDanDaYin(String querenma)
//   private View addView(LinearLayout lin, String title)
//   private void addCaiBeiZhu(View parent, CaiPingBean.MenuListBean menuListBean)
//   private void addCaiBeiZhu(boolean beiZhuOrDaZhe, FlowLayout fl_biaoqian, FlowLayout fl_yixuan, String beishus)
public class DianDanSecondActivity extends BaseActivity {

    /**
     * These are static, so the text persists across instances of this screen until it is reset. It
     * is sent as beizhu and haopai.
     */
    public static String beizhuStr = "";
    public static String haopaiStr = "";
    LayoutInflater layoutInflater;
    DingDanXiangQingBeanSecond dingDanXiangQingBeanSecond;
    @BindView(R.id.sure_btn)
    TextView sure_btn;
    /**
     * This is sent as fenshu in both order requests.
     */
    int count = 0;

    class QiCaiAsync extends BaseAsyncTask {
        DingDanXiangQingBeanSecond dingDanXiangQingBeanSecond;

        public QiCaiAsync(Activity activity, DingDanXiangQingBeanSecond dingDanXiangQingBeanSecond) {
            super(activity);
            this.dingDanXiangQingBeanSecond = dingDanXiangQingBeanSecond;
            // Constructing this task changes the bean it is given: when isJiaCaiSecond is set, the
            // caiPingBean extra is appended to oldData and its total is added to allMoney.
            // Constructing it twice on the same bean adds both again.
            if (getIntent().getBooleanExtra("isJiaCaiSecond", false)) {
                CaiPingBean caiPingBean = (CaiPingBean) getIntent().getSerializableExtra("caiPingBean");
                if (caiPingBean != null) {
                    DingDanXiangQingBeanSecond.DataBean.OldDataBean oldDataBean = new DingDanXiangQingBeanSecond.DataBean.OldDataBean();
                    // Turning off fastjson's circular-reference detection writes repeated objects
                    // out in full instead of as "$ref" paths.
                    oldDataBean.setMenu_list(JSON.toJSONString(caiPingBean, SerializerFeature.DisableCircularReferenceDetect));
                    this.dingDanXiangQingBeanSecond.getData().getOldData().add(oldDataBean);
                    // The new total is the old total plus this bean's total. For example, 30.0
                    // already held plus 12.5 for the added dishes gives 42.5, which is sent as
                    // "42.5".
                    this.dingDanXiangQingBeanSecond.getData().setAllMoney(getQiCaiAllMoney(caiPingBean) + this.dingDanXiangQingBeanSecond.getData().getAllMoney());
                }
            }
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap hashMap =
                    HttpsUtils.getNewHashMap();
            hashMap.put("shopId", getIntent().
                    getStringExtra("shopId"));
            hashMap.put("guestId", getIntent().
                    getStringExtra("guestId"));
            hashMap.put("allMoney", dingDanXiangQingBeanSecond.getData().getAllMoney() + "");
            hashMap.put("fenshu", DianDanSecondActivity.this.count + "");
            hashMap.put("pointId", getIntent().
                    getStringExtra("pointId"));
            hashMap.put("pointKey", getIntent().
                    getStringExtra("pointId"));
            hashMap.put("beizhu", beizhuStr);
            hashMap.put("haopai", haopaiStr);
            hashMap.put("peopleNum", getIntent().
                    getStringExtra("renshu"));
            hashMap.put("pendingOrder", "1");

            hashMap.put("menuList", DianDanActivity.getMenuList(dingDanXiangQingBeanSecond.getData().getOldData()));
            hashMap.put("isTakeOut", getIntent().
                    getStringExtra("isTakeOut"));
            // The sign covers every entry put so far. Any parameter added after this line is sent
            // but not signed, so new fields must be put before it.
            String verify = MD5Utils.getVerify(hashMap);
            hashMap.put("sign", verify);
            String s = HttpsUtils.postAsyn("?r=qicai/doqicai", hashMap, DianDanSecondActivity.this.context);
            return s;
        }


        @Override
        public void AfterTask(String s) {
            L.e(s);
            // On an empty response this method leaves sure_btn disabled.
            if (!s.equals("")) {
                BaseBean baseBean = JsonUtils.parseObject(DianDanSecondActivity.this, s, BaseBean.class);
                if (baseBean != null) {
                    // Adding dishes returns to QiCaiXiangQingActivity; any other order returns to
                    // MyActivity.
                    Intent in;
                    //加菜的意思
                    if (getIntent().getBooleanExtra("isJiaCaiSecond", false)) {
                        in = new Intent(DianDanSecondActivity.this.context, QiCaiXiangQingActivity.class);
                        startActivity(in);
                    } else {
                        in = new Intent(DianDanSecondActivity.this.context, MyActivity.class);
                        startActivity(in);
                    }
                }
                sure_btn.setEnabled(true);
            }
        }


    }

    //挂单
    class GuaDanAsync extends BaseAsyncTask {
        DingDanXiangQingBeanSecond dingDanXiangQingBeanSecond;

        public GuaDanAsync(Activity activity, DingDanXiangQingBeanSecond dingDanXiangQingBeanSecond) {
            super(activity);
            this.dingDanXiangQingBeanSecond = dingDanXiangQingBeanSecond;
        }

        /**
         * The request is built like QiCaiAsync's but without pointKey, and it is posted to
         * menuOrderInsert.
         */
        @Override
        public String doInTask(String[] params) {
            LinkedHashMap hashMap =
                    HttpsUtils.getNewHashMap();
            hashMap.put("shopId", getIntent().
                    getStringExtra("shopId"));
            hashMap.put("guestId", getIntent().
                    getStringExtra("guestId"));
            hashMap.put("allMoney", dingDanXiangQingBeanSecond.getData().getAllMoney() + "");
            hashMap.put("fenshu", DianDanSecondActivity.this.count + "");
            hashMap.put("pointId", getIntent().
                    getStringExtra("pointId"));
            hashMap.put("beizhu", beizhuStr);
            hashMap.put("haopai", haopaiStr);
            hashMap.put("peopleNum", getIntent().
                    getStringExtra("renshu"));
            hashMap.put("pendingOrder", "1");

            hashMap.put("menuList", DianDanActivity.getMenuList(dingDanXiangQingBeanSecond.getData().getOldData()));
            hashMap.put("isTakeOut", getIntent().
                    getStringExtra("isTakeOut"));
            String verify = MD5Utils.getVerify(hashMap);
            hashMap.put("sign", verify);
            String s = HttpsUtils.postAsyn("?r=miniapps/menuOrderInsert", hashMap, DianDanSecondActivity.this.context);
            return s;
        }


        @Override
        public void AfterTask(String s) {
            L.e(s);
            if (!s.equals("")) {
                try {
                    JsonUtils.parseObject(DianDanSecondActivity.this.context, s, BaseBean.class);
                    LinkedHashMap<String, Object> jsonMap = JSON.parseObject(s, new TypeReference<LinkedHashMap<String, Object>>() {
                    });
                    // The string check and the integer check lead to the same path. The integer
                    // check also accepts forms like "02000". A code that is not a number throws
                    // into the catch below, which skips the toast and finish().
                    if (jsonMap.get("code").toString().equals("2000")) {//成功
                        // The data field must be a JSON array with at least five elements. Element
                        // 4 is passed to dianDanDaYin as querenma. A shorter array throws, so
                        // nothing is printed and no navigation happens.
                        JSONArray jsonArray = JSON.parseArray(jsonMap.get("data").toString());
                        dianDanDaYin(jsonArray.get(4).toString());
                        Intent in = new Intent(DianDanSecondActivity.this.context, MyActivity.class);
                        startActivity(in);
                    } else if (Integer.parseInt(jsonMap.get("code").toString()) == 2000) {//成功
                        JSONArray jsonArray = JSON.parseArray(jsonMap.get("data").toString());
                        dianDanDaYin(jsonArray.get(4).toString());
                        Intent in = new Intent(DianDanSecondActivity.this.context, MyActivity.class);
                        startActivity(in);
                    } else {
                        L.e("下单失败--" + s);
                        // msg is itself a JSON string, and only its "dialog" field is shown before
                        // this screen closes.
                        Toast.makeText(DianDanSecondActivity.this.context, JSON.parseObject(jsonMap.get("msg").toString()).get("dialog").toString(), Toast.LENGTH_LONG).show();
                        finish();
                    }
                } catch (Exception e) {
                    L.e(Log.getStackTraceString(e));
                }
                sure_btn.setEnabled(true);
            }
        }


        /**
         * Both failure callbacks re-enable sure_btn. Otherwise a lost network or empty reply would
         * leave the confirm button stuck off.
         */
        @Override
        public void thereIsNoNetWork() {
            super.thereIsNoNetWork();
            sure_btn.setEnabled(true);
        }

        @Override
        public void thereIsNodata() throws Exception {
            super.thereIsNodata();
            sure_btn.setEnabled(true);
        }
    }

    interface DialogListener {
        void sure();
    }

    class BiaoQianAsync extends BaseAsyncTask {
        FlowLayout fl_biaoqian;
        FlowLayout fl_yixuan;

        public BiaoQianAsync(Activity activity, FlowLayout fl_biaoqian, FlowLayout fl_yixuan) {
            super(activity);
            // This is set after super(), so the tag fetch runs with dialogIsOpen false whatever
            // the base constructor chose.
            dialogIsOpen = false;
            this.fl_biaoqian = fl_biaoqian;
            this.fl_yixuan = fl_yixuan;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> hashMap =
                    HttpsUtils.getNewHashMap();
            // The action selects the tag set. DaZheBiaoQianAsync asks the same endpoint for
            // "DaZhe".
            hashMap.put("action", "BeiZhu");
            hashMap.put("shopIdCash", getIntent().
                    getStringExtra("shopId"));
            String verify = MD5Utils.getVerify(hashMap);
            hashMap.put("sign", verify);
            String s = HttpsUtils.postAsyn("?r=userh/getcash", hashMap, getApplicationContext());
            return s;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (!result.equals("")) {
                ShengHebaoCunBean shengHebaoCunBean = JsonUtils.parseObject(DianDanSecondActivity.this, result, ShengHebaoCunBean.class);
                if (shengHebaoCunBean != null) {
                    // Existing tags are cleared first so that fetching again does not duplicate
                    // them.
                    fl_biaoqian.removeAllViews();
                    String tags = shengHebaoCunBean.getData().getDt();
                    // An input like "x;;y" splits to "x", "", "y". Empty pieces are skipped below,
                    // and String.split drops trailing empties.
                    String[] strs = tags.split(";");
                    for (final String s : strs) {
                        if (!s.isEmpty()) {
                            View vii = layoutInflater.inflate(R.layout.beizhu_item3, null);
                            final TextView tv = (TextView) vii.findViewById(R.id.tv1);
                            tv.setText(s);
                            vii.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    tv.setBackground(getResources().getDrawable(R.drawable.btn_3));
                                    tv.setTextColor(getResources().getColor(R.color.tab_yellow));
                                    // Passing true picks the note branch of addCaiBeiZhu; the
                                    // discount task passes false. A click only highlights the tag;
                                    // nothing here un-highlights it.
                                    addCaiBeiZhu(true, fl_biaoqian, fl_yixuan, s);
                                }
                            });
                            // This pre-highlights tags that are already chosen. The match is a
                            // substring match, so tag "x" lights up when "xy" is chosen. Every
                            // fl_yixuan child must contain a tv1 TextView.
                            for (int i = 0; i < fl_yixuan.getChildCount(); i++) {
                                TextView tt = (TextView) fl_yixuan.getChildAt(i).findViewById(R.id.tv1);
                                if (tt.getText().toString().contains(s)) {
                                    tv.setBackground(getResources().getDrawable(R.drawable.btn_3));
                                    tv.setTextColor(getResources().getColor(R.color.tab_yellow));
                                }
                            }
                            fl_biaoqian.addView(vii);
                        }

                    }
                }
            }

        }
    }

    /**
     * This mirrors BiaoQianAsync for the "DaZhe" tag set and passes false to addCaiBeiZhu.
     */
    class DaZheBiaoQianAsync extends BaseAsyncTask {
        FlowLayout fl_biaoqian;
        FlowLayout fl_yixuan;

        public DaZheBiaoQianAsync(Activity activity, FlowLayout fl_biaoqian, FlowLayout fl_yixuan) {
            super(activity);
            dialogIsOpen = false;
            this.fl_biaoqian = fl_biaoqian;
            this.fl_yixuan = fl_yixuan;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> hashMap =
                    HttpsUtils.getNewHashMap();
            hashMap.put("action", "DaZhe");
            hashMap.put("shopIdCash", getIntent().
                    getStringExtra("shopId"));
            String verify = MD5Utils.getVerify(hashMap);
            hashMap.put("sign", verify);
            String s = HttpsUtils.postAsyn("?r=userh/getcash", hashMap, getApplicationContext());
            return s;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (!result.equals("")) {
                ShengHebaoCunBean shengHebaoCunBean = JsonUtils.parseObject(DianDanSecondActivity.this, result, ShengHebaoCunBean.class);
                if (shengHebaoCunBean != null) {
                    fl_biaoqian.removeAllViews();
                    String tags = shengHebaoCunBean.getData().getDt();
                    String[] strs = tags.split(";");
                    for (final String s : strs) {
                        if (!s.isEmpty()) {
                            View vii = layoutInflater.inflate(R.layout.beizhu_item3, null);
                            final TextView tv = (TextView) vii.findViewById(R.id.tv1);
                            tv.setText(s);
                            vii.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    tv.setBackground(getResources().getDrawable(R.drawable.btn_3));
                                    tv.setTextColor(getResources().getColor(R.color.tab_yellow));
                                    addCaiBeiZhu(false, fl_biaoqian, fl_yixuan, s);
                                }
                            });
                            for (int i = 0; i < fl_yixuan.getChildCount(); i++) {
                                TextView tt = (TextView) fl_yixuan.getChildAt(i).findViewById(R.id.tv1);
                                if (tt.getText().toString().contains(s)) {
                                    tv.setBackground(getResources().getDrawable(R.drawable.btn_3));
                                    tv.setTextColor(getResources().getColor(R.color.tab_yellow));
                                }
                            }
                            fl_biaoqian.addView(vii);
                        }

                    }
                }
            }

        }
    }

}
