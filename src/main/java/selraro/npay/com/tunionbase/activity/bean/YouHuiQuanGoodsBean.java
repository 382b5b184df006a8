/*
 * Describes one dish, or one size of a dish, that a voucher applies to: its shop, menu id, size
 * id, name, requirement text and price, all as text. The class is Serializable and does not
 * override equals or hashCode.
 */
package selraro.npay.com.tunionbase.activity.bean;

import java.io.Serializable;

/**
 * 抵用券适用的一个菜品(规格); 券的 menu_ids 是这些对象的 json 数组
 */
public class YouHuiQuanGoodsBean implements Serializable {
    /**
     * Because equals is not overridden, List.contains and remove match only the same instance,
     * never an equal-looking copy.
     */
    private String shopId;
    private String shopName;
    /**
     * One dish can appear more than once with different guigeId values, so telling entries apart
     * needs menuId and guigeId together.
     */
    private String menuId;
    /**
     * An empty string, not null, marks a dish with no size, so test with isEmpty only after a null
     * check.
     */
    private String guigeId; //规格 id, 无规格为 ""
    private String menuName;
    private String menuRequire;
    /**
     * The price is text and needs parsing before any arithmetic.
     */
    private String menuPrice;

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getMenuId() {
        return menuId;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public String getGuigeId() {
        return guigeId;
    }

    public void setGuigeId(String guigeId) {
        this.guigeId = guigeId;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public String getMenuRequire() {
        return menuRequire;
    }

    public void setMenuRequire(String menuRequire) {
        this.menuRequire = menuRequire;
    }

    public String getMenuPrice() {
        return menuPrice;
    }

    public void setMenuPrice(String menuPrice) {
        this.menuPrice = menuPrice;
    }
}
