/*
 * Loads one order from the server and shows its details: the header, the total, and one block per
 * log entry listing its dishes. Each time the screen resumes, FirstAsync posts the indentId from
 * the launching intent with an MD5 sign. AfterTask parses the reply into the shared fields bean
 * and dingDanBean, then calls xiaDan. xiaDan fills the header views and rebuilds the log list
 * through addView, which needs layoutInflater from initView. Both fields are null until the first
 * parsed reply, so xiaDan must only run after AfterTask has set them.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.fenroren.selraro.R;

import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.activity.bean.DingDanBean;
import selraro.npay.com.tunionbase.activity.bean.IndentInfoBean;
import selraro.npay.com.tunionbase.mainfragment.bean.BFragmentBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.StringUtils;

public class XiangQingThirdActivity extends BaseActivity {

    @BindView(R.id.details_tv_1)
    TextView detailsTv1;
    @BindView(R.id.details_tv_2)
    TextView detailsTv2;
    @BindView(R.id.details_tv_7)
    TextView detailsTv7;
    @BindView(R.id.details_tv_6)
    TextView detailsTv6;
    @BindView(R.id.details_tv_10)
    TextView detailsTv10;
    @BindView(R.id.details_tv_4)
    TextView detailsTv4;
    @BindView(R.id.details_tv_8)
    TextView detailsTv8;
    @BindView(R.id.renshu_tv)
    TextView renshuTv;
    @BindView(R.id.lin_renshu)
    LinearLayout linRenshu;
    @BindView(R.id.beizhu)
    TextView beizhu;
    @BindView(R.id.lin_4)
    LinearLayout lin4;
    @BindView(R.id.xiadanshijian_tv)
    TextView xiadanshijian_tv;
    @BindView(R.id.caozuoyuan_tv)
    TextView caozuoyuan_tv;
    @BindView(R.id.cai_lin)
    LinearLayout cai_lin;
    @BindView(R.id.sc)
    ScrollView sc;

    @BindView(R.id.heji_tv)
    TextView heji_tv;
    /**
     * Created in initView and used by addView for every log row and dish row, so it must exist
     * before the first reply arrives.
     */
    LayoutInflater layoutInflater;
    @Override
    public int setLayout() {
        return R.layout.activity_xiangqing_third;
    }

    @Override
    public void initView() {
        tv_left.setVisibility(View.VISIBLE);
        layoutInflater=LayoutInflater.from(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts a new request on every resume, so coming back to this screen reloads the order.
        // No parameters are passed because the task reads indentId from the intent itself.
        new FirstAsync(this).execute(new String[0]);
        // Runs right after the task starts, before any data has arrived, so it scrolls the view
        // that is already on screen to the top.
        sc.fullScroll(ScrollView.FOCUS_UP);
    }


    /**
     * Set only in FirstAsync.AfterTask. xiaDan reads both, bean for the order time and dingDanBean
     * for everything else.
     */
    DingDanBean dingDanBean;
    BFragmentBean.DataBean bean;

    void xiaDan() {
        titletext.setText("订单详情");

        // Parse failures in these checks are swallowed, so a missing or non-numeric youhui or
        // discount does not stop the page from filling.
        try {
            if (Double.parseDouble(dingDanBean.getYouhui()) > 0) {
                L.e(dingDanBean.getDiscount());
                L.e(dingDanBean.getMan());
            }

        } catch (Exception e) {
        }

        try {
            if (Double.parseDouble(dingDanBean.getDiscount()) > 0) {

            }

        } catch (Exception e) {
        }

        Double z=0.0;
        try {
           z=Double.parseDouble(dingDanBean.getActually_pay())+Double.parseDouble(dingDanBean.getDiyong());
        } catch (Exception e) {
          z=Double.parseDouble(dingDanBean.getTotal_price());
        }

        detailsTv1.setText(dingDanBean.getShop_name());
        // The same total_price appears twice, as the line total and in the 合计 footer, both passed
        // through formatDecimal.
        detailsTv7.setText("¥" + StringUtils.formatDecimal(dingDanBean.getTotal_price()));
        heji_tv.setText("合计: ¥" + StringUtils.formatDecimal(dingDanBean.getTotal_price()));
        detailsTv8.setText(dingDanBean.getZhuohao());
        detailsTv10.setText(dingDanBean.getUpdate_time());
        // An empty remark is shown as 无 instead of a blank line.
        beizhu.setText(dingDanBean.getRemark().equals("") ? "无" : dingDanBean.getRemark());
        try {
            // The row is made visible first and hidden afterwards if peopleNum is null or empty.
            // For an empty value, the text briefly becomes just 人 and then the row goes away. Any
            // exception also hides it.
            linRenshu.setVisibility(View.VISIBLE);
            renshuTv.setText(dingDanBean.getPeopleNum() + "人");
            if (dingDanBean.getPeopleNum() == null || "".equals(dingDanBean.getPeopleNum())) {
                linRenshu.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            linRenshu.setVisibility(View.GONE);
        }
        // Prefers the orderTime from the outer reply and falls back to update_time when it is null
        // or empty.
        if (bean.getOrderTime() != null && !bean.getOrderTime().isEmpty()) {
            xiadanshijian_tv.setText(bean.getOrderTime());
        } else {
            xiadanshijian_tv.setText(dingDanBean.getUpdate_time());
        }
        // Clears the old rows first, because the reload on every resume would otherwise stack
        // duplicate log blocks.
        cai_lin.removeAllViews();
        for (DingDanBean.LogsBean logs : dingDanBean.getLogs()) {
            addView(logs);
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

    /**
     * Builds one dingdan_item block for a log entry and appends it to cai_lin. An entry whose
     * action is 拒绝 adds no block; it only writes its cname into caozuoyuan_tv, so the last such
     * entry wins.
     */
    private void addView(DingDanBean.LogsBean  bb){
    View vi=layoutInflater.inflate(R.layout.dingdan_item,null);
    TextView tv1=(TextView)vi.findViewById(R.id.tv1);
    TextView tv2=(TextView)vi.findViewById(R.id.tv2);
    TextView tv3=(TextView)vi.findViewById(R.id.tv3);
    LinearLayout item_lin=(LinearLayout)vi.findViewById(R.id.item_lin);
    TextView tv_all_beizhu=(TextView)vi.findViewById(R.id.tv_all_beizhu);
    if(bb.getAction().equals("拒绝")){

        caozuoyuan_tv.setText(bb.getCname());
    }else {
        tv1.setText(bb.getAction());
        tv2.setText(bb.getTime());
        // Picks the label. An operator gets role, name and the phone ending from formatPhoneEnd.
        // Anyone else gets 客户 with their name when the mobile is not exactly 11 characters, and
        // with the mobile otherwise.
        if(bb.getRole().equals("操作员")){
            tv3.setText(bb.getRole()+":"+bb.getCname()+" "+StringUtils.formatPhoneEnd(bb.getMobile()));
        }else if(bb.getMobile().length()!=11){
            tv3.setText("客户:"+bb.getCname());
        }else {
            tv3.setText("客户:"+bb.getMobile());
            if(bb.getMobile().isEmpty()){
                tv3.setText("客户:"+bb.getCname()+" "+StringUtils.formatPhoneEnd(bb.getMobile()));
            }
        }

        // 外带 is appended only when the action contains no 退 and is_takeout is exactly "1".
        if(bb.getAction().indexOf("退")==-1){
            if(bb.getIs_takeout().equals("1"))
               tv3.setText(tv3.getText().toString()+" "+"外带");
        }

        // One try wraps all dishes of this log. An exception on any dish drops the rest of its
        // dishes, but the log block is still added below.
        try {
            for(DingDanBean.LogsBean.MenuListBeanX.MenuListBean item : bb.getMenuList().getMenuList()){
                View vii=layoutInflater.inflate(R.layout.dingdan_item_2,null);
                TextView tv1_item=(TextView)vii.findViewById(R.id.tv1);
                TextView tv2_item=(TextView)vii.findViewById(R.id.tv2);
                TextView tv3_item=(TextView)vii.findViewById(R.id.tv3);
                TextView price=(TextView)vii.findViewById(R.id.price);
                LinearLayout shangchu_line=(LinearLayout)vii.findViewById(R.id.shangchu_line);
                TextView tv_beizhu=(TextView)vii.findViewById(R.id.tv_beizhu);
                TextView tv_taocan=(TextView)vii.findViewById(R.id.tv_taocan);
                // The strike line is shown only when the action is exactly 退单, not for other
                // actions containing 退.
                if ("退单".equals(bb.getAction())) {
                    shangchu_line.setVisibility(View.VISIBLE);
                } else {
                    shangchu_line.setVisibility(View.GONE);
                }
                tv1_item.setText(item.getMenuName());
                // The view is hidden when the requirement is empty, but its text is still set on
                // the next line.
                if("".equals(item.getMenuRequire()))  tv2_item.setVisibility(View.GONE);
                tv2_item.setText(item.getMenuRequire());
                // Line price is portions times unit price. For example, MenuFenshu "2" and
                // MenuPrice 12.5 give 25.0, which formatDecimal then formats.
                price.setText("¥"+ StringUtils.formatDecimal(Double.valueOf(Double.parseDouble(item.getMenuFenshu()) * item.getMenuPrice())));
                tv3_item.setText("x "+item.getMenuFenshu());
                // A non-empty weight replaces the "x n" count. For example, "1500" becomes 1.5
                // before formatDecimalThree and the kg suffix.
                if (item.getWeight()!= null&&!item.getWeight().isEmpty()){
                    // weight is stored in grams, shown in kilograms
                    String weight= StringUtils.formatDecimalThree((Double.parseDouble(item.getWeight())/1000)+"")+"kg";
                    tv3_item.setText(weight);
                }
                if (item.getBeizhuStr()!=null && !item.getBeizhuStr().isEmpty()){
                    tv_beizhu.setVisibility(View.VISIBLE);
                    tv_beizhu.setText("备注:"+item.getBeizhuStr());
                }else {
                    tv_beizhu.setVisibility(View.GONE);
                }
                try{
                    StringBuilder stringBuilder=new StringBuilder();
                    for(DingDanBean.LogsBean.MenuListBeanX.MenuListBean.MenuSetInfoBean menuSetInfoBean:item.getMenuSetInfo()){
                        if(!stringBuilder.toString().isEmpty()){
                            stringBuilder.append("\n");
                        }
                        stringBuilder.append("　-");
                        stringBuilder.append(menuSetInfoBean.getMenuName());
                        if(!menuSetInfoBean.getMenuRequire().isEmpty()){
                            stringBuilder.append("("+menuSetInfoBean.getMenuRequire()+")");
                        }
                        stringBuilder.append("  x"+menuSetInfoBean.getMenuFenshu());
                    }
                    // tv_taocan is only changed when at least one part was added. Otherwise, or on
                    // an exception, it keeps whatever visibility the layout gives it.
                    if(!stringBuilder.toString().isEmpty()){
                        tv_taocan.setVisibility(View.VISIBLE);
                        tv_taocan.setText(stringBuilder.toString());
                    }
                }catch (Exception e){
                }
                item_lin.addView(vii);
            }
        }catch (Exception e){

        }
        // Shows the whole-order remark for this log entry, or hides the view when the remark is
        // null or empty.
        if (bb.getBeizhu()!=null && !bb.getBeizhu().isEmpty()){
            tv_all_beizhu.setVisibility(View.VISIBLE);
            tv_all_beizhu.setText("整单备注:"+bb.getBeizhu());

        }else {
            tv_all_beizhu.setVisibility(View.GONE);
        }


        cai_lin.addView(vi);
    }


    }
    class FirstAsync extends BaseAsyncTask {
        public FirstAsync(Activity activity) {
            super(activity);
            // Turns off the progress dialog, so the reload on resume happens without a visible
            // popup.
            dialogIsOpen = false;
        }
        @Override
        public String doInTask(String[] params) {
            // Locks on this task object while the request is built and sent.
            synchronized (this) {
                LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
                httpArgs.put("indentId", getIntent().getStringExtra("indentId"));

                // The sign is computed over the arguments before it is added, so it covers
                // indentId but not itself.
                String sign = MD5Utils.getVerify(httpArgs);
                httpArgs.put("sign", sign);
                // The raw reply is logged and returned unchanged, and the base task then hands it
                // to AfterTask.
                String result = HttpsUtils.postAsyn("?r=merchantAdd/IndentInfo", httpArgs, context);
                L.e(result);
                return result;
            }
        }
        @Override
        public void AfterTask(String s) {
            IndentInfoBean beann = JsonUtils.parseObject(context, s, IndentInfoBean.class);
            // If the reply does not parse, nothing is updated and the screen keeps what it showed
            // before.
            if (beann != null) {
                bean = new BFragmentBean.DataBean();
                bean.setMessage(beann.getData().getMessage());
                // Role is turned into a String by concatenation, so a null role becomes "null".
                bean.setRole(beann.getData().getRole() + "");
                bean.setCname(beann.getData().getCname());
                bean.setOrderTime(beann.getData().getOrderTime());
                L.e("aaa--" + bean.getMessage());
                // The message field holds the order itself as a JSON string, so it is parsed a
                // second time into DingDanBean before xiaDan reads it.
                dingDanBean = JsonUtils.parseObjectNative(context, bean.getMessage(), DingDanBean.class);
                xiaDan();
            }
        }
    }
}
