/*
 * Lists the boss's coupons from the server and offers an add button that opens the coupon type
 * chooser. Each onResume posts a signed request in a background task. AfterTask builds a new
 * adapter from the parsed reply and shows or hides an empty placeholder depending on whether the
 * list has items. needFlush lets one returning result with request code 666 skip the next reload.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.fenroren.selraro.R;

import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.activity.adapter.YouHuiQuanRecycleViewAdapter;
import selraro.npay.com.tunionbase.activity.bean.YouHuiQuanBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.SPUtils;

public class YouHuiQuanActivity extends BaseActivity {
  @BindView(R.id.recyclerview) RecyclerView recyclerview;

  @Override public void setClick() {

  }

  @Override public void requestOnce() {

  }

  @Override public void refreshAlways() {

  }

  @Override public void requestAlways() {

  }

  @Override public int setLayout() {
    return R.layout.activity_youhuiquan;
  }
  @BindView(R.id.lin) RelativeLayout lin;
  @Override public void initView() {
    titletext.setText("优惠券");
    tv_left.setVisibility(View.VISIBLE);
    tv_right.setText("添加");
    tv_right.setVisibility(View.VISIBLE);
    tv_right.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Started without a request code, so coming back from it reloads the list in onResume.
        Intent in = new Intent(context, ChooseYouHuiQuanLeiXingActivity.class);
        startActivity(in);
      }
    });
    recyclerview.setLayoutManager(new LinearLayoutManager(context));
  }

  /**
   * onActivityResult runs before onResume, so a successful result for request 666 clears this just
   * in time to skip one reload; onResume then sets it back to true for later visits.
   */
  Boolean needFlush = true;
  @Override protected void onResume(){
    super.onResume();
    if(needFlush){
      new FirstAsync(this).execute();
    }
    needFlush = true;
  }
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if(requestCode==666&&resultCode== RESULT_OK){
      needFlush = false;
    }
  }

  YouHuiQuanRecycleViewAdapter adapter;

  class FirstAsync extends BaseAsyncTask {

    public FirstAsync(final Activity activity) {
      super(activity);
    }

    @Override
    public String doInTask(String[] params) {
      LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
      // The boss id comes from preferences under user_id, with an empty default when none is
      // stored.
      httpArgs.put("bossId", SPUtils.getString(context, "user_id", ""));
      httpArgs.put("overTime", "1");
      String sign = MD5Utils.getVerify(httpArgs);
      httpArgs.put("sign", sign);
      String result = HttpsUtils.postAsyn("?r=merchant/CouponList",httpArgs, getApplicationContext());
      L.e(result);

      return result;
    }

    @Override
    public void thereIsNodata() throws Exception {
      super.thereIsNodata();
      lin.setVisibility(View.VISIBLE);
    }

    @Override
    public void AfterTask(String result) {
      YouHuiQuanBean bean=JsonUtils.parseObject(context,result,YouHuiQuanBean.class);
      // An unparsable reply leaves the current adapter and placeholder as they were.
      if(bean!=null){
        if(bean.getData().size()<=0){
          lin.setVisibility(View.VISIBLE);
        }else{
          lin.setVisibility(View.GONE);
        }
        // A fresh adapter replaces the old one on every load rather than being updated.
        adapter = new YouHuiQuanRecycleViewAdapter(YouHuiQuanActivity.this, bean);
        recyclerview.setAdapter(adapter);
      }
    }
  }
}
