/*
 * Shows one refund's details from a serialized refund bean passed in the launching Intent.
 * initView() fills the header text views from the bean, joining the refund lines into one row, and
 * then calls addView(). addView() inflates one row per refunded menu item into groupLin. Each row
 * is styled by checking, in turn, for a changed price, a refunded quantity of "0", a member price
 * and set-menu contents. Both methods catch and log exceptions, so bad data leaves the screen
 * partly filled instead of closing it.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.activity.bean.CaiPingBean;
import selraro.npay.com.tunionbase.activity.bean.IndentInfoBean;
import selraro.npay.com.tunionbase.activity.bean.MeunListBean;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.StringUtils;

public class TuiKuangDeatilsActivity extends BaseActivity {
    @BindView(R.id.tv0)
    TextView tv0;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv11)
    TextView tv11;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.groupLin)
    LinearLayout groupLin;
    /**
     * Set once in initView() and read by addView(). It stays null if the extra is absent, and the
     * next dereference then jumps to the catch block.
     */
    IndentInfoBean.DataBean.RefundDataBean refundDataBean = null;

    @Override
    public int setLayout() {
        return R.layout.activity_tuikuang_details;

    }

    @Override
    public void initView() {
        tv_left.setVisibility(View.VISIBLE);
        titletext.setText("退款详情");
        // Any exception, such as a missing extra, is logged. Text views after the failing line
        // stay unset, and addView() is skipped.
        try {
            refundDataBean = (IndentInfoBean.DataBean.RefundDataBean) getIntent().getSerializableExtra("refundData");
            tv0.setText(getIntent().getStringExtra("shopName"));
            // A null bean throws here. The catch block then logs it, so only the shop name has
            // been shown.
            tv1.setText("¥" + refundDataBean.getPrice());
            StringBuilder sb = new StringBuilder();
            // Refund lines are joined with "|". For example, lines ("Cash", 5) and ("Card", 3)
            // give "Cash 5|Card 3".
            for (IndentInfoBean.DataBean.RefundDataBean.RefundNewBean item :
                    refundDataBean.getRefundNew()) {
                // Each appended entry contains a space and is never empty, so this test is true
                // only for the first line.
                if (sb.toString().isEmpty()) {
                    sb.append(item.getType_name() + " " + item.getPrice());
                } else {
                    sb.append("|");
                    sb.append(item.getType_name() + " " + item.getPrice());
                }
            }
            tv11.setText(sb.toString());
            tv2.setText(refundDataBean.getTime());
            tv3.setText(refundDataBean.getCode());
            tv5.setText(refundDataBean.getRemark());
            // A null mobile is treated as empty. With a mobile set, this shows
            // "name(formatted mobile)".
            if (refundDataBean.getMobile() != null && !refundDataBean.getMobile().isEmpty()) {
                tv4.setText(refundDataBean.getCname() + "(" + StringUtils.formatPhoneEnd(refundDataBean.getMobile()) + ")");
            } else {
                if (refundDataBean.getCname() == null || refundDataBean.getCname().isEmpty()) {
                    tv4.setText("");
                } else {
                    tv4.setText(refundDataBean.getCname());
                }
            }
            addView();
        } catch (Exception e) {
            L.e(Log.getStackTraceString(e));
        }

    }


    /**
     * Adds one inflated row per menu item to groupLin, in list order. If an item fails, for
     * example through an unparsable quantity, the outer catch stops the loop, and rows added
     * before it stay on screen.
     */
    private void addView() {
        try {
            for (CaiPingBean.MenuListBean item :
                    refundDataBean.getMenuList().getMenuList()) {
                // The row is inflated with no parent, so its root layout_ attributes are not
                // applied when it is added to groupLin.
                View vii = getLayoutInflater().inflate(R.layout.dingdan_item_5, null);
                TextView tv1Item = (TextView) vii.findViewById(R.id.tv1);
                TextView tv2Item = (TextView) vii.findViewById(R.id.tv2);
                TextView tv3Item = (TextView) vii.findViewById(R.id.tv3);
                TextView price = (TextView) vii.findViewById(R.id.price);
                TextView tv_beizhu = (TextView) vii.findViewById(R.id.tv_beizhu);
                TextView tv_taocan = (TextView) vii.findViewById(R.id.tv_taocan);
                TextView price_zhekou = (TextView) vii.findViewById(R.id.price_zhekou);
                LinearLayout tuiDanLin = (LinearLayout) vii.findViewById(R.id.tuidan_lin);
                TextView tvTuiDan = (TextView) vii.findViewById(R.id.tuidan_tv2);
                LinearLayout gaijiaLin = (LinearLayout) vii.findViewById(R.id.gaijia_lin);
                TextView gaijiaTv1 = (TextView) vii.findViewById(R.id.gaijia_tv1);
                TextView gaijiaTv2 = (TextView) vii.findViewById(R.id.gaijia_tv2);
                LinearLayout shangchuLine = (LinearLayout) vii.findViewById(R.id.shangchu_line);
                LinearLayout jiaJianLin = (LinearLayout) vii.findViewById(R.id.jiaJianLin);
                // Refund rows never show the delete line or the plus and minus controls unless the
                // item's quantity is "0", as handled below.
                shangchuLine.setVisibility(View.GONE);
                jiaJianLin.setVisibility(View.GONE);
                tv1Item.setText(item.getMenuName());
                // Only an exact empty string hides the requirement. A null value keeps it visible,
                // and TextView shows null as empty text.
                if ("".equals(item.getMenuRequire())) {
                    tv2Item.setVisibility(View.GONE);
                } else {
                    tv2Item.setText(item.getMenuRequire());
                }
                // The line price is quantity times unit price. For example, "2" and 12.5 give 25.0
                // before formatDecimal runs.
                price.setText("¥" + StringUtils.formatDecimal(Double.parseDouble(item.getMenuFenshu()) * item.getMenuPrice()));
                tv3Item.setText("x" + " " + item.getMenuFenshu());
                // When a weight is present it replaces the "x quantity" text: the weight is
                // divided by 1000 and shown in kg, so "1500" becomes 1.5 before
                // formatDecimalThree.
                if (item.getWeight() != null && !item.getWeight().isEmpty()) {
                    String weightNum = StringUtils.formatDecimalThree(Double.parseDouble(item.getWeight()) / 1000 + "") + "kg";
                    tv3Item.setText(weightNum);
                }
                if (item.getBeizhuStr() != null && !item.getBeizhuStr().isEmpty()) {
                    tv_beizhu.setVisibility(View.VISIBLE);
                    tv_beizhu.setText("备注:" + item.getBeizhuStr());
                } else {
                    tv_beizhu.setVisibility(View.GONE);
                }
                // A non-empty result from haveGaiJia marks a changed price. That same string is
                // shown as the new price while the original is struck through. The same call is
                // repeated with identical arguments below.
                if (!DaZheZengSongActivity.haveGaiJia(item.getMenuPriceDiscount(), item.getMenuPriceChange(), StringUtils.formatDecimal(Double.parseDouble(item.getMenuFenshu()) * item.getMenuPrice())).isEmpty()) {//有改价
                    price.setTextColor(getResources().getColor(R.color.ziti_1));
                    price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    price.getPaint().setAntiAlias(true);
                    price_zhekou.setVisibility(View.VISIBLE);
                    price_zhekou.setText("¥" + DaZheZengSongActivity.haveGaiJia(item.getMenuPriceDiscount(), item.getMenuPriceChange(), StringUtils.formatDecimal(Double.parseDouble(item.getMenuFenshu()) * item.getMenuPrice())));
                    gaijiaLin.setVisibility(View.VISIBLE);
                    gaijiaTv1.setText(DaZheZengSongActivity.haveGaiJiaName(item.getMenuPriceDiscount(), item.getMenuPriceChange()));
                    gaijiaTv2.setText(DaZheZengSongActivity.haveGaiJiaNum(item.getMenuPriceDiscount(), item.getMenuPriceChange()) + item.getMenuPriceRemark());
                }
                // Only the exact string "0" counts as refunded here; "0.0" does not. A refunded
                // row hides the changed-price row and the discounted price even if they were just
                // shown.
                if (item.getMenuFenshu().equals("0")) {//有退单
                    gaijiaLin.setVisibility(View.GONE);
                    price_zhekou.setVisibility(View.GONE);
                }
                // This is the same check as above. It also shows the delete line and the refund
                // row with its remark, and it greys the price.
                if (item.getMenuFenshu().equals("0")) {//有退单
                    shangchuLine.setVisibility(View.VISIBLE);
                    price.setTextColor(getResources().getColor(R.color.ziti_1));
                    tuiDanLin.setVisibility(View.VISIBLE);
                    tvTuiDan.setText(item.getMenuPriceRemarkDel());
                }
                // The member price is considered only when there is no changed price, so a changed
                // price always takes precedence.
                if (DaZheZengSongActivity.haveGaiJia(item.getMenuPriceDiscount(), item.getMenuPriceChange(), StringUtils.formatDecimal(Double.parseDouble(item.getMenuFenshu()) * item.getMenuPrice())).isEmpty()) {//没改价，判断会员价
                    if (item.getMenuPriceVip() != null && !item.getMenuPriceVip().isEmpty()) {
                        // Here the quantity is parsed as a decimal, so "1.5" is accepted as
                        // well as whole numbers.
                        if (Double.parseDouble(item.getMenuFenshu()) != 0) {
                            String priceStr = StringUtils.formatDecimal(item.getMenuPrice() * Double.parseDouble(item.getMenuFenshu()));
                            price.setTextColor(getResources().getColor(R.color.ziti_1));
                            price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                            price.getPaint().setAntiAlias(true);
                            price.setVisibility(View.VISIBLE);
                            price.setText("¥" + priceStr);
                            Drawable drawable = getResources().getDrawable(R.drawable.ic_huiyuan);
                            // setCompoundDrawables uses the drawable's existing bounds, so they
                            // must be set first or the icon would not have its intended size.
                            drawable.setBounds(0, 0, (int) getResources().getDimension(R.dimen.dimen_50_dip), (int) getResources().getDimension(R.dimen.dimen_26_dip));
                            price_zhekou.setCompoundDrawables(drawable, null, null, null);
                            price_zhekou.setVisibility(View.VISIBLE);
                            // The member total is the member price times the quantity. For
                            // example, "10" and "3" give 30.0 before formatting.
                            price_zhekou.setText("¥" + StringUtils.formatDecimal(Double.parseDouble(item.getMenuPriceVip()) * Double.parseDouble(item.getMenuFenshu())));
                        }
                    }
                }
                // Errors while building the set-menu text are swallowed here, so the row is still
                // added. Its set-menu text stays hidden if nothing was set.
                try {
                    StringBuilder sb = new StringBuilder();
                    for (MeunListBean.MenuListBean item_x :
                            item.getMenuSetInfo()) {
                        if (!sb.toString().isEmpty()) {
                            sb.append("\n");
                        }
                        sb.append("　" + "-");
                        sb.append(item_x.getMenuName());
                        // A null requirement throws here, and the inner catch then drops the whole
                        // set-menu text for this row.
                        if (!item_x.getMenuRequire().isEmpty()) {
                            sb.append("(" + item_x.getMenuRequire() + ")");
                        }
                        sb.append("  x" + item_x.getMenuFenshu());
                    }
                    if (!sb.toString().isEmpty()) {
                        tv_taocan.setVisibility(View.VISIBLE);
                        tv_taocan.setText(sb.toString());
                    }
                } catch (Exception e) {

                }
                groupLin.addView(vii);
            }
        } catch (Exception e) {
            L.e(Log.getStackTraceString(e));
        }
    }

    /**
     * The remaining BaseActivity hooks do nothing here, because the screen only displays data
     * passed in by the Intent.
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
}
