/*
 * Prints a checkout receipt through the printer service held in BaseApplication. daYin writes the
 * shop header, the table line, three item sections, the totals and any price change, then payment,
 * member and order details. Each item section calls hebingBean again, which parses the order rows
 * and groups them by mobile; the section methods then pick items by their own rules. The column
 * arrays are static fields that every method reassigns before use, because daYin switches them to
 * two columns for the totals. Most failures are caught and logged, so an error can leave a partly
 * printed receipt.
 */
package selraro.npay.com.tunionbase.mybaseapp.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import selraro.npay.com.tunionbase.activity.activity.DianDanSecondActivity;
import selraro.npay.com.tunionbase.activity.activitysecond.DaZheZengSongActivity;
import selraro.npay.com.tunionbase.activity.bean.CaiDanBean;
import selraro.npay.com.tunionbase.activity.bean.CaiPingBean;
import selraro.npay.com.tunionbase.activity.bean.CaiPingBeanSecond;
import selraro.npay.com.tunionbase.activity.bean.DingDanXiangQingBeanSecond;
import selraro.npay.com.tunionbase.activity.bean.HuiYuanLoginBean;
import selraro.npay.com.tunionbase.activity.bean.MeunListBean;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;

/**
 * Holds static state only. Calls are expected to run one receipt at a time, because the column
 * arrays are shared by every method.
 */
public class DaYinUtils {
    /**
     * Full-width rule lines, each ending in a newline, so printText needs no extra lineWrap after
     * them.
     */
    private static String divide1 = "================================\n";
    private static String divide2 = "--------------------------------\n";
    /**
     * Column texts for printColumnsString. The methods overwrite these slots for every row before
     * printing it.
     */
    private static String[] str1s = new String[]{"名称", "单价", "数量", "金额"};
    /**
     * Relative column widths, here 4:2:2:2, so the name column gets twice the room of each number
     * column.
     */
    private static int[] str2s = new int[]{4, 2, 2, 2};

    /**
     * Column alignments, 0 for left and 2 for right, so names sit left and figures sit right.
     */
    private static int[] str3s = new int[]{0, 2, 2, 2};

    /**
     * The string arguments querenma, zhuohao, renshu, huiyuanyouhui, yixuanyouhui, guestName,
     * after and afterScore are tested with isEmpty, so each must be non-null. A null one throws
     * inside the try and stops the receipt at that point.
     */
    public static void daYin(Activity activity, DingDanXiangQingBeanSecond data, String zongjine, String huiyuanyouhui, String yixuanyouhui, String shishoujinge,
                             String dingdanhao, String querenma, String zhuohao, List<String> zhifufangshi,
                             Double dazhehoudjiaqian, Double youhuihoudjiaqian, Boolean isTakeOut, String guestName,
                             String after, String renshu, Boolean needZhenDan, HuiYuanLoginBean huiYuanLoginBean, String afterScore) {
        // One try covers the whole receipt. An exception logs the stack trace and leaves whatever
        // was printed before it on paper.
        try {
            //初始化参数
            str1s = new String[]{"名称", "单价", "数量", "金额"};
            // Restores the four-column layout, since an earlier call may have left the two-column
            // totals arrays in these static fields.
            str2s = new int[]{4, 2, 2, 2};
            str3s = new int[]{0, 2, 2, 2};

            //店名展示：居中并放大字体
            BaseApplication.sunmiPrinterService.setAlignment(1, null);
            // Alignment 1 centres the text, and the font size of 60 enlarges the shop name,
            // confirmation code and title.
            BaseApplication.sunmiPrinterService.printTextWithFont(BaseApplication.shopName, "", 60, null);
            BaseApplication.sunmiPrinterService.lineWrap(2, null);

            //确认码
            if (!querenma.isEmpty()) {
                BaseApplication.sunmiPrinterService.printTextWithFont(querenma, "", 60, null);
                BaseApplication.sunmiPrinterService.lineWrap(2, null);
            }

            //结账单
            BaseApplication.sunmiPrinterService.printTextWithFont("结账单", "", 60, null);
            BaseApplication.sunmiPrinterService.lineWrap(2, null);
            // Returns to left alignment before the table line and the item rows.
            BaseApplication.sunmiPrinterService.setAlignment(0, null);

            StringBuilder dingdanzhuosb = new StringBuilder();
            // Builds the table line. For example, zhuohao "A3", renshu "4" and isTakeOut true give
            // "A3(4人)(外带)". An empty zhuohao gives "直接点单" instead.
            if (zhuohao.isEmpty()) {
                dingdanzhuosb.append("直接点单");
            } else {
                dingdanzhuosb.append(zhuohao);
            }
            if (!renshu.isEmpty()) {
                dingdanzhuosb.append("(" + renshu + "人)");
            }
            if (isTakeOut) {
                dingdanzhuosb.append("(外带)");
            }

            BaseApplication.sunmiPrinterService.printTextWithFont(dingdanzhuosb.toString(), "", 60, null);
            BaseApplication.sunmiPrinterService.lineWrap(1, null);

            // Header row that uses the four column names as its own texts.
            BaseApplication.sunmiPrinterService.printColumnsString(str1s, str2s, str3s, null);
            BaseApplication.sunmiPrinterService.printText(divide1, null);

            //先打印未改价的菜品列表
            for (CaiPingBeanSecond item : hebingBean(activity, data)) {
                // Each section calls hebingBean afresh, so the order JSON is parsed three times.
                // The three loops differ only in which items their section method keeps.
                addViewHeBin2(item, needZhenDan, huiYuanLoginBean);
            }
            //打折/赠送的菜品
            for (CaiPingBeanSecond item : hebingBean(activity, data)) {
                addViewHeBinZheKou(item, needZhenDan);
            }
            //退菜
            for (CaiPingBeanSecond item : hebingBean(activity, data)) {
                addViewHeBin3(item, needZhenDan);
            }
            if (needZhenDan) {
                // The whole-order note is read from a static field of DianDanSecondActivity and is
                // printed only for the full-detail receipt.
                BaseApplication.sunmiPrinterService.printText("整单备注:" + DianDanSecondActivity.beizhuStr, null);
                BaseApplication.sunmiPrinterService.lineWrap(1, null);
            }

            BaseApplication.sunmiPrinterService.printText(divide1, null);
            // Switches the shared arrays to a two-column layout with a 3:2 width split: a left
            // label and a right-aligned amount. Each totals row overwrites both slots and then
            // prints.
            str1s = new String[]{"", ""};
            str2s = new int[]{3, 2};
            str3s = new int[]{0, 2};
            //总金额
            str1s[0] = "总金额:";
            // Total amount, passed through formatDecimal.
            str1s[1] = StringUtils.formatDecimal(String.valueOf(data.getData().getAllMoney()));
            BaseApplication.sunmiPrinterService.printColumnsString(str1s, str2s, str3s, null);
            //不参与优惠
            str1s[0] = "不参与优惠:" + data.getData().getNoVipFont();
            // Amount excluded from member discounts, printed with the label that data provides.
            str1s[1] = StringUtils.formatDecimal("" + (data.getData().getNoVipPrice()));
            BaseApplication.sunmiPrinterService.printColumnsString(str1s, str2s, str3s, null);

            //会员优惠
            if (!huiyuanyouhui.isEmpty()) {
                //显示为会员折扣价
                Double canYuYouHuiJine = data.getData().getAllMoney() - data.getData().getNoVipPrice();
                // The rate is taken from the text before "(", with "折" removed, and divided by 10.
                // For example, "9.5折(金卡)" with 200 total and 20 excluded gives 180 × (0.95 − 1) =
                // −9, so the saving prints as a negative amount.
                Double youhuihou = (canYuYouHuiJine) * (((Double.parseDouble(huiyuanyouhui.split("\\(")[0].replace("折", ""))) / 10) - 1);
                str1s[0] = "会员优惠:" + huiyuanyouhui;
                str1s[1] = StringUtils.formatDecimal(youhuihou + "");
                BaseApplication.sunmiPrinterService.printColumnsString(str1s, str2s, str3s, null);
            }
            //已选优惠
            if (!yixuanyouhui.isEmpty()) {
                str1s[0] = "已选优惠:" + yixuanyouhui;
                // Prints youhuihoudjiaqian minus the discountable amount at the member rate parsed
                // above. For example, 160 − 180 × 0.95 = −11.
                str1s[1] = StringUtils.formatDecimal((youhuihoudjiaqian-(data.getData().getAllMoney() - data.getData().getNoVipPrice()) * (Double.parseDouble(huiyuanyouhui.split("\\(")[0].replace("折", ""))) / 10) + "");
                BaseApplication.sunmiPrinterService.printColumnsString(str1s, str2s, str3s, null);
            }

            //如果改价了
            if (activity.getIntent().getBooleanExtra("haveChange", false)) {

                // Base for the price change: the member-discounted price when a member discount
                // applies, otherwise the full total.
                Double shifu;
                if (!huiyuanyouhui.isEmpty()) {
                    shifu = youhuihoudjiaqian;
                } else {
                    shifu = data.getData().getAllMoney();
                }

                StringBuilder neirong = new StringBuilder();
                //拼接改价方式
                if (activity.getIntent().getStringExtra("changePriceType").toString().equals("1")) {
                    // Type "1" shows the amount rounded off as shifu − changePrice. For example,
                    // shifu 171 and changePrice 170 show 1.
                    neirong.append("抹零" + StringUtils.formatDecimal((activity.getIntent().getDoubleExtra("changePrice", 0.00) - shifu) * -1) + "元");
                } else if (activity.getIntent().getStringExtra("changePriceType").toString().equals("2")) {
                    // Type "2" shows the change as a discount in tenths. For example, 153.9 / 171
                    // × 10 = 9, which prints as 9折.
                    String fomart=  StringUtils.formatDecimalZheKou((activity.getIntent().getDoubleExtra("changePrice", 0.00) / shifu) * 10+"");
                    neirong.append(fomart+ "折");
                } else if (activity.getIntent().getStringExtra("changePriceType").toString().equals("3")) {
                    // Type "3" uses the same reduction arithmetic as type "1", under a different
                    // word.
                    neirong.append("减" + StringUtils.formatDecimal((activity.getIntent().getDoubleExtra("changePrice", 0.00) - shifu) * -1) + "元");
                } else if (activity.getIntent().getStringExtra("changePriceType").toString().equals("4")) {
                    // Type "4" is an increase, so the difference changePrice − shifu is positive
                    // and printed as is.
                    neirong.append("加" + StringUtils.formatDecimal(activity.getIntent().getDoubleExtra("changePrice", 0.00) - shifu) + "元");
                }

                str1s[0] = "改价方式:" + neirong.toString();
                // Signed change amount. It is negative for reductions and positive for increases.
                str1s[1] = StringUtils.formatDecimal(activity.getIntent().getDoubleExtra("changePrice", 0.00) - shifu);
                BaseApplication.sunmiPrinterService.printColumnsString(str1s, str2s, str3s, null);

                //抹零方式
                if (activity.getIntent().getBooleanExtra("isMoLingSecond", false)) {
                    neirong.delete(0, neirong.length());
                    // Fractional part of the new price. For example, 170.6 − floor(170.6) gives
                    // about 0.6, which is printed with a leading minus sign.
                    Double moLingMoney = activity.getIntent().getDoubleExtra("changePrice", 0.00) - Math.floor(activity.getIntent().getDoubleExtra("changePrice", 0.00));
                    neirong.append(StringUtils.formatDecimal((moLingMoney) + ""));
                    str1s[0] = "抹零:";
                    str1s[1] = "-" + neirong.toString();
                    BaseApplication.sunmiPrinterService.printColumnsString(str1s, str2s, str3s, null);
                }
                str1s[0] = "顾客实付:";
                // The amount actually paid is printed as the caller passed it, without formatting.
                str1s[1] = shishoujinge;
                BaseApplication.sunmiPrinterService.printColumnsString(str1s, str2s, str3s, null);
            }
            BaseApplication.sunmiPrinterService.printText(divide2, null);
            //实收
            BaseApplication.sunmiPrinterService.printText("实收金额:" + shishoujinge + "元", null);
            BaseApplication.sunmiPrinterService.lineWrap(2, null);
            //付款方式
            BaseApplication.sunmiPrinterService.printText("支付方式:", null);
            BaseApplication.sunmiPrinterService.lineWrap(1, null);
            // With more than one payment entry, a combined line carrying the full paid amount
            // comes first.
            if (zhifufangshi.size() > 1) {
                BaseApplication.sunmiPrinterService.printText("　组合支付:" + shishoujinge + "元", null);
                BaseApplication.sunmiPrinterService.lineWrap(1, null);
            }
            for (String item : zhifufangshi) {
                // Each entry is printed with "元" appended, so the entries are expected to end in
                // an amount.
                BaseApplication.sunmiPrinterService.printText("　|-" + item + "元", null);
                BaseApplication.sunmiPrinterService.lineWrap(1, null);
            }

            //会员
            if (!guestName.isEmpty()) {
                // The member identifier is passed through formatPhone before printing.
                BaseApplication.sunmiPrinterService.printText("会员" + StringUtils.formatPhone(guestName), null);
                BaseApplication.sunmiPrinterService.lineWrap(1, null);
            }

            //储值余额
            if (!after.isEmpty()) {
                // The stored-value balance after payment is formatted as a decimal. The points
                // balance below is printed without formatting.
                String formatAfter=StringUtils.formatDecimal(after);
                BaseApplication.sunmiPrinterService.printText("储值卡余额:" + formatAfter + "(消费后)", null);
                BaseApplication.sunmiPrinterService.lineWrap(1, null);
            }
            if (!afterScore.isEmpty()){
                BaseApplication.sunmiPrinterService.printText("积分余额" + afterScore + "(消费后)", null);
                BaseApplication.sunmiPrinterService.lineWrap(1, null);
            }
            //订单号
            BaseApplication.sunmiPrinterService.printText("订单号:" + dingdanhao, null);
            BaseApplication.sunmiPrinterService.lineWrap(1, null);
            //支付日期
            BaseApplication.sunmiPrinterService.printText("支付时间:" + DateUtils.getDate(System.currentTimeMillis() + "", "yyyy-MM-dd HH:mm"), null);
            BaseApplication.sunmiPrinterService.lineWrap(2, null);

            // The number plate is printed large, and only on the full-detail receipt when a plate
            // is set.
            if (needZhenDan && !DianDanSecondActivity.haopaiStr.isEmpty()) {
                BaseApplication.sunmiPrinterService.printText(divide2, null);
                BaseApplication.sunmiPrinterService.lineWrap(1, null);
                BaseApplication.sunmiPrinterService.printTextWithFont("号牌:" + DianDanSecondActivity.haopaiStr, "", 60, null);
            }
            // Feeds four blank lines after the last text.
            BaseApplication.sunmiPrinterService.lineWrap(4, null);

        } catch (Exception e) {
            // Logs through L with the full stack trace. Nothing is reported back to the caller.
            L.e("打印出错--" + Log.getStackTraceString(e));
        }

    }

    /**
     * 打印未改价的菜品
     */
    public static void addViewHeBin2(CaiPingBeanSecond caiPingBeanSecond, Boolean needZhenDan, HuiYuanLoginBean huiYuanLoginBean) {
        // Resets the four-column layout, because these static arrays may hold the two-column
        // totals layout.
        str1s = new String[]{"名称", "单价", "数量", "金额"};
        str2s = new int[]{4, 2, 2, 2};
        str3s = new int[]{0, 2, 2, 2};
        for (CaiPingBean tableItem : caiPingBeanSecond.getCaiPingBeanList()) {
            for (CaiPingBean.MenuListBean item : tableItem.getMenuList()) {
                //1,没有历史分数且数量为0的跳过
                if ((item.getOldFenshu() == null && item.getMenuFenshu().equals("0"))) {
                    continue;
                }
                //2,有改价的跳过，在打折/赠送中打印
                if (!(DaZheZengSongActivity.haveGaiJia(item.getMenuPriceDiscount(), item.getMenuPriceChange(), "0.01").isEmpty())) {
                    // A non-empty result from haveGaiJia means the item's price was discounted or
                    // changed. Such items are printed in the discount section, never here.
                    continue;
                }
                //数量为0的跳过
                if (item.getMenuFenshu().equals("0")) {
                    // Also drops items whose quantity fell to zero. The quantity-change section
                    // can still list them.
                    continue;
                }
                // Each item has its own try, so a bad item is logged and skipped while the rest
                // still print.
                try {
                    str1s[0] = item.getMenuName();
                    // The unit price is the member price if one applies, otherwise menuPrice. See
                    // haveHuiYuanPrice.
                    str1s[1] = StringUtils.formatDecimal("" + haveHuiYuanPrice(item, huiYuanLoginBean, item.getMenuPrice() + ""));

                    str1s[2] = item.getMenuFenshu();
                    // Amount = unit price × quantity. The quantity must be an integer string, or
                    // parseInt throws and the item is skipped.
                    str1s[3] = StringUtils.formatDecimal("" + Double.parseDouble(haveHuiYuanPrice(item, huiYuanLoginBean, item.getMenuPrice() + "")) * Integer.parseInt(item.getMenuFenshu()));
                    //如果是称重
                    if (item.getNeed_weight().equals("1")) {
                        // Weighed items replace price, quantity and amount. For example, weight
                        // "1250" at 40 per kg gives 1.250kg and 50.00, with the weight treated as
                        // grams.
                        str1s[1] = StringUtils.formatDecimal("" + haveHuiYuanPrice(item, huiYuanLoginBean, item.getEachKgPrice() + "")) + "元/kg";
                        String weight = StringUtils.formatDecimalThree("" + (Double.parseDouble(item.getWeight()) / 1000)) + "kg";
                        str1s[2] = weight;
                        str1s[3] = StringUtils.formatDecimal("" + Double.parseDouble(haveHuiYuanPrice(item, huiYuanLoginBean, item.getEachKgPrice() + "")) * (Double.parseDouble(item.getWeight()) / 1000));
                    }

                    // Only one row is printed, after any weighed-item override has replaced the
                    // three fields.
                    BaseApplication.sunmiPrinterService.printColumnsString(str1s, str2s, str3s, null);

                    //备注 做法
                    if (!(item.getMenuRequire() == null || "".equals(item.getMenuRequire()))) {
                        // The preparation requirement is printed in brackets under the row. Empty
                        // or null values are skipped.
                        BaseApplication.sunmiPrinterService.printText("[" + item.getMenuRequire() + "]", null);
                        BaseApplication.sunmiPrinterService.lineWrap(1, null);
                    }
                    //如果是有套餐
                    if (item.getMenuCaifenlei().indexOf("m") != -1) {
                        //打印详细套餐
                        daYinTaoCan(item);
                    }
                    //备注
                    if (needZhenDan && item.getBeizhuStr() != null && !item.getBeizhuStr().isEmpty()) {
                        // The item note is printed only when a full-detail receipt is requested.
                        BaseApplication.sunmiPrinterService.printText("备注:" + item.getBeizhuStr(), null);
                        BaseApplication.sunmiPrinterService.lineWrap(1, null);
                    }
                } catch (Exception e) {
                    // The failing item is logged and the loop moves on to the next item.
                    L.e("打印错误--" + Log.getStackTraceString(e));
                }
            }
        }
    }

    /**
     * 打印打折/赠送的菜品
     */
    public static void addViewHeBinZheKou(CaiPingBeanSecond caiPingBeanSecond, Boolean needZhenDan) {
        str1s = new String[]{"名称", "单价", "数量", "金额"};
        str2s = new int[]{4, 2, 2, 2};
        str3s = new int[]{0, 2, 2, 2};


        // Makes sure the section header is printed once, just before the first qualifying item. If
        // no item qualifies, the section prints nothing.
        Boolean xianShi = true;
        for (CaiPingBean tableItem : caiPingBeanSecond.getCaiPingBeanList()) {
            for (CaiPingBean.MenuListBean item : tableItem.getMenuList()) {
                if (item.getOldFenshu() == null && item.getMenuFenshu().equals("0")) {
                    continue;
                }

                //没有改价的跳过
                if (DaZheZengSongActivity.haveGaiJia(item.getMenuPriceDiscount(), item.getMenuPriceChange(), "0.01").isEmpty()) {
                    // The opposite filter to addViewHeBin2: only items whose price was discounted
                    // or changed continue.
                    continue;
                }

                //数量为0的跳过
                if (item.getMenuFenshu().equals("0")) {
                    continue;
                }

                // Unlike addViewHeBin2, an item that fails here is dropped without any log entry.
                try {

                    if (xianShi) {
                        BaseApplication.sunmiPrinterService.printText(divide2, null);
                        //标题居中
                        BaseApplication.sunmiPrinterService.setAlignment(1, null);
                        BaseApplication.sunmiPrinterService.printText("打折/赠送", null);
                        BaseApplication.sunmiPrinterService.lineWrap(1, null);
                        BaseApplication.sunmiPrinterService.setAlignment(0, null);
                        xianShi = false;
                    }
                    str1s[0] = item.getMenuName();
                    // Shows the original unit price. The changed amount goes in the last column.
                    str1s[1] = StringUtils.formatDecimal("" + (item.getMenuPrice()));
                    str1s[2] = item.getMenuFenshu();
                    //如果是称重
                    if (item.getNeed_weight().equals("1")) {
                        str1s[1] = StringUtils.formatDecimal("" + (item.getEachKgPrice())) + "元/kg";
                        String weight = StringUtils.formatDecimalThree("" + (Double.parseDouble(item.getWeight()) / 1000)) + "kg";
                        str1s[2] = weight;
                    }

                    // checkGaiJia receives menuPrice × integer quantity as its base, and this
                    // holds for weighed items too.
                    Double jiage = DaZheZengSongActivity.checkGaiJia(item.getMenuPriceDiscount(), item.getMenuPriceChange(), item.getMenuPrice() * Integer.parseInt(item.getMenuFenshu()));
                    str1s[3] = StringUtils.formatDecimal("" + jiage);

                    BaseApplication.sunmiPrinterService.printColumnsString(str1s, str2s, str3s, null);
                    //备注
                    if (!(item.getMenuRequire() == null || "".equals(item.getMenuRequire()))) {
                        BaseApplication.sunmiPrinterService.printText("[" + item.getMenuRequire() + "]", null);
                        BaseApplication.sunmiPrinterService.lineWrap(1, null);
                    }
                    //如果是有套餐
                    if (item.getMenuCaifenlei().indexOf("m") != -1) {
                        //打印详细套餐
                        daYinTaoCan(item);
                    }

                    // A line under the row gives the change label from haveGaiJiaPrinter in
                    // brackets, followed by the item's price remark.
                    String gaiJiaStr = DaZheZengSongActivity.haveGaiJiaPrinter(item.getMenuPriceDiscount(), item.getMenuPriceChange());
                    String beizhu = item.getMenuPriceRemark();
                    BaseApplication.sunmiPrinterService.printText("[" + gaiJiaStr + "]" + beizhu, null);
                    BaseApplication.sunmiPrinterService.lineWrap(1, null);

                    //备注
                    if (needZhenDan && item.getBeizhuStr() != null && !item.getBeizhuStr().isEmpty()) {
                        BaseApplication.sunmiPrinterService.printText("备注:" + item.getBeizhuStr(), null);
                        BaseApplication.sunmiPrinterService.lineWrap(1, null);
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * 打印数量变动（退菜）的菜品
     */
    public static void addViewHeBin3(CaiPingBeanSecond caiPingBeanSecond, Boolean needZhenDan) {
        str1s = new String[]{"名称", "单价", "数量", "金额"};
        str2s = new int[]{4, 2, 2, 2};
        str3s = new int[]{0, 2, 2, 2};

        // Same header-once flag as the discount section, here for the quantity-change list.
        Boolean xianShi = true;
        for (CaiPingBean tableItem : caiPingBeanSecond.getCaiPingBeanList()) {
            for (CaiPingBean.MenuListBean item : tableItem.getMenuList()) {
                // The try also wraps the filter, so a parse failure in the filter skips the item.
                try {
                    if (item.getOldFenshu() == null && item.getMenuFenshu().equals("0")) {
                        continue;
                    }

                    //分数有变化或历史分数为0时打印，其他跳过
                    if (item.getOldFenshu() != null && Integer.parseInt(item.getMenuFenshu()) != Integer.parseInt(item.getOldFenshu())) {
                    } else {
                        // This is reached when there is no old quantity or when the quantity is
                        // unchanged. parseInt(null) throws NumberFormatException, so an item with
                        // no old quantity is skipped silently. An unchanged item is printed only
                        // when its old quantity is 0.
                        if (Integer.parseInt(item.getOldFenshu()) != 0) {
                            continue;
                        }
                    }


                    if (xianShi) {
                        BaseApplication.sunmiPrinterService.printText(divide2, null);
                        //标题居中
                        BaseApplication.sunmiPrinterService.setAlignment(1, null);
                        BaseApplication.sunmiPrinterService.printText("退单明细", null);
                        BaseApplication.sunmiPrinterService.lineWrap(1, null);
                        BaseApplication.sunmiPrinterService.setAlignment(0, null);
                        xianShi = false;
                    }

                    str1s[0] = item.getMenuName();
                    str1s[1] = StringUtils.formatDecimal(item.getMenuPrice() + "");
                    //历史分数为0时显示历史分数，否则显示历史分数减当前分数
                    if (Integer.parseInt(item.getOldFenshu()) == 0) {
                        // When the old quantity is 0, that value "0" is shown as the quantity.
                        str1s[2] = item.getOldFenshu();

                    } else if (item.getOldFenshu() != null && Integer.parseInt(item.getMenuFenshu()) != Integer.parseInt(item.getOldFenshu())) {
                        // Otherwise the quantity shown is the old minus the current quantity. For
                        // example, old 3 and current 1 show 2.
                        str1s[2] = (Integer.parseInt(item.getOldFenshu()) - Integer.parseInt(item.getMenuFenshu())) + "";
                    }

                    //如果是称重
                    if (item.getNeed_weight().equals("1")) {
                        str1s[1] = StringUtils.formatDecimal(item.getEachKgPrice() + "") + "元/kg";
                        String weight = StringUtils.formatDecimalThree(("" + Double.parseDouble(item.getWeight()) / 1000)) + "kg";
                        // For weighed items, the current weight replaces the computed quantity
                        // difference.
                        str1s[2] = weight;
                    }


                    // The amount column is always 0.00 in this section.
                    str1s[3] = "0.00";//退单金额为0
                    BaseApplication.sunmiPrinterService.printColumnsString(str1s, str2s, str3s, null);
                    if (!(item.getMenuRequire() == null || "".equals(item.getMenuRequire()))) {
                        BaseApplication.sunmiPrinterService.printText("[" + item.getMenuRequire() + "]", null);
                        BaseApplication.sunmiPrinterService.lineWrap(1, null);
                    }
                    //如果是有套餐
                    if (item.getMenuCaifenlei().indexOf("m") != -1) {
                        //打印详细套餐
                        daYinTaoCan(item);
                    }
                    //备注
                    if (needZhenDan && item.getBeizhuStr() != null && !item.getBeizhuStr().isEmpty()) {
                        BaseApplication.sunmiPrinterService.printText("备注:" + item.getBeizhuStr(), null);
                        BaseApplication.sunmiPrinterService.lineWrap(1, null);
                    }
                } catch (Exception e) {
                }
            }
        }
    }


    /**
     * 展示套餐
     */
    public static void daYinTaoCan(CaiPingBean.MenuListBean item) {
        // Prints each set-menu component as "|-name(requirement) xqty" on its own line.
        for (MeunListBean.MenuListBean taoCanItem : item.getMenuSetInfo()) {
            StringBuilder taoCanStr = new StringBuilder();
            // The try is per component, so an exception drops only that component's line.
            try {
                taoCanStr.append("|-" + taoCanItem.getMenuName());
                if (!taoCanItem.getMenuRequire().isEmpty()) {
                    taoCanStr.append("(" + taoCanItem.getMenuRequire() + ")");
                }
                taoCanStr.append(" x" + taoCanItem.getMenuFenshu());
                BaseApplication.sunmiPrinterService.printText(taoCanStr.toString(), null);
                BaseApplication.sunmiPrinterService.lineWrap(1, null);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Parses each old-order row's menu_list JSON and groups the results by mobile. Groups keep the
     * order of first appearance. For example, rows with mobiles A, B, A give two groups, and group
     * A holds two CaiPingBeans.
     */
    public static ArrayList<CaiPingBeanSecond> hebingBean(Context activity, DingDanXiangQingBeanSecond dingDanXiangQingBean) {
        ArrayList<CaiPingBeanSecond> caiPingBeanSecondArrayList = new ArrayList<>();

        //先判断是否已经就存在同一个手机号，如果有就追加进去
        for (DingDanXiangQingBeanSecond.DataBean.OldDataBean item : dingDanXiangQingBean.getData().getOldData()) {
            // A row whose JSON does not parse to an object is left out entirely.
            CaiPingBean caiPingBean = JsonUtils.parseObjectNative(activity, item.getMenu_list(), CaiPingBean.class);
            if (caiPingBean != null) {
                for (CaiPingBean.MenuListBean item2 : caiPingBean.getMenuList()) {
                    // Stamps each item with the id of the order row it came from, since items from
                    // several rows end up mixed in one group.
                    item2.setMenuOrderId(item.getMenuOrderId());
                }

                Boolean bo = false;
                for (CaiPingBeanSecond caiPingBeanSecond : caiPingBeanSecondArrayList) {
                    //已经包含了
                    if (caiPingBeanSecond.getMobile().equals(item.getMobile())) {
                        bo = true;
                        caiPingBeanSecond.getCaiPingBeanList().add(caiPingBean);
                    }
                }
                if (!bo) {
                    CaiPingBeanSecond caiPingBeanSecond = new CaiPingBeanSecond();
                    caiPingBeanSecond.setCaiPingBeanList(new ArrayList<>());
                    caiPingBeanSecond.setMobile(item.getMobile());
                    caiPingBeanSecond.setHuoomname(item.getHuoomname());
                    caiPingBeanSecond.getCaiPingBeanList().add(caiPingBean);
                    caiPingBeanSecondArrayList.add(caiPingBeanSecond);
                }
            }
        }
        // Logs the whole grouped result as JSON.
        L.e(JSON.toJSONString(caiPingBeanSecondArrayList));
        return caiPingBeanSecondArrayList;
    }

    /**
     * Returns the price as a string, and callers parse it. A non-empty menuPriceVip wins over
     * everything else, even when a per-kg price is passed in as menuPayPrice.
     */
    public static String haveHuiYuanPrice(CaiPingBean.MenuListBean bean, HuiYuanLoginBean huiyuanActiveBean, String menuPayPrice) {
        String price = "";
        if (bean.getMenuPriceVip() != null && !bean.getMenuPriceVip().isEmpty()) {
            price = bean.getMenuPriceVip();
            return price;
        } else {
            // vipInfo is parsed as a JSON array of level/price pairs. A null list or no logged-in
            // member falls through to menuPayPrice.
            List<CaiDanBean.Classify.CaiDanItemBean.VipInfoBean> vipinfolist = JSON.parseArray(bean.getVipInfo(), CaiDanBean.Classify.CaiDanItemBean.VipInfoBean.class);
            if (vipinfolist != null && huiyuanActiveBean != null) {
                //遍历去找价格
                for (CaiDanBean.Classify.CaiDanItemBean.VipInfoBean item : vipinfolist) {
                    // The first entry whose level equals the member's level and whose price is
                    // non-empty wins. For example, level "2" in [{1,"18"},{2,"16"}] gives "16".
                    if (huiyuanActiveBean.getData().getVipLevel().equals(item.getVip_level())) {
                        if (!item.getVip_price().isEmpty()) {
                            price = item.getVip_price();
                            return price;
                        }
                    }
                }
            }
            // Falls back to the price the caller passed in when no member price applies.
            return menuPayPrice;
        }
    }
}
