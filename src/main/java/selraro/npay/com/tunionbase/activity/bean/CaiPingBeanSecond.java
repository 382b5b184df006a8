/*
 * Groups several CaiPingBean objects with two Strings, huoomname and mobile. Unlike CaiPingBean it
 * does not implement Serializable. Its package-private fields start null and can be reached
 * directly by code in the same package.
 */
package selraro.npay.com.tunionbase.activity.bean;

import java.util.List;

public class CaiPingBeanSecond {
    List<CaiPingBean> caiPingBeanList;
    String  huoomname;
    String mobile;

    public String getHuoomname() {
        return huoomname;
    }

    public void setHuoomname(String huoomname) {
        this.huoomname = huoomname;
    }

    public List<CaiPingBean> getCaiPingBeanList() {
        return caiPingBeanList;
    }

    public void setCaiPingBeanList(List<CaiPingBean> caiPingBeanList) {
        this.caiPingBeanList = caiPingBeanList;
    }
    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
