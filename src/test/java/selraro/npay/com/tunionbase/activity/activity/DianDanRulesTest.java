/*
 * Checks two static helpers behind ordering and price changes. DianDanActivity.getMenuList turns
 * order lines into the menu list it sends. DaZheZengSongActivity works out a changed price and its
 * label from a discount rate and an amount.
 */
package selraro.npay.com.tunionbase.activity.activity;

import com.alibaba.fastjson.JSON;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import selraro.npay.com.tunionbase.activity.activitysecond.DaZheZengSongActivity;
import selraro.npay.com.tunionbase.activity.bean.DingDanXiangQingBeanSecond;
import selraro.npay.com.tunionbase.activity.bean.MenuListBean;
import selraro.npay.com.tunionbase.mainfragment.fragment.KongZhiTaiTestBase;

import static org.junit.Assert.assertEquals;

/** 点单/赠送优惠依赖的计算规则 */
public class DianDanRulesTest extends KongZhiTaiTestBase {

    /**
     * Builds one order line whose menu_list JSON holds a single dish at a fixed price of 28.0; the
     * id is spliced in unquoted, so "-7" becomes a negative JSON number.
     */
    static DingDanXiangQingBeanSecond.DataBean.OldDataBean line(String id, String name, String fenshu) {
        DingDanXiangQingBeanSecond.DataBean.OldDataBean b = new DingDanXiangQingBeanSecond.DataBean.OldDataBean();
        b.setMenu_list("{\"menuList\":[{\"menuId\":" + id + ",\"menuName\":\"" + name + "\",\"menuFenshu\":\"" + fenshu
                + "\",\"menuGuige\":\"0\",\"menuCaifenlei\":\"11\",\"menuPrice\":28.0,\"menuRequire\":\"\"}]}");
        return b;
    }

    // 下单时同样的菜合并成一行 (份数相加), 套餐 id 去掉负号并标记为套餐
    @Test
    public void menuListMergesSameDishes() {
        List<DingDanXiangQingBeanSecond.DataBean.OldDataBean> lines = new ArrayList<>();
        lines.add(line("101", "宫保鸡丁", "2"));
        lines.add(line("-7", "双人套餐", "1"));
        lines.add(line("101", "宫保鸡丁", "3"));
        // The helper's output string is parsed back into MenuListBean so the merged entries can be
        // checked field by field.
        MenuListBean sent = JSON.parseObject(DianDanActivity.getMenuList(lines), MenuListBean.class);
        assertEquals(2, sent.getMenuList().size());
        // The two lines for dish 101 merge into the first entry with 2 + 3 = 5 portions.
        assertEquals("5", sent.getMenuList().get(0).getMenuFenshu());
        assertEquals("7", sent.getMenuList().get(1).getMenuId());
        assertEquals("1", sent.getMenuList().get(1).getIsMenuset());
    }

    // 赠送为 0, 打 85 折, 减 3 元, 加 2 元, 100 折不改价
    @Test
    public void giveAwayAndDiscountPrices() {
        // Rate "0" with no amount is a gift, so the price is 0 whatever the base.
        assertEquals(0.0, DaZheZengSongActivity.checkGaiJia("0", "0", 28.0), 0.001);
        // Rate 85 on 20.0 gives 20 × 85 / 100 = 17.0.
        assertEquals(17.0, DaZheZengSongActivity.checkGaiJia("85", "0", 20.0), 0.001);
        // At rate 100 the amount is added to the base: 20 + (−3) = 17.0 here and 20 + 2 = 22.0
        // next.
        assertEquals(17.0, DaZheZengSongActivity.checkGaiJia("100", "-3", 20.0), 0.001);
        assertEquals(22.0, DaZheZengSongActivity.checkGaiJia("100", "2", 20.0), 0.001);
        assertEquals(20.0, DaZheZengSongActivity.checkGaiJia("100", "0", 20.0), 0.001);
        assertEquals("赠送", DaZheZengSongActivity.haveGaiJiaName("0", "0"));
        assertEquals("减价", DaZheZengSongActivity.haveGaiJiaName("100", "-3"));
    }
}
