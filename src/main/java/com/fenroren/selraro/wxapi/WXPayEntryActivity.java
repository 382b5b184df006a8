/*
 * Receives the WeChat SDK's callback after a payment, stores its error code in the static
 * resultCode for BuyShopActivity.onResume to read, and closes at once.
 */
package com.fenroren.selraro.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.fenroren.selraro.R;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import selraro.npay.com.tunionbase.mybaseapp.utils.L;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	/**
	 * Read and reset by BuyShopActivity. Resets write 100, while 0, -1 and -2 are WeChat's
	 * success, error and cancel codes.
	 */
	public static int resultCode = 100;
	private IWXAPI api;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_empty);
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent in step when the running activity is reused for a new
		// callback.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		Log.d("asd", "onPayFinish, errCode = ");
	}

	@Override
	public void onResp(BaseResp resp) {
		L.e("支付状态:" + resp.errCode);
		resultCode = resp.errCode;
		if (resultCode == -1) {
			L.e("支付错误--" + resp.errStr);
		}
		finish();
	}
}
