/*
 * Pairs a payment type name with its amount, both as strings, with a toString that prints both
 * values.
 */
package selraro.npay.com.tunionbase.activity.bean;

/**
 * 交易汇总里某一种支付方式的金额（分），由 data 下按支付方式名取出的 json 解析得到
 */
public class JiaoYiBean {

    private String typeName;
    private String price;

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    @Override
    public String toString() {
        // Null fields print as the text null, for example typeName='null'.
        return "JiaoYiBean{typeName='" + typeName + "', price='" + price + "'}";
    }
}
