/*
 * Holds one chosen item as mutable, serializable state: plain fields with getter and setter pairs,
 * several seeded with non-null text defaults, plus format, set and vip data typed by nested
 * CaiDanBean and MeunListBean classes. The only logic is toString, which builds a one-line summary
 * of part of the fields and writes the two format fields as JSON through fastjson. Accessors store
 * and return references as given, so lists are shared with whoever set or read them.
 */
package selraro.npay.com.tunionbase.activity.bean;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Java serialization writes every non-transient field, so an instance with a non-null format_info
 * or non-empty lists serializes only if those nested types are serializable too.
 */
public class DianDanYiDian implements Serializable {

    /**
     * Starts at an explicit 0 and is kept apart from num; neither int is read by any other member
     * here, and neither appears in toString.
     */
    private int fenshu=0;
    private String classifyId;
    private String id;
    private String name;
    private String img;
    /**
     * Prints classifyId, id, name, img, capacity, vip, vip_price, both format fields, weight,
     * eachKgPrice, need_weight and menuSetInfo; price, num, fenshu, descript, shouqing, beizhuStr,
     * the menuPrice fields, menuRequire, kaiTaiRenShuGuanLian and vipInfo are left out, so two
     * items differing only in those print identically.
     */
    @Override
    public String toString() {
        // format_info and format_require go through JSON.toJSONString so nested beans print as
        // JSON, while menuSetInfo is appended directly and so prints through the list's toString
        // of each element.
        return "DianDanYiDian{" +
                ", classifyId='" + classifyId + '\'' +
                ", id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", img='" + img + '\'' +
                ", capacity='" + capacity + '\'' +
                ", vip='" + vip + '\'' +
                ", vip_price='" + vip_price + '\'' +
                ", format_info=" + JSON.toJSONString(format_info) +
                ", format_require=" + JSON.toJSONString(format_require) +
                ", weight='" + weight + '\'' +
                ", eachKgPrice='" + eachKgPrice + '\'' +
                ", need_weight='" + need_weight + '\'' +
                ", menuSetInfo=" + menuSetInfo +
                '}';
    }

    /**
     * weight and eachKgPrice start as empty text rather than null, so string calls on them work
     * before any set.
     */
    private String weight= "";
    private String eachKgPrice= "";
    private String need_weight= "0";
    private String capacity;
    private String vip;
    private String vip_price;
    private String descript;
    private String shouqing;
    private int num;
    private String price;
    private String beizhuStr="";
    /**
     * Starts as the text "100", with menuPriceChange at "0" and the remark empty; nothing in this
     * class parses these or applies them to price.
     */
    private String menuPriceDiscount="100";
    private String menuPriceChange="0";
    private String menuPriceRemark="";
    private String menuRequire="";

    public String getMenuRequire() {
        return menuRequire;
    }

    public void setMenuRequire(String menuRequire) {
        this.menuRequire = menuRequire;
    }

    /**
     * Starts null, as does menuSetInfo, so a fresh item returns null here, not an empty list, and
     * iteration needs a null check first.
     */
    private ArrayList<CaiDanBean.Classify.CaiDanItemBean.FormatRequireBean.RequireBean.ListBean> format_require;

    private CaiDanBean.Classify.CaiDanItemBean.FormatInfoBean format_info;
    /**
     * A Boolean wrapper, so it has three states and starts null; using it directly in a condition
     * before it is set unboxes null and throws NullPointerException.
     */
    private Boolean kaiTaiRenShuGuanLian;

    public Boolean getKaiTaiRenShuGuanLian() {
        return kaiTaiRenShuGuanLian;
    }

    public void setKaiTaiRenShuGuanLian(Boolean kaiTaiRenShuGuanLian) {
        this.kaiTaiRenShuGuanLian = kaiTaiRenShuGuanLian;
    }

    public ArrayList<MeunListBean.MenuListBean> getMenuSetInfo() {
        return menuSetInfo;
    }

    public void setMenuSetInfo(ArrayList<MeunListBean.MenuListBean> menuSetInfo) {
        this.menuSetInfo = menuSetInfo;
    }

    public ArrayList<CaiDanBean.Classify.CaiDanItemBean.VipInfoBean> getVipInfo() {
        return vipInfo;
    }

    public void setVipInfo(ArrayList<CaiDanBean.Classify.CaiDanItemBean.VipInfoBean> vipInfo) {
        this.vipInfo = vipInfo;
    }

    private ArrayList<MeunListBean.MenuListBean> menuSetInfo;
    /**
     * The only list given an initial empty ArrayList, so a fresh item returns an empty list here;
     * setVipInfo(null) can still make it null.
     */
    private ArrayList<CaiDanBean.Classify.CaiDanItemBean.VipInfoBean> vipInfo = new ArrayList<>();

    public String getBeizhuStr() {
        return beizhuStr;
    }

    public void setBeizhuStr(String beizhuStr) {
        this.beizhuStr = beizhuStr;
    }

    public String getMenuPriceDiscount() {
        return menuPriceDiscount;
    }

    public void setMenuPriceDiscount(String menuPriceDiscount) {
        this.menuPriceDiscount = menuPriceDiscount;
    }

    public String getMenuPriceChange() {
        return menuPriceChange;
    }

    public void setMenuPriceChange(String menuPriceChange) {
        this.menuPriceChange = menuPriceChange;
    }

    public String getMenuPriceRemark() {
        return menuPriceRemark;
    }

    public void setMenuPriceRemark(String menuPriceRemark) {
        this.menuPriceRemark = menuPriceRemark;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getEachKgPrice() {
        return eachKgPrice;
    }

    public void setEachKgPrice(String eachKgPrice) {
        this.eachKgPrice = eachKgPrice;
    }

    public String getNeed_weight() {
        return need_weight;
    }

    public void setNeed_weight(String need_weight) {
        this.need_weight = need_weight;
    }

    public int getFenshu() {
        return fenshu;
    }

    public void setFenshu(int fenshu) {
        this.fenshu = fenshu;
    }

    public String getClassifyId() {
        return classifyId;
    }

    public void setClassifyId(String classifyId) {
        this.classifyId = classifyId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCapacity() {
        return capacity;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getVip_price() {
        return vip_price;
    }

    public void setVip_price(String vip_price) {
        this.vip_price = vip_price;
    }

    public String getDescript() {
        return descript;
    }

    public void setDescript(String descript) {
        this.descript = descript;
    }

    public String getShouqing() {
        return shouqing;
    }

    public void setShouqing(String shouqing) {
        this.shouqing = shouqing;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public CaiDanBean.Classify.CaiDanItemBean.FormatInfoBean getFormat_info() {
        return format_info;
    }

    public void setFormat_info(CaiDanBean.Classify.CaiDanItemBean.FormatInfoBean format_info) {
        this.format_info = format_info;
    }

    public ArrayList<CaiDanBean.Classify.CaiDanItemBean.FormatRequireBean.RequireBean.ListBean> getFormat_require() {
        return format_require;
    }

    public void setFormat_require(ArrayList<CaiDanBean.Classify.CaiDanItemBean.FormatRequireBean.RequireBean.ListBean> format_require) {
        this.format_require = format_require;
    }
}
