/*
 * A serializable holder for a single list of untyped elements, `data`; the getter returns the
 * stored list itself, not a copy.
 */
package selraro.npay.com.tunionbase.activity.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 已绑定的美团门店, ?r=meituan/storelist 的返回; 列表为空即未绑定.
 */
public class MeiTuanWaiMaiBangDingBean implements Serializable {
    private List<Object> data;

    public List<Object> getData() {
        return data;
    }

    public void setData(List<Object> data) {
        this.data = data;
    }
}
