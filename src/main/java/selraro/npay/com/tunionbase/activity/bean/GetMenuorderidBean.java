/*
 * Wraps the single order number returned for one sub-payment of a split payment;
 * getData().getMenu_order_id() throws NullPointerException if data was never set.
 */
package selraro.npay.com.tunionbase.activity.bean;

/**
 * 组合支付中为一笔子支付取得的订单号
 */
public class GetMenuorderidBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String menu_order_id;

        public String getMenu_order_id() {
            return menu_order_id;
        }

        public void setMenu_order_id(String menu_order_id) {
            this.menu_order_id = menu_order_id;
        }
    }
}
