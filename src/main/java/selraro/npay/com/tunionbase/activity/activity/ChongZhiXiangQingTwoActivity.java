/*
 * Shows the details of one record, identified by the "id" string extra of the starting intent.
 * initView sets the title and starts FirshAsync. That task posts the id as rgId to
 * "?r=recording/RedRecordInfo", without a sign, then parses the reply into
 * JiLuHongBaoOneXiangQingBean. The parsed data fills tv2, tv4, tv6 and tv8. tv1, tv3, tv5 and tv7
 * are bound but never written here, so they keep whatever the layout gives them.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.fenroren.selraro.R;

import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.activity.bean.JiLuHongBaoOneXiangQingBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.utils.DateUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;

public class ChongZhiXiangQingTwoActivity extends BaseActivity {
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.tv6)
    TextView tv6;
    @BindView(R.id.tv7)
    TextView tv7;
    @BindView(R.id.tv8)
    TextView tv8;

    @Override
    public int setLayout() {
        return R.layout.activity_chongzhi_xiangqing_two;
    }

    @Override
    public void initView() {
        titletext.setText("详情");
        tv_left.setVisibility(View.VISIBLE);
        new FirshAsync(this).execute();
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
     * Loads the record once; the request is started from initView, so it runs each time the screen
     * is created.
     */
    class FirshAsync extends BaseAsyncTask {

        public FirshAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs =
                    HttpsUtils.getNewHashMap();
            // The id is read from the intent when the task runs, so the starting intent must carry
            // an "id" extra.
            httpArgs.put("rgId", getIntent().getStringExtra("id"));

            String result = HttpsUtils.postAsyn("?r=recording/RedRecordInfo", httpArgs,
                    ChongZhiXiangQingTwoActivity.this.context);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            // An empty response string skips parsing, which leaves the four value fields
            // untouched.
            if (!result.equals("")) {
                JiLuHongBaoOneXiangQingBean bean = JsonUtils.parseObject(ChongZhiXiangQingTwoActivity.this.context, result, JiLuHongBaoOneXiangQingBean.class);
                if(bean!=null){
                    // A mobile value of exactly 11 characters is shown as it is; any other length,
                    // including an empty string, shows getHuoomname instead.
                    if(bean.getData().getMobile().length()==11){
                        tv2.setText(bean.getData().getMobile());

                    }else{
                        tv2.setText(bean.getData().getHuoomname());
                    }
                    // Only red_type "1" shows 支付红包; every other value, for example "2", shows
                    // WIFI红包.
                    if(bean.getData().getRed_type().equals("1")){
                        tv4.setText("支付红包");
                    }else{
                        tv4.setText("WIFI红包");
                    }
                    // The amount is shown exactly as the server sent it, after a "¥ " prefix, so a
                    // money value of "5.00" shows as "¥ 5.00".
                    tv6.setText("¥ "+bean.getData().getMoney());
                    tv8.setText(DateUtils.getDate(bean.getData().getCreate_time(),"yyyy-MM-dd HH:mm:ss"));
                }

            }
        }
    }
}
