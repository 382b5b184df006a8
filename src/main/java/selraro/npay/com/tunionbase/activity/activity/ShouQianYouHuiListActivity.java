/*
 * Shows a member's coupons and red envelopes for the current order and returns the one the user
 * picks to the calling screen. initView reads the order price, order details and any earlier
 * choice from the intent, then starts HuiYuanLoginAsync to fetch the member's data. AfterTask runs
 * heBinData to price each offer and split it into usable and unusable lists, sorts the usable ones
 * by saving, and renders them above the unusable ones. Selecting a row, the no-coupon row or the
 * back button sends selectType and selectYouHuiBean back through setResult and closes the screen.
 * The rows share imgList, selectType, selectYouHuiBean and notNeedNoSelect to keep exactly one
 * check mark shown.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.fenroren.selraro.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import selraro.npay.com.tunionbase.activity.activitysecond.DaZheZengSongActivity;
import selraro.npay.com.tunionbase.activity.bean.CaiDanBean;
import selraro.npay.com.tunionbase.activity.bean.CaiPingBean;
import selraro.npay.com.tunionbase.activity.bean.CaiPingBeanSecond;
import selraro.npay.com.tunionbase.activity.bean.DingDanXiangQingBeanSecond;
import selraro.npay.com.tunionbase.activity.bean.HuiYuanLoginBean;
import selraro.npay.com.tunionbase.activity.bean.YouHuiBean;
import selraro.npay.com.tunionbase.activity.bean.YouHuiQuanGoodsBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.StringUtils;

/**
 * Screen state lives in fields that the async callback and the row click listeners both read and
 * write on the UI thread.
 */
public class ShouQianYouHuiListActivity extends BaseActivity {


    /**
     * Set in initView before the request starts; addView and addView2 need it when the response
     * arrives.
     */
    LayoutInflater layoutInflater;
   @BindView(R.id.lin)
    LinearLayout lin;
    HuiYuanLoginBean huiYuanLoginBean;
    /**
     * Offers that are inside their time window and pass the amount check; addView renders them as
     * selectable rows.
     */
    List<YouHuiBean> canUseList = new ArrayList<>();
    /**
     * Offers that fail a time, amount or parse check; addView2 renders them greyed and not
     * selectable.
     */
    List<YouHuiBean> dontUseList = new ArrayList<>();
    /**
     * Check-mark images of every rendered row from both lists, so a new selection can reset all of
     * them to unchecked.
     */
    List<ImageView> imgList = new ArrayList<>();
    /**
     * Order price from the intent (0 if absent); heBinData subtracts the order's noVipPrice from
     * it to get the amount coupons may apply to. selectType is 0 for no coupon and 1 for a chosen
     * coupon.
     */
    private double dazhehoudjiaqian;   int selectType = 0;
    /**
     * Starts as the caller's earlier choice so addView can check that row again; replaced by the
     * freshly built bean when a row matches.
     */
    YouHuiBean selectYouHuiBean = null;
    /**
     * Set by addView when it restores the earlier choice, which stops AfterTask from switching
     * back to the no-coupon row.
     */
    Boolean notNeedNoSelect = false;
  @BindView(R.id.noyouhui_btn)
    LinearLayout noyouhui_btn;
   @BindView(R.id.noyouhui_img)
    ImageView noyouhui_img;
 /**
  * Order details from the intent; heBinData reads its noVipPrice and hebingBean reads its oldData
  * without a null check, so the caller must supply it.
  */
 DingDanXiangQingBeanSecond dingDanXiangQingBeanSecond;
    @OnClick(R.id.noyouhui_btn)
    void noyouhui_btn(){
        selectnoyouhui();
        selectItem();

    }

    /**
     * Clears the choice and swaps every row's check image to unchecked; it does not close the
     * screen, so AfterTask can also use it as the default.
     */
    private void selectnoyouhui() {
        selectType = 0;
        selectYouHuiBean = null;
        noyouhui_img.setImageResource(R.mipmap.xuanzhong);
        for(ImageView im : imgList){
            im.setImageResource(R.mipmap.weixuanzhong);
        }

    }

    /**
     * Hands the current choice back with RESULT_OK; selectYouHuiBean is null when no coupon is
     * chosen. The screen closes at once.
     */
    private  void selectItem(){
        Intent in = new Intent();
        in.putExtra("selectType", selectType);
        in.putExtra("selectYouHuiBean",selectYouHuiBean);
        setResult(Activity.RESULT_OK, in);
        finish();
    }
    @Override
    public int setLayout() {
        return R.layout.activity_shouqian_youhuiquan_list;
    }

    @Override
    public void initView() {
        titletext.setText("选择优惠券");
         tv_left.setVisibility(View.VISIBLE);
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

               // Back returns the same extras as selectItem, so leaving without tapping a row
               // keeps the current selection instead of cancelling.
               Intent in = new Intent();
                in.putExtra("selectType", selectType);
                in.putExtra("selectYouHuiBean",selectYouHuiBean);
                setResult(Activity.RESULT_OK, in);
                finish();


            }
        });

        layoutInflater = LayoutInflater.from(context);
        // Replaced by the parsed response in AfterTask, so this intent value only matters until
        // the request completes.
        huiYuanLoginBean   = (HuiYuanLoginBean) getIntent().getSerializableExtra("bean");
        dazhehoudjiaqian = getIntent().getDoubleExtra("dazhehoudjiaqian",0);
        selectYouHuiBean = (YouHuiBean) getIntent().getSerializableExtra("selectYouHuiBean");
        dingDanXiangQingBeanSecond = (DingDanXiangQingBeanSecond) getIntent().getSerializableExtra("dingDanXiangQingBeanSecond");
        // phone and shopId become params[0] and params[1] of doInTask.
        new HuiYuanLoginAsync(ShouQianYouHuiListActivity.this).execute(getIntent().getStringExtra("phone"), getIntent().getStringExtra("shopId"));

    }

    /**
     * Fetches the member's login data, which includes the coupon list, red envelopes, VIP level
     * and member discount.
     */
    class HuiYuanLoginAsync extends BaseAsyncTask {

        public HuiYuanLoginAsync(Activity act) {
            super(act);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            // The four request fields go into an insertion-ordered map and are signed before sign
            // itself is added, so the signature covers only those fields. Adding a field after the
            // getVerify call would leave it unsigned.
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("mobile", params[0]);
            httpArgs.put("shopId", params[1]);
             httpArgs.put("pointKey", getIntent().getStringExtra("pointKey"));
            httpArgs.put("overTime", "0");
             String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=miniapps/loginPad", httpArgs, getApplicationContext());

            L.e(result);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            // If parsing yields null, nothing is rendered and only the no-coupon row stays on
            // screen.
            huiYuanLoginBean = JsonUtils.parseObject(context, result, HuiYuanLoginBean.class);
            if (huiYuanLoginBean != null ) {
                // The order matters: heBinData fills the lists, sortList orders the usable list,
                // and the usable rows are added first so they appear on top.
                heBinData();
                sortList();
                for(int i=0;i<canUseList.size();i++){
                    addView(canUseList.get(i));
                }
                for(YouHuiBean bb : dontUseList){
                    addView2(bb);
                }
                // Checked only after every addView call, because any usable row may have restored
                // the earlier choice and set the flag.
                if(!notNeedNoSelect){
                    selectnoyouhui();
                }

            }


        }
    }

    /**
     * Turns each coupon and red envelope into a YouHuiBean with a computed saving in result, then
     * files it as usable or unusable. nowTime is in seconds, matching the parsed timestamps.
     */
    private void heBinData() {
        Long nowTime =System.currentTimeMillis() / 1000;

        for (HuiYuanLoginBean.DataBean.CouponBean couponBean : huiYuanLoginBean.getData().getCoupon()) {
            YouHuiBean youHuiBean = new YouHuiBean();
            youHuiBean.setType(couponBean.getType());
            youHuiBean.setGuest_coupon_id(couponBean.getGuest_coupon_id());
            youHuiBean.setShiyong(couponBean.getShiyong());
            youHuiBean.setYouhui_id(couponBean.getYouhui_id());
            youHuiBean.setStart_time(couponBean.getStart_time());
            youHuiBean.setStart_timestamp(couponBean.getStart_timestamp());
            youHuiBean.setEnd_time(couponBean.getEnd_time());
            youHuiBean.setEnd_timestamp(couponBean.getEnd_timestamp());
            youHuiBean.setCondition(couponBean.getCondition());
            youHuiBean.setOffset_amount(couponBean.getOffset_amount());
            youHuiBean.setDiscount(couponBean.getDiscount());
            youHuiBean.setCoupon_name(couponBean.getCoupon_name());
            // Type 1 marks a coupon; red envelopes below use type 2. Rendering and the restore
            // logic in addView branch on this value.
            youHuiBean.setYouhuitype(1);
            youHuiBean.setMenu_ids(couponBean.getMenuIds());
            youHuiBean.setShopStr(couponBean.getShopStr());

            if(youHuiBean.getMenu_ids().length() >0){
                 // Coupons tied to specific menu items get their saving from the most valuable
                 // matching dish in the order.
                 getResult(youHuiBean);
            }else {
                if (youHuiBean.getOffset_amount() == 0) {
                    // A coupon with no offset amount is a discount: saving = P - (P - N) * d / 100
                    // - N = (P - N)(1 - d/100). Example: P = 100, N = 20, discount "80" gives 100
                    // - 64 - 20 = 16.
                    youHuiBean.setResult(dazhehoudjiaqian - (dazhehoudjiaqian - dingDanXiangQingBeanSecond.getData().getNoVipPrice()) * Double.parseDouble(youHuiBean.getDiscount()) / 100 - dingDanXiangQingBeanSecond.getData().getNoVipPrice());
                } else {
                    youHuiBean.setResult(youHuiBean.getOffset_amount());
                }
            }
            // Usable only strictly between start and end. Item coupons also need a non-zero
            // saving. Other coupons also need condition <= P - N, so discount "100" gives saving 0
            // and is filed as unusable. A timestamp or discount that fails to parse sends the
            // coupon to the unusable list.
            try {
                if (Long.parseLong(youHuiBean.getEnd_timestamp()) > nowTime
                        && Long.parseLong(youHuiBean.getStart_timestamp()) < nowTime) {
                    if(youHuiBean.getMenu_ids().length() >0){
                        if ( youHuiBean.getResult() != 0) {
                            canUseList.add(youHuiBean);
                        }else {
                            dontUseList.add(youHuiBean);
                        }
                    }else {
                        if (youHuiBean.getCondition() <= (dazhehoudjiaqian - dingDanXiangQingBeanSecond.getData().getNoVipPrice())&& youHuiBean.getResult() != 0) {
                            canUseList.add(youHuiBean);
                        } else {
                            dontUseList.add(youHuiBean);
                        }
                    }
                } else {
                    dontUseList.add(youHuiBean);
                }
            } catch (Exception e) {
                dontUseList.add(youHuiBean);
            }
        }
        for (HuiYuanLoginBean.DataBean.RedEnvelopeBean redEnvelopeBean : huiYuanLoginBean.getData().getRed_envelope()) {
           YouHuiBean youHuiBean = new YouHuiBean();
            youHuiBean.setRed_type(redEnvelopeBean.getType());
            youHuiBean.setRed_guest_id(redEnvelopeBean.getRed_guest_id());
            youHuiBean.setRed_money(redEnvelopeBean.getRed_money());
            youHuiBean.setRed_start_timestamp(redEnvelopeBean.getRed_start_timestamp());
            youHuiBean.setRed_end_timestamp(redEnvelopeBean.getRed_end_timestamp());
            // A red envelope's saving is simply its money value.
            youHuiBean.setResult(youHuiBean.getRed_money());
            youHuiBean.setYouhuitype(2);


            try {
                // expired red envelopes are not listed
                if (Long.parseLong(youHuiBean.getRed_end_timestamp()) > nowTime) {
                    // A red envelope that has not expired is usable only when its value does not
                    // exceed P - N. No start time is checked, and a parse failure files it as
                    // unusable.
                    if(youHuiBean.getRed_money()<=(dazhehoudjiaqian - dingDanXiangQingBeanSecond.getData().getNoVipPrice()) ){
                        canUseList.add(youHuiBean);
                    }else{
                        dontUseList.add(youHuiBean);
                    }

                }
            } catch (Exception e) {
                dontUseList.add(youHuiBean);
            }
        }
    }

    /**
     * Orders usable offers by saving, largest first, so the best deal is listed at the top.
     */
    private void sortList() {
        Collections.sort(canUseList, new Comparator<YouHuiBean>() {
            @Override
            public int compare(YouHuiBean o1, YouHuiBean o2) {
                return compareTo(o1.getResult(),o2.getResult());
            }
        });
    }
    /**
     * Reversed comparison so the sort is descending. Example: savings 5, 16 and 10 sort as 16, 10,
     * 5.
     */
    private int compareTo(double a , double b){
                 if(a-b > 0){return -1;}else if(a-b ==0){return 0;}else{return 1;}
    }



    /**
     * Builds one selectable row, registers its check image in imgList, and fills the labels by
     * offer type before adding the row to the list layout.
     */
    private void addView(final YouHuiBean youHuiBean) {

        View vi = layoutInflater.inflate(R.layout.shouqian_youhui_item, null);
        LinearLayout lin_btn = vi.findViewById(R.id.lin_btn);
        LinearLayout lin2 = vi.findViewById(R.id.lin2);
        TextView tv1 = vi.findViewById(R.id.tv1);
        TextView tv2 = vi.findViewById(R.id.tv2);
        TextView tv3 = vi.findViewById(R.id.tv3);
        TextView tv4 = vi.findViewById(R.id.tv4);
        LinearLayout title_lin = vi.findViewById(R.id.title_lin);
        TextView tv_title = vi.findViewById(R.id.tv_title);
        LinearLayout tv_guize = vi.findViewById(R.id.tv_guize);
        final ImageView img = vi.findViewById(R.id.img);
        lin_btn.setBackgroundResource(R.mipmap.shouqian_list_1);
        imgList.add(img);
        if(youHuiBean.getYouhuitype() ==1){
            title_lin.setVisibility(View.VISIBLE);
           // Unnamed coupons get a placeholder title rather than an empty one.
           if(youHuiBean.getCoupon_name().isEmpty()){
               tv_title.setText("未命名");
           }else{
               tv_title.setText(youHuiBean.getCoupon_name());
           }
            // Item coupons show a generic label and hide the minimum-spend line, since their value
            // depends on the dishes ordered.
            if(youHuiBean.getMenu_ids().length() > 0){
                tv1.setText("抵用券");
                tv3.setVisibility(View.GONE);
                lin2.setVisibility(View.GONE);
            }else {


                if (youHuiBean.getOffset_amount() == 0) {
                    tv1.setText(StringUtils.formatDecimalTwo(youHuiBean.getDiscount()) + "折");
                } else {
                    tv1.setText("¥" + StringUtils.formatDecimal(youHuiBean.getOffset_amount()));
                }
                tv3.setText("满" + StringUtils.formatDecimal(youHuiBean.getCondition()) + "元使用");
            }
            // This specific start and end pair is shown as a long-term label instead of a date
            // range.
            if (youHuiBean.getStart_timestamp().equals("0") && youHuiBean.getEnd_timestamp().equals("4294967295")) {
                tv2.setText("长期有效");
            } else {
                tv2.setText(youHuiBean.getStart_time() + "-" + youHuiBean.getEnd_time());

            }
            tv4.setVisibility(View.GONE);
        }else{
            title_lin.setVisibility(View.GONE);
            tv4.setVisibility(View.VISIBLE);
            lin2.setVisibility(View.GONE);
            tv1.setText("¥" + StringUtils.formatDecimal(youHuiBean.getRed_money()));
            tv2.setText("支付满" + StringUtils.formatDecimal(youHuiBean.getRed_money()) + "元使用");
            tv4.setText("支付红包");

        }

        // Tapping clears every check mark including the no-coupon one, checks this row, and
        // returns the choice immediately.
        lin_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (ImageView  im : imgList) {
                    im.setImageResource(R.mipmap.weixuanzhong);
                }
                noyouhui_img.setImageResource(R.mipmap.weixuanzhong);
                img.setImageResource(R.mipmap.xuanzhong);
                selectType = 1;
                selectYouHuiBean = youHuiBean;
                selectItem();
            }
        });
        // Opens the rule details for this offer without changing the selection.
        tv_guize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent(context,ShouQianYouHuiDetailActivity.class);
                in.putExtra("youHuiBean", youHuiBean);
                startActivity(in);
            }
        });

         // Restores the caller's earlier choice by matching youhui_id for coupons or red_guest_id
         // for red envelopes. The selectType == 0 guard lets only the first match win. Because
         // only usable rows pass through here, an earlier choice that is now unusable is not
         // restored, and AfterTask falls back to no coupon.
         if(selectYouHuiBean != null) {
             try {
                 if (selectYouHuiBean.getYouhuitype() == 1) {
                     if (selectYouHuiBean.getYouhuitype() == youHuiBean.getYouhuitype()) {
                         if (selectYouHuiBean.getYouhui_id().equals(youHuiBean.getYouhui_id())) {
                             if(selectType == 0){
                                 noyouhui_img.setImageResource(R.mipmap.weixuanzhong);
                                 img.setImageResource(R.mipmap.xuanzhong);
                                 selectType = 1;
                                 // Swaps in the rebuilt bean so the caller gets the result
                                 // computed against the current order.
                                 selectYouHuiBean = youHuiBean;
                                 notNeedNoSelect = true;
                             }
                         }
                     }
                 }
             } catch (Exception e) {
                 L.e("报错 没关系");
             }

             try {
                 if (selectYouHuiBean.getYouhuitype() == 2) {
                     if (selectYouHuiBean.getYouhuitype() == youHuiBean.getYouhuitype()) {
                         if (selectYouHuiBean.getRed_guest_id().equals(youHuiBean.getRed_guest_id())) {
                             if(selectType == 0) {
                                 noyouhui_img.setImageResource(R.mipmap.weixuanzhong);
                                 img.setImageResource(R.mipmap.xuanzhong);
                                 selectType = 1;
                                 selectYouHuiBean = youHuiBean;
                                 notNeedNoSelect = true;
                             }
                         }
                     }
                 }
             } catch (Exception e) {
                 L.e("报错 没关系");
             }

         }


        lin.addView(vi);


    }

    /**
     * Same labels as addView, but with a grey background and grey text and no listener on the row.
     * Its check image still goes into imgList, so resets reach it too.
     */
    private  void addView2(final YouHuiBean youHuiBean){


        View vi = layoutInflater.inflate(R.layout.shouqian_youhui_item, null);
         LinearLayout lin_btn = vi.findViewById(R.id.lin_btn);
        LinearLayout lin2 = vi.findViewById(R.id.lin2);
        TextView tv1 = vi.findViewById(R.id.tv1);
        TextView tv2 = vi.findViewById(R.id.tv2);
        TextView tv3 = vi.findViewById(R.id.tv3);
        TextView tv4 = vi.findViewById(R.id.tv4);
        LinearLayout title_lin = vi.findViewById(R.id.title_lin);
        TextView tv_title = vi.findViewById(R.id.tv_title);
        LinearLayout tv_guize = vi.findViewById(R.id.tv_guize);
        lin_btn.setBackgroundResource(R.mipmap.shouqian_list_2);
        final ImageView img = vi.findViewById(R.id.img);
        imgList.add(img);
        if(youHuiBean.getYouhuitype() ==1){
            title_lin.setVisibility(View.VISIBLE);
            if(youHuiBean.getCoupon_name().isEmpty()){
                tv_title.setText("未命名");
            }else{
                tv_title.setText(youHuiBean.getCoupon_name());
            }
            if(youHuiBean.getMenu_ids().length() > 0){
                tv1.setText("抵用券");
                tv3.setVisibility(View.GONE);
                lin2.setVisibility(View.GONE);
            }else {


                if (youHuiBean.getOffset_amount() == 0) {
                    tv1.setText(StringUtils.formatDecimalTwo(youHuiBean.getDiscount()) + "折");
                } else {
                    tv1.setText("¥" + StringUtils.formatDecimal(youHuiBean.getOffset_amount()));
                }
                tv3.setText("满" + StringUtils.formatDecimal(youHuiBean.getCondition()) + "元使用");
            }
            if (youHuiBean.getStart_timestamp().equals("0") && youHuiBean.getEnd_timestamp().equals("4294967295")) {
                tv2.setText("长期有效");
            } else {
                tv2.setText(youHuiBean.getStart_time() + "-" + youHuiBean.getEnd_time());

            }
            tv4.setVisibility(View.GONE);
        }else{
            title_lin.setVisibility(View.GONE);
            tv4.setVisibility(View.VISIBLE);
            lin2.setVisibility(View.GONE);
            tv1.setText("¥" + StringUtils.formatDecimal(youHuiBean.getRed_money()));
            tv2.setText("支付满" + StringUtils.formatDecimal(youHuiBean.getRed_money()) + "元使用");
            tv4.setText("支付红包");

        }
        tv_guize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent(context,ShouQianYouHuiDetailActivity.class);
                in.putExtra("youHuiBean", youHuiBean);
                startActivity(in);
            }
        });
        tv1.setTextColor(getResources().getColor(R.color.ziti_1));
        tv2.setTextColor(getResources().getColor(R.color.ziti_1));
        tv3.setTextColor(getResources().getColor(R.color.ziti_1));
        tv4.setTextColor(getResources().getColor(R.color.ziti_1));
        tv_title.setTextColor(getResources().getColor(R.color.ziti_1));
        tv4.setBackgroundResource(R.drawable.huise_yuanjiao_kongxin);

        lin.addView(vi);
    }

    /**
     * The base-class hooks are left empty; all loading is started from initView.
     */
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
    //合并数据
    private  ArrayList<CaiPingBeanSecond> hebingBean(DingDanXiangQingBeanSecond dingDanXiangQingBeanSecond) {


        // For each earlier order entry, its menu_list JSON is parsed and each dish is stamped with
        // that entry's menuOrderId. Entries that fail to parse are skipped.
        ArrayList<CaiPingBeanSecond> caiPingBeanSecondArrayList = new ArrayList<>();
        for (DingDanXiangQingBeanSecond.DataBean.OldDataBean bb : dingDanXiangQingBeanSecond.getData().getOldData()) {
            CaiPingBean caiPingBean = JsonUtils.parseObjectNative(context, bb.getMenu_list(), CaiPingBean.class);
         if(caiPingBean != null) {
                for (CaiPingBean.MenuListBean item : caiPingBean.getMenuList()) {
                    item.setMenuOrderId(bb.getMenuOrderId());
                }
                Boolean bo = false;

                // Every existing group receives the bean. The first parsed bean creates a group
                // with that entry's mobile and huoomname, and every later bean joins it, so the
                // list has at most one group.
                for (CaiPingBeanSecond caiPingBeanSecond : caiPingBeanSecondArrayList) {
                    bo = true;
                    caiPingBeanSecond.getCaiPingBeanList().add(caiPingBean);
                }
                if (!bo) {
                    CaiPingBeanSecond caiPingBeanSecond = new CaiPingBeanSecond();
                    caiPingBeanSecond.setCaiPingBeanList(new ArrayList<CaiPingBean>());
                    caiPingBeanSecond.setMobile(bb.getMobile());
                    caiPingBeanSecond.setHuoomname(bb.getHuoomname());
                    caiPingBeanSecond.getCaiPingBeanList().add(caiPingBean);
                    caiPingBeanSecondArrayList.add(caiPingBeanSecond);
                }
            }

        }
        return  caiPingBeanSecondArrayList;
    }
    /**
     * Returns the VIP price of the first vip_info entry whose level equals the member's VIP level
     * and whose price is non-empty. Returns an empty string when the JSON parses to null, the
     * member data is missing or nothing matches.
     */
    private String haveHuiYuanPrice(String vip_info) {
        String result = "";
        List<CaiDanBean.Classify.CaiDanItemBean.VipInfoBean> vipInfoBeanList = JSON.parseArray(vip_info, CaiDanBean.Classify.CaiDanItemBean.VipInfoBean.class);
        if (vipInfoBeanList == null) {
            return result;
        } else {
            if (huiYuanLoginBean != null) {
                for (CaiDanBean.Classify.CaiDanItemBean.VipInfoBean item : vipInfoBeanList) {
                    if (huiYuanLoginBean.getData().getVipLevel().equals(item.getVip_level())) {
                        if (!item.getVip_price().isEmpty()) {
                            return item.getVip_price();
                        }
                    }
                }
            }
        }
        return result;
    }



    /**
     * Sets result to the highest per-unit value among ordered dishes this coupon covers, or leaves
     * it 0 when none match. heBinData then files a zero-result coupon as unusable.
     */
    private  void getResult(YouHuiBean youHuiBean){
        double zuiGaoJia = 0.0;
          youHuiBean.setResult(zuiGaoJia);
           for(CaiPingBeanSecond item : hebingBean(dingDanXiangQingBeanSecond)){
                 for( CaiPingBean caiPingBean : item.getCaiPingBeanList()){
                     for(int i = 0 ; i< caiPingBean.getMenuList().size();i++){
                         if(haveDiYong(youHuiBean.getMenu_ids(),"" +caiPingBean.getMenuList().get(i).getMenuId(),caiPingBean.getMenuList().get(i).getMenuGuige())){
                             // A quantity of 0, or one that fails to parse, skips the dish.
                             try {if (Integer.parseInt(caiPingBean.getMenuList().get(i).getMenuFenshu()) == 0) continue;} catch (Exception e) { continue; }
                              String price = StringUtils.formatDecimal(caiPingBean.getMenuList().get(i).getMenuPrice() * Integer.parseInt(caiPingBean.getMenuList().get(i).getMenuFenshu()));
                              double danjia ;
                           // A dish that haveGaiJia reports as already repriced is worth 0.
                           // Otherwise the member's VIP price is used when present, and
                           // checkGaiJia is used when not. Any exception falls back to the plain
                           // menu price.
                           try { if(!DaZheZengSongActivity.haveGaiJia(caiPingBean.getMenuList().get(i).getMenuPriceDiscount(),caiPingBean.getMenuList().get(i).getMenuPriceChange(),price).isEmpty()){
                               danjia = 0.0;
                           }else if(!haveHuiYuanPrice(caiPingBean.getMenuList().get(i).getVipInfo()).isEmpty() && !(Integer.parseInt(caiPingBean.getMenuList().get(i).getMenuFenshu()) == 0)){
                               danjia =  Double.parseDouble(haveHuiYuanPrice(caiPingBean.getMenuList().get(i).getVipInfo()));
                           }else {
                               danjia = DaZheZengSongActivity.checkGaiJia(caiPingBean.getMenuList().get(i), caiPingBean.getMenuList().get(i).getMenuPrice());
                           }} catch (Exception e) { danjia = caiPingBean.getMenuList().get(i).getMenuPrice();}
                              // The member discount is scaled by 0.1 unless the dish's category is
                              // listed in noVipPriceHash. Example: unit 30 with discount 8 gives
                              // 30 * 0.8 = 24.
                              if(!(DianDanActivity.noVipPriceHash!= null && DianDanActivity.noVipPriceHash.contains(caiPingBean.getMenuList().get(i).getMenuCaifenlei()))){
                                 danjia = danjia * (huiYuanLoginBean.getData().getDiscount().getDiscount() * 0.1);
                             }

                             // Only a strictly higher value replaces the current best, so the
                             // first dish wins on a tie. The display name records that dish and
                             // its amount.
                             if(zuiGaoJia < danjia){
                                 zuiGaoJia = danjia;
                                 youHuiBean.setResult(zuiGaoJia);
                                 youHuiBean.setCoupon_name_show("抵用" + caiPingBean.getMenuList().get(i).getMenuName()+" "+ StringUtils.formatDecimal(youHuiBean.getResult()));


                             }


                         }



                     }

                 }




           }


    }
 /**
  * Reports whether the coupon's goods list covers a dish. A goods entry with the same menuId and
  * an empty guigeId covers every spec of that dish. Otherwise menuId + "_" + guigeId must equal
  * menuGuige; for example, menuId "12" with guigeId "3" matches "12_3". Bad JSON or a null field
  * returns false.
  */
 private Boolean haveDiYong(String menuIds,String menuId,String menuGuige){

     try {
         List<YouHuiQuanGoodsBean> goodsBeanList = JSON.parseArray(menuIds, YouHuiQuanGoodsBean.class);
         for (YouHuiQuanGoodsBean youHuiQuanGoodsBean : goodsBeanList){
              if(youHuiQuanGoodsBean.getMenuId().equals(menuId)  && youHuiQuanGoodsBean.getGuigeId().isEmpty()){
                  return  true;
           }else if(youHuiQuanGoodsBean.getMenuId().equals(menuId) && (youHuiQuanGoodsBean.getMenuId() + "_"+ youHuiQuanGoodsBean.getGuigeId()).equals(menuGuige)){
                  return  true;
              }

         }
     } catch (Exception e) {

         return   false;
     }
     return  false;
 }


}
