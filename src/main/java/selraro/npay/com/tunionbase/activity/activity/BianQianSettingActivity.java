/*
 * Lists the boss's customer tags and reloads them from the server on every onResume. FirstAsync
 * posts a signed bossId request, parses the reply into BianQianBean, clears lin and calls addView
 * once per entry with its values as positional strings. The position in the list picks the layout:
 * index 0 gets a purchase-threshold card with an edit button, index 1 a silent-days card with an
 * edit button, and all later indexes a read-only card. Tapping any card opens
 * ShuaiXuanJieGuoActivity filtered by tag id only. The edit buttons open
 * BianQianSettingSecondActivity with the current values.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenroren.selraro.R;

import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.activity.bean.BianQianBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.SPUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.StringUtils;

public class BianQianSettingActivity extends BaseActivity {
    @BindView(R.id.lin)
    LinearLayout lin;
    LayoutInflater layoutInflater;


    /**
     * strs: fb_id, flag name, accumulated amount, single amount, accumulated count,
     * people count, silent days, description 1, description 2, flag id.
     * The first tag (i == 0) and the second (i == 1) are editable, the rest are fixed.
     */
    private void addView(final int i, String id, final String... strs) {
        // Index 0 uses the biaoqian_1 layout and shows three thresholds; strs[5] goes into tv7
        // unchanged.
        if (i == 0) {
            View vi = layoutInflater.inflate(R.layout.biaoqian_1, null);
            TextView tv1 = (TextView) vi.findViewById(R.id.tv1);
            final TextView tv2 = (TextView) vi.findViewById(R.id.tv2);
            TextView tv4 = (TextView) vi.findViewById(R.id.tv4);
            TextView tv5 = (TextView) vi.findViewById(R.id.tv5);
            TextView tv6 = (TextView) vi.findViewById(R.id.tv6);
            TextView tv7 = (TextView) vi.findViewById(R.id.tv7);

            tv1.setText(strs[1]);
            try{
                // A threshold counts as set only when it parses to a number above zero. Example:
                // "12.5" is shown through StringUtils.formatDecimal, while "0", a negative value
                // or "null" all fall to the not-set text. The caller builds strs[2] and strs[3]
                // with + "", so a null getter result arrives as "null" and lands in the catch.
                if(Double.parseDouble(strs[3])>0){
                    tv5.setText("单次购买金额 > "+StringUtils.formatDecimal(strs[3])+"元");
                }else{
                    tv5.setText("单次购买金额:未设置");
                }
            }catch (Exception e){
                tv5.setText("单次购买金额:未设置");
            }
            try{
                if(Double.parseDouble(strs[2])>0){
                    tv4.setText("累计购买金额 > "+StringUtils.formatDecimal(strs[2])+"元");
                }else{
                    tv4.setText("累计购买金额:未设置");
                }
            }catch (Exception e){
                tv4.setText("累计购买金额:未设置");
            }
            try{
                if(Double.parseDouble(strs[4])>0){
                    // Unlike the amounts, the count is shown as received, without formatDecimal;
                    // for example "3" becomes "> 3笔".
                    tv6.setText("累计成交笔数 > "+strs[4]+"笔");
                }else{
                    tv6.setText("累计成交笔数:未设置");
                }
            }catch (Exception e){
                tv6.setText("累计成交笔数:未设置");
            }

            tv7.setText(strs[5]);

            // Sends type "0" and the fb_id. input1, input2 and input3 carry cumulative amount,
            // single amount and count in that order, matching the three labels above.
            tv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent in=new Intent(context, BianQianSettingSecondActivity.class);
                    in.putExtra("type",""+i);
                    in.putExtra("id",strs[0]);
                    in.putExtra("input1",strs[2]);
                    in.putExtra("input2",strs[3]);
                    in.putExtra("input3",strs[4]);
                    startActivity(in);
                }
            });


                // All other filters are sent empty and needShuaiXuan is false, so the result
                // screen filters by this tag's flag id alone.
                vi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent in = new Intent(context, ShuaiXuanJieGuoActivity.class);
                        in.putExtra("title", strs[1]);
                        in.putExtra("biaoqianId", strs[9]);
                        in.putExtra("huiyuanId", "");
                        in.putExtra("dianpiId", "");
                        in.putExtra("zuidijia", "");
                        in.putExtra("zuigaojia", "");
                        in.putExtra("needShuaiXuan", false);
                        startActivity(in);
                    }
                });

            lin.addView(vi);

        } else {
            final View vi = layoutInflater.inflate(R.layout.biaoqian_2, null);
            final TextView tv1 = (TextView) vi.findViewById(R.id.tv1);
            final TextView tv4 = (TextView) vi.findViewById(R.id.tv4);
            final TextView tv5 = (TextView) vi.findViewById(R.id.tv5);
            TextView tv3 = (TextView) vi.findViewById(R.id.tv3);
            TextView tv2 = (TextView) vi.findViewById(R.id.tv2);


            vi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent in=new Intent(context, ShuaiXuanJieGuoActivity.class);
                    in.putExtra("title",strs[1]);
                    in.putExtra("biaoqianId",strs[9]);
                    in.putExtra("huiyuanId","");
                    in.putExtra("dianpiId","");
                    in.putExtra("zuidijia","");
                    in.putExtra("zuigaojia","");
                    in.putExtra("needShuaiXuan",false);
                    startActivity(in);
                }
            });

            if (i == 1) {
                tv1.setText(strs[1]);
                try{
                    // Example: strs[6] = "30" gives "持续30天未消费". "0", a negative value or
                    // unparseable text gives "未设置".
                    if(Double.parseDouble(strs[6])>0){
                        tv5.setText("持续"+strs[6]+"天未消费");
                    }else{
                        tv5.setText("未设置");
                    }
                }catch (Exception e){
                    tv5.setText("未设置");
                }
                tv4.setText(strs[5]);
                tv2.setVisibility(View.VISIBLE);

                tv2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent in=new Intent(context, BianQianSettingSecondActivity.class);
                        in.putExtra("type",""+i);
                        // Uses the id parameter rather than strs[0]; FirstAsync passes fb_id for
                        // both, so they hold the same value.
                        in.putExtra("id",id);
                        in.putExtra("input1",strs[6]);
                        startActivity(in);
                    }
                });


                vi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent in=new Intent(context, ShuaiXuanJieGuoActivity.class);
                        in.putExtra("title",strs[1]);
                        in.putExtra("biaoqianId",strs[9]);
                        in.putExtra("huiyuanId","");
                        in.putExtra("dianpiId","");
                        in.putExtra("zuidijia","");
                        in.putExtra("zuigaojia","");
                        in.putExtra("needShuaiXuan",false);
                        startActivity(in);
                    }
                });



            } else {
                // INVISIBLE hides the edit button but keeps its space in the row, unlike GONE.
                // Read-only cards show the two description strings in tv3 and tv5.
                tv2.setVisibility(View.INVISIBLE);
                tv1.setText(strs[1]);
                tv4.setText(strs[5]);
                tv3.setText(strs[7]);
                tv5.setText(strs[8]);
            }

            lin.addView(vi);
        }
    }


    @Override
    public int setLayout() {
        return R.layout.activity_kehubiaoqian_setting;
    }


    @Override
    public void initView() {
        titletext.setText("客户标签");
        tv_left.setVisibility(View.VISIBLE);
        layoutInflater = LayoutInflater.from(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means values changed in BianQianSettingSecondActivity show up
        // when the user returns.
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
        }

        @Override
        public String doInTask(String... params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            // bossId comes from the "user_id" preference, or an empty string if unset. As
            // elsewhere, the signature is computed before "sign" is added to the map.
            httpArgs.put("bossId", SPUtils.getString(context, "user_id", ""));
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=merchant/Flag", httpArgs, getApplicationContext());
            L.e(result);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            BianQianBean bean = JsonUtils.parseObject(context, result, BianQianBean.class);
            if (bean != null) {
                // The list is cleared only after a successful parse. A failed load keeps the
                // previous cards, and a successful reload replaces them rather than appending
                // duplicates.
                lin.removeAllViews();
                for (int i = 0; i < bean.getData().size(); i++) {
                    // fb_id is passed twice, once as the id argument and once as strs[0]. The
                    // remaining values follow the order given in addView's Javadoc.
                    addView(i,bean.getData().get(i).getFb_id(),
                            bean.getData().get(i).getFb_id(),
                            bean.getData().get(i).getFlag_name(),
                            bean.getData().get(i).getLeijiMoney() + "",
                            bean.getData().get(i).getDanci() + "",
                            bean.getData().get(i).getLeijiNum(),
                            bean.getData().get(i).getPeopleNum(),
                            bean.getData().get(i).getChenmoDays(),
                            bean.getData().get(i).getFlag_descript1(),
                            bean.getData().get(i).getFlag_descript2(),
                            bean.getData().get(i).getFlag_id()
                    );
                }
            }
        }
    }
}
