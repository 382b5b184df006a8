/*
 * Runs a withdrawal screen that loads the merchant's balance, lets the user type an amount on an
 * in-screen keypad, shows a fee for the chosen mode and posts the withdrawal. initView binds the
 * views and shows the fast mode, setClick wires the mode rows, keypad and money area, and
 * requestOnce hides the keypad and starts FirstAsync. FirstAsync stores the balance response in
 * bean and, only when the balance is positive, opens the keypad and binds the confirm button. Each
 * key press edits the amount text, caps it at the balance (or 50000), recomputes the fee and sets
 * keYiTiXian, which the confirm handler checks before it starts TixianAsync.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenroren.selraro.R;

import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.activity.bean.GetMoneyInfoBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseBean;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.SPUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.StringUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;

public class GetMoneyActivity extends BaseActivity {

	private View cashier_money_bg_rl;
	private TextView keyboard_0;
	private TextView keyboard_1;
	private TextView keyboard_2;
	private TextView keyboard_3;
	private TextView keyboard_4;
	private TextView keyboard_5;
	private TextView keyboard_6;
	private TextView keyboard_7;
	private TextView keyboard_8;
	private TextView keyboard_9;
	private TextView keyboard_point;
	private ImageButton keyboard_delete;
	private TextView keyboard_dismiss;
	private Animation keyboard_in;
	private Animation keyboard_out;
	private RelativeLayout cashier_keyboard_rl;
	private LinearLayout cashier_keyboard_147_ll;
	private LinearLayout cashier_keyboard_258_ll;
	private LinearLayout cashier_keyboard_369_ll;
	private Button cashier_keyboard_confirm;
	private EditText cashier_pay_text;
	/**
	 * True until the first key press, and again after clearing or reaching "0.00"; while true, the
	 * next digit or point replaces the text instead of appending.
	 */
	private boolean firstIn = true;
	private TextView jiaji_shouxufei;
	/**
	 * Balance response from FirstAsync; null until it arrives, and the keypad caps and
	 * delete-clear read its shop account from here.
	 */
	GetMoneyInfoBean bean;
	
	private RelativeLayout jiaji_rl;
	private ImageView shouyin_jiaji_iv;
	private ImageView jiaji_tixian_iv;
	private RelativeLayout putong_rl;
	private ImageView shouyin_putong_iv;
	private ImageView putong_tixian_iv;
	/**
	 * Withdrawal mode: 0 after xuanzeJiaji (fee shown, request sends "d0"), 1 after xuanzePutong
	 * (fee 0.00, request sends "d1").
	 */
	private int fangshi = 0;

	@Override
	public int setLayout() {
		return R.layout.getmoney;
	}

	/**
	 * Tracks keypad visibility for the money-area tap and the back key.
	 */
	Boolean keyboardIsDismiss = false;
	/**
	 * Set by the keypad listener when the amount is non-zero; the confirm button refuses to submit
	 * while it is false.
	 */
	Boolean keYiTiXian = false;
	/**
	 * Stays true until FirstAsync sees a positive balance, so tapping the money area cannot reopen
	 * the keypad when there is nothing to withdraw.
	 */
	Boolean didNotNeedKeyBoard = true;//不需要键盘

	@Override
	public void initView() {
		titletext.setText("提现");
		tv_left.setVisibility(View.VISIBLE);
		// The bank name extra may be absent; a failure here is only logged, and FirstAsync later
		// overwrites this label with the bank and card digits.
		try{
			TextView daozhang_yinhangka = (TextView) findViewById(R.id.daozhang_yinhangka);
			daozhang_yinhangka.setText(getIntent().getStringExtra("bankname"));
		}
		catch(Exception e){
			L.e("获取字段错误");
		}
		
		// initType must run after initPay? No, initType reads cashier_pay_text only inside a try,
		// so before initPay binds it the lookup fails and the 1.00 fallback fee is shown.
		initType();
		initPay();
		initKeyBoard();
		
		tv_right.setVisibility(View.VISIBLE);
		tv_right.setText("记录");
		tv_right.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if ("0".equals("0")) {
					Intent in = new Intent(context,
							MoneyRecordsActivitySecond.class);
					startActivity(in);
				} else {
					Intent in = new Intent(context,
							MoneyRecordsActivityShangHaiBank.class);
					startActivity(in);
				}
			}
		});
	}
	
	private void initType() {
		//加急
		jiaji_rl = (RelativeLayout)findViewById(R.id.jiaji_rl);
		shouyin_jiaji_iv = (ImageView)findViewById(R.id.shouyin_jiaji_iv);
		jiaji_tixian_iv = (ImageView)findViewById(R.id.jiaji_tixian_iv);
		//普通
		putong_rl = (RelativeLayout)findViewById(R.id.putong_rl);
		shouyin_putong_iv = (ImageView)findViewById(R.id.shouyin_putong_iv);
		putong_tixian_iv = (ImageView)findViewById(R.id.putong_tixian_iv);
		//手续费
		jiaji_shouxufei = (TextView)findViewById(R.id.jiaji_shouxufei);
		
		xuanzeJiaji();
	}
	
	/**
	 * Highlights the fast-mode row and hides the other row's marker, then recomputes the fee from
	 * the current amount.
	 */
	private void xuanzeJiaji() {
		shouyin_jiaji_iv.setVisibility(View.VISIBLE);
		jiaji_tixian_iv.setBackgroundResource(R.mipmap.cashier_payment_type_select);
		shouyin_putong_iv.setVisibility(View.INVISIBLE);
		putong_tixian_iv.setBackgroundResource(R.mipmap.cashier_payment_type_def);
		jiaji_rl.setBackgroundColor(getResources().getColor(R.color.shouyin_xuanze));
		putong_rl.setBackgroundColor(getResources().getColor(R.color.white));
		fangshi = 0;
		jiaji_shouxufei.setVisibility(View.VISIBLE);
		
		try{//只合计输入数字
			String currentMoney = cashier_pay_text.getText().toString();
			Double currentMoneyFloat = Double.valueOf(currentMoney);//得到double
			// Fee is one thousandth of the amount with a 1.00 minimum, e.g. 2500 gives 2.5 shown
			// via formatDecimal, while 500 gives 0.5 and falls to 1.00.
			currentMoneyFloat = currentMoneyFloat/1000;
			if(currentMoneyFloat<1){
				jiaji_shouxufei.setText("提现手续费(元)：1.00");
			}else{
				jiaji_shouxufei.setText("提现手续费(元)："+StringUtils.formatDecimal(currentMoneyFloat));
			}
		}catch(Exception e){//没输入数字
			jiaji_shouxufei.setText("提现手续费(元)：1.00");
		}
		if(fangshi == 1){
			jiaji_shouxufei.setText("提现手续费(元)：0.00");
		}
	}
	/**
	 * Switches to the standard mode, whose fee is always displayed as 0.00 regardless of the
	 * amount.
	 */
	private void xuanzePutong() {
		shouyin_jiaji_iv.setVisibility(View.INVISIBLE);
		jiaji_tixian_iv.setBackgroundResource(R.mipmap.cashier_payment_type_def);
		shouyin_putong_iv.setVisibility(View.VISIBLE);
		putong_tixian_iv.setBackgroundResource(R.mipmap.cashier_payment_type_select);
		jiaji_rl.setBackgroundColor(getResources().getColor(R.color.white));
		putong_rl.setBackgroundColor(getResources().getColor(R.color.shouyin_xuanze));
		fangshi = 1;
		jiaji_shouxufei.setVisibility(View.VISIBLE);
		jiaji_shouxufei.setText("提现手续费(元)：0.00");
	}
	
	private void initPay() {
		cashier_money_bg_rl = findViewById(R.id.cashier_money_bg_rl);
		cashier_pay_text = (EditText) findViewById(R.id.cashier_pay_text);

		String payOrder = SPUtils.getString(getApplicationContext(),
				"CASHIER_PAY_ORDER", "");
		showPayStyle(payOrder);
	}

	/**
	 * Only effect is to store the default "1,2,3,4,5" under CASHIER_PAY_ORDER when nothing is
	 * saved yet.
	 */
	private void showPayStyle(String payOrder) {
		if (StringUtils.isEmpty(payOrder)) {
			payOrder = "1,2,3,4,5";
			SPUtils.put(getApplicationContext(), "CASHIER_PAY_ORDER", ""
					+ payOrder);
		}
	}

	private ImageView initPayViewValues(View v, int image, String text) {
		ImageView cashier_left_image = (ImageView) v
				.findViewById(R.id.cashier_left_image);
		ImageView iv = (ImageView) v.findViewById(R.id.cashier_right_image);
		TextView cashier_text = (TextView) v.findViewById(R.id.cashier_text);

		cashier_left_image.setImageResource(image);
		cashier_text.setText(text);
		return iv;
	}

	/**
	 * Each of the three column layouts reuses the same four item ids, so lookups are scoped to the
	 * column: 147 holds 1, 4, 7 and the hide key, 258 holds 2, 5, 8, 0, and 369 holds 3, 6, 9 and
	 * the point.
	 */
	private void initKeyBoard() {
		cashier_keyboard_confirm = (Button) findViewById(R.id.cashier_keyboard_confirm);
		cashier_keyboard_rl = (RelativeLayout) findViewById(R.id.cashier_keyboard_rl);
		keyboard_delete = (ImageButton) findViewById(R.id.keyboard_delete);
		cashier_keyboard_147_ll = (LinearLayout) findViewById(R.id.cashier_keyboard_147_ll);
		cashier_keyboard_258_ll = (LinearLayout) findViewById(R.id.cashier_keyboard_258_ll);
		cashier_keyboard_369_ll = (LinearLayout) findViewById(R.id.cashier_keyboard_369_ll);
		keyboard_1 = (TextView) cashier_keyboard_147_ll
				.findViewById(R.id.keyboard_item_one);
		keyboard_4 = (TextView) cashier_keyboard_147_ll
				.findViewById(R.id.keyboard_item_two);
		keyboard_7 = (TextView) cashier_keyboard_147_ll
				.findViewById(R.id.keyboard_item_three);
		keyboard_dismiss = (TextView) cashier_keyboard_147_ll
				.findViewById(R.id.keyboard_item_four);
		keyboard_2 = (TextView) cashier_keyboard_258_ll
				.findViewById(R.id.keyboard_item_one);
		keyboard_5 = (TextView) cashier_keyboard_258_ll
				.findViewById(R.id.keyboard_item_two);
		keyboard_8 = (TextView) cashier_keyboard_258_ll
				.findViewById(R.id.keyboard_item_three);
		keyboard_0 = (TextView) cashier_keyboard_258_ll
				.findViewById(R.id.keyboard_item_four);
		keyboard_3 = (TextView) cashier_keyboard_369_ll
				.findViewById(R.id.keyboard_item_one);
		keyboard_6 = (TextView) cashier_keyboard_369_ll
				.findViewById(R.id.keyboard_item_two);
		keyboard_9 = (TextView) cashier_keyboard_369_ll
				.findViewById(R.id.keyboard_item_three);
		keyboard_point = (TextView) cashier_keyboard_369_ll
				.findViewById(R.id.keyboard_item_four);

		keyboard_1.setText("1");
		keyboard_2.setText("2");
		keyboard_3.setText("3");
		keyboard_4.setText("4");
		keyboard_5.setText("5");
		keyboard_6.setText("6");
		keyboard_7.setText("7");
		keyboard_8.setText("8");
		keyboard_9.setText("9");
		keyboard_0.setText("0");
		// The hide key shows only its background image, so its text is cleared.
		keyboard_dismiss.setText("");
		keyboard_dismiss.setBackgroundResource(R.mipmap.jianpan);
		
		keyboard_point.setText(".");

		keyboard_in = AnimationUtils.loadAnimation(GetMoneyActivity.this,
				R.anim.keyboard_in);
		keyboard_out = AnimationUtils.loadAnimation(GetMoneyActivity.this,
				R.anim.keyboard_out);
	}
	
	@Override
	public void setClick() {
		jiaji_rl.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				xuanzeJiaji();
			}

		});
		putong_rl.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				xuanzePutong();
			}

		});
		
		keyboard_dismiss.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismissKeyboard();
			}
		});
		cashier_money_bg_rl.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				L.e("dianjil");
				// Reopens the keypad only when it is hidden and FirstAsync found a positive
				// balance.
				if(keyboardIsDismiss){
					if(didNotNeedKeyBoard){
					}
					else{
						showKeyboard();
					}
				}
			}
		});
		// Codes 0 to 9 are digits, 10 is the decimal point and 11 is delete, matching the branches
		// in MyOnClickListener.
		keyboard_0.setOnClickListener(new MyOnClickListener(0));
		keyboard_1.setOnClickListener(new MyOnClickListener(1));
		keyboard_2.setOnClickListener(new MyOnClickListener(2));
		keyboard_3.setOnClickListener(new MyOnClickListener(3));
		keyboard_4.setOnClickListener(new MyOnClickListener(4));
		keyboard_5.setOnClickListener(new MyOnClickListener(5));
		keyboard_6.setOnClickListener(new MyOnClickListener(6));
		keyboard_7.setOnClickListener(new MyOnClickListener(7));
		keyboard_8.setOnClickListener(new MyOnClickListener(8));
		keyboard_9.setOnClickListener(new MyOnClickListener(9));
		keyboard_point.setOnClickListener(new MyOnClickListener(10));
		keyboard_delete.setOnClickListener(new MyOnClickListener(11));
	}
	

	/**
	 * Handles one keypad key: edits the amount text by the key code, clamps it to the balance,
	 * refreshes the fee, then decides whether withdrawal is allowed.
	 */
	private class MyOnClickListener implements View.OnClickListener {

		private int type;

		public MyOnClickListener(int type) {
			this.type = type;
		}

		@Override
		public void onClick(View v) {
			
			String currentMoney = cashier_pay_text.getText().toString();
			
			float currentFloatMoney = 0;//定义一个浮点型值
			try {
				// An empty or partial string such as "" leaves the value at 0, which the later "0
				// without a point" check relies on.
				currentFloatMoney = Float.valueOf(currentMoney);//得到float
			} catch (Exception e) {
			}
			
			boolean hasPoint = currentMoney.contains(".");//布尔判定是否有.
			int pointLength = 0;//小数点长度
			if(hasPoint == true){//如果有点
				// Counts digits after the point, e.g. "12.3" gives 1; "12." splits into a single
				// part, so it gives 0.
				String str[]=currentMoney.split("\\.");//把点拆开
				if(str.length == 1){
					pointLength = 0;//小数点长度
				}else{
					pointLength = str[1].length();//获取小数点长度
				}
			}
			
			// The point is ignored on the first press here and handled by the firstIn branch
			// below, which turns it into "0.".
			if (type == 10 && firstIn == false) {// 是不是点击了小数点
				// 是否已存在小数点
				if (!hasPoint) {
					currentMoney += ".";// 没有小数点才加.
				}
			} else if (type == 11) {// 删除

				// Deleting the last character resets the field to show the balance as hint; if
				// bean is still null nothing is cleared and the text passes on unchanged.
				if (currentMoney.length() == 1 || currentMoney.length() == 0) {// 长度是0或1的话，直接清空并把firstIn赋true
					if (bean!=null) {
						cashier_pay_text.setText("");
						cashier_pay_text.setHint("" + Double.parseDouble(bean.getData().getShopAccount()) / 100);
						keYiTiXian = false;
						firstIn = true;
						return;
					}
				} else {
					currentMoney = currentMoney.substring(0,
							currentMoney.length() - 1);
				}
			} else {
				if (firstIn == true) { // 第一次输入则替换原内容，并将firstIn赋false
					if (type == 10) {// 点击小数点
						currentMoney = "0.";// 第一次点击小数点就给0.
					} else {
						currentMoney = "" + type;
					}
					firstIn = false;
				} else {// 不是第一次进来

					// A zero value with no point, such as "0", is replaced by the digit, so 0 then
					// 7 gives "7" rather than "07".
					if(!hasPoint && currentFloatMoney==0){//判断是否有点
						currentMoney = "" + type;
					}					
					else if(pointLength<2){//小数点后面小于两位
						currentMoney += type;
					}										
				}
			}
			
			//先判断余额大于50000的情况
			if (bean!=null) {
				// Balance is stored in hundredths, so a shop account of 1234567 means 12345.67;
				// above 50000 the amount is capped at 50000.00 with a fee of 50.00 in fast mode.
				if (Double.parseDouble(bean.getData().getShopAccount()) / 100 > 50000) {
					if (Double.valueOf(currentMoney)>50000) {
						cashier_pay_text.setText("50000.00");
						jiaji_shouxufei.setText(fangshi == 1 ? "提现手续费(元)：0.00" : "提现手续费(元)：50.00");
						// Returning here skips the validity checks below, so keYiTiXian and the
						// text color keep their previous values.
						return;
					}
				}else{
					// With a smaller balance the amount is reduced to the formatted balance, e.g.
					// typing 200 against 150.00 yields "150.00".
					if (Double.valueOf(currentMoney)>Double.parseDouble(bean.getData().getShopAccount()) / 100) {
						currentMoney = ""+StringUtils.formatDecimal(Double.parseDouble(bean.getData().getShopAccount()) / 100);
					}
				}
			}

			cashier_pay_text.setText(currentMoney);
			// Reads bean without a null check, so this line depends on FirstAsync having stored a
			// response.
			if (Double.valueOf(currentMoney)>Double.parseDouble(bean.getData().getShopAccount()) / 100) {
				cashier_pay_text.setText(""+StringUtils.formatDecimal(Double.parseDouble(bean.getData().getShopAccount()) / 100));
			}
			
			//1.提现手续费部分
			try{//只合计输入数字
				Double currentMoneyFloat = Double.valueOf(currentMoney);//得到double
				currentMoneyFloat = currentMoneyFloat/1000;
				if(currentMoneyFloat<1){
					jiaji_shouxufei.setText("提现手续费(元)：1.00");
				}else{
					jiaji_shouxufei.setText("提现手续费(元)："+StringUtils.formatDecimal(currentMoneyFloat));
				}
			}catch(Exception e){//没输入数字
				jiaji_shouxufei.setText("提现手续费(元)：1.00");
			}
			// Standard mode overrides the computed fee with 0.00.
			if(fangshi == 1){
				jiaji_shouxufei.setText("提现手续费(元)：0.00");
			}
			
			//2.四种情况看能否提现
			if (currentMoney.equals("0") || currentMoney.equals("0.")
					|| currentMoney.equals("0.0")) {
				cashier_pay_text.setTextColor(getResources().getColor(R.color.ziti_1));
				keYiTiXian = false;
				return;
			}	
			// A full "0.00" also resets firstIn, so the next key starts a fresh amount.
			if (currentMoney.equals("0.00")) {
				cashier_pay_text.setTextColor(getResources().getColor(R.color.ziti_1));
				keYiTiXian = false;//存起来，要看能不能提现
				firstIn = true;//初始化点击状态
				return;
			}
			// Any other amount is shown in the ziti_2 color and enables the confirm action.
			cashier_pay_text.setTextColor(getResources().getColor(R.color.ziti_2));
			keYiTiXian = true;
						
		}
	}

	private void showKeyboard() {
		keyboardIsDismiss = false;
		cashier_keyboard_rl.setVisibility(View.VISIBLE);
		cashier_keyboard_rl.startAnimation(keyboard_in);
	}

	/**
	 * Sets the flag first so the back key and money-area tap see the keypad as hidden.
	 */
	private void dismissKeyboard() {
		keyboardIsDismiss = true;
		cashier_keyboard_rl.setVisibility(View.GONE);
		cashier_keyboard_rl.startAnimation(keyboard_out);
	}
	
	private void setShouxufei(){
		
	}

	@Override
	public void requestOnce() {
		dismissKeyboard();
		new FirstAsync(GetMoneyActivity.this).execute();
	}

	class FirstAsync extends BaseAsyncTask {
		public FirstAsync(Activity activity) {
			super(activity);
		}

		@Override
		public String doInTask(String[] params) {
			LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
			httpArgs.put("bossId", BaseApplication.userID);
			// The signature is computed over the arguments before "sign" itself is added, so it
			// does not cover its own value.
			String sign = MD5Utils.getVerify(httpArgs);
			httpArgs.put("sign", sign);
			String result = HttpsUtils.postAsyn(
					"?r=weixin/Tixian", httpArgs,
					getApplicationContext());
			L.e(result);
			return result;
		}

		@Override
		public void AfterTask(String result) {
			// Parsing failure leaves bean null, in which case no keypad, hint or confirm handler
			// is set up.
			bean = JsonUtils.parseObject(context, result,
					GetMoneyInfoBean.class);
			if (bean != null) {
				//防止商户余额不大于零的情况
				Double yue = Double.parseDouble(bean.getData().getShopAccount())/100;
				if ((yue <= 0)) {//余额不大于零时弹toast，不需要键盘
					T.showLong(getApplicationContext(), "暂无余额");
					didNotNeedKeyBoard = true;//不需要键盘
				}else{
					didNotNeedKeyBoard = false;//需要键盘
					showKeyboard();//键盘可用
					TextView daozhang_yinhangka = (TextView) findViewById(R.id.daozhang_yinhangka);
					daozhang_yinhangka.setText(bean.getData().getBank()+"("+bean.getData().getBankcodefour()+")");
					cashier_pay_text.setHint(StringUtils.formatDecimal(Double
							.parseDouble(bean.getData().getShopAccount())/100));//数字（最多两位小数）出现
					keYiTiXian = false;
					// The confirm button gets its handler only here, so it does nothing until a
					// positive balance has loaded.
					cashier_keyboard_confirm
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							dismissKeyboard();
							if(keYiTiXian == false){
								T.showShort(getApplicationContext(), "请输入金额");
							}
							else{
								
								// A trailing point is dropped before submitting, e.g. "12."
								// becomes "12", so the amount parses cleanly.
								if(cashier_pay_text.getText().toString().indexOf(".") == cashier_pay_text.getText().toString().length()-1){//当确定键按下时，判断.是否在最后一位，是的话，拼接时删除.
									cashier_pay_text.setText(cashier_pay_text.getText().toString().substring(0, cashier_pay_text.getText().toString().length()-1));
								}
								
								// Submits only when the balance in units covers the amount;
								// equality is allowed.
								if(Double.parseDouble(bean.getData().getShopAccount()) / 100 >= Double.parseDouble(cashier_pay_text.getText().toString())){
									new TixianAsync(GetMoneyActivity.this).execute();
								}else{
									T.showShort(getApplicationContext(), "提现金额超出余额");
								}
							}
						}
					});
				}
			}
		}
	}
	
	class TixianAsync extends BaseAsyncTask {
		public TixianAsync(Activity activity) {
			super(activity);
		}

		/**
		 * Sends the user id, the mode ("d0" when fangshi is 0, otherwise "d1") and the formatted
		 * amount, signed the same way as FirstAsync.
		 */
		@Override
		public String doInTask(String[] params) {
			LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
			httpArgs.put("user_id", BaseApplication.userID);
			if(fangshi == 0){
				httpArgs.put("d1_type", "d0");
			}else{
				httpArgs.put("d1_type", "d1");
			}
			httpArgs.put("value", StringUtils.formatDecimal(cashier_pay_text.getText().toString()));
			String sign = MD5Utils.getVerify(httpArgs);
			httpArgs.put("sign", sign);
			String result = HttpsUtils.postAsynNOOutOfTime(
					"?r=bank/Cash", httpArgs,
					getApplicationContext());
			L.e("----------------提现结果："+result);
			return result;
		}

		@Override
		public void AfterTask(String result) {
			BaseBean bean = JsonUtils.parseObject(context, result,
					BaseBean.class);
			// Any parsed response counts as submitted: a toast is shown and the screen closes.
			if (bean != null) {
				T.showLong(getApplicationContext(), "已提交申请");
				finish();
			}
		}
		
	}

	@Override
	public void requestAlways() {
		
	}

	@Override
	public void refreshAlways() {
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key first hides an open keypad and consumes the event; only a second press with
		// the keypad hidden goes to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			if(keyboardIsDismiss){//如果键盘消失了
				return super.onKeyDown(keyCode, event);
			}else{
				dismissKeyboard();
				return true;
			}
			
		}else{
			return super.onKeyDown(keyCode, event);
		}
		
	}
	

}
