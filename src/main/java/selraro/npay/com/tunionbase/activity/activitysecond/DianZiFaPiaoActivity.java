/*
 * Shows the record returned by the gettexinfo request and lets the user add at most one. Each
 * onResume runs FirstAsync, which posts the shop ID from BaseApplication. From the reply it either
 * shows the empty layout, or hides it, fills four text views and wires the edit link. The add
 * button checks that layout's visibility: when it is hidden a record exists and a toast is shown;
 * otherwise AddDianZiFaPiaoActivity is opened.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenroren.selraro.R;

import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.activity.bean.DianZiFaPiaoBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;

public class DianZiFaPiaoActivity extends BaseActivity {

    @BindView(R.id.lin_empty)
    LinearLayout lin_empty;

    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv_edit)
    TextView tv_edit;

    @Override
    public int setLayout() {
        return R.layout.activity_dianzifapiao;
    }

    @Override
    public void initView() {
        titletext.setText("电子发票");
        tv_left.setVisibility(View.VISIBLE);

        tv_right.setText("添加");
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // GONE here means the last fetch found a non-empty tex value, so a second record
                // is refused.
                if (lin_empty.getVisibility()==View.GONE) {
                    selraro.npay.com.tunionbase.mybaseapp.utils.T.showShort(context,"只可添加一种电子发票");
                } else {
                    Intent in = new Intent(context, AddDianZiFaPiaoActivity.class);
                    startActivity(in);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Fetches again on each resume, so coming back from AddDianZiFaPiaoActivity shows the
        // server's current record.
        new FirstAsync(this).execute();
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


    class FirstAsync extends BaseAsyncTask {
        public FirstAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            synchronized (this) {
                LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
                // Only the shop ID is sent, and the signature below is computed before 'sign' is
                // added to the map.
                httpArgs.put("shopId", BaseApplication.shopID);

                String sign = MD5Utils.getVerify(httpArgs);

                httpArgs.put("sign", sign);

                String result = HttpsUtils.postAsyn("?r=miniapps/gettexinfo", httpArgs, context);
                L.e(result);
                return result;
            }
        }

        @Override
        public void AfterTask(String result) {
            final DianZiFaPiaoBean dianZiFaPiaoBean = JsonUtils.parseObject(context, result, DianZiFaPiaoBean.class);

            if (dianZiFaPiaoBean != null) {
                // An empty tex value counts as no record, and the detail views are then left
                // unfilled.
                if (dianZiFaPiaoBean.getData().getTexInfo().getTex().equals("")) {
                    lin_empty.setVisibility(View.VISIBLE);
                } else {
                    lin_empty.setVisibility(View.GONE);
                    tv1.setText("税号: "+dianZiFaPiaoBean.getData().getTexInfo().getTex());
                    tv2.setText("销售方地址: "+dianZiFaPiaoBean.getData().getTexInfo().getSaleaddress());
                    tv3.setText("销售方电话: "+dianZiFaPiaoBean.getData().getTexInfo().getSalephone());
                    tv4.setText("销售方账号: "+dianZiFaPiaoBean.getData().getTexInfo().getSaleaccount());

                    // The edit listener is attached only when a record exists. It opens the add
                    // screen with isEdit set to true and passes the parsed bean along.
                    tv_edit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent in = new Intent(context, AddDianZiFaPiaoActivity.class);
                            in.putExtra("isEdit", true);
                            in.putExtra("dianZiFaPiaoBean", dianZiFaPiaoBean);
                            startActivity(in);
                        }
                    });
                }
            }
        }
    }
}
