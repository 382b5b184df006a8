/*
 * Holds the content of a table cashier reminder in six string fields. The field set matches
 * BFragmentNoticeBean, but the two classes are separate, so a field added to one is not picked up
 * by the other.
 */
package selraro.npay.com.tunionbase.mainfragment.bean;

/**
 * 收银提醒(桌台)消息的内容(role 6)
 */
public class BFragmentTableBean {

    private String update_time;
    private String remark;
    private String total_price;
    private String shop_name;
    /**
     * zhuohao and do_code are kept exactly as given; this class does no checking or conversion.
     */
    private String zhuohao;
    private String do_code;

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getZhuohao() {
        return zhuohao;
    }

    public void setZhuohao(String zhuohao) {
        this.zhuohao = zhuohao;
    }

    public String getDo_code() {
        return do_code;
    }

    public void setDo_code(String do_code) {
        this.do_code = do_code;
    }
}
