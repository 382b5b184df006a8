/*
 * A plain holder for one record. Every scalar field is a String, and subIndents is a list of
 * unknown element type. Accessors only read or replace fields, so any numeric or time handling is
 * left to callers.
 */
package selraro.npay.com.tunionbase.activity.bean;

import java.util.List;

public class ChongZhiBean {
    private String shopName;
    private String shifu;
    private String chongzhi;
    private String daozhang;
    private String usermobile;
    private String paytime;
    private String paymethod;
    private String paycode;
    private String liquidation_self;
    private String typeName;
    /**
     * Declared as List<?>, so elements come back as Object and must be cast by the caller; the
     * bean never looks inside them. It starts as null.
     */
    private List<?> subIndents;

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShifu() {
        return shifu;
    }

    public void setShifu(String shifu) {
        this.shifu = shifu;
    }

    public String getChongzhi() {
        return chongzhi;
    }

    public void setChongzhi(String chongzhi) {
        this.chongzhi = chongzhi;
    }

    public String getDaozhang() {
        return daozhang;
    }

    public void setDaozhang(String daozhang) {
        this.daozhang = daozhang;
    }

    public String getUsermobile() {
        return usermobile;
    }

    public void setUsermobile(String usermobile) {
        this.usermobile = usermobile;
    }

    public String getPaytime() {
        return paytime;
    }

    public void setPaytime(String paytime) {
        this.paytime = paytime;
    }

    public String getPaymethod() {
        return paymethod;
    }

    public void setPaymethod(String paymethod) {
        this.paymethod = paymethod;
    }

    public String getPaycode() {
        return paycode;
    }

    public void setPaycode(String paycode) {
        this.paycode = paycode;
    }

    public String getLiquidation_self() {
        return liquidation_self;
    }

    public void setLiquidation_self(String liquidation_self) {
        this.liquidation_self = liquidation_self;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public List<?> getSubIndents() {
        return subIndents;
    }

    /**
     * Accepts a list of any element type and keeps that same list object, so changes the caller
     * makes to it afterwards show through getSubIndents.
     */
    public void setSubIndents(List<?> subIndents) {
        this.subIndents = subIndents;
    }
}
