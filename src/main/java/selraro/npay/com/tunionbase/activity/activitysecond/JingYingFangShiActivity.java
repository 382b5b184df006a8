/*
 * Shows and changes a three-way shop setting whose title reads 经营方式, stored as the strings "0",
 * "1" and "-1", with "2" meaning the server has no choice yet. initView starts ChaXunAsync, which
 * posts a signed query for the shop and then shows only the row that matches the answer. Tapping
 * the right title button the first time enters edit mode and shows all three rows with their
 * selection icons. A second tap sends the selection through EditAsync. The left button either
 * cancels back to the value in jingyingfangshiOld or closes the screen. Both buttons tell the two
 * modes apart only by whether tv_right currently reads "确定".
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenroren.selraro.R;

import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.activity.bean.JingYingFangShiBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseBean;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;

public class JingYingFangShiActivity extends BaseActivity {

    @BindView(R.id.jingyingfangshi_1)
    LinearLayout jingyingfangshi_1;
    @BindView(R.id.jingyingfangshi_2)
    LinearLayout jingyingfangshi_2;
    @BindView(R.id.jingyingfangshi_3)
    LinearLayout jingyingfangshi_3;
    @BindView(R.id.jingyingfangshi_img_1)
    ImageView jingyingfangshi_img_1;
    @BindView(R.id.jingyingfangshi_img_2)
    ImageView jingyingfangshi_img_2;
    @BindView(R.id.jingyingfangshi_img_3)
    ImageView jingyingfangshi_img_3;


    /**
     * Current selection, changed by row taps and by server replies; stays "1" until the query
     * answers.
     */
    String jingyingfangshi = "1";
    /**
     * Last value loaded from or saved to the server; cancel restores the rows from it, and "2"
     * here makes cancel close the screen instead.
     */
    String jingyingfangshiOld = "1";

    /**
     * Each row handler sets the selection and swaps the icons so only its own row shows
     * xuanzhong_2. The query and save handlers also call these handlers directly just to redraw
     * the icons.
     */
    @OnClick(R.id.jingyingfangshi_1)
    void jingyingfangshi_1() {
        jingyingfangshi = "0";
        jingyingfangshi_img_1.setImageResource(R.mipmap.xuanzhong_2);
        jingyingfangshi_img_2.setImageResource(R.mipmap.weixuanzhong_2);
        jingyingfangshi_img_3.setImageResource(R.mipmap.weixuanzhong_2);
    }

    @OnClick(R.id.jingyingfangshi_2)
    void jingyingfangshi_2() {
        jingyingfangshi = "1";
        jingyingfangshi_img_1.setImageResource(R.mipmap.weixuanzhong_2);
        jingyingfangshi_img_2.setImageResource(R.mipmap.xuanzhong_2);
        jingyingfangshi_img_3.setImageResource(R.mipmap.weixuanzhong_2);
    }

    @OnClick(R.id.jingyingfangshi_3)
    void jingyingfangshi_3() {
        // "-1" is not sent as-is: EditAsync turns it into payOrder 0 with is_retail 1.
        jingyingfangshi = "-1";
        jingyingfangshi_img_1.setImageResource(R.mipmap.weixuanzhong_2);
        jingyingfangshi_img_2.setImageResource(R.mipmap.weixuanzhong_2);
        jingyingfangshi_img_3.setImageResource(R.mipmap.xuanzhong_2);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_jingyingfangshi;
    }

    @Override
    public void initView() {

        titletext.setText("经营方式");
        tv_left.setVisibility(View.VISIBLE);
        // Left button: in edit mode it cancels, and in view mode it closes the screen.
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (tv_right.getText().toString().equals("确定")) {

                    // "2" means nothing was ever set, so there is no single row to fall back to
                    // and the screen closes instead.
                    if (jingyingfangshiOld.equals("2")) {

                        finish();
                    } else {

                        titletext.setText("经营方式");
                        tv_right.setText("切换");
                        tv_right.setTextColor(getResources().getColor(R.color.ziti_2));
                        tv_left.setText("");

                        // setCompoundDrawables draws nothing unless the drawable has bounds, so
                        // they are set to its minimum size first.
                        Drawable drawable = getResources().getDrawable(R.mipmap.top_back_icon);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                                drawable.getMinimumHeight());
                        tv_left.setCompoundDrawables(drawable, null, null, null);

                        // INVISIBLE rather than GONE keeps the icon space, so the rows do not
                        // shift when edit mode shows the icons again.
                        jingyingfangshi_img_1.setVisibility(View.INVISIBLE);
                        jingyingfangshi_img_2.setVisibility(View.INVISIBLE);
                        jingyingfangshi_img_3.setVisibility(View.INVISIBLE);
                        // Restores the saved selection and leaves only its row visible. For
                        // example, an old value of "1" re-selects the second row and hides the
                        // other two.
                        if (jingyingfangshiOld.equals("0")) {
                            jingyingfangshi_1();

                            jingyingfangshi_1.setVisibility(View.VISIBLE);
                            jingyingfangshi_2.setVisibility(View.GONE);
                            jingyingfangshi_3.setVisibility(View.GONE);
                        }

                        if (jingyingfangshiOld.equals("1")) {
                            jingyingfangshi_2();

                            jingyingfangshi_1.setVisibility(View.GONE);
                            jingyingfangshi_2.setVisibility(View.VISIBLE);
                            jingyingfangshi_3.setVisibility(View.GONE);
                        }

                        if (jingyingfangshiOld.equals("-1")) {
                            jingyingfangshi_3();

                            jingyingfangshi_3.setVisibility(View.VISIBLE);
                            jingyingfangshi_1.setVisibility(View.GONE);
                            jingyingfangshi_2.setVisibility(View.GONE);
                        }
                    }
                } else {

                    finish();
                }
            }
        });

        // The reply may later overwrite the button text and visibility set below, for example
        // switching straight into edit mode when the server reports "2".
        new ChaXunAsync(this).execute();    //查询经营方式

        tv_right.setText("切换");
        jingyingfangshi_img_1.setVisibility(View.INVISIBLE);
        jingyingfangshi_img_2.setVisibility(View.INVISIBLE);
        jingyingfangshi_img_3.setVisibility(View.INVISIBLE);

        // Right button: in view mode it enters edit mode, and in edit mode it saves the selection.
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (tv_right.getText().toString().equals("确定")) {

                    // Selection is still "2" only when the server reported no choice and the user
                    // has not tapped a row yet.
                    if (jingyingfangshi.equals("2")) {

                        T.showShort(context, "请选择经营方式");
                    } else {
                        new EditAsync(JingYingFangShiActivity.this).execute();
                    }
                } else {

                    // Setting the text to "确定" is what marks edit mode for both button handlers.
                    tv_right.setText("确定");
                    tv_right.setTextColor(getResources().getColor(R.color.tab_yellow));

                    titletext.setText("切换经营方式");
                    tv_left.setText("取消");
                    tv_left.setCompoundDrawables(null, null, null, null);

                    jingyingfangshi_img_1.setVisibility(View.VISIBLE);
                    jingyingfangshi_img_2.setVisibility(View.VISIBLE);
                    jingyingfangshi_img_3.setVisibility(View.VISIBLE);

                    // All three rows are made visible because view mode hid the two unselected
                    // ones with GONE.
                    jingyingfangshi_1.setVisibility(View.VISIBLE);
                    jingyingfangshi_2.setVisibility(View.VISIBLE);
                    jingyingfangshi_3.setVisibility(View.VISIBLE);
                }
            }
        });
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

    /**
     * Loads the saved setting: posts shopId plus a sign to merchant/payorderquery and shows the
     * matching row.
     */
    class ChaXunAsync extends BaseAsyncTask {

        public ChaXunAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String[] params) {

            LinkedHashMap<String, String> map = HttpsUtils.getNewHashMap();
            map.put("shopId", BaseApplication.shopID); //商店ID
            // The sign is computed over the map before "sign" itself is added, so it covers only
            // the fields above.
            String result = MD5Utils.getVerify(map);
            map.put("sign", result);

            String strByPost = HttpsUtils.postAsyn("?r=merchant/payorderquery",
                    map, context);
            return strByPost;
        }

        @Override
        public void AfterTask(String result) {
            L.e("--------------------------------------");
            L.e(result);
            // An empty response is only logged, so the screen keeps its defaults from initView.
            if (!result.equals("")) {

                JingYingFangShiBean jingYingFangShiBean = JsonUtils.parseObject(context, result,
                        JingYingFangShiBean.class);
                if (jingYingFangShiBean != null) {

                    // is_retail "1" wins over payOrder, so the third row is shown whatever
                    // payOrder holds.
                    if (jingYingFangShiBean.getData().getIs_retail().equals("1")) {

                        jingyingfangshi_3();
                        jingyingfangshi_1.setVisibility(View.GONE);
                        jingyingfangshi_2.setVisibility(View.GONE);
                        jingyingfangshi_3.setVisibility(View.VISIBLE);

                        jingyingfangshi = "-1";
                        jingyingfangshiOld = "-1";
                    } else {

                        // payOrder "0" and "1" each show one row and set both fields to that
                        // value. Any payOrder other than "0", "1" or "2" leaves the default state
                        // unchanged.
                        if (jingYingFangShiBean.getData().getPayOrder().equals("0")) {
                            jingyingfangshi_1();

                            jingyingfangshi_1.setVisibility(View.VISIBLE);
                            jingyingfangshi_2.setVisibility(View.GONE);
                            jingyingfangshi_3.setVisibility(View.GONE);

                            jingyingfangshi = "0";
                            jingyingfangshiOld = "0";
                        }

                        if (jingYingFangShiBean.getData().getPayOrder().equals("1")) {
                            jingyingfangshi_2();

                            jingyingfangshi_1.setVisibility(View.GONE);
                            jingyingfangshi_2.setVisibility(View.VISIBLE);
                            jingyingfangshi_3.setVisibility(View.GONE);

                            jingyingfangshi = "1";
                            jingyingfangshiOld = "1";
                        }

                        // "2" opens edit mode at once with no row selected, so the user must pick
                        // one before saving.
                        if (jingYingFangShiBean.getData().getPayOrder().equals("2")) {

                            jingyingfangshi_1.setVisibility(View.VISIBLE);
                            jingyingfangshi_2.setVisibility(View.VISIBLE);
                            jingyingfangshi_3.setVisibility(View.VISIBLE);

                            jingyingfangshi_img_1.setVisibility(View.VISIBLE);
                            jingyingfangshi_img_2.setVisibility(View.VISIBLE);
                            jingyingfangshi_img_3.setVisibility(View.VISIBLE);

                            tv_right.setText("确定");
                            tv_right.setTextColor(getResources().getColor(R.color.tab_yellow));

                            titletext.setText("切换经营方式");
                            tv_left.setText("取消");
                            tv_left.setCompoundDrawables(null, null, null, null);

                            jingyingfangshi_img_1.setImageResource(R.mipmap.weixuanzhong_2);
                            jingyingfangshi_img_2.setImageResource(R.mipmap.weixuanzhong_2);
                            jingyingfangshi_img_3.setImageResource(R.mipmap.weixuanzhong_2);

                            jingyingfangshi = "2";
                            // Old is also "2", so cancel closes the screen rather than restoring a
                            // row.
                            jingyingfangshiOld = "2";
                        }
                    }

                } else {

                    L.e("数据为空");
                }
            }
        }
    }

    /**
     * Saves the selection: posts it to merchant/payorderupdate and, on a parsed reply, returns to
     * view mode on the saved row.
     */
    class EditAsync extends BaseAsyncTask {

        /**
         * The selection is copied when the task is built. Taps made while the request runs then
         * change neither what is sent nor what is applied afterwards.
         */
        private final String sentValue;

        public EditAsync(Activity activity) {
            super(activity);
            sentValue = jingyingfangshi;
        }

        @Override
        public String doInTask(String[] params) {

            LinkedHashMap<String, String> map = HttpsUtils.getNewHashMap();
            map.put("shopId", BaseApplication.shopID); //商店ID

            // "-1" becomes payOrder 0 with is_retail 1. "0" and "1" are sent as payOrder with
            // is_retail 0, so a selection of "1" sends payOrder=1 and is_retail=0.
            if (sentValue.equals("-1")) {

                map.put("payOrder", "0");
                map.put("is_retail", "1");
            } else {

                map.put("payOrder", sentValue);
                map.put("is_retail", "0");
            }

            // As in the query, the sign is computed after all data fields are in the map and
            // before "sign" is added.
            String result = MD5Utils.getVerify(map);
            map.put("sign", result);

            String strByPost = HttpsUtils.postAsyn("?r=merchant/payorderupdate",
                    map, context);
            return strByPost;
        }

        @Override
        public void AfterTask(String result) {
            L.e("--------------------------------------");
            L.e(result);
            if (!result.equals("")) {

                BaseBean baseBean = JsonUtils.parseObject(context, result, BaseBean.class);
                // Any non-empty response that parses into BaseBean is treated as success here.
                if (baseBean != null) {

                    T.showShort(JingYingFangShiActivity.this.context, "设置成功");
                    // Puts back the value that was actually sent, undoing any row taps made during
                    // the request.
                    jingyingfangshi = sentValue;

                    titletext.setText("经营方式");
                    tv_right.setText("切换");
                    tv_right.setTextColor(getResources().getColor(R.color.ziti_2));
                    tv_left.setText("");
                    Drawable drawable = getResources().getDrawable(R.mipmap.top_back_icon);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                            drawable.getMinimumHeight());
                    tv_left.setCompoundDrawables(drawable, null, null, null);

                    jingyingfangshi_img_1.setVisibility(View.INVISIBLE);
                    jingyingfangshi_img_2.setVisibility(View.INVISIBLE);
                    jingyingfangshi_img_3.setVisibility(View.INVISIBLE);
                    // Only the saved row stays visible, the same layout the cancel path builds.
                    if (jingyingfangshi.equals("0")) {
                        jingyingfangshi_1();

                        jingyingfangshi_1.setVisibility(View.VISIBLE);
                        jingyingfangshi_2.setVisibility(View.GONE);
                        jingyingfangshi_3.setVisibility(View.GONE);
                    }

                    if (jingyingfangshi.equals("1")) {
                        jingyingfangshi_2();

                        jingyingfangshi_1.setVisibility(View.GONE);
                        jingyingfangshi_2.setVisibility(View.VISIBLE);
                        jingyingfangshi_3.setVisibility(View.GONE);
                    }

                    if (jingyingfangshi.equals("-1")) {
                        jingyingfangshi_3();

                        jingyingfangshi_1.setVisibility(View.GONE);
                        jingyingfangshi_2.setVisibility(View.GONE);
                        jingyingfangshi_3.setVisibility(View.VISIBLE);
                    }

                    // The saved value becomes the new restore point for a later cancel.
                    jingyingfangshiOld = jingyingfangshi;


                } else {

                    // A parse failure leaves the screen in edit mode, so the user can press 确定
                    // again.
                    L.e("数据为空");
                }
            }
        }
    }
}
