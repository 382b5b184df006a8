/*
 * Renders one point from a DeviceListBean.DataBean into an inflated item view and runs its network
 * actions. The constructor fills the name and people-count label. It then appends a separator plus
 * a row into linlin for each card code and each WeChat code; each row opens ErWeiMaActivity on tap
 * and asks for confirmation before posting an unbind request. The add button registers this holder
 * on the host DianDanMaActivity and opens its popup; a scan result reaching onActivityResult is
 * checked by YanzhengAsync and then bound to this point by TianjiaShouyinmaAsync. Successful
 * unbind or add calls flushList on the host, so ac must be a DianDanMaActivity.
 */
package selraro.npay.com.tunionbase.activity.holder;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.fenroren.selraro.R;

import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.activity.activity.DianDanMaActivity;
import selraro.npay.com.tunionbase.activity.activity.EditDianDanMaActivity;
import selraro.npay.com.tunionbase.activity.activity.ErWeiMaActivity;
import selraro.npay.com.tunionbase.activity.bean.CashManagementOneBean;
import selraro.npay.com.tunionbase.activity.bean.DeviceListBean;
import selraro.npay.com.tunionbase.activity.bean.NoDataBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.utils.GuoqiUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;

public class DianDanMaViewHolder {

    /**
     * Point data captured at construction; the click handlers and TianjiaShouyinmaAsync read its
     * name and point key later from this same object.
     */
    DeviceListBean.DataBean db;
    @BindView(R.id.linlin)
    LinearLayout linlin;
    @BindView(R.id.bianhao_tv)
    TextView bianhaoTv;
    @BindView(R.id.edit_btn)
    TextView editBtn;
    @BindView(R.id.item)
    LinearLayout item;
    @BindView(R.id.tianjia_btn)
    TextView tianjia_btn;
    @BindView(R.id.renshu_tv)
    TextView renshu_tv;


    /**
     * Host activity used as the context for inflation, dialogs and intents; it is cast to
     * DianDanMaActivity in tianjia_btn and after successful requests.
     */
    Activity ac;

    public DianDanMaViewHolder(final Activity ac, View item, DeviceListBean.DataBean itemData) {
        this.ac = ac;
        // Binding must come first because every annotated field used below stays null until
        // ButterKnife fills it from item.
        ButterKnife.bind(this, item);
        db = itemData;
        bianhaoTv.setText(db.getPoint_name());
        // Maps number_type to a people-count label: "2" gives "3-4人" and "4" gives "8人以上". Any
        // unlisted value, such as "0", falls back to the same label as "1".
        switch (db.getNumber_type()) {
            case "1":
                renshu_tv.setText("1-2人");
                break;
            case "2":
                renshu_tv.setText("3-4人");
                break;
            case "3":
                renshu_tv.setText("5-8人");
                break;
            case "4":
                renshu_tv.setText("8人以上");
                break;
            default:
                renshu_tv.setText("1-2人");
                break;

        }
        // Each card code adds two children to linlin (separator, then row), and WeChat codes
        // follow after all card codes; two card codes and one WeChat code append six views in that
        // order.
        for (DeviceListBean.DataBean.CardCodeBean cardCodeBean : itemData.getCard_code()) {
            addView(cardCodeBean, cardCodeBean.getCard_code(), cardCodeBean.getPoint_id());
        }
        for (DeviceListBean.DataBean.WxCodeBean wxCodeBean : itemData.getWx_code()) {
            addViewWX(wxCodeBean, wxCodeBean.getWx_code(), wxCodeBean.getPoint_key());
        }
    }

    @OnClick(R.id.edit_btn)
    void editBtnClick() {

        // Editing is skipped entirely when GuoqiUtils.isGuoqi returns true for ac; nothing else
        // happens on that path here.
        if (!GuoqiUtils.isGuoqi(ac)) {
            Intent in = new Intent(ac, EditDianDanMaActivity.class);
            // Extra keys do not match the getters: pointId carries the point key, and isOpen
            // carries point_mobile.
            in.putExtra("role", db.getRole());
            in.putExtra("pointId", db.getPoint_key());
            in.putExtra("pointname", db.getPoint_name());
            in.putExtra("isOpen", db.getPoint_mobile());
            in.putExtra("pay_order", db.getPay_order());
            in.putExtra("people_number", db.getNumber_type());
            ac.startActivity(in);

        }
    }

    /**
     * Records this holder in the host's dianDanMaViewHolder field before calling popView, so that
     * field refers to the most recently tapped point; the cast throws ClassCastException if ac is
     * another activity.
     */
    @OnClick(R.id.tianjia_btn)
    void tianjia_btn() {
        // Starts true and the loop sets it false on the first element, so it is true only when the
        // point has no WeChat code; popView receives it as canWXQRcode.
        boolean canWXQRcode = true;
        for (DeviceListBean.DataBean.WxCodeBean bean : db.getWx_code()) {
            canWXQRcode = false;
        }
        ((DianDanMaActivity) ac).dianDanMaViewHolder = this;
        ((DianDanMaActivity) ac).popView(tianjia_btn, db, canWXQRcode);
    }

    /**
     * 插入分割线和item
     */
    private void addView(final DeviceListBean.DataBean.CardCodeBean bean, String bianhao, final String id) {

        //插入一条灰色分割线
        View vi = LayoutInflater.from(ac).inflate(R.layout.line_huise, null);
        // The separator goes in before the row, so even the first row of a point sits below a
        // separator.
        linlin.addView(vi);

        //插入item
        vi = LayoutInflater.from(ac).inflate(R.layout.activity_diandanma_item, null);


        TextView bianhao_tv = (TextView) vi.findViewById(R.id.bianhao_tv);
        final TextView jiebang_btn = (TextView) vi.findViewById(R.id.jiebang_btn);
        jiebang_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is not cancelable, so back or an outside touch will not close it;
                // only the two buttons do, and only the positive one starts a request.
                new MaterialDialog.Builder(ac)
                        .content("确定解绑此点单码？")
                        .cancelable(false)
                        .negativeText("取消")
                        .positiveColor(ac.getResources().getColor(R.color.tab_yellow))
                        .positiveText("确定")
                        .negativeColor(ac.getResources().getColor(R.color.ziti_2))
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // Argument order matters: doInTask reads cs_id as params[0] (csId)
                                // and card_id as params[1] (cardId).
                                new JieBangAsync(ac).execute(bean.getCs_id(), bean.getCard_id());
                            }
                        }).show();


            }
        });

        //点单码点击事件
        vi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping a card row opens ErWeiMaActivity with the row's short URL and card code,
                // under type "1".
                Intent in = new Intent(ac, ErWeiMaActivity.class);
                in.putExtra("url", bean.getShort_url());
                in.putExtra("card_code", bean.getCard_code());
                in.putExtra("point_name", db.getPoint_name());
                in.putExtra("type", "1");
                ac.startActivity(in);

            }
        });

        // Card rows show the card code after a fixed prefix, while WeChat rows show a fixed label
        // and no code.
        bianhao_tv.setText("云链: " + bianhao);
        linlin.addView(vi);
    }

    /**
     * 插入分割线和item
     */
    private void addViewWX(final DeviceListBean.DataBean.WxCodeBean bean, final String bianhao, final String id) {

        //插入一条灰色分割线
        View vi = LayoutInflater.from(ac).inflate(R.layout.line_huise, null);
        linlin.addView(vi);

        //插入item
        vi = LayoutInflater.from(ac).inflate(R.layout.activity_diandanma_item, null);


        TextView bianhao_tv = (TextView) vi.findViewById(R.id.bianhao_tv);
        final TextView jiebang_btn = (TextView) vi.findViewById(R.id.jiebang_btn);
        jiebang_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MaterialDialog.Builder(ac)
                        .content("确定解绑此点单码？")
                        .cancelable(false)
                        .negativeText("取消")
                        .positiveColor(ac.getResources().getColor(R.color.tab_yellow))
                        .positiveText("确定")
                        .negativeColor(ac.getResources().getColor(R.color.ziti_2))
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // Only the WeChat code's id is sent; JieBangWxAsync reads it as
                                // params[0].
                                new JieBangWxAsync(ac).execute(bean.getId());
                            }
                        }).show();


            }
        });

        //点单码点击事件
        vi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(ac, ErWeiMaActivity.class);
                // The WeChat URL and code travel under the same url and card_code keys as card
                // rows, so ErWeiMaActivity gets one format for both kinds.
                in.putExtra("url", bean.getWx_url());
                in.putExtra("card_code", bean.getWx_code());
                in.putExtra("point_name", db.getPoint_name());
                in.putExtra("type", "1");
                ac.startActivity(in);

            }
        });

        bianhao_tv.setText("微信公众号");
        linlin.addView(vi);
    }

    /**
     * 核对扫描到的短码
     */

    class YanzhengAsync extends BaseAsyncTask {
        /**
         * The scanned text is kept as a field because onActivityResult calls execute() with no
         * arguments; the same value is handed to tianjia once verification passes.
         */
        String strUrl;

        public YanzhengAsync(Activity activity, String strUrl) {
            super(activity);
            this.strUrl = strUrl;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("strUrl", strUrl);
            // The signature is computed over the arguments before sign is put into the map, so
            // sign is not part of its own input; every task in this class keeps this order.
            String sign = MD5Utils.getVerify(httpArgs);
            L.e(sign);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=merchant/ShortCodeVerify", httpArgs, ac);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e("--------------------------------------");
            L.e(result);
            // An empty response skips parsing, and a reply that JsonUtils.parseObject cannot turn
            // into a NoDataBean stops here, so binding starts only after a parsed verification
            // reply.
            if (!result.equals("")) {
                //解析并显示界面
                NoDataBean noDataBean = JsonUtils.parseObject(ac, result, NoDataBean.class);
                if (noDataBean != null) {
                    // Chains the second request: the verified text goes to TianjiaShouyinmaAsync
                    // through tianjia.
                    tianjia(strUrl);

                } else L.e("数据为空");
            }
        }
    }

    class JieBangAsync extends BaseAsyncTask {

        public JieBangAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("csId", params[0]);
            httpArgs.put("cardId", params[1]);
            String sign = MD5Utils.getVerify(httpArgs);
            L.e(sign);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=merchant/DelShortCode", httpArgs, ac);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e("--------------------------------------");
            L.e(result);
            if (!result.equals("")) {
                //解析并显示界面
                NoDataBean bean = JsonUtils.parseObject(ac, result, NoDataBean.class);
                if (bean != null) {
                    // On a parsed reply, the host reloads its list through flushList.
                    T.showShort(ac, "解绑成功");
                    ((DianDanMaActivity) ac).flushList();
                } else L.e("数据为空");
            }
        }
    }

    class JieBangWxAsync extends BaseAsyncTask {

        public JieBangWxAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            // WeChat unbinding sends only the id, and it posts to a different endpoint from
            // card-code unbinding.
            httpArgs.put("id", params[0]);

            String sign = MD5Utils.getVerify(httpArgs);
            L.e(sign);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=wxopen/qrcodeunbind", httpArgs, ac);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e("--------------------------------------");
            L.e(result);
            if (!result.equals("")) {
                //解析并显示界面
                NoDataBean bean = JsonUtils.parseObject(ac, result, NoDataBean.class);
                if (bean != null) {
                    T.showShort(ac, "解绑成功");
                    ((DianDanMaActivity) ac).flushList();
                } else L.e("数据为空");
            }
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // parseActivityResult returns null for a request code that is not its scan, and
            // getContents is null when the scan was cancelled; both cases do nothing.
            IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            if (result != null && result.getContents() != null) {
                String erweima = result.getContents();
                new YanzhengAsync(ac, erweima).execute();

            }
        } catch (Exception e) {
            // Any exception while parsing the result or starting the task is caught here, and its
            // stack trace string is passed to L.e instead of reaching the caller.
            L.e(Log.getStackTraceString(e));
        }
    }

    /**
     * Starts the bind request for the scanned text against this holder's point; YanzhengAsync
     * calls it after a parsed verification reply.
     */
    public void tianjia(String strUrl) {
        new TianjiaShouyinmaAsync(ac).execute(strUrl);
    }

    class TianjiaShouyinmaAsync extends BaseAsyncTask {


        public TianjiaShouyinmaAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("strUrl", params[0]);
            // Binds to db's point key, which is the point this holder was built for.
            httpArgs.put("point", db.getPoint_key());
            String sign = MD5Utils.getVerify(httpArgs);
            L.e(sign);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=Merchant/BindPointCode", httpArgs, ac);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e("--------------------------------------");
            L.e(result);
            if (!result.equals("")) {
                //解析并显示界面
                CashManagementOneBean bean = JsonUtils.parseObject(ac, result, CashManagementOneBean.class);
                if (bean != null) {
                    // Only code 2000 counts as success; a parsed reply with any other code shows
                    // nothing and does not reload the list.
                    if (bean.getCode() == 2000) {
                        T.showShort(ac, "添加成功");
                        ((DianDanMaActivity) ac).flushList();
                    }
                } else L.e("数据为空");
            }
        }
    }

}
