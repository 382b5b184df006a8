/*
 * Runs a take-a-number screen. A numeric keypad fills either the party-size field or the phone
 * field, and a signed request to the TakeNumbers/TakeNumber endpoint takes a queue number. The
 * reply is printed as a ticket on the printer service held by BaseApplication. The only record of
 * which field the keypad edits is the visibility of the two underline views, which lin_renshu and
 * lin_phone switch. quhao_btn checks the party size and starts FirstAsync. Its AfterTask picks the
 * waiting count for the size band, pads the number with buZero and passes everything to daYin.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenroren.selraro.R;

import java.util.Date;
import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.activity.bean.PaiHaoBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.utils.DateUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;

public class QuHaoActivity extends BaseActivity {

    @BindView(R.id.lin_renshu)//人数
    LinearLayout linRenshu;
    @BindView(R.id.tv_renshu)//人数
    TextView tvRenshu;
    /**
     * Underline under the party-size row. While it is VISIBLE, the keypad, clear and delete keys
     * act on tvRenshu, so its visibility serves as the focus flag.
     */
    @BindView(R.id.tv_renshu_view)//人数
    View tvRenshuView;
    @BindView(R.id.lin_phone)
    LinearLayout linPhone;
    @BindView(R.id.tv_phong)//手机号
    TextView tvPhong;
    /**
     * Underline under the phone row, read the same way as tvRenshuView to decide whether keys
     * reach tvPhong.
     */
    @BindView(R.id.tv_phong_view)
    View tvPhongView;
    @BindView(R.id.tv1)//1
    TextView tv1;
    @BindView(R.id.tv2)//2
    TextView tv2;
    @BindView(R.id.tv3)//3
    TextView tv3;
    @BindView(R.id.tv4)//4
    TextView tv4;
    @BindView(R.id.tv5)//5
    TextView tv5;
    @BindView(R.id.tv6)//6
    TextView tv6;
    @BindView(R.id.tv7)//7
    TextView tv7;
    @BindView(R.id.tv8)//8
    TextView tv8;
    @BindView(R.id.tv9)//9
    TextView tv9;
    @BindView(R.id.tv_qingchu)//清除
    TextView tvQingchu;
    @BindView(R.id.tv0)//0
    TextView tv0;
    @BindView(R.id.tv_shanchu)//删除
    FrameLayout tvShanchu;
    @BindView(R.id.quhao_btn)//取号
    TextView quhaoBtn;
    public String shopId = "";
    public String shopname = "";

    /**
     * Checks the party size before requesting. An empty field stops with the prompt, and so does a
     * value that parses to zero, such as "0" or "00". A value above 99 shows the limit message
     * instead. The phone field is optional at this point.
     */
    @OnClick(R.id.quhao_btn)
    void quhao_btn() {
        if (tvRenshu.getText().toString().length() <= 0) {
            T.showShort(context, "请输入人数");
            return;
        } else {
            try {
                Integer i = Integer.parseInt(tvRenshu.getText().toString());
                if (i <= 0) {
                    T.showShort(context, "请输入人数");
                    return;
                }
                if (i > 99) {
                    T.showShort(context, "超过人数上限");
                    return;
                }
            } catch (Exception e) {

            }
            // AfterTask reads tvRenshu again to choose the wait band, so the party size has to
            // stay in the field until the reply arrives.
            new FirstAsync(this).execute();
        }
    }

    /**
     * Gives the keypad to the party-size field. It highlights that row and shows its underline,
     * then restores the phone row's default background and hides its underline, so key presses no
     * longer reach the phone field.
     */
    @OnClick(R.id.lin_renshu)
    void lin_renshu() {
        linRenshu.setBackgroundResource(R.drawable.quhao_sel);
        tvRenshuView.setVisibility(View.VISIBLE);
        linPhone.setBackgroundResource(R.drawable.quhao_def);
        tvPhongView.setVisibility(View.GONE);
    }

    /**
     * Same switch in the other direction, giving the keypad to the phone field and taking it from
     * the party-size field.
     */
    @OnClick(R.id.lin_phone)
    void lin_phone() {
        linPhone.setBackgroundResource(R.drawable.quhao_sel);
        tvPhongView.setVisibility(View.VISIBLE);
        linRenshu.setBackgroundResource(R.drawable.quhao_def);
        tvRenshuView.setVisibility(View.GONE);
    }

    /**
     * Each digit key only forwards its digit to tv, which decides the target field and enforces
     * the length caps.
     */
    @OnClick(R.id.tv1)
    void tv1() {
        tv("1");
    }

    @OnClick(R.id.tv2)
    void tv2() {
        tv("2");
    }

    @OnClick(R.id.tv3)
    void tv3() {
        tv("3");
    }

    @OnClick(R.id.tv4)
    void tv4() {
        tv("4");
    }

    @OnClick(R.id.tv5)
    void tv5() {
        tv("5");
    }

    @OnClick(R.id.tv6)
    void tv6() {
        tv("6");
    }

    @OnClick(R.id.tv7)
    void tv7() {
        tv("7");
    }

    @OnClick(R.id.tv8)
    void tv8() {
        tv("8");
    }

    @OnClick(R.id.tv9)
    void tv9() {
        tv("9");
    }

    @OnClick(R.id.tv0)
    void tv0() {
        tv("0");
    }

    /**
     * Empties whichever field has its underline showing. If both underlines were visible, both
     * fields would be cleared.
     */
    @OnClick(R.id.tv_qingchu)
    void tv_qingchu() {
        if (tvRenshuView.getVisibility() == View.VISIBLE) {
            tvRenshu.setText("");
        }
        if (tvPhongView.getVisibility() == View.VISIBLE) {
            tvPhong.setText("");
        }
    }

    /**
     * Removes the last character of the focused field. The length check keeps an empty field empty
     * instead of calling substring with a negative end.
     */
    @OnClick(R.id.tv_shanchu)
    void tv_shanchu() {
        if (tvRenshuView.getVisibility() == View.VISIBLE) {
            String str = tvRenshu.getText().toString();
            if (str.length() >= 1) {
                str = str.substring(0, str.length() - 1);
            }
            tvRenshu.setText(str);
        }
        if (tvPhongView.getVisibility() == View.VISIBLE) {
            String str = tvPhong.getText().toString();
            if (str.length() >= 1) {
                str = str.substring(0, str.length() - 1);
            }
            tvPhong.setText(str);
        }
    }

    /**
     * Appends digit s to the focused field. The party size is capped at two characters and the
     * phone at eleven, and a key pressed at the cap is ignored. For example, with "12" in the
     * party-size field, pressing 3 leaves "12".
     */
    private void tv(String s) {
        if (tvRenshuView.getVisibility() == View.VISIBLE) {
            if (tvRenshu.getText().toString().length() >= 2) {
                return;
            }
            tvRenshu.setText(tvRenshu.getText().toString() + s);
        }
        if (tvPhongView.getVisibility() == View.VISIBLE) {
            if (tvPhong.getText().toString().length() < 11)
                tvPhong.setText(tvPhong.getText().toString() + s);
        }
    }

    /**
     * The layout must contain every id looked up in QuHaoActivity_ViewBinding, because each lookup
     * there is required.
     */
    @Override
    public int setLayout() {
        return R.layout.activity_quhao;
    }

    @Override
    public void initView() {
        titletext.setText("取号");
        tv_left.setVisibility(View.VISIBLE);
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
     * Posts one take-number request. The form is built from whatever text the fields hold when
     * doInTask runs, not when the button was pressed.
     */
    class FirstAsync extends BaseAsyncTask {

        public FirstAsync(Activity activity) {
            super(activity);
        }

        /**
         * Builds the form for the TakeNumbers/TakeNumber endpoint from the two fields and the
         * shopId intent extra, signs it, and posts it through HttpsUtils. It returns the response
         * text.
         */
        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            // An empty phone field is sent as 9999, so mobile always carries a value.
            if (tvPhong.getText().toString().equals(""))
                httpArgs.put("mobile", "9999");
            else
                httpArgs.put("mobile", tvPhong.getText().toString());
            httpArgs.put("time_type", "0");
            // Both shop_id and shopId carry the same shopId intent extra.
            httpArgs.put("shop_id", getIntent().getStringExtra("shopId"));
            httpArgs.put("shopId", getIntent().getStringExtra("shopId"));
            httpArgs.put("comePeopleNumber", tvRenshu.getText().toString());
            httpArgs.put("username", "");
            httpArgs.put("sex", "0");
            httpArgs.put("is_msg", "0");
            httpArgs.put("address", "");
            // The signature is computed over every parameter put so far, so sign must be added
            // last. A parameter put after this line would not be covered by it.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=TakeNumbers/TakeNumber", httpArgs, context);
            return result;
        }

        /**
         * An empty result ends quietly. A reply that JsonUtils does not turn into a PaiHaoBean is
         * only logged, and no ticket is printed.
         */
        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (result.equals("")) {
                return;
            }
            PaiHaoBean baseBean = JsonUtils.parseObject(context, result, PaiHaoBean.class);
            if (baseBean != null) {

                T.showShort(context,"取号成功");
                // Chooses the count entry by party-size band: 1–2 uses index 0, 3–4 index 1, 5–8
                // index 2, and anything else index 3. The reply's count list therefore needs four
                // entries for the last band; a size of "6" prints
                // getCount().get(2).getWait_number(). The ticket number is code followed by the
                // padded code_number, so "A" and "7" give "A007".
                if (tvRenshu.getText().toString().equals("1") || tvRenshu.getText().toString().equals("2")) {
                    daYin(baseBean.getData().getCode() + buZero(baseBean.getData().getCode_number()), tvRenshu.getText().toString(), baseBean.getData().getCount().get(0).getWait_number(), baseBean.getData().getQrUrl());
                } else if (tvRenshu.getText().toString().equals("3") || tvRenshu.getText().toString().equals("4")) {
                    daYin(baseBean.getData().getCode() + buZero(baseBean.getData().getCode_number()), tvRenshu.getText().toString(), baseBean.getData().getCount().get(1).getWait_number(), baseBean.getData().getQrUrl());
                } else if (tvRenshu.getText().toString().equals("5") || tvRenshu.getText().toString().equals("6") || tvRenshu.getText().toString().equals("7") || tvRenshu.getText().toString().equals("8")) {
                    daYin(baseBean.getData().getCode() + buZero(baseBean.getData().getCode_number()), tvRenshu.getText().toString(), baseBean.getData().getCount().get(2).getWait_number(), baseBean.getData().getQrUrl());
                } else {
                    daYin(baseBean.getData().getCode() + buZero(baseBean.getData().getCode_number()), tvRenshu.getText().toString(), baseBean.getData().getCount().get(3).getWait_number(), baseBean.getData().getQrUrl());
                }
                // Only the party size is reset after a successful take; the phone field keeps its
                // digits.
                tvRenshu.setText("");
            } else {
                L.e("数据为空");
            }
        }
    }

    /**
     * Left-pads a number to three digits: "7" becomes "007" and "42" becomes "042". Strings of any
     * other length, including empty ones and "123", come back unchanged.
     */
    private String buZero(String num) {
        if (num.length() == 1) {
            num = "00" + num;
        } else if (num.length() == 2) {
            num = "0" + num;
        }
        return num;
    }

    /**
     * Prints the ticket: shop name, rule, number and party size in two columns, waiting count, QR
     * code of url, caption, rule, time taken. A printer exception shows a message with the
     * ticket number after the success toast.
     */
    private void daYin(String haoma, String renshu, String num, String url) {
        try {

            String[] str1s = {haoma, renshu + "人"};//两列信息(第一列是号码，第二列是人数)
            int[] str2s = {2, 2};//两列的宽度
            int[] str3s = {1, 1};//两列的对齐方式
            BaseApplication.sunmiPrinterService.setAlignment(1, null);// 0-左对齐，1-居中对齐，2-右对齐

            // Each lineWrap ends the current block before the next one starts. The shop name, read
            // from the shopname intent extra, prints at font size 60.
            BaseApplication.sunmiPrinterService.lineWrap(1, null);
            BaseApplication.sunmiPrinterService.printTextWithFont(getIntent().getStringExtra("shopname"), "", 60, null);
            BaseApplication.sunmiPrinterService.lineWrap(1, null);
            BaseApplication.sunmiPrinterService.printText("--------------------------------", null);
            BaseApplication.sunmiPrinterService.lineWrap(1, null);
            // Prints the number and the party size side by side in two equal-width, centred
            // columns.
            BaseApplication.sunmiPrinterService.printColumnsString(str1s, str2s, str3s, null);
            BaseApplication.sunmiPrinterService.lineWrap(1, null);
            BaseApplication.sunmiPrinterService.setAlignment(1, null);
            BaseApplication.sunmiPrinterService.printText("等待桌数:" + num, null);
            BaseApplication.sunmiPrinterService.lineWrap(2, null);
            BaseApplication.sunmiPrinterService.printQRCode(url, 6, 4, null);
            BaseApplication.sunmiPrinterService.lineWrap(1, null);
            BaseApplication.sunmiPrinterService.setAlignment(1, null);
            BaseApplication.sunmiPrinterService.printText("扫码查看排号进度", null);

            BaseApplication.sunmiPrinterService.lineWrap(1, null);
            BaseApplication.sunmiPrinterService.printText("--------------------------------", null);
            // Switches to left alignment for the time line only. The first setAlignment call of
            // the next ticket centres again.
            BaseApplication.sunmiPrinterService.setAlignment(0, null);
            BaseApplication.sunmiPrinterService.printText("取号时间:" + DateUtils.getDate(new Date(), "yyyy-MM-dd HH:mm:ss"), null);
            // Feeds four blank lines after the time line.
            BaseApplication.sunmiPrinterService.lineWrap(4, null);
        } catch (Exception e) {
            L.e(e.toString());
            T.showShort(context, "打印失败，号码:" + haoma);
        }
    }
}
