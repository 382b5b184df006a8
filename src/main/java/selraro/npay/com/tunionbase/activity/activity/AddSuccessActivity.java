/*
 * Serves as a follow-up screen for the guest whose id ("gid") and phone come in the launching
 * intent. It offers four tiles. Three of them build a fresh QunFaBean whose guest list holds only
 * that id and pass it to the next screen. The fourth fetches the boss's shop list in the
 * background and then opens the stored-value top-up screen directly or through a shop-picker
 * dialog. Both header buttons start MyActivity. initView loads a drawable through Fresco and tries
 * to make its animation play a single loop.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.animated.base.AbstractAnimatedDrawable;
import com.facebook.imagepipeline.image.ImageInfo;
import com.fenroren.selraro.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.activity.bean.QunFaBean;
import selraro.npay.com.tunionbase.activity.bean.ShopBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.mainactivity.MyActivity;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;

public class AddSuccessActivity extends BaseActivity {


    @BindView(R.id.lin1)
    LinearLayout lin1;
    @BindView(R.id.lin2)
    LinearLayout lin2;
    @BindView(R.id.lin3)
    LinearLayout lin3;
    @BindView(R.id.lin4)
    LinearLayout lin4;
    /**
     * Created in initView; dialog and addView inflate through it, so they depend on initView
     * having run first.
     */
    LayoutInflater layoutInflater;


    @OnClick(R.id.lin1)
    void qunfa() {

        // A new bean on every tap, so a guest list from an earlier tap never carries over; the
        // list holds exactly the one "gid" value. Passing it through putExtra requires QunFaBean
        // to be Serializable or Parcelable.
        qunFaBean = new QunFaBean();
        qunFaBean.setGuestIdList(new ArrayList<String>());
        qunFaBean.getGuestIdList().add(getIntent().getStringExtra("gid"));
        Intent in=new Intent(this,QunFaSecondActivity.class);
        in.putExtra("bean",qunFaBean);
        startActivity(in);
    }


    @OnClick(R.id.lin2)
    void youhuiquan() {

        // Same single-guest bean as qunfa, sent to XuanZeYouHuiQuanActivity instead.
        qunFaBean = new QunFaBean();
        qunFaBean.setGuestIdList(new ArrayList<String>());
        qunFaBean.getGuestIdList().add(getIntent().getStringExtra("gid"));
        Intent in=new Intent(this,XuanZeYouHuiQuanActivity.class);
        in.putExtra("bean",qunFaBean);
        startActivity(in);
    }


    @OnClick(R.id.lin3)
    void huiyuan() {
        // Same single-guest bean as qunfa, sent to XuanZeHuiYuanActivity instead.
        qunFaBean = new QunFaBean();
        qunFaBean.setGuestIdList(new ArrayList<String>());
        qunFaBean.getGuestIdList().add(getIntent().getStringExtra("gid"));
        Intent in=new Intent(this,XuanZeHuiYuanActivity.class);
        in.putExtra("bean",qunFaBean);
        startActivity(in);
    }


    @OnClick(R.id.lin4)
    void chuzhikachongzhi() {
        // Only starts the request; which screen opens is decided in GetShopIdAsync.AfterTask from
        // the number of shops returned.
        new GetShopIdAsync(this).execute();
    }


    @OnClick(R.id.tv_left)
    void fin() {
        // Starts MyActivity without calling finish, so this screen stays below it on the back
        // stack; tv_right does the same.
        Intent in=new Intent(context,MyActivity.class);
        startActivity(in);
    }




    @Override
    public int setLayout() {
        return R.layout.activity_add_success;
    }


    @Override
    public void initView() {
        titletext.setText("添加完成");
        tv_left.setVisibility(View.VISIBLE);
        tv_right.setText("返回首页");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(context, MyActivity.class);
                startActivity(in);
            }
        });
        layoutInflater = LayoutInflater.from(this);
        setSupportGif();
    }


    @Override
    protected void onResume() {
        super.onResume();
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

    public void setSupportGif() {
        ControllerListener controllerListener =
                new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id,
                                                ImageInfo imageInfo,
                                                Animatable anim) {
                        if (anim != null) {
                            try {
                                // play the animation only once
                                Field field = AbstractAnimatedDrawable.class.getDeclaredField("mTotalLoops");
                                field.setAccessible(true);
                                field.set(anim, 1);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            anim.start();
                        }


                    }
                };

        SimpleDraweeView s = (SimpleDraweeView) findViewById(R.id.img);
        DraweeController mDraweeController = Fresco
                .newDraweeControllerBuilder()
                .setAutoPlayAnimations(true)
                .setControllerListener(controllerListener)
                .setUri(Uri.parse("res://" + this.getPackageName() + "/" + R.drawable.tianjia_chenggong))
                .build();
        s.setController(mDraweeController);
    }


    /**
     * Dismisses any earlier dialog first, so repeated taps on lin4 don't stack dialogs. It adds
     * one row per shop in the server's order. customView(vi, true) wraps the list in a scroll
     * view, so long shop lists still fit.
     */
    private void dialog(ShopBean bean) {
        if (materialDialog != null) {
            materialDialog.dismiss();
        }
        View vi = layoutInflater.inflate(R.layout.dialog_kongzhitai, null);
        for (ShopBean.DataBean sp : bean.getData()) {
            addView((LinearLayout) vi.findViewById(R.id.lin), sp.getShopName(), sp.getShopId());
        }
        materialDialog = new MaterialDialog.Builder(this)
                .backgroundColor(Color.parseColor("#F7F7F7"))
                .title("选择充值店铺")
                .customView(vi, true)
                .titleGravity(GravityEnum.CENTER)
                .show();
    }


    /**
     * Each row captures its own shopId. Tapping a row dismisses the dialog and sends the same
     * extras as the single-shop path in AfterTask, so ChuZhiKaChongZhiActivity receives identical
     * input either way.
     */
    private View addView(LinearLayout lin, String shopName, String shopId) {
        View v = layoutInflater.inflate(R.layout.dialog_kongzhitai_item, null);
        TextView tv = (TextView) v.findViewById(R.id.tvtv);
        tv.setText(shopName);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (materialDialog != null) {
                    materialDialog.dismiss();
                }
                Intent in = new Intent(AddSuccessActivity.this, ChuZhiKaChongZhiActivity.class);
                in.putExtra("guestId", getIntent().getStringExtra("gid"));
                in.putExtra("phone", getIntent().getStringExtra("phone"));
                in.putExtra("shopId", shopId);
                in.putExtra("isComeFromeAddKeHu", true);
                startActivity(in);
            }
        });
        lin.addView(v);
        return v;
    }


    class GetShopIdAsync extends BaseAsyncTask {

        public GetShopIdAsync(Activity activity) {
            super(activity);
            // Clears the inherited dialogIsOpen flag right after the base constructor runs.
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String... params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("bossId", BaseApplication.userID);
            // The signature is computed over the map while it holds only bossId, and "sign" is
            // added afterwards. Adding it before hashing would change the signed content.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=merchant/ShopList", httpArgs, context);
            L.e(result);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e("result:" + result);
            // An empty response skips all handling silently, and a response that fails to parse
            // only logs. Example: one shop opens the top-up screen at once, three shops show the
            // picker, and zero shops shows a toast.
            if (!result.equals("")) {
                ShopBean shopBeanBean = JsonUtils.parseObject(context, result, ShopBean.class);
                if (shopBeanBean != null) {

                    if (shopBeanBean.getData().size() == 1) {
                        Intent in = new Intent(AddSuccessActivity.this, ChuZhiKaChongZhiActivity.class);
                        in.putExtra("guestId", getIntent().getStringExtra("gid"));
                        in.putExtra("phone", getIntent().getStringExtra("phone"));
                        in.putExtra("shopId", shopBeanBean.getData().get(0).getShopId());
                        in.putExtra("isComeFromeAddKeHu", true);
                        startActivity(in);
                    } else if (shopBeanBean.getData().size() > 1) {
                        dialog(shopBeanBean);
                    } else {
                        T.showShort(context, "请先设置店铺");
                    }
                } else {
                    L.e("数据为空");
                }
            }
        }

    }

    MaterialDialog materialDialog = null;
    QunFaBean qunFaBean;
}
