/*
 * Shows the sell-out (沽清) settings of one product, named by the goodid extra, and lets the user
 * start or cancel them for the whole product or for each of its specs. On every resume ListAsync
 * posts a signed request to merchantAdd/EstimateList, parses the reply into the shared
 * guQingListBean and rebuilds the screen. If the product has spec entries, one row per spec is
 * inflated into lin and the single button is hidden; otherwise that button is set up directly.
 * Starting opens GuQingActivity with the ids and names it needs, and cancelling runs QuXiaoAsync,
 * whose parsed reply calls flush so the list is fetched again.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenroren.selraro.R;

import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.activity.bean.GuQingListBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseBean;
import selraro.npay.com.tunionbase.mybaseapp.utils.DateUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;

public class GuQingFirstActivity extends BaseActivity {

    @BindView(R.id.checktv_title)
    CheckedTextView checktv_title;
    @BindView(R.id.lin)
    LinearLayout lin;
    LayoutInflater layoutInflater;
    @BindView(R.id.guqing_btn)
    TextView guqing_btn;
    @BindView(R.id.shijian_tv)
    TextView shijian_tv;


    @Override
    public int setLayout() {
        return R.layout.activity_guqing_first;
    }

    @Override
    public void initView() {
        titletext.setText("沽清");
        tv_left.setVisibility(View.VISIBLE);
    }


    /**
     * Holds the last parsed list reply and is null until the first one arrives. Click listeners
     * read it when clicked rather than when created, so after a reload they use the newest menu id
     * and name.
     */
    GuQingListBean guQingListBean;

    /**
     * Reloading here means the screen is fetched again each time it returns to the foreground,
     * including when coming back from GuQingActivity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        flush();
    }

    /**
     * Used by onResume and by the cancel and set tasks to fetch the list again; a new task object
     * is created on every call.
     */
    private void flush() {
        new ListAsync(this).execute();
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
     * Fetches the sell-out list for the product and rebuilds the views from it on completion.
     */
    class ListAsync extends BaseAsyncTask {

        public ListAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String[] params) {

            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();

            // The product id comes from the goodid extra of the intent that started this activity.
            httpArgs.put("menuId", getIntent().getStringExtra("goodid"));
            // The signature is computed before "sign" is added, so it covers only the other
            // arguments, in the insertion order the LinkedHashMap keeps.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);

            String result = HttpsUtils.postAsyn("?r=merchantAdd/EstimateList", httpArgs, getApplicationContext());

            return result;
        }

        @Override
        public void AfterTask(String result) {

            L.e(result);
            // An empty reply leaves the screen as it was.
            if (!result.equals("")) {
                GuQingListBean parsed = JsonUtils.parseObject(context, result, GuQingListBean.class);
                if (parsed != null) {
                    guQingListBean = parsed;
                    // Old rows are cleared first so rows do not pile up across reloads.
                    lin.removeAllViews();
                    checktv_title.setText(guQingListBean.getData().getMenuName());
                    // A non-empty spec list switches to per-spec mode: the product-level time text
                    // and button are hidden and each spec gets its own row.
                    if (guQingListBean.getData().getGuigeInfo() != null && guQingListBean.getData().getGuigeInfo().size() != 0) {

                        shijian_tv.setVisibility(View.GONE);
                        guqing_btn.setVisibility(View.GONE);
                        checktv_title.setCheckMarkDrawable(null);
                        lin.setVisibility(View.VISIBLE);

                        for (GuQingListBean.DataBean.GuigeInfoBean item : guQingListBean.getData().getGuigeInfo()) {

                            addItemView(item);
                        }

                    } else {

                        lin.setVisibility(View.GONE);

                        // Not yet set means getShouqing() is not 1 and capacity is "0"; then the
                        // button offers to start a setting, otherwise it offers to cancel the
                        // current one.
                        if (guQingListBean.getData().getShouqing() != 1 && guQingListBean.getData().getCapacity().equals("0")) {
                            shijian_tv.setVisibility(View.GONE);
                            guqing_btn.setText("沽清");
                            guqing_btn.setBackgroundResource(R.drawable.btn_44);
                            guqing_btn.setTextColor(getResources().getColor(R.color.btn_44_def_lin));
                            guqing_btn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent in = new Intent(GuQingFirstActivity.this, GuQingActivity.class);
                                    // Prefixing "" turns the estimate id into a string extra
                                    // whatever its type.
                                    in.putExtra("estId", "" + guQingListBean.getData().getEstimate_id());
                                    in.putExtra("menuId", guQingListBean.getData().getMenuId());
                                    in.putExtra("menuName", guQingListBean.getData().getMenuName());
                                    // Item id and name are sent empty because this branch applies
                                    // to the whole product, not to a spec.
                                    in.putExtra("itemId", "");
                                    in.putExtra("itemName", "");
                                    // The isChengZhong flag is passed through from this activity's
                                    // own intent, false if absent.
                                    in.putExtra("isChengZhong", getIntent().getBooleanExtra("isChengZhong", false));
                                    startActivity(in);
                                }
                            });
                        } else {
                            shijian_tv.setVisibility(View.VISIBLE);
                            // A non-zero capacity shows a portion count, e.g. capacity "5" gives
                            // "售完5份后沽清"; capacity "0" shows the time left until getEndTime().
                            if (!guQingListBean.getData().getCapacity().equals("0")) {
                                shijian_tv.setText("售完" + guQingListBean.getData().getCapacity() + "份后沽清");
                            } else {
                                shijian_tv.setText("沽清剩余时间 " + getTime(guQingListBean.getData().getEndTime()));
                            }
                            guqing_btn.setText("取消");
                            guqing_btn.setBackgroundResource(R.drawable.huise_yuanjiao_huidi_2);
                            guqing_btn.setTextColor(getResources().getColor(R.color.ziti_3));
                            guqing_btn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Cancels by the product-level estimate id; a parsed reply
                                    // reloads the list.
                                    new QuXiaoAsync(GuQingFirstActivity.this).execute(guQingListBean.getData().getEstimate_id());
                                }
                            });
                        }
                    }
                } else {
                    L.e("数据为空");
                }
            }
        }
    }

    /**
     * Inflates one spec row and adds it to lin. The row follows the same rule as the product
     * level: not set when getShouqing() is not 1 and capacity is "0", otherwise it shows the
     * capacity or the remaining time and offers cancel.
     */
    private void addItemView(final GuQingListBean.DataBean.GuigeInfoBean itemBean) {
        layoutInflater = LayoutInflater.from(this);
        View vi = layoutInflater.inflate(R.layout.activity_guqing_item, null);

        TextView guqingName = (TextView) vi.findViewById(R.id.guige_name);
        // These locals shadow the activity fields of the same names and refer only to views inside
        // this row.
        TextView shijian_tv = (TextView) vi.findViewById(R.id.shijian_tv);
        final TextView guqing_btn = (TextView) vi.findViewById(R.id.guqing_btn);

        guqingName.setText(itemBean.getItemName());
        if (itemBean.getShouqing() != 1 && itemBean.getCapacity().equals("0")) {
            shijian_tv.setVisibility(View.GONE);
            shijian_tv.setText("未设置");
            guqing_btn.setText("沽清");
            guqing_btn.setBackgroundResource(R.drawable.btn_44);
            guqing_btn.setTextColor(getResources().getColor(R.color.btn_44_def_lin));
        } else {
            if (!itemBean.getCapacity().equals("0")) {
                shijian_tv.setText("售完" + itemBean.getCapacity() + "份后沽清");
            } else {
                shijian_tv.setText("沽清剩余时间 " + getTime(itemBean.getEnd_time()));
            }
            shijian_tv.setVisibility(View.VISIBLE);
            guqing_btn.setText("取消");
            guqing_btn.setBackgroundResource(R.drawable.huise_yuanjiao_huidi_2);
            guqing_btn.setTextColor(getResources().getColor(R.color.ziti_3));
        }
        // The listener chooses its action from the label set above, so "沽清" opens GuQingActivity
        // for this spec and any other label cancels the spec's setting.
        guqing_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (guqing_btn.getText().toString().equals("沽清")) {
                    Intent in = new Intent(GuQingFirstActivity.this, GuQingActivity.class);
                    in.putExtra("estId", "" + itemBean.getEstimate_id());
                    // Menu id and name come from the shared list bean, while item id, name and
                    // estimate id come from this row's spec.
                    in.putExtra("menuId", guQingListBean.getData().getMenuId());
                    in.putExtra("menuName", guQingListBean.getData().getMenuName());
                    in.putExtra("itemId", itemBean.getItemId());
                    in.putExtra("itemName", itemBean.getItemName());
                    in.putExtra("isChengZhong", getIntent().getBooleanExtra("isChengZhong", false));
                    startActivity(in);
                } else {
                    new QuXiaoAsync(GuQingFirstActivity.this).execute(itemBean.getEstimate_id());
                }
            }
        });

        //添加当前要添加的子商品项
        lin.addView(vi);
    }


    /**
     * Converts an end time in epoch seconds into the remaining seconds and formats them with
     * DateUtils.secToTime. For example, end "1000600" at now 1000000 passes 600. A value that does
     * not parse as an int returns "".
     */
    private String getTime(String time) {
        String s = "";
        try {
            // Current time is taken in whole seconds to match the unit of the end time.
            Integer nowTime = Integer.parseInt("" + System.currentTimeMillis() / 1000);
            Integer toTime = Integer.parseInt(time);
            s = DateUtils.secToTime(toTime - nowTime);

        } catch (Exception e) {
        }

        return s;
    }


    /**
     * Cancels one sell-out setting by the estimate id passed as the first parameter, then reloads
     * the list if the reply parses.
     */
    class QuXiaoAsync extends BaseAsyncTask {

        public QuXiaoAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String[] params) {

            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();

            httpArgs.put("estimateId", params[0]);
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);

            String result = HttpsUtils.postAsyn("?r=merchantAdd/CancleEstimate", httpArgs, getApplicationContext());

            return result;
        }

        @Override
        public void AfterTask(String result) {

            L.e(result);
            if (!result.equals("")) {
                BaseBean baseBean = JsonUtils.parseObject(context, result, BaseBean.class);
                if (baseBean != null) {
                    flush();
                } else {
                    L.e("数据为空");
                }
            }
        }
    }

    /**
     * Sets a sell-out setting. It needs six string parameters in the order read below, and it
     * reloads the list after a reply that parses.
     */
    class SetAsync extends BaseAsyncTask {

        public SetAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String[] params) {

            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();

            httpArgs.put("estimateId", params[0]);//沽清活动ID
            httpArgs.put("menuId", params[1]);//商品id
            httpArgs.put("menuName", params[2]);//商品名称
            httpArgs.put("guigeId", params[3]);//规格id
            httpArgs.put("guigeName", params[4]);//规格名称
            httpArgs.put("period", params[5]);//沽清时长

            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);

            String result = HttpsUtils.postAsyn("?r=merchantAdd/SetEstimate", httpArgs, getApplicationContext());

            return result;
        }

        @Override
        public void AfterTask(String result) {

            L.e(result);
            if (!result.equals("")) {
                BaseBean baseBean = JsonUtils.parseObject(context, result, BaseBean.class);
                if (baseBean != null) {
                    flush();
                } else {
                    L.e("数据为空");
                }
            }
        }
    }


    /**
     * Only defers to the base class; the list is refreshed by onResume when this activity returns
     * to the foreground.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);


    }

}
