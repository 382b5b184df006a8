/*
 * Buys a shop for the id passed in the "shopid" extra and reports the outcome to the caller
 * through setResult. The user pays either through the WeChat app or from a wallet after a
 * six-digit password check. initView loads the fee and wires the two pay-type selectors, and the
 * confirm button starts either a prepay order request or the password dialog. WeChat results come
 * back through the static WXPayEntryActivity.resultCode, which onResume reads before it starts
 * polling the order status. The pending order number, the poll counter, the Timer and that static
 * code are shared state; success, failure and onDestroy reset them.
 */
package com.fenroren.selraro.wxapi;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.fenroren.selraro.R;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.LinkedHashMap;
import java.util.Timer;
import java.util.TimerTask;

import selraro.npay.com.tunionbase.activity.bean.DingDanStatusBean;
import selraro.npay.com.tunionbase.activity.bean.PayBean;
import selraro.npay.com.tunionbase.activity.bean.ShopMoneyBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseBean;
import selraro.npay.com.tunionbase.mybaseapp.utils.DialogsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.KeyBoardUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.StringUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;

public class BuyShopActivity extends BaseActivity {

	/**
	 * Used both to register with WeChat and as PayReq.appId; WXPayEntryActivity creates its API
	 * with the same literal.
	 */
	private String appIDWX = "YOUR_WECHAT_APP_ID";
	private IWXAPI api;
	/**
	 * Number of the pending WeChat order; empty means none. onResume polls only when it is
	 * non-empty, and success, failure, a PayReq build error and onDestroy set it back to empty.
	 */
	private String out_trade_no = "";
	/**
	 * Counts the polls rescheduled for the current order; ChaXunAsync stops rescheduling once it
	 * reaches 11.
	 */
	private int count = 0;
	TextView sureBtn;
	TextView money_tv;
	/**
	 * Filled by MoneyAsync and null until that reply parses, so the wallet dialog has to handle it
	 * being missing.
	 */
	ShopMoneyBean shopMoneyBean;
	private String shopid = "";

	@Override
	public int setLayout() {
		return R.layout.activity_buyshop;
	}

	@Override
	public void requestOnce() {
		
	}

	@Override
	public void initView() {
		// Clears any code left by an earlier payment so that onResume does not take it as a result
		// for this screen.
		WXPayEntryActivity.resultCode = 100;
		titletext.setText("添加店铺");
		tv_left.setVisibility(View.VISIBLE);
		money_tv = (TextView) findViewById(R.id.money_tv);
		api = WXAPIFactory.createWXAPI(context, appIDWX);
		api.registerApp(appIDWX);
		shopid = getIntent().getStringExtra("shopid");
		if (shopid.equals("")) {
			T.showLong(context, "出现错误,请重试");
			finish();
		}
		// The fee request and the selector wiring run independently; the price is read only later,
		// when the wallet dialog opens.
		new MoneyAsync(this).execute();
		choosePayType();
	}

	@Override
	public void setClick() {
		sureBtn = (TextView) findViewById(R.id.sure_btn);
		sureBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// WeChat goes straight to the server for a prepay order. The wallet path first
				// asks for the password, whose check then starts the purchase.
				if (payType.equals(WEIXINPAY)) {
					new YuXiaDanAsync(BuyShopActivity.this).execute();
				} else {
					showZhiFuMiMaDialog();
				}
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 0 is WeChat's success code and counts only while an order is pending. Resetting to 100
		// before the query keeps a later onResume from starting a second poll chain for the same
		// response.
		if (WXPayEntryActivity.resultCode == 0 && !out_trade_no.equals("")) {
			L.e("第一次查询");
			DialogsUtils.showWaitDialog(context, true);
			WXPayEntryActivity.resultCode = 100;
			new ChaXunAsync(BuyShopActivity.this).execute();
		}
		// -1 and -2 are WeChat's error and user-cancel codes; neither clears the pending order
		// here.
		if (WXPayEntryActivity.resultCode == -1) {
			L.e("支付出现错误");
		}
		if (WXPayEntryActivity.resultCode == -2) {
			T.showShort(context, "取消支付");
		}
	}

	@Override
	public void refreshAlways() {
	}

	@Override
	public void requestAlways() {
	}

	private boolean isWXAppInstalledAndSupported() {
		return api.isWXAppInstalled() && api.getWXAppSupportAPI() > 0;
	}

	class QianBaoAsync extends BaseAsyncTask {
		public QianBaoAsync(Activity activity) {
			super(activity);
			dialogIsOpen = true;
		}

		@Override
		public String doInTask(String[] s) {
			LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
			httpArgs.put("userId", BaseApplication.userID);
			httpArgs.put("sign", "pay9");
			httpArgs.put("shopId", shopid);
			// "pay9" is in the map when MD5Utils.getVerify runs and is then replaced by the
			// result; re-putting a key keeps its LinkedHashMap position, so sign stays second.
			String sign = MD5Utils.getVerify(httpArgs);
			httpArgs.put("sign", sign);
			// Uses the same parameters and signing as YuXiaDanAsync but a different endpoint; the
			// reply is only checked to see whether it parses.
			String result = HttpsUtils.postAsyn("?r=recharge/rechargeshophm", httpArgs, context);
			return result;
		}

		@Override
		public void AfterTask(String result) {
			L.e("--------------------------------------");
			L.e(result);
			// Any non-null parsed bean is treated as a completed wallet purchase. RESULT_OK
			// is returned to the caller.
			if (!result.equals("")) {
				BaseBean bean = JsonUtils.parseObject(context, result, BaseBean.class);
				if (bean != null) {
					try {
						T.showLong(context, "购买成功");
						Intent in = new Intent();
						setResult(RESULT_OK, in);
						finish();
					} catch (Exception e) {
						L.e(Log.getStackTraceString(e));
					}
				} else {
					L.e("数据为空");
				}
			}
		}
	}

	class YuXiaDanAsync extends BaseAsyncTask {
		public YuXiaDanAsync(Activity activity) {
			super(activity);
			dialogIsOpen = true;
		}

		@Override
		public String doInTask(String[] s) {
			LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
			httpArgs.put("userId", BaseApplication.userID);
			httpArgs.put("sign", "pay9");
			httpArgs.put("shopId", shopid);
			String sign = MD5Utils.getVerify(httpArgs);
			httpArgs.put("sign", sign);
			String result = HttpsUtils.postAsyn("?r=recharge/rechargeshop", httpArgs, context);
			return result;
		}

		@Override
		public void AfterTask(String result) {
			L.e("--------------------------------------");
			L.e(result);
			if (!result.equals("")) {
				PayBean bean = JsonUtils.parseObject(context, result, PayBean.class);
				if (bean != null) {
					try {
						// Saved before the PayReq is built so that onResume can poll this order
						// once WeChat reports back; the catch clears it, so a half-built request
						// never leads to polling.
						out_trade_no = bean.getData().getOut_trade_no();
						PayReq request = new PayReq();
						L.e("1111111");
						request.appId = appIDWX;
						request.partnerId = bean.getData().getPay_info().getPartnerid();
						request.prepayId = bean.getData().getPay_info().getPrepayid();
						request.packageValue = bean.getData().getPay_info().getPackage1();
						request.nonceStr = bean.getData().getPay_info().getNoncestr();
						// PayReq.timeStamp is a String, so the numeric value is joined to an empty
						// string.
						request.timeStamp = bean.getData().getPay_info().getTimestamp() + "";
						request.sign = bean.getData().getPay_info().getSign();
						// sendReq only hands the request to the WeChat app; the payment outcome
						// arrives later through WXPayEntryActivity and onResume.
						Boolean f = api.sendReq(request);
						L.e(f + "");
					} catch (Exception e) {
						L.e(Log.getStackTraceString(e));
						out_trade_no = "";
						T.showShort(context, "发生错误");
					}
				} else {
					L.e("数据为空");
				}
			}
		}
	}

	class ChaXunAsync extends BaseAsyncTask {
		public ChaXunAsync(Activity activity) {
			super(activity);
			dialogIsOpen = false;
		}

		@Override
		public String doInTask(String[] s) {
			LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
			// Only the order number is signed here; neither the user id nor the shop id is sent.
			httpArgs.put("out_trade_no", out_trade_no);
			String sign = MD5Utils.getVerify(httpArgs);
			httpArgs.put("sign", sign);
			String result = HttpsUtils.postAsyn("?r=recharge/orderquery", httpArgs, context);
			return result;
		}

		@Override
		public void AfterTask(String result) {
			L.e("--------------------------------------");
			L.e(result);
			if (!result.equals("")) {
				DingDanStatusBean bean = JsonUtils.parseObject(context, result, DingDanStatusBean.class);
				if (bean != null) {
					if (bean.getData().getTrade_state().equals("SUCCESS")) {
						T.showLong(context, "购买成功");
						if (timer != null) {
							timer.cancel();
						}
						// Copied before clearing so that result() can still put the paid order
						// number into the returned Intent.
						String out_trade_no_tmp = out_trade_no;
						out_trade_no = "";
						WXPayEntryActivity.resultCode = 100;
						count = 0;
						DialogsUtils.dissmissDialog();
						result(out_trade_no_tmp);
						Intent in = new Intent();
						setResult(RESULT_OK, in);
						finish();
					} else if (bean.getData().getTrade_state().equals("USERPAYING")) {
						// The first query comes from onResume with count 0. Each USERPAYING reply
						// below 11 schedules another query 5 s later and increments the count, so
						// replies at counts 0 through 10 give 11 reschedules, 12 queries in all,
						// about 55 s.
						if (count < 11) {
							L.e("第" + count + "次查询");
							// Skips scheduling once the order has been cleared, for example by
							// onDestroy, so no poll runs for an empty order number.
							if (!out_trade_no.equals("")) {
								if (timer != null) {
									timer.cancel();
								}
								// A new Timer is made each time because a cancelled Timer cannot
								// schedule again; cancelling the old one first leaves at most one
								// poll pending.
								timer = new Timer();
								timer.schedule(new TimerTask() {
									@Override
									public void run() {
										handler.sendEmptyMessage(1);
									}
								}, 1000 * 5);
								count++;
							}
						} else {
							// When the retries run out, only the timer and the wait dialog are
							// cleared; the order number and count stay as they are.
							if (timer != null) {
								timer.cancel();
							}
							DialogsUtils.dissmissDialog();
						}
					} else {
						// Any other trade state ends the purchase as failed and resets the shared
						// state before returning.
						T.showLong(context, "购买失败");
						out_trade_no = "";
						WXPayEntryActivity.resultCode = 100;
						count = 0;
						DialogsUtils.dissmissDialog();
						Intent in = new Intent();
						// Returns RESULT_CANCELED to the caller after a failed payment state.
						setResult(RESULT_CANCELED, in);
						finish();
					}
				} else {
					L.e("数据为空");
				}
			}
		}

		@Override
		public void thereIsNodata() throws Exception {
			super.thereIsNodata();
			T.showShort(context, "发生错误");
			// Closes the wait dialog that onResume opened before the first query.
			DialogsUtils.dissmissDialog();
		}
	}

	class MoneyAsync extends BaseAsyncTask {
		public MoneyAsync(Activity activity) {
			super(activity);
			dialogIsOpen = false;
		}

		@Override
		public String doInTask(String[] s) {
			LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
			httpArgs.put("bossId", BaseApplication.userID);
			String sign = MD5Utils.getVerify(httpArgs);
			httpArgs.put("sign", sign);
			// Looks up the fee by the logged-in user's id sent as bossId; the shop id is not sent.
			String result = HttpsUtils.postAsyn("?r=recording/GetShopFee", httpArgs, context);
			return result;
		}

		@Override
		public void AfterTask(String result) {
			L.e("--------------------------------------");
			L.e(result);
			if (!result.equals("")) {
				shopMoneyBean = JsonUtils.parseObject(context, result, ShopMoneyBean.class);
				if (shopMoneyBean != null) {
					// Shows getMessageFee as returned, unformatted, whereas the wallet dialog
					// formats getPrice divided by 100.
					money_tv.setText("¥ " + shopMoneyBean.getData().getMessageFee());
				} else {
					L.e("数据为空");
				}
			}
		}
	}

	/**
	 * Returns the paid order number to the caller in the "out_trade_no" extra and finishes.
	 */
	private void result(String out_trade_no) {
		Intent in = new Intent();
		in.putExtra("out_trade_no", out_trade_no);
		setResult(RESULT_OK, in);
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (timer != null) {
			timer.cancel();
		}
		// Resetting the shared order state stops any further poll from being scheduled, and
		// resetting the static code keeps a later screen from seeing this payment's result.
		out_trade_no = "";
		count = 0;
		WXPayEntryActivity.resultCode = 100;
	}

	// 支付方式
	ImageView weixin_choose_img;
	ImageView qianbao_choose_img;
	LinearLayout weixin_choose_btn;
	LinearLayout qianbao_choose_btn;
	private final String WEIXINPAY = "weixinpay";
	private final String QIANBAOZHANGHU = "qianbaozhanghu";
	/**
	 * Stays on WeChat until the wallet selector is tapped.
	 */
	private String payType = WEIXINPAY;

	private void choosePayType() {
		weixin_choose_btn = (LinearLayout) findViewById(R.id.weixin_choose_btn);
		weixin_choose_img = (ImageView) findViewById(R.id.weixin_choose_img);
		qianbao_choose_btn = (LinearLayout) findViewById(R.id.qianbao_choose_btn);
		qianbao_choose_img = (ImageView) findViewById(R.id.qianbao_choose_img);

		weixin_choose_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each selector swaps the two check images and records the choice that the confirm
				// button reads.
				weixin_choose_img.setImageResource(R.mipmap.xuanzhong);
				qianbao_choose_img.setImageResource(R.mipmap.weixuanzhong);
				payType = WEIXINPAY;
			}
		});
		qianbao_choose_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				weixin_choose_img.setImageResource(R.mipmap.weixuanzhong);
				qianbao_choose_img.setImageResource(R.mipmap.xuanzhong);
				payType = QIANBAOZHANGHU;
			}
		});
	}

	/**
	 * Created with the activity on the UI thread, so the timer's background callback is posted
	 * back to that thread before a new ChaXunAsync starts.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			new ChaXunAsync(BuyShopActivity.this).execute();
		}
	};

	Timer timer;



	MaterialDialog materialDialog;
	private void showZhiFuMiMaDialog() {
		View vi = LayoutInflater.from(this).inflate(R.layout.dialog_qianbaogoumai, null);
		TextView tv = (TextView) vi.findViewById(R.id.tv);
		TextView tvtv = (TextView) vi.findViewById(R.id.tvtv);
		tvtv.setVisibility(View.GONE);
		try {
			// The price is divided by 100 before formatting, so "36500" becomes 365.0. If
			// shopMoneyBean is still null or the price is not numeric, the catch shows a fixed
			// amount.
			tv.setText("¥ " + StringUtils.formatDecimal(Double.parseDouble(shopMoneyBean.getData().getPrice()) / 100));
		} catch (Exception e) {
			tv.setText("¥ 365.00");
		}
		LinearLayout ed_lin = (LinearLayout) vi.findViewById(R.id.ed_lin);
		EditText ed_password = (EditText) vi.findViewById(R.id.ed_password);
		EditText ed1 = (EditText) vi.findViewById(R.id.ed1);
		EditText ed2 = (EditText) vi.findViewById(R.id.ed2);
		EditText ed3 = (EditText) vi.findViewById(R.id.ed3);
		EditText ed4 = (EditText) vi.findViewById(R.id.ed4);
		EditText ed5 = (EditText) vi.findViewById(R.id.ed5);
		EditText ed6 = (EditText) vi.findViewById(R.id.ed6);
		// The single hidden-style field holds the input; the six boxes only display one character
		// each.
		ed_password.setFocusable(true);
		ed_password.requestFocus();
		ed_lin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ed_password.setFocusable(true);
				ed_password.requestFocus();
				KeyBoardUtils.openKeybord(ed_password, BuyShopActivity.this);
			}
		});
		ed_password.addTextChangedListener(new TextWatcher() {//根据长度填写
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// All six boxes are rewritten from the full text on every change, so deleting also
				// blanks trailing boxes; for example, "123" fills boxes 1 to 3 and blanks 4 to 6.
				switch (s.length()) {
					case 0:
						ed1.setText("");
						ed2.setText("");
						ed3.setText("");
						ed4.setText("");
						ed5.setText("");
						ed6.setText("");
						break;
					case 1:
						ed1.setText(s.toString());
						ed2.setText("");
						ed3.setText("");
						ed4.setText("");
						ed5.setText("");
						ed6.setText("");
						break;
					case 2:
						ed1.setText(s.toString().substring(0, 1));
						ed2.setText(s.toString().substring(1, 2));
						ed3.setText("");
						ed4.setText("");
						ed5.setText("");
						ed6.setText("");
						break;
					case 3:
						ed1.setText(s.toString().substring(0, 1));
						ed2.setText(s.toString().substring(1, 2));
						ed3.setText(s.toString().substring(2, 3));
						ed4.setText("");
						ed5.setText("");
						ed6.setText("");
						break;
					case 4:
						ed1.setText(s.toString().substring(0, 1));
						ed2.setText(s.toString().substring(1, 2));
						ed3.setText(s.toString().substring(2, 3));
						ed4.setText(s.toString().substring(3, 4));
						ed5.setText("");
						ed6.setText("");
						break;
					case 5:
						ed1.setText(s.toString().substring(0, 1));
						ed2.setText(s.toString().substring(1, 2));
						ed3.setText(s.toString().substring(2, 3));
						ed4.setText(s.toString().substring(3, 4));
						ed5.setText(s.toString().substring(4, 5));
						ed6.setText("");
						break;
					case 6:
						ed1.setText(s.toString().substring(0, 1));
						ed2.setText(s.toString().substring(1, 2));
						ed3.setText(s.toString().substring(2, 3));
						ed4.setText(s.toString().substring(3, 4));
						ed5.setText(s.toString().substring(4, 5));
						ed6.setText(s.toString().substring(5, 6));
						// At six characters the dialog closes and the whole password goes to
						// verification; longer input falls to default and does nothing.
						KeyBoardUtils.closeKeybord(ed_password, BuyShopActivity.this);
						// materialDialog is assigned below, after this watcher is attached, and is
						// set by the time six characters can be entered.
						materialDialog.dismiss();
						new JianChaMiMaAsync(BuyShopActivity.this).execute(ed_password.getText().toString());
						break;
					default:
						break;
				}
			}
		});
		//显示dialog
		materialDialog = new MaterialDialog.Builder(context)
				.canceledOnTouchOutside(true)
				.cancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						// Closing the dialog by tapping outside it also hides the keyboard it
						// opened.
						KeyBoardUtils.closeKeybord(ed_password, BuyShopActivity.this);
					}
				})
				.customView(vi, false)
				.backgroundColor(0)
				.show();
		KeyBoardUtils.openKeybord(ed_password, this);
	}

	class JianChaMiMaAsync extends BaseAsyncTask {
		public JianChaMiMaAsync(Activity activity) {
			super(activity);
			dialogIsOpen = true;
			dontCloseDialog = true;
		}

		@Override
		public String doInTask(String[] strings) {
			LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
			httpArgs.put("bossId", BaseApplication.userID);
			// strings[0] is the six-character password passed to execute.
			httpArgs.put("password", strings[0]);
			String sign = MD5Utils.getVerify(httpArgs);
			httpArgs.put("sign", sign);
			String result = HttpsUtils.postAsyn("?r=merchant/PasswordVerify", httpArgs, context);
			return result;
		}

		@Override
		public void AfterTask(String result) {
			L.e("--------------------------------------");
			L.e(result);
			if (!result.equals("")) {
				BaseBean bean = JsonUtils.parseObject(context, result, BaseBean.class);
				if (bean != null) {
					// A reply that parses as a BaseBean counts as a correct password and starts
					// the wallet purchase. Parse failure, no data and no network each close the
					// wait dialog explicitly.
					new QianBaoAsync(BuyShopActivity.this).execute();
				} else {
					L.e("数据为空");
					DialogsUtils.dissmissDialog();
				}
			}
		}

		@Override
		public void thereIsNodata() throws Exception {
			super.thereIsNodata();
			DialogsUtils.dissmissDialog();
		}

		@Override
		public void thereIsNoNetWork() {
			super.thereIsNoNetWork();
			DialogsUtils.dissmissDialog();
		}
	}
}
