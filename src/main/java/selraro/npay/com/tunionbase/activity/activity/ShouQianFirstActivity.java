/*
 * Runs the first checkout screen for one order point. It loads the order, lists its items with
 * member and changed prices, and lets staff log a member in, pick a coupon or red envelope, change
 * the total, print a pre-settlement slip and go on to payment. FirstAsync fills
 * dingDanXiangQingBeanSecond. Each time the member state changes, changNoVipPrice, hebingBean and
 * addViewHeBin rebuild the list and the totals. A member login derives dazhehoudjiaqian from the
 * member discount, and getYouHuiList then puts the largest usable deduction into
 * youhuihoudjiaqian. The change-price dialog writes changePrice, changePriceType and
 * isMoLingSecond, and a visible price_before marks a confirmed change for printing, the print
 * request and checkout.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.fenroren.selraro.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import selraro.npay.com.tunionbase.activity.activitysecond.DaZheZengSongActivity;
import selraro.npay.com.tunionbase.activity.activitysecond.HuiYuanDengLuActivity;
import selraro.npay.com.tunionbase.activity.bean.CaiDanBean;
import selraro.npay.com.tunionbase.activity.bean.CaiPingBean;
import selraro.npay.com.tunionbase.activity.bean.CaiPingBeanSecond;
import selraro.npay.com.tunionbase.activity.bean.DaiChuLiBean;
import selraro.npay.com.tunionbase.activity.bean.DingDanXiangQingBeanSecond;
import selraro.npay.com.tunionbase.activity.bean.HuiYuanLoginBean;
import selraro.npay.com.tunionbase.activity.bean.YouHuiBean;
import selraro.npay.com.tunionbase.activity.bean.YouHuiQuanGoodsBean;
import selraro.npay.com.tunionbase.mainfragment.fragment.KongZhiTaiFragment;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseBean;
import selraro.npay.com.tunionbase.mybaseapp.mainactivity.MyActivity;
import selraro.npay.com.tunionbase.mybaseapp.utils.DaYinUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.KeyBoardUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.StringUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;
import selraro.npay.com.tunionbase.mybaseapp.views.LastInputEditText;

/**
 * 收银第一个界面
 */
public class ShouQianFirstActivity extends BaseActivity {
	/**
	 * Container that addViewHeBin fills with order rows; every rebuild calls removeAllViews on it
	 * first so rows are not appended twice.
	 */
	@BindView(R.id.lin)
	LinearLayout lin;
	/**
	 * Member price summary block, shown once a member login reply is applied and hidden again on
	 * logout.
	 */
	@BindView(R.id.lin_11)
	LinearLayout lin_11;
	@BindView(R.id.price)
	TextView price;
	@BindView(R.id.sure_btn)
	TextView sure_btn;
	@BindView(R.id.youhui_btn)
	FrameLayout youhui_btn;
	@BindView(R.id.huiyuandenglu_btn)
	TextView huiyuandenglu_btn;
	@BindView(R.id.huiyuantuichu_btn)
	TextView huiyuantuichu_btn;
	@BindView(R.id.chang_price_btn)
	ImageView chang_price_btn;
	/**
	 * Shows the amount before a manual change. Its visibility also serves as the flag that a
	 * change was confirmed, which checkout, daYin and XiaoPiaotAsync read.
	 */
	@BindView(R.id.price_before)
	TextView price_before;
	@BindView(R.id.vip_price_1)
	TextView vip_price_1;
	@BindView(R.id.vip_price_2)
	TextView vip_price_2;
	@BindView(R.id.vip_price_3)
	TextView vip_price_3;
	@BindView(R.id.vip_price_4)
	TextView vip_price_4;
	@BindView(R.id.vip_price_5)
	TextView vip_price_5;
	/**
	 * Shown only when the member-login role check in onResume passes.
	 */
	@BindView(R.id.denglu_lin)
	FrameLayout denglu_lin;

	/**
	 * Order point taken from the intent; its shop id, point key and point id go into every request
	 * this screen sends.
	 */
	DaiChuLiBean.DataBean bean;
	/**
	 * Order detail returned by FirstAsync. Its data also carries the allMoney and noVipPrice
	 * totals that the methods here overwrite, so most handlers need it loaded first.
	 */
	DingDanXiangQingBeanSecond dingDanXiangQingBeanSecond;
	LayoutInflater layoutInflater;
	MaterialDialog materialDialog;
	private Dialog dialog;

	/**
	 * Logged-in member, or null. haveHuiYuanPrice, getResult and the price math read its level and
	 * discount.
	 */
	HuiYuanLoginBean huiYuanLoginBean;

	//会员打折后的金额
	private double dazhehoudjiaqian = -1;
	//优惠后的金额
	private double youhuihoudjiaqian = -1;
	//店长改后的金额
	private double changePrice = 0;
	/**
	 * Holds changePrice as it was when the dialog opened; the dismiss listener writes it back if
	 * the dialog closes without confirming.
	 */
	private double changePrice_tmp_tmp = 0;
	/**
	 * Last raw entry passed to chuLiChangePrice, before it is applied to the base. The dismiss
	 * listener compares it with 0 and 10 to drop changes that leave the price as it is.
	 */
	private double changePrice_tmp = 0;

	/**
	 * True only after a member login reply is applied. Switches the price math between
	 * youhuihoudjiaqian and the plain order total.
	 */
	private boolean vipIsLogin = false;
	/**
	 * Set when the last login used a payment code; passed on to the checkout screen.
	 */
	private boolean isQrCodeLogin = false;
	//刚从会员登录页面返回，登录已在onActivityResult发起
	private boolean isDengLuFanHui = false;
	//一开始是否需要抹零
	private boolean isMoLingSecond = false;

	/**
	 * Offer applied now, or null. getYouHuiList sets it automatically, or the list screen sets it
	 * through request 678.
	 */
	YouHuiBean selectYouHuiBean = null;
	//是否刚从优惠列表选择返回,在activityResult来设置
	boolean isSelectYouHui = false;
	//0-选择不参与优惠    否则是选择了优惠
	int selectType = 0;
	//总份数
	int count = 0;
	//总金额
	Double allMoney = Double.valueOf(0);
	/**
	 * Order total as first returned by the server. Logout writes it back because a member login
	 * replaces allMoney with the member-priced sum.
	 */
	Double allMoneyFirst = Double.valueOf(0);
	//会员电话号码
	String phone = "";
	//会员付款码
	String qrCode = "";
	//对话框，确定时会dis
	private boolean isSureDissMiss = false;
	/**
	 * 0 means no change, 1 round off, 2 discount out of 10, 3 subtract and 4 add, as set by the
	 * dialog buttons. The value is sent with checkout and with the print request.
	 */
	private int changePriceType = 0;
	/**
	 * Type saved when the dialog opens, so cancelling or an empty confirm can restore it.
	 */
	private int changePriceType_tmp = 0;

	//改价对话框关闭后收起键盘
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Posted from the dialog's dismiss listener, so the keyboard closes on a later pass of
			// the main message queue, after the dismissal has run.
			KeyBoardUtils.closeKeybord(close_ed, ShouQianFirstActivity.this);
		}
	};

	/**
	 * Opens the coupon list with the member, the member-discounted total and the current choice.
	 * dazhehoudjiaqian stays below 0 until a member login computes it, so without a member only an
	 * error toast shows. The pick comes back under request code 678.
	 */
	@OnClick(R.id.youhui_btn)
	void youhui_btn() {
		if (dazhehoudjiaqian < 0) {
			T.showShort(context, "金额出错");
		} else {
			Intent in = new Intent(ShouQianFirstActivity.this, ShouQianYouHuiListActivity.class);
			in.putExtra("bean", huiYuanLoginBean);
			in.putExtra("dazhehoudjiaqian", dazhehoudjiaqian);
			in.putExtra("shopId", bean.getShop_id());
			in.putExtra("phone", phone);
			in.putExtra("selectYouHuiBean", selectYouHuiBean);
			in.putExtra("pointKey", bean.getPoint_key());
			in.putExtra("dingDanXiangQingBeanSecond", dingDanXiangQingBeanSecond);
			startActivityForResult(in, 678);
		}
	}

	/**
	 * Handles two results: 678 applies the offer picked on the list screen, and 789 starts a
	 * member login from the login screen. Android delivers this before onResume, so the flags set
	 * here decide what onResume does next.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 678 && resultCode == RESULT_OK) {
			// Makes the login reply triggered by onResume keep this choice instead of picking the
			// best offer automatically.
			isSelectYouHui = true;
			selectType = data.getIntExtra("selectType", 0);
			selectYouHuiBean = (YouHuiBean) data.getSerializableExtra("selectYouHuiBean");
			// selectType 0 means no offer, so the member-discounted total is used as it is.
			if (selectType == 0) {
				youhuihoudjiaqian = dazhehoudjiaqian;
				bigThenZero(youhuihoudjiaqian);
				vip_price_5.setText("");
			} else {
				//优惠类型 1-优惠券  2-红包
				if (selectYouHuiBean.getYouhuitype() == 1) {
					L.e("打折--" + selectYouHuiBean.getResult());
					// Coupon: its precomputed result is the deduction. Example: dazhehoudjiaqian
					// 100 and result 8 give 92.
					youhuihoudjiaqian = dazhehoudjiaqian - selectYouHuiBean.getResult();
					//menu_ids---- 优惠券限制菜品 例:普通优惠券—"", 限制菜品优惠券—菜品id
					if (selectYouHuiBean.getMenu_ids().length() > 0) {
						vip_price_5.setText(selectYouHuiBean.getCoupon_name_show());
					} else {
						//discount 折扣 例:100
						//offset_amount 满减 例:0
						//如果满减为0，就是显示打折
						if (selectYouHuiBean.getOffset_amount() == 0) {
							vip_price_5.setText("满" + StringUtils.formatDecimal(selectYouHuiBean.getCondition()) + "打" + StringUtils.formatDecimalTwo(selectYouHuiBean.getDiscount()) + "折");
						} else {
							vip_price_5.setText("满" + StringUtils.formatDecimal(selectYouHuiBean.getCondition()) + "减" + StringUtils.formatDecimal(selectYouHuiBean.getOffset_amount()));
						}
					}
				} else {
					// Red envelope: its face value is deducted.
					youhuihoudjiaqian = dazhehoudjiaqian - selectYouHuiBean.getRed_money();
					vip_price_5.setText("满" + StringUtils.formatDecimal(selectYouHuiBean.getRed_money()) + "减" + StringUtils.formatDecimal(selectYouHuiBean.getRed_money()));
				}
				bigThenZero(youhuihoudjiaqian);
			}
			// Redraws the main price; it also zeroes changePrice and hides price_before, so an
			// earlier manual change is dropped.
			flushJiaQian();
		}
		//用户登录返回页面
		if (requestCode == 789 && resultCode == RESULT_OK) {
			// Tells onResume, which runs next, not to start a second login.
			isDengLuFanHui = true;
			boolean qrCode = data.getBooleanExtra("isQrCodeLogin", false);
			// Only one of payment code and phone is sent; the other parameter is left empty.
			if (qrCode) {
				isQrCodeLogin = true;
				new HuiYuanLoginAsync(this).execute("", data.getStringExtra("qrCode"));
			} else {
				new HuiYuanLoginAsync(this).execute(data.getStringExtra("phone"), "");
			}
		}
	}

	/**
	 * Opens member login for this shop; the result comes back under 789.
	 */
	@OnClick(R.id.huiyuandenglu_btn)
	void huiyuandenglu_btn() {
		Intent in = new Intent(ShouQianFirstActivity.this, HuiYuanDengLuActivity.class);
		in.putExtra("shopId", bean.getShop_id());
		startActivityForResult(in, 789);
	}

	/**
	 * Undoes a member login. Clearing huiYuanLoginBean makes haveHuiYuanPrice return no member
	 * prices, so the list is rebuilt at normal prices. The first server total is restored, and
	 * both derived totals go back to -1, meaning not computed.
	 */
	@OnClick(R.id.huiyuantuichu_btn)
	void huiyuantuichu_btn() {
		huiyuandenglu_btn.setText("会员登录");
		huiYuanLoginBean = null;
		lin.removeAllViews();
		// Recomputes noVipPrice before the rows are rebuilt, now without member prices.
		changNoVipPrice();
		ArrayList<CaiPingBeanSecond> caiPingBeanSecondArrayList = hebingBean(dingDanXiangQingBeanSecond);
		for (CaiPingBeanSecond bb : caiPingBeanSecondArrayList) {
			addViewHeBin(bb);
		}
		//总价恢复为第一次获取的值
		dingDanXiangQingBeanSecond.getData().setAllMoney(allMoneyFirst);
		// Shows the restored total; flushJiaQian below redraws it and hides any manual change.
		bigThenZero(dingDanXiangQingBeanSecond.getData().getAllMoney());
		dazhehoudjiaqian = -1;
		youhuihoudjiaqian = -1;
		vipIsLogin = false;
		isQrCodeLogin = false;
		selectYouHuiBean = null;
		lin_11.setVisibility(View.GONE);
		huiyuantuichu_btn.setVisibility(View.GONE);
		flushJiaQian();
		// The third parameter makes HuiYuanLoginAsync skip its reply handling, so this request
		// only informs the server.
		new HuiYuanLoginAsync(this).execute("", "", MyActivity.guestId);
	}

	@Override
	public int setLayout() {
		return R.layout.activity_shouqian_first;
	}

	/**
	 * Reads the point from the intent, starts loading the order, and wires the checkout,
	 * pre-settlement print and change-price buttons.
	 */
	@Override
	public void initView() {
		titletext.setText("收银");
		// Overrides the line above, so the title is the point name from the intent.
		titletext.setText(getIntent().getStringExtra("pointName"));
		tv_left.setVisibility(View.VISIBLE);
		layoutInflater = LayoutInflater.from(context);
		bean = (DaiChuLiBean.DataBean) getIntent().getSerializableExtra("bean");

		// Order data arrives asynchronously; the list stays empty and dingDanXiangQingBeanSecond
		// stays unset until FirstAsync succeeds.
		new FirstAsync(ShouQianFirstActivity.this).execute();

		sure_btn.setText("结账");
		sure_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				L.e("dazhe--" + dazhehoudjiaqian);
				L.e("youhui--" + youhuihoudjiaqian);
				L.e("changePrice--" + changePrice);
				L.e("isMoLingSecond--" + isMoLingSecond);
				// Negative totals are turned into the sentinels the next screen receives: -1 for
				// not computed and 0 for no manual change. Example: an offer larger than the total
				// leaves youhuihoudjiaqian at -3, which is sent as -1.
				if (dazhehoudjiaqian < 0) {
					dazhehoudjiaqian = -1;
				}
				if (youhuihoudjiaqian < 0) {
					youhuihoudjiaqian = -1;
				}
				if (changePrice < 0) {
					changePrice = 0;
				}
				Intent in = new Intent(ShouQianFirstActivity.this, ShouQianSecondActivity.class);
				in.putExtra("huiYuanLoginBean", huiYuanLoginBean);
				in.putExtra("selectYouHuiBean", selectYouHuiBean);
				in.putExtra("dingDanXiangQingBeanSecond", dingDanXiangQingBeanSecond);
				in.putExtra("dazhehoudjiaqian", dazhehoudjiaqian);
				in.putExtra("youhuihoudjiaqian", youhuihoudjiaqian);
				in.putExtra("vipIsLogin", vipIsLogin);
				in.putExtra("isQrCodeLogin", isQrCodeLogin);
				in.putExtra("shopId", bean.getShop_id());
				in.putExtra("changePrice", changePrice);
				in.putExtra("changePriceType", changePriceType + "");
				// A visible price_before means a change was confirmed in the dialog.
				in.putExtra("haveChange", price_before.getVisibility() == View.VISIBLE);
				in.putExtra("isMoLingSecond", isMoLingSecond);
				startActivity(in);
			}
		});

		tv_right.setText("预结单打印");
		tv_right.setVisibility(View.VISIBLE);
		tv_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new MaterialDialog.Builder(context)
						.content("确认打印小票?")
						.positiveText("打印")
						.positiveColor(getResources().getColor(R.color.tab_yellow))
						.negativeText("取消")
						.negativeColor(getResources().getColor(R.color.ziti_2))
						.onPositive(new MaterialDialog.SingleButtonCallback() {
							@Override
							public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
								// Prints on the local printer first. Only when daYin reports
								// failure is the slip sent to the server's receipt printer.
								if (!daYin()) {
									new XiaoPiaotAsync(ShouQianFirstActivity.this).execute();
								}
							}
						})
						.show();
			}
		});

		chang_price_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				changePriceDialog();
			}
		});
	}

	/**
	 * Sums the amount of items that do not take the member discount and stores it as noVipPrice.
	 * An item counts when noVipPriceHash is null or contains its menuCaifenlei. A counted item is
	 * priced at its changed price when it has one; otherwise at member price when the member has
	 * one and the quantity is nonzero; otherwise through checkGaiJia. Any failure falls back to
	 * list price times quantity.
	 */
	private void changNoVipPrice() {
		double disMoney = 0;
		ArrayList<CaiPingBeanSecond> caiPingBeanSecondArrayList = hebingBean(dingDanXiangQingBeanSecond);
		for (CaiPingBeanSecond bb : caiPingBeanSecondArrayList) {
			for (CaiPingBean cc : bb.getCaiPingBeanList()) {
				for (int i = 0; i < cc.getMenuList().size(); i++) {
					//统计不参与会员折扣的菜品金额
					if (DianDanActivity.noVipPriceHash == null || DianDanActivity.noVipPriceHash.contains(cc.getMenuList().get(i).getMenuCaifenlei())) {
						try {
							// Only whether this result is empty is used here.
							String dazhehou = DaZheZengSongActivity.haveGaiJia(cc.getMenuList().get(i).getMenuPriceDiscount(), cc.getMenuList().get(i).getMenuPriceChange(), "0.01");
							//有改价打折赠送菜品
							if (!dazhehou.isEmpty()) {
								//计算改价之后的金额
								double gaiJiaHou = DaZheZengSongActivity.checkGaiJia(cc.getMenuList().get(i), cc.getMenuList().get(i).getMenuPrice() * Integer.parseInt(cc.getMenuList().get(i).getMenuFenshu()));
								// Changed, discounted or gift items: checkGaiJia works from list
								// price times quantity.
								disMoney += gaiJiaHou;
							} else {
								//会员价
								if (!haveHuiYuanPrice(cc.getMenuList().get(i).getVipInfo()).isEmpty() && Integer.parseInt(cc.getMenuList().get(i).getMenuFenshu()) != 0) {
									if (cc.getMenuList().get(i).getWeight() != null && !cc.getMenuList().get(i).getWeight().isEmpty()) {
										//kg
										double kg = Double.parseDouble(cc.getMenuList().get(i).getWeight()) / 1000;
										//根据kg算出来的价格
										double jiaqian = kg * Double.parseDouble(haveHuiYuanPrice(cc.getMenuList().get(i).getVipInfo()));
										// Weighed items: weight is in grams, so 500 g at a member
										// price of 40 per kg is 20 a portion, and 2 portions add
										// 40.
										disMoney += Integer.parseInt(cc.getMenuList().get(i).getMenuFenshu()) * jiaqian;
									} else {
										//单价按照会员价钱
										double danjia = Double.parseDouble(haveHuiYuanPrice(cc.getMenuList().get(i).getVipInfo()));
										//所有会员菜品的价钱
										disMoney += Integer.parseInt(cc.getMenuList().get(i).getMenuFenshu()) * danjia;
									}
								} else {
									//没有会员价
									//计算改价之后的金额
									double gaiJiaHou = DaZheZengSongActivity.checkGaiJia(cc.getMenuList().get(i), cc.getMenuList().get(i).getMenuPrice() * Integer.parseInt(cc.getMenuList().get(i).getMenuFenshu()));
									disMoney += gaiJiaHou;
								}
							}
						} catch (Exception e) {
							// Fallback on any parse failure: list price times quantity.
							double danjia = cc.getMenuList().get(i).getMenuPrice();
							disMoney += Integer.parseInt(cc.getMenuList().get(i).getMenuFenshu()) * danjia;
						}
					}
				}
			}
		}
		L.e("不享受会员折扣的价钱---" + disMoney);
		// Written into the shared order data, where the dialog, the offer checks and printing read
		// it.
		dingDanXiangQingBeanSecond.getData().setNoVipPrice(disMoney);
	}

	/**
	 * Shows a total on both price and price_before. With round-off active only price is floored:
	 * 87.6 shows 87 while price_before keeps 87.6. Zero or negative shows 0.00 on both.
	 */
	private void bigThenZero(double dou) {
		if (dou > 0) {
			price.setText("¥ " + StringUtils.formatDecimal(dou + ""));
			//要抹零
			if (isMoLingSecond) {
				price.setText("¥ " + StringUtils.formatDecimal(Math.floor(dou) + ""));
			}
			price_before.setText("¥ " + StringUtils.formatDecimal(dou + ""));
		} else {
			price.setText("¥ 0.00");
			price_before.setText("¥ 0.00");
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
	 * Runs after every return to this screen. With a member logged in, it drops any manual change
	 * and round-off, then fetches the member again by mobile so offers and totals are recomputed.
	 * Right after a fresh login that fetch is already running and is skipped. Role checks then
	 * show or hide the login and change-price controls.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (vipIsLogin) {
			changePriceType = 0;
			changePrice_tmp = 0;
			changePriceType_tmp = 0;
			changePrice = 0;
			changePrice_tmp_tmp = 0;
			isMoLingSecond = false;
			//获取最后的优惠列表
			if (!isDengLuFanHui) {
				new HuiYuanLoginAsync(this).execute(huiYuanLoginBean.getData().getMobile(), "");
			}
		}
		// Cleared every time, so only the resume that directly follows a login skips the fetch.
		isDengLuFanHui = false;
		if (KongZhiTaiFragment.checkRole("huiyuandenglu")) {
			denglu_lin.setVisibility(View.VISIBLE);
		} else {
			denglu_lin.setVisibility(View.GONE);
		}
		if (KongZhiTaiFragment.checkRole("gaijia")) {
			chang_price_btn.setVisibility(View.VISIBLE);
		} else {
			chang_price_btn.setVisibility(View.GONE);
		}
	}

	/**
	 * Parses each old-data menu_list into a CaiPingBean, stamps each item with its menuOrderId and
	 * groups the results. The inner loop adds to every existing group, and only the first parsed
	 * menu creates a group. The result therefore has at most one group, carrying the first entry's
	 * mobile and huoomname. Entries that parse to null are skipped.
	 */
	private ArrayList<CaiPingBeanSecond> hebingBean(DingDanXiangQingBeanSecond dingDanXiangQingBeanSecond) {
		ArrayList<CaiPingBeanSecond> cs = new ArrayList<>();
		for (DingDanXiangQingBeanSecond.DataBean.OldDataBean bb : dingDanXiangQingBeanSecond.getData().getOldData()) {
			CaiPingBean caiPingBean = JsonUtils.parseObjectNative(context, bb.getMenu_list(), CaiPingBean.class);
			if (caiPingBean != null) {
				for (CaiPingBean.MenuListBean menuListBean : caiPingBean.getMenuList()) {
					// Keeps the order id on each item once the items are flattened out of their
					// order entry.
					menuListBean.setMenuOrderId(bb.getMenuOrderId());
				}
				Boolean bo = false;
				for (CaiPingBeanSecond caiPingBeanSecond : cs) {
					bo = true;
					caiPingBeanSecond.getCaiPingBeanList().add(caiPingBean);
				}
				if (!bo) {
					CaiPingBeanSecond caiPingBeanSecond = new CaiPingBeanSecond();
					caiPingBeanSecond.setCaiPingBeanList(new ArrayList<CaiPingBean>());
					caiPingBeanSecond.setMobile(bb.getMobile());
					caiPingBeanSecond.setHuoomname(bb.getHuoomname());
					caiPingBeanSecond.getCaiPingBeanList().add(caiPingBean);
					cs.add(caiPingBeanSecond);
				}
			}
		}
		L.e(JSON.toJSONString(cs));
		return cs;
	}

	/**
	 * Inflates the group header and one row per item into lin. As a side effect it adds each row's
	 * payable amount to allMoney, and on parse errors the quantity to count. Callers that read
	 * allMoney afterwards must reset it first, as HuiYuanLoginAsync does.
	 */
	private void addViewHeBin(CaiPingBeanSecond bb) {
		View vi;
		vi = layoutInflater.inflate(R.layout.item_xiangqing_1, null);
		TextView tv = (TextView) vi.findViewById(R.id.tv);
		tv.setTextColor(getResources().getColor(R.color.ziti_2));
		tv.setText(bb.getHuoomname());

		for (CaiPingBean cc : bb.getCaiPingBeanList()) {
			for (int i = 0; i < cc.getMenuList().size(); i++) {
				//没退的就是menu_fenshu不等于0,全退的就是old不等于0
				if (cc.getMenuList().get(i).getOldFenshu() == null && cc.getMenuList().get(i).getMenuFenshu().equals("0")) {
					// Items with quantity 0 and no old quantity are skipped. A fully refunded item
					// keeps its old quantity and is still shown.
					continue;
				}
				// A spacer goes before every item except the first of each menu.
				if (i != 0 && i < cc.getMenuList().size()) {
					vi = layoutInflater.inflate(R.layout.huise_lin_padding, null);
					lin.addView(vi);
				}
				vi = layoutInflater.inflate(R.layout.item_xiangqing_2, null);
				TextView tv1 = (TextView) vi.findViewById(R.id.tv1);
				TextView tv2 = (TextView) vi.findViewById(R.id.tv2);
				TextView tv3 = (TextView) vi.findViewById(R.id.tv3);
				TextView tv_del = (TextView) vi.findViewById(R.id.tv_del);
				TextView tv_fenshu = (TextView) vi.findViewById(R.id.tv_fenshu);
				LinearLayout tuidan_lin = (LinearLayout) vi.findViewById(R.id.tuidan_lin);
				TextView tuidan_tv2 = (TextView) vi.findViewById(R.id.tuidan_tv2);
				LinearLayout gaijia_lin = (LinearLayout) vi.findViewById(R.id.gaijia_lin);
				TextView gaijia_tv1 = (TextView) vi.findViewById(R.id.gaijia_tv1);
				TextView gaijia_tv2 = (TextView) vi.findViewById(R.id.gaijia_tv2);
				TextView tv_del_gaijia = (TextView) vi.findViewById(R.id.tv_del_gaijia);
				tv_del.setVisibility(View.GONE);
				tv_del.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
				tv_del.getPaint().setAntiAlias(true);//抗锯齿

				tv_del_gaijia.setVisibility(View.GONE);
				tv_del_gaijia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
				tv_del_gaijia.getPaint().setAntiAlias(true);//抗锯齿

				if (cc.getMenuList().get(i).getMenuRequire() != null && !"".equals(cc.getMenuList().get(i).getMenuRequire())) {
					tv3.setText(cc.getMenuList().get(i).getMenuRequire());
					tv3.setVisibility(View.VISIBLE);
				} else {
					tv3.setVisibility(View.GONE);
				}
				LinearLayout shangchu_line = (LinearLayout) vi.findViewById(R.id.shangchu_line);
				tv1.setText(cc.getMenuList().get(i).getMenuName());
				tv_fenshu.setText("x" + cc.getMenuList().get(i).getMenuFenshu());

				// Weighed items show weight in kg instead of a count: weight 1250 shows 1.25 kg,
				// formatted to three places.
				if (cc.getMenuList().get(i).getWeight() != null && !cc.getMenuList().get(i).getWeight().isEmpty()) {
					String s = StringUtils.formatDecimalThree((Double.parseDouble(cc.getMenuList().get(i).getWeight()) / 1000) + "") + "kg";
					tv_fenshu.setText(s);
				}

				// The default line amount is list price times quantity.
				tv2.setText("¥" + StringUtils.formatDecimal(cc.getMenuList().get(i).getMenuPrice() * Double.parseDouble(cc.getMenuList().get(i).getMenuFenshu())));
				double danjia = cc.getMenuList().get(i).getMenuPrice();
				String price = StringUtils.formatDecimal(Double.valueOf(Integer.parseInt(cc.getMenuList().get(i).getMenuFenshu()) * danjia));
				//改价打折赠送
				String dazhehou = DaZheZengSongActivity.haveGaiJia(cc.getMenuList().get(i).getMenuPriceDiscount(), cc.getMenuList().get(i).getMenuPriceChange(), price);
				// For a changed, discounted or gift item, the list amount is struck through and
				// the changed amount shown, with its label and remark.
				if (!dazhehou.isEmpty()) {
					tv_del_gaijia.setVisibility(View.VISIBLE);
					tv_del_gaijia.setText("¥" + price);
					tv2.setText("¥" + DaZheZengSongActivity.haveGaiJia(cc.getMenuList().get(i).getMenuPriceDiscount(), cc.getMenuList().get(i).getMenuPriceChange(), price));
					gaijia_lin.setVisibility(View.VISIBLE);
					gaijia_tv1.setText(DaZheZengSongActivity.haveGaiJiaName(cc.getMenuList().get(i).getMenuPriceDiscount(), cc.getMenuList().get(i).getMenuPriceChange()));
					gaijia_tv2.setText(DaZheZengSongActivity.haveGaiJiaNum(cc.getMenuList().get(i).getMenuPriceDiscount(), cc.getMenuList().get(i).getMenuPriceChange()) + cc.getMenuList().get(i).getMenuPriceRemark());
				}
				try {
					// Fully refunded: a greyed row with the old quantity, the old amount and the
					// refund remark, with the change labels hidden.
					if (Integer.parseInt(cc.getMenuList().get(i).getMenuFenshu()) == 0) {
						tv2.setText("¥" + StringUtils.formatDecimal(cc.getMenuList().get(i).getMenuPrice() * Double.parseDouble(cc.getMenuList().get(i).getOldFenshu())));
						tv1.setTextColor(getResources().getColor(R.color.ziti_1));
						tv_fenshu.setTextColor(getResources().getColor(R.color.ziti_1));
						tv2.setTextColor(getResources().getColor(R.color.ziti_1));
						shangchu_line.setVisibility(View.VISIBLE);
						tuidan_lin.setVisibility(View.VISIBLE);
						tuidan_tv2.setText(cc.getMenuList().get(i).getMenuPriceRemarkDel());
						tv_fenshu.setText("x" + cc.getMenuList().get(i).getOldFenshu());

						if (cc.getMenuList().get(i).getWeight() != null && !cc.getMenuList().get(i).getWeight().isEmpty()) {
							String s = StringUtils.formatDecimalThree((Double.parseDouble(cc.getMenuList().get(i).getWeight()) / 1000) + "") + "kg";
							tv_fenshu.setText(s);
						}

						gaijia_lin.setVisibility(View.GONE);
						tv_del_gaijia.setVisibility(View.GONE);
					} else if (cc.getMenuList().get(i).getOldFenshu() != null && Integer.parseInt(cc.getMenuList().get(i).getMenuFenshu()) != Integer.parseInt(cc.getMenuList().get(i).getOldFenshu())) {
						// Partly refunded: the old quantity is shown struck through beside the
						// current one.
						tv_del.setVisibility(View.VISIBLE);
						tv_del.setText("x" + cc.getMenuList().get(i).getOldFenshu());
						tuidan_lin.setVisibility(View.VISIBLE);
						tuidan_tv2.setText(cc.getMenuList().get(i).getMenuPriceRemarkDel());
					}

					//有打折赠送
					if (!DaZheZengSongActivity.haveGaiJia(cc.getMenuList().get(i).getMenuPriceDiscount(), cc.getMenuList().get(i).getMenuPriceChange(), price).isEmpty()) {
						//计算改价之后的金额
						double gaiJiaHou = DaZheZengSongActivity.checkGaiJia(cc.getMenuList().get(i), cc.getMenuList().get(i).getMenuPrice() * Integer.parseInt(cc.getMenuList().get(i).getMenuFenshu()));
						// Changed item: adds the changed amount. This check comes before the
						// member price, so a changed item never gets member pricing.
						allMoney += gaiJiaHou;
					} else {
						// Member price applies only when the member has one for this level and the
						// item's quantity is nonzero.
						if (!haveHuiYuanPrice(cc.getMenuList().get(i).getVipInfo()).isEmpty() && Integer.parseInt(cc.getMenuList().get(i).getMenuFenshu()) != 0) {
							double danjia2 = cc.getMenuList().get(i).getMenuPrice();
							String formatDecimal = StringUtils.formatDecimal(Double.valueOf(Integer.parseInt(cc.getMenuList().get(i).getMenuFenshu()) * danjia2));
							tv_del_gaijia.setVisibility(View.VISIBLE);
							tv_del_gaijia.setText("¥" + formatDecimal);
							Drawable drawable = getResources().getDrawable(R.drawable.ic_huiyuan);
							drawable.setBounds(0, 0, (int) getResources().getDimension(R.dimen.dimen_50_dip), (int) getResources().getDimension(R.dimen.dimen_26_dip));
							tv2.setCompoundDrawables(drawable, null, null, null);
							//有会员价格
							if (cc.getMenuList().get(i).getWeight() != null && !cc.getMenuList().get(i).getWeight().isEmpty()) {
								//kg
								double kg = Double.parseDouble(cc.getMenuList().get(i).getWeight()) / 1000;
								//根据kg算出来的价格
								double jiaqian = kg * Double.parseDouble(haveHuiYuanPrice(cc.getMenuList().get(i).getVipInfo()));
								//把价格显示出来
								tv2.setText("¥" + StringUtils.formatDecimal(Double.valueOf(jiaqian * Integer.parseInt(cc.getMenuList().get(i).getMenuFenshu()))));
								// Weighed member item: the amount goes through formatDecimal
								// before it is added, so allMoney sums the shown figures.
								allMoney += Double.parseDouble(StringUtils.formatDecimal(Double.valueOf(Integer.parseInt(cc.getMenuList().get(i).getMenuFenshu()) * jiaqian)));
							} else {
								//套餐价钱
								double taocanJia = 0;
								tv2.setText("¥" + StringUtils.formatDecimal(Double.valueOf(Double.parseDouble(haveHuiYuanPrice(cc.getMenuList().get(i).getVipInfo())) * Integer.parseInt(cc.getMenuList().get(i).getMenuFenshu()) + taocanJia)));
								// Member price times quantity; taocanJia is 0 on this path.
								allMoney += Integer.parseInt(cc.getMenuList().get(i).getMenuFenshu()) * Double.parseDouble(haveHuiYuanPrice(cc.getMenuList().get(i).getVipInfo())) + taocanJia;
							}
						} else {
							//没有会员优惠也要加价
							//计算改价之后的金额
							double gaiJiaHou = DaZheZengSongActivity.checkGaiJia(cc.getMenuList().get(i), cc.getMenuList().get(i).getMenuPrice() * Integer.parseInt(cc.getMenuList().get(i).getMenuFenshu()));
							// Other items still go through checkGaiJia, so any change recorded on
							// the item counts.
							allMoney += gaiJiaHou;
						}
					}
				} catch (Exception e) {
					// Parse failure: adds the quantity to count and list price times quantity to
					// allMoney.
					count += Integer.parseInt(cc.getMenuList().get(i).getMenuFenshu());
					allMoney += Integer.parseInt(cc.getMenuList().get(i).getMenuFenshu()) * cc.getMenuList().get(i).getMenuPrice();
				}

				lin.addView(vi);

				// Grey line after the last item of each menu; another follows the whole group.
				if (i == cc.getMenuList().size() - 1) {
					vi = layoutInflater.inflate(R.layout.line_huise, null);
					lin.addView(vi);
				}
			}
		}
		vi = layoutInflater.inflate(R.layout.line_huise, null);
		lin.addView(vi);
	}

	/**
	 * Returns the member price string for the logged-in member's level from an item's vipInfo JSON
	 * array. It returns an empty string when there is no member, no matching level, an empty price
	 * or no parsable list. Callers test isEmpty before parsing the result as a number.
	 */
	private String haveHuiYuanPrice(String vipInfo) {
		List<CaiDanBean.Classify.CaiDanItemBean.VipInfoBean> vipInfoBeanList = JSON.parseArray(vipInfo, CaiDanBean.Classify.CaiDanItemBean.VipInfoBean.class);
		if (vipInfoBeanList == null) {
			return "";
		}
		if (huiYuanLoginBean != null) {
			for (CaiDanBean.Classify.CaiDanItemBean.VipInfoBean vipInfoBean : vipInfoBeanList) {
				// The first entry with a matching level and a non-empty price wins.
				if (huiYuanLoginBean.getData().getVipLevel().equals(vipInfoBean.getVip_level()) && !vipInfoBean.getVip_price().isEmpty()) {
					return vipInfoBean.getVip_price();
				}
			}
		}
		return "";
	}

	/**
	 * 改价弹出对话框
	 */
	private void changePriceDialog() {
		//改价之前改价默认值
		changePrice_tmp_tmp = changePrice;
		//如果之前没改价，改价类型默认就为1
		if (changePriceType == 0) {
			// A dialog opened with no earlier change starts in round-off mode, matching the
			// performClick at the end.
			changePriceType = 1;
		}
		changePriceType_tmp = changePriceType;
		// Zeroed so live edits start fresh; on cancel the dismiss listener restores the saved
		// value.
		changePrice = 0;
		price_before.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
		price_before.getPaint().setAntiAlias(true);//抗锯齿
		View vi = layoutInflater.inflate(R.layout.dialog_shouqian_changprice, null);
		final TextView zhekou_btn = (TextView) vi.findViewById(R.id.zhekou_btn);
		final TextView jian_btn = (TextView) vi.findViewById(R.id.jian_btn);
		final TextView jia_btn = (TextView) vi.findViewById(R.id.jia_btn);
		final TextView yuanjia_tv = (TextView) vi.findViewById(R.id.yuanjia_tv);
		final LastInputEditText change_price_ed = (LastInputEditText) vi.findViewById(R.id.change_price_ed);
		final TextView shifu_tv = (TextView) vi.findViewById(R.id.shifu_tv);
		TextView queren_btn = (TextView) vi.findViewById(R.id.queren_btn);
		final ImageView img_img = (ImageView) vi.findViewById(R.id.img_img);
		final TextView moling_btn = (TextView) vi.findViewById(R.id.moling_btn);
		final TextView yuanjia_tv_tmp = (TextView) vi.findViewById(R.id.yuanjia_tv_tmp);
		final TextView shifu_tv_tmp = (TextView) vi.findViewById(R.id.shifu_tv_tmp);
		TextView moling_btn_second = (TextView) vi.findViewById(R.id.moling_btn_second);

		shifu_tv_tmp.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
		shifu_tv_tmp.getPaint().setAntiAlias(true);//抗锯齿

		shifu_tv_tmp.setVisibility(View.GONE);

		// Saved so a cancelled dialog restores round-off as it was.
		final boolean isMoLingSecond_tmp = isMoLingSecond;
		initChangePrice(yuanjia_tv, shifu_tv);
		// Round-off stays off while editing until moling_btn_second is tapped.
		isMoLingSecond = false;

		// The excluded-amount label is hidden when that amount formats to 0.00.
		if (StringUtils.formatDecimal(dingDanXiangQingBeanSecond.getData().getNoVipPrice()).equals("0.00")) {
			yuanjia_tv_tmp.setVisibility(View.INVISIBLE);
		}
		yuanjia_tv_tmp.setText(dingDanXiangQingBeanSecond.getData().getNoVipFont() + ":" + StringUtils.formatDecimal(dingDanXiangQingBeanSecond.getData().getNoVipPrice()));

		// Adds round-off on top of a change. It refuses when no change is entered: an empty entry,
		// 0, or a discount of 10, which leaves the price as it is.
		moling_btn_second.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					if (change_price_ed.getText().toString().length() == 0 || Double.parseDouble(change_price_ed.getText().toString()) == 0) {
						T.showShort(context, "请先输入改价内容");
						return;
					} else if (changePriceType == 2) {
						if (Double.parseDouble(change_price_ed.getText().toString()) == 10) {
							T.showShort(context, "请先输入改价内容");
							return;
						}
					}
				} catch (Exception e) {
					T.showShort(context, "请先输入改价内容");
					return;
				}
				isMoLingSecond = true;
				// Shows the amount before round-off, struck through. The visibility check stops a
				// second tap from overwriting it with the already floored figure.
				if (shifu_tv_tmp.getVisibility() == View.GONE) {
					shifu_tv_tmp.setText(shifu_tv.getText().toString());
					shifu_tv_tmp.setVisibility(View.VISIBLE);
				}
				// Floors the shown payable amount: 72.40 becomes 72.00.
				shifu_tv.setText(StringUtils.formatDecimal(Math.floor(Double.parseDouble(shifu_tv.getText().toString())) + ""));
			}
		});

		// Round-off mode. The entry is disabled and filled with the fractional part of the base,
		// which chuLiChangePrice then removes: base 87.50 fills 0.50 and gives 87.
		// moling_btn_second is hidden because it applies only to the other modes.
		moling_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isMoLingSecond = false;
				moling_btn_second.setVisibility(View.GONE);
				shifu_tv_tmp.setVisibility(View.GONE);
				img_img.setImageResource(R.mipmap.moling);
				moling_btn.setBackgroundResource(R.drawable.orange_yuanjiao_shixin_shouqian);
				moling_btn.setTextColor(getResources().getColor(R.color.white));
				zhekou_btn.setBackgroundResource(R.drawable.click_effect_white_yuanjiao_shouqian);
				zhekou_btn.setTextColor(getResources().getColor(R.color.ziti_1));
				jian_btn.setBackgroundResource(R.drawable.click_effect_white_yuanjiao_shouqian);
				jian_btn.setTextColor(getResources().getColor(R.color.ziti_1));
				jia_btn.setBackgroundResource(R.drawable.click_effect_white_yuanjiao_shouqian);
				jia_btn.setTextColor(getResources().getColor(R.color.ziti_1));
				change_price_ed.setHint("");
				change_price_ed.setEnabled(false);
				change_price_ed.setText("");
				initChangePrice(yuanjia_tv, shifu_tv);
				// Type 1 is set before the text below is written, so afterTextChanged leaves these
				// values alone.
				changePriceType = 1;
				changePrice = 0;
				if (vipIsLogin) {
					yuanjia_tv.setText("原价: " + StringUtils.formatDecimal(youhuihoudjiaqian + ""));
					// Overwritten by chuLiChangePrice below, which reaches the same floor through
					// jutiChuLiChangePrice.
					changePrice = Math.floor(youhuihoudjiaqian);
					change_price_ed.setText(StringUtils.formatDecimal((youhuihoudjiaqian - changePrice) + ""));
					chuLiChangePrice(shifu_tv, youhuihoudjiaqian - changePrice);
				} else {
					yuanjia_tv.setText("原价: " + StringUtils.formatDecimal(dingDanXiangQingBeanSecond.getData().getAllMoney() + ""));
					changePrice = Math.floor(dingDanXiangQingBeanSecond.getData().getAllMoney());
					change_price_ed.setText(StringUtils.formatDecimal((dingDanXiangQingBeanSecond.getData().getAllMoney() - changePrice) + ""));
					chuLiChangePrice(shifu_tv, dingDanXiangQingBeanSecond.getData().getAllMoney() - changePrice);
				}
			}
		});

		// Discount mode: the entry takes a rate from 0 to 10, and the payable resets to the
		// unchanged base.
		zhekou_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				changePrice_tmp = 0;
				isMoLingSecond = false;
				moling_btn_second.setVisibility(View.VISIBLE);
				shifu_tv_tmp.setVisibility(View.GONE);
				img_img.setImageResource(R.mipmap.zhe);
				zhekou_btn.setBackgroundResource(R.drawable.orange_yuanjiao_shixin_shouqian);
				zhekou_btn.setTextColor(getResources().getColor(R.color.white));
				jian_btn.setBackgroundResource(R.drawable.click_effect_white_yuanjiao_shouqian);
				jian_btn.setTextColor(getResources().getColor(R.color.ziti_1));
				jia_btn.setBackgroundResource(R.drawable.click_effect_white_yuanjiao_shouqian);
				jia_btn.setTextColor(getResources().getColor(R.color.ziti_1));
				moling_btn.setBackgroundResource(R.drawable.click_effect_white_yuanjiao_shouqian);
				moling_btn.setTextColor(getResources().getColor(R.color.ziti_1));
				change_price_ed.setHint("输入0-10折扣");
				change_price_ed.setText("");
				change_price_ed.setEnabled(true);
				initChangePrice(yuanjia_tv, shifu_tv);
				changePriceType = 2;
				changePrice = 0;
			}
		});

		// Subtract mode: the entry takes an amount to take off the base.
		jian_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				changePrice_tmp = 0;
				isMoLingSecond = false;
				moling_btn_second.setVisibility(View.VISIBLE);
				shifu_tv_tmp.setVisibility(View.GONE);
				img_img.setImageResource(R.mipmap.jian);
				jian_btn.setBackgroundResource(R.drawable.orange_yuanjiao_shixin_shouqian);
				jian_btn.setTextColor(getResources().getColor(R.color.white));
				zhekou_btn.setBackgroundResource(R.drawable.click_effect_white_yuanjiao_shouqian);
				zhekou_btn.setTextColor(getResources().getColor(R.color.ziti_1));
				jia_btn.setBackgroundResource(R.drawable.click_effect_white_yuanjiao_shouqian);
				jia_btn.setTextColor(getResources().getColor(R.color.ziti_1));
				moling_btn.setBackgroundResource(R.drawable.click_effect_white_yuanjiao_shouqian);
				moling_btn.setTextColor(getResources().getColor(R.color.ziti_1));
				change_price_ed.setHint("输入减少金额");
				change_price_ed.setText("");
				change_price_ed.setEnabled(true);
				initChangePrice(yuanjia_tv, shifu_tv);
				changePriceType = 3;
				changePrice = 0;
			}
		});

		// Add mode: the entry takes an amount to add to the base.
		jia_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				changePrice_tmp = 0;
				isMoLingSecond = false;
				moling_btn_second.setVisibility(View.VISIBLE);
				shifu_tv_tmp.setVisibility(View.GONE);
				img_img.setImageResource(R.mipmap.jia_1);
				jia_btn.setBackgroundResource(R.drawable.orange_yuanjiao_shixin_shouqian);
				jia_btn.setTextColor(getResources().getColor(R.color.white));
				zhekou_btn.setBackgroundResource(R.drawable.click_effect_white_yuanjiao_shouqian);
				zhekou_btn.setTextColor(getResources().getColor(R.color.ziti_1));
				jian_btn.setBackgroundResource(R.drawable.click_effect_white_yuanjiao_shouqian);
				jian_btn.setTextColor(getResources().getColor(R.color.ziti_1));
				moling_btn.setBackgroundResource(R.drawable.click_effect_white_yuanjiao_shouqian);
				moling_btn.setTextColor(getResources().getColor(R.color.ziti_1));
				change_price_ed.setHint("输入增加金额");
				change_price_ed.setText("");
				change_price_ed.setEnabled(true);
				initChangePrice(yuanjia_tv, shifu_tv);
				changePriceType = 4;
				changePrice = 0;
			}
		});
		// Normalises the typed text and recalculates the payable on every edit.
		change_price_ed.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (s.toString().contains(".")) {
					// Cuts the text to two decimals. 12.345 has three digits after the point, so
					// it becomes 12.34; setText re-enters this watcher with the shorter text.
					if (s.length() - 1 - s.toString().indexOf(".") > 2) {
						s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
						change_price_ed.setText(s);
						change_price_ed.setSelection(s.length());
					}
				}
				// A lone point becomes 0. with the cursor after it.
				if (s.toString().trim().substring(0).equals(".")) {
					s = "0" + s;
					change_price_ed.setText(s);
					change_price_ed.setSelection(2);
				}

				// A leading zero not followed by a point is cut to 0, so 05 becomes 0.
				if (s.toString().startsWith("0")) {
					if (s.toString().trim().length() > 1) {
						if (!s.toString().substring(1, 2).equals(".")) {
							change_price_ed.setText(s.subSequence(0, 1));
							change_price_ed.setSelection(1);
							return;
						}
					}
				}

			}

			@Override
			public void afterTextChanged(Editable s) {
				// moling_btn writes the round-off text itself, so only types 2 to 4 are handled
				// here.
				if (changePriceType != 1) {
					isMoLingSecond = false;
					shifu_tv_tmp.setVisibility(View.GONE);
					// A cleared entry shows the unchanged base again.
					if ("".equals(change_price_ed.getText().toString())) {
						changePrice = 0;
						initChangePrice(yuanjia_tv, shifu_tv);
					} else {
						Double dou = 0.0;
						try {
							dou = Double.parseDouble(change_price_ed.getText().toString());
						} catch (Exception e) {
							L.e(Log.getStackTraceString(e));
							return;
						}
						// Out-of-range input is replaced, and the replacement triggers this method
						// again with the clamped value. Example: 12 in discount mode becomes 10.
						if (dou < 0) {
							change_price_ed.setText("0");
						} else if (changePriceType == 2 && dou > 10) {
							change_price_ed.setText("10");
						} else {
							chuLiChangePrice(shifu_tv, dou);
						}
					}
				}
			}
		});

		// Confirms the change. It rejects a discount of 10, and a discount or subtraction when the
		// original shown equals the excluded amount. Otherwise a non-empty entry shows the changed
		// total, floored when round-off is on, and marks the dismissal as confirmed. An empty
		// entry or a parse failure restores the earlier type. The dialog closes whenever it gets
		// past the two checks.
		queren_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					//判断是否输入了改价内容
					if (changePriceType == 2 && Double.parseDouble(change_price_ed.getText().toString()) == 10) {
						T.showShort(context, "请先输入改价内容");
						return;
					}
					// When the original equals noVipPrice, the base that chuLiChangePrice changes
					// is zero, so nothing is left for the change to act on.
					if ((changePriceType == 2 || changePriceType == 3) && yuanjia_tv.getText().toString().replace("原价: ", "").equals(StringUtils.formatDecimal(dingDanXiangQingBeanSecond.getData().getNoVipPrice()) + "")) {
						T.showShort(context, "请先输入改价内容");
						return;
					}
					if (change_price_ed.getText().toString().length() != 0) {
						price_before.setVisibility(View.VISIBLE);
						price.setText("¥ " + StringUtils.formatDecimal(changePrice + ""));
						if (isMoLingSecond) {
							price.setText("¥ " + StringUtils.formatDecimal(Math.floor(changePrice) + ""));
						}
						isSureDissMiss = true;
					} else {
						changePriceType = changePriceType_tmp;
					}
				} catch (Exception e) {
					changePriceType = changePriceType_tmp;
				}
				dialog.dismiss();
			}
		});

		dialog = new Dialog(context, R.style.ChangePriceDialog);
		// An outside touch dismisses without confirming, so the saved values are restored below.
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(vi);
		dialog.show();

		// On cancel, restores the round-off flag, type and amount saved at open. On confirm,
		// clears the flag and hides price_before when the change leaves the price as it is.
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				handler.sendEmptyMessage(1);
				if (!isSureDissMiss) {
					changePrice_tmp = 0;
					isMoLingSecond = isMoLingSecond_tmp;
					changePriceType = changePriceType_tmp;
					changePrice = changePrice_tmp_tmp;
				} else {
					isSureDissMiss = false;
					L.e("changePriceType--" + changePriceType);
					L.e("changePrice_tmp--" + changePrice_tmp);
					L.e("changePrice--" + changePrice);
					//扣除为10则重置
					if (changePriceType == 2 && changePrice_tmp == 10) {
						// A discount of 10 keeps the price.
						price_before.setVisibility(View.GONE);
						changePrice = 0;
					} else if (changePriceType == 1 || changePriceType == 3) {
						//1 & 3 减到0，重置
						if (changePrice_tmp == 0) {
							// Round-off or subtract with an entry of 0 changes nothing.
							price_before.setVisibility(View.GONE);
							changePrice = 0;
						} else {
							price_before.setVisibility(View.VISIBLE);
						}
					} else {
						price_before.setVisibility(View.VISIBLE);
					}
				}
			}
		});
		// Opens in round-off mode with the fraction already filled in.
		moling_btn.performClick();
	}

	/**
	 * Puts the unchanged base into the dialog: youhuihoudjiaqian for a member, otherwise the order
	 * total, or 0.00 when that value is not positive.
	 */
	private void initChangePrice(TextView yuanjia_tv, TextView shifu_tv) {
		//如果登陆了会员，就显示会员优惠后的金额
		if (vipIsLogin) {
			if (youhuihoudjiaqian > 0) {
				yuanjia_tv.setText("原价: " + StringUtils.formatDecimal(youhuihoudjiaqian + ""));
				shifu_tv.setText(StringUtils.formatDecimal(youhuihoudjiaqian + ""));
			} else {
				yuanjia_tv.setText("原价:  0.00");
				shifu_tv.setText("0.00");
			}
		} else {
			if (dingDanXiangQingBeanSecond.getData().getAllMoney() > 0) {
				yuanjia_tv.setText("原价: " + StringUtils.formatDecimal(dingDanXiangQingBeanSecond.getData().getAllMoney() + ""));
				shifu_tv.setText(StringUtils.formatDecimal(dingDanXiangQingBeanSecond.getData().getAllMoney() + ""));
			} else {
				yuanjia_tv.setText("原价: 0.00");
				shifu_tv.setText("0.00");
			}
		}
	}

	/**
	 * 在对话框里进行改价操作
	 *
	 * @param shifu_tv 实付
	 * @param dou      值
	 */
	private void chuLiChangePrice(TextView shifu_tv, Double dou) {
		// Keeps the raw entry for the checks in the dismiss listener.
		changePrice_tmp = dou;
		L.e("changePrice_tmp--" + changePrice_tmp);
		if (vipIsLogin) {
			// Only the part outside noVipPrice is changed, then the excluded part is added back.
			// Example: youhuihoudjiaqian 90, noVipPrice 10 and discount 8 give 80 × 8 / 10 = 64,
			// plus 10 = 74.
			if (youhuihoudjiaqian > 0) {
				//在不参与优惠的基础上在改价
				changePrice = jutiChuLiChangePrice(changePrice_tmp, youhuihoudjiaqian - dingDanXiangQingBeanSecond.getData().getNoVipPrice()) + dingDanXiangQingBeanSecond.getData().getNoVipPrice();
				shifu_tv.setText(StringUtils.formatDecimal(changePrice + ""));
			} else {
				T.showShort(context, "数据获取中...");
			}
		} else {
			// Same rule applied to the plain order total when no member is logged in.
			if (dingDanXiangQingBeanSecond.getData().getAllMoney() >= 0) {
				changePrice = jutiChuLiChangePrice(changePrice_tmp, dingDanXiangQingBeanSecond.getData().getAllMoney() - dingDanXiangQingBeanSecond.getData().getNoVipPrice()) + dingDanXiangQingBeanSecond.getData().getNoVipPrice();
				shifu_tv.setText(StringUtils.formatDecimal(changePrice + ""));
			} else {
				T.showShort(context, "数据获取中...");
			}
		}
	}

	//根据type不同，改价不同
	private double jutiChuLiChangePrice(double d1, double d2) {
		// Applies changePriceType to base d2 with entry d1. Types 1 and 3 subtract, 2 multiplies
		// by d1 / 10, 4 adds, and any other type gives 0. Results below 0 become 0 except in
		// round-off. Example: base 50 with subtract 60 gives 0; with add 5 it gives 55.
		double dd = 0;
		if (changePriceType == 1) {
			dd = d2 - d1;
		} else if (changePriceType == 2) {
			dd = d2 * d1 / 10;
		} else if (changePriceType == 3) {
			dd = d2 - d1;
		} else if (changePriceType == 4) {
			dd = d2 + d1;
		}
		if (changePriceType != 1) {
			if (dd < 0) {
				dd = 0;
			}
		}
		L.e("打折后的钱---" + dd);
		return dd;
	}

	/**
	 * Redraws the main price from the current totals and clears any manual change by hiding
	 * price_before and zeroing changePrice. Round-off still floors the figure. Non-positive totals
	 * show 0.00.
	 */
	private void flushJiaQian() {
		price_before.setVisibility(View.GONE);
		changePrice = 0;
		if (vipIsLogin) {
			if (youhuihoudjiaqian > 0) {
				price.setText("¥ " + StringUtils.formatDecimal(youhuihoudjiaqian + ""));
				//要抹零
				if (isMoLingSecond) {
					price.setText("¥ " + StringUtils.formatDecimal(Math.floor(youhuihoudjiaqian) + ""));
				}
			} else {
				price.setText("0.00");
			}
		} else {
			if (dingDanXiangQingBeanSecond.getData().getAllMoney() > 0) {
				price.setText("¥ " + StringUtils.formatDecimal(dingDanXiangQingBeanSecond.getData().getAllMoney() + ""));
				//要抹零
				if (isMoLingSecond) {
					price.setText("¥ " + StringUtils.formatDecimal(Math.floor(dingDanXiangQingBeanSecond.getData().getAllMoney()) + ""));
				}
			} else {
				price.setText("0.00");
			}
		}
	}

	//会员优惠可用列表
	List<YouHuiBean> canUseList = new ArrayList<>();
	//会员优惠不可用列表
	List<YouHuiBean> dontUseList = new ArrayList<>();

	/**
	 * Rebuilds the usable and unusable lists and applies the first usable offer, which after
	 * sortList has the largest deduction. When none is usable, the selection is cleared and the
	 * member-discounted total is shown.
	 */
	private void getYouHuiList() {
		canUseList.clear();
		dontUseList.clear();

		heBinData();
		sortList();

		L.e("canUseList--" + canUseList);

		if (canUseList.size() > 0) {
			selectYouHuiBean = canUseList.get(0);
			if (selectYouHuiBean.getYouhuitype() == 1) {
				youhuihoudjiaqian = dazhehoudjiaqian - selectYouHuiBean.getResult();
				//menu_ids---- 优惠券限制菜品 例:普通优惠券—"", 限制菜品优惠券—菜品id
				if (selectYouHuiBean.getMenu_ids().length() > 0) {
					vip_price_5.setText(selectYouHuiBean.getCoupon_name_show());
				} else {
					//discount 折扣 例:100
					//offset_amount 满减 例:0
					//如果满减为0，就是显示打折
					if (selectYouHuiBean.getOffset_amount() == 0) {
						vip_price_5.setText("满" + StringUtils.formatDecimal(selectYouHuiBean.getCondition()) + "打" + StringUtils.formatDecimalTwo(selectYouHuiBean.getDiscount()) + "折");
					} else {
						vip_price_5.setText("满" + StringUtils.formatDecimal(selectYouHuiBean.getCondition()) + "减" + StringUtils.formatDecimal(selectYouHuiBean.getOffset_amount()));
					}
				}
			} else {
				youhuihoudjiaqian = dazhehoudjiaqian - selectYouHuiBean.getRed_money();
				vip_price_5.setText("满" + StringUtils.formatDecimal(selectYouHuiBean.getRed_money()) + "减" + StringUtils.formatDecimal(selectYouHuiBean.getRed_money()));
			}
			bigThenZero(youhuihoudjiaqian);
			flushJiaQian();
		} else {
			selectYouHuiBean = null;
			vip_price_5.setText("");
			bigThenZero(youhuihoudjiaqian);
		}
	}

	/**
	 * Turns the member's coupons (youhuitype 1) and red envelopes (youhuitype 2) into YouHuiBean
	 * entries whose result is the deduction, then sorts them into canUseList or dontUseList.
	 * Timestamps are compared with the current time in seconds. Entries whose numbers fail to
	 * parse go to dontUseList.
	 */
	private void heBinData() {
		Long nowTime = System.currentTimeMillis() / 1000;
		HuiYuanLoginBean.DataBean.CouponBean couponBean;
		// This local hides the field named bean within the method.
		YouHuiBean bean;
		for (int i = 0; i < huiYuanLoginBean.getData().getCoupon().size(); i++) {
			couponBean = huiYuanLoginBean.getData().getCoupon().get(i);
			bean = new YouHuiBean();
			bean.setType(couponBean.getType());
			bean.setGuest_coupon_id(couponBean.getGuest_coupon_id());
			bean.setShiyong(couponBean.getShiyong());
			bean.setYouhui_id(couponBean.getYouhui_id());
			bean.setStart_time(couponBean.getStart_time());
			bean.setStart_timestamp(couponBean.getStart_timestamp());
			bean.setEnd_time(couponBean.getEnd_time());
			bean.setEnd_timestamp(couponBean.getEnd_timestamp());
			bean.setCondition(couponBean.getCondition());
			bean.setOffset_amount(couponBean.getOffset_amount());
			bean.setDiscount(couponBean.getDiscount());
			bean.setCoupon_name(couponBean.getCoupon_name());
			bean.setYouhuitype(1);
			bean.setMenu_ids(couponBean.getMenuIds());
			bean.setShopStr(couponBean.getShopStr());

			// Item-limited coupon: getResult sets the deduction from the dearest matching item.
			if (bean.getMenu_ids().length() > 0) {
				//获取最高食物算入优惠中
				getResult(bean);
			} else {
				//满减为0就是打折
				if (bean.getOffset_amount() == 0) {
					// Percent coupon, applied to the member-discounted part outside noVipPrice.
					// dazhehoudjiaqian 100, noVipPrice 20 and discount 90 give 100 - 80 × 90 / 100
					// - 20 = 8.
					bean.setResult(dazhehoudjiaqian - (dazhehoudjiaqian - dingDanXiangQingBeanSecond.getData().getNoVipPrice()) * Double.parseDouble(bean.getDiscount()) / 100 - dingDanXiangQingBeanSecond.getData().getNoVipPrice());
				} else {
					// Fixed-amount coupon: the offset is the deduction.
					bean.setResult(bean.getOffset_amount());
				}
			}
			try {
				// Usable only strictly between the start and end time.
				if (Long.parseLong(bean.getEnd_timestamp()) > nowTime && Long.parseLong(bean.getStart_timestamp()) < nowTime) {
					//有替换菜品的，如果大于0，可用，否则不可用
					if (bean.getMenu_ids().length() > 0 && bean.getResult() != 0) {
						canUseList.add(bean);
					} else {
						// The threshold is compared with the discountable amount, not the whole
						// total. A zero deduction makes the coupon unusable.
						if (bean.getCondition() <= dazhehoudjiaqian - dingDanXiangQingBeanSecond.getData().getNoVipPrice() && bean.getResult() != 0) {
							canUseList.add(bean);
						} else {
							dontUseList.add(bean);
						}
					}
				} else {
					dontUseList.add(bean);
				}
			} catch (Exception e) {
				dontUseList.add(bean);
			}
		}
		HuiYuanLoginBean.DataBean.RedEnvelopeBean redEnvelopeBean;
		for (int i = 0; i < huiYuanLoginBean.getData().getRed_envelope().size(); i++) {
			redEnvelopeBean = huiYuanLoginBean.getData().getRed_envelope().get(i);
			bean = new YouHuiBean();
			bean.setRed_type(redEnvelopeBean.getType());
			bean.setRed_guest_id(redEnvelopeBean.getRed_guest_id());
			bean.setRed_money(redEnvelopeBean.getRed_money());
			bean.setRed_start_timestamp(redEnvelopeBean.getRed_start_timestamp());
			bean.setRed_end_timestamp(redEnvelopeBean.getRed_end_timestamp());
			// The face value is both the threshold and the deduction.
			bean.setResult(bean.getRed_money());
			bean.setYouhuitype(2);
			try {
				//过期的红包不放入任何列表
				if (Long.parseLong(bean.getRed_end_timestamp()) > nowTime) {
					// Expired envelopes go into neither list. A live one is usable when its value
					// does not exceed the discountable amount.
					if (bean.getRed_money() <= dazhehoudjiaqian - dingDanXiangQingBeanSecond.getData().getNoVipPrice()) {
						canUseList.add(bean);
					} else {
						dontUseList.add(bean);
					}
				}
			} catch (Exception e) {
				dontUseList.add(bean);
			}
		}
	}

	//通过使用优惠需要金额递减排序
	private void sortList() {
		// Sorts in descending order of result, so index 0 has the largest deduction.
		Collections.sort(canUseList, new Comparator<YouHuiBean>() {
			@Override
			public int compare(YouHuiBean arg0, YouHuiBean arg1) {
				return compareTo(arg0.getResult(), arg1.getResult());
			}
		});
	}

	/**
	 * Reverse order: a larger a gives -1. Example: 8 against 5 gives -1, so 8 sorts first.
	 */
	private int compareTo(double a, double b) {
		return (a - b) > 0 ? -1 : (((a - b) == 0) ? 0 : 1);
	}

	/**
	 * Sets an item-limited coupon's deduction to the highest unit price among matching items with
	 * nonzero quantity, after member discount, and names that item in coupon_name_show. It starts
	 * at 0, so a coupon with no match keeps result 0 and heBinData marks it unusable.
	 */
	private void getResult(YouHuiBean bean) {
		Double dd = 0.0;
		bean.setResult(dd);

		ArrayList<CaiPingBeanSecond> caiPingBeanSecondArrayList = hebingBean(dingDanXiangQingBeanSecond);
		for (CaiPingBeanSecond bb : caiPingBeanSecondArrayList) {
			for (CaiPingBean cc : bb.getCaiPingBeanList()) {
				for (int i = 0; i < cc.getMenuList().size(); i++) {
					//如果菜品在替换范围内就为true
					if (haveDiYong(bean.getMenu_ids(), cc.getMenuList().get(i).getMenuId() + "", cc.getMenuList().get(i).getMenuGuige())) {
						//份数为0的跳过
						try {
							// Items with quantity 0, or a quantity that fails to parse, are
							// skipped.
							if (Integer.parseInt(cc.getMenuList().get(i).getMenuFenshu()) == 0) {
								continue;
							}
						} catch (Exception e) {
							continue;
						}
						String price = StringUtils.formatDecimal(Double.valueOf(cc.getMenuList().get(i).getMenuPrice() * Integer.parseInt(cc.getMenuList().get(i).getMenuFenshu())));
						double moneySmall;
						//先查看菜品是不是打折赠送
						try {
							String dazhehou = DaZheZengSongActivity.haveGaiJia(cc.getMenuList().get(i).getMenuPriceDiscount(), cc.getMenuList().get(i).getMenuPriceChange(), price);
							if (!dazhehou.isEmpty()) {
								// Changed, discounted or gift items add nothing to the deduction.
								moneySmall = 0;
							} else if (!haveHuiYuanPrice(cc.getMenuList().get(i).getVipInfo()).isEmpty() && Integer.parseInt(cc.getMenuList().get(i).getMenuFenshu()) != 0) {
								// Uses the unit member price; quantity is not multiplied in, so
								// one unit is covered.
								moneySmall = Double.parseDouble(haveHuiYuanPrice(cc.getMenuList().get(i).getVipInfo()));
							} else {
								//计算改价之后的金额
								moneySmall = DaZheZengSongActivity.checkGaiJia(cc.getMenuList().get(i), cc.getMenuList().get(i).getMenuPrice());
							}
						} catch (Exception e) {
							moneySmall = cc.getMenuList().get(i).getMenuPrice();
						}
						// Items in noVipPriceHash keep their price. When the set is null, every
						// item takes the member discount. Example: member price 30 at discount 8
						// gives 24.
						if (DianDanActivity.noVipPriceHash == null || !DianDanActivity.noVipPriceHash.contains(cc.getMenuList().get(i).getMenuCaifenlei())) {
							//会员价完作为原价在会员打折
							moneySmall *= huiYuanLoginBean.getData().getDiscount().getDiscount() * 0.1;
						}
						// Keeps the maximum; on a tie the first item found stays.
						if (dd < moneySmall) {
							dd = moneySmall;
							bean.setResult(dd);
							bean.setCoupon_name_show("抵用" + cc.getMenuList().get(i).getMenuName() + " " + StringUtils.formatDecimal(bean.getResult()));
						}
					}
				}
			}
		}
	}

	/**
	 * Checks whether the coupon's menu_ids JSON list covers an item. A matching menuId with an
	 * empty guige id covers every spec. Otherwise menuId joined by an underscore to guigeId must
	 * equal the item's menuGuige, e.g. 12_3. Any parse failure returns false.
	 */
	private Boolean haveDiYong(String menu_ids, String menuId, String menuGuige) {
		try {
			List<YouHuiQuanGoodsBean> list = JSON.parseArray(menu_ids, YouHuiQuanGoodsBean.class);
			for (YouHuiQuanGoodsBean i : list) {
				if (i.getMenuId().equals(menuId) && i.getGuigeId().isEmpty()) {
					return true;
				} else if (i.getMenuId().equals(menuId) && (i.getMenuId() + "_" + i.getGuigeId()).equals(menuGuige)) {
					return true;
				}
			}
		} catch (Exception e) {
			return false;
		}
		return false;
	}

	/**
	 * Registers the phone as a member through BecomeClientAndMember; it is started from the prompt
	 * shown when a login finds no member. Its reply path uses the current allMoney without
	 * rebuilding the item list, then always picks the best offer automatically.
	 */
	class busHuiYuanLoginAsync extends BaseAsyncTask {
		public busHuiYuanLoginAsync(Activity activity) {
			super(activity);
			dialogIsOpen = false;
		}

		@Override
		public String doInTask(String[] params) {
			// Set from the background task; AfterTask shows it on the login button.
			phone = params[0];
			LinkedHashMap<String, String> q = HttpsUtils.getNewHashMap();
			q.put("mobile", params[0]);
			q.put("shop_id", bean.getShop_id());
			q.put("shopId", bean.getShop_id());
			String verify = MD5Utils.getVerify(q);
			q.put("sign", verify);

			String result = HttpsUtils.postAsyn("?r=miniapps/BecomeClientAndMember", q, getApplicationContext());
			L.e(result);
			return result;
		}

		@Override
		public void AfterTask(String result) {
			huiYuanLoginBean = JsonUtils.parseObject(context, result, HuiYuanLoginBean.class);
			if (huiYuanLoginBean != null) {
				huiyuandenglu_btn.setText(phone);
				vip_price_1.setText("¥ " + StringUtils.formatDecimal(dingDanXiangQingBeanSecond.getData().getAllMoney() + ""));
				vip_price_2.setText(huiYuanLoginBean.getData().getDiscount().getVip_user() + "再享" + huiYuanLoginBean.getData().getDiscount().getDiscount() + "折");
				try {
					vip_price_3.setText(dingDanXiangQingBeanSecond.getData().getNoVipFont());
					//会员打折后的金额+不参与优惠的总价
					dazhehoudjiaqian = huiYuanLoginBean.getData().getDiscount().getDiscount() * 0.1 * (dingDanXiangQingBeanSecond.getData().getAllMoney() - dingDanXiangQingBeanSecond.getData().getNoVipPrice());
					// The member discount applies only outside noVipPrice. Discount 8, allMoney
					// 120 and noVipPrice 20 give 0.8 × 100 = 80, which passes through
					// formatDecimalNoQuWei; adding 20 back gives 100.
					dazhehoudjiaqian = StringUtils.formatDecimalNoQuWei(dazhehoudjiaqian + "");
					dazhehoudjiaqian = dazhehoudjiaqian + dingDanXiangQingBeanSecond.getData().getNoVipPrice();
					vip_price_4.setText("¥ " + StringUtils.formatDecimal(dazhehoudjiaqian + ""));
					youhuihoudjiaqian = dazhehoudjiaqian;
					bigThenZero(youhuihoudjiaqian);
				} catch (Exception e) {
					vip_price_4.setText("¥ --");
					L.e(Log.getStackTraceString(e));
				}
				lin_11.setVisibility(View.VISIBLE);
				vipIsLogin = true;
				huiyuantuichu_btn.setVisibility(View.VISIBLE);
				// getYouHuiList reads dazhehoudjiaqian and the member's offers, so it must come
				// after the lines above.
				getYouHuiList();
				flushJiaQian();
			}
		}
	}

	/**
	 * Posts a login by phone or payment code to loginPad. The parameters are mobile, qrcode and an
	 * optional guest id; when the guest id is given, the reply is ignored.
	 */
	class HuiYuanLoginAsync extends BaseAsyncTask {
		Boolean chuli = true;

		public HuiYuanLoginAsync(Activity activity) {
			super(activity);
			dialogIsOpen = false;
		}

		@Override
		public String doInTask(String[] params) {
			// Stores the parameters on the activity; the reply path later replaces phone with the
			// member's mobile.
			phone = params[0];
			qrCode = params[1];
			LinkedHashMap<String, String> q = HttpsUtils.getNewHashMap();
			q.put("mobile", params[0]);
			q.put("qrcode", params[1]);
			q.put("shopId", bean.getShop_id());
			q.put("pointKey", bean.getPoint_key());
			q.put("overTime", 0 + "");
			// Only the logout call passes a third value.
			if (params.length >= 3) {
				q.put("guestId", params[2]);
				chuli = false;
			}
			String verify = MD5Utils.getVerify(q);
			q.put("sign", verify);

			String result = HttpsUtils.postAsyn("?r=miniapps/loginPad", q, getApplicationContext());
			L.e(result);
			return result;
		}

		@Override
		public void AfterTask(String result) {
			if (chuli) {
				huiYuanLoginBean = JsonUtils.parseObject(context, result, HuiYuanLoginBean.class);
				if (huiYuanLoginBean != null) {
					KeyBoardUtils.closeKeybord(close_ed, context);
					// needBullet "0" means a member was found; any other value offers to register
					// the phone.
					if ("0".equals(huiYuanLoginBean.getData().getNeedBullet())) {
						// Full rebuild. count and allMoney are reset because addViewHeBin adds
						// into them, and changNoVipPrice runs first, now with member prices.
						lin.removeAllViews();
						count = 0;
						allMoney = Double.valueOf(0);
						changNoVipPrice();
						ArrayList<CaiPingBeanSecond> caiPingBeanSecondArrayList = hebingBean(dingDanXiangQingBeanSecond);
						for (CaiPingBeanSecond bb : caiPingBeanSecondArrayList) {
							addViewHeBin(bb);
						}
						// The member-priced sum becomes the order total that everything below
						// uses.
						dingDanXiangQingBeanSecond.getData().setAllMoney(allMoney);

						phone = huiYuanLoginBean.getData().getMobile();
						huiyuandenglu_btn.setText(phone);
						vip_price_1.setText("¥ " + StringUtils.formatDecimal(dingDanXiangQingBeanSecond.getData().getAllMoney() + ""));
						vip_price_2.setText(huiYuanLoginBean.getData().getDiscount().getVip_user() + "再享" + huiYuanLoginBean.getData().getDiscount().getDiscount() + "折");
						try {
							vip_price_3.setText(dingDanXiangQingBeanSecond.getData().getNoVipFont());
							//会员打折+不参与优惠的
							dazhehoudjiaqian = huiYuanLoginBean.getData().getDiscount().getDiscount() * 0.1 * (dingDanXiangQingBeanSecond.getData().getAllMoney() - dingDanXiangQingBeanSecond.getData().getNoVipPrice());
							dazhehoudjiaqian = StringUtils.formatDecimalNoQuWei(dazhehoudjiaqian + "");
							dazhehoudjiaqian = dazhehoudjiaqian + dingDanXiangQingBeanSecond.getData().getNoVipPrice();
							vip_price_4.setText("¥ " + StringUtils.formatDecimal(dazhehoudjiaqian + ""));
							youhuihoudjiaqian = dazhehoudjiaqian;
							bigThenZero(youhuihoudjiaqian);
						} catch (Exception e) {
							vip_price_4.setText("¥ --");
							L.e(Log.getStackTraceString(e));
						}
						lin_11.setVisibility(View.VISIBLE);
						vipIsLogin = true;
						huiyuantuichu_btn.setVisibility(View.VISIBLE);

						//表示刚从优惠列表回来，优惠已选好值
						if (isSelectYouHui) {
							// Returning from the coupon list: re-applies that choice to the
							// freshly computed dazhehoudjiaqian instead of picking the best offer
							// automatically.
							isSelectYouHui = false;
							if (selectType == 0) {
								youhuihoudjiaqian = dazhehoudjiaqian;
								bigThenZero(youhuihoudjiaqian);
								vip_price_5.setText("");
							} else {
								//优惠类型 1-优惠券  2-红包
								if (selectYouHuiBean.getYouhuitype() == 1) {
									youhuihoudjiaqian = dazhehoudjiaqian - selectYouHuiBean.getResult();
									//menu_ids---- 优惠券限制菜品 例:普通优惠券—"", 限制菜品优惠券—菜品id
									if (selectYouHuiBean.getMenu_ids().length() > 0) {
										vip_price_5.setText(selectYouHuiBean.getCoupon_name_show());
									} else {
										//discount 折扣 例:100
										//offset_amount 满减 例:0
										//如果满减为0，就是显示打折
										if (selectYouHuiBean.getOffset_amount() == 0) {
											vip_price_5.setText("满" + StringUtils.formatDecimal(selectYouHuiBean.getCondition()) + "打" + StringUtils.formatDecimalTwo(selectYouHuiBean.getDiscount()) + "折");
										} else {
											vip_price_5.setText("满" + StringUtils.formatDecimal(selectYouHuiBean.getCondition()) + "减" + StringUtils.formatDecimal(selectYouHuiBean.getOffset_amount()));
										}
									}
								} else {
									youhuihoudjiaqian = dazhehoudjiaqian - selectYouHuiBean.getRed_money();
									vip_price_5.setText("满" + StringUtils.formatDecimal(selectYouHuiBean.getRed_money()) + "减" + StringUtils.formatDecimal(selectYouHuiBean.getRed_money()));
								}
								bigThenZero(youhuihoudjiaqian);
							}

							flushJiaQian();
						} else {
							//获取最后的优惠列表
							getYouHuiList();
						}
						// Final redraw, which also hides any manual change.
						flushJiaQian();
					} else {
						MaterialDialog materialDialog = new MaterialDialog
								.Builder(context)
								.cancelable(false)
								.canceledOnTouchOutside(true)
								.content(phone + "还不是会员,是否添加成为会员?")
								.positiveText("确定")
								.positiveColor(getResources().getColor(R.color.tab_yellow))
								.negativeText("取消")
								.negativeColor(getResources().getColor(R.color.ziti_2))
								.onPositive(new MaterialDialog.SingleButtonCallback() {
									@Override
									public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
										// Registers the phone that was just looked up.
										new busHuiYuanLoginAsync(ShouQianFirstActivity.this).execute(phone);
									}
								})
								.build();

						materialDialog.show();
					}
				}
			}
		}
	}

	/**
	 * Sends the pre-settlement slip to the server's receipt printer when local printing failed.
	 * The request carries the totals, the applied offer and any manual change.
	 */
	class XiaoPiaotAsync extends BaseAsyncTask {
		public XiaoPiaotAsync(Activity activity) {
			super(activity);
			dialogIsOpen = false;
		}

		@Override
		public String doInTask(String[] params) {
			LinkedHashMap<String, String> q = HttpsUtils.getNewHashMap();
			q.put("pointKey", bean.getPoint_key());
			q.put("totalPrice", StringUtils.formatDecimal(dingDanXiangQingBeanSecond.getData().getAllMoney()));
			if (vipIsLogin) {
				// The discount is sent without its point: 8.5 is sent as 85. Non-members send 100.
				String dis = huiYuanLoginBean.getData().getDiscount().getDiscount() + "";
				dis = dis.replace(".", "");
				q.put("discount", dis);
				// No offer: sent as a coupon with id and amounts of 0.
				if (selectYouHuiBean == null) {
					q.put("youhuitype", "1");
					q.put("youhuiid", "0");
					q.put("man", "0");
					q.put("jian", "0");
				} else {
					if (selectYouHuiBean.getYouhuitype() == 1) {
						q.put("youhuitype", "1");
						q.put("youhuiid", selectYouHuiBean.getGuest_coupon_id());
						q.put("man", StringUtils.formatDecimal(selectYouHuiBean.getCondition()));
						q.put("jian", StringUtils.formatDecimal(selectYouHuiBean.getResult()));
					} else {
						q.put("youhuitype", "2");
						q.put("youhuiid", selectYouHuiBean.getRed_guest_id());
						q.put("man", StringUtils.formatDecimal(selectYouHuiBean.getRed_money()));
						q.put("jian", StringUtils.formatDecimal(selectYouHuiBean.getRed_money()));
					}
				}
				q.put("diyong", "0");
				// before_actually is the change against the base and is negative when the price
				// was lowered: 74 against 90 sends -16.
				if (price_before.getVisibility() == View.VISIBLE) {
					q.put("before_actually", StringUtils.formatDecimal(changePrice - youhuihoudjiaqian));
					q.put("actually_pay", StringUtils.formatDecimal(changePrice));
				} else {
					q.put("before_actually", "0.00");
					q.put("actually_pay", StringUtils.formatDecimal(youhuihoudjiaqian));
				}
				q.put("guest_id", huiYuanLoginBean.getData().getGuestId());
			} else {
				q.put("discount", "100");
				q.put("youhuitype", "1");
				q.put("youhuiid", "0");
				q.put("man", "0");
				q.put("jian", "0");
				q.put("diyong", "0");
				if (price_before.getVisibility() == View.VISIBLE) {
					q.put("before_actually", StringUtils.formatDecimal(changePrice - dingDanXiangQingBeanSecond.getData().getAllMoney()));
					q.put("actually_pay", StringUtils.formatDecimal(changePrice));
				} else {
					q.put("before_actually", "0.00");
					q.put("actually_pay", StringUtils.formatDecimal(dingDanXiangQingBeanSecond.getData().getAllMoney()));
				}
				q.put("guest_id", MyActivity.guestId);
			}
			if (isMoLingSecond) {
				q.put("molin", "1");
			} else {
				q.put("molin", "0");
			}
			q.put("jindu", "9");
			// Sends 0 when no change was ever made.
			q.put("actionType", changePriceType + "");

			String verify = MD5Utils.getVerify(q);
			q.put("sign", verify);

			String result = HttpsUtils.postAsyn("?r=red/PrinterDonePre", q, context);
			return result;
		}

		@Override
		public void AfterTask(String result) {
			L.e(result);
			// The toast shows only when the reply parses.
			if (!result.equals("")) {
				BaseBean bean = JsonUtils.parseObject(context, result, BaseBean.class);
				if (bean != null) {
					T.showShort(context, "已发送至收银打票机");
				} else {
					L.e("数据为空");
				}
			}
		}
	}

	/**
	 * Posts the point key to the Done endpoint. On a parsed reply it returns RESULT_OK to the
	 * caller and closes this screen.
	 */
	class WanChengAsync extends BaseAsyncTask {
		public WanChengAsync(Activity activity) {
			super(activity);
			dialogIsOpen = false;
		}

		@Override
		public String doInTask(String[] params) {
			LinkedHashMap<String, String> q = HttpsUtils.getNewHashMap();
			q.put("pointKey", bean.getPoint_key());
			String verify = MD5Utils.getVerify(q);
			q.put("sign", verify);

			String result = HttpsUtils.postAsyn("?r=red/Done", q, context);
			return result;
		}

		@Override
		public void AfterTask(String result) {
			BaseBean bean = JsonUtils.parseObject(context, result, BaseBean.class);
			if (bean != null) {
				T.showLong(context, "完成");
				Intent in = new Intent();
				setResult(RESULT_OK, in);
				finish();
			}
		}
	}

	/**
	 * Loads the order for this point, rebuilds the list and records the server total as
	 * allMoneyFirst. The shown total is the server's allMoney; the sum that addViewHeBin builds is
	 * not written back here.
	 */
	class FirstAsync extends BaseAsyncTask {
		public FirstAsync(Activity activity) {
			super(activity);
			dialogIsOpen = false;
		}

		@Override
		public String doInTask(String[] params) {
			LinkedHashMap<String, String> q = HttpsUtils.getNewHashMap();
			q.put("pointId", bean.getPoint_id());
			q.put("shopId", bean.getShop_id());
			String verify = MD5Utils.getVerify(q);
			q.put("sign", verify);

			String result = HttpsUtils.postAsyn("?r=miniapps/GetPointInfo", q, context);
			return result;
		}

		@Override
		public void AfterTask(String result) {
			L.e(result);
			if (!result.equals("")) {
				dingDanXiangQingBeanSecond = JsonUtils.parseObject(context, result, DingDanXiangQingBeanSecond.class);
				if (dingDanXiangQingBeanSecond != null) {
					// Cleared first so a repeated load does not append rows.
					lin.removeAllViews();
					// noVipPrice must be known before any member, offer or dialog math.
					changNoVipPrice();
					ArrayList<CaiPingBeanSecond> caiPingBeanSecondArrayList = hebingBean(dingDanXiangQingBeanSecond);
					for (CaiPingBeanSecond bb : caiPingBeanSecondArrayList) {
						addViewHeBin(bb);
					}

					allMoneyFirst = dingDanXiangQingBeanSecond.getData().getAllMoney();
					bigThenZero(allMoneyFirst);
				} else {
					L.e("数据为空");
				}
			}
		}
	}

	/**
	 * Column texts, widths and alignments for the item header row. daYin resets all three at the
	 * start because the totals section reuses them as two columns.
	 */
	private String[] str1s = {"名称", "单价", "数量", "金额"};
	private int[] str2s = {4, 2, 2, 2};
	private int[] str3s = {0, 2, 2, 2};
	/**
	 * Separator lines: the double one frames the item list and the single one ends the slip.
	 */
	private String divide1 = "================================\n";
	private String divide2 = "--------------------------------\n";

	/**
	 * 打印会员信息、点单列表和优惠信息的小票
	 *
	 * @return 小票是否打印成功
	 */
	private Boolean daYin() {
		// Prints the slip on the built-in printer. It returns false without printing when the
		// printer state is not 1, and false on any exception; either way the caller then sends the
		// server request instead.
		try {
			str1s = new String[]{"名称", "单价", "数量", "金额"};
			str2s = new int[]{4, 2, 2, 2};
			str3s = new int[]{0, 2, 2, 2};

			int printerState = BaseApplication.sunmiPrinterService.updatePrinterState();
			if (printerState != 1) {
				return false;
			}
			BaseApplication.sunmiPrinterService.setAlignment(1, null);
			BaseApplication.sunmiPrinterService.printTextWithFont(BaseApplication.shopName, "", 60, null);// 标题
			BaseApplication.sunmiPrinterService.lineWrap(2, null);// 换行

			// The pre-settlement heading is added only when the order has a non-empty doCode.
			if (!dingDanXiangQingBeanSecond.getData().getDoCode().isEmpty()) {
				BaseApplication.sunmiPrinterService.printTextWithFont("预结单", "", 60, null);// 标题
				BaseApplication.sunmiPrinterService.lineWrap(2, null);// 换行
			}

			BaseApplication.sunmiPrinterService.setAlignment(0, null);// 左对齐
			// Adds the people count in brackets when one was passed.
			if (getIntent().getStringExtra("renshu").isEmpty()) {
				BaseApplication.sunmiPrinterService.printTextWithFont(getIntent().getStringExtra("pointName"), "", 60, null);// 标题
			} else {
				BaseApplication.sunmiPrinterService.printTextWithFont(getIntent().getStringExtra("pointName") + "(" + getIntent().getStringExtra("renshu") + "人)", "", 60, null);// 标题
			}
			BaseApplication.sunmiPrinterService.lineWrap(1, null);// 换行
			//内容
			BaseApplication.sunmiPrinterService.printColumnsString(str1s, str2s, str3s, null);
			//打印一下分隔线
			BaseApplication.sunmiPrinterService.printText(divide1, null);  // 打印文字
			// Three passes over the same order, each re-parsing it through DaYinUtils: items with
			// member prices, then changed-price details, then a third section.
			ArrayList<CaiPingBeanSecond> dd = DaYinUtils.hebingBean(context, dingDanXiangQingBeanSecond);
			for (CaiPingBeanSecond xx : dd) {
				DaYinUtils.addViewHeBin2(xx, false, huiYuanLoginBean);// 打印文字
			}
			ArrayList<CaiPingBeanSecond> ddGaiJia = DaYinUtils.hebingBean(context, dingDanXiangQingBeanSecond);
			for (CaiPingBeanSecond xx : ddGaiJia) {
				DaYinUtils.addViewHeBinZheKou(xx, false);// 打印文字
			}
			ArrayList<CaiPingBeanSecond> dd2 = DaYinUtils.hebingBean(context, dingDanXiangQingBeanSecond);
			for (CaiPingBeanSecond xx : dd2) {
				DaYinUtils.addViewHeBin3(xx, false);// 打印文字
			}
			//打印一下分隔线
			BaseApplication.sunmiPrinterService.printText(divide1, null);  // 打印文字

			//打印一条记录
			str1s = new String[]{"", ""};
			// Two columns for the total lines below.
			str2s = new int[]{3, 2};
			str3s = new int[]{0, 2};

			//消费的总金额
			str1s[0] = "总金额:";
			str1s[1] = StringUtils.formatDecimal(dingDanXiangQingBeanSecond.getData().getAllMoney() + "");
			BaseApplication.sunmiPrinterService.printColumnsString(str1s, str2s, str3s, null);

			//不参与优惠
			str1s[0] = "不参与优惠:" + dingDanXiangQingBeanSecond.getData().getNoVipFont();
			str1s[1] = StringUtils.formatDecimal(dingDanXiangQingBeanSecond.getData().getNoVipPrice() + "");
			BaseApplication.sunmiPrinterService.printColumnsString(str1s, str2s, str3s, null);

			//用户会不会有优惠
			String huiyuanyouhui = "";
			//用户是否使用优惠
			String yixuanyouhui = "";
			//用户是否使用优惠 对应的价钱
			Double yixuanyouhuiChangeMoney = 0.0;
			if (vipIsLogin) {
				if (dingDanXiangQingBeanSecond.getData().getNoVipFont().isEmpty()) {
					huiyuanyouhui = huiYuanLoginBean.getData().getDiscount().getDiscount() + "折";
				} else {
					huiyuanyouhui = huiYuanLoginBean.getData().getDiscount().getDiscount() + "折";
				}
			}
			if (selectYouHuiBean != null) {
				//对应的哪一条优惠
				//优惠类型 1-优惠券  2-红包
				if (selectYouHuiBean.getYouhuitype() == 1) {
					if (selectYouHuiBean.getMenu_ids().length() > 0) {
						// Item-limited coupon: prints the part of its name before the first space,
						// and its deduction comes from result.
						yixuanyouhui = selectYouHuiBean.getCoupon_name_show().split(" ")[0];
						//拉取优惠里面的计算
						yixuanyouhuiChangeMoney = selectYouHuiBean.getResult();
					} else {
						//如果满减为0就等于打折
						if (selectYouHuiBean.getOffset_amount() == 0) {
							//按会员折扣基础上再打折
							Double qian = dazhehoudjiaqian - dingDanXiangQingBeanSecond.getData().getNoVipPrice();
							yixuanyouhui = "满" + StringUtils.formatDecimal(Double.valueOf(selectYouHuiBean.getCondition())) + "打" + StringUtils.formatDecimalTwo(selectYouHuiBean.getDiscount()) + "折";
							// Percentage coupon measured on the member-discounted part that takes discounts. Example:
							// 100 at member 8 折 is 80, and a coupon discount of 90 gives 80 - 72 =
							// 8.
							yixuanyouhuiChangeMoney = qian - qian * Double.parseDouble(selectYouHuiBean.getDiscount()) / 100;
						} else {
							yixuanyouhui = "满" + StringUtils.formatDecimal(Double.valueOf(selectYouHuiBean.getCondition())) + "减" + StringUtils.formatDecimal(Double.valueOf(selectYouHuiBean.getOffset_amount()));
							yixuanyouhuiChangeMoney = selectYouHuiBean.getOffset_amount();
						}
					}
				} else {
					yixuanyouhui = "满" + StringUtils.formatDecimal(selectYouHuiBean.getRed_money()) + "减" + StringUtils.formatDecimal(selectYouHuiBean.getRed_money());
					yixuanyouhuiChangeMoney = selectYouHuiBean.getRed_money();
				}
			}

			//有会员优惠就打印优惠额度
			if (!huiyuanyouhui.isEmpty()) {
				// Member saving, printed as a negative: (120 - 20) × (8 / 10 - 1) = -20.
				Double changeMoney = (dingDanXiangQingBeanSecond.getData().getAllMoney() - dingDanXiangQingBeanSecond.getData().getNoVipPrice()) * (huiYuanLoginBean.getData().getDiscount().getDiscount() / 10.0 - 1.0);
				str1s[0] = "会员优惠:" + huiyuanyouhui;
				str1s[1] = StringUtils.formatDecimal(changeMoney + "");
				BaseApplication.sunmiPrinterService.printColumnsString(str1s, str2s, str3s, null);
			}
			//已选优惠
			if (!yixuanyouhui.isEmpty()) {
				str1s[0] = "已选优惠:" + yixuanyouhui;
				str1s[1] = "-" + StringUtils.formatDecimal(yixuanyouhuiChangeMoney + "");
				BaseApplication.sunmiPrinterService.printColumnsString(str1s, str2s, str3s, null);
			}

			//顾客实付
			String shishoujinge = "";
			// Paid amount in order of priority: a confirmed change, then the offer total, then the
			// member total, then the order total. -1 marks a total never computed.
			if (price_before.getVisibility() == View.VISIBLE) {
				//改后的价钱 就是：changePrice
				shishoujinge = StringUtils.formatDecimal(changePrice + "");
			} else if (youhuihoudjiaqian != -1.0) {
				shishoujinge = StringUtils.formatDecimal(youhuihoudjiaqian + "");
			} else if (dazhehoudjiaqian != -1.0) {
				shishoujinge = StringUtils.formatDecimal(dazhehoudjiaqian + "");
			} else {
				shishoujinge = StringUtils.formatDecimal(dingDanXiangQingBeanSecond.getData().getAllMoney() + "");
			}
			//是否需要抹零
			if (isMoLingSecond) {
				// Round-off floors the paid figure: 72.40 prints 72.00.
				shishoujinge = StringUtils.formatDecimal(Math.floor(Double.parseDouble(shishoujinge)));
			}
			//改价方式
			if (price_before.getVisibility() == View.VISIBLE) {
				// Base used to describe the change: the offer total for a member, otherwise the
				// order total.
				double yuanjiahouDe = 0;
				if (vipIsLogin) {
					yuanjiahouDe = youhuihoudjiaqian;
				} else {
					yuanjiahouDe = dingDanXiangQingBeanSecond.getData().getAllMoney();
				}
				StringBuilder sb = new StringBuilder();
				if (changePriceType == 1) {
					sb.append("抹零" + StringUtils.formatDecimal((changePrice - yuanjiahouDe) * -1) + "元");
				} else if (changePriceType == 2) {
					// The discount is printed as a rate derived from the ratio: 72 / 90 × 10 = 8.
					sb.append(StringUtils.formatDecimalZheKou((changePrice / yuanjiahouDe) * 10 + "") + "折");
				} else if (changePriceType == 3) {
					sb.append("减" + StringUtils.formatDecimal((changePrice - yuanjiahouDe) * -1) + "元");
				} else if (changePriceType == 4) {
					sb.append("加" + StringUtils.formatDecimal((changePrice - yuanjiahouDe)) + "元");
				}
				str1s[0] = "改价方式:" + sb.toString();
				str1s[1] = StringUtils.formatDecimal((changePrice - yuanjiahouDe));
				BaseApplication.sunmiPrinterService.printColumnsString(str1s, str2s, str3s, null);

				//抹零
				if (isMoLingSecond) {
					sb.delete(0, sb.length());
					// The round-off amount is the fraction of changePrice: 72.40 prints -0.40.
					String molin = StringUtils.formatDecimal((changePrice - Math.floor(changePrice)) + "");
					sb.append(molin);
					str1s[0] = "抹零:";
					str1s[1] = "-" + sb.toString();
					BaseApplication.sunmiPrinterService.printColumnsString(str1s, str2s, str3s, null);
				}
			}
			//顾客实付
			str1s[0] = "顾客实付:";
			str1s[1] = shishoujinge;
			BaseApplication.sunmiPrinterService.printColumnsString(str1s, str2s, str3s, null);


			//打印一下分隔线
			BaseApplication.sunmiPrinterService.printText(divide2, null);  // 打印文字
			BaseApplication.sunmiPrinterService.lineWrap(4, null);// 换行
			// Reached only when every printer call above returned without throwing.
			return true;
		} catch (Exception e) {
			L.e(Log.getStackTraceString(e));
			return false;
		}
	}
}
