/*
 * Sells message packages on a top-up screen: the user picks one of six fixed amounts and either
 * WeChat Pay or the wallet account, then submits. For WeChat, YuXiaDanAsync creates a server
 * order, keeps its out_trade_no and sends a PayReq through the WeChat SDK. When the screen resumes
 * with WXPayEntryActivity.resultCode at 0, ChaXunAsync queries the order and re-polls every five
 * seconds through timer and handler while the state is USERPAYING. For the wallet, a six-digit
 * password dialog feeds JianChaMiMaAsync, which starts QianBaoAsync on a parsed reply. The fields
 * money, out_trade_no, count and timer are shared by the click handlers, the lifecycle methods and
 * the tasks.
 */
package com.fenroren.selraro.wxapi;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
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

import selraro.npay.com.tunionbase.activity.activity.JiLuChongZhiActivity;
import selraro.npay.com.tunionbase.activity.bean.DingDanStatusBean;
import selraro.npay.com.tunionbase.activity.bean.PayBean;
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

/**
 * 充值界面
 */
public class ChongZhiActivity extends BaseActivity {

	TextView chongzhi_btn;
	MaterialDialog materialDialog;
	private IWXAPI api;
	private String appIDWX = "YOUR_WX_APP_ID"; // 开放平台里面的应用id
	/**
	 * Whole yuan as a string, set by the six amount buttons; it defaults to "1000" to match the
	 * button that initView highlights first.
	 */
	private String money = "1000";// 要充值的金额
	/**
	 * Empty means no WeChat order is pending; set from the pre-order reply, and read by onResume
	 * and by the polling branch before any query is started.
	 */
	private String out_trade_no = "";// 商户订单号
	TextView chongzhi1000,chongzhi2000,chongzhi3000,chongzhi5000,chongzhi10000,chongzhi20000;
	TextView sureBtn;
	/**
	 * Number of re-polls already scheduled while the order is USERPAYING; reset to 0 on every
	 * submit and after a final result.
	 */
	private int count = 0;
	/**
	 * Holds at most one pending re-poll; each new schedule cancels the previous Timer first.
	 */
	Timer timer;
	/**
	 * Puts all six amount buttons back to the unselected look, so that a click handler can then
	 * highlight only its own button.
	 */
	private void clear()
	{
		chongzhi1000.setBackgroundResource(R.drawable.huise_zhijiao_baidi_yellow_bian);
		chongzhi2000.setBackgroundResource(R.drawable.huise_zhijiao_baidi_yellow_bian);
		chongzhi3000.setBackgroundResource(R.drawable.huise_zhijiao_baidi_yellow_bian);
		chongzhi5000.setBackgroundResource(R.drawable.huise_zhijiao_baidi_yellow_bian);
		chongzhi10000.setBackgroundResource(R.drawable.huise_zhijiao_baidi_yellow_bian);
		chongzhi20000.setBackgroundResource(R.drawable.huise_zhijiao_baidi_yellow_bian);	
		chongzhi1000.setTextColor(getResources().getColor(R.color.tab_yellow));
		chongzhi2000.setTextColor(getResources().getColor(R.color.tab_yellow));
		chongzhi3000.setTextColor(getResources().getColor(R.color.tab_yellow));
		chongzhi5000.setTextColor(getResources().getColor(R.color.tab_yellow));
		chongzhi10000.setTextColor(getResources().getColor(R.color.tab_yellow));
		chongzhi20000.setTextColor(getResources().getColor(R.color.tab_yellow));
	}
	
	@Override
	public int setLayout() {
		return R.layout.activity_chongzhi;
	}
	LinearLayout weixin_choose_btn;
	ImageView weixin_choose_img;
	LinearLayout qianbao_choose_btn;
	ImageView qianbao_choose_img;
	private final String WEIXINPAY = "weixinpay";
	private final String QIANBAOZHANGHU = "qianbaozhanghu";
	/**
	 * Selected payment route; compared by equals in the submit handler to choose the WeChat flow
	 * or the password dialog.
	 */
	private String payType = WEIXINPAY;
	@Override
	public void initView() {
		// 100 is the value this class uses for "nothing to handle", so a result code left over
		// from an earlier payment cannot trigger a query here.
		WXPayEntryActivity.resultCode = 100;
		titletext.setText("购买营销短信");
		tv_left.setVisibility(View.VISIBLE);
		tv_right.setText("记录");
		tv_right.setVisibility(View.VISIBLE);
		tv_right.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent in = new Intent(context,JiLuChongZhiActivity.class);
				startActivity(in);
			}
		});
		// The IWXAPI instance created here is used later by sendReq in YuXiaDanAsync and by the
		// install check.
		api = WXAPIFactory.createWXAPI(context, appIDWX);
		api.registerApp(appIDWX);
		chongzhi1000 = (TextView)findViewById(R.id.chongzhi_1000);
		chongzhi2000 = (TextView)findViewById(R.id.chongzhi_2000);
		chongzhi3000 = (TextView)findViewById(R.id.chongzhi_3000);
		chongzhi5000 = (TextView)findViewById(R.id.chongzhi_5000);
		chongzhi10000 = (TextView)findViewById(R.id.chongzhi_10000);
		chongzhi20000 = (TextView)findViewById(R.id.chongzhi_20000);
		// Marks the 1000 button as selected from the start, in line with money's initial value.
		chongzhi1000.setBackgroundResource(R.drawable.huise_zhijiao_yellow_yellow_bian);
		chongzhi1000.setTextColor(Color.WHITE);
		choosePayType();
		Spannable string1 = new SpannableString("1万条\n售价1000元");
		// The span from 0 to 3 enlarges only the count part: in "1万条\n售价1000元" the first three
		// characters are "1万条".
		string1.setSpan(new AbsoluteSizeSpan(36), 0, 3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		chongzhi1000.setText(string1);
		Spannable string2 = new SpannableString("2万条\n售价2000元");
		string2.setSpan(new AbsoluteSizeSpan(36), 0, 3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		chongzhi2000.setText(string2);
		Spannable string3 = new SpannableString("3万条\n售价3000元");
		string3.setSpan(new AbsoluteSizeSpan(36), 0, 3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		chongzhi3000.setText(string3);
		Spannable string5 = new SpannableString("5万条\n售价5000元");
		string5.setSpan(new AbsoluteSizeSpan(36), 0, 3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		chongzhi5000.setText(string5);
		Spannable string10 = new SpannableString("10万条\n售价10000元");
		// Two-digit counts need one more character, so the span ends at 4: "10万条" is four
		// characters.
		string10.setSpan(new AbsoluteSizeSpan(36), 0, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		chongzhi10000.setText(string10);
		Spannable string20 = new SpannableString("20万条\n售价20000元");
		string20.setSpan(new AbsoluteSizeSpan(36), 0, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		chongzhi20000.setText(string20);;
	}
	
	/**
	 * Binds the two payment-choice rows; each click swaps the selected and unselected icons and
	 * sets payType, so the icons and payType stay in step.
	 */
	private void choosePayType() {
		weixin_choose_btn = (LinearLayout)findViewById(R.id.weixin_choose_btn);
		weixin_choose_img = (ImageView)findViewById(R.id.weixin_choose_img);
		qianbao_choose_btn = (LinearLayout)findViewById(R.id.qianbao_choose_btn);
		qianbao_choose_img = (ImageView)findViewById(R.id.qianbao_choose_img);
		weixin_choose_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				weixin_choose_img.setImageResource(R.mipmap.xuanzhong);
				qianbao_choose_img.setImageResource(R.mipmap.weixuanzhong);
				payType = WEIXINPAY;
			}
		});
		qianbao_choose_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				weixin_choose_img.setImageResource(R.mipmap.weixuanzhong);
				qianbao_choose_img.setImageResource(R.mipmap.xuanzhong);
				payType = QIANBAOZHANGHU;
			}
		});
	}

	@Override
	public void setClick() {
		//提交支付
		sureBtn = (TextView)findViewById(R.id.sure_btn);
		sureBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Starts a fresh polling budget for this payment attempt.
				count = 0;
				if(payType.equals(WEIXINPAY))
				{
					new YuXiaDanAsync(ChongZhiActivity.this).execute();
				}else
				{
					showZhiFuMiMaDialog();
				}
				
			}
		});
		//1000
		chongzhi1000.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clearing all buttons before highlighting one keeps exactly one amount shown as
				// selected.
				clear();
				chongzhi1000.setBackgroundResource(R.drawable.huise_zhijiao_yellow_yellow_bian);
				chongzhi1000.setTextColor(Color.WHITE);
				money = "1000";
			}
		});
		//2000
		chongzhi2000.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				clear();
				chongzhi2000.setBackgroundResource(R.drawable.huise_zhijiao_yellow_yellow_bian);
				chongzhi2000.setTextColor(Color.WHITE);
				money = "2000";
			}
		});
		//3000
		chongzhi3000.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				clear();
				chongzhi3000.setBackgroundResource(R.drawable.huise_zhijiao_yellow_yellow_bian);
				chongzhi3000.setTextColor(Color.WHITE);
				money = "3000";
			}
		});
		//5000
		chongzhi5000.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				clear();
				chongzhi5000.setBackgroundResource(R.drawable.huise_zhijiao_yellow_yellow_bian);
				chongzhi5000.setTextColor(Color.WHITE);
				money = "5000";
			}
		});
		//10000
		chongzhi10000.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				clear();
				chongzhi10000.setBackgroundResource(R.drawable.huise_zhijiao_yellow_yellow_bian);;	
				chongzhi10000.setTextColor(Color.WHITE);
				money = "10000";
			}
		});
		//20000
		chongzhi20000.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				clear();
				chongzhi20000.setBackgroundResource(R.drawable.huise_zhijiao_yellow_yellow_bian);	
				chongzhi20000.setTextColor(Color.WHITE);
				money = "20000";
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The code is stored statically on WXPayEntryActivity and read here when the user comes
		// back from WeChat; 0 starts the order check, -1 is only logged, and -2 shows a cancel
		// message.
		if(WXPayEntryActivity.resultCode == 0 )
		{
			// A success code with no stored order number, for example after a failed pre-order,
			// starts no query.
			if(!out_trade_no.equals(""))
			{
				//支付成功，查询金额是否到账
				L.e("第一次查询");
				DialogsUtils.showWaitDialog(context,true);
				// Resetting the code before querying stops a later onResume from starting a second
				// polling chain for the same order.
				WXPayEntryActivity.resultCode = 100;
				new ChaXunAsync(ChongZhiActivity.this).execute();
			}
			
		}
		if(WXPayEntryActivity.resultCode == -1 )
		{
			L.e("支付出现错误");
			//支付出错
		}
		if(WXPayEntryActivity.resultCode == -2 )
		{
			selraro.npay.com.tunionbase.mybaseapp.utils.T.showShort(context, "取消支付");
			//用户取消支付
		}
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
	 * 判断微信是否安装并支持
	 * @return
	 */
	private boolean isWXAppInstalledAndSupported() {
		// True only if WeChat is installed and reports a supported API level above 0.
		if (api.isWXAppInstalled() && api.getWXAppSupportAPI() > 0) {
			return true;
		} else {
			//微信没有安装或不支持
			return false;
		}
	} 
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The timer may never have been created if no polling happened; cancelling stops a pending
		// TimerTask from posting to the handler after the screen is gone.
		if(timer != null)
		{
			timer.cancel();
		}
		out_trade_no = "";
		count = 0;
		WXPayEntryActivity.resultCode = 100;
	}
	
	/**
	 * Shows a dialog with the amount, for example "¥ 1000.00", and a hidden password field whose
	 * text is mirrored one character per box into six visible fields.
	 */
	private void showZhiFuMiMaDialog() {
		View vi = LayoutInflater.from(this).inflate(R.layout.dialog_qianbaogoumai, null);
		TextView tv = (TextView)vi.findViewById(R.id.tv);
		tv.setText("¥ "+money+".00");
		LinearLayout ed_lin = (LinearLayout)vi.findViewById(R.id.ed_lin);
		// ed_password takes the real input; ed1 to ed6 only display its characters.
		final EditText ed_password = (EditText)vi.findViewById(R.id.ed_password);
		final EditText ed1 = (EditText)vi.findViewById(R.id.ed1);
		final EditText ed2 = (EditText)vi.findViewById(R.id.ed2);
		final EditText ed3 = (EditText)vi.findViewById(R.id.ed3);
		final EditText ed4 = (EditText)vi.findViewById(R.id.ed4);
		final EditText ed5 = (EditText)vi.findViewById(R.id.ed5);
		final EditText ed6 = (EditText)vi.findViewById(R.id.ed6);
		ed_password.setFocusable(true);
		ed_password.requestFocus();
		// Focus and the keyboard go to the hidden field so that typing lands there, and tapping
		// the box row does the same again.
		KeyBoardUtils.openKeybord(ed_password, ChongZhiActivity.this);
		ed_lin.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ed_password.setFocusable(true);
				ed_password.requestFocus();
				KeyBoardUtils.openKeybord(ed_password, ChongZhiActivity.this);
			}
		});
		ed_password.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				// Each length from 0 to 6 rewrites all six boxes, so deleting a character also
				// clears the boxes after it; for "123" boxes one to three show 1, 2, 3 and the
				// rest are empty.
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
				// At the sixth character the keyboard closes, the dialog is dismissed and the full
				// six-character text is sent for verification; lengths above 6 fall into default
				// and do nothing.
				case 6:
					ed1.setText(s.toString().substring(0, 1));
					ed2.setText(s.toString().substring(1, 2));
					ed3.setText(s.toString().substring(2, 3));
					ed4.setText(s.toString().substring(3, 4));
					ed5.setText(s.toString().substring(4, 5));
					ed6.setText(s.toString().substring(5, 6));
					KeyBoardUtils.closeKeybord(ed_password, ChongZhiActivity.this);
					// materialDialog is read when the watcher fires, and by then the builder below
					// has already assigned it.
					materialDialog.dismiss();
					//进行验证
					new JianChaMiMaAsync(ChongZhiActivity.this).execute(ed_password.getText().toString());
					break;
				default:
					break;
				}
			}
		});
		// Tapping outside cancels the dialog, and the cancel listener closes the keyboard it
		// opened.
		materialDialog = new MaterialDialog.Builder(context)
		.canceledOnTouchOutside(true)
		.cancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				KeyBoardUtils.closeKeybord(ed_password, ChongZhiActivity.this);
			}
		})
		.customView(vi, false).backgroundColor(0).show();
	}
	
	/**
	 * Created with the no-argument Handler constructor while the activity is built, so messages
	 * posted from the Timer thread run handleMessage on the thread that built this activity and
	 * start the next query there.
	 */
	Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// 启动异步任务检查订单是否成功
			new ChaXunAsync(ChongZhiActivity.this).execute();
		}
	};
	
	/**
	 *验证支付密码的操作
	 */
	class JianChaMiMaAsync extends BaseAsyncTask {
		/**
		 * Verifies the wallet password on the server with the waiting dialog enabled, and on a
		 * parsed reply starts the wallet payment.
		 */
		public JianChaMiMaAsync(Activity activity) {
			super(activity);
			dialogIsOpen = true;
		}
		@Override
		public String doInTask(String[] params) {
			LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
			httpArgs.put("bossId", BaseApplication.userID);
			httpArgs.put("password", params[0]);
			// The sign is computed over the arguments put so far and added last, so it is not part
			// of its own input.
			String sign = MD5Utils.getVerify(httpArgs);
			httpArgs.put("sign", sign);
			String result = HttpsUtils.postAsyn("?r=merchant/PasswordVerify", httpArgs,ChongZhiActivity.this.context);
			return result;
		}
		@Override
		public void AfterTask(String result) {
			L.e("--------------------------------------");
			L.e(result);
			// An empty reply ends the flow here with nothing shown to the user.
			if (!result.equals("")) {
				BaseBean bean = JsonUtils.parseObject(ChongZhiActivity.this.context, result, BaseBean.class);
				if (bean != null) {
					// Any non-null BaseBean counts as accepted here; the reply fields are not
					// inspected before paying.
					new QianBaoAsync(ChongZhiActivity.this).execute();
				}else
				{
					L.e("数据为空");
				}
			}
		}
	}
	/**
	 *钱包账户支付
	 */
	class QianBaoAsync extends BaseAsyncTask {
		public QianBaoAsync(Activity activity) {
			super(activity);
			dialogIsOpen = true;
		}
		@Override
		public String doInTask(String[] params) {
			LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
			httpArgs.put("userId", BaseApplication.userID);
			// Appending "00" multiplies the amount by 100 as text, for example "1000" becomes
			// "100000".
			httpArgs.put("totalFee", money+"00");
			String sign = MD5Utils.getVerify(httpArgs);
			httpArgs.put("sign", sign);
			String result = HttpsUtils.postAsyn("?r=recharge/unifiedorderhm", httpArgs,ChongZhiActivity.this.context);
			return result;
		}
		@Override
		public void AfterTask(String result) {
			L.e("--------------------------------------");
			L.e(result);
			if (!result.equals("")) {
				BaseBean bean = JsonUtils.parseObject(ChongZhiActivity.this.context, result, BaseBean.class);
				// A non-null parse result is treated as a completed wallet top-up: a success
				// message is shown and the screen closes.
				if (bean != null) {
					try {
						selraro.npay.com.tunionbase.mybaseapp.utils.T.showLong(ChongZhiActivity.this.context, "充值成功");
						finish();
					} catch (Exception e) {
						L.e(Log.getStackTraceString(e));
					}
				  }else
				{
					L.e("数据为空");
				}
			}
		}
	}
	/**
	 * 支付结束后，开始查询是否到账
	 *
	 */
	class ChaXunAsync extends BaseAsyncTask {
		public ChaXunAsync(Activity activity) {
			super(activity);
			// No dialog from the task itself: onResume already shows the waiting dialog, and the
			// branches below dismiss it on a final outcome.
			dialogIsOpen = false;
		}

		@Override
		public String doInTask(String[] params) {
			LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
			// Queries the order number stored from the pre-order reply.
			httpArgs.put("out_trade_no", out_trade_no);
			String sign = MD5Utils.getVerify(httpArgs);
			httpArgs.put("sign", sign);
			String result = HttpsUtils.postAsyn("?r=recharge/orderquery", httpArgs,ChongZhiActivity.this.context);
			return result;
		}

		@Override
		public void AfterTask(String result) {
			L.e("--------------------------------------");
			L.e(result);
			if (!result.equals("")) {
				DingDanStatusBean bean = JsonUtils.parseObject(ChongZhiActivity.this.context, result, DingDanStatusBean.class);
				if (bean != null) {
					// SUCCESS closes the screen, USERPAYING schedules another check, and any other
					// state shows failure and clears the pending order.
					if(bean.getData().getTrade_state().equals("SUCCESS"))
					{
						selraro.npay.com.tunionbase.mybaseapp.utils.T.showLong(ChongZhiActivity.this.context, "购买成功");
						if(timer != null)
						{
							timer.cancel();
						}
						// Clearing the order number, result code and count stops a later onResume
						// or a still-running check from querying the finished order again.
						out_trade_no = "";
						WXPayEntryActivity.resultCode = 100;
						count = 0;
						DialogsUtils.dissmissDialog();
						finish();
					}else if(bean.getData().getTrade_state().equals("USERPAYING"))
					{
						//用户正在支付
						if(count < 11)
						{
							L.e("第"+count+"次查询");
							if(!out_trade_no.equals(""))
							{
								//启动timer,5秒之后再次调用查询订单的操作
								if(timer != null)
								{
									timer.cancel();
								}
								// Each retry is a new one-shot Timer firing after 5000 ms; it only
								// posts to the handler, which starts the next ChaXunAsync.
								timer = new Timer();
								timer.schedule(new TimerTask() {
									@Override
									public void run() {
										handler.sendEmptyMessage(1);
									}
								}, 5000);
								// With count starting at 0, retries are scheduled at counts 0 to
								// 10, so at most 11 re-polls follow the first query, about 55
								// seconds; at count 11 the else branch below ends polling.
								count  = count +1;
							}
						}else
						{
							// Polling gives up quietly here: the dialog is dismissed, but
							// out_trade_no and the result code are left as they are.
							if(timer != null)
							{
								timer.cancel();
							}
							DialogsUtils.dissmissDialog();
						}
					}else
					{
						// Any state other than SUCCESS and USERPAYING ends the attempt as a
						// failure.
						selraro.npay.com.tunionbase.mybaseapp.utils.T.showLong(ChongZhiActivity.this.context, "购买失败");
						if(timer != null)
						{
							timer.cancel();
						}
						out_trade_no = "";
						WXPayEntryActivity.resultCode = 100;
						count = 0;
						DialogsUtils.dissmissDialog();
					}
				  }else
				{
					L.e("数据为空");
				}
			}
		}
		/**
		 * With no data the waiting dialog opened by onResume is dismissed, so it does not stay on
		 * screen.
		 */
		@Override
		public void thereIsNodata() throws Exception {
			super.thereIsNodata();
			selraro.npay.com.tunionbase.mybaseapp.utils.T.showShort(ChongZhiActivity.this.context, "发生错误");
			DialogsUtils.dissmissDialog();
		}
	}
	
	/**
	 * 预下单
	 *
	 */
	class YuXiaDanAsync extends BaseAsyncTask {
		public YuXiaDanAsync(Activity activity) {
			super(activity);
			// Pre-order task for WeChat Pay; it uses the same userId and totalFee arguments as the
			// wallet order, sent to a different server route.
			dialogIsOpen = true;
		}

		@Override
		public String doInTask(String[] params) {
			LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
			httpArgs.put("userId", BaseApplication.userID);
			// Same yuan to hundredths conversion as in the wallet order, for example "2000"
			// becomes "200000".
			httpArgs.put("totalFee", money+"00");
			String sign = MD5Utils.getVerify(httpArgs);
			httpArgs.put("sign", sign);
			String result = HttpsUtils.postAsyn("?r=recharge/unifiedorder", httpArgs,ChongZhiActivity.this.context);
			return result;
		}

		@Override
		public void AfterTask(String result) {
			L.e("--------------------------------------");
			L.e(result);
			if (!result.equals("")) {
				PayBean bean = JsonUtils.parseObject(ChongZhiActivity.this.context, result, PayBean.class);
				if (bean != null) {
					try {
						// The order number is stored before the WeChat request is sent, so that
						// onResume can query this order when the user returns.
						out_trade_no = bean.getData().getOut_trade_no();
						L.e("1111111");
						PayReq request = new PayReq();
						request.appId = appIDWX;
						request.partnerId = bean.getData().getPay_info().getPartnerid();
						request.prepayId= bean.getData().getPay_info().getPrepayid();
						request.packageValue = bean.getData().getPay_info().getPackage1();
						request.nonceStr = bean.getData().getPay_info().getNoncestr();
						// The timestamp is turned into a String by concatenation, because
						// PayReq.timeStamp is a String field.
						request.timeStamp= bean.getData().getPay_info().getTimestamp()+"";
						request.sign= bean.getData().getPay_info().getSign();
						// sendReq only hands the request to WeChat and returns whether it was
						// sent; the payment result arrives later through the static result code.
						Boolean f = api.sendReq(request);
						L.e(f+"");
					} catch (Exception e) {
						L.e(Log.getStackTraceString(e));
						// Clearing the order number after an error keeps onResume from querying an
						// order whose payment was never started.
						out_trade_no = "";
						selraro.npay.com.tunionbase.mybaseapp.utils.T.showShort(ChongZhiActivity.this.context, "发生错误");
					}
				  }else
				{
					L.e("数据为空");
				}
			}
		}
	}
}
