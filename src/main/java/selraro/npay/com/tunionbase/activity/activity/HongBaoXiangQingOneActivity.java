/*
 * Shows the details of one red-packet record. The record id arrives as the "id" Intent extra.
 * Opening the screen sets the title, shows the back control and starts FirshAsync. The task posts
 * the id to the recording/RedRecordInfo endpoint off the UI thread and passes the response text to
 * AfterTask. AfterTask parses it into JiLuHongBaoOneXiangQingBean and fills tv2, tv4, tv6 and tv8.
 * The other bound TextViews are not written here, and the lifecycle hooks at the end are empty.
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

public class HongBaoXiangQingOneActivity extends BaseActivity {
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
        return R.layout.activity_hongbao_xiangqing_one;
    }

    @Override
    public void initView() {
        titletext.setText("详情");
        tv_left.setVisibility(View.VISIBLE);
        // The request starts once, when the views are set up. Nothing else in this class reloads
        // the record.
        new FirshAsync(this).execute();
    }

    class FirshAsync extends BaseAsyncTask {

        /**
         * dialogIsOpen is set in the constructor, so it is already in place when execute() hands
         * control to the base task.
         */
        public FirshAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {

            LinkedHashMap<String, String> hashmapnew = HttpsUtils.getNewHashMap();
            // The caller must start this activity with the record id in the "id" extra. It is sent
            // to the server as rgId.
            hashmapnew.put("rgId", getIntent().getStringExtra("id"));

            String result = HttpsUtils.postAsyn("?r=recording/RedRecordInfo", hashmapnew, context);
            return result;

        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            // An empty response leaves every field as the layout defined it.
            if (!result.equals("")) {
                // A null result from parsing is skipped, so a response that does not parse also
                // leaves the screen unchanged.
                JiLuHongBaoOneXiangQingBean jsonobjext = JsonUtils.parseObject(context, result, JiLuHongBaoOneXiangQingBean.class);
                if (jsonobjext != null) {
                    // Shows a counterpart name: the mobile when it is exactly 11 characters long,
                    // otherwise huoomname. For example, "13800000000" is shown as is, while
                    // "1380000" falls back to huoomname.
                    if (jsonobjext.getData().getMobile().length()==11){
                        tv2.setText(jsonobjext.getData().getMobile());
                    }else {
                        tv2.setText(jsonobjext.getData().getHuoomname());
                    }

                    // Only red_type "1" is labelled a payment red packet. Any other value,
                    // including an empty one, is labelled a WIFI red packet.
                    if (jsonobjext.getData().getRed_type().equals("1")){
                        tv4.setText("支付红包");
                    }else {
                        tv4.setText("WIFI红包");
                    }

                    // The amount text is shown after a yuan sign, with no reformatting.
                    tv6.setText("¥ " + jsonobjext.getData().getMoney());
                    // create_time is turned into date-and-time text by DateUtils.getDate, using
                    // the pattern given here.
                    tv8.setText(DateUtils.getDate(jsonobjext.getData().getCreate_time(),"yyyy-MM-dd HH:mm:ss"));

                }
            }
        }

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

}
