/*
 * Shows the member-card levels fetched from the server and lets the user pick exactly one, then
 * forwards that choice inside the incoming QunFaBean to FaSongXiangQingActivity. Each onResume
 * starts FirstAsync, which posts the stored bossId and an MD5 sign to "?r=merchant/uservip";
 * AfterTask keeps the parsed HuiYuanBean in the field bean and rebuilds the list in lin by calling
 * addView once per level. addView wires each row's selection icon into shared state
 * (imageViewList, selectLevel, selectItemNum), and the right title button later reads that state
 * together with bean to copy the chosen level's fields into qunFaBean.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenroren.selraro.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import selraro.npay.com.tunionbase.activity.bean.HuiYuanBean;
import selraro.npay.com.tunionbase.activity.bean.QunFaBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.SPUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.StringUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;

/**
 * 会员卡选择界面
 */

public class XuanZeHuiYuanActivity extends BaseActivity {


    @BindView(R.id.sure_btn)
    Button sure_btn;
    @BindView(R.id.lin)
    LinearLayout lin;
    /**
     * Received as the "bean" extra in initView, filled with the chosen level on confirmation and
     * passed on as the "bean" extra of the next screen.
     */
    QunFaBean qunFaBean;
    LayoutInflater layoutInflater;
    /**
     * vip_level of the selected row; the empty string means nothing is selected. It survives the
     * reload done in each onResume, so addView re-marks the matching row.
     */
    String selectLevel="";
    /**
     * Index in the user_vip list of the selected row, copied into the forwarded HuiYuanBean
     * through setI.
     */
    int selectItemNum=0;

    @Override
    public int setLayout() {
        return R.layout.activity_xuanzehuiyuan;
    }

    @OnClick(R.id.sure_btn)
    void fasongbtn() {


    }

    @Override
    public void initView() {
        titletext.setText("选择会员卡");
        tv_left.setVisibility(View.VISIBLE);
        layoutInflater=LayoutInflater.from(this);
        qunFaBean= (QunFaBean) getIntent().getSerializableExtra("bean");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("确定");
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A row tap is the only thing that writes a non-empty selectLevel, so an empty
                // value means the user has not chosen yet.
                if(selectLevel.equals("")){
                    T.showLong(context, "请选择会员卡");
                }else{
                    qunFaBean.setType("huiyuan");

                    // Every level is scanned and each match overwrites the HuiYuanBean, so if two
                    // levels shared a vip_level the last one in the list would be forwarded.
                    for (HuiYuanBean.DataBean.UserVipBean dataBean : bean.getData().getUser_vip()) {
                        if(dataBean.getVip_level().equals(selectLevel)){
                            qunFaBean.setHuiYuanBean(new QunFaBean.HuiYuanBean());
                            qunFaBean.getHuiYuanBean().setBishu(dataBean.getBishu());
                            qunFaBean.getHuiYuanBean().setDanci(dataBean.getDanci());
                            qunFaBean.getHuiYuanBean().setDiscount(dataBean.getDiscount());
                            qunFaBean.getHuiYuanBean().setLeiji(dataBean.getLeiji());
                            qunFaBean.getHuiYuanBean().setVip_level(dataBean.getVip_level());
                            qunFaBean.getHuiYuanBean().setVip_name(dataBean.getVip_name());
                            qunFaBean.getHuiYuanBean().setI(selectItemNum);
                        }
                    }
                    // This screen is not finished, so going back from the detail screen returns
                    // here and onResume reloads the list.
                    Intent in=new Intent(XuanZeHuiYuanActivity.this,FaSongXiangQingActivity.class);
                    in.putExtra("bean",qunFaBean);
                    startActivity(in);
                }
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only on first display, so the levels are refetched each time
        // the screen comes back into view.
        new FirstAsync(XuanZeHuiYuanActivity.this).execute();

    }

    @Override
    public void refreshAlways() {

    }

    @Override
    public void setClick() {

    }

    @Override
    public void requestAlways() {

    }

    @Override
    public void requestOnce() {

    }

    /**
     * Latest successful response; AfterTask replaces it only when parsing succeeds, and the
     * confirmation listener reads it to find the selected level.
     */
    HuiYuanBean bean;

    /**
     * Builds one row for the level at index i: index 0 uses the huiyuan_2 layout with only the
     * name, discount and count, while every later index uses huiyuan_1 with the purchase
     * thresholds. Both kinds tag selectBtn with the level's vip_level, which is what a tap stores
     * in selectLevel.
     */
    void addView(final int i,final HuiYuanBean.DataBean.UserVipBean bean){
        if(i<1)
        {
            View vi=  layoutInflater.inflate(R.layout.huiyuan_2,null);
            TextView tv1=vi.findViewById(R.id.tv1);
            TextView tv2=vi.findViewById(R.id.tv2);
            TextView tv4=vi.findViewById(R.id.tv4);
            TextView tv5=vi.findViewById(R.id.tv5);
            TextView tv6=vi.findViewById(R.id.tv6);
            TextView tv11=vi.findViewById(R.id.tv11);
            final ImageView selectBtn=vi.findViewById(R.id.selectBtn);
            tv2.setVisibility(View.GONE);
            tv4.setVisibility(View.GONE);
            tv6.setVisibility(View.GONE);
            selectBtn.setVisibility(View.VISIBLE);
            selectBtn.setTag(bean.getVip_level());

            // A discount of 0 or less, or of 100 or more, is shown as no discount; any value in
            // between, such as "85", is formatted by StringUtils.formatDecimalTwo and followed by
            // 折. A null or non-numeric discount makes Double.parseDouble throw.
            if( Double.parseDouble(bean.getDiscount())<=0|| Double.parseDouble(bean.getDiscount())>=100){

                tv11.setText("无折扣");
            }else{
              tv11.setText(StringUtils.formatDecimalTwo(bean.getDiscount())+"折");

            }
            tv1.setText(bean.getVip_name());
            tv5.setText("新注册");
            tv4.setText(bean.getNum());
            // Tapping anywhere on the row is forwarded to selectBtn, so both paths share one
            // selection handler.
            vi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectBtn.performClick();
                }
            });
            selectBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Single choice: every icon added so far is reset to the unselected image
                    // before the tapped one is marked, and the row's tag and index become the
                    // current selection.
                    for (ImageView imageView : imageViewList) {
                        imageView.setImageResource(R.mipmap.weixuanzhong_2);
                    }
                    ((ImageView)v).setImageResource(R.mipmap.xuanzhong_2);
                    selectLevel=(String) v.getTag();
                    selectItemNum=i;
                }
            });
            imageViewList.add(selectBtn);
            // Restores the mark after a reload: if this level was selected before the list was
            // rebuilt, its icon is shown as selected again.
            if(bean.getVip_level().equals(selectLevel)){
                selectBtn.setImageResource(R.mipmap.xuanzhong_2);
                selectLevel=(String) selectBtn.getTag();
                selectItemNum=i;
            }
            lin.addView(vi);
        }else{
            View vi=  layoutInflater.inflate(R.layout.huiyuan_1,null);
            TextView tv1=vi.findViewById(R.id.tv1);
            TextView tv2=vi.findViewById(R.id.tv2);
            TextView tv4=vi.findViewById(R.id.tv4);
            TextView tv5=vi.findViewById(R.id.tv5);
            TextView tv6=vi.findViewById(R.id.tv6);
            TextView tv66=vi.findViewById(R.id.tv66);
            TextView tv7=vi.findViewById(R.id.tv7);
            TextView tv11=vi.findViewById(R.id.tv11);
            final ImageView selectBtn=vi.findViewById(R.id.selectBtn);
            LinearLayout kehu_num_lin=vi.findViewById(R.id.kehu_num_lin);
            tv2.setVisibility(View.GONE);
            kehu_num_lin.setVisibility(View.GONE);
            selectBtn.setVisibility(View.VISIBLE);
            selectBtn.setTag(bean.getVip_level());

            if( Double.parseDouble(bean.getDiscount())<=0|| Double.parseDouble(bean.getDiscount())>=100){

                tv11.setText("无折扣");
            }else{
                tv11.setText(StringUtils.formatDecimalTwo(bean.getDiscount())+"折");

            }
            tv1.setText(bean.getVip_name());


            // The amounts come in hundredths of a yuan and are divided by 100 for display, so a
            // leiji of "150000" is shown as 1500 through StringUtils.formatDecimal followed by 元.
            // Only the exact string "0" counts as not set.
            if(bean.getLeiji().equals("0")){
                tv4.setText("累计购买金额:未设置");
            }else{
                tv4.setText("累计购买金额>"+StringUtils.formatDecimal(Double.parseDouble(bean.getLeiji())/100)+"元");

            }
            if(bean.getDanci().equals("0")){
                tv5.setText("单次购买金额:未设置");
            }else{
                tv5.setText("单次购买金额>"+StringUtils.formatDecimal(Double.parseDouble(bean.getDanci())/100)+"元");

            }
            // The trade count is shown as received, with no scaling.
            if(bean.getBishu().equals("0")){
                tv6.setText("累计成交笔数:未设置");
            }else{
                tv6.setText("累计成交笔数>"+bean.getBishu()+"笔");

            }
            if(bean.getPrice().equals("0")){
                tv66.setText("固定金额购买:未设置");
            }else{
                tv66.setText("固定金额购买:"+StringUtils.formatDecimal(Double.parseDouble(bean.getPrice())/100)+"元");

            }
            tv7.setText(bean.getNum());
            vi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectBtn.performClick();
                }
            });
            selectBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (ImageView imageView : imageViewList) {
                        imageView.setImageResource(R.mipmap.weixuanzhong_2);
                    }
                    ((ImageView)v).setImageResource(R.mipmap.xuanzhong_2);
                    selectLevel=(String) v.getTag();
                    selectItemNum=i;
                }
            });

            if(bean.getVip_level().equals(selectLevel)){
                selectBtn.setImageResource(R.mipmap.xuanzhong_2);
                selectLevel=(String) selectBtn.getTag();
                selectItemNum=i;
            }
            imageViewList.add(selectBtn);
            lin.addView(vi);
        }


    }
    /**
     * Holds the selectBtn of each row added by addView, so a tap can reset all of their icons.
     */
    List<ImageView> imageViewList=new ArrayList<>();


    class FirstAsync extends BaseAsyncTask {

        public FirstAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;

        }

        @Override
        public String doInTask(String[] params) {
            // The sign is computed over bossId alone and only then added, so it is not part of its
            // own input; adding other arguments after this call would leave them out of the
            // signature.
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("bossId", SPUtils.getString(context, "user_id", ""));
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=merchant/uservip", httpArgs, getApplicationContext());
            L.e(result);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            // When parsing fails (the result is null), the rows already shown and the stored bean
            // are left unchanged.
            HuiYuanBean parsed = JsonUtils.parseObject(context, result, HuiYuanBean.class);
            if(parsed!=null){
                bean = parsed;
                // The old rows are removed before the levels are added again, so a repeated load
                // does not duplicate them in lin.
                lin.removeAllViews();
                for (int i=0;i<bean.getData().getUser_vip().size();i++) {
                    addView(i,bean.getData().getUser_vip().get(i));
                }

            }
        }
    }


}
