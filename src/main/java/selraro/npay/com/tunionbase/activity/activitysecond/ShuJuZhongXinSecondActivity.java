/*
 * Hub screen for data reports. On creation it fetches the boss's shop list, makes the first shop
 * the current one, and lists every shop in a drop-down panel that the title opens and closes. The
 * current shop is kept in the static shopId and shopname fields. Each of the six entry rows shows
 * a waiting toast while shopId is empty, and once it is set opens the daily or monthly report, the
 * date picker for the period report, or the shop chooser with a flag for the target screen.
 * Opening and closing the panel rotates the arrow and slides the list through property animators.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenroren.selraro.R;

import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.activity.activity.ChooseShopsFourActivity;
import selraro.npay.com.tunionbase.activity.activity.SelectRiQiActivity;
import selraro.npay.com.tunionbase.activity.bean.ShopBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.StatusBarUtil;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;

public class ShuJuZhongXinSecondActivity extends BaseActivity {

    @BindView(R.id.xiala_view)
    ImageView xiala_view;

    @BindView(R.id.beijing)
    FrameLayout beijing;

    @BindView(R.id.sc)
    ScrollView sc;

    @BindView(R.id.lin)
    LinearLayout lin;

    /**
     * Static, so the selection outlives this activity instance; an empty value blocks every entry
     * row.
     */
    public static String shopId = "";

    public static String shopname = "";

    LayoutInflater layoutInflater;

    /**
     * Holds the dialog built by tiXingDialog so its confirm button can dismiss that same instance.
     */
    Dialog dialog;

    @Override
    public int setLayout() {
        return R.layout.activity_shujuzhongxin_second;
    }

    @Override
    public void initView() {
        top_view.setBackgroundColor(getResources().getColor(R.color.common_back));
        StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.common_back));

        bian.setVisibility(View.GONE);
        layoutInflater = LayoutInflater.from(this);
        titletext.setText("获取中");
        tv_left.setVisibility(View.VISIBLE);
        xiala_view.setVisibility(View.VISIBLE);

        // The backdrop's visibility decides whether the panel counts as open.
        titletext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (beijing.getVisibility() == View.VISIBLE) {
                    closeChooseShop(true);
                } else {
                    openChooseShop();
                }
            }
        });

        // The title shows the loading text until the shop list returns.
        new GetShopIdAsync(this).execute();
    }


    private void tiXingDialog() {
        View vi = LayoutInflater.from(this).inflate(R.layout.dialog_tixing, null);
        View sure_btn = vi.findViewById(R.id.sure_btn);
        sure_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog = new Dialog(context, R.style.ChangePriceDialog);
        // The dialog can only be closed with its confirm button, not by touching outside it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(vi);
        dialog.show();
    }

    @Override
    public void setClick() {

    }

    @OnClick(R.id.lin1)
    void lin1() {
        if (shopId.isEmpty()) {
            T.showShort(context, "获取数据中");
        } else {
            Intent in = new Intent(this, ShuJuZhongXinRiYueBaoActivity.class);
            // The type extra chooses between the daily and the monthly report.
            in.putExtra("type", "ribao");
            startActivity(in);
        }
    }

    @OnClick(R.id.lin2)
    void lin2() {
        if (shopId.isEmpty()) {
            T.showShort(context, "获取数据中");
        } else {
            Intent in = new Intent(this, ShuJuZhongXinRiYueBaoActivity.class);
            in.putExtra("type", "yuebao");
            startActivity(in);
        }
    }

    @OnClick(R.id.lin3)
    void lin3() {
        if (shopId.isEmpty()) {
            T.showShort(context, "获取数据中");
        } else {
            Intent in = new Intent(context, SelectRiQiActivity.class);
            in.putExtra("canOneClick", true);
            // This flag asks the date picker to go on to the period report.
            in.putExtra("goToJieDuanBaoGao", true);
            startActivity(in);
        }
    }

    @OnClick(R.id.lin4)
    void lin4() {
        if (shopId.isEmpty()) {
            T.showShort(context, "获取数据中");
        } else {
            Intent in = new Intent(context, ChooseShopsFourActivity.class);
            startActivity(in);
        }
    }

    @OnClick(R.id.lin5)
    void lin5() {
        if (shopId.isEmpty()) {
            T.showShort(context, "获取数据中");
        } else {
            Intent in = new Intent(context, ChooseShopsFourActivity.class);
            in.putExtra("canOneClick", true);
            in.putExtra("goToCaiWuDuiZhang", true);
            startActivity(in);
        }
    }

    @OnClick(R.id.lin6)
    void lin6() {
        if (shopId.isEmpty()) {
            T.showShort(context, "获取数据中");
        } else {
            Intent in = new Intent(context, ChooseShopsFourActivity.class);
            in.putExtra("canOneClick", true);
            // Each chooser entry passes its own flag, such as goToRuKuBaoBiao here, to choose the
            // screen opened after a shop is picked.
            in.putExtra("goToRuKuBaoBiao", true);
            startActivity(in);
        }
    }


    class GetShopIdAsync extends BaseAsyncTask {
        public GetShopIdAsync(Activity activity) {
            super(activity);
            this.dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            // The shop list is requested for the logged-in boss id, signed the same way as the
            // other requests.
            httpArgs.put("bossId", BaseApplication.userID);
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            //调用请求连接与服务器交互
            String result = HttpsUtils.postAsyn("?r=merchant/ShopList", httpArgs, context);
            L.e(result);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e("result:" + result);
            if (!result.equals("")) {
                ShopBean shopBeanBean = JsonUtils.parseObject(context, result, ShopBean.class);
                if (shopBeanBean != null) {
                    // Clears earlier rows so a repeated fetch does not add the shops twice.
                    lin.removeAllViews();
                    for (int i = 0; i < shopBeanBean.getData().size(); ++i) {
                        // The first shop replaces any earlier selection. With an empty list the
                        // loop does not run, shopId keeps its old value, and the entries stay
                        // blocked if it was empty.
                        if (i == 0) {
                            shopId = shopBeanBean.getData().get(i).getShopId();
                            shopname = shopBeanBean.getData().get(i).getShopName();
                            titletext.setText(shopname);
                        }
                        final String id = shopBeanBean.getData().get(i).getShopId();
                        final String name = shopBeanBean.getData().get(i).getShopName();
                        addItemView(name, id);
                    }
                } else {
                    L.e("数据为空");
                }
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows the stored shop name again when the screen returns.
        if (!shopname.isEmpty()) {
            titletext.setText(shopname);
        }
    }

    /**
     * A row click closes the panel and makes that shop current. It first sets every row back to
     * normal color and weight, then highlights the clicked row.
     */
    private void addItemView(final String name, final String id) {
        View vi = layoutInflater.inflate(R.layout.choose_shop_item_2, null);
        vi.setBackgroundResource(R.color.common_back);
        TextView tv1 = (TextView) vi.findViewById(R.id.tv1);
        tv1.setText(name);
        vi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeChooseShop(true);

                shopId = id;
                shopname = name;

                for (int i = 0; i < lin.getChildCount(); ++i) {
                    TextView tv = (TextView) lin.getChildAt(i).findViewById(R.id.tv1);
                    tv.setTextColor(getResources().getColor(R.color.ziti_2));
                    TextPaint tp = tv.getPaint();
                    tp.setFakeBoldText(false);
                }
                TextView tv = (TextView) v.findViewById(R.id.tv1);
                tv.setTextColor(getResources().getColor(R.color.tab_yellow));
                TextPaint tp = tv.getPaint();
                tp.setFakeBoldText(true);
                titletext.setText(name);
            }
        });
        lin.addView(vi);
    }

    public void openChooseShop() {
        // 打开
        sc.setVisibility(View.VISIBLE);
        beijing.setVisibility(View.VISIBLE);
        // Tapping the backdrop outside the list closes the panel.
        beijing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeChooseShop(true);
            }
        });
        startPropertyAnim();
        startYiDong();
    }


    public void closeChooseShop(Boolean needAnim) {
        // 关闭
        beijing.setVisibility(View.GONE);
        // With needAnim false, the backdrop is hidden but the arrow is not rotated back and the
        // list is not slid up.
        if (needAnim) {
            endPropertyAnim();
            endYiDong();
        }
    }

    /**
     * 旋转动画
     */
    private void startPropertyAnim() {
        // Rotates the arrow from 0 to 180 degrees over 200 ms; endPropertyAnim plays the reverse.
        ObjectAnimator anim = ObjectAnimator.ofFloat(xiala_view, "rotation", 0.0F, 180.0F);
        anim.setDuration(200);
        anim.start();
    }

    private void endPropertyAnim() {
        ObjectAnimator anim = ObjectAnimator.ofFloat(xiala_view, "rotation", 180.0F, 0.0F);
        anim.setDuration(200);
        anim.start();
    }

    private void startYiDong() {
        ObjectAnimator animator = ObjectAnimator
                .ofFloat(sc, "translationY", -sc.getHeight(), 0);
        animator.setDuration(200);
        animator.start();
    }

    private void endYiDong() {
        ObjectAnimator animator = ObjectAnimator
                .ofFloat(sc, "translationY", 0, -sc.getHeight());
        animator.setDuration(200);
        animator.start();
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
}
